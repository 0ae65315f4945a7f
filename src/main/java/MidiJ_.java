/*
 * Starts the MIDI control frame when the plugin is run.
 */
import CyneRix.MidiControlFrame;

import ij.plugin.PlugIn;

public class MidiJ_ implements PlugIn
{
	
	
	public void run(String arg) {
		
		new MidiControlFrame();
		
	}

	
}
