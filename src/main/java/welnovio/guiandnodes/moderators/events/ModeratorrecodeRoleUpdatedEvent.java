/*
 * Event that a role of a moderator recode was updated; it carries the recode and role and differs
 * from its siblings only by type.
 */
package welnovio.guiandnodes.moderators.events;

import metaanalysis.core.persistence.Moderatorrecode;
import metaanalysis.events.models.IUpdateEvent;
import metaanalysis.moderatorrecode.apis.IRecodeRole;

public class ModeratorrecodeRoleUpdatedEvent extends ModeratorrecodeRoleEvents implements IUpdateEvent {

    
    public ModeratorrecodeRoleUpdatedEvent(Moderatorrecode moderatorrecode,IRecodeRole role) {
        super(moderatorrecode, role);
    }

    
}
