// Stand-in for com.github.chrisbanes.photoview.PhotoView (PhotoView, not served): an image view that shows the
// picture fitted to the view and lets it be pinch-zoomed and dragged, using the app's ZoomGestureHandler.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.IOException;
import java.io.InputStream;

import app.zoom.GestureListener;
import app.zoom.ZoomGestureHandler;

public class PhotoView extends AppCompatImageView implements GestureListener {
    /**
     * The zoom so far outlives a new picture here, unlike PhotoView, which resets its zoom
     * whenever its drawable changes.
     */
    private final Matrix zoom = new Matrix();
    private final ZoomGestureHandler gestures;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestures = new ZoomGestureHandler(context, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        // No limit is put on the scale here, unlike PhotoView, which keeps the zoom between its
        // minimum and maximum scale.
        zoom.postScale(scaleFactor, scaleFactor, focusX, focusY);
        applyZoom();
    }

    @Override
    public void onDrag(float dx, float dy) {
        if (!gestures.isScaling()) {
            zoom.postTranslate(dx, dy);
            applyZoom();
        }
        // While the picture is handled here, no scrolling parent takes the gesture over.
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    /** A fling ends the drag where the finger left the picture. */
    @Override
    public void onFling(int velocityX, int velocityY) {
    }

    /** The picture fitted to the view, then the zoom and drag so far. */
    private void applyZoom() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        matrix.postConcat(zoom);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }

    /** Decodes the picture itself from the content resolver, which serves file and content uris alike. */
    @Override
    public void setImageURI(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            setImageDrawable(null);
        }
    }
}
