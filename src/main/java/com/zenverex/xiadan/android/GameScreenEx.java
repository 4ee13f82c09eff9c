/*
 * Runs one round of the egg-laying game on a scene2d Stage. Each time updateState has gathered 1.2
 * s, it moves the laying actor to a random point and lays an egg there, until xiaji_Max eggs have
 * been laid. XiaDan lays the egg, and jidanbroke later cracks it and releases a chick that runs
 * off the left edge. Tapping a chick flies it to a counter and bumps xiaomi_Number. Once every
 * chick has run off, showgaizhang picks a grade from that count, and the play button calls
 * restarGame for a new round. show() must run before render, since it builds every actor, the
 * stage and the input multiplexer.
 */
package com.zenverex.xiadan.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.zenverex.xiadan.android.Actor.AnimActor;
import com.zenverex.xiadan.android.Actor.AnimCallBack;
import com.zenverex.xiadan.android.Actor.MultiImgActor;
import com.zenverex.xiadan.android.common.AbstractBaseGame;
import com.zenverex.xiadan.android.common.AbstractBaseScreen;
import com.zenverex.xiadan.android.common.Assets;
import com.zenverex.xiadan.android.common.MyTransition;

public class GameScreenEx extends AbstractBaseScreen {
	/**
	 * World coordinates of the latest random laying point, picked in updateState; the new egg is
	 * centred on it.
	 */
	float Position_X;
	float Position_Y;

	Image game_bg;
	private Image img_back;
	private Image img_play;

	private MultiImgActor Mulgz;

	private Image shuzi_bg;
	private Image shuzi_bg2;

	private Image img_jidan;
	private Image img_zenverex;

	// 动画
	AnimActor Actordaji;
	/**
	 * Frames for Actordaji, picked by skin index in getAssertManagerResoure: daji1 loops and daji2
	 * plays once per egg.
	 */
	public Array<AtlasRegion> daji1;
	public Array<AtlasRegion> daji2;
	public Array<AtlasRegion> zenverex1;
	public Array<AtlasRegion> zenverex2;
	/**
	 * Current egg frames; XiaDan reassigns this field for every egg, so any later dan.get(0) reads
	 * the regions of the last egg chosen. Frame 0 is the whole egg, and jidanbroke switches to
	 * frame 1.
	 */
	public Array<AtlasRegion> dan;
	/**
	 * Digit frames; the counters play the frame whose index equals the digit, so frame i must show
	 * digit i.
	 */
	public Array<AtlasRegion> shuzi;
	/**
	 * Grade frames in the order showgaizhang indexes them: 0, 1, 2.
	 */
	private Array<AtlasRegion> gaizhang;

	/**
	 * Seconds gathered since the last egg; reset to 0 on each egg, on restart and in show().
	 */
	private float deltaSum = 0;

	private int state = 0;// 0 初始状态 1 下蛋状态
	/**
	 * Eggs laid this round. It is checked against xiaji_Max before each lay, so a round lays
	 * exactly xiaji_Max eggs.
	 */
	private int JiDan_Number = 0;
	/**
	 * Chicks tapped and counted this round; showgaizhang grades on it.
	 */
	private int xiaomi_Number = 0;
	/**
	 * Chicks whose leftward run has ended, tapped or not. Each egg yields one chick, so reaching
	 * xiaji_Max means the round is over.
	 */
	private int zenverex_gone_num = 0;
	private int xiaji_Max = 30; // 总数

	private MainGame mainGame;

	/**
	 * Digit actors: the ones with suffix 2 show the chick count, the rest show the egg count. They
	 * are created lazily and set back to null by restarGame.
	 */
	MultiImgActor Mul_gewei2 = null;
	MultiImgActor Mul_shiwei2 = null;
	MultiImgActor Mul_baiwei2 = null;
	MultiImgActor Mul_gewei = null;
	MultiImgActor Mul_shiwei = null;
	MultiImgActor Mul_baiwei = null;

	/**
	 * Built in show(); stays null before that.
	 */
	InputMultiplexer inputMul;
	private Stage stage;

	public GameScreenEx(AbstractBaseGame game) {
		super(game);
		mainGame = (MainGame) game;
	}

	// 0 great 1 fine 2 fail
	void showgaizhang() {
		// Grades against thirds of xiaji_Max in integer math: with 30 the cut-offs are 20 and 10.
		// For example, 15 chicks fail "> 20" but pass "> 10", so frame 1 plays.
		mainGame.playSound(Assets.instance.assetgetScreenSource.sgaizhang);
		Mulgz.setScale(2.0f);
		Mulgz.toFront();

		img_play.setVisible(true);
		img_play.setScale(0.6f);
		img_play.toFront();

		if (xiaomi_Number > (xiaji_Max * 2 / 3)) {
			Mulgz.play(0);
		} else if (xiaomi_Number > (xiaji_Max * 1 / 3)) {
			Mulgz.play(1);
		} else {
			Mulgz.play(2);
		}
	}


	/**
	 * Cracks a laid egg, then turns it into a running chick; XiaDan schedules this 4 s after the
	 * egg appears.
	 */
	void jidanbroke(final MultiImgActor dan) {

		// The five rotations add up to 0°, so the egg ends its 0.5 s wobble upright before the
		// break sound and frame 1.
		dan.addAction(Actions.sequence(Actions.rotateBy(30, 0.1f),
				Actions.rotateBy(-60, 0.1f), Actions.rotateBy(60, 0.1f),
				Actions.rotateBy(-60, 0.1f), Actions.rotateBy(30, 0.1f),
				Actions.run(new Runnable() {

					@Override
					public void run() {
						 Assets.instance.assetgetScreenSource.sBroke.play();
						dan.play(1);
					}
				}),

				Actions.delay(1.0f, Actions.run(new Runnable() {
					@Override
					public void run() {
						// One second after the crack, a looping chick appears at the egg's
						// position and the egg is hidden.
						final AnimActor Actor = new AnimActor(new Animation(
								0.2f, zenverex1, PlayMode.LOOP));
						Actor.setSize(zenverex1.get(0).getRegionWidth(),
								zenverex1.get(0).getRegionHeight());
						Actor.setPosition(dan.getX(), dan.getY());
						dan.setVisible(false);
						stage.addActor(Actor);
						// Keeps the laying actor drawn above the new chick.
						Actordaji.toFront();

						Actor.playAnim(AnimActor.ANIM_STATE.ANIM1,
								AnimActor.ANIM_MODE.PLAY_LOOP);

						// Distance that puts the chick's right edge at x = 0, run at 135 units/s
						// (540 units per 4 s). For example, x = 300 and width 100 give destX 400
						// and about 2.96 s.
						float destX = Actor.getX() + Actor.getWidth();

						Actor.addAction(Actions.sequence(Actions.moveBy(
								-destX,
								0,
								(destX / 540)
										* 4), Actions.run(new Runnable() {

							@Override
							public void run() {
								// The tap handler adds its own action without removing this one,
								// so tapped chicks reach this line too.
								zenverex_gone_num++;
								if (zenverex_gone_num == xiaji_Max) {
									showgaizhang();
								}
							}
						})));
						// Tapping the chick flies it into the counter; see zenverexListen.
						Actor.addListener(zenverexListen);
						Assets.instance.assetgetScreenSource.sxiaoya.play();
					}
				}))

		));
	}

	/**
	 * 小鸡数量
	 */
	private void showZenverexNum() {
		// Splits the count into hundreds, tens and ones, e.g. 123 → 1, 2, 3. The hundreds wrap
		// through % 1000, so the display covers 0–999.
		xiaomi_Number++;// 小米总数加1
		int num = xiaomi_Number;
		int baiwei = num % 1000 / 100;
		int shiwei = num % 100 / 10;
		int gewei = num % 10;

		// The leading digit sits 5 units right of the chick icon, 10 units above its base.
		if (baiwei != 0) {
			if (Mul_baiwei2 == null) {
				Mul_baiwei2 = new MultiImgActor(shuzi);
				Mul_baiwei2.setScale(0.8f);

				Mul_baiwei2.setPosition(img_zenverex.getX() + img_zenverex.getWidth() + 5,
						img_zenverex.getY() + 10);
				stage.addActor(Mul_baiwei2);
			}
			// Plays the frame equal to the nonzero digit.
			for (int i = 1; i < 10; i++) {
				if (baiwei == i) {
					Mul_baiwei2.play(i);
				}
			}
		}

		// When there is no hundreds digit, the tens digit moves to the leading slot beside the
		// icon.
		if (shiwei != 0) {
			if (Mul_shiwei2 == null) {
				Mul_shiwei2 = new MultiImgActor(shuzi);
				Mul_shiwei2.setScale(0.8f);
				stage.addActor(Mul_shiwei2);
			}
			if (baiwei != 0) {
				Mul_shiwei2.setPosition(Mul_baiwei2.getX() + Mul_baiwei2.getWidth()
						+ 5, img_zenverex.getY() + 10);
			} else {
				Mul_shiwei2.setPosition(img_zenverex.getX()+ img_zenverex.getWidth()
						+5, img_zenverex.getY() + 10);

			}
			for (int i = 1; i < 10; i++) {
				if (shiwei == i) {
					Mul_shiwei2.play(i);
				}
			}
		} else if (baiwei != 0) {
			// Reached for a tens digit of 0 under a nonzero hundreds digit, e.g. 105. The count
			// rises by one from 0, so Mul_shiwei2 was already built at 10.
			Mul_shiwei2.setPosition(Mul_baiwei2.getX() + Mul_baiwei2.getWidth()
							+ 5, img_zenverex.getY() + 10);
			Mul_shiwei2.play(0);
		}

		if (gewei != 0) {
			if (Mul_gewei2 == null) {
				Mul_gewei2 = new MultiImgActor(shuzi);
				Mul_gewei2.setScale(0.8f);
				stage.addActor(Mul_gewei2);
			}
			// Ones follow the tens actor when a higher digit exists, otherwise they take the
			// leading slot.
			if (shiwei != 0 || baiwei != 0) {
				Mul_gewei2.setPosition(Mul_shiwei2.getX() + Mul_shiwei2.getWidth()
						+ 5 , img_zenverex.getY() + 10);
			} else {
				Mul_gewei2.setPosition(img_zenverex.getX() + img_zenverex.getWidth()
						+ 5 , img_zenverex.getY() + 10);
			}
			for (int i = 1; i < 10; i++) {
				if (gewei == i) {
					Mul_gewei2.play(i);
				}
			}
		} else if (shiwei != 0 || baiwei != 0) {
			// E.g. 10 or 100 show a 0 in the ones place. Mul_gewei2 exists because it was built at
			// count 1.
			Mul_gewei2.setPosition(Mul_shiwei2.getX() + Mul_shiwei2.getWidth()
					+ 5 , img_zenverex.getY() + 10);
			Mul_gewei2.play(0);
		}
	}

	/**
	 * 蛋数量
	 */
	private void showDanNum() {
		// Same digit layout as the chick counter, placed against the egg icon with an 8-unit
		// leading gap and no vertical offset. updateState calls it right after each lay.
		JiDan_Number++;// 鸡蛋总数加1
		int num = JiDan_Number;
		int baiwei = num % 1000 / 100;
		int shiwei = num % 100 / 10;
		int gewei = num % 10;

		if (baiwei != 0) {
			if (Mul_baiwei == null) {
				Mul_baiwei = new MultiImgActor(shuzi);
				Mul_baiwei.setScale(0.8f);

				Mul_baiwei.setPosition(img_jidan.getX() + img_jidan.getWidth() + 8,
						img_jidan.getY());
				stage.addActor(Mul_baiwei);
			}
			for (int i = 1; i < 10; i++) {
				if (baiwei == i) {
					Mul_baiwei.play(i);
				}
			}
		}

		if (shiwei != 0) {
			if (Mul_shiwei == null) {
				Mul_shiwei = new MultiImgActor(shuzi);
				Mul_shiwei.setScale(0.8f);
				stage.addActor(Mul_shiwei);
			}
			if (baiwei != 0) {
				Mul_shiwei.setPosition(Mul_baiwei.getX() + Mul_baiwei.getWidth()
						+ 5, img_jidan.getY());
			} else {
				Mul_shiwei.setPosition(img_jidan.getX() + img_jidan.getWidth()+8,
						img_jidan.getY());
			}
			for (int i = 1; i < 10; i++) {
				if (shiwei == i) {
					Mul_shiwei.play(i);
				}
			}
		} else if (baiwei != 0) {
			Mul_shiwei.setPosition(Mul_baiwei.getX() + Mul_baiwei.getWidth()
					+ 5, img_jidan.getY());
			Mul_shiwei.play(0);
		}

		if (gewei != 0) {
			if (Mul_gewei == null) {
				Mul_gewei = new MultiImgActor(shuzi);
				Mul_gewei.setScale(0.8f);
				stage.addActor(Mul_gewei);
			}
			if (shiwei != 0 || baiwei != 0) {
				Mul_gewei.setPosition(Mul_shiwei.getX() + Mul_shiwei.getWidth()
						+ 5, img_jidan.getY());
			} else {
				Mul_gewei.setPosition(img_jidan.getX() + img_jidan.getWidth() + 8, img_jidan.getY());
			}
			for (int i = 1; i < 10; i++) {
				if (gewei == i) {
					Mul_gewei.play(i);
				}
			}
		} else if (shiwei != 0 || baiwei != 0) {
			Mul_gewei.setPosition(Mul_shiwei.getX() + Mul_shiwei.getWidth()
					+ 5, img_jidan.getY());
			Mul_gewei.play(0);
		}
	}

	private void XiaDan(final float pointX, final float pointY) {

		// All three actions run together on the next act: the duration-free moveBy lifts the layer
		// by one egg height at once, the egg is built, and the one-shot animation starts.
		Actordaji.addAction(Actions.parallel(
				Actions.moveBy(0, dan.get(0).getRegionHeight()),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						// roughly one egg in ten is the special one
						if (Math.abs(MathUtils.random.nextInt()) % 10 == 0) {
							// The special egg ignores the chosen egg skin.
							dan = Assets.instance.assetgetScreenSource.gametlas
									.findRegions("dan3");
						} else {
							// Same index-to-region mapping as getAssertManagerResoure. Any index
							// outside 0–2 keeps the previous dan.
							switch (MainGame.gethzdanindex()) {
							case 0:
								dan = Assets.instance.assetgetScreenSource.gametlas
										.findRegions("dan");
								break;
							case 1:
								dan = Assets.instance.assetgetScreenSource.gametlas
										.findRegions("dan2");
								break;
							case 2:
								dan = Assets.instance.assetgetScreenSource.gametlas
										.findRegions("dan1");
								break;
							}
						}
						final MultiImgActor dan2 = new MultiImgActor(dan);
						dan2.setSize(dan.get(0).getRegionWidth(), dan.get(0)
								.getRegionHeight());
						dan2.setOrigin(dan2.getWidth() / 2,
								dan2.getHeight() / 2);

						// Centres the egg on the laying point, which is the layer's centre before
						// the lift.
						dan2.setPosition(pointX - dan2.getWidth() / 2, pointY
								- dan2.getHeight() / 2);

						dan2.play(0);

						stage.addActor(dan2);

						// Keeps the layer drawn above the fresh egg.
						Actordaji.toFront();

						dan2.addAction(Actions.delay(4, Actions.run(new Runnable() {
									@Override
									public void run() {
										jidanbroke(dan2);
									}
								})));
					}

				}), Actions.run(new Runnable() {
					@Override
					public void run() {
						Assets.instance.assetgetScreenSource.sDown.play();
						Actordaji.playAnim(AnimActor.ANIM_STATE.ANIM2,
								AnimActor.ANIM_MODE.PLAY_ONCE,
								new AnimCallBack() {
									@Override
									public void animCallBack() {
										// When the one-shot animation ends, the layer shifts right
										// by half its width and down by half an egg height, then
										// returns to its loop. The next updateState tick
										// repositions it anyway.
										Actordaji
												.moveBy(Actordaji.getWidth() / 2,
														-dan.get(0)
																.getRegionHeight() / 2);
										mainGame.playSound(Assets.instance.assetgetScreenSource.sdaya);
										Actordaji.playAnim(
												AnimActor.ANIM_STATE.ANIM1,
												AnimActor.ANIM_MODE.PLAY_LOOP);
									}
								});
					}
				})));
	}

	/**
	 * Starts a new round from the play button.
	 */
	private void restarGame() {
		
		JiDan_Number = 0;
		xiaomi_Number = 0;
		zenverex_gone_num = 0;// 恢复初始状态
		// Removing and nulling the digit actors lets the counters rebuild them from count 1, which
		// keeps the rule that an actor exists before it has to show a 0.
		if (Mul_gewei != null)
			Mul_gewei.remove();
		if (Mul_shiwei != null)
			Mul_shiwei.remove();
		if (Mul_baiwei != null)
			Mul_baiwei.remove();
		
		if (Mul_gewei2 != null)
			Mul_gewei2.remove();
		if (Mul_shiwei2 != null)
			Mul_shiwei2.remove();
		if (Mul_baiwei2 != null)
			Mul_baiwei2.remove();

		Mul_gewei = null;
		Mul_shiwei = null;
		Mul_baiwei = null;
		
		Mul_gewei2 = null;
		Mul_shiwei2 = null;
		Mul_baiwei2 = null;

		Mulgz.setVisible(false);
		img_play.setVisible(false);
		// Resumes laying on the next frames.
		state = 1;
		deltaSum = 0;
		
	}

	// 添加刷新逻辑
	void updateState(float delta) {
		// Drives the round: state 1 lays an egg every 1.2 s, state 0 does nothing.
		switch (state) {
		case 0:
			break;
		case 1:
			deltaSum += delta;
			// With 1.2 s per egg, egg k is laid near 1.2·k s, so the 30th lands near 36 s and the
			// tick after it stops the round.
			if (deltaSum >= 1.2f) {
				deltaSum = 0;
				// x spans 20–95 % of the width and y 20–80 % of the height.
				Position_X = MathUtils.random(0.2f, 0.95f) * MainGame.WIDTH;
				Position_Y = MathUtils.random(0.2f, 0.8f) * MainGame.HEIGHT;
				// Checked before laying, so once xiaji_Max eggs exist the state drops to 0 and no
				// further egg appears.
				if (JiDan_Number == xiaji_Max) {
					state = 0;
					return;
				}
				Actordaji.setPosition(Position_X - Actordaji.getWidth() / 2,
						Position_Y - Actordaji.getHeight() / 2);
				XiaDan(Position_X, Position_Y);
				showDanNum();
			}
			break;
		}
	}

	/**
	 * 小鸡按钮监听器
	 */
	InputListener zenverexListen = new InputListener() {

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// This listener is only attached to chick AnimActors in jidanbroke, so the cast holds.
			final AnimActor zenverex = (AnimActor) event.getTarget();
			zenverex.setOrigin(zenverex.getWidth() / 2, zenverex.getHeight() / 2);
			Assets.instance.assetgetScreenSource.sxiaoya.play();
			// In 1 s the chick flies toward the counter icon while shrinking to half and spinning
			// two full turns, then hides and adds one to the count. Later taps on it do nothing.
			zenverex.removeListener(this);
			zenverex.addAction(Actions.sequence(
					Actions.parallel(
							Actions.moveTo(
									img_zenverex.getX() - img_zenverex.getWidth() / 2,
									img_zenverex.getY()
											- img_zenverex.getHeight() / 2, 1.0f),
							Actions.scaleTo(0.5f, 0.5f, 1.0f),
							Actions.rotateBy(720, 1.0f)), Actions
							.run(new Runnable() {
								@Override
								public void run() {
									zenverex.setVisible(false);
									showZenverexNum();
								}
							})));
			// The base InputListener returns false, so no touchUp is delivered for this touch.
			return super.touchDown(event, x, y, pointer, button);
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			super.touchUp(event, x, y, pointer, button);
		}

	};
	
	/**
	 * 返回按钮监听器和StartGame
	 */
	InputListener listen = new InputListener() {

		// Shared by img_back and img_play. It pulses the touched image up to 1.1× and back over 1
		// s, and returns true so touchUp arrives.
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			mainGame.playSoundClick();
			SequenceAction action = Actions.sequence(
					Actions.scaleTo(1.1f, 1.1f, 0.5f),
					Actions.scaleTo(1.0f, 1.0f, 0.5f));
			event.getTarget().addAction(action);
			return true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			// The back image returns to MainScreen with transition 3; the play image starts a new
			// round.
			if (event.getTarget() == img_back) {
				game.setScreen(new MainScreen(game), MyTransition.getScreenTransition(3));
			} else if (event.getTarget() == img_play) {
				restarGame();
			}
		}
	};
	
	/**
	 * Press feedback that dips the target to 0.8× and back; releasing does nothing.
	 */
	InputListener listen2 = new InputListener() {

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			mainGame.playSoundClick();
			SequenceAction action = Actions.sequence(
					Actions.scaleTo(0.8f, 0.8f, 0.5f),
					Actions.scaleTo(1.0f, 1.0f, 0.5f));
			event.getTarget().addAction(action);
			return true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
		}

	};
	
	@Override
	public void render(float delta) {
		// Clears to a pale cyan before drawing.
		Gdx.gl.glClearColor(0.75f, 1f, 0.98f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Runs before stage.act so that actors added this frame act and draw in the same frame.
		updateState(delta);

		stage.act();
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		getAssertManagerResoure();

		/**
		 * stage信息
		 */
		stage = new Stage(new StretchViewport(MainGame.WIDTH, MainGame.HEIGHT));

		// The order of adding sets the draw order: background first, then the counters, the layer,
		// the grade stamp and the play button on top.
		stage.addActor(game_bg);
		stage.addActor(img_back);
		stage.addActor(shuzi_bg);
		stage.addActor(shuzi_bg2);
		stage.addActor(img_zenverex);
		stage.addActor(img_jidan);
		stage.addActor(Actordaji);
		stage.addActor(Mulgz);
		stage.addActor(img_play);

		img_back.setVisible(false);

		// Every 2 s it grows by 0.1 and shrinks back over 0.4 s. scaleBy is relative, so the scale
		// returns to whatever showgaizhang set (0.6).
		img_play.addAction(Actions.forever(Actions.delay(2, Actions.sequence(
				Actions.scaleBy(0.1f, 0.1f, 0.2f),
				Actions.scaleBy(-0.1f, -0.1f, 0.2f)))));
		img_play.setVisible(false);
		img_play.addListener(listen);

		Actordaji.playAnim(AnimActor.ANIM_STATE.ANIM1,
				AnimActor.ANIM_MODE.PLAY_LOOP);

		img_back.addListener(listen);

		// Wraps the stage so the BACK key, on release, also returns to MainScreen.
		inputMul = new InputMultiplexer(stage) {
			@Override
			public boolean keyDown(int keycode) {
				return super.keyDown(keycode);
			}

			@Override
			public boolean keyUp(int keycode) {
				if (Keys.BACK == keycode) {
					game.setScreen(new MainScreen(game), MyTransition.getScreenTransition(3));
				}

				return super.keyUp(keycode);
			}
		};
		// Laying begins right away, with the first egg after 1.2 s.
		state = 1;
		deltaSum = 0;
	}

	/**
	 * Builds all actors and frame arrays from the loaded assets; show() calls it before adding
	 * anything to the stage.
	 */
	public void getAssertManagerResoure() {

		game_bg = new Image(Assets.instance.assetgetScreenSource.game_bg);
		game_bg.setPosition(0, 0);

		img_back = new Image(Assets.instance.assetgetScreenSource.img_back);
		img_back.setPosition(MainGame.WIDTH - img_back.getWidth() - 8, MainGame.HEIGHT
				- img_back.getHeight() - 8);
		
		shuzi_bg = new Image(Assets.instance.assetgetScreenSource.shuzi_bg);
		// The egg counter box sits 8 units from the top-left corner; the chick box follows 10
		// units to its right.
		shuzi_bg.setPosition(8, MainGame.HEIGHT  - shuzi_bg.getHeight()-8);

		img_jidan = new Image(Assets.instance.assetgetScreenSource.img_yadan);

		img_jidan.setPosition(shuzi_bg.getX() + 5, shuzi_bg.getY()
				+ shuzi_bg.getHeight() / 2 - img_jidan.getHeight() / 2);

		shuzi_bg2 = new Image(Assets.instance.assetgetScreenSource.shuzi_bg);
		shuzi_bg2.setPosition(shuzi_bg.getX() + shuzi_bg.getWidth() + 10, MainGame.HEIGHT
				- shuzi_bg2.getHeight() - 8);

		img_zenverex = new Image(Assets.instance.assetgetScreenSource.img_xiaoya);
		img_zenverex.setScale(0.8f);

		// The chick icon is scaled to 0.8, set 5 units into its box and raised 20 units from the
		// vertical centre.
		img_zenverex.setPosition(shuzi_bg2.getX() + 5,
				shuzi_bg2.getY() + shuzi_bg2.getHeight() / 2 
				- img_zenverex.getHeight() / 2 + 20);

		
		// Skin index must be 0–2; any other value leaves Actordaji and its frames unassigned.
		switch (MainGame.gethzyindex()) {
		case 0:
			daji1 = Assets.instance.assetgetScreenSource.gametlas.findRegions("hy1");
			daji2 = Assets.instance.assetgetScreenSource.gametlas.findRegions("hy2");
			
			Actordaji = new AnimActor(new Animation(0.2f, daji1, PlayMode.LOOP),
					new Animation(0.2f, daji2, PlayMode.NORMAL));
			Actordaji.setSize(daji1.get(0).getRegionWidth(),
					daji1.get(0).getRegionHeight());
			// Starts centred on the fixed point (540, 960).
			Actordaji.setPosition(540 - Actordaji.getWidth() / 2, 960 - Actordaji.getHeight() / 2);
			break;
		case 1:
			daji1 = Assets.instance.assetgetScreenSource.gametlas.findRegions("ly1");
			daji2 = Assets.instance.assetgetScreenSource.gametlas.findRegions("ly2");
			
			Actordaji = new AnimActor(new Animation(0.2f, daji1, PlayMode.LOOP),
					new Animation(0.2f, daji2, PlayMode.NORMAL));
			Actordaji.setSize(daji1.get(0).getRegionWidth(),
					daji1.get(0).getRegionHeight());
			Actordaji.setPosition(540 - Actordaji.getWidth() / 2, 960 - Actordaji.getHeight() / 2);
			
			break;
		case 2:
			daji1 = Assets.instance.assetgetScreenSource.gametlas.findRegions("fy1");
			daji2 = Assets.instance.assetgetScreenSource.gametlas.findRegions("fy2");
			
			Actordaji = new AnimActor(new Animation(0.2f, daji1, PlayMode.LOOP),
					new Animation(0.2f, daji2, PlayMode.NORMAL));
			Actordaji.setSize(daji1.get(0).getRegionWidth(),
					daji1.get(0).getRegionHeight());
			Actordaji.setPosition(540 - Actordaji.getWidth() / 2, 960 - Actordaji.getHeight() / 2);
			
			break;
		}

		switch (MainGame.getxhzyindex()) {
		case 0:
			zenverex1 = Assets.instance.assetgetScreenSource.gametlas.findRegions("xhy");
			break;
		case 1:
			zenverex1 = Assets.instance.assetgetScreenSource.gametlas.findRegions("xly");
			break;
		case 2:
			zenverex1 = Assets.instance.assetgetScreenSource.gametlas.findRegions("xfy");
			break;
		}

		// Must match the mapping in XiaDan so that normal eggs keep the chosen skin.
		switch (MainGame.gethzdanindex()) {
		case 0:
			dan = Assets.instance.assetgetScreenSource.gametlas.findRegions("dan");
			break;
		case 1:
			dan = Assets.instance.assetgetScreenSource.gametlas.findRegions("dan2");
			break;
		case 2:
			dan = Assets.instance.assetgetScreenSource.gametlas.findRegions("dan1");
			break;
		}

		shuzi = Assets.instance.assetgetScreenSource.gametlas.findRegions("zhuzi");

		// 等级画面
		gaizhang = new Array<AtlasRegion>();
		gaizhang.add(Assets.instance.assetgetScreenSource.gaizhangatlas.findRegion("great"));
		gaizhang.add(Assets.instance.assetgetScreenSource.gaizhangatlas.findRegion("fine"));
		gaizhang.add(Assets.instance.assetgetScreenSource.gaizhangatlas.findRegion("fail"));

		// The stamp is sized from the "great" region and centred on (540, 960).
		Mulgz = new MultiImgActor(gaizhang);
		Mulgz.setSize(Assets.instance.assetgetScreenSource.gaizhangatlas.findRegion("great").getRegionWidth(),
				Assets.instance.assetgetScreenSource.gaizhangatlas.findRegion("great").getRegionHeight());
		Mulgz.setPosition(540 - Mulgz.getWidth() / 2, 960 - Mulgz.getHeight() / 2);

		img_play = new Image(Assets.instance.assetgetScreenSource.img_play);
		img_play.setOrigin(img_play.getWidth() / 2, img_play.getHeight() / 2);
		// The origin is set at its centre so that scaling pulses in place around (540, 480).
		img_play.setPosition(540 - img_play.getWidth() / 2, 480 - img_play.getHeight() / 2);
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {

	}

	@Override
	public void dispose() {
		// The stage exists only after show() has run.
		if (stage != null) {
			stage.dispose();
		}
	}

	@Override
	public InputProcessor getInputProcessor() {
		// Null until show() builds the multiplexer.
		return inputMul;
	}

}
