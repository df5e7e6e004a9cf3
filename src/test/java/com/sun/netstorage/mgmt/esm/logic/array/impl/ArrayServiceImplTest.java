package com.sun.netstorage.mgmt.esm.logic.array.impl;

import com.sun.netstorage.mgmt.container.RunningContainer;
import com.sun.netstorage.mgmt.esm.logic.discovery.DiscoveryServiceTest;
import com.sun.jade.apps.persistence.util.db.PrivatePostgres;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.AgentSearchConfig;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.common.array.StoragePermission;
import com.sun.netstorage.mgmt.esm.logic.array.api.ArrayInfo;
import com.sun.netstorage.mgmt.esm.logic.array.api.ArrayService;
import com.sun.netstorage.mgmt.esm.logic.array.api.OperationFailedException;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.ProvisioningService;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.VolumeConfig;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.ZoneConfig;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.result.ESMResultWithArgs;
import com.sun.netstorage.mgmt.ui.cli.impl.server.CLIServerTest;
import com.sun.wbem.cimom.CimomProcess;

import hostagent.HostAgent;
import t4array.ArrayServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Scanner;
import java.util.Set;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

import junit.framework.TestCase;

/**
 * The array service of the container that bin/container starts, as the provisioning service
 * reaches it: after an agent search of the host agent stand-in, which reports two arrays (the array
 * stand-ins of bin/t4array at 127.0.0.1 and 127.0.0.2, registered in bin/cimom), both are offered
 * and a volume created through the provisioning service on each (a job of the container's job
 * service, on the test's ESM database) is made on that array, two at once under two names (and
 * not under that of another client's queued create); one the array refuses ends its job
 * failed with the array's reason, and so does one of two at once that the array can fit only one
 * of; the two arrays' ports have world wide names of their own; the array service masks a volume
 * to an initiator's WWN at a LUN with read/write, read back as its masking, and one refused its
 * LUN fails with the array's reason; with the array at 127.0.0.2
 * stopped, two creates on 127.0.0.1 end done, not held up by it. The asset debug page lists both
 * arrays as 6120s (the stand-ins on the ports where the container reads them), and each one's page,
 * once its report is handled (after the search), lists its FRUs, its 28 disks among them, and
 * shows their details with the asset and health values stored of them; the diagnostics debug page
 * then lists the arrays. Each array's next report
 * (the device debug page's poll) registers the volumes made since its first, takes none of its
 * parts for removed, and the diagnostics page lists past the new volumes.
 */
public class ArrayServiceImplTest extends TestCase {

    /** The array stand-ins of the last arrayInCimom, by address. */
    private static Process[] standIns;

    public void testAVolumeCreatedOnTheHostsArrayShowsOnTheArray() throws Exception {
        final PrivatePostgres db = new PrivatePostgres(
            new String[] {"identity.sql", "event.sql", "alarmservice.sql", "esm.sql", "cimbean.sql"});
        final CimomProcess cimom = arrayInCimom(new String[] {"127.0.0.1", "127.0.0.2"}, "");
        RunningContainer container = new RunningContainer(db.dir, new RunningContainer.SetUp() {
            public void run(File root) throws Exception {
                CLIServerTest.loadDatabase(db, root);
                File debug = new File(root, "esm/Debug.properties");
                Files.write(debug.toPath(), RunningContainer.read(debug)
                    .replace("enable=false", "enable=true").getBytes("UTF-8"));
                File population = new File(root, "population/transient.xml");
                Files.write(population.toPath(), RunningContainer.read(population)
                    .replace("localhost:5988", "localhost:" + cimom.port).getBytes("UTF-8"));
            }
        });
        // the host agent stand-in as its command line sets it for the two arrays
        HostAgent agent = HostAgent.example(new String[] {"127.0.0.1", "127.0.0.2"});
        try {
            int port = agent.start(0);
            container.waitUntilBuilt();
            DiscoveryServiceTest.waitForBinding(container, "com.sun.jade.services.device");
            DiscoveryService discovery =
                (DiscoveryService) ServiceLocator.getService(DiscoveryService.class);
            AgentSearchConfig config = new AgentSearchConfig();
            config.setHost("127.0.0.1:" + port);
            assertTrue(container.output(), DiscoveryServiceTest.waitForEnd(discovery,
                discovery.runSearch(config).getId()));
            // the asset debug page lists each 6120, and its page shows its FRUs' details
            String base = "http://127.0.0.1:" + container.commandPort + "/jade/debug/asset";
            String assets = get(base);
            for (int i = 1; i <= 2; i++) {
                String id = "?id=wwn%3A" + ArrayServer.portWwn(
                    ArrayServer.serial(InetAddress.getByName("127.0.0." + i)), 1).toLowerCase();
                assertTrue(assets, assets.indexOf("asset" + id) >= 0);
                String page = getOnce(base + id, "PHYSICAL COMPONENTS: \nNBR FRUS: 44\n");
                assertTrue(page, page.indexOf("TYPE: array//t4") > 0
                    && page.indexOf("FRU DETAILS: ") > 0 && page.indexOf("FRU PHYSICAL") > 0
                    && page.indexOf("PHYSICAL COMPONENTS: \nNBR FRUS: 44\n") > 0
                    && page.indexOf("StorEdgeArray_DiskDrive\tnull\t28\n") > 0);
                // its components stored: a disk's views show its stored values
                assertTrue(page, page.indexOf("CIM_LogicalDevice.DeviceID\tDevice ID\tu1d01\n"
                    + "CIM_LogicalDevice.Name\tName\tdiskDrive\nHEALTH PROPERTIES: \n2\n") > 0);
            }
            // and known to the diagnostic service by their identities: its list goes on past them
            String diags = get(base.replace("asset", "diags?cmd=list"));
            assertTrue(diags, diags.indexOf("StorEdgeArray_Cluster:50020F2300006A51") > 0);
            ProvisioningService provisioning =
                (ProvisioningService) ServiceLocator.getService(ProvisioningService.class);
            Identity host = new Identity("host1-4a3b", IdentityType.GUID);
            ArrayInfo[] arrays = provisioning.getArraysCapableOfVolume(host, null, 1L << 30);
            assertEquals(2, arrays.length);
            // another client's plain create queued on each array holds its name
            String others = "";
            for (int i = 1; i <= 2; i++) {
                String out = cimom.run("com.sun.providers.tests.t4.CIMCreateStorageVolume", new String[] {
                    "localhost", "admin", "secret", "root/se6x20", "127.0.0." + i, "vol2",
                    "1073741824", "Default"});
                others += out.substring(Math.max(0, out.length() - 300)) + "\n";
            }
            // two on each array at once, each with a name of its own
            for (int i = 0; i < 2 * arrays.length; i++) {
                provisioning.createVolume(new ZoneConfig(false, false, null), new VolumeConfig(
                    arrays[i / 2].getArrayId(), null, new Identity[0], null, null, 1L << 30,
                    provisioning.getStorageSettings(host)[0], false));
            }
            // a volume the array refuses (1 MiB, below its least volume) ends its job failed
            ESMResultWithArgs refused = (ESMResultWithArgs) provisioning.createVolume(
                new ZoneConfig(false, false, null), new VolumeConfig(arrays[0].getArrayId(), null,
                    new Identity[0], null, null, 1L << 20, provisioning.getStorageSettings(host)[0],
                    false));
            String end = jobEnd(db, (String) refused.getArgs()[0]);
            assertTrue(end, end.startsWith(SharedResult.JOB_FAILED.getStatusString() + " Create Volume on ")
                && end.indexOf(" failed: ") > 0 && end.indexOf(" refused volume ") > 0);
            // (else the jobs' ends and the other client's creates tell why)
            String[] made = {volumesOnceDone(cimom, "127.0.0.1", 4), volumesOnceDone(cimom, "127.0.0.2", 4)};
            String jobs = value(db, "SELECT string_agg(coalesce(CompletionStatus, 'not ended') || ' ' || Description, '\n') FROM RM_Job", null)
                + "\n" + others;
            assertEquals(jobs, "[vol1, vol2, vol3, vol4]", made[0]);
            assertEquals(jobs, "[vol1, vol2, vol3, vol4]", made[1]);
            // each array's next report (the device debug page's poll) is matched part by part to its
            // first: the volumes made since are registered, the diagnostics list goes on past them,
            // and no part is taken for removed
            for (int i = 1; i <= 2; i++) {
                String name = ArrayServer.portWwn(ArrayServer.serial(InetAddress.getByName("127.0.0." + i)), 1);
                get(base.replace("asset", "device?cmd=poll&name=" + name));
                assertEquals(4, countOnce(db, "SELECT count(*) FROM identity WHERE type = 'CIMObjectPath'"
                    + " AND value LIKE 'CIM_LogicalDisk.%SystemName=\"" + name + "\"%'", 4));
            }
            diags = get(base.replace("asset", "diags?cmd=list"));
            assertTrue(diags, diags.indexOf("StorEdgeArray_Cluster:50020F2300006A51") > 0 && diags.indexOf("is unknown") < 0);
            assertEquals(0, countOnce(db, "SELECT count(*) FROM NSMEvent WHERE topic LIKE '.definition.delete%'", 0));
            assertTrue(container.output().indexOf("ArrayIndexOutOfBoundsException") < 0);
            // two at once that the array's pool holds only one of: one job ends done, the other
            // failed with the array's reason
            String[] big = new String[2];
            for (int i = 0; i < 2; i++) {
                big[i] = (String) ((ESMResultWithArgs) provisioning.createVolume(
                    new ZoneConfig(false, false, null), new VolumeConfig(arrays[0].getArrayId(),
                        null, new Identity[0], null, null, 300L << 30,
                        provisioning.getStorageSettings(host)[0], false))).getArgs()[0];
            }
            String ends = jobEnd(db, big[0]) + "\n" + jobEnd(db, big[1]);
            assertTrue(ends, ends.indexOf(SharedResult.JOB_SUCCESS.getStatusString()) >= 0
                && ends.matches("(?s).*failed: .*(not enough space in Default|no pool of ).*"));
            // each array's ports have world wide names of their own
            CIMClient c = new CIMClient(new CIMNameSpace("localhost:" + cimom.port, "root/se6x20"),
                new UserPrincipal("admin"), new PasswordCredential("secret"));
            Set wwns = new HashSet();
            for (Enumeration e = c.enumerateInstances(new CIMObjectPath("SunStorEdge_6120FCPort"),
                     true, false, false, false, null); e.hasMoreElements();) {
                wwns.add(((CIMInstance) e.nextElement()).getProperty("PermanentAddress").getValue()
                    .getValue());
            }
            assertEquals(4, wwns.size());
            // a volume masked to an initiator's WWN at LUN 7 with read/write: the array shows it
            // at that LUN, and its masking reads back that WWN's permission through each of the
            // array's two ports; a LUN that another volume holds is refused with the array's reason
            ArrayService service = (ArrayService) ServiceLocator.getService(ArrayService.class);
            String array = "127.0.0.1";
            Identity vol1 = new Identity(array + "~vol1", IdentityType.GUID);
            service.maskVolume(vol1, new Identity[0], new Identity[] {
                new Identity("210000E08B0A1B2C", IdentityType.GUID)}, StoragePermission.ALL, 7);
            String masking = service.getLunMasking(vol1).toString();
            assertTrue(masking, masking.matches(array + "~vol1 : \\w+ : 210000E08B0A1B2C = rw, "
                + "\\w+ : 210000E08B0A1B2C = rw"));
            try {
                service.mapVolume(new Identity(array + "~vol2", IdentityType.GUID),
                                  new Identity[0], 7);
                fail("LUN 7 twice");
            } catch (OperationFailedException e) {
                assertTrue(e.getMessage(), e.getMessage().indexOf("Failed to add new lun 7") > 0);
            }
            // with the array at 127.0.0.2 stopped (a create on it under way), two creates on
            // 127.0.0.1 both end done, not held up by it
            standIns[1].destroy();
            standIns[1].waitFor();
            int down = arrays[0].getArrayId().getValue().equals(ArrayServer.portWwn(
                ArrayServer.serial(InetAddress.getByName("127.0.0.2")), 0).toLowerCase()) ? 0 : 1;
            String[] ids = new String[3];
            for (int i = 0; i < 3; i++) {
                ids[i] = (String) ((ESMResultWithArgs) provisioning.createVolume(
                    new ZoneConfig(false, false, null), new VolumeConfig(
                        arrays[i == 0 ? down : 1 - down].getArrayId(), null, new Identity[0],
                        null, null, 1L << 30, provisioning.getStorageSettings(host)[0], false)))
                    .getArgs()[0];
            }
            ends = jobEnd(db, ids[1]) + "\n" + jobEnd(db, ids[2]);
            String done = SharedResult.JOB_SUCCESS.getStatusString();
            assertTrue(ends, ends.startsWith(done) && ends.indexOf("\n" + done) > 0);
        } finally {
            agent.stop();
            container.stop();
            cimom.stop();
            db.stop();
        }
    }

    /**
     * The page once it holds the text, else as it is after two minutes: a device's report is
     * handled, its beans stored and then its components listed, after the search that found it.
     */
    private static String getOnce(String url, String text) throws Exception {
        String page = get(url);
        for (int i = 0; i < 60 && page.indexOf(text) < 0; i++, page = get(url)) {
            Thread.sleep(2000);
        }
        return page;
    }

    private static String get(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        try {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }

    /** The job's completion status and description as its RM_Job record has them once it ended. */
    public static String jobEnd(PrivatePostgres db, String jobId) throws Exception {
        String end = null;
        for (int i = 0; i < 120 && end == null; i++, Thread.sleep(1000)) {
            end = value(db, "SELECT CompletionStatus || ' ' || Description FROM RM_Job WHERE JobID = ?", jobId);
        }
        return end;
    }

    /** The first value of the query's first row (its parameter the argument, if any), null if none. */
    private static String value(PrivatePostgres db, String query, String argument) throws Exception {
        Properties pool = new Properties();
        FileInputStream in = new FileInputStream(new File(db.dir, "PersistenceService.properties"));
        pool.load(in);
        in.close();
        Connection c = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:"
            + pool.getProperty("ConnectionPool.port") + "/nsm1", "nsm1", "");
        try {
            PreparedStatement s = c.prepareStatement(query);
            if (argument != null) {
                s.setString(1, argument);
            }
            ResultSet rs = s.executeQuery();
            return rs.next() ? rs.getString(1) : null;
        } finally {
            c.close();
        }
    }

    /** The count that the query gives once it is the one expected, else after a minute. */
    private static int countOnce(PrivatePostgres db, String query, int expected) throws Exception {
        int count = -1;
        for (int i = 0; i < 60 && count != expected; i++, Thread.sleep(1000)) {
            count = Integer.parseInt(value(db, query, null));
        }
        return count;
    }

    /** bin/cimom with the array of bin/t4array (127.0.0.1, root password secret) registered. */
    public static CimomProcess arrayInCimom() throws Exception {
        ServerSocket s = new ServerSocket(0);
        ServerSocket t = new ServerSocket(0);
        String settings = "-Dse6120.http.port=" + s.getLocalPort() + " -Dse6120.telnet.port="
            + t.getLocalPort();
        s.close();
        t.close();
        return arrayInCimom(new String[] {"127.0.0.1"}, settings);
    }

    /**
     * bin/cimom with an array of bin/t4array at each address (setting se6120.address), both given
     * the settings (none: the array's own ports, 80 and 23, where the container reads it).
     */
    public static CimomProcess arrayInCimom(String[] addresses, String settings)
        throws Exception {
        final Process[] arrays = standIns = new Process[addresses.length];
        for (int i = 0; i < addresses.length; i++) {
            ProcessBuilder pb = new ProcessBuilder("sh", "bin/t4array", "-p", "secret")
                .redirectErrorStream(true);
            pb.environment().put("T4ARRAY_JAVA_OPTS",
                                 settings + " -Dse6120.address=" + addresses[i]);
            arrays[i] = pb.start();
            new BufferedReader(new InputStreamReader(arrays[i].getInputStream())).readLine();
        }
        CimomProcess cimom = new CimomProcess(settings) {
            public void stop() throws Exception {
                super.stop();
                for (int i = 0; i < arrays.length; i++) {
                    arrays[i].destroy();
                    arrays[i].waitFor();
                }
            }
        };
        for (int i = 0; i < addresses.length; i++) {
            cimom.run("com.sun.netstorage.array.mgmt.tools.AddT4",
                      new String[] {"root/se6x20", addresses[i], "secret"});
        }
        return cimom;
    }

    /** The volumes of the array at the address once it has that many (a minute at most). */
    public static String volumesOnceDone(CimomProcess cimom, String address, int expected)
        throws Exception {
        CIMClient c = new CIMClient(new CIMNameSpace("localhost:" + cimom.port, "root/se6x20"),
            new UserPrincipal("admin"), new PasswordCredential("secret"));
        List names = new ArrayList();
        for (int tries = 0; tries < 60 && names.size() != expected; tries++) {
            Thread.sleep(names.isEmpty() ? 0 : 1000);
            names.clear();
            for (Enumeration e = c.enumerateInstances(new CIMObjectPath(
                    "SunStorEdge_6120StorageVolume"), true, false, false, false, null);
                 e.hasMoreElements();) {
                CIMInstance volume = (CIMInstance) e.nextElement();
                if (address.equals(volume.getProperty("SystemName").getValue().getValue())) {
                    names.add(volume.getProperty("ElementName").getValue().getValue());
                }
            }
            Collections.sort(names);
        }
        return names.toString();
    }
}
