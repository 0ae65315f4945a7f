package CyneRix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;

import org.fife.ui.autocomplete.AutoCompletion;
import org.fife.ui.autocomplete.BasicCompletion;
import org.fife.ui.autocomplete.CompletionProvider;
import org.fife.ui.autocomplete.DefaultCompletionProvider;
import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.fife.ui.rsyntaxtextarea.SyntaxConstants;

/**
 * LearningDialog class used for adding, editing, saving and loading new link
 * between midi keys and commands.
 */
public class LearningDialog extends JDialog implements WindowListener {
	private static final long serialVersionUID = 1L;
	private static final int preferredComponentHeight = 520;
	private MidiControlFrame parentFrame;
	/* header panel with info and buttons */
	private JButton keyRecorderButton;
	private JTextField keyRecorderKeycodeTextField;
	/* key list table panel */
	private JScrollPane keyScrollPane;
	private JTable keyTable = new JTable();
	private KeyTableModel keyTableModel;
	/* commands list table panel */
	private JScrollPane commandScrollPane;
	private JTable commandTable = new JTable();
	private CommandTableModel commandTableModel;
	/* command edit panel */
	private JTextField idTextfield = new JTextField();
	private JTextField nameTextField = new JTextField();
	private JTextField descriptionTextField = new JTextField();
	private RSyntaxTextArea commandTextfield = new RSyntaxTextArea();
	private AutoCompletion autoCompletion;

	/**
	 * parentFrame must be assigned before initDialog, which reads its key list and command map.
	 */
	public LearningDialog(MidiControlFrame parentFrame) {
		this.parentFrame = parentFrame;
		setTitle(JpInfo.getJpName() + " - Learning Dialog");
		initDialog();
		// set auto command completion
		commandTextfield.setSyntaxEditingStyle(SyntaxConstants.SYNTAX_STYLE_JAVA);
		setNewAutoCompletionProvider();
		pack();
	}

	public void setNewAutoCompletionProvider() {
		CompletionProvider provider = createCompletionProvider();
		// the completion installed before is replaced, not kept beside the new one
		if (autoCompletion != null) {
			autoCompletion.uninstall();
		}
		autoCompletion = new AutoCompletion(provider);
		autoCompletion.install(commandTextfield);
	}

	/**
	 * Reads the key ids at call time; keys added later do not appear until this is called again.
	 */
	private CompletionProvider createCompletionProvider() {
		DefaultCompletionProvider provider = new DefaultCompletionProvider();

		// lookup key list for auto completion
		HashMap<String, MidiControllerKey> data = parentFrame.getKeyList();
		Set<String> keys = data.keySet();
		for (String key : keys) {
			// Each key id becomes an "@id@" token, e.g. key "k1" offers "@k1@".
			provider.addCompletion(new BasicCompletion(provider, "@" + key + "@"));
		}
		return provider;
	}

	public void initDialog() {
		// layout and look
		setLayout(new BorderLayout());
		// The relative icon path is resolved against the working directory, not the class path.
		setIconImage (new ImageIcon("icons/icon.png").getImage() );

		/* panel for midi keyRecorderKeycodeTextField */
		keyRecorderButton = new JButton("record off");
		keyRecorderButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
			}
		});

		keyRecorderKeycodeTextField = new JTextField();
		// Users cannot type here; the text changes only through setText calls, for example via
		// getKeyRecorderKeycodeTextField.
		keyRecorderKeycodeTextField.setEditable(false);
		keyRecorderKeycodeTextField.setBackground(Color.DARK_GRAY);
		keyRecorderKeycodeTextField.setForeground(Color.WHITE);

		JPanel keyRecorderStatusPanel = new JPanel(new BorderLayout());
		keyRecorderStatusPanel.add(keyRecorderKeycodeTextField, BorderLayout.CENTER);

		JPanel keyRecorderPanel = new JPanel(new BorderLayout());
		keyRecorderPanel.setBorder(BorderFactory.createTitledBorder("Midi Key Recorder"));
		keyRecorderPanel.setOpaque(false);
		keyRecorderPanel.add(keyRecorderStatusPanel, BorderLayout.CENTER);

		/* panel for key list table */
		JPanel keyListPanel = new JPanel(new BorderLayout());
		keyListPanel.setBorder(BorderFactory.createTitledBorder("Midi Keys"));
		keyListPanel.setOpaque(false);

		/* table for key list table */
		keyTable.setBackground(Color.DARK_GRAY);
		keyTable.setForeground(Color.WHITE);
		// use TableModel for data input
		keyTableModel = new KeyTableModel();
		keyTable.setModel(keyTableModel);
		// The table model is filled from the parent's live key map; the buttons below change that
		// map and then refresh the table from it.
		keyTableModel.setData(parentFrame.getKeyList());
		// disable column selection
		keyTable.setColumnSelectionAllowed(false);
		// add table to scroll pane with preferred size
		keyScrollPane = new JScrollPane(keyTable);
		keyScrollPane.setBackground(Color.DARK_GRAY);
		keyScrollPane.setWheelScrollingEnabled(true);
		keyScrollPane.setPreferredSize(new Dimension(520, 160));
		keyListPanel.add(keyScrollPane, BorderLayout.CENTER);

		/* panel and buttons for link commands */
		JPanel keyLinkButtonPanel = new JPanel(new BorderLayout());
		JButton linkButton = new JButton("Link");
		linkButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				// get command id
				int commandRow = commandTable.getSelectedRow();
				// a key and a command must both be selected
				if (commandRow < 0 || keyTable.getSelectedRow() < 0) {
					return;
				}
				// Column 0 of the command table is the command id stored on the key.
				String commandId = (String) commandTableModel.getValueAt(commandRow, 0);
				// link key and command
				int keyRow = keyTable.getSelectedRow();
				// get key from table
				MidiControllerKey newKey = keyTableModel.getObjectAt(keyRow);
				// set new command id and in use = true
				newKey.setCommandId(commandId);
				newKey.setIsInUse(true);
				// update midiKey list and table
				parentFrame.getKeyList().put(newKey.getId(), newKey);
				keyTableModel.fireTableDataChanged();
				commandTableModel.fireTableDataChanged();
			}
		});
		JButton unlinkButton = new JButton("Unlink");
		unlinkButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				// unlink key and command
				int keyRow = keyTable.getSelectedRow();
				if (keyRow < 0) {
					return;
				}
				// get key from table
				MidiControllerKey newKey = keyTableModel.getObjectAt(keyRow);
				// remove command id, set in use = false
				newKey.setCommandId("-");
				newKey.setIsInUse(false);
				// update midiKey list and table
				parentFrame.getKeyList().put(newKey.getId(), newKey);
				keyTableModel.fireTableDataChanged();
			}
		});
		keyLinkButtonPanel.add(linkButton, BorderLayout.WEST);
		keyLinkButtonPanel.add(unlinkButton, BorderLayout.EAST);

		/* panel and save and delete buttons for keys */
		JPanel keyEditButtonPanel = new JPanel(new BorderLayout());
		JButton saveButton = new JButton("save");
		// Disabled, so its empty handler is never reached.
		saveButton.setEnabled(false);
		saveButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {

			}
		});
		JButton deleteButton = new JButton("delete");
		deleteButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				int keyRow = keyTable.getSelectedRow();
				if (keyRow > -1) {
					// Removes the key by id from the parent's map, then reloads the table from
					// that map so the rows match it again.
					parentFrame.getKeyList().remove(keyTableModel.getObjectAt(keyRow).getId());
					keyTableModel.setData(parentFrame.getKeyList());
					keyTableModel.fireTableDataChanged();
				}
			}
		});
		keyEditButtonPanel.add(saveButton, BorderLayout.WEST);
		keyEditButtonPanel.add(deleteButton, BorderLayout.EAST);

		/* panel and buttons for save and load keys */
		JPanel keyLoadSaveButtonPanel = new JPanel(new BorderLayout());
		JButton saveKeyListButton = new JButton("save list");
		saveKeyListButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				// save data in csv file
				// create file chooser dialog
				JFileChooser chooser = new JFileChooser();
				chooser.addChoosableFileFilter(new FileFilter() {
					@Override
					public boolean accept(File f) {
						if (f.isDirectory()) {
							return true;
						}
						// The match is case-insensitive, so "KEYS.CSV" is shown. Directories pass
						// so the user can navigate. The accept-all filter stays available, and no
						// ".csv" is appended to a typed name.
						return f.getName().toLowerCase().endsWith(".csv");
					}

					@Override
					public String getDescription() {
						return "CSVs";
					}
				});
				chooser.setMultiSelectionEnabled(false);
				// create list of string arrays and fill with key data
				List<String[]> csvData = new ArrayList<String[]>();
				// parse midi key list to string array and fill list
				HashMap<String, MidiControllerKey> data = parentFrame.getKeyList();
				Set<String> keys = data.keySet();
				// HashMap iteration order is unspecified, so rows may be written in any order and
				// reloading does not depend on row order.
				for (String key : keys) {
					MidiControllerKey value = data.get(key);
					// parse to string array
					String[] row = new String[8];
					// Column order is id, min, max, init, current, inUse, commandId. The key
					// loaders read values[0] to values[6] in the same order, so both sides must
					// change together.
					int i = 0;
					row[i++] = value.getId().toString();
					row[i++] = value.getValueMin().toString();
					row[i++] = value.getValueMax().toString();
					row[i++] = value.getInitValue().toString();
					row[i++] = value.getCurrentValue().toString();
					row[i++] = value.getIsInUse().toString();
					row[i++] = value.getCommandId().toString();
					// add to list
					csvData.add(row);
				}
				// show dialog
				if (chooser.showSaveDialog(parentFrame) == JFileChooser.APPROVE_OPTION) {
					SaveLoadCSVTool.saveCSVData(chooser.getSelectedFile(), csvData);
					if (JpConfig.DEBUGMODE)
						System.out.println("File " + chooser.getSelectedFile() + " choose.");
				} else {
					if (JpConfig.DEBUGMODE)
						System.out.println("Not file selected");
				}
			}
		});
		JButton loadKeyListButton = new JButton("load list");
		loadKeyListButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				// load data from csv file
				// create file chooser dialog
				JFileChooser chooser = new JFileChooser();
				chooser.addChoosableFileFilter(new FileFilter() {
					@Override
					public boolean accept(File f) {
						if (f.isDirectory()) {
							return true;
						}
						return f.getName().toLowerCase().endsWith(".csv");
					}

					@Override
					public String getDescription() {
						return "CSVs";
					}
				});
				chooser.setMultiSelectionEnabled(false);
				// create list of string arrays and fill with key data
				List<String[]> csvData = new ArrayList<String[]>();
				// show dialog
				if (chooser.showOpenDialog(parentFrame) == JFileChooser.APPROVE_OPTION) {
					csvData = SaveLoadCSVTool.loadCSVData(chooser.getSelectedFile());
					if (JpConfig.DEBUGMODE)
						System.out.println("File " + chooser.getSelectedFile() + " choose.");
				} else {
					if (JpConfig.DEBUGMODE)
						System.out.println("Not file selected");
					// keep the current key list when loading is cancelled
					return;
				}
				// parse string array to key objects and add to a new key list, so a row that
				// can't be read leaves the old list as it was
				HashMap<String, MidiControllerKey> loadedKeys = new HashMap<String, MidiControllerKey>();
				for (String[] values : csvData) {
					MidiControllerKey newKey = new MidiControllerKey();

					// Keys are stored by id, so a later row with a duplicate id replaces the
					// earlier one.
					newKey.setId(values[0]);
					newKey.setValueMin(Integer.parseInt(values[1]));
					newKey.setValueMax(Integer.parseInt(values[2]));
					newKey.setInitValue(Integer.parseInt(values[3]));
					newKey.setCurrentValue(Integer.parseInt(values[4]));
					newKey.setIsInUse(Boolean.parseBoolean(values[5]));
					newKey.setCommandId(values[6]);
					// add to key list
					loadedKeys.put(newKey.getId(), newKey);
				}
				// delete all old entries
				parentFrame.getKeyList().clear();
				parentFrame.getKeyList().putAll(loadedKeys);
				keyTableModel.setData(parentFrame.getKeyList());
				keyTableModel.fireTableDataChanged();
				// update completion
				setNewAutoCompletionProvider();
			}
		});
		keyLoadSaveButtonPanel.add(saveKeyListButton, BorderLayout.WEST);
		keyLoadSaveButtonPanel.add(loadKeyListButton, BorderLayout.EAST);

		/* add sub button panels to key panel */
		JPanel keyButtonSubPanel = new JPanel(new BorderLayout());
		keyButtonSubPanel.add(keyLinkButtonPanel, BorderLayout.WEST);
		keyButtonSubPanel.add(keyEditButtonPanel, BorderLayout.EAST);
		JPanel keyButtonPanel = new JPanel(new BorderLayout());
		keyButtonPanel.add(keyButtonSubPanel, BorderLayout.WEST);
		keyButtonPanel.add(keyLoadSaveButtonPanel, BorderLayout.EAST);
		keyListPanel.add(keyButtonPanel, BorderLayout.SOUTH);
		// add keyPanel to frame
		add(keyListPanel, BorderLayout.NORTH);

		/* panel for commands and command edit mask */
		JPanel commandsPanel = new JPanel();
		commandsPanel.setLayout(new BorderLayout());
		commandsPanel.setBorder(BorderFactory.createTitledBorder("Commands"));
		commandsPanel.setOpaque(false);
		// table with commands
		commandTable.setBackground(Color.DARK_GRAY);
		commandTable.setForeground(Color.WHITE);
		// use TableModel for data input
		commandTableModel = new CommandTableModel();
		commandTable.setModel(commandTableModel);
		// Filled from the parent's command map, which save, delete and load change directly.
		commandTableModel.setData(parentFrame.getCommands());
		// disable column selection
		commandTable.setColumnSelectionAllowed(false);
		// check for table entry selected
		commandTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent event) {
				// fill data into subsequent label and text fields
				try {
					// Any exception while reading the selected row, e.g. when the selection is
					// cleared after a table refresh, empties every edit field instead of leaving
					// old values.
					int row = commandTable.getSelectedRow();
					if (JpConfig.DEBUGMODE)
						System.out.println("### ROW" + row);
					// Columns 0, 1 and 2 are id, description and code. The name field is not
					// filled from the table.
					idTextfield.setText(commandTableModel.getValueAt(row, 0) + "");
					descriptionTextField.setText(commandTableModel.getValueAt(row, 1) + "");
					commandTextfield.setText(commandTableModel.getValueAt(row, 2) + "");
				} catch (Exception e) {
					if (JpConfig.DEBUGMODE)
						System.out.println("### no row select");
					idTextfield.setText("");
					nameTextField.setText("");
					descriptionTextField.setText("");
					commandTextfield.setText("");
				}
			}
		});
		// add table to scroll pane with preferred size
		commandScrollPane = new JScrollPane(commandTable);
		commandScrollPane.setBackground(Color.DARK_GRAY);
		commandScrollPane.setWheelScrollingEnabled(true);
		commandScrollPane.setPreferredSize(new Dimension(360, 120));
		commandsPanel.add(commandScrollPane, BorderLayout.NORTH);
		// editor for single commands
		// label and text Fields
		JPanel textfieldPanel = new JPanel();
		// Four rows by two columns; the last pair stays empty, because the code editor sits below
		// in its own scroll pane.
		textfieldPanel.setLayout(new GridLayout(4, 2));
		textfieldPanel.add(new JLabel("Command"));
		textfieldPanel.add(idTextfield);
		textfieldPanel.add(new JLabel("Description"));
		textfieldPanel.add(descriptionTextField);
		textfieldPanel.add(new JLabel("Command code:"));
		// add to sub panel
		JPanel subpanel = new JPanel(new BorderLayout());
		subpanel.add(textfieldPanel, BorderLayout.NORTH);
		// add text field with scroll panel
		commandTextfield.setLineWrap(true);
		JScrollPane commandTextfieldScrollPane = new JScrollPane(commandTextfield);
		commandTextfieldScrollPane.setPreferredSize(new Dimension(520, 120));
		subpanel.add(commandTextfieldScrollPane, BorderLayout.CENTER);

		commandsPanel.add(subpanel, BorderLayout.CENTER);

		// editor buttons for commands
		JButton addCommandButton = new JButton("save");
		addCommandButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Command command;
				// create new command
				if (idTextfield.getText() != null && !idTextfield.getText().equals("") && nameTextField.getText() != null
						&& descriptionTextField.getText() != null && commandTextfield.getText() != null) {
					command = new Command(idTextfield.getText(), nameTextField.getText(), descriptionTextField.getText(),
							commandTextfield.getText());
					// add to commands list
					parentFrame.getCommands().put(command.getId(), command);
					commandTableModel.setData(parentFrame.getCommands());
					commandTableModel.fireTableDataChanged();
					// clear fields
					idTextfield.setText("");
					nameTextField.setText("");
					descriptionTextField.setText("");
					commandTextfield.setText("");
				}
			}
		});
		JButton deleteCommandButton = new JButton("delete");
		deleteCommandButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				int commandRow = commandTable.getSelectedRow();
				if (commandRow > -1) {
					// Removes the command by id and reloads the table from the parent's map.
					parentFrame.getCommands().remove(commandTableModel.getObjectAt(commandRow).getId());
					commandTableModel.setData(parentFrame.getCommands());
					commandTableModel.fireTableDataChanged();
				}
			}
		});
		JPanel subLeftButtonPanel = new JPanel(new BorderLayout());
		subLeftButtonPanel.add(addCommandButton, BorderLayout.WEST);
		subLeftButtonPanel.add(deleteCommandButton, BorderLayout.EAST);

		/* panel and buttons for save and load commands */
		JPanel commandLoadSaveButtonPanel = new JPanel(new BorderLayout());
		JButton saveCommandListButton = new JButton("save list");
		saveCommandListButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				// save data in csv file
				// create file chooser dialog
				JFileChooser chooser = new JFileChooser();
				chooser.addChoosableFileFilter(new FileFilter() {
					@Override
					public boolean accept(File f) {
						if (f.isDirectory()) {
							return true;
						}
						return f.getName().toLowerCase().endsWith(".csv");
					}

					@Override
					public String getDescription() {
						return "CSVs";
					}
				});
				chooser.setMultiSelectionEnabled(false);
				// create list of string arrays and fill with command data
				List<String[]> csvData = new ArrayList<String[]>();
				// parse command object to string array and fill list
				HashMap<Object, Command> data = parentFrame.getCommands();
				Set<Object> keys = data.keySet();
				// Same as for keys: row order in the file follows the HashMap and is unspecified.
				for (Object key : keys) {
					Command value = data.get(key);
					// parse to string array
					String[] row = new String[4];
					// Column order is id, description, command, matching what the command loaders
					// read from values[0] to values[2]. The name is not written and is not read
					// back.
					int i = 0;
					row[i++] = value.getId().toString();
					row[i++] = value.getDescription();
					row[i++] = value.getCommand();
					// add to list
					csvData.add(row);
				}
				// show dialog
				if (chooser.showSaveDialog(parentFrame) == JFileChooser.APPROVE_OPTION) {
					SaveLoadCSVTool.saveCSVData(chooser.getSelectedFile(), csvData);
					if (JpConfig.DEBUGMODE)
						System.out.println("File " + chooser.getSelectedFile() + " choose.");
				} else {
					if (JpConfig.DEBUGMODE)
						System.out.println("Not file selected");
				}
			}
		});
		JButton loadCommandListButton = new JButton("load list");
		loadCommandListButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				// load data from csv file
				// create file chooser dialog
				JFileChooser chooser = new JFileChooser();
				chooser.addChoosableFileFilter(new FileFilter() {
					@Override
					public boolean accept(File f) {
						if (f.isDirectory()) {
							return true;
						}
						return f.getName().toLowerCase().endsWith(".csv");
					}

					@Override
					public String getDescription() {
						return "CSVs";
					}
				});
				chooser.setMultiSelectionEnabled(false);
				// create list of string arrays and fill with command data
				List<String[]> csvData = new ArrayList<String[]>();
				// show dialog
				if (chooser.showOpenDialog(parentFrame) == JFileChooser.APPROVE_OPTION) {
					csvData = SaveLoadCSVTool.loadCSVData(chooser.getSelectedFile());
					if (JpConfig.DEBUGMODE)
						System.out.println("File " + chooser.getSelectedFile() + " choose.");
				} else {
					if (JpConfig.DEBUGMODE)
						System.out.println("Not file selected");
					// keep the current command list when loading is cancelled
					return;
				}
				// parse string array to command object and add to a new list of
				// commands, so a row that can't be read leaves the old list as it was
				HashMap<Object, Command> loadedCommands = new HashMap<Object, Command>();
				for (String[] values : csvData) {
					Command newCommand = new Command();
					newCommand.setId(values[0]);
					newCommand.setDescription(values[1]);
					newCommand.setCommand(values[2]);
					// add to commands list
					loadedCommands.put(newCommand.getId(), newCommand);
				}
				// delete all old entries
				parentFrame.getCommands().clear();
				parentFrame.getCommands().putAll(loadedCommands);
				commandTableModel.setData(parentFrame.getCommands());
				commandTableModel.fireTableDataChanged();
			}
		});
		commandLoadSaveButtonPanel.add(saveCommandListButton, BorderLayout.WEST);
		commandLoadSaveButtonPanel.add(loadCommandListButton, BorderLayout.EAST);

		/* add sub button panels to command panel */
		JPanel commandMainButtonPanel = new JPanel(new BorderLayout());
		commandMainButtonPanel.add(subLeftButtonPanel, BorderLayout.WEST);
		commandMainButtonPanel.add(commandLoadSaveButtonPanel, BorderLayout.EAST);
		commandsPanel.add(commandMainButtonPanel, BorderLayout.SOUTH);
		// add command panel to main panel
		add(commandsPanel, BorderLayout.CENTER);

		/* fine tuning of main panel */
		JPanel centerPanel = new JPanel(new BorderLayout());
		// A component has only one parent, so adding keyListPanel and commandsPanel here moves
		// them out of the dialog's NORTH and CENTER slots. Adding centerPanel at CENTER then
		// replaces commandsPanel there, so centerPanel holds all three sections in the final
		// layout.
		centerPanel.add(keyRecorderPanel, BorderLayout.NORTH);
		centerPanel.add(keyListPanel, BorderLayout.CENTER);
		centerPanel.add(commandsPanel, BorderLayout.SOUTH);
		add(centerPanel, BorderLayout.CENTER);

		/* panel for experiment load buttons */
		JPanel southPanel = new JPanel(new BorderLayout());
		JButton biologyButton = new JButton("biology");
		biologyButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Key list file
				File keyListFile = new File(JpInfo.examplesPath + "key_list_biology_case.csv");
				// do loading
				List<String[]> csvData = SaveLoadCSVTool.loadCSVData(keyListFile);
				if (JpConfig.DEBUGMODE)
					System.out.println("File " +keyListFile+ " choose.");
				// delete all old entries
				parentFrame.getKeyList().clear();
				// parse string array to Key objects and add to key list
				for (String[] values : csvData) {
					MidiControllerKey newKey = new MidiControllerKey();

					newKey.setId(values[0]);
					newKey.setValueMin(Integer.parseInt(values[1]));
					newKey.setValueMax(Integer.parseInt(values[2]));
					newKey.setInitValue(Integer.parseInt(values[3]));
					newKey.setCurrentValue(Integer.parseInt(values[4]));
					newKey.setIsInUse(Boolean.parseBoolean(values[5]));
					newKey.setCommandId(values[6]);
					// add to key list
					parentFrame.getKeyList().put(newKey.getId(), newKey);
				}
				keyTableModel.setData(parentFrame.getKeyList());
				keyTableModel.fireTableDataChanged();
				// update completion
				setNewAutoCompletionProvider();
				
				// Command list file
				File commandListFile = new File(JpInfo.examplesPath + "command_list_biology_case.csv");
				// do loading
				List<String[]> csvDataCommand = SaveLoadCSVTool.loadCSVData(commandListFile);
				if (JpConfig.DEBUGMODE)
					System.out.println("File " +commandListFile+ " choose.");
				// delete all old entries
				parentFrame.getCommands().clear();
				// parse string array to command object and add to list of
				// commands
				for (String[] values : csvDataCommand) {
					Command newCommand = new Command();
					newCommand.setId(values[0]);
					newCommand.setDescription(values[1]);
					newCommand.setCommand(values[2]);
					// add to commands list
					parentFrame.getCommands().put(newCommand.getId(), newCommand);
				}
				commandTableModel.setData(parentFrame.getCommands());
				commandTableModel.fireTableDataChanged();
			}
		});
		JButton pictureButton = new JButton("picture");
		pictureButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Key list file
				File keyListFile = new File(JpInfo.examplesPath + "key_list_picture_case.csv");
				// do loading
				List<String[]> csvData = SaveLoadCSVTool.loadCSVData(keyListFile);
				if (JpConfig.DEBUGMODE)
					System.out.println("File " +keyListFile+ " choose.");
				// delete all old entries
				parentFrame.getKeyList().clear();
				// parse string array to Key objects and add to key list
				for (String[] values : csvData) {
					MidiControllerKey newKey = new MidiControllerKey();

					newKey.setId(values[0]);
					newKey.setValueMin(Integer.parseInt(values[1]));
					newKey.setValueMax(Integer.parseInt(values[2]));
					newKey.setInitValue(Integer.parseInt(values[3]));
					newKey.setCurrentValue(Integer.parseInt(values[4]));
					newKey.setIsInUse(Boolean.parseBoolean(values[5]));
					newKey.setCommandId(values[6]);
					// add to key list
					parentFrame.getKeyList().put(newKey.getId(), newKey);
				}
				keyTableModel.setData(parentFrame.getKeyList());
				keyTableModel.fireTableDataChanged();
				// update completion
				setNewAutoCompletionProvider();
				
				// Command list file
				File commandListFile = new File(JpInfo.examplesPath + "command_list_picture_case.csv");
				// do loading
				List<String[]> csvDataCommand = SaveLoadCSVTool.loadCSVData(commandListFile);
				if (JpConfig.DEBUGMODE)
					System.out.println("File " +commandListFile+ " choose.");
				// delete all old entries
				parentFrame.getCommands().clear();
				// parse string array to command object and add to list of
				// commands
				for (String[] values : csvDataCommand) {
					Command newCommand = new Command();
					newCommand.setId(values[0]);
					newCommand.setDescription(values[1]);
					newCommand.setCommand(values[2]);
					// add to commands list
					parentFrame.getCommands().put(newCommand.getId(), newCommand);
				}
				commandTableModel.setData(parentFrame.getCommands());
				commandTableModel.fireTableDataChanged();
			}
		});
		southPanel.add(biologyButton, BorderLayout.WEST);
		southPanel.add(pictureButton, BorderLayout.EAST);
		add(southPanel, BorderLayout.SOUTH);

		// add window listener for closing dialog
		addWindowListener(this);
	}

	public void showDialog() {
		// place dialog in center of the frame, moved as far as needed to lie wholly on the screen
		setLocationRelativeTo(parentFrame);
		// The implicit super() builds a modeless JDialog, so setVisible returns at once and learn
		// mode is switched on while the dialog is showing.
		setVisible(true);
		// set learn mode
		JpConfig.LEARNMODE = true;
	}

	/* getters */
	public JTextField getKeyRecorderKeycodeTextField() {
		return keyRecorderKeycodeTextField;
	}

	public KeyTableModel getKeyTableModel() {
		return keyTableModel;
	}

	public CommandTableModel getCommandTableModel() {
		return commandTableModel;
	}

	/* window listener methods */
	@Override
	public void windowActivated(WindowEvent event) {
		// import recorded commands from macro recorder
		commandTextfield.setText(parentFrame.imageJMacroRecorder.getText());
	}

	@Override
	public void windowClosed(WindowEvent event) {
	}

	@Override
	public void windowClosing(WindowEvent event) {
		// reset learn mode
		JpConfig.LEARNMODE = false;
		// close macro recorder
		parentFrame.imageJMacroRecorder.setVisible(false);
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
