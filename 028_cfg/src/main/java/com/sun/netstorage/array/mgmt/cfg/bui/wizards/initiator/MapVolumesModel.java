/*
 * Builds the rows of the volume table on the first Map Volumes wizard page. populateData gets the
 * volumes for a context filter through MapVolumesData and adds one row per volume, holding its
 * name and a string form of its key. It fills the permission column from selections saved on an
 * earlier pass. It also works out the LUNs the table can offer: either those of the filter's
 * initiator or a fixed range from 0 to 255. Only the four-argument populateData sets the selection
 * arrays, and they stay in place for later one-argument calls.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Action table model for the volumes of the Map Volumes wizard.
 *
 */
public final class MapVolumesModel extends CCActionTableModel {

    /**
     * Constants
     */

    static final String CHILD_NAME = "Name";
    /**
     * MapVolumesImpl.processVolumesPage reads these child values back for each selected row. A
     * permission value of "ReadWrite" adds write access there; any other value gives a read-only
     * mapping.
     */
    public static final String CHILD_PERMISSION_MENU = "PermissionMenu";
    public static final String CHILD_LUN_MENU = "LUNMenu";
    public static final String CHILD_HIDDENKEY = "HiddenKey";

    /**
     * Starts as an empty list so getAvailableLUNs does not return null before populateData runs.
     * Each populateData call replaces it.
     */
    private ArrayList availableLUNs = null;

    public static final String DEFAULT_XML="/jsp/wizards/initiator/MapVolumesTable.xml";

    /**
     * Selections from an earlier visit to the page, as stored in the wizard model. Index i of each
     * array belongs to the same selected row.
     */
    Integer [] rowsSel = null;
    String [] lunsSel = null;
    String [] permsSel = null;

	/**
	 * Constructor
	 *
	 */
    public MapVolumesModel (String xmlFile) {

        // Reads the servlet context from the current JATO request, so the model can only be built
        // while a request is being handled.
        super(RequestManager.getRequestContext().getServletContext(), xmlFile);
        initializeHeaders();
        availableLUNs = new ArrayList();

    }

    public ArrayList getAvailableLUNs() {
        return availableLUNs;

    }

    public Integer [] getUserSelectedRows() {
        return rowsSel;
    }

    public String [] getSelectedLuns() {
        return lunsSel;
    }

    public String [] getSelectedPerms() {
        return permsSel;
    }


    /**
     * Populates the model with data
     */
    public void populateData(ContextFilter filter,Integer [] rows, String [] luns, String [] permissions) throws ConfigMgmtException,ItemNotFoundException {
        // Saved before delegating because the one-argument populateData reads rowsSel and permsSel
        // to fill the permission column. lunsSel is only kept for getSelectedLuns.
        rowsSel = rows;
        lunsSel = luns;
        permsSel = permissions;
       this.populateData(filter);

    }

    /**
     * Populates the model with data
     */
    public void populateData(ContextFilter filter) throws ConfigMgmtException,ItemNotFoundException {

        Trace.methodBegin(this, "populateData");
        // make sure we're clean
        clear();

        MapVolumesData volData = new MapVolumesData();
        List volumesList = null;

        try {

            // Both exceptions are traced and rethrown unchanged, so the caller sees the failure
            // and no rows are added after the clear.
            volumesList = volData.getData(filter);
        } catch (ConfigMgmtException cme) {

            Trace.error(this, "populateData", "Unable to determine selected volumes.");
            throw cme;
        } catch (ItemNotFoundException infe) {
            Trace.error(this, "populateData", "Unable to determine selected volumes.");
            throw infe;
        }

         //populate all the available luns
        availableLUNs = populateInitiatorAvailableLUNs(filter);
        Trace.verbose(this, "populateData", "Available LUNs are : "+availableLUNs.size());

        Iterator iter = volumesList.iterator();

        while (iter.hasNext()) {

            appendRow();
            StorageVolumeInterface volume = (StorageVolumeInterface)iter.next();
            setValue(CHILD_NAME, volume.getName());

            setValue(CHILD_HIDDENKEY, KeyBuilder.createStringFromKey(volume.getKey()));


            // Scans the saved rows for this row index. Each entry that doesn't match sets
            // ReadWrite, and a match that has a saved permission sets that permission and stops
            // the scan. Example: with rowsSel {2,5} and permsSel {ReadOnly,ReadWrite}, row 2 gets
            // ReadOnly at i=0, row 5 gets ReadWrite at i=1, and every other row ends as ReadWrite.
            if ((rowsSel != null) && (permsSel != null)){
                for (int i=0; i<rowsSel.length;i++) {
                    if (rowsSel[i].intValue() == getRowIndex()) {
                        if (i < permsSel.length) {
                            setValue(CHILD_PERMISSION_MENU, permsSel[i]);
                            break;
                        }
                        else {
                            setValue(CHILD_PERMISSION_MENU, "ReadWrite");
                        }

                    }
                    else {
                        setValue(CHILD_PERMISSION_MENU, "ReadWrite");
                    }

                }

            }
            else {
               // When nothing has been saved, every row defaults to ReadWrite.
               setValue(CHILD_PERMISSION_MENU, "ReadWrite");
            }


        }

    }

	/**
	 * Initializes column header labels.
	 */
	private void initializeHeaders() {

	    setActionValue("ColName",
            "se6x20ui.wizards.initiator.MapVolumesPage1.ColName");

	    setActionValue("ColLUN",
            "se6x20ui.wizards.initiator.MapVolumesPage1.ColLUN");

	    setActionValue("ColPermission",
            "se6x20ui.wizards.initiator.MapVolumesPage1.ColPermission");

	}



    /**
     * Returns the LUNs of the filter's initiator, or LUNs 0 to 255 when
     * no initiator is given or its LUNs cannot be read.
     */
    private ArrayList populateInitiatorAvailableLUNs(ContextFilter filter) {
        Trace.methodBegin(this, "populateInitiatorAvailableLUNs");
        // Type 14 is the filter type that MapVolumesPage1View.beginDisplay builds from the
        // wizard's initiator.
        if (filter != null) {
            // we need an initiator if we're going to do this for its args
            if (filter.getType() == 14) {
                String initiatorName = (String)filter.getValue("INITIATOR_NAME");
                if (initiatorName != null) {
                    Trace.verbose(this, "populateInitiatorAvailableLUNs", "Initiator is not null - "+initiatorName);

                    ConfigContext context = UIUtil.getConfigContext();

                    ManageInitiatorsInterface initiatorMgr = ManageInitiatorsFactory.getManager();
                    InitiatorInterface initiator = null;
                    try {
                        initiatorMgr.init(context, null);
                        initiator =
                            initiatorMgr.getItemByName( initiatorName );
                        // A ConfigMgmtException from init or from the lookup is traced, and
                        // control falls through to the default range below.
                        return initiator.getAllLUNs();

                    } catch (ConfigMgmtException cme) {
                        Trace.error(this, "createLunOptionList",
                                    "Error initializing the initiator manager");
                        Trace.error(this, "createLunOptionList", cme);
                    }

                } // end if
            } // end if
        }
        // Used when there is no filter, the filter isn't type 14, it has no initiator name, or the
        // lookup failed. The result is 256 Integer LUNs, 0 through 255.
        ArrayList luns = new ArrayList();

        for (int i = 0; i < 256; i++) {
            luns.add(new Integer(i));
        }
        return luns;

    }


}
