/*
 * A labelled id with an optional icon id that defaults to -1. Equality and the hash code depend
 * only on id, and the string form is the label.
 */
package dorlemex.appdata;

import dorlemex.contracts.IdProvider;

public final class VersionItem implements IdProvider {
	public String label;
	public int id;
	public int iconId;
	public VersionItem(String label ,int id) {
		this(label, id, -1);
	}
	public VersionItem(String label ,int id, int iconId) {
		this.label = label;
		this.id = id;
		this.iconId = iconId;
	}
	@Override
	public int hashCode() {
		// Equal ids give equal hashes, which keeps hashCode consistent with equals; the label
		// plays no part.
		return 31 + id;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		VersionItem other = (VersionItem) obj;
		if (id != other.id)
			return false;
		return true;
	}
	@Override
	public String toString() {
		return label;
	}
	@Override
	public int getId() {
		return iconId;
	}
}
