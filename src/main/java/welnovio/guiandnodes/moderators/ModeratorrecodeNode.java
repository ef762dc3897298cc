/*
 * Presents one moderator recoding as a deletable node labelled with the recoding's name. Deleting
 * the node and choosing its single popup action both send the same RemoveModeratorrecodeAA to the
 * application's action handler. The node listens for application events. When an update matches
 * its recoding, it copies the new state into the recoding it holds and renames itself. Its editor
 * panel is chosen from the parent moderator's type.
 */
package welnovio.guiandnodes.moderators;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import welnovio.guiandnodes.moderators.editors.AbstractModeratorrecodeEditorPanel;
import welnovio.guiandnodes.moderators.editors.CategoricalModeratorrecodeEditorPanel;
import welnovio.guiandnodes.moderators.editors.NumericalModeratorrecodeEditorPanel;

import metaanalysis.actions.models.RemoveModeratorrecodeAA;
import metaanalysis.application.tools.TuliTuliTools;
import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.functionsapi.events.ModeratorrecodeEvents;
import metaanalysis.core.functionsapi.events.ModeratorrecodeUpdatedEvent;
import metaanalysis.core.persistence.Moderator;
import metaanalysis.core.persistence.Moderatorrecode;
import metaanalysis.dataeditor.models.AbstractApplicationNode;
import metaanalysis.dataeditor.models.INodeEditor;
import metaanalysis.moderatorrecode.apis.ModeratorRecodeMachine;

import org.openide.nodes.Children;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.actions.Presenter;
import org.openide.util.lookup.Lookups;

/**
 *
 * Node that represents a Moderatorrecode
 *
 */
public class ModeratorrecodeNode extends AbstractApplicationNode implements INodeEditor,PropertyChangeListener{
    /**
     * Recoding shown by this node and the lookup's only entry. Updates go through copyFrom, so the
     * lookup keeps holding this same object.
     */
    private final Moderatorrecode moderatorrecode;
    private Moderator moderator;
    private ModeratorRecodeMachine moderatorRecodeMachine;

    public ModeratorrecodeNode(Moderatorrecode moderatorrecode, Moderator moderator, IApplicationManager applicationEventWorker, Children children){
        super(applicationEventWorker, children, Lookups.singleton(moderatorrecode));
        this.moderatorrecode = moderatorrecode;
        this.moderator = moderator;
        this.moderatorRecodeMachine = ModeratorRecodeMachine.toModeratorRecodingMachine(moderatorrecode.getModeratorrecodingmachine());
        // The weak registration lets the node be collected without unregistering from the manager.
        this.applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, this.applicationEventWorker));
        
    }

    @Override
    public Image getIcon(int type){
        return ImageUtilities.loadImage("metaanalysis/application/style/recoded_moderator_icon.png");
    }

    @Override
    public Image getOpenedIcon(int type){
        return ImageUtilities.loadImage("metaanalysis/application/style/recoded_moderator_iconOpen.png");
    }

    @Override
    public boolean canDestroy(){
        // Deletion is allowed, and destroy turns it into a removal action run by the application's
        // action handler.
        return true;
    }

    @Override
    public void destroy(){
        
        // Rimuove la ricodifica del moderatore
        applicationEventWorker.getApplicationActionHandler().runAction(new RemoveModeratorrecodeAA(this.moderatorrecode, this.applicationEventWorker));
    }

    
    @Override
    public String getDisplayName(){
        // The name is read from the lookup's recoding on every call, so the label follows copyFrom
        // updates.
        return getLookup().lookup(Moderatorrecode.class).getName();
    }

    @Override
    public Action[] getActions(boolean context){
        // The remove action is the only entry, whatever the context flag.
        return new Action[] { new RemoveModeratorrecodeAction()};
    }

    /**
     * Popup action with a delete icon that issues the same removal request as destroy.
     */
    private class RemoveModeratorrecodeAction extends AbstractAction implements Presenter.Popup{

        public RemoveModeratorrecodeAction(){
            putValue(Action.NAME, NbBundle.getMessage(RemoveModeratorrecodeAction.class, "ModeratorNode.RemoveModeratorrecodeAction.actionName"));
        }

        @Override
        public void actionPerformed(ActionEvent e){
            // Rimuove la ricodifica del moderatore
            applicationEventWorker.getApplicationActionHandler().runAction(new RemoveModeratorrecodeAA(ModeratorrecodeNode.this.moderatorrecode, ModeratorrecodeNode.this.applicationEventWorker));

        }

        @Override
        public JMenuItem getPopupPresenter(){
            JMenuItem menuItem = new JMenuItem(this);
            menuItem.setIcon(ImageUtilities.image2Icon(ImageUtilities.loadImage("metaanalysis/application/style/delete_icon.png")));
            return menuItem;
        }

    }

    @Override
    public void propertyChange(PropertyChangeEvent pce){
        if(pce.getPropertyName().equals("applicationEvent")){
            if(pce.getNewValue() instanceof ModeratorrecodeEvents){
                // Only update events whose recoding has this node's id are applied. After the
                // update, the name and display name are reset from the refreshed recoding.
                if(((ModeratorrecodeEvents) pce.getNewValue()).getModeratorrecode().getId()==this.moderatorrecode.getId())
                    if(pce.getNewValue() instanceof ModeratorrecodeUpdatedEvent ){
                        this.moderatorrecode.copyFrom(((ModeratorrecodeUpdatedEvent) pce.getNewValue()).getModeratorrecode());
                        this.setName(this.moderatorrecode.getName());
                        this.setDisplayName(this.moderatorrecode.getName());

                    }
            }
        }

    }

      
    @Override
    public AbstractModeratorrecodeEditorPanel getNodeEditor() {        
        // Categorical moderators get the categorical recoding editor, and every other type falls
        // back to the numerical one. Both panels receive the recoding id and a new GuiChecker on
        // the shared undo/redo manager.
        if(moderator.getModeratortype().intValue()==Moderator.categoricalType) return new CategoricalModeratorrecodeEditorPanel(moderatorrecode.getId(),applicationEventWorker,new GuiChecker(applicationEventWorker.getEditorPanelsUndoRedoManager(),TuliTuliTools.isAutoSelectContentFieldEnabled()));
        return new NumericalModeratorrecodeEditorPanel(moderatorrecode.getId(),applicationEventWorker,new GuiChecker(applicationEventWorker.getEditorPanelsUndoRedoManager(),TuliTuliTools.isAutoSelectContentFieldEnabled()));
    }

}
