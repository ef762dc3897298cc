/*
 * Presents one moderator value as a NetBeans node in the data tree, labelled with the name of its
 * moderator rather than of the value. The value is the lookup's only entry, and clipboard copy and
 * cut add it under a moderator-value flavor next to the default node data. The node listens for
 * application events. When an update names its value or its moderator by id, it copies the new
 * state into its own object and refreshes the labels. Its popup offers a single reset action, and
 * its editor panel is chosen from the value's moderator type.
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

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import welnovio.guiandnodes.moderators.editors.AModeratorvalueEditor;
import welnovio.guiandnodes.moderators.editors.CategoricalModeratorValueEditorPanel;
import welnovio.guiandnodes.moderators.editors.ContinuousModeratorValueEditorPanel;
import welnovio.guiandnodes.moderators.editors.IntegerModeratorValueEditorPanel;

import metaanalysis.actions.models.ResetModeratorValueAA;
import metaanalysis.application.tools.TuliTuliTools;
import metaanalysis.core.flavors.ModeratorvalueFlavor;
import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.functionsapi.events.ModeratorEvents;
import metaanalysis.core.functionsapi.events.ModeratorUpdatedEvent;
import metaanalysis.core.functionsapi.events.ModeratorValueEvents;
import metaanalysis.core.functionsapi.events.ModeratorValueUpdatedEvent;
import metaanalysis.core.persistence.Moderator;
import metaanalysis.core.persistence.Moderatorvalue;
import metaanalysis.dataeditor.models.AbstractApplicationNode;

import org.openide.nodes.Children;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.actions.Presenter;
import org.openide.util.datatransfer.ExTransferable;
import org.openide.util.lookup.Lookups;

/**
 * Node of the ModeratorValue
 */
public class ModeratorValueNode extends AbstractApplicationNode implements PropertyChangeListener{
    /**
     * Parent moderator. Its name becomes the node's name and display name, and its system level
     * decides whether the node can be copied.
     */
    private Moderator moderator;
    /**
     * Value shown by this node. propertyChange updates it through copyFrom instead of replacing
     * it, so it stays the same object that sits in the lookup.
     */
    private Moderatorvalue moderatorvalue;

    public ModeratorValueNode(Moderatorvalue moderatorvalue, Moderator moderator, IApplicationManager applicationEventWorker, Children children){
        super(applicationEventWorker, children, Lookups.singleton(moderatorvalue));
        this.moderator = moderator;
        this.moderatorvalue = moderatorvalue;
        // A weak registration means the manager does not keep this node reachable, so no explicit
        // removal is needed when the node is dropped.
        this.applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, this.applicationEventWorker));
        this.setDisplayName(this.moderator.getName());
    }

    @Override
    public Image getIcon(int type){
        return ImageUtilities.loadImage("metaanalysis/application/style/moderator_value_icon.png");
    }

    @Override
    public Image getOpenedIcon(int type){
        return ImageUtilities.loadImage("metaanalysis/application/style/moderator_value_iconOpen.png");
    }
    @Override
    public boolean canCut(){
        return false;
    }

    @Override
    public boolean canCopy(){
        // Only moderators at the standard system level can be copied; any other level returns
        // false. getSystemlevel() must not be null here, or equals throws.
        if(moderator.getSystemlevel().equals(Moderator.standardSystemLevel)) return true;
        return false;
    }

    @Override
    public boolean canDestroy(){
        // Values cannot be deleted from the tree, and destroy below does nothing.
        return false;
    }

    @Override
    public void destroy(){
    }


    @Override
    public Transferable clipboardCut() throws IOException{
        // Wraps the default transfer data and adds the moderator value under its own flavor.
        // getData reads the value from the lookup each time the data is requested.
        Transferable deflt = super.clipboardCut();
        ExTransferable added = ExTransferable.create(deflt);
        added.put(new ExTransferable.Single(ModeratorvalueFlavor.MODERATORVALUE_FLAVOR) {
            @Override
            protected Moderatorvalue getData(){
                return ModeratorValueNode.this.getLookup().lookup(Moderatorvalue.class);
            }
        });
        return added;
    }

    @Override
    public Transferable clipboardCopy() throws IOException{
        // Packages the data the same way as clipboardCut: the default data plus the lookup's
        // moderator value under the moderator-value flavor.
        Transferable deflt = super.clipboardCopy();
        ExTransferable added = ExTransferable.create(deflt);
        added.put(new ExTransferable.Single(ModeratorvalueFlavor.MODERATORVALUE_FLAVOR) {
            @Override
            protected Moderatorvalue getData(){
                return ModeratorValueNode.this.getLookup().lookup(Moderatorvalue.class);
            }
        });
        return added;
    }

    @Override
    public void propertyChange(PropertyChangeEvent pce){
        // Only events published under the property name applicationEvent are handled, and the
        // event object arrives as the new value.
        if(pce.getPropertyName().equals("applicationEvent")){
            if(pce.getNewValue() instanceof ModeratorValueEvents){
                // Value events are matched to this node by id with equals. Only update events are
                // then applied to the held value.
                if(((ModeratorValueEvents) pce.getNewValue()).getModeratorValue().getId().equals(this.moderatorvalue.getId()))
                    if(pce.getNewValue() instanceof ModeratorValueUpdatedEvent ){
                        this.moderatorvalue.copyFrom(((ModeratorValueUpdatedEvent) pce.getNewValue()).getModeratorValue());
                    }
            }
            if(pce.getNewValue() instanceof ModeratorEvents){
                // An update for this node's moderator refreshes the moderator and renames the node
                // after it, so a renamed moderator relabels its values.
                if(((ModeratorEvents) pce.getNewValue()).getModerator().getId()==this.moderator.getId())
                    if(pce.getNewValue() instanceof ModeratorUpdatedEvent ){
                        this.moderator.copyFrom(((ModeratorUpdatedEvent) pce.getNewValue()).getModerator());

                        this.setName(moderator.getName());
                        this.setDisplayName(moderator.getName());
                    }
            }
        }

    }

    @Override
    public Action[] getActions(boolean context){
        ArrayList<Action> actions = new ArrayList<Action>();

        // Reset is the only action offered, whatever the context flag.
        actions.add(new ResetModeratorvalueAction());

        return actions.toArray(new Action[actions.size()]);

    }

    /**
     * Popup action that sends a reset request for this node's value to the application's action
     * handler. In menus it appears with a reset icon.
     */
    private class ResetModeratorvalueAction extends AbstractAction implements Presenter.Popup{

        public ResetModeratorvalueAction(){
            putValue(Action.NAME, NbBundle.getMessage(ResetModeratorvalueAction.class, "ModeratorValueNode.ResetModeratorvalueAction.actionName"));
        }

        @Override
        public void actionPerformed(ActionEvent e){
            // Reimposta il valore del moderatore
            applicationEventWorker.getApplicationActionHandler().runAction(new ResetModeratorValueAA(moderatorvalue, applicationEventWorker));

        }

        @Override
        public JMenuItem getPopupPresenter(){
            JMenuItem menuItem = new JMenuItem(this);
            menuItem.setIcon(ImageUtilities.image2Icon(ImageUtilities.loadImage("metaanalysis/application/style/reset_icon.png")));
            return menuItem;
        }

    }

    /**
     * Categorical and continuous types get their own panels, and any other type code falls back to
     * the integer panel. Each panel receives the result of duplicate() on the value id, the
     * moderator id, and a new GuiChecker built on the shared undo/redo manager.
     */
    @Override
    public AModeratorvalueEditor getNodeEditor(){
        if(moderatorvalue.getModeratortype().intValue()==Moderator.categoricalType)
            return new CategoricalModeratorValueEditorPanel(moderatorvalue.getId().duplicate(), moderator.getId(),applicationEventWorker,new GuiChecker(applicationEventWorker.getEditorPanelsUndoRedoManager(),TuliTuliTools.isAutoSelectContentFieldEnabled()));

        if(moderatorvalue.getModeratortype().intValue()==Moderator.continuousType)
            return new ContinuousModeratorValueEditorPanel(moderatorvalue.getId().duplicate(), moderator.getId(),applicationEventWorker,new GuiChecker(applicationEventWorker.getEditorPanelsUndoRedoManager(),TuliTuliTools.isAutoSelectContentFieldEnabled()));
        return new IntegerModeratorValueEditorPanel(moderatorvalue.getId().duplicate(), moderator.getId(),applicationEventWorker,new GuiChecker(applicationEventWorker.getEditorPanelsUndoRedoManager(),TuliTuliTools.isAutoSelectContentFieldEnabled()));
    }

}
