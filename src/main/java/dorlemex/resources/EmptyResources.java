/*
 * A final class that declares no fields or methods.
 */
package dorlemex.resources;

public final class EmptyResources {

}
