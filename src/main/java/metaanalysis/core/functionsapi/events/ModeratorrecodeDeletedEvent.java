/*
 * Carries the removed recode as given at construction. Through ModeratorrecodeEvents, getObject
 * returns it, so a listener can tell which recode is gone.
 */
package metaanalysis.core.functionsapi.events;

import metaanalysis.core.persistence.Moderatorrecode;

/**
 * A recode of a moderator was deleted.
 */
public class ModeratorrecodeDeletedEvent implements ModeratorrecodeEvents {

    private final Moderatorrecode moderatorrecode;

    public ModeratorrecodeDeletedEvent(Moderatorrecode moderatorrecode) {
        this.moderatorrecode = moderatorrecode;
    }

    @Override
    public Moderatorrecode getModeratorrecode() {
        return moderatorrecode;
    }
}
