/*
 * BitmapDataOutput that writes into an in-memory buffer, whose collected bytes toByteArray2
 * returns.
 */
package dorlemex.IO;

import java.io.ByteArrayOutputStream;

public final class ByteArrayStream extends BitmapDataOutput {

	public ByteArrayStream() {
		super(new ByteArrayOutputStream());
	}

	public byte[] toByteArray2() {
		return ((ByteArrayOutputStream) out).toByteArray();
	}
}
