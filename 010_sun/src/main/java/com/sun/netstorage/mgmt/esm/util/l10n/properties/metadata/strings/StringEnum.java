/*
 * Allowed-values constraint for strings, backed by an ordered list. Values are kept in insertion
 * order, membership is an equals test on that list, and a miss in validateValue raises
 * StringEnumException.InvalidItem. stringValues gives the display form, which here is the raw
 * strings whatever the locale; LocalizableEnum overrides the Locale variant.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.strings;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.Name;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * StringEnum.java
 */

public class StringEnum extends StringValueConstraint
    implements StringValidator {
    // ----------------------------------------------------------------
    // CONSTANTS
    // ----------------------------------------------------------------
    private static final String SCCS_ID =
	"@(#)StringEnum.java 1.2   03/04/07 SMI";

    public StringEnum(final Name theName) { super(theName); }

    public StringEnum(final Name theName, final String[] theStrings) {
	this(theName);
	addAll(theStrings);
    }

    private final List myEnum = new ArrayList();

    /**
     * There is no duplicate check: adding "a" twice stores it twice, and size() grows by two.
     */
    public final void add(final String theString) { myEnum.add(theString); }

    public void addAll(final List theStrings) { myEnum.addAll(theStrings); }

    public void addAll(final String[] theStrings) {
	myEnum.addAll(Arrays.asList(theStrings));
    }

    public final String get(final int theIndex) {
	return ((String) myEnum.get(theIndex));
    }

    public final int size() { return myEnum.size(); }

    public final String[] toArray() {
	// Returns a new array on each call, so callers can change it without touching the set.
	return (String[]) myEnum.toArray(new String[myEnum.size()]);
    }

    public final String[] stringValues() {
	// Delegates to the Locale variant with the default locale, so subclasses need to override only
	// that one method.
	return stringValues(Locale.getDefault());
    }

    public String[] stringValues(final Locale theLocale) {
	return toArray();
    }

    /**
     * Exact, case-sensitive match through List.contains. With {"Yes"}, the input "yes" fails, and
     * null passes only if null was added.
     */
    public final boolean isValueValid(final String theValue) {
	return myEnum.contains(theValue);
    }

    public final void validateValue(final String theValue)
	throws StringValueException {
	if (!isValueValid(theValue))
	    throw (new StringEnumException.InvalidItem(this, theValue));
    }
}
