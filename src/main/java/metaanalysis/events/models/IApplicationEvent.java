package metaanalysis.events.models;

/**
 * Something that happened to the program's data, told to every listener of the application
 * manager.
 */
public interface IApplicationEvent {

    Object getObject();
}
