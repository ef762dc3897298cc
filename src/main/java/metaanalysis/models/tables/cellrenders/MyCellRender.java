package metaanalysis.models.tables.cellrenders;

import formattazione.numeri.MyNumberFormatter;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * A cell renderer of the program's tables, with the formatter for the numbers it shows.
 */
public abstract class MyCellRender extends DefaultTableCellRenderer {

    protected final MyNumberFormatter myNumberFormatter;

    public MyCellRender(MyNumberFormatter myNumberFormatter) {
        this.myNumberFormatter = myNumberFormatter;
    }
}
