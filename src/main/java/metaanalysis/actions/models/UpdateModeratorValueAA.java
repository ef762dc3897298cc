/*
 * Stores the moderator value as the caller has already changed it, then fires
 * ModeratorValueUpdatedEvent with it; the field is protected so ResetModeratorValueAA can clear it
 * before calling this execute.
 */
package metaanalysis.actions.models;

import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.functionsapi.events.ModeratorValueUpdatedEvent;
import metaanalysis.core.persistence.Moderatorvalue;

/**
 * Stores a changed moderator value.
 */
public class UpdateModeratorValueAA extends AbstractApplicationAction {

    protected final Moderatorvalue moderatorvalue;

    public UpdateModeratorValueAA(Moderatorvalue moderatorvalue, IApplicationManager applicationEventWorker) {
        super(applicationEventWorker);
        this.moderatorvalue = moderatorvalue;
    }

    @Override
    public void execute() {
        applicationEventWorker.getIDataFunction().storeModeratorvalue(moderatorvalue);
        applicationEventWorker.setApplicationEvent(new ModeratorValueUpdatedEvent(moderatorvalue));
    }
}
