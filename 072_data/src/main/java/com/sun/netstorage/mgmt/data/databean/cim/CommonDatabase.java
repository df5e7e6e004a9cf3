package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;
import java.util.HashMap;

/**
  * Introduction:
  * -------------
 *  Implements the common properties of a database.
 * <p>NOTE:  A number of methods must be called on a 
 *   <i>Database</i> or its associated 
 *  <i>DatabaseService</i> to make the Database 
 *  available.  The most specific method must be called on the most 
 *  specific Database class (this is the only method that is required 
 *  to be called).  Regardless of the methods called, an operational 
 *  status should be set for the database and the service.
 *  These methods are:
 * <ol>
 *  <li> The cimom requests a <i>Database</i> or 
 *   <i>DatabaseService</i> instance from a specific 
 *  <i>DBMS Service Provider</i> (the first step is Required)
 *  <li> The DBMS configures the <i>Database</i> or 
 *   <i>DatabaseService</i> (optional)
 *  <li> The DBMS SP starts the <i>Database</i> or 
 *   <i>DatabaseService</i> instance(s) (optional)
 *  <li> The DBMS SP calls <b>RequestStateChange</b> to start the 
 *   <i>Database</i> instance(s) or 
 *   <i>DatabaseService</i> instance(s) (optional)
 * </ol>
 */
public class CommonDatabase extends EnabledLogicalElement {

  //Setup the map for 'SizeUnits' optional property
  protected static HashMap SizeUnitsMap = new HashMap();

  /**
   * The map is filled once when the class loads; setSizeUnits checks against its keys and
   * getSizeUnitsValue reads from it.
   */
  static
  {
    // Keys are decimal strings so they match Integer.toString() in setSizeUnits and
    // getSizeUnitsValue; an Integer key would never match.
    SizeUnitsMap.put("1","Bytes");
    // Each key must stay the same number as its SIZEUNITS_ constant, which uses the same spelling;
    // here "2" and SIZEUNITS_Kilobyes are both 2.
    SizeUnitsMap.put("2","Kilobyes");
    SizeUnitsMap.put("3","Megabytes");
    SizeUnitsMap.put("4","Gigabytes");
    // Five entries make 1 to 5 the only values setSizeUnits accepts; 0 or 6 are rejected.
    SizeUnitsMap.put("5","Terabytes");
  }


  /** Bytes*/
  public static final int SIZEUNITS_Bytes = 1;
  /** Kilobyes*/
  public static final int SIZEUNITS_Kilobyes = 2;
  /** Megabytes*/
  public static final int SIZEUNITS_Megabytes = 3;
  /** Gigabytes*/
  public static final int SIZEUNITS_Gigabytes = 4;
  /** Terabytes*/
  public static final int SIZEUNITS_Terabytes = 5;
  /**
   * Constructor
   * @param delphi the Delphi instance to use
   */
  public  CommonDatabase(Delphi delphi)
  {

      // Names CIM_CommonDatabase; subclasses go through the protected constructor with their own
      // class name.
      this("CIM_CommonDatabase",delphi);

  }

  /**
   * Constructor
   */
  public  CommonDatabase()
  {

      // Builds the bean with a null Delphi.
      this("CIM_CommonDatabase",null);

  }

  /**
   * Constructor
   * @param classname the CIM class name
   * @param delphi the Delphi instance to use
   */
  protected CommonDatabase(String classname, Delphi delphi)
  {
    super(classname,delphi);

    // InstanceID is the only key this class adds; it is added before keyNamesInitialized is set.
    keyNames.add("InstanceID");
    
    // Set only after the key names are added, so keyNames is complete once the flag is true.
    keyNamesInitialized = true;

    // initialize version
    m_BeanVersion = "0.49";
  }

  
  /**
   * 
   * Get the DatabaseVersion property value. 
   * The version of the database.
   * @return the DatabaseVersion property value
   */
  public String getDatabaseVersion()
  {
      return (String) getProperty("DatabaseVersion");
  }

  
  /**
   * 
   * Set the DatabaseVersion property value. 
   * The version of the database.
   * @param value the new value for the DatabaseVersion property
   * @throws DelphiException if an error occurs
   */
  public void setDatabaseVersion(String value)
    throws DelphiException
  {
      setProperty("DatabaseVersion", value);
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
   * <B>Key Property</B>
   * 
   * Get the InstanceID property value. 
   * An opaque, unique id for an instance within a
   * particular context.
   * @return the InstanceID property value
   */
  public String getInstanceID()
  {
      // Returns the key value; it is null until setInstanceID is called.
      return (String) getProperty("InstanceID");
  }

  
  /**
   * <B>Key Property</B>
   * 
   * Set the InstanceID property value. 
   * An opaque, unique id for an instance within a
   * particular context.
   * @param value the new value for the InstanceID property
   * @throws DelphiException if an error occurs
   */
  public void setInstanceID(String value)
    throws DelphiException
  {
      setProperty("InstanceID", value);
  }

   
  /**
   * 
   * Get the LastBackup property value. 
   * The time the database was last backed up.
   * @return the LastBackup property value
   */
  public Date getLastBackup()
  {
      return (Date) getProperty("LastBackup");
  }

  
  /**
   * 
   * Set the LastBackup property value. 
   * The time the database was last backed up.
   * @param value the new value for the LastBackup property
   * @throws DelphiException if an error occurs
   */
  public void setLastBackup(Date value)
    throws DelphiException
  {
      setProperty("LastBackup", value);
  }

   
  /**
   * 
   * Get the SizeAllocated property value. 
   * The size allocated for the database, in SizeUnits.
   * @return the SizeAllocated property value
   */
  public Long getSizeAllocated()
  {
      // The value is a count in the unit given by SizeUnits, not a fixed unit; for example 4 with
      // SizeUnits 3 reads as 4 Megabytes.
      return (Long) getProperty("SizeAllocated");
  }

  
  /**
   * 
   * Set the SizeAllocated property value. 
   * The size allocated for the database, in SizeUnits.
   * @param value the new value for the SizeAllocated property
   * @throws DelphiException if an error occurs
   */
  public void setSizeAllocated(Long value)
    throws DelphiException
  {
      setProperty("SizeAllocated", value);
  }

     
  /**
   * 
   * Get the SizeUnits property value. 
   * Units the size is expressed in.IMPORTANT:
   * SizeUnitsValue in SDM depends on the legacy
   * ESMs (T3, JNI, TSI) to come up with the
   * allocation units - that is 1, 2, 3 etc.,
   * Unfortunately the legacy ESMs do not adhere
   * to a common standard. Hence, this property
   * should not be used until they come up with
   * a common standard.
   * @return the SizeUnits property value
   */
  public Integer getSizeUnits()
  {
      // Returns the raw code, from 1 to 5 when set through setSizeUnits; getSizeUnitsValue turns
      // it into a name.
      return (Integer) getProperty("SizeUnits");
  }

  
  /**
   * 
   * Gets String value of SizeUnits.IMPORTANT:  SizeUnitsValue in SDM depends on the legacy
   * ESMs (T3, JNI, TSI) to come up with the
   * allocation units - that is 1, 2, 3 etc.,
   * Unfortunately the legacy ESMs do not adhere
   * to a common standard. Hence, this property
   * should not be used until they come up with
   * a common standard.
   * @return String allocation units, or null if SizeUnits is not set
   */
  public String getSizeUnitsValue()
  {
      // An unset SizeUnits gives null rather than a lookup with a null key.
      Integer units = getSizeUnits();
      // Example: SizeUnits 4 looks up "4" and returns "Gigabytes"; a code missing from the map
      // also gives null.
      return units == null ? null : (String) SizeUnitsMap.get(units.toString());
  }

  
  /**
   * 
   * Set the SizeUnits property value. 
   * Units the size is expressed in.IMPORTANT:
   * SizeUnitsValue in SDM depends on the legacy
   * ESMs (T3, JNI, TSI) to come up with the
   * allocation units - that is 1, 2, 3 etc.,
   * Unfortunately the legacy ESMs do not adhere
   * to a common standard. Hence, this property
   * should not be used until they come up with
   * a common standard.
   * @param value the new value for the SizeUnits property
   * @throws DelphiException if value is not one of the enumerated values
   */
  public void setSizeUnits(Integer value)
    throws DelphiException
  {
    // Integer optional property - check for enumerated value
    if ((value != null) &&
        (!SizeUnitsMap.containsKey(value.toString())))
      throw
        new InvalidValueException();
      // Reached only for null or a listed code, so null can be stored to clear the property; codes
      // outside 1 to 5 throw before anything is stored.
      setProperty("SizeUnits", value);
  }

   
  /**
   * 
   * Get the UpdateTime property value. 
   * Time of last update of the collection/array.
   * @return the UpdateTime property value
   */
  public Date getUpdateTime()
  {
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
   * Gets an array of AssociatedDatabaseSystem relationships, sorted as specified
   * @param sort array of SortProperty's
   * @throws DelphiException if an error occurs
   * @return array of relationships
   */
   public AssociatedDatabaseSystem[] getAssociatedDatabaseSystem(SortProperty[] sort)
  throws  DelphiException {

     // This database takes the "Dependent" role of CIM_AssociatedDatabaseSystem; the
     // DatabaseSystem is on the other end.
     DataBean[] entries =
       super.getAssociations(
                            "CIM_AssociatedDatabaseSystem",
                            "Dependent",
                            sort,
                            true,
                            false);

      // An empty lookup gives a zero-length array.
      AssociatedDatabaseSystem[] retval = new AssociatedDatabaseSystem[entries.length];

      for ( int i = 0; i < entries.length; i++ )
        retval[i] = (AssociatedDatabaseSystem) entries[i];

     return retval;
    }

   /**
     * Get the associated instances for CIM_AssociatedDatabaseSystem
     * Returns an array of <code>DatabaseSystem</code> object opulated with the instances.
     * If there are no instances, an array of size 0 will be
     * returned.
     * @return DatabaseSystem array of instances
     * @param sort array of SortProperty's
     * @throws DelphiException if an error occurs
     */
     public DatabaseSystem[] getInstancesByAssociatedDatabaseSystem(SortProperty[] sort)
  throws DelphiException {

      // Each entry is cast to DatabaseSystem, so the far end of every link must be one.
      DataBean[] entries =
        super.getInstancesBy(
                             "CIM_AssociatedDatabaseSystem",
                             "Dependent",
                             sort,
                             true,
                             null);

      DatabaseSystem[] retval = new DatabaseSystem[entries.length];

      for ( int i = 0; i < entries.length; i++ )
        retval[i] = (DatabaseSystem) entries[i];

      return retval;
    }

    /**
     * Add a CIM_AssociatedDatabaseSystem relationship
     * @return AssociatedDatabaseSystem object
     * @param instance instance to add
     * @throws DelphiException if an error occurs
     */
     public AssociatedDatabaseSystem addInstanceByAssociatedDatabaseSystem(DatabaseSystem instance)
  throws DelphiException {
      // Adds a link with this database as the Dependent and the given DatabaseSystem on the other
      // end.
      return (AssociatedDatabaseSystem)
      super.addInstanceBy(
                          "CIM_AssociatedDatabaseSystem",
                          "Dependent",
                          instance);
    }

   /**
    * Gets an array of ServiceAvailableToDatabase relationships, sorted as specified
    * @param sort array of SortProperty's
    * @throws DelphiException if an error occurs
    * @return array of relationships
    */
    public ServiceAvailableToDatabase[] getServiceAvailableToDatabase(SortProperty[] sort)
  throws  DelphiException {

      // This database takes the "UserOfService" role of CIM_ServiceAvailableToDatabase; the
      // DatabaseService is on the other end.
      DataBean[] entries =
          super.getAssociations(
                                "CIM_ServiceAvailableToDatabase",
                                "UserOfService",
                                sort,
                                true,
                                false);

      ServiceAvailableToDatabase[] retval = new ServiceAvailableToDatabase[entries.length];

      for ( int i = 0; i < entries.length; i++ )
        retval[i] = (ServiceAvailableToDatabase) entries[i];

      return retval;
    }

   /**
     * Get the associated instances for CIM_ServiceAvailableToDatabase
     * Returns an array of <code>DatabaseService</code> object opulated with the instances.
     * If there are no instances, an array of size 0 will be
     * returned.
     * @return DatabaseService array of instances
     * @param sort array of SortProperty's
     * @throws DelphiException if an error occurs
     */
     public DatabaseService[] getInstancesByServiceAvailableToDatabase(SortProperty[] sort)
  throws DelphiException {

        // Each entry is cast to DatabaseService.
        DataBean[] entries =
           super.getInstancesBy(
                                "CIM_ServiceAvailableToDatabase",
                                "UserOfService",
                                sort,
                                true,
                                null);

     DatabaseService[] retval = new DatabaseService[entries.length];

     for ( int i = 0; i < entries.length; i++ )
        retval[i] = (DatabaseService) entries[i];

     return retval;
    }

    /**
     * Add a CIM_ServiceAvailableToDatabase relationship
     * @return ServiceAvailableToDatabase object
     * @param instance instance to add
     * @throws DelphiException if an error occurs
     */
     public ServiceAvailableToDatabase addInstanceByServiceAvailableToDatabase(DatabaseService instance)
  throws DelphiException {
       // Adds a link with this database as the UserOfService and the given service on the other
       // end.
       return (ServiceAvailableToDatabase)
       super.addInstanceBy(
                           "CIM_ServiceAvailableToDatabase",
                           "UserOfService",
                           instance);
    }

}
