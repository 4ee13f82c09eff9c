/*
 * Enters the game from the main menu, taps the stage once, then pauses and resumes the activity.
 * Afterwards the assets object must be a new one, the same GameScreen must stay current, and a
 * second tap must bring JiDan_Number to 2.
 */
package com.zenverex.xiadan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenverex.xiadan.android.common.Assets;

import org.junit.Test;

public class ResumeTest extends AppTest {
    @Test
    public void resumeAfterPauseReloadsTheAssetsAndTheGameGoesOn() {
        launchToMainMenu();
        tap(AppTest.<Actor>field(screen(), "img_menu1"));
        GameScreen game = waitForScreen(GameScreen.class);
        tapStage(540, 800);
        Object assets = Assets.instance.assetgetScreenSource;

        controller.pause().resume();
        display.frame();
        assertNotSame(assets, Assets.instance.assetgetScreenSource);
        assertSame(game, screen());
        tapStage(300, 400);
        assertEquals(2, (int) field(game, "JiDan_Number"));
    }
}
