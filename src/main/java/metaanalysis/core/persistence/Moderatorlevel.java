package metaanalysis.core.persistence;

/**
 * The level at which a moderator is recorded in one study: the study itself or one kind of its
 * branches.
 */
public class Moderatorlevel {

    public static final int studyLevel = 0;
    public static final int outcomebranchLevel = 1;
    public static final int timepointbranchLevel = 2;
    public static final int comparisonbranchLevel = 3;
    public static final int subgroupbranchLevel = 4;

    private final ModeratorlevelId id;
    private final int moderatorlevel;

    public Moderatorlevel(ModeratorlevelId id, int moderatorlevel) {
        this.id = id;
        this.moderatorlevel = moderatorlevel;
    }

    public ModeratorlevelId getId() {
        return id;
    }

    public int getModeratorlevel() {
        return moderatorlevel;
    }
}
