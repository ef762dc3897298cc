/*
 * Implements IDataFunction with in-memory maps, one for each kind of object, keyed by id. Every
 * create method draws its id from the single counter lastId, so objects of different kinds still
 * get distinct ids. Moderators, values and recodes pass through the copy helpers both ways, so the
 * maps hold objects no caller holds. Removing a moderator also clears its values, levels and
 * recodes from the other maps. The branch look-ups always throw, because no branch is kept.
 */
package metaanalysis.core.functionsapi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import metaanalysis.core.persistence.BranchCompleteName;
import metaanalysis.core.persistence.Moderator;
import metaanalysis.core.persistence.Moderatorlevel;
import metaanalysis.core.persistence.ModeratorlevelId;
import metaanalysis.core.persistence.Moderatorrecode;
import metaanalysis.core.persistence.Moderatorvalue;
import metaanalysis.core.persistence.ModeratorvalueId;
import metaanalysis.core.persistence.Study;
import metaanalysis.core.persistence.Topic;

/**
 * The program's data, kept in memory in the order it was created. Topics, studies and levels do
 * not change, so they are shared; moderators, values and recodes are copied in and out. It holds
 * studies and no branches. The methods are synchronized because child factories read from a
 * background thread.
 */
public class MemoryDataFunction implements IDataFunction {

    /**
     * Studies are stored and handed out as they are, since all fields of Study are final.
     */
    private final Map<Integer, Study> studies = new LinkedHashMap<>();
    /**
     * Storing a moderator again under its id replaces the copy but keeps its place in the
     * iteration order, because a LinkedHashMap does not reorder an entry on re-insertion.
     */
    private final Map<Integer, Moderator> moderators = new LinkedHashMap<>();
    private final Map<ModeratorvalueId, Moderatorvalue> moderatorvalues = new LinkedHashMap<>();
    /**
     * A plain HashMap, since levels are only looked up by key and never listed; ModeratorlevelId
     * supplies the equals and hashCode this relies on.
     */
    private final Map<ModeratorlevelId, Moderatorlevel> moderatorlevels = new HashMap<>();
    private final Map<Long, Moderatorrecode> moderatorrecodes = new LinkedHashMap<>();
    /**
     * Each create method takes ++lastId, so the first object created gets 1, the next 2, and so
     * on, whatever its kind. Recodes widen the value to a long.
     */
    private int lastId = 0;

    private static Moderator copy(Moderator moderator) {
        Moderator copy = new Moderator();
        copy.copyFrom(moderator);
        return copy;
    }

    private static Moderatorvalue copy(Moderatorvalue moderatorvalue) {
        Moderatorvalue copy = new Moderatorvalue();
        copy.copyFrom(moderatorvalue);
        return copy;
    }

    private static Moderatorrecode copy(Moderatorrecode moderatorrecode) {
        Moderatorrecode copy = new Moderatorrecode();
        copy.copyFrom(moderatorrecode);
        return copy;
    }

    @Override
    public synchronized Topic createTopic(String name) {
        // The topic is put in no map; studies and moderators refer to it, and the list methods
        // match it by id.
        return new Topic(++lastId, name);
    }

    @Override
    public synchronized Study createStudy(String name, Topic topic) {
        Study study = new Study(++lastId, name, topic);
        studies.put(study.getId(), study);
        return study;
    }

    @Override
    public synchronized List<Study> getAllStudiesOfTopic(Topic topic) {
        List<Study> list = new ArrayList<>();
        for (Study study : studies.values()) {
            // Matches by topic id, not by identity, so any Topic object with the same id selects
            // the same studies.
            if (study.getTopic().getId() == topic.getId()) {
                list.add(study);
            }
        }
        return list;
    }

    @Override
    public synchronized Study getStudy(int id) {
        return studies.get(id);
    }

    @Override
    public synchronized Moderator createModerator(String name, Topic topic, int moderatortype, int systemlevel) {
        // The new moderator itself goes into the map and the caller gets a copy, so editing the
        // returned object changes nothing until storeModerator is called.
        Moderator moderator = new Moderator(++lastId, name, moderatortype, systemlevel, topic);
        moderators.put(moderator.getId(), moderator);
        return copy(moderator);
    }

    @Override
    public synchronized Moderator getModerator(int id) {
        Moderator moderator = moderators.get(id);
        // An unknown id gives null rather than an exception.
        return moderator == null ? null : copy(moderator);
    }

    @Override
    public synchronized List<Moderator> getAllModeratorsOfTopic(Topic topic) {
        List<Moderator> list = new ArrayList<>();
        for (Moderator moderator : moderators.values()) {
            if (moderator.getTopic().getId() == topic.getId()) {
                list.add(copy(moderator));
            }
        }
        return list;
    }

    @Override
    public synchronized void storeModerator(Moderator moderator) {
        // Copies before storing, so later edits to the caller's object do not reach the map; a
        // moderator whose id is not yet present is added.
        moderators.put(moderator.getId(), copy(moderator));
    }

    @Override
    public synchronized void removeModerator(Moderator moderator) {
        // Values, levels and recodes are matched by moderator id and removed as well. removeIf on
        // a key set or a value collection removes the whole map entry.
        moderators.remove(moderator.getId());
        moderatorvalues.keySet().removeIf(id -> id.getModeratorId() == moderator.getId());
        moderatorlevels.keySet().removeIf(id -> id.getModeratorId() == moderator.getId());
        moderatorrecodes.values().removeIf(recode -> recode.getModeratorId() == moderator.getId());
    }

    @Override
    public List<Moderatorvalue> getAllModeratorValuesOfModerator(Moderator moderator) {
        // Not synchronized itself: it only reads the id from the caller's object and then locks
        // inside the overload it calls.
        return getAllModeratorValuesOfModerator(moderator.getId());
    }

    @Override
    public synchronized List<Moderatorvalue> getAllModeratorValuesOfModerator(int moderatorId) {
        List<Moderatorvalue> list = new ArrayList<>();
        for (Moderatorvalue moderatorvalue : moderatorvalues.values()) {
            if (moderatorvalue.getId().getModeratorId() == moderatorId) {
                list.add(copy(moderatorvalue));
            }
        }
        return list;
    }

    @Override
    public synchronized void storeModeratorvalue(Moderatorvalue moderatorvalue) {
        moderatorvalues.put(moderatorvalue.getId(), copy(moderatorvalue));
    }

    @Override
    public synchronized Moderatorlevel getModeratorlevel(ModeratorlevelId id) {
        return moderatorlevels.get(id);
    }

    @Override
    public synchronized void storeModeratorlevel(Moderatorlevel moderatorlevel) {
        // Stored without copying, since a Moderatorlevel cannot change; storing under an existing
        // id replaces the level.
        moderatorlevels.put(moderatorlevel.getId(), moderatorlevel);
    }

    @Override
    public synchronized Moderatorrecode createModeratorrecode(String name, int moderatorId, byte[] moderatorrecodingmachine) {
        // For example, after a topic (1), a study (2) and a moderator (3), this recode gets id 4.
        Moderatorrecode moderatorrecode = new Moderatorrecode(++lastId, name, moderatorId, moderatorrecodingmachine);
        moderatorrecodes.put(moderatorrecode.getId(), moderatorrecode);
        return copy(moderatorrecode);
    }

    @Override
    public synchronized Moderatorrecode getModeratorrecode(long id) {
        Moderatorrecode moderatorrecode = moderatorrecodes.get(id);
        return moderatorrecode == null ? null : copy(moderatorrecode);
    }

    @Override
    public synchronized List<Moderatorrecode> getAllModeratorrecodeOfModerator(Moderator moderator) {
        List<Moderatorrecode> list = new ArrayList<>();
        for (Moderatorrecode moderatorrecode : moderatorrecodes.values()) {
            if (moderatorrecode.getModeratorId() == moderator.getId()) {
                list.add(copy(moderatorrecode));
            }
        }
        return list;
    }

    @Override
    public synchronized void storeModeratorrecode(Moderatorrecode moderatorrecode) {
        moderatorrecodes.put(moderatorrecode.getId(), copy(moderatorrecode));
    }

    @Override
    public synchronized void removeModeratorrecode(Moderatorrecode moderatorrecode) {
        moderatorrecodes.remove(moderatorrecode.getId());
    }

    private static BranchCompleteName noBranch(String kind, long longidgenId) throws DatabaseTreeNullException {
        // Never returns; the return type lets each look-up write return noBranch(...). An outcome
        // look-up with id 7 throws with the message "No outcome branch 7".
        throw new DatabaseTreeNullException("No " + kind + " branch " + longidgenId);
    }

    @Override
    public BranchCompleteName getOutcomebranchCompleteName(long longidgenId) throws DatabaseTreeNullException {
        return noBranch("outcome", longidgenId);
    }

    @Override
    public BranchCompleteName getTimepointbranchCompleteName(long longidgenId) throws DatabaseTreeNullException {
        return noBranch("time point", longidgenId);
    }

    @Override
    public BranchCompleteName getComparisonbranchCompleteName(long longidgenId) throws DatabaseTreeNullException {
        return noBranch("comparison", longidgenId);
    }

    @Override
    public BranchCompleteName getSubgroupbranchCompleteName(long longidgenId) throws DatabaseTreeNullException {
        return noBranch("subgroup", longidgenId);
    }
}
