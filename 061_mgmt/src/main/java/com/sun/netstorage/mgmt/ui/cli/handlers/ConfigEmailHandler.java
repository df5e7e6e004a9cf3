/*
 * Handles the e-mail notification subcommand in three modes, chosen by the add and remove flags.
 * With neither flag, it lists the current subscriptions as a table. With remove, it deletes one
 * subscription by numeric id. With add, it turns the CLI words for level, device, topics and
 * format into keys and saves a new subscription. Both flags may be set in one call, in which case
 * the removal runs before the add. Every mode works through an EmailDataHelper built on the
 * NotificationService found at call time, and three static lookup maps, filled once in the static
 * initializer, translate user input.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecificationException;
import com.sun.netstorage.mgmt.esm.logic.notification.api.NotificationService;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.util.StringUtil;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.CriteriaParser;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.EmailDataHelper;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.TopicAnalyzer;
import com.sun.netstorage.mgmt.locale.Localize;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.util.CliPrintHelper;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ConfigEmailHandler extends SimpleHandler {
	// yes value
	private static final String YES = "yes";
	
	// no value
	private static final String NO = "no";
	
	// "all" value
	private static final String ALL = "all";
	
	// output format
	private static final String TEXT = "text";
	private static final String XML = "xml";
	
	// topic map
	private static final Map TOPIC_MAP = new HashMap();
	
	// device map
	private static final Map DEVICE_MAP;
	
	// severity map
	private static final Map SEVERITY_MAP;
	
    /**
     * Returns 0 when the chosen mode finishes; every failure leaves as an exception, and only the
     * exception carries an exit code.
     */
    public int execute(SubcommandData theSubcommandData, PrintWriter out)
        throws CLIException, CLIExecutionException {
        
        super.execute(theSubcommandData, out);
    
        Boolean remove = theSubcommandData.getBooleanOption("remove");
        Boolean add = theSubcommandData.getBooleanOption("add");
        
        // A boolean option that was not given comes back as null and counts as false, so giving no
        // flags selects list mode.
        boolean isRemove = (remove != null) ? remove.booleanValue() : false;
        boolean isAdd = (add != null) ? add.booleanValue() : false;
        String email = theSubcommandData.getSingleValueOption("email");
        String cid = theSubcommandData.getSingleValueOption("id");
        String level = theSubcommandData.getSingleValueOption("level");
        String[] topics = theSubcommandData.getMultipleValueOption("topics");
        String device = theSubcommandData.getSingleValueOption("device");
        // Kept as a Boolean rather than a boolean so that list mode can tell whether the pager
        // option was given at all.
        Boolean isPager = theSubcommandData.getBooleanOption("pager");
        String recipient = theSubcommandData.getSingleValueOption("recipient");

        String emailFormat = theSubcommandData.getSingleValueOperand("email-format");
        
        try {
            NotificationService svc = null;
            // get the service
            svc = (NotificationService)ServiceLocator.getService(NotificationService.class);

            EmailDataHelper helper = new EmailDataHelper(svc, getLocale());
            
            // we can't do list and other operation at the same time.
            if (!isRemove && !isAdd) { // list the subscribers
                // validate the options to be all null
                if (email != null || cid != null || level != null || topics != null || device != null ||
                    isPager != null || recipient != null || emailFormat != null) {
                    // List mode takes no other option, so any value here is rejected, even pager
                    // given as false or an email-format operand.
                    reportInvalidArgException("cli.option.missing", "roadking.cli.configemail.synopsis");
                }
                
                Map subscribers = helper.getSubscribers();
                
                // A missing or empty subscriber map is not an error; the no-data report becomes
                // the exit code.
                if (subscribers == null || subscribers.size() == 0) {
                    return reportNoData(out, "cli.no.email.subscriptions.found");
                }
                
                int row = 0;
                
                // One row per subscription, with eight columns in the same order as the headers
                // array below.
                String[][] data = new String[subscribers.size()][8];
                
                Iterator ite = subscribers.keySet().iterator();
                    
                // Rows come out in the key order of the returned map, so the table order is
                // whatever that map gives.
                while (ite.hasNext()) {
                    String contractId = (String)ite.next();
                    
                    Map subscriber = (Map)subscribers.get(contractId);
                    
                    // fill the data
                    data[row][0] = contractId;
                    data[row][1] = (String)subscriber.get("subscriber.subscriber");
                    data[row][2] = (String)subscriber.get("subscriber.address");
                    data[row][3] = (String)subscriber.get("subscriber.device");
                    data[row][4] = (String)subscriber.get("subscriber.severity");
                    data[row][5] = (String)subscriber.get("subscriber.pager");
                    String tpcs = (String)subscriber.get("subscriber.topics");
                    // Topics are stored as one comma-separated string; for display each is
                    // localized and the names are joined with <BR>, so "a,b" becomes "A<BR>B"
                    // after localization.
                    String[] topicArray = StringUtil.tokenize(tpcs, ",");
                    topicArray = TopicAnalyzer.getLocalizedTopics(topicArray, this.getLocale());
                    tpcs = StringUtil.concatenate(topicArray, "<BR>");
                    data[row][6] = tpcs;
                    data[row][7] = (String)subscriber.get("subscriber.format");
                    row++;
                }
                
                // set headers
                String[] headers = {
                    "cli.notification.contractid",
                    "email.subscriber.subscriber",
                    "email.subscriber.address",
                    "email.subscriber.device",
                    "email.subscriber.severity",
                    "email.subscriber.pager",
                    "subscription.alarm.topics.title",
                    "email.format"
                };

                
                // The title and headers are message keys, resolved through HandlerMessages in the
                // handler's locale; the verbose and no-heading settings pass straight through.
                CliPrintHelper.print(
                    "admin.email.page.title",
                    null,
                    headers,
                    data,
                    this.isVerbose(),
                    this.isNoHeading(),
                    out,
                    HandlerMessages.class,
                    getLocale()
                );
                
            } else {
				// remove the contract
				if (isRemove) {
					// Removal needs the id shown in the list output's first column.
					if (cid == null) {
						reportInvalidArgException("cli.email.id.null.error", "roadking.cli.configemail.synopsis");
					}

					Long cid2 = null;

					try {
						// The id must parse as a long: "12" becomes 12L, while "abc" ends with
						// cli.invalid.arg and exit code 1.
						cid2 = Long.valueOf(cid);
					} catch (NumberFormatException nfe) {
						throw new CLIExecutionException(Localize.getString(HandlerMessages.class, "cli.invalid.arg",
							new String[]{cid}, this.getLocale()), 1);
					}

					boolean result = helper.removeSubscription(cid2);

					// The helper reports a missing or failed removal as false, which is turned
					// into an error with exit code 1.
					if (!result) {
						throw new CLIExecutionException(Localize.getString(HandlerMessages.class, "cli.email.remove.failed",
							new String[]{cid}, this.getLocale()), 1);
					} else {
						out.println(Localize.getString(HandlerMessages.class, "cli.email.remove.succeeded",
							new String[]{cid}, this.getLocale()));
					}
				}

				// add the contract
				if (isAdd) {
					// Adding needs both an address and a recipient; every other setting has a
					// default.
					if (email == null) {
						reportInvalidArgException("cli.email.address.null.error",
							"roadking.cli.configemail.synopsis");
					}

					if (recipient == null) {
						reportInvalidArgException("cli.email.recipient.null.error",
							"roadking.cli.configemail.synopsis");
					}

					// set pager flag
					String pager = NO;

					// The pager setting is stored as the string "yes" or "no", and it stays "no"
					// when the option is absent.
					if (isPager != null) {
						pager = (isPager.booleanValue()) ? YES : NO;
					}

					// set the default level
					level = (level == null) ? ALL : level;

					// Checked in two steps: the CLI word becomes a key through this class's
					// SEVERITY_MAP, and that key must then be known to
					// CriteriaParser.SEVERITY_MAP. The key is what gets saved, but the error
					// message names the word the user typed.
					String mlevel =
						(String)SEVERITY_MAP.get(level);

					if (CriteriaParser.SEVERITY_MAP.get(mlevel) == null) {
						throw new CLIExecutionException(Localize.getString(HandlerMessages.class, "cli.invalid.arg",
							new String[]{level}, this.getLocale()), 1);
					}

					// set the default device
					device = (device == null) ? ALL : device;

					// Same two-step check as the level: device "t3" becomes "alarm.device.t3",
					// which must be a key of CriteriaParser.DEVICE_MAP, and an omitted device
					// falls back to "all".
					String mdevice =
						(String)DEVICE_MAP.get(device);

					if (CriteriaParser.DEVICE_MAP.get(mdevice) == null) {
						throw new CLIExecutionException(Localize.getString(HandlerMessages.class, "cli.invalid.arg",
							new String[]{device}, this.getLocale()), 1);
					}

					// set the default topic as all
					String topicList = "";
	                
					// With no topics given, the "all" entry is used, which expands to the full
					// TopicAnalyzer topic set.
					topics = (topics == null) ? new String[]{ALL} : topics;

					if (topics != null) {
						// The mapped values are joined with '|', so {"log","fru_removal"} gives
						// ".definition.create.logEntry|.definition.delete.fru". The first unknown
						// topic word stops the add with cli.invalid.topic.
						for (int i = 0; i < topics.length; i++) {
							if (i > 0) {
								topicList = topicList + "|";
							}

							String topic = (String)TOPIC_MAP.get(topics[i]);

							if (topic == null) {
								throw new CLIExecutionException(Localize.getString(HandlerMessages.class, "cli.invalid.topic",
									new String[]{topics[i]}, this.getLocale()), 1);
							}

							topicList = topicList + topic;
						}
					}

					// set email format
					if (emailFormat != null) {
						// The match is case-sensitive, so only exactly "text" or "xml" is
						// accepted. The saved value is a label key, and a missing format defaults
						// to the text label.
						if (emailFormat.equals(TEXT)) {
							emailFormat = "email.format.text.label";
						} else if (emailFormat.equals(XML)) {
							emailFormat = "email.format.xml.label";
						} else {

							// unknown format
							throw new CLIExecutionException("Unknows format: " + emailFormat
								+ " for email notification.", 1);
						}
					} else {
						emailFormat = "email.format.text.label";
					}

					// Arguments go in the order recipient, address, pager flag, device key,
					// severity key, topic list and format key.
					helper.saveSubscription(
						null, // add subscription
						recipient,
						email,
						pager,
						mdevice,
						mlevel,
						topicList,
						emailFormat
						);

					out.println("Email subscription was successfully added.");
				}	
            }
            
        } catch (CLIExecutionException cee) {
            // rethrow the CLIExecutionException
            throw cee;
        } catch (ContractSpecificationException ce) {
            // get the code
            int errorNo = ce.getErrorNo();
            
            // 103: the subscription already exists
            if (errorNo == 103) {
                // Error number 103 marks a subscription that already exists; every other contract
                // error gets the generic add-failure message.
                reportInvalidArgException("admin.email.error.exist.msg");
            } else {
                reportInvalidArgException("admin.email.error.add.msg");
            }
            
        } catch (Exception e) {
            // Any other failure, including one from locating the service, is wrapped with exit
            // code 9 and keeps its cause.
            throw new CLIExecutionException(e.getMessage(), e, 9);
        }
        
		// Returned for all three modes, including a call that only removes.
		return 0;
    }
    
    static {
        // initialize the topic map
        TOPIC_MAP.put(ALL, TopicAnalyzer.getAllTopicOptions());
        // The "_update" entries below combine the create, update and delete topics of one alarm
        // kind, while the "_create" entries cover creation only.
        TOPIC_MAP.put("all_alarm", TopicAnalyzer.getAllAlarmTopicOptions());
        TOPIC_MAP.put("log_create", ".definition.create.alarm.logEntry");
        TOPIC_MAP.put("log_update",
            ".definition.create.alarm.logEntry|.state.update.alarm.logEntry|.definition.delete.alarm.logEntry");
        TOPIC_MAP.put("state_change_create", ".definition.create.alarm.stateChange");
        TOPIC_MAP.put("state_change_update",
            ".definition.create.alarm.stateChange|.state.update.alarm.stateChange|" +
            ".definition.delete.alarm.stateChange");
        TOPIC_MAP.put("comm_change_create", ".definition.create.alarm.comStateChange");
        TOPIC_MAP.put("comm_change_update",
            ".definition.create.alarm.comStateChange|.state.update.alarm.comStateChange|" +
            ".definition.delete.alarm.comStateChange");
        TOPIC_MAP.put("revision_create", ".definition.create.alarm.revAnalysis");
        TOPIC_MAP.put("all_event", TopicAnalyzer.getAllEventTopicOptions());
        TOPIC_MAP.put("diagnostic", ".action.start.diagnosis|.action.update.diagnosis");
        TOPIC_MAP.put("device_host_discovery", ".definition.create.device|.definition.create.host");
        TOPIC_MAP.put("device_host_removal", ".definition.delete.device|.definition.delete.host");
        TOPIC_MAP.put("log", ".definition.create.logEntry");
        TOPIC_MAP.put("topology", ".definition.create.topology.sanzonepath|" +
            ".definition.restore.topology.sanzonepath|.definition.delete.topology.sanzonepath");
        TOPIC_MAP.put("fru_addition", ".definition.create.fru");
        TOPIC_MAP.put("fru_removal", ".definition.delete.fru");
        TOPIC_MAP.put("device", ".state.update.device");
        TOPIC_MAP.put("health", ".state.update.health");
        TOPIC_MAP.put("communication", ".state.update.topology.sanzonepath");
        TOPIC_MAP.put("monitoring_start", ".action.start.monitor.resType.resModel");
        TOPIC_MAP.put("monitoring_end", ".action.end.monitor.resType.resModel");
		
		// initialize the device map
		DEVICE_MAP = new HashMap();
		
		// Keys are the device words a user may type; each value must also exist in
		// CriteriaParser.DEVICE_MAP for the add to pass.
		DEVICE_MAP.put(ALL, "alarm.device.all");
		DEVICE_MAP.put("host", "alarm.device.host");
		DEVICE_MAP.put("3510", "alarm.device.3510");
		DEVICE_MAP.put("rack", "alarm.device.rack");
		DEVICE_MAP.put("switch", "alarm.device.switch");
		DEVICE_MAP.put("t3", "alarm.device.t3");
		DEVICE_MAP.put("6120", "alarm.device.6120");
		DEVICE_MAP.put("9900", "alarm.device.9900");
		
		// initialize the severity map
		SEVERITY_MAP = new HashMap();
		
		// Maps user severity words to alarm severity keys; "all" is also the value used when no
		// level is given.
		SEVERITY_MAP.put(ALL, "alarm.severity.minor");
		SEVERITY_MAP.put("down", "alarm.severity.down");
		SEVERITY_MAP.put("critical", "alarm.severity.critical");
		SEVERITY_MAP.put("major", "alarm.severity.major");
    }
}
