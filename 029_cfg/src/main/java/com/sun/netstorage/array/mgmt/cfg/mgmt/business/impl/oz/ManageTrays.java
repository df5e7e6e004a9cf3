package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ObjectBundleManager;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageTraysInterface;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;

import zaltevo.versioned.symbol.Drive;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.UnicodeTranslator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Class representing the spyglass manager that handles queries about the array's trays.
 *
 */
public class ManageTrays implements ManageTraysInterface {

    // member variables
    String arrayName;  // used for ManagerInterface get by search filter method
    /**
     * Filter from the last init call; when set, getItemList passes its result through filterList.
     */
    SearchFilter sf;
    /**
     * Need to hold onto these two foreign-objects relations. This mgr
     * is bounded by these two other contexts.
     */
    ConfigContext cfgctx;
    /**
     * When set, getItemList reads only the one array this scope maps to instead of every bundle.
     */
    Scope scope;    
    
    
    /* (non-Javadoc)
     * @see com.sun.netstorage.array.mgmt.cfg.core.ManagerBaseInterface#init(com.sun.netstorage.array.mgmt.cfg.core.ConfigContext, com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter)
     */
    public void init(ConfigContext ctx, SearchFilter filter)
            throws ConfigMgmtException {
        // Cleared first so a filter from an earlier call does not keep limiting results to one
        // array.
        arrayName = null;
        sf = filter;
        // if we were passed a filter (generated when spyglass copies arrays, for instance)
        if (sf != null) {
            // Only a filter on the "array" field narrows by array name; any other field is left to
            // filterList.
            if (sf.getSearchField() != null && sf.getSearchField().equals("array")) {
                arrayName = sf.getSearchString();
            }
        }
       
    }

    /**
     * Special form of init that takes a domain object scope.
     * @param ctx ConfigContext to set
     * @param s Scope to set
     * @throws ConfigMgmtException for general errors
     */
    public void init(ConfigContext ctx, Scope s, SearchFilter filter)
        throws ConfigMgmtException {
                    // This form sets scope and context, then applies the filter as the two-argument
                    // form does.
                    cfgctx = ctx;
                    scope = s;
                    init(ctx, filter);
    }

    /**
     * Get the array's trays
     * @return ArrayList containing Tray objects
     * @throws ConfigMgmtException - error creating tray objects
     */
    public List getItemList()
            throws ConfigMgmtException {
    	String methodName = "getItemList";
    	Trace.methodBegin (this, methodName);

        Collection bundles = null;
        ArrayList trayList = new ArrayList();
        // With a scope only its array's bundle is read; the lookup result is added as is, even if
        // no bundle matches the key.
        if (scope != null) {
            // get the array info
            String arrayWWN = Convert.scopeToArrayKey(scope);
            List bl = new ArrayList(1);
            ObjectBundle ob = ObjectBundleManager.getInstance().getObjectBundle(arrayWWN);
            bl.add(ob);
            bundles = bl;         	
        } else {
            bundles = ObjectBundleManager.getInstance().getObjectBundles();
        }
        Iterator iter = bundles.iterator();

        // Each bundle corresponds to one array.
        while (iter.hasNext()) {

            ObjectBundle bundle = (ObjectBundle)iter.next();

            // Create a map of List-of-drives by tray ref
            HashMap disks = hashDisks(bundle);

            // get the array info
            String an =
                UnicodeTranslator.
                    getString(bundle.getSa().getSaData().getStorageArrayLabel().
                        getValue());

            // This world wide name string becomes the "array" entry of each tray key, next to the
            // tray ref.
            String arrayWWN =
                Convert.bytesToString(bundle.getSa().getSaData().getSaId().getWorldWideName());

            // user requested only a single array's trays?
            if ((arrayName != null) && (!an.equals(arrayName))) {
                continue;
            }

            // Create the trays here
            zaltevo.versioned.symbol.Tray[] ozTrays = bundle.getTray();
            int count = (ozTrays == null) ? 0 : ozTrays.length;

            for (int i = 0; i < count; i++) {
                zaltevo.versioned.symbol.Tray ozTray = ozTrays[i];
                // Need to get token sans leading length-byte.
                String tok =
                    Convert.bytesToStringRaw(ozTray.getTrayRef().getRefToken());

                Tray tray =
                    new Tray();
                
                // Find the drive type, their max spindle speeds, and
                // list them on each tray
                List driveListForTray = (List)disks.get(tok);
                if (driveListForTray == null) {
                    driveListForTray = new ArrayList();
                    disks.put(tok, driveListForTray);
                }
                int maxSpindleSpeed = 0;
                // -1 stays as the drive type when the tray's list is empty, meaning no drive type
                // was found.
                int driveType = -1;
                Iterator it = driveListForTray.iterator();
                while (it.hasNext()) {
                  Drive currDrive = (Drive)it.next();
                  int currSpindleSpeed = currDrive.getSpindleSpeed();

                  if (currSpindleSpeed > maxSpindleSpeed) {
                     maxSpindleSpeed = currSpindleSpeed;              
                  }
                  
                  // Assume that each Tray only has 1 drive type.                  
                  if (driveType == -1) {
                     // Only the first listed drive sets the type, since each tray is taken to hold
                     // one drive type.
                     driveType = currDrive.getPhyDriveType().getValue();
                  }
                  
                }
                tray.setMaxSpindleSpeed(maxSpindleSpeed);
                
                // Set all the fields
                tray.setName(new String(new StringBuffer("").append(ozTray.getTrayId()).toString()));
                tray.setStatus(
                    (new Integer(getTrayStatus(ozTray))).toString());
                tray.setRole(
                    (new Integer(getRole(ozTray))).toString());
                // State is always set to 2 for every tray here.
                tray.setState(2);
                tray.setArrayName(an);
                tray.setTrayType(ozTray.getType().getValue());
                // Counts only drives kept by hashDisks, so drives with status 6 are left out.
                tray.setNumberOfDrives(((List)disks.get(tok)).size());
                tray.setDriveType(driveType);
                tray.setOrientation(ozTray.getOrientation().getValue());
                tray.setNumControllerSlots(ozTray.getNumControllerSlots());
                tray.setNumDriveSlots(ozTray.getNumDriveSlots());
                tray.setNonRedundantAccess(ozTray.getNonRedundantAccess());
                tray.setPartNumber(ozTray.getPartNumber());
                tray.setSerialNumber(ozTray.getSerialNumber());
                tray.setVendorName(ozTray.getVendorName());
                tray.setManufactureDate(Long.toString(ozTray.getManufacturerDate()));
                tray.setFruType(ozTray.getFruType());
                tray.setTrayIdMismatch(ozTray.getTrayIDMismatch());
                tray.setTrayIdConflict(ozTray.getTrayIDConflict());
                tray.setEsmVesionMismatch(ozTray.getEsmVersionMismatch());
                tray.setEsmMiswire(ozTray.getEsmMiswire());
                tray.setMhsSpeedMismatch(ozTray.getDrvMHSpeedMismatch());
                tray.setUnsupportedTray(ozTray.getUnsupportedTray());
                tray.setWorkingChannel(ozTray.getWorkingChannel());
                tray.setMaxSpeed(ozTray.getMaxSpeed().getValue());
                tray.setObjectItemType("tray");

                // The key has two entries, "array" and "trayRef", matching the KeyMap constants
                // and the lookup in filterList.
                Map refKey = new HashMap(2);
                refKey.put("array", arrayWWN);
                refKey.put("trayRef", tok);
                tray.setKey (refKey);
                
                trayList.add(tray);
            }
        }
        // if search filter is intact, go for filtered list
        if (sf != null && !"array".equals(sf.getSearchField())) {
            return filterList (trayList);
        }        
        return trayList;
    }

    /**
     * Tease apart intermixed list of Oz disks by their drive tray references
     * returns a hashmap keyed by drive tray reference
     */
    private HashMap hashDisks(ObjectBundle bundle) {

        // Groups drives by their tray's raw ref token so getItemList can find each tray's drives
        // by the same token.
        HashMap disks = new HashMap();

        Drive[] drive = bundle.getDrive();
        int size = (drive == null) ? 0 : drive.length;

        for (int i = 0; i < size; i++) {
            Drive d = drive[i];
            String tok =
                Convert.
                    bytesToStringRaw(d.getPhysicalLocation().getTrayRef().getRefToken());

            List td = (List)disks.get(tok);
            if (td == null) {
                td = new ArrayList();
            }

            // If not missing, copy it over
            if (d.getStatus().getValue() != 6) {
              td.add(d);
            }

            disks.put(tok, td);
        }

        return disks;
    }

    /**
     * Get count of trays in the list.
     * @return count of trays in list
     */
    public  int getItemCount() throws ConfigMgmtException {
        // Rebuilds the full tray list on every call, so the count follows the current filter and
        // scope.
        return getItemList().size();
    }

    /**
     * Any operation supported?
     */
    public boolean isOperationSupported(String operation) {
        return false;
    }

    /**
     * Modification of trays is not supported.
     */
    public void modify(Object key, Properties values)
        throws ConfigMgmtException {
        // Always throws, whatever the key and values.
        throw new ConfigMgmtException();
    }

    public void setScope(InstanceWrapper scope) {
        return;
    }
     

    /**
     * Holder class for tray states
     */
    interface TrayStatus {
        int OK = 0;
        int TRAY_ID_MISMATCH = 1;
        int TRAY_ID_CONFLICT = 2;
        int TRAY_ESM_VERSION_MISMATCH = 3;
        int TRAY_ESM_MISWIRE = 4;
        int TRAY_DRIVE_MINIHUB_SPEED_MISMATCH = 5;
        int TRAY_UNSUPPORTED_TRAY = 6;
    }

    /**
     * Get tray status
     * @param ozTray Tray object
     * @result status value that can be interpreted by the client
     */
    private int getTrayStatus(zaltevo.versioned.symbol.Tray ozTray) {
        // Checks run in this order and the first true flag wins, so a tray with several faults
        // reports only the earliest; for example an id mismatch plus a miswire gives 1.
        if (ozTray.getTrayIDMismatch()) {
            return TrayStatus.TRAY_ID_MISMATCH;
        }

        if (ozTray.getTrayIDConflict()) {
            return TrayStatus.TRAY_ID_CONFLICT;
        }

        if (ozTray.getEsmVersionMismatch()) {
            return TrayStatus.TRAY_ESM_VERSION_MISMATCH;
        }

        if (ozTray.getEsmMiswire()) {
            return TrayStatus.TRAY_ESM_MISWIRE;
        }

        if (ozTray.getDrvMHSpeedMismatch()) {
            return TrayStatus.TRAY_DRIVE_MINIHUB_SPEED_MISMATCH;
        }

        if (ozTray.getUnsupportedTray()) {
            return TrayStatus.TRAY_UNSUPPORTED_TRAY;
        }

        return TrayStatus.OK;
    }

    /**
     * Holder class to hold tray type values, in case they are used elsewhere
     */
    interface TrayTypes {
        int UNKNOWN = 0;
        int CONTROLLER_MODULE = 1;
        int DRIVE_MODULE = 2;
    }

    /**
     * Figure out if we are a controller tray or a drive tray
     * @param ozTray Tray object
     * @result role of the tray: controller module, drive module or unknown
     */
    private int getRole(zaltevo.versioned.symbol.Tray ozTray) {
        int trayType = ozTray.getType().getValue();

        // Types 1, 3, 4, 7 and 8 count as controller trays, 2 and 6 as drive trays, and any other
        // value as unknown.
        switch (trayType) {
            // Tray type values treated as controller trays
            case 1:
            case 3:
            case 4:
            case 7:
            case 8: {
                return TrayTypes.CONTROLLER_MODULE;
            }

            // Tray type values treated as drive trays
            case 2:
            case 6: {
                return TrayTypes.DRIVE_MODULE;
            }

            default:
                return TrayTypes.UNKNOWN;
        }
    }
    
    /**
     * Filter the tray list by the tray ref or the name in the search filter.
     * @param trayList list of Tray objects
     * @return the trays matching the search filter
     */
    private List filterList (List trayList) {
        String methodName = "filterList";
        Trace.verbose (this, methodName, "Filtering tray list....");
        ArrayList filteredList = new ArrayList();
        
        // first check if we are filtering by tray ref
        String trayRef = getTrayRefFromFilter ();
        // A tray ref match stops at the first tray, since refs are taken to be unique in the list.
        if (trayRef != null) {
            Trace.verbose (this, methodName, "Filtering by tray key");
            Iterator iter = trayList.iterator();
            while (iter.hasNext()) {
                Tray t = (Tray)iter.next();
                Map key = t.getKey();
                String currTrayRef= (String)key.get("trayRef");
                
                if (trayRef.equals (currTrayRef)) {
                    filteredList.add (t);
                    break;  // match found so stop looping
                }
            }           
        }
        
        // next check if we are filtering by tray name
        String name = getNameFromFilter ();
        // The name pass runs after the ref pass and appends to the same list, so a filter matching
        // both could list a tray twice.
        if (name != null) {
            Trace.verbose (this, methodName, "Filtering by tray name");
            Iterator iter = trayList.iterator();
            while (iter.hasNext()) {
                Tray t = (Tray)iter.next();
                Map key = t.getKey();
                // compare the search values
                if (sf.passesFilter (t.getName())) {
                    filteredList.add (t);
                }
            }           
        }
        
        // With a filter that names neither a ref nor a name, the result is empty, not the full
        // list.
        return filteredList;
    }
    
    /**
     * Extract the tray ref out of the search filter
     * @return the tray ref, or null if the filter has none
     */
    private String getTrayRefFromFilter () {
        String methodName = "getTrayRefFromFilter";
        String trayRef = null;

        // make sure search filter is not empty
        if (sf != null && !sf.isEmpty()) {
            // A "keyAsString" filter is parsed back into a map and its "trayRef" entry used; a
            // "trayRef" filter gives the ref directly.
            if (sf.getSearchField().equals("keyAsString")) {
                String keyAsString = sf.getSearchString();
                if (keyAsString != null) {
                    Map map = Convert.keyAsStringToMap (keyAsString);
                    trayRef = (String)map.get("trayRef");
                }
            } else if (sf.getSearchField().equals("trayRef")) {
                trayRef = sf.getSearchString();
            }
        }
        return trayRef;
    }    
    
    
    /**
     * Extract the name out of the search filter
     * @return the name, or null if the filter has none
     */
    private String getNameFromFilter () {
        String methodName = "getNameFromFilter";
        String ref = null;

        // make sure search filter is not empty
        if (sf != null && !sf.isEmpty()) {
            if (sf.getSearchField().equals("name")) {
                ref = sf.getSearchString();
            }
        }
        return ref;
    }      
    
    // inner-class: holds constants for search types
    public interface SearchType extends ManagerInterface.CommonSearchTypes {
        String TRAY_REF = "trayRef";
    }
    
    // inner class: common key map
    public interface KeyMap {
        String ARRAY = "array";
        String TRAY_REF = "trayRef";
    }        
}
