package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.QueryManager;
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
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.HashMap;

/**
 * Generates a drop-down list for the available sibling reports
 */
public class ESMCustomViewDropDownModelBean extends ContextualModelBean implements UIActionConstants {

    static final String SUMMARY_PAGE_NAME = "esm.page.reportsummary";

    /**
     * Kept alongside the superclass copy; the no-argument constructor leaves it null.
     */
    private FrameworkContext context = null;
    /**
     * Set by both constructors.
     */
    protected ESMTracer tracer = null;

    /**
     * Construct an unconfigured Model Bean.
     *
     * @param context The FrameworkContext to use
     */
    public ESMCustomViewDropDownModelBean(FrameworkContext context) {
        super(context);
        this.context = context;
        tracer = new ESMTracer(this.getClass().getName());
    }

    public ESMCustomViewDropDownModelBean() {
        super();
        tracer = new ESMTracer(this.getClass().getName());
    }


    /**
     *  Generates the ActionSet for the drop-down list
     */
    public ActionSet getCustomViewDropDownActionSet() throws ModelBeanException {
        tracer.entering(this);

        ActionSet actionSet = new ActionSet();

        // Assumes the navigation has stored an asset type; a missing value makes the equals call
        // below throw.
        String assetType = (String)getPresentationTierContext().get("esmNavAssetType");
        // If asset type has changed, then force
        if (!assetType.equals((String)getPresentationTierContext().get("customReportAssetType"))) {
            // remove the name of the report selected so the first report will actually get selected
            getPresentationTierContext().remove("customReportName");
            // change the current assetType in the presentation context to the newly selected one
            getPresentationTierContext().put("customReportAssetType", assetType);
        }

        tracer.infoESM(this, "Asset type = " + assetType);
        Delphi delphi = null;

        try {
            // Created before the try block's query so the finally clause can always disconnect it;
            // if construction itself throws, delphi stays null and the disconnect call fails
            // inside the swallowed catch.
            delphi = new Delphi();
            //get the custom view
            QueryManager query = new QueryManager(delphi);
            // Each map is one sibling report, read below through its "value" (report id) and
            // "text" (title) keys.
            HashMap[] customViews = query.getSiblingReports(assetType);
            // The view the page shows: the chosen one, else the asset type's summary
            String shownId = (String)getPresentationTierContext().get("customReportName");
            if (shownId == null) {
                shownId = query.getQueryName(assetType, QueryManager.SUMMARY_QUERY);
            }

            tracer.infoESM(this, "Available custom views = " + customViews.length);

            for (int i = 0; i < customViews.length; i++) {
                Action action = new Action();

                // Get the report title
                String reportId = (String)customViews[i].get("value");
                String reportTitle = (String)customViews[i].get("text");
                action.setName(reportTitle);
                action.setSelected(reportId.equals(shownId));

                Target target = new Target();
                target.setType(TargetTypeType.PAGE);
                // The page target carries the report title after "_actionID_", e.g.
                // "esm.page.reportsummary_actionID_Disk Usage" for a title "Disk Usage".
                target.setContent(SUMMARY_PAGE_NAME + "_actionID_" + reportTitle);
                action.setTarget(target);

                ActionAttributeArray actionAttributes = new ActionAttributeArray();
                ActionAttribute actionAttribute = new ActionAttribute();
                // The selected report id is handed back to the page under the same key that is
                // cleared above when the asset type changes.
                actionAttribute.setAttributeName("customReportName");
                actionAttribute.setAttributeValue(reportId);
                actionAttributes.addActionAttribute(actionAttribute);
                action.setActionAttributeArray(actionAttributes);
                actionSet.addAction(action);
            }
        } catch (DelphiException de) {
            tracer.severeESM(this, de.getMessage());
            ModelBeanException mbe = new ModelBeanException(de.getMessage());
            mbe.setSeverity(ModelBeanException.Severity.SEVERE);
            throw mbe;
        } finally {
            try {
                // Errors while disconnecting are ignored so they never replace the result or the
                // DelphiException being thrown.
                delphi.disconnectFromDatabase();
            } catch (Exception e) {
            }
        }

        // so something gets selected by default
        actionSet.setLabelForNoneSelected("");
        // so it is rendered as a drop down
        actionSet.setType(ActionSetClass.NORMAL);

        return actionSet;
    }

}
