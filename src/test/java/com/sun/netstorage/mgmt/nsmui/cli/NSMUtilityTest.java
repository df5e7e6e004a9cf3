package com.sun.netstorage.mgmt.nsmui.cli;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Properties;

import com.sun.jade.apps.persistence.util.db.PrivatePostgres;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.Alarm;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmSeverity;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmState;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.WebAppsStart;

import junit.framework.TestCase;

/**
 * The nsmutil command line: a statement picks its command, is parsed against the command's
 * options and runs it; the topology command on the simulated topology model (stubDB), the asset
 * and user commands on the shipped asset schema (container/esm/nsmui.sql) in a database of the
 * test's own, reached through the shipped settings (nsm.properties) pointed at its port.
 */
public class NSMUtilityTest extends TestCase {

    private final StringWriter out = new StringWriter();
    private final StringWriter err = new StringWriter();

    private static PrivatePostgres db;
    private static Connection sql;

    /** The asset database with two hosts, switches and storage devices, and this user an Admin. */
    private static synchronized void database() throws Exception {
        if (db != null) return;
        db = new PrivatePostgres(new String[] {"identity.sql", "event.sql", "alarmservice.sql", "nsmui.sql"});
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() { try { db.stop(); } catch (Exception e) { } }
        });
        Properties pool = new Properties();
        pool.load(new FileInputStream(new File(db.dir, "PersistenceService.properties")));
        String port = pool.getProperty("ConnectionPool.port");
        Properties nsm = new Properties();
        nsm.load(new FileInputStream("container/esm/nsm.properties"));
        nsm.setProperty("NSM_DATABASE_HOST", "127.0.0.1");
        nsm.setProperty("NSM_POSTGRESQL_PORT", port);
        File settings = new File(db.dir, "nsm.properties");
        nsm.store(new FileOutputStream(settings), null);
        System.setProperty("nsm.configuration", settings.getPath());
        sql = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:" + port + "/nsm1", "nsm1", "");
        insert("INSERT INTO StorageHost (key, hostname, os, platform) VALUES (?, ?, ?, ?)",
               new String[][] {{"h1", "hostone", "SunOS 5.8", "sun4u"}, {"h2", "hosttwo", "SunOS 5.9", "sun4u"}});
        insert("INSERT INTO Switch (key, name, wwn, vendor, model, ipaddr) VALUES (?, ?, ?, ?, ?, ?)",
               new String[][] {{"s1", "switchone", "100000c0dd00aa01", "QLogic", "SANbox2", "127.0.0.1"},
                               {"s2", "switchtwo", "100000c0dd00aa02", "QLogic", "SANbox2", "127.0.0.2"}});
        sql.createStatement().executeUpdate("UPDATE Switch SET fabrickey = 'f1'");
        insert("INSERT INTO StorageSubSystem (key, name, vendor, model, status) VALUES (?, ?, ?, ?, ?)",
               new String[][] {{"a1", "arrayone", "SUN", "T3", "OK"}, {"a2", "arraytwo", "SUN", "T3", "OK"}});
        insert("INSERT INTO UserPO (auser, role) VALUES (?, ?)",
               new String[][] {{System.getProperty("user.name"), "Admin"}});
        insert("INSERT INTO Fabric (key, name) VALUES (?, ?)", new String[][] {{"f1", "FabricA"}});
        insert("INSERT INTO Zone (key, name, fabrickey) VALUES (?, ?, ?)",
               new String[][] {{"z1", "ZoneA1", "f1"}, {"z2", "ZoneA2", "f1"}});
    }

    private static void insert(String statement, String[][] rows) throws Exception {
        PreparedStatement s = sql.prepareStatement(statement);
        for (int i = 0; i < rows.length; i++) {
            for (int j = 0; j < rows[i].length; j++) s.setString(j + 1, rows[i][j]);
            s.executeUpdate();
        }
        s.close();
    }

    private int run(String[] args) {
        return new NSMUtility().execute(args, new PrintWriter(out), new PrintWriter(err));
    }

    public void testTopologyOfOneZone() {
        System.setProperty("stubDB", "zones");
        try {
            assertEquals(err.toString(), 0, run(new String[] {"topology", "Fabric1", "Zone1_2"}));
        } finally {
            System.getProperties().remove("stubDB");
        }
        String table = out.toString();
        assertTrue(table, table.indexOf("Zone1_2") >= 0);
        assertTrue(table, table.indexOf("Storage1") >= 0);
        // Switch1 port 1 (to Host1) is a member of zone Zone1_1 only.
        assertTrue(table, table.indexOf("Switch1 |    2 |") >= 0);
        assertTrue(table, table.indexOf("Switch1 |    1 |") < 0);
    }

    /** Without stubDB the topology service reads the fabrics of the asset database. */
    public void testFabricsFromTheDatabase() throws Exception {
        database();
        assertEquals(err.toString(), 0, run(new String[] {"fabrics"}));
        String table = out.toString();
        assertTrue(table, table.indexOf("FabricA") >= 0);
        assertTrue(table, table.indexOf("switchone, switchtwo") >= 0);
        assertTrue(table, table.indexOf("ZoneA1") >= 0 && table.indexOf("ZoneA2") >= 0);
    }

    public void testBadStatementsAreRefused() {
        assertEquals(1, run(new String[] {"nosuchcommand"}));
        assertEquals(1, run(new String[] {"alarms", "-s"}));
        assertEquals(1, run(new String[] {"addemailnotification", "-a", "minor"}));
        assertEquals(1, run(new String[] {"topology"}));
        assertEquals("", out.toString());
        assertTrue(err.toString(), err.toString().indexOf("--email-address") >= 0);
    }

    public void testAssetListsFromTheDatabase() throws Exception {
        database();
        assertEquals(err.toString(), 0, run(new String[] {"hosts"}));
        assertEquals(err.toString(), 0, run(new String[] {"switches"}));
        assertEquals(err.toString(), 0, run(new String[] {"storages"}));
        assertEquals(err.toString(), 0, run(new String[] {"assets"}));
        String lists = out.toString();
        String[] names = {"hostone", "hosttwo", "switchone", "switchtwo", "arrayone", "arraytwo",
                          "QLogic/SANbox2"};
        for (int i = 0; i < names.length; i++) assertTrue(lists, lists.indexOf(names[i]) >= 0);
    }

    /** A storage device's LUNs, and a host removed with its adapter through the schema's functions. */
    public void testLunsAndRemoval() throws Exception {
        database();
        insert("INSERT INTO Volume (key, deviceid, storagesubsystemkey) VALUES (?, ?, ?)",
               new String[][] {{"v1", "0", "a2"}, {"v2", "1", "a2"}});
        sql.createStatement().executeUpdate("UPDATE Volume SET capacity = 2147483648");
        insert("INSERT INTO StorageHost (key, hostname) VALUES (?, ?)", new String[][] {{"h9", "hostnine"}});
        insert("INSERT INTO HBA (key, storagehostkey) VALUES (?, ?)", new String[][] {{"b9", "h9"}});
        assertEquals(err.toString(), 0, run(new String[] {"storageluns", "arraytwo"}));
        assertTrue(out.toString(), out.toString().indexOf("2.15 GB") >= 0);
        assertEquals(err.toString(), 0, run(new String[] {"deletehost", "hostnine"}));
        java.sql.ResultSet left = sql.createStatement().executeQuery(
            "SELECT (SELECT count(*) FROM StorageHost WHERE key = 'h9') + (SELECT count(*) FROM HBA WHERE key = 'b9')");
        left.next();
        assertEquals(0, left.getInt(1));
    }

    /** An hba that no row matches is told in the hba bundle's words, not as a raw key. */
    public void testHbaNotFound() throws Exception {
        database();
        assertEquals(err.toString(), 0, run(new String[] {"hba", "nosuchhba"}));
        assertTrue(out.toString(), out.toString().indexOf("No assets found") >= 0);
    }

    /**
     * The notification, alarm and address commands reach bin/container's services in the registry
     * of the registry host (the registry's standard port led to the container's own): two alarms
     * created through the container's alarm service are listed, shown and deleted, two device
     * logins are kept by the credential facility, email and SNMP notifications are added.
     */
    public void testServicesOfTheContainer() throws Exception {
        database();
        db.execute("INSERT INTO identity VALUES"
            + " ('31', 'guid', 'arrayone.lab'), ('31', 'CIMObjectPath', ':arrayone-cop'),"
            + " ('31', 'displayName', 'arrayone'), ('31', 'dbid', '31'),"
            + " ('42', 'guid', 'switchone.lab'), ('42', 'CIMObjectPath', ':switchone-cop'),"
            + " ('42', 'displayName', 'switchone'), ('42', 'dbid', '42');"
            + " INSERT INTO type VALUES (31, 'array', 'SUN', 'T3'), (42, 'switch', 'QLogic', 'SANbox2')");
        final com.sun.netstorage.mgmt.container.RunningContainer container =
            new com.sun.netstorage.mgmt.container.RunningContainer(db.dir);
        try {
            container.waitUntilBuilt();
            System.setProperty("java.security.policy", "container/esm/nsmutil.policy");
            java.rmi.server.RMISocketFactory.setSocketFactory(new java.rmi.server.RMISocketFactory() {
                public java.net.Socket createSocket(String host, int port) throws java.io.IOException {
                    return new java.net.Socket(host, port == 1099 ? container.registryPort : port);
                }
                public java.net.ServerSocket createServerSocket(int port) throws java.io.IOException {
                    return new java.net.ServerSocket(port);
                }
            });
            AlarmService alarms = (AlarmService) ServiceLocator.getService(AlarmService.class);
            LocalizedString type = new LocalizedString(
                "com.sun.netstorage.mgmt.esm.logic.alarmservice.api.Alarm", "alarmType.stateChange", "State Change");
            String id = alarms.createAlarm(new Alarm("arrayone.lab", AlarmSeverity.CRITICAL,
                AlarmState.UNACKNOWLEDGED, System.currentTimeMillis(), type, null, null, null, null, null));
            alarms.createAlarm(new Alarm("switchone.lab", AlarmSeverity.MINOR,
                AlarmState.UNACKNOWLEDGED, System.currentTimeMillis(), type, null, null, null, null, null));
            assertEquals(err.toString(), 0, run(new String[] {"alarms"}));
            String table = out.toString();
            assertTrue(table, table.indexOf(":arrayone-cop#" + id) >= 0 && table.indexOf("Critical") >= 0);
            assertTrue(table, table.indexOf(":switchone-cop#") >= 0 && table.indexOf("Minor") >= 0);
            assertEquals(err.toString(), 0, run(new String[] {"alarm", ":arrayone-cop#" + id}));
            assertTrue(out.toString(), out.toString().indexOf("arrayone: ") >= 0);
            assertEquals(err.toString(), 0, run(new String[] {"deletealarm", ":arrayone-cop#" + id}));
            assertEquals(1, alarms.countAlarms(null, null, null, AlarmService.ALL_STATES, true));
            assertEquals(99, run(new String[] {"alarm", ":arrayone-cop#" + id}));

            assertEquals(err.toString(), 0, run(new String[] {"addaddress", "-u", "admin", "-p", "pw1", "127.0.0.1"}));
            assertEquals(err.toString(), 0, run(new String[] {"addaddress", "-u", "ops", "-p", "pw2", "127.0.0.2"}));
            out.getBuffer().setLength(0);
            assertEquals(err.toString(), 0, run(new String[] {"addresses"}));
            assertTrue(out.toString(), out.toString().indexOf("127.0.0.2 | ops") >= 0);
            assertEquals(err.toString(), 0, run(new String[] {"deleteaddress", "127.0.0.2"}));
            assertTrue(new String(java.nio.file.Files.readAllBytes(new File(container.root,
                "persistence/credentials.properties").toPath())).indexOf("username.127.0.0.1=admin") >= 0);

            assertEquals(err.toString(), 0, run(new String[] {"addemailnotification", "-e", "one@example.com"}));
            assertEquals(err.toString(), 0, run(new String[] {"addemailnotification", "-e", "two@example.com"}));
            assertEquals(err.toString(), 0, run(new String[] {"addsnmpnotification", "-h", "127.0.0.1", "-a", "major", "-l", "en"}));
            out.getBuffer().setLength(0);
            assertEquals(err.toString(), 0, run(new String[] {"emailnotifications"}));
            assertEquals(err.toString(), 0, run(new String[] {"snmpnotifications"}));
            table = out.toString();
            assertTrue(table, table.indexOf("one@example.com") >= 0 && table.indexOf("two@example.com") >= 0);
            assertTrue(table, table.indexOf("major") >= 0);

            // the station's properties from the alarm, discovery, logging and notification services
            assertEquals(err.toString(), 0, run(new String[] {"setproperty", "alarm-expiration", "2h"}));
            assertEquals(err.toString(), 0, run(new String[] {"setproperty", "logging-threshold", "major"}));
            assertEquals(err.toString(), 0, run(new String[] {"discover"}));
            out.getBuffer().setLength(0);
            assertEquals(err.toString(), 0, run(new String[] {"showproperties"}));
            assertTrue(out.toString(), out.toString().indexOf("2 hours") >= 0 && out.toString().indexOf("major") >= 0);
        } finally {
            container.stop();
        }
    }

    public void testUserCommandsFollowTheRole() throws Exception {
        database();
        assertEquals(err.toString(), 0, run(new String[] {"adduser", "-r", "Guest", "guestuser"}));
        assertEquals(err.toString(), 0, run(new String[] {"users"}));
        assertTrue(out.toString(), out.toString().indexOf("guestuser") >= 0);
        assertEquals(1, run(new String[] {"adduser", "-r"}));
        String self = System.getProperty("user.name");
        try {
            System.setProperty("user.name", "guestuser");
            assertEquals(99, run(new String[] {"adduser", "-r", "Guest", "another"}));
        } finally {
            System.setProperty("user.name", self);
        }
    }

    /** The web app in bin/web's server: a user of the users file with a role in the users table. */
    public void testWebPagesSignedIn() throws Exception {
        database();
        insert("INSERT INTO UserPO (auser, role) VALUES (?, ?)", new String[][] {{"ops", "Admin"}, {"webguest", "Guest"}});
        java.net.CookieHandler.setDefault(new java.net.CookieManager());
        WebAppsStart web = new WebAppsStart("nsmui", "ops", "secret1", 1,
            "-Dnsm.configuration=" + System.getProperty("nsm.configuration"));
        try {
            String page = web.get("/nsmui/HostInventory", "ops", "secret1");
            assertTrue(page, page.indexOf("<title>Network Storage Manager: Hosts</title>") >= 0);
            assertTrue(page, page.indexOf(">hostone</a>") >= 0 && page.indexOf(">hosttwo</a>") >= 0);
            page = web.get("/nsmui/SwitchInventory", "ops", "secret1");
            assertTrue(page, page.indexOf("switchtwo") >= 0);
            // the views of the users' pages: their fields, and the form posted back to the servlet
            page = web.get("/nsmui/UsersMod?id=webguest", "ops", "secret1");
            assertTrue(page, page.indexOf("webguest") >= 0 && page.indexOf("name=\"roleselect\"") >= 0);
            page = web.post("/nsmui/UsersAdd", "ops", "secret1", "submitcontrol=savebutton&usertext=&roleselect=Guest");
            assertTrue(page, page.indexOf("Add users msg empty user") >= 0 && page.indexOf("usertext") >= 0);
            page = web.post("/nsmui/UsersDel?id=webguest", "ops", "secret1", "submitcontrol=deletebutton");
            assertTrue(page, page.endsWith("/Users"));
            java.net.CookieHandler.setDefault(null);
            assertEquals(401, web.open("/nsmui/HostInventory", null, null).getResponseCode());
        } finally {
            java.net.CookieHandler.setDefault(null);
            web.stop();
        }
    }
}
