package welnovio.guiandnodes.moderators.functions;

import metaanalysis.core.functionsapi.DatabaseTreeNullException;
import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.persistence.Moderatorlevel;
import metaanalysis.core.persistence.ModeratorlevelId;
import metaanalysis.core.persistence.Moderatorvalue;

/**
 * Utility methods and advanced operations for managing moderators.
 */
public class ModeratorsAdvancedFunctions {

    /**
     * Returns the complete name of a moderator value.
     *
     * @param moderatorValue the moderator value
     * @param iApplicationManager the application manager
     * @return the complete name of the value, or "Error" if the level is not recognized
     * @throws DatabaseTreeNullException if database tree is null
     */
    public static String getCompleteNameOfModeratorValue(Moderatorvalue moderatorValue, IApplicationManager iApplicationManager) throws DatabaseTreeNullException {
        // The level is looked up by moderator and study id, and its constant decides which name
        // source is used below.
        Moderatorlevel moderatorLevel = iApplicationManager.getIDataFunction().getModeratorlevel(new ModeratorlevelId(moderatorValue.getId().getModeratorId(), moderatorValue.getId().getStudyId()));
        if (moderatorLevel.getModeratorlevel() == Moderatorlevel.studyLevel) {
            // Study-level values are named after their study; every branch level instead uses the
            // longidgen id to fetch a composite name.
            return iApplicationManager.getIDataFunction().getStudy(moderatorValue.getId().getStudyId()).getName();
        } else if (moderatorLevel.getModeratorlevel() == Moderatorlevel.outcomebranchLevel) {
            return iApplicationManager.getIDataFunction().getOutcomebranchCompleteName(moderatorValue.getId().getLongidgenId()).getCompositeName();
        } else if (moderatorLevel.getModeratorlevel() == Moderatorlevel.timepointbranchLevel) {
            return iApplicationManager.getIDataFunction().getTimepointbranchCompleteName(moderatorValue.getId().getLongidgenId()).getCompositeName();
        } else if (moderatorLevel.getModeratorlevel() == Moderatorlevel.comparisonbranchLevel) {
            return iApplicationManager.getIDataFunction().getComparisonbranchCompleteName(moderatorValue.getId().getLongidgenId()).getCompositeName();
        } else if (moderatorLevel.getModeratorlevel() == Moderatorlevel.subgroupbranchLevel) {
            return iApplicationManager.getIDataFunction().getSubgroupbranchCompleteName(moderatorValue.getId().getLongidgenId()).getCompositeName();
        }
        // Reached when the level matches none of the five constants; callers get this literal
        // rather than an exception.
        return "Error";
    }
    
}
