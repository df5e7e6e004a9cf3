/*
 * Reads each ".md.xml" metadata file in a directory with JAXB and passes its class definition to
 * DBHelper, loading a class's parent before the class itself. main parses the flags and builds an
 * MDLoader, whose constructor runs the whole load. It opens DBHelper, builds the ClassList and
 * keeps passing the head of that list to process until the list is empty. process unmarshals one
 * file and, through checkDbAndProcess, recursively loads a parent that the database lacks. It then
 * calls remove, insert and propagate for the class and inserts its index metadata. The ClassList
 * is shared state: both the main loop and checkDbAndProcess remove finished files from it, and a
 * single commit follows the loop.
 */
package com.sun.netstorage.mgmt.data.mdloader;

import com.sun.netstorage.mgmt.data.metadata.CIMClassType;
import com.sun.netstorage.mgmt.data.metadata.ESMMetadata;
import com.sun.netstorage.mgmt.data.metadata.IndexType;

import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;

/**
 * Metadata loader that loads class metadata from XML into a database.
 *
 */
public class MDLoader {
    /**
     * Static so that the static log method can read it. It is set by -v while arguments are
     * parsed, so messages logged before -v are dropped; with "-i dir -v" the input-directory
     * message is never printed.
     */
    protected static boolean verbose = false;
    /**
     * Set from the quickload argument in the constructor and passed on to DBHelper.
     */
    protected static boolean quick = false;

    /**
     * Shared by process and checkDbAndProcess; every database call in this class goes through this
     * helper.
     */
    protected DBHelper dbh;
    /**
     * Holds the metadata file paths not yet processed; the main loop and checkDbAndProcess both
     * remove entries from it.
     */
    protected ClassList cl;

    /**
     * Each value flag reads the following argument through args[++i]. A value flag given last,
     * such as a trailing -port, runs past the end of the array, and the catch below prints usage
     * and exits with status 1.
     */
    public static void main(String[] args) {
        String inputDir = ".";
        String server = null;
        String port = null;
        String sysid = null;
        String username = null;
        String password = null;
        boolean quickload = false;

        try {
            for (int i = 0; i < args.length; i++) {
                if ("-v".equalsIgnoreCase(args[i])) {
                    verbose = true;
                    log("Verbose mode enabled");
                } else if ("-i".equalsIgnoreCase(args[i])) {
                    inputDir = args[++i];
                    log("Using input directory:" + inputDir);
              } else if ("-server".equalsIgnoreCase(args[i])) {
                    server = args[++i];
                    log("Using database server:" + server);
              } else if ("-port".equalsIgnoreCase(args[i])) {
                    port = args[++i];
                    log("Using database port:" + port);
              } else if ("-sid".equalsIgnoreCase(args[i])) {
                    sysid = args[++i];
                    log("Using database SID:" + sysid);
              } else if ("-user".equalsIgnoreCase(args[i])) {
                    username = args[++i];
                    log("Using database user:" + username);
              } else if ("-pass".equalsIgnoreCase(args[i])) {
                    password = args[++i];
                    log("Using database password:********");
              } else if ("-q".equalsIgnoreCase(args[i])) {
                    quickload = true;
                    log("Quick load enabled:" + quickload);
              } else {
                    log("Unknown parameter:" + args[i]);
                    printUsage();
                    System.exit(1);
                }
            }
        }
        catch (ArrayIndexOutOfBoundsException arex) {
            printUsage();
            System.exit(1);
        }

        // All five connection settings are required and must be non-empty; only -i, -v and -q are
        // optional.
        if (server == null || "".equals(server) || 
                port == null || "".equals(port) || 
                sysid == null || "".equals(sysid) ||
                username == null || "".equals(username) ||
                password == null || "".equals(password) ) {
            printUsage(); 
            System.exit(1);
        }

        new MDLoader(inputDir, server, port, sysid, 
                        username, password, quickload);
    }

    protected static void printUsage() {
        System.out.println("Expected Usage:\n");
        String usage = 
        "\tMDLoader [-v] [-i inputdir] -server dbserver -port dbport -sid dbsid -user username -pass password";
        System.out.println(usage);
        System.out.println("\nWhere");
        System.out.println("\t-v\tverbose mode enabled");
        System.out.println("\t-i\tinput directory, defaults to current directory");
        System.out.println("\t-server\tdatabase server machine name or IP");
        System.out.println("\t-port\tdatabase server port");
        System.out.println("\t-sid\tdatabase server SID");
        System.out.println("\t-user\tdatabase user name");
        System.out.println("\t-pass\tdatabase user password");
        System.out.println("\t-q\tenable quick load");
        System.out.println();
    }

    /**
     * Constructing the loader performs the whole scan, load and commit; main keeps no reference to
     * the object.
     */
    public MDLoader(String inDir, String server, String port, String sysid, 
                    String username, String password, boolean quickload) {        

        SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
        log("Starting MetaDataLoader at " +
                    formatter.format(new Date()));
        this.verbose = this.verbose;
        this.quick = quickload;
        dbh = new DBHelper("oracle.jdbc.driver.OracleDriver", server, port, 
                        sysid, username, password, verbose, quick);

        log("Scanning input directory:" + inDir);

        cl = new ClassList(inDir);

        dbh.getTablespaceName();

        // Each pass takes the head of the list. A pass can shrink the list by more than one,
        // because process may also remove parent files through checkDbAndProcess. A failure leaves
        // this loop as a RuntimeException, so the commit after it runs only if every file
        // succeeded.
        while (!cl.isFinished()) {

            // get next class from ClassList
            String metadataFile = cl.getNext();
            // process
            process(metadataFile);
            // mark finished in ClassList
            cl.markAsFinished(metadataFile);
        }

        // commit
        dbh.commit();

        // done
        log("Finished Processing... at " +
                    formatter.format(new Date()));
    }

    /**
     * Process an individual metadata file.
     * 1. load CIMClassType
     * 2. find parent class, then process it first
     * 3. then process current class metadata
     * @param metadataFile path of the metadata file
     */
    public void process(String metadataFile) {
        try {
            log("processing " + metadataFile);

            // A new JAXB context and unmarshaller are built on every call, including the recursive
            // calls made for parent classes.
            JAXBContext jc = JAXBContext.newInstance
                                ("com.sun.netstorage.mgmt.data.metadata");
            Unmarshaller u = jc.createUnmarshaller();

            // get class metadata
            FileInputStream fis = new FileInputStream(metadataFile);
            ESMMetadata esmmd;
            // The finally block closes the file stream whether or not unmarshalling succeeds.
            try {
                esmmd = (ESMMetadata) u.unmarshal(fis);
            } finally {
                fis.close();
            }

            CIMClassType classType = esmmd.getCIMClass();
            String parentClassName = classType.getParentClassName();
            // Parent first. For class B with parent A, process(B) calls checkDbAndProcess(A),
            // which loads A's file when A is missing, before B's own remove and insert calls. A
            // null or empty parent name skips this step.
            if (parentClassName != null) {
                if (!parentClassName.equals("")) {
                    // check parent, load if needed
                    checkDbAndProcess(parentClassName);
                }
            }

            // remove existing metadata
            dbh.removeClassMetadata(classType.getClassName());

            // store the new metadata
            dbh.insertClassMetadata(classType);

            // handle table alters, lookup parent ref
            dbh.propagateAttributes(classType.getClassName(), parentClassName);

            // insert index metadata
            List idxList = classType.getIndex();
            // Indexes are inserted last, after the class metadata and propagateAttributes. A null
            // index list would throw here and be reported like any other failure.
            Iterator iter = idxList.iterator();
            while (iter.hasNext()) {
                IndexType idx = (IndexType) iter.next();
                dbh.insertIndexMetadata(idx);
            }
        } catch (Exception ex) {
            // Any failure, including a missing parent file, is printed and rethrown unchecked,
            // which ends the constructor's loop before the commit.
            ex.printStackTrace();
            throw new RuntimeException();
        }
    }

    /**
     * Check to see if a class has been loaded into the database
     * If not then do so by calling process().
     *
     * @param className is the class to check for and process if not in Db
     */
    private void checkDbAndProcess(String className) {
        // A class is loaded from a file only when dbh.isClassInDb does not report it.
        if (!dbh.isClassInDb(className)) {
            // The lookup compares inputDir + separator + className + ".md.xml" against each listed
            // path, ignoring case. With directory md, className Foo matches md/Foo.MD.XML; a file
            // already marked finished is no longer found.
            String filePath = cl.getByClassName(className);

            // The RuntimeException thrown here is caught by the enclosing process call, which
            // prints its stack trace and throws a new RuntimeException.
            if (filePath == null) {
                System.err.println("Unable to locate required metadata for " +
                                className);
                throw new RuntimeException("Unable to locate required " +
                                "metadata for " + className);
            }

            // now that its found process and mark
            process(filePath);
            // mark finished in ClassList
            cl.markAsFinished(filePath);
        }
    }

    /**
     * print message to STDOUT if "verbose" enabled.
     *
     * @param message to print if verbose mode enabled
     */
    public static void log(String message) {
        if (verbose) {
            System.out.println(message);
        }
    }
}
