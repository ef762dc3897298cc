/*
 * Shows one string recode role of a moderator recode as a tree node whose name carries the role's
 * coded value and how many moderator values it matches out of the total. Dropping a source value
 * onto the node moves that value out of the role that currently matches it, if any, and into this
 * role. It then fires application events so other nodes can refresh. The node listens to the
 * application manager through a weak listener and recomputes its name when a drag-away event names
 * its own role. Its context menu renames the coded value or removes the role from the recode
 * machine.
 */
package welnovio.guiandnodes.moderators;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;

import welnovio.guiandnodes.moderators.editors.LittleGuiFunctions;
import welnovio.guiandnodes.moderators.editors.ModeratorReportGenerator;
import welnovio.guiandnodes.moderators.events.ModeratorrecodeRoleAddedEvent;
import welnovio.guiandnodes.moderators.events.ModeratorrecodeRoleDragAwayEvent;
import welnovio.guiandnodes.moderators.events.ModeratorrecodeRoleUpdatedEvent;

import metaanalysis.core.flavors.ModeratorrecodeSourceValueNodeFlavor;
import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.functionsapi.events.ModeratorrecodeEvents;
import metaanalysis.core.persistence.Moderatorrecode;
import metaanalysis.dataeditor.models.AbstractApplicationNode;
import metaanalysis.moderatorrecode.apis.IRecodeRole;
import metaanalysis.moderatorrecode.apis.ModeratorRecodeMachine;
import metaanalysis.moderatorrecode.apis.StringRole;

import org.openide.nodes.Children;
import org.openide.util.Exceptions;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.actions.Presenter;
import org.openide.util.datatransfer.PasteType;
import org.openide.util.lookup.Lookups;

/**
 * This node levels as children CategoricalModeratorrecodeSourceValueNodes
 *
 */
public class CategoricalModeratorrecodeSourceValuesContainerNode extends AbstractApplicationNode implements PropertyChangeListener {

    /**
     * The recode this role belongs to; it is the node's lookup content and is carried by every
     * event the node fires.
     */
    private final Moderatorrecode moderatorrecode;
    private final StringRole role;
    /**
     * Holds the recode's roles; the drop asks it which role already matches a value, and removal
     * takes the role out of its role list.
     */
    private final ModeratorRecodeMachine moderatorRecodeMachine;
    /**
     * Built once for the moderator the recode refers to; it supplies the matched-value count and
     * the total used in the node name.
     */
    private ModeratorReportGenerator reportGenerator;

    public CategoricalModeratorrecodeSourceValuesContainerNode(Moderatorrecode moderatorrecode, ModeratorRecodeMachine moderatorRecodeMachine, StringRole role, IApplicationManager applicationEventWorker, Children children) {

        super(applicationEventWorker, children, Lookups.singleton(moderatorrecode));

        this.moderatorrecode = moderatorrecode;
        this.moderatorRecodeMachine = moderatorRecodeMachine;
        this.role = role;

        // Must be assigned before setAllVeryWell runs below, since the name is computed from the
        // report generator.
        reportGenerator = new ModeratorReportGenerator(applicationEventWorker.getIDataFunction().getModerator(moderatorrecode.getModeratorId()), applicationEventWorker);

        // A weak listener lets this node be garbage collected while the application manager still
        // holds the registration.
        this.applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, this.applicationEventWorker));

        setAllVeryWell();

    }

    @Override
    public Image getIcon(int type) {
        return ImageUtilities.loadImage("metaanalysis/application/style/triangle_iconClose.png");
    }

    @Override
    public Image getOpenedIcon(int type) {
        return ImageUtilities.loadImage("metaanalysis/application/style/triangle_iconOpen.png");
    }

    @Override
    public boolean canDestroy(){
        // Roles are removed through RemoveRoleAction instead, so the default delete is refused.
        return false;
    }
    
    @Override
    public void destroy() {
    
    }
    
    // cosa succede quando si lanciano elementi oi si lancia una selezione di elementi in questo nodo
    @Override
    public PasteType getDropType(final Transferable t, int action, final int index) {

        // Only drags carrying a source value are accepted; any other transfer gets null, which
        // refuses the drop. The action and index are not used.
        if (t.isDataFlavorSupported(ModeratorrecodeSourceValueNodeFlavor.ModeratorrecodeSourceValueNode_FLAVOR)) {

            return new PasteType() {

                @Override
                public Transferable paste() throws IOException {

                    try {
                        
                        // The transfer data for this flavor is the raw source value string; an
                        // IOException from reading it propagates out of paste.
                        String value = (String) t.getTransferData(ModeratorrecodeSourceValueNodeFlavor.ModeratorrecodeSourceValueNode_FLAVOR);

                        // se la nuova regola è già presente presente in "to"
                        // di un altra signalMdoerationCodeRule, la si prende 
                        // e si fa partire l'evento che toglie "match" dalla lista delgli match di quella role
                        IRecodeRole regolaPrecedente = moderatorRecodeMachine.match(value);
                        if(regolaPrecedente != null){
                            ArrayList<String> lista = new ArrayList<String>();
                            lista.addAll(Arrays.asList(((StringRole)regolaPrecedente).getMatchedValue()));
                            // List.remove drops only the first occurrence of the value.
                            lista.remove(value);
                            ((StringRole)regolaPrecedente).setMatchedValue(lista.toArray(new String[0]));
                            // here the swing event 
                            applicationEventWorker.setApplicationEvent(new ModeratorrecodeRoleDragAwayEvent(moderatorrecode, regolaPrecedente));
                        }

                        // per il nodo corrente:
                        // update del modello
                        ArrayList<String> lista = new ArrayList<String>();
                        // The value is appended without checking whether this role already lists
                        // it.
                        lista.addAll(Arrays.asList(role.getMatchedValue()));
                        lista.add(value);
                        role.setMatchedValue(lista.toArray(new String[0]));
                        // here the swing event (to update this node and the ofhter ones which are loosing modre or more values)
                        applicationEventWorker.setApplicationEvent(new ModeratorrecodeRoleUpdatedEvent(moderatorrecode, role));

                        
                    } catch (UnsupportedFlavorException ex) {
                        // A flavor failure is only logged; the node name is still refreshed and
                        // the paste still returns null.
                        Exceptions.printStackTrace(ex);
                    }
                    setAllVeryWell();
                    // Returning null leaves the clipboard content as it was after the drop.
                    return null;

                }
            };

        }else{
            return null;
        }
        
                
        
    }
    //Call getDropType during the default implementation of paste
    @Override
    protected void createPasteTypes(Transferable t, List<PasteType> types) {
        // Keeps the paste types the base class offers and adds the drop handling as one more.
        super.createPasteTypes(t, types);
        
        // getDropType ignores the action and the index, so zeros are enough for a plain paste.
        PasteType p = getDropType(t, 0, 0);
        if (p != null) {
            types.add(p);
        }        
    }

    
    @Override
    public Action[] getActions(boolean context) {
                
        // The null entry shows as a separator between the two actions in the context menu.
        return new Action[]{
                    new ChangeRoleCodedValueAction(),
                    null,
                    new RemoveRoleAction(),};
        
    }
    



    // /////////////////////////////////////////////////////////
    // azioni
    
    private class RemoveRoleAction extends AbstractAction implements Presenter.Popup
      {
           public RemoveRoleAction()
           {
               putValue(AbstractAction.NAME,  NbBundle.getMessage(RemoveRoleAction.class, "RemoveRoleAction.actionName"));
           }
           public void actionPerformed(ActionEvent e)
           {
               
               // Takes the role out of the machine's role list directly, then fires an event
               // carrying the removed role for the application manager's listeners.
               moderatorRecodeMachine.getRoles().remove(role);
               applicationEventWorker.setApplicationEvent(new ModeratorrecodeRoleAddedEvent(moderatorrecode, role));
               
           }
           @Override
           public JMenuItem getPopupPresenter()
           {
               JMenuItem menuItem = new JMenuItem(this);
               // Used for the popup menu so the entry shows the delete icon.
               menuItem.setIcon(ImageUtilities.image2Icon(ImageUtilities.loadImage("metaanalysis/application/style/delete_icon.png")));
               return menuItem;
           }
      }        
    
    private class ChangeRoleCodedValueAction extends AbstractAction
     {
          public ChangeRoleCodedValueAction()
          {
              putValue(AbstractAction.NAME,  NbBundle.getMessage(ChangeRoleCodedValueAction.class, "ChangeRoleCodedValueAction.actionName"));
          }
          public void actionPerformed(ActionEvent e)
          {
              String codedValue = LittleGuiFunctions.createNewRolePopUpGui();
              // A null result from the dialog or an empty string leaves the role unchanged.
              if(codedValue != null && !codedValue.equals("")){
                  role.setCodedValue(codedValue);
                  // The name becomes the bare coded value, without the count suffix, until
                  // setAllVeryWell runs again.
                  setName(role.getCodedValue());
              }                  
          }
     }     
    
    public final void setAllVeryWell(){
        // The name is the coded value followed by the matched-value frequency over the moderator's
        // total value count; for coded value A, frequency 3 and total 10 the name becomes "A
        // (3/10)". The method is final, so the constructor call cannot reach an override.
        setName(role.getCodedValue() + " (" + reportGenerator.getCategoricalModeratorValuesFrequence(role.getMatchedValue()) + "/" + reportGenerator.getModeratorsValueAmount() + ")");
    }
    
    
    // /////////////////////////////////////////////////////////
    // cosa fare quando ci si sente un evento di swing
 
    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        // Only the applicationEvent property is handled. Of the recode events, only drag-away is
        // acted on, and the drop refreshes this node itself after firing its updated event.
        if(pce.getPropertyName().equals("applicationEvent")){
        //swing event
            if(pce.getNewValue() instanceof ModeratorrecodeEvents){
            //proprio model
                if(pce.getNewValue() instanceof ModeratorrecodeRoleDragAwayEvent){
                    // Identity comparison: the event must carry this same role instance, not
                    // merely an equal one.
                    if(((ModeratorrecodeRoleDragAwayEvent)pce.getNewValue()).getRole() == role){
                          setAllVeryWell();
                    }
                }
               
            }
        }
        
    }    

}
