<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The new pool wizard's profile page (CreatePoolPage3View): the profile of the pool's storage. --%>
<jato:containerView name="ProfilesSummaryView">
  <cc:actiontable name="ProfilesSummaryTable" selectionType="single"/>
</jato:containerView>
