/*
 * Pins the two hard-coded catalogues built with LocalizedNameProvider: their sizes, seven keys in
 * every entry and known entries at fixed positions. Adding, dropping or reordering a catalogue
 * line breaks a test.
 */
package com.renvenix.x431pro.utils.electricvehicle;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CataloguesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void evSoftwareListHasItsEntriesInCodeOrder() {
        List<HashMap<String, String>> list =
                EvSoftwareList.getSoftwareList(context, LocalizedNameProvider.getInstance(context));
        assertEquals(52, list.size());
        for (HashMap<String, String> entry : list) {
            // The entry's own text is the failure message, so a map with too many or too few keys
            // shows which keys it has.
            assertEquals(entry.toString(), 7, entry.size());
        }
        assertEquals("DEMO", list.get(0).get("softPackageId"));
        assertEquals("DEMO", list.get(0).get("name"));
        assertEquals("09", list.get(0).get("sname"));
        HashMap<String, String> jmev = list.get(45);
        assertEquals("EV_JMEV", jmev.get("softPackageId"));
        assertEquals("JMEV", jmev.get("name"));
        assertEquals("EV_JMEV_zh", jmev.get("name_zh"));
        assertEquals("JMEV", jmev.get("sname"));
        assertEquals("Daihatsu", list.get(49).get("sname"));
        // Index 51 is the last of 52 entries, so EV_FUTIAN must close the list.
        assertEquals("EV_FUTIAN", list.get(51).get("softPackageId"));
    }

    @Test
    public void softPackageCatalogHasItsEntriesInCodeOrder() {
        List<HashMap<String, String>> list =
                SoftPackageCatalog.buildSoftPackageList(LocalizedNameProvider.getInstance(context));
        assertEquals(207, list.size());
        int kandi = 0;
        for (HashMap<String, String> entry : list) {
            assertEquals(entry.toString(), 7, entry.size());
            if ("KANDIZY".equals(entry.get("softPackageId"))) {
                kandi++;
            }
        }
        // KANDIZY occurs twice, so the catalogue keeps duplicate package ids rather than merging
        // them; index 206, the last of 207, is one of the two.
        assertEquals(2, kandi);
        assertEquals("A10", list.get(1).get("sname"));
        assertEquals("KANDIZY", list.get(206).get("softPackageId"));
    }
}
