package com.sun.netstorage.mgmt.service;

import com.sun.netstorage.mgmt.facility.registry.RMIRegistryFacility;
import com.sun.netstorage.mgmt.service.util.ServiceRmiExporter;
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.io.File;
import java.io.IOException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.RemoteObject;
import java.util.Properties;

/**
 * Base Class for all Service Implementations
 * NOTE: JobServices should extend this BaseService for the JobManager
 * to be able to start/stop using the pickle file in the persistence directory
 */
public class BaseService extends RemoteObject {
    protected static ESMTracer tracer = new
        ESMTracer("com.sun.netstorage.mgmt.service.BaseService");

    final Properties properties;
    private File filePickle = null;

    /**
     * Main constructor that handle most of the common task
     * for all Services 
     *
     * @param properties the esm properties
     * @exception java.io.IOException any io exception thrown by this service
     */
    public BaseService(Properties properties) 
        throws java.io.IOException {
        tracer.infoESM(this, "Service Starting ...");

        this.properties = properties;

        // Check for SSL enabled or not
        String sslEnabled = this.properties.getProperty("SERVICE_ENABLE_SSL");
        // Values given in the passed properties win; the ESMProperties lookups below only fill in
        // missing entries.
        String keyStore = this.properties.getProperty(
                                           "com.sun.netstorage.mgmt.keyStore");
        String keyStorePassword = this.properties.getProperty(
                          "com.sun.netstorage.mgmt.keyStorePassword");
        String trustStore = this.properties.getProperty(
                         "com.sun.netstorage.mgmt.trustStore"); 

        // Check if we have sslEnabled from properties file, if not
        // take it from ESMProperties.
        if (sslEnabled == null) {
            sslEnabled = ESMProperties.returnPropertyValue(
                "SERVICE_ENABLE_SSL");
            if (sslEnabled != null) {
                this.properties.setProperty("SERVICE_ENABLE_SSL", sslEnabled);
            }
        }

        // Read the keysDirectory property from ESMProperties
        
        String keysDir = ESMProperties.returnPropertyValue(
                "com.sun.netstorage.mgmt.keysDirectory");

        // Check for keyStore
        if (keyStore == null) {
            // Without a keys directory no keystore fallback is applied, even if a ca.keyStore name
            // is configured.
            if (keysDir != null) {
                keyStore = ESMProperties.returnPropertyValue(
                    "com.sun.netstorage.mgmt.ca.keyStore");
                if (keyStore != null) {
                    // The configured name is relative to the keys directory, e.g. keys dir /etc/k
                    // and name ks gives /etc/k/ks.
                    keyStore = keysDir + "/" + keyStore;
                    this.properties.setProperty(
                                "com.sun.netstorage.mgmt.keyStore", keyStore);
                }
            }
        }
        if (keyStore != null) {
            // Published as a JVM-wide system property, so every component in this process sees the
            // last value set by any service.
            System.setProperty("com.sun.netstorage.mgmt.keyStore", keyStore);
        }

        // Check for keyStorePassword
        if (keyStorePassword == null) {
            keyStorePassword = ESMProperties.returnPropertyValue(
                    "com.sun.netstorage.mgmt.ca.keyStorePassword");
            if (keyStorePassword != null) {
                this.properties.setProperty(
                    "com.sun.netstorage.mgmt.keyStorePassword",
                        keyStorePassword);
            }
        }
        if (keyStorePassword != null) {
            System.setProperty("com.sun.netstorage.mgmt.keyStorePassword",
                               keyStorePassword);
        }

        // check for truststore
        if (trustStore == null) {
            if (keysDir != null) {
                trustStore = ESMProperties.returnPropertyValue(
                    "com.sun.netstorage.mgmt.ca.trustStore");
                if (trustStore != null) {
                    trustStore = keysDir + "/" + trustStore;
                    this.properties.setProperty(
                                "com.sun.netstorage.mgmt.trustStore",
                                trustStore);
                }
            }
        }
        if (trustStore != null) {
            System.setProperty("com.sun.netstorage.mgmt.trustStore", 
                                trustStore);
        }

        // Runs last, after the SSL setup, so a pickle file exists only for a service whose SSL
        // properties were resolved.
        createPicklefile();
    }

    /**
     * Services are expected to shutdown their various services
     * in this method
     */
    public void destroy() {
        tracer.infoESM(this, "Destroyed " + hashCode());
        // noop: let derived classes override this

        /**
         * delete pickle file if it is there
         */
        if (filePickle != null) {
            try {
                // Delete the file now, so the service no longer looks present to anything
                // checking the persistence directory.
                filePickle.delete();
            } catch (Exception e) {
                tracer.severeESM(this, "Exception: " + e + " caught during" +
                                " deleting JobService pickle file: " +
                                e.getMessage());
            }
        }
    }

    /**
     * finalize method for this base class.
     */
    protected void finalize() throws Throwable {
        tracer.infoESM(this, "finalized " + hashCode());
        super.finalize();
    }


    /**
     * Creates the pickle file
     */
    private final void createPicklefile() {
        try {

            // A missing persistenceDirectory property makes the File constructor throw
            // NullPointerException, which this catch does not handle, so construction of the
            // service fails.
            File jobDir = new File(properties.getProperty("persistenceDirectory"));

            // mkdirs also creates any missing parent levels; its result is ignored, and if the
            // directory still cannot be made, createNewFile below throws and only a log line follows.
            jobDir.mkdirs(); // in case does not exist

            String className = this.getClass().getName();

            // Dots become underscores so the file name matches the runtime class, e.g.
            // a.b.FooService gives a_b_FooService.pickle, one file per concrete service class.
            className = className.replace('.', '_');

            filePickle = new File(jobDir, className + ".pickle");
            // createNewFile leaves an existing file untouched, so a restart over a leftover pickle
            // still succeeds.
            filePickle.createNewFile();

        } catch (java.io.IOException e) {
            tracer.severeESM(this, "IOException caught in creating the pickleFile");
        }
    }

    /**
     * This prevents each job service from having to export them selves.  JobService
     * base class must call this method.  This also allows jobs to be started locally
     * or remotely via export and properties
     */
    protected void registerRMI(final String NAME) throws RemoteException {
        // if the LOCAL_JOB_SERVICE is set to a non-zero length bail 
        String localHost = properties.getProperty("LOCAL_JOB_SERVICE");

        // Any non-empty LOCAL_JOB_SERVICE skips export and registry binding; the object is then
        // reachable only in-process.
        if ((localHost != null) && (localHost.length() > 0)) {
            // bail
            return;
        }

        /**
         * if this service isn't told that it is supposed to run locally
         * export it's object to RMI and register it.
         */
	Remote obj = ServiceRmiExporter.exportObject(this, properties);
	// rebind replaces any earlier binding under the same name, so a restarted service takes over
	// the name without an unbind.
	RMIRegistryFacility.Singleton.get().rebind(NAME, obj);
    }
}
