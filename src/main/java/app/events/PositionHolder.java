package app.events;

/**
 * Holds one position that is fixed at construction. There is no range check, so negative values
 * are kept.
 */
public final class PositionHolder {
    public final int position;

    public PositionHolder(int position) {
        this.position = position;
    }
}
