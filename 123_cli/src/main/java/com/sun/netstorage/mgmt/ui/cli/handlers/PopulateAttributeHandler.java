package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.ui.beans.ESMUIHelper;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Locale;

/**
 * This class implements the logic of the populate custom attribute command of the esmui-cli
 */
public class PopulateAttributeHandler extends BaseHandler implements SubcommandHandler, UIActionConstants {

	
    /**
     * main entry method of the populate command.
     */
    public int execute(SubcommandData sd, PrintWriter out) throws CLIException, CLIExecutionException {
        trace("entering CreateAttributeHandler.execute()");
        
        Locale locale = sd.getLocale();
        
        String attributeValue = sd.getSingleValueOption("value");
        if (attributeValue == null) {
           return 1;
        }
        
        String attributeName = sd.getSingleValueOption("name");
        if (attributeName == null) {
           return 1;
        }
        attributeName = attributeName.trim();
        if ("".equals(attributeName)) {
           return 1;
        }
        
        String attributeType = sd.getSingleValueOption("type");
        if (attributeType == null) {
           return 1;
        }
        
        String filter = sd.getSingleValueOption("filter");
        if (filter != null) {
            filter = filter.trim();
        } else {
            filter = "";
        }
        
        HashMap taskData = new HashMap();
        String            filters = null;
        String uiAssetType = null;
       
        taskData.put("esmNavAssetType", uiAssetType);
        taskData.put("attributeName", attributeName);
        taskData.put("attributeValue", attributeValue);
        taskData.put("filters", filters);
        
    	EsmContextInfo context = new EsmContextInfo(sd.getUserName());
        ESMUIHelper uiHelper = new ESMUIHelper();
        processFrameworkMessage(out, uiHelper.callJob(context, "esm.ui.PopulateCustomAttributeTask", taskData), locale);
       
        trace("leaving CreateAttributeHandler.execute()");        
        return 0;
    }
}
