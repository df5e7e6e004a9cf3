package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Initiators;
import com.sun.netstorage.array.mgmt.cfg.ui.core.action.StorageAccessCoreAction;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessage;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessages;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.InitiatorForm;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
  * Edit the properties of an initiator.
  */
public class InitiatorEditAction extends StorageAccessCoreAction
{
    static String MENU_SUB_ITEM = ".item0";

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
        final String METHOD_NAME = "doAction";
        Trace.constructor(this);
        Trace.methodBegin(this, "doAction");
        String action = (argAction == null) ? "show" : argAction;
        Trace.verbose(this, "doAction", "action = " + action);

        InitiatorInterface initiator = null;

        // try and get the initiator
        initiator = getInitiatorInfo(argReq);

        // get the busines object
        Initiators iniBusObj = null;

        try
        {
            InitiatorForm form = (InitiatorForm)argForm;

            // get the business object
            if (null == iniBusObj)
            {
                iniBusObj = (Initiators)getUIBusinessObj(argReq,
                    "com.sun.netstorage.array.mgmt.cfg.ui.business.Initiators");
            }

            if ("show".equals(action))
            {
                Trace.verbose(this, "doAction", "***Initiator Edit show action****");
                if (initiator != null)
                {
                    Trace.verbose(this, "doAction", "Have an currently selected initiator = " +
                        initiator.getWWN());
                    form.setCurrentInitiator(initiator);
                }
                else
                {
                    UserMessages messages = new UserMessages();
                    messages.add("org.apache.struts.action.GLOBAL_ERROR",
                        new UserMessage(2,
                        "storage.access.initiator.error.cannotfind"));
                    saveUserMessages(argReq, messages);
                }
            }
            else if ("save".equals(action))
            {
                Trace.verbose(this, "doAction", "***Initiator Edit save action****");
                InitiatorInterface initiatorToSave = form.getCurrentInitiator();

                // get the busines object
                if (null == iniBusObj)
                {
                    iniBusObj = (Initiators)getUIBusinessObj(argReq,
                        "com.sun.netstorage.array.mgmt.cfg.ui.business.Initiators");
                }

                try
                {
                    // call bus object to save the initiator
                    if (initiatorToSave != null)
                    {
                        Trace.verbose(this, "doAction", "Just save");
                        iniBusObj.saveInitiator(initiatorToSave);

                        Trace.verbose(this, "doAction", "Saved initiator; " +
                            "new Description = " + initiatorToSave.getDescription());

                        // tell the user the initiator was saved
                        UserMessages messages = new UserMessages();
                        messages.add("org.apache.struts.action.GLOBAL_ERROR",
                            new UserMessage(2,
                            "storage.access.initiator.saveok"));
                        saveUserMessages(argReq, messages);
                    }
                }
                catch (BadParameterException bpe)
                {
                    Trace.verbose(this, "Bad parameter exception", bpe);
                    // send the error message back to the jsp
                    UserMessages messages = new UserMessages();
                    messages.add("org.apache.struts.action.GLOBAL_ERROR",
                        new UserMessage(0, bpe.getMessage(),
                        bpe.getBadParameter()));
                    saveUserMessages(argReq, messages);
                    // Both save failures fall back to "show" so the edit page is shown again with
                    // the error. The initiator the user entered stays on the form.
                    action = "show";
                }
                catch (ConfigMgmtException cme)
                {
                    Trace.verbose(this, "Exception trying to save initiator", cme);
                    // send the error message back to the jsp
                    UserMessages messages = new UserMessages();
                    messages.add("org.apache.struts.action.GLOBAL_ERROR",
                        new UserMessage(0,
                        "storage.access.initiator.error.save"));
                    saveUserMessages(argReq, messages);
                    action = "show";
                }
            }
        }
        catch (Exception e)
        {
            Trace.verbose(this, "General Exception", e);
            // Any other failure also goes to "show" but adds no user message.
            action = "show";
        }

        return doForward(argReq, action, argMap);
    }

    /**
      * Get the initiator information from the request.
      *
      * @param   argReq  HttpRequest contains the data used for the operation.
      *
      * @return InitiatorInfo object if information found; null if not
      */
    private InitiatorInterface getInitiatorInfo(HttpServletRequest argReq)
    {
        final String METHOD_NAME = "getInitiatorInfo";
        Trace.methodBegin(this, METHOD_NAME);

        InitiatorInterface currentInitiatorInterface = null;

        // if user came from search initiator panel, use the name
        // from that search to locate initiator
        T4Interface currentT4interface = getSearchT4(argReq);

        // When a search array is present, the lookup is by the "name" parameter only, and the
        // index and session list are ignored. A failed search returns null rather than falling
        // back.
        if (currentT4interface != null)
        {
            // user came here from searching an initiator
            Trace.verbose(this, METHOD_NAME,
                "We're in search mode!");
            try
            {
                String iniName = argReq.getParameter("name");
                Trace.verbose(this, METHOD_NAME,
                    "Trying to look for initiator name = " + iniName);
                // get the busines object
                Initiators iniBusObj = (Initiators)getUIBusinessObj(argReq,
                    "com.sun.netstorage.array.mgmt.cfg.ui.business.Initiators");

                // get the initiator searh results object
                InitiatorInterface ini = iniBusObj.getInitiatorByName(
                    getConfigContext(argReq),
                    currentT4interface, iniName);
                return ini;
            }
            catch (Exception ex)
            {
                // return null object
                Trace.verbose(this, "Exception trying to get search results obj", ex);
                return null;
            }
        }

        // NOT in search mode
        // first check to see if there is a selected index to an initiator
        int iniIndex = -1;

        try
        {
            // A missing or non-numeric "index" leaves iniIndex at -1. The list lookup below then
            // fails with an index error, is caught, and the method returns null.
            iniIndex = Integer.parseInt(
                argReq.getParameter("index"));
            Trace.verbose(this, METHOD_NAME,
                "Selected initiator index = " + iniIndex);
        }
        catch (NumberFormatException nfe)
        {
            // just catch this, problem is that user
            // may have selected no initiator
        }

        // now check the session
        HttpSession session = argReq.getSession();
        // The list is read from the session under "InitiatorsList", so the index is only
        // meaningful against the list the user saw on the previous page.
        List iniList = (List)session.getAttribute("InitiatorsList");
        if (iniList != null)
        {    // the intitiator list is in the session
            try
            {
                Trace.verbose(this, METHOD_NAME, "Initiator list size in session = " +
                    iniList.size());
                currentInitiatorInterface = (InitiatorInterface)iniList.get(iniIndex);
                if (currentInitiatorInterface != null)
                    Trace.verbose(this, METHOD_NAME, "Currently selected initiator = "
                        + currentInitiatorInterface.getWWN());
            }
            catch (Exception e)
            {
                Trace.verbose(this, METHOD_NAME, "Can't find index of selected T4");
            }
        }
        return currentInitiatorInterface;
    }

    /**
      * Get the bread crumb custom name for display... handles the scenario
      * when an error occurs on a page and what the action "back"
      *
      * @see StorageAccessCoreAction#getBreadCrumbName
      */
    protected String getBreadCrumbName(HttpServletRequest argReq, ActionForm argForm)
    {
        try
        {
            InitiatorInterface currentInitiatorInterface = getInitiatorInfo(argReq);
            // A null initiator throws NullPointerException here, and the catch below then returns
            // an empty crumb.
            return currentInitiatorInterface.getWWN();
        }
        catch (Exception e)
        {
            Trace.verbose(this, "getBreadCrumbName", "Exception trying to get crumb name.");
            return "";
        }
    }
}
