/*
 * Holds the id of one stored recode and filters application events by it. An update of that recode
 * reloads the panel, a deletion throws InconsistentEditorPanel, and every other event is left
 * unhandled. The moderatorrecode and moderatorRecodeMachine fields are left for subclasses to
 * fill.
 */
package welnovio.guiandnodes.moderators.editors;

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.functionsapi.events.ModeratorrecodeDeletedEvent;
import metaanalysis.core.functionsapi.events.ModeratorrecodeEvents;
import metaanalysis.core.functionsapi.events.ModeratorrecodeUpdatedEvent;
import metaanalysis.core.persistence.Moderatorrecode;
import metaanalysis.dataeditor.models.AbstractEditorPanel;
import metaanalysis.dataeditor.models.InconsistentEditorPanel;
import metaanalysis.events.models.IApplicationEvent;
import metaanalysis.moderatorrecode.apis.ModeratorRecodeMachine;

import org.openide.util.NbBundle;

/**
 * Base of the recode editors. It reloads when its recode is saved and closes when it is deleted.
 * The role events are left to the trees, so a rule added and not yet saved stays.
 */
public abstract class AbstractModeratorrecodeEditorPanel extends AbstractEditorPanel {

    private final long moderatorrecodeId;
    protected Moderatorrecode moderatorrecode;
    protected ModeratorRecodeMachine moderatorRecodeMachine;

    public AbstractModeratorrecodeEditorPanel(long moderatorrecodeId, IApplicationManager applicationEventWorker, GuiChecker guiChecker) {
        super(applicationEventWorker, guiChecker);
        this.moderatorrecodeId = moderatorrecodeId;
    }

    /**
     * Gives code outside the panel the manager held by the superclass.
     */
    public IApplicationManager getIApplicationManager() {
        return applicationEventWorker;
    }

    public long getModeratorrecodeId() {
        return moderatorrecodeId;
    }

    @Override
    public boolean readApplicationEvent(IApplicationEvent event) throws InconsistentEditorPanel {
        // Only recode events carrying this id go further. One with this id that is neither a
        // deletion nor an update still falls through to false.
        if (event instanceof ModeratorrecodeEvents && ((ModeratorrecodeEvents) event).getModeratorrecode().getId() == moderatorrecodeId) {
            if (event instanceof ModeratorrecodeDeletedEvent) {
                // The panel signals by throwing, not by returning a value. MainTest shows the
                // editor of a deleted recode is then closed.
                throw new InconsistentEditorPanel();
            }
            if (event instanceof ModeratorrecodeUpdatedEvent) {
                reloadAll();
                return true;
            }
        }
        return false;
    }

    @Override
    public String getBarTitle() {
        return NbBundle.getMessage(AbstractModeratorrecodeEditorPanel.class, "AbstractModeratorrecodeEditorPanel.barTitle");
    }
}
