/*
 * Small numeric helpers for whole-number truncation, cutting to two decimals, a percentage as a
 * byte and an inclusive random range.
 */
package dorlemex.helpers;

import java.math.BigDecimal;
import java.util.Random;

public final class MathUtil {
	static final Random random = new Random();
	
	public static double truncate(double total) {
		return ((long) total) * 100 / 100.0;
	}
	
	/**
	 * Truncates rather than rounds: 12.349 becomes 1234.9, then 1234, then 12.34.
	 */
	public static double roundToCents(double total) {
		double factor = Math.pow(10, 2);
		
		return truncate(BigDecimal.valueOf(total).multiply(BigDecimal.valueOf(factor)).doubleValue()) / factor;
	}
	
	public static byte percentOf(long current, long total) {
		if(current==0 || total==0)
			return 0;
		
		return (byte) (current*100/total);
	}
	
	public static int randomInt(int min, int max) {
		// Both ends are included, so randomInt(1, 3) picks from 1, 2 and 3.
		return random.nextInt((max - min) + 1) + min;
	}
}
