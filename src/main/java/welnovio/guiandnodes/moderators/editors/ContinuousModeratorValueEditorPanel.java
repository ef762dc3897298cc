/*
 * Reuses the integer editor's layout, save and reload steps, and changes only the three hooks.
 * Every parsed number fits, the number is written to the continuous value, and the field shows the
 * continuous value formatted by the application's number formatter.
 */
package welnovio.guiandnodes.moderators.editors;

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.persistence.ModeratorvalueId;

/**
 * Editor of a continuous moderator value: the integer editor, reading and writing any number.
 */
public class ContinuousModeratorValueEditorPanel extends IntegerModeratorValueEditorPanel {

    public ContinuousModeratorValueEditorPanel(ModeratorvalueId moderatorvalueId, int moderatorId, IApplicationManager applicationEventWorker, GuiChecker guiChecker) {
        super(moderatorvalueId, moderatorId, applicationEventWorker, guiChecker);
    }

    @Override
    protected boolean fits(double number) {
        // Any number the formatter parses is accepted, so a text that reads as 3.5 is stored as
        // 3.5 where the integer editor would refuse it.
        return true;
    }

    @Override
    protected void setNumber(Double number) {
        moderatorvalue.setContinuousvalue(number);
    }

    @Override
    protected String getNumberText() {
        Double value = moderatorvalue.getContinuousvalue();
        // A missing value shows as an empty field, which the save step reads back as NULL.
        return value == null ? "" : applicationEventWorker.getMyNumberFormatter().formatInLang(value.doubleValue());
    }
}
