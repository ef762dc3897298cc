package welnovio.guiandnodes.moderators.events;

import metaanalysis.core.persistence.Moderatorrecode;
import metaanalysis.events.models.IApplicationEvent;

/**
 * Announces that the roles of a Moderatorrecode changed. getObject returns that Moderatorrecode.
 */
public class ModeratorrecodeRolesChangedEvent  implements IApplicationEvent{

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
