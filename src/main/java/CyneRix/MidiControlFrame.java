package CyneRix;

import ij.plugin.frame.Recorder;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**MidiControlFrame<br>
 * 
 * Main window of the plugin. It holds the learned keys, the commands and the midi device
 * connection, and opens the device dialog and the learning dialog.
 */
public class MidiControlFrame extends JFrame {

	private static final long serialVersionUID = 1L;
	// created before the dialogs, which read them while they are built
	private HashMap<String, MidiControllerKey> keyList = new HashMap<String, MidiControllerKey>();
	private HashMap<Object, Command> commands = new HashMap<Object, Command>();
	private MidiDeviceConnection currentMidiDeviceConnection = new MidiDeviceConnection();
	private Image appIcon = new ImageIcon(getClass().getResource("resources/icon.png")).getImage();
	private DeviceDialog deviceDialog;
	private LearningDialog learningDialog;
	/**
	 * Set before the learning dialog shows: the dialog copies its text when activated and hides it
	 * when closed.
	 */
	public Recorder imageJMacroRecorder;

	public MidiControlFrame() {
		deviceDialog = new DeviceDialog(this);
		learningDialog = new LearningDialog(this);

		JButton deviceButton = new JButton("Midi devices");
		deviceButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deviceDialog.showDialog();
			}
		});
		JButton learningButton = new JButton("Learning");
		learningButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// An open recorder is reused: a second new Recorder() would show no text.
				if (Recorder.getInstance() == null) {
					new Recorder();
				}
				imageJMacroRecorder = Recorder.getInstance();
				imageJMacroRecorder.setVisible(true);
				learningDialog.showDialog();
			}
		});
		JPanel buttonPanel = new JPanel(new BorderLayout());
		buttonPanel.add(deviceButton, BorderLayout.WEST);
		buttonPanel.add(learningButton, BorderLayout.EAST);

		setLayout(new BorderLayout());
		add(new UserConfigPanel(this, new File(JpInfo.examplesPath + "user_config.csv")), BorderLayout.NORTH);
		add(buttonPanel, BorderLayout.CENTER);

		setTitle(JpInfo.getJpInfo());
		setIconImage(appIcon);
		// disposes this frame and its dialogs, ImageJ keeps running
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		pack();
		// centred on the screen; the learning dialog keeps itself on the screen wherever the frame is
		setLocationRelativeTo(null);
		setVisible(true);
	}

	/**
	 * Connects through the device dialog, so its disconnect button closes this device too.
	 */
	public void connectDevice(int midiDeviceNumber) {
		deviceDialog.connectMidiDevice(midiDeviceNumber);
	}

	public HashMap<String, MidiControllerKey> getKeyList() {
		return keyList;
	}

	public HashMap<Object, Command> getCommands() {
		return commands;
	}

	public MidiDeviceConnection getCurrentMidiDeviceConnection() {
		return currentMidiDeviceConnection;
	}

	public Image getAppIcon() {
		return appIcon;
	}

	public DeviceDialog getDeviceDialog() {
		return deviceDialog;
	}

	public LearningDialog getLearningDialog() {
		return learningDialog;
	}
}
