/*
 * Base of the single-role events: it adds the affected IRecodeRole to the recode held by
 * ModeratorrecodeRolesChangedEvent, and getRole returns that role unchanged.
 */
package welnovio.guiandnodes.moderators.events;

import metaanalysis.core.persistence.Moderatorrecode;
import metaanalysis.events.models.IUpdateEvent;
import metaanalysis.moderatorrecode.apis.IRecodeRole;

public class ModeratorrecodeRoleEvents extends ModeratorrecodeRolesChangedEvent implements IUpdateEvent{
    protected IRecodeRole role;

    public IRecodeRole getRole() {
        return role;
    }

    public ModeratorrecodeRoleEvents(Moderatorrecode moderatorrecode,IRecodeRole role) {
        super(moderatorrecode);
        this.role=role;
    }
    
}
