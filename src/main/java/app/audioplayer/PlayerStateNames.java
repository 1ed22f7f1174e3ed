/*
 * Maps player state codes 1 to 5 to display names, filled once at construction.
 */
package app.audioplayer;

import android.util.SparseArray;

class PlayerStateNames extends SparseArray<String> {
	
	PlayerStateNames(){
		append(1, "PLAYING");
		append(2, "PAUSED");
		append(3, "RESUMED");
		append(4, "STOPPED");
		append(5, "PREPARING");
	}

}
