package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;

/**
 * This object holds the values for an Enum defined for a specific property of a class.  This allows you to display the string value of an enum rather than the (possibly cryptic) enum value.
 * 
 */
public class RM_EnumValues extends BaseDataBean {

    /**
     * Constructor.
     *
     * This constructor will create a new instance of type StorEdge_RM_EnumValues
     */
    public RM_EnumValues(Delphi delphi) {
        this("StorEdge_RM_EnumValues", delphi);
    }

    /**
     * Constructor.
     *
     * This constructor will create a new instance of type StorEdge_RM_EnumValues
     */
    public RM_EnumValues() {
        this("StorEdge_RM_EnumValues", null);
    }

    /**
     * Constructor - this is only called by subclasses.
     *
     */
    protected RM_EnumValues(String className, Delphi delphi) {
        super(className, delphi);
        // These three properties together form the identity key, so an enum value is unique per
        // class, property and enum code.
        keyNames.add("className");
        keyNames.add("enum");
        keyNames.add("propertyName");
        // Set only after the key names have been added, so that the key list is complete before it
        // is treated as initialized.
        keyNamesInitialized = true;
    
        // This is a per-class bean version string, and the same value is set in each generated
        // bean.
        m_BeanVersion = "0.49";
    }





    /**
     * Get Name of ESM class associated with this property
     *
     * @return String Name of ESM class associated with this property
     */
    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }


    /**
     * Set Name of ESM class associated with this property
     *
     * @param esmClassName - Name of ESM class associated with this property
     *
     */
    public void setESMClassName(String esmClassName) throws DelphiException {
        setProperty("ESMClassName", esmClassName);
    }



    /**
     * Get Name of ESM Object Path to get the Value for this enum
     *
     * @return String Name of ESM Object Path to get the Value for this enum
     */
    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }


    /**
     * Set Name of ESM Object Path to get the Value for this enum
     *
     * @param esmObjectPath - Name of ESM Object Path to get the Value for this enum
     *
     */
    public void setESMObjectPath(String esmObjectPath) throws DelphiException {
        setProperty("ESMObjectPath", esmObjectPath);
    }



    /**
     * Get Indicates the ordering of this enum value with respect to other enum values for this property
     *
     * @return Short Indicates the ordering of this enum value with respect to other enum values for this property
     */
    public Short getOrdinal() {
        return (Short) getProperty("Ordinal");
    }


    /**
     * Set Indicates the ordering of this enum value with respect to other enum values for this property
     *
     * @param ordinal - Indicates the ordering of this enum value with respect to other enum values for this property
     *
     */
    public void setOrdinal(Short ordinal) throws DelphiException {
        setProperty("Ordinal", ordinal);
    }



    /**
     * Get Time of last update yyyy-mm-dd hh:mm:ss
     *
     * @return Date Time of last update yyyy-mm-dd hh:mm:ss
     */
    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }


    /**
     * Set Time of last update yyyy-mm-dd hh:mm:ss
     *
     * @param updateTime - Time of last update yyyy-mm-dd hh:mm:ss
     *
     */
    public void setUpdateTime(Date updateTime) throws DelphiException {
        setProperty("UpdateTime", updateTime);
    }



    /**
     * Get Value of this enum
     *
     * @return String Value of this enum
     */
    public String getValue() {
        return (String) getProperty("Value");
    }


    /**
     * Set Value of this enum
     *
     * @param value - Value of this enum
     *
     */
    public void setValue(String value) throws DelphiException {
        setProperty("Value", value);
    }



    /**
     * Get Name of class of property value
     *
     * @return String Name of class of property value
     */
    public String getClassName() {
        // The lower-case property names className, enum and propertyName must match the key names
        // added in the constructor.
        return (String) getProperty("className");
    }


    /**
     * Set Name of class of property value
     *
     * @param className - Name of class of property value
     *
     */
    public void setClassName(String className) throws DelphiException {
        setProperty("className", className);
    }



    /**
     * Get Enumeration value associated with this property
     *
     * @return String Enumeration value associated with this property
     */
    public String getEnum() {
        return (String) getProperty("enum");
    }


    /**
     * Set Enumeration value associated with this property
     *
     * @param enumNum - Enumeration value associated with this property
     *
     */
    public void setEnum(String enumNum) throws DelphiException {
        // The enum code is stored as a String, not as a number, so it must match the textual form
        // used by the class being described.
        setProperty("enum", enumNum);
    }



    /**
     * Get Name of property for which we are defining the Enum
     *
     * @return String Name of property for which we are defining the Enum
     */
    public String getPropertyName() {
        return (String) getProperty("propertyName");
    }


    /**
     * Set Name of property for which we are defining the Enum
     *
     * @param propertyName - Name of property for which we are defining the Enum
     *
     */
    public void setPropertyName(String propertyName) throws DelphiException {
        setProperty("propertyName", propertyName);
    }


    /**
     * Get the associated instances of type: RM_PropertyEnum
     *
     * @return RM_PropertyEnum[] instances
     * @param props - the properties required by an operation.
     */
    public RM_PropertyEnum[] getRM_PropertyEnum(SortProperty props[]) throws DelphiException {
        // This follows the StorEdge_RM_PropertyEnum association through its Enum role, with this
        // bean on that end.
        DataBean[] dbs = super.getAssociations("StorEdge_RM_PropertyEnum", "Enum", props, true, false);
        // The result array is always the same length as dbs, so an empty association gives an
        // empty array, not null.
        RM_PropertyEnum[] newObjs = new RM_PropertyEnum[dbs.length];
    
        for (int i = 0; i < dbs.length; i++)
        {
            // This cast throws ClassCastException if the association returns a bean of any other
            // type.
            newObjs[i] = (RM_PropertyEnum)dbs[i];
        }
        return newObjs;
    }
    /**
     * Get the associated instances of type: RM_ClassProperties
     *
     * @return RM_ClassProperties[] instances
     * @param props - the properties required by an operation.
     */
    public RM_ClassProperties[] getInstancesByRM_PropertyEnum(SortProperty props[]) throws DelphiException {
    
        // Here the lookup returns the beans on the far end of the association, so each result is
        // cast to RM_ClassProperties instead of the association type.
        DataBean[] dbs = super.getInstancesBy("StorEdge_RM_PropertyEnum", "Enum", props, true, null);
        RM_ClassProperties[] newObjs = new RM_ClassProperties[dbs.length];
    
        for (int i = 0; i < dbs.length; i++)
        {
            newObjs[i] = (RM_ClassProperties)dbs[i];
        }
        return newObjs;
    }
    /**
     * Create a new associated instance of type: RM_PropertyEnum
     *
     * @return RM_PropertyEnum New instance
     * @param newBean - the instance to add
     */
    public RM_PropertyEnum addInstanceByRM_PropertyEnum(RM_ClassProperties newBean) throws DelphiException {
    
        // This links newBean to this enum value through a new StorEdge_RM_PropertyEnum instance
        // and returns that association bean.
        return (RM_PropertyEnum)super.addInstanceBy("StorEdge_RM_PropertyEnum", "Enum", newBean);
    }
}
