/*
 * Backs the alarm filter popup. getOwner fills the owner drop-down from the distinct owners found
 * in the alarm table, and executeAction copies the chosen filter values from the submitted form
 * into the framework context, then closes the popup and reloads the alarm summary page. getOwner
 * depends on getAlarmOwners, which handles its own connection through a fresh Delphi. Filter
 * criteria live only in the context keys, so an empty selection must remove its key to drop an
 * earlier filter.
 */
package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.MetaDataHelper;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Filter;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.Option;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;
import com.sun.netstorage.mgmt.util.UIActionConstants;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

public class ESMAlarmFilterModelBean extends ContextualModelBean
        implements  FrameworkActionHandler, UIActionConstants {

    public ESMAlarmFilterModelBean () {
        super();
    }

    public ESMAlarmFilterModelBean (FrameworkContext context) {
        super(context);
    }
    
    /**
     * Always returns a list whose first entry is the '-- Select Owner --' option with an empty
     * value, followed by the owners, each using the same string as label and value. If the owner
     * query fails, the error is printed and the list holds only the placeholder.
     */
    public ArrayList getOwner() {
    	ArrayList options = new ArrayList();
    	Option option = null;
    	try {
    		ArrayList ownerList = getAlarmOwners();
    		for (int i=0; i<ownerList.size(); i++) {
    			String owner = (String)ownerList.get(i);
    			option = createOption(owner, owner);
    			options.add(option);
    		}
    		
    		// add initial select option to the top of the list
			option = createOption("-- Select Owner --", "");
			// Inserted at index 0 after the loop so that it heads the list regardless of owner
			// order.
			options.add(0, option);
    	} catch (DelphiException d) {
    		System.out.println("In ESMAlarmFilterModelBean, getOwner() could not read alarm owners");
    		d.printStackTrace();
    		options.add(0, createOption("-- Select Owner --", ""));
    		return options;
    	}
    	return options;
    }
    
    private static Option createOption(String label, String dbValue) {
    	Option option = new Option();
    	option.setLabel(label);
    	option.setValue(dbValue);
    	return option;
    }
    
    /**
     * Queries distinct Owner values from the table that MetaDataHelper maps to StorEdge_RM_Alarm,
     * skipping nulls. SQL errors are wrapped in DelphiException. The finally block closes the
     * result set and statement and disconnects, ignoring any cleanup error so it cannot replace
     * the returned list or the exception already thrown.
     */
    public ArrayList getAlarmOwners() throws DelphiException {
    
        Delphi delphi = new Delphi();
        Connection conn = null;
        MetaDataHelper helper = null;
        Statement stmt = null;
        ResultSet rs = null;
        ArrayList ownerList = new ArrayList();
        
        try {
        	conn = delphi.getConnection();
        	helper = new MetaDataHelper(conn, "StorEdge_RM_Alarm", false, false);
        	StringBuffer sb = new StringBuffer("SELECT UNIQUE Owner FROM ");
        	sb.append(helper.getSourceTableName());
			try {
            	stmt = conn.createStatement();
                rs = stmt.executeQuery(sb.toString());
				String owner = null;
				
				while (rs.next()) {
					owner = rs.getString("Owner");
					if (owner != null) {
						ownerList.add(owner);
					}	
				}
        	} catch (SQLException sqle) {
        		throw new DelphiException(sqle);
        	}
        } finally {
        	try {
        		if (rs != null) {
        			rs.close();
        		}
        		if (stmt != null) {
        			stmt.close();
        		}
				delphi.disconnectFromDatabase();	
        	} catch (Exception e) {}
        }
        
    	return ownerList;
    }	// getAlarmOwners
    
    
    /**
     * Returns a message whose action closes the popup and reloads esm.page.alarmsummary in every
     * case; only when the form map is missing is it also marked as a failure with type 0.
     */
    public FrameworkMessage executeAction() {

        Action action = new Action();
        Target target = new Target();
        
        RM_Filter filter = new RM_Filter(null);
      
        System.out.println("In ESMAlarmFilterModelBean, executeAction()");

        FrameworkMessage fmg;

        /*
         * FrameworkMessage will be returned by this method.
         * If the form data cannot be found, MessageType is set to 0
         * and the summary and detail describe the failure.
         */

        fmg = new FrameworkMessage();
        
        // get a handle to the Framework Context
        FrameworkContext fc = this.getPresentationTierContext();

        // get a handle to the form data
        HashMap m = (HashMap) fc.getConfigSectionComponentMap().
            get("esm.popup.AlarmFilter.config");

        // scan the component map and retrieve all the values
        if (m != null) {

            // All five drop-down values must be present in the map, since each one is checked with
            // length().
            String alarmType = (String) m.get("alarmTypedropDownMenu");
            String assetType = (String) m.get("assetTypedropDownMenu");
            String alarmSeverity = (String) m.get("alarmSeveritydropDownMenu");
            String alarmState = (String) m.get("alarmStatedropDownMenu");
            String owner = (String) m.get("ownerdropDownMenu");

            // A non-empty value sets the context key, and an empty one removes it so an earlier
            // filter is cleared. For example, an owner value of empty string, as the '-- Select
            // Owner --' option carries, removes alarmOwner from the context.
            if (alarmType.length() > 0) {
                fc.put("alarmType", alarmType);
            } else {
            	fc.remove("alarmType");
            }
            if (assetType.length() > 0) {
            	fc.put("alarmAssetType", assetType);
            } else {
            	fc.remove("alarmAssetType");
            }
            if (alarmSeverity.length() > 0) {
            	fc.put("alarmSeverity", alarmSeverity);
            } else {
            	fc.remove("alarmSeverity");
            }
            if (alarmState.length() > 0) {
            	fc.put("alarmState", alarmState);
            } else {
            	fc.remove("alarmState");
            }
            
            if (owner.length() > 0) {
            	fc.put("alarmOwner", owner);
            } else {
            	fc.remove("alarmOwner");
            }

        }
        else {

           fmg.setMessageType(0);
           fmg.setSummary("Could Not Process Alarm Filter.");
           fmg.setDetail("Filter Failed");
        }

		/*
		 * Close the popup and reload the alarm summary page.
		 */
        target.setType(TargetTypeType.CLOSEANDRELOAD);
        target.setContent("esm.page.alarmsummary");
        action.setTarget(target);
        fmg.setAction(action);

        return fmg;
    }
}
