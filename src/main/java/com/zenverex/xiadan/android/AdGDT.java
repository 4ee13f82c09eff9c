/*
 * Places a full-width banner ad at the bottom of a RelativeLayout that also holds the game view,
 * and lets the game show, hide or move it. useGDTAd builds the layout and hands AdListen to the
 * game. AdListen turns each call into a Message with an "action" string, and AdHandler applies it
 * to GDTView on the main thread. The banner is created and loaded up front but only joins the
 * layout through showBannerAd(true).
 */
package com.zenverex.xiadan.android;

import android.annotation.TargetApi;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.zenverex.xiadan.android.common.ADListen;

public class AdGDT {
	RelativeLayout layoutGDT ;

	public UnifiedBannerView GDTView;

	AndroidLauncher context;

	public AdGDT(AndroidLauncher c) {
		this.context = c;

	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds AdGDT. The launcher
	 * does that in onCreate, so every message here runs on the main thread, where views may be
	 * touched.
	 */
	AdHandler myHandler = new AdHandler();

	class AdHandler extends Handler {
		public AdHandler() {
		}

		public AdHandler(Looper L) {
			super(L);
		}

		@TargetApi(11)
      @Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == 2) {
				System.out.println("remove baidu view");
				layoutGDT.removeView(GDTView);
				return;
			}

			// Any message other than what 2 must carry an "action" string in its data, since
			// contains is called on it directly.
			Bundle b = msg.getData();
			String action = b.getString("action");
			if (action.contains("showAction")) {
				Boolean flag = b.getBoolean("isShow");

				if(flag) {
					showBannerAd(true);
				}else {
					showBannerAd(false);
				}
			} else if (action.contains("positionAction")) {
				int x = b.getInt("x");
				int y = b.getInt("y");

				// Game coordinates are multiplied by scaleFactor: on a 1440-px-wide display
				// scaleFactor is 1440/1080 ≈ 1.333, so x 300 becomes 400 px.
				GDTView.setX((int)(x*scaleFactor));
				GDTView.setY((int)(y*scaleFactor));
			} else if (action.contains("chapingAction")) {
				int x = b.getInt("x");
				int y = b.getInt("y");

				GDTView.setX((int)(x*scaleFactor));
				GDTView.setY((int)(y*scaleFactor));
			}
		}
	}

	float scaleFactor;
	float scaleY;

	ADListen AdListen = new ADListen(){
		@Override
		public void setBannerADSize(int x, int y) {

		}
		@Override
		public void showBannerAD(Boolean isshow) {
			Message msg = new Message();
			Bundle data = new Bundle();
			data.putString("action", "showAction");
			data.putBoolean("isShow", isshow);

			msg.setData(data);
			myHandler.sendMessage(msg);

		}

		@Override
		public void setBannerADPostion(int x, int y) {
			Message msg = new Message();
			Bundle data = new Bundle();
			data.putString("action", "positionAction");
			data.putInt("x", x);
			data.putInt("y", y);

			msg.setData(data);
			myHandler.sendMessage(msg);
		}
		@Override
		public void showChaPing() {
			Message msg = new Message();
			Bundle data = new Bundle();
			data.putString("action", "chapingAction");

			msg.setData(data);
			myHandler.sendMessage(msg);
		}
	};

	/**
	 * Passes the launcher as both the host activity and the banner listener, whose callbacks the
	 * launcher leaves empty.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	void initGDTAd(){
		GDTView = new UnifiedBannerView(context, Constants.BannerPosID, context);
		GDTView.setRefresh(30);
		GDTView.loadAD();
	}

	void useGDTAd(){
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		layoutGDT = new RelativeLayout(context);
		// context.game must already exist; the launcher creates it before calling this.
		MainGame game = context.game;
		// Banner positions come in the game's 1080-wide layout and are scaled to the display.
		scaleFactor = context.getWindowManager().getDefaultDisplay().getWidth() / MainGame.WIDTH;

		View gameView = context.initializeForView(game, cfg);
		initGDTAd();
		// The game view goes in first so the banner, added later as a sibling, draws over it.
		layoutGDT.addView(gameView);
		context.addContentView(layoutGDT,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

		game.adlisten = AdListen;
		context.setContentView(layoutGDT);
	}
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	void showBannerAd(Boolean flag){
		System.out.println("showBannerAd flag "+ flag);

		// Both branches check membership first: removal is skipped when the banner is absent, and
		// adding it twice would fail because a view can have only one parent.
		if(!flag) {
			if (layoutGDT.indexOfChild(GDTView) >= 0) {
				layoutGDT.removeView(GDTView);
				System.out.println("remove ");
			}
		}else {
			if (layoutGDT.indexOfChild(GDTView) >= 0) {
				return;
			}else {
				Point size = new Point();
				context.getWindowManager().getDefaultDisplay().getSize(size);
				// Height is width divided by 6.4, e.g. a 1080-px-wide screen gives 168.75, rounded
				// to 169 px.
				float adSize = size.x/6.4f;
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size.x,Math.round(adSize));
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layoutGDT.addView(GDTView, params);
				System.out.println("add ");
			}

		}
	}

}
