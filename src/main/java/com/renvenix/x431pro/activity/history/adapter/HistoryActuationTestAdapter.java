/*
 * Adapter that shows one text row per actuation test item of a record, using the item's string
 * form as the row text.
 */
package com.renvenix.x431pro.activity.history.adapter;

import android.content.Context;

import com.renvenix.x431pro.module.history.model.HistoryActuationItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The actuation tests of a record.
 */
public class HistoryActuationTestAdapter extends TextRowAdapter {

    public List<HistoryActuationItem> items = new ArrayList<HistoryActuationItem>();

    public HistoryActuationTestAdapter(Context context) {
        super(context);
    }

    @Override
    List<?> rows() {
        return items;
    }

    @Override
    String text(int position) {
        // String.valueOf turns a null item into the text "null" instead of throwing.
        return String.valueOf(items.get(position));
    }
}
