/*
 * Adds a loop to BitmapDataInput that keeps reading until exactly len bytes have arrived or the
 * stream ends.
 */
package dorlemex.Explorer.Server;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import dorlemex.IO.BitmapDataInput;

public class FullyReadInputStream extends BitmapDataInput {
	public FullyReadInputStream(InputStream in) {
		super(in);
	}

	public int readFully2(byte[] b, int off, int len) throws IOException {
		int diff = len, curr, total = 0;

		// Each partial read moves the offset forward and shrinks the remainder. With len 0 the
		// method returns 0 at once.
		while (diff > 0) {
			curr = this.read(b, off, diff);
			// the stream ended before len bytes were read
			if (curr < 0) {
				throw new EOFException();
			}
			off += curr;
			diff -= curr;
			total += curr;
		}

		return total;
	}
}
