package metaanalysis.core.functionsapi;

import metaanalysis.actions.models.AbstractApplicationAction;

/**
 * Runs the actions that change the program's data.
 */
public class ApplicationActionHandler {

    public void runAction(AbstractApplicationAction action) {
        action.execute();
    }
}
