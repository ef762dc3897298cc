/*
 * Stores the moderator as the caller has already changed it, then fires ModeratorUpdatedEvent with
 * it; AddCategoricalDefaultValueModeratorAA only stores, and relies on this action to announce its
 * change.
 */
package metaanalysis.actions.models;

import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.functionsapi.events.ModeratorUpdatedEvent;
import metaanalysis.core.persistence.Moderator;

/**
 * Stores a changed moderator.
 */
public class UpdateModeratorAA extends AbstractApplicationAction {

    private final Moderator moderator;

    public UpdateModeratorAA(Moderator moderator, IApplicationManager applicationEventWorker) {
        super(applicationEventWorker);
        this.moderator = moderator;
    }

    @Override
    public void execute() {
        applicationEventWorker.getIDataFunction().storeModerator(moderator);
        applicationEventWorker.setApplicationEvent(new ModeratorUpdatedEvent(moderator));
    }
}
