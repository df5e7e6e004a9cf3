package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;

/**
  * Introduction:
  * -------------
 *  Abstract base class to represent a managed collection of managed
 *  system elements, other collections, or both. A
 *  <i>Collection</i> may have <i>Collected Collections</i>,
 *   <i>Collected MSE's</i>, or both.
 * <p>NOTE:  When a <i>Collection</i> is anchored to a <i>
 *   System</i>, <b>CIM_HostedCollection</b> should be used
 *  to define the relationship. 
 * <p>NOTE:  A <i>Collection</i> that is not Anchored to a 
 *   System (contains no <b>CIM_HostedCollection</b> associations) is
 *   an <i>Orphaned Collection</i>.
 */
public class Collection extends ManagedElement {

  /**
   * Constructor
   * @param delphi the Delphi instance to use
   */
  public  Collection(Delphi delphi)
  {

      // Passes the CIM class name this bean stands for, so the protected constructor sees the same
      // name a subclass would pass for its own class.
      this("CIM_Collection",delphi);

  }

  /**
   * Constructor
   */
  public  Collection()
  {

      // With no Delphi the bean is built with a null Delphi; calls that reach the store depend on
      // what the superclass does with that null.
      this("CIM_Collection",null);

  }

  /**
   * Constructor
   * @param classname the CIM class name
   * @param delphi the Delphi instance to use
   */
  protected Collection(String classname, Delphi delphi)
  {
    super(classname,delphi);

    
    // No key name is added here, so this class keeps whatever keys the superclass registered and
    // only marks the key list as complete.
    keyNamesInitialized = true;

    // initialize version
    m_BeanVersion = "0.49";
  }

  
  /**
   * 
   * Get the ESMClassName property value. 
   * This ESMClassName_ is used by the
   * legacy ESMs to identify the instance of the
   * collection/array.
   * Example of a legacy ESM is JNI.
   * For example, T3 ESM now calls it's collections
   * T3ArrayCollection.
   * This properties value is used to cast the
   * instances returned by these legacy ESMs
   * appropriately.
   * @return the ESMClassName property value
   */
  public String getESMClassName()
  {
      // The cast holds only while "ESMClassName" is stored as a String; a value of another type
      // would fail here with a ClassCastException, not at set time.
      return (String) getProperty("ESMClassName");
  }

  
  /**
   * 
   * Set the ESMClassName property value. 
   * This ESMClassName_ is used by the
   * legacy ESMs to identify the instance of the
   * collection/array.
   * Example of a legacy ESM is JNI.
   * For example, T3 ESM now calls it's collections
   * T3ArrayCollection.
   * This properties value is used to cast the
   * instances returned by these legacy ESMs
   * appropriately.
   * @param value the new value for the ESMClassName property
   * @throws DelphiException if an error occurs
   */
  public void setESMClassName(String value)
    throws DelphiException
  {
      setProperty("ESMClassName", value);
  }

   
  /**
   * 
   * Get the ESMObjectPath property value. 
   * This ESMObjectPath is used by the legacy
   * ESMs to identify the instance of the
   * collection/array.
   * Example of a legacy ESM is JNI.
   * This properties value is used to cast the
   * instances returned by these legacy ESMs
   * appropriately.
   * @return the ESMObjectPath property value
   */
  public String getESMObjectPath()
  {
      return (String) getProperty("ESMObjectPath");
  }

  
  /**
   * 
   * Set the ESMObjectPath property value. 
   * This ESMObjectPath is used by the legacy
   * ESMs to identify the instance of the
   * collection/array.
   * Example of a legacy ESM is JNI.
   * This properties value is used to cast the
   * instances returned by these legacy ESMs
   * appropriately.
   * @param value the new value for the ESMObjectPath property
   * @throws DelphiException if an error occurs
   */
  public void setESMObjectPath(String value)
    throws DelphiException
  {
      setProperty("ESMObjectPath", value);
  }

   
  /**
   * 
   * Get the UpdateTime property value. 
   * Time of last update of the collection/array.
   * @return the UpdateTime property value
   */
  public Date getUpdateTime()
  {
      // Returns null when UpdateTime was never set; the cast needs the stored value to be a
      // java.util.Date.
      return (Date) getProperty("UpdateTime");
  }

  
  /**
   * 
   * Set the UpdateTime property value. 
   * Time of last update of the collection/array.
   * @param value the new value for the UpdateTime property
   * @throws DelphiException if an error occurs
   */
  public void setUpdateTime(Date value)
    throws DelphiException
  {
      setProperty("UpdateTime", value);
  }

   
  /**
   * Gets an array of MemberOfCollection relationships, sorted as specified
   * @param sort array of SortProperty's
   * @throws DelphiException if an error occurs
   * @return array of relationships
   */
   public MemberOfCollection[] getMemberOfCollectionCollection(SortProperty[] sort)
  throws  DelphiException {

     // This collection fills the "Collection" role of CIM_MemberOfCollection; the same role name
     // is used by the get, getInstancesBy and add calls, and all three must change together.
     DataBean[] entries =
       super.getAssociations(
                            "CIM_MemberOfCollection",
                            "Collection",
                            sort,
                            true,
                            false);

      // The result array is sized from the entries, so an empty lookup gives a zero-length array,
      // not null.
      MemberOfCollection[] retval = new MemberOfCollection[entries.length];

      // Each cast assumes the association lookup returned beans of the association's own class;
      // any other type throws ClassCastException partway through the copy.
      for ( int i = 0; i < entries.length; i++ )
        retval[i] = (MemberOfCollection) entries[i];

     return retval;
    }

   /**
     * Get the associated instances for CIM_MemberOfCollection
     * Returns an array of <code>ManagedElement</code> object opulated with the instances.
     * If there are no instances, an array of size 0 will be
     * returned.
     * @return ManagedElement array of instances
     * @param sort array of SortProperty's
     * @throws DelphiException if an error occurs
     */
     public ManagedElement[] getInstancesByMemberOfCollectionCollection(SortProperty[] sort)
  throws DelphiException {

      // Here the last argument is null, while getAssociations is given false in the same slot; the
      // sort array is passed on unchanged and may be null.
      DataBean[] entries =
        super.getInstancesBy(
                             "CIM_MemberOfCollection",
                             "Collection",
                             sort,
                             true,
                             null);

      ManagedElement[] retval = new ManagedElement[entries.length];

      for ( int i = 0; i < entries.length; i++ )
        retval[i] = (ManagedElement) entries[i];

      return retval;
    }

    /**
     * Add a CIM_MemberOfCollection relationship
     * @return MemberOfCollection object
     * @param instance instance to add
     * @throws DelphiException if an error occurs
     */
     public MemberOfCollection addInstanceByMemberOfCollectionCollection(ManagedElement instance)
  throws DelphiException {
      // The cast needs addInstanceBy to return the association bean it created for
      // CIM_MemberOfCollection.
      return (MemberOfCollection)
      super.addInstanceBy(
                          "CIM_MemberOfCollection",
                          "Collection",
                          instance);
    }

   /**
    * Gets an array of OrderedMemberOfCollection relationships, sorted as specified
    * @param sort array of SortProperty's
    * @throws DelphiException if an error occurs
    * @return array of relationships
    */
    public OrderedMemberOfCollection[] getOrderedMemberOfCollectionCollection(SortProperty[] sort)
  throws  DelphiException {

      // Uses the same "Collection" role as the plain member association, but a different
      // association class, so ordered and unordered members are looked up separately.
      DataBean[] entries =
          super.getAssociations(
                                "CIM_OrderedMemberOfCollection",
                                "Collection",
                                sort,
                                true,
                                false);

      OrderedMemberOfCollection[] retval = new OrderedMemberOfCollection[entries.length];

      for ( int i = 0; i < entries.length; i++ )
        retval[i] = (OrderedMemberOfCollection) entries[i];

      return retval;
    }

   /**
     * Get the associated instances for CIM_OrderedMemberOfCollection
     * Returns an array of <code>ManagedElement</code> object opulated with the instances.
     * If there are no instances, an array of size 0 will be
     * returned.
     * @return ManagedElement array of instances
     * @param sort array of SortProperty's
     * @throws DelphiException if an error occurs
     */
     public ManagedElement[] getInstancesByOrderedMemberOfCollectionCollection(SortProperty[] sort)
  throws DelphiException {

        // Only members linked through CIM_OrderedMemberOfCollection are returned; those added
        // through the plain member association do not appear here.
        DataBean[] entries =
           super.getInstancesBy(
                                "CIM_OrderedMemberOfCollection",
                                "Collection",
                                sort,
                                true,
                                null);

     ManagedElement[] retval = new ManagedElement[entries.length];

     for ( int i = 0; i < entries.length; i++ )
        retval[i] = (ManagedElement) entries[i];

     return retval;
    }

    /**
     * Add a CIM_OrderedMemberOfCollection relationship
     * @return OrderedMemberOfCollection object
     * @param instance instance to add
     * @throws DelphiException if an error occurs
     */
     public OrderedMemberOfCollection addInstanceByOrderedMemberOfCollectionCollection(ManagedElement instance)
  throws DelphiException {
       // Adding here does not add the instance to CIM_MemberOfCollection; each association class
       // keeps its own links.
       return (OrderedMemberOfCollection)
       super.addInstanceBy(
                           "CIM_OrderedMemberOfCollection",
                           "Collection",
                           instance);
    }

}
