package app.events;

/**
 * There are no fields or methods. It is final, so no subclass can add any.
 */
public final class AlarmSpec {}
