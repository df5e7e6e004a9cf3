/*
 * Builds a PropertyMap of two properties whose names refer to a resource bundle. It passes first
 * an empty map, then this one, through ElementDetailsAssembler into an ElementDetails, and checks
 * lookup by any case, localized names and the order of the properties.
 */
package com.sun.netstorage.mgmt.esm.logic.service.api;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.BasicValue;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.LocalizableName;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.Property;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyMap;

import java.util.Locale;

import junit.framework.TestCase;

/**
 * The asset properties of an element, as the asset service hands them out: a PropertyMap keyed by
 * canonical name in any case, whose names are localized from a bundle.
 */
public class ElementDetailsTest extends TestCase {

    private static final String BUNDLE =
        "com.sun.netstorage.mgmt.esm.logic.service.api.AssetNames";

    public void testAssetPropertiesLocalizedAndFoundInAnyCase() {
        PropertyMap properties = new PropertyMap(new Property[] {
            new Property(new LocalizableName("Vendor", BUNDLE), new BasicValue("Sun")),
            new Property(new LocalizableName("Model", BUNDLE), new BasicValue("6920")) });
        // The details object is built with null, since only its asset properties are used here.
        ElementDetails details = new ElementDetails(null);

        ElementDetailsAssembler.setAssetProperties(details, new PropertyMap());
        assertFalse("an empty map counts as absent", details.hasAssetProperties());

        ElementDetailsAssembler.setAssetProperties(details, properties);
        assertTrue(details.hasAssetProperties());

        // "VENDOR" finds the property named "Vendor", so lookup ignores case.
        Property vendor = details.getAssetProperties().get("VENDOR");
        assertEquals("Sun", vendor.getStringValue());
        // The German and English names of the same canonical name differ, both read from the
        // AssetNames bundle.
        assertEquals("Hersteller", vendor.getLocalizedName(Locale.GERMAN));
        assertEquals("Manufacturer", vendor.getLocalizedName(Locale.ENGLISH));

        Property[] all = details.getAssetProperties().toArray();
        assertEquals(2, all.length);
        // toArray and values both keep insertion order, so Model, added second, sits at index 1.
        assertEquals("Model", all[1].getCanonicalName());
        assertEquals("Model", details.getAssetProperties().values().get(1).getCanonicalName());
    }
}
