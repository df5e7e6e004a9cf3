/*
 * Stores contract specifications and per-type notifier properties as Properties files in one root
 * directory, and rebuilds contracts from those files. Contract files are named by their decimal
 * id, and notifier property files by their notifier type, in the same directory. lastContractID is
 * the shared counter behind getNextID; restoreContract raises it and restoreAllContracts resets it
 * to the highest id it restored. Rebuilding a contract maps the stored NotifierSpecificationType
 * through the notifierConfiguration table to a class name and instantiates that class as a bean.
 */
package com.sun.netstorage.mgmt.service.notification;

import com.sun.netstorage.mgmt.service.notification.util.Level0Service;

import java.beans.Beans;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * This class is responsible for handling the writing and reading of private data
 * to persistent store.
 */
class PersistenceManager {
    /** Clients are expected to instantiate this non-default <code>ctor</code>. */
    public PersistenceManager(String contractRoot,
                              Hashtable notifierConfiguration) throws IOException {
        // Both arguments are required; the table is later used in buildSpec to map a stored
        // notifier type to a class name.
        if (contractRoot == null) throw new IllegalArgumentException("contractRoot == null");
        if (notifierConfiguration == null) throw new IllegalArgumentException("notifierConfiguration == null");

        final String fileSep = System.getProperty("file.separator");
        // Normalizes the root to end with the separator so ids and notifier types can be appended
        // directly: for example "/var/n" becomes "/var/n/" and contract 7 is stored at "/var/n/7".
        if (!contractRoot.endsWith(fileSep))
            contractRoot = (new StringBuffer()).append(contractRoot).append(fileSep).toString();
        this.contractRoot = contractRoot;
        this.notifierConfiguration = notifierConfiguration;

        rootDir = new File(this.contractRoot);
        // The result of mkdirs is not relied on; the checks that follow test the directory's real
        // state, so an existing directory passes and a failed creation is reported as missing.
        rootDir.mkdirs();
        if (!rootDir.exists()) throw
            new IOException("Persistence Root directory does not exist:"+rootDir);
        if (!rootDir.isDirectory()) throw
            new IOException("Persistence Root is not a Directory:"+rootDir);
        if (!rootDir.canWrite()) throw
            new IOException("Persistence Root directory is not writable:"+rootDir);

        // The counter starts at zero until restores raise it, so with no restore the first
        // getNextID returns 1.
        lastContractID = 0;
    }

    /** Used to create a new ContractID. */
    public synchronized long getNextID() {
        // Pre-increment under the object lock makes each call return a distinct id one above the
        // last, e.g. 5 then 6.
        return ++lastContractID;
    }

    /** Removes all contracts from persistence. */
    public void cleanup() {
        final String[] contracts = (new File(contractRoot)).list();
        final ContractSpecification[] result = new ContractSpecification[contracts.length];
        for (int i = 0; i < contracts.length; i++) {
            try {
                // Every entry in the root is treated as a contract id; a name that is not a
                // number, such as a notifier property file, fails to parse, is logged and stays in
                // place.
                removeContract(Long.parseLong(contracts[i]));
            } catch (Exception x) {
                Level0Service.logException(Trace.err,
                    "PersistenceManager:cleanup() - Failed to remove: "+contractRoot+contracts[i], x);
            }
        }

        // File.delete removes the directory only if nothing is left in it by now.
        rootDir.delete();
    }

    /**
     * Writes a contract specification to persistent stores.
     */
    public void saveContract(ContractSpecification ecs) throws IOException {
        final Properties props = ecs.getProperties();
        final long contractId = ecs.getID();
        // Contract files are named by the decimal id, matching the names restoreContract and
        // removeContract build.
        final String fileName = (new Long(contractId)).toString();
        final String path = contractRoot+fileName;
        // FileOutputStream replaces any existing file, so saving an id again overwrites the
        // earlier contract.
        final FileOutputStream fos = new FileOutputStream(path);
        try {
            // The stream is closed in finally so a failed store does not leak the file handle.
            props.store(fos, null);
        } finally {
            fos.close();
        }

        Level0Service.logMessage(Trace.out, "PersistenceManager:saveContract() - Contract Saved: "+path);
    }

    /**
     * Deletes the passed in contract from persistent stores.
     */
    synchronized void removeContract(ContractSpecification ecs) throws IOException {
        if (ecs == null) throw new IllegalArgumentException("ecs == null");
        removeContract(ecs.getID());
    }

    /**
     * Deletes the contract specified by <code>contractId</code> from persistent store.
     *
     * @param   contractId The specified contract to be deleted.
     */
    void removeContract(long contractId) throws IOException {
        final String path = contractRoot+contractId;
        final File del = new File(path);
        // File.delete reports failure by returning false, for example when no file exists for the
        // id, and that is turned into an IOException with no message.
        if (!del.delete())
            throw new IOException();
    }

    /**
     * Restores the specified contract.
     */
    public ContractSpecification restoreContract(long contractId)
            throws ContractSpecificationException, FileNotFoundException, IOException {
        // Ids start at 1, so zero or negative ids are rejected before any file access.
        if (contractId <= 0)
            throw new ContractSpecificationException(100);

        final Properties p = new Properties();
        // A missing contract file surfaces as FileNotFoundException from this constructor.
        final InputStream in = new FileInputStream(contractRoot+contractId);
        try {
            p.load(in);
        } finally {
            in.close();
        }

        Level0Service.logMessage(Trace.out,
            "PersistenceManager:restoreContract() - Found Persistent Image :"+contractRoot+contractId);
        // The id is taken from the file name and overrides any Id key stored in the file, because
        // buildSpec reads the id from this property.
        p.setProperty("Id", (new Long(contractId)).toString());
        synchronized (this) {
            // Raising the counter under the lock keeps later getNextID calls from reusing a
            // restored id; the lock is reentrant when this runs inside restoreAllContracts.
            if (contractId > lastContractID) lastContractID = contractId;
        }
        return buildSpec(p);
    }

    /**
     * Restores all persistent contracts.
     */
    public synchronized ContractSpecification[] restoreAllContracts() {
        // Only files accepted by ContractFilenameFilter are considered; each name is parsed as the
        // contract id.
        final File[] contracts = (new File(contractRoot)).listFiles(new ContractFilenameFilter());
        // The array is sized for every candidate file but filled only with successful restores, so
        // after a failure the trailing entries stay null.
        final ContractSpecification[] result = new ContractSpecification[contracts.length];
        ContractSpecification cs;
        long contractId;
        long maxId = 0;
        int counter = 0;

        for (int i = 0; i < contracts.length; i++) {
            try {
                cs = restoreContract(Long.parseLong(contracts[i].getName()));
                result[counter++] = cs;
                contractId = cs.getID();
                // Tracks the highest restored id: for files 3, 5 and 9 where 9 fails inside
                // buildSpec, maxId ends at 5, so the counter is set to 5 and the next getNextID
                // returns 6.
                if (contractId > maxId) maxId = contractId;
            } catch (Exception x) {
                Level0Service.logException(Trace.err,
                    "PersistenceManager:restoreAllContracts() - Failed to restore: "
                    +contractRoot+contracts[i], x);
            }
        }

        // The maximum replaces the value restoreContract left behind.
        lastContractID = maxId;
        return result;
    }

    /**
     * Saves the specified notifier properties to persistent stores.
     */
    public synchronized void saveNotifierProps(String notifierType,
                                               Properties notifierProps) throws IOException {
        if (notifierType == null) throw new IllegalArgumentException("notifierType == null");
        if (notifierProps == null) throw new IllegalArgumentException("notifierProps == null");

        // notifierFile checks that the type name stays inside the root before a file is written.
        final File path = notifierFile(notifierType);
        final FileOutputStream fos = new FileOutputStream(path);
        try {
            notifierProps.store(fos, null);
        } finally {
            fos.close();
        }
        Level0Service.logMessage(Trace.out,
            "PersistenceManager:saveNotifierProps() - Notifier Props Saved: "+notifierType);
    }

    /**
     * Restores the specified notifier properties listed as <code>notifierType</code>
     * from persistent stores.
     */
    public Properties restoreNotifierProps(String notifierType)
                    throws FileNotFoundException, IOException {
        if (notifierType == null) throw new IllegalArgumentException("notifierType == null");

        final Properties p = new Properties();
        // A type with no saved file surfaces as FileNotFoundException.
        final InputStream in = new FileInputStream(notifierFile(notifierType));
        try {
            p.load(in);
        } finally {
            in.close();
        }
        Level0Service.logMessage(Trace.out,
            "PersistenceManager:restoreNotifierProps() - Found Persistent Image :"+notifierType);
        return p;
    }

    /**
     * Builds a contract spec from a set of properties.
     */
    ContractSpecification buildSpec(Properties c) throws ContractSpecificationException {
        // Topics and Criteria are set only when present, while SelectorDescription is set even
        // when null.
        final SelectorSpecification ss = new SelectorSpecification();
        String temp;

        if (null != (temp = c.getProperty("Topics")))
            ss.setTopics(listToArray(temp));

        if (null != (temp = c.getProperty("Criteria")))
            ss.setCriteria(temp);

        ss.setSelectorDescription(c.getProperty("SelectorDescription"));

        // Build Notifier specification;

        long tempId = 0;

        try {
            // Long.parseLong also throws NumberFormatException for a missing Id, so both a missing
            // and a malformed id end as code 100.
            tempId = Long.parseLong(c.getProperty("Id"));
        } catch (NumberFormatException x) {
            throw new ContractSpecificationException(100);
        }

        final String notifierSpecificationType = c.getProperty("NotifierSpecificationType");
        // The stored type is a key into notifierConfiguration, whose value must be the class name
        // to instantiate; a missing key or an unmapped key both leave type null.
        final String type = (notifierSpecificationType == null) ? null : (String)notifierConfiguration.get(notifierSpecificationType);

        if (type == null) {
            Level0Service.logMessage(Trace.out,
                "PersistenceManager:buildSpec() - Bad NotifierSpecificationType detected - "+
                notifierSpecificationType+". Contract id = "+tempId);

            throw new ContractSpecificationException(202);

        }

        NotifierSpecification tempNs = null;

        try {
            // Beans.instantiate loads the class through the thread's context class loader; any
            // failure, including a ClassCastException when the bean is not a
            // NotifierSpecification, becomes code 202.
            tempNs = (NotifierSpecification)
                Beans.instantiate(Thread.currentThread().getContextClassLoader(), type);
        } catch (Exception x) {
            Level0Service.logException(Trace.err,
                "PersistenceManager:buildSpec() - Failed to construct Notifier Specification, Type = "+
                type, x);

            throw new ContractSpecificationException(202);
        }

        // The notifier specification receives the whole property set, contract-level keys
        // included.
        tempNs.setProperties(c);

        final ContractSpecification ecs = new ContractSpecification();
        ecs.setSelectorSpecification(ss);
        ecs.setNotifierSpecification(tempNs);

        // The id is set only when positive; otherwise the specification keeps whatever default id
        // ContractSpecification gives it.
        if (tempId > 0) ecs.setID(tempId);
        ecs.setDescription(c.getProperty("Description"));

        return ecs;
    }

    private File notifierFile(String notifierType) throws IOException {
        final File f = new File(contractRoot+notifierType);
        // Compares canonical paths against the canonical root with a trailing separator, so a type
        // like "../x" or one resolving to a sibling directory such as "/var/n2" is rejected.
        String base = rootDir.getCanonicalPath();
        if (!base.endsWith(File.separator)) base = base + File.separator;
        if (!f.getCanonicalPath().startsWith(base))
            throw new IOException("Notifier type resolves outside persistence root: "+notifierType);
        return f;
    }

    private final String[] listToArray(String list) {
        if (list == null) return null;
        // StringTokenizer skips empty tokens, so "a:b::c" gives three entries, a, b and c, and the
        // array size from countTokens matches the number of tokens read.
        final StringTokenizer st = new StringTokenizer(list, ":");
        final String[] result = new String[st.countTokens()];
        int counter = 0;
        while (st.hasMoreTokens()) {
            result[counter++] = st.nextToken();
        }

        return result;
    }

    /**
     * Shared id counter, read and written under the object lock by getNextID, restoreContract and
     * restoreAllContracts.
     */
    private long lastContractID;
    private final File rootDir;
    private final Hashtable notifierConfiguration;
    /**
     * Always ends with the file separator after construction, so file paths are built by plain
     * concatenation.
     */
    private String contractRoot;
}
