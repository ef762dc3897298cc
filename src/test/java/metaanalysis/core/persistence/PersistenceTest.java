/*
 * Unit tests for two persistence helpers: the cleanup of a moderator's newline-separated default
 * values, and the null and equality checks of a moderator value, which depend on its type. Both
 * tests build their objects directly, without a fixture.
 */
package metaanalysis.core.persistence;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PersistenceTest {

    @Test
    void fixDefaultValuesTrimsDropsBlanksAndRepeatsAndSortsOnlyWhenAsked() {
        // The input ' male \n\nfemale\nmale\n  \n' is trimmed to male, the blank lines and the
        // second male are dropped, and the first-seen order is kept unless the flag asks for
        // sorting, as the next line shows with female before male.
        assertEquals("male\nfemale", Moderator.fixDefaultValues(" male \n\nfemale\nmale\n  \n", false));
        assertEquals("female\nmale", Moderator.fixDefaultValues(" male \n\nfemale\nmale\n", true));
        assertArrayEquals(new String[0], Moderator.getDefaultValuesIntoArray(""));
        assertArrayEquals(new String[]{"a", "b"}, Moderator.getDefaultValuesIntoArray("a\nb"));
    }

    /**
     * The id changes only in its second part, so each call gives a separate value; the type
     * argument decides which value field isNull and hasSameValue read.
     */
    private static Moderatorvalue value(int type, int study) {
        return new Moderatorvalue(new ModeratorvalueId(1, study, 0), type);
    }

    @Test
    void aValueIsNullAndTheSameAsAnotherByTheFieldOfItsType() {
        Moderatorvalue first = value(Moderator.integerType, 1);
        Moderatorvalue second = value(Moderator.integerType, 2);
        // An integer-typed value ignores its categorical field, so it still counts as missing and
        // as equal to another missing integer value.
        first.setCategoricalvalue("ignored");
        assertTrue(first.isNull());
        assertTrue(first.hasSameValue(second));

        first.setIntegervalue(3);
        assertFalse(first.isNull());
        assertFalse(first.hasSameValue(second));
        second.setIntegervalue(3);
        assertTrue(first.hasSameValue(second));

        Moderatorvalue continuous = value(Moderator.continuousType, 3);
        assertTrue(continuous.isNull());
        assertFalse(continuous.hasSameValue(value(Moderator.integerType, 4)), "values of other types differ even when both are missing");
    }
}
