/*
 * Tests GuiChecker with two kinds of role. A non-blank text role in a listening checker switches
 * the eligible button on and off and recolours its field as the text changes. A number role is
 * checked only on demand; its text is rewritten into the formatter's own form and read back as a
 * double.
 */
package metaanalsysis.guiutil.guicheckers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import formattazione.numeri.MyNumberFormatter;

import javax.swing.JButton;
import javax.swing.JTextField;

import metaanalysis.application.style.StyleProvider;

import org.junit.jupiter.api.Test;

class GuiCheckerTest {

    @Test
    void aListenedFieldEnablesTheEligibleObjectsOnlyWhileItPasses() {
        // In this test the checker re-checks on every setText, with no call to a check method,
        // which lets each assert follow the text change directly.
        GuiChecker guiChecker = new GuiChecker(true);
        JTextField name = new JTextField();
        JButton save = new JButton();
        guiChecker.addRole(new StringNotNullRole(name, "Gender"));
        guiChecker.getEligibleObjects().add(save);
        // Adding the role put its second argument into the empty field.
        assertEquals("Gender", name.getText());

        name.setText("  ");
        assertFalse(save.isEnabled());
        assertEquals(StyleProvider.wrongColor, name.getBackground());
        name.setText("Sex");
        assertTrue(save.isEnabled());
        assertEquals(StyleProvider.rightColor, name.getBackground());

        // After svuota the role no longer guards the field, so even empty text leaves the button
        // enabled.
        guiChecker.svuota();
        name.setText("");
        assertTrue(save.isEnabled(), "a forgotten role checks no more");
    }

    @Test
    void aNumberFieldIsFixedIntoTheFormattersFormAndRefusesOtherText() {
        MyNumberFormatter formatter = new MyNumberFormatter();
        GuiChecker guiChecker = new GuiChecker(false);
        JTextField limit = new JTextField();
        guiChecker.addRole(new FieldDoubleNotNullRole(limit, null, formatter), false);
        assertEquals("", limit.getText());
        assertFalse(guiChecker.checkAndFix());

        // The formatted 2.5 with an extra trailing zero still reads as 2.5. The check passes,
        // rewrites the text into the formatter's form and marks the field with the correction
        // colour.
        limit.setText(formatter.formatInLang(2.5) + "0");
        assertTrue(guiChecker.checkAndFix());
        assertEquals(formatter.formatInLang(2.5), limit.getText());
        assertEquals(StyleProvider.correctionColor, limit.getBackground());
        assertEquals(2.5, guiChecker.getRole(limit).getDoubleValue());

        // A trailing letter makes the text no number, so the check without fix fails and the
        // role's value becomes null.
        limit.setText(formatter.formatInLang(2.5) + "x");
        assertFalse(guiChecker.checkWhitoutFix());
        assertNull(guiChecker.getRole(limit).getDoubleValue());
    }
}
