/*
 * Checked exception the device-management service throws when an operation fails.
 */
package com.sun.jade.services.device;

public class DeviceManagementException extends Exception {

	public DeviceManagementException() {
	}

	public DeviceManagementException(String message) {
		super(message);
	}
}
