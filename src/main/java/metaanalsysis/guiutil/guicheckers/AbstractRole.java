package metaanalsysis.guiutil.guicheckers;

import javax.swing.text.JTextComponent;

/**
 * What one field of an editor must hold. A role writes its initial value into its field when it
 * is made.
 */
public abstract class AbstractRole {

    protected final JTextComponent field;

    protected AbstractRole(JTextComponent field, String initialValue) {
        this.field = field;
        field.setText(initialValue == null ? "" : initialValue);
    }

    public JTextComponent getField() {
        return field;
    }

    /**
     * Whether the field's text passes this role.
     */
    public abstract boolean check();

    /**
     * Rewrites the field's text in its proper form; true when the text changed.
     */
    public boolean fix() {
        return false;
    }

    public String getStringValue() {
        return field.getText();
    }

    public Double getDoubleValue() {
        return null;
    }

    public void setValue(String value) {
        field.setText(value);
    }
}
