package metaanalysis.core.flavors;

import java.awt.datatransfer.DataFlavor;

/**
 * The data flavor of a moderator value dragged within a categorical recode; its data is the value
 * as a String. Its own MIME type keeps plain text from being taken for a value.
 */
public class ModeratorrecodeSourceValueNodeFlavor {

    public static final DataFlavor ModeratorrecodeSourceValueNode_FLAVOR = new DataFlavor(
            "application/x-moderatorrecode-source-value; class=java.lang.String", "Moderator recode source value");
}
