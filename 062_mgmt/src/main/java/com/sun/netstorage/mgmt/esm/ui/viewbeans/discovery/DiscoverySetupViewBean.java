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

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

/**
 * The view bean to configure the discovery parameters. The actual discovery is running
 * in the background. The parameter is only valid when manual discovery is selected,
 * it is not used by the AutoDiscovery function.
 */
public class DiscoverySetupViewBean extends UIMastHeadViewBeanBase {
    /**
     * The ViewBean name
     */
    public static final String PAGE_NAME = "DiscoverySetup";

    /**
     * Default display URL
     */
    public static final String DEFAULT_DISPLAY_URL =
                "/jsp/discovery/DiscoverySetup.jsp";

    /**
     * Child inline help
     */
    public static final String CHILD_INLINEHELP = "InlineHelp";

    /**
     * Child text
     */
    public static final String CHILD_TEXT = "Text";

    /**
     * Child From IP field
     */
    public static final String CHILD_FROMIP = "FromIP";

    /**
     * Child TO IP field
     */
    public static final String CHILD_TOIP = "ToIP";

    /**
     * Child TimeOut field
     */
    public static final String CHILD_TIMEOUT = "TimeOut";

    /**
     * Child OK button
     */
    public static final String CHILD_OK_BUTTON = "OkButton";

    /**
     * Child Cancel button
     */
    public static final String CHILD_CANCEL_BUTTON = "CancelButton";

    /**
     * Child property sheet
     */
    public static final String CHILD_PROPERTY_SHEET = "PropertySheet";

    /**
     * Child page title
     */
    public static final String CHILD_PAGE_TITLE = "PageTitle";

    /**
     * Child alert inline
     */
    public static final String CHILD_ALERT = "Alert";

    /**
     * sesion key for time out
     */
    public static final String TIMEOUT_KEY = "DiscoveryTimeOut";


    /**
     * Wrong sequence error code
     */
    public static final int WRONGSEQUENCE_ERROR = -1;

    /**
     * Too big search range error code
     */
    public static final int TOOBIGRANGE_ERROR = -2;

    /**
     * Invalid FromIP error code
     */
    public static final int INVALIDFROMIP_ERROR = -3;

    /**
     * Invalid ToIP error code
     */
    public static final int INVALIDTOIP_ERROR = -4;

    /**
     * Invalid TimeOut Range error code
     */
    public static final int INVALIDTIMEOUT_ERROR = -5;

    /**
     * Time out is required error code
     */
    public static final int TIMEOUTREQUIRED_ERROR = -6;

    /**
     * FromIP is required error code
     */
    public static final int FROMIPREQUIRED_ERROR = -7;

    /**
     * Discovery service is not found error code
     */
    public static final int SERVICENOTFOUND_ERROR = -8;


    /**
     * Upper bound of the TIMEOUT range
     */
    public static final int TIMEOUT_UPPERBOUND = 100;

    /**
     * lower bound of the TIMEOUT range
     */
    public static final int TIMEOUT_LOWERBOUND = 0;


    /**
     * The model
     */
    private RKSimplePropertySheetModel model = new RKSimplePropertySheetModel();

    /**
     * sccs_id
     */
    static final public String sccs_id =
            "@(#)DiscoverySetupViewBean.java\t1.9 05/16/03 SMI";


    /**
     * Create a DiscoverySetupViewBean
     */
    public DiscoverySetupViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
        // The model field is assigned only after super returns, so its properties are added here.
        initModel();
    }

    /**
     * Register children
     */
    protected void subRegisterChildren() {
        // Alert
        registerChild(CHILD_ALERT, CCAlertInline.class);

        // Ok and Cancel buttons
        registerChild(CHILD_OK_BUTTON, CCButton.class);
        registerChild(CHILD_CANCEL_BUTTON, CCButton.class);

        // Inline
        registerChild(CHILD_INLINEHELP, StaticTextField.class);

        //Text
        registerChild(CHILD_TEXT, StaticTextField.class);

        // FromIP
        registerChild(CHILD_FROMIP, CCTextField.class);

        // ToIP
        registerChild(CHILD_TOIP, CCTextField.class);

        // TIME OUT
        registerChild(CHILD_TIMEOUT, CCTextField.class);

        // Property sheet
        registerChild(CHILD_PROPERTY_SHEET, RKSimplePropertySheet.class);


    }

    /**
     * Set the inline help, the default time out and the button types before display
     */
    public void beginDisplay(DisplayEvent event) {
        // Failures in the base display setup are printed, and the page still displays.
        try {
            super.beginDisplay(event);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // get the timeout if available
        setDisplayFieldValue(CHILD_INLINEHELP, "note.discoveryForNotAuto");
        // The session holds the timeout string saved after the last started search. 10 is used
        // when it is absent or not a number.
        String timeOut = (String)getSessionValue(TIMEOUT_KEY);
        int timeOutValue = 10;
        if (timeOut != null) {
            try {

                timeOutValue = (new Integer(timeOut)).intValue();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The default is filled in only when the field is empty, so values re-shown by
        // handleOkButtonRequest after a failed submit are kept.
        Object ob = getDisplayFieldValue(CHILD_TIMEOUT);
        if (ob == null) {
            setDisplayFieldValue(CHILD_TIMEOUT, timeOutValue);
        }

        CCButton child = (CCButton)
            getChild(this.CHILD_OK_BUTTON);
        child.setType("default");

        child = (CCButton)
            getChild(this.CHILD_CANCEL_BUTTON);
        child.setType("secondary");

    }

    /**
     * creat the child
     * @param name child name
     * @return View
     */
    protected View subCreateChild(String name) {
        if (name.equals(CHILD_INLINEHELP) ||
            name.equals(CHILD_TEXT)) {
            return new StaticTextField(this, name, null);
        } else if (name.equals(CHILD_TOIP) ||
                   name.equals(CHILD_FROMIP)) {
            return new CCTextField(this, name, null);
        } else if (name.equals(CHILD_TIMEOUT)) {
            CCTextField child =  new CCTextField(this, name, null);
            // Narrows the input; accepted timeouts have at most three digits.
            child.setExtraHtml(" size=\"5\"");
            return child;
        } else if (name.equals(CHILD_PROPERTY_SHEET)) {
            RKSimplePropertySheet child =  new RKSimplePropertySheet(this,
                model, name);
            return child;
        } else if (name.equals(CHILD_OK_BUTTON)) {
            CCButton child =
            new CCButton(this, name, null);
            return child;
        } else if (name.equals(CHILD_CANCEL_BUTTON)) {
            CCButton child =
            new CCButton(this, name, null);
            // Closes the window on the client. Returning false stops the form submit, so no
            // request reaches this bean.
            child.setExtraHtml("onClick=\"javascript:window.close(); return false;\"");
            return child;
        }  else if (name.equals(CHILD_ALERT)) {
            CCAlertInline child = new CCAlertInline(this, name, null);
            child.setValue("info");
            child.setSummary("info.discoveryReminder", new String[0]);
            child.setDetail("info.discoveryForNotAuto", new String[0]);
            return child;
        } else {
            // Unknown names yield null.
            return null;
        }
    }

    /**
     * handle the OK button
     * @param event RequestInvocationEvent
     */
    public void handleOkButtonRequest(RequestInvocationEvent event) throws ServletException, IOException {
        RequestContext requestContext = event.getRequestContext();

        HttpServletRequest request = requestContext.getRequest();
        String fromIP = request.getParameter("DiscoverySetup.FromIP");
        String toIP = request.getParameter("DiscoverySetup.ToIP");
        String timeOut = request.getParameter("DiscoverySetup.TimeOut");
        // Any value >= 0 means no error so far. Each check below runs only while errorCode is
        // non-negative, so the first failure wins and later checks are skipped.
        int errorCode = 999; // NO ERROR

        // if anyone of the IP are null or blank, use the other
        if (toIP == null || "".equals(toIP.trim())) {
            // A blank ToIP makes the search cover FromIP alone.
            toIP = fromIP;
        }

        if (fromIP == null || "".equals(fromIP.trim())) {
            errorCode = FROMIPREQUIRED_ERROR;
        }

        // time out must be valid if both are valid
        if (errorCode >= 0) {
            if (timeOut == null || "".equals(timeOut.trim())) {
                errorCode = TIMEOUTREQUIRED_ERROR;
            }
        }

        InetAddress from = null;
        InetAddress to = null;

        if (errorCode >= 0) {
            try {
                // getByName also accepts host names and resolves them through a name lookup. An
                // unresolvable value gives INVALIDFROMIP_ERROR.
                from = InetAddress.getByName(fromIP.trim());
            } catch (UnknownHostException uhe) {
                errorCode = INVALIDFROMIP_ERROR;
            }
        }

        if (errorCode >= 0) {
            try {
                to = InetAddress.getByName(toIP.trim());
            } catch (UnknownHostException uhe) {
                errorCode = INVALIDTOIP_ERROR;
            }
        }

        // if both IPs are valid, check if they are in a range
        if (errorCode >= 0) {
            // On success this replaces 999 with the address count, which is still non-negative.
            errorCode = getSearchRange(from, to);
        }

        // deal with timeOut
        int timeOutValue = 10;
        if (errorCode >= 0) {
            try {
                // timeOut is non-null here because TIMEOUTREQUIRED_ERROR was checked first. The
                // accepted range is 0 to 100 inclusive, and a non-number also gives
                // INVALIDTIMEOUT_ERROR.
                timeOutValue = (new Integer(timeOut.trim())).intValue();
                if (timeOutValue > TIMEOUT_UPPERBOUND || timeOutValue < 0) {
                    errorCode = INVALIDTIMEOUT_ERROR;
                }
            } catch (Exception ex) {
                // NAN
                errorCode = INVALIDTIMEOUT_ERROR;
            }
        }

        // ready to run the discovery
        // get the discovery service
        if (errorCode >= 0) {

            IPSearchConfig ipSC = new IPSearchConfig();
            ipSC.setIpStart(fromIP.trim());
            ipSC.setIpEnd(toIP.trim());
            ipSC.setTimeout(timeOutValue);
            DiscoveryService discoveryService = null;
            try {
                Class discoveryServiceClass = Class.forName(
                    "com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService");
                discoveryService = (DiscoveryService)
                          ServiceLocator.getService(discoveryServiceClass);
                if (discoveryService != null) {
                    SearchResult sr = discoveryService.runSearch(ipSC);
                    // Saved only after runSearch returns, so beginDisplay pre-fills the last
                    // timeout that actually started a search.
                    setSessionValue(TIMEOUT_KEY, timeOut.trim());
                    if (sr != null) {
                        System.out.println("Start the search at " + sr.getStartTime().toString());
                    }
                    // show the next page
                    String url = "/esm/jsp/discovery/PostDiscovery.jsp";
                    // The return keeps the forward at the end from running after the redirect.
                    requestContext.getResponse().sendRedirect(url);

                    return;
                }
                // Reached only when the locator returned null.
                errorCode = SERVICENOTFOUND_ERROR;
            } catch (Exception ex) { // ASSERT NO SERVICE NOT FOUND
                // errorCode stays non-negative here, so the switch takes the default branch and
                // the page is redisplayed with this alert.
                setErrorAlert("summary.InternalError", ex);
            }
        }

        // The trim() calls below cannot meet null, since each code is set only after the value it
        // reports passed its null check.
        switch (errorCode) {
            case SERVICENOTFOUND_ERROR:
                setInlineAlert("error", "summary.runTimeError",
                                null,
                                "error.serviceNotFound", null);
                break;
            case FROMIPREQUIRED_ERROR:
                setInlineAlert("error", "summary.invalidInput",
                                null,
                                "error.fromIPIsRequired", null);
                break;
            case TIMEOUTREQUIRED_ERROR:
                setInlineAlert("error", "summary.invalidInput",
                                null,
                                "error.timeOutIsRequired", null);
                break;
            case INVALIDTIMEOUT_ERROR:
                setInlineAlert("error", "summary.invalidInput",
                                null,
                                "error.invalidTimeOut",
                                new String[] {
                                    timeOut.trim(),
                                    "" + TIMEOUT_UPPERBOUND,
                                    "" + TIMEOUT_LOWERBOUND
                                });
                break;
            case INVALIDTOIP_ERROR:
                setInlineAlert("error", "summary.invalidInput",
                                null,
                                "error.invalidIPAddress",
                                new String[] {
                                    toIP.trim()
                                });
                break;
            case INVALIDFROMIP_ERROR:
                setInlineAlert("error", "summary.invalidInput",
                                null,
                                "error.invalidIPAddress",
                                new String[] {
                                    fromIP.trim()
                                });
                break;
            case TOOBIGRANGE_ERROR:
                setInlineAlert("error", "summary.invalidInput",
                                null,
                                "error.tooBigSearchRangeBetween",
                                new String[] {
                                    fromIP.trim(),
                                    toIP.trim()
                                });
                break;
            case WRONGSEQUENCE_ERROR:
                setInlineAlert("error", "summary.invalidInput",
                                null,
                                "error.wrongSequenceBetween",
                                new String[] {
                                    fromIP.trim(),
                                    toIP.trim()
                                });
                break;
            default:
                // all are good
        }

        // display old values
        setDisplayFieldValue(CHILD_TOIP, toIP);
        // Re-shows the submitted values. beginDisplay keeps a non-null timeout instead of writing
        // its default.
        setDisplayFieldValue(CHILD_FROMIP, fromIP);
        setDisplayFieldValue(CHILD_TIMEOUT, timeOut);

        // re-show current page, consistent with the 1st time
        forwardTo(getRequestContext());

    }

    /**
     * private method to initiate the model
     */
    private void initModel() {
        // FromIP and TimeOut are flagged true and ToIP false, matching the handler, where only
        // ToIP may be left blank.
        model.addProperty("prompt.fromIPAddress", CHILD_FROMIP,
            null, true);
        model.addProperty("prompt.toIPAddress", CHILD_TOIP,
            null, false);
        model.addProperty("prompt.timeOut", CHILD_TIMEOUT,
            "unit.second", true);
    }

    /**
     * private method to get the search range
     * @param from first address of the range
     * @param to last address of the range
     * @return range, negative values were error codes: WRONGSEQUENCE_ERROR,
     * if fromIP > toIP;
     * TOOBIGRANGE_ERROR, if the first two octets of fromIP and toIP differ
     */
    private int getSearchRange(InetAddress from, InetAddress to) {
        // Expects IPv4 addresses, since indices 0..3 are read.
        byte[] fromAddr = from.getAddress();
        byte[] toAddr =   to.getAddress();
        int diff0 =  bToI(toAddr[0])- bToI(fromAddr[0]);
        int diff1 =  bToI(toAddr[1])- bToI(fromAddr[1]);
        int diff2 =  bToI(toAddr[2])- bToI(fromAddr[2]);
        int diff3 =  bToI(toAddr[3])- bToI(fromAddr[3]);

        // chech the sequence
        if (diff0 < 0) {
            return WRONGSEQUENCE_ERROR;
        } else if (diff0 == 0) {
            if (diff1 < 0) {
                return WRONGSEQUENCE_ERROR;
            } else if (diff1 == 0) {
                if (diff2 < 0) {
                    return WRONGSEQUENCE_ERROR;
                } else if (diff2 == 0) {
                    if (diff3 < 0) {
                        return WRONGSEQUENCE_ERROR;
                    }
                }
            }
        }

        if ( diff0 == 0 && diff1 == 0) {
            int searchRange = diff2*256 + diff3 + 1; // both are inclusive
            return searchRange;
        } else {
            return TOOBIGRANGE_ERROR;
        }
    }

    /**
     * Convert byte to int 0..255
     * @param b input byte, 0..127 or -128..-1
     * @return the unsigned value 0..255
     */
    private int bToI(byte b) {
        int i = (int)b;
        // Java bytes are signed, so an octet stored as -64 becomes 192.
        if (i < 0) {
            i += 256;
        }

        return i;
    }
}
