package metaanalysis.core.functionsapi.events;

import metaanalysis.core.persistence.Moderator;

/**
 * A moderator was deleted, with its values and recodes.
 */
public class ModeratorDeletedEvent implements ModeratorEvents {

    private final Moderator moderator;

    public ModeratorDeletedEvent(Moderator moderator) {
        this.moderator = moderator;
    }

    @Override
    public Moderator getModerator() {
        return moderator;
    }
}
