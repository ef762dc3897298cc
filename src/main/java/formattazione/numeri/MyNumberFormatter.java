package formattazione.numeri;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;

/**
 * Writes and reads numbers in the user's language, without grouping.
 */
public class MyNumberFormatter {

    private final Locale locale = Locale.getDefault(Locale.Category.FORMAT);

    private NumberFormat numberFormat() {
        NumberFormat numberFormat = NumberFormat.getNumberInstance(locale);
        numberFormat.setGroupingUsed(false);
        numberFormat.setMaximumFractionDigits(10);
        return numberFormat;
    }

    public String formatInLang(int value) {
        return numberFormat().format(value);
    }

    public String formatInLang(double value) {
        return numberFormat().format(value);
    }

    /**
     * The number that the whole text writes, or null when it writes none.
     */
    public Double parse(String text) {
        String trimmed = text.trim();
        ParsePosition position = new ParsePosition(0);
        Number number = numberFormat().parse(trimmed, position);
        if (number == null || position.getIndex() != trimmed.length()) {
            return null;
        }
        return number.doubleValue();
    }
}
