package metaanalysis.moderatorrecode.apis;

/**
 * A numerical rule with a lower limit of its own.
 */
public class NumericalRole extends AbstractNumericalRole {

    public NumericalRole(String codedValue) {
        super(codedValue);
    }
}
