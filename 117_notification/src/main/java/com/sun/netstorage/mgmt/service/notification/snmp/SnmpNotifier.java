package com.sun.netstorage.mgmt.service.notification.snmp;

import com.sun.netstorage.mgmt.service.event.AbstractEvent;
import com.sun.netstorage.mgmt.service.event.RMEvent;
import com.sun.netstorage.mgmt.service.notification.Notifier;
import com.sun.netstorage.mgmt.service.notification.util.Level0Service;
import com.sun.netstorage.mgmt.service.result.ServiceException;
import com.sun.netstorage.mgmt.util.logging.ServiceLogUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;

import javax.management.snmp.SnmpInt;
import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpString;
import javax.management.snmp.SnmpVarBind;
import javax.management.snmp.SnmpVarBindList;

/**
 *
 * This class is used delivers notifications to remote listeners
 * registered as listeners to a given SNMP notification object.
 */


public class SnmpNotifier implements Notifier {

    /**
     * Host IP or name to send notification to.
     */
    private InetAddress destinationAddress;

    /**
     * The UDP port number of target system.
     */
    private int destinationPort;

    /**
     * A java.util.Locale to use to render notifications
     * to entities implementing #java.util.Locale.
     * All other entities should use 
     * #java.util.Locale.getDefault.
     */
    private Locale locale;

    /**
     * String that contains the base of the SNMP Object IDs.
     */
    private String baseOidString;

    /**
     * String that contains the enterprise Object IDs.
     */
    private String trapOid;

    /**
     * Identifies the service that will send
     * the trap requests into the agent.
     */
    private long contractID;

    /**
     * Determies whether or not to send
     * the notification.
     */
    private volatile boolean paused;

    /**
     * String used for community access validation.
     */
    private String community;
    
    /**Specific trap number for SNMP traps*/
    private int specificTrapNumber = 0;

    /**
     * Instance of the object that controls SNMP traps.
     */
    private SnmpNotifierManager myManager;


    /**
     * Sets up default settings.
     */
    public SnmpNotifier() {
        super();
        paused = false;
        destinationAddress = null;
        // 162 is the standard SNMP trap port.
        destinationPort = 162;
        locale = Locale.getDefault();
        trapOid = "." + "1.3.6.1.4.1.42.2.28.1";
        // Varbind OIDs are the enterprise OID followed by ".6" and an index.
        baseOidString = trapOid + ".6";
        myManager = null;

    }


    /**
     * Assigns a address for the recipient of the
     * SNMP message to be sent.
     *
     *@param address Host IP or name to send notification to.
     */
    public void setDestinationAddress(final InetAddress address) {
        if (address == null) {
            throw new IllegalArgumentException("address == null");
        }
        this.destinationAddress = address;
    }

    /**
     * Assigns a destination port number recipient of the
     * SNMP message to be sent. Cannot be numbers that
     * return ports that cannot be reached (zero or below).
     *
     *@param port The UDP port number of target system.
     */
    public void setDestinationPort(final int port) {
        if (port <= 0) {
            throw new IllegalArgumentException("port <= 0");
        }
        this.destinationPort = port;
    }

    /**
     * Assigns the locale used to render notifications.
     *
     *@param locale A java.util.Locale to use to render notifications
     * to entities implementing #java.util.Locale.
     * All other entities should use 
     * #java.util.Locale.getDefault.
     */
    public void setLocale(final Locale locale) {
        if (locale == null) {
            this.locale = Locale.getDefault();
        } else {
            this.locale = locale;
        }
    }

    /**
     * Accepts and assigns a string to use as the basis for
     * SNMP Object IDs.
     *
     *@param baseOidStr base representing the first 3 sets in the SNMP OID string.
     */
    public void setBaseOidString(final String baseOidStr) {
        
        // The empty-string test compares contents, so an empty string built at run time is
        // rejected here.
        if (baseOidStr == null || baseOidStr.equals("")) {
            throw new IllegalArgumentException("baseOidStr == null"
                                                    +" or is empty.");
        }

        // Building an OID checks that the string is well formed
        final SnmpOid tmpOid = new SnmpOid(baseOidStr);
        this.baseOidString = baseOidStr;
        
    }
    
    /**
     * Assigns the manager that owns the SNMP adaptor server.
     *
     *@param myManager SnmpNotifierManager instance.
     */
    public void setManager(final SnmpNotifierManager myManager) {
        
        this.myManager = myManager;
        
    }
    
    // ------------------------------------------------------
    // Start "Real" functionality.  What has been before
    // this is not likely to be used in a lot of
    // "Notifier" classes (with the exception of setup)
    // ------------------------------------------------------

    /**
     * Processes the desired action once the notification
     * service is notified that an new event has occured.
     *
     *@param evt The event to respond to
     */
    public synchronized void notify(final AbstractEvent evt) {
        if (paused) {
            return;
        }
        
        Level0Service.logMessage(Trace.out, 
               "SnmpNotifier:notify() - Event sent to address " + 
               destinationAddress + ":" + destinationPort);
        
        			
        final SnmpOid baseSnmpOid = new SnmpOid(baseOidString);
        SnmpVarBindList varBinds = getSnmpVarBindList(evt);
        // The community starts from the manager for every event; alarm payloads may override it
        // below.
        this.community = myManager.getCommunityString();
        
        // Only alarm events take destination, port, trap number and context from the payload;
        // other events reuse whatever earlier alarms left in these fields.
        if (evt.getType().equalsIgnoreCase("ESMAlarmNotification")) {
            
            
            final RMEvent RMevt = (RMEvent)evt;
            final SnmpEventPayload payload = 
                (SnmpEventPayload)(RMevt.getPayload());
            
            try {
                
                setDestinationAddress(InetAddress.getByName(
                    payload.getSnmpHost()));
                
            } catch (UnknownHostException uHE) {
                
                ServiceLogUtil.severe(
                    new ServiceException.NotificationSnmpSendFailed
                    (payload.getSnmpHost(), uHE));
                
                return;
            }
            
            final String formalPort = payload.getSnmpPort();
            
            if (formalPort != null && !formalPort.equals("")) {
                // A non-numeric port, or one of zero or below, is logged and the alarm dropped.
                try {
                    setDestinationPort(Integer.parseInt(formalPort));
                } catch (IllegalArgumentException iAE) {
                    ServiceLogUtil.severe(
                        new ServiceException.NotificationSnmpSendFailed
                        (payload.getSnmpHost(), iAE));
                    return;
                }
            }
            
            community = payload.getCommunity();
            
            if (community == null) {
                community = "";
            }
            
            final String formalTrap = payload.getTrapNumber();
            
            if (formalTrap != null && !formalTrap.equals("")) {
                
                try {
                    specificTrapNumber = Integer.parseInt(formalTrap);
                } catch (NumberFormatException nFE) {
                    ServiceLogUtil.severe(
                        new ServiceException.NotificationSnmpSendFailed
                        (payload.getSnmpHost(), nFE));
                    return;
                }
                
            } else {
                
                specificTrapNumber = 0;
                
            }
            
            // For alarms the standard event varbinds are replaced wholesale by the payload context
            // entries.
            varBinds = new SnmpVarBindList();
            
            final TreeMap context = payload.getContext();
            
            if (context != null) {
                
                final Set keys = context.keySet();
                
                for (Iterator ids = keys.iterator(); ids.hasNext(); ) {
                    
                    // Keys must be Integer; string keys throw ClassCastException here.
                    final Integer id = (Integer) ids.next();
                    
                    final String info = (String) context.get(id);
                    
                    varBinds.addVarBind
                        (createStringVarBind(baseOidString, id, info));
                }
            }
        }
        // The adaptor server is shared by the manager's notifiers
        synchronized (myManager) {
        
            final Integer port = new Integer(destinationPort);
            
            if (!port.equals(
                    myManager.getSnmpAdaptorServer().getTrapPort())) {
                
                myManager.getSnmpAdaptorServer().setTrapPort(port);
                
            }
            
            // 6 is the SNMPv1 enterprise-specific generic trap type, paired with
            // specificTrapNumber.
            int versionNumber = Integer.parseInt("6");
             
            try {
                myManager.getSnmpAdaptorServer().setEnterpriseOid(trapOid);
                // For non-alarm events destinationAddress may still be null if no alarm or setter
                // assigned it.
                myManager.getSnmpAdaptorServer().snmpV1Trap(
                        destinationAddress, community, versionNumber, 
                        specificTrapNumber, varBinds);
            } catch (IOException mye) {
                
                ServiceLogUtil.severe(
                    new ServiceException.NotificationSnmpSendFailed
                    (destinationAddress.getHostAddress(), mye));
                
                Level0Service.logMessage(Trace.err, 
                    "IOException in SnmpNotifier.notify():: " + mye);
                
            } catch (SnmpStatusException stE) {
                
                ServiceLogUtil.severe(
                    new ServiceException.NotificationSnmpSendFailed
                    (destinationAddress.getHostAddress(), stE));
                
                Level0Service.logMessage(Trace.err, 
                    "SnmpStatusException in SnmpNotifier.notify():: " + stE);
                
            }
        }        
    }
    
    
    // ------------------------------------------------------
    // Start private methods utilized by the "notify" method.
    // ------------------------------------------------------
    
    /** Places the event objects into varbind containers
     * @param evt Event to be passed to be passed into the list
     */
    private SnmpVarBindList getSnmpVarBindList(final AbstractEvent evt) {
        
        // Indexes 0 through 11 each get one varbind in this fixed order; receivers depend on these
        // positions, so reordering shifts every OID.
        int index = 0;
        SnmpVarBindList varBinds = new SnmpVarBindList();
                
        //  Unique ID of the event at the source as assigned
        //  by the source
        varBinds.addVarBind(
            createStringVarBind(baseOidString, index, "" + evt.getSubject()));
        
        index++;
        
        //  Service URL from which the event originated
        //  in sending to the notification service
        varBinds.addVarBind(
            createStringVarBind(baseOidString, index, "" + evt.getSource()));
        
        index++;
        
        // Date of the event at the source as typically assigned by source
        final String subjectTime = Long.toString(evt.getSubjectTime());
        varBinds.addVarBind(
            createStringVarBind(baseOidString, index, "" + subjectTime));
        
        index++;
        
        //  Sequence number of the event at the source
        final String sourceSequenceNo = 
                            Long.toString(evt.getSourceSequenceNumber());
        
        varBinds.addVarBind(
            createStringVarBind(baseOidString, index, "" + sourceSequenceNo));
        
        index++;
        
        //  Sequence number of the event at the notification service
        varBinds.addVarBind(
            createStringVarBind(baseOidString, index, 
                        "" + evt.getPostSequenceNumber()));
        
        index++;
        
        //  Topic of the event, used for subscription criteria
        varBinds.addVarBind(
            createStringVarBind(baseOidString, index, "" + evt.getTopic()));
        
        index++;
        
        // Severity of the event as a urgency attribute as an integer value.
        SnmpOid objectID = new SnmpOid(baseOidString + "." + index);
        
        index++;
        
        final SnmpInt severity = new SnmpInt(evt.getSeverity());
        varBinds.addVarBind(new SnmpVarBind(objectID, severity));
        
        //  Type of the event as a locatability attribute.
        varBinds.addVarBind(
            createStringVarBind(baseOidString, index, "" + evt.getType()));
        
        index++;
        
        //  Class of the agent sending the event 
        varBinds.addVarBind(
            createStringVarBind(baseOidString, index, "" + evt.getAgentType()));
        
        index++;
        
        // URL of the agent sending the event
        varBinds.addVarBind(
            createStringVarBind(baseOidString, index, "" + evt.getAgentUrl()));
        
        index++;
        
        //  The terse description of event delivered via SNMP agent
        varBinds.addVarBind(
            createStringVarBind(baseOidString, index, "" + evt.getTerse(locale)));
        
        index++;
        
        // The verbose description of event delivered via SNMP agent
        varBinds.addVarBind(
            createStringVarBind(baseOidString, index, "" + evt.getVerbose(locale)));
        
        return varBinds;
    }

    /**
     * Creates a String map that is displayable by
     * the SNMP adaptor.
     *
     *@return SnmpVarBind The created map
     *@param baseOid String base representing the
     * first 3 sets in the SNMP OID string.
     *@param opCode Unique identifier of the attribute
     * to insert a value into.  It must be an
     * integer (numbers only).
     *@param encodedText Value to be displayed from the
     * String value.
     */
    private SnmpVarBind createStringVarBind(final String baseOid, 
                                            final int opCode, 
                                            final String encodedText) {
        // With base ".1.3.6.1.4.1.42.2.28.1.6" and opCode 3 the OID becomes
        // ".1.3.6.1.4.1.42.2.28.1.6.3".
        final SnmpOid objectID = new SnmpOid(baseOid + "." + opCode);
        final SnmpString objectValue = new SnmpString(encodedText);
        final SnmpVarBind varBind = new SnmpVarBind(objectID, objectValue);
        return varBind;
    }


    /**
     * Stops this notifier from sending notifications.
     */
    public void pause() {
        // While paused, notify drops events; they are not queued for resume.
        if (!paused) {
            paused = true;
        }
    }

    /**
     * Reinstates the Notifier sending notifications.
     */
    public void resume() {
        if (paused) {
            paused = false;
        }
    }

}
