/*
 * Matches a value by comparing it, as a double, with a lower limit. An Integer is widened and a
 * String is parsed with Double.valueOf, so all three match methods end in the Double one, which
 * subclasses may override.
 */
package metaanalysis.moderatorrecode.apis;

/**
 * A rule of a numerical recode: it matches the numbers at or above its lower limit.
 */
public abstract class AbstractNumericalRole implements IRecodeRole {

    private String codedValue;
    private Double lowerLimit;

    protected AbstractNumericalRole(String codedValue) {
        this.codedValue = codedValue;
    }

    @Override
    public String getCodedValue() {
        return codedValue;
    }

    @Override
    public void setCodedValue(String codedValue) {
        this.codedValue = codedValue;
    }

    public Double getLowerLimit() {
        return lowerLimit;
    }

    public void setLowerLimit(Double lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public boolean match(Integer value) {
        return match(value.doubleValue());
    }

    public boolean match(Double value) {
        // A limit must be set first: an unset limit is null, and unboxing it here throws
        // NullPointerException.
        return value >= lowerLimit;
    }

    @Override
    public boolean match(String value) {
        try {
            // The null test comes first because Double.valueOf throws NullPointerException on
            // null, and only NumberFormatException is caught.
            return value != null && match(Double.valueOf(value));
        } catch (NumberFormatException ex) {
            return false;
        }
    }
}
