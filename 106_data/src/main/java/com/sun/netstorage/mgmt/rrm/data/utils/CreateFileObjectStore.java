package com.sun.netstorage.mgmt.rrm.data.utils;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.ApplicationSetting;

import java.io.FileInputStream;
import java.util.Date;
import java.util.Properties;

import javax.jdo.JDOHelper;
import javax.jdo.PersistenceManager;
import javax.jdo.PersistenceManagerFactory;
import javax.jdo.Transaction;

/**
 * CreateFileObjectStore creates the JDO Object Store based on the
 * configuration/rrmjdo.properties file, <b>all</b> previous data
 * contained in the file object store is lost.</p>
 *
 */
public class CreateFileObjectStore{

    /**
     * Expects the path to the JDO properties file as the first argument; extra arguments are
     * ignored.
     */
    public static void main(String [] args){
        if (args.length < 1){
            printUsage();
            return;
        }

        create(args[0]);
    }

    /**
     * Creates the File Object Store based on the file name passed in.</p>
     *
     * @param   fileName - the File Object Store property file name.
     */
    public static void create(String fileName) {
        PersistenceManagerFactory factory;
        PersistenceManager persistenceManager;
        Transaction newtransaction;

        try {
            FileInputStream fis = new FileInputStream(fileName);
            Properties propertySet = new Properties();
            try {
                propertySet.load(fis);
            } finally {
                fis.close();
            }
            // Forces the connection to create the store, which is why any existing data is lost.
            propertySet.put("com.sun.jdori.option.ConnectionCreate", "true");
            factory =
               JDOHelper.getPersistenceManagerFactory(propertySet);
            persistenceManager = factory.getPersistenceManager();
            newtransaction = persistenceManager.currentTransaction();
            // An empty begin/commit makes the store get created before factory data is written
            // into it.
            newtransaction.begin();
            newtransaction.commit();
            System.out.println("Sun StorEdge Data Replication Manager  Object Store Created Successfully!");
            // Runs only after the store exists; a failure here exits the JVM with -1, as in
            // create.
            factoryload(factory);
            System.out.println("Sun StorEdge Data Replication Manager -  Factory Data Loaded Successfully!");
        } catch (Exception e) {
            System.err.println("Error creating the Sun StorEdge Remote Replication File Object Store!");
            e.printStackTrace();
            // Exits the JVM, so create must not be called from code that needs to keep running.
            System.exit(-1);
        }
    }

    /**
     * Preaload data needed to be present in the File Obejct Store.</p>
     *
     * @param   factory the PersistenceManagerFactory to load into
     */
    private static void factoryload ( PersistenceManagerFactory factory )
    {
        PersistenceManager persistenceManager;
        Transaction tran;

        try {

            persistenceManager = factory.getPersistenceManager();
            tran = persistenceManager.currentTransaction();
            // The ApplicationSetting is written inside its own transaction; if it fails the store
            // exists but holds no setting.
            tran.begin();

            // Create ApplicationSetting object
            ApplicationSetting setting = new ApplicationSetting();

            // Initial product and schema version strings stored with a new store.
            setting.setProductVersion("1.0");
            setting.setSchemaVersion("1.0");
            setting.setDateTimestamp(new java.util.Date());

            persistenceManager.makePersistent(setting);

            tran.commit();
        } catch (Exception e) {

            System.err.println("Error loading factory data!");
            e.printStackTrace();
            System.exit(-1);
        }
    }

    /**
     * Prints the usage statement to the standard output stream.</p>
     */
    public static void printUsage()
    {
        System.out.println("To create the Sun StorEdge Replication Manager File Object Store the following argument must be supplied: ");
        System.out.println("The abosolute path to rrmjdo.properties file.\t(Example: /opt/SUNWrrm/etc/rrmjdo.properties)");
    }
}
