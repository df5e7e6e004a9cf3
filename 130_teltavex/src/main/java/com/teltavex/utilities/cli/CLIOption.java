/*
 * Holds one command-line option: its name, its description, whether it takes a following argument,
 * the stored argument value and whether it was selected. A parser fills in the value and the
 * selected flag, and callers read them afterwards.
 */
package com.teltavex.utilities.cli;

public class CLIOption {
	
	private String mOption;
	private String mDescription;
	private boolean mHasArg;
	private Object mValue;
	private boolean selected = false;
	
	public CLIOption() {
		this(null, null, false);
	}
	
	public CLIOption(String option, String description) {
		this(option, description, false);
	}

	public CLIOption(String option, String description, boolean hasArg) {
		mOption = option;
		mDescription = description;
		mHasArg = hasArg;
	}
	
	public String getDescription() {
		return mDescription;
	}

	public void setDescription(String optionDescription) {
		mDescription = optionDescription;
	}

	public String getOption() {
		return mOption;
	}
	
	public void setOption(String optionName) {
		mOption = optionName;
	}

	/**
	 * Returns null for any option built without an argument, even if setValue stored something in
	 * it.
	 */
	public Object getValue() {
		if (!hasArg()) {
			return null;
		}
		return mValue;
	}
	
	public void setValue(Object optionValue) {
		mValue = optionValue;
	}

	public boolean hasArg() {
		return mHasArg;
	}

	public boolean isSelected() {
		return selected;
	}
	
	public void setSelected(boolean isSelected) {
		selected = isSelected;
	}
}
