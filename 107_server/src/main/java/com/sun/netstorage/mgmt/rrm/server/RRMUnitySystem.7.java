package com.sun.netstorage.mgmt.rrm.server;

import com.sun.netstorage.array.mgmt.cfg.admin.business.GeneralAdminFactory;
import com.sun.netstorage.array.mgmt.cfg.admin.business.GeneralAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConnectionFactory;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageSnapShotServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.license.LicenseManagerFactory;
import com.sun.netstorage.array.mgmt.cfg.license.LicenseManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.FiberChannelPortInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageFiberChannelPortsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageFiberChannelPortsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePortsEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePortsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageVDisks;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.VDisk;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.cim.ManagePortsCIM;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationCredential;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper;
import com.sun.netstorage.mgmt.rrm.server.refresher.RefreshEventGenerator;
import com.sun.netstorage.mgmt.rrm.server.version.VersionManagerFactory;
import com.sun.netstorage.mgmt.rrm.server.version.VersionManagerInterface;
import com.sun.netstorage.mgmt.rrm.shared.RRMAppProperties;
import com.sun.netstorage.mgmt.rrm.shared.exception.ExceptionUtil;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMServerException;
import com.sun.netstorage.mgmt.rrm.shared.kryptos.EnDeGraphein;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMTrace;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;

import java.math.BigInteger;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Level;

public class RRMUnitySystem extends UnicastRemoteObject implements RRMSystem, RefreshEventGenerator {

    /**
     * Checked once at construction; changing the log level later does not affect this instance.
     */
    private boolean doDebugging =
        RRMTrace.isEnabled(this, Level.DEBUG);

    /** The BOL connection context for this system. */
    private ConfigContext configContext = null;

    private ManageStoragePoolsInterface storagePoolManager = null;

    private ManagePortsEnt1Interface portManager = null;

    private ManageFiberChannelPortsInterface fiberPortManager = null;

    private ManagePortsCIM cimPortManager = null;

    private LicenseManagerInterface licenseManager = null;

    private ManageSnapShotServicesEnt1Interface snapshotManager = null;

    private String ipaddress = null;

    private String devid = null;

    private String hostname = null;

    /**
     * Starts true and nothing shown here sets it false, so isValid reports true.
     */
    private boolean systemIsValid = true;

    /**
     * Get the ManageStoragePool Manager.
     *
     * @return The <code>ManageStoragePoolsInterface</code> for this instance.
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMException
     *         If there is a problem initializing the object.
     */
    private ManageStoragePoolsInterface getStoragePoolManager()
        throws RRMException {

        RRMTrace.methodBegin(this, "getStoragePoolManager");
        try {
            if (null == this.storagePoolManager) {
                this.storagePoolManager =
                    ManageStoragePoolsFactory.getManager();

                // Created and initialized once, then cached for later calls; if init throws,
                // handleManagerCME always throws, but the field already holds the uninitialized
                // manager.
                this.storagePoolManager.init(this.configContext, null);
            }
        } catch (ConfigMgmtException e) {
            handleManagerCME(e, "rrm.storage.pool.manager");
        }

        RRMTrace.methodEnd(this, "getStoragePoolManager");
        return this.storagePoolManager;
    }// END getStoragePoolManager()

    /**
     * Get the LicenseManager.
     * @return LicenseManagerInterface The License Manager for this system.
     */
    private LicenseManagerInterface getLicenseManager() throws RRMException {
        RRMTrace.methodBegin(this, "getLicenseManager");
        // Cached once without an init step; the factory receives the context directly.
        if (null == this.licenseManager) {
            this.licenseManager =
                LicenseManagerFactory.getManager(this.configContext);
        }
        RRMTrace.methodEnd(this, "getLicenseManager");
        return this.licenseManager;
    }

    /**
     * Get the ManageSnapShotService Manager for SE Unity devices.
     * @return ManageSnapShotServicesEnt1Interface The snapshot Manager for
     * this
     * system.
     */
    private ManageSnapShotServicesEnt1Interface getSnapshotManager()
        throws RRMException {

        RRMTrace.methodBegin(this, "getSnapshotManager");
        try {
            if (null == this.snapshotManager) {
                this.snapshotManager =
                    (ManageSnapShotServicesEnt1Interface)
                    ManageDataServicesFactory.getSnapShotServicesManager();
                // Same cache-once pattern; a failed init leaves the uninitialized manager in the
                // field for later calls.
                this.snapshotManager.init(this.configContext, null, null);
            }
        } catch (ConfigMgmtException e) {
            handleManagerCME(e, "rrm.snapshot.manager");
        }
        RRMTrace.methodEnd(this, "getSnapshotManager");
        return this.snapshotManager;
    }

    /**
     * Get a device info object for this system and put it into the database.
     *
     * @throws RRMException If there is a problem creating or populating the
     *         device object.
     */
    public void getDeviceInfo() throws RRMException, RemoteException {

        RRMTrace.methodBegin(this, "getDeviceInfo");

        Date now = new Date();
        Device d = null;
        List fcPorts = null;
        String nodeWWN = null;
        String port_id = null;
        String geoProgMarker = "Unknown";
        DataStoreHelper dsh = null;

        try {
            dsh = new DataStoreHelper();


            //have we already gotten the device for this system
            //if deviceId == null Look up the deviceId for this system here
            if (null == this.devid && !isDeviceInDatastore()) {
                fcPorts = this.getFiberChannelPorts();
                if (fcPorts.size() == 0) {
                    RRMServerException see =
                        new RRMServerException("rrm.bol.items.not.found.e");
                    see.addArg("rrm.object.type", "rrm.ports");
                    see.addArg("rrm.hostname", this.ipaddress);
                    see.logNTrace(RRMUnitySystem.class);
                    throw see;
                } else {
                    if (doDebugging) {
                        this.debug("Got list of ports");
                    } // end if debugging
                }

                FiberChannelPortInterface port = null;
                // The node WWN of the first port returned stands for the whole system; the
                // empty-list check above guarantees index 0 exists.
                port = (FiberChannelPortInterface) fcPorts.get(0);
                port_id = port.getPortName();
                nodeWWN = port.getNodeWWN();

                // The normalized WWN becomes the device identifier used for datastore lookup and
                // is stored in devid, so every path must normalize the same way or lookups will
                // miss.
                nodeWWN = fixWwn(nodeWWN, "rrm.node.wwn", "rrm.port", port_id);

                if (doDebugging) {
                    this.debug("    port = " + port_id);
                    this.debug("node wwn = " + nodeWWN);
                }

                //Start a Transaction
                dsh.startTransaction();

                // get a reference to the device object from the
                // datastore if it exists, otherwise create a new
                // one
                d = dsh.getDeviceByIdentifier(nodeWWN);
                // A new Device is created only when none exists for this WWN; an existing one is
                // reused and updated by the second transaction below.
                if (null == d) {
                    // Creating a new Device
                    d = new Device(nodeWWN, now);
                    d.setHostname(this.hostname);
                    d.setIpAddress(this.ipaddress);
                    d.setDeviceType(2);
                    dsh.createInstance(d);

                    if (doDebugging) {
                        this.debug("Creating Device = " + d
                             + " hostname = " + hostname + " ip = " + ipaddress
                            );
                    }
                }// end if deviceWwn lookup
                dsh.endTransaction();

                // Set only after the first transaction ends, so a failure before this point leaves
                // devid null and the next call repeats discovery.
                this.devid = nodeWWN;
            }// end if

            // Get the admin manager
            GeneralAdminInterface adminMgr = this.getAdminManager();

            // get the version manager for the unity system
            VersionManagerInterface vMgr = this.getVersionManager();
            if (doDebugging) {
                this.debug("got adminManager and versionManager");
            }

            // lookup firmware revision
            String firmware_rev = lookupFirmwareRev(vMgr);
            // Find the total external & internal capacity of the system
            BigInteger tot_capacity = this.getInternalT4Capacity();
            // Total capacity is internal disks plus external virtual disks, both in bytes.
            tot_capacity = tot_capacity.add(this.getExternalCapacity());

            // Start Transaction
            dsh.startTransaction();

            // get the device if we haven't already one
            if (null == d) {
                // retrieve RRMRepDevice using deviceId key
                d = dsh.getDeviceByIdentifier(this.devid);
                if (null == d) {
                    // we did not find the device
                    throw deviceNotFoundException();
                }
            }

            // Updating device info
            d.setDeviceType(2);
            d.setHostname(this.hostname);
            d.setIpAddress(this.ipaddress);

            // Populating the rest of device and system info...
            d.setDescription(adminMgr.getDescription());
            d.setModel(adminMgr.getModel());
            d.setState(adminMgr.getStatus());
            d.setVendor(adminMgr.getVendor());
            d.setDeviceType(2);

            // set total capacity in bytes
            d.setTotalCapacity(tot_capacity);
            // set the firmware revision
            d.setFirmwareRev(firmware_rev);
            d.setDateTimestamp(now);

            // End Transaction
            dsh.endTransaction();

            if (doDebugging) {
                this.debug("Populated device object");
            }
        } catch (Exception e) {
            // Any failure, including the device-not-found exception, rolls back and is rewrapped
            // as a population failure carrying devid and address.
            if (null != dsh) {
                dsh.rollbackTransaction();
            } // end if we have a helper

            RRMServerException use =
                new RRMServerException(
                    "rrm.system.object.population.failed.e", e);
            use.addArg("rrm.object.type", "rrm.device");
            use.addArg("rrm.device", this.devid);
            use.addArg("rrm.hostname", this.ipaddress);
            use.logNTrace(this.getClass());
            throw use;
        } finally {
            if (null != dsh) {
                // endTransaction runs on every exit, including after a rollback and after the
                // normal endTransaction above.
                dsh.endTransaction();
            }// end if we have a helper object to kill
        }
        RRMTrace.methodEnd(this, "getDeviceInfo");
    }// END getDeviceInfo();

    /**
     * Returns a <code>List</code> of <code>FiberChannelPort</code> objects.
     *
     * @return A <code>List</code> of <code>FiberChannelPort</code>
     * objects.
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMException
     *         If there is a problem getting the <code>List</code> of ports.
     */
    private ArrayList getFiberChannelPorts() throws RRMException {

        RRMTrace.methodBegin(this, "getFiberChannelPorts");
        ArrayList result = null;
        try {
            result = this.getFiberPortManager().getItemsBySystem();
        } catch (ConfigMgmtException e) {
            RRMException ee =
                ExceptionUtil.handleCME("rrm.bol.enumeration.failed.e", e);
            ee.addArg("rrm.hostname", this.ipaddress);
            ee.addArg("rrm.enum.type", "rrm.ports");
            ee.addArg("rrm.device.type", "rrm.se6920");
            ee.logNTrace();
            throw ee;
        } finally {
            RRMTrace.methodEnd(this, "getFiberChannelPorts");
        }
        return result;
    }// END getFiberChannelPorts()


    /**
     * Get the CIM port manager.
     *
     * @return The <code>ManagePortsCIM</code> for this instance.
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMException
     *         If there is a problem initializing the object.
     */
    private ManagePortsCIM getCIMPortManager() throws RRMException {

        RRMTrace.methodBegin(this, "getCIMPortManager");

        if (null == this.cimPortManager) {
            try {
                this.cimPortManager = new ManagePortsCIM();
                this.cimPortManager.init(this.configContext, null, null);
            } catch (ConfigMgmtException e) {
                handleManagerCME(e, "rrm.port.manager");
            }
        }

        RRMTrace.methodEnd(this, "getCIMPortManager");
        return this.cimPortManager;
    }


    /**
     * Get the ManagePorts Manager.
     *
     * @return The <code>ManagePortsEnt1Interface</code> for this instance.
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMException
     *         If there is a problem initializing the object.
     */
    private ManagePortsEnt1Interface getPortManager() throws RRMException {

        RRMTrace.methodBegin(this, "getPortManager");

        try {
            // Unlike the other getters, a new port manager is fetched and initialized on every
            // call, replacing the previous one.
            this.portManager =
                (ManagePortsEnt1Interface)
                ManagePortsFactory.getManager(this.configContext);
            this.portManager.init(this.configContext, null, null);
        } catch (ConfigMgmtException e) {
            handleManagerCME(e, "rrm.port.manager");
        }

        RRMTrace.methodEnd(this, "getPortManager");
        return this.portManager;
    }

    /**
     * Get the ManageFiberChannelPorts Manager.
     *
     * @return The <code>ManageFiberChannelPortsInterface</code> for this
     * instance.
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMException
     *         If there is a problem initializing the object.
     */
    private ManageFiberChannelPortsInterface getFiberPortManager()
        throws RRMException {

        RRMTrace.methodBegin(this, "getFiberPortManager");

        try {
            if (this.fiberPortManager == null) {
                this.fiberPortManager =
                    ManageFiberChannelPortsFactory.getManager();
                this.fiberPortManager.init(this.configContext, null);
            }
        } catch (ConfigMgmtException e) {
            handleManagerCME(e, "rrm.port.manager");
        }

        RRMTrace.methodEnd(this, "getFiberPortManager");
        return this.fiberPortManager;
    }


    /**
     * vdiskMgr - The Manage  VDisks BOL object for this instance.
     **/
    private ManageVDisks vdiskMgr = null;


    /**
     * Get the ManageVDisks Manager.
     *
     * @return The <code>ManageVDisks</code> Manager for this instance.
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMException
     *         If there is a problem initializing the object.
     */
    private ManageVDisks getVDiskManager() throws RRMException {

        RRMTrace.methodBegin(this, "getVDiskManager");

        try {
            if (vdiskMgr == null) {
                vdiskMgr = new ManageVDisks();
                SearchFilter searchFilter1 = new SearchFilter();
                // Initialized with an empty SearchFilter rather than null, unlike the other
                // managers.
                vdiskMgr.init(configContext, searchFilter1);
            }
        } catch (ConfigMgmtException e) {
            handleManagerCME(e, "rrm.vdisk.manager");
        }

        RRMTrace.methodEnd(this, "getVDiskManager");
        return vdiskMgr;
    }

    /**
     * Get the total external capacity of this SE 6920 device
     * container.
     * All values returned in BIG INTEGER BYTES.
     *
     * @return The total external capacity of this device.
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMException
     *         If there is a problem getting the total external capacity.
     */
    private BigInteger getExternalCapacity() throws RRMException {

        RRMTrace.methodBegin(this, "getExternalCapacity");
        BigInteger totalCapacity = new BigInteger("0");

        try {
            // Also assigns the cached field, which getVDiskManager already holds.
            vdiskMgr = getVDiskManager();

            ArrayList vdiskList = vdiskMgr.getExternalItemsBySystem();

            if (doDebugging) {
                this.debug(vdiskList.size()  + " external disks.");
            }

            VDisk vdisk;
            BigInteger perdisk;
            // The sum is exact in BigInteger; an empty list yields zero.
            for (int i = 0; i < vdiskList.size(); i++) {
                vdisk = (VDisk) vdiskList.get(i);

                perdisk = vdisk.getTotalCapacity();
                totalCapacity = totalCapacity.add(perdisk);

                if (doDebugging) {
                    this.debug("External disk " + vdisk.getName() + " capacity "
                     + perdisk + " bytes.");
                }
            }
        } catch (ConfigMgmtException e) {
            RRMException ee =
                ExceptionUtil.handleCME("rrm.bol.item.not.found.e", e);
            ee.addArg("rrm.enum.type", "rrm.disks");
            ee.addArg("rrm.hostname", this.ipaddress);
            ee.logNTrace();
            throw ee;
        }

        if (doDebugging) {
            this.debug("Total external capacity = " + totalCapacity + " bytes.");
        }
        RRMTrace.methodEnd(this, "getExternalCapacity");

        return totalCapacity;
    }// END getExternalCapacity()


    /**
     * Convenience method.
     * Get the total internal capacity of this SE 6920 device
     * container.
     * All values returned in BIG INTEGER BYTES.
     *@return The total raw internal capacity of this device.
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMException
     *         If there is a problem getting the total internal capacity.
     */
    private BigInteger getInternalT4Capacity() throws RRMException {

        RRMTrace.methodBegin(this, "getInternalT4Capacity");
        BigInteger totalCapacity = new BigInteger("0");

        try {
            List items = this.getT4sManager().getItemList();

            if (doDebugging) {
                this.debug(items.size() + " internal t4 disks.");
            } // end if debugging

            // Capacity is summed over every disk of every tray of every T4; an empty level
            // contributes zero.
            for (int i = 0; i < items.size(); i++) {

                // get the t4 device
                T4Interface t4 = (T4Interface) items.get(i);
                List trays = t4.getTrays();
                if (doDebugging) {
                    this.debug(t4.getName() + " has " + trays.size() + " trays.");
                }

                // iterate over all trays to get total capacity for t4
                TrayInterface tray;
                for (int t = 0; t < trays.size(); t++) {
                    tray = (TrayInterface) trays.get(t);
                    List disks = tray.getDiskList();

                    if (doDebugging) {
                        this.debug(disks.size() + " internal disks for tray "
                            + tray.getId());
                    }

                    DiskInterface di;
                    BigInteger perdisk;
                    for (int d = 0; d < disks.size(); d++) {
                        di = (DiskInterface) disks.get(d);
                        perdisk = di.getCapacity();

                        if (doDebugging) {
                            this.debug("Internal disk " + di.getName()
                                 + " capacity " + perdisk + " bytes.");
                        }

                        //update totalcapacity
                        totalCapacity = totalCapacity.add(perdisk);
                    }// end disk for loop
                }// end tray for loop
            }// end t4 for loop
        } catch (ConfigMgmtException e) {
            RRMException ee =
                ExceptionUtil.handleCME("rrm.bol.enumeration.failed.e", e);
            ee.addArg("rrm.hostname", this.ipaddress);
            ee.addArg("rrm.enum.type", "rrm.disks");
            ee.addArg("rrm.device.type", "rrm.se6920");
            ee.logNTrace();
            throw ee;
        }
        if (doDebugging) {
            this.debug("Total internal t4 capacity = "
                + totalCapacity+ " bytes.");
        }
        RRMTrace.methodEnd(this, "getInternalT4Capacity");

        return totalCapacity;
    }// END getInternalT4Capacity()


    /**
     * Verifies that the <code>ReplicationCredential</code> object is valid by
     * creating a BOL <code>ConfigContext</code> object from it.  Also sets the
     * ConfigContext object for this instance of the box, for use later.
     *
     * @param repCred The <code>ReplicationCredential</code> to be used for
     *     verification.
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMException
     *     If something goes wrong verifying the credentials.
     */
    private void setConfigContext(ReplicationCredential repCred)
        throws RRMException {

        RRMTrace.methodBegin(this, "setConfigContext");

        // With null credentials the method logs and returns without setting configContext, so
        // later manager getters receive the previous context, possibly null.
        if (null == repCred) {
            RRMTrace.error(this, "setConfigContext():Null ReplicationCredentials"
                , null);
            return;
        }// null check
        try {
            // CIM client protocol defaults to XML unless RMI is configured
            String protocolType = "cim-xml";
            // Only the value "CIM_RMI" in any case selects RMI; a missing, empty or other value
            // keeps cim-xml.
            String tmpStr = RRMAppProperties.getPropertyValue("cimclient.6920.protocol");
            if (null != tmpStr && tmpStr.length() > 0) {
                if (tmpStr.equalsIgnoreCase("CIM_RMI")) {
                    protocolType = "cim-rmi";
                }
            }
            if (RRMTrace.isEnabled(this, Level.INFO)) {
                StringBuffer messBuf = new StringBuffer();
                messBuf.append("USING CIM CLIENT PROTOCOL:\t");
                messBuf.append(protocolType);
                RRMTrace.info(this, messBuf.toString());
            }// end debugging

            this.configContext =
                ConnectionFactory.getConfigContext(
                    repCred.getUsername(),
                    EnDeGraphein.decryptString(
                    repCred.getPassword()),
                    protocolType,
                    true,
                    Locale.getDefault()
                );

        } catch (ConfigMgmtException e) {

            RRMException eee =
                ExceptionUtil.handleCME("rrm.bol.connect.failed.e", e);
            eee.addArg("rrm.hostname", this.ipaddress);
            eee.addArg("rrm.device.type", "rrm.se6920");
            eee.logNTrace();
            throw eee;
        }

        if (doDebugging) {
            this.debug("Successfully verified credendials on node "
                + this.ipaddress + ". Created BOL ConfigContext");
        } // end if debugging


        RRMTrace.methodEnd(this, "setConfigContext");
    }// END setConfigContext


    /**
     * Update the datastore with a valid ReplicationCredential.
     * If this is called, it is assume that creating the configContext
     * did not generate an exception and that there is a device id to work with.
     *
     * @param repCred  The Credentials to save.
     * @param timestamp The timestamp for the update.
     * @throws RRMDatastoreException If there is a problem updating the datastore.
     */
    private void updateDBWithCredentials(ReplicationCredential repCred
        , Date timestamp) throws RRMDatastoreException {

        RRMTrace.methodBegin(this, "updateDBWithCredentials");

        // Parameter checking
        if (null == repCred || null == this.devid || null == this.configContext) {
            String msg;
            if (null == repCred) {
                msg = "ReplicationCredential";
            } else if (null == this.devid) {
                msg = "device";
            } else {
                msg = "configContext";
            }
            RRMTrace.error(this,
                new StringBuffer().append(
                "Null ").append(msg).append(" referfence passed to ").append(
                "updateDBWithCredentials()").toString(), null
                );
            return;
        }
        // parameter check done...


        // Do update here
        DataStoreHelper dsh = null;

        try {
            // Get the datastore helper
            dsh = new DataStoreHelper();

            // Start the Transaction
            dsh.startTransaction();

            // See if the passed in device is in the database
            Device d = dsh.getDeviceByIdentifier(this.devid);
            if (null == d) {
                // The device should be in the datastore by now
                throw deviceNotFoundException();
            }
            // Device is present, update the creds if we can.
            ReplicationCredential rc = d.getReplicationCredential();
            // A missing credential is created with the still-encrypted password from repCred; an
            // existing one is updated in place.
            if (null == rc) {
                d.setReplicationCredential(
                    new ReplicationCredential(
                    this.devid,
                    repCred.getUsername(),
                    repCred.getPassword(),
                    2,
                    timestamp)
                );
            } else {
                rc.setUsername(repCred.getUsername());
                rc.setPassword(repCred.getPassword());
                rc.setDateTimestamp(timestamp);
                // This early return still runs the finally block, ending the transaction, but
                // skips the methodEnd trace.
                return;
            }
        } catch (Exception e) {
            // Errors here are rolled back and then dropped, so callers are not told the update
            // failed.
            if (null != dsh) {
                // rollback
                dsh.rollbackTransaction();
            }
        } finally {
            if (null != dsh) {
                dsh.endTransaction();
            } // endif got helper
        }// end try...finally



        RRMTrace.methodEnd(this, "updateDBWithCredentials");
    }// END updateDBWithCredentials


    /**
     * Checks if the system is valid.
     *
     * @return <code>true</code> if this system is valid,
     *         <code>false</code> if not.
     */
    public boolean isValid() throws RemoteException {

        RRMTrace.methodBegin(this, "isValid");
        boolean result = this.systemIsValid;
        RRMTrace.methodEnd(this, "isValid");
        return result;
    }// END isValid()


    /**
     * version manager
     **/

    private VersionManagerInterface versionManager = null;


    /**
     * Returns the <code>versionManager</code> object, creating it first
     * if it does not exist yet.
     *
     * @return The <code>VersionManagerInterface</code> for this instance.
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMException
     *         If there is a problem getting the version manager.
     */
    private VersionManagerInterface getVersionManager() throws RRMException {

        RRMTrace.methodBegin(this, "getVersionManager");
        if (versionManager == null) {
            // Created once; unlike other getters, no init call follows and no ConfigMgmtException
            // is caught here.
            this.versionManager = VersionManagerFactory.getManager(configContext);
        }

        RRMTrace.methodEnd(this, "getVersionManager");
        return versionManager;
    }// END getVersionManager()
    /** Admin manager. */
    private GeneralAdminInterface adminManager = null;

    /**
     * Get the Admin manager.
     * Any ConfigMgmtException caught is rethrown as an RRMException.
     *
     * @return The <code>GeneralAdminInterface</code> for this instance.
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMException
     *         If there is a problem initializing the object.
     */
    private GeneralAdminInterface getAdminManager() throws RRMException {

        RRMTrace.methodBegin(this, "getAdminManager");
        try {
            if (adminManager == null) {
                adminManager = GeneralAdminFactory.create(configContext);
                adminManager.init(configContext);
            }// end if not already created
        } catch (ConfigMgmtException e) {
            handleManagerCME(e, "rrm.admin.manager");
        }
        RRMTrace.methodEnd(this, "getAdminManager");
        return adminManager;
    }// END getAdminManager()

    /** The Manage T4s manager for this instance. */
    private ManageT4sInterface t4sManager = null;

    /**
     * Get the T4s Manager.
     *
     * @return The <code>ManageT4sInterface</code> for this instance.
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMException
     *         If there is a problem initializing the object.
     */
    private ManageT4sInterface getT4sManager() throws RRMException {

        RRMTrace.methodBegin(this, "getT4sManager");

        try {
            if (this.t4sManager == null) {
                this.t4sManager = ManageT4sFactory.getManager();
                this.t4sManager.init(this.configContext, null);
            }
        } catch (ConfigMgmtException e) {
            handleManagerCME(e, "rrm.disk.manager");
        }

        RRMTrace.methodEnd(this, "getT4sManager");
        return this.t4sManager;
    }

    /**
     * Convenience method.
     * Wraps a <code>ConfigMgmtException</code> raised while initializing a
     * manager into an <code>RRMException</code>, logs it through
     * <code>ExceptionUtil</code> and throws it.
     *
     * @param ce The exception to handle.
     * @param mtype The type of manager that was being created.
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMException
     *         The exception containing information for printing.
     */
    void handleManagerCME(ConfigMgmtException ce
        , String mtype) throws RRMException {

        // Always throws, so callers' code after handleManagerCME in a catch block never runs on
        // failure.
        RRMException ee =
            ExceptionUtil.handleCME(
                "rrm.bol.manager.initialize.failed.e", ce
            );
        ee.addArg("rrm.manager.type", mtype);
        ee.addArg("rrm.hostname", this.ipaddress);
        ee.logNTrace();
        throw ee;
    }// END handleManagerCME

    /**
     * Convenience method.
     * Builds and throws the exception for a device that is missing from
     * the datastore.
     *
     * @return Never returns normally.
     * @throws RRMServerException Always.
     */
    private RRMException deviceNotFoundException() throws RRMServerException {

        /** WARNING: This will niether log nor trace */

        RRMTrace.methodBegin(this, "deviceNotFoundException");

        // The Device is NOT in the database
        RRMServerException rse =
            new RRMServerException(
                "rrm.system.datastore.device.not.found.e"
            );
        // Carries the hostname, not the IP address used by other messages.
        rse.addArg("rrm.hostname", this.hostname);

        RRMTrace.methodEnd(this, "deviceNotFoundException");
        throw rse;
    }// END deviceNotFoundException()


    /**
     * Convenience method
     *
     * Fixes a <code>String</code> containing a WWN: drops anything after the
     * first '.', removes the ':' separators and left pads with zeros to
     * 32 digits.
     */
    private String fixWwn(String input_wwn, String type, String keyName, String keyValue) throws RRMException {
        //verify that nodeWWN is not null
        Validate.value(input_wwn
                , type
                , keyName
                , keyValue
                , "rrm.device"
                , this.hostname
                , this.getClass()
        );

        // Only a '.' after the first character cuts the string; a '.' at index 0 leaves the input
        // whole, and no '.' (-1) leaves it unchanged.
        int idx = input_wwn.indexOf(".");
        if (0 < idx) {
            // anything after the break is dropped
            input_wwn = input_wwn.substring(0, idx);
        }

        // Template of 32 zeros; the leading part is sliced off to left-pad a shorter WWN. Example:
        // "20:00:00:0e:11:22:33:44" becomes "2000000e11223344" (16 digits), then gets 16 zeros
        // prepended. A WWN already 32 digits or longer is returned unpadded and untruncated.
        String full_wwn = "00000000000000000000000000000000";
        String clean_wwn = input_wwn.replaceAll(":", "");

        if (clean_wwn.length() < full_wwn.length()) {
            String zeros = full_wwn.substring(0, full_wwn.length() - clean_wwn.length());
            clean_wwn = zeros + clean_wwn;
        }

        return clean_wwn;
    }// END fixWwn()


    /**
     * Convenience method.
     * Checks to see if this device is in the datastore and
     * sets the devid if it is.
     *
     * @return <code>true</code> if the device is in the datastore.
     *         <code>false</code> if not.
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMException
     */
    private boolean isDeviceInDatastore() throws RRMException {

        RRMTrace.methodBegin(this, "isDeviceInDatastore");

        boolean result = false;
        DataStoreHelper helper = null;
        Device dev = null;

        try {

            helper = new DataStoreHelper();

            //Start a Transaction
            helper.startTransaction();

            // Check to see if the device is in the datastore
            // If so, then it was loaded and we have the deviceId
            dev = helper.getDeviceByIP(this.ipaddress);
            if (null != dev) {
                result = true;
                this.devid = dev.getDeviceId();
            }
            // The return happens inside try, so finally still ends the transaction; only
            // RRMException triggers a rollback.
            return result;
        } catch (RRMException ee) {
            if (null != helper) {
                // rollback
                helper.rollbackTransaction();
            }
            throw ee;
        } finally {
            if (null != helper) {
                helper.endTransaction();
            }//end if null
        }
    }// END isDeviceInDatastore()

    
}// END class Unity System
