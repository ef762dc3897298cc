/*
 * Lists the values matched by one StringRole as leaf ModeratorrecodeSourceValueNode children, one
 * per entry of getMatchedValue, in array order. The factory listens to the application manager
 * through a weak listener and rebuilds its keys when its rule is updated or when a value is
 * dragged away from it. Role updates are matched to this rule with equals, while drag-away events
 * are matched by identity.
 */
package welnovio.guiandnodes.moderators.childfactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.List;

import welnovio.guiandnodes.moderators.ModeratorrecodeSourceValueNode;
import welnovio.guiandnodes.moderators.events.ModeratorrecodeRoleDragAwayEvent;
import welnovio.guiandnodes.moderators.events.ModeratorrecodeRoleEvents;
import welnovio.guiandnodes.moderators.events.ModeratorrecodeRoleUpdatedEvent;

import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.persistence.Moderatorrecode;
import metaanalysis.moderatorrecode.apis.StringRole;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.WeakListeners;

public class CategoricalModeratorrecodeSourceValuesContainerNodeChildFactory extends ChildFactory.Detachable<String>  implements PropertyChangeListener  {
        
        private final IApplicationManager applicationEventWorker;
        private final Moderatorrecode moderatorrecode;
        /**
         * The rule whose matched values become the keys; it is read each time createKeys runs, so
         * a refresh shows its current matched values.
         */
        private final StringRole role;

        public CategoricalModeratorrecodeSourceValuesContainerNodeChildFactory(Moderatorrecode moderatorrecode, StringRole role, IApplicationManager applicationEventWorker) {
            this.moderatorrecode=moderatorrecode;
            this.applicationEventWorker= applicationEventWorker;
            this.role = role;
            // Registered at construction, so the factory reacts to events as soon as it exists.
            this.applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, this.applicationEventWorker));
        }

        @Override
        protected boolean createKeys(List<String> list) {
            // The keys are a snapshot of the matched array at refresh time; for matched values
            // {"x","y"} two children are created, x then y.
            list.addAll( Arrays.asList(role.getMatchedValue() ));
            return true;
        }


        @Override
        protected Node createNodeForKey(String key) {
            // Each value node is a leaf with no children of its own.
            return new ModeratorrecodeSourceValueNode(key, moderatorrecode, applicationEventWorker, Children.LEAF);
        }

    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        if (pce.getPropertyName().equals("applicationEvent")) {
            if (pce.getNewValue() instanceof ModeratorrecodeRoleEvents) {
                if( pce.getNewValue() instanceof ModeratorrecodeRoleUpdatedEvent ) {
                    ModeratorrecodeRoleEvents roleEvent = (ModeratorrecodeRoleEvents) pce.getNewValue();
                    // Compared with equals, so any role object equal to this rule triggers the
                    // refresh.
                    if( roleEvent.getRole().equals(role) ){
                        refresh(true);
                    }
                }
                if( pce.getNewValue() instanceof ModeratorrecodeRoleDragAwayEvent ) {
                    ModeratorrecodeRoleDragAwayEvent dragAwayEvent = (ModeratorrecodeRoleDragAwayEvent) pce.getNewValue();
                    // Compared by identity, which matches the drop code that publishes the same
                    // StringRole instance it edited.
                    if( dragAwayEvent.getRole() == role ){
                        refresh(true);
                    }
                }
            }
        }
    }
    
}
