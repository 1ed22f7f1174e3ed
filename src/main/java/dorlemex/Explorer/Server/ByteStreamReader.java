/*
 * Reads an in-memory byte array through FullyReadInputStream's typed readers.
 */
package dorlemex.Explorer.Server;

import java.io.ByteArrayInputStream;

public final class ByteStreamReader extends FullyReadInputStream {
	public ByteStreamReader(byte[] array) {
		super(new ByteArrayInputStream(array));
	}
}
