/*
 * Gives folder nodes an empty lookup, so selecting one exposes no object, and keeps the inherited
 * null editor.
 */
package metaanalysis.dataeditor.models;

import metaanalysis.core.functionsapi.IApplicationManager;

import org.openide.nodes.Children;
import org.openide.util.Lookup;

/**
 * A folder node that only groups its children.
 */
public abstract class AbstractContainerNode extends AbstractApplicationNode {

    public AbstractContainerNode(IApplicationManager applicationEventWorker, Children children) {
        super(applicationEventWorker, children, Lookup.EMPTY);
    }
}
