/*
 * Edits one role of a numerical recode: a lower-limit field, a coded-value field, and buttons that
 * ask the shared NumericalRolesManager to insert a new row after this one or remove this one. Each
 * panel owns its own GuiChecker; the constructor, each key release and each focus loss run a
 * check, store the result in correct and report it to the manager through aggiorna. getRole,
 * getLimitValue and getRecodeValue read the entered values back. The public setters let the owner
 * colour the limit for consistency, mark the last row with +∞, hide the delete button and show an
 * instance count. A DefaultLowerNumericalRole row has a fixed, uneditable -∞ limit, no limit check
 * and no delete button.
 */
package welnovio.guiandnodes.moderators.editors;

import formattazione.numeri.MyNumberFormatter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import metaanalsysis.guiutil.guicheckers.FieldDoubleNotNullRole;
import metaanalsysis.guiutil.guicheckers.GuiChecker;
import metaanalsysis.guiutil.guicheckers.StringNotNullRole;

import metaanalysis.application.style.StyleProvider;
import metaanalysis.application.tools.TuliTuliTools;
import metaanalysis.moderatorrecode.apis.AbstractNumericalRole;
import metaanalysis.moderatorrecode.apis.DefaultLowerNumericalRole;

import org.openide.util.NbBundle;

public class NumericalRolePanel extends JPanel {

  private final NumericalRolesManager numericalRolesManager;
  /**
   * A checker private to this row, built with the application's auto-select-content setting; only
   * this row's fields are registered in it.
   */
  protected GuiChecker guiChecker = new GuiChecker(TuliTuliTools.isAutoSelectContentFieldEnabled());
  /**
   * Holds the latest check result; getRole refuses to return a role while it is false.
   */
  private boolean correct = false;
  /**
   * Passed to the limit field's check rule.
   */
  private final MyNumberFormatter myNumberFormatter;

  /**
   * Creates new form NumericalRolePanel
   *
   * @param role
   * @param numericalRolesManager
   * @param myNumberFormatter
   */
  public NumericalRolePanel(AbstractNumericalRole role, NumericalRolesManager numericalRolesManager,
          MyNumberFormatter myNumberFormatter) {
    this.myNumberFormatter = myNumberFormatter;
    // The role field is declared further down with a null initializer; field initializers run
    // before the constructor body, so this assignment is the one that remains.
    this.role = role;
    this.numericalRolesManager = numericalRolesManager;
    initComponents();

    // The default lower role always starts at minus infinity, so its limit is shown as -∞, locked
    // against editing, its label is blanked and its delete button is hidden.
    if (role instanceof DefaultLowerNumericalRole) {
      limitValueField.setText("-\u221e");
      limitValueField.setEditable(false);
      jLabel1.setText("");
      this.setProtected(true);
    } else if (role.getLowerLimit() != null) {
      limitValueField.setText("" + role.getLowerLimit());
    }
    recodedValueField.setText(role.getCodedValue());

    // The limit rule is registered only for non-default roles, so the fixed -∞ text is never
    // checked as a number.
    if (!(this.role instanceof DefaultLowerNumericalRole)) {
      guiChecker.addRole(new FieldDoubleNotNullRole(limitValueField, this.role.getLowerLimit(), this.myNumberFormatter), false);
    }
    guiChecker.addRole(new StringNotNullRole(recodedValueField, this.role.getCodedValue()), false);
    // checkAndFix runs only after every rule is registered, and its result goes to the manager at
    // once, so the manager knows the state of a newly built row.
    correct = guiChecker.checkAndFix();
    this.numericalRolesManager.aggiorna(correct);
    validate();
  }

  @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new JLabel();
        arrow = new JLabel();
        limitValueField = new JTextField();
        recodedValueField = new JTextField();
        deleteRoleButton = new JButton();
        addRoleButton = new JButton();
        jLabel2 = new JLabel();
        toInfiniteLabel = new JLabel();
        report = new JLabel();

        // Minimum, maximum and preferred sizes are all 330x115, so a layout manager cannot resize
        // the row.
        setMaximumSize(new Dimension(330, 115));
        setMinimumSize(new Dimension(330, 115));
        setPreferredSize(new Dimension(330, 115));
        setSize(new Dimension(330, 115));

        jLabel1.setText(NbBundle.getMessage(NumericalRolePanel.class, "NumericalRolePanel.jLabel1.text")); // NOI18N
        jLabel1.setSize(new Dimension(75, 16));

        // The arrow image is loaded from the classpath at this absolute path, so the image must be
        // on the classpath there.
        arrow.setIcon(new ImageIcon(getClass().getResource("/welnovio/guiandnodes/moderators/editors/arrow_down.png"))); // NOI18N
        arrow.setText(NbBundle.getMessage(NumericalRolePanel.class, "NumericalRolePanel.arrow.text")); // NOI18N

        limitValueField.setHorizontalAlignment(JTextField.RIGHT);
        limitValueField.setText(NbBundle.getMessage(NumericalRolePanel.class, "NumericalRolePanel.limitValueField.text")); // NOI18N
        // Focus loss triggers a check that may correct the field; focus gain calls an empty
        // handler.
        limitValueField.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                limitValueFieldFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                limitValueFieldFocusLost(evt);
            }
        });
        // Key releases trigger a check that does not change the text while the user types.
        limitValueField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                limitValueFieldKeyReleased(evt);
            }
        });

        recodedValueField.setHorizontalAlignment(JTextField.LEFT);
        recodedValueField.setText(NbBundle.getMessage(NumericalRolePanel.class, "NumericalRolePanel.recodedValueField.text")); // NOI18N
        recodedValueField.setToolTipText(NbBundle.getMessage(NumericalRolePanel.class, "NumericalRolePanel.recodedValueField.toolTipText")); // NOI18N
        recodedValueField.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                recodedValueFieldFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                recodedValueFieldFocusLost(evt);
            }
        });
        recodedValueField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                recodedValueFieldKeyReleased(evt);
            }
        });

        deleteRoleButton.setText(NbBundle.getMessage(NumericalRolePanel.class, "NumericalRolePanel.deleteRoleButton.text")); // NOI18N
        deleteRoleButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deleteRoleButtonActionPerformed(evt);
            }
        });

        addRoleButton.setText(NbBundle.getMessage(NumericalRolePanel.class, "NumericalRolePanel.addRoleButton.text")); // NOI18N
        addRoleButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addRoleButtonActionPerformed(evt);
            }
        });

        jLabel2.setText(NbBundle.getMessage(NumericalRolePanel.class, "NumericalRolePanel.jLabel2.text")); // NOI18N

        toInfiniteLabel.setText(NbBundle.getMessage(NumericalRolePanel.class, "NumericalRolePanel.toInfiniteLabel.text")); // NOI18N

        report.setText(NbBundle.getMessage(NumericalRolePanel.class, "NumericalRolePanel.report.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontal plan: +∞ label indented 176 pixels; arrow at 87 followed by the report and
        // the second label; first label at 10 (85 wide) then the 98-wide limit field; then the two
        // 44-wide buttons stacked over the 94-wide coded-value field.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(176, 176, 176)
                        .addComponent(toInfiniteLabel, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(87, 87, 87)
                                .addComponent(arrow)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(report, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel2)))
                            .addGroup(layout.createSequentialGroup()
                                .addGap(10, 10, 10)
                                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(limitValueField, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(deleteRoleButton, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(addRoleButton, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE))
                            .addComponent(recodedValueField, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(5, Short.MAX_VALUE))
        );
        // Vertical plan: limit field, buttons and first label on one baseline; 9 pixels down the
        // arrow beside the coded-value row and the 18-pixel report; a flexible gap, then the
        // 20-pixel +∞ label at the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(limitValueField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(deleteRoleButton)
                    .addComponent(addRoleButton)
                    .addComponent(jLabel1))
                .addGap(9, 9, 9)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(arrow)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel2)
                            .addComponent(recodedValueField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(report, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                        .addGap(9, 9, 9)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(toInfiniteLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
        );
    }// </editor-fold>//GEN-END:initComponents

  private void addRoleButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addRoleButtonActionPerformed
    // Passes itself so the manager knows after which row to insert the new one.
    numericalRolesManager.addAfter(this);
  }//GEN-LAST:event_addRoleButtonActionPerformed

  private void deleteRoleButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_deleteRoleButtonActionPerformed
    // Passes itself so the manager knows which row to remove; the button is hidden on protected
    // rows.
    numericalRolesManager.remove(this);
  }//GEN-LAST:event_deleteRoleButtonActionPerformed

  private void recodedValueFieldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_recodedValueFieldKeyReleased
    // Checks every rule without fixing, so the text stays as typed, then notifies the checker that
    // this field changed and reports the result.
    correct = guiChecker.checkWhitoutFix();
    guiChecker.fieldChange(recodedValueField);
    numericalRolesManager.aggiorna(correct);
  }//GEN-LAST:event_recodedValueFieldKeyReleased

  private void limitValueFieldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_limitValueFieldKeyReleased
    // Skipped for the default lower role, whose field is locked and has no rule registered.
    if (!(role instanceof DefaultLowerNumericalRole)) {
      correct = guiChecker.checkWhitoutFix();
      guiChecker.fieldChange(limitValueField);
      numericalRolesManager.aggiorna(correct);
    }
  }//GEN-LAST:event_limitValueFieldKeyReleased

  private void limitValueFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_limitValueFieldFocusLost
    if (!(role instanceof DefaultLowerNumericalRole)) {
      // The field is fixed first, then all rules are checked again, so correct reflects the
      // corrected text rather than what was typed.
      guiChecker.checkAndFixField(limitValueField);
      correct = guiChecker.checkWhitoutFix();
      numericalRolesManager.aggiorna(correct);
    }
  }//GEN-LAST:event_limitValueFieldFocusLost

  private void recodedValueFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_recodedValueFieldFocusLost
    // Same order as for the limit field: fix this field, then recheck all rules so the reported
    // result covers the whole row.
    guiChecker.checkAndFixField(recodedValueField);
    correct = guiChecker.checkWhitoutFix();
    numericalRolesManager.aggiorna(correct);
  }//GEN-LAST:event_recodedValueFieldFocusLost

  private void limitValueFieldFocusGained(FocusEvent evt) {//GEN-FIRST:event_limitValueFieldFocusGained
  }//GEN-LAST:event_limitValueFieldFocusGained

  private void recodedValueFieldFocusGained(FocusEvent evt) {//GEN-FIRST:event_recodedValueFieldFocusGained
  }//GEN-LAST:event_recodedValueFieldFocusGained
  /**
   * The role this row edits; getRole writes into this object and returns the same instance.
   */
  protected AbstractNumericalRole role = null;

  /**
   * Throws while the last check failed. Otherwise it copies the checked limit and the coded text
   * into the role and returns it; a default lower role keeps its own limit.
   */
  public AbstractNumericalRole getRole() throws Exception {
    if (!correct) {
      throw new Exception("Error, recode role is not completed");
    }
    if (!(role instanceof DefaultLowerNumericalRole)) {
      role.setLowerLimit(guiChecker.getRole(limitValueField).getDoubleValue());
    }
    role.setCodedValue(recodedValueField.getText());
    return role;
  }

  public void setRole(AbstractNumericalRole role) {
    // Replaces the role object only; the fields keep their text until the user edits them.
    this.role = role;
  }

  public void setConsistent(boolean isCoerent) {
    // Keeps the correction colour if the checker set it, otherwise uses the normal colour: a field
    // shown in wrongColor becomes rightColor once consistent, while a correctionColor field stays
    // as it is.
    Color colore = limitValueField.getBackground();
    if (!colore.equals(StyleProvider.correctionColor)) {
      colore = StyleProvider.rightColor;
    }

    if (isCoerent) {
      limitValueField.setBackground(colore);
      limitValueField.setToolTipText("");
      validate();
    } else {
      // An inconsistent limit is painted wrongColor and given the bundle's explanatory tooltip; a
      // consistent one has its tooltip cleared.
      limitValueField.setBackground(StyleProvider.wrongColor);
      limitValueField.setToolTipText(NbBundle.getMessage(NumericalRolePanel.class, "consistentRole"));
      validate();
    }
  }

  public Double getLimitValue() {
    // Reads the value through the rule registered for the limit field, not from the raw text.
    return guiChecker.getRole(limitValueField).getDoubleValue();
  }

  public String getRecodeValue() {
    return recodedValueField.getText();
  }

  public void setAsLastPanel(boolean isLast) {
    // A JLabel paints its background only while opaque.
    toInfiniteLabel.setOpaque(isLast);
    if (isLast) {
      toInfiniteLabel.setBackground(Color.green);
      toInfiniteLabel.setText("+\u221e");
      validate();
    } else {
      // The colour is fully transparent, and the label is also non-opaque, so no background shows
      // on other rows.
      toInfiniteLabel.setBackground(new Color(0, 0, 0, 0));
      toInfiniteLabel.setText("");
      validate();
    }
  }

  /**
   * Final because the constructor calls it, so no override can run on a partly built panel.
   */
  public final void setProtected(boolean isProtected) {
    if (isProtected) {
      deleteRoleButton.setVisible(false);
      validate();
    } else {
      deleteRoleButton.setVisible(true);
      validate();
    }

  }

  /**
   * Shows an instance count with a tooltip; for example, instance 3 of 10 reads "(3/10)".
   */
  public void setReport(int instance, int totalInstances, String tooltip) {
    this.report.setVisible(true);
    this.report.setText("(" + instance + "/" + totalInstances + ")");
    this.report.setToolTipText(tooltip);
    validate();
  }

  /**
   * Clears the text and hides the label, so it takes no visible space until setReport runs again.
   */
  public void unsetReport() {
    this.report.setText("");
    this.report.setVisible(false);
    this.validate();
  }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton addRoleButton;
    private JLabel arrow;
    private JButton deleteRoleButton;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JTextField limitValueField;
    private JTextField recodedValueField;
    private JLabel report;
    private JLabel toInfiniteLabel;
    // End of variables declaration//GEN-END:variables

  boolean isCorrect() {
    // Package-private access to the last check result, without the exception getRole throws.
    return correct;
  }
}
