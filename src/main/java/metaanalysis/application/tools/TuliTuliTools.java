package metaanalysis.application.tools;

import javax.swing.JOptionPane;

/**
 * Small settings and dialogs shared by the whole program.
 */
public class TuliTuliTools {

    /**
     * How long, in milliseconds, a save keeps the wait cursor.
     */
    public static int waitngTime = 200;

    private static boolean autoSelectContentField = true;

    /**
     * Whether a checked field selects its text when it gets the focus.
     */
    public static boolean isAutoSelectContentFieldEnabled() {
        return autoSelectContentField;
    }

    public static void whatAnError(String message) {
        JOptionPane.showMessageDialog(null, message, "Error", JOptionPane.ERROR_MESSAGE);
    }
}
