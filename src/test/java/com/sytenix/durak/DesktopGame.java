package com.sytenix.durak;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Runs MyGame with the desktop launcher's GoogleServices on libGDX's desktop backend (under Xvfb),
 * once per test JVM, with its preferences in a new folder, and runs test code on its GL thread.
 */
final class DesktopGame {
    static MyGame game;

    /**
     * Synchronized, and the game is started only once per JVM. Later calls return the same game.
     */
    static synchronized MyGame start() throws Exception {
        if (game == null) {
            // A new temporary folder, so no preferences from earlier runs are read.
            Path prefs = Files.createTempDirectory("prefs");
            Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
            config.setWindowedMode(1280, 720);
            config.disableAudio(true);
            config.setPreferencesConfig(prefs.toString(), com.badlogic.gdx.Files.FileType.Absolute);
            MyGame started = new MyGame(new DesktopLauncher());
            // The Lwjgl3Application constructor runs the render loop and does not return. It gets
            // its own daemon thread, which does not keep the JVM alive.
            Thread thread = new Thread(() -> new Lwjgl3Application(started, config), "gdx");
            thread.setDaemon(true);
            thread.start();
            long end = System.currentTimeMillis() + 60000;
            while (started.getScreen() == null && System.currentTimeMillis() < end) Thread.sleep(50);
            game = started;
        }
        return game;
    }

    /** A new player: cleared "MyData" preferences and a new MainScreen. */
    static MainScreen newPlayer() throws Exception {
        start();
        return onGl(() -> {
            // Cleared and flushed before MainScreen is built, so the new screen reads empty
            // preferences.
            Gdx.app.getPreferences("MyData").clear();
            Gdx.app.getPreferences("MyData").flush();
            MainScreen screen = new MainScreen(game);
            game.setScreen(screen);
            return screen;
        });
    }

    /**
     * Runs code on the render thread. Waits at most 30 s (TimeoutException). A failure inside
     * comes back as ExecutionException, so asserts inside fail the test.
     */
    static <T> T onGl(Callable<T> code) throws Exception {
        FutureTask<T> task = new FutureTask<>(code);
        Gdx.app.postRunnable(task);
        return task.get(30, TimeUnit.SECONDS);
    }

    static void onGl(Runnable code) throws Exception {
        onGl(() -> {
            code.run();
            return null;
        });
    }

    /** Touches the actor's centre as a player would, through the screen's input processor. */
    static void tap(Actor actor) throws Exception {
        onGl(() -> {
            // Actor centre, converted from local to stage coordinates and then to y-down screen
            // coordinates.
            Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
            actor.getStage().stageToScreenCoordinates(p);
            InputProcessor input = Gdx.input.getInputProcessor();
            // Down and up at the same point make one click for click listeners.
            input.touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
            input.touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
        });
    }

    static int savedInt(String key) throws Exception {
        // Returns -1 when the key has never been saved.
        return onGl(() -> Gdx.app.getPreferences("MyData").getInteger(key, -1));
    }

    static void save(String key, int value) throws Exception {
        onGl(() -> Gdx.app.getPreferences("MyData").putInteger(key, value).flush());
    }

    /** The stage of a screen that takes its input straight from its stage (all but MainScreen). */
    static Stage stage() {
        // The cast fails while MainScreen is current, since its input processor is not a Stage.
        return (Stage) Gdx.input.getInputProcessor();
    }

    static Actor named(String name) throws Exception {
        return onGl(() -> stage().getRoot().findActor(name));
    }

    /** Lets the current stage's actions run for the given game time at once. */
    static void advance(float seconds) throws Exception {
        onGl(() -> {
            Stage stage = stage();
            // Steps of 0.05 s, so advance(2) runs about 40 acts.
            for (float t = 0; t < seconds; t += 0.05f) stage.act(0.05f);
        });
    }
}
