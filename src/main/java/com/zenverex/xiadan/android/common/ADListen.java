package com.zenverex.xiadan.android.common;

/**
 * Ad requests from the libGDX side that the Android side handles.
 */
public interface ADListen {
	void setBannerADSize(int x, int y);
	void showBannerAD(Boolean isshow);
	void setBannerADPostion(int x, int y);
	void showChaPing();
}
