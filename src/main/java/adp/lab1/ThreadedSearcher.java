package adp.lab1;

import java.io.File;

public class ThreadedSearcher implements SearchFileManager.Searcher {
	public void searchFiles(File[] files, final byte sequence[]) {
		Thread[] threads = new Thread[files.length];
		for (int i = 0; i < files.length; i++) {
			final File file = files[i];
			// Starts one thread per file with no cap, so the file count sets the thread count.
			threads[i] = new Thread() {
				public void run() {
					SearchFileManager.searchFile(file, sequence);
				}
			};
			threads[i].start();
		}
		// Returns only when every search has ended, so that doSearch times the whole search.
		for (Thread thread : threads) {
			try {
				thread.join();
			} catch (InterruptedException x) {
				// Keeps the interrupt flag set and stops waiting, even though the remaining
				// threads keep running.
				Thread.currentThread().interrupt();
				return;
			}
		}
	}
}
