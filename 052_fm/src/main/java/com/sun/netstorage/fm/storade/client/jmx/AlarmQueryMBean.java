/*
 * MBean interface for AlarmQuery, taking its operations from AlarmQueryService.
 */
package com.sun.netstorage.fm.storade.client.jmx;

import com.sun.netstorage.fm.storade.service.alarm.AlarmQueryService;

public interface AlarmQueryMBean extends AlarmQueryService {

}
