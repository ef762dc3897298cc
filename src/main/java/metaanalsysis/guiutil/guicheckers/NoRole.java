/*
 * Gives GuiChecker a field that always passes, so it still gets undo, auto-select and coloring
 * without disabling the eligible objects.
 */
package metaanalsysis.guiutil.guicheckers;

import javax.swing.text.JTextComponent;

/**
 * A field that may hold anything.
 */
public class NoRole extends AbstractRole {

    public NoRole(JTextComponent field, String initialValue) {
        super(field, initialValue);
    }

    @Override
    public boolean check() {
        return true;
    }
}
