package app.events;

/**
 * Posted once the report pictures are restored from Google Drive, or none were found there.
 */
public final class EventReportsRestoreCompleted {}
