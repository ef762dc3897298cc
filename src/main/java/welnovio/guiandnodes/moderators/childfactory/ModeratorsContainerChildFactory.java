/*
 * Builds one ModeratorNode for each moderator that the data functions return for a topic. Each
 * node gets an asynchronously filled ModeratorChildFactory listing that moderator's recodes. The
 * factory listens to the application manager through a weak listener and rebuilds its keys on any
 * moderator-created or moderator-deleted event.
 */
package welnovio.guiandnodes.moderators.childfactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import welnovio.guiandnodes.moderators.ModeratorNode;

import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.functionsapi.events.ModeratorCreatedEvent;
import metaanalysis.core.functionsapi.events.ModeratorDeletedEvent;
import metaanalysis.core.functionsapi.events.ModeratorEvents;
import metaanalysis.core.persistence.Moderator;
import metaanalysis.core.persistence.Topic;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.WeakListeners;

public class ModeratorsContainerChildFactory extends ChildFactory.Detachable<Moderator>  implements PropertyChangeListener  {
        
        private final IApplicationManager applicationEventWorker;
        /**
         * Selects the moderators that are listed; fixed for the life of the factory.
         */
        private final Topic topic;

        public ModeratorsContainerChildFactory(IApplicationManager applicationEventWorker, Topic topic) {
            this.topic = topic;
            this.applicationEventWorker=applicationEventWorker;
            this.applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, this.applicationEventWorker));
        }

        @Override
        protected boolean createKeys(List<Moderator> list) {
            // The keys are re-read from the data layer on every refresh, so the children match the
            // stored moderators of the topic.
            list.addAll( applicationEventWorker.getIDataFunction().getAllModeratorsOfTopic(this.topic) );
            return true;
        }


        @Override
        protected Node createNodeForKey(Moderator key) {
            // The boolean true makes the recode children load asynchronously when the moderator
            // node is expanded.
            return new ModeratorNode(key, applicationEventWorker, Children.create(new ModeratorChildFactory(this.applicationEventWorker, key), true));
        }

    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        if (pce.getPropertyName().equals("applicationEvent")) {
            if (pce.getNewValue() instanceof ModeratorEvents ) {
                // The topic is not checked, so a moderator created or deleted under any topic
                // refreshes every instance of this factory.
                if( pce.getNewValue() instanceof ModeratorDeletedEvent || pce.getNewValue() instanceof ModeratorCreatedEvent ) {
                    refresh(true);
                }
            }
        }
    }
    
}
