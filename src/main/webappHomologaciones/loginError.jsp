<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>Usuario o clave incorrectos, o sesión caducada. <a href="login.ctrl">Entrar</a></body></html>
