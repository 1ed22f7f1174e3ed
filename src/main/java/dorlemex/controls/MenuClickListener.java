/*
 * Calls the menu's click handler for a view click only when ClickUtils.isValidClick accepts it;
 * other clicks are ignored.
 */
package dorlemex.controls;

import android.view.View;

import dorlemex.helpers.ClickUtils;

class MenuClickListener implements View.OnClickListener {

    final MenuBar menu;
    
    MenuClickListener(MenuBar menu){
        this.menu = menu;
    }
    
    @Override
    public void onClick(View v) {
        if (ClickUtils.isValidClick(v)) {
            this.menu.onMenuClick();            
        }
        
    }
    
}
