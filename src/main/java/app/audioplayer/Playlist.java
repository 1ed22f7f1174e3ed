/*
 * Keeps an ordered list of tracks that can be saved to and loaded from files in the app's private
 * Playlist folder, plus static helpers to list, rename, delete, export and import those files.
 * Each change the base list reports through notifyListener marks the playlist dirty, and saving
 * clears dirty and sets saved. The binary format written by writeTo starts with the tag BPF and
 * version 1, then a table of shared resource references, then one typed reference per track that
 * either points into that table or holds a full URI, then currentIndex. load reads it back in the
 * same order, and loadEntries rebuilds tracks from it. A single Listener gets onStart on renames
 * and onStop on dirty-flag changes.
 */
package app.audioplayer;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import bc.audioplayer.events.Listener;
import dorlemex.Explorer.Base.AppSettings;
import dorlemex.Exceptions.ExplorerException;
import dorlemex.IO.BitmapDataInput;
import dorlemex.IO.BitmapDataOutput;
import dorlemex.collections.ChangeNotifyingList;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.Intents;
import dorlemex.helpers.PathUtils;
import dorlemex.helpers.StorageUtils;
import dorlemex.helpers.TextUtils2;
import dorlemex.helpers.UiHelper;
import dorlemex.model.CacheEntry;
import dorlemex.model.FileEntry;
import dorlemex.model.FileRef;
import dorlemex.model.ImageEntry;
import dorlemex.model.ItemState;
import dorlemex.model.ProgressGroup;
import dorlemex.model.ResourceRef;
import dorlemex.model.Transfer;
import dorlemex.model.TypedRef;
import dorlemex.model.UrlSnapshot;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public final class Playlist extends ChangeNotifyingList<Track> {

	//Saved playlist name
	private String name = "Untitled";

	/**
	 * True when the list was last written to or read from a file named name; refreshSaved clears
	 * it if that file has gone.
	 */
	public boolean saved = false;
	/**
	 * Stored as the file's last int and restored from it; nothing here checks it against the list
	 * size.
	 */
	public int currentIndex = 0;

	private boolean dirty = false;
	/**
	 * Single observer shared by setName and setDirty; setListener replaces it.
	 */
	private Listener new_name;


	public Playlist() {
		super();
	}
	public Playlist(int i) {
		super(i);
	}

	public String getName() {
		return this.name;
	}
	public void setName(String name) {
		this.name = name;
		Listener temp = this.new_name;
		if (temp != null) {
			temp.onStart();
		}
	}

	public boolean isDirty() {
		return this.dirty;
	}
	/**
	 * Fires onStop only on an actual change, so repeated edits after the first do not notify
	 * again.
	 */
	protected void setDirty(boolean dirty) {
		if (this.dirty != dirty) {
			this.dirty = dirty;
			Listener temp = this.new_name;
			if (temp != null) {
				temp.onStop();
			}
		}
	}

	/**
	 * The base notification runs first, then the playlist is marked dirty.
	 */
	@Override
	protected void notifyListener(int i) {
		super.notifyListener(i);
		this.setDirty(true);
	}

	public void setListener(Listener listener) {
		this.new_name = listener;
	}

	/**
	 * Resolves stored references into tracks in two passes. First it groups type-2 resource refs
	 * by their extra string into one Transfer each and lets the plugin, if any, scan them; then it
	 * turns each typed ref into a FileTrack (type 1) or a RemoteMetadataItem (type 2). The list is
	 * replaced only at the end, so a cancel or an error leaves the old contents in place.
	 */
	private void loadEntries(Context context, ResourceRef[] resourceRefs, TypedRef[] typedRefs, ProgressGroup progressGroup) throws ExplorerException {
		UrlSnapshot inputFile;
		HashMap<String, Transfer> map = new HashMap();
		SparseArray<ItemState> sparseArray = new SparseArray();
		for (int i = 0; i < resourceRefs.length; i++) {
			ResourceRef item = resourceRefs[i];
			// Refs with the same extra share one Transfer; for example, three refs with extra X
			// yield one Transfer holding three ItemStates, keyed in sparseArray by their array
			// positions.
			if (item.type == 2) {
				inputFile = (UrlSnapshot) item;
				String extra = inputFile.extra;
				Transfer httpItem = map.get(extra);
				if (httpItem == null) {
					httpItem = new Transfer(extra);
				}
				ItemState state = new ItemState(inputFile.name, httpItem);
				sparseArray.put(i, state);
				httpItem.items.add(state);
				map.put(extra, httpItem);
			}
			// Cancellation is checked after every resource so a long table can be abandoned early.
			if (progressGroup != null && progressGroup.isCancelled()) {
				throw new ExplorerException("Cancelled");
			}
		}
		// Scanning runs before tracks are built because the type-2 branch below reads each
		// transfer's progress and message.
		if (map.size() > 0) {
			PluginApi plugin = PluginHolder.getPlugin();
			if (plugin != null) {
				plugin.scanFiles(context, (Transfer[]) map.values().toArray(new Transfer[0]), progressGroup);
			}
		}
		String displayName;
		ArrayList entries = new ArrayList(typedRefs.length);
		for (TypedRef typedRef : typedRefs) {
			if (typedRef.type == 1) {
				Uri fromFile;
				// Index -1 means the typed ref holds a complete URI string rather than a name
				// relative to a shared resource.
				if (typedRef.index == -1) {
					Uri parse = Uri.parse(typedRef.name);
					fromFile = parse;
					displayName = PathUtils.getLastPathSegment(parse);
				} else {
					// The cast assumes the referenced resource is a FileRef; load has already
					// checked that the index is in range.
					FileRef fileRef = (FileRef) resourceRefs[typedRef.index];
					fromFile = Uri.fromFile(new File(StorageUtils.joinPath(fileRef.name, typedRef.name)));
					displayName = typedRef.name;
				}
				entries.add(FileTrack.create(FileEntry.create(fromFile, displayName), null));
			} else if (typedRef.type == 2) {
				if (typedRef.index == -1) {
					Uri uri = Uri.parse(typedRef.name);
					ImageEntry imageEntry = ImageEntry.fromTitle(uri, PathUtils.getLastPathSegment(uri), null, null, null);
					entries.add(RemoteMetadataItem.create(imageEntry, null));
				} else {
					// Only type-2 resources got ItemStates, so an index that points at any other
					// kind of resource fails here as an invalid file.
					ItemState itemState = (ItemState) sparseArray.get(typedRef.index);
					if (itemState == null) {
						throw new ExplorerException("Invalid file");
					}
					String transferName = itemState.transfer.name;
					String key = itemState.key;
					String first = itemState.first;
					String second = itemState.second;
					String entryName = typedRef.name;
					Uri empty = Uri.EMPTY;
					// Only a transfer whose progress is 2 gets a playable URI, built by appending
					// the entry name to first; otherwise the track keeps Uri.EMPTY.
					if (itemState.transfer.progress == 2) {
						empty = Uri.parse(first + entryName);
					}
					ImageEntry imageEntry = ImageEntry.fromTitle(empty, entryName, second, key, transferName);
					entries.add(RemoteMetadataItem.create(imageEntry, itemState.transfer.message));
				}
			}
		}
		if (progressGroup != null && progressGroup.isCancelled()) {
			throw new ExplorerException("Cancelled");
		}
		// Clearing and adding go through the base list, so a freshly loaded list can end up dirty
		// until the caller resets the flag, as loadPlaylist does.
		clear();
		addAll(entries);
	}

	/**
	 * Reads the layout produced by writeTo; a tag other than BPF or a version other than 1 is
	 * rejected before anything else is read.
	 */
	protected void load(Context context, BitmapDataInput stream, ProgressGroup progressGroup) throws ExplorerException, IOException {
		if (!stream.readString().equals("BPF")) {
			throw new ExplorerException("Invalid file");
		} else if (stream.readInt() != 1) {
			throw new ExplorerException("Unsupported version file");
		} else {
			int entryCount = readCount(stream);
			ArrayList<ResourceRef> entryList = new ArrayList<ResourceRef>();
			for (int i = 0; i < entryCount; i++) {
				entryList.add(ResourceRef.readFrom(stream));
			}
			ResourceRef[] entryRefs = entryList.toArray(new ResourceRef[entryList.size()]);
			int typedCount = readCount(stream);
			ArrayList<TypedRef> typedList = new ArrayList<TypedRef>();
			for (int i = 0; i < typedCount; i++) {
				TypedRef typedRef = new TypedRef(stream, entryRefs);
				// Typed refs must point into the resource table or use -1; for example, with 3
				// resources the indexes 0 to 2 and -1 pass, while 3 or -2 throw.
				if (typedRef.index != -1 && (typedRef.index < 0 || typedRef.index >= entryRefs.length)) {
					throw new ExplorerException("Invalid file");
				}
				typedList.add(typedRef);
			}
			TypedRef[] typedRefs = typedList.toArray(new TypedRef[typedList.size()]);
			this.currentIndex = stream.readInt();
			if (progressGroup != null && progressGroup.isCancelled()) {
				throw new ExplorerException("Cancelled");
			}
			loadEntries(context, entryRefs, typedRefs, progressGroup);
		}
	}

	/**
	 * A negative count is treated as a corrupt file rather than silently read as zero entries.
	 */
	private static int readCount(BitmapDataInput stream) throws ExplorerException, IOException {
		int count = stream.readInt();
		if (count < 0) {
			throw new ExplorerException("Invalid file");
		}
		return count;
	}

	/**
	 * Deduplicates sources by keyOf, so tracks that share a key share one resource entry; for
	 * example, two tracks with key k store one ResourceRef at index 0 and two TypedRefs pointing
	 * at 0. Tracks without a key store their full URI string instead.
	 */
	protected void writeTo(BitmapDataOutput dataOutput) throws IOException {
		HashMap hashMap = new HashMap();
		ArrayList<ResourceRef> resources = new ArrayList();
		ArrayList<TypedRef> refs = new ArrayList();
		for (Track next : (Iterable<Track>) this) {
			String key = keyOf(next.source);
			if (!TextUtils.isEmpty(key)) {
				Integer num = (Integer) hashMap.get(key);
				if (num == null) {
					num = Integer.valueOf(resources.size());
					resources.add(ResourceRef.fromEntry(next.source));
					hashMap.put(key, num);
				}
				refs.add(new TypedRef(next.source.getTitle(), num.intValue(), next.source.type));
			} else {
				refs.add(new TypedRef(next.source.uri.toString(), next.source.type));
			}
		}
		dataOutput.writeString("BPF");
		dataOutput.writeInt(1);
		dataOutput.writeInt(resources.size());
		for (ResourceRef resourceRef : resources) {
			resourceRef.writeTo(dataOutput);
		}
		dataOutput.writeInt(refs.size());
		for (TypedRef typedRef : refs) {
			typedRef.writeTo(dataOutput);
		}
		dataOutput.writeInt(this.currentIndex);
	}

	/**
	 * Builds a lowercase dedupe key from the entry's name, prefixed for type-2 entries by the
	 * lowercased extra and a hyphen; for example, extra Srv and name Song give srv-song. Invalid
	 * or unnamed entries return null.
	 */
	static String keyOf(CacheEntry cacheEntry) {
		if (cacheEntry.isValid()) {
			String name = cacheEntry.getName();
			if (!TextUtils.isEmpty(name)) {
				String lowerUs = TextUtils2.toLowerUs(name);
				if (cacheEntry.type != 2) {
					return lowerUs;
				}
				return TextUtils2.toLowerUs(((ImageEntry) cacheEntry).extra) + "-" + lowerUs;
			}
		}
		return null;
	}

	/**
	 * Returns 0 when the folder cannot be created or listed.
	 */
	public static int countPlaylists(Context context) {
		String[] listPlaylists = listPlaylists(context);
		return listPlaylists == null ? 0 : listPlaylists.length;
	}

	public static String[] listPlaylists(Context context) {
		File playlistDir = getPlaylistDir(context);
		if (playlistDir != null) {
			return playlistDir.list();
		}
		return null;
	}

	/**
	 * mkdirs returns false when the folder already exists, so isDirectory covers that case; null
	 * means the folder could neither be created nor found as a directory.
	 */
	public static File getPlaylistDir(Context context) {
		File file = new File(context.getFilesDir(), "Playlist");
		if (file.mkdirs() || file.isDirectory()) {
			return file;
		}
		return null;
	}

	/**
	 * Writes through the plugin's stream when a plugin is present, otherwise through a plain file
	 * stream. On success it records the file name as the playlist name and clears dirty. With
	 * overwrite false, an existing file makes it return false with a toast.
	 */
	public boolean savePlaylist(Context context, String fileName, boolean overwrite) {
		OutputStream outputStream = null;
		BitmapDataOutput b = null;
		try {
			PluginApi plugin = PluginHolder.getPlugin();
			File playlistDir = getPlaylistDir(context);
			if (playlistDir == null) {
				UiHelper.postLongToast("Unable to create playlist folder");
				CrashReporter.reportError("Unable to create playlist folder");
				return false;
			}
			File file = new File(playlistDir, fileName);
			if (!overwrite && file.exists()) {
				UiHelper.postLongToast("Name already exists");
				return false;
			}
			if (plugin != null) {
				outputStream = plugin.openOutput(context, file);
			} else {
				outputStream = new FileOutputStream(file);
			}
			b = new BitmapDataOutput(outputStream);
			writeTo(b);
			this.saved = true;
			// setName runs before setDirty(false), so the listener sees the rename first and then
			// the clean state.
			setName(fileName);
			setDirty(false);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} catch (ExplorerException e) {
			UiHelper.logException(e);
			return false;
		} finally {
			// The data wrapper is closed before the stream beneath it.
			Intents.closeQuietly(b);
			Intents.closeQuietly(outputStream);
		}
	}

	/**
	 * Only a playlist marked saved is checked; if its file has vanished, it becomes unsaved and is
	 * marked dirty.
	 */
	public void refreshSaved(Context context) {
		if (this.saved) {
			File playlistDir = getPlaylistDir(context);
			if (playlistDir != null) {
				this.saved = new File(playlistDir, this.name).exists();
				if (!this.saved) {
					setDirty(true);
				}
			} else {
				this.saved = false;
			}
		}
	}

	/**
	 * Returns null on a missing folder or file, on any exception, or when the load is cancelled.
	 */
	public static Playlist loadPlaylist(Context context, String fileName, ProgressGroup progressGroup) {
		FileInputStream inputStream = null;
		try {
			File playlistDir = getPlaylistDir(context);
			if (playlistDir == null) {
				UiHelper.postLongToast("Playlist directory not found");
				return null;
			}
			File file = new File(playlistDir, fileName);
			if (!file.exists()) {
				UiHelper.postLongToast("'" + fileName + "' playlist not found");
				CrashReporter.reportError("'" + fileName + "' playlist not found. What sorcery is this");
				return null;
			}
			inputStream = new FileInputStream(file);
			Playlist playlist = new Playlist();
			// A cancel inside load surfaces as an ExplorerException, which the catch below reports
			// through postException before returning null; the check that follows catches a cancel
			// raised after load returns.
			playlist.load(context, new BitmapDataInput(inputStream), progressGroup);
			if (progressGroup != null && progressGroup.isCancelled()) {
				return null;
			}
			// The fields are set directly rather than through setName and setDirty, so no listener
			// is called; none has been attached to this new instance yet.
			playlist.name = fileName;
			playlist.saved = true;
			playlist.dirty = false;
			return playlist;
		} catch (Exception e) {
			UiHelper.postException(e);
			return null;
		} finally {
			Intents.closeQuietly(inputStream);
		}
	}

	public static boolean deletePlaylist(Context context, String fileName) {
		File playlistDir = getPlaylistDir(context);
		if (playlistDir != null) {
			return new File(playlistDir, fileName).delete();
		}
		UiHelper.postLongToast("Playlist directory not found");
		return false;
	}

	/**
	 * Refuses to replace an existing target and reports each failure with a toast; it also returns
	 * false, without a toast, when the folder is unavailable.
	 */
	public static boolean renamePlaylist(Context context, String fileName, String newName) {
		File playlistDir = getPlaylistDir(context);
		if (playlistDir != null) {
			File file = new File(playlistDir, fileName);
			File file2 = new File(playlistDir, newName);
			if (!file.exists()) {
				UiHelper.makeLongToast("Playlist '" + fileName + "' was not found");
			} else if (file2.exists()) {
				UiHelper.makeLongToast("Playlist '" + newName + "' already exists");
			} else if (file.renameTo(file2)) {
				return true;
			} else {
				UiHelper.makeLongToast("Unable to rename");
			}
		}
		return false;
	}

	/**
	 * Copies each stored playlist into dir under its name plus .bpf. The overwrite check is made
	 * per file, so earlier files may already be copied when a later name clash returns false.
	 */
	public static boolean exportPlaylists(Context context, File dir, String[] fileNames, boolean overwrite) {
		File playlistDir = getPlaylistDir(context);
		if (playlistDir != null) {
			try {
				PluginApi plugin = PluginHolder.getPlugin();
				for (String fileName : fileNames) {
					File file = new File(dir, fileName + ".bpf");
					if (!overwrite && file.exists()) {
						UiHelper.makeLongToast("Name already exists");
						return false;
					}
					// The input is opened outside the inner try, and the inner finally closes it
					// along with the output even when opening the output or copying throws.
					FileInputStream inputStream = new FileInputStream(new File(playlistDir, fileName));
					OutputStream outputStream = null;
					try {
						outputStream = plugin != null ? plugin.openOutput(context, file) : new FileOutputStream(file);
						Intents.copyStream(inputStream, outputStream);
					} finally {
						Intents.closeQuietly(inputStream);
						Intents.closeQuietly(outputStream);
					}
				}
				if (fileNames.length == 1) {
					UiHelper.makeLongToast("'" + fileNames[0] + "' successfully exported  to '" + dir.getName() + "'");
					return true;
				}
				UiHelper.makeLongToast(fileNames.length + " playlists successfully exported  to '" + dir.getName() + "'");
				return true;
			} catch (ExplorerException e) {
				UiHelper.logException(e);
			} catch (Exception e2) {
				UiHelper.logException(e2);
				CrashReporter.reportExceptionOnce(e2, "cvbckrljgd33", false);
			}
		}
		return false;
	}

	/**
	 * Only the parent folder of file is used; the playlist keeps its stored name plus .bpf.
	 */
	public static boolean exportPlaylist(Context context, File file, String fileName, boolean overwrite) {
		return exportPlaylists(context, file.getParentFile(), new String[]{fileName}, overwrite);
	}

	/**
	 * Names that already exist are skipped with a toast. The free edition imports no more than its
	 * PlayerBackend allows, then shows its dialog. The method returns true even when nothing was
	 * imported.
	 */
	public static boolean importPlaylists(Context context, File[] files) {
		File playlistDir = getPlaylistDir(context);
		try {
			if (playlistDir != null) {
				ArrayList arrayList = new ArrayList();
				for (File file : files) {
					// The stored name drops the extension; for example, mix.bpf is stored as mix,
					// which matches the .bpf that exportPlaylists adds.
					File file2 = new File(playlistDir, StorageUtils.fileNameWithoutExtension(file.getName()));
					if (file2.exists()) {
						UiHelper.makeLongToast("Playlist '" + file2.getName() + "' already exists. Ignored");
					} else if (!AppSettings.isPremium() && PlayerBackend.backend != null
							&& countPlaylists(context) >= PlayerBackend.backend.getSessionId()) {
						// countPlaylists is read again on each pass, so files copied earlier in
						// this loop count toward the limit.
						PlayerBackend.backend.init(context);
						break;
					} else {
						Intents.copyFile(file, file2);
						arrayList.add(file2.getName());
					}
				}
				if (arrayList.size() == 0) {
					UiHelper.makeLongToast("No playlist was imported");
				} else if (arrayList.size() == 1) {
					UiHelper.makeLongToast("'" + ((String) arrayList.get(0)) + "' playlist imported successfully");
				} else {
					UiHelper.makeLongToast(arrayList.size() + " playlists imported successfully");
				}
				return true;
			}
		}
		catch (Exception e) {
			UiHelper.logException(e);
			CrashReporter.reportExceptionOnce(e, "cvbckrljgd33", false);
			return false;
		}
		// Reached only when the playlist folder is unavailable.
		return false;
	}

	public static boolean playlistExists(Context context, String fileName) {
		File playlistDir = getPlaylistDir(context);
		if (playlistDir != null) {
			return new File(playlistDir, fileName).exists();
		}
		UiHelper.makeLongToast("Playlist directory not found");
		return false;
	}
}
