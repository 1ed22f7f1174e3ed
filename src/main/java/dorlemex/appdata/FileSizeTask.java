/*
 * Background task that totals the byte size of each given top-level file or directory, walking
 * into directories recursively. doInBackground runs scan, which resets currentSize for each
 * top-level entry and lets scanEntry and scanDirectory add up file lengths. Results reach the
 * callback on the UI thread through onProgressUpdate. A type-1 message carries each top-level
 * entry with its total to onProgress, and type-0 messages call onCancel. The callback gets
 * onFinish(false) when the walk completes and onFinish(true) when it is cancelled.
 */
package dorlemex.appdata;

import dorlemex.callbacks.FileTaskListener;
import dorlemex.helpers.CompatAsyncTask;
import dorlemex.helpers.Logger;

import java.io.File;

/**
 * 在后台线程中遍历给定的文件和目录并累计其大小，
 * 通过构造时提供的回调报告每个条目的大小和扫描进度.
 *
 */
public final class FileSizeTask extends CompatAsyncTask {
		File[] files;
		/**
		 * fileCount is shared across the whole walk, top-level and nested entries alike, and
		 * decides when periodic type-0 messages go out.
		 */
		long fileCount = 0;
		long currentSize = 0;
		FileTaskListener callback;

		public FileSizeTask(String parentPath, String[] paths,
                            FileTaskListener callback) {
			files = new File[paths.length];
			for (int i = 0; i < paths.length; i++) {
				files[i] = new File(parentPath, paths[i]);
			}
			this.callback = callback;
		}

		public FileSizeTask(File[] paths, FileTaskListener callback) {
			files = paths;
			this.callback = callback;
		}

		@Override
		protected void onPreExecute() {
			callback.onError();
			super.onPreExecute();
		}

		@Override
		protected void onCancelled() {
			callback.onFinish(true);
			Logger.logInfo("Cancelled");
		}

		protected void onFinished(Void result) {
			callback.onFinish(false);
		}

		protected Void scan(Void... params) {
			for (int i = 0; i < files.length; i++) {
				if (isCancelled())
					break;
				// The total restarts for each top-level entry, so a directory holding three files
				// of 10 bytes reports 30, not a running sum.
				currentSize = 0;
				// 每处理100个条目发布一次进度
				scanEntry(files[i], (fileCount % 100) == 0);
				publishProgress(1, files[i], currentSize);
				// Count File System entities
				fileCount++;
			}
			// A final type-0 message is sent after the loop, including after a cancellation break.
			publishProgress(0);
			return null;
		}

		void scanDirectory(File dir) {
			callback.onStart();
			File[] list = dir.listFiles();
			if (list != null) {
				for (int i = 0; i < list.length; i++) {
					if (isCancelled()) {
						break;
					}
					// publish is worked out before fileCount is incremented, and only file entries
					// act on it, so a directory at a multiple of 100 sends nothing itself.
					scanEntry(list[i], (fileCount % 100) == 0);
					// Count File System entities
					fileCount++;
				}
			}
		}

		void scanEntry(File f, boolean publish) {
			if (f.isDirectory()) {
				scanDirectory(f);
			} else {
				callback.onFile(f);
				currentSize += f.length();//累计当前条目的文件大小

				if (publish) {
					publishProgress(0);
				}
			}
		}

		/**
		 * 类型 0 为一般进度，类型 1 携带一个顶层条目及其大小.
		 */
		@Override
		protected void onProgressUpdate(Object... messageParams) {
			// Values are parsed through toString, so any boxed number in slot 0 or slot 2 works.
			int type = Integer.parseInt(messageParams[0].toString());
			if (type == 0) {
				callback.onCancel();
			} else if (type == 1) {
				long size = Long.parseLong(messageParams[2].toString());
				callback.onProgress((File) messageParams[1],//文件对象
                        size);

			}
		}

		@Override
		protected Object doInBackground(Object... arg0) {
			return scan((Void[]) arg0);
		}

		@Override
		protected void onPostExecute(Object result) {
			onFinished((Void) result);
		}
	}
