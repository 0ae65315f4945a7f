/*
 * Drives the device dialog through its buttons and checks the device tables, the connect and
 * disconnect paths and the log that each step writes. Each test opens the dialog from the frame's
 * button first. Buttons that raise a modal warning are pressed with clickLater, so the test can
 * read and answer the warning.
 */
package CyneRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;

import javax.sound.midi.MidiSystem;
import javax.swing.JTable;
import javax.swing.JTextArea;

import org.junit.Test;

public class DeviceDialogTest extends PluginTestCase {

	private DeviceDialog dialog() throws Exception {
		click(button(frame, "Midi devices"));
		return frame.getDeviceDialog();
	}

	private JTable transmitterTable(DeviceDialog dialog) {
		// The second table of the dialog lists only devices that can transmit; its row numbers are
		// what connectDevice and MidiDeviceConnection take.
		return all(dialog, JTable.class).get(1);
	}

	@Test
	public void refreshListsAllDevicesAndTheTransmittingPorts() throws Exception {
		DeviceDialog dialog = dialog();
		click(button(dialog, "Refresh midi divice info"));

		JTable devices = all(dialog, JTable.class).get(0);
		assertEquals(MidiSystem.getMidiDeviceInfo().length, devices.getRowCount());
		assertEquals(6, devices.getColumnCount());
		int standIn = -1;
		for (int row = 0; row < devices.getRowCount(); row++) {
			if (devices.getValueAt(row, 0).equals("Stand-in MIDI controller")) {
				standIn = row;
			}
		}
		// Columns 2, 4 and 5 are vendor, type and the receiver and transmitter counts in the
		// six-column layout of MidiDeviceInfoTableModel.
		assertEquals("Transmitter", devices.getValueAt(standIn, 4).toString());
		assertEquals("unlimited", devices.getValueAt(standIn, 5).toString());
		assertEquals("stubs", devices.getValueAt(standIn, 2));

		JTable ports = transmitterTable(dialog);
		assertEquals(1, ports.getRowCount());
		assertEquals("Stand-in MIDI controller", ports.getValueAt(0, 0));
	}

	@Test
	public void connectSelectedPortBringsItsMessagesToTheLog() throws Exception {
		DeviceDialog dialog = dialog();
		feed("176 7 40");
		clickLater(button(dialog, "Connect midi divice"));
		assertEquals("No midi device selected.", answerWarning());
		// With no row selected nothing is opened, and the refusal is both shown as a warning and
		// appended to the log.
		waitFor("the log line", () -> log().endsWith("\n# Can not connect no midi device selected."));
		assertFalse(standIn().isOpen());

		onEdt(() -> transmitterTable(dialog).setRowSelectionInterval(0, 0));
		click(button(dialog, "Connect midi divice"));
		assertTrue(standIn().isOpen());
		waitFor("the message", () -> log().contains("Channel: 1 | first data: 7 | key value: 40"));
	}

	@Test
	public void disconnectClosesTheDeviceAndThenFindsNoneOpen() throws Exception {
		DeviceDialog dialog = dialog();
		File input = feed("176 7 40");
		frame.connectDevice(0);
		waitFor("the first message", () -> log().contains("key value: 40"));

		click(button(dialog, "Disconnect midi divice"));
		assertFalse(standIn().isOpen());
		feed(input, "176 7 41");
		// The pause gives a late message time to arrive, so a missing line means the closed device
		// no longer delivers.
		Thread.sleep(300);
		assertFalse(log().contains("key value: 41"));

		clickLater(button(dialog, "Disconnect midi divice"));
		assertEquals("No midi device is open.", answerWarning());
	}

	@Test
	public void connectingAMissingDeviceIsLogged() throws Exception {
		// Only row 0 exists, so row 3 ends in the IndexOutOfBoundsException branch of
		// MidiDeviceConnection, which logs the line and returns null, and the later disconnect
		// finds nothing open.
		frame.connectDevice(3);
		assertTrue(log().endsWith("\n# No midi device 3 to connect."));
		clickLater(button(dialog(), "Disconnect midi divice"));
		assertEquals("No midi device is open.", answerWarning());
	}

	@Test
	public void infoLogsAndShowsTheAboutText() throws Exception {
		click(button(dialog(), "Information about MidiJ"));
		assertTrue(log().endsWith("# Information about MidiJ\n" + JpInfo.getAllJpInfo()));
		Frame about = null;
		for (Frame f : Frame.getFrames()) {
			// The about window is found among the showing frames by its title.
			if (f.isShowing() && f.getTitle().equals("MidiJ - About")) {
				about = f;
			}
		}
		assertEquals(JpInfo.getAllJpInfo(), all(about, JTextArea.class).get(0).getText());
	}

	@Test
	public void helpOpensTheShippedGuideOrSaysWhyNot() throws Exception {
		File guide = new File(JpInfo.appPath + "/plugins/MidiJ/MidiJ _User_Guide_v1_0.pdf");
		assertTrue(guide.isFile());
		click(button(dialog(), "MidiJ User Guide"));
		assertTrue(log(), log().matches("(?s).*# MidiJ User Guide\n.*helpfile: MidiJ _User_Guide_v1_0\\.pdf.*"));
	}
}
