package com.renvenix.x431pro.activity.setting;

import android.view.View;
import android.widget.AdapterView;

import com.renvenix.x431.EV.R;
import com.renvenix.x431pro.widget.dialog.LoadingDialog;

import java.util.List;

/**
 * Stores the tapped device name on the page, shows a loading dialog and starts request 2104.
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
        // Negative positions are ignored. Items must be Strings, and any exception is only
        // printed.
        if (position >= 0) {
            try {
                String mSelectedDevice = (String) items.get(position);
                owner.setSelectedDevice(mSelectedDevice);
                LoadingDialog.show(owner.mContext,
                        owner.mContext.getString(R.string.refresh_txt));
                owner.request(2104);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
