/*
 * Runs one game of two-player durak between the user and a computer opponent on a libGDX Stage.
 * startGame builds and shuffles a 36-card deck and takes the trump suit from index 0, the card
 * drawn last because deals take from the end. Turns are driven by two shared codes: chejHod says
 * whose move or defence it is, and switchUserCondition says what the user's button will do. A user
 * drag ends in hodUserToTable or bietUser, whose animation callbacks hand control to bietSopernik
 * or hodSopernikToTable. Rounds end in bito, vzalUser or vzalSopernik, then moveKartySkolody
 * refills both hands with delayed Actions. Every refill and every card laid checks for the end of
 * the game, and konecIgri then pays out to Preferences.
 */
package com.sytenix.durak;

import com.appodeal.gdx.GdxAppodeal;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import java.util.ArrayList;
import java.util.Collections;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class Podkidnoj implements Screen {

    Preferences prefs;
    /**
     * Codes stored in switchUserCondition to choose what the user's button does: 1 makes the
     * opponent take the table, 2 closes the round, 3 makes the user take; 0 means no pending
     * button action.
     */
    int vzalSopernik;
    int bitoUser;
    int vzalUser;
    /**
     * Codes for chejHod: 1 user attacks, 2 opponent attacks, 3 user must beat the opponent's card,
     * 4 opponent defends; chejHod is 0 until the deal decides who starts.
     */
    int hodUser;
    int hodSopernik;
    int bietUser;
    int bietSopernik;
    /**
     * Holds one of vzalSopernik, bitoUser or vzalUser, or 0, and is read by the button branch in
     * touchDown and by bietSopernik.
     */
    int switchUserCondition;

    /**
     * Cards are drawn from the end of this list, so index 0 is the last card dealt and is the one
     * shown face up beside the deck.
     */
    ArrayList<Karta> arrayKartyKoloda;
    ArrayList<Karta> arrayKartyUser;
    ArrayList<Karta> arrayKartySopernik;
    /**
     * Cards currently on the table in the order laid; bito, vzalUser and vzalSopernik empty it.
     */
    ArrayList<Karta> arrayKartyStol;

    /**
     * True while a card flies to the table; touchDown ignores the user's button until the
     * animation callback clears it.
     */
    boolean isMooving;
    Karta spriteKarta;
    /**
     * Trump suit, 1 to 4, copied from the suit of arrayKartyKoloda index 0 after shuffling.
     */
    int kozir;
    int zIndex;
    boolean estRangNaStole;
    float startDragKartaX;
    float startDragKartaY;

    float sceneWidth;
    float sceneHeight;
    float kvadratSize;
    /**
     * Current turn code, one of hodUser, hodSopernik, bietUser, bietSopernik, or 0 before the
     * deal.
     */
    int chejHod;
    /**
     * Divisor grown in steps of 0.1 until a hand's fan fits its width limit; reused by both fan
     * methods.
     */
    float coofDlaDelenia;
    float poitToStart;
    float moveN;        // на сколько двигать очередную карту
    /**
     * Rotation for the next card in a fan; it changes by 2 degrees per card so the fan curves.
     */
    int rotateKart;
    /**
     * Extra fan width for the user's hand in kvadratSize units; at its default 0 the fan width
     * limit is exactly sceneHeight.
     */
    int raskladkaCoof;
    int colorFon;

    /**
     * Left edge of a centred square whose side is the screen height; every table slot is an offset
     * from it, e.g. 1920x1080 gives 960 - 540 = 420.
     */
    float pointZero;
    /**
     * Next table slot, 1 to 6, for a card the user plays; the opponent's slot is kept separately
     * and both go back to 1 at the end of each round.
     */
    int switchPointTableUser;
    int switchPointTableSopernik;
    float positionX;
    float positionY;

    String podskazkaText;

    MyButton knopkaUser;
    Menu sendvic;
    Menu sound;
    Menu exit;
    boolean sendvicOpen;
    /**
     * Number of cards each side has laid as attacker this round; hodUserToTable and
     * hodSopernikToTable allow at most 6.
     */
    int skolkoKartPoselUser;
    int skolkoKartPoselSopernik;
    boolean vibralKartuUser;
    int lastIndexArrayUser;

    /**
     * Card the user is playing right now, set by dragStop; kartaHodToTableSopernik is the
     * opponent's last attacking card that the user must beat.
     */
    Karta kartaHodToTable;
    Karta kartaHodToTableSopernik;
    Mast mast;
    Rubaska rubaska;
    Rubaska rubaskaToMoveFirst;
    /**
     * Set once a side has no cards and the deck is empty; uzeKonec then makes sure konecIgri
     * builds the end overlay only once.
     */
    boolean konecIgri;
    boolean sopernikWin;
    boolean userWin;
    String pobedaText;
    boolean uzeKonec;
    String konecIgriText;
    int lastKartRang;
    int lastKartMast;
    boolean chageMatresku;
    float moveYFirst;
    float moveYSecond;
    int skolkoKartMoveFirst;
    int skolkoKartMoveSecond;
    /**
     * Set by moveKartySkolody before it returns: delaySecond is when the second refill starts and
     * delayHodSopernik is when the next attack may start.
     */
    static float delaySecond;
    static float delayHodSopernik;
    int beforeLastKartRang;
    int beforeLastKartMast;
    String zadanieText;
    MyButton okKonec;
    boolean showTextKonecIgri;
    String nameOfactor;
    /**
     * Lowest trump rank found in both hands right after the deal; 100 means no trump was found.
     */
    int minRangKozir;
    boolean alreadyVibral;
    boolean alreadyDragging;
    /**
     * Index in arrayKartyUser and the card itself that the pointer last selected in enter; drag
     * moves kartaVibral and the table animations reset it to null.
     */
    int idKartInUserArray;
    Karta kartaVibral;

    Sound soundKart;
    Sound soundDlaKnopok;
    Sound soundKonec;
    boolean soundOn;
    KnopkaUser okNacalo;
    /**
     * Balance and stake read from Preferences; only a user win changes the balance, in konecIgri.
     */
    int money;
    int bet;
    /**
     * When true, poradokUser sorts a second time with each card's sortMast flag raised, so Karta's
     * ordering changes for that sort only.
     */
    boolean sortMast;
    Actor actor;
    /**
     * Win and loss counters, written to Preferences under "pobed" and "projgris" each time the
     * game ends.
     */
    int pobed;
    int projgris;
    String textUroven;
    float touchDownKartY;
    String textNextUroven;

    final MyGame game;
    /**
     * Single stage holding the background, cards, buttons and menus; it is also the input
     * processor.
     */
    private Stage stageGame;

    /**
     * The stage becomes the input processor here, so the touch listener added in touchScreen and
     * the drag listeners on the cards receive all input.
     */
    public Podkidnoj(final MyGame game) {
        this.game = game;
        this.stageGame = new Stage(new ScreenViewport());
        Gdx.input.setInputProcessor(stageGame);
        prefs = Gdx.app.getPreferences("MyData");
        // состояния кнопки игрока
        vzalSopernik = 1;
        bitoUser = 2;
        vzalUser = 3;
        arrayKartyKoloda = new ArrayList<Karta>();
        arrayKartyUser = new ArrayList<Karta>();
        arrayKartySopernik = new ArrayList<Karta>();
        arrayKartyStol = new ArrayList<Karta>();

        // Resets the game fields and then deals, so a new screen is already playing as soon as it
        // is constructed.
        createPeremen();
    }


    /**
     * Puts every per-game field back to its starting value, including the four turn codes, and
     * then calls startGame.
     */
    public void createPeremen() {

        switchPointTableUser = 1;
        switchPointTableSopernik = 1;
        positionX = 0;
        positionY = 0;
        isMooving = false;
        kozir = 0;
        zIndex = 0;
        coofDlaDelenia = 0;
        poitToStart = 0;
        moveN = 0;
        chejHod = 0;
        hodUser = 1;
        hodSopernik = 2;
        bietUser = 3;
        bietSopernik = 4;
        konecIgri = false;
        skolkoKartPoselUser = 0;
        estRangNaStole = false;
        vibralKartuUser = false;
        podskazkaText = " ";
        sendvicOpen = false;
        zadanieText = " ";
        konecIgriText = " ";
        userWin = false;
        sopernikWin = false;
        uzeKonec = false;
        lastKartRang = 0;
        lastKartMast = 0;
        chageMatresku = false;
        moveYFirst = 0;
        moveYSecond = 0;
        skolkoKartMoveFirst = 0;
        skolkoKartMoveSecond = 0;
        beforeLastKartRang = 0;
        beforeLastKartMast = 0;
        alreadyVibral = false;
        alreadyDragging = false;
        idKartInUserArray = 0;
        lastIndexArrayUser = 0;


        startGame();

    }

    /**
     * Reads the sound, money and bet settings, loads the sounds, sizes the layout from the screen,
     * builds the shuffled deck and starts the deal; razdaca only schedules the deal, so both hands
     * are still empty when poradokUser and poradokSopernik run at the end.
     */
    public void startGame() {


        soundOn = prefs.getBoolean("soundOn", true);
        money = prefs.getInteger("money", 1000);
        bet = prefs.getInteger("bet", 0);


        soundKart = Gdx.audio.newSound(Gdx.files.internal("card.mp3"));
        soundDlaKnopok = Gdx.audio.newSound(Gdx.files.internal("buttonSound.mp3"));
        soundKonec = Gdx.audio.newSound(Gdx.files.internal("gin.mp3"));

        sceneWidth = Gdx.graphics.getWidth();
        sceneHeight = Gdx.graphics.getHeight();
        // Grid unit for the whole layout, one 64th of the screen height; a 1280-pixel-high screen
        // gives 20 pixels.
        kvadratSize = Gdx.graphics.getHeight() / 64.0f;

        pointZero = sceneWidth / 2.0f - sceneHeight / 2.0f;

        Background background = new Background();
        background.setSize(sceneWidth, sceneHeight);
        background.background(1);
        stageGame.addActor(background);

        pobedaText = "Победа!";

        // Card i gets suit i / 9 + 1 and rank i % 9 + 1, so suits run 1..4 and ranks 1..9; for
        // example i = 22 gives suit 3, rank 5. Every comparison in this class uses these numbers.
        for (int i = 0; i < 36; i++) {

            int mast = i / 9 + 1;
            int rang = i % 9 + 1;

            spriteKarta = new Karta(mast, rang);
            spriteKarta.setName("karta" + i);
            spriteKarta.name = spriteKarta.getName();
            spriteKarta.createSpriteKarta(i);
            // Every card gets the drag listener, including cards the opponent will hold; they stay
            // untouchable until beretKartySkolodyUser enables them.
            viborKartyUser(spriteKarta);
            spriteKarta.setTouchable(Touchable.disabled);

            arrayKartyKoloda.add(spriteKarta);
            spriteKarta.mast = mast;
            spriteKarta.rang = rang;
            // arrayId keeps the card's index before shuffling, which createSpriteKarta uses again
            // when an opponent card reaches the table.
            spriteKarta.arrayId = i;

        }
        // Shuffling must happen before the trump is read, and the trump must be known before
        // razdaca builds the suit icon with mast(kozir).
        Collections.shuffle(arrayKartyKoloda);
        chejHod = 0;
        kozir = arrayKartyKoloda.get(0).mast;
        // Flags every card of the trump suit so that the bidding and beating code can test
        // karta.kozir directly.
        for (int i = 0; i < arrayKartyKoloda.size(); i++) {
            Karta karta = arrayKartyKoloda.get(i);
            if (karta.mast == kozir) {
                karta.kozir = true;
            }
        }

        // Menu icon in the top-right corner; touchDown finds it by the name "sendvic" and toggles
        // the sound and exit buttons below it.
        sendvic = new Menu();
        sendvic.sandwic();
        sendvic.setName("sendvic");
        sendvic.setSize(kvadratSize * 8, kvadratSize * 8);
        sendvic.setPosition(sceneWidth - kvadratSize * 8, sceneHeight - kvadratSize * 8);
        stageGame.addActor(sendvic);
        
        // The listener must exist before the deal starts; sozdaemKnopkuUser only builds the
        // button, which is added to the stage later with the right face.
        touchScreen();
        razdaca();
        poradokUser();
        poradokSopernik();
        sozdaemKnopkuUser();
    }


    /**
     * Builds the end screen once, guarded by uzeKonec. After 0.5 s it dims the stage; on a user
     * win it pays twice the bet, using 500 when the stored bet is 0 (bet 200 adds 400). It then
     * adds the OK button and lets render draw the result text.
     */
    public void konecIgri() {

        if (!uzeKonec) {
            uzeKonec = true;

            if (soundOn) {
                soundKonec.play();
            }

            stageGame.addAction(sequence(delay(0.5f), run(new Runnable() {
                @Override
                public void run() {

                    MyRectangle rectangle = new MyRectangle(0, 0, stageGame.getWidth(), stageGame.getHeight(), Color.BLACK);
                    rectangle.setSize(stageGame.getWidth(), stageGame.getHeight());
                    rectangle.setPosition(0, 0);
                    rectangle.addAction(alpha(0.7f));
                    stageGame.addActor(rectangle);
                    // Only a user win changes and stores money; a loss leaves the balance as it
                    // is.
                    if (userWin) {
                        bet = prefs.getInteger("bet", 0);
                        if (bet == 0) {
                            bet = 500;
                        }
                        money = money + (bet * 2);
                        prefs.putInteger("money", money);
                        prefs.flush();
                        pobedaText = "Победа!\nВыйгрыш "+(bet*2);
                        Stuff stuff = new Stuff();
                        stuff.stuff(5);
                        stuff.setName("winner");
                        stuff.setSize(MyGame.HEIGHTUI30 * 15, MyGame.HEIGHTUI30*15);
                        stuff.setPosition(sceneWidth/2f -MyGame.HEIGHTUI30*7.5f, stageGame.getHeight()/2f -MyGame.HEIGHTUI30*6.5f);
                        stageGame.addActor(stuff);

                    }

                    // Makes render draw either pobedaText or the two loss lines until the screen
                    // changes.
                    showTextKonecIgri = true;
                    okKonec = new MyButton();
                    okKonec.setName("okKonec");
                    okKonec.setSize(kvadratSize * 10, kvadratSize * 10);
                    okKonec.setPosition((sceneWidth / 2.0f) - kvadratSize * 5, kvadratSize * 4);
                    okKonec.button_ok();
                    stageGame.addActor(okKonec);


                    // Uses the same GdxAppodeal type code for the check and the show, so nothing
                    // is shown when that type is not loaded.
                    if (GdxAppodeal.isLoaded(3)) {
                        GdxAppodeal.show(3);
                    }
                }
            })));


        }
    }

    /**
     * Creates the user's action button at the bottom right without adding it to the stage;
     * bietSopernik and hodSopernikToTable give it a face with button_pas, button_bito or
     * button_beru and add it, and bito, vzalUser and vzalSopernik remove it.
     */
    public void sozdaemKnopkuUser() {
        knopkaUser = new MyButton();
        knopkaUser.setName("knopkaUser");
        knopkaUser.setSize(MyGame.HEIGHTUI30 * 12, MyGame.HEIGHTUI30 * 6);
        knopkaUser.setPosition(sceneWidth - MyGame.HEIGHTUI30 * 13, kvadratSize * 4);
    }


    /**
     * Fans the opponent's hand across the top edge. The fan width (n + 1) * cardWidth /
     * coofDlaDelenia is capped at a third of the screen height and centred on the screen width.
     * Rotations start at -n and step by 2. The method does nothing for an empty hand.
     */
    public void poradokSopernik() {
        if (arrayKartySopernik.size() > 0) {

            rotateKart = -arrayKartySopernik.size();
            Karta spriteKarta = arrayKartySopernik.get(0);
            coofDlaDelenia = 1.0f;
            // Worked example: kvadratSize 20, card width 200, 6 cards gives (6 * 200 + 200) = 1400
            // against a 426.7 limit, so the divisor grows to about 3.3; moveN is then (426.7 -
            // 200) / 6, about 37.8 pixels per card.
            while ((((arrayKartySopernik.size() * spriteKarta.getWidth()) + spriteKarta.getWidth()) / coofDlaDelenia) > (sceneHeight / 3.0f)) {
                coofDlaDelenia += 0.1f;
            }
            poitToStart = (sceneWidth / 2.0f) - ((((arrayKartySopernik.size() * spriteKarta.getWidth()) + spriteKarta.getWidth()) / coofDlaDelenia) / 2.0f);
            moveN = ((sceneHeight / 3.0f) - spriteKarta.getWidth()) / arrayKartySopernik.size();

            for (int i = 0; i < arrayKartySopernik.size(); i++) {
                spriteKarta = arrayKartySopernik.get(i);
                spriteKarta.rubaskaSopernik(36);
                spriteKarta.setSize(kvadratSize * 10, kvadratSize * 14);
                spriteKarta.setPosition(poitToStart + moveN * i, (sceneHeight - kvadratSize * 4));
                spriteKarta.setOrigin(Align.center);
                stageGame.addActor(spriteKarta);
                // Z index i + 2 keeps each card above the one before it, so the hand overlaps from
                // left to right.
                spriteKarta.setZIndex(i + 2);
                spriteKarta.addAction(parallel(rotateTo(rotateKart), scaleTo(1f, 1f)));
                rotateKart += 2;
            }

        }
    }


    /**
     * True only when the deck is empty and the given hand is empty; with even one card left in the
     * deck the game goes on, whatever the hand size.
     */
    public boolean proverkaKonecIgri(ArrayList arrayKarty) {
        return arrayKartyKoloda.size() == 0 && arrayKarty.size() == 0;
    }


    /**
     * Lays the user's hand as a fan along the bottom, 12 units below the edge so only the upper
     * part shows. It sorts with Karta's own ordering and tilts the cards from +n down in steps of
     * 2. It then makes every card in the hand touchable, which is how a refused play becomes
     * selectable again. The method does nothing for an empty hand.
     */
    public void poradokUser() {


        if (arrayKartyUser.size() > 0) {

            rotateKart = arrayKartyUser.size();

            Karta spriteKarta = arrayKartyUser.get(0);
            coofDlaDelenia = 1.0f;
            // Worked example: kvadratSize 20, card width 480, 6 cards gives 3360 pixels against a
            // 1280 limit, so the divisor grows to about 2.7; moveN is (1280 - 480) / 6, about 133
            // pixels per card.
            while (( (arrayKartyUser.size() * spriteKarta.getWidth()) + spriteKarta.getWidth()) / coofDlaDelenia > (sceneHeight + kvadratSize * raskladkaCoof)) {
                coofDlaDelenia += 0.1f;
            }
            poitToStart = (sceneWidth / 2.0f) - ((((arrayKartyUser.size() * spriteKarta.getWidth()) + spriteKarta.getWidth()) / coofDlaDelenia) / 2.0f);
            moveN = ((sceneHeight + kvadratSize * raskladkaCoof) - spriteKarta.getWidth()) / arrayKartyUser.size();

            // Sorting after the layout values are computed is harmless, because those values
            // depend only on the card count and the width of card 0.
            Collections.sort(arrayKartyUser);

            if (sortMast) {
                for (int i = 0; i < arrayKartyUser.size(); i++) {
                    Karta sprite = arrayKartyUser.get(i);
                    sprite.sortMast = true;
                }
                // The flags are lowered again at once, so later sorts use the default ordering
                // unless sortMast is still set.
                Collections.sort(arrayKartyUser);
                for (int i = 0; i < arrayKartyUser.size(); i++) {
                    Karta sprite = arrayKartyUser.get(i);
                    sprite.sortMast = false;
                }
            }


            for (int i = 0; i < arrayKartyUser.size(); i++) {
                spriteKarta = arrayKartyUser.get(i);
                spriteKarta.setPosition(poitToStart + moveN * i, 0 - kvadratSize*12);
                spriteKarta.setSize(kvadratSize*24, kvadratSize*34);
                spriteKarta.setOrigin(Align.center);
                spriteKarta.setZIndex(i + 2);
                spriteKarta.addAction(rotateTo(rotateKart));
                rotateKart -= 2;
            }


            // Re-enables touch on every card after a play was refused or the hand changed.
            for (Karta spriteKarta1 : arrayKartyUser) {
                spriteKarta1.setTouchable(Touchable.enabled);
            }

        }
    }

    /**
     * Adds one stage-wide touch listener that hit-tests the touch point and branches on the name
     * of the top actor. Returning true keeps the rest of that touch for this listener.
     */
    public void touchScreen() {
        stageGame.addListener(new InputListener() {
            public boolean touchDown(InputEvent pEvent, final float pX, final float pY, int pPointer, int pButton) {

                actor = stageGame.hit(pX, pY, false);
                if (actor != null) {

                    nameOfactor = actor.getName();

                    // Plays a short press animation and opens GameMenuBet about 0.3 s later; hide
                    // then disposes this screen.
                    if (nameOfactor == "okKonec") {
                        okKonec.addAction(sequence(scaleTo(0.9f, 0.9f, 0.05f), scaleTo(1f, 1f, 0.05f), delay(0.2f), run(new Runnable() {
                            @Override
                            public void run() {
                                game.setScreen(new GameMenuBet(game));

                            }
                        })));
                    }

                    // The button is ignored while a card is still moving, so its action never runs
                    // in the middle of an animation callback.
                    if (nameOfactor == "knopkaUser" && !isMooving) {

                        if (soundOn) {
                            soundDlaKnopok.play();
                        }
                        
                        // Opponent takes the table: the user refills first and leads next; with an
                        // empty deck and an empty hand the user wins at once.
                        if (switchUserCondition == vzalSopernik) {
                            vzalSopernik();

                            moveKartySkolody(1, arrayKartyUser, arrayKartySopernik);
                            chejHod = hodUser;
                            skolkoKartPoselUser = 0;
                            skolkoKartPoselSopernik = 0;
                            switchPointTableSopernik = 1;
                            switchPointTableUser = 1;


                            if (arrayKartyKoloda.size() == 0) {
                                if (arrayKartyUser.size() == 0) {

                                    if (!uzeKonec) {
                                        konecIgri = true;
                                        userWin = true;
                                        pobed++;
                                        prefs.putInteger("pobed", pobed);
                                        prefs.flush();
                                        konecIgri();
                                        Gdx.app.log("igra", "KONEC IGRI BIET USER WIN1");
                                    }
                                }

                            }
                            Gdx.app.log("igra", "KONEC IGRI BIET USER WIN2");
                        }
                        // Round closed: the table clears after 0.3 s and the user refills before
                        // the opponent. moveKartySkolody must run before the delayed attack is
                        // built, because delay(delayHodSopernik) reads the value it has just
                        // computed.
                        if (switchUserCondition == bitoUser) {

                            stageGame.addAction(sequence(delay(0.3f), run(new Runnable() {
                                @Override
                                public void run() {
                                      bito();
                                }
                            })));


                            moveKartySkolody(1, arrayKartyUser, arrayKartySopernik);
                            chejHod = hodSopernik;
                            stageGame.addAction(sequence(delay(delayHodSopernik), run(new Runnable() {
                                @Override
                                public void run() {
                                    if (!konecIgri) {
                                        hodSopernikToTable();
                                    } else {
                                        konecIgri();
                                    }
                                }
                            })));

                        }
                        // User takes the table: the opponent refills first (komuFirst 2), the
                        // game-end test runs for the opponent, and the opponent attacks again
                        // after delayHodSopernik.
                        if (switchUserCondition == vzalUser) {
                            vzalUser();

                            moveKartySkolody(2, arrayKartySopernik, arrayKartyUser);
                            chejHod = hodSopernik;
                            if (!konecIgri) {
                                if (arrayKartyKoloda.size() == 0) {
                                    if (proverkaKonecIgri(arrayKartySopernik)) {
                                        konecIgri = true;
                                        sopernikWin = true;
                                        projgris++;
                                        prefs.putInteger("projgris", projgris);
                                        prefs.flush();
                                        konecIgri();
                                    }
                                }
                            }

                            stageGame.addAction(sequence(delay(delayHodSopernik), run(new Runnable() {
                                @Override
                                public void run() {
                                    if (!konecIgri) {
                                        hodSopernikToTable();
                                    } else {
                                        konecIgri();
                                    }
                                }
                            })));

                        }

                    }


                    if (nameOfactor == "exit") {
                        game.setScreen(new GameMenuBet(game));
                    }


                    // Toggles the sound and exit buttons; sendvicOpen also hides the hint text in
                    // render while they are shown.
                    if (nameOfactor == "sendvic") {

                        if (!sendvicOpen) {
                            sozdaemSendvic();
                            sendvicOpen = true;
                        } else {
                            sound.remove();
                            exit.remove();
                            sendvicOpen = false;
                        }
                    }


                    // Flips the sound setting, updates the icon and stores it at once, so it
                    // carries over to later games.
                    if (nameOfactor == "sound") {
                        if (!soundOn) {
                            sound.soundOn();
                            soundOn = true;
                            prefs.putBoolean("soundOn", true);
                            prefs.flush();
                        } else {
                            sound.soundOff();
                            soundOn = false;
                            prefs.putBoolean("soundOn", false);
                            prefs.flush();
                        }
                    }
                    
                }


                return true;
            }

        });
    }

    /**
     * Attaches the selection and drag handling to one card. enter lifts the card under the pointer
     * and spreads the others, drag moves it with the pointer, and dragStop plays it when it is
     * released above a sixth of the screen height. exit clears the selection and lays the hand out
     * again.
     */
    public void viborKartyUser(final Karta karta) {
        karta.addListener(new DragListener() {

            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {


                // Cards can only be picked while the user attacks or defends, so nothing lifts
                // during the opponent's turns.
                if (chejHod == bietUser || chejHod == hodUser) {

                    actor = karta.hit(x, y, false);
                    startDragKartaX = x;
                    startDragKartaY = y;

                    // The last card lifts to the right by 3 units, and every other card to the
                    // left by 6 units, so the lifted card stays on screen.
                    lastIndexArrayUser = arrayKartyUser.size() - 1;

                    for (int i = 0; i < arrayKartyUser.size(); i++) {

                        Karta spriteKarta = arrayKartyUser.get(i);

                        if (spriteKarta.equals(actor)) {
                            if (!spriteKarta.vibral) {

                                idKartInUserArray = i;
                                kartaVibral = spriteKarta;
                                kartaVibral.vibral = true;
                                kartaVibral.setZIndex(1000);

                                if (i == lastIndexArrayUser) {
                                    kartaVibral.addAction(moveBy(kvadratSize * 3, kvadratSize * 10, 0.1f));
                                } else {
                                    kartaVibral.addAction(moveBy(-kvadratSize * 6, kvadratSize * 10, 0.1f));
                                }

                            }
                        }

                    }
                    // Moves the other cards apart around the lifted one: cards to its left shift
                    // left by (i + 5) units and cards to its right shift right by (10 - i) units.
                    // For example, with card 2 of 6 lifted, cards 0 and 1 move -5 and -6 units and
                    // cards 3, 4 and 5 move +7, +6 and +5 units, all one unit down.
                    for (int i = 0; i < arrayKartyUser.size(); i++) {

                        Karta spriteKarta = arrayKartyUser.get(i);

                        if (!spriteKarta.equals(kartaVibral)) {
                            if (i < idKartInUserArray) {
                                spriteKarta.addAction(moveBy(-(kvadratSize * (i + 5)), -kvadratSize, 0.1f));
                            } else {
                                spriteKarta.addAction(moveBy(kvadratSize * (10 - i), -kvadratSize, 0.1f));
                            }
                        }

                    }

                }

            }

            // A card already dragged above a sixth of the screen keeps its running actions; all
            // others stop, every flag is cleared and poradokUser re-lays the fan.
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                for (int i = 0; i < arrayKartyUser.size(); i++) {

                    Karta spriteKarta = arrayKartyUser.get(i);

                    if (spriteKarta.getY() > sceneHeight / 6f) {

                    } else {
                        spriteKarta.clearActions();
                    }

                    spriteKarta.vibral = false;
                }

                poradokUser();

            }

            // Release point test: on a 1080-pixel-high screen the card must be above 180 pixels to
            // count as played. A defence goes to bietUser, and an attack to hodUserToTable only
            // while the opponent still has cards. Every other release re-lays the hand.
            public void dragStop(InputEvent event, float x, float y, int pointer) {


                if(kartaVibral != null) {
                    if (kartaVibral.getY() > sceneHeight / 6f) {

                        for (int i = 0; i < arrayKartyUser.size(); i++) {
                            Karta spriteKarta = arrayKartyUser.get(i);
                            spriteKarta.vibral = false;
                        }


                        for (int i = 0; i < arrayKartyUser.size(); i++) {
                            Karta spriteKarta = arrayKartyUser.get(i);
                            if (spriteKarta.equals(kartaVibral)) {
                                kartaHodToTable = spriteKarta;
                            }
                        }
                        // Each handler below checks the rules and either plays the card or calls
                        // poradokUser to put it back.
                        if (chejHod == bietUser || (chejHod == hodUser && arrayKartySopernik.size() > 0)) {
                            if (chejHod == bietUser) {
                                bietUser();
                            }
                            if (chejHod == hodUser && !konecIgri) {
                                hodUserToTable();
                            }
                        } else {
                            poradokUser();
                        }
                    } else {
                        poradokUser();
                    }
                }

            }

            // Moves by the pointer's offset from the point where the card was entered, plus the
            // same 6-left and 10-up shift that enter applied.
            public void drag(InputEvent event, float x, float y, int pointer) {

                if(kartaVibral != null) {
                    if(kartaVibral.vibral) {
                        kartaVibral.moveBy(x - startDragKartaX - kvadratSize * 6, y - startDragKartaY + kvadratSize * 10);
                    }
                }

            }


        });
    }

    /**
     * Tops the opponent up to 6 cards from the end of the deck; with 2 cards and a 3-card deck it
     * takes 3 and ends with 5. When the deck runs out, the deck back is removed and the trump icon
     * is shown, and an empty hand then ends the game as an opponent win.
     */
    public void beretKartySkolodySopernik() {

        int kartysopernikBylo = arrayKartySopernik.size();

        for (int i = kartysopernikBylo; i <6; i++) {
            if (arrayKartyKoloda.size() > 0) {
                spriteKarta = arrayKartyKoloda.get(arrayKartyKoloda.size() - 1);
                arrayKartySopernik.add(spriteKarta);
                arrayKartyKoloda.remove(spriteKarta);
                spriteKarta.setSize(kvadratSize*10, kvadratSize*14);
                stageGame.addActor(spriteKarta);
                spriteKarta.setTouchable(Touchable.disabled);
            }
        }


        poradokSopernik();
        if (arrayKartyKoloda.size() <= 0) {
            rubaska.remove();
            stageGame.addActor(mast);
        }

        if (!konecIgri) {

            if (proverkaKonecIgri(arrayKartySopernik)) {
                konecIgri = true;
                sopernikWin = true;
                projgris++;
                prefs.putInteger("projgris", projgris);
                prefs.flush();
                konecIgri();
            }
        }
    }


    /**
     * Builds the trump icon (shown only when the deck runs out), the deck back and a back card
     * that flies to both players six times. After 1.6 s it deals both hands and turns up deck card
     * 0 beside the deck. The player holding the lowest trump leads.
     */
    public void razdaca() {

        minRangKozir = 100;

        mast = new Mast();
        mast.setName("mast");
        mast.setPosition((kvadratSize), (sceneHeight / 2.0f) + kvadratSize * 4);
        mast.setSize(kvadratSize*8, kvadratSize*8);
        mast.mast(kozir);
        
        rubaska = new Rubaska();
        rubaska.setName("rubaska");
        rubaska.setPosition(0 - (kvadratSize * 9), (sceneHeight / 2.0f) + kvadratSize * 4);
        rubaska.setSize(kvadratSize*12, kvadratSize*17);
        rubaska.rubaska();
        stageGame.addActor(rubaska);
        rubaska.addAction(rotateTo(5));

        rubaskaToMoveFirst = new Rubaska();
        rubaskaToMoveFirst.setName("rubaskaToMoveFirst");
        rubaskaToMoveFirst.setZIndex(1000);
        rubaskaToMoveFirst.setPosition(0 - kvadratSize * 14, (sceneHeight / 2.0f));
        rubaskaToMoveFirst.setSize(kvadratSize*12, kvadratSize*17);
        rubaskaToMoveFirst.rubaska();
        stageGame.addActor(rubaskaToMoveFirst);
        // Each repetition takes 0.2 s (two 0.1 s moves plus two instant returns), so the six
        // passes finish after 1.2 s, before the real deal at 1.6 s.
        rubaskaToMoveFirst.addAction(repeat(6, sequence(moveTo(sceneWidth / 2.0f, 0 - kvadratSize * 14, 0.1f), moveTo(0 - kvadratSize * 14, (sceneHeight / 2.0f)), moveTo(sceneWidth / 2.0f, sceneHeight, 0.1f), moveTo(0 - kvadratSize * 14, (sceneHeight / 2.0f)), run(new Runnable() {
            @Override
            public void run() {
            }
        }))));


        stageGame.addAction(sequence(delay(1.6f), run(new Runnable() {
            @Override
            public void run() {


                beretKartySkolodyUser();
                beretKartySkolodySopernik();


                // Deck index 0 is the trump card and the last one to be drawn, so it can stay on
                // display until the deck is empty.
                spriteKarta = arrayKartyKoloda.get(0);
                spriteKarta.setPosition(0 - kvadratSize * 7, (sceneHeight / 2.0f) + kvadratSize * 17);
                spriteKarta.setSize(kvadratSize*12, kvadratSize*17);
                stageGame.addActor(spriteKarta);
                spriteKarta.setTouchable(Touchable.disabled);
                spriteKarta.addAction(rotateTo(-70));

                rubaska.setZIndex(999);
                
                
                // Scans both hands for the lowest trump rank; if neither hand holds a trump,
                // minRangKozir stays 100.
                for (int i = 0; i < arrayKartyUser.size(); i++) {
                    Karta kartaUser = arrayKartyUser.get(i);
                    if (kartaUser.kozir) {
                        if (kartaUser.rang < minRangKozir) {
                            minRangKozir = kartaUser.rang;
                        }
                    }
                }

                for (int i = 0; i < arrayKartySopernik.size(); i++) {
                    Karta kartaUser = arrayKartySopernik.get(i);
                    if (kartaUser.kozir) {
                        if (kartaUser.rang < minRangKozir) {
                            minRangKozir = kartaUser.rang;
                        }
                    }
                }


                boolean estKozir = false;
                for (int i = 0; i < arrayKartyUser.size(); i++) {
                    Karta kartaUser = arrayKartyUser.get(i);
                    if (kartaUser.kozir) {
                        if (kartaUser.rang == minRangKozir) {
                            chejHod = hodUser;
                            podskazkaText = "Ваш ход";
                            estKozir = true;
                            break;
                        }
                    }
                }

                // If the user does not hold that lowest trump, including when no one holds a
                // trump, the opponent leads at once.
                if (!estKozir) {
                    chejHod = hodSopernik;
                    hodSopernikToTable();
                }


            }
        })));

    }

    /**
     * Refills both hands to 6 after a round. The first hand gets min(6 - size, deck), or 0 if it
     * already has 6. The second gets min(6 - size, deck left after the first). The cards change
     * lists only when each animation ends. Both sequences run on one actor at the same time, kept
     * apart by their delays.
     */
    public void moveKartySkolody(final int komuFirst, ArrayList arrayKomuMoveFirst, ArrayList arrayKomuMoveSecond) {
        moveYFirst = 0;
        moveYSecond = 0;
        skolkoKartMoveFirst = 0;
        skolkoKartMoveSecond = 0;
        delaySecond = 0;
        delayHodSopernik = 0;

        skolkoKartMoveFirst = 6 - arrayKomuMoveFirst.size();
        if(arrayKomuMoveFirst.size() >= 6){
            skolkoKartMoveFirst = 0;
        }
        if(arrayKartyKoloda.size() < skolkoKartMoveFirst){
            skolkoKartMoveFirst = arrayKartyKoloda.size();
        }

        skolkoKartMoveSecond = 6 - arrayKomuMoveSecond.size();
        if(arrayKomuMoveSecond.size() >= 6){
            skolkoKartMoveSecond = 0;
        }
        if((arrayKartyKoloda.size() - skolkoKartMoveFirst) < skolkoKartMoveSecond){
            skolkoKartMoveSecond = arrayKartyKoloda.size() - skolkoKartMoveFirst;
        }

        // Example: first needs 3, second needs 1, deck 4: delaySecond = 3 * 0.2 + 1.3 = 1.9 s and
        // delayHodSopernik = 1.9 + 0.2 + 0.5 = 2.6 s. The first refill ends at 1 + 0.6 = 1.6 s,
        // before the second begins.
        delaySecond = skolkoKartMoveFirst * 0.2f + 1.3f;
        delayHodSopernik = delaySecond + skolkoKartMoveSecond * 0.2f + 0.5f;



        // komuFirst 1 means the user refills first, so the first flight goes down off screen and
        // the second goes up; any other value swaps them.
        if(komuFirst == 1) {
            moveYFirst = 0 - kvadratSize * 14;
            moveYSecond = sceneHeight;
        } else {
            moveYFirst = sceneHeight;
            moveYSecond = 0 - kvadratSize * 14;
        }



        // No flight and no refill happen once the game is over or when nobody needs cards.
        if (skolkoKartMoveFirst > 0 && !konecIgri) {

            rubaskaToMoveFirst.setZIndex(1000);
            rubaskaToMoveFirst.addAction(sequence(delay(1f), repeat(skolkoKartMoveFirst, sequence(moveTo(sceneWidth / 2.0f, moveYFirst, 0.2f), moveTo(0 - kvadratSize * 14, (sceneHeight / 2.0f)))), run(new Runnable() {
                @Override
                public void run() {
                    if(komuFirst == 1) {
                        beretKartySkolodyUser();
                    }else{
                        beretKartySkolodySopernik();
                    }
                }
            })));
        }
        if (skolkoKartMoveSecond > 0 && !konecIgri) {

            rubaskaToMoveFirst.setZIndex(1000);
            rubaskaToMoveFirst.addAction(sequence(delay(delaySecond), repeat(skolkoKartMoveSecond, sequence(moveTo(sceneWidth / 2.0f, moveYSecond, 0.2f), moveTo(0 - kvadratSize * 14, (sceneHeight / 2.0f)))), run(new Runnable() {
                @Override
                public void run() {
                    if(komuFirst == 1) {
                        beretKartySkolodySopernik();
                    }else{
                        beretKartySkolodyUser();
                    }
                }
            })));

        }
    }

    /**
     * Tops the user up to 6 from the end of the deck, in large size and touchable. An empty deck
     * reveals the trump icon, and an empty hand then ends the game as a user win.
     */
    public void beretKartySkolodyUser() {

        int kartyUserBylo = arrayKartyUser.size();

        for (int i = kartyUserBylo; i <6; i++) {
            if (arrayKartyKoloda.size() > 0) {
                spriteKarta = arrayKartyKoloda.get(arrayKartyKoloda.size() - 1);
                arrayKartyUser.add(spriteKarta);
                arrayKartyKoloda.remove(spriteKarta);
                spriteKarta.setSize(kvadratSize*24, kvadratSize*34);
                stageGame.addActor(spriteKarta);
                spriteKarta.setTouchable(Touchable.enabled);
            }
        }

        poradokUser();

        if (arrayKartyKoloda.size() <= 0) {
            rubaska.remove();
            stageGame.addActor(mast);
        }

        if (!konecIgri) {



            if (proverkaKonecIgri(arrayKartyUser)) {
                konecIgri = true;
                userWin = true;
                pobed++;
                prefs.putInteger("pobed", pobed);
                prefs.flush();
                konecIgri();
            }
        }
    }

    /**
     * Removes the button and sends the table cards off the left edge after 0.3 s. The cards leave
     * arrayKartyStol at once, and the loop runs backwards so each get(i - 1) stays valid while
     * removing. It also resets the per-round counters and table slots.
     */
    public void bito() {

        knopkaUser.remove();

        for (int i = arrayKartyStol.size(); i > 0; i--) {

            Karta spriteKarta = arrayKartyStol.get(i - 1);
            spriteKarta.setTouchable(Touchable.disabled);
            spriteKarta.addAction(sequence(delay(0.3f), moveTo(0 - (kvadratSize * 10), (kvadratSize * 4), 0.3f)));
            arrayKartyStol.remove(spriteKarta);
        }

        skolkoKartPoselUser = 0;
        skolkoKartPoselSopernik = 0;
        switchPointTableSopernik = 1;
        switchPointTableUser = 1;


    }

    /**
     * True when any user card has the same rank as any card on the table; the break only leaves
     * the inner loop, but the result cannot turn false again.
     */
    public boolean estPodkinutUser() {
        boolean estPodkinut = false;
        for (Karta spriteKartyStol : arrayKartyStol) {
            for (Karta spriteKartyUser : arrayKartyUser) {
                if (spriteKartyStol.rang == spriteKartyUser.rang) {
                    estPodkinut = true;
                    break;
                }
            }
        }
        return estPodkinut;
    }

    /**
     * Moves every table card into the opponent's list at once and flies it to the top centre over
     * 0.8 s; poradokSopernik runs 0.9 s later, after the flight ends.
     */
    public void vzalSopernik() {

        knopkaUser.remove();
        podskazkaText = " ";
        switchUserCondition = 0;
        for (int i = arrayKartyStol.size(); i > 0; i--) {

            Karta spriteKarta = arrayKartyStol.get(i - 1);
            arrayKartySopernik.add(spriteKarta);
            spriteKarta.addAction(sequence(delay(0.4f), moveTo((sceneWidth / 2.0f), sceneHeight, 0.4f)));
            arrayKartyStol.remove(spriteKarta);

        }


        stageGame.addAction(sequence(delay(0.9f), run(new Runnable() {
            @Override
            public void run() {
                poradokSopernik();
            }
        })));
    }


    /**
     * Moves every table card into the user's list at once, flies it to the bottom centre in 0.3 s
     * and re-fans the hand when that flight ends. It also resets the round counters.
     */
    public void vzalUser() {

        knopkaUser.remove();
        switchUserCondition = 0;
        for (int i = arrayKartyStol.size(); i > 0; i--) {

            Karta spriteKarta = arrayKartyStol.get(i - 1);
            arrayKartyUser.add(spriteKarta);
            spriteKarta.addAction(parallel(moveTo((sceneWidth / 2.0f), 0, 0.3f), scaleTo(1f, 1f, 0.3f)));
            arrayKartyStol.remove(spriteKarta);
        }

        stageGame.addAction(sequence(delay(0.3f), run(new Runnable() {
            @Override
            public void run() {
                poradokUser();
            }
        })));

        skolkoKartPoselUser = 0;
        skolkoKartPoselSopernik = 0;
        switchPointTableSopernik = 1;
        switchPointTableUser = 1;
    }


    /**
     * True when the opponent holds a card of a rank already on the table, which decides whether
     * the opponent may add another card.
     */
    public boolean proverkaEstHodSopernik() {
        boolean estHodSopernik = false;
        for (Karta spriteKarta : arrayKartyStol) {
            for (Karta spriteKartyUser : arrayKartySopernik) {
                if (spriteKarta.rang == spriteKartyUser.rang) {
                    estHodSopernik = true;
                    break;
                }
            }
        }
        return estHodSopernik;
    }

    /**
     * Same test as proverkaEstHodSopernik, for the user's hand.
     */
    public boolean proverkaEstHodUser() {


        boolean estHodUser = false;
        for (Karta spriteKarta : arrayKartyStol) {
            for (Karta spriteKartyUser : arrayKartyUser) {
                if (spriteKarta.rang == spriteKartyUser.rang) {
                    estHodUser = true;
                    break;
                }
            }
        }
        return estHodUser;
    }

    /**
     * True when the card the user is playing matches the rank of some table card; needs
     * kartaHodToTable to be set.
     */
    public boolean proverkaKakojKartojHoditUser() {
        boolean proverkaHod = false;
        for (Karta spriteKarta : arrayKartyStol) {
            if (spriteKarta.rang == kartaHodToTable.rang) {
                proverkaHod = true;
                break;
            }
        }
        return proverkaHod;
    }


    /**
     * Picks the opponent's lead: the lowest non-trump rank, or the lowest rank when every card is
     * a trump. Ties go to the first match in hand order. Example: trump suit 2 and hand
     * (2,1),(1,4),(3,4),(4,7) gives (1,4). With an empty hand no card matches and
     * kartaHodToTableSopernik keeps its previous value.
     */
    public void vibiraemPervujuKartuSopernik() {
        int minRang = 100;
        boolean onlyKozir = false;

        for (int i = 0; i < arrayKartySopernik.size(); i++) {
            Karta spriteKarta = arrayKartySopernik.get(i);
            if (spriteKarta.kozir) {
                onlyKozir = true;
            } else {
                onlyKozir = false;
                break;
            }
        }


        if (onlyKozir) {

            for (int i = 0; i < arrayKartySopernik.size(); i++) {
                Karta karta = arrayKartySopernik.get(i);
                if (karta.rang < minRang) {
                    minRang = karta.rang;
                }
            }

            for (int i = 0; i < arrayKartySopernik.size(); i++) {
                Karta karta = arrayKartySopernik.get(i);
                if (karta.rang == minRang) {
                    kartaHodToTableSopernik = arrayKartySopernik.get(i);
                    break;
                }
            }
        } else {
            for (int i = 0; i < arrayKartySopernik.size(); i++) {
                Karta karta = arrayKartySopernik.get(i);
                if (karta.rang < minRang && !karta.kozir) {
                    minRang = karta.rang;
                }
            }

            for (int i = 0; i < arrayKartySopernik.size(); i++) {
                Karta karta = arrayKartySopernik.get(i);
                if (karta.rang == minRang && !karta.kozir) {
                    kartaHodToTableSopernik = arrayKartySopernik.get(i);
                    break;
                }
            }
        }


    }



    /**
     * Picks a card to add to the attack, with a rank already on the table. The break only leaves
     * the inner loop, so the last table card with a match decides, and within it the first
     * matching hand card wins. Both branches run the same search.
     */
    public void vibiraemVtorujuKartuSopernik() {

        boolean eyeOpredelenKozir = false;


        for (int i = 0; i < arrayKartySopernik.size(); i++) {
            Karta spriteKarta = arrayKartySopernik.get(i);
            if (spriteKarta.kozir) {
                eyeOpredelenKozir = true;
            } else {
                eyeOpredelenKozir = false;
                break;
            }
        }




        if (eyeOpredelenKozir) {
            for (Karta spriteKartyStol : arrayKartyStol) {
                for (Karta spriteKartyUser : arrayKartySopernik) {
                    if (spriteKartyStol.rang == spriteKartyUser.rang) {
                        kartaHodToTableSopernik = spriteKartyUser;
                        break;
                    }
                }
            }
        } else {

            for (Karta spriteKartyStol : arrayKartyStol) {
                for (Karta spriteKartyUser : arrayKartySopernik) {
                    if (spriteKartyStol.rang == spriteKartyUser.rang) {
                        kartaHodToTableSopernik = spriteKartyUser;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Opponent defends kartaHodToTable. It first tries the first higher card of the same suit,
     * then the lowest trump of another suit. If it cannot beat, or is already taking, the user may
     * add cards or the opponent takes. If it beats, the user may add or the round closes.
     */
    public void bietSopernik() {


        boolean ostalos = true;
        if (switchUserCondition != vzalSopernik) {
            for (int i = 0; i < arrayKartySopernik.size(); i++) {
                Karta spriteKarta = arrayKartySopernik.get(i);
                if (spriteKarta.mast == kartaHodToTable.mast) {
                    if (spriteKarta.rang > kartaHodToTable.rang) {
                        arrayKartySopernik.remove(spriteKarta);
                        arrayKartyStol.add(spriteKarta);
                        moveToTableBietSopernik(spriteKarta);
                        switchPointTableSopernik++;
                        ostalos = false;




                        break;
                    }
                }
            }
            if (ostalos) {

                // Example: attack (1,5), trump suit 3, hand (1,3),(3,2),(3,6): no higher suit-1
                // card, minKozirRang is 2, so (3,2) beats.
                int minKozirRang = 100;

                for (int i = 0; i < arrayKartySopernik.size(); i++) {
                    Karta spriteKarta = arrayKartySopernik.get(i);
                    if (spriteKarta.kozir) {
                        if (spriteKarta.rang < minKozirRang) {
                            minKozirRang = spriteKarta.rang;
                        }
                    }
                }



                for (int i = 0; i < arrayKartySopernik.size(); i++) {
                    Karta spriteKarta = arrayKartySopernik.get(i);
                    if (spriteKarta.kozir && spriteKarta.mast == kartaHodToTable.mast) {
                        if (spriteKarta.rang > kartaHodToTable.rang) {
                            arrayKartySopernik.remove(spriteKarta);
                            arrayKartyStol.add(spriteKarta);
                            moveToTableBietSopernik(spriteKarta);
                            switchPointTableSopernik++;
                            ostalos = false;
                            break;
                        }
                    } else if (spriteKarta.kozir && spriteKarta.mast != kartaHodToTable.mast) {
                        if (spriteKarta.rang == minKozirRang) {
                            arrayKartySopernik.remove(spriteKarta);
                            arrayKartyStol.add(spriteKarta);
                            moveToTableBietSopernik(spriteKarta);
                            switchPointTableSopernik++;
                            ostalos = false;
                            break;
                        }
                    }
                }


            }

            // Opponent takes. If the user can still add a matching rank, the button becomes
            // button_pas and waits; otherwise the table goes to the opponent now, the user refills
            // first and leads.
            if (ostalos || switchUserCondition == vzalSopernik) {
                switchUserCondition = vzalSopernik;
                if (estPodkinutUser()) {
                    chejHod = hodUser;
                    podskazkaText = "Беру";
                    knopkaUser.button_pas();
                    stageGame.addActor(knopkaUser);
                    for (Karta kartaUser : arrayKartyUser) {
                        kartaUser.setTouchable(Touchable.enabled);
                    }
                } else {
                    chejHod = hodUser;
                    skolkoKartPoselUser = 0;
                    skolkoKartPoselSopernik = 0;
                    switchPointTableSopernik = 1;
                    switchPointTableUser = 1;
                    switchUserCondition = bitoUser;
                    vzalSopernik();
                    moveKartySkolody(1, arrayKartyUser, arrayKartySopernik);
                    for (Karta kartaUser : arrayKartyUser) {
                        kartaUser.setTouchable(Touchable.enabled);
                    }
                    if (konecIgri) {
                        konecIgri();
                    }

                }
            } else {
                // Opponent has beaten. The user may add more and then press the button for bito,
                // or, with nothing to add, the round closes automatically and the opponent leads
                // after the refill delay.
                if (estPodkinutUser()) {
                    if (!konecIgri) {
                        knopkaUser.button_bito();
                        stageGame.addActor(knopkaUser);
                        switchUserCondition = bitoUser;
                        chejHod = hodUser;
                        for (Karta kartaUser : arrayKartyUser) {
                            kartaUser.setTouchable(Touchable.enabled);
                        }
                    } else {
                        konecIgri();
                    }
                } else {
                    chejHod = hodSopernik;

                    switchUserCondition = bitoUser;
                    stageGame.addAction(sequence(delay(0.3f), run(new Runnable() {
                        @Override
                        public void run() {
                            bito();
                        }
                    })));

                    moveKartySkolody(1, arrayKartyUser, arrayKartySopernik);
                    for (Karta kartaUser : arrayKartyUser) {
                        kartaUser.setTouchable(Touchable.enabled);
                    }
                    chejHod = hodSopernik;

                    stageGame.addAction(sequence(delay(delayHodSopernik), run(new Runnable() {
                        @Override
                        public void run() {
                            if (!konecIgri) {
                                hodSopernikToTable();
                            } else {
                                konecIgri();
                            }
                        }
                    })));
                }

            }
        }
    }

    /**
     * Plays an opponent attack card. The first card of a round comes from
     * vibiraemPervujuKartuSopernik, then the user must beat it or take. Because that block sets
     * chejHod to bietUser, the second block runs only on a later call, after the user beat. It
     * adds a matching rank while fewer than 6 cards were laid and the user has cards; otherwise it
     * closes the round.
     */
    public void hodSopernikToTable() {

        if (skolkoKartPoselSopernik < 1 && chejHod == hodSopernik) {


            vibiraemPervujuKartuSopernik();
            arrayKartyStol.add(kartaHodToTableSopernik);
            arrayKartySopernik.remove(kartaHodToTableSopernik);
            moveToTableHodSopernik(kartaHodToTableSopernik);
            switchPointTableSopernik++;
            skolkoKartPoselSopernik++;

            // Table slots wrap from 7 back to 1, so a seventh card would reuse the first position.
            if (switchPointTableSopernik > 6) {
                switchPointTableSopernik = 1;
            }

            chejHod = bietUser;
            switchUserCondition = vzalUser;
            knopkaUser.button_beru();
            stageGame.addActor(knopkaUser);

            chejHod = bietUser;
        }

        if (skolkoKartPoselSopernik >= 1 && chejHod == hodSopernik) {
            boolean estHodSopernik = proverkaEstHodSopernik();
            if (estHodSopernik && skolkoKartPoselSopernik < 6 && arrayKartyUser.size() > 0) {

                vibiraemVtorujuKartuSopernik();
                arrayKartyStol.add(kartaHodToTableSopernik);
                arrayKartySopernik.remove(kartaHodToTableSopernik);
                moveToTableHodSopernik(kartaHodToTableSopernik);
                poradokSopernik();
                switchPointTableSopernik++;
                skolkoKartPoselSopernik++;
                if (switchPointTableSopernik > 6) {
                    switchPointTableSopernik = 1;
                }
                chejHod = bietUser;
                switchUserCondition = vzalUser;
                knopkaUser.button_beru();
                stageGame.addActor(knopkaUser);

            } else {

                // The round closes with the user to lead, and the opponent refills first because
                // it attacked.
                bito();
                chejHod = hodUser;


                moveKartySkolody(2, arrayKartySopernik, arrayKartyUser);

                skolkoKartPoselUser = 0;
                skolkoKartPoselSopernik = 0;
                switchPointTableSopernik = 1;
                switchPointTableUser = 1;

                for (Karta spriteKartyUser : arrayKartyUser) {
                    spriteKartyUser.setTouchable(Touchable.enabled);
                }
            }
        }
    }

    /**
     * Checks the user's defence against kartaHodToTableSopernik. A trump attack needs a higher
     * trump. Any other attack needs a higher card of its suit, or any trump. Example: attack
     * (2,6), trump 4: (2,8) and (4,3) beat, (1,9) is sent back to the hand.
     */
    public void bietUser() {

        if (kartaHodToTableSopernik.kozir) {
            if (kartaHodToTable.mast == kartaHodToTableSopernik.mast && kartaHodToTable.rang > kartaHodToTableSopernik.rang) {

                // chejHod becomes hodSopernik before the animation, because moveToTableBietUser's
                // callback calls hodSopernikToTable, which acts only in that state.
                chejHod = hodSopernik;
                arrayKartyStol.add(kartaHodToTable);
                arrayKartyUser.remove(kartaHodToTable);
                moveToTableBietUser(kartaHodToTable);


            } else {
                for (Karta kartaUser : arrayKartyUser) {
                    kartaUser.setTouchable(Touchable.enabled);
                }
                poradokUser();
            }
        } else {
            if (kartaHodToTable.mast == kartaHodToTableSopernik.mast && kartaHodToTable.rang > kartaHodToTableSopernik.rang) {
                chejHod = hodSopernik;
                arrayKartyStol.add(kartaHodToTable);
                arrayKartyUser.remove(kartaHodToTable);
                moveToTableBietUser(kartaHodToTable);
            } else if (kartaHodToTable.kozir) {
                chejHod = hodSopernik;
                arrayKartyStol.add(kartaHodToTable);
                arrayKartyUser.remove(kartaHodToTable);
                moveToTableBietUser(kartaHodToTable);
            } else {
                for (Karta kartaUser : arrayKartyUser) {
                    kartaUser.setTouchable(Touchable.enabled);
                }
                poradokUser();
            }
        }
    }

    /**
     * The first card of an attack may be any card. Later cards must match a rank on the table and
     * fewer than 6 may be laid; otherwise the hand is simply laid out again. The opponent's answer
     * comes from bietSopernik in moveToTableHodUser's callback.
     */
    public void hodUserToTable() {

        if (skolkoKartPoselUser < 1 && chejHod == hodUser) {
            podskazkaText = " ";

            arrayKartyStol.add(kartaHodToTable);
            arrayKartyUser.remove(kartaHodToTable);
            moveToTableHodUser(kartaHodToTable);
            poradokUser();
            skolkoKartPoselUser++;
            switchPointTableUser++;
            if (switchPointTableUser > 6) {
                switchPointTableUser = 1;
            }

        } else if (skolkoKartPoselUser >= 1 && chejHod == hodUser) {

            boolean proverkaHodUser = proverkaKakojKartojHoditUser();
            if (proverkaHodUser && skolkoKartPoselUser < 6) {
                arrayKartyStol.add(kartaHodToTable);
                arrayKartyUser.remove(kartaHodToTable);
                moveToTableHodUser(kartaHodToTable);
                poradokUser();
                skolkoKartPoselUser++;
                switchPointTableUser++;
                if (switchPointTableUser > 6) {
                    switchPointTableUser = 1;
                }
            } else {
                for (Karta kartaUser : arrayKartyUser) {
                    kartaUser.setTouchable(Touchable.enabled);
                }
                poradokUser();
            }
        }
    }

    /**
     * Flies an opponent attack card to its table slot at 1.2x scale. Slot 1 with pointZero 420 and
     * kvadratSize 20 lands at (800, 840). The callback re-fans the opponent's hand, clears
     * isMooving, and checks whether the opponent has run out.
     */
    public void moveToTableHodSopernik(final Karta spriteKarta) {

        isMooving = true;
        // Stopping the card sound before playing it again keeps rapid plays from overlapping.
        soundKart.stop();
        if (soundOn) {
            soundKart.play();
        }
        switch (switchPointTableSopernik) {
            case 1:
                positionX = (pointZero + kvadratSize*19f);
                positionY = kvadratSize*42;

                break;
            case 2:
                positionX = (pointZero + kvadratSize*36f);
                positionY = kvadratSize*42;
                break;
            case 3:
                positionX = (pointZero + kvadratSize*18f);
                positionY = kvadratSize*24;
                break;
            case 4:
                positionX = (pointZero + kvadratSize*36f);
                positionY = kvadratSize*24;
                break;
            case 5:
                positionX = (pointZero + kvadratSize*2f);
                positionY = kvadratSize*32;
                break;
            case 6:
                positionX = (pointZero + kvadratSize*53f);
                positionY = kvadratSize*29;
                break;

        }
        spriteKarta.setZIndex(arrayKartyStol.size() + 100);
        // Rebuilds the card's sprite from its unshuffled index as it reaches the table, undoing
        // the rubaskaSopernik call from poradokSopernik.
        spriteKarta.createSpriteKarta(spriteKarta.arrayId);
        spriteKarta.addAction(sequence(parallel(moveTo(positionX, positionY, 0.3f), scaleTo(1.2f, 1.2f, 0.3f)), run(new Runnable() {
            @Override
            public void run() {
                if (!konecIgri) {

                    if (proverkaKonecIgri(arrayKartySopernik)) {
                        konecIgri = true;
                        sopernikWin = true;
                        projgris++;
                        prefs.putInteger("projgris", projgris);
                        prefs.flush();
                    }
                    poradokSopernik();
                    isMooving = false;
                } else {
                    konecIgri();
                }
            }
        })));
    }


    /**
     * Flies a user attack card to its slot at half scale, so a 24-by-34-unit hand card becomes 12
     * by 17, the deck's size. The callback checks for a user win, re-fans, and lets the opponent
     * answer through bietSopernik.
     */
    public void moveToTableHodUser(final Karta spriteKarta) {

            spriteKarta.setTouchable(Touchable.disabled);
            soundKart.stop();
            if (soundOn) {
                soundKart.play();
            }

            isMooving = true;
            switch (switchPointTableUser) {
                case 1:
                    positionX = (pointZero + kvadratSize*16f);
                    positionY = kvadratSize*41;
                    break;
                case 2:
                    positionX = (pointZero + kvadratSize*34f);
                    positionY = kvadratSize*41;
                    break;
                case 3:
                    positionX = (pointZero + kvadratSize*16f);
                    positionY = kvadratSize*22;
                    break;
                case 4:
                    positionX = (pointZero + kvadratSize*34f);
                    positionY = kvadratSize*22;
                    break;
                case 5:
                    positionX = (pointZero);
                    positionY = kvadratSize*32;
                    break;
                case 6:
                    positionX = (pointZero + kvadratSize*52f);
                    positionY = kvadratSize*29;
                    break;

            }
            spriteKarta.setOrigin(-Align.center);
            spriteKarta.setZIndex(arrayKartyStol.size() + 100);



            lastKartRang = spriteKarta.rang;
            lastKartMast = spriteKarta.mast;
            // The card has already left arrayKartyUser, so a size of 1 means one card is left in
            // hand once this one is laid.
            if (arrayKartyKoloda.size() <= 0) {
                if (arrayKartyUser.size() == 1) {
                    beforeLastKartRang = spriteKarta.rang;
                    beforeLastKartMast = spriteKarta.mast;
                }
            }

            spriteKarta.addAction(sequence(parallel(moveTo(positionX, positionY, 0.3f), scaleTo(0.5f, 0.5f, 0.3f)),
                    run(new Runnable() {
                        @Override
                        public void run() {

                            // Clearing kartaVibral stops drag and dragStop from moving or
                            // replaying the card that has just been laid.
                            kartaVibral = null;
                            if (!konecIgri) {

                                if (proverkaKonecIgri(arrayKartyUser)) {
                                    konecIgri = true;
                                    userWin = true;
                                    pobed++;
                                    prefs.putInteger("pobed", pobed);
                                    prefs.flush();
                                }
                                isMooving = false;
                                poradokUser();
                                bietSopernik();
                            } else {
                                konecIgri();
                            }
                        }
                    })));
    }


    /**
     * Flies a user defending card onto the attack it beats, tilted -15 degrees and on top. The
     * callback advances the user's slot and calls hodSopernikToTable so the opponent can add a
     * card or close the round.
     */
    public void moveToTableBietUser(final Karta spriteKarta) {

        spriteKarta.setTouchable(Touchable.disabled);

        isMooving = true;
        soundKart.stop();

        if (soundOn) {
            soundKart.play();
        }

        switch (switchPointTableUser) {

            case 1:
                positionX = (pointZero + kvadratSize*18f);
                positionY = kvadratSize*41;
                break;
            case 2:
                positionX = (pointZero + kvadratSize*36f);
                positionY = kvadratSize*41;
                break;
            case 3:
                positionX = (pointZero + kvadratSize*18f);
                positionY = kvadratSize*26;
                break;
            case 4:
                positionX = (pointZero + kvadratSize*36f);
                positionY = kvadratSize*26;
                break;
            case 5:
                positionX = (pointZero + kvadratSize*2f);
                positionY = kvadratSize*32;
                break;
            case 6:
                positionX = (pointZero + kvadratSize*54f);
                positionY = kvadratSize*29;
                break;

        }

        spriteKarta.setOrigin(-Align.center);
        spriteKarta.addAction(rotateTo(-15, 0.3f));
        spriteKarta.setZIndex(999);


        lastKartRang = spriteKarta.rang;
        lastKartMast = spriteKarta.mast;
        if (arrayKartyKoloda.size() <= 0) {
            if (arrayKartyUser.size() == 1) {
                beforeLastKartRang = spriteKarta.rang;
                beforeLastKartMast = spriteKarta.mast;
            }
        }

        spriteKarta.addAction(sequence(parallel(moveTo(positionX, positionY, 0.3f), scaleTo(0.5f, 0.5f, 0.3f)),
                run(new Runnable() {
                    @Override
                    public void run() {

                        kartaVibral = null;
                        if (!konecIgri) {

                            if (proverkaKonecIgri(arrayKartyUser)) {
                                konecIgri = true;
                                userWin = true;
                                pobed++;
                                prefs.putInteger("pobed", pobed);
                                prefs.flush();
                            }

                        } else {
                            konecIgri();
                        }
                        switchPointTableUser++;
                        isMooving = false;
                        poradokUser();
                        if (!konecIgri) {
                            hodSopernikToTable();
                        } else {
                            konecIgri();
                        }

                    }
                })));

        // This check runs at once, before the callback's increment: with slot 6 the card uses slot
        // 6, the value resets to 1 here, and the callback then makes it 2.
        if (switchPointTableUser >= 6) {
            switchPointTableUser = 1;
        }
    }

    /**
     * Flies the opponent's beating card onto the user's attack card, tilted and scaled 1.2, with
     * its sprite rebuilt from arrayId. The callback re-fans the opponent and checks whether the
     * opponent has run out.
     */
    public void moveToTableBietSopernik(final Karta spriteKarta) {

        isMooving = true;
        soundKart.stop();

        if (soundOn) {
            soundKart.play();
        }

        switch (switchPointTableSopernik) {

            case 1:
                positionX = (pointZero + kvadratSize*19f);
                positionY = kvadratSize*42;
                break;
            case 2:
                positionX = (pointZero + kvadratSize*36f);
                positionY = kvadratSize*42;
                break;
            case 3:
                positionX = (pointZero + kvadratSize*18f);
                positionY = kvadratSize*26;
                break;
            case 4:
                positionX = (pointZero + kvadratSize*36f);
                positionY = kvadratSize*26;
                break;
            case 5:
                positionX = (pointZero + kvadratSize*2f);
                positionY = kvadratSize*32;
                break;
            case 6:
                positionX = (pointZero + kvadratSize*53f);
                positionY =  kvadratSize*29;
                break;

        }

        spriteKarta.setOrigin(-Align.center);
        spriteKarta.addAction(rotateTo(-15, 0.3f));
        spriteKarta.setZIndex(arrayKartyStol.size() + 100);
        spriteKarta.createSpriteKarta(spriteKarta.arrayId);
        spriteKarta.addAction(sequence(parallel(moveTo(positionX, positionY, 0.3f), scaleTo(1.2f, 1.2f, 0.3f)), run(new Runnable() {
            @Override
            public void run() {
                if (!konecIgri) {

                    if (proverkaKonecIgri(arrayKartySopernik)) {
                        konecIgri = true;
                        sopernikWin = true;
                        projgris++;
                        prefs.putInteger("projgris", projgris);
                        prefs.flush();
                    }
                    poradokSopernik();
                    isMooving = false;
                } else {
                    konecIgri();
                }
            }
        })));
    }

    /**
     * Adds the sound and exit buttons below the menu icon; touchDown finds them by name, and the
     * sound icon starts in the state given by soundOn.
     */
    public void sozdaemSendvic() {

        sound = new Menu();
        if(soundOn) {
            sound.soundOn();
        }else{
            sound.soundOff();
        }
        sound.setName("sound");
        sound.setSize(kvadratSize*8, kvadratSize*8);
        sound.setPosition(sceneWidth - kvadratSize*8, sceneHeight - kvadratSize*28);
        stageGame.addActor(sound);

        exit = new Menu();
        exit.exit();
        exit.setName("exit");
        exit.setSize(kvadratSize*8, kvadratSize*8);
        exit.setPosition(sceneWidth - kvadratSize*8, sceneHeight - kvadratSize*38);
        stageGame.addActor(exit);

    }

    @Override
    public void show() {
    }

    @Override
    public void resize(int width, int height) {

        // Centres the camera on the new size; the card positions and sizes computed from the old
        // size in startGame stay as they are.
        stageGame.getViewport().update(width, height, true);

    }

    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Actions run before drawing, so the animation callbacks that drive the game run on the
        // render thread.
        stageGame.act();
        // An action may have left for another screen, which disposed this one's stage.
        if (game.getScreen() != this) return;
        stageGame.draw();

        game.batch.begin();
        // The count is drawn only while more than one card is left, since the last card is the
        // face-up trump.
        if(arrayKartyKoloda.size() > 1) {
            game.font24.draw(game.batch, " " + arrayKartyKoloda.size(), kvadratSize, sceneHeight - kvadratSize*2, 1f, Align.left, false);
        }
        // The hint is hidden while the menu is open, because both sit on the right edge.
        if (!sendvicOpen) {
            game.font24.draw(game.batch, podskazkaText, (sceneWidth - kvadratSize*2), sceneHeight / 2.0f, 1, Align.right, false);
        }


        // After konecIgri's delay this shows the payout text on a win, or two loss lines
        // otherwise.
        if (showTextKonecIgri) {
            if (userWin) {
                game.font24.draw(game.batch, pobedaText, (sceneWidth / 2.0f), (sceneHeight / 2.0f) + kvadratSize*22, 1, Align.center, false);
            } else {
                game.font24.draw(game.batch, "Поражение...", (sceneWidth / 2.0f), (sceneHeight / 2.0f) + kvadratSize*16, 1, Align.center, false);
                game.font24.draw(game.batch, "Попробуйте еще раз...", (sceneWidth / 2.0f), (sceneHeight / 2.0f) + kvadratSize*8, 1, Align.center, false);

            }
        }
        game.batch.end();
    }

    /**
     * Leaving the screen disposes it, so a screen that was left cannot be shown again and needs a
     * new Podkidnoj.
     */
    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * Releases the stage and the three sounds loaded in startGame.
     */
    @Override
    public void dispose() {
        stageGame.dispose();
        soundKart.dispose();
        soundDlaKnopok.dispose();
        soundKonec.dispose();
    }


}
