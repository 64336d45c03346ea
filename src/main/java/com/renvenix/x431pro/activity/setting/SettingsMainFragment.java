/*
 * Fragment that inflates the settings layout, sets the title and places one SettingsPage child in
 * it.
 */
package com.renvenix.x431pro.activity.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvenix.x431.EV.R;

/**
 * The settings screen's main fragment: it shows the settings page.
 */
public class SettingsMainFragment extends SettingsHost {

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_main, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(R.string.settings_title);
        // After a rebuild the child fragment manager may already hold the page, so it is looked up
        // first and no second page is added.
        settingsPage = (SettingsPage) getChildFragmentManager().findFragmentById(R.id.layout_settings_page);
        if (settingsPage == null) {
            settingsPage = new SettingsPage();
            // The page is added to the layout_settings_page container, the same id the lookup
            // above uses.
            getChildFragmentManager().beginTransaction().add(R.id.layout_settings_page, settingsPage).commit();
        }
    }
}
