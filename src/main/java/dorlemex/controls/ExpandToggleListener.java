/*
 * Toggles an expandable layout between its collapsed height and wrap-content height on each click
 * and tells the layout's expand listener which way it went. When expanding with scrollOnExpand
 * set, it hands a scroll parent and the layout to UiHelper.scrollToView. Every step reads the
 * layout's expanded flag as it was before the click.
 */
package dorlemex.controls;

import android.view.View;
import android.view.ViewGroup;

import dorlemex.helpers.UiHelper;

class ExpandToggleListener implements View.OnClickListener {

    final ExpandableLinearLayout layout;
    
    ExpandToggleListener(ExpandableLinearLayout layout){
        this.layout = layout;
    }
    
    @Override
    public void onClick(View v) {
        // A collapsed height of zero or less turns toggling off entirely.
        if(layout.collapsedHeight <= 0)
            return;
        
        ExpandableLinearLayout v2 = layout;
        
        android.view.ViewGroup.LayoutParams lp = v2.getLayoutParams();
        lp.height = (layout.expanded == true)? layout.collapsedHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
        v2.setLayoutParams(lp);
        
        if(layout.expandListener != null){
            if(layout.expanded){
                layout.expandListener.onCollapse(v2);
            }
            else{
                layout.expandListener.onExpand(v2);
            }
        }
        
        if(!layout.expanded && layout.scrollOnExpand){
            // if there's no parent provided scroll view, find one
            if(layout.scrollView == null){
                // The scroll parent is looked up once and kept on the layout for later clicks.
                layout.scrollView = UiHelper.findScrollParent(v2);
            }
            
            if(layout.scrollView != null){
                UiHelper.scrollToView(layout.scrollView, v2);
            }
        }
        
        // Flipped last because every step above must see the state from before the click.
        layout.expanded = !layout.expanded;
    }

}
