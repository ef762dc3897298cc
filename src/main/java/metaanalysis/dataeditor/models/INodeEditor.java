package metaanalysis.dataeditor.models;

/**
 * A node that opens an editor panel when it is selected.
 */
public interface INodeEditor {

    AbstractEditorPanel getNodeEditor();
}
