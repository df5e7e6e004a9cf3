/*
 * Tracks the chain of CIM beans currently being built, innermost last, and for each newly pushed
 * bean picks the CIM association class that links it to the bean below it on the stack. push
 * copies system and device naming context from the parent entry into the new entry. It writes that
 * context into the child bean's own unset key properties, then hands parent and child to
 * addAssociations. addAssociations dispatches on the parent's type to type-specific helpers; each
 * tries child types in a fixed order and returns the first match or null. Callers pair each push
 * with a pop of the same qname so the stack mirrors the nesting.
 */
package com.sun.jade.device.util;

import com.sun.jade.cim.bean.CIM_AlarmDevice;
import com.sun.jade.cim.bean.CIM_AssociatedAlarm;
import com.sun.jade.cim.bean.CIM_AssociatedBattery;
import com.sun.jade.cim.bean.CIM_AssociatedCooling;
import com.sun.jade.cim.bean.CIM_AssociatedLabelReader;
import com.sun.jade.cim.bean.CIM_AssociatedMemory;
import com.sun.jade.cim.bean.CIM_AssociatedSensor;
import com.sun.jade.cim.bean.CIM_BasedOn;
import com.sun.jade.cim.bean.CIM_Battery;
import com.sun.jade.cim.bean.CIM_Cluster;
import com.sun.jade.cim.bean.CIM_CollectedCollections;
import com.sun.jade.cim.bean.CIM_Component;
import com.sun.jade.cim.bean.CIM_ComputerSystem;
import com.sun.jade.cim.bean.CIM_ComputerSystemPackage;
import com.sun.jade.cim.bean.CIM_ConfigurationComponent;
import com.sun.jade.cim.bean.CIM_ConnectedTo;
import com.sun.jade.cim.bean.CIM_ConnectorOnPackage;
import com.sun.jade.cim.bean.CIM_Container;
import com.sun.jade.cim.bean.CIM_ControlledBy;
import com.sun.jade.cim.bean.CIM_Controller;
import com.sun.jade.cim.bean.CIM_CoolingDevice;
import com.sun.jade.cim.bean.CIM_DependencyContext;
import com.sun.jade.cim.bean.CIM_DeviceConnection;
import com.sun.jade.cim.bean.CIM_DeviceErrorCounts;
import com.sun.jade.cim.bean.CIM_DeviceSAPImplementation;
import com.sun.jade.cim.bean.CIM_DeviceServiceImplementation;
import com.sun.jade.cim.bean.CIM_DeviceSoftware;
import com.sun.jade.cim.bean.CIM_DeviceStatisticalInformation;
import com.sun.jade.cim.bean.CIM_DeviceStatistics;
import com.sun.jade.cim.bean.CIM_Door;
import com.sun.jade.cim.bean.CIM_DoorAccessToDevice;
import com.sun.jade.cim.bean.CIM_ElementCapacity;
import com.sun.jade.cim.bean.CIM_ErrorCountersForDevice;
import com.sun.jade.cim.bean.CIM_FRU;
import com.sun.jade.cim.bean.CIM_FRUIncludesProduct;
import com.sun.jade.cim.bean.CIM_FRUPhysicalElements;
import com.sun.jade.cim.bean.CIM_HostedAccessPoint;
import com.sun.jade.cim.bean.CIM_HostedCollection;
import com.sun.jade.cim.bean.CIM_HostedFileSystem;
import com.sun.jade.cim.bean.CIM_LabelReader;
import com.sun.jade.cim.bean.CIM_LocalFileSystem;
import com.sun.jade.cim.bean.CIM_Location;
import com.sun.jade.cim.bean.CIM_LogicalDevice;
import com.sun.jade.cim.bean.CIM_LogicalNetwork;
import com.sun.jade.cim.bean.CIM_LogicalPort;
import com.sun.jade.cim.bean.CIM_ManagedSystemElement;
import com.sun.jade.cim.bean.CIM_MemberOfCollection;
import com.sun.jade.cim.bean.CIM_Memory;
import com.sun.jade.cim.bean.CIM_OperatingSystem;
import com.sun.jade.cim.bean.CIM_ParticipatingCS;
import com.sun.jade.cim.bean.CIM_PhysicalCapacity;
import com.sun.jade.cim.bean.CIM_PhysicalConnector;
import com.sun.jade.cim.bean.CIM_PhysicalElement;
import com.sun.jade.cim.bean.CIM_PhysicalElementLocation;
import com.sun.jade.cim.bean.CIM_PhysicalPackage;
import com.sun.jade.cim.bean.CIM_PortOnDevice;
import com.sun.jade.cim.bean.CIM_ProductParentChild;
import com.sun.jade.cim.bean.CIM_ProductPhysicalElements;
import com.sun.jade.cim.bean.CIM_Realizes;
import com.sun.jade.cim.bean.CIM_RunningOS;
import com.sun.jade.cim.bean.CIM_SAPSAPDependency;
import com.sun.jade.cim.bean.CIM_SAPStatisticalInformation;
import com.sun.jade.cim.bean.CIM_SAPStatistics;
import com.sun.jade.cim.bean.CIM_Sensor;
import com.sun.jade.cim.bean.CIM_Service;
import com.sun.jade.cim.bean.CIM_ServiceAccessPoint;
import com.sun.jade.cim.bean.CIM_ServiceComponent;
import com.sun.jade.cim.bean.CIM_ServiceStatisticalInformation;
import com.sun.jade.cim.bean.CIM_ServiceStatistics;
import com.sun.jade.cim.bean.CIM_SettingContext;
import com.sun.jade.cim.bean.CIM_SoftwareElement;
import com.sun.jade.cim.bean.CIM_StorageExtent;
import com.sun.jade.cim.bean.CIM_StorageVolume;
import com.sun.jade.cim.bean.CIM_System;
import com.sun.jade.cim.bean.CIM_SystemComponent;
import com.sun.jade.cim.bean.CIM_SystemDevice;
import com.sun.jade.cim.bean.CIM_SystemSpecificCollection;
import com.sun.jade.cim.bean.CIM_SystemStatisticalInformation;
import com.sun.jade.cim.bean.CIM_SystemStatistics;
import com.sun.jade.cim.util.CIMAssociationBean;
import com.sun.jade.cim.util.CIMBean;

import java.util.LinkedList;

/**
 * Keeps a stack of nested CIMBeans and builds the association bean
 * that links each newly pushed bean to its parent, propagating
 * system and device naming context from parent to child.
 */

public class AssocAdder {

    /**
     * Stack of NamedBean entries; the last element is the innermost open bean and the parent of
     * the next push. It is a raw list, so every read casts back to NamedBean.
     */
    LinkedList beans = new LinkedList();

    public static final String sccs_id = "@(#)AssocAdder.java	1.7 06/19/03 SMI";


    /**
     * Construct an Association for the passed-in bean
     *
     * @param qname The name the bean is pushed under
     * @param bean The CIMBean we should relate
     * @return The associastion to add (or null)
     */
    public CIMBean push(String qname, CIMBean bean) {
	NamedBean nbean = new NamedBean(qname, bean);

	// An empty stack means the bean is a root: it gets no inherited context and no association, so
	// the first push always returns null.
	if (beans.size() != 0) { // we have a parent
	    NamedBean parent = (NamedBean) beans.getLast();
	    // lets fill in the gaps as required, this also fills in
	    // CIM_System{Name|CreationClassName} etc
	    CIMBean parentBean = parent.bean;

	    // Context is inherited before addLast, while the parent is still the last entry, and
	    // before addAssociations, so the child's system and device keys are already filled in when
	    // it is wrapped. Example: a CIM_LogicalDevice with a null SystemName pushed under a
	    // CIM_System named S gets SystemName S, and the result is a CIM_SystemDevice with the
	    // system as GroupComponent.
	    nbean.setInheritedAttrs(parent);
	    beans.addLast(nbean);
	    return addAssociations(parentBean, bean);
	} else {
	    // With no parent, context comes only from the bean itself; for example a root CIM_System
	    // seeds systemName from its own getName().
	    nbean.setInheritedAttrs(null);
	    beans.addLast(nbean);
	    return null;
	}
    }

    /**
     * Is the element named qname the aggregated part of the given
     * association.
     *
     * @param parent  The association bean.
     * @param qname The name of the child element.
     * @return true if qname is the aggregated role of parent.
     */
    public boolean checkAggregation (CIMAssociationBean parent,
				     String qname)
    {
	// Each association type is paired with the role name that marks its contained side; the first
	// matching pair returns true. Anything else yields false, including a null qname, since equals
	// is called on the literal. Example: a CIM_Component parent with qname PartComponent gives
	// true, and with GroupComponent gives false. Three association types share the role name
	// Component.
	if (parent instanceof CIM_MemberOfCollection &&
	    "Member".equals(qname)) { return true; }
	else
	if (parent instanceof CIM_Component &&
	    "PartComponent".equals(qname)) { return true; }
	else
	if (parent instanceof CIM_CollectedCollections &&
	    "CollectionInCollection".equals(qname)) { return true; }
	else
	if (parent instanceof CIM_ConfigurationComponent &&
	    "ConfigComponent".equals(qname)) { return true; }
	else
	if (parent instanceof CIM_SettingContext &&
	    "Setting".equals(qname)) { return true; }
	else
	if (parent instanceof CIM_DependencyContext &&
	    "Dependency".equals(qname)) { return true; }
	else
	if (parent instanceof CIM_ProductParentChild &&
	    "Child".equals(qname)) { return true; }
	else
	if (parent instanceof CIM_ProductPhysicalElements &&
	    "Component".equals(qname)) { return true; }
	else
	if (parent instanceof CIM_FRUPhysicalElements &&
	    "Component".equals(qname)) { return true; }
	else
	if (parent instanceof CIM_FRUIncludesProduct &&
	    "Component".equals(qname)) { return true; }

	return false;
    }

    /**
     * Construct an Association for the passed-in bean
     *
     * @param dv The parent CIMBean
     * @param bv The CIMBean we should relate
     */
    public static CIMBean
	addAssociations(CIMBean dv, CIMBean bv)
    {
	// Tried before the type dispatch, so this pairing yields CIM_BasedOn whenever both tests hold,
	// even if the parent would also pass a later test. The parent volume takes the Dependent role
	// and the child extent the Antecedent.
	if (dv instanceof CIM_StorageVolume
	    && bv instanceof CIM_StorageExtent)
	{
	    CIM_BasedOn assoc = new CIM_BasedOn();
	    assoc.setDependent(dv);
	    assoc.setAntecedent(bv);
	    return assoc;
	}

	// A parent is handled by the first of System, LogicalDevice, Service, ServiceAccessPoint,
	// PhysicalElement that it is an instance of. The chosen helper returns null rather than
	// falling back to a later branch.
	if (dv instanceof CIM_System)
	    return addSystemAssociation((CIM_System)dv, bv);
	if (dv instanceof CIM_LogicalDevice)
	    return addLogicalDeviceAssociation((CIM_LogicalDevice)dv, bv);
	if (dv instanceof CIM_Service)
	{
	    // Service statistics use the Element/Stats roles; a nested service becomes a component
	    // with the parent service as GroupComponent.
	    if (bv instanceof CIM_ServiceStatisticalInformation)
	    {
		CIM_ServiceStatistics assoc = new CIM_ServiceStatistics();
		assoc.setElement(dv);
		assoc.setStats(bv);
		return assoc;
	    }
	    else if (bv instanceof CIM_Service)
	    {
		CIM_ServiceComponent assoc = new CIM_ServiceComponent();
		assoc.setGroupComponent(dv);
		assoc.setPartComponent(bv);
		return assoc;
	    }
	}
	else if (dv instanceof CIM_ServiceAccessPoint)
	{
	    // For Service and ServiceAccessPoint parents, an unmatched child leaves the else-if chain
	    // and reaches the final null; the PhysicalElement branch is never tried for them.
	    if (bv instanceof CIM_SAPStatisticalInformation)
	    {
		CIM_SAPStatistics assoc = new CIM_SAPStatistics();
		assoc.setElement(dv);
		assoc.setStats(bv);
		return assoc;
	    }
	    else if (bv instanceof CIM_ServiceAccessPoint)
	    {
		CIM_SAPSAPDependency assoc = new CIM_SAPSAPDependency();
		assoc.setDependent(dv);
		assoc.setAntecedent(bv);
		return assoc;
	    }
	}

	else if (dv instanceof CIM_PhysicalElement)
	    return addPhysicalElementAssociation((CIM_PhysicalElement)dv, bv);

	// Null means no association is known for this parent/child pairing; push returns it as is.
	return null;
    }

    /**
     * Maps a child of a system to its association by testing the child's type in order; the first
     * match wins, so the specific tests must stay ahead of the CIM_ManagedSystemElement catch-all.
     * Role direction differs by type: for RunningOS and ComputerSystemPackage the system is
     * Dependent, while for HostedAccessPoint and HostedCollection it is Antecedent.
     */
    private static CIMBean
	addSystemAssociation(CIM_System dv, CIMBean bv)
    {

	if (bv instanceof CIM_SystemStatisticalInformation)
	{
	    CIM_SystemStatistics assoc = new CIM_SystemStatistics();
	    assoc.setElement(dv);
	    assoc.setStats(bv);
	    return assoc;
	}
	else if (bv instanceof CIM_OperatingSystem)
	{
	    CIM_RunningOS os = new CIM_RunningOS();
	    os.setDependent(dv);
	    os.setAntecedent(bv);
	    return os;
	}
	else if (bv instanceof CIM_LocalFileSystem)
	{
	    CIM_HostedFileSystem fs = new CIM_HostedFileSystem();
	    fs.setGroupComponent(dv);
	    fs.setPartComponent(bv);
	    return fs;
	}
	else if (bv instanceof CIM_PhysicalPackage)
	{
	    CIM_ComputerSystemPackage cp = new CIM_ComputerSystemPackage();
	    cp.setDependent(dv);
	    cp.setAntecedent(bv);
	    return cp;
	}
	else if (bv instanceof CIM_ServiceAccessPoint)
	{
	    CIM_HostedAccessPoint host = new
		CIM_HostedAccessPoint();
	    host.setAntecedent(dv);
	    host.setDependent(bv);
	    return host;
	}

	else if (bv instanceof CIM_LogicalDevice)
	{
	    CIM_SystemDevice device = new CIM_SystemDevice();

	    device.setGroupComponent(dv);
	    device.setPartComponent(bv);
	    return device;
	}
	else if (bv instanceof CIM_ComputerSystem
		 && dv instanceof CIM_Cluster) {
	    CIM_ParticipatingCS check = new CIM_ParticipatingCS();

	    check.setDependent(dv);
	    check.setAntecedent(bv);
	    return check;
	}
	else if (bv instanceof CIM_SystemSpecificCollection)
	{
	    CIM_HostedCollection collection = new CIM_HostedCollection();
	    collection.setAntecedent(dv);
	    collection.setDependent(bv);
	    return collection;
	}
	else if (bv instanceof CIM_ManagedSystemElement)
	{
	    CIM_SystemComponent component = new CIM_SystemComponent();
	    component.setGroupComponent(dv);
	    component.setPartComponent(bv);
	    return component;
	}
	return null;
    }

    /**
     * Same first-match scheme for device parents. Error counts are tested before general device
     * statistics, and ports before the final device-to-device case, so reordering changes the
     * result for a child that matches both. The device is the Dependent in most pairings but the
     * Antecedent for access-point, service and port children.
     */
    private static CIMBean addLogicalDeviceAssociation(CIM_LogicalDevice dv,
	CIMBean bv)
    {

	if (bv instanceof CIM_DeviceErrorCounts)
	{
	    CIM_ErrorCountersForDevice nbb =
		new CIM_ErrorCountersForDevice();
	    nbb.setElement(dv);
	    nbb.setStats(bv);
	    return nbb;
	}

	if (bv instanceof CIM_DeviceStatisticalInformation)
	{
	    CIM_DeviceStatistics nbb = new CIM_DeviceStatistics();
	    nbb.setElement(dv);
	    nbb.setStats(bv);
	    return nbb;
	}

	if (bv instanceof CIM_ServiceAccessPoint)
	{
	    CIM_DeviceSAPImplementation nb = new
		CIM_DeviceSAPImplementation();
	    nb.setAntecedent(dv);
	    nb.setDependent(bv);
	    return nb;
	}

	if (bv instanceof CIM_Service)
	{
	    CIM_DeviceServiceImplementation nb = new
		CIM_DeviceServiceImplementation();
	    nb.setAntecedent(dv);
	    nb.setDependent(bv);
	    return nb;
	}

	if (bv instanceof CIM_SoftwareElement)
	{
	    CIM_DeviceSoftware he = new CIM_DeviceSoftware();
	    he.setDependent(dv);
	    he.setAntecedent(bv);
	    return he;
	}

	if (bv instanceof CIM_PhysicalElement)
	{
	    CIM_Realizes nccc = new CIM_Realizes();
	    nccc.setDependent(dv);
	    nccc.setAntecedent(bv);
	    return nccc;
	}

	if (bv instanceof CIM_AlarmDevice)
	{
	    CIM_AssociatedAlarm c = new CIM_AssociatedAlarm();
	    c.setDependent(dv);
	    c.setAntecedent(bv);
	    return c;
	}

	if (bv instanceof CIM_Battery)
	{
	    CIM_AssociatedBattery cd = new CIM_AssociatedBattery();
	    cd.setDependent(dv);
	    cd.setAntecedent(bv);
	    return cd;
	}

	if (bv instanceof CIM_CoolingDevice)
	{
	    CIM_AssociatedCooling cr = new CIM_AssociatedCooling();
	    cr.setDependent(dv);
	    cr.setAntecedent(bv);
	    return cr;
	}

	if (bv instanceof CIM_LabelReader)
	{
	    CIM_AssociatedLabelReader lr = new CIM_AssociatedLabelReader();
	    lr.setDependent(dv);
	    lr.setAntecedent(bv);
	    return lr;
	}

	if (bv instanceof CIM_Memory)
	{
	    CIM_AssociatedMemory mxyz = new CIM_AssociatedMemory();
	    mxyz.setDependent(dv);
	    mxyz.setAntecedent(bv);
	    return mxyz;
	}

	if (bv instanceof CIM_Sensor)
	{
	    CIM_AssociatedSensor s = new CIM_AssociatedSensor();
	    s.setDependent(dv);
	    s.setAntecedent(bv);
	    return s;
	}

	if (bv instanceof CIM_Controller)
	{
	    CIM_ControlledBy q = new CIM_ControlledBy();
	    q.setDependent(dv);
	    q.setAntecedent(bv);
	    return q;
	}

	if (bv instanceof CIM_Door)
	{
	    CIM_DoorAccessToDevice da = new CIM_DoorAccessToDevice();
	    da.setDependent(dv);
	    da.setAntecedent(bv);
	    return da;
	}

	if (bv instanceof CIM_LogicalPort)
	{
		CIM_PortOnDevice pd = new CIM_PortOnDevice();
		pd.setAntecedent(dv);
		pd.setDependent(bv);
		return pd;
	}

	if (bv instanceof CIM_LogicalDevice)
	{
	    // last check of LogicalDevice -> LogicalDevice
	    CIM_DeviceConnection dc = new CIM_DeviceConnection();
	    dc.setDependent(dv);
	    dc.setAntecedent(bv);
	    return dc;
	}
	return null;
    }


	/**
	 * A package parent gets a connector or container association, and a connector paired with a
	 * connector gets CIM_ConnectedTo. These blocks have no trailing return, so an unmatched child
	 * under a package or connector falls through to the FRU, capacity and location tests, which
	 * apply to any physical parent.
	 */
	private static CIMBean
	addPhysicalElementAssociation(CIM_PhysicalElement dv, CIMBean bv)
	{

	if (dv instanceof CIM_PhysicalPackage)
	{
	    if (bv instanceof CIM_PhysicalConnector)
	    {
		CIM_ConnectorOnPackage me = new CIM_ConnectorOnPackage();
		me.setGroupComponent(dv);
		me.setPartComponent(bv);
		return me;
	    }
	    else if (bv instanceof CIM_PhysicalElement)
	    {
		CIM_Container cr = new CIM_Container();
		cr.setGroupComponent(dv);
		cr.setPartComponent(bv);
		return cr;
	    }
	}

	else if (dv instanceof CIM_PhysicalConnector
	    && bv instanceof CIM_PhysicalConnector)
	{
	    CIM_ConnectedTo link = new CIM_ConnectedTo();
	    link.setDependent(dv);
	    link.setAntecedent(bv);
	    return link;
	}

	// Roles follow the types, not the nesting: the child FRU fills the FRU role and the parent
	// element the Component role.
	if (bv instanceof CIM_FRU)
	{
	    CIM_FRUPhysicalElements cfd = new
		CIM_FRUPhysicalElements();
	    cfd.setFRU(bv);
	    cfd.setComponent(dv);
	    return cfd;
	}

	if (bv instanceof CIM_PhysicalCapacity)
	{
	    CIM_ElementCapacity ec =
		new CIM_ElementCapacity();
	    // The roles are set as they appear here: the child goes in as Capacity and the parent as
	    // Element.
	    ec.setCapacity(bv);
	    ec.setElement(dv);
	    return ec;
	}

	if (bv instanceof CIM_Location)
	{
	    CIM_PhysicalElementLocation pel =
		new CIM_PhysicalElementLocation();
	    pel.setElement(dv);
	    pel.setPhysicalLocation(bv);
	    return pel;
	}
	return null;
    }
    /**
     * Remove the entry into the association data structure associated with
     * 'qname'
     *
     * @param qname The name associated with a previous call to push
     * @return A bean representing the entity to be popped
     */
    public CIMBean pop (String qname) {

	// Pops only when qname matches the innermost entry's qname. A null qname, an empty stack or a
	// mismatch leaves the stack untouched and returns null, so an unbalanced pop cannot remove an
	// outer bean. Example: after push("A"), push("B"), pop("A") returns null and B stays on top.
	if (qname == null)
	    return null;

	if (beans.size() > 0) {
	    if (qname.equals((((NamedBean)beans.getLast()).qname))) {
		return ((NamedBean)beans.removeLast()).bean;
	    }
	}
	return null;
    }
    /**
     * Return the most recently pushed bean, or null if there is none.
     */
    public CIMBean getLast() {
	if (beans.size() <= 0)
	    return null;
	return ((NamedBean)beans.getLast()).bean;
    }

    /**
     * These four read the innermost entry's inherited context and need a non-empty stack, since
     * LinkedList.getLast throws NoSuchElementException on an empty list.
     */
    private String getCurrentSystemName() {
	return ((NamedBean)beans.getLast()).systemName;
    }
    private String getCurrentSystemClassName() {
	return ((NamedBean)beans.getLast()).systemCreationClassName;
    }
    private String getCurrentDeviceId() {
	return ((NamedBean)beans.getLast()).deviceId;
    }
    private String getCurrentDeviceClassName() {
	return ((NamedBean)beans.getLast()).deviceCreationClassName;
    }

    /**
     * Implement a struct (with methods to setup inherited from parent
     * data) that logs both the identity of the CIMBean instance and the
     * matching QName whereby is parsed
     */
    private class NamedBean {

	/**
	 * The bean itself may be changed by setInheritedAttrs, which writes missing system and device
	 * keys into it.
	 */
	CIMBean bean;
	String qname;

	/**
	 * Context each entry copies from its parent and may set for its own descendants; these fields
	 * stay null until an ancestor or the bean itself supplies them.
	 */
	String systemCreationClassName;
	String systemName;
	String deviceCreationClassName;
	String deviceId;

	NamedBean(String ucQname, CIMBean ref) {
	    bean = ref;
	    qname = ucQname;
	}

	// fixup logic
	void setInheritedAttrs(NamedBean parent)
	{
	    // get information from parent
	    if (parent != null)
	    {
		// Copying all four fields first means a bean that sets none of them still passes its
		// parent's context on to its children.
		systemCreationClassName = parent.systemCreationClassName;
		systemName = parent.systemName;
		deviceCreationClassName = parent.deviceCreationClassName;
		deviceId = parent.deviceId;
	    }

	    // restore referances to inherited information

	    if (bean instanceof CIM_System)
	    {
		CIM_System sys = (CIM_System)bean;

		// The null checks let an enclosing system's keys win. A system nested under a system named
		// A keeps systemName A for its descendants; only a system with no named ancestor supplies
		// its own name.
		if (systemCreationClassName == null)
		    systemCreationClassName = sys.getCreationClassName();

		if (systemName == null)
		    systemName = sys.getName();
	    }
	    else if (bean instanceof CIM_LogicalDevice)
	    {
		CIM_LogicalDevice ld = (CIM_LogicalDevice)bean;

		// Unlike a system, a device always replaces the inherited device keys with its own, so
		// statistics beneath it refer to the nearest device. Its own system keys are written only
		// if unset, so explicit values on the bean are kept.
		deviceCreationClassName = ld.getCreationClassName();
		deviceId = ld.getDeviceID();

		if (ld.getSystemName() == null)
		    ld.setSystemName(systemName);
		if (ld.getSystemCreationClassName() == null)
		    ld.setSystemCreationClassName(systemCreationClassName);
	    }

		// propagate missing context from parent to child
	    else if (bean instanceof CIM_DeviceStatisticalInformation)
	    {
		// Each key is written only where the bean left it null. With no device ancestor, the
		// inherited device values are null, so those keys stay null.
		CIM_DeviceStatisticalInformation dsi = (CIM_DeviceStatisticalInformation)bean;

		if (dsi.getDeviceID() == null)
		    dsi.setDeviceID(deviceId);
		if (dsi.getDeviceCreationClassName() == null)
		    dsi.setDeviceCreationClassName(deviceCreationClassName);

		if (dsi.getSystemName() == null)
		    dsi.setSystemName(systemName);
		if (dsi.getSystemCreationClassName() == null)
		    dsi.setSystemCreationClassName(systemCreationClassName);
	    }
	    else if (bean instanceof CIM_ServiceAccessPoint)
	    {
	        // Access points and logical networks receive only system keys, again without
	        // overwriting values already present.
	        CIM_ServiceAccessPoint sap = (CIM_ServiceAccessPoint)bean;

		if (sap.getSystemName() == null)
		    sap.setSystemName(systemName);
		if (sap.getSystemCreationClassName() == null)
		    sap.setSystemCreationClassName(systemCreationClassName);
	    }
	    else if (bean instanceof CIM_LogicalNetwork)
	    {
		CIM_LogicalNetwork ln = (CIM_LogicalNetwork)bean;

		if (ln.getSystemName() == null)
		    ln.setSystemName(systemName);
		if (ln.getSystemCreationClassName() == null)
		    ln.setSystemCreationClassName(systemCreationClassName);
	    }
	}
    }
}
