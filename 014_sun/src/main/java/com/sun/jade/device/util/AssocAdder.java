/*
 * Builds CIM association beans from a nesting stack of CIM beans. Each push wraps the bean with a
 * caller-supplied name and copies the active system and device identity from the entry below it.
 * It fills missing key properties on the new bean, then asks addAssociations for an association
 * linking the previous top (parent) to the new bean (child). pop removes the top only when its
 * name matches, so push and pop must be called in nested, last-in-first-out order. addAssociations
 * and its helpers pick the association class from the runtime types of parent and child, and the
 * first matching branch wins.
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

public class AssocAdder { 
    /**
     * Stack of NamedBean entries whose last element is the top. Each entry carries the system and
     * device identity in effect at its depth, and later pushes copy it from here.
     */
    LinkedList beans = new LinkedList();

    public static final String sccs_id =
	"@(#)AssocAdder.java\t1.8 12/17/03 SMI";

    /** Push the bean onto a stack of associations.  This will cause all
     * valid associations to be created and the names of the containing
     * systems and devices to be inherited.  Returns the association object.
     */
    public CIMBean push(String qname, CIMBean bean) { 
	// The wrapper is built before the empty check so both branches push it, even when no
	// association results.
	NamedBean nb = new NamedBean(qname, bean);

	// With an empty stack the bean has no parent, so nothing is linked and null is returned.
	// setInheritedAttrs(null) still seeds the system or device fields from the bean itself.
	if(beans.size() != 0) {
	    NamedBean last = (NamedBean)beans.getLast();
	    CIMBean lbean = last.bean;
	    // Inheritance must run before addLast, because getLast still returns the parent here;
	    // after the add it would return nb itself.
	    nb.setInheritedAttrs(last);
	    beans.addLast(nb);
	    // The association comes from the parent's bean and the new bean. It is null when no rule
	    // covers the pair, but the bean stays pushed either way.
	    return addAssociations(lbean, bean);
	} else {
	    nb.setInheritedAttrs(null);
	    beans.addLast(nb);
	    return null;
	}
    }

    /** Pop the bean off of the stack of associations.  Returns the bean that
     * is actually popped off and previously specified by the caller.
     * name is compared to a name previously given to push().  If they
     * don't match, nothing is popped.
     */
    public CIMBean pop(String qname) { 
	// A null name or an empty stack returns null and leaves the stack untouched.
	if(qname == null) return null;
	if(beans.size() <= 0) return null;

	// Only the top entry is compared. A name that matches a deeper entry is ignored, so a
	// mismatched pop returns null and removes nothing.
	if(qname.equals(((NamedBean)beans.getLast()).qname)) {
	    return ((NamedBean)beans.removeLast()).bean;
	} 
	return null;
    }

	
    /* Look at the last node in the stack */
    public CIMBean getLast() { 
	// Returns the top bean without removing it, or null when the stack is empty.
	if(beans.size() <= 0) return null;
	return ((NamedBean)beans.getLast()).bean;
    }

    /** Get the currently active system name */
    private String getCurrentSystemName() { 
	// Unlike getLast, this and the three getters below do no size check, so on an empty stack
	// LinkedList.getLast throws NoSuchElementException.
	return ((NamedBean) beans.getLast()).systemName;
    }

    /** Get the currently active system creation class name */
    private String getCurrentSystemClassName() { 
	return ((NamedBean) beans.getLast()).systemCreationClassName;
    }

    /** Get the currently active device id */
    private String getCurrentDeviceId() { 
	return ((NamedBean) beans.getLast()).deviceId;
    }

    /** Get the currently active device creation class name */
    private String getCurrentDeviceClassName() { 
	return ((NamedBean) beans.getLast()).deviceCreationClassName;
    }

    /** This class provides fields for a CIMBean that has been pushed and
     * inspects bean types and sets up the appropriate active system and
     * device fields.
     */
    private class NamedBean { 
	/**
	 * The bean as given to push; setInheritedAttrs may fill its null key properties in place.
	 */
	CIMBean bean;
	/**
	 * Name compared by pop; any string, including duplicates, is accepted.
	 */
	String qname;
	// Info on active system
	String systemCreationClassName;
	String systemName;
	// Info on active device
	String deviceCreationClassName;
	String deviceId;

	NamedBean(String qname, CIMBean bean) { 
	    this.bean = bean;
	    this.qname = qname;
	}

	/**
	 * All four identity fields are copied from the parent first, then the bean's own type decides
	 * what to add. System fields are only filled when still null, so an outer system's identity
	 * wins. For example, pushing system A and then a nested system B leaves B's entry with
	 * systemName A. Device fields are overwritten, so the innermost device wins.
	 */
	void setInheritedAttrs(NamedBean inherit) { 
	    if(inherit != null) { 
		/* Case inherit all values from the parent */
		systemCreationClassName = inherit.systemCreationClassName;
		systemName = inherit.systemName;
		deviceCreationClassName = inherit.deviceCreationClassName;
		deviceId = inherit.deviceId;
	    }

	    /* Now if we are a system, we want to set active system params */
	    if(bean instanceof CIM_System) { 
		CIM_System sys = (CIM_System)bean;

		// Now set the system fields
		if(systemCreationClassName == null) {
		    // Filled from this bean only when no enclosing system set it; with a null inherit this
		    // always takes the bean's own values.
		    systemCreationClassName = sys.getCreationClassName();
		}
		if(systemName == null) {
		    systemName = sys.getName();
		}

		/* Oh and lets check to see if it is a device.  If it is, 
		 * set device attributes 
		 */
	    } else if(bean instanceof CIM_LogicalDevice) { 
		CIM_LogicalDevice dev = (CIM_LogicalDevice)bean;

		// Copy device fields
		deviceCreationClassName = dev.getCreationClassName();
		deviceId = dev.getDeviceID();

		// Set requisite system info
		if(dev.getSystemName() == null) { 
		    dev.setSystemName(systemName);
		}
		if(dev.getSystemCreationClassName() == null) { 
		    dev.setSystemCreationClassName(systemCreationClassName);
		}
		
	    } else if(bean instanceof CIM_DeviceStatisticalInformation) {
		// Statistical info receives both device and system keys from the active entry. If no
		// device was pushed above it, the device keys stay null.
		CIM_DeviceStatisticalInformation dsi = 
		    (CIM_DeviceStatisticalInformation) bean;

		/* Set requisite device info */
		if(dsi.getDeviceID() == null) { 
		    dsi.setDeviceID(deviceId);
		}
		if(dsi.getDeviceCreationClassName() == null) { 
		    dsi.setDeviceCreationClassName(deviceCreationClassName);
		}
		if(dsi.getSystemName() == null) { 
		    dsi.setSystemName(systemName);
		}
		if(dsi.getSystemCreationClassName() == null) { 
		    dsi.setSystemCreationClassName(systemCreationClassName);
		}
	    } else if(bean instanceof CIM_ServiceAccessPoint) { 
		// Access points only take system keys; the active device is neither read nor set here.
		CIM_ServiceAccessPoint sap = (CIM_ServiceAccessPoint)bean;

		// Grab some system info if we don't have it
		if(sap.getSystemName() == null) { 
		    sap.setSystemName(systemName);
		}
		if(sap.getSystemCreationClassName() == null) { 
		    sap.setSystemCreationClassName(systemCreationClassName);
		}
	    } else if(bean instanceof CIM_LogicalNetwork) { 
		// Networks are handled the same way as access points: only missing system keys are filled
		// in.
		CIM_LogicalNetwork net = (CIM_LogicalNetwork)bean;

		// Grab some system info if we don't have it
		if(net.getSystemName() == null) { 
		    net.setSystemName(systemName);
		}
		if(net.getSystemCreationClassName() == null) { 
		    net.setSystemCreationClassName(systemCreationClassName);
		}
	    }
	}
    }

    /* This function determines if a specified property is an aggregation.
     * Currently we rely solely on our knowledge of the instances and
     * their property names rather than on the type of the property.
     */
    public boolean checkAggregation(CIMAssociationBean assoc, 
				    String propName) { 
	// Returns true only for the listed pairs of association type and property name. The name match
	// is case-sensitive, and a null propName never matches. Because instanceof is used, subclasses
	// of these association types match too.
	if((assoc instanceof CIM_MemberOfCollection) && 
	   "Member".equals(propName)) { 
	    return true;
	}
	if((assoc instanceof CIM_Component) &&
	   "PartComponent".equals(propName)) { 
	    return true;
	}
	if((assoc instanceof CIM_CollectedCollections) && 
	   "CollectionInCollection".equals(propName)) { 
	    return true;
	}
	if((assoc instanceof CIM_ConfigurationComponent) &&
	   "ConfigComponent".equals(propName)) { 
	    return true;
	}
	if((assoc instanceof CIM_SettingContext) &&
	   "Setting".equals(propName)) { 
	    return true;
	}
	if((assoc instanceof CIM_DependencyContext) && 
	   "Dependency".equals(propName)) { 
	    return true;
	}
	if((assoc instanceof CIM_ProductParentChild) &&
	   "Child".equals(propName)) { 
	    return true;
	}
	    
	// Three association types share the property name Component, so each pair is tested on its
	// own.
	if((assoc instanceof CIM_ProductPhysicalElements) &&
	   "Component".equals(propName)) { 
	    return true;
	}
	if((assoc instanceof CIM_FRUPhysicalElements) && 
	   "Component".equals(propName)) { 
	    return true;
	}

	if((assoc instanceof CIM_FRUIncludesProduct) && 
	   "Component".equals(propName)) {
	    return true;
	}
	return false;
    }
	


    /**
     * Static, so it works without a stack; push calls it with the previous top as parent. Branches
     * are tested in order and the first matching parent branch decides. For example, a Service
     * parent with an unsupported child returns null without trying the physical element or
     * collection branches.
     */
    public static CIMBean addAssociations(CIMBean parent, CIMBean child) { 
	
	/* StorageVolume to StorageExtent */
	if((parent instanceof CIM_StorageVolume) 
	   && (child instanceof CIM_StorageExtent)) { 
	    CIM_BasedOn volume = new CIM_BasedOn();
	    
	    // The volume is the Dependent and the extent it is based on is the Antecedent.
	    volume.setDependent(parent);
	    volume.setAntecedent(child);
	    return volume;
		    
	/* System to LogicalDevice, ServiceAccessPoint, SysStats */	
	} else if(parent instanceof CIM_System) {
	    return addSystemAssociation((CIM_System)parent, child);
	    
	
	/* LogicalDevice to ErrCounts, DeviceStats, LogicalPort, PhysicalElt */
	} else if(parent instanceof CIM_LogicalDevice) { 
	    return addLogicalDeviceAssociation((CIM_LogicalDevice)parent,
					       child);
	    
	/* Service to ServiceStatistics and ServiceComponent */
	} else if(parent instanceof CIM_Service) { 
	    /* Service */
	    if(child instanceof CIM_ServiceStatisticalInformation) { 
		// The statistics association links the service as Element and the statistics bean as
		// Stats.
		CIM_ServiceStatistics stats = new CIM_ServiceStatistics();
		stats.setElement(parent);
		stats.setStats(child);
		return stats;
			
	    /* Child service */
	    } else if (child instanceof CIM_Service) { 
		CIM_ServiceComponent comp = new CIM_ServiceComponent();
		comp.setGroupComponent(parent);
		comp.setPartComponent(child);
		return comp;
	    }
	    
	} else if(parent instanceof CIM_ServiceAccessPoint) { 
	    /* SAP -> SAPStatistics */
	    if(child instanceof CIM_SAPStatisticalInformation) {
		CIM_SAPStatistics stats = new CIM_SAPStatistics();
		stats.setElement(parent);
		stats.setStats(child);
		return stats;
		
	    } else if (child instanceof CIM_ServiceAccessPoint) {
		// The parent access point is the Dependent and the nested access point its Antecedent.
		CIM_SAPSAPDependency dep = new CIM_SAPSAPDependency();
		dep.setDependent(parent);
		dep.setAntecedent(child);
		return dep;
	    }
		
	} else if (parent instanceof CIM_PhysicalElement) { 
	    return addPhysicalElementAssociation((CIM_PhysicalElement)parent,
						 child);
	} else if((parent instanceof CIM_SystemSpecificCollection)
		  && (child instanceof CIM_SystemSpecificCollection)) { 
	    // Only applies when both sides are collections; any other pair reaching here yields null.
	    CIM_MemberOfCollection coll = new CIM_MemberOfCollection();
	    coll.setCollection(parent);
	    coll.setMember(child);
	    return coll;
	}
	// Null means no association type is defined for this parent and child pair.
	return null;
    }

    /**
     * Child types are tested from most specific to the catch-all ManagedSystemElement at the end.
     * Roles differ by association: the system is Dependent for RunningOS, ComputerSystemPackage
     * and ParticipatingCS, but Antecedent for HostedAccessPoint and HostedCollection.
     */
    private static CIMBean addSystemAssociation(CIM_System parent, 
						CIMBean child) { 
	/* System -> SysStats */
	if(child instanceof CIM_SystemStatisticalInformation) { 
	    CIM_SystemStatistics stats = new CIM_SystemStatistics();
	    stats.setElement(parent);
	    stats.setStats(child);
	    
	    return stats;

	} else if (child instanceof CIM_OperatingSystem) {
	    CIM_RunningOS run = new CIM_RunningOS();
	    run.setDependent(parent);
	    run.setAntecedent(child);
	    return run;
	    
	/* Files */
	} else if(child instanceof CIM_LocalFileSystem) { 
	    CIM_HostedFileSystem fileSys = new CIM_HostedFileSystem();
	    fileSys.setGroupComponent(parent);
	    fileSys.setPartComponent(child);
	    return fileSys;
	    
	/* physical package */
	} else if(child instanceof CIM_PhysicalPackage) { 
	    CIM_ComputerSystemPackage cimcsp = new CIM_ComputerSystemPackage();
	    cimcsp.setDependent(parent);
	    cimcsp.setAntecedent(child);
	    return cimcsp;
	    
	/* SAP */
	} else if(child instanceof CIM_ServiceAccessPoint) { 
	    // Reversed roles compared with RunningOS: the system hosts the access point, so the system
	    // is Antecedent.
	    CIM_HostedAccessPoint hap = new CIM_HostedAccessPoint();
	    hap.setAntecedent(parent);
	    hap.setDependent(child);
	    return hap;
	    
	/* LogicalDevice -> SystemDevice */
	} else if(child instanceof CIM_LogicalDevice) { 
	    CIM_SystemDevice dev = new CIM_SystemDevice();
	    dev.setGroupComponent(parent);
	    dev.setPartComponent(child);
	    return dev;
	
	/* ComputerSystem in a cluster -> ParticipatingCS */
	} else if(child instanceof CIM_ComputerSystem &&
		  parent instanceof CIM_Cluster) { 
	    CIM_ParticipatingCS part = new CIM_ParticipatingCS();

	    part.setDependent(parent);
	    part.setAntecedent(child);
	    return part;
	} else if(child instanceof CIM_SystemSpecificCollection) { 
	    CIM_HostedCollection coll = new CIM_HostedCollection();

	    coll.setAntecedent(parent);
	    coll.setDependent(child);
	    return coll;

	/* Now if it is a sub element, we make a component */
	} else if(child instanceof CIM_ManagedSystemElement) { 
	    // Catch-all for managed elements not matched above; children of other types give null.
	    CIM_SystemComponent comp = new CIM_SystemComponent();
	    
	    comp.setGroupComponent(parent);
	    comp.setPartComponent(child);	    
	    return comp;
	}
	return null;
    }

    /**
     * Each branch links the parent device to a child of one kind, and the first matching child
     * type wins. Error counts are tested before the wider statistical information branch, and
     * LogicalPort before the generic LogicalDevice branch. A child device that fits no earlier
     * test ends up in DeviceConnection.
     */
    private static CIMBean addLogicalDeviceAssociation(CIM_LogicalDevice parent,
					  CIMBean child) { 
	/* Logical Dev -> DeviceErrorCounts */
	if(child instanceof CIM_DeviceErrorCounts) { 
	    CIM_ErrorCountersForDevice dev = new CIM_ErrorCountersForDevice();
	    dev.setElement(parent);
	    dev.setStats(child);
	    return dev;
			
	/* LogDev -> DeviceStatistics */
	} else if(child instanceof CIM_DeviceStatisticalInformation) {
	    CIM_DeviceStatistics stats = new CIM_DeviceStatistics();
	    stats.setElement(parent);
	    stats.setStats(child);
	    return stats;
	    
	/* LogDev -> DeviceSAPImpl */
	} else if(child instanceof CIM_ServiceAccessPoint) {
	    CIM_DeviceSAPImplementation impl = 
		new CIM_DeviceSAPImplementation();
	    // The device implements the access point, so the device is Antecedent and the access point
	    // Dependent.
	    impl.setAntecedent(parent);
	    impl.setDependent(child);
	    return impl;

	/* LogDev -> DeviceServImpl */
	} else if(child instanceof CIM_Service) {
	    CIM_DeviceServiceImplementation serv = 
		new CIM_DeviceServiceImplementation();
	    serv.setAntecedent(parent);
	    serv.setDependent(child);
	    return serv;
	    
	    
	} else if(child instanceof CIM_SoftwareElement) {
	    CIM_DeviceSoftware soft = new CIM_DeviceSoftware();
	    soft.setDependent(parent);
	    soft.setAntecedent(child);
	    return soft;

	} else if(child instanceof CIM_PhysicalElement) {
	    CIM_Realizes real = new CIM_Realizes();
	    real.setDependent(parent);
	    real.setAntecedent(child);
	    return real;
	    
	} else if(child instanceof CIM_AlarmDevice) { 
	    CIM_AssociatedAlarm alarm = new CIM_AssociatedAlarm();
	    // The two role comments here describe the Dependent and Antecedent pattern shared by the
	    // branches from software through doors.
	    alarm.setDependent(parent);	 // Dep is device
	    alarm.setAntecedent(child); // Antecedent is alarm
	    return alarm;
	    
	} else if(child instanceof CIM_Battery) { 
	    CIM_AssociatedBattery batt = new CIM_AssociatedBattery();
	    batt.setDependent(parent);
	    batt.setAntecedent(child);
	    return batt;
	} else if(child instanceof CIM_CoolingDevice) { 
	    CIM_AssociatedCooling cool = new CIM_AssociatedCooling();
	    cool.setDependent(parent);
	    cool.setAntecedent(child);
	    return cool;
	} else if(child instanceof CIM_LabelReader) { 
	    CIM_AssociatedLabelReader lab = new CIM_AssociatedLabelReader();
	    lab.setDependent(parent);
	    lab.setAntecedent(child);
	    return lab;
	} else if(child instanceof CIM_Memory) { 
	    CIM_AssociatedMemory mem = new CIM_AssociatedMemory();
	    mem.setDependent(parent);
	    mem.setAntecedent(child);
	    return mem;
	} else if(child instanceof CIM_Sensor) { 
	    CIM_AssociatedSensor sensor = new CIM_AssociatedSensor();
	    sensor.setDependent(parent);
	    sensor.setAntecedent(child);
	    return sensor;
	} else if(child instanceof CIM_Controller) {
	    CIM_ControlledBy cont = new CIM_ControlledBy();
	    cont.setDependent(parent);
	    cont.setAntecedent(child);
	    return cont;
	} else if(child instanceof CIM_Door) {
	    CIM_DoorAccessToDevice acc = new CIM_DoorAccessToDevice();
	    acc.setDependent(parent);
	    acc.setAntecedent(child);
	    return acc;
	    
	/* Now we do LogicalPort ( LogPort -> LogDev ) */
	} else if(child instanceof CIM_LogicalPort) { 
	    // The device is Antecedent and the port Dependent, the reverse of the device-to-device
	    // branches around it.
	    CIM_PortOnDevice port = new CIM_PortOnDevice();
	    port.setAntecedent(parent);
	    port.setDependent(child);
	    return port;
	} else if (child instanceof CIM_LogicalDevice) { 
	    // Last device test, so only child devices not matched by any earlier branch land here.
	    CIM_DeviceConnection conn = new CIM_DeviceConnection();
	    conn.setDependent(parent);
	    conn.setAntecedent(child);
	    return conn;
	}
	// Children of any other type produce no association.
	return null;
    }

    /**
     * The first block returns only for the package-to-connector, package-to-element and
     * connector-to-connector pairs. Any other combination falls through to the FRU, capacity and
     * location tests, which apply to every physical element parent.
     */
    private static CIMBean addPhysicalElementAssociation(
		    CIM_PhysicalElement parent, CIMBean child) {
	/* Now a Physical element (can do physical assn)  */
	if(parent instanceof CIM_PhysicalPackage) { 
	    // Connector is tested before the general PhysicalElement case so connectors get
	    // ConnectorOnPackage instead of Container.
	    if(child instanceof CIM_PhysicalConnector) {
		CIM_ConnectorOnPackage conn = new CIM_ConnectorOnPackage();
		conn.setGroupComponent(parent);
		conn.setPartComponent(child);
		return conn;
	    } else if (child instanceof CIM_PhysicalElement) {
		CIM_Container cont = new CIM_Container();
		cont.setGroupComponent(parent);
		cont.setPartComponent(child);
		return cont;
	    }
	} else if((parent instanceof CIM_PhysicalConnector)
		  && (child instanceof CIM_PhysicalConnector)) {
	    CIM_ConnectedTo conn = new CIM_ConnectedTo();
	    conn.setDependent(parent);
	    conn.setAntecedent(child);
	    return conn;
	}
		    
	/* FRUs */
	if(child instanceof CIM_FRU) {
	    CIM_FRUPhysicalElements fru = 
		new CIM_FRUPhysicalElements();
	    fru.setFRU(child);
	    fru.setComponent(parent);
	    return fru;

	} else if(child instanceof CIM_PhysicalCapacity) {
	    CIM_ElementCapacity pcap = 
		new CIM_ElementCapacity();
	    // The child is the Capacity and the parent element the Element.
	    pcap.setCapacity(child);
	    pcap.setElement(parent);
	    return pcap;
	} else if(child instanceof CIM_Location) {
	    CIM_PhysicalElementLocation loc = new CIM_PhysicalElementLocation();
	    loc.setElement(parent);
	    loc.setPhysicalLocation(child);
	    return loc;
	}
	// Null when the child is not a FRU, capacity or location and no earlier physical pair matched.
	return null;
    }
}
