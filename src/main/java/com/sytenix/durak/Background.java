/*
 * Draws one board image stretched to the actor's bounds, chosen from atlas regions; it never takes
 * touches.
 */
package com.sytenix.durak;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Background extends Actor {
    GetTexture getTexture = new GetTexture();
   TextureAtlas textureAtlasDoska;
    /**
     * Only slots 0, 1 and 2 receive regions in the constructor.
     */
    TextureRegion[] textureDoska =new TextureRegion[8];

    Sprite sprite;

    float spriteWidth;
    float spriteHeight;

    float sceneWidth;
    float sceneHeight;

    public Background() {
    textureAtlasDoska = GetTexture.atlasBackground;

    textureDoska[0] = textureAtlasDoska.findRegion("background");
    textureDoska[1] = textureAtlasDoska.findRegion("green_background");
    textureDoska[2] = textureAtlasDoska.findRegion("banner_konec");
    sprite = new Sprite(textureDoska[0]);


}

    /**
     * Builds a new sprite, so the next draw shows region i; the actor's size, position and colour
     * stay as they were.
     */
    public void background(Integer i) {
        sprite= new Sprite(textureDoska[i]);
    }



    @Override
    public void draw(Batch batch, float parentAlpha) {

        Color color = getColor();
        // Multiplying alpha by parentAlpha lets fades on parent groups reach this image.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(
                sprite
                , getX(), getY()
                , getOriginX(), getOriginY()
                , getWidth(), getHeight()
                , getScaleX(), getScaleY()
                , getRotation());
    }



    /**
     * Returning null lets presses fall through, even in Stage.hit calls that ignore touchability.
     */
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        return null;
    }
}
