/*
 * Loads the game's sounds, standalone textures and texture atlases through one libGDX AssetManager
 * held by the eagerly created singleton instance. init queues every file; then either finishUpdate
 * blocks until all are loaded, or update and updateToShortEnd are polled each frame to load step
 * by step. Once loading is done, genResourceshortTime builds AssetgetScreenSource, which copies
 * each loaded asset out of the manager into public final fields that callers read directly.
 * dispose releases the manager and every asset it loaded.
 */
package com.zenverex.xiadan.android.common;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

public class Assets implements Disposable {

	public static final String TAG = "com.zenverex.xiadan.android.common.Assets";
	/**
	 * Created when the class loads; the private constructor leaves the manager null until init
	 * runs.
	 */
	public static Assets instance = new Assets();

	/**
	 * Null before init and after dispose; every method except update uses it without a null check,
	 * so init must come first.
	 */
	private AssetManager mAssetManager;
	public AssetgetScreenSource assetgetScreenSource;
	public AssetgetPic assetgetPic;

	/**
	 * Only queues loads, and nothing is decoded until finishUpdate or update drives the manager; a
	 * manager is created only when the field is null, so a new one is built after dispose.
	 */
	public void init() {

		synchronized (AssetManager.class) {
			if (mAssetManager == null) {

				mAssetManager = new AssetManager();
			}
		}
		//声音
		mAssetManager.load("music/down_egg.m4a", Sound.class);
		mAssetManager.load("music/egg_broke.m4a", Sound.class);
		mAssetManager.load("music/click.mp3", Sound.class);
		mAssetManager.load("music/gaizhang.ogg", Sound.class);
		mAssetManager.load("music/daya.m4a", Sound.class);
		mAssetManager.load("music/xiaoya.m4a", Sound.class);
		mAssetManager.load("music/getstar.mp3", Sound.class);
		//图片
		mAssetManager.load("play.png", Texture.class);
		mAssetManager.load("atlas/game.atlas", TextureAtlas.class);
		mAssetManager.load("atlas/gaizhang.atlas", TextureAtlas.class);
		mAssetManager.load("atlas/hz.atlas", TextureAtlas.class);
		mAssetManager.load("yadan.png", Texture.class);
		mAssetManager.load("xiaoya.png", Texture.class);
		mAssetManager.load("next.png", Texture.class);
		mAssetManager.load("previous.png", Texture.class);
		mAssetManager.load("shuzi_bg.png", Texture.class);
		mAssetManager.load("atlas/moreapp.atlas", TextureAtlas.class);
		mAssetManager.load("useragreement.png", Texture.class);
		mAssetManager.load("privacy.png", Texture.class);
		mAssetManager.load("feedback.png", Texture.class);
		mAssetManager.load("tuiaicon1.png", Texture.class);
		mAssetManager.load("tuiaicon2.png", Texture.class);
		// back.png is the last file queued, and updateToShortEnd checks only this file.
		mAssetManager.load("back.png", Texture.class);
	}

	/**
	 * Blocking path: the calling thread waits in finishUpdate for every queued file, and only then
	 * are the holders built, because get throws for any asset not yet loaded.
	 */
	public void assetAllResourceOnce() {
		init();
		finishUpdate();
		genResourceshortTime();
		genResourceLongTime();

	}

	public void finishUpdate() {

		mAssetManager.finishLoading();
	}

	/**
	 * Each call loads a slice of the queue and returns true only once nothing is left; returns
	 * false instead of failing when init has not run or after dispose.
	 */
	public Boolean update() {
		if (mAssetManager != null)
			return mAssetManager.update();
		else
			return false;
	}

	/**
	 * Steps the manager once and reports only whether back.png is loaded, so a true result says
	 * nothing about the other queued files.
	 */
	public boolean updateToShortEnd() {// 逐帧检查状态

		mAssetManager.update();

		if (mAssetManager.isLoaded("back.png", Texture.class)) {

			return true;
		}

		return false;
	}

	/**
	 * Must run only after every file the constructor reads is loaded, otherwise its first get
	 * throws.
	 */
	public void genResourceshortTime() {
		assetgetScreenSource = new AssetgetScreenSource();
	}

	/**
	 * AssetgetPic has no fields, so this only creates an empty object.
	 */
	public void genResourceLongTime() {
		assetgetPic = new AssetgetPic();
	}

	private Assets() {
	}

	@Override
	public void dispose() {

		// Unloads every asset, so regions already handed out by assetgetScreenSource then refer to
		// disposed textures; nulling the field lets a later init build a new manager.
		mAssetManager.dispose();
		mAssetManager = null;

	}

	/**
	 * Non-static so it can read the enclosing singleton's manager; each final field is filled
	 * once, here in the constructor.
	 */
	public class AssetgetScreenSource {
		public final Sound sClick;
		public final Sound sDown,sBroke,sgaizhang,sdaya,sxiaoya,sgetstar;
		public final TextureAtlas gametlas, gaizhangatlas, hz_atlas,moreappaltas;
		public final TextureRegion img_play, game1, game2, img_yadan, img_xiaoya,
				next, previous, shuzi_bg,hz_bg,hz_close,hy,ly,fy,xhy,xly,xfy,btn_hz;
		public final TextureRegion img_back,mainmenu_bg,game_bg;
		public final TextureRegion hyd,lyd,fyd;
		public final Array<TextureAtlas.AtlasRegion> hzy,xhzy,hzdan;
		public final TextureRegion more_app,more_bg,more_close,moreapp1,moreapp2,moreapp3,moreapp4,moreapp5,moreapp6,moreapp7,moreapp8,moreapp9;
		public final TextureRegion useragreement,privacy,feedback,tuia1,tuia2;


		public AssetgetScreenSource (){
			sClick = mAssetManager.get("music/click.mp3",
					Sound.class);

			sDown = mAssetManager.get("music/down_egg.m4a",
					Sound.class);

			sBroke = mAssetManager.get("music/egg_broke.m4a",
					Sound.class);

			sgaizhang = mAssetManager.get("music/gaizhang.ogg",
					Sound.class);

			sdaya = mAssetManager.get("music/daya.m4a",
					Sound.class);

			sxiaoya = mAssetManager.get("music/xiaoya.m4a",
					Sound.class);

			sgetstar = mAssetManager.get("music/getstar.mp3",
					Sound.class);

			// Each standalone PNG is wrapped in a TextureRegion that covers the whole texture,
			// giving it the same type as the atlas lookups.
			img_back = new TextureRegion(mAssetManager.get("back.png",
					Texture.class));

			img_play = new TextureRegion(mAssetManager.get("play.png",
					Texture.class));

			gametlas = mAssetManager.get("atlas/game.atlas",
					TextureAtlas.class);
			// findRegion returns null when the atlas has no region of that name, so a wrong name
			// shows up later as a null field rather than here.
			game_bg = gametlas.findRegion("gamebg");
			mainmenu_bg = gametlas.findRegion("mainbg");

			gaizhangatlas = mAssetManager.get("atlas/gaizhang.atlas",
					TextureAtlas.class);

			game1 = gametlas.findRegion("menu1");
			game2 = gametlas.findRegion("menu2");

			img_yadan = new TextureRegion(mAssetManager.get("yadan.png",
					Texture.class));

			img_xiaoya = new TextureRegion(mAssetManager.get("xiaoya.png",
					Texture.class));

			next = new TextureRegion(mAssetManager.get("next.png",
					Texture.class));

			previous = new TextureRegion(mAssetManager.get("previous.png",
					Texture.class));

			shuzi_bg = new TextureRegion(mAssetManager.get("shuzi_bg.png",
					Texture.class));

			hz_atlas = mAssetManager.get("atlas/hz.atlas",
					TextureAtlas.class);
			btn_hz = hz_atlas.findRegion("btn_hz");
			hz_bg = hz_atlas.findRegion("hz_bg");
			hz_close = hz_atlas.findRegion("hz_close");
			hy = hz_atlas.findRegion("hy");
			ly = hz_atlas.findRegion("ly");
			fy = hz_atlas.findRegion("fy");
			xhy = hz_atlas.findRegion("xhy");
			xly = hz_atlas.findRegion("xly");
			xfy = hz_atlas.findRegion("xfy");
			hyd = hz_atlas.findRegion("hyd");
			lyd = hz_atlas.findRegion("lyd");
			fyd = hz_atlas.findRegion("fyd");
			// findRegions collects every region with this name into one array.
			hzy = hz_atlas.findRegions("hzy");
			xhzy = hz_atlas.findRegions("xhzy");
			hzdan = hz_atlas.findRegions("hzdan");

			moreappaltas =  mAssetManager.get("atlas/moreapp.atlas",
					TextureAtlas.class);
			more_app =  moreappaltas.findRegion("more_app");
			more_bg =  moreappaltas.findRegion("more_bg");
			more_close =  moreappaltas.findRegion("more_close");
			moreapp1 =  moreappaltas.findRegion("moreapp1");
			moreapp2 =  moreappaltas.findRegion("moreapp2");
			moreapp3 =  moreappaltas.findRegion("moreapp3");
			moreapp4 =  moreappaltas.findRegion("moreapp4");
			moreapp5 =  moreappaltas.findRegion("moreapp5");
			moreapp6 =  moreappaltas.findRegion("moreapp6");
			moreapp7 =  moreappaltas.findRegion("moreapp7");
			moreapp8 =  moreappaltas.findRegion("moreapp8");
			moreapp9 =  moreappaltas.findRegion("moreapp9");

			useragreement = new TextureRegion(mAssetManager.get(
					"useragreement.png", Texture.class));
			privacy = new TextureRegion(mAssetManager.get("privacy.png",
					Texture.class));

			feedback = new TextureRegion(mAssetManager.get("feedback.png",
					Texture.class));

			tuia1 = new TextureRegion(mAssetManager.get("tuiaicon1.png",
					Texture.class));

			tuia2 = new TextureRegion(mAssetManager.get("tuiaicon2.png",
					Texture.class));
		}
	}

	public class AssetgetPic{
		
	}

}
