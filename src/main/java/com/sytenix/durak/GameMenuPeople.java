/*
 * Builds a screen where the player picks one of six bet ranges, showing the saved coin balance,
 * six People actors and an exit actor on one scene2d stage. The constructor creates the stage,
 * routes input to it and runs startGame. startGame reads the balance from the "MyData"
 * preferences, lays out every actor once from the window size and adds one stage-wide touch
 * listener. That listener finds the touched actor by name and then either writes the matching
 * betMin and betMax to the same preferences and opens GameMenuBet, or returns to MainScreen.
 */
package com.sytenix.durak;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

public class GameMenuPeople implements Screen {

    final MyGame game;
    /**
     * Both money and the chosen bet range go through this one "MyData" preferences store.
     */
    Preferences prefs = Gdx.app.getPreferences("MyData");
    int money;

    Actor actor;

    public Label labelCoins;
    String nameOfactor;

    Coin coinIcon;
    private Stage stageGame; // Сцена
    People people1, people2, people3, people4, people5, people6;
    float kvadratHeight, kvadratWidth, kvadratMenuWidth, kvadratMenuHeight, kvadratStatWidth, kvadratStatHeight,
            sceneWidth, sceneHeight, pointPosition;

    public GameMenuPeople(final MyGame game) {
        this.game = game;
        stageGame = new Stage(new ScreenViewport());
        // Making the stage the input processor is what delivers touches to the listener added in
        // startGame; without it no actor here would react.
        Gdx.input.setInputProcessor(stageGame);
createPeremen();
    }

    public void createPeremen() {
        startGame();
    } // closed createPeremen

    public void startGame() {

        // The balance must be loaded before createText, because the coin label copies it once when
        // it is created; a missing key gives 1000.
        money = prefs.getInteger("money", 1000);

        sceneWidth = Gdx.graphics.getWidth();
        sceneHeight = Gdx.graphics.getHeight();

        kvadratMenuWidth = sceneWidth / 6f;
        kvadratMenuHeight = sceneHeight / 15f;
        kvadratWidth = Gdx.graphics.getWidth() / 15f;
        kvadratHeight = Gdx.graphics.getHeight() / 2f;
        pointPosition = Gdx.graphics.getWidth() / 4f; // Опорная точка для позиций игроков
        kvadratStatWidth = sceneWidth / 4f;
        kvadratStatHeight = sceneHeight / 50f;

        Background background = new Background();
        background.setSize(sceneWidth, sceneHeight);
        stageGame.addActor(background);

        createText();

        sozdaemPeople();

        MyButton knopkaExit = new MyButton();
        knopkaExit.button_back();
        knopkaExit.setSize(game.HEIGHTUI30 * 4, game.HEIGHTUI30 * 4);
        knopkaExit.setName("knopkaExit");
        knopkaExit.setZIndex(300);
        knopkaExit.setPosition(1f * game.HEIGHTUI30, sceneHeight - 5f * game.HEIGHTUI30);
        stageGame.addActor(knopkaExit);

        stageGame.addListener(new InputListener() { // Нажатие на кнопки
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // The listener sits on the stage, so x and y are already stage coordinates.
                // Passing false makes hit ignore each actor's touchable flag and return the
                // topmost actor under the point, such as the background when nothing else is
                // there.
                actor = stageGame.hit(x, y, false);
                if (actor != null) {
                    // Actors that were never named, such as the background, give null here, match
                    // no branch, and the touch changes nothing.
                    nameOfactor = actor.getName();
                    // These names must match the ones set in sozdaemPeople and on knopkaExit;
                    // renaming an actor means changing both places.
                    if (nameOfactor == "people1") {
                        prefs.putInteger("betMin", 0);
                        prefs.putInteger("betMax", 0);
                        // Flushing writes the range to storage before GameMenuBet is created;
                        // people3, for example, stores 10000 and 100000.
                        prefs.flush();
                        game.setScreen(new GameMenuBet(game));

                    } else if (nameOfactor == "people2") {
                        prefs.putInteger("betMin", 1000);
                        prefs.putInteger("betMax", 10000);
                        prefs.flush();
                        game.setScreen(new GameMenuBet(game));

                    } else if (nameOfactor == "people3") {
                        prefs.putInteger("betMin", 10000);
                        prefs.putInteger("betMax", 100000);
                        prefs.flush();
                        game.setScreen(new GameMenuBet(game));

                    } else if (nameOfactor == "people4") {
                        prefs.putInteger("betMin", 100000);
                        prefs.putInteger("betMax", 500000);
                        prefs.flush();
                        game.setScreen(new GameMenuBet(game));

                    } else if (nameOfactor == "people5") {
                        prefs.putInteger("betMin", 500000);
                        prefs.putInteger("betMax", 1000000);
                        prefs.flush();
                        game.setScreen(new GameMenuBet(game));

                    } else if (nameOfactor == "people6") {
                        prefs.putInteger("betMin", 1000000);
                        prefs.putInteger("betMax", 10000000);
                        prefs.flush();
                        game.setScreen(new GameMenuBet(game));

                    } else if (nameOfactor == "knopkaExit") {
                        game.setScreen(new MainScreen(game));
                    }
                }

                // Returning true claims the touch for this listener even when no named actor was
                // hit.
                return true;
            }
        });
    } // closed startGame()

    public void createText() {

        coinIcon = new Coin();
        coinIcon.setSize(game.HEIGHTUI30 * 2.5f, game.HEIGHTUI30 * 2.5f);
        // The coin's right edge lands on the stage centre (x = width/2 - 2.5 units, width 2.5
        // units). The label starts at that edge, so the icon and the amount sit on either side of
        // the middle.
        coinIcon.setPosition(stageGame.getWidth() / 2f - game.HEIGHTUI30 * 2.5f, game.HEIGHTUI30 * 27);
        coinIcon.setZIndex(1000);
        coinIcon.setTouchable(Touchable.disabled);
        stageGame.addActor(coinIcon);

        // The leading space separates the number from the coin. The text is set only here, so a
        // balance changed later shows only on a newly built screen.
        labelCoins = new Label(" " + money, game.labelStyle);
        labelCoins.setSize(coinIcon.getWidth(), coinIcon.getHeight());
        labelCoins.setPosition(coinIcon.getX() + coinIcon.getWidth(), coinIcon.getY());
        labelCoins.setAlignment(Align.left);
        labelCoins.setTouchable(Touchable.disabled);
        labelCoins.setZIndex(1000);
        stageGame.addActor(labelCoins);
    }

    /**
     * Lays out two rows of three 10-unit squares around the centre, pointPosition * 2. With a
     * 1920-pixel width the centre is 960, and offsets of -15, -5 and +5 units give columns that
     * cover centre-15 to centre+15 units with no gaps. The top row starts 12 units up and the
     * bottom row 2 units up, so the rows touch.
     */
    public void sozdaemPeople() {

        people1 = new People();
        people1.people(1);
        people1.setName("people1");
        people1.setSize(game.HEIGHTUI30 * 10, game.HEIGHTUI30 * 10);
        people1.setPosition(pointPosition * 2 - game.HEIGHTUI30 * 15, game.HEIGHTUI30 * 12);
        stageGame.addActor(people1);

        people2 = new People();
        people2.people(3);
        people2.setName("people2");
        people2.setSize(game.HEIGHTUI30 * 10, game.HEIGHTUI30 * 10);
        people2.setPosition(pointPosition * 2 - game.HEIGHTUI30 * 5, game.HEIGHTUI30 * 12);
        stageGame.addActor(people2);

        people3 = new People();
        people3.people(5);
        people3.setName("people3");
        people3.setSize(game.HEIGHTUI30 * 10, game.HEIGHTUI30 * 10);
        people3.setPosition(pointPosition * 2 + game.HEIGHTUI30 * 5, game.HEIGHTUI30 * 12);
        stageGame.addActor(people3);

        people4 = new People();
        people4.people(7);
        people4.setName("people4");
        people4.setSize(game.HEIGHTUI30 * 10, game.HEIGHTUI30 * 10);
        people4.setPosition(pointPosition * 2 - game.HEIGHTUI30 * 15, game.HEIGHTUI30 * 2);
        stageGame.addActor(people4);

        people5 = new People();
        people5.people(9);
        people5.setName("people5");
        people5.setSize(game.HEIGHTUI30 * 10, game.HEIGHTUI30 * 10);
        people5.setPosition(pointPosition * 2 - game.HEIGHTUI30 * 5, game.HEIGHTUI30 * 2);
        stageGame.addActor(people5);

        people6 = new People();
        people6.people(11);
        people6.setName("people6");
        people6.setSize(game.HEIGHTUI30 * 10, game.HEIGHTUI30 * 10);
        people6.setPosition(pointPosition * 2 + game.HEIGHTUI30 * 5, game.HEIGHTUI30 * 2);
        stageGame.addActor(people6);

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1); // Цвет очистки
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT); // Очистка буфера

        stageGame.act(); // Запускаем расчет координат объектов на нашей сцене
        stageGame.draw(); // Рисуем нашу сцену
        game.batch.begin(); // НАЧИНАЕМ визуапизацию

        game.batch.end(); // ЗАКАНЧИВАЕМ визуализацию

    }

    @Override
    public void resize(int width, int height) {
        // Passing true recentres the camera, and ScreenViewport keeps one stage unit per pixel;
        // the positions computed in startGame are not recomputed on resize.
        stageGame.getViewport().update(width, height, true);

    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {
        // Game.setScreen hides the old screen, so the stage is released as soon as another screen
        // takes over, and this instance cannot be shown again.
        dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        stageGame.dispose();

    }

}
