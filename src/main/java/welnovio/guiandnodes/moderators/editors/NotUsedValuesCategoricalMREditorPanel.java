/*
 * Shows a NetBeans explorer tree for one categorical moderator recode. The constructor looks up
 * the moderator the recode belongs to and builds a root container node. That node's children come
 * from a child factory bound to the same recode, recoding machine and application manager. The
 * root is installed in the panel's ExplorerManager, and the BeanTreeView finds that manager
 * through getExplorerManager. The panel reacts to no application events and reloads nothing, so
 * the tree is built once per panel instance.
 */
package welnovio.guiandnodes.moderators.editors;

import java.awt.BorderLayout;
import java.awt.Dimension;

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import welnovio.guiandnodes.moderators.NotUsedValuesCategoricalMRContainerNode;
import welnovio.guiandnodes.moderators.childfactory.NotRecodedCategoricalModeratorrecodeSourceValuesContainerNodeChildFactory;

import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.persistence.Moderator;
import metaanalysis.core.persistence.Moderatorrecode;
import metaanalysis.dataeditor.models.AbstractEditorPanel;
import metaanalysis.dataeditor.models.InconsistentEditorPanel;
import metaanalysis.events.models.IApplicationEvent;
import metaanalysis.moderatorrecode.apis.ModeratorRecodeMachine;

import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.BeanTreeView;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

public class NotUsedValuesCategoricalMREditorPanel extends AbstractEditorPanel implements ExplorerManager.Provider {

  private final Moderatorrecode moderatorrecode;
  private final ModeratorRecodeMachine moderatorRecodeMachine;
  /**
   * The BeanTreeView shows the root context of the ExplorerManager supplied by its nearest
   * ExplorerManager.Provider ancestor, which is this panel.
   */
  private ExplorerManager explorerManager = new ExplorerManager();
  private ModeratorReportGenerator reportGenerator;

  public NotUsedValuesCategoricalMREditorPanel(Moderatorrecode moderatorrecode, ModeratorRecodeMachine moderatorRecodeMachine,
          IApplicationManager applicationEventWorker, GuiChecker guiChecker) {
    super(applicationEventWorker, guiChecker);
    initComponents();
    this.moderatorRecodeMachine = moderatorRecodeMachine;
    this.moderatorrecode = moderatorrecode;
    // Resolves the moderator from the id stored on the recode, so the report generator describes
    // the moderator being recoded.
    Moderator moderator = this.applicationEventWorker.getIDataFunction().getModerator(this.moderatorrecode.getModeratorId());
    reportGenerator = new ModeratorReportGenerator(moderator, applicationEventWorker);

    Node rootNode = new NotUsedValuesCategoricalMRContainerNode(moderatorrecode, moderatorRecodeMachine, applicationEventWorker,
            Children.create(new NotRecodedCategoricalModeratorrecodeSourceValuesContainerNodeChildFactory(moderatorrecode,
                    moderatorRecodeMachine, this.applicationEventWorker), true));
    // Setting the root context is what makes the tree view display the node hierarchy; until then
    // the view is empty.
    explorerManager.setRootContext(rootNode);
  }

  @SuppressWarnings("unchecked")
    private void initComponents() {

        beanTreeView1 = new BeanTreeView();

        // The panel's preferred size is 20 pixels wider than the tree's, leaving room for the
        // 10-pixel BorderLayout gaps.
        setPreferredSize(new Dimension(270, 500));
        setLayout(new BorderLayout(10, 10));

        beanTreeView1.setPreferredSize(new Dimension(250, 500));
        add(beanTreeView1, BorderLayout.CENTER);
    }

  @Override
  public ExplorerManager getExplorerManager() {
    return explorerManager;
  }

  @Override
  public void reloadAll() {
  }

  @Override
  public boolean readApplicationEvent(IApplicationEvent event) throws InconsistentEditorPanel {
    // Returns false for every event, so nothing outside the constructor changes this panel.
    return false;
  }

  @Override
  public String getBarTitle() {
    return "";
  }
    // Variables declaration - do not modify
    private BeanTreeView beanTreeView1;
    // End of variables declaration
}
