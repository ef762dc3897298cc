package metaanalysis.moderatorrecode.apis;

/**
 * The first numerical rule, from minus infinity: it matches every number.
 */
public class DefaultLowerNumericalRole extends NumericalRole {

    public DefaultLowerNumericalRole(String codedValue) {
        super(codedValue);
    }

    @Override
    public boolean match(Double value) {
        return true;
    }
}
