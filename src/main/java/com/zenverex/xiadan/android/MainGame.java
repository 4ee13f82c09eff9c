/*
 * Runs the libGDX game: create opens the preferences store and shows the start screen. render
 * first advances asset generation in two stages, then draws the current screen. Static getters and
 * setters keep four integer indexes in the "pre" preferences, each defaulting to 0 and flushed on
 * every write. The sound helpers restart a sound instead of layering it.
 */
package com.zenverex.xiadan.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.zenverex.xiadan.android.common.AbstractBaseGame;
import com.zenverex.xiadan.android.common.Assets;

public class MainGame extends AbstractBaseGame {

    /**
     * Virtual layout size in pixels. WIDTH being a float makes the banner scale division in AdGDT
     * a float division.
     */
    public static final float HEIGHT = 1920, WIDTH = 1080;
    private StartScreen startScreen;
    static Preferences pre;

    @Override
    public void create() {

        startScreen = new StartScreen(this);
        // Back key events go to the game instead of closing the activity.
        Gdx.input.setCatchBackKey(true);

        // The static accessors below need this to have run, or pre is still null.
        pre = Gdx.app.getPreferences("pre");

        setScreen(startScreen);
    }

    static public int gethzyindex() {
        return pre.getInteger("hzy", 0);
    }

    static public void sethzyindex(int i) {
        pre.putInteger("hzy", i);
        pre.flush();
    }
    static public int getxhzyindex() {
        return pre.getInteger("xhzy", 0);
    }

    static public void setxhzyindex(int i) {
        pre.putInteger("xhzy", i);
        pre.flush();
    }

    static public int gethzdanindex() {
        return pre.getInteger("hzdan", 0);
    }

    static public void sethzdanindex(int i) {
        pre.putInteger("hzdan", i);
        pre.flush();
    }
    static public int getEntryIndex() {
        return pre.getInteger("entryindex", 0);
    }

    static public void setEntryIndex(int i) {
        pre.putInteger("entryindex", i);
        pre.flush();
    }

    @Override
    public void render () {
        // genResouce acts as a state. 0 polls the short load, then builds the quick resources and
        // moves to 1. 1 polls the full load, then builds the rest and moves to -1, which skips
        // this block. Each frame takes one step.
        if(genResouce !=-1)
        {
            if(genResouce==0)//0为 gentshorttime；
            {
                if(Assets.instance.updateToShortEnd())
                {
                    Assets.instance.genResourceshortTime();
                    setGenResouceState(1);
                }

            }else if(genResouce==1)
            {
                if(Assets.instance.update())
                {
                    Assets.instance.genResourceLongTime();
                    setGenResouceState(-1);
                }
            }
        }
        super.render();
    }
    /** for play sound
     *  */
    public void playSound(Sound sound){
        if (sound != null) {
            // Stopping first ends any instances still playing, so at most one copy is heard.
            sound.stop(); //停止
            sound.play();
        }
    }
    /** for getscreen click sound */
    public void playSoundClick(){
        if (Assets.instance.assetgetScreenSource.sClick != null) {
            Assets.instance.assetgetScreenSource.sClick.stop(); //停止
            Assets.instance.assetgetScreenSource.sClick.play();
        }
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void resume() {
        super.resume();
        //重新加载资源
        Assets.instance.assetAllResourceOnce();
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
