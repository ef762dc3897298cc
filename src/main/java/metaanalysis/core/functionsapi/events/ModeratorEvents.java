/*
 * Lets moderator events answer getObject with their moderator, so each implementing class only
 * supplies getModerator.
 */
package metaanalysis.core.functionsapi.events;

import metaanalysis.core.persistence.Moderator;
import metaanalysis.events.models.IApplicationEvent;

/**
 * An application event about a moderator.
 */
public interface ModeratorEvents extends IApplicationEvent {

    Moderator getModerator();

    @Override
    default Object getObject() {
        return getModerator();
    }
}
