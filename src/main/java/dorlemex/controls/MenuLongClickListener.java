/*
 * Hands a long-pressed view's tag, cast to TreeNode, to the menu, whose answer decides whether the
 * long click is consumed.
 */
package dorlemex.controls;

import android.view.View;

import dorlemex.model.TreeNode;

class MenuLongClickListener implements View.OnLongClickListener {

    final MenuBar menu;
    
    MenuLongClickListener(MenuBar menu){
        this.menu = menu;
    }
    @Override
    public boolean onLongClick(View v) {
        
        return this.menu.onNodeLongClick((TreeNode) v.getTag());
    }

}
