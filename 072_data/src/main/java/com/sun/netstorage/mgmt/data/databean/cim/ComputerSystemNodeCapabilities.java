package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.Date;
import java.util.HashMap;

/**
 * This class defines the features that can be enabled for an associated
 * ComputerSystemCapabilities class or one of its subclasses. Although this
 * class is instantiable, its intended use is as a superclass for
 * implementation. As such, a provider SHOULD use a subclass of
 * ComputerSystemCapabilities, since multiple copies of the same
 * subclass cannot be associated with a single System.
 */
public class ComputerSystemNodeCapabilities extends Capabilities {
    /** Mapping from database integer values to BatterySupported property string values. */
    protected static HashMap BatterySupportedMap = new HashMap();

    /** Valid BatterySupported property value. */
    public static final int BATTERYSUPPORTED_Unknown = 0;

    /** Valid BatterySupported property value. */
    public static final int BATTERYSUPPORTED_BatterySupported = 2;

    /** Valid BatterySupported property value. */
    public static final int BATTERYSUPPORTED_BatteryNotSupported = 3;

    /** Mapping from database integer values to ECCSupported property string values. */
    protected static HashMap ECCSupportedMap = new HashMap();

    /** Valid ECCSupported property value. */
    public static final int ECCSUPPORTED_Unknown = 0;

    /** Valid ECCSupported property value. */
    public static final int ECCSUPPORTED_Single_bitECC = 2;

    /** Valid ECCSupported property value. */
    public static final int ECCSUPPORTED_Multi_bitECC = 3;

    static {
        // Keys are the decimal strings of the stored integers, because the getters and setters
        // look values up by Integer.toString(); a key written as "02" would never match.
        BatterySupportedMap.put("0", "Unknown");
        BatterySupportedMap.put("2", "Battery Supported");
        BatterySupportedMap.put("3", "Battery Not Supported");
        
        // The same codes 0, 2 and 3 are kept in a separate map, so each property validates only
        // against its own set of labels.
        ECCSupportedMap.put("0", "Unknown");
        ECCSupportedMap.put("2", "Single-bit ECC");
        ECCSupportedMap.put("3", "Multi-bit ECC");
    }

    /**
     * Create a ComputerSystemNodeCapabilities in the given Delphi.
     *
     * @param delphi The Delphi in which to create the ComputerSystemNodeCapabilities.
     */
    public ComputerSystemNodeCapabilities(final Delphi delphi) {
        // Passes the CIM class name so the bean maps to CIM_ComputerSystemNodeCapabilities;
        // subclasses use the protected constructor to supply their own name.
        this("CIM_ComputerSystemNodeCapabilities", delphi);
    }

    /**
     * Create a ComputerSystemNodeCapabilities in the default Delphi.
     */
    public ComputerSystemNodeCapabilities() {
        // A null Delphi selects the default Delphi, as the constructor's javadoc states.
        this("CIM_ComputerSystemNodeCapabilities", null);
    }

    /**
     * Create a ComputerSystemNodeCapabilities in the given Delphi. This constructor is
     * protected to support constructing an instance of a subclass of
     * ComputerSystemNodeCapabilities.
     *
     * @param delphi The Delphi in which to create the ComputerSystemNodeCapabilities.
     * @param className CIM class name.
     */
    protected ComputerSystemNodeCapabilities(final String className, final Delphi delphi) {
        super(className, delphi);
        // No key names are added here, so this bean keeps only the keys set up by Capabilities.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /**
     * Get the BatterySupported property.
     * Applies to a real-time clock
     *
     * @return The BatterySupported property value.
     */
    public Integer getBatterySupported() {
        return ((Integer)this.getProperty("BatterySupported"));
    }

    /**
     * Get the string value of the BatterySupported property.
     *
     * @return The string value of the BatterySupported property.
     */
    public String getBatterySupportedValue() {
        // Throws NullPointerException when BatterySupported is unset, and returns null for a
        // stored code that is not in the map.
        return ((String)this.BatterySupportedMap.get(this.getBatterySupported().toString()));
    }

    /**
     * Set the BatterySupported value.
     * Applies to a real-time clock
     *
     * @param BatterySupported The BatterySupported value to be set.
     * @throws DelphiException If an error occurs.
     */
    public void setBatterySupported(Integer BatterySupported) throws DelphiException {
        // Null is let through so the property can be cleared; any other value must be one of 0, 2
        // or 3, so a value of 1 is rejected.
        if (BatterySupported != null && !this.BatterySupportedMap.containsKey(BatterySupported.toString())) {
            throw new InvalidValueException();
        }
        else {
        this.setProperty("BatterySupported", BatterySupported);
        }
    }

    /**
     * Get the ECCSupported property.
     * Applies to Memory
     *
     * @return The ECCSupported property value.
     */
    public Integer getECCSupported() {
        return ((Integer)this.getProperty("ECCSupported"));
    }

    /**
     * Get the string value of the ECCSupported property.
     *
     * @return The string value of the ECCSupported property.
     */
    public String getECCSupportedValue() {
        // Throws NullPointerException when ECCSupported is unset, and returns null for a stored
        // code that is not in the map.
        return ((String)this.ECCSupportedMap.get(this.getECCSupported().toString()));
    }

    /**
     * Set the ECCSupported value.
     * Applies to Memory
     *
     * @param ECCSupported The ECCSupported value to be set.
     * @throws DelphiException If an error occurs.
     */
    public void setECCSupported(Integer ECCSupported) throws DelphiException {
        // Only codes present in ECCSupportedMap are accepted, and null clears the property.
        if (ECCSupported != null && !this.ECCSupportedMap.containsKey(ECCSupported.toString())) {
            throw new InvalidValueException();
        }
        else {
        this.setProperty("ECCSupported", ECCSupported);
        }
    }

    /**
     * Get the ESMClassName property.
     * Class name for the object. Used in auto-discovery situation
     *
     * @return The ESMClassName property value.
     */
    public String getESMClassName() {
        return ((String)this.getProperty("ESMClassName"));
    }

    /**
     * Set the ESMClassName value.
     * Class name for the object. Used in auto-discovery situation
     *
     * @param ESMClassName The ESMClassName value to be set.
     * @throws DelphiException If an error occurs.
     */
    public void setESMClassName(String ESMClassName) throws DelphiException {
        this.setProperty("ESMClassName", ESMClassName);
    }

    /**
     * Get the ESMObjectPath property.
     * Object path of the object. Used in auto-discovery situation
     *
     * @return The ESMObjectPath property value.
     */
    public String getESMObjectPath() {
        return ((String)this.getProperty("ESMObjectPath"));
    }

    /**
     * Set the ESMObjectPath value.
     * Object path of the object. Used in auto-discovery situation
     *
     * @param ESMObjectPath The ESMObjectPath value to be set.
     * @throws DelphiException If an error occurs.
     */
    public void setESMObjectPath(String ESMObjectPath) throws DelphiException {
        this.setProperty("ESMObjectPath", ESMObjectPath);
    }

    /**
     * Get the UpdateTime property.
     * Timestamp of when the object is last updated.
     *
     * @return The UpdateTime property value.
     */
    public Date getUpdateTime() {
        return ((Date)this.getProperty("UpdateTime"));
    }

    /**
     * Set the UpdateTime value.
     * Timestamp of when the object is last updated.
     *
     * @param UpdateTime The UpdateTime value to be set.
     * @throws DelphiException If an error occurs.
     */
    public void setUpdateTime(Date UpdateTime) throws DelphiException {
        this.setProperty("UpdateTime", UpdateTime);
    }

}
