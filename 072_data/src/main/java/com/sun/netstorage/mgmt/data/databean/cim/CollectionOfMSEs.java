package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;

/**
  * Introduction:
  * -------------
 *  A collection of multiple
 *  ManagedSystemElement_s.
 * <p>NOTE:  If the CollectedMSEs otherwise share a common representation
 *   (e.g. indices), an entry in an array or table may be used to present
 *   the collection.
 */
public class CollectionOfMSEs extends Collection {

  /**
   * Constructor
   * @param delphi the Delphi instance to use
   */
  public  CollectionOfMSEs(Delphi delphi)
  {

      // Names CIM_CollectionOfMSEs so stored instances are of this class, not the parent
      // CIM_Collection.
      this("CIM_CollectionOfMSEs",delphi);

  }

  /**
   * Constructor
   */
  public  CollectionOfMSEs()
  {

      // Builds the bean with a null Delphi, like the no-argument constructor of the parent class.
      this("CIM_CollectionOfMSEs",null);

  }

  /**
   * Constructor
   * @param classname the CIM class name
   * @param delphi the Delphi instance to use
   */
  protected CollectionOfMSEs(String classname, Delphi delphi)
  {
    super(classname,delphi);

    
    // Adds no key of its own; the keys stay as Collection and its superclasses left them.
    keyNamesInitialized = true;

    // initialize version
    m_BeanVersion = "0.49";
  }

    
  /**
   * 
   * Get the CollectionID property value. 
   * A user-friendly name for the collection.
   * @return the CollectionID property value
   */
  public String getCollectionID()
  {
      // Returns null when CollectionID was never set; this property is not added to keyNames, so
      // it does not identify the instance.
      return (String) getProperty("CollectionID");
  }

  
  /**
   * 
   * Set the CollectionID property value. 
   * A user-friendly name for the collection.
   * @param value the new value for the CollectionID property
   * @throws DelphiException if an error occurs
   */
  public void setCollectionID(String value)
    throws DelphiException
  {
      setProperty("CollectionID", value);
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
      // Overrides the inherited getter with the same body; it reads the same "ESMClassName"
      // property.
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
      // The cast needs the stored value to be a Date; an unset property returns null.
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
   * Gets an array of CollectedMSEs relationships, sorted as specified
   * @param sort array of SortProperty's
   * @throws DelphiException if an error occurs
   * @return array of relationships
   */
   public CollectedMSEs[] getCollectedMSEs(SortProperty[] sort)
  throws  DelphiException {

     // This collection takes the "Collection" role of CIM_CollectedMSEs; the elements sit on the
     // other end of each link.
     DataBean[] entries =
       super.getAssociations(
                            "CIM_CollectedMSEs",
                            "Collection",
                            sort,
                            true,
                            false);

      // A lookup with no matches gives a zero-length array, never null.
      CollectedMSEs[] retval = new CollectedMSEs[entries.length];

      for ( int i = 0; i < entries.length; i++ )
        retval[i] = (CollectedMSEs) entries[i];

     return retval;
    }

   /**
     * Get the associated instances for CIM_CollectedMSEs
     * Returns an array of <code>ManagedSystemElement</code> object opulated with the instances.
     * If there are no instances, an array of size 0 will be
     * returned.
     * @return ManagedSystemElement array of instances
     * @param sort array of SortProperty's
     * @throws DelphiException if an error occurs
     */
     public ManagedSystemElement[] getInstancesByCollectedMSEs(SortProperty[] sort)
  throws DelphiException {

      // Each entry is cast to ManagedSystemElement, so a bean of any other type ends the copy with
      // a ClassCastException.
      DataBean[] entries =
        super.getInstancesBy(
                             "CIM_CollectedMSEs",
                             "Collection",
                             sort,
                             true,
                             null);

      ManagedSystemElement[] retval = new ManagedSystemElement[entries.length];

      for ( int i = 0; i < entries.length; i++ )
        retval[i] = (ManagedSystemElement) entries[i];

      return retval;
    }

    /**
     * Add a CIM_CollectedMSEs relationship
     * @return CollectedMSEs object
     * @param instance instance to add
     * @throws DelphiException if an error occurs
     */
     public CollectedMSEs addInstanceByCollectedMSEs(ManagedSystemElement instance)
  throws DelphiException {
      // Links the given element into this collection; the cast needs the returned bean to be a
      // CollectedMSEs.
      return (CollectedMSEs)
      super.addInstanceBy(
                          "CIM_CollectedMSEs",
                          "Collection",
                          instance);
    }

   /**
    * Gets an array of CollectedCollections relationships, sorted as specified
    * @param sort array of SortProperty's
    * @throws DelphiException if an error occurs
    * @return array of relationships
    */
    public CollectedCollections[] getCollectedCollectionsCollectionInCollection(SortProperty[] sort)
  throws  DelphiException {

      // This collection takes the "CollectionInCollection" role, the opposite end from
      // getCollectedCollectionsCollection, which uses "Collection".
      DataBean[] entries =
          super.getAssociations(
                                "CIM_CollectedCollections",
                                "CollectionInCollection",
                                sort,
                                true,
                                false);

      CollectedCollections[] retval = new CollectedCollections[entries.length];

      for ( int i = 0; i < entries.length; i++ )
        retval[i] = (CollectedCollections) entries[i];

      return retval;
    }

   /**
     * Get the associated instances for CIM_CollectedCollections
     * Returns an array of <code>CollectionOfMSEs</code> object opulated with the instances.
     * If there are no instances, an array of size 0 will be
     * returned.
     * @return CollectionOfMSEs array of instances
     * @param sort array of SortProperty's
     * @throws DelphiException if an error occurs
     */
     public CollectionOfMSEs[] getInstancesByCollectedCollectionsCollectionInCollection(SortProperty[] sort)
  throws DelphiException {

        // Gives the collections on the far side of CIM_CollectedCollections links in which this
        // collection takes the CollectionInCollection role.
        DataBean[] entries =
           super.getInstancesBy(
                                "CIM_CollectedCollections",
                                "CollectionInCollection",
                                sort,
                                true,
                                null);

     CollectionOfMSEs[] retval = new CollectionOfMSEs[entries.length];

     for ( int i = 0; i < entries.length; i++ )
        retval[i] = (CollectionOfMSEs) entries[i];

     return retval;
    }

    /**
     * Add a CIM_CollectedCollections relationship
     * @return CollectedCollections object
     * @param instance instance to add
     * @throws DelphiException if an error occurs
     */
     public CollectedCollections addInstanceByCollectedCollectionsCollectionInCollection(CollectionOfMSEs instance)
  throws DelphiException {
       // Adds a link with this collection in the "CollectionInCollection" role; the same two
       // collections linked the other way round use the "Collection" role instead.
       return (CollectedCollections)
       super.addInstanceBy(
                           "CIM_CollectedCollections",
                           "CollectionInCollection",
                           instance);
    }

   /**
    * Gets an array of CollectedCollections relationships, sorted as specified
    * @param sort array of SortProperty's
    * @throws DelphiException if an error occurs
    * @return array of relationships
    */
    public CollectedCollections[] getCollectedCollectionsCollection(SortProperty[] sort)
  throws  DelphiException {

      // The same association class as the method above with the role reversed: here this
      // collection takes the "Collection" role.
      DataBean[] entries =
          super.getAssociations(
                                "CIM_CollectedCollections",
                                "Collection",
                                sort,
                                true,
                                false);

      CollectedCollections[] retval = new CollectedCollections[entries.length];

      for ( int i = 0; i < entries.length; i++ )
        retval[i] = (CollectedCollections) entries[i];

      return retval;
    }

   /**
     * Get the associated instances for CIM_CollectedCollections
     * Returns an array of <code>CollectionOfMSEs</code> object opulated with the instances.
     * If there are no instances, an array of size 0 will be
     * returned.
     * @return CollectionOfMSEs array of instances
     * @param sort array of SortProperty's
     * @throws DelphiException if an error occurs
     */
     public CollectionOfMSEs[] getInstancesByCollectedCollectionsCollection(SortProperty[] sort)
  throws DelphiException {

        // Together with the CollectionInCollection variant, this gives both directions of the
        // CollectedCollections links, one end at a time.
        DataBean[] entries =
           super.getInstancesBy(
                                "CIM_CollectedCollections",
                                "Collection",
                                sort,
                                true,
                                null);

     CollectionOfMSEs[] retval = new CollectionOfMSEs[entries.length];

     for ( int i = 0; i < entries.length; i++ )
        retval[i] = (CollectionOfMSEs) entries[i];

     return retval;
    }

    /**
     * Add a CIM_CollectedCollections relationship
     * @return CollectedCollections object
     * @param instance instance to add
     * @throws DelphiException if an error occurs
     */
     public CollectedCollections addInstanceByCollectedCollectionsCollection(CollectionOfMSEs instance)
  throws DelphiException {
       // Links the given collection with this one in the "Collection" role; swapping the role
       // string would store the link the other way round.
       return (CollectedCollections)
       super.addInstanceBy(
                           "CIM_CollectedCollections",
                           "Collection",
                           instance);
    }

}
