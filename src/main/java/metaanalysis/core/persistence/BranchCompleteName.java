package metaanalysis.core.persistence;

/**
 * The full name of a branch of a study (outcome, time point, comparison or subgroup), as the
 * branch look-ups return it.
 */
public class BranchCompleteName {

    private final String compositeName;

    public BranchCompleteName(String compositeName) {
        this.compositeName = compositeName;
    }

    public String getCompositeName() {
        return compositeName;
    }
}
