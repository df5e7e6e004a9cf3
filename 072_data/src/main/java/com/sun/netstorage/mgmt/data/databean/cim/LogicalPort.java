package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.math.BigInteger;
import java.util.Date;

/**
 * LogicalPort bean class.
 * <p>
 * This class represents CIM_LogicalPort in DMTF CIM schema.
 *   LogicalPort represents any type of port on a Device which might need 
 *   to be modeled separately from any Connectors/Protocol Endpoints 
 *   associated with it.
 * <p>
 * Sub-classes of LogicalPort will define the actual type, 
 *   such as EthernetPort.
 *   
 * <p>Common usage:
 *  <pre>
 * LogicalPort bean = new LogicalPort();
 * bean.populate();
 * ...
 * </pre>
 *
 * @see DataBean
 * @see com.sun.netstorage.mgmt.data.databean.cim.LogicalDevice
 */

public class LogicalPort extends LogicalDevice {  
    /**
     * Constructor with given Delphi object.
     *  
     * @param delphi Delphi object. Cannot be null.
     */
    public LogicalPort(Delphi delphi) {
        // The name "CIM_LogicalPort" becomes the bean name unless a subclass supplies its own.
        this("CIM_LogicalPort", delphi);
    }

    /**
     * Constructor.
     */
    public LogicalPort() {
        this("CIM_LogicalPort", null);
    }


    /**
     * (Recommended) Extension constructor.
     * <p>
     *   This constructor allows the subclass to pass in its class name 
     *   and getBeanName() returns it instead of CIM_LogicalPort. 
     *
     * @param className name of the subclass. Should not be null.
     * @param delphi Delphi object. Can be null.
     */
    protected LogicalPort(String className, Delphi delphi) {
        // Key names from LogicalDevice are registered first by super(); DeviceID is added after
        // them.
        super(className, delphi);
      
        // initialize primary key
        keyNames.add("DeviceID");
        // The key list is complete at this point, and subclasses may still append further key
        // names after calling this constructor.
        keyNamesInitialized = true;

        // Set bean version
        m_BeanVersion = "0.49";
    }

    
    /**
     * Gets the value of property DeviceID
     *  <p>An address or other identifying information to uniquely name the 
     *  LogicalDevice.
     *  @return the property value
     */
    public String getDeviceID() {
        // DeviceID is the key property this class adds, so changing it identifies a different
        // port.
        return (String)getProperty("DeviceID");
    }


    /** 
     * Sets the value of property DeviceID
     *  <p>An address or other identifying information to uniquely name the 
     *  LogicalDevice.
     *  @param value The new property value
     *  @throws DelphiException if bean is already committed in persistent storage
     */
    public void setDeviceID(String value)
        throws DelphiException {
        setProperty("DeviceID", value);
    }

    /**
     * Gets the value of property ESMClassName
     *  <p>property description: 
     *  @return the property value
     */
    public String getESMClassName() {
        return (String)getProperty("ESMClassName");
    }


    /** 
     * Sets the value of property ESMClassName
     *  <p>property description: 
     *  @param value The new property value
     *  @throws DelphiException if bean is already committed in persistent storage
     */
    public void setESMClassName(String value)
        throws DelphiException {
        setProperty("ESMClassName", value);
    }

    /**
     * Gets the value of property ESMObjectPath
     *  <p>property description: 
     *  @return the property value
     */
    public String getESMObjectPath() {
        return (String)getProperty("ESMObjectPath");
    }


    /** 
     * Sets the value of property ESMObjectPath
     *  <p>property description: 
     *  @param value The new property value
     *  @throws DelphiException if bean is already committed in persistent storage
     */
    public void setESMObjectPath(String value)
        throws DelphiException {
        setProperty("ESMObjectPath", value);
    }

    /**
     * Gets the value of property MaxSpeed
     *  <p>The maximum speed, in Bits per Second, for the Port's interface.
     *  @return the property value
     */
    public BigInteger getMaxSpeed() {
        // The speed is in bits per second and held as a BigInteger, so values beyond long range
        // are kept exactly.
        return (BigInteger)getProperty("MaxSpeed");
    }


    /** 
     * Sets the value of property MaxSpeed
     *  <p>The maximum speed, in Bits per Second, for the Port's interface.
     *  @param value The new property value
     *  @throws DelphiException if bean is already committed in persistent storage
     */
    public void setMaxSpeed(BigInteger value)
        throws DelphiException {
        setProperty("MaxSpeed", value);
    }

    /**
     * Gets the value of property Speed
     *  <p>The current speed, in Bits per Second, of the Port's interface.
     *  @return the property value
     */
    public BigInteger getSpeed() {
        return (BigInteger)getProperty("Speed");
    }


    /** 
     * Sets the value of property Speed
     *  <p>The current speed, in Bits per Second, of the Port's interface.
     *  @param value The new property value
     *  @throws DelphiException if bean is already committed in persistent storage
     */
    public void setSpeed(BigInteger value)
        throws DelphiException {
        setProperty("Speed", value);
    }

    /**
     * Gets the value of property UpdateTime
     *  <p>property description: 
     *  @return the property value
     */
    public Date getUpdateTime() {
        return (Date)getProperty("UpdateTime");
    }


    /** 
     * Sets the value of property UpdateTime
     *  <p>property description: 
     *  @param value The new property value
     *  @throws DelphiException if bean is already committed in persistent storage
     */
    public void setUpdateTime(Date value)
        throws DelphiException {
        setProperty("UpdateTime", value);
    }
}
