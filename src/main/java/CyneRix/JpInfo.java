/*
 * Holds fixed plugin information and paths as static strings. getJpInfo gives a short "name - v.
 * version" label, and getAllJpInfo builds a multi-line about text from the same fields plus
 * license and contact lines. The paths are derived from the working directory when the class
 * loads.
 */
package CyneRix;

/**JpInfo<br>
 * 
 * Informations of the MidiJ plugin (name, author, version, path, ...)
 */
public class JpInfo {

	public static String jpName =	"MidiJ";
	
	// ----------------------------------------------------------- jp information
	public static String jpVersion =			"1.0";  // version of MidiJ
	public static String jpCreationDate =		"2010/09/15";
	public static String jpAuthor =				"Alex Example";
	public static String jpCompany = 			"Example Research Lab 2010 - 2013";
	// --------------------------------------------------------- path information
	
	public static String appPath = System.getProperty("user.dir");
	/**
	 * Platform path separator, used to build examplesPath.
	 */
	public static String systemSeparator = System.getProperty("file.separator");
	/**
	 * Examples folder under the working directory. With user.dir "/opt/ij" and "/" it becomes
	 * "/opt/ij/plugins/MidiJ/examples/", with a trailing separator.
	 */
	public static String examplesPath = appPath + systemSeparator+"plugins"+systemSeparator+"MidiJ"+ systemSeparator+"examples"+ systemSeparator;
	
	/**
	 * Yields, for example, "MidiJ - v. 1.0".
	 */
	public static String getJpInfo(){
		
		StringBuffer sb = new StringBuffer(jpName);
		sb = sb.append(" - v. ");
		sb = sb.append(jpVersion);
		return sb.toString();
	}
	
	public static String getJpName(){
		
		return jpName;
	}
	
	public static String getAllJpInfo(){
		
		StringBuffer sb = new StringBuffer(jpName);
		sb = sb.append(" v. ");
		sb = sb.append(jpVersion);
		sb = sb.append("\n\n");
		sb = sb.append("Copyright ");
		sb = sb.append(jpCompany);
		sb = sb.append("\n\n");
		sb = sb.append("Author: ");
		sb = sb.append(jpAuthor);
		sb = sb.append("\n\n");
		// The adjacent string pieces are joined with no space between them.
		sb = sb.append("This plugin for ImageJ is licensed under the Apache License, Version 2.0 (the \"License\");" +
				"you may not use this file except in compliance with the License. You may obtain a copy of the " +
				"License at:\n http://www.apache.org/licenses/LICENSE-2.0 \n\n");
		sb = sb.append("Unless required by applicable law or agreed to in writing, software distributed under the License" +
				"is distributed on an \"AS IS\" BASIS, WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, either express or implied." +
				"See the License for the specific language governing permissions and limitations under the License.\n\n");
		sb = sb.append("MidiJ Home: http://midij.example/  \n\n");
		sb = sb.append("Contact : midij@contact.example");
		sb = sb.append("\n");

		return sb.toString();
	}	
}
