/*
 * Handles a tap in a device list whose items are strings; the tapped position indexes the list
 * handed in at construction. The device is stored on the page before the loading dialog and the
 * feedback-record request, so the page already holds it when the request starts. Any exception is
 * printed and the tap is dropped.
 */
package com.renvenix.x431pro.activity.setting;

import android.view.View;
import android.widget.AdapterView;

import com.renvenix.x431.EV.R;
import com.renvenix.x431pro.widget.dialog.LoadingDialog;

import java.util.List;

/**
 * Stores the tapped device name on the page, shows a loading dialog and fetches its feedback
 * records.
 */
final class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    final SettingsPage owner;
    final List items;

    DeviceItemClickListener(SettingsPage settingsPage, List list) {
        owner = settingsPage;
        items = list;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= 0) {
            try {
                String selectedDevice = (String) items.get(position);
                owner.setSelectedDevice(selectedDevice);
                LoadingDialog.show(owner.mContext,
                        owner.mContext.getString(R.string.refresh_txt));
                owner.request(SettingsPage.GET_FEEDBACK_RECORDS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
