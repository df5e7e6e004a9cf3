<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The trays page (AddStoragePage3View): the trays with disks for the pool's profile. --%>
<jato:containerView name="AddStorageTraysView">
  <cc:actiontable name="AddStorageTraysTable" selectionType="multiple"/>
</jato:containerView>
