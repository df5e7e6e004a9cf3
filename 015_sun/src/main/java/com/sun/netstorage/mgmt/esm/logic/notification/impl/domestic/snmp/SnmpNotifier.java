package com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.snmp;

import com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.Notifier;
import com.sun.netstorage.mgmt.esm.logic.notification.util.Level0Service;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Locale;

import javax.management.snmp.SnmpInt;
import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpString;
import javax.management.snmp.SnmpVarBind;
import javax.management.snmp.SnmpVarBindList;

/**
 * Class SnmpNotifier implements the logic to do the actual work (eg. sending
 * events via SNMP). One instance of this class is managed by the
 * SnmpNotifierManager.
 *
 * @see com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.snmp.SnmpNotifierManager
 */
public class SnmpNotifier implements Notifier {
    //Destination address
    private InetAddress destinationAddress = null;
    //Destination port
    private int destinationPort = 162;
    //Locale to determine language choice
    private Locale locale = Locale.getDefault();
    //Base OID
    private String baseOidString = ".1.3.6.1.4.1.9999.1.1.1.6";
    //Contract ID
    private long contractID;
    //Is the Notifier paused?
    private boolean paused = false;
    
    private SnmpNotifierManager myManager = null;
    
    /**
     * Constructor to create a SnmpNotifier.
     * This will be created by the SnmpNotifierManager. It will use the
     * configured parameters to send events via SNMP Trap to the specified
     * location.
     */
    public SnmpNotifier() {
    }

    public void setDestinationAddress(InetAddress destinationAddress) {
        if (destinationAddress == null) {
            throw new IllegalArgumentException("address == null");
        }
        this.destinationAddress = destinationAddress;
    }
    
    public void setDestinationPort(int destinationPort) {
        // Only 1 to 65535 is accepted; the default before any call is 162.
        if (destinationPort <= 0) {
            throw new IllegalArgumentException("port <= 0");
        }
        if (destinationPort > 65535) {
            throw new IllegalArgumentException("port > 65535");
        }
        this.destinationPort = destinationPort;
    }
    
    public void setLocale(Locale locale) {
        if (locale == null) {
            // A null locale falls back to the JVM default instead of failing.
            this.locale = Locale.getDefault();
        } else {
            this.locale = locale;
        }
    }
    
    public void setBaseOidString(String baseOidString) {
        if (baseOidString == null || baseOidString.equals("")) {
            throw new IllegalArgumentException("baseOidStr == null or is empty.");
        }
        // Validates the OID format
        new SnmpOid(baseOidString);
        this.baseOidString = baseOidString;
    }
    
    public void setManager(SnmpNotifierManager myManager) {
        this.myManager = myManager;
    }

    /**
     * Sends the event via SNMP Traps to the designated system, unless this
     * notifier is paused.
     *
     * @param event the event to send.
     */
    public void notify(AbstractEvent event) {
        // Just return if we're paused
        synchronized(this) {
            if (paused) {
                return;
            }
        }
        
        Level0Service.logMessage(Trace.out, "SnmpNotifier:notify() - Event sent to address "+destinationAddress+":"+destinationPort);
        
        // The OID is rebuilt from the stored string on every call, so a base OID changed by modify
        // takes effect on the next event.
        SnmpOid enterpriseOid = new SnmpOid(baseOidString);
        SnmpVarBindList varBindList = getSnmpVarBindList(event);
        
        // Serialize access to the shared SNMP Adaptor Server
        synchronized(myManager) {            
            // Set the correct Trap Port on the Adaptor Server
            Integer trapPortInt = new Integer(destinationPort);
            // The adaptor is shared by every notifier, so its trap port is switched to this
            // notifier's port before each trap and is only written when it differs.
            if (!trapPortInt.equals(myManager.getSnmpAdaptorServer().getTrapPort())) {
                myManager.getSnmpAdaptorServer().setTrapPort(trapPortInt);
            }
            
            try {
                // The community string is read from the manager at send time, so a change made
                // through setNotifierProperties applies to the next trap.
                myManager.getSnmpAdaptorServer().snmpV2Trap(destinationAddress, myManager.getCommunityString(), enterpriseOid, varBindList);
            } catch (IOException exception) {
                // For now, report and continue
                Level0Service.logMessage(Trace.err, "IOExcpetion in SnmpNotifier.notify():: "+exception);
            } catch (SnmpStatusException exception) {
                // For now, report and continue
                Level0Service.logMessage(Trace.err, "SnmpStatusException in SnmpNotifier.notify():: "+exception);
            }
        } // End synchronized
    } // End notify    

    private SnmpVarBindList getSnmpVarBindList(AbstractEvent event) {
        // The varbind OIDs are built on the base OID set through setBaseOidString.
        String baseOidString = this.baseOidString;
        
        int fieldNum = 0;
        SnmpVarBindList vector = new SnmpVarBindList();
        
        // First, Handle Subject
        vector.addVarBind(createStringVarBind(baseOidString, fieldNum, ""+event.getSubject()));
        fieldNum++;
        
        // Then, Handle Subject Time
        String timeStr = Long.toString(event.getSubjectTime());       
        vector.addVarBind(createStringVarBind(baseOidString, fieldNum, ""+timeStr));      
        fieldNum++;
        
        // Then, Handle Source
        vector.addVarBind(createStringVarBind(baseOidString, fieldNum, ""+event.getSource()));
        fieldNum++;
        
        // Then, Handle Source Time
        timeStr = Long.toString(event.getSourceTime());        
        vector.addVarBind(createStringVarBind(baseOidString, fieldNum, ""+timeStr));    
        fieldNum++;
        
        // Then, Handle Sequence Number
        String sequenceNumberStr = Long.toString(event.getSourceSequenceNumber());
        vector.addVarBind(createStringVarBind(baseOidString, fieldNum, ""+sequenceNumberStr));    
        fieldNum++;
        
        // Then, Handle Topic
        vector.addVarBind(createStringVarBind(baseOidString, fieldNum, ""+event.getTopic()));
        fieldNum++;
        
        // Then, Handle Severity as an integer value
        SnmpOid oid = new SnmpOid(baseOidString+"."+fieldNum);
        fieldNum++;
        
        SnmpInt severityInt = new SnmpInt(event.getSeverity());
        vector.addVarBind(new SnmpVarBind(oid, severityInt));
        
        // Then, Handle Type
        vector.addVarBind(createStringVarBind(baseOidString, fieldNum, ""+event.getType()));
        fieldNum++;
        
        // Then, Handle Event Id
        vector.addVarBind(createStringVarBind(baseOidString, fieldNum, ""+event.getEventID()));
        fieldNum++;
        
        // Then, Handle Correlated Events
        String[] correlatedEvents = event.getCorrelatedEvents();
        String correlatedEventsStr = null;
        if (correlatedEvents != null) {
            // A null array is sent as the text "null"; otherwise the list form, e.g. [a, b] for
            // two IDs.
            correlatedEventsStr = Arrays.asList(correlatedEvents).toString();
        } else {
            correlatedEventsStr = "null";
        }
        vector.addVarBind(createStringVarBind(baseOidString, fieldNum, ""+correlatedEventsStr));
        fieldNum++;
               
        // Then, Handle Payload Type
        vector.addVarBind(createStringVarBind(baseOidString, fieldNum, ""+event.getPayloadType()));
        fieldNum++;
        
        // Then, Handle Payload        
        String payloadString = event.getPayload().toString();
        vector.addVarBind(createStringVarBind(baseOidString, fieldNum, ""+payloadString));
        
        return vector;      
    }
    
    private SnmpVarBind createStringVarBind(String baseOidString, int fieldNum, String valueStr) {        
        // Field numbers run 0 to 11 in the fixed order above, e.g. base.0 is Subject and base.11
        // is Payload; receivers depend on this order.
        SnmpOid oid = new SnmpOid(baseOidString+"."+fieldNum);
        SnmpString varBindStr = new SnmpString(valueStr);
        return new SnmpVarBind(oid, varBindStr);
    }
        

    /**
     * Pauses this notifier (so it does not send any messages). Any messages
     * sent to a paused notifier will be lost.
     */
    public synchronized void pause() {
        // Messages arriving while paused are dropped in notify, not queued.
        if (!paused) {
            paused = true;
        }
    }

    /**
     * Resumes this notifier from a paused state.
     */
    public synchronized void resume() {
        if (paused) {
            paused = false;
        }                
    }
}
