/*
 * Hands out a fade, slice or slide transition chosen at random, through a factory obtained from
 * getInstansce.
 */
package com.zenverex.xiadan.android.transitions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;

public class ScreenTransitionFactory {

	private static ScreenTransitionFactory factory = null;

	private ScreenTransitionFactory() {

	}

	/**
	 * Creates a new factory on every call, stores it in the static field and returns it.
	 */
	public static ScreenTransitionFactory getInstansce() {

		synchronized (ScreenTransitionFactory.class) {

			factory = new ScreenTransitionFactory();
		}
		return factory;
	}

	// 随机获取切屏动画
	public ScreenTransition getRandomScreenTransition() {

		// MathUtils.random(1, 3) includes both ends, so each of the three branches below is
		// equally likely.
		int randomInt = MathUtils.random(1, 3);
		if (randomInt == 1) {
			return ScreenTransitionFade.init(1.0f);
		}
		if (randomInt == 2) {
			return ScreenTransitionSlice.init(2, 3,10, Interpolation.pow5Out);
		}
		if (randomInt == 3) {
			return ScreenTransitionSlide.init(2, 1, true,Interpolation.pow5In);
		}

		return new ScreenTransitionFade();
	}
}
