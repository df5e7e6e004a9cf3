/*
 * Serves an HTML debug page for the identity service, choosing an action from the request's cmd
 * property: add an identity mapping, list the mappings of an identity, or show the usage forms.
 * Adding stores a DBID-to-alternate pair through IdentityPersistenceHelper and then runs the
 * listing with the same request. Listing looks up an IdentityResolver in an RMI registry and
 * prints its results as escaped HTML. Failures are written into the page as text or stack traces
 * instead of being thrown.
 */
package com.sun.jade.web.debug.identity;

import com.sun.jade.apps.command.DebugCommand;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityMap;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityPersistenceHelper;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityPersistenceHelperException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.util.system.Configuration;

import java.io.IOException;
import java.io.PrintWriter;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Properties;

public class IdDebug implements DebugCommand {

    /**
     * Form action path that printUsage writes, so both forms submit back to this command.
     */
    public static String ROOT = "/jade/debug/identity";
    public static final String sccs_id = "@(#)IdDebug.java	1.5 07/28/03 SMI";


    //============================================================
    // DebugCommand
    //============================================================
    public String getHelp() {
	return "Identity debugging.";
    }


    /**
     * Both known commands run through here. A missing or unknown cmd shows the forms, and the
     * result is 0 in every case.
     */
    public int execute(Properties req, PrintWriter out) throws IOException {
        String cmd = req.getProperty("cmd");
        if ("addid".equals(cmd)) {
            addid(req, out);
        } else if ("view".equals(cmd)) {
            viewIds(req, out);
        } else {
            printUsage(out); 
        }
	return 0;
    }



    /**
     * Pairs a DBID identity with an alternate identity whose type name comes from the request.
     * Afterwards, viewIds reads the same type and value properties, so the page lists the mappings
     * of the alternate identity just added.
     */
    private void addid(Properties req, PrintWriter out) {
	try {
            String dbid = req.getProperty("dbid");
            String type = req.getProperty("type");
            String value = req.getProperty("value");

            Identity oid = new Identity(dbid, IdentityType.DBID);
            IdentityType itype = IdentityType.getInstance(type);
            Identity alt = new Identity(value, itype);
            IdentityPersistenceHelper.persistIdentity(oid, alt);
            out.println("<H1>Id added</H1>");
            viewIds(req, out);
	} catch (IdentityPersistenceHelperException e) {
            String reason = e.getReason();
            if (reason != null) {
                out.println(reason);
            }
            Exception nested = e.getNestedException();
            if (nested != null) {
                nested.printStackTrace(out);
            }

	} catch (Throwable t) {
            t.printStackTrace(out);
	}
    }


    /**
     * Lists the mappings and the matching-entity count for the identity given by type and value.
     * The optional alt property also asks for the single alternate identifier of that type; the
     * view form never sends alt.
     */
    private void viewIds(Properties req, PrintWriter out) {
	try {
            String type = req.getProperty("type");
            String value = req.getProperty("value");
            String nextType = req.getProperty("alt");
            IdentityType itype = IdentityType.getInstance(type);
            Identity alt = new Identity(value, itype);
            // A failed registry lookup returns null here, and the exception raised by the calls
            // below is printed by the catch at the end.
            IdentityResolver resolver = getIdentityResolver(out);
            if (nextType != null) {
                IdentityType otype = IdentityType.getInstance(nextType);
                Identity oid = resolver.getAlternateIdentifier(alt, otype);
                out.println("Found alt ID " + escapeHtml(oid));
            }
            IdentityMap ids[] = resolver.getAlternateIdentifiers(alt);
            int count = resolver.getNumMatchingEntities(alt);
            out.println("Number of Ids for ");
            out.print(escapeHtml(type));
            out.print(":");
            out.print(escapeHtml(value));
            out.print(" is " + count);
            out.println(".<UL>");
            for (int i = 0; i < ids.length; i++) {
                IdentityMap id = ids[i];
                out.print("<LI>");
                out.println(escapeHtml(id.toString()));
            }
            out.println("</UL>");
	} catch (Throwable t) {
            t.printStackTrace(out);
	}
    }


    /**
     * Request parameters and resolver results are echoed into HTML, so markup characters are
     * replaced with entities. Null becomes the text "null" through String.valueOf. For example,
     * a<b becomes a&lt;b.
     */
    private static String escapeHtml(Object o) {
        String s = String.valueOf(o);
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }


    /**
     * Reads the registry host and port from Configuration. Looks up the name formed by
     * IdentityResolver's package, for example "com.sun.netstorage.mgmt.esm.logic.identity.api".
     * Any lookup error is printed and null returned.
     */
    private IdentityResolver getIdentityResolver(PrintWriter out) {
	IdentityResolver resolver = null;
	try {
            Registry ldm =  LocateRegistry.getRegistry(
                Configuration.getRMIRegistryHost(),
                Configuration.getRMIRegistryPort());
            // The class is loaded on first use and kept in identityResolverClass for later calls.
            Class cls = identityResolverClass == null ?
                (identityResolverClass =
                 loadClass("com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver")):
                identityResolverClass;
            // the resolver is bound under its package name
            resolver =
                (IdentityResolver) ldm.lookup(cls.getPackage().getName());
	} catch (Exception e) {
            e.printStackTrace(out);
	}
	return resolver;
    }

    /**
     * Two GET forms whose hidden cmd field selects the branch in execute. The view form pre-fills
     * type with "dbid".
     */
    private void printUsage(PrintWriter out) throws IOException {
        out.println("<H1>Identity</H1>");
        out.println("Commands:<ul>");
        out.println("<li>Add ID.");
        out.println("<FORM METHOD=GET ACTION=\"" + ROOT + "\">");
        out.println("<INPUT TYPE=\"HIDDEN\" NAME=\"cmd\" VALUE=\"addid\">");
        out.println("<INPUT TYPE=\"text\" NAME=\"dbid\" VALUE=\"\" SIZE=\"32\">DBID");
        out.println("<INPUT TYPE=\"text\" NAME=\"type\" VALUE=\"\" SIZE=\"32\">Type");
        out.println("<INPUT TYPE=\"text\" NAME=\"value\" VALUE=\"\" SIZE=\"32\">Value");
        out.println("<INPUT TYPE=\"submit\" VALUE=\"Submit\">");
        out.println("<INPUT TYPE=\"reset\">");
        out.println("</FORM>");

        out.println("<li>View Ids.");
        out.println("<FORM METHOD=GET ACTION=\"" + ROOT + "\">");
        out.println("<INPUT TYPE=\"HIDDEN\" NAME=\"cmd\" VALUE=\"view\">");
        out.println("<INPUT TYPE=\"text\" NAME=\"type\" VALUE=\"dbid\" SIZE=\"32\">Type");
        out.println("<INPUT TYPE=\"text\" NAME=\"value\" VALUE=\"\" SIZE=\"32\">Value");
        out.println("<INPUT TYPE=\"submit\" VALUE=\"Submit\">");
        out.println("</FORM>");

    }

     /**
      * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the caller's
      * initializer expression needs no try block.
      */
     static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


    /**
     * Filled on the first resolver lookup and reused afterwards.
     */
    static Class identityResolverClass;
}
