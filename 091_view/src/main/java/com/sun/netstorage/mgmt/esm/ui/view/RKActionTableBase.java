package com.sun.netstorage.mgmt.esm.ui.view;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.mgmt.esm.ui.common.AppServletBase;
import com.sun.netstorage.mgmt.esm.ui.common.UserValidationException;
import com.sun.netstorage.mgmt.esm.ui.common.WizardHelper;
import com.sun.netstorage.mgmt.esm.ui.model.RKActionTableModelBase;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.WizardPagelet;
import com.sun.web.ui.model.CCActionTableModelInterface;
import com.sun.web.ui.view.table.CCActionTable;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

public abstract class RKActionTableBase
    extends CCActionTable
    implements RKActionTableInterface {

    /**
     * Stores all table keys as one DELIM-joined string, for example "^k1^k2".
     */
    protected String keys; // this holds a string of all
    // keys in the table.
    protected String selectedKeysForAllPages; // this holds the keys
    // in which each key is
    // preceded by "^"
    protected ArrayList selectedKeysForCurrentPage = new ArrayList();
    public static final String STATE_DATA = ".stateData";
    public static final String DELIM = "^";
    public static final String KEYS = "keys";
    public static final String SELECTED_KEYS_FORALLPAGES =
        "selectedKeysForAllPages";
    public static final String SELECTED_KEYS_FORCURRENTPAGE =
        "selectedKeysForCurrentPage";

    public static final String CHECKBOX_KEY_10 =
            "RowSelectionCheckbox";
    public static final String RADIOBUTTON_KEY_10 =
            "RowSelectionRadiobutton";
    public static final String CHECKBOX_KEY_20 =
            "SelectionCheckbox";
    public static final String RADIOBUTTON_KEY_20 =
            "SelectionRadiobutton";
    private static final int MODE_10 = 1;
    private static final int MODE_20 = 2;
    private int mode = MODE_20; // default is mode 2.0

    public static final String sccs_id=
        "@(#)RKActionTableBase.java 1.14     04/08/27 SMI";
    
    public RKActionTableBase(ContainerView parent,
        RKActionTableModelBase model, String name) {
        super(parent, model, name);
    }

    /**
     * The superclass maps the request first. Selection is then rebuilt from the keys that
     * beginDisplay stored in the page session during the previous render.
     */
    public void mapRequestParameters(HttpServletRequest request)
        throws ModelControlException {
        super.mapRequestParameters(request);

        prepareKeySelection();
    }

    public ArrayList getSelectedKeysForAllPages() {
        ArrayList keys = parseTableKeys(selectedKeysForAllPages);
        return (keys);
    }

    public ArrayList getSelectedKeysForCurrentPage() {
        return (selectedKeysForCurrentPage);
    }

    /**
     * Reads the keys that beginDisplay stored for this table. The result is empty if nothing was
     * stored yet.
     */
    public List getAllKeys() {
        // keys stored in page session by beginDisplay()
        String tableName = getQualifiedName();
        ViewBean viewBean = getParentViewBean();
        String keyString = (String)viewBean.getPageSessionAttribute(
            tableName + "." + KEYS);
        ArrayList keys = parseTableKeys(keyString);
        return (keys);
    }

    /**
     * Runs before rendering. It saves this render's keys and selection in the page session so the
     * next request's prepareKeySelection can map posted row numbers back to keys.
     */
    public void beginDisplay(DisplayEvent event) {
        // Store keys to viewBean's pageSession
        String tableName = getQualifiedName();
        RKActionTableModelBase model = (RKActionTableModelBase)getModel();
        String[] keys = model.getKeys();
        ViewBean viewBean = getParentViewBean();

        // clear prev selected rows
        try {
            Map stateData = (Map)viewBean.getPageSessionAttribute(
                tableName + STATE_DATA);
            if (stateData != null) {
                stateData.remove("prevSelectedRows");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // get preset, if any
        String[] presetKeys = model.getPresetKeys();
        // Presets replace the all-pages selection string before setSelections runs, so subclasses
        // see them there.
        if (presetKeys != null) {
            selectedKeysForAllPages = buildKeysStr(presetKeys);
            if (AppServletBase.getDebug()) {
                System.out.println("get preset: " + selectedKeysForAllPages);
            }
        }

        setSelections(model, keys);

        String keyString = buildKeysStr(keys);
        viewBean.setPageSessionAttribute(tableName + "." + KEYS,
            keyString);
        
        // if this table is in a wizard, store the keys there too
        View view = getParent();
        // In a wizard the page session may not carry the keys, and prepareKeySelection then falls
        // back to these wizard-held keys. The wizard's saved selection is applied on top of
        // setSelections.
        if (view instanceof WizardPagelet) {
            String sessionID = ((WizardPagelet) view).getSessionID();
            if (WizardHelper.isWizardSession(sessionID)) {
                try {
                    WizardHelper.setTableKeys(sessionID, keyString);
                } catch (UserValidationException uve) {
                    // ignored
                }
                List selectedKeys = WizardHelper.getSelectedKeys(sessionID,
                    tableName);
                setSelections(model, keys, selectedKeys);
            }
        }

        if (AppServletBase.getDebug()) {
            System.out.println("setPageSession: " + keyString +
                " " + tableName + "." + KEYS);
        }

        // This is stored after presets and wizard handling, so the next request starts from the
        // final selection string.
        viewBean.setPageSessionAttribute(tableName + "." +
            SELECTED_KEYS_FORALLPAGES, selectedKeysForAllPages);
        if (AppServletBase.getDebug()) {
            System.out.println("setPageSession: " + selectedKeysForAllPages +
                " " + tableName + "." + KEYS);
        }

        try {
            super.beginDisplay(event);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    protected abstract ArrayList getKeysForCurrentPage(ArrayList tableKeys,
        Integer[] webRowIDsForCurrentPage);

    protected abstract void setSelections(CCActionTableModelInterface tableModel,
        String[] keys);

    /**
     * Walks the model rows in step with keys[k]. This assumes keys is in the same order as the
     * model rows. Matched keys are removed from the caller's list, so that list is changed by this
     * call, and the walk stops early once it is empty.
     */
    protected void setSelections(CCActionTableModelInterface tableModel,
        String[] keys, List seletedKeys) {
        try {
            int k = 0;
            // A null list throws here, and the exception is caught and printed below.
            for (tableModel.beforeFirst(); tableModel.next() &&
                 seletedKeys.size() > 0; k++) {
                if (seletedKeys.contains(keys[k])) {
                    tableModel.setRowSelected(true);
                    seletedKeys.remove(keys[k]);
                }
            }
        } catch (Exception mce) {
            mce.printStackTrace();
        }
    }

    /**
     * Rebuilds selectedKeysForCurrentPage and selectedKeysForAllPages from the posted form, using
     * the keys saved during the previous render.
     */
    private void prepareKeySelection() {
        RequestContext requestContext = RequestManager.getRequestContext();
        HttpServletRequest request = requestContext.getRequest();

        String tableName = getQualifiedName();

        View view = getParent();
        ViewBean viewBean = getParentViewBean();

        // read via PageSession (see beginDisplay())
        keys = (String)viewBean.getPageSessionAttribute(tableName + "." + KEYS);

        // Falls back to the wizard copy of the keys when the page session has none or an empty
        // string.
        if (keys == null || "".equals(keys))
        {
            // get keys from wizard
            if (view instanceof WizardPagelet) {
                String sessionID = ((WizardPagelet) view).getSessionID();
                if (WizardHelper.isWizardSession(sessionID)) {
                    keys = WizardHelper.getTableKeys(sessionID);
                }
            }
        }

        selectedKeysForAllPages = (String)viewBean.getPageSessionAttribute(
            tableName + "." + SELECTED_KEYS_FORALLPAGES);

        if (AppServletBase.getDebug()) {
            System.out.println("get PageSession: " + keys + " " + tableName +
                "." + KEYS);
            System.out.println("get pageSession: " + selectedKeysForAllPages +
                " " + tableName +
                "." + SELECTED_KEYS_FORALLPAGES);
        }

        // mode is always MODE_20 here unless changed elsewhere, so this branch runs only in that
        // case.
        if (mode == MODE_10) {
            Integer[] displayedRowsID = null;
            Map stateData = (Map)viewBean.getPageSessionAttribute(
                tableName + STATE_DATA);
            if (stateData != null) {
                displayedRowsID = (Integer[])stateData.get(
                    "prevDisplayedRows");

            }

            // nothing to do without the rows displayed on the previous page
            if (displayedRowsID == null) {
                return;
            }

            // get the head in selection checkbox or radiobutton
            String radioButtonHeader = tableName + "." + RADIOBUTTON_KEY_10;
            String checkBoxHeader = tableName + "." + CHECKBOX_KEY_10;

            // loop through {table_name}.RowSelectionRadiobutton or
            // {table_name}.RowSelectionCheckbox
            // to find the table
            // if it contains ".RowSelectionRadiobutton"
            //    the table contains Radiobutton
            // else if it contains ".RowSelectionCheckbox"
            //    the table contains Checkbox
            // else
            //    neither

            boolean isRadioButtonTable = false;
            boolean isCheckBoxTable = false;
            // Only the first matching parameter decides the table type. The radio prefix is tested
            // first within each name.
            for (Enumeration names = request.getParameterNames(); names
                .hasMoreElements(); ) {
                String name = (String) names.nextElement();
                if (name.startsWith(radioButtonHeader)) {
                    isRadioButtonTable = true;
                    if (AppServletBase.getDebug()) {
                        System.out.println("get radio button " +
                            radioButtonHeader);
                    }
                    break;
                } else if (name.startsWith(checkBoxHeader)) {
                    isCheckBoxTable = true;
                    if (AppServletBase.getDebug()) {
                        System.out.println("get checkbox " + checkBoxHeader);
                    }
                    break;
                }
            }

            ArrayList keysForCurrentPage = getKeysForCurrentPage(parseTableKeys(keys),
                displayedRowsID);

            if (isCheckBoxTable) {
                selectedKeysForCurrentPage = getSelectedKeysForCurrentPage(
                    request, checkBoxHeader, keysForCurrentPage, displayedRowsID);
                selectedKeysForAllPages = getNewSelectedKeysForAllPages(keysForCurrentPage,
                    selectedKeysForCurrentPage, parseTableKeys(
                        selectedKeysForAllPages));
            } else if (isRadioButtonTable) {
                selectedKeysForCurrentPage =
                    getSelectedKeysForCurrentPage(request,
                        radioButtonHeader, keysForCurrentPage, displayedRowsID);
                // For radiobuttons, it can only select one thing at a
                // time, so the
                // selectedKeysForAllPages is exactly the same as the
                // selectedKeysForCurrentPage
                selectedKeysForAllPages = (String)selectedKeysForCurrentPage
                    .get(0);
            } else {
                // no selection field found; presume nothing was selected
                selectedKeysForCurrentPage = new ArrayList();
                // With no selection parameter posted, every key on this page counts as unselected,
                // which clears them from the all-pages selection.
                selectedKeysForAllPages = getNewSelectedKeysForAllPages(keysForCurrentPage,
                    selectedKeysForCurrentPage, parseTableKeys(selectedKeysForAllPages));
            }
        } else if (mode == MODE_20) {
            String radioButtonHeader = tableName + "." + RADIOBUTTON_KEY_20;
            String checkBoxHeader = tableName + "." + CHECKBOX_KEY_20;

            // loop through {table_name}.SelectionRadiobutton or
            // {table_name}.SelectionCheckbox
            // to find the table
            // if it contains ".SelectionRadiobutton"
            //    the table contains Radiobutton
            // else if it contains ".SelectionCheckbox"
            //    the table contains Checkbox
            // else
            //    neither

            boolean isRadioButtonTable = false;
            boolean isCheckBoxTable = false;
            for (Enumeration names = request.getParameterNames(); names
                .hasMoreElements(); ) {
                String name = (String) names.nextElement();
                if (name.startsWith(radioButtonHeader)) {
                    isRadioButtonTable = true;
                    if (AppServletBase.getDebug()) {
                        System.out.println(
                            "get radio button " + radioButtonHeader);
                    }
                    break;
                } else if (name.startsWith(checkBoxHeader)) {
                    isCheckBoxTable = true;
                    if (AppServletBase.getDebug()) {
                        System.out.println("get checkbox " + checkBoxHeader);
                    }
                    break;
                }
            }

            // Mode 2.0 row numbers index the full key list, so all keys are passed, not only this
            // page's.
            if (isCheckBoxTable) {
                selectedKeysForCurrentPage = getSelectedKeysForCurrentPage(
                    request,
                    checkBoxHeader, parseTableKeys(keys));
            } else if (isRadioButtonTable) {
                selectedKeysForCurrentPage = getSelectedKeysForCurrentPage(
                    request,
                    radioButtonHeader, parseTableKeys(keys));
            } else {
                // no selection field found; presume nothing was selected
                selectedKeysForCurrentPage = new ArrayList();
            }

            // In mode 2.0 the all-pages selection is simply this request's selection. Earlier
            // selections are not merged in.
            selectedKeysForAllPages = buildKeysStr2(selectedKeysForCurrentPage);
        }
    }

    /**
     * This method returns the currently selected table row keys
     * @param request HttpServletRequest
     * @param selectionNameHeader the name for the checkbox
     * @param keys all table keys
     * @return all selected table row keys
     */
    private ArrayList getSelectedKeysForCurrentPage(HttpServletRequest request, String selectionNameHeader,
        ArrayList keys) {
        ArrayList selectedKeys = new ArrayList();

        // The header is tableName + "." + key, so a match is always past position 0, and the test
        // uses > 0 rather than >= 0.
        if (selectionNameHeader.indexOf(CHECKBOX_KEY_20) > 0) {
            for (Enumeration names = request.getParameterNames(); names
                .hasMoreElements(); ) {
                // check if it starts with {table_name}.SelectionCheckbox
                String name = (String) names.nextElement();
                if (name.startsWith(selectionNameHeader)) {
                    // don't get -> {table_name}.SelectionCheckbox.jato
                    // i.e. don't get href link for image inside checkbox
                    // get -> {table_name}.SelectionCheckbox1
                    // {table_name}.SelectionCheckbox2
                    // so on
                    String numStr = name.substring(selectionNameHeader.length());
                    // Parameters like {table}.SelectionCheckbox...jato belong to the checkbox
                    // image link, not a row. They are skipped so the suffix parse below only sees
                    // row numbers.
                    if (numStr.indexOf(".jato") != -1) {
                        continue;
                    }

                    // numStr is the index that you are looking for
                    // it's the row ID of a particular row
                    int num = new Integer(numStr).intValue();
                    if (AppServletBase.getDebug()) {
                        System.out.println("selected: " + num + " " + keys
                            .get(num));
                    }
                    selectedKeys.add(keys.get(num));
                }
            }
        } else if (selectionNameHeader.indexOf(RADIOBUTTON_KEY_20)
                   > 0) {
            // A radio group posts a single parameter whose value is the row number, so no
            // enumeration is needed.
            String numStr = request
                .getParameter(selectionNameHeader);

            if (numStr != null) // some row is selected
            {
                // numStr is the index that you are looking for
                // it's the row ID of a particular row
                int num = new Integer(numStr).intValue();
                if (AppServletBase.getDebug()) {
                    System.out.println("selected: " + num +
                        " " + keys.get(num));
                }
                selectedKeys.add(keys.get(num));
            }
        }

        // if in wizard store it via WizardHelper
        View view = getParent();
        // Inside a wizard the selection is also saved in WizardHelper under the table's qualified
        // name. beginDisplay reads it back from there to restore checked rows.
        if (view instanceof WizardPagelet) {
            String sessionID = ((WizardPagelet) view).getSessionID();
            if (WizardHelper.isWizardSession(sessionID)) {
                String tableName = getQualifiedName();
                WizardHelper.setSelectedKeys(sessionID, tableName, selectedKeys);
            }
        }

        return (selectedKeys);
    }

    /**
     * This method returns the currently selected table row keys
     * @param request HttpServletRequest
     * @param selectionNameHeader the name for the checkbox
     * @param keys the table keys for the current page
     * @param displayedRowsID the webRowIDs for the current page
     * @return all selected table row keys
     */
    private ArrayList getSelectedKeysForCurrentPage(HttpServletRequest request,
        String selectionNameHeader, ArrayList keys,
        Integer[] displayedRowsID) {
        ArrayList selectedKeys = new ArrayList();

        // Without the rows displayed on the previous page, row IDs cannot be mapped to keys, so
        // the selection is empty.
        if (displayedRowsID == null || displayedRowsID.length == 0) {
            return selectedKeys;
        }

        // Mode 1.0 headers are tableName + ".RowSelection...", so the index is always greater than
        // 0.
        if (selectionNameHeader.indexOf(CHECKBOX_KEY_10) > 0) {
            for (Enumeration names = request.getParameterNames(); names
                .hasMoreElements(); ) {
                // check if it starts with {table_name}.RowSelectionCheckbox
                String name = (String) names.nextElement();
                if (name.startsWith(selectionNameHeader)) {
                    // get -> {table_name}.RowSelectionCheckbox1
                    // {table_name}.RowSelectionCheckbox2
                    // so on
                    String numStr = name.substring(selectionNameHeader.length());

                    // numStr is the index that you are looking for
                    // it's the row ID of a particular row
                    int num = new Integer(numStr).intValue();
                    if (AppServletBase.getDebug()) {
                        System.out.println("selected: " + num);
                    }
                    // map the row ID to its position among the rows
                    // displayed on this page
                    int rowNumber = getRowNumber(displayedRowsID, num);

                    if (rowNumber != -1) {
                        selectedKeys.add(keys.get(rowNumber));
                        if (AppServletBase.getDebug()) {
                            System.out.println("selected: " + num + " " + keys
                                .get(rowNumber));
                        }
                    }
                }
            }
        } else if (selectionNameHeader.indexOf(RADIOBUTTON_KEY_10) >
                   0) {
            String numStr = request.getParameter(selectionNameHeader);
            if (numStr != null) // some row is selected
            {
                // numStr is the index that you are looking for
                // it's the row ID of a particular row
                int num = new Integer(numStr).intValue();
                if (AppServletBase.getDebug()) {
                    System.out.println("selected: " + num);
                }
                // map the row ID to its position among the rows
                // displayed on this page
                int rowNumber = getRowNumber(displayedRowsID, num);

                if (rowNumber != -1) {
                    selectedKeys.add(keys.get(rowNumber));
                    if (AppServletBase.getDebug()) {
                        System.out.println("selected: " + num + " " + keys
                            .get(rowNumber));
                    }
                }
            }
        }
        return (selectedKeys);
    }

    /**
     * getRowNumber
     * @param displayedRowsID the webRowIDs for the current page
     * @param rowID the row ID to look for
     * @return the index of rowID in displayedRowsID, or -1
     */

    private int getRowNumber(Integer[] displayedRowsID, int rowID) {
        // search thru displayedRowsID to find rowid
        // return index if found -1 if not found
        for (int i = 0; i < displayedRowsID.length; i++) {
            // Rows posted from the previous page are identified by web row ID, not by position.
            // This linear search turns the ID into the index within displayedRowsID, which is the
            // index into keysForCurrentPage.
            if (rowID == displayedRowsID[i].intValue()) {
                return i;
            }
        }
        // Returning -1 makes callers ignore a posted row ID that was not among the rows displayed.
        return -1;
    }

    /**
     * getNewSelectedKeysForAllPages
     * @param keysForCurrentPage the keys for the current page
     * @param selectedKeysForCurrentPage the selected keys for the current page
     * @param oldSelectedKeysForAllPages the previously selected keys
     * @return the newSelectedKeysForAllPages in this format
     *  (each key preceded by ^)
     * "^12343234^3534543^435353^defgtf"
     */
    private String getNewSelectedKeysForAllPages(ArrayList keysForCurrentPage,
        ArrayList selectedKeysForCurrentPage, ArrayList oldSelectedKeysForAllPages) {
        ArrayList unSelectedKeys = new ArrayList();

        // get unselected keys for current page first
        // save it in unSelectedKeys;

        for (int i = 0; i < keysForCurrentPage.size(); i++) {
            String tableKey = (String) keysForCurrentPage.get(i);
            if (!selectedKeysForCurrentPage.contains(tableKey)) {
                // the key is not in the selectedKeysForCurrentPage
                // meaning it is unselectedKeys.
                unSelectedKeys.add(tableKey);
            }
        }

        // next add selectedKeysForCurrentPage to globalSelectedKeySet
        // note: globalSelectedKeySet is a HashSet
        HashSet globalSelectedKeySet = new HashSet(oldSelectedKeysForAllPages);
        for (int i = 0; i < selectedKeysForCurrentPage.size(); i++) {
            globalSelectedKeySet.add(selectedKeysForCurrentPage.get(i));
        }

        // finally, remove unselectedKeysForCurrentPage from globalSelectedKeySet

        for (int i = 0; i < unSelectedKeys.size(); i++) {
            globalSelectedKeySet.remove(unSelectedKeys.get(i));
        }

        // turn globalSelectedKeySet into a "^"-delimited string
        String globalSelectedKeysStr = "";
        Iterator iter = globalSelectedKeySet.iterator();
        while (iter.hasNext()) {
            globalSelectedKeysStr += DELIM + (String) iter.next();
        }

        return (globalSelectedKeysStr);
    }

    /**
     * Joins keys with DELIM placed before each one, so {"a","b"} becomes "^a^b". parseTableKeys
     * reverses this. A null array is caught and gives "", the same as an empty array.
     */
    private String buildKeysStr(String[] keys) {
        String keysStr = "";
        try {
            for (int i = 0; i < keys.length; i++) {
                keysStr += DELIM + keys[i];
            }
        } catch (NullPointerException npe) {
            System.err.println("WARNING: keys array is null");
        }
        return (keysStr);
    }

    /**
     * Same format as buildKeysStr, but for a list. Mode 2.0 uses it to turn the current page's
     * selection into the all-pages string.
     */
    private String buildKeysStr2(ArrayList keys) {
        String keysStr = "";
        try {
            for (int i = 0; i < keys.size(); i++) {
                keysStr += DELIM + (String)keys.get(i);
            }
        } catch (NullPointerException npe) {
            System.err.println("WARNING: keys array list is null");
        }
        return (keysStr);
    }

    /**
     * Splits a DELIM-joined string back into keys. StringTokenizer skips empty tokens, so the
     * leading "^" yields no empty key and "^a^b" gives [a, b]. A null string gives an empty list,
     * and a key that itself contains "^" would come back split in two.
     */
    private ArrayList parseTableKeys(String keysStr) {
        ArrayList keys = new ArrayList();

        if (keysStr == null) {
            // ignore, just return empty array list
            return keys;
        }

        StringTokenizer st = new StringTokenizer(keysStr, DELIM);

        while (st.hasMoreTokens()) {
            keys.add(st.nextToken());
        }

        return (keys);
    }
}
