package metaanalysis.core.persistence;

/**
 * A study of a topic. A study-level moderator value is recorded for every study.
 */
public class Study {

    private final int id;
    private final String name;
    private final Topic topic;

    public Study(int id, String name, Topic topic) {
        this.id = id;
        this.name = name;
        this.topic = topic;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Topic getTopic() {
        return topic;
    }
}
