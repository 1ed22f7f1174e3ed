/*
 * File condition for a MoveAndMeasureTask scan that accepts every file; isReady reports whether
 * the progress task has been cancelled.
 */
package dorlemex.Explorer.Phone;

import java.io.File;

import dorlemex.appdata.ProgressTask;
import dorlemex.callbacks.FileCondition;

 class CancellableFileFilter2 implements FileCondition {
    final MoveAndMeasureTask task;
    private final ProgressTask progressTask;

    CancellableFileFilter2(MoveAndMeasureTask t, ProgressTask mProgressTask) {
            task = t;
            progressTask = mProgressTask;
        }

        @Override
        public boolean isReady( ) {
            return progressTask.isCancelled();
        }

        @Override
        public boolean accept(File file) {
            return true;
        }
    }
