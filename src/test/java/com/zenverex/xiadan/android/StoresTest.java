/*
 * Tests two kinds of stored state. SettingsValus saves and reads boolean, int, string and long
 * values through the application context, falling back to the given default for unset keys.
 * MainGame's four index setters keep their values across a second launch to the main menu.
 */
package com.zenverex.xiadan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StoresTest extends AppTest {
    @Test
    public void settingsGiveBackEachTypeAndTheDefaultWhereNothingIsStored() {
        Context context = MyApplication.getAppContext();
        assertSame(RuntimeEnvironment.getApplication(), context);
        SettingsValus.setValusBoolean(context, "b", true);
        SettingsValus.setValusInt(context, "i", 7);
        SettingsValus.setValusString(context, "s", "text");
        // A value of 1L << 40 lies beyond int range, so the long round trip fails if the value is
        // narrowed to int anywhere.
        SettingsValus.setValusLong(context, "l", 1L << 40);
        assertTrue(SettingsValus.getValusBoolean(context, "b", false));
        assertEquals(7, SettingsValus.getValusInt(context, "i", 0));
        assertEquals("text", SettingsValus.getValusString(context, "s", null));
        assertEquals(1L << 40, SettingsValus.getValusLong(context, "l", 0));
        // For the unset key "none", each getter returns exactly the default passed in: false, 3,
        // null and 5.
        assertFalse(SettingsValus.getValusBoolean(context, "none", false));
        assertEquals(3, SettingsValus.getValusInt(context, "none", 3));
        assertNull(SettingsValus.getValusString(context, "none", null));
        assertEquals(5L, SettingsValus.getValusLong(context, "none", 5L));
        // one file for all types: a key read as another type fails
        assertThrows(ClassCastException.class, () -> SettingsValus.getValusInt(context, "s", 0));
    }

    @Test
    public void savedIndexesOutlastARelaunch() {
        launchToMainMenu();
        MainGame.setEntryIndex(2);
        MainGame.sethzyindex(1);
        MainGame.setxhzyindex(2);
        MainGame.sethzdanindex(1);
        // The getters below run after this second launch, so they must return what was stored
        // before it.
        launchToMainMenu();
        assertEquals(2, MainGame.getEntryIndex());
        assertEquals(1, MainGame.gethzyindex());
        assertEquals(2, MainGame.getxhzyindex());
        assertEquals(1, MainGame.gethzdanindex());
    }
}
