/*
 * Removes the recode through the data functions, then fires ModeratorrecodeDeletedEvent carrying
 * the removed object, so listeners such as the open editor hear of it only after the data has
 * changed.
 */
package metaanalysis.actions.models;

import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.functionsapi.events.ModeratorrecodeDeletedEvent;
import metaanalysis.core.persistence.Moderatorrecode;

/**
 * Removes a recode of a moderator.
 */
public class RemoveModeratorrecodeAA extends AbstractApplicationAction {

    private final Moderatorrecode moderatorrecode;

    public RemoveModeratorrecodeAA(Moderatorrecode moderatorrecode, IApplicationManager applicationEventWorker) {
        super(applicationEventWorker);
        this.moderatorrecode = moderatorrecode;
    }

    @Override
    public void execute() {
        applicationEventWorker.getIDataFunction().removeModeratorrecode(moderatorrecode);
        applicationEventWorker.setApplicationEvent(new ModeratorrecodeDeletedEvent(moderatorrecode));
    }
}
