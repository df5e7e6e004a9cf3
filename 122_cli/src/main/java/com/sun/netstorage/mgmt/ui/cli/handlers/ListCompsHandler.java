/*
 * Lists the parts of one managed device through the asset service, printing either a table of its
 * subcomponents or, with the volume option, a table of its volumes. execute resolves the target
 * identity, narrowing it to a display-named component when one is given. getSubList then fetches
 * the element details and merges the physical and logical children. On the plain path execute
 * builds one row from the first property of each child. On the volume path getVolList keeps only
 * children with a property whose canonical name matches theSubComponentType, which getSubList
 * sets, so getSubList must run with no component before getVolList reads it.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmCountSummary;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementDetails;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementSummary;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.util.domain.Capacity;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.Property;
import com.sun.netstorage.mgmt.locale.Localize;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler;
import com.sun.netstorage.mgmt.ui.cli.util.CliPrintHelper;
import com.sun.netstorage.mgmt.ui.cli.util.IdentityHelper;

import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * A class that takes care of listing the specified component details from the
 * specified device
 */
public class ListCompsHandler extends SimpleHandler
	implements SubcommandHandler
{
	/**
	 * Set only by getSubList, only when no component is named and the asset flavor is ARRAY or
	 * HOST; for any other flavor it keeps its previous value, and getVolList throws while it is
	 * still null.
	 */
	String theSubComponentType = null;
	private static final String theSubComponentType_ARRAY =
		"StorEdgeT3_LogicalDisk";
	private static final String theSubComponentType_HOST =
		"StorAdeHBA_TargetMap";
	/**
	 * Method exectue
	 * <BR><I>Asset Volume</i><BR>
	 * <B>Identifier:</B>  &lt;&lt;Identity&gt;&gt;<BR>
	 * <B>Optional param:</B><I>component: &lt;&lt;string&gt;&gt;</i><BR>
	 * <BR>
	 * @param theSubcommandData a subcommand data
	 * @param out a printwriter
	 * @return int - 0 if sucessful
	 * @throws CLIExecutionException when anything goes wrong
	 */
    public int execute(SubcommandData theSubcommandData, PrintWriter out)
		throws CLIException, CLIExecutionException
    {
        super.execute(theSubcommandData, out);
		getIdentityStr(theSubcommandData);

		// Null when the volume option was not given; the code below checks only for null and never
		// reads the Boolean's value.
		final Boolean volume = theSubcommandData.getBooleanOption("volume");
		Identity theIdentity = getIdentity(theSubcommandData);

		// if the subcomponent option is specified
		String subcomp = theSubcommandData.getSingleValueOption("comp");
		// Naming a component together with the volume option is reported as a syntax error.
		// Otherwise the device identity is wrapped with the component's display name, so that
		// resolution targets that component.
		if (null != subcomp)
		{
			if (null != volume)
				reportInvalidArgException(
					"cli.command.syntax.error",
					"roadking.cli.listcomps.synopsis");
			else
				theIdentity = new Identity(
					theIdentity, subcomp, IdentityType.DISPLAY_NAME);
		}

		// list volumes
		if (null != volume)
		{
			try
			{
				theIdentity = IdentityHelper.resovleComponentID(theIdentity);
				final AssetService assetService = (AssetService) ServiceLocator.getService(
					assetServiceClass == null
						? (assetServiceClass = classForName(
							"com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))
						: assetServiceClass);

				// No component is passed, so getSubList fetches asset details and sets
				// theSubComponentType from the device flavor, which getVolList needs.
				ElementSummary[] frus = getSubList(assetService, theIdentity, null);
				ArrayList al = new ArrayList();
				getVolList(assetService, frus, al);
				// Each list entry is one four-column row (volume value, capacity in MB, alarm
				// counts, device path), in the same order as the heading below.
				String[][] listData = (String[][]) al.toArray(new String[al.size()][]);

				String title = "cli.title.vol.report";
				String[] heading = {
					"cli.title.volume.id",
					"capacity",
					"cli.title.alarm",
					"device.path"};
				if (null != listData && listData.length >= 1)
				{
					CliPrintHelper.print(
						title, heading, listData, isVerbose(),
						isNoHeading(), out,
						handlerMessagesClass == null
							? (handlerMessagesClass = classForName(
								"com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages"))
							: handlerMessagesClass,
						getLocale());
					return 0;
				}
				else
					return reportNoData(out, "cli.no.vol.found");
			}
			catch (CLIExecutionException cliee)
			{
				// A CLIExecutionException from getSubList or getVolList keeps its own message and
				// code; any other exception becomes code 9 with its message and cause.
				throw cliee;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				throw new CLIExecutionException(
					e.getMessage(), e.getCause(), 9);
			}
		}

		// list subcomponents
		try
		{
			theIdentity = IdentityHelper.resovleComponentID(theIdentity);
			final AssetService assetService = (AssetService) ServiceLocator.getService(
				assetServiceClass == null
					? (assetServiceClass = classForName(
						"com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))
					: assetServiceClass);

			// get the subcomponent list
			ElementSummary[] frus = getSubList(assetService, theIdentity, subcomp);

			// If getSubList returns null, which happens when both child arrays are null, nothing
			// is printed and execute reaches the final return 0.
			if (frus != null)
			{
				ArrayList al = new ArrayList();
				ElementDetails ed;
				long assetDownAlarms		= 0;
				long assetCriticalAlarms	= 0;
				long assetMajorAlarms		= 0;
				long assetMinorAlarms		= 0;

				for (int j = 0; j < frus.length; j++)
				{
					ElementSummary frusMember = frus[j];
					if (null != frusMember)
					{
						// Only fp[0] feeds the row: its canonical name, localized name and
						// localized value fill the name, type and id columns.
						Property[] fp = frusMember.getProperties().toArray();
						if (null == fp)
						{
							throw new CLIExecutionException(
								"cli.no.subcomponent.list",
								9);
						}
						// The alarm counts come from a separate details call for each child.
						ed = assetService.getComponentDetails(frusMember.getIdentity());
						AlarmCountSummary acs = ed.getAlarmCounts();
						assetDownAlarms = acs.getDown();
						assetCriticalAlarms = acs.getCritical();
						assetMajorAlarms = acs.getMajor();
						assetMinorAlarms = acs.getMinor();

						// create the alarm count string
						final String alarm = new StringBuffer()
							.append(assetDownAlarms)
							.append("/")
							.append(assetCriticalAlarms)
							.append("/")
							.append(assetMajorAlarms)
							.append("/")
							.append(assetMinorAlarms)
							.toString();
						// The alarm column reads down/critical/major/minor, so counts 0, 1, 2 and
						// 0 give "0/1/2/0".
						String[] subList = {
							fp[0].getCanonicalName(),
							fp[0].getLocalizedName(),
							alarm,
							fp[0].getLocalizedValue()};
						al.add(subList);
					}
				}
				String[][] listData = (String[][]) al.toArray(
					new String[al.size()][]);

				String title = "cli.title.sub.report";
				String[] heading = {
					"cli.head.name",
					"cli.head.type",
					"cli.title.alarm",
					"cli.head.sub.id"};
				if (null != listData && listData.length >= 1)
				{
					CliPrintHelper.print(
						title, heading, listData, isVerbose(),
						isNoHeading(), out,
						handlerMessagesClass == null
							? (handlerMessagesClass = classForName(
								"com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages"))
							: handlerMessagesClass,
						getLocale());
					return 0;
				}
				else
					return reportNoData(out, "cli.no.asset.found");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Exceptions raised in this block are replaced by a code 2 error with the localized
			// no-device message. Only the caught exception's cause is kept, not the exception
			// itself.
			throw new CLIExecutionException(
				Localize.getString(
					handlerMessagesClass == null
						? (handlerMessagesClass = classForName(
							"com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages"))
						: handlerMessagesClass,
				    "cli.no.device.found",
					getLocale()),
				e.getCause(), 2);
		}
        return 0;
    }

	/**
	 * a method to return ElementSummary list either for a specific component
	 * <BR>
	 * theidentity must already be resolved once by the IdentityHelper method
	 * @return the ElementSummary list
	 * @param assetService an assetservice handle
	 * @param theIdentity the identity of the asset
	 * @param subcomp - null if we are not looking for subcomponent
	 * @exception CLIExecutionException with errorcode 2 if no device to manage
	 */
	protected ElementSummary[] getSubList(final AssetService assetService,
		Identity theIdentity, String subcomp)
		throws CLIExecutionException, Exception
	{
		// Looks up component details when a component is named, and asset details otherwise; for
		// asset details the device flavor also selects theSubComponentType.
		Identity theNativeUniqueID = theIdentity;

		ArrayList al = new ArrayList();
		ElementDetails ed = null;
		// Service failures are printed and swallowed, so a missing element is reported only
		// through the null check below.
		try {
			if (null != subcomp) {
				ed = assetService.getComponentDetails(theNativeUniqueID);
			} else {
				ed = assetService.getAssetDetails(theNativeUniqueID);
				DeviceFlavor df =
					(DeviceFlavor) ed.getElementType().getFlavor();

				if (df.equals(DeviceFlavor.ARRAY)) {
					theSubComponentType = theSubComponentType_ARRAY;
				} else if (df.equals(DeviceFlavor.HOST)) {
					theSubComponentType = theSubComponentType_HOST;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (null == ed)
		{
			// Code 2 marks that no element could be found for the identity.
			throw new CLIExecutionException(
				Localize.getString(
					handlerMessagesClass == null
						? (handlerMessagesClass = classForName(
							"com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages"))
						:	handlerMessagesClass,
				"cli.no.asset.found", getLocale()),
					2);
		}
		ElementSummary[] ps = ed.getPhysicalComponents();
		ElementSummary[] ls = ed.getLogicalComponents();
		ElementSummary[] subListSummary = new ElementSummary[0];
		// Physical children come first, then logical children. If either array is null, the other
		// is returned as it is, which may itself be null. For example, 2 physical and 3 logical
		// children give a length-5 array, with the logical ones at indexes 2 to 4.
		if (null == ps)
		{
			subListSummary = ls;
		}
		else if (null == ls)
		{
			subListSummary = ps;
		}
		else if (null == ps && null == ls)
		{
			subListSummary = null;
		}
		else
		{
			subListSummary = new ElementSummary[ps.length + ls.length];
			for (int j = 0; j < ps.length; j++) {
				subListSummary[j] = ps[j];
			}

			for (int j = 0; j < ls.length; j++) {
				subListSummary[j + ps.length] = ls[j];
			}
		}
		return subListSummary;
	}

	/**
	 * a method to collect the volume rows of the given ElementSummaries
	 * <B>
	 * @param assetService an assetservice handle
	 * @param frus the subcomponents of the asset
	 * @param al the list that receives one row per volume
	 * @exception CLIExecutionException with errorcode 9 if the device type is
	 * unknown, with errorcode 2 if a volume has no properties
	 */
	private void getVolList(final AssetService assetService,
		ElementSummary[] frus, ArrayList al)
		throws CLIExecutionException, Exception
	{
		// bail if we couldn't determine the subcomponent device type
		if (null == theSubComponentType) {
			// Code 9 here means the flavor matched neither ARRAY nor HOST and no earlier call had
			// set the type.
			throw new CLIExecutionException(
				"Unknown device type for volume listing",
					9);
		}

		if (frus != null) {
			for (int j = 0; j < frus.length; j++)
			{
				ElementSummary frusMember = frus[j];
				if (null != frusMember)
				{
					Property[] fp = frusMember.getProperties().toArray();
					if (null == fp)
					{
						throw new CLIExecutionException(
							Localize.getString(
								handlerMessagesClass == null
									? (handlerMessagesClass = classForName(
										"com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages"))
									:	handlerMessagesClass,
							"cli.no.vol.found", getLocale()),
								2);
					}
					// A child yields one row for each of its properties whose canonical name
					// equals theSubComponentType. A null or empty canonical name aborts the whole
					// listing with a plain Exception, which execute wraps with code 9.
					for (int m = 0; m < fp.length; m++)
					{
						if (fp[m].getCanonicalName() == null ||
							fp[m].getCanonicalName().equals(""))
						{
							throw new Exception(
								"VolumeDataHelper:" +
								"getSpecificVolumeSummaries:" +
								"fp[m].getCanonicalName() is null");
						}
						if (theSubComponentType.equals(
							fp[m].getCanonicalName()))
						{
							// Details are fetched only for matching properties, to read their
							// alarm counts.
							ElementDetails ed =
								assetService.getComponentDetails(
									frusMember.getIdentity());

							if (ed == null) {
								throw new Exception(
									"Volume identity is null: " +
									"getSpecificVolumeSummaries(...)");
							}

							long assetDownAlarms        = 0;
							long assetCriticalAlarms    = 0;
							long assetMajorAlarms       = 0;
							long assetMinorAlarms       = 0;
							AlarmCountSummary acs       = ed.getAlarmCounts();
							assetDownAlarms             = acs.getDown();
							assetCriticalAlarms         = acs.getCritical();
							assetMajorAlarms            = acs.getMajor();
							assetMinorAlarms            = acs.getMinor();

							// create the alarm count string
							final String alarm = new StringBuffer()
								.append(assetDownAlarms)
								.append("/")
								.append(assetCriticalAlarms)
								.append("/")
								.append(assetMajorAlarms)
								.append("/")
								.append(assetMinorAlarms)
								.toString();
							if (fp[m].getLocalizedName() != null &&
								!(fp[m].getLocalizedName().equals("")))
							{
								// Scans all properties of the same child for the volume fields by
								// canonical name; any field not found stays an empty string.
								Property[] columnInfo =
									frusMember.getProperties().toArray();

								String volume_id = "";
								String device_path = "";
								String block_size = "";
								String number_of_blocks = "";

								for (int k = 0; k < columnInfo.length; k++)
								{
									if ("volume.uniqueID".toString().equals(
										columnInfo[k].getCanonicalName()))
									{
										volume_id =
											columnInfo[k].getLocalizedValue();

									}
									else if ("volume.osDeviceName".toString().
										equals(
											columnInfo[k].getCanonicalName()))
									{
										device_path =
											columnInfo[k].getLocalizedValue();

									}
									else if ("volume.blockSize".toString().
										equals(
											columnInfo[k].getCanonicalName()))
									{
										block_size =
											columnInfo[k].getLocalizedValue();

									}
									else if ("volume.nbrBlocks".toString().
										equals(
											columnInfo[k].getCanonicalName()))
									{
										number_of_blocks =
											columnInfo[k].getLocalizedValue();

										// strip the thousands separators
										StringBuffer number_of_blocks_sb =
											new StringBuffer(number_of_blocks);

										// Deletes each comma found. The later characters shift
										// left after a deletion, so the index is reset before the
										// scan goes on; "1,048,576" becomes "1048576".
										for (int l = 0;
											l < number_of_blocks_sb.length();
											l++)
										{
											char item =
												number_of_blocks_sb.charAt(l);

											if (item == ',')
											{
												number_of_blocks_sb.
													deleteCharAt(l);
												l = 0;
											}
										}

										number_of_blocks =
											number_of_blocks_sb.toString();
									}
								}

								long lCapacity = 0;
								boolean getCapacity = false;

								// Capacity is computed only when both block size and block count
								// are present; otherwise the capacity column is an empty string.
								if ((block_size == null ||
									block_size.equals("")) ||
									(number_of_blocks == null ||
									number_of_blocks.equals("")))
								{
									getCapacity = false;
								}
								else
								{
									// These calls only validate the values, read as localized
									// whole numbers. A non-numeric value throws here, which fails
									// the whole listing.
									parseLocalizedLong(block_size);
									parseLocalizedLong(number_of_blocks);

									// Capacity.getCapacityMB receives the parsed block size and
									// block count, and its long result is printed unchanged.
									lCapacity =
										Capacity.getCapacityMB(
										parseLocalizedLong(block_size),
										parseLocalizedLong(number_of_blocks));

									getCapacity = true;
								}

								String calculatedCapacity = "";

								if (getCapacity) {
									calculatedCapacity = new StringBuffer().
										append(lCapacity).append("").toString();
								}
								// The row order matches execute's volume heading: the matching
								// property's localized value, capacity, alarms, then device path.
								String[] volumeList = {
									fp[m].getLocalizedValue(),
									calculatedCapacity,
									alarm, device_path};

								al.add(volumeList);
							}
							else
							{
								// A matching property without a localized name aborts the whole
								// listing; execute wraps the error with code 9.
								throw new Exception(
									"VolumeDataHelper:" +
									"getSpecificVolumeSummaries:" +
									"fp[m].getLocalizedName() is null");
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Parses a whole number localized in the default locale, as getLocalizedValue() gives it,
	 * ignoring space characters and digit grouping.
	 */
	private static long parseLocalizedLong(String value) throws java.text.ParseException {
		// Drops every space and whitespace character first, so values grouped with spaces still
		// parse: "1 048 576" gives 1048576. NumberFormat then handles the default locale's own
		// grouping separator.
		StringBuffer compact = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (!Character.isSpaceChar(c) && !Character.isWhitespace(c)) {
				compact.append(c);
			}
		}
		// parse reads the longest leading number and ignores any trailing text. It throws
		// ParseException when there is no leading number, and longValue drops any fraction.
		return java.text.NumberFormat.getInstance().parse(compact.toString()).longValue();
	}

	//class static data
	static Class assetServiceClass;
	/**
	 * Cached Class handles, filled on first use by the inline null checks above and shared by all
	 * instances.
	 */
	static Class handlerMessagesClass;
	/**
	 * Loads a class by name and turns a ClassNotFoundException into NoClassDefFoundError, so
	 * callers need not declare it.
	 */
	static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
