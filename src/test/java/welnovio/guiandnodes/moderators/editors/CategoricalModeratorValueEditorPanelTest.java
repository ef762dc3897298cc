/*
 * Drives the categorical value editor panel as a user would: the test picks the new-value entry,
 * types a value and a note, and presses Save. It then reads back the moderator, the stored value
 * and the panel's widgets. This checks that a new value joins the moderator's defaults and that
 * the read-only report shows what each recode makes of the stored value.
 */
package welnovio.guiandnodes.moderators.editors;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import metaanalysis.actions.models.UpdateModeratorrecodeAA;
import metaanalysis.application.Fixture;
import metaanalysis.core.persistence.Moderator;
import metaanalysis.core.persistence.Moderatorrecode;
import metaanalysis.core.persistence.Moderatorvalue;
import metaanalysis.moderatorrecode.apis.ModeratorRecodeMachine;
import metaanalysis.moderatorrecode.apis.StringRole;

import org.junit.jupiter.api.Test;
import org.openide.util.NbBundle;

class CategoricalModeratorValueEditorPanelTest {

    @Test
    void savingANewValueAddsItToTheDefaultsAndStoresItWithTheNote() throws Exception {
        Fixture fixture = new Fixture();
        Moderator gender = fixture.defineModerator("Gender", Moderator.categoricalType);
        gender.setDefvalues("male");
        fixture.manager.getIDataFunction().storeModerator(gender);
        Moderatorrecode recode = fixture.defineRecode(gender, "Any women");
        ModeratorRecodeMachine machine = new ModeratorRecodeMachine();
        StringRole yes = new StringRole("yes");
        yes.setMatchedValue(new String[]{"women only"});
        machine.getRoles().add(yes);
        recode.setModeratorrecodingmachine(ModeratorRecodeMachine.toSerializedObject(machine));
        // The recode is stored through the action handler, so the panel built afterwards reads a
        // machine in which yes already matches women only.
        fixture.manager.getApplicationActionHandler().runAction(new UpdateModeratorrecodeAA(recode, fixture.manager));
        // The panel edits this value, found by its id together with the moderator's id.
        Moderatorvalue value = fixture.manager.getIDataFunction().getAllModeratorValuesOfModerator(gender).get(0);

        CategoricalModeratorValueEditorPanel panel = new CategoricalModeratorValueEditorPanel(value.getId(), gender.getId(), fixture.manager, new GuiChecker(true));
        JComboBox<?> combo = Fixture.find(panel, JComboBox.class).get(0);
        // Selecting the localized new-value entry makes the text field supply the value instead of
        // one of the listed defaults.
        combo.setSelectedItem(NbBundle.getMessage(CategoricalModeratorValueEditorPanel.class, "newCategoricalValue"));
        Fixture.find(panel, JTextField.class).get(0).setText("women only");
        // The editable text area holds the note, and the read-only one holds the recode report.
        JTextArea note = Fixture.find(panel, JTextArea.class).stream().filter(JTextArea::isEditable).findFirst().get();
        note.setText("table 2");
        Fixture.find(panel, JButton.class).stream().filter(button -> "Save".equals(button.getText())).findFirst().get().doClick();

        // Saving appended the typed value after the existing default, male.
        assertEquals("male\nwomen only", fixture.manager.getIDataFunction().getModerator(gender.getId()).getDefvalues());
        Moderatorvalue stored = fixture.manager.getIDataFunction().getAllModeratorValuesOfModerator(gender).get(0);
        assertEquals("women only", stored.getCategoricalvalue());
        assertEquals("table 2", stored.getNote());
        // After the save, the combo shows the new value as an ordinary entry.
        assertEquals("women only", combo.getSelectedItem());
        JTextArea report = Fixture.find(panel, JTextArea.class).stream().filter(area -> !area.isEditable()).findFirst().get();
        // The report line joins the recode's name with the coded value that its machine gives for
        // women only.
        assertEquals("Any women: yes\n", report.getText());
    }
}
