package com.sun.netstorage.mgmt.esm.util.javadoc.taglets;

import com.sun.javadoc.Tag;

import java.util.Map;

/**
 * <b>INTENT</b><p>
 * This is a concrete Taglet which provides documentation 
 * semantics for a range of generic &lt;note&gt; definitions.<p>
 *
 * <b>INTERFACE</b><p>
 * The types of notes include To Do (things that need to be done), Review 
 * (the bits that somebody should take a view on), To Be Determined (holes to 
 * be filled in at some stage of development). Each is shown in its own 
 * colors, viz. black|yellow, black|orange, black|red. This Taglet uses the 
 * tag names 'todo', 'review', 'tbd', which are allowed in every scope.<p>
 * 
 * For example:<br>
 *
 * <pre>
 *      / **
 *       * Within this docComment block, some documentation outline...
 *       * @todo      pull the redundant code out of method <code>frotz</code>
 *       * @review    we need configurable alpha scaling here
 *       * @tbd       define the behaviour of method <code>foo(int)</code>
 *       * &#03;/<br>
 *       public void setValue(int value)<ul><code>
 *       { ... }</code></ul>
 * </pre>
 * 
 * The notes of each tag are listed as the items of an unordered list 
 * inside a colored table cell.<p>
 *
 * @see ContractTaglet
 * @see TogetherTaglet
 * @see ResourceTaglet
 */
public class NoteTaglet
extends AbstractTaglet
{

    /**
     * SCCS identification of this source.
     */
    private static final String SCCS_ID = 
    "@(#)NoteTaglet.java 1.3   03/04/25 SMI";


    /**
     * <code>TODO_ARGS</code> is the tag name, title, foreground and 
     * background color of the To Do form of the NoteTaglet.
     */
    public static final String[] TODO_ARGS = {"todo", "To Do", "black", "yellow"};

    /**
     * <code>REVIEW_ARGS</code> is the tag name, title, foreground and 
     * background color of the Review form of the NoteTaglet.
     */
    public static final String[] REVIEW_ARGS = {"review", "Review", "black", "orange"};

    /**
     * <code>TBD_ARGS</code> is the tag name, title, foreground and 
     * background color of the To Be Determined form of the NoteTaglet.
     */
    public static final String[] TBD_ARGS = {"tbd", "To Be Determined", "black", "red"};


    /**
     * <code>register</code> adds each form of the NoteTaglet to the given map.
     *
     * @param exampleTagMap is the target mapping of tag/taglet name to special taglet type.
     *
     */   
    public static void register( Map exampleTagMap )
    {
        // The three note forms share this one class and differ only in their name, title and
        // colors. Each form is registered under its own tag name.
        AbstractTaglet.register(
            exampleTagMap,
            new NoteTaglet(
                TODO_ARGS                
            )
        );


        AbstractTaglet.register(
            exampleTagMap,
            new NoteTaglet(
                REVIEW_ARGS
            )
        );


        AbstractTaglet.register(
            exampleTagMap,
            new NoteTaglet(
                TBD_ARGS
            )
        );

    }  // register()...


    /** 
     * <code>myFgColor</code> is the requested color of the header.
     */
    private final String myFgColor;
    

    /**
     * <code>myBgColor</code> is the requested background color 
     * of the notes...
     */
    private final String myBgColor;
    

    private NoteTaglet( String[] args )
    {
        // the arguments are tag name, title, 
        // foreground and background color
        this(
            args[0],
            args[1],
            args[2],
            args[3]
        );

    }  // private constructor-1...
    


    protected NoteTaglet(
        String aTagName, 
        String aTagTitle,
        String aFgColor,
        String aBgColor
    )
    {
        super(
            aTagName, 
            aTagTitle,
            false
        );


        myFgColor = aFgColor;
        myBgColor = aBgColor;


        // The header is shown italic in the foreground color.
        setHeaderColor(myFgColor);
        // The foreground color is applied only to the header. The notes themselves use the
        // background color in markupTags.
        setHeaderItalic(true);


        // Now legalize the scopes for this tag, 
        // notes are allowed everywhere...
        getTagScopes().getOverviewScope().setTagAllowed(true);
        getTagScopes().getPackageScope().setTagAllowed(true);
        getTagScopes().getTypeScope().setTagAllowed(true);
        getTagScopes().getConstructorScope().setTagAllowed(true);
        getTagScopes().getMethodScope().setTagAllowed(true);
        getTagScopes().getFieldScope().setTagAllowed(true);

    }  // protected constructor-2...



   /**
    * <code>buildHeader</code> sets the header to the title followed 
    * by " Note:".
    */
   protected final void buildHeader()
   {
       // The header is built from the title, for example "To Do Note:".
       setHeader(
           new StringBuffer()
           .append(getTitle())
           .append(" ")
           .append("Note:")
           .toString()
       );

   }  // modified buildHeader()...



   /**
    * <code>markupTags</code> lists the text of each tag as an item 
    * of an unordered list inside a table cell of the background color.
    */
   protected String markupTags(Tag[] theTags)
   {

       StringBuffer result = new StringBuffer();


       result.append("<table cellpadding=2 cellspacing=0 border=1 width=100%>");


       result.append("<tr>");


       result.append("<td bgcolor=\"");

       result.append(myBgColor);

       result.append("\">");


       result.append("<ul>");


       // A null element in the array is listed as the literal text "null" instead of being
       // skipped, so the count of list items always matches the number of tags.
       for (int i = 0; i < theTags.length; i++)
       {
           final Tag tag = theTags[i];

           final String msg = (tag != null ? tag.text() : "null");
           
           result.append("<li>");

           result.append(msg);

           result.append("</li>\n");

       }  // for each tag...


       result.append("</ul>");


       result.append("</td>");


       result.append("</tr>");


       result.append("</table>");


       return result.toString();

   }  // modified markupTags()...


}  // class...
