/*
 * Service client for cloud diagnosis records: both calls send the plate or VIN as key together
 * with the lookup type, and the list call adds a page number. BaseManager.get parses the answers
 * into CloudRecordList or RecordCount.
 */
package com.renvenix.x431pro.module.cloud.action;

import android.content.Context;

import com.renvenix.x431pro.module.base.BaseManager;
import com.renvenix.x431pro.module.cloud.model.CloudRecordList;
import com.renvenix.x431pro.module.cloud.model.RecordCount;

import java.util.HashMap;
import java.util.Map;

/**
 * The cloud diagnosis records of a vehicle, found by its plate (type 0) or its VIN (type 1).
 */
public class CloudRecordAction extends BaseManager {

    public CloudRecordAction(Context context) {
        super(context);
    }

    /** A page of six records; the first page is 0. */
    public CloudRecordList getRecordList(int page, String plateOrVin, int type) {
        // For example page 2, key ABC and type 1 send key=ABC, type=1 and page=2 to
        // /cloud/record/list.
        Map<String, String> params = params(plateOrVin, type);
        params.put("page", String.valueOf(page));
        return get("/cloud/record/list", params, CloudRecordList.class);
    }

    public RecordCount getRecordCount(String plateOrVin, int type) {
        return get("/cloud/record/count", params(plateOrVin, type), RecordCount.class);
    }

    /**
     * A fresh mutable map each time, so getRecordList can add its page to it.
     */
    private static Map<String, String> params(String plateOrVin, int type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("key", plateOrVin);
        params.put("type", String.valueOf(type));
        return params;
    }
}
