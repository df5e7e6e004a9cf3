/*
 * Wraps one CIM instance of an array Ethernet port in the EthernetPortEnt1 model, copying values
 * between Java fields and CIM properties through the name mapping built by getFieldMap. initImpl
 * must run first to obtain the CIMOM handle from the context, and an instance must be set before
 * save, reload or any association query, since each of them works from that instance or its object
 * path. reload fetches the instance again, repopulates the fields and then rebuilds the key
 * properties from the four key fields. The two association methods follow CIM associations from
 * the port to statistics, replication-port and replication-link instances, falling back to zeros
 * or empty strings when nothing is found. The static validate checks user-supplied network values
 * by property index before they are set.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.cim;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapStringArrayToString;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapUint64ToBigInteger;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.ent1.cim.ReplicationLinkCIM;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.EthernetPortEnt1;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.regex.Pattern;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;

/**
 * Ethernet Port class backed by a CIM instance.
 *
 */

public class EthernetPortCIM extends EthernetPortEnt1 {

	/**
	 * Mapping list, built on the first call to getFieldMap and reused afterwards; shared by save
	 * and reload.
	 */
	private Collection fieldMap;
	private ConfigContext context;
	/**
	 * Backing CIM instance; its object path is the starting point for reload and for both
	 * association queries, so it must be non-null before those are called.
	 */
	private CIMInstance instance;
	/**
	 * Handle taken from the context in initImpl; every CIM call in this class goes through it, so
	 * it stays null until initImpl succeeds.
	 */
	private CIMOMHandleWrapper handle;
	private boolean autoSpeedSense;
	/**
	 * This and the next three fields are the key fields that loadKeys turns into key properties,
	 * and they are filled by populate through the field map.
	 */
	private String systemCreationClassName;
	private String systemName;
	private String creationClassName;
	private String deviceID;
	/**
	 * Kept as a BigInteger because the field map reads it as an unsigned 64-bit CIM value; its
	 * setter also derives defWndSize.
	 */
	private BigInteger supportedMaximumTransmissionUnit;

	protected void initImpl(ConfigContext context)
		throws ConfigMgmtException
	{
		final String METHOD = "initImpl";
		Trace.methodBegin(this, METHOD);

		// A null context is rejected with an exception, so no later method can run against a
		// missing handle.
		if (null == context) {
			Trace.error(this, METHOD, "ConfigContext object is null.");
			throw new ConfigMgmtException(
				ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
				null, "ConfigContext object is null.", null,
				100);
		} else {
			this.context = context;
			// The context is stored before the handle is checked, so when the client is null the
			// exception is thrown with the context already assigned.
			this.handle = context.getClient();
			if (null == handle) {
				Trace.error(this, METHOD,
					"CIMOMHandleWrapper object is null.");
				throw new ConfigMgmtException(
					ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.
					getKey(), null,
					"CIMOMHandleWrapper object is null.", null,
					100);
			}
		}

		Trace.methodEnd(this, METHOD);
	}

	public void save() throws ConfigMgmtException {
		final String METHOD = "save";
		Trace.methodBegin(this, METHOD);


		/* Save the object to data model. */
		CIMObjectWrapper.save(this, getFieldMap(), instance, handle);
		// The description is built only when tracing is on, because toString returns an empty
		// string otherwise.
		if (Trace.isTraceEnabled(this)){
			Trace.verbose(this, METHOD,
				"Object saved: " + toString());
		}

		Trace.methodEnd(this, METHOD);
	}

	public void reload() throws ConfigMgmtException {
		final String METHOD = "reload";
		Trace.methodBegin(this, METHOD);

		/* Reload the object from data model, then reload keys */
		CIMInstance ci = handle.getInstance(instance.getObjectPath(),
			false, true, false, ConstantsEnt.FCPortProperties.PROP_LIST);
		// The fresh instance replaces the old one before populate runs, so later saves and
		// association queries use the re-read data.
		setInstance(ci);
		CIMObjectWrapper.populate(this, getFieldMap(), ci);
		// Keys are rebuilt only after populate has refreshed the four key fields; calling it
		// earlier would package stale key values.
		loadKeys();
		if (Trace.isTraceEnabled(this)){
			Trace.verbose(this, METHOD,
				"Object reloaded: " + toString());
		}

		Trace.methodEnd(this, METHOD);
	}

	protected void getAssociatedStatisticsImpl() {
		final String METHOD = "getAssociatedStatisticsImpl";
		Trace.methodBegin(this, METHOD);

		try {
			/* Create an enum of all associators */
			Trace.verbose(this, METHOD, "Querying CIM for " +
				"associated EthernetPortStatistics instance.");
			// Follows the SunStorEdge_DSPElementStatisticalData association from this port, with
			// this port in the ManagedElement role, to SunStorEdge_DSPEthernetPortStatistics
			// instances in the Stats role.
			Enumeration enumeration = handle.associators(
				instance.getObjectPath(),
				"SunStorEdge_DSPElementStatisticalData",
				"SunStorEdge_DSPEthernetPortStatistics",
				"ManagedElement",
				"Stats",
				true, false, null);
			Trace.verbose(this, METHOD,
				"Returned from querying CIM for associated " +
				"EthernetPortStatistics instances.");

			// Only the first associated statistics instance is read; any further instances are
			// ignored.
			if ((null != enumeration) &&
				(enumeration.hasMoreElements())) {

				/* Use the first instance. */
				CIMInstance ci = (CIMInstance) enumeration.
					nextElement();
				CIMValue cv = null;

				/* Set EthernetPorts's attributes from
				associated EthernetPortStatistics. */
				cv = ci.getProperty(
				"PacketsTransmitted").
					getValue();
				// A non-null value is cast to UnsignedInt64 and widened to BigInteger; a null
				// value is logged and the counter falls back to zero, the same pattern used for
				// the five counters below.
				if (cv != null) {
					writeCommands = ((UnsignedInt64) cv.getValue()).
						bigIntValue();
				} else {
					Trace.error(this, METHOD,
					"Errors retrieving EthernetPortStatistics " +
					"'PacketsTransmitted'.");
					writeCommands = new BigInteger("0");
				}

				cv = null;
				cv = ci.getProperty(
				"PacketsReceived").
					getValue();
				// Received packets are stored as readCommands, pairing with transmitted packets
				// stored as writeCommands above.
				if (cv != null) {
					readCommands = ((UnsignedInt64) cv.getValue()).
						bigIntValue();
				} else {
					Trace.error(this, METHOD,
					"Errors retrieving EthernetPortStatistics " +
					"'PacketsReceived'.");
					readCommands = new BigInteger("0");
				}

				cv = null;
				cv = ci.getProperty(
				"BytesReceived").
					getValue();
				// Received bytes become bytesRead and transmitted bytes become bytesWritten,
				// following the same receive-means-read convention.
				if (cv != null) {
					bytesRead = ((UnsignedInt64) cv.getValue()).
						bigIntValue();
				} else {
					Trace.error(this, METHOD,
					"Errors retrieving EthernetPortStatistics " +
					"'BytesReceived'.");
					bytesRead = new BigInteger("0");
				}

				cv = null;
				cv = ci.getProperty(
				"BytesTransmitted").
					getValue();
				if (cv != null) {
					bytesWritten = ((UnsignedInt64) cv.getValue()).
						bigIntValue();
				} else {
					Trace.error(this, METHOD,
					"Errors retrieving EthernetPortStatistics " +
					"'BytesTransmitted'.");
					bytesWritten = new BigInteger("0");
				}

				cv = null;
				cv = ci.getProperty(
				"InternalMACTransmitErrors").
					getValue();
				// MAC transmit errors map to writeErrors and MAC receive errors to readErrors.
				if (cv != null) {
					writeErrors = ((UnsignedInt64) cv.getValue()).
						bigIntValue();
				} else {
					Trace.error(this, METHOD,
					"Errors retrieving EthernetPortStatistics " +
					"'InternalMACTransmitErrors'.");
					writeErrors = new BigInteger("0");
				}

				cv = null;
				cv = ci.getProperty(
				"InternalMACReceiveErrors").
					getValue();
				if (cv != null) {
					readErrors = ((UnsignedInt64) cv.getValue()).
						bigIntValue();
				} else {
					Trace.error(this, METHOD,
					"Errors retrieving EthernetPortStatistics " +
					"'InternalMACReceiveErrors'.");
					readErrors = new BigInteger("0");
				}
			} else {
				// With no associated statistics instance, all six counters are reset to zero so
				// callers never see values left over from an earlier call.
				Trace.error(this, METHOD,
				"Errors retrieving associated EthernetPortStatistics " +
				"using defaults.");
				writeCommands = new BigInteger("0");
				readCommands = new BigInteger("0");
				bytesRead = new BigInteger("0");
				bytesWritten = new BigInteger("0");
				readErrors = new BigInteger("0");
				writeErrors = new BigInteger("0");
			}
		} catch (ConfigMgmtException cme) {
			// A failed query is swallowed and the same zero defaults are applied, so callers of
			// this method never receive a ConfigMgmtException from it.
			Trace.error(this, METHOD,
				"Errors retrieving associated EthernetPortStatistics " +
				"using defaults.");
			writeCommands = new BigInteger("0");
			readCommands = new BigInteger("0");
			bytesRead = new BigInteger("0");
			bytesWritten = new BigInteger("0");
			readErrors = new BigInteger("0");
			writeErrors = new BigInteger("0");
		}
	}

	protected void getAssociatedRepInfoImpl() throws ConfigMgmtException {
		final String METHOD = "getAssociatedRepInfoImpl";
		Trace.methodBegin(this, METHOD);

		Trace.verbose(this, METHOD, "Querying CIM for " +
			"associated ReplicationPort instance.");
		// Unlike the statistics query, a ConfigMgmtException from this query or the link query
		// below propagates to the caller.
		Enumeration enumeration = handle.associators(
			instance.getObjectPath(),
			"SunStorEdge_DSPElementSettingData",
			"SunStorEdge_DSPReplicationPort",
			"ManagedElement",
			"SettingData",
			true, false, null);
		Trace.verbose(this, METHOD,
			"Returned from querying CIM for associated " +
			"ReplicationPort instances.");

		if ((null != enumeration) &&
			(enumeration.hasMoreElements())) {

			/* Use the first instance. */
			CIMInstance ci = (CIMInstance) enumeration.
				nextElement();
			CIMValue cv = null;

			/* Set EthernetPorts's attributes from
			associated ReplicationPort. */

			cv = ci.getProperty(
				"DefaultGateway").
				getValue();
			// Each string property falls back to an empty string when its value is null, so the
			// three address fields are never left null on this path.
			if (cv != null) {
				defaultGateway = (String) cv.getValue();
			} else {
				Trace.error(this, METHOD,
				"Errors retrieving ReplicationPort " +
				"'DefaultGateway'.");
				defaultGateway = "";
			}

			cv = ci.getProperty(
				"NetworkMask").
				getValue();
			if (cv != null) {
				networkMask = (String) cv.getValue();
			} else {
				Trace.error(this, METHOD,
				"Errors retrieving ReplicationPort " +
				"'NetworkMask'.");
				networkMask = "";
			}


			cv = ci.getProperty("LocalAddress").
				getValue();
			if (cv != null) {
				localAddress = (String) cv.getValue();
			} else {
				Trace.error(this, METHOD,
				"Errors retrieving ReplicationPort " +
				"'LocalAddress'.");
				localAddress = "";
			}
			
			cv = ci.getProperty("TCPWindowSize").getValue();
			// The window size comes from an unsigned 32-bit CIM value converted to int; when the
			// value is null, wndSize keeps whatever it held before instead of getting a default.
			if (cv != null) {
				wndSize = ((UnsignedInt32) cv.getValue()).
					intValue();
			} else {
				Trace.error(this, METHOD,
				"Errors retrieving ReplicationPort " +
				"'WindowSize'.");
				
			}
			Trace.verbose(this, METHOD, "Querying CIM for " +
				"associated ReplicationLink instances.");
			// Links are queried over the same SunStorEdge_DSPElementSettingData association as the
			// port, but with SunStorEdge_DSPReplicationLink as the result class, and only when a
			// replication port was found.
			Enumeration enumLinks = handle.associators(
				instance.getObjectPath(),
				"SunStorEdge_DSPElementSettingData",
				"SunStorEdge_DSPReplicationLink",
				"ManagedElement",
				"SettingData",
				true, false, null);
			Trace.verbose(this, METHOD,
				"Returned from querying CIM for associated " +
				"ReplicationLink instances.");
			if ((null != enumLinks) &&
				(enumLinks.hasMoreElements())) {
				// A new list is created on every call, so links from an earlier call never
				// accumulate; each link instance is wrapped in its own ReplicationLinkCIM.
				links = new ArrayList();
				while (enumLinks.hasMoreElements()) {
					CIMInstance ciLink = (CIMInstance)
						enumLinks.nextElement();
					ReplicationLinkCIM repLink = 
						new ReplicationLinkCIM(ciLink);
					links.add(repLink);
				}
			} else {
				Trace.verbose(this, METHOD,
					"No Replication Links found.");
				links = new ArrayList(); // Empty List
			}
			
		} else {
			// With no replication port, the address fields become empty strings and links an empty
			// list, while wndSize is left untouched.
			Trace.verbose(this, METHOD,
				"No instances of ReplicationPort found, " +
				"using defaults.");
			defaultGateway = "";
			networkMask = "";
			localAddress = "";
			links = new ArrayList(); // Empty List
		}
		Trace.methodEnd(this, METHOD);
	}

	public void setReplicationEnabled(boolean replicationEnabled) {

	final String METHOD = "setReplicationEnabled";
        Trace.methodBegin(this, METHOD);

        // Only the in-memory flag changes; it reaches the data model as ReplicationCapable through
        // the field map when save is called.
        this.replicationEnabled = replicationEnabled;

        Trace.methodEnd(this, METHOD);
        return;
	}	

	public String getHwState() {
		final String METHOD = "getHwState";
		Trace.methodBegin(this, METHOD);

		Trace.methodEnd(this, METHOD);

		// Holds the text that the field map takes from the OtherIdentifyingInfo string array
		// through MapStringArrayToString.
		return hwState;
	}

	public CIMInstance getInstance() {
		final String METHOD = "getInstance";
		Trace.methodBegin(this, METHOD);

		Trace.methodEnd(this, METHOD);

		return instance;
	}


	public String getSystemCreationClassName() {
		final String METHOD = "getSystemCreationClassName";
		Trace.methodBegin(this, METHOD);

		Trace.methodEnd(this, METHOD);

		return systemCreationClassName;
	}

	public String getSystemName() {
		final String METHOD = "getSystemName";
		Trace.methodBegin(this, METHOD);

		Trace.methodEnd(this, METHOD);

		return systemName;
	}

	public String getCreationClassName() {
		final String METHOD = "getCreationClassName";
		Trace.methodBegin(this, METHOD);

		Trace.methodEnd(this, METHOD);

		return creationClassName;
	}

	public String getDeviceID() {
		final String METHOD = "getDeviceID";
		Trace.methodBegin(this, METHOD);

		Trace.methodEnd(this, METHOD);

		return deviceID;
	}

	public BigInteger getSpeed() {
		final String METHOD = "getSpeed";
		Trace.methodBegin(this, METHOD);

		Trace.methodEnd(this, METHOD);

		return speed;
	}
	
	public String getMacAddr() {
		final String METHOD = "getMacAddr";
		Trace.methodBegin(this, METHOD);

		Trace.methodEnd(this, METHOD);

		return macAddr;
	}

	public boolean getReplicationEnabled() {
		
		final String METHOD = "getReplicationEnabled";
		Trace.methodBegin(this, METHOD);

		Trace.methodEnd(this, METHOD);

		return replicationEnabled;
	}

	public void setInstance(CIMInstance instance) {
		final String METHOD = "setInstance";
		Trace.methodBegin(this, METHOD);

		// Replaces the backing instance without any check; the next save, reload or association
		// query uses this instance and its object path.
		this.instance = instance;

		Trace.methodEnd(this, METHOD);

		return;
	}

	public void setPortName(String portName) {
		final String METHOD = "setPortName";
		Trace.methodBegin(this, METHOD);

		this.portName = portName;

		Trace.methodEnd(this, METHOD);

		return;
	}

	public void setLinkState(int linkState) {
		final String METHOD = "setLinkState";
		Trace.methodBegin(this, METHOD);

		this.linkState = linkState;

		Trace.methodEnd(this, METHOD);

		return;
	}

	public void setHwState(String hwState) {
		final String METHOD = "setHwState";
		Trace.methodBegin(this, METHOD);

		this.hwState = hwState;

		Trace.methodEnd(this, METHOD);
		return;
	}

	public void setPortType(int portType) {
		final String METHOD = "setPortType";
		Trace.methodBegin(this, METHOD);

		this.portType = portType;

		Trace.methodEnd(this, METHOD);

		return;
	}

	public void setPortStyle(int portStyle) {
		final String METHOD = "setPortStyle";
		Trace.methodBegin(this, METHOD);

		this.portStyle = portStyle;

		Trace.methodEnd(this, METHOD);

		return;
	}

	public void setSpeed(BigInteger speed) {
		final String METHOD = "setSpeed";
		Trace.methodBegin(this, METHOD);

		this.speed = speed;

		Trace.methodEnd(this, METHOD);

		return;
	}

	public void setMacAddr(String macAddr) {
		final String METHOD = "setMacAddr";
		Trace.methodBegin(this, METHOD);

		this.macAddr = macAddr;

		Trace.methodEnd(this, METHOD);

		return;
	}
	
	public void setSystemCreationClassName(String sccn) {
		final String METHOD = "setSystemCreationClassName";
		Trace.methodBegin(this, METHOD);

		this.systemCreationClassName = sccn;

		Trace.methodEnd(this, METHOD);

		return;
	}

	public void setSystemName(String sn) {
		final String METHOD = "setSystemName";
		Trace.methodBegin(this, METHOD);

		this.systemName = sn;

		Trace.methodEnd(this, METHOD);

		return;
	}

	public void setCreationClassName(String ccn) {
		final String METHOD = "setCreationClassName";
		Trace.methodBegin(this, METHOD);

		this.creationClassName = ccn;

		Trace.methodEnd(this, METHOD);

		return;
	}

	public void setDeviceID(String deviceID) {
		final String METHOD = "setDeviceID";
		Trace.methodBegin(this, METHOD);

		this.deviceID = deviceID;

		Trace.methodEnd(this, METHOD);

		return;
	}

	public void setKey(Collection props) {
		final String METHOD = "setKey";
		Trace.methodBegin(this, METHOD);

		// The collection is stored as given; loadKeys is the caller here and passes a freshly
		// built list on each call.
		this.keyProperties = props;

		Trace.methodEnd(this, METHOD);

		return;
	}

	public BigInteger getSupportedMaximumTransmissionUnit() {
		return this.supportedMaximumTransmissionUnit;
	}

	public void setSupportedMaximumTransmissionUnit(BigInteger val) {
		this.supportedMaximumTransmissionUnit = val;
		// A null value leaves defWndSize unchanged; otherwise the MTU is narrowed with
		// BigInteger.intValue, so 1500 gives a defWndSize of 1500, while values beyond int range
		// keep only their low-order 32 bits.
		if (supportedMaximumTransmissionUnit != null) {
			defWndSize = 
				supportedMaximumTransmissionUnit.intValue();
		}
	}

	/**
	 * This method returns a Collection of mapping elements that map
	 * the user properties to the properties on the array.
	 *
	 * @return Collection	Collection of MapElement objects.
	 * @see MapElement  
	 * @see MapStringArrayToString  
	 */

	public Collection getFieldMap() {
		final String METHOD = "getFieldMap";
		Trace.methodBegin(this, METHOD);

		// The list is built only when the cached field is null, so every later call returns the
		// same collection with the same entries.
		if (null == fieldMap) {
			fieldMap = new ArrayList();
			// Each entry pairs a Java field name with the CIM property name that save and populate
			// copy it to and from.
			fieldMap.add(new MapElement(
				"portName",
				"ElementName",
				true, false));
			fieldMap.add(new MapElement("linkState",
				"OperationalStatus", true, false, 0));
			fieldMap.add(new MapStringArrayToString(
				"hwState", 
				"OtherIdentifyingInfo", 
				true, false, 
				3));
			fieldMap.add(new MapElement("portType",
				"PortType", true, true));
			fieldMap.add(new MapElement("macAddr",
				"PermanentAddress", true, true));
			fieldMap.add(new MapElement("portStyle",
				"LinkTechnology", true, true));
			// Speed is an unsigned 64-bit CIM property, so it uses the BigInteger mapping rather
			// than a plain MapElement.
			fieldMap.add(new MapUint64ToBigInteger(
				"speed", 
				"Speed", 
				false, false));
			fieldMap.add(new MapElement(
				"replicationEnabled", 
				"ReplicationCapable", 
				false, false));
			
			// Following are key fields needed for getInstance()
			fieldMap.add(new MapElement("systemCreationClassName",
				"SystemCreationClassName",
				true, false));
			fieldMap.add(new MapElement("systemName",
				"SystemName",
				true, false));
			fieldMap.add(new MapElement("creationClassName",
				"CreationClassName",
				true, false));
			fieldMap.add(new MapElement("deviceID",
				"DeviceID",
				true, false));
			// The MTU is mapped through the same unsigned 64-bit to BigInteger conversion as
			// Speed.
			fieldMap.add(new MapUint64ToBigInteger(
		"supportedMaximumTransmissionUnit",
		"SupportedMaximumTransmissionUnit",
				true, true));
		}

		Trace.methodEnd(this, METHOD);

		return fieldMap;

	}

	/**
	 * This method builds the key properties from this object's
	 * key fields and sets them as its keys.
	 *
	 */
	
	public void loadKeys() {
		final String METHOD = "loadKeys";
		Trace.methodBegin(this, METHOD);

		ArrayList prop = new ArrayList();

		// The key properties are built from the getters, so they reflect whatever the key fields
		// hold at call time; reload calls this right after populate for that reason.
		prop.add(new CIMProperty("SystemCreationClassName", new 
			CIMValue(
			this.getSystemCreationClassName())));

		prop.add(new CIMProperty("SystemName", new 
			CIMValue(
			this.getSystemName())));

		prop.add(new CIMProperty("CreationClassName", new 
			CIMValue(
			this.getCreationClassName())));


		prop.add(new CIMProperty("DeviceID", new CIMValue(
			this.getDeviceID())));

		// The new list replaces any earlier key collection rather than adding to it.
		setKey(prop);

		Trace.methodEnd(this, METHOD);

		return;
	}

	public String toString() {
		final String METHOD = "toString";
		Trace.methodBegin(this, METHOD);

		// The multi-line description is returned only when tracing is enabled; otherwise the
		// result is an empty string, so unconditional logging of this object prints nothing.
		if (Trace.isTraceEnabled(this)){
			Trace.methodEnd(this, METHOD);
			
			// Hardware state and speed here come from the inherited getHardwareState and
			// getSpeedOperational, not from getHwState and getSpeed in this class.
			return "\nEthernetPort with:\n   PortName: " +
				this.getPortName() +
				"\n   Link State: " + this.getLinkState() +
				"\n   Hardware State: " +
				this.getHardwareState() +
				"\n   Port Type: " + this.getPortType() +
				"\n   Oper Speed: " +
				this.getSpeedOperational();
		}
		Trace.methodEnd(this, METHOD);
		return "";

	}

	/**
	 * Perform the validation on the values supposed to be set
	 * by the user.
	 * 
	 * @param property the property index to be validated
	 * @param newValue new value of the property supposed to be set
	 * @param oldValue old value of the property in data model if any
	 */
	public static void validate(int property, 
				Object newValue, 
				Object oldValue) throws 
                	ConfigMgmtException { 
   		final String METHOD = "validate";
               Trace.methodBegin(
			EthernetPortCIM.class, METHOD);
  
               // Index 0 is the local address, 1 the network mask, 2 the default gateway and 3 the
               // TCP window size; any other index passes without a check.
               switch (property) {
               case 0: 
		       // Checks run only when oldValue is null, that is, for a new object; when an old
		       // value exists, any newValue is accepted unchanged.
		       if (oldValue == null) {
			if (newValue == null) {
				throw new ConfigMgmtException(
				ErrorCode.INVALID_LOCAL_ADDRESS.getKey(),
				null, "Local Address is null.", null,
			       300);
			}
			String localAddress = (String) newValue;
					// Pattern.matches must match the whole string, so it needs exactly four
					// dot-separated decimal groups of 0 to 255; a group of 256 fails because no
					// alternative accepts it, while a leading zero as in 010 is still allowed.
					if (!Pattern.matches(
					  "\\b(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\b", 
						localAddress)) {
				throw new ConfigMgmtException(
				ErrorCode.INVALID_LOCAL_ADDRESS.getKey(),
				null, "Local Address is invalid.", null,
				300);
			}
		}
                     break;
	       case 1: 
		       if (oldValue == null) {
			if (newValue == null) {
				throw new ConfigMgmtException(
				ErrorCode.INVALID_NETWORK_MASK.getKey(),
				null, "Network Mask is null.", null,
				300);
			}
			String networkMask = (String) newValue;
					// The mask is checked only for the four-group dotted form, using the same
					// pattern as the local address.
					if (!Pattern.matches(
					  "\\b(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\b", 
						networkMask)) {
				throw new ConfigMgmtException(
				ErrorCode.INVALID_NETWORK_MASK.getKey(),
				null, "Network Mask is invalid.", null,
				300);
			}
		}
                     break;
	       case 2: 
		       if (oldValue == null) {
			if (newValue == null) {
				throw new ConfigMgmtException(
				ErrorCode.INVALID_DEFAULT_GATEWAY.getKey(),
				null, "Default Gateway is null.", null,
				300);
			}
			String defaultGateway = (String) newValue;
					// The gateway uses the same dotted-decimal pattern and is rejected with its
					// own error code when it does not match.
					if (!Pattern.matches(
					  "\\b(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\b", 
						defaultGateway)) {
				throw new ConfigMgmtException(
				ErrorCode.INVALID_DEFAULT_GATEWAY.getKey(),
				null, "Default Gateway is invalid.", null,
				300);
			}
		}
                     break;
			
		case 3:
			if (oldValue == null)  { // New object
				if (newValue == null) {
				throw new ConfigMgmtException(
					ErrorCode.INVALID_WND_SIZE.getKey(),
					null, "Windows Size is null.", null,
					300);
				} else {
					// newValue must be an Integer here, otherwise the cast throws
					// ClassCastException.
					Integer wndSize = (Integer) newValue;
					// The allowed range is 1024 to 1048576 inclusive, so 1023 is rejected and
					// 1048576, which is 1024 times 1024, is accepted.
					if ((wndSize.intValue() < 1024) || 
						(wndSize.intValue() > 1048576)) {
						throw new ConfigMgmtException(
						ErrorCode.INVALID_WND_SIZE.
							getKey(),
						null, "Windows Size out of range.", 
						null, 
						300);
					}
				}
			}
			break;
               }
               Trace.methodEnd(
			EthernetPortCIM.class, METHOD);
               return;
       }
}
