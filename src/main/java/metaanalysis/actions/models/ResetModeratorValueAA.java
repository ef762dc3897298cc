/*
 * Clears all three value slots of the held value, categorical, integer and continuous, then reuses
 * UpdateModeratorValueAA's execute to store it and fire ModeratorValueUpdatedEvent.
 */
package metaanalysis.actions.models;

import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.persistence.Moderatorvalue;

/**
 * Sets a moderator value back to missing (NULL) and stores it.
 */
public class ResetModeratorValueAA extends UpdateModeratorValueAA {

    public ResetModeratorValueAA(Moderatorvalue moderatorvalue, IApplicationManager applicationEventWorker) {
        super(moderatorvalue, applicationEventWorker);
    }

    @Override
    public void execute() {
        moderatorvalue.setCategoricalvalue(null);
        moderatorvalue.setIntegervalue(null);
        moderatorvalue.setContinuousvalue(null);
        // Called after the clearing, so the stored row already holds the nulls.
        super.execute();
    }
}
