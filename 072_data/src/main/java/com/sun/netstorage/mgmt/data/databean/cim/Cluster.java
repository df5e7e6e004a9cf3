package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ParticipatingCS;

import java.util.Date;
import java.util.HashMap;

/**
 * <p/>
 * Data bean for the CIM class CIM_Cluster.
 */

public class Cluster extends ComputerSystem {

	/**
	 * <p/>
	 * Constructor method.  Creates a Cluster instance that fetches data from an ESM.
	 *
	 * @param delphiBean a reference to the ESM access class.
	 */
	public Cluster(Delphi delphiBean) {
		this("CIM_Cluster", delphiBean);
	}

	/**
	 * <p/>
	 * Constructor method.  Creates a Cluster instance that does not connect to an ESM.
	 */
	public Cluster() {
		this(
			"CIM_Cluster", null);
	}

	/**
	 * <p/>
	 * Constructor method.  Creates an instance of this data bean class.
	 *
	 * @param className the name of the CIM class.
	 * @param delphiBean a reference to the ESM access class.
	 */
	protected Cluster(String className, Delphi delphiBean) {
		// No key names are added here, so the key list is whatever ComputerSystem set up.
		super(className, delphiBean);

		keyNamesInitialized = true;
		// This version string matches the other beans in this package.
		m_BeanVersion = "0.49";
	}

	/*
	 * Public get/set accessors for properties.
	 */

	/**
	 * <p/>
	 * Accessor method for property ClusterState.
	 * 
	 * Current meaning:
	 * <ul>
	 * <li>CLUSTERSTATE_Unknown</li>
	 * 			<li>CLUSTERSTATE_Other</li>
	 * 			<li>CLUSTERSTATE_On_line</li>
	 * 			<li>CLUSTERSTATE_Off_line</li>
	 * 			<li>CLUSTERSTATE_Degraded</li>
	 * 			<li>CLUSTERSTATE_Unavailable</li>
	 * </ul>
	 * @return Integer  0 = Unknown;1 = Other;2 = On-line;3 = Off-line;4 = Degraded;5 = Unavailable
	 */
	public Integer getClusterState() {
		return (Integer) getProperty("ClusterState");
	}

	/**
	 * <p/>
	 * Accessor method for property ClusterState.
	 * 
	 * Current meaning:
	 * <ul>
	 * <li>CLUSTERSTATE_Unknown</li>
	 * 			<li>CLUSTERSTATE_Other</li>
	 * 			<li>CLUSTERSTATE_On_line</li>
	 * 			<li>CLUSTERSTATE_Off_line</li>
	 * 			<li>CLUSTERSTATE_Degraded</li>
	 * 			<li>CLUSTERSTATE_Unavailable</li>
	 * </ul>
	 * @return String meaning.
	 */
	public String getClusterStateValue() {
		// Throws NullPointerException when ClusterState is unset. Returns null when the stored
		// code is not in ClusterStateMap.
		return (String) ClusterStateMap.get(getClusterState().toString());
	}

	// Key-value pairs for all possible settings of this property.
	protected static HashMap ClusterStateMap = new HashMap();
	static {
		ClusterStateMap.put("0", "Unknown");
		ClusterStateMap.put("1", "Other");
		ClusterStateMap.put("2", "On-line");
		ClusterStateMap.put("3", "Off-line");
		ClusterStateMap.put("4", "Degraded");
		ClusterStateMap.put("5", "Unavailable");
	};

	// Defined member for ClusterState.
	public static final int CLUSTERSTATE_Unknown = 0;
	public static final int CLUSTERSTATE_Other = 1;
	public static final int CLUSTERSTATE_On_line = 2;
	public static final int CLUSTERSTATE_Off_line = 3;
	public static final int CLUSTERSTATE_Degraded = 4;
	public static final int CLUSTERSTATE_Unavailable = 5;

	/**
	 * <p/>
	 * Accessor method for property ClusterState.
	 * 
	 * Current meaning:
	 * <ul>
	 * <li>CLUSTERSTATE_Unknown</li>
	 * 			<li>CLUSTERSTATE_Other</li>
	 * 			<li>CLUSTERSTATE_On_line</li>
	 * 			<li>CLUSTERSTATE_Off_line</li>
	 * 			<li>CLUSTERSTATE_Degraded</li>
	 * 			<li>CLUSTERSTATE_Unavailable</li>
	 * </ul>
	 * @param newVal ClusterState value to set.
	 * @throws DelphiException if the value is not a known setting or cannot be set.
	 */
	public void setClusterState(Integer newVal) throws DelphiException {
		// A null value passes the check and is stored, which clears the property. Any code other
		// than 0 to 5 is rejected before anything is stored.
		if (newVal != null && !ClusterStateMap.containsKey(newVal.toString())) {
			throw new InvalidValueException();
		}
		setProperty("ClusterState", newVal);
	}

	/**
	 * <p/>
	 * Accessor method for property ESMClassName.
	 *
	 * @return String
	 */
	public String getESMClassName() {
		return (String) getProperty("ESMClassName");
	}

	/**
	 * <p/>
	 * Accessor method for property ESMClassName.
	 *
	 * @param ESMClassName value to set.
	 * @throws DelphiException if the value cannot be set.
	 */
	public void setESMClassName(String ESMClassName) throws DelphiException {
		setProperty("ESMClassName", ESMClassName);
	}

	/**
	 * <p/>
	 * Accessor method for property ESMObjectPath.
	 *
	 * @return String
	 */
	public String getESMObjectPath() {
		return (String) getProperty("ESMObjectPath");
	}

	/**
	 * <p/>
	 * Accessor method for property ESMObjectPath.
	 *
	 * @param ESMObjectPath value to set.
	 * @throws DelphiException if the value cannot be set.
	 */
	public void setESMObjectPath(String ESMObjectPath) throws DelphiException {
		setProperty("ESMObjectPath", ESMObjectPath);
	}

	/**
	 * <p/>
	 * Accessor method for property Interconnect.
	 *
	 * @return String
	 */
	public String getInterconnect() {
		return (String) getProperty("Interconnect");
	}

	/**
	 * <p/>
	 * Accessor method for property Interconnect.
	 *
	 * @param Interconnect value to set.
	 * @throws DelphiException if the value cannot be set.
	 */
	public void setInterconnect(String Interconnect) throws DelphiException {
		setProperty("Interconnect", Interconnect);
	}

	/**
	 * <p/>
	 * Accessor method for property InterconnectAddress.
	 *
	 * @return String
	 */
	public String getInterconnectAddress() {
		return (String) getProperty("InterconnectAddress");
	}

	/**
	 * <p/>
	 * Accessor method for property InterconnectAddress.
	 *
	 * @param InterconnectAddress value to set.
	 * @throws DelphiException if the value cannot be set.
	 */
	public void setInterconnectAddress(String InterconnectAddress) throws DelphiException {
		setProperty("InterconnectAddress", InterconnectAddress);
	}

	/**
	 * <p/>
	 * Accessor method for property MaxNumberOfNodes.
	 *
	 * @return Long
	 */
	public Long getMaxNumberOfNodes() {
		return (Long) getProperty("MaxNumberOfNodes");
	}

	/**
	 * <p/>
	 * Accessor method for property MaxNumberOfNodes.
	 *
	 * @param MaxNumberOfNodes value to set.
	 * @throws DelphiException if the value cannot be set.
	 */
	public void setMaxNumberOfNodes(Long MaxNumberOfNodes) throws DelphiException {
		setProperty("MaxNumberOfNodes", MaxNumberOfNodes);
	}

	/**
	 * <p/>
	 * Accessor method for property Types.
	 * 
	 * Current meaning:
	 * <ul>
	 * <li>TYPES_Unknown</li>
	 * 			<li>TYPES_Other</li>
	 * 			<li>TYPES_Failover</li>
	 * 			<li>TYPES_Performance</li>
	 * 			<li>TYPES_DistributedOS</li>
	 * 			<li>TYPES_NodeGrouping</li>
	 * 			<li>TYPES_SysPlex</li>
	 * </ul>
	 * @return Integer[]
	 */
	public Integer[] getTypes() {
		return (Integer[]) getProperty("Types");
	}

	/**
	 * <p/>
	 * Accessor method for property Types.
	 * 
	 * Current meaning:
	 * <ul>
	 * <li>TYPES_Unknown</li>
	 * 			<li>TYPES_Other</li>
	 * 			<li>TYPES_Failover</li>
	 * 			<li>TYPES_Performance</li>
	 * 			<li>TYPES_DistributedOS</li>
	 * 			<li>TYPES_NodeGrouping</li>
	 * 			<li>TYPES_SysPlex</li>
	 * </ul>
	 * @return String[] meaning.
	 */
	public String[] getTypesValue() {
		// Throws NullPointerException if Types is unset or any element is null. Unknown codes give
		// null entries in the result.
		Integer[] set = getTypes();
		String[] strings = new String[set.length];
		for (int i=0; i < strings.length; ++i) {
			// For example, a Types value of {2, 5} gives {"Failover", "Node Grouping"}.
			strings[i] = (String) TypesMap.get(set[i].toString());
		}
		return strings;
	}

	// Key-value pairs for all possible settings of this property.
	protected static HashMap TypesMap = new HashMap();
	static {
		TypesMap.put("0", "Unknown");
		TypesMap.put("1", "Other");
		TypesMap.put("2", "Failover");
		TypesMap.put("3", "Performance");
		TypesMap.put("4", "Distributed OS");
		TypesMap.put("5", "Node Grouping");
		TypesMap.put("6", "SysPlex");
	};

	// Defined member for Types.
	public static final int TYPES_Unknown = 0;
	public static final int TYPES_Other = 1;
	public static final int TYPES_Failover = 2;
	public static final int TYPES_Performance = 3;
	public static final int TYPES_DistributedOS = 4;
	public static final int TYPES_NodeGrouping = 5;
	public static final int TYPES_SysPlex = 6;

	/**
	 * <p/>
	 * Accessor method for property Types.
	 * 
	 * Current meaning:
	 * <ul>
	 * <li>TYPES_Unknown</li>
	 * 			<li>TYPES_Other</li>
	 * 			<li>TYPES_Failover</li>
	 * 			<li>TYPES_Performance</li>
	 * 			<li>TYPES_DistributedOS</li>
	 * 			<li>TYPES_NodeGrouping</li>
	 * 			<li>TYPES_SysPlex</li>
	 * </ul>
	 * @param newVal Types value to set.
	 * @throws DelphiException if a value is not a known setting or cannot be set.
	 */
	public void setTypes(Integer[] newVal) throws DelphiException {
		// A null array and null elements are both accepted. A single unknown code rejects the
		// whole array, and nothing is stored.
		if (newVal != null) {
			for (int i=0; i < newVal.length; ++i) {
				if (newVal[i] != null && !TypesMap.containsKey(newVal[i].toString())) {
					throw new InvalidValueException();
				}
			}
		}
		setProperty("Types", newVal);
	}

	/**
	 * <p/>
	 * Accessor method for property UpdateTime.
	 *
	 * @return Date
	 */
	public Date getUpdateTime() {
		return (Date) getProperty("UpdateTime");
	}

	/**
	 * <p/>
	 * Accessor method for property UpdateTime.
	 *
	 * @param UpdateTime value to set.
	 * @throws DelphiException if the value cannot be set.
	 */
	public void setUpdateTime(Date UpdateTime) throws DelphiException {
		setProperty("UpdateTime", UpdateTime);
	}

	/*
	 * Public accessors for association ParticipatingCSDependent
	 */

	/**
	 * <p/>
	 * Accessor method to return ParticipatingCS associations that
	 * relate to this object through reference ParticipatingCSDependent.
	 *
	 * @param orderProperties the array of SortProperty objects used to
	 * order the fetch results.
	 * @return An array of ParticipatingCS items.
	 */
	public ParticipatingCS[] getParticipatingCSDependent(SortProperty[] orderProperties) throws DelphiException {
		// The reference name "Dependent" selects associations where this cluster is on the
		// Dependent side.
		DataBean[] objects = super.getAssociations("CIM_ParticipatingCS", "Dependent", orderProperties, true, false); // throws DelphiException
		ParticipatingCS[] associations = new ParticipatingCS[objects.length];
		// Each element is cast separately, because a DataBean[] cannot be cast to
		// ParticipatingCS[] as a whole.
		for (int i=0; i < objects.length; ++i)
			associations[i] = (ParticipatingCS)objects[i];
		return associations;
	}

	/**
	 * <p/>
	 * Accessor method to return associated instances that relate to this object
	 * through reference ParticipatingCSDependent.
	 *
	 * @param orderProperties the array of SortProperty objects used to
	 * order the fetch results.
	 * @return An array of ComputerSystem items.
	 */
	public ComputerSystem[] getInstancesByParticipatingCSDependent(SortProperty[] orderProperties) throws DelphiException {
		// The result holds the participating ComputerSystems, not the association beans.
		DataBean[] objects = super.getInstancesBy("CIM_ParticipatingCS", "Dependent", orderProperties, true, null); // throws DelphiException
		ComputerSystem[] instances = new ComputerSystem[objects.length];
		for (int i=0; i < objects.length; ++i)
			instances[i] = (ComputerSystem)objects[i];
		return instances;
	}

	/**
	 * <p/>
	 * Accessor method to add an ParticipatingCS association
	 * through reference ParticipatingCSDependent. The
	 * reference ComputerSystem is the other side of the reference, i.e. one object
	 * relates to another.
	 *
	 * @param otherReference the reference object to associate.
	 * @return An instance of the source association class (ParticipatingCS).
	 */
	public ParticipatingCS addInstanceByParticipatingCSDependent(ComputerSystem otherReference) throws DelphiException {
		// This creates a CIM_ParticipatingCS association with this cluster as Dependent.
		return (ParticipatingCS)super.addInstanceBy("CIM_ParticipatingCS", "Dependent", otherReference);
	}

	/*
	 * Public accessors for association RM_ParticipatingCSDependent
	 */

	/**
	 * <p/>
	 * Accessor method to return RM_ParticipatingCS associations that
	 * relate to this object through reference RM_ParticipatingCSDependent.
	 *
	 * @param orderProperties the array of SortProperty objects used to
	 * order the fetch results.
	 * @return An array of RM_ParticipatingCS items.
	 */
	public RM_ParticipatingCS[] getRM_ParticipatingCSDependent(SortProperty[] orderProperties) throws DelphiException {
		// This queries the StorEdge_RM subclass of the association, not CIM_ParticipatingCS, so
		// the results can differ from getParticipatingCSDependent.
		DataBean[] objects = super.getAssociations("StorEdge_RM_ParticipatingCS", "Dependent", orderProperties, true, false); // throws DelphiException
		RM_ParticipatingCS[] associations = new RM_ParticipatingCS[objects.length];
		for (int i=0; i < objects.length; ++i)
			associations[i] = (RM_ParticipatingCS)objects[i];
		return associations;
	}

	/**
	 * <p/>
	 * Accessor method to return associated instances that relate to this object
	 * through reference RM_ParticipatingCSDependent.
	 *
	 * @param orderProperties the array of SortProperty objects used to
	 * order the fetch results.
	 * @return An array of ComputerSystem items.
	 */
	public ComputerSystem[] getInstancesByRM_ParticipatingCSDependent(SortProperty[] orderProperties) throws DelphiException {
		DataBean[] objects = super.getInstancesBy("StorEdge_RM_ParticipatingCS", "Dependent", orderProperties, true, null); // throws DelphiException
		ComputerSystem[] instances = new ComputerSystem[objects.length];
		for (int i=0; i < objects.length; ++i)
			instances[i] = (ComputerSystem)objects[i];
		return instances;
	}

	/**
	 * <p/>
	 * Accessor method to add an RM_ParticipatingCS association
	 * through reference RM_ParticipatingCSDependent. The
	 * reference ComputerSystem is the other side of the reference, i.e. one object
	 * relates to another.
	 *
	 * @param otherReference the reference object to associate.
	 * @return An instance of the source association class (RM_ParticipatingCS).
	 */
	public RM_ParticipatingCS addInstanceByRM_ParticipatingCSDependent(ComputerSystem otherReference) throws DelphiException {
		// The result must be cast to the RM_ParticipatingCS subclass, because the association is
		// created under the StorEdge_RM_ParticipatingCS name.
		return (RM_ParticipatingCS)super.addInstanceBy("StorEdge_RM_ParticipatingCS", "Dependent", otherReference);
	}

}
