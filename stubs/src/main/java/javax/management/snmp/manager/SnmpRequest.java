/*
 * Replacement for the SNMP API's manager request (javax.management.snmp.manager): a small
 * working stand-in written from its callers. It sends its PDU through org.snmp4j and keeps the
 * answer; a walk sends one get-next after the other.
 */
package javax.management.snmp.manager;

import java.io.IOException;
import java.util.List;

import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpVarBind;
import javax.management.snmp.SnmpVarBindList;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.event.ResponseListener;
import org.snmp4j.util.DefaultPDUFactory;

/**
 * One request to an agent and its state: in progress, answered, timed out or failed. While a walk
 * goes on, each step's answer is there in turn.
 */
public class SnmpRequest {

    /** Error status of a response without error. */
    public static final int errNoError = PDU.noError;
    public static final int snmpRspNoError = PDU.noError;

    /** Request status: sent, no answer yet. */
    public static final int statusInProgress = 1;
    /** Request status: could not be sent, or its answer not read. */
    public static final int statusInternalError = 32;
    /** Request status: no answer after all tries. */
    public static final int statusTimedOut = 64;
    /** Request status: the answer is there (getResponseVarBindList). */
    public static final int statusResultsAvailable = 128;

    private final SnmpSession session;
    private final SnmpPeer peer;
    private final SnmpRequestHandler handler;
    private final int pduType;
    private final SnmpVarBindList varBindList;
    /** For a walk, the first OID past the walk; else null. */
    private final SnmpOid endOid;
    private int nonRepeaters;
    private int maxRepetitions;

    private int status = statusInProgress;
    /** Set when the request (for a walk: its last step) is over. */
    private boolean done;
    private int errorStatus;
    private int errorIndex;
    private SnmpVarBindList response;

    SnmpRequest(SnmpSession session, SnmpPeer peer, SnmpRequestHandler handler, int pduType,
        SnmpVarBindList varBindList, SnmpOid endOid) {
        this.session = session;
        this.peer = peer;
        this.handler = handler;
        this.pduType = pduType;
        this.varBindList = varBindList;
        this.endOid = endOid;
    }

    void setBulk(int nonRepeaters, int maxRepetitions) {
        this.nonRepeaters = nonRepeaters;
        this.maxRepetitions = maxRepetitions;
    }

    /** Sends the request (for a walk, its first step). */
    void send() throws SnmpStatusException {
        try {
            send(varBindList.toVariableBindings(false));
        } catch (IOException e) {
            throw new SnmpStatusException("cannot send to " + peer + ": " + e);
        }
    }

    private void send(List bindings) throws IOException {
        CommunityTarget target = peer.toTarget();
        PDU pdu = DefaultPDUFactory.createPDU(target, pduType);
        pdu.addAll(bindings);
        if (pduType == PDU.GETBULK) {
            pdu.setNonRepeaters(nonRepeaters);
            pdu.setMaxRepetitions(maxRepetitions);
        }
        session.getSnmp().send(pdu, target, null, new ResponseListener() {
            public void onResponse(ResponseEvent event) {
                ((Snmp) event.getSource()).cancel(event.getRequest(), this);
                answered(event);
            }
        });
    }

    /** Takes the answer that org.snmp4j got (or its timeout or failure). */
    private void answered(ResponseEvent event) {
        if (event.getError() != null) {
            final String message = event.getError().toString();
            finish(statusInternalError);
            if (handler != null) {
                session.callBack(new Runnable() {
                    public void run() {
                        handler.processSnmpInternalError(SnmpRequest.this, message);
                    }
                });
            }
            return;
        }
        PDU pdu = event.getResponse();
        if (pdu == null) {
            finish(statusTimedOut);
            if (handler != null) {
                session.callBack(new Runnable() {
                    public void run() {
                        handler.processSnmpPollTimeout(SnmpRequest.this);
                    }
                });
            }
            return;
        }
        final SnmpVarBindList list =
            SnmpVarBindList.fromVariableBindings(varBindList.identity, pdu.getVariableBindings());
        final boolean walkGoesOn = endOid != null && pdu.getErrorStatus() == PDU.noError
            && list.size() > 0 && !list.getVarBindAt(0).hasVarBindException()
            && before(list.getVarBindAt(0).getOid(), endOid);
        synchronized (this) {
            if (endOid != null && !walkGoesOn) {
                // the walk has left its range: this last answer is no data of the walk
                if (response == null) {
                    response = new SnmpVarBindList(varBindList.identity);
                }
                finish(statusResultsAvailable);
                return;
            }
            errorStatus = pdu.getErrorStatus();
            errorIndex = pdu.getErrorIndex();
            response = list;
            status = statusResultsAvailable;
            if (!walkGoesOn) {
                finish(statusResultsAvailable);
            }
        }
        final int es = pdu.getErrorStatus();
        final int ei = pdu.getErrorIndex();
        session.callBack(new Runnable() {
            public void run() {
                if (handler != null) {
                    handler.processSnmpPollData(SnmpRequest.this, es, ei, list);
                }
                if (walkGoesOn) {
                    nextStep(list.getVarBindAt(0));
                }
            }
        });
    }

    /** Sends the next get-next of a walk, from the OID of the last step. */
    private void nextStep(SnmpVarBind last) {
        SnmpVarBindList next = new SnmpVarBindList(varBindList.identity);
        next.addVarBind(new SnmpVarBind(last.getOid()));
        try {
            if (!session.isSessionActive()) {
                throw new IOException("session destroyed");
            }
            send(next.toVariableBindings(false));
        } catch (IOException e) {
            finish(statusInternalError);
            if (handler != null) {
                handler.processSnmpInternalError(this, e.toString());
            }
        }
    }

    /** @return true if a comes before b in the order of OIDs */
    private static boolean before(SnmpOid a, SnmpOid b) {
        long[] x = a.longValue();
        long[] y = b.longValue();
        for (int i = 0; i < x.length && i < y.length; i++) {
            if (x[i] != y[i]) {
                return x[i] < y[i];
            }
        }
        return x.length < y.length;
    }

    private synchronized void finish(int newStatus) {
        status = newStatus;
        done = true;
        notifyAll();
    }

    /**
     * Waits until the request (a walk: all its steps) is done or the time is over.
     *
     * @param timeout milliseconds; 0 waits until done
     * @return true if the answer is there
     */
    public synchronized boolean waitForCompletion(long timeout) {
        long end = System.currentTimeMillis() + timeout;
        while (!done) {
            long left = end - System.currentTimeMillis();
            if (timeout > 0 && left <= 0) {
                break;
            }
            try {
                wait(timeout > 0 ? left : 0);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return status == statusResultsAvailable;
    }

    public synchronized int getRequestStatus() {
        return status;
    }

    public synchronized int getErrorStatus() {
        return errorStatus;
    }

    /** @return the position (from 1) of the binding that the error is about, or 0 */
    public synchronized int getErrorIndex() {
        return errorIndex;
    }

    /** @return the answer (for a walk, that of the last step), or null before it */
    public synchronized SnmpVarBindList getResponseVarBindList() {
        return response;
    }

    public SnmpPeer getPeer() {
        return peer;
    }

    public SnmpSession getSnmpSession() {
        return session;
    }

    /** @return the name of an SNMP error status, e.g. "noSuchName" */
    public static String snmpErrorToString(int errorStatus) {
        return PDU.toErrorStatusText(errorStatus);
    }

    public String toString() {
        return PDU.getTypeString(pduType) + " request " + varBindList.identity + " to " + peer
            + ", status " + getRequestStatus();
    }
}
