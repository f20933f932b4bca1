/*
 * Tests searchFile on small files written to a temporary folder: the count it returns, the offsets
 * it prints, and its result for a missing file.
 */
package adp.lab1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SearchFileManagerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private int search(int[] content, int... sequence) throws IOException {
		File file = folder.newFile();
		FileOutputStream os = new FileOutputStream(file);
		for (int b : content) os.write(b);
		os.close();
		byte[] bytes = new byte[sequence.length];
		// Narrows each int to a byte, so 200 becomes the signed byte -56, which matches the file
		// byte written as 200.
		for (int i = 0; i < bytes.length; i++) bytes[i] = (byte)sequence[i];
		return SearchFileManager.searchFile(file, bytes);
	}

	@Test
	public void findsHighBytesInsideFailedPartialMatchAtTheirOffsets() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			// In 200,200,9,5,200,9 the pair 200,9 starts at offsets 1 and 4, while the first 200
			// begins a partial match that fails.
			assertEquals(2, search(new int[] {200, 200, 9, 5, 200, 9}, 200, 9));
		} finally {
			System.setOut(stdout);
		}
		assertTrue(out.toString().contains("found at 1 in"));
		assertTrue(out.toString().contains("found at 4 in"));
	}

	@Test
	public void countsBackToBackRepeatsWithoutOverlap() throws IOException {
		// Three 7s hold only one non-overlapping 7,7 pair, so the count is 1, not 2.
		assertEquals(1, search(new int[] {7, 7, 7}, 7, 7));
	}

	@Test
	public void returnsZeroWhenNotFoundAndMinusOneWhenUnreadable() throws IOException {
		assertEquals(0, search(new int[] {1, 2, 3}, 3, 1));
		assertEquals(-1, SearchFileManager.searchFile(new File(folder.getRoot(), "missing"), new byte[] {1}));
	}
}
