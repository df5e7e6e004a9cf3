/*
 * Generates Java data bean source files from database metadata. main parses the command line and
 * builds a BeanGen. The constructor reads a query from a file, opens an Oracle JDBC connection and
 * prepares two statements that all later calls share: one fetches a class's XML description, the
 * other records the generated bean name in dd_classes. process, processFile or process(String)
 * then turns each CIM class's XML into a source file through an XSL stylesheet. close releases the
 * statements and connection, so it must come last.
 */
package com.sun.netstorage.mgmt.data.beangen;

import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * XML Store BeanGen
 *
 */

public class BeanGen {
    /**
     * Static, so the -v flag set in main controls log for every instance; messages logged before
     * -v is parsed are dropped.
     */
    private static boolean verbose = false;
    /**
     * Loaded by Class.forName in the constructor; the connection URL built there uses the Oracle
     * thin format to match this driver.
     */
    private String dbdriver = "oracle.jdbc.driver.OracleDriver";
    private String outputDir;
    private String outputPackage;
    private String xslFilename;
    private String sqlFilename;
    /**
     * Text read from sqlFilename. process(String) binds only parameter 1 to the class name and
     * reads column 1 of the first row as the XML.
     */
    private String xmlSQLStatement;
    private Connection conn;
    private String extensionPath;
    /**
     * Three parameters: the generated bean name, the extended bean name and the class name to
     * update.
     */
    private PreparedStatement updatePS;
    /**
     * Prepared once and rebound for each class; process(String) sets a new value on each call.
     */
    private PreparedStatement xmlPS;

    /**
     * Tracer - This class is using ESMTracer
     */
    static ESMTracer tracer = new ESMTracer(
        "com.sun.netstorage.mgmt.data.beangen");

    /**
     * Print the usage on the screen
     */
    protected static void printUsage() {
        System.out.println("Expected Usage:\n");
        System.out.println("\tBeanGen [-v] [-o outputdir] " +
            "[-package packagename] [-class classname] "+
            "-xsl filename -ext filepath -sql filename -server dbserver -port dbport -sid dbsid "
            + "-user username -pass password");
        System.out.println("\nWhere");
        System.out.println("\t-v       verbose mode enabled");
        System.out.println("\t-o       output directory, defaults to "
            + "current directory");
        System.out.println("\t-package generated bean package, "
            + "defaults to com.sun.netstorage.mgmt.data.databean.domain");
        System.out.println("\t-class   generate a Data Bean " +
            "for this class only, default is all classes in metadata");
        System.out.println("\t-file    generate Data Beans for the " +
            "classes in this file only, default is all classes in metadata");
        System.out.println("\t-xsl     XSL Stylesheet to use for class "
            + "generation");
        System.out.println("\t-ext     extended data bean input directory");
        System.out.println("\t-sql     SQL Statement text filename to"
            + " generate XML");
        System.out.println("\t-server  database server machine name or IP");
        System.out.println("\t-port    database server port");
        System.out.println("\t-sid     database server SID");
        System.out.println("\t-user    database user name");
        System.out.println("\t-pass    database user password");
        System.out.println();
    } // printUsage

    /**
     * Command line entry point. Supports all functions required to
     * generate beans
     *
     * @param args the whole command line
     */
    public static void main(String[] args) {
        // Defaults
        String outputDir        = ".";
        String outputPackage    = "com.sun.netstorage.mgmt.data.databean";
        String className        = null;
        String fileName         = null;
        String xslFile          = null;
        String extPath          = null;
        String sqlFile          = null;
        String server           = null;
        String port             = null;
        String sid              = null;
        String user             = null;
        String password         = null;

        // Check the Arguments
        try {
            // An option that takes a value consumes the next argument with ++i, so a value option
            // given last throws ArrayIndexOutOfBoundsException. Matching ignores case, and a
            // repeated option keeps its last value.
            for (int i = 0; i<args.length; i++) {
                if ("-v".equalsIgnoreCase(args[i])) {
                    verbose = true;
                    log("Verbose mode enabled");
                } else if ("-o".equalsIgnoreCase(args[i])) {
                    outputDir = args[++i];
                    log("Using output directory:"+outputDir);
                } else if ("-package".equalsIgnoreCase(args[i])) {
                    outputPackage = args[++i];
                    log("Using output package :"+outputPackage);
                } else if ("-class".equalsIgnoreCase(args[i])) {
                    className = args[++i];
                    log("Using input class:"+className);
                } else if ("-file".equalsIgnoreCase(args[i])) {
                    fileName = args[++i];
                    log("Using input class:"+fileName);
                } else if ("-xsl".equalsIgnoreCase(args[i])) {
                    xslFile = args[++i];
                    log("Using XSL Stylesheet:"+xslFile);
                } else if ("-ext".equalsIgnoreCase(args[i])) {
                    extPath = args[++i];
                    log("Using extended databean path:"+extPath);
                } else if ("-sql".equalsIgnoreCase(args[i])) {
                    sqlFile = args[++i];
                    log("Using SQL Statement File:"+sqlFile);
                } else if ("-server".equalsIgnoreCase(args[i])) {
                    server = args[++i];
                    log("Using database server:"+server);
                } else if ("-port".equalsIgnoreCase(args[i])) {
                    port = args[++i];
                    log("Using database port:"+port);
                } else if ("-sid".equalsIgnoreCase(args[i])) {
                    sid = args[++i];
                    log("Using database SID:"+sid);
                } else if ("-user".equalsIgnoreCase(args[i])) {
                    user = args[++i];
                    log("Using database user:"+user);
                } else if ("-pass".equalsIgnoreCase(args[i])) {
                    password = args[++i];
                    // The password value is masked so verbose tracing does not record it.
                    log("Using database password:********");
                } else {
                    printUsage();
                    System.exit(1);
                }
            } // for
        } catch (ArrayIndexOutOfBoundsException arre) {
            // Reached when a value option such as "-o" is the final argument, so args[++i] runs
            // past the end of the array.
            printUsage();
            System.exit(1);
        }
        // Server, port, SID, user, password, stylesheet and SQL file are required; an empty string
        // is rejected just like a missing option. The other options keep the defaults set above.
        if (server == null || "".equals(server) || port == null ||
            "".equals(port) || sid == null || "".equals(sid) || user == null ||
            "".equals(user) || password == null || "".equals(password) ||
            xslFile == null || "".equals(xslFile) || sqlFile == null ||
            "".equals(sqlFile)) {

            printUsage();
            System.exit(1);
        }

        // The constructor reads the SQL file and connects. Either failure throws a
        // RuntimeException that ends main before any processing.
        BeanGen gen1 = new BeanGen(outputDir, outputPackage, xslFile,
            extPath, sqlFile, server, port, sid, user, password);

        // -file wins over -class, and with neither every class found in the metadata is generated.
        if (fileName != null) {
            // Process From Class List
            gen1.processFile(fileName);
        } else if (className == null) {
            // Process all classes
            gen1.process();
        }  else {
            // Process this class
            gen1.process(className);
        }
        // Reached only if processing threw nothing; an exception above leaves the connection open
        // until the JVM exits.
        gen1.close();
    } // main

    /**
     * Initialize BeanGen
     *
     * @param outputDir - output bean file directory
     * @param outputPackage - generated bean package
     * @param xslFilename - XSL Filename
     * @param extensionPath - Extension Path
     * @param sqlFilename - SQL Query filename
     * @param server - database server
     * @param port - port
     * @param sid - SID
     * @param user - User name
     * @param password - Password
     */
    public BeanGen(String outputDir, String outputPackage, String xslFilename,
        String extensionPath, String sqlFilename, String server, String port,
        String sid, String user, String password) {
        this.outputDir = outputDir;
        this.outputPackage = outputPackage;
        this.xslFilename = xslFilename;
        this.extensionPath = extensionPath;
        this.sqlFilename = sqlFilename;

        // Grab the SQL Statement from disk
        this.xmlSQLStatement = readSQL(this.sqlFilename);

        // Get a database connection
        try {
            // Loads the driver class so DriverManager can find it for the thin URL below.
            Class.forName(dbdriver);
            log("Obtaining database connection");
            // For example, server "db1", port "1521" and SID "S1" give
            // "jdbc:oracle:thin:@db1:1521:S1".
            conn = DriverManager.getConnection("jdbc:oracle:thin:@"+server+
                ":"+port+":"+sid,user,password);
            // With autocommit off, the dd_classes updates take effect only at the per-class commit
            // in process(String).
            conn.setAutoCommit(false);

            updatePS = conn.prepareStatement(
                "UPDATE dd_classes SET generated_databean_name = ?, "+
                "extended_databean_name = ? WHERE class_name = ?");

            // Invalid SQL in the file can surface here and is reported as "Unable to obtain DB
            // connection".
            xmlPS = conn.prepareStatement(xmlSQLStatement);
        } catch (SQLException e) {
           throw new RuntimeException("Unable to obtain DB connection",e);
        } catch (ClassNotFoundException cnfe) {
           throw new RuntimeException("Unable to load database driver",cnfe);
        }
    }

    /**
     * Cleanup BeanGen
     */
    public void close() {
        try {
            // Statements close before the connection. If an earlier close fails, the later ones
            // are skipped and the error is rethrown unchecked.
            updatePS.close();
            xmlPS.close();
            conn.close();
        } catch (SQLException e) {
           throw new RuntimeException("Unable to close DB connection",e);
        }
    }

    /**
     * Process based on the full list of classes
     *
     */
    public void process() {
        PreparedStatement classPS = null;
        ResultSet rset = null;
        try {
            // Starts from classes flagged as table, view or bean-only, or named with the
            // StorEdge_RM_ prefix. CONNECT BY PRIOR then walks each one up through its
            // parent_class_name chain, so every ancestor is generated too. DISTINCT collapses
            // ancestors that several classes share, and no ORDER BY is given.
            classPS = conn.prepareStatement(
                "SELECT distinct class_name "+
                "FROM dd_classes "+
                "CONNECT BY PRIOR parent_class_name = class_name "+
                "START WITH class_name IN (SELECT class_name FROM dd_classes "+
                "WHERE (is_table = 'T' or is_view = 'T' or is_beanonly = 'T' or class_name like 'StorEdge_RM_%'))" );
            rset = classPS.executeQuery();
            while (rset.next()) {
                // Each class is transformed and committed on its own. An exception stops the loop,
                // but classes already handled stay committed.
                process(rset.getString(1));
            }
        } catch (SQLException sqle) {
            throw new RuntimeException(
                "Unable to determine classlist from metadata",sqle);
        } finally {
            // rset or classPS is still null if the prepare or query failed. The resulting
            // exception is swallowed so the original SQLException propagates.
            try { rset.close(); } catch (Exception ex) {}
            try { classPS.close(); } catch (Exception ex) {}
        }
    }

    /**
     * Process for a given class
     *
     * @param className - CIM Class Name
     */
    public void process(String className) {
        // A fresh factory per call, so the feature settings below apply only to this parse.
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        String xmlString;
        log("Processing Class:"+className);
        // Pull the metadata information
        ResultSet xmlRS = null;
        try {
            xmlPS.setString(1,className);
            xmlRS = xmlPS.executeQuery();
            // Only the first row is used. No row leads to the "Unable to locate metadata"
            // exception, which the catch below wraps again.
            if (xmlRS.next()) {
                // Convert to a StringBuffer for diagnostics
                Reader reader = xmlRS.getCharacterStream(1);
                StringBuffer xmlSB = new StringBuffer();
                int data;
                // The whole XML is copied into a string so it can be traced. This consumes the
                // stream, which is why it is fetched again below for parsing.
                while ((data = reader.read()) != -1) {
                    xmlSB.append((char)data);
                }
                xmlString = xmlSB.toString();
                log("Got XML Data"+xmlString);
                reader = xmlRS.getCharacterStream(1);

                // Set up the transformation
                File stylesheet = new File(xslFilename);

                // For "StorEdge_RM_Foo", the text after the first underbar is "RM_Foo", which
                // keeps its underbar and becomes the bean name. The text before the last underbar,
                // "StorEdge_RM", becomes the package suffix "storedge.rm". "CIM_ManagedElement"
                // gives bean "ManagedElement" in suffix "cim", and a name with no underbar falls
                // back to suffix "domain".
                String beanClassName = BeanGenXSL.getBeanName(className);
                String beanPackage = BeanGenXSL.getBeanPackage(className,
                    outputPackage);
                // Turns the package into a relative directory, e.g. "a.b.cim" becomes "a/b/cim" on
                // Unix, under both the output and the extension roots.
                String beanPackagePathName = beanPackage.replace(
                    '.', File.separatorChar);
                String fileOutputPath = outputDir +
                    File.separator + beanPackagePathName + File.separator;
                String extensionFilePath = extensionPath +
                    File.separator + beanPackagePathName + File.separator;

                String tempClassName = beanClassName;
                File extFile = new File(extensionFilePath,
                    beanClassName+".java");
                log("Extension file name: "+extFile.getAbsolutePath());
                // If a hand-written X.java exists under the extension root, the generated file and
                // the stylesheet's classname parameter both use X_BASE. dd_classes still records
                // the plain name X.
                if (extFile.exists()) {
                    // Extension exists, so append _BASE
                    tempClassName += "_BASE";
                }
                // Output name is <bean>_BASE.java when a hand-written
                // extension exists, otherwise just <bean>.java
                String fileOutputName = fileOutputPath + tempClassName+".java";
                log("Source File: "+fileOutputName);
                (new File(fileOutputPath)).mkdirs();
                // mkdirs above creates the package directories; an existing file of the same name
                // is overwritten by the transform.
                File beanXMLSourceFile = new File(fileOutputName);
                // Do not resolve external entities in the metadata XML
                dbf.setFeature(
                    "http://xml.org/sax/features/external-general-entities",
                    false);
                // External parameter entities are disabled as well, so the parse reads only the
                // XML from the database.
                dbf.setFeature(
                    "http://xml.org/sax/features/external-parameter-entities",
                    false);
                // Parses the second character stream, because the first was fully read for the
                // trace.
                org.w3c.dom.Document xmlDoc =
                    dbf.newDocumentBuilder().parse(
                    new InputSource(reader));
                TransformerFactory factory =
                    TransformerFactory.newInstance();

                // Transform the file to its destination
                Transformer transformer = factory.newTransformer(
                    new StreamSource(stylesheet));

                // Add the required parameter class name to be used
                transformer.setParameter("rootPackage", outputPackage);
                // classname carries the possibly suffixed file class name, while cimClassName
                // keeps the original metadata name.
                transformer.setParameter("classname", tempClassName);
                transformer.setParameter("cimClassName", className);
                transformer.transform(
                    new DOMSource(xmlDoc),
                    new StreamResult(beanXMLSourceFile) );
                // Closed early so the update below runs on a released result; the finally block
                // closes it again and ignores any error.
                xmlRS.close();

                // Stores the plain qualified name, e.g. "<outputPackage>.cim.ManagedElement", even
                // when the file written was ManagedElement_BASE.java.
                updatePS.setString(1, beanPackage+'.'+beanClassName);
                updatePS.setString(2, null);
                updatePS.setString(3, className);

                // Update the classname field for generated databeans and
                // null out the extended databean field as this is being
                // regenerated per class
                updatePS.executeUpdate();
                // Commits per class, so a later failure does not roll back this class's update.
                conn.commit();

            } else {
                throw new RuntimeException(
                    "Unable to locate metadata for "+className);
            }

        } catch (Exception e) {
            // Every failure is wrapped in a RuntimeException, including the RuntimeException
            // thrown for missing metadata.
            log("Error Transforming Document:" + e);
            throw new RuntimeException(e);
        } finally {
            // xmlRS is null if binding or executing the query failed; the close error is then
            // swallowed.
            try { xmlRS.close(); } catch (Exception ex) {}
        }
    }

    /**
     * Process for a given File
     *
     * @param classFileName - File containing a list of CIM Class Names
     */
    public void processFile(String classFileName) {
        try {
            // Lines are processed in file order, each through process(String) with the shared
            // statements.
            log("Using class file:"+classFileName);
            BufferedReader reader = new BufferedReader(
                new FileReader(classFileName));
            try {
                String line = reader.readLine();
                // Every line, including blank ones, is passed as a class name, and the first
                // failure stops the remaining lines.
                while (line != null) {
                    process(line);
                    line = reader.readLine();
                }
            } finally {
                reader.close();
            }
        } catch (FileNotFoundException fnfe) {
            throw new RuntimeException("SQL Statement File Not Found",fnfe);
        } catch (IOException ioe) {
            throw new RuntimeException("Error Reading SQL Statement",ioe);
        }
    }

    /**
     * Get the SQL from a file to create the XML. File should be in
     * the form "SELECT xml FROM <table> WHERE class_name = ?"
     *
     * @param getXMLPropFile - file holding the SQL statement
     * @return SQL string which generates the XML Bean Description
     */
    private String readSQL(String getXMLPropFile) {
        // Called from the constructor before any connection attempt, so a missing SQL file fails
        // without touching the database. The whole file, including any trailing newline, becomes
        // the statement text.
        try {
            BufferedReader reader = new BufferedReader(
                new FileReader(getXMLPropFile));
            StringBuffer sqlSB = new StringBuffer();
            try {
                int data;
                while ((data = reader.read()) != -1) {
                    sqlSB.append((char)data);
                }
            } finally {
                reader.close();
            }
            // Traces the full statement text when verbose mode is on.
            log("Using SQL:"+sqlSB);
            return sqlSB.toString();
        } catch (FileNotFoundException fnfe) {
            throw new RuntimeException("SQL Statement File Not Found",fnfe);
        } catch (IOException ioe) {
            throw new RuntimeException("Error Reading SQL Statement",ioe);
        }
    }

    // Logging methods
    /**
     * Writes a message to the tracer when verbose mode is enabled
     *
     * @param logMessage the message which is sent to the tracer if
     * verbose mode is on and the tracer accepts info messages
     */
    public static void log(String logMessage) {
        // Output needs both the -v flag and an info level enabled on the tracer.
        if (verbose) {
            if (tracer.isInfo()) {
                tracer.infoESM(BeanGen.class, logMessage);
            }
        }
    } // log

    private static final char UNDERBAR = '_';

    private static final char DOT = '.';

} // BeanGen
