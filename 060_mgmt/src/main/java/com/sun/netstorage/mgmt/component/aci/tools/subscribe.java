/*
 * Command-line tool that either subscribes to an agent query or re-synchronizes an existing named
 * subscription. main parses the flags and calls doSubscribe or doSynchronize. Each of those opens
 * its own database connection, walks the subscription's StorEdge_RM_HostedByAgent associations and
 * synchronizes every antecedent that is an RM_ESMOM. Caught ESMExceptions set the static failed
 * flag, which main turns into exit status 1.
 */
package com.sun.netstorage.mgmt.component.aci.tools;

import com.sun.netstorage.mgmt.component.aci.ACIObjectExistsException;
import com.sun.netstorage.mgmt.component.aci.ACISubscribe;
import com.sun.netstorage.mgmt.component.aci.ACISynchronize;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOMSubscription;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_HostedByAgent;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.Date;
import java.util.logging.Level;

public class subscribe {
  public static ESMTracer tracer = new ESMTracer("com.sun.netstorage.mgmt.component.aci.tools.subscribe");
  /**
   * Static so main can read it after the instance call returns; only the ESMException handlers set
   * it, so disconnect errors never do.
   */
  private static boolean failed = false;

  public void doSynchronize(String name) {
    Delphi delphi = new Delphi();
    ACISubscribe aci = new ACISubscribe();
    ACISynchronize sync = new ACISynchronize();
    DataBean[] ags;
    RM_ESMOMSubscription priorSub;
    // A missing name becomes the current date string, which is logged so the generated name can be
    // found later.
    if (null == name) {
      name = new Date().toString();
      tracer.infoESM(this, "Subscription name: " + name);
    }

    try {
      delphi.connectToDatabase();
      priorSub = new RM_ESMOMSubscription(delphi);
      priorSub.setName(name);
      // getInstance loads the stored subscription by the name set above; its associations are then
      // read with the subscription in the Dependent role.
      priorSub.getInstance();
      ags = priorSub.
	getAssociations("StorEdge_RM_HostedByAgent", "Dependent",
			null, false, false);
      // Every association's synchronization state is reset to 0 and committed in one transaction
      // before any synchronization starts.
      delphi.beginTransaction();
      for (int i = 0; i != ags.length; i++) {
	((RM_HostedByAgent) ags[i]).setSynchronizationState(new Integer(0));
	((RM_HostedByAgent) ags[i]).updateInstance();
      }
      delphi.commitTransaction();

      for (int i = 0; i != ags.length; i++) {
	DataBean host =
	  (DataBean)
	  ((RM_HostedByAgent) ags[i]).getAntecedent();
	// Only antecedents that are RM_ESMOM are synchronized; other host kinds are skipped.
	if (host instanceof RM_ESMOM) {
	  sync.doSynchronizeESMOM((RM_ESMOM) host);
	}
      }

      tracer.infoESM(this, " Subscribe synchronize succeeded");
    } catch (ESMException e) {
      tracer.exceptionESM(this, Level.SEVERE, "Subscription Failed ", e);
      failed = true;
    } finally {
      // Disconnect errors are swallowed here, so they neither reach main nor set failed.
      try {
	delphi.disconnectFromDatabase();
      } catch (com.sun.netstorage.mgmt.data.databean.DelphiException e) {
      }
    }
  }

  public void doSubscribe(String name, String query, String URL) {
    Delphi delphi = new Delphi();
    ACISubscribe aci = new ACISubscribe();
    ACISynchronize sync = new ACISynchronize();
    RM_ESMOMSubscription sub;
    RM_ESMOMSubscription priorSub;
    DataBean[] ags;
    if (null == name) {
      name = new Date().toString();
      tracer.infoESM(this, "Subscription name: " + name);
    }

    try {
      delphi.connectToDatabase();
      // subscribeToAgentQuery creates the subscription; an ACIObjectExistsException from it means
      // the name is already taken and is handled below.
      sub = aci.subscribeToAgentQuery(name, null, query, URL, true, true);
      ags = sub.
	getAssociations("StorEdge_RM_HostedByAgent", "Dependent",
			null, false, false);
for (int i = 0; i != ags.length; i++) {
	DataBean host =
	  (DataBean)
	  ((RM_HostedByAgent) ags[i]).getAntecedent();
	if (host instanceof RM_ESMOM) {
	  sync.doSynchronizeESMOM((RM_ESMOM) host);
	}
      }
      tracer.infoESM(this, "Subscribe succeeded!");
    } catch (com.sun.netstorage.mgmt.component.aci.ACIObjectExistsException e) {
      try {
	// The existing subscription of that name is loaded, unsubscribed, and the whole subscribe is
	// retried recursively with the same arguments on a fresh Delphi connection; each further name
	// clash would recurse again.
	priorSub = new RM_ESMOMSubscription(delphi);
	priorSub.setName(name);
	priorSub.getInstance();
	aci.unsubscribe(priorSub);
	doSubscribe(name, query, URL);
      } catch (ESMException e1) {
      // Logs the exception e1 from unsubscribing or the retried subscribe.
      tracer.exceptionESM(this, Level.SEVERE, "Subscribe Failed ", e1);
      failed = true;
      }
    } catch (ESMException e) {
      tracer.exceptionESM(this, Level.SEVERE, "Subscribe Failed ", e);
      failed = true;
    } finally {
      try {
	delphi.disconnectFromDatabase();
      } catch (com.sun.netstorage.mgmt.data.databean.DelphiException e) {
      }
    }
  }

  public static void usage() {
    System.out.println("Usage:");
    System.out.println("subscribe [-n Name] -u <handler URL> -q <query>");
    System.out.println("subscribe -s Name");
  }

  public static void main(String[] args) {
    try {
      // Process arguments
      subscribe subscribe = new subscribe();
      String Name    = null;
      String URL     = null;
      String query   = null;
      boolean synchron = false;

      // Flags may come in any order and later ones overwrite earlier ones; a flag with no value
      // after it prints usage and returns at once.
      for (int i = 0;i < args.length; i++) {
        if ("-n".equals(args[i])) {
          i++;
          if (i >= args.length) {
            usage();
            return;
          }
          Name = args[i];
        } else if ("-u".equals(args[i])) {
          i++;
          if (i >= args.length) {
            usage();
            return;
          }
          URL = args[i];
        } else if ("-q".equals(args[i])) {
          i++;
          if (i >= args.length) {
            usage();
            return;
          }
          query = args[i];
          System.out.println("query: " + query);
        } else if ("-s".equals(args[i])) {
          // -s both names the subscription and switches to synchronize mode, in which -q and -u
          // are not needed.
          i++;
          synchron = true;
          if (i >= args.length) {
            usage();
            return;
          }
          Name = args[i];
        }
      }

      if (!synchron) {
	// Subscribing needs both -q and -u; -n is optional because doSubscribe supplies a date-based
	// name.
	if ((null == query) || (null == URL)) {
        usage();
        return;
	}
      }

      if (synchron) {
	subscribe.doSynchronize(Name);
      } else {
	subscribe.doSubscribe(Name, query, URL);
      }

    } catch (Exception e) {
      System.out.println(e.getMessage());
      e.printStackTrace();
    }

    // Exits with status 1 if the subscription failed, otherwise 0.
    System.exit(failed ? 1 : 0);
  }
}
