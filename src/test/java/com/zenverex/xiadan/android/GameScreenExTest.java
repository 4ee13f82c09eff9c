/*
 * Opens the second game from the menu and plays a round. It expects 30 eggs, a tapped duckling
 * flying off to the counter, and a stamp graded from the count. Tapping play must reset the eggs
 * for another round, and the back key must lead to the menu. A second test drives the stamp
 * directly to check its thresholds.
 */
package com.zenverex.xiadan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.zenverex.xiadan.android.Actor.AnimActor;

import org.junit.Before;
import org.junit.Test;

public class GameScreenExTest extends AppTest {
    GameScreenEx game;
    Image play;

    @Before
    public void openGame2() {
        launchToMainMenu();
        tap(AppTest.<Actor>field(screen(), "img_menu2"));
        game = waitForScreen(GameScreenEx.class);
        play = field(game, "img_play");
    }

    @Test
    public void roundLays30EggsCountsTappedDucklingsGradesAndPlayStartsAnother() {
        assertNotNull(banner());
        AnimActor[] tappable = new AnimActor[1];
        // Waits up to 20 frames for a duckling that the stage's hit test returns at its own
        // centre, so the tap is not caught by something on top. The one-element array lets the
        // lambda hand the actor out.
        assertTrue(display.framesUntil(() -> (tappable[0] = uncoveredDuckling()) != null, 20));
        tap(tappable[0]);
        // A second tap during the flight must not count twice; the count checked later is 1.
        tap(tappable[0]); // again while it flies
        assertTrue("flies to the counter", display.framesUntil(() -> !tappable[0].isVisible(), 5));

        // The round ends, within 120 frames, when the play button shows.
        assertTrue("stamp", display.framesUntil(play::isVisible, 120));
        assertEquals(1, (int) field(game, "xiaomi_Number"));
        assertEquals(30, (int) field(game, "JiDan_Number"));
        assertStamp(2); // one duckling: fail

        tap(play);
        assertFalse(play.isVisible());
        // Tapping play sets the egg count back to 0 before the new round lays its 30.
        assertEquals(0, (int) field(game, "JiDan_Number"));
        assertTrue("stamp again", display.framesUntil(play::isVisible, 120));
        assertEquals(30, (int) field(game, "JiDan_Number"));
        assertStamp(2);

        display.key(KeyEvent.KEYCODE_BACK);
        waitForScreen(MainScreen.class);
    }

    @Test
    public void stampGradesTheCount() throws ReflectiveOperationException {
        // Pairs of count and expected stamp index around the edges: 21 gives 0, 20 and 11 give 1,
        // 10 gives 2.
        int[][] countAndStamp = {{21, 0}, {20, 1}, {11, 1}, {10, 2}};
        for (int[] c : countAndStamp) {
            java.lang.reflect.Field count = GameScreenEx.class.getDeclaredField("xiaomi_Number");
            count.setAccessible(true);
            count.setInt(game, c[0]);
            game.showgaizhang();
            assertStamp(c[1]);
        }
    }

    private void assertStamp(int index) {
        Actor stamp = field(game, "Mulgz");
        assertTrue(stamp.isVisible());
        // Identity check that the stamp shows the gaizhang region at that index.
        assertSame(AppTest.<Array<?>>field(game, "gaizhang").get(index), field(stamp, "current"));
    }

    /** A duckling that a tap at its middle reaches. */
    private AnimActor uncoveredDuckling() {
        for (Actor actor : stage().getActors()) {
            // Actordaji is left out, and hidden ducklings are skipped.
            if (actor instanceof AnimActor && actor != game.Actordaji && actor.isVisible()
                    && stage().hit(actor.getX() + actor.getWidth() / 2, actor.getY() + actor.getHeight() / 2, true) == actor) {
                return (AnimActor) actor;
            }
        }
        return null;
    }
}
