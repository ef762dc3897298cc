/*
 * Owns one of each shared service, an in-memory data store, an action handler, an undo manager for
 * editor fields and a number formatter, and its getters hand back that same instance on every
 * call. Events go out through PropertyChangeSupport under the name "applicationEvent", which
 * MainPanel reads by name.
 */
package metaanalysis.core.functionsapi;

import formattazione.numeri.MyNumberFormatter;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.undo.UndoManager;

import metaanalysis.events.models.IApplicationEvent;

/**
 * The program's application manager, with its data kept in memory.
 */
public class ApplicationManager implements IApplicationManager {

    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    private final IDataFunction dataFunction = new MemoryDataFunction();
    private final ApplicationActionHandler applicationActionHandler = new ApplicationActionHandler();
    private final UndoManager editorPanelsUndoRedoManager = new UndoManager();
    private final MyNumberFormatter myNumberFormatter = new MyNumberFormatter();

    @Override
    public IDataFunction getIDataFunction() {
        return dataFunction;
    }

    @Override
    public ApplicationActionHandler getApplicationActionHandler() {
        return applicationActionHandler;
    }

    @Override
    public void setApplicationEvent(IApplicationEvent event) {
        // The old value is null, so PropertyChangeSupport fires every event, even one equal to the
        // last; it skips firing only when old and new are both non-null and equal.
        propertyChangeSupport.firePropertyChange("applicationEvent", null, event);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    @Override
    public UndoManager getEditorPanelsUndoRedoManager() {
        return editorPanelsUndoRedoManager;
    }

    @Override
    public MyNumberFormatter getMyNumberFormatter() {
        return myNumberFormatter;
    }
}
