/*
 * Key for a moderator's level in one study. It compares on both ids, so two separately built keys
 * with the same numbers find the same entry in a hash map.
 */
package metaanalysis.core.persistence;

import java.util.Objects;

/**
 * Identifies the level at which a moderator is recorded in one study.
 */
public class ModeratorlevelId {

    private final int moderatorId;
    private final int studyId;

    public ModeratorlevelId(int moderatorId, int studyId) {
        this.moderatorId = moderatorId;
        this.studyId = studyId;
    }

    public int getModeratorId() {
        return moderatorId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ModeratorlevelId && ((ModeratorlevelId) other).moderatorId == moderatorId
                && ((ModeratorlevelId) other).studyId == studyId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(moderatorId, studyId);
    }
}
