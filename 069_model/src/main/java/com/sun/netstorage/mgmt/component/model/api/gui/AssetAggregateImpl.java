package com.sun.netstorage.mgmt.component.model.api.gui;

import com.sun.netstorage.mgmt.common.datamodel.AssetAggregate;
import com.sun.netstorage.mgmt.common.datamodel.PersistenceException;
import com.sun.netstorage.mgmt.common.datamodel.UnknownSortFieldException;
import com.sun.netstorage.mgmt.component.model.domain.HBA;
import com.sun.netstorage.mgmt.component.model.domain.StorageHost;
import com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem;
import com.sun.netstorage.mgmt.component.model.domain.Switch;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceManager;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;
import com.sun.netstorage.mgmt.component.model.query.MatchesFilter;
import com.sun.netstorage.mgmt.component.model.query.OrFilter;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * implementation using the AssetAggregate interface
 */
class AssetAggregateImpl implements AssetAggregate {

    private int quantity_;
    private String type_;
    private String vendor_model_;
    private static ArrayList validFields_ = new ArrayList();
    static final String VENDOR_MODEL_DELIM = "/";
    static final String sccs_id = "@(#)AssetAggregateImpl.java 1.14   02/01/31 SMI";

    static {
        validFields_.add("Type");
        validFields_.add("Vendor/Model");
        validFields_.add("Quantity");
    }

    private AssetAggregateImpl(int quantity, String type,
        String vendor_model) {
        quantity_ = quantity;
        type_ = type == null ? "" : type;
        vendor_model_ = vendor_model == null ? "" : vendor_model;
    }

    /**
     * quantity of assets for the given type
     * @return the number of assets for the type
     */
    public int getQuantity() {
        return quantity_;
    }

    /**
     * indicates the Asset Type
     * @return the Asset Type name
     */
    public String getType() {
        return type_;
    }

    /**
     * the combined vendor and model name as it appears in the GUI
     * @return the vendor and model
     */
    public String getVendorAndModel() {
        return vendor_model_;
    }

    /**
     * build list of objects representing asset type aggregations
     * @param sortFields the list of sort fields (column headers)
     * @param filter a free form string used as a query filter
     * @param ascending list corresponding to sort list indicating direction
     * @return the list of objects representing asset type aggregations
     * @exception PersistenceException any errors raised by datastore
     */
    static AssetAggregate[] getAssetAggregates(String[] sortFields,
        String filter, boolean[] ascending)
        throws PersistenceException {

        PersistenceManager mgr = null;
        Transaction tr = null;
        Statement s = null;
        boolean exactMatch = false;
        String vendorModel = "*" + filter + "*";
        String modelFilter = vendorModel;
        if (filter != null) {
            StringTokenizer strtok = new StringTokenizer(filter,
                VENDOR_MODEL_DELIM);
            if (strtok.countTokens() == 2) {
                vendorModel = "*" + strtok.nextToken() + "*";
                modelFilter = "*" + strtok.nextToken() + "*";
            }
        }

        try {
            ArrayList aggregates = new ArrayList();
            mgr = PersistenceManager.getInstance();
            tr = mgr.getTransaction();
            //need to use union to grab all the fields of interest
            String sql = "select count(*) as \"Quantity\", '" +
              "HBA" + "' as \"Type\", " +
            "vendor" + " || '" + VENDOR_MODEL_DELIM + "' || " +
                "model" + " as \"Vendor/Model\" " +
                    "from " + new HBA().getTableName()
                + ((filter == null || "HBA".toLowerCase().
                indexOf(filter.toLowerCase()) != -1) ? "" :
                        " WHERE " +
        ((new OrFilter(new MatchesFilter("vendor", vendorModel,
            exactMatch),
            new MatchesFilter("model", modelFilter,
            exactMatch)).getFilterString())))
            + " GROUP BY " + "vendor" + ", " + "model" + " "
            + "UNION " +
              "select count(*) as \"Quantity\", '" +
              "Switch" + "' as \"Type\", " +
          "vendor" + " || '" + VENDOR_MODEL_DELIM + "' || " +
                   "model" + " as \"Vendor/Model\" " +
                "from " + new Switch().getTableName()
                + ((filter == null ||
                    "Switch".toLowerCase().indexOf(filter.toLowerCase())
                    != -1) ? "" : " WHERE " +
                    ((new OrFilter(new MatchesFilter("vendor",
                    vendorModel, exactMatch),
                    new MatchesFilter("model", modelFilter,
                    exactMatch)).getFilterString())))
              + " GROUP BY " + "vendor" + ", "
              + "model" + " "
            + "UNION " +
                "select count(*) as \"Quantity\", '" +
                "Storage" + "' as \"Type\", " +
           "vendor" + " || '" + VENDOR_MODEL_DELIM + "' || "
                + "model" +
                    " as \"Vendor/Model\" " +
                    "from " + new StorageSubSystem().getTableName()
                    + ((filter == null ||
                    "Storage".toLowerCase().indexOf(filter.toLowerCase())
                    != -1) ? "" : " WHERE " +
                ((new OrFilter(new MatchesFilter("vendor",
                    vendorModel, exactMatch),
                    new MatchesFilter("model", modelFilter,
                    exactMatch)).getFilterString())))
              + " GROUP BY " + "vendor" + ", "
                + "model" + " "
              + "UNION " +
               "select count(*) as \"Quantity\", '" +
                "Host" + "' as \"Type\", " +
                "platform" + " as \"Vendor/Model"
                    + "\" " + "from " + new StorageHost().getTableName()
                    + ((filter == null ||
                    "Host".toLowerCase().indexOf(filter.toLowerCase())
                    != -1) ? "" : " WHERE " +
                    new MatchesFilter("platform",
                    "*" + filter + "*", exactMatch).getFilterString())
        + " GROUP BY " + "platform";

            //append sort criteria
            if (sortFields != null && sortFields.length > 0) {
                for (int i = 0; i < sortFields.length; i++) {
                    //only use valid sort field names
                    if (!isValidField(sortFields[i])) {
                        throw new UnknownSortFieldException(sortFields[i]);
                    }
                    sql = (i > 0 ? (sql + ", ") : (sql + " order by "))
                            + "\"" + sortFields[i] + "\" "
                            + (ascending[i] ? "ASC" : "DESC");
                }
            }

            //submit query by statement to handle unions
            s = tr.sendStatement(sql);
            ResultSet rs = s.getResultSet();
            if (rs != null) {
                while (rs.next()) {
                    AssetAggregateImpl aggr =
                        new AssetAggregateImpl(rs.getInt("Quantity"),
                        rs.getString("Type"),
                    rs.getString("Vendor/Model"));
                    aggregates.add(aggr);
                }
            }

            return (AssetAggregate[])aggregates.toArray(new
                AssetAggregate[aggregates.size()]);
        } catch (PersistenceException pe) {
            throw pe;
        } catch (Exception e) {
            throw new PersistenceException(e);
        } finally {
            if (s != null) {
                try {
                    s.close();
                } catch (SQLException sqle) {
                    //ignore error, we're finished with it anyway
                }
            }
            if (mgr != null) {
                //we're finished with the query, release the transaction
                mgr.releaseTransaction(tr);
            }
        }
    }

    /**
     * determine if field is valid
     * @param field the field name
     * @return true if field is valid, otherwise false
     */
    static boolean isValidField(String field) {
        return validFields_.contains(field);
    }

}
