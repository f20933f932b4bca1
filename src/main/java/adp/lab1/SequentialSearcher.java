/*
 * Searches each given file in turn on the calling thread, one after another.
 */
package adp.lab1;

import java.io.File;

public class SequentialSearcher implements SearchFileManager.Searcher {
	public void searchFiles(File[] files, byte sequence[]) {
		for (File file : files) {
			SearchFileManager.searchFile(file, sequence);
		}
	}
}
