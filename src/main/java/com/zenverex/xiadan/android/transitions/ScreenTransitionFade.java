/*
 * Draws the current screen's frame buffer texture fully opaque, then the next one over it with an
 * alpha taken from the fade curve, giving a cross-fade over the set duration. init is the only
 * place the duration is set.
 */
package com.zenverex.xiadan.android.transitions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;

/**
 * The next screen fades in over the current one.
 */
public class ScreenTransitionFade implements ScreenTransition {
	private float duration;

	public static ScreenTransitionFade init(float duration) {
		ScreenTransitionFade transition = new ScreenTransitionFade();
		transition.duration = duration;
		return transition;
	}

	@Override
	public float getDuration() {
		return duration;
	}

	@Override
	public void render(SpriteBatch batch, Texture currScreen, Texture nextScreen, float alpha) {
		int w = currScreen.getWidth(), h = currScreen.getHeight();
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		batch.setColor(1, 1, 1, 1);
		// Frame buffer textures are upside down, hence flipY.
		batch.draw(currScreen, 0, 0, w, h, 0, 0, w, h, false, true);
		// Interpolation.fade eases the linear progress so the blend starts and ends slowly. Midway
		// it still matches: progress 0.5 gives alpha 0.5.
		batch.setColor(1, 1, 1, Interpolation.fade.apply(alpha));
		batch.draw(nextScreen, 0, 0, w, h, 0, 0, w, h, false, true);
		batch.end();
	}
}
