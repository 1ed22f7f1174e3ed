/*
 * Per-group queries: whether a position can be selected, and a count for the group.
 */
package dorlemex.IO;

public interface ItemStateProvider {

	
	boolean isSelectable(int group, int position);


	int getItemCount(int group);
	

}
