/*
 * Lets value events answer getObject with their moderator value, so each implementing class only
 * supplies getModeratorValue.
 */
package metaanalysis.core.functionsapi.events;

import metaanalysis.core.persistence.Moderatorvalue;
import metaanalysis.events.models.IApplicationEvent;

/**
 * An application event about a moderator value.
 */
public interface ModeratorValueEvents extends IApplicationEvent {

    Moderatorvalue getModeratorValue();

    @Override
    default Object getObject() {
        return getModeratorValue();
    }
}
