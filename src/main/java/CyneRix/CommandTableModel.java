package CyneRix;

import java.util.HashMap;

import javax.swing.table.AbstractTableModel;

/**
 * Read-only table view of the commands. Columns 0, 1 and 2 are id, description and code, as the
 * learning dialog reads them.
 */
public class CommandTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private String[] columnNames = {
		"Command",
		"Description",
		"Command code"
	};

	// data array, actualized over data setter
	private Command[] tableData;

	public int getColumnCount() {
		return columnNames.length;
	}

	/**
	 * setData must run before the table asks for rows, because tableData starts out unset.
	 */
	public int getRowCount() {
		return tableData.length;
	}

	public String getColumnName(int col) {
		return columnNames[col];
	}

	public Object getValueAt(int row, int col) {
		switch (col) {
		case 0: // Command id
			return tableData[row].getId();
		case 1: // Description
			return tableData[row].getDescription();
		case 2: // Command code
			return tableData[row].getCommand();
		default:
			return null;
		}
	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}

	/**
	 * Row order follows HashMap iteration. Callers must fire a table change themselves.
	 */
	public void setData(HashMap<Object, Command> commandHashMap) {
		tableData = commandHashMap.values().toArray(new Command[commandHashMap.size()]);
	}

	public Command getObjectAt(int row) {
		return tableData[row];
	}
}
