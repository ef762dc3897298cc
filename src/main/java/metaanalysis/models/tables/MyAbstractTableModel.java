package metaanalysis.models.tables;

import javax.swing.table.AbstractTableModel;

/**
 * A table model whose columns are given by its headers, each with a tooltip.
 */
public abstract class MyAbstractTableModel extends AbstractTableModel {

    public abstract String[] getHeaders();

    public abstract String[] getHeadersToolType();

    @Override
    public int getColumnCount() {
        return getHeaders().length;
    }

    @Override
    public String getColumnName(int column) {
        return getHeaders()[column];
    }
}
