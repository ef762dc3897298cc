/*
 * Groups a topic's moderators under one folder node, whose tree label comes from the resource
 * bundle. Its popup offers three add actions, for categorical, continuous and integer moderators,
 * in that order. Each one asks for a name in an input dialog. Unless the dialog is cancelled, it
 * hands a DefineModeratorAA with that name, the topic, the chosen type and the standard system
 * level to the application's action handler.
 */
package welnovio.guiandnodes.moderators;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import metaanalysis.actions.models.DefineModeratorAA;
import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.persistence.Moderator;
import metaanalysis.core.persistence.Topic;
import metaanalysis.dataeditor.models.AbstractContainerNode;

import org.openide.nodes.Children;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.actions.Presenter;

/**
 *
 * Node that contains all the Moderators
 */

public class ModeratorsContainerNode extends AbstractContainerNode{
    /**
     * Topic in which every new moderator is defined. It is fixed for the node's lifetime.
     */
    private final Topic topic;

    public ModeratorsContainerNode(Topic topic, IApplicationManager applicationEventWorker, Children children){
        super(applicationEventWorker, children);
        this.topic = topic;
    }

    @Override
    public Image getIcon(int type){
        return  ImageUtilities.loadImage("metaanalysis/application/style/moderator_folder_icon.png");

    }

     @Override
    public Image getOpenedIcon(int type){
        return  ImageUtilities.loadImage("metaanalysis/application/style/moderator_folder_iconOpen.png");

    }
    @Override
    public Action[] getActions(boolean context){
        ArrayList<Action> actions = new ArrayList<Action>();
        
        // The order of these additions is the order of the popup menu entries, whatever the
        // context flag.
        actions.add(new AddCategoricalModeratorAction());
        actions.add(new AddCountinuousModeratorAction());
        actions.add(new AddIntegerModeratorAction());

        

        return actions.toArray(new Action[actions.size()]);
    }

    /**
     * Adds an integer moderator. Apart from the type constant and the bundle key, it works the
     * same way as the other two add actions.
     */
    private class AddIntegerModeratorAction extends AbstractAction implements Presenter.Popup {

        public AddIntegerModeratorAction(){
            putValue(Action.NAME, NbBundle.getMessage(AddIntegerModeratorAction.class, "ModeratorsContainerNode.AddIntegerModeratorAction.actionName"));
        }

        @Override
        public void actionPerformed(ActionEvent e){
            // showInputDialog returns null when the dialog is cancelled, which skips creation. An
            // empty string is not null, so it is passed on as the name.
            String nome = JOptionPane.showInputDialog(null, NbBundle.getMessage(AddIntegerModeratorAction.class, "AddModeratorAction.newModeratorName"), NbBundle.getMessage(AddIntegerModeratorAction.class, "AddModeratorAction.insertNewModeratorBarTitle"), JOptionPane.INFORMATION_MESSAGE);
            if(nome!=null){
                // crea il moderatore
                applicationEventWorker.getApplicationActionHandler().runAction(new DefineModeratorAA(nome, topic, applicationEventWorker, Moderator.integerType, Moderator.standardSystemLevel));

            }
        }

        @Override
        public JMenuItem getPopupPresenter(){
            // A menu item built from this action shares its name and enabled state, and it shows
            // the create icon.
            JMenuItem menuItem = new JMenuItem(this);
            menuItem.setIcon(ImageUtilities.image2Icon(ImageUtilities.loadImage("metaanalysis/application/style/create_icon.png")));
            return menuItem;
        }
    }

    /**
     * Adds a continuous moderator from the entered name.
     */
    private class AddCountinuousModeratorAction extends AbstractAction implements Presenter.Popup {

        public AddCountinuousModeratorAction(){
            putValue(Action.NAME, NbBundle.getMessage(AddCountinuousModeratorAction.class, "ModeratorsContainerNode.AddCountinuousModeratorAction.actionName"));
        }

        @Override
        public void actionPerformed(ActionEvent e){
            String nome = JOptionPane.showInputDialog(null, NbBundle.getMessage(AddCountinuousModeratorAction.class, "AddModeratorAction.newModeratorName"), NbBundle.getMessage(AddCountinuousModeratorAction.class, "AddModeratorAction.insertNewModeratorBarTitle"), JOptionPane.INFORMATION_MESSAGE);
            // Only a cancel stops creation. No trimming or check on the name happens here.
            if(nome!=null){
                // crea il moderatore
                applicationEventWorker.getApplicationActionHandler().runAction(new DefineModeratorAA(nome, topic, applicationEventWorker, Moderator.continuousType, Moderator.standardSystemLevel));

            }
        }

        @Override
        public JMenuItem getPopupPresenter(){
            JMenuItem menuItem = new JMenuItem(this);
            menuItem.setIcon(ImageUtilities.image2Icon(ImageUtilities.loadImage("metaanalysis/application/style/create_icon.png")));
            return menuItem;
        }
    }

    /**
     * Adds a categorical moderator from the entered name.
     */
    private class AddCategoricalModeratorAction extends AbstractAction implements Presenter.Popup {

        public AddCategoricalModeratorAction(){
            putValue(Action.NAME, NbBundle.getMessage(AddCategoricalModeratorAction.class, "ModeratorsContainerNode.AddCategoricalModeratorAction.actionName"));
        }

        @Override
        public void actionPerformed(ActionEvent e){
            String nome = JOptionPane.showInputDialog(null, NbBundle.getMessage(AddCategoricalModeratorAction.class, "AddModeratorAction.newModeratorName"), NbBundle.getMessage(AddCategoricalModeratorAction.class, "AddModeratorAction.insertNewModeratorBarTitle"), JOptionPane.INFORMATION_MESSAGE);
            if(nome!=null){
                // crea il moderatore
                applicationEventWorker.getApplicationActionHandler().runAction(new DefineModeratorAA(nome, topic, applicationEventWorker, Moderator.categoricalType, Moderator.standardSystemLevel));

            }
        }

        @Override
        public JMenuItem getPopupPresenter(){
            JMenuItem menuItem = new JMenuItem(this);
            menuItem.setIcon(ImageUtilities.image2Icon(ImageUtilities.loadImage("metaanalysis/application/style/create_icon.png")));
            return menuItem;
        }
    }

    @Override
    public String getHtmlDisplayName(){
        // The tree shows this bundle text as the HTML label, so the node's plain display name is
        // not what the folder is labelled with.
        return NbBundle.getMessage(ModeratorsContainerNode.class, "ModeratorsContainerNode.displayName");
    }

}
