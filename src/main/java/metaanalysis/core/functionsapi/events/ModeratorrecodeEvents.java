package metaanalysis.core.functionsapi.events;

import metaanalysis.core.persistence.Moderatorrecode;
import metaanalysis.events.models.IApplicationEvent;

/**
 * An application event about a recode of a moderator.
 */
public interface ModeratorrecodeEvents extends IApplicationEvent {

    Moderatorrecode getModeratorrecode();

    @Override
    default Object getObject() {
        return getModeratorrecode();
    }
}
