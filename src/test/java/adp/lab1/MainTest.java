/*
 * Runs Main end to end with standard output captured, and checks the report format, which thread
 * prints each report, and the usage path.
 */
package adp.lab1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class MainTest {
	/**
	 * Swaps a buffer in for System.out and restores the real stream in finally, even if main
	 * throws.
	 */
	private String run(String... args) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			Main.main(args);
		} finally {
			System.setOut(stdout);
		}
		return out.toString();
	}

	@Test
	public void bothSearchersReportEveryFileBeforeTheirDoneLine() throws Exception {
		// Splitting on each Done line leaves one chunk per searcher, sequential first; split drops
		// the trailing empty chunk.
		String[] searches = run("2", "2", "100000").split("Done in .*\\R");
		assertEquals(2, searches.length);
		String caller = Thread.currentThread().getName();
		for (int s = 0; s < searches.length; s++) {
			for (int i = 0; i < 2; i++) {
				Matcher report = Pattern.compile("\\[(\\S+)\\] (not found in|found \\d+ occurrences in) file" + i + "\\R").matcher(searches[s]);
				assertTrue(report.find());
				// The sequential search reports from the caller's thread, the threaded one from others.
				assertEquals(s == 0, report.group(1).equals(caller));
			}
		}
	}

	@Test
	public void otherThanThreeArgumentsPrintsUsageAndWritesNoFile() throws Exception {
		// Deletes any leftover file0 first, so the later exists check reflects only this run.
		new File("file0").delete();
		assertTrue(run("3", "4").matches("Usage: .*\\R"));
		assertFalse(new File("file0").exists());
	}
}
