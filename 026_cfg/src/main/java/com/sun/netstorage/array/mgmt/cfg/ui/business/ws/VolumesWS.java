/*
 * Serves as the SOAP web service and command-line handler for creating, deleting, listing and
 * modifying volumes. Each doCreate, doDelete, doModify and doList method scans ParsedCommandLine
 * options into arguments, calls the matching public method and passes the returned vector to
 * processResults. The public methods obtain a ConfigContext from the SOAP context and delegate to
 * one Volumes business object, created in the constructor. Permission words are translated through
 * a static map, and create sizes go through parseSize. Create, delete and modify return empty
 * vectors and report failures only as exceptions, whereas list returns volume beans plus an
 * ErrorBean for each name not found.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.BOComparators;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Volumes;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ArrayStatusNotOkException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.cfg.util.FilterUtil;
import com.sun.netstorage.array.mgmt.cfg.util.FilteringResult;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.soap.rpc.SOAPContext;

/**
 * This is the SOAP web service interface business logic
 * to create, delete, list and modify volumes,
 * and to process the matching CLI commands
 *
 */

public class VolumesWS extends CommandProcessorBase {

    //static maps to translate between CLI (primarily) and GUI accessibility strings
    private static HashMap accessTranslation;
    static {
        // Maps the lower-case permission words to display strings; any other word, including null,
        // looks up to null, and that null is passed to the business object.
        accessTranslation = new HashMap();
        accessTranslation.put("none", "None");
        accessTranslation.put("readonly", "Read-only");
        accessTranslation.put("readwrite", "Read/Write");
    }

    /**
     * One business object serves every call made on this instance.
     */
    private Volumes bizObj;

    public VolumesWS() {
        bizObj = new Volumes();
    }

    public Vector create(SOAPContext argContext,
                         String volumeName,
                         String arrayName,
                         String poolName,
                         String size,
                         String permissions, int LUN
                         )
        throws UnauthorizedException, Exception
    {

        String METHOD_NAME = "create";
        Trace.methodBegin(this, "create");

        Vector errors      = new Vector();

        ConfigContext client = getConfigContext( argContext );

        // Size is parsed before the trace and the business call, so a malformed size throws
        // BadParameterException before any volume is created.
        BigInteger bdSize = parseSize(size);

        if ( Trace.isTraceEnabled( this ) )
        {
            Trace.verbose( this, "create", "Calling create with name(" +
                           volumeName + "), array(" + arrayName + "), pool(" +
                           poolName + "), size(" + bdSize.toString() + "), permissions(" +
                           permissions + "), LUN(" + LUN + ")" );
        } // end if trace is enabled

        try
        {
             bizObj.createVolume(
                     client, volumeName, arrayName, poolName, bdSize,
                     (String) accessTranslation.get(permissions), LUN, null);

        } catch (ArrayStatusNotOkException e) {
            // This more specific exception is caught first so that it gets its own log key; every
            // other exception is logged under the general key. Both branches rethrow the original
            // exception.
            LogAPI.staticLog("VOLUME_CREATE_ERROR_DEGRADED",
                             new String[] {volumeName, arrayName, poolName},
                             new String[] {});
            throw (e);
        } catch (Exception e) {
           LogAPI.staticLog("VOLUME_CREATE_ERROR",
                            new String[] {volumeName, arrayName, poolName},
                            new String[] {});
           throw (e);
        }
        // Nothing is ever added to this vector, so a successful call returns an empty result.
        return errors;
    }

    private BigInteger parseSize(String sizeString)
        throws BadParameterException
    {

        BigInteger size = null;
        // Three characters is the shortest valid input: one digit plus a two-letter unit, such as
        // "5gb".
        int minSizeStringSize = 3;

        if (sizeString != null &&
            sizeString.length() >= minSizeStringSize)
        {
            // Lower-casing makes the unit case-insensitive, so "10GB" and "10gb" are both
            // accepted.
            sizeString = sizeString.toLowerCase();

            if (sizeString.endsWith("gb")) {
                // Strips the unit, so "10gb" becomes "10" before it is converted to bytes.
                sizeString = sizeString.substring(0,sizeString.length() -2);
                try
                {
                    size = Convert.GBStringToBytes(sizeString);

                }
                catch ( NumberFormatException e)
                {
                    // The exception carries the stripped number string rather than the original
                    // input; for example, "xgb" is reported as "x".
                    throw new BadParameterException( sizeString,
                                                     "error.volumes.size");
                }
            } else if (sizeString.endsWith("mb")) {
                sizeString = sizeString.substring(0,sizeString.length() -2);
                try
                {
                    size = Convert.MBStringToBytes(sizeString);

                }
                catch ( NumberFormatException e)
                {
                    throw new BadParameterException( sizeString,
                                                     "error.volumes.size");
                }
            } else
                throw new BadParameterException( sizeString,
                                                 "error.volumes.size");
        } else
            throw new BadParameterException( sizeString,
                                             "error.volumes.size");

        return size;
    }

    public Vector delete(SOAPContext argContext,
                         List volumeNames,
                         String array
                         )
        throws UnauthorizedException, Exception
    {
        String METHOD_NAME = "delete";
        Trace.methodBegin(this, "delete");

        Trace.verbose(this, "delete", "Get CIM Handle -delete");

        Vector errors = new Vector();

        ConfigContext client = getConfigContext( argContext );

        // Volumes are deleted one at a time in list order; an exception on one volume stops the
        // rest, and earlier deletions stay in place.
        for(int i=0; i<volumeNames.size(); i++){
            bizObj.deleteVolume(client, array, (String)volumeNames.get(i));

        }
        Trace.verbose(this, "delete", "Method end." );
        return errors;
    }

    public Vector list(SOAPContext argContext,
                       List volumeNames ,
                       String arrayName)
        throws UnauthorizedException, Exception
    {
        String METHOD_NAME = "list";
        Trace.methodBegin(this, "list");

        Trace.verbose(this, "list", "Get CIM Handle -list");
        List volumeList;
        Vector result = new Vector();
        ConfigContext client = getConfigContext( argContext );
        // Every volume on the array is fetched, and filtering by name happens locally.
        volumeList = bizObj.listByArrayName(client, arrayName);

        Trace.verbose(this, "list", "Volume list is (" + volumeList.size() + ") long");

        // Named volumes get detailed beans; when no names are given, every volume gets a name-only
        // bean.
        if(volumeNames != null && !volumeNames.isEmpty() ){

            FilteringResult fr = FilterUtil.filterNamedObjects(volumeNames, volumeList,
                                                               BOComparators.VOLUME_COMPARATOR);

            result = buildVolumeBeanList( fr.getFoundItems(), true);

            if ( fr.hasNotFoundItems() )
            {
                List notFoundItems = fr.getNotFoundItems();
                for ( int i = 0; i < notFoundItems.size(); i++ )
                {
                    // Adds one ErrorBean per unknown name, after all the found-volume beans, so
                    // the results keep that order.
                    result.add( new ErrorBean((String)notFoundItems.get( i ),
                                                "error.objectNotFound") );
                }
            }

        } else {
            StorageVolumeInterface myVol;
            for(int i=0; i<volumeList.size(); i++){
                myVol = (StorageVolumeInterface)volumeList.get(i);
                Trace.verbose(this, "list", "Adding Volume(" + i + ") is (" + myVol.getName() + ")");
                result.add(buildVolumeBean(myVol, false));
            }

        }
        Trace.verbose(this, "list", "Method end. RETURNING VALID VECTOR" );
        return result;
    }

    private Vector buildVolumeBeanList( List groups, boolean showDetails)
        throws Exception
    {
        Vector result          = new Vector();
        StorageVolumeInterface temp = null;

        if ( groups != null )
        {
            for ( int i = 0;  i < groups.size();  i++ )
            {
                temp = (StorageVolumeInterface)groups.get( i );

                result.add( buildVolumeBean ( temp, showDetails ));
            }
        }
        return result;
    }

    private VolumeProps buildVolumeBean( StorageVolumeInterface volume,
                                         boolean detailsOn)
        throws Exception
    {

        VolumeProps vp = new VolumeProps();

        // Name-only mode is the inverse of detailsOn; in that mode only the name is filled in.
        vp.setNameOnly (!detailsOn);
        vp.setName (volume.getName());

        if (detailsOn)
        {
            vp.setPool(volume.getRaidGroupName());
            vp.setProfile (volume.getProfileName());
            // Size is stored in the bean as the string form of the volume's size value.
            vp.setSize (volume.getSize().toString());
            vp.setPermissions (volume.getVolumePermissions());
            vp.setTrayId (volume.getTrayId());
            vp.setLUN (Integer.toString(volume.getLUN()));
        }

        return vp;
    }

    public Vector modify(SOAPContext argContext,
                         String volumeName,
                         String arrayName,
                         String permissions,
                         String newVolumeName
                         )
        throws UnauthorizedException, Exception
    {

        String METHOD_NAME = "modify";
        Trace.methodBegin(this, "modify");
        Trace.verbose(this, "modify", "Get CIM Handle -modify");

        Vector errors      = new Vector();

        ConfigContext client = getConfigContext( argContext );

        Trace.verbose(this, "modify", "Calling modify with name(" +
                      volumeName + "), array(" + arrayName + ")" );

        Trace.verbose(this, "modify", "Still need interfaces here....");

        if(newVolumeName != null)
            Trace.verbose(this, "modify", "New name is (" + newVolumeName + ")");

        if ( permissions != null )
             Trace.verbose(this, "modify", "New permissions (" + permissions + ")");

        // A null permissions value looks up to null, and a null new name is passed as is; the
        // business object receives both nulls unchanged.
        bizObj.modifyVolume(client, arrayName, volumeName, newVolumeName,
                            (String) accessTranslation.get(permissions));

        Trace.verbose(this, "modify", "Method end." );

        return errors;
    }


	protected CommandResult doCreate( Locale locale,
								  	  ParsedCommandLine pcl,
								  	  SOAPContext argContext )
		throws Exception
	{
        CommandResult result      = new CommandResult();
        List options              = pcl.getOptions();
        String volName            = pcl.getResource().getFirstValue();
        String arrayName          = null;
        String poolName           = null;
        String size               = null;
        // Defaults to "none", which translates to "None", when no -P option is given.
        String permissions        = "none";
        // Stays -1 when no -n option is given and is passed unchanged to create.
        int LUN                   = -1;

        for (int i=0; i<options.size(); i++){
            Option option = (Option)options.get( i );
            if ( "-a".equals( option.getName() ) ||
                 "--array".equals( option.getName() ))
            {
                arrayName = option.getFirstValue();
                continue;
            } else if ( "-p".equals( option.getName() ) ||
                        "--pool".equals( option.getName()) )
            {
                poolName = option.getFirstValue();
                continue;
            } else if ( "-s".equals( option.getName() ) ||
                        "--size".equals( option.getName()) )
            {
                size = option.getFirstValue();
                continue;
            } else if ( "-P".equals( option.getName() ) ||
                        "--permissions".equals( option.getName()) )
            {
                permissions = option.getFirstValue();
                continue;
            } else if ( "-n".equals( option.getName() ) ||
                        "--number".equals( option.getName()) )
            {
                // A non-numeric value throws NumberFormatException from Integer.parseInt. If an
                // option repeats, the last occurrence wins, and unrecognised options are ignored.
                LUN = Integer.parseInt(option.getFirstValue());
            }
        }
        List errors = create(argContext, volName, arrayName, poolName, size,
                             permissions, LUN);

        processResults(locale, result, errors);

        return result;
   }

   protected CommandResult doDelete( Locale locale,
											 ParsedCommandLine pcl,
											 SOAPContext argContext )
        throws Exception
   {
        CommandResult result = new CommandResult();
        List options         = pcl.getOptions();
        // Every resource value is taken as a volume name to delete.
        List volumeNames     = pcl.getResource().getValues();
        String arrayName     = null;

        // look for the -a option

        for (int i=0; i<options.size(); i++){
            Option option = (Option)options.get( i );
            if ( "-a".equals( option.getName() ) ||
                 "--array".equals( option.getName() ))
            {
                // If -a is given more than once, the last value wins; a missing -a leaves
                // arrayName null.
                arrayName = option.getFirstValue();
            }
        }

        List errors = delete(argContext, volumeNames, arrayName);

        processResults(locale, result, errors);

        return result;
   }

   protected CommandResult doModify( Locale locale,
											 ParsedCommandLine pcl,
											 SOAPContext argContext )
     throws Exception
   {
        CommandResult result  = new CommandResult();
        String arrayName      = null;
        // Only the first resource value is used, so a single volume is modified per command.
        String volumeName     = pcl.getResource().getFirstValue();
        String newName        = null;
        String permissions    = null;
        List options = pcl.getOptions();

        for (int i=0; i<options.size(); i++){
            Option option = (Option)options.get( i );
            if ( "-a".equals( option.getName() ) ||
                 "--array".equals( option.getName() ))
            {
                arrayName = option.getFirstValue();
                continue;
            } else if ( "-N".equals( option.getName() ) ||
                        "--name".equals( option.getName() ) )
            {
                newName = option.getFirstValue();
                continue;
            } else if ( "-P".equals( option.getName() ) ||
                        "--permissions".equals( option.getName()) )
            {
                permissions = option.getFirstValue();
                continue;
            }

        }
        List errors = modify(argContext, volumeName, arrayName, permissions, newName );

        processResults(locale, result, errors);

        return result;
   }



   protected CommandResult doList( Locale locale,
					   			   ParsedCommandLine pcl,
								   SOAPContext argContext )
        throws Exception
   {
        CommandResult result = new CommandResult();
        List options         = pcl.getOptions();
        String arrayName     = null;
        // A null or empty list makes list return name-only beans for every volume on the array.
        List volumeNames     = pcl.getResource().getValues();
        Option option;


        // Every option is examined, so -a may appear in any position.
        for (int i=0; i<options.size(); i++){
            option = (Option)options.get( i );
            if ( "-a".equals( option.getName() ) ||
                "--array".equals( option.getName() ))
            {
                arrayName = option.getFirstValue();
            }
        }

        Vector volumes = list(argContext, volumeNames, arrayName );
        // The vector may mix VolumeProps beans and ErrorBeans, and processResults receives both
        // kinds.
        processResults(locale, result, volumes);

        return result;
   }
}
