package com.sun.netstorage.mgmt.ui;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Provides a means for specifying a filter to be applied to the SQL query.
 */
public class FilterChain implements Serializable {

  // The filters making up this chain.
  private ArrayList filterArray;

  /**
   * Construct an empty FilterChain.
   */
  public FilterChain() {
    filterArray = new ArrayList();
  }

  /**
   * Construct a FilterChain that contains a given set of filters.
   * @param filters The filters to add to the chain.
   */
  public FilterChain(Filter[] filters) {
    // Filters are kept in array order; a null array throws NullPointerException.
    int i;
    filterArray = new ArrayList();
    for (i = 0; i < filters.length; i++) {
      filterArray.add(filters[i]);
    }
  }

  /**
   * Construct a FilterChain that contains a given set of filters.  
   */
  public FilterChain(Collection filters) {
    // The chain holds its own list, so later changes to the passed collection do not affect it.
    filterArray = new ArrayList(filters);
  }
  
  /**
   * This is used to add an additional filter to the filter chain.
   * @param filter The Filter object to be added to the chain.  
   */
  public void addFilter(Filter filter) {
    filterArray.add(filter);
  }

  /**
   * This is used to remove a filter from the filter chain.
   * @param filter The Filter object to be removed from the existing filter chain.
   */
  public void removeFilter(Filter filter) {
    // Removes only the first filter equal to the argument.
    filterArray.remove(filter);
  }

  /**
   * Returns the filter chain represented by this Filter class.
   * @return Collection The list of filters as represented by this Filter class.  
   */
  public Collection getFilterChain() {
    // Returns the live internal list, so callers can change the chain through it.
    return filterArray;
  }

  
  /**
   * Equal sizes plus every filter of each chain having an equal one in the other makes the chains
   * equal, ignoring order. Duplicates are not counted, so [a,a] equals [a,b] whenever b equals a.
   */
  public boolean equals( Object obj ) {
      if( obj == this )
          return true;
      if( !(obj instanceof FilterChain) )
          return false;
      
      FilterChain filterChain = (FilterChain) obj;
      boolean ret = true;
      
      // The other chain's list is cast to ArrayList, which holds because the constructors always
      // store an ArrayList.
      ArrayList filterArray2 = (ArrayList) filterChain.getFilterChain();
      if( filterArray2.size() != this.filterArray.size() )
          return false;
      for( int i=0; i<filterArray2.size(); i++ ) {
          Filter f1 = (Filter) filterArray2.get( i );
          boolean found = false;
          for( int k=0; k<this.filterArray.size(); k++ ) {
              Filter f2 = (Filter) this.filterArray.get( k );
              if( f2.equals( f1 ) ) {
                  found = true;
                  break;
              }
          }
          if( !found )
              return false;
      }
      for( int k=0; k<this.filterArray.size(); k++ ) {
          Filter f2 = (Filter) this.filterArray.get( k );
          boolean found = false;
          for( int i=0; i<filterArray2.size(); i++ ) {
              if( f2.equals( filterArray2.get( i ) ) ) {
                  found = true;
                  break;
              }
          }
          if( !found )
              return false;
      }
      
      return ret;
  }    

  /**
   * Consistent with equals, which requires equal sizes.
   */
  public int hashCode() {
      return filterArray.size();
  }
}
