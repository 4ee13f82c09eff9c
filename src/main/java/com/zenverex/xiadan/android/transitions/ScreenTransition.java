/*
 * Contract for drawing a transition between two screen textures with a batch at a given alpha, and
 * for reporting its duration.
 */
package com.zenverex.xiadan.android.transitions;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface ScreenTransition {
	
    public void render(SpriteBatch batch, Texture currScreen, Texture nextScreen, float alpha);
    public float getDuration ();

}
