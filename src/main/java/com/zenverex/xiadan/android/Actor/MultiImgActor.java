package com.zenverex.xiadan.android.Actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

/**
 * Shows one of its regions at a time, sized from the first. It draws nothing until play() picks
 * a region.
 */
public class MultiImgActor extends Actor {
    private final Array<? extends TextureRegion> regions;
    private TextureRegion current;

    public MultiImgActor(Array<? extends TextureRegion> regions) {
        this.regions = regions;
        setSize(regions.get(0).getRegionWidth(), regions.get(0).getRegionHeight());
    }

    /** Shows region i, and the actor if it was hidden. */
    public void play(int i) {
        current = regions.get(i);
        setVisible(true);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (current == null) {
            return;
        }
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(current, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
    }
}
