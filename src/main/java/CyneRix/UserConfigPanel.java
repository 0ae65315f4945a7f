/*
 * Reads user profiles from a CSV file into a combo box. When a profile is picked, it reloads the
 * parent frame's key and command maps from that profile's example CSV files, refreshes the
 * learning dialog's tables and connects the profile's device. Profiles are read once at
 * construction. Each later selection clears and refills the frame's shared maps in place.
 */
package CyneRix;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public class UserConfigPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private MidiControlFrame parentFrame;
	private JComboBox userComboBox;
	/**
	 * Keys take the form "LastName FirstName | ExampleName". If two rows produce the same key, the
	 * row read later replaces the earlier one.
	 */
	private HashMap<String, UserConfigData> userConfigs = new HashMap<String, UserConfigData>();

	public UserConfigPanel(MidiControlFrame parentFrame, File userConfigFile) {
		this.parentFrame = parentFrame;
		initDialog(userConfigFile);
	}

	private void initDialog(File userConfigFile) {
		// Each row needs at least six columns, and the sixth must parse as an int, or loading
		// throws.
		List<String[]> userConfigData = SaveLoadCSVTool.loadCSVData(userConfigFile);
		for (String[] values : userConfigData) {
			UserConfigData newUserConfig = new UserConfigData();
			newUserConfig.setFirstName(values[0]);
			newUserConfig.setLastName(values[1]);
			newUserConfig.setExampleName(values[2]);
			newUserConfig.setExampleKeyFile(values[3]);
			newUserConfig.setExampleCommandFile(values[4]);
			newUserConfig.setDeviceNumber(Integer.parseInt(values[5]));
			userConfigs.put(newUserConfig.getLastName()+" "+newUserConfig.getFirstName()+" | "+newUserConfig.getExampleName(), newUserConfig);
		}

		// The TreeSet sorts the keys alphabetically for display. An empty profile file gives an
		// empty combo box.
		userComboBox = new JComboBox((new TreeSet<String>(userConfigs.keySet())).toArray());
		userComboBox.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				// Every combo item is one of the map's keys, so the lookup returns the matching
				// profile.
				UserConfigData userConfig = UserConfigPanel.this.userConfigs.get(UserConfigPanel.this.userComboBox.getSelectedItem());
				if (JpConfig.DEBUGMODE) System.out.println("item: "+UserConfigPanel.this.userComboBox.getSelectedItem());
				
				//lade KeyList
				File keyListFile = new File(JpInfo.examplesPath+userConfig.getExampleKeyFile());
				List<String[]> csvData = SaveLoadCSVTool.loadCSVData(keyListFile);
				if (JpConfig.DEBUGMODE) System.out.println("File "+keyListFile+" choose.");
				// Clearing before refilling means keys missing from the newly chosen file do not
				// carry over from the previous profile.
				UserConfigPanel.this.parentFrame.getKeyList().clear();
				for (String[] values : csvData) {
					MidiControllerKey newKey = new MidiControllerKey();
					newKey.setId(values[0]);
					newKey.setValueMin(Integer.parseInt(values[1]));
					newKey.setValueMax(Integer.parseInt(values[2]));
					newKey.setInitValue(Integer.parseInt(values[3]));
					newKey.setCurrentValue(Integer.parseInt(values[4]));
					newKey.setIsInUse(Boolean.parseBoolean(values[5]));
					newKey.setCommandId(values[6]);
					UserConfigPanel.this.parentFrame.getKeyList().put(newKey.getId(), newKey);
				}
				// The table model gets the refilled map, and fireTableDataChanged makes the table
				// redraw. Auto-completion is rebuilt afterwards so it sees the new keys.
				UserConfigPanel.this.parentFrame.getLearningDialog().getKeyTableModel().setData(UserConfigPanel.this.parentFrame.getKeyList());
				UserConfigPanel.this.parentFrame.getLearningDialog().getKeyTableModel().fireTableDataChanged();
				UserConfigPanel.this.parentFrame.getLearningDialog().setNewAutoCompletionProvider();

				//lade CommandList
				File commandListFile = new File(JpInfo.examplesPath+userConfig.getExampleCommandFile());
				List<String[]> csvDataCommand = SaveLoadCSVTool.loadCSVData(commandListFile);
				if (JpConfig.DEBUGMODE) System.out.println("File "+commandListFile+" choose.");
				// Commands are replaced the same way as keys: clear, refill from the file, then
				// refresh the command table.
				UserConfigPanel.this.parentFrame.getCommands().clear();
				for (String[] values : csvDataCommand) {
					Command newCommand = new Command();
					newCommand.setId(values[0]);
					newCommand.setDescription(values[1]);
					newCommand.setCommand(values[2]);
					UserConfigPanel.this.parentFrame.getCommands().put(newCommand.getId(), newCommand);
				}
				UserConfigPanel.this.parentFrame.getLearningDialog().getCommandTableModel().setData(UserConfigPanel.this.parentFrame.getCommands());
				UserConfigPanel.this.parentFrame.getLearningDialog().getCommandTableModel().fireTableDataChanged();
				
				//verbinden mit Device
				UserConfigPanel.this.parentFrame.connectDevice(userConfig.getDeviceNumber());
			}
		});
		// The combo box fills the centre of the panel.
		this.setLayout(new BorderLayout());
		this.add(userComboBox, BorderLayout.CENTER);
	}

}
