package com.zenverex.xiadan.android.transitions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;

/**
 * The next screen slides in over the current one, or with slideOut the current one slides off
 * the next, in the given direction.
 */
public class ScreenTransitionSlide implements ScreenTransition {
	public static final int LEFT = 1, RIGHT = 2, UP = 3, DOWN = 4;

	private float duration;
	private int direction;
	private boolean slideOut;
	private Interpolation easing;

	public static ScreenTransitionSlide init(float duration, int direction, boolean slideOut, Interpolation easing) {
		ScreenTransitionSlide transition = new ScreenTransitionSlide();
		transition.duration = duration;
		transition.direction = direction;
		transition.slideOut = slideOut;
		transition.easing = easing;
		return transition;
	}

	@Override
	public float getDuration() {
		return duration;
	}

	@Override
	public void render(SpriteBatch batch, Texture currScreen, Texture nextScreen, float alpha) {
		int w = currScreen.getWidth(), h = currScreen.getHeight();
		if (easing != null) {
			alpha = easing.apply(alpha);
		}
		// How far the moving screen has gone; sliding in, it starts a whole screen away.
		float moved = slideOut ? alpha : alpha - 1;
		float x = 0, y = 0;
		switch (direction) {
			case LEFT:
				x = -moved * w;
				break;
			case RIGHT:
				x = moved * w;
				break;
			case UP:
				y = moved * h;
				break;
			case DOWN:
				y = -moved * h;
				break;
		}
		Texture bottom = slideOut ? nextScreen : currScreen;
		Texture top = slideOut ? currScreen : nextScreen;
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		batch.draw(bottom, 0, 0, w, h, 0, 0, w, h, false, true);
		batch.draw(top, x, y, w, h, 0, 0, w, h, false, true);
		batch.end();
	}
}
