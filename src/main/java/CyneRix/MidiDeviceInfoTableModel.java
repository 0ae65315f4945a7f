package CyneRix;

import java.util.ArrayList;

import javax.sound.midi.MidiDevice;
import javax.swing.table.AbstractTableModel;

/**
 * Read-only table view of midi devices, one row a device.
 */
public class MidiDeviceInfoTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private String[] columnNames = {
		"Name",
		"Description",
		"Vendor",
		"Version",
		"Type",
		"Receivers | Transmitters"
	};

	private Object[][] tableData = new Object[0][columnNames.length];
	// the devices of the rows that setData(ArrayList) fills, in row order
	private ArrayList<MidiDevice> midiDevices = new ArrayList<MidiDevice>();

	public int getColumnCount() {
		return columnNames.length;
	}

	public int getRowCount() {
		return tableData.length;
	}

	public String getColumnName(int col) {
		return columnNames[col];
	}

	public Object getValueAt(int row, int col) {
		return tableData[row][col];
	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}

	/**
	 * Each row holds the six columns name, description, vendor, version, type and counts.
	 * Callers must fire a table change themselves.
	 */
	public void setData(Object[][] data) {
		tableData = data;
	}

	/**
	 * One row a device from its device info: name, description, vendor and version. Callers must
	 * fire a table change themselves.
	 */
	public void setData(ArrayList<MidiDevice> midiDevices) {
		this.midiDevices = midiDevices;
		tableData = new Object[midiDevices.size()][columnNames.length];
		for (int i = 0; i < midiDevices.size(); i++) {
			MidiDevice.Info info = midiDevices.get(i).getDeviceInfo();
			tableData[i][0] = info.getName();
			tableData[i][1] = info.getDescription();
			tableData[i][2] = info.getVendor();
			tableData[i][3] = info.getVersion();
		}
	}

	public MidiDevice getMidiDeviceAt(int row) {
		return midiDevices.get(row);
	}
}
