/*
 * Lets the user pinch to enlarge an edit field's text. Each instance records its starting text
 * size at construction and passes every touch event to a ScaleGestureDetector. ScaleListener
 * multiplies each pinch ratio into a static factor, clamps it between 1 and the zoom limit, and
 * sets the text size to the starting size times that factor. Because the factor is static, it is
 * shared by every instance.
 */
package obvonix.hcpro;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class ZoomEditText extends AppCompatEditText {
    // Define Debug TAG
    private final static String TAG = "ZoomEditText";
    // Define upper limit zoom factor
    private float zoomLimit = 3.0f;
    // Define Scale GestureDetector
    private ScaleGestureDetector mScaleDetector;
    // Current zoom factor, shared by all instances
    public static float mScaleFactor = 1.f;

    private float defaultSize;

    public ZoomEditText(Context context) {
        super(context);
        initialize();
    }

    public ZoomEditText(Context context, AttributeSet attributes){
        super(context, attributes);
        initialize();
    }
    public ZoomEditText(Context context, AttributeSet attributes, int defStyle){
        super(context, attributes, defStyle);
        initialize();
    }

    /**
     * Simple Initialize function.
     */
    private void initialize(){
        // Recorded once, in pixels, as the base for all zooming; a text size set later in code
        // does not change this base.
        defaultSize = this.getTextSize();
        mScaleDetector = new ScaleGestureDetector(this.getContext(),new ScaleListener());
    }

    /**
     * Set the maximum zoom factor
     * @param _zoomLimit zoom factor of textSizes
     */
    public void setZoomLimit(float _zoomLimit){
        // Applied from the next pinch on; the current size is not re-clamped, and a limit below 1
        // makes the clamp always yield 1.
        zoomLimit = _zoomLimit;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev) {
        super.onTouchEvent(ev);
        // The edit text handles the event first, then the detector sees it; returning true claims
        // the whole gesture whatever either of them did.
        mScaleDetector.onTouchEvent(ev);
        return true;
    }

    private class ScaleListener
            extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            mScaleFactor *= detector.getScaleFactor();

            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(1.f, Math.min(mScaleFactor, zoomLimit));

            // Pixel units match getTextSize, so a factor of 1 restores the starting size exactly.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultSize*mScaleFactor);
            Log.e(TAG, String.valueOf(mScaleFactor));
            return true;
        }
    }
}
