package metaanalysis.core.flavors;

import java.awt.datatransfer.DataFlavor;

import metaanalysis.core.persistence.Moderator;

/**
 * The data flavor of a copied moderator.
 */
public class ModeratorFlavor {

    public static final DataFlavor MODERATOR_FLAVOR = new DataFlavor(Moderator.class, "Moderator");
}
