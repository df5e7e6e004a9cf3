package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 *  Describes an SMB share and its XDR serialization.
 */

public class SmbShare implements Cloneable
{
	/**
	 * These length limits are not checked by the encoding below, so longer strings are sent as
	 * they are.
	 */
	public static final int MAXLEN1 = 16;
	public static final int MAXLEN2 = 32;
	public static final int MAXLEN3 = 64;

    /**
     *  Name of the share
     */
    public String ShareName;

    /**
     * Description of the share
     */
    public String Comment;

    /**
     *  Path to the share directory including volume name
     */
    public String directory;

    /**
     * New name of the share
     */
    public String ShareNewName;

    /**
     * Optional password to permit read-only access to this share
     */
    public String ROPassword;

    /**
     * Optional password to permit read-write access to this share
     */
    public String RWPassword;

    /**
     * User Id for this shared directory - used when translating file id's to Unix
     */
    public int uid;

    /**
     * Group id for this shared directory - used when translating file id's to Unix
     */
    public int gid;

    /**
     * Mask specifying file system permissions for this shared directory when translated to Unix format
     */
    public int umask;

    /**
     * Determines whether or not to support MAC access when setting up the share
     */
    public int mac_support;

    /**
     *  Determines the volume object containing this share
     */
    public String container;

    static final int MAX_DIR_NAME = 512;

    /**
     * Transient, so the updated flag is never part of a serialized copy and is only tracked in
     * memory.
     */
    private transient boolean m_bUpdated;

    /**
     * Constructor
     */
    public SmbShare()
    {
    }

    public SmbShare( String newShareName, String newShareName1, String sDir, String sComment, String sRwPassword, String sRoPassword, int newUid, int newGid, int newUmask, int newMac_support, String newContainer )
    {
        ShareName = newShareName;
        ShareNewName = newShareName1;
        directory = sDir;
        Comment = sComment;
        RWPassword = sRwPassword;
        ROPassword = sRoPassword;
        uid = newUid;
        gid = newGid;
        umask = newUmask;
        mac_support = newMac_support;
        container = newContainer;
    }

    /**
     *  Used to make a copy of this object without constructing it.
     *
     *  @return A duplicate of this object, or null if something goes wrong.
     */
    public Object clone()
    {
    	try
        {
        	// A shallow copy, so the clone shares its String fields with this object, which is
        	// harmless because strings cannot change.
        	return super.clone();
        }
    	catch( CloneNotSupportedException cnse )
        {
        	// Cannot happen while the class implements Cloneable, so callers see null only if that
        	// interface is removed.
        	return null;
        }
    }

    /**
     *  Checks to see if this share has been marked as updated.
     *
     *  @return true if this share has been marked as updated, or false if not.
     */
    public boolean isUpdated()
    {
        return m_bUpdated;
    }

    /**
     *  Sets the updated flag for this share.
     *
     *  @param bState The updated status for this share
     */
    public void setUpdated( boolean bState )
    {
        m_bUpdated = bState;
    }

    /**
     *  To determine whether or this share has changed.
     *
     *  @param aSmbShareNew A compatible object representing the data that we're interested in.
     *
     *  @return TRUE if we're different that what we were previously
     */
    public boolean isChanged( SmbShare aSmbShareNew )
    {
        // Name, directory, comment and container compare without regard to case, so a change in
        // case alone counts as no change; passwords compare exactly. ShareName itself is not compared; only the new
        // name is. Any null String field on this object throws NullPointerException.
        if  (    (uid != aSmbShareNew.uid )
              || (gid != aSmbShareNew.gid )
              || (umask != aSmbShareNew.umask )
              || (mac_support != aSmbShareNew.mac_support )
              || (!ShareNewName.equalsIgnoreCase( aSmbShareNew.ShareNewName ))
              || (!directory.equalsIgnoreCase( aSmbShareNew.directory ))
              || (!Comment.equalsIgnoreCase( aSmbShareNew.Comment ))
              || (!RWPassword.equals( aSmbShareNew.RWPassword ))
              || (!ROPassword.equals( aSmbShareNew.ROPassword ))
              || (!container.equalsIgnoreCase( aSmbShareNew.container ))
            )
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     *  A means to serialize the share into XDR.
     *
     *  @param xdr The XDR stream to serialize the data into
     *
     *  @return 0 if successful, -1 if not.
     */
    public int xdr_shareInf( XDR xdr )
    {
        // Encoding and decoding must write and read the fields in the same order, because XDR
        // carries no field tags. Reordering one side without the other shifts every later field.
        if( xdr.m_encode ) //send request and parms
        {
            // Each step stops at the first failure, leaving a partly written stream for the caller
            // to discard.
            if ( xdr.xdr_string( xdr.xf, ShareName ) == null ) {
                return -1;
            }

            if ( xdr.xdr_string( xdr.xf, ShareNewName ) == null ) {
                return -1;
            }

            if ( xdr.xdr_string( xdr.xf, directory ) == null ) {
                return -1;
            }

            if ( xdr.xdr_string( xdr.xf, Comment ) == null ) {
                return -1;
            }

            if ( xdr.xdr_string( xdr.xf, RWPassword ) == null ) {
                return -1;
            }

            if ( xdr.xdr_string( xdr.xf, ROPassword ) == null ) {
                return -1;
            }

            if ( xdr.xdr_int( xdr.xf, this.uid ) < 0 ) {
                return -1;
            }

            if ( xdr.xdr_int( xdr.xf, this.gid ) < 0 ) {
                return -1;
            }

            if ( xdr.xdr_int( xdr.xf, this.umask) < 0 ) {
                return -1;
            }

            if ( xdr.xdr_int( xdr.xf, this.mac_support) < 0 ) {
                return -1;
            }
            // The container is sent last, after the four ints, and must stay last to match the
            // decode branch.
            if ( xdr.xdr_string( xdr.xf, container ) == null ) {
                return -1;
            }
        }
        else
        {
            //parse response
            this.ShareName = xdr.xdr_string( xdr.xf, null );
            // The decode branch checks the stream's error flag after each read because a failed
            // read still returns a value.
            if ( xdr.m_error ) {
                return -1;
            }

            this.ShareNewName = xdr.xdr_string( xdr.xf, null );
            if ( xdr.m_error ) {
                return -1;
            }

            this.directory = xdr.xdr_string( xdr.xf, null );
            if ( xdr.m_error ) {
                return -1;
            }

            this.Comment = xdr.xdr_string( xdr.xf, null );
            if ( xdr.m_error ) {
                return -1;
            }

            this.RWPassword = xdr.xdr_string( xdr.xf, null );
            if ( xdr.m_error ) {
                return -1;
            }

            this.ROPassword = xdr.xdr_string( xdr.xf, null );
            if ( xdr.m_error ) {
                return -1;
            }

            this.uid = xdr.xdr_int( xdr.xf, 0 );
            if ( xdr.m_error ) {
                return -1;
            }

            this.gid = xdr.xdr_int( xdr.xf, 0 );
            if ( xdr.m_error ) {
                return -1;
            }

            this.umask = xdr.xdr_int( xdr.xf, 0 );
            if ( xdr.m_error ) {
                return -1;
            }

            this.mac_support = xdr.xdr_int( xdr.xf, 0 );
            if ( xdr.m_error ) {
                return -1;
            }

            this.container = xdr.xdr_string( xdr.xf, null );
            if ( xdr.m_error ) {
                return -1;
            }
        }

        return 0;
    }

    /**
     * Get the share name
     */
    public String toString(){
        return ShareName;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object o){
        if (null == o)
            return false;
        if (this == o)
            return true;
        if (getClass() != o.getClass())
            return false;
        // Equality uses the share name alone, ignoring case. hashCode folds case the same way, so
        // hash-based collections treat equal shares as the same.
        return ShareName.equalsIgnoreCase(((SmbShare) o).ShareName);
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode(){
        int h = 0;
        if (ShareName != null){
            for (int i = 0; i < ShareName.length(); i++){
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(ShareName.charAt(i)));
            }
        }
        return h;
    }

    /**
     * Check to see if the path is the same as the path relative to the container.
     *
     * @param path String path to containing share relative to the current volume.
     * @return TRUE if the paths are the same, FALSE otherwise.
     */
    public boolean isPathEqual(String path){
        // Only one trailing slash is dropped from each side, so "vol/dir/" equals "VOL/DIR", but
        // "vol/dir//" does not.
        String tmp1 = directory;
        if (tmp1.endsWith("/")){
            tmp1 = tmp1.substring(0, tmp1.length()-1);
        }
        String tmp2 = path;
        if (tmp2.endsWith("/")){
            // Trims using path.length(), which equals tmp2.length() at this point because tmp2 is
            // still path.
            tmp2 = tmp2.substring(0, path.length() - 1);
        }
        return tmp1.equalsIgnoreCase(tmp2);
    }

}// SmbShare
