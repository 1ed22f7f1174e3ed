package android.support.v4.view.Ph;

import android.view.animation.Interpolator;

/**
 * Maps input through a table of evenly spaced sample points. The table needs at least two entries,
 * because the spacing divides by length minus one.
 */
abstract class e implements Interpolator {
	private final float[] a;
	private final float b;

	public e(float[] values) {
		this.a = values;
		b = 1.0f / (this.a.length - 1);
	}

    @Override
    public float getInterpolation(float input) {
    	float result = 1;
    	// Inputs at or above 1 return exactly 1, and inputs at or below 0 return exactly 0,
    	// whatever the table's end values are.
    	if(!(input >= result)) {
        	if(input <= 0) {
        		result = 0;
        	} else {
            // linear interpolation between the two nearest table entries
            final int position = Math.min((int) (input * (this.a.length - 1)), this.a.length - 2);
            // With 5 entries b is 0.25. An input of 0.6 gives position 2, quantized 0.5 and diff
            // 0.1, so the result is a[2] + 0.4 * (a[3] - a[2]).
            final float quantized = position * this.b;
            final float diff = input - quantized;
            result = a[position] + (diff / this.b) * (a[position + 1] - a[position]);
        	}
    	}
    	
    	return result;
    }
}
