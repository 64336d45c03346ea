/*
 * Base for the history adapters: subclasses give the backing list and the text for each position,
 * and this class supplies the count, item, id and a recycled TextView row.
 */
package com.renvenix.x431pro.activity.history.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvenix.x431.EV.R;

import java.util.List;

/**
 * Shows a list as rows of text.
 */
abstract class TextRowAdapter extends BaseAdapter {

    private final Context context;

    TextRowAdapter(Context context) {
        this.context = context;
    }

    abstract List<?> rows();

    abstract String text(int position);

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return rows() == null ? 0 : rows().size();
    }

    @Override
    public Object getItem(int position) {
        return rows().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; the root of item_text_row must be a TextView or the
        // cast fails.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_text_row, parent, false));
        row.setText(text(position));
        return row;
    }
}
