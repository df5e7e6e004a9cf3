package com.sun.netstorage.mgmt.service.notification;

import com.sun.netstorage.mgmt.facility.registry.RMIRegistryFacility;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;
import com.sun.netstorage.mgmt.service.event.AbstractEventSubscriber;
import com.sun.netstorage.mgmt.service.notification.snmp.SnmpNotifier;
import com.sun.netstorage.mgmt.service.notification.util.Level0Service;
import com.sun.netstorage.mgmt.service.util.ServiceRmiExporter;
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;
import com.sun.netstorage.mgmt.util.logging.ServiceLogUtil;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.rmi.RemoteException;
import java.util.Properties;
import java.util.logging.Level;

/**
 * Reacts to events that pass an optional RMFilter, and publishes itself over RMI under a name
 * chosen by notifier type so remote callers can reach it.
 */
public class RMContractReactor extends ContractReactor implements AbstractEventSubscriber, RMContractReactorIntf {
    protected static ESMTracer tracer =
        new ESMTracer(RMContractReactor.class.getName());

    private String[] topics;


    // this is the filter that will be used to filter incoming events
    private RMFilter filter;

    /**
     * This method is called when there is an event that the subscriber
     * may be interested in.
     * @param  event The event to analyze.
     * @return void
     */
    public void notify(AbstractEvent event) {
        // With no filter every event passes; a filter returning false drops the event without
        // logging.
        boolean pass = true;

        // we have a filter
        if (filter != null) {
            pass = filter.filter(event);
        }

        // Only RemoteException from react() is caught here; the failure is logged and the event is
        // lost, nothing is retried.
        try {
            if (pass) {
                // call react() in ContractReactor
                react(event);
            }
        } catch (RemoteException re) {

            ServiceLogUtil.lognTrace(
                    Level.SEVERE,
                    "F_SERVICEJOB_EXCEPTION.ARG",
                    new Object[]{this.getClass().getName() + "::notify_remote@react"});
            Level0Service.logMessage(
                    Trace.out,
                    "RMContractReactor:react() - " + re.getMessage());
        }

        return;

    }

    /**
     * This method is called when the subscription target topic publishes
     * and event that this subscriber may be interested in.
     *
     * @param      topic  The topic id of the publisher.
     * @param      event  The event that was published to the topic.
     * @return void
     */
    public void notify(String topic, AbstractEvent event) {
        // just pass thru to other notify
        notify(event);
        return;
    }

    /**
     * Handle the remote registry..
     */
    private void registerRMI(Notifier notifier) {

        RMIRegistryFacility rmiFac = RMIRegistryFacility.Singleton.get();

        // determine the notifier's name
        String notifierName = "RMEmailNotify";
        // Any notifier that is not an SnmpNotifier is bound as the email notifier, so two non-SNMP
        // reactors in one registry replace each other's binding.
        if (notifier instanceof SnmpNotifier) {
            notifierName = "RMSnmpNotify";
        }

        RMContractReactorIntf rmiCreRemote = null;

        // create the rmiCreRemote
        try {
            // first, check for SSL
            String serviceEnableSSL = ESMProperties.returnPropertyValue("SERVICE_ENABLE_SSL");
            Properties props = new Properties();
            // SSL and keystore settings are copied only when present; missing ones are left for
            // the exporter's own defaults.
            if (serviceEnableSSL !=  null) {
                props.setProperty("SERVICE_ENABLE_SSL", serviceEnableSSL);
            }

            // get the keystores
            String keysDirectory = ESMProperties.returnPropertyValue("com.sun.netstorage.mgmt.keysDirectory");
            // Keystore and truststore names are joined to the keys directory with "/", and none of
            // them is read unless the directory property is set.
            if (keysDirectory !=  null) {
                String keyStore = ESMProperties.returnPropertyValue("com.sun.netstorage.mgmt.ca.keyStore");
                if (keyStore !=  null) {
                    props.setProperty("com.sun.netstorage.mgmt.keyStore", keysDirectory + "/" + keyStore);
                    // Also set as JVM-wide system properties, so later SSL setup anywhere in the
                    // process sees these paths.
                    System.setProperty("com.sun.netstorage.mgmt.keyStore", keysDirectory + "/" + keyStore);
                }

                String keyStorePassWord = ESMProperties.returnPropertyValue("com.sun.netstorage.mgmt.ca.keyStorePassword");
                if (keyStorePassWord !=  null) {
                   props.setProperty("com.sun.netstorage.mgmt.keyStorePassword", keyStorePassWord);
                   System.setProperty("com.sun.netstorage.mgmt.keyStorePassword", keyStorePassWord);
                }

                String trustStore = ESMProperties.returnPropertyValue("com.sun.netstorage.mgmt.ca.trustStore");
                if (trustStore !=  null) {
                    props.setProperty("com.sun.netstorage.mgmt.trustStore", keysDirectory + "/" + trustStore);
                    System.setProperty("com.sun.netstorage.mgmt.trustStore", keysDirectory + "/" + trustStore);
                }
            }

                // Exporting and binding happen in the constructor, so the object is reachable
                // remotely before subclass constructors finish.
                rmiCreRemote =
                    (RMContractReactorIntf)ServiceRmiExporter.exportObject(
                    this, props);

            // bind service name to rmiCreRemote
            rmiFac.rebind(notifierName, rmiCreRemote);

        } catch (RemoteException re) {
            // A RemoteException from export or rebind is logged and swallowed; the reactor still
            // works locally but has no registry entry.
            ServiceLogUtil.lognTrace(
                    Level.SEVERE,
                    "F_SERVICEJOB_EXCEPTION.ARG",
                    new Object[]{this.getClass().getName() + "::registerRMI_remote"});
            Level0Service.logMessage(
                    Trace.out,
                    "RMContractReactor:react() - " + re.getMessage());
        }

    }

    /**
     * Constructor
     * Call this from all derivative classes.
     */
    protected RMContractReactor(RMFilter filter, long delta, Notifier job) {
        super(delta, job);

        this.filter = filter;

        // Runs after the filter is stored so remote calls arriving right away see it.
        registerRMI(job);

    }

    /**
     * Set the topics
     *
     * @param topics String[]
     */
    public void setTopics(String[] topics) {
        this.topics = topics;
    }
    /**
     * Get the topics
     *
     * @return topics String[]
     */
    public String[] getTopics() {
        return this.topics;
    }

}
