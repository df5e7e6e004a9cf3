/*
 * Serves the admin CLI commands over SOAP. doList, doModify and doRescan turn a parsed command
 * line into calls on the public list and modify methods, or on the virtual-disk service, and wrap
 * the outcome in a CommandResult. list and modify each fetch a GeneralAdminInterface from the
 * shared bizObj using the caller's config context. The modifying paths call checkIfReadOnly before
 * touching any business object, while list makes no such check.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.commands;

import com.sun.netstorage.array.mgmt.cfg.admin.business.GeneralAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.cli.props.AdminProps;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.LocaleAware;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Admin;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;

import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.soap.rpc.SOAPContext;

/**
 * Admin CLI processors
 */
public class AdminWS extends CommandProcessorBase
{

    /**
     * Single Admin helper, created with the processor and reused by list and modify to reach the
     * general admin interface.
     */
    Admin bizObj = new Admin();

    /**
     * Gets the admin properties of the system.
     * @throws UnauthorizedException on wrong credentials
     * @throws Exception basic exception
     */
    public Vector list(SOAPContext argContext)
            throws UnauthorizedException, Exception {

        String METHOD_NAME = "list";
        Vector result = new Vector();



        GeneralAdminInterface
            admin = bizObj.getGeneralAdminInterface(
                                getConfigContext(argContext));

        // Fills one AdminProps from the admin interface, except the model, which is a fixed
        // literal that includes its own double quotes. The returned Vector always holds exactly
        // this one element, and doList's get(0) relies on that.
        AdminProps props = new AdminProps();
        props.setId(admin.getMaseratiId());
        props.setDescription(admin.getDescription());
        props.setVendor(admin.getVendor());
        props.setModel("\"Sun StorEdge 6920 System\"");

        result.add(props);

        return result;
    }



    /**
     * Modifies the Identification/name entry for the Admin entry.
     * @param id new Identification to set
     * @param hostname The host on which the host name or IP address for the
     * array is being specified
     * @returns a list of errors or objects to be converted to strings.
     * In this case, it is empty.
     */
    public Vector modify(SOAPContext argContext,
                         String id,
                         String hostname)
            throws UnauthorizedException, Exception {
        
        String METHOD_NAME = "modify";
        // The read-only check comes before the admin interface is fetched, so it precedes any
        // change to the identifier.
        checkIfReadOnly(argContext, MenuData.ADMIN_MENU);
        Trace.verbose(this, METHOD_NAME, "Get CIM Handle - modify");
        Vector errors = new Vector();

        GeneralAdminInterface
            admin = bizObj.getGeneralAdminInterface(
                                getConfigContext(argContext));

        admin.setMaseratiId(id);
        // save() follows the setter so the new identifier is persisted. The returned errors list
        // is always empty, so processResults in doModify has nothing to report.
        admin.save();
        return errors;
    }



    /**
     * @exception Exception basic exception
     */
    protected CommandResult doList(Locale l, ParsedCommandLine pcl,
            SOAPContext argContext)
            throws Exception {
        CommandResult result = new CommandResult();
        Vector entries = list(argContext);
        // Casts the single entry to LocaleAware and renders it in the caller's locale. This works
        // only because list returns one AdminProps as element 0.
        result.setResult(((LocaleAware)entries.get(0)).toString(l));

        return result;
    }



    protected CommandResult doModify(Locale l, ParsedCommandLine pcl,
            SOAPContext argContext)
            throws Exception {

        CommandResult result = new CommandResult();
        // Stays null when no -i/--identification option is given, and modify is then called with a
        // null identifier.
        String entry = null;

        // resource
        String hostName = pcl.getResource().getFirstValue();
        List options = pcl.getOptions();

        // options
        for (int i = 0; i < options.size(); i++) {
            // If the option appears more than once, the last occurrence wins, because each match
            // overwrites entry.
            Option option = (Option)options.get(i);

            if (       "-i".equals(option.getName())
                    || "--identification".equals(option.getName())) {
                entry = option.getFirstValue();
            }
        }

        List errors = modify(argContext, entry, hostName);
        processResults(l, result, errors);
        return result;
    }

    protected CommandResult doRescan(Locale l, ParsedCommandLine pcl,
            SOAPContext argContext)
            throws UnauthorizedException, ConfigMgmtException {

        String METHOD_NAME = "doRescan";
        Trace.methodBegin(this, METHOD_NAME);

        // The read-only check here uses the storage-management menu rather than the admin menu. It
        // runs before the virtual-disk service is looked up.
        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);
        ManageVDisksEnt1Interface vdiskMan =
                (ManageVDisksEnt1Interface)CliUtilEWS.getManageVDiskServices(
                            getConfigContext(argContext));

        Trace.verbose(this, METHOD_NAME, "Done: getManageVDiskServices");

        vdiskMan.rescanStorage();

        Trace.verbose(this, METHOD_NAME, "Done: rescanStorage");

        // An empty CommandResult signals success; failures reach the caller only as exceptions
        // from the calls above.
        CommandResult result = new CommandResult();
        Trace.methodEnd(this, METHOD_NAME);
        return result;
    }
}
