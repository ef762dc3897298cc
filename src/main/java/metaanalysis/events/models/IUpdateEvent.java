package metaanalysis.events.models;

/**
 * Marks an application event that tells of a change to an object that still exists.
 */
public interface IUpdateEvent extends IApplicationEvent {
}
