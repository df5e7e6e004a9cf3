package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.Dependency;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;

import java.util.Date;

/**
 * Resource Manager Discovered between a discovery/sighting an object
 * got discovered in and the object itself.  KEY properties are Antecedent
 * and Dependent.
 *
 * <p>This object is persisted in the Delphi Database
 * + ESMClassName: String -- ESMClassName
 * + ESMObjectPath: String -- ESMObjectPath
 * + Antecedent: ManagedSystemElement
 * + Dependent: RM_DiscoveryData
 * + UpdateTime: Date -- Date/Time discovery or an update.
 */

public class RM_Discovered extends Dependency {
    /**
     * Constructs a <code>RM_Discovered</code> object associated
     * with the specified <code>Delphi</code>.
     *
     * @param delphi The <code>Delphi</code> to which the
     * <code>RM_Discovered</code> is associated.
     */
    public RM_Discovered(Delphi delphi)
    {
        // Persisted under the class name StorEdge_RM_Discovered.
        this("StorEdge_RM_Discovered", delphi);
    }

    /**
     * Constructs an empty <code>RM_Discovered</code> object.
     */
    public RM_Discovered()
    {
        // Without a Delphi, the bean holds values only in memory.
        this("StorEdge_RM_Discovered", null);
    }

    /**
     * Constructs an empty <code>RM_Discovered</code> object.
     *
     * @param className The name of the class.
     * @param delphi The <code>Delphi</code> to which the
     * <code>RM_Discovered</code> is associated.
     */
    protected RM_Discovered(String className, Delphi delphi)
    {
        // Must run before the key list is touched, because keyNames is set up by the superclass.
        super(className, delphi);
        // Antecedent and Dependent together identify one association, so a pair recorded twice
        // refers to the same stored object.
        keyNames.add("Antecedent");
        keyNames.add("Dependent");
        // Set after both keys are added so the key set is complete once it is marked ready.
        keyNamesInitialized = true;
          m_BeanVersion       = "0.49";
    }

    /**
    * Get the value of the property named ESMClassName.
    * @return ESMClassName
    */

    public String getESMClassName()
    {
       return (String) getProperty("ESMClassName");
    }

    /**
    * Set the value of the property named ESMClassName.
    * @param value ESMClassName
    * @throws DelphiException if unable to set the property value into the object
    */

    public void  setESMClassName(String value)
          throws DelphiException
    {
       setProperty("ESMClassName", value);
    }

    /**
    * Get the value of the property named ESMObjectPath.
    * @return ESMObjectPath
    */

    public String getESMObjectPath()
    {
       return (String) getProperty("ESMObjectPath");
    }

    /**
    * Set the value of the property named ESMObjectPath.
    * @param value ESMObjectPath
    * @throws DelphiException if unable to set the property value into the object
    */

    public void  setESMObjectPath(String value)
          throws DelphiException
    {
       setProperty("ESMObjectPath", value);
    }

    /**
    * Get the value of the property named UpdateTime.
    * @return UpdateTime Date/Time discovery or an update.
    */

    public Date getUpdateTime()
    {
       return (Date) getProperty("UpdateTime");
    }

    /**
    * Set the value of the property named UpdateTime.
    * @param date Date/Time discovery or an update.
    *
    * @throws DelphiException if unable to set the property value into the object
    */

    public void setUpdateTime(Date date) throws DelphiException
    {
        setProperty("UpdateTime", date);
    }

   /**
    * Set the Antecedent Key
    */
   public void setAntecedent(ManagedSystemElement pde)
   {
      // Takes no ESM metadata and declares no DelphiException, unlike the other setters; it stores
      // the element object itself as a key.
      setProperty("Antecedent",pde);
   }

   /**
    * Get the Antecedent Key
    * @return Antecedent
    */
   public Object getAntecedent()
   {
      // Declared to return Object, but the cast still throws ClassCastException if the stored
      // value is not a ManagedSystemElement.
      return (ManagedSystemElement) getProperty("Antecedent");
   }

   /**
    * Set the Dependent Key
    */
   public void setDependent(RM_DiscoveryData pde)
   {
      // The dependent side is restricted by type to discovery data, which distinguishes this
      // association from RM_DiscoveredFrom.
      setProperty("Dependent",pde);
   }

   /**
    * Get the Dependent
    * @return a RM_DiscoveryData
    */
   public Object getDependent()
   {
      // Callers must cast the result; null means the key has not been set.
      return (RM_DiscoveryData) getProperty("Dependent");
   }

}
