/*
 * Replacement for the web framework's dataset model (com.iplanet.jato): a small working stand-in.
 * A dataset model is a model over rows, with a cursor that tiled views move.
 */
package com.iplanet.jato.model;

public interface DatasetModel extends Model {

    int getSize() throws ModelControlException;

    int getLocation() throws ModelControlException;

    void setLocation(int location) throws ModelControlException;

    void beforeFirst() throws ModelControlException;

    boolean first() throws ModelControlException;

    boolean next() throws ModelControlException;

    boolean last() throws ModelControlException;
}
