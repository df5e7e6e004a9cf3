package com.sun.netstorage.mgmt.esm.util.javadoc.taglets;

import com.sun.javadoc.Tag;

import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * Contract Taglet.
 */
public class ContractTaglet extends AbstractTaglet {
    /** SCCS Source Code Control ID */
    private static final String SCCS_ID = "@(#)ContractTaglet.java 1.6   03/09/22 SMI";

    /** The SPECIFICATION Taglet title. */
    public static final String SPECIFICATION_TITLE = "Specification";

    /** The PRE CONDITION Taglet title. */
    public static final String PRE_CONDITION_TITLE = "Pre-Condition";

    /** The INVARIANT Taglet title. */
    public static final String INVARIANT_CONDITION_TITLE = "Invariant";

    /** The POST CONDITION Taglet title. */
    public static final String POST_CONDITION_TITLE = "Post-Condition";

    /** Conditional Taglet arguments */
    public static final String[][] CONDITION_TAGLETS = new String[][] {
        { "requires", PRE_CONDITION_TITLE },
        { "pre", PRE_CONDITION_TITLE },
        { "precondition", PRE_CONDITION_TITLE },
        { "guarantees", INVARIANT_CONDITION_TITLE },
        { "inv", INVARIANT_CONDITION_TITLE },
        { "invariant", INVARIANT_CONDITION_TITLE },
        { "ensures", POST_CONDITION_TITLE },
        { "post", POST_CONDITION_TITLE },
        { "postcondition", POST_CONDITION_TITLE }
    };

    /** The Contract Title Color property */
    public static final String TITLE_COLOR_PROPERTY = "ContractTaglet.title.color";

    /** The default title color. */
    public static final String TITLE_COLOR_DEFAULT = "red";

    /** Gets the Title Color */
    public static String getTitleColorProperty() {
        // The javadoc run can override the colour with a system property; when it is unset, red is
        // used.
        return System.getProperty(TITLE_COLOR_PROPERTY, TITLE_COLOR_DEFAULT);
    }

    /**
     * Register the Contract Taglets.
     */
    public static void register(Map tagletMap) {
        // Registers the class-level "contract" tag first, then one conditional taglet for each
        // alias row, so nine aliases map onto three titles.
        AbstractTaglet.register(tagletMap, new ContractTaglet());
        for (int i=0; i<CONDITION_TAGLETS.length; i++) {
            String[] condition = CONDITION_TAGLETS[i];
            AbstractTaglet.register(tagletMap,
                                    new ContractTaglet(condition[0], condition[1]));
        }
    }

    /** Specification Flag */
    private final boolean mySpecification;

    /**
     * Utility method for obtaining the instance's exception Class object.
     * @param theClass The Class instance for which this Exception is sought.
     * @param fieldName The name of the static field holding a Class object
     *                  for the given type of exception (e.g. pre, post, inv, etc).
     * @return The exception class for the given Class.
     */
    private static Class getExceptionClass(Class theClass, String fieldName) {
        // RuntimeException is the fallback when the class lacks the named public static field or
        // the field does not hold a Class.
        Class retval = (runtimeExceptionClass == null) ?
            (runtimeExceptionClass = loadClass("java.lang.RuntimeException")) :
            runtimeExceptionClass;
        try {
            // getField finds public fields only, including inherited ones; passing null works
            // because the contract constants are static.
            Object exClassObj = theClass.getField(fieldName).get(null);
            if ( exClassObj instanceof Class ) {
                retval = (Class)exClassObj;
            }
        } catch (Exception e) {
            // can't examine - use default.
        }
        return retval;
    }

    /**
     * Get the Pre-Condition exception for the given class.
     */
    public static Class getPreExceptionClass(Class type) {
        return getExceptionClass(type, "PRE_EXCEPTION");
    }

    /**
     * Get the Post-Condition exception for the given class.
     */
    public static Class getPostExceptionClass(Class type) {
        return getExceptionClass(type, "POST_EXCEPTION");
    }

    /**
     * Get the Invariant exception for the given class.
     */
    public static Class getInvExceptionClass(Class type) {
        return getExceptionClass(type, "INV_EXCEPTION");
    }

    /**
     * Protected Specification Taglet constructor.
     */
    protected ContractTaglet() {
        super("contract", SPECIFICATION_TITLE, false);
        mySpecification = true;
        setHeaderColor(getTitleColorProperty());
        // The specification tag is allowed only on packages and types.
        getTagScopes().getPackageScope().setTagAllowed(true);
        getTagScopes().getTypeScope().setTagAllowed(true);
    }

    /**
     * Protected Conditional Taglet constructor.
     */
    protected ContractTaglet(String tagName, String title) {
        super(tagName, title, false);
        mySpecification = false;
        setHeaderColor(getTitleColorProperty());
        // Conditional tags such as requires and ensures are allowed only on constructors and
        // methods.
        getTagScopes().getConstructorScope().setTagAllowed(true);
        getTagScopes().getMethodScope().setTagAllowed(true);
    }

    /**
     * Markup the Contract Specification from the tags.
     * Validates the specification typename.
     * Default will be design by contract.
     */
    private String markupSpecification(Tag tag) {
        StringBuffer buf = new StringBuffer();
        String typename = tag.text();
        Class theSpecification = null;

        // default base class
        Class theType = (designByContractClass == null) ?
            (designByContractClass = loadClass("com.sun.netstorage.mgmt.esm.util.dbc.DesignByContract")) :
            designByContractClass;
            
        // Any text containing DesignByContract selects the base class directly, without loading
        // the named class.
        if ( typename.indexOf("DesignByContract") > -1 ) {
            theType = (designByContractClass == null) ?
                (designByContractClass = loadClass("com.sun.netstorage.mgmt.esm.util.dbc.DesignByContract")) :
                designByContractClass;
        } else {
            try {
                // The tag text names a package contract class; its superclass supplies the
                // exception constants shown in the table.
                theSpecification = Class.forName(typename.trim());
                if ( theSpecification != null && theSpecification.getSuperclass() != null ) {
                    theType = theSpecification.getSuperclass();
                }
            } catch (ClassNotFoundException cnf) {
                // bad tag value - default to DesignByContract.
                theType = designByContractClass == null ?
                    (designByContractClass = loadClass("com.sun.netstorage.mgmt.esm.util.dbc.DesignByContract")) :
                    designByContractClass;
            } catch (Exception ex) {
                // something else bad...
                // use default.
            }
        }

        // Implicitly uses DesignByContract base if none specified
        buf.append("<em>Design by Contract</em> is specified for this type.\n");
        buf.append("The <b>Contract Summary</b> table describes the utility classes\n");
        buf.append("and the exception classes that are specified by the contract.\n");
        buf.append("<p>\n");
        // Closes the description cell javadoc opened, so the summary table can sit in its own dt
        // element; the matching dd is reopened at the end.
        buf.append("</dd>\n");
        
        buf.append("<dt>\n");
        buf.append("<a NAME=\"contract_summary\"><!-- --></a>\n");
        buf.append("<table border=1 cellpadding=3 cellspacing=0 width=100%>\n");
        buf.append("<tr BGCOLOR=\"#CCCCFF\" CLASS=\"TableHeadingColor\">\n");
        buf.append("<td COLSPAN=2><font SIZE=\"+2\">\n");
        buf.append("<b>Contract Summary</b></font></td>\n");
        buf.append("</tr>\n");

        // Non-base Class (a Package Contract Class)
        // Each package as specification must provide
        // it's own subclass of DesignByContract.java.
        if ( theSpecification != null ) {
            // Only a public specification class is linked, and the link is the relative
            // "Contract.html".
            buf.append(markupSummaryRow(theSpecification,
                (Modifier.isPublic(theSpecification.getModifiers()) ? "Contract.html" : null),
                "Package contract utility class."));
        }

        // Base Class (DesignByContract[.java])
        buf.append(markupSummaryRow(theType, null,
                   "Base contract utility class."));

        // Pre-Condition exception.
        buf.append(markupSummaryPre(theType));

        // Post-Condition exception.
        buf.append(markupSummaryPost(theType));

        // Invariant exception.
        buf.append(markupSummaryInv(theType));

        buf.append("</table>\n");
        buf.append("&nbsp;\n");
        buf.append("</dt>\n");
        buf.append("<dd>");
        return buf.toString();
    }

    /**
     * Create a Table row for the Contract summary table.
     */
    private String markupSummaryRow(Class type, String href,
                                    String description) {
        StringBuffer buf = new StringBuffer();
        String typeName = type.getName();
        buf.append("<tr BGCOLOR=\"white\" CLASS=\"TableRowColor\">\n");
        buf.append("<td>\n");
        buf.append("<code>\n");
        if ( href != null ) {
            buf.append("<a HREF=\"");
            buf.append(href);
            buf.append("\">");
        }
        buf.append(typeName);
        if ( href != null ) {
            buf.append("</a>");
        }
        buf.append("</code>\n");
        buf.append("<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
        buf.append(description);
        buf.append("</td>\n");
        buf.append("</tr>\n");
        return buf.toString();
    }

    /**
     * Create the Pre Condition summary
     */
    private String markupSummaryPre(Class type) {
        return markupSummaryRow(getPreExceptionClass(type),
                                null,
                                markupSummaryText(PRE_CONDITION_TITLE));
    }

    /**
     * Create the Post Condition summary
     */
    private String markupSummaryPost(Class type) {
        return markupSummaryRow(getPostExceptionClass(type),
                                null,
                                markupSummaryText(POST_CONDITION_TITLE));
    }

    /**
     * Create the Invariant Condition summary
     */
    private String markupSummaryInv(Class type) {
        return markupSummaryRow(getInvExceptionClass(type),
                               null,
                               markupSummaryText(INVARIANT_CONDITION_TITLE + "-Condition"));
    }

    /**
     * Format the summary text for a condition
     */
    private String markupSummaryText(String condition) {
        StringBuffer buf = new StringBuffer();
        buf.append("Exception thrown for ");
        if ( hasHeaderColor() ) {
            buf.append("<font color=\"");
            buf.append(getHeaderColor());
            buf.append("\">");
        }
        buf.append("Contract ");
        buf.append(condition);
        if ( hasHeaderColor() ) {
            buf.append("</font>");
        }
        buf.append(" violations.");
        return buf.toString();
    }

    /**
     * Build the Contract header.
     */
    public void buildHeader() {
        StringBuffer buf = new StringBuffer();
        buf.append("Contract ");
        buf.append(getTitle());
        buf.append(":");
        setHeader(buf.toString());
    }

    protected String markupTags(Tag[] tags) {
        StringBuffer buf = new StringBuffer();
        // A specification tag uses only its first occurrence; later occurrences and an empty tag
        // list produce no markup.
        if ( mySpecification ) {
            // typename.
            if ( tags != null && tags.length > 0 ) {
                buf.append(markupSpecification(tags[0]));
            }
        } else {
            buf.append("<code>");
            // Conditional tags reuse the base rendering and are only wrapped in code font.
            buf.append(super.markupTags(tags));
            buf.append("</code>");
        }
        return buf.toString();
    }

    /**
     * Utility to load/access a class type by name.
     * @param className The name of the Class to be loaded.
     */
    static Class loadClass(String className) {
        // Raises NoClassDefFoundError rather than a checked exception, so the static lazy-load
        // expressions need no try block.
        Class retval;
        try {
            retval = Class.forName(className);
        } catch (ClassNotFoundException cnf) {
            // throw a NoClassDefFound exception for missing class.
            throw new NoClassDefFoundError(cnf.getMessage());
        }
        return retval;
    }

    /** The DesignByContract class type. */
    private static Class designByContractClass;

    /** The RuntimeException class type. */
    private static Class runtimeExceptionClass;
}
