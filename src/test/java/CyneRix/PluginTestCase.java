package CyneRix;

import static org.junit.Assert.fail;

import ij.IJ;
import ij.ImageJ;
import ij.plugin.PlugIn;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import midicontroller.StandInMidiDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.rules.Timeout;

/**
 * Opens the plug-in as ImageJ does (MidiJ_.run) and drives its windows. Modal dialogs are opened
 * with clickLater and answered from the test thread, so no test blocks on them.
 */
public abstract class PluginTestCase {

	protected MidiControlFrame frame;

	/** A test that a dialog would block fails instead. */
	@Rule
	public Timeout timeout = Timeout.seconds(30);

	/** The host: the plug-in always runs inside ImageJ, whose macros need it. */
	@BeforeClass
	public static void startImageJ() {
		if (IJ.getInstance() == null) {
			new ImageJ(ImageJ.NO_SHOW);
		}
	}

	@Before
	public void openPlugin() throws Exception {
		((PlugIn) Class.forName("MidiJ_").getDeclaredConstructor().newInstance()).run("");
		for (Frame f : Frame.getFrames()) {
			if (f instanceof MidiControlFrame && f.isDisplayable()) {
				frame = (MidiControlFrame) f;
			}
		}
	}

	@After
	public void closePlugin() throws Exception {
		standIn().close();
		System.clearProperty(StandInMidiDevice.INPUT_PROPERTY);
		onEdt(() -> Arrays.stream(Window.getWindows()).filter(w -> w != IJ.getInstance()).forEach(Window::dispose));
		JpConfig.LEARNMODE = false;
	}

	static MidiDevice standIn() throws Exception {
		for (MidiDevice.Info info : MidiSystem.getMidiDeviceInfo()) {
			if (info.getName().equals("Stand-in MIDI controller")) {
				return MidiSystem.getMidiDevice(info);
			}
		}
		throw new AssertionError("stand-in MIDI controller not registered");
	}

	/** Points the stand-in at a new file holding these lines; add more with feed(file, ...). */
	static File feed(String... lines) throws Exception {
		File file = File.createTempFile("midi", ".txt");
		file.deleteOnExit();
		System.setProperty(StandInMidiDevice.INPUT_PROPERTY, file.getPath());
		feed(file, lines);
		return file;
	}

	static void feed(File file, String... lines) throws Exception {
		Files.write(file.toPath(), Arrays.asList(lines), StandardOpenOption.APPEND);
	}

	String log() {
		return frame.getDeviceDialog().getMsgTextArea().getText();
	}

	/** The frame's keys by id: min, max, init, current, in use and command id. */
	String keys() {
		Map<String, String> rows = new TreeMap<String, String>();
		for (MidiControllerKey k : frame.getKeyList().values()) {
			rows.put(k.getId(), k.getValueMin() + " " + k.getValueMax() + " " + k.getInitValue() + " "
					+ k.getCurrentValue() + " " + k.getIsInUse() + " " + k.getCommandId());
		}
		return rows.toString();
	}

	static <T extends Component> List<T> all(Component root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof Container) {
			for (Component child : ((Container) root).getComponents()) {
				found.addAll(all(child, type));
			}
		}
		return found;
	}

	/** The button with this text or tool tip. */
	static AbstractButton button(Container root, String label) {
		for (AbstractButton b : all(root, AbstractButton.class)) {
			if (label.equals(b.getText()) || label.equals(b.getToolTipText())) {
				return b;
			}
		}
		throw new AssertionError("no button " + label);
	}

	/** The panel with this titled border. */
	static JComponent titled(Container root, String title) {
		for (JComponent c : all(root, JComponent.class)) {
			if (c.getBorder() instanceof TitledBorder && title.equals(((TitledBorder) c.getBorder()).getTitle())) {
				return c;
			}
		}
		throw new AssertionError("no panel " + title);
	}

	static void click(AbstractButton button) throws Exception {
		onEdt(button::doClick);
	}

	static void clickLater(AbstractButton button) {
		SwingUtilities.invokeLater(button::doClick);
	}

	static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	static JDialog awaitDialog(Class<? extends Component> holding) throws Exception {
		JDialog[] found = new JDialog[1];
		waitFor("a dialog with a " + holding.getSimpleName(), () -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && !all(w, holding).isEmpty()) {
					found[0] = (JDialog) w;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** Closes the open warning and gives its message. */
	static String answerWarning() throws Exception {
		JDialog dialog = awaitDialog(JOptionPane.class);
		String message = (String) all(dialog, JOptionPane.class).get(0).getMessage();
		onEdt(() -> dialog.setVisible(false));
		return message;
	}

	/** Approves the open file chooser on this file, or cancels it for null. */
	static void choose(File file) throws Exception {
		JFileChooser chooser = all(awaitDialog(JFileChooser.class), JFileChooser.class).get(0);
		onEdt(() -> {
			if (file == null) {
				chooser.cancelSelection();
			} else {
				chooser.setSelectedFile(file);
				chooser.approveSelection();
			}
		});
	}

	static void waitFor(String what, BooleanSupplier condition) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean();) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			Thread.sleep(20);
		}
	}
}
