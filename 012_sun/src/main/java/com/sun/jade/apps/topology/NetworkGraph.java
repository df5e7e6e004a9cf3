package com.sun.jade.apps.topology;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * A snapshot of the topology: its nodes (NetworkNode) and edges (NetworkEdge), with the id and
 * date it was made under. It is what the topology service hands out and the persistence stores.
 */
public class NetworkGraph implements Serializable {
    protected String id;
    protected Date date;
    protected Collection nodes;
    protected Collection edges;

    public NetworkGraph(String id, Date date, Collection nodes, Collection edges){
        this.id = id;
        this.date = date;
        this.nodes = nodes;
        this.edges = edges;
    }

    public String getId(){
        return id;
    }

    public Date getDate(){
        return date;
    }

    public Iterator getNodes(){
        return nodes.iterator();
    }

    public Iterator getEdges(){
        return edges.iterator();
    }
}
