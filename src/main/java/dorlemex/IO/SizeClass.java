/*
 * Size levels, each carrying a byte code, with a lookup from a code back to its level.
 */
package dorlemex.IO;

import java.util.HashMap;

public enum SizeClass {

	Normal(     (byte)0 ),
	Big(        (byte)2 ),
	Large(      (byte)5 ),
	ExtraLarge( (byte)8 );

	public static final SizeClass DEFAULT = SizeClass.Normal;

	/**
	 * Filled once in the static block; the keys are boxed Byte values, matching the boxing in
	 * fromCode.
	 */
	static final HashMap byCode = new HashMap();

	static {
		SizeClass[] values = SizeClass.values();
		for ( SizeClass theClass : values ) {
			byCode.put( theClass.getCode(), theClass );
		}
	}

	final byte code;
	SizeClass( byte c ) {
		code = c;
	}

	@Override
	public String toString() {
		return super.toString();
	}

	public byte getCode() {
		return code;
	}
	/**
	 * Codes with no level fall back to DEFAULT, so fromCode(3) returns Normal.
	 */
	public static SizeClass fromCode(byte code) {
		SizeClass result = (SizeClass) byCode.get( code );
		if ( result == null ) result = DEFAULT;
		return result;
	}

}
