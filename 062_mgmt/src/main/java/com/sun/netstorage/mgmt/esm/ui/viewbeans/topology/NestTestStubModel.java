package com.sun.netstorage.mgmt.esm.ui.viewbeans.topology;

import com.sun.web.ui.model.CCTopologyEdge;
import com.sun.web.ui.model.CCTopologyGroupNode;
import com.sun.web.ui.model.CCTopologyModel;
import com.sun.web.ui.model.CCTopologyModelInterface;
import com.sun.web.ui.model.CCTopologyNode;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;

/**
 * Test stub with three tiers: 6 hosts, 3 groups of 6 switches plus 6 halo nodes (24), and 3 groups
 * of 12 storage devices (36).
 */
class NestTestStubModel extends CCTopologyModel
{
    /**
     * Host node labels.
     */
    public static final String [] HOSTS =
        {
            "Mercury", "Venus", "Earth", "Mars", "Jupiter", "Saturn"
        };

    /**
     * Group node labels.
     */
    public static final String [] GROUPS =
        {
            "Alpha", "Beta", "Gamma"
        };

    /**
     * Number of switches to create per group.
     */
    public static final int SWITCHES = 6;

    /**
     * Number of storage devices to create per group.
     */
    public static final int STORAGE = 12;

    /**
     * First switch number to use.
     */
    protected static final char FIRST_SWITCH = '1';

    /**
     * First storage device letter to use.
     */
    protected static final char FIRST_STORAGE = 'A';

    /**
     * Constructor. Use {@link #NestTestStubModel(ServletContext)}
     * instead.
     */
    private NestTestStubModel()
    {
        // Leaves the context unset, so this constructor is only for main(); UI use goes through
        // the ServletContext constructor.
        initData(); // eventually indirectly calls setTierNodes()
    }

    /**
     * Constructor.
     *
     * @param context the current servlet context
     */
    public NestTestStubModel(ServletContext context)
    {
        super(context);
        initData(); // eventually indirectly calls setTierNodes()
    }

    /**
     * Initialize the model data.
     */
    private void initData()
    {
        // Reused as a running index when filling and wiring the six halo nodes at the end of the
        // switch tier.
        int i;

        // Create 3 arrays of nodes
        CCTopologyNode [][] nodes = new CCTopologyNode[3][];

        // Create array for Host tier
        nodes[0] = new CCTopologyNode[HOSTS.length];

        // Populate Host tier
        for (i = 0; i < HOSTS.length; i++)
            nodes[0][i] = new CCTopologyNode(null /* id */,
                                         HOSTS [i] /* label */,
                                         "topology.menu" /* popupMenuName */,
                                         true /* isLabelTruncated */,
                                         1 /* icon */,
                                         0 /* badge */,
                                         null /* tooltip */);

        // Create arrays for Switch/Halo and Storage tiers
        nodes[1] = new CCTopologyNode[GROUPS.length * SWITCHES + 6];
        // Switch slots 0..17 hold group switches (group g at g*6..g*6+5) and 18..23 are kept for
        // the halo nodes.
        nodes[2] = new CCTopologyNode[GROUPS.length * STORAGE];

        // Populate Switch and Storage tiers
        for (int g = 0; g < GROUPS.length; g++)
        {
            // Populate Switch tier
            for (int s = 0; s < SWITCHES; s++)
            {
                // Labels add s to the character '1', so "Alpha 1".."Alpha 6"; more than 9 switches
                // would give ':' and beyond instead of digits.
                String label = GROUPS [g] + " " + (char) (FIRST_SWITCH + s);
                nodes[1][g * SWITCHES + s] =
                    new CCTopologyNode((String) null /* id */,
                                       label /* label */,
                                       "topology.menu" /* popupMenuName */,
                                       true /* isLabelTruncated */,
                                       2 /* icon */,
                                       0 /* badge */,
                                       null /* tooltip */);
            }

            // Populate Storage tier
            for (int t = 0; t < STORAGE; t++)
            {
                // Storage labels run "Alpha A".."Alpha L"; index g*12+t places group g at slots
                // g*12..g*12+11.
                String label = GROUPS [g] + " " + (char) (FIRST_STORAGE + t);
                nodes[2][g * STORAGE + t] =
                    new CCTopologyNode((String) null /* id */,
                                       label /* label */,
                                       "topology.menu" /* popupMenuName */,
                                       true /* isLabelTruncated */,
                                       3 /* icon */,
                                       0 /* badge */,
                                       null /* tooltip */);
            }
        }

        // Populate Halo tier
        i = nodes[1].length - 6;
        // Each halo node is written at i and then i is advanced, so i - 1 on the next line is the
        // node just stored.
        nodes[1][i++] =
            new CCTopologyNode("toHost1", "toHost1");
        nodes[1][i - 1].setIcon(2);

        nodes[1][i++] =
            new CCTopologyNode("toHostN", "toHostN");
        nodes[1][i - 1].setIcon(2);

        nodes[1][i++] =
            new CCTopologyNode("toStorage1", "toStorage1");
        nodes[1][i - 1].setIcon(2);

        nodes[1][i++] =
            new CCTopologyNode("toStorageN", "toStorageN");
        nodes[1][i - 1].setIcon(2);

        nodes[1][i++] =
            new CCTopologyNode("toNowhere1", "toNowhere1");
        nodes[1][i - 1].setIcon(2);

        nodes[1][i++] =
            new CCTopologyNode("toNowhere2", "toNowhere2");
        nodes[1][i - 1].setIcon(2);

        // Call setTierNodes(nodes) eventually to transfer ownership of the nodes
        //  to the model
        setTierNodes(nodes);

        // Add some badges for testing collapse node

        // Add badge to one host
        nodes[0][5].setBadge(4);
        // Host 5 is "Saturn", the last host.
        nodes[0][5].setBadgeTooltip("topology.minor");

        // Add badge to one switch
        nodes[1][2].setBadge(4);
        // Switch 2 is "Alpha 3"; 17 is "Gamma 6" and 15 is "Gamma 4".
        nodes[1][2].setBadgeTooltip("topology.minor");

        // Add badge to one switch
        nodes[1][17].setBadge(4);
        nodes[1][17].setBadgeTooltip("topology.minor");

        // Add badge to one switch
        nodes[1][15].setBadge(3);
        nodes[1][15].setBadgeTooltip("topology.major");

        // Add badge to one storage
        nodes[2][0].setBadge(1);
        // Storage 0 and 1 are "Alpha A" and "Alpha B"; 15 is "Beta D", 29 is "Gamma F", 30 is
        // "Gamma G" and 34 is "Gamma K".
        nodes[2][0].setBadgeTooltip("topology.down");

        // Add badge to one storage
        nodes[2][1].setBadge(4);
        nodes[2][1].setBadgeTooltip("topology.minor");

        // Add badge to one storage
        nodes[2][34].setBadge(4);
        nodes[2][34].setBadgeTooltip("topology.minor");

        // Add badge to one storage
        nodes[2][15].setBadge(3);
        nodes[2][15].setBadgeTooltip("topology.major");

        // Add badge to one storage
        nodes[2][30].setBadge(3);
        nodes[2][30].setBadgeTooltip("topology.major");

        // Add badge to one storage
        nodes[2][29].setBadge(2);
        nodes[2][29].setBadgeTooltip("topology.critical");

        // Create a list for edges which may be variable in number
        List edgeList = new ArrayList();

        // Create edges
        for (int g = 0; g < GROUPS.length; g++)
        {
            // Host to Switch edges
            for (int h = 0; h < 4; h++)
            {
                // Each group links 4 hosts, starting at host 2g and wrapping mod 6: Alpha gets
                // 0-3, Beta 2-5, Gamma 4,5,0,1.
                int host = (g * 2 + h) % HOSTS.length;

                // Edge ids are the list size before the add, so ids match array positions
                // 0,1,2,... in edges.
                edgeList.add(new CCTopologyEdge(String.valueOf(edgeList.size()),
                                         nodes[0][host],
                                         nodes[1][g * SWITCHES + 2]));
                edgeList.add(new CCTopologyEdge(String.valueOf(edgeList.size()),
                                         nodes[0][host],
                                         nodes[1][g * SWITCHES + 3]));
            }

            // Switch to Switch edges
            for (int s = 2; s <= 3; s++)
            {
                // Switches 2 and 3 are the hubs: hosts connect to them and switches 0,1,4,5 each
                // connect to both hubs.
                edgeList.add(new CCTopologyEdge(String.valueOf(edgeList.size()),
                                         nodes[1][g * SWITCHES + 0],
                                         nodes[1][g * SWITCHES + s]));
                edgeList.add(new CCTopologyEdge(String.valueOf(edgeList.size()),
                                         nodes[1][g * SWITCHES + 1],
                                         nodes[1][g * SWITCHES + s]));
                edgeList.add(new CCTopologyEdge(String.valueOf(edgeList.size()),
                                         nodes[1][g * SWITCHES + 4],
                                         nodes[1][g * SWITCHES + s]));
                edgeList.add(new CCTopologyEdge(String.valueOf(edgeList.size()),
                                         nodes[1][g * SWITCHES + 5],
                                         nodes[1][g * SWITCHES + s]));
            }

            // Switch to Storage edges
            for (int t = 0; t < STORAGE / 2; t++)
            {
                // Switches 0 and 1 serve the first half of the group's storage (t 0..5), so each
                // device there has two edges.
                edgeList.add(new CCTopologyEdge(String.valueOf(edgeList.size()),
                                         nodes[1][g * SWITCHES + 0],
                                         nodes[2][g * STORAGE + t]));
                edgeList.add(new CCTopologyEdge(String.valueOf(edgeList.size()),
                                         nodes[1][g * SWITCHES + 1],
                                         nodes[2][g * STORAGE + t]));
            }

            // Switches 4 and 5 serve the second half (t 6..11). Each group adds 8+8+24 = 40 edges,
            // 120 for all three groups.
            for (int t = STORAGE / 2; t < STORAGE; t++)
            {
                edgeList.add(new CCTopologyEdge(String.valueOf(edgeList.size()),
                                         nodes[1][g * SWITCHES + 4],
                                         nodes[2][g * STORAGE + t]));
                edgeList.add(new CCTopologyEdge(String.valueOf(edgeList.size()),
                                         nodes[1][g * SWITCHES + 5],
                                         nodes[2][g * STORAGE + t]));
            }
        }

        // Create Halo dangles
        i = nodes[1].length - 6;
        // Only the first four halo nodes get edges, to the first and last host and first and last
        // storage device; "toNowhere1" and "toNowhere2" stay unconnected. Ids 120..123 follow the
        // 120 group edges.
        edgeList.add(new CCTopologyEdge(String.valueOf(edgeList.size()),
                                 nodes[1][i++],
                                 nodes[0][0]));
        edgeList.add(new CCTopologyEdge(String.valueOf(edgeList.size()),
                                 nodes[1][i++],
                                 nodes[0][nodes[0].length - 1]));
        edgeList.add(new CCTopologyEdge(String.valueOf(edgeList.size()),
                                 nodes[1][i++],
                                 nodes[2][0]));
        edgeList.add(new CCTopologyEdge(String.valueOf(edgeList.size()),
                                 nodes[1][i++],
                                 nodes[2][nodes[2].length - 1]));

        // Convert list of edges to array
        CCTopologyEdge [] edges = (CCTopologyEdge []) edgeList.toArray(new
                                                         CCTopologyEdge[0]);

        // Call setEdges(edges) eventually to transfer ownership of the edges
        //  to the model
        setEdges(edges);

        // Add some badges for testing collapse edge

        // Add badges to some edges
        edges [114].setBadge(2);
        // Edge indexes rely on the fixed order above: each group owns 40 ids (Alpha 0-39, Beta
        // 40-79, Gamma 80-119), and within a group host edges come first (0-7), then switch edges
        // (8-15), then storage edges (16-39).
        edges [77].setBadge(1);
        edges [100].setBadge(4);
        edges [101].setBadge(4);
        edges [103].setBadge(4);
        edges [26].setBadge(3);
        edges [27].setBadge(4);
    }

    /**
     * <p>For testing</p>
     */
    public static void main(String [] params)
    {
        // Used when params[0] is missing or not an integer; any parse error or missing argument is
        // ignored.
        int maxNodesPerGroup = 10;
        try { maxNodesPerGroup = Integer.parseInt(params[0]); }
        catch (Exception e) {}
        // Passing a second argument of any value turns nested groups off.
        boolean allowNestedGroups = params.length < 2;
        CCTopologyModelInterface model = null;

        // No group model
        model = new NestTestStubModel();
        System.out.println("--------------------NestTestStubModel");
        printModel(model);

        // Group model
        System.out.println("--------------------GroupModel");
        // Regroups the flat model into group nodes with at most maxNodesPerGroup members each.
        model = CCTopologyGroupNode.createGroupModel(model,
                                                 allowNestedGroups,
                                                 maxNodesPerGroup,
                                                 1);
        printModel(model);
    }

    /**
     * Print out a model for debug/test purposes.
     */
    public static void printModel(CCTopologyModelInterface model)
    {
        System.out.println("getTierCount() = " + model.getTierCount());
        // Prints only the edge count; edges themselves are not listed.
        System.out.println("getEdges() = " + model.getEdges().length);

        int tiers = model.getTierCount();
        for (int tier = 0; tier < tiers; tier++)
        {
            CCTopologyModelInterface.Node [] tn = model.getTierNodes(tier);
            System.out.println("getTierNodes(" + tier + ") =" + tn.length);
            for (int n = 0; n < tn.length; n++)
                printNode(tn[n], 2);
        }
    }

    /**
     * Print out a node for debug/test purposes.
     */
    public static void printNode(CCTopologyModelInterface.Node node, int indent)
    {
        for (int i = 0; i < indent; i++)
            System.out.print(" ");
        System.out.println(node.getLabel() + " (" + node.getTooltip() + ")");

        // Group nodes are walked recursively, each level indented two more spaces, so nested
        // groups show as a tree.
        if (node instanceof CCTopologyModelInterface.GroupNode)
        {
            CCTopologyModelInterface.Node [] tn =
                ((CCTopologyModelInterface.GroupNode) node).getNodes();
            for (int i = 0; i < tn.length; i++)
                printNode(tn[i], indent + 2);
        }
    }
}
