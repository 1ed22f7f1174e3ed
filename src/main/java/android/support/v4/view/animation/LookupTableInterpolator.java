package android.support.v4.view.animation;

import android.view.animation.Interpolator;

/**
 * Maps input through a table of evenly spaced sample points. The table needs at least two entries,
 * because the spacing divides by length minus one.
 */
abstract class LookupTableInterpolator implements Interpolator {
	private final float[] values;
	private final float stepSize;

	public LookupTableInterpolator(float[] values) {
		this.values = values;
		stepSize = 1.0f / (this.values.length - 1);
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
            final int position = Math.min((int) (input * (this.values.length - 1)), this.values.length - 2);
            // With 5 entries stepSize is 0.25. An input of 0.6 gives position 2, quantized 0.5 and diff
            // 0.1, so the result is values[2] + 0.4 * (values[3] - values[2]).
            final float quantized = position * this.stepSize;
            final float diff = input - quantized;
            result = values[position] + (diff / this.stepSize) * (values[position + 1] - values[position]);
        	}
    	}
    	
    	return result;
    }
}
