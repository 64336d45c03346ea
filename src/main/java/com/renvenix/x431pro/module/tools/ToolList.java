/*
 * Builds the list of tool-launcher entries shown to the user, one ToolItem per tool whose host app
 * is installed, in a fixed order. refreshData clears and refills the same list, and getList hands
 * out that instance itself. Each entry pairs an icon and title resource with the package and
 * activity class to start.
 */
package com.renvenix.x431pro.module.tools;

import android.content.Context;

import com.renvenix.diagnosemodule.utils.SystemAppTools;
import com.renvenix.x431.EV.R;
import com.renvenix.x431pro.module.base.BaseModel;
import com.renvenix.x431pro.module.tools.model.ToolItem;

import java.util.ArrayList;

public final class ToolList extends BaseModel{

	/**
	 * Fixed so that serialized instances stay compatible across builds.
	 */
	private static final long serialVersionUID = 2688699541675754386L;
	/**
	 * Created once and reused by every refresh, so references obtained from getList see later
	 * rebuilds.
	 */
	private ArrayList<ToolItem> list = new ArrayList<ToolItem>();

	public ToolList(Context context) {
		refreshData(context);
	}

	public final ArrayList<ToolItem> getList() {
		return list;
	}

	/**
	 * The order of the checks is the display order: oscilloscope, sensor, multimeter, battery
	 * test, endoscope, photograph, browser, ignition.
	 */
	public final void refreshData(Context context) {
		// Clearing first keeps repeated refreshes from duplicating entries.
		if(list.size()>0){
			list.clear();
		}
		if (SystemAppTools.getAppsIsExist(context, "com.renvenix.oscilloscope")) {
			ToolItem oscillograph = new ToolItem();
			oscillograph.setImageResid(R.drawable.tools_oscilloscope);
			oscillograph.setTitleResid(R.string.tool_item_name_oscillograph);
			oscillograph.setPkgeName("com.renvenix.oscilloscope");
			oscillograph.setClsName("com.renvenix.oscilloscope.OscilloscopeActivity");
			list.add(oscillograph);
		}
		if (SystemAppTools.getAppsIsExist(context, "com.renvenix.sensor")) {
			ToolItem sensor = new ToolItem();
			sensor.setImageResid(R.drawable.tools_sensor);
			sensor.setTitleResid(R.string.tool_item_name_sensor);
			sensor.setPkgeName("com.renvenix.sensor");
			sensor.setClsName("com.renvenix.sensor.SensorActivity");
			list.add(sensor);
		}
		// The multimeter has no package of its own: it is gated on, and launched from, the sensor
		// package, so installing that one app adds two entries.
		if (SystemAppTools.getAppsIsExist(context, "com.renvenix.sensor")) {
			ToolItem multimeter = new ToolItem();
			multimeter.setImageResid(R.drawable.tools_multimeter);
			multimeter.setTitleResid(R.string.tool_item_name_multimeter);
			multimeter.setPkgeName("com.renvenix.sensor");
			multimeter.setClsName("com.renvenix.multimeter.MultimeterActivity");
			list.add(multimeter);
		}
		if (SystemAppTools.getAppsIsExist(context, "com.renvenix.batterytest")) {
			ToolItem batterytest = new ToolItem();
			batterytest.setImageResid(R.drawable.tools_batterycheck);
			batterytest.setTitleResid(R.string.tool_item_name_battery_detection);
			batterytest.setPkgeName("com.renvenix.batterytest");
			batterytest.setClsName("com.renvenix.batterytest.BatteryTestActivity");
			list.add(batterytest);
		}
		// The endoscope and photograph entries both start CameraLauncher in the gallery package,
		// and differ only in icon and title.
		if (SystemAppTools.getAppsIsExist(context, "com.android.gallery3d")) {
			ToolItem scope_endoscopy = new ToolItem();
			scope_endoscopy.setImageResid(R.drawable.tools_endoscopy);
			scope_endoscopy.setTitleResid(R.string.tool_item_name_endoscope);
			scope_endoscopy.setPkgeName("com.android.gallery3d");
			scope_endoscopy.setClsName("com.android.camera.CameraLauncher");
			list.add(scope_endoscopy);
		}
		if (SystemAppTools.getAppsIsExist(context, "com.android.gallery3d")) {
			ToolItem camera = new ToolItem();
			camera.setImageResid(R.drawable.tools_photograph);
			camera.setTitleResid(R.string.tool_item_name_photograph);
			camera.setPkgeName("com.android.gallery3d");
			camera.setClsName("com.android.camera.CameraLauncher");
			list.add(camera);
		}
		// The browser entry is always shown
		ToolItem browser = new ToolItem();
		browser.setImageResid(R.drawable.tools_browser);
		browser.setTitleResid(R.string.tool_item_name_browser);
		// The literal "browser" fills both the package and the class field, and no installed-app
		// check guards this entry.
		browser.setPkgeName("browser");
		browser.setClsName("browser");
		list.add(browser);
		// Ignition analysis comes from the oscilloscope package, so that app yields two entries,
		// split around the browser.
		if (SystemAppTools.getAppsIsExist(context, "com.renvenix.oscilloscope")){
			ToolItem ignition = new ToolItem();
			ignition.setImageResid(R.drawable.tools_ignition);
			ignition.setTitleResid(R.string.tool_item_name_ignitionanalysis);
			ignition.setPkgeName("com.renvenix.oscilloscope");
			ignition.setClsName("com.renvenix.ignition.IgnitionActivity");
			list.add(ignition);
		}
	}

}
