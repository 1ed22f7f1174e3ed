/*
 * Keeps the saved server list in memory, loading it from ServerEntry on first access and saving it
 * back after each change. Loading, searching and changing the list lock a shared object, and host
 * and name lookups ignore case. Entries are added by hand or by merging search results; a merge
 * updates matching entries, adds new ones and posts a toast summary.
 */
package dorlemex.Explorer.Server;

import android.text.TextUtils;

import dorlemex.Explorer.Base.AppSettings;
import dorlemex.helpers.UiHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class UserAccountList {
	/**
	 * Null until the first load, which creates it only while it is null, so later calls reuse the
	 * same list.
	 */
	ArrayList items;
	/**
	 * Synchronized blocks nest on this lock, which Java allows because monitors are reentrant;
	 * removeItems, for example, calls getItems and save while holding it.
	 */
	final Object lock;

	public UserAccountList() {
		super();
		this.lock = "";
		this.items = null;
	}

	/**
	 * Returns the live list rather than a copy, so callers see and make changes directly on it.
	 */
	public ArrayList getItems() {
		this.load();
		return this.items;
	}

	void load() {
		Object object = this.lock;
		synchronized (object) {
			// The empty list is assigned before loadServers runs, so a null result or a throw
			// still leaves an empty list, and no reload is attempted.
			if (this.items == null) {
				this.items = new ArrayList();
				List list = ServerEntry.loadServers();
				if (list != null) {
					int i = 0;
					while (i < list.size()) {
						ServerEntry serverEntry = (ServerEntry) list.get(i);
						this.items.add(serverEntry);
						++i;
					}
				}
			}
			return;
		}
	}

	void save() {
		Object object = this.lock;
		synchronized (object) {
			ServerEntry.saveServers(this.getItems());
			return;
		}
	}

	void removeItems(ServerEntry[] entries) {
		Object object = this.lock;
		synchronized (object) {
			ArrayList arrayList = this.getItems();
			int i = 0;
			while (i < entries.length) {
				// ArrayList.remove uses equals and removes only the first match; elements not in
				// the list are skipped, and the list is saved once after all removals.
				arrayList.remove(entries[i]);
				++i;
			}
			this.save();
			return;
		}
	}

	public ArrayList getItemsByName(String name) {
		return this.collectByHost(name, true);
	}

	public ArrayList getItemsByNameExact(String name) {
		return this.collectByHost(name, false);
	}

	/**
	 * With searchByName true, any entry with a matching host is kept; with false, only entries
	 * without a name are kept. Example: "PC1" matches a stored "pc1".
	 */
	private ArrayList collectByHost(String name, boolean searchByName) {
		ArrayList result = new ArrayList();
		Object object = this.lock;
		synchronized (object) {
			ArrayList allItems = this.getItems();
			int count = allItems.size();
			int i = 0;
			while (i < count) {
				ServerEntry serverEntry = (ServerEntry) allItems.get(i);
				if ((searchByName || !serverEntry.hasName()) && serverEntry.getHost().equalsIgnoreCase(name)) {
					result.add(serverEntry);
				}
				++i;
			}
		}
		return result;
	}

	protected ServerEntry findByUser(String userName) {
		// Null or empty names return null without scanning the list.
		if (TextUtils.isEmpty(userName)) {
			return null;
		}
		Object object = this.lock;
		synchronized (object) {
			ArrayList arrayList = this.getItems();
			int n = arrayList.size();
			int i = 0;
			ServerEntry serverEntry;
			while (i < n) {
				serverEntry = (ServerEntry) arrayList.get(i);
				if (userName.equalsIgnoreCase(serverEntry.name)) {
					return serverEntry;
				}
				++i;
			}
			serverEntry = null;
			return serverEntry;
		}
	}

	public boolean addItem(String host, int port) {
		return this.addUser(host, port, null, null);
	}

	boolean addUser(String host, int port, String user, String password) {
		int i;
		// Only unnamed entries with the same host are checked, and then by port. Example: with an
		// unnamed "h" on port 1, adding "h":1 fails but "h":2 is added.
		ArrayList list = this.getItemsByNameExact(host);
		int n = list.size();
		for (i = 0; i < n; ++i) {
			ServerEntry serverEntry = (ServerEntry) list.get(i);
			if (serverEntry.getPort() != port)
				continue;
			UiHelper.postLongToast(String.format(Locale.US, "'%s' already exists in list",host));
			return false;
		}
		// With the feature setting on, an empty user becomes "admin" and a null password becomes
		// "admin"; an empty password is kept.
		if (AppSettings.isFeatureEnabled()) {
			if (TextUtils.isEmpty(user)) {
				user = "admin";
			}
			if (password == null) {
				password = "admin";
			}
		}
		ServerEntry newServer = new ServerEntry("", host, user, password, port, (byte) 0, null, false, true);
		Object object = this.lock;
		synchronized (object) {
			this.getItems().add(newServer);
			this.save();
		}
		UiHelper.postLongToast(String.format(Locale.US, "%s is added", host));
		return true;
	}

	protected boolean mergeItems(ArrayList array) {
		Object object = this.lock;
		synchronized (object) {
			ServerEntry serverEntry;
			Iterator iterator;
			boolean hostChanged;
			boolean portChanged;
			boolean modified = false;
			int updated = 0;
			int added = 0;
			DiscoveredServer firstAdded = null;
			DiscoveredServer firstUpdated = null;
			for (DiscoveredServer server : (ArrayList<DiscoveredServer>) array) {
				// match by the reported name first, then by host among unnamed entries
				serverEntry = this.findByUser(server.name);
				if (serverEntry == null) {
					iterator = this.getItemsByNameExact(server.host).iterator();
					if (iterator.hasNext()) {
						serverEntry = (ServerEntry) iterator.next();
					}
				}
				if (serverEntry != null) {
					hostChanged = !serverEntry.getHost().equals(server.host);
					portChanged = serverEntry.getPort() != server.port;
					// nameChanged is true only when the stored name is blank, so a differing
					// non-empty name is never overwritten. Entries with the same host, the same
					// port and a name are skipped.
					boolean nameChanged = TextUtils.isEmpty(serverEntry.name);
					if (!hostChanged && !portChanged && !nameChanged) continue;
					if (hostChanged) {
						serverEntry.setHost(server.host);
					}
					if (portChanged) {
						serverEntry.setPort(server.port);
					}
					if (nameChanged) {
						serverEntry.name = server.name;
					}
					++updated;
					// Only the first added and first updated servers are kept, for the single-item
					// toast text.
					if (firstUpdated == null) {
						firstUpdated = server;
						modified = true;
						continue;
					}
					modified = true;
					continue;
				}
				ServerEntry newServer = new ServerEntry(server.name, server.host, "admin", "admin", server.port, (byte) 0, null, false, true);
				this.getItems().add(newServer);
				++added;
				if (firstAdded == null) {
					firstAdded = server;
					modified = true;
					continue;
				}
				modified = true;
			}
			if (modified) {
				this.showSummary(added, firstAdded, updated, firstUpdated);
				this.save();
			}
			return modified;
		}
	}

	private void showSummary(int addedCount, DiscoveredServer firstAdded, int updatedCount, DiscoveredServer firstUpdated) {
		StringBuilder messageBuilder = new StringBuilder();
		// Example: 1 added and 3 updated gives "<name> added & 3 items updated"; 0 added and 1
		// updated gives "<name> updated".
		if (addedCount == 1) {
			messageBuilder.append(firstAdded.name + " added");
		} else if (addedCount > 1) {
			messageBuilder.append(addedCount + " items added");
		}
		if (updatedCount > 0) {
			if (messageBuilder.length() > 0) {
				messageBuilder.append(" & ");
			}
			if (updatedCount == 1) {
				messageBuilder.append(firstUpdated.name + " updated");
			} else if (updatedCount > 1) {
				messageBuilder.append(updatedCount + " items updated");
			}
		}
		UiHelper.postLongToast(messageBuilder.toString());
	}

	public int size() {
		return this.getItems().size();
	}

	public boolean updateItem(ServerEntry serverEntry, String host, int port, String user, String password) {
		String originalHost = serverEntry.getHost();
		int originalPort = serverEntry.getPort();
		boolean sameHost = host.equalsIgnoreCase(originalHost);
		boolean samePort = port == originalPort;

		// Moving an unnamed entry to a host already held by an unnamed entry is refused, while
		// named entries skip this check. The host comparison ignores case, so changing "pc1" to
		// "PC1" keeps the stored spelling.
		if (!serverEntry.hasName() && !sameHost && this.getItemsByNameExact(host).size() > 0) {
			UiHelper.makeLongToast(String.format(Locale.US, "'%s' already exists in list",host));
			return false;
		}

		// A null user or password keeps the stored value, while an empty string replaces it; save
		// runs even when nothing changed.
		if (user != null) {
			serverEntry.user = user;
		}
		if (password != null) {
			serverEntry.password = password;
		}

		if (!sameHost) {
			serverEntry.setHost(host);
		}
		if (!samePort) {
			serverEntry.setPort(port);
		}
		this.save();
		return true;
	}
}
