/*
 * Builds the rack inventory report page: a base rack table, up to three expansion-rack tables, a
 * jump-to list, an editable note and an actions menu whose handler redirects to related pages. The
 * rack result is fetched from Getter when a request context is attached, to size the jump list,
 * and fetched again in beginDisplay. beginDisplay fills the base table, note text, volume-verify
 * flag and page title, and stores assetID and summaryID in the page session. Each expansion-rack
 * display callback fills its own table only when the result holds at least that many expansion
 * racks. A session attribute keyed by the analyze-inventory option passes a one-shot flag from the
 * menu handler to the popup-section callback.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument;
import com.sun.netstorage.mgmt.fm.storade.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.fm.storade.ui.model.ActionTableModel;
import com.sun.netstorage.mgmt.fm.storade.ui.model.JumpToModel;
import com.sun.netstorage.mgmt.fm.storade.ui.util.Connection;
import com.sun.netstorage.mgmt.fm.storade.ui.util.DelimUtil;
import com.sun.netstorage.mgmt.fm.storade.ui.view.ActionTable;
import com.sun.netstorage.mgmt.fm.storade.ui.view.JumpTo;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.html.CCOptionGroup;
import com.sun.web.ui.view.html.CCTextArea;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpSession;

/**
 * This is the ViewBean that acquires and displays rack status
 *
 */
public class RackViewBean extends UIMastHeadViewBeanBase {

    // Page info
    public static final String PAGE_NAME="Rack";
    public static final String DEFAULT_DISPLAY_URL="/jsp/reports/Rack.jsp";
    // The page title
    static final String PAGE_TITLE0="page.title.rackInventoryTitle";
    /**
     * Resource key for the page title; setPageTitle fills it with one argument, the storage system
     * ID.
     */
    static final String PAGE_TITLE="page.title.rackInventory";

    // Children names
    public static final String CHILD_PAGE_MENU="PageMenu";
    public static final String CHILD_PAGE_HREF="PageMenuHref";
    /**
     * Four table children share one column layout: index 0 is the base rack and _1 to _3 are
     * expansion racks shown on demand.
     */
    public static final String CHILD_RACK_TABLE="RackTable";
    public static final String CHILD_RACK_TABLE_1="RackTable_1";
    public static final String CHILD_RACK_TABLE_2="RackTable_2";
    public static final String CHILD_RACK_TABLE_3="RackTable_3";


    public static final String CHILD_JUMPTO="JumpTo";
    public static final String CHILD_SAVE_BUTTON="SaveButton";
    public static final String CHILD_RESET_BUTTON="ResetButton";
    public static final String CHILD_NOTE="Note";
    /**
     * Not registered in subRegisterChildren; the handle methods below read these children's
     * display values to build their redirects.
     */
    public static final String CHILD_ALARM_HREF="alarmHREF";
    public static final String CHILD_COMPONENT_HREF="componentHREF";

    // Options
    public static final String VIEW_COMPONENTS="rack.option.viewComponents";
    /**
     * Used both as the session attribute key and as the flag value stored under it.
     */
    public static final String ANALYZE_INVENTORY="rack.option.analyzeInventory";
    public static final String REV_ANALYSIS="rack.option.revAnalysis";
    public static final String REV_ANALYSIS_UPGRADE="rack.option.revAnalysis.upgrade";
    public static final String REV_ANALYSIS_DOWNGRADE="rack.option.revAnalysis.downgrade";
    public static final String VOL_VERIFY_SET_UP="assets.option.volVerify";

    // Option list for action drop down menu
    private OptionList options=null;

    // Table models & table
    private ActionTableModel rackModel = null;
    /**
     * Each table needs its own model because each is populated with a different rack index.
     */
    private ActionTableModel rackModel_1 = null;
    private ActionTableModel rackModel_2 = null;
    private ActionTableModel rackModel_3 = null;

    private JumpToModel jumpToModel = null;

    /**
     * Set in beginDisplay and read when the page menu child is created.
     */
    private boolean isVolVerifyNeeded = false;

    /**
     * Set from the result in beginDisplay and used as the initial text when the Note child is
     * created.
     */
    private String noteValue;

    // table columns
    public static final String[] COLUMN_HEADERS = {
            "rack.table.trayID", 
            "rack.table.componentType", 
            "rack.table.componentName", 
            "rack.table.unit", 
            "rack.table.alarms"
        };

    // The top level element for the entire reply.
    private RackResultDocument.RackResult result = null;

    /**
     * Constructor
     */
    public RackViewBean() {
        super(PAGE_NAME,DEFAULT_DISPLAY_URL);

        options=createOptionList();
        // All four models load the same table definition, so every rack table has the same
        // columns.
        rackModel = new ActionTableModel(
            RequestManager.getRequestContext().getServletContext(), 
            "/xml/table/RackTable.xml");
        rackModel_1 = new ActionTableModel(
            RequestManager.getRequestContext().getServletContext(), 
            "/xml/table/RackTable.xml");
        rackModel_2 = new ActionTableModel(
            RequestManager.getRequestContext().getServletContext(), 
            "/xml/table/RackTable.xml");
        rackModel_3 = new ActionTableModel(
            RequestManager.getRequestContext().getServletContext(), 
            "/xml/table/RackTable.xml");

        jumpToModel = new JumpToModel();
    }

    
    /**
     * overide
     */
    public void setRequestContext(RequestContext ctx) {
        super.setRequestContext(ctx);
        // Models are initialised again whenever a request context is attached, after the base
        // class has its context and the rack result is loaded.
        try {
            // If this fetch throws, result keeps its previous value (null on a new bean) and
            // initModel still runs with it.
            result = Getter.getRack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        initModel();
    }


    /**
     * overide subRegisterChildren to register children.
     */
    protected void subRegisterChildren() {

        // Each name registered here must have a matching branch in subCreateChild.
        registerChild(CHILD_PAGE_MENU, CCDropDownMenu.class);
        registerChild(CHILD_PAGE_HREF, CCHref.class);
        registerChild(CHILD_RACK_TABLE, ActionTable.class);
        registerChild(CHILD_RACK_TABLE_1, ActionTable.class);
        registerChild(CHILD_RACK_TABLE_2, ActionTable.class);
        registerChild(CHILD_RACK_TABLE_3, ActionTable.class);

        registerChild(CHILD_JUMPTO, JumpTo.class);
        registerChild(CHILD_NOTE, CCTextArea.class);
        registerChild(CHILD_SAVE_BUTTON, CCButton.class);
        registerChild(CHILD_RESET_BUTTON, CCButton.class);

        rackModel.registerChildren(this);
        rackModel_1.registerChildren(this);
        rackModel_2.registerChildren(this);
        rackModel_3.registerChildren(this);
    }


    /**
     * overide the method to create children on demand
     */
    protected View subCreateChild(String name) {
        View child=null;
        if (name.equals(CHILD_PAGE_MENU)) {
            child=new CCDropDownMenu(this, name, null);
            // The flag is read when the menu is created, so the volume-verify option appears only
            // if beginDisplay set the flag before this child is built.
            if (isVolVerifyNeeded) {
                options.add(VOL_VERIFY_SET_UP, VOL_VERIFY_SET_UP);
            }
            ((CCDropDownMenu)child).setOptions(options);
            ((CCDropDownMenu)child).setLabelForNoneSelected
                ("options.actions");
            return child;
        } else if (name.equals(CHILD_PAGE_HREF)) {
            child = new CCHref(this, name, null);
            return child;
        } else if (name.equals(CHILD_RACK_TABLE)) {
            child = new ActionTable(this, rackModel, name);
            return child;
        } else if (name.equals(CHILD_RACK_TABLE_1)) {
            child = new ActionTable(this, rackModel_1, name);
            return child;
        } else if (name.equals(CHILD_RACK_TABLE_2)) {
            child = new ActionTable(this, rackModel_2, name);
            return child;
        } else if (name.equals(CHILD_RACK_TABLE_3)) {
            child = new ActionTable(this, rackModel_3, name);
            return child;
        } else if (name.equals(CHILD_JUMPTO)) {
            child = new JumpTo(this, jumpToModel, name);
            return child;
        } else if (name.equals(CHILD_NOTE)) {
            // noteValue is copied in at creation, so the note shows the text from beginDisplay
            // only when the child is built after it.
            child = new CCTextArea(this, name, noteValue);
            return child;
        } else if (name.equals(CHILD_SAVE_BUTTON)) {
            child = new CCButton(this, name, null);
            return child;
        } else if (name.equals(CHILD_RESET_BUTTON)) {
            child = new CCButton(this, name, null);
            return child;
        } else {
            // Names not matched above go to rackModel only; the other three models are not
            // consulted here.
            if (rackModel.isChildSupported(name)) {
                child=rackModel.createChild(this,name);
            } else {
                // A null return means the name is not a child this bean can create.
                child=null;
            }
        }
        return child;
    }

    
    /**
     * initialize UI model property
     */
    private void initModel() {
        // jumpToModel
        jumpToModel.addJump("rack.section.title.rack0", "rack0");
        // This runs from setRequestContext, after it has fetched this request's result.
        int expansionRackCount = RackDataHelper.countExpansionRacks(result);
        // One jump per expansion rack, numbered from 1; e.g. two expansion racks give rack0,
        // rack1, rack2, then notes.
        for (int i = 0; i < expansionRackCount; i++) {
            int index = i + 1;
            jumpToModel.addJump("rack.section.title.rack" + index, "rack" + index);
        }

        jumpToModel.addJump("rack.section.title.notes", "notes");

        // rackModel
        for (int i = 0; i < COLUMN_HEADERS.length; i++) {
            // Each header key is passed as both the action name and its value; the same loop
            // repeats for every model so all four tables get identical headers.
            rackModel.setActionValue(COLUMN_HEADERS[i], COLUMN_HEADERS[i]);
        }

        // rackModel_1
        for (int i = 0; i < COLUMN_HEADERS.length; i++) {
            rackModel_1.setActionValue(COLUMN_HEADERS[i], COLUMN_HEADERS[i]);
        }

        // rackModel_2
        for (int i = 0; i < COLUMN_HEADERS.length; i++) {
            rackModel_2.setActionValue(COLUMN_HEADERS[i], COLUMN_HEADERS[i]);
        }

        // rackModel_3
        for (int i = 0; i < COLUMN_HEADERS.length; i++) {
            rackModel_3.setActionValue(COLUMN_HEADERS[i], COLUMN_HEADERS[i]);
        }
    }//-=end of initModel=-

    
    /**
     * create option list
     */
    private OptionList createOptionList() {
        // rack option list
        OptionList optionList = new OptionList();
        CCOption option = null;
        CCOptionGroup optionGroup1 = null;

        // Top-level option; choosing it sends the user to the asset details for the stored
        // summaryID.
        option = new CCOption(VIEW_COMPONENTS, VIEW_COMPONENTS);
        optionList.add(option);

        // Group holding the revision-analysis choices; handlePageMenuHrefRequest maps upgrade to
        // RAUpgrade and downgrade to RABackout.
        optionGroup1 = new CCOptionGroup(REV_ANALYSIS, REV_ANALYSIS);
        optionGroup1.add(REV_ANALYSIS_UPGRADE, REV_ANALYSIS_UPGRADE);
        optionGroup1.add(REV_ANALYSIS_DOWNGRADE, REV_ANALYSIS_DOWNGRADE);
        optionList.add(optionGroup1);

        return optionList;
    }//-=end of createOptionList=-

 
    public boolean beginExpansionRack1Display(ChildDisplayEvent event)
        throws ModelControlException {
        // Shown only when there is at least one expansion rack; e.g. a count of 2 shows sections 1
        // and 2 and hides 3. The table is filled only when it will be shown.
        boolean doDisplay = false;
        if (result != null) {
            int expansionRackCount = RackDataHelper.countExpansionRacks(result);
            if (expansionRackCount >= 1) {
                doDisplay = true;
                RackDataHelper.populateRackTableModel(1, result, rackModel_1);
            }
        }
        return doDisplay;
    }
    
    public boolean beginExpansionRack2Display(ChildDisplayEvent event)
        throws ModelControlException {
        // Same rule as rack 1, with a threshold of two expansion racks.
        boolean doDisplay = false;
        if (result != null) {
            int expansionRackCount = RackDataHelper.countExpansionRacks(result);
            if (expansionRackCount >= 2) {
                doDisplay = true;
                RackDataHelper.populateRackTableModel(2, result, rackModel_2);
            }
        }
        return doDisplay;
    }
    
    public boolean beginExpansionRack3Display(ChildDisplayEvent event)
        throws ModelControlException {
        // Same rule as rack 1, with a threshold of three expansion racks.
        boolean doDisplay = false;
        if (result != null) {
            int expansionRackCount = RackDataHelper.countExpansionRacks(result);
            if (expansionRackCount >= 3) {
                doDisplay = true;
                RackDataHelper.populateRackTableModel(3, result, rackModel_3);
            }
        }
        return doDisplay;
    }
    
    // overide
    public void beginDisplay(DisplayEvent event) {

        // Get result
        try {
            // If fetching fails, result is null and the alarm summary is not set. The rest of
            // this method still runs.
            result = Getter.getRack();
        } catch (Exception ex) {
            ex.printStackTrace();
            // Cleared so a result left from setRequestContext is not shown after a failed fetch.
            result = null;
        }
        try {
            // The alarm summary is set before super.beginDisplay.
            if (result != null) {
                // Skipped when the fetch failed; super.beginDisplay still runs, and an exception
                // from either call is only printed.
                setAlarmSummary(result.getAlarmSummary());
            }
            super.beginDisplay(event);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // A little clean up for the temp result from Analyze Inventory task
        HttpSession session = getRequestContext().getRequest().getSession();
        // Any String value other than the flag itself is cleared; the flag is left for
        // beginAnalyzeInventoryPopupSectionDisplay to consume, and null or non-String values are
        // untouched.
        Object value = session.getAttribute(ANALYZE_INVENTORY);
        if (value instanceof String && !ANALYZE_INVENTORY.equals(value)) {
            session.setAttribute(ANALYZE_INVENTORY, null);
        }
        
        // Empty defaults let the page session attributes and title below be set even when result
        // is null or reading it throws.
        String title = "";
        String summaryID = "";
        try {
            if (result != null) {

                // Index 0 fills the base rack table; the expansion tables are filled by their own
                // display callbacks.
                RackDataHelper.populateRackTableModel(0, result, rackModel);

                isVolVerifyNeeded = RackDataHelper.isVolVerifyNeeded(result);

                noteValue = result.getINFO();

                //= Page title
                title = result.getStorageSystem().getSystemID();
                // Stored below so the View Components menu choice can link to this asset.
                summaryID = RackDataHelper.getSummaryID(result);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Both attributes are set on every display, as empty strings if the result was missing or
        // unreadable.
        setPageSessionAttribute("assetID",  title);
        setPageSessionAttribute("summaryID",  summaryID);
        setPageStaticTitle(PAGE_TITLE0);
        // The system ID, or an empty string on failure, is the single argument to the title key.
        setPageTitle(PAGE_TITLE, new String[]{title});
    }


    /**
     * Check if we are displaying the Analyze Inventory popup section
     * @param event ChildDisplayEvent
     * @throws ModelControlException
     * @return booleean decide if we should display the section or not
     */
    public boolean beginAnalyzeInventoryPopupSectionDisplay(ChildDisplayEvent event)
    throws ModelControlException {

        HttpSession session = getRequestContext().getRequest().getSession();
        Object value=session.getAttribute(ANALYZE_INVENTORY);
        // One-shot: the flag is removed as soon as the section is shown, so a later display hides
        // the popup until the menu sets it again.
        if (ANALYZE_INVENTORY.equals(value)) {
            session.setAttribute(ANALYZE_INVENTORY, null);
            return true;
        }
        return false;
    }

    
    /**
     * handle component HREF clicked
     * @param event RequestInvocationEvent
     */
    public void handleComponentHREFRequest(RequestInvocationEvent event) {

        // The href's display value is the asset ID; it is URL-encoded before being placed in the
        // query string.
        String id = (String)getDisplayFieldValue(CHILD_COMPONENT_HREF);
        StringBuffer buf = new StringBuffer("/").append(Connection.getAppName()).
            append("/reports/AssetDetails?assetID=").append(urlencode(id));
        String url = buf.toString();
        try {
            event.getRequestContext().getResponse().sendRedirect(url);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    
    /**
     * handle alarm HREF clicked
     * @param event RequestInvocationEvent
     */
    public void handleAlarmHREFRequest(RequestInvocationEvent event) {

        String id = (String)getDisplayFieldValue(CHILD_ALARM_HREF);
        // The decomposed value is appended right after /alarms/Alarms with no separator, so it
        // must carry its own path or query prefix.
        String linkStr = DelimUtil.decompose(id);

        StringBuffer buf = new StringBuffer("/").append(Connection.getAppName()).
            append("/alarms/Alarms").append(linkStr);
        String url = buf.toString();
        try {
            event.getRequestContext().getResponse().sendRedirect(url);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    
    /**
     * handle PageMenu-Href clicked
     */
    public void handlePageMenuHrefRequest(RequestInvocationEvent event) throws ServletException, IOException {

        // A missing selection becomes an empty string, which matches no option and leaves page at
        // its default.
        String value = getDisplayFieldValue(CHILD_PAGE_MENU)!=null?
            (String)getDisplayFieldValue(CHILD_PAGE_MENU):"";
        // Default target reloads this page; it is used for no selection, unknown values and the
        // analyze-inventory choice.
        String page = "reports/Rack";

        if (VIEW_COMPONENTS.equals(value)) {
            // summaryID was stored in the page session by beginDisplay; it is empty if the result
            // could not be read.
            String summaryID = (String) getPageSessionAttribute("summaryID");
            page = new StringBuffer("reports/AssetDetails?assetID=").
                append(urlencode(summaryID)).toString();
        } else if (ANALYZE_INVENTORY.equals(value)) {
            // Flag the Analyze Inventory popup section for the next display
            HttpSession session = getRequestContext().getRequest().getSession();
            // Page stays reports/Rack, so the redirect reloads this page and the popup section
            // shows once.
            session.setAttribute(ANALYZE_INVENTORY, ANALYZE_INVENTORY);
        } else if (REV_ANALYSIS_UPGRADE.equals(value)) {
            page = "revision/RAUpgrade";
        } else if (REV_ANALYSIS_DOWNGRADE.equals(value)) {
            page = "revision/RABackout";
        } else if (VOL_VERIFY_SET_UP.equals(value)) {
            page = "reports/VolVerify";
        }

        // The app name is prefixed to every target; e.g. the upgrade choice yields /<app
        // name>/revision/RAUpgrade.
        String url = new StringBuffer("/").append(Connection.getAppName()).append("/").append(page).toString();

        // we are redirecting
        try {
            RequestContext requestContext=event.getRequestContext();
            requestContext.getResponse().sendRedirect(url);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }


    /**
     * handle Save button clicked
     * @param event RequestInvocationEvent
     */
    public void handleSaveButtonRequest(RequestInvocationEvent event) throws ServletException, IOException {
        // The note is always saved under this fixed asset ID, whatever rack is shown.
        String assetID="rackSystem";
        //--get note
        RequestContext requestContext = event.getRequestContext();
        // The raw request parameter is the Note child's qualified name, the page name Rack joined
        // to Note; it is null if the field was not submitted.
        String note = requestContext.getRequest().getParameter("Rack.Note");

        // Saved before the redirect so the reloaded page can show the new note.
        RackDataHelper.setNote(assetID, note);

        //--redirect page
        handleResetButtonRequest(event);

    }//-=end of handleSaveButtonRequest=-


    /**
     * handle Reset button clicked
     * @param event RequestInvocationEvent
     */
    public void handleResetButtonRequest(RequestInvocationEvent event) throws ServletException, IOException {
        String assetID=(String) getPageSessionAttribute("assetID");
        
        String page="reports/Rack";
        String url = new StringBuffer("/").append(Connection.getAppName()).append("/")
            .append(page).toString();
        //--redirect page
        RequestContext request=event.getRequestContext();
        // Redirecting to the rack page makes the next display fetch the rack result again and
        // rebuild the tables and note.
        request.getResponse().sendRedirect(url);
    }
}
