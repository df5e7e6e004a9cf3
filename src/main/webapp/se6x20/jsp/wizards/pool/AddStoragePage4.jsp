<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The virtual disks page (AddStoragePage4View): the virtual disks that the pool may take. --%>
<jato:containerView name="VDisksForStealingView">
  <cc:actiontable name="VDisksForStealingTable" selectionType="multiple"/>
</jato:containerView>
