package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;

/**
 * A set of qualifiers for properties of a class.
 *
 */
public class RM_PropertyQualifiers extends BaseDataBean {
    /**
     * Constructs a StorEdge_RM_PropertyQualifiers DataBean reference that
     * is available.
     *
     * @param d A Delphi reference that provides access to
     * the underlying data source.
     */
    public RM_PropertyQualifiers(Delphi d) {
        this("StorEdge_RM_PropertyQualifiers", d);
    }

    /**
     * Constructs a StorEdge_RM_PropertyQualifiers DataBean reference that
     * is available. This constructor simply passes a null
     * Delphi reference that will cause DataBean to attempt
     * to retrieve one if needed.
     */
    public RM_PropertyQualifiers() {
        this("StorEdge_RM_PropertyQualifiers", null);
    }

    /**
     * Constructs a StorEdge_RM_PropertyQualifiers DataBean reference that
     * is available.
     *
     * @param name the Bean name
     * @param d	A Delphi reference that provides access to
     * the underlying data source.
     */
    protected RM_PropertyQualifiers(String name, Delphi d) {
        super(name, d);
        keyNames.add("className");
        keyNames.add("propertyName");
        keyNames.add("qualifierName");
        keyNamesInitialized = true;
	    m_BeanVersion = "0.49";
    }

    /**
     * Returns the class name of the class that materialized this
     * instance on the CIMOM.
     *
     * @return String
     */
    public String getESMClassName() {
        return (String)getProperty("ESMClassName");
    }

    /**
     * Sets the class name of the class that materialized this
     * instance on the CIMOM.
     * @param className ESM class name
     * @throws DelphiException if unable to set
     */
    public void setESMClassName(String className) throws DelphiException {
        setProperty("ESMClassName", className);
    }

    /**
     * Returns the object name full path (namespace:classname.key(s)) on
     * the CIMOM if this instance was materialized by a CIM agent.
     *
     * @return String
     */
    public String getESMObjectPath() {
        return (String)getProperty("ESMObjectPath");
    }

    /**
     * Sets the object name full path (namespace:classname.key(s)) on
     * the CIMOM if this instance was materialized by a CIM agent.
     * @param op object path
     * @throws DelphiException if unable to set
     */
    public void setESMObjectPath(String op) throws DelphiException {
        setProperty("ESMObjectPath", op);
    }
    
    /**
     * Gets the UpdateTime.
     * @return Date
     */
    public Date getUpdateTime() {
        return (Date)getProperty("UpdateTime");
    }


    /**
     * Sets the UpdateTime.
     * @param upTime Update Time
     * @throws DelphiException if unable to set
     */
    public void setUpdateTime(Date upTime)
        throws DelphiException {

        setProperty("UpdateTime", upTime);
    }
    /**
     * Gets the className.
     * @return String
     */
    public String getClassName() {
        return (String)getProperty("className");
    }


    /**
     * Sets the className.
     * @param name Class Name
     * @throws DelphiException if unable to set
     */
    public void setClassName(String name)
        throws DelphiException {

        setProperty("className", name);
    }

    /**
     * Gets the propertyName.
     * @return String
     */
    public String getPropertyName() {
        return (String)getProperty("propertyName");
    }


    /**
     * Sets the propertyName.
     * @param name Property Name
     * @throws DelphiException if unable to set
     */
    public void setPropertyName(String name)
        throws DelphiException {

        setProperty("propertyName", name);
    }

    /**
     * Gets the qualifierName.
     * @return String
     */
    public String getQualifierName() {
        return (String)getProperty("qualifierName");
    }


    /**
     * Sets the qualifierName.
     * @param name Qualifier Name
     * @throws DelphiException if unable to set
     */
    public void setQualifierName(String name)
        throws DelphiException {

        setProperty("qualifierName", name);
    }

    /**
     * Gets the qualifierType.
     * @return String
     */
    public String getQualifierType() {
        return (String)getProperty("qualifierType");
    }


    /**
     * Sets the qualifierType.
     * @param type Qualifier Type
     * @throws DelphiException if unable to set
     */
    public void setQualifierType(String type)
        throws DelphiException {

        setProperty("qualifierType", type);
    }

    /**
     * Gets the qualifierValue.
     * @return String
     */
    public String getQualifierValue() {
        return (String)getProperty("qualifierValue");
    }


    /**
     * Sets the qualifierValue.
     * @param qualifierValue Qualifier Value
     * @throws DelphiException if unable to set
     */
    public void setQualifierValue(String qualifierValue)
        throws DelphiException {

        setProperty("qualifierValue", qualifierValue);
    }
    

    /**
     * Get the property qualifiers on this Property.
     * 
     * @param types ordering to return the qualifiers
     * @return An array of RM_PropertyQualifier objects.
     * @throws DelphiException if unable to complete
     */
    public RM_PropertyQualifier[] getRM_PropertyQualifier(SortProperty[] types)
        throws DelphiException {

        DataBean[] data =  super.getAssociations("StorEdge_RM_PropertyQualifier",
            "QualifierName", types, true, false);

        RM_PropertyQualifier[] retType = new
                RM_PropertyQualifier[data.length];

        for (int i = 0; i < data.length; i++) {
            retType[i] = (RM_PropertyQualifier)data[i];
        }
        return retType;
    }

    /**
     * Fetches the RM class properties associated through
     * StorEdge_RM_PropertyQualifier.
     * @param types Types of Sort
     * @return An array of RM_ClassProperties objects.
     * @throws DelphiException if unable to complete
     *
     */
    public RM_ClassProperties[] getInstancesByRM_PropertyQualifier(
        SortProperty[] types)
        throws DelphiException {

        DataBean[] data =  super.getInstancesBy("StorEdge_RM_PropertyQualifier",
            "QualifierName", types, true, null);

        RM_ClassProperties[] retType = new
                RM_ClassProperties[data.length];

        for (int i = 0; i < data.length; i++) {
            retType[i] = (RM_ClassProperties)data[i];
        }
        return retType;
    }

    /**
     * Only add's an association between this and an instance.
     * It will NOT modify other properties of the object.
     *
     * @param value RM_ClassProperties to associate with.
     * @return RM_PropertyQualifier The associated qualifier
     * @throws DelphiException if unable to associate
     */
    public RM_PropertyQualifier addInstanceByRM_PropertyQualifier(
        RM_ClassProperties value) throws DelphiException {

        return (RM_PropertyQualifier)super.addInstanceBy(
            "StorEdge_RM_PropertyQualifier", "QualifierName", value);
    }
}
