package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Table model for the initiator table in the <code>MapWizard</code>.
 */
public final class MapInitiatorsModel extends CCActionTableModel {


    public static final String CHILD_NAME = "Name";
    public static final String CHILD_LUN = "LUN";
    public static final String CHILD_PERMISSION = "Permission";
    public static final String CHILD_DOMAIN = "Domain";
    public static final String CHILD_PREFERREDPATH  = "PreferredPath";
    /**
     * This column holds the initiator key serialized as a string; MapInitiatorImpl turns it back
     * into a key to fetch the initiator.
     */
    public static final String CHILD_HIDDEN_KEY  = "Hiddenkey";



 /**
  * Default Constructor.
  */
 public MapInitiatorsModel() {
     // use default table XML
     this("/jsp/wizards/volume/MapInitiatorsTable.xml");
 }


 /**
  * Constuctor that accepts a location string for its xml file.
  * @param xmlLocation location of the table XML file.
  */
 public MapInitiatorsModel( String xmlLocation) {
     // This needs an active request context, so the model can only be built while a request is
     // being handled.
     super(RequestManager.getRequestContext().getServletContext(),
    	   xmlLocation);

     initializeHeaders();

     availableLUNsTable = new Hashtable();
 }

 private void initializeHeaders() {
	setActionValue("ColName",
		"se6x20ui.wizards.volume.MapInitiatorPage1.ColInitiatorName");
	setActionValue("ColLUN",
	     "se6x20ui.wizards.volume.MapInitiatorPage1.ColLUN");
	setActionValue("ColPermission",
	     "se6x20ui.wizards.volume.MapInitiatorPage1.ColPermission");
	setActionValue("ColDomain",
	     "se6x20ui.wizards.volume.MapInitiatorPage1.ColDomain");
	setActionValue("ColPreferredPath",
	     "se6x20ui.wizards.volume.MapInitiatorPage1.ColPreferredPath");
 }

 /**
  * Returns the available LUNs stored for the row whose index,
  * as a string, is given as the key.
  */
 public ArrayList getAvailableLUNs(String key) {

        // Returns null for a row that was never populated. It also returns null when the
        // initiator reported no list.
        return (ArrayList)availableLUNsTable.get(key);
 }

  /**
   * Fills the model with one row per initiator returned for the filter.
   */
    public void populateData(ContextFilter filter)
        throws ConfigMgmtException, ItemNotFoundException {

        // Existing rows are removed first, so every display rebuilds the table from scratch.
        clear();

        MapInitiatorsData data = new MapInitiatorsData();

        Trace.verbose(this, "populateData",
                "created empty MapInitiatorsData class");

        try {

            List initiatorList = data.getData(filter);

            Iterator it = initiatorList.iterator();
            while (it.hasNext()) {
                appendRow();
                setRowSelected(false);

                InitiatorInterface initiator = (InitiatorInterface)it.next();

                ArrayList lunArray = initiator.getAllLUNs();

                // The default LUN is "0" when the initiator reports no LUNs; otherwise it is the
                // first entry in its list.
                String nextAvailableLun = "0";

                if ( null != lunArray && !lunArray.isEmpty() ) {
                    nextAvailableLun = lunArray.get(0).toString();
                }

                setValue(CHILD_NAME, initiator.getName());

                setValue(CHILD_LUN, nextAvailableLun);
                // Each row starts as ReadWrite and unselected; MapInitiatorImpl grants write only
                // for this exact value.
                setValue(CHILD_PERMISSION, "ReadWrite");
                setValue(CHILD_DOMAIN, initiator.getStorageDomain());
                setValue(CHILD_HIDDEN_KEY,
                     KeyBuilder.createStringFromKey(initiator.getKey()));
                // The LUN list is keyed by the row index as a string, for example "3" for the
                // fourth row.
                String index = Integer.toString(getRowIndex());
                if (lunArray != null) {
                    availableLUNsTable.put(index, lunArray);
                } else {
                    availableLUNsTable.remove(index);
                }
            }
        }
        catch (ConfigMgmtException cex) {
           Trace.error(this, "populateData",
                        "Error populating MapInitiatorsData class.");
           // The error is logged and then rethrown, so the caller decides how to react; rows
           // appended before the error remain.
           throw cex;
        }
    }// popluateData()

    private Hashtable availableLUNsTable = null;

} // MapInitiatorsModel class
