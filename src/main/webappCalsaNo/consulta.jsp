<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>Sesión iniciada. <a href="maquinas.ctrl?linea=L1">Lecturas de la línea L1</a></body></html>
