/*
 * Parses the three arguments as integers, then runs one search manager twice: first with a
 * sequential searcher, then with a threaded one.
 */
package adp.lab1;

import java.io.IOException;

public class Main {
	public static void main(String[] args) throws IOException {
		if (args.length != 3) {
			System.out.println("Usage: java adp.lab1.Main <sequence length> <number of files> <file size>");
			return;
		}
		// A non-integer argument makes parseInt throw NumberFormatException.
		SearchFileManager manager = new SearchFileManager(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
		manager.doSearch(new SequentialSearcher());
		manager.doSearch(new ThreadedSearcher());
	}
}
