package metaanalysis.application;

import java.awt.Component;
import java.awt.Container;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import metaanalysis.actions.models.DefineModeratorAA;
import metaanalysis.actions.models.DefineModeratorrecodeAA;
import metaanalysis.actions.models.UpdateModeratorValueAA;
import metaanalysis.core.functionsapi.ApplicationManager;
import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.persistence.Moderator;
import metaanalysis.core.persistence.Moderatorrecode;
import metaanalysis.core.persistence.Moderatorvalue;
import metaanalysis.core.persistence.Topic;
import metaanalysis.events.models.IApplicationEvent;

/**
 * The program as the tests use it: an application manager whose data holds a topic with the
 * studies A, B, C and D, loaded as Main loads a topic file, and the application events it fired.
 */
public class Fixture {

    public final IApplicationManager manager = new ApplicationManager();
    public final Topic topic;
    public final List<IApplicationEvent> events = new ArrayList<>();
    private final PropertyChangeListener recorder = pce -> events.add((IApplicationEvent) pce.getNewValue());

    public Fixture() throws IOException {
        topic = Main.loadTopic(new BufferedReader(new StringReader("Topic\nA\n\nB\nC\nD\n")), manager);
        manager.addPropertyChangeListener(recorder);
    }

    public Moderator defineModerator(String name, int type) {
        manager.getApplicationActionHandler().runAction(new DefineModeratorAA(name, topic, manager, type, Moderator.standardSystemLevel));
        List<Moderator> moderators = manager.getIDataFunction().getAllModeratorsOfTopic(topic);
        return moderators.get(moderators.size() - 1);
    }

    /**
     * Gives the studies A, B, C, D, in order, the values; null leaves a value missing.
     */
    public void setValues(Moderator moderator, Object... values) {
        List<Moderatorvalue> moderatorvalues = manager.getIDataFunction().getAllModeratorValuesOfModerator(moderator);
        for (int i = 0; i < values.length; i++) {
            Moderatorvalue moderatorvalue = moderatorvalues.get(i);
            if (values[i] instanceof String) {
                moderatorvalue.setCategoricalvalue((String) values[i]);
            } else if (values[i] instanceof Integer) {
                moderatorvalue.setIntegervalue((Integer) values[i]);
            } else if (values[i] instanceof Double) {
                moderatorvalue.setContinuousvalue((Double) values[i]);
            }
            manager.getApplicationActionHandler().runAction(new UpdateModeratorValueAA(moderatorvalue, manager));
        }
    }

    public Moderatorrecode defineRecode(Moderator moderator, String name) {
        manager.getApplicationActionHandler().runAction(new DefineModeratorrecodeAA(name, moderator, manager));
        List<Moderatorrecode> recodes = manager.getIDataFunction().getAllModeratorrecodeOfModerator(moderator);
        return recodes.get(recodes.size() - 1);
    }

    /**
     * The components of the given class inside the container, in the order they are laid out.
     */
    public static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                found.addAll(find((Container) component, type));
            }
        }
        return found;
    }
}
