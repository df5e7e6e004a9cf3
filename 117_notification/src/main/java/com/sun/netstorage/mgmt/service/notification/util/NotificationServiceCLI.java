/*
 * Looks up a remote NotificationService through the RMI registry, caches the notifier types it
 * reports, and then runs a command loop on standard input. Each line's first space-separated token
 * is looked up in the commands table, and the number found selects a case in cli's switch. Some
 * cases call the service directly; others first prompt for property values, reading further lines
 * from the same reader. The static notifierConfiguration is filled once in main before cli starts,
 * and every notifier-type argument is checked against it rather than against the live service.
 */
package com.sun.netstorage.mgmt.service.notification.util;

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
 * A command line interface to the Notification Service.
 */
public final class NotificationServiceCLI {

  /**
   * Maps each command name to the case label that handles it in cli; a new command needs both an
   * entry here and a matching case, or it falls to the default branch.
   */
  private Hashtable commands = new Hashtable();

  /**
   * Maps notifier type to notifier specification class name, as reported by the service at
   * start-up; it is never refreshed afterwards.
   */
  private static Hashtable notifierConfiguration = new Hashtable();

  // Name in the RMI registry
  private static final String exportName = "notification";

  /**
   * Registers the supported command names.
   */
  public NotificationServiceCLI() {
    commands.put("listContracts", new Integer(1));
    commands.put("addContract", new Integer(2));
    commands.put("removeContract", new Integer(3));
    commands.put("modifyContract", new Integer(4));
    commands.put("listNotifiers", new Integer(5));
    commands.put("pauseNotifiers", new Integer(6));
    commands.put("resumeNotifiers", new Integer(7));
    commands.put("listSelector", new Integer(8));
    commands.put("listNotifierProps", new Integer(9));
    commands.put("setNotifierProp", new Integer(10));
    commands.put("testNotifier", new Integer(11));
    commands.put("isNotifierTypePaused", new Integer(12));
  }

  /**
   * CLI entry point.
   *
   * @param args [Remote Object URL].
   * @exception Exception whenever.
   */
  public static void main(String args[])
    throws Exception {

    // Zero arguments means the default registry name is used; more than one prints usage and exits
    // without connecting.
    if (args.length > 1) {
      System.err.println("Usage:  NotificationServiceCLI [Remote Object URL]");
      System.err.println("Remote Object URL format is //<host>:<port>/" +
		           exportName);
      return;
    }

    Remote remoteReference = null;
    NotificationService obj = null;

    try {
      if (args.length == 1) {
        // If the lookup fails, for example because the name is not bound or the registry cannot be
        // reached, the stack trace is printed and main returns before the loop starts.
        remoteReference = Naming.lookup(args[0]);
      } else {
        remoteReference = Naming.lookup(exportName);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      return;
    }
    // If the bound object does not implement NotificationService, this cast throws
    // ClassCastException, which is not caught and ends main.
    obj = (NotificationService) remoteReference;
    //
    // Record the configured notifier types, given as "type:className"
    //
    String[] s = obj.getNotifierTypes();
    int c = s.length;
    for (int i = 0; i < c; i++) {
      System.out.println(s[i]);
      // Splits at the first colon, so "email:a.b.EmailSpec" stores key "email" and value
      // "a.b.EmailSpec". An entry with no colon gives n = -1, and substring(0, -1) throws, ending
      // main. A repeated type overwrites the earlier class name.
      int n = s[i].indexOf(":");
      notifierConfiguration.put(s[i].substring(0, n), s[i].substring(n + 1));
    }

    // The cache above must be filled before cli runs, because cli reads it to validate types.
    NotificationServiceCLI testClient = new NotificationServiceCLI();

    testClient.cli(obj);
  }

  /**
   * Returns only at end of input. Remote-call exceptions not caught inside a case, such as those
   * from getContracts or the pause and resume calls, leave cli and end the program.
   */
  private void cli(NotificationService obj)
    throws Exception {
    System.out.println("Notification Service command line interface");
    // Command lines and prompt answers come from this one reader, so piped input must interleave
    // the answers right after the command that asks for them.
    BufferedReader br = new BufferedReader(new InputStreamReader(System.in));

    while (true) {
      System.out.print("=> ");
      String input = br.readLine();
      // A null from readLine() at end of input ends cli().
      if (input == null) {
        return;
      }
      // Only spaces separate tokens, and a blank line yields zero tokens and re-prompts. For
      // setNotifierProp the pair must be a single token: "setNotifierProp email host=mail" works,
      // but "host = mail" yields the token "host", which has no '='.
      StringTokenizer tk = new StringTokenizer(input, " ");
      if (tk.countTokens() < 1) {
	continue;
      }
      String command = tk.nextToken();
      Integer i = (Integer)commands.get(command);
      if (i == null) {
	usage(command);
	continue;
      }
      String name = null;
      String value = null;

      // Each break below leaves the switch, not the while loop, so control returns to the prompt
      // for the next command.
      switch (i.intValue()) {
      case 1: {
        // listContracts
        ContractSpecification[] cs = obj.getContracts();

        for (int j = 0; j < cs.length; ++j) {
          System.out.println(cs[j]);
        }

	break;
      }
      case 2: {
        // addContract
        String type = null;
        String className = null;

        if (tk.hasMoreElements()) {
          type = tk.nextToken();
        } else {
          System.out.println("Missing Notifier Type");
          break;
        }

        // A null here means the type was not among those the service reported at start-up.
        className = (String)notifierConfiguration.get(type);

        if (className == null) {
          System.out.println("Unknown Notifier Type");
          break;
        }

        NotifierSpecification ns = null;
        ContractSpecification cs = null;
        try {
          // The class is loaded by name through the thread's context class loader, so it must be
          // on the CLI's own classpath. A load failure or a failed cast is caught below and aborts
          // only this command.
          ns = (NotifierSpecification)
	    Beans.instantiate(Thread.currentThread().
	    getContextClassLoader(), className);
          cs = new ContractSpecification();
          // The new contract gets a default selector specification, so only the notifier's
          // properties are prompted for.
          cs.setSelectorSpecification(new SelectorSpecification());
          cs.setNotifierSpecification(ns);
        } catch (Exception x) {
          System.out.println("Invalid Notifier Specification");
          x.printStackTrace();
          break;
        }
        // Prompts once per property with its current value in brackets. An empty answer, or end of
        // input, keeps that value. The edited set is written back with setProperties before the
        // contract is sent.
        Properties p = cs.getProperties();
        Enumeration e = cs.getProperties().propertyNames();;
        while (e.hasMoreElements()) {
          name = (String) e.nextElement();
          System.out.print(name + " = [" + p.getProperty(name) + "] ");
          value = br.readLine();
          if (value != null && !value.equals("")) {
            p.setProperty(name, value);
          }
        }
        // If setting properties or adding the contract fails, "Failed" and the exception are
        // printed and no contract is added.
        try {
          cs.setProperties(p);
	  obj.addContract(cs);
        } catch (Exception x) {
          System.out.println("Failed");
          System.out.println(x);
          break;
        }
	break;
      }
      case 3: {
        // removeContract
        String id = null;

        if (tk.hasMoreElements()) {
          id = tk.nextToken();
        } else {
          System.out.println("Missing Contract Id");
          break;
        }

        try {
          System.out.println("Removing Contract Id = " + id);
          // A non-numeric id makes parseLong throw, which is reported as "Failed". A false result
          // means no contract has that id.
          if (!obj.removeContract(Long.parseLong(id), true)) {
            System.err.println("Contract does not exist");
          }
        } catch (Exception x) {
          System.out.println("Failed");
          System.out.println(x);
          break;
        }

        break;
      }
      case 4: {
        // modifyContract
        String id = null;
        long contractId = 0;

        ContractSpecification[] cs = null;
        ContractSpecification myCs = null;

        if (tk.hasMoreElements()) {
          id = tk.nextToken();
        } else {
          System.out.println("Require Contract Id");
          break;
        }

	try {
	  // The id is parsed before the contracts are fetched, so a malformed id never triggers the
	  // remote call.
	  contractId = Long.parseLong(id);
	} catch (Exception x) {
	  System.out.println("Contract Id " + id + " must be an integer.");
	  break;
	}

        cs = obj.getContracts();

        // Linear scan by ID; the break exits only this for loop, and the first match is kept.
        for (int j = 0; j < cs.length; j++) {
          if (cs[j].getID() == contractId) {
            myCs = cs[j];
	    break;
          }
	}

	if (myCs == null) {
	  System.out.println("Contract Id " + contractId +
			     " does not exist.");
	  break;
	}

        Properties p = myCs.getProperties();
        Enumeration e = p.propertyNames();
        while (e.hasMoreElements()) {
          name = (String) e.nextElement();
          // The ID property is skipped, so it is neither shown nor changed, and modifyContract
          // still targets the same contract.
          if (name.equals("ID")) {
            continue;
          }
          System.out.print(name + " = [" + p.getProperty(name) + "] ");
          value = br.readLine();
          if (value != null && !value.equals("")) {
            p.setProperty(name, value);
          }
        }
        try {
          myCs.setProperties(p);
          obj.modifyContract(myCs);
        } catch (Exception x) {
          System.out.println("Failed");
          System.out.println(x);
          break;
        }
	break;
      }
      case 5: {
        // listNotifiers
        String[] s = (String[])(
					  notifierConfiguration.keySet().toArray(new String[0]));

			  int c = s.length;
        System.out.println("" + c +" Type(s) of Notifier(s) configured");
        for (int j = 0; j < c; j++) {
          System.out.print(s[j] + " ");
        }
        System.out.println("");
        break;
      }
      case 6: {
        // pauseNotifiers by type
        String type = null;

        if (tk.hasMoreElements()) {
          type = tk.nextToken();
        } else {
          System.out.println("Missing Notifier Type");
          break;
        }

        // Validation uses only the start-up cache; a type the service added later is rejected
        // here.
        if (!notifierConfiguration.containsKey(type)) {
          System.out.println("Unknown Notifier Type");
          break;
        }

        obj.pauseContractByNotifierType(type);
        break;
      }
      case 7: {
        // resumeNotifiers by type
        String type = null;

        if (tk.hasMoreElements()) {
          type = tk.nextToken();
        } else {
          System.out.println("Missing Notifier Type");
          break;
        }

        if (!notifierConfiguration.containsKey(type)) {
          System.out.println("Unknown Notifier Type");
          break;
        }

        obj.resumeContractByNotifierType(type);
        break;
      }
      case 8: {
        // listSelector
        System.out.println(obj.getSelectorType());
        break;
      }
      case 9: {
        // listNotifierProps by Notifier Type
        String type = null;

        if (tk.hasMoreElements()) {
          type = tk.nextToken();
        } else {
          System.out.println("Missing Notifier Type");
          break;
        }

        if (!notifierConfiguration.containsKey(type)) {
          System.out.println("Unknown Notifier Type");
          break;
        }

        System.out.println("" + obj.getNotifierProperties(type));
        break;
      }
      case 10: {
        // setNotifierProp by Notifier Type
        String type = null;
        String notifierProp = null;
        Properties props = null;

        if (tk.hasMoreElements()) {
          type = tk.nextToken();
        } else {
          System.out.println("Missing Notifier Type");
          break;
        }

        if (!notifierConfiguration.containsKey(type)) {
          System.out.println("Unknown Notifier Type");
          break;
        }

	// Only the third token is read; any further tokens on the line are ignored.
	if (tk.hasMoreElements()) {
	  notifierProp = tk.nextToken();
	} else {
	  System.out.println("Missing 'property = value'");
	  break;
	}

        // Splits at the first '=', so "host=mail=x" sets "host" to "mail=x". "host=" sets an empty
        // value, and "=x" sets an empty name.
        int n = notifierProp.indexOf("=");
	if (n == -1) {
	  System.out.println("Bad syntax. Expect 'property = value'");
	  break;
	}

        props = new Properties();
	props.setProperty(notifierProp.substring(0, n),
			  notifierProp.substring(n + 1));

	// On failure only "Failed" is printed, without the exception.
	try {
	  obj.setNotifierProperties(type, props);
        } catch (Exception x) {
          System.out.println("Failed");
	}
	break;
      }
      case 11: {
        // testNotifier
        String type = null;
        String className = null;

        if (tk.hasMoreElements()) {
          type = tk.nextToken();
        } else {
          System.out.println("Missing Notifier Type");
          break;
        }

        className = (String)notifierConfiguration.get(type);

        if (className == null) {
          System.out.println("Unknown Notifier Type");
          break;
        }

        // Builds a stand-alone notifier specification with no contract or selector, fills its
        // properties with the same prompt loop, and passes it to testNotifier.
        NotifierSpecification ns = null;
        try {
          ns = (NotifierSpecification)
	    Beans.instantiate(Thread.currentThread().
	    getContextClassLoader(), className);
        } catch (Exception x) {
          System.out.println("Failed to create Notifier Specification");
          x.printStackTrace();
          break;
        }
        Properties p = ns.getProperties();
        Enumeration e = ns.getProperties().propertyNames();;
        while (e.hasMoreElements()) {
          name = (String) e.nextElement();
          System.out.print(name + " = [" + p.getProperty(name) + "] ");
          value = br.readLine();
          if (value != null && !value.equals("")) {
            p.setProperty(name, value);
          }
        }
        try {
          ns.setProperties(p);
	  obj.testNotifier(ns);
        } catch (Exception x) {
          System.out.println("Failed");
	  x.printStackTrace();
          break;
        }
	break;
      }
      case 12: {
        // isNotifierTypePaused
        String type = null;

        if (tk.hasMoreElements()) {
          type = tk.nextToken();
        } else {
          System.out.println("Missing Notifier Type");
          break;
        }

        // The class name is used only to confirm the type is known.
        String className = (String)notifierConfiguration.get(type);

        if (className == null) {
          System.out.println("Unknown Notifier Type");
          break;
        }

	System.out.println(obj.isNotifierTypePaused(type));
	break;
      }
      // Reached only if commands holds a number with no case here; today every registered number
      // has a case.
      default:
      {
	usage(command);
      }
      }
    }
  }

  /**
   * Prints the rejected token and then a fixed help list, which is not generated from commands and
   * must be updated by hand when a command is added.
   */
  private void usage(String command) {
    System.out.println(command +
		       ":Bad Command. Valid commands are:");
    System.out.println("listContracts                             - " +
		       "Display (all types of) existing Notification Contracts");
    System.out.println("addContract    <notifierType>             - " +
		       "Interactively add a new Notification Contract");
    System.out.println("removeContract <contractID>               - " +
		       "Remove an existing Notification Contract");
    System.out.println("modifyContract <contractID>               - " +
		       "Interactively modify an existing Notification Contract");
    System.out.println("listNotifiers                             - " +
		       "Display the set of configured Notifiers by Type");
    System.out.println("listSelector                              - " +
		       "Display the configured Selector by Type");
    System.out.println("pauseNotifiers <notifierType>             - " +
		       "Pause Notifier by Type");
    System.out.println("resumeNotifiers <notifierType>            - " +
		       "Resume Notifier by Type");
    System.out.println("isNotifierTypePaused <notifierType>       - " +
		       "Check to see if Notifiers are paused");
    System.out.println("listNotifierProps <notifierType>          - " +
		       "List properties by Notifier Type");
    System.out.println("setNotifierProp <notifierType> prop=value - " +
		       "Set property by Notifier Type");
    System.out.println("testNotifier <notifierType>               - " +
		       "Test Notifier by Notifier Type");
  }
}
