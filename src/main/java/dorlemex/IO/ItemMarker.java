/*
 * Empty marker interface; it declares no methods.
 */
package dorlemex.IO;

public interface ItemMarker {

}
