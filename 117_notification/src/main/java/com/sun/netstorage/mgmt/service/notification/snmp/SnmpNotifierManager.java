package com.sun.netstorage.mgmt.service.notification.snmp;

import com.sun.jdmk.comm.SnmpAdaptorServer;
import com.sun.netstorage.mgmt.service.notification.ContractSpecificationException;
import com.sun.netstorage.mgmt.service.notification.Notifier;
import com.sun.netstorage.mgmt.service.notification.NotifierManager;
import com.sun.netstorage.mgmt.service.notification.NotifierSpecification;
import com.sun.netstorage.mgmt.service.notification.util.Level0Service;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

/**
 * <p>This class provides the implementation of the Notifier Manager component
 * for SNMP-based notifier instances</p>
 */
public class SnmpNotifierManager implements NotifierManager {
    //
    //
    // fields
    //
    //

    /**
     * Property key for agent address.<br> value =
     * &quot;AgentAddress&quot;.
     */
    public static final String PROP_SNMP_NOTIF_AGENT_ADDR =
        "AgentAddress";

    /**
     * Property key for snmp server port.<br> value =
     * &quot;ServerPort&quot;.
     */
    public static final String PROP_SNMP_NOTIF_SERVER_PORT =
        "ServerPort";

    /**
     * Property key for snmp notifcation timestamp.<br> value =
     * &quot;StartupTimeStamp&quot;.
     */
    public static final String PROP_SNMP_NOTIF_TIME_STAMP =
        "StartupTimeStamp";

    /**
     * Property key for snmp Community string.<br> value =
     * &quot;CommunityString&quot;.
     */
    public static final String PROP_SNMP_NOTIF_COMMUNITY_STR =
        "CommunityString";

    /** Default snmp server port. */
    public static final int DEFAULT_SNMP_SERVER_PORT = 161;

    /** Snmp community string default value. */
    public static final String DEFAULT_SNMP_COMMUNITY_STR =
        "NSM - Sun Microsystems";

    private final Hashtable notifiers; // type (Notifier)

    private final Properties notifierProperties; // the config params.

    private boolean paused; // true if we're paused

    private final InetAddress agentAddr; // the snmp agent address

    private final long startupTimeStamp; // the timestamp when this
                           // notfier
                           // was started.

    private String communityString; // the snmp community string

    /**
     * Static and shared by every manager, like the adaptor it describes; it holds the port
     * the adaptor was last started on.
     */
    private static int snmpServerPort = 161;

    private boolean snmpAdaptorStarted = false;

    // the snmp server, shared by all manager instances.
    private static SnmpAdaptorServer snmpAdaptor;

    //
    //
    // constructors
    //
    //

    /**
     * <p>This default, no-argument constructor ensures that a bean
     * can be instantiated. </p>
     *
     * @exception java.net.UnknownHostException the local host address
     * could not be determined
     */
    public SnmpNotifierManager() throws UnknownHostException {
        // Initialize agent address, start-up timestamp...
        agentAddr = InetAddress.getLocalHost();
        startupTimeStamp = System.currentTimeMillis();
        communityString = DEFAULT_SNMP_COMMUNITY_STR;

        // create internal states.
        notifiers = new Hashtable();

        // initialize config parameters.
        notifierProperties = new Properties();
        notifierProperties.setProperty(SnmpNotifierManager.
            PROP_SNMP_NOTIF_AGENT_ADDR,
            agentAddr.getHostAddress());
        // Records the static port, which may differ from 161 if an earlier instance changed it
        // through setNotifierProperties.
        notifierProperties.setProperty(SnmpNotifierManager.
            PROP_SNMP_NOTIF_SERVER_PORT,
            Integer.toString(snmpServerPort));
        notifierProperties.setProperty(SnmpNotifierManager.
            PROP_SNMP_NOTIF_TIME_STAMP,
            Long.toString(startupTimeStamp));
        notifierProperties.setProperty(SnmpNotifierManager.
            PROP_SNMP_NOTIF_COMMUNITY_STR,
            communityString);

        // Start snmp server
        if (snmpAdaptor == null) {
            // The adaptor is static, so only the first manager constructed in this class loader
            // starts it; later instances reuse it and leave snmpAdaptorStarted false.
            snmpAdaptor = new SnmpAdaptorServer(snmpServerPort);
            snmpAdaptor.start();
            // Traps are sent to port 162 unless a notifier's own destination port says otherwise;
            // this only sets the adaptor default.
            snmpAdaptor.setTrapPort(new Integer(162));
            snmpAdaptorStarted = true;
        }

        // initializations complete.
        paused = false;
    } // constructor

    //
    //
    // NotifierManager interface implementation
    //
    //

    /**
     * <p>Implements a create function for this manager implementation.</p>
     *
     * @param genericNotifierSpec the specification of the new notifier
     * @param notifierId the id under which the notifier is registered
     *
     * @return Notifier the new notifier
     *
     * @exception ContractSpecificationException
     * @exception IllegalArgumentException the specification is null or
     * not an SnmpNotifierSpecification
     */
    public synchronized Notifier create(NotifierSpecification
					genericNotifierSpec,
					long notifierId)
        throws ContractSpecificationException {

        if (genericNotifierSpec == null) {
            throw new IllegalArgumentException("genericNotifierSpec == null");
        }
        // else
        if (genericNotifierSpec instanceof SnmpNotifierSpecification
	    ) {

            // create a snmp notifier
            SnmpNotifierSpecification emailSpec =
                (SnmpNotifierSpecification)genericNotifierSpec;

            InetAddress destAddr = emailSpec.getDestinationAddress();
            int destPort = emailSpec.getDestinationPort();
            Locale locale = emailSpec.getLocale();
	    String baseOidString = emailSpec.getBaseOidString();

            // make and return a new object.
            Level0Service.logMessage(Trace.out, "SnmpNotifiermanager:create() - "
                + "Creating new SnmpNotifier for events @ "
                + destAddr
                + ":"
                + destPort);

            SnmpNotifier newNotifier = new SnmpNotifier();

            // we'll initialize with the snmp notifier specification params
            newNotifier.setDestinationAddress(destAddr);
            newNotifier.setDestinationPort(destPort);
            newNotifier.setLocale(locale);
	    newNotifier.setBaseOidString(baseOidString);

            // Gives the notifier access to the shared adaptor and community string through this
            // manager.
            newNotifier.setManager(this);

            // A notifier created while the manager is paused starts paused, so a later resume()
            // reaches it along with the others.
            if (paused) {
                newNotifier.pause();
            }

            // add the new object to our hashtable of notifiers
            notifiers.put(new Long(notifierId), newNotifier);

            return newNotifier;
        }
	else {
            throw new IllegalArgumentException("NotifierSpecification is not an SnmpNotifierSpecification");
        }
    }

    /**
     * Implements a destroy function for this item.
     *
     * @param notifierId the id of the notifier to destroy
     * @param finishNotificationBeforeDestroy resume the notifier before
     * removing it
     *
     * @exception ContractSpecificationException the id is not positive or
     * no notifier is registered under it
     */
    public synchronized void destroy(long notifierId,
        boolean finishNotificationBeforeDestroy)
        throws ContractSpecificationException {

        if (notifierId <= 0)
            throw new ContractSpecificationException(100) ;

        // else look for instance to destroy
        Notifier notif = (Notifier)notifiers.get(new Long(notifierId));
        // An unknown id here is reported as 202, while modify reports the same case as 102.
        if (notif == null)
            throw new ContractSpecificationException(202);

        // ok, if we found the object maybe we should resume.
        if (finishNotificationBeforeDestroy) {
            // Resuming lets pending work go out before the notifier drops out of the table;
            // without the flag it is removed still paused.
            notif.resume();
        }

        // mark object for destruction.
        notifiers.remove(new Long(notifierId));
    }

    /**
     * <p>Implements the modify functionality.</p>
     *
     * @param notifierId the id of the notifier to modify
     * @param modifiedGenericSpec the new specification. you cannot use this to modify between notifier
     * specification types
     *
     * @exception ContractSpecificationException the id is not positive or
     * no notifier is registered under it
     * @exception IllegalArgumentException the specification is null or
     * not an SnmpNotifierSpecification
     */
    public synchronized void modify(long notifierId,
        NotifierSpecification modifiedGenericSpec)
        throws ContractSpecificationException {

        if (modifiedGenericSpec == null)
            throw new IllegalArgumentException("modifiedSpec == null");

        // else look for instance to modify
        if (notifierId <= 0)
            throw new ContractSpecificationException(100);
        // The method is synchronized like create and destroy, so a concurrent destroy cannot
        // remove the entry between the existence check and the later get.
        if (!notifiers.containsKey(new Long(notifierId)))
            throw new ContractSpecificationException(102);

        if (modifiedGenericSpec instanceof SnmpNotifierSpecification) {

            // I'm modifying an ssnmp notifier
            SnmpNotifierSpecification newSpec
                = (SnmpNotifierSpecification)modifiedGenericSpec;

            // get the snmp notifier object
            SnmpNotifier notifierToModify = (SnmpNotifier)
                notifiers.get(new Long(notifierId));

            notifierToModify.setDestinationAddress(newSpec.
                getDestinationAddress());
            notifierToModify.setDestinationPort(newSpec.getDestinationPort());
            notifierToModify.setLocale(newSpec.getLocale());
            notifierToModify.setBaseOidString(newSpec.getBaseOidString());
        }
	else {
            // not snmp notifier, throw exception.
            throw new IllegalArgumentException("NotifierSpecification is not an EmailNotifierSpecification");
        }

    }

    /**
     * <p>Pauses all notifiers of this manager.</p>
     */
    public synchronized void pause() {
        // Repeated calls are no-ops, so notifiers paused individually are not re-paused.
        if (paused)
            return;

        for (Enumeration enumer = notifiers.elements();
            enumer.hasMoreElements(); ) {

            Notifier notifierToPause = (Notifier)enumer.nextElement();
            notifierToPause.pause();
        }

        paused = true;
    }

    /**
     * <p>Whether this manager is paused.</p>
     *
     * @return boolean true if paused
     */
    public boolean isPaused() {
        return paused;
    }

    /**
     * <p>Resumes all notifiers of this manager.</p>
     */
    public synchronized void resume() {
        // resume() only acts after a manager-level pause; notifiers paused one by one stay paused
        // otherwise.
        if (!paused) {
            return;
        }

        for (Enumeration enumer = notifiers.elements();
            enumer.hasMoreElements(); ) {

            Notifier notifierToResume = (Notifier)enumer.nextElement();
            notifierToResume.resume();
        }
        paused = false;
    }

    /**
     * <p>Return the config parameters for this notifier manager.</p>
     *
     * @return Properties the config parameters
     */
    public Properties getNotifierProperties() {
        // Returns the live object, so callers' changes alter this manager's recorded
        // configuration.
        return notifierProperties;
    }

    /**
     * <p>Set the config parameters for this manager instance. A non-empty
     * community string replaces the current one; a non-empty server port
     * that differs from the current port restarts the snmp server on that
     * port.</p>
     *
     * @param props the new config parameters
     *
     * @exception ContractSpecificationException
     * @exception IllegalArgumentException props is null
     */
    public synchronized void setNotifierProperties(Properties props)
        throws ContractSpecificationException {

        if (props == null) {
            throw new IllegalArgumentException("Properties = null");
        }

        String s = null;

        // Check community string
        s = props.getProperty(PROP_SNMP_NOTIF_COMMUNITY_STR);
        // Empty or absent values keep the current community string.
        if ((s != null) && !(s.equals(""))) {
            communityString = s;
            notifierProperties.setProperty(PROP_SNMP_NOTIF_COMMUNITY_STR,
                communityString);
        }

        // Check snmp server port
        s = props.getProperty(PROP_SNMP_NOTIF_SERVER_PORT);
        if ((s != null) && !(s.equals(""))) {
            // A non-numeric value throws NumberFormatException here, after the community string
            // above has already been applied.
            int newPort = Integer.parseInt(s);
            // The port is compared against the static field, which holds the port the adaptor
            // currently listens on.
            if (newPort != snmpServerPort) {
                // Notifiers are paused while the shared adaptor is replaced so none sends through
                // a stopped server; resume() below only runs if no exception occurs in between
                // and the manager was not already paused.
                boolean wasPaused = paused;
                this.pause();
                notifierProperties.setProperty(PROP_SNMP_NOTIF_SERVER_PORT,
                    s);
                snmpAdaptor.stop();
                snmpAdaptorStarted = false;
                // The new adaptor replaces the static one, so every manager instance switches to
                // it, not only this one.
                snmpAdaptor = new SnmpAdaptorServer(Integer.parseInt(s));
                snmpServerPort = newPort;
                snmpAdaptor.start();
                snmpAdaptor.setTrapPort(new Integer(SnmpNotifierSpecification.
                    DEFAULT_SNMP_TRAP_PORT));
                snmpAdaptorStarted = true;
                if (!wasPaused) {
                    this.resume();
                }
            }
        }
        return;

    }

    /**
     * Returns the snmp server used to send traps.
     *
     * @return SnmpAdaptorServer the snmp server
     */
    protected SnmpAdaptorServer getSnmpAdaptorServer() {
        return snmpAdaptor;
    }

    /**
     * Returns the snmp community string.
     *
     * @return String the community string
     */
    protected String getCommunityString() {
        return communityString;
    }
} // class
