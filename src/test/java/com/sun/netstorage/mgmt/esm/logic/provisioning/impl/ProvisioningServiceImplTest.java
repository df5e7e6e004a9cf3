/*
 * Starts a database, an object manager holding an array, and a container whose copied settings are
 * pointed at both and at a free SNMP port. It then starts a switch agent and a host agent.
 * Discovery runs twice: an IP search finds the switch, then an agent search reads the host agent,
 * whose example has been given a second target so the host sees two arrays. The provisioning,
 * array and zoning services are reached through ServiceLocator, and a created volume is followed
 * to its job result, its LUN masking and the switch's zones. The finally block stops every
 * process.
 */
package com.sun.netstorage.mgmt.esm.logic.provisioning.impl;

import com.sun.jade.apps.persistence.util.db.PrivatePostgres;
import com.sun.netstorage.mgmt.container.RunningContainer;
import com.sun.netstorage.mgmt.esm.common.array.StoragePermission;
import com.sun.netstorage.mgmt.esm.logic.array.api.ArrayInfo;
import com.sun.netstorage.mgmt.esm.logic.array.api.ArrayService;
import com.sun.netstorage.mgmt.esm.logic.array.impl.ArrayServiceImplTest;
import com.sun.netstorage.mgmt.esm.logic.discovery.DiscoveryServiceTest;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.AgentSearchConfig;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.IPSearchConfig;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.HostInfo;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.ProvisioningService;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.VolumeConfig;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.ZoneConfig;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.ZoneRow;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.logic.zoning.api.MemberDetails;
import com.sun.netstorage.mgmt.esm.logic.zoning.api.ZoningService;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.ui.cli.impl.server.CLIServerTest;
import com.sun.netstorage.mgmt.util.result.ESMResultWithArgs;
import com.sun.wbem.cimom.CimomProcess;

import fcswitch.SwitchAgent;
import hostagent.HostAgent;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import junit.framework.TestCase;

/**
 * The provisioning service of the container that bin/container starts, as the wizard's data helpers
 * reach it (ServiceLocator), after an agent search of the host agent stand-in: the host's two arrays,
 * the first's target port, the host port that sees it and its LUNs (its records read whatever their
 * times); an unknown host is refused. A volume made for the host mapped (an initiator port, LUN
 * 3, read/write) and in a new zone (on the test's ESM database, the first array bin/t4array's in
 * bin/cimom, the host's switch the stand-in that an IP search found): its job masks it on the
 * array to the initiator, and the switch holds the zone of the target and initiator, which is
 * then offered with the switch's zone of the target.
 */
public class ProvisioningServiceImplTest extends TestCase {

    public void testTheArraysAHostSeesAreOfferedWithTheirPorts() throws Exception {
        // The variable is final so the anonymous SetUp can use it, as it does cimom.
        final PrivatePostgres db = new PrivatePostgres(new String[] {"identity.sql", "alarmservice.sql", "esm.sql"});
        final CimomProcess cimom = ArrayServiceImplTest.arrayInCimom();
        final int snmpPort = RunningContainer.freePort();
        RunningContainer container = new RunningContainer(db.dir, new RunningContainer.SetUp() {
            public void run(File root) throws Exception {
                CLIServerTest.loadDatabase(db, root);
                // The container's copy of transient.xml is rewritten from port 5988 to the test
                // object manager's port, and SNMP is moved to the free port.
                replace(new File(root, "population/transient.xml"), "localhost:5988", "localhost:" + cimom.port);
                replace(new File(root, "esm/SNMP.properties"), "snmp.port=1161", "snmp.port=" + snmpPort);
            }
        });
        SwitchAgent fabricSwitch = SwitchAgent.example();
        HostAgent agent = HostAgent.example();
        // a second array that the host's fabric port sees
        agent.addTarget(new HostAgent.Node("FCPTARGET.ASSET", new String[] {"PortWWN", "50020f20000052b1",
            "NodeWWN", "50020f20000052b0", "FabricName", "1000006069510e8b", "DeviceType", "Disk",
            "IpAddress", "127.0.0.1", "SystemId", "50020f20000052b0", "PortState", "online"})
            .add(new HostAgent.Node("LUN", new String[] {"LUN", "0", "OSDeviceName", "/dev/rdsk/c2t2d0s2"})));
        // connect is given the initiator WWN that getHostInfo returns later, together with the
        // port WWN of the added target.
        agent.connect("210000e08b010203", "50020f20000052b1");
        try {
            // start(0) returns the port the agent actually took, which the agent search then uses.
            int port = agent.start(0);
            container.waitUntilBuilt();
            DiscoveryServiceTest.waitForBinding(container, "com.sun.jade.services.device");
            DiscoveryService discovery =
                (DiscoveryService) ServiceLocator.getService(DiscoveryService.class);
            // The switch starts after the device service is bound and before the IP search, so the
            // search finds it. The agent search runs only after the IP search has ended.
            fabricSwitch.start("127.0.0.2", snmpPort);
            IPSearchConfig range = new IPSearchConfig();
            range.setIpStart("127.0.0.2");
            range.setIpEnd("127.0.0.2");
            range.setTimeout(2);
            assertTrue(container.output(), DiscoveryServiceTest.waitForEnd(discovery,
                discovery.runSearch(range).getId()));
            AgentSearchConfig config = new AgentSearchConfig();
            config.setHost("127.0.0.1:" + port);
            assertTrue(container.output(), DiscoveryServiceTest.waitForEnd(discovery,
                discovery.runSearch(config).getId()));

            // the host's records, as if all were written in the same millisecond, are each read
            File[] records = new File(container.root, "host").listFiles();
            // records[0]'s time is copied to every file, itself included. If the host folder did
            // not exist, listFiles would return null and the loop would throw.
            for (int i = 0; i < records.length; i++) {
                records[i].setLastModified(records[0].lastModified());
            }
            ProvisioningService provisioning =
                (ProvisioningService) ServiceLocator.getService(ProvisioningService.class);
            Identity host = new Identity("host1-4a3b", IdentityType.GUID);
            assertTrue(provisioning.getStorageSettings(host).length > 0);
            // 1L << 30 is 1073741824, the size each array must be able to hold.
            ArrayInfo[] arrays = provisioning.getArraysCapableOfVolume(host, null, 1L << 30);
            assertEquals(2, arrays.length);
            // The two arrays can come back in either order, so they are swapped when needed to put
            // 50020f20000041a0 at index 0.
            if (!"50020f20000041a0".equals(arrays[0].getArrayId().getValue())) {
                arrays = new ArrayInfo[] {arrays[1], arrays[0]};
            }
            assertEquals("50020f20000041a0", arrays[0].getArrayId().getValue());
            assertEquals("50020f20000052b0", arrays[1].getArrayId().getValue());
            assertEquals("50020f20000041a1",
                provisioning.getArrayTargets(arrays[0].getArrayId())[0].getWWN());
            HostInfo info = provisioning.getHostInfo(host, arrays[0].getArrayId());
            assertEquals("210000e08b010203", info.getInitiators()[0].getWWN());
            // The host port sees LUNs "0" and "1" on the first array, in that order.
            assertEquals(Arrays.asList(new String[] {"0", "1"}), Arrays.asList(info.getLUNs()));
            try {
                // For an unknown host GUID the service throws IllegalArgumentException instead of
                // returning no arrays.
                provisioning.getArraysCapableOfVolume(new Identity("nohost", IdentityType.GUID),
                                                      null, 1L << 30);
                fail("an unknown host");
            } catch (IllegalArgumentException expected) {
            }

            String target = "50020f20000041a1";
            String initiator = info.getInitiators()[0].getWWN();
            // The volume goes on the first array, through its target, to the host's initiator
            // port. It uses permission ALL, LUN "3", a size of 1073741824 and the host's first
            // storage setting. The result's first argument is the job id passed to jobEnd.
            ESMResultWithArgs made = (ESMResultWithArgs) provisioning.createVolume(
                new ZoneConfig(true, true, "zoneB"), new VolumeConfig(arrays[0].getArrayId(), target,
                    new Identity[] {info.getInitiators()[0].getPortId()}, StoragePermission.ALL, "3",
                    1L << 30, provisioning.getStorageSettings(host)[0], true));
            String end = ArrayServiceImplTest.jobEnd(db, (String) made.getArgs()[0]);
            // The job text has to start with the success status and also contain the masking
            // sentence with initiator, target, LUN 3 and rw.
            assertTrue(end, end.startsWith(SharedResult.JOB_SUCCESS.getStatusString()) && end.indexOf(
                "masked to [" + initiator + "] through [" + target + "] at LUN 3 with rw") > 0);
            ArrayService array = (ArrayService) ServiceLocator.getService(ArrayService.class);
            // 25 is the length of "Volume has been created: ", so volume is the rest of the job
            // text after that phrase.
            String volume = end.substring(end.indexOf("Volume has been created: ") + 25);
            String masking = array.getLunMasking(new Identity(volume, IdentityType.GUID)).toString();
            // The masking text is lower-cased, so the case of the WWN letters there does not
            // matter.
            assertTrue(masking, masking.toLowerCase().indexOf(initiator + " = rw") > 0);
            ZoningService zoning = (ZoningService) ServiceLocator.getService(ZoningService.class);
            // The fabric GUID carries the switch's WWN 1000006069510e8b in upper-case colon form.
            // zoneB lists the target first, then the initiator, both in lower-case colon form.
            MemberDetails[] members = zoning.getZoneDetails(new Identity(
                "1~FABRIC~WWN~10:00:00:60:69:51:0E:8B", IdentityType.GUID), "zoneB").getMemberDetails();
            assertEquals("50:02:0f:20:00:00:41:a1", members[0].getPortIdentifier());
            assertEquals("21:00:00:e0:8b:01:02:03", members[1].getPortIdentifier());
            ZoneRow[] rows = provisioning.getZoneInfo(arrays[0].getArrayId(), target,
                                                      new String[] {initiator}).getZoneRows();
            // For this target and initiator, the switch's existing Zone1_2 comes back first and
            // the new zoneB second.
            assertEquals("Zone1_2 zoneB", rows[0].getZoneName() + " " + rows[1].getZoneName());
        } finally {
            agent.stop();
            fabricSwitch.stop();
            container.stop();
            cimom.stop();
            db.stop();
        }
    }

    /**
     * The file is read through RunningContainer.read and written back as UTF-8. Every literal
     * occurrence is swapped, and the file is left unchanged if the text is absent.
     */
    private static void replace(File file, String text, String by) throws Exception {
        Files.write(file.toPath(), RunningContainer.read(file).replace(text, by).getBytes("UTF-8"));
    }
}
