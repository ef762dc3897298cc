/*
 * Removes the moderator through the data functions and only then fires ModeratorDeletedEvent with
 * the same object, so listeners such as StudyChildFactory refresh from data that no longer holds
 * it.
 */
package metaanalysis.actions.models;

import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.functionsapi.events.ModeratorDeletedEvent;
import metaanalysis.core.persistence.Moderator;

/**
 * Removes a moderator with its values, levels and recodes.
 */
public class RemoveModeratorAA extends AbstractApplicationAction {

    private final Moderator moderator;

    public RemoveModeratorAA(Moderator moderator, IApplicationManager applicationEventWorker) {
        super(applicationEventWorker);
        this.moderator = moderator;
    }

    @Override
    public void execute() {
        applicationEventWorker.getIDataFunction().removeModerator(moderator);
        applicationEventWorker.setApplicationEvent(new ModeratorDeletedEvent(moderator));
    }
}
