/*
 * Keeps the ids of one moderator value and of its moderator. On each reload it fetches the
 * moderator and scans that moderator's values for the one with the kept id. readApplicationEvent
 * reloads whenever an event concerns either of them, so subclasses only need to show the two
 * fields that reloadAll fills.
 */
package welnovio.guiandnodes.moderators.editors;

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.functionsapi.events.ModeratorEvents;
import metaanalysis.core.functionsapi.events.ModeratorValueEvents;
import metaanalysis.core.persistence.Moderator;
import metaanalysis.core.persistence.Moderatorvalue;
import metaanalysis.core.persistence.ModeratorvalueId;
import metaanalysis.dataeditor.models.AbstractEditorPanel;
import metaanalysis.events.models.IApplicationEvent;

import org.openide.util.NbBundle;

/**
 * Base of the editors of one moderator value. The value and its moderator are read again by id on
 * every reload; the value is null once it is gone.
 */
public abstract class AModeratorvalueEditor extends AbstractEditorPanel {

    private final ModeratorvalueId moderatorvalueId;
    private final int moderatorId;
    protected Moderatorvalue moderatorvalue;
    protected Moderator moderator;

    public AModeratorvalueEditor(ModeratorvalueId moderatorvalueId, int moderatorId, IApplicationManager applicationEventWorker, GuiChecker guiChecker) {
        super(applicationEventWorker, guiChecker);
        this.moderatorvalueId = moderatorvalueId;
        this.moderatorId = moderatorId;
    }

    @Override
    public void reloadAll() {
        moderator = applicationEventWorker.getIDataFunction().getModerator(moderatorId);
        // The value is cleared before the scan. If the value has been removed, it stays null
        // rather than keeping the old object, and subclasses test for that null.
        moderatorvalue = null;
        for (Moderatorvalue mv : applicationEventWorker.getIDataFunction().getAllModeratorValuesOfModerator(moderatorId)) {
            // The ids are objects compared with equals. The loop does not stop at a match, so if
            // several values were equal the last one would be kept.
            if (mv.getId().equals(moderatorvalueId)) {
                moderatorvalue = mv;
            }
        }
    }

    /**
     * Reloads on an event about this value or its moderator.
     */
    @Override
    public boolean readApplicationEvent(IApplicationEvent event) {
        // The value's id is compared with equals and the moderator's id with == against the int
        // field. Returning true tells the caller the event was handled.
        if ((event instanceof ModeratorValueEvents && ((ModeratorValueEvents) event).getModeratorValue().getId().equals(moderatorvalueId))
                || (event instanceof ModeratorEvents && ((ModeratorEvents) event).getModerator().getId() == moderatorId)) {
            reloadAll();
            return true;
        }
        return false;
    }

    @Override
    public String getBarTitle() {
        return NbBundle.getMessage(AModeratorvalueEditor.class, "AModeratorvalueEditor.barTitle");
    }
}
