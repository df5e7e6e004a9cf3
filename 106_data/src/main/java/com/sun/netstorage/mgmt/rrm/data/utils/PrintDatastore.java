/*
 * Prints every persistent replication-management object in the datastore to standard output,
 * grouped by domain class. main builds a PrintDatastore, whose constructor obtains a
 * DataStoreHelper, then calls execute. execute visits sixteen domain classes in a fixed order,
 * fetching each one's JDO extent from the helper's persistence manager and printing every
 * instance's own print() text. For devices, Gigabit Ethernet ports and consistency groups it also
 * prints related objects through printDevice, printCollection and printConsistencyGroup. Class
 * objects for the extent queries are cached in static fields, filled lazily through classForName;
 * the remaining public print methods each write one object as a semicolon-separated key=value
 * line.
 */
package com.sun.netstorage.mgmt.rrm.data.utils;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Alarm;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ApplicationSetting;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Bitmap;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.FibreChannel;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.GigabitEthernet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.LicensableFeature;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.License;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.PeerLink;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationConfiguration;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationCredential;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationQueue;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.StoragePool;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;

import java.util.Collection;
import java.util.Iterator;

import javax.jdo.Extent;

/**
 * Each instance holds one DataStoreHelper, so a second instance opens its own helper while sharing
 * the static class cache below.
 */
public class PrintDatastore {

    /**
     * Source of the persistence manager for every extent query; assigned only in the constructor,
     * so it is non-null on any instance that was successfully built.
     */
    private DataStoreHelper dh;

    /**
     * Fails fast: an instance exists only if the datastore helper could be created.
     */
    public PrintDatastore() throws RRMDatastoreException {
        try {
            this.dh = new DataStoreHelper();
        } catch (RRMDatastoreException e) {
            // The message is printed here and the exception rethrown unchanged, so main can exit
            // with status 1 without printing anything further.
            System.err.println("Couldn't instantiate a datastore helper.");
            throw e;
        }
    }

    /**
     * Exits with status 1 only when construction throws RRMDatastoreException, because execute
     * declares no checked exception; a NoClassDefFoundError from classForName or any runtime
     * exception thrown while printing is not caught here and ends the program with its own stack
     * trace.
     */
    public static void main(String[] args) {
        
        try {
            // The object is used once and discarded; execute reads everything through the helper
            // created in the constructor.
            new PrintDatastore().execute();
        } catch (RRMDatastoreException e) {
            // Error will already have been printed.
            System.exit(1);
        }
    }

    public void execute() {
        System.out.println("ApplicationSetting:");
        // The boolean true asks the extent to include instances of subclasses as well. The ternary
        // resolves the class on first use and stores it, e.g. the first execute finds
        // applicationSettingClass null, calls classForName and caches the result, and any later
        // execute in the same JVM reuses the cached Class.
        Extent ec = this.dh.getPersistenceManager().getExtent(
                (applicationSettingClass == null) ? (applicationSettingClass =
                        classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.ApplicationSetting"))
                        : applicationSettingClass, true);
        // Each section follows the same pattern: iterate the extent, cast each element to the
        // expected class, print it, then close the iterator.
        Iterator ecIter = ec.iterator();
        while (ecIter.hasNext()) {
            ApplicationSetting p = (ApplicationSetting) ecIter.next();

            System.out.println(p.print());
        }
        // Closing the iterator releases resources the extent holds for it; if a print call throws
        // inside the loop this close is skipped and the exception leaves execute.
        ec.close(ecIter);
        // println of "\n" produces two line breaks, leaving a blank line between sections.
        System.out.println("\n");

        // The leading "\n" adds an extra blank line before this heading on top of the two printed
        // after the previous section.
        System.out.println("\nDevices:");
        ec = this.dh.getPersistenceManager().getExtent(
                (deviceClass == null) ? (deviceClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device"))
                        : deviceClass, true);
        ecIter = ec.iterator();
        while (ecIter.hasNext()) {
            Device p = (Device) ecIter.next();
            System.out.println(p.print());
            // After the device's own line, printDevice writes its credential and related
            // collections as indented lines beneath it.
            printDevice(p);
        }
        ec.close(ecIter);
        System.out.println("\n");

        System.out.println("Alarms:");
        ec = this.dh.getPersistenceManager().getExtent(
                (alarmClass == null) ? (alarmClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Alarm"))
                        : alarmClass, true);
        ecIter = ec.iterator();
        while (ecIter.hasNext()) {
            Alarm p = (Alarm) ecIter.next();

            System.out.println(p.print());
        }
        ec.close(ecIter);
        System.out.println("\n");

        System.out.println("ReplicationCredentials:");
        ec =
            this.dh.getPersistenceManager().getExtent(
                    (replicationCredentialClass == null)
                            ? (replicationCredentialClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationCredential"))
                            : replicationCredentialClass, true);
        ecIter = ec.iterator();
        while (ecIter.hasNext()) {
            ReplicationCredential p = (ReplicationCredential) ecIter.next();

            System.out.println(p.print());
        }
        ec.close(ecIter);
        System.out.println("\n");

        System.out.println("GigabitEthernet:");
        ec =
            this.dh.getPersistenceManager().getExtent(
                    (gigabitEthernetClass == null)
                            ? (gigabitEthernetClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.GigabitEthernet"))
                            : gigabitEthernetClass, true);
        ecIter = ec.iterator();
        while (ecIter.hasNext()) {
            GigabitEthernet p = (GigabitEthernet) ecIter.next();

            System.out.println(p.print());
            System.out.print("\tPeer Links:");
            // If a port has no peer links the line shows only the label.
            printCollection(p.getPeerLinks());
            System.out.println();
        }
        ec.close(ecIter);
        System.out.println("\n");

        System.out.println("PeerLink:");
        ec =
            this.dh.getPersistenceManager().getExtent(
                    (peerLinkClass == null)
                            ? (peerLinkClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.PeerLink"))
                            : peerLinkClass, true);
        ecIter = ec.iterator();
        while (ecIter.hasNext()) {
            PeerLink p = (PeerLink) ecIter.next();

            System.out.println(p.print());
        }
        ec.close(ecIter);
        System.out.println("\n");

        System.out.println("FibreChannel:");
        ec =
            this.dh.getPersistenceManager().getExtent(
                    (fibreChannelClass == null)
                            ? (fibreChannelClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.FibreChannel"))
                            : fibreChannelClass, true);
        ecIter = ec.iterator();
        while (ecIter.hasNext()) {
            FibreChannel p = (FibreChannel) ecIter.next();

            System.out.println(p.print());
        }
        ec.close(ecIter);
        System.out.println("\n");

        System.out.println("StoragePools:");
        ec =
            this.dh.getPersistenceManager().getExtent(
                    (storagePoolClass == null)
                            ? (storagePoolClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.StoragePool"))
                            : storagePoolClass, true);
        ecIter = ec.iterator();
        while (ecIter.hasNext()) {
            StoragePool p = (StoragePool) ecIter.next();

            System.out.println(p.print());
        }
        ec.close(ecIter);
        System.out.println("\n");

        System.out.println("Volumes:");
        ec =
            this.dh.getPersistenceManager().getExtent(
                    (volumeClass == null)
                            ? (volumeClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume"))
                            : volumeClass, true);
        ecIter = ec.iterator();
        while (ecIter.hasNext()) {
            Volume p = (Volume) ecIter.next();

            System.out.println(p.print());
        }
        ec.close(ecIter);
        System.out.println("\n");

        System.out.println("ReplicationQueues:");
        ec =
            this.dh.getPersistenceManager().getExtent(
                    (replicationQueueClass == null)
                            ? (replicationQueueClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationQueue"))
                            : replicationQueueClass, true);
        ecIter = ec.iterator();
        while (ecIter.hasNext()) {
            ReplicationQueue p = (ReplicationQueue) ecIter.next();

            System.out.println(p.print());
        }
        ec.close(ecIter);
        System.out.println("\n");

        System.out.println("ReplicationConfiguration:");
        ec =
            this.dh.getPersistenceManager().getExtent(
                    (replicationConfigurationClass == null)
                            ? (replicationConfigurationClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationConfiguration"))
                            : replicationConfigurationClass, true);
        ecIter = ec.iterator();
        while (ecIter.hasNext()) {
            ReplicationConfiguration p = (ReplicationConfiguration) ecIter.next();

            System.out.println(p.print());
        }
        ec.close(ecIter);
        System.out.println("\n");

        System.out.println("ConsistencyGroups:");
        ec =
            this.dh.getPersistenceManager().getExtent(
                    (consistencyGroupClass == null)
                            ? (consistencyGroupClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup"))
                            : consistencyGroupClass, true);
        ecIter = ec.iterator();
        while (ecIter.hasNext()) {
            ConsistencyGroup p = (ConsistencyGroup) ecIter.next();

            System.out.println(p.print());
            // Adds the group's replication sets, queue and configuration beneath the group line.
            printConsistencyGroup(p);
        }
        ec.close(ecIter);
        System.out.println("\n");

        System.out.println("Bitmaps:");
        ec =
            this.dh.getPersistenceManager().getExtent(
                    (bitmapClass == null)
                            ? (bitmapClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Bitmap"))
                            : bitmapClass, true);
        ecIter = ec.iterator();
        while (ecIter.hasNext()) {
            Bitmap p = (Bitmap) ecIter.next();

            System.out.println(p.print());
        }
        ec.close(ecIter);
        System.out.println("\n");

        System.out.println("ReplicationSets:");
        ec =
            this.dh.getPersistenceManager().getExtent(
                    (replicationSetClass == null)
                            ? (replicationSetClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet"))
                            : replicationSetClass, true);
        ecIter = ec.iterator();
        while (ecIter.hasNext()) {
            ReplicationSet p = (ReplicationSet) ecIter.next();

            System.out.println(p.print());
        }
        ec.close(ecIter);
        System.out.println("\n");

        System.out.println("LicensableFeature:");
        ec =
            this.dh.getPersistenceManager().getExtent(
                    (licensableFeatureClass == null)
                            ? (licensableFeatureClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.LicensableFeature"))
                            : licensableFeatureClass, true);
        ecIter = ec.iterator();
        while (ecIter.hasNext()) {
            LicensableFeature p = (LicensableFeature) ecIter.next();

            System.out.println(p.print());
        }
        ec.close(ecIter);
        System.out.println("\n");

        // Like the Devices heading, an extra blank line precedes this one.
        System.out.println("\nLicense:");
        ec =
            this.dh.getPersistenceManager().getExtent(
                    (licenseClass == null)
                            ? (licenseClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.License"))
                            : licenseClass, true);
        ecIter = ec.iterator();
        while (ecIter.hasNext()) {
            License p = (License) ecIter.next();

            System.out.println(p.print());
        }
        // Unlike the other sections, no trailing blank lines follow the License section, so output
        // ends right after the last license.
        ec.close(ecIter);
    }

    /**
     * Writes seven indented lines, one label per relation, each followed by tab-separated toString
     * values of the related objects. A missing credential prints only its label. The five
     * collection getters must return non-null collections, since printCollection calls iterator()
     * directly on its argument.
     */
    public void printDevice(Device d) {
        System.out.print("\tCredentials:");
        ReplicationCredential rc = d.getReplicationCredential();
        // The credential is a single optional reference, so it is checked here instead of going
        // through printCollection.
        if (null != rc) {
            System.out.print("\t" + rc.toString());
        }
        System.out.println();

        System.out.print("\tPorts:");
        printCollection(d.getPorts());
        System.out.println();

        System.out.print("\tAlarms:");
        printCollection(d.getAlarms());
        System.out.println();

        System.out.print("\tStorage Pools:");
        printCollection(d.getStoragePools());
        System.out.println();

        System.out.print("\tVolumes:");
        printCollection(d.getVolumes());
        System.out.println();

        System.out.print("\tConsistency Groups:");
        printCollection(d.getConsistencyGroups());
        System.out.println();

        System.out.print("\tReplication sets:");
        printCollection(d.getReplicationSets());
        System.out.println();
    }

    /**
     * Prints each element's toString with a leading tab and no newline, so the caller controls
     * line endings. An empty collection prints nothing, leaving only the caller's label, e.g.
     * "\tAlarms:" for a device without alarms. Elements must be non-null, because toString is
     * called on each one.
     */
    private void printCollection(Collection c) {
        Iterator i = c.iterator();
        while (i.hasNext()) {
            System.out.print("\t" + i.next().toString());
        }
    }

    /**
     * Writes one line in the form
     * toString;Username=...;Password=...;DeviceType=...;dateTimestamp=...; with a trailing
     * semicolon before the line break.
     */
    public void printCredential(ReplicationCredential rc) {
        System.out.print(rc.toString());

        System.out.print(";Username=");
        System.out.print(rc.getUsername());

        System.out.print(";Password=");
        // The password itself is never printed. The conditional's type is String, so print(String)
        // receives either the mask or null, and print writes a null String as the text "null". A
        // credential with a password shows "Password=********", one without shows "Password=null".
        System.out.print(rc.getPassword() == null ? null : "********");

        System.out.print(";DeviceType=");
        System.out.print(rc.getDeviceType());

        System.out.print(";dateTimestamp=");
        System.out.print(rc.getDateTimestamp());

        System.out.println(";");
    }

    /**
     * Produces a single line that starts with the port's toString, followed by port, device and
     * network settings as key=value pairs, each preceded by a semicolon and ending in ";".
     */
    public void printGEPort(GigabitEthernet eth) {
        System.out.print(eth.toString());

        System.out.print(";PortID=");
        System.out.print(eth.getPortId());

        System.out.print(";DeviceId=");
        System.out.print(eth.getDeviceId());

        System.out.print(";PortNumber=");
        System.out.print(eth.getPortNumber());

        System.out.print(";Speed=");
        System.out.print(eth.getSpeed());

        System.out.print(";State=");
        System.out.print(eth.getState());

        System.out.print(";Type=");
        System.out.print(eth.getType());

        System.out.print(";ReplicationEnabled=");
        // The boolean prints as "true" or "false".
        System.out.print(eth.isReplicationEnabled());

        System.out.print(";IPAddress=");
        System.out.print(eth.getIpAddress());

        System.out.print(";NetworkMask=");
        System.out.print(eth.getNetworkMask());

        System.out.print(";DefaultGateway=");
        System.out.print(eth.getDefaultGateway());

        System.out.print(";dateTimestamp=");
        System.out.print(eth.getDateTimestamp());

        System.out.println(";");
    }

    /**
     * Prints the same port fields as printGEPort except the three IP settings. The separator is
     * printed apart from each label, but the characters written are the same, ending with ";" and
     * a line break.
     */
    public void printFCPort(FibreChannel fc) {
        System.out.print(fc.toString());

        System.out.print(";");
        System.out.print("PortID=");
        System.out.print(fc.getPortId());

        System.out.print(";");
        System.out.print("DeviceId=");
        System.out.print(fc.getDeviceId());

        System.out.print(";");
        System.out.print("PortNumber=");
        System.out.print(fc.getPortNumber());

        System.out.print(";");
        System.out.print("Speed=");
        System.out.print(fc.getSpeed());

        System.out.print(";");
        System.out.print("State=");
        System.out.print(fc.getState());

        System.out.print(";");
        System.out.print("Type=");
        System.out.print(fc.getType());

        System.out.print(";");
        System.out.print("ReplicationEnabled=");
        System.out.print(fc.isReplicationEnabled());

        System.out.print(";");
        System.out.print("dateTimestamp=");
        System.out.print(fc.getDateTimestamp());

        System.out.print(";");
        System.out.println();
    }

    /**
     * Same single-line format as the other printers: toString, then semicolon-prefixed key=value
     * pairs for the link's device, name, port key, remote address, state, status and timestamp.
     */
    public void printPeerLink(PeerLink p) {
        System.out.print(p.toString());

        System.out.print(";deviceID=");
        System.out.print(p.getDeviceId());

        System.out.print(";Name=");
        System.out.print(p.getName());

        System.out.print(";PortKey=");
        System.out.print(p.getPortKey());

        System.out.print(";remoteIpAddress=");
        System.out.print(p.getRemoteIpAddress());

        System.out.print(";State=");
        System.out.print(p.getState());

        System.out.print(";Status=");
        System.out.print(p.getStatus());

        System.out.print(";Timestamp=");
        System.out.print(p.getDateTimestamp());

        System.out.print(";");
        System.out.println();
    }

    /**
     * One line per pool with its device, name, capacity figures, storage domain and timestamp;
     * whatever the getters return is printed as is, with null references appearing as "null".
     */
    public void printStoragePool(StoragePool sp) {
        System.out.print(sp.toString());

        System.out.print(";DeviceId=");
        System.out.print(sp.getDeviceId());

        System.out.print(";Name=");
        System.out.print(sp.getName());

        System.out.print(";Size=");
        System.out.print(sp.getSize());

        System.out.print(";ConfiguredCapacity=");
        System.out.print(sp.getConfiguredCapacity());

        System.out.print(";AvailableCapacity=");
        System.out.print(sp.getAvailableCapacity());

        System.out.print(";storageDomainName=");
        System.out.print(sp.getStorageDomainName());

        System.out.print(";Timestamp=");
        System.out.print(sp.getDateTimestamp());

        System.out.println(";");
    }

    /**
     * One line per volume covering identity, type, state, condition, redundancy, placement,
     * capacity and timestamp, in the same key=value layout.
     */
    public void printVolume(Volume v) {
        System.out.print(v.toString());

        System.out.print(";VolumeId=");
        System.out.print(v.getVolumeId());

        System.out.print(";DeviceId=");
        System.out.print(v.getDeviceId());

        System.out.print(";Name=");
        System.out.print(v.getName());

        System.out.print(";type=");
        System.out.print(v.getType());

        System.out.print(";State=");
        System.out.print(v.getState());

        System.out.print(";Condition=");
        System.out.print(v.getCondition());

        System.out.print(";Redundancy=");
        System.out.print(v.getRedundancy());

        System.out.print(";StorageDomainName=");
        System.out.print(v.getStorageDomainName());

        System.out.print(";StoragePoolName=");
        System.out.print(v.getStoragePoolName());

        System.out.print(";totalCapacity=");
        System.out.print(v.getTotalCapacity());

        System.out.print(";timestamp=");
        System.out.print(v.getDateTimestamp());

        System.out.println(";");
    }

    /**
     * Called from execute after each group's own line. The replication-set line is always printed,
     * even when empty; the queue and configuration lines appear only when those references are
     * non-null. Every element of getReplicationSets must be a ReplicationSet, or the cast throws
     * ClassCastException.
     */
    private void printConsistencyGroup(ConsistencyGroup cg) {

        // The iterator is taken before the label is printed, so getReplicationSets is read once
        // and must not return null.
        Iterator i = cg.getReplicationSets().iterator();
        System.out.print("\tReplication Sets:");

        while (i.hasNext()) {
            ReplicationSet rs = (ReplicationSet) i.next();
            System.out.print("\t" + rs.toString());
        }
        System.out.println();

        // A group may lack a queue or configuration; each is checked separately, so either may
        // appear without the other.
        ReplicationQueue rq = cg.getReplicationQueue();
        if (null != rq) {
            System.out.println("\tReplicationQueue:\t" + rq.toString());
        }

        ReplicationConfiguration rc = cg.getReplicationConfiguration();
        if (null != rc) {
            System.out.println("\tReplicationConfiguration:\t" + rc.toString());
        }

    }

    /**
     * Writes one indented line for each of the five related objects that is present and nothing
     * for absent ones, so a set without any relations produces no output at all. The local and
     * remote volumes are read one after the other into the same variable.
     */
    public void printReplicationSet(ReplicationSet rs) {
        Volume v = rs.getLocalVolume();
        if (null != v) {
            System.out.println("\tLocal Volume:\t" + v.toString());
        }

        v = rs.getRemoteVolume();
        if (null != v) {
            System.out.println("\tRemote Volume:\t" + v.toString());
        }

        Bitmap b = rs.getBitmap();
        if (null != b) {
            System.out.println("\tBitmap:\t" + b.toString());
        }

        ReplicationQueue rq = rs.getReplicationQueue();
        if (null != rq) {
            System.out.println("\tReplicationQueue:\t" + rq.toString());
        }

        ReplicationConfiguration rc = rs.getReplicationConfiguration();
        if (null != rc) {
            System.out.println("\tReplicationConfiguration:\t" + rc.toString());
        }
    }

    /**
     * One line holding the bitmap's device, set key, pool and partition names, size, chunk size
     * and timestamp, ending in ";".
     */
    public void printBitmap(Bitmap b) {
        System.out.print(b.toString());

        System.out.print(";DeviceId=");
        System.out.print(b.getDeviceId());

        System.out.print(";SetKey=");
        System.out.print(b.getSetKey());

        System.out.print(";StoragePoolName=");
        System.out.print(b.getStoragePoolName());

        System.out.print(";PartitionName=");
        System.out.print(b.getPartitionName());

        System.out.print(";Size=");
        System.out.print(b.getSize());

        System.out.print(";chunkSize=");
        System.out.print(b.getChunkSize());

        System.out.print(";timestamp=");
        System.out.print(b.getDateTimestamp());

        System.out.println(";");
    }

    /**
     * One line holding the queue's device, identifiers, type, pool and partition names, action,
     * size, time, write count and timestamp, in the same key=value layout.
     */
    public void printReplicationQueue(ReplicationQueue rq) {
        System.out.print(rq.toString());

        System.out.print(";DeviceId=");
        System.out.print(rq.getDeviceId());

        System.out.print(";QueueId=");
        System.out.print(rq.getQueueId());

        System.out.print(";QueueType=");
        System.out.print(rq.getQueueType());

        System.out.print(";StoragePoolName=");
        System.out.print(rq.getStoragePoolName());

        System.out.print(";PartitionName=");
        System.out.print(rq.getPartitionName());

        System.out.print(";Action=");
        System.out.print(rq.getAction());

        System.out.print(";BlockCount=");

        System.out.print(";Size=");
        System.out.print(rq.getSize());

        System.out.print(";Time=");
        System.out.print(rq.getTime());

        System.out.print(";Writes=");
        System.out.print(rq.getWrites());

        System.out.print(";timestamp=");
        System.out.print(rq.getDateTimestamp());

        System.out.println(";");
    }

    /**
     * One line for a replication configuration; the parameter holds a ReplicationConfiguration
     * despite its name. Mode and role are read from getReplicatingMode and getReplicatingRole and
     * printed under the labels ReplicationMode and ReplicationRole.
     */
    public void printReplicationConfiguration(ReplicationConfiguration rq) {
        System.out.print(rq.toString());

        System.out.print(";DeviceId=");
        System.out.print(rq.getDeviceId());

        System.out.print(";ConfigurationId=");
        System.out.print(rq.getConfigurationId());

        System.out.print(";ReplicationPeer=");
        System.out.print(rq.getReplicationPeer());

        System.out.print(";ReplicationMode=");
        System.out.print(rq.getReplicatingMode());

        System.out.print(";ReplicationRole=");
        System.out.print(rq.getReplicatingRole());

        System.out.print(";ReplicationPriority=");
        System.out.print(rq.getReplicationPriority());

        System.out.print(";AutoSynchronize=");
        // Printed as "true" or "false".
        System.out.print(rq.isAutoSynchronize());

        System.out.print(";SnapShotRequest=");
        System.out.print(rq.getSnapShotRequest());

        System.out.print(";SnapShotAccept=");
        System.out.print(rq.getSnapShotAccept());

        System.out.print(";Primary Device Name=");
        System.out.print(rq.getPrimaryDeviceName());

        System.out.print(";Secondary Device Name=");
        System.out.print(rq.getSecondaryDeviceName());

        System.out.print(";timestamp=");
        System.out.print(rq.getDateTimestamp());

        System.out.println(";");
    }

    // Lazily resolved class references used for the extent queries.
    static Class applicationSettingClass;

    /**
     * Like the other class fields here, this is package-private and static, so once resolved the
     * value is shared by every instance and every later execute call.
     */
    static Class deviceClass;

    static Class alarmClass;

    static Class replicationCredentialClass;

    static Class gigabitEthernetClass;

    static Class peerLinkClass;

    static Class fibreChannelClass;

    static Class storagePoolClass;

    static Class volumeClass;

    static Class replicationQueueClass;

    static Class replicationConfigurationClass;

    static Class consistencyGroupClass;

    static Class bitmapClass;

    static Class replicationSetClass;

    static Class licensableFeatureClass;

    static Class licenseClass;

    /**
     * Wraps Class.forName so the lookups can sit inside the ternary expressions in execute without
     * a try block. A checked ClassNotFoundException becomes a NoClassDefFoundError that carries
     * the same message; being an Error, it passes through execute and main uncaught.
     */
    static Class classForName(String className) {
        try {
            // Class.forName also initializes the class if it has not been initialized yet, before
            // the Class is returned and cached by the caller.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }

    }
}
