package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.HashMap;

/**
 * A source used by a criteria, identified by its alias together with the criteria name. The source
 * type is checked against the SourceType map.
 */
public class RM_Source  extends BaseDataBean {

    //
    // Attributes
    //
 /**
  * RM_Source
  *
  * @param name String
  * @param delphi Delphi
  */
 protected RM_Source(String name, Delphi delphi) {
        super(name, delphi);
        // Initialize the keyNames
        keyNames.add("Alias");
		keyNames.add("CriteriaName");
        keyNamesInitialized = true;

        m_BeanVersion = "0.49";
    }

 /**
  * RM_Source
  *
  * @param delphi Delphi
  */
 public RM_Source(Delphi delphi) {
        this("StorEdge_RM_Source", delphi);
    }

 /**
  * RM_Source
  */
 public RM_Source() {
        this("StorEdge_RM_Source", null);
    }


    /**
     * Accessor for Alias
     * <P>Description:
     * An optional alias name to associate with the source.
     * 
     * <P>Data qualities:
     * Name: Alias
     * Type: String
     * Values: nullable
     *
     * @return String -  value
     */

    public String getAlias() {
        return (String)getProperty("Alias");
    }

    /**
     * Modification accessor for Alias
     * 
     * @param str String to set
     * @throws DelphiException if there is a problem
     */

    public void setAlias(String str) throws DelphiException {
        setProperty("Alias", str);
    } 

    /**
     * Accessor for CriteriaName
     * <P>Description:
     * The name of the referenced RM_Criteria object instance.
     * 
     * <P>Data qualities:
     * Name: CriteriaName
     * Type: String
     * Values: nullable
     *
     * @return String -  value
     */

    public String getCriteriaName() {
        return (String)getProperty("CriteriaName");
    }

    /**
     * Modification accessor for CriteriaName
     * 
     * @param str String to set
     * @throws DelphiException if there is a problem
     */

    public void setCriteriaName(String str) throws DelphiException {
        setProperty("CriteriaName", str);
    } 

    /**
     * Accessor for ESMClassName
     * <P>Description:
     * <br>
     * ESMClassName - the Extrinsic ObjectModel class name of the representing object.
     *                Used to rebuild the expanded object class.
     * 
     * <P>Data qualities:
     * Name: ESMClassName
     * Type: String
     * Values: nullable
     *
     * @return String -  value
     */

    public String getESMClassName() {
        return (String)getProperty("ESMClassName");
    }

    /**
     * Modification accessor for ESMClassName
     * 
     * @param str String to set
     * @throws DelphiException if there is a problem
     */

    public void setESMClassName(String str) throws DelphiException {
        setProperty("ESMClassName", str);
    } 

    /**
     * Accessor for ESMObjectPath
     * <P>Description:
     * ESMObjectPath  - Extrinsic 'where is the details for the rep object'
     * 
     * <P>Data qualities:
     * Name: ESMObjectPath
     * Type: String
     * Values: nullable
     *
     * @return String -  value
     */

    public String getESMObjectPath() {
        return (String)getProperty("ESMObjectPath");
    }

    /**
     * Modification accessor for ESMObjectPath
     * 
     * @param str String to set
     * @throws DelphiException if there is a problem
     */

    public void setESMObjectPath(String str) throws DelphiException {
        setProperty("ESMObjectPath", str);
    } 

    /**
     * Accessor for GroupingSource
     * <P>Description:
     * A boolean value indicating whether or not the referenced source object
     * is a grouping source.
     * 
     * <P>Data qualities:
     * Name: GroupingSource
     * Type: Boolean
     * Values: nullable
     *
     * @return Boolean -  value
     */

    public Boolean getGroupingSource() {
        return (Boolean)getProperty("GroupingSource");
    }

    /**
     * Modification accessor for GroupingSource
     * 
     * @param val Boolean to set
     * @throws DelphiException if there is a problem
     */

    public void setGroupingSource(Boolean val) throws DelphiException {
        setProperty("GroupingSource", val);
    } 

    /**
     * Accessor for ObjectName
     * <P>Description:
     * A source objectname, used to refer to the source object or collection
     * of objects in the criteria.
     * 
     * <P>Data qualities:
     * Name: ObjectName
     * Type: String
     * Values: nullable
     *
     * @return String -  value
     */

    public String getObjectName() {
        // This name is how the criteria refers to the source object or collection.
        return (String)getProperty("ObjectName");
    }

    /**
     * Modification accessor for ObjectName
     * 
     * @param str String to set
     * @throws DelphiException if there is a problem
     */

    public void setObjectName(String str) throws DelphiException {
        setProperty("ObjectName", str);
    } 

    /**
     * Accessor for SourceType
     * <P>Description:
     * The source type.
     * 
     * <P>Data qualities:
     * Name: SourceType
     * Type: Integer
     * Values: nullable
     *
     * @return Integer -  value
     */

    public Integer getSourceType() {
        return (Integer)getProperty("SourceType");
    }

    /**
     * getSourceTypeValue
     *
     * @return String
     */
    public String getSourceTypeValue() {
        // The Integer is looked up by its decimal string, for example 2 becomes "2" and then
        // "UNION". A null source type throws NullPointerException here.
        return (String) SourceTypeMap.get(getSourceType().toString());
    }

    /**
     * setSourceType
     *
     * @param val Integer
     * @throws DelphiException
     */
    public void setSourceType(Integer val) throws DelphiException {
        // Valid enumerated value
        if (val == null ||
            SourceTypeMap.containsKey(val.toString())) {
            setProperty("SourceType", val);
        } else {
            throw new InvalidValueException();
        }
    } 

    //
    // enumerations
    //
    public static final int SOURCETYPE_CIM = 0;
    public static final int SOURCETYPE_CRITERIA = 1;
    public static final int SOURCETYPE_UNION = 2;
    /**
     * The keys are string forms of the SOURCETYPE constants and must stay in step with them.
     */
    protected static HashMap SourceTypeMap = new HashMap();
    static {
        SourceTypeMap.put("0", "CIM");
        SourceTypeMap.put("1", "CRITERIA");
        SourceTypeMap.put("2", "UNION");
    }

    /**
     * Accessor for UpdateTime
     * <P>Description:
     * UpdateTime - an extrinsic field. name is pretty self-evident.
     * 
     * <P>Data qualities:
     * Name: UpdateTime
     * Type: java.util.Date
     * Values: nullable
     *
     * @return java.util.Date value
     */

    public java.util.Date getUpdateTime() {
        return (java.util.Date)getProperty("UpdateTime");
    }

    /**
     * Modification accessor for UpdateTime
     * 
     * @param val java.util.Date the value to set
     * @throws DelphiException if there is a problem
     */

    public void setUpdateTime(java.util.Date val) throws DelphiException {
        setProperty("UpdateTime", val);
    } 

    //
    // Reference Accessor Calls
    //
 /**
  * getRM_CriteriaSources
  *
  * @param returnProperties SortProperty[]
  * @return RM_CriteriaSources[]
  * @exception DelphiException
  */
 public RM_CriteriaSources[] getRM_CriteriaSources(SortProperty returnProperties[])
            throws DelphiException {
        RM_CriteriaSources result[] = null;

        // The association is read from the Dependent side, with the criteria as the other end.
        DataBean resultPlus[] = super.getAssociations("StorEdge_RM_CriteriaSources", "Dependent",
                returnProperties, true, false);
        // since this is a >1, retVal must be an array of DataBean
        result = new RM_CriteriaSources[resultPlus.length];
        for (int i = 0; i < resultPlus.length; i++) {
            result[i] = (RM_CriteriaSources) resultPlus[i];
        }
        return result;
    }

 /**
  * getInstancesByRM_CriteriaSources
  *
  * @param returnProperties SortProperty[]
  * @return RM_Criteria[]
  * @exception DelphiException
  */
 public RM_Criteria[] getInstancesByRM_CriteriaSources(SortProperty returnProperties[])
            throws DelphiException {
        RM_Criteria result[] = null;

        // This returns the criteria that own this source through the CriteriaSources association.
        DataBean resultPlus[] = super.getInstancesBy("StorEdge_RM_CriteriaSources", "Dependent",
                returnProperties, true, null);
        // since this is a >1, retVal must be an array of DataBean
        result = new RM_Criteria[resultPlus.length];
        for (int i = 0; i < resultPlus.length; i++) {
            result[i] = (RM_Criteria) resultPlus[i];
        }
        return result;
    }

 /**
  * addInstanceByRM_CriteriaSources
  *
  * @param componentObject RM_Criteria
  * @return RM_CriteriaSources
  * @exception DelphiException
  */
 public RM_CriteriaSources addInstanceByRM_CriteriaSources(RM_Criteria componentObject)
            throws DelphiException {
        RM_CriteriaSources result = null;
        // This creates the link with this source as the Dependent and returns the new association
        // object.
        DataBean resultPlus = super.addInstanceBy("StorEdge_RM_CriteriaSources", "Dependent",
                componentObject);
        result = (RM_CriteriaSources) resultPlus;
        return result;
    }
}
