/*
 * Builds and fills the action table that sums up assets by category, with alarm links and images
 * for each category. initTableModel creates an RKActionTableModel from the ListAssetsTable XML and
 * sets headings from AssetsDataHelper.headings. populateModel writes one row per record and reads
 * the class-level AssetsDataHelper.assetsSummary list, not the dataModel field set in the
 * constructor. getViewInstance wraps the inherited tableModel in an RKActionTable, whose class is
 * looked up once into a static field.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.sun.netstorage.mgmt.esm.ui.model.RKActionTableModel;
import com.sun.netstorage.mgmt.esm.ui.view.RKActionTable;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.reports.AssetsDataHelper;
import com.sun.web.ui.model.CCActionTableModel;

import javax.servlet.ServletContext;

/**
 * generic list assets table initialization class
 */

public class ListAssetsTableInitListener extends AbstractTableInitListener {

    //
    // instance data
    //
    public AssetsDataHelper dataModel;

    //
    // constructors
    //

    public ListAssetsTableInitListener (ServletContext servletContext, AssetsDataHelper theDataHelper) {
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

	int ind = AssetsDataHelper.assetsSummary.size();
	String [] keys_name = new String [AssetsDataHelper.assetsSummary.size()];
	String [] keys_id = new String [AssetsDataHelper.assetsSummary.size()];
	String [] fruIdentityKeys = new String [AssetsDataHelper.assetsSummary.size()];
	
	for (int i = 0; i < AssetsDataHelper.assetsSummary.size(); i++) {
	    
	    // The first record uses the model's existing row; each later one gets a fresh row from
	    // appendRow first.
	    if (i != 0) {
		thisTableModel.appendRow();
	    }
            Object[] record = (Object[]) AssetsDataHelper.assetsSummary.get (i);
	    // Each flag starts true and becomes false when its count slot (2 to 5) is empty or "0", so
	    // true means that severity has alarms.
	    boolean down, critical, major, minor;
	    down = true;
	    critical = true;
	    major = true;
	    minor = true;
	  
	
            for (int k =0; k < record.length; k++) {

		// A count slot that is empty or zero is not written, which leaves its cell unset. Every
		// other slot, including non-zero counts, goes to the ListAssets-Value cell with the same
		// index; for example, slot 3 holding "7" becomes ListAssets-Value3.
		if (k == 2 && (record[k].equals("") || (record[k].toString() == (String) null) || record[k].equals("0")))
		{
		    
		    down = false;
		}
		else if (k == 3 && (record[k].equals("") || (record[k].toString() == (String) null) || record[k].equals("0")))
		{
		 
		    critical = false;
		}
		else if (k == 4 && (record[k].equals("") || (record[k].toString() == (String) null) || record[k].equals("0")))
		{
		  
		    major = false;
		}
		else if (k == 5 && (record[k].equals("") || (record[k].toString() == (String) null) || record[k].equals("0")))
		{
		  
		    minor = false;
		}
		else
                   thisTableModel.setValue ("ListAssets-Value" + k, record[k]);
            }
	
	    // Slot 0 is the category name. It picks the summary link and also becomes the row key; a
	    // name outside the seven checked leaves useRuntime.ListAssets unset.
	    keys_name[i] = (String) record [0];
	     
	    if ((keys_name[i]).equals ("DAS"))
	    {
		thisTableModel.setValue ("useRuntime.ListAssets", "useRuntime.ListDAS.summary." + keys_name[i]);
	    }
	    else if ((keys_name[i]).equals ("Fabrics"))
	    {
		thisTableModel.setValue ("useRuntime.ListAssets", "useRuntime.ListFabrics.summary." + keys_name[i]);
	    } else if ((keys_name[i]).equals ("Zones"))
	    { 
		thisTableModel.setValue ("useRuntime.ListAssets", "useRuntime.ListZones.summary." + keys_name[i]);
	    } else if ((keys_name[i]).equals ("Hosts"))
	    {
		thisTableModel.setValue ("useRuntime.ListAssets", "useRuntime.ListHosts.summary." + keys_name[i]);
	    } else if ((keys_name[i]).equals ("HBAs"))
	    {
		thisTableModel.setValue ("useRuntime.ListAssets", "useRuntime.ListHbas.summary." + keys_name[i]);
	    } else if ((keys_name[i]).equals ("Switches"))
	    { 
		thisTableModel.setValue ("useRuntime.ListAssets", "useRuntime.ListSwitches.summary." + keys_name[i]);
	    } else if ((keys_name[i]).equals ("Arrays"))
	    {
		thisTableModel.setValue ("useRuntime.ListAssets", "useRuntime.ListArrays.summary." + keys_name[i]);
	    } 
	  
	    // These checks are independent rather than chained, so a row with both critical and minor
	    // alarms shows both links and both images.
	    if (down == true) {
	    
		thisTableModel.setValue ("useRuntime.listAlarms.alarms.down", 
					 "useRuntime.listAlarms.alarms.down." + keys_name[i]);
		thisTableModel.setValue ("downAlarmValue", "/esm/images/alarmSev1Small.gif");
	    }
	    if (critical == true) {
	
		thisTableModel.setValue ("useRuntime.listAlarms.alarms.critical", 
					 "useRuntime.listAlarms.alarms.critical."  + keys_name[i]);
		thisTableModel.setValue ("criticalAlarmValue", "/esm/images/alarmSev2Small.gif");
	    }
	    if (major == true) {
	
		thisTableModel.setValue ("useRuntime.listAlarms.alarms.major", 
					 "useRuntime.listAlarms.alarms.major." + keys_name[i]);
		thisTableModel.setValue ("majorAlarmValue", "/esm/images/alarmSev3Small.gif");
	    }
	    if (minor == true) {
	
		thisTableModel.setValue ("useRuntime.listAlarms.alarms.minor", 
					 "useRuntime.listAlarms.alarms.minor." + keys_name[i]);
		thisTableModel.setValue ("minorAlarmValue", "/esm/images/alarmSev4Small.gif");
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
	CCActionTableModel thisTableModel = new RKActionTableModel (servletContext, "/xml/table/ListAssetsTable.xml");
         
	// Set the column headings...
	for (int i = 0; i < AssetsDataHelper.headings.length; i++) {
                
	    // Headings are keyed by index, ListAssets-Col0 onward, in the order of
	    // AssetsDataHelper.headings.
	    thisTableModel.setActionValue
		("ListAssets-Col" + i, AssetsDataHelper.headings [i]);
	    System.out.println("headings i:" + AssetsDataHelper.headings [i]);
            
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
            throw (new NoClassDefFoundError (e.getMessage()));
        }
    }
}
