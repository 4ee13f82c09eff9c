package com.zenverex.xiadan.android.transitions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.IntArray;

/**
 * The next screen comes in as vertical slices over the current one, from below, from above, or
 * alternating, each slice on its own way in a random order.
 */
public class ScreenTransitionSlice implements ScreenTransition {
	public static final int UP = 1, DOWN = 2, UP_DOWN = 3;

	private float duration;
	private int direction;
	private Interpolation easing;
	private final IntArray sliceOrder = new IntArray();

	public static ScreenTransitionSlice init(float duration, int direction, int numSlices, Interpolation easing) {
		ScreenTransitionSlice transition = new ScreenTransitionSlice();
		transition.duration = duration;
		transition.direction = direction;
		transition.easing = easing;
		for (int i = 0; i < numSlices; i++) {
			transition.sliceOrder.add(i);
		}
		transition.sliceOrder.shuffle();
		return transition;
	}

	@Override
	public float getDuration() {
		return duration;
	}

	@Override
	public void render(SpriteBatch batch, Texture currScreen, Texture nextScreen, float alpha) {
		int w = currScreen.getWidth(), h = currScreen.getHeight();
		int sliceWidth = w / sliceOrder.size;
		if (easing != null) {
			alpha = easing.apply(alpha);
		}
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		batch.draw(currScreen, 0, 0, w, h, 0, 0, w, h, false, true);
		for (int i = 0; i < sliceOrder.size; i++) {
			// Later slices in the order start further away, so they arrive one after another.
			float distance = h * (1 + sliceOrder.get(i) / (float) sliceOrder.size) * (1 - alpha);
			boolean fromBelow = direction == UP || (direction == UP_DOWN && i % 2 == 0);
			float y = fromBelow ? -distance : distance;
			batch.draw(nextScreen, i * sliceWidth, y, sliceWidth, h, i * sliceWidth, 0, sliceWidth, h, false, true);
		}
		batch.end();
	}
}
