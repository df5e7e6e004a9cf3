/*
 * Receives events, passes them through an optional criteria filter and hands the ones that pass to
 * the inherited react method. The constructor stores the filter, then exports the object over RMI,
 * using SSL and key store settings read from ESMProperties, and binds it in the RMI registry under
 * a name chosen by the notifier type. A RemoteException from react or from the export is logged at
 * SEVERE and to Trace.out, never rethrown. The topics array is only stored here and handed back to
 * whoever asks for it.
 */
package com.sun.netstorage.mgmt.service.notification;

import com.sun.jade.services.event.AbstractEventSubscriber;
import com.sun.netstorage.mgmt.facility.registry.RMIRegistryFacility;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;
import com.sun.netstorage.mgmt.service.notification.snmp.SnmpNotifier;
import com.sun.netstorage.mgmt.service.notification.util.Level0Service;
import com.sun.netstorage.mgmt.service.util.ServiceRmiExporter;
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;
import com.sun.netstorage.mgmt.util.logging.ServiceLogUtil;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.rmi.RemoteException;
import java.util.Properties;
import java.util.logging.Level;

public class RMContractReactor extends ContractReactor
        implements AbstractEventSubscriber, RMContractReactorIntf {

    protected static ESMTracer tracer = new ESMTracer(
            "com.sun.netstorage.mgmt.service.notification.RMContractReactor");

    // keep track of targets for our reactions
    private String [] topics;

    /**
     * Null when the contract has no criteria; then every event is reacted on.
     */
    private RMFilter filter;

    public void notify(AbstractEvent e) {
        // Starts true so that a null filter lets every event through to react.
        boolean filtrate = true;
        if (filter != null) {
            filtrate = filter.filter(e);
        }
        // Only RemoteException is caught; it is logged, so the caller delivering the event carries
        // on.
        try {
            if (filtrate) {
                react(e);
            }
        } catch (RemoteException rex) {
            String message = getClass().getName() + "::notify_remote@react";
            ServiceLogUtil.lognTrace(
                Level.SEVERE,
                "F_SERVICEJOB_EXCEPTION.ARG",
                new Object[]{message});
            Level0Service.logMessage(Trace.out, "RMContractReactor:react() - "
                    + rex.getMessage());
        }
    }

    /**
     * The topic plays no part; every topic takes the same filter and react path.
     */
    public void notify(String topic, AbstractEvent e) {
        notify(e);
    }

    /**
     * The registry name is "RMEmailNotify" unless the notifier is an SnmpNotifier. Because rebind
     * replaces any earlier binding, the most recently built reactor of each kind is the one
     * reachable under that name.
     */
    private void registerRMI(Notifier notifier) {
        // publish this object for remote contract executions
        RMIRegistryFacility regFac =
                RMIRegistryFacility.Singleton.get();
        // TODO: figure out a name other than "RM" if there is multiple RM
        // contracts
        String registerString = "RMEmailNotify";

        if (notifier instanceof SnmpNotifier) {
            registerString = "RMSnmpNotify";
        }
        try {
            String SSL_Enabled =
                ESMProperties.returnPropertyValue(
                    "SERVICE_ENABLE_SSL");

            // Only the settings actually found are put into the export properties; missing ones
            // are simply left out.
            Properties prop = new Properties();
            if (SSL_Enabled != null) {
                prop.setProperty("SERVICE_ENABLE_SSL", SSL_Enabled);
            }

            // Get the key directory constant for this installation
            String keysDir =
                ESMProperties.returnPropertyValue(
                    "com.sun.netstorage.mgmt.keysDirectory");

            // Key store, password and trust store are looked at only when a keys directory is
            // configured. Store paths are the directory plus "/" plus the file name, so "keys" and
            // "ca.jks" give "keys/ca.jks". Each value is also set as a JVM system property, which
            // affects the whole process.
            if (keysDir != null) {
                String keyStore = ESMProperties.returnPropertyValue(
                        "com.sun.netstorage.mgmt.ca.keyStore");
                if (keyStore != null) {
                    prop.setProperty(
                        "com.sun.netstorage.mgmt.keyStore",
                        keysDir + "/" + keyStore);
                    System.setProperty("com.sun.netstorage.mgmt.keyStore",
                        keysDir + "/" + keyStore);
                }

                String keyStorePassword = ESMProperties.returnPropertyValue(
                        "com.sun.netstorage.mgmt.ca.keyStorePassword");
                if (keyStorePassword != null) {
                    prop.setProperty(
                        "com.sun.netstorage.mgmt.keyStorePassword",
                        keyStorePassword);
                    System.setProperty(
                        "com.sun.netstorage.mgmt.keyStorePassword",
                        keyStorePassword);
                }

                String trustStore = ESMProperties.returnPropertyValue(
                        "com.sun.netstorage.mgmt.ca.trustStore");
                if (trustStore != null) {
                    prop.setProperty(
                        "com.sun.netstorage.mgmt.trustStore",
                        keysDir + "/" + trustStore);
                    System.setProperty(
                        "com.sun.netstorage.mgmt.trustStore",
                        keysDir + "/" + trustStore);
                }
            }

            // The exported stub is cast to RMContractReactorIntf before it is bound.
            regFac.rebind(registerString, (RMContractReactorIntf)
                ServiceRmiExporter.exportObject(this, prop));
            // FIXME: how to unexport when the object gets de-referenced?
        } catch (RemoteException rex) {
            String message = getClass().getName() + "::registerRMI_remote";
            ServiceLogUtil.lognTrace(
                Level.SEVERE,
                "F_SERVICEJOB_EXCEPTION.ARG",
                new Object[]{message});
            Level0Service.logMessage(Trace.out, "RMContractReactor:react() - "
                    + rex.getMessage());
        }
    }

    /**
     * registerRMI runs after the filter is set, so the object is already published to the registry
     * when the constructor returns.
     */
    protected RMContractReactor(RMFilter filter, long id, Notifier notifier) {
        super(id, notifier);
        this.filter = filter;
        registerRMI(notifier);
    }

    /**
     * The array reference is kept as given; nothing is copied.
     */
    public void setTopics(String [] t) {
            topics = t;
    }

    public String [] getTopics() {
            return topics;
    }
}
