/*
 * Groups a moderator's values into report rows, one row for each distinct value. build() fetches
 * and sorts all the values, then repeatedly takes the first remaining value, collects every value
 * that hasSameValue as that one, turns the group into a row with buildRow, and removes the group.
 * Each row carries the value text, a "count/total" frequency and the place names the group's
 * values come from. The finished rows go to a TableModelModertorReport, which is wrapped in a
 * TableModeratorReport.
 */
package welnovio.guiandnodes.moderators.tables;

import formattazione.numeri.MyNumberFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import welnovio.guiandnodes.moderators.ModeratoValueComparatorAscending;

import metaanalysis.application.tools.TuliTuliTools;
import metaanalysis.core.functionsapi.DatabaseTreeNullException;
import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.persistence.Moderator;
import metaanalysis.core.persistence.Moderatorlevel;
import metaanalysis.core.persistence.ModeratorlevelId;
import metaanalysis.core.persistence.Moderatorvalue;

import org.openide.util.NbBundle;

/**
 * Class responsible to build a TableModeratorReport from a Moderator
 *
 */
public class ModeratorStatisticBuilder {

    /**
     * Moderatore to convert in table
     */
    private final Moderator moderator;
    /**
     * Appli manager
     */
    private final IApplicationManager iApplicationManager;
    /**
     * Formatter
     */
    protected MyNumberFormatter myNumberFormatter;
    /**
     * List of rows that makes the table
     */
    private List<StringModertatorStatisticRowBean> rows = new ArrayList<>();

    /**
     * The formatter comes from the application manager; buildRow uses it for numeric value text
     * and build() passes it on to the table.
     */
    public ModeratorStatisticBuilder(Moderator moderator, IApplicationManager iApplicationManager) {
        myNumberFormatter = iApplicationManager.getMyNumberFormatter();
        this.moderator = moderator;
        this.iApplicationManager = iApplicationManager;
    }

    /**
     * Build the table
     *
     * @return TableModeratorReport finished
     */
    public TableModeratorReport build() {

        // A failed row is skipped rather than ending the build; this flag makes a single error
        // message appear after the loop, and the table is still returned with the rows that
        // succeeded.
        boolean treeError = false;

        //init
        rows = new ArrayList<>();

        //get moderatorsvalues, sort, and get instances number
        List<Moderatorvalue> allModeratorValuesOfModerator = iApplicationManager.getIDataFunction().getAllModeratorValuesOfModerator(moderator);
        // Taken before any removal, so it stays the denominator for every row's frequency even as
        // the list shrinks.
        int instances = allModeratorValuesOfModerator.size();
        if (instances > 1) {
            // Rows come out in the order of each group's first member in the sorted list, so this
            // sort sets the row order.
            Collections.sort(allModeratorValuesOfModerator, new ModeratoValueComparatorAscending());
        }

        // Each pass consumes one whole group, so the loop ends once every value has been placed in
        // some group.
        while (allModeratorValuesOfModerator.size() > 0) {

            //get one
            Moderatorvalue reference = allModeratorValuesOfModerator.get(0);

            //search for similar values and get them
            List<Moderatorvalue> matches = new ArrayList<>();
            // The scan covers the whole remaining list, not just the neighbours of the reference,
            // so equal values are gathered even if the sort left them apart.
            for (Moderatorvalue mv : allModeratorValuesOfModerator) {
                if (mv.hasSameValue(reference)) {
                    matches.add(mv);
                }
            }

            //build row with matches and instances
            try {
                // Each row is built from one group plus the total count, so the frequencies of all
                // rows add up to that total.
                rows.add(buildRow(matches, instances));
            } catch (DatabaseTreeNullException ex) {
                treeError = true;
            }

            //remove;
            for (Moderatorvalue mv : matches) {
                // Removing the whole group stops any of its members from being picked again as a
                // reference in a later pass.
                allModeratorValuesOfModerator.remove(mv);
            }

        }//and while until all moderatoralues have been consumeds

        if (treeError) {
            // The message text is the "errorModerator.tree" entry of this class's resource bundle.
            TuliTuliTools.whatAnError(NbBundle.getMessage(ModeratorStatisticBuilder.class, "errorModerator.tree"));
        }

        // The table model takes this list of rows as is; the table then reads the locations column
        // to size each row.
        return new TableModeratorReport(new TableModelModertorReport(rows),myNumberFormatter);

    }

    /**
     * Build a row given moderatorvalues that have the same value and the total instances
     *
     * @param moderatorValues moderator values sharing the same value
     * @param instances total number of moderator values
     * @return the row
     * @throws DatabaseTreeNullException if database tree is null
     */
    private StringModertatorStatisticRowBean buildRow(List<Moderatorvalue> moderatorValues, int instances) throws DatabaseTreeNullException {

        // One location slot per value in the group, in the group's order.
        String[] locations = new String[moderatorValues.size()];
        for (int i = 0; i < moderatorValues.size(); i++) {
            // The level is looked up by the value's moderator id and study id; it decides which
            // kind of branch name is used below.
            Moderatorlevel moderatorlevel = iApplicationManager.getIDataFunction().getModeratorlevel(new ModeratorlevelId(moderatorValues.get(i).getId().getModeratorId(), moderatorValues.get(i).getId().getStudyId()));
            // A study-linked value is checked before the level and is named by its study, whatever
            // level the lookup returned.
            if (moderatorValues.get(i).isStudyLinked()) {
                locations[i] = iApplicationManager.getIDataFunction().getStudy(moderatorValues.get(i).getId().getStudyId()).getName();
            } else if (moderatorlevel.getModeratorlevel() == Moderatorlevel.outcomebranchLevel) {
                locations[i] = iApplicationManager.getIDataFunction().getOutcomebranchCompleteName(moderatorValues.get(i).getId().getLongidgenId()).getCompositeName();
            } else if (moderatorlevel.getModeratorlevel() == Moderatorlevel.timepointbranchLevel) {
                locations[i] = iApplicationManager.getIDataFunction().getTimepointbranchCompleteName(moderatorValues.get(i).getId().getLongidgenId()).getCompositeName();
            } else if (moderatorlevel.getModeratorlevel() == Moderatorlevel.comparisonbranchLevel) {
                locations[i] = iApplicationManager.getIDataFunction().getComparisonbranchCompleteName(moderatorValues.get(i).getId().getLongidgenId()).getCompositeName();
            } else if (moderatorlevel.getModeratorlevel() == Moderatorlevel.subgroupbranchLevel) {
                locations[i] = iApplicationManager.getIDataFunction().getSubgroupbranchCompleteName(moderatorValues.get(i).getId().getLongidgenId()).getCompositeName();
            }

        }
        // The value starts empty and is filled in below. The frequency is group size over total,
        // e.g. a group of 2 values among 5 gives "2/5".
        StringModertatorStatisticRowBean rowBean = new StringModertatorStatisticRowBean("", "" + moderatorValues.size() + "/" + instances, locations);
        // All members share the same value, so the first one stands for the row; a null value
        // shows the bundle's "missingdata" text instead.
        if (moderatorValues.get(0).isNull()) {
            rowBean.setValue(NbBundle.getMessage(TableModelModertorReport.class, "missingdata"));
        } else if (moderatorValues.get(0).getModeratortype() == Moderator.categoricalType) {
            rowBean.setValue(moderatorValues.get(0).getCategoricalvalue());
        } else if ((moderatorValues.get(0).getModeratortype() == Moderator.integerType)) {
            // Integer and continuous values are formatted for the current language; categorical
            // text is used unchanged.
            rowBean.setValue(myNumberFormatter.formatInLang(moderatorValues.get(0).getIntegervalue().intValue()));
        } else if ((moderatorValues.get(0).getModeratortype() == Moderator.continuousType)) {
            rowBean.setValue(myNumberFormatter.formatInLang(moderatorValues.get(0).getContinuousvalue().doubleValue()));
        }
        return rowBean;

    }

}
