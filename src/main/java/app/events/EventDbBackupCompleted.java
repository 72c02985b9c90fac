package app.events;

/**
 * Posted once the database backup is on Google Drive and its time is stored; the reports backup
 * follows.
 */
public final class EventDbBackupCompleted {}
