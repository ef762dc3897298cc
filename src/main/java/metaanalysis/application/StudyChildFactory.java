/*
 * Keys a study's node children by the topic's moderators and, for each, scans that moderator's
 * values for the one with this study's id that is study-linked, giving a leaf ModeratorValueNode.
 * It listens to the application manager through a weak listener, so the manager does not keep the
 * factory alive. Only moderator creation and deletion trigger a refresh; other application events
 * leave the children as they are.
 */
package metaanalysis.application;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import welnovio.guiandnodes.moderators.ModeratorValueNode;

import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.functionsapi.events.ModeratorCreatedEvent;
import metaanalysis.core.functionsapi.events.ModeratorDeletedEvent;
import metaanalysis.core.persistence.Moderator;
import metaanalysis.core.persistence.Moderatorvalue;
import metaanalysis.core.persistence.Study;
import metaanalysis.core.persistence.Topic;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.WeakListeners;

/**
 * One node per moderator value of a study, refreshed when a moderator is created or deleted.
 */
public class StudyChildFactory extends ChildFactory<Moderator> implements PropertyChangeListener {

    private final IApplicationManager applicationEventWorker;
    private final Topic topic;
    private final Study study;

    public StudyChildFactory(Study study, Topic topic, IApplicationManager applicationEventWorker) {
        this.study = study;
        this.topic = topic;
        this.applicationEventWorker = applicationEventWorker;
        this.applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, this.applicationEventWorker));
    }

    @Override
    protected boolean createKeys(List<Moderator> list) {
        list.addAll(applicationEventWorker.getIDataFunction().getAllModeratorsOfTopic(topic));
        // Returning true tells ChildFactory the key list is complete in this one pass.
        return true;
    }

    @Override
    protected Node createNodeForKey(Moderator key) {
        for (Moderatorvalue moderatorvalue : applicationEventWorker.getIDataFunction().getAllModeratorValuesOfModerator(key)) {
            if (moderatorvalue.getId().getStudyId() == study.getId() && moderatorvalue.isStudyLinked()) {
                return new ModeratorValueNode(moderatorvalue, key, applicationEventWorker, Children.LEAF);
            }
        }
        // A moderator with no matching value for this study yields no node, since ChildFactory
        // makes none for a null result.
        return null;
    }

    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        if (pce.getNewValue() instanceof ModeratorCreatedEvent || pce.getNewValue() instanceof ModeratorDeletedEvent) {
            // false asks for the refresh without waiting for the new keys to be computed.
            refresh(false);
        }
    }
}
