/*
 * Builds the asset-type navigation drop-down for the report summary page, or returns null when the
 * presentation context already holds a non-empty asset ID. getAssetDropDownActionSet does its work
 * inside a HandleDelphi block, using the delphi visible there. It reads the group scope from the
 * context kept by the one-argument constructor to choose fabric or group assets from
 * RM_UIAssetList. Each entry becomes an Action whose attributes set the nav asset type and scope
 * and clear the asset ID. getAssetTypes opens its own Delphi, collects the resource keys of the
 * "CLI" asset types and disconnects in a finally block.
 */
package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIAssetList;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.ActionAttribute;
import com.sun.netstorage.mgmt.ui.framework.ActionAttributeArray;
import com.sun.netstorage.mgmt.ui.framework.ActionSet;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.types.ActionSetClass;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;
import com.sun.netstorage.mgmt.util.UIActionConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * ESMAssetDropDownModelBean
 */
public class ESMAssetDropDownModelBean extends ContextualModelBean
    implements UIActionConstants {

    /**
     * Position of the resource key inside each String[] entry; it is used as the display name.
     */
    final static int RESOURCE_KEY_INDEX = 0;
    /**
     * Position of the UI constant inside each String[] entry; it is used for the target, the
     * selection test and the attribute values.
     */
    final static int UI_CONSTANT_INDEX = 1;
    static final String SUMMARY_PAGE_NAME = "esm.page.reportsummary";

    /**
     * Set only by the one-argument constructor; getAssetDropDownActionSet reads the group scope
     * from it, so it must be non-null before that call.
     */
    FrameworkContext context = null;

    /**
     * ESMAssetDropDownModelBean
     *
     * @param context FrameworkContext
     */
    public ESMAssetDropDownModelBean(FrameworkContext context) {
        super(context);
        this.context = context;
    }

    /**
    * Constructor
    */
    public ESMAssetDropDownModelBean() {
        // Leaves context null.
        super();
    }


    /**
     * getAssetDropDownActionSet
     *
     * @return ActionSet
     * @throws ModelBeanException
     */
    public ActionSet getAssetDropDownActionSet()
        throws ModelBeanException {
        return
            (ActionSet)
            new HandleDelphi() {
            public Object run()
                throws Exception {

                FrameworkContext fc = getPresentationTierContext();
                // Return null if asset ID is set. We don't want the drop down at all
                if (fc.containsKey("esmNavAssetId")) {
                    String assetId = (String) fc.get("esmNavAssetId");
                    // An empty string counts as no asset, so the drop-down is still built.
                    if (assetId != null && !"".equals(assetId))
                        return null;
                }


                ActionSet actionSet;

                RM_UIAssetList myAssets = new RM_UIAssetList(delphi);

                HashMap assets = null;

                // Group scope decides between fabric assets and group assets
                String currentObjectScope =
                    (String) ESMAssetDropDownModelBean.this.context.get("esmNavGroupScope");

                // Only these three scope values select fabric assets; any other value, including
                // null, falls through to group assets.
                if ("esm.common.group.fabric".equals(currentObjectScope) ||
                    "esm.common.group.allfabric".equals(currentObjectScope) ||
                    "esm.common.group.zone".equals(currentObjectScope)) {
                    // Get only fabric assets
                    assets = myAssets.getFabricAssets();
                } else {
                    assets = myAssets.getGroupAssets();
                }


                // Copying into a TreeMap orders the entries by the natural order of the map keys,
                // so the drop-down follows key order; each value is expected to be a String[] with
                // both indexes filled.
                Collection ordered = new TreeMap(assets).values();
                Iterator i = ordered.iterator();

                actionSet = new ActionSet();
                Action action = null;
                String nextAssetDisplay = null;
                String nextAssetUIConstant = null;
                ActionAttributeArray actionArray = null;
                while (i.hasNext()) {
                    String[] nextEntry = (String[]) i.next();
                    nextAssetDisplay = nextEntry[RESOURCE_KEY_INDEX];
                    nextAssetUIConstant = nextEntry[UI_CONSTANT_INDEX];
                    action = new Action();
                    // Falls back to the UI constant when no resource key is present.
                    action.setName(nextAssetDisplay != null ?
                        nextAssetDisplay : nextAssetUIConstant);
                    Target target = new Target();
                    // For a UI constant "X" the content is "esm.page.reportsummary_actionID_X".
                    target.setContent(SUMMARY_PAGE_NAME +
                        "_actionID_" + nextAssetUIConstant);
                    target.setType(TargetTypeType.PAGE);
                    action.setTarget(target);

                    // Throws NullPointerException if "esmNavAssetType" is absent from the context.
                    // The comparison is against the UI constant, the same value that is
                    // written back below.
                    if (((String) getPresentationTierContext().get(
                        "esmNavAssetType"))
                        .equals(nextAssetUIConstant)) {
                        action.setSelected(true);
                    }
                    // One attribute array per action; the later setActionAttributeArray calls pass
                    // this same array again after each attribute is added.
                    actionArray = new ActionAttributeArray();
                    ActionAttribute actionAttribute = new ActionAttribute();
                    actionAttribute
                        .setAttributeName("esmNavAssetType");
                    actionAttribute.setAttributeValue
                        (nextAssetUIConstant);
                    actionArray.addActionAttribute(actionAttribute);
                    action.setActionAttributeArray(actionArray);

                    actionAttribute = new ActionAttribute();
                    actionAttribute
                        .setAttributeName("esmNavAssetId");
                    // Clearing the asset ID keeps the null-return check at the top from hiding the
                    // drop-down on the next render.
                    actionAttribute.setAttributeValue("");
                    actionArray.addActionAttribute(actionAttribute);
                    action.setActionAttributeArray(actionArray);

                    actionAttribute = new ActionAttribute();
                    actionAttribute
                        .setAttributeName("esmNavAssetScope");
                    actionAttribute
                        .setAttributeValue(nextAssetUIConstant);
                    actionArray.addActionAttribute(actionAttribute);
                    action.setActionAttributeArray(actionArray);

                    actionSet.addAction(action);
                }

                // No label is shown when no entry is selected.
                actionSet.setLabelForNoneSelected("");
                actionSet.setType(ActionSetClass.NAVIGATION);
                return actionSet;
            }
        }
        .doIt();
    }

    /** 
     * Return all asset types in the database.
     *
     * @return List representing assets or empty list
     * @throws DelphiException db failure
     */
    public List getAssetTypes() throws DelphiException {

        // Uses a Delphi of its own rather than a HandleDelphi block, so it must disconnect itself.
        Delphi delphi = new Delphi();

        try {
            // Only the resource key at index 0 of each entry is kept, in the map's iteration
            // order.
            Collection ordered =
                (new RM_UIAssetList(delphi)).getAssetTypes("CLI")
                .values();
            Iterator i = ordered.iterator();
            List list = new ArrayList();
            while (i.hasNext()) {
                String[] nextEntry = (String[]) i.next();
                list.add(nextEntry[RESOURCE_KEY_INDEX]);
            }
            return list;
        } finally {
            delphi.disconnectFromDatabase();
        }

    }

}
