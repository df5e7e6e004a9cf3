package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.QueryEngine;
import com.sun.netstorage.mgmt.data.databean.QueryManager;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Filter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIQuery;
import com.sun.netstorage.mgmt.ui.framework.Component;
import com.sun.netstorage.mgmt.ui.framework.ComponentAttribute;
import com.sun.netstorage.mgmt.ui.framework.Layout;
import com.sun.netstorage.mgmt.ui.framework.Option;
import com.sun.netstorage.mgmt.ui.framework.Row;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ModelReferencePropertyProvider;

import java.util.ArrayList;
import java.util.Map;

/**
* The Model Bean for the Search Filter component.
*/
public class ESMSearchModelBean extends ESMFilterControl
    implements ModelReferencePropertyProvider, FrameworkActionHandler {

    // key values for bean map
    private final String SEARCH_RESULT = "currentSearch";


    public ESMSearchModelBean(FrameworkContext fc)
        throws ModelBeanException {
        super(fc);
    }

    public void setProperty (String p, Object o) throws ModelBeanException {
    }

    public Object getProperty (String p) throws ModelBeanException {
        Object ret = null;
        if("type".equals(p)) {
            ArrayList options = new ArrayList();
            for (int i = 0; i < fcGetAssetTypeNames().length; i++) {
                options.add(createOption(fcGetAssetTypeNames()[i]));
            }
            ret = options;
        }
        return ret;
    }

    public Layout getQueryLayout() throws ModelBeanException {

        // nameCount is reset here and again before the layout is built, so the field names stay
        // the same on each render.
        nameCount=0;
        // A fresh navigation drops any old search and resets the filter to the first asset type,
        // which assumes at least one asset type name exists.
        if(isNewNav()) {
            bRemove(SEARCH_RESULT);
            fcNewState(fcGetAssetTypeNames()[0]);
        }

        // look through the beanmap and if we have a query then
        // we are doing a search so set the filter control to be that
        // query, and remove it from the beanmap to insure
        // the filter can set all the values
        if(bGet(SEARCH_RESULT)!=null) {
            // A query saved by the last search restores the filter state. It is removed so the
            // filter can set all its values again, and executeAction puts it back after each
            // search.
            new HandleDelphiVoid() {
                public void run() throws Exception {
                    RM_UIQuery query = (RM_UIQuery) bGet(SEARCH_RESULT);
                    query.setDelphi(delphi);
                    fcNewState(delphi, query);
                    // clear the result from the beanmap
                    bRemove(SEARCH_RESULT);
                }
            }.doIt();
        }

        String resourceRoot="esm.page.search.";
        String fcRoot="search.";
        nameCount=0;
        Layout filterlayout = new Layout();
        Row row = newRow(filterlayout);
        newStaticTextField(row, resourceRoot + "type");
        Component dropDown =
            newDropDownMenuMB(row, fcRoot+"type");
        ComponentAttribute ca = new ComponentAttribute();
        ca.setName("onClick");
        /* This JavaScript get the index of the associated drop-down box
         * so that you can get value of the search field next to it. It then
         * clicks the submit button. */
        ca.setValue("for( i=0;i<document.PageRenderer.elements.length;i++ )" +
        " {   if ( document.PageRenderer.elements[i] == this ){ break; }; };" +
        "var e = document.PageRenderer.elements[i+3];" +
        "e.value=':'+e.value; document.PageRenderer.elements[i+4].click();");
        dropDown.setComponentAttribute(new ComponentAttribute[] { ca });
        // Submit button executed off of a onClick of the type drop-down
        newSeparator(newRow(filterlayout),4);
        fcAdd(filterlayout,nameCount);
        newSeparator(newRow(filterlayout),4);
        newButtonService(newRow(filterlayout), "Search");

        return filterlayout;
    }

    /**
    * Callback to perform action.
    * @return a frameworkmessage
    * @throws ModelBeanException if an exception occurs on retrieving the
    * modelbeanaction
    */
    public FrameworkMessage executeAction() throws ModelBeanException {

        String actionName = ctx.getActionName();
        if(actionName.equals("esm.action.search.name")) {
            newNav();
            return sendToPage(ctx, "esm.page.search");
        }
        else if(fcIsFilterAction()) {
            // Changing the asset type drops the old result table and key column before reloading
            // the page, so stale columns are not shown against the new type.
            if(fcIsAssetChange()) {
                ctx.remove("esm.page.searchresult");
                ctx.remove("esm.page.search.keyColumn");
                fcExecuteAction();
                return sendToPage(ctx, "esm.page.search");
            }
            else {
                return fcExecuteAction();
            }
        } else{
         // verify that the input is valid
            if (fcValidate() != null) {
                return fcValidate();
            }
            else {
                new HandleDelphiVoid() {
                    public void run() throws Exception {


                    Map componentMap = (Map) ctx.getConfigSectionComponentMap();
                    String assetType= ((Map) componentMap.get("filter")).get("type").toString();
                    QueryManager qm = new QueryManager(delphi);
                    qm.getQueryName(assetType, 1);

                    // Get the primary name column for the given asset
                    String primaryName
                        = qm.getPrimaryNameColumnAlias(assetType);

                    // Build an arraylist of tokens to make the array
                    ArrayList a = new ArrayList();
                    // add the primary name column as the first entry
                    a.add(primaryName);
                    // add filters only if not alreay in the list
                    RM_Filter[] filters = fcGetFilters();
                    for(int i =0; i < filters.length; i++) {
                        if(!a.contains(filters[i].getFQAttributeName())){
                            a.add(filters[i].getFQAttributeName());
                        }
                    }
                    // Make the array.
                    String[] tokens = (String[]) a.toArray(new String[0]);

                    RM_UIQuery q = qm.makeViewLike(assetType,
                        "searchQuery",
                        tokens);
                    // add it to the filter.
                    fcAdd(q);

                    // The query runs before it is stored in the context, so the result table gets
                    // a query that has already been executed.
                    QueryEngine.executeQuery(q, 3,"",false,10,0);

                    //*****************************************************
                    //****** IMPORTANT CODE TO SET RESULT TABLE ***********
                    //****** QUERY AND THE KEY COLUMN         ***********
                    //**** THOSE 2 ITEMS ARE PUT INTO THE      ***********
                    //**** PRESENTATION CONTEXT FOR THE        ***********
                    //**** TABLEMODEL                          ***********
                    //*****************************************************
                    ctx.put("esm.page.searchresult",q);
                    // The table model reads both the query and this key column from the context,
                    // so they must be set together for the same asset type.
                    ctx.put("esm.page.search.keyColumn",
                        qm.getFilterAttributeName(assetType));

                    // re-put the query into the BeanMap so the Filter
                    // can see it on its next render.
                    bPut(SEARCH_RESULT,q);
                }}.doIt();
            }

            return sendToPage(ctx, "esm.page.searchresult");
        }
    }

    Option createOption(String s) {
        Option o = new Option();
        o.setValue(s);
        o.setLabel(s);
        return o;
    }
}
