package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType;

/**
 * RM_SetAttributeAction is an object derived from RM_Action (the base class of a policy action).
 * It describes setting the named attribute of an asset type to a new value.
 */

public class RM_SetAttributeAction extends RM_SetAttributeAction_BASE {

   /**
    * Stored as the PolicyActionName of every action built by the full constructor.
    */
   final protected static String POLICYACTIONNAME = "SetAttribute";

   /**
    * Creates the action with the given Delphi object.
    */
   public RM_SetAttributeAction(Delphi delphi)
   {
      super(delphi);
   }

   /**
    * Private so callers cannot build an action without a Delphi object.
    */
   private RM_SetAttributeAction()
   {
      // do nothing
   }

   /**
    * This constructor is only for use by derived classes.
    */
   protected RM_SetAttributeAction(String className, Delphi delphi)
   {
      super(className, delphi);
   }

   /**
    * This constructor is only for use by derived classes.
    */
   protected RM_SetAttributeAction(Delphi delphi,
                              String policyRuleCreationClassName,
                              String policyRuleName,
                              RM_AssetType assetType,
                              String attributeName,
                              Short attributeDataType,
                              String newValue)
           throws DelphiException
   {
      super(delphi);

      setSystemCreationClassName( "ESM_CapacityReporter" );
      setSystemName( "ManagementServer" );
      setCreationClassName( getCIMClassName() );
      setPolicyRuleCreationClassName( policyRuleCreationClassName );
      setPolicyRuleName( policyRuleName );
      setPolicyActionName( RM_SetAttributeAction.POLICYACTIONNAME );
      // assetType must not be null here, because toString() would throw NullPointerException.
      setAssetType( assetType.toString() );
      setAttributeName( attributeName );
      // Throws InvalidValueException for codes outside 0 to 4, before NewValue and Enabled are
      // set.
      setAttributeDataType( attributeDataType );
      setNewValue( newValue );
      // Actions built this way always start enabled.
      setEnabled( Boolean.TRUE );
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
                 "      AssetType                      : " + getAssetType() + "\n";

         results = results +
                 "      AttributeName                  : " + getAttributeName() + "\n";

         results = results +
                 "      AttributeDataType              : " + getAttributeDataTypeValue() + "\n";

         results = results +
                  "      NewValue                       : " + getNewValue() + "\n";

         results = results + "\n";

     return results;
   }
}
