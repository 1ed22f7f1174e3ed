/*
 * Callback that refreshes the menu whenever handle is called, whatever id it receives.
 */
package dorlemex.controls;

import dorlemex.callbacks.Identified;

class MenuSelectionListener extends Identified {

    final MenuBar menu;
    
    MenuSelectionListener(MenuBar menu){
        this.menu = menu;
    }
    
    @Override
    public void handle(int id) {
        this.menu.refresh();
        
    }
    
    
    
}
