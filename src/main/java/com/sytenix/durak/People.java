package com.sytenix.durak;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Portrait actor; even indices hold the picture and odd ones hold the matching caption, for six
 * portraits.
 */
public class People extends Actor{
    GetTexture getTexture = new GetTexture();
    TextureAtlas textureAtlasDoska;
    TextureRegion textureDoska[];
    Sprite sprite;
    float sceneWidth,sceneHeight;
    float spriteWidth,spriteHeight;
    public People(){

        textureAtlasDoska = getTexture.atlasPeople;
        textureDoska = new TextureRegion[100];
        textureDoska[0] = textureAtlasDoska.findRegion("people1");
        textureDoska[1] = textureAtlasDoska.findRegion("people1_text");
        textureDoska[2] = textureAtlasDoska.findRegion("people2");
        textureDoska[3] = textureAtlasDoska.findRegion("people2_text");
        textureDoska[4] = textureAtlasDoska.findRegion("people3");
        textureDoska[5] = textureAtlasDoska.findRegion("people3_text");
        textureDoska[6] = textureAtlasDoska.findRegion("people4");
        textureDoska[7] = textureAtlasDoska.findRegion("people4_text");
        textureDoska[8] = textureAtlasDoska.findRegion("people5");
        textureDoska[9] = textureAtlasDoska.findRegion("people5_text");
        textureDoska[10] = textureAtlasDoska.findRegion("people6");
        textureDoska[11] = textureAtlasDoska.findRegion("people6_text");
        sprite = new Sprite(textureDoska[0]);
    }

    /**
     * Valid values are 0 to 11; 12 to 99 are null and anything above throws.
     */
    public void people(int groundOfDoska) {
        sprite = new Sprite(textureDoska[groundOfDoska]);
    }
    @Override
    public Actor hit(float x, float y, boolean touchable)
    {
        return x > 0 && x < getWidth() && y > 0 && y < getHeight() ? this : null;
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        Color c = getColor();
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        batch.draw(sprite, getX(), getY(), getOriginX(), getOriginY(), getWidth(),
                getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
