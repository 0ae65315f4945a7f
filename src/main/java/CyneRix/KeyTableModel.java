package CyneRix;

import java.util.HashMap;

import javax.swing.table.AbstractTableModel;

/**
 * Read-only table view of the learned keys. Column order must match the cases in getValueAt and
 * setValueAt.
 */
public class KeyTableModel extends AbstractTableModel {


	private static final long serialVersionUID = 1L;

private String[] columnNames = {
  "Midi Key", 
  "is use", 
  "Command",
  "Min",
  "Max",
  "Init",
  "Current"
  };

  // data array, actualized over data setter
  private MidiControllerKey[] tableData;

  public int getColumnCount() {
    // returns the number of columns from the data array
    return columnNames.length;
  }

  /**
   * setData must run before the table asks for rows, because tableData starts out unset.
   */
  public int getRowCount() {
    // returns the number of rows from the data array
    return tableData.length;
  }

  public String getColumnName(int col) {
    // returns the columnname
    return columnNames[col];
  }

  public Object getValueAt(int row, int col) {
	  switch (col) {
		  case 0: // Midi Key
		    return tableData[row].getId(); //Getter in MidiControlKey Object
		  case 1: // is use
		    return tableData[row].getIsInUse();
		  case 2: // Command
			  return tableData[row].getCommandId();
	      case 3: // MidiKey Min
			  return tableData[row].getValueMin();
		  case 4: // Midi Key Max
			  return tableData[row].getValueMax();
		  case 5: // Init
			  return tableData[row].getInitValue();
	      case 6: // Midi Key Current
	    	  return tableData[row].getCurrentValue();
	     default: 
	    	 return null;
	  }
  }

   /**
    * The class is taken from row 0, so at least one row must exist and that row's value in the
    * column must be non-null.
    */
   public Class<?> getColumnClass(int c) {
     return getValueAt(0, c).getClass();
   }

    /**
     * No cell is editable, so the table UI never calls setValueAt.
     */
    public boolean isCellEditable(int row, int col) {
      // places that can be edited
      return false;
    }

   /**
    * The value must match the column's type, for example a String for column 0 and an Integer for
    * columns 3 to 6, or the cast throws.
    */
   public void setValueAt(Object value, int row, int col) {
    // places that can be edit will be handled
	 
	  switch (col) {
	  case 0: // Midi Key
		    tableData[row].setId((String) value); //Setter in MidiControlKey Object
		    break; 
		  case 1: // is use
		    tableData[row].setIsInUse((Boolean) value);
		    break;
		  case 2: // Command
			  tableData[row].setCommandId((String) value);
			  break;
	      case 3: // MidiKey Min
			  tableData[row].setValueMin((Integer) value);
			  break;
		  case 4: // Midi Key Max
			  tableData[row].setValueMax((Integer) value);
			  break;
		  case 5: // Init
			  tableData[row].setInitValue((Integer) value);
			  break;
	      case 6: // Midi Key Current
	    	  tableData[row].setCurrentValue((Integer) value);
	    	  break;
	     default: 
	    	 break;
	  }

	  fireTableCellUpdated(row, col);
  }

  /**
   * Row order follows HashMap iteration rather than insertion and may change after any put.
   * Callers must fire a table change themselves.
   */
  public void setData(HashMap<String, MidiControllerKey> keyHashMap){

	// transform to a array
		tableData = keyHashMap.values().toArray(new MidiControllerKey[keyHashMap.size()]);
  }

  public MidiControllerKey getObjectAt(int row) {
	    // return the MidiContorllerKey Object of the row
		return tableData[row];
  }
}
