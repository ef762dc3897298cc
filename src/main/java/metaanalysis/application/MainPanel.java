/*
 * Builds the explorer tree from the topic and places a BeanTreeView beside a scrollable editor
 * area. The panel listens both to the explorer's selection and to the application manager, telling
 * the two apart by property name. Selecting a single application node swaps that node's editor
 * into the area, and any other selection empties it. Application events are queued onto the Swing
 * thread and passed to whichever editor is open at that moment. Copy, cut and delete keys are
 * routed to the explorer's node actions.
 */
package metaanalysis.application;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultEditorKit;

import welnovio.guiandnodes.moderators.ModeratorsContainerNode;
import welnovio.guiandnodes.moderators.childfactory.ModeratorsContainerChildFactory;

import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.persistence.Study;
import metaanalysis.core.persistence.Topic;
import metaanalysis.dataeditor.models.AbstractApplicationNode;
import metaanalysis.dataeditor.models.AbstractEditorPanel;
import metaanalysis.dataeditor.models.InconsistentEditorPanel;
import metaanalysis.events.models.IApplicationEvent;

import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.explorer.view.BeanTreeView;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * The main window's content: the tree of the topic, with its moderators and its studies, on the
 * left; the editor of the selected node on the right. Every application event is handed to the
 * open editor.
 */
public class MainPanel extends JPanel implements ExplorerManager.Provider, PropertyChangeListener {

    private final ExplorerManager explorerManager = new ExplorerManager();
    private final JPanel editorArea = new JPanel(new BorderLayout());
    /**
     * The editor now shown, or null when the area is empty.
     */
    private AbstractEditorPanel editor;

    public MainPanel(Topic topic, IApplicationManager applicationManager) {
        super(new BorderLayout());
        explorerManager.setRootContext(createRootNode(topic, applicationManager));
        // BeanTreeView finds this panel's ExplorerManager by looking up its component ancestors
        // for an ExplorerManager.Provider, so no manager is passed to it.
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new BeanTreeView(), new JScrollPane(editorArea));
        splitPane.setDividerLocation(300);
        add(splitPane, BorderLayout.CENTER);

        ActionMap actionMap = getActionMap();
        actionMap.put(DefaultEditorKit.copyAction, ExplorerUtils.actionCopy(explorerManager));
        actionMap.put(DefaultEditorKit.cutAction, ExplorerUtils.actionCut(explorerManager));
        // The true argument makes delete ask for confirmation before destroying the selected
        // nodes.
        actionMap.put("delete", ExplorerUtils.actionDelete(explorerManager, true));
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT lets these keys work while the focus is in the tree
        // or any other descendant of this panel.
        InputMap inputMap = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_DOWN_MASK), DefaultEditorKit.copyAction);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_DOWN_MASK), DefaultEditorKit.cutAction);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "delete");
        // Activates the explorer actions put in the action map above.
        ExplorerUtils.activateActions(explorerManager, true);

        explorerManager.addPropertyChangeListener(this);
        applicationManager.addPropertyChangeListener(this);
    }

    /**
     * The root of the tree: the topic's Moderators folder and a Studies folder with a node per
     * study, each holding the study's moderator values.
     */
    public static Node createRootNode(Topic topic, IApplicationManager applicationManager) {
        // Studies are read once here, so the Studies folder holds those present when the panel is
        // built, while each study's own children come from a factory that refreshes on moderator
        // events.
        Children.Array studies = new Children.Array();
        for (Study study : applicationManager.getIDataFunction().getAllStudiesOfTopic(topic)) {
            // false computes a study's children synchronously; the moderators folder below passes
            // true, so its children are computed in the background.
            AbstractNode studyNode = new AbstractNode(Children.create(new StudyChildFactory(study, topic, applicationManager), false));
            studyNode.setDisplayName(study.getName());
            studies.add(new Node[]{studyNode});
        }
        AbstractNode studiesNode = new AbstractNode(studies);
        studiesNode.setDisplayName("Studies");

        Children.Array children = new Children.Array();
        children.add(new Node[]{
            new ModeratorsContainerNode(topic, applicationManager, Children.create(new ModeratorsContainerChildFactory(applicationManager, topic), true)),
            studiesNode});
        AbstractNode root = new AbstractNode(children);
        root.setDisplayName(topic.getName());
        return root;
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return explorerManager;
    }

    /**
     * Replaces all content of the editor area; revalidate and repaint are needed because the set
     * of components changed after layout.
     */
    private void showEditor(AbstractEditorPanel newEditor) {
        editor = newEditor;
        editorArea.removeAll();
        if (editor != null) {
            editorArea.setBorder(BorderFactory.createTitledBorder(editor.getBarTitle()));
            editorArea.add(editor, BorderLayout.NORTH);
        } else {
            editorArea.setBorder(null);
        }
        editorArea.revalidate();
        editorArea.repaint();
    }

    /**
     * Opens the editor of the selected node, and hands each application event to the open editor
     * once the action that fired it is over; an editor whose object is gone is closed.
     */
    @Override
    public void propertyChange(final PropertyChangeEvent pce) {
        if (ExplorerManager.PROP_SELECTED_NODES.equals(pce.getPropertyName())) {
            Node[] nodes = explorerManager.getSelectedNodes();
            // A multiple selection, an empty one, or a node that is not an AbstractApplicationNode
            // leaves the area empty.
            showEditor(nodes.length == 1 && nodes[0] instanceof AbstractApplicationNode ? ((AbstractApplicationNode) nodes[0]).getNodeEditor() : null);
        } else if ("applicationEvent".equals(pce.getPropertyName())) {
            // Deferred so the editor reads the event after the firing action has returned, on the
            // Swing thread; editor is read when the runnable runs, so an editor swapped in
            // meanwhile is the one that gets the event.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    if (editor != null) {
                        try {
                            editor.readApplicationEvent((IApplicationEvent) pce.getNewValue());
                        } catch (InconsistentEditorPanel ex) {
                            // The area then stays empty until another node is selected.
                            showEditor(null);
                        }
                    }
                }
            });
        }
    }
}
