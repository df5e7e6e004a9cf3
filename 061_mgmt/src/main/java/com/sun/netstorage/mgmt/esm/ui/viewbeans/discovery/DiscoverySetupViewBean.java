/*
 * A web page view bean for a discovery form that takes a start IP, an optional end IP and a
 * timeout, then starts a network search through the discovery service. Child views are registered
 * by name in subRegisterChildren and built on demand by subCreateChild, and beginDisplay fills in
 * the timeout and button styles before rendering. On OK, handleOkButtonRequest validates the input
 * step by step, using getSearchRange to check the address order and size, then either redirects to
 * a follow-up page or shows an inline alert and redisplays the form. The last accepted timeout is
 * kept in the session under TIMEOUT_KEY, written by the OK handler and read by beginDisplay.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.discovery;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.IPSearchConfig;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.SearchResult;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.model.RKSimplePropertySheetModel;
import com.sun.netstorage.mgmt.esm.ui.view.RKSimplePropertySheet;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCTextField;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

/**
 * Launch discovery setup
 */
public class DiscoverySetupViewBean extends UIMastHeadViewBeanBase
{

    public static final String PAGE_NAME = "DiscoverySetup";

    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/discovery/DiscoverySetup.jsp";

    public static final String CHILD_INLINEHELP = "InlineHelp";
    public static final String CHILD_TEXT = "Text";
    public static final String CHILD_FROMIP = "FromIP";
    public static final String CHILD_TOIP = "ToIP";
    public static final String CHILD_TIMEOUT = "TimeOut";
    public static final String CHILD_OK_BUTTON = "OkButton";
    public static final String CHILD_CANCEL_BUTTON = "CancelButton";
    public static final String CHILD_PROPERTY_SHEET  = "PropertySheet";
    public static final String CHILD_PAGE_TITLE = "PageTitle";
    public static final String CHILD_ALERT= "Alert";

    public static final String TIMEOUT_KEY = "DiscoveryTimeOut";

    /**
     * Validation failure codes are all negative, so any errorCode of zero or more in
     * handleOkButtonRequest means every check so far has passed.
     */
    public static final int WRONGSEQUENCE_ERROR = -1;
    public static final int TOOBIGRANGE_ERROR = -2;
    public static final int INVALIDFROMIP_ERROR = -3;
    public static final int INVALIDTOIP_ERROR = -4;
    public static final int INVALIDTIMEOUT_ERROR = -5;
    public static final int TIMEOUTREQUIRED_ERROR = -6;
    public static final int FROMIPREQUIRED_ERROR = -7;
    public static final int SERVICENOTFOUND_ERROR = -8;

    /**
     * Both bounds are inclusive, so a timeout of 0 or 100 is accepted and 101 or -1 is rejected.
     */
    public static final int TIMEOUT_UPPERBOUND = 100;
    public static final int TIMEOUT_LOWERBOUND = 0;

    // model init
    private RKSimplePropertySheetModel model = new RKSimplePropertySheetModel();

    public static final String sccs_id = "@(#)DiscoverySetupViewBean.java\t1.9 05/16/03 SMI";

    /**
     * Default constructor
     */
    public DiscoverySetupViewBean()
    {
        // The model must be filled before the property sheet child is created from it in
        // subCreateChild.
        super(PAGE_NAME,DEFAULT_DISPLAY_URL);
        initModel();
    }

    /**
     * Sub class specific registration
     */
    protected void subRegisterChildren()
    {
        // Each child's class is loaded once and cached in a static field; CHILD_OK_BUTTON and
        // CHILD_CANCEL_BUTTON share the same cached button class.
        registerChild(CHILD_ALERT, cCAlertInlineClass == null ? (cCAlertInlineClass = loadClass("com.sun.web.ui.view.alert.CCAlertInline")) : cCAlertInlineClass);
        registerChild(CHILD_OK_BUTTON, cCButtonClass == null ? (cCButtonClass = loadClass("com.sun.web.ui.view.html.CCButton")) : cCButtonClass);
        registerChild(CHILD_CANCEL_BUTTON, cCButtonClass == null ? (cCButtonClass = loadClass("com.sun.web.ui.view.html.CCButton")) : cCButtonClass);
        registerChild(CHILD_INLINEHELP, staticTextFieldClass == null ? (staticTextFieldClass = loadClass("com.iplanet.jato.view.html.StaticTextField")) : staticTextFieldClass);
        registerChild(CHILD_TEXT, staticTextFieldClass == null ? (staticTextFieldClass = loadClass("com.iplanet.jato.view.html.StaticTextField")) : staticTextFieldClass);
        registerChild(CHILD_FROMIP, cCTextFieldClass == null ? (cCTextFieldClass = loadClass("com.sun.web.ui.view.html.CCTextField")) : cCTextFieldClass);
        registerChild(CHILD_TOIP, cCTextFieldClass == null ? (cCTextFieldClass = loadClass("com.sun.web.ui.view.html.CCTextField")) : cCTextFieldClass);
        registerChild(CHILD_TIMEOUT, cCTextFieldClass == null ? (cCTextFieldClass = loadClass("com.sun.web.ui.view.html.CCTextField")) : cCTextFieldClass);

        // set property model
        registerChild(CHILD_PROPERTY_SHEET, rKSimplePropertySheetClass == null ? (rKSimplePropertySheetClass = loadClass("com.sun.netstorage.mgmt.esm.ui.view.RKSimplePropertySheet")) : rKSimplePropertySheetClass);
    }

    /**
     * Display begin, sets dynamic values
     */
    public void beginDisplay(DisplayEvent event)
    {

        // A failure in the parent's display setup is printed and ignored, so the timeout and
        // buttons below are still set.
        try{
            super.beginDisplay(event);
        }catch(Exception ex){
            ex.printStackTrace();
        }

        // A timeout stored in the session by a previous successful OK wins over the default of 10;
        // text that does not parse as an integer is printed and the default is kept.
        String timeOut = (String)getSessionValue(TIMEOUT_KEY);
        int timeOutValue = 10;
        if(timeOut != null) {
            try{
                timeOutValue = (new Integer(timeOut)).intValue();
            }catch(Exception ex) {
                ex.printStackTrace();
            }
        }
        // see if field already has value
        Object ob = getDisplayFieldValue(CHILD_TIMEOUT);
        // After a failed submit, handleOkButtonRequest has already put the user's timeout in the
        // field, so it is only filled in when empty and the user's input is not overwritten.
        if(ob == null) {
            this.setDisplayFieldValue(CHILD_TIMEOUT, timeOutValue);
        }

        // set button type
        CCButton child = (CCButton) getChild(CHILD_OK_BUTTON);
        // Button types are set on each display because the buttons are created in subCreateChild
        // without a type.
        child.setType("primary");
        child = (CCButton) getChild(CHILD_CANCEL_BUTTON);
        child.setType("secondary");
    }

    /**
     * Sub class specific
     */
    protected View subCreateChild(String name)
    {
        // Returns null for any name it does not build, so every name registered in
        // subRegisterChildren needs a branch here.
        if (name.equals(CHILD_INLINEHELP) || name.equals(CHILD_TEXT) )
        {
            StaticTextField child = new StaticTextField(this, name, null);
            return child;

        }
        else if (name.equals(CHILD_FROMIP) || name.equals(CHILD_TOIP) )
        {
            CCTextField child = new CCTextField(this, name, null);
            return child;
        }
        else if(name.equals(CHILD_TIMEOUT)) {
            CCTextField child = new CCTextField(this, name, null);
            // The extra HTML only narrows the timeout box to five characters; it does not limit
            // what can be typed.
            child.setExtraHtml(" size=\"5\"");
            return(child);
        }
        else if (name.equals(CHILD_PROPERTY_SHEET))
        {
            RKSimplePropertySheet child = new RKSimplePropertySheet(this, model, name);
            return child;
        }
        else if (name.equals(CHILD_OK_BUTTON)) {
            CCButton child = new CCButton(this, name, null);
            return child;
        }
        else if (name.equals(CHILD_CANCEL_BUTTON)) {
            CCButton child = new CCButton(this, name, null);
            // The click closes the browser window and returns false, so the form is not submitted
            // and no request handler runs for cancel.
            child.setExtraHtml("onClick=\"javascript:window.close(); return false;\"");
            return child;
        }
        else if (name.equals(CHILD_ALERT)) {
            // The alert starts as an info reminder; on a failed submit the handler replaces it
            // with an error through setInlineAlert.
            CCAlertInline child = new CCAlertInline(this, name, null);
            child.setValue("info");
            child.setSummary("info.discoveryReminder", new String[] {});
            child.setDetail("info.discoveryForNotAuto",new String[] {});
            return(child);
        }
        else
            return null;
    }

    /**
     * Handle when user clicks ok. Start discovery. Redirect to post page.
     */
    public void handleOkButtonRequest(RequestInvocationEvent event) throws ServletException, IOException
    {
        RequestContext requestContext = event.getRequestContext();
        HttpServletRequest request = requestContext.getRequest();
        // Request parameters are named by page and child, for example "DiscoverySetup.FromIP".
        String fromIP = request.getParameter(PAGE_NAME + "." + CHILD_FROMIP);
        String toIP = request.getParameter(PAGE_NAME + "." + CHILD_TOIP);
        String timeOut = request.getParameter(PAGE_NAME + "." + CHILD_TIMEOUT);

        // 999 is only a non-negative start value meaning no error yet; later steps overwrite it
        // with a negative code or with the address count from getSearchRange.
        int errorCode = 999;

        // A blank end address makes the search cover the single start address; if the start is
        // also missing, toIP stays null and the next check stops every later step.
        if (toIP == null || "".equals(toIP.trim())) {
            toIP = fromIP;
        }

        if (fromIP == null || "".equals(fromIP.trim())) {
            errorCode = FROMIPREQUIRED_ERROR;
        }

        if(errorCode >= 0) {
            if (timeOut == null || "".equals(timeOut.trim())) {
                errorCode = TIMEOUTREQUIRED_ERROR;
            }
        }

        InetAddress from = null;
        InetAddress to = null;

        // sanity checking, if there, move on
        if (errorCode >= 0)
        {
            try
            {
                // getByName also accepts host names and resolves them, so a resolvable name passes
                // this check as well as a numeric address.
                from = InetAddress.getByName(fromIP.trim());
            }
            catch (UnknownHostException uhe)
            {
                errorCode = INVALIDFROMIP_ERROR;
            }
        }
        if(errorCode >= 0) {
            try
            {
                to = InetAddress.getByName(toIP.trim());
            }
            catch (UnknownHostException uhe)
            {
                errorCode = INVALIDTOIP_ERROR;
            }
        }
        if (errorCode >= 0)
        {
            // On success this replaces errorCode with the number of addresses in the range, which
            // is at least 1, so the checks that follow still pass.
            errorCode = getSearchRange(from, to);
        }

        int timeOutValue = 10;

        if (errorCode >= 0)
        {
            try
            {
                // Parsing failures, including text that is not a number, are caught below and
                // reported the same way as out-of-range values.
                timeOutValue = (new Integer(timeOut.trim())).intValue();
                if(timeOutValue > TIMEOUT_UPPERBOUND ||
                timeOutValue < TIMEOUT_LOWERBOUND) {
                    errorCode = INVALIDTIMEOUT_ERROR;
                }

            }
            catch (Exception ex)
            {
                errorCode = INVALIDTIMEOUT_ERROR;
            }
        }

        if (errorCode >= 0)
        {
            IPSearchConfig ipSC = new IPSearchConfig();
            ipSC.setIpStart(fromIP.trim());
            ipSC.setIpEnd(toIP.trim());
            ipSC.setTimeout(timeOutValue);

            DiscoveryService discoveryService = null;
            try
            {
                Class discoveryServiceClass =
                    Class.forName("com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService");
                // The service is found by its interface class; a null result is reported as
                // SERVICENOTFOUND_ERROR rather than thrown.
                discoveryService =
                    (DiscoveryService) ServiceLocator.getService(discoveryServiceClass);
                if (discoveryService != null)
                {

                    SearchResult sr = discoveryService.runSearch(ipSC);

                    // get id and put in session
                    HashMap jobIds = (HashMap) request.getSession().getAttribute("discovery.job.ids");
                    // The job map is created on the first search in a session and reused after
                    // that, so one session can track several searches.
                    if (jobIds == null)
                    {
                        jobIds = new HashMap();
                        request.getSession().setAttribute("discovery.job.ids", jobIds);
                    }

                    String range = fromIP + " - " + toIP;
                    if (fromIP != null && fromIP.equals(toIP)) {
                        range = fromIP;
                    }

                    if(sr != null) {
                        jobIds.put(sr.getId(), range);
                    }

                    // save to session, in case the user goes back
                    setSessionValue(TIMEOUT_KEY, timeOut.trim());

                    // Like the put above, this only reads sr when a SearchResult was returned.
                    if(sr != null) {
                        System.out.println("Start the search at " + sr.getStartTime().toString());
                    }

                    // forward to a page that gives them estimated time to complete
                    String url = "/esm/jsp/discovery/PostDiscovery.jsp";
                    // The return skips the error switch and the redisplay below, which would
                    // otherwise forward after the response has already been redirected.
                    requestContext.getResponse().sendRedirect(url);
                    return;
                }
                else
                {
                    errorCode = SERVICENOTFOUND_ERROR;
                }
            }
            catch (Exception ex)
            {
                // After an exception errorCode is still non-negative, so the switch below falls to
                // default and keeps this alert while the form is redisplayed.
                setErrorAlert("summary.InternalError",ex);
            }
        }

        // if here, there is an error
        switch (errorCode)
        {
            // Only negative codes pick a message here; a non-negative value means either no
            // validation error or an alert that has already been set.
            case SERVICENOTFOUND_ERROR:
                setInlineAlert("error", "summary.runTimeError", null, "error.serviceNotFound",  null);
                break;
            case FROMIPREQUIRED_ERROR:
                setInlineAlert("error", "summary.invalidInput", null, "error.fromIPIsRequired",  null);
                break;
            case TIMEOUTREQUIRED_ERROR:
                setInlineAlert("error", "summary.invalidInput", null, "error.timeOutIsRequired",  null);
                break;
            case INVALIDTIMEOUT_ERROR:
                // The message gets the entered value followed by the upper and lower bound, in
                // that order.
                setInlineAlert("error", "summary.invalidInput", null, "error.invalidTimeOut",  new String [] { timeOut.trim(),String.valueOf(TIMEOUT_UPPERBOUND),String.valueOf(TIMEOUT_LOWERBOUND)});
                break;
            case INVALIDTOIP_ERROR:
                setInlineAlert("error", "summary.invalidInput", null, "error.invalidIPAddress",  new String [] {toIP.trim()});
                break;
            case INVALIDFROMIP_ERROR:
                setInlineAlert("error", "summary.invalidInput", null, "error.invalidIPAddress", new String []{fromIP.trim()});
                break;
            case TOOBIGRANGE_ERROR:
                setInlineAlert("error", "summary.invalidInput", null, "error.tooBigSearchRangeBetween", new String []{fromIP.trim(), toIP.trim()});
                break;
            case WRONGSEQUENCE_ERROR:
                setInlineAlert("error", "summary.invalidInput", null, "error.wrongSequenceBetween", new String []{fromIP.trim(), toIP.trim()});
                break;
            default:
                break;
        }

        // keep the text fields
        setDisplayFieldValue(CHILD_TOIP, toIP);
        // The raw, untrimmed input is put back into the fields, so the user sees exactly what was
        // typed.
        setDisplayFieldValue(CHILD_FROMIP, fromIP);
        setDisplayFieldValue(CHILD_TIMEOUT, timeOut);

        // redisplay the page
        forwardTo(getRequestContext());
    }

    /**
     * Init.
     */
    private void initModel()
    {
        // The start address and the timeout are added with true and the end address with false,
        // matching the handler, where only the end address may be left blank.
        model.addProperty("prompt.fromIPAddress", CHILD_FROMIP, null, true);
        model.addProperty("prompt.toIPAddress", CHILD_TOIP, null, false);
        model.addProperty("prompt.timeOut", CHILD_TIMEOUT, "unit.second", true);
    }

    private int getSearchRange(InetAddress from, InetAddress to)
    {
        byte addr_from[] = from.getAddress();
        byte addr_to[] = to.getAddress();

        // the to address must not come before the from address.
        // bytes are signed, so convert each octet before subtracting.
        int i4 = bToI(addr_to[3]) - bToI(addr_from[3]);
        int i3 = bToI(addr_to[2]) - bToI(addr_from[2]);
        int i2 = bToI(addr_to[1]) - bToI(addr_from[1]);
        int i1 = bToI(addr_to[0]) - bToI(addr_from[0]);

        if (i1 < 0)
        {
            // wrong sequence
            return(WRONGSEQUENCE_ERROR);
        }
        else if (i1 == 0)
        {
            if (i2 < 0)
            {
                // wrong sequence
                return(WRONGSEQUENCE_ERROR);
            }
            else if (i2 == 0)
            {
                if (i3 < 0)
                {
                    // wrong sequence
                    return(WRONGSEQUENCE_ERROR);
                }
                else if (i3 == 0)
                {
                    if (i4 < 0)
                    {
                        // wrong sequence
                        return(WRONGSEQUENCE_ERROR);
                    }
                }
            }
        }

        // right sequence. the first two octets must match
        if (i1 != 0 || i2 != 0)
        {
            // nope, out of range
            return(TOOBIGRANGE_ERROR);
        }

        // i4 may be negative here when i3 is positive, which the 256*i3 term makes up for.
        int searchRange = 256 * i3 + i4 + 1;  // include both ends
        return(searchRange);
    }

    // turn the signed byte into an unsigned int
    private int bToI(byte b)
    {
        // Java bytes run from -128 to 127, so an octet of 200 is stored as -56 and adding 256
        // gives back 200.
        int i = (int) b;
        if (i < 0)
        {
            i = i + 256;
        }
        return(i);
    }

static Class cCAlertInlineClass;
static Class cCButtonClass;
static Class staticTextFieldClass;
static Class cCTextFieldClass;
static Class rKSimplePropertySheetClass;
/**
 * A class missing at runtime becomes a NoClassDefFoundError, which is unchecked, so registerChild
 * callers do not have to catch it.
 */
static Class loadClass(String className) { try { return Class.forName(className); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); } }
}
