/*
 * Runs the data tools end to end as separate Java processes, against a PostgreSQL database that
 * PrivatePostgres builds from the listed schema file. Tests write their inputs into a new
 * temporary work folder, start a tool through run, and then check the files the tool left or query
 * the database over JDBC. The database port is read from the PersistenceService.properties in the
 * database's directory and passed to every tool through the same server arguments that the test's
 * own connection uses. Tool output goes to tool.log in the work folder, and output reads it back,
 * so a failed assertion shows what the tool printed.
 */
package com.sun.netstorage.mgmt.data.mdloader;

import com.sun.jade.apps.persistence.util.db.PrivatePostgres;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import junit.framework.TestCase;

/**
 * The data tools of 072 on the ESM database (a PostgreSQL of the test's own made with the shipped
 * esm.sql), each run as its own program the way the README gives it: Genevieve turns a CIM-XML
 * class declaration and its O-R map into metadata, MDLoader loads that metadata, and BeanGen
 * writes the class's data bean from the loaded metadata with the shipped SQL and stylesheet.
 */
public class DataToolsTest extends TestCase {

    /**
     * This path is relative to the directory the test JVM runs in, not the work folder, so it is
     * made absolute before BeanGen gets it, since BeanGen runs with the work folder as its working
     * directory.
     */
    private static final String BEANGEN = "072_data/src/main/resources/com/sun/netstorage/mgmt/data/beangen/";

    /**
     * Defines one string key property, Name, with MaxLen 64, and one uint32 property, Total; the
     * first test expects these to come back as data_length 64 and mof_data_type uint32 in
     * dd_class_properties.
     */
    private static final String CLASS =
        "<CIM CIMVERSION=\"2.0\" DTDVERSION=\"2.0\"><DECLARATION><DECLGROUP><VALUE.OBJECT>"
        + "<CLASS NAME=\"StorEdge_RM_Sample\">"
        + "<QUALIFIER NAME=\"Description\" TYPE=\"string\"><VALUE>A sample</VALUE></QUALIFIER>"
        + "<PROPERTY NAME=\"Name\" TYPE=\"string\" CLASSORIGIN=\"StorEdge_RM_Sample\">"
        + "<QUALIFIER NAME=\"Key\" TYPE=\"boolean\"><VALUE>true</VALUE></QUALIFIER>"
        + "<QUALIFIER NAME=\"MaxLen\" TYPE=\"uint32\"><VALUE>64</VALUE></QUALIFIER></PROPERTY>"
        + "<PROPERTY NAME=\"Total\" TYPE=\"uint32\" CLASSORIGIN=\"StorEdge_RM_Sample\"/>"
        + "</CLASS></VALUE.OBJECT></DECLGROUP></DECLARATION></CIM>";

    /**
     * Maps the class to table RM_Sample and Name to primary-key column Sample_Name; Total keeps
     * its own name as its column.
     */
    private static final String OR_MAP =
        "<ESM-metadata><CIMClass className=\"StorEdge_RM_Sample\" tableName=\"RM_Sample\" isTable=\"T\">"
        + "<property propertyName=\"Name\" columnName=\"Sample_Name\" isPrimaryKey=\"T\"/>"
        + "<property propertyName=\"Total\" columnName=\"Total\" isPrimaryKey=\"F\"/>"
        + "</CIMClass></ESM-metadata>";

    public void testMetadataIsMadeLoadedAndTurnedIntoABean() throws Exception {
        PrivatePostgres db = new PrivatePostgres(new String[] {"esm.sql"});
        try {
            Properties pool = new Properties();
            FileInputStream in = new FileInputStream(new File(db.dir, "PersistenceService.properties"));
            pool.load(in);
            in.close();
            // The tools get this port instead of a fixed one, so each test reaches the server
            // wherever PrivatePostgres started it.
            String port = pool.getProperty("ConnectionPool.port");
            File work = Files.createTempDirectory("datatools").toFile();
            new File(work, "cim").mkdir();
            new File(work, "tor").mkdir();
            new File(work, "md").mkdir();
            write(new File(work, "cim/StorEdge_RM_Sample.xml"), CLASS);
            write(new File(work, "tor/StorEdge_RM_Sample.tor.xml"), OR_MAP);

            // Folder arguments are relative (cim, tor, md) because run starts each tool in the
            // work folder.
            run(work, "com.sun.netstorage.mgmt.data.genny.Genevieve",
                "-c", "StorEdge_RM_Sample", "-i", "cim", "-m", "tor", "-o", "md");
            assertTrue(output(work), new File(work, "md/StorEdge_RM_Sample.md.xml").exists());

            // These server arguments are shared by MDLoader and BeanGen; concat adds them after
            // each tool's own options.
            String[] database = {"-server", "127.0.0.1", "-port", port, "-sid", "nsm1",
                                 "-user", "nsm1", "-pass", "nsm1"};
            run(work, "com.sun.netstorage.mgmt.data.mdloader.MDLoader",
                concat(new String[] {"-i", "md"}, database));
            Connection c = DriverManager.getConnection(
                "jdbc:postgresql://127.0.0.1:" + port + "/nsm1", "nsm1", "");
            // ORDER BY property_name puts Name before Total, and the two row checks below rely on
            // that order.
            ResultSet rs = c.createStatement().executeQuery(
                "SELECT c.table_name, p.property_name, p.column_name, p.mof_data_type,"
                + " p.is_primary_key, p.data_length FROM dd_classes c, dd_class_properties p"
                + " WHERE c.class_name = 'StorEdge_RM_Sample' AND p.class_name = c.class_name"
                + " ORDER BY p.property_name");
            assertTrue(output(work), rs.next());
            assertEquals("RM_Sample", rs.getString(1));
            // The whole key row is compared as one joined string so that a mismatch shows every
            // field at once: table RM_Sample, column Sample_Name, type string, key flag T, and
            // data_length 64 taken from MaxLen.
            assertEquals("Name Sample_Name string T 64", rs.getString(2) + " " + rs.getString(3)
                + " " + rs.getString(4) + " " + rs.getString(5) + " " + rs.getInt(6));
            assertTrue(rs.next());
            // Total has no MaxLen qualifier, so its data length is not checked.
            assertEquals("Total Total uint32 F", rs.getString(2) + " " + rs.getString(3)
                + " " + rs.getString(4) + " " + rs.getString(5));
            // A third row would mean that more properties were stored than the class declares.
            assertFalse(rs.next());

            File beans = new File(work, "beans");
            run(work, "com.sun.netstorage.mgmt.data.beangen.BeanGen", concat(new String[] {
                "-o", beans.getPath(), "-class", "StorEdge_RM_Sample",
                "-xsl", new File(BEANGEN + "databean.xsl").getAbsolutePath(),
                "-ext", new File(work, "ext").getPath(),
                "-sql", new File(BEANGEN + "beangen.sql").getAbsolutePath()}, database));
            // The expected path puts the bean in package databean.storedge.rm under the table name
            // RM_Sample, the same name the dd_classes check at the end expects.
            File bean = new File(beans,
                "com/sun/netstorage/mgmt/data/databean/storedge/rm/RM_Sample.java");
            assertTrue(output(work), bean.exists());
            String source = new String(Files.readAllBytes(bean.toPath()), "UTF-8");
            assertTrue(source, source.contains("public class RM_Sample extends "
                + "com.sun.netstorage.mgmt.data.databean.BaseDataBean {"));
            assertTrue(source, source.contains("keyNames.add(\"Name\");"));
            // A uint32 property gets a Long getter because uint32 values reach 4294967295, which
            // is above Integer.MAX_VALUE (2147483647).
            assertTrue(source, source.contains("public Long getTotal()"));
            assertTrue(source, source.contains("public void setName(String value)"));
            // BeanGen also records the generated bean's class name back in dd_classes, and this
            // query reads it.
            rs = c.createStatement().executeQuery("SELECT generated_databean_name FROM dd_classes"
                + " WHERE class_name = 'StorEdge_RM_Sample'");
            assertTrue(rs.next());
            assertEquals("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Sample",
                         rs.getString(1));
            c.close();
        } finally {
            // The server is stopped in finally so that a failed assertion does not leave it
            // running.
            db.stop();
        }
    }

    /**
     * MDLoader run again over the metadata of a class whose table has two indexes: the class's
     * old metadata is removed, its indexes with it, and stored anew.
     */
    public void testMetadataOfAClassWithTwoIndexesIsLoadedAgain() throws Exception {
        PrivatePostgres db = new PrivatePostgres(new String[] {"esm.sql"});
        try {
            Properties pool = new Properties();
            FileInputStream in = new FileInputStream(new File(db.dir, "PersistenceService.properties"));
            pool.load(in);
            in.close();
            String port = pool.getProperty("ConnectionPool.port");
            File work = Files.createTempDirectory("datatools").toFile();
            new File(work, "md").mkdir();
            // The metadata file is written directly, without Genevieve, with every attribute
            // MDLoader reads, including two single-column indexes.
            write(new File(work, "md/StorEdge_RM_Sample.md.xml"),
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ESM-metadata>"
                + "<CIMClass className=\"StorEdge_RM_Sample\" isTable=\"T\" tableName=\"RM_Sample\""
                + " deleteMe=\"F\" isFactory=\"T\" isView=\"F\">"
                + "<property mofDataType=\"string\" propertyName=\"Name\" columnName=\"Sample_Name\""
                + " isPrimaryKey=\"T\" isFactory=\"T\" isLocal=\"T\" columnSeq=\"0\" dataLength=\"64\"/>"
                + "<property mofDataType=\"uint32\" propertyName=\"Total\" columnName=\"Total\""
                + " isPrimaryKey=\"F\" isFactory=\"T\" isLocal=\"T\" columnSeq=\"1\"/>"
                + "<index indexName=\"RM_Sample_Name\" tableName=\"RM_Sample\">"
                + "<indexColumn indexSeq=\"1\" columnName=\"Sample_Name\"/></index>"
                + "<index indexName=\"RM_Sample_Total\" tableName=\"RM_Sample\">"
                + "<indexColumn indexSeq=\"1\" columnName=\"Total\"/></index>"
                + "</CIMClass></ESM-metadata>");

            String[] load = {"-i", "md", "-server", "127.0.0.1", "-port", port, "-sid", "nsm1",
                             "-user", "nsm1", "-pass", "nsm1"};
            // Loading the same metadata twice must replace the class's rows, not add to them, so
            // the index count stays at 2 rather than 4.
            run(work, "com.sun.netstorage.mgmt.data.mdloader.MDLoader", load);
            run(work, "com.sun.netstorage.mgmt.data.mdloader.MDLoader", load);
            Connection c = DriverManager.getConnection(
                "jdbc:postgresql://127.0.0.1:" + port + "/nsm1", "nsm1", "");
            ResultSet rs = c.createStatement().executeQuery("SELECT count(*) FROM dd_indices"
                + " WHERE table_name = 'RM_Sample'");
            assertTrue(rs.next());
            assertEquals(output(work), 2, rs.getInt(1));
            c.close();
        } finally {
            db.stop();
        }
    }

    /**
     * Genevieve without -c turns every class file of its CIM directory into metadata: a file
     * named with an upper-case suffix, as its file filter takes it, and a property without the
     * optional CLASSORIGIN attribute, as its O-R map names it.
     */
    public void testGenevieveTurnsEveryClassFileOfItsDirectoryIntoMetadata() throws Exception {
        File work = Files.createTempDirectory("datatools").toFile();
        new File(work, "cim").mkdir();
        new File(work, "tor").mkdir();
        new File(work, "md").mkdir();
        // The upper-case .XML suffix is used here. The replace removes CLASSORIGIN only from
        // Total, because only that property's attribute is followed directly by />, while Name's
        // is followed by > and stays.
        write(new File(work, "cim/StorEdge_RM_Sample.XML"),
            CLASS.replace(" CLASSORIGIN=\"StorEdge_RM_Sample\"/>", "/>"));
        write(new File(work, "tor/StorEdge_RM_Sample.tor.xml"), OR_MAP);

        // With no -c, the tool is expected to process every class file in the cim folder.
        run(work, "com.sun.netstorage.mgmt.data.genny.Genevieve", "-i", "cim", "-m", "tor", "-o", "md");
        File md = new File(work, "md/StorEdge_RM_Sample.md.xml");
        assertTrue(output(work), md.exists());
        String metadata = new String(Files.readAllBytes(md.toPath()), "UTF-8");
        // Sample_Name can only come from the O-R map and uint32 only from the class file, so
        // finding both shows that the two inputs were joined.
        assertTrue(metadata, metadata.contains("Sample_Name"));
        assertTrue(metadata, metadata.contains("uint32"));
    }

    /**
     * The factory data of 060 (FactoryLoad of factoryload), after that of 072 as the README's
     * set-up loads it: the behaviour configurations (scan, discovery, analysis, the file system
     * analysis among them) with their policy rules, conditions, actions and schedules.
     */
    public void testFactoryDataOf060IsLoaded() throws Exception {
        PrivatePostgres db = new PrivatePostgres(new String[] {"esm.sql"});
        try {
            Properties pool = new Properties();
            FileInputStream in = new FileInputStream(new File(db.dir, "PersistenceService.properties"));
            pool.load(in);
            in.close();
            String[] server = {"-server", "localhost", "-port", pool.getProperty("ConnectionPool.port"),
                               "-sid", "nsm1", "-user", "nsm1", "-pass", "nsm1"};
            File work = Files.createTempDirectory("factoryload").toFile();
            // The data factory load runs before the service factory load, in this order, on the
            // same database.
            run(work, "com.sun.netstorage.mgmt.data.factoryload.FactoryLoad", server);
            run(work, "com.sun.netstorage.mgmt.service.factoryload.FactoryLoad", server);

            Connection c = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:"
                + pool.getProperty("ConnectionPool.port") + "/nsm1", "nsm1", "");
            // Exactly one behaviour configuration row is expected for the analysis class.
            ResultSet rs = c.createStatement().executeQuery("SELECT count(*) FROM RM_BehaviorConfig"
                + " WHERE ESM_CLASS_NAME = 'StorEdge_RM_AnalysisBehaviorConfig'");
            assertTrue(rs.next());
            assertEquals(output(work), 1, rs.getInt(1));
            rs = c.createStatement().executeQuery("SELECT count(*) FROM RM_PolicyInBehaviorConfig p"
                + " JOIN RM_PolicyRule r ON p.PolicySet = r.ESM_OBJECT_PATH");
            assertTrue(rs.next());
            // Nine is the number of policy rules joined to behaviour configurations through the
            // PolicySet path.
            assertEquals(9, rs.getInt(1));
            c.close();
        } finally {
            db.stop();
        }
    }

    /**
     * The result holds a's elements first and then b's, so a tool's own options come before the
     * shared server arguments.
     */
    private static String[] concat(String[] a, String[] b) {
        String[] all = new String[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    private static void write(File file, String text) throws Exception {
        // FileWriter encodes with the platform's default charset; the texts written here are plain
        // ASCII, so the file bytes do not depend on that charset.
        FileWriter w = new FileWriter(file);
        w.write(text);
        w.close();
    }

    /** Runs a program of the build in the work folder. */
    private static void run(File dir, String main, String... args) throws Exception {
        // Starts a new JVM from the same java.home with the test's class path, so the tool sees
        // the built classes, and with esm.config pointing at PrivatePostgres.ESM.
        List command = new ArrayList(Arrays.asList(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-Desm.config=" + PrivatePostgres.ESM.getAbsolutePath(),
            "-cp", System.getProperty("java.class.path"), main));
        command.addAll(Arrays.asList(args));
        // Standard error is merged into standard output, and tool.log is truncated on each start,
        // so it holds only the latest tool's output.
        Process p = new ProcessBuilder(command).directory(dir).redirectErrorStream(true)
            .redirectOutput(new File(dir, "tool.log")).start();
        // waitFor blocks without a time limit until the tool exits.
        int status = p.waitFor();
        // A non-zero exit status fails the test, with the tool's log as the message.
        assertEquals(output(dir), 0, status);
    }

    /**
     * Reads the log as UTF-8; this throws if no tool has yet run in this folder, because tool.log
     * will not exist.
     */
    private static String output(File dir) throws Exception {
        return new String(Files.readAllBytes(new File(dir, "tool.log").toPath()), "UTF-8");
    }
}
