/*
 * Adapter that shows cloud records as text rows through TextRowAdapter and makes each row open its
 * record's detail through the CloudDiagnoseFragment callback, by list position.
 */
package com.renvenix.x431pro.activity.history.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvenix.x431pro.activity.diagnose.CloudDiagnoseFragment;
import com.renvenix.x431pro.module.history.model.VehicleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One cell per cloud record: its time, vehicle and fault code count; a cell opens its record.
 */
public class HistoryRecordAdapter extends TextRowAdapter {

    /**
     * Must be set before a row is tapped, or the click throws NullPointerException.
     */
    public CloudDiagnoseFragment callback;
    public List<VehicleInfo> vehicleList = new ArrayList<VehicleInfo>();

    public HistoryRecordAdapter(Context context) {
        super(context);
    }

    @Override
    List<?> rows() {
        return vehicleList;
    }

    @Override
    String text(int position) {
        VehicleInfo vehicle = vehicleList.get(position);
        // Three lines: time stamp, then model and year, then fault count; a null count shows as
        // "DTC: 0".
        return vehicle.getTimeStamp() + "\n" + vehicle.getModel() + " " + vehicle.getYear() + "\nDTC: "
                + (vehicle.getNumbDTC() == null ? "0" : vehicle.getNumbDTC());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View cell = super.getView(position, convertView, parent);
        // A new listener is set on every bind, so a recycled cell opens the position it shows now,
        // not the one it was first built for.
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.openRecordDetail(position);
            }
        });
        return cell;
    }
}
