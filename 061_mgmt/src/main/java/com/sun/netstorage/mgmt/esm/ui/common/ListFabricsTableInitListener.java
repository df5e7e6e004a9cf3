/*
 * Builds and fills the action table that lists fabrics with their alarm state. initTableModel
 * creates an RKActionTableModel from the ListFabricsTable XML and sets headings from
 * FabricsDataHelper.headings. populateModel walks dataModel.fabricsSummary and writes every record
 * slot as a display value. Each row also gets links to the fabric's detail page and to its host,
 * array and switch lists, plus the link, image and numeric maxseverity of its worst alarm level.
 * getViewInstance wraps the inherited tableModel in an RKActionTable, whose class is looked up
 * once into a static field.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.sun.netstorage.mgmt.esm.ui.model.RKActionTableModel;
import com.sun.netstorage.mgmt.esm.ui.view.RKActionTable;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.reports.FabricsDataHelper;
import com.sun.web.ui.model.CCActionTableModel;

import javax.servlet.ServletContext;

/**
 * generic list fabrics table initialization class
 */

public class ListFabricsTableInitListener extends AbstractTableInitListener {

    //
    // instance data
    //
    public FabricsDataHelper dataModel;
    static final String sccs_id = "@(#)ListFabricsTableInitListener.java 1.8 03/07/29 ACME";
    //
    // constructors
    //

    public ListFabricsTableInitListener (ServletContext servletContext, FabricsDataHelper theDataHelper) {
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
            // The lookup runs only while the static field is null; a missing class comes back as
            // NoClassDefFoundError.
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
        
        // The cast assumes tableModel is the RKActionTableModel built by initTableModel.
        return (new RKActionTable (viewBean, (RKActionTableModel) tableModel, name));
    }

    /**
     * populateModel
     */

    protected final boolean populateModel (CCActionTableModel thisTableModel) {
  
        assert (thisTableModel != null) : "Input argument (thisTableModel) must not be null";

	int ind = dataModel.fabricsSummary.size();
	String [] keys_name = new String [dataModel.fabricsSummary.size()];
	String [] keys_id = new String [dataModel.fabricsSummary.size()];
	String [] fruIdentityKeys = new String [dataModel.fabricsSummary.size()];
	
	    for (int i = 0; i < dataModel.fabricsSummary.size(); i++) {
	    
	    if (i != 0) {
		// The first record uses the model's existing row; each later record gets a new row from
		// appendRow first.
		thisTableModel.appendRow();
	    }
            Object[] record = (Object[]) dataModel.fabricsSummary.get (i);

	    // All alarm links and images for the row are cleared first, so only the one chosen below
	    // carries a value.
	    thisTableModel.setValue ("useRuntime.listAlarms.alarms.down", null);
	    thisTableModel.setValue ("downAlarmValue", null);
	    thisTableModel.setValue ("useRuntime.listAlarms.alarms.critical", null);
	    thisTableModel.setValue ("criticalAlarmValue", null);
	    thisTableModel.setValue ("useRuntime.listAlarms.alarms.major", null);
	    thisTableModel.setValue ("majorAlarmValue", null);
	    thisTableModel.setValue ("useRuntime.listAlarms.alarms.minor", null);
	    thisTableModel.setValue ("minorAlarmValue", null);
	    
	    // Flags start true and drop to false when the matching count slot (4 down, 5 critical, 6
	    // major, 7 minor) is empty or "0".
	    boolean down, critical, major, minor;
	    down = true;
	    critical = true;
	    major = true;
	    minor = true;
	  
        
            for (int k = 0; k < record.length; k++) {
		  // Every slot, counts included, is written to ListFabrics-Value under its own index
		  // before the count checks run.
		  thisTableModel.setValue ("ListFabrics-Value" + k, record[k]);
                  if (k == 4 && (record[k].equals("") || (record[k].toString() == (String) null) || record[k].equals("0"))) {
		          down = false;
		  }
		  else if (k == 5 && (record[k].equals("") || (record[k].toString() == (String) null) || record[k].equals("0"))) {
		          critical = false;
		  }
		  else if (k == 6 && (record[k].equals("") || (record[k].toString() == (String) null) || record[k].equals("0"))) {
			  major = false;
		  }
		  else if (k == 7 && (record[k].equals("") || (record[k].toString() == (String) null) || record[k].equals("0"))) {
			  minor = false;
		  }
            }
	
	    // Slot 8 is the fabric id, used in the list and alarm links; slot 9 is its name, used in
	    // the detail link and as the row key. Both casts need String values.
	    keys_id[i] = (String) record[8];
	    keys_name[i] = (String) record [9];
            thisTableModel.setValue ("useRuntime.DetailFabric", "useRuntime.DetailFabric.details." + keys_name[i]);
	    thisTableModel.setValue ("useRuntime.ListHosts", "useRuntime.ListHosts.summary." + keys_id[i]);
	    thisTableModel.setValue ("useRuntime.ListArrays", "useRuntime.ListArrays.summary." + keys_id[i]);
	    thisTableModel.setValue ("useRuntime.ListSwitches", "useRuntime.ListSwitches.summary." + keys_id[i]);
	    
	    // Only the most severe level with alarms is shown. Down gives maxseverity 0, critical 1,
	    // major 2 and minor 3, and a row with no alarms at all gets 4. Example: counts 0, 3, 1, 0
	    // give critical, so 1.
	    if (down == true) {
	    
		thisTableModel.setValue ("useRuntime.listAlarms.alarms.down", 
					 "useRuntime.listAlarms.alarms.down." + keys_id[i]);
		thisTableModel.setValue ("downAlarmValue", "/esm/images/down_medium.gif");
		Long down_sev = new Long (0);
		thisTableModel.setValue("alarms.maxseverity", down_sev.toString());
	    } else if (critical == true) {
	
		thisTableModel.setValue ("useRuntime.listAlarms.alarms.critical", 
					 "useRuntime.listAlarms.alarms.critical." + keys_id[i]);
		thisTableModel.setValue ("criticalAlarmValue", "/esm/images/critical_medium.gif");
		Long crt_sev = new Long (1);
		thisTableModel.setValue("alarms.maxseverity", crt_sev.toString());
	    } else if (major == true) {
	
		thisTableModel.setValue ("useRuntime.listAlarms.alarms.major", 
					 "useRuntime.listAlarms.alarms.major." + keys_id[i]);
		thisTableModel.setValue ("majorAlarmValue", "/esm/images/major_medium.gif");
		Long maj_sev = new Long (2);
		thisTableModel.setValue("alarms.maxseverity", maj_sev.toString());
	    } else if (minor == true) {
	
		thisTableModel.setValue ("useRuntime.listAlarms.alarms.minor", 
					 "useRuntime.listAlarms.alarms.minor." + keys_id[i]);
		thisTableModel.setValue ("minorAlarmValue", "/esm/images/minor_medium.gif");
		Long min_sev = new Long (3);
		thisTableModel.setValue("alarms.maxseverity", min_sev);
	    } else {
		Long min_none = new Long (4);
		thisTableModel.setValue("alarms.maxseverity", min_none);		
	    }
        }

	((RKActionTableModel)thisTableModel).setKeys(keys_name);

	    
	return (true);
        }


    /**
     * initTableModel
     */

    protected final CCActionTableModel initTableModel () {
	// Setup the table model
	CCActionTableModel thisTableModel = new RKActionTableModel (servletContext, "/xml/table/ListFabricsTable.xml");
         
	// Set the column headings...
	for (int i = 0; i < FabricsDataHelper.headings.length; i++) {
                
	    // Headings are keyed by index, ListFabrics-Col0 onward, in the order of
	    // FabricsDataHelper.headings.
	    thisTableModel.setActionValue
		("ListFabrics-Col" + i, FabricsDataHelper.headings [i]);
            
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
