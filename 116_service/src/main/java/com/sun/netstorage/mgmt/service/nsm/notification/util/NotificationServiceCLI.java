/*
 * An interactive console client for a remote notification service reached over RMI. main looks up
 * the service by the given URL or the default export name and asks it for its notifier types. Each
 * type string is split at its first colon into the static notifierConfiguration table: the part
 * before is the type name, the part after is a bean class name. Only then does main build the CLI,
 * whose constructor fills the command table, and call cli, because every type check in cli reads
 * that table. cli reads lines from standard input, maps the first word to a command code and
 * dispatches on it until input ends.
 */
package com.sun.netstorage.mgmt.service.nsm.notification.util;

import com.sun.netstorage.mgmt.service.notification.ContractSpecification;
import com.sun.netstorage.mgmt.service.notification.NotificationService;
import com.sun.netstorage.mgmt.service.notification.NotifierSpecification;
import com.sun.netstorage.mgmt.service.notification.SelectorSpecification;

import java.beans.Beans;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.rmi.Naming;
import java.rmi.Remote;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Command Line interface to the Notification Service
 *
 */
public final class NotificationServiceCLI {

  /** Print usage message **/
  private void usage(String cmd) {
	  // Reached for any first word that is not in the commands table, and from the switch default;
	  // after printing, cli returns to the prompt.
	  System.out.println(cmd +":Bad Command. Valid commands are:");
		System.out.println(
      "listContracts                             - Display (all types of) existing Notification Contracts");
		System.out.println(
      "addContract    <notifierType>             - Interactively add a new Notification Contract");
		System.out.println(
      "removeContract <contractID>               - Remove an existing Notification Contract");
		System.out.println(
      "modifyContract <contractID>               - Interactively modify an existing Notification Contract");
		System.out.println(
      "listNotifiers                             - Display the set of configured Notifiers by Type");
		System.out.println(
      "listSelector                              - Display the configured Selector by Type");
		System.out.println(
      "pauseNotifiers <notifierType>             - Pause Notifier by Type");
		System.out.println(
      "resumeNotifiers <notifierType>            - Resume Notifier by Type");
		System.out.println(
      "isNotifierTypePaused <notifierType>       - Check to see if Notifiers are paused");
		System.out.println(
      "listNotifierProps <notifierType>          - List properties by Notifier Type");
		System.out.println(
      "setNotifierProp <notifierType> prop=value - Set property by Notifier Type");
		System.out.println(
      "testNotifier <notifierType>               - Test Notifier by Notifier Type");
  }

  /**
   * Command Line interface
   *
   * @param notificationService Notification Service
   *
   * @throws Exception if command cannot be processed
   */
  private void cli(NotificationService notificationService)throws Exception {
    // Declared once outside the loop and reused by several cases; each case assigns them before
    // use, so values left from an earlier command are never read.
    ContractSpecification[] contracts = null;
    String[] notifiers = null;
    NotifierSpecification notifierSpec = null;
    boolean result = false;

    System.out.println("Notification Service command line interface");
    BufferedReader reader =
      new BufferedReader(new InputStreamReader(System.in));
    // Runs until readLine returns null at end of input; exceptions from service calls that sit
    // outside a try block (listContracts, pauseNotifiers and others) propagate out of cli and end
    // the session.
    for(;;) {
      System.out.print("=> ");
      // readLine returns null at end of input, which ends the loop.
      String commandLine = reader.readLine();
      if (commandLine == null) {
        return;
      }
      // Only spaces separate tokens, so a tab stays part of the word; a blank or all-space line
      // gives zero tokens and simply re-prompts.
      StringTokenizer tok = new StringTokenizer(commandLine, " ");
      if (tok.countTokens() < 1) {
        continue;
      }
      String command = tok.nextToken();
      // Matching is exact and case-sensitive, so "ListContracts" is not found and prints the usage
      // text.
      Object obj = commands.get(command);
      if (obj == null) {
        usage(command);
        continue;
      }

      Integer cmdCode = (Integer) obj;
      String type = null;
      String notifierTypeClass = null;
      ContractSpecification contractSpec = null;
      // Inside this switch, continue jumps back to the prompt and skips the rest of the case,
      // while break leaves the switch; both end the current command.
      switch(cmdCode.intValue()) {
        case ADD_CONTRACT_CMD:
          type = null;
          notifierTypeClass = null;
          if (tok.hasMoreElements() == false) {
            System.out.println("Missing Notifier Type");
            continue;
          }
          type = tok.nextToken();
          // The value is the bean class name that main stored for this type.
          notifierTypeClass = (String) notifierConfiguration.get(type);
          if (notifierTypeClass == null) {
            System.out.println("Unknown Notifier Type");
            continue;
          }
          // invoke a bean
          notifierSpec = null;
          try {
            // Loads the class through the thread's context class loader; a class that cannot be
            // loaded or created, or is not a NotifierSpecification, lands in the catch below.
            notifierSpec = (NotifierSpecification)
              Beans.instantiate(Thread.currentThread().
              getContextClassLoader(),
                notifierTypeClass);
            SelectorSpecification selectorSpec = new SelectorSpecification();
            contractSpec = new ContractSpecification();
            contractSpec.setSelectorSpecification(selectorSpec);
            contractSpec.setNotifierSpecification(notifierSpec);
          } catch (Exception e) {
              System.out.println("Invalid Notifier Specification");
              e.printStackTrace();
              continue;
          }

          // The prompts below show each property's current value in brackets and replace it only
          // when the user types something.
          Properties props = contractSpec.getProperties();
          // request user to set all props and then pass this object
          Enumeration plist =  contractSpec.getProperties().propertyNames();
          while (plist.hasMoreElements()) {
              String key = (String) plist.nextElement();
              System.out.print(key + " = ["
                + props.getProperty(key) + "] ");
              String line = reader.readLine();
              // An empty answer keeps the shown value, for example "port = [25] " answered with
              // Enter leaves 25; at end of input the remaining prompts are skipped, and the next
              // readLine in the main loop also returns null and ends cli.
              if (line == null || line.equals("")) {
                  continue;
              }
              props.setProperty(key, line);
          }
          // call add
          try {
            // The edited set is written back to the spec before addContract sends it; a failure in
            // either call prints the exception and returns to the prompt.
            contractSpec.setProperties(props);
            notificationService.addContract(contractSpec);
          } catch (Exception e) {
            System.out.println("Failed");
            System.out.println(e);
            continue;
          }
          break;

        case REMOVE_CONTRACT_CMD:
          String id = null;
          if (tok.hasMoreElements() == false) {
            System.out.println("Missing Contract Id");
            continue;
          }
          id = tok.nextToken();
          // call remove
          try {
            System.out.println("Removing Contract Id = " + id);
            // A non-numeric id makes Long.parseLong throw, which the catch reports as Failed; a
            // false result from the service goes to standard error rather than standard output.
            result = notificationService.removeContract(Long.parseLong(id), true);
            if (result == false) {
              System.err.println("Contract does not exist");
            }
          } catch (Exception e) {
            System.out.println("Failed");
            System.out.println(e);
            continue;
          }
          break;

        case LIST_CONTRACT_CMD:
          contracts = notificationService.getContracts();
          for (int i = 0; i < contracts.length; ++i) {
          System.out.println(contracts[i]);
          }

          break;

        case LIST_NOTIFIERS_CMD:
          // Lists the keys of the local table filled in main rather than asking the service again;
          // Hashtable gives no defined key order.
          notifiers = (String [])
            notifierConfiguration.keySet().toArray(new String[0]);
          int len = notifiers.length;
          System.out.println(len + " Type(s) of Notifier(s) configured");
          for (int j = 0; j < len; ++j) {
              System.out.print(notifiers[j] + " ");
          }
          System.out.println("");

          break;

        case PAUSE_NOTIFIERS_CMD:
          String notifierType = null;
          if (tok.hasMoreElements() == false) {
            System.out.println("Missing Notifier Type");
            continue;
          }
          notifierType = tok.nextToken();
          // The type is checked against the local table before the service is called, so an
          // unknown type never reaches the service.
          if (notifierConfiguration.containsKey(notifierType) == false) {
            System.out.println("Unknown Notifier Type");
            continue;
          }
          notificationService.pauseContractByNotifierType(notifierType);

          break;

        case RESUME_NOTIFIERS_CMD:
          // check notifierType
          notifierType = null;
          if (tok.hasMoreElements() == false) {
            System.out.println("Missing Notifier Type");
            continue;
          }
          notifierType = tok.nextToken();
          if (notifierConfiguration.containsKey(notifierType) == false) {
            System.out.println("Unknown Notifier Type");
            continue;
          }
          notificationService.resumeContractByNotifierType(notifierType);

          break;

        case LIST_SELECTOR_CMD:
          // Prints whatever getSelectorType returns, through its string form.
          System.out.println(notificationService.getSelectorType());

          break;

        case MODIFY_CONTRACT_CMD:
          long contractIDL = 0;
          if (tok.hasMoreElements() == false) {
            System.out.println("Require Contract Id");
            continue;
          }
          String contractIDS = tok.nextToken();
          try {
            // A non-numeric id is rejected here, before any call to the service.
            contractIDL = Long.parseLong(contractIDS);
          } catch (Exception e) {
              System.out.println("Contract Id " + contractIDS + " must be an integer.");
              continue;
          }
          ContractSpecification curContractSpec = null;
          // Fetches every contract and searches them one by one for the first whose ID matches.
          contracts = notificationService.getContracts();
          for (int i = 0; i < contracts.length; ++i) {
              if (contracts[i].getID() == contractIDL) {
                  curContractSpec = contracts[i];
                  break;
              }
          }
          if (curContractSpec == null) {
              System.out.println("Contract Id " + contractIDL + " does not exist.");
              continue;
          }

          props = curContractSpec.getProperties();
          // request user to set all props except the ID and then pass this object
          plist =  curContractSpec.getProperties().propertyNames();
          while (plist.hasMoreElements()) {
              String key = (String) plist.nextElement();
              // The ID property is skipped so the user cannot change which contract the
              // modification applies to.
              if (key.equals("ID")) {
                  continue;
              }
              System.out.print(key + " = ["
                + props.getProperty(key) + "] ");
              String line = reader.readLine();
              if (line == null || line.equals("")) {
                  continue;
              }
              props.setProperty(key, line);
          }
          // call modify
          try {
            curContractSpec.setProperties(props);
            notificationService.modifyContract(curContractSpec);
          } catch (Exception e) {
            System.out.println("Failed");
            System.out.println(e);
            continue;
          }
          break;

        case TEST_COMMAND:
          type = null;
          notifierTypeClass = null;
          if (tok.hasMoreElements() == false) {
            System.out.println("Missing Notifier Type");
            continue;
          }
          type = tok.nextToken();
          notifierTypeClass = (String) notifierConfiguration.get(type);
          if (notifierTypeClass == null) {
            System.out.println("Unknown Notifier Type");
            continue;
          }
          // invoke a bean
          notifierSpec = null;
          try {
            notifierSpec = (NotifierSpecification)
              Beans.instantiate(Thread.currentThread().
              getContextClassLoader(),
                notifierTypeClass);
          } catch (Exception e) {
              System.out.println("Failed to create Notifier Specification");
            e.printStackTrace();
            continue;
          }

          // Unlike addContract, this prompts for the notifier specification's own properties, with
          // no selector or contract around them.
          props = notifierSpec.getProperties();
          // request user to set all props and then pass this object
          plist =  notifierSpec.getProperties().propertyNames();
          while (plist.hasMoreElements()) {
              String key = (String) plist.nextElement();
              System.out.print(key + " = ["
                + props.getProperty(key) + "] ");
              String line = reader.readLine();
              if (line == null || line.equals("")) {
                  continue;
              }
              props.setProperty(key, line);
          }
          // call test
          try {
            notifierSpec.setProperties(props);
            notificationService.testNotifier(notifierSpec);
          } catch (Exception e) {
            System.out.println("Failed");
            e.printStackTrace();
            continue;
          }
          break;

       case IS_NOTIFIER_TYPE_PAUSED_CMD:
            // check notifierType
            notifierType = null;
            if (tok.hasMoreElements() == false) {
              System.out.println("Missing Notifier Type");
              continue;
            }
            notifierType = tok.nextToken();
            // Same check as in the other type commands, done with get instead of containsKey; both
            // agree because main only ever stores non-null strings.
            notifierTypeClass = (String) notifierConfiguration.get(notifierType);
            if (notifierTypeClass == null) {
              System.out.println("Unknown Notifier Type");
              continue;
            }
            System.out.println(notificationService.isNotifierTypePaused(notifierType));
            break;

        case LIST_NOTIFIER_PROPS_CMD:
            // check notifierType
            notifierType = null;
            if (tok.hasMoreElements() == false) {
                System.out.println("Missing Notifier Type");
                continue;
            }
            notifierType = tok.nextToken();
            if (notifierConfiguration.containsKey(notifierType) == false) {
                System.out.println("Unknown Notifier Type");
                continue;
            }
            System.out.println(notificationService.getNotifierProperties(notifierType));
            break;

        case SET_NOTIFIER_PROP_CMD:
            // check notifierType
            notifierType = null;
            if (tok.hasMoreElements() == false) {
                System.out.println("Missing Notifier Type");
                continue;
            }
            notifierType = tok.nextToken();
            if (notifierConfiguration.containsKey(notifierType) == false) {
                System.out.println("Unknown Notifier Type");
                continue;
            }
            if (tok.hasMoreElements() == false) {
                System.out.println("Missing 'property = value'");
                continue;
            }
            // Only the next space-delimited token is read, so the pair must contain no spaces:
            // "setNotifierProp mail host=smtp" gives key "host" and value "smtp", while "host =
            // smtp" yields just "host" and fails the '=' check.
            String pValue = tok.nextToken();
            int idx = pValue.indexOf("=");
            if (idx == -1) {
                System.out.println("Bad syntax. Expect 'property = value'");
                continue;
            }
            props = new Properties();
            // The split is at the first '=', so "a=b=c" sets key "a" to "b=c", and "a=" sets "a"
            // to an empty string.
            props.setProperty(pValue.substring(0, idx), pValue.substring(idx + 1));
            try {
                // Only this single property is sent for the type; a failure prints Failed without
                // the exception details.
                notificationService.setNotifierProperties(notifierType, props);
            } catch (Exception e) {
                System.out.println("Failed");
                continue;
            }
            break;

       // Left for a code that is in the commands table but has no case above.
       default:
        usage(command);
        break;
      }
    }
  }

  /**
   * Main
   *
   * @param args Command line parameters
   *
   * @throws Exception if Notification service cannot be created
   */
  public static void main(String[] args) throws Exception {
    Remote remoteObj = null;

    // More than one argument prints usage and stops; with none, the bare name "notification" is
    // looked up, which Naming resolves on the local host's default registry port.
    if (args.length > 1) {
        System.err.println("Usage:  NotificationServiceCLI [Remote Object URL]");
        System.err.println("Remote Object URL format is " +
            "//<host>:<port>/" + exportName);
        return;
    }

    try {
      if (args.length == 1) {
          // Any lookup failure, such as a malformed URL or no registry running, prints its stack
          // trace and ends main before the CLI starts.
          remoteObj = Naming.lookup(args[0]);
      } else {
          remoteObj = Naming.lookup(exportName);
      }
    } catch (Exception e) {
      e.printStackTrace();
      return;
    }
    // A bound object that does not implement NotificationService makes this cast throw
    // ClassCastException out of main.
    NotificationService notificationService =
      (NotificationService) remoteObj;
    // Each returned entry has the form "type:class"; for example "mail:MailSpec" is printed as is,
    // then stored with key "mail" and value "MailSpec", splitting at the first colon.
    String[] notifiers = notificationService.getNotifierTypes();
    for (int i = 0, len = notifiers.length; i < len; i++) {
      System.out.println(notifiers[i]);
      int idx = notifiers[i].indexOf(":");
      notifierConfiguration.put(notifiers[i].substring(0, idx),
          notifiers[i].substring(idx + 1));
    }

    // start up the interpreter
    (new NotificationServiceCLI()).cli(notificationService);

  }

  /** constructor **/
  public NotificationServiceCLI() {
    // Fills this instance's command table; each name maps to one of the codes below, and cli's
    // switch turns that code back into a case.
    commands.put("listContracts", new Integer(LIST_CONTRACT_CMD));
    commands.put("addContract", new Integer(ADD_CONTRACT_CMD));
    commands.put("removeContract", new Integer(REMOVE_CONTRACT_CMD));
    commands.put("modifyContract", new Integer(MODIFY_CONTRACT_CMD));
    commands.put("listNotifiers", new Integer(LIST_NOTIFIERS_CMD));
    commands.put("pauseNotifiers", new Integer(PAUSE_NOTIFIERS_CMD));
    commands.put("resumeNotifiers", new Integer(RESUME_NOTIFIERS_CMD));
    commands.put("listSelector", new Integer(LIST_SELECTOR_CMD));
    commands.put("listNotifierProps", new Integer(LIST_NOTIFIER_PROPS_CMD));
    commands.put("setNotifierProp", new Integer(SET_NOTIFIER_PROP_CMD));
    commands.put("testNotifier", new Integer(TEST_COMMAND));
    commands.put("isNotifierTypePaused", new Integer(IS_NOTIFIER_TYPE_PAUSED_CMD));
  }

  /** Hashtable of commands, with command name being key **/
  private Hashtable commands = new Hashtable();

  /** Hashtable of configured notifiers, key is notifier type **/
  private static Hashtable notifierConfiguration = new Hashtable();

  /** rmi URL */
  private final static String  exportName = "notification";

  /** Various command codes **/
  private final static int LIST_CONTRACT_CMD = 1;
  /**
   * The codes only need to be distinct, since they are switch case labels and are reached only
   * through the commands table.
   */
  private final static int ADD_CONTRACT_CMD = 2;
  private final static int REMOVE_CONTRACT_CMD = 3;
  private final static int MODIFY_CONTRACT_CMD = 4;
  private final static int LIST_NOTIFIERS_CMD = 5;
  private final static int PAUSE_NOTIFIERS_CMD = 6;
  private final static int RESUME_NOTIFIERS_CMD = 7;
  private final static int LIST_SELECTOR_CMD = 8;
  private final static int LIST_NOTIFIER_PROPS_CMD = 9;
  private final static int SET_NOTIFIER_PROP_CMD = 10;
  private final static int TEST_COMMAND = 11;

  /**
   * Any new command needs its own distinct code, an entry in the constructor and a case in cli.
   */
  private final static int IS_NOTIFIER_TYPE_PAUSED_CMD = 12;

}
