/*
 * Solid-color rectangle actor: the constructor fills a pixmap with one color and uploads it as its
 * own texture, which draw stretches over the bounds.
 */
package com.sytenix.durak;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Прямоугольник отрисованый средствами libGDX
 */
public class MyRectangle extends Actor {

    /**
     * Owned by this actor; the GPU texture is disposed when the actor leaves its stage.
     */
    private Texture texture;

    public MyRectangle(float x, float y, float width, float height, Color color) {
        // The pixmap size is truncated to whole pixels, so 10.7 becomes 10, while drawing still
        // uses the float size.
        createTexture((int) width, (int) height, color);
        setX(x);
        setY(y);
        setWidth(width);
        setHeight(height);
    }

    private void createTexture(int width, int height, Color color) {
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        pixmap.setColor(color);
        pixmap.fillRectangle(0, 0, width, height);
        texture = new Texture(pixmap);
        // The pixmap can be freed once the texture has been built from it.
        pixmap.dispose();
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        // The texture is not rebuilt, so the actor must not be drawn again after leaving a stage.
        if (stage == null) texture.dispose();
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        Color c = getColor();
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        // Only position and size are applied; origin, scale and rotation are not.
        batch.draw(texture, getX(), getY(), getWidth(), getHeight());
    }
}
