package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.QueryManager;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Column;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Criteria;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Filter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Sort;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIColumn;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIQuery;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType;
import com.sun.netstorage.mgmt.ui.datahelper.DataHelper;
import com.sun.netstorage.mgmt.ui.datahelper.DhConstants;
import com.sun.netstorage.mgmt.ui.datahelper.InvalidUIDException;
import com.sun.netstorage.mgmt.ui.datahelper.OutOfBoundsException;
import com.sun.netstorage.mgmt.ui.datahelper.UID;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.ActionAttribute;
import com.sun.netstorage.mgmt.ui.framework.ActionAttributeArray;
import com.sun.netstorage.mgmt.ui.framework.AlarmInfo;
import com.sun.netstorage.mgmt.ui.framework.LinkAttribute;
import com.sun.netstorage.mgmt.ui.framework.MultiValuedCellInfo;
import com.sun.netstorage.mgmt.ui.framework.Page;
import com.sun.netstorage.mgmt.ui.framework.PropertyLinkInfo;
import com.sun.netstorage.mgmt.ui.framework.SortOrderItem;
import com.sun.netstorage.mgmt.ui.framework.TableColumn;
import com.sun.netstorage.mgmt.ui.framework.TableColumnID;
import com.sun.netstorage.mgmt.ui.framework.TableLayout;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkRequestCycleListener;
import com.sun.netstorage.mgmt.ui.framework.modelbean.PagingTableProvider;
import com.sun.netstorage.mgmt.ui.framework.modelbean.SortingTableProvider;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;
import com.sun.netstorage.mgmt.ui.util.UIConstants;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is an extension of ContextualModelBean to
 * expose the behavior of the DataHelper.
 *
 */
public class ESMDataHelperModelBean extends ContextualModelBean
    implements PagingTableProvider, SortingTableProvider,
        FrameworkRequestCycleListener, DhConstants,
        UIConstants
{
    protected static ESMTracer tracer =
        new ESMTracer(ESMDataHelperModelBean.class.getName());

    protected static Logger logger =
        Logger.getLogger(ESMDataHelperModelBean.class.getName());

    private static final int QUERY_TYPE_DETAIL = 0;
    private static final int QUERY_TYPE_SUBREPORT = 1;

    protected UID uid;

    protected String reportName;

    // Cached extended column info, built on first use.
    private ArrayList colExtInfo;
    protected DataHelper dataHelper = DataHelper.getDataHelper();

    protected String keyColumn = "";    // name of the key column in the report

    // Current FrameworkContext.
    protected FrameworkContext ctx;

    protected static final int MAX_ROWS = 25;

    private boolean needsESMOP = false; // ESMOP needed to fully identify dataset

    // The layout for this modelbean
    protected TableLayout tableLayout;

    // IDs of table columns, shared by qualified column name
    private static int idCounter = 100;
    private static HashMap columnIDHash = new HashMap();

    // Current phase of the request cycle.
    private int currentRequestCycle = 5;

    /**
     * Called at the beginning of each incoming page processing.
     */
    public void beginIncomingPageProcessing(String pageName)
        throws ModelBeanException
    {
        currentRequestCycle = 5;
    }

    /**
     * Called at the beginning of each outgoing page processing.
     */
    public void beginOutgoingPageProcessing(String pageName)
        throws ModelBeanException
    {
        currentRequestCycle = 5;
    }

    /**
     * Called at the end of each incoming page processing.
     */
    public void endIncomingPageProcessing(String pageName)
        throws ModelBeanException
    {
        currentRequestCycle = 5;
    }

    /**
     * Called at the end of each outgoing page processing.
     */
    public void endOutgoingPageProcessing(String pageName)
        throws ModelBeanException
    {
        currentRequestCycle = 5;
    }

    /**
     * Called at the end of request processing (after both incoming and
     * outgoing).
     */
    public void endRequestProcessing(
        String pageName,
        String requestType)
        throws ModelBeanException
    {
        currentRequestCycle = 5;
    }

    /**
     * Constructor
     */
    public ESMDataHelperModelBean(FrameworkContext ctx)
    {
        super(ctx);

        // Save context.
        this.ctx = ctx;
    }

    /**
     * Processes the passed-in context and returns a UID.
     * @param reportType QUERY_TYPE_SUBREPORT for the summary view,
     * QUERY_TYPE_DETAIL for the detail view
     *
     * @return A uid containing info about the requested data.
     *
     * @throws ModelBeanException
     */
    public UID processContext(int reportType) throws ModelBeanException
    {
        UID uidToReturn = null; // UID to return

        String pageName = getPresentationTierContext().getCurrentPageName();

        String navAssetType = (String) ctx.get("esmNavAssetType");

        int rType = -1;

        boolean deepEnum = false;

        String customViewId = (String)ctx.get("customReportName");
        String navAssetId = (String)ctx.get("esmNavAssetId");
        String navGroupId = (String)ctx.get("esmNavGroupId");

        // Treat an empty asset id as no asset id.
        if(navAssetId != null && navAssetId.length() == 0)
        {
             navAssetId = null;
        }
        // Any page whose name contains "detail" uses report type 4 for the summary view and 3
        // otherwise, with no group. All other pages use type 2.
        if((pageName != null) && (pageName.indexOf("detail") > -1))
        {
            // detail page: report type depends on the requested view
            if (reportType == QUERY_TYPE_SUBREPORT)
                rType = 4;
            else
                rType = 3;

            navGroupId = null;
        }
        else
        {
            rType = 2;

            if(ctx.containsKey("esmNavGroupId"))
            {
                // Enumerate groups deeply only for the all-groups and
                // all-fabrics nodes.
                if (navGroupId == null || navGroupId.length() <= 0 || navGroupId.equals("ENTERPRISE"))
                {
                    deepEnum = false;
                }
                else if(
                    navGroupId.equals("ENTERPRISE::ALL GROUPS") ||
                    navGroupId.equals("ENTERPRISE::ALL FABRICS"))
                {
                    deepEnum = true;
                }
                // If it is the enterprise node. just set it
                // to null.
                if("ENTERPRISE".equals(navGroupId))
                    navGroupId = null;
            }
        }

        // A custom report name applies only on the report summary page; elsewhere it is
        // removed from the context and the page's own UID is built.
        if (customViewId != null && "esm.page.reportsummary".equals(
            ctx.getCurrentPageName()) == false)
        {
            ctx.remove("customReportName");
            customViewId = null;
        }

        // if we have a custom report name, create that type of UID
        if(customViewId != null)
        {
            uidToReturn = new UID(ctx.getSessionID(),
                ctx.getCurrentPageName(),
                navAssetType, rType,
                customViewId);
        }
        else
        {
            if (navAssetType != null)
            {
                uidToReturn = new UID(ctx.getSessionID(),
                    ctx.getCurrentPageName(),
                    navAssetType, rType);

                uidToReturn.setEsmOP(getESMOP());
            }
        }

        // This runs whenever a UID was built. It also overwrites the ESMOP set above with the
        // context asset id, which may be null.
        if (uidToReturn != null)
        {
            uidToReturn.setEsmOP(navAssetId);
            uidToReturn.setGroup(navGroupId);
            uidToReturn.setGroupDeepEnum(deepEnum);
        }

        try
        {

            //build filters for alarms based on incoming context.
            if("esm.common.reporttype.alarms".equals(navAssetType) ||
                "esm.common.reporttype.missingalarm".equals(navAssetType)||
                "esm.common.reporttype.thresholdalarm".equals(navAssetType))
            {
                if((ctx.get("alarmType") == null) &&
                    (ctx.get("alarmAssetType") == null) &&
                    (ctx.get("alarmSeverity") == null) &&
                    (ctx.get("alarmState") == null) &&
                    (ctx.get("alarmOwner") == null))
                {
                    //ensure no alarm filters are set
                    RM_Filter[] emptyFilters = new RM_Filter[0];

                    // With no alarm parameters in the context, the alarm filters from an earlier
                    // request are cleared rather than kept.
                    ensureFilterByOrdinal(
                        uidToReturn,
                        600000,
                        emptyFilters);
                }
                else
                {

                    String tempString = null;

                    //get request context attributes corresponding to all
                    //alarm filter fields
                    String alarmType = (String)ctx.get("alarmType");
                    String alarmAssetType = (String)ctx.get("alarmAssetType");
                    String alarmSeverity = (String)ctx.get("alarmSeverity");
                    String alarmState = (String)ctx.get("alarmState");
                    String alarmOwner = (String)ctx.get("alarmOwner");


                    //list used to collect the alarm filters
                    ArrayList filters = new ArrayList();

                    /*
                     * filter 1: Type
                     */
                    RM_Filter filter1 = null;
                    //create and set filter1 parameters if non-null and non-empty
                    if((alarmType != null) && (alarmType.length() > 0))
                    {
                        //create filter
                        filter1 = new RM_Filter(null);
                        //set all attributes
                        filter1.setFilterType(new Integer(0)); // set filter type
                        filter1.setFQAttributeName("Type");
                        filter1.setOperator("=");
                        filter1.setConjunction("AND");
                        // The context holds the numeric alarm type value; it is converted to the
                        // type's name, and a non-numeric value throws NumberFormatException.
                        filter1.setComparator1(RM_AlarmType.getForValue
                            (new Short(alarmType)).getName());
                        filters.add(filter1);

                    }

                    /*
                     * filter2: AssetType
                     */
                    RM_Filter filter2 = null;
                    //create and set filter2 parameters if non-null and non-empty
                    if((alarmAssetType != null) && (alarmAssetType.length() > 0))
                    {

                        filter2 = new RM_Filter(null);
                        //set attributes
                        filter2.setFilterType(new Integer(0)); // set filter type
                        filter2.setFQAttributeName("AssetType");
                        filter2.setOperator("LIKE");
                        filter2.setConjunction("AND");
                        // The asset type is matched as a substring, e.g. "host" becomes "%host%".
                        tempString = "%";
                        tempString += alarmAssetType;
                        tempString += "%";
                        //place tempString in filter.comparator
                        filter2.setComparator1(tempString);
                        filters.add(filter2);
                    }

                    /*
                     * filter3: AlarmSeverity
                     */
                    RM_Filter filter3 = null;
                    //create and set filter3 parameters if non-null and non-empty
                    if((alarmSeverity != null) && (alarmSeverity.length() > 0))
                    {

                        filter3 = new RM_Filter(null);
                        //set attributes
                        filter3.setFilterType(new Integer(0)); // set filter type
                        filter3.setFQAttributeName("AlarmSeverity");
                        filter3.setOperator("=");
                        filter3.setConjunction("AND");

                        //short severity values (as in the html combo box) are
                        //used as they are; full names are cut to the part
                        //after the last "."
                        if(!alarmSeverity.equals("2") &&
                            !alarmSeverity.equals("3") &&
                            !alarmSeverity.equals("4"))
                        {
                            int index = alarmSeverity.lastIndexOf(".");
                            tempString = alarmSeverity.substring(index+1);
                        }
                        else
                        {
                            tempString = alarmSeverity;
                        }

                        //place tempString in filter.comparator
                        filter3.setComparator1(tempString);
                        filters.add(filter3);
                    }


                    /*
                     * filter4: AlarmState
                     */
                    RM_Filter filter4 = null;
                    //create and set filter4 parameters if non-null and non-empty
                    if((alarmState != null) && (alarmState.length() > 0))
                    {

                        filter4 = new RM_Filter(null);
                        //set attributes
                        filter4.setFilterType(new Integer(0)); // set filter type
                        filter4.setFQAttributeName("AlarmState");
                        filter4.setOperator("=");
                        filter4.setConjunction("AND");

                        filter4.setComparator1(alarmState);
                        filters.add(filter4);
                    }


                    /*
                     * filter5: Owner
                     */
                    RM_Filter filter5 = null;
                    //create and set filter5 parameters if non-null and non-empty
                    if((alarmOwner != null) && (alarmOwner.length() > 0))
                    {
                        filter5 = new RM_Filter(null);
                        //set attributes
                        filter5.setFilterType(new Integer(0)); // set filter type
                        filter5.setFQAttributeName("Owner");
                        filter5.setOperator("=");
                        filter5.setConjunction("AND");
                        filter5.setComparator1(alarmOwner);
                        filters.add(filter5);
                    }

                    RM_Filter[] inFilterArray =
                        (RM_Filter[])(filters.toArray(
                            new RM_Filter[filters.size()]));

                    ensureFilterByOrdinal(uidToReturn,
                                            600000, inFilterArray);
                }
            }

            //process generic filter gui
            if(ctx.containsKey("searchQueryBean"))
            {
                RM_UIQuery searchQueryBean =
                    (RM_UIQuery)ctx.get("searchQueryBean");

                DataHelper.getDataHelper().getSession(uidToReturn).setCriteria(
                    searchQueryBean);

                ctx.remove("searchQueryBean");
            }

            if("esm.page.reportsummary".equals(
                    ctx.getCurrentPageName()) == true)
            {
                // Apply the detail filters stored for this asset type
                if (ctx.containsKey("filtersFor" + navAssetType))
                {
                    ensureFilterByOrdinal(uidToReturn,
                        600001,
                        (RM_Filter[])ctx.get("filtersFor"
                        + navAssetType));
                }
            }

            if("esm.page.searchresult".equals(
                ctx.getCurrentPageName()) == true)
            {
                RM_UIQuery myQuery =
                    (RM_UIQuery) ctx.get("esm.page.searchresult");

                this.keyColumn =
                    (String) ctx.get("esm.page.search.keyColumn");

                DataHelper.getDataHelper().getSession(uidToReturn).setCriteria(
                    myQuery);
            }
        }
        catch(DelphiException de)
        {
            throw generateDBException(de);
        }
        catch(InvalidUIDException iue)
        {
            throw generateDBException(iue);
        }

        return uidToReturn;
    }

    /**
     * Compares two arrays of RM_Filters to see if both contain the same
     * RM_Filters.  This method only compares those filters which have
     * the same ordinal as the parameter.  The other fields compared are
     *  calculation sql, fq attribute name, operator, and first comparator.
     */
    private boolean match(int ordinal, RM_Filter[] filters1, RM_Filter[] args)
    {
        // If the counts of filters with this ordinal differ, the sets differ. Otherwise every new
        // filter must have an equal old one; filtEqual also compares ordinals, so only old filters
        // of this ordinal can match.
        int cnt = 0;
        for (int i = 0 ; i < filters1.length ; i++)
            if (filters1[i].getOrdinal().intValue() == ordinal)
                cnt++;
        if (cnt != args.length)
            return false;

        for (int i = 0 ; i < args.length ; i++)
        {
            boolean found = false;
            for (int j = 0 ; j < filters1.length ; j++)
            {
                if (filtEqual(args[i], filters1[j]))
                {
                    found = true;
                    break;
                }
            }
            if (!found)
                return false;
        }
        return true;
    }

    // Used to compare two RM_Filters.  This method is used by match() which is
    // used by ensureFilterByOrdinal().  This method only compares the
    // ordinal, SQL, operator, fully qualified attribute name and first
    // comparator.
    private boolean filtEqual(RM_Filter filter1, RM_Filter filter2)
    {
        Integer ord1, ord2;
        String op1, op2, c1[], c2[], sql1, sql2, fqan1, fqan2;

        ord1 = filter1.getOrdinal();
        ord2 = filter2.getOrdinal();
        op1 = filter1.getOperator();
        op2 = filter2.getOperator();
        c1 = filter1.getComparator();
        c2 = filter2.getComparator();
        sql1 = filter1.getCalculationSQL();
        sql2 = filter2.getCalculationSQL();
        fqan1 = filter1.getFQAttributeName();
        fqan2 = filter2.getFQAttributeName();

        if (ord1.equals(ord2) == false)
            return false;

        if (op1.equals(op2) == false)
            return false;

        // Only the first comparator is compared, and both filters must have at least one. The
        // ordinal, operator and first comparator must be non-null, while the SQL and attribute
        // name may be null as long as both are null.
        if (c1[0].equals(c2[0]) == false)
            return false;

        if (sql1 == null && sql2 != null)
            return false;

        if (sql1 != null && sql2 == null)
            return false;

        if (sql1 != null && sql2 != null && sql1.equals(sql2) == false)
            return false;

        if (fqan1 == null && fqan2 != null)
            return false;

        if (fqan1 != null && fqan2 == null)
            return false;

        if (fqan1 != null && fqan2 != null && fqan1.equals(fqan2) == false)
            return false;

        return true;
    }


    /**
    * Gives the filters the ordinal and replaces the query's filters of that
    * ordinal with them, unless the query already holds exactly those filters.
    */
    private void ensureFilterByOrdinal(
        UID uidToReturn, int ordinal, RM_Filter[] filters)
        throws InvalidUIDException, DelphiException
    {
        RM_UIQuery query = (RM_UIQuery)
            DataHelper.getDataHelper().getSession(uidToReturn).getCriteria();
        RM_Filter[] oldFilters = query.getFilters();

        // The ordinals are set before the comparison, because filtEqual also compares ordinals.
        for (int i = 0 ; i < filters.length ; i++)
            filters[i].setOrdinal(new Integer(ordinal));

        // Filters of other ordinals are left alone, and nothing changes when the query already
        // holds exactly these filters. This avoids resetting the query on every request.
        if (!match(ordinal, oldFilters, filters))
        {
            // Removal walks from the end so that removing index i does not shift the indexes still
            // to be visited.
            for (int i = oldFilters.length-1 ; i >= 0 ; i--)
                if (oldFilters[i].getOrdinal().intValue() == ordinal)
                    query.removeFilter(i);

            for (int i = 0 ; i < filters.length ; i++)
                query.addFilter(filters[i]);
        }
    }

    public TableLayout getSummaryTableLayout() throws ModelBeanException
    {
        return getSummaryTableLayout(processContext(QUERY_TYPE_SUBREPORT));
    }


    protected TableLayout processSummaryTableLayout(
        Map [] mapArray) throws ModelBeanException
    {

        tableLayout = new TableLayout();

        Hashtable colHash = new Hashtable();
        ArrayList sortedColList = new ArrayList();
        boolean defaultRow = false;

        for (int i=0; i<mapArray.length; i++)
        {
            String colName = (String)mapArray[i].get("NAME");
            String qualifiedName = getViewName() + "." + colName;

            // Column IDs are shared statically by "<view>.<column>", so the same column keeps the
            // same ID across beans and requests. The shared map and counter are guarded by the map.
            TableColumnID columnID;
            synchronized (columnIDHash)
            {
                columnID = (TableColumnID)columnIDHash.get(
                    qualifiedName);

                if(columnID == null)
                {
                    columnID = new TableColumnID(idCounter++);
                    columnIDHash.put(qualifiedName, columnID);
                }
            }

            DHModelColumn dHColumn = new DHModelColumn(
                (HashMap)mapArray[i], keyColumn);

            // If a table row link was specified, then we
            // need to add the ESMOP as an argument
            if(dHColumn.getLinkAttributeArray() != null &&
                uid.getReportType() == 4)
            {
                LinkAttribute p1 = new LinkAttribute();
                p1.setAttributeName("esmNavAssetId");
                p1.setAttributeValue(uid.getEsmOP());
                dHColumn.getLinkAttributeArray().addLinkAttribute(p1);

            }

            TableColumn column = dHColumn.getAsTableColumn();
            column.setTableColumnID(columnID);

            column.setColumnName(colName);

            String col_displayName = (String)mapArray[i].get(
                "DISPLAYNAME");

            column.setDisplayName(
                                col_displayName != null ? col_displayName : "");

            //set summable if column is marked as such
            if (((Boolean)mapArray[i].get("SUMMABLE")).booleanValue())
            {

                column.setSummable(true);
                tableLayout.setHasTotalsRow(true);
            }
            else    // column is not summable
            {
                column.setSummable(false);
            }

            //set column as alarm specific attributes.
            if( "CriticalAlarms".equalsIgnoreCase(colName) ||
                "MajorAlarms".equalsIgnoreCase(colName) ||
                "MinorAlarms".equalsIgnoreCase(colName))
            {
                // set layout to have alarms if no alarm
                // columns are in already.
                if(!tableLayout.getLayoutHasAlarms())
                {
                    tableLayout.setLayoutHasAlarms(true);
                    tableLayout.setAlarmColumnName("Alarms");
                    tableLayout.setCollapseAlarms(false);
                    tableLayout.setDisplayZeroCountAlarms(false);
                }

                //set data type to numeric for sorting purposes
                column.setDataType("numeric");
                column.setAlarm(true);
                if("CriticalAlarms".equalsIgnoreCase(colName))
                {
                    column.setSeverity(2);
                }
                else if("MajorAlarms".equalsIgnoreCase(colName))
                {
                    column.setSeverity(3);
                }
                else if("MinorAlarms".equalsIgnoreCase(colName))
                {
                    column.setSeverity(4);
                }
            }

            //set column as alarm specific attributes.
            if( "AlarmSeverity".equalsIgnoreCase(colName))
            {

                // set layout to have Severity Alarms
                if(!tableLayout.getLayoutHasAlarms())
                {
                    tableLayout.setLayoutHasAlarms(true);
                    tableLayout.setAlarmColumnName(colName);
                    tableLayout.setCollapseAlarms(false);
                    tableLayout.setDisplayZeroCountAlarms(false);
                }


                //set column attributes.
                column.setDataType("numeric");
                column.setAlarm(true);
            }

            //set column as MostSevereAlarm attributes
            if("MostSevereAlarm".equalsIgnoreCase(colName))
            {
                if(!tableLayout.getLayoutHasAlarms())
                {
                    tableLayout.setLayoutHasAlarms(true);
                    tableLayout.setAlarmColumnName(colName);
                    tableLayout.setCollapseAlarms(false);
                    tableLayout.setDisplayZeroCountAlarms(false);
                }

                column.setDataType("numeric");
                column.setAlarm(true);
                //set look and feel info
                column.setMostSevereAlarm(true);
            }

            //The first visible non-alarm column becomes the row header.
            if(!defaultRow && column.isVisible() && !column.isAlarm())
            {
                defaultRow = true;
                column.setRowheader(defaultRow);
            }

            ArrayList sortInfo = new ArrayList();
            // The sort info is read again for every column. Sort order 0 marks the default sort
            // column and order 1 the secondary sort column.
            sortInfo = getQuerySortInfo();

            for (int k=0; k<sortInfo.size(); k++)
            {
                if (((SortOrderItem)sortInfo.get(k)).getSortColumnName().
                    equals(colName) && ((SortOrderItem)sortInfo.get(k)).
                    getOrder() == 0)
                {
                    column.setDefaultSortColumn(true);
                    column.setDefaultSortOrder(
                        ((SortOrderItem)sortInfo.get(k)).getSortDirection());
                }
                if (((SortOrderItem)sortInfo.get(k)).getSortColumnName().
                    equals(colName) && ((SortOrderItem)sortInfo.get(k)).
                    getOrder() == 1)
                {
                    column.setSecondarySortColumn(true);
                    column.setSecondarySortOrder(
                        ((SortOrderItem)sortInfo.get(k)).getSortDirection());
                }

            }

            //p1 -> add to our list of ordered columns
            sortedColList.add(columnID);

            colHash.put(columnID, column);
        }

        //p2 -> set our ordered column list and the column hashtable
        tableLayout.setColumnOrder(sortedColList);
        tableLayout.setTableColumns(colHash);

        return tableLayout;
    }


    /**
     * Get the specified summary table layout
     *
     * @param uidToReturn The query associated with the new report.
     *
     * @return The layout for reportName
     */
    public TableLayout getSummaryTableLayout(UID uidToReturn)
        throws ModelBeanException
    {
        uid = uidToReturn;
        setUID(uid);

        Map[] mapArray = null;

        if (tracer.isInfo())
        {
            tracer.infoESM(this,
                "ESMDataHelperModelBean -- Processing layout for " +
                uid.getReportName());
        }

        try
        {
            getPresentationTierContext().getCurrentPageName();

            dataHelper.setLocale(
                uid, getPresentationTierContext().getLocale());

            // Formatters are applied before the config data is read, so the layout is built with
            // the formatted settings.
            dataHelper.applyFormatters(uid, true);

            mapArray = dataHelper.getConfigData(uid);

            return processSummaryTableLayout(mapArray);

        }
        catch (Exception e)
        {
            throw generateDBException(e);
        }
    }

    /**
     * Returns the table layout for this modelbean
     *
     * @return TableLayout
     */
    public TableLayout getLayout() throws ModelBeanException
    {
        return tableLayout;
    }

    /**
     * Sets the uid and looks up the name of its key column for use with
     * the datahelper.
     *
     * @param uidToSet UID to set
     */
    public void setUID(UID uidToSet) throws ModelBeanException
    {
        uid = uidToSet;
        Delphi delphi = null;
        try
        {
            delphi = new Delphi();
            // The key column comes from the asset type's filter attribute. It is used later to
            // fill ROW_ID.
            keyColumn = (new QueryManager(delphi)).
                getFilterAttributeName(uid.getAssetType());
            // Disconnecting here and again in finally means disconnectFromDatabase is called twice
            // on success. If new Delphi() throws, delphi is still null in finally; that exception
            // is swallowed.
            delphi.disconnectFromDatabase();

            dataHelper.setPageSize(uid, MAX_ROWS);
            reportName = uid.getReportName();

            // The UID is stored in the context under "customViewId".
            getPresentationTierContext().put("customViewId", uid);
        }
        catch (Exception e)
        {
            throw generateDBException(e);
        }
        finally
        {
            try
            {
                delphi.disconnectFromDatabase();
            }
            catch (Exception e2)
            {}
        }
    }

    public UID getUID()
    {
        return uid;
    }

    // Returns the extended information for each of the available columns
    // in the report, building it on first use.
    public ArrayList getAllColumnExtendedInfo() throws ModelBeanException
    {

        HashMap[] allColumns = null;

        RM_Criteria currentCriteria = getQueryCriteria();

        if (colExtInfo == null)
        {
            try
            {
                allColumns = currentCriteria.getAvailableColumns();
            }
            catch (DelphiException e)
            {
                throw new ModelBeanException(e);
            }

            colExtInfo = new ArrayList();

            Iterator it = null;
            DHModelColumn nextCol = null;
            String colName = null;

            for (int i=0; i<allColumns.length; i++)
            {
                nextCol = new DHModelColumn();
                for (it=allColumns[i].keySet().iterator(); it.hasNext();)
                {
                    colName = (String)it.next();
                    nextCol.setProperty(
                        colName, allColumns[i].get(colName));
                }
                colExtInfo.add(nextCol);
            }
        }

        return colExtInfo;
    }

    public DHModelColumn getColumnInfoByName(String colName)
                    throws ModelBeanException
    {
        if (colExtInfo == null)
        {
            getAllColumnExtendedInfo();
        }

        DHModelColumn retCol = null;

        for (int i=0; i<colExtInfo.size(); i++)
        {
            if (((DHModelColumn)colExtInfo.get(i)).getColumnName().equals(colName))
            {
                retCol = ((DHModelColumn)colExtInfo.get(i));
                break;
            }
        }
        return retCol;
    }


    /**
     * Returns an array of all available column names
     */
    public ArrayList getAllColumns() throws ModelBeanException
    {
        getQueryCriteria();

        if (colExtInfo == null)
        {
            getAllColumnExtendedInfo();
        }

        ArrayList retArray = new ArrayList();
        for (int i=0; i<colExtInfo.size(); i++)
        {
            retArray.add(((DHModelColumn)colExtInfo.get(i)).getColumnName());
        }

        // Sort the columns before returning
        Collections.sort(retArray);

        return retArray;
    }

    /**
     * Returns an array of all available columns that can be
     *  used in query criteria processing
     */
    public ArrayList getAvailableColumns() throws ModelBeanException
    {
        getQueryCriteria();

        if (colExtInfo == null)
        {
            getAllColumnExtendedInfo();
        }

        ArrayList retArray = new ArrayList();
        for (int i=0; i<colExtInfo.size(); i++)
            if (((DHModelColumn)colExtInfo.get(i)).
                getProperty("LOCATION") == null) {

                retArray.add(((DHModelColumn)colExtInfo.get(i)).getColumnName());
            }

        // Sort the columns before returning
        Collections.sort(retArray);

        return retArray;
    }

    /**
     * Returns the columns in the current query.
     */
    public ArrayList getQueryColumns() throws ModelBeanException
    {
        RM_Criteria currentCriteria = getQueryCriteria();
        ArrayList retArray = new ArrayList();
        RM_Column[] queryColumnArray = currentCriteria.getColumns();
        for (int i=0; i<queryColumnArray.length; i++)
        {
            retArray.add(queryColumnArray[i].getColumnAlias());
        }

        return retArray;
    }

    /**
     * Returns the DHModelFilters of the current UID.
     */
    public ArrayList getQueryFilters() throws ModelBeanException
    {
        RM_Criteria currentCriteria = getQueryCriteria();
        ArrayList retArray = new ArrayList();
        RM_Filter[] queryFilterArray = currentCriteria.getFilters();

        try
        {
            for (int i=0; i<queryFilterArray.length; i++)
            {
                retArray.add(new DHModelFilter(queryFilterArray[i], i));
            }
            return retArray;
        }
        catch (Exception e)
        {
            throw generateDBException(e);
        }
    }

    /**
     * Returns the DHModelSorts of the current UID.
     */
    public ArrayList getQuerySorts() throws ModelBeanException
    {
        RM_Criteria currentCriteria = getQueryCriteria();
        ArrayList retArray = new ArrayList();
        RM_Sort[] querySortArray = currentCriteria.getSorts();

        try
        {
            for (int i=0; i<querySortArray.length; i++)
            {
                retArray.add(new DHModelSort(querySortArray[i], i));
            }
            return retArray;
        }
        catch (DelphiException e)
        {
            throw generateDBException(e);
        }
    }

    /**
     * Returns the DHModelSorts of the current UID as SortOrderItems.
     */
    public ArrayList getQuerySortInfo() throws ModelBeanException
    {
        RM_Criteria currentCriteria = getQueryCriteria();
        ArrayList retArray = new ArrayList();
        RM_Sort[] querySortArray = currentCriteria.getSorts();

        try
        {
            for (int i=0; i<querySortArray.length; i++)
            {
                retArray.add(
                    new DHModelSort(
                        querySortArray[i], i).getAsSortOrderItem(i));
            }
            return retArray;
        }
        catch (DelphiException e)
        {
            throw generateDBException(e);
        }
    }

    /**
     * Sets the columns in the current criteria.  If the columns are different,
     * clear the columns of the criteria and set the new ones.
     */
    public void setQueryColumns(ArrayList inputCols) throws ModelBeanException
    {
        //get the current criteria
        RM_Criteria currentCriteria = getQueryCriteria();

        RM_Column[] currColumns = currentCriteria.getColumns();
        boolean addnew = false;

        //check that all current columns are equal to those specified in
        //inputCols
        if(currColumns.length == inputCols.size())
        {
            for (int i=0; i < currColumns.length; i++)
            {
                // Each RM_Column is compared with an element of the input list, which holds column
                // names.
                if (currColumns[i].equals(inputCols.get(i)) == false)
                {
                    currentCriteria.clearColumns();
                    addnew = true;
                    break;
                }
            }
        }
        else    //if list sizes arent equal, clear currentcriteria
        {
            currentCriteria.clearColumns();
            addnew = true;
        }

        // New columns are added only when the columns were cleared above.
        if(!addnew)
        {
            return;
        }

        if (colExtInfo == null)
        {
            getAllColumnExtendedInfo();
        }

        RM_UIColumn newUIColumn = null;

        int i = 0;

        while(i < inputCols.size())
        {
            DHModelColumn element =
                getColumnInfoByName((String)inputCols.get(i));

            // If a name matches no column, element is null and this line throws a
            // NullPointerException.
            String colName = (String)element.getProperty("NAME");
            try
            {
                //if we were not able to retrieve the NAME key
                //from the properties, the display name is used
                //as the attribute name
                if(colName == null)
                {
                    newUIColumn =
                        new RM_UIColumn(currentCriteria.getDelphi());
                    newUIColumn.setFQAttributeName
                    ((String)element.getProperty("DISPLAYNAME"));
                }
                else
                {
                    newUIColumn = new RM_UIColumn(currentCriteria.getDelphi());
                    newUIColumn.setFQAttributeName(colName);
                }


                //final steps to make the column
                newUIColumn.setColumnAlias(element.getDisplayName());
                newUIColumn.setColumnStyleName(
                    (String)element.getProperty("COLUMN_STYLE_NAME"));

                currentCriteria.addColumn(newUIColumn);

                element = null;

                i++;

            }
            catch (DelphiException de)
            {
                throw generateDBException(de);
            }
        }
    }

    /**
     * Sets the sorts in the current criteria.  If the sorts are different,
     * clear the sorts of the criteria and set the list of DHModelSorts.
     */
    public void setQuerySorts(ArrayList inputSorts) throws ModelBeanException
    {
        //get the current criteria
        RM_Criteria currentCriteria = getQueryCriteria();
        RM_Sort[] sorts = currentCriteria.getSorts();
        boolean addnew = false;


        //check that all current sorts are equal to those specified in
        // inputSorts.
        if(sorts.length == inputSorts.size())
        {
            try
            {
                for (int i=0; i < inputSorts.size(); i++)
                {
                    DHModelSort dhmSort = (DHModelSort)inputSorts.get(i);
                    // The layout must be built before this runs, because sort IDs are resolved to
                    // column names through the layout.
                    dhmSort.setFQAttributeName(tableLayout.getTableColumnByID(
                        dhmSort.getID().getID()).getColumnName());

                    // Sorts are compared by position, so the same sorts in a different order count
                    // as a change.
                    if (dhmSort.equals(sorts[i]) == false)
                    {
                        currentCriteria.clearSorts();
                        addnew = true;
                        break;
                    }
                }
            }
            catch (DelphiException de)
            {
                throw new ModelBeanException(de);
            }


        }
        else    //if list sizes arent equal, clear currentcriteria
        {
            currentCriteria.clearSorts();
            addnew = true;
        }

        // At this point, if currentCriteria has been cleared,
        // we will add the sorts in the new list.
        // If there's already a sort list, it'll be matching
        // what we have.

        if (addnew)
        {
            try
            {
                for (int i=0; i<inputSorts.size(); i++)
                {
                    currentCriteria.addSort((DHModelSort)inputSorts.get(i));
                }
            }
            catch (DelphiException de)
            {
                throw generateDBException(de);
            }
        }
    }

    /**
     * Implementation of SortingTableProvider::sortData.  This sorts
     * the data by setting the sorts in the resultset from DataHelper.
     */
    public void sortData (SortOrderItem[] sortInfo)
        throws ModelBeanException
    {
        // Save all passed sortInfo into an ArrayList of DHModelSorts
        ArrayList sorts = new ArrayList();
        Delphi delphi = null;
        try
        {
            delphi = new Delphi();
            for (int i=0; i<sortInfo.length; i++)
            {
                // Make new sort and set its name before adding it to list
                DHModelSort newSort = new DHModelSort(delphi, sortInfo[i], i);
                newSort.setFQAttributeName(tableLayout.getTableColumnByID(
                    sortInfo[i].getID()).getColumnName());

                sorts.add(newSort);
            }
        }
        catch (Exception e)
        {
            throw generateDBException(e);
        }
        finally
        {
            try
            {
                delphi.disconnectFromDatabase();
            }
            catch (Exception e2)
            {}
        }


        // Runs after the temporary Delphi is disconnected, and uses the criteria's own connection.
        setQuerySorts(sorts);
    }

    /**
     * Sets the filters in the current criteria.  If the filters are different,
     * clear the filters of the criteria and set the new ones.
     */
    public void setQueryFilters(ArrayList inputFilters) throws ModelBeanException
    {
        //get the current criteria
        RM_Criteria currentCriteria = getQueryCriteria();
        RM_Filter[] currFilters = currentCriteria.getFilters();
        boolean addnew = false;

        //check that all current filters are equal to
        // those specified in inputFilters
        if(currFilters.length == inputFilters.size())
        {
            for (int i=0; i < inputFilters.size(); i++)
            {
                if (
                    ((DHModelFilter)inputFilters.get(i)).equals(currFilters[i]) == false)
                {
                    currentCriteria.clearFilters();
                    addnew = true;
                    break;
                }
            }
        }
        else    //if list sizes arent equal, clear currentcriteria
        {
            currentCriteria.clearFilters();
            addnew = true;
        }

        // The new filters are added only when the filters were cleared above.
        if(!addnew)
        {
            return;
        }

        try
        {
            for (int i=0; i<inputFilters.size(); i++)
            {
                currentCriteria.addFilter((DHModelFilter)inputFilters.get(i));
            }
        }
        catch (Exception e)
        {
            throw generateDBException(e);
        }

    }

    /**
     * Gives the max number of rows per page.
     * @return int
     */
    public int getMaxRows()
    {
        return MAX_ROWS;
    }

    /**
     * Returns the start row.
     * @return int
     */
    public int getStartRow()
    {
        return 0;
    }

    // get the report name for the data returned from the datahelper
    public String getReportName() throws ModelBeanException
    {
        return getViewName();
    }


    /**
     * Returns the name of the current view
     *
     * @return java.lang.String
     */
    public String getViewName()
        throws ModelBeanException
    {
        getQueryCriteria();

        return uid.getReportName();
    }

    /**
     * Sets a summary report of the given name.
     *
     * @param newReportName The name of the report to set.
     */
    public void setReport(String newReportName)
         throws ModelBeanException
    {
        // Set the report name and type.
        UID uidToSet = new UID(
            getPresentationTierContext().getSessionID(),
            getPresentationTierContext().getCurrentPageName(),
            "", 2, newReportName);

        // setUID runs before the ESMOP is set, so the data helper page size and context entry use
        // a UID without an ESMOP.
        setUID(uidToSet);

        if (needsESMOP)
        {
            uidToSet.setEsmOP(getESMOP());
        }
        else
        {
            uidToSet.setEsmOP(null);
        }
        reportName = newReportName;
    }

    public boolean getNeedsESMOP()
    {
        return needsESMOP;
    }

    public void setNeedsESMOP(String value)
    {
        // Throws a NullPointerException on null. Any text other than "true" (ignoring case) gives
        // false.
        needsESMOP = Boolean.valueOf(value.trim()).booleanValue();
    }

    /**
     * Return the current ESMOP.  This is looked up in the
     * FrameworkContext with the key "esmNavAssetId".
     */
    public String getESMOP()
    {
        String esmop = (String)getPresentationTierContext().get("esmNavAssetId");

        if(esmop == null || esmop.length() ==0)
        {
            esmop = null;
        }
        return esmop;
    }

    /**
     * Gets the total number of rows available given the query criteria.
     */
    public int getNumRows()
        throws ModelBeanException
    {
        //p1 -> get all filters/columns/criteria for this query
        getQueryCriteria();

        int rowNum = -1;

        try
        {
            if (tracer.isInfo())
            {
                tracer.infoESM(this,
                    "ESMDataHelperModelBean -- Requesting Number of Rows for " + uid.getReportName());
            }
            //get total record count
            rowNum = dataHelper.getRecordCount(uid);
            return rowNum;

        }
        catch (Exception e)
        {
            throw generateDBException(e);
        }
    }

    /**
     * Get the data for the page.  This is a PagingTableProvider method
     * so the page is 1-based, even though the DataHelper methods are
     * 0-based.  So we need to offset the page number by one before getting
     * the data from the DataHelper.
     *
     * @param pageNumber The page to retrieve.
     *
     * @returns The Page.
     *
     * @throws ModelBeanException
     */
    public Page getPageNumber(int pageNumber)
        throws ModelBeanException
    {
        if (tracer.isInfo())
        {
            tracer.infoESM(this,
                "ESMDataHelperModelBean -- Requesting Page Number " + pageNumber +
                " for report " + uid.getReportName());
        }

        // Ignore page load if we're in an operation which does not call
        // processContext().  Otherwise, we'll get exceptions because uid
        // is not yet set.
        if (currentRequestCycle < 3)
            return new Page(pageNumber);

        // Get the criteria from the query.
        getQueryCriteria();

        // Created return values.
        Page pageToReturn = new Page(pageNumber);
        boolean hasKeyColumn = false;

        try
        {
            // Collect the columns of the layout in order.
            Collection columnIDs =  tableLayout.getColumnOrder();
            ArrayList columnArray = new ArrayList();

            for (Iterator it = columnIDs.iterator(); it.hasNext();)
            {
                TableColumnID nextColID = (TableColumnID)it.next();
                TableColumn nextColumn =
                    tableLayout.getTableColumnByID(nextColID);

                if (keyColumn != null &&
                        keyColumn.equals(nextColumn.getColumnName()))
                {
                    hasKeyColumn = true;
                }

                columnArray.add(nextColumn);
            }

            pageToReturn.setColumns(columnArray);

            // Get the actual data & populate the table
            dataHelper.applyFormatters(uid, true);
            // The framework counts pages from 1, the DataHelper from 0, so page 1 maps to index 0.
            List rawData = dataHelper.goToPage(uid, pageNumber - 1);
            if (rawData == null)
            {
                return pageToReturn;
            }

            // Parse the data in it, screening combination/tree rows.
            for (Iterator it = rawData.iterator(); it.hasNext();)
            {
                Map nextLineMap = (Map)it.next();

                // If its not data, remove it
                if(!("Data".equals(
                    nextLineMap.get("_RowType"))))
                {
                    it.remove();
                    continue;
                }

                // Put the row type indicator in the map
                nextLineMap.put("framework.row.type.key",
                    "framework.row.type.data");

                // Use a row Id based on the key column if available
                if (hasKeyColumn)
                {
                    // ROW_ID comes from the key column only when that column is present in the
                    // layout.
                    nextLineMap.put("ROW_ID", nextLineMap.get(keyColumn));
                }
            }

            // Set the page.
            pageToReturn.setRows(rawData);
        }
        catch (Exception e)
        {
            throw generateDBException(e);
        }

        return pageToReturn;
    }

    /**
     * Gets the rows for the report starting at startRow and having a size of rowCount.
     *
     * @param startRow The row to start at.
     * @param rowCount The number of rows to return.
     *
     * @return List of maps of rows for the page
     */
    public Page getRows(int startRow, int rowCount)
        throws ModelBeanException
    {
        // Ignore rows load if we're in an operation which does not call
        // processContext().  Otherwise, we'll get exceptions because uid
        // is not yet set.
        if (currentRequestCycle < 3)
            return new Page(0);

        getQueryCriteria();
        Page pageToReturn = new Page(0);
        boolean hasKeyColumn = false;

        try
        {

            Collection columnIDs =  tableLayout.getColumnOrder();

            ArrayList columnArray = new ArrayList();

            for (Iterator it = columnIDs.iterator(); it.hasNext();)
            {
                TableColumnID nextColID = (TableColumnID)it.next();
                TableColumn nextColumn =
                    tableLayout.getTableColumnByID(nextColID);

                if (keyColumn != null &&
                        keyColumn.equals(nextColumn.getColumnName()))
                {
                    hasKeyColumn = true;
                }

                columnArray.add(nextColumn);

            }


            pageToReturn.setColumns(columnArray);

            dataHelper.applyFormatters(uid, true);
            List rowInfo = dataHelper.getRows(uid, startRow, rowCount);
            if (rowInfo == null)
            {
                return pageToReturn;
            }

            // Parse the data.
            for (Iterator it = rowInfo.iterator(); it.hasNext();)
            {
                Map rowInfoMap = (Map)it.next();

                // Put the row type indicator in the map
                String rowType = "framework.row.type.data";
                if (!"Data".equals(rowInfoMap.get("_RowType")))
                {
                    rowType = "framework.row.type.other";
                }
                rowInfoMap.put("framework.row.type.key", rowType);

                // Use a row Id based on the key column if available
                if (hasKeyColumn)
                {
                    rowInfoMap.put("ROW_ID",
                        rowInfoMap.get(keyColumn));
                }

            }

            // Set the page.
            pageToReturn.setRows(rowInfo);
        }
        catch (Exception e)
        {
            throw generateDBException(e);
        }

        return pageToReturn;
    }

    /**
     * Method from pagingtableprovider interface.
     */
    public void setMaxRows(int size)
        throws ModelBeanException
    {
        getQueryCriteria();

        // Ignore setMaxRows call if we're in an operation which does not call
        // processContext().  Otherwise, we'll get exceptions because uid
        // is not yet set.
        if (currentRequestCycle < 3)
            return;

        try
        {
            dataHelper.setPageSize(uid, size);
        }
        catch(OutOfBoundsException e)
        {
            tracer.severeESM(this, "esm.error.database",e);
            log("esm.error.database", e);
            ModelBeanException modelBeanException =
                new ModelBeanException("esm.error.database");

                  // Out-of-range page sizes are logged as a warning, and the exception is built
                  // but not thrown, so the caller continues.
                  modelBeanException.setSeverity(
                ModelBeanException.Severity.WARNING);
        }
        catch (Exception e)
        {
            throw generateDBException(e);
        }
    }

    /**
     * Returns the end row of the current page
     *
     * @return java.lang.int
     */
    public int getEndRow()
        throws ModelBeanException
    {
        // Method getEndRow() is a 0-based row number, even though it's a
        // 1-based PagingTableProvider method.
        // Ignore pagination request if we're in an operation which does not
        // call processContext().  Otherwise, we'll get exceptions because
        // uid is not yet set.
        if (currentRequestCycle < 3)
            return 0;

        getQueryCriteria();
        int endRow = 0;
        // Stays 1 unless the last-page branch runs; endRow stays 0 if neither branch matches.
        int numberOfRowsOnThisPage = 1;
        int currentPage = 0;
        int totalPages = 0;
        int totalRows = 0;

        if (tracer.isInfo())
        {
            tracer.infoESM(this,
                "ESMDataHelperModelBean -- Requesting End Row for " + uid.getReportName());
        }

        try
        {
            currentPage = dataHelper.getCurrentPageNumber(uid);
            totalPages = dataHelper.getPageCount(uid);
            totalRows = dataHelper.getRecordCount(uid);
        }
        catch (Exception e)
        {
            throw generateDBException(e);
        }

        // End row is 0-based within the page, using the MAX_ROWS page size rather than any size
        // set through setMaxRows. On the last page with a remainder the page holds totalRows %
        // MAX_ROWS rows, e.g. 60 rows, 3 pages, current page 2: 60 % 25 = 10, so endRow = 9. With
        // a single page it holds all totalRows rows.
        if ((currentPage + 1 >=
            totalPages) &&
            (totalRows%getMaxRows())
            != 0)
        {
            // Set rows on this page
            if(totalPages > 1)
            {
                numberOfRowsOnThisPage = totalRows % getMaxRows();
            }
            else
            {
                numberOfRowsOnThisPage = totalRows;
            }

            endRow = numberOfRowsOnThisPage - 1;
        }
        else if(
            (currentPage + 1 <
            totalPages) ||
            (totalRows%getMaxRows())==0)
        {
            // A full page, either not the last page or the total is an exact multiple of the page
            // size: e.g. 50 rows gives endRow = 24 on both pages.
            endRow = getMaxRows() - 1;
        }

        return endRow;
    }

    /**
     * Method from pagingtableprovider interface.
     */
    public void setPage(int pageNumber)
        throws ModelBeanException
    {
        // Ignore pagination request if we're in an operation which does not
        // call processContext().  Otherwise, we'll get exceptions because
        // uid is not yet set.
        if (currentRequestCycle < 3)
            return;

        getQueryCriteria();
        try
        {
            dataHelper.goToPage(uid, pageNumber - 1);
        }
        catch (Exception e)
        {
            throw generateDBException(e);
        }
    }

    /**
     * This method is 1-based for pagingtableprovider
     *
     * @return int The page number.
     */
    public int getPage()
        throws ModelBeanException
    {
        // Ignore pagination request if we're in an operation which does not
        // call processContext().  Otherwise, we'll get exceptions because
        // uid is not yet set.
        if (currentRequestCycle < 3)
            return 0;

        getQueryCriteria();
        int page = 1;
        try
        {
            page = dataHelper.getCurrentPageNumber(uid) + 1;
        }
        catch (Exception e)
        {
            throw generateDBException(e);
        }

        return page;
    }

    /**
     * Retrieves the RM_Criteria for the current UID from the DataHelper.
     *
     * @return RM_Criteria The query criteria for the report.
     */
    protected RM_Criteria getQueryCriteria() throws ModelBeanException
    {
        if (uid == null)
        {
            if (tracer.isSevere())
	    {
	        tracer.severeESM(this,
		    "Error getting query criteria because UID has not been set");
	    }
            throw new ModelBeanException("No UID has been set.");
        }

        RM_Criteria currentCriteria = null;
        try
        {
            currentCriteria = dataHelper.getQueryCriteria(uid);
        }
        catch (Exception e)
        {
            throw generateDBException(e);
        }
        return currentCriteria;
    }

    /**
     * Method from PagingTableProvider interface.  Nothing to do here.
     */
    public void setDataBeingPaginated(boolean arg1) throws ModelBeanException
    {
    }

    public ArrayList getDetailPagePropertyData() throws ModelBeanException
    {
        // Ignore pagination request if we're in an operation which does not
        // call processContext().  Otherwise, we'll get exceptions because
        // uid is not yet set.
        if (currentRequestCycle < 3)
            return new ArrayList();

        ArrayList returnArray = new ArrayList();

        // P1: Get the detail report
        this.uid = processContext(QUERY_TYPE_DETAIL);

        // Remove group from the uid.
        uid.setGroup(null);

        setUID(this.uid);

        if(dataHelper == null)
        {
            return returnArray;
        }

        Map[] mapArray = null;
        int x = 0;

        // P3: Retrieve the columns
        try
        {
            dataHelper.setLocale(
                uid, getPresentationTierContext().getLocale());
            dataHelper.applyFormatters(uid, true);

            List resultSet = dataHelper.getData(uid);
            mapArray = dataHelper.getConfigData(uid);

            if(resultSet == null)
            {
                return returnArray;
            }

            for (Iterator it = resultSet.iterator(); it.hasNext();)
            {
                boolean isSpecialCol = false;

                Map nextRow = (Map)it.next();

                String colName = (String)nextRow.get("Property");

                Object nextValue = nextRow.get("Value");

                // Built before the null check on colName, so a missing property name gives a
                // "<view>.null" id.
                String colId = getViewName() + "." + colName;

                if(colName == null)
                {
                    colName = "";
                }

                if(nextValue==null)
                {
                    nextValue = "";
                }

                for(int i=0; i < mapArray.length; i++)
                {
                    // Each result row is matched against every config column by NAME, so a config
                    // entry without NAME throws, and columns marked as not visible are skipped.
                    if(mapArray[i].get("NAME").toString().equals(colName))
                    {
                        Boolean isVisible =
                            (Boolean)mapArray[i].get("ISVISIBLE");

                        if(isVisible != null && !isVisible.booleanValue())
                        {
                            continue;
                        }

                        Hashtable hash = new Hashtable();

                        // Set the name for the table row.
                        hash.put("esm.framework.property.table.name.key",
                            colName);


                        // Set the display name for the table row.
                        String displayName =
                            (String)mapArray[i].get(
                            "DISPLAYNAME");

                        if(displayName == null || "".equals(displayName))
                        {
                            displayName = colName;
                        }

                        hash.put("esm.framework.property.table.displayname.key",
                            displayName);

                        // Special case alarm severity.
                        if(colName.equalsIgnoreCase("AlarmSeverity") == true)
                        {
                            AlarmInfo alarmInfo = new AlarmInfo();
                            // An empty value, whether read from the data or put in place of a
                            // null value above, is treated as a missing severity.
                            if("".equals(nextValue))
                            {
                                // A missing severity is treated as 5, which lies outside the 2 to
                                // 4 range, so the cell is shown with count 0 and severity 5.
                                nextValue = "5";
                            }
                            int severity = Integer.parseInt(nextValue.toString());

                            if(severity >= 2 &&
                                severity <= 4)
                            {
                                // Severities 2, 3 and 4 are shown as a severity marker with the
                                // count -99 rather than a real count.
                                alarmInfo.setAlarmCount(-99);
                                alarmInfo.setSeverity(severity);
                            }
                            else
                            {
                                alarmInfo.setAlarmCount(0);
                                alarmInfo.setSeverity(5);
                            }

                            hash.put("esm.framework.property.table.value.key", alarmInfo);
                            isSpecialCol = true;
                        }

                        // Special case alarms
                        if(colName.indexOf("Alarms") != -1 && !isSpecialCol)
                        {
                            // Make a new alarm info object, set the count and the
                            // severity and the link to see the alarms and add it
                            // to the table.
                            AlarmInfo alarmInfo = new AlarmInfo();
                            if(nextValue == "")
                            {
                                nextValue = "0";
                            }
                            alarmInfo.setAlarmCount(
                                Integer.parseInt(nextValue.toString()));

                            if(colName.indexOf("Critical") != -1)
                            {
                                alarmInfo.setSeverity(2);
                            }
                            else if(colName.indexOf("Major") != -1)
                            {
                                alarmInfo.setSeverity(3);
                            }
                            else
                            {
                                alarmInfo.setSeverity(4);
                            }

                            // Create action
                            String[] linkAttrArray =
                                (String[])mapArray[i].get(
                                "LINKATTRIBUTELIST");

                            ActionAttributeArray actionArray =
                                new ActionAttributeArray();
                            Action alarmAction = new Action();
                            alarmAction.setActionAttributeArray(
                                processLinkAttributes(linkAttrArray,
                                alarmAction,
                                resultSet));

                            // Set action in info.
                            alarmInfo.setAlarmAction(alarmAction);

                            // Add info to map.
                            hash.put("esm.framework.property.table.value.key", alarmInfo);
                            isSpecialCol = true;
                        }

                        // Special case multi-valued column.
                        String multiCName =
                            (String)mapArray[i].get(
                            "MULTICNAME");
                        if(multiCName == null)
                        {
                            multiCName = "";
                        }

                        if(!multiCName.equals("") && !isSpecialCol)
                        {
                            // Find matching cname value.
                            String multiCValue = "";
                            int multiCCount = 0;
                            for(Iterator innerIt = resultSet.iterator();
                                innerIt.hasNext();)
                            {
                                Map innerRow = (Map)innerIt.next();
                                String nextCName =
                                    (String)innerRow.get("Property");

                                Object nextCValue =
                                    innerRow.get("Value");

                                // The property name of every result row is compared, so a row
                                // without a "Property" entry throws here, and the catch at the end
                                // turns it into a database error.
                                if(nextCName.equals(multiCName))
                                {
                                    if(nextCValue == null)
                                    {
                                        nextCValue = "0";
                                    }
                                    multiCCount = Integer.parseInt(
                                        nextCValue.toString());
                                    break;
                                }
                            }

                            // A popup link is built only when the count column holds more than one
                            // value; otherwise the cell falls through to the plain-property
                            // handling below.
                            if(multiCCount > 1)
                            {
                                MultiValuedCellInfo mvcInfo =
                                    new MultiValuedCellInfo(
                                    nextValue, null,"esm.popup.list.more.tooltip");
                                 // Create link's action's target.
                                Action action = new Action();
                                action.setName("seeMoreAction");
                                Target linkTarget = new Target();
                                linkTarget.setType(TargetTypeType.POPUP);
                                linkTarget.setContent("esm.popup.list");
                                action.setTarget(linkTarget);

                                // Set popup window name and geometry attributes.
                                action.setWindowName("seeMoreWin");
                                // The popup grows with the number of values: 250 px plus 25 px per
                                // value, e.g. 4 values give height 350, width always 500.
                                action.setWindowGeometry(
                                    "'width=" + 500 +
                                    ",height=" + (250 + multiCCount * 25)    +
                                    "'");

                                // Create and add parameters to action for the column.
                                ActionAttributeArray aaArray =
                                    new ActionAttributeArray();
                                ActionAttribute aa = new ActionAttribute();
                                aa.setAttributeName("seeMoreColumn");
                                aa.setAttributeValue(colName);
                                aaArray.addActionAttribute(aa);

                                aa = new ActionAttribute();
                                aa.setAttributeName("seeMoreColumnDisplay");
                                aa.setAttributeValue(displayName);
                                aaArray.addActionAttribute(aa);

                                // Add aaArray to action & action to cell
                                action.setActionAttributeArray(aaArray);
                                mvcInfo.setCellAction(action);

                                // Add the multi-value cell to the table.
                                hash.put("esm.framework.property.table.value.key", mvcInfo);
                                isSpecialCol = true;
                            }
                        }

                        // Just a normal property data.
                        if(!isSpecialCol)
                        {
                            // Get the linkAttributes column of the mapArray. If
                            // it's null, then we don't create linkInfo.  If it's
                            // not null, create a link and use the linkAttributes
                            // to build the href and target page of link.
                            String[] linkAttrArray =
                                (String[])mapArray[i].get(
                                "LINKATTRIBUTELIST");

                            if(linkAttrArray != null &&
                                !nextValue.equals(""))
                            {
                                PropertyLinkInfo linkInfo =
                                    new PropertyLinkInfo();
                                linkInfo.setLinkText(nextValue.toString());

                                ActionAttributeArray actionArray =
                                    new ActionAttributeArray();
                                Action action = new Action();
                                action.setActionAttributeArray(
                                    processLinkAttributes(linkAttrArray,
                                    action,
                                    resultSet));

                                linkInfo.setAction(action);
                                hash.put("esm.framework.property.table.value.key", linkInfo);
                            }
                            else
                            {
                                hash.put("esm.framework.property.table.value.key", nextValue);
                            }
                        }
                        returnArray.add(hash);
                    }
                }
            }

            return returnArray;
        }
        catch (Exception e)
        {
            throw generateDBException(e);
        }
    }

    /**
     * Logs the error with the location of its first stack frame.
     */
    private void log(String key, Throwable error)
    {

          StackTraceElement[] sTemp = error.getStackTrace();
          String location = null;
        // A throwable with an empty stack trace is logged with a placeholder location.
        if(sTemp.length > 0)
              {
               location = sTemp[0].toString();
        }
        else
        {
           location = "No Stack Trace Info";
        }

          // use a resource bundle for normalized English-like messages
               logger.logrb(
                 Level.SEVERE,
                 getClass().getName(),
                 location,
                 "com.sun.netstorage.mgmt.ui.resources.Resources",
                  key,
                  error
                );
    }


    /**
     * The cause is traced and logged; the returned exception carries only the message key and
     * SEVERE severity, not the cause.
     */
    private ModelBeanException generateDBException(Throwable t)
    {
        tracer.severeESM(this,"esm.error.database",t);

        log("esm.error.database",t);
        ModelBeanException mbe = new ModelBeanException("esm.error.database");
        mbe.setSeverity(ModelBeanException.Severity.SEVERE);

        return mbe;
    }

    private ActionAttributeArray processLinkAttributes(
        String[] linkAttrArray, Action action, List resultSet)
    {
        /*
         * P1: We need to have an array of action attributes as our return.
         * The linkAttrArray is parsed and checked to see whether it is a
         * target page name, a fixed parameter or a variable parameter.
         * Parse the link attributes. If there is no "=" in each entry,
         * then it is a variable attribute name used to build a parameter,
         * and thus we need to look up its value in the property data list
         * to find its value. If there is an "=", then it indicates that
         * there's a fixed attribute that needs value.
         */

        // Create action array.
        ActionAttributeArray aaArray = new ActionAttributeArray();
        for(int i=0; i < linkAttrArray.length; i++)
        {
            // Create action attribute.
            ActionAttribute aa = new ActionAttribute();

            // Entries without "=" name a property whose value is looked up in the result set.
            // Names ending in ESMOP map to esmNavAssetId, group or fabric names and paths map to
            // the navigation group keys, and any other name containing "Name" maps to
            // esmNavAssetName.
            if(linkAttrArray[i].indexOf("=") == -1)
            {
                // Target link attribute.
                if(linkAttrArray[i].length() > 5 &&
                    linkAttrArray[i].substring(
                    linkAttrArray[i].length() - 5).equals("ESMOP"))
                {
                    aa.setAttributeName("esmNavAssetId");
                }
                else if(linkAttrArray[i].equals("GroupName")
                    || linkAttrArray[i].equals("FabricName"))
                {
                    aa.setAttributeName("esmNavGroupName");
                }
                else if(linkAttrArray[i].equals("GroupPath")
                    || linkAttrArray[i].equals("FabricPath"))
                {
                    aa.setAttributeName("esmNavGroupId");
                }
                else if(linkAttrArray[i].indexOf("Name") != -1)
                {
                    aa.setAttributeName("esmNavAssetName");
                }
                else
                {
                    aa.setAttributeName(linkAttrArray[i]);
                }

                // Get the value for this attribute.
                for(Iterator it = resultSet.iterator(); it.hasNext();)
                {
                    Map nextMap = (Map)it.next();

                    String colName = (String)nextMap.get("Property");

                    Object nextValue = nextMap.get("Value");

                    if(nextValue == null)
                    {
                        nextValue = "";
                    }

                    // The first matching property sets the value; if no property matches, the
                    // attribute is left without a value. A result row without a "Property" entry
                    // throws here.
                    if(colName.equals(linkAttrArray[i]))
                    {
                        aa.setAttributeValue(nextValue.toString());
                        break;
                    }
                }
            }
            else
            {
                // Get paramater index.
                linkAttrArray[i].indexOf("=");
                // Get name.
                String name =
                    linkAttrArray[i].substring(
                    0,
                    linkAttrArray[i].indexOf("="));
                aa.setAttributeName(name);

                // Get value.
                String value =
                    linkAttrArray[i].substring(
                    linkAttrArray[i].indexOf("=") + 1);

                // See if there's a quote.
                char first = value.charAt(0);
                char last = value.charAt(value.length() - 1);
                // A value in double quotes is a fixed value with the quotes removed, e.g. x="abc"
                // gives abc. Otherwise the value is taken as a variable name, and the original
                // name is kept as its alias.
                if(first == '"' &&
                    last == '"')
                {
                    value = value.substring(
                        1, value.length() - 1);

                    // Set fixed value for this attribute.
                    aa.setAttributeValue(value);
                }
                else
                {
                    // Set variable value for this attribute.
                    aa.setAttributeAlias(aa.getAttributeName());
                    aa.setAttributeName(value);
                }

                // Check for target page.
                if(linkAttrArray[i].indexOf("targetPage") != -1)
                {
                    Target retTarget = new Target();
                    retTarget.setType(TargetTypeType.PAGE);
                    retTarget.setContent(value);
                    action.setTarget(retTarget);
                }
            }
            aaArray.addActionAttribute(aa);
        }
        return aaArray;
    }

}
