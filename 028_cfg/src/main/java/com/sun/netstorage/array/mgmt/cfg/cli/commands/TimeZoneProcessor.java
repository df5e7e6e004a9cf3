/*
 * Reads and changes the system time zone through the SystemTimeAdminInterface that the Admin
 * object returns for the caller's config context. doList reports the current zone's display name.
 * doModify checks the requested ID against the JVM's known zone IDs. On a match it calls
 * changeTimeZone, which sets the zone, resets the time, saves, and logs success or failure.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.commands;

import com.sun.netstorage.array.mgmt.cfg.admin.business.SystemTimeAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Admin;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.util.Locale;
import java.util.TimeZone;

import org.apache.soap.rpc.SOAPContext;

public class TimeZoneProcessor extends CommandProcessorBase {

    /**
     * Shared by both commands; each call asks it for an interface bound to that call's own
     * context.
     */
    protected Admin  bizObj = new Admin();

    protected CommandResult doList(Locale locale, ParsedCommandLine pcl,
            SOAPContext argContext) throws Exception {

        CommandResult cr = new CommandResult();
        ConfigContext client = getConfigContext(argContext);

        SystemTimeAdminInterface timeInterface = bizObj.
                getSystemTimeAdminInterface(client);
        TimeZone timezone = timeInterface.getCurrentTimeZone();

        // The display name uses the client context's locale, not the locale argument.
        cr.setResult(timezone.getDisplayName(client.getLocale()));

        return cr;
    }

    protected CommandResult doModify(Locale locale, ParsedCommandLine pcl,
            SOAPContext argContext) throws Exception {

        final String METHOD_NAME = "doModify";
        String timeZone = pcl.getResource().getFirstValue();
        CommandResult result = new CommandResult();

        // Sanity check
        boolean found = false;
        // An exact, case-sensitive match is needed because TimeZone.getTimeZone returns GMT for an
        // unknown ID, which would set the wrong zone. A null resource value never matches, so it
        // takes the error branch.
        String[] tzList = TimeZone.getAvailableIDs();
        for (int i=0; i< tzList.length; i++)
        {
            if (tzList[i].equals(timeZone))
            {
                found = true;
                break;
            }
        }

        // If timezone  is not found
        // log an error and return
        if(!found)
        {
            Trace.verbose(this, METHOD_NAME, "Timezone not found "
            		+ timeZone);
            // For an unknown ID nothing is changed; the result carries error id "100" and the
            // localized "admin.InvalidTimeZone" message.
            result.setErrorId("100");
    		result.setResult((getResourceBundle(locale)).getString("admin.InvalidTimeZone"));
        } else
        {
            ConfigContext client = getConfigContext(argContext);
            SystemTimeAdminInterface timeInterface = bizObj.
                    getSystemTimeAdminInterface(client);
            // A null array name selects the SP_ log events.
            changeTimeZone(timeZone, timeInterface, null);
         }

        return result;
    }

    /**
     * Does nothing when newTimeZoneValue is null. arrayName only chooses the log event: ARRAY_
     * events take the zone and the array name, SP_ events take only the zone.
     */
    final protected void changeTimeZone(String newTimeZoneValue,
                                        SystemTimeAdminInterface timeInterface,
                                        String arrayName)
            throws Exception {

        // If a time zone was selected
        if (newTimeZoneValue != null) {
            TimeZone timeZone = TimeZone.getTimeZone(newTimeZoneValue);
            timeInterface.setCurrentTimeZone(timeZone); // before the setting time

            // Odd but true -- the time is in local time zone
            // when input. If you change the time zone and the
            // old time was in that time zone it changes according
            // to the new settings
            // changing time has to be done after setting the TZ
            timeInterface.setTime(null);
            try {
                timeInterface.save();

                if (arrayName != null) {
                    LogAPI.staticLog (
                        "ARRAY_TIME_ZONE_SET",
                        new String[]{newTimeZoneValue, arrayName},
                        new String[]{ });
                } else {
                    LogAPI.staticLog (
                        "SP_TIME_ZONE_SET",
                        new String[]{newTimeZoneValue},
                        new String[]{ });
                }

            } catch (Exception e) {
                // A failed save is logged as the matching _FAILED event and the same exception is
                // rethrown, so callers still see it. Exceptions from setCurrentTimeZone or setTime
                // occur outside this try and are not logged here.
                if (arrayName != null) {
                    LogAPI.staticLog (
                        "ARRAY_TIME_ZONE_SET_FAILED",
                        new String[]{newTimeZoneValue, arrayName},
                        new String[]{ });
                } else {
                    LogAPI.staticLog (
                        "SP_TIME_ZONE_SET_FAILED",
                        new String[]{newTimeZoneValue},
                        new String[]{ });
                }

                throw e;
            }
        }
    }
}
