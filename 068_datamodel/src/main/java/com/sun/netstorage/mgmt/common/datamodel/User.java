package com.sun.netstorage.mgmt.common.datamodel;

/**
 * Describes the basic functionality expected from a Java containing
 * information on users of the running system.
 */

public final class User 
{
	/**
	 * Guest role
	 */
	public static final String ROLE_GUEST = "Guest";

	/**
	 * Operator role
	 */
	public static final String ROLE_OPERATOR = "Operator";

	/**
	 * Admin role
	 */
	public static final String ROLE_ADMIN = "Admin";

    /**
     * Internal field
     */
    String name = "guest";

    /**
     * Internal field
     */
    String password = "";

    /**
     * Internal field
     */
    String role = ROLE_GUEST;

    /**
     * Creates a user with the given name and role.
     */
    public User(String name, String role)
    {   
        // Both setters validate, so a null or empty name or an unknown role throws before the user
        // is usable.
        setName(name);
        setRole(role);
    }

    /**
     * Creates a guest user with the default name.
     */
    public User()
    {
    }

    /**
     * returns the name of the user
     */
    public String getName()
    {
        return (name);
    }
    /**
     * sets the name 
     *
     * @param   name  the user name 
     * @exception   IllegalArgumentException  name is null or empty
     */
    public void setName(String name) throws IllegalArgumentException
    {
        // Only null and the empty string are rejected; a name of blanks is accepted.
        if (name == null || name.equalsIgnoreCase(""))
			throw new IllegalArgumentException("name== null  || name==''");
		else
			this.name = name;
	    
    }

    /**
     * returns the user's role
     */
    public String getRole()
    {
        return (role);
    }
    /**
     * sets the role of the user
     *
     * @param   role  the role 
     * @exception   IllegalArgumentException  role is invalid 
     */
    public void setRole(String role) throws IllegalArgumentException
    {
        // Role match ignores case and the given spelling is stored as passed, so "admin" is kept
        // as "admin", not "Admin". A null role matches none and throws.
        if (ROLE_GUEST.equalsIgnoreCase(role) ||
	    ROLE_OPERATOR.equalsIgnoreCase(role) ||
	    ROLE_ADMIN.equalsIgnoreCase(role))
		this.role = role;
	else
	    throw (new IllegalArgumentException ("unknown_role"));
    }


    /**
     * compare the bean against another bean
     *
     * @param other - the other bean to compare with
     */
    public boolean equalsIgnoreCase(Object other)
    {
        // Case-insensitive variant; equals compares name and role case-sensitively.
        if ((other == null) || (!(other instanceof User)))
            return false;
        User u = (User)  other;
        // Password is not compared; two users with the same name and role in any case count as
        // equal here.
        return (name.equalsIgnoreCase(u.name)
            && role.equalsIgnoreCase(u.role));
    }

    /**
     * compare the bean against another bean, consistent with hashCode
     *
     * @param other - the other bean to compare with
     */
    public boolean equals(Object other)
    {
        if (!(other instanceof User))
            return false;
        User u = (User) other;
        return (name.equals(u.name) && role.equals(u.role));
    }

    /**
     * Returns this bean's hash code
     */
    public int hashCode()
    {
        // Uses case-sensitive hashes, so users equal under equalsIgnoreCase with different case,
        // like "Bob" and "bob", get different hash codes.
        return (name.hashCode() + role.hashCode());
    }

}
