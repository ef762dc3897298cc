/*
 * Builds one child node for each StringRole rule of a recode machine, in the order getRoles
 * returns them. Each child is a CategoricalModeratorrecodeSourceValuesContainerNode whose own
 * children come from a factory listing that rule's matched values. The factory listens to the
 * application manager through a weak listener. When a rule is added to or deleted from the same
 * recode, it rebuilds its keys so the children follow the current rule list.
 */
package welnovio.guiandnodes.moderators.childfactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import welnovio.guiandnodes.moderators.CategoricalModeratorrecodeSourceValuesContainerNode;
import welnovio.guiandnodes.moderators.events.ModeratorrecodeRoleAddedEvent;
import welnovio.guiandnodes.moderators.events.ModeratorrecodeRoleDeletedEvent;
import welnovio.guiandnodes.moderators.events.ModeratorrecodeRolesChangedEvent;

import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.persistence.Moderatorrecode;
import metaanalysis.moderatorrecode.apis.IRecodeRole;
import metaanalysis.moderatorrecode.apis.ModeratorRecodeMachine;
import metaanalysis.moderatorrecode.apis.StringRole;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.WeakListeners;

public class CategoricalModeratorrecodeChildFactory extends ChildFactory<StringRole>  implements PropertyChangeListener  {
        
        /**
         * Passed on to every child node and child factory, and used for event subscription.
         */
        private IApplicationManager applicationEventWorker;
        private Moderatorrecode moderatorrecode;
        private ModeratorRecodeMachine moderatorRecodeMachine;

        /**
         * The listener is registered here, so every factory instance receives application events
         * from construction on.
         */
        public CategoricalModeratorrecodeChildFactory(Moderatorrecode moderatorrecode,  ModeratorRecodeMachine moderatorRecodeMachine, IApplicationManager applicationEventWorker) {
            super();
            this.applicationEventWorker= applicationEventWorker;
            this.moderatorrecode=moderatorrecode;
            this.moderatorRecodeMachine = moderatorRecodeMachine;
            this.applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, this.applicationEventWorker));
        }


        @Override
        protected boolean createKeys(List<StringRole> list) {
            // Rules that are not StringRole are skipped and get no child node.
            for( IRecodeRole role : moderatorRecodeMachine.getRoles()  ){
                if( role instanceof StringRole ){
                    list.add( (StringRole)role );
                }
            }
            // Returning true marks the key list as complete in one pass.
            return true;
        }




        @Override
        protected Node createNodeForKey(StringRole key) {
            // The boolean true passed to Children.create makes the child factory compute its keys
            // asynchronously, away from the calling thread.
            return new CategoricalModeratorrecodeSourceValuesContainerNode(moderatorrecode,moderatorRecodeMachine, key, applicationEventWorker, 
                    Children.create(
                        new CategoricalModeratorrecodeSourceValuesContainerNodeChildFactory(moderatorrecode, key , applicationEventWorker)
                    , true) );
        }

    @Override
    public void propertyChange(PropertyChangeEvent pce) {
         if (pce.getPropertyName().equals("applicationEvent")) {
            // Only role-added and role-deleted events change which rules exist. Updates inside a
            // rule are left to the per-rule child factory.
            if ( pce.getNewValue() instanceof ModeratorrecodeRoleAddedEvent ||  pce.getNewValue() instanceof ModeratorrecodeRoleDeletedEvent ) {
                // Both handled event types must be ModeratorrecodeRolesChangedEvent instances or
                // this cast throws. Events for other recodes are ignored.
                if( ((ModeratorrecodeRolesChangedEvent)pce.getNewValue()).getModeratorrecode().getId() == moderatorrecode.getId() ){ 
                    // Recomputes the StringRole keys from the machine and replaces the child nodes
                    // to match.
                    refresh(true);
                }
            }
        }
    }
    
}
