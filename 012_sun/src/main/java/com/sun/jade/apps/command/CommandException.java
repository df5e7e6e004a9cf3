/*
 * A checked exception whose message is a localization key such as MISSING_ARG. getLocalizedMessage
 * looks the key up through a Localizer named after this class, formatting it with the constructor
 * arguments when there are any. A separate wrapped exception can be attached and read back.
 */
package com.sun.jade.apps.command;

import com.sun.jade.util.locale.Localizer;

/**
 * Exception for Command errors.
 */
public class CommandException extends Exception {

	public static final String MISSING_ARG = "missing.arg";

	public static final String ILLEGAL_ARG = "illegal.arg";

	private Exception wrapped;
	private Object[] localizationArgs;

	public static final String sccs_id = "@(#)CommandException.java\t1.2 01/14/02 SMI";

	// Some convenience constructors
	public CommandException(String code) {
		super(code);
	}

	public CommandException(String code, Object arg1) {
		super(code);
		localizationArgs = new Object[]{arg1};
	}

	public CommandException(String code, Object arg1, Object arg2) {
		super(code);
		localizationArgs = new Object[]{arg1, arg2};
	}

	public CommandException(String code, Object arg1, Object arg2, Object arg3) {
		super(code);
		localizationArgs = new Object[]{arg1, arg2, arg3};
	}

	public CommandException(String code, Object[] args) {
		super(code);
		localizationArgs = args;
	}

	public void setWrappedException(Exception e) {
		wrapped = e;
	}

	public Exception getWrappedException() {
		return wrapped;
	}

	public String getLocalizedMessage() {
		Localizer l = new Localizer("com.sun.jade.apps.command.CommandException");
		// Only the single-code constructor leaves the args null and takes the plain lookup. A
		// one-argument constructor given null still builds a one-element array, so it formats.
		if (localizationArgs != null) {
			return l.getFormattedString(getMessage(), localizationArgs);
		} else {
			return l.getString(getMessage());
		}
	}


}
