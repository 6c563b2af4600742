package quabebex.data.easyMover.android.sec.mobile.loku_classes;

import android.view.animation.Interpolator;

/**
 * A bounce that dies away: amplitude sets how far it swings, frequency how often.
 */
public class loku_AppsBounceInterpolator implements Interpolator {
    private final double mAmplitude;
    private final double mFrequency;

    public loku_AppsBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) * Math.cos(mFrequency * time) + 1);
    }
}
