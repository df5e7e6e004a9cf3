/*
 * Backs the alarm details page: it shows one alarm's properties, recommended actions, note and
 * correlated events, and handles the Acknowledge, Save, Reset and Cancel buttons and links to
 * device or FRU detail pages. performAction resolves which alarm is meant and stores it in
 * alarmID, which beginDisplay then uses to fill both table models and the text fields through
 * EventsDataHelper. beginDisplay also sets isAcked, which subCreateChild reads when it builds the
 * Acknowledge button, so the button is disabled only if it is created after that flag is set. The
 * button handlers read the alarm id back from the hidden AlarmID field, update the alarm, post an
 * inline alert and forward to this page.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.alarms;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.HiddenField;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmDetails;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.ui.common.AlarmServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.EventPersistenceServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.model.RKJumpToModel;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.netstorage.mgmt.esm.ui.view.RKJumpTo;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.EventUtil;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.EventsDataHelper;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.EventsTableTiledView;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCTextArea;
import com.sun.web.ui.view.table.CCActionTable;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

/**
 * The Alarm Details page
 *
 */

public class AlarmDetailsViewBean extends UIMastHeadViewBeanBase {

    /** The Page Name */
    public static final String PAGE_NAME = "AlarmDetails";

    /** JSP default display URL */
    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/alarms/AlarmDetails.jsp";

    /** Child names */
    public static final String CHILD_ALARMDETAILS_TABLE =
        "AlarmDetailsTable";

    /**
     * The correlated events table and the events tiled view are both built on
     * correlatedEventsModel, so they always show the same rows.
     */
    public static final String CHILD_CORRELATEDEVENTS_TABLE =
        "CorrelatedEventsTable";

    public static final String CHILD_EVENTSTABLE_TILEDVIEW =
        "EventsTableTiledView";


    public static final String CHILD_PAGE_TITLE =
        "PageTitle";

    public static final String CHILD_ACKNOWLEDGE_BUTTON =
        "AcknowledgeButton";

    public static final String CHILD_STATIC_TEXT =
        "StaticText";

    public static final String CHILD_DESCRIPTION =
        "Description";

    public static final String CHILD_PROBABLE_CAUSE =
        "ProbableCause";

    public static final String CHILD_RECOMMENDED_ACTION =
        "RecommendedAction";

    public static final String CHILD_NOTE =
        "Note";

    public static final String CHILD_SAVE_BUTTON =
        "SaveButton";

    public static final String CHILD_RESET_BUTTON =
        "ResetButton";

    public static final String CHILD_CANCEL_BUTTON =
        "CancelButton";

    public static final String CHILD_JUMPTO =
        "JumpTo";

    /**
     * Hidden field that carries the alarm id between posts; the handlers read it back as the
     * request parameter "AlarmDetails.AlarmID", formed as PAGE_NAME + "." + this name.
     */
    public static final String CHILD_ALARMID =
        "AlarmID";

    /** Is Alarm acknowledged flag */
    private boolean isAcked = false;

    /** The service Alarm Id */
    private String alarmID;

    /** The event Helper */
    private EventsDataHelper dataHelper = new EventsDataHelper();

    /** The Table model to be used. */
    private CCActionTableModel alarmDetailsModel =
        new CCActionTableModel(
            RequestManager.getRequestContext().
                getServletContext(),
            "/xml/table/PropertiesTable.xml");

    /**
     * Like alarmDetailsModel, this is built while its field is initialised, so a request context
     * must be current when the bean is constructed, or the chained getServletContext call has no
     * context to work on.
     */
    private CCActionTableModel correlatedEventsModel =
        new CCActionTableModel(
            RequestManager.getRequestContext().
                getServletContext(),
            "/xml/table/EventsTable.xml");

    /**
     * Filled with four jump targets on each beginDisplay and handed to the JumpTo child.
     */
    private RKJumpToModel jumpToModel = new RKJumpToModel();

    /** static sccs id */
    public static final String sccs_id = "@(#)AlarmDetailsViewBean.java\t1.19 08/28/03 SMI";

    /**
     * Default constructor
     */
    public AlarmDetailsViewBean() {
        // Binds this bean to the page name and to the JSP that renders it.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);

        // Sets the column header keys before any child table can be built on the two models.
        initModels();
    }

    protected void subRegisterChildren() {

        // Register the children
        registerChild(CHILD_ALARMDETAILS_TABLE, CCActionTable.class);
        // Each name registered here needs a matching branch in subCreateChild, or that child is
        // created as null.
        registerChild(CHILD_CORRELATEDEVENTS_TABLE, CCActionTable.class);
        registerChild(CHILD_PAGE_TITLE, StaticTextField.class);
        registerChild(CHILD_STATIC_TEXT, StaticTextField.class);
        registerChild(CHILD_DESCRIPTION, StaticTextField.class);
        registerChild(CHILD_PROBABLE_CAUSE, StaticTextField.class);
        registerChild(CHILD_RECOMMENDED_ACTION, StaticTextField.class);
        registerChild(CHILD_ACKNOWLEDGE_BUTTON, CCButton.class);
        registerChild(CHILD_SAVE_BUTTON, CCButton.class);
        registerChild(CHILD_RESET_BUTTON, CCButton.class);
        registerChild(CHILD_CANCEL_BUTTON, CCButton.class);
        registerChild(CHILD_NOTE, CCTextArea.class);
        registerChild(CHILD_JUMPTO, RKJumpTo.class);
        registerChild(CHILD_ALARMID, HiddenField.class);
        // The tiled view must be registered so that getChild can build it when the correlated
        // events table asks for it.
        registerChild(CHILD_EVENTSTABLE_TILEDVIEW, EventsTableTiledView.class);

        // Register children for the Table Model
        alarmDetailsModel.registerChildren(this);
        // Registers the children that each model's XML defines; the last two branches of
        // subCreateChild create them.
        correlatedEventsModel.registerChildren(this);
    }

    /**
     * Create children - children created dynamically
     *
     * @param name <code>String</code>
     * @return View <code>View</code>
     */
    protected View subCreateChild(String name) {
        // The five static text fields start with no value; beginDisplay fills them later through
        // setDisplayFieldValue.
        if (name.equals(CHILD_PAGE_TITLE) ||
            name.equals(CHILD_STATIC_TEXT) ||
            name.equals(CHILD_DESCRIPTION) ||
            name.equals(CHILD_PROBABLE_CAUSE) ||
            name.equals(CHILD_RECOMMENDED_ACTION)) {
            return new StaticTextField(this, name, null);
        } else if (name.equals(CHILD_NOTE)) {
            return new CCTextArea(this, name, null);
        } else if (name.equals(CHILD_ACKNOWLEDGE_BUTTON)) {
            CCButton button = new CCButton(this, name, null);
            // isAcked is only true once beginDisplay has read "true" for the alarm, so the button
            // is disabled only when it is created after that.
            if (isAcked) {
                button.setDisabled(true);
            }
            return button;
        } else if (name.equals(CHILD_SAVE_BUTTON) ||
                   name.equals(CHILD_RESET_BUTTON) ||
                   name.equals(CHILD_CANCEL_BUTTON)) {
            return new CCButton(this, name, null);
        } else if (name.equals(CHILD_ALARMDETAILS_TABLE)) {
            return new CCActionTable(this, alarmDetailsModel, name);
        } else if (name.equals(CHILD_EVENTSTABLE_TILEDVIEW)) {
            return new EventsTableTiledView(this, correlatedEventsModel, name);
        } else if (name.equals(CHILD_CORRELATEDEVENTS_TABLE)) {
            // The table needs its tiled view; getChild returns the registered tiled view and
            // builds it through this same method if it does not exist yet.
            CCActionTable table = new CCActionTable(this,
                             correlatedEventsModel, name);
            ContainerView cv =
                (ContainerView)getChild(CHILD_EVENTSTABLE_TILEDVIEW);
            table.setTiledView(cv);
            return table;
        } else if (name.equals(CHILD_JUMPTO)) {
            RKJumpTo jumpTo = new RKJumpTo(this, jumpToModel, name);
            return jumpTo;
        } else if (name.equals(CHILD_ALARMID)) {
            return new HiddenField(this, name, null);
        } else if (alarmDetailsModel.isChildSupported(name)) {
            return alarmDetailsModel.createChild(this, name);
        } else if (correlatedEventsModel.isChildSupported(name)) {
            return correlatedEventsModel.createChild(this, name);
        } else {
            // Names that neither this page nor the two models know produce no child.
            return null;
        }
    }

    /**
     * initModels
     */
    private void initModels() {
        // Each action value maps a column name from the table XML to a message key for its header;
        // the "empty" column gets an empty header.
        alarmDetailsModel.setActionValue("property",
            "table.header.property");
        alarmDetailsModel.setActionValue("value",
            "table.header.value");
        alarmDetailsModel.setActionValue("empty",
            "");

        // Five columns of the events table get their header keys: time, element, element type,
        // parent and topic.
        correlatedEventsModel.setActionValue("timeCol",
            "table.header.time");
        correlatedEventsModel.setActionValue
            ("deviceNameCol",
             "table.header.element");
        correlatedEventsModel.setActionValue
            ("deviceTypeCol",
             "table.header.elementType");
        correlatedEventsModel.setActionValue("parentNameCol",
            "table.header.parent");
        correlatedEventsModel.setActionValue
            ("topicCol",
            "table.header.topic");
    }

    /**
     * Display Event
     *
     * @param event  <code>DisplayEvent</code>
     */
    public void beginDisplay(DisplayEvent event) {

        // The base class display runs first, before this page fills its own fields.
        super.beginDisplay(event);

        HttpServletRequest request =
            RequestManager.getRequestContext().getRequest();
        // The browser locale is handed to the data helper so the alarm text comes back localized.
        Locale locale = request.getLocale();

        // Populate the page for the given alarm
        if (!EventUtil.emptyCheck(alarmID)) {
            // The helper fills both table models and writes the scalar values into alarmInfos
            // under the keys read below; nothing is loaded when EventUtil.emptyCheck reports
            // alarmID as empty.
            try {
                Properties alarmInfos = new Properties();
                dataHelper.populateAlarmDetailsModel(
                    alarmDetailsModel,
                    correlatedEventsModel,
                    alarmInfos,
                    alarmID,
                    locale);

                // Is Acknowledge
                String isAckedStr =
                    alarmInfos.getProperty("isAcked");
                // Only the exact string "true" sets the flag; this code never sets it back to
                // false.
                if ("true".equals(isAckedStr)) {
                    this.isAcked = true;
                }

                // Description
                setDisplayFieldValue(CHILD_DESCRIPTION,
                    alarmInfos.getProperty("alarmDescription"));

                // Probable Cause
                setDisplayFieldValue(CHILD_PROBABLE_CAUSE,
                    alarmInfos.getProperty("alarmProbableCause"));

                // Actions
                String actions =
                    alarmInfos.getProperty("alarmRecommendedActions");
                // The recommended actions text passes through EventUtil.getHTMLString before it is
                // shown, unlike the description and probable cause.
                actions = EventUtil.getHTMLString(actions);
                setDisplayFieldValue(CHILD_RECOMMENDED_ACTION, actions);

                // Note
                setDisplayFieldValue(CHILD_NOTE,
                    alarmInfos.getProperty("alarmNote"));

            } catch (EventPersistenceServiceException epse) {
                // All three catch clauses post the same error summary key. The hidden alarm id is
                // still set after a failure, so later button posts can still name the alarm.
                setErrorAlert("summary.InternalError", epse);
            } catch (AlarmServiceException ase) {
                setErrorAlert("summary.InternalError", ase);
            } catch (Exception e) {
                setErrorAlert("summary.InternalError", e);
            }

            // the alarm Id
            setDisplayFieldValue(CHILD_ALARMID, alarmID);
        }

        // Jump To
        jumpToModel.addJump("section.title." + "details", "details");
        // Each jump key is "section.title." plus the anchor name; for example, the anchor "notes"
        // is labelled by the key "section.title.notes".
        jumpToModel.addJump("section.title." + "recommendedAction",
                            "recommendedAction");
        jumpToModel.addJump("section.title." + "notes",
                            "notes");
        jumpToModel.addJump("section.title." + "correlatedEvents",
                            "correlatedEvents");

    } // end of beginDisplay

    /**
     * performAction
     *
     * @param action <code>String</code>
     */
    protected void performAction(String action) {
        // Works out which alarm the request concerns and stores it in alarmID, which beginDisplay
        // reads.
        HttpServletRequest request =
            RequestManager.getRequestContext().getRequest();

        // For the four page buttons the id always comes from the hidden field posted with the
        // form.
        if (CHILD_ACKNOWLEDGE_BUTTON.equals(action)) {
            // Save the Alarm Id
            alarmID = request.getParameter(PAGE_NAME+"."+CHILD_ALARMID);
        } else if (CHILD_SAVE_BUTTON.equals(action)) {
            alarmID = request.getParameter(PAGE_NAME+"."+CHILD_ALARMID);
        } else if (CHILD_RESET_BUTTON.equals(action)) {
            alarmID = request.getParameter(PAGE_NAME+"."+CHILD_ALARMID);
        } else if (CHILD_CANCEL_BUTTON.equals(action)) {
            alarmID = request.getParameter(PAGE_NAME+"."+CHILD_ALARMID);
        } else if (action != null) {
            // Any other non-null action string is taken as the alarm id itself.
            alarmID = action;
        } else {
            // With no action, the hidden field is tried first; for example, a plain link carrying
            // ?alarmID=42 leaves it null, so the id falls back to 42 from the "alarmID" parameter.
            alarmID = request.getParameter(PAGE_NAME+"."+CHILD_ALARMID);
            if (alarmID == null) {
                alarmID = request.getParameter("alarmID");
            }
        }
    } // end of performAction

    /**
     * Handler for Acknowledge Button request
     *
     * @param event <code>RequestInvocationEvent</code>
     * @exception <code>ServletException</code>
     * @exception <code>IOException</code>
     */
    public void handleAcknowledgeButtonRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

        // The request is taken from the event's own context; forwarding below uses the page's
        // getRequestContext.
        RequestContext requestContext = event.getRequestContext();
        HttpServletRequest request = requestContext.getRequest();

        // if the request is flagged with esm.fromBC, don't allow anything
        // to be in. just forward.
        String fromBC = request.getParameter("esm.fromBC");
        // When esm.fromBC is "true", the page is redisplayed and the alarm is left untouched.
        if ("true".equals(fromBC)) {
            forwardTo(getRequestContext());
            return;
        }

        Locale locale = request.getLocale();

        // The id posted in the hidden field names the alarm to acknowledge.
        String id = request.getParameter(PAGE_NAME+"."+CHILD_ALARMID);

        // acknowledge Alarm
        try {
            // If readAlarm returns null, nothing is updated and no alert is posted; the page is
            // still forwarded.
            AlarmDetails alarm = dataHelper.readAlarm(id, locale);
            if (alarm != null) {
                int currentState = alarm.getState();
                // state 0 is moved to state 1 (acknowledged)
                if (0 == currentState) {
                    // Only an alarm in state 0 moves to state 1; an alarm in any other state keeps
                    // it, but updateAlarm is still called and the success alert is still shown.
                    alarm.setState(1);
                }
                dataHelper.updateAlarm(alarm);

                setInlineAlert(
                    "info",
                    "summary.ackAlarm",
                    null,
                    "info.alarmAcked",
                    null);
                }
        } catch (Exception e) {
            // Any failure posts both a general error alert and an inline error for the
            // acknowledgement.
            setErrorAlert("summary.InternalError", e);
            setInlineAlert(
                    "error",
                    "summary.ackAlarm",
                    null,
                    "error.alarmNotAcked",
                    null);
        }

        // Forwarding back to this page runs performAction and beginDisplay again, which reloads
        // the alarm with its new state.
        forwardTo(getRequestContext());
    } // end of handleAcknowledgeButtonRequest

    /**
     * Handler for Save Button request
     *
     * @param event <code>RequestInvocationEvent</code>
     * @exception <code>ServletException</code>
     * @exception <code>IOException</code>
     */
    public void handleSaveButtonRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

        RequestContext requestContext = event.getRequestContext();
        HttpServletRequest request = requestContext.getRequest();

        // if the request is flagged with esm.fromBC, don't allow anything
        // to be in. just forward.
        String fromBC = request.getParameter("esm.fromBC");
        if ("true".equals(fromBC)) {
            forwardTo(getRequestContext());
            return;
        }

        Locale locale = request.getLocale();

        String id = request.getParameter(PAGE_NAME+"."+CHILD_ALARMID);
        // The note text area posts as "AlarmDetails.Note".
        String note = request.getParameter(PAGE_NAME+"."+CHILD_NOTE);

        // save the note
        try {
            AlarmDetails alarm = dataHelper.readAlarm(id, locale);
            if (alarm != null) {
                // A non-empty note is encoded in the locale's charset and turned into a Unicode
                // escape string before it is stored; an empty or null note is stored as it is,
                // which replaces any earlier note.
                if (!EventUtil.emptyCheck(note)) {
                    // An unknown charset name makes getBytes throw, which the catch below reports
                    // as a save failure.
                    String charset = LocalizeUtil.getCharSet(locale);
                    note = EventUtil.toUnicodeEscapeString(
                            note.getBytes(charset));
                }
                alarm.setNote(note);
                dataHelper.updateAlarm(alarm);
                // The success alert is posted only when the alarm was found and updated.
                setInlineAlert(
                    "info",
                    "summary.updateNote",
                    null,
                    "info.noteSaved",
                    null);
            }
        } catch (Exception e) {
            setErrorAlert("summary.InternalError", e);
            setInlineAlert(
                    "error",
                    "summary.updateNote",
                    null,
                    "error.noteNotSaved",
                    null);
        }

        forwardTo(getRequestContext());
    } // end of handleSaveButtonRequest

    /**
     * Handler for Reset Button request
     *
     * @param event <code>RequestInvocationEvent</code>
     * @exception <code>ServletException</code>
     * @exception <code>IOException</code>
     */
    public void handleResetButtonRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

        // Reset changes no stored data; it posts an alert and forwards, so the redisplay reloads
        // the saved note into the text area.
        setInlineAlert(
            "info",
            "summary.resetNote",
            null,
            "info.noteReset",
            null);

        forwardTo(getRequestContext());
    } // end of handleResetButtonRequest

    /**
     * Handler for Cancel Button request
     *
     * @param event <code>RequestInvocationEvent</code>
     * @exception <code>ServletException</code>
     * @exception <code>IOException</code>
     */
    public void handleCancelButtonRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

        // Cancel only redisplays the page, and performAction again takes the alarm id from the
        // hidden field.
        forwardTo(getRequestContext());
    } // end of handleCancelButtonRequest

    /**
     * Handler for Href request
     *
     * @param event <code>RequestInvocationEvent</code>
     * @exception <code>ServletException</code>
     * @exception <code>IOException</code>
     */
    public void handleHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {

        RequestContext requestContext = event.getRequestContext();
        HttpServletRequest request = requestContext.getRequest();

        // The link value is a '^'-separated list whose first token is "device" or "fru"; a missing
        // parameter does nothing and sends no response from here.
        String linkValue = request.getParameter(PAGE_NAME+"."+"Href");
        if (linkValue != null) {
            StringTokenizer st = new StringTokenizer(linkValue, "^");

            // check if device or fru
            String typeKey = st.nextToken();

            // device
            if ("device".equals(typeKey)) {

                // A device link has two more tokens, in order: the device type and the device id.
                String deviceType = st.nextToken();
                String deviceID = st.nextToken();

                // device link
                String pageName = null;
                // The device type is matched against the names of three DeviceFlavor values; any
                // other type leaves pageName null, so no redirect is sent.
                if (DeviceFlavor.SWITCH.getName().equals(deviceType)) {
                    pageName = "/esm/reports/SwitchDetails";
                } else if (DeviceFlavor.ARRAY.getName().equals(deviceType)) {
                    pageName = "/esm/reports/ArrayDetails";
                } else if (DeviceFlavor.HOST.getName().equals(deviceType)) {
                    pageName = "/esm/reports/DetailHost";
                }

                if (pageName != null) {
                    // construct the url
                    String url = pageName + "?"
                        + "esm.assetID" + "="
                        + URLEncoder.encode(deviceID, "UTF-8");

                    // The redirect passes the URL-encoded device id as esm.assetID to the chosen
                    // report page.
                    requestContext.getResponse().sendRedirect(url);
                }

            // fru
            } else if ("fru".equals(typeKey)) {

                // A FRU link has four more tokens, in this order: FRU type, FRU id, device type
                // and device id.
                String fruType = st.nextToken();
                String fruID = st.nextToken();
                String deviceType = st.nextToken();
                String deviceID = st.nextToken();

                String pageName = "/esm/reports/DetailFru";
                // Each value is URL-encoded as UTF-8; for example, a device id "a b" becomes
                // "a+b", which gives DetailFru?esm.assetID=a+b followed by the type, sub-component
                // id and sub-component type parameters.
                String url = pageName + "?"
                    + "esm.assetID" + "="
                    + URLEncoder.encode(deviceID, "UTF-8") + "&"
                    + "esm.assetType" + "="
                    + URLEncoder.encode(deviceType, "UTF-8") + "&"
                    + "esm.subComponentID" + "="
                    + URLEncoder.encode(fruID, "UTF-8") + "&"
                    + "esm.subComponentType" + "="
                    + URLEncoder.encode(fruType, "UTF-8");

                // Unlike the device branch, a FRU link is always redirected.
                requestContext.getResponse().sendRedirect(url);
            }
        }
    } // end of handleHrefRequest

}
