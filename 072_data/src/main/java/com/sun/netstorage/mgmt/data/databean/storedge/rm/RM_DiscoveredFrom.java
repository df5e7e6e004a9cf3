package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.Dependency;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;

import java.util.Date;

/**
 * Resource Manager association between an object and the object it was
 * discovered from.  KEY properties are Antecedent and Dependent.
 *
 * <p>This object is persisted in the Delphi Database
 * + ESMClassName: String -- ESMClassName
 * + ESMObjectPath: String -- ESMObjectPath
 * + Antecedent: ManagedSystemElement
 * + Dependent: ManagedSystemElement
 * + UpdateTime: Date -- Date/Time discovery or an update.
 */

public class RM_DiscoveredFrom extends Dependency {
    /**
     * Constructs a <code>RM_DiscoveredFrom</code> object associated
     * with the specified <code>Delphi</code>.
     *
     * @param delphi The <code>Delphi</code> to which the
     * <code>RM_DiscoveredFrom</code> is associated.
     */
    public RM_DiscoveredFrom(Delphi delphi)
    {
        // Persisted under the class name StorEdge_RM_DiscoveredFrom.
        this("StorEdge_RM_DiscoveredFrom", delphi);
    }

    /**
     * Constructs an empty <code>RM_DiscoveredFrom</code> object.
     */
    public RM_DiscoveredFrom()
    {
        // Without a Delphi, the bean holds values only in memory.
        this("StorEdge_RM_DiscoveredFrom", null);
    }

    /**
     * Constructs an empty <code>RM_DiscoveredFrom</code> object.
     *
     * @param className The name of the class.
     * @param delphi The <code>Delphi</code> to which the
     * <code>RM_DiscoveredFrom</code> is associated.
     */
    protected RM_DiscoveredFrom(String className, Delphi delphi)
    {
        // The superclass runs first so that keyNames exists before the keys are appended.
        super(className, delphi);
        // Both ends form the key, so one object discovered from another is stored once per pair,
        // whatever its UpdateTime.
        keyNames.add("Antecedent");
        keyNames.add("Dependent");
        // Marked initialized only after both key names are present.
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
        // Null clears the timestamp; the value is stored without checks.
        setProperty("UpdateTime", date);
    }

   /**
    * Set the Antecedent Key
    */
   public void setAntecedent(ManagedSystemElement pde)
   {
      // Either end of this association may be any ManagedSystemElement, so the type system cannot
      // catch swapped arguments; keep the Antecedent and Dependent roles consistent with the other
      // discovery associations.
      setProperty("Antecedent",pde);
   }

   /**
    * Get the Antecedent Key
    * @return Antecedent
    */
   public Object getAntecedent()
   {
      // The result is typed as Object; a stored value that is not a ManagedSystemElement fails in
      // the cast with ClassCastException.
      return (ManagedSystemElement) getProperty("Antecedent");
   }

   /**
    * Set the Dependent Key
    */
   public void setDependent(ManagedSystemElement pde)
   {
      // Unlike RM_Discovered, the dependent here is a general element rather than discovery data.
      setProperty("Dependent",pde);
   }

   /**
    * Get the Dependent
    * @return a ManagedSystemElement
    */
   public Object getDependent()
   {
      // Null when the key was never set; callers must cast the returned Object.
      return (ManagedSystemElement) getProperty("Dependent");
   }

}
