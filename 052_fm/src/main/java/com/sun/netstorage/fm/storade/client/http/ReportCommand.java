package com.sun.netstorage.fm.storade.client.http;

/**
 * An HTTP command requesting an instrumentation report for a device.
 *
 */
public class ReportCommand extends AgentCommand
{
	/** Pattern type */
	public static final String TYPE_INCLUDE = "+";

	/** Pattern type */
	public static final String TYPE_EXCLUDE = "-";

	/** Creates a new instance of ReportCommand */
	public ReportCommand(String device)
	{
		super("Client::InstrReport::report");
		setDeviceKey(device);
	}

	/** Creates a new instance of ReportCommand */
	public ReportCommand(String device, String format)
	{
		super("Client::InstrReport::report");
		setDeviceKey(device);
		setFormat(format);
	}

	/** Creates a new instance of ReportCommand */
	public ReportCommand(String device, String type, String pattern)
	{
		super("Client::InstrReport::report");
		setDeviceKey(device);
		// Throws IllegalArgumentException unless type is TYPE_INCLUDE or TYPE_EXCLUDE.
		setPattern(type, pattern);
	}

	/** Creates a new instance of ReportCommand */
	public ReportCommand(String device, String format, String type, String pattern)
	{
		super("Client::InstrReport::report");
		setDeviceKey(device);
		setFormat(format);
		setPattern(type, pattern);
	}


	/**
	 * Set the key for the device
	 *
	 * @param device 
	 */
	public void setDeviceKey(String device) {
		setProperty("key", device);
	}

	/**
	 * Set the include or exclude pattern for the report
	 *
	 * @param type Must be TYPE_INCLUDE or TYPE_EXCLUDE
	 *
	 * @param pattern Pattern to include or exclude
	 *
	 * @exception IllegalArgumentException
	 */
	public void setPattern(String type, String pattern) {
		// Include and exclude are separate properties, so calling this once for each type sets
		// both.
		if (TYPE_INCLUDE.equals(type)) {
			setProperty("include", pattern);
		} else if (TYPE_EXCLUDE.equals(type)) {
			setProperty("exclude", pattern);
		} else {
			// Any other type, including null, is rejected.
			throw new IllegalArgumentException();
		}
	}

}
