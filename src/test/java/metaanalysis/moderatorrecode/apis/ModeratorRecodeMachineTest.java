/*
 * Tests the recode machine, an ordered list of rules that maps a source value to a coded value,
 * and the two kinds of numerical rule. The first test round-trips a machine through its serialized
 * form and checks that rule order, matched strings and matching survive; the second checks where a
 * numerical rule's range begins.
 */
package metaanalysis.moderatorrecode.apis;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ModeratorRecodeMachineTest {

    @Test
    void aMachineSurvivesItsSerializedFormAndRecodesByItsRules() {
        ModeratorRecodeMachine machine = new ModeratorRecodeMachine();
        StringRole women = new StringRole("yes");
        women.setMatchedValue(new String[]{"female", "women only"});
        StringRole men = new StringRole("no");
        men.setMatchedValue(new String[]{"male"});
        machine.getRoles().add(women);
        machine.getRoles().add(men);

        // Serializing and then rebuilding must keep the rules in insertion order, because the
        // index-based checks below rely on it.
        ModeratorRecodeMachine copy = ModeratorRecodeMachine.toModeratorRecodingMachine(ModeratorRecodeMachine.toSerializedObject(machine));

        assertEquals(2, copy.getRoles().size());
        assertArrayEquals(new String[]{"female", "women only"}, ((StringRole) copy.getRoles().get(0)).getMatchedValue());
        // match returns the rule object that lists the value, and recode returns that rule's coded
        // value; a value that no rule lists and a null input both give null.
        assertSame(copy.getRoles().get(1), copy.match("male"));
        assertEquals("yes", copy.recode("women only"));
        assertNull(copy.recode("mixed"));
        assertNull(copy.recode(null));
        // A null serialized form rebuilds into a machine with no rules.
        assertTrue(ModeratorRecodeMachine.toModeratorRecodingMachine(null).getRoles().isEmpty());
    }

    @Test
    void aNumericalRuleMatchesFromItsLowerLimitAndTheDefaultOneMatchesAll() {
        NumericalRole role = new NumericalRole("old");
        role.setLowerLimit(30.0);
        // The lower limit is inclusive: 30 matches a limit of 30.0 and 29.99 does not; the default
        // rule has no limit and matches even the smallest int.
        assertTrue(role.match(30));
        assertFalse(role.match(29.99));
        assertTrue(new DefaultLowerNumericalRole("young").match(Integer.MIN_VALUE));
        assertEquals(0, new StringRole("x").getMatchedValue().length);
    }
}
