package com.sun.netstorage.mgmt.esm.util.javadoc.taglets;

import com.sun.javadoc.Tag;

import java.util.Map;

/**
 * <b>INTENT</b><p>
 * This is a complex Taglet which provides documentation semantics 
 * for <em>Design by Contract</em> - in particular the 
 * <em>Class Invariant</em>, <em>Pre-Conditions</em>, and 
 * <em>Post-Conditions</em>, of Methods and Types.<p>
 *
 * <b>INTERFACE</b><p>
 * This Taglet uses the tag names requires|pre|precondition, guarantees|inv|invariant, and 
 * ensures|post|postcondition on constructors and methods. Their text is 
 * rendered as code.<p>
 *
 * Additionally, the <code>contract</code> tag may be used on packages and 
 * types. Its text names either the kind of contract (<code>Unchecked</code>, 
 * <code>Checked</code> or <code>Illegal</code>) or a contract class. It is 
 * rendered as a table naming the contract class and the exception which is 
 * thrown when a contract condition is violated.<p>
 *
 * The header color of all of these taglets may be overridden with the 
 * system property {@link #TITLE_COLOR_PROPERTY}.
 */
public class ContractTaglet 
extends AbstractTaglet 
{

    /**
     * SCCS identification of this source.
     */
    private static final String SCCS_ID = 
    "@(#)ContractTaglet.java 1.4   03/05/01 SMI";


    /**
     * <code>SPECIFICATION_TITLE</code> is the specification title for the 
     * type name-to-Contract group specification.
     */
    public static final String SPECIFICATION_TITLE = "Specification";

    /**
     * <code>PRE_CONDITION_TITLE</code> is that title for the 
     * <em>Pre-Condition</em> tag and enumeration group.
     */
    public static final String PRE_CONDITION_TITLE = "Pre-Condition";

    /**
     * <code>INVARIANT_CONDITION_TITLE</code> is that title for the 
     * <em>Invariant</em> group tag and enumeration group.
     */
    public static final String INVARIANT_CONDITION_TITLE = "Invariant";

    /**
     * <code>POST_CONDITION_TITLE</code> is that title for the 
     * <em>Post-Condition</em> tag and enumeration group.
     */
    public static final String POST_CONDITION_TITLE = "Post-Condition";


    /**
     * <code>CONDITION_TAGLETS</code> pairs each condition tag name 
     * with the title of its group.
     */
    public static final String[][] CONDITION_TAGLETS = {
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


    /**
     * <code>TITLE_COLOR_PROPERTY</code> is a system property name which 
     * can be set at the command-line like this...<br>
     * <code>-DContractTaglet.title.color=OrangeRed</code><br>
     * This allows us to override the default header color 
     * for all of the Contract group taglets.
     */
    public static final String TITLE_COLOR_PROPERTY 
        = "ContractTaglet.title.color";

    /**
     * <code>TITLE_COLOR_DEFAULT</code> is the header color used when the 
     * system property is not set, in this case <em><code>red</code></em>
     */
    public static final String TITLE_COLOR_DEFAULT = "red";


    /**
     * <code>getTitleColorProperty</code> returns the System property color 
     * as a String for all of the Contract taglets.
     *
     * @return the Color to use, could be either a default or override
     *
     * @see #TITLE_COLOR_PROPERTY
     * @see #TITLE_COLOR_DEFAULT
     */
    public static String getTitleColorProperty()
    {
        String result = System.getProperty( 
            TITLE_COLOR_PROPERTY,
            TITLE_COLOR_DEFAULT
        );

        return result;
    }


    /**
     * <code>register</code> adds the specification taglet and each of the 
     * condition taglets to the given map.
     *
     * @param exampleTagMap is the target mapping of tag/taglet name to special 
     * taglet type.
     *
     */
    public static void register( Map exampleTagMap )
    {
       // Register the specification taglet first.
       AbstractTaglet.register( 
           exampleTagMap, 
           new ContractTaglet()
       );


       // Register each condition taglet.
       for (int i = 0; i < CONDITION_TAGLETS.length; i++)
       {
           String[] tagletName_Title = CONDITION_TAGLETS[i];

           AbstractTaglet.register( 
               exampleTagMap,
               new ContractTaglet( 
                   tagletName_Title[0],
                   tagletName_Title[1]
               )
           );

       }  // for...

    }  // register()...


    /**
     * <code>mySpecification</code> tells whether this is the specification 
     * taglet (the <code>contract</code> tag) rather than a condition taglet.
     */
    private final boolean mySpecification;


    protected ContractTaglet()
    {
        // Base the Specification Taglet on the 'contract' tag.
        // Give it a title of Specification.
        super(
            "contract", 
            SPECIFICATION_TITLE,
            false
        );

        // This taglet marks up the contract specification.
        mySpecification = true;


        // Set the color for the title promulgated 
        // from the System property.
        setHeaderColor( getTitleColorProperty() );


        // Now legalize the scopes for this tag...
        getTagScopes().getPackageScope().setTagAllowed(true);
        getTagScopes().getTypeScope().setTagAllowed(true);

    }  // constructor-1


    protected ContractTaglet(
        String aTagName, 
        String aTaglet
    )
    {
        // Base THIS Taglet on a caller given tag name and title.
        super(
            aTagName, 
            aTaglet,
            false
        );

        // This taglet is a condition taglet and does not define 
        // the relationship between a class and its Contract class.
        mySpecification = false;


        // Set the color for the title promulgated 
        // from the System property.
        setHeaderColor( getTitleColorProperty() );


        // Now legalize the scopes for this tag...
        getTagScopes().getConstructorScope().setTagAllowed(true);
        getTagScopes().getMethodScope().setTagAllowed(true);

    }  // constructor-2


   /**
    * Renders the contract tag of a package or type as a table naming the contract class and the
    * exception thrown when a condition is violated. The tag text picks the contract: "Unchecked",
    * "Checked" or "Illegal", or else the name of a class whose superclass is taken as the contract
    * class.
    */
   private String markupSpecification(Tag theTag)
   {
       // prepare output medium
       StringBuffer result = new StringBuffer();


       // Only one Contract specification per type (class or interface) 
       // is marked up. Its text names the kind of contract or a 
       // contract class.
       String specType = theTag.text();

       // the contract class named by the tag text, if it could be loaded
       Class anchor = null;

       // the default contract class
       Class contractClass = illegalArgumentContractClass 
           = ( (illegalArgumentContractClass != null) 
           ? illegalArgumentContractClass
           : ( illegalArgumentContractClass = loadClassOrFail(
                 "com.sun.netstorage.mgmt.esm.util.l10n.exceptions.dbc.IllegalArgumentContract"
               )
           )
       );


       // The exception class thrown on violation of the contract
       Class exceptionClass;
       // The default is IllegalArgumentContract with IllegalArgumentException, which stays in
       // effect when the text matches no keyword and names no loadable class.
       Object exampleObject = null, exampleMarkupObject = null;

       // the default exception class
       exceptionClass = illegalArgumentExceptionClass
           = ( (illegalArgumentExceptionClass != null) 
           ? illegalArgumentExceptionClass
           : ( illegalArgumentExceptionClass = loadClassOrFail(
                 "java.lang.IllegalArgumentException"
               )
           )
       );


       // Our disposition
       if (specType.indexOf("Unchecked") > -1)
       {
           contractClass = uncheckedContractClass 
               = ( (uncheckedContractClass != null) 
               ? uncheckedContractClass
               : ( uncheckedContractClass = loadClassOrFail(
                     "com.sun.netstorage.mgmt.esm.util.l10n.exceptions.dbc.UncheckedContract"
                   )
               )
           );

       }  // if a runtime...


       else if (specType.indexOf("Checked") > -1)
       {
           contractClass = checkedContractClass 
               = ( (checkedContractClass != null) 
               ? checkedContractClass
               : ( checkedContractClass = loadClassOrFail(
                     "com.sun.netstorage.mgmt.esm.util.l10n.exceptions.dbc.CheckedContract"
                   )
               )
           );

       } // else if checked...


       else if (specType.indexOf("Illegal") > -1)
       {
           // they specified our default...
           contractClass = illegalArgumentContractClass 
               = ( (illegalArgumentContractClass != null) 
               ? illegalArgumentContractClass
               : ( illegalArgumentContractClass = loadClassOrFail(
                     "com.sun.netstorage.mgmt.esm.util.l10n.exceptions.dbc.IllegalArgumentContract"
                   )
               )
           );

       } // else if default...


       else
       {
           // Try to resolve the class name as found in the 
           // comment text; its superclass is the kind of contract.
           try
           {
               // The text is trimmed so that surrounding whitespace in the tag text does not stop
               // the class from loading.
               anchor = Class.forName(specType.trim());

               if (anchor != null && anchor.getSuperclass() != null)
                   contractClass = anchor.getSuperclass();
           }

           catch (ClassNotFoundException e)
           {
               // fall back to the default contract
               contractClass = illegalArgumentContractClass 
                   = ( (illegalArgumentContractClass != null) 
                   ? illegalArgumentContractClass
                   : ( illegalArgumentContractClass = loadClassOrFail(
                         "com.sun.netstorage.mgmt.esm.util.l10n.exceptions.dbc.IllegalArgumentContract"
                       )
                   )
               );
           }

       } // else assume class...



       // The contract class names shown in the table.
       String[] anchorWords;

       // A loaded contract class is linked as the package's Contract class.
       if (anchor != null)
           anchorWords = new String[] {
               "<a href=\"Contract.html\"><code>Contract</code></a>",
               contractClass.getName()
           };


       else
           anchorWords = new String[] {
               contractClass.getName()
           };



       // Pick the exception class matching the contract class.
       if (
           contractClass.equals(
               ( (uncheckedContractClass != null) 
               ? uncheckedContractClass
               : ( uncheckedContractClass = loadClassOrFail(
                     "com.sun.netstorage.mgmt.esm.util.l10n.exceptions.dbc.UncheckedContract"
                   )
               )
           ))
       )
       {
           exceptionClass = contractRuntimeExceptionClass
               = ( (contractRuntimeExceptionClass != null) 
               ? contractRuntimeExceptionClass
               : ( contractRuntimeExceptionClass = loadClassOrFail(
                     "com.sun.netstorage.mgmt.esm.util.l10n.exceptions.dbc.ContractRuntimeException"
                   )
               )
           );

       }  // if runtime...

       else if (
           contractClass.equals( 
               ( (checkedContractClass != null) 
               ? checkedContractClass
               : ( checkedContractClass = loadClassOrFail(
                     "com.sun.netstorage.mgmt.esm.util.l10n.exceptions.dbc.CheckedContract"
                   )
               )
           ))
       )
           exceptionClass = contractExceptionClass
               = ( (contractExceptionClass != null) 
               ? contractExceptionClass
               : ( contractExceptionClass = loadClassOrFail(
                     "com.sun.netstorage.mgmt.esm.util.l10n.exceptions.dbc.ContractException"
                   )
               )
           );


       else if (
           contractClass.equals( 
               ( (illegalArgumentContractClass != null) 
               ? illegalArgumentContractClass
               : ( illegalArgumentContractClass = loadClassOrFail(
                     "com.sun.netstorage.mgmt.esm.util.l10n.exceptions.dbc.IllegalArgumentContract"
                   )
               )
           ))
       )
           exceptionClass = illegalArgumentExceptionClass
               = ( (illegalArgumentExceptionClass != null) 
               ? illegalArgumentExceptionClass
               : ( illegalArgumentExceptionClass = loadClassOrFail(
                     "java.lang.IllegalArgumentException"
                   )
               )
           );



       // Always exactly one name, the exception class chosen above.
       String[] exceptionStrings = new String[] 
       {
           exceptionClass.getName()
       };



       // The table is written between a closing and a reopening dd tag, so the text is enclosed by
       // the same element boundaries as the surrounding tag output.
       result.append("</dd>");


       result.append("A contract has been specified for this type (class or interface),\n");

       result.append("as defined by the <em>Design by Contract</em> paradigm.\n");

       result.append("The specific terms (e.g., semantics) of this contract are defined\n");

       result.append("by a <code>Contract</code> class (within the same package as the type)\n");

       result.append("and an associated exception class.\n");


       result.append("<p>");


       result.append("When a contract condition is violated, the specified exception will\n");

       result.append("be thrown by the implementation.\n");


       result.append("<p>");


       result.append("<table cellpadding=2 cellspacing=0 border=1 width=100%>");

       result.append( 
           markupSpecRow(
               "Contract Class",
               anchorWords,
               true
           )
       );

       result.append( 
           markupSpecRow(
               "Contract Exception",
               exceptionStrings,
               true
           )
       );

       result.append("</table>");


       result.append("<dd>");


       return result.toString();

   }  // markupSpecification()...


   /**
    * Builds one table row: the key title in a heading cell, then the values separated by line
    * breaks. When codified is true, the values are wrapped in a smaller code font.
    */
   private String markupSpecRow(
       String keyTitle,
       String[] values,
       boolean codified
   )
   {
       // prepare output medium
       StringBuffer result = new StringBuffer();


       result.append("<tr>");

       result.append("<th bgcolor=\"#CCCCFF\" class=\"TableHeadingColor\"/>");

       result.append(keyTitle);

       result.append("</th>");


       result.append("<td>");

       if (codified)
       {
           result.append("<font size=\"-1\">");

           result.append("<code>");
       }


       for (int i = 0; i < values.length; i++)
       {
           // A line break is written only between values, so a single value has no break and an
           // empty array leaves an empty cell.
           if (i > 0)
           {
               result.append("<br>\n");
           } // else first...

           result.append(values[i]);
       }  // for each...


       if (codified)
       {
           result.append("</code>");
           result.append("</font>");
       }


       result.append("</td>");


       result.append("</tr>\n");

       
       return result.toString();

   }  // markupSpecRow()...


    /**
     * The header reads "Contract " followed by the title and a colon, for example "Contract
     * Pre-Condition:".
     */
    public void buildHeader()
    {
        StringBuffer result = new StringBuffer();

        // Define the concrete header text...
        result.append("Contract ");
        result.append(getTitle());
        result.append(":");

        setHeader(result.toString());

    }  // buildHeader()...


   // Override the default generator of values to 
   // style those values (e.g., <code> font)...
   protected String markupTags(Tag[] theTags)
   {
       StringBuffer result = new StringBuffer();


       // The specification taglet renders only the first tag, and an empty or null array produces
       // an empty string. Condition taglets render every tag as code.
       if (mySpecification)
       {
           // only the first specification tag is marked up
           if (theTags != null && theTags.length > 0)
           {
               result.append( 
                   markupSpecification(
                       theTags[0]
                   )
               );
           
           }  // if non-null tag...

       } // if the specification taglet...


       else
       {
           // Wrap the total result as code-styled.
           result.append("<code>");

 
           // Leave the null elision logic to the superclass...!
           result.append( super.markupTags(theTags) );


           result.append("</code>");
       }  // else condition guides...

   
       return result.toString();
    }  // markupTags()...


    // Cached contract and exception classes, loaded on first use.

    static Class illegalArgumentContractClass;

    static Class illegalArgumentExceptionClass;
    static Class uncheckedContractClass;
    static Class checkedContractClass;
    static Class contractRuntimeExceptionClass;
    static Class contractExceptionClass;


    // Loads the named class, failing with a NoClassDefFoundError 
    // if it cannot be found.
    static Class loadClassOrFail(String aClassName)
    {
        try
        {
            // Any ClassNotFoundException is turned into an Error, so a required contract class
            // that is absent stops markup instead of silently falling back.
            return Class.forName(aClassName);
        }

        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(
                e.getMessage()
            );

        }

    }  // loadClassOrFail()...


}  // class...
