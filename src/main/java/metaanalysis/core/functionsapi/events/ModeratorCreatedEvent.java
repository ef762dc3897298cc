/*
 * Carries the moderator it was built with; through ModeratorEvents, getObject returns that same
 * moderator to listeners.
 */
package metaanalysis.core.functionsapi.events;

import metaanalysis.core.persistence.Moderator;

/**
 * A moderator was created.
 */
public class ModeratorCreatedEvent implements ModeratorEvents {

    private final Moderator moderator;

    public ModeratorCreatedEvent(Moderator moderator) {
        this.moderator = moderator;
    }

    @Override
    public Moderator getModerator() {
        return moderator;
    }
}
