/*
 * Chooses and prints one kind of storage summary based on which options and operand the command
 * received. An asset-type summary and a subreport summary both follow the same two phases. First
 * they open a Delphi connection to resolve a UI action constant, and disconnect in finally. Then
 * they build a DataHelper UID, apply formatters, read the config metadata and the data, print them
 * with printSummaryReport, and close the session. Lookup and data errors are turned into return
 * code 1 rather than thrown.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.QueryManager;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIAssetList;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler;
import com.sun.netstorage.mgmt.ui.datahelper.DataHelper;
import com.sun.netstorage.mgmt.ui.datahelper.DataHelperImpl;
import com.sun.netstorage.mgmt.ui.datahelper.InvalidUIDException;
import com.sun.netstorage.mgmt.ui.datahelper.UID;

import java.io.PrintWriter;
import java.util.Locale;
import java.util.Map;

/**
 * This class for the implementation for the summary command of esmui-cli
 */
public class SummaryHandler extends BaseHandler implements SubcommandHandler {

    /**
     * main entry method for the summary command.
     */
    public int execute(SubcommandData sd, PrintWriter out) throws CLIException, CLIExecutionException {
        // The chosen branch's result becomes the command's exit code: 0 on success, 1 on failure.
        int returnCode = 0;
        
        String uiAction = sd.getSingleValueOption("type");
        // uiTemplate is passed as null to each branch, so assetTypeSummary builds its UID from the
        // resolved UI action.
        String uiTemplate = null;
        Boolean specialGroup=null;
        Boolean zoneReport = sd.getBooleanOption("zome");
        Boolean fabricReport = sd.getBooleanOption("fabric");
        String scope = sd.getSingleValueOperand("scope_id");
        
        // The order of the checks sets precedence. Given both a type and a scope operand, the
        // asset-type summary runs and uses the scope as its esmOp. A scope alone reaches the
        // subreport summary only when none of the earlier options is set.
        if (uiAction != null) {
            // asset summary
            returnCode = assetTypeSummary(out, sd.getLocale(), sd.getUserName(), uiTemplate, scope, uiAction);  
        } else if (specialGroup != null) {
            // group summary
            returnCode = groupSummary(out, sd.getLocale(), sd.getUserName(), uiTemplate, scope);
        } else if (zoneReport != null) {
            // zone summary
            returnCode = zoneSummary(out, sd.getLocale(), sd.getUserName(), uiTemplate, scope);
        } else if (fabricReport != null) {
            // fabric summary
            returnCode = fabricSummary(out, sd.getLocale(), sd.getUserName(), uiTemplate, scope);
        } else if (scope != null) {
            // subreport summary
            returnCode = subreportSummary(out, sd.getLocale(), sd.getUserName(), uiTemplate, scope);
        } else {
            // enterprise summary
            returnCode = enterpriseSummary(out, sd.getLocale(), sd.getUserName(), uiTemplate);
        }
        
        return returnCode;
    }
    
    private int enterpriseSummary(PrintWriter out, Locale l, String user, String template) throws CLIException, CLIExecutionException {
        return 0;
    }
    
    /**
     * Here esmOp is the scope operand. QueryManager maps it to a UI action constant, and the
     * connection is closed before the DataHelper phase begins.
     */
    private int subreportSummary(PrintWriter out, Locale l, String user, String template, String esmOp) throws CLIException, CLIExecutionException {
        Delphi db = null;
        String result = null;
        String uiAction = null;
        String uiCategory = null;
        try {
            db = new Delphi();
            db = new Delphi();
            QueryManager qmanager = new QueryManager(db);
            
            //find the uiAction using the esmOp defined
            uiAction = qmanager.getUIActionConstantFromESMOP(esmOp);
        } catch (DelphiException de) {
            return 1;
        } finally {
            try {
                // Disconnect errors are ignored so the return value chosen in the try or catch
                // stands.
                db.disconnectFromDatabase();
            } catch (Exception ignore) {
            }
        }
        
        try {
            DataHelper dHelper = DataHelperImpl.getDataHelper();
            // The session UID is for this user and the "cli_summary" view, built from the resolved
            // action, with the scope attached as its esmOp.
            UID u = new UID(user, "cli_summary", uiAction, 4);
            u.setEsmOP(esmOp);
            // Formatters are applied to the session before the metadata and data are read from it.
            dHelper.applyFormatters(u, true);
            
            //Obtain the metadata
            Map[] metadata = dHelper.getConfigData(u);
            // Missing metadata means there is no configured report for this action, so 1 is
            // returned and nothing is printed.
            if (metadata == null) {
                return 1;
            }
            
            //Obtain the data using the metadata
            this.printSummaryReport(out, l, metadata, dHelper.getData(u), null, "result:", "no results");
            
            dHelper.closeSession(u);
        } catch (InvalidUIDException e) {
            return 1;
        } catch (DelphiException e) {
            return 1;
        }
        return 0;
    }
    
    /**
     * The asset type name is resolved to a UI action, and then to that action's filter attribute
     * name, over a single connection. Both lookups share one try, so either failure returns 1.
     */
    private int assetTypeSummary(PrintWriter out, Locale l, String user, String template, String scope, String type) throws CLIException, CLIExecutionException {
        Delphi db = null;
        String result = null;
        String uiCategory = null;
        String uiAction = null;
        String commonAttr = null;
        try {
            db = new Delphi();
            RM_UIAssetList uiList = new RM_UIAssetList(db);
            
            //find the uiAction using the esmType defined
            uiAction = uiList.getUIAssetFromAssetName(type);
            QueryManager qmanager = new QueryManager(db);
            
            // commonAttr is later handed to printSummaryReport as its extra attribute, unlike the
            // subreport summary, which passes null.
            commonAttr = qmanager.getFilterAttributeName(uiAction);
        } catch (DelphiException de) {
            return 1;
        } finally {
            try {
                db.disconnectFromDatabase();
            } catch (Exception ignore) {
            }
        }
        
        try {
            DataHelper dHelper = DataHelperImpl.getDataHelper();
            UID u = null;
            // A template takes precedence over the action when building the UID.
            if (template != null) {
                u = new UID(user, "cli_summary", 2, template);
            } else {
                u = new UID(user, "cli_summary", uiAction, 2);
            }
            // The esmOp is set only when a scope operand was given. Otherwise the UID carries the
            // resolved action alone.
            if (scope != null) {
                u.setEsmOP(scope);
            } 
            dHelper.applyFormatters(u, true);
            Map[] metadata = dHelper.getConfigData(u);
            if(metadata == null) {
                return 1;
            }
            
            this.printSummaryReport(out, l, metadata, dHelper.getData(u), commonAttr, "result:", "no results");
            dHelper.closeSession(u);
        } catch (InvalidUIDException e) {
            return 1;
        } catch (DelphiException e) {
            return 1;
        }
        
        // 0 is reached only after the report was printed and the session closed.
        return 0;
    }

    private int groupSummary(PrintWriter out, Locale l, String user, String template, String scope) throws CLIException, CLIExecutionException {
        return 0;
    }
    
    private int zoneSummary(PrintWriter out, Locale l, String user, String template, String scope) throws CLIException, CLIExecutionException {
        return 0;
    }
    
    private int fabricSummary(PrintWriter out, Locale l, String user, String template, String scope) throws CLIException, CLIExecutionException {
        return 0;
    }
}
