package metaanalysis.dataeditor.models;

import metaanalysis.core.functionsapi.IApplicationManager;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.Lookup;

/**
 * A node of the program's trees, with the application manager it works through.
 */
public abstract class AbstractApplicationNode extends AbstractNode implements INodeEditor {

    protected final IApplicationManager applicationEventWorker;

    public AbstractApplicationNode(IApplicationManager applicationEventWorker, Children children, Lookup lookup) {
        super(children, lookup);
        this.applicationEventWorker = applicationEventWorker;
    }

    /**
     * The editor of this node, or null for a node without one.
     */
    @Override
    public AbstractEditorPanel getNodeEditor() {
        return null;
    }
}
