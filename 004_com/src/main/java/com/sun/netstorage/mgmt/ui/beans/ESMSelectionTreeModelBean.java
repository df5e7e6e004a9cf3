/*
 * Builds the group selection tree for a page. getTreeModel loads the group hierarchy through a
 * Delphi connection, starting from group id "1", turns its root into a TreeNode and then walks
 * every subgroup depth-first in constructTreeRecursively. Each node's label is the group's nav
 * name looked up in the resource bundle. Each node's Action comes from constructTreeAction, which
 * picks the target page and attributes by the parent page name the constructor reads once from the
 * framework context. The locale and bundle are fetched lazily and cached on the bean, so one
 * instance localizes every node the same way. The Delphi handle is asked to disconnect after every
 * build, and database errors reach callers as a warning ModelBeanException.
 */
package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AbstractGroup;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_GroupNode;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.ActionAttribute;
import com.sun.netstorage.mgmt.ui.framework.ActionAttributeArray;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.TreeModel;
import com.sun.netstorage.mgmt.ui.framework.TreeNode;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.TreeModelProvider;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;
import com.sun.netstorage.mgmt.ui.util.UIConstants;

import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

public class ESMSelectionTreeModelBean extends ContextualModelBean implements TreeModelProvider, UIConstants {

    /**
     * Page names used as tree parents and action targets
     */
    private static final String PAGE_GROUP_SUMMARY="esm.page.group";
    private static final String PAGE_ENTERPRISE_SUMMARY="esm.page.enterprise";
    private static final String PAGE_FABRIC_ZONE="esm.page.zone";
    private static final String PAGE_REPORT_SUMMARY="esm.page.reportsummary";
    private static final String PAGE_REPORT_DETAIL="esm.page.reportdetail";
    private static final String PAGE_ALARM_SUMMARY="esm.page.alarmsummary";



    /**
     * Name of the page hosting the tree, taken from the context key esm.selection.tree.parent. It
     * selects the branch in constructTreeAction, and a null value makes every tree build fail.
     */
    private String selectionTreeParent=null;

    // Locale and resource bundles
    private Locale locale = null;
    /**
     * Both fields are filled on first use by getLocale and getResourceBundle and then kept for the
     * bean's life, so a later change of locale in the request context is not picked up.
     */
    private ResourceBundle resourceBundle = null;


    public ESMSelectionTreeModelBean(FrameworkContext context) {
        super(context);
        // The cast expects a String; any other stored type throws ClassCastException while the
        // bean is being created.
        selectionTreeParent=(String)context.get("esm.selection.tree.parent");

    }

    public TreeModel getTreeModel()  throws ModelBeanException {

    	TreeModel model = new TreeModel();
        // The handle is created outside the try so the finally block can disconnect it whether
        // loading succeeds or throws.
        Delphi aDelphi=new Delphi();

    	try {
            RM_AbstractGroup group=new RM_AbstractGroup(aDelphi);
            // The tree is always rooted at the group with id "1", and getInstance is called on it
            // before the hierarchy is read.
            group.setGroupId("1");
            group.getInstance();

            RM_GroupNode myNode = group.getGroupHierarchy();
            String esmNavGroupId = myNode.getESMNavGroupId();
            String esmNavGroupScope = myNode.getESMNavGroupScope();
            String esmNavGroupName = myNode.getESMNavGroupName();

            // The raw nav name is both the bundle key and the fallback, so a name with no bundle
            // entry is shown as itself.
            String localizedNodeName = LocalizeIfPossible(esmNavGroupName, esmNavGroupName);

            TreeNode rootNode = new TreeNode(localizedNodeName, null, esmNavGroupId);

            rootNode.setValue(esmNavGroupId);
            // The root's action is built before the empty check, so a null parent page makes
            // constructTreeAction throw even when no groups exist.
            rootNode.setAction(constructTreeAction(esmNavGroupId, esmNavGroupScope, localizedNodeName));
            model.setRootNode(rootNode);

            // A root with no subgroups and no group name counts as missing data: it keeps its
            // action but gets a fixed English label and no children.
            if ((myNode.getSubgroupNodes().length == 0) && (myNode.getGroupName() == null)) {
                rootNode.setLabel("No group information found");
            } else {
                constructTreeRecursively(rootNode, myNode);
            }

    	} catch (DelphiException ex) {
            ArrayList messages=new ArrayList();
            messages.add(ex.getMessage());
            // Only the message text of the DelphiException is kept, raised as a WARNING. A
            // ModelBeanException from constructTreeAction is not caught here and passes through
            // unchanged.
            throw new ModelBeanException(ModelBeanException.Severity.WARNING, messages);

    	} finally {
            if (null != aDelphi) {
                try {
                    // Disconnect errors are swallowed, so they cannot replace the returned model
                    // or an exception already propagating.
                    aDelphi.disconnectFromDatabase();
    	        } catch (DelphiException ex) {}
            }
        }

    	return model;
    }

    /**
     * Works depth-first. For each subgroup, in the order returned, it creates a node with the same
     * id, value, localized label and action scheme as the root, attaches it to node, then descends
     * into it. Recursion depth equals the depth of the group hierarchy, and a group with no
     * subgroups ends its branch.
     */
    private void constructTreeRecursively(TreeNode node, RM_GroupNode myNode) throws ModelBeanException {
        RM_GroupNode[] childrenRM = myNode.getSubgroupNodes();
        for (int i=0; i < childrenRM.length; i++) {
            RM_GroupNode childNodeRM = childrenRM[i];

            String esmNavGroupId = childNodeRM.getESMNavGroupId();
            String esmNavGroupScope = childNodeRM.getESMNavGroupScope();
            String esmNavGroupName = childNodeRM.getESMNavGroupName();
            String localizedNodeName = LocalizeIfPossible(esmNavGroupName, esmNavGroupName);

            TreeNode childNode = new TreeNode(localizedNodeName, null, esmNavGroupId);
            childNode.setValue(esmNavGroupId);
            node.addChild(childNode);
            childNode.setAction(constructTreeAction(esmNavGroupId, esmNavGroupScope, localizedNodeName));
            constructTreeRecursively(childNode, childNodeRM);
        }

    }

    /** The constructTreeAction method constructs the Action object for each node
    * in the tree. This Action object specifies the target page that the node clicks
    * to, and the action attributes to be passed to the target page. ESMSelectionTree
    * bean passes all the action attributes belonging to the node to the target page.
    * This encodes state from the parent page to the target page.
    *
    */
    private Action constructTreeAction(String esmNavGroupId, String esmNavGroupScope, String esmNavGroupName) throws ModelBeanException {

        // Construct Action
        Action navToGroupSummaryAction = new Action();
        // Callers pass the localized label as esmNavGroupName, so both the action name and the
        // esmNavGroupName attribute carry the displayed text, not the raw name.
        navToGroupSummaryAction.setName("Action for group " + esmNavGroupName);

        // Construct Target
        Target navToGroupSummaryTarget = new Target();
        // The target is attached now and filled in by the branch below; every non-throwing branch
        // sets both its content and its type.
        navToGroupSummaryAction.setTarget(navToGroupSummaryTarget);

        // Construct ActionAttributes
        ActionAttributeArray actionAttributes = new ActionAttributeArray();

        // Encode target page information
        if (selectionTreeParent == null) {
           ArrayList messages=new ArrayList();
           messages.add("Expected selection non-null parent page");
           // This check runs for every node, so with no parent page the first node built aborts
           // the whole tree.
           throw new ModelBeanException(ModelBeanException.Severity.WARNING, messages);
        } else if ((selectionTreeParent.equals(PAGE_GROUP_SUMMARY)) ||
                   (selectionTreeParent.equals(PAGE_ENTERPRISE_SUMMARY))) {
            // For either EnterpriseSummary or GroupSummary pages, set ActionAttributes
            ActionAttribute esmNavGroupScopeActionAttribute = new ActionAttribute();
            esmNavGroupScopeActionAttribute.setAttributeName("esmNavGroupScope");
            esmNavGroupScopeActionAttribute.setAttributeValue(esmNavGroupScope);
            actionAttributes.addActionAttribute(esmNavGroupScopeActionAttribute);

            ActionAttribute esmNavGroupIdActionAttribute = new ActionAttribute();
            esmNavGroupIdActionAttribute.setAttributeName("esmNavGroupId");
            esmNavGroupIdActionAttribute.setAttributeValue(esmNavGroupId);
            actionAttributes.addActionAttribute(esmNavGroupIdActionAttribute);

            ActionAttribute esmNavGroupNameActionAttribute = new ActionAttribute();
            esmNavGroupNameActionAttribute.setAttributeName("esmNavGroupName");
            esmNavGroupNameActionAttribute.setAttributeValue(esmNavGroupName);
            actionAttributes.addActionAttribute(esmNavGroupNameActionAttribute);

            // Example: scope esm.common.group.zone sends the click to esm.page.zone, and
            // esm.common.group.enterprise sends it to esm.page.enterprise. Any other or null scope
            // goes to esm.page.group, whichever of the two pages hosts the tree.
            if ((esmNavGroupScope != null) && (esmNavGroupScope.equals("esm.common.group.enterprise"))) {
                navToGroupSummaryTarget.setContent(PAGE_ENTERPRISE_SUMMARY);
            } else if ((esmNavGroupScope != null) && (esmNavGroupScope.equals("esm.common.group.zone"))) {
                navToGroupSummaryTarget.setContent(PAGE_FABRIC_ZONE);
            } else {
                navToGroupSummaryTarget.setContent(PAGE_GROUP_SUMMARY);
            }

            navToGroupSummaryTarget.setType(TargetTypeType.PAGE);
        } else if ((selectionTreeParent.equals(PAGE_REPORT_SUMMARY)) ||
                   (selectionTreeParent.equals(PAGE_REPORT_DETAIL))){
            // For ReportSummary or ReportDetail pages, set ActionAttributes
            ActionAttribute esmNavGroupScopeActionAttribute = new ActionAttribute();
            esmNavGroupScopeActionAttribute.setAttributeName("esmNavGroupScope");
            esmNavGroupScopeActionAttribute.setAttributeValue(esmNavGroupScope);
            actionAttributes.addActionAttribute(esmNavGroupScopeActionAttribute);

            ActionAttribute esmNavGroupIdActionAttribute = new ActionAttribute();
            esmNavGroupIdActionAttribute.setAttributeName("esmNavGroupId");
            esmNavGroupIdActionAttribute.setAttributeValue(esmNavGroupId);
            actionAttributes.addActionAttribute(esmNavGroupIdActionAttribute);

            ActionAttribute esmNavGroupNameActionAttribute = new ActionAttribute();
            esmNavGroupNameActionAttribute.setAttributeName("esmNavGroupName");
            esmNavGroupNameActionAttribute.setAttributeValue(esmNavGroupName);
            actionAttributes.addActionAttribute(esmNavGroupNameActionAttribute);

            // The asset scope is read from the presentation-tier context when the action is built
            // and passed on under the name esmNavAssetType. If the key is absent the attribute
            // value is null.
            String esmNavAssetType = (String)(getPresentationTierContext().get("esmNavAssetScope"));
            ActionAttribute esmNavAssetTypeActionAttribute = new ActionAttribute();
            esmNavAssetTypeActionAttribute.setAttributeName("esmNavAssetType");
            esmNavAssetTypeActionAttribute.setAttributeValue(esmNavAssetType);
            actionAttributes.addActionAttribute(esmNavAssetTypeActionAttribute);

            // Both report pages lead to the report summary, even when the tree sits on the detail
            // page.
            navToGroupSummaryTarget.setContent(PAGE_REPORT_SUMMARY);

            navToGroupSummaryTarget.setType(TargetTypeType.PAGE);
        } else if (selectionTreeParent.equals(PAGE_ALARM_SUMMARY)) {
            // For the AlarmSummary page, set ActionAttributes
            ActionAttribute esmNavGroupScopeActionAttribute = new ActionAttribute();
            esmNavGroupScopeActionAttribute.setAttributeName("esmNavGroupScope");
            esmNavGroupScopeActionAttribute.setAttributeValue(esmNavGroupScope);
            actionAttributes.addActionAttribute(esmNavGroupScopeActionAttribute);

            ActionAttribute esmNavGroupIdActionAttribute = new ActionAttribute();
            esmNavGroupIdActionAttribute.setAttributeName("esmNavGroupId");
            esmNavGroupIdActionAttribute.setAttributeValue(esmNavGroupId);
            actionAttributes.addActionAttribute(esmNavGroupIdActionAttribute);

            ActionAttribute esmNavGroupNameActionAttribute = new ActionAttribute();
            esmNavGroupNameActionAttribute.setAttributeName("esmNavGroupName");
            esmNavGroupNameActionAttribute.setAttributeValue(esmNavGroupName);
            actionAttributes.addActionAttribute(esmNavGroupNameActionAttribute);

            navToGroupSummaryTarget.setContent(PAGE_ALARM_SUMMARY);

            navToGroupSummaryTarget.setType(TargetTypeType.PAGE);
        } else {
            // For any other page, close the selection and reload the parent page

            ActionAttribute esmNavGroupIdActionAttribute = new ActionAttribute();
            // Any other parent gets Eph-suffixed attributes instead. The group id is sent twice,
            // as esmNavGroupIdEph and as esmNavGroupPathEph, and the scope goes under
            // esmnavGroupScopeEph with that exact casing.
            esmNavGroupIdActionAttribute.setAttributeName("esmNavGroupIdEph");
            esmNavGroupIdActionAttribute.setAttributeValue(esmNavGroupId);
            actionAttributes.addActionAttribute(esmNavGroupIdActionAttribute);

            ActionAttribute esmNavGroupPathActionAttribute = new ActionAttribute();
            esmNavGroupPathActionAttribute.setAttributeName("esmNavGroupPathEph");
            esmNavGroupPathActionAttribute.setAttributeValue(esmNavGroupId);
            actionAttributes.addActionAttribute(esmNavGroupPathActionAttribute);

            ActionAttribute esmNavGroupScopeActionAttribute = new ActionAttribute();
            esmNavGroupScopeActionAttribute.setAttributeName("esmnavGroupScopeEph");
            esmNavGroupScopeActionAttribute.setAttributeValue(esmNavGroupScope);
            actionAttributes.addActionAttribute(esmNavGroupScopeActionAttribute);

            // The content is the parent page itself, so the selection closes and the hosting page
            // reloads with the chosen group.
            navToGroupSummaryTarget.setType(TargetTypeType.CLOSEANDRELOAD);
            navToGroupSummaryTarget.setContent(selectionTreeParent);
        }

        navToGroupSummaryAction.setActionAttributeArray(actionAttributes);

        return navToGroupSummaryAction;
    }

    /**
      * Gets the base name for the resource bundle.
      */
    public String getResourceBundleBaseName() {
        return "com.sun.netstorage.mgmt.ui.resources.Resources";
    }


    /**
     * Internal method to get the locale of the request.
     *
     * @return The <code>Locale</code> of the client.
     */
    private Locale getLocale() {
        // Fetched once from the presentation-tier context and reused for every later lookup.
        if (locale == null) {
            locale = getPresentationTierContext().getLocale();
        }
        return locale;
    }

    /**
     * Internal method to get the resource bundle of the request based on
     * the locale.
     *
     * @return The resource bundle for the locale.
     */
    private ResourceBundle getResourceBundle() {
        if (resourceBundle == null) {
            // ResourceBundle.getBundle falls back through the standard locale chain and throws
            // MissingResourceException if no bundle for the base name exists, so such a failure
            // surfaces at the first label lookup.
            resourceBundle = ResourceBundle.getBundle(getResourceBundleBaseName(), getLocale());
        }
        return resourceBundle;
    }

    /**
     * Returns the bundle text for localizedItem. If getString throws, for example for a key with
     * no entry or a null key, defaultVal is returned instead. The callers pass the same string for
     * both, so the worst case is the unlocalized name.
     */
    private String LocalizeIfPossible(String localizedItem, String defaultVal) {
        ResourceBundle messages = getResourceBundle();
        String localizedLabel = null;
        if (messages != null) {
            try {
                localizedLabel = messages.getString(localizedItem);
            } catch (Exception e) {
                localizedLabel = defaultVal;
            }
        }
        return localizedLabel;
    }

}
