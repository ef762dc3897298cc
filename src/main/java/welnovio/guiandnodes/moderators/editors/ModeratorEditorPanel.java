/*
 * Shows one moderator, found by a fixed id, as a vertical stack: an editing strip at the top, a
 * statistics table from ModeratorStatisticBuilder, and a filler footer. reloadAll fetches the
 * moderator again and rebuilds every child from scratch. The constructor runs it once, and
 * readApplicationEvent runs it again whenever a moderator event carries the same id. Each rebuild
 * registers the new name and default-values fields with the shared GuiChecker again.
 */
package welnovio.guiandnodes.moderators.editors;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import metaanalsysis.guiutil.guicheckers.GuiChecker;
import metaanalsysis.guiutil.guicheckers.NoRole;
import metaanalsysis.guiutil.guicheckers.StringNotNullRole;

import welnovio.guiandnodes.moderators.tables.ModeratorStatisticBuilder;
import welnovio.guiandnodes.moderators.tables.TableModeratorReport;

import metaanalysis.application.style.StyleProvider;
import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.functionsapi.events.ModeratorEvents;
import metaanalysis.core.persistence.Moderator;
import metaanalysis.dataeditor.models.AbstractEditorPanel;
import metaanalysis.events.models.IApplicationEvent;

import org.openide.util.NbBundle;

public class ModeratorEditorPanel extends AbstractEditorPanel implements PropertyChangeListener {

    private Moderator moderator;
    private ModeratorEditorPanelTop topPanel;
    /**
     * Fixed for the panel's lifetime; it is the only key used both to fetch the moderator and to
     * match incoming events.
     */
    private final int moderatorId;

    public ModeratorEditorPanel(int moderatorId, IApplicationManager applicationEventWorker, GuiChecker guiChecker) {
        super(applicationEventWorker, guiChecker);
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        this.moderatorId = moderatorId;
        reloadAll();
    }

    /**
     * When the id no longer resolves, scompari is called and the current children are left in
     * place; validate runs on both paths.
     */
    public final void reloadAll() {
        moderator = applicationEventWorker.getIDataFunction().getModerator(moderatorId);

        if (moderator == null) {
            scompari();
        } else {

            // Clearing first keeps repeated reloads from stacking a second top strip and table
            // under the old ones.
            this.removeAll(); //ricarico tutto

            topPanel = new ModeratorEditorPanelTop(moderator, getGuiChecker(), applicationEventWorker);
            // Default values apply only to categorical moderators, so for other types the label,
            // the order button and the area's holder are hidden and the text area is greyed.
            if (moderator.getModeratortype().intValue() != Moderator.categoricalType) {
                topPanel.defaultModeratorValuesLabel.setVisible(false);
                topPanel.orderButton.setVisible(false);
                topPanel.pannelloArea.setVisible(false);
                topPanel.defaultValuesValue.setBackground(Color.LIGHT_GRAY);
            }
            topPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
            add(topPanel);

            // Any type code other than categorical or integer falls through to the continuous
            // label.
            if (moderator.getModeratortype().intValue() == Moderator.categoricalType) {
                topPanel.moderatorTypeValue.setText(NbBundle.getMessage(ModeratorEditorPanel.class, "moderatorType.categorical"));
            } else if (moderator.getModeratortype().intValue() == Moderator.integerType) {
                topPanel.moderatorTypeValue.setText(NbBundle.getMessage(ModeratorEditorPanel.class, "moderatorType.integer"));
            } else {
                topPanel.moderatorTypeValue.setText(NbBundle.getMessage(ModeratorEditorPanel.class, "moderatorType.continuous"));
            }

            // The roles are tied to components of the topPanel just built, so they are registered
            // on every rebuild, after svuota; the save button joins the checker's eligible
            // objects.
            guiChecker.svuota();
            guiChecker.addRole(new NoRole(topPanel.defaultValuesValue, moderator.getDefvalues()));
            guiChecker.addRole(new StringNotNullRole(topPanel.nameValue, moderator.getName()));
            guiChecker.getEligibleObjects().add(topPanel.saveButton);

            JPanel tableWrapper = new JPanel();
            tableWrapper.setLayout(new BorderLayout());

            TableModeratorReport table = new ModeratorStatisticBuilder(moderator, applicationEventWorker).build();
            tableWrapper.setAlignmentX(JPanel.LEFT_ALIGNMENT);

            // Width 635 matches the top strip, and capping the height at the table's row height
            // stops BoxLayout from stretching the wrapper. The header is added by hand because the
            // table is not in a scroll pane, where Swing would place it automatically.
            tableWrapper.setSize(635, table.getRowsHeigt());
            tableWrapper.setMaximumSize(new Dimension(635, table.getRowsHeigt()));
            tableWrapper.add(table.getTableHeader(), BorderLayout.NORTH);
            tableWrapper.add(table, BorderLayout.CENTER);
            add(tableWrapper);

            // The footer's unbounded maximum size lets it take the leftover height, so the strip
            // and the table stay packed at the top.
            JPanel footer = new JPanel();
            footer.setBackground(StyleProvider.panelBackground);
            add(footer);

        }
        validate();
    }

    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        if (pce.getPropertyName().equals("applicationEvent")) {
        }
    }

    /**
     * Returns true only for a ModeratorEvents whose moderator has this panel's id, after
     * rebuilding; any other event is ignored and gives false.
     */
    public boolean readApplicationEvent(IApplicationEvent event) {

        if (event instanceof ModeratorEvents) {
            int id = ((ModeratorEvents) event).getModerator().getId();
            if (id == moderatorId) {
                reloadAll();
                return true;
            }
        }
        return false;
    }

    public String getBarTitle() {
        return NbBundle.getMessage(ModeratorEditorPanel.class, "ModeratorEditorPanel.barTitle");
    }
}
