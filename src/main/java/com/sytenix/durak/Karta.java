/*
 * Represents one playing card as a scene2d actor that keeps a suit and a rank, shows one of 37
 * atlas regions and orders itself against other cards. The constructor reads the static atlas from
 * GetTexture, so GetTexture.loadGame must have run first. It fills slots 0–35 with card0 to card35
 * and slot 36 with the back, then starts by showing slot 0. compareTo sorts by suit or by rank,
 * depending on this card's sortMast flag.
 */
package com.sytenix.durak;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class Karta extends Actor implements Comparable<Karta> {
    TextureRegion[] texstureKarta;
    Sprite karta;
    int mast, rang; // Мастя и ранг карта
    boolean sortMast; // Сортировка по мастям
    float width, height; // Размеры
    boolean bitajaKarta; // Бита ли карта в данный момент
    boolean inUserArray = false;

    boolean kozir; // Козырь

    GetTexture getTexture;
    TextureAtlas textureAtlasKarta;
    float kvadratSize;
    boolean isVibrana;
    boolean vibral;

    int arrayId;

    public String name;

    public Karta(int mast, int rang) {
        this.mast = mast;
        this.rang = rang;
        getTexture = new GetTexture();
        textureAtlasKarta = GetTexture.atlasKarta;
        // Size follows screen height: at 1080 pixels a unit is 16.875, which gives a card of 405
        // by 573.75 pixels.
        kvadratSize = Gdx.graphics.getHeight() / 64f;

        // 36 карт колоды и рубашка под индексом 36
        texstureKarta = new TextureRegion[70];
        for (int i = 0; i < 36; i++)
            texstureKarta[i] = textureAtlasKarta.findRegion(String.format("card%d", i));
        texstureKarta[36] = textureAtlasKarta.findRegion("rubaska");

        karta = new Sprite(texstureKarta[0]);
        setSize(kvadratSize * 24f, kvadratSize * 34f);
    }

    public int getMast() {
        return mast;
    } // ИЩЕМ МАСТЬ

    public int getRang() {
        return rang;
    } // ИЩЕМ РАНГ

    /**
     * An index from 0 to 36 picks the region to show; 36 shows the back.
     */
    public void createSpriteKarta(Integer i) {
        karta = new Sprite(texstureKarta[i]);
    }

    /**
     * Same lookup as createSpriteKarta; passing 36 turns the card face down.
     */
    public void rubaskaSopernik(int i) {
        karta = new Sprite(texstureKarta[i]);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && this.getTouchable() != Touchable.enabled) return null;
        // Strict comparisons leave the edges out, unlike Item.hit.
        return x > 0 && x < getWidth() && y > 0 && y < getHeight() ? this : null;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(karta, getX(), getY(),
                getOriginX(), getOriginY(),
                getWidth(), getHeight(),
                getScaleX(), getScaleY(),
                getRotation());

    }

    @Override
    public int compareTo(Karta karta2) {

        // Only this card's flag is read, so every card in one sort must carry the same sortMast
        // value for a consistent order; equal keys return 0.
        if (sortMast) {
            if (getMast() < karta2.getMast())
                return -1;
            else if (getMast() != karta2.getMast())
                return 1;
            else return 0;
        } else {
            if (getRang() < karta2.getRang())
                return -1;
            else if (getRang() != karta2.getRang())
                return 1;
            else return 0;
        }

    }
}
