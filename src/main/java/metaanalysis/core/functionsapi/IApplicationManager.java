package metaanalysis.core.functionsapi;

import formattazione.numeri.MyNumberFormatter;

import java.beans.PropertyChangeListener;

import javax.swing.undo.UndoManager;

import metaanalysis.events.models.IApplicationEvent;

/**
 * The running program as its parts see it: its data, the handler that runs the actions, and the
 * application events, fired as the property "applicationEvent" to every listener.
 */
public interface IApplicationManager {

    IDataFunction getIDataFunction();

    ApplicationActionHandler getApplicationActionHandler();

    void setApplicationEvent(IApplicationEvent event);

    void addPropertyChangeListener(PropertyChangeListener listener);

    void removePropertyChangeListener(PropertyChangeListener listener);

    UndoManager getEditorPanelsUndoRedoManager();

    MyNumberFormatter getMyNumberFormatter();
}
