/*
 * Identity of one explorer: a uuid string and a type number. The one-argument constructor makes a
 * random UUID with its four dashes stripped, giving 32 hex digits. getDefaultExplorers lists the
 * two built-in kinds, ids 0 and 1, with names and icons.
 */
package dorlemex.Explorer.Base;

import java.util.ArrayList;
import java.util.UUID;

import dorlemex.appdata.VersionItem;

public final class ExplorerInfo {

	public String uuid;
	public int type;
	
	public ExplorerInfo(int type) {
		this(generateUuid(), type);
	}
	
	public ExplorerInfo(String uuid, int type){
		this.uuid = uuid;
		this.type = type;
	}
	
	public static String generateUuid(){
		return UUID.randomUUID().toString().replace("-", "");
	}
	
	public static ArrayList getDefaultExplorers(){
		ArrayList<VersionItem> items = new ArrayList<VersionItem>();
		items.add(new VersionItem("WiFi PC File Explorer", 0, DrawableIds.wpcfe_64_64));
		items.add(new VersionItem("Phone File Explorer", 1, DrawableIds.phone_explorer_64_64));
		return items;
	}
}
