package app.events;

/**
 * Empty and final, so no subclass can add state.
 */
public final class ScheduleSpec {}
