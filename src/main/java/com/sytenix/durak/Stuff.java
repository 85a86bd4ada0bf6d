/*
 * Draws one of several pictures from the stuff atlas as a scene2d actor. The constructor looks
 * each region up once into a fixed array and starts on the bubble. stuff(i) replaces the sprite
 * with another stored region, and draw renders it with the actor's transform, colour and parent
 * alpha.
 */
package com.sytenix.durak;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor for the pictures of the stuff atlas: 0 speech bubble, 3 wheel, 4 pointer, 5 winner panel.
 */
public class Stuff extends Actor {
    TextureAtlas textureAtlasStuff;
    TextureRegion[] textureStuff = new TextureRegion[6];
    Sprite sprite;

    public Stuff() {
        textureAtlasStuff = GetTexture.atlas_stuff;
        textureStuff[0] = textureAtlasStuff.findRegion("bubble");
        textureStuff[3] = textureAtlasStuff.findRegion("wheel");
        textureStuff[4] = textureAtlasStuff.findRegion("pointer");
        textureStuff[5] = textureAtlasStuff.findRegion("winner");
        sprite = new Sprite(textureStuff[0]);
    }

    /**
     * Picks a region by index; the constructor fills only indexes 0, 3, 4 and 5. An index above 5
     * throws ArrayIndexOutOfBoundsException.
     */
    public void stuff(int i) {
        sprite = new Sprite(textureStuff[i]);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color c = getColor();
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        batch.draw(sprite, getX(), getY(), getOriginX(), getOriginY(), getWidth(),
                getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
