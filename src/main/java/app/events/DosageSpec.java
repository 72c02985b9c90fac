package app.events;

/**
 * This class carries no data. Its type alone sets it apart.
 */
public final class DosageSpec {}
