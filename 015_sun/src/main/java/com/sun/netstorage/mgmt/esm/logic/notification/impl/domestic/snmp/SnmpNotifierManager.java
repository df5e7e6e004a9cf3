package com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.snmp;

import com.sun.jdmk.comm.SnmpAdaptorServer;
import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecificationException;
import com.sun.netstorage.mgmt.esm.logic.notification.api.NotifierSpecification;
import com.sun.netstorage.mgmt.esm.logic.notification.api.snmp.SnmpNotifierSpecification;
import com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.Notifier;
import com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.NotifierManager;
import com.sun.netstorage.mgmt.esm.logic.notification.util.Level0Service;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;

/**
 * SnmpNotifierManager manages a set of SnmpNotifier instances.
 */
public class SnmpNotifierManager implements NotifierManager {
    // Constants relating to the Properties object for this Notifier
    /**
     * The Notifier Properties Parameter "AgentAddress".
     */
    public static final String PROP_SNMP_NOTIF_AGENT_ADDR = "AgentAddress";
    /**
     * The Notifier Properties Parameter "ServerPort".
     */    
    public static final String PROP_SNMP_NOTIF_SERVER_PORT = "ServerPort";
    /**
     * The Notifier Properties Parameter "StartupTimeStamp".
     */ 
    public static final String PROP_SNMP_NOTIF_TIME_STAMP = "StartupTimeStamp";
    /**
     * The Notifier Properties Parameter "CommunityString".
     */ 
    public static final String PROP_SNMP_NOTIF_COMMUNITY_STR = "CommunityString";
    
    /**
     * The default SNMP Server listen port.
     */    
    public static final int DEFAULT_SNMP_SERVER_PORT = 161;
    /**
     * The default SNMP community string.
     */    
    public static final String DEFAULT_SNMP_COMMUNITY_STR = "NSM - Example Systems";

    /**
     * Hashtable of notifiers managed by this NotifierManager
     */
    private final Hashtable notifiers;
    /**
     * The SNMP Notifier Properties for This Notifier
     */    
    private final Properties notifierProperties;
    /**
     * Indicates whether the Notifiers have been paused or not. True indicates paused.
     */
    private boolean paused;
    /**
     * The Address of this SNMP Agent
     */
    private final InetAddress agentAddr;
    /**
     * The TimeStamp that indicates Notifier StartupTime
     */
    private final long startupTimeStamp;
    /**
     * The SNMP Community String
     */    
    private String communityString;

    /**
     * Listen port of the SNMP Adaptor Server
     */    
    private static int snmpServerPort = DEFAULT_SNMP_SERVER_PORT;
    private boolean snmpAdaptorStarted = false;
    private static SnmpAdaptorServer snmpAdaptor;

    /**
     * Creates a manager with no Notifiers.  The manager is not paused when
     * created (call pause to pause all of its Notifiers).
     */
    public SnmpNotifierManager()
        throws UnknownHostException {
                
        // Startup fails with UnknownHostException if the local host name cannot be resolved.
        agentAddr = InetAddress.getLocalHost();
        startupTimeStamp = System.currentTimeMillis();
        communityString = DEFAULT_SNMP_COMMUNITY_STR;
        
        notifiers = new Hashtable();
        notifierProperties = new Properties();
        notifierProperties.setProperty(PROP_SNMP_NOTIF_AGENT_ADDR, agentAddr.getHostAddress());
        notifierProperties.setProperty(PROP_SNMP_NOTIF_SERVER_PORT, Integer.toString(snmpServerPort));
        notifierProperties.setProperty(PROP_SNMP_NOTIF_TIME_STAMP, Long.toString(startupTimeStamp));
        notifierProperties.setProperty(PROP_SNMP_NOTIF_COMMUNITY_STR, communityString);
        
        // Currently we support only one instance of the Snmp Adaptor Server
        // Adjust snmpServerPort if you need a different Adaptor Port Number        
        if (snmpAdaptor == null) {
            snmpAdaptor = new SnmpAdaptorServer(snmpServerPort);              
            // Buffer size is set before start; the replacement adaptor built in
            // setNotifierProperties gets the same setting.
            snmpAdaptor.setBufferSize(new Integer(3072));
            snmpAdaptor.start();
            // The trap port is reset to 162 after start; each notifier then switches it to its own
            // port per send.
            snmpAdaptor.setTrapPort(new Integer(162));             
            snmpAdaptorStarted = true;
        }  
        
        paused = false;
    }

    /**
     * This method create an instance of a SnmpNotifier based on the parameters
     * specified in the unique SnmpNotifierSpecification for this instantiation.
     * This Notifier is paused if the NotifierManager is paused.
     * 
     * @param genericNotifierSpec The specification defining the behavior of
     * this SnmpNotifier.
     * @return An instance of SnmpNotifier configured in accordance with the
     * specifications of the passed in SnmpNotifierSpecification object.
     */
    public synchronized Notifier create(NotifierSpecification genericNotifierSpec, long contractID)
        throws ContractSpecificationException {
        if (genericNotifierSpec == null) {
            throw new IllegalArgumentException("genericNotifierSpec == null");
        }
        
        // NotifierSpecification must be an SNMP Notifier Spec for us to create a SNMP Notifier Instance
        if (genericNotifierSpec instanceof SnmpNotifierSpecification) {
            SnmpNotifierSpecification notifierSpec = (SnmpNotifierSpecification)genericNotifierSpec;            
            
            InetAddress destinationAddress = notifierSpec.getDestinationAddress();
            int destinationPort = notifierSpec.getDestinationPort();
            Locale locale = notifierSpec.getLocale();
            String baseOidString = notifierSpec.getBaseOidString();
            
            Level0Service.logMessage(Trace.out, 
                    "SnmpNotifiermanager:create() - Creating new SnmpNotifier for events @ "+destinationAddress+":"+destinationPort);
        
            SnmpNotifier notifier = new SnmpNotifier();
            notifier.setDestinationAddress(destinationAddress);
            notifier.setDestinationPort(destinationPort);
            notifier.setLocale(locale);
            notifier.setBaseOidString(baseOidString);
            notifier.setManager(this);
        
            // configure as paused if our manager is paused
            if (paused) {
                // A notifier created while the manager is paused starts paused so it stays in step
                // with the others.
                notifier.pause();
            }
        
            // Entries are keyed by the boxed contract ID; a repeated ID replaces the earlier
            // notifier without pausing it.
            notifiers.put(new Long(contractID), notifier);
        
            return notifier;
                  
        } else {
            throw new IllegalArgumentException("NotifierSpecification is not an SnmpNotifierSpecification");
        }       
    }
    
    /**
     * Destroys the Notifier for the specified contract ID. If resume is true,
     * the Notifier for this contract is resumed before it is removed.
     * 
     * @param contractID the contract ID for which the Notifier should be
     * destroyed.
     * @param resume if true, the Notifier is resumed before removal.
     */
    public synchronized void destroy(long contractID, boolean resume)
        throws ContractSpecificationException { 
            
            // Contract IDs must be positive; code 100 signals an invalid ID and 202 an unknown
            // one.
            if (contractID <= 0) {
                throw new ContractSpecificationException(100); 
            }
    
            Notifier notifier = (Notifier)notifiers.get(new Long(contractID));
            if (notifier == null) {
                throw new ContractSpecificationException(202);
            }
    
            // Resuming before removal lets a notifier still held by a caller send again once it
            // leaves the manager.
            if (resume)
                notifier.resume();
    
            notifiers.remove(new Long(contractID));
    }

    /**
     * Modifies the contract specified by the specified ID with the parameters
     * defined by the modified notifier specification.
     * 
     * @param contractID the ID of the contract to modify.
     * @param modifiedNotifierSpec the modified notifier specification to set.
     */
    public synchronized void modify(long contractID, NotifierSpecification modifiedNotifierSpec)
        throws ContractSpecificationException { 
        
        if (modifiedNotifierSpec == null) {
            throw new IllegalArgumentException("modifiedSpec == null");
        }
        
        if (contractID <= 0) {
            throw new ContractSpecificationException(100); 
        }

        // An unknown contract gives code 102 here, unlike destroy, which uses 202.
        if (!notifiers.containsKey(new Long(contractID))) {
            throw new ContractSpecificationException(102);
        }
            
        // NotifierSpecification must be an SNMP Notifier Spec for us to modify this SNMP Notifier Instance
        if (modifiedNotifierSpec instanceof SnmpNotifierSpecification) {
            SnmpNotifierSpecification notifierSpec = (SnmpNotifierSpecification)modifiedNotifierSpec;            
            SnmpNotifier notifier = (SnmpNotifier)notifiers.get(new Long(contractID));
        
            // Each setter validates on its own, so a bad value partway through leaves the earlier
            // fields already changed.
            notifier.setDestinationAddress(notifierSpec.getDestinationAddress());
            notifier.setDestinationPort(notifierSpec.getDestinationPort());
            notifier.setLocale(notifierSpec.getLocale());
            notifier.setBaseOidString(notifierSpec.getBaseOidString());          
        } else {
            throw new IllegalArgumentException("NotifierSpecification is not an EmailNotifierSpecification");
        }         
    }
    
    /**
     * Pauses all the SnmpNotifiers managed by this NotifierManager.
     */
    public synchronized void pause() {
        if (paused) {
            return;
        }

        // Notifiers are paused one by one before the flag is set; each notifier pause is
        // synchronized on that notifier.
        Iterator i = notifiers.values().iterator();
        while (i.hasNext()) {
            Notifier notifier = (Notifier)i.next();
            notifier.pause();
        }

        paused = true;
    }
    
    /**
     * Discovers whether the notifiers have been paused or not.
     *
     * @return true if the notifiers have been paused.
     */
    public boolean isPaused() { 
        return paused; 
    }

    /**
     * Resumes all the SnmpNotifiers managed by this NotifierManager.
     */
    public synchronized void resume() {
        if (!paused) {
            return;
        }

        Iterator i = notifiers.values().iterator();
        while (i.hasNext()) {
            Notifier notifier = (Notifier)i.next();
            notifier.resume();
        }

        paused = false;
    }

    /**
     * Returns the properties of this NotifierManager. This
     * should not return null so that callers can call methods on it.
     *
     * @return the Properties for this Notifier Manager.
     */
    public Properties getNotifierProperties() {
        return notifierProperties;
    }
    
    /**
     * Granular setting functionality for:
     * <li>Community String</li>
     * <li>Server Port</li>
     *
     * AgentAddress and StartupTimeStamp are not updated.
     * 
     * @param modifiedNotifierProperties The properties that need updating
     *
     * @throws IllegalArgumentException If a null argument is passed
     * @throws ContractSpecificationException 
     */
    public synchronized void setNotifierProperties(Properties modifiedNotifierProperties)
                throws ContractSpecificationException {
        if (modifiedNotifierProperties == null) {
            throw new IllegalArgumentException("Properties = null");
        }
        
        String communityString = modifiedNotifierProperties.getProperty(PROP_SNMP_NOTIF_COMMUNITY_STR);
        if (communityString != null) {            
            // An empty community string is ignored and the current one kept.
            if (!communityString.equals("")) {                
                this.communityString = communityString;
                notifierProperties.setProperty(PROP_SNMP_NOTIF_COMMUNITY_STR, this.communityString);
            }
        }
        
        String serverPort = modifiedNotifierProperties.getProperty(PROP_SNMP_NOTIF_SERVER_PORT);
        if (serverPort != null) {            
            if (!serverPort.equals("")) {
               // An equal port returns at once, which is fine only because the community string is
               // handled before this check.
               if (Integer.parseInt(serverPort) == snmpServerPort) {
                   // We're already using this port so no action needed
                   return;
               } else {
                   // Going to have to restart everything; a manager already paused stays paused
                   boolean wasPaused = paused;
                   pause();
                   
                   notifierProperties.setProperty(PROP_SNMP_NOTIF_SERVER_PORT, serverPort);
                   snmpAdaptor.stop();
                   snmpAdaptorStarted = false;
                   // A non-numeric value throws NumberFormatException; the port is static, so the
                   // new port applies to managers created later as well.
                   snmpServerPort = Integer.parseInt(serverPort);
                   snmpAdaptor = new SnmpAdaptorServer(snmpServerPort);              
                   snmpAdaptor.setBufferSize(new Integer(3072));
                   snmpAdaptor.start();
                   snmpAdaptor.setTrapPort(new Integer(162));             
                   snmpAdaptorStarted = true;
                                                       
                   if (!wasPaused) {
                       resume();
                   }
               }
            }
        }   
    }

    /**
     * Returns the shared SNMP Adaptor Server.
     *
     * @return the SNMP Adaptor Server
     */
    protected SnmpAdaptorServer getSnmpAdaptorServer() {
        // Callers synchronize on the manager when using this instance, since the trap port setting
        // on it is shared.
        return snmpAdaptor;
    }
    
    protected String getCommunityString() {
        return communityString;
    }
}
