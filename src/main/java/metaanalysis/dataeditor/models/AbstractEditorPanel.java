package metaanalysis.dataeditor.models;

import javax.swing.JPanel;

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.events.models.IApplicationEvent;

/**
 * An editor of one object of the program, shown beside the tree. It reads every application event
 * and reloads when its object changed.
 */
public abstract class AbstractEditorPanel extends JPanel {

    protected final IApplicationManager applicationEventWorker;
    protected final GuiChecker guiChecker;

    public AbstractEditorPanel(IApplicationManager applicationEventWorker, GuiChecker guiChecker) {
        this.applicationEventWorker = applicationEventWorker;
        this.guiChecker = guiChecker;
    }

    public GuiChecker getGuiChecker() {
        return guiChecker;
    }

    /**
     * Hides the content, when its object is gone.
     */
    public void scompari() {
        setVisible(false);
    }

    /**
     * Shows the content again, when its object is there.
     */
    public void appari() {
        setVisible(true);
    }

    public abstract void reloadAll();

    /**
     * Returns true when the event was about this editor's object and the editor reloaded.
     */
    public abstract boolean readApplicationEvent(IApplicationEvent event) throws InconsistentEditorPanel;

    public abstract String getBarTitle();
}
