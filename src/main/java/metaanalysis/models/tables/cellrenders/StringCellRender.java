package metaanalysis.models.tables.cellrenders;

import formattazione.numeri.MyNumberFormatter;

import javax.swing.SwingConstants;

/**
 * Shows a cell's string at the top of the cell; an HTML string may hold several lines.
 */
public class StringCellRender extends MyCellRender {

    public StringCellRender(MyNumberFormatter myNumberFormatter) {
        super(myNumberFormatter);
        setVerticalAlignment(SwingConstants.TOP);
    }
}
