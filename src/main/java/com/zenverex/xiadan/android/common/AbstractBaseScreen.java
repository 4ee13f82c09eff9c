package com.zenverex.xiadan.android.common;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;

/**
 * A screen of the game. Its input processor gets the input while the screen shows.
 */
public abstract class AbstractBaseScreen implements Screen {
	protected AbstractBaseGame game;

	public AbstractBaseScreen(AbstractBaseGame game) {
		this.game = game;
	}

	public AbstractBaseGame getGame() {
		return game;
	}

	public abstract InputProcessor getInputProcessor();

	@Override
	public void resume() {
	}
}
