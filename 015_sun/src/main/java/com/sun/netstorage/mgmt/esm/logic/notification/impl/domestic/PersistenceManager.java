package com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic;

import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecification;
import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecificationException;
import com.sun.netstorage.mgmt.esm.logic.notification.api.NotifierSpecification;
import com.sun.netstorage.mgmt.esm.logic.notification.api.SelectorSpecification;
import com.sun.netstorage.mgmt.esm.logic.notification.util.Level0Service;

import java.beans.Beans;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * PersistenceManager takes responsibility for unconditionally storing and retrieving
 * enterprise contracts to/from persistent media specified through customization.
 *
 */
class PersistenceManager {

    //
    // PRIVATE
    //

    /** Root directory for persistence files. */
    private String contractRoot;

    /** Last contract ID used. */
    private long lastContractID;

    /** Root directory handle */
    private final File rootDir;

    /** Hashtable of notifier configuration (Type -> Class Name) - constructor injected. */
    private final Hashtable notifierConfiguration;

    //
    // CONSTRUCTORS
    //

    /**
     * @param contractRoot Root directory for persistence files.
     * @param notifierConfiguration Notifier configuration.
     * @throws IOException root dir is not usable.
     */
    public PersistenceManager(
        String contractRoot,
        Hashtable notifierConfiguration)
        throws IOException
    {
        if (contractRoot == null) {
            throw new IllegalArgumentException("contractRoot == null");
        }

        if (notifierConfiguration == null) {
            throw new IllegalArgumentException("notifierConfiguration == null");
        }

        // contractRoot should include a dir separator char
        String separator = System.getProperty("file.separator");
        // Later paths are built by plain concatenation, e.g. "/var/c" plus "12" would give
        // "/var/c12" without this.
        if (! contractRoot.endsWith(separator)) {
            contractRoot = contractRoot + separator;
        }
        this.contractRoot = contractRoot;

        this.notifierConfiguration = notifierConfiguration;

        // create the directory if it does not exist.
        rootDir = new File(this.contractRoot);
        // mkdirs returns false if the directory already exists, so success is judged by the checks
        // that follow rather than its result.
        rootDir.mkdirs();
        if (!rootDir.exists()) {
            throw new IOException("Persistence Root directory does not exist:" + rootDir);
        }

        // ensure that contract root is a directory
        if (!rootDir.isDirectory()) {
            throw new IOException("Persistence Root is not a Directory:" + rootDir);
        }

        // ensure that permissions are correct
        if (!rootDir.canWrite()) {
            // Every later save writes files directly into this directory.
            throw new IOException("Persistence Root directory is not writable:" + rootDir);
        }

        // assume no need to check for "pre-existing" contract files, just start with this one ...
        lastContractID = 0;

    }

    //
    // PUBLIC
    //

    /**
     * Removes all contracts from persistent store, then
     * removes the store (root dir).
     */
    public void cleanup() {

        // read in the names of all persistent contract files
        File dir = new File(contractRoot);
        // Every entry is treated as a contract id, including notifier property files named by
        // type; those fail to parse and are logged, not deleted, which can leave the final
        // directory delete failing.
        String[] files = dir.list();

        // note that the expected type is a Collection of Contracts
        ContractSpecification[] ecsArray = new ContractSpecification[files.length];

        // iterate over the arrau of filenames and add create a Contract for each
        for (int i=0; i<files.length; i++) {
            try {
                // Each failure is logged and the loop continues, so one bad entry does not stop
                // removal of the rest.
                removeContract(Long.parseLong(files[i]) );
            } catch (Exception e) {
                Level0Service.logException(
                    Trace.err,
                    "PersistenceManager:cleanup() - " +
                        "Failed to remove: " + contractRoot + files[i], e);
            }
        }

        // remove the root directory
        rootDir.delete();
    }

    /**
     * Stores a contract to persistent media.
     *
     * @param ecs The specification.
     * @throws IOException IO exception
     */
    public void saveContract(ContractSpecification ecs)
        throws IOException
    {
        Properties props = ecs.getProperties();
        FileOutputStream fos;
        long ID = ecs.getID();
        Long longID = new Long(ID);
        String contractName = longID.toString();
        String filename = contractRoot + contractName;
        // The file is named by the bare contract id, e.g. id 12 gives contractRoot + "12";
        // ContractFilenameFilter relies on this numeric naming.
        fos = new FileOutputStream(filename);

        try {
            // An existing file of the same id is overwritten.
            props.store(fos, null);
        } finally {
            fos.close();
        }

        Level0Service.logMessage (
            Trace.out,
            "PersistenceManager:saveContract() - " +
                "Contract Saved: " + filename);
    }

    /**
     * Stores Notifier properties to persistent media.
     *
     * @param key The property key.
     * @param props The properties.
     * @throws IOException IO exception
     */
    public synchronized void saveNotifierProps(
        String key,
        Properties props)
            throws IOException {

        // sanity
        if (key == null)
            throw new IllegalArgumentException("notifierType == null");
        else if (props == null)
            throw new IllegalArgumentException("notifierProps == null");

        // use notifier type as filename
        String filename = contractRoot + key;
        // The notifier type becomes the filename; a numeric type name would be mistaken for a
        // contract by ContractFilenameFilter.
        FileOutputStream fos = new FileOutputStream(filename);
        try {
            props.store(fos, null);
        } finally {
            fos.close();
        }

        Level0Service.logMessage (
            Trace.out,
            "PersistenceManager:saveNotifierProps() - " +
                "Notifier Props Saved: " + key);
    }

    /**
     * Removes the contract based on the described id.
     *
     * @param id The contract id.
     * @throws IOException IO exception
     */
    void removeContract(long id)
        throws IOException {

        String contractName = (new Long(id)).toString();
        String filename = contractRoot + contractName;

        File file = new File(filename);

        // File.delete only reports failure, so a missing file or a locked one both become an
        // IOException without detail.
        if (! file.delete()) {
            throw new IOException();
        }
    }

    /**
     * Removes the contract based on the ecs.
     *
     * @param ecs Based on the ID member.
     * @throws IOException IO exception
     */
    synchronized void removeContract(ContractSpecification ecs)
        throws IOException {

        if (ecs == null) {
            throw new IllegalArgumentException ("ecs == null");
        }

        long ID = ecs.getID();

        removeContract(ID);
    }

    /**
     * Restores a contract.
     *
     * @param id Contract ID.
     * @return The specification.
     * @throws ContractSpecificationException invalid id or specification.
     * @throws FileNotFoundException file does not exist
     * @throws IOException missing properties file.
     */
    public ContractSpecification restoreContract(long id)
        throws ContractSpecificationException, FileNotFoundException, IOException {

        // Ids start at 1 because getNextID pre-increments from 0.
        if (id <= 0) {
            throw new ContractSpecificationException(100);
        }

        Properties props = new Properties();

        // Construct Properties image from file
        String filename = contractRoot + id;
        FileInputStream fis = new FileInputStream(filename);

        try {
            props.load(fis);
        } finally {
            fis.close();
        }

        Level0Service.logMessage (
            Trace.out,
            "PersistenceManager:restoreContract() - " +
                "Found Persistent Image :" + contractRoot + id);

        // Ensure that the ID Property exists
        props.setProperty("Id", (new Long(id)).toString());

        // A restore only raises lastContractID; restoreAllContracts then sets it to the highest
        // id seen.
        synchronized (this) {
            if (id > lastContractID) lastContractID = id;
        }

        // Construct the ecs
        ContractSpecification ecs = buildSpec(props);

        return ecs;
    }

    /**
     * Builds an array of ContractSpecifications based on the contents
     * of persistent storage.
     *
     * @return The ContractSpecifications.
     */
    public synchronized ContractSpecification[] restoreAllContracts() {

        // read in the names of all persistent contract files
        File dir = new File(contractRoot);
        // Only numeric filenames are listed, so notifier property files sharing the directory are
        // skipped.
        File[] files = dir.listFiles(new ContractFilenameFilter());

        // note that the expected type is a Collection of Contracts
        ContractSpecification[] ecsArray = new ContractSpecification[files.length];

        int containerSize = 0;

        // high ID detection
        long highID = 0;

        // iterate over the array of filenames and add create a Contract for each
        for (int i=0; i<files.length; i++) {
            try {
                // restore the contract and get the id
                ContractSpecification contract = restoreContract(Long.parseLong(files[i].getName()));
                // Appended only after a successful restore, keeping successful entries contiguous
                // at the front.
                ecsArray[containerSize++] = contract;
                long restoredId = contract.getID();
                if (restoredId > highID)
                    highID = restoredId;
            } catch (Exception e) {
                Level0Service.logException(
                    Trace.err,
                    "PersistenceManager:restoreAllContracts() - " +
                        "Failed to restore: " + contractRoot + files[i], e);
            }
        }

        // New ids continue past the highest restored one, e.g. files 3, 7 and 5 make the next id
        // 8. With nothing restored the counter goes back to 0.
        lastContractID = highID;

        return ecsArray;
    }

    /**
     * Constructs the properties for a Notifier of the specified type, based
     * on persistent media.
     *
     * @param type The type.
     * @return The properties.
     * @throws FileNotFoundException Unable to locate the properties file for type.
     * @throws IOException missing properties file
     */
    public Properties restoreNotifierProps(String type)
        throws FileNotFoundException, IOException {

        if (type == null) {
            throw new IllegalArgumentException("notifierType == null");
        }

        Properties props = new Properties();

        // Construct Properties image from file
        String filename = contractRoot + type;
        FileInputStream fis = new FileInputStream(filename);
        try {
            props.load(fis);
        } finally {
            fis.close();
        }

        Level0Service.logMessage (
            Trace.out,
            "PersistenceManager:restoreNotifierProps() - " +
                "Found Persistent Image :" + type);

        return props;
    }

    /**
     * NotificationServiceImpl.addContract() takes responsibility for committing the
     * state of the new contract.  Because this PersistentManager is provided with
     * a ContractSpecification to persist, it returns the ID to be added to the
     * ContractSpecification.
     *
     * @return A long which uniquely identifies the contract.
     */
    public synchronized long getNextID() {
        // Pre-increment makes the first id 1; ids are unique only within this instance and what
        // restoreAllContracts has seen.
        lastContractID++;
        return lastContractID;
    }

    /**
     * Builds a ContractSpecification based on the contents of the Properties object.
     *
     * @param props Properties object describing ContractSpecification
     * @return A ContractSpecification
     * @throws ContractSpecificationException Invalid ID
     */
    ContractSpecification buildSpec(Properties props)
        throws ContractSpecificationException {

        // construct the internal selector spec
        SelectorSpecification spec = new SelectorSpecification();
        // Topics are stored as one colon-separated string, e.g. "a:b" becomes {"a","b"}.
        String value = props.getProperty("Topics");

        if (value != null) {
            String[] topics = listToArray(value);
            spec.setTopics(topics);
        }
        value = props.getProperty("Criteria");
        if (value != null) {
            spec.setCriteria(value);
        }
        value = props.getProperty("SelectorDescription");
        // The description is set even when absent, leaving it null.
        spec.setSelectorDescription(value);

        // build the contract based on the Id already present in Properties
        long ID = 0;
        try {
            // A missing "Id" makes parseLong receive null, which throws NumberFormatException and
            // is reported as code 100.
            ID = Long.parseLong(props.getProperty("Id"));
        } catch (NumberFormatException e) {
            throw new ContractSpecificationException(100);
        }

        String key = props.getProperty("NotifierSpecificationType");
        // The stored type is mapped through the injected configuration to a class name; an unknown
        // or missing type is rejected with code 202.
        String typeName = (key == null) ? null : (String)notifierConfiguration.get(key);
        NotifierSpecification nSpec = null;
        if (typeName == null) {
            Level0Service.logMessage (
                Trace.out,
                "PersistenceManager:buildSpec() - " +
                    "Bad NotifierSpecificationType detected - " + key +
                        ". Contract id = " + ID);

            throw new ContractSpecificationException(202);
        }

        // instantiate the notifierspecification per type
        try {
            // The context class loader is used so specification classes not visible to this
            // class's loader can still be found.
            nSpec = (NotifierSpecification)Beans.instantiate(Thread.currentThread().getContextClassLoader(), typeName);
        } catch (Exception e) {
            Level0Service.logException(
                Trace.err,
                "PersistenceManager:buildSpec() - " +
                    "Failed to construct Notifier Specification, Type = " +
                        typeName, e);
            throw new ContractSpecificationException(202);
        }

        // copy in the properties for this spec
        nSpec.setProperties(props);

        ContractSpecification ecs = new ContractSpecification();
        ecs.setSelectorSpecification(spec);
        ecs.setNotifierSpecification(nSpec);

        // optional ID specification
        if (ID>0) {
            ecs.setID(ID);
        }

        value = props.getProperty("Description");
        ecs.setDescription(value);

        return ecs;
    }

    /**
     * Private method for converting colon separated strings to arrays.
     *
     * @param source Colon separated String.
     * @return De-tokenized String.
     */
    private final String[] listToArray (String source) {
        if (source == null) {
            return null;
        }

        // Empty tokens are dropped, so "a::b" yields two entries, not three.
        StringTokenizer st = new StringTokenizer(source, ":");

        String[] ret = new String[st.countTokens()];

        int i = 0;
        while (st.hasMoreTokens()) {
            ret[i] = st.nextToken();
            i++;
        }
        return ret;
    }

}
