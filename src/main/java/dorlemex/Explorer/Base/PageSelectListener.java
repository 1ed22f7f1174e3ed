package dorlemex.Explorer.Base;

import dorlemex.IO.StyleEvents;
import dorlemex.callbacks.IndexAction;

class PageSelectListener implements IndexAction {

    final ExplorerView host;

    PageSelectListener(ExplorerView fragment) {
        this.host = fragment;
    }

    @Override
    public void perform(int value) {
        // selected is true only when value equals StyleEvents.ALL. The raw value is passed on as
        // well.
        boolean selected = value == StyleEvents.ALL;
        this.host.applyTheme(selected, value);
    }

}
