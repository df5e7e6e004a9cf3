package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.Date;
import java.util.HashMap;

/**
  * Introduction:
  * -------------
 *  PolicyAction that is aggregated into collections
 *  of Actions.
 */
public class CompoundPolicyAction extends PolicyAction {

  //Setup the map for 'ExecutionStrategy' optional property
  protected static HashMap ExecutionStrategyMap = new HashMap();

  /**
   * Fills the enumeration once when the class loads; the keys are strings to match
   * Integer.toString().
   */
  static
  {
    // Codes 1 to 3 must stay equal to the EXECUTIONSTRATEGY_ constants below.
    ExecutionStrategyMap.put("1","Do Until Success");
    ExecutionStrategyMap.put("2","Do All");
    ExecutionStrategyMap.put("3","Do Until Failure");
  }


  /** Do Until Success*/
  public static final int EXECUTIONSTRATEGY_DoUntilSuccess = 1;
  /** Do All*/
  public static final int EXECUTIONSTRATEGY_DoAll = 2;
  /** Do Until Failure*/
  public static final int EXECUTIONSTRATEGY_DoUntilFailure = 3;
  //Setup the map for 'SequencedActions' optional property
  protected static HashMap SequencedActionsMap = new HashMap();

  /**
   * A second, separate enumeration; its codes 1 to 3 reuse the numbers of ExecutionStrategy but
   * mean different things.
   */
  static
  {
    // Codes must stay equal to the SEQUENCEDACTIONS_ constants; for example "1" is Mandatory and
    // SEQUENCEDACTIONS_Mandatory is 1.
    SequencedActionsMap.put("1","Mandatory");
    SequencedActionsMap.put("2","Recommended");
    SequencedActionsMap.put("3","DontCare");
  }


  /** Mandatory*/
  public static final int SEQUENCEDACTIONS_Mandatory = 1;
  /** Recommended*/
  public static final int SEQUENCEDACTIONS_Recommended = 2;
  /** DontCare*/
  public static final int SEQUENCEDACTIONS_DontCare = 3;
  /**
   * Constructor
   * @param delphi the Delphi instance to use
   */
  public  CompoundPolicyAction(Delphi delphi)
  {

      // Names CIM_CompoundPolicyAction instead of the parent PolicyAction class.
      this("CIM_CompoundPolicyAction",delphi);

  }

  /**
   * Constructor
   */
  public  CompoundPolicyAction()
  {

      // Builds the bean with a null Delphi.
      this("CIM_CompoundPolicyAction",null);

  }

  /**
   * Constructor
   * @param classname the CIM class name
   * @param delphi the Delphi instance to use
   */
  protected CompoundPolicyAction(String classname, Delphi delphi)
  {
    super(classname,delphi);

    
    // Adds no key; the keys come from PolicyAction and its superclasses.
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
   * 
   * Get the ExecutionStrategy property value. 
   * Describes how the actions are run and the
   * order errors are handled.
   * @return the ExecutionStrategy property value
   */
  public Integer getExecutionStrategy()
  {
      // Returns the raw code, 1 to 3 when set through the setter; use getExecutionStrategyValue
      // for the name.
      return (Integer) getProperty("ExecutionStrategy");
  }

  
  /**
   * 
   * Gets String value of ExecutionStrategy.Describes how the actions are run and the
   * order errors are handled.
   * @return String Execution strategy, or null if ExecutionStrategy is not set
   */
  public String getExecutionStrategyValue()
  {
      // An unset strategy gives null without a map lookup.
      Integer strategy = getExecutionStrategy();
      // Example: 2 looks up "2" and returns "Do All".
      return strategy == null ? null : (String) ExecutionStrategyMap.get(strategy.toString());
  }

  
  /**
   * 
   * Set the ExecutionStrategy property value. 
   * Describes how the actions are run and the
   * order errors are handled.
   * @param value the new value for the ExecutionStrategy property
   * @throws DelphiException if value is not one of the enumerated values
   */
  public void setExecutionStrategy(Integer value)
    throws DelphiException
  {
    // Integer optional property - check for enumerated value
    if ((value != null) &&
        (!ExecutionStrategyMap.containsKey(value.toString())))
      throw
        new InvalidValueException();
      // Reached only for null or a code from 1 to 3; other values throw InvalidValueException
      // before anything is stored.
      setProperty("ExecutionStrategy", value);
  }

     
  /**
   * 
   * Get the SequencedActions property value. 
   * Indicates how the order of the contained
   * actions affects their execution.
   * @return the SequencedActions property value
   */
  public Integer getSequencedActions()
  {
      // Returns the raw code; it shares the numbers 1 to 3 with ExecutionStrategy, so the two must
      // not be mixed up.
      return (Integer) getProperty("SequencedActions");
  }

  
  /**
   * 
   * Gets String value of SequencedActions.Indicates how the order of the contained
   * actions affects their execution.
   * @return String sequencing value, or null if SequencedActions is not set
   */
  public String getSequencedActionsValue()
  {
      // An unset value gives null without a map lookup.
      Integer sequenced = getSequencedActions();
      // Example: 3 looks up "3" and returns "DontCare".
      return sequenced == null ? null : (String) SequencedActionsMap.get(sequenced.toString());
  }

  
  /**
   * 
   * Set the SequencedActions property value. 
   * Indicates how the order of the contained
   * actions affects their execution.
   * @param value the new value for the SequencedActions property
   * @throws DelphiException if value is not one of the enumerated values
   */
  public void setSequencedActions(Integer value)
    throws DelphiException
  {
    // Integer optional property - check for enumerated value
    if ((value != null) &&
        (!SequencedActionsMap.containsKey(value.toString())))
      throw
        new InvalidValueException();
      // Checked against SequencedActionsMap, not ExecutionStrategyMap; null clears the property.
      setProperty("SequencedActions", value);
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
