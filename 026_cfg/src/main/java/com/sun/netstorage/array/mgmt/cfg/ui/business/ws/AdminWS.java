/*
 * Serves the admin list and modify commands. The execute method in CommandProcessorBase dispatches
 * to doList and doModify here, and these call the public list and modify methods. list copies the
 * identifier, description and vendor from a GeneralAdminInterface, obtained through the session's
 * config context, into one AdminProps bean. modify writes a new identifier back and saves it.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.admin.business.GeneralAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Admin;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;

import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.soap.rpc.SOAPContext;

public class AdminWS extends CommandProcessorBase {

    /**
     * Each processor instance has one business object, and every call fetches a fresh
     * GeneralAdminInterface from it using the caller's config context.
     */
    Admin bizObj = new Admin();
    
    public Vector list(SOAPContext argContext)
        throws UnauthorizedException, Exception {
            
        final String METHOD_NAME = "list";
		
        Vector result = new Vector();
        
        // getConfigContext throws UnauthorizedException when there is no session, when the user
        // was forced out, or when no ConfigContext is stored, so nothing is read for an
        // unauthenticated caller.
        GeneralAdminInterface admin = bizObj.getGeneralAdminInterface(
            getConfigContext(argContext));
            
        AdminProps props = new AdminProps();
        props.setId(admin.getMaseratiId());
        props.setDescription(admin.getDescription());
        props.setVendor(admin.getVendor());
        // The model is a fixed quoted literal and is not read from the admin interface.
        props.setModel("\"Sun StorEdge 6920 System\""); 
                
        // The vector always holds exactly this one bean, and doList depends on that.
        result.add(props);
		
        return result;
    }

    public Vector modify(SOAPContext argContext, String id, String hostname)
        throws UnauthorizedException, Exception {
        final String METHOD_NAME = "modify";
        Trace.verbose(this, METHOD_NAME, "Get CIM Handle - modify");
        Vector errors = new Vector();

        GeneralAdminInterface admin = bizObj.getGeneralAdminInterface(
            getConfigContext(argContext));

        // The identifier is set first and then persisted by save.
        admin.setMaseratiId(id);
        admin.save();
     
        // The list is always empty, so processResults produces an empty result with no error id;
        // failures reach the caller as exceptions instead.
        return errors;
    }
 
    protected CommandResult doList(Locale locale,
        ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
        CommandResult result = new CommandResult();
        
        // Reads element 0 of the one-bean vector from list and prints it in the client's locale.
        result.setResult(((LocaleAware)this.list(argContext).get(0)).toString(locale));
        return result;
    }

    protected CommandResult doModify(Locale locale,
         ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
        // If this is read only role, don't let them execute this command
        this.checkIfReadOnly(argContext, MenuData.ADMIN_MENU);
        CommandResult result = new CommandResult();

        String id = null, hostName;
        // The host name is the first value of the command's resource operand.
        hostName = pcl.getResource().getFirstValue();

        List options = pcl.getOptions();
        // If the option appears more than once, the last value wins; with no -i or
        // --identification option, id stays null and null is passed to modify.
        for (int i = 0; i < options.size(); ++i) {
            Option option = (Option) options.get(i);
            if ("-i".equals(option.getName()) || "--identification".equals(option.getName())) {
                id = option.getFirstValue();
            }
        }
        List errors = this.modify(argContext, id, hostName);
        this.processResults(locale, result, errors);
        return result;
    }
}
