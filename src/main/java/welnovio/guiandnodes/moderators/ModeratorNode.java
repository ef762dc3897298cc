/*
 * Represents one moderator in the node tree, exposing it through the node lookup and showing its
 * name. Copy and cut add the moderator itself to the clipboard under the moderator flavor, next to
 * the default node transfer. Deletion, through either the node's destroy or the context-menu
 * action, runs a RemoveModeratorAA on the application action handler and is offered only for
 * moderators at the standard system level. The node listens weakly to application events; on an
 * update for a moderator with the same id, it copies the new state into its moderator and renames
 * itself. It also supplies the moderator's editor panel.
 */
package welnovio.guiandnodes.moderators;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import welnovio.guiandnodes.moderators.editors.ModeratorEditorPanel;

import metaanalysis.actions.models.DefineModeratorrecodeAA;
import metaanalysis.actions.models.RemoveModeratorAA;
import metaanalysis.application.tools.TuliTuliTools;
import metaanalysis.core.flavors.ModeratorFlavor;
import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.functionsapi.events.ModeratorEvents;
import metaanalysis.core.functionsapi.events.ModeratorUpdatedEvent;
import metaanalysis.core.persistence.Moderator;
import metaanalysis.dataeditor.models.AbstractApplicationNode;
import metaanalysis.dataeditor.models.AbstractEditorPanel;

import org.openide.nodes.Children;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.actions.Presenter;
import org.openide.util.datatransfer.ExTransferable;
import org.openide.util.lookup.Lookups;

public class ModeratorNode extends AbstractApplicationNode implements PropertyChangeListener{
    
    /**
     * Same object as the lookup content, so in-place updates from copyFrom show in getDisplayName
     * and in the clipboard data.
     */
    private final Moderator moderator;

    public ModeratorNode(Moderator moderator, IApplicationManager applicationEventWorker, Children children) {
               
        super(applicationEventWorker, children, Lookups.singleton(moderator));
        
        this.moderator = moderator;
        
        // Weak registration so the application manager does not keep this node alive.
        this.applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, this.applicationEventWorker));
        
        
        
    }
    
    @Override
    public Image getIcon(int type) {
        return ImageUtilities.loadImage("metaanalysis/application/style/moderator_icon.png");
    }

    @Override
    public Image getOpenedIcon(int type) {
        return ImageUtilities.loadImage("metaanalysis/application/style/moderator_iconOpen.png");
    }
    
    @Override
    public boolean canCopy() {
        return  true;
    }
        
    @Override
    public boolean canDestroy(){
        
        // Only moderators at the standard system level may be deleted; any other level returns
        // false, which also hides the delete entry in getActions.
        if(moderator.getSystemlevel().equals(Moderator.standardSystemLevel)){
            return true;
        }else{
            return false;
        }
    }
    
    @Override
    public void destroy() {
        // Removal goes through the application action handler rather than changing the model here.
        applicationEventWorker.getApplicationActionHandler().runAction(new RemoveModeratorAA(moderator, applicationEventWorker));
    }
    
    // /////////////////////////////////////////////////////////
    // operazioni copa
    
    @Override
    public Transferable clipboardCut() throws IOException {
        final Transferable deflt = super.clipboardCut();
        // The default node transfer stays available and the moderator flavor is added beside it,
        // so a drop target expecting either kind can accept the clipboard.
        ExTransferable added = ExTransferable.create( deflt );
        added.put( new ExTransferable.Single(ModeratorFlavor.MODERATOR_FLAVOR) {
            @Override
            protected Moderator getData() {
                // Read from the lookup when the data is requested, so the current moderator object
                // is returned.
                return (ModeratorNode.this.getLookup().lookup(Moderator.class));
            }
        });
        return added;        
        
    }
    
    @Override
    public Transferable clipboardCopy() throws IOException {
        final Transferable deflt = super.clipboardCopy();
        // Same wrapping as for cut, on top of the default copy transfer.
        ExTransferable added = ExTransferable.create( deflt );
        added.put( new ExTransferable.Single(ModeratorFlavor.MODERATOR_FLAVOR) {
            @Override
            protected Moderator getData() {
                return (ModeratorNode.this.getLookup().lookup(Moderator.class));
            }
        });
        return added;   
        
    }    
    
    @Override
    public String getDisplayName(){
        // Read on every call, so the shown name follows updates copied into the moderator.
        return this.getLookup().lookup(Moderator.class).getName();
    }

    @Override
    public Action[] getActions(boolean context) {
        ArrayList<Action> arrayList = new ArrayList<Action>();
               
        arrayList.add(new AddModeratorrecodeAction());
        
        // The delete entry appears only when canDestroy allows it, keeping the menu consistent
        // with destroy.
        if(canDestroy()){
            arrayList.add(new DeleteModeratorAction());
        }

        return arrayList.toArray(new Action[0]);
    }    
 
 
    // /////////////////////////////////////////////////////////
    // azioni
    
          // aggiunta recode
    private class AddModeratorrecodeAction extends AbstractAction implements Presenter.Popup{
        
        public AddModeratorrecodeAction(){
            putValue(AbstractAction.NAME,  NbBundle.getMessage(AddModeratorrecodeAction.class, "ModeratorNode.AddModeratorrecodeAction.actionName"));
        }
        
        public void actionPerformed(ActionEvent e) {
            
            String nome = JOptionPane.showInputDialog(null, NbBundle.getMessage(AddModeratorrecodeAction.class, "AddModeratorrecodeAction.newModeratorrecodeName"), NbBundle.getMessage(AddModeratorrecodeAction.class, "AddModeratorrecodeAction.barTitle"), JOptionPane.INFORMATION_MESSAGE);                    
            
            // The dialog returns null on cancel, which skips the action; an empty string is still
            // passed on as the new recode name.
            if(nome != null){
                applicationEventWorker.getApplicationActionHandler().runAction(new DefineModeratorrecodeAA(nome, moderator, applicationEventWorker));
            }

        }
        
             @Override
             public JMenuItem getPopupPresenter() {
                 // The popup menu shows this item with the create icon.
                 JMenuItem menuItem = new JMenuItem(this);
                 menuItem.setIcon(ImageUtilities.image2Icon(ImageUtilities.loadImage("metaanalysis/application/style/create_icon.png")));
                 return menuItem;
             }        
                         
    }   
    
          // rimozione moderatore
    private class DeleteModeratorAction extends AbstractAction implements Presenter.Popup{
        
        public DeleteModeratorAction(){
            putValue(AbstractAction.NAME,  NbBundle.getMessage(AddModeratorrecodeAction.class, "ModeratorNode.RemoveAction.actionName"));

        }
    
        public void actionPerformed(ActionEvent e) {            
            // Same removal as destroy, started from the context menu.
            applicationEventWorker.getApplicationActionHandler().runAction(new RemoveModeratorAA(moderator, applicationEventWorker));
        }
    
             @Override
             public JMenuItem getPopupPresenter() {
                 JMenuItem menuItem = new JMenuItem(this);
                 menuItem.setIcon(ImageUtilities.image2Icon(ImageUtilities.loadImage("metaanalysis/application/style/delete_icon.png")));
                 return menuItem;
             }    
             
    }     
    
    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        // Reacts only to applicationEvent changes that carry a moderator event for a moderator
        // with the same id; of those, only ModeratorUpdatedEvent is handled.
        if (pce.getPropertyName().equals("applicationEvent")) {
            //swing event
            if (pce.getNewValue() instanceof ModeratorEvents) {
                //proprio model
                if(((ModeratorEvents)pce.getNewValue()).getModerator().getId() == moderator.getId()){

                    if(pce.getNewValue() instanceof ModeratorUpdatedEvent){
                        // The field is final, so the new state is copied into the existing object,
                        // which is also the lookup content read by getDisplayName and the
                        // clipboard code.
                        moderator.copyFrom(((ModeratorUpdatedEvent)pce.getNewValue()).getModerator());
                        setName(moderator.getName());
                       setDisplayName(moderator.getName());
                    }

                }
                
               
            } 
        } 
        
    }
    
        
    // /////////////////////////////////////////////////////////
    // pannello editor del nodo

    @Override
    public AbstractEditorPanel getNodeEditor() {
        
        // Every type gets the moderator editor, which shows the default values only for a
        // categorical moderator. A new panel and checker are created on every call.
        if(moderator.getModeratortype().intValue() == Moderator.categoricalType){
            // The undo-redo manager and the auto-select setting are read at each call, so every
            // new panel gets their current state.
            return new ModeratorEditorPanel(moderator.getId(), applicationEventWorker, new GuiChecker(applicationEventWorker.getEditorPanelsUndoRedoManager(), TuliTuliTools.isAutoSelectContentFieldEnabled()));
        }else{
            return new ModeratorEditorPanel(moderator.getId(), applicationEventWorker, new GuiChecker(applicationEventWorker.getEditorPanelsUndoRedoManager(), TuliTuliTools.isAutoSelectContentFieldEnabled()));
        }

        
    }
    
    
    
}
