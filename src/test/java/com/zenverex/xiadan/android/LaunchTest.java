/*
 * Checks the launch and the loading. The shadowed analytics calls must be recorded in the order
 * init, resume, pause. Ads and more-games must be on and the screen kept awake. The game view must
 * sit first in a RelativeLayout with no banner on the menu. The second test samples genResouce
 * every frame to see loading pass through 0, 1 and -1. It then checks that every public field of
 * the screen assets is set and that the atlases hold the regions and counts the game looks up.
 */
package com.zenverex.xiadan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.IntArray;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zenverex.xiadan.android.common.Assets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubs.StandInDisplay;

/**
 * The shadows replace the analytics SDK's static methods for this class's tests, so each call only
 * appends a name to the list.
 */
@Config(shadows = {LaunchTest.RecordingUMConfigure.class, LaunchTest.RecordingMobclickAgent.class})
public class LaunchTest extends AppTest {
    // Static so the shadow methods can reach it. It outlives each test, hence the clear at the
    // start of the test that reads it.
    static final List<String> analytics = new ArrayList<>();

    @Implements(UMConfigure.class)
    public static class RecordingUMConfigure {
        @Implementation
        protected static void init(Context context, int deviceType, String pushSecret) {
            // Only the call is recorded; the arguments are ignored.
            analytics.add("init");
        }
    }

    @Implements(MobclickAgent.class)
    public static class RecordingMobclickAgent {
        @Implementation
        protected static void onPause(Context context) {
            analytics.add("pause");
        }

        @Implementation
        protected static void onResume(Context context) {
            analytics.add("resume");
        }
    }

    @Test
    public void launchTurnsAdsOnAndShowsTheMainMenuInTheBannerLayout() {
        analytics.clear();
        launchToMainMenu();
        // The build's constants must have ads and more-games on, and the game must carry both
        // flags.
        assertTrue(Constants.ENABLE_AD && Constants.SHOW_MORE_GAME);
        assertTrue(launcher.game.IsShowBannerAD && launcher.game.IsShowMoreGame);
        assertTrue((launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        ViewGroup layout = bannerLayout();
        assertTrue(layout instanceof RelativeLayout);
        assertSame(((AndroidGraphics) launcher.getGraphics()).getView(), layout.getChildAt(0));
        // Only the game view is present, as the banner is off on the main menu.
        assertEquals("the banner is off on the main menu", 1, layout.getChildCount());
        controller.pause();
        // init and resume come from setup, and pause from controller.pause.
        assertEquals(List.of("init", "resume", "pause"), analytics);
    }

    @Test
    public void loadingGoesThroughBothStagesAndBuildsEveryRegion() throws IllegalAccessException {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        display = new StandInDisplay(launcher);
        IntArray states = new IntArray();
        assertTrue(display.framesUntil(() -> {
            // A state is recorded only when it differs from the last, so each change appears once
            // and a skipped stage would show.
            if (states.isEmpty() || states.peek() != launcher.game.genResouce) states.add(launcher.game.genResouce);
            return screen() instanceof MainScreen;
        }, 30));
        assertEquals(IntArray.with(0, 1, -1), states);

        Assets.AssetgetScreenSource assets = Assets.instance.assetgetScreenSource;
        // getFields returns only public fields; each must be non-null after loading.
        for (Field field : Assets.AssetgetScreenSource.class.getFields()) {
            assertNotNull(field.getName(), field.get(assets));
        }
        TextureAtlas game = assets.gametlas;
        for (String name : new String[]{"hy1", "hy2", "ly1", "ly2", "fy1", "fy2", "xhy", "xly", "xfy"}) {
            assertTrue(name, game.findRegions(name).size > 0);
        }
        for (String name : new String[]{"dan", "dan1", "dan2", "dan3"}) {
            // Each of these names must have exactly two regions.
            assertEquals(name, 2, game.findRegions(name).size);
        }
        // Ten regions under zhuzi, and three each in the hzy, xhzy and hzdan arrays.
        assertEquals(10, game.findRegions("zhuzi").size);
        assertEquals(3, assets.hzy.size);
        assertEquals(3, assets.xhzy.size);
        assertEquals(3, assets.hzdan.size);
        for (String name : new String[]{"great", "fine", "fail"}) {
            assertNotNull(name, assets.gaizhangatlas.findRegion(name));
        }
        assertNotNull(Assets.instance.assetgetPic);
    }
}
