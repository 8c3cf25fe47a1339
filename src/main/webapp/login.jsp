<%@ page contentType="text/html; charset=UTF-8" %>
<html><body><form method="post" action="login.ctrl">
Usuario <input name="login"> Clave <input type="password" name="pass"> <input type="submit" value="Entrar">
</form></body></html>
