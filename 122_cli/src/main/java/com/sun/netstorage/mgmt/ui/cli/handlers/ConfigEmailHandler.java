/*
 * Implements an email subscription subcommand whose mode depends on the add and remove flags. With
 * neither flag it lists existing subscriptions as a table. With remove it deletes one subscription
 * by its numeric contract id. With add it turns the CLI level, device and topic words into
 * notification criteria through the static maps and saves a subscription. Every mode works through
 * an EmailDataHelper built on the NotificationService that ServiceLocator returns. If both flags
 * are given, the removal runs first and the addition after it.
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

/**
 * Handler for ConfigEmail: lists, adds and removes email subscriptions.
 */
public class ConfigEmailHandler extends SimpleHandler {

    /**
     * YES and NO are the only pager values handed to saveSubscription. ALL is the key used when
     * level, device or topics are omitted.
     */
    private static final String YES = "yes";
    private static final String NO = "no";
    private static final String ALL = "all";

    // Maps topics in CLI to notification topics
    private static final Map TOPIC_MAP = new HashMap();
    // Maps device in CLI to device in notification criteria
    private static final Map DEVICE_MAP;
    // Maps severity in CLI to severity in notification criteria
    private static final Map SEVERITY_MAP;

    // Lazily loaded classes
    static Class notificationServiceClass;
    /**
     * Each of these is filled on first use by the conditional expressions in execute and reused by
     * later calls, because the fields are static.
     */
    static Class handlerMessagesClass;

    static {
	// Each value holds one or more topic patterns joined by "|". The add path joins several chosen
	// entries with a further "|", so the service receives one flat "|"-separated list.
	TOPIC_MAP.put(ALL, TopicAnalyzer.getAllTopicOptions());
	TOPIC_MAP.put("all_alarm", TopicAnalyzer.getAllAlarmTopicOptions());
	TOPIC_MAP.put("log_create",
		      ".definition.create.alarm.logEntry");
	TOPIC_MAP.put("log_update",
		      ".definition.create.alarm.logEntry" +
		      "|" +
		      ".state.update.alarm.logEntry" +
		      "|" +
		      ".definition.delete.alarm.logEntry");
	TOPIC_MAP.put("state_change_create",
		      ".definition.create.alarm.stateChange");
	TOPIC_MAP.put("state_change_update",
		      ".definition.create.alarm.stateChange" +
		      "|" +
		      ".state.update.alarm.stateChange" +
		      "|" +
		      ".definition.delete.alarm.stateChange");
	TOPIC_MAP.put("comm_change_create",
		      ".definition.create.alarm.comStateChange");
	TOPIC_MAP.put("comm_change_update",
		      ".definition.create.alarm.comStateChange" +
		      "|" +
		      ".state.update.alarm.comStateChange" +
		      "|" +
		      ".definition.delete.alarm.comStateChange");
        TOPIC_MAP.put("all_event", TopicAnalyzer.getAllEventTopicOptions());
	TOPIC_MAP.put("diagnostic",
		      ".action.start.diagnosis" +
		      "|" +
		      ".action.update.diagnosis");
	TOPIC_MAP.put("device_host_discovery",
		      ".definition.create.device" +
		      "|" +
		      ".definition.create.host");
	TOPIC_MAP.put("device_host_removal",
		      ".definition.delete.device" +
		      "|" +
		      ".definition.delete.host");
	TOPIC_MAP.put("log",
		      ".definition.create.logEntry");
	TOPIC_MAP.put("topology",
		      ".definition.create.topology.sanzonepath" +
		      "|" +
		      ".definition.restore.topology.sanzonepath" +
		      "|" +
		      ".definition.delete.topology.sanzonepath");
	TOPIC_MAP.put("fru_addition",
		      ".definition.create.fru");
	TOPIC_MAP.put("fru_removal",
		      ".definition.delete.fru");
	TOPIC_MAP.put("device",
		      ".state.update.device");
	TOPIC_MAP.put("health",
		      ".state.update.health");
	TOPIC_MAP.put("communication",
		      ".state.update.topology.sanzonepath");
	TOPIC_MAP.put("monitoring_start",
		      ".action.start.monitor.resType.resModel");
	TOPIC_MAP.put("monitoring_end",
		      ".action.end.monitor.resType.resModel");
	// Each DEVICE_MAP value must also be a key of CriteriaParser.DEVICE_MAP, otherwise the add
	// path rejects the device.
	DEVICE_MAP = new HashMap();
	DEVICE_MAP.put(ALL, "alarm.device.all");
	DEVICE_MAP.put("host", "alarm.device.host");
	DEVICE_MAP.put("3510", "alarm.device.3510");
	DEVICE_MAP.put("rack", "alarm.device.rack");
	DEVICE_MAP.put("switch", "alarm.device.switch");
	DEVICE_MAP.put("t3", "alarm.device.t3");
	DEVICE_MAP.put("6120", "alarm.device.6120");
	DEVICE_MAP.put("9900", "alarm.device.9900");
	SEVERITY_MAP = new HashMap();
	// An omitted level, or the word "all", is saved as the minor severity criterion.
	SEVERITY_MAP.put(ALL, "alarm.severity.minor");
	SEVERITY_MAP.put("down", "alarm.severity.down");
	SEVERITY_MAP.put("critical", "alarm.severity.critical");
	SEVERITY_MAP.put("major", "alarm.severity.major");
    }

    public int execute(SubcommandData theSubcommandData,
		       PrintWriter out) throws
	CLIException, CLIExecutionException {

	super.execute(theSubcommandData, out);

	Boolean remove = theSubcommandData.getBooleanOption("remove");
	Boolean add = theSubcommandData.getBooleanOption("add");

	// An absent boolean option counts as false, so giving no flag at all selects the listing mode.
	boolean isRemove = remove != null ? remove.booleanValue() : false;
	boolean isAdd = add != null ? add.booleanValue() : false;

	String email = theSubcommandData.getSingleValueOption("email");
	String cid = theSubcommandData.getSingleValueOption("id");

	String level = theSubcommandData.getSingleValueOption("level");
	String[] topics = theSubcommandData.getMultipleValueOption("topics");
	String device = theSubcommandData.getSingleValueOption("device");

	Boolean isPager = theSubcommandData.getBooleanOption("pager");
	String recipient = theSubcommandData.getSingleValueOption("recipient");

	NotificationService svc = null;
	try {
	    // The service class is resolved by name only on the first call, and the cached Class is
	    // passed on later calls.
	    svc = (NotificationService) ServiceLocator.getService(
		    notificationServiceClass == null ?
		    (notificationServiceClass = loadClass("com.sun.netstorage.mgmt.esm.logic.notification.api.NotificationService")) :
		    notificationServiceClass
	    );

	    EmailDataHelper helper = new EmailDataHelper(svc, getLocale());

            // Neither add nor remove is indicate, so this is read
            if (! isRemove && ! isAdd) {

		// All other options are not allowed in this case
		if (email != null || cid != null || level != null ||
		    topics != null || device != null || isPager != null ||
		    recipient != null) {
                    // In listing mode every option except the mode flags is rejected, including
                    // pager, even when it is false.
                    reportInvalidArgException("cli.option.missing",
					      "roadking.cli.configemail.synopsis");
                }

		// Print out existing email subscribers
		Map subscribers = helper.getSubscribers();
                if (subscribers == null || subscribers.size() == 0) {
                    // A null or empty subscriber map returns whatever reportNoData returns, and no
                    // table is printed.
                    return reportNoData(out, "cli.no.email.subscriptions.found");
                }
		// There is one row per contract id, and the seven columns follow the order of headers
		// below. Row order follows the map's key iteration.
		String[][] data = new String[subscribers.size()][7];
                int row = 0;
                for (Iterator ite = subscribers.keySet().iterator(); ite.hasNext();) {
                    String contractId = (String) ite.next();
		    Map subscriber = (Map) subscribers.get(contractId);
		    data[row][0] = contractId;
                    data[row][1] = (String) subscriber.get("subscriber.subscriber");
                    data[row][2] = (String) subscriber.get("subscriber.address");
                    data[row][3] = (String) subscriber.get("subscriber.device");
                    data[row][4] = (String) subscriber.get("subscriber.severity");
                    data[row][5] = (String) subscriber.get("subscriber.pager");
                    String tpcs = (String) subscriber.get("subscriber.topics");
		    // Topics are stored comma-separated. They are split, localized for the caller's locale
		    // and joined again with "<BR>" into one cell.
		    String[] topicArray = StringUtil.tokenize(tpcs, ",");
		    topicArray = TopicAnalyzer.getLocalizedTopics(topicArray, getLocale());
		    tpcs = StringUtil.concatenate(topicArray, "<BR>");
		    data[row][6] = tpcs;
		    row++;
		}
		String[] headers = {
		    "cli.notification.contractid",
		    "email.subscriber.subscriber",
		    "email.subscriber.address",
		    "email.subscriber.device",
		    "email.subscriber.severity",
		    "email.subscriber.pager",
		    "subscription.alarm.topics.title"
		};
                // After printing, execution does not return here. It falls through to the remove
                // and add checks, both of which are false in this mode, and reaches return 0.
                CliPrintHelper.print(
		    "admin.email.page.title",
		    null,
		    headers,
		    data,
		    isVerbose(),
		    isNoHeading(),
		    out,
		    handlerMessagesClass == null ? (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass,
		    getLocale()
		    );
            }

            // Handle delete
            if (isRemove) {
                // Removal needs the contract id, because it is the only key removeSubscription
                // accepts.
                if (cid == null) {
                    reportInvalidArgException("cli.email.id.null.error",
					      "roadking.cli.configemail.synopsis");
                }

		Long id = null;
		try {
		    // For example, "42" becomes 42L. Both "abc" and an out-of-range value such as
		    // "99999999999999999999" throw NumberFormatException and are reported as
		    // cli.invalid.arg naming the text given.
		    id = Long.valueOf(cid);
		} catch (NumberFormatException nfe) {
		    throw new CLIExecutionException(
			Localize.getString(
			    handlerMessagesClass == null ? (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass,
			    "cli.invalid.arg",
			    new String[] { cid },
			    getLocale()),
			1);
		}
		boolean result = helper.removeSubscription(id);
		// A false result from the helper becomes an execution error with code 1 that names the id,
		// and the success message is then skipped.
		if (!result) {
		    throw new CLIExecutionException(
			Localize.getString(
			    handlerMessagesClass == null ? (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass,
			    "cli.email.remove.failed",
			    new String[] { cid },
			    getLocale()),
			1);
		}
		out.println(Localize.getString(
				handlerMessagesClass == null ? (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass,
				"cli.email.remove.succeeded",
				new String[] { cid },
				getLocale()));
            }

            // Handle add
            if (isAdd) {

		// Email address is mandatory
		if (email == null) {
                    // Both the address and the recipient must be present before any criteria are
                    // built.
                    reportInvalidArgException("cli.email.address.null.error",
					      "roadking.cli.configemail.synopsis");
                }

		// Recipient is mandatory
		if (recipient == null) {
                    reportInvalidArgException("cli.email.recipient.null.error",
					      "roadking.cli.configemail.synopsis");
                }

		// The pager option is saved as "yes" only when given as true. If it is missing or false,
		// "no" is saved.
		String pager = isPager != null ?
		    (isPager.booleanValue() ? YES : NO) : NO;

		level = level == null ? ALL : level;
		// A level missing from SEVERITY_MAP yields a null key here. The mapped value must be a key
		// of CriteriaParser.SEVERITY_MAP, otherwise the level word is reported as cli.invalid.arg.
		String mlevel = (String) SEVERITY_MAP.get(level);
		if (CriteriaParser.SEVERITY_MAP.get(mlevel) == null) {
		    throw new CLIExecutionException(
			Localize.getString(
			    handlerMessagesClass == null ? (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass,
			    "cli.invalid.arg",
			    new String[] { level },
			    getLocale()),
			1);
		}

		device = device == null ? ALL : device;
		// Device words are checked the same way as the level, first through DEVICE_MAP and then
		// against CriteriaParser.DEVICE_MAP.
		String mdevice = (String) DEVICE_MAP.get(device);
		if (CriteriaParser.DEVICE_MAP.get(mdevice) == null) {
		    throw new CLIExecutionException(
			Localize.getString(
			    handlerMessagesClass == null ? (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass,
			    "cli.invalid.arg",
			    new String[] { device },
			    getLocale()),
			1);
		}

		String topicList = "";

		// No topics means the single entry "all", which stands for every topic option from
		// TopicAnalyzer.
		topics = topics == null ? new String[] { ALL } : topics;
		if (topics != null) {
		    for (int i = 0; i < topics.length; i++) {
			if (i > 0) {
			    // The separator goes only between entries, so a single topic yields no leading or
			    // trailing "|".
			    topicList += "|";
			}
			// For example, topics {"log", "fru_removal"} give
			// ".definition.create.logEntry|.definition.delete.fru". An unknown word stops the loop
			// with cli.invalid.topic before anything is saved.
			String topic = (String) TOPIC_MAP.get(topics[i]);
			if (topic == null) {
			    throw new CLIExecutionException(
				Localize.getString(
				    handlerMessagesClass == null ? (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")) : handlerMessagesClass,
				    "cli.invalid.topic",
				    new String[] { topics[i] },
				    getLocale()),
				1);
			}
			topicList += topic;
		    }
		}

		// Level and device are saved in their mapped criteria form, not as the CLI words.
		helper.saveSubscription(null, recipient, email, pager,
					mdevice, mlevel, topicList);
            }

        } catch (CLIExecutionException cee) {
	    // Rethrow CLIExecutionException thrown under this try block
	    throw cee;
	} catch (ContractSpecificationException ce) {
	    // Errors raised by the notification contract become localized invalid-argument reports.
	    // The existing-subscription case gets its own message, and every other error number gets
	    // the generic add failure.
	    int errorNo = ce.getErrorNo();
	    // 103: subscription already exists
	    if (errorNo == 103) {
		reportInvalidArgException("admin.email.error.exist.msg");
	    } else {
		reportInvalidArgException("admin.email.error.add.msg");
	    }
	} catch (Exception e) {
	    // Any other Exception is wrapped with code 9 and keeps the original message and cause. The
	    // earlier catch rethrows CLIExecutionException unchanged, so those keep their own codes.
	    throw new CLIExecutionException(e.getMessage(), e, 9);
	}

        return 0;
    }
    /**
     * ClassNotFoundException is turned into NoClassDefFoundError, an Error, so the catch
     * (Exception e) in execute does not catch it and it propagates from execute.
     */
    static Class loadClass(String className) {
      try {
          return Class.forName(className);
      } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
