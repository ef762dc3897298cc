/*
 * Carries the recode it was built with. Through ModeratorrecodeEvents, getObject returns that
 * recode, so a listener reading any application event receives it.
 */
package metaanalysis.core.functionsapi.events;

import metaanalysis.core.persistence.Moderatorrecode;

/**
 * A recode of a moderator was created.
 */
public class ModeratorrecodeCreatedEvent implements ModeratorrecodeEvents {

    private final Moderatorrecode moderatorrecode;

    public ModeratorrecodeCreatedEvent(Moderatorrecode moderatorrecode) {
        this.moderatorrecode = moderatorrecode;
    }

    @Override
    public Moderatorrecode getModeratorrecode() {
        return moderatorrecode;
    }
}
