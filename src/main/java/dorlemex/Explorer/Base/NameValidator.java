/*
 * Single-method check that reports whether a given name is acceptable.
 */
package dorlemex.Explorer.Base;

public interface NameValidator {
	boolean isValid(String name);
}
