package metaanalysis.actions.models;

import metaanalysis.core.functionsapi.IApplicationManager;

/**
 * An action on the program's data, run through the application action handler: it changes the
 * data, then fires its application event.
 */
public abstract class AbstractApplicationAction {

    protected final IApplicationManager applicationEventWorker;

    protected AbstractApplicationAction(IApplicationManager applicationEventWorker) {
        this.applicationEventWorker = applicationEventWorker;
    }

    public abstract void execute();
}
