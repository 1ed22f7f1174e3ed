/*
 * Supplies a string on demand through its getText method.
 */
package dorlemex.callbacks;

public interface TextSupplier
{

	String getText();

}
