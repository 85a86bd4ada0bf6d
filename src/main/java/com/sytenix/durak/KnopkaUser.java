/*
 * Square actor that shows one of seven regions from a texture atlas held by a GetTexture instance;
 * each no-argument method swaps the sprite, and draw stretches the current region over the actor's
 * bounds with its tint, origin, scale and rotation.
 */
package com.sytenix.durak;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class KnopkaUser extends Actor  {
    GetTexture getTexture = new GetTexture();
    TextureAtlas textureAtlasKnopka;
    TextureRegion texstureKnopka[];
    Sprite knopka;
    float kvadratSize;
    public KnopkaUser(){

        textureAtlasKnopka = getTexture.atlasKnopkiUser;
        // Only slots 0 to 6 are filled; the other slots stay null.
        texstureKnopka = new TextureRegion[35];
        texstureKnopka[0] = textureAtlasKnopka.findRegion("knopka_beru");
        texstureKnopka[1] = textureAtlasKnopka.findRegion("knopka_bito");
        texstureKnopka[2] = textureAtlasKnopka.findRegion("knopka_pas");
        texstureKnopka[3] = textureAtlasKnopka.findRegion("ok");
        texstureKnopka[4] = textureAtlasKnopka.findRegion("knopka_nazad");
        texstureKnopka[5] = textureAtlasKnopka.findRegion("knopka_igrat");
        texstureKnopka[6] = textureAtlasKnopka.findRegion("plaskaSvetlaja");
        // The side is eight of these units, an eighth of the screen height: 1080 px gives 16.875
        // and a 135 px square.
        kvadratSize = Gdx.graphics.getHeight()/64f;
        knopka = new Sprite(texstureKnopka[0]);
        setSize(kvadratSize * 8,kvadratSize * 8);
    }
    /**
     * Each switcher builds a fresh Sprite from its slot and leaves the size alone, so the region
     * is stretched to the square.
     */
    public void knopkaBeru() {knopka = new Sprite(texstureKnopka[0]);}
    public void knopkaBito() {knopka = new Sprite(texstureKnopka[1]);}
    public void knopkaPas() {knopka = new Sprite(texstureKnopka[2]);}
    public void ok() {knopka = new Sprite(texstureKnopka[3]);}
    public void knopka_nazad() {knopka = new Sprite(texstureKnopka[4]);}
    public void knopka_igrat() {knopka = new Sprite(texstureKnopka[5]);}
    public void plaskaSvetlaja() {knopka = new Sprite(texstureKnopka[6]);}
    @Override
    public Actor hit(float x, float y, boolean touchable)
    {
        // Points exactly on the left or bottom edge miss, and the touchable argument is not
        // checked, so disabling touch does not stop hits.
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
