/*
 * Actor that draws one texture from a GetTexture instance, stretched over a rectangle one
 * fifteenth of the screen wide and half the screen high.
 */
package com.sytenix.durak;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Kvadrat extends Actor {
    GetTexture getTexture = new GetTexture();
    Texture texture;
    int nomerKvadratCern;
    int nomerKvadratBel;
    Sprite kvadrat;
    float width, height;
    float kvadratWidth;
    float kvadratHeight;
    public Kvadrat(){
        texture = getTexture.textureKvadrat;
        // The cast before dividing keeps the fraction: a 1920x1080 screen gives bounds of 128 by
        // 540 at the origin.
        kvadratWidth = (float) Gdx.graphics.getWidth() /15;
        kvadratHeight = (float) Gdx.graphics.getHeight()/2;
        kvadrat = new Sprite(texture);
        setBounds(0,0,kvadratWidth,kvadratHeight);
    }
    @Override
    public Actor hit(float x, float y, boolean touchable)
    {
        // Points on the zero edges miss, and the touchable argument is ignored, so disabling touch
        // does not block hits.
        return x > 0 && x < getWidth() && y > 0 && y < getHeight() ? this : null;
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        Color c = getColor();
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        batch.draw(kvadrat, getX(), getY(), getOriginX(), getOriginY(), getWidth(),
                getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
