/*
 * Calls the ad interface directly on the main menu and checks the banner view. The banner must be
 * added once, sized from the display width, placed at stage coordinates scaled to the display,
 * sent back to x 0 by the interstitial call and removed once.
 */
package com.zenverex.xiadan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.zenverex.xiadan.android.common.ADListen;

import org.junit.Test;

public class BannerTest extends AppTest {
    @Test
    public void bannerShowsAndHidesOnceAndMovesScaledToTheDisplay() {
        launchToMainMenu();
        ADListen ads = launcher.game.adlisten;
        ViewGroup layout = bannerLayout();
        ads.showBannerAD(true);
        // A repeated show must not add a second banner: the layout holds the game view plus one
        // banner.
        ads.showBannerAD(true);
        display.frame();
        UnifiedBannerView banner = banner();
        assertEquals(2, layout.getChildCount());
        float width = launcher.getWindowManager().getDefaultDisplay().getWidth();
        // The banner's height is the display width over 6.4, rounded; a width of 1080 gives
        // 168.75, so 169.
        assertEquals(Math.round(width / 6.4f), banner.getLayoutParams().height);

        ads.setBannerADPostion(540, 960);
        display.frame();
        // Stage coordinates are scaled by displayWidth/1080 and truncated, so on a 1080-wide
        // display 540 stays 540.
        assertEquals((int) (540 * width / MainGame.WIDTH), banner.getX(), 0);
        assertEquals((int) (960 * width / MainGame.WIDTH), banner.getY(), 0);
        ads.showChaPing();
        display.frame();
        assertEquals(0, banner.getX(), 0);

        ads.showBannerAD(false);
        ads.showBannerAD(false);
        display.frame();
        assertNull(banner());
        assertEquals(1, layout.getChildCount());
    }
}
