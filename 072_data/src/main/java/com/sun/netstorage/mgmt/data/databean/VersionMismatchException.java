package com.sun.netstorage.mgmt.data.databean;

/**
 * This exception is thrown when a version mismatch is detected.
 *
 */
public class VersionMismatchException extends DelphiException {

	/**
	 * Creates a new <code>VersionMismatchException</code> instance.
	 */
	public VersionMismatchException() {
		// All four constructors share this key, which identifies a version mismatch regardless of
		// message or cause.
		super("esm.delphi.error.versionmismatch");
	}

	/**
	 * Creates a new <code>VersionMismatchException</code> instance.
	 *
	 * @param message a <code>String</code> value
	 */
	public VersionMismatchException(String message) {
		super(message, "esm.delphi.error.versionmismatch");
	}

	/**
	 * Creates a new <code>VersionMismatchException</code> instance.
	 *
	 * @param nested a <code>Throwable</code> value
	 */
	public VersionMismatchException(Throwable nested) {
		super(nested, "esm.delphi.error.versionmismatch");
	}

	/**
	 * Creates a new <code>VersionMismatchException</code> instance.
	 *
	 * @param message a <code>String</code> value
	 * @param nested a <code>Throwable</code> value
	 */
	public VersionMismatchException(String message, Throwable nested) {
		// The caller's message and cause travel alongside the fixed key.
		super(message, nested, "esm.delphi.error.versionmismatch");
	}
}
