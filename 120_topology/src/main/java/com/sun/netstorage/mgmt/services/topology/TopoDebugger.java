package com.sun.netstorage.mgmt.services.topology;

import com.sun.netstorage.mgmt.services.topology.stubs.ModelNode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Debugging variant of ModelNodeAdapterSim that rebuilds ModelNodes
 * from a saved dump file.
 */
public class TopoDebugger extends ModelNodeAdapterSim {

    // Review: REVERSE_ENGINEER ONLY!!!
    private BufferedReader bufReader_ = null;

    private static final String RETRIEVED = "Retrieved";
    private static final String NODE = "ModelNode";
    private static final String OID = "oid:";
    private static final String PARENT = "parentOid:";
    private static final String TYPE = "type:";
    private static final String STATUS = "status:";
    private static final String NAME = "name:";
    private static final String WWN = "WWN:";
    private static final String CHILDREN = "childOid[]:";
    private static final String ATTACHED = "attachedOid[]:";

    /**
     * Static, so shared by every instance; both are reset at the start of each read.
     */
    private static int attemptedNodeCount_ = 0;
    private static int actualNodeCount_ = 0;
    private Map nodes_ = null;

    static final String sccs_id = "@(#)TopoDebugger.java 1.5   02/11/14 SMI";

    /**
     * The simulator/debugger needs three cases/data:
     * 1) create from scratch (build up)
     * 2) REVERSE_ENGINEER from saved data (test/demo)
     * 3) From JNI (real).
     */
    public TopoDebugger(File fin) throws IOException {
        FileInputStream fisin = new FileInputStream(fin);
        InputStreamReader isrin = new InputStreamReader(fisin);
        bufReader_ = new BufferedReader(isrin);
        nodes_ = new HashMap();
    }

    /**
     * Reads the saved dump and reverse engineers the topology from it.
     */
    protected Map beginReverseEngineer() throws IOException{

        attemptedNodeCount_ = 0;
        actualNodeCount_ = 0;
        try {
        String srcLine = bufReader_.readLine();
        int lineCount = 1;

        // Note: bit crude to read format, but works for a single file,
        // and this only needs work for simulations and tests.
        //
        // Note: doesn't do any error checking.

        while (srcLine != null) {
            StringTokenizer tokenizer = new StringTokenizer(srcLine);
            while(tokenizer.hasMoreTokens()){

                String srcToken = tokenizer.nextToken();
                if (srcToken.equals(RETRIEVED)) {
                    // Takes the token after "Retrieved" as the expected node count; a non-numeric
                    // token throws NumberFormatException.
                    attemptedNodeCount_ = Integer.parseInt(tokenizer.nextToken());
                } else if(srcToken.equals(NODE)) {
                    // parseNode reads more lines from the same reader, so the outer loop then
                    // resumes after the last line that node used.
                    parseNode(tokenizer, srcLine);
                }
            }
            srcLine = bufReader_.readLine();
            ++lineCount;
        }
        } finally {
            bufReader_.close();
        }
        // Links are resolved only after the whole file is read, since a node may name children or
        // attachments that appear later in the file.
        super.reverseEngineer(nodes_, null);

        return nodes_;
    }

    /**
     * Dumps model.
     */
    protected void dump(Map nodes) {

        System.out.println();
        System.out.println("***** TopoDebugger.dumpModelNodes(), REVERSE_ENGINEER GJG_DEBUG, BEGIN_DUMP: *****");
        // Nodes are held in a HashMap keyed by oid, so printing order follows hashing, not the
        // file.
        System.out.println("NOTE: ModelNode order not guaranteed the same order as from file! ");
        Iterator values = nodes.values().iterator();
        int index = 0;
        while (values.hasNext()){
            ModelNode node = (ModelNode) values.next();
            System.out.println();
            System.out.println("ModelNode "+index+++": ");
            System.out.println("\toid: " + node.getOid());
            System.out.println("\tparentOid: " + node.getParentOid());
            System.out.println("\ttype: " + node.getType());
            System.out.println("\tstatus: " + node.getStatus());
            System.out.println("\tname: " + node.getName());
            System.out.println("\tWWN: " + node.getWWN());

            String[] children = node.getChildOids();
            System.out.println("\tchildOid[]:");
            for (int i = 0; i < children.length; ++i) {
                System.out.println("\t\t" + children[i]);
            }
            System.out.println();

            String[] attached = node.getAttachedNodeOids();
            System.out.println("\tattachedOid[]:");
            for (int j = 0; j < attached.length; ++j) {
                System.out.println("\t\t" + attached[j]);
            }
            System.out.println();
        }
        System.out.println();
        System.out.println("***** REVERSE_ENGINEER GJG_DEBUG, END_DUMP: *****");
    }

    protected int getActualNodeCount() {
        return actualNodeCount_;
    }

    /**
     * Node count reported by the "Retrieved" line of the dump.
     * @return int
     */
    protected int getAttemptedNodeCount(){
        return attemptedNodeCount_;
    }

    /**
     * Consumes the node's lines straight after the "ModelNode" line, in fixed order: oid,
     * parentOid, type, description, status, name, WWN, the child oids, then the attached oids. A
     * missing or reordered line shifts every later field, and a file that ends early gives a null
     * line and a NullPointerException.
     */
    private void parseNode(StringTokenizer tokenizer, String srcLine)
        throws IOException {

        List kids = new ArrayList();
        List attached = new ArrayList();

        String line;

        // Read the oidLine.
        String oidLine = bufReader_.readLine();
        // Takes everything after "oid: ", so trailing text stays part of the oid; for "\toid: abc
        // 1" the oid is "abc 1".
        String oid = oidLine.substring(oidLine.indexOf("oid: ") + "oid: ".length());

        // Read the parent oid line.
        String parentLine = bufReader_.readLine();
        String parentOid = parentLine.substring(parentLine.indexOf("parentOid: ") + "parentOid: ".length());

        // Read the node type.
        String nodeTypeLine = bufReader_.readLine();
        StringTokenizer stringTokenizer = new StringTokenizer(nodeTypeLine);
        stringTokenizer.nextToken();
        // Only the second whitespace token is kept, so a type or status holding a space is cut at
        // the first word.
        String nodeType = stringTokenizer.nextToken();

        // Skip the description [not in use].
        String descriptionLine = bufReader_.readLine();

        // Read the node status.
        String nodeStatusLine = bufReader_.readLine();
        stringTokenizer = new StringTokenizer(nodeStatusLine);
        stringTokenizer.nextToken();
        String nodeStatus = stringTokenizer.nextToken();

        // Skip the name.
        String nameLine = bufReader_.readLine();

        // Skip the wwn.
        String wwnLine = bufReader_.readLine();

        // Child oids run until the "attachedOid[]:" header or a blank line; each one is trimmed.
        line = bufReader_.readLine();
        while (!line.endsWith("attachedOid[]:") && line.length() > 0) {
            kids.add(line.trim());
            line = bufReader_.readLine();
        }

        // Reads one more line only when the list stopped on a blank line; this is expected to be
        // the attached header. When it stopped on the header itself, that line is kept as is.
        if (line.length() == 0) {
            line = bufReader_.readLine();  // attachedOid[]: .
        }
        String[] childOids = (String[]) kids.toArray(new String[kids.size()]);
        kids = null;

        if (line.endsWith("attachedOid[]:")) {
            line = bufReader_.readLine();
            // Attached oids run until the next "ModelNode" line or a blank line. A line that stops
            // the loop here is already consumed, so the caller never sees it.
            while (! line.startsWith("ModelNode") && line.length() > 0) {
                attached.add(line.trim());
                line = bufReader_.readLine();
            }
        }

        String[] attachedOids = (String[]) attached.toArray(new String[attached.size()]);
        // Name and WWN are read but never passed on, so rebuilt nodes always carry null for them
        // and for the other trailing fields.
        ModelNode node = new ModelNode(oid, parentOid, nodeType,
                                       childOids, attachedOids,
                                       nodeStatus, null, null, null, null, null, null);

        // A later node with the same oid replaces the earlier one in the map, but the actual count
        // still rises for both.
        nodes_.put(oid, node);
        ++actualNodeCount_;
    }
}
