/*
 * Shows the recode's categorical values as a NetBeans explorer tree inside a scroll pane. The
 * constructor builds the Swing components, then sets as root context a
 * UsedValuesCategoricalMRContainerNode whose children come from a
 * CategoricalModeratorrecodeChildFactory over the same recode and machine. The BeanTreeView
 * reaches that root through the ExplorerManager returned by getExplorerManager. Reloading does
 * nothing, event handling returns false and the bar title is empty.
 */
package welnovio.guiandnodes.moderators.editors;

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import welnovio.guiandnodes.moderators.UsedValuesCategoricalMRContainerNode;
import welnovio.guiandnodes.moderators.childfactory.CategoricalModeratorrecodeChildFactory;

import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.persistence.Moderatorrecode;
import metaanalysis.dataeditor.models.AbstractEditorPanel;
import metaanalysis.dataeditor.models.InconsistentEditorPanel;
import metaanalysis.events.models.IApplicationEvent;
import metaanalysis.moderatorrecode.apis.ModeratorRecodeMachine;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

public class UsedCategoricalValuesMREditorPanel extends AbstractEditorPanel implements ExplorerManager.Provider {

    private final Moderatorrecode moderatorrecode;
    private ExplorerManager explorerManager = new ExplorerManager();
    private final ModeratorRecodeMachine moderatorRecodeMachine;

    public UsedCategoricalValuesMREditorPanel(Moderatorrecode moderatorrecode, ModeratorRecodeMachine moderatorRecodeMachine, IApplicationManager applicationEventWorker, GuiChecker guiChecker) {
        super(applicationEventWorker, guiChecker);

        initComponents();
        this.moderatorrecode = moderatorrecode;
        this.moderatorRecodeMachine = moderatorRecodeMachine;
        // Passing true to Children.create makes the factory compute child nodes asynchronously, so
        // the tree can show before its children are filled in.
        Node n = new UsedValuesCategoricalMRContainerNode(moderatorrecode, moderatorRecodeMachine, applicationEventWorker, Children.create(new CategoricalModeratorrecodeChildFactory(moderatorrecode, moderatorRecodeMachine, this.applicationEventWorker), true));
        explorerManager.setRootContext(n);
    }

  

    @Override
    public ExplorerManager getExplorerManager() {
        return explorerManager;
    }

    @Override
    public void reloadAll() {
    }

    /**
     * Returns false for every event.
     */
    @Override
    public boolean readApplicationEvent(IApplicationEvent event) throws InconsistentEditorPanel {
        return false;
    }

    @Override
    public String getBarTitle() {
        return "";
    }

    /**
     * The scroll pane holding the tree is placed at BorderLayout.CENTER, so it takes all the space
     * of this panel.
     */
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        albero = new org.openide.explorer.view.BeanTreeView();

        setAutoscrolls(true);
        setPreferredSize(new java.awt.Dimension(320, 300));
        setRequestFocusEnabled(false);
        setLayout(new java.awt.BorderLayout());

        jScrollPane1.setPreferredSize(new java.awt.Dimension(320, 300));
        jScrollPane1.setVerifyInputWhenFocusTarget(false);

        albero.setPreferredSize(new java.awt.Dimension(250, 500));
        jScrollPane1.setViewportView(albero);

        add(jScrollPane1, java.awt.BorderLayout.CENTER);
    }
    private org.openide.explorer.view.BeanTreeView albero;
    private javax.swing.JScrollPane jScrollPane1;
}
