/*
 * Callbacks for converting parameters to an object, receiving objects, empty results and
 * completion.
 */
package dorlemex.callbacks;

public interface ObjectListener
{

	Object convert(Object... convertParameters);

	void onObject(Object object);

	void onEmpty();

	void onDone();

}
