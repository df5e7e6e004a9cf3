package com.sun.netstorage.fm.storade.service.alarm;

/**
 * Retrieve and maintain Storade Alarms.
 */

public interface AlarmService
    extends AlarmQueryService, AlarmMaintenanceService {
}
