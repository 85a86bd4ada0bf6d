/*
 * Actor showing one of twelve named regions from a GetTexture instance's atlas, chosen by index;
 * draw stretches the chosen region over the bounds with tint, origin, scale and rotation.
 */
package com.sytenix.durak;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class People extends Actor{
    GetTexture getTexture = new GetTexture();
    TextureAtlas textureAtlasPeople;
    TextureRegion texturePeople[];
    Sprite sprite;
    float sceneWidth,sceneHeight;
    float spriteWidth,spriteHeight;
    public People(){

        textureAtlasPeople = getTexture.atlasPeople;
        // Only slots 0 to 11 are filled; any larger index holds null.
        texturePeople = new TextureRegion[100];
        // Pairs share a number: slot 2k holds "people" plus k+1 and slot 2k+1 its "_text" form, so
        // people(5) selects "people3_text".
        texturePeople[0] = textureAtlasPeople.findRegion("people1");
        texturePeople[1] = textureAtlasPeople.findRegion("people1_text");
        texturePeople[2] = textureAtlasPeople.findRegion("people2");
        texturePeople[3] = textureAtlasPeople.findRegion("people2_text");
        texturePeople[4] = textureAtlasPeople.findRegion("people3");
        texturePeople[5] = textureAtlasPeople.findRegion("people3_text");
        texturePeople[6] = textureAtlasPeople.findRegion("people4");
        texturePeople[7] = textureAtlasPeople.findRegion("people4_text");
        texturePeople[8] = textureAtlasPeople.findRegion("people5");
        texturePeople[9] = textureAtlasPeople.findRegion("people5_text");
        texturePeople[10] = textureAtlasPeople.findRegion("people6");
        texturePeople[11] = textureAtlasPeople.findRegion("people6_text");
        // No size is set here, so until the caller sizes the actor its width and height are 0 and
        // hit finds nothing.
        sprite = new Sprite(texturePeople[0]);
    }

    public void people(int index) {
        // Only the picture changes; size and position stay as they were.
        sprite = new Sprite(texturePeople[index]);
    }
    @Override
    public Actor hit(float x, float y, boolean touchable)
    {
        // Points on the zero edges miss, and the touchable argument is not checked.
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
