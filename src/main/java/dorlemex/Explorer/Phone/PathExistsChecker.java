/*
 * Validates a typed path by checking that it exists on the file system; a missing path is
 * rejected, and a confirmation dialog offers a scan that SdCardClickListener runs with rootPath.
 */
package dorlemex.Explorer.Phone;

import java.io.File;

import dorlemex.Explorer.Base.NameValidator;
import dorlemex.IO.StorageLocation;
import dorlemex.helpers.UiHelper;

 class PathExistsChecker implements NameValidator {

    final PhoneExplorerBase explorer;
    PathExistsChecker(PhoneExplorerBase phoneExplorerBase, StorageLocation storageLocation) {
        explorer = phoneExplorerBase;
        rootPath = storageLocation;
    }

    private final StorageLocation rootPath;

    @Override
    public boolean isValid(String newName) {
        // newName is checked as a full path on its own, not as a name inside rootPath.
        if (!new File(newName).exists()) {
            // offer to scan for the sd card path
            UiHelper.buildConfirmDialog("'" + newName + "' doesn't exist. Would you like to scan for sd card path ?", "", true, "Yes, Scan", new SdCardClickListener( this , rootPath), "No", null, null, "", false,
                    null, explorer.host, true);
            return false;
        }
        return true;
    }
}
