/*
 * Runs the main menu screen on a libGDX Stage. It shows a coin balance, large previews of the
 * owned house, car and boat, category buttons that open a shop grid, and buttons for play, the
 * fortune wheel and rewarded video ads. State lives in instance fields and in a Preferences store
 * named "MyData": money and the owned house, car and boat indices are loaded once in the
 * constructor, changed by purchases and ad rewards, and written back and flushed where they
 * change. Views are swapped by removing actors from stageUI and calling the create* builders
 * again, and every return to the main view calls createMainButtons then createItemButtons. render
 * refreshes the wheel countdown once a second, draws the stage and steps queued toasts, and hiding
 * the screen disposes it.
 */
package com.sytenix.durak;

import com.appodeal.gdx.GdxAppodeal;
import com.appodeal.gdx.callbacks.RewardedVideoCallback;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.sytenix.durak.GetTexture.atlas_boats;
import static com.sytenix.durak.GetTexture.atlas_cars;
import static com.sytenix.durak.GetTexture.atlas_houses;

public class MainScreen implements Screen, VideoEventListener {
    /**
     * Filled by toastShort and toastLong and drained from the front in render, so toasts appear in
     * the order they were requested.
     */
    private final List<Toast> toasts = new LinkedList<>();
    FPSLogger fps = new FPSLogger();
    /**
     * Holds the price of each shop item, the money, the owned index per category under "h", "c"
     * and "b", the sound flag, the level, the last wheel time and the first-start flag.
     */
    Preferences prefs = Gdx.app.getPreferences("MyData");

    public Array<Item> arrayItem = new Array<>();
    public Array<Label> arrayLables = new Array<>();
    float deltaX = 0, deltaY = 0;
    Random random = new Random();
    public int switchEnemy = 0;
    float shootDelay;
    /**
     * Coins credited for each finished rewarded video on either ad path, and shown as "+10000"
     * under every ad button. The amount reported by the ad callbacks is not used.
     */
    int advCoins = 10000;
    public MyButton buttonHouse, buttonCar, buttonNo, buttonYes, buttonBoat, buttonAds;
    MyButton buttonSettings, buttonMap, buttonPlay, buttonWheel, buttonAdsShop, buttonExitShop;
    public Label labelCoins, labelTime, labelBuy, labelAds;
    /**
     * Nano timestamp of the last countdown refresh. render calls getTime once more than one second
     * has passed since it.
     */
    long startTime = 0;
    /**
     * Milliseconds until the wheel can be spun again. Starting at 1 keeps the wheel locked until
     * getTime first runs, about one second after construction, so an early tap shows the wait
     * toast with 0:0.
     */
    long leftTime = 1;
    /**
     * Last countdown split made by getTime, reused by the wheel button's wait toast.
     */
    int seconds = 0, minutes = 0;
    public MyGame myGame;
    MySkin mySkin;
    private Toast.ToastFactory toastFactory;
    public Item itemHouse, itemBoat, itemCar;
    /**
     * True until setFirstStartItemPrice has seeded the prices and stored false.
     */
    boolean firstStart;
    int level;
    boolean switchAnimation;
    /**
     * Wall-clock millis of the last wheel opening. The default 0 puts the 30 minute window far in
     * the past, so a fresh install can spin at once.
     */
    long lastFortuneTime;

    /**
     * Index of the owned region in each atlas. createMainItems shows these, and the matching shop
     * tile pulses.
     */
    public int house, car, boat;
    /**
     * Balance in coins. Shop prices are stored in millions, so a price of 5 costs 5,000,000 coins.
     */
    int money;
    /**
     * Single stage for the whole menu. The input multiplexer routes touches to it, and every view
     * swap adds actors to it or removes them from it.
     */
    public Stage stageUI;
    InputMultiplexer multiplexer;
    Coin coinIcon;


    /**
     * Order matters here. Prices are seeded before any shop grid reads them. Stored values are
     * loaded before the buttons that display them are built. The reward callbacks write to
     * labelCoins and coinIcon, which only exist once createText has run.
     */
    public MainScreen(final MyGame myGame) {

        Gdx.input.setCatchBackKey(false);
        // Registers this screen so that a video shown through googleServices pays out in
        // onRewardedEvent; the shop grids' ad button uses that path.
        myGame.googleServices.setVideoEventListener(MainScreen.this);
        this.myGame = myGame;
        this.toastFactory = new Toast.ToastFactory.Builder()
                .font(myGame.font24)
                .build();
        // A missing key counts as a first start, so prices are seeded only until the flag has been
        // stored as false.
        firstStart = prefs.getBoolean("firstStart", true);
        if (firstStart) setFirstStartItemPrice();

        // Appodeal path, used by the buttonAds instances from createAdvButton. Only the finished
        // callback acts: it credits advCoins, persists and flushes, refreshes the label, plays the
        // coin sound unless muted, and pulses coinIcon to 1.2 and back to 1 over 0.2 s.
        GdxAppodeal.setRewardedVideoCallbacks(new RewardedVideoCallback() {
            @Override
            public void onRewardedVideoLoaded() {
            }

            @Override
            public void onRewardedVideoFailedToLoad() {

            }

            @Override
            public void onRewardedVideoShown() {

            }

            @Override
            public void onRewardedVideoFinished(int amount, String name) {
                System.out.println("REVARD APPODEAL");
                money = money + advCoins;
                prefs.putInteger("money", money);
                labelCoins.setText(" " + money);
                prefs.flush();
                if (!myGame.soundOff) myGame.coin.play();
                coinIcon.addAction(sequence(scaleTo(1.2f, 1.2f, 0.1f), scaleTo(1f, 1f, 0.1f)));
            }

            @Override
            public void onRewardedVideoClosed() {

            }
        });
        level = prefs.getInteger("level", 1);
        // The stored flag is the inverse of soundOff, and a missing key means sound on.
        myGame.soundOff = !prefs.getBoolean("soundOn", true);
        lastFortuneTime = prefs.getLong("lastFortuneTime", 0l);
        // Starts the one-second countdown timer checked in render.
        startTime = TimeUtils.nanoTime();

        // The default 0 selects the first region of each atlas, which setFirstStartItemPrice
        // prices at 0, so it is owned from the start.
        house = prefs.getInteger("h", 0);
        car = prefs.getInteger("c", 0);
        boat = prefs.getInteger("b", 0);

        // New players start with 1000 coins. A stored negative balance is reset to 0 and written
        // back at once.
        money = prefs.getInteger("money", 1000);
        if (money < 0) {
            money = 0;
            prefs.putInteger("money", 0);
            prefs.flush();
        }
        // ScreenViewport maps one world unit to one pixel, so every size below is in pixels built
        // from HEIGHTUI30, a thirtieth of the screen height.
        stageUI = new Stage(new ScreenViewport(), myGame.batch);
        multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(stageUI);
        Gdx.input.setInputProcessor(multiplexer);
        Background background = new Background();
        // 30 units of HEIGHTUI30 cover the full screen height, and 60 units give twice that width.
        background.setSize(myGame.HEIGHTUI30 * 60, myGame.HEIGHTUI30 * 30);
        background.background(0);
        stageUI.addActor(background);
        // The main buttons come first, then the coin text, then the previews. createMainItems
        // later raises the coin actors so the previews added after them do not cover them.
        createMainButtons();
        createText();
        createItemButtons();
    }

    /**
     * Reward for the googleServices video shown from a shop's ad button. It has the same effect as
     * the Appodeal finished callback, and type and amount are ignored in favour of advCoins.
     */
    @Override
    public void onRewardedEvent(String type, int amount) {
        System.out.println("REVARD");
        money = money + advCoins;
        prefs.putInteger("money", money);
        labelCoins.setText(" " + money);
        prefs.flush();
        if (!myGame.soundOff) myGame.coin.play();
        coinIcon.addAction(sequence(scaleTo(1.2f, 1.2f, 0.1f), scaleTo(1f, 1f, 0.1f)));
    }

    @Override
    public void onRewardedVideoAdLoadedEvent() {

    }

    @Override
    public void onRewardedVideoAdClosedEvent() {

    }


    /**
     * Recomputes the wheel countdown from lastFortuneTime and a 30 minute window of 1,800,000 ms.
     * For example, 605,000 ms left gives 605 s, so minutes 10 and seconds 5, shown as "10:5" with
     * no zero padding. Once the window has passed, the label is blanked and leftTime stays at zero
     * or below, which is what unlocks the wheel button.
     */
    public void getTime() {
        leftTime = 1800000 - (System.currentTimeMillis() - lastFortuneTime);
        seconds = (int) ((leftTime / 1000) % 60);
        minutes = (int) ((leftTime / 1000) / 60);
        if (leftTime > 0) labelTime.setText(minutes + ":" + seconds);
        else labelTime.setText(" ");
    }

    /**
     * Queues a long toast. It shows only after the earlier toasts in the queue have finished.
     */
    public void toastLong(String text) {
        toasts.add(toastFactory.create(text, Toast.Length.LONG));
    }

    /**
     * Queues a short toast, used for the ad and wheel messages.
     */
    public void toastShort(String text) {
        toasts.add(toastFactory.create(text, Toast.Length.SHORT));
    }

    /**
     * Writes the starting price, in millions, of the first ten regions of each atlas, keyed by
     * region name and in the atlas's region order; regions from index 10 on get no entry. Index 0
     * of every category costs 0. Example: the house region at index 4 gets 35, which a purchase
     * later charges as 35,000,000 coins. The shop grids read prices under the prefix plus the grid
     * index, not under region names.
     */
    public void setFirstStartItemPrice() {
        for (int i = 0; i < atlas_houses.getRegions().size; i++) {

            switch (i) {
                case 0:
                    prefs.putInteger(atlas_houses.getRegions().get(i).name, 0);
                    break;

                case 1:
                    prefs.putInteger(atlas_houses.getRegions().get(i).name, 5);
                    break;

                case 2:
                    prefs.putInteger(atlas_houses.getRegions().get(i).name, 15);
                    break;

                case 3:
                    prefs.putInteger(atlas_houses.getRegions().get(i).name, 20);
                    break;

                case 4:
                    prefs.putInteger(atlas_houses.getRegions().get(i).name, 35);
                    break;
                case 5:
                    prefs.putInteger(atlas_houses.getRegions().get(i).name, 50);
                    break;
                case 6:
                    prefs.putInteger(atlas_houses.getRegions().get(i).name, 65);
                    break;
                case 7:
                    prefs.putInteger(atlas_houses.getRegions().get(i).name, 70);
                    break;
                case 8:
                    prefs.putInteger(atlas_houses.getRegions().get(i).name, 80);
                    break;
                case 9:
                    prefs.putInteger(atlas_houses.getRegions().get(i).name, 100);
                    break;
            }
        }


        for (int i = 0; i < atlas_cars.getRegions().size; i++) {

            switch (i) {
                case 0:
                    prefs.putInteger(atlas_cars.getRegions().get(i).name, 0);
                    break;

                case 1:
                    prefs.putInteger(atlas_cars.getRegions().get(i).name, 1);
                    break;

                case 2:
                    prefs.putInteger(atlas_cars.getRegions().get(i).name, 3);
                    break;

                case 3:
                    prefs.putInteger(atlas_cars.getRegions().get(i).name, 4);
                    break;

                case 4:
                    prefs.putInteger(atlas_cars.getRegions().get(i).name, 5);
                    break;
                case 5:
                    prefs.putInteger(atlas_cars.getRegions().get(i).name, 6);
                    break;
                case 6:
                    prefs.putInteger(atlas_cars.getRegions().get(i).name, 7);
                    break;
                case 7:
                    prefs.putInteger(atlas_cars.getRegions().get(i).name, 8);
                    break;
                case 8:
                    prefs.putInteger(atlas_cars.getRegions().get(i).name, 9);
                    break;
                case 9:
                    prefs.putInteger(atlas_cars.getRegions().get(i).name, 15);
                    break;
            }
        }


        for (int i = 0; i < atlas_boats.getRegions().size; i++) {

            switch (i) {
                case 0:
                    prefs.putInteger(atlas_boats.getRegions().get(i).name, 0);
                    break;

                case 1:
                    prefs.putInteger(atlas_boats.getRegions().get(i).name, 3);
                    break;

                case 2:
                    prefs.putInteger(atlas_boats.getRegions().get(i).name, 5);
                    break;

                case 3:
                    prefs.putInteger(atlas_boats.getRegions().get(i).name, 10);
                    break;

                case 4:
                    prefs.putInteger(atlas_boats.getRegions().get(i).name, 15);
                    break;
                case 5:
                    prefs.putInteger(atlas_boats.getRegions().get(i).name, 500);
                    break;
                case 6:
                    prefs.putInteger(atlas_boats.getRegions().get(i).name, 50);
                    break;
                case 7:
                    prefs.putInteger(atlas_boats.getRegions().get(i).name, 75);
                    break;
                case 8:
                    prefs.putInteger(atlas_boats.getRegions().get(i).name, 100);
                    break;
                case 9:
                    prefs.putInteger(atlas_boats.getRegions().get(i).name, 150);
                    break;
            }
        }

        // Storing false ends seeding for good, so later purchases that set prices to 0 are never
        // overwritten by these values.
        prefs.putBoolean("firstStart", false);
        prefs.flush();

    }

    /**
     * Clears the main view before a shop grid is built. Category buttons, labelTime and labelAds
     * are not removed here: each category listener removes its own buttons, and the labels sit in
     * arrayLables, which each shop builder empties.
     */
    public void removeMainButtons() {
        if (buttonExitShop != null) buttonExitShop.remove();
        if (buttonPlay != null) buttonPlay.remove();
        if (buttonSettings != null) buttonSettings.remove();
        if (buttonMap != null) buttonMap.remove();
        if (buttonAds != null) buttonAds.remove();
        if (buttonAdsShop != null) buttonAdsShop.remove();
        if (buttonWheel != null) buttonWheel.remove();
        if (itemHouse != null) itemHouse.remove();
        if (itemBoat != null) itemBoat.remove();
        if (itemCar != null) itemCar.remove();
    }

    /**
     * Builds the car shop as a 4 by 4 grid filled row by row from the bottom. Cell (0,0) holds the
     * exit cross, cell (0,1) the video ad button, and each later cell the next car, until a
     * reaches the number of car regions and the labelled break leaves both loops. With ten
     * regions, the cars fill row 0 columns 2 and 3, then rows 1 and 2, and row 3 stays empty.
     */
    public void createItemscar() {
        removeMainButtons();

        // These removals also take labelTime and the main ad caption off the stage, since both
        // were added to arrayLables.
        for (Item i : arrayItem) {
            i.remove();
        }

        for (Label l : arrayLables) {
            l.remove();
        }

        arrayItem.clear();
        arrayLables.clear();
        int a = 0;
        l:
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {

                if (j == 0 && i == 0) {
                    buttonExitShop = new MyButton();
                    buttonExitShop.button_cross();
                    buttonExitShop.setSize(myGame.HEIGHTUI30 * 4, myGame.HEIGHTUI30 * 4);
                    // Columns are 7.5 units wide and start about 15 units left of centre, because
                    // half the stage height is about 15 HEIGHTUI30. The cross sits 1.25 units into
                    // the first column, and the ad button at 9.25 units, that is 1.75 units into
                    // the second.
                    buttonExitShop.setPosition(stageUI.getWidth() / 2 - stageUI.getHeight() / 2
                                    + myGame.HEIGHTUI30 * 1.25f,
                            myGame.HEIGHTUI30 * 8 + myGame.HEIGHTUI30 * 6 * i);
                    stageUI.addActor(buttonExitShop);
                    // Exit restores the main view. It removes the shop and purchase widgets,
                    // empties both arrays, then rebuilds the main buttons and the previews.
                    buttonExitShop.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                            if (buttonExitShop != null) buttonExitShop.remove();
                            if (buttonAdsShop != null) buttonAdsShop.remove();
                            if (buttonYes != null) buttonYes.remove();
                            if (buttonNo != null) buttonNo.remove();
                            if (labelBuy != null) labelBuy.remove();
                            if (buttonAds != null) buttonAds.remove();
                            for (Item i : arrayItem) {
                                i.remove();
                            }
                            for (Label l : arrayLables) {
                                l.remove();
                            }
                            arrayItem.clear();
                            arrayLables.clear();
                            createMainButtons();
                            createItemButtons();

                            return super.touchDown(event, x, y, pointer, button);
                        }
                    });
                } else if (j == 1 && i == 0) {
                    buttonAdsShop = new MyButton();
                    buttonAdsShop.button_reklama();
                    buttonAdsShop.setSize(myGame.HEIGHTUI30 * 4, myGame.HEIGHTUI30 * 4);
                    buttonAdsShop.setPosition(stageUI.getWidth() / 2 - stageUI.getHeight() / 2
                                    + myGame.HEIGHTUI30 * 9.25f,
                            myGame.HEIGHTUI30 * 8 + myGame.HEIGHTUI30 * 6 * i);
                    // Uses the googleServices video, whose reward arrives in onRewardedEvent, not
                    // in the Appodeal callback.
                    buttonAdsShop.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            if (myGame.googleServices.hasVideoLoaded())
                                myGame.googleServices.showRewardedVideoAd();
                            else toastShort("Нет видео для показа :(");
                            return super.touchDown(event, x, y, pointer, button);
                        }
                    });
                    stageUI.addActor(buttonAdsShop);
                    // This local hides the labelAds field, so this caption is removed only through
                    // arrayLables.
                    Label labelAds = new Label("+" + advCoins, myGame.labelStyle);
                    labelAds.setSize(buttonAdsShop.getWidth(), buttonAdsShop.getHeight());
                    labelAds.setPosition(buttonAdsShop.getX(), buttonAdsShop.getY() - buttonAdsShop.getHeight() / 2);
                    labelAds.setAlignment(Align.center);
                    labelAds.setTouchable(Touchable.disabled);
                    stageUI.addActor(labelAds);
                    arrayLables.add(labelAds);
                } else {
                    // The price is read under "c" plus the grid index a, while
                    // setFirstStartItemPrice writes prices under atlas region names.
                    Item item = new Item(MainScreen.this, atlas_cars, "c");
                    item.setItem(a);
                    int itemPrice = item.getPrefsItemPrice("c" + a);
                    item.setShopItemListener("c", "c", item);
                    item.setSize(myGame.HEIGHTUI30 * 7.5f, myGame.HEIGHTUI30 * 4.5f);
                    // Example: a = 0 lands at i = 0, j = 2, so x is about the screen centre and y
                    // is 8 units up.
                    item.setPosition(stageUI.getWidth() / 2 - stageUI.getHeight() / 2
                                    + myGame.HEIGHTUI30 * 7.5f * j,
                            myGame.HEIGHTUI30 * 8 + myGame.HEIGHTUI30 * 6 * i);

                    stageUI.addActor(item);
                    // The owned car pulses between 0.9 and 1.1 scale around its centre, one second
                    // per cycle.
                    if (a == car) {
                        item.setOrigin(Align.center);
                        item.addAction(forever(sequence(scaleTo(1.1f, 1.1f, 0.5f), scaleTo(0.9f, 0.9f, 0.5f))));
                    }

                    // A price of 0 marks an owned or free item, which gets no caption. The caption
                    // has the item's size and centred text, and it is shifted down by half a
                    // height, so its text is centred on the item's bottom edge.
                    if (itemPrice > 0) {
                        Label labelItem = new Label(itemPrice + " млн", myGame.labelStyle);
                        // Kept on the item so a purchase can blank the caption.
                        item.label = labelItem;
                        labelItem.setSize(item.getWidth(), item.getHeight());
                        labelItem.setPosition(item.getX(), item.getY() - item.getHeight() / 2);
                        labelItem.setAlignment(Align.center);
                        labelItem.setTouchable(Touchable.disabled);
                        stageUI.addActor(labelItem);
                        arrayLables.add(labelItem);
                    }

                    arrayItem.add(item);
                    a++;
                    // The labelled break ends both loops, so no empty tiles are built after the
                    // last region.
                    if (a >= atlas_cars.getRegions().size) break l;
                }
            }
        }
    }

    /**
     * Boat shop with the same grid, buttons and flow as createItemscar, using atlas_boats, the
     * prefix "b" and the owned index boat.
     */
    public void createItemsBoat() {
        removeMainButtons();

        for (Item i : arrayItem) {
            i.remove();
        }

        for (Label l : arrayLables) {
            l.remove();
        }

        arrayItem.clear();
        arrayLables.clear();
        int a = 0;
        l:
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {

                if (j == 0 && i == 0) {
                    buttonExitShop = new MyButton();
                    buttonExitShop.button_cross();
                    buttonExitShop.setSize(myGame.HEIGHTUI30 * 4, myGame.HEIGHTUI30 * 4);
                    buttonExitShop.setPosition(stageUI.getWidth() / 2 - stageUI.getHeight() / 2
                                    + myGame.HEIGHTUI30 * 1.25f,
                            myGame.HEIGHTUI30 * 8 + myGame.HEIGHTUI30 * 6 * i);
                    stageUI.addActor(buttonExitShop);
                    // Same exit behaviour as in the car shop: it clears the shop and both arrays,
                    // then rebuilds the main view.
                    buttonExitShop.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                            if (buttonExitShop != null) buttonExitShop.remove();
                            if (buttonAdsShop != null) buttonAdsShop.remove();
                            if (buttonYes != null) buttonYes.remove();
                            if (buttonNo != null) buttonNo.remove();
                            if (labelBuy != null) labelBuy.remove();
                            if (buttonAds != null) buttonAds.remove();
                            for (Item i : arrayItem) {
                                i.remove();
                            }
                            for (Label l : arrayLables) {
                                l.remove();
                            }
                            arrayItem.clear();
                            arrayLables.clear();
                            createMainButtons();
                            createItemButtons();

                            return super.touchDown(event, x, y, pointer, button);
                        }
                    });
                } else if (j == 1 && i == 0) {
                    buttonAdsShop = new MyButton();
                    buttonAdsShop.button_reklama();
                    buttonAdsShop.setSize(myGame.HEIGHTUI30 * 4, myGame.HEIGHTUI30 * 4);
                    buttonAdsShop.setPosition(stageUI.getWidth() / 2 - stageUI.getHeight() / 2
                                    + myGame.HEIGHTUI30 * 9.25f,
                            myGame.HEIGHTUI30 * 8 + myGame.HEIGHTUI30 * 6 * i);
                    buttonAdsShop.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            if (myGame.googleServices.hasVideoLoaded())
                                myGame.googleServices.showRewardedVideoAd();
                            else toastShort("No video to show :(");
                            return super.touchDown(event, x, y, pointer, button);
                        }
                    });
                    stageUI.addActor(buttonAdsShop);
                    Label labelAds = new Label("+" + advCoins, myGame.labelStyle);
                    labelAds.setSize(buttonAdsShop.getWidth(), buttonAdsShop.getHeight());
                    labelAds.setPosition(buttonAdsShop.getX(), buttonAdsShop.getY() - buttonAdsShop.getHeight() / 2);
                    labelAds.setAlignment(Align.center);
                    labelAds.setTouchable(Touchable.disabled);
                    stageUI.addActor(labelAds);
                    arrayLables.add(labelAds);
                } else {
                    // The price key is "b" plus the grid index a.
                    Item item = new Item(MainScreen.this, atlas_boats, "b");
                    item.setItem(a);
                    int itemPrice = item.getPrefsItemPrice("b" + a);
                    item.setShopItemListener("b", "b", item);
                    item.setSize(myGame.HEIGHTUI30 * 7.5f, myGame.HEIGHTUI30 * 4.5f);
                    item.setPosition(stageUI.getWidth() / 2 - stageUI.getHeight() / 2
                                    + myGame.HEIGHTUI30 * 7.5f * j,
                            myGame.HEIGHTUI30 * 8 + myGame.HEIGHTUI30 * 6 * i);

                    stageUI.addActor(item);
                    // Only the tile whose index equals the saved boat index pulses.
                    if (a == boat) {
                        item.setOrigin(Align.center);
                        item.addAction(forever(sequence(scaleTo(1.1f, 1.1f, 0.5f), scaleTo(0.9f, 0.9f, 0.5f))));
                    }
                    if (itemPrice > 0) {
                        Label labelItem = new Label(itemPrice + " млн", myGame.labelStyle);
                        item.label = labelItem;
                        labelItem.setSize(item.getWidth(), item.getHeight());
                        labelItem.setPosition(item.getX(), item.getY() - item.getHeight() / 2);
                        labelItem.setAlignment(Align.center);
                        labelItem.setTouchable(Touchable.disabled);
                        stageUI.addActor(labelItem);
                        arrayLables.add(labelItem);
                    }
                    arrayItem.add(item);
                    a++;
                    // Stops at the number of boat regions, which may differ from the car or house
                    // count.
                    if (a >= atlas_boats.getRegions().size) break l;
                }
            }
        }
    }

    /**
     * House shop with the same grid, buttons and flow as createItemscar, using atlas_houses, the
     * prefix "h" and the owned index house.
     */
    public void createItemshouse() {
        removeMainButtons();

        for (Item i : arrayItem) {
            i.remove();
        }

        for (Label l : arrayLables) {
            l.remove();
        }

        arrayItem.clear();
        arrayLables.clear();
        int a = 0;
        l:
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {

                if (j == 0 && i == 0) {
                    buttonExitShop = new MyButton();
                    buttonExitShop.button_cross();
                    buttonExitShop.setSize(myGame.HEIGHTUI30 * 4, myGame.HEIGHTUI30 * 4);
                    buttonExitShop.setPosition(stageUI.getWidth() / 2 - stageUI.getHeight() / 2
                                    + myGame.HEIGHTUI30 * 1.25f,
                            myGame.HEIGHTUI30 * 8 + myGame.HEIGHTUI30 * 6 * i);
                    stageUI.addActor(buttonExitShop);
                    buttonExitShop.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                            if (buttonExitShop != null) buttonExitShop.remove();
                            if (buttonAdsShop != null) buttonAdsShop.remove();
                            if (buttonYes != null) buttonYes.remove();
                            if (buttonNo != null) buttonNo.remove();
                            if (labelBuy != null) labelBuy.remove();
                            if (buttonAds != null) buttonAds.remove();
                            for (Item i : arrayItem) {
                                i.remove();
                            }
                            for (Label l : arrayLables) {
                                l.remove();
                            }
                            arrayItem.clear();
                            arrayLables.clear();
                            createMainButtons();
                            createItemButtons();

                            return super.touchDown(event, x, y, pointer, button);
                        }
                    });
                } else if (j == 1 && i == 0) {
                    buttonAdsShop = new MyButton();
                    buttonAdsShop.button_reklama();
                    buttonAdsShop.setSize(myGame.HEIGHTUI30 * 4, myGame.HEIGHTUI30 * 4);
                    buttonAdsShop.setPosition(stageUI.getWidth() / 2 - stageUI.getHeight() / 2
                                    + myGame.HEIGHTUI30 * 9.25f,
                            myGame.HEIGHTUI30 * 8 + myGame.HEIGHTUI30 * 6 * i);
                    buttonAdsShop.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            if (myGame.googleServices.hasVideoLoaded())
                                myGame.googleServices.showRewardedVideoAd();
                            else toastShort("No video to show :(");
                            return super.touchDown(event, x, y, pointer, button);
                        }
                    });
                    stageUI.addActor(buttonAdsShop);
                    Label labelAds = new Label("+" + advCoins, myGame.labelStyle);
                    labelAds.setSize(buttonAdsShop.getWidth(), buttonAdsShop.getHeight());
                    labelAds.setPosition(buttonAdsShop.getX(), buttonAdsShop.getY() - buttonAdsShop.getHeight() / 2);
                    labelAds.setAlignment(Align.center);
                    labelAds.setTouchable(Touchable.disabled);
                    stageUI.addActor(labelAds);
                    arrayLables.add(labelAds);
                } else {
                    // The price key is "h" plus the grid index a.
                    Item item = new Item(MainScreen.this, atlas_houses, "h");
                    item.setItem(a);
                    int itemPrice = item.getPrefsItemPrice("h" + a);
                    item.setShopItemListener("h", "h", item);
                    item.setSize(myGame.HEIGHTUI30 * 7.5f, myGame.HEIGHTUI30 * 4.5f);

                    item.setPosition(stageUI.getWidth() / 2 - stageUI.getHeight() / 2
                                    + myGame.HEIGHTUI30 * 7.5f * j,
                            myGame.HEIGHTUI30 * 8 + myGame.HEIGHTUI30 * 6 * i);

                    stageUI.addActor(item);
                    // Only the tile whose index equals the saved house index pulses.
                    if (a == house) {
                        item.setOrigin(Align.center);
                        item.addAction(forever(sequence(scaleTo(1.1f, 1.1f, 0.5f), scaleTo(0.9f, 0.9f, 0.5f))));
                    }
                    if (itemPrice > 0) {
                        Label labelItem = new Label(itemPrice + " млн", myGame.labelStyle);
                        item.label = labelItem;
                        labelItem.setSize(item.getWidth(), item.getHeight());
                        labelItem.setPosition(item.getX(), item.getY() - item.getHeight() / 2);
                        labelItem.setAlignment(Align.center);
                        labelItem.setTouchable(Touchable.disabled);
                        stageUI.addActor(labelItem);
                        arrayLables.add(labelItem);
                    }

                    arrayItem.add(item);
                    a++;
                    if (a >= atlas_houses.getRegions().size) break l;
                }
            }
        }
    }

    /**
     * Shows the purchase prompt for a shop item: a Yes button, a No cross and a caption with the
     * price in millions. It first replaces any earlier prompt and ad button, and it leaves the
     * shop grid in place.
     */
    public void createUnlockLabel(final Item item) {
        if (buttonPlay != null) buttonPlay.remove();
        if (buttonSettings != null) buttonSettings.remove();
        if (buttonMap != null) buttonMap.remove();
        if (buttonYes != null) buttonYes.remove();
        if (buttonNo != null) buttonNo.remove();
        if (labelBuy != null) labelBuy.remove();
        if (buttonAds != null) buttonAds.remove();
        // labelAds here is the field set by createAdvButton, not the caption of the shop's own ad
        // button.
        if (labelAds != null) labelAds.remove();

        buttonYes = new MyButton();
        buttonYes.button_ok();
        buttonYes.setSize(myGame.HEIGHTUI30 * 4, myGame.HEIGHTUI30 * 4);
        // Yes starts 4.5 units left of centre and No 0.5 units right of it. Both are 4 units wide,
        // so they leave a one-unit gap around the centre.
        buttonYes.setPosition(stageUI.getWidth() / 2 - myGame.HEIGHTUI30 * 4.5f, myGame.HEIGHTUI30 * 1);

        buttonYes.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Prices are in millions. For the seeded prices the product stays within int
                // range, the largest being 500 × 1,000,000 = 500,000,000. Example: a price of 15
                // with 20,000,000 coins leaves 5,000,000.
                if (money >= item.itemPrice * 1000000) {
                    if (buttonYes != null) buttonYes.remove();
                    if (buttonNo != null) buttonNo.remove();
                    if (labelBuy != null) labelBuy.remove();
                    if (!myGame.soundOff) myGame.coin.play();
                    money = money - item.itemPrice * 1000000;
                    // Zeroing the price in memory and in prefs marks the item as owned, so later
                    // grids show no caption and a later purchase costs nothing.
                    item.itemPrice = 0;
                    String key = item.itemName + item.itemNumber;
                    item.setPrefsItemPrice(key, 0);
                    labelCoins.setText(" " + money);

                    // Blanks the price caption that was attached when the grid was built.
                    item.label.setText(" ");

                    // The new index goes into the matching field and the large preview. The field
                    // matters because createMainItems rebuilds the previews from it.
                    if (item.itemName == "c") {
                        itemCar.setItem(item.itemNumber);
                        car = item.itemNumber;
                    } else if (item.itemName == "h") {
                        itemHouse.setItem(item.itemNumber);
                        house = item.itemNumber;
                    } else if (item.itemName == "b") {
                        itemBoat.setItem(item.itemNumber);
                        boat = item.itemNumber;
                    }
                    // Stored under "c", "h" or "b", the same keys the constructor reads the owned
                    // indices from.
                    prefs.putInteger(item.itemName, item.itemNumber);
                    prefs.putInteger("money", money);
                    prefs.flush();

                    // Stops the pulse on every tile so that only the newly bought one pulses.
                    for (Item i : arrayItem) {
                        i.clearActions();
                    }
                    item.addAction(forever(sequence(scaleTo(1.1f, 1.1f, 0.5f), scaleTo(0.9f, 0.9f, 0.5f))));

                } else {
                    // When money is short the caption changes, and a video ad button takes the
                    // place of Yes at the same spot and size, so the player can earn advCoins.
                    labelBuy.setText("Недостаточно денег!");
                    if (buttonYes != null) buttonYes.remove();

                    createAdvButton(stageUI.getWidth() / 2 - myGame.HEIGHTUI30 * 4.5f, myGame.HEIGHTUI30 * 1,
                            myGame.HEIGHTUI30 * 4, myGame.HEIGHTUI30 * 4);
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        stageUI.addActor(buttonYes);
        buttonYes.setOrigin(Align.center);
        buttonYes.addAction(forever(sequence(scaleTo(1.05f, 1.05f, 1), scaleTo(0.95f, 0.95f, 1))));

        buttonNo = new MyButton();
        buttonNo.button_cross();
        buttonNo.setSize(myGame.HEIGHTUI30 * 4, myGame.HEIGHTUI30 * 4);
        buttonNo.setPosition(stageUI.getWidth() / 2 + myGame.HEIGHTUI30 * 0.5f, myGame.HEIGHTUI30 * 1);

        // No leaves both the prompt and the shop and rebuilds the main view. It does not empty the
        // arrays; the next shop builder does that.
        buttonNo.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                buttonExitShop.remove();
                if (buttonAdsShop != null) buttonAdsShop.remove();
                buttonYes.remove();
                buttonNo.remove();
                labelBuy.remove();
                buttonAds.remove();
                for (Item i : arrayItem) {
                    i.remove();
                }
                for (Label l : arrayLables) {
                    l.remove();
                }
                createMainButtons();
                createItemButtons();

                return super.touchDown(event, x, y, pointer, button);
            }
        });
        stageUI.addActor(buttonNo);

        // The caption starts at the centre, just above the two buttons.
        labelBuy = new Label("Купить за " + item.itemPrice + " млн?", myGame.labelStyle);
        labelBuy.setSize(myGame.HEIGHTUI30 * 2.5f, myGame.HEIGHTUI30 * 2.5f);
        labelBuy.setPosition(stageUI.getWidth() / 2, buttonYes.getY() + buttonYes.getHeight());
        labelBuy.setAlignment(Align.center);
        labelBuy.setTouchable(Touchable.disabled);
        stageUI.addActor(labelBuy);
    }

    /**
     * Builds the bottom row of the main view: play in the centre, the wheel with its countdown
     * label to the right, and an ad button to the left. Any open purchase prompt is removed first.
     */
    public void createMainButtons() {
        if (buttonYes != null) buttonYes.remove();
        if (buttonNo != null) buttonNo.remove();
        if (labelBuy != null) labelBuy.remove();

        buttonPlay = new MyButton();
        buttonPlay.button_play();
        buttonPlay.setSize(myGame.HEIGHTUI30 * 12, myGame.HEIGHTUI30 * 6);
        buttonPlay.setPosition(stageUI.getWidth() / 2 - myGame.HEIGHTUI30 * 6, myGame.HEIGHTUI30 * 1);

        buttonPlay.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Opens the game screen. setScreen hides this screen, and hide disposes it.
                myGame.setScreen(new GameMenuPeople(myGame));
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        stageUI.addActor(buttonPlay);
        buttonPlay.setOrigin(Align.center);
        buttonPlay.addAction(forever(sequence(scaleTo(1.05f, 1.05f, 1), scaleTo(0.95f, 0.95f, 1))));

        // created but not added to the stage
        buttonSettings = new MyButton();
        buttonSettings.button_setting();
        buttonSettings.setSize(myGame.HEIGHTUI30 * 6, myGame.HEIGHTUI30 * 6);
        buttonSettings.setPosition(stageUI.getWidth() / 2 + myGame.HEIGHTUI30 * 6, myGame.HEIGHTUI30 * 1);

        buttonSettings.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        buttonWheel = new MyButton();
        buttonWheel.button_wheel();
        buttonWheel.setSize(myGame.HEIGHTUI30 * 6, myGame.HEIGHTUI30 * 6);
        buttonWheel.setPosition(stageUI.getWidth() / 2 + myGame.HEIGHTUI30 * 8, myGame.HEIGHTUI30 * 1);

        buttonWheel.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // Opens the wheel only after the 30 minute window has passed, storing and flushing
                // the spin time before switching screens. Otherwise a toast shows the last
                // countdown values.
                if (leftTime <= 0) {
                    prefs.putLong("lastFortuneTime", System.currentTimeMillis());
                    prefs.flush();
                    myGame.setScreen(new Fortune(myGame));
                } else toastShort("Ждите " + minutes + ":" + seconds);

                return super.touchDown(event, x, y, pointer, button);
            }
        });
        stageUI.addActor(buttonWheel);

        // Countdown text under the wheel, filled by getTime. It is in arrayLables so the shop
        // builders remove it.
        labelTime = new Label(" ", myGame.labelStyle);
        labelTime.setSize(buttonWheel.getWidth(), buttonWheel.getHeight());
        labelTime.setPosition(buttonWheel.getX(), buttonWheel.getY() - buttonWheel.getHeight() / 2);
        labelTime.setAlignment(Align.center);
        labelTime.setTouchable(Touchable.disabled);
        stageUI.addActor(labelTime);
        arrayLables.add(labelTime);


        // The ad button sits 14 units left of centre and is 6 units square, like the wheel.
        createAdvButton(stageUI.getWidth() / 2 - myGame.HEIGHTUI30 * 14, myGame.HEIGHTUI30 * 1,
                myGame.HEIGHTUI30 * 6, myGame.HEIGHTUI30 * 6);
    }

    public void createAdvButton(float x, float y, float w, float h) {
        buttonAds = new MyButton();
        buttonAds.button_reklama();
        buttonAds.setSize(w, h);
        buttonAds.setPosition(x, y);

        buttonAds.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // A video is shown only if one is loaded. Its reward arrives through
                // onRewardedVideoFinished, set up in the constructor.
                if (GdxAppodeal.isLoaded(GdxAppodeal.REWARDED_VIDEO)) {
                    GdxAppodeal.show(GdxAppodeal.REWARDED_VIDEO);
                } else toastShort("No video to show :(");
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        stageUI.addActor(buttonAds);


        labelAds = new Label("+" + advCoins, myGame.labelStyle);
        labelAds.setSize(buttonAds.getWidth(), buttonAds.getHeight());
        labelAds.setPosition(buttonAds.getX(), buttonAds.getY() - buttonAds.getHeight() / 2);
        labelAds.setAlignment(Align.center);
        labelAds.setTouchable(Touchable.disabled);
        stageUI.addActor(labelAds);
        arrayLables.add(labelAds);
    }

    /**
     * Builds the three large previews from the saved indices: the house centred and higher up, the
     * car to the left and the boat to the right below it, with a 2-unit gap at the centre.
     */
    public void createMainItems() {
        //ITEM HOUSE
        itemHouse = new Item(MainScreen.this, atlas_houses, "h");
        itemHouse.setItem(house);
        itemHouse.setSize(myGame.HEIGHTUI30 * 30, myGame.HEIGHTUI30 * 15);
        itemHouse.setPosition(stageUI.getWidth() / 2 - myGame.HEIGHTUI30 * 15, myGame.HEIGHTUI30 * 14);
        stageUI.addActor(itemHouse);
        //ITEM BOAT
        itemBoat = new Item(MainScreen.this, atlas_boats, "b");
        itemBoat.setItem(boat);
        itemBoat.setSize(myGame.HEIGHTUI30 * 22, myGame.HEIGHTUI30 * 13);
        itemBoat.setPosition(stageUI.getWidth() / 2 + myGame.HEIGHTUI30 * 1, myGame.HEIGHTUI30 * 10);
        stageUI.addActor(itemBoat);
        //ITEM CAR
        itemCar = new Item(MainScreen.this, atlas_cars, "c");
        itemCar.setItem(car);
        itemCar.setSize(myGame.HEIGHTUI30 * 22, myGame.HEIGHTUI30 * 13);
        itemCar.setPosition(stageUI.getWidth() / 2 - myGame.HEIGHTUI30 * 23, myGame.HEIGHTUI30 * 10);
        stageUI.addActor(itemCar);

        // The previews are added after the coin icon and label, so those two are moved back to the
        // top of the draw order. The guards cover calls made before createText.
        if (coinIcon != null) coinIcon.setZIndex(1000);
        if (labelCoins != null) labelCoins.setZIndex(1000);
    }

    /**
     * Builds the previews and the three category buttons above the bottom row: car, house and
     * boat, spaced 5 units apart. Each button removes all three buttons and any purchase prompt,
     * then opens its shop grid.
     */
    public void createItemButtons() {
        createMainItems();
        buttonHouse = new MyButton();
        buttonHouse.button_house();
        buttonHouse.setSize(myGame.HEIGHTUI30 * 4, myGame.HEIGHTUI30 * 4);
        buttonHouse.setPosition(stageUI.getWidth() / 2 - myGame.HEIGHTUI30 * 2, myGame.HEIGHTUI30 * 8);

        buttonHouse.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                if (buttonBoat != null) buttonBoat.remove();
                if (buttonHouse != null) buttonHouse.remove();
                if (buttonCar != null) buttonCar.remove();
                if (buttonYes != null) buttonYes.remove();
                if (buttonNo != null) buttonNo.remove();
                if (labelBuy != null) labelBuy.remove();

                createItemshouse();

                return super.touchDown(event, x, y, pointer, button);
            }
        });
        stageUI.addActor(buttonHouse);

        buttonBoat = new MyButton();
        buttonBoat.button_boat();
        buttonBoat.setSize(myGame.HEIGHTUI30 * 4, myGame.HEIGHTUI30 * 4);
        buttonBoat.setPosition(stageUI.getWidth() / 2 + myGame.HEIGHTUI30 * 3, myGame.HEIGHTUI30 * 8);

        buttonBoat.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                if (buttonBoat != null) buttonBoat.remove();
                if (buttonHouse != null) buttonHouse.remove();
                if (buttonCar != null) buttonCar.remove();
                if (buttonYes != null) buttonYes.remove();
                if (buttonNo != null) buttonNo.remove();
                if (labelBuy != null) labelBuy.remove();

                createItemsBoat();
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        stageUI.addActor(buttonBoat);


        buttonCar = new MyButton();
        buttonCar.button_car();
        buttonCar.setSize(myGame.HEIGHTUI30 * 4, myGame.HEIGHTUI30 * 4);
        buttonCar.setPosition(stageUI.getWidth() / 2 - myGame.HEIGHTUI30 * 7, myGame.HEIGHTUI30 * 8);

        buttonCar.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                if (buttonBoat != null) buttonBoat.remove();
                if (buttonHouse != null) buttonHouse.remove();
                if (buttonCar != null) buttonCar.remove();
                if (buttonYes != null) buttonYes.remove();
                if (buttonNo != null) buttonNo.remove();
                if (labelBuy != null) labelBuy.remove();

                createItemscar();
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        stageUI.addActor(buttonCar);
    }

    /**
     * Coin icon and balance label near the top: the icon ends at the centre, and the left-aligned
     * label starts right after it. Both must exist before any reward or purchase, since those
     * update them.
     */
    public void createText() {
        coinIcon = new Coin();
        coinIcon.setSize(myGame.HEIGHTUI30 * 2.5f, myGame.HEIGHTUI30 * 2.5f);
        coinIcon.setPosition(stageUI.getWidth() / 2 - myGame.HEIGHTUI30 * 2.5f, myGame.HEIGHTUI30 * 27);
        coinIcon.setZIndex(1000);
        coinIcon.setTouchable(Touchable.disabled);
        stageUI.addActor(coinIcon);

        labelCoins = new Label(" " + money, myGame.labelStyle);
        labelCoins.setSize(coinIcon.getWidth(), coinIcon.getHeight());
        labelCoins.setPosition(coinIcon.getX() + coinIcon.getWidth(), coinIcon.getY());
        labelCoins.setAlignment(Align.left);
        labelCoins.setTouchable(Touchable.disabled);
        labelCoins.setZIndex(1000);
        stageUI.addActor(labelCoins);
    }

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
        // Clears to black before the stage draws each frame.
        Gdx.gl.glClearColor(0f, 0f, 0f, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Refreshes the countdown about once per second instead of every frame.
        if (TimeUtils.timeSinceNanos(startTime) > 1000000000) {
            getTime();
            startTime = TimeUtils.nanoTime();
        }

        stageUI.act();
        stageUI.draw();

        // toasts are shown one at a time: stop at the first one still on screen
        Iterator<Toast> iterator = toasts.iterator();
        // A false result from a toast's render removes that toast and lets the next one render in
        // the same frame.
        while (iterator.hasNext() && !iterator.next().render(Gdx.graphics.getDeltaTime())) {
            iterator.remove();
        }

        myGame.batch.begin();
        myGame.batch.end();

    }

    @Override
    public void resize(int width, int height) {
        // Recomputes the layout unit from the new height. Actors already placed keep their earlier
        // positions and sizes until a builder recreates them.
        myGame.HEIGHTUI30 = Gdx.graphics.getHeight() / 30;
        stageUI.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
        // The screen is torn down each time it is hidden, so returning to the menu needs a new
        // MainScreen.
        dispose();
    }

    @Override
    public void dispose() {
        // Releases the stage and the toast factory. The stage cannot be used after this.
        stageUI.dispose();
        toastFactory.dispose();
    }
}
