package metaanalysis.core.persistence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A moderator of a topic: a characteristic of the studies, categorical, integer or continuous,
 * whose value is recorded for every study. A categorical moderator keeps its default values, one a
 * line.
 */
public class Moderator {

    public static final int categoricalType = 0;
    public static final int integerType = 1;
    public static final int continuousType = 2;
    public static final int standardSystemLevel = 0;

    private int id;
    private String name;
    private Integer moderatortype;
    private Integer systemlevel;
    private String defvalues;
    private Topic topic;

    public Moderator() {
    }

    public Moderator(int id, String name, int moderatortype, int systemlevel, Topic topic) {
        this.id = id;
        this.name = name;
        this.moderatortype = moderatortype;
        this.systemlevel = systemlevel;
        this.topic = topic;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getModeratortype() {
        return moderatortype;
    }

    public Integer getSystemlevel() {
        return systemlevel;
    }

    public String getDefvalues() {
        return defvalues;
    }

    public void setDefvalues(String defvalues) {
        this.defvalues = defvalues;
    }

    public Topic getTopic() {
        return topic;
    }

    public void copyFrom(Moderator other) {
        id = other.id;
        name = other.name;
        moderatortype = other.moderatortype;
        systemlevel = other.systemlevel;
        defvalues = other.defvalues;
        topic = other.topic;
    }

    /**
     * The default values, one a line, as an array; none for null or "".
     */
    public static String[] getDefaultValuesIntoArray(String defvalues) {
        if (defvalues == null || defvalues.equals("")) {
            return new String[0];
        }
        return defvalues.split("\n");
    }

    /**
     * One value a line, trimmed, with blank lines and repeats dropped, sorted when order is true.
     */
    public static String fixDefaultValues(String text, boolean order) {
        List<String> values = new ArrayList<>();
        for (String line : text.split("\n")) {
            String value = line.trim();
            if (!value.isEmpty() && !values.contains(value)) {
                values.add(value);
            }
        }
        if (order) {
            Collections.sort(values);
        }
        return String.join("\n", values);
    }
}
