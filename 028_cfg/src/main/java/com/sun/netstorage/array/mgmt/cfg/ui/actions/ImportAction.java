package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.InitiatorGroups;
import com.sun.netstorage.array.mgmt.cfg.ui.business.ProductInfo;
import com.sun.netstorage.array.mgmt.cfg.ui.business.T4s;
import com.sun.netstorage.array.mgmt.cfg.ui.core.action.StorageAccessCoreAction;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessage;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessages;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.ImportForm;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
  * Import of initiator groups wizard operation handler.  This class will handle the requests
  * made by JSPs used in import IG wizard.
  */
public class ImportAction extends StorageAccessCoreAction
{
    /**
      * Menu sub item ID
      */
    static final String MENU_SUB_ITEM = ".item0";

    /**
      * Get the sub menu item ID
      *
      * @see StorageAccessCoreAction#getMenuSubItemId
      */
    protected String getMenuSubItemId()
    {
        return MENU_SUB_ITEM;
    }

    public ActionForward doAction(String argAction,
            ActionMapping argMap, ActionForm argForm,
            HttpServletRequest argReq, HttpServletResponse argRes)
        throws IOException, ServletException
    {
        final String methodName = "doAction";
        Trace.constructor(this);
        Trace.methodBegin(this, methodName);

        String action = (argAction == null) ? "show" : argAction;
        Trace.verbose(this, methodName, "action = " + action);

        // get the session
        argReq.getSession();

        // get the servlet path
        String path = argReq.getServletPath();
        Trace.verbose(this, methodName, "PATH = " + path);

        // get the business object
        T4s t4BusObj = null;
        ProductInfo product = null;

        ImportForm form = (ImportForm) argForm;

        try
        {

            // get bus object
            if (null == t4BusObj)
            {
                t4BusObj = (T4s)getUIBusinessObj(argReq,
                    "com.sun.netstorage.array.mgmt.cfg.ui.business.T4s");
            }



            if ("show".equals(action))
            {
                Trace.verbose(this, methodName, "Import SHOW action");
                if ("/root.menu.item1.item1seligs.do".equals(path))
                {    // this is the choose igs page
                    Trace.verbose(this, methodName, "Handle IG to import page action");
                    try
                    {
                        List allArrays = t4BusObj.list(getConfigContext(argReq),
                            null);
                        // At least two arrays are required: one is the source and the rest become
                        // the import destinations.
                        if ((allArrays != null) && (allArrays.size() > 1))
                        {
                            Trace.verbose(this, methodName, "Have arrays list; size = "
                                + allArrays.size());
                            form.setArrays(allArrays);

                            // make sure we have two healthy arrays to create multiple
                            if (t4BusObj.getNumberOfHealthyArrays(allArrays) < 2)
                            {
                                UserMessages messages = new UserMessages();
                                messages.add("org.apache.struts.action.GLOBAL_ERROR",
                                    new UserMessage(2,
                                    "sa.multiple.array.notenoughhealthyarrays"));
                                saveUserMessages(argReq, messages);
                                action = "back";
                                // Returning straight to "back" here skips the product-name lookup
                                // and the IG list, because the wizard cannot continue without at
                                // least two healthy arrays to import between.
                                return doForward(argReq, action, argMap);
                            }
                        }
                        else
                        {
                            // Reached when the list is null or has fewer than two arrays. Unlike
                            // the healthy-array check it does not return, so the product lookup
                            // and the IG selection still run and may replace this message.
                            UserMessages messages = new UserMessages();
                            messages.add("org.apache.struts.action.GLOBAL_ERROR",
                                new UserMessage(2,
                                "sa.multiple.array.notenougharrays"));
                            saveUserMessages(argReq, messages);
                            action = "back";
                        }

                        // now check and get the product info if it is not in there already
                        String productInfo = form.getProductName();
                        // The product name is kept on the form, so it is fetched only on the first
                        // display. A failed lookup leaves it null, and the next display tries
                        // again.
                        if (productInfo == null)
                        {
                            if (product == null)
                            {
                                product = (ProductInfo)getUIBusinessObj(argReq,
                                    "com.sun.netstorage.array.mgmt.cfg.ui.business.ProductInfo");
                            }

                            try
                            {
                                productInfo = product.getProductName(getConfigContext(argReq));
                                Trace.verbose(this, methodName, "product info = " + productInfo);
                                form.setProductName(productInfo);
                            }
                            catch (Exception e)
                            {    // ah well, but this is ok, just don't show it on the page
                                // A failed product lookup is not fatal; the page is shown without
                                // a name, carrying only a level 1 message.
                                form.setProductName(null);
                                Trace.verbose(this, "Exception getting product info", e);
                                UserMessages messages = new UserMessages();
                                messages.add("org.apache.struts.action.GLOBAL_ERROR",
                                    new UserMessage(1, "error.productinfo"));
                                saveUserMessages(argReq, messages);
                            }
                        }
                        // This runs even when the array count check above set "back". An exception
                        // thrown from here then replaces that message with the exception text.
                        handleIGSelectionDisplay(argReq, argForm);
                        form.setHasErrors(false);
                    }
                    catch (Exception e)
                    {
                        // something may have happened in getting the arrays
                        Trace.verbose(this, methodName, "Exception trying to handle import page; go back");
                        // Exceptions thrown with a message key, such as the source-not-found or
                        // no-IGs keys, come back here and are shown through e.getMessage().
                        action = "back";
                        form.setHasErrors(true);
                        UserMessages messages = new UserMessages();
                        messages.add("org.apache.struts.action.GLOBAL_ERROR",
                            new UserMessage(0, e.getMessage()));
                        saveUserMessages(argReq, messages);
                    }
                }
                else if ("/root.menu.item1.item1seltargets.do".equals(path))
                {    // handle going to target selection page
                    Trace.verbose(this, methodName, "Handle target selection page display action");
                    try
                    {
                        handleTargetSelectionDisplay(argReq, argForm);
                        form.setHasErrors(false);
                    }
                    catch (Exception e)
                    {
                        // something may have happened in getting the destination arrays
                        Trace.verbose(this, methodName, "Exception trying " +
                            "to handle target selection page display action; go back");
                        action = "back";
                        form.setHasErrors(true);
                        UserMessages messages = new UserMessages();
                        messages.add("org.apache.struts.action.GLOBAL_ERROR",
                            new UserMessage(0, e.getMessage()));
                        saveUserMessages(argReq, messages);
                    }
                }
            }
            else if ("import".equals(action))
            {    // do the import
                Trace.verbose(this, methodName, "Import action!");
                try
                {
                    handleImport(argReq, argForm);
                    UserMessages messages = new UserMessages();
                    messages.add("org.apache.struts.action.GLOBAL_ERROR",
                        new UserMessage(2, "sa.import.success"));
                    saveUserMessages(argReq, messages);
                    form.setHasErrors(false);
                }
                catch (Exception e)
                {
                    // something may have happened during the import
                    Trace.verbose(this, methodName, "Exception trying to handle import");
                    // On a failed import the flow returns to "show" rather than "back", so the
                    // page is rebuilt with the error and the user can retry.
                    action = "show";
                    form.setHasErrors(true);
                    UserMessages messages = new UserMessages();
                    messages.add("org.apache.struts.action.GLOBAL_ERROR",
                        new UserMessage(0, e.getMessage()));
                    saveUserMessages(argReq, messages);
                }
            }
        }
        catch (Exception e)
        {
            Trace.verbose(this, "Exception in doAction", e);
            // Only exceptions not caught by the inner handlers reach this point, such as a failed
            // T4s lookup or a form that is not an ImportForm. The action is left as it was before
            // the failure.
            handleSystemError(argReq, e);
        }

        return doForward(argReq, action, argMap);
    }

    /**
      * Get the bread crumb custom name for display... handles the scenario
      * when an error occurs on a page and what the action "back"
      *
      * @see StorageAccessCoreAction#getBreadCrumbName
      */
    protected String getBreadCrumbName(HttpServletRequest argReq, ActionForm argForm)
    {
        final String methodName = "getBreadCrumbName";
        Trace.methodBegin(this, methodName);

        String path = argReq.getServletPath();
        String action = argReq.getParameter("action");

        Trace.verbose(this, methodName, "Path = " + path);
        Trace.verbose(this, methodName, "action = " + action);

        ImportForm form = (ImportForm)argForm;
        Trace.verbose(this, methodName, "Form has errors?  " + form.getHasErrors());

        // The step-specific crumb is used only when the last display succeeded. After an error the
        // generic multiple-array crumb is shown, since the flow went back.
        if ("/root.menu.item1.item1seligs.do".equals(path) && form.getHasErrors() == false)
        {
            return "sa.import.ig.select.crumb";
        }
        else if ("/root.menu.item1.item1seltargets.do".equals(path) && form.getHasErrors() == false)
        {
            return "sa.import.target.crumb";
        }
        else
            return "sa.multiple.array.crumb";
    }

    /**
      * Handle selection of initiator group and availability checking
      *
      * @param   argReq  HttpRequest contains the data used for the operation.
      * @param   argForm Form bean
      *
      * throws Exception if there is a problem
      */
    private void handleIGSelectionDisplay(HttpServletRequest argReq, ActionForm argForm)
        throws Exception
    {
        final String methodName = "handleIgSelectionDisplay";
        Trace.methodBegin(this, methodName);

        try
        {
            // we need the source array
            ImportForm form = (ImportForm)argForm;
            T4Interface source = getSelectedT4(argReq);
            // With no selected T4 in the request, the source kept on the form from an earlier
            // visit is used. This lets the user return from the target page.
            if (source == null)
            {
                // we may be backing up from the target selection page
                // check the form
                if (form.getSourceArray() == null)
                {
                    Trace.verbose(this, methodName, "Unable to get source array");
                    throw new Exception("sa.import.ig.error.sourcenotfound");
                }
                source = form.getSourceArray();
            }
            Trace.verbose(this, methodName, "Got source array = " + source.getName());
            form.setSourceArray(source);

            // get a list of initiator groups that are available for import
            InitiatorGroups igBusObj = (InitiatorGroups)getUIBusinessObj(argReq,
                "com.sun.netstorage.array.mgmt.cfg.ui.business.InitiatorGroups");
            List possibleIgs = igBusObj.listForArray(getConfigContext(argReq), source);

            // A null list is traced as size 0 here, and the check below then reports it with
            // the no-IGs message.
            Trace.verbose(this, methodName, "Got list of igs to import = "
                + (possibleIgs == null ? 0 : possibleIgs.size()));
            form.setPossibleIgs(possibleIgs);
            if (possibleIgs == null || possibleIgs.size() < 1)
            {
                Trace.verbose(this, methodName, "No possible igs to import");
                throw new Exception("sa.import.ig.error.noigstoimport");
            }
        }
        catch (NumberFormatException nfe)
        {
            Trace.verbose(this, "Exception parsing the selected index", nfe);
            throw new Exception("sa.import.ig.error.sourcenotfound");
        }
    }

    /**
      * This handles the creation of the list of arrays that the igs will be sent to.
      * Don't include the source array on that list.
      *
      * @param   argReq  HttpRequest contains the data used for the operation.
      * @param   argForm Form bean
      *
      * throws Exception if there is a problem
      */
    private void handleTargetSelectionDisplay(HttpServletRequest argReq, ActionForm argForm)
        throws Exception
    {
        final String methodName = "handleTargetSelectionDisplay";
        Trace.methodBegin(this, methodName);

        ImportForm form = (ImportForm)argForm;

        List allArrays = form.getArrays();
        if (allArrays == null)
        {
            throw new ConfigMgmtException("sa.multiple.array.notenoughhealthyarrays",
                "sa.multiple.array.notenoughhealthyarrays");
        }
        T4Interface source = form.getSourceArray();
        // Removing inside an index loop skips the element that shifts into slot i. This is
        // harmless only while each array name appears once. The removal also changes the list
        // stored on the form, so later indices refer to the list without the source.
        for (int i=0; i<allArrays.size(); i++)
        {
            T4Interface t4 = (T4Interface)allArrays.get(i);
            if (t4.getName().equals(source.getName()))
            {
                allArrays.remove(t4);
            }
        }

        // some igs will have been checked
        int selections[] = getSelectedIndices(argReq, "igsSelected");
        if (selections == null || selections.length < 1)
        {
            Trace.verbose(this, methodName, "No igs selected to import");
            throw new Exception("error.none.selected");
        }

        List possibleIgs = form.getPossibleIgs();
        List igsToImport = new ArrayList();

        for (int i=0; i<selections.length; i++)
        {
            // The indices refer to positions in the IG list saved on the form during the IG
            // selection display. That list must not change between the two requests.
            InitiatorGroupInterface ig = (InitiatorGroupInterface)possibleIgs.get(selections[i]);
            Trace.verbose(this, methodName, "Selected ig to import = " + ig.getName());
            igsToImport.add(ig);
        }
        form.setIgsToImport(igsToImport);
        Trace.verbose(this, methodName, "Number of IGS to import:" +
            form.getIgsToImport().size());
    }

    /**
      * Handle import of the initiator groups.
      *
      * @param   argReq  HttpRequest contains the data used for the operation.
      * @param   argForm Form bean
      *
      * throws Exception if there is a problem
      */
    private void handleImport(HttpServletRequest argReq, ActionForm argForm)
        throws Exception
    {
        final String methodName = "handleImport";
        Trace.methodBegin(this, methodName);

        ImportForm form = (ImportForm)argForm;

        // get the selected destination arrays
        int selections[] = getSelectedIndices(argReq, "selectedDests");
        if (selections == null || selections.length < 1)
        {
            Trace.verbose(this, methodName, "No destinations selected");
            throw new Exception("error.none.selected");
        }

        // create a list of the arrays to import the igs to
        List destinations = new ArrayList();
        List allArrays = form.getArrays();
        for (int i=0; i<selections.length; i++)
        {
            // Destination indices refer to form.getArrays() after the source was removed on the
            // target page. For example, with arrays [A,B,C] and source A, index 0 selects B.
            T4Interface t4 = (T4Interface)allArrays.get(selections[i]);
            Trace.verbose(this, methodName, "Selected destination array = " + t4.getName());
            destinations.add(t4);
        }

        // Log arguments are: [0] IG name, [1] source array name, [2] destination name. One entry
        // is written for each IG and destination pair.
        String args[] = new String[3];
        args[1] = form.getSourceArray().getName();

        // now import the igs to the destination arrays
        try
        {
            InitiatorGroups igBusObj = (InitiatorGroups)getUIBusinessObj(argReq,
                "com.sun.netstorage.array.mgmt.cfg.ui.business.InitiatorGroups");
            Trace.verbose(this, methodName, "Number of IGS to import:" +
                form.getIgsToImport().size());
            igBusObj.importInitiatorGroups(getConfigContext(argReq),
                destinations, form.getSourceArray(), form.getIgsToImport());

            List igsToImport = form.getIgsToImport();
            // Success is logged only after importInitiatorGroups returns, so a failed import
            // writes no success entries.
            for (int j=0; j<destinations.size(); j++)
            {
                T4Interface dest = (T4Interface)destinations.get(j);
                args[2] = dest.getName();
                for (int k=0; k<igsToImport.size(); k++)
                {
                    InitiatorGroupInterface ig = (InitiatorGroupInterface)igsToImport.get(k);
                    args[0] = ig.getName();

                    // log it for this ig and dest
                    LogAPI.staticLog("INITIATOR_GRP_IMPORT", args, new String[0]);
                }
            }
        }
        catch (ConfigMgmtException cme)
        {
            Trace.verbose(this, "Exception trying to import ig", cme);
            if ("INITIATOR_GRP_IMPORT_ERROR".equals(cme.getExceptionKey()))
            {
                // On an import error slots 0 and 2 are still null, because the failure happens
                // before the logging loop fills them.
                LogAPI.staticLog("INITIATOR_GRP_IMPORT_ERROR", args, new String[0]);
            }
            // The message key replaces the cause, and doAction shows it to the user.
            throw new Exception("sa.import.error");
        }
    }
}
