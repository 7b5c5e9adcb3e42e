/*
 * Animation interpolator giving a damped oscillation that starts at 0 and settles toward 1.
 */
package allavan.dastlswp.daswtsap.chatbubble.utils;

import android.view.animation.Interpolator;

public class MyBounceInterpolator implements Interpolator {
    double decay = 1, frequency = 1.0 * 10;

    public MyBounceInterpolator(double decay, double frequency) {
        this.decay = decay;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float input) {
        // Returns 1 − e^(−input/decay)·cos(frequency·input); input 0 gives exactly 0, and the
        // cosine swings carry the result past 1.
        return (float) (-1 * Math.pow(Math.E, input / decay * (-1)) * Math.cos(this.frequency * input) + 1);
    }
}
