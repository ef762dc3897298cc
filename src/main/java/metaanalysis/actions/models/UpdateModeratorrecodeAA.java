/*
 * Stores the recode as the caller has already changed it, then fires ModeratorrecodeUpdatedEvent
 * with that same object; the store comes first, so listeners reacting to the event read data that
 * already holds the change.
 */
package metaanalysis.actions.models;

import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.functionsapi.events.ModeratorrecodeUpdatedEvent;
import metaanalysis.core.persistence.Moderatorrecode;

/**
 * Stores a changed recode: its name and its rules.
 */
public class UpdateModeratorrecodeAA extends AbstractApplicationAction {

    private final Moderatorrecode moderatorrecode;

    public UpdateModeratorrecodeAA(Moderatorrecode moderatorrecode, IApplicationManager applicationEventWorker) {
        super(applicationEventWorker);
        this.moderatorrecode = moderatorrecode;
    }

    @Override
    public void execute() {
        applicationEventWorker.getIDataFunction().storeModeratorrecode(moderatorrecode);
        applicationEventWorker.setApplicationEvent(new ModeratorrecodeUpdatedEvent(moderatorrecode));
    }
}
