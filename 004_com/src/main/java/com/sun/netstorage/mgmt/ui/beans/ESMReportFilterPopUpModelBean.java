/*
 * Builds the report filter popup and handles its actions, keeping the chosen filters in the
 * framework context so the report summary page can use them. The layout reads saved filters from
 * the context key "filtersFor" plus the current asset type, and the OK action writes them back
 * under that same key. Filter editing itself is left to the inherited fc* methods.
 */
package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Filter;
import com.sun.netstorage.mgmt.ui.framework.Layout;
import com.sun.netstorage.mgmt.ui.framework.Row;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.util.UIActionConstants;

public class ESMReportFilterPopUpModelBean
    extends ESMFilterControl
    implements UIActionConstants, FrameworkActionHandler {

    public ESMReportFilterPopUpModelBean(FrameworkContext ctx)
        throws ModelBeanException {
        super(ctx);
    }

    /**
     * The framework may call this setter, but this popup keeps no component name.
     */
    public void setCurrentComponentName(String component) {
        // intentionally does nothing
    }

    public Layout
        getReportFilterPopUpLayout()
            throws ModelBeanException {
        // On a fresh navigation, the filter state is seeded from the filters saved for this asset
        // type, or from an empty array if none were saved yet.
        if (isNewNav()) {
            String filterType = (String) ctx.get("esmNavAssetType");
            RM_Filter[] oldFilters = (RM_Filter[]) ctx.get("filtersFor" + filterType);
            if (oldFilters == null) {
                oldFilters = new RM_Filter[0];
            }
            fcNewState(filterType, oldFilters);
        }

        // The name counter is reset so the control names start from 0 on each layout build.
        nameCount = 0;
        Layout layout = new Layout();

        fcAdd(layout, nameCount);

        // add blank line between button and filters
        newSeparator(newRow(layout), 6);

        Row row = newRow(layout);
        newButtonService(row, "esm.button.ok");
        newButtonClosePopup(row, "esm.button.cancel");

        return layout;

    }

    public FrameworkMessage executeAction() throws ModelBeanException {
        String cmp = ctx.getActionComponentName();
        // The filter button resets navigation before opening the popup, so the next layout build
        // reloads the saved filters.
        if ("esm.button.filter".equals(ctx.getActionName())) {
            newNav(); // reset nav
            return sendToPopUp(ctx, "esm.popup.report.filter");
        }
        try {
            if ("esm.button.ok".equals(cmp)) {
                // A non-null validation result is itself the error message sent back to the user.
                if (fcValidate() != null) {
                    return fcValidate();
                }
                String filterType = (String) ctx.get("esmNavAssetType");
                ctx.put("filtersFor" + filterType, fcGetFilters());
                // The saved filters only take effect once the summary page reloads.
                return closeAndReload(ctx, "esm.page.reportsummary");
            } else if (fcIsFilterAction()) {
                return fcExecuteAction();
            }
        } catch (Exception e) {
            // Any failure is turned into an error message of type 0 instead of being thrown to the
            // framework.
            return new FrameworkMessage("Internal Error", e.toString(),
                0);
        }
        // Reached for the OK button of no known action, or any other component that is not a
        // filter action.
        return new FrameworkMessage("Unknown Action", cmp,
            0);
    }
}
