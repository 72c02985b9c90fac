package app.events;

/**
 * Posted when the camera permissions asked for to take a report picture are granted.
 */
public final class EventPermissionGranted {}
