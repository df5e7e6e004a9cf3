<%-- The page that the preferences page sends the user to once the preferences are saved (so that
     the save is not posted again): the way back to the preferences page. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<html><head><title>PostPreferences</title></head><body>
<a href="/esm/admin/Preferences">Preferences</a>
</body></html>
