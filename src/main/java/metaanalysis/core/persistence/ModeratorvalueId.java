package metaanalysis.core.persistence;

import java.util.Objects;

/**
 * Identifies one value of a moderator: its moderator, its study and, for a value recorded on a
 * branch, that branch's id (0 for a value of the study itself).
 */
public class ModeratorvalueId {

    private final int moderatorId;
    private final int studyId;
    private final long longidgenId;

    public ModeratorvalueId(int moderatorId, int studyId, long longidgenId) {
        this.moderatorId = moderatorId;
        this.studyId = studyId;
        this.longidgenId = longidgenId;
    }

    public int getModeratorId() {
        return moderatorId;
    }

    public int getStudyId() {
        return studyId;
    }

    public long getLongidgenId() {
        return longidgenId;
    }

    public ModeratorvalueId duplicate() {
        return new ModeratorvalueId(moderatorId, studyId, longidgenId);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ModeratorvalueId && ((ModeratorvalueId) other).moderatorId == moderatorId
                && ((ModeratorvalueId) other).studyId == studyId && ((ModeratorvalueId) other).longidgenId == longidgenId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(moderatorId, studyId, longidgenId);
    }

    @Override
    public String toString() {
        return moderatorId + "/" + studyId + "/" + longidgenId;
    }
}
