/*
 * Callback told of a visibility state change as one boolean.
 */
package dorlemex.controls;

public interface VisibilityListener{
    void onStateChanged(boolean visible);
}
