package com.sun.netstorage.mgmt.component.model.api.gui;

import com.sun.netstorage.mgmt.common.datamodel.Asset;
import com.sun.netstorage.mgmt.common.datamodel.PersistenceException;
import com.sun.netstorage.mgmt.common.datamodel.UnknownSortFieldException;
import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.domain.Annotation;
import com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceManager;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;
import com.sun.netstorage.mgmt.component.model.query.AndFilter;
import com.sun.netstorage.mgmt.component.model.query.EqualsFilter;
import com.sun.netstorage.mgmt.component.model.query.Filter;
import com.sun.netstorage.mgmt.component.model.query.IsNotNullFilter;
import com.sun.netstorage.mgmt.component.model.query.MatchesFilter;
import com.sun.netstorage.mgmt.component.model.query.OrFilter;
import com.sun.netstorage.mgmt.component.model.query.Sort;

import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

public class StorageAsset implements Asset {

    public static final String FIELD_NAME = "Name";
    public static final String FIELD_STATUS = "Status";
    public static final String FIELD_VENDOR_MODEL = "Vendor & Model";
    public static final String FIELD_FIRMWARE = "Firmware";
    public static final String FIELD_WWN = "World-Wide Name";
    public static final String FIELD_IP_ADDRESS = "IP Address";

    private StorageSubSystem theDevice_;
    private static final String REMOVE_SELECT = "select StorageSubSystem_remove"; // StorageSubSystem_remove('?')
    private String wwn_ = null;
    private static Properties fieldMap_ = new Properties();
    static {
	fieldMap_.setProperty(FIELD_NAME, "name");
	fieldMap_.setProperty(FIELD_STATUS, "status");
	fieldMap_.setProperty(FIELD_FIRMWARE, "firmwarerev");
	// Composite fields are joined with DOMAIN_FIELD_TOKEN and split back apart in createSortFrom.
	fieldMap_.setProperty(FIELD_VENDOR_MODEL, "vendor" + AssetHelper.DOMAIN_FIELD_TOKEN + "model");
        fieldMap_.setProperty("Vendor", "vendor");
	fieldMap_.setProperty("Model", "model");
	fieldMap_.setProperty("Name", "name");
	fieldMap_.setProperty("Vendor/Model", "vendor" + AssetHelper.DOMAIN_FIELD_TOKEN + "model");
    }

    /**
     * Instantiates a StorageAsset from a StorageSubSystem
     * @param device the StorageSubSystem to use as the basis for the StorageAsset
     */
    StorageAsset(StorageSubSystem device) {
	theDevice_ = device;
    }

    /**
     * Returns the type of Asset
     * @return the type of Asset
     */
    public String getType() {
     	return "Storage";
    }

    /**
     * Returns the Asset's vendor
     * @return the Asset's vendor
     */
    public String getVendor() {
     	return theDevice_.getVendor();
    }

    /**
     * Returns the Asset's model
     * @return the Asset's model
     */
    public String getModel() {
	return theDevice_.getModel();
    }

    /**
     * Returns the key of the underlying StorageSubSystem
     * @return the key of the underlying StorageSubSystem
     */
    public String getKey() {
	return theDevice_.getKey();
    }

    /**
     * Returns the name of the underlying StorageSubSystem
     * @return the name of the underlying StorageSubSystem
     */
    public String getName() {
	return theDevice_.getName();
    }

    /**
     * Returns the user-specified annotation
     * @return the user-specified annotation
     */
    public String getAnnotation() throws PersistenceException {

	Transaction trans = null;
	PersistenceManager pm = null;
	
	try {

	    // The transaction is released in finally only when a manager was obtained, so a failure in
	    // getInstance releases nothing.
	    pm = PersistenceManager.getInstance();
	    trans = pm.getTransaction();

	    PersistentObject[] pos = trans.get(
		Annotation.class,
		new EqualsFilter("storagesubsystemkey", getKey()));

	    // An empty string, not null, is returned when there is no annotation or its text is null.
	    // getIPAddress returns null in the same case.
	    String retStr = "";
	    if (pos.length > 0) {
		Annotation anno = (Annotation)pos[0];
		if (anno.getText() != null) {
		    retStr = anno.getText();
		}
	    }
	    return retStr;

	} catch (Exception e) { throw new PersistenceException(e);
	} finally { if (pm != null) { pm.releaseTransaction(trans); } }
    }


    /**
     * Returns the IP address stored in the annotation table
     * @return the IP address, or null if none is stored
     * @exception PersistenceException if unable to read the annotation
     */
    public String getIPAddress() throws PersistenceException {

	Transaction trans = null;
	PersistenceManager pm = null;
	
	try {

	    pm = PersistenceManager.getInstance();
	    trans = pm.getTransaction();

	    PersistentObject[] pos = trans.get(
		Annotation.class,
		new EqualsFilter("storagesubsystemkey", getKey()));

	    // The result is null when there is no annotation row or no stored address, and IpSorter
	    // orders null addresses first.
	    String retStr = null;
	    if (pos.length > 0) {
		Annotation anno = (Annotation)pos[0];
		if (anno.getIPAddress() != null) {
		    retStr = anno.getIPAddress();
		}
	    }
	    return retStr;

	} catch (Exception e) { throw new PersistenceException(e);
	} finally { if (pm != null) { pm.releaseTransaction(trans); } }
    }

    /**
     * Sets the IP address in the annotation table
     * @param text an IP address to add to the annotation table
     * @exception PersistenceException if unable to apply change
     */
    public void setIPAddress(String text) throws PersistenceException {
        Transaction trans = null;
        PersistenceManager pm = null;

        try {
            pm = PersistenceManager.getInstance();
            trans = pm.getTransaction();

            HashMap map = new HashMap();
            map.put("ipaddr", CIMString.toSQLString(new CIMString(text)));
            // This is an upsert: it updates the existing annotation row for this subsystem, and
            // inserts a new row only when no row was changed. Both steps fall under the single
            // commit below.
            int updCount = trans.update(
                Annotation.class,
                map,
                new EqualsFilter("storagesubsystemkey", getKey()));

            if (updCount == 0) {
		Annotation anno = new Annotation();
		anno.setIPAddress(text);
		anno.setStorageSubSystemKey(getKey());
		trans.put(anno);
            }

            trans.commit();

        } catch (Exception e) { throw new PersistenceException(e);
        } finally { if (pm != null) { pm.releaseTransaction(trans); } }
    }

    /**
     * Sets the user-specified annotation
     * @param text the user-specified annotation
     * @exception PersistenceException if unable to apply change
     */
    public void setAnnotation(String text) throws PersistenceException {
        Transaction trans = null;
        PersistenceManager pm = null;

        try {
            pm = PersistenceManager.getInstance();
            trans = pm.getTransaction();

            HashMap map = new HashMap();
            map.put("text", CIMString.toSQLString(new CIMString(text)));
            // Same upsert as setIPAddress, but on the text column. The row created here leaves the
            // IP address unset.
            int updCount = trans.update(
                Annotation.class,
                map,
                new EqualsFilter("storagesubsystemkey", getKey()));

	    if (updCount == 0) {
		Annotation anno = new Annotation();
		anno.setText(text);
		anno.setStorageSubSystemKey(getKey());
		trans.put(anno);
	    }
            trans.commit();

        } catch (Exception e) { throw new PersistenceException(e);
        } finally { if (pm != null) { pm.releaseTransaction(trans); } }
    }

    /**
     * Returns the Asset's details
     * @return the Asset's details
     */
    public Properties getDetails() {
	Properties details = new Properties();
	// State is always present in the details. A null device state becomes the text "null" through
	// string concatenation.
	details.setProperty("State", theDevice_.getDeviceState() + "");
	String val = theDevice_.getStatus();
	if (val != null) { details.setProperty(FIELD_STATUS, val); }
	val = theDevice_.getFirmwarerev();
	if (val != null) { details.setProperty(FIELD_FIRMWARE, val); }
	return details;
    }

    /**
     * Returns the StorageSubSystem's status
     * @return the StorageSubSystem's status
     */
    public String getStatus() {
	return theDevice_.getStatus();
    }

    /**
     * Get the state of the underlying StorageSubSystem
     * @return the state of the underlying StorageSubSystem
     */
    public String getDeviceState() {
	return theDevice_.getDeviceState();
    }

    /**
     * Returns the node wwn port identifier
     * @return a String representing the WWN that identifies this node
     */
    public synchronized String getWWN() throws PersistenceException {

	// The value is computed once per instance and then cached. Setting it to "" before the loop
	// means a subsystem with no port WWN is not queried again, and getWWN never returns null. When
	// several ports report a node WWN, the last non-empty one wins.
	if (wwn_ == null) {

	    StoragePort[] ports = getPorts(null, null);
	    wwn_ = "";
	    for (int ndx = 0; ndx < ports.length; ndx++) {
		String wwn = ports[ndx].getNodeWWN();
		if (wwn != null && ! wwn.equals("")) { wwn_ = wwn; }
	    }
	}
	return wwn_;
    }

    /**
     * Returns the Asset's firmware release
     * @return the Asset's firmware release
     */
    public String getFirmwareRev() {
	return theDevice_.getFirmwarerev();
    }

    /**
     * Returns a list of StoragePorts
     * @param sortFields the fields to sort on
     * @param sortAsc whether to sort ascending
     * @return a list of StoragePorts
     * @exception PersistenceException if get call fails
     */
    public synchronized StoragePort[] getPorts(String[] sortFields, boolean[] sortAsc) throws PersistenceException {

	List thePorts = StoragePort.getStoragePorts(
	    sortFields, sortAsc,
	    new EqualsFilter("storagesubsystemkey", getKey()));
	return (StoragePort[])thePorts.toArray(new StoragePort[thePorts.size()]);
    }

    /**
     * Returns a list of LUNs
     * @param sortFields the fields to sort on
     * @param sortAsc whether to sort ascending
     * @return a list of LUNs
     * @exception PersistenceException if call fails
     */
    public LUN[] getLUNs(String[] sortFields, boolean[] sortAsc) throws PersistenceException {

	List theLUNs = LUN.getLUNs(
	    sortFields, sortAsc,
	    new EqualsFilter("storagesubsystemkey", getKey()));
	return (LUN[])(theLUNs.toArray(new LUN[theLUNs.size()]));
    }
    
    /**
     * Returns a list of StorageAsset objects
     * @param searchStr a string to match against the asset fields and annotations, or null
     * @param sortFields an array of String objects
     * @param sortOrder an array of boolean objects
     * @param filter an additional filter, or null
     * @return a list of StorageAsset objects
     * @exception PersistenceException if there's a problem returning the list
     */
    static List getStorageAssets(
	String searchStr, String[] sortFields, boolean[] sortOrder, Filter filter)
	throws PersistenceException {

	Transaction trans = null;
	PersistenceManager pm = null;
	   
	try {

	    Filter assetFilter = filter;
	    if (searchStr != null) {
		// The search is a case-insensitive substring match: a search for "abc" becomes the pattern
		// "*abc*".
		String regExp = "*" + searchStr + "*";
		Filter generalSearch = new OrFilter(
		    new OrFilter(
			new MatchesFilter("vendor || '/' || model", regExp, false),
			new MatchesFilter("status", regExp, false)),
		    new OrFilter(
			new MatchesFilter("firmwarerev", regExp, false),
			new MatchesFilter("name", regExp, false)));
		// The result is null when no annotation matches, and then only the field search applies.
		Filter annotationFilter = buildAnnotationFilter(searchStr);
		Filter searchFilter = (annotationFilter == null) ? generalSearch : 
		    new OrFilter(generalSearch, annotationFilter);

		// The caller's filter is ANDed with the search, so a row must pass both to be returned.
		assetFilter = (assetFilter == null) ? searchFilter : 
		    new AndFilter(assetFilter, searchFilter);
	    }

	    pm = PersistenceManager.getInstance();
	    trans = pm.getTransaction();
	    PersistentObject[] ssss = trans.get(
		StorageSubSystem.class, assetFilter, createSortFrom(sortFields, sortOrder));
	    ArrayList list = new ArrayList();
	    for (int ndx = 0; ndx < ssss.length; ndx++) {
		list.add(new StorageAsset((StorageSubSystem)ssss[ndx]));
	    }

	    // The WWN and IP address are not database columns, so when either is the first sort field,
	    // the list is re-sorted here in memory and replaces the database order for that key.
	    // Collections.sort is stable, so the database order from any later sort fields survives
	    // among equal entries. When WWN or IP is only a secondary sort field, it has no effect.
	    if (sortFields != null && sortFields.length > 0) {
		if (sortFields[0].equals(FIELD_WWN)) {
		    Collections.sort(list, new WwnSorter(sortOrder[0]));
		} else if (sortFields[0].equals(FIELD_IP_ADDRESS)) {
		    Collections.sort(list, new IpSorter(sortOrder[0]));
		}
	    }

	    return list;

	} catch (PersistenceException pe) { throw pe;
	} catch (Exception e) { throw new PersistenceException(e);
	} finally { if (pm != null) { pm.releaseTransaction(trans); } }
    }

    /**
     * Translates GUI sort field names into persistence sort columns. A mapped value holding
     * AssetHelper.DOMAIN_FIELD_TOKEN expands into several Sort entries that all share the same
     * direction, so "Vendor & Model" ascending becomes vendor ascending, then model ascending. The
     * order array must have at least as many entries as fields. An unmapped field throws
     * UnknownSortFieldException unless it is FIELD_WWN or FIELD_IP_ADDRESS.
     */
    private static Sort[] createSortFrom(String[] fields, boolean[] order) throws UnknownSortFieldException {

	ArrayList list = new ArrayList();
	if (fields != null && fields.length > 0) {
	    for (int ndx = 0; ndx < fields.length; ndx++) {

		String translatedField = fieldMap_.getProperty(fields[ndx]);
		if (translatedField != null) {
		    // Splits on each character of the token string, the same way StringTokenizer treats
		    // every delimiter character.
		    StringTokenizer st = new StringTokenizer(translatedField, 
			AssetHelper.DOMAIN_FIELD_TOKEN);
		    while (st.hasMoreTokens()) {
			list.add(new Sort(st.nextToken(), order[ndx]));
		    }
		} else if (!FIELD_WWN.equals(fields[ndx]) && !FIELD_IP_ADDRESS.equals(fields[ndx])) {
		    // WWN and IP address are sorted in memory after the query
		    throw new UnknownSortFieldException(fields[ndx]);
		}
	    }
	}
	return (Sort[])(list.toArray(new Sort[list.size()]));
    }

    /*
     * Looks for matches in the annotation text and returns a filter with a set of
     * storage sub system keys that exactly matches these annotations
     */
    private static Filter buildAnnotationFilter(String searchStr) throws PersistenceException {

	Transaction t = null;
	PersistenceManager pm = null;

	try {
	    String regex = "*" + searchStr + "*";
	    Filter annotationCriteria = new AndFilter(
		new IsNotNullFilter("storagesubsystemkey"),
		new MatchesFilter("text", regex, false));

	    pm = PersistenceManager.getInstance();
	    t = pm.getTransaction();
	    PersistentObject[] pos = t.get(
		Annotation.class,
		annotationCriteria);

	    // Builds a nested OR of key equalities, with the newest match outermost, for example (k3
	    // OR (k2 OR k1)). The result stays null when no annotation has matching text.
	    Filter filter = null;
	    for (int ndx = 0; ndx < pos.length; ndx++) {
		Annotation anno = (Annotation)pos[ndx];
		Filter keyFilter = new EqualsFilter(
		    "key",
		    anno.getStorageSubSystemKey());
		// The first match has no earlier filter to combine with, so it stands alone.
		if (ndx > 0) { keyFilter = new OrFilter(keyFilter, filter); }
		filter = keyFilter;
	    }
	    return filter;
	} catch (Exception pe) { throw new PersistenceException(pe); }
	finally { if (pm != null) { pm.releaseTransaction(t); } }
    }

    /**
     * Removes the StorageSubSystems
     */
    public void delete() throws PersistenceException {

	Transaction trans = null;
	PersistenceManager pm = null;
	Statement stmt = null;

	try {
	    pm = PersistenceManager.getInstance();
	    trans = pm.getTransaction();
	    String key = theDevice_.getKey();
	    // quotes are doubled so the key stays a single SQL string literal
	    String quotedKey = (key == null) ? null : key.replace("'", "''");
	    stmt = trans.sendStatement(REMOVE_SELECT + "('" + quotedKey + "')");
	    trans.commit();
	} catch (Exception e) { throw new PersistenceException(e);
	} finally { 
	    // The statement is closed before the transaction is released, and close failures are
	    // ignored so that the release still runs.
	    if (stmt != null) { 
		try { stmt.close(); } catch (Exception e1) { } }
	    if (pm != null) { pm.releaseTransaction(trans); } 
	}
    }

    /**
     * Returns whether this device should be deleted
     * @return whether this device should be deleted
     */
    public boolean isStale() {
	return theDevice_.isRemovable();
    }

    /**
     * Orders assets by the IP address stored in their annotation. Each comparison reads from the
     * database.
     */
    private static class IpSorter implements Comparator {

	private boolean ascending_;
	private IpSorter(boolean ascending) {
	    ascending_ = ascending;
	}

	public int compare(Object o1, Object o2) {
	    int retVal = 0;
	    if (o1 instanceof StorageAsset && o2 instanceof StorageAsset) {
		try {
		    String ip_1 = ((StorageAsset)o1).getIPAddress();
		    String ip_2 = ((StorageAsset)o2).getIPAddress();
			    
		    if (ip_1 == null) {
			retVal = (ip_2 == null) ? 0 : -1;
		    } else if (ip_2 == null) {
			retVal = 1;
		    } else {
			retVal = ip_1.compareTo(ip_2);
		    }
		} catch (PersistenceException pe) { }
	    } else {
		retVal = 0;
	    }
	    return (ascending_) ? retVal : -retVal;
	}
    }

    /**
     * Orders assets by cached node WWN. Because getWWN never returns null, compareTo cannot meet a
     * null, and assets without a WWN ("") sort first when ascending.
     */
    private static class WwnSorter implements Comparator {

	private boolean ascending_;
	private WwnSorter(boolean ascending) {
	    ascending_ = ascending;
	}

	/**
	 * Compare two storage asset objects by wwn
	 */
	public int compare(Object o1, Object o2) {

	    int retVal = 0;
	    if (o1 instanceof StorageAsset && o2 instanceof StorageAsset) { 
		try { 
		    String wwn1 = ((StorageAsset)o1).getWWN();
		    String wwn2 = ((StorageAsset)o2).getWWN();
		    retVal = wwn1.compareTo(wwn2);
		} catch (PersistenceException pe) { }
	    } else {
		retVal = 0;
	    }
	    return (ascending_) ? retVal : -retVal;
	}
    }
}
