<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The new pool wizard's domain page (CreatePoolPage1View): the storage domain of the pool. --%>
<jato:containerView name="SVSDSummaryView">
  <cc:actiontable name="SVSDSummaryTable" selectionType="single"/>
</jato:containerView>
