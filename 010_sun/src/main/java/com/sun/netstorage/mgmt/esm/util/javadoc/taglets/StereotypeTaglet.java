package com.sun.netstorage.mgmt.esm.util.javadoc.taglets;

import java.util.Map;

/**
 * <b>INTENT</b><p>
 * This is a concrete Taglet which provides documentation semantics 
 * for UML <em>stereotypes</em>. It is registered together with the 
 * TogetherTaglets.<p>
 *
 * <b>INTERFACE</b><p>
 * This Taglet uses the tag name <code>stereotype</code>. The text of each 
 * tag is shown wrapped in guillemets, e.g. &lt;&lt;text&gt;&gt;.<p>
 *
 * For example:<br>
 * <pre>
 *      / **
 *       * Within this docComment block, a type...<br>
 *       * @stereotype singleton<br>
 *       * &#03;/<br>
 *       public class Foo<ul><code>
 *       { ... }</code></ul>
 * </pre>
 *
 */
public final class StereotypeTaglet 
extends TogetherTaglet 
{

    /**
     * SCCS identification of this source.
     */
    private static final String SCCS_ID = 
    "@(#)StereotypeTaglet.java 1.2   03/04/25 SMI";


    // The HTML entity of an opening angle bracket.
    public static final String LT = "&lt;";

    // The HTML entity of a closing angle bracket.
    public static final String GT = "&gt;";

    /**
     * <code>register</code> adds the StereotypeTaglet to the given map.
     *
     * @param exampleTagMap is the target mapping of tag/taglet name to special taglet type.
     *
     */   
    public static void register( Map exampleTagMap )
    {
        // The same taglet is also added by TogetherTaglet.register. This method is for registering
        // it on its own.
        AbstractTaglet.register(
            exampleTagMap,
            new StereotypeTaglet( )
        );


        return;

    }  // register()...


    /**
     * Creates the taglet for the <code>stereotype</code> tag.
     */
    public StereotypeTaglet()
    {
        // The superclass constructor gives this taglet the TogetherTaglet header color and scopes:
        // type, constructor, method and field.
        super(
            "stereotype",
            "Stereotype"
        );

    }  // constructor...


    // Wraps the text of a tag as <<text>>.
    protected String markupTagText(String tagArguments)
    {
        StringBuffer result = new StringBuffer();


        // The entities are escaped so the guillemets appear as text rather than being read as HTML
        // tags, for example "singleton" becomes &lt;&lt;singleton&gt;&gt;.
        result.append(LT);
        result.append(LT);
        result.append(tagArguments);
        result.append(GT);
        result.append(GT);

  
        return result.toString();

    }  // markupTagText()...

}  // class...
