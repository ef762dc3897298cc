package welnovio.guiandnodes.moderators.editors;

import javax.swing.JOptionPane;

import org.openide.util.NbBundle;

/**
 * Small dialogs of the recode editors.
 */
public class LittleGuiFunctions {

    /**
     * Asks for the coded value of a rule; null when cancelled.
     */
    public static String createNewRolePopUpGui() {
        return JOptionPane.showInputDialog(null, NbBundle.getMessage(LittleGuiFunctions.class, "LittleGuiFunctions.codedValue"),
                NbBundle.getMessage(LittleGuiFunctions.class, "LittleGuiFunctions.barTitle"), JOptionPane.QUESTION_MESSAGE);
    }
}
