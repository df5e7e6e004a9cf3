package com.sun.netstorage.fm.storade.resource.diags;

import java.util.Properties;

/**
 * The settings a diagnostic test runs with: the test, the device (its key and
 * properties), the component of the device, and the options the user chose.
 */
public class DiagnosticSetting {
	private String testName;
	private String deviceId;
	private String component;
	private Properties options;
	private Properties deviceProperties;

	public DiagnosticSetting(String testName, String deviceId,
						String component, Properties options) {
		this.testName = testName;
		this.deviceId = deviceId;
		this.component = component;
		this.options = (options == null ? new Properties() : options);
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getComponent() {
		return component;
	}

	public Properties getOptions() {
		return options;
	}

	public Properties getDeviceProperties() {
		return deviceProperties;
	}

	public void setDeviceProperties(Properties deviceProperties) {
		this.deviceProperties = deviceProperties;
	}

	/**
	 * e.g. "test=...;device=...;component=...;options={...}", as the result records it.
	 */
	public String toString() {
		return "test=" + testName + ";device=" + deviceId
			+ (component == null ? "" : ";component=" + component)
			+ ";options=" + options;
	}
}
