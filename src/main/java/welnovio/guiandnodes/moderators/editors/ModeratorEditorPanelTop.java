/*
 * Builds the fixed 635x135 editing strip for one moderator: a name field, a type label, a save
 * button, and a default-values area with an order button beside it. The child components are
 * public, so ModeratorEditorPanel can hide the default-values controls, set the type text and bind
 * checker roles to them after construction. Saving reads the name through the GuiChecker role on
 * the name field and normalizes categorical default values. It writes both into the Moderator held
 * here and hands that moderator to UpdateModeratorAA through the application action handler. The
 * order button only rewrites the text area.
 */
package welnovio.guiandnodes.moderators.editors;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.Timer;

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import metaanalysis.actions.models.UpdateModeratorAA;
import metaanalysis.application.style.MyPanel;
import metaanalysis.application.style.StyleProvider;
import metaanalysis.application.tools.TuliTuliTools;
import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.persistence.Moderator;

import org.openide.util.NbBundle;

public class ModeratorEditorPanelTop extends MyPanel{

    /**
     * This is the caller's instance; saving changes it in place before the update action runs.
     */
    private final Moderator moderator;
    private final GuiChecker guiChecker;
    private final IApplicationManager applicationEventWorker;

    /** Creates new ModeratorEditorPanelTop */
    public ModeratorEditorPanelTop(Moderator moderator, GuiChecker guiChecker, IApplicationManager applicationEventWorker) {
        // initComponents has to run first, because it creates defValPanel and every other
        // component used afterwards.
        initComponents();
        defValPanel.setBackground(StyleProvider.panelBackground );

        this.moderator = moderator;
        this.guiChecker = guiChecker;
        this.applicationEventWorker = applicationEventWorker;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        moderatorNameLabel = new JLabel();
        nameValue = new JTextField();
        moderatorTypeLabel = new JLabel();
        defValPanel = new JPanel();
        defaultModeratorValuesLabel = new JLabel();
        orderButton = new JButton();
        pannelloArea = new JPanel();
        textAreaPanel = new JScrollPane();
        defaultValuesValue = new JTextArea();
        saveButton = new JButton();
        moderatorTypeValue = new JLabel();

        // Minimum, preferred and maximum are equal, so under the parent's BoxLayout the strip
        // keeps exactly this size.
        setMaximumSize(new Dimension(635, 135));
        setMinimumSize(new Dimension(635, 135));
        setPreferredSize(new Dimension(635, 135));

        jPanel1.setLayout(new BorderLayout());

        moderatorNameLabel.setText(NbBundle.getMessage(ModeratorEditorPanelTop.class, "ModeratorEditorPanelTop.moderatorNameLabel.text")); // NOI18N

        nameValue.setText(NbBundle.getMessage(ModeratorEditorPanelTop.class, "ModeratorEditorPanelTop.nameValue.text")); // NOI18N

        moderatorTypeLabel.setText(NbBundle.getMessage(ModeratorEditorPanelTop.class, "ModeratorEditorPanelTop.moderatorTypeLabel.text")); // NOI18N

        // The default-values block is pinned at 375x129, which leaves the rest of the 635 width to
        // the name and type column.
        defValPanel.setMaximumSize(new Dimension(375, 129));
        defValPanel.setMinimumSize(new Dimension(375, 129));
        defValPanel.setPreferredSize(new Dimension(375, 129));
        defValPanel.setSize(new Dimension(375, 129));

        defaultModeratorValuesLabel.setText(NbBundle.getMessage(ModeratorEditorPanelTop.class, "ModeratorEditorPanelTop.defaultModeratorValuesLabel.text")); // NOI18N

        orderButton.setText(NbBundle.getMessage(ModeratorEditorPanelTop.class, "ModeratorEditorPanelTop.orderButton.text")); // NOI18N
        orderButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                orderButtonActionPerformed(evt);
            }
        });

        pannelloArea.setLayout(new BorderLayout());

        // The text area sits in a scroll pane inside pannelloArea, so hiding pannelloArea hides
        // the whole editable region at once.
        defaultValuesValue.setColumns(20);
        defaultValuesValue.setRows(5);
        textAreaPanel.setViewportView(defaultValuesValue);

        pannelloArea.add(textAreaPanel, BorderLayout.CENTER);

        GroupLayout defValPanelLayout = new GroupLayout(defValPanel);
        defValPanel.setLayout(defValPanelLayout);
        // Horizontally, the label and the order button share a leading column to the left of the
        // area. The area prefers 282 pixels and may grow to fill the remaining width.
        defValPanelLayout.setHorizontalGroup(
            defValPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, defValPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(defValPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(orderButton, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
                    .addComponent(defaultModeratorValuesLabel, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pannelloArea, GroupLayout.DEFAULT_SIZE, 282, Short.MAX_VALUE)
                .addContainerGap())
        );
        // Vertically, the area spans the block's height, while the label and the order button
        // stack at the top; the zero-minimum gap under them absorbs the rest.
        defValPanelLayout.setVerticalGroup(
            defValPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(defValPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(defValPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(pannelloArea, GroupLayout.DEFAULT_SIZE, 117, Short.MAX_VALUE)
                    .addGroup(defValPanelLayout.createSequentialGroup()
                        .addComponent(defaultModeratorValuesLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(orderButton)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );

        saveButton.setText(NbBundle.getMessage(ModeratorEditorPanelTop.class, "ModeratorEditorPanelTop.saveButton.text")); // NOI18N
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });

        moderatorTypeValue.setText(NbBundle.getMessage(ModeratorEditorPanelTop.class, "ModeratorEditorPanelTop.moderatorTypeValue.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // From left to right: a column of labels, then a column of values with the 154-wide name
        // field above the save button, then defValPanel taking the spare width, then jPanel1 at
        // its preferred size.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(moderatorTypeLabel, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                    .addComponent(moderatorNameLabel, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addComponent(moderatorTypeValue))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(12, 12, 12)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(saveButton)
                            .addComponent(nameValue, GroupLayout.PREFERRED_SIZE, 154, GroupLayout.PREFERRED_SIZE))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(defValPanel, GroupLayout.DEFAULT_SIZE, 395, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        // jPanel1 starts 50 pixels down. The name row and the type row align on their baselines,
        // and the save button follows below them.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(defValPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(50, 50, 50)
                                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                    .addComponent(moderatorNameLabel)
                                    .addComponent(nameValue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                    .addComponent(moderatorTypeLabel)
                                    .addComponent(moderatorTypeValue))))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(saveButton)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    private void saveButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_saveButtonActionPerformed
        // The wait cursor stays on until the action has run and a further TuliTuliTools.waitngTime
        // milliseconds have passed.
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        // The name is read through the checker role bound to nameValue, not from the field itself;
        // for strips built by ModeratorEditorPanel that role is a StringNotNullRole.
        moderator.setName(guiChecker.getRole(nameValue).getStringValue());
         

        // Default values are written only for categorical moderators; other types keep whatever
        // defvalues they already hold.
        if (moderator.getModeratortype().intValue() == Moderator.categoricalType) {
            // An empty area clears the stored defaults to null instead of saving an empty string.
            if (defaultValuesValue.getText().equals("")) {
                moderator.setDefvalues(null);
            } else {
                // The text is normalized with the false flag. When the result differs, it is
                // pushed back through the area's checker role, so the role holds the same string
                // that gets stored.
                String fixDefaultValues = Moderator.fixDefaultValues(defaultValuesValue.getText(), false);
                if (!fixDefaultValues.equals(defaultValuesValue.getText())) {
                    guiChecker.getRole(defaultValuesValue).setValue(fixDefaultValues);
                }
                moderator.setDefvalues(fixDefaultValues);
            }
        }

        // This runs after every field is set, so the action sees both the new name and the new
        // defaults.
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateModeratorAA(moderator, applicationEventWorker));
        
        // A javax.swing.Timer fires once on the event thread, so the cursor is restored after the
        // delay without blocking this handler.
        Timer cursorTimer = new Timer(TuliTuliTools.waitngTime, e -> this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)));
        cursorTimer.setRepeats(false);
        cursorTimer.start();
    }//GEN-LAST:event_saveButtonActionPerformed

    /**
     * Replaces the area's text with the true-flag result of fixDefaultValues; nothing is stored
     * until the save button is pressed.
     */
    private void orderButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_orderButtonActionPerformed
         defaultValuesValue.setText(Moderator.fixDefaultValues(defaultValuesValue.getText(), true));
    }//GEN-LAST:event_orderButtonActionPerformed

    // <editor-fold defaultstate="collapsed" desc="Attributi">
    public JPanel defValPanel;
    /**
     * These are public so the owning panel can change their visibility, colour and text after the
     * strip is built.
     */
    public JLabel defaultModeratorValuesLabel;
    public JTextArea defaultValuesValue;
    /**
     * jPanel1 gets no children here; it only fills a slot in both layout groups.
     */
    private JPanel jPanel1;
    private JLabel moderatorNameLabel;
    private JLabel moderatorTypeLabel;
    public JLabel moderatorTypeValue;
    public JTextField nameValue;
    public JButton orderButton;
    public JPanel pannelloArea;
    public JButton saveButton;
    private JScrollPane textAreaPanel;
    // </editor-fold>

 
}
