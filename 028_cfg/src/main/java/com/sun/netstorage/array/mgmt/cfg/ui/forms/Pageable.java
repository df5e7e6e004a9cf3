package com.sun.netstorage.array.mgmt.cfg.ui.forms;

import java.util.Collection;

/**
** Interface to be implemented by classes passing on information that is to be displayed over several pages.
** Provides all the information needed for a jsp tag handler to use for controlling pagination.
**/
public interface Pageable
{
     /**
     ** Get the current page.
     ** @return The page we are showing now.
     */
    int getCurrentPage();
    
    /**
    ** Get the number of pages required.
    ** @return max pages.
    */
    int getPageCount();
    
    /**
    ** Get the page offset. The list index of the first page entry.
    ** @return offset into the "page" of data.
    */
    int getOffset();
    
    /**
    ** Set the page offset. The list index of the first page entry.
    ** @param offset Offset into the "page" of data.
    */
    void setOffset(int offset);
    
    /**
    ** Get the page limit.
    ** @return Limit of the "page" of data.
    */
    int getLimit();
    
    /**
     * Unlike the other members, size has no documented meaning here; implementors define it.
     */
    int getSize();
    
    /**
     * Paired with getLimit, which gives the limit of the page of data that getCollection returns.
     */
    void setLimit(int limit);
    /**
    ** Get what is to be shown on the page.
    ** Typically, this will be a collection containing enough of the list to be displayed
    ** on the page as determined by the offset and page size.
    **@return The collection to show.
    **/
    Collection getCollection();
    
    /**
    ** This contains information controlling the "end" of the page looks like.
    ** @return The number of the last list entry on the page.
    **/
    int getPageLastEntry();
    
    // Navigation
    /**
    ** Go to the next page (advance the offset).
    **/
    void advance();
    
    /**
    ** Whether there is a further page to advance to.
    ** @return true if advancing is possible.
    **/
    boolean getCanAdvance();
    
    /**
    ** "Pin" to a specific page number.
    ** @param num The page to pin to.
    */
    void setPageNumber(int num);
    
    /**
    ** Get the previous page number.
    */
    int getPreviousPageNumber();
    
    /**
    ** Get the next page number.
    */
    int getNextPageNumber();

}
