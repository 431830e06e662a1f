/*
 * Runs the prank's whole screen flow in a fixed 1080 by 1920 world: a menu, a fake terminal that
 * types a generated log, and a theme picker. create loads Assets, restores the saved theme index
 * from Preferences, builds the six themes, the camera and the batch, then the buttons. Each render
 * frame draws the screen chosen by mode and ticks only that screen's buttons, whose ClickListeners
 * switch mode and reset the typing state. The typed log is a copy of terminalOutputStatic whose
 * placeholders get new random values each time HACK WALLET is pressed.
 */
package com.alberix.crypto_sim;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ScreenUtils;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class App extends ApplicationAdapter {
	/**
	 * Static so the static getXY can unproject touches; create assigns it, so getXY needs create
	 * to have run.
	 */
	private static OrthographicCamera camera;

	private SpriteBatch batch;

	private HashMap<String, Texture> textures = new HashMap<String, Texture>();

	private IActivityRequestHandler handler;

	private Theme currTheme;
	private Random random = new Random();
	private Button backButton;
	private Button hackButton;
	private Button themesButton;
	private Button quitButton;
	private Button homeButton;
	private List<Button> themeButtons;
	private Preferences prefs;
	/**
	 * Index into themes; read from preferences in create and written by the theme buttons, which
	 * only store 0 to 5.
	 */
	public int themeId;

	/**
	 * Counts rendered frames and drives the colour cycling of the promo text.
	 */
	private int timer = 0;

	final String WALLET_CHARSET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";

	public App(IActivityRequestHandler handler) {
		this.handler = handler;
	}

	static Vector3 tmp = new Vector3();

	String attackIp;
	/**
	 * Template for the typed log; the HACK WALLET listener fills %WALLET%, %IP%, %BTC_AMOUNT%,
	 * %BTC_AMOUNT_LOW% and %DATE% in a copy, so this array keeps its placeholders for the next
	 * run.
	 */
	String terminalOutputStatic [] = {
			"   HACKER LOG ",
			"=========================",
			"",
			"Target Wallet: %WALLET%",
			"Status: In Progress...",
			"",
			"-------------------------",
			"Spoofing IP... %IP%",
			"Attempting to breach wallet security...",
			"Bypassing encryption protocols...",
			"Decrypting private keys...",
			"Identifying vulnerabilities...",
			"-------------------------",
			"",
			">>> HACK SUCCESSFUL <<<",
			"",
			"Accessing Wallet Details...",
			"",
			"-------------------------",
			"Current Balance: %BTC_AMOUNT% BTC",
			"Last Transaction: %DATE%",
			"Recipient: %WALLET%",
			"Amount: %BTC_AMOUNT_LOW% BTC",
			"-------------------------",
			"",
			"Downloading Wallet Contents...",
			"",
			"-------------------------",
			"Private Key: *****************************",
			"Seed Phrase: *****************************",
			"-------------------------",
			"",
			"Wallet Successfully Compromised!",
			"Exiting..."
	};

	/**
	 * Filled only by the HACK WALLET listener, and mode 1 reads it, so mode 1 must be entered
	 * through that listener.
	 */
	private String terminalOutput [];

	/**
	 * Typing cursor: currLineIdx is the line being typed and textIdx the character within it.
	 */
	private int currLineIdx = 0;
	/**
	 * Starting at -1 means the first increment prints character 0.
	 */
	private int textIdx = -1;

	/**
	 * Mode 0 draws this as well, so after leaving through the x button the last log stays visible
	 * in the menu box.
	 */
	private String output = "";
	private boolean done = false;

	// 0 - menu, 1 - terminal, 3 - themes
	private int mode = 0;

	/**
	 * Recomputed on every menu frame from the wrapped text height, so taps match the text as
	 * drawn.
	 */
	Rectangle promoBounds = new Rectangle();
	GlyphLayout layout = new GlyphLayout();
	
	@Override
	public void create () {
		Assets.load();
		// libGDX's Android input marks keys and touches just pressed only while a processor is set.
		Gdx.input.setInputProcessor(new InputAdapter());

		prefs = Gdx.app.getPreferences("Crypto_Prank_Prefs");

		// Defaults to theme 0 on first run; themes.get below succeeds only for 0 to 5.
		themeId = prefs.getInteger("themeId", 0);

		themes = new ArrayList<>();

		// A theme's position in this list is the id saved in preferences, so reordering changes
		// which theme a saved id restores.
		themes.add(new Theme(_genColor(0x0d0e0fff), _genColor(0x282b2bff), _genColor(0x61c185ff)));
		themes.add(new Theme(_genColor(0x0e0711ff), _genColor(0x231628ff), _genColor(0xe9a7b9ff)));
		themes.add(new Theme(_genColor(0x150f0dff), _genColor(0x473934ff), _genColor(0xeb8e61ff)));
		themes.add(new Theme(_genColor(0x303028ff), _genColor(0x666656ff), _genColor(0xe67cc5ff)));
		themes.add(new Theme(_genColor(0x484a52ff), _genColor(0x646872ff), _genColor(0xced4e8ff)));
		themes.add(new Theme(new Color(0x232323ff), _genColor(0x638479ff), _genColor(0x6eb89fff)));

		currTheme = themes.get(themeId);
		camera = new OrthographicCamera();
		// All drawing and hit testing use this 1080 by 1920 world with y pointing up, whatever the
		// device resolution.
		camera.setToOrtho(false, 1080, 1920);
		camera.update();
		batch = new SpriteBatch();
		// Must follow the batch creation, because _createButtons calls batch.setColor.
		_createButtons();
	}

	String _genIP(){
		// Yields octets of 1 to 99, 1 to 255, 0 to 98 and 1 to 255, for example 42.7.0.255.
		return (random.nextInt(99) + 1) + "." + (random.nextInt(255) + 1) + "." +
				random.nextInt(99)  + "." + (random.nextInt(255) + 1);
	}

	@Override
	public void render() {
		if(Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE)){
			Gdx.app.exit();
		}
		timer++;
		ScreenUtils.clear(23f/255f, 38f/255f, 35f/255f, 1f);

		batch.setProjectionMatrix(camera.combined);
		batch.begin();

		// Only the active screen's buttons are ticked, so buttons sharing a rectangle in different
		// modes, such as hack and back or quit and home, never react together.
		switch(mode){
			case 0:
				batch.setColor(currTheme.accent);
				batch.draw(Assets.pixel, 44, 564, 992, 1312);
				batch.setColor(currTheme.background);
				batch.draw(Assets.pixel, 50, 570, 980, 1300);
				batch.setColor(currTheme.foreground);
				batch.draw(Assets.pixel, 50, 1820, 980, 50);
				batch.setColor(currTheme.accent);
				batch.draw(Assets.pixel, 44, 1814, 992, 6);
				batch.setColor(Color.WHITE);
				Assets.font.setColor(currTheme.accent);
				Assets.font.draw(batch, output, 64, 1792);
				Assets.font.setColor(Color.WHITE);
				Assets.font.draw(batch, "-- TERMINAL --", 64, 1866);

				hackButton.tick();
				hackButton.render(currTheme, batch);

				themesButton.tick();
				themesButton.render(currTheme, batch);

				quitButton.tick();
				quitButton.render(currTheme, batch);

				// Promo for google play
				float r = (float) (Math.sin(timer * 0.02) * 0.5 + 0.5);
				// Three sines with different speeds and phases each map to 0 to 1, so the promo
				// colour drifts through hues as timer grows.
				float g = (float) (Math.sin(timer * 0.015 + 2) * 0.5 + 0.5);
				float b = (float) (Math.sin(timer * 0.01 + 4) * 0.5 + 0.5);
				Assets.medFont.setColor(r, g, b, 1f);

				// Measures the wrapped height at width 1080 so promoBounds covers text drawn
				// downward from y 130.
				layout.setText(Assets.medFont, "Our #1 hacker app prank is just one tap away!", Assets.medFont.getColor(), 1080f, Align.center, true);
				float h = layout.height;

				Assets.medFont.draw(batch, "Our #1 hacker app prank is just one tap away!", 0, 130, 1080, Align.center, true);

				promoBounds.set(0, 130 - h, 1080, h);

				if(Gdx.input.justTouched()){
					Vector3 touch = new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0);
					// Converts screen pixels, whose y runs downward, into world coordinates so the
					// rectangle test holds on any screen size.
					camera.unproject(touch);

					if(promoBounds.contains(touch.x, touch.y)){
						Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.prankapp");
					}
				}
				break;
			case 1:
				batch.setColor(currTheme.accent);
				batch.draw(Assets.pixel, 44, 564, 992, 1312);
				batch.setColor(currTheme.background);
				batch.draw(Assets.pixel, 50, 570, 980, 1300);
				batch.setColor(currTheme.foreground);
				batch.draw(Assets.pixel, 50, 1820, 980, 50);
				batch.setColor(currTheme.accent);
				batch.draw(Assets.pixel, 44, 1814, 992, 6);
				batch.setColor(Color.WHITE);
				Assets.font.setColor(currTheme.accent);
				Assets.font.draw(batch, output, 64, 1792);
				Assets.font.setColor(Color.WHITE);
				Assets.font.draw(batch, "-- TERMINAL @ crypt_hack.exe --", 64, 1866);

				Assets.font.setColor(currTheme.accent);
				homeButton.tick();
				homeButton.render(currTheme, batch);

				// Advances one character per frame until every line has been typed.
				if(!done && timer % 1 == 0) {
					textIdx++;
					if (terminalOutput[currLineIdx].length() == 0 || textIdx >= terminalOutput[currLineIdx].length()) {
						textIdx = 0;
						currLineIdx++;
						output += "\n";
					}

					// Once past the last line typing stops; the length check avoids charAt(0) on
					// an empty line.
					if (currLineIdx >= terminalOutput.length) {
						done = true;
					} else {
						if (terminalOutput[currLineIdx].length() > 0)
							output += terminalOutput[currLineIdx].charAt(textIdx);
					}
				}
				
				backButton.tick();
				backButton.render(currTheme, batch);
				break;
			case 3:
				for(Button btn : themeButtons){
					btn.tick();
				}

				for(Button btn : themeButtons){
					btn.render(currTheme, batch);
				}

				int i = 0;
				// Uses the same 3 by 2 grid formula as the theme buttons, so each swatch sits
				// inside its button: for x 1 and y 0 the button at 555, 410 of size 380 surrounds
				// the swatch at 565, 420 of size 360.
				for(int y = 0; y < 3; y++){
					for(int x = 0; x < 2; x++){
						float tx = 360/2f + x * 360 - 50/2f;
						float ty = y * 360 + 50 * y + 170 + 250f;
						batch.setColor(Color.WHITE);
						batch.draw(Assets.pixel, tx - 10 + 50 * x, ty - 10, 380, 380);
						batch.setColor(themes.get(i).background);
						batch.draw(Assets.pixel, tx + 50 * x, ty, 360, 120);
						batch.setColor(themes.get(i).foreground);
						batch.draw(Assets.pixel, tx + 50 * x, ty + 120, 360, 120);
						batch.setColor(themes.get(i).accent);
						batch.draw(Assets.pixel, tx + 50 * x, ty + 240, 360, 120);
						i++;
					}
				}

				// Measures the heading width first so it can be centred.
				layout.setText(Assets.bigFont, "Choose a theme");
				Assets.bigFont.draw(batch, "Choose a theme", (1080f - layout.width) / 2f, 1920 - 100);

				break;
		}
		
		batch.end();
	}

	String _genWalletAddress(){
		String out = "";
		// Takes 20 random characters, a dot, then characters up to length 36, so 15 follow the
		// dot.
		while(out.length() < 20){
			out += WALLET_CHARSET.charAt(random.nextInt(WALLET_CHARSET.length()));
		}
		out += ".";
		while(out.length() < 36){
			out += WALLET_CHARSET.charAt(random.nextInt(WALLET_CHARSET.length()));
		}
		return out;
	}

	String _genDate(){
		LocalDateTime start = LocalDateTime.of(2015, 1, 1, 0, 0, 0);
		LocalDateTime end = LocalDateTime.of(2022, 12, 31, 23, 59, 59);
		long startSeconds = start.toEpochSecond(ZoneOffset.UTC);
		long endSeconds = end.toEpochSecond(ZoneOffset.UTC);
		// Math.random stays below 1, so the second falls from the start bound up to just before
		// the end bound, formatted in UTC.
		long randomSeconds = startSeconds + (long) (Math.random() * (endSeconds - startSeconds));
		LocalDateTime randomDateTime = LocalDateTime.ofEpochSecond(randomSeconds, 0, ZoneOffset.UTC);
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

		return randomDateTime.format(formatter);
	}

	void _createButtons(){
		hackButton = new Button("HACK WALLET", 50, 300, 980, 200, new ClickListener() {
			@Override
			public void activate() {
				mode = 1;
				// Starts typing from the first line, also after the terminal was left through its "x".
				textIdx = -1;
				currLineIdx = 0;
				done = false;
				output = "";
				// A fresh copy per run gets new random values while the template keeps its
				// placeholders.
				terminalOutput = terminalOutputStatic.clone();
				for(int i = 0; i < terminalOutput.length; i++){
					if(terminalOutput[i].contains("%IP")){
						terminalOutput[i] = terminalOutput[i].replace("%IP%", _genIP());
					}

					if(terminalOutput[i].contains("%BTC_AMOUNT%")){
						// Balance runs from 120 to 1118.
						terminalOutput[i] = terminalOutput[i].replace("%BTC_AMOUNT%", "" + (random.nextInt(999) + 120));
					}

					if(terminalOutput[i].contains("%BTC_AMOUNT_LOW%")){
						// Amount is 1 to 666 with an unpadded fraction of 0 to 98, so 42 and 7
						// give 42.7.
						terminalOutput[i] = terminalOutput[i].replace("%BTC_AMOUNT_LOW%", (random.nextInt(666) + 1) + "." + (random.nextInt(99)));
					}

					if(terminalOutput[i].contains("%WALLET%")){
						// Replaced per line, so the Target and Recipient lines receive different
						// addresses.
						terminalOutput[i] = terminalOutput[i].replace("%WALLET%", _genWalletAddress());
					}

					if(terminalOutput[i].contains("%DATE%")){
						terminalOutput[i] = terminalOutput[i].replace("%DATE%", _genDate());
					}
				}
			}
		});

		themesButton = new Button("THEMES", 50, 160, 980, 100, new ClickListener() {
			@Override
			public void activate() {
				mode = 3;
			}
		});
		
		backButton = new Button("BACK TO MENU", 50, 300, 980, 200, new ClickListener() {
			@Override
			public void activate() {
				// Clears the log so the menu box is empty on return, unlike the x button, which
				// only switches mode.
				textIdx = -1;
				currLineIdx = 0;
				done = false;
				output = "";
				mode = 0;
			}
		});

		// Shares the quitButton rectangle; mode decides which of the two is ticked.
		homeButton = new Button("x", 955, 1920 - 125, 100, 100, new ClickListener() {
			@Override
			public void activate() {
				mode = 0;
			}
		});

		quitButton = new Button("x", 955, 1920 - 125, 100, 100, new ClickListener() {
			@Override
			public void activate() {
				Gdx.app.exit();
			}
		});

		themeButtons = new ArrayList<>();

		int i = 0;

		for(int y = 0; y < 3; y++){
			for(int x = 0; x < 2; x++){
				float tx = 360/2f + x * 360 - 50/2f;
				float ty = y * 360 + 50 * y + 170 + 250f;
				batch.setColor(Color.WHITE);
				// Copied per iteration so each listener keeps its own index rather than the
				// changing loop counter.
				int index = i;
				themeButtons.add(new Button("", tx - 10 + 50 * x, ty - 10, 380, 380, new ClickListener() {
					@Override
					public void activate() {
						themeId = index;
						currTheme = themes.get(themeId);
						mode = 0;
						// flush persists the choice so create restores it on the next launch.
						prefs.putInteger("themeId", themeId);
						prefs.flush();
					}
				}));
				i++;
			}
		}
		
	}

	private List<Theme> themes;

	Color _genColor(int rgba){
		Color out = new Color();
		out.set(rgba);
		return out;
	}

	/**
	 * Returns the shared static tmp vector, so each call overwrites the previous result.
	 */
	static Vector3 getXY(){
		tmp.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		return camera.unproject(tmp);
	}

	@Override
	public void dispose () {
		// Releases the batch, the shared Assets and any textures held in the map.
		batch.dispose();
		Assets.dispose();
		for(Texture t: textures.values()){
			t.dispose();
		}
	}
}
