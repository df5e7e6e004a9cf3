/*
 * Holds one storage volume's properties and renders them as locale-specific text for command-line
 * output, with labels taken from a command-line resource bundle. Callers fill the fields through
 * the setters, then call toString, which follows one of three paths. When the error flag is set,
 * the result is the name followed by the bundle message whose key is the error string. Otherwise
 * the showDetails flag chooses between a one-line name-and-domain summary and a labelled list
 * built with ListFormatter, which is followed by snapshot lines and initiator-mapping lines.
 * Integer state and condition codes become labels through two static maps keyed by the code's
 * decimal string.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InitiatorVolumeMappingInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.cfg.util.SizeConvert;

import java.math.BigInteger;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Class VolumePropsS1
 *
 * the bean has an implementation locale, or FormatObject
 * that tells it how to do a toString returning a nice formatted
 * string...
 *
 */
public class VolumePropsS1
	implements LocaleAware
{

    String		name;
    String		WWN; 
	String		description; 
	String		creationDate; 
	String		domain; 
	String 		pool; 
	String 		profile; 
	/**
	 * Must be non-null when details are shown, because toString calls size.toString(); a null ends
	 * the detailed output early through the catch in toString.
	 */
	BigInteger	size; 
	/**
	 * Looked up in STATE_MAP, which covers 0 through 11; any other value gives a null label.
	 */
	int 		state; 
	/**
	 * Looked up in CONDITION_MAP, which covers 0 through 7; any other value gives a null label.
	 */
	int 		condition;
	int 		mapState;  
	String 		type; 
	int 		snapPoolSize; 
	int			snapPctFull; 
    /**
     * Each entry is cast to StorageVolumeInterface when formatted; the list must be non-null in
     * detailed mode.
     */
    ArrayList 	snaps; 
    /**
     * Each entry is cast to InitiatorVolumeMappingInterface when formatted; the list must be
     * non-null in detailed mode.
     */
    ArrayList 	associations; 
	private boolean showDetails;
	/**
	 * When true, toString skips every other field and prints only the name and the error message.
	 */
	boolean	Error;
	/**
	 * Used as a resource bundle key, not as display text, so it must name an existing key when
	 * Error is true.
	 */
	String	sError;


	/**
	 *	getter/setter
	 *
	 */
	public String getName ()
	{	return name; 
	}
	public void setName (String newName)
	{	name = newName; 
	}

    /**
	 *	getter/setter
	 *
	 */
    public String getWWN ()
    {	return WWN; 
    }
    public void setWWN (String newWWN)
    {	WWN = newWWN; 
    }

	/**
	 *	getter/setter
	 *
	 */
	public String getDescription ()
	{	return description; 
	}
	public void setDescription (String newDescription)
	{	description = newDescription; 
	}

	/**
	 *	getter/setter
	 *
	 */
	public String getCreationDate ()
	{	return creationDate; 
	}
	public void setCreationDate (String newCreationDate)
	{	creationDate = newCreationDate; 
	}

	/**
	 *	getter/setter
	 *
	 */
	public String getDomain ()
	{	return domain; 
	}
	public void setDomain (String newDomain)
	{	domain = newDomain; 
	}

	/**
	 *	getter/setter
	 *
	 */
	public String getPool ()
	{	return pool; 
	}
	public void setPool (String newPool)
	{	pool = newPool; 
	}
	
	/**
	 *	getter/setter
	 *
	 */
	public String getProfile ()
	{	return profile; 
	}
	public void setProfile (String newProfile)
	{	profile = newProfile; 
	}

	/**
	 *	getter/setter
	 *
	 */
	public BigInteger getSize ()
	{	return size; 
	}
	public void setSize (BigInteger newSize)
	{	size = newSize; 
	}

	/**
	 *	getter/setter
	 *
	 */
	public int getState ()
	{	return state; 
	}
	public void setState (int newState)
	{	state = newState; 
	}

	
	/**
	 *	getter/setter
	 *
	 */
	public int getMapState ()
	{	return mapState; 
	}
	public void setMapState (int newMapState)
	{	mapState = newMapState; 
	}

	/**
	 *	getter/setter
	 *
	 */
	public int getCondition ()
	{	return condition; 
	}
	public void setCondition (int newCondition)
	{	condition = newCondition; 
	}


	/**
	 *	getter/setter
	 *
	 */
	public String getType ()
	{	return type; 
	}
	public void setType (String newType)
	{	type = newType; 
	}

	/**
	 *	getter/setter
	 *
	 */
	public int getSnapPoolSize ()
	{	return snapPoolSize; 
	}
	public void setSnapPoolSize (int newSnapPoolSize)
	{	snapPoolSize = newSnapPoolSize; 
	}

	/**
	 *	getter/setter
	 *
	 */
	public int getSnapPctFull ()
	{	return snapPctFull; 
	}
	public void setSnapPctFull (int newSnapPctFull)
	{	snapPctFull = newSnapPctFull; 
	}


	/**
	 *	getter/setter
	 *
	 */
	public ArrayList getSnaps ()
	{	return snaps; 
	}
	public void setSnaps (ArrayList newSnaps)
	{	snaps = newSnaps; 
	}

	/**
	 *	getter/setter
	 *
	 */
	public ArrayList getAssociations ()
	{	return associations; 
	}
	public void setAssociations (ArrayList newAssociations)
	{	associations = newAssociations; 
	}

	/**
	 *	set/get showDetails
	 *
	 */
	public boolean isShowDetails ()
	{	return showDetails; 
    }
	public void setShowDetails (boolean showDetails)
	{	this.showDetails = showDetails; 
    }
    


	/**
	 *	getter/setter
	 *
	 */
	public boolean isError ()
	{	return Error; 
	}
	/**
	 * Both setError overloads are needed for error output: this one raises the flag, and the
	 * String overload stores the message key.
	 */
	public void setError (boolean newError)
	{	Error = newError; 
	}

	/**
	 *	getter/setter
	 *
	 */
	public String getError ()
	{	return sError; 
	}
	public void setError (String newError)
	{	sError = newError; 
	}


/**
 *	Constants for conversion from int enum to a String
 */
	 private static final Map STATE_MAP = new HashMap();
	 static {
	 	// Keys are decimal strings rather than Integers, so a lookup must convert the code the
	 	// same way; for example, state 3 becomes "3" and maps to "FREE".
	 	STATE_MAP.put( Integer.toString( 0 ) , "ALLOCATED FREE" );
	 	STATE_MAP.put( Integer.toString( 1 ) , "ALLOCATED" );
	 	STATE_MAP.put( Integer.toString( 2 ) , "ALLOCATED TO ANOTHER" );
	 	STATE_MAP.put( Integer.toString( 3 ) , "FREE" );
	 	STATE_MAP.put( Integer.toString( 4 ) , "OFFLINE" );
	 	STATE_MAP.put( Integer.toString( 5 ) , "UNKNOWN" );
	 	STATE_MAP.put( Integer.toString( 6 ) , "MAPPED" );
	 	STATE_MAP.put( Integer.toString( 7 ) , "MAPPED BY ANOTHER" );
	 	STATE_MAP.put( Integer.toString( 8 ) , "BLOCKED" );
	 	STATE_MAP.put( Integer.toString( 9 ) , "FOREIGN" );
	 	STATE_MAP.put( Integer.toString( 10 ) , "OUT OF SERVICE" );
	 	STATE_MAP.put( Integer.toString( 11 ) , "MISSING" );
	 }
	 private static final Map CONDITION_MAP = new HashMap();
	 static {
	 	CONDITION_MAP.put( Integer.toString( 0 ) , "INTACT" );
	 	CONDITION_MAP.put( Integer.toString( 1 ) , "BROKEN" );
	 	CONDITION_MAP.put( Integer.toString( 2 ) , "UNUSABLE" );
	 	CONDITION_MAP.put( Integer.toString( 3 ) , "DEGRADED" );
	 	CONDITION_MAP.put( Integer.toString( 4 ) , "REBUILD" );
	 	CONDITION_MAP.put( Integer.toString( 5 ) , "RESILVER" );
	 	CONDITION_MAP.put( Integer.toString( 6 ) , "PIT RESET" );
	 	CONDITION_MAP.put( Integer.toString( 7 ) , "N/A" );
    }

	 private String cvtStateToString ( int inState )
	{
		// Returns null for an unmapped code such as 12, and that null is passed on to
		// ListFormatter as the value.
		return (String) STATE_MAP.get( Integer.toString( inState ) );
	}

	private String cvtConditionToString ( int inCondition )
	{
		return (String) CONDITION_MAP.get( Integer.toString( inCondition ) );
	}

	/**
	 *	NOTE that this converter method only works for snapshot names associated with a volume.
	 *	The lines are formatted with the given resource bundle for locale support.
	 */
	private String volumeSnapshotListToString ( ResourceBundle resource, ArrayList snapshotList )
	   throws IllegalArgumentException
	{
		StorageVolumeInterface svi		= null;
		String[] arguments					= new String[2];
		StringBuffer sb						= new StringBuffer();
		String result					= null;

		// for each snapshot in the list...
		//    collect the name and the creation date
		//    call the MessageFormat.format method with the message from the resource bundle

		for ( int i = 0; i < snapshotList.size(); i++ )
		{
			// The cast throws ClassCastException if the list holds anything else.
			svi = (StorageVolumeInterface)snapshotList.get ( i );
			arguments[0] = svi.getName();
            // A null creation date throws here, outside the try, so the exception reaches the
            // catch in toString.
            arguments[1] = svi.getCreationDate().toString();
			try
			{
				// The pattern receives the snapshot name as {0} and the creation date as {1}.
				result = MessageFormat.format(
										resource.getString("cli.volume.snapshot"), 
										arguments);
			}
			catch (Exception e)
			{
				Trace.verbose ( this, "toString", e );
				// On a format failure the name is marked and a fallback pattern is used; if that
				// pattern also fails, the exception propagates to the caller.
				arguments[0] = arguments[0] + " bad message format";
				result = MessageFormat.format(
										resource.getString("cli.volume.snapshot.badFmt"), 
										arguments);
			}

			// Each line begins with a newline, so the lines sit below the header; an empty list
			// yields an empty string.
			sb.append("\n" + result);

		}

		return (sb.toString());

	}

	/**
	 *	NOTE that this converter method only works for initiator names associated with a volume.
	 *	The lines are formatted with the given resource bundle for locale support.
	 */
	private String volumeInitiatorListToString ( ResourceBundle resource, ArrayList initiatorList )
	{
		StringBuffer sb						= new StringBuffer();
		// Reset after each mapping, so permissions are joined per initiator; for example, codes 1
		// and 2 become cvtPermission(1) + "/" + cvtPermission(2).
		boolean first						= true;
		String[] arguments					= new String[5];

		// for each initiator mapping in the list...
		//    join the permissions with "/"
		//    call the MessageFormat.format method with the message from the resource bundle

		for ( int i = 0; i < initiatorList.size(); i++ )
		{
			InitiatorVolumeMappingInterface ivmi = (InitiatorVolumeMappingInterface)initiatorList.get( i );
			InitiatorInterface ii = (InitiatorInterface)ivmi.getObject();
			Iterator it = ivmi.getPermissions().iterator();
			StringBuffer perm = new StringBuffer ();
			String result = null;
			// This word and "Enabled" are fixed English strings, not taken from the bundle.
			String isPrimary = "Disabled";

			while ( it.hasNext() )
			{
				Integer temp = (Integer)it.next();
				if ( first == true )
				{
					perm.append (Convert.cvtPermission ( temp ) );
					first = false;
				}				
				else
					perm.append ("/" + Convert.cvtPermission ( temp ) );
			}

			if (ivmi.isPreferredPath() )
				isPrimary = "Enabled";

			// Pattern arguments are the initiator name, LUN, joined permissions, mapping state and
			// preferred-path word, in positions {0} through {4}.
			arguments[0] = ii.getName();
			arguments[1] = ivmi.getLun();
			arguments[2] = perm.toString();
			arguments[3] = ivmi.getState();
			arguments[4] = isPrimary;

			result = MessageFormat.format(
										resource.getString("cli.volume.association"), 
										arguments);

			sb.append("\n" + result);
			first = true;	

		}


		return (sb.toString());

	}

	public String toString() {
		// Uses the JVM default locale for both the bundle and the list formatter.
		return toString(Locale.getDefault());
	}

	public String toString( Locale locale )
	{
		// The bundle is loaded on every call; a missing bundle throws MissingResourceException,
		// which is not caught here.
		ResourceBundle resource		= ResourceBundle.getBundle("com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", locale);

		// Error output takes priority over both display modes; the name is printed directly before
		// the message, with no separator.
		if ( true == isError() )
			return ( getName() + resource.getString( getError() ) );

		StringBuffer sb					= new StringBuffer();

		if ( ! isShowDetails() )
		{
			// Each label is followed by two spaces; any space between the name and the domain
			// label must come from the bundle text.
			sb.append(resource.getString("cli.volume.title") + "  ");
			sb.append(getName());
			sb.append(resource.getString("cli.volume.domain") + "  ");
			sb.append(getDomain());
		} else {

			ListFormatter lf = new ListFormatter("com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", locale, 2); 
	
			// Any exception in this block is only traced. The list is appended to sb only after
			// every addLine succeeds, so a failure there, such as a null size, leaves the detailed
			// output empty.
			try
			{
				lf.addLine(resource.getString("cli.volume.title"), name);
				lf.addLine(resource.getString("cli.volume.description"), description);
				lf.addLine(resource.getString("cli.volume.creationDate"), creationDate);
				lf.addLine(resource.getString("cli.volume.WWN"), WWN);
				lf.addLine(resource.getString("cli.volume.domain"), domain);
				lf.addLine(resource.getString("cli.volume.pool"), pool);
				lf.addLine(resource.getString("cli.volume.profile"), profile);
				// Size is held in bytes and converted to a display string through SizeConvert.
				lf.addLine(resource.getString("cli.volume.size"), 
								SizeConvert.bytesStringToDisplayValue(
									size.toString()
									).toString());
				lf.addLine(resource.getString("cli.volume.state"), cvtStateToString ( state ));
				lf.addLine(resource.getString("cli.volume.condition"), cvtConditionToString ( condition ));
				lf.addLine(resource.getString("cli.volume.type"), type);
				lf.addLine(resource.getString("cli.volume.snapPoolSize"), Integer.toString(snapPoolSize));
				lf.addLine(resource.getString("cli.volume.snapPctFull"), Integer.toString(snapPctFull));
	
				// The list is written out before the snapshot and association sections, so a
				// failure in those sections still leaves the property list in the output.
				sb.append( lf.getList() );
	
				sb.append (resource.getString("cli.volume.snapHeader") );
				sb.append( volumeSnapshotListToString( resource, snaps ) );
	
				sb.append ("\n" + resource.getString("cli.volume.assocHeader") );
				sb.append( volumeInitiatorListToString( resource, associations ) );
	
			}
			catch( Exception e )
			{
				Trace.verbose( this, "toString", e);
			}

		} // else... showDetails = true
		
		return( sb.toString() );
	}


}
