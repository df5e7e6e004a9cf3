/*
 * Keeps a live picture of host datapaths and storage-array volumes, reports datapath availability
 * changes, and ties a lost path to alarms raised on devices along the host-to-array topology.
 * Install events and event-service notifications both lead to addMF, removeMF or updateMF. These
 * fill three shared collections: dataPaths for hosts, volumesForArrays for arrays, and
 * unavailableDataPaths for losses not yet explained by an alarm. When a path's availability flips,
 * the topology and alarm services are queried and EventBuilder is called. The single instance
 * comes from getInstance, and most methods that touch the collections are synchronized on it.
 */
package com.sun.jade.services.availabilityservice;

import com.sun.jade.apps.discovery.BaseServiceFinder;
import com.sun.jade.apps.discovery.InstallEvent;
import com.sun.jade.apps.discovery.InstallListener;
import com.sun.jade.apps.discovery.InstallerService;
import com.sun.jade.apps.discovery.InstallerServiceFinder;
import com.sun.jade.apps.topology.Path;
import com.sun.jade.apps.topology.TopologyService;
import com.sun.jade.apps.topology.lib.TopologyHelper;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.logic.view.ViewHelper;
import com.sun.jade.logic.view.ViewHelperUtil;
import com.sun.jade.logic.view.ViewItem;
import com.sun.jade.logic.view.Views;
import com.sun.jade.services.asset.AssetServiceUtility;
import com.sun.jade.services.availabilityservice.snmp.ESMSnmpAgent;
import com.sun.jade.services.event.AbstractEventSubscriber;
import com.sun.jade.services.event.EventService;
import com.sun.jade.ui.topology.tree.Tree;
import com.sun.jade.ui.topology.tree.TreeNode;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmSummary;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityMap;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class AvailabilityRepository
	implements InstallListener, AbstractEventSubscriber
{
	/**
	 * Only checkOutDatedDataPaths uses this, as the longest time in milliseconds an unexplained
	 * unavailable-path entry is kept.
	 */
	private static final int OUTDATED = 90 * 1000; // 1.5 minutes

	// Properties of ViewItem
    private final static String DATAPATH_AVAILABLE = "StorAdeHBA_DevicePath.Available";
    /**
     * These DATAPATH_* keys are compared exactly against each view item's display-name property in
     * DataPathData.init. OS_DEVICE_NAME and VOLUME_ID are read only by mapVolume.
     */
    private final static String DATAPATH_CONNECTED = "StorAdeHBA_DevicePath.Connected";
    private final static String DATAPATH_DEVICE_ID = "StorAdeHBA_DevicePath.DeviceID";
    private final static String DATAPATH_DRIVER = "StorAdeHBA_DevicePath.Driver";
    private final static String DATAPATH_PHYSICAL_PATH = "StorAdeHBA_DevicePath.PhysicalPath";
    private final static String OS_DEVICE_NAME = "volume.osDeviceName";
    private final static String VOLUME_ID = "volume.uniqueID";

	/**
	 * Remote handles are looked up by the getters below on first use and then reused. If a lookup
	 * throws, the field stays null, so the next call tries again.
	 */
	private AlarmService alarmService;
	private TopologyService topologyService;
	private IdentityResolver identityResolver;
	/**
	 * Local services: the event service is fetched lazily by getEventService, and the installer
	 * service is set once in init.
	 */
	private EventService eventService;
	private InstallerService installerService;

	/**
	 * Created by the first getInstance call and returned by every later one.
	 */
	private static AvailabilityRepository repository = null;
	/**
	 * One DataPathData per datapath MSE seen on a host MF. Entries are appended by
	 * addToDataPathsMap and updateDataPathsMap, and dropped only by removeMF.
	 */
	private ArrayList dataPaths = new ArrayList();
	/**
	 * Maps a lowercased logical-disk key value to the array MF that owns it. It is looked up with
	 * DataPathData volume IDs, which mapVolume also lowercases.
	 */
	private HashMap volumesForArrays = new HashMap();
	/**
	 * Holds UnavailableDataPath entries for paths that went down with no matching alarm yet. An
	 * entry leaves when a later alarm matches, when the path comes back, or when it is older than
	 * OUTDATED.
	 */
	private ArrayList unavailableDataPaths = new ArrayList();

	/**
	 * Only ever raised, through setLastUpdateTime, whenever a datapath is added, removed or
	 * changes availability.
	 */
	private long lastUpdateTime;

	/**
	 * VOLUME_TOPIC may appear anywhere in a topic, while ACTION_TOPIC must be a prefix; see
	 * isVolumeEvent and isActionEvent.
	 */
	private static final String VOLUME_TOPIC = ".volume.";
	private static final String ACTION_TOPIC = ".action.";
	/**
	 * Topics compared for exact equality by isDataPathAlarm; notify drops events with these
	 * topics.
	 */
	private static final String []DATAPATH_ALARM_TOPICS = new String[] {
		".definition.create.alarm.datapathStateChange", // alarm defined
		".definition.delete.alarm.datapathStateChange", // alarm removed
		".state.update.alarm.datapathStateChange", // alarm canceled/updated
		".state.update.datapath.sanzonepath" // datapath alarm
	};

	/**
	 * Cached Class objects whose package names serve as the RMI registry keys in getAlarmService
	 * and getIdentityResolver.
	 */
	static Class alarmServiceClass;
	static Class identityResolverClass;

	private AvailabilityRepository()
	{
		// Registering as install listener and event subscriber here means notify calls can arrive
		// as soon as construction finishes.
		init();
	}

	private void init()
	{
		// initialize Installer Service
		installerService = InstallerServiceFinder.getLocalInstallerService();
		// Without a local installer service no InstallEvents arrive, and only event-service
		// notifications drive updates.
		if (installerService != null) installerService.addInstallListener(this);

		// subscribe to all the events; unwanted ones are filtered out in notify
		subscribeToEvents();
	}

	static void initialize()
	{
		// Only forces creation of the singleton and, with it, the SNMP agent start.
		getInstance();
	}

	public static AvailabilityRepository getInstance()
	{
		// ESMSnmpAgent.init runs only on the call that creates the repository.
		if (repository == null) {
			repository = new AvailabilityRepository();
			ESMSnmpAgent.init();
		}
		return repository;
	}

	private AlarmService getAlarmService()
		throws NotBoundException, RemoteException
	{
        if (alarmService == null) {
            // The registry name is the interface's package name, not the class name, so the
            // service must be bound under that package string.
            Class serviceClass = alarmServiceClass == null ?
                (alarmServiceClass = loadClass("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService")) : alarmServiceClass;
            alarmService = (AlarmService)
                RMIRegistryFacility.Singleton.get().lookup(serviceClass.getPackage().getName());
        }
        return alarmService;
    }

    private TopologyService getTopologyService()
    	throws NotBoundException, RemoteException
    {
        if (topologyService == null) {
            // Unlike the other two services, the topology service is looked up by a literal
            // package name.
            topologyService = (TopologyService)
                RMIRegistryFacility.Singleton.get().lookup("com.sun.jade.apps.topology");
        }
        return topologyService;
    }

    private IdentityResolver getIdentityResolver()
        throws NotBoundException, RemoteException
    {
        if (identityResolver == null) {
            Class serviceClass = identityResolverClass == null ?
                (identityResolverClass = loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver")) : identityResolverClass;
            identityResolver = (IdentityResolver)
                RMIRegistryFacility.Singleton.get().lookup(serviceClass.getPackage().getName());
        }
        return identityResolver;
    }

	/**
	 * Returns the lowercased VOLUME_ID of a volume whose lowercased OS_DEVICE_NAME contains
	 * deviceName as a substring. Each element of volumeTable is one volume's ViewItem[] from
	 * getVolumes, and null elements are skipped. Each item is scanned twice: first for its ID,
	 * then for the name test. Because the loop does not stop at a hit, the last matching volume
	 * wins. The result is null for a null table or when nothing matches.
	 */
	private static String mapVolume(ArrayList volumeTable, String deviceName)
	{
		String volumeID = null;
		if (volumeTable != null) {
			for (int i=0; i<volumeTable.size(); i++) {
				ViewItem []item = (ViewItem [])volumeTable.get(i);
				if (item != null) {
					String VolumeID = null;
					for (int j=0; j<item.length; j++) {
						String key = item[j].getDisplayName().getProperty();
						String val = (String)item[j].getValue();
						// VolumeID is reset per volume, so a volume without this key yields null
						// even when its device name matches.
						if (VOLUME_ID.equals(key)) VolumeID = val.toLowerCase();
					}
					for (int j=0; j<item.length; j++) {
						String key = item[j].getDisplayName().getProperty();
						String val = (String)item[j].getValue();
						if (OS_DEVICE_NAME.equals(key) && val.toLowerCase().indexOf(deviceName) != -1) {
							volumeID = VolumeID;
						}
					}
				}
			}
			return volumeID;
		}
		return volumeID;
	}

	/**
	 * Prefers the MF's "ip" property and falls back to its name. Any exception gives null.
	 */
	private static String getHostName(MF mf)
	{
		String hostName = null;
		try {
			String ip = mf.getProperties().getProperty("ip");
			if (ip == null) {
				hostName = mf.getName();
			} else {
				hostName= ip;
			}
		} catch(Exception e) {
		}
		return hostName;
	}

	/**
	 * Builds DataPath snapshots only for stored paths whose host MF matches id according to
	 * AssetServiceUtility.doMatchId. getVolumeID supplies "" where no volume was mapped.
	 */
	public synchronized DataPath []getDataPaths(Identity id)
		throws RemoteException
	{
		ArrayList arrayList = new ArrayList();
		for (Iterator iter = dataPaths.iterator(); iter.hasNext();) {
            DataPathData dp = (DataPathData) iter.next();
			if (AssetServiceUtility.doMatchId(dp.mf, id)) {
				String hostName = getHostName(dp.mf);
				arrayList.add(new DataPath(id, hostName, dp.getVolumeID(),
					dp.deviceID, dp.physicalPath, dp.available, dp.time));
			}
		}
		DataPath []dataPathArray = new DataPath[arrayList.size()];
		arrayList.toArray(dataPathArray);
		return dataPathArray;
	}

	/**
	 * Same as getDataPaths but for every stored path, with the identity built from the host MF's
	 * "GUID" property.
	 */
	public synchronized DataPath []getAllDataPaths()
		throws RemoteException
	{
		ArrayList arrayList = new ArrayList();
		for (Iterator iter = dataPaths.iterator(); iter.hasNext();) {
            DataPathData dp = (DataPathData) iter.next();
			String guid = dp.mf.getProperties().getProperty("GUID");
			Identity id = new Identity(guid, IdentityType.GUID);
			String hostName = getHostName(dp.mf);
			arrayList.add(new DataPath(id, hostName, dp.getVolumeID(),
				dp.deviceID, dp.physicalPath, dp.available, dp.time));
		}
		DataPath []dataPathArray = new DataPath[arrayList.size()];
		arrayList.toArray(dataPathArray);
		return dataPathArray;
	}

	public long getLastUpdateTime()
	{
		return lastUpdateTime;
	}

	/**
	 * Earlier times are ignored. For example, with lastUpdateTime 5000, a call with 4000 leaves
	 * 5000 and a call with 6000 sets 6000.
	 */
	public void setLastUpdateTime(long time)
	{
		if (time > lastUpdateTime) lastUpdateTime = time;
	}

	/**
	 * Produces one ViewItem[] from the "Asset" view for each volume MSE on the MF, which is the
	 * table shape mapVolume expects. A null view is added as is, and mapVolume skips it.
	 */
	private ArrayList getVolumes(MF mf)
		throws RemoteException
	{
		ArrayList arrayList = new ArrayList();
		ReferenceForMSE []mses = getVolumesFromMF(mf);
		if (mses != null) {
			for (int i=0; i<mses.length; i++) {
				ViewItem []item =  ViewHelperUtil.getView(mf, mses[i], "Asset");
				arrayList.add(item);
			}
			return arrayList;
		}
		return arrayList;
	}

	private ReferenceForMSE [] getVolumesFromMF(MF mf)
		throws RemoteException
	{
		return getComponentsFromMF(mf, 7);
	}

	/**
	 * Collects the MSEs of direct sub-views whose creation class is StorAdeHBA_DevicePath. The
	 * result is an empty array when there are no sub-views.
	 */
	private ReferenceForMSE [] getDataPathsFromMF(MF mf)
		throws RemoteException
	{
		ArrayList arrayList = new ArrayList();
		ViewHelper viewHelper = (ViewHelper) mf.getServiceHelper("com.sun.jade.logic.view.ViewHelper");
		Views views = viewHelper.getViews();
		Views []subViews = views.getSubViews();
		if (subViews != null) {
			for (int i=0; i<subViews.length; i++) {
				if ("StorAdeHBA_DevicePath".equals(subViews[i].getMSE().getCreationClassName())) {
					arrayList.add(subViews[i].getMSE());
				}
			}
		}
		ReferenceForMSE []mses = new ReferenceForMSE[arrayList.size()];
		arrayList.toArray(mses);
		return mses;
	}

	private ReferenceForMSE [] getLogicalDisksFromMF(MF mf)
		throws RemoteException
	{
		return getComponentsFromMF(mf, 8);
	}

	/**
	 * Looks only at the root nodes of the MF's topology tree and keeps those whose MSE type code
	 * equals type. It returns an empty array when there is no helper, tree or root iterator.
	 */
	private ReferenceForMSE [] getComponentsFromMF(MF mf, int type)
		throws RemoteException
	{
		ArrayList arrayList = new ArrayList();
		TopologyHelper topologyHelper = (TopologyHelper)
			mf.getServiceHelper("com.sun.jade.apps.topology.lib.TopologyHelper");
		if (topologyHelper != null) {
			Tree tree = topologyHelper.getTree();
			if (tree != null) {
				Iterator iter = tree.getRoots();
				if (iter != null) {
					while (iter.hasNext()) {
						TreeNode node = (TreeNode) iter.next();
						ReferenceForMSE mse = (ReferenceForMSE)node.getUserObject();
						if (mse.getType() == type) {
							arrayList.add(mse);
						}
					}
				} else {
					Report.debug.log("Device with no components: " + mf.getName());
				}
			}
		}
		ReferenceForMSE []mses = new ReferenceForMSE[arrayList.size()];
		arrayList.toArray(mses);
		return mses;
	}

	/**
	 * For each stored path of this host, every current datapath MSE is re-read and matched by
	 * device ID. When availability differs, a path that came back clears its pending unavailable
	 * entry and emits an event with its array. A path that went down is analyzed against alarms
	 * raised since dp.time. The stored flag and time are updated after either branch. Paths whose
	 * MSE has vanished are left to updateDataPathsMap.
	 */
	private void compareDataPaths(MF mf)
		throws RemoteException
	{
		ReferenceForMSE []mses = getDataPathsFromMF(mf);
		for (Iterator iter = dataPaths.iterator(); iter.hasNext();) {
            DataPathData dp = (DataPathData) iter.next();
			MF hostMF = dp.mf;
			// Reference comparison: only the same MF object that created the entry matches, not an
			// equal MF.
			if (mf == hostMF) {
				for (int i=0; i<mses.length; i++) {
					long now = System.currentTimeMillis();
					// No volume table is passed, so newDp has no volume ID; the stored dp.volumeID
					// is used for array lookups.
					DataPathData newDp = new DataPathData(now, mf, mses[i], null);
					if (dp.deviceID.equals(newDp.deviceID)) {
						if (dp.available != newDp.available) {
							if (newDp.available) {
								Report.debug.log("Path became available: " + newDp.deviceID);
								updateUnavaibleDataPaths(newDp);

								MF storageArray = (MF)volumesForArrays.get(dp.volumeID);
								if (storageArray != null) {
									EventBuilder.buildAndGenerate(newDp.available, true, dp.mse, hostMF, storageArray, dp.volumeID, null);
								} else {
									Report.debug.log("Cannot find storage array for volume: " + newDp.deviceID);
								}
							} else {
								Report.debug.log("Path became unavailable: " + newDp.deviceID);
								MF storageArray = (MF)volumesForArrays.get(dp.volumeID);
								if (storageArray != null) {
									// dp.time is still the previous change time here, so only
									// alarms raised since that change count. For example, time
									// 1000 accepts an alarm at 1200 and rejects one at 900.
									analyzePaths(dp.time, dp.mse, dp.volumeID, newDp.available, hostMF, storageArray);
								}
							}
							dp.available = newDp.available;
							dp.time = System.currentTimeMillis();
							setLastUpdateTime(dp.time);
						}
					}
				}
			}
		}
	}

	/**
	 * Needs GUIDs for both host and array; if either is missing, nothing happens. Each topology
	 * path between them is tried in turn until analyzePath finds qualifying alarms and emits an
	 * event. If none match, the distinct node identities of all paths are stored in an
	 * UnavailableDataPath. A later event from any of those devices can then resolve it in
	 * checkUnavailableDataPaths.
	 */
	private void analyzePaths(long time, ReferenceForMSE dpMSE, String volumeID, boolean newAvalilability, MF hostMF, MF storageArray)
	{
		String guidStorage = null;
		String guidHost = null;
		try {
			guidHost = hostMF.getProperties().getProperty("GUID");
			guidStorage = storageArray.getProperties().getProperty("GUID");
		} catch(Exception e) {
			Report.error.log(e, "Cannot retrieve MF properties");
		}

		if (guidHost == null || guidStorage == null) return;

		Identity hostID = new Identity(guidHost, IdentityType.GUID);
		Identity storageID = new Identity(guidStorage, IdentityType.GUID);

		try {
			// A failed topology or alarm lookup is only logged, and no pending entry is recorded.
			Path []paths = getTopologyService().getPaths(hostID, storageID);
			if (paths != null) {
				boolean isMatched = false;
				for (int i=0; i<paths.length; i++) {
					isMatched = analyzePath(time, dpMSE, volumeID, newAvalilability, hostMF, storageArray, paths[i]);
					if (isMatched) break;
				}
				if (!isMatched) {
					// Use Set interface to remove duplicates
					Set set = new HashSet();
					for (int i=0; i<paths.length; i++) {
						Identity []ids = paths[i].getNodes();
						if (ids != null) {
							for (int j=0; j<ids.length; j++) set.add(ids[j]);
						}
					}
					Identity []ids = new Identity[set.size()];
					set.toArray(ids);

					Report.debug.log("Add an entry to the unavailable paths");
					// The entry's device ID is the datapath MSE key value, which the
					// UnavailableDataPath constructor lowercases.
					unavailableDataPaths.add(new UnavailableDataPath(time, hostMF, dpMSE.getKeyValue(), ids));
				}
			}
		} catch(Exception e) {
			Report.error.log(e, "Cannot get paths");
		}
	}

	/**
	 * Collects open "alarmType.stateChange" alarms of every severity for each node on the path,
	 * and keeps those whose source time is at or after time. A failed lookup for one node is
	 * logged and that node is skipped. All kept alarms go into a single event, and true is
	 * returned only when at least one alarm qualified.
	 */
	private boolean analyzePath(long time, ReferenceForMSE dpMSE, String volumeID, boolean newAvalilability, MF hostMF, MF storageArray, Path path)
	{
		boolean isMatched = false;
		ArrayList arrayList = new ArrayList();
		Identity []ids = path.getNodes();
		if (ids != null) {
			for (int i=0; i<ids.length; i++) {
				AlarmSummary [] alarms = null;
				try {
					alarms = getAlarmService().retrieveAlarmSummaries(new Identity[] { ids[i] },
						"alarmType.stateChange",
						AlarmService.ALL_SEVERITIES,
						AlarmService.ALL_OPEN, 0L, Long.MAX_VALUE,
						null, null, true);
				} catch(Exception e) {
					Report.error.log(e, "Cannot get Alarms");
				}
				if (alarms != null && alarms.length > 0) {
					for (int j=0; j<alarms.length; j++) {
						// add all the alarms generated after the last update of this MSE
						if (alarms[j].getSourceTime() >= time) {
							Report.debug.log("Alarm matched " + alarms[j].getAlarmId());
							arrayList.add(alarms[j]);
						}
					}
				}
			}
		}

		if (arrayList.size() > 0) {
			AlarmSummary []alarmSummary = new AlarmSummary[arrayList.size()];
			arrayList.toArray(alarmSummary);
			EventBuilder.buildAndGenerate(newAvalilability, true, dpMSE, hostMF, storageArray, volumeID, alarmSummary);
			isMatched = true;
		}
		return isMatched;
	}

	/**
	 * Applies the same alarm query and time filter to one device identity. It then finds the
	 * stored path with the same host MF object and device ID, and emits an event with availability
	 * false and the kept alarms. It returns true only when that event is emitted; matched alarms
	 * with no stored path, MSE or array give false, so the pending entry stays.
	 */
	private boolean analyzeDevice(long time, MF hostMF, String deviceID, Identity id)
	{
		Report.debug.log("Analyze device");

		boolean isMatched = false;

		ArrayList arrayList = new ArrayList();
		AlarmSummary [] alarms = null;
		try {
			alarms = getAlarmService().retrieveAlarmSummaries(new Identity[] { id },
				"alarmType.stateChange",
				AlarmService.ALL_SEVERITIES,
				AlarmService.ALL_OPEN, 0L, Long.MAX_VALUE,
				null, null, true);
		} catch(Exception e) {
			Report.error.log(e, "Cannot get alarms");
		}
		if (alarms != null && alarms.length > 0) {
			for (int i=0; i<alarms.length; i++) {
				if (alarms[i].getSourceTime() >= time) {
					arrayList.add(alarms[i]);
					Report.debug.log("Alarm matched " + alarms[i].getAlarmId());
				}
			}
		}
		if (arrayList.size() > 0) {
			AlarmSummary []alarmSummary = new AlarmSummary[arrayList.size()];
			arrayList.toArray(alarmSummary);
			DataPathData dpData = null;
			for (int i=0; i<dataPaths.size(); i++) {
				DataPathData dp = (DataPathData)dataPaths.get(i);
				if (dp.mf == hostMF && dp.deviceID.equals(deviceID)) {
					dpData = dp;
					break;
				}
			}
			if (dpData != null) {
				MF storageArray = (MF)volumesForArrays.get(dpData.getVolumeID());
				if (dpData.mse != null && storageArray != null) {
					EventBuilder.buildAndGenerate(false, true, dpData.mse, dpData.mf, storageArray, dpData.getVolumeID(), alarmSummary);
					isMatched = true;
				} else {
					Report.error.log("Cannot find MSE on host matching volume: " + dpData.getVolumeID());
				}
			}
		}
		return isMatched;
	}

	/**
	 * Appends every datapath of a newly installed host without checking for existing entries. Each
	 * one emits an initial event with no array or alarms, and its device ID is passed where other
	 * calls pass a volume ID.
	 */
	private void addToDataPathsMap(MF mf)
		throws RemoteException
	{
		ReferenceForMSE []mses = getDataPathsFromMF(mf);
		ArrayList arrayList = getVolumes(mf);
		for (int i=0; i<mses.length; i++) {
			long now = System.currentTimeMillis();
			setLastUpdateTime(now);
			DataPathData dp = new DataPathData(now, mf, mses[i], arrayList);
			dataPaths.add(dp);

			EventBuilder.buildAndGenerate(dp.available, false, dp.mse, mf, null, dp.deviceID, null);
		}
	}

	/**
	 * Runs three passes over this host's entries. First, entries with no volume are mapped again.
	 * Next, entries are added for MSEs whose key value is not yet stored for this host MF. Last,
	 * stored available paths whose MSE is gone are marked unavailable, analyzed and timestamped.
	 */
	private void updateDataPathsMap(MF mf)
		throws RemoteException
	{
		ReferenceForMSE []mses = getDataPathsFromMF(mf);
		ArrayList arrayList = getVolumes(mf);

		// Try to re-map them in case they couldn't map.
		for (int i=0; i<dataPaths.size(); i++) {
			DataPathData dp = (DataPathData)dataPaths.get(i);
			if (dp.mf == mf && dp.volumeID == null) {
				Report.debug.log("Volume not yet defined for datapath - could be internal disk");
				Report.debug.log("Try to map it");
				dp.setVolumeID(mapVolume(arrayList, dp.deviceID));
			}
		}

		for (int i=0; i<mses.length; i++) {
			boolean itWasFound = false;
			for (int j=0; j<dataPaths.size(); j++) {
				DataPathData dp = (DataPathData)dataPaths.get(j);
				if (dp.mf == mf) {
					if (mses[i].getKeyValue().equals(dp.mse.getKeyValue())) {
						itWasFound = true;
						break;
					}
				}
			}
			if (!itWasFound) {
				Report.debug.log("Found a new datapath: " + mses[i].getKeyValue());
				long now = System.currentTimeMillis();
				setLastUpdateTime(now);
				DataPathData dp = new DataPathData(now, mf, mses[i], arrayList);
				dataPaths.add(dp);

				EventBuilder.buildAndGenerate(dp.available, false, dp.mse, mf, null, dp.deviceID, null);
			}
		}
		for (int j=0; j<dataPaths.size(); j++) {
			DataPathData dp = (DataPathData)dataPaths.get(j);
			boolean itWasFound = false;
			for (int i=0; i<mses.length; i++) {
				if (dp.mf == mf) {
					if (mses[i].getKeyValue().equals(dp.mse.getKeyValue())) {
						itWasFound = true;
						break;
					}
				}
			}
			// possible lost of connectivity
			if (!itWasFound && dp.mf == mf && dp.available) {
				dp.available = false;
				Report.debug.log("Path became unavailable: " + dp.deviceID);
				MF storageArray = (MF)volumesForArrays.get(dp.volumeID);
				if (storageArray != null) {
					// dp.time is refreshed only after this call, so the alarm window starts at the
					// path's previous change.
					analyzePaths(dp.time, dp.mse, dp.volumeID, dp.available, dp.mf, storageArray);
				}
				dp.time = System.currentTimeMillis();
				setLastUpdateTime(dp.time);
				Report.debug.log("Datapath LOST CONNECTIVITY: " + dp.deviceID);
			}
		}
	}

	/**
	 * Drops entries recorded more than OUTDATED ago. It collects them first and removes them
	 * afterwards, so the list is never changed while it is being iterated.
	 */
	private synchronized void checkOutDatedDataPaths()
	{
		ArrayList arrayList = new ArrayList();
		// The cutoff is OUTDATED (90000 ms) before now. For example, now = 1,000,000 gives t =
		// 910,000, and the time each entry was recorded is compared against that.
		long t = System.currentTimeMillis() - OUTDATED;
		for (Iterator iter = unavailableDataPaths.iterator(); iter.hasNext();) {
            UnavailableDataPath udp = (UnavailableDataPath) iter.next();
			if (udp.recorded < t) {
				arrayList.add(udp);
			}
		}
		for (int i=0; i<arrayList.size(); i++) {
			UnavailableDataPath udp = (UnavailableDataPath)arrayList.get(i);
			unavailableDataPaths.remove(udp);
		}
	}

	/**
	 * Removes the first pending entry whose host MF has equal properties and the same device ID.
	 * It returns right after the removal, so the iterator is not advanced over a changed list. An
	 * exception on one entry is logged and the scan goes on.
	 */
	private void updateUnavaibleDataPaths(DataPathData dpData)
	{
		for (Iterator iter=unavailableDataPaths.iterator(); iter.hasNext();) {
            UnavailableDataPath udp = (UnavailableDataPath) iter.next();
			try {
				if (udp.mf.getProperties().equals(dpData.mf.getProperties())) {
					if (udp.deviceID.equals(dpData.deviceID)) {
						unavailableDataPaths.remove(udp);
						return;
					}
				}
			} catch (Exception e) {
				Report.debug.log(e, "Exception NOT REMOVED");
			}
		}
	}

	/**
	 * For each pending entry, if the MF being updated matches any recorded node identity,
	 * analyzeDevice checks for alarms since the entry's time. The first success removes that entry
	 * and returns, so at most one entry is resolved per call.
	 */
	private void checkUnavailableDataPaths(MF mf)
		throws RemoteException
	{
		for (Iterator iter=unavailableDataPaths.iterator(); iter.hasNext();) {
            UnavailableDataPath udp = (UnavailableDataPath) iter.next();
			Identity []ids = udp.devices;
			// check every identity recorded for the devices on the path
			for (int i=0; i<ids.length; i++) {
				if (AssetServiceUtility.doMatchId(mf, ids[i])) {
					if (analyzeDevice(udp.time, udp.mf, udp.deviceID, ids[i])) {
						unavailableDataPaths.remove(udp);
						return;
					}
				}
			}
		}
	}

	/**
	 * Hosts get their datapaths stored, and arrays get each logical-disk key mapped to the MF,
	 * overwriting any earlier owner. Other MF kinds are ignored, and failures are only logged.
	 */
	private synchronized void addMF(MF mf)
	{
		try {
			if (AssetServiceUtility.isHost(mf)) {
				addToDataPathsMap(mf);
			} else if (AssetServiceUtility.isArray(mf)) {
				ReferenceForMSE [] volumes = getLogicalDisksFromMF(mf);
				for (int i=0; i<volumes.length; i++) {
					volumesForArrays.put(volumes[i].getKeyValue().toLowerCase(), mf);
				}
			}
		} catch(Exception e) {
			Report.error.log(e, "Cannot add MF");
		}
	}

	/**
	 * Matches by MF name through MFsEquals, not by reference. For a host, all of its paths are
	 * removed and the last update time is raised. Pending unavailable entries are not touched. For
	 * an array, keys are collected first and then removed from the map.
	 */
	private synchronized void removeMF(MF mf)
	{
		if (AssetServiceUtility.isHost(mf)) {
			ArrayList arrayList = new ArrayList();
			for (int i=0; i<dataPaths.size(); i++) {
				DataPathData dp = (DataPathData)dataPaths.get(i);
				if (MFsEquals(mf, dp.mf)) arrayList.add(dp);
			}
			for (int i=0; i<arrayList.size(); i++) {
				DataPathData dp = (DataPathData)arrayList.get(i);
				setLastUpdateTime(System.currentTimeMillis());
				dataPaths.remove(dp);
			}
		} else if (AssetServiceUtility.isArray(mf)) {
			ArrayList arrayList = new ArrayList();
			for (final Iterator iter = volumesForArrays.keySet().iterator(); iter.hasNext();) {
                String key = (String) iter.next();
				MF arrayMF = (MF) volumesForArrays.get(key);
				if (MFsEquals(mf, arrayMF)) arrayList.add(key);
			}
			for (int i=0; i<arrayList.size(); i++) {
				String key = (String)arrayList.get(i);
				volumesForArrays.remove(key);
			}
		}
	}

	private synchronized void updateMF(MF mf)
	{
		updateMF(mf, null);
	}

	/**
	 * checkUnavailableDataPaths runs first for any MF kind. For hosts, availability flips of known
	 * paths are found before new or vanished paths are handled. An array only gains unmapped
	 * disks, without overwriting, and only when a volume topic is given. Calls with no topic, such
	 * as from install events, skip that step.
	 */
	private synchronized void updateMF(MF mf, String topic)
	{
		try {
			checkUnavailableDataPaths(mf);
			if (AssetServiceUtility.isHost(mf)) {
				getDataPathsFromMF(mf);
				compareDataPaths(mf);
				updateDataPathsMap(mf);
			} else if (AssetServiceUtility.isArray(mf)) {
				if (topic != null && isVolumeEvent(topic)) {
					ReferenceForMSE [] volumes = getLogicalDisksFromMF(mf);
					for (int i=0; i<volumes.length; i++) {
						if (volumesForArrays.get(volumes[i].getKeyValue().toLowerCase()) == null) {
							volumesForArrays.put(volumes[i].getKeyValue().toLowerCase(), mf);
						}
					}
				}
			}
		} catch(Exception e) {
			Report.error.log(e, "Cannot update MF");
		}
	}

	/**
	 * Mode 0 updates, modes 1 and 2 add, mode 4 removes, and any other mode is ignored.
	 */
	public synchronized void notify(InstallEvent ev)
	{
		if (ev == null) return;
		switch(ev.getMode()) {
		case 0:
			updateMF((MF)ev.getSource());
			break;
		case 1:
		case 2:
			addMF((MF)ev.getSource());
			break;
		case 4:
			removeMF((MF)ev.getSource());
			break;
		default:
			break;
		}
	}

	/**
	 * Treats the event subject as a COP identity and requires exactly one alternate-identity map.
	 * A SYS_DBID entry leads to a second lookup of its first value as a DBID to reach the GUID;
	 * otherwise the GUID is read directly. Exactly one GUID must result. It returns the first
	 * stored host MF whose "GUID" property equals it, so only MFs owning a stored datapath can be
	 * found, and null otherwise.
	 */
	private synchronized MF findMF(AbstractEvent ev)
		throws Exception
	{
		String cop = ev.getSubject();
		Identity id = new Identity(cop, IdentityType.COP);

		Identity guid = null;

		MF mf = null;

		IdentityMap []idMap = getIdentityResolver().getAlternateIdentifiers(id);

		if (idMap != null && idMap.length != 0) {
			if (idMap.length > 1) {
				// ambiguous id: not processed
			} else {
				// retrieve guid
				IdentityMap hmap = idMap[0];
				Identity []internalArray;
				if (hmap.get(IdentityType.SYS_DBID) != null) {
					internalArray = hmap.get(IdentityType.SYS_DBID);
					// Only the first SYS_DBID value is used for the second lookup.
					Identity internalId = new Identity(internalArray[0].getValue(), IdentityType.DBID);
					IdentityMap []idmap2 = getIdentityResolver().getAlternateIdentifiers(internalId);
					if (idmap2 != null && idmap2.length !=0) {
						if (idmap2.length > 1) {
							Report.error.log("ambiguous id: " + internalId + " type: " + internalId.getType());
						} else {
							internalArray = idmap2[0].get(IdentityType.GUID);
						}
					} else {
						Report.error.log("Cannot resolve id: " + internalId + " type: " + internalId.getType());
					}
				} else {
					internalArray = hmap.get(IdentityType.GUID);
				}
				if (internalArray != null && internalArray.length != 0) {
					if (internalArray.length > 1) {
						Report.error.log("ambiguous id: " + id + " type: " + id.getType());
					} else {
						guid = internalArray[0];
					}
				} else {
					Report.error.log("Cannot resolve id: " + id + " type: " + id.getType());
				}

				if (guid != null) {
					for (Iterator iter=dataPaths.iterator(); iter.hasNext();) {
						MF dpMF = ((DataPathData)iter.next()).mf;
						String dpGuid = dpMF.getProperties().getProperty("GUID");
						if (dpGuid != null) {
							if (dpGuid.equals(guid.getValue())) {
								mf = dpMF; // we found the MF of the host
								break;
							}
						}
					}
				}
			}
		}
		return mf;
	}

	/**
	 * Matches VOLUME_TOPIC anywhere in the topic.
	 */
	private static final boolean isVolumeEvent(String topic)
	{
		if (topic.indexOf(VOLUME_TOPIC) != -1) return true;
		return false;
	}

	private static final boolean isActionEvent(String topic)
	{
		if (topic.startsWith(ACTION_TOPIC)) return true;
		return false;
	}

	/**
	 * Requires an exact topic match, so longer topics that begin with one of these strings are not
	 * excluded.
	 */
	private static final boolean isDataPathAlarm(String topic)
	{
		for (int i=0; i<DATAPATH_ALARM_TOPICS.length; i++) {
			if (topic.equals(DATAPATH_ALARM_TOPICS[i])) return true;
		}
		return false;
	}
	/**
	 * Skips datapath-alarm and action topics, then expires old pending entries. With none pending,
	 * only topics starting with ".state.update.device.host.path" go on; with any pending, the
	 * filter becomes ".", so every such topic is handled. The subject is resolved to a host MF,
	 * which is then updated with the topic.
	 */
	public void notify(AbstractEvent ev)
	{
		if (ev == null) return;

		String topic = ev.getTopic();

		// events that we don't want to process
		if (isDataPathAlarm(topic)) return;
		if (isActionEvent(topic)) return;

		// if we have unavailable DataPaths, we have to process all of them.
		// Otherwise, we only process certain events
		String volumeEvent = ".state.update.device.host.path";
		checkOutDatedDataPaths();
		if (unavailableDataPaths.size() > 0) volumeEvent = ".";

		if (topic.startsWith(volumeEvent)) {
			Report.debug.log("Availability Service processing event of topic : " + topic);
		} else {
			return;
		}

		MF mf = null;
		try {
			mf = findMF(ev);
		} catch(Exception e) {
			Report.error.log(e, "Cannot find MF for event: " + ev.getSubject());
		}
		if (mf != null) {
			updateMF(mf, topic);
		}
	}

	private EventService getEventService()
	{
		if (eventService == null) {
			eventService = BaseServiceFinder.getEventService();
		}
		return eventService;
	}

	private void subscribeToEvents()
	{
		// Subscribes to the "." topic; notify narrows down what is actually processed.
		getEventService().subscribe(this, ".");
	}

	/**
	 * Compares names only. It returns false when either name is null or reading a name throws.
	 */
	private static boolean MFsEquals(MF p1, MF p2)
	{
		boolean eq = false;
		try {
			String p1Name = p1.getName();
			String p2Name = p2.getName();
			if (p1Name != null && p2Name != null) {
				eq = p1Name.equals(p2Name);
			}
		} catch(Exception e) {
			Report.error.log(e, "Cannot compare MFs");
		}
		return eq;
	}

	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so callers need no
	 * handler for it.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Mutable record of one host datapath. time holds its creation or last availability change,
	 * and available is updated in place by compareDataPaths and updateDataPathsMap.
	 */
	static class DataPathData {
		long time;
		MF mf;
		ReferenceForMSE mse;
		boolean available;
		boolean connected;
		String deviceID;
		String driver;
		String physicalPath;
		String volumeID;

		DataPathData(long time, MF mf, ReferenceForMSE mse, ArrayList arrayList)
		{
			init(time, mf, mse, arrayList);
		}

		public String toString()
		{
			try {
				StringBuffer sb = new StringBuffer();
				sb.append(time + "\n");
				sb.append(mf.getProperties().toString() + "\n");
				sb.append(mse.toMof() + "\n");
				sb.append(available + "\n");
				sb.append(connected + "\n");
				sb.append(deviceID + "\n");
				sb.append(driver + "\n");
				sb.append(physicalPath + "\n");
				sb.append(volumeID + "\n");
				return sb.toString();
			} catch(Exception e) {
				return e.toString();
			}
		}

		/**
		 * Reads the MSE's "Asset" view and fills fields by exact key match. Boolean.valueOf gives
		 * true only for "true" in any case. Missing keys leave false or null, and deviceID is
		 * lowercased. The volume is then mapped from arrayList, and a null list leaves volumeID
		 * null.
		 */
		private void init(long time, MF mf, ReferenceForMSE mse, ArrayList arrayList)
		{
			this.time = time;
			this.mf = mf;
			this.mse = mse;

			ViewItem []item = ViewHelperUtil.getView(mf, mse, "Asset");
			if (item != null) {
				for (int i=0; i<item.length; i++) {
					String key = item[i].getDisplayName().getProperty();
					String val = (String)item[i].getValue();
					if (AvailabilityRepository.DATAPATH_AVAILABLE.equals(key)) {
						available = Boolean.valueOf(val).booleanValue();
					} else
					if (AvailabilityRepository.DATAPATH_CONNECTED.equals(key)) {
						connected = Boolean.valueOf(val).booleanValue();
					} else
					if (AvailabilityRepository.DATAPATH_DEVICE_ID.equals(key)) {
						deviceID = val.toLowerCase();
					} else
					if (AvailabilityRepository.DATAPATH_DRIVER.equals(key)) {
						driver = val;
					} else
					if (AvailabilityRepository.DATAPATH_PHYSICAL_PATH.equals(key)) {
						physicalPath = val;
					}
				}
			}
			volumeID = AvailabilityRepository.mapVolume(arrayList, deviceID);
		}

		/**
		 * Gives "" rather than null, for DataPath building and the volume lookup in analyzeDevice;
		 * other callers read the field directly.
		 */
		public String getVolumeID() {
			if (volumeID == null) return "";
			return volumeID;
		}

		public void setVolumeID(String volumeID) {
			this.volumeID = volumeID;
		}
	}

	/**
	 * time is the alarm cutoff taken from the path's last change. recorded is the creation time
	 * that checkOutDatedDataPaths ages against OUTDATED. devices holds the distinct node
	 * identities across the host-to-array topology paths.
	 */
	static class UnavailableDataPath {
		long time;
		long recorded = System.currentTimeMillis();
		MF mf;
		String deviceID;
		Identity []devices;

		UnavailableDataPath(long time, MF mf, String deviceID, Identity []devices)
		{
			this.time = time;
			this.mf = mf;
			// Lowercased so it can be compared with the lowercased DataPathData device IDs.
			this.deviceID = deviceID.toLowerCase();
			this.devices = devices;
		}

		public String toString()
		{
			try {
				StringBuffer sb = new StringBuffer();
				sb.append(time + "\n");
				sb.append(mf.getProperties().toString() + "\n");
				sb.append(deviceID + "\n");
				return sb.toString();
			} catch(Exception e) {
				return e.toString();
			}
		}
	}
}
