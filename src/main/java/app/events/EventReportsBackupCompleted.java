package app.events;

/**
 * Posted once every report picture is backed up to Google Drive (or there was none to back up).
 */
public final class EventReportsBackupCompleted {}
