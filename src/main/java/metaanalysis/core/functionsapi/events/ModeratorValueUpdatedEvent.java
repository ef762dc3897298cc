package metaanalysis.core.functionsapi.events;

import metaanalysis.core.persistence.Moderatorvalue;

/**
 * A moderator value was saved; it carries the saved value.
 */
public class ModeratorValueUpdatedEvent implements ModeratorValueEvents {

    private final Moderatorvalue moderatorvalue;

    public ModeratorValueUpdatedEvent(Moderatorvalue moderatorvalue) {
        this.moderatorvalue = moderatorvalue;
    }

    @Override
    public Moderatorvalue getModeratorValue() {
        return moderatorvalue;
    }
}
