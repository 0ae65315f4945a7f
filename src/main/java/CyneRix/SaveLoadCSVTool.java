package CyneRix;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import com.opencsv.CSVReader;
import com.opencsv.CSVWriter;

/**SaveLoadCSVTool<br>
 * 
 * Reads and writes the key, command and user config lists as CSV files. Macro code holds commas
 * and quotes, so the fields are quoted as CSV requires.
 */
public class SaveLoadCSVTool {

	/**
	 * A file that can't be read is reported on the console and gives no rows.
	 */
	public static List<String[]> loadCSVData(File file) {
		try {
			CSVReader reader = new CSVReader(new FileReader(file));
			try {
				return reader.readAll();
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			System.out.println("Can't read CSV file " + file + ": " + e);
			return new ArrayList<String[]>();
		}
	}

	public static void saveCSVData(File file, List<String[]> data) {
		try {
			CSVWriter writer = new CSVWriter(new FileWriter(file));
			try {
				writer.writeAll(data);
			} finally {
				writer.close();
			}
		} catch (Exception e) {
			System.out.println("Can't write CSV file " + file + ": " + e);
		}
	}
}
