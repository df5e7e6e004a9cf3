/*
 * Replacement for the SNMP API's manager session (javax.management.snmp.manager): a small
 * working stand-in written from its callers. It hands the requests on to an org.snmp4j Snmp
 * over UDP; the answers reach the requests' handlers on threads of the session, so that a
 * handler may itself send a request and wait for it.
 */
package javax.management.snmp.manager;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpVarBindList;

import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * Sends get, get-next, get-bulk and walk requests to SNMP agents.
 */
public class SnmpSession {

    private final String name;
    private final Snmp snmp;
    /** Runs the handlers' callbacks. */
    private final ExecutorService callbacks;
    private SnmpPeer defaultPeer;
    private boolean active;

    public SnmpSession(String name) throws SnmpStatusException {
        this.name = name;
        try {
            snmp = new Snmp(new DefaultUdpTransportMapping());
            snmp.listen();
        } catch (IOException e) {
            throw new SnmpStatusException("cannot open SNMP session " + name + ": " + e);
        }
        callbacks = Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, SnmpSession.this.name);
                t.setDaemon(true);
                return t;
            }
        });
        active = true;
    }

    /** Sets the peer of the requests that name none. */
    public void setDefaultPeer(SnmpPeer peer) {
        this.defaultPeer = peer;
    }

    /**
     * Sends a get request.
     *
     * @param peer the agent, or null for the default peer
     * @param handler told of the answer, or null to wait with waitForCompletion
     */
    public SnmpRequest snmpGetRequest(SnmpPeer peer, SnmpRequestHandler handler,
        SnmpVarBindList varBindList) throws SnmpStatusException {
        return start(new SnmpRequest(this, peer(peer), handler, PDU.GET, varBindList, null));
    }

    /** Sends a get request to the default peer. */
    public SnmpRequest snmpGetRequest(SnmpRequestHandler handler, SnmpVarBindList varBindList)
        throws SnmpStatusException {
        return snmpGetRequest(null, handler, varBindList);
    }

    public SnmpRequest snmpGetNextRequest(SnmpPeer peer, SnmpRequestHandler handler,
        SnmpVarBindList varBindList) throws SnmpStatusException {
        return start(new SnmpRequest(this, peer(peer), handler, PDU.GETNEXT, varBindList, null));
    }

    /** Sends a get-bulk request (SNMPv2c). */
    public SnmpRequest snmpGetBulkRequest(SnmpPeer peer, SnmpRequestHandler handler,
        SnmpVarBindList varBindList, int nonRepeaters, int maxRepetitions)
        throws SnmpStatusException {
        SnmpRequest r = new SnmpRequest(this, peer(peer), handler, PDU.GETBULK, varBindList, null);
        r.setBulk(nonRepeaters, maxRepetitions);
        return start(r);
    }

    /**
     * Walks with get-next requests from the first OID of the list up to the end OID (not
     * included); the handler hears of every step.
     */
    public SnmpRequest snmpWalkUntilRequest(SnmpPeer peer, SnmpRequestHandler handler,
        SnmpVarBindList varBindList, SnmpOid endOid) throws SnmpStatusException {
        return start(new SnmpRequest(this, peer(peer), handler, PDU.GETNEXT, varBindList,
            endOid));
    }

    private SnmpPeer peer(SnmpPeer peer) throws SnmpStatusException {
        SnmpPeer p = peer != null ? peer : defaultPeer;
        if (p == null) {
            throw new SnmpStatusException("no peer and no default peer in session " + name);
        }
        return p;
    }

    private SnmpRequest start(SnmpRequest request) throws SnmpStatusException {
        if (!isSessionActive()) {
            throw new SnmpStatusException("SNMP session " + name + " is destroyed");
        }
        request.send();
        return request;
    }

    Snmp getSnmp() {
        return snmp;
    }

    /** Runs a handler's callback on a thread of the session, unless it is destroyed. */
    void callBack(Runnable r) {
        if (isSessionActive()) {
            callbacks.execute(r);
        }
    }

    /** Closes the session; its requests get no more answers. */
    public synchronized void destroySession() {
        if (active) {
            active = false;
            callbacks.shutdown();
            try {
                snmp.close();
            } catch (IOException e) {
                // closing a UDP socket does not fail in a way that matters here
            }
        }
    }

    public synchronized boolean isSessionActive() {
        return active;
    }

    public String toString() {
        return name;
    }
}
