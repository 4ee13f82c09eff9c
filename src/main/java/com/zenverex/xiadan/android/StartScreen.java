/*
 * Clears to a pale cyan every frame and starts asset loading when shown. MainGame's render moves
 * the loading through its stages, and once genResouce reaches -1 this screen hands over to the
 * main menu.
 */
package com.zenverex.xiadan.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.zenverex.xiadan.android.common.AbstractBaseGame;
import com.zenverex.xiadan.android.common.AbstractBaseScreen;
import com.zenverex.xiadan.android.common.Assets;

/**
 * Shown while MainGame loads the assets in stages; moves to the main menu once loading is done.
 */
public class StartScreen extends AbstractBaseScreen {

    public StartScreen(AbstractBaseGame game) {
        super(game);
    }

    @Override
    public void show() {
        //开始加载资源
        Assets.instance.init();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.75f, 1.0f, 0.98f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // setScreen without a transition switches at once, so this check swaps screens on the same
        // frame the last loading stage ends.
        if (game.genResouce == -1) {
            game.setScreen(new MainScreen(game));
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public InputProcessor getInputProcessor() {
        // With no input processor, taps and keys reach nothing while this screen shows.
        return null;
    }
}
