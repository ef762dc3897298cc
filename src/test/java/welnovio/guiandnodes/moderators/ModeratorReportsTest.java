/*
 * Checks the two summaries of one moderator's values across studies: the statistic table and the
 * short text report. Both group the studies that have equal values, list the groups in ascending
 * value order with their frequency out of all studies, and put the missing values last.
 */
package welnovio.guiandnodes.moderators;

import static org.junit.jupiter.api.Assertions.assertEquals;

import formattazione.numeri.MyNumberFormatter;

import javax.swing.JTable;

import welnovio.guiandnodes.moderators.editors.ModeratorReportGenerator;
import welnovio.guiandnodes.moderators.tables.ModeratorStatisticBuilder;

import metaanalysis.application.Fixture;
import metaanalysis.core.persistence.Moderator;

import org.junit.jupiter.api.Test;

class ModeratorReportsTest {

    @Test
    void theStatisticTableGroupsEqualValuesInOrderWithTheMissingOnesLast() throws Exception {
        Fixture fixture = new Fixture();
        Moderator gender = fixture.defineModerator("Gender", Moderator.categoricalType);
        // In the expected cells, the studies appear as the letters A to D in the order of these
        // values, so A and D share male.
        fixture.setValues(gender, "male", null, "female", "male");

        JTable table = new ModeratorStatisticBuilder(gender, fixture.manager).build();

        assertEquals(3, table.getRowCount());
        // Each row holds the value, its count over the four studies, and the studies with that
        // value joined by HTML line breaks.
        String[][] rows = {
            {"female", "1/4", "<html>C</html>"},
            {"male", "2/4", "<html>A<br/>D</html>"},
            {"Missing data", "1/4", "<html>B</html>"}};
        for (int row = 0; row < rows.length; row++) {
            for (int column = 0; column < 3; column++) {
                assertEquals(rows[row][column], table.getModel().getValueAt(row, column));
            }
        }
    }

    @Test
    void theShortReportListsEachValueWithItsFrequencyThenTheMissingOnes() throws Exception {
        Fixture fixture = new Fixture();
        Moderator gender = fixture.defineModerator("Gender", Moderator.categoricalType);
        fixture.setValues(gender, "male", null, "female", "male");
        assertEquals("Moderator values and frequencies\n\nfemale (1/4)\nmale (2/4)\n\nNULL (1/4)\n- B",
                new ModeratorReportGenerator(gender, fixture.manager).shortUsedValuesReport());

        Moderator age = fixture.defineModerator("Age", Moderator.integerType);
        fixture.setValues(age, 40, 9, 40, null);
        MyNumberFormatter formatter = fixture.manager.getMyNumberFormatter();
        // Numbers go through the manager's formatter, so the expected text matches whatever locale
        // formats them; the order is numeric, so 9 comes before 40 although as text it would not.
        assertEquals("Moderator values and frequencies\n\n" + formatter.formatInLang(9) + " (1/4)\n" + formatter.formatInLang(40) + " (2/4)\n\nNULL (1/4)\n- D",
                new ModeratorReportGenerator(age, fixture.manager).shortUsedValuesReport());
    }
}
