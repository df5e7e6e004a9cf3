/*
 * Represents one firewall rule, a filter entry, whose open or closed state is whether an
 * association instance links the entry's filter to the filter list for its direction on the CIM
 * server. populate fills the fields from a filter instance, and setOpen only records a pending
 * request. save compares that request with enabled, then creates the association (openPort) or
 * deletes it (closePort). Both the create and the delete build their references from the same key
 * paths: the filter list is keyed by direction and the filter entry by service name.
 */
package com.sun.netstorage.array.mgmt.cfg.admin.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.admin.business.FirewallRuleInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

public class EntryInFilterList implements FirewallRuleInterface,
 Constants.MR3ObjectNames, Constants.FirewallPortServices, Constants.FilterEntryProperties,
 Constants.AssociationPropertyNames
{

/**
 * Sets all state directly. readOnly stays false and openPortOnSave stays null, so save does
 * nothing until setOpen is called.
 */
public EntryInFilterList(ConfigContext configContext, 
						 String name, 
						 String direction, 
						 int port, 
						 boolean open )
{
    this.configContext = configContext;
	this.direction = direction;
	this.serviceName = name;
	this.port = port;
	this.enabled = open;
}

public EntryInFilterList(ConfigContext configContext)
{
	super();
	Trace.constructor(this);
	this.configContext = configContext;
}

/**
 * fill this entry from the given CIM instance
 */
public void populate(CIMInstance instance) throws ConfigMgmtException
{
	Trace.methodBegin(this, "populate");
	
	// Copies the four properties listed in getFieldMap into the matching fields. enabled is not
	// mapped, so the caller must set it separately.
	CIMObjectWrapper.populate(this, getFieldMap(), instance);
}

public ConfigContext getConfigContext()
{
	return configContext;
}

private void openPort() throws ConfigMgmtException
{
	Trace.methodBegin(this, "closePort");
	
	String objectClass = "SunStorEdge_6x20EntriesInFilterList";
	CIMObjectPath cop = new CIMObjectPath(objectClass);

	// Fetches the class definition only to get a blank instance of the association class, whose
	// two references are filled in below.
	CIMClass theClass = getConfigContext().getClient().getClass(cop, false, false, false, null);
	CIMInstance associationInstance = theClass.newInstance();

	try {
		// These are the same two references that createAssociationObjectPath uses as keys, so
		// closePort later deletes exactly the instance created here.
		associationInstance.setProperty("GroupComponent", new CIMValue(createFilterListObjectPath( getDirection())));
		associationInstance.setProperty("PartComponent", new CIMValue(createFilterEntryObjectPath()));
	} catch (CIMException ce)
	{
		Trace.verbose(this, "openPort", "Set Property Failed.");
		// Wraps the CIMException so callers only ever see ConfigMgmtException.
		throw new ConfigMgmtException("CIM_SET_PROPERTY_FAILED", "Set Property Failed.", ce);
	}
	Trace.verbose(this, "activate", new StringBuffer().append(" new association instance  is ").append(associationInstance).toString());

	// The returned path is only traced. associationPath is not set from it, because it is always
	// derived from direction and serviceName.
	CIMObjectPath result = getConfigContext().getClient().createInstance(cop, associationInstance);

	Trace.verbose(this, "activate", new StringBuffer().append(" result of create is ").append(result).toString());
	
}
/**
 * close the port
 */
private void closePort()  throws ConfigMgmtException
{
	Trace.methodBegin(this, "deactivate");
	
	// Deletes by the key path built locally, without first checking that the association exists.
	getConfigContext().getClient().deleteInstance(getAssociationPath());
}
public CIMObjectPath getAssociationPath()
{
	Trace.methodBegin(this, "getAssociationPath");
	
	// Built once and cached. A setDirection or setServiceName call made after the first call does
	// not change the cached path.
	if (null == associationPath) {
		associationPath = createAssociationObjectPath();
	}
	return associationPath;
}
public String getDirection()
{
	return direction;
}
public String getServiceName()
{
	return serviceName;
}
public boolean isOpen()
{
	return enabled;
}
/**
 * change the state (only until i call save() does this actually take effect
 */
public void setOpen( boolean open )
{
	Trace.verbose(this, "setOpen", new StringBuffer().append("Open = ").append(open).toString());
	
	// Only records the request. enabled and the server stay unchanged until save runs.
	this.openPortOnSave = new Boolean(open);
}
/**
 * persist the current state.
 */
public void save() throws ConfigMgmtException
{
	Trace.methodBegin(this,"save");
	
	// A null value means setOpen was never called.
	if (null == openPortOnSave) {
		// user didn't change the state, don't do any work
		return;
	}

	try {

		// The read-only check comes before the state comparison, so a read-only entry throws even
		// when the request matches its current state.
		if ( isReadOnly() ) {
			Trace.error(this, "save", new StringBuffer().append("Attempting save on read only filter: ").append(getServiceName()).toString());
			// trying to modify a read only object
			throw new ConfigMgmtException("CIM_ERR_ACCESS_DENIED", "CIM_ERR_ACCESS_DENIED");
		}
		// cache the requested open port state
		boolean openPort = openPortOnSave.booleanValue();

		Trace.verbose(this, "save", new StringBuffer().append("openPortOnSave =").append(openPort).toString());

		// For example, with enabled true and setOpen(true), the method returns here without any
		// CIM call.
		if ( enabled == openPort )
		{
			Trace.verbose(this, "save", "No work to perform since state is already as requested.");

			// its not really an error if we bailed without doing any work.  Consider if
			// we have a user that has saved his changes, notices the changes have not
			// yet propigated and clicks save again.  I don't want him to recieve 
			// an exception for trying to policitly do the same thing twice.
			return;
		}
		
		if (openPort) {
			openPort();
		} else {
			closePort();
		}
		// enabled always represents the state of the object
		enabled = openPort;
	
	} catch (ConfigMgmtException cme) {
		Trace.error(this, "save", cme);
		throw cme;
	}
	
}
private CIMObjectPath createAssociationObjectPath()
{
	Trace.methodBegin(this, "createAssociationObjectPath");

	// Keys are the GroupComponent reference, then the PartComponent reference, matching the
	// properties set in openPort.
	CIMObjectPath path = new CIMObjectPath("SunStorEdge_6x20EntriesInFilterList");

	Vector keys = new Vector();

	keys.addElement( createFilterListProperty() );
	keys.addElement( createFilterEntryProperty() );

	path.setKeys(keys);

	return path;		
}

private CIMProperty createFilterEntryProperty()
{
	Trace.methodBegin(this, "createFilterEntryProperty");

	return new CIMProperty("PartComponent", 
						   new CIMValue(createFilterEntryObjectPath()));
}

private CIMProperty createFilterListProperty()
{
	Trace.methodBegin(this, "createFilterListProperty");
	return new CIMProperty("GroupComponent", 
						   new CIMValue(createFilterListObjectPath(getDirection())));
}
/**
 * Static, so the filter list path can be built from a direction alone. It carries four keys, of
 * which only Name varies.
 */
public static CIMObjectPath createFilterListObjectPath( String direction )
{
	Trace.methodBegin(EntryInFilterList.class, "createFilterListObjectPath");
	
	CIMObjectPath path = new CIMObjectPath("SunStorEdge_6x20FilterList");

	Vector keys = new Vector();

	CIMProperty prop;

	prop = new CIMProperty("SystemCreationClassName", 
						   new CIMValue("SunStorEdge_6x20ApplicationServer"));
	keys.addElement(prop);

	prop = new CIMProperty("SystemName", 
						   new CIMValue("1"));
	keys.addElement(prop);

	prop = new CIMProperty("CreationClassName", 
						   new CIMValue("SunStorEdge_6x20FilterList"));
	keys.addElement(prop);

	// The Name key carries the direction, so each direction value addresses a separate filter
	// list.
	prop = new CIMProperty("Name", 
						   new CIMValue(direction));
	keys.addElement(prop);

	path.setKeys(keys);

	return path;		

}
private CIMObjectPath createFilterEntryObjectPath()
{
	Trace.methodBegin(this, "createFilterEntryObjectPath");
	
	CIMObjectPath path = new CIMObjectPath("SunStorEdge_6x20IPHeadersFilter");
	
	Vector keys = new Vector();

	CIMProperty prop;

	prop = new CIMProperty("SystemCreationClassName", 
						   new CIMValue("SunStorEdge_6x20ApplicationServer"));
	keys.addElement(prop);

	prop = new CIMProperty("SystemName", 
						   new CIMValue("1"));
	keys.addElement(prop);

	prop = new CIMProperty("CreationClassName", 
						   new CIMValue("SunStorEdge_6x20IPHeadersFilter"));
	keys.addElement(prop);

	// The Name key carries the service name, which populate fills from the instance's Name
	// property.
	prop = new CIMProperty("Name", 
						   new CIMValue(getServiceName()));
	keys.addElement(prop);

	path.setKeys(keys);

	return path;		
}
	public int getPort() {
		return port;
	}
	public boolean isReadOnly() {
		return readOnly;
	}

	public void setDirection(String string) {
		direction = string;
	}

	public void setReadOnly(boolean b) {
		readOnly = b;
	}

	public void setPort(int i) {
		port = i;
	}

	public void setEnabled(boolean b) {
        enabled = b;
	}

	public void setServiceName(String string) {
		serviceName = string;
	}

	/**
	 * Maps each field to a CIM property: serviceName from Name, port from HdrSrcPortStart,
	 * readOnly from ReadOnly and direction from Direction.
	 */
	private List getFieldMap()
	{
		ArrayList elements = new ArrayList();
	
		elements.add(new MapElement("serviceName", "Name", 
									true, false));
		elements.add(new MapElement("port", "HdrSrcPortStart", 
									true, false));
		elements.add(new MapElement("readOnly", "ReadOnly",
									true, false));
		elements.add(new MapElement("direction", "Direction",
									true, false));

		return elements;
	}

	/**
	 * Holds the last known open state. It is set by setEnabled or updated by a successful save.
	 */
	private boolean enabled = false;
	/**
	 * Holds the pending open request, or null when there is no change to apply.
	 */
	private Boolean openPortOnSave;

	private String direction;
	private String serviceName;
	private int port;
	private boolean readOnly;
	
	private CIMObjectPath associationPath;
	private ConfigContext configContext;
	
}
