/*
 * Starts a listener that prints SNMP v1 traps and checks that an agent answers a get of
 * sysDescr.0. init sets the oid table, builds a peer and a private session, and starts the trap
 * dispatcher on its own thread. It then waits for the get; a timeout or an error status ends the
 * JVM.
 */
package com.sun.jade.device.protocol.snmp;

import java.net.SocketException;
import java.net.UnknownHostException;

import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpPduRequest;
import javax.management.snmp.SnmpPduTrap;
import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpVarBindList;
import javax.management.snmp.manager.SnmpEventReportDispatcher;
import javax.management.snmp.manager.SnmpParameters;
import javax.management.snmp.manager.SnmpPeer;
import javax.management.snmp.manager.SnmpRequest;
import javax.management.snmp.manager.SnmpSession;
import javax.management.snmp.manager.SnmpTrapListener;

public class TrapListener {
  static private int defaultListenPort = 8162;

  /**
   * Any failure in init is printed, not thrown, so a constructed object does not show whether
   * setup worked.
   */
  public TrapListener(String agentAddress, String portString) {
    try {
      init( agentAddress, portString);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /** SCCS Identifier */
    public static final String sccs_id =
    	"@(#)TrapListener.java	1.2 06/18/02 SMI";

  public class TrapListenerImpl implements SnmpTrapListener {
    public void processSnmpTrapV1(SnmpPduTrap trap) {
      System.out.println("NOTE: TrapListenerImpl received trap :");
      System.out.println("	Generic " + trap.genericTrap);
      System.out.println("	Specific " + trap.specificTrap);
      System.out.println("	TimeStamp " + trap.timeStamp );

      System.out.println("	Agent address " + trap.agentAddr.stringValue());
    }

    public void processSnmpTrapV2(SnmpPduRequest trap) {
      // v2 traps are ignored
      System.out.println("NOTE: Trap V2 ignored");
    }
  }



  public static void main(String[] args) {
    TrapListener mgr = new TrapListener(args[0], "61");
  }

  void init(String agentAddress, String portString)
    throws SnmpStatusException, UnknownHostException, SocketException {
    // Set the oid table used for resolution ...
    SnmpOid.setSnmpOidTable(new RFC1213_MIBOidTable());

    SnmpPeer agent = new SnmpPeer(agentAddress);
    SnmpParameters snmpParameters = new SnmpParameters("public", "private");
    agent.setSnmpParam(snmpParameters);

    SnmpSession session = new SnmpSession("SyncManager session");
    session.setDefaultPeer(agent);

    // Traps are received on UDP port defaultListenPort (8162) and handed to each added listener.
    SnmpEventReportDispatcher trapReceiver = new SnmpEventReportDispatcher(defaultListenPort);
    TrapListenerImpl trapListener = new TrapListenerImpl();
    trapReceiver.addTrapListener(trapListener);

    // The dispatcher runs on its own thread, so traps keep being printed while init continues and
    // after it returns.
    Thread eventDispatcherThread = new Thread(trapReceiver);
    eventDispatcherThread.start();


    // Proceed with get request.
    SnmpVarBindList varBindList = new SnmpVarBindList("SyncManager varbind list");

    // The name resolves through the RFC1213 oid table installed at the start of init.
    varBindList.addVarBind("sysDescr.0");

    // No handler and no peer are passed, so the request goes to the session's default peer set
    // above. Its outcome is read by waiting on the request.
    SnmpRequest req = session.snmpGetRequest(null, varBindList);

    // waitForCompletion returns false when no response arrives within 10000 ms.
    boolean stop = ! req.waitForCompletion(10000);
    if (stop) {
      System.out.println("Request timed out. Check reachability of agent");
      System.exit(0);
    }
    int errorStatus = req.getErrorStatus();
    if (errorStatus != SnmpRequest.errNoError) {
      System.out.println("Error status = " + SnmpRequest.snmpErrorToString(errorStatus));
      System.out.println("Error index = " + req.getErrorIndex());
      System.exit(0);
    }

    // Get the result directly
    SnmpVarBindList result = req.getResponseVarBindList();

    System.out.println("Result: \n" + result);
  }
}
