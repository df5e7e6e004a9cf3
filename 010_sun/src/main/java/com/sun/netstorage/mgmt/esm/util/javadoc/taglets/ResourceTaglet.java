package com.sun.netstorage.mgmt.esm.util.javadoc.taglets;

import com.sun.javadoc.Tag;

import java.util.Map;

/**
 * <b>INTENT</b><p>
 * This is a concrete Taglet which provides documentation 
 * semantics for a Resource bundle specification, and in particular 
 * the message resource itself and its message formatting arguments.<p>
 *
 * <b>INTERFACE</b><p>
 * This Taglet uses the tag names resource and argument on fields.<p>
 * 
 * For example:<br>
 *
 * <pre>
 *      / **
 *       * Within this docComment block, a field of a type...<br>
 *       *<ul><code>
 *       * @resource resource=&lt;resource_src_name&gt;
 *                [bundle=&lt;bundle_name&gt;]<br>
 *       * @argument &lt;ordered_formatter_parameter_argument&gt;,...</code></ul>
 *       * &#03;/<br>
 *       public static final String MESSAGE = "...";
 * </pre>
 * 
 * The content of the tags is wrapped as <code>&lt;code&gt;</code>.<p>
 *
 */
public class ResourceTaglet 
extends AbstractTaglet 
{

    /**
     * SCCS identification of this source.
     */
    private static final String SCCS_ID = 
    "@(#)ResourceTaglet.java 1.2   03/04/25 SMI";


    /**
     * <code>RESOURCE</code> is the tag name and title of 
     * the message resource form of the ResourceTaglet.
     */
    public static final String[] RESOURCE = {"resource", "Message Resource"};

    /**
     * <code>ARGUMENT</code> is the tag name and title of 
     * the message argument form of the ResourceTaglet.
     */
    public static final String[] ARGUMENT = {"argument", "Message Format Arguments"};


    /**
     * <code>register</code> adds both forms of the ResourceTaglet 
     * to the given map.
     *
     * @param exampleTagMap is the target mapping of tag/taglet name to special taglet type.
     *
     */   
    public static void register( Map exampleTagMap )
    {
        // Both forms are registered as separate taglets sharing this class, one for the resource
        // tag and one for the argument tag.
        AbstractTaglet.register( 
            exampleTagMap,
            new ResourceTaglet( 
                RESOURCE[0],
                RESOURCE[1]
            )
       );

        AbstractTaglet.register( 
            exampleTagMap,
            new ResourceTaglet( 
                ARGUMENT[0],
                ARGUMENT[1]
            )
       );

    }  // register()...


    protected ResourceTaglet( 
        String aTagName, 
        String aTagTitle 
    )
    {
        super(
            aTagName, 
            aTagTitle,
            false
        );

        // The green header color is fixed, because unlike ContractTaglet and TogetherTaglet this
        // class reads no system property.
        setHeaderColor("green");


        // Now legalize the scopes for this tag...
        getTagScopes().getFieldScope().setTagAllowed(true);

    }  // constructor...



   /**
    * <code>buildHeader</code> sets the header to "I18N/L10N " 
    * followed by the title and a colon.
    */
   protected final void buildHeader()
   {
       // The header is built from the title, for example "I18N/L10N Message Resource:".
       setHeader(
           new StringBuffer()
           .append("I18N/L10N")
           .append(" ")
           .append(getTitle())
           .append(":")
           .toString()
       );

   }  // modified buildHeader()...



    // Here we wrap the markup of the superclass with 
    // the same font representation as a 'code' fragment.
    protected String markupTags(Tag[] theTags)
    {
        // prepare output medium
        StringBuffer result = new StringBuffer();


        // Only the whole output of the superclass is wrapped in code, so any handling of null or
        // empty tag arrays stays with the superclass.
        result.append("<code>");


        // Finding any content of the usage 
        // is left to the superclass.
        result.append( super.markupTags(theTags) );


        result.append("</code>");


        return result.toString();
    }  // markupTags()...


}  // class...
