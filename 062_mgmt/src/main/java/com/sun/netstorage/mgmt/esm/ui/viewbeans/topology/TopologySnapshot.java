package com.sun.netstorage.mgmt.esm.ui.viewbeans.topology;

import com.sun.netstorage.mgmt.esm.logic.preference.api.PreferenceException;
import com.sun.netstorage.mgmt.esm.logic.preference.api.PreferenceService;
import com.sun.netstorage.mgmt.esm.ui.util.UserPreferences;
import com.sun.web.ui.model.CCTopologyEdge;
import com.sun.web.ui.model.CCTopologyModel;
import com.sun.web.ui.model.CCTopologyModelInterface;
import com.sun.web.ui.model.CCTopologyNode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Provides access to a previously saved snapshot of topology data.
 * Each snapshot is a pairing of a <code>CCTopologyModel</code> and a
 * <code>Map</code> that backs a <code>CCTopologyStructuredTable</code>.  Once
 * a snapshot is created, you must call the <code>save()</code> method in order
 * to add the snapshot to the preference the tables. The current implementation
 * limits the snapshot name to a-z,A-Z,0-9 and does not allow '.'.  The maximum
 * snapshot name length is 80 characters.
 */
public final class TopologySnapshot implements Serializable {
    private static final long serialVersionUID = 20030518L; // YYYYMMDD

    /**
     * General snapshot prefix.
     */
    private static final String SNAPSHOT = "snapshot.";
    /**
     * Prefix added to the snapshot for version key, name is raw.
     */
    private static final String VERSION = "version.";
    /**
     * Prefix added to the snapshot for model key.
     */
    private static final String MODEL = "model.";
    /**
     * Prefix added to the snapshot for listing key.
     */
    private static final String LISTING = "listing.";
    /**
     * Prefix added to the snapshot for table key.
     */
    private static final String TABLE = "table.";


    /**
     * Retrieve a snapshot object.
     * @param key the snapshot identifier in the form "name.version.timestamp".
     * @return the topology snapshot.
     * @throws PreferenceException if a persistence error occurs.
     * @throws IllegalArgumentException if the key is null
     */
    public static TopologySnapshot getSnapshot(final String key)
        throws PreferenceException {
        if (key == null) {
            throw new IllegalArgumentException("snapshot key == null");
        }
        try {
            final PreferenceService prefs =
                UserPreferences.getPreferenceService();
            // Only the listing entry is read here; the returned snapshot has no model or table
            // until getTopologyModel or getTableData loads them. A missing entry returns null, not
            // an exception.
            final byte[] data = prefs.getByteArray(
                SNAPSHOT + LISTING + key);
            if (data == null) {
                // data does not exist
                return null;
            }
            final ByteArrayInputStream bis = new ByteArrayInputStream(data);
            final ObjectInputStream ois = new ObjectInputStream(bis);
            final TopologySnapshot snapshot =
                (TopologySnapshot)ois.readObject();
            // The stream is closed only on success; since both streams are memory-backed, an
            // exception here loses nothing beyond the object.
            ois.close();
            return snapshot;
        } catch (PreferenceException pe) {
            throw pe;
        } catch (Exception e) {
            throw new PreferenceException(e);
        }
    }

    /**
     * Parse a snapshot key into its name, version, and timestamp parts.
     * @param key the snapshot identifier in the form, "name.version.timestamp".
     * @return an array containing the name, version, and timestamp as strings.
     */
    public static String[] parseSnapshotKey(final String key) {
        int dot1 = -1;
        int dot2 = -1;
        if (key != null) {
            dot1 = key.indexOf('.');
            // Only the first two dots split the key, so everything after the second dot becomes
            // the timestamp. A null key or one with fewer than two dots yields three empty strings
            // instead of an exception.
            dot2 = key.indexOf('.', dot1 + 1);
        }
        // For example "net.2.1053222222000" gives {"net", "2", "1053222222000"}.
        final String[] values =
            (dot1 == -1 || dot2 == -1) ?
                new String[] {"", "", ""} :
                new String[] {
                    key.substring(0, dot1),
                    key.substring(dot1 + 1, dot2),
                    key.substring(dot2 + 1)};
        return values;
    }

    /**
     * Return the given millisecond value as a timestamp string.
     * @param timestamp the time offset in milliseconds.
     * @param locale the locale in which to generate the date.
     * @return a string representation of the timestamp.
     * @see <code>formatTimestamp(long, Locale)</code>
     */
    public static String formatTimestamp(final String timestamp,
        final Locale locale) {
        // Input that is not a long is returned unchanged rather than rejected, so callers can pass
        // parsed key parts without checking them.
        String dateString = timestamp;
        try {
            dateString = formatTimestamp(Long.parseLong(timestamp), locale);
        } catch (NumberFormatException nfe) {
            // assume we've been passed a string that doesn't represent a long
        }
        return dateString;
    }

    /**
     * Return the given millisecond value as a timestamp string.
     * @param timestamp the time offset in milliseconds.
     * @param locale the locale in which to generate the date.
     * @return a string representation of the timestamp.
     * @see <code>DateFormat.getDateTimeInstance(int, int, Locale)</code>
     */
    public static String formatTimestamp(final long timestamp,
        final Locale locale) {
        return DateFormat.getDateTimeInstance(
            DateFormat.SHORT,
            DateFormat.SHORT,
            locale).format(new Date(timestamp));
    }

    /**
     * Create a snapshot key based on the given name, version and timestamp.
     * @param name the snapshot name.
     * @param version the snapshot version number.
     * @param timestamp the snapshot millisecond timestamp.
     * @return the snapshot key.
     */
    public static String getSnapshotKey(final String name, final int version,
        final long timestamp) {
        return new StringBuffer()
            .append(name)
            .append('.')
            .append(version)
            .append('.')
            .append(timestamp)
            .toString();
    }

    /**
     * Check if a string qualifies as a snapshot name.  Currently, a name must
     * be a string of letters and digits and cannot contain '.'.
     * @param name the string to check.
     * @return true if the string conforms to the snapshot name requirements.
     */
    public static boolean isValidSnapshotName(final String name) {
        // Null and names over 80 characters are rejected. An empty name passes, since the loop
        // never runs. Character.isLetterOrDigit also accepts non-ASCII letters and digits, not
        // only a-z, A-Z and 0-9.
        if (name == null || name.length() > 80) {
            return false;
        }
        for (int i = name.length() - 1; i >= 0; --i) {
            if (!(Character.isLetterOrDigit(name.charAt(i)))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Retrieve listing keys for saved snapshots.
     * @return an array of snapshot keys.
     * @throws PreferenceException if a persistence error occurs.
     */
    public static String[] getSavedSnapshotKeys() throws PreferenceException {
        try {
            final PreferenceService prefs =
                UserPreferences.getPreferenceService();
            final String[] prefsKeys = prefs.getKeys(SNAPSHOT + LISTING);
            // trim the general prefix and listing prefix
            final String[] keys = new String[prefsKeys.length];
            // Keys are returned without the "snapshot.listing." prefix, i.e. as
            // name.version.timestamp, ready for getSnapshot or deleteSnapshot.
            for (int i = 0; i < prefsKeys.length; ++i) {
                keys[i] = prefsKeys[i].substring(
                    SNAPSHOT.length() + LISTING.length());
            }
            return keys;
        } catch (PreferenceException pe) {
            throw pe;
        } catch (Exception e) {
            throw new PreferenceException(e);
        }
    }

    /**
     * Retrieve saved snapshot names.
     * @return an array of the snapshot names.
     * @throws PreferenceException if a persistence error occurs.
     */
    public static String[] getSavedSnapshotNames() throws PreferenceException {
        try {
            final PreferenceService prefs =
                UserPreferences.getPreferenceService();
            final String[] keys = prefs.getKeys(SNAPSHOT + LISTING);
            // grab the name portion of the key
            final int start = SNAPSHOT.length() + LISTING.length();
            final String[] names = new String[keys.length];
            // The name ends at the first '.' after the prefix, which holds because names cannot
            // contain '.'; a key with no dot there makes indexOf return -1 and substring throw,
            // which is wrapped as a PreferenceException.
            for (int i = 0; i < keys.length; ++i) {
                names[i] = keys[i].substring(start,
                    keys[i].indexOf('.', start));
            }
            return names;
        } catch (PreferenceException pe) {
            throw pe;
        } catch (Exception e) {
            throw new PreferenceException(e);
        }
    }

    /**
     * Persist a topology snapshot.  The snapshot version is set to the next
     * available version number.
     * @param snapshot the snapshot to persist.
     * @throws PreferenceException if a persistence error occurs.
     * @throws IllegalArgumentException if the snapshot is null
     * @see #TopologySnapshot(String, CCTopologyModelInterface, Map)
     */
    public static void saveSnapshot(final TopologySnapshot snapshot)
        throws PreferenceException {
        if (snapshot == null) {
            throw new IllegalArgumentException("snapshot == null");
        }
        try {
            final PreferenceService prefs =
                UserPreferences.getPreferenceService();
            // get current version
            int version = 1;
            try {
                version += Integer.parseInt(prefs.get(
                    SNAPSHOT + VERSION + snapshot.getName()));
            } catch (Exception e) {
                // do nothing, assume this is the first version
            }
            // The version must be set before the key is built, because the key embeds it; all
            // three entries below share this key.
            snapshot.setVersion(version);
            final String key = snapshot.getKey();
            // save the listing (directory) entry
            ByteArrayOutputStream bos =
                new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // Only name, timestamp and version are written here, since the model and table fields
            // are transient; they are stored as separate entries so listing snapshots does not
            // load their data.
            oos.writeObject(snapshot);
            oos.close();
            bos.flush();
            prefs.put(SNAPSHOT + LISTING + key, bos.toByteArray());
            // save the model data
            bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            oos.writeObject(snapshot.modelSnapshot);
            oos.close();
            bos.flush();
            prefs.put(SNAPSHOT + MODEL + key, bos.toByteArray());
            // save the table data
            bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            oos.writeObject(snapshot.tableSnapshot);
            oos.close();
            bos.flush();
            prefs.put(SNAPSHOT + TABLE + key, bos.toByteArray());
            // update version mapping
            prefs.put(
                SNAPSHOT + VERSION + snapshot.getName(),
                String.valueOf(version));
        } catch (PreferenceException pe) {
            throw pe;
        } catch (Exception e) {
            throw new PreferenceException(e);
        }
    }

    /**
     * Delete a persisted snapshot using the provided key.  The key should be in
     * the form <code>name.version.timestamp</code>. It is possible that the
     * snapshot key has no values associated with it in the persistence service.
     * @param key the snapshot identifier in the form, "name.version.timestamp".
     * @throws PreferenceException if a persistence error occurs.
     * @throws IllegalArgumentException if the key is null
     */
    public static void deleteSnapshot(final String key)
        throws PreferenceException {
        if (key == null) {
            throw new IllegalArgumentException("snapshot key == null");
        }
        try {
            // delete listing entry
            UserPreferences.getPreferenceService().remove(
                SNAPSHOT + LISTING + key);
            // delete model entry
            UserPreferences.getPreferenceService().remove(
                SNAPSHOT + MODEL + key);
            // delete table entry
            UserPreferences.getPreferenceService().remove(
                SNAPSHOT + TABLE + key);
        } catch (PreferenceException pe) {
            throw pe;
        } catch (Exception e) {
            throw new PreferenceException(e);
        }
    }

    /**
     * The snapshot name.
     */
    private String name;
    /**
     * The millisecond timestamp of the snapshot's creation.
     */
    private long timestamp;
    /**
     * The snapshot revision.  This value is always bumped to the next available
     * version when the snapshot is persisted.
     */
    private int version = 1;
    /**
     * The model that was live when the snapshot was taken.
     */
    private transient ModelSnapshot modelSnapshot;
    /**
     * The table that was live when the snapshot was taken.
     */
    private transient Map tableSnapshot;

    /**
     * Create a topology snapshot.
     * @param name the snapshot name
     * @param model the topology model.
     * @param tableData the backing data-map for a structured table.
     * @throws IllegalArgumentException if name is null or contains '.', or
     * model is null
     */
    public TopologySnapshot(final String name,
        final CCTopologyModelInterface model, final Map tableData) {
        // Only null and '.' are rejected here, since a dot would break key parsing; the stricter
        // isValidSnapshotName check is left to callers. A null model fails inside ModelSnapshot.
        if (name == null || name.indexOf('.') != -1) {
            throw new IllegalArgumentException(
                "invalid snapshot name, " + name);
        }
        this.name = name;
        this.modelSnapshot = new ModelSnapshot(model);
        this.tableSnapshot = tableData;
        // The timestamp is fixed at construction, so each new snapshot with the same name differs
        // by version and timestamp in its key.
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Get the unique key for the snapshot.  This string is always in the form
     * <code>name.version.timestamp</code>.
     * @return the snapshot key string.
     * @see #TopologySnapshot(String, CCTopologyModelInterface, Map)
     */
    public String getKey() {
        return getSnapshotKey(getName(), getVersion(), getTimestamp());
    }

    /**
     * Get the name of the snapshot.
     * @return the snapshot name.
     * @see #TopologySnapshot(String, CCTopologyModelInterface, Map)
     */
    public String getName() {
        return this.name;
    }

    /**
     * Set the name of the snapshot.
     * @param name the new name.
     * @throws IllegalArgumentException if name contains '.' or name is null.
     */
    public void setName(final String name) {
        if (name == null || name.indexOf('.') != -1) {
            throw new IllegalArgumentException(
                "invalid snapshot name, " + name);
        }
        this.name = name;
    }

    /**
     * Get the millisecond timestamp for the snapshot.
     * @return the snapshot timestamp.
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Get the version revision of the snapshot.
     * @return the snapshot version.
     */
    public int getVersion() {
        return version;
    }

    /**
     * Set the version revision of the snapshot.
     * @param version the new snapshot version.
     */
    private void setVersion(final int version) {
        this.version = version;
    }

    /**
     * Get the model from the snapshot.
     * @return the snapshot's topology model.
     * @throws PreferenceException if the snapshot data cannot be found, usually
     * because the snapshot was never saved.
     */
    public CCTopologyModel getTopologyModel() throws PreferenceException {
        // The model is transient, so a snapshot read back from the listing entry arrives with it
        // null and loads it lazily from the separate model entry, keyed by the current name,
        // version and timestamp.
        if (this.modelSnapshot == null) {
            try {
                final PreferenceService prefs =
                    UserPreferences.getPreferenceService();
                final byte[] data = prefs.getByteArray(
                    SNAPSHOT + MODEL + getKey());
                if (data == null) {
                    throw new PreferenceException(new NullPointerException(
                        "Could not locate model for snapshot " + getKey()));
                }
                final ByteArrayInputStream bis =
                    new ByteArrayInputStream(data);
                final ObjectInputStream ois = new ObjectInputStream(bis);
                this.modelSnapshot = (ModelSnapshot)ois.readObject();
                ois.close();
            } catch (PreferenceException pe) {
                throw pe;
            } catch (Exception e) {
                throw new PreferenceException(e);
            }
        }
        // After a successful load modelSnapshot is set, so the null branch only guards a stored
        // null object.
        return this.modelSnapshot == null ? null : this.modelSnapshot.getModel();
    }

    /**
     * Get the table data from the snapshot.
     * @return the snapshot's table data.
     * @throws PreferenceException if the snapshot data cannot be found, usually
     * because the snapshot was never saved.
     */
    public Map getTableData() throws PreferenceException {
        // Same lazy pattern as the model: the table map is transient and is read from its own
        // entry on first access, then cached on this instance.
        if (this.tableSnapshot == null) {
            try {
                final PreferenceService prefs =
                    UserPreferences.getPreferenceService();
                final byte[] data = prefs.getByteArray(
                    SNAPSHOT + TABLE + getKey());
                if (data == null) {
                    throw new PreferenceException(new NullPointerException(
                        "Could not locate table for snapshot " + getKey()));
                }
                final ByteArrayInputStream bis =
                    new ByteArrayInputStream(data);
                final ObjectInputStream ois = new ObjectInputStream(bis);
                this.tableSnapshot = (Map)ois.readObject();
                ois.close();
            } catch (PreferenceException pe) {
                throw pe;
            } catch (Exception e) {
                throw new PreferenceException(e);
            }
        }
        return this.tableSnapshot;
    }

    /**
     * Save the snapshot.  If a snapshot with the same name already exists, the
     * existing version number is incremented by one, else it's set to one.
     * @throws PreferenceException if a persistence error occurs.
     */
    public void save() throws PreferenceException {
        saveSnapshot(this);
    }

    /**
     * Delete the snapshot from the persistence service.
     * @throws PreferenceException if a persistence error occurs.
     */
    public void delete() throws PreferenceException {
        // Deletes only the entries for this exact name, version and timestamp; the per-name
        // version counter is kept, so later saves keep counting upward.
        deleteSnapshot(getKey());
    }

    /**
     * Provides access to a snapshot of a topology model.
     * @see <code>CCTopologyModel</code>
     */
    private static class ModelSnapshot implements Serializable {
        private static final long serialVersionUID = 20030618L; // YYYYMMDD

        /**
         * The facade to the underlying model.
         */
        private transient CCTopologyModel model;
        /**
         * All the nodes contained in the model.
         */
        private final NodeSnapshot[][] nodes;
        /**
         * All the edges contained in the model.
         */
        private final EdgeSnapshot[] edges;

        /**
         * Create a model snapshot based on the given model.
         * @param model the model to snapshot.
         */
        public ModelSnapshot(final CCTopologyModelInterface model) {
            if (model == null) {
                throw new IllegalArgumentException("model = null");
            }
            // Nodes are copied per tier, keeping the tier index and order so createModel can
            // rebuild the same layout.
            final int tierCount = model.getTierCount();
            nodes = new NodeSnapshot[tierCount][];
            for (int t = 0; t < tierCount; ++t) {
                final CCTopologyModelInterface.Node[] modelNodes =
                    model.getTierNodes(t);
                nodes[t] = new NodeSnapshot[modelNodes.length];
                for (int n = 0; n < modelNodes.length; ++n) {
                    nodes[t][n] = new NodeSnapshot(modelNodes[n]);
                }
            }
            final CCTopologyModelInterface.Edge[] modelEdges =
                model.getEdges();
            edges = new EdgeSnapshot[modelEdges.length];
            for (int e = 0; e < modelEdges.length; ++e) {
                edges[e] = new EdgeSnapshot(modelEdges[e]);
            }
        }

        /**
         * Retrieve the model.  If it is not yet created, it is populated using
         * the class snapshot fields.  After the model is created, it is cached
         * for later use.
         * @return the snapshot model.
         */
        public CCTopologyModel getModel() {
            if (model == null) {
                this.model = createModel();
            }
            return model;
        }

        /**
         * Create a model based on the state of the class snapshot fields.
         * @return the reconstructed model.
         */
        private CCTopologyModel createModel() {
            // Tier nodes are rebuilt before edges so each NodeSnapshot registers its node by id
            // before EdgeSnapshot.getEdge looks the endpoints up.
            synchronized (NodeSnapshot.nodeMap) {
                try {
                    NodeSnapshot.nodeMap.clear();
                    final CCTopologyModel model = new CCTopologyModel();
                    final CCTopologyModelInterface.Node[][] modelNodes =
                        new CCTopologyModelInterface.Node[nodes.length][];
                    for (int t = 0; t < nodes.length; ++t) {
                        modelNodes[t] =
                            new CCTopologyModelInterface.Node[nodes[t].length];
                        for (int n = 0; n < modelNodes[t].length; ++n) {
                            modelNodes[t][n] = nodes[t][n].getNode();
                        }
                    }
                    model.setTierNodes(modelNodes);
                    final CCTopologyModelInterface.Edge[] modelEdges =
                        new CCTopologyModelInterface.Edge[edges.length];
                    for (int e = 0; e < edges.length; ++e) {
                        modelEdges[e] = edges[e].getEdge();
                    }
                    model.setEdges(modelEdges);
                    return model;
                } finally {
                    NodeSnapshot.nodeMap.clear();
                }
            }
        }
    }

    /**
     * Provides a snapshot of a topology model's node.
     * @see <code>CCTopologyNode</code>
     */
    private static class NodeSnapshot implements Serializable {
        private static final long serialVersionUID = 20030618L; // YYYYMMDD

        /**
         * Used to map snapshot node IDs to actual node references.
         */
        private static Map nodeMap = new HashMap();
        /**
         * The facade to the underlying node.
         */
        private transient CCTopologyModelInterface.Node node;
        /**
         * The ID of the underlying node.
         */
        private final String id;
        /**
         * The label of the underlying node.
         */
        private final String label;
        /**
         * The icon offset value of the underlying node.
         */
        private final int icon;
        /**
         * The filter status of the underlying node.
         */
        private final boolean inFilter;
        /**
         * The tooltip of the underlying node.
         */
        private final String tooltip;
        /**
         * The badge offset value of the underlying node.
         */
        private final int badge;
        /**
         * The badge tooltip of the underlying node.
         */
        private final String badgeTooltip;

        /**
         * Create a node snapshot based on the given node.
         * @param node the node to snapshot.
         */
        public NodeSnapshot(final CCTopologyModelInterface.Node node) {
            if (node == null) {
                throw new IllegalArgumentException("Model contains null node");
            }
            this.id = node.getId();
            this.label = node.getLabel();
            this.icon = node.getIcon();
            this.inFilter = node.isInFilter();
            this.tooltip = node.getTooltip();
            this.badge = node.getBadge();
            this.badgeTooltip = node.getBadgeTooltip();
        }

        /**
         * Retrieve the node.  If it is not yet created, it is populated using
         * the class snapshot fields.  After the node is created, it is cached
         * for later use.
         * @return the snapshot node.
         */
        public CCTopologyModelInterface.Node getNode() {
            if (node == null) {
                this.node = new CCTopologyNode(id, label, tooltip, inFilter,
                    icon, badge, badgeTooltip);
                // The map is static and shared by every snapshot; createModel holds its lock and
                // clears it around each rebuild, so edges bind only to nodes of that model.
                nodeMap.put(id, node);
            }
            return node;
        }

        /**
         * Get a node using the provided node ID.
         * @param nodeId the unique ID of a node.
         * @return the node if nodeId is found, null otherwise.
         */
        public static CCTopologyModelInterface.Node getNode(
            final String nodeId) {
            return (CCTopologyModelInterface.Node)nodeMap.get(nodeId);
        }
    }

    /**
     * Provides a snapshot of a topology model's edge.
     * @see <code>CCTopologyEdge</code>
     */
    private static class EdgeSnapshot implements Serializable {
        private static final long serialVersionUID = 20030618L; // YYYYMMDD

        /**
         * The facade to the underlying edge.
         */
        private transient CCTopologyModelInterface.Edge edge;
        /**
         * The ID of the underlying edge.
         */
        private final String id;
        /**
         * The source of the underlying edge.
         */
        private final String sourceId;
        /**
         * The destination of the underlying edge.
         */
        private final String destinationId;
        /**
         * The direction of the underlying edge.
         */
        private final boolean isDirected;
        /**
         * The flow of the underlying edge.
         */
        private final boolean isBidirectional;
        /**
         * The filter status of the underlying edge.
         */
        private final boolean inFilter;
        /**
         * The tooltip of the underlying edge.
         */
        private final String tooltip;
        /**
         * The badge offset value of the underlying edge.
         */
        private final int badge;
        /**
         * The badge tooltip of the underlying edge.
         */
        private final String badgeTooltip;

        /**
         * Create an edge snapshot based on the given edge.
         * @param edge the edge to snapshot.
         */
        public EdgeSnapshot(final CCTopologyModelInterface.Edge edge) {
            if (edge == null) {
                throw new IllegalArgumentException("Model contains null edge");
            }
            this.id = edge.getId();
            // Only endpoint ids are stored, so nodes are not serialized twice; the edge is
            // relinked by id on rebuild. A null source or destination throws NullPointerException
            // here.
            this.sourceId = edge.getSource().getId();
            this.destinationId = edge.getDestination().getId();
            this.isDirected = edge.isDirected();
            this.isBidirectional = edge.isBidirectional();
            this.inFilter = edge.isInFilter();
            this.tooltip = edge.getTooltip();
            this.badge = edge.getBadge();
            this.badgeTooltip = edge.getBadgeTooltip();
        }

        /**
         * Retrieve the edge.  If it is not yet created, it is populated using
         * the class snapshot fields.  After the edge is created, it is cached
         * for later use.
         * @return the snapshot edge.
         */
        public CCTopologyModelInterface.Edge getEdge() {
            // Both endpoints are looked up in the static NodeSnapshot map, so the nodes must
            // already be rebuilt via getNode(); createModel builds all tiers before any edge for
            // this reason. An endpoint id absent from the map yields a null source or destination.
            if (edge == null) {
                final CCTopologyModelInterface.Node source =
                    NodeSnapshot.getNode(sourceId);
                final CCTopologyModelInterface.Node destination =
                    NodeSnapshot.getNode(destinationId);
                this.edge = new CCTopologyEdge(id, source, destination, tooltip,
                    inFilter, badge, badgeTooltip, isDirected,
                    isBidirectional);
            }
            return edge;
        }
    }
}
