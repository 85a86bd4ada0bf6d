/*
 * Runs a wheel-of-fortune screen: the player spins a six-sector wheel, the sector is credited as
 * coins, and a second press returns to MainScreen. startGame loads the sounds and saved values,
 * builds the background, button, wheel and pointer, and installs one stage listener that routes
 * presses by actor name. A press on knopkaPlay picks a sector with randomRotate and queues the
 * spin actions on the wheel; their last step calls takePrise, which pays out, saves money, dims
 * the screen and turns the button into knopkaZabrat. hide calls dispose, which releases the stage,
 * music and sound.
 */
package com.sytenix.durak;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import java.util.Random;

// Колесо фортуны
public class Fortune implements Screen {
    final MyGame game;
    private Stage stageGame;
    MyButton knopkaPlay;

     Stuff wheel;
     Stuff winner;
     Stuff pointer;

    float kvadratHeight;
    float kvadratWidth;

    float  kvadratMenuHeight;
    float  kvadratMenuWidth;

    float  kvadratStatHeight;
    float  kvadratStatWidth;

    float sceneWidth;
    float sceneHeight;

    GetTexture loadTexture;

    /**
     * angle is the sector of the current spin, 1 to 6; angleBefore is the previous one, read from
     * preferences with a default of 1, so the first spin after start-up also avoids repeating it.
     */
    int rotateAngle = 0;
    int angleBefore = 0;
    int angle = 0;


    float pointPosition;
    Actor actor;
    int doskaColorVibor;

    GlyphLayout textBet;
    GlyphLayout textPlay;
    GlyphLayout textMoney;

    Preferences prefs = Gdx.app.getPreferences("MyData");

    int money;
    Action actions;
    Action completeAction;
    Action completeSound;

    boolean soundOn;
    Sound soundKonec;
    static Music music;
    String nameOfactor;
    int win;
boolean showStatistika;


    public Fortune(final MyGame gam) {
        this.game = gam;

        // The stage becomes the input processor at once, so touches reach the listener that
        // startGame installs.
        stageGame = new Stage(new ScreenViewport());
        Gdx.input.setInputProcessor(stageGame);
        createPeremen();

    }

    public void createPeremen() {
        startGame();

        }

        public void startGame() {
            // This is static, so it stays reachable from the spin callbacks; each time the screen
            // is built, a new instance replaces the old one, which dispose released.
            music = Gdx.audio.newMusic(Gdx.files.internal("wheelSound.wav"));


        doskaColorVibor = 1;
        loadTexture = new GetTexture();
        soundOn = prefs.getBoolean("soundOn", true);
        soundKonec = Gdx.audio.newSound(Gdx.files.internal("gin.mp3"));
        angleBefore = prefs.getInteger("angleBefore", 1);
        // When nothing has been saved yet, the balance starts at 1000.
        money = prefs.getInteger("money", 1000);

        sceneWidth =  Gdx.graphics.getWidth();
        sceneHeight = Gdx.graphics.getHeight();

        kvadratMenuWidth = sceneWidth /6;
        kvadratMenuHeight = sceneHeight /15 ;

        kvadratWidth =  Gdx.graphics.getWidth()/15f ;
        kvadratHeight = Gdx.graphics.getHeight()/2f;

        pointPosition = Gdx.graphics.getWidth()/4f;


        kvadratStatWidth = sceneWidth /4;
        kvadratStatHeight = sceneHeight /50 ;

        Background background = new Background();
        background.setSize(sceneWidth,sceneHeight);
        stageGame.addActor(background);

       // Draws a sector and saves it as angleBefore; the play press draws again before spinning,
       // so that spin must also differ from this one.
       randomRotate();

            sozdaemKnopki();
            sozdaemWheel();

        stageGame.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // hit takes stage coordinates and ignores touchability here, so it returns the
                // topmost actor under the finger; over the bare background it returns null.
                actor = stageGame.hit(x, y, false);
                if (actor != null) {
                    nameOfactor = actor.getName();

                    // The actors are identified by the names given in sozdaemKnopki and takePrise.
                    // After a prize is taken, the same button is renamed to knopkaZabrat. A press
                    // while the wheel still turns is ignored, so one spin pays one sector.
                    if (nameOfactor == "knopkaPlay" && !wheel.hasActions()) {

                        // Resetting the rotation to 0 makes the end position depend only on this
                        // spin, and the centred origin turns the wheel about its middle.
                        wheel.setRotation(0);
                        wheel.setOrigin(Align.center);
                        if (soundOn) {
                            music.setLooping(true);
                            music.play();
                        }
                        randomRotate(); // определяем куда буыдет стоять стрелка

                        completeAction = new Action() { // Конец действий

                            @Override
                            public boolean act(float delta) {
                                takePrise();

                                return true;
                            }};

                        completeSound = new Action() { // Конец звукового эффекта

                            @Override
                            public boolean act(float delta) {
                                music.setLooping(false);
                                music.stop();
                                return true;
                            }};

                        // The wheel turns two full turns plus 60 degrees per sector number over 5
                        // seconds. For angle 3 that is 720 + 180 = 900 degrees, ending 180 degrees
                        // from the start. The looping sound stops when the turn ends, and the
                        // prize is paid half a second later.
                        actions = Actions.sequence(Actions.rotateBy(720 + angle * 60, 5),completeSound, Actions.delay(0.5f),completeAction);
                        wheel.addAction(actions);



                    } else if (nameOfactor == "knopkaZabrat") {
                      game.setScreen(new MainScreen(game));

                    }

                }




                return true;
            }

        });

        }

    public void sozdaemWheel() {
        wheel = new Stuff();
        wheel.stuff(3);
        wheel.setName("wheel");
        // Sizes are multiples of MyGame.HEIGHTUI30: a 20-unit square, centred horizontally,
        // spanning 8 to 28 units up.
        wheel.setSize(MyGame.HEIGHTUI30 * 20, MyGame.HEIGHTUI30 * 20);
        wheel.setPosition(sceneWidth/2- MyGame.HEIGHTUI30 * 10, MyGame.HEIGHTUI30 * 8);
        stageGame.addActor(wheel);

        pointer = new Stuff();
        pointer.stuff(4);
        pointer.setName("pointer");
        pointer.setSize(MyGame.HEIGHTUI30 * 2f, MyGame.HEIGHTUI30 * 2f);
        // The 2-unit pointer is centred horizontally and spans 26 to 28 units, over the wheel's
        // top edge.
        pointer.setPosition(sceneWidth/2- MyGame.HEIGHTUI30, MyGame.HEIGHTUI30 * 26);
        stageGame.addActor(pointer);

    }


      public void sozdaemKnopki(){

          knopkaPlay = new MyButton();
          knopkaPlay.button_play();
          knopkaPlay.setName("knopkaPlay");
          knopkaPlay.setSize(MyGame.HEIGHTUI30 * 12, MyGame.HEIGHTUI30 * 6);
          // pointPosition*2 is half the screen width, so the 12-unit-wide button is centred, 1
          // unit above the bottom.
          knopkaPlay.setPosition(pointPosition*2 - MyGame.HEIGHTUI30 * 6, MyGame.HEIGHTUI30 );
          stageGame.addActor(knopkaPlay);


          }




    public void takePrise() {
        // Clearing the finished sequence makes hasActions false for the touch handler; the wheel
        // keeps its final rotation.
        wheel.clearActions();
        if (soundOn) {
        soundKonec.play();
        }
        // randomRotate yields only 1 to 6, so one case always sets win; angle 2 pays 10000, which
        // is added to money and flushed at once so that quitting right after keeps it.
        switch (angle) {
            case 1:
                System.out.println("5 000");
                win= 5000;
                break;
            case 2:
                System.out.println("10 000");
                win= 10000;
                break;
            case 3:
                System.out.println("50 000");
                win= 50000;
                break;
            case 4:
                System.out.println("100 000");
                win= 100000;
                break;
            case 5:
                System.out.println("500 000");
                win= 500000;
                break;
            case 6:
                System.out.println("1000 000");
                win= 1000000;
                break;
        }
        money += win;
        prefs.putInteger("money", money);
        prefs.flush();

        MyRectangle rec = new MyRectangle(0,0, stageGame.getWidth(), stageGame.getHeight(), Color.BLACK);
        rec.setSize(stageGame.getWidth(), stageGame.getHeight());
        rec.setPosition(0,0);
        // The black overlay is set to 70 percent alpha and covers the wheel; the prize image and
        // text are added after it, so they draw on top.
        rec.addAction(Actions.alpha(0.7f));
        stageGame.addActor(rec);

        winner = new Stuff();
        winner.stuff(5);
        winner.setName("winner");
        winner.setSize(MyGame.HEIGHTUI30 * 15, MyGame.HEIGHTUI30 * 15);
        winner.setPosition(sceneWidth /2- MyGame.HEIGHTUI30*7.5f, stageGame.getHeight()/2- MyGame.HEIGHTUI30 * 7.5f);
        stageGame.addActor(winner);

        Label bet = new Label( "Ваш выигрыш " + "\n" + win, this.game.labelStyle);
        bet.setSize(MyGame.HEIGHTUI30 * 6, MyGame.HEIGHTUI30 * 6);
        bet.setPosition(stageGame.getWidth()/2-MyGame.HEIGHTUI30 *3,stageGame.getHeight()/2+ MyGame.HEIGHTUI30 * 5);
        bet.setAlignment(Align.center);
        bet.setTouchable(Touchable.disabled);
        bet.setZIndex(1000);
        stageGame.addActor(bet);

        // The overlay was added later, so the button is raised above it; the rename sends the next
        // press to the knopkaZabrat branch.
        knopkaPlay.setZIndex(1000);
        knopkaPlay.button_zabrat();

        knopkaPlay.setName("knopkaZabrat");

    }



    public void randomRotate() {
        Random r = new Random();
        // nextInt(6) + 1 gives 1 to 6; any draw equal to angleBefore is repeated, so each result
        // differs from the last, which leaves five possible sectors per spin.
        angle =  r.nextInt(6) + 1;
        while (angle == angleBefore){
            angle = r.nextInt(6) + 1;
        }
        angleBefore = angle;
        // The choice is stored so that the next draw, on this or a later wheel screen, avoids
        // repeating it.
        prefs.putInteger("angleBefore", angleBefore);
        prefs.flush();
    }
        @Override
        public void hide() {
            // Disposing on hide means this instance cannot be shown again; each visit needs a new
            // Fortune.
            dispose();
        }

        @Override
        public void show() {
        }

        @Override
        public void render(float delta) {
            // clear the screen ready for next set of images to be drawn
            Gdx.gl.glClearColor(0, 0, 0, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            // tell our stage to do actions and draw itself
            stageGame.act();
            stageGame.draw();
            game.batch.begin();
            game.batch.end();
        }

        @Override
        public void resize(int width, int height) {
            // Passing true centres the camera, so stage coordinates start at the bottom-left
            // corner of the window.
            stageGame .getViewport().update(width, height, true);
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
            music.dispose();
            soundKonec.dispose();
        }
    }
