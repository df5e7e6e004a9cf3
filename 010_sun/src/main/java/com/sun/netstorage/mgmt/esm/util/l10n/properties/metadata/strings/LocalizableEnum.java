/*
 * String enumeration whose members carry localized display text. Each LocalizableValue is kept in
 * this class's own list, and its raw string value is also added to the inherited StringEnum list.
 * As a result, membership checks run on raw strings while stringValues(Locale) returns display
 * text for each member. The two lists line up only for members added through this class's own add
 * and addAll.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.strings;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.LocalizableValue;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.Name;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * LocalizableEnum.java
 */

public final class LocalizableEnum extends StringEnum {
    // ----------------------------------------------------------------
    // CONSTANTS
    // ----------------------------------------------------------------
    private static final String SCCS_ID =
	"@(#)LocalizableEnum.java 1.2   03/04/07 SMI";

    public LocalizableEnum(final Name theName) {
	super(theName);
    }

    public LocalizableEnum(final Name theName,
			   final LocalizableValue[] theLocalizableValues) {
	// this(theName) runs first, so the list field initializer has already run before addAll fills
	// the list. Arrays.asList wraps the array so the List overload below handles it.
	this(theName);
	addAll(Arrays.asList(theLocalizableValues));
    }

    private final List myLocalizableValueList = new ArrayList();

    public final void add(final LocalizableValue theLocalizableValue) {
	// A null value is skipped, leaving both lists unchanged.
	if (theLocalizableValue != null) {
	    myLocalizableValueList.add(theLocalizableValue);
	    add(theLocalizableValue.getStringValue());
	}
    }

    private LocalizableValue getLocalizableValue(final int theIndex) {
	return ((LocalizableValue) myLocalizableValueList.get(theIndex));
    }

    /**
     * Overrides StringEnum's List overload. The whole list is appended to the localizable list,
     * and then each element's raw string goes to the inherited list. A null list does nothing.
     */
    public final void addAll(final List theLocalizableValues) {
	if (theLocalizableValues != null) {
	    myLocalizableValueList.addAll(theLocalizableValues);

	    for (final Iterator anIterator =
		     theLocalizableValues.iterator();
		 anIterator.hasNext(); )
		add(((LocalizableValue) anIterator.next()).getStringValue());
	}
    }

    public String[] stringValues(final Locale theLocale) {
	final int aSize = myLocalizableValueList.size();
	final String[] aStrings = new String[aSize];

	for (int i = 0; i < aSize; i++) {
	    final LocalizableValue aLocalizableValue =
	        getLocalizableValue(i);

	    // aString is reused for the second lookup, so each member calls getLocalizedValue at most
	    // once per fallback step. Only the localizable list is walked, so strings added through
	    // the inherited String methods do not appear in the result.
	    String aString =
	        aLocalizableValue.getLocalizedValue(theLocale);

	    // Fall back to the default localization, then to the raw value.
	    aStrings[i] =
		(aString != null ? aString :
		 (aString = aLocalizableValue.getLocalizedValue()) != null ?
		 aString :
		 aLocalizableValue.getStringValue());
	}

	return aStrings;
    }
}
