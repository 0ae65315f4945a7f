package CyneRix;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiUnavailableException;

/**MidiDeviceConnection<br>
 * 
 * Opens a midi device that can transmit and hands its messages to a DumpReceiver of the frame.
 */
public class MidiDeviceConnection {

	/**
	 * The number is a row of the device dialog's transmitter table, and the device of that row is
	 * connected.
	 * 
	 * @return the opened device, or null if it could not be opened
	 */
	public MidiDevice initMidiDeviceConnection(int midiDeviceNumber, MidiControlFrame frame) {
		try {
			MidiDevice inputMidiDevice = frame.getDeviceDialog().getTransmitterMidiDeviceInfoTableModel().getMidiDeviceAt(midiDeviceNumber);
			inputMidiDevice.open();
			inputMidiDevice.getTransmitter().setReceiver(new DumpReceiver(frame));
			return inputMidiDevice;
		} catch (MidiUnavailableException e) {
			frame.getDeviceDialog().getMsgTextArea().append("\n# Midi device " + midiDeviceNumber + " unavailable: " + e.getMessage());
		} catch (IndexOutOfBoundsException e) {
			frame.getDeviceDialog().getMsgTextArea().append("\n# No midi device " + midiDeviceNumber + " to connect.");
		}
		return null;
	}
}
