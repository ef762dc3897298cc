/*
 * Tests the numerical recode editor on a recode of an integer moderator. A machine of a default
 * lowest rule plus rules with lower limits is stored on that recode, and the panel is opened on
 * it. The tests check when Save is enabled, the count of each rule, how the rules manager turns
 * its rows back into a machine, and which application events make the panel reload or fail. JUnit
 * builds a new instance for each test, so the constructor gives each test a fresh fixture with
 * ages 20, 40, 45 and one missing value.
 */
package welnovio.guiandnodes.moderators.editors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import welnovio.guiandnodes.moderators.events.ModeratorrecodeRoleAddedEvent;

import metaanalysis.actions.models.UpdateModeratorrecodeAA;
import metaanalysis.application.Fixture;
import metaanalysis.core.functionsapi.events.ModeratorrecodeDeletedEvent;
import metaanalysis.core.functionsapi.events.ModeratorrecodeUpdatedEvent;
import metaanalysis.core.persistence.Moderator;
import metaanalysis.core.persistence.Moderatorrecode;
import metaanalysis.dataeditor.models.InconsistentEditorPanel;
import metaanalysis.moderatorrecode.apis.AbstractNumericalRole;
import metaanalysis.moderatorrecode.apis.DefaultLowerNumericalRole;
import metaanalysis.moderatorrecode.apis.ModeratorRecodeMachine;
import metaanalysis.moderatorrecode.apis.NumericalRole;

import org.junit.jupiter.api.Test;

class NumericalRecodeEditorTest {

    private final Fixture fixture;
    private final Moderatorrecode recode;

    NumericalRecodeEditorTest() throws Exception {
        fixture = new Fixture();
        Moderator age = fixture.defineModerator("Age", Moderator.integerType);
        fixture.setValues(age, 20, 40, 45, null);
        recode = fixture.defineRecode(age, "Age group");
    }

    /**
     * The arguments are the default rule's coded value followed by pairs of coded value and lower
     * limit, so the array length must be odd; machine("young", "mid", "30") gives young with no
     * limit and mid from 30.
     */
    private ModeratorRecodeMachine machine(String... codedValuesAndLimits) {
        ModeratorRecodeMachine machine = new ModeratorRecodeMachine();
        machine.getRoles().add(new DefaultLowerNumericalRole(codedValuesAndLimits[0]));
        for (int i = 1; i < codedValuesAndLimits.length; i += 2) {
            NumericalRole role = new NumericalRole(codedValuesAndLimits[i]);
            role.setLowerLimit(Double.valueOf(codedValuesAndLimits[i + 1]));
            machine.getRoles().add(role);
        }
        return machine;
    }

    /**
     * Stores the machine on the recode through the action handler first, because the panel loads
     * the recode by its id when it is built.
     */
    private NumericalModeratorrecodeEditorPanel open(ModeratorRecodeMachine machine) {
        recode.setModeratorrecodingmachine(ModeratorRecodeMachine.toSerializedObject(machine));
        fixture.manager.getApplicationActionHandler().runAction(new UpdateModeratorrecodeAA(recode, fixture.manager));
        return new NumericalModeratorrecodeEditorPanel(recode.getId(), fixture.manager, new GuiChecker(true));
    }

    private static JButton save(NumericalModeratorrecodeEditorPanel panel) {
        return Fixture.find(panel, JButton.class).stream().filter(button -> button.getText().equals("Save")).findFirst().get();
    }

    @Test
    void saveIsEnabledOnlyWhileEachLowerLimitIsAboveTheOneBefore() {
        // The limits 30 and 50 rise strictly, so Save is enabled.
        NumericalModeratorrecodeEditorPanel rising = open(machine("young", "mid", "30", "old", "50"));
        assertTrue(save(rising).isEnabled());
        List<String> reports = new ArrayList<>();
        for (JLabel label : Fixture.find(rising, JLabel.class)) {
            // Count labels read like (n/4); hidden labels are skipped so that only the displayed
            // rows are gathered.
            if (label.isVisible() && label.getText().matches("\\(\\d+/\\d+\\)")) {
                reports.add(label.getText());
            }
        }
        // 20 stays with young, while 40 and 45 reach mid from 30 but not old from 50, which gives
        // 1, 2 and 0; the missing age counts for no rule.
        assertEquals(List.of("(1/4)", "(2/4)", "(0/4)"), reports, "each value counts for the last rule it reaches");

        // An equal limit, 45 after 45, disables Save just as a falling one does, 30 after 45.
        assertFalse(save(open(machine("young", "mid", "45", "old", "45"))).isEnabled());
        assertFalse(save(open(machine("young", "mid", "45", "old", "30"))).isEnabled());
    }

    @Test
    void digestAllGivesBackTheRulesOfTheCompleteRows() {
        NumericalModeratorrecodeEditorPanel panel = open(machine("young"));
        // The third row has the limit 50 but an empty coded value.
        ModeratorRecodeMachine stored = machine("young", "mid", "30", "", "50");
        // The manager's rows come from the stored machine, not from the single-rule machine of the
        // opened editor.
        NumericalRolesManager manager = new NumericalRolesManager(panel, new JPanel(), recode, stored, fixture.manager);

        List<?> roles = manager.digestAll().getRoles();

        assertEquals(2, roles.size(), "the row without a coded value is left out");
        assertInstanceOf(DefaultLowerNumericalRole.class, roles.get(0));
        assertEquals("mid", ((AbstractNumericalRole) roles.get(1)).getCodedValue());
        assertEquals(30.0, ((AbstractNumericalRole) roles.get(1)).getLowerLimit());
        // The default rule comes back with no lower limit.
        assertNull(((AbstractNumericalRole) roles.get(0)).getLowerLimit());
    }

    @Test
    void theEditorReloadsOnlyWhenItsRecodeIsSavedAndClosesWhenItIsDeleted() throws Exception {
        NumericalModeratorrecodeEditorPanel panel = open(machine("young"));
        Moderatorrecode other = fixture.defineRecode(fixture.defineModerator("Weight", Moderator.integerType), "Weight group");

        // Adding a rule does not make the panel reload, and updates or deletions of other recodes
        // are ignored.
        assertFalse(panel.readApplicationEvent(new ModeratorrecodeRoleAddedEvent(recode, new NumericalRole("new"))));
        assertFalse(panel.readApplicationEvent(new ModeratorrecodeUpdatedEvent(other)));
        assertTrue(panel.readApplicationEvent(new ModeratorrecodeUpdatedEvent(recode)));
        assertFalse(panel.readApplicationEvent(new ModeratorrecodeDeletedEvent(other)));
        // Deleting its own recode makes the panel throw InconsistentEditorPanel instead of
        // returning.
        assertThrows(InconsistentEditorPanel.class, () -> panel.readApplicationEvent(new ModeratorrecodeDeletedEvent(recode)));
    }
}
