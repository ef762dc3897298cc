/*
 * Displays a moderator report model with fixed column widths and a row height that fits each row's
 * locations. The constructor counts the lines in each row's locations cell and sets that row's
 * height to match, adding the heights up so callers can size the surrounding view with
 * getRowsHeigt. Every cell is drawn with a string renderer.
 */
package welnovio.guiandnodes.moderators.tables;

import formattazione.numeri.MyNumberFormatter;

import javax.swing.table.TableCellRenderer;

import metaanalysis.models.tables.AbstractTable;
import metaanalysis.models.tables.cellrenders.MyCellRender;
import metaanalysis.models.tables.cellrenders.StringCellRender;

/**
 * JTable representing Moderator report tables
 *
 */
public class TableModeratorReport extends AbstractTable {

    /**
     * Widths of the columns
     */
    protected int nameColWidth = 150;//colonna
    /**
     * Preferred widths for columns 0, 1 and 2 in that order: value 150, frequency 60, locations
     * 300.
     */
    protected int esColWidth = 60;
    protected int missingWidth = 300;

    /**
     * Sum of all row heights set in the constructor; read by getRowsHeigt.
     */
    private int rowsHeight = 0;

    public TableModeratorReport(TableModelModertorReport tm, MyNumberFormatter myNumberFormatter) {
        super(tm, false, true, myNumberFormatter);
        getColumnModel().getColumn(0).setPreferredWidth(nameColWidth);
        getColumnModel().getColumn(1).setPreferredWidth(esColWidth);
        getColumnModel().getColumn(2).setPreferredWidth(missingWidth);

        // Measured once with the table's current font; each location line gets this much height.
        int fontHeight = getFontMetrics(getFont()).getHeight();

        for (int i = 0; i < getRowCount(); i++) {
            String valueAt = (String) tm.getValueAt(i, 2);
            // Splits on the separator used by getHtmlLocations, so n locations give n pieces.
            String[] split = valueAt.split("<br/>");
            int lineCount = split.length;
            // Makes sure a row gets at least one line of height.
            if (lineCount == 0) {
                lineCount++;
            }
            // Lines times font height plus twice the vertical cell spacing, e.g. 3 locations with
            // font height 16 and spacing height 1 gives 3*16+2 = 50.
            int rowHeight = lineCount * fontHeight + intercellSpacing.height * 2;
            setRowHeight(i, rowHeight);
            rowsHeight += rowHeight;
        }

    }

    /**
     * Get the height of all the rows + some margin
     *
     * @return total height of the rows plus margin
     */
    public int getRowsHeigt() {
        // Adds a fixed 40 pixels on top of the summed row heights.
        return rowsHeight + 40;
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int col) {
        // Every cell, whatever its row or column, gets the renderer from getMyCellRenderer.
        return getMyCellRenderer(row, col);
    }

    public MyCellRender getMyCellRenderer(int row, int col) {
        // Builds a new StringCellRender with the table's formatter on every call.
        return new StringCellRender(getMyNumberFormatter());
    }

}
