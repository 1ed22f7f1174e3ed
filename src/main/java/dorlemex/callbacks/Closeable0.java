/*
 * Single no-argument close method that declares no checked exceptions.
 */
package dorlemex.callbacks;

public interface Closeable0
{
	void close();
}
