/*
 * Renders and edits the details page for one storage pool, whose key collection sits in the page
 * session attribute CurPool. On every display, beginDisplay stores the wizard keys in the page
 * session. It then calls loadPropertiesData, which fetches the pool through a manager from
 * ManageStoragePoolsFactory, fills the property sheet, the sub-report table and the new-volume
 * wizard defaults, and enables or disables buttons. Request handlers save an edited name and
 * description, delete the pool, start the new-volume or add-storage flows, or jump to related
 * summary pages. Each handler then either redisplays this page, which reloads the pool, or
 * forwards to another view bean.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.BasicCommandField;
import com.iplanet.jato.view.DisplayField;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.common.SEWizardViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PropertySheetUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETransaction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.CreateVolumeImpl;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.util.SizeConvert;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.html.CCTextField;
import com.sun.web.ui.view.wizard.CCWizardWindow;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Instances keep per-request state in fields: the models, the cached wizard keys and the loaded
 * pool. Class lookups are cached in static fields shared by all instances.
 */
public class StoragePoolDetailsViewBean extends SEWizardViewBeanBase
{

//--------------------------------------------------------------------------
// Private constants

    private static final String PAGE_NAME = "StoragePoolDetails";
    private static final int TAB_NAME = 13;
    private static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/StoragePoolDetails.jsp";

//--------------------------------------------------------------------------
// Propertysheet Model element names

    public static final String CHILD_NAME_VALUE = "nameValue";
    public static final String CHILD_DESCRIPTION_VALUE = "descriptionValue";
    public static final String CHILD_PROFILE_VALUE = "profileValue";
    public static final String CHILD_DOMAIN_VALUE = "domainValue";
    public static final String CHILD_STATE_VALUE = "stateValue";
    public static final String CHILD_TOTALCAPACITY_VALUE =
        "totalcapacityValue";
    public static final String CHILD_CONFIGUREDCAPACITY_VALUE =
        "configuredcapacityValue";
    public static final String CHILD_AVAILABLECAPACITY_VALUE =
        "availablecapacityValue";
    public static final String CHILD_BACKTOINDEX_HREF = "BackToIndexHref";

//--------------------------------------------------------------------------

    private static final String CHILD_BREADCRUMB =
        "BreadCrumb";
    private static final String CHILD_ALERT =
        "Alert";
    /**
     * Not in this class's own registration list, so getChild on it resolves through the base class
     * or the page title children.
     */
    private static final String CHILD_DELETE_BUTTON =
        "DeleteButton";
    private static final String CHILD_HIDDEN_STORAGE_AVAILABLE =
        "HiddenStorageAvailable";
    private static final String CHILD_HIDDEN_NO_STORAGE_MSG =
        "HiddenNoStorageMsg";
    /**
     * The hidden fields below carry prompt text and validation patterns into the rendered page.
     * Each one is registered and built in createChild.
     */
    private static final String CHILD_DBCLICKPROMPT =
        "DBClickPrompt";
    private static final String CHILD_HIDDEN_DESCRIPTIONVAL =
        "descriptionValidation";
    private static final String CHILD_HIDDEN_DESCPROMPTSTRING =
        "descCheckPrompt";
    private static final String CHILD_HIDDEN_NAMEVAL =
        "nameValidation";
    private static final String CHILD_HIDDEN_NAMEPROMPTSTRING =
        "nameCheckPrompt";
    private static final String CHILD_HIDDEN_NONAMEPROMPTSTRING =
        "NoNamePrompt";

//--------------------------------------------------------------------------
// Separate components for the wizard button and for the forward back to
// this viewbean once the wizard is done

    private static final String CHILD_NEWVOLUME_WIZARD =
        "NewVolumeWizard";
    /**
     * Command child whose request handler gets control when the wizard finishes. Its qualified
     * name is passed into the wizard window model.
     */
    private static final String CHILD_NEWVOLUME_FORWARD_CHILD =
        "NewVolumeForwardToViewbean";

//--------------------------------------------------------------------------

    private String newVolWizardImplKey = null;
    private String newVolWizardModelKey = null;
    /**
     * Wizard model instance fetched once in loadPropertiesData and reused to set the pool context
     * defaults on each display.
     */
    private SEWizardModel newVolWizardModel = null;

    /**
     * Both models are built in the constructor before registerChildren, which hands them to the
     * page title and property sheet utilities.
     */
    private CCPageTitleModel pageTitleModel = null;
    private CCPropertySheetModel propertySheetModel = null;
    /**
     * Table model for sub-report rows. It is attached to the property sheet as SubReportsTable and
     * refilled from the pool on each display.
     */
    private StoragePoolSubReportsModel subModel;
    /**
     * Request attribute flagging that the new-volume wizard launch is handled in this request.
     * handleNewVolumeWizardRequest sets it and beginDisplay reads it.
     */
    private static final String PROCESSING_WIZARD = "PROC_WZ";

    /**
     * Pool loaded from the CurPool key, assigned by loadPropertiesData and by
     * handleAddStorageButtonRequest.
     */
    private StoragePoolInterface storagePool;

//-------------------------------------------------------------------------

    public StoragePoolDetailsViewBean()
    {
        // Model creation must come before registerChildren, because registration passes both
        // models to the utilities.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
        createPageTitleModel();
        createPropertySheetModel();
        registerChildren();
    }

    /**
     * Registers each child name with its view class. Each class is looked up by loadClass once and
     * kept in a static field for later use. All hidden fields share ccHiddenFieldClass, so only
     * the first of them triggers a lookup. Page title and property sheet children are registered
     * from their models at the end.
     */
    protected void registerChildren()
    {
        super.registerChildren();
        registerChild(CHILD_BACKTOINDEX_HREF, ccHrefClass == null
            ? (ccHrefClass = loadClass("com.sun.web.ui.view.html.CCHref"))
            : ccHrefClass);
        registerChild(CHILD_BREADCRUMB, ccBreadCrumbsClass == null
            ? (ccBreadCrumbsClass =
              loadClass("com.sun.web.ui.view.breadcrumb.CCBreadCrumbs"))
            : ccBreadCrumbsClass);
        registerChild(CHILD_NEWVOLUME_FORWARD_CHILD,
          basicCommandFieldClass == null ? (basicCommandFieldClass =
          loadClass("com.iplanet.jato.view.BasicCommandField"))
              : basicCommandFieldClass);
        registerChild(CHILD_DBCLICKPROMPT, ccHiddenFieldClass == null
            ? (ccHiddenFieldClass =
              loadClass("com.sun.web.ui.view.html.CCHiddenField"))
            : ccHiddenFieldClass);
        registerChild(CHILD_HIDDEN_DESCRIPTIONVAL,
          ccHiddenFieldClass == null ? (ccHiddenFieldClass =
          loadClass("com.sun.web.ui.view.html.CCHiddenField"))
              : ccHiddenFieldClass);
        registerChild(CHILD_HIDDEN_DESCPROMPTSTRING,
          ccHiddenFieldClass == null ? (ccHiddenFieldClass =
          loadClass("com.sun.web.ui.view.html.CCHiddenField"))
              : ccHiddenFieldClass);
        registerChild(CHILD_HIDDEN_NAMEVAL, ccHiddenFieldClass == null
            ? (ccHiddenFieldClass =
              loadClass("com.sun.web.ui.view.html.CCHiddenField"))
            : ccHiddenFieldClass);
        registerChild(CHILD_HIDDEN_NAMEPROMPTSTRING,
          ccHiddenFieldClass == null ? (ccHiddenFieldClass =
          loadClass("com.sun.web.ui.view.html.CCHiddenField"))
              : ccHiddenFieldClass);
        registerChild(CHILD_HIDDEN_NONAMEPROMPTSTRING,
          ccHiddenFieldClass == null ? (ccHiddenFieldClass =
          loadClass("com.sun.web.ui.view.html.CCHiddenField"))
              : ccHiddenFieldClass);

        ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
        PropertySheetUtil.registerChildren(this, propertySheetModel);
    }

    /**
     * Builds a child view on demand for a registered name. It tries the base class first, then
     * this page's own names, then page title names, then property sheet names, in that order. An
     * unknown name raises IllegalArgumentException.
     */
    protected View createChild(String name)
    {
        // Checked first, so base-class children are never shadowed by the names below.
        if (super.isChildSupported(name))
        {
            return super.createChild(name);
        }
        if (name.equals(CHILD_NEWVOLUME_FORWARD_CHILD))
        {
            BasicCommandField child = new BasicCommandField(this, name);

            return child;
        }
        else if (name.equals(CHILD_NEWVOLUME_WIZARD))
        {
            // The window model carries the forward name built in getNewVolumeWizardWindowModel, so
            // the finished wizard returns to this page.
            CCWizardWindowModel wizardModel =
                getNewVolumeWizardWindowModel();
            CCWizardWindow child = new CCWizardWindow(this, wizardModel,
                name, "se6920ui.bui.storagepool.details.pageAction.newvolume");

            // The launcher is disabled for any logged-in user whose username is not storage. When
            // the session has no UserInfo, the launcher stays enabled.
            HttpSession session = RequestManager.getSession();
            ActiveUserInfo aui = (ActiveUserInfo)
                session.getAttribute("UserInfo");
            if ((aui != null) && !(aui.username.equals("storage")))
            {
                child.setDisabled(true);
            }
            return child;
        }
        else if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name))
        {
            return ReportsPageTitleUtil.createChild(this, pageTitleModel,
                                                    name);
        }
        else if (PropertySheetUtil.isChildSupported(propertySheetModel, name))
        {
            View child = PropertySheetUtil.createChild(this, propertySheetModel,
                name);

            // Name accepts up to 16 characters in a 30-column box. The description below allows 64
            // characters in an 80-column box.
            if (name.equals(CHILD_NAME_VALUE))
            {
                ((CCTextField)child).setMaxLength(16);
                ((CCTextField)child).setSize(30);
            }
            if (name.equals(CHILD_DESCRIPTION_VALUE))
            {
                ((CCTextField)child).setMaxLength(64);
                ((CCTextField)child).setSize(80);
            }
            return child;
        }
        else if (name.equals(CHILD_BREADCRUMB))
        {
            CCBreadCrumbsModel model = new CCBreadCrumbsModel("");
            CCBreadCrumbs child = new CCBreadCrumbs(this, model, name);

            return child;
        }
        else if (name.equals(CHILD_BACKTOINDEX_HREF))
        {
            // The href value is left null. Clicking it is handled by handleBackToIndexHrefRequest.
            return new CCHref(this, name, null);
        }
        else if (name.equals(CHILD_DBCLICKPROMPT))
        {
            return new CCHiddenField(this, name, UIUtil.getBUIString(
                        "se6920ui.bui.storagepool.details.action.dbclickprompt"));
        }
        else if (name.equals(CHILD_HIDDEN_DESCRIPTIONVAL))
        {
            // Allowed description text: letters, digits, space and a fixed set of punctuation,
            // repeated zero or more times, so an empty description also matches.
            return new CCHiddenField(this, name,
                "[A-Za-z0-9\\_\\-\\.\\:\\,\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]*");
        }
        else if (name.equals(CHILD_HIDDEN_DESCPROMPTSTRING))
        {
            return new CCHiddenField(this, name, UIUtil.getBUIString(
                        "se6920ui.bui.storagepool.details.action.DescCheckPrompt"));
        }
        else if (name.equals(CHILD_HIDDEN_NAMEVAL))
        {
            // Allowed names: one or more letters, digits, underscores or hyphens. For example,
            // pool_01 matches as a whole, while pool 01 and an empty name do not.
            return new CCHiddenField(this, name, "[A-Za-z0-9\\_\\-]+");
        }
        else if (name.equals(CHILD_HIDDEN_NAMEPROMPTSTRING))
        {
            return new CCHiddenField(this, name, UIUtil.getBUIString(
                        "se6920ui.bui.storagepool.details.action.NameCheckPrompt"));
        }
        else if (name.equals(CHILD_HIDDEN_NONAMEPROMPTSTRING))
        {
            return new CCHiddenField(this, name, UIUtil.getBUIString(
                        "se6920ui.bui.storagepool.details.action.NoNameCheckPrompt"));
        }
        else
        {
            throw new IllegalArgumentException(
                "Invalid child name [" + name + "]");
        }
    }

    /**
     * Runs before each render. A flag from this request may disable the wizard launcher. Then the
     * wizard keys go into the page session and the pool data is reloaded, so every redisplay,
     * including after Save or Reset, shows values fetched fresh from the pool.
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException
    {
        super.beginDisplay(event);
        //
        // While the new volume wizard is being processed,
        // disable the button that launches it
        //

        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        // The attribute exists only when handleNewVolumeWizardRequest ran in this same request,
        // because request attributes survive a forward but not a new request. A missing attribute
        // leaves the launcher as createChild set it.
        Boolean proc_wz = (Boolean) httprq.getAttribute(PROCESSING_WIZARD);
        if ((proc_wz != null) && proc_wz)
        {
            CCWizardWindow wz_vol = (CCWizardWindow) getChild(
                "NewVolumeWizard");
            wz_vol.setDisabled(true);
        }

        // Keys go into the page session before loadPropertiesData fetches the wizard model
        // instance.
        setWizardPageSessionAttributes();
        loadPropertiesData();
    }

    /**
     * Returns to the pool summary page. The summary view bean class is cached on first use.
     */
    public void handleBackToIndexHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException
    {
        ViewBean targetView = getViewBean(storagePoolsSummaryViewBeanClass == null
                  ? (storagePoolsSummaryViewBeanClass =
                   loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsSummaryViewBean"))
                  : storagePoolsSummaryViewBeanClass);
        targetView.forwardTo(RequestManager.getRequestContext());
    }

    /**
     * Compares the submitted name and description with the pool's current values and applies
     * changed ones to the pool object. Each outcome is recorded in an SETransaction, and save()
     * runs only if at least one change applied. Example: an accepted new name plus a rejected
     * description saves the name and shows somesavefailed listing the description. Unchanged
     * fields show nosaveneeded. A rejected name with an unchanged description skips save() and
     * shows savefailed.
     */
    public void handleSaveButtonRequest(RequestInvocationEvent event)
        throws ServletException, IOException
    {
        StoragePoolInterface object = null;
        try
        {
            // The pool is fetched fresh by its key. If that fails, the error is shown and nothing
            // is compared or saved.
            Collection key = (Collection) getPageSessionAttribute("CurPool");
            object = getStoragePoolByKey(key);
        }
        catch (ConfigMgmtException cex)
        {
            Trace.error(this, "handleSaveButtonRequest", cex);
            SEAlertComponent.error(this, "se6x20ui.error.saving", cex);
            forwardTo(getRequestContext());
                return;
        }

        SETransaction trans =
            new SETransaction("com.sun.netstorage.array.mgmt.cfg.bui.resources.Resources");
        // Values come from the submitted form fields, so this compares what the user entered
        // against the stored pool value.
        DisplayField ctrl_id = (DisplayField)getChild(CHILD_NAME_VALUE);
        String newValue = (String)ctrl_id.getValue();
        String curValue = object.getName();
        if (!newValue.equals(curValue))
        {
            try
            {
                Trace.verbose(this, "handleSaveButtonRequest",
                              "Saving name: " + newValue);
                object.setName(newValue);
                trans.addSuccessfulOperation(
                    "se6920ui.bui.volume.details.name");
            }
            catch (ConfigMgmtException cex)
            {
                Trace.error(this, "handleSaveButtonRequest", cex);
                trans.addFailedOperation(
                    "se6920ui.bui.volume.details.name", cex);
            }
            catch (BadParameterException bpe)
            {
                Trace.error(this, "handleSaveButtonRequest", bpe);
                trans.addFailedOperation(
                    "se6920ui.bui.volume.details.name", bpe);
            }
        }
        else
        {
            Trace.verbose(this, "handleSaveButtonRequest", "No name change");
        }

        ctrl_id = (DisplayField)getChild(CHILD_DESCRIPTION_VALUE);
        newValue = (String) ctrl_id.getValue();
        curValue = object.getDescription();
        if (!newValue.equals(curValue))
        {
            try
            {
                Trace.verbose(this, "handleSaveButtonRequest",
                              "Saving description: " + newValue);
                object.setDescription(newValue);
                trans.addSuccessfulOperation(
                    "se6920ui.bui.volume.details.description");
            }
            catch (BadParameterException bpe)
            {
                Trace.verbose(this, "handleSaveButtonRequest", bpe);
                trans.addFailedOperation(
                    "se6920ui.bui.volume.details.description", bpe);
            }
        }
        else
        {
            Trace.verbose(this, "handleSaveButtonRequest", "No description change");
        }

        if (trans.isAnyOperations())
        {
            if (trans.isAnySuccess())
            {
                try
                {
                    Trace.verbose(this, "handleSaveButtonRequest", "Saving...");
                    // save() persists the setter changes applied above. If it throws, both the
                    // success and failure lists go to the trace and a general error alert is
                    // shown.
                    object.save();
                    Trace.verbose(this, "handleSaveButtonRequest", "Saved");
                    if (trans.isAnyFailure())
                    {
                        SEAlertComponent.error(this,
                            "se6920ui.error.storagepool.details.somesavefailed",
                            trans.getDelimitedFailureList());
                    }
                    else
                    {
                        SEAlertComponent.info(this,
                            "se6920ui.savesuccessful", "");
                    }
                }
                catch (ConfigMgmtException cex)
                {
                    Trace.error(this, "handleSaveButtonRequest", cex);
                    Trace.error(this, "handleSaveButtonRequest",
                    "Saved:  " + trans.getDelimitedSuccessList());
                    Trace.error(this, "handleSaveButtonRequest",
                    "Failed: " + trans.getDelimitedFailureList());
                    SEAlertComponent.error(this, "se6x20ui.error.error", cex);
                }
            }
            else
            {
                Trace.error(this, "handleSaveButtonRequest",
                            "No changes to save!");
                Trace.error(this, "handleSaveButtonRequest",
                    "Failed: " + trans.getDelimitedFailureList());
                SEAlertComponent.error(this,
                    "se6920ui.error.storagepool.details.savefailed",
                    trans.getDelimitedFailureList());
            }
        }
        else
        {
            Trace.verbose(this, "handleSaveButtonRequest",
                          "No changes made to be saved!");
            SEAlertComponent.info(this, "se6920ui.nosaveneeded", "");
        }
        forwardTo(getRequestContext());
    }

    /**
     * Redisplays without saving. beginDisplay then reloads name and description from the pool,
     * replacing whatever was typed.
     */
    public void handleResetButtonRequest(RequestInvocationEvent event)
        throws ServletException, IOException
    {
        forwardTo(getRequestContext());
    }


    /**
     * Deletes the pool named by CurPool through a manager bound to the session's ConfigContext. On
     * success, the summary page gets an info alert with the pool's name and the request forwards
     * there. A failed status, ConfigMgmtException or ItemNotFoundException redisplays this page
     * with an error alert.
     */
    public void handleDeleteButtonRequest(RequestInvocationEvent event)
        throws ServletException, IOException
    {
        //
        // Delete the storage pool.
        //
        ConfigContext cfgctx = (ConfigContext)
                getSession().getAttribute("ConfigContext");
        Collection key = (Collection) getPageSessionAttribute("CurPool");
        MethodCallStatus status = null;

        try
        {
            ManageStoragePoolsInterface mgr =
                ManageStoragePoolsFactory.getManager();
            mgr.init(cfgctx, null);
            StoragePoolInterface pool = mgr.getByKey(key);
            // The name is read before delete so the success message can still show it after the
            // pool is gone.
            String name = pool.getName();
            status = mgr.delete(key);
            if (UIUtil.isMCSSuccess(status))
            {
                Trace.verbose(this, "handleDeleteButtonRequest", "Profile deleted");
                ViewBean targetView = getViewBean(
                    storagePoolsSummaryViewBeanClass == null? (storagePoolsSummaryViewBeanClass =
                                                               loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsSummaryViewBean"))
                                                 : storagePoolsSummaryViewBeanClass);
                // The alert is attached to the target view bean, so it appears on the summary page
                // rather than here.
                SEAlertComponent.info((SEViewBeanBase)targetView,
                    UIUtil.getBUIString1Subst("se6920.pool.delete", name), "");
                targetView.forwardTo(getRequestContext());
                // Returning here skips the redisplay at the end of the method.
                return;
            }
            else
            {
                Trace.error(this, "handleDeleteButtonRequest", "Error deleting storage pool.");
                // The failed status becomes a resource key by its return code; for example, code 4
                // gives error.cim.4. The English string goes to the trace and the key to the
                // alert.
                Trace.error(this, "handleDeleteButtonRequest", UIUtil.getEnglishBUIString(
                    "error.cim." + status.getReturnCode()));
                SEAlertComponent.error(this,
                    "se6920ui.error.storagepool.details.deletefailed",
                    "error.cim." + status.getReturnCode());
            }
        }
        catch (ConfigMgmtException cex)
        {
            Trace.error(this, "handleDeleteButtonRequest", cex);
            SEAlertComponent.error(this,
                "se6920ui.error.storagepool.details.deletefailed", cex);
        }
        catch (ItemNotFoundException iex)
        {
            Trace.error(this, "handleDeleteButtonRequest", iex);
            SEAlertComponent.error(this,
                "se6920ui.error.storagepool.details.deletefailed", iex);
        }

        forwardTo(getRequestContext());
    }

    /**
     * Marks the request as launching the wizard and forwards through getParentViewBean().
     * beginDisplay then sees PROCESSING_WIZARD and disables the launcher for that render.
     */
    public void handleNewVolumeWizardRequest(RequestInvocationEvent event)
        throws ServletException, IOException
    {
        Trace.verbose(this, "handleNewVolumeWizardRequest", "Wizard is starting");
        RequestContext rq = getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        httprq.setAttribute(PROCESSING_WIZARD, Boolean.TRUE);
        getParentViewBean().forwardTo(getRequestContext());
    }

    /**
     * Reached through the forward name set in getNewVolumeWizardWindowModel once the create-volume
     * wizard finishes. It processes the wizard's result, clears RELOAD_DATA from the session and
     * redisplays.
     */
    public void handleNewVolumeForwardToViewbeanRequest(RequestInvocationEvent event)
        throws ServletException, IOException
    {
        Trace.verbose(this, "handleNewVolumeForwardToViewbeanRequest",
                      "Wizard is done");
        processWizardTransaction(getWizardModelInstance(
            "CreateVolumeWizard_ModelName"));
        HttpSession session = getSession();
        session.removeAttribute("RELOAD_DATA");
        forwardTo(getRequestContext());
    }

    /**
     * Starts a StoragePoolPreWizardThread on the session and resets the progress page's
     * wizardIsRunning flag. It then loads the current pool and forwards to the add-storage
     * progress page, passing the pool key in the session attribute CurPool.
     */
    public void handleAddStorageButtonRequest(RequestInvocationEvent event)
        throws ServletException, IOException
    {
        HttpSession session = getSession();
        StoragePoolPreWizardThread thread = new StoragePoolPreWizardThread(session);
        Trace.verbose(this, "handleAddStorageButtonRequest", "Starting thread to get array info");
        // PP is removed before start(), so anything the new thread stores under that name is not
        // cleared by this request.
        session.removeAttribute("PP");
        thread.setName("ProgressThreadForAddStorage");
        thread.start();
        // A static field, so this reset is seen by every session that uses that progress view
        // bean.
        StoragePoolDetailsAddStorageProgressViewBean.wizardIsRunning = false;
        //
        // Get the current storage pool object
        //
        Collection key = (Collection) getPageSessionAttribute("CurPool");
        if (key != null)
        {
            Trace.verbose(this, "handleAddStorageButtonRequest", "***** CURRENT_POOL is not null");
        }
        else
        {
            Trace.verbose(this, "handleAddStorageButtonRequest", "***** CURRENT_POOL is null");
        }
        try
        {
            // On failure this page is redisplayed with an error; the thread started above is not
            // stopped here.
            storagePool = getStoragePoolByKey(key);
        }
        catch (ConfigMgmtException cex)
        {
            Trace.error(this, "handleAddStorageButtonRequest", cex);
            SEAlertComponent.error(this, "se6x20ui.error.error", cex);
            forwardTo(getRequestContext());
            return;
        }
        SEViewBeanBase vb = (SEViewBeanBase) getViewBean
                             (storagePoolDetailsAddStorageProgressViewBeanClass == null?
                              (storagePoolDetailsAddStorageProgressViewBeanClass =
                               loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolDetailsAddStorageProgressViewBean"))
                              : storagePoolDetailsAddStorageProgressViewBeanClass);
        // A fresh ArrayList copy of the key goes into the HTTP session before forwarding to the
        // progress page.
        session.setAttribute("CurPool", new ArrayList(key));
        vb.forwardTo(getRequestContext());
    }

    /**
     * Counterpart of the new-volume return handler for the add-storage wizard. It processes that
     * wizard model's transaction, clears RELOAD_DATA and redisplays.
     */
    public void handleAddStorageForwardToViewbeanRequest(RequestInvocationEvent event)
        throws ServletException, IOException
    {
       processWizardTransaction(getWizardModelInstance(
           "AddStorageWizard_ModelName"));
       HttpSession session = getSession();
       session.removeAttribute("RELOAD_DATA");
       forwardTo(getRequestContext());
    }

    /**
     * Opens the VDisks or Volumes summary page, picked by the resource key held in the Href
     * display field. The target gets a ContextFilter in its page session with the pool key, name
     * and domain name. Any other link value leaves targetView null, and the method ends without
     * forwarding. A pool lookup failure redisplays this page with an error.
     */
    public void handleHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException
    {
        Trace.methodBegin(this, "handleHrefRequest");
        ViewBean targetView = null;
        // Holds the resource key of the clicked sub-report row. For example, the row.volumes key
        // selects VolumesSummaryViewBean.
        String link = (String) getDisplayFieldValue("Href");
        Trace.verbose(this, "handleHrefRequest", "Link to: " + link);
        if (link.equals("se6920ui.bui.storagepool.details.subreport.row.vdisks"))
        {
            targetView = getViewBean(vDisksSummaryViewBeanClass == null? (vDisksSummaryViewBeanClass =
                                                                          loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.VDisksSummaryViewBean"))
                                                                         : vDisksSummaryViewBeanClass);
        }
        else if (link.equals("se6920ui.bui.storagepool.details.subreport.row.volumes"))
        {
            targetView = getViewBean(volumesSummaryViewBeanClass == null? (volumesSummaryViewBeanClass =
                                                                           loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumesSummaryViewBean"))
                                                                        : volumesSummaryViewBeanClass);
        }

        if (targetView != null)
        {
            //
            // Set the context information for the target summary page
            //
            ContextFilter filter = new ContextFilter(3);
            Collection key = (Collection) getPageSessionAttribute("CurPool");
            // A copy of the key is stored, so the filter does not share the page session's
            // collection.
            filter.addValue("POOL_KEY", new ArrayList(key));

            RequestContext rq = getRequestContext();
            HttpServletRequest httprq = rq.getRequest();
            HttpSession session = httprq.getSession();
            try
            {
                ManageStoragePoolsInterface mgr = ManageStoragePoolsFactory.getManager();
                // Reads ConfigContext straight from the session, whereas getStoragePoolByKey uses
                // getConfigContext().
                ConfigContext cfgctx = (ConfigContext)session.getAttribute("ConfigContext");
                mgr.init(cfgctx, null);
                StoragePoolInterface pool = mgr.getByKey(key);
                filter.addValue("POOL_NAME", pool.getName());
                filter.addValue("POOL_DOMAIN_NAME", pool.getStorageDomainName());

                targetView.setPageSessionAttribute("ContextFilter", filter);
                targetView.forwardTo(getRequestContext());
            }
            catch (ConfigMgmtException cex)
            {
                Trace.error(this, "handleHrefRequest", cex);
                SEAlertComponent.error(this, "se6x20ui.error.error", cex);
                forwardTo(rq);
            }
        }
    }

    /**
     * Builds the property sheet from its XML descriptor once and attaches subModel as
     * SubReportsTable. The null check makes repeated calls harmless.
     */
    private void createPropertySheetModel()
    {
        if (propertySheetModel == null)
        {
            propertySheetModel =
                PropertySheetUtil.createModel(
                    "/jsp/reports/StoragePoolDetailsPropertySheet.xml");

            //
            // Create the sub model and add to parent.
            //
            subModel = new StoragePoolSubReportsModel();
            propertySheetModel.setModel("SubReportsTable", subModel);
        }
    }


    /**
     * Builds the page title model once and sets the label keys of its buttons; PageViewMenu is set
     * to the string NULL. The constructor ignores the returned model.
     */
    private CCPageTitleModel createPageTitleModel()
    {
        if (pageTitleModel == null)
        {
            pageTitleModel =
                ReportsPageTitleUtil.createModel(
                    "/jsp/reports/StoragePoolDetailsPageTitle.xml");

            pageTitleModel.setValue(
                "SaveButton",
                "se6920ui.bui.storagepool.details.pageaction.save");

            pageTitleModel.setValue(
                "ResetButton",
                "se6920ui.bui.storagepool.details.pageaction.reset");

            pageTitleModel.setValue("DeleteButton",
                                    "se6920ui.bui.storagepool.details.pageAction.delete");

            pageTitleModel.setValue("NewVolumeButton",
                                    "se6920ui.bui.storagepool.details.pageAction.newvolume");

            pageTitleModel.setValue(
                "AddToPoolButton",
                "se6920ui.bui.storagepool.details.pageAction.addtopool");

            pageTitleModel.setValue("PageViewMenu", "NULL");
        }
        return pageTitleModel;
    }

    /**
     * Fetches the pool for CurPool and fills the title, breadcrumbs, help link, property sheet
     * values and sub-report rows. It also sets the wizard context defaults and stores the pool in
     * session attribute PH. A ConfigMgmtException at any step stops the steps after it and shows
     * an error alert.
     */
    private void loadPropertiesData()
    {
        try
        {
            //
            // Load storage pool details
            //
            Collection key = (Collection) getPageSessionAttribute("CurPool");
            storagePool = getStoragePoolByKey(key);
            String name = storagePool.getName();
            String domainName = storagePool.getStorageDomainName();
            String profileName = storagePool.getProfileName();

            setPageTitle("se6920ui.bui.storagepool.details.pageTitle",
                         name);

            //
            // Breadcrumbs
            //
            addBreadcrumb(CHILD_BACKTOINDEX_HREF,
                          "se6920ui.backToSummary",
                          "se6920ui.reports.storagePoolsSummary.breadcrumb");
            addBreadcrumb("se6920ui.bui.storagepool.details.breadcrumb");

            //
            // Add new context sensitive help link
            //
            setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp&accessible=true&topic=" +
                        "configsvcs.storage.logical.pools.storage_pool_details");

            //
            // Only the 'storage' user gets the Delete button state updated
            //
            boolean storageUser = false;
            HttpSession session = getSession();
            ActiveUserInfo aui = (ActiveUserInfo)
                session.getAttribute("UserInfo");
            if ((aui != null) && (aui.username.equals("storage")))
            {
                storageUser = true;
            }

            if (storageUser)
            {
                //
                // Initialize the Delete Button : enabled only if the pool is deletable
                //
                CCButton button =
                    (CCButton)getChild(CHILD_DELETE_BUTTON);
                // Delete is enabled exactly when isDeletable() is true. For other users this
                // method does not touch the button.
                button.setDisabled(!(storagePool.isDeletable()));
            }

            //
            // Now set up the wizard model context
            //
            if (newVolWizardModel == null)
            {
                newVolWizardModel =
                getWizardModelInstance("CreateVolumeWizard_ModelName");
            }
            newVolWizardModel.setDefaultContextValue(
                "WIZARD_POOL_HANDLE", storagePool);
            newVolWizardModel.setDefaultContextValue(
                "WIZARD_POOL_NAME", name);
            newVolWizardModel.setDefaultContextValue(
                "WIZARD_DOMAIN_NAME", domainName);
            session.setAttribute("PH", storagePool);

            if (propertySheetModel != null)
            {
                BigInteger allocCapacity = storagePool.getAllocatedCapacity();
                BigInteger availableCapacity = storagePool.getUnAllocatedCapacity();
                // No unallocated space disables the new-volume launcher. For example, 0 bytes
                // available disables it, while 1 byte leaves it as createChild set it.
                if (availableCapacity.equals(BigInteger.ZERO))
                {
                    CCButton newVolumeButton =
                        (CCButton)getChild(CHILD_NEWVOLUME_WIZARD);
                    newVolumeButton.setDisabled(true);
                }

                //
                // Update all fields
                //
                propertySheetModel.setValue(CHILD_NAME_VALUE, name);
                propertySheetModel.setValue(CHILD_DOMAIN_VALUE, domainName);
                propertySheetModel.setValue(CHILD_PROFILE_VALUE, profileName);

                // In-use state depends on allocated capacity only: 0 bytes allocated gives
                // inusestate.0, and any positive amount, such as 1073741824, gives inusestate.1.
                propertySheetModel.setValue(CHILD_STATE_VALUE,
                (allocCapacity.signum() == 0)
                ? "se6920.storagepool.inusestate.0"
                : "se6920.storagepool.inusestate.1");
                // Capacities are BigInteger byte counts passed to SizeConvert as decimal strings
                // and shown as its localized display value.
                propertySheetModel.setValue(CHILD_TOTALCAPACITY_VALUE,
                SizeConvert.bytesStringToDisplayValue(storagePool.getStorageCapacity().toString()).
                toLocalizedString());
                propertySheetModel.setValue(CHILD_CONFIGUREDCAPACITY_VALUE,
                SizeConvert.bytesStringToDisplayValue(allocCapacity.toString()).
                toLocalizedString());
                propertySheetModel.setValue(CHILD_AVAILABLECAPACITY_VALUE,
                SizeConvert.bytesStringToDisplayValue(availableCapacity.toString()).
                toLocalizedString());
                propertySheetModel.setValue(CHILD_DESCRIPTION_VALUE,
                                            storagePool.getDescription());

                // Rows are rebuilt from the freshly loaded pool on each display.
                subModel.initModelRows(storagePool);
            }
            else
            {
                Trace.error(this, "loadPropertiesData", "propertySheetModel is null");
            }
        }
        catch (ConfigMgmtException cex)
        {
            Trace.error(this, "loadPropertiesData", cex);
            SEAlertComponent.error(this, "se6x20ui.error.error", cex);
        }
    }

    /**
     * Gets a manager from the factory, binds it to this view bean's ConfigContext and looks the
     * pool up by key. Failures reach the caller as ConfigMgmtException.
     */
    private StoragePoolInterface getStoragePoolByKey(Collection key)
        throws ConfigMgmtException
    {
        //
        // Obtain StoragePoolInterface instance
        //
        ManageStoragePoolsInterface mgr =
            ManageStoragePoolsFactory.getManager();
        mgr.init(getConfigContext(), null);
        StoragePoolInterface storagePool = mgr.getByKey(key);
        return storagePool;
    }

    /**
     * Builds the wizard window model from the cached model and implementation keys and a forward
     * name. The forward name is this view bean's qualified name plus .NewVolumeForwardToViewbean,
     * so the finished wizard invokes handleNewVolumeForwardToViewbeanRequest.
     */
    private CCWizardWindowModel getNewVolumeWizardWindowModel()
    {
        if (newVolWizardModelKey == null)
        {
            newVolWizardModelKey = getWizardModelKey(
                "CreateVolumeWizard_ModelName");
        }
        if (newVolWizardImplKey == null)
        {
            newVolWizardImplKey = getWizardImplKey(
                "CreateVolumeWizard_ImplName");
        }
        String fwdViewBeanName = getQualifiedName() +
                        "." + CHILD_NEWVOLUME_FORWARD_CHILD;
        return CreateVolumeImpl.getWizardWindowModel(
            fwdViewBeanName, newVolWizardImplKey, newVolWizardModelKey);
    }

    /**
     * Computes the two wizard keys if createChild has not already done so. On each display it
     * stores both in the page session under CreateVolumeWizard_ModelName and
     * CreateVolumeWizard_ImplName.
     */
    private void setWizardPageSessionAttributes()
    {
        if (newVolWizardModelKey == null)
        {
            newVolWizardModelKey = getWizardModelKey(
                "CreateVolumeWizard_ModelName");
        }
        if (newVolWizardImplKey == null)
        {
            newVolWizardImplKey = getWizardImplKey(
                "CreateVolumeWizard_ImplName");
        }
        setPageSessionAttribute("CreateVolumeWizard_ModelName", newVolWizardModelKey);
        setPageSessionAttribute("CreateVolumeWizard_ImplName", newVolWizardImplKey);
    }

    //--------------------------------------------------------------------------
    // Class lookups, cached in the static fields below on first use.
    //--------------------------------------------------------------------------
    static Class loadClass(String className)
        {
        try
            {
            return Class.forName(className);
            }
        catch (ClassNotFoundException e)
            {
            throw new NoClassDefFoundError(e.getMessage());
            }
        }

    /**
     * Per-class caches, filled by the first loadClass call at a use site and reused after that.
     */
    static Class ccHrefClass;
    static Class ccBreadCrumbsClass;
    static Class basicCommandFieldClass;
    static Class ccHiddenFieldClass;
    static Class storagePoolsSummaryViewBeanClass;
    static Class storagePoolDetailsAddStorageProgressViewBeanClass;
    static Class vDisksSummaryViewBeanClass;
    static Class volumesSummaryViewBeanClass;
    //-------------------------------------------------------------------------
}
