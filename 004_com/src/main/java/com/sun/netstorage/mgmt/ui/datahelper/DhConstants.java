package com.sun.netstorage.mgmt.ui.datahelper;

/**
 * The purpose of this class is to define a common set of constants for use
 * through out the DataHelper infrastructure.
 *
 */
public interface DhConstants {
    /**
     *  Name of the "MonitorSleep" property
     */
    String PROP_MONITOR_SLEEP = "MonitorSleep";

    /**
     *  Name of the "SessionTimeOut" property
     */
    String PROP_SESSION_TIMEOUT = "SessionTimeOut";

    /**
     *  Name of the "DefaultPageSize" property
     */
    String PROP_DEFAULT_PAGE_SIZE = "DefaultPageSize";

    /**
     *  Name of the "MaxSessions" property
     */
    String PROP_MAX_SESSIONS = "MaxSessions";

    /**
     *  Name of the "MaxCachedPages" property
     */
    String PROP_MAX_CACHED_PAGES = "MaxCachedPages";

    /**
     *  Name of the "PageCacheTime" property
     */
    String PROP_PAGE_CACHE_TIME = "PageCacheTime";

    /**
     *  Name of the "KeepStatistics" property
     */
    String PROP_KEEP_STATISTICS = "KeepStatistics";

    /**
     *  Name of the "StatisticPeriod" property
     */
    String PROP_STATISTIC_PERIOD = "StatisticPeriod";

    /**
     *  Name of the "LoggingLevel" property
     */
    String PROP_LOGGING_LEVEL = "LoggingLevel";

    /**
     *  Name of the "MaxCachedPropTables" property
     */
    String PROP_MAX_CACHED_PROPTABLES = "MaxCachedPropTables";

    /**
     *  Name of the "PropTableCacheTime" property
     */
    String PROP_PROPTABLE_CACHE_TIME = "PropTableCacheTime";

    /**
     *  timestamp indicating when statistics were last reset
     */
    String STATUS_TIMESTAMP = "TimeStamp";

    /**
     *  Current number of active sessions
     */
    String STATUS_NUM_SESSIONS = "NumSessions";

    /**
     *  Total number of pages currently cached
     */
    String STATUS_TOTAL_CACHED_PAGES = "TotalCachedPages";

    /**
     *  Total cache hits
     */
    String STATUS_TOTAL_HITS = "TotalHits";

    /**
     *  Total cache hits this period
     */
    String STATUS_HITS_THIS_PERIOD = "HitsThisPeriod";

    /**
     *  Maximum number of cache hits during any one statistics period
     */
    String STATUS_MAX_PERIOD_HITS = "MaxPeriodHits";

    /**
     *  Minimum number of cache hits during any one statistics period
     */
    String STATUS_MIN_PERIOD_HITS = "MinPeriodHits";

    /**
     *  Average number of cache hits each statistics period
     */
    String STATUS_AVG_PERIOD_HITS = "AvgPeriodHits";

    /**
     *  timestamp indicating when application was started.
     */
    String STATUS_APP_STARTED = "AppStarted";

    /**
     *  Each Column Description has a number of attributes which define the
     *  column's characteristics.  The various attributes and their possible
     *  values are documented below.
     *  The string value of the name of the column
     */
    String COLUMN_NAME = "NAME";

    /**
     *  Name of style to use for display (assumes will be in XSL for page)
     */
    String COLUMN_STYLENAME = "STYLENAME";

    /**
     *  The string value that should be placed in the column header.
     */
    String COLUMN_DISPLAYNAME = "DISPLAYNAME";

    /**
     *  Style Sheet information
     */
    String COLUMN_CSSSTYLE = "CSSSTYLE";

    /**
     *  The alignment of the column data
     */
    String COLUMN_ALIGNMENT = "ALIGNMENT";

    /**
     *  The data type of the column data.
     */
    String COLUMN_DATATYPE = "DATATYPE";

    /**
     *  The display data units, such as "di\ks/se\cond" or "p\er\cent"
     */
    String COLUMN_DISPLAYUNITS = "DISPLAYUNITS";

    /**
     *  Name of the formatter class, if the default mapping from datatype is
     *  not acceptable.  Standard formatters are located in the formatter
     *  package.
     */
    String COLUMN_CLASSNAME = "CLASSNAME";

    /**
     *  Is the column allowed to be used as a sort key?
     */
    String COLUMN_ISSORTABLE = "ISSORTABLE";

    /**
     *  Is the column allowed to be chartable?
     */
    String COLUMN_ISCHARTABLE = "ISCHARTABLE";

    /**
     *  Is the column allowed to be trendable?
     */
    String COLUMN_ISTRENDABLE = "ISTRENDABLE";

    /**
     *  Indicates how this column can be summed
     */
    String COLUMN_SUMMABLE = "SUMMABLE";

    /**
     *  has the comma separated number formatter
     */
    String COLUMN_FORMATTER = "FORMATTER";

    /**
     *  Is the column visible or not?
     */
    String COLUMN_ISVISIBLE = "ISVISIBLE";

    /**
     *  Is the column rendered as a link?
     */
    String COLUMN_ISLINKABLE = "ISLINKABLE";

    /**
     *  Is the column data encrypted?
     */
    String COLUMN_ISENCRYPTED = "IS_ENCRYPTED";

    /**
     *  must be null for non-linkable, must be a delphi query otherwise.
     */
    String COLUMN_LINKATTRIBUTELIST = "LINKATTRIBUTELIST";

    /**
     *  The template for customizing the string representation during
     *  formatting process.
     */
    String COLUMN_STRINGTEMPLATE = "STRINGTEMPLATE";

    /**
     *  The value of this should be used when parsing the csv file for the value of location
     */
    String COLUMN_LOCATION = "LOCATION";

    /**
     *  The value of this should be used when parsing the csv file for the value of multicolumns
     */
    String COLUMN_MULTICOLUMN = "MULTICNAME";


    /**
     *  The following Strings are the list of valid values for the data type
     *  column of a XML schema.
     *  uint8 value
     */
    String DATATYPE_UINT8 = "uint8";

    /**
     *  siint8 value
     */
    String DATATYPE_SINT8 = "sint8";

    /**
     *  uint16 value
     */
    String DATATYPE_UINT16 = "uint16";

    /**
     *  sint16 value
     */
    String DATATYPE_SINT16 = "sint16";

    /**
     *  uint32 value
     */
    String DATATYPE_UINT32 = "uint32";

    /**
     *  sint32 value
     */
    String DATATYPE_SINT32 = "sint32";

    /**
     *  uint64 value
     */
    String DATATYPE_UINT64 = "uint64";

    /**
     *  sint64 value
     */
    String DATATYPE_SINT64 = "sint64";

    /**
     *  string value
     */
    String DATATYPE_STRING = "string";

    /**
     *  boolean value
     */
    String DATATYPE_BOOLEAN = "boolean";

    /**
     *  real32 value
     */
    String DATATYPE_REAL32 = "real32";

    /**
     *  real64 value
     */
    String DATATYPE_REAL64 = "real64";

    /**
     *  date value
     */
    String DATATYPE_DATE = "datetime";

    /**
     *  other value
     */
    String DATATYPE_OTHER = "other";

    /**
     *  This is the name to use if the column is the "property" column in the
     *  detail page.
     */
    String DETAIL_NAME_COLUMN_NAME = "Property";

    /**
     *  This is the name to use if the column is the "value" column of a detail
     *  page.
     */
    String DETAIL_VALUE_COLUMN_NAME = "Value";

    /**
     *  This provides the column name to use for the "value" column when the
     *  getOptionList method invoked.
     */
    String OPTION_LIST_VALUE_COLUMN = "value";

    /**
     *  This provides the column name to use for the "text" column when the
     *  getOptionList method invoked.
     */
    String OPTION_LIST_TEXT_COLUMN = "text";

    /**
     *  Property value of the COLUMN_SUMMABLE element of a collumndescription
     *  to indicate that the column should not be totalable.
     */
    String SUMMABLE_NONE = "none";

    /**
     *  Property value of the COLUMN_SUMMABLE element of a collumndescription
     *  to indicate that the column should be summable (just the total)
     */
    String SUMMABLE_TOTAL = "total";

    /**
     *  Property value of the COLUMN_SUMMABLE element of a collumndescription
     *  to indicate that the column should be summable (total and average)
     */
    String SUMMABLE_AVERAGE = "average";

    /**
     *  filter operators
     */
    String FILTER_OPERATOR_EQUALS = "=";

    /**
     *  filter operators
     */
    String FILTER_OPERATOR_LESSTHAN = "<";

    /**
     *  filter operators
     */
    String FILTER_OPERATOR_GREATERTHAN = ">";

    /**
     *  filter operators
     */
    String FILTER_OPERATOR_NOTEQUAL = "!=";

    /**
     *  filter operators
     */
    String FILTER_OPERATOR_LESSTHANOREQUALTO = "<=";

    /**
     *  filter operators
     */
    String FILTER_OPERATOR_GREATERTHANOREQUALTO = ">=";

    /**
     *  filter operators
     */
    String FILTER_OPERATOR_BETWEEN = "between";

    /**
     *  filter operators
     */
    String FILTER_OPERATOR_STARTSWITH = "starts with";

    /**
     *  filter operators
     */
    String FILTER_OPERATOR_ENDSWITH = "ends with";

    /**
     *  filter operators
     */
    String FILTER_OPERATOR_CONTAINS = "contains";

    /**
     *  filter conjunctions
     */
    String FILTER_CONJUNCTION_AND = "and";

    /**
     *  filter conjunctions
     */
    String FILTER_CONJUNCTION_OR = "or";

    /**
     *  Ease of use constants for sort order
     */
    boolean SORT_ASCENDING = false;

    /**
     *  Ease of use constants for sort order
     */
    boolean SORT_DESCENDING = true;

    /**
     *  Ease of use constants for report type
     */
    int REPORTTYPE_NONE = 1;

    /**
     *  Ease of use constants for report type
     */
    int REPORTTYPE_SUMMARY = 2;

    /**
     *  Ease of use constants for report type
     */
    int REPORTTYPE_DETAIL = 3;

    /**
     *  Ease of use constants for report type
     */
    int REPORTTYPE_SUBQUERY = 4;

    /**
     *  Ease of use constants for report type
     */
    int REPORTTYPE_CHART = 7;

    /**
     *  Ease of use constants for report type
     */
    int REPORTTYPE_HISTORICALCHART = 6;

    /**
     *  Ease of use constants for report type
     */
    int REPORTTYPE_OPTIONLIST = -1;

    /**
     *  All rows will have a headerRow element containing a "_RowType" entry.
     */
    String ROW_TYPE_KEY_NAME = "_RowType";

    /**
     *  Row Type value.
     */
    String ROW_TYPE_DATA = "Data";

    /**
     *  Row Type value.
     */
    String ROW_TYPE_SUBTOTALS = "PageTotals";

    /**
     *  Row Type value.
     */
    String ROW_TYPE_TOTALS = "QueryTotals";

    /**
     * The base package in which the formatter classes reside
     */
    String FORMATTER_PACKAGE =
            "com.sun.netstorage.mgmt.ui.datahelper.formatter";

    /**
     * The default formatter
     */
    String FORMATTER_NOFORMAT =
            "com.sun.netstorage.mgmt.ui.datahelper.formatter.NoFormat";

    /**
     * The bean name for 'StorEdge_RM_Criteria'
     */
    String BEAN_RM_CRITERIA = "StorEdge_RM_Criteria";

    /**
     * The bean name for 'StorEdge_RM_UIQuery'
     */
    String BEAN_RM_UIQUERY = "StorEdge_RM_UIQuery";

    /**
     * The bean name for 'StorEdge_RM_ChartQuery'
     */
    String BEAN_RM_CHART = "StorEdge_RM_ChartQuery";

    // Alarm counter columns for recursive rollup of alarms for subnet

    /**
     *  This is the name to use for the critical alarms count column name
     */
    String CRITICAL_ALARM_COLUMN_NAME = "CriticalAlarms";

    /**
     *  This is the name to use for the major alarms count column name
     */
    String MAJOR_ALARM_COLUMN_NAME = "MajorAlarms";

    /**
     *  This is the name to use for the minor alarms count column name
     */
    String MINOR_ALARM_COLUMN_NAME = "MinorAlarms";

    /**
     *  This is the name to use for the most severe alarms type column name
     */
    String MOST_SEVERE_ALARM_COLUMN_NAME = "MostSevereAlarm";

    /**
     *  This is the name to use for the alarm severity column name of the table
     *  returned by the BEAN_RM_CHART query
     */
    String ALARM_SEVERITY_COLUMN_NAME = "AlarmSeverity";

}
