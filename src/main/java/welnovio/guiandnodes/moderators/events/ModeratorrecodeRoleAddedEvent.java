/*
 * Event that a role was added to a moderator recode; it carries the recode and role and differs
 * from its siblings only by type.
 */
package welnovio.guiandnodes.moderators.events;

import metaanalysis.core.persistence.Moderatorrecode;
import metaanalysis.events.models.IUpdateEvent;
import metaanalysis.moderatorrecode.apis.IRecodeRole;

public class ModeratorrecodeRoleAddedEvent extends ModeratorrecodeRoleEvents implements IUpdateEvent {

    
    public ModeratorrecodeRoleAddedEvent(Moderatorrecode moderatorrecode,IRecodeRole role) {
        super(moderatorrecode,role);
    }

}
