/*
 * Wraps a domain HBA record as an Asset for the GUI layer. Plain getters read straight from the
 * wrapped HBA. Annotation, host and delete calls each open a transaction from the
 * PersistenceManager and release it in a finally block, so they reach storage on every call. The
 * static getHBAAssets builds a search filter over HBA columns and annotation text. It asks storage
 * to sort by the domain fields mapped through fieldMap_, then re-sorts in memory by host name when
 * Name is the first sort field, because that name lives in another table.
 */
package com.sun.netstorage.mgmt.component.model.api.gui;

import com.sun.netstorage.mgmt.common.datamodel.Asset;
import com.sun.netstorage.mgmt.common.datamodel.PersistenceException;
import com.sun.netstorage.mgmt.common.datamodel.UnknownSortFieldException;
import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.domain.Annotation;
import com.sun.netstorage.mgmt.component.model.domain.HBA;
import com.sun.netstorage.mgmt.component.model.domain.StorageHost;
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
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

public class HBAAsset implements Asset {
	
	public static final String FIELD_NAME = "Name";

	public static final String FIELD_PATH = "Path";
	public static final String FIELD_VENDOR_MODEL = "Vendor & Model";
	public static final String FIELD_FIRMWARE = "Firmware";
	public static final String FIELD_CONTROLLER_NUM = "Controller";


    /**
     * The domain record every getter reads; set once in the constructor and never replaced.
     */
    private HBA theHba_;

    /**
     * Map that maps field names to their related domain fields that should
     * be sorted on, if a Sort is being requested.
     */
    private static Properties fieldMap_;

    static final String sccs_id = "@(#)HBAAsset.java 1.19   02/02/25 SMI";

	

    /**
     * Package-private; getHBAAssets and HBAPort.getDevice create instances through it.
     */
    HBAAsset(HBA hba) {
	    theHba_ = hba;
    }
	
    public String getType() {
	    return("HBA");
	}

    public String getVendor() {
        return theHba_.getVendor();
    }

    public String getModel() {
        return theHba_.getModel();
    }

    public String getKey() {
        return theHba_.getKey();
    }
    
	/**
	 * The displayed name is the controller number, not anything from the host.
	 */
	public String getName() {
        return theHba_.getControllerNum();
    }

    public String getAnnotation() throws PersistenceException {
        Transaction t = null;
        PersistenceManager pm = null;
	
		try {
	    	pm = PersistenceManager.getInstance();
	
	    	t = pm.getTransaction();
	
			String annotation = "";
			// Looks up by hbakey, the column setAnnotation fills through setHbaKey; when several
			// rows match, only the first is used.
			PersistentObject[] pos = t.get(Annotation.class,
	                                      new EqualsFilter("hbakey", this.getKey()));
        	if (pos.length > 0) {
				Annotation a = (Annotation) pos[0];
				// A missing row or null text leaves the empty string, so callers never get null
				// back.
				if (a.getText() != null)
	    			annotation = a.getText();
        	} 

			return annotation;
		} catch (Exception e) {
	    	throw new PersistenceException(e);
        } finally {
        	if (pm != null) {
	        	pm.releaseTransaction(t);
        	}
		}
    }

    public void setAnnotation(String annotation) throws PersistenceException {
	
		Transaction t = null;
		PersistenceManager pm = null;
		try {
	    	pm = PersistenceManager.getInstance();
	    	t = pm.getTransaction();
			Annotation a = new Annotation();
			a.setText(annotation);
			a.setHbaKey(getKey());

			// Update first and insert only when no row changed, so repeated calls overwrite the
			// existing annotation instead of adding rows; neither step takes effect until the
			// commit below.
			int rows = t.update(Annotation.class, a.getUpdateValues(),
									 new EqualsFilter("hbakey", this.getKey()));
	    	if (rows == 0)
				t.put(a);

			t.commit();
		} catch (Exception e) {
	    	throw new PersistenceException(e);
		} finally {
	    	if (pm != null) {
	        	pm.releaseTransaction(t);
			}
		}
    }

    /**
     * Only non-null attributes are added, so a missing status, firmware or path leaves its key out
     * rather than mapping it to an empty value; the keys used are Status, Firmware and Path.
     */
    public Properties getDetails() {
        Properties details = new Properties();
        String hbaAttribute = theHba_.getStatus();
        if (hbaAttribute != null)
            details.setProperty("Status", hbaAttribute);
        hbaAttribute = theHba_.getFirmwarerev();
        if (hbaAttribute != null)
            details.setProperty(FIELD_FIRMWARE, hbaAttribute);
        
		hbaAttribute = theHba_.getPath();
        if (hbaAttribute != null)
            details.setProperty(FIELD_PATH, hbaAttribute);

        return(details);
    }

    /**
     * Looks up the StorageHost whose key equals this HBA's storage host key in a fresh transaction
     * on every call, returning null when none matches; HostnameSorter calls this twice per
     * comparison.
     */
    public HostAsset getHost() throws PersistenceException {
		HostAsset host = null;
		Transaction t = null;
		PersistenceManager pm = null;
		try {
	    	pm = PersistenceManager.getInstance();
	    	t = pm.getTransaction();
		    PersistentObject[] pos = t.get(StorageHost.class,
				                      new EqualsFilter("key", theHba_.getStorageHostKey()));
	    	if (pos.length > 0)
				host = new HostAsset((StorageHost)pos[0]);
	    	return(host);
		} catch (Exception e) {
	    	throw new PersistenceException(e);
		} finally {
	    	if (pm != null)
				pm.releaseTransaction(t);
		}
    }

    public HBAPort[] getPorts(String fields[], boolean ascending[]) throws PersistenceException {
        // The hbakey filter limits ports to this HBA; getHBAPorts ANDs it with its own not-null
        // hbakey check, and fields and ascending follow that method's sort rules.
        List hbaports = HBAPort.getHBAPorts(fields, ascending, new EqualsFilter("hbakey", getKey()));
		return (HBAPort[])hbaports.toArray(new HBAPort[hbaports.size()]);
	    
    }

    public String getPath() {
         return theHba_.getPath();
    }

    public String getFirmwareRev() {
        return theHba_.getFirmwarerev();
    }

    public String getStatus() {
        return theHba_.getStatus();
    }

    /* Package Methods */
	
    static List getHBAAssets(String searchTerm, String fields[], boolean ascending[], Filter f)
		throws PersistenceException {

        List retVal = null;
        Transaction t = null;
		PersistenceManager pm = null;
		try {

			// With no search term the caller's filter, possibly null, is used unchanged.
			Filter rootFilter = f;
	
			if ( searchTerm != null ) {
			      
			    // search HBA asset
			    String regex = "*" + searchTerm + "*";
	
			    // Each pattern wraps the term in '*' on both sides; the first one tests vendor and
			    // model joined by a slash, so a term like 'X/Y' can match vendor X with model Y.
			    Filter searchFilters =
					new OrFilter(new MatchesFilter("vendor || '/' || model", regex, false),
				 				 new OrFilter(
				 				 	new OrFilter(new MatchesFilter("status", regex, false),
				 				     new MatchesFilter("firmwarerev", regex, false)),
									new OrFilter(new MatchesFilter("path", regex, false),
										         new MatchesFilter("controllernum", regex, false))));
		    	// A caller filter is ANDed with the search and annotation matches, so only rows
		    	// matching both are returned.
		    	rootFilter = searchFilters;

			 // Also search annotation
			    Filter annotationFilter = buildAnnotationFilter(searchTerm);
			    // buildAnnotationFilter returns null when no annotation text matches, and then
			    // only the column search applies; otherwise HBAs whose key carries a matching
			    // annotation are also included.
			    rootFilter = (annotationFilter == null?rootFilter:new OrFilter(rootFilter, annotationFilter));
			    rootFilter = (f == null?rootFilter:new AndFilter(f, rootFilter));
			}

			pm = PersistenceManager.getInstance();
		    t = pm.getTransaction();
	    	PersistentObject[] pos = 
				t.get(HBA.class, rootFilter, createSortFrom(fields, ascending));
	    	ArrayList hbaAssetArray = new ArrayList();
	    	// Wrapping keeps the storage order; when Name is first, the stable Collections.sort
	    	// below reorders by host name and keeps that order among equal names. Example: fields
	    	// {Name, Path} with ascending {true, false} send only a descending path sort to
	    	// storage, then sort ascending by host.
	    	for (int i = 0; i < pos.length; i++)
            	hbaAssetArray.add(new HBAAsset((HBA) pos[i]));

            // We may need to sort by this field since the StorageHost name
            // is in another table.
            if (fields != null && fields.length > 0 && fields[0].equals(FIELD_NAME) == true)
                Collections.sort(hbaAssetArray, new HostnameSorter(ascending[0]));

			retVal = hbaAssetArray;
	
			return(retVal);
		} catch (PersistenceException pe) {
	    	// Rethrown as is so it is not wrapped twice; a RuntimeException from HostnameSorter
	    	// falls to the next clause and is wrapped there.
	    	throw pe;
		} catch (Exception e) {
	    	throw new PersistenceException(e);
		} finally {
	    	if (pm != null) {
	        	pm.releaseTransaction(t);
			}
        }
    }

    /* Private Methods */
    private static Filter buildAnnotationFilter(String searchTerm) throws PersistenceException {
	
        Transaction t = null;
        PersistenceManager pm = null;
		try {
			// Also search annotation
		    String regex = "*" + searchTerm + "*";
		    
			// Matches annotations whose text fits the '*term*' pattern; rows with a null hbakey
			// are excluded.
			AndFilter annotationFilter =
					new AndFilter(new IsNotNullFilter("hbakey"),
				 				 new MatchesFilter("text", regex, false));
	    	pm = PersistenceManager.getInstance();
	    	t = pm.getTransaction();
	    	PersistentObject[] annotationPos = 
				t.get(Annotation.class,
				              annotationFilter);
			Filter f = null;
			for (int i = 0; i < annotationPos.length; i++) {

				Filter eachFilter =
						new EqualsFilter("key", ((Annotation)annotationPos[i]).getHbaKey());
				// Chains one key equality per annotation into nested OrFilters, newest first:
				// annotations on HBAs A then B give Or(key=B, key=A). With no matches f stays
				// null, which the caller checks.
				f = (f == null ? eachFilter : new OrFilter(eachFilter, f));
			}
            
			return (f);
		} catch (Exception e) {
	    	throw new PersistenceException(e);
		} finally {
	    	if (pm != null) {
	        	pm.releaseTransaction(t);
			}
		}
    }
    
	/**
	 * Maps each display field through fieldMap_ to one or more domain Sorts, all using that
	 * field's ascending flag, so ascending needs an entry for every field. Example: 'Vendor &
	 * Model' descending gives Sort(vendor,false) then Sort(model,false). Name yields no Sort and
	 * is left to the caller; null or empty fields give an empty array.
	 */
	private static Sort[] createSortFrom(String fields[], boolean ascending[]) throws UnknownSortFieldException {
	
		ArrayList sorts = new ArrayList();

        if (fields != null && fields.length > 0) {
            for (int i = 0; i < fields.length; i++) {
                String fieldStr = fieldMap_.getProperty(fields[i]);
                // We don't throw an exception since we will need to sort on "Name".
                // We handle below in the caller.
                if (fieldStr != null) {
                    StringTokenizer str = new StringTokenizer(fieldStr, AssetHelper.DOMAIN_FIELD_TOKEN);
                    while (str.hasMoreTokens()) {
                        Sort s = new Sort(str.nextToken(), ascending[i]);
                        sorts.add(s);
                    }
                } else if ( !FIELD_NAME.equals(fields[i]) )
                    throw new UnknownSortFieldException(fields[i]);
            }
        }

		return (Sort[]) sorts.toArray(new Sort[sorts.size()]);
	}
	
	
    /**
     * Removes the HBA by calling the database function HBA_remove with this HBA's key, committed
     * in the same transaction; the returned Statement is closed in finally, ignoring any close
     * error.
     */
    public void delete() throws PersistenceException {
		Transaction t = null;
		PersistenceManager pm = null;
		Statement stmt = null;
		try {
	    	pm = PersistenceManager.getInstance();
	    	t = pm.getTransaction();
			String key = theHba_.getKey();
			// Quotes in the key are doubled so it stays a single SQL literal
			String query = "select HBA_remove(" + "'"
                                          + (key == null ? null : key.replace("'", "''")) + "'"
                                          + ")";
			stmt = t.sendStatement(query);
			t.commit();
		} catch (Exception e) {
	    	throw new PersistenceException(e);
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ex) {}
			}
	    	if (pm != null) {
	        	pm.releaseTransaction(t);
			}
		}
    }

    /**
     * Staleness is taken from the domain HBA's removable flag.
     */
    public boolean isStale() {
        return theHba_.isRemovable();
    }

	static {
	// Display names map to lowercase domain columns; 'Vendor & Model' and 'Vendor/Model' both
	// expand to vendor then model. FIELD_NAME has no entry, which lets createSortFrom pass it
	// through to the in-memory host sort.
	fieldMap_ = new Properties();
	
	fieldMap_.setProperty(FIELD_CONTROLLER_NUM, "controllernum");
	fieldMap_.setProperty(FIELD_VENDOR_MODEL,
                            "vendor" + AssetHelper.DOMAIN_FIELD_TOKEN
                            + "model");
	fieldMap_.setProperty(FIELD_PATH, "path");
	fieldMap_.setProperty(FIELD_FIRMWARE, "firmwarerev");
	fieldMap_.setProperty("Vendor", "vendor");
	fieldMap_.setProperty("Model", "model");
	fieldMap_.setProperty("Vendor/Model",
							"vendor" + AssetHelper.DOMAIN_FIELD_TOKEN
							+ "model");
	}
	

    // Inner class for sorting HBAAssets by host name.
    private static class HostnameSorter implements Comparator {

        private boolean ascending_;

        private HostnameSorter(boolean ascending) {
            ascending_ = ascending;
        }
        /**
         * Orders by host name, placing a missing host or null name before any named host;
         * arguments that are not HBAAssets compare equal. Example: hosts 'b' and 'a' give a
         * positive value ascending and a negative one descending, so nulls move to the end when
         * descending.
         */
        public int compare(Object o1, Object o2) {

            if (o1 instanceof HBAAsset && o2 instanceof HBAAsset) {

                int valueToReturn = 0;

                try {
                    HostAsset host1 = ((HBAAsset)o1).getHost();
                    HostAsset host2 = ((HBAAsset)o2).getHost();

                    if (host1 == null)
                        valueToReturn = (host2 == null ? 0 : -1);
                    else if (host2 == null)
                        valueToReturn = 1;
                    else {
                        String name1 = host1.getName();
                        String name2 = host2.getName();
                        if (name1 == null)
                            valueToReturn = (name2 == null ? 0 : -1);
                        else if (name2 == null)
                            valueToReturn = 1;
                        else {
                            valueToReturn = name1.compareTo(name2);
                        }
                    }

                    // We negate if ascending_ is false
                    return (ascending_ ? valueToReturn : -valueToReturn);

                } catch (PersistenceException e) {
                    // compare cannot declare checked exceptions, so the failure escapes
                    // Collections.sort unchecked and getHBAAssets wraps it back into a
                    // PersistenceException.
                    throw new RuntimeException(e);
                }
            }

            return 0;
        }
    }

}
