/*
 * Declares handlers for a back press, a numbered more-game action, user agreement, privacy and
 * feedback.
 */
package com.zenverex.xiadan.android.common;

public interface GdxToAndroidHanderCallback {
	void  sendBackPressHander();
	void sendMoreGameHander(int i);
	void useragreement();
	void privacy();
	void feedback();
}
