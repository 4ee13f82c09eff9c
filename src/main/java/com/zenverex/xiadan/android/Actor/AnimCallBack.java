package com.zenverex.xiadan.android.Actor;

/**
 * Called once when an animation played with PLAY_ONCE has ended.
 */
public interface AnimCallBack {
    void animCallBack();
}
