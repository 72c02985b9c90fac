/*
 * Turns a stream of touch events into scale, drag and fling calls on a GestureListener. Each event
 * enters onTouchEvent, which first feeds the ScaleGestureDetector, whose onScale forwards pinches.
 * It then follows one active pointer to detect drags past the touch slop, and flings on release.
 * Pointer id, last position, dragging flag and velocity tracker persist between calls, so events
 * must arrive in order from ACTION_DOWN. mActivePointerIndex is recomputed at the end of each call
 * and read by getPointerX/getPointerY on the next.
 */
package app.zoom;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class ZoomGestureHandler {
    /**
     * Id of the pointer whose movement drives drags; INVALID_POINTER_ID after up or cancel.
     */
    public int mActivePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Index of the active pointer in the latest event; findPointerIndex can set it to -1, a value
     * the getPointer fallbacks cover.
     */
    public int mActivePointerIndex = 0;
    public final ScaleGestureDetector mScaleDetector;
    /**
     * Position at the last reported drag step or at touch down, from which dx and dy are measured.
     */
    public float mLastX;
    public float mLastY;
    /**
     * Distance in pixels a pointer must travel before a drag starts.
     */
    public final float mTouchSlop;

    /**
     * Obtained on down; recycled and nulled on up or cancel.
     */
    public VelocityTracker mVelocityTracker;
    public boolean mIsDragging;
    /**
     * Minimum fling speed in pixels per second, compared with the faster of the two axes.
     */
    public final float mMinimumVelocity;

    public GestureListener listener;

    public ZoomGestureHandler(final Context context, GestureListener listener) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mTouchSlop = configuration.getScaledTouchSlop();

        this.listener = listener;

        ScaleGestureDetector.OnScaleGestureListener mScaleListener = new ScaleGestureDetector.OnScaleGestureListener() {

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();

                // Returning false leaves the event unconsumed, so the detector keeps measuring
                // from its previous span.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                }

                // A negative factor is skipped but still reported as consumed.
                if (scaleFactor >= 0) {
                    ZoomGestureHandler.this.listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());

                }
                return true;
            }

            @Override
            public boolean onScaleBegin(final ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public void onScaleEnd(final ScaleGestureDetector detector) {
            }
        };

        mScaleDetector = new ScaleGestureDetector(context, mScaleListener);
    }

    public final float getPointerX(MotionEvent event) {
        try {
            // Falls back to the event's first pointer when the stored index is invalid for this
            // event.
            return event.getX(mActivePointerIndex);
        } catch (Exception e) {
            return event.getX();
        }
    }

    public final float getPointerY(MotionEvent event) {
        try {
            return event.getY(mActivePointerIndex);
        } catch (Exception e) {
            return event.getY();
        }
    }

    public boolean isScaling() {
        return mScaleDetector.isInProgress();
    }

    public final boolean onTouchEvent(MotionEvent ev) {
        // Every event reaches the scale detector first, so a pinch and a drag can both be reported
        // from the same event.
        mScaleDetector.onTouchEvent(ev);

        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                mActivePointerId = ev.getPointerId(0);

                mVelocityTracker = VelocityTracker.obtain();
                if (null != mVelocityTracker) {
                    mVelocityTracker.addMovement(ev);
                }

                mLastX = getPointerX(ev);
                mLastY = getPointerY(ev);
                mIsDragging = false;

                break;
            }

            case MotionEvent.ACTION_MOVE: {
                float x = getPointerX(ev);
                float y = getPointerY(ev);

                // Example with slop 8: a move of (6, 6) covers about 8.49, so dragging starts and
                // the listener receives the full (6, 6), slop included.
                final float dx = x - mLastX, dy = y - mLastY;

                if (!mIsDragging) {
                    mIsDragging = Math.sqrt((dx * dx) + (dy * dy)) >= mTouchSlop;
                }

                // Before dragging, mLastX/mLastY stay at the down point, so the slop test measures
                // total travel; afterwards they advance each move, so dx and dy become per-event
                // deltas.
                if (mIsDragging) {
                    // The listener moves the image and decides whether the parent may intercept
                    listener.onDrag(dx, dy);

                    mLastX = x;
                    mLastY = y;

                    if (null != mVelocityTracker) {
                        mVelocityTracker.addMovement(ev);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                // Extracts the index of the pointer that lifted from the action bits.
                int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == mActivePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    mActivePointerId = ev.getPointerId(newPointerIndex);
                    mLastX = ev.getX(newPointerIndex);
                    mLastY = ev.getY(newPointerIndex);
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                mActivePointerId = MotionEvent.INVALID_POINTER_ID;
                if (mIsDragging) {
                    if (null != mVelocityTracker) {
                        // Fling
                        mLastX = getPointerX(ev);
                        mLastY = getPointerY(ev);
                        mVelocityTracker.addMovement(ev);
                        // Units of 1000 give velocities in pixels per second.
                        mVelocityTracker.computeCurrentVelocity(1000);
                        final float vX = mVelocityTracker.getXVelocity(), vY = mVelocityTracker.getYVelocity();

                        // Only fling when the release is fast enough.
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= mMinimumVelocity) {
                            // The velocities are negated: a release moving right at 1200 px/s
                            // calls onFling(-1200, ...).
                            listener.onFling((int) -vX, (int) -vY);
                        }
                    }

                }

                // The tracker is freed on every release, whether or not a drag happened.
                if (null != mVelocityTracker) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }

                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                mActivePointerId = MotionEvent.INVALID_POINTER_ID;
                // Recycle Velocity Tracker
                if (null != mVelocityTracker) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;
            }
        }

        // With no active pointer, pointer id 0 is looked up so the next event still has an index.
        mActivePointerIndex = ev.findPointerIndex(mActivePointerId != MotionEvent.INVALID_POINTER_ID ? mActivePointerId : 0);
        // Every event is reported as consumed, including those that produced no callback.
        return true;
    }
}
