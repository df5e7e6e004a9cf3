<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The add external storage wizard's first page (AddExtStoragePage1View): whether to keep each
     disk's data as a legacy volume, or to add the disks to a pool as raw storage. --%>
<div><cc:radiobutton name="ConfigRadioButton"/></div>
