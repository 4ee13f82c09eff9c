/*
 * Holds up to two frame animations and plays the one playAnim selects. act adds each frame's delta
 * to the elapsed time and, for a PLAY_ONCE run with a callback, fires that callback once the
 * animation is finished. draw takes the key frame for the elapsed time and draws it with the
 * actor's transform and tint. Nothing is advanced or drawn until playAnim has set an animation,
 * and every playAnim call restarts the time at zero.
 */
package com.zenverex.xiadan.android.Actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Plays one of its one or two animations, looping or once, and draws the current frame with the
 * actor's position, size, origin, scale and rotation.
 */
public class AnimActor extends Actor {
    public enum ANIM_STATE {ANIM1, ANIM2}

    public enum ANIM_MODE {PLAY_LOOP, PLAY_ONCE}

    private final Animation<TextureRegion> anim1, anim2;
    private Animation<TextureRegion> current;
    private ANIM_MODE mode;
    private AnimCallBack callBack;
    private float stateTime;

    public AnimActor(Animation<TextureRegion> anim1) {
        this(anim1, null);
    }

    public AnimActor(Animation<TextureRegion> anim1, Animation<TextureRegion> anim2) {
        this.anim1 = anim1;
        this.anim2 = anim2;
    }

    public void playAnim(ANIM_STATE state, ANIM_MODE mode) {
        playAnim(state, mode, null);
    }

    public void playAnim(ANIM_STATE state, ANIM_MODE mode, AnimCallBack callBack) {
        // Any state other than ANIM2 picks anim1. With the one-argument constructor anim2 is null,
        // so choosing ANIM2 leaves current null and the actor stops drawing.
        current = state == ANIM_STATE.ANIM2 ? anim2 : anim1;
        this.mode = mode;
        this.callBack = callBack;
        stateTime = 0;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (current == null) {
            return;
        }
        stateTime += delta;
        if (mode == ANIM_MODE.PLAY_ONCE && callBack != null && current.isAnimationFinished(stateTime)) {
            // The callback is cleared before it runs. isAnimationFinished stays true on later
            // frames, so clearing it makes the callback fire once per playAnim. A callback that
            // calls playAnim itself keeps the new callback it installs.
            AnimCallBack ended = callBack;
            callBack = null;
            ended.animCallBack();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (current == null) {
            return;
        }
        // Looping is asked for only in PLAY_LOOP; otherwise the key frame holds on the last frame
        // once the run is over.
        TextureRegion frame = current.getKeyFrame(stateTime, mode == ANIM_MODE.PLAY_LOOP);
        Color color = getColor();
        // The tint's alpha is multiplied by the parent's, so fading a parent group fades this
        // actor too.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(frame, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
    }
}
