/*
 * Serves the CLI date command. Listing prints the system time in the system's current time zone.
 * Modifying parses a user-supplied date against that time, writes it through the system-time admin
 * interface, and then logs the user in again. Both paths get the ConfigContext from the SOAP
 * session through the base class, fetch a SystemTimeAdminInterface from the shared Admin object
 * and call init on it before reading or writing.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.commands;

import com.sun.netstorage.array.mgmt.cfg.admin.business.SystemTimeAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ValidationException;
import com.sun.netstorage.array.mgmt.cfg.cli.server.validator.date.DateParser;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Admin;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TimeZone;

import org.apache.soap.rpc.SOAPContext;

public class DateProcessor extends CommandProcessorBase{

    /**
     * One Admin per processor instance, used by both listing and modifying to obtain the time
     * interface.
     */
    protected Admin bizObj = new Admin();

    protected String buildDateString(Locale locale, SystemTimeAdminInterface ti) {
        Date td = ti.getTime();
        TimeZone zone = ti.getCurrentTimeZone();
        // Pattern gives weekday, month, day, 24-hour time, zone name and year. The locale sets the
        // names, and setTimeZone makes the time read in the system's zone rather than the JVM's.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM d HH:mm:ss z yyyy", locale);
        sdf.setTimeZone(zone);
        return sdf.format(td);
    }

    protected void modifyDate(SOAPContext soapContext, String dateString, boolean isGmt, Locale locale)
        throws UnauthorizedException, Exception {
        final String METHOD_NAME = "modifyDate";
        Trace.methodBegin(this, METHOD_NAME);
        ConfigContext context = getConfigContext(soapContext);
        SystemTimeAdminInterface timeInterface = bizObj.getSystemTimeAdminInterface(context);
        timeInterface.init(context);
        TimeZone timezone = timeInterface.getCurrentTimeZone();

        // The GMT option makes the parser read the supplied date as GMT instead of the system
        // zone.
        if (isGmt){
            timezone = TimeZone.getTimeZone("GMT");
        }

        Date newDate = buildDate(dateString, timeInterface.getTime(), locale, timezone);
        timeInterface.setTime(newDate);
        // A default-pattern formatter, using the JVM default locale and zone, renders the date
        // only for the log messages.
        SimpleDateFormat df = new SimpleDateFormat();
        String formattedDate = df.format(newDate);
        // Save runs before the re-login. If either throws, the failure is logged with the same
        // date text and the original exception is rethrown to the CLI.
        try {
            timeInterface.save();
            login(soapContext);
            LogAPI.staticLog("SP_TIME_TIME_SET", new String[] {formattedDate}, new String[0]);

        } catch (Exception e1) {
            LogAPI.staticLog("SP_TIME_TIME_SET_FAILED", new String[] {formattedDate}, new String[0]);
            throw e1;
        }
        Trace.verbose(this, METHOD_NAME, "Method end.");
    }

    protected Date buildDate(String newDate, Date systemDate, Locale locale, TimeZone timezone)
        throws BadParameterException{
        // The calendar starts at the current system time in the chosen zone, and the parser works
        // on that calendar.
        Calendar calendar = Calendar.getInstance(timezone, locale);
        calendar.setTime(systemDate);
        DateParser dateParser = DateParser.getInstance();
        try {
            calendar = dateParser.parseDate(newDate, calendar);
        } catch (ValidationException e) {
            // A parse failure is reported as a bad parameter carrying the text the user typed.
            throw new BadParameterException(newDate, "error.illegalArgument");
        }
        return calendar.getTime();

    }


    protected CommandResult doList(Locale locale, ParsedCommandLine pcl,
        SOAPContext soapContext)
        throws Exception {
        // get a handle to the SystemTimeAdminInterface object
        ConfigContext context = getConfigContext(soapContext);
        SystemTimeAdminInterface ti = bizObj.getSystemTimeAdminInterface(context);
        ti.init(context);

        //build Date String
        CommandResult cr = new CommandResult();
        cr.setResult(buildDateString(locale, ti));
        return cr;
    }

    protected CommandResult doModify(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
        throws Exception {

        CommandResult cr = new CommandResult();

        boolean isGmt = false;

        Option optionGmt = pcl.getOptionByName("-G", "--GMT");

        if (optionGmt != null) {
            // Boolean(String) is true only for "true" in any case, so any other value, or no
            // value, leaves GMT off.
            isGmt = new Boolean(optionGmt.getFirstValue()).booleanValue();
        }

        // The first value of the command's resource is the date text. On success the returned
        // result is empty.
        modifyDate(argContext, pcl.getResource().getFirstValue(), isGmt, locale);

        return cr;
    }

    /**
     * Re-creates the CLI user session with the name and password from the current ConfigContext,
     * passing the repository's version property and the context's locale.
     */
    private void login(SOAPContext soapContext)
        throws Exception{

        ConfigContext context = getConfigContext(soapContext);
        String userName = context.getUserPrincipal().getName();
        String userPassword = context.getPasswordCredential().getUserPassword();

        // log in again as a CLI user
        LoginWS loginObject = new LoginWS();
        // This bundle is looked up in the JVM default locale, while the session gets the context's
        // locale.
        ResourceBundle rb = ResourceBundle.getBundle("com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource");
        String sscsVersion = (String)Repository.getRepository().getProperty("version");

        loginObject.initCLIUserSession(soapContext, userName,
            userPassword, true, sscsVersion, new CommandResult(), rb,
            context.getLocale());
    }

}
