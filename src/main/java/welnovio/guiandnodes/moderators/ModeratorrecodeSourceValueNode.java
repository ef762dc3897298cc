/*
 * Presents one source value grouped under a recoded moderator. Its name shows how often the value
 * occurs, and its tooltip holds the names of the studies reported for it. The string value is the
 * lookup's only entry, and both copy and cut put it on the clipboard under its own flavor.
 */
package welnovio.guiandnodes.moderators;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.io.IOException;

import welnovio.guiandnodes.moderators.editors.ModeratorEditorPanel;
import welnovio.guiandnodes.moderators.editors.ModeratorReportGenerator;

import metaanalysis.application.tools.TuliTuliTools;
import metaanalysis.core.flavors.ModeratorrecodeSourceValueNodeFlavor;
import metaanalysis.core.functionsapi.DatabaseTreeNullException;
import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.persistence.Moderatorrecode;
import metaanalysis.dataeditor.models.AbstractApplicationNode;

import org.openide.nodes.Children;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.datatransfer.ExTransferable;
import org.openide.util.lookup.Lookups;

/**
 *
 * Node representing the group of the original moderators grouped in a recoded moderator
 *
 */

public class ModeratorrecodeSourceValueNode extends AbstractApplicationNode{

    /**
     * Source value text, used both as the lookup content and as the key for the frequency and
     * study-name reports.
     */
    private String value;
    private ModeratorReportGenerator reportGenerator;
    private Moderatorrecode moderatorrecode;

    public ModeratorrecodeSourceValueNode(String value, Moderatorrecode moderatorrecode, IApplicationManager applicationEventWorker, Children children){
        super(applicationEventWorker, children, Lookups.singleton(value));
        this.value = value;
        this.moderatorrecode = moderatorrecode;
        // The report generator is built for the moderator that the recoding points to, fetched by
        // its moderator id.
        this.reportGenerator = new ModeratorReportGenerator(applicationEventWorker.getIDataFunction().getModerator(moderatorrecode.getModeratorId()),applicationEventWorker);
        this.setAllVeryWell();

    }

    @Override
    public boolean canCopy(){
        return true;
    }

    @Override
    public Image getIcon(int type){
        return ImageUtilities.loadImage("metaanalysis/application/style/circle_icon.png");
    }

    @Override
    public Image getOpenedIcon(int type){
        return ImageUtilities.loadImage("metaanalysis/application/style/circle_icon.png");
    }

    @Override
    public Transferable clipboardCopy() throws IOException{
        // Starts from the default cut data and adds the string value from the lookup under the
        // source-value flavor.
        Transferable deflt = super.clipboardCut();
        ExTransferable added = ExTransferable.create(deflt);
        added.put(new ExTransferable.Single(ModeratorrecodeSourceValueNodeFlavor.ModeratorrecodeSourceValueNode_FLAVOR) {
            @Override
            protected String getData(){
                return ModeratorrecodeSourceValueNode.this.getLookup().lookup(String.class);
            }
        });
        return added;
    }

    @Override
    public Transferable clipboardCut() throws IOException{
        // Cut and copy produce the same data.
        return this.clipboardCopy();
    }


    public final void setAllVeryWell(){
        // The name has the form value (frequency/amount). For example, if the frequency call
        // returns 3 and the amount call returns 10 for value "A", the name is "A (3/10)".
        setName(value + " (" + reportGenerator.getCategoricalModeratorValueFrequence(value) + "/" + reportGenerator.getModeratorsValueAmount() + ")");
        // If the study tree is unavailable, the tooltip is left as it was and the error.tree
        // message goes to TuliTuliTools.whatAnError. The name set above stays.
        try{
            setShortDescription(reportGenerator.getCategoricalModeratorValueStudiesNames(value));
        } catch(DatabaseTreeNullException ex){
            TuliTuliTools.whatAnError(NbBundle.getMessage(ModeratorEditorPanel.class, "error.tree"));
        }
    }

}
