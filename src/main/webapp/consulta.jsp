<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>Sesión iniciada. <a href="listaUsuarios.ctrl">Usuarios</a></body></html>
