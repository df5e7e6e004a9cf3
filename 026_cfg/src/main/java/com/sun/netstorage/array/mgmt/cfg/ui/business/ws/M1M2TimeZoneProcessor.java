/*
 * Lists and changes the time zone of an array named by -a/--array, overriding TimeZoneProcessor's
 * handlers. Both methods get the ConfigContext, obtain a SystemTimeAdminInterface, find the array
 * by name, call setScope and then init before reading or changing the zone. doList returns the
 * current zone's display name. doModify first calls checkIfReadOnly for the admin menu, then
 * accepts only IDs known to java.util.TimeZone before it calls changeTimeZone.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.admin.business.SystemTimeAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.cli.commands.TimeZoneProcessor;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;

import java.util.Locale;
import java.util.TimeZone;

import org.apache.soap.rpc.SOAPContext;

public class M1M2TimeZoneProcessor extends TimeZoneProcessor
{    
    protected CommandResult doList(Locale locale, 
        ParsedCommandLine pcl, 
        SOAPContext argContext)
        throws Exception
    {
        CommandResult cr = new CommandResult();        
        String arrayName = pcl.getOptionByName("-a","--array").getFirstValue();
        
	    ConfigContext client = getConfigContext(argContext);
        SystemTimeAdminInterface timeInterface = this.bizObj.getSystemTimeAdminInterface(client);
        T4Interface array = bizObj.findArrayByName(client, arrayName);
        // The scope is set before init, the same order doModify uses.
        timeInterface.setScope(array);
        timeInterface.init(client);
        TimeZone timezone = timeInterface.getCurrentTimeZone();
        // Uses the locale from the ConfigContext, not the locale parameter, to produce the display
        // name.
        cr.setResult(timezone.getDisplayName(client.getLocale()));
        
        return cr;
    }
    
    protected CommandResult doModify(Locale locale, 
        ParsedCommandLine pcl, 
        SOAPContext argContext)
        throws Exception
    {
        String METHOD_NAME = "doModify";
        
        String timeZone = pcl.getResource().getFirstValue();        
        // Runs before the zone ID is checked and before any array lookup.
        checkIfReadOnly(argContext, MenuData.ADMIN_MENU);

        CommandResult result = new CommandResult();         
        boolean found = false;
        
        // Exact, case-sensitive match against the JVM's IDs: "America/New_York" is accepted and
        // "america/new_york" is rejected.
        String[] tzList = TimeZone.getAvailableIDs();
        for (int i = 0; i < tzList.length; i++) 
        {                
            if(tzList[i].equals(timeZone)) {
                found = true;
                break;
            }
        }   
        
        if (!found) 
        {
            Trace.verbose(this,
                METHOD_NAME,
                "Timezone not found " + timeZone);
            // An unknown zone sets error id "100" with a localized message, and no array is
            // contacted.
            result.setErrorId("100");           
            result.setResult(this.getResourceBundle(locale).
                getString("admin.InvalidTimeZone"));            
        } 
        else 
        {
            String arrayName = pcl.getOptionByName("-a","--array").getFirstValue();
        
	        ConfigContext client = getConfigContext(argContext);
            SystemTimeAdminInterface timeInterface = this.bizObj.getSystemTimeAdminInterface(client);
            T4Interface array = bizObj.findArrayByName(client, arrayName);
            timeInterface.setScope(array);        
            timeInterface.init(client);        
            // On success the returned result is left empty.
            changeTimeZone(timeZone, timeInterface, arrayName);            
        }
        return result;
    }
}
