/*
 * Builds a rack inventory report page with a main rack table, up to three expansion-rack tables, a
 * jump-to index, an actions drop-down and an editable note. setRequestContext loads the rack
 * result to size the jump-to index and set the table column keys. beginDisplay loads it again,
 * then fills the main table, the note text and the page-session IDs. Each expansion table is
 * filled only when its own display callback finds enough expansion racks. The menu, link and
 * button handlers build URLs under Connection.getAppName() and redirect to them, while the
 * analyze-inventory session attribute is shared by beginDisplay and the popup callback.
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
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpSession;

public class RackViewBean extends UIMastHeadViewBeanBase {
    public static final String PAGE_NAME = "Rack";
    public static final String DEFAULT_DISPLAY_URL = "/jsp/reports/Rack.jsp";
    static final String PAGE_TITLE0 = "page.title.rackInventoryTitle";
    static final String PAGE_TITLE = "page.title.rackInventory";
    public static final String CHILD_PAGE_MENU = "PageMenu";
    public static final String CHILD_PAGE_HREF = "PageMenuHref";
    public static final String CHILD_RACK_TABLE = "RackTable";
    public static final String CHILD_RACK_TABLE_1 = "RackTable_1";
    public static final String CHILD_RACK_TABLE_2 = "RackTable_2";
    public static final String CHILD_RACK_TABLE_3 = "RackTable_3";
    public static final String CHILD_JUMPTO = "JumpTo";
    public static final String CHILD_SAVE_BUTTON = "SaveButton";
    public static final String CHILD_RESET_BUTTON = "ResetButton";
    public static final String CHILD_NOTE = "Note"; 
    public static final String CHILD_ALARM_HREF = "alarmHREF";
    public static final String CHILD_COMPONENT_HREF = "componentHREF";
    public static final String VIEW_COMPONENTS = "rack.option.viewComponents";
    public static final String ANALYZE_INVENTORY = "rack.option.analyzeInventory";
    public static final String REV_ANALYSIS = "rack.option.revAnalysis";
    public static final String REV_ANALYSIS_UPGRADE = "rack.option.revAnalysis.upgrade";
    public static final String REV_ANALYSIS_DOWNGRADE = "rack.option.revAnalysis.downgrade";
    public static final String VOL_VERIFY_SET_UP = "assets.option.volVerify";    
    /**
     * Built once per bean instance; subCreateChild can append the volume-verify option to this
     * same list when it creates the page menu.
     */
    private OptionList options = createOptionList();
    /**
     * Four separate models are loaded from the same table XML, so each rack table keeps its own
     * rows. These initializers read the request context from RequestManager, so the bean must be
     * built while a request is active.
     */
    private ActionTableModel rackModel = new ActionTableModel(
        RequestManager.getRequestContext().getServletContext(),
        "/xml/table/RackTable.xml");
    private ActionTableModel rackModel_1 = new ActionTableModel(
        RequestManager.getRequestContext().getServletContext(),
        "/xml/table/RackTable.xml");
    private ActionTableModel rackModel_2 = new ActionTableModel(
        RequestManager.getRequestContext().getServletContext(),
        "/xml/table/RackTable.xml");
    private ActionTableModel rackModel_3 = new ActionTableModel(
        RequestManager.getRequestContext().getServletContext(),
        "/xml/table/RackTable.xml");
    private JumpToModel jumpToModel = new JumpToModel();
    /**
     * Set in beginDisplay and read only when the page menu child is created, so it changes the
     * menu only if that child is created after beginDisplay has run.
     */
    private boolean isVolVerifyNeeded = false;
    /**
     * Copied from the rack result in beginDisplay and used as the initial text when the note text
     * area child is created.
     */
    private String noteValue;

    /**
     * Each key is set on every table model as both action name and value in initModel.
     */
    public static final String[] COLUMN_HEADERS = {
            "rack.table.trayID",
            "rack.table.componentType",
            "rack.table.componentName",
            "rack.table.unit",
            "rack.table.alarms",
    };

    /**
     * Null until a load succeeds, and set back to null by beginDisplay when loading fails; the
     * display callbacks check it before use.
     */
    private RackResultDocument.RackResult result = null;

    public RackViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }


    /**
     * A failed load is only logged, leaving result unchanged (null on first use), and initModel
     * still runs, so the jump-to index and column keys are set either way.
     */
    public void setRequestContext(RequestContext rq) {
        super.setRequestContext(rq);
        try {
            result = Getter.getRack();
        } catch (Exception err) {
            err.printStackTrace();
        }
        initModel();
    }

    protected void subRegisterChildren() {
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
        // Lets each table model register its own child views on this page, in addition to the
        // fixed children above.
        rackModel.registerChildren(this);
        rackModel_1.registerChildren(this);
        rackModel_2.registerChildren(this);
        rackModel_3.registerChildren(this);
    }


    /**
     * Child factory keyed by name; names not matched here are created by the main rack model if it
     * supports them, otherwise null is returned.
     */
    protected View subCreateChild(String name) {
        if (name.equals(CHILD_PAGE_MENU)) {
            CCDropDownMenu child = new CCDropDownMenu(this, name, null);
            // Adds the volume-verify entry to the shared option list before it is attached to the
            // menu.
            if (isVolVerifyNeeded) {
                options.add(VOL_VERIFY_SET_UP, VOL_VERIFY_SET_UP);
            }
       	    child.setOptions(options);
            child.setLabelForNoneSelected("options.actions");
            return child;
        } else if (name.equals(CHILD_PAGE_HREF)) {
            CCHref child = new CCHref(this, name, null);
            return child;
        } else if (name.equals(CHILD_RACK_TABLE)) {
            ActionTable child = new ActionTable(this, rackModel, name);
            return child;
        } else if (name.equals(CHILD_RACK_TABLE_1)) {
            ActionTable child = new ActionTable(this, rackModel_1, name);
            return child;
        } else if (name.equals(CHILD_RACK_TABLE_2)) {
            ActionTable child = new ActionTable(this, rackModel_2, name);
            return child;
        } else if (name.equals(CHILD_RACK_TABLE_3)) {
            ActionTable child = new ActionTable(this, rackModel_3, name);
            return child;        
        } else if (name.equals(CHILD_JUMPTO)) {
            JumpTo child = new JumpTo(this, jumpToModel, name);
            return child;        
        } else if (name.equals(CHILD_NOTE)) {
            CCTextArea child = new CCTextArea(this, name, noteValue);
            return child;
        } else if (name.equals(CHILD_SAVE_BUTTON)) {
            CCButton child = new CCButton(this, name, null);
            return child;
        } else if (name.equals(CHILD_RESET_BUTTON)) {
            CCButton child = new CCButton(this, name, null);
            return child;
        } else if (rackModel.isChildSupported(name)) {
            return (rackModel.createChild(this, name));
        }
        return null;
    }

    /**
     * initModel
     *
     */
    private void initModel() {
        // Anchors run rack0, then rack1 to rackN for N expansion racks, then notes. For example,
        // two expansion racks give rack0, rack1, rack2 and notes.
        jumpToModel.addJump("rack.section.title.rack0", "rack0");
        int expansionRackCount = RackDataHelper.countExpansionRacks(result);
        for(int i = 0; i < expansionRackCount; i++) {
        	int index = i+1;
        	jumpToModel.addJump("rack.section.title.rack"+index, "rack"+index);
        }
        jumpToModel.addJump("rack.section.title.notes", "notes");
        // Each column header key is mapped to itself on all four models, one loop per model.
        for(int i = 0; i < COLUMN_HEADERS.length; i++) {
            rackModel.setActionValue(COLUMN_HEADERS[i], COLUMN_HEADERS[i]);
        }
        for(int i = 0; i < COLUMN_HEADERS.length; i++) {
            rackModel_1.setActionValue(COLUMN_HEADERS[i], COLUMN_HEADERS[i]);
        }
        for(int i = 0; i < COLUMN_HEADERS.length; i++) {
            rackModel_2.setActionValue(COLUMN_HEADERS[i], COLUMN_HEADERS[i]);
        }
        for(int i = 0; i < COLUMN_HEADERS.length; i++) {
            rackModel_3.setActionValue(COLUMN_HEADERS[i], COLUMN_HEADERS[i]);
        }
    }    

    /**
     * createOptionList
     *
     */
    private OptionList createOptionList() {
        // Two plain options followed by a revision-analysis group with upgrade and downgrade
        // entries. Each value equals its label key, and handlePageMenuHrefRequest compares the
        // submitted value against these same constants.
        OptionList optionList = new OptionList();
        CCOption viewComponentsOption = new CCOption(VIEW_COMPONENTS, VIEW_COMPONENTS);
        optionList.add(viewComponentsOption);
        CCOption analyzeInventoryOption = new CCOption(ANALYZE_INVENTORY, ANALYZE_INVENTORY);
        optionList.add(analyzeInventoryOption);
        CCOptionGroup revAnalysisGroup = new CCOptionGroup(REV_ANALYSIS, REV_ANALYSIS);
        revAnalysisGroup.add(REV_ANALYSIS_UPGRADE, REV_ANALYSIS_UPGRADE);
        revAnalysisGroup.add(REV_ANALYSIS_DOWNGRADE, REV_ANALYSIS_DOWNGRADE);
        optionList.add(revAnalysisGroup);
        return optionList;
    }

    /**
     * beginExpansionRack1Display
     * @param event A child display event
     * @return true if the first expansion rack is shown
     */
    public boolean beginExpansionRack1Display(ChildDisplayEvent event)
    throws ModelControlException {
      // Returning false hides the first expansion section; rackModel_1 is filled with expansion
      // rack index 1 only when the section is shown.
      boolean doDisplay = false;
      if(result != null) {
        int expansionRackCount = RackDataHelper.countExpansionRacks(result);
        if(expansionRackCount >= 1) {
          doDisplay = true;
          // Falls back to the JVM default locale when the request gives none.
          Locale locale = RequestManager.getRequestContext().getRequest().getLocale();
          if(locale == null) {
              locale = Locale.getDefault();
          }
          RackDataHelper.populateRackTableModel(1, result, this.rackModel_1, locale);
        }
      }
      return doDisplay;
    }    

    /**
     * beginExpansionRack2Display
     * @param event A child display event
     * @return true if the second expansion rack is shown
     */
    public boolean beginExpansionRack2Display(ChildDisplayEvent event)
    throws ModelControlException {
      // Same as the first expansion callback but needs at least two expansion racks and fills
      // rackModel_2 with index 2. With a count of 2, racks 1 and 2 are shown and rack 3 is hidden.
      boolean doDisplay = false;
      if(result != null) {
        int expansionRackCount = RackDataHelper.countExpansionRacks(result);
        if(expansionRackCount >= 2) {
          doDisplay = true;
          Locale locale = RequestManager.getRequestContext().getRequest().getLocale();
          if(locale == null) {
              locale = Locale.getDefault();
          }
          RackDataHelper.populateRackTableModel(2, result, this.rackModel_2, locale);
        }
      }
      return doDisplay;
    }

    /**
     * beginExpansionRack3Display
     * @param event A child display event
     * @return true if the third expansion rack is shown
     */
    public boolean beginExpansionRack3Display(ChildDisplayEvent event) 
    throws ModelControlException {
      // Needs at least three expansion racks and fills rackModel_3 with index 3; with more than
      // three, only the first three get a table.
      boolean doDisplay = false;
      if(result != null) {
        int expansionRackCount = RackDataHelper.countExpansionRacks(result);
        if(expansionRackCount >= 3) {
          doDisplay = true;
          Locale locale = RequestManager.getRequestContext().getRequest().getLocale();
          if(locale == null) {
              locale = Locale.getDefault();
          }        
          RackDataHelper.populateRackTableModel(3, result, this.rackModel_3, locale);
        }
      }
      return doDisplay;
    }    

   /**
    * beginDisplay
    * @param event A display event
    */
    public void beginDisplay(DisplayEvent event) {
        try {
            // The rack result is loaded before super.beginDisplay so the alarm summary is set
            // first; if loading fails, result is null and the later steps are
            // guarded by a null check.
            result = Getter.getRack();
        } catch (Exception err) {
            err.printStackTrace();
            result = null;
        }
        try {
            if (result != null) {
                // The alarm summary is set before super.beginDisplay runs.
                setAlarmSummary(result.getAlarmSummary());
            }
            super.beginDisplay(event);     
        } catch (Exception err) {
            // A failure in the base display step is only logged, and the rest of this method still
            // runs.
            err.printStackTrace();
        }


            // Clear a stale analyze-inventory marker left in the session
            HttpSession session =
                getRequestContext().getRequest().getSession();

            Object obj = session.getAttribute(ANALYZE_INVENTORY);
            // Only a String value that differs from the marker is cleared; the exact marker value
            // is kept for beginAnalyzeInventoryPopupSectionDisplay to consume.
            if (obj instanceof String && !ANALYZE_INVENTORY.equals(obj)) {
                session.setAttribute(ANALYZE_INVENTORY, null);
            }

            // assetID
            String assetID = "";
            // Empty defaults mean the page session attributes and the title argument are empty
            // strings when result is null or a later step throws.
            String summaryID = "";
            try {
                if(result != null){
                    Locale locale = RequestManager.getRequestContext().getRequest().getLocale();
                    if(locale == null) {
                        locale = Locale.getDefault();
                    }
                    // Index 0 selects the main rack for the primary table, and the expansion
                    // callbacks use 1 to 3.
                    RackDataHelper.populateRackTableModel(0, result, this.rackModel, locale);
                    isVolVerifyNeeded = RackDataHelper.isVolVerifyNeeded(result);
                    noteValue = result.getINFO();
                    // The system ID is obtained without passing the rack result, unlike the other
                    // helper calls here.
                    assetID = RackDataHelper.getSystemID();
                    summaryID = RackDataHelper.getSummaryID(result);
                }
            } catch (Exception ex) {
                // Any failure while filling the main table is logged; the IDs keep whatever values
                // were assigned before the failure.
                ex.printStackTrace();
            }          
            // Kept in the page session so the menu and reset handlers, which run on a later
            // request, can read summaryID and assetID.
            setPageSessionAttribute("assetID", assetID);
            setPageSessionAttribute("summaryID", summaryID);
            setPageStaticTitle(PAGE_TITLE0);
            // The asset ID is passed as the single argument to the page title key.
            setPageTitle(PAGE_TITLE, new String[] { assetID });

    }

    /**
     * Shows the popup section at most once per marker: a matching session value is cleared and
     * true is returned, so the next display returns false until the marker is set again.
     */
    public boolean beginAnalyzeInventoryPopupSectionDisplay(
        ChildDisplayEvent event) throws ModelControlException {
        HttpSession session = getRequestContext().getRequest().getSession();
        Object obj = session.getAttribute(ANALYZE_INVENTORY);
        if (ANALYZE_INVENTORY.equals(obj)) {
            session.setAttribute(ANALYZE_INVENTORY, null);
            return true;
        }
        return false;
    }

    /**
     * componentHREF href
     * @param event A request invocation event
     */
    public void handleComponentHREFRequest(RequestInvocationEvent event) {
        // The link's display value is used as the asset ID and URL-encoded into
        // /<app>/reports/AssetDetails?assetID=<id>.
        String id = (String)getDisplayFieldValue(CHILD_COMPONENT_HREF);
        StringBuffer url = new StringBuffer();
        url.append("/").append(Connection.getAppName()).append("/reports/AssetDetails?");
        url.append("assetID=").append(urlencode(id));
        try {
            event.getRequestContext().getResponse().sendRedirect(url.toString());
        }
        catch (java.io.IOException ex) {
            // A failed redirect is only logged, and no other response is written here.
            ex.printStackTrace();
        }
    }
     
    /**
     * alarmHREF href
     * @param event A request invocation event
     */
    public void handleAlarmHREFRequest(RequestInvocationEvent event)  {
        String id =(String)getDisplayFieldValue(CHILD_ALARM_HREF);
        // The decomposed text is appended straight after /alarms/Alarms without further encoding,
        // so it must already form a valid path or query suffix.
        String linkStr = DelimUtil.decompose(id);
        StringBuffer url =new StringBuffer();
        url.append("/").append(Connection.getAppName()).append("/alarms/Alarms");
        url.append(linkStr);
        try {
            event.getRequestContext().getResponse().sendRedirect(url.toString());
        }
        catch (java.io.IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * handlePageMenuHrefRequest
     * @param event A request invocation event
     *
     */
    public void handlePageMenuHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        // A null menu value becomes an empty string, which matches no option and keeps the default
        // page, reloading this report.
        String value = getDisplayFieldValue(CHILD_PAGE_MENU) != null ?
            (String)getDisplayFieldValue(CHILD_PAGE_MENU) : "";
        String page = "reports/Rack";
        // For example, choosing the upgrade entry redirects to /<app>/revision/RAUpgrade, and
        // choosing view components redirects to the asset details page with rack=true.
        if (VIEW_COMPONENTS.equals(value)) {
            // Read from the page session value that beginDisplay stored on an earlier request.
            String summaryID = (String)getPageSessionAttribute("summaryID");
            page = "reports/AssetDetails?assetID="+urlencode(summaryID)+"&rack=true";
        } else if (ANALYZE_INVENTORY.equals(value)) {
            page = "reports/SECompare2";
        } else if(REV_ANALYSIS_UPGRADE.equals(value)) {
            page = "revision/RAUpgrade";
        } else if (REV_ANALYSIS_DOWNGRADE.equals(value)) {
            page = "revision/RABackout";
        } else if (VOL_VERIFY_SET_UP.equals(value)) {
            page = "reports/VolVerify";
        }
        StringBuffer url = new StringBuffer();
        url.append("/").append(Connection.getAppName()).append("/").append(page);
        try {
            event.getRequestContext().getResponse().sendRedirect(url.toString());
        } catch (java.io.IOException ex) {
            ex.printStackTrace();
        }
    }    

    /**
     * handleSaveButtonRequest
     *
     * @param event A request invocation event
     */
     public void handleSaveButtonRequest(RequestInvocationEvent event)
     throws ServletException, IOException {
         RequestContext rc = event.getRequestContext();
         // The parameter name is the page name and the note child name joined by a dot, which is
         // how the text area's value is submitted.
         String note = rc.getRequest().getParameter("Rack.Note");
         // The note is saved under the fixed key rackSystem, and a null parameter is passed
         // through unchanged.
         RackDataHelper.setNote("rackSystem", note);
         // Reuses the reset handler to redirect, so the page reloads with the saved note.
         handleResetButtonRequest(event);
     }

    /**
     * handleResetButtonRequest
     *
     * @param event A request invocation event
     */
     public void handleResetButtonRequest(RequestInvocationEvent event)
     throws ServletException, IOException {
         String assetID = (String)getPageSessionAttribute("assetID");
         String page = "reports/Rack";
         StringBuffer url = new StringBuffer();
         url.append("/").append(Connection.getAppName()).append("/").append(page);
         RequestContext rc = event.getRequestContext();
         // Unlike the other handlers, an IOException from this redirect is not caught here and
         // propagates to the caller.
         rc.getResponse().sendRedirect(url.toString());
     }

}
