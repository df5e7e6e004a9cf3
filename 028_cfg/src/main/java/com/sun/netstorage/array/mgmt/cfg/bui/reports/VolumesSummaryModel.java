/*
 * Builds the rows of the volumes summary action table from the volume list that VolumesSummaryData
 * returns. Each volume fills one row: visible columns, hidden copies of its key, name and
 * redundancy for the tiled view's link handlers, and a zero-padded capacity string used for
 * sorting. A domain quick filter, when the table has one and it is set, replaces the filter the
 * caller passed. The usage cell and the usage column heading depend on which keys the filter
 * holds, and the heading is set only after all rows exist.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirrorComponentEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCActionTableModel;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class VolumesSummaryModel extends CCActionTableModel {

    // Constants /////////////////////////////////////////////////////////////

    // Field name public constants
    public static final String CHILD_HREF = "Href";
    public static final String CHILD_NAME = "Name";
    public static final String CHILD_STATE = "State";
    public static final String CHILD_STATE_HREF = "StateHref";
    public static final String CHILD_STATE_HREF_VALUE = "StateHrefValue";
    public static final String CHILD_CONDITION = "Condition";
    public static final String CHILD_VOLUMETYPE = "VolumeType";
    public static final String CHILD_DOMAIN = "Domain";
    public static final String CHILD_DOMAINHIDDEN = "DomainHidden";
    public static final String CHILD_CAPACITY = "Capacity";
    public static final String CHILD_WWN = "WWN";
    public static final String CHILD_USAGE = "Usage";
    public static final String CHILD_HIDDENKEY = "HiddenKey";
    public static final String CHILD_HIDDENNAME = "HiddenName";
    public static final String CHILD_HIDDENREDUNDANCY = "HiddenRedundancy";


    /**
     * Table definition loaded by the no-argument constructor.
     */
    public static final String DEFAULT_XML = "/jsp/reports/VolumesSummaryTable.xml";

    /**
     * Bundle used to turn volume type constants into labels for the VolumeType column.
     */
    private static final String ourResBundle = "com.sun.netstorage.array.mgmt.cfg.bui.resources.Resources";

    // Constructors //////////////////////////////////////////////////////////

    public VolumesSummaryModel(String xmlFile) {
        // Reads the servlet context from the current JATO request, so a model can only be built
        // while a request is being served.
        super(RequestManager.getRequestContext().getServletContext(), xmlFile);
        // Gives each column its default heading; setUsageColumnText may later replace the ColUsage
        // heading.
        initHeaders();
    }

    public VolumesSummaryModel() {
        this(DEFAULT_XML);
    }
    
    // Public Methods ////////////////////////////////////////////////////////

    /** 
     * Initialize the tables rows by getting the necessary info from the
     * backend mgr.
     * @param filter - the context parmeters used to limit the scope of the 
     * objects we display.
     * @throws ConfigMgmtException - if any errors occure.
     * @throws ItemNotFoundException - if any errors occure.
    **/
    public void initModelRows(ContextFilter filter) throws ConfigMgmtException, ItemNotFoundException {

        // Both calls empty the model before it is rebuilt, so calling this method again does not
        // add rows to the ones already there.
        this.clear();
        clearModelData();

        VolumesSummaryData summaryData = new VolumesSummaryData();

        /*
         * Check for use of se:DomainQuickFilter, to use it's value instead of the filter
         * provided.
        */
        if (isChildSupported("FilterMenu")) {
            // A non-null quick filter replaces the caller's filter with a type 1 filter. getData
            // maps type 1 to a storage domain query. Because the new filter holds none of the
            // usage keys, the usage cells stay empty and the usage heading falls to the generic
            // text.
            String domainFilter = SEContainerView.getDomainQuickFilter();
             if (domainFilter != null) {
                filter = new ContextFilter(1);
                filter.addValue("DOMAIN_NAME", domainFilter);
             }
        }

        ArrayList volumesList = summaryData.getData(filter);
        Iterator it = volumesList.iterator();
        while (it.hasNext()) {

            // Each setValue below writes to the row just appended, so the append must come first.
            appendRow();
            setRowSelected(false);

            StorageVolumeEnt1Interface volume = (StorageVolumeEnt1Interface) it.next();
            
            // The key is stored twice; the tiled view turns CHILD_HREF back into a key for the
            // details link and CHILD_HIDDENKEY for the state link.
            String str_key = KeyBuilder.createStringFromKey(volume.getKey());
            setValue(CHILD_HREF, str_key);
            setValue(CHILD_HIDDENKEY, str_key);

            String name = volume.getName();
            setValue(CHILD_NAME, name);
            setValue(CHILD_HIDDENNAME, name);

            // The state becomes a resource key, for example state 6 gives "se6920.volume.state.6".
            // The tiled view compares that exact string to decide whether to show the state as a
            // link.
            String StateStr = "se6920.volume.state." + volume.getState();
            setValue(CHILD_STATE, StateStr);
            setValue(CHILD_STATE_HREF, StateStr);
            setValue(CHILD_STATE_HREF_VALUE, StateStr);

            setValue(CHILD_CONDITION, "se6920.volume.condition." + volume.getCondition());

            // We set the special redundancy type
            // of "split mirror component" for this case.
            String redundancy = "se6920.volume.redundancy." + volume.getRedundancyType();
            if (volume.isMirrorComponent()) {
                // The cast relies on every volume that reports isMirrorComponent also implementing
                // MirrorComponentEnt1Interface.
                MirrorComponentEnt1Interface mc = (MirrorComponentEnt1Interface) volume;
                if (mc.isSplit()) {
                    redundancy = "se6920.volume.redundancy.3";
                }
            }
            // The tiled view chooses the details page from this value: ".1" opens mirrored volume
            // details, ".3" opens mirror component details, and anything else opens plain volume
            // details.
            setValue(CHILD_HIDDENREDUNDANCY, redundancy);

            // Each summary type constant is looked up in the bundle under the
            // "se6920.volume.summary.type." prefix, and the labels are joined with the localized
            // list delimiter.
            setValue(CHILD_VOLUMETYPE,
                UIUtil.ConstantListToStringList
                    (ourResBundle, "se6920.volume.summary.type.", volume.getSummaryTypeInfo(),
                    "se6920ui.stringlistdelimiter"));

            setValue(CHILD_DOMAIN, volume.getStorageDomainName());
            setValue(CHILD_DOMAINHIDDEN, volume.getStorageDomainName());

            // The raw byte count becomes a localized size with units for display, while
            // CapacityHidden below keeps the number for sorting.
            setValue(CHILD_CAPACITY, SizeConvert.bytesStringToDisplayValue(volume.getSize().toString()).toLocalizedString());

            NumberFormat nf = NumberFormat.getInstance();
            // Left-padding to the digit count of the largest allowed volume size gives every value
            // the same width, so comparing the strings gives the numeric order. For example, with
            // a three-digit maximum, 7 becomes "007" and sorts before "120".
            nf.setMinimumIntegerDigits(ConstantsEnt.StorageVolumeProperties.MAX_VOLUME_SIZE.toString().length());
            StringBuffer buf = new StringBuffer();
            buf = nf.format(volume.getSize(), buf, new FieldPosition(NumberFormat.Field.INTEGER));
            setValue("CapacityHidden", buf.toString());
            
            setValue(CHILD_WWN, volume.getWwn());

            // Usage cells are filled only when the filter holds a vdisk key, array id, tray id or
            // disk id. Other filters, and a null filter, leave the column empty.
            if (filter != null &&
                (filter.getValue("VDISK_KEY") != null ||
                 filter.getValue("ARRAY_ARRAYID") != null ||
                 filter.getValue("TRAY_TRAYID") != null ||
                 filter.getValue("DISK_DISKID") != null)) {
                handleUsageColumn(volume);
            }
        }

        // Runs after the loop and also when the list is empty, so the heading always matches the
        // filter.
        setUsageColumnText(filter);

    }

    private void handleUsageColumn(StorageVolumeEnt1Interface vol) {

        String methodName = "handleUsageColumn";
        Trace.methodBegin(this, methodName);

        // Each entry in the usage set is a resource key, localized by getBUIString before it is
        // appended.
        Set usageList = vol.getUsageByVolume();
        StringBuffer buf = new StringBuffer();
        boolean isFirst = true;

        Iterator it=usageList.iterator();
        while (it.hasNext()) {
            String usageStr = (String) it.next();
            Trace.verbose(this, methodName, "Usage string = " + usageStr);
            // The delimiter is added only before the second and later entries, so three entries
            // give "a", delimiter, "b", delimiter, "c", and an empty set gives an empty string.
            if (!isFirst) {
                buf.append(UIUtil.getBUIString("se6920ui.stringlistdelimiter"));
            }
            buf.append(UIUtil.getBUIString(usageStr));
            isFirst = false;
        }

        Trace.verbose(this, methodName, "Setting usage field = " + buf);
        setValue(CHILD_USAGE, buf.toString());
    }

    /**
     * Picks the usage heading from the first filter key found, checked in the order vdisk, array,
     * tray, disk. A filter holding both an array id and a disk id therefore gets the array
     * heading.
     */
    private void setUsageColumnText(ContextFilter filter) {

        if (filter == null) {
            setActionValue("ColUsage", "se6920ui.reports.volumesSummary.tableColUsage");
        } else if (filter.getValue("VDISK_KEY") != null){ 
            setActionValue("ColUsage", "se6920ui.reports.volumesSummary.tableColUsage.vdisk");
        } else if (filter.getValue("ARRAY_ARRAYID") != null){ 
            setActionValue("ColUsage", "se6920ui.reports.volumesSummary.tableColUsage.array");
        } else if (filter.getValue("TRAY_TRAYID") != null){ 
            setActionValue("ColUsage", "se6920ui.reports.volumesSummary.tableColUsage.tray");
        } else if (filter.getValue("DISK_DISKID") != null){ 
            setActionValue("ColUsage", "se6920ui.reports.volumesSummary.tableColUsage.disk");
        } else {
            setActionValue("ColUsage", "se6920ui.reports.volumesSummary.tableColUsage");
        }
    }

    // Private Methods ////////////////////////////////////////////////////////

    /**
     * Initializes the string table headers.
     */
    private void initHeaders() {
        setActionValue("ButtonDelete", "se6920ui.reports.volumesSummary.ButtonDelete");
        setActionValue("ColName", "se6920ui.reports.volumesSummary.tableColName");
        setActionValue("ColState", "se6920ui.reports.volumesSummary.tableColState");
        setActionValue("ColCondition", "se6920ui.reports.volumesSummary.tableColCondition");
        setActionValue("ColVolumeType", "se6920ui.reports.volumesSummary.tableColVolumeType");
        setActionValue("ColDomain", "se6920ui.reports.volumesSummary.tableColDomain");
        setActionValue("ColCapacity", "se6920ui.reports.volumesSummary.tableColCapacity");
        setActionValue("ColWWN", "se6920ui.reports.volumesSummary.tableColWWN");
        setActionValue("ColUsage", "se6920ui.reports.volumesSummary.tableColUsage");
    }
    
}
