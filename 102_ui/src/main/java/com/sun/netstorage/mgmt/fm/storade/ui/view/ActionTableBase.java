/*
 * Tracks which rows of a multi-page action table are selected, keyed by row key strings instead of
 * row positions, across page requests. The state lives in the JATO page session between requests.
 * beginDisplay stores the rendered page's keys and the selection under tableName + ".keys" and
 * tableName + ".selectedKeysForAllPages". On the next submission, mapRequestParameters calls
 * prepareKeySelection, which reads those values back and combines them with the posted checkbox or
 * radio parameters. Subclasses supply setSelections, which marks rows selected, and
 * getKeysForCurrentPage, which picks the keys of the displayed page.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.view;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.mgmt.fm.storade.ui.model.ActionTableModelBase;
import com.sun.netstorage.mgmt.fm.storade.ui.util.Debug;
import com.sun.web.ui.model.CCActionTableModelInterface;
import com.sun.web.ui.view.table.CCActionTable;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

public abstract class ActionTableBase extends CCActionTable implements ActionTableInterface {

    //--------------------------------------------------------------------------
    // Constants
    //--------------------------------------------------------------------------
    public static final String STATE_DATA = ".stateData";
    /**
     * Separator for every key string this class builds and parses. Each key is prefixed by it, so
     * {"a","b"} becomes "^a^b". A key containing it would be split apart by StringTokenizer.
     */
    public static final String DELIM = "^";
    public static final String KEYS = "keys";
    public static final String SELECTED_KEYS_FORALLPAGES =
            "selectedKeysForAllPages";
    public static final String SELECTED_KEYS_FORCURRENTPAGE =
        "selectedKeysForCurrentPage";
    /**
     * The 10 and 20 names hold the same values, so both parsing modes match the same request
     * parameter names: tableName + "." + one of these, with a row number appended for checkboxes.
     */
    public static final String    CHECKBOX_KEY_10 = "SelectionCheckbox";
    public static final String    RADIOBUTTON_KEY_10 = "SelectionRadiobutton";

    public static final String    CHECKBOX_KEY_20 = "SelectionCheckbox";
    public static final String    RADIOBUTTON_KEY_20 = "SelectionRadiobutton";
    /**
     * Suffix of extra checkbox parameter names posted alongside the real ones. MODE_20 parsing
     * skips names ending with it so they are not read as selected rows.
     */
    public static final String JATO_BOOLEAN_KEY_21 = "jato_boolean";

    private static final int MODE_10    = 1;
    private static final int MODE_20    = 2;
    /**
     * Selects which branch prepareKeySelection takes. In MODE_10, posted numbers are row IDs
     * mapped through recorded displayed rows. In MODE_20, they are direct indexes into the stored
     * key list.
     */
    private int mode = MODE_20;

    public static final String sccs_id = "@(#)ActionTableBase.java	1.4 04/24/03 SMI";

    //--------------------------------------------------------------------------
    // Protected variables
    //--------------------------------------------------------------------------
    protected String keys;
    /**
     * Caret-delimited keys selected across pages, next to keys, which holds the rendered page's
     * key string. It is read from the page session before request mapping, may be replaced by
     * preset keys in beginDisplay, and is written back for the next request.
     */
    protected String selectedKeysForAllPages;
    /**
     * Keys picked on the submitted page, rebuilt by every prepareKeySelection. It stays empty
     * until a request has been mapped.
     */
    protected ArrayList selectedKeysForCurrentPage = new ArrayList();

    //------------------------------------------------------------------------
    // Constructor
    //------------------------------------------------------------------------
    public ActionTableBase(ContainerView parent, ActionTableModelBase model,
    String name) {
        super(parent, model, name);
    }

    //--------------------------------------------------------------------------
    // Public methods
    //--------------------------------------------------------------------------
    public void mapRequestParameters(HttpServletRequest request)
            throws ModelControlException {
        // The parent mapping runs first, and only then are the posted selection parameters turned
        // into keys.
        super.mapRequestParameters(request);
        prepareKeySelection();
    }
    
    /**
     * Parses the delimited string into a new list on each call, so callers may change the list
     * without touching the stored selection. LargeActionTable removes entries from it.
     */
    public ArrayList getSelectedKeysForAllPages() {
        ArrayList keys = parseTableKeys(selectedKeysForAllPages);
        return keys;
    }

    /**
     * Clears stale selection state, applies preset keys and marks selected rows. It then saves
     * this page's keys and the all-pages selection so that the next request can map posted row
     * numbers back to keys.
     */
    public void beginDisplay(DisplayEvent event) {

        String tableName = getQualifiedName();

        // If Load Page[Refresh], remove prevSelectedRows in the action
        // table model state data
        ActionTableModelBase model = (ActionTableModelBase) getModel();
        
        String[] keys =  model.getKeys();

        try {
            // State data sits under tableName + ".stateData". Removing prevSelectedRows drops the
            // row selection kept from the earlier view. A failure here is only printed, so display
            // goes on.
            Map stateData = (Map)getParentViewBean().getPageSessionAttribute(
            tableName + ActionTableBase.STATE_DATA);
            if (stateData != null) {
                stateData.remove("prevSelectedRows");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        String[] presetKeys = model.getPresetKeys();
        
        // Preset keys from the model replace whatever selection came from the request.
        if (presetKeys != null) {
            selectedKeysForAllPages = buildKeysStr(presetKeys);
            Debug.println("get preset: " + selectedKeysForAllPages);
        }

        // reset selections for all keys of the new page
        setSelections(model, keys);

        // update keys in this page
        getParentViewBean().setPageSessionAttribute(
        tableName + "." + KEYS, buildKeysStr(keys));
        Debug.println("setPageSession: " + buildKeysStr(keys) +
            " " + tableName + "." + KEYS);       

        // update global selected keys for this page
        getParentViewBean().setPageSessionAttribute(tableName + "." +
        SELECTED_KEYS_FORALLPAGES, selectedKeysForAllPages);
        Debug.println("setPageSession: " + selectedKeysForAllPages +
            " " + tableName + "." + KEYS);
        // Checked exceptions from the parent's beginDisplay are rethrown unchecked, because this
        // override declares none.
        try {
            super.beginDisplay(event);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Returns the held list itself, not a copy.
     */
    public ArrayList getSelectedKeysForCurrentPage() {
        return selectedKeysForCurrentPage;
    }
    
    /**
     * Narrows the full key list to the keys of the rows shown on the page. Only the MODE_10 path
     * calls it, passing the row IDs recorded from the previous display.
     */
    protected abstract ArrayList getKeysForCurrentPage(ArrayList keysForAll, 
    Integer[] displayedRowsID);
    /**
     * Marks model rows selected from the stored selection. beginDisplay calls it with the model's
     * keys after preset keys have been applied.
     */
    protected abstract void setSelections(CCActionTableModelInterface tableModel,
            String[] keys);

    //--------------------------------------------------------------------------
    // Private methods
    //--------------------------------------------------------------------------

    private void prepareKeySelection() {
        // Reads back the page keys and all-pages selection saved by the previous beginDisplay. It
        // then finds whether the table posted radio or checkbox parameters and converts the posted
        // row numbers to keys.
        RequestContext requestContext = RequestManager.getRequestContext();
        HttpServletRequest request = requestContext.getRequest();

        String tableName = getQualifiedName();

        keys = (String)getParentViewBean().getPageSessionAttribute(
        tableName + "." + KEYS);

        selectedKeysForAllPages = (String)getParentViewBean().
        getPageSessionAttribute(tableName + "." + SELECTED_KEYS_FORALLPAGES);
        Debug.println("get PageSession: " + keys +
            " " + tableName + "." + KEYS);
        Debug.println("get pageSession: " + selectedKeysForAllPages +
            " " + tableName + "." + SELECTED_KEYS_FORALLPAGES);

        // With no prevDisplayedRows array in state data, the selection stays exactly as read from
        // the page session.
        if (mode == MODE_10) {
            Integer[] displayedRowsID = null;
            Map stateData = (Map)getParentViewBean().getPageSessionAttribute(
                tableName + ActionTableBase.STATE_DATA);
            if (stateData != null) {
                displayedRowsID = (Integer[])stateData.get("prevDisplayedRows");
            }

            // No past data, ignore it!!
            if (displayedRowsID == null) {
                return;
            }

            String radioButtonHeader =
            tableName + "." + RADIOBUTTON_KEY_10;
            String checkBoxHeader =
            tableName + "." + CHECKBOX_KEY_10;
            
            boolean isRadioButtonTable = false;
            boolean isCheckBoxTable = false;
            
            String name;
            Enumeration names = request.getParameterNames();
            // The first matching parameter name alone decides the table type. A request with no
            // selection parameter for this table counts as nothing selected on this page.
            while (names.hasMoreElements()) {
                name = (String) names.nextElement();
                if (name.startsWith(radioButtonHeader)) {
                    isRadioButtonTable = true;
                    Debug.println("get radio button " + radioButtonHeader);
                    break;
                } else if (name.startsWith(checkBoxHeader)) {
                    isCheckBoxTable = true;
                    Debug.println("get checkbox " + checkBoxHeader);
                    break;
                }
            }

            ArrayList keysForCurrentPage = 
            getKeysForCurrentPage(parseTableKeys(keys), displayedRowsID);

            if (isCheckBoxTable) {
                selectedKeysForCurrentPage =
                getSelectedKeysForCurrentPage(request, checkBoxHeader,
                keysForCurrentPage, displayedRowsID);
                
                // Checkbox selections merge into the all-pages set: keys ticked here are added,
                // and keys shown here but left unticked are removed.
                selectedKeysForAllPages =
                getNewSelectedKeysForAllPages(keysForCurrentPage,
                selectedKeysForCurrentPage,
                parseTableKeys(selectedKeysForAllPages));
            } else if (isRadioButtonTable) {
                selectedKeysForCurrentPage =
                getSelectedKeysForCurrentPage(request, radioButtonHeader,
                keysForCurrentPage, displayedRowsID);
                // A radio table holds a single selection, so it replaces the all-pages selection
                // outright as one bare key with no leading delimiter.
                selectedKeysForAllPages =
                (String)selectedKeysForCurrentPage.get(0);
            } else {
                // there is no selection of this page
                selectedKeysForCurrentPage = new ArrayList();
                // Even with nothing ticked, this page's keys are still removed from the all-pages
                // set.
                selectedKeysForAllPages =
                getNewSelectedKeysForAllPages(keysForCurrentPage,
                selectedKeysForCurrentPage,
                parseTableKeys(selectedKeysForAllPages));
            }
            return;
        }
                
        // Posted numbers index straight into the stored key list, and the all-pages selection
        // becomes only this page's selected keys.
        if (mode == MODE_20) {
            String radioButtonHeader = 
            tableName + "." + RADIOBUTTON_KEY_20;
            String checkBoxHeader =
            tableName + "." + CHECKBOX_KEY_20;
            
            boolean isRadioButtonTable = false;
            boolean isCheckBoxTable = false;
            String name;
            Enumeration names = request.getParameterNames();
            while (names.hasMoreElements()) {
                name = (String) names.nextElement();
                if (name.startsWith(radioButtonHeader)) {
                    isRadioButtonTable = true;
                    Debug.println("get radio button " + radioButtonHeader);
                    break;
                } else if (name.startsWith(checkBoxHeader)) {
                    isCheckBoxTable = true;
                    Debug.println("get checkbox " + checkBoxHeader);
                    break;
                }
            }

            if (isCheckBoxTable) {
                selectedKeysForCurrentPage =
                getSelectedKeysForCurrentPage(request, checkBoxHeader,
                parseTableKeys(keys));
            } else if (isRadioButtonTable) {
                selectedKeysForCurrentPage =
                getSelectedKeysForCurrentPage(request, radioButtonHeader,
                parseTableKeys(keys));
            } else {
                // there is no selection of this page
                selectedKeysForCurrentPage = new ArrayList();
            }

            // For example, a selection of [a, c] gives "^a^c", and an empty selection gives the
            // empty string.
            selectedKeysForAllPages = buildKeysStr2(selectedKeysForCurrentPage);

            return;
        }
    }
    
    /**
     * @param request servlet request
     * @param selectionNameHeader current selection name header
     * @param keys all table keys for current table page
     * @return ArrayList, selected keys for this table page
     */
    private ArrayList getSelectedKeysForCurrentPage(HttpServletRequest request,
                                String selectionNameHeader,
                                ArrayList keys) {

        ArrayList selectedKeys = new ArrayList();
        
        // The header is tableName + "." + key, so the key's index is positive whenever the
        // qualified name is non-empty. That index chooses between checkbox and radio parsing.
        if (selectionNameHeader.indexOf(CHECKBOX_KEY_20) > 0) {
            // for checkbox
            String name;
            Enumeration names = request.getParameterNames();
            while (names.hasMoreElements()) {
                name = (String) names.nextElement();
                if (name.startsWith(selectionNameHeader) && 
                !name.endsWith(JATO_BOOLEAN_KEY_21)) {
                    // The suffix after the header is the row index: header "T.SelectionCheckbox"
                    // and name "T.SelectionCheckbox2" give keys.get(2). A non-numeric suffix makes
                    // new Integer throw NumberFormatException. Indexes at or past the key count
                    // are skipped.
                    String numStr = name.substring(selectionNameHeader.length());
                    int num = new Integer(numStr).intValue();
                    if (num < keys.size()) {
                        Debug.println("selected: " + num + " " + keys.get(num));
                        selectedKeys.add(keys.get(num));
                    }
                }
            }
        } else if (selectionNameHeader.indexOf(RADIOBUTTON_KEY_20) > 0) {
            // for radio button
            String numStr = request.getParameter(selectionNameHeader);
            // For a radio table the parameter value itself is the chosen row index, and an absent
            // parameter selects nothing.
            if (numStr != null) {
                int num = new Integer(numStr).intValue();
                if (num < keys.size()) {
                    Debug.println("selected: " + num + " " + keys.get(num));
                    selectedKeys.add(keys.get(num));
                }
            }
        }

        return selectedKeys;
    }

    /**
     * @param request servlet request
     * @param selectionNameHeader current selection name header
     * @param keys all table keys
     * @param displayedRowsID displayedRowsID for current table page
     * @return ArrayList, selected keys for this table page
     */
    private ArrayList getSelectedKeysForCurrentPage(HttpServletRequest request,
                                String selectionNameHeader,
                                ArrayList keys,
                                Integer[] displayedRowsID) {

        ArrayList selectedKeys = new ArrayList();
        
        // Without recorded displayed rows no posted ID can be mapped, so the selection is empty.
        if ((displayedRowsID == null) || (displayedRowsID.length == 0)) {
            return selectedKeys;
        }

        if (selectionNameHeader.indexOf(CHECKBOX_KEY_10) > 0) {
            // for checkbox
            String name;
            Enumeration names = request.getParameterNames();
            while (names.hasMoreElements()) {
                name = (String) names.nextElement();
                if (name.startsWith(selectionNameHeader)) {
                    String numStr = name.substring(selectionNameHeader.length());
                    int num = new Integer(numStr).intValue();
                    Debug.println("selected: " + num);
                    // The posted number is a row ID, not a position. Its position within
                    // displayedRowsID indexes keysForCurrentPage, and IDs not among the displayed
                    // rows are ignored.
                    int rowNumber = getRowNumber(displayedRowsID, num) ;
                    if (rowNumber != -1) {
                        selectedKeys.add(keys.get(rowNumber));
                            Debug.println("selected: " + num + " " + 
                            keys.get(rowNumber));
                    }
                }
            }
        } else if (selectionNameHeader.indexOf(RADIOBUTTON_KEY_10) > 0) {
            // for radio button
            String numStr = request.getParameter(selectionNameHeader);
            if (numStr != null) {
                int num = new Integer(numStr).intValue();
                Debug.println("selected: " + num);
                int rowNumber = getRowNumber(displayedRowsID, num) ;
                if (rowNumber != -1) {
                    selectedKeys.add(keys.get(rowNumber));
                        Debug.println("selected: " + num + " " +
                        keys.get(rowNumber));
                }
            }
        }

        return selectedKeys;
    }

    /**
     * A linear search that returns the position of rowID in displayedRowsID, or -1 when it is
     * absent. For example, [4, 7, 9] with 7 gives 1.
     */
    private int getRowNumber(Integer[] displayedRowsID, int rowID) {

        int max = displayedRowsID.length;
        for (int i=0; i<max; i++) {
            if (rowID == displayedRowsID[i].intValue()) {
                return i;
            }
        }

        return -1;
    }


    /**
     * Example: with old {a, c}, page keys [a, b] and page selection [b], key a is unselected.
     * Adding the selection gives {a, b, c}, and removing a gives {b, c}. Duplicates collapse, and
     * the output order follows HashSet iteration, so it is unspecified.
     */
    private String getNewSelectedKeysForAllPages(
                ArrayList keysForCurrentPage,
                ArrayList selectedKeysForCurrentPage,
                ArrayList oldSelectedKeysForAllPages) {

        // compute current page unselected keys
        ArrayList unSelectedKeys = new ArrayList();
        for (int i=0; i<keysForCurrentPage.size(); i++) {
            String tableKey = (String)keysForCurrentPage.get(i);
            if (!selectedKeysForCurrentPage.contains(tableKey)) {
                unSelectedKeys.add(tableKey);
            }
        }

        // merge selected keys and remove unselected keys
        HashSet globalSelectedKeySet =
        new HashSet(oldSelectedKeysForAllPages);
        for (int i=0; i<selectedKeysForCurrentPage.size(); i++) {
            globalSelectedKeySet.add(selectedKeysForCurrentPage.get(i));
        }
        for (int i=0; i<unSelectedKeys.size(); i++) {
            globalSelectedKeySet.remove(unSelectedKeys.get(i));
        }

        String globalSelectedKeysStr = "";
        Iterator iter = globalSelectedKeySet.iterator();
        while (iter.hasNext()) {
            globalSelectedKeysStr += DELIM + (String)iter.next();
        }

        return globalSelectedKeysStr;        
    }
    
    /**
     * A null array throws inside the loop and is caught, giving the empty string. An empty array
     * gives the empty string too.
     */
    private String buildKeysStr(String[] keys) {
        // join the keys together with DELIM
        String keysStr = "";
		
        try {
            for (int i = 0; i < keys.length; i++) {
                keysStr += DELIM + keys[i];
            }
        } catch(NullPointerException npe) {
            Debug.println("WARNING: keys array is null");
        }

        return keysStr;
    }
    
    /**
     * Same format as buildKeysStr but for a list, and a null list also gives the empty string.
     */
    private String buildKeysStr2(ArrayList keys) {
        // join the keys together with DELIM
        String keysStr = "";
		
        try {
            for (int i = 0; i < keys.size(); i++) {
                keysStr += DELIM + (String)keys.get(i);
            }
        } catch(NullPointerException npe) {
            Debug.println("WARNING: keys array list is null");
        }

        return keysStr;
    }


    /**
     * StringTokenizer skips empty tokens, so "^a^b", "a^b" and "^a^^b" all give [a, b]. Null or
     * empty input gives an empty list.
     */
    private ArrayList parseTableKeys(String keysStr) {
        // split the keys string on DELIM
        ArrayList keys = new ArrayList();

        if (keysStr == null) {
            return keys;
        }

        StringTokenizer st = new StringTokenizer(keysStr, DELIM);
        while(st.hasMoreTokens()) {
            keys.add(st.nextToken());
        }

        return keys;
    }
}
