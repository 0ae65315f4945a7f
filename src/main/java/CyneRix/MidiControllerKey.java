package CyneRix;

/**MidiControllerKey<br>
 * 
 * A learned key of the midi controller: its id (the first data value of the midi message), the
 * range of its values, its current value and the id of the command it is linked to.
 */
public class MidiControllerKey {

	private String id;
	private Boolean isInUse;
	private String commandId;
	private Integer valueMin;
	private Integer valueMax;
	private Integer initValue;
	private Integer currentValue;

	public MidiControllerKey() {
	}

	/**
	 * The previous and step values, the name and the description are taken as the learning code
	 * passes them, but no part of the plugin reads them, so they are not kept.
	 */
	public MidiControllerKey(String id, Integer valueMin, Integer valueMax, Integer initValue,
			Integer previousValue, Integer stepValue, Integer currentValue, Boolean isInUse,
			String commandId, String name, String description) {
		this.id = id;
		this.valueMin = valueMin;
		this.valueMax = valueMax;
		this.initValue = initValue;
		this.currentValue = currentValue;
		this.isInUse = isInUse;
		this.commandId = commandId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Boolean getIsInUse() {
		return isInUse;
	}

	public void setIsInUse(Boolean isInUse) {
		this.isInUse = isInUse;
	}

	public String getCommandId() {
		return commandId;
	}

	public void setCommandId(String commandId) {
		this.commandId = commandId;
	}

	public Integer getValueMin() {
		return valueMin;
	}

	public void setValueMin(Integer valueMin) {
		this.valueMin = valueMin;
	}

	public Integer getValueMax() {
		return valueMax;
	}

	public void setValueMax(Integer valueMax) {
		this.valueMax = valueMax;
	}

	public Integer getInitValue() {
		return initValue;
	}

	public void setInitValue(Integer initValue) {
		this.initValue = initValue;
	}

	public Integer getCurrentValue() {
		return currentValue;
	}

	public void setCurrentValue(Integer currentValue) {
		this.currentValue = currentValue;
	}
}
