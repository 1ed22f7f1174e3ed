/*
 * Describes removable storage roots: an SD card at index 0 and USB storage at index 1, both
 * registered in LOCATIONS at class load. Each has a user-set root path saved under prefKey and, on
 * API 21 and later, an optional document tree URI saved under prefKey plus "_Tree". find maps a
 * file to the location whose lower-cased root prefixes its path. The stream openers write through
 * the tree URI's document helper when one is set and through java.io otherwise, and the probe
 * helpers look for SD or USB folders among known mount paths.
 */
package dorlemex.IO;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import dorlemex.Explorer.Base.AppSettings;
import dorlemex.Explorer.Base.ExplorerSettings;
import dorlemex.Explorer.Storage.DocumentUriHelper;
import dorlemex.Explorer.Storage.SafDocuments;
import dorlemex.Explorer.Storage.StorageVolumes;
import dorlemex.Exceptions.ExplorerException;
import dorlemex.callbacks.Action;
import dorlemex.callbacks.TextSupplier;
import dorlemex.compat.TreeUris;
import dorlemex.helpers.StorageUtils;
import dorlemex.helpers.TextUtils2;
import dorlemex.helpers.UiHelper;
import dorlemex.contracts.ActivityProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

public final class StorageLocation {
  /**
   * Each location's position in this list equals its index field, and find scans the list in that
   * order.
   */
  public static final ArrayList<StorageLocation> LOCATIONS = new ArrayList<>();

  static {
    LOCATIONS.add(0, new StorageLocation(0, "SD Card", "sd_card", "phoneExplorerRealExternal", ExplorerSettings.phoneExplorerRealExternalStorage, new DefaultPathSource()));
    LOCATIONS.add(1, new StorageLocation(1, "USB Storage", "usb", "phoneExplorerUSBStorage", ExplorerSettings.phoneExplorerUsbStorage, new AppIdProvider()));
  }

  public final String key;
  public final TextSupplier accessor;
  public final String rootPath;
  public final int index;
  public final String prefKey;
  /**
   * Lower-cased copy of path, kept in step by updatePaths and used by find for case-insensitive
   * prefix matching; it is empty when no root is set.
   */
  public String displayPath;
  public String name;
  public String path;
  /**
   * documentUri and documentFile are set only by assignTreeUri, and both are null whenever treeUri
   * is null.
   */
  public Uri documentUri;
  DocumentUriHelper documentFile;
  /**
   * For the USB entry this key is "phoneExplorerUSBStorage_Tree".
   */
  private final String treePrefKey;
  private Uri treeUri;

  public StorageLocation(int index, String name, String key, String prefKey, String rootPath, TextSupplier accessor) {
    this.index = index;
    this.prefKey = prefKey;
    this.name = name;
    this.key = key;
    this.treePrefKey = prefKey + "_Tree";
    this.rootPath = rootPath;
    this.accessor = accessor;
    // Restores the saved root path; when no preference exists, the path is empty.
    this.updatePaths(AppSettings.getString(this.prefKey, ""));

    // A saved tree URI is restored only if it is non-empty and still accessible; otherwise treeUri
    // stays null and the stored preference is left as it is.
    if (Build.VERSION.SDK_INT >= 21) {
      String uriString = AppSettings.getString(this.treePrefKey, null);
      if (!TextUtils.isEmpty(uriString) && TreeUris.isAccessible(Uri.parse(uriString))) {
        this.assignTreeUri(Uri.parse(uriString));
      }
    }
  }

  /**
   * Throws IndexOutOfBoundsException for any index other than 0 or 1.
   */
  public static String displayPathAt(int index) {
    return (LOCATIONS.get(index)).displayPath;
  }

  /**
   * Null clears the URI and stores an empty preference. A non-null URI is accepted only when
   * hasUnmatchedChildren returns true for it against the current path; otherwise nothing changes
   * and the method returns false.
   */
  public boolean setTreeUri(Uri uri) {
    if (uri == null || SafDocuments.hasUnmatchedChildren(TreeUris.toDocumentUri(uri), this.path)) {
      this.assignTreeUri(uri);
      AppSettings.putString2(this.treePrefKey, uri != null ? uri.toString() : "");
      return true;
    }
    return false;
  }

  public Uri getTreeUri() {
    return this.treeUri;
  }

  private void assignTreeUri(Uri uri) {
    this.treeUri = uri;
    if (this.treeUri != null) {
      this.documentUri = TreeUris.toDocumentUri(uri);
      this.documentFile = new DocumentUriHelper(this.documentUri, 0);
    } else {
      this.documentUri = null;
      this.documentFile = null;
    }
  }

  /**
   * Normalises a new root path, saves it and returns the stored value. If canonicalisation fails,
   * the error is logged and the raw path is kept.
   */
  public String setPath(String path) {
    if (!TextUtils.isEmpty(path)) {
      try {
        path = (new File(path)).getCanonicalPath();
      } catch (Exception e) {
        e.printStackTrace();
        UiHelper.logException(e);
      }

      // On API 21 and later, a folder judged to be internal storage that canCopyBetween accepts
      // together with the primary external directory is stored as empty, meaning no root.
      if (Build.VERSION.SDK_INT >= 21 && StorageVolumes.isInternalStorage(new File(path))
          && StorageUtils.canCopyBetween(path, Environment.getExternalStorageDirectory().getAbsolutePath())) {
        path = "";
      }
    }

    // Null and a lone separator also mean no root, so "/" is stored as "".
    if (path == null || path.trim().equals(StorageUtils.fileSeparator)) {
      path = "";
    }

    this.updatePaths(path);
    AppSettings.putString2(this.prefKey, path);
    // The tree URI is dropped when hasUnmatchedChildren returns false for the new path.
    if (Build.VERSION.SDK_INT >= 21 && this.hasTreeUri() && !SafDocuments.hasUnmatchedChildren(this.documentUri, path)) {
      this.setTreeUri((Uri) null);
    }

    return path;
  }

  private void updatePaths(String path) {
    this.path = path;
    this.displayPath = TextUtils2.toLowerUs(this.path);
  }

  /**
   * Uri.EMPTY counts as no URI, just like null.
   */
  public boolean hasTreeUri() {
    return this.treeUri != null && !Uri.EMPTY.equals(this.treeUri);
  }

  public static StorageLocation fromPath(String path) {
    return fromFile(new File(path));
  }

  public static StorageLocation fromFile(File folder) {
    return find(folder, true);
  }

  /**
   * With showInNormalExplorer set, internal-storage folders map to no location. Otherwise the
   * first location whose non-empty displayPath prefixes the lower-cased absolute path wins.
   * Example: root "/mnt/extSdCard" has displayPath "/mnt/extsdcard", so "/mnt/ExtSdCard/a.jpg"
   * returns that location, and a path matching no location returns null.
   */
  public static StorageLocation find(File folder, boolean showInNormalExplorer) {
    if (showInNormalExplorer && StorageVolumes.isInternalStorage(folder)) {
      return null;
    } else {
      String displayPath = TextUtils2.toLowerUs(folder.getAbsolutePath());
      Iterator i = LOCATIONS.iterator();

      StorageLocation location;
      do {
        if (!i.hasNext()) {
          return null;
        }

        location = (StorageLocation) i.next();
      } while (TextUtils.isEmpty(location.displayPath) || !displayPath.startsWith(location.displayPath));

      return location;
    }
  }

  /**
   * Cuts off as many leading characters as the root path has, without checking the prefix: root
   * "/mnt/extsd" and file "/mnt/extsd/a/b.txt" give "/a/b.txt". Callers must pass a file under
   * this root.
   */
  public String relativePath(String file) {
    return file.substring(this.path.length());
  }

  @SuppressLint("SdCardPath")
  public static String findSdCardPath() {
    File folder = null;
    try {
      // On API 23 and later, the first readable entry under /storage whose name is 9 characters
      // long and contains a hyphen is taken.
      if (Build.VERSION.SDK_INT >= 23) {
        File[] folders = new File("/storage").listFiles();

        if (folders != null) {
          for (int i = 0; i < folders.length; ++i) {
            if (folders[i].canRead()) {
              String name = folders[i].getName();
              if (name.contains("-") && name.length() == 9) {
                folder = folders[i];
                break;
              }
            }
          }
        }
      }

      // Fallback over known mount paths. HashSet iteration order is unspecified, so when several
      // of these folders exist, insertion order does not decide which one is chosen.
      if (folder == null) {
        HashSet<String> paths = new HashSet<>();
        paths.add("/emmc");
        paths.add("/sdcard1");
        paths.add("/sdcard/sd");
        paths.add("/Removable/MicroSD");
        paths.add("/mnt/external_sd");
        paths.add("/mnt/sdcard/external_sd");
        paths.add("/mnt/sdcard/bpemmctest");
        paths.add("/mnt/sdcard/_ExternalSD");
        paths.add("/mnt/sdcard-ext");
        paths.add("/mnt/sdcard2");
        paths.add("/mnt/Removable/MicroSD");
        paths.add("/mnt/external1");
        paths.add("/mnt/extSdCard");
        paths.add("/mnt/extsd");
        paths.add("/mnt/ext_card");
        paths.add("/ext_card");
        paths.add("/storage/extSdCard");
        paths.add("/storage/sdcard_ext");
        paths.add("/storage/removable/sdcard1");

        Iterator iterator = paths.iterator();

        while (iterator.hasNext()) {
          String path = (String) iterator.next();
          File candidate = new File(path);
          if (candidate.exists() && candidate.isDirectory()) {
            folder = candidate;
            break;
          }
        }
      }

      if (folder != null) {
        try {
          return folder.getCanonicalPath();
        } catch (IOException e) {
          UiHelper.postException(e);
          e.printStackTrace();
          return folder.getAbsolutePath();
        }
      }
    } catch (Exception e) {
      UiHelper.postException(e);
    }

    return null;
  }

  /**
   * Same approach for USB storage: known mount paths first, then any directory next to the primary
   * external storage whose name contains "usb" in any case; returns null when nothing matches or
   * an exception is caught.
   */
  public static String findUsbStorage() {
    try {
      HashSet<String> paths = new HashSet<>();
      paths.add("/storage/usb0/");
      paths.add("/storage/usbdisk0");
      paths.add("/storage/removable/usbdisk");
      paths.add("/storage/usbcard");
      paths.add("/usbdisk");

      for (Iterator<String> i = paths.iterator(); i.hasNext(); ) {
        File folder = new File(i.next());
        if (folder.exists() && folder.isDirectory()) {
          try {
            return folder.getCanonicalPath();
          } catch (IOException e) {
            UiHelper.postException(e);
            e.printStackTrace();
            return folder.getAbsolutePath();
          }
        }
      }

      File folders[] = Environment.getExternalStorageDirectory().getParentFile().listFiles();
      if (folders != null) {
        for (File folder : folders) {
          if (folder.isDirectory()) {
            if (folder.getName().toLowerCase(Locale.US).contains("usb")) {
              try {
                return folder.getCanonicalPath();
              } catch (IOException e) {
                UiHelper.postException(e);
                e.printStackTrace();
                return folder.getAbsolutePath();
              }
            }
          }
        }
      }
    } catch (Exception e) {
      UiHelper.postException(e);
    }

    return null;
  }

  /**
   * Shows a toast naming the path, then hands the location and callback to SafDocuments.
   */
  public void requestWritePermission(ActivityProvider activity, String path, Action callback) {
    UiHelper.makeLongToast(String.format(Locale.US, "Please grant permission to write on '%s' ", path));
    SafDocuments.showLollipopSdInstructions(activity, this, callback);
  }

  /**
   * Derives the location from the file itself and discards the resolved document helper.
   */
  public static OutputStream openOutputStream(ContentResolver contentResolver, File file) {
    return openOutputStreamFor(contentResolver, file, fromFile(file), (DocumentUriHelper[]) null);
  }

  /**
   * With a tree URI set on API 21 and later, the path relative to the root is resolved to a
   * document and opened through the ContentResolver, and the resolved helper is stored in
   * result[0] when result is given, even if it is null. Otherwise the parent folders and the file
   * are created and a FileOutputStream is opened. Every failure, checked ones included, leaves
   * through sneakyThrow unchecked.
   */
  public static OutputStream openOutputStreamFor(ContentResolver contentResolver, File file, StorageLocation storage, DocumentUriHelper[] result) {
    try {
      OutputStream output;
      if (Build.VERSION.SDK_INT >= 21 && storage != null && storage.hasTreeUri()) {
        DocumentUriHelper parent = SafDocuments.resolveChild(storage.documentFile, storage.relativePath(file.getAbsolutePath()), 1);
        if (result != null) {
          result[0] = parent;
        }

        // Failure to resolve the document becomes an ExplorerException naming the path.
        if (parent == null) {
          throw new ExplorerException("Android is not creating file at " + file.getAbsolutePath());
        }

        output = contentResolver.openOutputStream(parent.uri);
      } else {
        try {
          file.getParentFile().mkdirs();
          file.createNewFile();
          output = new FileOutputStream(file);
        } catch (IOException io) {
          // An IOException whose message contains EINVAL is reported as invalid characters in the
          // file name; any other IO error is rethrown unchanged.
          if (!TextUtils.isEmpty(io.getMessage()) && io.getMessage().contains("EINVAL")) {
            throw new ExplorerException("'" + file.getName() + "' contains invalid characters");
          } else {
            throw io;
          }
        }
      }
      return output;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Reads through the document helper when one is given on API 21 and later, and from the file
   * directly otherwise; errors leave unchecked.
   */
  public static InputStream openInputStream(ContentResolver contentResolver, File file, DocumentUriHelper df) {
    try {
      if (Build.VERSION.SDK_INT >= 21 && df != null) {
        return contentResolver.openInputStream(df.uri);
      } else {
        return new FileInputStream(file);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The RuntimeException return type lets callers write "throw sneakyThrow(...)" so the compiler
    // treats that branch as ending; the method itself never returns.
    throw (T) thrown;
  }
}
