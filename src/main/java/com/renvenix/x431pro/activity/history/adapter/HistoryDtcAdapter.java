/*
 * Adapter that shows one text row per fault code through TextRowAdapter; callers fill dtcItems and
 * set showSystemName before the list redraws.
 */
package com.renvenix.x431pro.activity.history.adapter;

import android.content.Context;

import com.renvenix.x431pro.module.history.model.HistoryDtcItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The fault codes of a record: code, description and status, and the system below when
 * showSystemName.
 */
public class HistoryDtcAdapter extends TextRowAdapter {

    public List<HistoryDtcItem> dtcItems = new ArrayList<HistoryDtcItem>();
    public boolean showSystemName;

    public HistoryDtcAdapter(Context context) {
        super(context);
    }

    @Override
    List<?> rows() {
        return dtcItems;
    }

    @Override
    String text(int position) {
        HistoryDtcItem item = dtcItems.get(position);
        // Tab-separated; for example code P0301, description Misfire and status Current give
        // "P0301\tMisfire\tCurrent".
        String text = item.getDTC() + "\t" + item.getDescription() + "\t" + item.getStatus();
        // The system name goes on a second line that starts with a tab.
        return showSystemName ? text + "\n\t" + item.getSystemName() : text;
    }
}
