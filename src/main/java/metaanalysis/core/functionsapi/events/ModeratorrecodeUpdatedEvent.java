package metaanalysis.core.functionsapi.events;

import metaanalysis.core.persistence.Moderatorrecode;

/**
 * A recode of a moderator was saved; it carries the saved recode.
 */
public class ModeratorrecodeUpdatedEvent implements ModeratorrecodeEvents {

    private final Moderatorrecode moderatorrecode;

    public ModeratorrecodeUpdatedEvent(Moderatorrecode moderatorrecode) {
        this.moderatorrecode = moderatorrecode;
    }

    @Override
    public Moderatorrecode getModeratorrecode() {
        return moderatorrecode;
    }
}
