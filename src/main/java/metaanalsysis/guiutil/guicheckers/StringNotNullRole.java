/*
 * Passes when the field's trimmed text is non-empty, so text made only of spaces fails and
 * GuiChecker paints it wrongColor.
 */
package metaanalsysis.guiutil.guicheckers;

import javax.swing.text.JTextComponent;

/**
 * A field that must not be blank.
 */
public class StringNotNullRole extends AbstractRole {

    public StringNotNullRole(JTextComponent field, String initialValue) {
        super(field, initialValue);
    }

    @Override
    public boolean check() {
        return !field.getText().trim().isEmpty();
    }
}
