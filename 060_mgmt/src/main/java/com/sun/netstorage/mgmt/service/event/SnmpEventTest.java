/*
 * Builds an SNMP payload with a trap number, host, community and a two-entry context map, wraps it
 * in an RMEvent on topic ".alert.create.capacity.snmp", and posts it through the event service
 * returned by BaseServiceFinder.getEventService2().
 */
package com.sun.netstorage.mgmt.service.event;

import com.sun.netstorage.mgmt.service.notification.BaseServiceFinder;
import com.sun.netstorage.mgmt.service.notification.snmp.SnmpEventPayload;

import java.util.TreeMap;

/**
 * Posts a test SNMP capacity alert event.
 */

public class SnmpEventTest {

    
    
public SnmpEventTest() {

            
}

public void send() {
      SnmpEventPayload payload = new SnmpEventPayload();
      payload.setTrapNumber("1");
      payload.setSnmpHost("203.0.113.21");
      payload.setCommunity("all");
      // TreeMap keeps the context keys in string order, so "20" always comes before "21".
      TreeMap context = new TreeMap();
      context.put("20", "TestContext20");
      context.put("21", "TestContext21");
      payload.setContext(context);
      RMEvent rmEvent = new RMEvent(0, "", 0L, "", 0L, ".alert.create.capacity.snmp",
                             "CapacityAlert", payload,
                             "ESM/CR/Object/1.0");

      BaseServiceFinder.getEventService2().post(rmEvent); 
}

}
