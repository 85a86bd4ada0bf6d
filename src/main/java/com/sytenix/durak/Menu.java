/*
 * Square icon actor that switches among six atlas regions; every switcher replaces the sprite and
 * also resets the size to one fifteenth of the screen width, so a size set by the caller lasts
 * only until the next switch. draw stretches the current region over the bounds with tint, origin,
 * scale and rotation.
 */
package com.sytenix.durak;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Menu extends Actor {
    GetTexture getTexture = new GetTexture();
    TextureAtlas textureAtlasMenu;
    TextureRegion textureMenu[];
    Sprite menu;
    float kvadratWidth;
    float kvadratHeight;
    float width,height;
    public Menu(){
        textureAtlasMenu = getTexture.atlasMenu;
        // Slots 0 to 5 are filled; slot 6 stays null.
        textureMenu = new TextureRegion[7];
        textureMenu[0] = textureAtlasMenu.findRegion("sandwicPic");
        textureMenu[1] = textureAtlasMenu.findRegion("backPic");
        textureMenu[2] = textureAtlasMenu.findRegion("exitPic");
        textureMenu[3] = textureAtlasMenu.findRegion("restartPic");
        textureMenu[4] = textureAtlasMenu.findRegion("soundOffPic");
        textureMenu[5] = textureAtlasMenu.findRegion("soundOnPic");
        // The cast before dividing keeps the fraction; a 1920 px wide screen gives 128, used for
        // both sides of the square.
        kvadratWidth = (float) Gdx.graphics.getWidth()/15;
        kvadratHeight = (float) Gdx.graphics.getHeight()/2;
        menu = new Sprite(textureMenu[0]);
        setSize(kvadratWidth,kvadratWidth);
    }
    /**
     * Same pattern as the other five switchers: pick a slot, rebuild the sprite, restore the
     * square size.
     */
    public void sandwic() {
        menu = new Sprite(textureMenu[0]);
        setSize(kvadratWidth,kvadratWidth);
    }
    public void back() {
        menu = new Sprite(textureMenu[1]);
        setSize(kvadratWidth,kvadratWidth);
    }
    public void exit() {
        menu = new Sprite(textureMenu[2]);
        setSize(kvadratWidth,kvadratWidth);
    }
    public void restart() {
        menu = new Sprite(textureMenu[3]);
        setSize(kvadratWidth,kvadratWidth);
    }
    public void soundOff() {
        menu = new Sprite(textureMenu[4]);
        setSize(kvadratWidth,kvadratWidth);
    }
    public void soundOn() {
        menu = new Sprite(textureMenu[5]);
        setSize(kvadratWidth,kvadratWidth);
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
        batch.draw(menu, getX(), getY(), getOriginX(), getOriginY(), getWidth(),
                getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
