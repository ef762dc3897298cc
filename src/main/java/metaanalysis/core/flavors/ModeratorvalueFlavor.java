package metaanalysis.core.flavors;

import java.awt.datatransfer.DataFlavor;

import metaanalysis.core.persistence.Moderatorvalue;

/**
 * The data flavor of a copied moderator value.
 */
public class ModeratorvalueFlavor {

    public static final DataFlavor MODERATORVALUE_FLAVOR = new DataFlavor(Moderatorvalue.class, "Moderator value");
}
