package com.teltavex.utilities.cli;

/**
 * A positional argument on the command line; it always takes a value and is required unless
 * setRequired(false) is called.
 */
public class CLICommand extends CLIOption {
	
	boolean mRequired = true;
	
	public CLICommand() {
		// hasArg is forced true here as well; the option name is set later via setOption.
		super(null, null, true);
	}
	
	public CLICommand(String option, String description) {
		// hasArg is forced true so that getValue in CLIOption returns the stored value instead of
		// null.
		super(option, description, true);
	}
	
	public void setRequired(boolean comRequired) {
		mRequired = comRequired;
	}
	
	public boolean isRequired() {
		return mRequired;
	}
	
	public Object getValue() {
		return super.getValue();
	}
	
	public void setValue(Object value) {
		super.setValue(value);
	}
}
