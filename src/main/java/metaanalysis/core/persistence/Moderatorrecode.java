/*
 * Holds one recode of a moderator: its id, its name, the id of the moderator it belongs to and its
 * rules as bytes. It links to the moderator by id rather than by reference.
 */
package metaanalysis.core.persistence;

/**
 * A recode of a moderator: a named set of rules, kept serialized, that turns the moderator's
 * values into coded values.
 */
public class Moderatorrecode {

    private long id;
    private String name;
    private int moderatorId;
    private byte[] moderatorrecodingmachine;

    public Moderatorrecode() {
    }

    public Moderatorrecode(long id, String name, int moderatorId, byte[] moderatorrecodingmachine) {
        this.id = id;
        this.name = name;
        this.moderatorId = moderatorId;
        this.moderatorrecodingmachine = moderatorrecodingmachine;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getModeratorId() {
        return moderatorId;
    }

    public byte[] getModeratorrecodingmachine() {
        return moderatorrecodingmachine;
    }

    public void setModeratorrecodingmachine(byte[] moderatorrecodingmachine) {
        this.moderatorrecodingmachine = moderatorrecodingmachine;
    }

    /**
     * Copies the array reference, not its bytes, so a copy and its source share one array;
     * setModeratorrecodingmachine gives the copy its own.
     */
    public void copyFrom(Moderatorrecode other) {
        id = other.id;
        name = other.name;
        moderatorId = other.moderatorId;
        moderatorrecodingmachine = other.moderatorrecodingmachine;
    }
}
