/*
 * Ties a text field to a number: the constructor writes the initial value through the shared
 * formatter, and each check, fix and value read parses the field's current text afresh.
 */
package metaanalsysis.guiutil.guicheckers;

import formattazione.numeri.MyNumberFormatter;

import javax.swing.JTextField;

/**
 * A field that must hold a number, written in the user's language.
 */
public class FieldDoubleNotNullRole extends AbstractRole {

    private final MyNumberFormatter myNumberFormatter;

    public FieldDoubleNotNullRole(JTextField field, Double initialValue, MyNumberFormatter myNumberFormatter) {
        super(field, initialValue == null ? null : myNumberFormatter.formatInLang(initialValue.doubleValue()));
        this.myNumberFormatter = myNumberFormatter;
    }

    @Override
    public boolean check() {
        return getDoubleValue() != null;
    }

    /**
     * Rewrites a number in the formatter's form.
     */
    @Override
    public boolean fix() {
        Double value = getDoubleValue();
        // Text that does not parse and text already in the formatter's form both return false, so
        // only a real rewrite counts; in an English locale "1.50" parses to 1.5 and is rewritten
        // as "1.5".
        if (value == null || myNumberFormatter.formatInLang(value.doubleValue()).equals(field.getText())) {
            return false;
        }
        field.setText(myNumberFormatter.formatInLang(value.doubleValue()));
        return true;
    }

    @Override
    public Double getDoubleValue() {
        return myNumberFormatter.parse(field.getText());
    }
}
