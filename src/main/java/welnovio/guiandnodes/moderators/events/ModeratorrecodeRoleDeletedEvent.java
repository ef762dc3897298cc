/*
 * Event that a role was deleted from a moderator recode; it carries the recode and role and
 * differs from its siblings only by type.
 */
package welnovio.guiandnodes.moderators.events;

import metaanalysis.core.persistence.Moderatorrecode;
import metaanalysis.events.models.IUpdateEvent;
import metaanalysis.moderatorrecode.apis.IRecodeRole;

public class ModeratorrecodeRoleDeletedEvent extends ModeratorrecodeRoleEvents implements IUpdateEvent {

    
    public ModeratorrecodeRoleDeletedEvent(Moderatorrecode moderatorrecode,IRecodeRole role) {
        super(moderatorrecode,role);
    }

}
