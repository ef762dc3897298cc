package metaanalsysis.guiutil.guicheckers;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;
import javax.swing.undo.UndoManager;

import metaanalysis.application.style.StyleProvider;

/**
 * Checks the fields of an editor against their roles. A field's background is wrongColor while it
 * fails, correctionColor when a fix changed it, rightColor otherwise. The eligible objects, such
 * as a Save button, are enabled only while every role passes.
 */
public class GuiChecker {

    private final UndoManager undoManager;
    private final boolean autoSelect;
    private final List<AbstractRole> roles = new ArrayList<>();
    private final List<Component> eligibleObjects = new ArrayList<>();

    /**
     * @param undoManager hears the edits of the fields; null for none
     * @param autoSelect whether a field selects its text when it gets the focus
     */
    public GuiChecker(UndoManager undoManager, boolean autoSelect) {
        this.undoManager = undoManager;
        this.autoSelect = autoSelect;
    }

    public GuiChecker(boolean autoSelect) {
        this(null, autoSelect);
    }

    /**
     * Adds the role and rechecks at each change of its field.
     */
    public void addRole(AbstractRole role) {
        addRole(role, true);
    }

    /**
     * Adds the role; when listen is false the caller runs the checks.
     */
    public void addRole(final AbstractRole role, boolean listen) {
        roles.add(role);
        final JTextComponent field = role.getField();
        if (undoManager != null) {
            field.getDocument().addUndoableEditListener(undoManager);
        }
        if (autoSelect) {
            field.addFocusListener(new FocusAdapter() {
                @Override
                public void focusGained(FocusEvent evt) {
                    field.selectAll();
                }
            });
        }
        if (listen) {
            field.getDocument().addDocumentListener(new DocumentListener() {
                @Override
                public void insertUpdate(DocumentEvent evt) {
                    changedUpdate(evt);
                }

                @Override
                public void removeUpdate(DocumentEvent evt) {
                    changedUpdate(evt);
                }

                @Override
                public void changedUpdate(DocumentEvent evt) {
                    if (roles.contains(role)) {
                        fieldChange(field);
                        checkWhitoutFix();
                    }
                }
            });
        }
    }

    public AbstractRole getRole(JTextComponent field) {
        for (AbstractRole role : roles) {
            if (role.getField() == field) {
                return role;
            }
        }
        return null;
    }

    public List<Component> getEligibleObjects() {
        return eligibleObjects;
    }

    /**
     * Forgets the roles and the eligible objects.
     */
    public void svuota() {
        roles.clear();
        eligibleObjects.clear();
    }

    private boolean checkAndFix(AbstractRole role) {
        boolean fixed = role.fix();
        boolean passed = role.check();
        role.getField().setBackground(!passed ? StyleProvider.wrongColor : fixed ? StyleProvider.correctionColor : StyleProvider.rightColor);
        return passed;
    }

    /**
     * Fixes and checks every field; true when all pass.
     */
    public boolean checkAndFix() {
        boolean passed = true;
        for (AbstractRole role : roles) {
            passed &= checkAndFix(role);
        }
        enableEligibleObjects(passed);
        return passed;
    }

    public boolean checkAndFixField(JTextComponent field) {
        return checkAndFix(getRole(field));
    }

    /**
     * Checks every field without changing them; true when all pass.
     */
    public boolean checkWhitoutFix() {
        boolean passed = true;
        for (AbstractRole role : roles) {
            passed &= role.check();
        }
        enableEligibleObjects(passed);
        return passed;
    }

    /**
     * Colors a field that was just edited.
     */
    public void fieldChange(JTextComponent field) {
        field.setBackground(getRole(field).check() ? StyleProvider.rightColor : StyleProvider.wrongColor);
    }

    private void enableEligibleObjects(boolean enabled) {
        for (Component component : eligibleObjects) {
            component.setEnabled(enabled);
        }
    }
}
