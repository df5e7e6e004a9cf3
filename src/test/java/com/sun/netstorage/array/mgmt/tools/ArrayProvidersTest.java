package com.sun.netstorage.array.mgmt.tools;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

import com.sun.netstorage.array.mgmt.cfg.access.business.BindingInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageBindingsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageBindingsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorGroupsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorGroupsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageVolumeGroupsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageVolumeGroupsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConnectionFactory;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.se6120.internal.ModifyMasking;
import com.sun.netstorage.array.mgmt.se6120.internal.SetRequest;
import com.sun.wbem.cimom.CIMOMServer;
import com.sun.wbem.cimom.CimomProcess;

import junit.framework.TestCase;

/**
 * The providers in the object manager started from bin/cimom: every class registered in
 * cimom-providers.properties answers enumerate, except those whose providers need the service
 * processor itself (its native libraries sys1ps and sys1ss, its firewall repository) or refuse
 * to enumerate. The admin command lines, each in its own process: ChangeLogLevel sets a log
 * level through the virtualization engine's routing agent, which refuses an unknown one. With the
 * array stand-in started from bin/t4array: AddT4 is refused with a wrong password and registers the
 * array with its own, ListT4 lists it, the 6120 classes enumerate its parts, and the business API's
 * managers read its volume limit and trays, create two volumes on it (a third with the name of one
 * still being made is refused; each create's job ends with the LUN asked for, one asking for a LUN
 * another volume holds in error with the array's reason), list them, make a volume group of two
 * (listed with them, masked to an initiator's world wide name with read/write: the binding listed
 * with its group, access and initiator, the array's LUN page giving the name's access; a second
 * of its name refused, deleted; a volume of it refused its delete
 * until it leaves the group) and delete one, and so do the array test clients
 * CIMCreateStorageVolume and CIMDeleteStorageVolume; CIMReloadCache has the providers read the
 * array again.
 */
public class ArrayProvidersTest extends TestCase {

    private static final List DEVICE_ONLY = Arrays.asList(new String[] {
        "SunStorEdge_6x20PowerSupply", "SunStorEdge_6x20SharedSecret",
        "SunStorEdge_6x20EntriesInFilterList", "StorEdge_6x20EntriesInFilterList"});

    public void testRegisteredClassesAnswerAndAdminCommandLinesReachTheirProviders()
            throws Exception {
        ServerSocket s = new ServerSocket(0);
        ServerSocket t = new ServerSocket(0);
        int arrayPort = s.getLocalPort();
        int telnetPort = t.getLocalPort();
        String settings = "-Dse6120.http.port=" + arrayPort + " -Dse6120.telnet.port="
            + telnetPort;
        s.close();
        t.close();
        ProcessBuilder pb = new ProcessBuilder("sh", "bin/t4array", "-p", "secret")
            .redirectErrorStream(true);
        pb.environment().put("T4ARRAY_JAVA_OPTS", settings);
        Process array = pb.start();
        CimomProcess cimom = null;
        try {
            String started =
                new BufferedReader(new InputStreamReader(array.getInputStream())).readLine();
            assertTrue(started, started.startsWith("array listening on localhost:" + arrayPort));
            cimom = new CimomProcess(settings);
            Properties registered = new Properties();
            InputStream in = getClass().getClassLoader().getResourceAsStream(
                "cimom-providers.properties");
            registered.load(in);
            in.close();
            CIMClient c = new CIMClient(new CIMNameSpace("localhost:" + cimom.port, "root/cimv2"),
                new UserPrincipal("admin"), new PasswordCredential("secret"));
            for (Iterator i = registered.keySet().iterator(); i.hasNext();) {
                String cn = (String) i.next();
                if (!DEVICE_ONLY.contains(cn)) {
                    c.enumerateInstances(new CIMObjectPath(cn), true, false, false, false, null);
                }
            }

            String changed = cimom.run(ChangeLogLevel.class.getName(), new String[] {"debug"});
            assertEquals("", changed.trim());
            String refused = cimom.run(ChangeLogLevel.class.getName(), new String[] {"loud"});
            assertTrue(refused, refused.indexOf("Encountered error changing log level.") >= 0);
            assertEquals(1, cimom.status);

            String refused2 = cimom.run(AddT4.class.getName(),
                new String[] {"root/se6x20", "127.0.0.1", "wrong"});
            assertTrue(refused2, refused2.indexOf("Invalid HTTP credentials") > 0);
            String listed = cimom.run(ListT4.class.getName(), new String[] {"root/se6x20"});
            assertTrue(listed, listed.indexOf("127.0.0.1") < 0);
            String added = cimom.run(AddT4.class.getName(),
                new String[] {"root/se6x20", "127.0.0.1", "secret"});
            assertEquals("", added.trim());
            listed = cimom.run(ListT4.class.getName(), new String[] {"root/se6x20"});
            assertEquals("127.0.0.1", listed.trim());

            CIMClient se = new CIMClient(
                new CIMNameSpace("localhost:" + cimom.port, "root/se6x20"),
                new UserPrincipal("admin"), new PasswordCredential("secret"));
            assertEquals(28, count(se, "SunStorEdge_6120DiskDrive"));
            assertEquals(2, count(se, "SunStorEdge_6120Chassis"));
            assertEquals(1, count(se, "SunStorEdge_6120StoragePool"));
            assertEquals(1, count(se, "SunStorEdge_6120StorageVolume"));
            CIMInstance cluster = (CIMInstance) se.enumerateInstances(
                new CIMObjectPath("SunStorEdge_6120Cluster"), true, false, false, false, null)
                .nextElement();
            assertEquals("127.0.0.1", cluster.getProperty("Name").getValue().getValue());
            assertEquals(1, ((Number) cluster.getProperty("NumberOfExpansionChassis").getValue()
                .getValue()).intValue());

            // the business API's managers over CIM, as the console and the command server call
            // them: two volumes created on the array's pool, listed, one deleted
            System.setProperty("array-type", "T4");
            System.setProperty(CIMOMServer.PORT_SETTING, String.valueOf(cimom.port));
            ConfigContext context = ConnectionFactory.getConfigContext("admin", "secret",
                Locale.US);
            ManageT4sInterface arrays = ManageT4sFactory.getManager();
            arrays.init(context, null);
            T4Interface listedArray = (T4Interface) arrays.getItemList().get(0);
            String t4 = listedArray.getName();
            // its host ports' controllers, and its trays by their index
            assertEquals(64, listedArray.getMaxNumberOfVolumes());
            List trays = new ArrayList();
            for (Iterator i = listedArray.getTrays().iterator(); i.hasNext();) {
                TrayInterface tray = (TrayInterface) i.next();
                trays.add(tray.getId() + ":" + tray.getNumberOfDrives() + ":" + tray.getRole()
                    + ":" + tray.getStatus());
            }
            Collections.sort(trays);
            // the controller tray's role and status are its controller's (by its unit name)
            assertEquals("[0:14:master:ready, 1:14:null:null]", trays.toString());
            ManageStorageVolumesInterface volumes = ManageStorageVolumesFactory.getManager();
            volumes.init(context, null);
            volumes.createVolume("alpha", t4, "Default", BigInteger.valueOf(2L << 30), "rw",
                5, null);
            volumes.init(context, null);
            volumes.createVolume("beta", t4, "Default", BigInteger.valueOf(1L << 30), "rw",
                -1, null);
            // a name that a volume still being made holds is refused to the caller
            volumes.init(context, null);
            assertEquals(2, volumes.createVolume("alpha", t4, "Default",
                BigInteger.valueOf(1L << 30), "rw", -1, null).getReturnCode());
            assertEquals("[alpha, beta, vol1]", volumesOnceDone(volumes, context, 3));
            // each mapped create's job ends done with the LUN asked for (or the array's) set; one
            // asking for a LUN that another volume holds ends in error with the array's reason
            volumes.init(context, null);
            volumes.createVolume("delta", t4, "Default", BigInteger.valueOf(1L << 30), "rw", 5,
                null);
            String ends = jobEnds(se);
            assertTrue(ends, ends.startsWith("alpha Completed 5, beta Completed 1, delta Error ")
                && ends.indexOf("Failed to add new lun 5") > 0);
            volumes.init(context, null);
            for (Iterator i = volumes.getItemList().iterator(); i.hasNext();) {
                StorageVolumeInterface v = (StorageVolumeInterface) i.next();
                if ("beta".equals(v.getName()) || "delta".equals(v.getName())) {
                    v.delete();
                }
            }
            assertEquals("[alpha, vol1]", volumesOnceDone(volumes, context, 2));
            // scoped to the array, each volume's pool counts its drives
            volumes.setScope(listedArray);
            assertEquals("[alpha, vol1]", volumesOnceDone(volumes, context, 2));
            volumes.setScope(null);
            // a volume group of the two volumes, as the console's VolumeGroups makes it: listed
            // with them, a second of its name refused, deleted
            ManageVolumeGroupsInterface groups = ManageVolumeGroupsFactory.getManager();
            groups.init(context, null);
            volumes.init(context, null);
            groups.createVolumeGroup("vg1", listedArray, volumes.getItemList(), null, null);
            groups.init(context, null);
            assertEquals(1, groups.getItemList().size());
            VolumeGroupInterface group = (VolumeGroupInterface) groups.getItemList().get(0);
            List members = new ArrayList();
            for (Iterator i = group.getVolumes().iterator(); i.hasNext();) {
                members.add(group.getName() + ":" + ((StorageVolumeInterface) i.next()).getName());
            }
            Collections.sort(members);
            assertEquals("[vg1:alpha, vg1:vol1]", members.toString());
            // the group masked to an initiator's WWN with read/write, as the console binds a
            // volume group to an initiator group: listed with its access and initiator, and the
            // array's LUN page shows the WWN with rw at alpha's LUN (5)
            ManageInitiatorsInterface initiators = ManageInitiatorsFactory.getManager();
            initiators.init(context, null);
            initiators.createInitiator(listedArray, "210000e08b0a1b2c", "host1", null);
            initiators.init(context, null);
            ManageInitiatorGroupsInterface igs = ManageInitiatorGroupsFactory.getManager();
            igs.init(context, null);
            igs.createInitiatorGroup("ig1", listedArray, initiators.getItemList());
            igs.init(context, null);
            ManageBindingsInterface bindings = ManageBindingsFactory.getManager();
            bindings.setScope(group);
            bindings.init(context, null);
            bindings.addBinding(listedArray, group,
                (InitiatorGroupInterface) igs.getItemList().get(0), "Read/Write");
            bindings.init(context, null);
            BindingInterface binding = (BindingInterface) bindings.getItemList().get(0);
            assertEquals("ig1 Read/Write 210000E08B0A1B2C", binding.getInitiatorGroup().getName()
                + " " + binding.getAccess() + " " + ((InitiatorInterface) binding
                .getInitiatorGroup().getInitiators().get(0)).getWWN());
            URLConnection lun = new URL("http://localhost:" + arrayPort + "/lun.htm")
                .openConnection();
            lun.setRequestProperty("Authorization", "Basic Z3Vlc3Q6");
            String page = new java.util.Scanner(lun.getInputStream(), "UTF-8")
                .useDelimiter("\\A").next();
            String at5 = ";" + t4array.ArrayServer.wwn(1) + "Initiator0,lunMask";
            assertTrue(page, page.indexOf(";sys,lunMaskNumInitiators,1;") >= 0
                && page.indexOf(at5 + "WWN,210000E08B0A1B2C;") >= 0
                && page.indexOf(at5 + "Access,rw;") >= 0);
            // a volume of the group is refused its delete until it leaves the group
            StorageVolumeInterface alpha = (StorageVolumeInterface) group.getVolumes().get(
                "alpha".equals(((StorageVolumeInterface) group.getVolumes().get(0)).getName())
                ? 0 : 1);
            assertEquals(2, alpha.delete().getReturnCode());
            group.deleteVolumeFromGroup(alpha);
            assertEquals(0, alpha.delete().getReturnCode());
            assertEquals("[vol1]", volumesOnceDone(volumes, context, 1));
            try {
                groups.createVolumeGroup("vg1", listedArray, new ArrayList(), null, null);
                fail("a second vg1");
            } catch (ConfigMgmtException e) {
                assertEquals("VOLUME_GRP_CREATE_ERROR", e.getExceptionKey());
            }
            // a group that an initiator group has access to is deleted once that access is taken
            binding.delete();
            group.delete();
            groups.init(context, null);
            assertEquals(0, groups.getItemList().size());

            // the array test clients, each in its own process
            String created = cimom.run("com.sun.providers.tests.t4.CIMCreateStorageVolume",
                new String[] {"localhost", "admin", "secret", "root/se6x20", "127.0.0.1",
                    "gamma", String.valueOf(1L << 30), "Default"});
            assertTrue(created, created.indexOf("Results are: 4096") >= 0);
            assertEquals("[gamma, vol1]", volumesOnceDone(volumes, context, 2));
            String deleted = cimom.run("com.sun.providers.tests.t4.CIMDeleteStorageVolume",
                new String[] {"localhost", "admin", "secret", "root/se6x20", "127.0.0.1",
                    "gamma"});
            assertTrue(deleted, deleted.indexOf("Results are: 4096") >= 0);
            assertEquals("[vol1]", volumesOnceDone(volumes, context, 1));
            // after CIMReloadCache a volume made on the array's command line is listed at once
            Socket session = new Socket("127.0.0.1", telnetPort);
            session.getOutputStream().write(
                "root\r\nsecret\r\nvolslice create omega -z 1gb Default\r\nexit\r\n".getBytes());
            for (InputStream answers = session.getInputStream(); answers.read() >= 0;) {
                // the session's answers, until it ends
            }
            session.close();
            String reloaded = cimom.run("com.sun.providers.tests.t4.CIMReloadCache",
                new String[] {"localhost", "admin", "secret", "root/se6x20", "127.0.0.1"});
            assertTrue(reloaded, reloaded.indexOf("PASS: ") >= 0);
            assertEquals(2, count(se, "SunStorEdge_6120StorageVolume"));
        } finally {
            if (cimom != null) {
                cimom.stop();
            }
            array.destroy();
            array.waitFor();
        }
    }

    /** A masking handler's unchecked failure (an ACI set with no access type) is a CIM failure. */
    public void testMaskingHandlerFailureIsACIMFailure() throws Exception {
        CIMInstance aci = new CIMInstance();
        aci.setClassName("SunStorEdge_6120AccessControlInformation");
        aci.setProperty("AccessType", new CIMValue(new Vector()));
        try {
            new ModifyMasking(null).handleRequest(new SetRequest(
                new CIMObjectPath("SunStorEdge_6120AccessControlInformation"), aci, null));
            fail("an ACI with no access type set");
        } catch (CIMException e) {
            assertEquals(CIMException.CIM_ERR_FAILED, e.getID());
        }
    }

    /** The volumes' names once the array's jobs have left that many (a minute at most). */
    private static String volumesOnceDone(ManageStorageVolumesInterface volumes,
            ConfigContext context, int expected) throws Exception {
        List names = new ArrayList();
        for (int tries = 0; tries < 60; tries++) {
            volumes.init(context, null);
            names.clear();
            for (Iterator i = volumes.getItemList().iterator(); i.hasNext();) {
                names.add(((StorageVolumeInterface) i.next()).getName());
            }
            if (names.size() == expected) {
                break;
            }
            Thread.sleep(1000);
        }
        Collections.sort(names);
        return names.toString();
    }

    /**
     * Each mapped create job's volume, its end and the volume's LUN, by name, once none is queued
     * or running (two minutes at most).
     */
    private static String jobEnds(CIMClient c) throws Exception {
        List ends = new ArrayList();
        boolean going = true;
        for (int tries = 0; going && tries < 120; tries++, Thread.sleep(1000)) {
            going = false;
            ends.clear();
            for (Enumeration e = c.enumerateInstances(new CIMObjectPath(
                    "SunStorEdge_6120CreateMappedStorageVolumeJob"), true, false, false, false, null);
                 e.hasMoreElements();) {
                CIMInstance job = (CIMInstance) e.nextElement();
                String name = (String) job.getProperty("StorageVolumeName").getValue().getValue();
                String lun = null;
                for (Enumeration v = c.enumerateInstances(new CIMObjectPath(
                        "SunStorEdge_6120StorageVolume"), true, false, false, false, null);
                     v.hasMoreElements();) {
                    CIMInstance volume = (CIMInstance) v.nextElement();
                    if (name.equals(volume.getProperty("ElementName").getValue().getValue())) {
                        lun = (String) volume.getProperty("DeviceNumber").getValue().getValue();
                    }
                }
                Object status = job.getProperty("JobStatus").getValue().getValue();
                going |= !"Completed".equals(status) && !"Error".equals(status);
                ends.add(name + " " + status + " " + ("Error".equals(status)
                    ? job.getProperty("ErrorDescription").getValue().getValue() : lun));
            }
            Collections.sort(ends);
        }
        return ends.toString().replaceAll("^\\[|\\]$", "");
    }

    private static int count(CIMClient c, String className) throws Exception {
        int n = 0;
        for (Enumeration e = c.enumerateInstances(new CIMObjectPath(className), true, false,
                false, false, null); e.hasMoreElements(); e.nextElement()) {
            n++;
        }
        return n;
    }
}
