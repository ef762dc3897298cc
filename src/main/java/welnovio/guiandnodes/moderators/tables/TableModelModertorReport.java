/*
 * Shows moderator report rows as a three-column table: the value, the frequency and the locations
 * as HTML. Header and tooltip texts come from this class's resource bundle, and each cell is read
 * from the row list passed to the constructor.
 */
package welnovio.guiandnodes.moderators.tables;

import java.util.List;

import metaanalysis.models.tables.MyAbstractTableModel;

import org.openide.util.NbBundle;

/**
 * Table model of th moderator report table
 */
public class TableModelModertorReport extends MyAbstractTableModel {

    /**
     * Header order must match the column indices in getValueAt: 0 value, 1 frequency, 2 locations.
     */
    private String[] headers = {
        NbBundle.getMessage(TableModelModertorReport.class, "tableheader.ModeratorValue"),
        NbBundle.getMessage(TableModelModertorReport.class, "tableheader.frequence"),
        NbBundle.getMessage(TableModelModertorReport.class, "tableheader.locations")
    };

    private String[] toolType = {
        NbBundle.getMessage(TableModelModertorReport.class, "tableheader.tooltype.ModeratorValue"),
        NbBundle.getMessage(TableModelModertorReport.class, "tableheader.tooltype.frequence"),
        NbBundle.getMessage(TableModelModertorReport.class, "tableheader.tooltype.locations")
    };

    private List<StringModertatorStatisticRowBean> rows;

    /**
     * Keeps the list passed in, so the row count and cells follow that list.
     */
    public TableModelModertorReport(List<StringModertatorStatisticRowBean> rows) {
        this.rows = rows;
    }

    @Override
    public String[] getHeaders() {
        return headers;
    }

    @Override
    public String[] getHeadersToolType() {
        return toolType;
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // A row index past the end gives an empty string instead of an exception, and so does a
        // column index other than 0, 1 or 2.
        if (rowIndex < getRowCount()) {
            if (columnIndex == 0) {
                return rows.get(rowIndex).getValue();
            } else if (columnIndex == 1) {
                return rows.get(rowIndex).getFrequence();
            } else if (columnIndex == 2) {
                // This column always comes back as a String, which TableModeratorReport relies on
                // when it casts and splits it to size rows.
                return rows.get(rowIndex).getHtmlLocations();
            } else {
                return "";
            }
        }
        return "";
    }

}
