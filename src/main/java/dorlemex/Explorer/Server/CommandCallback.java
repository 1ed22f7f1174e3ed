/*
 * Callback that receives the CommandItem the user selected.
 */
package dorlemex.Explorer.Server;

public interface CommandCallback {
    void onSelected(CommandItem commandItem);
}
