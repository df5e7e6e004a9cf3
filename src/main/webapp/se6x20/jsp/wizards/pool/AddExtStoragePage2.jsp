<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The pool page (AddExtStoragePage2View): the pool that takes the disks or their volumes. --%>
<jato:containerView name="StoragePoolsSummaryView">
  <cc:actiontable name="StoragePoolsSummaryTable" selectionType="single"/>
</jato:containerView>
