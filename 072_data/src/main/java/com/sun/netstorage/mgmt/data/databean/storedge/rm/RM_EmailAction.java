package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

/**
 * Declaration for RM_EmailAction.  This class models the policy action
 * of sending email.
 * <br>
 * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_PolicyAction
 * @see com.sun.netstorage.mgmt.data.databean.BaseDataBean
 * @see com.sun.netstorage.mgmt.data.databean.cim.CIM_ManagedElement
 * @see com.sun.netstorage.mgmt.data.databean.cim.CIM_Logical_Element
 * @see com.sun.netstorage.mgmt.data.databean.cim.CIM_CollectionOfMSEs
 * @see com.sun.netstorage.mgmt.data.databean.cim.CIM_System
 * @see com.sun.netstorage.mgmt.data.databean.cim.CIM_Policy
 *
 */
public class RM_EmailAction extends RM_EmailAction_BASE {

    //**********************************************************************
    // Constants and Statics
    //**********************************************************************
    // Suffixes for the subject and body resource keys
    protected static final String SUBJECT_RESOURCEKEY_SUFFIX = "Subject";
    /**
     * This is appended after the action name to form the body key. For example, a base of "A", a
     * middle of "B" and an action of "Email" give "ABEmailBody".
     */
    protected static final String BODY_RESOURCEKEY_SUFFIX = "Body";
    
    // The resource bundle for messages
    protected static final String RESOURCE_BUNDLE =
        "com.sun.netstorage.mgmt.service.action.email.resources.EmailMessages";

    //**********************************************************************
    // Constructors/Destructors
    //**********************************************************************

    /**
     * Constructs an empty data bean
     *
     * @param delphi      The Delphi instance to which this
     *                    bean is associated.
     */
    public RM_EmailAction(Delphi delphi) {
        // The published bean name is chosen by RM_EmailAction_BASE.
        super(delphi);
    }

    /**
     * Private no-argument constructor.
     */
    private RM_EmailAction() {
    }

    /**
     * Target Constructor
     *
     * @param targetBeanName        The name of the target published
     *                              data bean
     * @param delphi                The application's Delphi instance
     *
     */
    protected RM_EmailAction(String targetBeanName, Delphi delphi) {
        // Subclasses use this constructor to publish under their own bean name.
        super(targetBeanName, delphi);
    }

    /**
     * Constructor that sets the key properties and then the variable
     * properties through setVariableProperties. The action type is Pager
     * when the action name is "Pager", Email otherwise.
     *
     * @param delphi                        The application's Delphi instance
     * @param policyRuleCreationClassName   The policy rule creation class name
     * @param policyRuleName                The policy rule name
     * @param actionName                    The policy action name
     * @param resourceNameSubkey            The middle part of the resource keys
     * @param resourceKeyBase               The first part of the resource keys
     * @param enabled                       Whether this action is enabled
     * @param recipients                    The recipients of the message
     *
     * @throws DelphiException      If any exceptions occur during set
     */
    protected RM_EmailAction(Delphi delphi,
                                String policyRuleCreationClassName,
                                String policyRuleName,
                                String actionName,
                                String resourceNameSubkey,
                                String resourceKeyBase,
                                Boolean enabled,
                                String recipients)
        throws DelphiException {
        // The Delphi instance is set here by super(), so the later setVariableProperties call does
        // not replace it.
        super(delphi);
        setSystemCreationClassName("ESM_CapacityReporter");
        setSystemName("ManagementServer");
        // actionName must not be null, or equals throws NullPointerException. The match is exact
        // and case-sensitive, so only "Pager" gives type 1 and every other name, including
        // "pager", gives type 0.
        if (actionName.equals("Pager")) {
            setType(new Short((short) 1));
        } else {
            setType(new Short((short) 0));
        }
        // The creation class name is taken from the CIM class name of the bean, not from a fixed
        // string.
        setCreationClassName(getCIMClassName());
        //These properties are set here - not in the variable props method
        //as they only need to be set once.
        setPolicyRuleCreationClassName(policyRuleCreationClassName);
        setPolicyRuleName(policyRuleName);
        setPolicyActionName(actionName);
        // Every action built through this constructor reads its subject and body texts from the
        // same email message bundle.
        setResourceBundle(RESOURCE_BUNDLE);
        // The argument order differs from this constructor's parameters: resourceKeyBase comes
        // before resourceNameSubkey, matching the base-then-middle order of the resource keys.
        setVariableProperties(delphi,
            enabled,
            recipients,
            resourceKeyBase,
            resourceNameSubkey,
            actionName);
    }

    //**************************************************************
    //Methods
    //**************************************************************

    /**
     * Sets the enabled flag, the recipients (if not null) and the subject
     * and body resource keys, and the Delphi instance if none is set yet.
     *
     * @param delphi                The application's Delphi instance
     * @param enabled               Whether this action is enabled
     * @param recipients            The list of recipients for the message
     * @param resourceKeyBase       The first part of the resource keys
     * @param resourceKeyMiddle     The middle part of the resource keys
     * @param policyActionName      The name corresponding to the specific
     *                              action, appended to the resource keys
     *
     * @throws DelphiException      If any exceptions occur during set
     *
     */
     public void setVariableProperties(
         Delphi delphi,
         Boolean enabled,
         String recipients,
         String resourceKeyBase,
         String resourceKeyMiddle,
         String policyActionName) throws DelphiException {
         // A Delphi instance that is already set is kept, and the argument is used only when none
         // is present.
         if (this.delphi == null) {
             setDelphi(delphi);
         }
         // Enabled is always overwritten, even with null.
         setEnabled(enabled);
         // A null recipients value leaves the existing recipients unchanged rather than clearing
         // them.
         if (recipients != null) {
             setRecipients(recipients);
         }
         // The key is built by plain concatenation with no separator, so a null part appears as
         // the text "null". For example, a base of "R." , a middle of "Cap" and an action of
         // "Email" give "R.CapEmailSubject".
         setSubjectResourceKey(resourceKeyBase + resourceKeyMiddle
             + policyActionName + RM_EmailAction.SUBJECT_RESOURCEKEY_SUFFIX);
         // This uses the same parts as the subject key, so the subject and body keys differ only
         // in their suffix.
         setBodyResourceKey(resourceKeyBase + resourceKeyMiddle
             + policyActionName + RM_EmailAction.BODY_RESOURCEKEY_SUFFIX);
     }

     /**
      * The toString method prints the fields in this class in English,
      * one per line.
      *
      * @return String   The String representation of the bean.
      *
      */
     public String toString() {

         Object o = null;
         String result = "";
         result = result + "      CreationClassName              : " +
             getCreationClassName() + "\n";
         result = result + "      PolicyRuleName                 : " +
             getPolicyRuleName() + "\n";
         result = result + "      PolicyRuleCreationClassNameName: " +
             getPolicyRuleCreationClassName() + "\n";
         result = result + "      PolicyActionName               : " +
             getPolicyActionName() + "\n";
         // This prints the type's display value from getTypeValue, not the raw code.
         result = result + "      Type                           : " +
             getTypeValue() + "\n";
         result = result + "      SubjectResourceKey             : " +
             getSubjectResourceKey() + "\n";
         result = result + "      BodyResourceKey                : " +
             getBodyResourceKey() + "\n";
         result = result + "      Enabled                        : " +
             getEnabled() + "\n";
         result = result + "      Recipients                     : " +
             getRecipients() + "\n\n";
         return result;
     }

}
