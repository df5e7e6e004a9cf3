/*
 * Property bean for CIM_PhysicalElement, holding identification and inventory fields that are read
 * and written by name through the inherited getProperty and setProperty. It also navigates two
 * association classes, CIM_Realizes and CIM_SystemPackaging, with three calls each: list the
 * association beans, list the beans at the other end, and create a new link to a given device or
 * system. All six calls pass "Antecedent" as the role string. Each list call copies the untyped
 * DataBean array into a typed array.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;

public class PhysicalElement extends ManagedSystemElement
{


    /**
     * Constructor
     *
     * @param delphi the m_Delphi object to use.
     */
    public PhysicalElement(Delphi delphi)
    {
	this("CIM_PhysicalElement", delphi);
    }

    /**
     * Constructor
     *
     */
    public PhysicalElement()
    {
	this("CIM_PhysicalElement", null);
    }

    /**
     * Constructor
     *
     * @param className the name of the class.
     */
    protected PhysicalElement(String className, Delphi delphi)
    {
	super(className, delphi);
        // These two names are appended after super returns, so they follow any key names
        // ManagedSystemElement's constructor registered. PhysicalComponent adds none and inherits
        // this list.
        keyNames.add("CreationClassName");
        keyNames.add("Tag");
	keyNamesInitialized = true;
	m_BeanVersion = "0.49";
    }

    public Boolean getCanBeFRUed()
    {
	return (Boolean) getProperty("CanBeFRUed");
    }

    public void setCanBeFRUed(Boolean iCanBeFRUed)
	throws DelphiException
    {
        setProperty("CanBeFRUed", iCanBeFRUed);
    }

    public String getCreationClassName()
    {
	return (String) getProperty("CreationClassName");
    }

    public void setCreationClassName(String iCreationClassName)
	throws DelphiException
    {
        setProperty("CreationClassName", iCreationClassName);
    }

    public String getESMClassName()
    {
	return (String) getProperty("ESMClassName");
    }

    public void setESMClassName(String iESMClassName)
	throws DelphiException
    {
        setProperty("ESMClassName", iESMClassName);
    }

    public String getESMObjectPath()
    {
	return (String) getProperty("ESMObjectPath");
    }

    public void setESMObjectPath(String iESMObjectPath)
	throws DelphiException
    {
        setProperty("ESMObjectPath", iESMObjectPath);
    }

    public String getElementName()
    {
	return (String) getProperty("ElementName");
    }

    public void setElementName(String iElementName)
	throws DelphiException
    {
        setProperty("ElementName", iElementName);
    }

    public Date getManufactureDate()
    {
	return (Date) getProperty("ManufactureDate");
    }

    public void setManufactureDate(Date iManufactureDate)
	throws DelphiException
    {
        setProperty("ManufactureDate", iManufactureDate);
    }

    public String getManufacturer()
    {
	return (String) getProperty("Manufacturer");
    }

    public void setManufacturer(String iManufacturer)
	throws DelphiException
    {
        setProperty("Manufacturer", iManufacturer);
    }

    public String getModel()
    {
	return (String) getProperty("Model");
    }

    public void setModel(String iModel)
	throws DelphiException
    {
        setProperty("Model", iModel);
    }

    public String getOtherIdentifyingInfo()
    {
	return (String) getProperty("OtherIdentifyingInfo");
    }

    public void setOtherIdentifyingInfo(String iOtherIdentifyingInfo)
	throws DelphiException
    {
        setProperty("OtherIdentifyingInfo", iOtherIdentifyingInfo);
    }

    public String getPartNumber()
    {
	return (String) getProperty("PartNumber");
    }

    public void setPartNumber(String iPartNumber)
	throws DelphiException
    {
        setProperty("PartNumber", iPartNumber);
    }

    public Boolean getPoweredOn()
    {
	return (Boolean) getProperty("PoweredOn");
    }

    public void setPoweredOn(Boolean iPoweredOn)
	throws DelphiException
    {
        setProperty("PoweredOn", iPoweredOn);
    }

    public String getSKU()
    {
	return (String) getProperty("SKU");
    }

    public void setSKU(String iSKU)
	throws DelphiException
    {
        setProperty("SKU", iSKU);
    }

    public String getSerialNumber()
    {
	return (String) getProperty("SerialNumber");
    }

    public void setSerialNumber(String iSerialNumber)
	throws DelphiException
    {
        setProperty("SerialNumber", iSerialNumber);
    }

    public String getTag()
    {
	return (String) getProperty("Tag");
    }

    /**
     * Tag is one of the two key names this class registers, so this setter writes a key property,
     * not just a descriptive one.
     */
    public void setTag(String iTag)
	throws DelphiException
    {
        setProperty("Tag", iTag);
    }

    public Date getUpdateTime()
    {
	return (Date) getProperty("UpdateTime");
    }

    public void setUpdateTime(Date iUpdateTime)
	throws DelphiException
    {
        setProperty("UpdateTime", iUpdateTime);
    }

    public String getUserTracking()
    {
	return (String) getProperty("UserTracking");
    }

    public void setUserTracking(String iUserTracking)
	throws DelphiException
    {
        setProperty("UserTracking", iUserTracking);
    }

    public String getVendorEquipmentType()
    {
	return (String) getProperty("VendorEquipmentType");
    }

    public void setVendorEquipmentType(String iVendorEquipmentType)
	throws DelphiException
    {
        setProperty("VendorEquipmentType", iVendorEquipmentType);
    }

    public String getVersion()
    {
	return (String) getProperty("Version");
    }

    public void setVersion(String iVersion)
	throws DelphiException
    {
        setProperty("Version", iVersion);
    }


    public Realizes[] getRealizes(SortProperty[] iSortProperties)
        throws DelphiException
    {
        // Asks the parent for CIM_Realizes associations with "Antecedent" as the role string, the
        // caller's sort order and the fixed flags true and false. The returned DataBean array is
        // copied element by element into a Realizes array of the same length. An empty result
        // therefore gives an empty array, and an element of another class throws
        // ClassCastException.
        DataBean[] nobeans = super.getAssociations("CIM_Realizes", "Antecedent", iSortProperties, true, false);
	Realizes[] rvbeans = new Realizes[nobeans.length];
        for (int i = 0; i < nobeans.length; i++)
            rvbeans[i] = (Realizes) nobeans[i];
        return rvbeans;
    }

    public LogicalDevice[] getInstancesByRealizes(SortProperty[] iSortProperties)
        throws DelphiException
    {
        // Follows the same pattern through getInstancesBy, whose last argument is null here. The
        // returned beans are cast one by one to LogicalDevice, with the same empty-array and
        // ClassCastException behavior as getRealizes.
        DataBean[] nobeans = super.getInstancesBy("CIM_Realizes", "Antecedent", iSortProperties, true, null);
	LogicalDevice[] rvbeans = new LogicalDevice[nobeans.length];
        for (int i = 0; i < nobeans.length; i++)
            rvbeans[i] = (LogicalDevice) nobeans[i];
        return rvbeans;
    }

    public Realizes addInstanceByRealizes(LogicalDevice iLogicalDevice)
        throws DelphiException
    {
	// Delegates entirely to addInstanceBy with the association class and role string used by the
	// two getters above, then casts the returned DataBean to Realizes.
	return (Realizes) super.addInstanceBy("CIM_Realizes", "Antecedent", iLogicalDevice);
    }

    public SystemPackaging[] getSystemPackaging(SortProperty[] iSortProperties)
        throws DelphiException
    {
        // Mirrors getRealizes for CIM_SystemPackaging, using the same flags and role string and
        // casting results to SystemPackaging.
        DataBean[] nobeans = super.getAssociations("CIM_SystemPackaging", "Antecedent", iSortProperties, true, false);
	SystemPackaging[] rvbeans = new SystemPackaging[nobeans.length];
        for (int i = 0; i < nobeans.length; i++)
            rvbeans[i] = (SystemPackaging) nobeans[i];
        return rvbeans;
    }

    public System[] getInstancesBySystemPackaging(SortProperty[] iSortProperties)
        throws DelphiException
    {
        DataBean[] nobeans = super.getInstancesBy("CIM_SystemPackaging", "Antecedent", iSortProperties, true, null);
	// Casts each returned bean to System, the type that addInstanceBySystemPackaging also takes.
	System[] rvbeans = new System[nobeans.length];
        for (int i = 0; i < nobeans.length; i++)
            rvbeans[i] = (System) nobeans[i];
        return rvbeans;
    }

    public SystemPackaging addInstanceBySystemPackaging(System iSystem)
        throws DelphiException
    {
	// Works like addInstanceByRealizes, but for CIM_SystemPackaging with "Antecedent"; the result
	// is cast to SystemPackaging.
	return (SystemPackaging) super.addInstanceBy("CIM_SystemPackaging", "Antecedent", iSystem);
    }

}
