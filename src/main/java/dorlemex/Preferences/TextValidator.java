/*
 * An optional extra check that BCEditTextPreference applies before its change listener.
 */
package dorlemex.Preferences;

public interface TextValidator {
    boolean isValid(String text);
}
