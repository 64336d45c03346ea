/*
 * Runs ToolList against Robolectric's package manager. With no extra package, only the browser
 * tool is listed. Installing the oscilloscope package and calling refreshData adds the
 * oscillograph entry first and the ignition activity last. Deleting the package and refreshing
 * again brings the list back to one entry.
 */
package com.renvenix.x431pro.module.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.renvenix.x431.EV.R;
import com.renvenix.x431pro.module.tools.model.ToolItem;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolListTest {

    @Test
    public void listsTheInstalledToolsAndFollowsInstalls() {
        Context context = RuntimeEnvironment.getApplication();
        ToolList tools = new ToolList(context);
        ArrayList<ToolItem> list = tools.getList();
        assertEquals(1, list.size());
        assertEquals("browser", list.get(0).getPkgeName());

        PackageInfo oscilloscope = new PackageInfo();
        oscilloscope.packageName = "com.renvenix.oscilloscope";
        shadowOf(context.getPackageManager()).installPackage(oscilloscope);
        tools.refreshData(context);
        // refreshData refills the list that getList gave earlier instead of making a new one, so
        // list, held since the start, shows every later change.
        assertSame(list, tools.getList());
        assertEquals(3, list.size());
        assertEquals(R.string.tool_item_name_oscillograph, list.get(0).getTitleResid());
        assertEquals("browser", list.get(1).getClsName());
        assertEquals("com.renvenix.ignition.IgnitionActivity", list.get(2).getClsName());

        shadowOf(context.getPackageManager()).deletePackage("com.renvenix.oscilloscope");
        tools.refreshData(context);
        assertEquals(1, list.size());
    }
}
