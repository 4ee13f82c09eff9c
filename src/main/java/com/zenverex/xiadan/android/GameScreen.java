/*
 * Runs the egg-laying play screen. A tap below a height limit moves the character to the tap, lays
 * an egg there and raises the on-screen egg counter; later the egg shakes, cracks and releases a
 * chick that walks off the left edge. A hidden costume panel lets the player pick the character,
 * chick and egg styles. Each pick is stored through MainGame's static index setters and raises the
 * hz_state flag, and the next render rebuilds the character and reloads the chick and egg regions
 * from the atlas. A particle burst marks each pick, driven by the lizistate machine that render
 * advances.
 */
package com.zenverex.xiadan.android;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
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

/**
 * show must run before render, getInputProcessor or dispose do useful work, since it creates the
 * stage, batch, particle effect, actors and input multiplexer that the other methods read.
 */
public class GameScreen extends AbstractBaseScreen {

    private MainGame mainGame;
    /**
     * Stage-space coordinates of the last first-finger tap, with y measured upward from the
     * bottom.
     */
    float Position_X, Position_Y;
    Image game_bg;
    private Image img_back;         //返回按键
    private Image fy, hy, ly;        //换装界面中的角色选项
    private Image xfy, xhy, xly;     //换装界面中的小角色选项
    private Image fyd, hyd, lyd;     //换装界面中的蛋选项
    private MultiImgActor hzy, xhzy, hzdan;  //当前所选角色、小角色、蛋的预览
    private Image hz_bg;            //换装背景图片
    private Image hz_close;         //关闭换装
    private Image shuzi_bg;         //计蛋数字背景
    private Image btn_hz;           //换装按键
    private Image img_jidan;        //计蛋用的图标

    //蛋数
    private int JiDan_Number = 0;

    //计蛋数字的个、十、百位
    MultiImgActor Mul_gewei = null;
    MultiImgActor Mul_shiwei = null;
    MultiImgActor Mul_baiwei = null;

    //换装组
    Group grouphz;

    //粒子系统：lizistate 为 1 时计时，为 2 时结束发射，之后为 3
    ParticleEffect effect;
    private int lizistate = 1;
    /**
     * Particle position in screen pixels, not stage units: hzsel converts it because the effect is
     * drawn with its own SpriteBatch rather than through the stage's viewport.
     */
    float lizhiPosition_X, lizhiPosition_Y;

    /**
     * Chick walk frames, read when an egg hatches, so each hatch uses the chick style selected at
     * that moment rather than when the egg was laid.
     */
    public Array<TextureAtlas.AtlasRegion> zenverex1;
    public Array<TextureAtlas.AtlasRegion> daji1;
    public Array<TextureAtlas.AtlasRegion> daji2;
    /**
     * Egg frames for the next egg; XiaDan overwrites this on every tap, sometimes with the special
     * style, and the character's landing callback reads its first frame height.
     */
    public Array<TextureAtlas.AtlasRegion> dan;
    /**
     * Digit frames shared by the three counter actors; showDanNum plays frame n to show digit n.
     */
    public Array<TextureAtlas.AtlasRegion> shuzi;

    private Stage stage;
    SpriteBatch batch;
    InputMultiplexer inputMul;
    //角色的animactor
    AnimActor Actordaji;
    /**
     * Seconds since the current particle burst started; it only grows while lizistate is 1.
     */
    private float deltaSum;
    /**
     * Working copies of the panel choices: the btn_hz handler loads them from MainGame, and hzsel
     * writes all three back after each pick.
     */
    private int hzy_index = 0, xhzy_index = 0,hzdan_index = 0;

    /**
     * Dirty flag for costume changes. It starts true so the first render applies the saved
     * choices, each pick sets it again, and huanzhuangUpdate clears it.
     */
    private boolean hz_state = true;

    /**
     * The game is cast to MainGame once here for the sound helpers; a game of another type throws
     * ClassCastException at construction.
     */
    public GameScreen(AbstractBaseGame game) {
        super(game);
        this.mainGame = (MainGame)game;
    }

    //按下时缩小再恢复，松开时无操作
    InputListener listen2 = new InputListener(){
        @Override
        public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
            mainGame.playSoundClick();
            SequenceAction actions = sequence(scaleTo(0.8f, 0.8f, 0.5f),scaleTo(1, 1, 0.5f));
            event.getTarget().addAction(actions);
            return true;
        }
        @Override
        public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
        }
    };

    /**
     * While lizistate is 1 this sums frame times, and once 0.5 s have passed it switches to 2. The
     * second block handles state 2 in the same call by letting the emitters finish their live
     * particles without spawning new ones, then parks in 3 until hzsel resets to 1. Example: at 60
     * fps, about 30 frames of roughly 0.0167 s reach 0.5 and emission ends on that frame.
     */
    void updateState(float delta) {
        if(lizistate == 1) {
            deltaSum += delta;
            if (deltaSum >= 0.5f) {
                lizistate = 2;
            }
        }
        if(lizistate == 2) {
            effect.allowCompletion();                   //结束粒子发射
            lizistate = 3;
        }
    }

    /**
     * Applies a pending costume change once per raise of hz_state, so the atlas lookups and actor
     * rebuild do not repeat every frame.
     */
    private void huanzhuangUpdate() {
        if(!hz_state) {
            return;
        }
        hz_state = false;
        // Indexes 0, 1 and 2 map to the hy, ly and fy region sets. Each case drops the old actor
        // and builds a new one with a looping idle animation and a one-shot laying animation. It
        // then recentres the actor on 540,960 and starts the idle loop. Any other index keeps the
        // current actor. An open panel is brought back to the top because the new actor is added
        // last and would otherwise draw over it.
        switch (MainGame.gethzyindex()) {
            case 0:
                stage.getRoot().removeActor(Actordaji);
                daji1 = Assets.instance.assetgetScreenSource.gametlas.findRegions("hy1");
                daji2 = Assets.instance.assetgetScreenSource.gametlas.findRegions("hy2");
                Actordaji = new AnimActor(new Animation(0.2f,daji1, Animation.PlayMode.LOOP),new Animation(0.2f,daji2, Animation.PlayMode.NORMAL));
                Actordaji.setSize(daji1.get(0).getRegionWidth(),daji1.get(0).getRegionHeight());
                Actordaji.setPosition(540f - Actordaji.getWidth()/2,960f - Actordaji.getHeight()/2);
                stage.addActor(Actordaji);

                Actordaji.playAnim(AnimActor.ANIM_STATE.ANIM1,AnimActor.ANIM_MODE.PLAY_LOOP);
                if(grouphz.isVisible())
                    grouphz.toFront();
                break;
            case 1:
                stage.getRoot().removeActor(Actordaji);
                daji1 = Assets.instance.assetgetScreenSource.gametlas.findRegions("ly1");
                daji2 = Assets.instance.assetgetScreenSource.gametlas.findRegions("ly2");
                Actordaji = new AnimActor(new Animation(0.2f,daji1, Animation.PlayMode.LOOP),new Animation(0.2f,daji2, Animation.PlayMode.NORMAL));
                Actordaji.setSize(daji1.get(0).getRegionWidth(),daji1.get(0).getRegionHeight());
                Actordaji.setPosition(540f - Actordaji.getWidth()/2,960f - Actordaji.getHeight()/2);
                stage.addActor(Actordaji);

                Actordaji.playAnim(AnimActor.ANIM_STATE.ANIM1,AnimActor.ANIM_MODE.PLAY_LOOP);
                if(grouphz.isVisible())
                    grouphz.toFront();
                break;
            case 2:
                stage.getRoot().removeActor(Actordaji);
                daji1 = Assets.instance.assetgetScreenSource.gametlas.findRegions("fy1");
                daji2 = Assets.instance.assetgetScreenSource.gametlas.findRegions("fy2");
                Actordaji = new AnimActor(new Animation(0.2f,daji1, Animation.PlayMode.LOOP),new Animation(0.2f,daji2, Animation.PlayMode.NORMAL));
                Actordaji.setSize(daji1.get(0).getRegionWidth(),daji1.get(0).getRegionHeight());
                Actordaji.setPosition(540f - Actordaji.getWidth()/2,960f - Actordaji.getHeight()/2);
                stage.addActor(Actordaji);

                Actordaji.playAnim(AnimActor.ANIM_STATE.ANIM1,AnimActor.ANIM_MODE.PLAY_LOOP);
                if(grouphz.isVisible())
                    grouphz.toFront();
                break;
            default:
                break;
        }
        // Only the field changes here; chicks already walking keep the frame arrays they were
        // built with.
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
            default:
                break;
        }
        // The egg mapping does not follow name order: index 1 loads dan2 and index 2 loads dan1.
        // XiaDan repeats the same mapping.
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
            default:
                break;
        }
    }

    @Override
    public void render(float delta) {
        // Costume and particle state are updated before the stage acts, so a rebuilt character is
        // drawn in the same frame.
        huanzhuangUpdate();
        updateState(delta);

        Gdx.gl.glClearColor(0.75f, 1f, 0.98f, 1 );
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The no-argument act reads its frame time from Gdx.graphics rather than using the delta
        // passed to render.
        stage.act();
        stage.draw();

        effect.setPosition(lizhiPosition_X,lizhiPosition_Y);

        // The effect is drawn after the stage with a separate batch, so particles appear above
        // every actor, including the open panel.
        batch.begin();
        // Drawing stops once every emitter has finished, which is where updateState's
        // allowCompletion leads.
        if(!effect.isComplete())
            effect.draw(batch, delta);
        batch.end();
    }

    /**
     * Hatches an egg. Five rotations of 30, -60, 60, -60 and 30 degrees at 0.1 s each give a 0.5 s
     * wobble about the centre origin set in XiaDan, ending at the starting angle. Then the crack
     * sound plays and frame 1 is shown, and one second later the chick replaces the egg.
     */
    void jidanbroke(final MultiImgActor dan){

        dan.addAction(sequence(rotateBy(30f, 0.1f),rotateBy(-60f, 0.1f),rotateBy(60f, 0.1f),rotateBy(-60f, 0.1f),rotateBy(30f, 0.1f),
                run(new Runnable() {
                    @Override
                    public void run() {
                        Assets.instance.assetgetScreenSource.sBroke.play();
                        dan.play(1);
                    }
                }), delay(1f,run(new Runnable() {
            @Override
            public void run() {
                //破壳后出现的小角色动画，向左移出屏幕
                AnimActor xAnim = new AnimActor(new Animation(0.2f,zenverex1, Animation.PlayMode.LOOP));

                xAnim.setSize(zenverex1.get(0).getRegionWidth(),zenverex1.get(0).getRegionHeight());
                // The chick takes the egg's lower-left corner. The egg is hidden, not removed, so
                // it stays in the stage.
                xAnim.setPosition(dan.getX(),dan.getY());
                dan.setVisible(false);
                stage.addActor(xAnim);
                // The character and, if open, the panel are raised again because the chick was
                // just added on top of them.
                Actordaji.toFront();
                if(grouphz.isVisible())
                    grouphz.toFront();

                xAnim.playAnim(AnimActor.ANIM_STATE.ANIM1,AnimActor.ANIM_MODE.PLAY_LOOP);
                // This distance moves the chick from its x to x = -width, so it ends fully past
                // the left edge. The duration is distance/540*4 s, a speed of 135 units per
                // second. Example: x 400 and width 140 give 540 units in 4 s.
                float moveBy = xAnim.getX()+xAnim.getWidth();

                xAnim.addAction(moveBy(-moveBy,0,moveBy/540f*4));

                Assets.instance.assetgetScreenSource.sxiaoya.play();
            }
        }
        ))));
        
    }

    /**
     * Lays one egg at a stage point. A moveBy with no duration completes on its first act, and
     * parallel runs all three parts together. In that frame the character jumps up by one egg
     * height, the egg is created centred on the point, and the laying animation starts.
     */
    private void XiaDan(float pointX,float pointY) {
        Actordaji.addAction(parallel(moveBy(0,dan.get(0).getRegionHeight()),run(new Runnable() {
                        @Override
                        public void run() {
                            // A random int whose absolute value is a multiple of ten picks the
                            // dan3 frames, about one tap in ten. Otherwise the saved egg style is
                            // reloaded, so the special frames last only for this egg.
                            int d = Math.abs(MathUtils.random.nextInt());
                            if (d%10 == 0) {
                                //十分之一的概率下特殊蛋
                                dan = Assets.instance.assetgetScreenSource.gametlas.findRegions("dan3");
                            } else {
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
                                    default:
                                        break;
                                }
                            }
                            final MultiImgActor jidan = new MultiImgActor(dan);
                            jidan.setSize(dan.get(0).getRegionWidth(),dan.get(0).getRegionHeight());
                            // The centre origin lets jidanbroke's rotations spin the egg in place.
                            jidan.setOrigin(jidan.getWidth()/2,jidan.getHeight()/2);
                            jidan.setPosition(pointX - jidan.getWidth()/2,pointY - jidan.getHeight()/2);
                            // Frame 0 is shown while the egg waits; jidanbroke switches to frame 1
                            // when it cracks.
                            jidan.play(0);
                            stage.addActor(jidan);
                            // Keeps the character drawn over the newly added egg.
                            Actordaji.toFront();
                            //4秒后蛋开始摇晃并破壳
                            jidan.addAction(delay(4f,Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    jidanbroke(jidan);
                                }
                            })));
                        }
                    }),run(new Runnable() {
                        @Override
                        public void run() {
                            Assets.instance.assetgetScreenSource.sDown.play();
                            // When the one-shot laying animation ends, the callback shifts the
                            // character right by half its width and down by half an egg height,
                            // plays sdaya and returns to the idle loop. Example: width 200 and egg
                            // height 120 shift it 100 right and 60 down from the raised spot.
                            Actordaji.playAnim(AnimActor.ANIM_STATE.ANIM2, AnimActor.ANIM_MODE.PLAY_ONCE, new AnimCallBack() {
                                @Override
                                public void animCallBack() {
                                    Actordaji.moveBy(Actordaji.getWidth()/2,-dan.get(0).getRegionHeight()/2);
                                    mainGame.playSound(Assets.instance.assetgetScreenSource.sdaya);
                                    Actordaji.playAnim(AnimActor.ANIM_STATE.ANIM1,AnimActor.ANIM_MODE.PLAY_LOOP);
                                }
                            });
                        }
                    })
            ));
    }

    //蛋数加一，并按位显示
    private void showDanNum() {
        // Digits come from the count modulo 1000, so only the last three decimal digits are shown.
        // Each digit actor is created the first time its digit is nonzero. Counting up by one from
        // zero guarantees the units actor exists from 1 and the tens actor from 10, before any
        // branch uses them while their own digit is zero. Actors are laid out left to right, 5
        // units apart, starting 5 units right of the egg icon. The layout uses unscaled widths,
        // although each actor is drawn at 0.8 scale.
        int digit;

        ++JiDan_Number;

        int baiwei = (JiDan_Number%1000)/100;
        int shiwei = (JiDan_Number%100)/10;
        int gewei = JiDan_Number%10;

        //百位
        if (baiwei != 0) {
            if (Mul_baiwei == null) {
                Mul_baiwei = new MultiImgActor(shuzi);
                Mul_baiwei.setScale(0.8f);
                Mul_baiwei.setSize(shuzi.get(0).getRegionWidth(), shuzi.get(0).getRegionHeight());
                Mul_baiwei.setPosition(img_jidan.getX() + img_jidan.getWidth() + 5, img_jidan.getY());
                stage.addActor(Mul_baiwei);
            }

            // The loop plays frame baiwei exactly once, the same as play(baiwei) for values 1 to
            // 9.
            for(digit = 1; digit < 10; digit++) {
                if(baiwei == digit) {
                    Mul_baiwei.play(digit);
                }
            }
        }

        //十位
        if (shiwei != 0) {
            if (Mul_shiwei == null) {
                Mul_shiwei = new MultiImgActor(shuzi);
                Mul_shiwei.setScale(0.8f);
                Mul_shiwei.setSize(shuzi.get(0).getRegionWidth(), shuzi.get(0).getRegionHeight());
                stage.addActor(Mul_shiwei);
            }

            // The tens digit sits right after the hundreds actor when a hundreds digit shows,
            // otherwise directly after the icon.
            if(baiwei != 0)
                Mul_shiwei.setPosition(Mul_baiwei.getX() + Mul_baiwei.getWidth() + 5, img_jidan.getY());
            else
                Mul_shiwei.setPosition(img_jidan.getX() + img_jidan.getWidth() + 5, img_jidan.getY());

            for(digit = 1; digit < 10; digit++) {
                if(shiwei == digit) {
                    Mul_shiwei.play(digit);
                }
            }
        } else {
            // A zero tens digit shows only between a nonzero hundreds digit and the units; for 105
            // the actors read 1, 0, 5.
            if(baiwei != 0) {
                Mul_shiwei.setPosition(Mul_baiwei.getX() + Mul_baiwei.getWidth() + 5, img_jidan.getY());
                Mul_shiwei.play(0);
            }
        }

        //个位
        if (gewei != 0) {
            if (Mul_gewei == null) {
                Mul_gewei = new MultiImgActor(shuzi);
                Mul_gewei.setScale(0.8f);
                Mul_gewei.setSize(shuzi.get(0).getRegionWidth(), shuzi.get(0).getRegionHeight());
                stage.addActor(Mul_gewei);
            }

            // Example: at 7 the units actor sits next to the icon, and at 27 it moves to the right
            // of the tens actor.
            if(shiwei == 0 && baiwei == 0)
                Mul_gewei.setPosition(img_jidan.getX() + img_jidan.getWidth() + 5, img_jidan.getY());
            else
                Mul_gewei.setPosition(Mul_shiwei.getX() + Mul_shiwei.getWidth() + 5, img_jidan.getY());

            for(digit = 1; digit < 10; digit++) {
                if(gewei == digit) {
                    Mul_gewei.play(digit);
                }
            }
        } else {
            // A zero units digit shows only after a higher digit, as in 20 or 300. Below 10 there
            // is no zero case, since the count reaches 1 on the first egg.
            if(shiwei != 0 || baiwei != 0) {
                Mul_gewei.setPosition(Mul_shiwei.getX() + Mul_shiwei.getWidth() + 5, img_jidan.getY());
                Mul_gewei.play(0);
            }
        }
    }

    /**
     * Builds every actor of the screen from Assets and lays it out in stage units. It only fills
     * grouphz with the panel's children; show adds the top-level actors to the stage afterwards.
     */
    public void getAssertManagerResoure() {
        game_bg = new Image(Assets.instance.assetgetScreenSource.game_bg);
        game_bg.setPosition(0, 0);
        img_back = new Image(Assets.instance.assetgetScreenSource.img_back);
        // img_back and btn_hz share the top-right corner, 8 units in from both edges.
        img_back.setPosition(MainGame.WIDTH - img_back.getWidth() - 8, MainGame.HEIGHT - img_back.getHeight() - 8);
        shuzi_bg = new Image(Assets.instance.assetgetScreenSource.shuzi_bg);
        shuzi_bg.setPosition(8, MainGame.HEIGHT - shuzi_bg.getHeight() - 8);
        img_back.setVisible(false);
        img_jidan = new Image(Assets.instance.assetgetScreenSource.img_yadan);
        //图标放在数字背景左侧，垂直居中
        img_jidan.setPosition(shuzi_bg.getX() + 5, shuzi_bg.getY() + shuzi_bg.getHeight()/2 - img_jidan.getHeight()/2);

        //默认素材
        daji1 = Assets.instance.assetgetScreenSource.gametlas.findRegions("hy1");
        daji2 = Assets.instance.assetgetScreenSource.gametlas.findRegions("hy2");
        dan = Assets.instance.assetgetScreenSource.gametlas.findRegions("dan");
        zenverex1 = Assets.instance.assetgetScreenSource.gametlas.findRegions("xhy");
        // Digit frames come from the zhuzi regions.
        shuzi = Assets.instance.assetgetScreenSource.gametlas.findRegions("zhuzi");
        // The starting character uses hy, matching index 0 in huanzhuangUpdate. The first render
        // replaces it anyway, since hz_state starts true.
        Actordaji = new AnimActor(new Animation(0.2f,daji1, Animation.PlayMode.LOOP),new Animation(0.2f,daji2, Animation.PlayMode.NORMAL));
        Actordaji.setSize(daji1.get(0).getRegionWidth(),daji1.get(0).getRegionHeight());
        Actordaji.setPosition(540f - Actordaji.getWidth()/2,960f - Actordaji.getHeight()/2);

        btn_hz = new Image(Assets.instance.assetgetScreenSource.btn_hz);
        btn_hz.setPosition(MainGame.WIDTH - btn_hz.getWidth() - 8, MainGame.HEIGHT - btn_hz.getHeight() - 8);
        hz_bg = new Image(Assets.instance.assetgetScreenSource.hz_bg);
        // The panel background is centred on 540,960, the same centre the character uses.
        hz_bg.setPosition(540f - hz_bg.getWidth()/2, 960f - hz_bg.getHeight()/2);

        hz_close = new Image(Assets.instance.assetgetScreenSource.hz_close);
        hz_close.setPosition(hz_bg.getX(),hz_bg.getY()+hz_bg.getHeight()-hz_close.getHeight());

        //换装动画图标
        hzy = new MultiImgActor(Assets.instance.assetgetScreenSource.hzy);
        // The three previews form a row in the upper third of the panel, each 30 units right of
        // the one before. The chick preview is vertically centred on the character preview, and
        // the egg preview on the chick preview.
        hzy.setPosition(hz_bg.getX()+30,hz_bg.getY()+hz_bg.getHeight()*2/3);
        hzy.setOrigin(hzy.getWidth()/2,hzy.getHeight()/2);
        hzy.setScale(0.6f);

        xhzy = new MultiImgActor(Assets.instance.assetgetScreenSource.xhzy);
        xhzy.setPosition(hzy.getX()+hzy.getWidth()+30,hzy.getY()+hzy.getHeight()/2 - xhzy.getHeight()/2);

        hzdan = new MultiImgActor(Assets.instance.assetgetScreenSource.hzdan);
        hzdan.setPosition(xhzy.getX()+xhzy.getWidth()+30,xhzy.getY()+xhzy.getHeight()/2 - hzdan.getHeight()/2);

        hy = new Image(Assets.instance.assetgetScreenSource.hy);
        // The character choices form a row 40 units above the panel's middle: left, centre and
        // right. Each row below, chicks then eggs, sits 1.5 of its own height lower than the row
        // above and keeps the same x.
        hy.setPosition(hz_bg.getX() + hy.getWidth()/2, hz_bg.getY() + hz_bg.getHeight()/2 + 40);
        ly = new Image(Assets.instance.assetgetScreenSource.ly);
        ly.setPosition(hz_bg.getX() + hz_bg.getWidth()/2 - ly.getWidth()/2, hz_bg.getY() + hz_bg.getHeight()/2 + 40);
        fy = new Image(Assets.instance.assetgetScreenSource.fy);
        fy.setPosition(hz_bg.getX() + hz_bg.getWidth() - fy.getWidth() - fy.getWidth()/2, hz_bg.getY() + hz_bg.getHeight()/2 + 40);
        xhy = new Image(Assets.instance.assetgetScreenSource.xhy);
        xhy.setPosition(hy.getX(), hy.getY() - xhy.getHeight() - xhy.getHeight()/2);
        xly = new Image(Assets.instance.assetgetScreenSource.xly);
        xly.setPosition(ly.getX(), ly.getY() - xly.getHeight() - xly.getHeight()/2);
        xfy = new Image(Assets.instance.assetgetScreenSource.xfy);
        xfy.setPosition(fy.getX(), fy.getY() - xfy.getHeight() - xfy.getHeight()/2);
        hyd = new Image(Assets.instance.assetgetScreenSource.hyd);
        hyd.setPosition(xhy.getX(), xhy.getY() - hyd.getHeight() - hyd.getHeight()/2);
        lyd = new Image(Assets.instance.assetgetScreenSource.lyd);
        lyd.setPosition(xly.getX(), xly.getY() - lyd.getHeight() - lyd.getHeight()/2);
        fyd = new Image(Assets.instance.assetgetScreenSource.fyd);
        fyd.setPosition(xfy.getX(), xfy.getY() - fyd.getHeight() - fyd.getHeight()/2);

        // Children draw in insertion order, so the background goes first and the previews last.
        grouphz = new Group();
        grouphz.addActor(hz_bg);
        grouphz.addActor(hz_close);

        grouphz.addActor(hy);
        grouphz.addActor(ly);
        grouphz.addActor(fy);
        grouphz.addActor(xhy);
        grouphz.addActor(xly);
        grouphz.addActor(xfy);
        grouphz.addActor(hyd);
        grouphz.addActor(lyd);
        grouphz.addActor(fyd);
        grouphz.addActor(hzy);
        grouphz.addActor(xhzy);
        grouphz.addActor(hzdan);

        //动画的播放
        hzy.play(0);
        // All previews start on frame 0; the btn_hz handler switches them to the saved choices
        // when the panel opens.
        xhzy.play(0);
        hzdan.play(0);
    }

    @Override
    public void show() {
        // The burst timer restarts from zero each time the screen is shown.
        deltaSum = 0;

        batch = new SpriteBatch();
        effect = new ParticleEffect();
        // The effect definition and its images are read from the star folder of the internal
        // assets.
        effect.load(Gdx.files.internal("star/star6.p"), Gdx.files.internal("star/"));
        getAssertManagerResoure();
        // The StretchViewport fixes stage units at MainGame.WIDTH by MainGame.HEIGHT and stretches
        // the picture to the screen; touchDown repeats that mapping by hand.
        stage = new Stage(new StretchViewport(MainGame.WIDTH,MainGame.HEIGHT));
        // Add order sets draw order: the background comes first, and the hidden panel stays under
        // the character until something brings it to the front.
        stage.addActor(game_bg);
        stage.addActor(img_back);
        stage.addActor(shuzi_bg);
        stage.addActor(img_jidan);
        stage.addActor(btn_hz);
        stage.addActor(grouphz);
        stage.addActor(Actordaji);
        Actordaji.playAnim(AnimActor.ANIM_STATE.ANIM1,AnimActor.ANIM_MODE.PLAY_LOOP);

        //监听设置
        img_back.addListener(listen);
        btn_hz.addListener(listen);
        hz_close.addListener(listen);
        hy.addListener(hzsel);
        ly.addListener(hzsel);
        fy.addListener(hzsel);
        xhy.addListener(hzsel);
        xly.addListener(hzsel);
        xfy.addListener(hzsel);
        hyd.addListener(hzsel);
        lyd.addListener(hzsel);
        fyd.addListener(hzsel);
        // The panel starts hidden, which lets taps lay eggs, since touchDown checks its
        // visibility.
        grouphz.setVisible(false);
        // The multiplexer's own touchDown runs before the stage sees the touch, so egg laying
        // happens here rather than through actor listeners.
        inputMul = new InputMultiplexer(stage){
            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {

                // Screen x maps to stage x as screenX * WIDTH / screen width; the division is
                // repeated inside each test. Example: on a screen half as wide as WIDTH, screenX
                // 100 becomes 200.
                float realx = screenX*MainGame.WIDTH;
                if ((realx / (Gdx.graphics.getWidth()) > img_back.getX()) &&
                        realx / (Gdx.graphics.getWidth()) < (img_back.getX() + img_back.getWidth())) {
                    float real_y = screenY * MainGame.HEIGHT;
                    // Y is flipped because screen y grows downward while stage y grows upward:
                    // stage y = HEIGHT - screenY * HEIGHT / screen height.
                    if (MainGame.HEIGHT - real_y / (Gdx.graphics.getHeight()) > img_back.getY() &&
                            MainGame.HEIGHT - real_y / (Gdx.graphics.getHeight()) <
                                    (img_back.getY() + img_back.getHeight())) {
                        // A touch inside the back button's bounds goes only to the stage and lays
                        // no egg.
                        return super.touchDown(screenX, screenY, pointer, button);
                    }
                }

                // Only the first finger lays eggs; other pointers still reach the stage.
                if (pointer == 0) {
                    Position_X = realx / (Gdx.graphics.getWidth());
                    Position_Y = (Gdx.graphics.getHeight() - screenY) * MainGame.HEIGHT / (Gdx.graphics.getHeight());
                    // Taps above stage y 1680, and any tap while the panel is open, lay no egg.
                    if (Position_Y <= 1680&&!grouphz.isVisible()) {
                        // The character is centred on the tap before XiaDan raises it by an egg
                        // height. showDanNum counts the egg at tap time, before the egg appears on
                        // the next act.
                        Actordaji.setPosition(Position_X - Actordaji.getWidth()/2, Position_Y - Actordaji.getHeight()/2);
                        XiaDan(Position_X,Position_Y);
                        showDanNum();
                    }
                }
                // Even after laying an egg, the touch is passed on, so buttons under the tap still
                // receive it.
                return super.touchDown(screenX, screenY, pointer, button);
            }

            @Override
            public boolean touchUp(int screenX, int screenY, int pointer, int button) {
                return super.touchUp(screenX, screenY, pointer, button);
            }

            @Override
            public boolean keyDown(int keycode) {
                return super.keyDown(keycode);
            }

            @Override
            public boolean keyUp(int keycode) {
                // On release, the back key switches to a new MainScreen with transition 3; the key
                // event is still passed to the stage.
                if(Input.Keys.BACK == keycode){
                    game.setScreen(new MainScreen(game), MyTransition.getScreenTransition(3));
                }
                return super.keyUp(keycode);
            }
        };
    }

    //释放资源
    @Override
    public void dispose() {
        // stage is set only in show, so the null check skips disposal when the screen was never
        // shown; batch and effect are created in that same call.
        if (stage != null) {
            stage.dispose();
            batch.dispose();
            effect.dispose();
        }
    }

    //换装选项：切换预览、保存所选序号并播放粒子特效
    InputListener hzsel = new InputListener(){
        // Returning true is what makes the stage call touchUp for this touch, and touchUp then
        // fires on release even if the finger has moved off the item.
        @Override
        public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
            mainGame.playSoundClick();
            SequenceAction actions = sequence(scaleTo(1.1f, 1.1f, 0.5f),scaleTo(1, 1, 0.5f));
            event.getTarget().addAction(actions);
            return true;
        }
        @Override
        public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
            // Each item sets its preview frame, aims the particles at that preview's centre in
            // stage units and records its index. A target not in this chain leaves the indices
            // unchanged.
            if (event.getTarget() == hy) {
                hzy.play(0);
                lizhiPosition_X = hzy.getX() + hzy.getWidth() / 2;
                lizhiPosition_Y = hzy.getY() + hzy.getHeight() / 2;
                hzy_index = 0;
            } else if (event.getTarget() == ly) {
                hzy.play(1);
                lizhiPosition_X = hzy.getX() + hzy.getWidth() / 2;
                lizhiPosition_Y = hzy.getY() + hzy.getHeight() / 2;
                hzy_index = 1;
            } else if (event.getTarget() == fy) {
                hzy.play(2);
                lizhiPosition_X = hzy.getX() + hzy.getWidth() / 2;
                lizhiPosition_Y = hzy.getY() + hzy.getHeight() / 2;
                hzy_index = 2;
            } else if (event.getTarget() == xhy) {
                xhzy.play(0);
                lizhiPosition_X = xhzy.getX() + xhzy.getWidth() / 2;
                lizhiPosition_Y = xhzy.getY() + xhzy.getHeight() / 2;
                xhzy_index = 0;
            } else if (event.getTarget() == xly) {
                xhzy.play(1);
                lizhiPosition_X = xhzy.getX() + xhzy.getWidth() / 2;
                lizhiPosition_Y = xhzy.getY() + xhzy.getHeight() / 2;
                xhzy_index = 1;
            } else if (event.getTarget() == xfy) {
                xhzy.play(2);
                lizhiPosition_X = xhzy.getX() + xhzy.getWidth() / 2;
                lizhiPosition_Y = xhzy.getY() + xhzy.getHeight() / 2;
                xhzy_index = 2;
            } else if (event.getTarget() == hyd) {
                hzdan.play(0);
                lizhiPosition_X = hzdan.getX() + hzdan.getWidth() / 2;
                lizhiPosition_Y = hzdan.getY() + hzdan.getHeight() / 2;
                hzdan_index = 0;
            } else if (event.getTarget() == lyd) {
                hzdan.play(1);
                lizhiPosition_X = hzdan.getX() + hzdan.getWidth() / 2;
                lizhiPosition_Y = hzdan.getY() + hzdan.getHeight() / 2;
                hzdan_index = 1;
            } else if (event.getTarget() == fyd) {
                hzdan.play(2);
                lizhiPosition_X = hzdan.getX() + hzdan.getWidth() / 2;
                lizhiPosition_Y = hzdan.getY() + hzdan.getHeight() / 2;
                hzdan_index = 2;
            }
            // All three indices are written back on every pick, so the two untouched choices keep
            // the values loaded when the panel opened.
            MainGame.sethzyindex(hzy_index);
            MainGame.setxhzyindex(xhzy_index);
            MainGame.sethzdanindex(hzdan_index);
            //选择之后的效果音
            mainGame.playSound(Assets.instance.assetgetScreenSource.sgetstar);
            //舞台坐标换算为屏幕坐标
            lizhiPosition_X = lizhiPosition_X*Gdx.graphics.getWidth() / MainGame.WIDTH;
            // Example: with a stage HEIGHT twice the screen height, stage y 800 becomes 400
            // pixels.
            lizhiPosition_Y = lizhiPosition_Y*Gdx.graphics.getHeight() / MainGame.HEIGHT;
            // A burst still running is not restarted; it keeps playing and only its position jumps
            // to the new preview.
            if(effect.isComplete()) {
                effect.reset();//播放特效
                lizistate = 1;
                deltaSum = 0;
            }
            // Raising the flag makes the next render rebuild the character and reload the chick
            // and egg regions.
            hz_state = true;
        }
    };

    //返回、打开换装、关闭换装按键
    InputListener listen = new InputListener(){
        // The button grows to 1.1 and returns to 1 over 1 s in total, and returning true routes
        // the release to touchUp below.
        @Override
        public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
            mainGame.playSoundClick();
            SequenceAction actions = sequence(scaleTo(1.1f, 1.1f, 0.5f),scaleTo(1, 1, 0.5f));
            event.getTarget().addAction(actions);
            return true;
        }
        @Override
        public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
            if (event.getTarget() == img_back){
                game.setScreen(new MainScreen(game), MyTransition.getScreenTransition(3));
            }else if (event.getTarget() == btn_hz){
                // On opening, the choices start from the saved ones, the previews show them, and
                // the panel is raised above eggs and chicks.
                grouphz.setVisible(true);
                hzy_index = MainGame.gethzyindex();
                xhzy_index = MainGame.getxhzyindex();
                hzdan_index = MainGame.gethzdanindex();
                hzy.play(MainGame.gethzyindex());
                xhzy.play(MainGame.getxhzyindex());
                hzdan.play(MainGame.gethzdanindex());
                grouphz.toFront();
            }else if (event.getTarget() == hz_close){
                // Closing only hides the panel; picks are already saved and applied as they are
                // made, so nothing else needs undoing.
                grouphz.setVisible(false);
            }
        }
    };

    @Override
    public void pause() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void resize(int width, int height) {

    }

    //返回处理输入事件的InputProcessor
    @Override
    public InputProcessor getInputProcessor() {
        // Returns null until show has run, since inputMul is created there.
        return inputMul;
    }

}
