/*
 * Actor showing one of four atlas regions chosen by an integer, drawn as a square an eighth of the
 * screen height on a side and stretched with the actor's tint, origin, scale and rotation.
 */
package com.sytenix.durak;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Mast extends Actor  {
    GetTexture getTexture = new GetTexture();
    TextureAtlas textureAtlasMasti;
    TextureRegion textureMasti[];
    Sprite sprite;
    float kvadratSize;
    public Mast(){

        textureAtlasMasti = getTexture.atlasMasti;
        textureMasti = new TextureRegion[35];
        // Regions start at slot 1; slot 0 and slots 5 to 34 stay null.
        textureMasti[1] = textureAtlasMasti.findRegion("bubi");
        textureMasti[2] = textureAtlasMasti.findRegion("cervi");
        textureMasti[3] = textureAtlasMasti.findRegion("kresti");
        textureMasti[4] = textureAtlasMasti.findRegion("piki");
        // A 1080 px tall screen gives 16.875, so the square is 135 px.
        kvadratSize = Gdx.graphics.getHeight()/64f;
        sprite = new Sprite(textureMasti[1]);
        setSize(kvadratSize * 8,kvadratSize * 8);
    }
    /**
     * Valid arguments are 1 to 4, the only filled slots; the size is unchanged, so the new region
     * is stretched to the same square.
     */
    public void mast(int mast) {sprite = new Sprite(textureMasti[mast]);}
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
