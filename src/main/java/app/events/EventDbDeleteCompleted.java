package app.events;

/**
 * Posted once the database backup has been deleted from Google Drive.
 */
public final class EventDbDeleteCompleted {}
