/*
 * Skin holding one region, registered as "myKnob" from the static button atlas, which must be
 * loaded before construction.
 */
package com.sytenix.durak;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class MySkin extends Skin {
    public MySkin(){

        add("myKnob", new TextureRegion(GetTexture.atlas_buttons.findRegion("button")));
    }
}
