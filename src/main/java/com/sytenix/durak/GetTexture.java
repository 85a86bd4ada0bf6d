/*
 * Loads every texture and atlas the game uses through one AssetManager and publishes them in
 * static fields, so other classes read them without holding an instance. loadGame queues each
 * file, blocks in finishLoading until all are ready, then copies each asset into its field. Any
 * field read before loadGame has run is still null.
 */
package com.sytenix.durak;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class GetTexture {
    public static Texture textureKvadrat;
    public static TextureAtlas atlasMenu;
    public static TextureAtlas atlasKarta;
    public static TextureAtlas atlas_buttons;
    public static TextureAtlas atlas_cars;
    public static TextureAtlas atlas_houses;
    public static TextureAtlas atlas_boats;

    public static TextureAtlas atlasPeople;
    public static TextureAtlas atlasBackground;
    public static TextureAtlas atlas_stuff;
    public static TextureAtlas atlasMasti;
    public static TextureAtlas atlasKnopkiUser;

    /**
     * The static fields point into this instance's manager, so disposing this manager would also
     * dispose the assets they reference.
     */
    AssetManager manager = new AssetManager();
    public void loadGame() {
        manager.load("kvadratPic.png", Texture.class);
        manager.load("menu.pack", TextureAtlas.class);

        manager.load("people.atlas", TextureAtlas.class);
        manager.load("background.atlas", TextureAtlas.class);
        manager.load("stuff.atlas", TextureAtlas.class);

        manager.load("menu.pack", TextureAtlas.class);
        manager.load("knopkiUser.pack", TextureAtlas.class);
        manager.load("karta.pack", TextureAtlas.class);
        manager.load("masti.pack", TextureAtlas.class);
        manager.load("buttons.atlas", TextureAtlas.class);

        manager.load("cars.atlas", TextureAtlas.class);
        manager.load("houses.atlas", TextureAtlas.class);
        manager.load("boats.atlas", TextureAtlas.class);

        // Blocking here means every get below finds its asset; get on an asset that was not loaded
        // throws.
        manager.finishLoading(); // Ждем загрузки всех ресурсов

        textureKvadrat = manager.get("kvadratPic.png");
        atlasMenu = manager.get("menu.pack");

        atlasPeople = manager.get("people.atlas");
        atlasBackground = manager.get("background.atlas");
        atlas_stuff = manager.get("stuff.atlas");

        atlasMenu = manager.get("menu.pack");
        atlasMasti = manager.get("masti.pack");
        atlasKnopkiUser = manager.get("knopkiUser.pack");
        atlasKarta = manager.get("karta.pack");
        atlas_buttons = manager.get("buttons.atlas");

        atlas_cars = manager.get("cars.atlas");
        atlas_houses = manager.get("houses.atlas");
        atlas_boats = manager.get("boats.atlas");
    }
}
