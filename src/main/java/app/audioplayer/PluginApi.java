package app.audioplayer;

import android.content.Context;

import bc.audioplayer.filter.FileArrayFilter;
import bc.audioplayer.filter.FileFilter;
import dorlemex.Exceptions.ExplorerException;
import dorlemex.model.ProgressGroup;
import dorlemex.model.Transfer;
import dorlemex.appdata.LifecycleActivity;

import java.io.File;
import java.io.OutputStream;

/**
 * The contract that the application listener must implement. PluginHolder exposes it only when
 * that listener is an instance of this interface.
 */
public interface PluginApi {
	void scanFiles(Context context, Transfer[] transfers, ProgressGroup progressGroup);

	Class getReceiverClass();

	PlayerBackend getNotifier();


	OutputStream openOutput(Context context, File file) throws ExplorerException;

	Class getActivityClass();
	
	Class getPlayerClass();
	
	void shareTrack(LifecycleActivity activity, String path, String name, String renamePrefix,
			String renameSuffix,
			FileFilter selector);

	void shareTrackWithFlag(LifecycleActivity activity, String path, String name,
            boolean editRename, String excludedPrefix, FileArrayFilter fileFilter);
	
	void shareItem(LifecycleActivity activity, String path, boolean compress, String destPath,
            FileFilter selector);

	
}
