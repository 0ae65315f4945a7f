/*
 * Checks the main window as it opens, and the path from picking a user config to loaded key and
 * command lists, filled learning tables and an open device.
 */
package CyneRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.JComboBox;

import org.junit.Test;

public class FrameTest extends PluginTestCase {

	@Test
	public void openShowsUserConfigsAndButtonsToBuiltDialogs() throws Exception {
		assertTrue(frame.isShowing());
		// The learning dialog is built with the frame, while the device dialog stays hidden until
		// its button is pressed.
		assertEquals(1, all(frame, UserConfigPanel.class).size());
		assertNotNull(frame.getLearningDialog());
		assertFalse(frame.getDeviceDialog().isShowing());

		click(button(frame, "Midi devices"));
		assertTrue(frame.getDeviceDialog().isShowing());

		// a frame moved into the screen's corner still gets the whole dialog on the screen
		onEdt(() -> frame.setLocation(0, 0));
		click(button(frame, "Learning"));
		assertTrue(frame.getLearningDialog().isShowing());
		Rectangle screen = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
		assertTrue(screen.contains(frame.getLearningDialog().getBounds()));
	}

	@Test
	public void pickingUserConfigLoadsItsListsAndConnectsItsDevice() throws Exception {
		File input = feed("176 7 30");
		JComboBox<?> userConfigs = all(frame, JComboBox.class).get(0);
		assertEquals(2, userConfigs.getItemCount());

		// Picking the picture config loads its key and command files and connects its device
		// number, all before setSelectedItem returns on the event thread.
		onEdt(() -> userConfigs.setSelectedItem("Example Alex | picture"));

		assertEquals("[16, 17]", frame.getKeyList().keySet().toString());
		assertEquals("zoom", frame.getKeyList().get("17").getCommandId());
		assertEquals(2, frame.getCommands().size());
		assertTrue(frame.getCommands().containsKey("brightness"));
		assertEquals(2, frame.getLearningDialog().getKeyTableModel().getRowCount());
		assertEquals(2, frame.getLearningDialog().getCommandTableModel().getRowCount());
		assertTrue(standIn().isOpen());
		waitFor("the device's message in the log", () -> log().contains("first data: 7 | key value: 30"));

		// connecting again closes the device first, so a message reaches the log once
		frame.connectDevice(0);
		feed(input, "176 7 31", "176 7 32");
		waitFor("the next messages", () -> log().contains("key value: 32"));
		// Split gives two parts only when the text occurs once, so the message was not delivered
		// twice through the earlier connection.
		assertEquals(2, log().split("key value: 31").length);
	}
}
