/*
 * Typed bean for the StorEdge_RM_Classes class. Each getter and setter reads or writes one named
 * property through the inherited getProperty and setProperty, using the literal name string, so
 * getters, setters and the key registration must all spell a name the same way. The association
 * helpers ask the base for the class's properties and qualifiers by association name, passing
 * ClassName as the linking name, and then turn the generic DataBean arrays into typed arrays.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

public class RM_Classes_BASE extends BaseDataBean {

    /**
     * Constructor that can only be used by subclass
     *
     * @param classname class Name
     * @param delphi
     */
    protected RM_Classes_BASE(
                    String classname,
                    Delphi delphi
    ) {
        // The class name handed to the base sets which class this bean stands for; the public
        // constructors pass StorEdge_RM_Classes, while a subclass can pass its own.
        super(classname, delphi);
        // className is added to the inherited key-name list before keyNamesInitialized is set, so
        // the flag is raised only once the list holds this bean's key; the same className string
        // is used by getClassName and setClassName below.
        keyNames.add("className");
        keyNamesInitialized = true;
        // Every instance, whichever constructor built it, carries this bean version string.
        m_BeanVersion = "0.49";
    }

    /**
     * Constructor
     * @param delphi
     */
    public RM_Classes_BASE (
                    Delphi delphi
    ) {

        // Both public constructors delegate to the protected one with the fixed class name.
        this("StorEdge_RM_Classes", delphi);
    }

    /**
     * Constructor - with no creation parameters.
     */
    public RM_Classes_BASE () {
        // The no-argument form passes a null Delphi instead of a real one.
        this("StorEdge_RM_Classes", null);
    }

    /**
     * Each getter casts the stored object to its declared type, so a value stored under the same
     * name with another type fails with ClassCastException when it is read.
     */
    public String getESMClassName () {
        return (String) getProperty("ESMClassName");
    }

    public void setESMClassName (String val)
        throws DelphiException {
        setProperty("ESMClassName", val);
    }

    public String getESMObjectPath () {
        return (String) getProperty("ESMObjectPath");
    }

    public void setESMObjectPath (String val)
        throws DelphiException {
        setProperty("ESMObjectPath", val);
    }

    public java.util.Date getUpdateTime () {
        return (java.util.Date) getProperty("UpdateTime");
    }

    public void setUpdateTime (java.util.Date val)
        throws DelphiException {
        setProperty("UpdateTime", val);
    }

    /**
     * className is the key property registered in the constructor, so changing it through
     * setClassName changes which row the bean identifies.
     */
    public String getClassName () {
        return (String) getProperty("className");
    }

    public void setClassName (String val)
        throws DelphiException {
        setProperty("className", val);
    }

    public Boolean getIsAliasable () {
        return (Boolean) getProperty("isAliasable");
    }

    public void setIsAliasable (Boolean val)
        throws DelphiException {
        setProperty("isAliasable", val);
    }

    public Boolean getIsAsset () {
        return (Boolean) getProperty("isAsset");
    }

    public void setIsAsset (Boolean val)
        throws DelphiException {
        setProperty("isAsset", val);
    }

    public Boolean getIsFactory () {
        return (Boolean) getProperty("isFactory");
    }

    public void setIsFactory (Boolean val)
        throws DelphiException {
        setProperty("isFactory", val);
    }

    public Boolean getIsGroupable () {
        return (Boolean) getProperty("isGroupable");
    }

    public void setIsGroupable (Boolean val)
        throws DelphiException {
        setProperty("isGroupable", val);
    }

    public Boolean getIsTable () {
        return (Boolean) getProperty("isTable");
    }

    public void setIsTable (Boolean val)
        throws DelphiException {
        setProperty("isTable", val);
    }

    public Boolean getIsView () {
        return (Boolean) getProperty("isView");
    }

    public void setIsView (Boolean val)
        throws DelphiException {
        setProperty("isView", val);
    }

    public String getParentClassName () {
        return (String) getProperty("parentClassName");
    }

    public void setParentClassName (String val)
        throws DelphiException {
        setProperty("parentClassName", val);
    }

    public String getParentUiCategory () {
        return (String) getProperty("parentUiCategory");
    }

    public void setParentUiCategory (String val)
        throws DelphiException {
        setProperty("parentUiCategory", val);
    }

    public String getPkTablespaceName () {
        return (String) getProperty("pkTablespaceName");
    }

    public void setPkTablespaceName (String val)
        throws DelphiException {
        setProperty("pkTablespaceName", val);
    }

    public String getTableName () {
        return (String) getProperty("tableName");
    }

    public void setTableName (String val)
        throws DelphiException {
        setProperty("tableName", val);
    }

    public String getTablespaceName () {
        return (String) getProperty("tablespaceName");
    }

    public void setTablespaceName (String val)
        throws DelphiException {
        setProperty("tablespaceName", val);
    }

    public String getUiCategory () {
        return (String) getProperty("uiCategory");
    }

    public void setUiCategory (String val)
        throws DelphiException {
        setProperty("uiCategory", val);
    }

    public String getViewName () {
        return (String) getProperty("viewName");
    }

    public void setViewName (String val)
        throws DelphiException {
        setProperty("viewName", val);
    }

    /**
     * Gets the StorEdge_RM_ClassProperty association beans linked through ClassName, passing the
     * caller's sort order and the flags true and false. It then copies them one by one into an
     * RM_ClassProperty array of the same length. An empty result gives an empty array, and an
     * element of any other type fails the cast.
     */
    public RM_ClassProperty[] getRM_ClassProperty(SortProperty sortProperties[])
        throws DelphiException {
        DataBean dataBeans[] = super.getAssociations(
            "StorEdge_RM_ClassProperty",
            "ClassName",
            sortProperties, true, false);
        RM_ClassProperty beans[] = new RM_ClassProperty[dataBeans.length];

        for (int index = 0; index < beans.length; index++ ) {
            beans[index] = (RM_ClassProperty)dataBeans[index];
        }

        return beans;
    }

    /**
     * Unlike getRM_ClassProperty, which returns the association beans, this returns the
     * RM_ClassProperties beans reached through the same association, passing null as the last
     * argument to getInstancesBy; each element is cast the same way.
     */
    public RM_ClassProperties[] getInstancesByRM_ClassProperty(SortProperty sortProperties[])
        throws DelphiException {
        DataBean dataBeans[] = super.getInstancesBy(
            "StorEdge_RM_ClassProperty",
            "ClassName",
            sortProperties,
            true,
            null
        );
        RM_ClassProperties beans[] = new RM_ClassProperties[dataBeans.length];

        for (int index = 0; index < beans.length; index++ ) {
            beans[index] = (RM_ClassProperties)dataBeans[index];
        }

        return beans;
    }

    /**
     * Hands the RM_ClassProperties bean to addInstanceBy under the StorEdge_RM_ClassProperty
     * association and casts the returned object to the association type RM_ClassProperty.
     */
    public RM_ClassProperty addInstanceByRM_ClassProperty (RM_ClassProperties instance)
        throws DelphiException {
        return (RM_ClassProperty)super.addInstanceBy(
            "StorEdge_RM_ClassProperty",
            "ClassName",
            instance
        );
    }

    /**
     * Same pattern as getRM_ClassProperty, for the StorEdge_RM_ClassQualifier association,
     * producing RM_ClassQualifier association beans.
     */
    public RM_ClassQualifier[] getRM_ClassQualifier(SortProperty sortProperties[])
        throws DelphiException {
        DataBean dataBeans[] = super.getAssociations(
            "StorEdge_RM_ClassQualifier",
            "ClassName",
            sortProperties, true, false);
        RM_ClassQualifier beans[] = new RM_ClassQualifier[dataBeans.length];

        for (int index = 0; index < beans.length; index++ ) {
            beans[index] = (RM_ClassQualifier)dataBeans[index];
        }

        return beans;
    }

    /**
     * Returns the RM_ClassQualifiers beans reached through the qualifier association, mirroring
     * getInstancesByRM_ClassProperty.
     */
    public RM_ClassQualifiers[] getInstancesByRM_ClassQualifier(SortProperty sortProperties[])
        throws DelphiException {
        DataBean dataBeans[] = super.getInstancesBy(
            "StorEdge_RM_ClassQualifier",
            "ClassName",
            sortProperties,
            true,
            null
        );
        RM_ClassQualifiers beans[] = new RM_ClassQualifiers[dataBeans.length];

        for (int index = 0; index < beans.length; index++ ) {
            beans[index] = (RM_ClassQualifiers)dataBeans[index];
        }

        return beans;
    }

    /**
     * Adds a qualifier bean through the StorEdge_RM_ClassQualifier association and returns the
     * created association cast to RM_ClassQualifier.
     */
    public RM_ClassQualifier addInstanceByRM_ClassQualifier (RM_ClassQualifiers instance)
        throws DelphiException {
        return (RM_ClassQualifier)super.addInstanceBy(
            "StorEdge_RM_ClassQualifier",
            "ClassName",
            instance
        );
    }

}
