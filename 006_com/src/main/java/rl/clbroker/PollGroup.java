/*
 * Adds no fields or behavior; both constructors only forward to InitiatorContext's matching
 * constructor.
 */
package rl.clbroker;

import java.util.Vector;

/** PollGroup is an InitiatorContext */
public class PollGroup
	extends InitiatorContext
	implements Cloneable
{
	public PollGroup()
	{
		super();
	}

	/**
	 * Arguments pass unchanged, in order, to the superclass.
	 */
	public PollGroup( Vector aTags, Vector aNodes, Range aRange, String aIndex)
	{
		super( aTags, aNodes, aRange, aIndex );
	}
}
