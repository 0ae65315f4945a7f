package CyneRix;

/**Command<br>
 * 
 * An ImageJ macro command that a midi key can be linked to. The code may hold @keyId@
 * placeholders, which DumpReceiver replaces with the key values before it runs the macro.
 */
public class Command {

	private String id;
	private String description;
	private String command;

	public Command() {
	}

	/**
	 * The name is taken as the learning dialog passes it, but no part of the plugin reads it, so
	 * it is not kept.
	 */
	public Command(String id, String name, String description, String command) {
		this.id = id;
		this.description = description;
		this.command = command;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}
}
