/*
 * Event that the roles of a moderator recode changed. It holds the recode given at construction,
 * and getObject returns that same recode, so handlers working with generic events can reach it.
 */
package welnovio.guiandnodes.moderators.events;

import metaanalysis.core.functionsapi.events.ModeratorrecodeEvents;
import metaanalysis.core.persistence.Moderatorrecode;

public class ModeratorrecodeRolesChangedEvent  implements ModeratorrecodeEvents{

    private Moderatorrecode moderatorrecode;
    
    public ModeratorrecodeRolesChangedEvent(Moderatorrecode moderatorrecode) {
        this.moderatorrecode=moderatorrecode;
    }

    public Moderatorrecode getModeratorrecode() {
        return moderatorrecode;
    }

    @Override
    public Object getObject() {
        return getModeratorrecode();
    }

}
