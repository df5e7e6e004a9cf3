/*
 * Renders and processes a filter editor whose state is the UIFilterSet kept in bean storage under
 * "filterset". fcAdd(Layout) draws one row per filter: an attribute drop-down, an operator
 * drop-down, a read-only value field and a button that opens a value-entry pop-up, followed by
 * "and" text or an add-more button. fcExecuteAction handles clicks, fcGetFilters reads the
 * submitted attribute and operator back into the filters and returns the valid ones, and the fcAdd
 * overloads feed those into a parameter map or an RM_UIQuery. fcNewState rebuilds the filter set
 * from a base query's columns. The two counters assetTypeChangeCount and textFieldChangeCount are
 * appended to component names, and the _get helpers read form values under the current names only.
 */
package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.QueryManager;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Filter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Source;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIAssetList;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIColumn;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIQuery;
import com.sun.netstorage.mgmt.ui.framework.Component;
import com.sun.netstorage.mgmt.ui.framework.ComponentAttribute;
import com.sun.netstorage.mgmt.ui.framework.Layout;
import com.sun.netstorage.mgmt.ui.framework.Option;
import com.sun.netstorage.mgmt.ui.framework.Row;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.util.UIPacker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * The filter control takes column names, displays them translated to the user,
 * and exposes the selected filters (attribute, operator and value) to the caller.
 */
public abstract class ESMFilterControl extends ESMUIDynamicLayout {

    private static final String WINDOW_TARGET = "esm.admin.reports.entervalue";

    static final String OP_DROPDOWN = "operatorList";

    static final String VALUE_TEXTFIELD = "userValue";

    static final String COLUMN_DROPDOWN_NAME = "attributeList";

    private static final String OP_MESSAGE = "esm.filter.select.operator.label";

    static final String VALUEBUTTON_MESSAGE = "esm.filter.enter.value.label";

    private static final String COLUMN_MESSAGE = "esm.filter.select.attribute.label";

    static final String CONTAINS = "esm.filter.contains.label";

    /**
     * Constructor
     * @param context
     * @throws ModelBeanException
     */
    public ESMFilterControl(FrameworkContext context) throws ModelBeanException {
        super(context);
    }

    /**
     * The field initializer runs after the superclass constructor, so bean storage is already
     * available; _newState later replaces fs and stores the new set under the same key.
     */
    UIFilterSet fs = (UIFilterSet) bGet("filterset");

    public String[] getColumnAliases() {
        return fs.getColumnValues();
    }

    public String[] getColumnLabels() {
        return fs.getColumnLabels();
    }

    /**
     * Deliberately empty; the component name is never recorded.
     */
    public void setCurrentComponentName(String n) { }

    /**
     * Returns a new array with v in front, e.g. _pre("x", {"a","b"}) gives {"x","a","b"}; an empty
     * a yields just {v}.
     */
    private String[] _pre(String v, String[] a) {
        String[] r = new String[a.length + 1];
        r[0] = v;
        for (int i = 0; i < a.length; i++)
            r[i + 1] = a[i];
        return r;
    }

    /**
     *
     * This method adds default filter controls. Please note that the method has to be public for the
     * JSP to access it.
     * @param cl the layout control in which the filter controls need to be added.
     * @throws ModelBeanException
     */
    public void fcAdd(Layout cl, int maxFilterCriteria)
        throws ModelBeanException {

        // The first entry is the prompt label. fcExecuteAction compares the chosen operator
        // against OP_MESSAGE to detect that no operator was picked.
        String[] operators = { OP_MESSAGE, ">", "<", "=", "!=", "<=", ">=", CONTAINS };
        Row row;
        for (int i = 0; i < fs.getFilters().length; i++) {
            UIFilter filter = fs.getFilters()[i];

            // Component names embed the filter index and a counter, e.g. filter 1 with
            // assetTypeChangeCount 3 gives "attributeList1-3", and VALUE_TEXTFIELD plus index 0
            // plus textFieldChangeCount 5 gives "userValue05". The _getColumn and _getValue
            // helpers rebuild exactly these names. The attribute prompt is paired with an empty
            // value, so leaving the prompt selected submits "".
            row = newRow(cl);
            //Row 1
            //A dropdown to select column names
            newDropDownMenu(row, COLUMN_DROPDOWN_NAME + i + "-"
                + bGetI("assetTypeChangeCount"), _pre(COLUMN_MESSAGE, fs
                .getColumnLabels()), _pre("", fs.getColumnValues()), filter.columnAlias);

            //Operator dropdown list
            newDropDownMenu(row, OP_DROPDOWN + i, operators, filter.getOperator());
            //A read-only text field
            Component c = newTextField(row, VALUE_TEXTFIELD + i + bGetI("textFieldChangeCount"), filter
                .getValue(ctx.getLocale()));

            // The value field is read-only, so values are only entered through the pop-up. Its
            // onClick finds the field's own position in the form and clicks the next element, the
            // value button added just after it.
            ComponentAttribute ca = new ComponentAttribute();
            ca.setName("ReadOnly");
            ca.setValue("true");
            ComponentAttribute ca1 = new ComponentAttribute();
            ca1.setName("onClick");
            // Clicking the text field clicks the button that follows it
            ca1.setValue("for( i=0;i<document.PageRenderer.elements.length;i++ ) " +
                    "{   if ( document.PageRenderer.elements[i] == this ){ break; }; }" +
                    " document.PageRenderer.elements[i+1].click()");
            c.setComponentAttribute(new ComponentAttribute[] { ca,
                ca1 });
            //A button to launch a window
            newButtonService(row, i, VALUEBUTTON_MESSAGE, this);

            //Row 2
            Row r2 = newRow(cl);
            // Every row but the last is followed by "and" text, and only the last gets the
            // add-more button. An empty filter set draws no rows and no add-more button.
            if (i != fs.getFilters().length - 1) {
                newStaticTextField(r2, "esm.filter.and");
            } else {
                newButtonService(r2, "esm.button.addMore", this);
            }
        }

    }

    public FrameworkMessage fcExecuteAction() throws ModelBeanException {
        // An asset-type change is signalled by the row-0 value button firing while the row-0 value
        // text starts with ":". The value is read under the current textFieldChangeCount before
        // _incr changes it.
        if ((VALUEBUTTON_MESSAGE + "0").equals(ctx.getActionName()) && (_getValue("0").startsWith(":"))) {
            //Yes, we are executing action based on asset change.
            //We need to handle the situation to change the asset type here
            _incr("textFieldChangeCount");
            // The new asset type is read from the "type" component of the submitted filter
            // section, and the whole filter set is rebuilt for it with no filters.
            fcNewState((String) ((Map) ctx.getConfigSectionComponentMap().get("filter")).get("type"));
            return reloadCurrentPage(ctx);
        }
        String cn = ctx.getActionComponentName();
        if ("esm.button.addMore".equals(cn)) {
            fs.addMore();
            return reloadCurrentPage(ctx);
        }

        // Stripping the button label prefix leaves the filter index as text, e.g. the label
        // followed by "2" yields "2", which is parsed below to pick the filter.
        String fss = cn.substring(VALUEBUTTON_MESSAGE.length());

        String e = _getColumn(fss);
        //the operator here just refers to the operator in the form, not
        //the asset type change button.
        String op = _getOperator(fss);

        UIFilter filter = null;

        // Both checks return an error message of type 0 before any filter is changed, so a row
        // without an attribute or operator never opens the pop-up.
        if (ESMUIHelper.isEmpty(e)) {
            return new FrameworkMessage("esm.filter.error.missingattribute.summary",
                "esm.filter.error.missingattribute.message", 0);
        }
        if (ESMUIHelper.isEmpty(op) || op.equals(OP_MESSAGE)) {
            return new FrameworkMessage("esm.filter.error.missingoperator.summary",
                "esm.filter.error.missingoperator.message", 0);
        }
        filter = fs.getFilters()[Integer.parseInt(fss)];
        filter.setColumnValue(e);
        filter.setOperator(op);

        // The pop-up bean receives the UIFilter object itself and the fully qualified key of this
        // bean's textFieldChangeCount.
        ESMFilterPopUpModelBean popupMB = new ESMFilterPopUpModelBean(ctx);
        popupMB.newNav();
        popupMB.bPut("textFieldChangeCountKey", bGetName() + ".textFieldChangeCount");
        popupMB.bPut("filter", filter);
        return sendToPopUp(ctx, WINDOW_TARGET, true);

    }

    public String[] fcGetAvailableColumns() {
        return fs.getColumnLabels();
    }

    /**
     * Overwrites each filter's column and operator with the values currently in the form, then
     * keeps only filters whose isValid holds. The returned array can therefore be shorter than the
     * filter set, or empty.
     */
    public RM_Filter[] fcGetFilters() throws ModelBeanException {
        //this method will return only valid filters to the caller.
        Vector vf = new Vector();
        for (int i = 0; i < fs.getFilters().length; i++) {
            UIFilter f = fs.getFilters()[i];
            f.setColumnValue(_getColumn("" + i));
            f.setOperator(_getOperator("" + i));
            if (f.isValid()) {
                vf.add(f.getRM_Filter());
            }
        }
        RM_Filter[] fls = new RM_Filter[vf.size()];
        vf.copyInto(fls);
        return fls;
    }

    /**
     * Applies the same asset-change test as fcExecuteAction, without changing any state.
     */
    public boolean fcIsAssetChange() throws ModelBeanException {
        if ((VALUEBUTTON_MESSAGE + "0").equals(ctx.getActionName()) && (_getValue("0").startsWith(":"))) {
            //Yes, we are executing action based on asset change.
            return true;
        }
        return false;
    }

    public boolean fcIsFilterAction() {
        String an = ctx.getActionName();
        // The equals call on the constant is null-safe, so it can run before the null check on the
        // action name.
        if ("esm.button.addMore".equals(an))
            return true;
        if (an == null) {
            return false;
        }

        if (an.startsWith(VALUEBUTTON_MESSAGE)) { return true; }
        return false;
    }

    public void fcNewState(String type) throws ModelBeanException {

        // Starts the new asset type with an empty filter list.
        fcNewState(type, new RM_Filter[0]);
    }

    public void fcNewState(final String newAsset, final RM_Filter[] filters) throws ModelBeanException {
        new HandleDelphiVoid() {

            public void run() throws Exception {
                // Looks up the query name for the asset type through QueryManager, loads that base
                // query by name, and builds the filter set from its expanded UI columns.
                String newQueryName = new QueryManager(delphi).getQueryName(newAsset, 1);
                RM_UIQuery baseQuery = new RM_UIQuery(delphi);
                baseQuery.setName(newQueryName);
                baseQuery.getInstance();
                _newState(baseQuery, baseQuery.getExpandedUIColumns(), filters);
            }
        }.doIt();

    }

    //use base query instead
    public void fcNewState(Delphi delphi, RM_UIQuery uiQuery) throws ModelBeanException, DelphiException {
        QueryManager qm = new QueryManager(delphi);

        // Unlike the other overload, this keeps the filters already on uiQuery and uses as base
        // the query named by uiQuery's first source.
        RM_UIQuery baseQuery = _getBaseQuery(delphi, uiQuery);
        _newState(baseQuery, baseQuery.getExpandedUIColumns(), uiQuery.getFilters());

    }

    void fcAdd(HashMap m) throws ModelBeanException {
        RM_Filter[] filters = fcGetFilters();
        for (int i = 0; i < filters.length; i++) {
            // A filter with calculation SQL is packed with "calc:" in front of that SQL. Otherwise
            // only the first comparator value is packed.
            if (filters[i].getCalculationSQL() != null) {
                //means it's a calculated field
                UIPacker.addFilter(m, filters[i].getFQAttributeName(), filters[i].getOperator(), "calc:"
                    + filters[i].getCalculationSQL());
            } else
                UIPacker.addFilter(m, filters[i].getFQAttributeName(), filters[i].getOperator(), filters[i]
                    .getComparator()[0]);
        }
    }

    void fcAdd(RM_UIQuery uiQuery) throws ModelBeanException, DelphiException {
        RM_Filter[] filters = fcGetFilters();
        for (int i = 0; i < filters.length; i++) {
            uiQuery.addFilter(filters[i]);
        }
    }

    /**
     * The result is cached in the context under "asset-types-cache", so only the first call
     * queries RM_UIAssetList. Copying the asset types into a TreeMap orders them by key, and the
     * first element of each String[] value becomes the returned name.
     */
    String[] fcGetAssetTypeNames() throws ModelBeanException {
        if(ctx.get("asset-types-cache") != null) return (String[]) ctx.get("asset-types-cache");
        new HandleDelphiVoid() {

            public void run() throws DelphiException {
                RM_UIAssetList uial = new RM_UIAssetList(delphi);
                Map m = new TreeMap(uial.getAssetTypes("UI"));
                String[] ss = new String[m.size()];
                int i=0;
                for (Iterator iterator = m.keySet().iterator(); iterator.hasNext();) {
                    Object nm = iterator.next();
                    String[] s = (String[]) m.get(nm);
                    ss[i++] = s[0];
                }

                ctx.put("asset-types-cache", ss);

            }

        }.doIt();
        return (String[]) ctx.get("asset-types-cache");

    }

    FrameworkMessage fcValidate() {
        return fs.validate();
    }

    private void _addOptionList(Component item, ArrayList options, String value) {
        // A stored "like" operator is shown as the Contains label. Each option is copied, and only
        // the copy whose label equals the value is marked selected.
        if (value.equals("like")) {
            value = CONTAINS;
        }
        for (int i = 0; i < options.size(); i++) {
            Option opt = (Option) options.get(i);
            Option opt1 = _createOption(opt.getValue(), opt.getLabel());
            if (opt1.getLabel().equals(value)) {
                opt1.setSelected(true);
            } else {
                opt1.setSelected(false);
            }
            item.addOption(opt1);
        }
    }

    private Option _createOption(String value, String label) {
        Option option = new Option();
        option.setValue(value);
        option.setLabel(label);
        return option;
    }

    private RM_UIQuery _getBaseQuery(Delphi delphi, RM_UIQuery uiQuery) throws DelphiException {
        // The source is loaded first so that its object name can serve as the name of the base
        // query to load.
        RM_Source uis = uiQuery.getSource(0);
        uis.getInstance();
        RM_UIQuery baseQuery = new RM_UIQuery(delphi);
        baseQuery.setName(uis.getObjectName());
        baseQuery.getInstance();
        return baseQuery;
    }

    /**
     * All three getters read the submitted "filter" section under the names that fcAdd(Layout)
     * generates from the current counter values.
     */
    private String _getColumn(String i) {
        return (String) ((Map) ctx.getConfigSectionComponentMap().get("filter")).get(COLUMN_DROPDOWN_NAME
            + i + "-" + bGetI("assetTypeChangeCount"));
    }

    private String _getOperator(String i) {
        return (String) ((Map) ctx.getConfigSectionComponentMap().get("filter")).get(OP_DROPDOWN + i);
    }

    private String _getValue(String i) {
        return (String) ((Map) ctx.getConfigSectionComponentMap().get("filter")).get(VALUE_TEXTFIELD + i
            + bGetI("textFieldChangeCount"));
    }

    private int _incr(String key) {
        // Pre-increments, so the value stored and returned is the new one, e.g. 2 becomes 3.
        int i = bGetI(key);
        bPut(key, new Integer(++i));
        return i;
    }

    private void _newState(RM_UIQuery baseQuery, RM_UIColumn[] uiCols, RM_Filter[] params) {
        this.bPut("baseQuery", baseQuery);
        this.bPut("uiCols", uiCols);
        fs = new UIFilterSet(baseQuery, uiCols, params);
        this.bPut("filterset", fs);
        // textFieldChangeCount is only initialized the first time and keeps counting across
        // rebuilds. assetTypeChangeCount is incremented on every rebuild, so _getColumn stops
        // reading selections made under the previous attribute drop-down names.
        if (this.bGet("textFieldChangeCount") == null) {
            this.bPut("textFieldChangeCount", new Integer(0));
        }
        _incr("assetTypeChangeCount");
    }

}
