package CyneRix;

/**JpConfig <br> 
 * 
 * configuration management class
 */

public class JpConfig {
	/**
	 * DEBUGMODE and LEARNMODE are read anew for each MIDI message, so changes apply immediately.
	 */
	public static boolean DEBUGMODE = true; // if on, the plugin printout the debugging information to the console
	public static boolean GODMODE = true;
	public static boolean WINDOWMODE = true;
	public static boolean LEARNMODE = false; // if on, incoming keys are recorded, otherwise their commands are run
}
