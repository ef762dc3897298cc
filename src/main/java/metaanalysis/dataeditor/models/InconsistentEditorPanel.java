package metaanalysis.dataeditor.models;

/**
 * Thrown by an editor panel whose object is gone, so that the editor is closed.
 */
public class InconsistentEditorPanel extends Exception {
}
