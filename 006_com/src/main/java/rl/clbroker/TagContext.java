package rl.clbroker;

/** <P>Holds the arguments and range that qualify a tag.
 */
public class TagContext
{
	/** Arguments of tag */
	protected String arguments;
	protected Range range;

	
	/**
	 * Constructs a TagContext object initialized to the designated arguments.
	 */
	public TagContext(String arguments)
	{
		this(arguments, null);
	}

	/**
	 * Constructs a TagContext object initialized to the designated range.
	 */
	public TagContext(Range range)
	{
		this(null, range);
	}

	/**
	 * Constructs a TagContext object initialized to the designated arguments and range.
	 */
	public TagContext(String arguments, Range range)
	{
		// A null argument string is stored as the empty string, so arguments is never null after
		// construction.
		if(arguments == null)
			this.arguments = "";
		else
			this.arguments = arguments;
		this.range = range;
	}

	/**
	 * Returns whether the arguments and range of a given TagContext object is equal to
	 * the arguments and range of this object.
	 */
	public boolean equals(Object obj)
	{
		// Arguments compare by string value and range by Range.equals; two null ranges are equal.
		if(obj == null || !(obj instanceof TagContext))
			return false;
		TagContext tgCtxt = (TagContext) obj;
		if(arguments == null)
		{
			if(tgCtxt.arguments != null)
				return false;
		}
		else if(!arguments.equals(tgCtxt.arguments))
		{
			return false;
		}
		if(range == null)
		{
			if(tgCtxt.range != null)
				return false;
		}
		else if(!range.equals(tgCtxt.range))
			return false;
		return true;
	}

	/**
	 * Returns a hash code built from the arguments and range, which equals also compares.
	 */
	public int hashCode()
	{
		int code = (arguments == null) ? 0 : arguments.hashCode();
		if(range != null)
			code = 31 * code + range.hashCode();
		return code;
	}
}
