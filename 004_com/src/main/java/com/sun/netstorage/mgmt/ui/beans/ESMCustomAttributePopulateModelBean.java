/*
 * Drives the page that sets a value of one custom attribute on assets of one type, narrowed by a
 * filter. On the first layout after navigation, getConfigSectionLayout reads the selected row into
 * bean storage (asset type, display name, property name and data type) and gives the filter
 * control a new state for that asset type. The layout then shows these read-only, above a text
 * field or, for datetime attributes, a date picker. executeAction leaves filter actions to the
 * inherited filter control; otherwise it packs attribute, value and filters into a job map. Test
 * stores the filters in the context and opens a results popup, and any other action runs the job.
 */
package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ClassProperties;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIAssetList;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.Layout;
import com.sun.netstorage.mgmt.ui.framework.Row;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ModelReferencePropertyProvider;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.UIPacker;
import com.sun.web.ui.model.CCDateTimeModel;
import com.sun.web.ui.model.CCDateTimeModelInterface;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class ESMCustomAttributePopulateModelBean
    extends ESMFilterControl
        implements FrameworkActionHandler,
                   ModelReferencePropertyProvider,
                   UIActionConstants {

    /**
     * Date model served as the "when" property for the picker; executeAction reads the posted
     * model from the filter map instead.
     */
    private CCDateTimeModelInterface model = null;

    public ESMCustomAttributePopulateModelBean(FrameworkContext ctx)
        throws ModelBeanException {
        super(ctx);
        model = new CCDateTimeModel();
        model.setType(2);
    }

    public Layout getConfigSectionLayout()
        throws ModelBeanException {


        if (isNewNav()) {
            // Runs only when isNewNav holds; later layouts read back what bPut stored here.
            HandleDelphiVoid h = new HandleDelphiVoid() {
                public void run() throws Exception {
                    FrameworkContext ctx = getPresentationTierContext();
                    String id = ctx.getSelectedRowIdList().elementAt(0).toString();
                    RM_ClassProperties rm =
                        (RM_ClassProperties) RM_ClassProperties.parseESMOP(id,delphi);
                    rm.getInstance();

                    RM_UIAssetList asset_lst = new RM_UIAssetList(delphi);

                    // The CIM class name is mapped to its UI asset type, which also keys the
                    // filter control's new state below.
                    bPut("assetType",
                        asset_lst.getUIAssetFromCIM(rm.getClassName()));
                    bPut("attributeName", rm.getDisplayName());
                    bPut("attName", rm.getPropertyName());
                    bPut("attributeType", rm.getMofDataType());
                    fcNewState(asset_lst.getUIAssetFromCIM(rm.getClassName()));
                }
            };
            h.doIt();
        }


        String base = "esm.page.customattributes.populate.";
        // nameCount is reset before any rows are built and handed to fcAdd after the value row.
        nameCount = 0;

        Layout layout = new Layout();

        Row buttonRow = newRow(layout);
        newSpacer(buttonRow, 6);
        newButtonService(buttonRow, "esm.button.test");
        newButtonService(buttonRow, "esm.button.save");
        newButtonPage(buttonRow, "esm.button.cancel", "esm.page.othersummary");

        Row horizontalLine0 = newRow(layout);
        newSeparator(horizontalLine0, 9);

        Row row = newRow(layout);
        newStaticTextField(row, base + "asset-type");

        // The popMB names line up with the keys getProperty serves, for example popMB.when and the
        // "when" date model.
        newStaticTextFieldMB(row, "popMB.assetType");

        Row row1 = newRow(layout);
        newStaticTextField(row1, base + "attribute-type");
        newStaticTextFieldMB(row1, "popMB.attributeType");

        Row row2 = newRow(layout);
        newStaticTextField(row2, base + "attribute-name");
        newStaticTextFieldMB(row2, "popMB.attributeName");

        Row row4 = newRow(layout);
        // The value widget follows the stored data type: "datetime" gets a date picker spanning
        // six columns, and anything else, including a missing type, gets a text field.
        if("datetime".equals(bGet("attributeType"))){
            newStaticTextField(row4, base + "set-attribute-value");
            newDateTimeMB(row4, "popMB.when").setColspan(6);
        }
        else{
            newStaticTextField(row4, base + "set-attribute-value");
            newTextFieldMB(row4, "popMB.attributeValue");
        }

        // The filter control's rows go between the value row and the lower separator.
        fcAdd(layout, nameCount);

        Row horizontalLine = newRow(layout);
        newSeparator(horizontalLine, 9);

        Row buttonRow1 = newRow(layout);
        newSpacer(buttonRow1, 6);
        newButtonService(buttonRow1, "esm.button.test");
        newButtonService(buttonRow1, "esm.button.save");
        newButtonPage(buttonRow1, "esm.button.cancel", "esm.page.othersummary");

        return layout;
    }

    public void setProperty(String roProperty, Object roValue)
            throws ModelBeanException {
    }

    /**
     * Returns the shared date model for "when" and otherwise the stored string, with null turned
     * into an empty string for the bound fields.
     */
    public Object getProperty(String roProperty)
            throws ModelBeanException  {
        if(roProperty.equals("when")){
            return model;
        }
        String value = (String)bGet(roProperty);
        if (value == null)
            return "";
        else
            return value;
    }

    public FrameworkMessage executeAction() throws ModelBeanException {

        // Actions the filter control recognises are handled wholly by it; any other action is
        // packed below, and then Test opens a popup while any other name runs the job.
        if (fcIsFilterAction()) {
            return fcExecuteAction();
        } else {
                String assetType = (String)bGet("assetType");
                String attributeName = (String)bGet("attributeName");
                String attributeType = (String)bGet("attributeType");
                String attName = (String)bGet("attName");

                Map filterMap = (Map)ctx.getConfigSectionComponentMap().get("filter");

                // The typed value comes from the posted filter section. For datetime attributes it
                // is replaced by the picker's start date as MM/dd/yyyy, with two-digit month and
                // day and a four-digit year joined by slashes.
                String attributeValue = (String)filterMap.get("attributeValue");
                if(attributeType.equals("datetime")){
                    CCDateTimeModel dtModel = (CCDateTimeModel)filterMap.get("when");
                    SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
                    attributeValue = df.format(dtModel.getStartDateTime()).toString();
                }

                // Build up a custom attribute hash map

                HashMap customAttributeMap = UIPacker.populateCustomAttribute(assetType, attributeType, attName, attributeValue);


                // fcAdd gets the map before the Test branch reads its "filters" entry back.
                fcAdd(customAttributeMap);
                // If the Test button was hit, run the test
                if ("esm.button.test".equals(ctx.getActionName())) {
                    // Test runs no job: it stores the filters and asset type in the context, where
                    // the test popup's table bean reads them under these same keys, and opens that
                    // popup.
                    HashMap[] filters =
                        (HashMap[]) customAttributeMap.get("filters");
                    // Save the filters and asset type in the ctx
                    ctx.put("CustomAttributeTestFilters", filters );
                    ctx.put("assetType", assetType);

                    // launch popup
                    Action action = new Action();
                    action.setName("esm.popup.customattribute.test");
                    Target target = new Target();
                    target.setType(TargetTypeType.POPUP);
                    target.setContent("esm.popup.customattribute.test");
                    action.setWindowName("esm.popup.customattribute.test");
                    action.setWindowGeometry(
                        "'width=800, height=400,menubar=no,toolbar=no,"
                        + "resizable=yes,scrollbars=yes'");
                    action.setTarget(target);
                    FrameworkMessage message = new FrameworkMessage();
                    message.setAction(action);
                    return message;
                } else {
                    // Any reply type other than 1 is returned as it is; type 1 moves to the
                    // other-summary page.
                    FrameworkMessage res = callJob(ctx, customAttributeMap);
                    if (res.getMessageType() != 1)
                        return res;
                    return sendToPage(ctx, "esm.page.othersummary");
                }
        }
    }

}
