/*
 * Exercises drag-and-drop recoding of a categorical moderator through its tree nodes. The
 * clipboard copy of a value node is pasted onto a rule node or onto the not-recoded container, and
 * the test checks where the value ends up and how each node's count label follows. All the nodes
 * share one machine and one recode, so a paste on one node changes what the others report.
 */
package welnovio.guiandnodes.moderators;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.util.Arrays;

import welnovio.guiandnodes.moderators.childfactory.NotRecodedCategoricalModeratorrecodeSourceValuesContainerNodeChildFactory;

import metaanalysis.application.Fixture;
import metaanalysis.core.persistence.Moderator;
import metaanalysis.core.persistence.Moderatorrecode;
import metaanalysis.moderatorrecode.apis.ModeratorRecodeMachine;
import metaanalysis.moderatorrecode.apis.StringRole;

import org.junit.jupiter.api.Test;
import org.openide.nodes.Children;

class CategoricalRecodeDropTest {

    @Test
    void aValueDroppedOnARuleLeavesTheNotRecodedValuesAndTheLabelsFollow() throws Exception {
        Fixture fixture = new Fixture();
        Moderator gender = fixture.defineModerator("Gender", Moderator.categoricalType);
        gender.setDefvalues("male\nfemale\nmixed");
        fixture.manager.getIDataFunction().storeModerator(gender);
        // Four studies get female, male, female and a missing value; every count below is out of
        // these four.
        fixture.setValues(gender, "female", "male", "female", null);
        Moderatorrecode recode = fixture.defineRecode(gender, "Any women");

        ModeratorRecodeMachine machine = new ModeratorRecodeMachine();
        StringRole yes = new StringRole("yes");
        StringRole no = new StringRole("no");
        machine.getRoles().addAll(Arrays.asList(yes, no));
        NotUsedValuesCategoricalMRContainerNode notRecoded = new NotUsedValuesCategoricalMRContainerNode(recode, machine, fixture.manager, Children.LEAF);
        CategoricalModeratorrecodeSourceValuesContainerNode yesNode = new CategoricalModeratorrecodeSourceValuesContainerNode(recode, machine, yes, fixture.manager, Children.LEAF);
        CategoricalModeratorrecodeSourceValuesContainerNode noNode = new CategoricalModeratorrecodeSourceValuesContainerNode(recode, machine, no, fixture.manager, Children.LEAF);
        // Before any rule lists a value, the three studies that have a value count as not recoded,
        // and the study with the missing value is left out.
        assertEquals("Not Recoded Values (3/4)", notRecoded.getName());

        // A drop accepts only the transfer that a value node produces; plain text gives no drop
        // type.
        assertNull(yesNode.getDropType(new StringSelection("female"), 0, 0), "plain text is no value");
        Transferable female = new ModeratorrecodeSourceValueNode("female", recode, fixture.manager, Children.LEAF).clipboardCopy();
        // Dropping female on the yes rule adds it to that rule's matched values.
        yesNode.getDropType(female, 0, 0).paste();

        assertArrayEquals(new String[]{"female"}, yes.getMatchedValue());
        assertEquals(Arrays.asList("male", "mixed"),
                NotRecodedCategoricalModeratorrecodeSourceValuesContainerNodeChildFactory.getUnrecodedValues(recode, machine.getRoles(), fixture.manager));
        // yes now covers the two female studies, which leaves only the male study not recoded;
        // mixed stays in the unrecoded list even though no study uses it.
        assertEquals("yes (2/4)", yesNode.getName());
        assertEquals("Not Recoded Values (1/4)", notRecoded.getName());

        // Dropping the same value on another rule moves it, so the value never sits in two rules.
        noNode.getDropType(female, 0, 0).paste();
        assertArrayEquals(new String[0], yes.getMatchedValue());
        assertEquals("yes (0/4)", yesNode.getName(), "the rule that lost the value follows");
        assertEquals("no (2/4)", noNode.getName());

        // Dropping on the container takes the value out of its rule, and the counts return to
        // where they started.
        notRecoded.getDropType(female, 0, 0).paste();
        assertArrayEquals(new String[0], no.getMatchedValue());
        assertEquals("Not Recoded Values (3/4)", notRecoded.getName());
    }
}
