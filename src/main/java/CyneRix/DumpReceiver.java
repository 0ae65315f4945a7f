/*
 * Turns incoming MIDI messages into ImageJ actions and log entries. The MIDI system calls send,
 * which passes each ShortMessage to doAction and only echoes SysexMessage and MetaMessage to the
 * device dialog's text area and the logger. For note off, poly pressure and control change,
 * doAction branches on JpConfig.LEARNMODE: it either records the control number and its observed
 * value range into the frame's key list and refreshes the learning dialog, or looks up the learned
 * key and its command, fills in @id@ placeholders and runs the result as an ImageJ macro. The
 * fields minKeyValue, maxKeyValue and lastKey persist between calls, so a range keeps growing
 * while the same control number arrives repeatedly. Every other kind of message is only reported
 * as not supported.
 */
package CyneRix;

import ij.IJ;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.SysexMessage;

/**DumpReceiver<br>
 * 
 * This class receive and analyze the midi input events to interpret them to ImageJ commands
 */
public class DumpReceiver implements Receiver {

	/**
	 * Selects the "tick" timestamp format in send; the constructor sets it to false.
	 */
	private boolean printTimeStamp;
	private MidiControlFrame frame;
	private Integer minKeyValue = null;
	private Integer maxKeyValue = null;
	/**
	 * Control number of the previous learned message; a different number resets the recorded
	 * range.
	 */
	private Object lastKey = null;

	private static SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd - HH:mm:ss"); // used in logging 
	private static Logger logger = Logger.getLogger(DumpReceiver.class.getName());  // used in logging, define Logging Logger
	private static Handler fileHandler; // used in logging, define file handler for logging
	private static SimpleFormatter formatter = new SimpleFormatter();  // used in looging, simple format for logging

	static {
		// init logging information
		try {
			// Relative path, so log.txt is created in the process working directory; on failure
			// the stack trace is printed and the logger gets no file handler.
			fileHandler = new FileHandler("log.txt");
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (fileHandler != null) {
			logger.addHandler(fileHandler);				//used in logging
			fileHandler.setFormatter(formatter);
		}
	}

	public DumpReceiver(MidiControlFrame frame) {
		this.printTimeStamp = false;
		this.frame = frame;
	}

	public void close() {
	}

	/**
	 * Receiver callback from the MIDI system. The timestamp text is used only for sysex and meta
	 * messages; -1 means the device gives no timestamp, and 1500 becomes "timestamp 1500 us: ".
	 */
	public void send(MidiMessage midiMessage, long lTimeStamp) {

		String strTimeStamp = null;
		if (printTimeStamp) {
			strTimeStamp = "tick " + lTimeStamp + ": ";
		} else {
			if (lTimeStamp == -1L) {
				strTimeStamp = "timestamp [unknown]: ";
			} else {
				strTimeStamp = "timestamp " + lTimeStamp + " us: ";
			}
		}

		String msg="";

		if (midiMessage instanceof ShortMessage) {
			doAction((ShortMessage) midiMessage);
		}
		// ---------------------------------------- not supported massages, only logged
		if (midiMessage instanceof SysexMessage) {
			msg ="\n SysexMessage: " + strTimeStamp + midiMessage;
			frame.getDeviceDialog().getMsgTextArea().append(msg);
			logger.info(msg);
		}
		if (midiMessage instanceof MetaMessage) {
			msg ="\n MetaMessage: " + strTimeStamp + midiMessage;
			frame.getDeviceDialog().getMsgTextArea().append(msg);
			logger.info(msg);
		}

		// Runs after every message, so the text area scrolls to its end even when doAction has
		// already appended.
		frame.getDeviceDialog().getMsgTextArea().setCaretPosition(frame.getDeviceDialog().getMsgTextArea().getText().length()); // autoscrolling an textarea

	}

	private void doAction(ShortMessage shortMessage) {
		Integer midiChannel = null;
		Integer midiControlChange = null;
		Integer midiValue = null;
		// Wall-clock time of arrival, not the MIDI timestamp passed to send.
		String strTimeStamp = "# "+ df.format( new Date())+" | midi input: ";

		String msg =""; // used in logging

		if (shortMessage == null) {
			return;
		}
		// getCommand keeps only the high nibble of the status byte, so status 0xB3 gives
		// CONTROL_CHANGE with channel 3, shown as 4.
		switch (shortMessage.getCommand()) {
		// ShortMessage constants: The MIDI command parsed from the status byte of a ShortMessage.
		// note off and poly pressure are handled as CONTROL_CHANGE
		case ShortMessage.NOTE_OFF:
		case ShortMessage.POLY_PRESSURE:
		case ShortMessage.CONTROL_CHANGE: {  
			midiChannel = shortMessage.getChannel() + 1; // channel 0..15 shown as 1..16 in MidiJ
			midiControlChange = shortMessage.getData1(); // the first data value
			midiValue = shortMessage.getData2(); // the data value 0..127
			msg = "\n" + strTimeStamp+ "Channel: " + midiChannel + " | first data: " + midiControlChange +" | key value: "+ midiValue;

			if(JpConfig.DEBUGMODE){System.out.println(msg);}
			frame.getDeviceDialog().getMsgTextArea().append(msg); 
			frame.getDeviceDialog().getMsgTextArea().setCaretPosition(frame.getDeviceDialog().getMsgTextArea().getText().length()); // autroscrolling an textarea
			logger.info(msg);
			
			// Learn mode records keys; otherwise the message triggers the key's command.
			if(JpConfig.LEARNMODE) {
				// ------------------------------------  record the key and its value range in the key list
					if(lastKey != midiControlChange){
						if(JpConfig.DEBUGMODE){System.out.println("++ key change");}
						minKeyValue = null;
						maxKeyValue = null;
						lastKey = midiControlChange;
					}
					
					// ------------------
					if (minKeyValue == null) {
						minKeyValue = midiValue;
					} else if (midiValue < minKeyValue) {
						minKeyValue = midiValue;
					}
					if(JpConfig.DEBUGMODE){System.out.println("++ valueMin: " + minKeyValue);}

					if (maxKeyValue == null) {
						maxKeyValue = midiValue;
					} else if (midiValue > maxKeyValue) {
						maxKeyValue = midiValue;
					}
					if(JpConfig.DEBUGMODE){System.out.println("++ valueMax: " + maxKeyValue);}
					// ---------------------
					// Get Midi Data and print it into the Midi Key JTextField
					frame.getLearningDialog().getKeyRecorderKeycodeTextField().setText("channel: " + midiChannel + " | control change: " +midiControlChange + " | key value: "+ midiValue);
					if(JpConfig.DEBUGMODE){System.out.println("frame.getKeyList().size():  "+frame.getKeyList().size());}
					if(JpConfig.DEBUGMODE){System.out.println("frame.getKeyList(): "+frame.getKeyList());} 
					if(JpConfig.DEBUGMODE){System.out.println("keySet() : " + frame.getKeyList().keySet());}
					// Keyed by the control number as a string, so this replaces any earlier entry
					// for that control with one built from the recorded range and the latest
					// value.
					frame.getKeyList().put(midiControlChange.toString(), 
							new MidiControllerKey(midiControlChange.toString(), minKeyValue, maxKeyValue, 0, 0, 0, midiValue, false, "0", "mykey", "-"));
					// setData copies the map values into the table's array, and the following
					// event makes the table redraw.
					frame.getLearningDialog().getKeyTableModel().setData(frame.getKeyList());
					frame.getLearningDialog().getKeyTableModel().fireTableDataChanged();
					frame.getLearningDialog().setNewAutoCompletionProvider();
				} else {


					//---------------------------------------------------------

					// replace the @keyId@ placeholders in the command code with the key values and run it
					if(JpConfig.DEBUGMODE){System.out.println("+++++++++++++++++++++++++++++ aktion mode on +++++++++++++++++++");}
					if(JpConfig.DEBUGMODE){System.out.println("midiControlChange: " + midiControlChange);}
					if(JpConfig.DEBUGMODE){System.out.println("keyset: " + frame.getKeyList().keySet());}
					// Controls that were never learned have no entry, and the message is dropped
					// here.
					MidiControllerKey pressedKey = frame.getKeyList().get(midiControlChange.toString());
					if(JpConfig.DEBUGMODE){System.out.println("pressedKey: " + pressedKey);}

					if (pressedKey == null) {return;}
					// Stores the new value so that commands of other keys that use this key's
					// placeholder see it.
					pressedKey.setCurrentValue(midiValue);
					frame.getKeyList().put(pressedKey.getId(), pressedKey);

					if(JpConfig.DEBUGMODE){System.out.println("# KeyId: " + midiControlChange);}

					// A key whose command id has no entry in the command map does nothing.
					Command command = frame.getCommands().get(pressedKey.getCommandId().toString());
					if (command == null) {return;}
					if(JpConfig.DEBUGMODE){System.out.println("# CommandId: " + pressedKey.getCommandId());}
					
					
					

					String commandCode = command.getCommand();
					if(JpConfig.DEBUGMODE){System.out.println("# Command: " + commandCode);}
					// -----------
					String keyCodeVariable = "@" + pressedKey.getId() +"@";
					if(JpConfig.DEBUGMODE){System.out.println("# value : " + keyCodeVariable);}
					// replace the key value with the value of the keycode
					if(commandCode.contains(keyCodeVariable)){
						commandCode = commandCode.replace(keyCodeVariable, midiValue.toString());
					}
						// ----------- replace the placeholders of other keys with their current values
						if(JpConfig.DEBUGMODE){System.out.println("# Command change: "+commandCode);}

						HashMap<String, MidiControllerKey> data = frame.getKeyList();
						Set<String> keys = data.keySet();
						// Fills the placeholders of all learned keys with their stored current
						// values; the pressed key's own placeholder was already replaced above.
						for(String keyId : keys){

							String codeKeyValue = "@" + keyId +"@";
							if(JpConfig.DEBUGMODE){System.out.println(">> "+codeKeyValue);}
							if (commandCode.contains(codeKeyValue)){
								MidiControllerKey midiKey = data.get(keyId);
								if(JpConfig.DEBUGMODE){System.out.println("<< match replace with: " + midiKey.getCurrentValue().toString());}
								commandCode = commandCode.replace(codeKeyValue, midiKey.getCurrentValue().toString());
							}
						}
					if(JpConfig.DEBUGMODE){System.out.println("# Command change: " +commandCode);}
					// Runs the finished text as an ImageJ macro.
					IJ.runMacro(commandCode);
				}
				break;
		


		} // --------------------------------------- CONTROL_CHANGE END -----------------

		// ---------------------------------------- not supported midi message
		case ShortMessage.NOTE_ON: {
			midiChannel = shortMessage.getChannel() + 1;
			midiControlChange = shortMessage.getData1();
			midiValue = shortMessage.getData2();
			msg = "\n" + strTimeStamp+ "NOT SUPPORTED | Note On - channel: " + midiChannel + " | first data: " + midiControlChange +" | key value: "+ midiValue;

			if(JpConfig.DEBUGMODE){System.out.println(msg);}

			frame.getDeviceDialog().getMsgTextArea().append(msg);
			frame.getDeviceDialog().getMsgTextArea().setCaretPosition(frame.getDeviceDialog().getMsgTextArea().getText().length()); // autoscrolling an textarea
			logger.info(msg);
			break;
		}
		// ---------------------------------------- not supported midi message
		case ShortMessage.PROGRAM_CHANGE:{
			msg = "\n" + strTimeStamp+ "NOT SUPPORTED | program change: "+shortMessage.getData1();

			if(JpConfig.DEBUGMODE){System.out.println(msg);}
			frame.getDeviceDialog().getMsgTextArea().append(msg);
			frame.getDeviceDialog().getMsgTextArea().setCaretPosition(frame.getDeviceDialog().getMsgTextArea().getText().length()); // autoscrolling an textarea
			logger.info(msg);
			break;
		}

		// ---------------------------------------- not supported midi message
		case ShortMessage.CHANNEL_PRESSURE:{
			msg = "\n" + strTimeStamp+ "NOT SUPPORTED | key pressure - first data: "+ shortMessage.getData1() + " pressure: " + shortMessage.getData2();

			if(JpConfig.DEBUGMODE){System.out.println(msg);}

			frame.getDeviceDialog().getMsgTextArea().append(msg);
			frame.getDeviceDialog().getMsgTextArea().setCaretPosition(frame.getDeviceDialog().getMsgTextArea().getText().length()); // autoscrolling an textarea
			logger.info(msg);
			break;
		}
		// ---------------------------------------- not supported midi message
		case ShortMessage.PITCH_BEND:{
			msg = "\n" + strTimeStamp+ "NOT SUPPORTED | pitch wheel change - first data: "+ shortMessage.getData1() + "second data: "+ shortMessage.getData2() ;

			if(JpConfig.DEBUGMODE){System.out.println(msg);}

			frame.getDeviceDialog().getMsgTextArea().append(msg);
			frame.getDeviceDialog().getMsgTextArea().setCaretPosition(frame.getDeviceDialog().getMsgTextArea().getText().length()); // autoscrolling an textarea
			logger.info(msg);
			break;
		}
		// ----------------------------------------------------- not supported message	
		case 240:{ // system messages (status 0xF0 and above)
			msg = "\n" + strTimeStamp+ "NOT SUPPORTED | SYSTEM_MESSAGE_TEXT";

			if(JpConfig.DEBUGMODE){System.out.println(msg);}

			frame.getDeviceDialog().getMsgTextArea().append(msg);
			frame.getDeviceDialog().getMsgTextArea().setCaretPosition(frame.getDeviceDialog().getMsgTextArea().getText().length()); // autroscrolling an textarea 
			logger.info(msg);
			break;
		}

		// Shows the raw status and both data bytes of any command not handled above.
		default:{
			msg = "\n" + strTimeStamp+ "NOT SUPPORTED | unknown message: " + "status = " + shortMessage.getStatus() + ", byte1 = " + shortMessage.getData1() + ", byte2 = " + shortMessage.getData2() ;

			if(JpConfig.DEBUGMODE){System.out.println(msg);}

			frame.getDeviceDialog().getMsgTextArea().append(msg);
			frame.getDeviceDialog().getMsgTextArea().setCaretPosition(frame.getDeviceDialog().getMsgTextArea().getText().length()); // autoscrolling an textarea 
			logger.info(msg);
			break;
		}



		} // end of switch case statement
	}
}
