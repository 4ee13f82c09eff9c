package com.zenverex.xiadan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainMenuTest extends AppTest {
    MainScreen menu;

    @Before
    public void launch() {
        launchToMainMenu();
        menu = (MainScreen) screen();
    }

    @Test
    public void moreGamesOverlayOpensClosesAndLinksToTheStore() {
        tap(menu.more_app);
        assertTrue(menu.moreappGroup.isVisible());
        tap(menu.moreapp1);
        Intent first = shadowOf(launcher).getNextStartedActivity();
        assertEquals("market://details?id=com.moon.baby.study.chinese.character", first.getDataString());
        tap(menu.moreapp9);
        assertEquals("market://details?id=com.moon.logical", shadowOf(launcher).getNextStartedActivity().getDataString());
        tap(menu.more_close);
        assertFalse(menu.moreappGroup.isVisible());
    }

    @Test
    public void agreementDialogShowsItsTextAndOkClosesIt() throws Exception {
        tap(menu.useragreement);
        Dialog dialog = waitForDialog();
        TextView title = dialog.findViewById(R.id.tv_title);
        assertEquals(launcher.getString(R.string.title_useragreement), title.getText().toString());
        Button ok = dialog.findViewById(R.id.tv_ok);
        ok.post(ok::performClick);
        for (int i = 0; i < 100 && dialog.isShowing(); i++) Thread.sleep(20);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backOnTheMainMenuFinishes() {
        display.key(android.view.KeyEvent.KEYCODE_BACK);
        display.frame();
        assertTrue(launcher.isFinishing());
    }

    private Dialog waitForDialog() throws InterruptedException {
        for (int i = 0; i < 200 && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); i++) Thread.sleep(20);
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + d + " showing " + d.isShowing() + " " + d.getWindow().getDecorView());
        dump(d.getWindow().getDecorView(), "");
        return ShadowDialog.getLatestDialog();
    }
    static void dump(android.view.View v, String ind) {
        System.out.println(ind + v + " " + (v instanceof TextView ? ((TextView) v).getText() : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
