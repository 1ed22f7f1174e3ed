package dorlemex.appdata;

import java.util.Arrays;

/**
 * The block steps of Base64 (standard alphabet, "=" padding) that Base64OutputStream streams
 * through: 1 to 3 bytes to 4 characters, and 4 characters to up to 3 bytes. The options are
 * Base64OutputStream's and do not change the alphabet.
 */
final class Base64Codec {

	private static final byte[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
			.getBytes();

	/** Decode table entries besides 0..63: white space, which is skipped. */
	static final byte WHITE_SPACE = -5;
	/** The padding character. */
	static final byte EQUALS = -1;
	/** Any other character, which is invalid. */
	static final byte INVALID = -9;

	private static final byte[] DECODE = new byte[128];

	static {
		Arrays.fill(DECODE, INVALID);
		for (int i = 0; i < ALPHABET.length; i++)
			DECODE[ALPHABET[i]] = (byte) i;
		DECODE['='] = EQUALS;
		DECODE[' '] = DECODE['\t'] = DECODE['\n'] = DECODE['\r'] = WHITE_SPACE;
	}

	static byte[] getDecodeTable(int options) {
		return DECODE;
	}

	/** Encodes the first numBytes (1 to 3) of source into out4 and returns out4. */
	static byte[] encodeBlock(byte[] out4, byte[] source, int numBytes, int options) {
		int bits = (source[0] & 0xff) << 16;
		if (numBytes > 1)
			bits |= (source[1] & 0xff) << 8;
		if (numBytes > 2)
			bits |= source[2] & 0xff;
		out4[0] = ALPHABET[(bits >>> 18) & 0x3f];
		out4[1] = ALPHABET[(bits >>> 12) & 0x3f];
		out4[2] = numBytes > 1 ? ALPHABET[(bits >>> 6) & 0x3f] : (byte) '=';
		out4[3] = numBytes > 2 ? ALPHABET[bits & 0x3f] : (byte) '=';
		return out4;
	}

	/**
	 * Decodes the four characters at source[srcOffset] into dest at destOffset and returns the
	 * number of bytes written (1 to 3).
	 */
	static int decodeBlock(byte[] source, int srcOffset, byte[] dest, int destOffset, int options) {
		int bits = 0;
		int chars = 0;
		for (int i = 0; i < 4; i++) {
			byte value = DECODE[source[srcOffset + i] & 0x7f];
			if (value == EQUALS)
				break;
			if (value < 0)
				throw new IllegalArgumentException("Invalid Base64 character");
			bits |= value << (18 - 6 * i);
			chars++;
		}
		if (chars < 2)
			throw new IllegalArgumentException("Base64 block too short");
		dest[destOffset] = (byte) (bits >>> 16);
		if (chars > 2)
			dest[destOffset + 1] = (byte) (bits >>> 8);
		if (chars > 3)
			dest[destOffset + 2] = (byte) bits;
		return chars - 1;
	}
}
