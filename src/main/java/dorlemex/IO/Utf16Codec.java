/*
 * Converts between strings and two-bytes-per-char arrays in little-endian order: byte 2i holds the
 * low 8 bits of char i and byte 2i+1 holds the high 8 bits.
 */
package dorlemex.IO;

import android.text.TextUtils;

import dorlemex.Exceptions.ExplorerException;

public final class Utf16Codec {
	public static String bytesToString(byte[] line) throws ExplorerException {
		// An odd length cannot be split into pairs and is rejected; an empty array gives an empty
		// string.
		if (line.length % 2 != 0) {
			throw new ExplorerException("Invalid string data size");
		}

		char[] chars = new char[line.length / 2];

		for (int i = 0; i < chars.length; i++) {
			// Example: the bytes 0x41, 0x00 give 'A'.
			chars[i] = (char) ((line[i * 2] & 0xFF) + ((line[i * 2 + 1] & 0xFF)) * 256);
		}

		return new String(chars);
	}

	public static byte[] stringToBytes(String line) {
		byte[] bytes = new byte[0];

		// Null or empty input gives a zero-length array.
		if (!TextUtils.isEmpty(line)) {
			char[] chars = line.toCharArray();
			bytes = new byte[chars.length * 2];

			for (int i = 0; i < chars.length; i++) {
				bytes[(i * 2)] = (byte) ((chars[i] & 0xFF) % 256);
				bytes[(i * 2 + 1)] = (byte) ((chars[i] & 0xFF00) / 256);
			}
		}

		return bytes;
	}
}
