/*
 * Creates the moderator through the data functions, then gives each study already in the topic a
 * level row and a stored value whose id is the moderator, the study and 0, typed by moderatortype.
 * ModeratorCreatedEvent is fired only after all rows are stored, so listeners such as the study
 * node factories find the values when they refresh.
 */
package metaanalysis.actions.models;

import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.functionsapi.IDataFunction;
import metaanalysis.core.functionsapi.events.ModeratorCreatedEvent;
import metaanalysis.core.persistence.Moderator;
import metaanalysis.core.persistence.Moderatorlevel;
import metaanalysis.core.persistence.ModeratorlevelId;
import metaanalysis.core.persistence.Moderatorvalue;
import metaanalysis.core.persistence.ModeratorvalueId;
import metaanalysis.core.persistence.Study;
import metaanalysis.core.persistence.Topic;

/**
 * Creates a moderator in a topic, recorded at the level of the study, with a missing value for
 * every study of the topic.
 */
public class DefineModeratorAA extends AbstractApplicationAction {

    private final String name;
    private final Topic topic;
    private final int moderatortype;
    private final int systemlevel;

    public DefineModeratorAA(String name, Topic topic, IApplicationManager applicationEventWorker, int moderatortype, int systemlevel) {
        super(applicationEventWorker);
        this.name = name;
        this.topic = topic;
        this.moderatortype = moderatortype;
        this.systemlevel = systemlevel;
    }

    @Override
    public void execute() {
        IDataFunction data = applicationEventWorker.getIDataFunction();
        // systemlevel goes to the moderator itself, while every per-study level row below is fixed
        // at Moderatorlevel.studyLevel.
        Moderator moderator = data.createModerator(name, topic, moderatortype, systemlevel);
        for (Study study : data.getAllStudiesOfTopic(topic)) {
            // The level and value ids are built from moderator.getId(), so this needs the
            // moderator that createModerator has just returned.
            data.storeModeratorlevel(new Moderatorlevel(new ModeratorlevelId(moderator.getId(), study.getId()), Moderatorlevel.studyLevel));
            data.storeModeratorvalue(new Moderatorvalue(new ModeratorvalueId(moderator.getId(), study.getId(), 0), moderatortype));
        }
        applicationEventWorker.setApplicationEvent(new ModeratorCreatedEvent(moderator));
    }
}
