/*
 * Callback interface whose three methods return nothing, so an implementer cannot report a gesture
 * as handled or refused.
 */
package app.zoom;

/**
 * Receives the gestures ZoomGestureHandler recognises: a pinch scale around a focus point, a drag by
 * a distance, and a fling with the released velocity (pixels per second, already negated).
 */
public interface GestureListener {
    void onScale(float scaleFactor, float focusX, float focusY);

    void onDrag(float dx, float dy);

    void onFling(int velocityX, int velocityY);
}
