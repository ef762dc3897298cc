/*
 * Edits a numerical moderator recode, where each role maps values from a lower limit upward to a
 * coded value. The left column holds the name field, the report area and the Save button, and the
 * yellow right column is filled with role rows by a NumericalRolesManager. reloadAll re-reads the
 * recode by id and rebuilds the manager from the recode's deserialized recoding machine. Saving
 * writes the name and the manager's digested roles back onto that recode object and runs an update
 * action. setSavable lets other code enable or disable Save.
 */
package welnovio.guiandnodes.moderators.editors;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.Timer;

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import metaanalysis.actions.models.UpdateModeratorrecodeAA;
import metaanalysis.application.style.StyleProvider;
import metaanalysis.application.tools.TuliTuliTools;
import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.moderatorrecode.apis.ModeratorRecodeMachine;


public class NumericalModeratorrecodeEditorPanel extends AbstractModeratorrecodeEditorPanel {

  private NumericalModeratorrecodeEditorPanelLEFT variableDataPanel;
  /**
   * Stays null until reloadAll finds a recode, and it is replaced by a new manager on every
   * successful reload.
   */
  private NumericalRolesManager numericalRolesManager = null;
  private ModeratorReportGenerator reportGenerator;
  private JPanel rolesPanel;
  private JButton saveButton = new JButton("Save");

  public NumericalModeratorrecodeEditorPanel(long moderatorrecodeId, IApplicationManager applicationEventWorker,
          GuiChecker guiChecker) {
    super(moderatorrecodeId, applicationEventWorker, guiChecker);

    // Horizontal BoxLayout: the left column, then the roles panel, then glue that absorbs extra
    // width so both stay at their natural size on the left.
    this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

    variableDataPanel = new NumericalModeratorrecodeEditorPanelLEFT();
    variableDataPanel.setAlignmentX(0.0f);
    variableDataPanel.setAlignmentY(0.0f);

    JPanel leftPanel = new JPanel();
    leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.Y_AXIS));
    leftPanel.setBackground(StyleProvider.panelBackground);
    leftPanel.setAlignmentX(0.0f);
    leftPanel.setAlignmentY(0.0f);
    leftPanel.add(variableDataPanel);

    saveButton.setAlignmentY(0.0f);
    leftPanel.add(saveButton);
    // Vertical glue takes the leftover height, keeping the name panel and Save button at the top
    // of the column.
    leftPanel.add(Box.createVerticalGlue());
    this.add(leftPanel);

    rolesPanel = new JPanel();

    rolesPanel.setLayout(new BoxLayout(rolesPanel, BoxLayout.Y_AXIS));
    rolesPanel.setBackground(Color.yellow);
    rolesPanel.setAlignmentX(0.0f);
    rolesPanel.setAlignmentY(0.0f);
    this.add(rolesPanel);
    this.add(Box.createHorizontalGlue());

    this.saveButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        saveButtonActionPerformed(evt);
      }
    });

    // Runs last, so every component the reload touches already exists.
    reloadAll();
  }

  @Override
  public final void reloadAll() {
    // The recode is fetched fresh on each reload, so changes stored elsewhere replace whatever
    // this panel held.
    this.moderatorrecode = this.getIApplicationManager().getIDataFunction().getModeratorrecode(getModeratorrecodeId());
    // If no recode exists for the id, scompari is called and none of the fields, roles or report
    // are refreshed.
    if (moderatorrecode == null) {
      this.scompari();
    } else {
      this.appari();
      // The editor's checker is reset with svuota before the fields are refilled from the reloaded
      // recode.
      guiChecker.svuota();
      reportGenerator = new ModeratorReportGenerator(applicationEventWorker.getIDataFunction().getModerator(moderatorrecode.getModeratorId()),
              applicationEventWorker);

      variableDataPanel.variableNameValue.setText(moderatorrecode.getName());
      // The stored recoding machine is converted back into a machine object, and the roles panel
      // is handed to the manager, which fills it with role rows.
      numericalRolesManager = new NumericalRolesManager(this, rolesPanel, moderatorrecode,
              ModeratorRecodeMachine.toModeratorRecodingMachine(moderatorrecode.getModeratorrecodingmachine()), applicationEventWorker);
      numericalRolesManager.repaintRolesPanels();
      numericalRolesManager.aggiorna(true);
      // The short used-values report comes from a generator rebuilt above for the moderator of the
      // reloaded recode.
      variableDataPanel.report.setText(this.reportGenerator.shortUsedValuesReport());
      this.refreshContenitori();
    }
  }

  /**
   * Acts on the recode object and roles manager from the last reloadAll: it mutates that object,
   * then passes it to the update action.
   */
  private void saveButtonActionPerformed(ActionEvent evt) {
    this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    moderatorrecode.setName(variableDataPanel.variableNameValue.getText());
    // digestAll gathers the roles from the manager, and the result is stored back in serialized
    // form, the reverse of the conversion done in reloadAll.
    moderatorrecode.setModeratorrecodingmachine(ModeratorRecodeMachine.toSerializedObject(numericalRolesManager.digestAll()));
    applicationEventWorker.getApplicationActionHandler().runAction(
            new UpdateModeratorrecodeAA(moderatorrecode, applicationEventWorker));
    // Holds the wait cursor for TuliTuliTools.waitngTime milliseconds after submitting; a Swing
    // timer resets it, so the event thread keeps repainting meanwhile.
    Timer cursorTimer = new Timer(TuliTuliTools.waitngTime, e -> this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)));
    // With repeats off, the timer fires once and restores the default cursor a single time.
    cursorTimer.setRepeats(false);
    cursorTimer.start();
  }

  public void refreshContenitori() {
    // validate lays out the child components again after the roles or report have changed.
    this.validate();
  }

  public void setSavable(boolean savable) {
    this.saveButton.setEnabled(savable);
  }
}
