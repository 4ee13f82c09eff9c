/*
 * Runs five transitions: three numbered ones from MyTransition, its default, and a random one from
 * the factory. Each sets a fresh MainScreen. Halfway through, the old screen must still be current
 * with no input processor. Within the transition's duration, the new screen must become current
 * with its input processor installed.
 */
package com.zenverex.xiadan.android;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.zenverex.xiadan.android.common.MyTransition;
import com.zenverex.xiadan.android.transitions.ScreenTransition;
import com.zenverex.xiadan.android.transitions.ScreenTransitionFactory;

import org.junit.Test;

public class TransitionTest extends AppTest {
    @Test
    public void eachTransitionEndsOnTheNewScreenWhichThenTakesTheInput() {
        launchToMainMenu();
        ScreenTransition[] transitions = {MyTransition.getScreenTransition(1), MyTransition.getScreenTransition(2),
                MyTransition.getScreenTransition(3), MyTransition.getScreenTransition(),
                ScreenTransitionFactory.getInstansce().getRandomScreenTransition()};
        for (ScreenTransition transition : transitions) {
            // A new screen each round keeps the identity checks from matching the previous round's
            // screen.
            MainScreen next = new MainScreen(launcher.game);
            launcher.game.setScreen(next, transition);
            // At half the duration the transition is still running, so the input processor must be
            // null and the screen unchanged.
            display.frames(transition.getDuration() / 2);
            assertNotSame(next, screen());
            assertNull(Gdx.input.getInputProcessor());
            // Allows up to one full duration more of frames for the switch to finish.
            assertTrue(display.framesUntil(() -> screen() == next, transition.getDuration()));
            assertSame(next.getInputProcessor(), Gdx.input.getInputProcessor());
        }
    }
}
