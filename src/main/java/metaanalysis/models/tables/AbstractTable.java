package metaanalysis.models.tables;

import formattazione.numeri.MyNumberFormatter;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * A table of the program's reports. Its header shows the tooltips of a MyAbstractTableModel.
 */
public abstract class AbstractTable extends JTable {

    protected Dimension intercellSpacing;
    private final MyNumberFormatter myNumberFormatter;

    /**
     * @param sortable whether the rows can be sorted by clicking a header
     * @param showGrid whether the grid lines are drawn
     */
    public AbstractTable(TableModel tableModel, boolean sortable, boolean showGrid, MyNumberFormatter myNumberFormatter) {
        super(tableModel);
        this.myNumberFormatter = myNumberFormatter;
        setAutoCreateRowSorter(sortable);
        setShowGrid(showGrid);
        intercellSpacing = getIntercellSpacing();
    }

    public MyNumberFormatter getMyNumberFormatter() {
        return myNumberFormatter;
    }

    @Override
    protected JTableHeader createDefaultTableHeader() {
        return new JTableHeader(columnModel) {
            @Override
            public String getToolTipText(MouseEvent event) {
                int column = columnAtPoint(event.getPoint());
                if (column < 0 || !(getModel() instanceof MyAbstractTableModel)) {
                    return null;
                }
                return ((MyAbstractTableModel) getModel()).getHeadersToolType()[convertColumnIndexToModel(column)];
            }
        };
    }
}
