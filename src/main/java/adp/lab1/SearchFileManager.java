/*
 * Creates files of random bytes and a random byte sequence, then times a pluggable search over
 * them. The constructor writes the files before drawing the sequence, and both stay fixed for the
 * manager's lifetime. doSearch passes them to a Searcher and prints the wall-clock time taken.
 * searchFile is a per-file scan a Searcher can call: it reads byte by byte, using mark/reset to
 * retry after a failed partial match, and prints positions and counts.
 */
package adp.lab1;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class SearchFileManager {
	private final File[] files;
	private final byte[] sequence;
	
	public SearchFileManager(int sequenceLength, int numberOfFiles, int fileSize) throws IOException {
		files = writeFiles(numberOfFiles, fileSize);
		
		sequence = new byte[sequenceLength];
		for (int i = 0; i < sequence.length; i++) {
			// The product lies in [0, 256), so the cast yields 0..255, which the byte cast wraps
			// to -128..127.
			sequence[i] = (byte)(Math.random() * 256);
		}
	}
	
	public void doSearch(Searcher searcher) {
		long startTime = System.currentTimeMillis();
		searcher.searchFiles(files, sequence);
		// For example, 1500 ms gives 1.5 seconds.
		double elapsed = (System.currentTimeMillis() - startTime) / 1000.0;
		System.out.println("Done in " + elapsed + " seconds");
	}
	
	public static interface Searcher {
		void searchFiles(File[] files, byte sequence[]);
	}

	// Returns the number of occurrences found, or -1 if the file could not be read.
	public static int searchFile(File file, byte sequence[]) {
		System.out.println("[" + Thread.currentThread().getName() + "] searching " + file.getName() + " for " + Arrays.toString(sequence));
		int finds = 0;
		BufferedInputStream is = null;
		try {
			is = new BufferedInputStream(new FileInputStream(file));
			// count is the zero-based index of the byte just read, and testPos is how many
			// sequence bytes have matched so far.
			int count = 0, testPos = 0;
			while (true) {
				int next = is.read();
				if (next == -1) {
					if (finds == 0) {
						System.out.println("[" + Thread.currentThread().getName() + "] not found in " + file.getName());
					} else {
						System.out.println("[" + Thread.currentThread().getName() + "] found " + finds + " occurrences in " + file.getName());
					}
					return finds;
				} else {
					if (sequence[testPos] == (byte)next) {
						// A candidate match begins: mark the byte after it, to go back to if it fails.
						if (testPos == 0) is.mark(sequence.length);
						if (++testPos == sequence.length) {
							// For a 3-byte match at bytes 5, 6 and 7, count is 7, so at is 5.
							int at = count - sequence.length + 1;
							System.out.println("[" + Thread.currentThread().getName() + "] found at " + at + " in " + file.getName());
							finds++;
							testPos = 0;
						}
					} else if (testPos > 0) {
						// Another match may begin inside the failed partial match: go back to the
						// byte after its beginning, and count from there.
						is.reset();
						// With a match begun at 5 that fails at 7, count drops to 5, then the
						// increment below makes it 6, the byte reread next.
						count -= testPos;
						testPos = 0;
					}
				}
				count++;
			}
		} catch (IOException x) {
			System.out.println("[" + Thread.currentThread().getName() + "] IOException reading " + file.getName());
			return -1;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException x) {
					// ignore - nothing practical we can do here anyway
				}
			}
		}
	}
	
	private static File[] writeFiles(int number, int size) throws IOException {
		System.out.print("(Writing temporary files to search... ");
		File[] files = new File[number];
		for (int i = 0; i < number; i++) {
			// Names are relative to the working directory, and the files are deleted only when the
			// JVM exits normally.
			files[i] = new File("file" + i);
			files[i].deleteOnExit();
			BufferedOutputStream bos = null;
			try {
				bos = new BufferedOutputStream(new FileOutputStream(files[i]));
				for (int j = 0; j < size; j++) {
					bos.write((int)(Math.random() * 256));
				}
			} finally {
				if (bos != null) bos.close();
			}
		}
		System.out.println("done.)");
		return files;
	}
}
