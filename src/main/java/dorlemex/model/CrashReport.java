/*
 * Captures a crash: exception class, message and stack trace, Build fields, memory figures, screen
 * info, the RootChecker result, package details and custom data. It stores them in app-private
 * files in a versioned binary layout. One constructor builds a report from a live Throwable and
 * the Context. The other reads a report back through readFrom from a file that save wrote through
 * writeTo. writeTo and readFrom must list the fields in the same order, or loaded values shift
 * into the wrong fields.
 */
package dorlemex.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import dorlemex.Exceptions.ExplorerException;
import dorlemex.appdata.Dimensions;
import dorlemex.compat.MiscCompat;
import dorlemex.helpers.AppUtils;
import dorlemex.helpers.CrashReporter;
import dorlemex.helpers.Intents;
import dorlemex.helpers.MemoryUtils;
import dorlemex.helpers.UiHelper;
import dorlemex.util.RootChecker;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class CrashReport {
    public String androidVersion;
    public long availableMemory;
    public String buildId;
    public String buildType;
    /**
     * Both timestamps are taken when the object is created. They are neither written nor read, so
     * a report loaded from a file shows its load time, not its crash time.
     */
    public String creationDateLocal = formatDate(false);
    public String creationDateUtc = formatDate(true);
    public String customData;
    public String device;
    public String display;
    public String exceptionClass = "";
    /**
     * Holds RootChecker.isRooted() for a fresh report, or the stored boolean for one read from a
     * file.
     */
    public boolean flag = false;
    public String fingerprint;
    public String installer;
    public String language;
    public String message = "";
    public String model;
    public String packageName = "";
    public String product;
    public Dimensions screen = new Dimensions();
    public String stackTrace = "";
    public String tag;
    public long totalMemory;
    /**
     * Stays -1 when the package lookup fails or a file read stops before this field.
     */
    public int versionCode = -1;
    public String versionName = "";

    /**
     * The throwable may be null, in which case the exception fields stay empty. Package lookup
     * failures are only printed, so the version and package fields keep their initial values.
     */
    public CrashReport(Throwable throwable, String tag, String customData, Context context) {
        if (throwable != null) {
            this.stackTrace = CrashReporter.stackTraceToString(throwable);
            this.exceptionClass = simpleName(throwable.getClass());
            // getMessage can return null; the nonNull pass below turns that into an empty string.
            this.message = throwable.getMessage();
        }
        this.availableMemory = MemoryUtils.getAvailableMemory();
        this.totalMemory = MemoryUtils.getTotalMemory();
        this.model = Build.MODEL;
        this.product = Build.PRODUCT;
        this.fingerprint = Build.FINGERPRINT;
        this.buildId = Build.ID;
        this.display = Build.DISPLAY;
        this.buildType = Build.TYPE;
        this.device = Build.DEVICE;
        this.androidVersion = Build.VERSION.RELEASE;
        this.tag = tag;
        this.language = Locale.getDefault().getDisplayLanguage();
        this.screen = AppUtils.getScreenInfo();
        this.flag = RootChecker.isRooted();
        this.customData = customData;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            this.versionName = packageInfo.versionName;
            this.versionCode = packageInfo.versionCode;
            this.packageName = packageInfo.packageName;
            // The installer is looked up only for a non-empty package name on API level 5 or
            // higher. Otherwise it stays null until the normalisation below.
            if (!TextUtils.isEmpty(this.packageName) && Build.VERSION.SDK_INT >= 5) {
                this.installer = MiscCompat.getInstallerPackage(packageManager, this.packageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try block, so every String field is non-null when this constructor
        // returns, even if the lookup threw partway. writeTo then never meets a null from a fresh
        // report.
        this.exceptionClass = this.nonNull(this.exceptionClass);
        this.message = this.nonNull(this.message);
        this.stackTrace = this.nonNull(this.stackTrace);
        this.model = this.nonNull(this.model);
        this.androidVersion = this.nonNull(this.androidVersion);
        this.tag = this.nonNull(this.tag);
        this.language = this.nonNull(this.language);
        this.versionName = this.nonNull(this.versionName);
        this.product = this.nonNull(this.product);
        this.fingerprint = this.nonNull(this.fingerprint);
        this.buildId = this.nonNull(this.buildId);
        this.display = this.nonNull(this.display);
        this.buildType = this.nonNull(this.buildType);
        this.device = this.nonNull(this.device);
        this.installer = this.nonNull(this.installer);
        this.packageName = this.nonNull(this.packageName);
        this.customData = this.nonNull(this.customData);
    }

    /**
     * Reads the app-private file named by path. A missing file only prints a stack trace, while
     * other failures are logged and reported. In either case the fields not yet read keep their
     * initial values, and several of those are null. The input stream is closed in the finally
     * block.
     */
    public CrashReport(Context context, String path) {
        FileInputStream inputStream = null;
        try {
            try {
                inputStream = context.openFileInput(path);
                DataInputStream dataInputStream = new DataInputStream(inputStream);
                this.readFrom(dataInputStream);
            } catch (FileNotFoundException notFound) {
                notFound.printStackTrace();
            } catch (Exception exception) {
                UiHelper.logException(exception);
                CrashReporter.reportThrowable(exception);
            }
        } finally {
            Intents.closeQuietly(inputStream);
        }

    }

    /**
     * Uses Locale.US so the digits do not depend on the device locale. The time is local unless
     * utc is true, in which case UTC is used.
     */
    static String formatDate(boolean utc) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        if (utc) {
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return format.format(new Date());
    }

    public static String simpleName(Class cls) {
        return cls.getSimpleName();
    }

    /**
     * Maps null to an empty string and returns any other value unchanged.
     */
    String nonNull(String cachedValue) {
        return cachedValue == null ? "" : cachedValue;
    }

    // Accepts file versions 1 and 2; version 2 adds the custom data field.
    void readFrom(DataInputStream dataInputStream) throws ExplorerException, IOException {
        int version = dataInputStream.readInt();
        // An unknown version throws before any field is changed.
        if (version != 1 && version != 2) {
            throw new ExplorerException("Invalid exception file version");
        } else {
            // Each readUTF consumes a two-byte length prefix plus modified UTF-8 bytes. A
            // truncated file throws EOFException, leaving the later fields at their previous
            // values.
            this.exceptionClass = dataInputStream.readUTF();
            this.message = dataInputStream.readUTF();
            this.stackTrace = dataInputStream.readUTF();
            this.model = dataInputStream.readUTF();
            this.product = dataInputStream.readUTF();
            this.fingerprint = dataInputStream.readUTF();
            this.buildId = dataInputStream.readUTF();
            this.display = dataInputStream.readUTF();
            this.buildType = dataInputStream.readUTF();
            this.device = dataInputStream.readUTF();
            this.androidVersion = dataInputStream.readUTF();
            this.tag = dataInputStream.readUTF();
            this.language = dataInputStream.readUTF();
            this.versionName = dataInputStream.readUTF();
            this.packageName = dataInputStream.readUTF();
            this.installer = dataInputStream.readUTF();
            this.versionCode = dataInputStream.readInt();
            this.availableMemory = dataInputStream.readLong();
            this.totalMemory = dataInputStream.readLong();
            this.flag = dataInputStream.readBoolean();
            // Dimensions reads its own fields from the same stream, so its layout must mirror
            // screen.write.
            this.screen = new Dimensions(dataInputStream);
            if (version >= 2) {
                this.customData = dataInputStream.readUTF();
            } else {
                this.customData = "";
            }

        }
    }

    public void writeTo(DataOutputStream dataOutputStream) throws IOException {
        // Always writes version 2, so custom data is always present. readFrom still accepts
        // version 1 files and sets their custom data to empty.
        dataOutputStream.writeInt(2);
        this.writeString(this.exceptionClass, dataOutputStream);
        this.writeString(this.message, dataOutputStream);
        this.writeString(this.stackTrace, dataOutputStream);
        this.writeString(this.model, dataOutputStream);
        this.writeString(this.product, dataOutputStream);
        this.writeString(this.fingerprint, dataOutputStream);
        this.writeString(this.buildId, dataOutputStream);
        this.writeString(this.display, dataOutputStream);
        this.writeString(this.buildType, dataOutputStream);
        this.writeString(this.device, dataOutputStream);
        this.writeString(this.androidVersion, dataOutputStream);
        this.writeString(this.tag, dataOutputStream);
        this.writeString(this.language, dataOutputStream);
        this.writeString(this.versionName, dataOutputStream);
        this.writeString(this.packageName, dataOutputStream);
        this.writeString(this.installer, dataOutputStream);
        dataOutputStream.writeInt(this.versionCode);
        dataOutputStream.writeLong(this.availableMemory);
        dataOutputStream.writeLong(this.totalMemory);
        dataOutputStream.writeBoolean(this.flag);
        this.screen.write(dataOutputStream);
        this.writeString(this.customData, dataOutputStream);
    }

    /**
     * DataOutputStream.writeUTF throws on null, so null is written as an empty string. Strings
     * whose encoded form exceeds 65535 bytes make writeUTF throw UTFDataFormatException.
     */
    void writeString(String s, DataOutputStream dataOutputStream) throws IOException {
        if (s == null) {
            s = "";
        }

        dataOutputStream.writeUTF(s);
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE, which replaces any existing file of that name. Failures are
     * logged and reported but not thrown, so callers cannot tell whether the save succeeded.
     */
    public void save(Context context, String fileName) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = context.openFileOutput(fileName, 0);
            DataOutputStream dataOutputStream = new DataOutputStream(fileOutputStream);
            this.writeTo(dataOutputStream);
        } catch (Exception exception) {
            UiHelper.logException(exception);
            CrashReporter.reportThrowable(exception);
        } finally {
            Intents.closeQuietly(fileOutputStream);
        }
    }

    /**
     * Returns false for an empty stack trace. Otherwise it returns true only if the trace contains
     * the Resources.toPreloadCookie frame name.
     */
    public boolean isPreloadCrash() {
        if (TextUtils.isEmpty(this.stackTrace)) {
            return false;
        } else {
            return this.stackTrace.contains("android.content.res.Resources.toPreloadCookie");
        }
    }
}
