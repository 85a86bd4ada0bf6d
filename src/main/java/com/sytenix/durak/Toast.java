package com.sytenix.durak;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

/**
 * In-game toast: a message drawn in the lower part of the screen for a short or long time. It
 * draws with its own batch, so render is called outside any other batch.
 */
public class Toast {
    public enum Length {
        /**
         * Seconds on screen: SHORT 2, LONG 3.5.
         */
        SHORT(2f), LONG(3.5f);

        final float seconds;

        Length(float seconds) {
            this.seconds = seconds;
        }
    }

    private final String text;
    private final BitmapFont font;
    private final SpriteBatch batch;
    private float timeLeft;

    Toast(String text, Length length, BitmapFont font, SpriteBatch batch) {
        this.text = text;
        this.font = font;
        this.batch = batch;
        this.timeLeft = length.seconds;
    }

    /**
     * Draws the message and counts down its time; false once the time is over, and nothing is
     * drawn then.
     */
    public boolean render(float delta) {
        // The time is counted down before the check. A toast given 2 s returns false on the frame
        // where its time reaches zero, and that frame draws nothing.
        timeLeft -= delta;
        if (timeLeft <= 0) return false;
        batch.begin();
        // Text is wrapped to the full screen width and centred, at a quarter of the screen height.
        font.draw(batch, text, 0, Gdx.graphics.getHeight() / 4f, Gdx.graphics.getWidth(), Align.center, true);
        batch.end();
        return true;
    }

    public static class ToastFactory {
        private final BitmapFont font;
        /**
         * One SpriteBatch is shared by every toast this factory makes. After dispose(), those
         * toasts must not be rendered.
         */
        private final SpriteBatch batch = new SpriteBatch();

        private ToastFactory(BitmapFont font) {
            this.font = font;
        }

        public Toast create(String text, Length length) {
            return new Toast(text, length, font, batch);
        }

        public void dispose() {
            batch.dispose();
        }

        public static class Builder {
            private BitmapFont font;

            public Builder font(BitmapFont font) {
                this.font = font;
                return this;
            }

            public ToastFactory build() {
                return new ToastFactory(font);
            }
        }
    }
}
