package app.events;

/**
 * Posted when the last-backup time changes, after a backup or its deletion, so the settings
 * screen shows it.
 */
public final class EventBackupStatusUpdated {}
