/*
 * Actor showing one of sixteen regions looked up by name in the static button atlas; each switcher
 * rebuilds the sprite from its slot, and draw stretches it over the bounds with tint, origin,
 * scale and rotation. It sets no size itself, and its hit test respects the touchable setting.
 */
package com.sytenix.durak;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class MyButton extends Actor  {

    /**
     * Sized for 100 entries, but only slots 0 to 15 are filled.
     */
    TextureRegion texstureRegion [] =  new TextureRegion[100];
    Sprite sprite;
    public MyButton() {
        // Reads the static atlas_buttons field, so it must hold a loaded atlas before any MyButton
        // is built; a null field throws NullPointerException here.
        texstureRegion[0] = GetTexture.atlas_buttons.findRegion("button_play");
        texstureRegion[1] = GetTexture.atlas_buttons.findRegion("button_cross");
        texstureRegion[2] = GetTexture.atlas_buttons.findRegion("button_reklama");
        texstureRegion[3] = GetTexture.atlas_buttons.findRegion("button_setting");
        texstureRegion[4] = GetTexture.atlas_buttons.findRegion("button_ok");
        texstureRegion[5] = GetTexture.atlas_buttons.findRegion("button_wheel");
        texstureRegion[6] = GetTexture.atlas_buttons.findRegion("button_house");
        texstureRegion[7] = GetTexture.atlas_buttons.findRegion("button_car");
        texstureRegion[8] = GetTexture.atlas_buttons.findRegion("button_boat");
        texstureRegion[9] = GetTexture.atlas_buttons.findRegion("button_zabrat");
        texstureRegion[10] = GetTexture.atlas_buttons.findRegion("button_back");
        texstureRegion[11] = GetTexture.atlas_buttons.findRegion("button_beru");
        texstureRegion[12] = GetTexture.atlas_buttons.findRegion("button_bito");
        texstureRegion[13] = GetTexture.atlas_buttons.findRegion("button_pas");
        texstureRegion[14] = GetTexture.atlas_buttons.findRegion("button_plus");
        texstureRegion[15] = GetTexture.atlas_buttons.findRegion("button_minus");
        // Starts on slot 0; width and height stay 0 until the caller sets them, and at zero size
        // no point passes the hit test.
        sprite  = new Sprite(texstureRegion[0]);
    }
    public void button_play() {sprite = new Sprite(texstureRegion[0]);}
    public void button_cross() {sprite = new Sprite(texstureRegion[1]);}
    public void button_reklama() {sprite = new Sprite(texstureRegion[2]);}
    public void button_setting() {sprite = new Sprite(texstureRegion[3]);}
    public void button_ok() {sprite = new Sprite(texstureRegion[4]);}
    public void button_wheel() {sprite = new Sprite(texstureRegion[5]);}
    public void button_house() {sprite = new Sprite(texstureRegion[6]);}
    public void button_car() {sprite = new Sprite(texstureRegion[7]);}
    public void button_boat() {sprite = new Sprite(texstureRegion[8]);}
    public void button_zabrat() {sprite = new Sprite(texstureRegion[9]);}
    public void button_back() {sprite = new Sprite(texstureRegion[10]);}
    public void button_beru() {sprite = new Sprite(texstureRegion[11]);}
    public void button_bito() {sprite = new Sprite(texstureRegion[12]);}
    public void button_pas() {sprite = new Sprite(texstureRegion[13]);}
    public void button_plus() {sprite = new Sprite(texstureRegion[14]);}
    /**
     * The switchers change only the picture, never the size or position.
     */
    public void button_minus() {sprite = new Sprite(texstureRegion[15]);}
// ниже функции работы с касанием
    @Override
    public Actor hit(float x, float y, boolean touchable)
    {
        // During touch hit detection a button whose touchable is not enabled is skipped; queries
        // with touchable false still test it by bounds.
        if (touchable && this.getTouchable() != Touchable.enabled) return null;

        // Inclusive at 0, exclusive at width and height: on a 100 by 50 button, (0, 0) hits and
        // (100, 10) misses.
        return x >= 0 && x < this.getWidth() && y >= 0 && y < this.getHeight() ? this : null;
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
