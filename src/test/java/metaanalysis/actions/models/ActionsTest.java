/*
 * Runs the moderator, value and recode actions through the application's action handler on a fresh
 * Fixture. Each test then checks both the stored data and the last event the action fired. The run
 * helper clears the recorded events first, so each result belongs to one action alone, and null
 * means the action fired nothing.
 */
package metaanalysis.actions.models;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import metaanalysis.application.Fixture;
import metaanalysis.core.functionsapi.IDataFunction;
import metaanalysis.core.functionsapi.events.ModeratorCreatedEvent;
import metaanalysis.core.functionsapi.events.ModeratorDeletedEvent;
import metaanalysis.core.functionsapi.events.ModeratorUpdatedEvent;
import metaanalysis.core.functionsapi.events.ModeratorValueUpdatedEvent;
import metaanalysis.core.functionsapi.events.ModeratorrecodeCreatedEvent;
import metaanalysis.core.functionsapi.events.ModeratorrecodeDeletedEvent;
import metaanalysis.core.functionsapi.events.ModeratorrecodeUpdatedEvent;
import metaanalysis.core.persistence.Moderator;
import metaanalysis.core.persistence.Moderatorlevel;
import metaanalysis.core.persistence.ModeratorlevelId;
import metaanalysis.core.persistence.Moderatorrecode;
import metaanalysis.core.persistence.Moderatorvalue;
import metaanalysis.core.persistence.Study;
import metaanalysis.events.models.IApplicationEvent;
import metaanalysis.moderatorrecode.apis.ModeratorRecodeMachine;
import metaanalysis.moderatorrecode.apis.StringRole;

import org.junit.jupiter.api.Test;

class ActionsTest {

    private final Fixture fixture;
    private final IDataFunction data;

    /**
     * JUnit Jupiter creates a new test instance for each test method by default, so every test
     * starts from its own four studies.
     */
    ActionsTest() throws Exception {
        fixture = new Fixture();
        data = fixture.manager.getIDataFunction();
    }

    private IApplicationEvent run(AbstractApplicationAction action) {
        fixture.events.clear();
        fixture.manager.getApplicationActionHandler().runAction(action);
        // The last event is returned because an action may fire several; the recode test reads the
        // first one from fixture.events itself.
        return fixture.events.isEmpty() ? null : fixture.events.get(fixture.events.size() - 1);
    }

    @Test
    void moderatorActionsChangeTheDataAndTellOfIt() {
        IApplicationEvent created = run(new DefineModeratorAA("Gender", fixture.topic, fixture.manager, Moderator.categoricalType, Moderator.standardSystemLevel));
        Moderator moderator = ((ModeratorCreatedEvent) created).getModerator();
        assertEquals("Gender", data.getModerator(moderator.getId()).getName());
        List<Moderatorvalue> values = data.getAllModeratorValuesOfModerator(moderator);
        // There is one value per study of the topic, A, B, C and D, and all of them start empty.
        assertEquals(4, values.size());
        for (Study study : data.getAllStudiesOfTopic(fixture.topic)) {
            assertEquals(Moderatorlevel.studyLevel, data.getModeratorlevel(new ModeratorlevelId(moderator.getId(), study.getId())).getModeratorlevel());
        }
        assertTrue(values.stream().allMatch(Moderatorvalue::isNull));

        moderator.setName("Sex");
        // Renaming the object taken from the event does not change what getModerator returns until
        // UpdateModeratorAA runs.
        assertEquals("Gender", data.getModerator(moderator.getId()).getName(), "an unsaved change stays out of the data");
        assertInstanceOf(ModeratorUpdatedEvent.class, run(new UpdateModeratorAA(moderator, fixture.manager)));
        assertEquals("Sex", data.getModerator(moderator.getId()).getName());

        // The default-value action fires no event, yet both the local and the stored moderator get
        // the values, joined by a newline in the order they were added.
        assertNull(run(new AddCategoricalDefaultValueModeratorAA(moderator, fixture.manager, "male")));
        run(new AddCategoricalDefaultValueModeratorAA(moderator, fixture.manager, "female"));
        assertEquals("male\nfemale", moderator.getDefvalues());
        assertEquals("male\nfemale", data.getModerator(moderator.getId()).getDefvalues());

        // A recode is defined first so the removal can be seen to delete it along with the values
        // and levels.
        fixture.defineRecode(moderator, "Women");
        assertInstanceOf(ModeratorDeletedEvent.class, run(new RemoveModeratorAA(moderator, fixture.manager)));
        assertNull(data.getModerator(moderator.getId()));
        assertTrue(data.getAllModeratorValuesOfModerator(moderator).isEmpty());
        assertTrue(data.getAllModeratorrecodeOfModerator(moderator).isEmpty());
        assertNull(data.getModeratorlevel(new ModeratorlevelId(moderator.getId(), values.get(0).getId().getStudyId())));
    }

    @Test
    void valueActionsStoreAndResetAValue() {
        Moderator moderator = fixture.defineModerator("Mean age", Moderator.continuousType);
        Moderatorvalue value = data.getAllModeratorValuesOfModerator(moderator).get(0);
        value.setContinuousvalue(34.5);
        value.setNote("table 2");
        IApplicationEvent updated = run(new UpdateModeratorValueAA(value, fixture.manager));
        assertEquals(value.getId(), ((ModeratorValueUpdatedEvent) updated).getModeratorValue().getId());
        Moderatorvalue stored = data.getAllModeratorValuesOfModerator(moderator).get(0);
        assertEquals(34.5, stored.getContinuousvalue());

        // The reset empties the value but keeps its note.
        assertInstanceOf(ModeratorValueUpdatedEvent.class, run(new ResetModeratorValueAA(stored, fixture.manager)));
        stored = data.getAllModeratorValuesOfModerator(moderator).get(0);
        assertTrue(stored.isNull());
        assertEquals("table 2", stored.getNote());
    }

    @Test
    void recodeActionsCreateStoreAndRemoveARecode() {
        Moderator moderator = fixture.defineModerator("Gender", Moderator.categoricalType);
        IApplicationEvent created = run(new DefineModeratorrecodeAA("Women", moderator, fixture.manager));
        Moderatorrecode recode = ((ModeratorrecodeCreatedEvent) created).getModeratorrecode();
        assertEquals(moderator.getId(), data.getModeratorrecode(recode.getId()).getModeratorId());
        // toModeratorRecodingMachine turns null bytes into an empty machine, so this holds whether
        // the new recode stores null or an empty machine.
        assertTrue(ModeratorRecodeMachine.toModeratorRecodingMachine(recode.getModeratorrecodingmachine()).getRoles().isEmpty());

        ModeratorRecodeMachine machine = new ModeratorRecodeMachine();
        machine.getRoles().add(new StringRole("yes"));
        // The machine is stored as bytes, so a new rule reaches the recode only through
        // serialization. The update then stores it together with the new name.
        recode.setModeratorrecodingmachine(ModeratorRecodeMachine.toSerializedObject(machine));
        recode.setName("Any women");
        assertInstanceOf(ModeratorrecodeUpdatedEvent.class, run(new UpdateModeratorrecodeAA(recode, fixture.manager)));
        Moderatorrecode stored = data.getModeratorrecode(recode.getId());
        assertEquals("Any women", stored.getName());
        assertEquals("yes", ModeratorRecodeMachine.toModeratorRecodingMachine(stored.getModeratorrecodingmachine()).getRoles().get(0).getCodedValue());

        // run returns only the last event, so the deletion is checked as the first recorded one.
        assertNotNull(run(new RemoveModeratorrecodeAA(stored, fixture.manager)));
        assertInstanceOf(ModeratorrecodeDeletedEvent.class, fixture.events.get(0));
        assertNull(data.getModeratorrecode(recode.getId()));
    }
}
