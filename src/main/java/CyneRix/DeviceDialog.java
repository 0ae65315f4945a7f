/*
 * Shows a dialog for listing and connecting MIDI devices, with a vertical toolbar on the left, two
 * device tables above a scrolling message log, and a split between them. The constructor builds
 * the UI and fills both tables from MidiSystem. The refresh button rebuilds them. The connect
 * button passes the selected row of the transmitter table to the parent frame's device connection
 * and keeps the returned device so that disconnect can close it later. Each toolbar action appends
 * a "# " line to the log and moves the caret to the end so the newest text stays in view. Closing
 * the window only hides the dialog, so the connection and the log survive until it is shown again.
 */
package CyneRix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.Sequencer;
import javax.sound.midi.Synthesizer;
import javax.sound.midi.Transmitter;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.WindowConstants;

/**
 * The dialog listens to its own window events so that closing it hides it instead of disposing it.
 */
public class DeviceDialog extends JDialog implements WindowListener {

	private static final long serialVersionUID = 1L;
	public static final int VIEWMODE_SILENT = 0;
	public static final int VIEWMODE_WINDOW = 1;
	public static final Integer SMALLICONSIZE = 26;
	private ImageIcon refreshMidiDeviceIcon;
	private ImageIcon connectMidiDeviceIcon;
	private ImageIcon disconnectMidiDeviceIcon;
	private ImageIcon infoIcon;
	private ImageIcon helpIcon;
	
	private JToolBar toolBar = new JToolBar(JToolBar.VERTICAL);
	private JButton refreshMidiDeviceInfoButton;
	private JButton connectMidiDeviceButton;
	private JButton disconnectMidiDeviceButton;
	private JButton appInfoButton;
	private JButton appHelpButton;

	private JScrollPane midiDeviceInfoScrollPane;
	private JTable midiDeviceInfoTable = new JTable();
	private MidiDeviceInfoTableModel midiDeviceInfoTableModel;

	private JTable transmitterMidiDeviceInfoTable = new JTable();
	private MidiDeviceInfoTableModel transmitterMidiDeviceInfoTableModel;
	private JScrollPane transmitterMidiDeviceInfoScrollPane;

	private JTextArea midiDeviceInfoTextArea = new JTextArea();
	private JScrollPane msgScrollPane;
	private JTextArea msgTextArea = new JTextArea();
	
	/**
	 * Holds the device returned by the last connect, or null when none is connected. Connect
	 * closes it before replacing it, and disconnect closes it and clears it.
	 */
	private MidiDevice inputMidiDevice = null;


	/**
	 * The requested dialog size, used for the window size, the preferred table widths and the
	 * centering arithmetic.
	 */
	private int frameWidth;
	private int frameHeight;

	public JLabel msgLabelSilent = new JLabel();
	public JTextArea msgTextAreaSilentMode = new JTextArea();

	public Point point = new Point(0, 0);

	private JSplitPane splitPaneBottom;

	private JPanel infoTablePanel;

	private MidiControlFrame parentFrame;


	/**
	 * Opens a 600 by 600 dialog owned by the given frame.
	 */
	public DeviceDialog(MidiControlFrame frame) {
		this(frame, 600, 600);
	}

	/**
	 * Builds every component in order: icons, toolbar buttons with their actions, the two tables
	 * (each filled at once), the log, the split pane, then the window settings. The frame must be
	 * non-null, because its app icon and, later, its device connection are read from it.
	 */
	public DeviceDialog(MidiControlFrame frame, int width, int height) {
		super(frame);
		parentFrame = frame;

		refreshMidiDeviceIcon = loadImageIcon("refreshdevice.png");
		connectMidiDeviceIcon = loadImageIcon("connect.png");
		disconnectMidiDeviceIcon = loadImageIcon("disconnect.png");
		infoIcon=loadImageIcon("info.png");
		helpIcon=loadImageIcon("help.png");

		
		frameWidth = width;
		frameHeight = height;

		// prepare the UI
		JPanel viewPanel = new JPanel(new BorderLayout());
		viewPanel.setBackground(Color.DARK_GRAY);

		infoTablePanel = new JPanel(new BorderLayout());
		infoTablePanel.setBackground(Color.DARK_GRAY);

		//
		// Buttons
		//
		
		// Refresh Midi Device Info Button
		refreshMidiDeviceInfoButton = new JButton(refreshMidiDeviceIcon);
		refreshMidiDeviceInfoButton.setToolTipText("Refresh midi divice info");
		// Refresh queries MidiSystem again for both tables, so devices plugged in after the dialog
		// opened appear without reopening it.
		refreshMidiDeviceInfoButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				getAllMidiDeviceInfo(midiDeviceInfoTableModel);
				getTransmitterMidiDeviceInfo(transmitterMidiDeviceInfoTableModel);
				midiDeviceInfoTextArea.append("buttontest");

				msgTextArea.append("\n# " + refreshMidiDeviceInfoButton.getToolTipText());
				msgTextArea.setCaretPosition(msgTextArea.getText().length());
			}
		});
		toolBar.add(refreshMidiDeviceInfoButton);
		
		// Connect Midi Device Button
		connectMidiDeviceButton = new JButton(connectMidiDeviceIcon);
		connectMidiDeviceButton.setToolTipText("Connect midi divice");
		connectMidiDeviceButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				// Is there a midi device selected?
				int row = transmitterMidiDeviceInfoTable.getSelectedRow();
				// A negative row means nothing is selected in the transmitter table, so no device
				// number exists to pass on. The user gets a warning and a log line instead of a
				// connect attempt.
				if (row < 0) {
					warningDialog("No midi device selected.");
					msgTextArea.append("\n# Can not connect no midi device selected.");
				}
				else { // There is a midi device selected
					// Connect the midi device
					connectMidiDevice(row);
					msgTextArea.append("\n# " + connectMidiDeviceButton.getToolTipText());
				}
				
				msgTextArea.setCaretPosition(msgTextArea.getText().length());
			}
		});
		toolBar.add(connectMidiDeviceButton);
		
		// Disconnect Midi Device Button
		disconnectMidiDeviceButton = new JButton(disconnectMidiDeviceIcon);
		disconnectMidiDeviceButton.setToolTipText("Disconnect midi divice");
		disconnectMidiDeviceButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				// Disconnect the midi device
				disconnectMidiDevice();
				// The log line is written even when no device was open and disconnect only showed
				// a warning.
				msgTextArea.append("\n# " + disconnectMidiDeviceButton.getToolTipText());

				msgTextArea.setCaretPosition(msgTextArea.getText().length());
			}
		});
		toolBar.add(disconnectMidiDeviceButton);
		
		// App Info
		appInfoButton = new JButton(infoIcon);
		appInfoButton.setToolTipText("Information about MidiJ");
		appInfoButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				// Log and show the application info
				msgTextArea.append("\n# " + appInfoButton.getToolTipText());
				// The same info text goes into the log and into a separate About window.
				msgTextArea.append("\n" + JpInfo.getAllJpInfo());
				msgTextArea.setCaretPosition(msgTextArea.getText().length());
				
				showInfo(JpInfo.getAllJpInfo());
			}
		});
		toolBar.add(appInfoButton);
		
		// App Guide
		appHelpButton = new JButton(helpIcon);
		appHelpButton.setToolTipText("MidiJ User Guide");
		appHelpButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				// Open the user guide
				msgTextArea.append("\n# " + appHelpButton.getToolTipText());
				msgTextArea.setCaretPosition(msgTextArea.getText().length());
				
				// Desktop.open hands the PDF to the system's default viewer. Without Desktop
				// support, the log records that the file cannot be opened.
				if (Desktop.isDesktopSupported() ) {
					try {
						// The guide is looked up under appPath/plugins/MidiJ using the platform
						// separator. A missing file or a failing viewer both land in the catch
						// below.
						Desktop.getDesktop().open(new File(JpInfo.appPath + JpInfo.systemSeparator + "plugins" + JpInfo.systemSeparator 
								+ "MidiJ" + JpInfo.systemSeparator + "MidiJ _User_Guide_v1_0.pdf"));
						msgTextArea.append("\n loading helpfile: MidiJ _User_Guide_v1_0.pdf ...");
						msgTextArea.setCaretPosition(msgTextArea.getText().length());
			
					} catch (Exception ex) {
						// Any exception from the open call is reduced to this log line, and the
						// dialog stays usable.
						msgTextArea.append("\n Can't open helpfile: MidiJ _User_Guide_v1_0.pdf");
						msgTextArea.setCaretPosition(msgTextArea.getText().length());
					}
				} else {
					msgTextArea.append("\n Desktop API not supported, can't open helpfile: MidiJ _User_Guide_v1_0.pdf");
					msgTextArea.setCaretPosition(msgTextArea.getText().length());
				}
			}
		});
		toolBar.add(appHelpButton);

		//
		// Tables
		//
		
		// Midi Device Table
		midiDeviceInfoTable.setBackground(Color.DARK_GRAY);
		midiDeviceInfoTable.setForeground(Color.WHITE);
		
		midiDeviceInfoTableModel = new MidiDeviceInfoTableModel();
		midiDeviceInfoTable.setModel(midiDeviceInfoTableModel);
		// The full device table is display only. Connecting works from the selection in the
		// transmitter table instead.
		midiDeviceInfoTable.setColumnSelectionAllowed(false);
		midiDeviceInfoTable.setRowSelectionAllowed(false);

		midiDeviceInfoScrollPane = new JScrollPane(midiDeviceInfoTable);
		midiDeviceInfoScrollPane.setBackground(Color.DARK_GRAY);
		midiDeviceInfoScrollPane.setWheelScrollingEnabled(true);
		midiDeviceInfoScrollPane.setPreferredSize(new Dimension(frameWidth, 100));
		
		infoTablePanel.add(midiDeviceInfoScrollPane, BorderLayout.NORTH);

		// Filled while the dialog is still being built, so the first showing already lists every
		// device.
		getAllMidiDeviceInfo(midiDeviceInfoTableModel);
		
		
		
		// Transmitters Midi Device Table
		transmitterMidiDeviceInfoTable.setBackground(Color.DARK_GRAY);
		transmitterMidiDeviceInfoTable.setForeground(Color.WHITE);

		transmitterMidiDeviceInfoTableModel = new MidiDeviceInfoTableModel();
		// Row selection is left at the JTable default here because the selected row index becomes
		// the device number passed to connectMidiDevice.
		transmitterMidiDeviceInfoTable.setModel(transmitterMidiDeviceInfoTableModel);

		transmitterMidiDeviceInfoScrollPane = new JScrollPane(transmitterMidiDeviceInfoTable);
		transmitterMidiDeviceInfoScrollPane.setBackground(Color.DARK_GRAY);
		transmitterMidiDeviceInfoScrollPane.setWheelScrollingEnabled(true);
		transmitterMidiDeviceInfoScrollPane.setPreferredSize(new Dimension(frameWidth, 100));

		infoTablePanel.add(transmitterMidiDeviceInfoScrollPane, BorderLayout.CENTER);
		
		// Fills the transmitter table and may show a warning dialog during construction if no port
		// has transmitters.
		getTransmitterMidiDeviceInfo(transmitterMidiDeviceInfoTableModel);
		

		//
		// Text Areas
		//
		
		// Message Text Area
		msgTextArea.setBackground(Color.DARK_GRAY);
		msgTextArea.setForeground(Color.GREEN);
		msgTextArea.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		msgTextArea.setDocument(new LengthLimitedDocument(50000)); // Limit the size of the text area
		msgTextArea.append(JpInfo.getJpInfo() + "\n# Hello Midi :)");
		
		msgScrollPane = new JScrollPane(msgTextArea);
		msgScrollPane.setWheelScrollingEnabled(true);
		
		// The tables sit above the log. The divider position is set in showDialog, once real
		// heights exist.
		splitPaneBottom = new JSplitPane(JSplitPane.VERTICAL_SPLIT, infoTablePanel, msgScrollPane);
		splitPaneBottom.setOneTouchExpandable(true);
		splitPaneBottom.setDividerSize(8);
		
		setLayout(new BorderLayout());
		viewPanel.add(splitPaneBottom, BorderLayout.CENTER);

		viewPanel.add(toolBar,BorderLayout.WEST);

		add(viewPanel, BorderLayout.CENTER);

		
		setTitle(JpInfo.getJpName() + " - Midi Device Control");
		setIconImage(frame.getAppIcon());
		
		setSize(frameWidth, frameHeight);
		// With DO_NOTHING_ON_CLOSE, the close box disposes nothing, and windowClosing below hides
		// the dialog instead.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		// The statement after this centers the window on the screen: for example, a 1920 pixel
		// wide screen and a 600 pixel dialog give x = (1920 - 600) / 2 = 660.
		this.addWindowListener(this);
		
		// Centers the window on the screen
        setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - frameWidth) / 2,
                (Toolkit.getDefaultToolkit().getScreenSize().height - frameHeight) / 2);

	}
	
	/**
	 * The dialog is modeless, so setVisible returns at once, and the split pane has its laid-out
	 * height by the time the divider is placed. A pane taller than 500 pixels puts the divider at
	 * 300. Otherwise it sits 50 pixels below the current height of the table panel.
	 */
	public void showDialog() {	
		setVisible(true);	
		if (splitPaneBottom.getHeight() >  500) {
			splitPaneBottom.setDividerLocation(300);
		}else
			splitPaneBottom.setDividerLocation(infoTablePanel.getHeight()+50);
	}

	
	public JTextArea getMsgTextArea() {
		return msgTextArea;
	}

	public MidiDeviceInfoTableModel getTransmitterMidiDeviceInfoTableModel() {
		return transmitterMidiDeviceInfoTableModel;
	}
	
	/**
	 * Fills the given table model with all available midi devices.
	 * 
	 * @param infoTableModel
	 */
	private void getAllMidiDeviceInfo( MidiDeviceInfoTableModel infoTableModel){
		
		// Builds one table row per device that MidiSystem reports, and builds a text report for
		// the console alongside it.
		MidiDevice.Info[] infos = MidiSystem.getMidiDeviceInfo();

		// Display the information gathered
		StringBuffer sb = new StringBuffer("Available MIDI Devices: \n");
		sb = sb.append("---------------------------------\n");
		MidiDevice midiDevice = null;
		
		StringBuffer stringMidiDeviceType = new StringBuffer("");
		StringBuffer stringMidiDeviceMaxReceivers = new StringBuffer("");
		StringBuffer stringMidiDeviceMaxTransmitters = new StringBuffer("");
		
		// Six columns per row: name, description, vendor, version, type, and the receiver and
		// transmitter counts. A device that fails to open keeps null in the last two columns.
		Object[][] data = new Object[infos.length][6];
		
		for (int i = 0; i < infos.length; i++) {
			data[i][0] = infos[i].getName();
			data[i][1] = infos[i].getDescription();
			data[i][2] = infos[i].getVendor();
			data[i][3] = infos[i].getVersion();
			
			sb = sb.append((i + 1) + ". " + infos[i].getName() + ":\n");
			sb = sb.append(infos[i].getDescription() + "\n");
			sb = sb.append(infos[i].getVendor() + "\n");
			sb = sb.append(infos[i].getVersion() + "\n");

			try {
				midiDevice = MidiSystem.getMidiDevice(infos[i]);  // gives the midi device to work with			
			} catch (MidiUnavailableException e1) {
				System.out.println(e1);
				sb = sb.append("Error: Midi device " + infos[i].getName() + " can't conncet!" + "\n");
				// its type and counts stay empty rather than taken from the device before
				continue;
			}
			
			sb = sb.append("midi device is : ");
			// A device can be both a Sequencer and a Synthesizer, and then its type reads
			// "Sequencer | Synthesizer". The " | " separator is added only when the type text is
			// already non-empty.
			if (midiDevice instanceof Sequencer) {
				sb = sb.append(" Sequencer |");
				stringMidiDeviceType = stringMidiDeviceType.append("Sequencer");
			}
			if (midiDevice instanceof Synthesizer) {
				sb = sb.append(" Synthesizer |");
				if(stringMidiDeviceType.toString().equals("")){
					stringMidiDeviceType = stringMidiDeviceType.append("Synthesizer");
				}else{
					stringMidiDeviceType = stringMidiDeviceType.append(" | Synthesizer");
				}
				
			}
			// The Receiver and Transmitter interface checks add only to the console text, not to
			// the table.
			if (midiDevice instanceof Receiver) {
				sb = sb.append(" Receiver |");
				
			}
			if (midiDevice instanceof Transmitter) {
				sb = sb.append(" Transmitter |");
				
			}
			// Only devices that are neither sequencer nor synthesizer count as ports and get
			// receiver and transmitter details. For the other devices, the count column stays
			// empty and later becomes " - ".
			if (!(midiDevice instanceof Sequencer) && !(midiDevice instanceof Synthesizer)) {
				sb = sb.append("\ndevice represents a MIDI port");
				// A count of 0 means the port has none of that kind and is skipped. A count of -1
				// means unlimited in the MIDI API, and any other value is shown as the number.
				if (!(midiDevice.getMaxReceivers() == 0)) {
					if (midiDevice.getMaxReceivers() == -1) {
						sb = sb.append("\nReceivers : unlimited");
						if(stringMidiDeviceType.toString().equals("")){
							stringMidiDeviceType = stringMidiDeviceType.append("Receiver");
						}else{
							stringMidiDeviceType = stringMidiDeviceType.append(" | Receiver");
						}
						stringMidiDeviceMaxReceivers.append("unlimited");
					} else {
						sb = sb.append("\nReceivers :"	+ midiDevice.getMaxReceivers());
						if(stringMidiDeviceType.toString().equals("")){
							stringMidiDeviceType = stringMidiDeviceType.append("Receiver");
						}else{
							stringMidiDeviceType = stringMidiDeviceType.append(" | Receiver");
						}
						stringMidiDeviceMaxReceivers.append(midiDevice.getMaxReceivers());
					}
				}
				// The separator before the transmitter count depends on whether the type text is
				// non-empty, not on the receiver count. For example, a port with unlimited
				// receivers and 2 transmitters gets type "Receiver | Transmitter" and counts
				// "unlimited | 2".
				if (!(midiDevice.getMaxTransmitters() == 0)) {
					if (midiDevice.getMaxTransmitters() == -1) {
						sb = sb.append("\nTransmitters : unlimited");
						if(stringMidiDeviceType.toString().equals("")){
							stringMidiDeviceType = stringMidiDeviceType.append("Transmitter");
							stringMidiDeviceMaxTransmitters.append("unlimited");
						}else{
							stringMidiDeviceType = stringMidiDeviceType.append(" | Transmitter");
							stringMidiDeviceMaxTransmitters.append(" | unlimited");
						}
					} else {
						sb = sb.append("\nTransmitters :"
								+ midiDevice.getMaxTransmitters());
						if(stringMidiDeviceType.toString().equals("")){
							stringMidiDeviceType = stringMidiDeviceType.append("Transmitter");
							stringMidiDeviceMaxTransmitters.append(midiDevice.getMaxTransmitters());
						}else{
							stringMidiDeviceType = stringMidiDeviceType.append(" | Transmitter");
							stringMidiDeviceMaxTransmitters.append(" | ");
							stringMidiDeviceMaxTransmitters.append(midiDevice.getMaxTransmitters());
						}
					}
				}
			}
			
			sb = sb.append("\n---------------------------------\n");
			// The cell stores the StringBuffer object itself, not a copy of its text.
			data[i][4] = stringMidiDeviceType;
			
			// When both counts are empty, as with a sequencer, the cell shows " - ". Otherwise the
			// transmitter text is appended onto the receiver buffer: receivers 0 and transmitters
			// unlimited give "unlimited".
			if(stringMidiDeviceMaxReceivers.toString().equals("") && stringMidiDeviceMaxTransmitters.toString().equals("")){
				data[i][5] = " - ";
			}else{
				data[i][5] = stringMidiDeviceMaxReceivers.append(stringMidiDeviceMaxTransmitters);
			}
			
			
			// New buffers are needed for each device because the previous ones are now referenced
			// by table cells. Appending to them again would change rows already filled.
			stringMidiDeviceType = new StringBuffer("");
			stringMidiDeviceMaxReceivers = new StringBuffer("");
			stringMidiDeviceMaxTransmitters = new StringBuffer("");
					
		}
		
		// The text report only reaches the console when debug mode is on.
		if(JpConfig.DEBUGMODE)
			System.out.println(sb);
		
		// The model gets the whole array at once, and the change event makes the JTable redraw all
		// rows.
		infoTableModel.setData(data);
		infoTableModel.fireTableDataChanged();
	}

	private void getTransmitterMidiDeviceInfo(MidiDeviceInfoTableModel infoTableModel) {
		// Walks the same device list as getAllMidiDeviceInfo but keeps only ports whose
		// transmitter count is non-zero.
		MidiDevice.Info[] infos = MidiSystem.getMidiDeviceInfo();

		// Display the information gathered
		StringBuffer sb = new StringBuffer("Available MIDI Devices: \n");
		sb = sb.append("---------------------------------\n");
		MidiDevice midiDevice = null;

		
		// transmitter devices to display in the table
		ArrayList<MidiDevice> transmitterMidiDevices = new ArrayList<MidiDevice>();

		
		for (int i = 0; i < infos.length; i++) {
			sb = sb.append((i + 1) + ". " + infos[i].getName() + ":\n");
			sb = sb.append(infos[i].getDescription() + "\n");
			sb = sb.append(infos[i].getVendor() + "\n");
			sb = sb.append(infos[i].getVersion() + "\n");

			try {
				midiDevice = MidiSystem.getMidiDevice(infos[i]); // gives the
																	// midi
																	// device to
																	// work with
			} catch (MidiUnavailableException e1) {
				sb = sb.append("Error: Midi device " + infos[i].getName() + " can't conncet!" + "\n");
				// not listed, rather than the device before listed again
				continue;
			}

			sb = sb.append("midi device is : ");
			if (midiDevice instanceof Sequencer) {
				sb = sb.append(" Sequencer |");
			}
			if (midiDevice instanceof Synthesizer) {
				sb = sb.append(" Synthesizer |");
			}
			// Sequencers and synthesizers are never listed here, even when they offer
			// transmitters, because only ports pass this test.
			if (!(midiDevice instanceof Sequencer) && !(midiDevice instanceof Synthesizer)) {
				sb = sb.append("\ndevice represents a MIDI port");
				if (!(midiDevice.getMaxReceivers() == 0)) {
					if (midiDevice.getMaxReceivers() == -1) {
						sb = sb.append("\nReceivers : unlimited");
					} else {
						sb = sb.append("\nReceivers :" + midiDevice.getMaxReceivers());
					}
				}
				if (!(midiDevice.getMaxTransmitters() == 0)) {
					if (midiDevice.getMaxTransmitters() == -1) {
						sb = sb.append("\nTransmitters : unlimited");
					} else {
						sb = sb.append("\nTransmitters :" + midiDevice.getMaxTransmitters());
					}
					// Devices are added in MidiSystem order, so row indexes in this table follow
					// the order in which matching devices are found.
					transmitterMidiDevices.add(midiDevice); // saves only
															// transmitter
															// devices
				}
			}
			sb = sb.append("\n---------------------------------\n");
		}
		
		if(JpConfig.DEBUGMODE)
			System.out.println(sb);
		
		// An empty result still replaces the model data, so a refresh clears any rows that were
		// listed before.
		if(transmitterMidiDevices.size()==0)
			warningDialog("Where are no transmitter midi devices.");

		infoTableModel.setData(transmitterMidiDevices);
		infoTableModel.fireTableDataChanged();

	}

	/**
	 * Takes a row index of the transmitter table. The connection object of the parent frame turns
	 * that index into an open device.
	 */
	public void connectMidiDevice(int midiDeviceNumber) {
		
		System.out.println("midiDeviceNumber: " + midiDeviceNumber);
		
		// the device connected before is closed first, so a failed connect leaves none open
		if (inputMidiDevice != null) {
			inputMidiDevice.close();
		}
		// Whatever the connection call returns, including null, becomes the device that disconnect
		// will later act on.
		inputMidiDevice = parentFrame.getCurrentMidiDeviceConnection().initMidiDeviceConnection( midiDeviceNumber, parentFrame);

	}

	/**
	 * Closes and forgets the connected device. If the field is set but the device is already
	 * closed, nothing happens and the field keeps its value.
	 */
	public void disconnectMidiDevice() {
		if (inputMidiDevice != null) {
			// Only an open device is closed and cleared.
			if (inputMidiDevice.isOpen()) {
				inputMidiDevice.close();
				inputMidiDevice=null;
			}
		} else {
			warningDialog("No midi device is open.");
		}
	}

	/**
	 * The warning is modal and centered on this dialog.
	 */
	private void warningDialog(String msg) {
		JOptionPane
				.showMessageDialog(this, msg, "Warning", JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * Opens a separate 400 by 400 window with the given text, wrapped at word boundaries. Closing
	 * it disposes only that window.
	 */
	private void showInfo(String msg) {
		JFrame infoFrame = new JFrame();
		infoFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		infoFrame.setTitle(JpInfo.getJpName() + " - About");
		infoFrame.setIconImage(loadImageIcon("icon.png").getImage());
		JTextArea infoText=new JTextArea(msg);
		infoText.setLineWrap(true);
		infoText.setWrapStyleWord(true);
		JScrollPane jScrollPane=new JScrollPane(infoText);
		infoFrame.add(jScrollPane);
		infoFrame.setSize(400,400);
		
		// Centers the About window over this dialog: a dialog at x = 660 and 600 pixels wide gives
		// 660 + 300 - 200 = 760.
		infoFrame.setLocation((int)this.getLocation().getX() + this.getWidth()/2 - infoFrame.getWidth() /2,
                (int)this.getLocation().getY() + this.getHeight()/2 -  infoFrame.getHeight() / 2);
        
		infoFrame.setVisible(true);
	}
	
	
	/**
	 * Loads an icon from the resources folder.
	 * 
	 * @param filename
	 * @return the icon, or null if the file was not found
	 */
	public ImageIcon loadImageIcon(String filename) {
		// Class.getResource resolves a relative name against this class's package, so the lookup
		// happens in the resources folder beside the CyneRix classes.
		URL imgURL = getClass().getResource("resources/" + filename);
		if (imgURL != null) {
			return new ImageIcon(imgURL);
		}
		return null;
	}

	@Override
	public void windowActivated(WindowEvent event) {
	}

	/**
	 * Hiding also happens here, in case the dialog was closed by a path other than the close box.
	 */
	@Override
	public void windowClosed(WindowEvent event) {
		 System.out.println("closed");
		 this.setVisible(false);
	}

	/**
	 * Hiding instead of disposing keeps the tables, the log and the connected device for the next
	 * showDialog.
	 */
	@Override
	public void windowClosing(WindowEvent event) {
		 System.out.println("closing");
		 this.setVisible(false);

	}

	@Override
	public void windowDeactivated(WindowEvent event) {
	}

	@Override
	public void windowDeiconified(WindowEvent event) {
	}

	@Override
	public void windowIconified(WindowEvent event) {
	}

	@Override
	public void windowOpened(WindowEvent event) {
	}
	
	
	
}
