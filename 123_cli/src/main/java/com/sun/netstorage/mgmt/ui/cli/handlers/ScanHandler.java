package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.ui.beans.ESMUIHelper;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Locale;

/**
 * This class implements the logic of the scan command of the esmui-cli
 */
public class ScanHandler extends BaseHandler implements SubcommandHandler {

    /**
     * main entry method of the scan command.
     */
     public int execute(SubcommandData sd, PrintWriter out) throws CLIException, CLIExecutionException {
        trace("entering ScanHandler.execute()");
        Locale locale = sd.getLocale();
        
        //check params
        String aci = sd.getSingleValueOperand("asset_id");
        if (aci == null) {
            throw new CLIExecutionException(getHandlerString("esm.cli.handler.common.missingMandatoryOperand", locale), 1);
        }
        aci = aci.trim();
        if ("".equals(aci)) {
            throw new CLIExecutionException(getHandlerString("esm.cli.handler.common.missingMandatoryOperand", locale), 1);
        }
        
        //set the data needed from this task        
        HashMap tdata = new HashMap();
        tdata.put("esmNavAssetId", aci);
        
        //call the framework to run the job now 
        EsmContextInfo context = new EsmContextInfo(sd.getUserName());
        ESMUIHelper esm = new ESMUIHelper();
        processFrameworkMessage(out, esm.callJob(context, "esm.cr.ACIScanNowTask", tdata), locale);
        
        trace("leaving ScanHandler.execute()");        
        return 0;
    }

}
