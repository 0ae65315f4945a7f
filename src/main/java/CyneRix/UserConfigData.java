/*
 * Holds one row of user config values as plain fields, each with a getter and a setter and no
 * checks or conversion: a first and last name, an example name, the key and command list file
 * names, and a device number.
 */
package CyneRix;

/**UserConfigData<br>
 * 
 * One row of the user config file: who uses which example key and command files on which device.
 */
public class UserConfigData {

	private String firstName;
	private String lastName;
	private String exampleName;
	private String exampleKeyFile;
	private String exampleCommandFile;
	/**
	 * An int, so it reads 0 until set, where the string fields read null.
	 */
	private int deviceNumber;

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getExampleName() {
		return exampleName;
	}

	public void setExampleName(String exampleName) {
		this.exampleName = exampleName;
	}

	public String getExampleKeyFile() {
		return exampleKeyFile;
	}

	public void setExampleKeyFile(String exampleKeyFile) {
		this.exampleKeyFile = exampleKeyFile;
	}

	public String getExampleCommandFile() {
		return exampleCommandFile;
	}

	public void setExampleCommandFile(String exampleCommandFile) {
		this.exampleCommandFile = exampleCommandFile;
	}

	public int getDeviceNumber() {
		return deviceNumber;
	}

	public void setDeviceNumber(int deviceNumber) {
		this.deviceNumber = deviceNumber;
	}
}
