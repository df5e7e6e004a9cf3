package com.sun.netstorage.mgmt.rrm.server.utils;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConnectionFactory;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageReplicationServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.license.License;
import com.sun.netstorage.array.mgmt.cfg.license.LicenseManagerFactory;
import com.sun.netstorage.array.mgmt.cfg.license.Summary;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.cim.ManagePortsCIM;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationCredential;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper;
import com.sun.netstorage.mgmt.rrm.shared.RRMAppProperties;
import com.sun.netstorage.mgmt.rrm.shared.constants.ApplicationConstants;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.kryptos.EnDeGraphein;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMTrace;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.log4j.Level;

/**
 * Utility class for obtaining common information related to StorEdge 6920
 * devices.
 */
public class StorEdge6920Common {
    /**
     * Get a ConfigContext object given an IP Address and a
     * ReplicationCredential.
     * @param cred ReplicationCredential containing needed credentials.
     * @param ip IP Address of CIM Agent to open connection to.
     * @exception RRMException
     * @return ConfigContext object.
     */
    public ConfigContext getConfigContext(ReplicationCredential cred, String ip)
        throws RRMException {
        // Public callers never reset the first-time marker. Only verifyConnection takes the
        // resetting path.
        return getConfigContext(cred, ip, false);
    }

    /**
     * Get a ConfigContext object given an IP Address and a
     * ReplicationCredential.
     * @param cred ReplicationCredential containing needed credentials.
     * @param ip IP Address of CIM Agent to open connection to.
     * @param resetFirstTime Flag indicating if the stored first-time marker
     *                       for this host should be removed.
     * @exception RRMException
     * @return ConfigContext object.
     */
    private synchronized ConfigContext getConfigContext(
        ReplicationCredential cred, String ip, boolean resetFirstTime)
        throws RRMException {
        // Check for a null credential
        if (null == cred) {
            // A null credential returns null rather than throwing. Callers must treat null as "no
            // connection" and skip any close.
            if (RRMTrace.isEnabled(StorEdge6920Common.class, Level.DEBUG)) {
                StringBuffer sb = new StringBuffer();
                sb.append("\nUnable to get 6920 ConfigContext");
                sb.append(" due to a null ReplicationCredential");
                sb.append(" being passed in.\n");
                RRMTrace.debug(StorEdge6920Common.class, sb.toString(), null);
            }

            return (null);
        }

        // Check for an blank IP Address
        if ((null == ip) || ("".equalsIgnoreCase(ip))) {
            // Only null or the empty string are rejected. Whitespace or a malformed address passes
            // through to the connection attempt.
            if (RRMTrace.isEnabled(StorEdge6920Common.class, Level.DEBUG)) {
                StringBuffer sb = new StringBuffer();
                sb.append("\nUnable to get 6920 ConfigContext");
                sb.append(" due to an invalid IP Address");
                sb.append(" being passed in.\n");
                RRMTrace.debug(StorEdge6920Common.class, sb.toString(), null);
            }

            return (null);
        }

        ConfigContext cc = null;

        // Get a instantiation of ConfigContext
        try {
            // Repository is a process-wide singleton, so host name and config value are set on
            // shared state right before the connection is made. This method is synchronized so one
            // caller's host cannot be overwritten by another's between these calls and the
            // connect.
            Repository.getRepository().setHostName(ip);
            Repository.getRepository().setConfigValue("ENT1");

            if (true == resetFirstTime) {
                // Remove the first-time marker for this host
                Repository.getRepository().removeProperty(ip + "firstTime");
            }

            // The default is CIM-XML. Only the exact property value CIM_RMI, in any letter case,
            // switches to RMI. An empty, missing or unrecognized value keeps CIM-XML.
            String protocol = "cim-xml";
            String phantomProtocol = RRMAppProperties.getPropertyValue(
                "cimclient.6920.protocol");

            // Set protocol of choice to CIM RMI, if specified in properties file.
            if ((null != phantomProtocol) && (phantomProtocol.length() > 0)) {
                if (phantomProtocol.equalsIgnoreCase("CIM_RMI")) {
                    protocol = "cim-rmi";
                }
            }

            if (RRMTrace.isEnabled(this, Level.INFO)) {
                StringBuffer sb = new StringBuffer();
                sb.append("USING CIM CLIENT PROTOCOL:\t");
                sb.append(protocol);
                RRMTrace.info(this, sb.toString());
            }

            long start = System.currentTimeMillis();
            // The credential stores the password encrypted. It is decrypted only here, at the
            // point of connecting, and is not kept in a field.
            cc = ConnectionFactory.getConfigContext(cred.getUsername(),
                    EnDeGraphein.decryptString(
                        cred.getPassword()), protocol, true,
                        Locale.getDefault());
            long finish = System.currentTimeMillis();

            // The success trace is written only when a context came back. A null context is
            // returned to the caller unlogged.
            if ((null != cc) && (RRMTrace.isEnabled(this, Level.INFO))) {
                long duration = finish - start;
                StringBuffer sb = new StringBuffer();
                sb.append("\n\nOPENING CIM CLIENT CONNECTION:\n\t");
                sb.append(cc.toString());
                sb.append("\n\n");
                RRMTrace.info(this, sb.toString());
                sb.setLength(0);
                sb.append("\nSuccessfully obtained 6920 ConfigContext");
                sb.append(" for Device: ");
                sb.append(cred.getDeviceId());
                sb.append(". Duration: ");
                sb.append((new Long(duration)).toString());
                sb.append(" milliseconds.\n");
                RRMTrace.info(this, sb.toString());
            }
        } catch (ConfigMgmtException cme) {
            // Log exception and rethrow
            RRMException re = new RRMException(
                    "rrm.6920.common.get.configcontext.failed.e", cme);
            // cred is known non-null here, since the null case returned earlier, so getDeviceId
            // cannot fail on it.
            re.addArg(cred.getDeviceId());
            re.logNTrace(StorEdge6920Common.class);
            throw re;
        }

        // Return ConfigContext object
        return (cc);
    }

    /**
     * Get a ConfigContext given a unique device identifier.
     * @param deviceDBID Unique identifier for a device.
     * @exception RRMException
     * @return ConfigContext object.
     */
    public synchronized ConfigContext getConfigContext(String deviceDBID)
        throws RRMException {
        // Validate the specified device identifier
        if (!(Validate.deviceIdentifier(deviceDBID, true))) {
            if (RRMTrace.isEnabled(StorEdge6920Common.class, Level.DEBUG)) {
                StringBuffer sb = new StringBuffer();
                sb.append("\nUnable to get 6920 ConfigContext");
                sb.append(" due to an invalid Device");
                sb.append(" unique identifier: ");
                sb.append(deviceDBID);
                sb.append(" passed in.\n");
                RRMTrace.debug(StorEdge6920Common.class, sb.toString(), null);
            }

            return (null);
        }

        DataStoreHelper dsh = null;
        Device device = null;

        // Retrieve device data
        try {
            dsh = new DataStoreHelper();
            // The transaction only covers the device lookup. The connection is opened while it is
            // still open and it ends in finally, whichever path returns.
            dsh.startTransaction();

            // Retrieve device from the DataStore
            device = (Device)dsh.getInstanceFromApplicationIdentity(
                    Device.class, deviceDBID);

            // Check if device was retrieved successfully
            if (null != device) {
                // This call goes through the two-argument public overload, so the first-time
                // marker is left in place. Both methods lock this same object, and the lock is
                // reentrant, so the nested call does not deadlock.
                return (getConfigContext(device.getReplicationCredential(),
                        device.getIpAddress()));
            } else {
                // Cannot find the device with the specified identifier
                if (RRMTrace.isEnabled(StorEdge6920Common.class, Level.DEBUG)) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("\nDevice with Unique Identifier: ");
                    sb.append(deviceDBID);
                    sb.append(" does not exist in the DataStore!\n");
                    RRMTrace.debug(StorEdge6920Common.class, sb.toString(),
                        null);
                }

                return (null);
            }
        } // End try block
        catch (RRMException re) {
            // dsh can still be null if the constructor itself threw, so the rollback is guarded.
            if (null != dsh) {
                dsh.rollbackTransaction();
            }

            throw re;
        } finally {
            // The transaction is ended on every path: success, not found, or rollback after a
            // failure.
            if (null != dsh) {
                dsh.endTransaction();
            }
        } // End finally block
    }

    /**
     * Close a ConfigContext object
     * @param cc ConfigContext object to close.
     * @exception RRMException
     */
    public synchronized void closeConfigContext(ConfigContext cc)
        throws RRMException {
        // Check for a null ConfigContext.
        if (null != cc) {
            // Close the connection
            cc.getClient().close();

            // The close happens before logging. If close throws, nothing is logged and the
            // exception reaches the caller.
            if (RRMTrace.isEnabled(this, Level.INFO)) {
                StringBuffer sb = new StringBuffer();
                sb.append("\n\nCLOSING CIM CLIENT CONNECTION:\n\t");
                sb.append(cc.toString());
                sb.append("\n\n");
                RRMTrace.info(this, sb.toString());
            }
        }
    }

    /**
     * Obtain the Storage Groupings for a 6920.
     * @param deviceDBID Device identifier for the 6920.
     * @exception RRMException
     * @return List of Storage Group objects.
     */
    public List getStorEdge6920ConsistencyGroups(String deviceDBID)
        throws RRMException {
        // Callers always get a non-null list. It is empty when the device is missing or invalid,
        // or when the manager returns null.
        List groups = new ArrayList(0);
        ConfigContext cc = null;

        try {
            cc = getConfigContext(deviceDBID);

            if (null != cc) {
                // The cast assumes the factory returns the Ent1 implementation. Any other type
                // fails with ClassCastException, which the ConfigMgmtException handler does not
                // catch.
                ManageReplicationServicesEnt1Interface manageDataRepEnt1 = (ManageReplicationServicesEnt1Interface)ManageDataServicesFactory.getReplicationServicesManager();
                manageDataRepEnt1.init(cc, null, null);
                groups = manageDataRepEnt1.getReplicationGroupList();

                if (null == groups) {
                    groups = new ArrayList(0);
                }
            }
        } catch (ConfigMgmtException cme) {
            // Log error and rethrow
            RRMException re = new RRMException(
                    "rrm.6920.common.get.groups.failed.e", cme);
            re.addArg(deviceDBID);
            re.logNTrace(StorEdge6920Common.class);
            throw re;
        } finally {
            // The context is closed in finally, so it is released even when a fetch fails. Every
            // getter here opens and closes its own connection per call.
            if (null != cc) {
                closeConfigContext(cc);
            }
        }

        return (groups);
    }

    /**
     * Obtain the high level device type information for a 6920.
     * Feature not yet implemented.
     * @param deviceDBID Device identifier for the 6920.
     * @exception RRMException
     * @return Device object.
     */
    public Device getStorEdge6920HighLevelInfo(String deviceDBID)
        throws RRMException {
        // Always returns null, whatever the identifier.
        Device device = null;

        // Feature not yet implemented

        return (device);
    }

    /**
     * Obtain the Licensable Features for a 6920.
     * @param deviceDBID Device identifier for the 6920.
     * @exception RRMException
     * @return List of Summary objects.
     */
    public List getStorEdge6920LicensableFeatures(String deviceDBID)
        throws RRMException {
        List licFeatures = new ArrayList(0);
        ConfigContext cc = null;

        try {
            cc = getConfigContext(deviceDBID);

            if (null != cc) {
                // Unlike the list getters, this catches every Exception, so runtime errors are
                // also wrapped in an RRMException carrying the device id.
                Summary[] summaries = LicenseManagerFactory.getManager(
                        cc).getSummary();

                if ((null != summaries) && (0 < summaries.length)) {
                    // Allowed feature names come from the license map under key 2. If that entry
                    // is absent, allowedFeatures is null and the loop throws, which ends up
                    // wrapped by the catch below.
                    Vector allowedFeatures = (Vector) ApplicationConstants.mapLicenseFeatures.get(new Integer(
                                2));

                    for (int i = 0; i < summaries.length; i++) {
                        Summary summary = summaries[i];

                        // Summaries whose feature name is not in the allowed set are dropped
                        // silently. An empty result can mean no summaries, or none allowed.
                        if (allowedFeatures.contains(summary.getFeatureName())) {
                            licFeatures.add(summary);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Log error and rethrow
            RRMException re = new RRMException(
                    "rrm.6920.common.get.licensablefeatures.failed.e", e);
            re.addArg(deviceDBID);
            re.logNTrace(StorEdge6920Common.class);
            throw re;
        } finally {
            if (null != cc) {
                closeConfigContext(cc);
            }
        }

        return (licFeatures);
    }

    /**
     * Obtain the Licenses for a 6920.
     * @param deviceDBID Device identifier for the 6920.
     * @exception RRMException
     * @return HashMap of License lists keyed by feature name.
     */
    public HashMap getStorEdge6920Licenses(String deviceDBID)
        throws RRMException {
        // Stays empty, without the DRA and DRS keys, when there is no connection or the device
        // reports no licenses. Callers must not assume the keys exist.
        HashMap licenses = new HashMap(0);
        ConfigContext cc = null;

        try {
            cc = getConfigContext(deviceDBID);

            if (null != cc) {
                License[] licArray = LicenseManagerFactory.getManager(
                        cc).getLicenses();

                if ((null != licArray) && (0 < licArray.length)) {
                    // Licenses to be hashed
                    List draLicenses = new ArrayList(0);
                    List drsLicenses = new ArrayList(0);

                    for (int i = 0; i < licArray.length; i++) {
                        License license = licArray[i];
                        String featureName = license.getFeatureName();

                        // The match is case-insensitive. Licenses for any other feature are
                        // discarded.
                        if ("DRS".equalsIgnoreCase(
                                    featureName)) {
                            drsLicenses.add(license);
                        } else if ("DRA".equalsIgnoreCase(
                                    featureName)) {
                            draLicenses.add(license);
                        }
                    }

                    // Hash licenses
                    licenses.put("DRA",
                        draLicenses);
                    licenses.put("DRS",
                        drsLicenses);
                }
            }
        } catch (Exception e) {
            // Log error and rethrow
            RRMException re = new RRMException(
                    "rrm.6920.common.get.licenses.failed.e", e);
            re.addArg(deviceDBID);
            re.logNTrace(StorEdge6920Common.class);
            throw re;
        } finally {
            if (null != cc) {
                closeConfigContext(cc);
            }
        }

        return (licenses);
    }

    /**
     * Obtain the Ports for a 6920.
     * @param deviceDBID Device identifier for the 6920.
     * @exception RRMException
     * @return List of Port objects.
     */
    public List getStorEdge6920Ports(String deviceDBID)
        throws RRMException {
        List ports = new ArrayList(0);
        ConfigContext cc = null;

        try {
            cc = getConfigContext(deviceDBID);

            if (null != cc) {
                // The port manager is built directly rather than through a factory, so this path
                // is tied to the CIM implementation.
                ManagePortsCIM manageDataPortsCIM = new ManagePortsCIM();
                manageDataPortsCIM.init(cc, null, null);
                ports = manageDataPortsCIM.getItemList();

                if (null == ports) {
                    ports = new ArrayList(0);
                }
            }
        } catch (ConfigMgmtException cme) {
            // Log error and rethrow
            RRMException re = new RRMException(
                    "rrm.6920.common.get.ports.failed.e", cme);
            re.addArg(deviceDBID);
            re.logNTrace(StorEdge6920Common.class);
            throw re;
        } finally {
            if (null != cc) {
                closeConfigContext(cc);
            }
        }

        return (ports);
    }

    /**
     * Obtain the Replication Sets for a 6920.
     * @param deviceDBID Device identifier for the 6920.
     * @exception RRMException
     * @return List of replication set objects.
     */
    public List getStorEdge6920ReplicationSets(String deviceDBID)
        throws RRMException {
        List repSets = new ArrayList(0);
        ConfigContext cc = null;

        try {
            cc = getConfigContext(deviceDBID);

            if (null != cc) {
                ManageReplicationServicesEnt1Interface manageDataRepEnt1 = (ManageReplicationServicesEnt1Interface)ManageDataServicesFactory.getReplicationServicesManager();
                manageDataRepEnt1.init(cc, null, null);
                repSets = manageDataRepEnt1.getReplicationSetList();

                if (null == repSets) {
                    repSets = new ArrayList(0);
                }
            }
        } catch (ConfigMgmtException cme) {
            // Log error and rethrow
            RRMException re = new RRMException(
                    "rrm.6920.common.get.repsets.failed.e", cme);
            re.addArg(deviceDBID);
            re.logNTrace(StorEdge6920Common.class);
            throw re;
        } finally {
            if (null != cc) {
                closeConfigContext(cc);
            }
        }

        return (repSets);
    }

    /**
     * Obtain the Storage Pools for a 6920.
     * @param deviceDBID Device identifier for the 6920.
     * @exception RRMException
     * @return List of StoragePool objects.
     */
    public List getStorEdge6920StoragePools(String deviceDBID)
        throws RRMException {
        List storagePools = new ArrayList(0);
        ConfigContext cc = null;

        try {
            cc = getConfigContext(deviceDBID);

            if (null != cc) {
                ManageStoragePoolsInterface poolManager = ManageStoragePoolsFactory.getManager();
                // Pool and volume managers take a two-argument init, unlike the three-argument
                // replication and port managers.
                poolManager.init(cc, null);
                storagePools = poolManager.getItemsBySystem();

                if (null == storagePools) {
                    storagePools = new ArrayList(0);
                }
            }
        } catch (ConfigMgmtException cme) {
            // Log error and rethrow
            RRMException re = new RRMException(
                    "rrm.6920.common.get.storagepools.failed.e", cme);
            re.addArg(deviceDBID);
            re.logNTrace(StorEdge6920Common.class);
            throw re;
        } finally {
            if (null != cc) {
                closeConfigContext(cc);
            }
        }

        return (storagePools);
    }

    /**
     * Obtain the Volumes for a 6920.
     * @param deviceDBID Device identifier for the 6920.
     * @exception RRMException
     * @return List of StorageVolume objects.
     */
    public List getStorEdge6920Volumes(String deviceDBID)
        throws RRMException {
        List volumes = new ArrayList(0);
        ConfigContext cc = null;

        try {
            cc = getConfigContext(deviceDBID);

            if (null != cc) {
                ManageStorageVolumesInterface storageVolumesManager = ManageStorageVolumesFactory.getManager();
                storageVolumesManager.init(cc, null);
                volumes = storageVolumesManager.getItemsBySystem();

                if (null == volumes) {
                    volumes = new ArrayList(0);
                }
            }
        } catch (ConfigMgmtException cme) {
            // Log error and rethrow
            RRMException re = new RRMException(
                    "rrm.6920.common.get.volumes.failed.e", cme);
            re.addArg(deviceDBID);
            re.logNTrace(StorEdge6920Common.class);
            throw re;
        } finally {
            if (null != cc) {
                closeConfigContext(cc);
            }
        }

        return (volumes);
    }

    /**
     * Allows a caller to verify a connection to a 6920.
     * @param cred ReplicationCredentials object containing needed credential
     *             information such as username and password.
     * @param ip IP Address of the 6920 to verify connection to.
     * @return True or False
     */
    public boolean verifyConnection(ReplicationCredential cred, String ip) {
        ConfigContext cc = null;

        try {
            // Obtain connection to 6920.
            cc = getConfigContext(cred, ip, true);

            // Check if connection is okay
            if (null == cc) {
                // Return error
                return (false);
            } else {
                // Return success
                // Close ConfigContext connection
                closeConfigContext(cc);

                return (true);
            }
        } // End try block
        catch (RRMException re) {
            // Every failure collapses to false. The cause was already logged by the wrapping
            // RRMException, and here only the IP is traced at debug level.
            if (RRMTrace.isEnabled(StorEdge6920Common.class, Level.DEBUG)) {
                StringBuffer sb = new StringBuffer(
                        "\nUnable to verify connection on Device: \n");
                sb.append(ip);
                RRMTrace.debug(StorEdge6920Common.class, sb.toString(), null);
            }

            return (false);
        } // End catch block
    }
}
