/*
 * Implements an on-screen button that fires its listener when a press that is inside its rectangle
 * is released. Call tick once per frame to poll touch input, then call render to draw. The
 * touchDown flag links the two calls: tick sets it while the pointer is held inside the bounds,
 * and render shades the fill from it. A disabled button skips input in tick and draws grey.
 */
package com.alberix.crypto_sim;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;

public class Button {

    /**
     * True while the pointer is held inside bounds. A release while it is true fires the listener
     * once.
     */
    boolean touchDown = false;
    /**
     * A 1x1 rectangle at the pointer's position, reused every tick to test overlap with bounds.
     */
    Rectangle mouse = new Rectangle();
    Rectangle bounds = new Rectangle();
    GlyphLayout layout = new GlyphLayout();
    public float x,y,w,h;
    boolean enabled = true;
    private String text;
    BitmapFont font;

    ClickListener clickListener;

    public Button(String text, float x, float y, float w, float h, ClickListener clickListener){
        this.text = text;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        bounds = new Rectangle(x,y,w,h);
        font = Assets.bigFont;
        this.clickListener = clickListener;
    }


    /**
     * Same as the first constructor, but the label uses the given font instead of Assets.bigFont.
     */
    public Button(String text, float x, float y, float w, float h, ClickListener clickListener, BitmapFont font){
        this.text = text;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        bounds = new Rectangle(x,y,w,h);
        this.clickListener = clickListener;
        this.font = font;
    }

    public void tick(){
        if (enabled){
           if (Gdx.input.isTouched()){
                Vector3 v = App.getXY();
                mouse.set(v.x,v.y,1,1);
                // Dragging out of bounds while still pressed clears the flag, so releasing outside
                // cancels the click.
                if (mouse.overlaps(bounds)){
                    touchDown = true;
                } else {
                    touchDown = false;
                }
            } else if (touchDown) {
               clickListener.activate();
               touchDown = false;
            }
        }
    }

    public void render(Theme theme, SpriteBatch sb){
        sb.setColor(theme.accent);

        // The accent rectangle extends 6 units past each edge and forms a border behind the fill;
        // for example, a 100x40 button gets a 112x52 border.
        sb.draw(Assets.pixel,x - 6,y - 6,w + 12,h + 12);

        // While pressed, the fill is half-transparent background so the accent shows through.
        if (touchDown){
            sb.setColor(theme.background.r,theme.background.g,theme.background.b,0.5f);
        } else {
            if (enabled) {
                sb.setColor(theme.background);
            } else {
                sb.setColor(45f/255f,45f/255f,45f/255f,1f);
            }
        }
        sb.draw(Assets.pixel,x,y,w,h);
        layout.setText(font,text);
        font.setColor(Color.WHITE);
        // Baseline is raised by half the text height to centre it vertically; Align.center centres
        // horizontally within w.
        font.draw(sb,text,x,y+h/2f + layout.height/2f,w,Align.center,false);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
