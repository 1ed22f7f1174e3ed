/*
 * Passes a click on one bar item to the bar's current listener with the key and value fixed at
 * construction; without a listener the click is dropped.
 */
package dorlemex.controls;

import android.view.View;

class BarItemClickListener implements View.OnClickListener {

    final BCPathBar bar;
    private final String key;
    private final String value;
    
    BarItemClickListener(BCPathBar bar, String key, String value){
        this.bar = bar;
        this.key = key;
        this.value = value;
    }
    @Override
    public void onClick(View v) {
        
        if(this.bar.listener != null){
            this.bar.listener.onItemClick(key,value);
        }
        
    }
    
}
