package com.sun.netstorage.array.mgmt.cfg.cli.server;

/**
 *  A Specification is an object that can establish whether or not a thing is
 *  satisfied by it. <br>
 */
public interface Specification {

	/**
	 * These three constants are string values that can be matched against text read from
	 * configuration.
	 */
	public final static String ALWAYS =
		"always";
	public final static String NEVER =
		"never";
	public final static String SOMETIMES =
		"sometimes";

    /** 
     * Checks whether the specified <tt>Specified</tt> satisfies this
     * Specification, throwing an exception if it does not. <br> 
     */
    public void satisfiedBy(Specified thing) throws ValidationException, ConfigurationException;

}
