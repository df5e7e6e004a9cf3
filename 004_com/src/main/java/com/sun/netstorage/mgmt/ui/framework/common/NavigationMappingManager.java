package com.sun.netstorage.mgmt.ui.framework.common;

import com.sun.netstorage.mgmt.ui.framework.AssetGrouping;
import com.sun.netstorage.mgmt.ui.framework.AssetMappings;
import com.sun.netstorage.mgmt.ui.framework.NavigationLink;
import com.sun.netstorage.mgmt.ui.framework.NavigationMappings;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Hashtable;

import org.exolab.castor.xml.Unmarshaller;

/**
 * Holds either NavigationMappings or AssetMappings and indexes all their links by link key.
 */
public class NavigationMappingManager {
    private Object mappings = null;
    private Hashtable mappingHash = new Hashtable();

    protected NavigationMappingManager (String mappingFile) throws IOException {
        this (new BufferedReader(new FileReader(new File(mappingFile))));
    }

    protected NavigationMappingManager (InputStream mappingFile) throws IOException {
        this (new BufferedReader(new InputStreamReader(mappingFile)));
    }

    /**
     * Uses a simple check of the first characters of the resource
     * to determine if we have an AssetMapping or a NavigationMapping.
     * @param reader The resource handle
     */
    protected NavigationMappingManager (Reader reader) throws IOException {
        final int LOCATION = 0;
        // The 256-char mark covers the 250-char peek, so reset returns to the start of the stream
        // before the full unmarshal.
        reader.mark(256);
        char[] buffer = new char[256];
        // Only a single read is made, so the root element check sees at most 250 chars, and
        // possibly fewer if the read returns early.
        reader.read(buffer, LOCATION, 250);
        reader.reset();
        Unmarshaller unmarshaller = null;
        String temporary = new String(buffer);

        // if we have a navigation mapping
        if (temporary.indexOf("<navigationMappings") != -1) {
            unmarshaller = new Unmarshaller(NavigationMappings.class);
        } else {  // we have an asset mapping
            unmarshaller = new Unmarshaller(AssetMappings.class);
        }

        try {
            mappings = unmarshaller.unmarshal(reader);
            reader.close();
        } catch (Exception e) {
            try { reader.close(); } catch (IOException ignored) { }
            // Parse failures are rethrown as IOException, which is the one failure the callers
            // catch and log.
            throw new IOException("Unable to parse mapping file: " +
            e.getMessage());
        }

        NavigationLink[] local = null;

        if (mappings instanceof NavigationMappings) {
            local = ((NavigationMappings) mappings).getNavigationLink();
        } else {
            // Asset links from all groupings are flattened into one array, keeping grouping order.
            ArrayList ret = new ArrayList();
            AssetGrouping[] t =
                ((AssetMappings) mappings).getAssetGrouping();
            for (int x = 0; x < t.length; x++) {
                NavigationLink[] t2 =
                    t[x].getNavigationLink();
                for (int y = 0; y < t2.length; y++) {
                    ret.add(t2[y]);
                }
            }

            local = (NavigationLink[]) ret.toArray(new NavigationLink[ret.size()]);
        }

        for (int i = 0; i < local.length; i++) {
            NavigationLink link = local[i];
            String key = link.getLinkKey();
            // A later link with the same key replaces the earlier one.
            mappingHash.put(key, link);
        }

        reader.close();

    }

    public NavigationLink getNavigationLink(String key) {
        return ((NavigationLink) mappingHash.get(key));
    }

    public Target getNavigationTarget(String key) {
        // get key from hash
        NavigationLink val = (NavigationLink) mappingHash.get(key);
        // if we find it use it
        return (val != null ? val.getAction().getTarget() : null);
    }

    public TargetTypeType getNavigationTargetType(String key) {
        // get key from hash
        NavigationLink val = (NavigationLink) mappingHash.get(key);
        // if we find it use it
        return (val != null ? val.getAction().getTarget().getType() : null);
    }

    /**
     * Returns null for an unknown key; a known link without an action or target throws
     * NullPointerException instead.
     */
    public String getNavigationTargetDestination(String key) {
        // get key from hash
        NavigationLink val = (NavigationLink) mappingHash.get(key);
        // if we find it use it
        return (val != null ?
                val.getAction().getTarget().getContent() : null);
    }

    /**
     *  Gets the mappings Object
     *
     *  @return    The mappings
     */
    public Object getMappings() {
        return mappings;
    }

    /**
     *  Sets the mappings of this NavigationMappingManager.
     *
     *  @param  mappings
     *                     The mappings to set
     */
    public void setMappings(NavigationMappings mappings) {
        // Only the stored object changes; the link index built in the constructor is not rebuilt.
        this.mappings = mappings;
    }
}
