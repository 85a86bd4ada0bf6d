package com.sytenix.durak;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Coin icon shown beside the balance; it pulses with scale actions, so it draws with origin,
 * scale and rotation.
 */
public class Coin extends Actor {
    Sprite sprite;

    public Coin() {
        // The region is looked up in GetTexture.atlas_stuff, so that atlas must be loaded before a
        // Coin is built.
        sprite = new Sprite(GetTexture.atlas_stuff.findRegion("coin"));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color c = getColor();
        // Alpha is multiplied by parentAlpha so a fading parent group fades the coin too. Other
        // colour channels come from the actor.
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        batch.draw(sprite, getX(), getY(), getOriginX(), getOriginY(), getWidth(),
                getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
