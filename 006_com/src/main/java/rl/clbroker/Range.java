package rl.clbroker;

import java.io.Serializable;

/**
  * <tt>Range</tt> holds the begin and end of a context range, used
  * for mapping a context to an activity (poll, subscribe, etc.)
  *
  */
public class Range 
	implements Cloneable, Serializable
{
	public String begin;
	public String end;
	/**
	 * first and last are set only by the int constructor; the String constructor leaves them 0.
	 */
	public int first;
	public int last;

	/**
	 *  Constructs a Range to be used as a hashtable value
	 * @param pBegin lower end of range
	 * @param pEnd upper end of range
	 */ 
	public Range( String pBegin, String pEnd )
	{
		// Null ends become "" so hashCode and toString never see null.
		if ( pBegin != null )
			this.begin = pBegin;
		else
			this.begin = "";

		if ( pEnd != null )
			this.end = pEnd;
		else
			this.end = "";
	}

	public Range( int pFirst, int pLast )
	{
		this.first = pFirst;
		this.last  = pLast;
		this.begin = (new Integer(pFirst)).toString();
		this.end = (new Integer(pLast)).toString();
	}

	public int getFirst()
	{ return this.first; }

	public int getLast()
	{ return this.last; }

	/**
	 *  Implement Clonable 
	 * @returns Object new Range with copies of begin and end
	 */ 
	public Object clone()
	{
		// The copy keeps only begin and end; first and last come back as 0.
		return new Range( new String(this.begin), new String(this.end) );
	}

	/**
	 *  Number of ordinal values from first to last inclusive
	 * @returns int length of this range
	 */ 
	public int length()
	{
		// Inclusive count: first 3, last 7 gives 5.
		int length = this.last - this.first + 1;

		return length;
	}

	/**
	 *  Ranges are equal if their begin and end are equal
	 * @returns boolean ranges have same begin/end elements
	 */ 
	public boolean equals( Object obj )
	{
		if ( obj == null || !(obj instanceof Range) ) return false;
		Range range = (Range)obj;
	 	
		if (begin == null) { if (range.begin != null) return false; }
		else { if (!begin.equals(range.begin)) return false; }

		if (end == null) { if (range.end != null) return false; }
		else { if (!end.equals(range.end)) return false; }

		return true;
	}

	/**
	 *  Create a hashcode based on the end nodes...
	 * @returns int hashcode for this range object
	 */ 
	public int hashCode()
	{
		int code = this.begin.hashCode();
		code += this.end.hashCode();
		return code/2;
	}

	/** For debugging. Represent <tt>Range</tt> minimally */
	public String toString()
	{
		return this.begin + "-" + this.end;
	}
}
