/*
 * Matches a value only when it equals one of the strings in its array. The array starts empty, so
 * a new rule matches nothing until setMatchedValue fills it.
 */
package metaanalysis.moderatorrecode.apis;

import java.util.Arrays;

/**
 * A rule of a categorical recode: it matches the values listed in its array.
 */
public class StringRole implements IRecodeRole {

    private String codedValue;
    private String[] matchedValue = new String[0];

    public StringRole(String codedValue) {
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

    public String[] getMatchedValue() {
        return matchedValue;
    }

    public void setMatchedValue(String[] matchedValue) {
        this.matchedValue = matchedValue;
    }

    @Override
    public boolean match(String value) {
        // Arrays.asList wraps the array without copying it. contains compares with equals and
        // accepts null, so null matches only an array that holds a null.
        return Arrays.asList(matchedValue).contains(value);
    }
}
