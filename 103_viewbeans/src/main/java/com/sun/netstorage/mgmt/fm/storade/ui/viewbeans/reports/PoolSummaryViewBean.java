package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument;
import com.sun.netstorage.mgmt.fm.storade.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.fm.storade.ui.util.Connection;
import com.sun.netstorage.mgmt.fm.storade.ui.util.DelimUtil;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.table.CCActionTable;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

/**
 * Pool Summary ViewBean - representing the pools of a device under
 * report selection.
 */
public class PoolSummaryViewBean extends UIMastHeadViewBeanBase {
    // Name of this view bean
    public static final String PAGE_NAME = "PoolSummary";

    // Default JATO URL of this view bean.
    public static final String DEFAULT_DISPLAY_URL =
    	"/jsp/reports/PoolSummary.jsp";

    static final String PAGE_TITLE = "page.title.poolSummary1";

    // Name of the child component
    public static final String CHILD_VOLUME_TABLE = "PoolSummaryTable";

    public static final String CHILD_COMPONENT_HREF = "poolHREF";

    /**
     * The model is built during field initialisation, so a request context must already be bound
     * to this thread when the bean is created.
     */
    private CCActionTableModel poolSummaryModel =
	    new CCActionTableModel(
                RequestManager.getRequestContext().getServletContext(),
            "/xml/table/PoolSummaryTable.xml");

    /**
     * Constructs PoolSummary ViewBean.
     */
    public PoolSummaryViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }

    /**
     * Overrides setRequestContext() from View.
     */
    public void setRequestContext(RequestContext context) {
        // The model is labelled after the superclass has stored the context.
        super.setRequestContext(context);

        //Register model.
        initModel();
    }

    /**
     * Registers children of the CCActionTable component.
     */
    protected void subRegisterChildren() {
        registerChild(CHILD_VOLUME_TABLE, CCActionTable.class);

        // Register the children of model.
        poolSummaryModel.registerChildren(this);
    }

    /**
     * Creates CCActionTable component.
     */
    protected View subCreateChild(String name) {
        if (name.equals(CHILD_VOLUME_TABLE)) {
            CCActionTable child = new CCActionTable(
                    this, poolSummaryModel, name);
            return child;
        }

        // Names the table itself does not claim are offered to the model; anything else yields
        // null.
        if (poolSummaryModel.isChildSupported(name)) {
            return poolSummaryModel.createChild(this, name);
        }

        return null;

    }

    /**
     * Initializes table field using property bundle.
     */
    private void initModel() {
        poolSummaryModel.setActionValue(
                "pool", "asset.details.pool.name");

        poolSummaryModel.setActionValue("poolState", "table.header.state");

        poolSummaryModel.setActionValue("poolStatus", "table.header.status");

        poolSummaryModel.setActionValue(
                "raidLevel", "asset.details.pool.raidLevel");

        poolSummaryModel.setActionValue(
                "capacity", "asset.details.pool.capacity");

        poolSummaryModel.setActionValue("disks", "asset.details.pool.disks");
    }

    /**
     * When the page is displayed, this method is called to set up the
     * page for display.
     *
     * @param event  The display event.
     */
    public void beginDisplay(DisplayEvent event) {
        HttpServletRequest req =
            RequestManager.getRequestContext().getRequest();

        // Get the Locale for all the string formating.
        Locale locale = req.getLocale();
        if (locale == null) {
            locale = Locale.getDefault();
        }

        // Get the key of the desired device.
        String key = req.getParameter("key");

        // Get the type of the desired device, for informational purpose.
        String type = req.getParameter("type");

        // The device name is also conveyed to the user. If the caller
        // passes us the name we use it. Otherwise we will grab it from
        // the storage system.
        // We have to save the display name into the pageSession as we
        // must put it into the URL later on.
        String displayName = req.getParameter("displayName");
        // A display name from the request wins; otherwise the one saved in the page session is
        // reused, so it survives a round trip through the links.
        if (displayName == null) {
            displayName = (String) getPageSessionAttribute("displayName");
        }
        // Saved even when null, so a later request without the parameter gets back the last known
        // name.
        setPageSessionAttribute("displayName", displayName);


        if (key != null) {
            // Fetch all the details
            AssetResultDocument.AssetResult result = null;
            // If the fetch fails, result stays null and is still passed on to the table population
            // below.
            try {
                result = Getter.getReportDetails(key);
                setAlarmSummary(result.getAlarmSummary());
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Populate the summary table model.
            String names = key;
            // names starts as the key, so a failed population still leaves a usable title.
            try {
                names = AssetsDataHelper.populatePoolSummaryModel(result,
                        poolSummaryModel, key,
                        new String[]{"pool", "vdisk", "logicaldrive"}, locale);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Only a missing display name is replaced by the value returned from populating the
            // table.
            if (displayName == null) {
                displayName = names;
            }

            setPageTitle(PAGE_TITLE, new String[]{displayName});

        }

        // Called last so the superclass sees the alarm summary and title set above.
        super.beginDisplay(event);
    }


    /**
     * Invoked this when user clicks on a Component name
     */
    public void handleComponentHREFRequest(RequestInvocationEvent event)
            throws ServletException, IOException {

        String id = (String) getDisplayFieldValue(CHILD_COMPONENT_HREF);
        // The id is expected to hold key, type and component name in that order; with fewer parts
        // the missing fields stay null.
        String[] parts = DelimUtil.desaggregate(id);

        String key = null;
        String type = null;
        String componentName = null;

        // A short id throws ArrayIndexOutOfBoundsException partway, so the fields read before it
        // keep their values and the rest stay null.
        try {
            key = parts[0];
            type = parts[1];
            componentName = parts[2];
        } catch (Exception e) {
            e.printStackTrace();
        }

        String page = "reports/Component";
        // A null key, type or name is passed to urlencode as is; what that yields depends on
        // urlencode.
        page = page + "?key=" + urlencode(key);
        page = page + "&summary=" + urlencode(type);
        page = page + "&componentName=" + urlencode(componentName);

        String url = "/" + Connection.getAppName() + "/" + page;


        RequestContext context = event.getRequestContext();
        context.getResponse().sendRedirect(url);
    }


    /*
     * Invoked when user clicks on a link rendered for the ccHREF field.
     */
    public void handlePoolHREFRequest(RequestInvocationEvent event)
            throws ServletException, IOException {

        String id = (String) getDisplayFieldValue(CHILD_COMPONENT_HREF);
        String displayName = (String) getPageSessionAttribute("displayName");

        // Same layout as the component link: key, type and component name.
        String[] parts = DelimUtil.desaggregate(id);

        String key = null;
        String type = null;
        String componentName = null;

        try {
            key = parts[0];
            type = parts[1];
            componentName = parts[2];
        } catch (Exception e) {
            e.printStackTrace();
        }

        String page = "reports/Component";
        page = page + "?key=" + urlencode(key);
        page = page + "&summary=" + urlencode(type);
        page = page + "&componentName=" + urlencode(componentName);
        // The display name is added only when present, so the target page can fall back to its own
        // lookup.
        if (displayName != null) {
            page = page + "&displayName=" + urlencode(displayName);
        }

        String url = "/" + Connection.getAppName() + "/" + page;


        RequestContext context = event.getRequestContext();
        context.getResponse().sendRedirect(url);
    }


}
