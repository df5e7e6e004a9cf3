package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.result.ExtendedBeanException;

/**
 * RM_ScriptAction is an object derived from RM_Action (the base class of a policy action).
 * It names the script file associated with a policy.
 */

public class RM_ScriptAction extends RM_ScriptAction_BASE {

   /**
    * Stored as the PolicyActionName of every action built by the full constructor.
    */
   final protected static String POLICYACTIONNAME = "Script";

   /**
    * Creates the action with the given Delphi object.
    */
   public RM_ScriptAction(Delphi delphi)
   {
      super(delphi);
   }

   /**
    * Private so callers cannot build an action without a Delphi object.
    */
   private RM_ScriptAction()
   {
      // do nothing
   }

   /**
    * This constructor is only for use by derived classes.
    */
   protected RM_ScriptAction(String className, Delphi delphi)
   {
      super(className, delphi);
   }

   /**
    * This constructor is only for use by derived classes.
    */
   protected RM_ScriptAction(Delphi delphi,
                              String policyRuleCreationClassName,
                              String policyRuleName,
                              String fileName,
                              Boolean enabled)
           throws DelphiException
   {
      super(delphi);

      // System and creation class names are fixed values here; only the rule names, file name and
      // enabled flag vary.
      setSystemCreationClassName( "ESM_CapacityReporter" );
      setSystemName( "ManagementServer" );
      // Uses the CIM class name of the actual class, so a subclass records its own name.
      setCreationClassName( getCIMClassName() );
      setPolicyRuleCreationClassName( policyRuleCreationClassName );
      setPolicyRuleName( policyRuleName );
      setPolicyActionName( RM_ScriptAction.POLICYACTIONNAME );

      // Runs last so the key properties are set before the file name is checked and stored.
      setVariableProperties( delphi, enabled, fileName );
  }

  /**
   * Sets the variable elements of the object
   *
   * @param delphi Delphi reference
   * @param enabled Enabled status
   * @param fileName Name of file to use for script
   */
  public void setVariableProperties (
          Delphi delphi,
          Boolean enabled,
          String fileName)
          throws DelphiException
  {
     // Keeps an existing Delphi object and only takes the argument when none is set.
     if ( this.delphi == null ) {
        setDelphi( delphi );
     }

     // Throws before Enabled is set if the file name contains '/', leaving Enabled unchanged.
     setFileName( fileName );
     setEnabled( enabled );
  }

  /**
   * Method for debugging
   */
  public String toString() {

         Object obj = null;
         String results = "";

         results = results +
                "      CreationClassName              : " + getCreationClassName() + "\n";

         results = results +
                "      PolicyRuleName                 : " + getPolicyRuleName() + "\n";

         results = results +
                "      PolicyRuleCreationClassNameName: " + getPolicyRuleCreationClassName() + "\n";

         results = results +
                "      PolicyActionName               : " + getPolicyActionName() + "\n";

         results = results +
                "      FileName                       : " + getFileName() + "\n";

         results = results +
                "      Enabled                        : " + getEnabled() + "\n";

         results = results + "\n";

     return results;
   }

   /**
    * Set the file name property in RM_Action.  Rejects
    * file names containing a '/' path separator.
    *
    * @param filename name of the script file
    *
    * @throws DelphiException
    *                Invalid path
    */
   public void setFileName(String filename)
           throws DelphiException
   {
      if (filename != null)
      {
         // Any '/' anywhere rejects the name, for example "bin/run.sh"; null skips the check and
         // clears the property.
         for (int i = 0; i < filename.length(); i++)
         {
            if (filename.charAt(i) == '/')
            {
               // fire a scripting exception
               ExtendedBeanException.PolicyScriptInvalidFilename e = new ExtendedBeanException.PolicyScriptInvalidFilename(filename, null);
               throw new DelphiException(e);
            }
         }
      }

      // set the value
      setProperty("FileName", filename);

   }
}
