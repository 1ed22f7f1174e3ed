/*
 * Copies an explorer entry's position, title and subtitle at construction time and keeps a
 * reference to the entry itself.
 */
package dorlemex.IO;

import dorlemex.IO.model.ExplorerEntry;

public class ItemSnapshot {
	public ExplorerEntry source;
	public int position;
	public String title;
	public String subtitle;

	public ItemSnapshot(ExplorerEntry item) {
		this.source = item;
		this.position = this.source.getPosition();
		this.title = this.source.getTitle();
		this.subtitle = this.source.getSubtitle();
	}
}
