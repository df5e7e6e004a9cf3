/*
 * MBean interface for DeviceMaintenance, taking its operations from DeviceMaintenanceService.
 */
package com.sun.netstorage.fm.storade.client.jmx;

import com.sun.netstorage.fm.storade.service.device.DeviceMaintenanceService;

public interface DeviceMaintenanceMBean extends DeviceMaintenanceService {

}
