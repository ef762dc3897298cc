/*
 * Builds an empty ModeratorRecodeMachine, serializes it with toSerializedObject, and stores it
 * with the name and the moderator's id through createModeratorrecode; the recode that call returns
 * is what ModeratorrecodeCreatedEvent carries.
 */
package metaanalysis.actions.models;

import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.functionsapi.events.ModeratorrecodeCreatedEvent;
import metaanalysis.core.persistence.Moderator;
import metaanalysis.moderatorrecode.apis.ModeratorRecodeMachine;

/**
 * Creates a recode of a moderator, with no rules yet.
 */
public class DefineModeratorrecodeAA extends AbstractApplicationAction {

    private final String name;
    private final Moderator moderator;

    public DefineModeratorrecodeAA(String name, Moderator moderator, IApplicationManager applicationEventWorker) {
        super(applicationEventWorker);
        this.name = name;
        this.moderator = moderator;
    }

    @Override
    public void execute() {
        // Storing runs first because the event is built from the recode the store call returns.
        applicationEventWorker.setApplicationEvent(new ModeratorrecodeCreatedEvent(applicationEventWorker.getIDataFunction()
                .createModeratorrecode(name, moderator.getId(), ModeratorRecodeMachine.toSerializedObject(new ModeratorRecodeMachine()))));
    }
}
