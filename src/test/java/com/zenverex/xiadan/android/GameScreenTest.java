/*
 * Opens the first game from the menu and taps the stage to check it. Eggs must be laid below the
 * top band and counted by the two-digit counter, then hatch into ducklings that walk left. The
 * banner must sit at the bottom and leave with the screen. The dress-up panel must show its
 * previews and save them in the "pre" preferences. The saved choices must survive a relaunch,
 * reach the second game, and stay put when only the egg is changed.
 */
package com.zenverex.xiadan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.zenverex.xiadan.android.Actor.AnimActor;
import com.zenverex.xiadan.android.Actor.MultiImgActor;

import org.junit.Before;
import org.junit.Test;

public class GameScreenTest extends AppTest {
    GameScreen game;

    @Before
    public void openGame1() {
        launchToMainMenu();
        game = openGame("img_menu1", GameScreen.class);
    }

    private <T> T openGame(String button, Class<T> type) {
        tap(AppTest.<Actor>field(screen(), button));
        return waitForScreen(type);
    }

    @Test
    public void tapsBelowTheTopBandLayEggsThatHatchIntoDucklingsWalkingLeft() {
        RelativeLayout.LayoutParams bannerParams = (RelativeLayout.LayoutParams) banner().getLayoutParams();
        // In this game the banner is expected to be aligned to the layout's bottom.
        assertEquals(RelativeLayout.TRUE, bannerParams.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);

        tapStage(540, 800);
        tapStage(300, 400);
        // y 1800 is in the counter's band, so only the first two taps lay eggs, and the ones digit
        // shows 2.
        tapStage(540, 1800); // the counter's band
        // 0.3 s of frames lets the taps reach the stage before the eggs are counted.
        display.frames(0.3f);
        Array<MultiImgActor> eggs = actors(MultiImgActor.class);
        // Mul_gewei, the ones digit, is itself a MultiImgActor, so it is removed to leave only the
        // eggs.
        eggs.removeValue(game.Mul_gewei, true);
        assertEquals(2, eggs.size);
        // The first egg is centred on its tap's y, within one unit.
        assertEquals(800, eggs.get(0).getY() + eggs.get(0).getHeight() / 2, 1);
        Array<TextureRegion> digits = field(game, "shuzi");
        assertSame(digits.get(2), field(game.Mul_gewei, "current"));

        // Both eggs must hide within 15 frames, each left on region 1.
        assertTrue("hatched", display.framesUntil(() -> !eggs.get(0).isVisible() && !eggs.get(1).isVisible(), 15));
        for (MultiImgActor egg : eggs) {
            assertSame("broken", AppTest.<Array<?>>field(egg, "regions").get(1), field(egg, "current"));
        }
        Array<AnimActor> ducklings = actors(AnimActor.class);
        ducklings.removeValue(game.Actordaji, true);
        assertEquals(2, ducklings.size);
        float x = ducklings.get(0).getX();
        // Within two frames the first duckling must be more than 10 units left of where it was.
        assertTrue("walks left", display.framesUntil(() -> ducklings.get(0).getX() < x - 10, 2));

        display.key(KeyEvent.KEYCODE_BACK);
        waitForScreen(MainScreen.class);
        // Leaving the game takes the banner away.
        assertNull(banner());

        // Disposing the screen must release two managed shader programs, measured by the count
        // before and after.
        int shaders = ShaderProgram.getNumManagedShaderPrograms();
        game.dispose();
        assertEquals("the stage's and the particles' batches", shaders - 2, ShaderProgram.getNumManagedShaderPrograms());
    }

    @Test
    public void counterShowsTenAsOneThenZero() {
        // Ten taps at y 600, 80 apart from x 100, make the count 10: tens digit 1, ones digit 0,
        // with the ones drawn to the right.
        for (int i = 0; i < 10; i++) tapStage(100 + 80 * i, 600);
        Array<TextureRegion> digits = field(game, "shuzi");
        assertSame(digits.get(1), field(game.Mul_shiwei, "current"));
        assertSame(digits.get(0), field(game.Mul_gewei, "current"));
        assertTrue(game.Mul_gewei.getX() > game.Mul_shiwei.getX());
    }

    @Test
    public void dressUpShowsTheSavedChoicesAndSavesPreviewsAndUsesNewOnes() {
        tap(field(game, "btn_hz"));
        assertTrue(game.grouphz.isVisible());
        assertShows(0, "hzy");
        // While the panel is open, a tap lays no egg.
        tapStage(540, 200); // no egg while the panel is open
        assertEquals(0, (int) field(game, "JiDan_Number"));

        // Each pick updates its preview: ly sets hzy to 1, xfy sets xhzy to 2, lyd sets hzdan to
        // 1. The same indexes must be flushed to "pre".
        tap(field(game, "ly"));
        // A pick starts the particle effect.
        assertFalse("star particles", AppTest.<ParticleEffect>field(game, "effect").isComplete());
        tap(field(game, "xfy"));
        tap(field(game, "lyd"));
        assertShows(1, "hzy");
        assertShows(2, "xhzy");
        assertShows(1, "hzdan");
        SharedPreferences pre = launcher.getSharedPreferences("pre", Context.MODE_PRIVATE);
        assertEquals(1, pre.getInt("hzy", -1));
        assertEquals(2, pre.getInt("xhzy", -1));
        assertEquals(1, pre.getInt("hzdan", -1));
        // After the ly pick, the duck's idle animation starts on the region named ly1.
        assertEquals("ly1", idleFrame(game.Actordaji).name);

        tap(field(game, "hz_close"));
        assertFalse(game.grouphz.isVisible());
    }

    @Test
    public void choicesOutlastARelaunchReachGame2AndPickingOnlyAnEggKeepsTheOthers() {
        tap(field(game, "btn_hz"));
        tap(field(game, "fy"));
        tap(field(game, "xly"));

        // A new activity is launched, so the choices can only come back from the preferences.
        launchToMainMenu();
        GameScreenEx game2 = openGame("img_menu2", GameScreenEx.class);
        // fy shows up as the second game's idle frame fy1, and xly as its first zenverex1 region.
        assertEquals("fy1", idleFrame(game2.Actordaji).name);
        assertEquals("xly", game2.zenverex1.get(0).name);
        display.key(KeyEvent.KEYCODE_BACK);
        waitForScreen(MainScreen.class);

        game = openGame("img_menu1", GameScreen.class);
        tap(field(game, "btn_hz"));
        // Reopening shows fy as hzy index 2 and xly as xhzy index 1.
        assertShows(2, "hzy");
        assertShows(1, "xhzy");
        // Picking only the egg hyd sets hzdan to 0 and keeps the other two saved indexes.
        tap(field(game, "hyd"));
        assertEquals(2, MainGame.gethzyindex());
        assertEquals(1, MainGame.getxhzyindex());
        assertEquals(0, MainGame.gethzdanindex());
    }

    private void assertShows(int index, String preview) {
        MultiImgActor actor = field(game, preview);
        // Compared by identity with the preview's region at that index.
        assertSame(preview, AppTest.<Array<?>>field(actor, "regions").get(index), field(actor, "current"));
    }

    private static AtlasRegion idleFrame(AnimActor duck) {
        // The first key frame of anim1, cast to AtlasRegion so its atlas name can be read.
        return (AtlasRegion) AppTest.<Animation<?>>field(duck, "anim1").getKeyFrames()[0];
    }

    private <T extends Actor> Array<T> actors(Class<T> type) {
        Array<T> found = new Array<>();
        for (Actor actor : stage().getActors()) {
            if (type.isInstance(actor)) found.add(type.cast(actor));
        }
        return found;
    }
}
