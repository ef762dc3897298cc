package metaanalysis.core.persistence;

import java.util.Objects;

/**
 * The value of a moderator in one study, with a note. Only the field of the moderator's type is
 * used; when it is null the value is missing (NULL).
 */
public class Moderatorvalue {

    private ModeratorvalueId id;
    private Integer moderatortype;
    private String categoricalvalue;
    private Integer integervalue;
    private Double continuousvalue;
    private String note;

    public Moderatorvalue() {
    }

    public Moderatorvalue(ModeratorvalueId id, int moderatortype) {
        this.id = id;
        this.moderatortype = moderatortype;
    }

    public ModeratorvalueId getId() {
        return id;
    }

    public Integer getModeratortype() {
        return moderatortype;
    }

    public String getCategoricalvalue() {
        return categoricalvalue;
    }

    public void setCategoricalvalue(String categoricalvalue) {
        this.categoricalvalue = categoricalvalue;
    }

    public Integer getIntegervalue() {
        return integervalue;
    }

    public void setIntegervalue(Integer integervalue) {
        this.integervalue = integervalue;
    }

    public Double getContinuousvalue() {
        return continuousvalue;
    }

    public void setContinuousvalue(Double continuousvalue) {
        this.continuousvalue = continuousvalue;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * The field of this value's type.
     */
    private Object getValue() {
        if (moderatortype == Moderator.categoricalType) {
            return categoricalvalue;
        } else if (moderatortype == Moderator.integerType) {
            return integervalue;
        } else if (moderatortype == Moderator.continuousType) {
            return continuousvalue;
        }
        return null;
    }

    public boolean isNull() {
        return getValue() == null;
    }

    /**
     * Same type and equal value; two missing values are the same.
     */
    public boolean hasSameValue(Moderatorvalue other) {
        return moderatortype.equals(other.moderatortype) && Objects.equals(getValue(), other.getValue());
    }

    /**
     * True when the value belongs to the study itself rather than to one of its branches.
     */
    public boolean isStudyLinked() {
        return id.getLongidgenId() == 0;
    }

    public void copyFrom(Moderatorvalue other) {
        id = other.id;
        moderatortype = other.moderatortype;
        categoricalvalue = other.categoricalvalue;
        integervalue = other.integervalue;
        continuousvalue = other.continuousvalue;
        note = other.note;
    }
}
