/*
 * Keeps a current screen and at most one pending screen. setScreen shows and sizes the newcomer.
 * render then either draws the current screen alone or, during a transition, renders both screens
 * into two frame buffers and lets the transition blend them by the progress
 * transitionTime/duration. Input is detached while a change is pending and given to whichever
 * screen becomes current. The batch and both frame buffers are made on the first transition and
 * reused afterwards, sized to the window at that moment.
 */
package com.zenverex.xiadan.android.common;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.zenverex.xiadan.android.transitions.ScreenTransition;

/**
 * Holds the current screen and passes the application's events to it. A screen change with a
 * transition draws the old and the new screen, each rendered into a frame buffer, until the
 * transition's duration is over; then the new screen goes on alone and takes the input.
 */
public abstract class AbstractBaseGame implements ApplicationListener {
	public ADListen adlisten;
	public GdxToAndroidHanderCallback backCallback;
	public boolean IsShowMoreGame;
	public boolean IsShowBannerAD;
	// 资源分阶段加载：0 加载第一阶段，1 加载其余资源，-1 加载完成
	public int genResouce = 0;

	private AbstractBaseScreen currScreen, nextScreen;
	private ScreenTransition screenTransition;
	private float transitionTime;
	private FrameBuffer currFbo, nextFbo;
	private SpriteBatch batch;

	public void setGenResouceState(int state) {
		genResouce = state;
	}

	public void setScreen(AbstractBaseScreen screen) {
		setScreen(screen, null);
	}

	public void setScreen(AbstractBaseScreen screen, ScreenTransition screenTransition) {
		int width = Gdx.graphics.getWidth(), height = Gdx.graphics.getHeight();
		// A change started before the previous transition ended completes that one first. The
		// pending screen becomes current and is the one the new transition starts from.
		if (nextScreen != null) {
			showNextScreen();
		}
		// Input stays off until showNextScreen runs, so neither screen gets touches in the middle
		// of a transition.
		Gdx.input.setInputProcessor(null);
		nextScreen = screen;
		nextScreen.show();
		nextScreen.resize(width, height);
		this.screenTransition = screenTransition;
		transitionTime = 0;
		// With no transition, or no screen yet to move away from, the switch is immediate and the
		// frame buffers are never touched.
		if (screenTransition == null || currScreen == null) {
			showNextScreen();
		} else if (batch == null) {
			batch = new SpriteBatch();
			currFbo = new FrameBuffer(Pixmap.Format.RGB888, width, height, false);
			nextFbo = new FrameBuffer(Pixmap.Format.RGB888, width, height, false);
		}
	}

	private void showNextScreen() {
		if (currScreen != null) {
			// The outgoing screen is hidden here but not disposed.
			currScreen.hide();
		}
		currScreen = nextScreen;
		nextScreen = null;
		screenTransition = null;
		Gdx.input.setInputProcessor(currScreen.getInputProcessor());
	}

	@Override
	public void render() {
		float delta = Gdx.graphics.getDeltaTime();
		if (nextScreen == null) {
			if (currScreen != null) {
				currScreen.render(delta);
			}
			return;
		}
		transitionTime += delta;
		float duration = screenTransition.getDuration();
		// Once the elapsed time reaches the duration, the swap happens and the new screen is drawn
		// directly that same frame.
		if (transitionTime >= duration) {
			showNextScreen();
			currScreen.render(delta);
			return;
		}
		currFbo.begin();
		currScreen.render(delta);
		currFbo.end();
		nextFbo.begin();
		nextScreen.render(delta);
		nextFbo.end();
		// Progress runs from 0 toward 1; for example, 0.25 s into a 0.5 s transition passes 0.5.
		screenTransition.render(batch, currFbo.getColorBufferTexture(), nextFbo.getColorBufferTexture(),
				transitionTime / duration);
	}

	@Override
	public void resize(int width, int height) {
		if (currScreen != null) {
			currScreen.resize(width, height);
		}
		if (nextScreen != null) {
			nextScreen.resize(width, height);
		}
	}

	@Override
	public void pause() {
		if (currScreen != null) {
			currScreen.pause();
		}
	}

	@Override
	public void resume() {
		if (currScreen != null) {
			currScreen.resume();
		}
	}

	@Override
	public void dispose() {
		if (currScreen != null) {
			currScreen.dispose();
		}
		if (nextScreen != null) {
			nextScreen.dispose();
		}
		// The batch and both buffers are created together, so a non-null batch means both buffers
		// exist.
		if (batch != null) {
			batch.dispose();
			currFbo.dispose();
			nextFbo.dispose();
		}
	}
}
