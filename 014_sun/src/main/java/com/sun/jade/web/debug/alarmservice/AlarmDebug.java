/*
 * Serves an HTML debug page that reports on the alarm service reached over RMI, driven by the CMD
 * request parameter. execute always prints a header, then either draws three GET forms (count,
 * view one alarm, list alarms) or runs the command one of those forms submitted back to ROOT.
 * Every command first obtains the service through getAlarmSvc, which looks it up in the RMI
 * registry once and keeps it in a static field shared by all instances. Results are written
 * straight to the PrintWriter as HTML, with the time spent in each remote call shown after it.
 */
package com.sun.jade.web.debug.alarmservice;

import com.sun.jade.apps.command.DebugCommand;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmCountSummary;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmDetails;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmSummary;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementModel;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementVendor;
import com.sun.netstorage.mgmt.esm.util.system.Configuration;

import java.io.IOException;
import java.io.PrintWriter;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;

/**
 * Each command handler catches its own exceptions and prints the stack trace into the page, so a
 * failing call still produces output rather than stopping the whole page.
 */
public class AlarmDebug implements DebugCommand {

	private static final String sccs_id = "@(#)AlarmDebug.java 1.4   03/10/06 SMI";

	/**
	 * Cached remote stub, filled on the first successful lookup and reused by every later request
	 * and every instance; it stays null while lookups fail.
	 */
	private static com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService alarmService;
	/**
	 * Action URL of all three forms, so a submitted form comes back to this command with its
	 * hidden CMD field set.
	 */
	public static String ROOT = "/jade/debug/alarmservice";
	/**
	 * Lazily set by getAlarmSvc, the first time its value is needed, to the AlarmService interface
	 * class; its package name is the key used for the registry lookup.
	 */
	static Class alarmServiceClass;

    public String getHelp()
    {
    	return "Print ESM Alarms.";
    }


    /**
     * Dispatches on CMD: empty or missing shows the menu, COUNT, PRINT and LIST run the matching
     * handler, and any other value falls back to the menu. Returns 0 normally and 1 when an
     * exception reaches this level.
     */
    public int execute(Properties args, PrintWriter pw) throws IOException
    {
    	try {
			// The header is written before dispatch, so it appears above the output of every
			// command, including failures.
			printHeader(pw);

			// retrieve CMD parameter value
			String cmd = args.getProperty("CMD");

			// print command menus if no CMD parameter specified
			if (cmd == null || "".equals(cmd)) {
				// Alarm types are listed above the forms so the menu page also checks that the
				// service is reachable.
				printGeneralInfo(args, pw);
				pw.println("<HR>");
	    		printCommands(pw);

			} else if ("COUNT".equals(cmd)) {
				printCountAlarms(args, pw);

			} else if ("PRINT".equals(cmd)) {
				// The id comes from the text field printed by printAnAlarmForm; an empty or absent
				// id never reaches the service.
				String id = args.getProperty("id");
				if (id == null || "".equals(id)) {
					pw.println("Unknown id=" + id);
				} else
					printOneAlarm(id, pw);

			} else if ("LIST".equals(cmd)) {
				printAlarms(args, pw);

			} else {
				// Unrecognised CMD values get the same menu as an empty one.
				printGeneralInfo(args, pw);
				pw.println("<HR>");
	    		printCommands(pw);
			}

    	} catch (Exception e) {
			// The trace goes into the page itself, and the nonzero result signals the failure to
			// the caller of execute.
			e.printStackTrace(pw);
			return 1;
		}

    	return 0;
    }

    private void printHeader(PrintWriter pw) {
    	// print header
		pw.println("<b><font STYLE=\"font-size: 18pt\">ESM AlarmService" +
				"</font></b><br>");
		pw.println("com.sun.netstorage.mgmt.esm.logic.alarmservice.api" +
				".AlarmService");

		pw.println("<HR>");

    }

    /**
     * Fetches the alarm type collection for the English locale and prints each value as a list
     * item; any Throwable, including a null service, is printed into the page instead of escaping.
     */
    private void printGeneralInfo(Properties args, PrintWriter pw) {
    	try {
			AlarmService alarmSvc = getAlarmSvc(pw);

			// get alarm topic types
			Locale locale = Locale.ENGLISH;

			// print esm smc topics
			pw.println("<P><b><font STYLE=\"font-size: 14pt\">" +
					"ESM Alarm Types:</font></b><UL>");

			// Only the values are shown; whatever keys the returned collection carries are not
			// printed.
			Iterator itr = alarmSvc.getAlarmTypes(locale).values().iterator();
			while (itr.hasNext())
				pw.println("<LI>" + itr.next());
			pw.println("</UL>");

		} catch (Throwable ex) {
			ex.printStackTrace(pw);
		}
    }


    // print all commands
    private void printCommands(PrintWriter pw) {

    	// Emits one list item per command, each followed by its form; the forms carry the field
    	// names the handlers read back.
    	pw.println("<b><font STYLE=\"font-size: 14pt\">" +
				"Alarm commands:</font></b><ul>");

    	// display count alarms console form
    	pw.println("<li><b><font STYLE=\"font-size: 12pt\">" +
    			"Count Alarms:</font></b>");
    	printCountAlarmsForm(pw);

    	// display AlarmDetails console form
    	pw.println("<li><b><font STYLE=\"font-size: 12pt\">" +
    			"View AlarmDetails:</font></b>");
    	printAnAlarmForm(pw);

    	// display list alarms console form
    	pw.print("<li><b><font STYLE=\"font-size: 12pt\">" +
				"List All ESM Alarms:</font></b> ");
    	printListALLForm(pw);

    	pw.println("</ul>");
    }


    // ****************************** count alarms form and printing methods
    /**
     * display count alarms console form
     * set output alarm count with or without severity
     * @param pw
     */
    private void printCountAlarmsForm(PrintWriter pw) {

    	// print form
    	pw.println("<FORM METHOD=GET ACTION=\"" + ROOT + "\">");
    	// This hidden field routes the submission to the COUNT branch of execute.
    	pw.println("<INPUT TYPE=\"HIDDEN\" NAME=\"CMD\" VALUE=\"COUNT\">");
    	// totalCnt is "true" by default; printCountAlarms compares against that exact string.
    	pw.println("<input type=\"radio\" name=\"totalCnt\" value=\"true\" " +
    			"checked=\"true\">Total Count");
    	pw.println("<input type=\"radio\" name=\"totalCnt\" value=\"false\">" +
    			"Count By Severity");
    	pw.print("<INPUT TYPE=\"submit\" VALUE=\"Submit\">");
    	pw.println("<INPUT TYPE=\"reset\">");
    	pw.println("</FORM>");
    }


    /**
     * Count alarms by severity, or as total without severity.
     * @param args the parameters used for the Count Alarms method.
     * @param pw
     */
    private void printCountAlarms(Properties args, PrintWriter pw) {

    	// Only the exact string "true" picks the total; "false" or any other value picks the
    	// per-severity table.
    	if (args.getProperty("totalCnt").equals("true"))
    		printTotalAlarmCounts(pw);
    	else
    		printCountBySeverity(pw);
    }

    /**
     * Alarm total counts
     */
    private void printTotalAlarmCounts(PrintWriter pw) {

    	try {
			AlarmService alarmSvc = getAlarmSvc(pw);

			// invoke count alarms method and get alarm count
			long start = System.currentTimeMillis();
			long cnt = alarmSvc.countAlarms(null, null, null, null, true);
			// runTime measures only the countAlarms call, not the page writing.
			long runTime = System.currentTimeMillis() - start;

			pw.println("<b>Total ESM Alarms Counts:</b> " + cnt);
			pw.println("<i>time spent in msecs: " + runTime + "</i>");

		} catch (Exception ex) {
			ex.printStackTrace(pw);
		}
    }


    /**
     * Alarm counts by severity
     */
    private void printCountBySeverity(PrintWriter pw) {

    	try {
			AlarmService alarmSvc = getAlarmSvc(pw);

			// invoke count alarms method and get alarm count
			long start = System.currentTimeMillis();
			AlarmCountSummary ack = alarmSvc.retrieveAlarmCountSummary(
							null, null, null, true);
			long runTime = System.currentTimeMillis() - start;
			// A null summary is reported and the method returns early, so the table below is only
			// printed for a real result.
			if (ack == null) {
				pw.println("retrieveAlarmCountSummary(..) returns null");
				return;
			}
			// The total is computed locally as the sum of the four counts shown; for example down
			// 1, critical 2, major 3, minor 4 gives 10.
			long total = ack.getDown()+ack.getCritical()+ack.getMajor()
							+ ack.getMinor();

			pw.println("<b>Count alarms for all severities:</b>");
			pw.println("<table border=2 cellspacing=2>");
			pw.println("<tr><td>severity</td><td>count</td></tr>");
			pw.println("<tr><td>down</td><td>" + ack.getDown() + "</td></tr>");
			pw.println("<tr><td>critical</td><td>" + ack.getCritical() +
								"</td></tr>");
			pw.println("<tr><td>major</td><td>" + ack.getMajor() +
								"</td></tr>");
			pw.println("<tr><td>minor</td><td>" + ack.getMinor() +
								"</td></tr>");
			pw.println("<tr><td><b>total</b></td><td>" + total +
								"</td></tr>");
			pw.println("</table>");
			pw.println("<i>time spent in msecs: " + runTime + "</i>");

		} catch (Exception ex) {
			ex.printStackTrace(pw);
		}
    }


    // display list alarms console form
    private void printListALLForm(PrintWriter pw) {

    	// ****************************** list ALL ESM alarms form and printing
    	// print form

    	pw.println("<FORM METHOD=GET ACTION=\"" + ROOT + "\">");
    	// Routes the submission to the LIST branch, which calls printAlarms.
    	pw.println("<INPUT TYPE=\"HIDDEN\" NAME=\"CMD\" VALUE=\"LIST\">");

    	pw.println("<table border=2 cellspacing=2>");
    	pw.println("<tr>");
    	pw.println("<td>start from \t </td>");
    	// The form pre-fills start 0 and max 50; printAlarms uses 0 and 100 only when the fields
    	// are absent or empty.
    	pw.println("<td><INPUT TYPE=\"text\" NAME=\"start\" VALUE=\"0\" " +
						"SIZE=\"16\"></td>");
    	pw.println("</tr><tr>");
    	pw.println("<td>list the first \t </td>");
    	pw.println("<td><INPUT TYPE=\"text\" NAME=\"max\" VALUE=\"50\" " +
						"SIZE=\"16\"></td>");
    	pw.println("</tr></table>");

    	pw.println("<table border=2 cellspacing=2>");
    	pw.println("<tr> <td colspan=4><b>Filter on:</b></td></tr>");
    	pw.println("<tr>");
    	pw.println("<td>Severity</td>");
    	pw.println("<td>State</td>");
    	pw.println("<td>Alarm Type</td>");
    	pw.println("<td>Device Type</td>");

    	pw.println("</tr><tr>");
    	pw.println("<td>");  // severity drop down
    	// The option values here must match the strings printAlarms compares severityFilter with;
    	// the same holds for the state, alarm type and element type selects below.
    	pw.println("<select name=\"severityFilter\">");
    	pw.println("<option value=\"all\"  selected=\"true\">All Severities" +
    			"</option>");
		pw.println("<option value=\"critical\">critical</option>");
		pw.println("<option value=\"down\">down</option>");
		pw.println("<option value=\"major\">major</option>");
		pw.println("<option value=\"minor\">minor</option>");
    	pw.println("</select>");
    	pw.println("</td><td>");  // state drop down
    	pw.println("<select name=\"stateFilter\">");
    	pw.println("<option value=\"all\"  selected=\"true\">All States" +
    			"</option>");
		pw.println("<option value=\"acknowledged\">acknowledged</option>");
		pw.println("<option value=\"cleared\">cleared</option>");
		pw.println("<option value=\"open\">open</option>");
    	pw.println("</select>");
    	pw.println("</td><td>");  // alarm type drop down
    	pw.println("<select name=\"alarmTypeFilter\">");
    	pw.println("<option value=\"all\"  selected=\"true\">All Topics" +
    			"</option>");
		pw.println("<option value=\"comStateChange\">" +
				"CommunicationStateChange</option>");
		pw.println("<option value=\"logEntry\">LogEntry</option>");
		pw.println("<option value=\"stateChange\">StateChange</option>");
    	pw.println("</select>");
    	pw.println("</td><td>");  // element type drop down
    	pw.println("<select name=\"elementTypeFilter\">");
    	pw.println("<option value=\"all\"  selected=\"true\">All Types" +
    			"</option>");
		pw.println("<option value=\"array\">array</option>");
		pw.println("<option value=\"hostHBA\">host/HBA</option>");
		pw.println("<option value=\"switch\">switch</option>");
    	pw.println("</select>");
    	pw.println("</td><td>");

    	pw.println("</tr></table>");

    	pw.println("<table border=2 cellspacing=2>");
    	pw.println("<tr><td colspan=3><b>Sort by:</b></td></tr>");

    	pw.println("<tr>");
    	pw.println("<td>1st Order</td>");
    	pw.println("<td>2nd Order</td>");
    	pw.println("<td>3rd Order</td>");
    	pw.println("</tr><tr>");

    	// three sorting orders
    	for (int i=0; i<3; i++) {
    		pw.println("<td>");
    		// Each pass prints a select named order0, order1 or order2, which printAlarms reads in
    		// that order.
    		printSortDropDown(pw, i);
    		pw.println("</td>");
    	}
    	pw.println("</tr>");

    	// second row radio button
    	pw.println("<tr>");
    	for (int i=0; i<3; i++) {
    		pw.println("<td>");
    		// Each pass prints the asc0, asc1 or asc2 radio pair that sets the direction of the
    		// matching order select.
    		printSortingButtons(pw, i);
    		pw.println("</td>");
    	}
    	pw.println("</tr></table>");

    	pw.print("<INPUT TYPE=\"submit\" VALUE=\"Submit\">");
    	pw.println("<INPUT TYPE=\"reset\">");
    	pw.println("</FORM>");
    }

    // three sorting order drop down lists
    private void printSortDropDown(PrintWriter pw, int order) {
    	// All three selects default to none; printAlarms stops reading sort keys at the first
    	// none.
    	pw.println("<select name=\"order" + order + "\">");
    	pw.println("<option value=\"none\"  selected=\"true\">(none)" +
    			"</option>");
		pw.println("<option value=\"severity\">severity</option>");
		pw.println("<option value=\"alarmType\">topic</option>");
		pw.println("<option value=\"state\">state</option>");
		pw.println("<option value=\"elementName\">element name</option>");
		pw.println("<option value=\"elementType\">element type</option>");
		pw.println("<option value=\"parentName\">parent name</option>");
    	pw.println("</select>");
    }

    // two radio buttons attached to each of the three sorting orders.
    private void printSortingButtons(PrintWriter pw, int order) {
    	// ASC is checked by default; printAlarms treats any value other than "ASC" as descending.
    	pw.println("<input type=\"radio\" name=\"asc"+order+"\" value=\"ASC\" " +
    			"checked=\"true\">ASC<br>");
    	pw.println("<input type=\"radio\" name=\"asc"+order+"\" value=\"DESC\">" +
    			"DSC<br>");
    }

    // **************************** alarm details form and printing methods
    private void printAnAlarmForm(PrintWriter pw) {

    	// print form
    	pw.println("<FORM METHOD=GET ACTION=\"" + ROOT + "\">");
    	// Routes the submission to the PRINT branch, which requires a non-empty id.
    	pw.println("<INPUT TYPE=\"HIDDEN\" NAME=\"CMD\" VALUE=\"PRINT\">");
    	pw.print("Alarm Id:");
    	pw.println("<INPUT TYPE=\"text\" NAME=\"id\" VALUE=\"\" SIZE=\"16\">");
    	pw.print("<INPUT TYPE=\"submit\" VALUE=\"Submit\">");
    	pw.println("<INPUT TYPE=\"reset\">");
    	pw.println("</FORM>");
    }

    /*
     * print one alarm. print error if no alarm id can be found
     * @param id alarm id
     * @param pw
     */
    private void printOneAlarm(String id, PrintWriter pw) {

    	try {
			// The service is looked up before timing starts, so runTime below covers only the
			// retrieveAlarm call.
			AlarmService alarmSvc = getAlarmSvc(pw);
			// get one alarm
			long start = System.currentTimeMillis();
			com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmDetails
				alarm = alarmSvc.retrieveAlarm(id, Locale.ENGLISH);
			long runTime = System.currentTimeMillis() - start;

			// print alarm
			printAlarmDetails(alarm, pw);
			// The time is printed after the details, and also when printAlarmDetails reports a
			// null alarm.
			pw.println("<i>time spent in msecs: " + runTime + "</i>");

    	} catch (Exception ex) {
			ex.printStackTrace(pw);
		}
    }

    // ****************************** list alarms methods
    /*
     * list alarm summaries by filtering on severity, state, alarm type and
     * element type: list the first max alarms, starting from the
     * start pointer
     * filter: severity, state, alarm type, all, hosts/ hbas, switches, or arrays
     * sort: three orders, each with name and ASC/DESC
     */
    private void printAlarms(Properties args, PrintWriter pw) {

    	try {
			// Reads paging, filter and sort parameters from the request, turns them into the
			// arguments the service expects, calls it once, then echoes the parameters in a table
			// and prints each summary.
			AlarmService alarmSvc = getAlarmSvc(pw);

			// get start
			long start = 0;
			// start stays 0 when the field is missing or empty; a non-numeric value throws
			// NumberFormatException, which the outer catch prints.
			String startStr = args.getProperty("start");
			if (null != startStr && !startStr.equals("")) {
				start = Long.parseLong(startStr);
			}

			// get max
			long max = 100;
			// max stays 100 when the field is missing or empty, parsed the same way as start.
			String maxStr = args.getProperty("max");
			if (null != maxStr && !maxStr.equals("")) {
				max = Long.parseLong(maxStr);
			}

			// severity filter
			int[] severityArr = null;
			String severityStr = args.getProperty("severityFilter");
			// "all" uses the service's own constant; each named severity becomes a one-element
			// array holding a fixed code, and an unlisted value leaves severityArr null.
			if( severityStr.equals("all")) {
				severityArr = AlarmService.ALL_SEVERITIES;
			} else if (severityStr.equals("down")) {
				severityArr = new int [] {4};
			} else if (severityStr.equals("critical")) {
				severityArr = new int [] {3};
			} else if (severityStr.equals("major")) {
				severityArr = new int [] {2};
			} else if (severityStr.equals("minor")) {
				severityArr = new int [] {1};
			}

			// state filter
			int[] stateArr = null;
			String stateStr = args.getProperty("stateFilter");
			// Same pattern as severity: "all" uses the service constant, each named state a
			// one-element array, anything else null.
			if( stateStr.equals("all")) {
				stateArr = AlarmService.ALL_STATES;
			} else if (stateStr.equals("acknowledged")) {
				stateArr =
					new int [] {1};
			} else if (stateStr.equals("cleared")) {
				stateArr = new int [] {2};
			} else if (stateStr.equals("open")) {
				stateArr = new int [] {0};
			}


			// alarm type filter
			String alarmType = null;
			String alarmTypeStr = args.getProperty("alarmTypeFilter");
			// alarmType stays null for "all"; the three known form values map to fixed alarm type
			// key strings.
			if( !alarmTypeStr.equals("all")) {
				if (alarmTypeStr.equals("comStateChange")) {
					alarmType = "alarmType.communicationStateChange";
				} else if (alarmTypeStr.equals("logEntry")) {
					alarmType = "alarmType.logEntry";
				} else if (alarmTypeStr.equals("stateChange")) {
					alarmType = "alarmType.stateChange";
				}
			}

			// element type filter
			DeviceType elementType = null;
			String elementTypeStr = args.getProperty("elementTypeFilter");
			// For a specific element type, a DeviceType is built from the chosen flavor with null
			// vendor and model; for "all" elementType stays null, which later selects the other
			// retrieveAlarmSummaries overload.
			if( !elementTypeStr.equals("all")) {
				DeviceFlavor deviceFlavor = null;
				if (elementTypeStr.equals("array")) {
					deviceFlavor = DeviceFlavor.ARRAY;
				} else if (elementTypeStr.equals("hostHBA")) {
					deviceFlavor = DeviceFlavor.HBA;
				} else if (elementTypeStr.equals("switch")) {
					deviceFlavor = DeviceFlavor.SWITCH;
				}
                elementType = DeviceType.getInstance(deviceFlavor,
                        (ElementVendor)null, (ElementModel)null);
			}

			// sorting orders
			int[] orderCodes = new int[] {-1, -1, -1}; //there are 3
			int orderCount = 0;
			String[] orders = new String[3];
			String[] asc = new String[3];

            // Sort keys are read in order0, order1, order2 order, so the first key has the highest
            // priority.
            for (int i=0 ;i<3; i++) {
                String value = args.getProperty("order"+i);
                // The first none ends the loop, so keys after it are ignored even if set; for
                // example order0=none with order1=state sends no sort at all.
                if (value.equals("none")) {
                    break;
                }
                orderCount++;
                asc[i] = args.getProperty("asc"+i);

                // Each sort field maps to a pair of codes, ascending taking the lower and
                // descending that value plus one, such as 8 and 9 for severity.
                if (value.equals("severity")) {
                    if (asc[i].equals("ASC")) {
                        orders[i] = value;
                        orderCodes[i] = 8;
                    } else {
                        orders[i] = value;
                        orderCodes[i] = 9;
                    }
                } else if (value.equals("alarmType")) {
                    if (asc[i].equals("ASC")) {
                        orders[i] = value;
                        orderCodes[i] = 16;
                    } else {
                        orders[i] = value;
                        orderCodes[i] = 17;
                    }
                } else if (value.equals("state")) {
                    if (asc[i].equals("ASC")) {
                        orders[i] = value;
                        orderCodes[i] = 12;
                    } else {
                        orders[i] = value;
                        orderCodes[i] = 13;
                    }
                } else if (value.equals("elementName")) {
                    if (asc[i].equals("ASC")) {
                        orders[i] = value;
                        orderCodes[i] = 0;
                        } else {
                        orders[i] = value;
                        orderCodes[i] = 1;
                        }
                } else if (value.equals("elementType")) {
                    if (asc[i].equals("ASC")) {
                        orders[i] = value;
                        orderCodes[i] = 4;
                    } else {
                        orders[i] = value;
                        orderCodes[i] =
                            5;
                    }
                } else if (value.equals("parentName")) {
                        if (asc[i].equals("ASC")) {
                            orders[i] = value;
                            orderCodes[i] =
                                18;
                        } else {
                            orders[i] = value;
                            orderCodes[i] =
                                19;
                        }
                }
            }

			// Compacts the used slots into an array of exactly orderCount codes; for example
			// severity ASC then state DESC then none gives {8, 13, -1}, count 2, sent as {8, 13}.
			// With no keys the service receives null.
			int[] orderCodes2Send = null;
			if (orderCount >= 1) {
				orderCodes2Send = new int[orderCount];
				int j=0;
				for (int i=0; i<3; i++)
					if (orderCodes[i] != -1)
						orderCodes2Send[j++] = orderCodes[i];
			}

			AlarmSummary[] alarms = null;
			long runTime = 0;
			com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmDetails
				alarm=null;

			// list alarms after filtering and sort
			long startTime = System.currentTimeMillis();
			// The two calls differ only in the DeviceType argument; the overload without it is
			// used when no element type filter was chosen.
			if (elementType == null) {
				alarms = alarmSvc.retrieveAlarmSummaries(
						null, alarmType, severityArr, stateArr, start, max,
						orderCodes2Send, Locale.ENGLISH, true);
			} else {
				alarms = alarmSvc.retrieveAlarmSummaries(
						null, elementType, alarmType, severityArr, stateArr,
						start, max, orderCodes2Send, Locale.ENGLISH, true);
            }
			runTime = System.currentTimeMillis() - startTime;

			pw.println("<b>Printing ESM Alarms</b>");
			pw.println("<table border=2 cellspacing=2>");
			pw.println("<tr><td><b>Start from </b></td><td>" + start +
					"</td></tr>");
			pw.println("<tr><td><b>List the first </b></td><td>" +
					(alarms.length < max? alarms.length: max) + "</td></tr>");
			pw.println("<tr><td colspan=2><b>Filter on</b></td></tr>");
			// Filter strings come straight from the request, so they pass through escapeHtml
			// before being written into the page.
			pw.println("<tr><td>Severity</td><td>" + escapeHtml(severityStr) +
					"</td></tr>");
			pw.println("<tr><td>State</td><td>" + escapeHtml(stateStr) + "</td></tr>");
			pw.println("<tr><td>AlarmType</td><td>" + escapeHtml(alarmTypeStr) +
					"</td></tr>");
			pw.println("<tr><td>ElementType</td><td>" + escapeHtml(elementTypeStr) +
					"</td></tr>");
			if (orderCodes2Send != null) {
				pw.println("<tr><td colspan=2><b>Sort By </b></td></tr>");
				// Only slots filled by the loop above have a name, and they are printed with their
				// direction in priority order.
				for (int i=0; i<3; i++)
					if (null != orders[i])
						pw.println("<tr><td>" + orders[i] + "</td><td>" +
							escapeHtml(asc[i]) + "</td></tr>");
			} else
				pw.println("<tr><td><b>Sort By </b></td><td>none</td></tr>");
			pw.println("</table>");

			pw.println("<i>time spent in msecs: " + runTime + "</i>");
			pw.println("<hr>");

			// loop through and print all alarms
			pw.println("<UL>");
			// Each summary is printed as its own nested list; a null entry prints a message
			// instead.
			for (int i=0; i<alarms.length; i++) {
                                printAlarmSummary(alarms[i], pw);
                }
			pw.println("</UL>");

		} catch (Throwable ex) {
			ex.printStackTrace(pw);
		}
    }

    // escapes request values that are echoed back into the page
    private static String escapeHtml(String s) {
        // Null passes through unchanged, so string concatenation writes it as "null".
        if (s == null) {
            return null;
        }
        // Each character is handled once, so an existing entity is escaped again rather than kept;
        // for example a<b&c becomes a&lt;b&amp;c.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /*
     * Print AlarmSummary objects
     */
    private void printAlarmSummary(
        AlarmSummary alarm, PrintWriter pw) {

        // A null summary prints a message and no nested list, so the surrounding list stays well
        // formed.
        if (alarm == null) {
            pw.println("Returned alarm is null.");
            return;
        }
        try {
            pw.println("Alarm ID: " + alarm.getAlarmId() + " <UL>");
            // The source time is treated as milliseconds since the epoch and printed in the
            // server's default time zone format.
            pw.println("<LI>Date = " + new Date(alarm.getSourceTime()));
            pw.println("<LI>Type = " + alarm.getAlarmType());
            pw.println("<LI>State = " + alarm.getStateStr());
            pw.println("<LI>Severity = " +
                alarm.getSeverityStr());
            pw.println("<LI>Subject = " + alarm.getSubject());

            pw.println("<LI>Description = " + alarm.getDescription());
            pw.println(
                "<LI>ElementID = " + alarm.getElementID());
            pw.println(
                "<LI>ElementName = " + alarm.getElementName());
            pw.println("<LI>ElementFlavor = "
                + alarm.getElementFlavor());
            pw.println("<LI>ElementVendor = "
                + alarm.getElementVendor());
            pw.println("<LI>ElementModel = "
                + alarm.getElementModel());

            pw.println(
                "<LI>ParentID = " + alarm.getParentID());
            pw.println("<LI>ParentDisplayName = "
                + alarm.getParentDisplayName());
            pw.println("</UL>");
        } catch (Throwable ex) {
            ex.printStackTrace(pw);
        }
    }

    /*
     * Print AlarmDetails objects
     */
    private void printAlarmDetails(
        com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmDetails alarm,
		PrintWriter pw) {

		// uky holds the heading of the current section; each heading is printed only when its
		// array is non-empty, so empty or null sections are left out entirely.
		String uky = null;

		if (alarm == null) {
			pw.println("Returned alarm is null.");
			return;
		}
		try {
			pw.println("Alarm ID: " + alarm.getAlarmId() + " <UL>");
			pw.println("<LI>Date = " + new Date(alarm.getSourceTime()));
			pw.println("<LI>Type = " + alarm.getAlarmType());
			pw.println("<LI>State = " + alarm.getStateStr());
			pw.println("<LI>Severity = " +
				alarm.getSeverityStr());
			pw.println("<LI>Subject = " + alarm.getSubject());

			pw.println("<LI>Description = " + alarm.getDescription());
			pw.println(
				"<LI>ElementID = " + alarm.getElementID());
			pw.println(
				"<LI>ElementName = " + alarm.getElementName());
			pw.println("<LI>ElementFlavor = "
				+ alarm.getElementFlavor());
			pw.println("<LI>ElementVendor = "
				+ alarm.getElementVendor());
			pw.println("<LI>ElementModel = "
				+ alarm.getElementModel());

			pw.println(
				"<LI>ParentID = " + alarm.getParentID());
			pw.println("<LI>ParentDisplayName = "
				+ alarm.getParentDisplayName());
			// Detailed properties
			pw.println("<LI>ProbableCause = <ul><li>"
					+ alarm.getProbableCause() + "</ul>");
			// Each recommended action becomes one nested list item under the heading.
			uky = "<li>RecommendedActions = <ul>";
			String[] temp = alarm.getRecommendedActions();
			if (null != temp && temp.length > 0) {
				pw.println(uky);
				for (int i=0; i < temp.length; i++) {
					pw.println("<li>" + temp[i]);
				}
				pw.println("</ul>");
			}
			uky = "<li>alarmEvents = <ul>";

			temp = alarm.getAlarmEvents();
			if (null != temp && temp.length > 0) {
				pw.println(uky);
				for (int i=0; i < temp.length; i++) {
					pw.println("<li>" + temp[i]);
				}
				pw.println("</ul>");
			}
			uky = "<li>corrEvents = <ul>";
			temp = alarm.getAlarmEvents();
			if (null != temp && temp.length > 0) {
				pw.println(uky);
				for (int i=0; i < temp.length; i++) {
					pw.println("<li>" + temp[i]);
				}
				pw.println("</ul>");
			}

			pw.println("</UL>");
		} catch (Throwable ex) {
			ex.printStackTrace(pw);
		}
	}

    /*
	 * Looks up the alarm service in the RMI registry once and caches it.
	 */
    private AlarmService getAlarmSvc (PrintWriter pw) {
    	try {
            // The lookup happens only while the cache is empty; once set, the same stub is
            // returned without contacting the registry again.
            if (alarmService == null) {
            	// lookup Alarm service and establish connection
                Registry registry = LocateRegistry.getRegistry(
                		Configuration.getRMIRegistryHost(),
						Configuration.getRMIRegistryPort());
                // The registry key is the package name of the AlarmService interface, taken from
                // the loaded class instead of written as a literal; registry host and port come
                // from Configuration.
                alarmService = (com.sun.netstorage.mgmt.esm.logic.alarmservice.
                	api.AlarmService) registry.lookup(
                		(alarmServiceClass != null ? alarmServiceClass :
								(alarmServiceClass = AlarmDebug.loadClass(
                   			"com.sun.netstorage.mgmt.esm.logic.alarmservice" +
									".api.AlarmService"))).getPackage()
                   			.getName());
            }

            return alarmService;

        } catch (Exception ex) {
     	  	ex.printStackTrace(pw);
        }

        // Reached only after an exception, whose trace was already printed; the cache stays null,
        // so the next call tries the lookup again.
        return null;
    }


	/**
     * Loads the class with the given name.
     */
    static Class loadClass(String name) {
        try {
            // Resolves the class by name through Class.forName with the default loader of this
            // class.
            return Class.forName(name);
        } catch (ClassNotFoundException cnfe) {
            // The checked exception is rethrown as an Error, so getAlarmSvc's catch of Exception
            // does not handle it; the callers that catch Throwable print it instead.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }


}
