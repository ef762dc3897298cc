/*
 * Shows one moderator value as a number field and a note area, and writes both back through
 * UpdateModeratorValueAA when Save is pressed. The save step parses the field with the
 * application's number formatter. It then uses three overridable hooks, fits, setNumber and
 * getNumberText, to check, store and show the number, so a subclass for another kind of number
 * replaces only those. reloadAll refills the field and the note from the freshly read value, or
 * hides the panel when the value is gone.
 */
package welnovio.guiandnodes.moderators.editors;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import metaanalysis.actions.models.UpdateModeratorValueAA;
import metaanalysis.application.tools.TuliTuliTools;
import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.persistence.ModeratorvalueId;

import org.openide.util.NbBundle;

/**
 * Editor of an integer moderator value: a number field, where empty means NULL, and the note.
 * ContinuousModeratorValueEditorPanel reads and writes a continuous value instead.
 */
public class IntegerModeratorValueEditorPanel extends AModeratorvalueEditor {

    public IntegerModeratorValueEditorPanel(ModeratorvalueId moderatorvalueId, int moderatorId, IApplicationManager applicationEventWorker, GuiChecker guiChecker) {
        super(moderatorvalueId, moderatorId, applicationEventWorker, guiChecker);
        // initComponents must run before reloadAll, which writes into valueField and noteArea; in
        // the other order those fields would still be null.
        initComponents();
        reloadAll();
    }

    private void initComponents() {

        valuePanel = new JPanel();
        valueLabel = new JLabel();
        valueField = new JTextField();
        saveButton = new JButton();
        noteLabel = new JLabel();
        noteArea = new JTextArea();

        setLayout(new BorderLayout());

        valuePanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        valueLabel.setText(NbBundle.getMessage(IntegerModeratorValueEditorPanel.class, "IntegerModeratorValueEditorPanel.valueLabel.text")); // NOI18N
        valuePanel.add(valueLabel);

        valueField.setColumns(12);
        valuePanel.add(valueField);

        saveButton.setText(NbBundle.getMessage(IntegerModeratorValueEditorPanel.class, "IntegerModeratorValueEditorPanel.saveButton.text")); // NOI18N
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });
        valuePanel.add(saveButton);

        noteLabel.setText(NbBundle.getMessage(IntegerModeratorValueEditorPanel.class, "IntegerModeratorValueEditorPanel.noteLabel.text")); // NOI18N
        valuePanel.add(noteLabel);

        add(valuePanel, BorderLayout.NORTH);

        noteArea.setColumns(30);
        noteArea.setLineWrap(true);
        noteArea.setRows(5);
        noteArea.setWrapStyleWord(true);
        add(new JScrollPane(noteArea), BorderLayout.CENTER);
    }

    /**
     * Saves the number, or NULL for an empty field, with the note. Text that is no number of this
     * editor's kind is refused.
     */
    private void saveButtonActionPerformed(ActionEvent evt) {
        // The text is trimmed, so a field holding only blanks counts as empty and is saved as
        // NULL.
        String text = valueField.getText().trim();
        Double number = text.equals("") ? null : applicationEventWorker.getMyNumberFormatter().parse(text);
        // A null from the parser is refused here just like a number that does not fit. For
        // example, text that parses to 3.0 passes, while text that parses to 3.5 fails fits in
        // this editor, so an error is shown and nothing is saved.
        if (!text.equals("") && (number == null || !fits(number))) {
            TuliTuliTools.whatAnError(NbBundle.getMessage(IntegerModeratorValueEditorPanel.class, "error.notANumber"));
            return;
        }
        setNumber(number);
        // The note is saved together with the number in the same update action.
        moderatorvalue.setNote(noteArea.getText());
        // Saving runs through the action handler, not the data directly, so the change is stored
        // and announced as an application event, as ActionsTest shows for this action.
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateModeratorValueAA(moderatorvalue, applicationEventWorker));
    }

    /**
     * Whether the number can be stored: a whole number that an int holds.
     */
    protected boolean fits(double number) {
        // The cast truncates toward zero and clamps to the int range. So 2.0 passes, 2.5 fails
        // because 2 differs from 2.5, 3e10 fails because it becomes Integer.MAX_VALUE, and NaN
        // fails because it becomes 0.
        return number == (int) number;
    }

    protected void setNumber(Double number) {
        // intValue loses nothing here, because fits has already passed for any non-null number.
        moderatorvalue.setIntegervalue(number == null ? null : number.intValue());
    }

    protected String getNumberText() {
        Integer value = moderatorvalue.getIntegervalue();
        return value == null ? "" : applicationEventWorker.getMyNumberFormatter().formatInLang(value.intValue());
    }

    @Override
    public final void reloadAll() {
        super.reloadAll();
        if (moderatorvalue == null) {
            // When the value is gone the fields are left untouched, since getNumberText would read
            // a null moderatorvalue.
            scompari();
        } else {
            appari();
            valueField.setText(getNumberText());
            noteArea.setText(moderatorvalue.getNote());
        }
    }

    private JTextArea noteArea;
    private JLabel noteLabel;
    private JButton saveButton;
    private JTextField valueField;
    private JLabel valueLabel;
    private JPanel valuePanel;
}
