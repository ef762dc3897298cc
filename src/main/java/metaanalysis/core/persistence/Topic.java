package metaanalysis.core.persistence;

/**
 * A topic of the meta-analysis: the question that its studies and moderators belong to.
 */
public class Topic {

    private final int id;
    private final String name;

    public Topic(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
