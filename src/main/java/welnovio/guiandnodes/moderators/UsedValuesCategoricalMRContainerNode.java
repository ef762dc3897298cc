/*
 * Shows, as a folder node, the recoded final values of one moderator recode, under a name read
 * once from the resource bundle. Like the not-recoded node, it builds a ModeratorReportGenerator
 * for the recode's moderator. It listens to the application manager through a weak listener for
 * roles-changed and role-updated events of the same recode id. On each such event, and at the end
 * of the constructor, it calls setAllVeryWell, whose body is empty, so the name stays the bundle
 * text.
 */
package welnovio.guiandnodes.moderators;

import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import welnovio.guiandnodes.moderators.editors.ModeratorReportGenerator;
import welnovio.guiandnodes.moderators.events.ModeratorrecodeRoleUpdatedEvent;
import welnovio.guiandnodes.moderators.events.ModeratorrecodeRolesChangedEvent;

import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.functionsapi.events.ModeratorrecodeEvents;
import metaanalysis.core.persistence.Moderatorrecode;
import metaanalysis.dataeditor.models.AbstractApplicationNode;
import metaanalysis.moderatorrecode.apis.ModeratorRecodeMachine;

import org.openide.nodes.Children;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.lookup.Lookups;

public class UsedValuesCategoricalMRContainerNode extends  AbstractApplicationNode implements PropertyChangeListener  {

    private final Moderatorrecode moderatorrecode;
    private final ModeratorRecodeMachine moderatorRecodeMachine;
    private ModeratorReportGenerator reportGenerator;

    /**
     * The recode and machine are stored, and the children are passed straight to the superclass,
     * so what appears under this node depends on the caller.
     */
    public UsedValuesCategoricalMRContainerNode(Moderatorrecode moderatorrecode,  ModeratorRecodeMachine moderatorRecodeMachine, IApplicationManager applicationEventWorker, Children children){
        super(applicationEventWorker,children, Lookups.singleton(moderatorrecode));
        this.moderatorrecode = moderatorrecode;
        this.moderatorRecodeMachine= moderatorRecodeMachine;
        // Looks up the moderator by the recode's moderator id through the manager's data
        // functions.
        this.reportGenerator = new ModeratorReportGenerator(this.applicationEventWorker.getIDataFunction().getModerator(moderatorrecode.getModeratorId()),this.applicationEventWorker );
        // The weak wrapper lets the node be garbage collected while the manager lives on.
        this.applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, this.applicationEventWorker));
        // The name comes from the "RecodedFinalValues.NodeName" key in the Bundle of this class's
        // package.
        this.setName(NbBundle.getMessage(UsedValuesCategoricalMRContainerNode.class, "RecodedFinalValues.NodeName"));
        setAllVeryWell();
    }
 

    @Override
    public Image getIcon(int type) {
         // The type argument is ignored; both icon methods return fixed folder images.
         return ImageUtilities.loadImage("metaanalysis/application/style/moderator_folder_icon.png");
    }

    @Override
    public Image getOpenedIcon(int type) {
        return ImageUtilities.loadImage("metaanalysis/application/style/moderator_folder_iconOpen.png");
    }
     
    public final void setAllVeryWell(){
    }

    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        // Only the "applicationEvent" property is handled, and only for roles-changed or
        // role-updated events whose recode id equals this node's.
        if (pce.getPropertyName().equals("applicationEvent")) {
            if (pce.getNewValue() instanceof ModeratorrecodeEvents ) { 
                if ( pce.getNewValue() instanceof ModeratorrecodeRolesChangedEvent ||  pce.getNewValue() instanceof ModeratorrecodeRoleUpdatedEvent ) {
                    if( ((ModeratorrecodeEvents)pce.getNewValue()).getModeratorrecode().getId() == moderatorrecode.getId() ){
                        setAllVeryWell();
                    }
                }
            }
        }
    }
    
}
