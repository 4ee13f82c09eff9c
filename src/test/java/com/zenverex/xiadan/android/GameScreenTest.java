package com.zenverex.xiadan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.zenverex.xiadan.android.Actor.AnimActor;
import com.zenverex.xiadan.android.Actor.MultiImgActor;
import com.zenverex.xiadan.android.common.Assets;

import org.junit.Before;
import org.junit.Test;

public class GameScreenTest extends AppTest {
    GameScreen game;

    @Before
    public void openGame1() {
        launchToMainMenu();
        tap(AppTest.<Actor>field(screen(), "img_menu1"));
        game = waitForScreen(GameScreen.class);
    }

    @Test
    public void tapsLayEggsThatHatchAndWalkOff() {
        tapStage(540, 800);
        tapStage(300, 400);
        tapStage(540, 1800); // the top band
        display.frames(0.5f);
        assertEquals(2, (int) field(game, "JiDan_Number"));
        Array<TextureRegion> digits = field(game, "shuzi");
        assertSame(digits.get(2), field(game.Mul_gewei, "current"));
        Array<MultiImgActor> eggs = eggs();
        assertEquals(2, eggs.size);
        display.frames(5.5f);
        for (MultiImgActor egg : eggs) assertFalse(egg.isVisible());
        System.out.println(stage().getActors());
    }

    private Array<MultiImgActor> eggs() {
        Array<MultiImgActor> eggs = new Array<>();
        for (Actor a : stage().getActors()) if (a instanceof MultiImgActor && a != game.Mul_gewei) eggs.add((MultiImgActor) a);
        return eggs;
    }
}
