/*
 * Shows, as a folder node, the values of a categorical moderator that no recode rule matches, with
 * a count in its name, and lets a source value be dropped or pasted onto it to take that value out
 * of its rule. getDropType and createPasteTypes both lead to the same PasteType, which edits the
 * matching StringRole, publishes a ModeratorrecodeRoleDragAwayEvent through the application
 * manager and then calls setAllVeryWell. setAllVeryWell rebuilds the name from the unrecoded
 * values and the report generator. It is also called from the constructor and when a roles-changed
 * or role-updated event arrives for the same moderatorrecode id.
 */
package welnovio.guiandnodes.moderators;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import welnovio.guiandnodes.moderators.childfactory.NotRecodedCategoricalModeratorrecodeSourceValuesContainerNodeChildFactory;
import welnovio.guiandnodes.moderators.editors.ModeratorReportGenerator;
import welnovio.guiandnodes.moderators.events.ModeratorrecodeRoleDragAwayEvent;
import welnovio.guiandnodes.moderators.events.ModeratorrecodeRoleUpdatedEvent;
import welnovio.guiandnodes.moderators.events.ModeratorrecodeRolesChangedEvent;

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
import org.openide.util.WeakListeners;
import org.openide.util.datatransfer.PasteType;
import org.openide.util.lookup.Lookups;

public class NotUsedValuesCategoricalMRContainerNode extends  AbstractApplicationNode implements PropertyChangeListener  {

    /**
     * The recode this node stands for; its id filters incoming events and its moderator id selects
     * the moderator for the report generator.
     */
    private final Moderatorrecode moderatorrecode;
    /**
     * Source of the current rules: match finds the rule holding a dropped value, and getRoles
     * feeds the unrecoded-value calculation.
     */
    private final ModeratorRecodeMachine moderatorRecodeMachine;
    /**
     * Gives both numbers in the node name: the figure for the unrecoded values and the total after
     * the slash.
     */
    private ModeratorReportGenerator reportGenerator;

    public NotUsedValuesCategoricalMRContainerNode(
            Moderatorrecode moderatorrecode, 
            ModeratorRecodeMachine moderatorRecodeMachine,
            IApplicationManager applicationEventWorker, 
            Children children){
        // Putting the recode in the node's lookup makes it available to anything that reads this
        // node's lookup.
        super(applicationEventWorker,children, Lookups.singleton(moderatorrecode));
        this.moderatorrecode = moderatorrecode;
        this.moderatorRecodeMachine= moderatorRecodeMachine;
        // Must be built before setAllVeryWell on the last constructor line, which reads
        // reportGenerator and would throw NullPointerException if it were still null.
        this.reportGenerator = new ModeratorReportGenerator(this.applicationEventWorker.getIDataFunction().getModerator(moderatorrecode.getModeratorId()),this.applicationEventWorker );
        // The weak wrapper keeps the manager from holding this node alive; once the node is
        // collected the listener stops receiving events.
        this.applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, this.applicationEventWorker));
        // Sets the initial "Not Recoded Values (x/y)" name, so the node never shows without its
        // count.
        setAllVeryWell();
    }
 

    @Override
    public Image getIcon(int type) {
         // The type argument is ignored, so every icon size and kind gets the same closed-folder
         // image.
         return ImageUtilities.loadImage("metaanalysis/application/style/moderator_folder_icon.png");
    }

    @Override
    public Image getOpenedIcon(int type) {
        return ImageUtilities.loadImage("metaanalysis/application/style/moderator_folder_iconOpen.png");
    }
    
    
    
    @Override
     public PasteType getDropType(final Transferable t, int action, int index) {
        // Only source-value nodes can be dropped here; any other transfer falls through to the
        // null return, which offers no drop.
        if (t.isDataFlavorSupported(ModeratorrecodeSourceValueNodeFlavor.ModeratorrecodeSourceValueNode_FLAVOR)) {
            return new PasteType() {
                 @Override
                public Transferable paste() throws IOException {
                    try{
                        // The transfer data for this flavor is the raw source value string that
                        // the rule matching will look up.
                        String value = (String) t.getTransferData(ModeratorrecodeSourceValueNodeFlavor.ModeratorrecodeSourceValueNode_FLAVOR);
                        //Nel caso in cui ci fossi già qualcuno elimino la regola precedente
                        IRecodeRole regolaPrecedente = moderatorRecodeMachine.match(value);
                        // A null match means no rule holds the value, so nothing changes and only
                        // the name is recomputed.
                        if(regolaPrecedente != null) {
                            ArrayList<String> lista= new ArrayList<>();
                            // The matched values are copied into an ArrayList because the list
                            // from Arrays.asList cannot shrink. The matching rule must be a
                            // StringRole or this cast throws ClassCastException.
                            lista.addAll(Arrays.asList(((StringRole)regolaPrecedente).getMatchedValue() ) );
                            // remove(Object) drops only the first equal entry; for matched values
                            // {"a","b","a"}, dropping "a" leaves {"b","a"}.
                            lista.remove(value);
                            ((StringRole)regolaPrecedente).setMatchedValue(lista.toArray(new String[0])  );
                            //devo comunicare tramite eventi che è stata modificata una regola del moderatore passato come moderatorrecode
                            applicationEventWorker.setApplicationEvent( new ModeratorrecodeRoleDragAwayEvent(moderatorrecode, regolaPrecedente ) );
                        }
                    } catch (UnsupportedFlavorException ex) {
                        // An unsupported flavor is only printed; execution continues to the name
                        // refresh below.
                        Exceptions.printStackTrace(ex);
                    }
                    // Runs whether or not a rule changed, so the count reflects the rule edit made
                    // just above.
                    setAllVeryWell(); 
                    // Returning null leaves the clipboard unchanged after the paste.
                    return null;
                }
            };

        }
        // No PasteType means this node refuses the drop or paste.
        return null;
    }
    
       @Override
    protected void createPasteTypes(Transferable t, List<PasteType> types) {
         // The superclass paste types are kept, and the drop-based one is added after them.
         super.createPasteTypes(t, types);
	// The action and index are passed as zero because getDropType ignores them. Adding this
	// lets a clipboard paste do the same as a drop.
	final PasteType p = getDropType(t, 0, 0);
	if (null != p) {
	    types.add(p);
	}
    }
    
      
    
    
    
    /**
     * Takes the defined values left unmatched by all current rules, turns them into an array for
     * getCategoricalModeratorValuesFrequence, and appends getModeratorsValueAmount after a slash.
     * With defined values A, B and C and one rule matching B, the first figure is computed from
     * {A, C}. The method is final because the constructor calls it.
     */
    public final void setAllVeryWell(){
        setName("Not Recoded Values (" 
                +
                this.reportGenerator.getCategoricalModeratorValuesFrequence( NotRecodedCategoricalModeratorrecodeSourceValuesContainerNodeChildFactory.getUnrecodedValues(moderatorrecode, moderatorRecodeMachine.getRoles() , applicationEventWorker).toArray(new String[0]) )
                +"/"+
                this.reportGenerator.getModeratorsValueAmount()+
                ")");
    }
    

    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        // Only "applicationEvent" changes carry recode events; every other property name is
        // ignored.
        if (pce.getPropertyName().equals("applicationEvent")) {
            if (pce.getNewValue() instanceof ModeratorrecodeEvents ) { 
                // Only roles-changed and role-updated events lead to a recount; other recode
                // events leave the name as it is.
                if ( pce.getNewValue() instanceof ModeratorrecodeRolesChangedEvent ||  pce.getNewValue() instanceof ModeratorrecodeRoleUpdatedEvent ) {
                    // Events for other recodes are ignored, so nodes of different recodes sharing
                    // one manager do not update each other.
                    if( ((ModeratorrecodeEvents)pce.getNewValue()).getModeratorrecode().getId() == moderatorrecode.getId() ){
                        setAllVeryWell();
                    }
                }
            }
        }
    }
    
}
