package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PropertySheetUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.view.alert.CCAlertInline;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * The <code> VolumeGroupDetailsViewBean </code>is
 * responsible for laying out components
 * unique to Volume Group Details.
 *
 */
public class VolumeGroupDetailsViewBean extends SEViewBeanBase {

    /**
     *  View Bean name to reference the associated JSP.
     */
    private static final String PAGE_NAME        = "VolumeGroupDetails";

    /**
     *  JSP associated with this ViewBean.
     */
    private static final String DEFAULT_DISPLAY_URL = "/jsp/reports/VolumeGroupDetails.jsp";

    /**
     *  This constant represents the tab selected.
     */
    private static final int TAB_NAME     = 11;

    /**
     * Models for page title and property sheet components
     */
    private CCPageTitleModel      pageTitleModel      = null;
    /**
     * Each instance keeps its own models, so values set on them stay with one request.
     */
    private CCPropertySheetModel  propertySheetModel  = null;

    /**
     *  Set up the models and register children.
     */
    public VolumeGroupDetailsViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
        // The create methods build this instance's models.
        pageTitleModel = createPageTitleModel();
        propertySheetModel = createPropertySheetModel();
        registerChildren();
    }   // End constructor.

            // registerChildren ////////////////////////////////////////////////////////
    /** Register child components
     */
    protected void registerChildren() {
        super.registerChildren();
        // Uses ReportsPageTitleUtil, so the page title children come from the reports title model.
        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
        PropertySheetUtil.registerChildren(this, propertySheetModel);


    }


    protected View createChild(String name) {
        System.out.println("VOL_GRP_DETAILS_VB: Entered Create Child : " + name);
        // Checks base class, page title, property sheet, then "Alert"; the first match wins.
        if (super.isChildSupported(name)) {
            return super.createChild(name);
        }
        if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {
            return ReportsPageTitleUtil.createChild(this, pageTitleModel, name);
        }
        if (PropertySheetUtil.isChildSupported(propertySheetModel, name)) {
            return PropertySheetUtil.createChild(this, propertySheetModel, name);
        }
        // Alert is not registered in registerChildren but is still created here on request.
        if (name.equals("Alert")) {
          CCAlertInline child = new CCAlertInline(this, name, null);
          return child;
        }
        // Any other name is rejected.
        throw new IllegalArgumentException("Invalid child name ["
                                + name + "]");
    }


    /**
     * This handler gets executed if user invokes a page menu link from the
     * page title view menu.
     * @param event RequestInvocationEvent
     *
     * @exception ServletException if something happens here.
     * @exception IOException if something happens here.
     */
    public void handlePageViewMenuHrefRequest(RequestInvocationEvent event)
      throws ServletException, IOException
    {
      ReportsPageTitleUtil.handlePageViewMenuRequest(this, event);
    }



    // Create Models ///////////////////////////////////////////////////////////

    /**
     * This method creates and page title model that provides display
     * strings, action button labels, etc..
     * @return CCPageTitleModel object
     */
    private  CCPageTitleModel createPageTitleModel() {
        if (pageTitleModel == null) {
            // This setup runs once per instance, while its model is null.
            pageTitleModel = ReportsPageTitleUtil.createModel("/jsp/reports/ReportsPageTitle1Action.xml");
            pageTitleModel.setPageTitleText("se6920ui.reports.volumesGroupsDetails.pageTitle");
            pageTitleModel.setValue("PageActionButton1", "TBD: Remove This");
            pageTitleModel.setValue("PageViewMenu", "se6920ui.reports.pageTitle.pageViewVolumeGroupsSummary");
        } //end if pageTitleModel == null
        return pageTitleModel;
    }   // End createPageTitleModel method


    /**
     * This method creates a simple property sheet model. The property sheet
    * used in this page is just simple <code>name=value</code> pairs.
     * @return CCPropertySheetModel object
     */
    private CCPropertySheetModel createPropertySheetModel() {
        System.out.println("VOLGRP_DETAILS_VB: Entered  createPropertysheetmodel");
        // The request context may be null outside a request; the request is only read and its
        // result discarded.
        RequestContext rq  = RequestManager.getRequestContext();
        if (rq == null){
          System.out.println("VOLGRP_DETAILS_VB: rq is null");
        } else {
          rq.getRequest();
        }
        String desc = "";
        String name = "";
        System.out.println("VOLGRP_DETAILS_VB: In createPropertysheetmodel - desc is " + desc);
        if (propertySheetModel == null) {
            propertySheetModel = PropertySheetUtil.createModel("/jsp/reports/VolumeGroupDetailsPropertySheet.xml");
            if (propertySheetModel != null){
                System.out.println("VOLGRP_DETAILS_VB: Created Propertysheetmodel");
            }
            // Clearing right after creation resets the model before the name, description and
            // alarm values are set; all of this runs only on first creation.
            propertySheetModel.clear();
            propertySheetModel.setValue("nameValue",name);
            propertySheetModel.setValue("descriptionValue",desc);
            propertySheetModel.setValue("downAlarmValue","10");

        }
        return propertySheetModel;
    }   // End createPropertySheetModel method

}   // End VolumeGroupDetailsViewBean Class.
