package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

/**
 * A sort property that belongs to one criteria. It is identified by the criteria name together
 * with the ordinal.
 */
public class RM_Sort  extends BaseDataBean {

    //
    // Attributes
    //
 /**
  * RM_Sort
  *
  * @param name String
  * @param delphi Delphi
  */
 protected RM_Sort(String name, Delphi delphi) {
        super(name, delphi);
        // Initialize the keyNames
        keyNames.add("CriteriaName");
		keyNames.add("Ordinal");
        keyNamesInitialized = true;

        m_BeanVersion = "0.49";
    }

 /**
  * RM_Sort
  *
  * @param delphi Delphi
  */
 public RM_Sort(Delphi delphi) {
        this("StorEdge_RM_Sort", delphi);
    }

 /**
  * RM_Sort
  */
 public RM_Sort() {
        this("StorEdge_RM_Sort", null);
    }


    /**
     * Accessor for CriteriaName
     * <P>Description:
     * The name of the referenced criteria object instance.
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
     * Accessor for Direction
     * <P>Description:
     * The sort direction, ascending or descending.
     * 
     * <P>Data qualities:
     * Name: Direction
     * Type: Character
     * Values: nullable
     *
     * @return Character -  value
     */

    public Character getDirection() {
        // The direction is a single character. No set of allowed values is enforced here.
        return (Character)getProperty("Direction");
    }

    /**
     * Modification accessor for Direction
     * 
     * @param val Character to set
     * @throws DelphiException if there is a problem
     */

    public void setDirection(Character val) throws DelphiException {
        setProperty("Direction", val);
    } 

    /**
     * Accessor for ESMClassName
     * <P>Description:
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
     * Accessor for FQAttributeName
     * <P>Description:
     * The fully-qualified, and dot delimited name of the attribute
     * associated with this sort property. The first part of the dotted name
     * descriptor is the source class locally defined name or an alias.
     * The remaining part of the dotted name, the class attribute name, may
     * contain sub name parts for such class attributes as an embedded object or an
     * array.
     * 
     * <P>Data qualities:
     * Name: FQAttributeName
     * Type: String
     * Values: nullable
     *
     * @return String -  value
     */

    public String getFQAttributeName() {
        // Example form: an alias or local source name, then a dot, then the attribute path.
        return (String)getProperty("FQAttributeName");
    }

    /**
     * Modification accessor for FQAttributeName
     * 
     * @param str String to set
     * @throws DelphiException if there is a problem
     */

    public void setFQAttributeName(String str) throws DelphiException {
        setProperty("FQAttributeName", str);
    } 

    /**
     * Accessor for Ordinal
     * <P>Description:
     * An ordinal value used to indicate the relative order of
     * this sort property among all of the sort properties contained in the
     * associated criteria instance.  The lower valued sort property will be sorted
     * first before a higher valued sort property.
     * 
     * <P>Data qualities:
     * Name: Ordinal
     * Type: Integer
     * Values: nullable
     *
     * @return Integer -  value
     */

    public Integer getOrdinal() {
        // Lower ordinals sort first. RM_SortComparator puts a null ordinal last.
        return (Integer)getProperty("Ordinal");
    }

    /**
     * Modification accessor for Ordinal
     * 
     * @param val Integer to set
     * @throws DelphiException if there is a problem
     */

    public void setOrdinal(Integer val) throws DelphiException {
        setProperty("Ordinal", val);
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
  * getRM_CriteriaSorts
  *
  * @param returnProperties SortProperty[]
  * @return RM_CriteriaSorts[]
  * @exception DelphiException
  */
 public RM_CriteriaSorts[] getRM_CriteriaSorts(SortProperty returnProperties[])
            throws DelphiException {
        RM_CriteriaSorts result[] = null;

        // The two booleans given here differ from the ones used in getInstancesByRM_CriteriaSorts
        // below.
        DataBean resultPlus[] = super.getAssociations("StorEdge_RM_CriteriaSorts", "Dependent",
                returnProperties, true, false);
        // since this is a >1, retVal must be an array of DataBean
        result = new RM_CriteriaSorts[resultPlus.length];
        for (int i = 0; i < resultPlus.length; i++) {
            result[i] = (RM_CriteriaSorts) resultPlus[i];
        }
        return result;
    }

 /**
  * getInstancesByRM_CriteriaSorts
  *
  * @param returnProperties SortProperty[]
  * @return RM_Criteria[]
  * @exception DelphiException
  */
 public RM_Criteria[] getInstancesByRM_CriteriaSorts(SortProperty returnProperties[])
            throws DelphiException {
        RM_Criteria result[] = null;

        // This goes through the same association to reach the criteria objects that own this sort.
        DataBean resultPlus[] = super.getInstancesBy("StorEdge_RM_CriteriaSorts", "Dependent",
                returnProperties, true, null);
        // since this is a >1, retVal must be an array of DataBean
        result = new RM_Criteria[resultPlus.length];
        for (int i = 0; i < resultPlus.length; i++) {
            result[i] = (RM_Criteria) resultPlus[i];
        }
        return result;
    }

 /**
  * addInstanceByRM_CriteriaSorts
  *
  * @param componentObject RM_Criteria
  * @return RM_CriteriaSorts
  * @exception DelphiException
  */
 public RM_CriteriaSorts addInstanceByRM_CriteriaSorts(RM_Criteria componentObject)
            throws DelphiException {
        RM_CriteriaSorts result = null;
        // This links this sort, on the Dependent side, to the given criteria and returns the new
        // association object.
        DataBean resultPlus = super.addInstanceBy("StorEdge_RM_CriteriaSorts", "Dependent",
                componentObject);
        result = (RM_CriteriaSorts) resultPlus;
        return result;
    }
}
