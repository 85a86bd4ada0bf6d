/*
 * Shows the stake-picking screen that comes before a Podkidnoj game, reading the balance and the
 * stake bounds from the "MyData" preferences. startGame builds the actors in a set order:
 * background, buttons, the character and speech bubble, the labels, a slider only when betMin is
 * non-zero, then the back button. The labels take the bubble's size and position, so sozdaemStuff
 * must run before sozdaemText. The field bet is shared by the slider, the plus and minus buttons
 * and the play button. Play takes the stake off the balance, saves both values and switches
 * screens.
 */
package com.sytenix.durak;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

public class GameMenuBet implements Screen {
    final MyGame game;
    private Stage stageGame;
    Actor actor;

    /**
     * All saved game values are read from and written to this one preferences store.
     */
    Preferences prefs = Gdx.app.getPreferences("MyData");

    public Label labelCoins, labelBet;
    Coin coinIcon;
    int money, bet;

    int domMars, projgris;

    int koks;
    GetTexture loadTexture;
    Slider slider;
    Texture slider_texture;
    MyButton buttonPlus, buttonMinus, buttonPlay;
    People people;
    Stuff peopleText;
    String nameOfactor;
    float sceneWidth, sceneHeight, kvadratMenuWidth, kvadratMenuHeight, kvadratStatWidth, kvadratWidth, kvadratHeight, kvadratStatHeight, pointPosition;
    int doskaColorVibor, pobed, mars;

    int betMin, betMax;
    int stepSize;
    String people_text;

    GlyphLayout textPlay;

    /**
     * Routing input to the stage is what lets the button and slider listeners receive touches.
     */
    public GameMenuBet(MyGame gam) {
        game = gam;
        stageGame = new Stage(new ScreenViewport());
        Gdx.input.setInputProcessor(stageGame);
        createPeremen();

    }

    public void createPeremen() {
        startGame();
    }

    public void startGame() {
        doskaColorVibor = 1;
        loadTexture = new GetTexture();

        // A missing key gives 1000. A stored negative balance is reset to 0 and saved at once, so
        // later stake checks never compare against a negative amount.
        money = prefs.getInteger("money", 1000); // задаем значение денег (по умолчанию будет 1000)

        if (money < 0) {
            prefs.putInteger("money", 0);
            prefs.flush();
            money = 0;
        }

        // The stake starts at the minimum. If the keys are absent the range is 0..1000.
        betMin = prefs.getInteger("betMin", 0); // минимальная ставка (по умолчанию будет 0)
        bet = betMin;
        betMax = prefs.getInteger("betMax", 1000);

        // техническое значение, на сколько изменится ставка при нажатии на кнопки
        switch (betMin){
            case 0: stepSize=1; people_text = "Дам тыщу\nесли выиграешь"; break;
            case 1000: stepSize=1000; people_text = "Ну че,\nсыграем?"; break;
            case 10000: stepSize=10000; people_text = "Давай играй,\nчего расселся?"; break;
            case 100000: stepSize=10000; people_text = "Документики\nне надо,\nлучше денежку"; break;
            case 500000: stepSize=10000; people_text = "Кручу верчу\nобмануть хочу"; break;
            case 1000000: stepSize=1000000; people_text = "По мелочевке\nне играю"; break;
            default: stepSize=1000; people_text = "Ну че,\nсыграем?";
        }

        sceneWidth = Gdx.graphics.getWidth();
        sceneHeight = Gdx.graphics.getHeight();
        // Several of these sizes are computed here and never read again on this screen. Layout
        // works mostly from pointPosition and MyGame.HEIGHTUI30.
        kvadratMenuWidth = sceneWidth / 6;
        kvadratMenuHeight = sceneHeight / 15;
        kvadratWidth = Gdx.graphics.getWidth() / 15f;
        kvadratHeight = Gdx.graphics.getHeight() / 2f;
        // 2 * pointPosition equals the screen's horizontal centre, and sozdaemStuff and
        // addBetSlider place actors against it.
        pointPosition = Gdx.graphics.getWidth() / 4f;
        kvadratStatWidth = sceneWidth / 4;
        kvadratStatHeight = sceneHeight / 50;


        Background backgrnd = new Background();
        backgrnd.setSize(sceneWidth,sceneHeight);
        stageGame.addActor(backgrnd);

        sozdaemKnopki();
        sozdaemStuff();
        sozdaemText();

        // With betMin 0 there is no slider, and the stake is changed only by the plus and minus
        // buttons in steps of 1.
        if (betMin != 0) {
            addBetSlider();
        }

        MyButton knopkaExit = new MyButton();
        knopkaExit.button_back();
        knopkaExit.setSize(MyGame.HEIGHTUI30*4, MyGame.HEIGHTUI30*4);
        knopkaExit.setName("knopkaExit");
        knopkaExit.setZIndex(300);
        // The 4-unit-square button sits 1 unit from the left and 1 unit below the top edge.
        knopkaExit.setPosition(MyGame.HEIGHTUI30*1, sceneHeight - MyGame.HEIGHTUI30*5);
        stageGame.addActor(knopkaExit);

        knopkaExit.addListener(new InputListener(){
            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {

                // Game.setScreen calls hide on this screen, and hide disposes the stage.
                game.setScreen(new GameMenuPeople(game));
                return super.touchDown(event, x, y, pointer, button);
            }
        });

    }
    public void sozdaemText() {
        coinIcon = new Coin();
        coinIcon.setSize(MyGame.HEIGHTUI30 * 2.5f,MyGame.HEIGHTUI30 * 2.5f);
        // The coin's right edge lands on the screen centre, so the balance label to its right
        // starts at the centre.
        coinIcon.setPosition(stageGame.getWidth()/2 - MyGame.HEIGHTUI30 * 2.5f, MyGame.HEIGHTUI30*27);
        coinIcon.setZIndex(1000);
        coinIcon.setTouchable(Touchable.disabled);
        stageGame.addActor(coinIcon);

        labelCoins = new Label(" " + money, game.labelStyle);
        labelCoins.setSize(coinIcon.getWidth(),coinIcon.getHeight());
        labelCoins.setPosition(coinIcon.getX() + coinIcon.getWidth(),coinIcon.getY());
        // The balance grows rightward from the coin as the number gets longer.
        labelCoins.setAlignment(Align.left);
        labelCoins.setTouchable(Touchable.disabled);
        labelCoins.setZIndex(1000);
        stageGame.addActor(labelCoins);

        // The label shows the stake on one line and the character's phrase below it. It is rebuilt
        // in this same format whenever the stake changes.
        labelBet = new Label("ставка " + bet + "\n" + people_text, game.labelStyle);
        labelBet.setSize(peopleText.getWidth(),peopleText.getHeight());
        // Lifted 2 units above the bubble's origin so the text clears the lower part of the
        // bubble.
        labelBet.setPosition(peopleText.getX(), peopleText.getY() + MyGame.HEIGHTUI30 * 2);
        // Centres stake and phrase inside the speech bubble.
        labelBet.setAlignment(Align.center);
        labelBet.setTouchable(Touchable.disabled);
        labelBet.setZIndex(1000);
        labelBet.setColor(Color.BLACK);
        stageGame.addActor(labelBet);
    }

    public void sozdaemStuff(){
        people = new People();
        // The character variant follows the same betMin values as the switch in startGame, with 0
        // as the fallback.
        switch (betMin) {
            case 0: people.people(0); break;
            case 1000: people.people(2); break;
            case 10000: people.people(4); break;
            case 100000: people.people(6); break;
            case 500000: people.people(8); break;
            case 1000000: people.people(10); break;
            default: people.people(0);
        }
        people.setName("people");
        people.setSize(MyGame.HEIGHTUI30 * 16,MyGame.HEIGHTUI30 * 16);
        // The character's right edge sits at the screen centre. The bubble and the slider start
        // from that centre.
        people.setPosition(2 * pointPosition - MyGame.HEIGHTUI30 * 16,MyGame.HEIGHTUI30 * 8);
        stageGame.addActor(people);

        peopleText = new Stuff();
        peopleText.stuff(0);
        peopleText.setName("peopleText ");
        peopleText.setSize(MyGame.HEIGHTUI30 * 16,MyGame.HEIGHTUI30 * 14);
        peopleText.setPosition(2 * pointPosition,MyGame.HEIGHTUI30 * 12);
        stageGame.addActor(peopleText);
    }

    public void addBetSlider() {
        // слайдер настройки ставки
        // создаем текстуру для ползунка
        // the slider is a horizontal one with the given background texture, a slider knob texture and the slider logic

        // create a pixmap with the respective dimensions
        Pixmap slider_pix = new Pixmap((int)(MyGame.HEIGHTUI30 * 16), (int)(MyGame.HEIGHTUI30 * 1.5f), Pixmap.Format.RGBA8888);
        slider_pix.setColor(Color.GRAY);
        slider_pix.fill();

        // create a new texture with the prepared pixmap
        slider_texture = new Texture(slider_pix);
        TextureRegion temp_slider = new TextureRegion(slider_texture);
        TextureRegionDrawable slider_d = new TextureRegionDrawable(temp_slider);

        // dispose the pixmap once it has been used
        slider_pix.dispose();

        // create the style for the slider
        MySkin mySkin = new MySkin();
        Slider.SliderStyle slider_style = new Slider.SliderStyle();
        // in case of a non-vertical slider, the background must be stored in the style instance of background
        slider_style.knob = mySkin.getDrawable("myKnob");
        // The knob is 2.5 units square, taller than the 1.5-unit track.
        slider_style.knob.setMinHeight(MyGame.HEIGHTUI30 * 2.5f);
        slider_style.knob.setMinWidth(MyGame.HEIGHTUI30 * 2.5f);

        slider_style.background = slider_d;

        // The range is betMin..betMax in steps of stepSize. setValue clamps and snaps bet into
        // that range.
        slider = new Slider(betMin, betMax, stepSize, false, slider_style);
        slider.setValue(bet);

        slider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // setValue calls from the plus and minus buttons also fire this listener, so bet
                // is re-read from the slider's clamped and snapped value.
                bet = (int) (slider.getValue());
                labelBet.setText("ставка " + bet + "\n" + people_text);
            }
        });

        slider.setSize(MyGame.HEIGHTUI30 * 16,MyGame.HEIGHTUI30 * 2);
        slider.setPosition(2 * pointPosition,MyGame.HEIGHTUI30 * 10);
        stageGame.addActor(slider);
    }

    public void sozdaemKnopki() {
        //----- кнопка игры - запуск подкидного

        buttonPlay = new MyButton();
        buttonPlay.button_play();
        buttonPlay.setSize(MyGame.HEIGHTUI30 * 12,MyGame.HEIGHTUI30 * 6);
        // The 12-unit-wide button is centred horizontally, 1 unit above the bottom.
        buttonPlay.setPosition(stageGame.getWidth() / 2 - MyGame.HEIGHTUI30 * 6,MyGame.HEIGHTUI30 * 1);
        buttonPlay.addListener(new InputListener(){
            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                // Example: money 1000 and bet 300 store money 700 and bet 300 before the game
                // screen opens. With bet 1200 nothing is saved and the label shows a refusal with
                // no stake.
                if (bet <=money) {

                    money = money - bet;
                    prefs.putInteger("bet",bet);
                    prefs.putInteger("money",money);
                    // flush writes both values before the screen changes, so the deducted balance
                    // persists even if the game is left early.
                    prefs.flush();

                    game.setScreen(new Podkidnoj(game));

                } else {
                    labelBet.setText("Нет денег,\nиграй с бомжом");
                }

                return super.touchDown(event, x, y, pointer, button);
            }
        });
        stageGame.addActor(buttonPlay);
        buttonPlay.setOrigin(Align.center);
        // Pulsing scale around the centre origin. Both steps take 1 second and repeat forever.
        buttonPlay.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.05f, 1.05f, 1f), Actions.scaleTo(0.95f, 0.95f, 1f))));

        // настройка ставки
        buttonMinus = new MyButton();
        buttonMinus.button_minus();
        buttonMinus.setSize(MyGame.HEIGHTUI30 * 6,MyGame.HEIGHTUI30 * 6);
        // Minus spans 14 to 8 units left of centre and plus spans 8 to 14 units right of it,
        // framing the play button's 6 units on each side.
        buttonMinus.setPosition(stageGame.getWidth() / 2 - MyGame.HEIGHTUI30 * 14,MyGame.HEIGHTUI30 * 1);
        buttonMinus.addListener(new InputListener(){
            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                // Example: betMin 0 and bet 1000 give 999. At bet equal to betMin the press does
                // nothing.
                if (bet > betMin) {
                    bet = bet - stepSize;
                    // слайдер создается только при ненулевой минимальной ставке
                    if (slider != null) {
                        slider.setValue(bet);
                    }
                    labelBet.setText("ставка " + bet + "\n" + people_text);
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        stageGame.addActor(buttonMinus);

        buttonPlus = new MyButton();
        buttonPlus.button_plus();
        buttonPlus.setSize(MyGame.HEIGHTUI30 * 6,MyGame.HEIGHTUI30 * 6);
        buttonPlus.setPosition(stageGame.getWidth() / 2 + MyGame.HEIGHTUI30 * 8,MyGame.HEIGHTUI30 * 1);
        buttonPlus.addListener(new InputListener(){
            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                // Example: betMin 0 and bet 999 give 1000, and presses stop once bet reaches
                // betMax.
                if (bet < betMax) {
                    bet = bet + stepSize;
                    // слайдер создается только при ненулевой минимальной ставке
                    if (slider != null) {
                        slider.setValue(bet);
                    }
                    labelBet.setText("ставка " + bet + "\n" + people_text);
                }

                return super.touchDown(event, x, y, pointer, button);
            }
        });
        stageGame.addActor(buttonPlus);

    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        // очищаем экран черным цветом
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // act advances the play button's pulse action before draw renders all stage actors.
        stageGame.act();
        stageGame.draw();
        game.batch.begin();

        // заканчиваем отрисовку
        game.batch.end();
    }

    @Override
    public void resize(int width, int height) {

        // update the screen size in case it is modified
        stageGame.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
        // Resources are released as soon as another screen replaces this one.
        dispose();
    }

    @Override
    public void dispose() {
        // освобождаем ресурсы
        stageGame.dispose();
        // The texture exists only when addBetSlider ran, which is why it is checked for null
        // first.
        if (slider_texture != null) slider_texture.dispose();

    }
}
