/*
 * Lists icon sizes by pixel edge length, from None (0) to 256. A pixel count maps back to a size
 * through a lookup built once at class load, and unknown counts fall back to DEFAULT.
 */
package dorlemex.IO;

import java.util.HashMap;

public enum IconSize {
	/**
	 * No icon
	 */
	None((short) 0),

	/**
	 * 16 Pixels
	 */
	Smallest((short) 16),

	/**
	 * 24 Pixels
	 */
	Small((short) 24),

	/**
	 * 32 Pixels
	 */
	Normal((short) 32),

	/**
	 * 48 Pixels
	 */
	Large((short) 48),

	/**
	 * 64 Pixels
	 */
	Larger((short) 64),

	/**
	 * 96 Pixels
	 */
	ExtraLarge((short) 96),

	/**
	 * 128 Pixels
	 */
	Largest((short) 128),

	/**
	 * 256 Pixels
	 */
	LargestPlus((short) 256);

	public static final IconSize DEFAULT = Normal;

	final short pixels;
	/**
	 * Keys are boxed Short values, so a lookup must pass a short, as fromPixels does.
	 */
	static final HashMap LOOKUP;

	static {
		LOOKUP = new HashMap();

		for (final IconSize size : IconSize.values()) {
			LOOKUP.put(size.getPixels(), size);
		}
	}

	IconSize(final short pixels) {
		this.pixels = pixels;
	}

	@Override
	public String toString() {
		// Appends the pixel count to the constant name, so Normal prints as "Normal (32px)".
		return super.toString() + " (" + this.getPixels() + "px)";
	}

	public short getPixels() {
		return this.pixels;
	}

	public static IconSize fromPixels(final short pixels) {
		final IconSize result = (IconSize) LOOKUP.get(pixels);

		// Example: 48 gives Large, and 40 has no entry, so it gives Normal.
		return (result == null) ? IconSize.DEFAULT : result;
	}
}
