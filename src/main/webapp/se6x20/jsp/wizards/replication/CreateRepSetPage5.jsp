<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The pool page (CreateRepSetPage5View) of the replication wizards: the storage pool of the
     asynchronous queue, chosen in the pools' table. --%>
<jato:containerView name="StoragePoolsSummaryView">
  <cc:actiontable name="StoragePoolsSummaryTable" selectionType="single"/>
</jato:containerView>
