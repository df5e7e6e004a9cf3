/*
 * A DeviceManagementException subtype with no state of its own, made with or without a message.
 */
package com.sun.jade.services.device;

public class UnknownDeviceException extends DeviceManagementException {
   public UnknownDeviceException() {
      super();
   }
   public UnknownDeviceException(String msg) {
      super(msg);
   }
}
