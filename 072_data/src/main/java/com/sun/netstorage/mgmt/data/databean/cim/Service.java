package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;
import java.util.HashMap;

/**
 * Class definition for CIM_Service.
 */
public class Service extends EnabledLogicalElement {
	
	
	/**
	 * This has possible values for StartMode
	 */
	protected static HashMap StartModeMap = new HashMap();
	/**
	 * These constants match both the keys and the values of StartModeMap, so a string taken from
	 * them always passes setStartMode.
	 */
	public static final String STARTMODE_Automatic = "Automatic";
	public static final String STARTMODE_Manual = "Manual";
 
	static {
		// Each mode maps to itself; getStartModeValue therefore returns the stored string for an
		// accepted mode and null for anything else.
		StartModeMap.put("Automatic", "Automatic");
		StartModeMap.put("Manual", "Manual");
	}
	
	/** 
	 * Constructor sets the appropriate attributes
	 * @param conn - interface to the database
	 */
	public Service(Delphi conn) { this("CIM_Service", conn); }
	/**
	 * A null connection leaves the bean detached, so the association lookups below depend on the
	 * connection the superclass keeps.
	 */
	public Service() { this("CIM_Service", null); }

	/** 
	 * Constructor sets the appropriate attributes
	 * @param typeName - name of this class
	 * @param conn - interface to the database
	 */
	 protected Service(String typeName, Delphi conn) {
		// The parent constructor runs first and may have added key names of its own; the four
		// below are appended after them.
		super(typeName, conn);
	
		// List of key property names
		keyNames.add("CreationClassName");
		// Name alone does not identify a service: it is unique only together with its creation
		// class and hosting system's class and name.
		keyNames.add("Name");
		keyNames.add("SystemCreationClassName");
		keyNames.add("SystemName");
		// Set only after all four key names are in place, so code that checks the flag sees the
		// complete key.
		keyNamesInitialized = true;
	
		// Indicates what version of this bean was auto-generated
		m_BeanVersion = "0.49";
	 }
	
	/** 
	 * CreationClassName indicates the name of the class or the
	 * subclass used in the creation of an instance. When used with
	 * the other key properties of this class, this property allows
	 * all instances of this class and its subclasses to be
	 * uniquely identified.
	 * @return String The value of this property, or null if not set.
	 */	
	public String getCreationClassName() { return (String)getProperty("CreationClassName"); }
	
	/** 
	 * CreationClassName indicates the name of the class or the
	 * subclass used in the creation of an instance. When used with
	 * the other key properties of this class, this property allows
	 * all instances of this class and its subclasses to be
	 * uniquely identified.
	 * @param value The new value to be set.
	 */	
	public void setCreationClassName(String value) throws DelphiException { setProperty("CreationClassName", value); }
	
	/** 
	 * The ESMClassName property is a local name for the enterprise
	 * MOF class that this object represents.
	 * @return String The value of this property, or null if not set.
	 */	
	public String getESMClassName() { return (String)getProperty("ESMClassName"); }
	
	/** 
	 * The ESMClassName property is a local name for the enterprise
	 * MOF class that this object represents.
	 * @param value The new value to be set.
	 */	
	public void setESMClassName(String value) throws DelphiException { setProperty("ESMClassName", value); }
	
	/** 
	 * The ESMObjectPath property is a URI-formatted string of the
	 * path of this instance object in the enterprise MOF.
	 * @return String The value of this property, or null if not set.
	 */	
	public String getESMObjectPath() { return (String)getProperty("ESMObjectPath"); }
	
	/** 
	 * The ESMObjectPath property is a URI-formatted string of the
	 * path of this instance object in the enterprise MOF.
	 * @param value The new value to be set.
	 */	
	public void setESMObjectPath(String value) throws DelphiException { setProperty("ESMObjectPath", value); }
	
	/** 
	 * The Name property defines the label for this object. Note
	 * that this property, including subclass overrides, can be
	 * defined as a key property.
	 * @return String The value of this property, or null if not set.
	 */	
	public String getName() { return (String)getProperty("Name"); }
	
	/** 
	 * The Name property defines the label for this object. Note
	 * that this property, including subclass overrides, can be
	 * defined as a key property.
	 * @param value The new value to be set.
	 */	
	public void setName(String value) throws DelphiException { setProperty("Name", value); }
	
	/** 
	 * The PrimaryOwnerContact property defines the designated
	 * primary person associated with the operation.
	 * @return String The value of this property, or null if not set.
	 */	
	public String getPrimaryOwnerContact() { return (String)getProperty("PrimaryOwnerContact"); }
	
	/** 
	 * The PrimaryOwnerContact property defines the designated
	 * primary person associated with the operation.
	 * @param value The new value to be set.
	 */	
	public void setPrimaryOwnerContact(String value) throws DelphiException { setProperty("PrimaryOwnerContact", value); }
	
	/** 
	 * The PrimaryOwnerName property defines the designated primary
	 * owner with the operation.
	 * @return String The value of this property, or null if not set.
	 */	
	public String getPrimaryOwnerName() { return (String)getProperty("PrimaryOwnerName"); }
	
	/** 
	 * The PrimaryOwnerName property defines the designated primary
	 * owner with the operation.
	 * @param value The new value to be set.
	 */	
	public void setPrimaryOwnerName(String value) throws DelphiException { setProperty("PrimaryOwnerName", value); }
	
	/** 
	 * StartMode defines possible startmode values for a service: 
	 *               e.g., automatic and manual.
	 * Has a STARTMODE_ value.
	 * @return String The value of this property, or null if not set.
	 */	
	public String getStartMode() { return (String)getProperty("StartMode"); }
	/**
	 * Looks the stored mode up in StartModeMap; a null mode or an unlisted mode gives null instead
	 * of an exception.
	 */
	public String getStartModeValue() { return (String)StartModeMap.get(getStartMode()); }
	
	/** 
	 * StartMode defines possible startmode values for a service: 
	 *               e.g., automatic and manual.
	 * Has a STARTMODE_ value.
	 * @param value The new value to be set.
	 */	
	public void setStartMode(String value) throws DelphiException {
		// Null is let through so the mode can be cleared; any other string must be an exact,
		// case-sensitive key of StartModeMap, so "automatic" is refused.
		if ((value == null) || (StartModeMap.containsKey(value.toString()))) {
			setProperty("StartMode", value);
		} else {
			// The property keeps its previous value when an unknown mode is rejected.
			throw new InvalidValueException();
		}
 	}
	
	/** 
	 * Started property indicates whether or not the service has been
	 * started.
	 * @return Boolean The value of this property, or null if not set.
	 */	
	public Boolean getStarted() { return (Boolean)getProperty("Started"); }
	
	/** 
	 * Started property indicates whether or not the service has been
	 * started.
	 * @param value The new value to be set.
	 */	
	public void setStarted(Boolean value) throws DelphiException { setProperty("Started", value); }
	
	/** 
	 * The SystemCreationClassName property represents the scoping/
	 * containing System's CreationClassName. This property,
	 * together with SystemName, allows SystemSpecificCollection to
	 * be instantiated on any System of the CIM enumeration or
	 * management domain.
	 * @return String The value of this property, or null if not set.
	 */	
	public String getSystemCreationClassName() { return (String)getProperty("SystemCreationClassName"); }
	
	/** 
	 * The SystemCreationClassName property represents the scoping/
	 * containing System's CreationClassName. This property,
	 * together with SystemName, allows SystemSpecificCollection to
	 * be instantiated on any System of the CIM enumeration or
	 * management domain.
	 * @param value The new value to be set.
	 */	
	public void setSystemCreationClassName(String value) throws DelphiException { setProperty("SystemCreationClassName", value); }
	
	/** 
	 * The SystemName property contains the name the scoping system.
	 * For example, if instances of this class are scoped to a
	 * System, then the value of this property will be equal to the
	 * value of the same property type on the scoping object.
	 * @return String The value of this property, or null if not set.
	 */	
	public String getSystemName() { return (String)getProperty("SystemName"); }
	
	/** 
	 * The SystemName property contains the name the scoping system.
	 * For example, if instances of this class are scoped to a
	 * System, then the value of this property will be equal to the
	 * value of the same property type on the scoping object.
	 * @param value The new value to be set.
	 */	
	public void setSystemName(String value) throws DelphiException { setProperty("SystemName", value); }
	
	/** 
	 * The UpdateTime property is a Delphi specific property that records
	 * the time when this object instance was last updated during active
	 * discovery.
	 * @return Date The value of this property, or null if not set.
	 */	
	public Date getUpdateTime() { return (Date)getProperty("UpdateTime"); }
	
	/** 
	 * The UpdateTime property is a Delphi specific property that records
	 * the time when this object instance was last updated during active
	 * discovery.
	 * @param value The new value to be set.
	 */	
	public void setUpdateTime(java.util.Date value) throws DelphiException { setProperty("UpdateTime", value); }
	
	/**
	* The ServiceComponent association is used to show how 
	* other services are embedded in this service.
	* @return ServiceComponent[]
	*/
	public ServiceComponent[] getServiceComponentPartComponent(SortProperty[] sortProperties) throws DelphiException {
		// This service is the PartComponent end, so the associations returned are those naming the
		// services it is embedded in.
		DataBean [] ret = super.getAssociations("CIM_ServiceComponent", "PartComponent", sortProperties, true, false);
		ServiceComponent [] retx = new ServiceComponent[ret.length];
		// Each element is cast one by one because the lookup returns a DataBean array, which
		// cannot be cast as a whole to a subtype array.
		for (int i = 0; i < ret.length; i++) { retx[i] = (ServiceComponent)ret[i]; }
		return retx;
	}
	
	/**
	* The ServiceComponent association is used to show how 
	* other services are embedded in this service.
	* @return Service[]
	*/
	public Service [] getInstancesByServiceComponentPartComponent(SortProperty[] sortProperties) throws DelphiException {
		// Same role as the association lookup above, but returns the services at the other end
		// instead of the association beans.
		DataBean [] ret = super.getInstancesBy("CIM_ServiceComponent", "PartComponent", sortProperties, true, null);
		Service [] retx = new Service[ret.length];
		for (int i = 0; i < ret.length; i++) { retx[i] = (Service)ret[i]; }
		return retx;
	}
	
	/**
	 * Links the given service to this one through a new ServiceComponent, with this service in the
	 * PartComponent role.
	 */
	public ServiceComponent addInstanceByServiceComponentPartComponent(Service source) throws DelphiException {
		return (ServiceComponent)super.addInstanceBy("CIM_ServiceComponent", "PartComponent", source);
	}
	
	/**
	* The ServiceComponent association is used to show how 
	* other services are embedded in this service.
	* @return ServiceComponent[]
	*/
	public ServiceComponent[] getServiceComponentGroupComponent(SortProperty[] sortProperties) throws DelphiException {
		// Here this service is the GroupComponent end, the reverse of the PartComponent lookups
		// above.
		DataBean [] ret = super.getAssociations("CIM_ServiceComponent", "GroupComponent", sortProperties, true, false);
		ServiceComponent [] retx = new ServiceComponent[ret.length];
		for (int i = 0; i < ret.length; i++) { retx[i] = (ServiceComponent)ret[i]; }
		return retx;
	}
	
	/**
	* The ServiceComponent association is used to show how 
	* other services are embedded in this service.
	* @return Service[]
	*/
	public Service [] getInstancesByServiceComponentGroupComponent(SortProperty[] sortProperties) throws DelphiException {
		// Returns the services on the other end of ServiceComponent links where this service is
		// the GroupComponent.
		DataBean [] ret = super.getInstancesBy("CIM_ServiceComponent", "GroupComponent", sortProperties, true, null);
		Service [] retx = new Service[ret.length];
		for (int i = 0; i < ret.length; i++) { retx[i] = (Service)ret[i]; }
		return retx;
	}
	
	/**
	 * Creates a ServiceComponent with this service as the GroupComponent and the given service on
	 * the other end.
	 */
	public ServiceComponent addInstanceByServiceComponentGroupComponent(Service source) throws DelphiException {
		return (ServiceComponent)super.addInstanceBy("CIM_ServiceComponent", "GroupComponent", source);
	}
	
	/**
	* Represents the system hosting this service
	* @return HostedService[]
	*/
	public HostedService[] getHostedService(SortProperty[] sortProperties) throws DelphiException {
		// The service sits in the Dependent role of HostedService, so the result names the systems
		// that host it.
		DataBean [] ret = super.getAssociations("CIM_HostedService", "Dependent", sortProperties, true, false);
		HostedService [] retx = new HostedService[ret.length];
		for (int i = 0; i < ret.length; i++) { retx[i] = (HostedService)ret[i]; }
		return retx;
	}
	
	/**
	* Represents the system hosting this service
	* @return System[]
	*/
	public System [] getInstancesByHostedService(SortProperty[] sortProperties) throws DelphiException {
		// System here is the CIM class from this package, not java.lang.System; the package class
		// shadows the implicit import.
		DataBean [] ret = super.getInstancesBy("CIM_HostedService", "Dependent", sortProperties, true, null);
		System [] retx = new System[ret.length];
		for (int i = 0; i < ret.length; i++) { retx[i] = (System)ret[i]; }
		return retx;
	}
	
	/**
	 * Creates a HostedService with this service as Dependent and the given system on the other
	 * end.
	 */
	public HostedService addInstanceByHostedService(System source) throws DelphiException {
		return (HostedService)super.addInstanceBy("CIM_HostedService", "Dependent", source);
	}
	
	/**
	* Indicates what ManagedElements are served by this service
	* @return ProvidesServiceToElement[]
	*/
	public ProvidesServiceToElement[] getProvidesServiceToElementAntecedent(SortProperty[] sortProperties) throws DelphiException {
		// As Antecedent, this service is the provider; the ManagedElements it serves are on the
		// other end.
		DataBean [] ret = super.getAssociations("CIM_ProvidesServiceToElement", "Antecedent", sortProperties, true, false);
		ProvidesServiceToElement [] retx = new ProvidesServiceToElement[ret.length];
		for (int i = 0; i < ret.length; i++) { retx[i] = (ProvidesServiceToElement)ret[i]; }
		return retx;
	}
	
	/**
	* Indicates what ManagedElements are served by this service
	* @return ManagedElement[]
	*/
	public ManagedElement [] getInstancesByProvidesServiceToElementAntecedent(SortProperty[] sortProperties) throws DelphiException {
		// Returns the ManagedElements on the other end of ProvidesServiceToElement links where
		// this service is Antecedent.
		DataBean [] ret = super.getInstancesBy("CIM_ProvidesServiceToElement", "Antecedent", sortProperties, true, null);
		ManagedElement [] retx = new ManagedElement[ret.length];
		for (int i = 0; i < ret.length; i++) { retx[i] = (ManagedElement)ret[i]; }
		return retx;
	}
	
	/**
	 * Creates a ProvidesServiceToElement with this service as Antecedent and the given element on
	 * the other end.
	 */
	public ProvidesServiceToElement addInstanceByProvidesServiceToElementAntecedent(ManagedElement source) throws DelphiException {
		return (ProvidesServiceToElement)super.addInstanceBy("CIM_ProvidesServiceToElement", "Antecedent", source);
	}
	
	/**
	* Represents the dependency of a ServiceAccessPoint on other 
	* ServiceAccessPoints within the realization a service.
	* @return ServiceSAPDependency[]
	*/
	public ServiceSAPDependency[] getServiceSAPDependency(SortProperty[] sortProperties) throws DelphiException {
		// This service is the Dependent of ServiceSAPDependency, so the results are the access
		// points it relies on.
		DataBean [] ret = super.getAssociations("CIM_ServiceSAPDependency", "Dependent", sortProperties, true, false);
		ServiceSAPDependency [] retx = new ServiceSAPDependency[ret.length];
		for (int i = 0; i < ret.length; i++) { retx[i] = (ServiceSAPDependency)ret[i]; }
		return retx;
	}
	
	/**
	* Represents the dependency of a ServiceAccessPoint on other 
	* ServiceAccessPoints within the realization a service.
	* @return ServiceAccessPoint[]
	*/
	public ServiceAccessPoint [] getInstancesByServiceSAPDependency(SortProperty[] sortProperties) throws DelphiException {
		// Returns the access points on the other end of ServiceSAPDependency links where this
		// service is Dependent.
		DataBean [] ret = super.getInstancesBy("CIM_ServiceSAPDependency", "Dependent", sortProperties, true, null);
		ServiceAccessPoint [] retx = new ServiceAccessPoint[ret.length];
		for (int i = 0; i < ret.length; i++) { retx[i] = (ServiceAccessPoint)ret[i]; }
		return retx;
	}
	
	/**
	 * Creates a ServiceSAPDependency with this service as Dependent and the given access point on
	 * the other end.
	 */
	public ServiceSAPDependency addInstanceByServiceSAPDependency(ServiceAccessPoint source) throws DelphiException {
		return (ServiceSAPDependency)super.addInstanceBy("CIM_ServiceSAPDependency", "Dependent", source);
	}
	
	/**
	* Defines which logical devices implement a Device Service
	* @return DeviceServiceImplementation[]
	*/
	public DeviceServiceImplementation[] getDeviceServiceImplementation(SortProperty[] sortProperties) throws DelphiException {
		// The service is Dependent, so the results link it to the LogicalDevices that implement
		// it.
		DataBean [] ret = super.getAssociations("CIM_DeviceServiceImplementation", "Dependent", sortProperties, true, false);
		DeviceServiceImplementation [] retx = new DeviceServiceImplementation[ret.length];
		for (int i = 0; i < ret.length; i++) { retx[i] = (DeviceServiceImplementation)ret[i]; }
		return retx;
	}
	
	/**
	* Defines which logical devices implement a Device Service
	* @return LogicalDevice[]
	*/
	public LogicalDevice [] getInstancesByDeviceServiceImplementation(SortProperty[] sortProperties) throws DelphiException {
		// Returns the LogicalDevices on the other end of DeviceServiceImplementation links where
		// this service is Dependent.
		DataBean [] ret = super.getInstancesBy("CIM_DeviceServiceImplementation", "Dependent", sortProperties, true, null);
		LogicalDevice [] retx = new LogicalDevice[ret.length];
		for (int i = 0; i < ret.length; i++) { retx[i] = (LogicalDevice)ret[i]; }
		return retx;
	}
	
	/**
	 * Creates a DeviceServiceImplementation with this service as Dependent and the given device on
	 * the other end.
	 */
	public DeviceServiceImplementation addInstanceByDeviceServiceImplementation(LogicalDevice source) throws DelphiException {
		return (DeviceServiceImplementation)super.addInstanceBy("CIM_DeviceServiceImplementation", "Dependent", source);
	}
	
	/**
	* Defines an element affected by this service 
	* @return ServiceAffectsElement[]
	*/
	public ServiceAffectsElement[] getServiceAffectsElementAffectingElement(SortProperty[] sortProperties) throws DelphiException {
		// The role name AffectingElement marks this service as the side that affects, not the
		// element affected.
		DataBean [] ret = super.getAssociations("CIM_ServiceAffectsElement", "AffectingElement", sortProperties, true, false);
		ServiceAffectsElement [] retx = new ServiceAffectsElement[ret.length];
		for (int i = 0; i < ret.length; i++) { retx[i] = (ServiceAffectsElement)ret[i]; }
		return retx;
	}
	
	/**
	* Defines an element affected by this service 
	* @return ManagedElement[]
	*/
	public ManagedElement [] getInstancesByServiceAffectsElementAffectingElement(SortProperty[] sortProperties) throws DelphiException {
		// Returns the ManagedElements on the other end of ServiceAffectsElement links where this
		// service is the AffectingElement.
		DataBean [] ret = super.getInstancesBy("CIM_ServiceAffectsElement", "AffectingElement", sortProperties, true, null);
		ManagedElement [] retx = new ManagedElement[ret.length];
		for (int i = 0; i < ret.length; i++) { retx[i] = (ManagedElement)ret[i]; }
		return retx;
	}
	
	/**
	 * Creates a ServiceAffectsElement with this service as AffectingElement and the given element
	 * on the other end.
	 */
	public ServiceAffectsElement addInstanceByServiceAffectsElementAffectingElement(ManagedElement source) throws DelphiException {
		return (ServiceAffectsElement)super.addInstanceBy("CIM_ServiceAffectsElement", "AffectingElement", source);
	}
	
	/**
	* Associates a service with its protocol endpoints.
	* @return ProvidesEndpoint[]
	*/
	public ProvidesEndpoint[] getProvidesEndpoint(SortProperty[] sortProperties) throws DelphiException {
		// As Antecedent this service is the provider; the endpoints are the other end.
		DataBean [] ret = super.getAssociations("CIM_ProvidesEndpoint", "Antecedent", sortProperties, true, false);
		ProvidesEndpoint [] retx = new ProvidesEndpoint[ret.length];
		for (int i = 0; i < ret.length; i++) { retx[i] = (ProvidesEndpoint)ret[i]; }
		return retx;
	}
	
	/**
	* Associates a service with its protocol endpoints.
	* @return ProtocolEndpoint[]
	*/
	public ProtocolEndpoint [] getInstancesByProvidesEndpoint(SortProperty[] sortProperties) throws DelphiException {
		// Returns the ProtocolEndpoints on the other end of ProvidesEndpoint links where this
		// service is Antecedent.
		DataBean [] ret = super.getInstancesBy("CIM_ProvidesEndpoint", "Antecedent", sortProperties, true, null);
		ProtocolEndpoint [] retx = new ProtocolEndpoint[ret.length];
		for (int i = 0; i < ret.length; i++) { retx[i] = (ProtocolEndpoint)ret[i]; }
		return retx;
	}
	
	/**
	 * Creates a ProvidesEndpoint with this service as Antecedent and the given endpoint on the
	 * other end.
	 */
	public ProvidesEndpoint addInstanceByProvidesEndpoint(ProtocolEndpoint source) throws DelphiException {
		return (ProvidesEndpoint)super.addInstanceBy("CIM_ProvidesEndpoint", "Antecedent", source);
	}
	
	/**
	* Specifies the ServiceAccessPoints through which the 
	* Service's functionality is accessed and/or provided. In 
	* this usage, the Service is acting in the role analogous to 
	* an abstract device, not tied to a location (ComputerSystem) 
	* or address (ServiceAccessPoints).
	* @return ServiceAccessBySAP[]
	*/
	public ServiceAccessBySAP[] getServiceAccessBySAP(SortProperty[] sortProperties) throws DelphiException {
		// Matches ServiceAccessBySAP, where getAntecedent returns a Service, so this service is
		// the offered one.
		DataBean [] ret = super.getAssociations("CIM_ServiceAccessBySAP", "Antecedent", sortProperties, true, false);
		ServiceAccessBySAP [] retx = new ServiceAccessBySAP[ret.length];
		for (int i = 0; i < ret.length; i++) { retx[i] = (ServiceAccessBySAP)ret[i]; }
		return retx;
	}
	
	/**
	* Specifies the ServiceAccessPoints through which the 
	* Service's functionality is accessed and/or provided. In 
	* this usage, the Service is acting in the role analogous to 
	* an abstract device, not tied to a location (ComputerSystem) 
	* or address (ServiceAccessPoints).
	* @return ServiceAccessPoint[]
	*/
	public ServiceAccessPoint [] getInstancesByServiceAccessBySAP(SortProperty[] sortProperties) throws DelphiException {
		// Returns the access points on the other end of ServiceAccessBySAP links where this
		// service is Antecedent.
		DataBean [] ret = super.getInstancesBy("CIM_ServiceAccessBySAP", "Antecedent", sortProperties, true, null);
		ServiceAccessPoint [] retx = new ServiceAccessPoint[ret.length];
		for (int i = 0; i < ret.length; i++) { retx[i] = (ServiceAccessPoint)ret[i]; }
		return retx;
	}
	
	/**
	 * Creates a ServiceAccessBySAP with this service as Antecedent and the given access point on
	 * the other end.
	 */
	public ServiceAccessBySAP addInstanceByServiceAccessBySAP(ServiceAccessPoint source) throws DelphiException {
		return (ServiceAccessBySAP)super.addInstanceBy("CIM_ServiceAccessBySAP", "Antecedent", source);
	}
	
	/**
	* Represents the availability of a ManagedSystemElement to 
	* utilize a specific service.  One could imagine a 
	* relationship between a building and the Fedex service.
	* @return ServiceAvailableToElement[]
	*/
	public ServiceAvailableToElement[] getServiceAvailableToElementServiceProvided(SortProperty[] sortProperties) throws DelphiException {
		// This service fills the ServiceProvided role; the elements able to use it are the other
		// end.
		DataBean [] ret = super.getAssociations("CIM_ServiceAvailableToElement", "ServiceProvided", sortProperties, true, false);
		ServiceAvailableToElement [] retx = new ServiceAvailableToElement[ret.length];
		for (int i = 0; i < ret.length; i++) { retx[i] = (ServiceAvailableToElement)ret[i]; }
		return retx;
	}
	
	/**
	* Represents the availability of a ManagedSystemElement to 
	* utilize a specific service.  One could imagine a 
	* relationship between a building and the Fedex service.
	* @return ManagedElement[]
	*/
	public ManagedElement [] getInstancesByServiceAvailableToElementServiceProvided(SortProperty[] sortProperties) throws DelphiException {
		// Returns the ManagedElements on the other end of ServiceAvailableToElement links where
		// this service is ServiceProvided.
		DataBean [] ret = super.getInstancesBy("CIM_ServiceAvailableToElement", "ServiceProvided", sortProperties, true, null);
		ManagedElement [] retx = new ManagedElement[ret.length];
		for (int i = 0; i < ret.length; i++) { retx[i] = (ManagedElement)ret[i]; }
		return retx;
	}
	
	/**
	 * Creates a ServiceAvailableToElement with this service as ServiceProvided and the given
	 * element on the other end.
	 */
	public ServiceAvailableToElement addInstanceByServiceAvailableToElementServiceProvided(ManagedElement source) throws DelphiException {
		return (ServiceAvailableToElement)super.addInstanceBy("CIM_ServiceAvailableToElement", "ServiceProvided", source);
	}
}
