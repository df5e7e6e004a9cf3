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
 * This class controls the data and attributes displayed in each
 * row of the volumes table.
 *
 */
public final class MapVolumesModel extends CCActionTableModel {

    /**
     * Child variables
     */
    static final String CHILD_NAME = "Name";
    /**
     * These names are read by MapVolumesImpl when it turns selected rows into mappings, so they
     * must match the table XML.
     */
    public static final String CHILD_PERMISSION_MENU = "PermissionMenu";
    public static final String CHILD_LUN_MENU = "LUNMenu";
    public static final String CHILD_HIDDENKEY = "HiddenKey";
    public static final String CHILD_PREFERREDPATH = "PreferredPath";

    // List of available luns in this initiator
    private ArrayList availableLUNs = null;

    /**
     * Constructor function.
     *
     */
    public MapVolumesModel() {
        // This table XML path must stay in step with the one given in
        // MapVolumesPage1View.createChild.
        this("/jsp/wizards/initiator/MapVolumesTable.xml");
    }

    /**
     * Constructor with given xml file name
     *
     * @param xmlFile String name of the xml file.
     */
    public MapVolumesModel(final String xmlFile) {
        super(RequestManager.getRequestContext().getServletContext(), xmlFile);

        // initialize the headers
        initializeHeaders();


        // Starts empty so getAvailableLUNs never returns null before populateData runs.
        availableLUNs = new ArrayList();
    }

    /**
     * gets the list of available Luns
     */
    public ArrayList getAvailableLUNs() {
        return availableLUNs;
    }

   /**
    * Wrapper to do the data population for the table.
    *
    * @param filter ContextFilter object.
    *
    * @throws ConfigMgmtException  if unable to get all config mgmt objects
    * @throws ItemNotFoundException if unable to get objects
    */
    public void populateData(final ContextFilter filter)
        throws ConfigMgmtException, ItemNotFoundException {
        Trace.methodBegin(this, "populateData");

        // Clearing first keeps a redisplay of the page from appending duplicate rows.
        clear();

        // First of all, get the volumes for the table
        MapVolumesData volData = new MapVolumesData();
        List volumesList = null;
        try {
            // Failures are logged here and rethrown unchanged, leaving the table cleared and
            // empty.
            volumesList = volData.getData(filter);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "populateData",
                "Unable to determine selected volumes.");
            // now throw it to parent
            throw cme;
        } catch (ItemNotFoundException infe) {
            Trace.error(this, "populateData",
                "Unable to determine selected volumes.");
            // now throw it to parent
            throw infe;
        }

        // Populate all the variables
        availableLUNs = populateInitiatorAvailableLUNs(filter);
        Trace.verbose(this, "populateData",
                "Available LUNs are : " + availableLUNs.size());

        //Iterate over the list and pull out elements
        Iterator iter = volumesList.iterator();
        while (iter.hasNext()) {
            // appendRow moves the current row to the new one, so the setValue calls below write
            // into it.
            appendRow();
            StorageVolumeInterface volume =
                (StorageVolumeInterface)iter.next();

            setValue(CHILD_NAME, volume.getName());
            setValue(CHILD_HIDDENKEY,
                    KeyBuilder.createStringFromKey(volume.getKey()));
            // Default permission is read write
            setValue(CHILD_PERMISSION_MENU, "ReadWrite");
        }
    }

    // Private methods

    /**
     * initialize all the table headers.
     */
    private void initializeHeaders() {
        setActionValue("ColName", "se6x20ui.wizards.initiator.MapVolumesPage1.ColName");
        setActionValue("ColLUN", "se6x20ui.wizards.initiator.MapVolumesPage1.ColLUN");
        setActionValue("ColPermission", "se6x20ui.wizards.initiator.MapVolumesPage1.ColPermission");
        setActionValue("ColPreferredPath", "se6x20ui.wizards.initiator.MapVolumesPage1.ColPreferredPath");
    }

    /**
     * Gets the LUNs available to the initiator.
     *
     * @param filter contextfilter object.
     * @return array list containing the Luns.
     */
    private ArrayList populateInitiatorAvailableLUNs(
            final ContextFilter filter) {

        Trace.methodBegin(this, "populateInitiatorAvailableLUNs");

        // Type 14 is the filter kind built by MapVolumesPage1View.beginDisplay; other types, or a
        // null filter, fall through to the default LUN list.
        if (filter != null &&
            filter.getType() == 14) {

            String initiatorName = (String)
                filter.getValue("INITIATOR_NAME");

            if (initiatorName != null) {
                Trace.verbose(this, "populateInitiatorAvailableLUNs",
                    "Initiator is not null - " + initiatorName);

                ConfigContext context = UIUtil.getConfigContext();

                ManageInitiatorsInterface initiatorMgr =
                    ManageInitiatorsFactory.getManager();

                InitiatorInterface initiator = null;

                try {
                    // init the manager
                    initiatorMgr.init(context, null);

                    // Get the initiator
                    initiator = initiatorMgr.getItemByName(initiatorName);
                    // The initiator's own LUN list is returned as is. If getItemByName returns
                    // null, the resulting exception is not caught here.
                    return initiator.getAllLUNs();

                } catch (ConfigMgmtException cme) {

                    // A config error is swallowed so the page still renders, with the default list
                    // below.
                    Trace.error(this, "createLunOptionList",
                        "Error initializing the initiator manager");
                    Trace.error(this, "createLunOptionList", cme);
                    // Do not throw it out
                }
            }
        }

        ArrayList luns = new ArrayList();
        // The fallback offers LUN numbers 0 to 255 inclusive, 256 entries in all.
        for (int i = 0; i < 256; i++) {
            luns.add(new Integer(i));
        }
        return luns;
    }
}
