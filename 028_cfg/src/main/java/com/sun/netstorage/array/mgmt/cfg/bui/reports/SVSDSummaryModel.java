/*
 * Fills a table with one row for each storage domain that SVSDSummaryData returns. Each row holds
 * the domain's link key, its name and three capacities formatted for display. The constructor
 * loads the column layout from an XML table definition and sets the header keys. populateData must
 * run before the table is shown; it wipes earlier rows first, so calling it again rebuilds the
 * table rather than adding to it. The Href and HiddenKey columns both carry the string form of the
 * domain's keys, which SVSDSummaryTiledView turns back into a key when a name link is clicked.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageDomainInterface;
import com.sun.web.ui.model.CCActionTableModel;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.List;

/**
 * SVSDSummaryModel -- The Table Model for the SVSD summary table
 */
public final class SVSDSummaryModel extends CCActionTableModel {
    /*
     * Static Constants
     */
    public static final String CHILD_HREF = "Href";
    public static final String CHILD_NAME = "Name";
    public static final String CHILD_TOTAL_CAPACITY = "TotalCapacity";
    public static final String CHILD_ALLOC_CAPACITY = "AllocatedCapacity";
    public static final String CHILD_UNALLOC_CAPACITY = "UnallocatedCapacity";
    public static final String CHILD_HIDDENKEY = "HiddenKey";
    public static final String CHILD_HIDDENNAME = "HiddenName";
    public static final String DEFAULT_XML =
        "/jsp/reports/SVSDSummaryTable.xml";

    /**
     * Create a table model from the given XML table definition.
     *
     */
    public SVSDSummaryModel(String xmlFile) {
        // The servlet context is taken from the current JATO request context, so this model can
        // only be built while a request is being handled.
        super(RequestManager.getRequestContext().getServletContext(),
               xmlFile);
        initHeaders();
    }    // end of ********************* SVSDSummaryModel

    /**
     * Falls back to the summary table definition in DEFAULT_XML.
     */
    public SVSDSummaryModel() {
        this(DEFAULT_XML);
    }

    /**
     * Populates the SVSD Summary Data after entering page
     * <BR>
     * @exception ConfigMgmtException all errors and exceptions wrapped in this
     */
    public void populateData()
    throws ConfigMgmtException {
        Trace.methodBegin(this, "populateData");
        // get the data
        SVSDSummaryData tableData =
            new SVSDSummaryData();

        // clear all rows
        clear();
        // clear all stored data (hidden values)
        clearModelData();
         
        // getData reads the ConfigContext from the HTTP session and asks the domains manager for
        // its items by system. A ConfigMgmtException from there reaches the caller after the rows
        // were already cleared, so the table is then left empty.
        List svsdList = tableData.getData();
        Iterator it = svsdList.iterator();
        int i = 0;
        
        while (it.hasNext()) {
        	
        	// appendRow adds a row and makes it the current one, so every setValue below writes
        	// into that row; it starts unselected.
        	appendRow();
        	this.setRowSelected(false);
            StorageDomainInterface svsd = (StorageDomainInterface)it.next();

            // The key collection is flattened to a string so it can travel in the link and a
            // hidden field; KeyBuilder.createKeyFromString rebuilds it in the tiled view.
            String str_key = KeyBuilder.createStringFromKey(svsd.getKeys());
            this.setValue(CHILD_HREF, str_key);
            this.setValue(CHILD_HIDDENKEY, str_key);
              	
        	BigInteger tcap = svsd.getStorageCapacity();
        	BigInteger acap = svsd.getAllocatedCapacity();
        	// Unallocated capacity is total minus allocated, in bytes; for example, 1000 total and
        	// 300 allocated give 700. BigInteger keeps large byte counts exact.
        	BigInteger ucap = tcap.subtract(acap);
        	String name = svsd.getName();
        	      	     
            setValue(CHILD_NAME, name);
            setValue(CHILD_HIDDENNAME, name);
            // Each byte count is passed to SizeConvert as a decimal string, and the converted
            // value is shown in its localized form.
            setValue(CHILD_TOTAL_CAPACITY,
                    SizeConvert.bytesStringToDisplayValue(tcap.toString()).
                        toLocalizedString());
            setValue(CHILD_ALLOC_CAPACITY,
            		SizeConvert.bytesStringToDisplayValue(acap.toString()).
                        toLocalizedString());
            setValue(CHILD_UNALLOC_CAPACITY,
                    SizeConvert.bytesStringToDisplayValue(ucap.toString()).
                        toLocalizedString());

    	}
    }    // end of ********************* populateData

    /**
     * Init headers of the table model.
     */
    private void initHeaders() {
        // Headers get resource keys rather than literal text; the Col names refer to header
        // children of the XML table definition.
        setActionValue("ColName",
                "svsd.name");
        setActionValue("ColTotalCapacity",
                "svsd.storageCapacity");
        setActionValue("ColAllocatedCapacity",
        		"svsd.allocatedCapacity");
        setActionValue("ColUnallocatedCapacity",
               "svsd.unallocatedCapacity");

    }
}
