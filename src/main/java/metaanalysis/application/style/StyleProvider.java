/*
 * Holds the shared colors as static constants; GuiChecker paints checked fields with rightColor,
 * wrongColor and correctionColor, and MyPanel uses panelBackground.
 */
package metaanalysis.application.style;

import java.awt.Color;

/**
 * The colors of the program's panels and checked fields.
 */
public class StyleProvider {

    public static final Color reportColor = new Color(255, 253, 231);
    public static final Color panelBackground = new Color(236, 240, 245);
    public static final Color correctionColor = new Color(255, 236, 179);
    /**
     * Plain white, so a field that passes looks like an ordinary field.
     */
    public static final Color rightColor = Color.WHITE;
    public static final Color wrongColor = new Color(255, 205, 210);
    public static final Color alternativeColor1 = new Color(227, 236, 250);
    public static final Color alternativeColor2 = new Color(245, 248, 252);
}
