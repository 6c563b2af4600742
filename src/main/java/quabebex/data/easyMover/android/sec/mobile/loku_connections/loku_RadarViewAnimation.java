/*
 * Draws three concentric rings and a 45-degree wedge that rotates while a self-reposting runnable
 * runs. startAnimation begins the turning and detaching from the window ends it.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_connections;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The sender's search radar: rings and a turning sweep.
 */
public class loku_RadarViewAnimation extends View {

    private static final int FRAME_MS = 40;
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mAngle = 0;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            // 6 degrees every 40 ms is 150 degrees per second, one turn in 2.4 s; the modulo keeps
            // the angle between 0 and 354.
            mAngle = (mAngle + 6) % 360;
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public loku_RadarViewAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(2);
        mRingPaint.setColor(Color.argb(120, 255, 255, 255));
        mSweepPaint.setColor(Color.argb(80, 255, 255, 255));
    }

    public void startAnimation() {
        // Removing first means repeated calls keep one loop instead of stacking and spinning
        // faster.
        removeCallbacks(mTurn);
        post(mTurn);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the smaller side, so the circle fits: a 400 by 300 view gives radius 150 and rings
        // of 50, 100 and 150.
        float radius = Math.min(cx, cy);
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, radius * i / 3f, mRingPaint);
        }
        canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, mAngle, 45, true, mSweepPaint);
    }
}
