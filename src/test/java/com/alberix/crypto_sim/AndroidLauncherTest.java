/*
 * Runs the game's jobs through AndroidLauncher under Robolectric, as a player would. Each test
 * starts the activity, creates a 1080x1920 surface through StandInDisplay, and then sends taps and
 * keys to gameView, drawing frames in between. Touches are given in world coordinates with y up,
 * and touch flips them against the 1920 height set in launch. Results are read from App's private
 * fields by name through state, so renaming such a field in App breaks these tests only when they
 * run.
 */
package com.alberix.crypto_sim;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInDisplay;

/** Each job of the game, driven as a player drives it: taps and keys on the game view, frames drawn. */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    private AndroidLauncher launcher;
    private App app;

    @Before
    public void launch() {
        // setup() takes the activity through create, start and resume, but nothing renders until
        // StandInDisplay calls the renderer.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        // This has to follow the activity setup, because the renderer it drives is Gdx.graphics,
        // which exists only once the launcher has started the game.
        StandInDisplay.show(1080, 1920);
        StandInDisplay.frames(1);
        // The cast assumes that App is the launcher's listener.
        app = (App) Gdx.app.getApplicationListener();
    }

    @Test
    public void launchShowsTheMenuFullScreen() {
        assertTrue(launcher.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) launcher.gameView.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertTrue(launcher.gameView.getParent() instanceof RelativeLayout);
        // Mode 0 is the menu; the tests below also show 1 as the terminal and 3 as the theme
        // picker.
        assertEquals(0, (int) state("mode"));
        assertNotNull(Assets.bigFont);
    }

    @Test
    public void interstitialIsShownOnlyOnceLoaded() {
        // This uses create() alone, so the activity is never started or resumed.
        AndroidLauncher loading = Robolectric.buildActivity(AndroidLauncher.class).create().get();
        loading.showAds(true);
        shadowOf(Looper.getMainLooper()).idle();
        // No ad had loaded when the first request came, so nothing shows even after the looper has
        // delivered the posted load answer.
        assertEquals(0, shownAds());
        loading.showAds(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shownAds());
    }

    private long shownAds() {
        // Counts the log lines under tag "AD" that mention "shown", which InterstitialAd writes
        // each time it shows.
        return ShadowLog.getLogsForTag("AD").stream().filter(log -> log.msg.contains("shown")).count();
    }

    @Test
    public void hackTypesAFreshlyFilledTemplate() {
        tap(540, 400); // HACK WALLET
        assertEquals(1, (int) state("mode"));
        String[] lines = state("terminalOutput");
        // The typed output is the template lines joined by newlines, plus one final newline.
        String typed = String.join("\n", lines) + "\n";
        assertFalse(typed.contains("%"));
        assertEquals(36, lines[3].length() - "Target Wallet: ".length());
        assertEquals('.', lines[21].charAt("Recipient: ".length() + 20));
        assertTrue(lines[20].matches("Last Transaction: 20(1[5-9]|2[0-2])-.*"));
        StandInDisplay.frames(10);
        // After 10 frames, output is a strict prefix of the text, so typing advances frame by
        // frame.
        assertTrue(typed.startsWith(state("output")) && typed.length() > ((String) state("output")).length());
        // This many more frames is enough if at least one character is typed per frame.
        StandInDisplay.frames(typed.length());
        assertEquals(typed, state("output"));
        assertTrue(state("done"));
        // The shared template keeps its placeholders, so every hack fills a new copy.
        assertTrue(app.terminalOutputStatic[3].contains("%WALLET%"));

        // Once typing is done, BACK TO MENU takes HACK WALLET's place, and the second tap starts a
        // new hack with a new wallet.
        tap(540, 400); // BACK TO MENU, in HACK WALLET's place
        tap(540, 400);
        assertNotEquals(lines[3], ((String[]) state("terminalOutput"))[3]);
    }

    @Test
    public void leavingTheTerminal() {
        tap(540, 400);
        StandInDisplay.frames(20);
        tap(540, 400); // BACK TO MENU
        assertEquals(0, (int) state("mode"));
        // Going back through the button clears the output.
        assertEquals("", state("output"));
        tap(540, 400);
        String typed = String.join("\n", (String[]) state("terminalOutput"));
        StandInDisplay.frames(5);
        assertEquals(typed.substring(0, ((String) state("output")).length()), state("output"));

        // World (1005,1845) lies in the top-right corner of the 1080x1920 world.
        tap(1005, 1845); // the terminal's "x"
        assertEquals(0, (int) state("mode"));
        String output = state("output");
        StandInDisplay.frames(5);
        assertTrue(output.length() > 5 && typed.startsWith(output));
        // The cross keeps the partly typed output, and later frames on the menu add nothing to it.
        assertEquals(output, state("output"));

        tap(540, 400); // HACK WALLET again types the new template from its start
        StandInDisplay.frames(5);
        assertEquals(String.join("\n", (String[]) state("terminalOutput")).substring(0, 5), state("output"));
    }

    @Test
    public void aChosenThemeIsAppliedStoredAndRestored() {
        tap(540, 210); // THEMES
        assertEquals(3, (int) state("mode"));
        tap(745, 1010); // the fourth swatch
        assertEquals(0, (int) state("mode"));
        assertEquals(new Color(0x303028ff), ((Theme) state("currTheme")).background);
        // The default of -1 would show that nothing was stored.
        assertEquals(3, launcher.getSharedPreferences("Crypto_Prank_Prefs", Context.MODE_PRIVATE).getInt("themeId", -1));

        // A new activity and App read the theme back from preferences.
        launch();
        assertEquals(new Color(0x303028ff), ((Theme) state("currTheme")).background);
    }

    @Test
    public void promoOpensItsStorePage() {
        tap(540, 100);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.prankapp", intent.getDataString());
    }

    @Test
    public void menuCrossAndEscapeQuit() {
        tap(1005, 1845); // the menu's "x"
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isFinishing());

        launch();
        launcher.gameView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ESCAPE));
        StandInDisplay.frames(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void buttonFiresOnlyWhenEnabledAndReleasedInside() {
        touch(MotionEvent.ACTION_DOWN, 540, 400);
        touch(MotionEvent.ACTION_MOVE, 540, 700);
        // The press starts inside the button, but the release at y 700 is outside it, so nothing
        // fires.
        touch(MotionEvent.ACTION_UP, 540, 700);
        assertEquals(0, (int) state("mode"));

        ((Button) state("hackButton")).setEnabled(false);
        tap(540, 400);
        assertEquals(0, (int) state("mode"));
    }

    private <T> T state(String field) {
        // The unchecked cast to T means a wrong field type fails only where the caller uses the
        // value.
        return ReflectionHelpers.getField(app, field);
    }

    private void touch(int action, float x, float y) {
        // With height 1920, world y 400 becomes view y 1520.
        launcher.gameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 1920 - y, 0));
        // A frame follows each event so that the game handles it before the next check.
        StandInDisplay.frames(1);
    }

    /** x and y in the game's world, y up. */
    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }
}
