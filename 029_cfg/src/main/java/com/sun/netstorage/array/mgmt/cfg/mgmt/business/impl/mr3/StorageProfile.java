/*
 * Represents one storage profile as an instance of a fixed CIM storage-setting class and moves its
 * values between that instance and Java fields. getFieldMap pairs each Java attribute with its CIM
 * property, and getKeyCollection supplies the InstanceID key. The inherited profile settings are
 * copied out in three ways: into a StorageProfileParameters object, onto another profile being
 * persisted, or into an XML fragment. getAssocPools builds StoragePool objects from CIM instances
 * and reports every failure as a ConfigMgmtException.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.StorageProfileCommon;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageProfileParameters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * Storage Profile Java Object
 */
public class StorageProfile
	extends StorageProfileCommon {
	
	/**
	 * returns the CIMObject Name associated with the DataIdentity
	 * @return String - CIMObject Name
	 */
	public String getCIMObjectName() {
		// The CIM class name is a constant, so every profile of this type refers to the same class
		// whatever its field values are.
		return "SunStorEdge_6120StorageSettingWithHints";
	}
	
	
	public String getCIMPropNameForName() {
		// ElementName is also the CIM side of the popname entry in getFieldMap, so both refer to
		// the same property.
		return "ElementName";
	}
	
	/**
	 * returns the property names associated with the DataIdentity
	 * @return String[] - property name strings
	 */
	public String[] getCIMObjectPropertyNames() {
		// The property list comes from shared constants and not from getFieldMap, so adding an
		// entry to the map does not add it to this list.
		return Constants.StorageSettingWithHintsProperties.PROP_LIST;
	}
	
	public Collection getFieldMap() {
		Trace.methodBegin(this, "getFieldMap");
		// An ArrayList keeps the entries in the order added. Only instanceID and productVersion
		// have the key argument set to true. Only popname, instanceID and factoryProfile have the
		// read-only argument false, so every other setting is marked read-only.
		Collection fieldMap = new ArrayList();
		
		//(java-attrib, cim attrib, key, isReadOnly);
		fieldMap.add(new MapElement("popname", "ElementName", false, false));
		fieldMap.add(new MapElement("description", "Description", false, true));
		fieldMap.add(new MapElement("instanceID", "InstanceID", true, false));
		fieldMap.add(new MapElement("productVersion", "ProductVersion", true, true));
		fieldMap.add(new MapElement("segmentSize", "SegmentSize", false, true));
		fieldMap.add(new MapElement("accessDirectionHint", "AccessDirectionHint", false, true));
		fieldMap.add(new MapElement("accessBandwidthWeight", "AccessBandwidthWeight", false, true));
		fieldMap.add(new MapElement("numberOfDisks", "NumberOfDisks", false, true));
		fieldMap.add(new MapElement("dataRedundancy", "DataRedundancyGoal", false, true));
		fieldMap.add(new MapElement("packageRedundancy", "PackageRedundancyGoal", false, true));
		fieldMap.add(new MapElement("noSinglePointOfFailure", "NoSinglePointOfFailure", false, true));
		fieldMap.add(new MapElement("factoryProfile", "Factory", false, false));
		
		return fieldMap;
	}
	
	public Collection getKeyCollection() {
		Trace.methodBegin(this, "getKeyCollection");
		Collection keyList = new ArrayList();
		
		// The key list holds InstanceID only, even though getFieldMap also sets the key argument
		// for productVersion.
		keyList.add(new CIMProperty("InstanceID", new CIMValue(getInstanceID())));
		
		return keyList;
	}
	
	public StorageProfileParameters getProfileParameters() {
		// A new parameter object is filled on each call from the current getters, and it is the
		// only copy path in this class that carries the name.
		StorageProfileParameters param = new StorageProfileParameters();
		param.setName(getName());
		param.setDescription(getDescription());
		param.setReadAhead(isReadAheadEnabled());
		param.setHotSpare(dedicatedSpareExists());
		param.setRaidLevel(getRAIDLevel());
		param.setSegmentSize(getSegmentSize());
		param.setArrayType(getArrayType());
		param.setNumDisks(getNumberOfDisks());
		return param;
	}

	protected void populatePersistedProfile (StorageProfileInterface persistedProfile)
		throws ConfigMgmtException, BadParameterException {
		// Copies the same settings as getProfileParameters except the name, so the target keeps
		// its own name. A setter that throws stops the copy and leaves the earlier fields already
		// set on the target.
		Trace.methodBegin (this, "populatePersistedProfile(StorageProfileInterface)");
		persistedProfile.setDescription(getDescription());
		persistedProfile.setSegmentSize(getSegmentSize());
		persistedProfile.setReadAhead(isReadAheadEnabled());
		persistedProfile.setRAIDLevel(getRAIDLevel());
		persistedProfile.setArrayType(getArrayType());
		persistedProfile.setNumberOfDisks(getNumberOfDisks());
		persistedProfile.setDedicatedSpare(dedicatedSpareExists());
	}

	public ArrayList getAssocPools()
		throws ConfigMgmtException {
		Trace.methodBegin(this, "getAssocPools");
		ArrayList pools = new ArrayList();
		
		try {
			Trace.verbose(this, "getAssocPools", "Querying CIM for associated StoragePools.");
			
			Enumeration enumeration =
				null;

			Trace.verbose(this, "getAssocPools", "Returned from querying CIM for StoragePools.");
			
			if ((enumeration != null) && (enumeration.hasMoreElements())) {
				Trace.verbose(this, "getAssocPools", "StoragePool Instances Found.");
				while (enumeration.hasMoreElements()) {
					Trace.verbose(this, "getAssocPools", "Creating StoragePool Java Objects.");
					//convert cim Instance to java object
					CIMInstance ci = (CIMInstance)enumeration.nextElement();
					StoragePool pool = new StoragePool();
					pool.setInstance(ci);
					pool.init(context);
					CIMObjectWrapper.populate(pool, pool.getFieldMap(), ci);
					
					//set the key
					ArrayList prop = new ArrayList();
					prop.add(new CIMProperty("InstanceID", new CIMValue(pool.getInstanceID())));
					pool.setKey(prop);
					
					//add the StoragePool to the collection
					pools.add(pool);
					Trace.verbose(this, "getAssocPools", "The instance added to the list: " + pool);
				}
			}
		} catch (ConfigMgmtException cme) {
			// ConfigMgmtException is caught first and rethrown unchanged, so the generic Exception
			// handler below does not wrap it a second time.
			Trace.error(this, "getAssocPools", "Failed: " + cme);
			throw cme;
			
		} catch (NullPointerException npe) {
			Trace.error(this, "getAssocPools",
				"NullPointerException - Null returned when trying to obtain all the StoragePool "
				+ " instances: " + npe);
			// A NullPointerException is reported with the NULL_VALUE_RETURNED code, and any other
			// exception becomes error.systemError; both keep the original as the cause.
			throw new ConfigMgmtException("NULL_VALUE_RETURNED",
				"NullPointerException - Problems getting all the StoragePool instances.", npe);
				
		} catch (Exception e) {
			Trace.error(this, "getAssocPools",
				"Exception - Exception thrown when trying to obtain all the StoragePool "
				+ "instances: " + e);
			throw new ConfigMgmtException("error.systemError",
				"Exception - Problems getting all the StoragePool instances.", e);
		}
			
		return pools;
	}

	public String toXml() {

		String methodName = "toXml";
		// The capacity of 512 only sets the starting size, and the buffer grows as needed. Each
		// child element is followed by lineBuffer, a newline plus two spaces, which indents the
		// next element under sscs_storage_profile.
		StringBuffer theXml = new StringBuffer (512);
		String lineBuffer = "\n  ";
		theXml.append ("<sscs_storage_profile>" + lineBuffer);
		theXml.append ("<profile_name>" + getName() + "</profile_name>" + lineBuffer);
		theXml.append ("<product_version>" + getProductVersion() 
			+ "</product_version>" + lineBuffer);
		theXml.append ("<profile_description>" + getDescription() + "</profile_description>" + lineBuffer);
		theXml.append ("<raid_level>" + getRAIDLevel() + "</raid_level>" + lineBuffer);
		
		// Segment size is read from the segmentSize field directly rather than through
		// getSegmentSize, then formatted by getSegmentSizeString.
		theXml.append ("<segment_size>" + 
			getSegmentSizeString (segmentSize) + "</segment_size>" + lineBuffer);
		// Read-ahead is written as on or off, while the spare and factory flags below go through
		// getYesOrNoFromBoolean.
		theXml.append ("<read_ahead_mode>" + 
			(isReadAheadEnabled() ? "on" : "off") + "</read_ahead_mode>" + lineBuffer);

		theXml.append ("<array_type>" +
			getArrayTypeString (getArrayType()) + "</array_type>" + lineBuffer);
		theXml.append ("<number_of_disks>" +
			getNumberOfDisks() + "</number_of_disks>" + lineBuffer);		
		theXml.append ("<dedicated_hot_spare>" +
			getYesOrNoFromBoolean (dedicatedSpareExists()) + "</dedicated_hot_spare>" + lineBuffer);

		theXml.append ("<factory_profile>" + 
			getYesOrNoFromBoolean (getFactoryProfile()) + "</factory_profile>" + lineBuffer);

		// Only the closing tag ends with a bare newline, so the fragment finishes on a fresh line
		// with no trailing indent.
		theXml.append ("</sscs_storage_profile>\n");

		return (theXml.toString());
	}


}
