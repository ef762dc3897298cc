/*
 * Drives the main window's node tree and editor area against real data. The first test loads the
 * bundled sample topic and checks that defining a moderator adds it to the moderators folder and a
 * value node under every study. The second opens a MainPanel on Fixture data and selects nodes to
 * open editors. It checks that an update reaches the open moderator editor and that removing a
 * recode closes its editor.
 */
package metaanalysis.application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.beans.PropertyVetoException;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import welnovio.guiandnodes.moderators.ModeratorValueNode;
import welnovio.guiandnodes.moderators.ModeratorsContainerNode;
import welnovio.guiandnodes.moderators.editors.ModeratorEditorPanel;

import metaanalysis.actions.models.DefineModeratorAA;
import metaanalysis.actions.models.RemoveModeratorrecodeAA;
import metaanalysis.actions.models.UpdateModeratorAA;
import metaanalysis.core.functionsapi.ApplicationManager;
import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.persistence.Moderator;
import metaanalysis.core.persistence.Topic;
import metaanalysis.dataeditor.models.AbstractEditorPanel;

import org.junit.jupiter.api.Test;
import org.openide.nodes.Node;

class MainTest {

    @Test
    void theSampleTopicGivesTheModeratorsFolderAndAValueOfEachModeratorUnderEveryStudy() throws Exception {
        IApplicationManager manager = new ApplicationManager();
        Topic topic = Main.loadTopic(new BufferedReader(new InputStreamReader(Main.class.getResourceAsStream("sample-topic.txt"), StandardCharsets.UTF_8)), manager);
        // getNodes(true) asks for the fully computed children; folders[0] is the moderators folder
        // and folders[1] holds the studies.
        Node[] folders = MainPanel.createRootNode(topic, manager).getChildren().getNodes(true);
        assertInstanceOf(ModeratorsContainerNode.class, folders[0]);
        Node[] studies = folders[1].getChildren().getNodes(true);
        assertEquals(manager.getIDataFunction().getAllStudiesOfTopic(topic).size(), studies.length);
        assertTrue(studies.length >= 3);

        manager.getApplicationActionHandler().runAction(new DefineModeratorAA("Gender", topic, manager, Moderator.categoricalType, Moderator.standardSystemLevel));

        // The nodes were read before the action, so this shows the existing nodes updating their
        // own children.
        assertEquals(1, folders[0].getChildren().getNodes(true).length);
        for (Node study : studies) {
            Node[] values = study.getChildren().getNodes(true);
            assertEquals(1, values.length);
            assertInstanceOf(ModeratorValueNode.class, values[0]);
            assertEquals("Gender", values[0].getDisplayName());
        }
    }

    private static void select(MainPanel panel, Node node) throws Exception {
        // The selection runs on the event dispatch thread and is waited for. The veto exception is
        // rethrown unchecked because the lambda cannot throw it.
        SwingUtilities.invokeAndWait(() -> {
            try {
                panel.getExplorerManager().setSelectedNodes(new Node[]{node});
            } catch (PropertyVetoException ex) {
                throw new IllegalStateException(ex);
            }
        });
    }

    @Test
    void theOpenEditorReadsTheEventsAboutItsObjectAndClosesWhenItIsGone() throws Exception {
        Fixture fixture = new Fixture();
        Moderator gender = fixture.defineModerator("Gender", Moderator.categoricalType);
        fixture.defineRecode(gender, "Any women");
        MainPanel[] created = new MainPanel[1];
        // The Swing panel is built on the event dispatch thread, and the array carries it out of
        // the lambda.
        SwingUtilities.invokeAndWait(() -> created[0] = new MainPanel(fixture.topic, fixture.manager));
        MainPanel panel = created[0];
        Node moderatorNode = panel.getExplorerManager().getRootContext().getChildren().getNodes(true)[0].getChildren().getNodes(true)[0];

        select(panel, moderatorNode);
        assertInstanceOf(ModeratorEditorPanel.class, Fixture.find(panel, AbstractEditorPanel.class).get(0));
        gender.setName("Sex");
        fixture.manager.getApplicationActionHandler().runAction(new UpdateModeratorAA(gender, fixture.manager));
        // Waiting on an empty task lets every task queued earlier on the event dispatch thread run
        // before the check.
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(Fixture.find(panel, JTextField.class).stream().anyMatch(field -> field.getText().equals("Sex")));

        // The moderator node's first child is the recode defined above, and its editor must close
        // on removal.
        select(panel, moderatorNode.getChildren().getNodes(true)[0]);
        fixture.manager.getApplicationActionHandler().runAction(new RemoveModeratorrecodeAA(fixture.manager.getIDataFunction().getAllModeratorrecodeOfModerator(gender).get(0), fixture.manager));
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(Fixture.find(panel, AbstractEditorPanel.class).isEmpty(), "the editor of a deleted recode is closed");
    }
}
