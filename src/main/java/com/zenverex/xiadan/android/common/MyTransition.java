/*
 * Picks one of three screen transitions (slide, slice or fade), either at random or by number.
 */
package com.zenverex.xiadan.android.common;

import com.badlogic.gdx.math.Interpolation;
import com.zenverex.xiadan.android.transitions.ScreenTransition;
import com.zenverex.xiadan.android.transitions.ScreenTransitionFade;
import com.zenverex.xiadan.android.transitions.ScreenTransitionSlice;
import com.zenverex.xiadan.android.transitions.ScreenTransitionSlide;

public class MyTransition {
	// 随机获取切屏动画
	public static ScreenTransition getScreenTransition() {
		
		// Math.random() lies in [0,1), so 1 + r*3 truncates to 1, 2 or 3 with equal chance; for
		// example, r = 0.7 gives 3.1, which truncates to 3.
		int randomInt = (int) (1 + Math.random() * 3);
		
		if (randomInt == 1){
			// The fourth-to-last argument is drawn the same way, from 1 to 4; the first argument
			// is 2 here and 1.1f in the numbered variant.
			return ScreenTransitionSlide.init(2, (int) (1 + Math.random() * 4), false, Interpolation.pow5Out);
		}
		
		if (randomInt == 2){
			return ScreenTransitionSlice.init(2, 3, 8, Interpolation.pow5Out); 
		}
		
		if (randomInt == 3){
			return ScreenTransitionFade.init(2);
		}		

		return null;

	}
	
	/**
	 * Any number other than 1, 2 or 3 returns null.
	 */
	public static ScreenTransition getScreenTransition(int number){
		
		if (number == 1){
			return ScreenTransitionSlide.init(1.1f, (int) (1 + Math.random() * 4), false, Interpolation.pow5Out);
		}
		
		if (number == 2){
			return ScreenTransitionSlice.init(1.1f, 3, 8, Interpolation.pow5Out); 
		}
		
		if (number == 3){
			return ScreenTransitionFade.init(1.1f);
		}		

		return null;

		
	}
}
