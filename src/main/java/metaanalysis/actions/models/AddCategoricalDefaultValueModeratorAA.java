package metaanalysis.actions.models;

import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.persistence.Moderator;

/**
 * Appends a default value to a categorical moderator, in the given object, and stores it. The
 * caller tells of the change by running UpdateModeratorAA with the same object.
 */
public class AddCategoricalDefaultValueModeratorAA extends AbstractApplicationAction {

    private final Moderator moderator;
    private final String value;

    public AddCategoricalDefaultValueModeratorAA(Moderator moderator, IApplicationManager applicationEventWorker, String value) {
        super(applicationEventWorker);
        this.moderator = moderator;
        this.value = value;
    }

    @Override
    public void execute() {
        String defvalues = moderator.getDefvalues();
        moderator.setDefvalues(defvalues == null || defvalues.equals("") ? value : defvalues + "\n" + value);
        applicationEventWorker.getIDataFunction().storeModerator(moderator);
    }
}
