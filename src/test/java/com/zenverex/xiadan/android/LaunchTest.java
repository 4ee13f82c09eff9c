package com.zenverex.xiadan.android;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.StandInDisplay;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launchReachesMainMenu() throws Exception {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        StandInDisplay display = new StandInDisplay(launcher);
        java.lang.reflect.Field f = com.zenverex.xiadan.android.common.AbstractBaseGame.class.getDeclaredField("currScreen");
        f.setAccessible(true);
        assertTrue(display.framesUntil(() -> { try { return f.get(launcher.game) instanceof MainScreen; } catch (Exception e) { throw new RuntimeException(e); } }, 20));
    }
}
