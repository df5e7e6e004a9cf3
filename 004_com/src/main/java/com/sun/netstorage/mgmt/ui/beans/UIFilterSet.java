package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Filter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIColumn;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIQuery;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;

import java.util.ArrayList;

/**
 * The type of class that deals with the actual filter set for a specific
 * AssociationContainer item.  There are at least two filters kept in here.
 */
public class UIFilterSet {

	RM_UIQuery baseQuery;
    RM_UIColumn[] uicols;
	ArrayList filters;

	/**
	 * Constructor - constructs from RM_UIQuery
	 */
	UIFilterSet(
		RM_UIQuery baseQuery,
        RM_UIColumn[] uicols,
		RM_Filter[] filters){

		// The column array is kept by reference and used as is; getColumnLabels, getColumnValues
		// and getUICol all index it without a null check, so it must not be null.
		this.baseQuery = baseQuery;
        this.uicols = uicols;

		// create all of the filters (RM_Filter).
		this.filters= new ArrayList();
		// Each given RM_Filter becomes a UIFilter that points back to this set, in the order
		// given. An empty array is allowed, but a null one throws here.
		for(int i=0;i<filters.length;++i){
			this.filters.add(new UIFilter(this, filters[i]));
		}
		// make sure there are two of them.
		while(this.filters.size()<2) {
			// Blank filters pad the list to a minimum of two, so a set built from zero or one
			// filter still has two; three or more given are kept unchanged.
			this.filters.add(new UIFilter(this));
		}
	}


    // return an array of column labels for this filter.
    String[] getColumnLabels(){
        // Both this and getColumnValues use the same visible-and-labelled test, so entry n of the
        // labels and entry n of the values come from the same column. Change the test in both
        // places together or the two arrays stop lining up.
        ArrayList labels = new ArrayList();
        for (int i=0; i<this.uicols.length; i++){
            // dont display invisible columns or columns that have no label.
            if ((uicols[i].getIsVisible()) && (!ESMUIHelper.isEmpty(uicols[i].getDisplayName()))){
                labels.add(uicols[i].getDisplayName());
            }
        }
        return (String[])labels.toArray(new String[labels.size()]);
    }

    // return an array of column values.  This should line up with the column
    // labels in terms of index element (0 column in 0, 1 column in 1, etc)
    String[] getColumnValues(){
        ArrayList labels = new ArrayList();
        for (int i=0; i<this.uicols.length; i++){
            // dont display invisible columns or columns that have no label.
            if ((uicols[i].getIsVisible()) && (!ESMUIHelper.isEmpty(uicols[i].getDisplayName()))){
                labels.add(uicols[i].getColumnAlias());
            }
        }
        return (String[])labels.toArray(new String[labels.size()]);
    }

	// return the filters for this set.
	UIFilter[] getFilters(){
		// The returned array is a new copy of the list, but the UIFilter objects in it are the
		// same ones held by this set.
		return (UIFilter[])this.filters.toArray(new UIFilter[this.filters.size()]);
	}

	// add another filter to the list.
	void addMore(){
		this.filters.add(new UIFilter(this));
	}

	FrameworkMessage validate(){
		return null;
	}

    // search this filter list for the specified column alias.
    // return the RM_UIColumn or null if none matches.
    RM_UIColumn getUICol(String columnAlias){
        for (int i=0; i<uicols.length; i++){
            // The argument is the receiver of equals, so a null alias throws rather than matching;
            // a column with a null alias never matches. Only the first matching column is
            // returned.
            if (columnAlias.equals(uicols[i].getColumnAlias())){
                return uicols[i];
            }
        }
        return null;
    }

}
