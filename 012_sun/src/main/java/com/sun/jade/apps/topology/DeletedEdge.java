/*
 * An immutable record that pairs an edge with the user and timestamp stored with its deletion;
 * EdgePersistence writes these two values ahead of the edge's own fields.
 */
package com.sun.jade.apps.topology;

public class DeletedEdge{
    private String user;
    private long date;
    private EdgeUserObject edge;

    public static final String sccs_id = "@(#)DeletedEdge.java	1.2 09/05/02 SMI";

    public DeletedEdge(String user, long date, EdgeUserObject edge){
        this.user = user;
        this.date = date;
        this.edge = edge;
    }

    public String getUser(){
        return user;
    }

    public long getDate(){
        return date;
    }

    public EdgeUserObject getEdge(){
        return edge;
    }
}
