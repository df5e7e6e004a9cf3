/*
 * Builds and fills the action table that lists every asset with its alarm state. initTableModel
 * creates an RKActionTableModel from the ListAllAssetsTable XML, registers that XML's buttons as
 * actions and sets the column headings. populateModel then walks the summary records of the
 * AllAssetsDataHelper given to the constructor and writes one row per record, with a detail link,
 * the link and image of its worst alarm level, and a numeric maxseverity. getViewInstance wraps
 * the inherited tableModel in an RKActionTable, so it needs that model to be the
 * RKActionTableModel built here.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.ui.model.RKActionTableModel;
import com.sun.netstorage.mgmt.esm.ui.view.RKActionTable;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.reports.AllAssetsDataHelper;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.Iterator;

import javax.servlet.ServletContext;

/**
 * generic list all assets table initialization class
 */

public class ListAllAssetsTableInitListener extends AbstractTableInitListener {

    //
    // instance data
    //
    public AllAssetsDataHelper dataModel;
    static final String sccs_id = "%Z%%M% %I%     %E% ACME";
    //
    // constructors
    //

    public ListAllAssetsTableInitListener (ServletContext servletContext, AllAssetsDataHelper theDataHelper) {
        super (servletContext);
        // Store reference to the data model
        dataModel = theDataHelper;
    }

    //
    // methods from abstract class
    //

    /**
     * getViewClass
     */

    protected final Class getViewClass () {
        if (rkActionTableClass == (Class) null) {
            // The lookup runs only while the static field is still null, so it happens once per
            // class load; a missing class comes back as NoClassDefFoundError from classForName.
            rkActionTableClass = classForName ("com.sun.netstorage.mgmt.esm.ui.view.RKActionTable");
        }
        
        return (rkActionTableClass);
    }

    static Class rkActionTableClass;

    /**
     * getViewInstance
     */

    protected final View getViewInstance (RequestHandlingViewBase viewBean) {
        assert (viewBean != null) : "Input argument (viewBean) must not be null";
        
        // The cast assumes the inherited tableModel is the RKActionTableModel made by
        // initTableModel; any other model type throws ClassCastException here.
        return (new RKActionTable (viewBean, (RKActionTableModel) tableModel, name));
    }

    /**
     * populateModel
     */

        protected final boolean populateModel (CCActionTableModel thisTableModel) {
  
        assert (thisTableModel != null) : "Input argument (thisTableModel) must not be null";

	int ind = dataModel.assetsSummary.size();
	String [] asset_type = new String [dataModel.assetsSummary.size()];
	String [] asset_id = new String [dataModel.assetsSummary.size()];
	String [] fruIdentityKeys = new String [dataModel.assetsSummary.size()];
	
	// Each assetsSummary entry is an Object[] in which slots 2 to 5 hold the down, critical, major
	// and minor alarm counts, slots 10 and 11 hold asset type and id, and the other slots are
	// display values.
	for (int i = 0; i < dataModel.assetsSummary.size(); i++) {
	    // The first record fills the row the model already holds; each later record first gets a
	    // new row from appendRow, and the setValue calls that follow write into it.
	    if (i != 0) {
		thisTableModel.appendRow();
	    }
            Object[] record = (Object[]) dataModel.assetsSummary.get (i);
	  
	    // Each flag turns true when its count is empty or "0", so here true means no alarms of
	    // that severity.
	    boolean down, critical, major, minor;
	    down = false;
	    critical = false;
	    major = false;
	    minor = false;
	  
            // Stops two slots short so that type and id are not shown; with a 12-slot record, k
            // runs from 0 to 9.
            for (int k = 0; k < record.length-2; k++) {
		
		if (k == 2 ) {
		 
		    if (record[k].equals("") || (record[k].toString() == (String) null) || record[k].equals("0")) 

		    {
		         down = true;
		         thisTableModel.setValue("downImage", null);
			 thisTableModel.setValue ("useRuntime.listAlarms.down", null);
			 
		    }
		    
		}
		else if (k == 3) {
		    if (record[k].equals("") || (record[k].toString() == (String) null) || record[k].equals("0"))
		    {
			critical = true;
			thisTableModel.setValue ("criticalImage", null);
			thisTableModel.setValue ("useRuntime.listAlarms.critical", null);
			
		    }
		    
		}
		else if (k == 4) {
		    if (record[k].equals("") || (record[k].toString() == (String) null) || record[k].equals("0")) 
		    {
			major = true;
			thisTableModel.setValue ("majorCountStr", null);
			thisTableModel.setValue ("majorImage", null);
			thisTableModel.setValue ("useRuntime.listAlarms.major", null);
		    
		    }
		}
		else if (k == 5) {
		    if (record[k].equals("") || (record[k].toString() == (String) null) || record[k].equals("0")) 
		    {
			minor = true;
			thisTableModel.setValue ("minorCountStr", null);
			thisTableModel.setValue ("minorImage", null);
			thisTableModel.setValue ("useRuntime.listAlarms.minor", null);
		    
		    }
		}
              // Display values skip the count slots. Slots 0 and 1 go to ListAssets-Value0 and 1,
              // and slots from 6 on shift down by three, so slot 6 lands in Value3 and slot 9 in
              // Value6. ListAssets-Value2 is never written, which fits the hidden third column in
              // initTableModel.
              if (k < 2) {
                  thisTableModel.setValue ("ListAssets-Value" + k, record[k]);  
              } else
	  
                 if (k > 5) {
		     int m = k-3; 
                     thisTableModel.setValue ("ListAssets-Value" + m, record[k]);
	         }
            }
	
	    // Both slots are cast to String, so a record shorter than 12 slots, or one with non-String
	    // values here, fails at this point.
	    asset_type[i] = (String) record [10];
	    asset_id[i] = (String)record[11];
	
	    // The link is built from type and id; for example, a HOST with id 42 gets
	    // "details.host.42". A type matching none of the four flavors leaves the link unset for
	    // that row.
	    if (DeviceFlavor.HOST.toString().equals(asset_type[i].toString())) {
		thisTableModel.setValue ("useRuntime.ListAssets", "details.host." + asset_id[i]);
	    } else if (DeviceFlavor.HBA.toString().equals(asset_type[i].toString())) {
		thisTableModel.setValue ("useRuntime.ListAssets", "details.hba." + asset_id[i]);
	    } else if (DeviceFlavor.SWITCH.toString().equals(asset_type[i].toString())) {
		thisTableModel.setValue ("useRuntime.ListAssets", "details.switch." + asset_id[i]);
	    } else if (DeviceFlavor.ARRAY.toString().equals(asset_type[i].toString())) {
		thisTableModel.setValue ("useRuntime.ListAssets", "details.array." + asset_id[i]);
	    } 
	  
	    // Only the most severe level with a non-zero count gets its link and image, checked from
	    // down to minor. alarms.maxseverity records that level as 0 for down through 3 for minor,
	    // or 4 when all four counts are empty or zero. Example: counts 0, 0, 5, 2 pass over down
	    // and critical and give major, so 2.
	    if (down == false) {
	    
		thisTableModel.setValue ("useRuntime.listAlarms.down", 
					 "useRuntime.listAlarms.alarms.down." + asset_id[i]);
		thisTableModel.setValue ("downImage", "/esm/images/down_medium.gif");
         	thisTableModel.setValue ("criticalCountStr", null);
		thisTableModel.setValue ("majorCountStr", null);
		thisTableModel.setValue ("minorCountStr", null);
		Long down_sev = new Long (0);
		thisTableModel.setValue("alarms.maxseverity", down_sev.toString());
	    
	    } else if (critical == false) {
	
		thisTableModel.setValue ("useRuntime.listAlarms.critical", 
					 "useRuntime.listAlarms.alarms.critical." + asset_id[i]);
		thisTableModel.setValue ("criticalImage", "/esm/images/critical_medium.gif");
		Long crt_sev = new Long (1);
		thisTableModel.setValue("alarms.maxseverity", crt_sev.toString());
	    
	    } else if (major == false) {
	
		thisTableModel.setValue ("useRuntime.listAlarms.major", 
					 "useRuntime.listAlarms.alarms.major." + asset_id[i]);
		thisTableModel.setValue ("majorImage", "/esm/images/major_medium.gif");
		Long maj_sev = new Long (2);
		thisTableModel.setValue("alarms.maxseverity", maj_sev.toString());
	    
	    } else if (minor == false) {
	
		thisTableModel.setValue ("useRuntime.listAlarms.minor", 
					 "useRuntime.listAlarms.alarms.minor." + asset_id[i]);
	   	thisTableModel.setValue ("minorImage", "/esm/images/minor_medium.gif");
		Long min_sev = new Long (3);
		thisTableModel.setValue("alarms.maxseverity", min_sev);
	    
	    } else {
		Long min_none = new Long (4);
		thisTableModel.setValue("alarms.maxseverity", min_none);		
	    }
	}
	((RKActionTableModel)thisTableModel).setKeys(asset_id);
	    
	return (true);
        }

    /**
     * initTableModel
     */

        protected final CCActionTableModel initTableModel () {
	    // Setup the table model
	    CCActionTableModel thisTableModel = new RKActionTableModel (servletContext, "/xml/table/ListAllAssetsTable.xml");
         
	    // load the table xml file
	    TableXmlObject txo = new TableXmlObject();
	    // The same XML file is read again from its real path on disk, this time only to collect
	    // its button definitions.
	    TableXmlParser txp = new TableXmlParser();
	    txo = txp.parse(servletContext.getRealPath("/xml/table/ListAllAssetsTable.xml"));
	 
	    Iterator j = txo.getButtonsList().iterator();
 
    	    while (j.hasNext()) {
		TableXmlObject cc = (TableXmlObject)j.next();
		String ccName = cc.getName();
		String command = "*";
		String ccValue = null;
		// A button recognised as a table action item takes its command from getActionComponents as
		// its action value; any other button uses its own name. A null command leaves that button
		// without a value.
		if (UIContextConstants.isTableActionItem(ccName)) {
		    command = UIContextConstants.getActionComponents
			(ccName);
		    ccValue = command;
		} else {
		    ccValue = ccName;
		}

		if (ccValue != null) {
		    thisTableModel.setActionValue(ccName, ccValue);
		}
	    }    
	  
            // Set the column headings...
            for (int i = 0; i < AllAssetsDataHelper.headings.length; i++) {
                
                if (i == 2) {
                    // the third column is hidden
                    thisTableModel.setActionValue
                        ("hide:ListAssets-Col" + i, AllAssetsDataHelper.headings [i]);
                }
                else {
                    thisTableModel.setActionValue
                        ("ListAssets-Col" + i, AllAssetsDataHelper.headings [i]);
                }
            }

            return thisTableModel;
        }

    //
    // Common support methods...
    //

    /**
     * Translate a string to a class type.
     */

    static Class classForName (String className) {
        try {
            return (Class.forName (className));
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an Error, so getViewClass needs no throws clause.
            throw (new NoClassDefFoundError (e.getMessage()));
        }
    }
}
