/*
 * Tests the main menu screen by starting at it before each test, tapping its buttons, and checking
 * the duck animation, click sound, button pulse, store links, dialogs, feedback toast and back-key
 * exit. Dialog checks go through the helpers at the end. waitForNewDialog notes the latest dialog
 * before the tap and polls until a different one is showing. click posts the click to the dialog's
 * view. waitUntil polls a condition for about five seconds at most.
 */
package com.zenverex.xiadan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.IntSet;
import com.zenverex.xiadan.android.Actor.AnimActor;
import com.zenverex.xiadan.android.common.Assets;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

public class MainMenuTest extends AppTest {
    MainScreen menu;

    @Before
    public void launch() {
        launchToMainMenu();
        // The cast makes every test fail at setup if the screen after launch is not a MainScreen.
        menu = (MainScreen) screen();
    }

    @Test
    public void duckAnimatesAndAPressPulsesTheButtonWithTheClickSound() {
        AnimActor duck = field(menu, "yazi");
        Animation<?> idle = field(duck, "current");
        IntSet framesShown = new IntSet();
        // Each check records the current key-frame index of the idle animation and holds once a
        // not-yet-seen index brings the set past one. So the duck must reach a second frame within
        // 2 seconds.
        assertTrue(display.framesUntil(() -> framesShown.add(idle.getKeyFrameIndex(field(duck, "stateTime")))
                && framesShown.size > 1, 2));

        IntArray clicks = field(Assets.instance.assetgetScreenSource.sClick, "streamIds");
        // Clearing the recorded stream ids makes the size check below count only the sound played
        // by this tap.
        clicks.clear();
        tap(menu.more_app);
        assertEquals(1, clicks.size);
        // A fifth of a second of frames lets the pulse scale the button up before its scale is
        // read.
        display.frames(0.2f);
        assertTrue(menu.more_app.getScaleX() > 1);
    }

    @Test
    public void moreGamesOverlayOpensLinksToTheStoreAndCloses() {
        tap(menu.more_app);
        assertTrue(menu.moreappGroup.isVisible());
        tap(menu.moreapp1);
        assertEquals("market://details?id=com.moon.baby.study.chinese.character",
                shadowOf(launcher).getNextStartedActivity().getDataString());
        tap(menu.moreapp9);
        assertEquals("market://details?id=com.moon.logical",
                shadowOf(launcher).getNextStartedActivity().getDataString());
        // From here on, starting an activity that nothing installed can handle fails, as on a
        // phone with no store app. The tap below must then start nothing.
        shadowOf(launcher.getApplication()).checkActivities(true); // no app-store app
        tap(menu.moreapp1);
        assertNull(shadowOf(launcher).getNextStartedActivity());
        tap(menu.more_close);
        assertFalse(menu.moreappGroup.isVisible());
    }

    @Test
    public void agreementAndPrivacyDialogsShowTheirTextAndOkClosesThem() {
        checkDialog(menu.useragreement, R.string.title_useragreement, R.string.useragreement_content);
        checkDialog(menu.privacy, R.string.title_privacy, R.string.privacy_content);
    }

    /**
     * Taps the button, waits for its dialog, compares the title and content views with the given
     * string resources, then clicks OK and waits for the dialog to close.
     */
    private void checkDialog(Image button, int title, int content) {
        tap(button);
        Dialog dialog = waitForNewDialog();
        assertEquals(launcher.getString(title), ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(launcher.getString(content), ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        click(dialog.findViewById(R.id.tv_ok));
        assertTrue(waitUntil(() -> !dialog.isShowing()));
    }

    @Test
    public void feedbackButtonClosesItsDialogAndThanks() {
        tap(menu.feedback);
        Dialog dialog = waitForNewDialog();
        click(dialog.findViewById(R.id.but_feedback));
        assertTrue(waitUntil(() -> !dialog.isShowing()));
        // The thank-you toast is polled for rather than read at once, because the click runs on
        // the dialog's thread.
        assertTrue(waitUntil(() -> launcher.getString(R.string.feedback_str).equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void backOnTheMainMenuExits() {
        // Back on the main menu must finish the launcher activity itself.
        display.key(KeyEvent.KEYCODE_BACK);
        assertTrue(launcher.isFinishing());
    }

    /** The dialogs run on threads of their own, so a click is posted to the dialog's thread. */
    private static void click(View view) {
        // performClick runs only when the view's thread handles the posted message, so callers
        // poll with waitUntil rather than check at once.
        view.post(view::performClick);
    }

    private static Dialog waitForNewDialog() {
        Dialog before = ShadowDialog.getLatestDialog();
        // Comparing by identity with the dialog seen before the tap keeps an earlier, still-latest
        // dialog from passing. The dialog must also be showing, not just created.
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    private static boolean waitUntil(BooleanSupplier condition) {
        // At most 250 tries 20 ms apart, about 5 seconds. The final check after the loop lets a
        // condition that turns true on the last sleep still count.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted sleep ends the test as a failure instead of returning early.
                throw new AssertionError(e);
            }
        }
        return condition.getAsBoolean();
    }
}
