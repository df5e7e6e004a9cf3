package com.sun.netstorage.mgmt.ui.cli.impl.server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.io.PrintStream;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import fcswitch.SwitchAgent;

import com.iplanet.jato.view.html.OptionList;
import com.sun.jade.apps.persistence.util.db.PrivatePostgres;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.netstorage.mgmt.container.RunningContainer;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_6320Array;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_6320Parameter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScan;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ComputerSystem;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AnalysisBehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_RepeatIntervalType;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.Alarm;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmSeverity;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmState;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DeviceDetail;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.IPSearchConfig;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.WebAppsStart;
import com.sun.netstorage.mgmt.shared.jobmanager.JobRequestImpl;
import com.sun.netstorage.mgmt.shared.jobmanager.JobServiceFactory;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;
import com.sun.netstorage.mgmt.ui.beans.ESMGroupModelBean;
import com.sun.netstorage.mgmt.ui.cli.impl.client.CLIMainImpl;
import com.sun.netstorage.mgmt.ui.cli.impl.client.daemon.Encoder;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.web.ui.model.CCAddRemoveModel;

/**
 * The CLI web app (src/main/webapp/cli) served by bin/web: the client's user and password are
 * checked against the web apps' users file, ModelLoader reads the shipped cli_xml models, and a
 * command is parsed against them by CLIFrontController and run by the subcommand's handler; the
 * daemon (CLIDaemonImpl) passes its clients' commands on over the server's HTTPS connector.
 * The server reaches bin/container's services and the ESM database, made and loaded as the
 * README's set-up does (the data tier's metadata by MDLoader and BeanGen, the factory queries).
 */
public class CLIServerTest extends TestCase {

    private static PrivatePostgres db;
    private static RunningContainer container;
    private static WebAppsStart web;
    private static String port;

    /** The tests share the database, the container and the web apps' server. */
    public static Test suite() {
        return new TestSetup(new TestSuite(CLIServerTest.class)) {
            protected void setUp() throws Exception {
                db = new PrivatePostgres(new String[] {"identity.sql", "event.sql",
                    "alarmservice.sql", "esm.sql"});
                db.execute("INSERT INTO identity VALUES ('31', 'guid', 'arraya.lab'),"
                    + " ('31', 'CIMObjectPath', ':arraya-cop'), ('31', 'displayName', 'Array A'),"
                    + " ('31', 'dbid', '31'), ('42', 'guid', 'switchb.lab'),"
                    + " ('42', 'CIMObjectPath', ':switchb-cop'), ('42', 'displayName', 'Switch B'),"
                    + " ('42', 'dbid', '42'); INSERT INTO type VALUES (31, 'array', 'SUN', '6120'),"
                    + " (42, 'switch', 'ACME', 'S1')");
                container = new RunningContainer(db.dir, root -> loadDatabase(db, root));
                container.waitUntilBuilt();
                File esm = new File(container.root, "esm");
                Properties settings = new Properties();
                FileInputStream in = new FileInputStream(new File(esm, "esm.properties"));
                settings.load(in);
                in.close();
                System.setProperty("esm.config", esm.getPath());
                System.setProperty("dpf.dir", container.root.getPath());
                for (String key : settings.stringPropertyNames()) {
                    ESMProperties.setPropertyValue(key, settings.getProperty(key));
                }
                web = new WebAppsStart("cli", "ops", "secret1", container.registryPort,
                    "-Desm.config=" + esm.getAbsolutePath() + " -DTR_REGISTRY_HOST=127.0.0.1"
                    + " -DTR_RMI_REGISTRY_PORT=" + container.registryPort);
                String base = web.open("/", null, null).getURL().toString();
                port = base.substring(base.lastIndexOf(':') + 1, base.lastIndexOf('/'));
            }
            protected void tearDown() throws Exception {
                web.stop();
                container.stop();
                db.stop();
            }
        };
    }

    /** The README's set-up of the database, on the container's root folder. */
    public static void loadDatabase(PrivatePostgres db, File root) throws Exception {
        Properties settings = new Properties();
        FileInputStream in = new FileInputStream(new File(root, "esm/esm.properties"));
        settings.load(in);
        in.close();
        String[] database = {"-server", "localhost", "-port", settings.getProperty("ORACLE_DB_PORT"),
            "-sid", "nsm1", "-user", "nsm1", "-pass", "nsm1"};
        String beangen = new File("072_data/src/main/resources/com/sun/netstorage/mgmt/data/beangen")
            .getAbsolutePath();
        List classes = new ArrayList();
        for (String md : new File(root, "esm/metadata").list()) {
            classes.add(md.replace(".md.xml", ""));
        }
        Files.write(new File(root, "classes.txt").toPath(), classes);
        tool(root, "com.sun.netstorage.mgmt.util.dpf.ssdpfconfiggen", "-p", "esmkey", "-f", "dpfDT");
        tool(root, "com.sun.netstorage.mgmt.service.jobservice.jtest.JobDestinationLoad");
        tool(root, "com.sun.netstorage.mgmt.data.factoryload.FactoryLoad", database);
        tool(root, "com.sun.netstorage.mgmt.service.factoryload.FactoryLoad", database);
        tool(root, "com.sun.netstorage.mgmt.data.mdloader.MDLoader", concat(new String[] {"-i",
            "esm/metadata"}, database));
        tool(root, "com.sun.netstorage.mgmt.data.beangen.BeanGen", concat(new String[] {"-o",
            "beans", "-package", "com.sun.netstorage.mgmt.data.databean", "-file", "classes.txt",
            "-xsl", beangen + "/databean.xsl", "-sql", beangen + "/beangen.sql", "-ext", "ext"},
            database));
        db.execute(new String(Files.readAllBytes(new File(root, "esm/queries.sql").toPath()), "UTF-8"));
        // the report folders of the factory data, here in the root folder
        for (String dir : new String[] {"report_dir", "failed_report_dir", "finished_report_dir"}) {
            File folder = new File(root, "reports/" + dir);
            folder.mkdirs();
            db.execute("UPDATE RM_Configuration SET value = ARRAY['" + folder.getAbsolutePath()
                + "'] WHERE key = 'esm.rdp.report." + dir + "'");
        }
    }

    /** Runs a program of the build in the root folder, as the README's set-up does. */
    private static void tool(File root, String main, String... args) throws Exception {
        List command = new ArrayList(Arrays.asList(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-Desm.config=" + new File(root, "esm").getAbsolutePath(),
            "-cp", new File(RunningContainer.BUILT_ROOT, "lib/container.jar").getAbsolutePath(), main));
        command.addAll(Arrays.asList(args));
        File log = new File(root, "tool.log");
        Process p = new ProcessBuilder(command).directory(root).redirectErrorStream(true)
            .redirectOutput(log).start();
        assertEquals(RunningContainer.read(log), 0, p.waitFor());
    }

    private static String[] concat(String[] a, String[] b) {
        String[] all = new String[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    /** The client's output for the arguments, as the user with the password. */
    private String run(String password, String[] args) throws Exception {
        return run("esm", password, args);
    }

    private String run(String app, String password, String[] args) throws Exception {
        String[] start = {"~app", app, "~server", "localhost", "~port", port, "~servlet_path",
            "/cli/execute", "~secure", "false", "~strict-certificate", "false", "~username", "ops",
            "~password", password};
        String[] all = new String[start.length + args.length];
        System.arraycopy(start, 0, all, 0, start.length);
        System.arraycopy(args, 0, all, start.length, args.length);
        PrintStream console = System.out;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        System.setOut(new PrintStream(output, true));
        try {
            new CLIMainImpl().execute(all);
        } finally {
            System.setOut(console);
        }
        return output.toString();
    }

    public void testRegisteredHandlersRunAndBadInputGetsTheCodesErrors() throws Exception {
        String help = run("secret1", new String[] {"--help"});
        assertTrue(help, help.indexOf("list-jobs") >= 0 && help.indexOf("cancel-job") >= 0
            && help.indexOf("list-alarms") >= 0 && help.indexOf("discover") >= 0);
        // the handler itself answers: no job of that id in the job records
        String cancel = run("secret1", new String[] {"cancel-job", "12"});
        assertTrue(cancel, cancel.indexOf("No job has the ID 12") >= 0);
        String missing = run("secret1", new String[] {"cancel-job"});
        assertTrue(missing, missing.indexOf("Missing mandatory operand") >= 0);
        String extra = run("secret1", new String[] {"cancel-job", "12", "13"});
        assertTrue(extra, extra.indexOf("Unexpected operand: 13") >= 0);
        String unknown = run("secret1", new String[] {"list-jobs", "--zzz"});
        assertTrue(unknown, unknown.indexOf("Unknown option: zzz") >= 0);
        String usage = run("secret1", new String[] {"list-assets", "-t", "bogus"});
        assertTrue(usage, usage.indexOf("Usage: list-assets") >= 0);
        String test = run("secret1", new String[] {"test", "-p", "127.0.0.9"});
        assertTrue(test, test.indexOf("The test is not running.") >= 0);
    }

    /** An application the server has no model of gets an error, not an empty answer. */
    public void testUnknownApplicationGetsAnError() throws Exception {
        String unknown = run("nosuch", "secret1", new String[] {"list-jobs"});
        assertTrue(unknown, unknown.indexOf("Unknown application: nosuch") >= 0);
    }

    /**
     * The zone set and revision commands ask the container's services: the zoning service knows
     * no switch of the fabric; no revision analysis service is bound; a zone without its fabric
     * gets the command's usage line.
     */
    public void testZoneSetAndRevisionCommands() throws Exception {
        String deleted = run("secret1", new String[] {"delete-zone-set", "-f", "10:00:00:60:69:51:0E:8B", "-z", "S1"});
        assertTrue(deleted, deleted.indexOf("no switch of fabric 10:00:00:60:69:51:0E:8B is known") >= 0);
        String revisions = run("secret1", new String[] {"list-revisions"});
        assertTrue(revisions, revisions.indexOf("cannot find the specified service"
            + " (com.sun.netstorage.mgmt.esm.logic.revanalysis.api.RevisionAnalysisService)") >= 0);
        String usage = run("secret1", new String[] {"list-revisions", "-z", "Z"});
        assertTrue(usage, usage.indexOf("list-revisions [-f <fabric_wwn> [-z <zone>]] [-e] [-u]") >= 0);
    }

    /**
     * Against the container's services and the database: two alarms created through the alarm
     * service are listed, with their events; an alarm's details are shown and it is acknowledged;
     * of three jobs of the job service, list-jobs shows the two that ended among the historical jobs
     * (one succeeded, one failed; owned by their submitter) and the running one among the current,
     * which cancel-job, given its ESM ID, ends; discover
     * runs the discovery job over the (empty) discovery targets, discovery an IP search;
     * config-apps adds and lists support applications.
     */
    public void testCommandsReachTheServicesAndTheirData() throws Exception {
        AlarmService alarms = (AlarmService) ServiceLocator.getService(AlarmService.class);
        LocalizedString type = new LocalizedString(
            "com.sun.netstorage.mgmt.esm.logic.alarmservice.api.Alarm", "alarmType.stateChange", "State Change");
        String[] subjects = {"arraya.lab", "switchb.lab"};
        for (int i = 0; i < subjects.length; i++) {
            alarms.createAlarm(new Alarm(subjects[i], AlarmSeverity.CRITICAL,
                AlarmState.UNACKNOWLEDGED, System.currentTimeMillis(), type, null, null, null, null, null));
        }
        String listed = run("secret1", new String[] {"list-alarms"});
        assertTrue(listed, listed.indexOf("Array A") > 0 && listed.indexOf("Switch B") > 0);
        // the 004 renderer's alarm page, reached by its tab, lists them through its factory query
        String page = tab("Alarms");
        assertTrue(page, page.indexOf(">Array A</span>") > 0 && page.indexOf(">Switch B</span>") > 0);
        // each renderer page's masthead counts them (the view over ESMAlarm), but the down alarms that
        // its model hides, and its count link opens the alarm page (the page the code names, with its asset type)
        String[] tabs = {"Alarms", "Groups", "Group Management", "Current Jobs", "Job History", "Reports", "Policies",
            "Custom Attributes", "Custom Views"};
        for (int i = 0; i < tabs.length; i++) {
            page = tab(tabs[i]);
            Matcher counts = Pattern.compile("<a href=\"([^\"]*MastHeadAlarmCountHref[^\"]*)\"[^>]*>critical (\\d+), major \\d+, minor \\d+</a>").matcher(page);
            assertTrue(page, counts.find() && Integer.parseInt(counts.group(2)) >= 2);
            page = web.get(counts.group(1).replace("&amp;", "&"), "ops", "secret1");
            assertTrue(page, page.indexOf(">Array A</span>") > 0 && page.indexOf(">Switch B</span>") > 0);
        }
        // the alarms' events are listed, and an alarm's details shown by its id
        String events = run("secret1", new String[] {"list-events"});
        assertTrue(events, events.indexOf("| Array A") > 0 && events.indexOf("| Switch B") > 0);
        Matcher first = Pattern.compile("\\| (\\d+) +\\| Critical").matcher(listed);
        assertTrue(listed, first.find());
        String alarm = run("secret1", new String[] {"view-alarm", first.group(1)});
        assertTrue(alarm, alarm.indexOf("| Type / Model / Vendor ") > 0
            && alarm.indexOf("Critical") > 0);
        run("secret1", new String[] {"alarm", "-a", first.group(1)});
        listed = run("secret1", new String[] {"list-alarms"});
        assertTrue(listed, Pattern.compile("\\| " + first.group(1) + " .*Acknowledged")
            .matcher(listed).find());

        File scripts = Files.createTempDirectory("scripts").toFile();
        File script = new File(scripts, "wait.sh");
        Files.write(script.toPath(), "#!/bin/sh\nsleep $1\n".getBytes("UTF-8"));
        script.setExecutable(true);
        submit(scripts, "wait.sh", "0");
        submit(scripts, "nosuch.sh", "0");
        submit(scripts, "wait.sh", "600");
        String jobs = "";
        for (int i = 0; i < 60 && (jobs.indexOf("Status... Failed") < 0 || jobs.indexOf("Status... Succeeded") < 0); i++) {
            Thread.sleep(500);
            jobs = run("secret1", new String[] {"list-jobs"});
        }
        assertTrue(jobs, jobs.indexOf("Current job 1") >= 0 && jobs.indexOf("Job...... Script") >= 0
            && jobs.indexOf("Status... Succeeded") >= 0 && jobs.indexOf("Owner.... ESM2 System") >= 0);
        Matcher current = Pattern.compile("ESM ID\\.+ (StorEdge_RM_Job\\S+)").matcher(
            run("secret1", new String[] {"list-jobs", "--current"}));
        assertTrue(jobs, current.find());
        // the 004 renderer's job pages read the same queries, named by the asset types of their tabs
        page = tab("Current Jobs");
        assertTrue(page, page.indexOf(">Running</span>") > 0 && page.indexOf(">Complete</span>") < 0);
        page = tab("Job History");
        assertTrue(page, page.indexOf(">Succeeded</span>") > 0 && page.indexOf(">Failed</span>") > 0
            && page.indexOf(">Running</span>") < 0);
        // the 061 jobs page (076 SSMJobService) shows the running job's name, submit time and asset
        page = web.get("/esm/job/JobSummary", "ops", "secret1");
        assertTrue(page, page.indexOf("JobName\">Script<") > 0
            && page.indexOf("Elements\">host1<") > 0
            && Pattern.compile(">\\w{3} \\w{3} \\d+ [\\d:]+ \\w+ \\d{4}<").matcher(page).find());
        assertEquals("", run("secret1", new String[] {"cancel-job", current.group(1)}));
        String left = "";
        for (int i = 0; i < 60 && left.indexOf("No current jobs") < 0; i++) {
            Thread.sleep(500);
            left = run("secret1", new String[] {"list-jobs", "-c"});
        }
        assertTrue(left, left.indexOf("No current jobs") >= 0);

        String discover = run("secret1", new String[] {"discover"});
        assertTrue(discover, discover.indexOf("No target: none is given or stored") >= 0);
        // discovery runs an IP search of the discovery service, which finds the address
        String search = run("secret1", new String[] {"discovery", "-i", "127.0.0.1"});
        assertTrue(search, search.indexOf("Discovery in progress") >= 0);
        DiscoveryService discovery =
            (DiscoveryService) ServiceLocator.getService(DiscoveryService.class);
        List found = new ArrayList();
        for (int i = 0; i < 60 && found.isEmpty(); i++) {
            Thread.sleep(500);
            DeviceDetail[] devices =
                discovery.getDiscoveredDevices(DiscoveryService.DEVICE_FILTER_ALL);
            for (int j = 0; j < devices.length; j++) {
                found.add(devices[j].getDisplayName());
            }
        }
        assertTrue(found.toString(), found.contains("127.0.0.1") || found.contains("localhost"));
        String topology = run("secret1", new String[] {"view-topology"});
        assertTrue(topology, topology.indexOf("No connections found") >= 0);
        // with the CIM bean persistence's tables, a device that an IP search of the discovery
        // service finds is listed on the asset page
        cimBeanTables();
        // the switch stand-in answers SNMP at 127.0.0.2, on the port of esm/SNMP.properties
        int snmpPort = RunningContainer.freePort();
        File snmp = new File(container.root, "esm/SNMP.properties");
        String settings = new String(Files.readAllBytes(snmp.toPath()), "ISO-8859-1");
        Files.write(snmp.toPath(), settings.replace("snmp.port=1161", "snmp.port=" + snmpPort)
            .getBytes("ISO-8859-1"));
        SwitchAgent fabricSwitch = SwitchAgent.example();
        fabricSwitch.start("127.0.0.2", snmpPort);
        IPSearchConfig range = new IPSearchConfig();
        range.setIpStart("127.0.0.2");
        range.setIpEnd("127.0.0.3");
        range.setTimeout(2);
        ((DiscoveryService) ServiceLocator.getService(DiscoveryService.class)).runSearch(range);
        // list-assets lists the switch stand-in and the generic device, each with its type
        String assets = "";
        for (int i = 0; i < 120 && assets.indexOf("| 127.0.0.3 | host ") < 0; i++, Thread.sleep(500)) {
            assets = run("secret1", new String[] {"list-assets"});
        }
        fabricSwitch.stop();
        assertTrue(assets, assets.indexOf("| 127.0.0.2 | switch ") > 0
            && assets.indexOf("| 127.0.0.3 | host ") > 0);

        // support applications added through the asset service are listed
        run("secret1", new String[] {"config-apps", "-a", "-p", "app1", "-l", "http://a1", "-t",
            "switch"});
        run("secret1", new String[] {"config-apps", "-a", "-p", "app2", "-l", "http://a2", "-t",
            "array"});
        String apps = run("secret1", new String[] {"config-apps"});
        assertTrue(apps, apps.indexOf("| app1 ") > 0 && apps.indexOf("| app2 ") > 0);

        // a group created under the root group is stored and listed
        run("secret1", new String[] {"create-group", "-n", "grp1", "-d", "first group"});
        String groups = run("secret1", new String[] {"list-groups"});
        assertTrue(groups, groups.indexOf("grp1") > 0 && groups.indexOf("first group") > 0);
        String again = run("secret1", new String[] {"create-group", "-n", "grp1"});
        assertTrue(again, again.indexOf("An object of that name exists already.") >= 0);
        page = web.get("/esm/renderer/PageRenderer?pageDescriptor=esm.page.group&esmNavGroupId=ENTERPRISE::ALL%20GROUPS::grp1", "ops", "secret1");
        assertTrue(page, page.indexOf(">first group</span>") > 0);
        // the root group's page lists the groups made under it (query AllGroupsSummary)
        page = web.get("/esm/renderer/PageRenderer?pageDescriptor=esm.page.group&esmNavGroupId=ENTERPRISE::ALL%20GROUPS", "ops", "secret1");
        assertTrue(page, page.indexOf(">first group</span>") > 0 && page.indexOf(">ENTERPRISE::ALL GROUPS</span>") < 0);
        // mail and SNMP contracts added through the notification api's service are listed
        run("secret1", new String[] {"config-email", "-a", "-e", "ops@example.com", "-c", "ops"});
        String mails = run("secret1", new String[] {"config-email"});
        assertTrue(mails, mails.indexOf("ops@example.com") > 0);
        run("secret1", new String[] {"config-snmp", "-a", "-h", "127.0.0.1", "-p", "1162", "-e",
            "public"});
        String traps = run("secret1", new String[] {"config-snmp"});
        assertTrue(traps, traps.indexOf("| public ") > 0 && traps.indexOf("| 1162 ") > 0);
    }

    /**
     * A report posted by an ESMOM to the container's report indication handler is recorded as a
     * report job (that of an asset the database does not know is dropped); the 004 renderer's
     * report page lists it with the time it was received (query ReportSummary).
     */
    public void testReportPageListsTheReportsReceived() throws Exception {
        Properties settings = new Properties();
        FileInputStream in = new FileInputStream(new File(container.root, "esm/esm.properties"));
        settings.load(in);
        in.close();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        in = new FileInputStream(new File(container.root, "security/subjects"));
        keys.load(in, "container".toCharArray());
        in.close();
        TrustManagerFactory trust = TrustManagerFactory.getInstance("PKIX");
        trust.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection post = (HttpsURLConnection) new URL("https://localhost:"
            + settings.getProperty("IH_SERVICE_PORT") + "/esmih/RdpIndicationHandler").openConnection();
        post.setSSLSocketFactory(tls.getSocketFactory());
        post.setDoOutput(true);
        String[][] properties = {{"ESMOMName", "esmom1"}, {"AssetName", "host9"},
            {"AssetESMID", "CIM_ComputerSystem.CreationClassName=18:CIM_ComputerSystem,Name=5:host9"},
            {"SequenceNumber", "3", "uint64"}, {"ReportMode", "1", "uint16"}, {"JobID", "agentjob7"}, {"PayloadFormat", "cimxml"}};
        String indication = "";
        for (String[] property : properties) {
            indication += "<PROPERTY NAME=\"" + property[0] + "\" TYPE=\"" + (property.length > 2 ? property[2] : "string") + "\"><VALUE>" + property[1] + "</VALUE></PROPERTY>";
        }
        OutputStream out = post.getOutputStream();
        out.write(("<CIM CIMVERSION=\"2.0\" DTDVERSION=\"2.0\"><MESSAGE ID=\"1\" PROTOCOLVERSION=\"1.0\">"
            + "<SIMPLEEXPREQ><EXPMETHODCALL NAME=\"ExportIndication\"><IPARAMVALUE NAME=\"NewIndication\">"
            + "<INSTANCE CLASSNAME=\"StorEdge_RM_IndicationRDP\">" + indication + "</INSTANCE></IPARAMVALUE>"
            + "</EXPMETHODCALL></SIMPLEEXPREQ></MESSAGE></CIM>").getBytes("UTF-8"));
        out.close();
        assertEquals(200, post.getResponseCode());
        // the report's status, in words
        String dropped = "Dropped";
        String page = "";
        for (int i = 0; i < 60 && page.indexOf(dropped + "</span>") < 0; i++, Thread.sleep(500)) {
            page = tab("Reports");
        }
        // with the time it was received
        assertTrue(page, page.indexOf(">host9</span>") > 0 && page.indexOf(">esmom1</span>") > 0
            && Pattern.compile(">" + dropped + "</span></td><td><span[^>]*>\\d{4}-\\d\\d-\\d\\d \\d\\d:").matcher(page).find());
    }

    /** The 004 page that the named tab of its pages leads to (from the group page). */
    private static String tab(String label) throws Exception {
        String page = web.get("/esm/renderer/PageRenderer?pageDescriptor=esm.page.group&esmNavGroupId=ENTERPRISE::ALL%20GROUPS", "ops", "secret1");
        Matcher link = Pattern.compile("<a href=\"([^\"]*)\">" + label + "</a>").matcher(page);
        assertTrue(page, link.find());
        String url = link.group(1).replace("&amp;", "&");
        return web.get(url, "ops", "secret1");
    }

    /**
     * The alarm jobs of acknowledge-alarm, modify-alarm, close-alarm and delete-alarm change the
     * alarm service's alarm of the id that list-alarms shows.
     */
    public void testAlarmJobsChangeTheAlarmServicesAlarms() throws Exception {
        AlarmService alarms = (AlarmService) ServiceLocator.getService(AlarmService.class);
        alarms.createAlarm(new Alarm("arraya.lab", AlarmSeverity.MAJOR, AlarmState.UNACKNOWLEDGED,
            System.currentTimeMillis(), new LocalizedString(
            "com.sun.netstorage.mgmt.esm.logic.alarmservice.api.Alarm", "alarmType.stateChange",
            "State Change"), null, null, null, null, null));
        Matcher major = Pattern.compile("\\| (\\d+) +\\| Major").matcher(run("secret1",
            new String[] {"list-alarms"}));
        assertTrue(major.find());
        String id = major.group(1);
        run("secret1", new String[] {"acknowledge-alarm", id});
        assertTrue(waitFor(new String[] {"list-alarms"}, "\\| " + id + " .*Acknowledged"));
        run("secret1", new String[] {"modify-alarm", "-s", "fan replaced", id});
        assertEquals(1, waitForCount("SELECT count(*) FROM ESMAlarm WHERE AlarmID = " + id
            + " AND Note = 'fan replaced'", 1));
        run("secret1", new String[] {"close-alarm", id});
        assertTrue(waitFor(new String[] {"list-alarms"}, "\\| " + id + " .*Cleared"));
        run("secret1", new String[] {"delete-alarm", id});
        assertTrue(waitFor(new String[] {"list-alarms"}, "\\A(?![\\s\\S]*\\| " + id + " +\\|)[\\s\\S]*\\| ID "));
    }

    /** config-contact sets the site's contact through the container's administration service. */
    public void testContactInformationIsSetAndShown() throws Exception {
        String set = run("secret1", new String[] {"config-contact", "-o", "ACME Storage", "-e",
            "admin@acme.example"});
        assertTrue(set, set.indexOf("has been set successfully") >= 0);
        run("secret1", new String[] {"config-contact", "-i", "Springfield"});
        String shown = run("secret1", new String[] {"config-contact"});
        assertTrue(shown, shown.indexOf("ACME Storage") > 0 && shown.indexOf("admin@acme.example") > 0
            && shown.indexOf("Springfield") > 0);
    }

    /** Whether the command's output matches the pattern within 30 s. */
    private boolean waitFor(String[] command, String pattern) throws Exception {
        String output = "";
        for (int i = 0; i < 60; i++, Thread.sleep(500)) {
            try {
                output = run("secret1", command);
            } catch (RuntimeException e) {
                output = String.valueOf(e.getMessage());
            }
            if (Pattern.compile(pattern).matcher(output).find()) {
                return true;
            }
        }
        System.out.println(output);
        return false;
    }

    /**
     * addtogroup and removefromgroup run the group jobs on the data tier: an asset of the data
     * tier is made a member of a created group, and taken out again.
     */
    public void testGroupMembershipCommands() throws Exception {
        db.execute("INSERT INTO CIM_UnitaryComputerSystem (ESM_CLASS_NAME, CreationClassName, Name,"
            + " ElementName) VALUES ('CIM_UnitaryComputerSystem', 'CIM_UnitaryComputerSystem',"
            + " 'host9', 'host9')");
        String host = "CIM_UnitaryComputerSystem.CreationClassName=25:CIM_UnitaryComputerSystem,Name=5:host9";
        run("secret1", new String[] {"create-group", "-n", "grp9"});
        run("secret1", new String[] {"addtogroup", host, "grp9"});
        assertEquals(1, waitForCount(MEMBERS, 1));
        run("secret1", new String[] {"removefromgroup", host, "grp9"});
        assertEquals(0, waitForCount(MEMBERS, 0));
    }

    /**
     * The group bean's add run twice on one bean, each time for another host and group: each job
     * adds its host to its own group only.
     */
    public void testGroupBeanAddsEachHostToItsOwnGroupOnly() throws Exception {
        FrameworkContext context = new FrameworkContext();
        context.put("actionName", ESMGroupModelBean.addToGroupActionName);
        ESMGroupModelBean bean = new ESMGroupModelBean(context);
        for (String name : new String[] {"51a", "51b"}) {
            db.execute("INSERT INTO CIM_UnitaryComputerSystem (ESM_CLASS_NAME, CreationClassName, Name, ElementName) VALUES"
                + " ('CIM_UnitaryComputerSystem', 'CIM_UnitaryComputerSystem', 'host" + name + "', 'host" + name + "')");
            run("secret1", new String[] {"create-group", "-n", "grp" + name});
            OptionList groups = new OptionList();
            groups.add("grp" + name, bean.getGroupBeanFromPath("ENTERPRISE::ALL GROUPS::grp" + name).generateESMOP());
            CCAddRemoveModel model = new CCAddRemoveModel();
            model.setSelectedOptionList(groups);
            // no row ticked: the host of the page, as the renderer leaves the context at each request
            context.clearUIContext();
            context.put("esmNavAssetId", "CIM_UnitaryComputerSystem.CreationClassName=25:CIM_UnitaryComputerSystem,Name=7:host" + name);
            bean.addRemoveGroup(model);
            assertEquals(1, waitForCount("SELECT count(*) FROM RM_GroupToAssetMembership WHERE group_path LIKE '%::grp" + name + "'", 1));
        }
        assertEquals(1, waitForCount("SELECT count(*) FROM RM_GroupToAssetMembership WHERE group_path LIKE '%::grp51a'", 1));
    }

    private static final String MEMBERS =
        "SELECT count(*) FROM RM_GroupToAssetMembership WHERE group_path LIKE '%::grp9'";

    /** The count that the query gives once it is the given one (or after 30 s). */
    private static int waitForCount(String query, int count) throws Exception {
        Properties pool = new Properties();
        FileInputStream in = new FileInputStream(new File(db.dir, "PersistenceService.properties"));
        pool.load(in);
        in.close();
        int found = -1;
        for (int i = 0; i < 60 && found != count; i++, Thread.sleep(500)) {
            java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:postgresql://127.0.0.1:"
                + pool.getProperty("ConnectionPool.port") + "/nsm1", "nsm1", "");
            java.sql.ResultSet rs = c.createStatement().executeQuery(query);
            rs.next();
            found = rs.getInt(1);
            c.close();
        }
        return found;
    }

    /** Submits a script job that waits the given seconds, as the service tier's callers do. */
    private static void submit(File scripts, String name, String seconds) throws Exception {
        Map args = new HashMap();
        args.put("ContextInfo", new String[] {seconds});
        args.put("ScriptPath", scripts.getPath());
        args.put("OutputPath", scripts.getPath());
        args.put("ScriptName", name);
        args.put("MaxRunningScript", new Integer(2));
        args.put("MaxOutputSize", new Integer(10));
        args.put("MaxConcurrency", new Integer(2));
        args.put("AssetName", "host1");
        JobServiceFactory.getJobService().submit(EsmContextInfo.SYSTEM_CONTEXT,
            new JobRequestImpl("ScriptJob", "com.sun.netstorage.mgmt.service.action.script.ScriptJob",
                "ScriptTask", args, new String[] {"Asynchronous"}, 10000,
                SharedResult.JOB_OWNER_USER.getStatusString()));
    }

    public void testWrongPasswordIsRefused() throws Exception {
        try {
            fail(run("wrong", new String[] {"cancel-job", "12"}));
        } catch (RuntimeException refused) {
            assertTrue(refused.getMessage(), refused.getMessage().indexOf("500") >= 0);
        }
    }

    public void testDaemonSignsInAndRunsCommands() throws Exception {
        File home = Files.createTempDirectory("clihome").toFile();
        Process daemon = new ProcessBuilder(new String[] {"java", "-Duser.home=" + home,
            "-Desm.cli.utilityName=esm", "-Desm.cli.cliServlet=/cli/execute",
            "-Djavax.net.ssl.trustStore=target/container/security/subjects",
            "-Djavax.net.ssl.trustStorePassword=container",
            "-cp", "target/container/lib/container.jar",
            "com.sun.netstorage.mgmt.ui.cli.impl.client.daemon.CLIDaemonImpl"})
            .redirectErrorStream(true).redirectOutput(new File(home, "daemon.log")).start();
        try {
            File settings = new File(home, ".esmclient");
            Properties daemonSettings = new Properties();
            for (long end = System.currentTimeMillis() + 30000; daemonSettings.getProperty("port") == null;) {
                assertTrue("no " + settings, System.currentTimeMillis() < end);
                Thread.sleep(300);
                if (settings.exists()) {
                    FileInputStream in = new FileInputStream(settings);
                    daemonSettings.load(in);
                    in.close();
                }
            }
            int daemonPort = Integer.parseInt(daemonSettings.getProperty("port").trim());
            byte[] token = daemonSettings.getProperty("token").getBytes("UTF-8");
            String login = null;
            // the daemon writes its port before it listens on it
            for (long end = System.currentTimeMillis() + 30000; login == null;) {
                try {
                    login = ask(daemonPort, token, "login\n--username\nops\n--password\nsecret1"
                        + "\n--role\nesm\n--rolepassword\nx\n--server\nlocalhost\n--port\n" + web.httpsPort);
                } catch (java.net.ConnectException e) {
                    assertTrue("daemon not listening on " + daemonPort, System.currentTimeMillis() < end);
                    Thread.sleep(300);
                }
            }
            assertTrue(login, login.indexOf("Login succeeded") >= 0);
            String cancel = ask(daemonPort, token, "cancel-job\n12");
            assertTrue(cancel, cancel.indexOf("No job has the ID 12") >= 0);
            // a command that the server refuses (a wrong password) is not answered as a success
            ask(daemonPort, token, "login\n--username\nops\n--password\nwrong"
                + "\n--role\nesm\n--rolepassword\nx\n--server\nlocalhost\n--port\n" + web.httpsPort);
            String refused = ask(daemonPort, token, "cancel-job\n12");
            assertTrue(refused, refused.startsWith("error.general.systemError\n"));
        } finally {
            daemon.destroy();
            daemon.waitFor();
        }
    }

    private static boolean cimBeans;

    /** The CIM bean persistence's tables (cimbean.sql), loaded once for the tests that need them. */
    private static synchronized void cimBeanTables() throws Exception {
        if (!cimBeans) {
            db.execute(new String(Files.readAllBytes(new File(container.root, "esm/cimbean.sql").toPath()), "UTF-8"));
            cimBeans = true;
        }
    }

    /**
     * The data tier's UI asset list: list-types lists the top-level asset types in their order;
     * list-views lists the custom views built on a type's template query (none, then one saved
     * on the host type's).
     */
    public void testAssetTypesAndTheirViews() throws Exception {
        String types = run("secret1", new String[] {"list-types"});
        assertTrue(types, types.matches("(?s)\\s*array\\s+cluster\\s+host\\s+switch\\s+filesystem\\s*"));
        String none = run("secret1", new String[] {"list-views", "-t", "host"});
        assertTrue(none, none.indexOf("HostsByName") < 0);
        db.execute("INSERT INTO RM_Criteria (ESM_CLASS_NAME, Name, DisplayName, FactoryReport) VALUES"
            + " ('StorEdge_RM_UIQuery', 'HostsByName', 'Hosts by name', 'F');"
            + " INSERT INTO RM_Source (ESM_CLASS_NAME, CriteriaName, Alias, ObjectName, SourceType,"
            + " GroupingSource) VALUES ('StorEdge_RM_Source', 'HostsByName', 'h', 'HostSummary', 0, 'F')");
        String views = run("secret1", new String[] {"list-views", "-t", "host"});
        assertTrue(views, views.indexOf("HostsByName") >= 0);
    }

    /** list-attributes shows the custom attributes (class properties not from the MOF). */
    public void testListAttributesShowsTheCustomAttributes() throws Exception {
        assertTrue(run("secret1", new String[] {"list-attributes", "-t", "host"}).indexOf("Rack") < 0);
        db.execute("INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type,"
            + " display_name, is_from_mof) VALUES ('StorEdge_RM_ComputerSystem', 'Rack', 'X_Rack', 'string', 'Rack', 'F')");
        String listed = run("secret1", new String[] {"list-attributes", "-t", "host"});
        assertTrue(listed, listed.matches(
            "(?s).*Name\\.+ Rack\\s+Class\\.+ StorEdge_RM_ComputerSystem\\s+Data Type\\.+ string.*"));
        // the type's own: not the array type's
        assertTrue(run("secret1", new String[] {"list-attributes", "-t", "array"}).indexOf("Rack") < 0);
    }

    /**
     * Custom attributes over the data tier: create-attribute adds a string on the host type and a
     * number on the array type (their types' top-level classes, whose tables get the columns),
     * list-attributes lists them, modify-attribute renames them (detail shows the new name) and
     * delete-attribute removes the second; detail shows a 6320 array by its ESM ID (the array
     * type's detail query, reached up its class tree) with the column, which populate-attribute sets on the type's assets (all, or those its
 * filter selects); the 004 wizard, opened from the group page's action, adds a third.
     */
    public void testCustomAttributesAndAssetDetails() throws Exception {
        String usage = run("secret1", new String[] {"create-attribute", "-t", "host", "-d", "string"});
        assertTrue(usage, usage.indexOf("create-attribute -n <name> -t <type> -d <datatype>") >= 0);
        String made = run("secret1", new String[] {"create-attribute", "-n", "Shelf", "-t", "host", "-d", "string"})
            + run("secret1", new String[] {"create-attribute", "-n", "Price", "-t", "array", "-d", "long"});
        assertTrue(made, made.matches("(?s)\\s*Succeeded\\s+Succeeded\\s*"));
        String listed = run("secret1", new String[] {"list-attributes", "-t", "host"});
        assertTrue(listed, listed.indexOf("Shelf") > 0 && listed.indexOf("Price") < 0);
        listed = run("secret1", new String[] {"list-attributes", "-t", "array"});
        assertTrue(listed, listed.indexOf("Shelf") < 0 && listed.indexOf("Price") > 0);
        Delphi delphi = new Delphi();
        delphi.connectToDatabase();
        RM_6320Array array = new RM_6320Array(delphi);
        array.setCreationClassName("StorEdge_RM_6320Array");
        array.setName("6320ESMID08");
        array.setElementName("array8.lab");
        array.putInstance();
        array.setName("6320ESMID07");
        array.setElementName("array7.lab");
        array.putInstance();
        delphi.commitTransaction();
        java.sql.ResultSet columns = delphi.getConnection().createStatement().executeQuery("SELECT table_name"
            + " FROM information_schema.columns WHERE column_name IN ('x_shelf', 'x_price') ORDER BY 1");
        assertTrue(columns.next() && columns.getString(1).equals("rm_computersystem")
            && columns.next() && columns.getString(1).equals("rm_storagearray"));
        // the type's queries name the column's style by its data type (the filter pop-up's value type)
        columns = delphi.getConnection().createStatement().executeQuery("SELECT ColumnStyleName FROM RM_Column WHERE ColumnAlias = 'Price'");
        assertTrue(columns.next() && "SimpleNumberSClass".equals(columns.getString(1)));
        RM_ComputerSystem host = new RM_ComputerSystem(delphi);
        host.setCreationClassName("StorEdge_RM_ComputerSystem");
        String[] hosts = new String[2];
        for (int i = 0; i < hosts.length; i++) {
            host.setName("host" + i + ".lab");
            host.putInstance();
            hosts[i] = host.generateESMOP();
        }
        delphi.commitTransaction();
        delphi.disconnectFromDatabase();
        // the host type's queries (summary, base, detail) share their key: populate-attribute sets a
        // host's attribute, detail shows that host alone, the host page shows the attribute's column
        run("secret1", new String[] {"populate-attribute", "-n", "Shelf", "-t", "host", "-v", "s1", "-f", "AssetName = host1.lab"});
        String seen = run("secret1", new String[] {"detail", hosts[0]});
        assertTrue(seen, seen.indexOf("host0.lab") > 0 && seen.indexOf("host1.lab") < 0 && seen.indexOf("s1") < 0);
        seen = run("secret1", new String[] {"detail", hosts[1]});
        assertTrue(seen, seen.matches("(?s).*host1\\.lab\\s.*Shelf\\.+ s1\\b.*") && seen.indexOf("host0.lab") < 0);
        seen = web.get("/esm/renderer/PageRenderer?pageDescriptor=esm.page.reportsummary&esmNavAssetType=esm.common.assettype.host", "ops", "secret1");
        assertTrue(seen, seen.indexOf(">Shelf<") > 0 && seen.indexOf(">host1.lab</span>") > 0);
        // the file system type's queries: its page lists them, and it takes an attribute
        db.execute("INSERT INTO CIM_LocalFileSystem (CreationClassName, CSCreationClassName, CSName, Name, ESM_CLASS_NAME)"
            + " VALUES ('CIM_LocalFileSystem', 'StorEdge_RM_ComputerSystem', 'host1.lab', '/export9', 'CIM_LocalFileSystem')");
        seen = web.get("/esm/renderer/PageRenderer?pageDescriptor=esm.page.reportsummary&esmNavAssetType=esm.common.assettype.filesystem", "ops", "secret1");
        assertTrue(seen, seen.indexOf(">/export9</span>") > 0);
        seen = run("secret1", new String[] {"create-attribute", "-n", "Mount", "-t", "filesystem", "-d", "string"});
        assertTrue(seen, seen.matches("(?s)\\s*Succeeded\\s*"));
        // an asset with no configured scan: scan answers in words
        seen = run("secret1", new String[] {"scan", "6320ESMID08"});
        assertTrue(seen, seen.indexOf("No scan is configured for the asset.") >= 0);
        String detail = run("secret1", new String[] {"detail", "6320ESMID08"});
        assertTrue(detail, detail.matches("(?s).*Name\\.+ array8\\.lab\\s.*Price\\.+.*") && detail.indexOf("array7") < 0);
        // populate-attribute sets it on every array, then (filtered by the query's column) on one
        run("secret1", new String[] {"populate-attribute", "-n", "Price", "-t", "array", "-v", "42"});
        run("secret1", new String[] {"populate-attribute", "-n", "Price", "-t", "array", "-v", "7", "-f", "AssetName = array7.lab"});
        // a filter that does not split into column, operator and value is refused: nothing is set
        String refused = run("secret1", new String[] {"populate-attribute", "-n", "Price", "-t", "array", "-v", "9", "-f", "AssetName=array7.lab"});
        assertTrue(refused, refused.indexOf("populate-attribute -n <name> -t <type> -v <value>") >= 0);
        detail = run("secret1", new String[] {"detail", "6320ESMID08"}) + run("secret1", new String[] {"detail", "6320ESMID07"});
        assertTrue(detail, detail.matches("(?s).*array8\\.lab\\s.*Price\\.+ 42\\b.*array7\\.lab\\s.*Price\\.+ 7\\b.*"));
        run("secret1", new String[] {"modify-attribute", "-n", "Shelf", "-e", "Bay", "-t", "host"});
        // detail labels a renamed attribute by its new name
        run("secret1", new String[] {"modify-attribute", "-n", "Price", "-e", "Cost", "-t", "array"});
        detail = run("secret1", new String[] {"detail", "6320ESMID08"});
        assertTrue(detail, detail.matches("(?s).*Cost\\.+ 42\\b.*") && detail.indexOf("Price") < 0);
        run("secret1", new String[] {"delete-attribute", "-n", "Cost", "-t", "array"});
        listed = run("secret1", new String[] {"list-attributes", "-t", "host"});
        assertTrue(listed, listed.indexOf("Bay") > 0 && listed.indexOf("Shelf") < 0 && listed.indexOf("Price") < 0);
        // the wizard: name, type and data type, no views, Finish on its summary
        java.net.CookieHandler.setDefault(new java.net.CookieManager());
        try {
            web.post("/esm/renderer/PageRenderer", "ops", "secret1", "pageDescriptor=esm.page.group&esmNavGroupId=ENTERPRISE::ALL%20GROUPS&esm.page.navigation.key=c1"
                + "&PageRenderer.PageActionHref=&PageRenderer.PageActionHiddenIDField=groupActions"
                + "&PageRenderer.esm.page.group.groupActions=CreateCustomAttribute");
            String shown = web.get("/esm/renderer/WizardRenderer?esm.page.navigation.key=c1", "ops", "secret1");
            // Previous is drawn disabled on the first step only
            assertTrue(shown, shown.matches("(?s).*name=\"WizardRenderer.ESMWizard.previousButton\"[^>]* disabled=\"disabled\".*"));
            String[] steps = {"nextButton=wizard.next.button&WizardRenderer.ESMWizard.firstStep__attributeName="
                + "&WizardRenderer.ESMWizard.firstStep__assetTypeDropDown=esm.common.assettype.host"
                + "&WizardRenderer.ESMWizard.firstStep__dataTypeDropDown=String",
                "nextButton=wizard.next.button&WizardRenderer.ESMWizard.firstStep__attributeName=Owner"
                + "&WizardRenderer.ESMWizard.firstStep__assetTypeDropDown=esm.common.assettype.host"
                + "&WizardRenderer.ESMWizard.firstStep__dataTypeDropDown=String", "nextButton=wizard.next.button",
                "finishButton=wizard.finish.button"};
            for (int i = 0; i < steps.length; i++) {
                Matcher state = Pattern.compile("name=\"jato.pageSession\" value=\"([^\"]*)\"").matcher(shown);
                assertTrue(shown, state.find());
                shown = web.post("/esm/renderer/WizardRenderer", "ops", "secret1", "jato.pageSession="
                    + URLEncoder.encode(state.group(1), "UTF-8") + "&WizardRenderer.ESMWizard." + steps[i]);
                // an empty name is refused on its step
                assertTrue(shown, i != 0 || shown.indexOf("alert(\"") > 0 && shown.indexOf("Step 1: Name and Type") > 0);
                assertTrue(shown, i != 1 || !shown.matches("(?s).*name=\"WizardRenderer.ESMWizard.previousButton\"[^>]* disabled=.*"));
                // the summary shows the chosen type's label
                assertTrue(shown, i != 2 || shown.indexOf("Host") > 0 && shown.indexOf("esm.common.assettype.host") < 0);
                // Finish's page, which closes the wizard window, reloads the group page that opened it; a step's does not
                assertTrue(shown, (i == 3) == (shown.indexOf("onUnLoad=\"window.opener.location.reload(true);\"") > 0));
            }
        } finally {
            java.net.CookieHandler.setDefault(null);
        }
        listed = run("secret1", new String[] {"list-attributes", "-t", "host"});
        assertTrue(listed, listed.indexOf("Owner") > 0);
    }

    /**
     * A device that an IP search of the discovery service finds: view-asset shows its asset and
     * health views (the system that the CIM bean persistence stored for it, its status), asset sets and
     * shows its contact and location.
     */
    public void testDiscoveredAssetsDetailsAndAnnotation() throws Exception {
        cimBeanTables();
        IPSearchConfig range = new IPSearchConfig();
        range.setIpStart("127.0.0.4");
        range.setIpEnd("127.0.0.4");
        range.setTimeout(2);
        ((DiscoveryService) ServiceLocator.getService(DiscoveryService.class)).runSearch(range);
        String details = "";
        // the asset view shows first; the health view's status once the device's health is stored
        for (int i = 0; i < 120 && !Pattern.compile("\\| Status +\\| \\w").matcher(details).find(); i++, Thread.sleep(500)) {
            details = run("secret1", new String[] {"view-asset", "-p", "127.0.0.4"});
        }
        assertTrue(details, Pattern.compile("\\| Name +\\| 127\\.0\\.0\\.4 ").matcher(details).find()
            && Pattern.compile("\\| Class +\\| CIM_UnitaryComputerSystem ").matcher(details).find()
            && Pattern.compile("\\| Status +\\| \\w").matcher(details).find());
        run("secret1", new String[] {"asset", "-p", "127.0.0.4", "-c", "ops", "-l", "lab1"});
        String annotation = run("secret1", new String[] {"asset", "-p", "127.0.0.4"});
        assertTrue(annotation, annotation.indexOf("ops") > 0 && annotation.indexOf("lab1") > 0);
    }

    /**
     * The 004 asset page's action set is the report page actions' (their manage wizard for an
     * unmanaged asset): the page of an unmanaged host offers the manage action; chosen, the page
     * opens its wizard window on the manage wizard's first page. A listed host ticked is managed
     * by the wizard's remote host path (esm.cr.ManageTargetTask).
     */
    public void testAssetPageManageActionOpensTheManageWizard() throws Exception {
        cimBeanTables();
        Delphi delphi = new Delphi();
        delphi.connectToDatabase();
        RM_ComputerSystem host = new RM_ComputerSystem(delphi);
        host.setCreationClassName("StorEdge_RM_ComputerSystem");
        host.setName("host9.lab");
        host.setManagementState(new Short(RM_ComputerSystem.MANAGEMENTSTATE_Unmanaged));
        host.putInstance();
        delphi.commitTransaction();
        String page = "pageDescriptor=esm.page.reportsummary&esm.page.navigation.key=m1&esmNavAssetType="
            + "esm.common.assettype.host&esmNavAssetId=" + URLEncoder.encode(host.generateESMOP(), "UTF-8");
        delphi.disconnectFromDatabase();
        // one session for the page and its wizard
        java.net.CookieHandler.setDefault(new java.net.CookieManager());
        try {
            String shown = web.get("/esm/renderer/PageRenderer?" + page, "ops", "secret1");
            assertTrue(shown, shown.indexOf("<option value=\"esm.wizard.unmanaged\">") > 0);
            String back = web.post("/esm/renderer/PageRenderer", "ops", "secret1", page
                + "&PageRenderer.PageActionHref=&PageRenderer.PageActionHiddenIDField=assetActions"
                + "&PageRenderer.esm.page.reportsummary.assetActions=esm.wizard.unmanaged");
            assertTrue(back, back.indexOf("/esm/renderer/PageRenderer?pageDescriptor=esm.page.reportsummary&esm.page.navigation.key=m1") > 0);
            shown = web.get("/esm/renderer/PageRenderer?pageDescriptor=esm.page.reportsummary&esm.page.navigation.key=m1", "ops", "secret1");
            assertTrue(shown, shown.indexOf("launchAuxiliary('/esm/renderer/WizardRenderer?esm.page.navigation.key=m1', ") > 0);
            shown = web.get("/esm/renderer/WizardRenderer?esm.page.navigation.key=m1", "ops", "secret1");
            assertTrue(shown, shown.indexOf("<span id=\"WizardRenderer.ESMWizard.wizardTitle\">Manage</span>") > 0
                && shown.indexOf("name=\"WizardRenderer.ESMWizard.hostToScan__hostCombo\"") > 0);
            // the host listed (named by its ESM ID), ticked, and Finish on the wizard's remote host
            // path: the host managed on the ESMOM
            tool(container.root, "com.sun.netstorage.mgmt.component.aci.tools.registerESMOM", "-n", "esmom8",
                "-c", "127.0.0.1:1", "-u", "admin", "-p", "secret");
            java.net.CookieHandler.setDefault(new java.net.CookieManager());
            page = page.replace("key=m1", "key=m3");
            shown = web.get("/esm/renderer/PageRenderer?" + page, "ops", "secret1");
            Matcher state = Pattern.compile("name=\"jato.pageSession\" value=\"([^\"]*)\"").matcher(shown);
            assertTrue(shown, state.find() && shown.indexOf("host9.lab") > 0);
            String box = shown.substring(0, shown.indexOf("host9.lab"));
            box = box.substring(box.lastIndexOf("name=\"") + 6, box.lastIndexOf("\" value=\"true\""));
            web.post("/esm/renderer/PageRenderer", "ops", "secret1", page + "&" + box + "=true&jato.pageSession="
                + URLEncoder.encode(state.group(1), "UTF-8") + "&PageRenderer.PageActionHref="
                + "&PageRenderer.PageActionHiddenIDField=assetActions&PageRenderer.esm.page.reportsummary.assetActions=esm.wizard.unmanaged");
            shown = web.get("/esm/renderer/WizardRenderer?esm.page.navigation.key=m3", "ops", "secret1");
            Matcher esmom = Pattern.compile("<option value=\"(esmom8&amp;&amp;[^\"]*)\"").matcher(shown);
            assertTrue(shown, esmom.find());
            String[] steps = {"nextButton=wizard.next.button&WizardRenderer.ESMWizard.hostToScan__hostCombo="
                + URLEncoder.encode(esmom.group(1).replaceAll("&amp;", "&"), "UTF-8"),
                "nextButton=wizard.next.button&WizardRenderer.ESMWizard.host-config__hostRadio=com.sun.netstorage.mgmt.agent.scanner.plugins.stealth",
                "nextButton=wizard.next.button&WizardRenderer.ESMWizard.host-remote-config__accessUserName=root"
                + "&WizardRenderer.ESMWizard.host-remote-config__accessPassword=pw8&WizardRenderer.ESMWizard.host-remote-config__privilegedUserName=root"
                + "&WizardRenderer.ESMWizard.host-remote-config__privilegedPassword=pw9", "finishButton=wizard.finish.button"};
            for (int i = 0; i < steps.length; i++) {
                state = state.pattern().matcher(shown);
                assertTrue(shown, state.find());
                shown = web.post("/esm/renderer/WizardRenderer", "ops", "secret1", "jato.pageSession="
                    + URLEncoder.encode(state.group(1), "UTF-8") + "&WizardRenderer.ESMWizard." + steps[i]);
            }
            delphi = new Delphi();
            delphi.connectToDatabase();
            java.sql.ResultSet managed = delphi.getConnection().createStatement().executeQuery(
                "SELECT ManagementState FROM RM_ComputerSystem WHERE Name = 'host9.lab'");
            assertTrue(shown, managed.next() && managed.getInt(1) == RM_ComputerSystem.MANAGEMENTSTATE_Managed);
            delphi.disconnectFromDatabase();
        } finally {
            java.net.CookieHandler.setDefault(null);
        }
    }

    /**
     * The asset table's Manage on a ticked asset: an unmanaged host opens the manage wizard; a host that a
     * cluster hosts (CIM_HostingCS) and a managed array are answered in words. The managed array's details page,
     * though it has no configured scan, offers its actions.
     */
    public void testAssetTableManageChecksTheTickedAssets() throws Exception {
        Delphi delphi = new Delphi();
        delphi.connectToDatabase();
        RM_ComputerSystem host = new RM_ComputerSystem(delphi);
        host.setCreationClassName("StorEdge_RM_ComputerSystem");
        host.setManagementState(new Short(RM_ComputerSystem.MANAGEMENTSTATE_Unmanaged));
        host.setName("hostm1.lab");
        host.putInstance();
        host.setName("hostm2.lab");
        host.putInstance();
        RM_6320Array array = new RM_6320Array(delphi);
        array.setCreationClassName("StorEdge_RM_6320Array");
        array.setName("6320ESMIDM1");
        array.setElementName("arraym1.lab");
        array.setManagementState(new Short(RM_6320Array.MANAGEMENTSTATE_Managed));
        array.putInstance();
        delphi.commitTransaction();
        db.execute("INSERT INTO CIM_HostingCS (Antecedent, Dependent, ESM_CLASS_NAME) VALUES ('StorEdge_RM_Cluster.CreationClassName=19:StorEdge_RM_Cluster,Name=8:clm1.lab', '"
            + host.generateESMOP() + "', 'CIM_HostingCS')");
        String details = "/esm/renderer/PageRenderer?pageDescriptor=esm.page.reportdetail&esmNavAssetType=esm.common.assettype.array"
            + "&esmNavAssetId=" + URLEncoder.encode(array.generateESMOP(), "UTF-8");
        delphi.disconnectFromDatabase();
        String[][] cases = {{"host", "hostm1.lab", "launchAuxiliary('/esm/renderer/WizardRenderer?"},
            {"host", "hostm2.lab", ">A selected host belongs to a cluster and cannot be managed by itself.<"},
            {"array", "arraym1.lab", ">A selected asset is managed already.<"}};
        java.net.CookieHandler.setDefault(new java.net.CookieManager());
        try {
            for (int i = 0; i < cases.length; i++) {
                String shown = tableMenu("pageDescriptor=esm.page.reportsummary&esm.page.navigation.key=t" + i
                    + "&esmNavAssetType=esm.common.assettype." + cases[i][0], "Manage", cases[i][1]);
                assertTrue(shown, shown.indexOf(cases[i][2]) > 0);
            }
            String shown = web.get(details, "ops", "secret1");
            assertTrue(shown, shown.indexOf(">arraym1.lab<") > 0 && shown.indexOf(">Unmanage</option>") > 0);
        } finally {
            java.net.CookieHandler.setDefault(null);
        }
    }

    /**
     * An array's name on the 004 asset page links to its details page (esm.page.reportdetail): the
     * array's data (the type's detail query) and its actions menu; the other array's link, the other's.
     */
    public void testAssetLinkOpensTheAssetsDetailsPage() throws Exception {
        Delphi delphi = new Delphi();
        delphi.connectToDatabase();
        RM_6320Array array = new RM_6320Array(delphi);
        array.setCreationClassName("StorEdge_RM_6320Array");
        array.setManagementState(new Short(RM_6320Array.MANAGEMENTSTATE_Unmanaged));
        String[] names = {"arrayd1.lab", "arrayd2.lab"};
        for (String name : names) {
            array.setName("6320ESMID" + name);
            array.setElementName(name);
            array.putInstance();
        }
        delphi.commitTransaction();
        delphi.disconnectFromDatabase();
        // one session, as a browser keeps
        java.net.CookieHandler.setDefault(new java.net.CookieManager());
        try {
            String list = web.get("/esm/renderer/PageRenderer?pageDescriptor=esm.page.reportsummary&esmNavAssetType=esm.common.assettype.array", "ops", "secret1");
            for (int i = 0; i < names.length; i++) {
                Matcher link = Pattern.compile("<a href=\"([^\"]*)\"><span[^>]*>" + names[i] + "<").matcher(list);
                assertTrue(list, link.find());
                String page = web.get(link.group(1).replace("&amp;", "&"), "ops", "secret1");
                assertTrue(page, page.indexOf("PageTitle\">Asset Details<") > 0 && page.indexOf(">" + names[i] + "<") > 0
                    && page.indexOf(">6320ESMID" + names[i].toUpperCase() + "<") > 0 && page.indexOf(names[1 - i]) < 0
                    && page.indexOf("<option value=\"esm.wizard.unmanaged\">") > 0 && page.indexOf(">Launch Array Manager<") > 0);
            }
        } finally {
            java.net.CookieHandler.setDefault(null);
        }
    }

    /** The arrays' page of more arrays than a page links its pages; the link shows them all (ESMActionTable). */
    public void testLongAssetListLinksItsPages() throws Exception {
        String[] names = new String[30];
        for (int i = 0; i < names.length; i++) {
            names[i] = "arrayp" + (10 + i) + ".lab";
        }
        putArrays(names);
        java.net.CookieHandler.setDefault(new java.net.CookieManager());
        try {
            String list = web.get("/esm/renderer/PageRenderer?pageDescriptor=esm.page.reportsummary&esmNavAssetType=esm.common.assettype.array", "ops", "secret1");
            Matcher link = Pattern.compile("<a href=\"([^\"]*\\.PaginationHref=2[^\"]*)\">2</a>").matcher(list);
            assertTrue(list, link.find() && list.split(">arrayp").length <= 26);
            list = web.get(link.group(1).replace("&amp;", "&"), "ops", "secret1");
            assertEquals(list, 31, list.split(">arrayp").length);
        } finally {
            java.net.CookieHandler.setDefault(null);
            // the other tests' arrays stay on the first page
            db.execute("DELETE FROM RM_StorageArray WHERE ElementName LIKE 'arrayp%'");
        }
    }

    /**
     * An array's details page offers its management software (ESMLnlModelBean's section): New opens the
     * pop-up esm.lnl.add.new, whose Save submits the new application's job; the page then lists it
     * (query AppInstanceForAsset) and its actions menu links to it; the other array's page does not.
     */
    public void testDetailsPageAddsManagementSoftwareToTheAsset() throws Exception {
        String[] names = {"arrayl1.lab", "arrayl2.lab"};
        putArrays(names);
        java.net.CookieHandler.setDefault(new java.net.CookieManager());
        try {
            String page = detailsPage(names[0]);
            String back = web.post("/esm/renderer/PageRenderer", "ops", "secret1", "pageDescriptor=esm.page.reportdetail"
                + "&PageRenderer.ConfigSectionButton=New" + hiddenFields(page, "ConfigSectionButtonHidden", "esm.asset.details.lnl.app.button"));
            back = web.get(back.substring(back.indexOf("/esm/")), "ops", "secret1");
            Matcher popup = Pattern.compile("launchAuxiliary\\('(/esm/renderer/PageRenderer\\?pageDescriptor=esm.lnl.add.new"
                + "&esm.page.navigation.key=([^']*))'").matcher(back);
            assertTrue(back, popup.find());
            String form = web.get(popup.group(1), "ops", "secret1");
            assertTrue(form, form.indexOf("<option value=\"esm.lnl.app.other\">") > 0);
            String saved = web.post("/esm/renderer/PageRenderer", "ops", "secret1", "pageDescriptor=esm.lnl.add.new"
                + "&esm.page.navigation.key=" + popup.group(2) + "&PageRenderer.ConfigSectionButton=Save"
                + "&PageRenderer.esm_lnl_add_new_supportedApps=esm.lnl.app.other&PageRenderer.esm_lnl_add_new_customAppName=Console+L1"
                + "&PageRenderer.esm_lnl_add_new_url=http%3A%2F%2Fconsole1.lab&PageRenderer.esm_lnl_add_new_port=6789"
                + hiddenFields(form, "ConfigSectionButtonHidden", "saveButton"));
            assertTrue(saved, saved.indexOf("window.close()") > 0);
            page = detailsPage(names[0]);
            assertTrue(page, page.indexOf(">Console L1</span>") > 0 && page.indexOf(">http://console1.lab</span>") > 0
                && page.indexOf("<option value=\"http://console1.lab:6789/\">Console L1</option>") > 0);
            page = detailsPage(names[1]);
            assertTrue(page, page.indexOf("value=\"New\"") > 0 && page.indexOf("Console L1") < 0);
        } finally {
            java.net.CookieHandler.setDefault(null);
        }
    }

    /**
     * An array's details page's Export button opens the export pop-up (esm.export.page) with its
     * formats; its Export sends the page's table to the export servlet in the chosen format.
     */
    public void testDetailsPageExportOpensTheExportPopUp() throws Exception {
        putArrays(new String[] {"arraye1.lab"});
        java.net.CookieHandler.setDefault(new java.net.CookieManager());
        try {
            String page = detailsPage("arraye1.lab");
            String back = web.post("/esm/renderer/PageRenderer", "ops", "secret1", "pageDescriptor=esm.page.reportdetail"
                + "&PageRenderer.PageActionButton=Export" + hiddenFields(page, "PageActionButtonHidden", "esm.export.page"));
            back = web.get(back.substring(back.indexOf("/esm/")), "ops", "secret1");
            Matcher popup = Pattern.compile("launchAuxiliary\\('(/esm/renderer/PageRenderer\\?pageDescriptor=esm.export.page"
                + "&esm.page.navigation.key=([^']*))'").matcher(back);
            assertTrue(back, popup.find());
            String form = web.get(popup.group(1), "ops", "secret1");
            assertTrue(form, form.indexOf(">XML<") > 0 && form.indexOf(">CSV<") > 0);
            String sent = web.post("/esm/renderer/PageRenderer", "ops", "secret1", "pageDescriptor=esm.export.page"
                + "&esm.page.navigation.key=" + popup.group(2) + "&PageRenderer.ConfigSectionButton=Export"
                + "&PageRenderer.esm_popup_export_exportConfiguration_radio=esm.popup.export.radio.value2"
                + hiddenFields(form, "ConfigSectionButtonHidden", "esm.popup.export.button"));
            assertTrue(sent, sent.indexOf("/servlet/ESMExportServlet?actionName=EXPORT_TABLE&selectedFormat=CSV") >= 0
                && sent.indexOf("reportName=ArrayDetail") > 0);
        } finally {
            java.net.CookieHandler.setDefault(null);
        }
    }

    /** Unmanaged 6320 arrays of these names in the data tier. */
    private static void putArrays(String[] names) throws Exception {
        Delphi delphi = new Delphi();
        delphi.connectToDatabase();
        RM_6320Array array = new RM_6320Array(delphi);
        array.setCreationClassName("StorEdge_RM_6320Array");
        array.setManagementState(new Short(RM_6320Array.MANAGEMENTSTATE_Unmanaged));
        for (String name : names) {
            array.setName("6320ESMID" + name);
            array.setElementName(name);
            array.putInstance();
        }
        delphi.commitTransaction();
        delphi.disconnectFromDatabase();
    }

    /** The details page of the array, opened by its name's link on the arrays' page. */
    private static String detailsPage(String name) throws Exception {
        String list = web.get("/esm/renderer/PageRenderer?pageDescriptor=esm.page.reportsummary&esmNavAssetType=esm.common.assettype.array", "ops", "secret1");
        Matcher link = Pattern.compile("<a href=\"([^\"]*)\"><span[^>]*>" + name + "<").matcher(list);
        assertTrue(list, link.find());
        return web.get(link.group(1).replace("&amp;", "&"), "ops", "secret1");
    }

    /**
     * An alarm's element on the 004 alarm page links to its details page (esm.page.otherdetail): the
     * alarm's notes and the actions of its state; the other alarm's link, the other's notes.
     */
    public void testAlarmLinkOpensTheAlarmsDetailsPage() throws Exception {
        String[] names = {"hostn1.lab", "hostn2.lab"};
        for (String name : names) {
            db.execute("INSERT INTO ESMAlarm (Subject, Severity, State, SourceTime, Note, ElementName, AlarmType)"
                + " VALUES ('" + name + "', 1, 0, now(), 'notes of " + name + "', '" + name + "', 'State Change')");
        }
        java.net.CookieHandler.setDefault(new java.net.CookieManager());
        try {
            String list = web.get("/esm/renderer/PageRenderer?pageDescriptor=esm.page.alarmsummary&esmNavAssetType=esm.common.reporttype.alarms", "ops", "secret1");
            String page = null;
            for (int i = 0; i < names.length; i++) {
                Matcher link = Pattern.compile("<a href=\"([^\"]*)\"><span[^>]*>" + names[i] + "<").matcher(list);
                assertTrue(list, link.find());
                page = web.get(link.group(1).replace("&amp;", "&"), "ops", "secret1");
                assertTrue(page, page.indexOf("PageTitle\">Alarm Details<") > 0 && page.indexOf(">notes of " + names[i] + "<") > 0
                    && page.indexOf(names[1 - i]) < 0 && page.indexOf("value=\"Acknowledge\"") > 0);
            }
            // the last one's Acknowledge (the button, with the form's fields) acknowledges that alarm
            web.post("/esm/renderer/PageRenderer", "ops", "secret1", "pageDescriptor=esm.page.otherdetail&PageRenderer.PageActionButton="
                + "esm.common.alarm.action.acknowledge" + hiddenFields(page, "PageActionButtonHidden", "esm.ui.AcknowledgeAlarmTask"));
            assertEquals(1, waitForCount("SELECT count(*) FROM ESMAlarm WHERE ElementName = 'hostn2.lab' AND State = 1", 1));
        } finally {
            java.net.CookieHandler.setDefault(null);
        }
    }

    /**
     * The 004 asset page of the array type lists the data tier's arrays (query ArraySummary): an
     * unmanaged 6320 array is shown, its page offers the manage action, and the manage wizard
     * that it opens for the ticked row offers the ESMOM registered by registerESMOM on its station
     * page (query ReportGeneratorHost), then the 6x20 array's page and its summary, whose Finish
     * manages the array on that ESMOM (esm.cr.ManageTargetTask: its scan and 6320 parameter stored);
     * the scan command submits its scan.
     */
    public void testArrayPageOpensTheManageWizardOnTheRegisteredESMOMs() throws Exception {
        Delphi delphi = new Delphi();
        delphi.connectToDatabase();
        RM_6320Array array = new RM_6320Array(delphi);
        array.setCreationClassName("StorEdge_RM_6320Array");
        array.setName("6320ESMID09");
        array.setElementName("array9.lab");
        array.setArrayIPAddress("127.0.0.1");
        array.setManagementState(new Short(RM_6320Array.MANAGEMENTSTATE_Unmanaged));
        array.putInstance();
        delphi.commitTransaction();
        String page = "pageDescriptor=esm.page.reportsummary&esm.page.navigation.key=m2&esmNavAssetType="
            + "esm.common.assettype.array&esmNavAssetId=" + URLEncoder.encode(array.generateESMOP(), "UTF-8");
        delphi.disconnectFromDatabase();
        tool(container.root, "com.sun.netstorage.mgmt.component.aci.tools.registerESMOM", "-n", "esmom9",
            "-c", "127.0.0.1:1", "-u", "admin", "-p", "secret");
        java.net.CookieHandler.setDefault(new java.net.CookieManager());
        try {
            String shown = web.post("/esm/renderer/WizardRenderer", "ops", "secret1", manageWizard(page, "array9.lab", "esmom9", "pw9"));
            delphi = new Delphi();
            delphi.connectToDatabase();
            RM_6320Parameter parameter = new RM_6320Parameter(delphi);
            parameter.setArrayIpAddr("127.0.0.1");
            DataBean[] parameters = parameter.getMultipleInstances();
            // the array's configured scan, which the ESMOM's synchronization writes (JobServiceContainerTest)
            RM_ConfiguredScan scan = new RM_ConfiguredScan(delphi);
            scan.setTarget(array);
            int scans = scan.getMultipleInstances().length;
            delphi.disconnectFromDatabase();
            assertEquals(shown, 1, parameters.length);
            assertEquals("admin", ((RM_6320Parameter) parameters[0]).getArrayUser());
            assertEquals(1, scans);
            // the managed array's menu
            shown = web.get("/esm/renderer/PageRenderer?" + page, "ops", "secret1");
            assertTrue(shown, shown.indexOf(">Scan Now</option>") > 0 && shown.indexOf(">Unmanage</option>") > 0);
            // the managed array's scan: the job service's answer in the words of its bundle
            String submitted = run("secret1", new String[] {"scan", "6320ESMID09"});
            assertTrue(submitted, submitted.indexOf("The job was submitted") >= 0);
            // and the page's Scan Now: its confirmation titled in words
            Matcher scanNow = Pattern.compile("<option value=\"([^\"]*)\">Scan Now</option>").matcher(shown);
            Matcher form = Pattern.compile("name=\"PageRenderer.FormIDHidden\" value=\"([^\"]*)\"").matcher(shown);
            assertTrue(shown, scanNow.find() && form.find());
            web.post("/esm/renderer/PageRenderer", "ops", "secret1", page + "&PageRenderer.PageActionHref="
                + "&PageRenderer.FormIDHidden=" + URLEncoder.encode(form.group(1), "UTF-8")
                + "&PageRenderer.PageActionHiddenIDField=assetActions&PageRenderer.esm.page.reportsummary.assetActions="
                + URLEncoder.encode(scanNow.group(1), "UTF-8"));
            shown = web.get("/esm/renderer/PageRenderer?" + page, "ops", "secret1");
            assertTrue(shown, shown.indexOf("<b>Scan Now</b>") > 0);
        } finally {
            java.net.CookieHandler.setDefault(null);
        }
    }

    /**
     * The manage wizard that the page's Manage action opens for its ticked array, on the station
     * page the ESMOM chosen, on the 6x20 array's page the user admin and the password: the form of
     * its summary's Finish.
     */
    private static String manageWizard(String page, String name, String esmom, String password) throws Exception {
        String key = page.replaceAll(".*navigation\\.key=(\\w+).*", "$1");
        String shown = web.get("/esm/renderer/PageRenderer?" + page, "ops", "secret1");
        assertTrue(shown, shown.indexOf(name) > 0
            && shown.indexOf("<option value=\"esm.wizard.unmanaged\">Manage</option>") > 0);
        // the array's row ticked in the page's form (the wizard takes the list page's selected rows),
        // the action chosen: the menu's change script sets the form's field and adds the command it submits
        Matcher state = Pattern.compile("name=\"jato.pageSession\" value=\"([^\"]*)\"").matcher(shown);
        assertTrue(shown, state.find());
        Matcher change = Pattern.compile("<form name=\"PageRenderer\"[\\s\\S]*<select onchange=\"document\\.PageRenderer\\.elements"
            + "\\[&#39;([\\w.]*)&#39;\\]\\.value=&#39;(\\w*)&#39;;[^\"]*i\\.name=&#39;([\\w.]*)&#39;;i\\.value=&#39;(\\w*)&#39;").matcher(shown);
        assertTrue(shown, change.find());
        String box = shown.substring(0, shown.indexOf(name));
        box = box.substring(box.lastIndexOf("name=\"") + 6, box.lastIndexOf("\" value=\"true\""));
        String back = web.post("/esm/renderer/PageRenderer", "ops", "secret1", page + "&" + box + "=true&jato.pageSession="
            + URLEncoder.encode(state.group(1), "UTF-8") + "&" + change.group(1) + "=" + change.group(2) + "&"
            + change.group(3) + "=" + change.group(4) + "&PageRenderer.esm.page.reportsummary.assetActions=esm.wizard.unmanaged");
        // back on the page, whose body opens the wizard window with the scripts it loads
        shown = web.get(back.substring(back.indexOf("/esm/")), "ops", "secret1");
        assertTrue(shown, shown.indexOf("onload=\"launchAuxiliary('/esm/renderer/WizardRenderer?esm.page.navigation.key=" + key + "', ") > 0
            && shown.indexOf("alert('The wizard window could not be opened") > 0
            && shown.indexOf("src='../js/cookies.js'") > 0 && shown.indexOf("src='/com_sun_web_ui/js/dynamic.js'") > 0);
        assertTrue(web.get("/esm/js/cookies.js", "ops", "secret1").indexOf("function GetCookie(") >= 0);
        assertTrue(web.get("/com_sun_web_ui/js/dynamic.js", null, null).indexOf("function ccGetForm(") >= 0);
        shown = web.get("/esm/renderer/WizardRenderer?esm.page.navigation.key=" + key, "ops", "secret1");
        Matcher station = Pattern.compile("<option value=\"(" + esmom + "&amp;&amp;[^\"]*)\"").matcher(shown);
        state = state.pattern().matcher(shown);
        assertTrue(shown, station.find() && state.find());
        // Next on the station page leads to the 6x20 array's access page (the array's type)
        shown = web.post("/esm/renderer/WizardRenderer", "ops", "secret1", "jato.pageSession="
            + URLEncoder.encode(state.group(1), "UTF-8") + "&WizardRenderer.ESMWizard.nextButton=wizard.next.button"
            + "&WizardRenderer.ESMWizard.hostToScan__hostCombo=" + URLEncoder.encode(station.group(1).replaceAll("&amp;", "&"), "UTF-8"));
        assertTrue(shown, shown.indexOf("name=\"WizardRenderer.ESMWizard.array-6x20-config__arrayUserName\"") > 0);
        // the array's user and password, then Finish on the summary: the array managed on the ESMOM
        state = state.pattern().matcher(shown);
        assertTrue(shown, state.find());
        shown = web.post("/esm/renderer/WizardRenderer", "ops", "secret1", "jato.pageSession="
            + URLEncoder.encode(state.group(1), "UTF-8") + "&WizardRenderer.ESMWizard.nextButton=wizard.next.button"
            + "&WizardRenderer.ESMWizard.array-6x20-config__arrayUserName=admin"
            + "&WizardRenderer.ESMWizard.array-6x20-config__arrayPassword=" + password);
        // the summary page, with its Finish button
        state = state.pattern().matcher(shown);
        assertTrue(shown, shown.indexOf(esmom) > 0 && state.find()
            && shown.indexOf("<input type=\"submit\" name=\"WizardRenderer.ESMWizard.finishButton\" value=\"Finish\" />") > 0);
        return "jato.pageSession=" + URLEncoder.encode(state.group(1), "UTF-8") + "&WizardRenderer.ESMWizard.finishButton=Finish";
    }

    /**
     * The unmanage pop-up (esm.popup.unmanage.confirm) that the asset page's Unmanage action opens
     * for a ticked array that the manage wizard managed (so with its behaviour configs) lists the
     * array; Cancel closes it (the array stays), OK submits the unmanage job
     * (esm.cr.UnmanageTargetTask), which unassigns the configs and takes the array out of
     * management. Before it, the managed array's page and a second Finish of the wizard on it leave
     * no transaction open: create-attribute does not wait.
     */
    public void testUnmanagePopUpConfirmsAndUnmanagesTheArray() throws Exception {
        Delphi delphi = new Delphi();
        delphi.connectToDatabase();
        RM_6320Array array = new RM_6320Array(delphi);
        array.setCreationClassName("StorEdge_RM_6320Array");
        array.setName("6320ESMID71");
        array.setElementName("array71.lab");
        array.setArrayIPAddress("127.0.0.71");
        array.setManagementState(new Short(RM_6320Array.MANAGEMENTSTATE_Unmanaged));
        array.putInstance();
        delphi.commitTransaction();
        String page = "pageDescriptor=esm.page.reportsummary&esm.page.navigation.key=u1&esmNavAssetType="
            + "esm.common.assettype.array&esmNavAssetId=" + URLEncoder.encode(array.generateESMOP(), "UTF-8");
        delphi.disconnectFromDatabase();
        tool(container.root, "com.sun.netstorage.mgmt.component.aci.tools.registerESMOM", "-n", "esmom71",
            "-c", "127.0.0.1:1", "-u", "admin", "-p", "secret");
        java.net.CookieHandler.setDefault(new java.net.CookieManager());
        try {
            String finish = manageWizard(page, "array71.lab", "esmom71", "pw71");
            web.post("/esm/renderer/WizardRenderer", "ops", "secret1", finish);
            // the managed array's page (its menu reads the array's scan), and a second Finish on the
            // managed array: neither leaves a transaction open that a new column waits on
            web.get("/esm/renderer/PageRenderer?" + page, "ops", "secret1");
            web.post("/esm/renderer/WizardRenderer", "ops", "secret1", finish);
            assertEquals(0, waitForCount("SELECT count(*) FROM pg_stat_activity WHERE state = 'idle in transaction'", 0));
            String made = run("secret1", new String[] {"create-attribute", "-n", "Site71", "-t", "array", "-d", "string"});
            assertTrue(made, made.matches("(?s)\\s*Succeeded\\s*"));
            for (String button : new String[] {"buttonCancel", "okButton"}) {
                String shown = web.get("/esm/renderer/PageRenderer?" + page, "ops", "secret1");
                Matcher unmanage = Pattern.compile("<option value=\"([^\"]*)\">Unmanage</option>").matcher(shown);
                assertTrue(shown, unmanage.find() && shown.indexOf("array71.lab") > 0);
                String box = shown.substring(0, shown.indexOf("array71.lab"));
                box = box.substring(box.lastIndexOf("name=\"") + 6, box.lastIndexOf("\" value=\"true\""));
                String back = web.post("/esm/renderer/PageRenderer", "ops", "secret1", page + "&" + box + "=true"
                    + hiddenFields(shown, "PageActionHiddenIDField", "assetActions") + "&PageRenderer.PageActionHref="
                    + "&PageRenderer.esm.page.reportsummary.assetActions=" + URLEncoder.encode(unmanage.group(1), "UTF-8"));
                // back on the page, whose body opens the pop-up window at the URL of its script
                shown = web.get(back.substring(back.indexOf("/esm/")), "ops", "secret1");
                Matcher popup = Pattern.compile("launchAuxiliary\\('(/esm/renderer/PageRenderer\\?pageDescriptor="
                    + "esm.popup.unmanage.confirm[^']*)', 'unmanagewindow'").matcher(shown);
                assertTrue(shown, popup.find());
                shown = web.get(popup.group(1), "ops", "secret1");
                Matcher pressed = Pattern.compile("name=\"([\\w.]*ConfigSectionButton)\" onclick=\"[^\"]*&#39;" + button
                    + "&#39;\" value=\"([^\"]*)\"").matcher(shown);
                assertTrue(shown, shown.indexOf("array71.lab") > 0 && pressed.find());
                // the button, with the form's fields (its click script names it in one)
                shown = web.post("/esm/renderer/PageRenderer", "ops", "secret1", "pageDescriptor=esm.popup.unmanage.confirm"
                    + "&esm.page.navigation.key=u1&" + pressed.group(1) + "=" + URLEncoder.encode(pressed.group(2), "UTF-8")
                    + hiddenFields(shown, "ConfigSectionButtonHidden", button));
                assertTrue(shown, shown.indexOf("window.close()") > 0);
                // Cancel leaves the array managed; OK's job unassigns its configs, whose configurers
                // remove its scan, and keeps it out of management (state 4)
                delphi.connectToDatabase();
                array.getInstance();
                delphi.disconnectFromDatabase();
                assertEquals(button.equals("buttonCancel") ? 2 : 4, array.getManagementState().intValue());
                // the page that the window reloads, of no asset since OK: the arrays, no asset's state read
                shown = web.get(back.substring(back.indexOf("/esm/")), "ops", "secret1");
                assertTrue(shown, shown.indexOf("array71.lab") > 0 && shown.indexOf("esm.error") < 0 && shown.indexOf("management state") < 0);
            }
        } finally {
            java.net.CookieHandler.setDefault(null);
        }
    }

    /**
     * The custom views page's Edit opens a view's details (esm.page.customviewdetails); on the custom
     * attributes page a cluster attribute's Populate opens its page, whose Test opens the pop-up of the
     * clusters that its filter selects and whose Save sets it on them, Edit's wizard renames it and
     * Delete's pop-up deletes it.
     */
    public void testCustomViewAndAttributePages() throws Exception {
        db.execute("INSERT INTO RM_Criteria (ESM_CLASS_NAME, Name, DisplayName, Description, FactoryReport) VALUES"
            + " ('StorEdge_RM_UIQuery', 'ClustersByName', 'Clusters by name', 'The clusters', 'F');"
            + " INSERT INTO RM_Source (ESM_CLASS_NAME, CriteriaName, Alias, ObjectName, SourceType, GroupingSource)"
            + " VALUES ('StorEdge_RM_Source', 'ClustersByName', 'YMCA', 'ClusterSummary', 0, 'F');"
            + " INSERT INTO RM_Column (ESM_CLASS_NAME, CriteriaName, ColumnAlias, FQAttributeName, Ordinal, Aggregation,"
            + " Datatype, isVisible, isHistory, isSummable, isChartable, DisplayName) VALUES ('StorEdge_RM_UIColumn',"
            + " 'ClustersByName', 'ElementName', 'YMCA.ElementName', 0, 0, 9, 'T', 'F', 'F', 'F', 'Element');"
            + " INSERT INTO RM_Cluster (CreationClassName, Name, ESM_CLASS_NAME) VALUES"
            + " ('StorEdge_RM_Cluster', 'cluster1.lab', 'StorEdge_RM_Cluster'), ('StorEdge_RM_Cluster', 'cluster2.lab', 'StorEdge_RM_Cluster')");
        assertTrue(run("secret1", new String[] {"create-attribute", "-n", "Bin", "-t", "cluster", "-d", "string"}).indexOf("Succeeded") >= 0);
        java.net.CookieHandler.setDefault(new java.net.CookieManager());
        try {
            String shown = tableAction("Custom Views", "Clusters by name", "Edit");
            assertTrue(shown, shown.matches("(?s).*value=\"Clusters by name\".*>The clusters<.*>Cluster<.*<th>Element</th>.*"));
            // a filter on the name, its value given in the Enter Value pop-up: Test's pop-up lists that cluster
            // alone, and Save sets the value on it
            String page = tableAction("Custom Attributes", ">Bin<", "Populate");
            String filter = "PageRenderer.filter_attributeList0-1=AssetName&PageRenderer.filter_operatorList0=%3D&PageRenderer.";
            page = submit(filter + "ConfigSectionButton=x" + hiddenFields(page, "ConfigSectionButtonHidden", "esm.filter.enter.value.label0"));
            shown = opened(page, "PageRenderer?pageDescriptor=esm.admin.reports.entervalue");
            shown = submit("PageRenderer.values_value0=cluster1.lab&PageRenderer.ConfigSectionButton=OK" + hiddenFields(shown, "ConfigSectionButtonHidden", "esm.button.ok"));
            assertTrue(shown, shown.indexOf("opener.location.reload(") > 0);
            Matcher key = Pattern.compile("esm.page.navigation.key=([^&']*)").matcher(page.substring(page.indexOf("launchAuxiliary('/")));
            assertTrue(key.find());
            page = web.get("/esm/renderer/PageRenderer?pageDescriptor=esm.page.customattributes.populate&esm.page.navigation.key="
                + key.group(1), "ops", "secret1");
            assertTrue(page, page.indexOf("value=\"cluster1.lab\"") > 0);
            filter += "filter_userValue01=cluster1.lab&PageRenderer.filter_attributeValue=b7&PageRenderer.ConfigSectionButton=";
            page = submit(filter + "Test" + hiddenFields(page, "ConfigSectionButtonHidden", "esm.button.test"));
            shown = opened(page, "PageRenderer?pageDescriptor=esm.popup.customattribute.test");
            assertTrue(shown, shown.indexOf("cluster1.lab") > 0 && shown.indexOf("cluster2.lab") < 0);
            assertTrue(submit("PageRenderer.ConfigSectionButton=Close" + hiddenFields(shown, "ConfigSectionButtonHidden", "closeButton")).indexOf("window.close()") > 0);
            submit(filter + "Save" + hiddenFields(page, "ConfigSectionButtonHidden", "esm.button.save"));
            Delphi delphi = new Delphi();
            delphi.connectToDatabase();
            java.sql.ResultSet set = delphi.getConnection().createStatement().executeQuery("SELECT name FROM rm_cluster WHERE x_bin = 'b7'");
            assertTrue(set.next() && set.getString(1).equals("cluster1.lab") && !set.next());
            delphi.disconnectFromDatabase();
            // Edit: the wizard's name step, views, summary and Finish
            shown = tableAction("Custom Attributes", ">Bin<", "Edit");
            shown = opened(shown, "WizardRenderer?");
            String[] steps = {"nextButton=Next&WizardRenderer.ESMWizard.firstStep__attributeName=Slot",
                "nextButton=Next", "finishButton=Finish"};
            for (int i = 0; i < steps.length; i++) {
                Matcher state = Pattern.compile("name=\"jato.pageSession\" value=\"([^\"]*)\"").matcher(shown);
                assertTrue(shown, state.find());
                shown = web.post("/esm/renderer/WizardRenderer", "ops", "secret1", "jato.pageSession="
                    + URLEncoder.encode(state.group(1), "UTF-8") + "&WizardRenderer.ESMWizard." + steps[i]);
            }
            String listed = run("secret1", new String[] {"list-attributes", "-t", "cluster"});
            assertTrue(listed, listed.indexOf("Slot") > 0 && listed.indexOf("Bin") < 0);
            // Delete: its pop-up's Delete
            shown = tableAction("Custom Attributes", ">Slot<", "Delete");
            shown = opened(shown, "PageRenderer?pageDescriptor=esm.popup.customattribute.confirm");
            shown = submit("PageRenderer.ConfigSectionButton=Delete" + hiddenFields(shown, "ConfigSectionButtonHidden", "okButton"));
            assertTrue(shown, shown.indexOf("window.close()") > 0);
            assertTrue(run("secret1", new String[] {"list-attributes", "-t", "cluster"}).indexOf("Slot") < 0);
        } finally {
            java.net.CookieHandler.setDefault(null);
        }
    }

    /**
     * A date/time attribute's Populate with a filter on its date (after 12/20/2026, which the filter hands on
     * as calculation SQL): Test's pop-up lists the cluster after that date alone, a second Test, of the clusters before
     * the date, the other alone, and Save sets the value on the first alone.
     */
    public void testPopulateWithADateFilterPicksTheAssetsAfterTheDate() throws Exception {
        assertTrue(run("secret1", new String[] {"create-attribute", "-n", "Bought", "-t", "cluster", "-d", "date/time"}).indexOf("Succeeded") >= 0);
        db.execute("INSERT INTO RM_Cluster (CreationClassName, Name, ESM_CLASS_NAME, X_Bought) VALUES ('StorEdge_RM_Cluster',"
            + " 'clusterd1.lab', 'StorEdge_RM_Cluster', '2026-12-01'), ('StorEdge_RM_Cluster', 'clusterd2.lab', 'StorEdge_RM_Cluster', '2027-01-05')");
        java.net.CookieHandler.setDefault(new java.net.CookieManager());
        try {
            String page = tableAction("Custom Attributes", ">Bought<", "Populate");
            String filter = "PageRenderer.filter_attributeList0-1=Bought&PageRenderer.filter_operatorList0=%3E&PageRenderer.";
            page = submit(filter + "ConfigSectionButton=x" + hiddenFields(page, "ConfigSectionButtonHidden", "esm.filter.enter.value.label0"));
            String shown = opened(page, "PageRenderer?pageDescriptor=esm.admin.reports.entervalue");
            Matcher date = Pattern.compile("name=\"(PageRenderer.[\\w.]*StartDate)\"").matcher(shown);
            assertTrue(shown, date.find());
            submit(date.group(1) + "=12/20/2026&PageRenderer.ConfigSectionButton=OK" + hiddenFields(shown, "ConfigSectionButtonHidden", "esm.button.ok"));
            String form = filter + "filter_when.StartDate=03/15/2030&PageRenderer.ConfigSectionButton=";
            page = submit(form + "Test" + hiddenFields(page, "ConfigSectionButtonHidden", "esm.button.test"));
            shown = opened(page, "PageRenderer?pageDescriptor=esm.popup.customattribute.test");
            assertTrue(shown, shown.indexOf("clusterd2.lab") > 0 && shown.indexOf("clusterd1.lab") < 0);
            // a second Test, before the date: its pop-up lists the cluster of its own filter, not of the first's too
            page = submit(form.replace("%3E", "%3C") + "Test" + hiddenFields(page, "ConfigSectionButtonHidden", "esm.button.test"));
            shown = opened(page, "PageRenderer?pageDescriptor=esm.popup.customattribute.test");
            assertTrue(shown, shown.indexOf("clusterd1.lab") > 0 && shown.indexOf("clusterd2.lab") < 0);
            submit(form + "Save" + hiddenFields(page, "ConfigSectionButtonHidden", "esm.button.save"));
            assertEquals(1, waitForCount("SELECT count(*) FROM RM_Cluster WHERE X_Bought = '2030-03-15' AND Name = 'clusterd2.lab'", 1));
            assertEquals(1, waitForCount("SELECT count(*) FROM RM_Cluster WHERE X_Bought = '2030-03-15'", 1));
        } finally {
            java.net.CookieHandler.setDefault(null);
            run("secret1", new String[] {"delete-attribute", "-n", "Bought", "-t", "cluster"});
        }
    }

    /** The page that a button of the custom attributes' or views' page (its tab) opens for the row that shows the text. */
    private static String tableAction(String tab, String row, String button) throws Exception {
        String shown = tab(tab);
        String box = shown.substring(0, shown.indexOf(row));
        box = box.substring(box.lastIndexOf("name=\"") + 6, box.lastIndexOf("\" value=\"true\""));
        Matcher pressed = Pattern.compile("name=\"([\\w.]*)\" onclick=\"[^\"]*'([\\w.]*)'\" value=\"" + button + "\"").matcher(shown);
        assertTrue(shown, pressed.find());
        return submit(box + "=true&" + pressed.group(1) + "=" + button + hiddenFields(shown, "TableActionButtonHidden", pressed.group(2)));
    }

    /** The window that the page's script opens at the renderer's URL that starts so. */
    private static String opened(String page, String url) throws Exception {
        Matcher window = Pattern.compile("launchAuxiliary\\('(/esm/renderer/" + Pattern.quote(url) + "[^']*)'").matcher(page);
        assertTrue(page, window.find());
        return web.get(window.group(1), "ops", "secret1");
    }

    /** The page that a form of the renderer leads to (its redirect followed). */
    private static String submit(String form) throws Exception {
        String shown = web.post("/esm/renderer/PageRenderer", "ops", "secret1", form);
        return shown.startsWith("http") ? web.get(shown.substring(shown.indexOf("/esm/")), "ops", "secret1") : shown;
    }

    /**
     * The asset page's type menu (ESMAssetDropDownModelBean: the top-level types of RM_UIAssetList)
     * opens each type's page: Array, chosen on the Assets tab's host page, lists the arrays. A Go with
     * nothing chosen posts nothing: the page menus' Go runs the menu's change, the table's posts a choice only.
     */
    public void testAssetTypeMenuOpensTheArrayPage() throws Exception {
        db.execute("INSERT INTO RM_StorageArray (ESM_CLASS_NAME, CreationClassName, Name, ElementName) VALUES"
            + " ('StorEdge_RM_6320Array', 'StorEdge_RM_6320Array', '6320ESMIDT', 'arrayt.lab')");
        java.net.CookieHandler.setDefault(new java.net.CookieManager());
        try {
            String shown = tab("Assets");
            Matcher type = Pattern.compile("<select [^>]*name=\"([^\"]*assetTypeMenu)\">(?:(?!</select>).)*<option value=\"([^\"]*)\">Array<").matcher(shown);
            assertTrue(shown, type.find() && shown.indexOf(">File System</option>") > 0);
            assertTrue(shown, shown.indexOf("name=\"PageRenderer.PageActionHref\" value=\"Go\" onclick=\"var s=this.previousSibling;"
                + "if(s.value)s.dispatchEvent(new Event('change'));return false\"") > 0 && shown.indexOf("</select><input"
                + " onclick=\"return this.previousSibling.value!=''\" type=\"submit\" name=\"PageRenderer.assetTable.DefaultHref\"") > 0);
            shown = submit("pageDescriptor=esm.page.reportsummary&" + type.group(1) + "=" + URLEncoder.encode(type.group(2), "UTF-8")
                + "&PageRenderer.PageActionHref=1" + hiddenFields(shown, "PageActionHiddenIDField", "assetTypeMenu"));
            assertTrue(shown, shown.indexOf(">arrayt.lab<") > 0 && shown.indexOf("<option value=\"" + type.group(2) + "\" selected=\"selected\">") > 0);
        } finally {
            java.net.CookieHandler.setDefault(null);
        }
    }

    /**
     * The asset page's view menu (ESMCustomViewDropDownModelBean: the type's views): a saved view of
     * the host type shows its column and the rows its filter keeps; the type's own entry, the default;
     * the menu holds the shown view chosen. With the view chosen, the next page of another kind draws
     * its own table (ESMDataHelperModelBean's UID of that page): the Custom Views tab lists the view,
     * with New and Edit.
     */
    public void testAssetPageViewMenuShowsASavedView() throws Exception {
        Delphi delphi = new Delphi();
        delphi.connectToDatabase();
        RM_ComputerSystem host = new RM_ComputerSystem(delphi);
        host.setCreationClassName("StorEdge_RM_ComputerSystem");
        for (String name : new String[] {"hostv1.lab", "hostv2.lab"}) {
            host.setName(name);
            host.putInstance();
        }
        delphi.commitTransaction();
        delphi.disconnectFromDatabase();
        db.execute("INSERT INTO RM_Criteria (ESM_CLASS_NAME, Name, DisplayName, FactoryReport) VALUES ('StorEdge_RM_UIQuery', 'HV1', 'hv1', 'F');"
            + " INSERT INTO RM_Source (ESM_CLASS_NAME, CriteriaName, Alias, ObjectName, SourceType, GroupingSource)"
            + " VALUES ('StorEdge_RM_Source', 'HV1', 'YMCA', 'HostSummary', 1, 'F');"
            + " INSERT INTO RM_Column (ESM_CLASS_NAME, CriteriaName, ColumnAlias, FQAttributeName, Ordinal, Aggregation, Datatype,"
            + " isVisible, isSummable, DisplayName) VALUES ('StorEdge_RM_UIColumn', 'HV1', 'AssetName', 'YMCA.AssetName', 0, 0, 9, 'T', 'F', 'Label1'),"
            + " ('StorEdge_RM_UIColumn', 'HV1', 'HostESMOP', 'YMCA.HostESMOP', 1, 0, 9, 'F', 'F', 'ESM ID');"
            + " INSERT INTO RM_Filter (ESM_CLASS_NAME, CriteriaName, Ordinal, FQAttributeName, Operator, Comparator, Conjunction, FilterType, Name)"
            + " VALUES ('StorEdge_RM_Filter', 'HV1', 0, 'YMCA.AssetName', '=', ARRAY['hostv1.lab'], 'AND', 0, 'f')");
        java.net.CookieHandler.setDefault(new java.net.CookieManager());
        try {
            String shown = web.get("/esm/renderer/PageRenderer?pageDescriptor=esm.page.reportsummary&esmNavAssetType=esm.common.assettype.host", "ops", "secret1");
            String[] views = {"hv1", "Hosts", "hv1"};
            for (int i = 0; i < views.length; i++) {
                assertTrue(shown, shown.indexOf(" selected=\"selected\">" + (i == 0 ? "Hosts" : views[i - 1]) + "<") > 0);
                Matcher view = Pattern.compile("<select [^>]*name=\"([^\"]*customViewMenu)\">(?:(?!</select>).)*<option value=\"([^\"]*)\">" + views[i] + "<").matcher(shown);
                assertTrue(shown, view.find());
                shown = submit("pageDescriptor=esm.page.reportsummary&" + view.group(1) + "=" + URLEncoder.encode(view.group(2), "UTF-8")
                    + "&PageRenderer.PageActionHref=1" + hiddenFields(shown, "PageActionHiddenIDField", "customViewMenu"));
                assertTrue(shown, shown.indexOf(">hostv1.lab<") > 0 && (i != 1) == (shown.indexOf(">hostv2.lab<") < 0)
                    && (i != 1) == (shown.indexOf(">Label1<") > 0));
            }
            Matcher next = Pattern.compile("<a href=\"([^\"]*)\">Custom Views</a>").matcher(shown);
            assertTrue(shown, next.find());
            shown = web.get(next.group(1).replace("&amp;", "&"), "ops", "secret1");
            assertTrue(shown, shown.indexOf(">hv1<") > 0 && shown.indexOf("value=\"New\"") > 0 && shown.indexOf("value=\"Edit\"") > 0);
        } finally {
            java.net.CookieHandler.setDefault(null);
        }
    }

    /**
     * The asset page's table menu holds its bean's table actions: Create Alias on two ticked arrays
     * opens the alias pop-up (esm.alias.create) at the URL of the page's script; its OK with none chosen
     * answers its message, with one chosen as the primary leads to the confirmation, whose OK submits CreateAliasTask, which
     * aliases the other array to it in the data tier (esm_alias).
     */
    public void testAssetTableCreateAliasAliasesTheTickedArrays() throws Exception {
        Delphi delphi = new Delphi();
        delphi.connectToDatabase();
        String[] ids = new String[2];
        for (int i = 0; i < ids.length; i++) {
            RM_6320Array array = new RM_6320Array(delphi);
            array.setCreationClassName("StorEdge_RM_6320Array");
            array.setName("6320ESMIDA" + i);
            array.setElementName("arraya" + i + ".lab");
            array.putInstance();
            ids[i] = array.generateESMOP();
        }
        delphi.commitTransaction();
        delphi.disconnectFromDatabase();
        String page = "pageDescriptor=esm.page.reportsummary&esm.page.navigation.key=a1&esmNavAssetType=esm.common.assettype.array";
        java.net.CookieHandler.setDefault(new java.net.CookieManager());
        try {
            String shown = web.get("/esm/renderer/PageRenderer?" + page, "ops", "secret1");
            // the enabling script names the boxes and the menu as drawn: Create Alias (option 1) wants two ticked rows
            Matcher tick = Pattern.compile("name=\"([^\"]*SelectionCheckbox)\\d+\" value=\"true\" onclick=\"[^\"]*&#34;PageRenderer&#34;,&#34;([^&]*)&#34;").matcher(shown);
            Matcher menu = Pattern.compile("<select[^>]* name=\"([^\"]*\\.Menu)\"").matcher(shown);
            assertTrue(shown, tick.find() && tick.group(1).equals(tick.group(2)) && menu.find()
                && shown.indexOf("[\"menu\", \"" + menu.group(1) + "\", 2, -1, 1]") > 0);
            shown = tableMenu(page, "Create Alias", "arraya0.lab", "arraya1.lab");
            Matcher popup = Pattern.compile("launchAuxiliary\\('(/esm/renderer/PageRenderer\\?pageDescriptor=esm.alias.create[^']*)'").matcher(shown);
            assertTrue(shown, popup.find());
            // the pop-up's OK leads to the confirmation page (a redirect), whose OK submits the job
            shown = popup.group(1);
            for (String step : new String[] {"esm.alias.create", "esm.popup.alias.create.confirm"}) {
                shown = web.get(shown.substring(shown.indexOf("/esm/")), "ops", "secret1");
                Matcher pressed = Pattern.compile("name=\"([\\w.]*ConfigSectionButton)\" onclick=\"[^\"]*&#39;okButton&#39;\" value=\"([^\"]*)\"").matcher(shown);
                Matcher radio = Pattern.compile("type=\"radio\" name=\"([^\"]*)\"").matcher(shown);
                assertTrue(shown, pressed.find() && (step.equals("esm.popup.alias.create.confirm") ? shown.indexOf(">The selected assets will be aliased") > 0
                    : radio.find() && shown.indexOf("arraya1.lab") > 0 && shown.indexOf(">Select the primary asset;") > 0));
                if (step.equals("esm.alias.create")) {
                    // OK with no primary chosen: the pop-up again, with its message
                    shown = submit("pageDescriptor=" + step + "&esm.page.navigation.key=a1&" + pressed.group(1) + "="
                        + URLEncoder.encode(pressed.group(2), "UTF-8") + hiddenFields(shown, "ConfigSectionButtonHidden", "okButton"));
                    assertTrue(shown, shown.indexOf("Select the primary asset.<") > 0);
                }
                shown = web.post("/esm/renderer/PageRenderer", "ops", "secret1", "pageDescriptor=" + step + "&esm.page.navigation.key=a1&"
                    + pressed.group(1) + "=" + URLEncoder.encode(pressed.group(2), "UTF-8") + hiddenFields(shown, "ConfigSectionButtonHidden", "okButton")
                    + (step.equals("esm.alias.create") ? "&" + radio.group(1) + "=" + URLEncoder.encode(ids[0], "UTF-8") : ""));
            }
            assertTrue(shown, shown.indexOf("window.close()") > 0);
            assertEquals(1, waitForCount("SELECT count(*) FROM esm_alias WHERE alias_esm_object_path = '" + ids[1].toUpperCase() + "~MERGE'", 1));
        } finally {
            java.net.CookieHandler.setDefault(null);
        }
    }

    /** The asset page that the table menu's action leads back to, the rows that show the names ticked. */
    private static String tableMenu(String page, String action, String... names) throws Exception {
        String shown = web.get("/esm/renderer/PageRenderer?" + page, "ops", "secret1");
        Matcher menu = Pattern.compile("<select[^>]* name=\"([^\"]*\\.Menu)\"[\\s\\S]*?<option value=\"([^\"]*)\">" + action + "</option>"
            + "[\\s\\S]*?name=\"([^\"]*DefaultHref)\"").matcher(shown);
        assertTrue(shown, menu.find());
        String form = page + "&" + menu.group(1) + "=" + URLEncoder.encode(menu.group(2), "UTF-8") + "&" + menu.group(3) + "=Go"
            + hiddenFields(shown, "PageActionHiddenIDField", "");
        for (String name : names) {
            String box = shown.substring(0, shown.indexOf(">" + name + "<"));
            form += "&" + box.substring(box.lastIndexOf("name=\"") + 6, box.lastIndexOf("\" value=\"true\"")) + "=true";
        }
        String back = web.post("/esm/renderer/PageRenderer", "ops", "secret1", form);
        return web.get(back.substring(back.indexOf("/esm/")), "ops", "secret1");
    }

    /**
     * The policy wizard's threshold page draws its fields from the default capacity policy of file
     * systems (PolicyWizardModelBean.retrieveDefaultThresholds, policy_queries.get_analysis_alarm_props):
     * the factory policy's alarms, enabled at 90, 80 and 70 % consumed, without notifications.
     */
    public void testPolicyWizardReadsTheDefaultCapacityPolicysThresholds() throws Exception {
        Delphi delphi = new Delphi();
        delphi.connectToDatabase();
        try {
            RM_AnalysisBehaviorConfig config = new RM_AnalysisBehaviorConfig(delphi);
            config.setAssetType(RM_AssetType.FILESYSTEM.toString());
            config.setIsDefault(Boolean.TRUE);
            RM_AnalysisBehaviorConfig policy = (RM_AnalysisBehaviorConfig) config.getMultipleInstances()[0];
            int[] severities = {30, 20, 10};
            for (int i = 0; i < severities.length; i++) {
                Map alarm = policy.getAnalysisAlarmProperties(severities[i], RM_AlarmType.FILESYSTEMCAPACITY);
                assertEquals(alarm.toString(), "1", alarm.get("AlarmEnabled"));
                assertEquals(alarm.toString(), Integer.valueOf(1), alarm.get("ThresholdType"));
                assertEquals(alarm.toString(), String.valueOf(90 - 10 * i), alarm.get("ComparisonValue"));
                assertEquals(alarm.toString(), "F", alarm.get("EmailEnabled"));
            }
        } finally {
            delphi.disconnectFromDatabase();
        }
    }


    /**
     * The 004 group management page (esm.page.groupmanagement), opened by its tab from the group page,
     * lists the groups under ALL GROUPS (query GroupManagementList), each linking to the page for it.
     */
    public void testGroupManagementPageListsTheGroups() throws Exception {
        run("secret1", new String[] {"create-group", "-n", "grpm1"});
        run("secret1", new String[] {"create-group", "-n", "grpm2"});
        java.net.CookieHandler.setDefault(new java.net.CookieManager());
        try {
            String shown = web.get("/esm/renderer/PageRenderer?pageDescriptor=esm.page.group&esmNavGroupId=ENTERPRISE::ALL%20GROUPS", "ops", "secret1");
            Matcher tab = Pattern.compile("<a href=\"([^\"]*)\">Group Management</a>").matcher(shown);
            assertTrue(shown, tab.find());
            shown = web.get(tab.group(1).replace("&amp;", "&"), "ops", "secret1");
            assertTrue(shown, shown.indexOf("PageTitle\">Group Management<") > 0 && shown.indexOf("value=\"New\"") > 0);
            for (String name : new String[] {"grpm1", "grpm2"}) {
                assertTrue(shown, Pattern.compile("esmNavGroupPathEph[^\"]*" + name + "[^\"]*\"><span[^>]*>" + name + "<").matcher(shown).find());
            }
        } finally {
            java.net.CookieHandler.setDefault(null);
        }
    }

    /**
     * The group management page's pop-ups (ESMGroupModelBean): New with an empty name gets the bean's
     * message; with a name it creates the group, whose link shows Edit, which renames it, and Delete,
     * whose confirmation deletes it; each OK reloads the list. The add/remove pop-up adds both hosts to it, which
     * the renamed group keeps, and removes one.
     */
    public void testGroupPopUpsCreateRenameAndDeleteAGroup() throws Exception {
        Delphi delphi = new Delphi();
        delphi.connectToDatabase();
        RM_ComputerSystem host = new RM_ComputerSystem(delphi);
        host.setCreationClassName("StorEdge_RM_ComputerSystem");
        String[] hosts = new String[2];
        for (int i = 0; i < hosts.length; i++) {
            host.setName("hostg" + i + ".lab");
            host.putInstance();
            hosts[i] = host.generateESMOP();
        }
        delphi.commitTransaction();
        delphi.disconnectFromDatabase();
        String page = "/esm/renderer/PageRenderer?pageDescriptor=esm.page.groupmanagement&esm.page.navigation.key=g2";
        java.net.CookieHandler.setDefault(new java.net.CookieManager());
        try {
            String[][] steps = {{"New", "", "esm.popup.group_actionID_esm.popup.group.new"}, {"New", "grpn", "esm.popup.group_actionID_esm.popup.group.new"},
                {"Edit", "grpr", "esm.popup.group_actionID_esm.popup.group.edit"}, {"Delete", null, "esm.popup.group.confirm_actionID_esm.popup.group.delete"}};
            for (String[] step : steps) {
                String shown = web.get(page, "ops", "secret1");
                // the page's button opens the pop-up at the URL of the page's script
                String back = web.post("/esm/renderer/PageRenderer", "ops", "secret1", "pageDescriptor=esm.page.groupmanagement"
                    + "&esm.page.navigation.key=g2&PageRenderer.PageActionButton=" + step[0] + hiddenFields(shown, "PageActionButtonHidden", step[2]));
                shown = web.get(back.substring(back.indexOf("/esm/")), "ops", "secret1");
                Matcher popup = Pattern.compile("launchAuxiliary\\('/esm/renderer/PageRenderer\\?pageDescriptor=(esm.popup.group[^&]*)([^']*)'").matcher(shown);
                assertTrue(shown, popup.find());
                shown = web.get("/esm/renderer/PageRenderer?pageDescriptor=" + popup.group(1) + popup.group(2), "ops", "secret1");
                assertTrue(shown, !step[0].equals("Edit") || shown.indexOf("groupnamefield\" value=\"grpn\"") > 0);
                String button = step[1] == null ? "buttonDelete" : "buttonSubmit";
                Matcher pressed = Pattern.compile("name=\"([\\w.]*ConfigSectionButton)\" onclick=\"[^\"]*&#39;" + button + "&#39;\" value=\"([^\"]*)\"").matcher(shown);
                assertTrue(shown, pressed.find());
                String form = pressed.group(1) + "=" + URLEncoder.encode(pressed.group(2), "UTF-8") + hiddenFields(shown, "ConfigSectionButtonHidden", button);
                if (step[1] != null) {
                    form += "&PageRenderer.esm_popup_group_createEdit_groupnamefield=" + step[1] + "&PageRenderer.esm_popup_group_createEdit_groupdescriptionfield=";
                }
                String answer = web.post("/esm/renderer/PageRenderer", "ops", "secret1", "pageDescriptor=" + popup.group(1) + "&esm.page.navigation.key=g2&" + form);
                if (step[1] != null && step[1].isEmpty()) {
                    shown = web.get(answer.substring(answer.indexOf("/esm/")), "ops", "secret1");
                    assertTrue(shown, shown.indexOf(">Enter a name for the group, of at most 64 characters.<") > 0);
                    continue;
                }
                // each OK closes the pop-up and reloads the list behind it
                String reload = "window.opener.location.reload(true);window.close()";
                assertTrue(answer, answer.indexOf(reload) > 0);
                String path = "ENTERPRISE::ALL GROUPS::" + (step[1] == null ? "grpr" : step[1]);
                assertEquals(step[1] == null ? 0 : 1, waitForCount("SELECT count(*) FROM RM_AbstractGroup WHERE group_path = '" + path + "'", step[1] == null ? 0 : 1));
                String members = "SELECT count(*) FROM RM_GroupToAssetMembership WHERE group_path = '" + path + "'";
                // the page, reloaded: the new group's link leads to the page for it, with its Edit and Delete
                if (step[0].equals("New")) {
                    shown = web.get(page, "ops", "secret1");
                    Matcher link = Pattern.compile("<a href=\"([^\"]*)\"><span[^>]*>grpn<").matcher(shown);
                    assertTrue(shown, link.find());
                    shown = web.get(link.group(1).replace("&amp;", "&"), "ops", "secret1");
                    assertTrue(shown, shown.indexOf("value=\"Edit\"") > 0 && shown.indexOf("value=\"Delete\"") > 0);
                } else if (step[0].equals("Edit")) {
                    // renamed, it keeps both hosts
                    assertEquals(2, waitForCount(members, 2));
                }
                // both hosts added, then (once renamed) one removed: the add/remove pop-up at its URL, for an asset (as the
                // search page's action opens it to add; nothing opens it to remove), each in a window of its own
                String[][] changes = step[0].equals("New") ? new String[][] {{"add", hosts[0], "1"}, {"add", hosts[1], "2"}}
                    : step[0].equals("Edit") ? new String[][] {{"remove", hosts[0], "1"}} : new String[0][];
                for (String[] change : changes) {
                    String window = "&esm.page.navigation.key=a" + change[2] + change[0];
                    shown = web.get("/esm/renderer/PageRenderer?pageDescriptor=esm.popup.addremovegroup" + window
                        + "&actionName=esm.popup.group." + change[0] + "&esmNavAssetId=" + URLEncoder.encode(change[1], "UTF-8"), "ops", "secret1");
                    // the group's option (in the available or the selected list), posted as the selected list
                    Matcher list = Pattern.compile("<select[^>]* name=\"([^\"]*SelectedListBox)\"").matcher(shown);
                    Matcher group = Pattern.compile("<option value=\"([^\"]*)\">" + step[1] + "<").matcher(shown);
                    Matcher ok = Pattern.compile("name=\"([\\w.]*ConfigSectionButton)\" onclick=\"[^\"]*&#39;buttonOKAddRemoveGroup&#39;\" value=\"([^\"]*)\"").matcher(shown);
                    assertTrue(shown, list.find() && group.find() && ok.find());
                    answer = web.post("/esm/renderer/PageRenderer", "ops", "secret1", "pageDescriptor=esm.popup.addremovegroup" + window + "&"
                        + ok.group(1) + "=" + URLEncoder.encode(ok.group(2), "UTF-8") + hiddenFields(shown, "ConfigSectionButtonHidden", "buttonOKAddRemoveGroup")
                        + "&" + list.group(1) + "=" + URLEncoder.encode(group.group(1).replace("&amp;", "&"), "UTF-8"));
                    assertTrue(answer, answer.indexOf(reload) > 0);
                    assertEquals(Integer.parseInt(change[2]), waitForCount(members, Integer.parseInt(change[2])));
                }
            }
        } finally {
            java.net.CookieHandler.setDefault(null);
        }
    }

    /**
     * The policies page (the Policies tab: esm.page.othersummary of the policy type) lists the policies with the admin
     * page actions' buttons. New opens the policy wizard, whose Finish stores a capacity policy; a file system holding it
     * shows it on its details page, whose view button opens the policy's details; Edit opens the edit wizard on the
     * ticked policy, whose Finish stores its new threshold; Delete's confirmation deletes it.
     */
    public void testPoliciesPageCreatesShowsEditsAndDeletesACapacityPolicy() throws Exception {
        String threshold = "SELECT count(*) FROM RM_BehaviorConfig WHERE name = 'pol72' AND (policy_queries"
            + ".get_analysis_alarm_props(ESM_OBJECT_PATH, 30, 'FileSystemCapacity')).ComparisonValue = ";
        java.net.CookieHandler.setDefault(new java.net.CookieManager());
        try {
            String shown = web.get(policyButton("TableActionButton1", null), "ops", "secret1");
            wizardSteps(shown, new String[] {W + "policytype__policyType=capacityPolicy", W + "namethepolicy__policyName=pol72"
                + W + "namethepolicy__policyDescription=capacity72", thresholds(95), NOTIFICATION, "", ""});
            assertEquals(1, waitForCount(threshold + "'95'", 1));
            // a file system holding it: its details page's policies section, and the view button's pop-up
            db.execute("INSERT INTO CIM_LocalFileSystem (ESM_CLASS_NAME, CreationClassName, Name, CSCreationClassName, CSName,"
                + " ManagementState) VALUES ('CIM_LocalFileSystem', 'CIM_LocalFileSystem', '/export72', 'StorEdge_RM_ComputerSystem',"
                + " 'host72', 2); INSERT INTO RM_ElementBehaviorConfig (ESM_CLASS_NAME, Element, Configuration) SELECT"
                + " 'StorEdge_RM_ElementBehaviorConfig', f.ESM_OBJECT_PATH, b.ESM_OBJECT_PATH FROM CIM_LocalFileSystem f,"
                + " RM_BehaviorConfig b WHERE f.Name = '/export72' AND b.name = 'pol72'");
            shown = web.get("/esm/renderer/PageRenderer?pageDescriptor=esm.page.reportsummary&esmNavAssetType=esm.common.assettype.filesystem", "ops", "secret1");
            Matcher link = Pattern.compile("<a href=\"([^\"]*)\"><span[^>]*>/export72<").matcher(shown);
            assertTrue(shown, link.find());
            shown = web.get(link.group(1).replace("&amp;", "&"), "ops", "secret1");
            Matcher chosen = Pattern.compile("<option value=\"([^\"]*)\" selected=\"selected\">pol72<").matcher(shown);
            assertTrue(shown, chosen.find() && shown.indexOf("value=\"View Capacity Policy\"") > 0 && shown.indexOf(">Capacity Policy<") > 0);
            String back = web.post("/esm/renderer/PageRenderer", "ops", "secret1", "pageDescriptor=esm.page.reportdetail"
                + "&PageRenderer.ConfigSectionButton=View&PageRenderer.esm_page_reportdetail_policies_capacityPolicyDropDown="
                + URLEncoder.encode(chosen.group(1), "UTF-8") + hiddenFields(shown, "ConfigSectionButtonHidden", "capacityPolicyButton_name"));
            shown = web.get(window(back), "ops", "secret1");
            assertTrue(shown, shown.indexOf(">pol72<") > 0 && shown.indexOf(">Consumed &gt; 95%<") > 0);
            // Edit: the wizard on the ticked policy, from its name page with its thresholds
            shown = web.get(policyButton("TableActionButton2", "pol72"), "ops", "secret1");
            assertTrue(shown, shown.indexOf("value=\"pol72\"") > 0);
            shown = wizardNext(shown, W + "namethepolicy__policyName=pol72" + W + "namethepolicy__policyDescription=capacity72");
            // its threshold page shows the stored unit chosen
            assertTrue(shown, shown.indexOf("__criticalRadioButton\" value=\"consumed\" checked=\"checked\"") > 0);
            shown = wizardSteps(shown, new String[] {thresholds(85), NOTIFICATION, "", ""});
            assertEquals(shown, 1, waitForCount(threshold + "'85'", 1));
            // Delete: its confirmation's OK closes the window, reloading the page
            String url = policyButton("TableActionButton3", "pol72");
            shown = web.get(url, "ops", "secret1");
            Matcher ok = Pattern.compile("name=\"([\\w.]*ConfigSectionButton)\" onclick=\"[^\"]*&#39;okButton&#39;\" value=\"([^\"]*)\"").matcher(shown);
            assertTrue(shown, ok.find() && shown.indexOf(">This policy will be deleted:<") > 0);
            shown = web.post("/esm/renderer/PageRenderer", "ops", "secret1", "pageDescriptor=esm.popup.policy.confirm&"
                + url.substring(url.indexOf("esm.page.navigation.key=")) + "&" + ok.group(1) + "=" + URLEncoder.encode(ok.group(2), "UTF-8")
                + hiddenFields(shown, "ConfigSectionButtonHidden", "okButton"));
            assertTrue(shown, shown.indexOf("window.opener.location.reload(true);window.close()") > 0);
            assertEquals(0, waitForCount("SELECT count(*) FROM RM_BehaviorConfig WHERE name = 'pol72'", 0));
        } finally {
            java.net.CookieHandler.setDefault(null);
        }
    }

    /**
     * The policy wizard's minor alarm ticked at GB available, then on a return to its threshold page (Previous)
     * unticked: the edit wizard on that policy draws its threshold page.
     */
    public void testEditPolicyWizardShowsAnAlarmThatIsOff() throws Exception {
        String minor = W + "threshold-fs__minor";
        java.net.CookieHandler.setDefault(new java.net.CookieManager());
        try {
            String shown = wizardNext(web.get(policyButton("TableActionButton1", null), "ops", "secret1"), W + "policytype__policyType=capacityPolicy");
            shown = wizardNext(shown, W + "namethepolicy__policyName=pol52" + W + "namethepolicy__policyDescription=off52");
            shown = wizardNext(shown, thresholds(95).replace(minor + "RadioButton=consumed" + minor + "GBValue=", minor + "RadioButton=available" + minor + "GBValue=5"));
            wizardSteps(wizardNext(shown, "previousButton=Previous", ""), new String[] {thresholds(95).replace(minor + "CheckBox=checked",
                minor + "CheckBox=unchecked"), NOTIFICATION, "", ""});
            assertEquals(1, waitForCount("SELECT count(*) FROM RM_BehaviorConfig WHERE name = 'pol52'", 1));
            shown = wizardNext(web.get(policyButton("TableActionButton2", "pol52"), "ops", "secret1"),
                W + "namethepolicy__policyName=pol52" + W + "namethepolicy__policyDescription=off52");
            assertTrue(shown, shown.indexOf("__criticalRadioButton\" value=\"consumed\" checked=\"checked\"") > 0 && shown.indexOf("__minorGBValue") > 0);
        } finally {
            java.net.CookieHandler.setDefault(null);
        }
    }

    /**
     * The policies page names each policy's asset type as the wizard does, not by its stored class; the
     * edit wizard's summary of a scan policy shows its saved schedule's repeat interval in words.
     */
    public void testPoliciesListAndScanSummaryShowTypesAndIntervalInWords() throws Exception {
        java.net.CookieHandler.setDefault(new java.net.CookieManager());
        try {
            String page = tab("Policies");
            String[][] types = {{"Array scan", "Array"}, {"Host scan", "Host"}, {"File system analysis", "File System"}};
            for (int i = 0; i < types.length; i++) {
                assertTrue(page, Pattern.compile(">" + types[i][0] + "</span></td><td><span[^>]*>[^<]*</span></td><td><span[^>]*>"
                    + types[i][1] + "</span>").matcher(page).find());
            }
            String shown = web.get(policyButton("TableActionButton2", "Array scan"), "ops", "secret1");
            String[] pages = {W + "namethepolicy__policyName=Array+scan", "",
                NOTIFICATION};
            for (int i = 0; i < pages.length; i++) {
                shown = wizardNext(shown, pages[i]);
            }
            assertTrue(shown, shown.matches("(?s).*>Asset Type<.*>Array<.*>Repeat Interval<.*>Every hour<.*"));
        } finally {
            java.net.CookieHandler.setDefault(null);
        }
    }

    /**
     * A scan policy (the Policies tab's New): the wizard's asset type menu offers the scannable types (array, host,
     * switch); an array's policy is saved with its schedule and listed, edited (its description) and deleted, its
     * schedule with it. An edit whose policy was deleted meanwhile is refused with the service tier's error in words.
     */
    public void testPoliciesPageCreatesEditsAndDeletesAnArrayScanPolicy() throws Exception {
        String saved = "SELECT count(*) FROM RM_BehaviorConfig b, RM_Schedule s WHERE b.name = 'scan73' AND s.name = b.name";
        java.net.CookieHandler.setDefault(new java.net.CookieManager());
        try {
            String shown = wizardNext(web.get(policyButton("TableActionButton1", null), "ops", "secret1"),
                W + "policytype__policyType=scanPolicy");
            assertTrue(shown, shown.matches("(?s).*<select[^>]*assettype__assetType.*>Array<.*>Host<.*>Switch<.*")
                && shown.indexOf(">File System<") < 0 && shown.indexOf(">Cluster<") < 0);
            wizardSteps(shown, new String[] {W + "assettype__assetType=esm.common.assettype.array", W + "namethepolicy__policyName=scan73"
                + W + "namethepolicy__policyDescription=scan73a", "", NOTIFICATION, "", ""});
            assertEquals(1, waitForCount(saved, 1));
            assertTrue(tab("Policies").indexOf(">scan73<") > 0);
            // Edit: from its name page, a new description
            String[] edit = {W + "namethepolicy__policyName=scan73" + W + "namethepolicy__policyDescription=scan73b", "", NOTIFICATION, "", ""};
            wizardSteps(web.get(policyButton("TableActionButton2", "scan73"), "ops", "secret1"), edit);
            assertEquals(1, waitForCount(saved + " AND b.description = 'scan73b'", 1));
            // an edit left at its summary while the policy is deleted
            edit[0] = edit[0].replace("scan73b", "scan73c");
            String stale = web.get(policyButton("TableActionButton2", "scan73"), "ops", "secret1");
            for (int i = 0; i < edit.length - 1; i++) {
                stale = wizardNext(stale, edit[i]);
            }
            String url = policyButton("TableActionButton3", "scan73");
            shown = web.get(url, "ops", "secret1");
            Matcher ok = Pattern.compile("name=\"([\\w.]*ConfigSectionButton)\" onclick=\"[^\"]*&#39;okButton&#39;\" value=\"([^\"]*)\"").matcher(shown);
            assertTrue(shown, ok.find());
            shown = web.post("/esm/renderer/PageRenderer", "ops", "secret1", "pageDescriptor=esm.popup.policy.confirm&"
                + url.substring(url.indexOf("esm.page.navigation.key=")) + "&" + ok.group(1) + "=" + URLEncoder.encode(ok.group(2), "UTF-8")
                + hiddenFields(shown, "ConfigSectionButtonHidden", "okButton"));
            assertTrue(shown, shown.indexOf("window.opener.location.reload(true);window.close()") > 0);
            assertEquals(0, waitForCount("SELECT count(*) FROM RM_BehaviorConfig WHERE name = 'scan73'", 0));
            assertEquals(0, waitForCount("SELECT count(*) FROM RM_Schedule WHERE name = 'scan73'", 0));
            shown = wizardSteps(stale, new String[] {""});
            assertTrue(shown, shown.indexOf("The policy could not be saved:") > 0 && shown.indexOf("The object was not found: it may have been deleted.") > 0
                && shown.indexOf("Bundle:") < 0);
        } finally {
            java.net.CookieHandler.setDefault(null);
        }
    }

    private static final String W = "&WizardRenderer.ESMWizard.";
    /** The notification page's fields, left empty. */
    private static final String NOTIFICATION = W + "notification__emailTextField=" + W + "notification__scriptTextField=" + W + "notification__pagerTextField=";

    /** The file system threshold page's fields: each alarm enabled at a consumed share, the critical one's given. */
    private static String thresholds(int critical) {
        String fields = "";
        String[] alarms = {"critical", "major", "minor"};
        for (int i = 0; i < alarms.length; i++) {
            String field = W + "threshold-fs__" + alarms[i];
            fields += field + "CheckBox=checked" + field + "RadioButton=consumed" + field + "GBValue=" + field + "PercentValue="
                + (i == 0 ? critical : 90 - 10 * i);
        }
        return fields;
    }

    /** The wizard's pages, each posted with its fields and Next, the last with Finish: the last answer. */
    private static String wizardSteps(String shown, String[] pages) throws Exception {
        for (int i = 0; i < pages.length; i++) {
            Matcher state = Pattern.compile("name=\"jato.pageSession\" value=\"([^\"]*)\"").matcher(shown);
            assertTrue(shown, state.find());
            shown = web.post("/esm/renderer/WizardRenderer", "ops", "secret1", "jato.pageSession=" + URLEncoder.encode(state.group(1), "UTF-8")
                + W + (i < pages.length - 1 ? "nextButton=Next" : "finishButton=Finish") + pages[i]);
        }
        return shown;
    }

    /** The wizard's page posted with its fields and Next: the next page. */
    private static String wizardNext(String shown, String page) throws Exception {
        return wizardNext(shown, "nextButton=Next", page);
    }

    /** The wizard's page posted with its fields and the button (as "previousButton=Previous"): the page it leads to. */
    private static String wizardNext(String shown, String button, String page) throws Exception {
        Matcher state = Pattern.compile("name=\"jato.pageSession\" value=\"([^\"]*)\"").matcher(shown);
        assertTrue(shown, state.find());
        return web.post("/esm/renderer/WizardRenderer", "ops", "secret1", "jato.pageSession="
            + URLEncoder.encode(state.group(1), "UTF-8") + W + button + page);
    }

    /** The URL of the window that the policies page opens for its button, the named policy ticked (if any). */
    private static String policyButton(String button, String policy) throws Exception {
        String page = tab("Policies");
        String form = "pageDescriptor=esm.page.othersummary&PageRenderer.otherTable." + button + "=x"
            + hiddenFields(page, "TableActionButtonHidden", "otherTable." + button);
        if (policy != null) {
            String box = page.substring(0, page.indexOf(">" + policy + "<"));
            form += "&" + box.substring(box.lastIndexOf("name=\"") + 6, box.lastIndexOf("\" value=\"true\"")) + "=true";
        }
        return window(web.post("/esm/renderer/PageRenderer", "ops", "secret1", form));
    }

    /** The URL of the window that the page the post led back to opens (its launchAuxiliary). */
    private static String window(String back) throws Exception {
        String page = web.get(back.substring(back.indexOf("/esm/")), "ops", "secret1");
        Matcher window = Pattern.compile("launchAuxiliary\\('([^']*)'").matcher(page);
        assertTrue(page, window.find());
        return window.group(1);
    }

    /** A page form's hidden fields as a browser posts them, the named one set to the value (as a script sets it). */
    private static String hiddenFields(String page, String name, String value) throws Exception {
        String form = "";
        Matcher field = Pattern.compile("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\"").matcher(page);
        while (field.find()) {
            form += "&" + field.group(1) + "=" + URLEncoder.encode(field.group(1).endsWith("." + name) ? value : field.group(2), "UTF-8");
        }
        return form;
    }

    /** The daemon's two answers (error id, result) to the request, framed as its clients do. */
    private static String ask(int port, byte[] token, String request) throws Exception {
        Socket socket = new Socket("127.0.0.1", port);
        try {
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            byte[] data = Encoder.encode(request, token);
            String count = String.valueOf(data.length);
            out.writeByte(count.length());
            out.writeBytes(count);
            out.write(data);
            out.flush();
            DataInputStream in = new DataInputStream(socket.getInputStream());
            String answer = "";
            for (int i = 0; i < 2; i++) {
                byte[] digits = new byte[in.readByte()];
                in.readFully(digits);
                byte[] text = new byte[Integer.parseInt(new String(digits, "UTF-8"))];
                in.readFully(text);
                answer += Encoder.decode(text, token) + "\n";
            }
            return answer;
        } finally {
            socket.close();
        }
    }

    /**
     * The array page's Export pop-up (esm.export.page) sends its table to the export servlet at the
     * path that 004 builds, /frameworkweb (bin/web serves the app there too): as CSV and as XML, each
     * with both arrays' rows, the CSV's columns in the page's order.
     */
    public void testArrayPageExportsItsRowsAsCSVAndXML() throws Exception {
        String[] names = {"arrayx1.lab", "arrayx2.lab"};
        putArrays(names);
        java.net.CookieHandler.setDefault(new java.net.CookieManager());
        try {
            for (String format : new String[] {"CSV", "XML"}) {
                String page = web.get("/esm/renderer/PageRenderer?pageDescriptor=esm.page.reportsummary&esmNavAssetType=esm.common.assettype.array", "ops", "secret1");
                String form = opened(submit("PageRenderer.PageActionButton=Export" + hiddenFields(page, "PageActionButtonHidden", "esm.export.page")),
                    "PageRenderer?pageDescriptor=esm.export.page");
                String sent = web.post("/esm/renderer/PageRenderer", "ops", "secret1", "PageRenderer.ConfigSectionButton=Export"
                    + "&PageRenderer.esm_popup_export_exportConfiguration_radio=esm.popup.export.radio.value" + (format.equals("XML") ? 1 : 2)
                    + hiddenFields(form, "ConfigSectionButtonHidden", "esm.popup.export.button"));
                String file = web.get(sent.substring(sent.indexOf("/frameworkweb/servlet/ESMExportServlet?")), "ops", "secret1");
                // the columns in the page's order (its query's)
                assertTrue(file, !format.equals("CSV") || file.startsWith("\"AssetName\",\"ArrayIPAddress\",\"ArrayESMOP\""));
                for (String name : names) {
                    assertTrue(file, format.equals("CSV") ? file.matches("(?s)\"[^\n]*\n.*\"" + name + "\".*")
                        : file.matches("(?s)<\\?xml.*<page query=\"ArraySummary\".*<row .*>" + name + "</cell>.*"));
                }
            }
        } finally {
            java.net.CookieHandler.setDefault(null);
        }
    }

    /**
     * A custom view's columns and sort are chosen in the column wizard that its details page opens
     * (esm.wizard.customLayout.new, .edit): a new array view of two columns in the order chosen (the address,
     * then the name: not the order offered) sorted by the address, saved;
     * its Edit's wizard starts from that sort and sorts it by the name, then the address.
     */
    public void testCustomViewColumnWizardMakesAndEditsAView() throws Exception {
        String sorts = "SELECT count(*) FROM (SELECT string_agg(s.FQAttributeName || ' ' || s.Direction, ',' ORDER BY s.Ordinal) AS sorts"
            + " FROM RM_Sort s, RM_Criteria c WHERE s.CriteriaName = c.Name AND c.DisplayName = 'cv78') v WHERE sorts = ";
        String columns = W + "selectColumns__addRemove.SelectedListBox=Address" + W + "selectColumns__addRemove.SelectedListBox=Name";
        java.net.CookieHandler.setDefault(new java.net.CookieManager());
        try {
            String shown = tab("Custom Views");
            Matcher pressed = Pattern.compile("name=\"([\\w.]*)\" onclick=\"[^\"]*'([\\w.]*)'\" value=\"New\"").matcher(shown);
            assertTrue(shown, pressed.find());
            String page = submit(pressed.group(1) + "=New" + hiddenFields(shown, "TableActionButtonHidden", pressed.group(2)));
            for (String button : new String[] {"New", "Edit"}) {
                Matcher wizard = Pattern.compile("name=\"([\\w.]*)\" onclick=\"[^\"]*&#39;(wizBut\\d+)&#39;\" value=\"" + button + "\"").matcher(page);
                assertTrue(page, wizard.find());
                page = submit(wizard.group(1) + "=" + button + hiddenFields(page, "ConfigSectionButtonHidden", wizard.group(2)));
                shown = opened(page, "WizardRenderer?");
                // its Help tab shows the step's help
                Matcher help = Pattern.compile("<a href=\"([^\"]*TabHref=1[^\"]*)\"").matcher(shown);
                assertTrue(shown, help.find());
                shown = web.get("/esm/renderer/" + help.group(1).substring(help.group(1).indexOf("WizardRenderer?")).replace("&amp;", "&"), "ops", "secret1");
                assertTrue(shown, shown.matches("(?s).*class=\"WizHlpTxt\">[^<]*(<[^>]*>)?[^<]*columns that the view shows.*"));
                Matcher state = Pattern.compile("name=\"jato.pageSession\" value=\"([^\"]*)\"").matcher(shown);
                assertTrue(shown, state.find());
                shown = web.post("/esm/renderer/WizardRenderer", "ops", "secret1", "jato.pageSession=" + URLEncoder.encode(state.group(1), "UTF-8")
                    + W + "nextButton=Next" + columns);
                // the sort page: a new view's first column, or the edited view's sort
                assertTrue(shown, shown.indexOf("<option value=\"Address\" selected=\"selected\">") > 0
                    && (button.equals("New") || shown.indexOf("<option value=\"Descending\" selected=\"selected\">") > 0));
                String sort = button.equals("New") ? "firstSortColumn=Address" + W + "selectSort__firstSortDirection=Descending" + W + "selectSort__secondSortColumn="
                    : "firstSortColumn=Name" + W + "selectSort__firstSortDirection=Ascending" + W + "selectSort__secondSortColumn=Address";
                shown = wizardSteps(shown, new String[] {W + "selectSort__" + sort + W + "selectSort__secondSortDirection=Descending"
                    + W + "selectSort__thirdSortColumn=" + W + "selectSort__thirdSortDirection=Ascending", ""});
                assertTrue(shown, shown.indexOf("close();") > 0);
                // the details page, reloaded, shows the columns and the sort; its Save stores them
                Matcher key = Pattern.compile("esm.page.navigation.key=([^&']*)").matcher(page.substring(page.indexOf("launchAuxiliary('/")));
                assertTrue(key.find());
                page = web.get("/esm/renderer/PageRenderer?pageDescriptor=esm.page.customviewdetails&esm.page.navigation.key=" + key.group(1), "ops", "secret1");
                assertTrue(page, page.matches("(?s).*<th>Address</th>\\s*<th>Name</th>.*>Sort by<.*>" + (button.equals("New") ? "Address<.*>Descending<" : "Name<.*>Ascending<.*>Then by<.*>Address<.*>Descending<") + ".*"));
                shown = submit("PageRenderer.filter_viewName=cv78&PageRenderer.filter_viewDescription=" + (button.equals("New")
                    ? "&PageRenderer.filter_type=esm.common.assettype.array" : "") + "&PageRenderer.ConfigSectionButton=Save" + hiddenFields(page, "ConfigSectionButtonHidden", "esm.button.save"));
                assertEquals(shown, 1, waitForCount(sorts + (button.equals("New") ? "'YMCA.ArrayIPAddress d'" : "'YMCA.AssetName a,YMCA.ArrayIPAddress d'"), 1));
                page = tableAction("Custom Views", "cv78<", "Edit");
            }
        } finally {
            java.net.CookieHandler.setDefault(null);
        }
    }

    /**
     * The alarm page's rows show an alarm's severity and state in words (their column style's formatter), and
     * so does its details page, which shows that alarm (its detail query); each of that page's tabs opens its
     * page as from a new session (the Alarms tab lists the other alarm too).
     */
    public void testAlarmDetailsShowTheAlarmAndTheirTabsOpenTheirPages() throws Exception {
        db.execute("INSERT INTO ESMAlarm (Subject, Severity, State, SourceTime, ElementName, AlarmType)"
            + " VALUES ('hostw1.lab', 3, 1, now(), 'hostw1.lab', 'State Change'), ('hostw2.lab', 1, 0, now(), 'hostw2.lab', 'State Change')");
        String row = "(?s).*>hostw1.lab<(?:(?!<tr).)*>Critical<(?:(?!<tr).)*>Acknowledged<.*";
        String[] tabs = {"Alarms", "Assets", "Groups", "Group Management", "Current Jobs", "Job History", "Reports",
            "Policies", "Custom Attributes", "Custom Views"};
        try {
            for (String label : tabs) {
                java.net.CookieHandler.setDefault(new java.net.CookieManager());
                String expected = tab(label);
                java.net.CookieHandler.setDefault(new java.net.CookieManager());
                String list = web.get("/esm/renderer/PageRenderer?pageDescriptor=esm.page.alarmsummary&esmNavAssetType=esm.common.reporttype.alarms", "ops", "secret1");
                assertTrue(list, list.matches(row));
                Matcher link = Pattern.compile("<a href=\"([^\"]*)\"><span[^>]*>hostw1.lab<").matcher(list);
                assertTrue(list, link.find());
                String page = web.get(link.group(1).replace("&amp;", "&"), "ops", "secret1");
                assertTrue(page, page.indexOf("PageTitle\">Alarm Details<") > 0
                    && page.matches("(?s).*>hostw1.lab<.*>Critical<.*>Acknowledged<.*") && page.indexOf("hostn1.lab") < 0);
                Matcher href = Pattern.compile("<a href=\"([^\"]*)\">" + label + "</a>").matcher(page);
                assertTrue(page, href.find());
                String shown = web.get(href.group(1).replace("&amp;", "&"), "ops", "secret1");
                assertTrue(label + ": " + shown, title(shown).equals(title(expected)) && shown.indexOf("esm.framework.uncaughtexception") < 0
                    && shown.indexOf(">hostw2.lab<") > 0 == expected.indexOf(">hostw2.lab<") > 0);
            }
        } finally {
            java.net.CookieHandler.setDefault(null);
        }
    }

    /** A renderer page's title. */
    private static String title(String page) {
        Matcher title = Pattern.compile("PageTitle\">([^<]*)<").matcher(page);
        assertTrue(page, title.find());
        return title.group(1);
    }

    /**
     * The policy wizard's texts are the 004 bundle's: its policy type choices, the alert of a name page
     * left empty, the labels of its threshold and notification fields and of its summary; a threshold
     * page refused for an empty value shows again with the unit posted.
     */
    public void testPolicyWizardShowsItsTextsInWords() throws Exception {
        java.net.CookieHandler.setDefault(new java.net.CookieManager());
        try {
            String shown = web.get(policyButton("TableActionButton1", null), "ops", "secret1");
            assertTrue(shown, shown.indexOf(">Capacity<") > 0 && shown.indexOf(">Scan<") > 0);
            String[] pages = {W + "policytype__policyType=capacityPolicy", W + "namethepolicy__policyName=",
                W + "namethepolicy__policyName=pol79", thresholds(95).replaceFirst("=consumed", "=available"), thresholds(95), NOTIFICATION, ""};
            for (int i = 0; i < pages.length; i++) {
                shown = wizardNext(shown, pages[i]);
                assertTrue(shown, i != 1 || shown.indexOf("Enter a name for the policy.") > 0);
                assertTrue(shown, i != 2 || shown.matches("(?s).*>Critical Alarm<.*>Critical Threshold<.*>Minor Threshold<.*")
                    && shown.indexOf("__minorRadioButton\" value=\"consumed\" checked=\"checked\"") > 0);
                assertTrue(shown, i != 3 || shown.indexOf("__criticalRadioButton\" value=\"available\" checked=\"checked\"") > 0);
                assertTrue(shown, i != 4 || shown.matches("(?s).*>E-mail Address<.*>SNMP Trap<.*>Script<.*>Pager Address<.*"));
            }
            assertTrue(shown, shown.matches("(?s).*>Policy Type<.*>Capacity<.*>Name<.*>pol79<.*>File System Thresholds<.*"
                + ">Critical Threshold<.*>Notification<.*>E-mail Address<.*"));
        } finally {
            java.net.CookieHandler.setDefault(null);
        }
    }

    /**
     * The scan policy wizard's schedule step draws its chooser (start date and time, end time, the
     * intervals in words, hourly chosen); an end before the start is refused by the wizard's own
     * check, and the start and interval chosen are drawn again on Previous from the next step and
     * reach the summary.
     */
    public void testPolicyWizardScheduleIsChosen() throws Exception {
        String D = W + "schedule__scheduler.";
        String daily = RM_RepeatIntervalType.DAILY.getName();
        java.util.ResourceBundle texts = java.util.ResourceBundle.getBundle("com.sun.netstorage.mgmt.ui.resources.Resources");
        String dailyText = texts.getString(daily);
        java.net.CookieHandler.setDefault(new java.net.CookieManager());
        try {
            String shown = web.get(policyButton("TableActionButton1", null), "ops", "secret1");
            String[] steps = {W + "policytype__policyType=scanPolicy", W + "assettype__assetType=esm.common.assettype.host",
                W + "namethepolicy__policyName=sched81"};
            for (int i = 0; i < steps.length; i++) {
                shown = wizardNext(shown, steps[i]);
            }
            String today = new java.text.SimpleDateFormat("MM/dd/yyyy").format(new java.util.Date());
            assertTrue(shown, shown.indexOf("name=\"WizardRenderer.ESMWizard.schedule__scheduler.StartDate\" value=\"" + today + "\"") > 0
                && shown.indexOf("schedule__scheduler.StartTime\" value=\"00:00\"") > 0
                && shown.indexOf("<option value=\"" + RM_RepeatIntervalType.HOURS_1.getValue() + "\" selected=\"selected\">") > 0
                && shown.indexOf("<option value=\"" + RM_RepeatIntervalType.DAILY.getValue() + "\">" + dailyText + "<") > 0);
            String schedule = D + "StartDate=12/24/2030" + D + "StartTime=10:30" + D + "RepeatInterval=" + RM_RepeatIntervalType.DAILY.getValue();
            shown = wizardNext(shown, schedule + D + "EndTime=09:15");
            assertTrue(shown, shown.indexOf("The end time is before the start time.") > 0
                && shown.indexOf("<option value=\"" + RM_RepeatIntervalType.DAILY.getValue() + "\" selected=\"selected\">") > 0);
            shown = wizardNext(wizardNext(shown, schedule + D + "EndTime=23:45"), "previousButton=Previous", "");
            assertTrue(shown, shown.indexOf("scheduler.StartDate\" value=\"12/24/2030\"") > 0 && shown.indexOf("scheduler.EndTime\" value=\"23:45\"") > 0
                && shown.indexOf("<option value=\"" + RM_RepeatIntervalType.DAILY.getValue() + "\" selected=\"selected\">") > 0);
            shown = wizardNext(wizardNext(wizardNext(shown, schedule + D + "EndTime=23:45"), NOTIFICATION), "");
            assertTrue(shown, shown.indexOf("2030") > 0 && shown.indexOf("10:30:00") > 0 && shown.indexOf("11:45:00") > 0
                && shown.indexOf(">" + dailyText + "<") > 0);
        } finally {
            java.net.CookieHandler.setDefault(null);
        }
    }

    /** The data tier's errors as the CLI prints them are worded by the 004 bundle. */
    public void testDataTierErrorsAreWordedInTheCLI() throws Exception {
        String[] create = {"create-attribute", "-n", "Tray", "-t", "host", "-d", "string"};
        assertTrue(run("secret1", create).indexOf("Succeeded") >= 0);
        String again = run("secret1", create);
        assertTrue(again, again.indexOf("The attribute name is not valid: an attribute of that name exists already") >= 0);
        String filtered = run("secret1", new String[] {"populate-attribute", "-n", "Tray", "-t", "host", "-v", "t1", "-f", "NoSuchColumn = x"});
        assertTrue(filtered, filtered.indexOf("The database operation failed.") >= 0);
        String unknown = run("secret1", new String[] {"modify-attribute", "-n", "NoTray", "-e", "Bin", "-t", "host"})
            + run("secret1", new String[] {"delete-attribute", "-n", "NoTray", "-t", "host"});
        assertTrue(unknown, unknown.split("No attribute of the type has that name, or more than one has it\\.").length == 3);
    }

    /**
     * A name that equals another attribute's of the type but for case is refused (the database's names
     * ignore case) and the type's details still work; an attribute deleted and made again has no values.
     */
    public void testAttributeNamesEqualButForCaseAndAnAttributeMadeAgain() throws Exception {
        putArrays(new String[] {"93"});
        String[] detail = {"detail", "6320ESMID93"};
        String[] create = {"create-attribute", "-n", "dupten", "-t", "array", "-d", "string"};
        assertTrue(run("secret1", create).indexOf("Succeeded") >= 0);
        String refused = run("secret1", new String[] {"create-attribute", "-n", "DUPTEN", "-t", "array", "-d", "string"});
        assertTrue(refused, refused.indexOf("The database operation failed.") >= 0);
        // the attribute wizard's Finish: its window stays open with the refusal
        java.net.CookieHandler.setDefault(new java.net.CookieManager());
        try {
            web.post("/esm/renderer/PageRenderer", "ops", "secret1", "pageDescriptor=esm.page.group&esmNavGroupId=ENTERPRISE::ALL%20GROUPS&esm.page.navigation.key=c9"
                + "&PageRenderer.PageActionHref=&PageRenderer.PageActionHiddenIDField=groupActions"
                + "&PageRenderer.esm.page.group.groupActions=CreateCustomAttribute");
            refused = wizardSteps(web.get("/esm/renderer/WizardRenderer?esm.page.navigation.key=c9", "ops", "secret1"), new String[] {W
                + "firstStep__attributeName=DUPTEN" + W + "firstStep__assetTypeDropDown=esm.common.assettype.array" + W + "firstStep__dataTypeDropDown=String", "", ""});
            assertTrue(refused, refused.indexOf("The database operation failed.") > 0 && refused.indexOf("close();") < 0);
        } finally {
            java.net.CookieHandler.setDefault(null);
        }
        String shown = run("secret1", new String[] {"populate-attribute", "-n", "dupten", "-t", "array", "-v", "d1", "-f", "AssetName = 93"})
            + run("secret1", detail);
        assertTrue(shown, shown.matches("(?s).*Name\\.+ 93\\s.*dupten\\.+ d1\\b.*") && shown.indexOf("DUPTEN") < 0);
        run("secret1", new String[] {"delete-attribute", "-n", "dupten", "-t", "array"});
        run("secret1", create);
        shown = run("secret1", detail);
        assertTrue(shown, shown.matches("(?s).*Name\\.+ 93\\s.*dupten\\.+ *(\\n.*)?") && shown.indexOf("d1") < 0);
        run("secret1", new String[] {"delete-attribute", "-n", "dupten", "-t", "array"});
    }

    /** The attribute wizard's views step: a view chosen, then none on a return to it (Previous): the attribute is added to no view. */
    public void testAttributeWizardAddsNoViewWhenTheChoiceIsTakenBack() throws Exception {
        java.net.CookieHandler.setDefault(new java.net.CookieManager());
        try {
            String page = newCustomView("esm.common.assettype.host");
            submit("PageRenderer.filter_viewName=cv53&PageRenderer.filter_viewDescription=&PageRenderer.filter_type=esm.common.assettype.host"
                + "&PageRenderer.ConfigSectionButton=Save" + hiddenFields(page, "ConfigSectionButtonHidden", "esm.button.save"));
            assertEquals(1, waitForCount("SELECT count(*) FROM RM_Criteria WHERE DisplayName = 'cv53'", 1));
            java.net.CookieHandler.setDefault(new java.net.CookieManager());
            web.post("/esm/renderer/PageRenderer", "ops", "secret1", "pageDescriptor=esm.page.group&esmNavGroupId=ENTERPRISE::ALL%20GROUPS&esm.page.navigation.key=c53"
                + "&PageRenderer.PageActionHref=&PageRenderer.PageActionHiddenIDField=groupActions&PageRenderer.esm.page.group.groupActions=CreateCustomAttribute");
            String shown = wizardNext(web.get("/esm/renderer/WizardRenderer?esm.page.navigation.key=c53", "ops", "secret1"), W + "firstStep__attributeName=Own53"
                + W + "firstStep__assetTypeDropDown=esm.common.assettype.host" + W + "firstStep__dataTypeDropDown=String");
            Matcher view = Pattern.compile("<option value=\"([^\"]*)\">cv53<").matcher(shown);
            assertTrue(shown, view.find());
            shown = wizardNext(shown, W + "secondStep__addremove.SelectedListBox=" + URLEncoder.encode(view.group(1), "UTF-8"));
            wizardSteps(wizardNext(shown, "previousButton=Previous", ""), new String[] {"", ""});
            assertEquals(1, waitForCount("SELECT count(*) FROM (SELECT 1 FROM RM_Column WHERE ColumnAlias = 'Own53' LIMIT 1) c", 1));
            assertEquals(0, waitForCount("SELECT count(*) FROM RM_Column c, RM_Criteria v WHERE c.CriteriaName = v.Name AND v.DisplayName = 'cv53'"
                + " AND c.ColumnAlias = 'Own53'", 0));
        } finally {
            java.net.CookieHandler.setDefault(null);
        }
    }

    /** A detail that failed (an attribute whose column breaks the type's query) leaves no session: once the attribute is deleted, detail works. */
    public void testDetailWorksAgainOnceTheAttributeThatBrokeItIsDeleted() throws Exception {
        Delphi delphi = new Delphi();
        delphi.connectToDatabase();
        RM_ComputerSystem host = new RM_ComputerSystem(delphi);
        host.setCreationClassName("StorEdge_RM_ComputerSystem");
        host.setName("hostd6.lab");
        host.putInstance();
        delphi.commitTransaction();
        delphi.disconnectFromDatabase();
        String[] detail = {"detail", host.generateESMOP()};
        run("secret1", new String[] {"create-attribute", "-n", "6six", "-t", "host", "-d", "string"});
        String failed = run("secret1", detail);
        run("secret1", new String[] {"delete-attribute", "-n", "6six", "-t", "host"});
        String shown = run("secret1", detail);
        assertTrue(failed + shown, failed.indexOf("The details could not be read") >= 0 && shown.indexOf("hostd6.lab") > 0);
    }

    /**
     * A custom view's Test (its columns chosen in the column wizard) opens esm.popup.testquery, which
     * draws the rows of the view's test query through the data helper's table: both arrays.
     */
    public void testCustomViewTestShowsTheTestQuerysRows() throws Exception {
        putArrays(new String[] {"cvt1.lab", "cvt2.lab"});
        java.net.CookieHandler.setDefault(new java.net.CookieManager());
        try {
            String page = newCustomView(null);
            page = submit("PageRenderer.filter_viewName=cvt&PageRenderer.filter_viewDescription=&PageRenderer.filter_type=esm.common.assettype.array"
                + "&PageRenderer.ConfigSectionButton=Test" + hiddenFields(page, "ConfigSectionButtonHidden", "esm.button.test"));
            String shown = opened(page, "PageRenderer?pageDescriptor=esm.popup.testquery");
            assertTrue(shown, shown.indexOf(">cvt1.lab<") > 0 && shown.indexOf(">cvt2.lab<") > 0);
            // its Close closes it
            assertTrue(submit("PageRenderer.ConfigSectionButton=Close" + hiddenFields(shown, "ConfigSectionButtonHidden", "closeButton")).indexOf("window.close()") > 0);
        } finally {
            java.net.CookieHandler.setDefault(null);
        }
    }

    /** A filter line with its column and operator chosen and no value given: Save keeps the view without that line. */
    public void testCustomViewSavedWithAFilterOfNoValueLeavesThatLineOut() throws Exception {
        java.net.CookieHandler.setDefault(new java.net.CookieManager());
        try {
            String page = newCustomView(null);
            Matcher column = Pattern.compile("name=\"(PageRenderer.filter_attributeList0-\\d+)\"").matcher(page);
            assertTrue(page, column.find());
            submit("PageRenderer.filter_viewName=cvnv&PageRenderer.filter_viewDescription=&PageRenderer.filter_type=esm.common.assettype.array&"
                + column.group(1) + "=ArrayIPAddress&PageRenderer.filter_operatorList0=%3D&PageRenderer.ConfigSectionButton=Save"
                + hiddenFields(page, "ConfigSectionButtonHidden", "esm.button.save"));
            assertEquals(1, waitForCount("SELECT count(*) FROM RM_Criteria WHERE DisplayName = 'cvnv'", 1));
            assertEquals(0, waitForCount("SELECT count(*) FROM RM_Filter f, RM_Criteria c WHERE f.CriteriaName = c.Name AND c.DisplayName = 'cvnv'", 0));
        } finally {
            java.net.CookieHandler.setDefault(null);
        }
    }

    /** A new custom view keeps the type chosen in its menu and the name typed before the column wizard when the wizard's Finish reloads its page. */
    public void testCustomViewKeepsItsTypeAndNameAfterTheColumnWizard() throws Exception {
        java.net.CookieHandler.setDefault(new java.net.CookieManager());
        try {
            String page = newCustomView("esm.common.assettype.host");
            assertTrue(page, page.indexOf("<option value=\"esm.common.assettype.host\" selected=\"selected\">") > 0
                && page.matches("(?s).*name=\"PageRenderer.filter_viewName\"[^>]*value=\"cvkept\".*"));
        } finally {
            java.net.CookieHandler.setDefault(null);
        }
    }

    /**
     * A new custom view's details page (the custom views page's New; of the type given, chosen in its
     * menu, whose click script prefixes the first filter value with ':' and presses the button after it),
     * its column Name chosen in the column wizard, whose button posts the name cvkept.
     */
    private static String newCustomView(String type) throws Exception {
        String shown = tab("Custom Views");
        Matcher pressed = Pattern.compile("name=\"([\\w.]*)\" onclick=\"[^\"]*'([\\w.]*)'\" value=\"New\"").matcher(shown);
        assertTrue(shown, pressed.find());
        String page = submit(pressed.group(1) + "=New" + hiddenFields(shown, "TableActionButtonHidden", pressed.group(2)));
        if (type != null) {
            Matcher menu = Pattern.compile("name=\"PageRenderer.filter_type\" onclick=\"[^\"]*(PageRenderer.filter_userValue0\\d+)[\\s\\S]*?"
                + "name=\"([\\w.]*)\" onclick=\"[^\"]*&#39;(esm.filter.enter.value.label0)&#39;\"").matcher(page);
            assertTrue(page, menu.find());
            page = submit("PageRenderer.filter_type=" + type + "&" + menu.group(1) + "=%3A&" + menu.group(2) + "=x"
                + hiddenFields(page, "ConfigSectionButtonHidden", menu.group(3)));
        }
        Matcher wizard = Pattern.compile("name=\"([\\w.]*)\" onclick=\"[^\"]*&#39;(wizBut\\d+)&#39;\" value=\"New\"").matcher(page);
        assertTrue(page, wizard.find());
        page = submit("PageRenderer.filter_viewName=cvkept&" + wizard.group(1) + "=New" + hiddenFields(page, "ConfigSectionButtonHidden", wizard.group(2)));
        wizardSteps(opened(page, "WizardRenderer?"), new String[] {W + "selectColumns__addRemove.SelectedListBox=Name", "", ""});
        Matcher key = Pattern.compile("esm.page.navigation.key=([^&']*)").matcher(page.substring(page.indexOf("launchAuxiliary('/")));
        assertTrue(key.find());
        return web.get("/esm/renderer/PageRenderer?pageDescriptor=esm.page.customviewdetails&esm.page.navigation.key=" + key.group(1), "ops", "secret1");
    }

    /**
     * A new custom view's filter value field is read-only and its click clicks the element after it, the
     * Enter Value button, which opens the pop-up (esm.admin.reports.entervalue) with the column's value type in
     * words; Save without a name shows
     * the validation alert, its title in words.
     */
    public void testCustomViewFilterValueFieldAndValidationAlert() throws Exception {
        java.net.CookieHandler.setDefault(new java.net.CookieManager());
        try {
            String shown = tab("Custom Views");
            Matcher pressed = Pattern.compile("name=\"([\\w.]*)\" onclick=\"[^\"]*'([\\w.]*)'\" value=\"New\"").matcher(shown);
            assertTrue(shown, pressed.find());
            String page = submit(pressed.group(1) + "=New" + hiddenFields(shown, "TableActionButtonHidden", pressed.group(2)));
            Matcher field = Pattern.compile("<input type=\"text\" name=\"PageRenderer.filter_userValue0\\d+\" readonly=\"readonly\" onclick=\""
                + "[^\"]*elements\\[i\\+1\\]\\.click\\(\\)\" value=\"\" /></td>\\s*<td><input type=\"submit\" name=\"([\\w.]*)\" onclick=\"[^\"]*"
                + "&#39;(esm.filter.enter.value.label0)&#39;\"").matcher(page);
            Matcher column = Pattern.compile("name=\"(PageRenderer.filter_attributeList0-\\d+)\"").matcher(page);
            assertTrue(page, field.find() && column.find());
            page = submit(column.group(1) + "=ArrayIPAddress&PageRenderer.filter_operatorList0=%3D&" + field.group(1) + "=x"
                + hiddenFields(page, "ConfigSectionButtonHidden", field.group(2)));
            shown = opened(page, "PageRenderer?pageDescriptor=esm.admin.reports.entervalue");
            assertTrue(shown, shown.indexOf("PageRenderer.values_value0") > 0 && shown.indexOf("values_statictext1\">Text<") > 0);
            shown = submit("PageRenderer.filter_viewName=&PageRenderer.ConfigSectionButton=Save" + hiddenFields(page, "ConfigSectionButtonHidden", "esm.button.save"));
            assertTrue(shown, shown.indexOf("<b>Some of the values entered are not valid.</b>") > 0);
        } finally {
            java.net.CookieHandler.setDefault(null);
        }
    }

    /**
     * Two arrays managed through the manage wizard on one ESMOM; a second Finish on one (the
     * wizard of another window, opened before the first Finish, with another password) succeeds:
     * its scan's parameter link exists, ACIConfigure.addParameter's failed insert undoes only
     * itself (as on Oracle) and the link is updated, and so is that scan's 6320 parameter.
     */
    public void testSecondManageFinishUpdatesTheScansParameter() throws Exception {
        String[] names = {"array84a.lab", "array84b.lab"};
        Delphi delphi = new Delphi();
        delphi.connectToDatabase();
        String[] pages = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            RM_6320Array array = new RM_6320Array(delphi);
            array.setCreationClassName("StorEdge_RM_6320Array");
            array.setName("6320ESMID8" + i);
            array.setElementName(names[i]);
            array.setArrayIPAddress("127.0.0.8" + i);
            array.setManagementState(new Short(RM_6320Array.MANAGEMENTSTATE_Unmanaged));
            array.putInstance();
            pages[i] = "pageDescriptor=esm.page.reportsummary&esm.page.navigation.key=s" + i + "&esmNavAssetType="
                + "esm.common.assettype.array&esmNavAssetId=" + URLEncoder.encode(array.generateESMOP(), "UTF-8");
        }
        delphi.commitTransaction();
        delphi.disconnectFromDatabase();
        tool(container.root, "com.sun.netstorage.mgmt.component.aci.tools.registerESMOM", "-n", "esmom84",
            "-c", "127.0.0.1:1", "-u", "admin", "-p", "secret");
        java.net.CookieManager[] windows = {new java.net.CookieManager(), new java.net.CookieManager(), new java.net.CookieManager()};
        String[] finish = new String[windows.length];
        String[][] wizards = {{pages[0], names[0], "pw84"}, {pages[0], names[0], "pw84new"}, {pages[1], names[1], "pw84"}};
        try {
            for (int i = 0; i < windows.length; i++) {
                java.net.CookieHandler.setDefault(windows[i]);
                finish[i] = manageWizard(wizards[i][0], wizards[i][1], "esmom84", wizards[i][2]);
            }
            // the first array's Finish, the second's, then the first's other window's Finish: each closes its window
            for (int i : new int[] {0, 2, 1}) {
                java.net.CookieHandler.setDefault(windows[i]);
                String done = web.post("/esm/renderer/WizardRenderer", "ops", "secret1", finish[i]);
                assertTrue(done, done.indexOf("close();") > 0 && done.indexOf("alert(") < 0);
            }
        } finally {
            java.net.CookieHandler.setDefault(null);
        }
        delphi.connectToDatabase();
        for (int i = 0; i < names.length; i++) {
            RM_6320Parameter parameter = new RM_6320Parameter(delphi);
            parameter.setArrayIpAddr("127.0.0.8" + i);
            DataBean[] parameters = parameter.getMultipleInstances();
            assertEquals(1, parameters.length);
            assertEquals(i == 0 ? "pw84new" : "pw84", ((RM_6320Parameter) parameters[0]).getArrayPw());
        }
        delphi.disconnectFromDatabase();
    }

    /**
     * An array's details page gives back its connection: no session idle in transaction holds the
     * array table, which create-attribute alters. After bin/web has read the array type's metadata
     * (the page, detail), the attribute that create-attribute adds, modify-attribute renames and
     * delete-attribute removes shows in detail as changed, without a restart of bin/web.
     */
    public void testDetailsPageAndAttributeCommandsLeaveBinWebsDataCurrent() throws Exception {
        putArrays(new String[] {"arrayk1"});
        java.net.CookieHandler.setDefault(new java.net.CookieManager());
        try {
            assertTrue(detailsPage("arrayk1").indexOf("PageTitle\">Asset Details<") > 0);
        } finally {
            java.net.CookieHandler.setDefault(null);
        }
        Delphi delphi = new Delphi();
        delphi.connectToDatabase();
        java.sql.ResultSet held = delphi.getConnection().createStatement().executeQuery("SELECT count(*) FROM pg_locks l"
            + " JOIN pg_stat_activity a ON a.pid = l.pid WHERE a.state = 'idle in transaction' AND l.relation = 'rm_storagearray'::regclass");
        assertTrue(held.next() && held.getInt(1) == 0);
        delphi.disconnectFromDatabase();
        String[] detail = {"detail", "6320ESMIDARRAYK1"};
        assertTrue(run("secret1", detail).indexOf("arrayk1") > 0);
        assertTrue(run("secret1", new String[] {"create-attribute", "-n", "Weight", "-t", "array", "-d", "string"}).indexOf("Succeeded") >= 0);
        String shown = run("secret1", detail);
        assertTrue(shown, shown.matches("(?s).*arrayk1\\s.*Weight\\.+.*"));
        run("secret1", new String[] {"modify-attribute", "-n", "Weight", "-e", "Mass", "-t", "array"});
        shown = run("secret1", detail);
        assertTrue(shown, shown.matches("(?s).*arrayk1\\s.*Mass\\.+.*") && shown.indexOf("Weight") < 0);
        run("secret1", new String[] {"delete-attribute", "-n", "Mass", "-t", "array"});
        shown = run("secret1", detail);
        assertTrue(shown, shown.indexOf("arrayk1") > 0 && shown.indexOf("Mass") < 0);
    }
}
