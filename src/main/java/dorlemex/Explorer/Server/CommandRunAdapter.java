/*
 * CommandCallback that forwards the chosen CommandItem to executeCommand on the WifiServerExplorer
 * reached through the RunCommandClickListener.
 */
package dorlemex.Explorer.Server;

class CommandRunAdapter implements CommandCallback {
    final RunCommandClickListener listener;

    CommandRunAdapter(RunCommandClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelected(CommandItem item) {
        this.listener.owner.executeCommand(item);
    }
}
