// Stand-in for a MIDI controller: these machines have no MIDI hardware. Not part of the plug-in.
package midicontroller;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.spi.MidiDeviceProvider;

/**
 * Offers Java Sound one device, the stand-in MIDI controller. Java Sound may make new providers,
 * so the device is shared by all of them.
 */
public class StandInMidiDeviceProvider extends MidiDeviceProvider {

	private static final StandInMidiDevice DEVICE = new StandInMidiDevice();

	@Override
	public MidiDevice.Info[] getDeviceInfo() {
		return new MidiDevice.Info[] { DEVICE.getDeviceInfo() };
	}

	@Override
	public MidiDevice getDevice(MidiDevice.Info info) {
		if (!DEVICE.getDeviceInfo().equals(info)) {
			throw new IllegalArgumentException("Not a device of this provider: " + info);
		}
		return DEVICE;
	}
}
