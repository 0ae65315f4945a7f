// Stand-in for a MIDI controller: these machines have no MIDI hardware. Not part of the plug-in.
package midicontroller;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Transmitter;

/**
 * A MIDI port with no receivers and unlimited transmitters. Once one of its transmitters has a
 * receiver, it reads lines of three whole numbers "status data1 data2" ("176 7 40" is control
 * change, channel 1, controller 7, value 40) and sends each as a ShortMessage to the receivers of
 * its open transmitters. It reads the file named by the system property midicontroller.input,
 * which it follows as lines are added, else standard input. Closing the device stops it.
 */
public class StandInMidiDevice implements MidiDevice {

	public static final String INPUT_PROPERTY = "midicontroller.input";

	private final Info info = new Info("Stand-in MIDI controller", "stubs", "MIDI controller stand-in fed by text lines", "1.0") {
	};
	private final List<StandInTransmitter> transmitters = new CopyOnWriteArrayList<StandInTransmitter>();
	private volatile boolean open;
	// a new file reader for each opening; an older one stops at its next line
	private volatile Thread reader;
	// standard input keeps one reader for the device's life, so no typed line goes to an old one
	private Thread consoleReader;

	public Info getDeviceInfo() {
		return info;
	}

	public synchronized void open() {
		open = true;
	}

	public synchronized void close() {
		open = false;
		reader = null;
		transmitters.clear();
	}

	public boolean isOpen() {
		return open;
	}

	public long getMicrosecondPosition() {
		return -1;
	}

	public int getMaxReceivers() {
		return 0;
	}

	public int getMaxTransmitters() {
		return -1;
	}

	public Receiver getReceiver() throws MidiUnavailableException {
		throw new MidiUnavailableException("The MIDI controller has no receivers.");
	}

	public List<Receiver> getReceivers() {
		return new ArrayList<Receiver>();
	}

	public Transmitter getTransmitter() {
		StandInTransmitter transmitter = new StandInTransmitter();
		transmitters.add(transmitter);
		return transmitter;
	}

	public List<Transmitter> getTransmitters() {
		return new ArrayList<Transmitter>(transmitters);
	}

	private synchronized void startReading() {
		if (!open || reader != null) {
			return;
		}
		boolean console = System.getProperty(INPUT_PROPERTY) == null;
		if (console && consoleReader != null) {
			reader = consoleReader;
			return;
		}
		reader = new Thread("stand-in MIDI controller") {
			public void run() {
				readLines(this);
			}
		};
		if (console) {
			consoleReader = reader;
		}
		reader.setDaemon(true);
		reader.start();
	}

	private void readLines(Thread self) {
		String file = System.getProperty(INPUT_PROPERTY);
		try {
			BufferedReader in = new BufferedReader(file != null ? new FileReader(file) : new InputStreamReader(System.in));
			while (reader == self || file == null) {
				String line = in.readLine();
				if (line == null) {
					if (file == null) {
						return;
					}
					Thread.sleep(50); // wait for lines added to the file
				} else if (reader == self && !line.trim().isEmpty()) {
					send(line.trim());
				}
			}
			in.close();
		} catch (IOException e) {
			System.err.println("MIDI controller stand-in can't read its input: " + e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private void send(String line) {
		String[] numbers = line.split("\\s+");
		try {
			if (numbers.length != 3) {
				throw new NumberFormatException("three numbers expected");
			}
			ShortMessage message = new ShortMessage(Integer.parseInt(numbers[0]), Integer.parseInt(numbers[1]), Integer.parseInt(numbers[2]));
			for (StandInTransmitter transmitter : transmitters) {
				Receiver receiver = transmitter.getReceiver();
				if (receiver != null) {
					receiver.send(message, -1);
				}
			}
		} catch (NumberFormatException e) {
			System.err.println("MIDI controller stand-in skips \"" + line + "\": " + e.getMessage());
		} catch (InvalidMidiDataException e) {
			System.err.println("MIDI controller stand-in skips \"" + line + "\": " + e.getMessage());
		}
	}

	private class StandInTransmitter implements Transmitter {

		private volatile Receiver receiver;

		public void setReceiver(Receiver receiver) {
			this.receiver = receiver;
			if (receiver != null) {
				startReading();
			}
		}

		public Receiver getReceiver() {
			return receiver;
		}

		public void close() {
			transmitters.remove(this);
		}
	}
}
