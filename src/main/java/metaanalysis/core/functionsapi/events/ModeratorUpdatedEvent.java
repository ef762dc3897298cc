package metaanalysis.core.functionsapi.events;

import metaanalysis.core.persistence.Moderator;

/**
 * A moderator was saved; it carries the saved moderator.
 */
public class ModeratorUpdatedEvent implements ModeratorEvents {

    private final Moderator moderator;

    public ModeratorUpdatedEvent(Moderator moderator) {
        this.moderator = moderator;
    }

    @Override
    public Moderator getModerator() {
        return moderator;
    }
}
