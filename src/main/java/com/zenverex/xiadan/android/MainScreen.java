/*
 * Builds the main menu on a scene2d stage: a background, two buttons that open the two game
 * screens, a looping animated actor, an optional "more app" popup with a 3x3 grid of tiles, and
 * user-agreement, privacy and feedback buttons. show() must run first, since it calls
 * getAssertManagerResoure() to create every image and then creates the stage and inputMul.
 * render() then only clears the screen and steps and draws the stage. Taps reach two shared
 * listeners, which pick an action by comparing the event target with the image fields, and the
 * Android back key is forwarded to game.backCallback.
 */
package com.zenverex.xiadan.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.zenverex.xiadan.android.Actor.AnimActor;
import com.zenverex.xiadan.android.common.AbstractBaseGame;
import com.zenverex.xiadan.android.common.AbstractBaseScreen;
import com.zenverex.xiadan.android.common.Assets;
import com.zenverex.xiadan.android.common.MyTransition;

public class MainScreen extends AbstractBaseScreen {
    private Stage stage;
    private AnimActor yazi;
    private Image img_menu1,img_menu2,main_bg;
    Image more_app,more_bg,more_close,moreapp1,moreapp2,moreapp3,moreapp4,moreapp5,moreapp6,moreapp7,moreapp8,moreapp9;
    /**
     * Overlay holding the popup background, its close button and the nine tiles; its visibility is
     * toggled by more_app and more_close.
     */
    Group moreappGroup;
    Image useragreement, privacy, feedback;

    private MainGame mainGame;

    public MainScreen(AbstractBaseGame game) {
        super(game);
        // The game passed in must be a MainGame, or this cast throws ClassCastException.
        mainGame =(MainGame)game;
    }
    /**
     * Shared listener for the two game buttons, more_app, more_close and the nine tiles.
     */
    InputListener listen = new InputListener() {

        @Override
        public boolean touchDown(InputEvent event, float x,
                                 float y, int pointer, int button) {

            mainGame.playSoundClick();
            // Pulses the touched actor up to 1.1x over 0.5 s and back over 0.5 s, about its
            // origin; the tiles get no origin, so they grow from their lower-left corner.
            SequenceAction act = Actions.sequence(Actions.scaleTo(
                    1.1f, 1.1f, 0.5f),Actions.scaleTo(
                    1f, 1f, 0.5f));


            event.getTarget().addAction(act);

            // Returning true makes scene2d deliver the matching touchUp to this listener, which is
            // where the real action runs.
            return true;
        }
        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer,
                            int button) {
            // touchUp goes to the actor that took the touchDown, even if the finger is lifted
            // elsewhere, so the branch depends only on which image was pressed.
            if(event.getTarget() == img_menu1)
            {
                // The banner is shown on the way into a game; show() hides it again when the menu
                // comes back.
                if(mainGame.IsShowBannerAD){
                    getGame().adlisten.showBannerAD(true);
                }
                game.setScreen(new GameScreen(game), MyTransition.getScreenTransition(3));
                MainGame.setEntryIndex(2);
            }else if(event.getTarget() == img_menu2){
                if(mainGame.IsShowBannerAD){
                    getGame().adlisten.showBannerAD(true);
                }
                game.setScreen(new GameScreenEx(game), MyTransition.getScreenTransition(3));
                MainGame.setEntryIndex(2);
            }else if(event.getTarget() == more_app){
                moreappGroup.setVisible(true);
            }else if(event.getTarget() == more_close){
                moreappGroup.setVisible(false);
            }else if(event.getTarget() == moreapp1){
                // Each tile passes its number minus one, so moreapp1 sends 0 and moreapp9 sends 8.
                mainGame.backCallback.sendMoreGameHander(0);
            }else if(event.getTarget() == moreapp2){
                mainGame.backCallback.sendMoreGameHander(1);
            }else if(event.getTarget() == moreapp3){
                mainGame.backCallback.sendMoreGameHander(2);
            }else if(event.getTarget() == moreapp4){
                mainGame.backCallback.sendMoreGameHander(3);
            }else if(event.getTarget() == moreapp5){
                mainGame.backCallback.sendMoreGameHander(4);
            }else if(event.getTarget() == moreapp6){
                mainGame.backCallback.sendMoreGameHander(5);
            }else if(event.getTarget() == moreapp7){
                mainGame.backCallback.sendMoreGameHander(6);
            }else if(event.getTarget() == moreapp8){
                mainGame.backCallback.sendMoreGameHander(7);
            }else if(event.getTarget() == moreapp9){
                mainGame.backCallback.sendMoreGameHander(8);
            }
        }
    };

    /**
     * Listener for the agreement, privacy and feedback buttons; it shrinks to 0.8x and back, and
     * these images have no origin set, so they shrink toward their lower-left corner.
     */
    InputListener listen2 = new InputListener() {

        @Override
        public boolean touchDown(InputEvent event, float x,
                                 float y, int pointer, int button) {
            mainGame.playSoundClick();
            SequenceAction act = Actions.sequence(Actions.scaleTo(
                    0.8f, 0.8f, 0.5f),Actions.scaleTo(
                    1f, 1f, 0.5f));
            event.getTarget().addAction(act);
            return true;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer,
                            int button) {
            if (event.getTarget() == useragreement) {
                game.backCallback.useragreement();
            } else if (event.getTarget() == privacy) {
                game.backCallback.privacy();
            } else if (event.getTarget() == feedback) {
                game.backCallback.feedback();
            }
        }
    };

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.75f, 1.0f, 0.98f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // act() with no argument uses the frame delta as libGDX caps it, at most 1/30 s, so
        // actions don't jump after a stall.
        stage.act();
        stage.draw();
    }
    /**
     * Creates all images and lays them out in world units, using x = 540 as the horizontal centre
     * rather than MainGame.WIDTH / 2.
     */
    public void getAssertManagerResoure() {

        main_bg =new Image(Assets.instance.assetgetScreenSource.mainmenu_bg);
        main_bg.setPosition(0,0);
        img_menu1 = new Image(Assets.instance.assetgetScreenSource.game1);
        // Top edge sits at y = 1280; the origin at the centre makes the pulse scale about the
        // middle.
        img_menu1.setPosition(540-img_menu1.getWidth()/2,1280-img_menu1.getHeight());
        img_menu1.setOrigin(img_menu1.getWidth() / 2, img_menu1.getHeight() / 2);
        img_menu2 = new Image(Assets.instance.assetgetScreenSource.game2);
        // Top edge ends up at HEIGHT - 900, because HEIGHT - 960 - h + 60 leaves the bottom at
        // HEIGHT - 900 - h.
        img_menu2.setPosition(540-img_menu2.getWidth()/2,MainGame.HEIGHT-960-img_menu2.getHeight()+60);
        img_menu2.setOrigin(img_menu2.getWidth() / 2, img_menu2.getHeight() / 2);
        yazi = new AnimActor(new Animation(0.2f,Assets.instance.assetgetScreenSource.gametlas.findRegions("hy1"), Animation.PlayMode.LOOP));
        // The actor takes the size of the first "hy1" frame, since AnimActor isn't sized from its
        // animation here.
        yazi.setSize(Assets.instance.assetgetScreenSource.gametlas.findRegions("hy1").get(0).getRegionWidth(),
                Assets.instance.assetgetScreenSource.gametlas.findRegions("hy1").get(0).getRegionHeight());
        yazi.setPosition(540-yazi.getWidth()/2,384);

        more_app = new Image(Assets.instance.assetgetScreenSource.more_app);
        more_app.setPosition(30,1900-more_app.getHeight());
        more_bg = new Image(Assets.instance.assetgetScreenSource.more_bg);
        more_bg.setPosition(0,0);
        more_close = new Image(Assets.instance.assetgetScreenSource.more_close);
        // Puts the close button 8 units from the right edge and 20 units below the top of more_bg.
        more_close.setPosition(MainGame.WIDTH - more_close.getWidth()-8,more_bg.getHeight()-more_close.getHeight()-20);
        moreapp1 = new Image(Assets.instance.assetgetScreenSource.moreapp1);
        moreapp2 = new Image(Assets.instance.assetgetScreenSource.moreapp2);
        moreapp3 = new Image(Assets.instance.assetgetScreenSource.moreapp3);
        moreapp4 = new Image(Assets.instance.assetgetScreenSource.moreapp4);
        moreapp5 = new Image(Assets.instance.assetgetScreenSource.moreapp5);
        moreapp6 = new Image(Assets.instance.assetgetScreenSource.moreapp6);
        moreapp7 = new Image(Assets.instance.assetgetScreenSource.moreapp7);
        moreapp8 = new Image(Assets.instance.assetgetScreenSource.moreapp8);
        moreapp9 = new Image(Assets.instance.assetgetScreenSource.moreapp9);

        // Lays out a 3x3 grid around moreapp2, centred at (540, 960) with 30-unit gaps, and builds
        // the lower rows downward. For 200x200 tiles, moreapp2 is at (440, 860), moreapp1 at x =
        // 210, moreapp3 at x = 670 and moreapp5 at y = 630.
        moreapp2.setPosition(540-moreapp2.getWidth()/2,960-moreapp2.getHeight()/2);
        moreapp1.setPosition(moreapp2.getX()-moreapp1.getWidth()-30,moreapp2.getY());
        moreapp3.setPosition(moreapp2.getX()+moreapp2.getWidth()+30,moreapp2.getY());
        moreapp4.setPosition(moreapp1.getX(),moreapp1.getY()-moreapp4.getHeight()-30);
        moreapp5.setPosition(moreapp2.getX(),moreapp2.getY()-moreapp5.getHeight()-30);
        moreapp6.setPosition(moreapp3.getX(),moreapp3.getY()-moreapp6.getHeight()-30);
        moreapp7.setPosition(moreapp4.getX(),moreapp4.getY()-moreapp7.getHeight()-30);
        moreapp8.setPosition(moreapp5.getX(),moreapp5.getY()-moreapp8.getHeight()-30);
        moreapp9.setPosition(moreapp6.getX(),moreapp6.getY()-moreapp9.getHeight()-30);

        moreappGroup = new Group();
        // more_bg is added first so it draws beneath the close button and tiles, since a group
        // draws its children in insertion order.
        moreappGroup.addActor(more_bg);
        moreappGroup.addActor(more_close);
        moreappGroup.addActor(moreapp1);
        moreappGroup.addActor(moreapp2);
        moreappGroup.addActor(moreapp3);
        moreappGroup.addActor(moreapp4);
        moreappGroup.addActor(moreapp5);
        moreappGroup.addActor(moreapp6);
        moreappGroup.addActor(moreapp7);
        moreappGroup.addActor(moreapp8);
        moreappGroup.addActor(moreapp9);

        useragreement = new Image(Assets.instance.assetgetScreenSource.useragreement);
        privacy = new Image(Assets.instance.assetgetScreenSource.privacy);
        // Enlarges both images by 1.5 times; for example, 100x40 becomes 150x60.
        useragreement.setSize(useragreement.getWidth() * 3 / 2, useragreement.getHeight() * 3 / 2);
        privacy.setSize(privacy.getWidth() * 3 / 2, privacy.getHeight() * 3 / 2);
        // Places the two buttons side by side, 10 units either side of x = 540, with their tops 10
        // units below HEIGHT.
        useragreement.setPosition(540 - useragreement.getWidth()-10, MainGame.HEIGHT - useragreement.getHeight() - 10);
        privacy.setPosition(540+10, MainGame.HEIGHT - privacy.getHeight() - 10);

        feedback = new Image(Assets.instance.assetgetScreenSource.feedback);
        feedback.setPosition(20,20);
    }
    @Override
    public void show() {
        if(mainGame.IsShowBannerAD){
            getGame().adlisten.showBannerAD(false);
        }
        // Images and the stage are created anew on each show(), so listeners attached below always
        // go to fresh actors.
        getAssertManagerResoure();
        // StretchViewport maps the fixed WIDTH x HEIGHT world onto the whole screen without
        // letterboxing, so the layout above always fills it.
        stage =new Stage(new StretchViewport(MainGame.WIDTH,MainGame.HEIGHT));
        //添加到舞台
        stage.addActor(main_bg);
        // The order of addActor is the draw order, so main_bg, added first, stays behind
        // everything else.
        stage.addActor(img_menu1);
        stage.addActor(img_menu2);
        stage.addActor(yazi);
        yazi.playAnim(AnimActor.ANIM_STATE.ANIM1, AnimActor.ANIM_MODE.PLAY_LOOP);
        img_menu1.addListener(listen);
        img_menu2.addListener(listen);

        // Wraps the stage so key events can be seen first; BACK is forwarded on key up and then
        // still passed to the stage.
        inputMul =new InputMultiplexer(stage){
            @Override
            public boolean keyDown(int keycode) {
                return super.keyDown(keycode);
            }

            @Override
            public boolean keyUp(int keycode) {
                if (Input.Keys.BACK == keycode)
                {
                    game.backCallback.sendBackPressHander();
                }

                return super.keyUp(keycode);
            }
        };

        // When the flag is off, more_app and the popup never join the stage, so the listeners
        // added to them below never fire.
        if(mainGame.IsShowMoreGame){
            stage.addActor(more_app);
            stage.addActor(moreappGroup);
            // The popup starts hidden until more_app is tapped. Actors added later, such as the
            // agreement, privacy and feedback buttons, draw above it and stay tappable while it is
            // open.
            moreappGroup.setVisible(false);
        }
        more_app.setOrigin(more_app.getWidth() / 2, more_app.getHeight() / 2);
        // Each cycle waits 4 s, scales to 1.2x over 0.5 s, wobbles -30, +60, -60, +60, -30 degrees
        // (net 0) over 0.8 s, then scales back over 0.5 s, so one cycle lasts 5.8 s.
        more_app.addAction(Actions.forever(Actions.delay(4, Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.5f), Actions.rotateBy(-30, 0.1f),
                Actions.rotateBy(60, 0.2f), Actions.rotateBy(-60, 0.2f), Actions.rotateBy(60, 0.2f), Actions.rotateBy(-30, 0.1f), Actions.scaleTo(1f, 1f, 0.5f)))));
        more_app.addListener(listen);
        more_close.addListener(listen);
        moreapp1.addListener(listen);
        moreapp2.addListener(listen);
        moreapp3.addListener(listen);
        moreapp4.addListener(listen);
        moreapp5.addListener(listen);
        moreapp6.addListener(listen);
        moreapp7.addListener(listen);
        moreapp8.addListener(listen);
        moreapp9.addListener(listen);

        stage.addActor(useragreement);
        stage.addActor(privacy);
        useragreement.addListener(listen2);
        privacy.addListener(listen2);

        stage.addActor(feedback);
        feedback.addListener(listen2);
    }
    @Override
    public void resize(int width, int height) {

    }
    @Override
    public void hide() {

    }
    @Override
    public void pause() {

    }
    @Override
    public void dispose() {
        // stage is null if dispose() runs before show().
        if(stage != null){
            stage.dispose();
        }
    }

    /**
     * Set only in show(), so getInputProcessor() returns null before that.
     */
    InputMultiplexer inputMul;

    @Override
    public InputProcessor getInputProcessor() {
        return inputMul;
    }

}
