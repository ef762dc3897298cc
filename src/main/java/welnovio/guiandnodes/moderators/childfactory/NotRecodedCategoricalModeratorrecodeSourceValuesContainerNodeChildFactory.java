/*
 * Lists, as leaf source-value nodes, the defined values of a moderator that no recode rule
 * matches, and offers getUnrecodedValues as a static helper that the not-recoded container node
 * also uses for its count. The defined values come from the moderator's defvalues text, one value
 * per line. The factory listens to the application manager through a weak listener and recomputes
 * its keys when the rules of the same recode change.
 */
package welnovio.guiandnodes.moderators.childfactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import welnovio.guiandnodes.moderators.ModeratorrecodeSourceValueNode;
import welnovio.guiandnodes.moderators.events.ModeratorrecodeRolesChangedEvent;

import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.persistence.Moderatorrecode;
import metaanalysis.moderatorrecode.apis.IRecodeRole;
import metaanalysis.moderatorrecode.apis.ModeratorRecodeMachine;
import metaanalysis.moderatorrecode.apis.StringRole;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.WeakListeners;

public class NotRecodedCategoricalModeratorrecodeSourceValuesContainerNodeChildFactory extends ChildFactory.Detachable<String>  implements PropertyChangeListener  {
        
        private final IApplicationManager applicationEventWorker;
        /**
         * Supplies the current rules each time the keys are computed.
         */
        private final ModeratorRecodeMachine moderatorRecodeMachine;
        private final Moderatorrecode moderatorrecode;

        public NotRecodedCategoricalModeratorrecodeSourceValuesContainerNodeChildFactory(Moderatorrecode moderatorrecode, ModeratorRecodeMachine moderatorRecodeMachine,  IApplicationManager applicationEventWorker) {
            this.moderatorRecodeMachine = moderatorRecodeMachine;
            this.moderatorrecode=moderatorrecode;
            this.applicationEventWorker= applicationEventWorker;
            // Registration happens in the constructor, so refreshes start as soon as the factory
            // exists.
            this.applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, this.applicationEventWorker));
        }

        @Override
        protected boolean createKeys(List<String> list) {
            // Keys are rebuilt from scratch, so a value taken out of every rule reappears here
            // after a refresh.
            list.addAll( getUnrecodedValues(moderatorrecode, moderatorRecodeMachine.getRoles(),applicationEventWorker  ) );
            return true;
        }


        @Override
        protected Node createNodeForKey(String key) {
            // Each unrecoded value is shown as a leaf.
            return new ModeratorrecodeSourceValueNode(key, this.moderatorrecode, this.applicationEventWorker, Children.LEAF);
        }
        
    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        if (pce.getPropertyName().equals("applicationEvent")) {
            // Only roles-changed events for this recode's id trigger a rebuild; role-updated
            // events alone are not handled here.
            if ( pce.getNewValue() instanceof ModeratorrecodeRolesChangedEvent) {
                if( ((ModeratorrecodeRolesChangedEvent)pce.getNewValue()).getModeratorrecode().getId() == moderatorrecode.getId() ){
                    refresh(true);
                }
            }
        }
    }
    
    /**
     * Splits defvalues on "\n" and removes, for each value matched by each rule, the first equal
     * entry. With defvalues "A\nB\nC\nB" and one rule matching ["B"], the result is [A, C, B],
     * because only one B is removed. A null or empty defvalues gives an empty list even when rules
     * exist. Every rule must be a StringRole or the cast throws ClassCastException.
     */
    public static List<String> getUnrecodedValues(Moderatorrecode moderatorrecode, List<IRecodeRole> roles, IApplicationManager applicationEventWorker){ 
        ArrayList<String> tutti = new ArrayList<>();
        // The moderator is looked up by the recode's moderator id on every call, so the result
        // reflects the stored defined values at call time.
        String defvalues = applicationEventWorker.getIDataFunction().getModerator(moderatorrecode.getModeratorId()).getDefvalues() ;
        if(  defvalues != null && !defvalues.equals("") ){
            String[] split = defvalues.split("\n");
            tutti.addAll(Arrays.asList(split));
            for( IRecodeRole role : roles ){
                for(String valore : ((StringRole)role).getMatchedValue()){
                    tutti.remove(valore);
                }
            }
        }
        // Returns a new list on every call, so callers may change it without affecting the roles
        // or the moderator.
        return tutti;
    }
    
}
