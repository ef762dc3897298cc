/*
 * Builds one leaf ModeratorrecodeNode for each recode that the data functions return for a given
 * moderator. The factory listens to the application manager through a weak listener and rebuilds
 * its keys on any recode-created or recode-deleted event.
 */
package welnovio.guiandnodes.moderators.childfactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import welnovio.guiandnodes.moderators.ModeratorrecodeNode;

import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.functionsapi.events.ModeratorrecodeCreatedEvent;
import metaanalysis.core.functionsapi.events.ModeratorrecodeDeletedEvent;
import metaanalysis.core.functionsapi.events.ModeratorrecodeEvents;
import metaanalysis.core.persistence.Moderator;
import metaanalysis.core.persistence.Moderatorrecode;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.WeakListeners;

public class ModeratorChildFactory extends ChildFactory.Detachable<Moderatorrecode>  implements PropertyChangeListener  {
        
        private final IApplicationManager applicationEventWorker;
        /**
         * Selects which recodes are listed, and is passed to every child node.
         */
        private final Moderator moderator;

        public ModeratorChildFactory(IApplicationManager applicationEventWorker, Moderator moderator) {
            this.moderator = moderator;
            this.applicationEventWorker=applicationEventWorker;
            // The weak wrapper lets this factory be collected while the manager stays alive.
            this.applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, this.applicationEventWorker));
        }

        @Override
        protected boolean createKeys(List<Moderatorrecode> list) {
            // The keys are the data layer's current list of recodes for the moderator, taken fresh
            // on each refresh.
            list.addAll( applicationEventWorker.getIDataFunction().getAllModeratorrecodeOfModerator(moderator));
            return true;
        }


        @Override
        protected Node createNodeForKey(Moderatorrecode key) {
            // Recode nodes are leaves here, so nothing is shown under them in this tree.
            return new ModeratorrecodeNode(key, moderator, applicationEventWorker, Children.LEAF);
        }

    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        if (pce.getPropertyName().equals("applicationEvent")) {
            if (pce.getNewValue() instanceof ModeratorrecodeEvents ) {
                // The event's recode is not checked, so a recode created or deleted for any
                // moderator refreshes every instance of this factory.
                if( pce.getNewValue() instanceof ModeratorrecodeDeletedEvent || pce.getNewValue() instanceof ModeratorrecodeCreatedEvent ) {
                    refresh(true);
                }
            }
        }
    }
    
}
