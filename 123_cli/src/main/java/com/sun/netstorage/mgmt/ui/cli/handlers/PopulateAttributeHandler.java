/*
 * Applies one value to a named custom attribute across the assets of one asset type, optionally
 * narrowed by a filter, by running a framework job. It first reads the value, name, type and
 * filter options, then resolves the type name to a UI asset constant with RM_UIAssetList. With
 * that it finds the single custom class property on the type's top-level class whose display name
 * matches. The database connection is closed on every path. The asset constant, the property's MOF
 * data type and property name, and the value are then packed with UIPacker and sent to the
 * populate task as the calling user.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ClassProperties;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIAssetList;
import com.sun.netstorage.mgmt.ui.beans.ESMUIHelper;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.UIPacker;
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
        
        // A missing required option returns 1 without printing anything. The value is not trimmed,
        // so its spaces reach the task unchanged.
        String attributeValue = sd.getSingleValueOption("value");
        if (attributeValue == null) {
           return 1;
        }
        
        String attributeName = sd.getSingleValueOption("name");
        if (attributeName == null) {
           return 1;
        }
        // Trimming makes a name of only spaces count as empty, and lets a padded name still match
        // its display name.
        attributeName = attributeName.trim();
        if ("".equals(attributeName)) {
           return 1;
        }
        
        String attributeType = sd.getSingleValueOption("type");
        if (attributeType == null) {
           return 1;
        }
        
        // An absent filter becomes "" so the split below needs no null check. "" splits into one
        // empty part and has length 0, so no filter is added.
        String filter = sd.getSingleValueOption("filter");
        if (filter != null) {
            filter = filter.trim();
        } else {
            filter = "";
        }
        
        // As the 004 caller: the type's UI asset constant, and the attribute's property name and
        // data type from its class property (looked up by its display name on the type's class)
        String uiAssetType = null;
        RM_ClassProperties attribute = null;
        Delphi delphi = null;
        try {
            delphi = new Delphi();
            RM_UIAssetList uiAssetList = new RM_UIAssetList(delphi);
            // A null lookup result means the trimmed type name is unknown, and the error echoes
            // the type as given.
            uiAssetType = uiAssetList.getUIAssetFromAssetName(attributeType.trim());
            if (null == uiAssetType) {
                throw new CLIExecutionException(getHandlerString("esm.cli.handler.common.invalidAssetType", locale) + " " + attributeType, 1);
            }
            // The constant is set and the instance loaded before the top-level class name is read
            // from uiAssetList.
            uiAssetList.setUIActionConstant(uiAssetType);
            uiAssetList.getInstance();
            attribute = new RM_ClassProperties(delphi);
            attribute.setIsCustomAttribute();
            attribute.setClassName(uiAssetList.getTopLevelClassName());
            attribute.setDisplayName(attributeName);
            // The query matches custom attributes by class name and display name. Both zero
            // matches and more than one match are refused with invalidAttrName, so an ambiguous
            // display name cannot be populated.
            DataBean[] found = attribute.getMultipleInstances();
            if (null == found || found.length != 1) {
                throw new CLIExecutionException(getHandlerString("esm.cli.handler.modifyattr.invalidAttrName", locale), 1);
            }
            // The found row replaces the query template, because it carries the property name and
            // MOF data type used when packing.
            attribute = (RM_ClassProperties) found[0];
        } catch (DelphiException e) {
            // Only database errors are mapped here, to exit code 1. The CLIExecutionExceptions
            // thrown inside the try pass through unchanged, and the finally block still runs for
            // them.
            throw new CLIExecutionException(getHandlerString("esm.cli.handler.listattr.configErr", locale) + " " + e.getMessage(), 1);
        } finally {
            // Errors while disconnecting are swallowed so they cannot replace the result or
            // exception already decided. This includes the case where delphi is still null because
            // the constructor failed.
            try {
                delphi.disconnectFromDatabase();
            } catch (Exception e) {
                // ignore
            }
        }

        HashMap taskData = UIPacker.populateCustomAttribute(uiAssetType, attribute.getMofDataType(),
            attribute.getPropertyName(), attributeValue);
        // a filter "COLUMN OPERATOR VALUE" (e.g. "Name = arraysix.lab") selects the assets
        String[] parts = filter.split("\\s+", 3);
        // For example, "Name = arraysix.lab" gives the column "Name", the operator "=" and the
        // value "arraysix.lab". The limit of 3 keeps spaces inside the value, so "Name = a b"
        // gives the value "a b".
        if (parts.length == 3) {
            UIPacker.addFilter(taskData, parts[0], parts[1], parts[2]);
        } else if (filter.length() > 0) {
            // a filter that does not split so is refused with the usage line; nothing is set
            throw new CLIExecutionException(getHandlerString("populate_attribute_synopsis", locale), 1);
        }
        
    	// The job runs as the user named in the request. The handler returns 0 once
    	// processFrameworkMessage has written the framework's reply.
    	EsmContextInfo context = new EsmContextInfo(sd.getUserName());
        ESMUIHelper uiHelper = new ESMUIHelper();
        processFrameworkMessage(out, uiHelper.callJob(context, "esm.ui.PopulateCustomAttributeTask", taskData), locale);
       
        trace("leaving CreateAttributeHandler.execute()");        
        return 0;
    }
}
