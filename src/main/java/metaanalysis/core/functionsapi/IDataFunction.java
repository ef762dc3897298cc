/*
 * Declares the data operations the rest of the program calls: creating, reading, storing and
 * removing topics, studies, moderators and their values, levels and recodes, and naming the
 * branches a value can point at. Each create method takes only the fields a new object needs and
 * returns it with its id. A changed object is written back through the matching store method. The
 * four branch look-ups declare DatabaseTreeNullException for an id that names no branch.
 */
package metaanalysis.core.functionsapi;

import java.util.List;

import metaanalysis.core.persistence.BranchCompleteName;
import metaanalysis.core.persistence.Moderator;
import metaanalysis.core.persistence.Moderatorlevel;
import metaanalysis.core.persistence.ModeratorlevelId;
import metaanalysis.core.persistence.Moderatorrecode;
import metaanalysis.core.persistence.Moderatorvalue;
import metaanalysis.core.persistence.Study;
import metaanalysis.core.persistence.Topic;

/**
 * The program's data. It hands out detached copies and stores copies, so a change to an object
 * reaches the data only when it is stored.
 */
public interface IDataFunction {

    Topic createTopic(String name);

    Study createStudy(String name, Topic topic);

    List<Study> getAllStudiesOfTopic(Topic topic);

    Study getStudy(int id);

    Moderator createModerator(String name, Topic topic, int moderatortype, int systemlevel);

    Moderator getModerator(int id);

    List<Moderator> getAllModeratorsOfTopic(Topic topic);

    void storeModerator(Moderator moderator);

    /**
     * Removes the moderator with its values, levels and recodes.
     */
    void removeModerator(Moderator moderator);

    List<Moderatorvalue> getAllModeratorValuesOfModerator(Moderator moderator);

    List<Moderatorvalue> getAllModeratorValuesOfModerator(int moderatorId);

    void storeModeratorvalue(Moderatorvalue moderatorvalue);

    Moderatorlevel getModeratorlevel(ModeratorlevelId id);

    void storeModeratorlevel(Moderatorlevel moderatorlevel);

    Moderatorrecode createModeratorrecode(String name, int moderatorId, byte[] moderatorrecodingmachine);

    Moderatorrecode getModeratorrecode(long id);

    List<Moderatorrecode> getAllModeratorrecodeOfModerator(Moderator moderator);

    void storeModeratorrecode(Moderatorrecode moderatorrecode);

    void removeModeratorrecode(Moderatorrecode moderatorrecode);

    /**
     * The id passed to each branch look-up is the longidgenId of a ModeratorvalueId. A value of
     * the study itself carries 0 there rather than a branch id.
     */
    BranchCompleteName getOutcomebranchCompleteName(long longidgenId) throws DatabaseTreeNullException;

    BranchCompleteName getTimepointbranchCompleteName(long longidgenId) throws DatabaseTreeNullException;

    BranchCompleteName getComparisonbranchCompleteName(long longidgenId) throws DatabaseTreeNullException;

    BranchCompleteName getSubgroupbranchCompleteName(long longidgenId) throws DatabaseTreeNullException;
}
