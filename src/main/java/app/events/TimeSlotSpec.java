package app.events;

/**
 * This class has no fields or methods, so only its type distinguishes it.
 */
public final class TimeSlotSpec {}
