package app.events;

/**
 * Empty and final, so every instance is interchangeable.
 */
public final class UnitSpec {}
