package metaanalysis.core.functionsapi;

/**
 * Thrown when a branch of a study that a value refers to is not in the data.
 */
public class DatabaseTreeNullException extends Exception {

    public DatabaseTreeNullException(String message) {
        super(message);
    }
}
