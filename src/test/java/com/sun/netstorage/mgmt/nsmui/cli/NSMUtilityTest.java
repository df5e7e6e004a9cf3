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
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmSummary;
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
    private static com.sun.netstorage.mgmt.container.RunningContainer container;
    private static AlarmService alarms;
    private static String alarmId;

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

    /**
     * Without stubDB the topology service reads the fabrics of the asset database: a host whose
     * HBA port attaches to a switch port of the fabric is counted among its hosts.
     */
    public void testFabricsFromTheDatabase() throws Exception {
        database();
        insert("INSERT INTO StorageHost (key, hostname) VALUES (?, ?)", new String[][] {{"hf", "hostfab"}});
        insert("INSERT INTO HBA (key, storagehostkey) VALUES (?, ?)", new String[][] {{"bf", "hf"}});
        insert("INSERT INTO NxPort (key, wwn, hbakey) VALUES (?, ?, ?)", new String[][] {{"npf", "210000e08b0000f1", "bf"}});
        insert("INSERT INTO SwitchPort (key, wwn, switchkey) VALUES (?, ?, ?)", new String[][] {{"spf", "200000c0dd00aaf1", "s1"}});
        insert("INSERT INTO AttachedPort (portkey, attachedportkey) VALUES (?, ?)", new String[][] {{"npf", "spf"}, {"spf", "npf"}});
        sql.createStatement().executeUpdate("UPDATE TopologyState SET version = version + 1");
        assertEquals(err.toString(), 0, run(new String[] {"fabrics"}));
        String table = out.toString();
        assertTrue(table, table.indexOf("FabricA") >= 0);
        assertTrue(table, table.matches("(?s).*switchone, switchtwo \\|\\s+[1-9].*"));
        assertTrue(table, table.indexOf("ZoneA1") >= 0 && table.indexOf("ZoneA2") >= 0);
    }

    /** A switch removed is gone from the fabrics though another process drew the topology since. */
    public void testRemovalShowsAfterAnotherReaderDrew() throws Exception {
        database();
        insert("INSERT INTO Switch (key, name, fabrickey) VALUES (?, ?, ?)", new String[][] {{"s8", "switchgone", "f1"}});
        sql.createStatement().executeUpdate("UPDATE TopologyState SET version = version + 1");
        assertEquals(err.toString(), 0, run(new String[] {"fabrics"}));
        assertTrue(out.toString(), out.toString().indexOf("switchgone") >= 0);
        assertEquals(err.toString(), 0, run(new String[] {"deleteswitch", "switchgone"}));
        sql.createStatement().executeQuery("select topologyRendered()");
        out.getBuffer().setLength(0);
        assertEquals(err.toString(), 0, run(new String[] {"fabrics"}));
        assertTrue(out.toString(), out.toString().indexOf("FabricA") >= 0 && out.toString().indexOf("switchgone") < 0);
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
        // a find of a host's name finds that host: its underscore is no wildcard
        insert("INSERT INTO StorageHost (key, hostname) VALUES (?, ?)", new String[][] {{"hw1", "web_1"}, {"hw2", "web01"}});
        out.getBuffer().setLength(0);
        assertEquals(err.toString(), 0, run(new String[] {"hosts", "web_1"}));
        assertTrue(out.toString(), out.toString().indexOf("web_1") >= 0 && out.toString().indexOf("web01") < 0);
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
        assertTrue(out.toString(), out.toString().indexOf("LUNs of arraytwo") >= 0 && out.toString().indexOf("2.15 GB") >= 0);
        assertEquals(err.toString(), 0, run(new String[] {"deletehost", "hostnine"}));
        java.sql.ResultSet left = sql.createStatement().executeQuery(
            "SELECT (SELECT count(*) FROM StorageHost WHERE key = 'h9') + (SELECT count(*) FROM HBA WHERE key = 'b9')");
        left.next();
        assertEquals(0, left.getInt(1));
    }

    /** The LUNs of each storage device, those of one listed after a device with none too. */
    public void testLunsOfEachDevice() throws Exception {
        database();
        insert("INSERT INTO Volume (key, deviceid, storagesubsystemkey) VALUES (?, ?, ?)", new String[][] {{"v7", "7", "a2"}});
        assertEquals(err.toString(), 0, run(new String[] {"storageluns"}));
        assertTrue(out.toString(), out.toString().indexOf("LUNs of arraytwo") >= 0);
    }

    /** An hba that no row matches is told in the hba bundle's words, not as a raw key. */
    public void testHbaNotFound() throws Exception {
        database();
        assertEquals(err.toString(), 0, run(new String[] {"hba", "nosuchhba"}));
        assertTrue(out.toString(), out.toString().indexOf("No HBAs were found.") >= 0);
    }

    /**
     * bin/container on the test's database, as RunningContainer starts it (its registry on a free
     * port, which ServiceLocator.port gives the nsmui commands and pages), with two alarms created
     * through its alarm service on two devices of the identity tables.
     */
    private static synchronized void container() throws Exception {
        database();
        if (container != null) return;
        db.execute("INSERT INTO identity VALUES"
            + " ('31', 'guid', 'arrayone.lab'), ('31', 'CIMObjectPath', ':arrayone-cop'),"
            + " ('31', 'displayName', 'arrayone'), ('31', 'dbid', '31'),"
            + " ('42', 'guid', 'switchone.lab'), ('42', 'CIMObjectPath', ':switchone-cop'),"
            + " ('42', 'displayName', 'switchone'), ('42', 'dbid', '42');"
            + " INSERT INTO type VALUES (31, 'array', 'SUN', 'T3'), (42, 'switch', 'QLogic', 'SANbox2')");
        container = new com.sun.netstorage.mgmt.container.RunningContainer(db.dir);
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() { try { container.stop(); } catch (Exception e) { } }
        });
        container.waitUntilBuilt();
        System.setProperty("java.security.policy", "container/esm/nsmutil.policy");
        alarms = (AlarmService) ServiceLocator.getService(AlarmService.class);
        LocalizedString type = new LocalizedString(
            "com.sun.netstorage.mgmt.esm.logic.alarmservice.api.Alarm", "alarmType.stateChange", "State Change");
        alarmId = alarms.createAlarm(new Alarm("arrayone.lab", AlarmSeverity.CRITICAL,
            AlarmState.UNACKNOWLEDGED, System.currentTimeMillis(), type, null, null, null, null, null));
        alarms.createAlarm(new Alarm("switchone.lab", AlarmSeverity.MINOR,
            AlarmState.UNACKNOWLEDGED, System.currentTimeMillis(), type, null, null, null, null, null));
    }

    /** The web app in bin/web's server, on the container's registry and the asset database. */
    private static WebAppsStart web(String user, String password) throws Exception {
        return new WebAppsStart("nsmui", user, password, container.registryPort,
            "-Dnsm.configuration=" + System.getProperty("nsm.configuration"));
    }

    /** The first column of the table row that holds the text. */
    private static String idOfRow(String table, String text) {
        int at = table.indexOf(text);
        return table.substring(table.lastIndexOf('\n', at) + 1, at).trim().split(" ")[0];
    }

    /**
     * The alarm commands on the container's alarm service: its two alarms listed (not a cleared
     * one), one shown and deleted; bin/web's alarm list page lists both before, its details page the first.
     */
    public void testAlarmsOfTheContainer() throws Exception {
        container();
        insert("INSERT INTO UserPO (auser, role) VALUES (?, ?)", new String[][] {{"alarmist", "Admin"}});
        WebAppsStart web = web("alarmist", "secret2");
        try {
            String page = web.get("/nsm/alarms", "alarmist", "secret2");
            String details = "/nsm/alarmsDownDetail?alarmtype=critical&id=%3Aarrayone-cop%23" + alarmId;
            assertTrue(page, page.indexOf(details) >= 0 && page.indexOf("/nsm/alarmsDownDetail?alarmtype=minor&id=%3Aswitchone-cop%23") >= 0);
            page = web.get(details, "alarmist", "secret2");
            assertTrue(page, page.indexOf("arrayone: State Change (Open)") >= 0);
        } finally {
            java.net.CookieHandler.setDefault(null);
            web.stop();
        }
        // a third alarm, cleared: not listed
        AlarmSummary cleared = alarms.retrieveAlarmSummary(alarms.createAlarm(new Alarm("switchone.lab",
            AlarmSeverity.MAJOR, AlarmState.UNACKNOWLEDGED, System.currentTimeMillis(), new LocalizedString(
                Alarm.class.getName(), "alarmType.stateChange", "State Change"), null, null, null, null, null)),
            java.util.Locale.getDefault());
        cleared.setState(AlarmState.CLEARED);
        alarms.updateAlarm(cleared);
        assertEquals(err.toString(), 0, run(new String[] {"alarms"}));
        String table = out.toString();
        assertFalse(table, table.matches("(?s).*#" + cleared.getAlarmId() + "\\b.*"));
        assertTrue(table, table.indexOf(":arrayone-cop#" + alarmId) >= 0 && table.indexOf("Critical") >= 0);
        assertTrue(table, table.indexOf(":switchone-cop#") >= 0 && table.indexOf("Minor") >= 0);
        assertEquals(err.toString(), 0, run(new String[] {"alarm", ":arrayone-cop#" + alarmId}));
        assertTrue(out.toString(), out.toString().indexOf("arrayone: ") >= 0);
        long count = alarms.countAlarms(null, null, null, AlarmService.ALL_STATES, true);
        assertEquals(err.toString(), 0, run(new String[] {"deletealarm", ":arrayone-cop#" + alarmId}));
        assertEquals(count - 1, alarms.countAlarms(null, null, null, AlarmService.ALL_STATES, true));
        assertEquals(99, run(new String[] {"alarm", ":arrayone-cop#" + alarmId}));
    }

    /** Two device logins kept by the container's credential facility: added, changed, deleted. */
    public void testAddressesOfTheContainer() throws Exception {
        container();
        assertEquals(err.toString(), 0, run(new String[] {"addaddress", "-u", "admin", "-p", "pw1", "127.0.0.1"}));
        assertEquals(err.toString(), 0, run(new String[] {"addaddress", "-u", "ops", "-p", "pw2", "127.0.0.2"}));
        assertEquals(err.toString(), 0, run(new String[] {"addaddress", "-u", "ops", "-p", "pw2", "127.0.0.3"}));
        assertEquals(err.toString(), 0, run(new String[] {"modifyaddress", "-u", "ops2", "-p", "pw3", "127.0.0.2"}));
        assertEquals(err.toString(), 0, run(new String[] {"deleteaddress", "127.0.0.3"}));
        assertEquals(err.toString(), 0, run(new String[] {"addresses"}));
        String table = out.toString().replaceAll(" +", " ");
        assertTrue(table, table.indexOf("127.0.0.2 | ops2") >= 0 && table.indexOf("_IP_address_") >= 0);
        assertTrue(table, table.indexOf("127.0.0.1 | admin") >= 0);
        assertTrue(table, table.indexOf("127.0.0.3") < 0);
        assertTrue(new String(java.nio.file.Files.readAllBytes(new File(container.root,
            "persistence/credentials.properties").toPath())).indexOf("username.127.0.0.1=admin") >= 0);
    }

    /** Email and SNMP notifications of the container's notification service: added, changed, deleted. */
    public void testNotificationsOfTheContainer() throws Exception {
        container();
        assertEquals(err.toString(), 0, run(new String[] {"addemailnotification", "-e", "one@example.com"}));
        assertEquals(err.toString(), 0, run(new String[] {"addemailnotification", "-e", "two@example.com"}));
        assertEquals(err.toString(), 0, run(new String[] {"addsnmpnotification", "-h", "127.0.0.1", "-a", "major", "-l", "en"}));
        assertEquals(err.toString(), 0, run(new String[] {"addsnmpnotification", "-h", "127.0.0.1", "-a", "minor"}));
        assertEquals(err.toString(), 0, run(new String[] {"emailnotifications"}));
        assertEquals(err.toString(), 0, run(new String[] {"snmpnotifications"}));
        String table = out.toString();
        assertTrue(table, table.indexOf("two@example.com") >= 0 && table.indexOf("| minor |") >= 0 && table.indexOf("Host_name") >= 0);
        assertEquals(err.toString(), 0, run(new String[] {"modifyemailnotification", "-e", "three@example.com",
            idOfRow(table, "one@example.com")}));
        assertEquals(err.toString(), 0, run(new String[] {"deletesnmpnotification", idOfRow(table, "| major |")}));
        assertEquals(1, run(new String[] {"modifyemailnotification", "-e", "x@example.com", "999"}));
        assertTrue(err.toString(), err.toString().indexOf("No email notification has the id 999.") >= 0);
        out.getBuffer().setLength(0);
        assertEquals(err.toString(), 0, run(new String[] {"emailnotifications"}));
        assertEquals(err.toString(), 0, run(new String[] {"snmpnotifications"}));
        table = out.toString();
        assertTrue(table, table.indexOf("three@example.com") >= 0 && table.indexOf("one@example.com") < 0);
        assertTrue(table, table.indexOf("| major |") < 0 && table.indexOf("| minor |") >= 0);
    }

    /** The station's properties from the container's alarm, discovery, logging and notification services. */
    public void testPropertiesOfTheContainer() throws Exception {
        container();
        assertEquals(err.toString(), 0, run(new String[] {"setproperty", "alarm-expiration", "2h"}));
        assertEquals(err.toString(), 0, run(new String[] {"setproperty", "logging-threshold", "major"}));
        assertEquals(err.toString(), 0, run(new String[] {"discover"}));
        assertEquals(err.toString(), 0, run(new String[] {"showproperties"}));
        assertTrue(out.toString(), out.toString().indexOf("Alarm expiration :  2 hours") >= 0);
        assertTrue(out.toString(), out.toString().indexOf("Logging threshold :  major") >= 0);
        assertEquals(1, run(new String[] {"setproperty", "logging-threshold", "loud"}));
        assertTrue(err.toString(), err.toString().indexOf("Give one of the levels down, critical, major or minor.") >= 0);
    }

    /**
     * discover asks the container's agents' discovery for a session, which dates the assets when it
     * completes (its agents are found over SLP: none answer here, so it adds no asset).
     */
    public void testDiscoverySessionDatesTheAssets() throws Exception {
        container();
        assertEquals(err.toString(), 0, run(new String[] {"discover", "-l"}));
        String before = out.toString().trim();
        assertEquals(err.toString(), 0, run(new String[] {"discover"}));
        String after = before;
        for (int i = 0; i < 60 && after.equals(before); i++) {
            Thread.sleep(1000);
            out.getBuffer().setLength(0);
            run(new String[] {"discover", "-l"});
            after = out.toString().trim();
        }
        assertTrue(before + "\n" + after, after.matches("(?s).*\t20\\d\\d-\\d\\d-\\d\\d .*") && !after.equals(before));
    }

    /** A host, its adapter and ports, a switch's and a storage device's ports, and what a port attaches to. */
    public void testAssetDetailsFromTheDatabase() throws Exception {
        database();
        insert("INSERT INTO HBA (key, storagehostkey, path, vendor, model) VALUES (?, ?, ?, ?, ?)",
               new String[][] {{"b1", "h1", "/devices/fc@1", "QLogic", "QLA2300"}, {"b2", "h1", "/devices/fc@2", "QLogic", "QLA2300"}});
        insert("INSERT INTO SwitchPort (key, wwn, porttype, switchkey) VALUES (?, ?, ?, ?)",
               new String[][] {{"sp1", "200000c0dd00aa01", "F_Port", "s1"}, {"sp2", "200000c0dd00aa02", "F_Port", "s1"}});
        insert("INSERT INTO NxPort (key, wwn, porttype, hbakey, storagesubsystemkey) VALUES (?, ?, ?, ?, ?)",
               new String[][] {{"hp1", "210000e08b000001", "N_Port", "b1", null}, {"hp2", "210000e08b000002", "N_Port", "b1", null},
                               {"ap1", "50020f2300000001", "N_Port", null, "a1"}, {"ap2", "50020f2300000002", "N_Port", null, "a1"}});
        insert("INSERT INTO AttachedPort (portkey, attachedportkey) VALUES (?, ?)", new String[][] {{"hp1", "sp1"}});
        String[][] commands = {{"host", "hostone"}, {"hba", "/devices/fc@1"}, {"hbaports", "/devices/fc@1"},
            {"switch", "switchone"}, {"switchports", "switchone"}, {"storage", "arrayone"}, {"storageports", "arrayone"},
            {"portconnections", "210000e08b000001"}};
        for (int i = 0; i < commands.length; i++) assertEquals(err.toString(), 0, run(commands[i]));
        String text = out.toString();
        String[] found = {"/devices/fc@1, /devices/fc@2", "QLogic,QLA2300", "210000e08b000002", "100000c0dd00aa01",
            "200000c0dd00aa02", "SUN,T3", "50020f2300000002", "F_Port    | 200000c0dd00aa01 | Switch      | switchone"};
        for (int i = 0; i < found.length; i++) assertTrue(text, text.indexOf(found[i]) >= 0);
    }

    /** The installed applications, one given its address. */
    public void testApplications() throws Exception {
        database();
        assertEquals(err.toString(), 0, run(new String[] {"modifyapplication", "-l", "http://127.0.0.1:9080/se6000ui", "sscs"}));
        assertEquals(err.toString(), 0, run(new String[] {"applications"}));
        assertTrue(out.toString(), out.toString().indexOf("(sscs) | http://127.0.0.1:9080/se6000ui") >= 0);
        assertTrue(out.toString(), out.toString().indexOf("(hicommand)") >= 0);
        assertEquals(1, run(new String[] {"modifyapplication", "-l", "x"}));
        assertTrue(err.toString(), err.toString().indexOf("Give the name of an application") >= 0);
    }

    public void testUserCommandsFollowTheRole() throws Exception {
        database();
        assertEquals(err.toString(), 0, run(new String[] {"adduser", "-r", "Guest", "guestuser"}));
        assertEquals(err.toString(), 0, run(new String[] {"users"}));
        assertTrue(out.toString(), out.toString().indexOf("guestuser") >= 0);
        assertEquals(err.toString(), 0, run(new String[] {"adduser", "-r", "Guest", "guesttwo"}));
        assertEquals(err.toString(), 0, run(new String[] {"modifyuser", "-r", "Operator", "guesttwo"}));
        assertEquals(err.toString(), 0, run(new String[] {"deleteuser", "guestuser"}));
        out.getBuffer().setLength(0);
        assertEquals(err.toString(), 0, run(new String[] {"users"}));
        assertTrue(out.toString(), out.toString().indexOf("guesttwo | Operator") >= 0 && out.toString().indexOf("guestuser") < 0);
        assertEquals(1, run(new String[] {"adduser", "-r"}));
        assertEquals(1, run(new String[] {"deleteuser", "nosuchuser"}));
        assertTrue(err.toString(), err.toString().indexOf("There is no user nosuchuser.") >= 0);
        String self = System.getProperty("user.name");
        try {
            System.setProperty("user.name", "guestuser");
            assertEquals(99, run(new String[] {"adduser", "-r", "Guest", "another"}));
        } finally {
            System.setProperty("user.name", self);
        }
    }

    /**
     * The web app in bin/web's server (at /nsm) on the container's services: a user of the users
     * file with a role in the users table sees the asset, user and IP address lists and the users'
     * forms (a user added only if this machine knows the account), and each link of the pages opens.
     */
    public void testWebPagesSignedIn() throws Exception {
        container();
        insert("INSERT INTO UserPO (auser, role) VALUES (?, ?)", new String[][] {{"ops", "Admin"}, {"webguest", "Guest"}});
        insert("INSERT INTO HBA (key, storagehostkey, path) VALUES (?, ?, ?)", new String[][] {{"w1", "h2", "/devices/fc@9"}});
        insert("INSERT INTO NxPort (key, wwn, porttype, hbakey) VALUES (?, ?, ?, ?)", new String[][] {{"wp1", "210000e08b000009", "N_Port", "w1"}});
        insert("INSERT INTO SwitchPort (key, wwn, porttype, switchkey) VALUES (?, ?, ?, ?)", new String[][] {{"ws1", "200000c0dd00aa09", "F_Port", "s2"}});
        insert("INSERT INTO AttachedPort (portkey, attachedportkey) VALUES (?, ?)", new String[][] {{"wp1", "ws1"}});
        insert("INSERT INTO Volume (key, deviceid, storagesubsystemkey) VALUES (?, ?, ?)", new String[][] {{"wv1", "5", "a2"}});
        assertEquals(err.toString(), 0, run(new String[] {"addaddress", "-u", "webadmin", "-p", "pw4", "127.0.0.4"}));
        WebAppsStart web = web("ops", "secret1");
        try {
            String page = web.get("/nsm/hostInventory", "ops", "secret1");
            assertTrue(page, page.indexOf("<title>Network Storage Manager: Hosts</title>") >= 0);
            assertTrue(page, page.indexOf(">hostone</a>") >= 0 && page.indexOf(">hosttwo</a>") >= 0);
            page = web.get("/nsm/switchInventory", "ops", "secret1");
            assertTrue(page, page.indexOf("switchtwo") >= 0);
            page = web.get("/nsm/adminUsers", "ops", "secret1");
            assertTrue(page, page.indexOf("webguest") >= 0 && page.indexOf("ops") >= 0);
            page = web.get("/nsm/adminIPAdmin", "ops", "secret1");
            assertTrue(page, page.indexOf("127.0.0.4") >= 0 && page.indexOf("webadmin") >= 0);
            // the views of the users' pages: their fields, and the form posted back to the servlet
            page = web.get("/nsm/usersMod?id=webguest", "ops", "secret1");
            assertTrue(page, page.indexOf("webguest") >= 0 && page.indexOf("name=\"roleselect\"") >= 0);
            page = web.post("/nsm/usersAdd", "ops", "secret1", "submitcontrol=savebutton&usertext=&roleselect=Guest");
            assertTrue(page, page.indexOf("Type a user name.") >= 0 && page.indexOf("usertext") >= 0);
            page = web.post("/nsm/usersDel?id=webguest", "ops", "secret1", "submitcontrol=deletebutton");
            assertTrue(page, page.endsWith("/nsm/adminUsers"));
            // a user of this machine's user database is added with the role, one it lacks is refused
            page = web.post("/nsm/usersAdd", "ops", "secret1", "submitcontrol=savebutton&usertext=mail&roleselect=Operator");
            assertTrue(page, page.indexOf("The user was added.") >= 0);
            page = web.post("/nsm/usersAdd", "ops", "secret1", "submitcontrol=savebutton&usertext=daemon&roleselect=Guest");
            assertTrue(page, page.indexOf("daemon is a system account and cannot be added.") >= 0);
            page = web.post("/nsm/usersAdd", "ops", "secret1", "submitcontrol=savebutton&usertext=nosuchuser40&roleselect=Guest");
            assertTrue(page, page.indexOf("This machine has no user nosuchuser40.") >= 0);
            page = web.get("/nsm/adminUsers", "ops", "secret1");
            assertTrue(page, page.matches("(?s).*mail.*Operator.*") && page.indexOf("daemon") < 0 && page.indexOf("nosuchuser40") < 0);
            // the asset, LUN, port and topology pages (the last on the simulated models) show their labels, not keys
            String[] pages = {"/nsm/assets", "/nsm/hostDetails?id=h1", "/nsm/switchDetails?id=s1", "/nsm/hbaInventory",
                "/nsm/hbaDetails?id=w1", "/nsm/storageLUNs?id=a2", "/nsm/attachedPorts?id=wp1", "/nsm/hostConnectivity?id=h1",
                "/nsm/topology?fabric=Fabric1&stubDB=zones", "/nsm/showPaths?stubDB=zones",
                "/nsm/showPaths?paths=device&host=h1&stubDB=zones", "/nsm/showPaths?paths=results&host=h1&device=a2&stubDB=zones", "/nsm/das?stubDB=zones",
                "/nsm/showPaths?paths=results&host=oid_023&device=oid_013&stubDB=default", "/nsm/switchDetails?id=s1&remove=1",
                "/nsm/switchDetails?id=nosuch7",
                "/nsm/zoneDetail?fabric=Fabric1&zone=Zone1_2&stubDB=zones"};
            java.util.regex.Pattern key = java.util.regex.Pattern.compile(
                "\\b([a-z]+[A-Z]\\w*|[A-Z][a-z]+_[A-Za-z_]+|[a-z]+_[a-z_]+|hbas|das|HostConnectivity)\\b");
            for (int i = 0; i < pages.length; i++) {
                page = web.get(pages[i], "ops", "secret1");
                String text = page.substring(page.indexOf("Begin Content Area")).replaceAll("<[^>]*>", " ");
                assertFalse(pages[i] + ": " + text, key.matcher(text).find() || text.indexOf("\"left\"") >= 0
                    || text.indexOf("\"right\"") >= 0);
            }
            assertTrue(page, page.indexOf("Zone Zone1_2 of fabric") >= 0);
            // the paths wizard draws a fabric only where a path joins the host and the device (Host1
            // is on Fabric1 and Fabric2, Host2 on Fabric1, Storage5 on Fabric2), as nsmutil paths finds them
            page = web.get("/nsm/showPaths?paths=results&host=host1&device=storage5&stubDB=zones", "ops", "secret1");
            assertTrue(page, page.indexOf("<b>Fabric2</b>") >= 0 && page.indexOf("Fabric1") < 0);
            page = web.get("/nsm/showPaths?paths=results&host=host2&device=storage5&stubDB=zones", "ops", "secret1");
            assertTrue(page, page.indexOf("No paths through a fabric were found.") >= 0 && page.indexOf("Fabric1") < 0);
            page = web.get("/nsm/showPaths?paths=results&host=host1&device=storage1&stubDB=zones", "ops", "secret1");
            assertTrue(page, page.indexOf("Fabric1") >= 0);
            // a host handed on (Show Paths from the Hosts list) and a storage device at Step 2 are in
            // the name field with its radio ticked, so Next and Finish take them; using the field ticks it
            page = web.get("/nsm/showPaths?id=h1&returnTo=hostInventory", "ops", "secret1");
            String ticking = " onfocus=\"document.getElementById('nameItem').checked = true;\"";
            assertTrue(page, page.indexOf("id=\"nameItem\" checked> Host name <input type=\"text\" name=\"nameField\" value=\"hostone\"" + ticking) >= 0);
            page = web.get("/nsm/showPaths?paths=device&host=h1&device=a2", "ops", "secret1");
            assertTrue(page, page.indexOf("id=\"nameItem\" checked> Storage device name <input type=\"text\" name=\"nameField\" value=\"arraytwo\"" + ticking) >= 0);
            page = web.post("/nsm/showPaths", "ops", "secret1", "submitcontrol=pathsNext&nameGroup=nameItem&nameField=nosuchhost&paths=host");
            assertTrue(page, page.indexOf("Type or select a known host.") >= 0 && page.indexOf("value=\"nosuchhost\"") >= 0);
            // Send Test (Add and Modify forms) mails through the notification service
            page = web.post("/nsm/emailAdd", "ops", "secret1", "submitcontrol=testemailbutton&severityselect=down&mediumselect=email"
                + "&addressText=test102%40localhost&timeText=0&timeselect=minutes&localeselect=en");
            assertTrue(page, page.indexOf("A test email was sent.") >= 0 && page.indexOf("An error occurred") < 0);
            // Remove on a live switch warns and asks, as its Yes, remove button does
            page = web.get("/nsm/switchDetails?id=s1&remove=1", "ops", "secret1");
            assertTrue(page, page.indexOf("not stale. Do you still want to remove it") >= 0 && page.indexOf("Yes, remove") >= 0);
            // an unknown device's (or device model's) pages say so, the search page without a search is titled
            String[][] unknown = {{"/nsm/hostDetails?id=nosuch7", "Host not found: nosuch7"},
                {"/nsm/switchPorts?id=nosuch7", "No switches were found."}, {"/nsm/storageLUNs?id=nosuch7", "No storage devices were found."},
                {"/nsm/launch?ip=127.0.0.1&vm=McDATA,ED-6064", "No application is known for the vendor and model"},
                {"/nsm/search", "Network Storage Manager: Search<"}};
            for (int i = 0; i < unknown.length; i++) {
                page = web.get(unknown[i][0], "ops", "secret1");
                assertTrue(page, page.indexOf(unknown[i][1]) >= 0 && page.indexOf(">null<") < 0);
            }
            // the alarm level icons' alt texts
            page = web.get("/nsm/status", "ops", "secret1");
            assertTrue(page, page.indexOf("alt=\"Critical\"") >= 0 && page.indexOf("level_icon_text") < 0);
            // a mail contract of the notification command line, with no level: the Email page words its level
            java.io.InputStream in = System.in;
            System.setIn(new java.io.ByteArrayInputStream(
                "addContract email\n\n\nAny alarm\nesm@localhost\n\n.definition\n\n\n\n\n\n\n\nall@localhost\n".getBytes()));
            try {
                com.sun.netstorage.mgmt.service.notification.util.NotificationServiceCLI.main(new String[] {
                    "rmi://127.0.0.1:" + container.registryPort + "/notification"});
            } catch (NullPointerException endOfInput) {
                // the command line reads until its input ends
            } finally {
                System.setIn(in);
            }
            page = web.get("/nsm/adminEmail", "ops", "secret1");
            assertTrue(page, page.indexOf("all@localhost") >= 0 && page.indexOf("alt=\"All\"> All<") >= 0);
            // its Delete posted before the delete page drew a confirmation (as after a restart) deletes it
            java.util.regex.Matcher mail = java.util.regex.Pattern.compile("name=id value=(\\d+)")
                .matcher(page.substring(page.lastIndexOf("name=id value=", page.indexOf("all@localhost"))));
            assertTrue(page, mail.lookingAt());
            page = web.post("/nsm/emailDel?id=" + mail.group(1), "ops", "secret1", "submitcontrol=deletebutton");
            assertTrue(page, page.endsWith("/nsm/adminEmail"));
            page = web.get("/nsm/adminEmail", "ops", "secret1");
            assertTrue(page, page.indexOf("all@localhost") < 0);
            // an SNMP notification added, changed and deleted by its forms; a host that does not resolve is refused on the form
            page = web.post("/nsm/snmpAdd", "ops", "secret1", "submitcontrol=savebutton&severityselect=critical&hostnametext=nosuch94.invalid&porttext=1163&localeselect=en");
            assertTrue(page, page.indexOf("Host nosuch94.invalid is not known.") >= 0 && page.indexOf("hostnametext") >= 0);
            web.post("/nsm/snmpAdd", "ops", "secret1", "submitcontrol=savebutton&severityselect=critical&hostnametext=127.0.0.1&porttext=1163&localeselect=en");
            java.util.regex.Matcher row = java.util.regex.Pattern.compile("value=\"(\\d+)\">[^\n]*>1163<").matcher(web.get("/nsm/adminSNMP", "ops", "secret1"));
            assertTrue(row.find());
            page = web.post("/nsm/snmpMod?id=" + row.group(1), "ops", "secret1", "submitcontrol=savebutton&hostnametext=127.0.0.1&porttext=1164&localeselect=en");
            assertTrue(page, page.endsWith("/nsm/adminSNMP"));
            page = web.get("/nsm/snmpDel?id=" + row.group(1), "ops", "secret1");
            assertTrue(page, page.indexOf("Do you want to delete this SNMP notification?") >= 0 && page.indexOf(">1164<") >= 0 && page.indexOf("Critical") >= 0);
            web.post("/nsm/snmpDel?id=" + row.group(1), "ops", "secret1", "submitcontrol=deletebutton");
            page = web.get("/nsm/adminSNMP", "ops", "secret1");
            assertTrue(page, page.indexOf("value=\"" + row.group(1) + "\"") < 0);
            page = web.get("/nsm/zoneDetail?fabric=Fabric1&zone=NoZone&stubDB=zones", "ops", "secret1");
            assertTrue(page, page.indexOf("The zone was not found.") >= 0);
            page = web.get("/nsm/topology?fabric=NoFabric&stubDB=zones", "ops", "secret1");
            assertTrue(page, page.indexOf("The fabric was not found.") >= 0);
            // the topology image map's alt texts and the admin page's labels are words, not keys
            page = web.get("/nsm/topology?fabric=Fabric1&stubDB=zones", "ops", "secret1");
            assertTrue(page, page.indexOf("alt=\"Details of switch Switch1\"") >= 0 && page.indexOf("LinkText") < 0);
            page = web.get("/nsm/admin", "ops", "secret1");
            assertTrue(page, page.indexOf("Alarm expiration") >= 0 && page.indexOf(" label") < 0);
            // every link of the masthead (tabs, subsections, the update date's discovery) of the first
            // page (/nsm/, the status page) and others and of the asset summary opens its page
            // (no part holds the help pages or the style sheet)
            java.util.Set links = new java.util.TreeSet();
            String[] starts = {"/nsm/", "/nsm/assets", "/nsm/alarms", "/nsm/admin"};
            for (int i = 0; i < starts.length; i++) {
                java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=['\"](/nsm/(?!help|css/)[^'\"]*)")
                    .matcher(web.get(starts[i], "ops", "secret1"));
                while (link.find()) links.add(link.group(1).replace("&amp;", "&"));
            }
            assertTrue(links.toString(), links.containsAll(java.util.Arrays.asList(new String[] {"/nsm/status",
                "/nsm/health", "/nsm/hbaInventory", "/nsm/switchInventory?find=QLogic%2FSANbox2", "/nsm/alarmsMajor?alarmtype=major",
                "/nsm/adminIPAdmin", "/nsm/fabricInventory", "/nsm/das", "/nsm/discovery?current=%2Fnsm%2Fstatus"})));
            String failed = "";
            for (java.util.Iterator i = links.iterator(); i.hasNext();) {
                String link = (String) i.next();
                try {
                    page = web.get(link, "ops", "secret1");
                    if (page.indexOf("An error occurred") >= 0 || link.startsWith("/nsm/hostInventory")
                        && page.indexOf(">hostone</a>") < 0 || link.startsWith("/nsm/discovery")
                        && page.indexOf("A discovery was requested.") < 0) failed += " " + link;
                } catch (java.io.IOException e) {
                    failed += " " + e.getMessage();
                }
            }
            assertEquals(links.toString(), "", failed);
            java.net.CookieHandler.setDefault(null);
            assertEquals(401, web.open("/nsm/hostInventory", null, null).getResponseCode());
        } finally {
            java.net.CookieHandler.setDefault(null);
            web.stop();
        }
    }

    /**
     * A web app whose settings name another machine's registry (REGISTRY_HOST, here one that does
     * not resolve): the add page of the IP address list uses that registry, as the list page does,
     * and adds nothing to this machine's credential facility.
     */
    public void testAddressAddPageUsesTheRegistryHostOfTheSettings() throws Exception {
        container();
        insert("INSERT INTO UserPO (auser, role) VALUES (?, ?)", new String[][] {{"farops", "Admin"}});
        Properties nsm = new Properties();
        nsm.load(new FileInputStream(System.getProperty("nsm.configuration")));
        nsm.setProperty("REGISTRY_HOST", "nosuch92.invalid");
        File settings = new File(db.dir, "nsm-far.properties");
        nsm.store(new FileOutputStream(settings), null);
        WebAppsStart web = new WebAppsStart("nsmui", "farops", "secret3", container.registryPort,
            "-Dnsm.configuration=" + settings.getPath());
        try {
            web.get("/nsm/ipadminAdd", "farops", "secret3");
            String page = web.post("/nsm/ipadminAdd", "farops", "secret3",
                "submitcontrol=savebutton&iptext=127.0.0.92&usertext=far&passwordtext=pw&verifytext=pw");
            assertTrue(page, page.indexOf("The credential service could not be reached.") >= 0);
        } finally {
            java.net.CookieHandler.setDefault(null);
            web.stop();
        }
        assertEquals(err.toString(), 0, run(new String[] {"addresses"}));
        assertTrue(out.toString(), out.toString().indexOf("127.0.0.92") < 0);
    }
}
