/*
 * Starts the libGDX game as the activity, binds the game-to-Android callbacks and copies the
 * feature switches into the game. When ads are on, it swaps in the banner layout and starts
 * analytics. Analytics pause and resume are forwarded only under the same switch that started it,
 * and banner events are ignored.
 */
package com.zenverex.xiadan.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class AndroidLauncher extends AndroidApplication implements UnifiedBannerADListener {
	public MainGame game;
	private int boot_count = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The game must exist before useNormol, the callback binding and AdGDT, which all read or
		// fill it.
		game = new MainGame();
		keepScreenLongLight(this); // 让屏幕常亮
		useNormol();

        GdxToAndroidHandle handle = new GdxToAndroidHandle(this);
        handle.bindCallBack(game);

		game.IsShowMoreGame = Constants.SHOW_MORE_GAME; // true表示显示更多精品游戏按钮
		game.IsShowBannerAD = Constants.ENABLE_AD; // true表示显示广告

		// useGDTAd replaces the content view set by useNormol with a layout holding the game and
		// the banner.
		if (Constants.ENABLE_AD) {
			AdGDT gdtad = new AdGDT(this);
			gdtad.useGDTAd();
		}

		if (Constants.ENABLE_AD)
			UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
	}

    void useNormol() {
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
	 	View view = initializeForView(game, config);
		setContentView(view);
    }

	/**
	 * Static, so it works on any activity; the flag keeps the screen on while that window is
	 * visible.
	 */
	public static void keepScreenLongLight(Activity activity) {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (Constants.ENABLE_AD) {
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (Constants.ENABLE_AD) {
			MobclickAgent.onResume(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The whole process ends, so the next launch starts with fresh statics such as MainGame.pre.
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	@Override
	public void onNoAD(AdError adError) {
	}

	@Override
	public void onADClicked() {
	}

	@Override
	public void onADClosed() {
	}

	@Override
	public void onADExposure() {
    }

	@Override
	public void onADReceive() {
	}

	@Override
	public void onADLeftApplication() {
	}

}
