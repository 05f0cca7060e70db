// Stand-in for the easing-interpolator library's curve list: only the curve the app uses.
package com.daasuu.ei;

public enum Ease {
    /** Elastic in-out (Penner): the value swings around the start, then around the end, and settles. */
    ELASTIC_IN_OUT;

    float apply(float input) {
        if (input <= 0f) return 0f;
        if (input >= 1f) return 1f;
        double period = 0.45, shift = period / 4;
        double t = input * 2 - 1;
        double wave = Math.sin((t - shift) * (2 * Math.PI) / period);
        if (t < 0) return (float) (-0.5 * Math.pow(2, 10 * t) * wave);
        return (float) (0.5 * Math.pow(2, -10 * t) * wave + 1);
    }
}
