/*
 * Feeds midi messages into the connected device and checks what the receiver makes of them: log
 * lines, learned keys with their value ranges, completions offered in the macro editor, and macros
 * run on an ImageJ image. It also checks that the log text area keeps only its newest characters.
 */
package CyneRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ij.IJ;
import ij.ImagePlus;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.sound.midi.MetaMessage;
import javax.sound.midi.SysexMessage;
import javax.swing.Action;
import javax.swing.JList;
import javax.swing.JTextArea;

import org.fife.ui.autocomplete.Completion;
import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.junit.Test;

public class DumpReceiverTest extends PluginTestCase {

	@Test
	public void messagesAreLoggedAndUnsupportedOnesSaidSo() throws Exception {
		// By the midi standard the status bytes are control change, note on, program change,
		// channel pressure, pitch wheel and a system message, on channel 1 where a channel
		// applies; only the control change is logged without NOT SUPPORTED.
		feed("176 7 40", "144 60 100", "192 5 0", "208 3 0", "224 1 2", "248 0 0");
		frame.connectDevice(0);
		// The system message is fed last, so once it is logged the earlier lines are there too.
		waitFor("the system message", () -> log().contains("NOT SUPPORTED | SYSTEM_MESSAGE_TEXT"));
		String log = log();
		assertTrue(log, log.contains("midi input: Channel: 1 | first data: 7 | key value: 40\n"));
		assertTrue(log, log.contains("NOT SUPPORTED | Note On - channel: 1 | first data: 60 | key value: 100\n"));
		assertTrue(log, log.contains("NOT SUPPORTED | program change: 5\n"));
		assertTrue(log, log.contains("NOT SUPPORTED | key pressure - first data: 3"));
		assertTrue(log, log.contains("NOT SUPPORTED | pitch wheel change - first data: 1"));
		// The same lines also reach the file log.txt in the working directory.
		String file = new String(Files.readAllBytes(Paths.get("log.txt")));
		assertTrue(file, file.contains("Channel: 1 | first data: 7 | key value: 40"));

		DumpReceiver receiver = new DumpReceiver(frame);
		receiver.send(new SysexMessage(new byte[] { (byte) 0xF0, 1, (byte) 0xF7 }, 3), -1);
		receiver.send(new MetaMessage(1, new byte[] { 65 }, 1), -1);
		assertTrue(log().contains("\n SysexMessage: timestamp [unknown]: "));
		assertTrue(log().contains("\n MetaMessage: timestamp [unknown]: "));
	}

	@Test
	public void logKeepsTheNewest50000Characters() throws Exception {
		JTextArea log = frame.getDeviceDialog().getMsgTextArea();
		// The 49995 new characters and the text already there pass the 50000 limit, so text is
		// dropped from the front until 50000 remain, taking the older lines with it.
		log.append(new String(new char[49990]).replace('\0', 'a') + "newer");
		assertEquals(50000, log.getText().length());
		assertFalse(log.getText().contains("Hello Midi"));
		assertTrue(log.getText().endsWith("aanewer"));

		// A single insert of 60006 characters is longer than the limit on its own, so only its
		// last 50000 are kept.
		log.append(new String(new char[60000]).replace('\0', 'b') + "newest");
		assertEquals(50000, log.getText().length());
		assertTrue(log.getText().matches("b+newest"));
	}

	@Test
	public void learnModeRecordsKeysWithTheRangeOfConsecutiveValues() throws Exception {
		click(button(frame, "Learning"));
		// the program change is logged once the third value is wholly learned
		File input = feed("176 7 40", "176 7 10", "176 7 90", "192 1 0");
		frame.connectDevice(0);
		waitFor("the third value", () -> log().contains("program change"));
		assertEquals("channel: 1 | control change: 7 | key value: 90",
				frame.getLearningDialog().getKeyRecorderKeycodeTextField().getText());
		// Key 7 got 40, 10 and 90 in a row, so its range is 10 to 90 and its current value 90.
		assertEquals("{7=10 90 0 90 false 0}", keys());
		assertEquals(1, frame.getLearningDialog().getKeyTableModel().getRowCount());

		RSyntaxTextArea code = all(frame.getLearningDialog(), RSyntaxTextArea.class).get(0);
		Action complete = code.getActionMap().get("AutoComplete");
		onEdt(() -> {
			code.setText("");
			complete.actionPerformed(null);
		});
		JList<?>[] offers = new JList<?>[1];
		waitFor("the completion popup", () -> {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && !all(w, JList.class).isEmpty()) {
					offers[0] = all(w, JList.class).get(0);
				}
			}
			return offers[0] != null;
		});
		// With empty text the one learned key is the only completion, offered as its @id@
		// placeholder.
		assertEquals(1, offers[0].getModel().getSize());
		assertEquals("@7@", ((Completion) offers[0].getModel().getElementAt(0)).getReplacementText());

		// note off and poly pressure count too; another key restarts the range
		feed(input, "128 8 5", "160 7 60");
		waitFor("key 7 again", () -> frame.getKeyList().get("7").getCurrentValue() == 60);
		assertEquals(60, (int) frame.getKeyList().get("7").getValueMin());
		assertEquals(60, (int) frame.getKeyList().get("7").getValueMax());
		// The note off gave key 8 the value 5, so its max is 5.
		assertEquals(5, (int) frame.getKeyList().get("8").getValueMax());
	}

	@Test
	public void linkedKeyRunsItsMacroWithTheKeyValues() throws Exception {
		click(button(frame.getLearningDialog(), "biology"));
		frame.getKeyList().get("3").setCommandId("-");
		frame.getKeyList().get("3").setIsInUse(false);
		ImagePlus stack = IJ.createImage("stack", "8-bit ramp", 32, 32, 10);
		stack.show();
		try {
			// key 3 is unlinked and key 9 unknown: they run nothing
			File input = feed("176 3 20", "176 2 10", "176 3 50", "176 9 64", "176 1 127");
			frame.connectDevice(0);
			waitFor("the last slice", () -> stack.getCurrentSlice() == 10);
			assertEquals(10, stack.getDisplayRangeMin(), 0);
			// Key 2 ran the display range command with min 10 while key 3 held 20, so the max is
			// 128 plus 20; key 3's later 50 ran nothing, since it is unlinked.
			assertEquals(128 + 20, stack.getDisplayRangeMax(), 0);
			assertEquals(50, (int) frame.getKeyList().get("3").getCurrentValue());

			// a command that names only another key takes that key's current value
			frame.getKeyList().get("3").setCommandId("slice");
			stack.setSlice(1);
			feed(input, "176 3 0");
			waitFor("the slice of key 1", () -> stack.getCurrentSlice() == 10);
		} finally {
			// Clearing changes lets close go through without a save prompt.
			stack.changes = false;
			stack.close();
		}
	}
}
