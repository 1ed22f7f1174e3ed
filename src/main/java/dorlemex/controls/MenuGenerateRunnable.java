/*
 * Runnable that regenerates the menu when run, logging the attempt and catching any exception from
 * generate so it is logged and printed instead of propagating.
 */
package dorlemex.controls;

import dorlemex.helpers.Logger;

class MenuGenerateRunnable implements Runnable {

    
    final MenuBar menu;
    
    MenuGenerateRunnable(MenuBar menu){
        this.menu = menu;
    }
    
    
    @Override
    public void run() {
        try{
            Logger.logInfo("Pg4", "Running to generate");
            this.menu.generate();
        }
        catch(Exception e){
            Logger.logInfo("Pg4", "Error : "+e);
            e.printStackTrace();
        }
        
    }
    
}
