/*
 * Turns a numeric object kind and a search-by label into a SearchFilter on one attribute, then
 * passes it to the list method of the matching business object. Kinds 0 to 6 cover arrays, trays,
 * pools, volumes, volume groups, initiators and initiator groups. Tray names are matched with a
 * regular expression on the tag; every other case uses a plain string filter built from the exact
 * and case-sensitivity flags.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A business object for Search
 */

public class Search
    extends CoreUIBusObject {

    /**
     * searchBy is compared with equals, so the labels must match exactly, including case.
     */
    public List search(ConfigContext cc,
                       final int checkedObject,
                       final String searchBy,
                       final String searchString,
                       final boolean exact,
                       final boolean caseSensitive) {

        String methodName = "search";
        Trace.methodBegin(this, methodName);

	// This empty list is returned when checkedObject is outside 0 to 6, or when building or
	// listing throws before a result is assigned.
	List retList = new ArrayList();
	
	// Stays null when searchBy matches none of the labels for the chosen kind, and the null filter
	// is then passed to list as is.
	SearchFilter sf = null;
	
	try {

	    switch (checkedObject) {
	        
	        case 0:
	
	            Trace.verbose(this, methodName,
			      "Searching for array");

		    if ("Name".equals(searchBy)) {

			    Trace.verbose(this, methodName, "Searching by name");

			    sf = new SearchFilter("Name", searchString, exact, caseSensitive);

		    } else if ("Description".equals(searchBy)) {

			    Trace.verbose(this, methodName, "Searching by description");

			    // For arrays, a description search filters on the Caption attribute.
			    sf = new SearchFilter("Caption", searchString, exact, caseSensitive);

		    }

		    T4s tBO = new T4s();
		    retList = tBO.list(cc, sf);

		    break;

	        case 1:

		    Trace.verbose(this, methodName,
			      "Searching for tray");

		    if ("Name".equals(searchBy)) {

			    Trace.verbose(this, methodName, "Searching by name");

			    String patternedSearchText = searchString;

			    if (exact) {
				    // For an exact search the pattern is a colon, the quoted text, then end of
				    // input; for example "5" becomes ":\Q5\E$". Pattern.quote makes any regex
				    // characters in the user's text literal.
				    patternedSearchText = ":" + Pattern.quote(searchString) + "$";
			    } else {
				    // For a non-exact search the pattern is a colon, any run of word characters,
				    // then the quoted text, with no end anchor; for example "5" becomes
				    // ":\w*\Q5\E".
				    patternedSearchText = ":\\w*" + Pattern.quote(searchString);			    
			    }

			    // Flags are 0 when the search is case-sensitive. Otherwise CASE_INSENSITIVE is
			    // combined with UNICODE_CASE, so letters outside ASCII are folded as well.
			    sf = new SearchFilter("Tag", Pattern.compile(patternedSearchText,
    			            caseSensitive ? 0 : (Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE)));

		    } else if ("Description".equals(searchBy)) {

			    Trace.verbose(this, methodName, "Searching by description");

			    sf = new SearchFilter("Description", searchString, exact, caseSensitive);

		    }

		    Trays trBO = new Trays();
		    retList = trBO.list(cc, sf);

		    break;

	        case 2:

		    Trace.verbose(this, methodName,
			      "Searching for pool " + searchBy);

		    if ("Name".equals(searchBy)) {

			    Trace.verbose(this, methodName, "Searching by name");

			    sf = new SearchFilter("ElementName", searchString, exact, caseSensitive);

		    } else if ("ProfileName".equals(searchBy)) {

			    Trace.verbose(this, methodName, "Searching by profile name");

			    // For pools, a profile-name search filters on the Description attribute.
			    sf = new SearchFilter("Description", searchString, exact, caseSensitive);

		    }

		    StoragePools spBO = new StoragePools();
		    retList = spBO.list(cc, sf);

		    break;

	        case 3:

		    Trace.verbose(this, methodName,
			      "Searching for volume");

			    // For volumes, searchBy is ignored and the OtherIdentifyingInfo attribute is
			    // always used.
			    sf = new SearchFilter("OtherIdentifyingInfo", searchString, exact, caseSensitive);

		    Volumes vBO = new Volumes();
		    retList = vBO.list(cc, sf);

		    break;

	        case 4:

		    Trace.verbose(this, methodName,
			      "Searching for volume group");

			    // For volume groups, searchBy is ignored and the filter is always on ElementName.
			    sf = new SearchFilter("ElementName", searchString, exact, caseSensitive);

		    VolumeGroups vgBO = new VolumeGroups();
		    retList = vgBO.list(cc, sf);

		    break;

	        case 5:

		    Trace.verbose(this, methodName,
			      "Searching for initiator");

		    if ("World Wide Name".equals(searchBy)) {

			    Trace.verbose(this, methodName, "Searching by wwn");

			    sf = new SearchFilter("StorageID", searchString, exact, caseSensitive);

		    } else if ("Description".equals(searchBy)) {

			    Trace.verbose(this, methodName, "Searching by description");

			    sf = new SearchFilter("ElementName", searchString, exact, caseSensitive);

		    }

		    Initiators iBO = new Initiators();
		    retList = iBO.list(cc, sf);

		    break;

	        case 6:

		    Trace.verbose(this, methodName,
			      "Searching for initiator group");

			    sf = new SearchFilter("ElementName", searchString, exact, caseSensitive);

		    InitiatorGroups igBO = new InitiatorGroups();
		    retList = igBO.list(cc, sf);

		    break;

	        default:
	            break;
	    }
	
	} catch (Exception e) {
	    // The exception is only traced and not rethrown, so the caller cannot tell a failed search
	    // from one with no matches.
	    Trace.verbose(this, "Exception trying to search", e);
        }

	return retList;
    }
}
