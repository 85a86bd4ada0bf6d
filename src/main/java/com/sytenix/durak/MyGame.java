/*
 * Game entry point: create builds the shared SpriteBatch, loads assets through a GetTexture,
 * initializes the ad SDK, loads a sound, generates one font scaled to the screen, sets static
 * layout sizes and then opens MainScreen. Screens reach these shared objects through the instance
 * passed to them, and dispose frees them after the current screen is hidden.
 */
package com.sytenix.durak;

import com.appodeal.gdx.GdxAppodeal;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class MyGame extends Game {
	public boolean soundOff;
	public MyGame game = this;
	public static final float WPPM = 10;
	public static final float PPM = 720;
	public static float CAMERA_WIDTH;
	public static float CAMERA_HEIGHT;
	public static float HEIGHT30; // вертикальный размер 1/30 игрового поля

	public static float HEIGHTUI30; // вертикальный размер 1/30 пользовательского интерфейса
	public static final short ENEMY_BIT = 64;
	public static final short ENEMY_SENSOR_BIT = 16;
	public static final short DEAD_ENEMY_BIT = 18384;
	public static final short HERO_BOMB_BIT = 2048;
	public static final short ENEMY_BOMB_BIT = 512;

	public static final short STOP_BIT = 1024;
	public static final short HERO_BIT = 4;
	public static final short GROUND_BIT = 1;
	public static final short EZ_BIT = 32;
	public static final short GRENADE_BIT = 8;
	public static final short MINE_BIT = 4096;
	public static final short ENEMY_BULLET_BIT = 256;
	public static final short HERO_BULLET_BIT = 128;
	public static final short PLATFORM_BIT = 2;
	public static final short STUFF_BIT = 9192;

	public SpriteBatch batch;
	public BitmapFont font24;
	public BitmapFont fontBlack;
	public Sound coin;
	public GetTexture getTexture;
	public Label.LabelStyle labelStyle;
	public GoogleServices googleServices;


	public MyGame(GoogleServices googleServices) {
		// A null argument leaves the field null, so users of googleServices must check it.
		if (googleServices!=null)this.googleServices = googleServices;
	}


	@Override
	public void create() {
		batch = new SpriteBatch();
		getTexture = new GetTexture();
		getTexture.loadGame();
		//соединение с сервером рекламы
		GdxAppodeal.initialize("YOUR_APPODEAL_APP_KEY", 131);

		coin  = Gdx.audio.newSound(Gdx.files.internal("coin.mp3"));

//		Fonts
		FreeTypeFontGenerator fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("Avdira_B.otf"));
		FreeTypeFontGenerator.FreeTypeFontParameter fontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		// Glyphs are rendered at 100 px with a 2 px blue border; the text is shrunk later by
		// scaling, not by regenerating.
		fontParameter.size = 100;
		fontParameter.borderWidth = 2f;
		fontParameter.borderColor = Color.BLUE;
		fontParameter.color = Color.WHITE;
		// Only these characters get glyphs in the generated font.
		fontParameter.characters = FONT_CHARACTERS;
		font24 = fontGenerator.generateFont(fontParameter);
		// The generator can be freed once generateFont has returned; the font keeps its own glyph
		// textures.
		fontGenerator.dispose();

		labelStyle = new Label.LabelStyle();


		// Camera height is fixed at 3 units and width keeps the screen's aspect: 1920x1080 gives
		// 5.333, and HEIGHT30 becomes 0.1.
		CAMERA_WIDTH = ((float) Gdx.graphics.getWidth() / Gdx.graphics.getHeight())*3;
		CAMERA_HEIGHT = 3;

		HEIGHT30 = CAMERA_HEIGHT / 30;
		// Integer division happens before the float assignment: a 1000 px screen gives 33, not
		// 33.33.
		HEIGHTUI30 = Gdx.graphics.getHeight() / 30;

		GlyphLayout layout = new GlyphLayout();

//		определение размера шрифтов
		float  labelFontScale = 10;
		layout.setText(font24, "1234567");
		// Lowers the scale in 0.01 steps until the sample digits fit in five HEIGHTUI30 units (180
		// px on a 1080 px screen); if they fit at the default scale, no scale is set.
		while (layout.width  > HEIGHTUI30 * 5){
			labelFontScale -= 0.01f;
			font24.getData().setScale(labelFontScale);
			layout.setText(font24, "1234567");
		}
		layout.setText(font24, "1234567");
		labelStyle.font = font24;
//		konec определение размера шрифтов

		setScreen(new MainScreen(this));
	}


	@Override
	public void dispose() {
		// Hides the current screen, which then disposes itself.
		super.dispose();
		// Freed after super.dispose, so the screen's hide runs while batch, font and assets still
		// exist.
		batch.dispose();
		font24.dispose();
		coin.dispose();
		getTexture.manager.dispose();
	}
	private static final String FONT_CHARACTERS = "абвгдеёжзийклмнопрстуфхцчшщъыьэюя"
			+ "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ"
			+ "abcdefghijklmnopqrstuvwxyz"
			+ "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
			+ "0123456789][_!$%#@|\\/?-+=()*&.;:,{}\"´`'<>";

}
