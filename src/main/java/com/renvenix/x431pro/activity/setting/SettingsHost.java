/*
 * Base fragment that keeps the SettingsPage it shows, set by subclasses.
 */
package com.renvenix.x431pro.activity.setting;

import com.renvenix.x431pro.activity.BaseFragment;

/**
 * A settings fragment that shows a settings page.
 */
public class SettingsHost extends BaseFragment {

    SettingsPage settingsPage;
}
