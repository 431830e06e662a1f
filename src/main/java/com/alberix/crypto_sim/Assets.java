/*
 * Holds the drawing resources the game shares statically: one FreeType font generated at three
 * sizes and a 1 by 1 white texture. load must run before any drawing, since App reads these fields
 * directly while rendering, and dispose releases all four.
 */
package com.alberix.crypto_sim;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;

public class Assets {
    public static Texture pixel;
    public static BitmapFont font;
    public static BitmapFont medFont;
    public  static BitmapFont bigFont;

    public static void load(){
        // Each generator is disposed right after producing its font, so a new one is opened from
        // the same file for each size: 32 for font, 128 for bigFont, 64 for medFont.
        FreeTypeFontGenerator fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/TerminusTTF-Bold-4.49.3.ttf"));

        FreeTypeFontParameter fontParams = new FreeTypeFontParameter();
        fontParams.size = 32;
        // White glyphs let setColor tint the text to any theme colour.
        fontParams.color = new Color(Color.WHITE);

        font = fontGenerator.generateFont(fontParams);
        fontGenerator.dispose();

        fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/TerminusTTF-Bold-4.49.3.ttf"));

        fontParams = new FreeTypeFontParameter();
        fontParams.size = 128;
        fontParams.color = new Color(Color.WHITE);

        bigFont = fontGenerator.generateFont(fontParams);
        fontGenerator.dispose();

        fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/TerminusTTF-Bold-4.49.3.ttf"));

        fontParams = new FreeTypeFontParameter();
        fontParams.size = 64;
        fontParams.color = new Color(Color.WHITE);

        medFont = fontGenerator.generateFont(fontParams);
        fontGenerator.dispose();

        // This single white pixel, stretched by batch.draw and tinted by batch.setColor, draws
        // every solid rectangle in App.
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.WHITE);
        pixmap.fill();
        pixel = new Texture(pixmap);
        pixmap.dispose();
    }

    public static void dispose(){
        // Needs load to have run, since each field is dereferenced.
        font.dispose();
        medFont.dispose();
        bigFont.dispose();
        pixel.dispose();
    }
}
