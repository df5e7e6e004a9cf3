package com.klg.jclass.util;

import java.io.PrintStream;

/**
 * Global debug switches. Nothing prints and no assertion fires until setEnabled(true). All state
 * is static and shared by every caller.
 */
public class JCDebug
{
    /**
     * A flag to enable and disable assertions and debug output.
     */
    protected static boolean enabled = false;

    /**
     * Tags to print messages for.
     */
    protected static String[] tags = null;

    /**
     * Maximum level at which messages are printed.
     */
    protected static int level = Integer.MAX_VALUE;

    /**
     * PrintStream used for all printing.
     */
    protected static PrintStream stream = System.out;

    /**
     * If the condition is false, throw an AssertionException.
     */
    public static final void assert_(boolean condition)
    {
        assertThat(condition);
    }

    /**
     * If the condition is false, throw an AssertionException with a detail message.
     */
    public static final void assert__2(boolean condition,  String msg)
    {
        assertThat(condition, msg);
    }

    /**
     * If the condition is false, throw an AssertionException.
     */
    public static final void assertThat(boolean condition)
	{
		// While disabled the condition is ignored, so a false assertion neither throws nor costs
		// more than the check.
		if (enabled && !condition)
		{
			throw new AssertionException();
		}
	}

    /**
     * If the condition is false, throw an AssertionException with a detail message.
     */
    public static final void assertThat(boolean condition,  String msg)
    {
		if (enabled && !condition)
		{
			throw new AssertionException(msg);
		}
    }

    /** @return Returns the level.
     * @see #setLevel
     */
    public static int getLevel()
    {
        return level;
    }

    /** @return Returns the stream.
      * @see #setPrintStream
      */
    public static PrintStream getPrintStream()
    {
        return stream;
    }

    /** @return Returns the tags.
     * @see #setTags
     */
    public static String[] getTags()
    {
        return tags;
    }

    /**
     * @return Returns the enabled.
     * @see #setEnabled
     */
    public static boolean isEnabled()
    {
        return enabled;
    }

    /**
     * Inline check for logging methods.
     */
    protected static boolean isPrintableLevel(int msgLevel)
    {
        if (!enabled)
        {
            // Printing is not permitted if debugging is not enabled
            return false;
        }

        // The default level is Integer.MAX_VALUE, so every level prints once enabled. After
        // setLevel(2), levels 0 to 2 print and 3 is dropped. Overloads without a level use 0.
        return (msgLevel <= level);
    }

    /**
     * Inline check for logging methods.
     */
    protected static boolean isPrintableTag(String msgTag)
    {
        if (!enabled)
        {
            // Printing is not permitted if debugging is not enabled
            return false;
        }
        
        // Untagged messages print whenever debugging is enabled, even when no tags have been set.
        if (msgTag == null)
        {
            // The default tag is always printable
            return true;
        }

        // User did not request tags anywhere
        if (tags == null)
        {
        	return false;
        }

        // A non-default tag is printable only if the user requested it
        for (int i=0; i < tags.length; i++)
        {
            // Exact, case-sensitive match against the requested tags.
            if (msgTag != null && msgTag.equals(tags[i]))
            {
                return true;
            }
        }
        
        return false;
    }

    /** Prints the string representation of the object with the given
     *  level on the Print Stream.
     *
     * @param levelnum The level to print at.
     * @param content  The object to print.
     */
    public static void print(int levelnum, String content)
    {
        print(levelnum, null, content);
    }

    /** Prints the string representation of the object with the given
     *  level and matching the provided tag on the Print Stream.
     *
     * @param levelnum The level to print at.
     * @param tag      The tag to print for. When tag is null,
     *                 print for only the default.
     * @param content  The object to print.
     */
    public static void print(int levelnum, String tag, String content)
    {
        // Both checks return false while disabled, so nothing reaches the stream then.
        if (isPrintableLevel(levelnum) == false)
        {
            // Don't print content at the supplied level
            return;
        }
        
        if (isPrintableTag(tag) == false)
        {
            // Don't print content for the supplied tag
            return;
        }
        
        // No line separator is added; println ends the line.
        stream.print(content);
    }

    /** Prints the string representation of the object on the the Print Stream.
     *
     * @param content  The object to print.
     */
    public static void print(String content)
    {
        print(0, null, content);
    }

    /** Prints the string representation of the object matching the provided tag.
     *
     * @param tag      The tag to print for. When tag is null,
     *                 print for only the default.
     * @param content  The object to print.
     */
    public static void print(String tag, String content)
    {
        print(0, tag, content);
    }

    /**
     * Prints the StackTrace of an exception with a created message.
     */
    public static void printStackTrace()
    {
        try
        {
            // Throwing and catching captures the caller's current stack for printing. This
            // overload and the next are not gated by enabled, so they always print.
            throw new NullPointerException("Forced Stack Trace");
        }
        catch (NullPointerException ex)
        {
            ex.printStackTrace(stream);
        }
    }

    /**
     * Prints the StackTrace of an exception with the given message.
     */
    public static void printStackTrace(String msg)
    {
        try
        {
            throw new NullPointerException(msg);
        }
        catch (NullPointerException ex)
        {
            ex.printStackTrace(stream);
        }
    }

    /**
     * Gated only by the tag check, which already requires enabled; the level is never consulted. A
     * null e throws NullPointerException.
     */
    public static void printStackTrace(String tag, Throwable e)
    {
        if (isPrintableTag(tag) == false)
        {
            // Don't print content for the supplied tag
            return;
        }

        e.printStackTrace(stream);
    }

    /** Prints the string representation of the object with the given level
     *  on the Print Stream, and goes to a new line.
     *
     * @param levelnum The level to print at.
     * @param content  The object to print.
     */
    public static void println(int levelnum, String content)
    {
        println(levelnum, null, content);
    }

    /** Prints the string representation of the object with the given
     *  level and matching the provided tag on the Print Stream,
     *  and goes to a new line.
     *
     * @param levelnum The level to print at.
     * @param tag      The tag to print for. When tag is null,
     *                 print for only the default.
     * @param content  The object to print.
     */
    public static void println(int levelnum, String tag, String content)
    {
        if (isPrintableLevel(levelnum) == false)
        {
            // Don't print content at the supplied level
            return;
        }
        
        if (isPrintableTag(tag) == false)
        {
            // Don't print content for the supplied tag
            return;
        }
        
        stream.println(content);
    }

    /** Prints the string representation of the object
     *  on the Print Stream, and goes to a new line.
     *
     * @param content  The object to print.
     */
    public static void println(String content)
    {
        println(0, null, content);
    }

    /** Prints the string representation of the object matching the provided tag,
     *  and goes to a new line.
     *
     * @param tag      The tag to print for. When tag is null,
     *                 print for only the default.
     * @param content  The object to print.
     */
    public static void println(String tag, String content)
    {
        println(0, tag, content);
    }

    public static void setEnabled(boolean enable)
    {
        enabled = enable;
    }

    /**
     * Set the maximum level at which to print messages.
     */
    public static void setLevel(int levelnum)
    {
        level = levelnum;
    }

    /**
     * A null stream makes every later printable message throw NullPointerException.
     */
    public static void setPrintStream(PrintStream ps)
    {
        stream = ps;
    }

    /**
     * Sets a single tag of interest to enable it.
     * When tag is null, no tags are requested. This is the same as calling
     * setTags with a null value.
     */
    public static void setTag(String tag)
    {
        if (tag == null)
        {
            setTags(null);
        }
        else
        {
            // A one-element array, so isPrintableTag matches only this tag.
            String[] t = {tag};
            setTags(t);
        }
    }

    /**
     * Sets the tags of interest to enable them.
     */
    public static void setTags(String[] tagsToSetTo)
    {
        // Stores the caller's array itself, so later edits to that array change which tags print.
        // Null means only untagged messages print.
        tags = tagsToSetTo;
    }
}
