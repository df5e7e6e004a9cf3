/*
 * Wraps an RM_Sort so a table sort can be built from a column name, a TableColumnID, an existing
 * RM_Sort or a SortOrderItem, and later turned back into a SortOrderItem. The direction is kept in
 * the inherited direction as the character 'a' or 'd', while callers use the int values 0 and 1.
 * setSortDirection and getSortDirection translate between the two forms. The order value travels
 * beside the sort and has no effect on equality.
 */
package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Sort;
import com.sun.netstorage.mgmt.ui.framework.SortOrderItem;
import com.sun.netstorage.mgmt.ui.framework.TableColumnID;

import java.io.Serializable;

/**
 * an implementation of the RM_Sort class
 * This class implements an ID field to identify an instance of the sort
 */
public class DHModelSort extends RM_Sort implements Serializable {
    public static final int ORDER_ASCENDING = 0; 
    public static final char SORT_ASCENDING = 'a';
    public static final int ORDER_DESCENDING = 1;
    public static final char SORT_DESCENDING = 'd';

    private TableColumnID id = null;
    private int order;
    private String columnName;
    
    protected DHModelSort(Delphi delphi) throws DelphiException {
        super(delphi);
        // A sort made with this constructor is ascending until told otherwise.
        setSortDirection(ORDER_ASCENDING);
    }
    
    /**
     * The order argument is stored and returned by getOrder().
     */
    public DHModelSort(Delphi delphi, TableColumnID tid, int sortDirection, int order) throws DelphiException {
        super(delphi);
        this.id = tid;
        // Order is a caller-supplied rank; getOrder returns it unchanged.
        this.order = order;
        setSortDirection(sortDirection);
    }
    
    public DHModelSort(Delphi delphi, String columnName, int sortDirection, int order) 
            throws DelphiException {
        super(delphi);
        this.setFQAttributeName(columnName);
        this.order = order;
        setSortDirection(sortDirection);
    }
    
    public DHModelSort(RM_Sort sort, int order) throws DelphiException {
        super(sort.getDelphi());
        this.setFQAttributeName(sort.getFQAttributeName());
        this.order = order;
        this.setDirection(sort.getDirection());
    }
    
    /**
     * The attribute name is left unset.
     */
    public DHModelSort(Delphi d, SortOrderItem sort, int order) throws DelphiException {
        super(d);
        this.order = order;
        setSortDirection(sort.getSortDirection());
        this.id = sort.getID();
    }

    public TableColumnID getID() {
        return id;
    }

    public void setID(TableColumnID id) {
        this.id = id;
    }

    public int getSortDirection() {
        // 'a' maps to 0 (ORDER_ASCENDING), and every other stored character, 'd' included, maps to
        // 1.
        return getDirection().charValue() == SORT_ASCENDING ? 0 : 1;
    }

    public void setSortDirection(int dir) throws DelphiException {
        // Only 0 means ascending; any other int, such as 2 or -1, stores 'd'.
        if (dir == ORDER_ASCENDING) {
            setDirection(new Character(SORT_ASCENDING));
        } else {
            setDirection(new Character(SORT_DESCENDING));
        }
    }
    
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        
        // Only an RM_Sort can be equal to this sort.
        if (!(obj instanceof RM_Sort)) {
            return false;
        }
        
        RM_Sort objSSBean = (RM_Sort) obj;
        
        // The id and order are not compared, so sorts on the same attribute and direction match
        // even at different positions.
        if (objSSBean.getFQAttributeName().equals(this.getFQAttributeName()) &&
            objSSBean.getDirection().equals(this.getDirection())) {
            return true;
        }
        
        return false;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
    
    public SortOrderItem getAsSortOrderItem(int order) {
        // The order argument, not the stored order field, goes into the item.
        return new SortOrderItem(this.getID(), this.getSortDirection(), this.getFQAttributeName(), order);
    }
    
}
