package com.sytenix.durak;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor for a suit icon from the suits atlas, sized like KnopkaUser at eight grid units square.
 */
public class Mast extends Actor  {
    GetTexture getTexture = new GetTexture();
    TextureAtlas textureAtlasKnopka;
    TextureRegion texstureKnopka[];
    Sprite knopka;
    float kvadratSize;
    public Mast(){

        textureAtlasKnopka = getTexture.atlasMasti;
        texstureKnopka = new TextureRegion[35];
        // Index 0 is left null, so suit numbers run from 1 to 4.
        texstureKnopka[1] = textureAtlasKnopka.findRegion("bubi");
        texstureKnopka[2] = textureAtlasKnopka.findRegion("cervi");
        texstureKnopka[3] = textureAtlasKnopka.findRegion("kresti");
        texstureKnopka[4] = textureAtlasKnopka.findRegion("piki");
        kvadratSize = Gdx.graphics.getHeight()/64f;
        knopka = new Sprite(texstureKnopka[1]);
        setSize(kvadratSize * 8,kvadratSize * 8);
    }
    /**
     * Accepts only 1 to 4; 0 or 5 to 34 hit null slots and 35 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    public void mast(int mast) {knopka = new Sprite(texstureKnopka[mast]);}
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
        batch.draw(knopka, getX(), getY(), getOriginX(), getOriginY(), getWidth(),
                getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
