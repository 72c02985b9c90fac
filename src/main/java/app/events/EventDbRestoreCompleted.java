package app.events;

/**
 * Posted once the database has been restored from its Google Drive backup.
 */
public final class EventDbRestoreCompleted {}
