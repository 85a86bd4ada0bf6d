/*
 * An actor that draws one picture from an atlas, chosen by number, and can act as a shop tile for
 * a MainScreen. The constructor collects the atlas regions named itemName followed by an index,
 * and setItem switches the picture that is shown. setShopItemListener adds a touch handler that
 * acts only when the cached itemPrice is 0: it highlights the item, removes MainScreen's buy and
 * ads widgets, copies the number to MainScreen's car, house or boat display and saves it. For a
 * priced item, the handler passes the item to MainScreen.createUnlockLabel instead.
 */
package com.sytenix.durak;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class Item extends Actor {
    public String itemName;
    TextureRegion[] texstureRegion;
    Sprite sprite;
    MainScreen mainScreen;
    Preferences prefs = Gdx.app.getPreferences("MyData");
    /**
     * Set by getPrefsItemPrice and read by the touch handler; it starts at 0, so an item counts as
     * free until a price is loaded.
     */
    public int itemPrice;
    public Label label;

    public int itemNumber;

    public Item(MainScreen mainScreen, TextureAtlas atlas, String itemName) {
        this.mainScreen = mainScreen;
        this.itemName = itemName;

        texstureRegion = new TextureRegion[100];
        // The bound is the atlas's total region count, not the count with this prefix. For
        // itemName "car" and a 5-region atlas the lookups run from car0 to car4, and a missing
        // name leaves null in that slot.
        for (int i = 0; i < atlas.getRegions().size; i++) {
            texstureRegion[i] = atlas.findRegion(itemName + i);
        }
        sprite = new Sprite(texstureRegion[0]);
    }

    public Integer getPrefsItemPrice(String priceKey) {
        itemPrice = prefs.getInteger(priceKey, 0);
        return itemPrice;
    }

    public void setPrefsItemPrice(String priceKey, int price) {
        // This does not update itemPrice, so the handler keeps the old value until
        // getPrefsItemPrice is called again.
        prefs.putInteger(priceKey, price);
        prefs.flush();
    }

    /**
     * itemKey must be the literal "c", "h" or "b", because it is compared with ==; it is also the
     * preferences key that the chosen item number is saved under.
     */
    public void setShopItemListener(String itemKey, String b, Item item2) {

        addListener(new InputListener() { // Нажатие на кнопки
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (itemPrice == 0) {
                    // Stopping every item's actions first leaves only the touched item pulsing.
                    for (Item item1 : mainScreen.arrayItem) {
                        item1.clearActions();
                    }
                    getItem().setOrigin(Align.center); // Поворачиваем вокруг цента

                    // The centred origin keeps the pulse in place. Each scale step takes 0.5 s, so
                    // one grow-and-shrink cycle lasts 1 s and repeats until the actions are
                    // cleared.
                    getItem().addAction(Actions.forever(Actions.sequence(
                            Actions.scaleTo(1.1f, 1.1f, 0.5f),
                            Actions.scaleTo(0.9f, 0.9f, 0.5f)

                    )));

                    System.out.println("itemNumber " +itemNumber);

                    if (mainScreen.buttonYes != null) {
                        mainScreen.buttonYes.remove();
                    }

                    if (mainScreen.buttonNo != null) {
                        mainScreen.buttonNo.remove();
                    }

                    if (mainScreen.labelBuy != null) {
                        mainScreen.labelBuy.remove();
                    }
                    if (mainScreen.labelAds != null) {
                        mainScreen.labelAds.remove();
                    }
                    if (mainScreen.buttonAds != null) {
                        mainScreen.buttonAds.remove();
                    }

                   if(itemKey == "c") {
                        mainScreen.itemCar.setItem(itemNumber);
                        mainScreen.car = itemNumber;
                   }  else if(itemKey == "h") {
                       mainScreen.itemHouse.setItem(itemNumber);
                       mainScreen.house = itemNumber;
                   } else if(itemKey == "b") {
                       mainScreen.itemBoat.setItem(itemNumber);
                       mainScreen.boat = itemNumber;
                   }

                    System.out.println("attachmentName+itemNumber " + itemKey + itemNumber );
                    prefs.putInteger(itemKey, itemNumber);
                    prefs.flush();
                }
           else      {
                mainScreen.createUnlockLabel(getItem());
            }

                // InputListener's default touchDown returns false, so this handler does not claim
                // the touch.
                return super.touchDown(event, x, y, pointer, button);
            }
        });

    }


    public void setItem(int itemNumber) {
        this.itemNumber = itemNumber;
        // itemNumber must be below 100 and name a loaded region, since the new sprite is built
        // from that slot.
        sprite = new Sprite(texstureRegion[itemNumber]);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && this.getTouchable() != Touchable.enabled) return null;
        // Bounds include 0 and exclude the width and height, in the actor's local coordinates.
        return x >= 0 && x < getWidth() && y >= 0 && y < getHeight() ? this : null;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        // Passing origin, scale and rotation is what makes the scaleTo pulse visible; alpha is
        // multiplied by parentAlpha, so fades of a parent group apply here too.
        batch.draw(sprite, getX(), getY(),
                getOriginX(), getOriginY(),
                getWidth(), getHeight(),
                getScaleX(), getScaleY(),
                getRotation());
    }

    public Item getItem() {
        return this;
    }
}
