package metaanalysis.moderatorrecode.apis;

import java.io.Serializable;

/**
 * A rule of a recode: the coded value that it gives to the values it matches.
 */
public interface IRecodeRole extends Serializable {

    String getCodedValue();

    void setCodedValue(String codedValue);

    boolean match(String value);
}
