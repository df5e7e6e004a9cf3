/*
 * Drives the system time admin page for one storage array or for the service processor (SP). The
 * repository's config integer picks the scope: values below 3 act on a chosen array, and 3 or more
 * act on the SP. doAction turns the action name into a save of NTP or manual time, a time zone
 * save, a time zone or offset refresh, or a plain show. After each save it asks for a fresh
 * interface and scopes it again. Each outcome is written to the audit log through LogAPI, and
 * failures are logged using a failure key chosen before the save.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.admin.business.SystemTimeAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.Validate;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Admin;
import com.sun.netstorage.array.mgmt.cfg.ui.core.action.AdminCoreAction;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessage;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessages;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.AdminSystemTimeForm;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.TimeZone;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class is the controller for Admin System Time page
 */
public class AdminSystemTimeAction extends AdminCoreAction {

    /**
     * Each suffix is appended after the root menu and menu item id: configs 1 and 2 use the m1m2
     * path, and every other config uses item2.
     */
    static String MENU_SUB_ITEM_MR3 = ".item2";
    static String MENU_SUB_ITEM_M1M2 = ".item0.m1m2";

    /**
     * A marker for failureKey only: logFailure compares against it to send save failures to
     * logSaveTime, so this text itself never reaches LogAPI.
     */
    static String PRIVATE_SAVE_TIME_FAILED_STRING =
        "PRIVATE_SAVE_TIME_FAILED_STRING";

    /**
     * Returns the menu sub item id for the configured array type.
     * @return the menu sub item id
     */
    protected String getMenuSubItemId() {

        // For example, config 1 or 2 gives ".item0.m1m2", while 3, and any value outside 1 to 3
        // such as 0, falls through to ".item2".
        switch (
            Repository.getRepository().getConfigInteger()) {
            case 1 : // M1
            case 2 : // M2
                return MENU_SUB_ITEM_M1M2;
            case 3 : // MR3
                return MENU_SUB_ITEM_MR3;
            default :
                return MENU_SUB_ITEM_MR3;
        }
    }

    /**
     * This method sets the breadcrumb name for this page. It
     * must be overriden by the child class since names can
     * vary depending on user inputs and flow.
     * @param request HTTP Request object
     * @param form ActionForm used by child class
     * @return the breadcrumb
     */
    protected String getBreadCrumbName(
        HttpServletRequest request,
        ActionForm form) {
        // Matches "timezone" anywhere in the URI, so any request path containing that text gets
        // the time zone breadcrumb.
        boolean isTimeZonePage =
            (request.getRequestURI().indexOf("timezone") != -1);
        // True for every config below 3, including 0, whereas getMenuSubItemId maps only 1 and 2
        // to m1m2; config 0 therefore yields the item2 sub item followed by ".time".
        boolean isM1M2 =
            !(Repository.getRepository().getConfigInteger() >= 3);
        String bc;
        // Example: config 1 on a timezone URI gives ROOT_MENU + item id + ".item0.m1m2" +
        // ".timezone".
        if (isTimeZonePage)
            bc =
                MenuData.ROOT_MENU
                    + getMenuItemId()
                    + getMenuSubItemId()
                    + ".timezone";
        else {
            if (isM1M2) {
                bc =
                    MenuData.ROOT_MENU
                        + getMenuItemId()
                        + getMenuSubItemId()
                        + ".time";
            } else {
                // The SP time page is the sub menu entry itself, so no ".time" suffix is added.
                bc =
                    MenuData.ROOT_MENU
                        + getMenuItemId()
                        + getMenuSubItemId();
            }
        }
        Trace.verbose(
            this,
            "getBreadCrumbName",
            "the bread crumb is " + bc);

        return bc;
    }

    public ActionForward doAction(
        String actionName,
        
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws IOException, ServletException {
        // The result is discarded; the call ensures an HTTP session exists, creating one if
        // needed, before later helpers use it.
        request.getSession();

        final AdminSystemTimeForm systemTimeForm =
            (AdminSystemTimeForm) form;
        final ConfigContext configContext = getConfigContext(request);

        // A missing action name means a plain display of the page.
        String action = (actionName == null) ? "show" : actionName;

        // In some cases set this so that we log error on failure
        String failureKey = null;

        Trace.verbose(
            this,
            "doAction",
            "action is " + action);
        Admin adminBusObj = new Admin();

        UserMessages messages = new UserMessages();

        SystemTimeAdminInterface systemTimeInterface = null;
        T4Interface theT4 = null;

        String arrayName = null;
        String timeValueBeforeSave = null;
        
        // Complement of isM1M2; when true, the interface keeps its default SP scope and arrayName
        // stays null, which the logging methods rely on to tell SP from array.
        boolean isMR3 = 
            (Repository.getRepository().getConfigInteger() >= 3);
        // Holds the NTP setting read before any save, so logSaveTime can log a switch from NTP to
        // manual time as a separate event.
        boolean ntpWasEnabled = false;
        try {
            systemTimeInterface =
                adminBusObj.getSystemTimeAdminInterface(configContext);
            // Array scope: the array comes from the "index" parameter when present, otherwise from
            // the current one; setScope must come before init so init loads that array's settings.
            if (!isMR3) {
                // MR3 is always for the SP service

                // Use the array selected in the request if given,
                // otherwise the current one
                if (request.getParameter("index") != null)
                    theT4 = getSelectedT4(request);
                else
                    theT4 = getCurrentT4(request);

                arrayName = theT4.getName();
                systemTimeInterface.setScope(theT4);
                systemTimeInterface.init(configContext);

                // May replace the action with "prompt_password", in which case none of the
                // branches below match and the request just forwards to the prompt.
                action = handlePasswordPrompt(action, form, request);
                Trace.verbose(
                    this,
                    "doAction",
                    "Action after handle pass = " + action);
            }
            // Skipped while prompting, since the interface may not be readable before the password
            // is given.
            if (!"prompt_password".equals(action)) {
                ntpWasEnabled = systemTimeInterface.getUseNTPServer();
            }
            // failureKey is set before the save so a ConfigMgmtException thrown inside is logged
            // as a failed time save.
            if ("save".equals(action)) {
                failureKey = PRIVATE_SAVE_TIME_FAILED_STRING;
                // When saving grab the value of what is on the
                // display in case of failure
                timeValueBeforeSave = systemTimeForm.getCurrentTime();
                action =
                    handleSaveAction(
                        request,
                        systemTimeForm,
                        messages,
                        systemTimeInterface,
                        arrayName,
                        ntpWasEnabled);

                // A fresh interface replaces the one already loaded with form values, and the
                // array scope is applied again in the same order, so the show step that follows
                // reads reloaded device state.
                systemTimeInterface =
                    adminBusObj.getSystemTimeAdminInterface(configContext);
                if (!isMR3) {
                    // MR3 is always for the SP service
                    systemTimeInterface.setScope(theT4);
                    systemTimeInterface.init(configContext);
                }
            } else if ("savetimezone".equals(action)) {
                // The key picks the log message used if saving the time zone fails: the SP one
                // without an array name, or the array one with it.
                if (isMR3)
                    failureKey = "SP_TIME_ZONE_SET_FAILED";
                else
                    failureKey = "ARRAY_TIME_ZONE_SET_FAILED";

                // Returns "savetimezone" for arrays, which forwards without running the show step,
                // and "show" for the SP, which refreshes the page below.
                action =
                    handleSaveTimeZone(
                        request,
                        systemTimeForm,
                        messages,
                        arrayName,
                        systemTimeInterface);

                systemTimeInterface =
                    adminBusObj.getSystemTimeAdminInterface(configContext);

                if (!isMR3) {
                    // MR3 is always for the SP service
                    systemTimeInterface.setScope(theT4);
                    systemTimeInterface.init(configContext);
                }
            } else if ("showtimezone".equals(action)) {
                // Feeds the form's own zone back with request and locale so the zone display is
                // rebuilt without touching the device.
                systemTimeForm.setCurrentTimeZone(
                    systemTimeForm.getCurrentTimeZone(),
                    request,
                    getLocale(request));
            } else if (
                "changeoffset".equals(action)) {
                systemTimeForm.setTimeZoneOffset(
                    request,
                    systemTimeForm.getTimeZoneOffset());
            }

            // Also runs after a successful time save or SP zone save, because those handlers
            // return "show".
            if ("show".equals(action)) {
                handleShowPage(request, systemTimeForm, systemTimeInterface);
            }
        } catch (ParseException pe) {
            // Show a time format error to the user instead of
            // a generic error
            ActionErrors ae = new ActionErrors();
            // Parse failures come from turning the typed time into a Date and are shown as a field
            // error keyed "time".
            ae.add(
                "time",
                new ActionError("error.admin.systemtime.timeformat"));
            saveErrors(request, ae);
        } catch (BadParameterException bpe) {
            // Shown as an error-level user message, for example when the NTP server address fails
            // validation.
            reportError(request, bpe.getMessage());
        } catch (ConfigMgmtException e) {
            // Only this branch writes an audit entry; when failureKey is null, as for a failure
            // during show, logFailure logs the exception key with empty arguments.
            logFailure(
                e.getExceptionKey(),
                failureKey,
                systemTimeForm,
                ntpWasEnabled,
                arrayName,
                timeValueBeforeSave);
            // Add toString of form of systemTime object to e if not null
            e.addExceptionContext(form);
            Trace.error(this, e);
            handleSystemError(request, e);
        } catch (CoreUIBusException e) {
            ConfigMgmtException cme = new ConfigMgmtException(e);
            // Add toString of systemtime form form
            cme.addExceptionContext(form);
            Trace.error(this, cme);
            handleSystemError(request, e);
        } catch (Exception e) {
            ConfigMgmtException cme = new ConfigMgmtException(e);
            // Add toString of form of systemTime object to e if not null
            cme.addExceptionContext(form);
            Trace.error(this, cme);
            handleSystemError(request, e);
        }
        // Forwards on the action as changed above; after an exception, the action keeps its last
        // value.
        return doForward(request, action, mapping);
    }

    /**
     * In responding to failures this does common logging
     *
     */
    protected void logFailure(
        String exceptionKey,
        String failureKey,

        AdminSystemTimeForm systemTimeForm,
        boolean ntpWasEnabled,
        String arrayName,
        String timeValueBeforeSave) {
        // Two slots fill the zone messages: the zone id and, for arrays, the array name; any
        // unfilled slot stays null.
        String[] args = new String[2];

        String logMsg = exceptionKey;

        // Save failures reuse logSaveTime with success false, so they pick the same scope and NTP
        // case as a success but use the _ERROR or FAILED message keys.
        if (PRIVATE_SAVE_TIME_FAILED_STRING.equals(failureKey)) {
            // Log the failed save the same way as a successful one,
            // with the failure messages
            logSaveTime(
                false /* fail */,
                systemTimeForm,
                arrayName,
                ntpWasEnabled);
        } else {
            // Timezone set
            if ("SP_TIME_ZONE_SET_FAILED".equals(failureKey)) {
                // The SP message takes only the zone id, so args[1] stays null.
                args[0] = systemTimeForm.getTimeZoneID();
                logMsg = "SP_TIME_ZONE_SET_FAILED";
            } else if (
            // Timezone set
            "ARRAY_TIME_ZONE_SET_FAILED".equals(failureKey)) {
                args[0] = systemTimeForm.getTimeZoneID();
                args[1] = arrayName;
                logMsg = "ARRAY_TIME_ZONE_SET_FAILED";
            }
            // Always log
            LogAPI.staticLog(logMsg, args, new String[0]);
        }
    }

    /**
     * Main save of data -- not the save timezone method
     *
     */
    protected String handleSaveAction(
        HttpServletRequest request,
        AdminSystemTimeForm systemTimeForm,
        UserMessages messages,

        SystemTimeAdminInterface systemTimeInterface,

        String arrayName,
        boolean ntpWasEnabled)
        throws java.text.ParseException, ConfigMgmtException, BadParameterException {
        // This exception is thrown from saveSet
        saveSetValuesFromForm(request, systemTimeForm, systemTimeInterface);

        // The form values must already be set on the interface; save then writes them, and reload
        // rereads them. An exception from save skips the success log and message below.
        systemTimeInterface.save();
        systemTimeInterface.reload();
        // After a successful save, the page is shown again with reloaded values.
        String action = "show";

        logSaveTime(
            true /*success */,
            systemTimeForm,
            arrayName,
            ntpWasEnabled);

        // Severity 2 is the success level, unlike the 0 used by reportError.
        messages.add(
            "org.apache.struts.action.GLOBAL_ERROR",
            new UserMessage(
                2,
                "admin.systemtime.timesettingssaved"));

        saveUserMessages(request, messages);
        return action;
    }

    protected void logSaveTime(
        boolean success,
        AdminSystemTimeForm systemTimeForm,
        String arrayName,
        boolean ntpWasEnabled) {
        String logMsg = null;
        // Six slots cover the largest message, the array time set (month, day, year, time, zone,
        // array); the NTP messages use at most the first two.
        String[] args = new String[6];

        // Compares the new NTP setting from the form with the old ntpWasEnabled. If NTP is now on,
        // one NTP-enabled entry is written. If NTP was on and is now off, a disabled entry and
        // then a time set entry are written. If NTP was off before and after, only the time set
        // entry is written.
        if (systemTimeForm.getUseNTPServer()) {
            // If enabled
            // ntp server time log for sp or array
            args[0] = systemTimeForm.getNtpServerIp();
            // A non-null arrayName means array scope; the SP path in doAction never sets it.
            if (arrayName != null) {
                if (success)
                    logMsg = "ARRAY_TIME_NTP_ENABLED";
                else
                    logMsg = "ARRAY_TIME_NTP_ENABLED_ERROR";
                args[1] = arrayName;
            } else {
                // In SP
                // args1 is empty
                if (success)
                    logMsg = "SP_TIME_NTP_ENABLED";
                else
                    logMsg = "SP_TIME_NTP_ENABLED_ERROR";
            }
            LogAPI.staticLog(logMsg, args, new String[0]);
        } else {
            if (ntpWasEnabled) {
                // If disabled and previous time was enabled
                // ntp server time log for sp or array
                if (arrayName != null) {
                    if (success)
                        logMsg = "ARRAY_TIME_NTP_DISABLED";
                    else
                        logMsg = "ARRAY_TIME_NTP_DISABLED_ERROR";
                    // This slot is overwritten by the time set entry below, after this entry is
                    // logged.
                    args[0] = arrayName;
                } else {
                    // In SP
                    // args0 is empty
                    if (success)
                        logMsg = "SP_TIME_NTP_DISABLED";
                    else
                        logMsg = "SP_TIME_NTP_DISABLED_ERROR";
                }
                LogAPI.staticLog(logMsg, args, new String[0]);
            }
            // Log set time

            if (arrayName != null) {
                // The raw form fields go in first, so they are what gets logged if the conversion
                // below fails.
                args[0] = systemTimeForm.getMonth();
                args[1] = systemTimeForm.getDay();
                args[2] = systemTimeForm.getYear();
                args[3] = systemTimeForm.getTime();
                args[4] = systemTimeForm.getTimeZoneID();
                // Sneaky (a bit dangerous?) conversion from a java timezone
                // id to a naturalized one (ex. PST)
                try {
                    // Parses the time with the default locale's SHORT time format and reformats it
                    // as 24-hour "HH:mm", so "2:30 PM" becomes "14:30" under a US locale. The zone
                    // id becomes its short display name, with daylight time judged for the parsed
                    // value.
                    java.text.DateFormat dateFormat =
                        java.text.DateFormat.getTimeInstance(
                            java.text.DateFormat.SHORT);
                    java.util.Date newDate = dateFormat.parse(args[3]);
                    java.text.SimpleDateFormat simpleDateFormat =
                        new java.text.SimpleDateFormat("HH:mm");
                    args[3] = simpleDateFormat.format(newDate);
                    TimeZone tz =
                        TimeZone.getTimeZone(systemTimeForm.getTimeZoneID());
                    args[4] =
                        tz.getDisplayName(tz.inDaylightTime(newDate), TimeZone.SHORT);
                } catch (Exception e) {
                    // do nothing, keep the original values from the form
                }

                if (success)
                    logMsg = "ARRAY_TIME_TIME_SET";
                else
                    logMsg = "ARRAY_TIME_SET_FAILED";
                args[5] = arrayName;
            } else {
                // The SP message takes one combined string in the form "time, month-day-year",
                // built from the form fields as typed.
                args[0] = getFormTimeString(systemTimeForm);

                if (success)
                    logMsg = "SP_TIME_TIME_SET";
                else
                    logMsg = "SP_TIME_TIME_SET_FAILED";
            }

            LogAPI.staticLog(logMsg, args, new String[0]);
        }
    }

    private String getFormTimeString(AdminSystemTimeForm systemTimeForm) {
        // Plain concatenation with no validation or padding; null fields appear as "null".
        return systemTimeForm.getTime()
            + ", "
            + systemTimeForm.getMonth()
            + "-"
            + systemTimeForm.getDay()
            + "-"
            + systemTimeForm.getYear();
    }

    /**
     * Fills the interface from the form without saving it. The NTP flag is always set first, then
     * either the validated NTP address, or a manual time together with the form's zone.
     */
    protected void saveSetValuesFromForm(
        HttpServletRequest request,
        AdminSystemTimeForm systemTimeForm,
        SystemTimeAdminInterface systemTimeInterface)
        throws java.text.ParseException,
            BadParameterException {
        // Set all values
        systemTimeInterface.setUseNTPServer(
            systemTimeForm.getUseNTPServer());

        if (systemTimeForm.getUseNTPServer()) {

            // The NTP flag has already been set when this throws, but doAction never saves after a
            // BadParameterException, so the device is unchanged.
            if (!Validate.ipAddress(
                systemTimeForm.getNtpServerIp())) {
                // bad data
                throw new BadParameterException(
                    systemTimeForm.getNtpServerIp(),
                    "error.admin.general.ipaddressformat");
            }

            systemTimeInterface.setNtpServerIp(
                systemTimeForm.getNtpServerIp());
        } else {

            boolean isM1M2 =
                !(Repository.getRepository().getConfigInteger() >= 3);
            // Arrays parse the fields with no zone argument, while the SP parses them in the zone
            // the interface holds now; locale and SHORT style must match how the form displays the
            // time.
            Date newTime =
                Convert.fieldsToDateTime(
                    systemTimeForm.getYear(),
                    systemTimeForm.getMonth(),
                    systemTimeForm.getDay(),
                    systemTimeForm.getTime(),
                    DateFormat.SHORT,
                    getLocale(request),
                    isM1M2 ? null : systemTimeInterface.getCurrentTimeZone());

            systemTimeInterface.setTime(
                newTime);
            // For the SP, the form is reloaded from the interface's time and zone, so logs and
            // page show the value as the interface stores it.
            if (!isM1M2) {
                systemTimeForm.setDateTime(
                    systemTimeInterface.getTime(),
                    systemTimeInterface.getCurrentTimeZone(),
                    getLocale(request));
            }

            // In manual mode the zone chosen on the form is saved together with the time.
            systemTimeInterface.setCurrentTimeZone(
                systemTimeForm.getCurrentTimeZone());
        }
    } // end setting vals
    protected void handleShowPage(
        HttpServletRequest request,
        AdminSystemTimeForm systemTimeForm,
        SystemTimeAdminInterface systemTimeInterface) {
        // NTP settings are copied first; the date fields below are filled whatever the NTP mode.
        systemTimeForm.setUseNTPServer(
            systemTimeInterface.getUseNTPServer());
        systemTimeForm.setNtpServerIp(
            systemTimeInterface.getNtpServerIp());


        Trace.verbose(
            this,
            "show",
            "time is " + systemTimeInterface.getTime());
        Trace.verbose(
            this,
            "show",
            "timezone is " + systemTimeInterface.getCurrentTimeZone());


        // Array time is rendered in the server JVM's default zone, while SP time is rendered in
        // the SP's own configured zone.
        if(Repository.getRepository().getConfigInteger() < 3) {
            systemTimeForm.setDateTime(
                systemTimeInterface.getTime(),
                TimeZone.getDefault(),
                getLocale(request));
        } else {
            systemTimeForm.setDateTime(
                systemTimeInterface.getTime(),
                systemTimeInterface.getCurrentTimeZone(),
                getLocale(request));
        }

        // The zone selector is always filled from the interface's zone, even for arrays whose time
        // uses the JVM default.
        systemTimeForm.setCurrentTimeZone(
            systemTimeInterface.getCurrentTimeZone(),
            request,
            getLocale(request));

    }
    protected String handleSaveTimeZone(
        HttpServletRequest request,
        AdminSystemTimeForm systemTimeForm,
        UserMessages messages,
        String arrayName,

        SystemTimeAdminInterface systemTimeInterface)
        throws ConfigMgmtException {
        String logMsg = null;
        String[] args = new String[2];
        String action = "savetimezone";

        // TimeZone.getTimeZone falls back to GMT for an id it does not know, so a bad id saves GMT
        // rather than failing.
        TimeZone newTimeZone =
            TimeZone.getTimeZone(systemTimeForm.getTimeZoneID());
        Trace.verbose(
            this,
            "savetimezone",
            "new timezone is " + newTimeZone);
        systemTimeInterface.setCurrentTimeZone(newTimeZone);

        // Only the timezone is updated, so clear the time
        Trace.verbose(
            this,
            "savetimezone",
            "set time to null when updating only timezone!");
        systemTimeInterface.setTime(null);


        // Save and reload must succeed before the message and log below; a ConfigMgmtException
        // here skips both and is logged by logFailure.
        systemTimeInterface.save();

        systemTimeInterface.reload();

        // Arrays stay on the savetimezone forward, while the SP returns to the show page and
        // caches the new zone in the repository under "SPTimeZone".
        if (Repository.getRepository().getConfigInteger() < 3) {
            logMsg = "ARRAY_TIME_ZONE_SET";
        } else {
           // for the SP go back to the show page
           action = "show";
           logMsg = "SP_TIME_ZONE_SET";
           Repository.getRepository().setProperty("SPTimeZone",newTimeZone);
        }

        messages.add(
            "org.apache.struts.action.GLOBAL_ERROR",
            new UserMessage(
                2,
                "admin.systemtime.timezonesaved"));

        args[0] = systemTimeForm.getTimeZoneID();
        // Null for the SP, whose message takes only the zone id.
        args[1] = arrayName;

        LogAPI.staticLog(logMsg, args, new String[0]);
        saveUserMessages(request, messages);
        return action;
    }
    /**
     * Wraps one message key at severity 0 in a new global message list and stores it on the
     * request.
     */
    public void reportError(HttpServletRequest request, String errorMsgProp) {
        UserMessages messages = new UserMessages();
        messages.add(
            "org.apache.struts.action.GLOBAL_ERROR",
            new UserMessage(0, errorMsgProp));
        saveUserMessages(request, messages);
    }
}
