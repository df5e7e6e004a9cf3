package com.sun.netstorage.mgmt.component.model.api.gui;

import com.sun.netstorage.mgmt.common.datamodel.Asset;
import com.sun.netstorage.mgmt.common.datamodel.PersistenceException;
import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.domain.Annotation;
import com.sun.netstorage.mgmt.component.model.domain.Switch;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceManager;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;
import com.sun.netstorage.mgmt.component.model.query.AndFilter;
import com.sun.netstorage.mgmt.component.model.query.EqualsFilter;
import com.sun.netstorage.mgmt.component.model.query.Filter;
import com.sun.netstorage.mgmt.component.model.query.IsNotNullFilter;
import com.sun.netstorage.mgmt.component.model.query.MatchesFilter;
import com.sun.netstorage.mgmt.component.model.query.OrFilter;

import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Represents a Switch as required by the GUI.
 *
 */
public class SwitchAsset implements Asset {
    public static final String FIELD_NAME = "Name";
    public static final String FIELD_STATUS = "Status";
    public static final String FIELD_IPADDR = "IP Address";
    public static final String FIELD_WWN = "World-Wide Name";
    public static final String FIELD_VENDOR_MODEL = "Vendor & Model";
    public static final String FIELD_FIRMWARE = "Firmware";
    private Switch theSwitch_;
    private static Properties fieldMap_ = new Properties();
    static final String sccs_id = "@(#)SwitchAsset.java 1.22   02/02/25 SMI";

    static Class annotationClass;
    static Class switchClass;

    static {
        // maps the user-visible field names to domain object fields
        fieldMap_.setProperty(FIELD_NAME, "name");
        fieldMap_.setProperty(FIELD_STATUS, "status");
        fieldMap_.setProperty(FIELD_IPADDR, "ipaddr");
        fieldMap_.setProperty(FIELD_WWN, "wwn");
        fieldMap_.setProperty(FIELD_VENDOR_MODEL, "vendor" + AssetHelper.DOMAIN_FIELD_TOKEN + "model");
        fieldMap_.setProperty(FIELD_FIRMWARE, "firmwarerev");

        // we just support following additional fields for sort purpose
        fieldMap_.setProperty("Vendor", "vendor");
        fieldMap_.setProperty("Model", "model");
        fieldMap_.setProperty("Name", "name");
        fieldMap_.setProperty("Vendor/Model", "vendor" + AssetHelper.DOMAIN_FIELD_TOKEN + "model");
    }


    /**
     * Constructor.
     */
    SwitchAsset(Switch theSwitch) {theSwitch_ = theSwitch;}


    /**
     * {@inheritDoc}
     */
    public String getType() {return "Switch";}


    /**
     * {@inheritDoc}
     */
    public String getVendor() {return theSwitch_.getVendor();}


    /**
     * {@inheritDoc}
     */
    public String getModel() {return theSwitch_.getModel();}


    /**
     * {@inheritDoc}
     */
    public String getKey() {return theSwitch_.getKey();}


    /**
     * {@inheritDoc}
     */
    public String getName() {return theSwitch_.getName();}


    /**
     * Returns the annotation for this Switch.
     */
    public String getAnnotation() throws PersistenceException {
        Transaction txn = null;
        PersistenceManager pm = null;
        String annotationText = "";

        try {
            pm = PersistenceManager.getInstance();
            txn = pm.getTransaction();

            PersistentObject[] obj = txn.get(
                    annotationClass != null ? annotationClass : (annotationClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.Annotation")),
                    new EqualsFilter("switchkey", getKey()));

            if (obj.length > 0) {
                Annotation annotation = (Annotation) obj[0];

                if (annotation.getText() != null) {
                    annotationText = annotation.getText();
                }
            }

            return annotationText;

        } catch (Exception ex) {
            throw new PersistenceException(ex);
        } finally {
            if (pm != null) {
                pm.releaseTransaction(txn);
            }
        }
    }


    public void setAnnotation(String annotationText) throws PersistenceException {
        Transaction txn = null;
        PersistenceManager pm = null;

        try {
            pm = PersistenceManager.getInstance();
            txn = pm.getTransaction();

            Annotation annotation = new Annotation();

            annotation.setText(annotationText);
            annotation.setSwitchKey(getKey());

            if (txn.update(
                        annotationClass != null ? annotationClass : (annotationClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.Annotation")),
                        annotation.getUpdateValues(),
                        new EqualsFilter("switchkey", theSwitch_.getKey())) == 0) {
                // insert it
                txn.put(annotation);
            }

            txn.commit();
        } catch (Exception ex) {
			throw new PersistenceException(ex);
		} finally {
            if (pm != null) {
                pm.releaseTransaction(txn);
            }
        }
    }


    /**
     * Returns the details of this switch.
     */
    public Properties getDetails() {
        Properties ret = new Properties();
        String s = theSwitch_.getIpAddress();

        if (s != null)
            ret.setProperty(FIELD_IPADDR, "" + s);

        ret.setProperty(FIELD_STATUS, theSwitch_.getStatus());

        s = theSwitch_.getFirmwarerev();
        if (s != null)
            ret.setProperty(FIELD_FIRMWARE, s);

        s = theSwitch_.getDomainId();
        if (s != null)
            ret.setProperty("Domain ID", s);

        s = theSwitch_.getWwn();
        if (s != null)
            ret.setProperty("WWN", s);

        return ret;
    }


    public String getStatus() {return theSwitch_.getStatus();}


    public String getIPAddress() {return theSwitch_.getIpAddress();}


    public String getWWN() {return theSwitch_.getWwn();}


    public String getDomainID() {return theSwitch_.getDomainId();}


    public String getFirmwareRev() {return theSwitch_.getFirmwarerev();}


    /**
     * Returns all ports in this switch
     * @param sortFields the fields on which the resulting ports are to be sorted by
     * @param ascending if true sorts in ascending order, else sorts in descending order.
     * A sortField has an equal number of corresponding ascending field i.e. the number of
     * elements in sortFields and ascending is same.
     */
    public SwitchAssetPort[] getPorts(String[] sortFields, boolean[] ascending) throws PersistenceException {

        List al = SwitchAssetPort.getSwitchPorts(sortFields, ascending,
                                    new EqualsFilter("switchkey", getKey()));

        return((SwitchAssetPort[]) al.toArray(new SwitchAssetPort[al.size()]));
    }


    /**
     * Returns a list of switches matching the search text and filter.  If neither is
     * supplied then fetches all objects.
     *
     * @param searchText General search text, if supplied will be used against some
     * high-level fields like name, WWN and IP address, and against annotations.
     * @param sortFields the fields on which the resulting dataset is to be sorted by
     * @param ascending if true sorts in ascending order, else sorts in descending order.
     * A sortField has an equal number of corresponding ascending field i.e. the number of
     * elements in sortFields and ascending is same.
     * @param filter is any filter that needs to be applied on the search.
     */
    static List getSwitchAssets(String searchText,
                            String[] sortFields, boolean[] ascending,
                            Filter filter)
                throws PersistenceException {

        Transaction txn = null;
        PersistenceManager pm = null;

        try {
            Filter filter2 = filter;

            // the search text is matched case-insensitively against several switch
            // columns, including the combined vendor/model
            if (searchText != null) {
                String searchString = "*" + searchText + "*";
                OrFilter ornf = new OrFilter(new OrFilter(new OrFilter(new MatchesFilter("wwn", searchString, false),
                        new MatchesFilter("ipaddr", searchString, false)),
                        new OrFilter(new MatchesFilter("firmwarerev", searchString, false),
                        new MatchesFilter("name", searchString, false))),
                        new MatchesFilter("vendor || '/' || model", searchString, false));

                filter2 = ornf;
                Filter annotationFilter = buildAnnotationFilter(searchText);

                if (annotationFilter != null) {
					filter2 = new OrFilter(filter2, annotationFilter);
				}

                if (filter != null) {
                    filter2 = new AndFilter(filter, filter2);
                }
            }

            pm = PersistenceManager.getInstance();
            txn = pm.getTransaction();

            PersistentObject[] objs = txn.get(
                    switchClass != null ? switchClass : (switchClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.Switch")),
					filter2, AssetHelper.createSortFrom(fieldMap_, sortFields, ascending));

            ArrayList al = new ArrayList();

            for (int i = 0; i < objs.length;i++) {
                al.add(new SwitchAsset((Switch) objs[i]));
            }

            return al;
        } catch (PersistenceException ex) {
            throw ex;
        } catch (Exception ex) {
			throw new PersistenceException(ex);
		} finally {
            if (pm != null) {
                pm.releaseTransaction(txn);
            }
        }
    }

    /**
     * Retrieves all of the Annotations for the searchText.  Returns an OR expression
     * of EqualsFilters on the key of the switches owning those annotations, or null
     * if none match.
     */
    private static Filter buildAnnotationFilter(String searchText) throws PersistenceException {
        Transaction txn = null;
        PersistenceManager pm = null;

        try
        {
            String searchString = "*" + searchText + "*";
            AndFilter annFilter = new AndFilter( new IsNotNullFilter("switchkey"),
                    new MatchesFilter("text", searchString, false));

            pm = PersistenceManager.getInstance();
            txn = pm.getTransaction();

            PersistentObject[] objs = txn.get(
                annotationClass != null ? annotationClass : (annotationClass = loadClass("com.sun.netstorage.mgmt.component.model.domain.Annotation")),
				annFilter);

            Filter filter = null;

            for (int i = 0; i < objs.length;i++) {
                Filter switchKeyFilter = new EqualsFilter("key", ((Annotation) objs[i]).getSwitchKey());

                filter = (i > 0) ? new OrFilter(switchKeyFilter, filter) : switchKeyFilter;
            }

            return filter;

        } catch (Exception ex) {
			throw new PersistenceException(ex);
		} finally {
            if (pm != null) {
                pm.releaseTransaction(txn);
            }
        }
    }


    /**
     * {@inheritDoc}
     */
    public void delete() throws PersistenceException {
        Transaction txn = null;
        PersistenceManager pm = null;
        Statement stmt = null;

        try {
            pm = PersistenceManager.getInstance();
            txn = pm.getTransaction();
            stmt = txn.sendStatement("select Switch_remove('" + theSwitch_.getKey() + "')");
            txn.commit();
        } catch (Exception e) {
            throw new PersistenceException(e);
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception logOnly) {
                }
            }

            if (pm != null)
                pm.releaseTransaction(txn);
        }
    }


    /**
     * {@inheritDoc}
     */
    public boolean isStale() { return(theSwitch_.isRemovable()); }


    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
