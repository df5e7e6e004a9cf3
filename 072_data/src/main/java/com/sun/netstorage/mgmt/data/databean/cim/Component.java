package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
  * Introduction:
  * -------------
 *  ManagedElement_s can have a number of
 *  aggregation relationships defined for them. For example, 
 *  <b>CIM_Component</b> and <b>CIM_Container</b> both 
 *  represent the aggregation of AssociatedComponent_s into a 
 *  higher-level object. However, <b>CIM_Component</b>does not 
 *  imply any dependency between the component and the aggregate, nor does 
 *  it imply that there are any operations that traverse from the 
 *  aggregate to the component.
 * <p>NOTE:   <b>CIM_Container</b> and <b>CIM_Component</b> 
 *  should be used only when <b>CIM_SystemComponent</b> cannot 
 *  be used (i.e., only when the parent is a collection and not a System). 
 *  <b>CIM_SystemComponent</b> should be used whenever possible (i.e., 
 *  when the parent is a System).
 * <p>NOTE:  This is an association class and is not subclassed from 'Dependency'.  
 *   <b>CIM_Component</b> does not model a dependency relationship, unlike 
 *   <b>CIM_Container</b> (which IS a subclass of <b>CIM_Dependency</b>).  
 *   When a dependency relationship is not inferred, instantiations of  
 *   <b>CIM_Container</b> shall not be created but, instead, 
 *   <b>CIM_Component</b> shall be used.
 * <p>NOTE:  When the referenced parent is a System, 
 *  <b>CIM_SystemComponent</b> should be instantiated instead of this 
 *   association.
 */
public class Component extends BaseDataBean {

  /**
   * Constructor
   * @param delphi the Delphi instance to use
   */
  public  Component(Delphi delphi)
  {

      // Names CIM_Component; subclass associations pass their own class name to the protected
      // constructor.
      this("CIM_Component",delphi);

  }

  /**
   * Constructor
   */
  public  Component()
  {

      // Builds the association bean with a null Delphi.
      this("CIM_Component",null);

  }

  /**
   * Constructor
   * @param classname the CIM class name
   * @param delphi the Delphi instance to use
   */
  protected Component(String classname, Delphi delphi)
  {
    super(classname,delphi);

    // An association is identified by both ends together, so GroupComponent and PartComponent are
    // both keys and both must be set to identify one link.
    keyNames.add("GroupComponent");
    keyNames.add("PartComponent");
    
    // Set only after both reference keys are added.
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
   * Get the GroupComponent property value. 
   * The parent component.
   * @return the GroupComponent property value
   */
  public Object getGroupComponent()
  {
         // The getter is declared to return Object but casts to ManagedElement, so a stored value
         // of any other type throws ClassCastException here.
         return (com.sun.netstorage.mgmt.data.databean.cim.ManagedElement)
        getProperty("GroupComponent");
      }

  
  /**
   * <B>Key Property</B>
   * 
   * Set the GroupComponent property value. 
   * The parent component.
   * @param value the new value for the GroupComponent property
   */
  public void setGroupComponent(com.sun.netstorage.mgmt.data.databean.cim.ManagedElement value)
    {
      // Unlike the other setters this one declares no DelphiException, so setProperty can throw
      // only unchecked exceptions here.
      setProperty("GroupComponent", value);
  }

   
  /**
   * <B>Key Property</B>
   * 
   * Get the PartComponent property value. 
   * The child component.
   * @return the PartComponent property value
   */
  public Object getPartComponent()
  {
         // Same Object return with a ManagedElement cast as GroupComponent; callers must cast the
         // result themselves.
         return (com.sun.netstorage.mgmt.data.databean.cim.ManagedElement)
        getProperty("PartComponent");
      }

  
  /**
   * <B>Key Property</B>
   * 
   * Set the PartComponent property value. 
   * The child component.
   * @param value the new value for the PartComponent property
   */
  public void setPartComponent(com.sun.netstorage.mgmt.data.databean.cim.ManagedElement value)
    {
      // Setting either key reference changes which link this bean names.
      setProperty("PartComponent", value);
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

}
