/*
 * Sets one custom attribute to the same value on every object matched by a set of UI filters. The
 * constructor copies the asset type, attribute name, value, value type and filter maps out of the
 * job parameters. execute converts the value to its typed form, builds a temporary RM_UIQuery over
 * the asset type's base query, runs it, and writes the value on each object whose path comes back.
 * The temporary query is deleted and the transaction committed only after every returned row has
 * been handled.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.QueryEngine;
import com.sun.netstorage.mgmt.data.databean.QueryManager;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIQuery;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.math.BigInteger;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PopulateCustomAttributeJob extends UIDbJob
    implements UIActionConstants {

    /**
     * UI asset type key; execute turns it into both the base query name and the name of the column
     * holding each object's path.
     */
    String assetType;
    String attributeName;
    String attributeValue;
    /**
     * One of string, sint64, real64 or datetime; getDataTypeObject picks the Java type of the
     * stored value from it.
     */
    String attributeType;
    /**
     * Each map supplies filterColumn, filterOperator and filterComparator; with an empty array the
     * loop adds nothing and the query runs unfiltered over its base source.
     */
    HashMap[] filters;

    private static String strTrace = "com.sun.netstorage.mgmt.service." +
                                     "servicetierjobs.uiaction." +
                                     "PopulateCustomAttributeJob";
    private static ESMTracer tracer = new ESMTracer(strTrace);



    /**
     * Constructor PopulateCustomAttributeJob maps param into fields
     *
     * @param jobId
     * @param jobType
     * @param jobPriority
     * @param source
     * @param targets
     * @param userLoc
     * @param sessionId
     * @param param HashMap
     */
    public PopulateCustomAttributeJob(String jobId, String jobType,
                                      int jobPriority,
                                      MiddleTierJobService source,
                                      String[] targets, String userLoc,
                                      String sessionId,
                                      Map param)
        throws ESMException {
        super(jobId, jobType, jobPriority, source,
              targets, userLoc, sessionId,
              param);
        assetType = (String) param.get("esmNavAssetType");
        attributeName = (String) param.get("attributeName");
        attributeValue = (String) param.get("attributeValue");
        attributeType = (String) param.get("attributeType");
        filters = (HashMap[]) param.get("filters");
    }

    public ESMResult execute(Delphi delphi)
        throws
        ESMException {
        Object dataTypeObject = null;
        try {
            // Conversion happens before any query is built, so a bad date fails at once with the
            // parse message wrapped in an ESMException.
            dataTypeObject = this.getDataTypeObject();
        }
        catch (ParseException e) {
            throw new ESMException(e.getMessage());
        }
        QueryManager qm = new QueryManager(delphi);
        String baseObject = qm.getQueryName(assetType, 1);
        //Create a randomish query object
        Date d = new Date();
        // This one timestamp-based string serves as name, display name, description and owner of
        // the temporary query.
        String rdn = "TempView"+System.currentTimeMillis();

        //create a temp query
        RM_UIQuery query = new RM_UIQuery(delphi);
        query.setName(rdn);
        query.setDisplayName(rdn);
        query.setDescription(rdn);
        query.setOwner(rdn);
        query.setCreated(d);
        query.setModified(d);

        //add a source
        query.addSource(baseObject, "TEMP", true, 1);

        //turn off default flag
        query.setDefaultQuery(Boolean.FALSE);

        //add columns
        //always add esmpath
        query.addColumn("EsmObjectPath", "TEMP."+qm.getFilterAttributeName(assetType), 0);

        //add filters
        for (int i = 0; i < filters.length; i++) {
            // Filters are joined with AND and numbered by position; each one takes a single
            // comparator value, or a calculated one (a date's) as "calc:" and its SQL, as in
            // CreateCustomViewJob (the UI's dates alone).
            String comparator = (String) filters[i].get("filterComparator");
            if (comparator.startsWith("calc:")) {
                String calculation = comparator.substring("calc:".length());
                // A calculation not matching CreateCustomViewJob.DATES_SQL aborts the whole job
                // with FAILED before any object is written.
                if (!calculation.matches(CreateCustomViewJob.DATES_SQL)) {
                    throw new ESMException(ESMResult.FAILED);
                }
                query.addCalculatedFilter("TEMP." + filters[i].get("filterColumn"), i,
                    (String) filters[i].get("filterOperator"), calculation);
            } else
            query.addFilter("TEMP." + filters[i].get("filterColumn"), i,
                            (String) filters[i].get("filterOperator"),
                            new String[] {comparator}, "AND",
                            "filter-name-not-used", 0);
        }

        //execute query
        ResultSet rs = QueryEngine.executeQuery(query, 3,
                                                null,
                                                false, 0, 0);
        try {
            DataBean obj;
            // The object path sits in the first result column, matching the EsmObjectPath column
            // added at index 0; JDBC numbers columns from 1.
            while (rs.next()) {
                obj = BaseDataBean.parseESMOP(rs.getString(1), delphi).getInstance();
                // Paths that resolve to no instance are skipped rather than failing the job.
                if (null != obj) {
                    tracer.finestESM(this, dataTypeObject.toString());
                    // Every matched object receives the same converted value object, and
                    // updateInstance writes it per row; nothing is committed until after the loop.
                    obj.setProperty(this.attributeName, dataTypeObject);
                    obj.updateInstance();
                }

            }
        }
        catch (SQLException e1) {
            // The finally block still closes the result set, but the query deletion and commit
            // below are not reached when this is thrown.
            throw new DelphiException(e1);
        }
        finally {
            try {
                rs.close();
            }
            catch (SQLException e2) {
                // A failure to close is only traced, so it never replaces the outcome of the loop.
                tracer.finestESM(this, e2.getMessage());
            }
        }

        //delete temporary query
        query.deleteLogicalEntity();
        // One commit covers both the attribute updates and the removal of the temporary query.
        delphi.commitTransaction();


        return ESMResult.SUCCESS;
    }

    /**
     * Maps attributeType to a value object: string is kept as is, sint64 becomes a BigInteger
     * ("42" gives 42, with no size limit), real64 a Double, datetime a Date parsed as
     * month/day/four-digit year. Any other type yields null. Non-numeric text for sint64 or real64
     * throws NumberFormatException, which execute does not wrap.
     */
    private Object getDataTypeObject() throws ParseException {
        //supported types: "string", "sint64", "real64", "datetime"
        Object o = null;
        if (attributeType.equals("string")) {
            o = attributeValue;
        }
        else if (attributeType.equals("sint64")) {
            o = new BigInteger(attributeValue);
        }
        else if (attributeType.equals("real64")) {
            o = new Double(attributeValue);
        }
        else if (attributeType.equals("datetime")) {
            o = (new SimpleDateFormat("MM/dd/yyyy")).parse(attributeValue);
        }
        return o;
    }
}
