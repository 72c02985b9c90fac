package app.events;

/**
 * Posted once the report pictures' backup has been deleted from Google Drive, or found absent.
 */
public final class EventReportsDeleteCompleted {}
