package rl.clbroker;

/**
 * The TagID class defines the TagID object used to define a tag.
 */
public class TagID
{
	/** Identification of tag */
	protected String id;
	protected TagContext tagContext;
	protected Long pollInterval;
	protected transient long pollState;

	
	/**
	 * Constructs a TagID object.
	 */
	public TagID(String id, TagContext tagContext)
	{
		this(id, tagContext, null);
	}

	/**
	 * Constructs a TagID object.
	 */
	public TagID(String id, TagContext tagContext, Long pollInterval)
	{
		this.id = id;
		this.pollInterval = pollInterval;
		// A missing context is replaced with an empty one, so the later tagContext.arguments reads
		// do not dereference null.
		if(tagContext == null)
			this.tagContext = new TagContext(null, null);
		else
			this.tagContext = tagContext;
		// pollState starts at the full poll interval and stays 0 when there is no interval.
		if(pollInterval != null)
			pollState = pollInterval.longValue();
	}

	/**
	 * Returns whether this tag matches the id and arguments provided.
	 * The range is not compared.
	 */
	protected boolean matches(String aid, String args)
	{
		if(!id.equals(aid))
			return false;
		// Since TagContext stores an empty string for null arguments, args that are null never
		// match here.
		if(tagContext.arguments == null)
		{
			if(args != null)
				return false;
		}
		else if(!tagContext.arguments.equals(args))
			return false;
		return true;
	}

	/**
	 * Returns whether two tags are identical.
	 * Tags must match the tag id, context, and poll interval.
	 */
	public boolean equals(Object obj)
	{
		if(obj == null || !(obj instanceof TagID))
			return false;
		TagID vTagID = (TagID) obj;
		if(id == null)
		{
			if(vTagID.id != null)
				return false;
		}
		else if(!id.equals(vTagID.id))
		{
			return false;
		}
		if(tagContext == null)
		{
			if(vTagID.tagContext != null)
				return false;
		}
		else if(!tagContext.equals(vTagID.tagContext))
			return false;
		if(pollInterval == null)
		{
			if(vTagID.pollInterval != null)
				return false;
		}
		else if(!pollInterval.equals(vTagID.pollInterval))
			return false;
		return true;
	}

	/** Returns a hashcode generated from the Tag id, argument, range and poll interval.
	 */
	public int hashCode()
	{
		// The sum of the member hashes is divided by how many members were present, so equal tags
		// still give equal codes; e.g. id hash 10 plus argument hash 20 gives 30 / 2 = 15.
		int code = 0;			// initialize start code to zero
		int denom = 0; 			// initialize denominator to zero
		code += id.hashCode();
		++denom;				// add one to denominator 
		if(tagContext.arguments != null){
			code += tagContext.arguments.hashCode();
			++denom;		
		}
		if(tagContext.range != null){
			code += tagContext.range.hashCode();
			++denom;
		}
		if(pollInterval != null){
			code += pollInterval.hashCode();
			++denom;
		}
			
		// denom is at least 1 because id is always counted, and id must not be null.
		return code / denom;
	}
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append('{');
		sb.append(id);
		sb.append('(');
		sb.append(tagContext.arguments);
		sb.append(')');
		sb.append("[");
		sb.append(tagContext.range);
		sb.append(']');
		if(pollInterval != null){
			sb.append('[');
			sb.append(pollInterval.longValue());
			sb.append(']'); 
		}
		sb.append('}');
		return sb.toString();
	}

}
