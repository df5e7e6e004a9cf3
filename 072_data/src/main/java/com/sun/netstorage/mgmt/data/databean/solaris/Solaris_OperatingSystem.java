package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.OperatingSystem;

import java.math.BigInteger;
import java.util.Date;

/**
 * Data bean for the Solaris_OperatingSystem class. It adds swap-space, load-average and timestamp
 * properties to OperatingSystem.
 */
public class Solaris_OperatingSystem extends OperatingSystem
{
    /**
     * Constructor
     */
    public Solaris_OperatingSystem(Delphi delphi)
    {
        // The class name passed up is the name the bean is stored and looked up under.
        this("Solaris_OperatingSystem", delphi);
    }

    /**
     * Constructor without a Delphi instance.
     */
    public Solaris_OperatingSystem()
    {
        // Builds the bean with no Delphi instance, using a null one.
        this("Solaris_OperatingSystem", null);
    }

    /**
     * This adds no key names of its own, so the keys are exactly those set up by OperatingSystem.
     */
    protected Solaris_OperatingSystem(String className, Delphi delphi)
    {
        super(className, delphi);

        // Marks the key list as complete once the superclass constructor has run.
        keyNamesInitialized = true;

        // Version tag of this bean, kept the same as the other beans in this package.
        m_BeanVersion = "0.49";
    }

    /**
     * @return BigInteger The AllocatedSwapSpace property of this bean.
     */
    public BigInteger getAllocatedSwapSpace()
    {
        // Swap sizes are BigInteger, so they are never limited to the range of a long; an unset
        // value comes back null.
        return (BigInteger)getProperty("AllocatedSwapSpace");
    }

    /**
     * Set the AllocatedSwapSpace property of this bean.
     * @param value the AllocatedSwapSpace value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setAllocatedSwapSpace(BigInteger value) throws DelphiException
    {
        setProperty("AllocatedSwapSpace", value);
    }

    /**
     * @return BigInteger The AvailableSwapSpace property of this bean.
     */
    public BigInteger getAvailableSwapSpace()
    {
        return (BigInteger)getProperty("AvailableSwapSpace");
    }

    /**
     * Set the AvailableSwapSpace property of this bean.
     * @param value the AvailableSwapSpace value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setAvailableSwapSpace(BigInteger value) throws DelphiException
    {
        setProperty("AvailableSwapSpace", value);
    }

    /**
     * @return String The ESMClassName property of this bean.
     */
    public String getESMClassName()
    {
        return (String)getProperty("ESMClassName");
    }

    /**
     * Set the ESMClassName property of this bean.
     * @param value the ESMClassName value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setESMClassName(String value) throws DelphiException
    {
        setProperty("ESMClassName", value);
    }

    /**
     * @return String The ESMObjectPath property of this bean.
     */
    public String getESMObjectPath()
    {
        return (String)getProperty("ESMObjectPath");
    }

    /**
     * Set the ESMObjectPath property of this bean.
     * @param value the ESMObjectPath value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setESMObjectPath(String value) throws DelphiException
    {
        setProperty("ESMObjectPath", value);
    }

    /**
     * @return Double The LoadAverageFifteenMinutes property of this bean.
     */
    public Double getLoadAverageFifteenMinutes()
    {
        // The load averages are boxed Doubles, so an unset value is null rather than 0.0.
        return (Double)getProperty("LoadAverageFifteenMinutes");
    }

    /**
     * Set the LoadAverageFifteenMinutes property of this bean.
     * @param value the LoadAverageFifteenMinutes value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setLoadAverageFifteenMinutes(Double value) throws DelphiException
    {
        setProperty("LoadAverageFifteenMinutes", value);
    }

    /**
     * @return Double The LoadAverageFiveMinutes property of this bean.
     */
    public Double getLoadAverageFiveMinutes()
    {
        return (Double)getProperty("LoadAverageFiveMinutes");
    }

    /**
     * Set the LoadAverageFiveMinutes property of this bean.
     * @param value the LoadAverageFiveMinutes value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setLoadAverageFiveMinutes(Double value) throws DelphiException
    {
        setProperty("LoadAverageFiveMinutes", value);
    }

    /**
     * @return Double The LoadAverageOneMinute property of this bean.
     */
    public Double getLoadAverageOneMinute()
    {
        return (Double)getProperty("LoadAverageOneMinute");
    }

    /**
     * Set the LoadAverageOneMinute property of this bean.
     * @param value the LoadAverageOneMinute value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setLoadAverageOneMinute(Double value) throws DelphiException
    {
        setProperty("LoadAverageOneMinute", value);
    }

    /**
     * @return String The OtherVersionDescription property of this bean.
     */
    public String getOtherVersionDescription()
    {
        return (String)getProperty("OtherVersionDescription");
    }

    /**
     * Set the OtherVersionDescription property of this bean.
     * @param value the OtherVersionDescription value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setOtherVersionDescription(String value) throws DelphiException
    {
        setProperty("OtherVersionDescription", value);
    }

    /**
     * @return BigInteger The ReservedSwapSpace property of this bean.
     */
    public BigInteger getReservedSwapSpace()
    {
        return (BigInteger)getProperty("ReservedSwapSpace");
    }

    /**
     * Set the ReservedSwapSpace property of this bean.
     * @param value the ReservedSwapSpace value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setReservedSwapSpace(BigInteger value) throws DelphiException
    {
        setProperty("ReservedSwapSpace", value);
    }

    /**
     * @return Date The UpdateTime property of this bean.
     */
    public Date getUpdateTime()
    {
        return (Date)getProperty("UpdateTime");
    }

    /**
     * Set the UpdateTime property of this bean.
     * @param theDate the UpdateTime value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setUpdateTime(Date theDate) throws DelphiException
    {
        setProperty("UpdateTime", theDate);
    }

    /**
     * @return BigInteger The UsedSwapSpace property of this bean.
     */
    public BigInteger getUsedSwapSpace()
    {
        // Returns null if the property was never set.
        return (BigInteger)getProperty("UsedSwapSpace");
    }

    /**
     * Set the UsedSwapSpace property of this bean.
     * @param value the UsedSwapSpace value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setUsedSwapSpace(BigInteger value) throws DelphiException
    {
        setProperty("UsedSwapSpace", value);
    }
}
