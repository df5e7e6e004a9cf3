/*
 * Implements the listalarms CLI subcommand. It reads the row, page, filter, sort and scope
 * options, checks them, and turns them into a Properties query.
 * EventsDataHelper.populateAlarmsTableModel uses that query to fill a DefaultModel, and it also
 * writes the total record count back into the same Properties. The handler then copies each model
 * row into an eight-column string array and prints the table with CliPrintHelper, or reports that
 * no data was found. setSort and getSortValue turn the sort option into primary, secondary and
 * advanced sort fields, and loadClass supplies the message bundle class used for every localized
 * error.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.iplanet.jato.model.DefaultModel;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.EventsDataHelper;
import com.sun.netstorage.mgmt.locale.Localize;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler;
import com.sun.netstorage.mgmt.ui.cli.util.CliPrintHelper;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

public class ListAlarmsHandler extends SimpleHandler implements SubcommandHandler {

    /**
     * Kept as a string because it goes straight into the maxRows property and is parsed again
     * later when the page count is computed.
     */
    private static final String MAX_ROWS = "25"; //Defualt number of rows if unspecified. 
	/**
	 * Row counts outside 1..100 are rejected.
	 */
	private static final int MAX_ROW_NUM = 100; //Max number of rows allowed
	/**
	 * Null until the first message lookup; each lookup site loads the class through loadClass and
	 * then reuses the cached value.
	 */
	static Class handlerMessagesClass;
    
    public int execute(SubcommandData theSubcommandData,
    		PrintWriter out) throws CLIException, CLIExecutionException {
    	super.execute(theSubcommandData, out);
        String row = theSubcommandData.getSingleValueOption("row");
        String page = theSubcommandData.getSingleValueOption("page");
        String filter = theSubcommandData.getSingleValueOption("filter");
        String sort = theSubcommandData.getSingleValueOption("sort");
        String scope = theSubcommandData.getSingleValueOption("scope");        

        Identity scopeIdentity = null;
        // Without a scope, the query covers the SAN through an identity with an empty name; any
        // given scope is treated as a GUID.
        if (null == scope) {
            scopeIdentity = new Identity("", IdentityType.SAN);
            scope = "SAN";
        }
        else
        {
            scopeIdentity = new Identity(scope, IdentityType.GUID);
        }
    	
        String idStr =  super.getIdentityStr(theSubcommandData);
        DefaultModel model = new DefaultModel();
        ArrayList al = new ArrayList();
        Properties p = new Properties();
        Locale locale = super.getLocale();

        // The page is only checked to parse as an integer, and the original string is stored, so
        // "0" or "-3" pass; a non-number exits with code 9.
        if (null != page) {
            try {
                Integer.parseInt(page);
			} catch (NumberFormatException e) {
				throw new CLIExecutionException(Localize.getString(
						(handlerMessagesClass == null) ? (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass,
						"invalid.page.number", new String[] { "listalarms" },
						getLocale()), 9);
			}
            p.setProperty("currentPage",page);
        }
        else
        {
            p.setProperty("currentPage","1");
        }

        // The row must parse and lie in 1..100; for example "0" or "150" throw invalid.row.number
        // with code 9. That throw is not caught by the NumberFormatException handler below.
        if(null != row) {
        	try {
				int rowNumber = Integer.parseInt(row);
				if(rowNumber > MAX_ROW_NUM || rowNumber<1){
					throw new CLIExecutionException(Localize.getString(
							(handlerMessagesClass == null) ? (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass,
							"invalid.row.number", new String[] { "listalarms" },
							getLocale()), 9);
				}
			} catch (NumberFormatException e) {
				throw new CLIExecutionException(Localize.getString(
						(handlerMessagesClass == null) ? (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass,
						"invalid.row.number", new String[] { "listalarms" },
						getLocale()), 9);
			}
            p.setProperty("maxRows", row);
        }
        else {
            p.setProperty("maxRows", MAX_ROWS);
        }
        
        // These defaults sort by severity (Alarm0) and then by time, both descending, and show
        // every severity and state. They must be set before setSort and the filter loop so that
        // user options can override them.
        p.setProperty("scopeID", scopeIdentity.toCondensedString());
        p.setProperty("PrimarySortNameHiddenField", "Alarm0");
        p.setProperty("PrimarySortOrderHiddenField", "descending");
        p.setProperty("SecondarySortNameHiddenField", "timeStr");
        p.setProperty("SecondarySortOrderHiddenField", "descending");
        p.setProperty("severity", "all");
        p.setProperty("state", "all");
        
        String serverity = null;
        String topics = null;
        String type = null;
        String state = null;
        
        // If the base class yields a device identity, the query is limited to that device.
        if (null != idStr) {
            p.setProperty("deviceID", idStr);
        }

        if(sort != null) {
	        setSort(sort, p);
        }

        if (null != filter) {
        	// The filter is "key=value" pairs separated by commas; keys match without regard to
        	// case, and a repeated key overrides the earlier one. The split is at the first '=',
        	// so "state=open=x" gives the value "open=x", which is then rejected.
        	StringTokenizer stk = new StringTokenizer(filter,",");
			while(stk.hasMoreTokens()) {
				String keyValue = stk.nextToken();
				keyValue = keyValue.trim();
				// A token with no '=' exits with code 1, the code every filter and sort error
				// uses.
				if(keyValue.indexOf("=") == -1) {
					throw new CLIExecutionException(Localize.getString(
	    					(handlerMessagesClass == null) ? (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass, 
	    					"filter.key.incorrect",
	    					new String[]{keyValue}, 
	    					getLocale()), 1);
				}
				String key = keyValue.substring(0, keyValue.indexOf("="));
				key = key.trim();
				String value = keyValue.substring(keyValue.indexOf("=")+1);
				value = value.trim();
				// Severity names map to numeric codes: down 4, critical 3, major 2, minor 1; for
				// example "severity=Major" stores "2".
				if(key.equalsIgnoreCase("severity")) {
					serverity = value;
					if(null != value && serverity.equalsIgnoreCase("all")) {
						p.setProperty("severity", serverity);
					}
					else if(null != serverity && serverity.equalsIgnoreCase("down")) {						
						serverity = "4";
						p.setProperty("severity", serverity);
					}
					else if(null != serverity && serverity.equalsIgnoreCase("critical")) {					
						serverity = "3";
						p.setProperty("severity", serverity);
					}
					else if(null != serverity && serverity.equalsIgnoreCase("major")) {						
						serverity = "2";
						p.setProperty("severity", serverity);
					}
					else if(null != serverity && serverity.equalsIgnoreCase("minor")) {						
						serverity = "1";
						p.setProperty("severity", serverity);
					}
					else {
						throw new CLIExecutionException(Localize.getString(
								(handlerMessagesClass == null) ? (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass, 
								"filter.value.incorrect",
								new String[]{value,key}, 
								getLocale()), 1);
					}
				}
				else if(key.equalsIgnoreCase("topics")) {					
					topics = value;
					if(null != topics && topics.equalsIgnoreCase("all")) {						
						p.setProperty("topic", topics);
					}
					else if (null != topics && topics.equalsIgnoreCase("communication")) {						
						topics = "alarmType.communicationStateChange";
						p.setProperty("topic", topics);
					}
					else if(null != topics && topics.equalsIgnoreCase("logentry")) {					
						topics = "alarmType.logEntry";
						p.setProperty("topic", topics);
					}
					else if(null != topics && topics.equalsIgnoreCase("state")) {						
						topics = "alarmType.stateChange";
						p.setProperty("topic", topics);
					}
					else {
						throw new CLIExecutionException(Localize.getString(
								(handlerMessagesClass == null) ? (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass, 
								"filter.value.incorrect",
								new String[]{value,key}, 
								getLocale()), 1);
					}
				}
				else if(key.equalsIgnoreCase("type")) {
					type = value;
					if(null != type && type.equalsIgnoreCase("all")) {						
						p.setProperty("deviceType", type);
					}
					else if(null != type && type.equalsIgnoreCase("array")) {
						p.setProperty("deviceType", type);
					}
					else if(null != type && type.equalsIgnoreCase("host")) {
						p.setProperty("deviceType", type);
					}
					else if(null != type && type.equalsIgnoreCase("switch")) {
						p.setProperty("deviceType", type);
					}
					else {
						throw new CLIExecutionException(Localize.getString(
								(handlerMessagesClass == null) ? (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass, 
								"filter.value.incorrect",
								new String[]{value,key}, 
								getLocale()), 1);
					}
				}
				else if(key.equalsIgnoreCase("state")) {
					state = value;
					if(null != state && state.equalsIgnoreCase("all")) {						
						p.setProperty("state", "all");
					}
					else if(null != state && state.equalsIgnoreCase("acknowledged")) {						
						state = "1";
						p.setProperty("state", state);
					}
					else if(null != state && state.equalsIgnoreCase("cleared")) {						
						state = "2";
						p.setProperty("state", state);
					}
					else if (null != state && state.equalsIgnoreCase("open")){						
						state = "0";
						p.setProperty("state", state);
					}
					else {
						throw new CLIExecutionException(Localize.getString(
								(handlerMessagesClass == null) ? (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass, 
								"filter.value.incorrect",
								new String[]{value,key}, 
								getLocale()), 1);
					}
				}
				else {
					throw new CLIExecutionException(Localize.getString(
	    					(handlerMessagesClass == null) ? (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass, 
	    					"filter.key.incorrect",
	    					new String[]{key}, 
	    					getLocale()), 1);
				}
			}
        }
        
        

        EventsDataHelper eventData = new EventsDataHelper();    	
    	try {
			// Any failure is wrapped as cli.no.alarm.retrieved with exit code 9. The wrapped cause
			// is e.getCause(), not e itself.
			eventData.populateAlarmsTableModel(model, p, al ,locale);
		}
    	catch(Exception e) {
    		e.printStackTrace();
			throw new CLIExecutionException(Localize.getString(
					(handlerMessagesClass == null) ? (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass, 
					"cli.no.alarm.retrieved", new String[] {super.getQuery(theSubcommandData)}, getLocale()), 
					e.getCause(), 9);
		}
                
        ArrayList alarmList = new ArrayList();
                
        // recordNumber is never set in this method, so it must have been written into p by
        // populateAlarmsTableModel; if it is absent, the Integer conversion below fails.
        // currentPage is read back from p for the same reason.
        String totalAlarmCounts=p.getProperty("recordNumber");
		String currentPage=p.getProperty("currentPage");
                String rowNumber="";
                if(row!=null) rowNumber=row;
                else rowNumber=MAX_ROWS;
		int totalPageNumber=0;
                // Ceiling division. With 51 alarms and 25 rows: (51-1)/25+1 = 3. With 50: 49/25+1
                // = 2. With 0: -1/25 truncates to 0, giving 1.
                totalPageNumber=((new Integer(totalAlarmCounts)).intValue()-1)/(new Integer(rowNumber)).intValue()+1;
                
		try {
			// The model cursor is rewound so that every row is read from the start.
			model.beforeFirst();
			while (model.next()) {
				String [] alarmData = new String[8];
				// The array indexes must stay in step with the heading keys below; index 0 is the
				// alarm id column.
				alarmData[0]=(String)model.getValue("useRuntime.AlarmDetails");
				alarmData[1]=(String)model.getValue("severity");
				alarmData[2]=(String)model.getValue("topicStr");
				alarmData[3]=(String)model.getValue("stateStr");
				alarmData[4]=(String)model.getValue("timeStr");
				alarmData[5]=(String)model.getValue("deviceNameStr");
				alarmData[6]=(String)model.getValue("deviceTypeStr");
				alarmData[7]=(String)model.getValue("parentNameStr");
				alarmList.add(alarmData);
			}
		}
		catch (Exception e) {
			throw new CLIExecutionException(Localize.getString(
					(handlerMessagesClass == null) ? (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass, 
					"cli.no.alarm.retrieved", new String[] {super.getQuery(theSubcommandData)}, getLocale()), 
					e.getCause(), 9);
		}
        String [][] data = (String [][]) alarmList.toArray(new String[alarmList.size()][]);
        // These are message keys, passed with the bundle class to CliPrintHelper, one per
        // alarmData index.
        String [] heading = {"cli.alarm.id", "severity", "cli.title.topic", "cli.title.state", 
        		"cli.title.time", "element.name", "element.type", "parent.name"};
        String title = "cli.title.alarm.page";
        // The title arguments follow a fixed order: total alarms, total pages, then current page.
        String [] titleArgs = {totalAlarmCounts,(new Integer(totalPageNumber)).toString(),currentPage};
        int retCode = 0;
        // data is never null here, so an empty result is the only case that reaches reportNoData,
        // whose return code becomes the exit code.
        if (null != data && data.length >= 1) {
            CliPrintHelper.print(title, titleArgs, heading, data, this.isVerbose(), 
            		this.isNoHeading(), 
            		out, 
            		(handlerMessagesClass == null) ? (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass, 
            		this.getLocale());
        }
        else {
            retCode = super.reportNoData(out, "cli.no.alarm.found");
        }
        return retCode;
    }

    /**
     * The sort option (passed here as filter) is read in two passes. First every comma-separated
     * token must contain '='. Then each token's position decides the target: 0 sets primary, 1
     * secondary, 2 advanced, and later tokens are checked but ignored. For example,
     * "Time=ascending,Severity=descending" sets primary to timeStr ascending and secondary to
     * Alarm0 descending. With only one token, the default secondary sort on timeStr descending
     * stays in place.
     */
    private void setSort(String filter, Properties p) throws CLIExecutionException {
    	ArrayList al = new ArrayList();
    	StringTokenizer stk = new StringTokenizer(filter,",");
		while(stk.hasMoreTokens()) {
			String keyValue = stk.nextToken();
			keyValue = keyValue.trim();
			if(keyValue.indexOf("=") == -1) {
				throw new CLIExecutionException(Localize.getString(
    					(handlerMessagesClass == null) ? (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass, 
    					"filter.key.incorrect",
    					new String[]{keyValue}, 
    					getLocale()), 1);
			}
			al.add(keyValue);
		}
		String [] sortData = (String []) al.toArray(new String[al.size()]);
		for(int i=0; i<sortData.length; i++) {
			String key = sortData[i].substring(0, sortData[i].indexOf("="));
			key = key.trim();
			String value = sortData[i].substring(sortData[i].indexOf("=")+1);
			value = value.trim();
			String sortDirection = "";

			// The direction matches without regard to case and is stored in lower case; anything
			// else throws sort.value.incorrect.
			if(value.equalsIgnoreCase("ascending")) {
				sortDirection = "ascending";
			}
			else if (value.equalsIgnoreCase("descending")) {
				sortDirection = "descending";
			}
			else {
				throw new CLIExecutionException(Localize.getString(
    					(handlerMessagesClass == null) ? (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass, 
    					"sort.value.incorrect",
    					new String[]{value}, 
    					getLocale()), 1);
			}

			// An unknown key throws here, before any property for this position is written.
			String sortValue = getSortValue(key);
			if (null == key) {
				throw new CLIExecutionException(Localize.getString(
    					(handlerMessagesClass == null) ? (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass, 
    					"sort.value.incorrect",
    					new String[]{value}, 
    					getLocale()), 1);
			}
			// Because validation happens in order, a bad second token throws after the primary
			// sort fields have already been written to p.
			if (i == 0) {
				p.setProperty("PrimarySortNameHiddenField", sortValue);
				p.setProperty("PrimarySortOrderHiddenField", sortDirection);
			} else if (i == 1) {
				p.setProperty("SecondarySortNameHiddenField", sortValue);
				p.setProperty("SecondarySortOrderHiddenField", sortDirection);
			} else if (i == 2) {
				p.setProperty("AdvancedSortNameHiddenField", sortValue);
				p.setProperty("AdvancedSortOrderHiddenField", sortDirection);
			}
		}
    }

	/**
	 * Maps user sort names to model field names, ignoring case. Multi-word names must use exactly
	 * one space, since tokens are only trimmed at the ends: "Element Name" matches but "Element
	 * Name" throws sort.key.incorrect.
	 */
	private String getSortValue(String sortValue) throws CLIExecutionException {
		String sort = null;
		if(null == sortValue) {
			return null;
		}
		else if(sortValue.equalsIgnoreCase("Severity")) {
			sort = "Alarm0";
		}
		else if (sortValue.equalsIgnoreCase("State")) {
			sort = "stateStr";
		}
		else if (sortValue.equalsIgnoreCase("Time")) {
			sort = "timeStr";
		}
		else if (sortValue.equalsIgnoreCase("Topic")) {
			sort = "topicStr";
		}
		else if (sortValue.equalsIgnoreCase("Element Name")) {
			sort = "deviceNameStr";
		}
		else if (sortValue.equalsIgnoreCase("Element Type")) {
			sort = "deviceTypeStr";
		}
		else if (sortValue.equalsIgnoreCase("Parent Name")) {
			sort = "parentNameStr";
		}
		else {
			throw new CLIExecutionException(Localize.getString(
					(handlerMessagesClass == null) ? (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass, 
					"sort.key.incorrect",
					new String[]{sortValue}, 
					getLocale()), 1);
		}
		return sort;
	}
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the inline message
     * lookups need no checked-exception handling.
     */
    static Class loadClass (String className) {
	try {
	    return Class.forName (className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError (e.getMessage ());
	}
    }
}
