package CyneRix;

import java.util.ArrayList;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequencer;
import javax.sound.midi.Synthesizer;

/**MidiDeviceConnection<br>
 * 
 * Opens a midi device that can transmit and hands its messages to a DumpReceiver of the frame.
 */
public class MidiDeviceConnection {

	// the device opened last; one device is connected at a time
	private MidiDevice openedMidiDevice;

	/**
	 * The number is a row of the device dialog's transmitter table, which lists, in MidiSystem's
	 * order, the ports (neither sequencer nor synthesizer) that have transmitters.
	 * 
	 * The device opened before is closed first, so a failed connect leaves none open.
	 * 
	 * @return the opened device, or null if it could not be opened
	 */
	public MidiDevice initMidiDeviceConnection(int midiDeviceNumber, MidiControlFrame frame) {
		if (openedMidiDevice != null) {
			openedMidiDevice.close();
		}
		try {
			ArrayList<MidiDevice> transmitterMidiDevices = new ArrayList<MidiDevice>();
			for (MidiDevice.Info info : MidiSystem.getMidiDeviceInfo()) {
				MidiDevice midiDevice;
				try {
					midiDevice = MidiSystem.getMidiDevice(info);
				} catch (MidiUnavailableException e) {
					// the table leaves it out too
					continue;
				}
				if (!(midiDevice instanceof Sequencer) && !(midiDevice instanceof Synthesizer)
						&& midiDevice.getMaxTransmitters() != 0) {
					transmitterMidiDevices.add(midiDevice);
				}
			}
			MidiDevice inputMidiDevice = transmitterMidiDevices.get(midiDeviceNumber);
			inputMidiDevice.open();
			inputMidiDevice.getTransmitter().setReceiver(new DumpReceiver(frame));
			openedMidiDevice = inputMidiDevice;
			return inputMidiDevice;
		} catch (MidiUnavailableException e) {
			frame.getDeviceDialog().getMsgTextArea().append("\n# Midi device " + midiDeviceNumber + " unavailable: " + e.getMessage());
		} catch (IndexOutOfBoundsException e) {
			frame.getDeviceDialog().getMsgTextArea().append("\n# No midi device " + midiDeviceNumber + " to connect.");
		}
		return null;
	}
}
