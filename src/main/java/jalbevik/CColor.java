package jalbevik;

import java.awt.Color;
import java.util.ArrayList;

/**
 * The colours of the program. They are static, so every form reads the same set: set `style` to
 * "Bright" or "Dark" and call switchColor() to load the matching colours.
 */
class CColor {

	// "Bright" (light backgrounds, dark text) or "Dark" (dark backgrounds, light text). Forms test
	// it with equals("Dark"), so it is never null.
	static String style = "Bright";

	// Text colour of labels, buttons and menus.
	static Color colorFG;
	// Strong colour; its darker() shade is the text colour of tree and table headers.
	static Color colorBG1;
	// Background of panels, dialogs, menus and table headers.
	static Color colorBG2;
	// Background of toggle buttons and the dashboard menu buttons.
	static Color colorBG3;
	// Border colour of dialogs.
	static Color colorBG4;
	// Background of combo boxes.
	static Color colorBG6;

	// Palette of series colours; row i of a series chart takes entry i. The colours are mid-tones,
	// so they stay readable on bright and on dark charts, and the palette does not change with
	// style.
	static ArrayList<Color> clrs = new ArrayList<Color>();

	static {
		// Twenty colours; getTableColor takes row % clrs.size(), so later rows wrap around and row
		// 21 gets entry 1.
		clrs.add(new Color(31, 119, 180));
		clrs.add(new Color(255, 127, 14));
		clrs.add(new Color(44, 160, 44));
		clrs.add(new Color(214, 39, 40));
		clrs.add(new Color(148, 103, 189));
		clrs.add(new Color(23, 190, 207));
		clrs.add(new Color(227, 119, 194));
		clrs.add(new Color(127, 127, 127));
		clrs.add(new Color(188, 189, 34));
		clrs.add(new Color(166, 118, 29));
		clrs.add(new Color(0, 128, 128));
		clrs.add(new Color(230, 85, 13));
		clrs.add(new Color(117, 112, 179));
		clrs.add(new Color(102, 166, 30));
		clrs.add(new Color(231, 41, 138));
		clrs.add(new Color(49, 130, 189));
		clrs.add(new Color(214, 97, 107));
		clrs.add(new Color(128, 128, 0));
		clrs.add(new Color(82, 84, 163));
		clrs.add(new Color(156, 158, 222));
		// Runs after style is initialised above, so the colour fields are set as soon as the class
		// loads.
		switchColor();
	}

	// 0 loads the bright colours, any other value the dark ones.
	CColor(int mode) {
		// Changes the shared style for every form; the object itself holds nothing.
		style = mode == 0 ? "Bright" : "Dark";
		switchColor();
	}

	// Loads the colours of the current style; anything but "Dark" counts as "Bright".
	static void switchColor() {
		if ("Dark".equals(style)) {
			colorFG = new Color(230, 230, 230);
			// darker() scales each channel by 0.7, so header text here is about 175,175,175, a
			// light grey; in the bright style it is 49,70,98.
			colorBG1 = new Color(250, 250, 250);
			colorBG2 = new Color(43, 43, 48);
			colorBG3 = new Color(62, 64, 70);
			colorBG4 = new Color(90, 110, 140);
			colorBG6 = new Color(55, 57, 62);
		} else {
			colorFG = new Color(40, 40, 40);
			colorBG1 = new Color(70, 100, 140);
			colorBG2 = new Color(236, 239, 243);
			colorBG3 = new Color(214, 220, 228);
			colorBG4 = new Color(120, 140, 170);
			colorBG6 = Color.WHITE;
		}
	}
}
