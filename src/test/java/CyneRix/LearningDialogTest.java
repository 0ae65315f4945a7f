/*
 * Exercises the learning dialog: example buttons that load key and command lists, linking,
 * unlinking and deleting keys, saving and loading both lists as CSV through a file chooser,
 * editing commands, and the handover of recorded macro text from the ImageJ recorder. Table 0
 * holds the keys and table 1 the commands.
 */
package CyneRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ij.plugin.frame.Recorder;

import java.awt.Container;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Supplier;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.junit.Test;

public class LearningDialogTest extends PluginTestCase {

	private LearningDialog dialog() {
		return frame.getLearningDialog();
	}

	private JTable table(int index) {
		return all(dialog(), JTable.class).get(index);
	}

	/** Selects the row whose column 0 holds this id. */
	private void select(JTable table, String id) throws Exception {
		for (int row = 0; row < table.getRowCount(); row++) {
			// Rows are matched by id because row order follows HashMap iteration and is not fixed.
			if (table.getValueAt(row, 0).equals(id)) {
				int selected = row;
				onEdt(() -> table.setRowSelectionInterval(selected, selected));
			}
		}
	}

	private String commands() {
		// A TreeMap sorts by id, so the text compares equal whatever order the HashMap gives.
		Map<Object, String> rows = new TreeMap<Object, String>();
		for (Command c : frame.getCommands().values()) {
			rows.put(c.getId(), c.getDescription() + " | " + c.getCommand());
		}
		return rows.toString();
	}

	@Test
	public void examplesLoadTheirKeysAndCommands() throws Exception {
		click(button(dialog(), "biology"));
		assertEquals("{1=0 127 0 0 true slice, 2=0 127 0 0 true display range, 3=0 127 0 0 true display range}", keys());
		assertEquals("[display range, slice]", new TreeMap<Object, Command>(frame.getCommands()).keySet().toString());
		assertEquals(3, table(0).getRowCount());
		assertEquals(2, table(1).getRowCount());

		click(button(dialog(), "picture"));
		assertEquals("{16=0 127 0 0 true brightness, 17=0 127 0 0 true zoom}", keys());
		assertEquals("[brightness, zoom]", new TreeMap<Object, Command>(frame.getCommands()).keySet().toString());
	}

	@Test
	public void linkUnlinkAndDeleteAKey() throws Exception {
		click(button(dialog(), "biology"));
		Container keyPanel = titled(dialog(), "Midi Keys");
		select(table(0), "1");
		select(table(1), "display range");
		click(button(keyPanel, "Link"));
		// Link sets key 1's command to the selected one; the regex cuts key 1's entry out of the
		// key text.
		assertEquals("0 127 0 0 true display range", keys().replaceAll(".*1=([^,]*),.*", "$1"));

		select(table(0), "1");
		click(button(keyPanel, "Unlink"));
		// Unlink marks the key not in use and sets its command id to -.
		assertEquals("0 127 0 0 false -", keys().replaceAll(".*1=([^,]*),.*", "$1"));

		select(table(0), "1");
		click(button(keyPanel, "delete"));
		assertEquals("[2, 3]", frame.getKeyList().keySet().toString());
		assertEquals(2, table(0).getRowCount());
	}

	/** Saves the list, cancels a load, then loads the file into the cleared list. */
	private String saveThenLoad(String panel, Supplier<String> list, Runnable clear) throws Exception {
		File file = File.createTempFile("list", ".csv");
		file.deleteOnExit();
		String saved = list.get();
		// clickLater is needed because the file chooser is modal and choose answers it from the
		// test.
		clickLater(button(titled(dialog(), panel), "save list"));
		choose(file);
		waitFor("the saved file", () -> file.length() > 0);

		clickLater(button(titled(dialog(), panel), "load list"));
		choose(null);
		// Cancelling must leave the list as it was; the pause gives a wrong load time to happen.
		Thread.sleep(200);
		assertEquals(saved, list.get());

		// The list is cleared first, so a match afterwards proves the file was read back.
		clear.run();
		clickLater(button(titled(dialog(), panel), "load list"));
		choose(file);
		waitFor("the loaded list", () -> list.get().equals(saved));
		return new String(Files.readAllBytes(file.toPath()));
	}

	@Test
	public void keyListSavedAndLoadedBack() throws Exception {
		click(button(dialog(), "biology"));
		frame.getKeyList().put("9", new MidiControllerKey("9", 5, 100, 7, 0, 0, 9, false, "-", "mykey", "-"));
		String csv = saveThenLoad("Midi Keys", this::keys, frame.getKeyList()::clear);
		// Only id, min, max, init value, current value, in-use flag and command id are written,
		// each quoted; the constructor's previous and step values, name and description are not
		// kept.
		assertTrue(csv, csv.contains("\"9\",\"5\",\"100\",\"7\",\"9\",\"false\",\"-\""));
		// Three biology keys plus key 9.
		assertEquals(4, table(0).getRowCount());
	}

	@Test
	public void unreadableKeyListLoadsNoKeys() throws Exception {
		click(button(dialog(), "biology"));
		clickLater(button(titled(dialog(), "Midi Keys"), "load list"));
		choose(new File("no such list.csv"));
		// A file that can't be read gives no rows, and the key list ends up empty rather than
		// keeping the biology keys.
		waitFor("the emptied list", () -> table(0).getRowCount() == 0);
		assertTrue(frame.getKeyList().isEmpty());
	}

	@Test
	public void commandListSavedAndLoadedBack() throws Exception {
		click(button(dialog(), "picture"));
		saveThenLoad("Commands", this::commands, frame.getCommands()::clear);
		// The macro's quotes, commas and @17@ placeholder survive the round trip because CSV
		// quotes the fields.
		assertTrue(commands().contains("run(\"Set... \", \"zoom=\" + (25 + @17@ * 3));"));
		assertEquals(2, table(1).getRowCount());
	}

	@Test
	public void selectSaveAndDeleteCommands() throws Exception {
		click(button(dialog(), "picture"));
		Container commandPanel = titled(dialog(), "Commands");
		JTextField id = all(commandPanel, JTextField.class).get(0);
		JTextField description = all(commandPanel, JTextField.class).get(1);
		RSyntaxTextArea code = all(commandPanel, RSyntaxTextArea.class).get(0);

		select(table(1), "zoom");
		assertEquals("zoom", id.getText());
		assertEquals("Key 17 zooms from 25 to 406 percent", description.getText());
		assertEquals(frame.getCommands().get("zoom").getCommand(), code.getText());

		String before = commands();
		onEdt(() -> id.setText(""));
		click(button(commandPanel, "save"));
		// A save with an empty id changes nothing.
		assertEquals(before, commands());

		onEdt(() -> {
			id.setText("brightness");
			description.setText("darker");
			code.setText("setMinAndMax(@16@, 255);");
		});
		click(button(commandPanel, "save"));
		// Saving under an existing id replaces that command and clears the three fields.
		assertEquals(before.replaceAll("brightness=[^=]*;, ", "brightness=darker | setMinAndMax(@16@, 255);, "), commands());
		assertEquals("", id.getText() + description.getText() + code.getText());

		select(table(1), "zoom");
		click(button(commandPanel, "delete"));
		assertEquals("[brightness]", frame.getCommands().keySet().toString());
		assertEquals(1, table(1).getRowCount());
	}

	@Test
	public void recordedMacroReachesTheEditorAndClosingEndsLearning() throws Exception {
		click(button(frame, "Learning"));
		Recorder recorder = frame.imageJMacroRecorder;
		assertTrue(recorder.isShowing() && dialog().isShowing() && JpConfig.LEARNMODE);

		Recorder.recordString("run(\"Invert\");\n");
		onEdt(recorder::toFront);
		// Activating the dialog copies the recorder's text into the editor, so the recorder is
		// brought forward first and the dialog after.
		onEdt(dialog()::toFront);
		RSyntaxTextArea code = all(dialog(), RSyntaxTextArea.class).get(0);
		waitFor("the recorded macro", () -> code.getText().equals(recorder.getText()) && code.getText().contains("run(\"Invert\");"));

		onEdt(() -> dialog().dispatchEvent(new WindowEvent(dialog(), WindowEvent.WINDOW_CLOSING)));
		// Closing the dialog ends learn mode and hides the recorder.
		assertFalse(JpConfig.LEARNMODE || recorder.isShowing());

		click(button(frame, "Learning"));
		// The hidden recorder is still the instance, so Learning shows it again instead of making
		// a new one.
		assertSame(recorder, frame.imageJMacroRecorder);
		assertTrue(recorder.isShowing());
	}
}
