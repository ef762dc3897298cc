/*
 * Fixed-size left column of the numerical recode editor: a name label and text field above a
 * read-only, word-wrapping report area in a scroll pane. The layout comes from GroupLayout, and
 * the initial texts are read from the NbBundle resources of this class. The report area and the
 * name field are public, so the owning editor writes the report and reads and writes the name on
 * these components directly.
 */
package welnovio.guiandnodes.moderators.editors;

import java.awt.Dimension;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import metaanalysis.application.style.StyleProvider;

import org.openide.util.NbBundle;

public class NumericalModeratorrecodeEditorPanelLEFT extends JPanel {

  private NumericalRolesManager numericalRolesManager = null;
  private ModeratorReportGenerator reportGenerator;

  public NumericalModeratorrecodeEditorPanelLEFT() {
    initComponents();
    // The report colour is set after initComponents because the text area is only created there.
    this.report.setBackground(StyleProvider.reportColor);
  }

  @SuppressWarnings("unchecked")
    private void initComponents() {

        variableNameLabel = new JLabel();
        variableNameValue = new JTextField();
        jScrollPane1 = new JScrollPane();
        report = new JTextArea();

        this.setBackground(StyleProvider.panelBackground);
        this.setAlignmentX(0.0F);
        this.setAlignmentY(0.0F);
        // Setting the minimum and maximum to the same 271x361 size stops a BoxLayout parent from
        // stretching or shrinking this column.
        setMaximumSize(new Dimension(271, 361));
        setMinimumSize(new Dimension(271, 361));
        setSize(new Dimension(271, 361));

        variableNameLabel.setText(NbBundle.getMessage(NumericalModeratorrecodeEditorPanelLEFT.class, "NumericalModeratorrecodeEditorPanelLEFT.variableNameLabel.text")); // NOI18N

        variableNameValue.setText(NbBundle.getMessage(NumericalModeratorrecodeEditorPanelLEFT.class, "NumericalModeratorrecodeEditorPanelLEFT.variableNameValue.text")); // NOI18N

        // The report is for display only; it wraps at word boundaries within a 20-column, 5-row
        // preferred size, and the scroll pane handles overflow.
        report.setEditable(false);
        report.setColumns(20);
        report.setLineWrap(true);
        report.setRows(5);
        report.setWrapStyleWord(true);
        jScrollPane1.setViewportView(report);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontal plan: the 244-pixel report sits under a row made of the 103-pixel label, a
        // related gap and the 141-pixel field, aligned on their trailing edges; the right
        // container gap is at least 15 and may grow.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 244, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(variableNameLabel, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(variableNameValue, GroupLayout.PREFERRED_SIZE, 141, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(15, Short.MAX_VALUE))
        );
        // Vertical plan: label and field share a baseline, then a related gap, then the
        // 320-pixel-high report area, then a bottom gap of at least 7.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(variableNameValue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(variableNameLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(7, Short.MAX_VALUE))
        );
    }

    private JScrollPane jScrollPane1;
    /**
     * Public so the editor can write the used-values report into it.
     */
    public JTextArea report;
    private JLabel variableNameLabel;
    /**
     * Public so the editor fills it with the recode name on reload and reads it back on save.
     */
    public JTextField variableNameValue;
}
