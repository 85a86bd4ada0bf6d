/*
 * Draws the deck's card back as a scene2d actor. Its sprite is built from the card atlas when
 * rubaska() is called. draw scales and rotates that sprite around the actor's origin, using the
 * actor's colour times the parent alpha.
 */
package com.sytenix.durak;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Card back of the deck, from the "rubaska" region of the card atlas.
 */
public class Rubaska extends Actor {
    Sprite sprite;

    public void rubaska() {
        sprite = new Sprite(GetTexture.atlasKarta.findRegion("rubaska"));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color c = getColor();
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        batch.draw(sprite, getX(), getY(), getOriginX(), getOriginY(), getWidth(),
                getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
