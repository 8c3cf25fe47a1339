// Plain stand-in for the remote DGT insurance web pages, written from their caller dranoTro.antiguo.JDGTTieneSeguro.
package dgt.seguro;

import java.io.IOException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.datatype.XMLGregorianCalendar;

import dgt.consulta.ConsultaVehiculoRTA;
import dgt.consulta.ConsultarVehiculoWSService;
import dgt.consulta.Seguro;
import dgt.consulta.Vehiculo;
import utiles.JDateEdu;

/**
 * Answers every page of the insurance query (start, welcome, consulta.jsf) with the page state
 * field the caller carries from page to page. A plate query reads the plate's file of the local
 * register (ConsultarVehiculoWSService.getVehiculo): one row per policy with its "Fecha inicio" and,
 * when the policy has one, its "Fecha fin" (dd/MM/yyyy), or a page saying there is no policy for that plate.
 */
public class JPaginasSeguroDGT extends HttpServlet {
    private static final long serialVersionUID = 1L;

    protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String lsMatr = request.getParameter("consulta:dato1");
        String ls = "<h1>Consulta de seguros</h1>";
        if (lsMatr != null) {
            ConsultaVehiculoRTA loRTA = ConsultarVehiculoWSService.getVehiculo(lsMatr, false);
            Vehiculo.Seguros loSeguros = loRTA == null || loRTA.getDetalle() == null || loRTA.getDetalle().getVehiculo() == null
                ? null : loRTA.getDetalle().getVehiculo().getSeguros();
            ls = "<p>No hay ninguna póliza de seguro para " + lsMatr.replace("&", "&amp;").replace("<", "&lt;") + "</p>";
            if (loSeguros != null && loSeguros.getSeguro().size() > 0) {
                ls = "<table>";
                for (Seguro lo : loSeguros.getSeguro()) {
                    ls += "<tr><td>Fecha inicio</td><td>" + getFecha(lo.getFechaInicio()) + "</td>"
                        + (lo.getFechaFin() == null ? "" : "<td>Fecha fin</td><td>" + getFecha(lo.getFechaFin()) + "</td>") + "</tr>";
                }
                ls += "</table>";
            }
        }
        response.setContentType("text/html; charset=UTF-8");
        response.getWriter().print("<html><body><form method=\"post\"><input type=\"hidden\" name=\"com.sun.faces.VIEW\" value=\"consulta\" /></form>"
            + ls + "</body></html>");
    }

    private static String getFecha(XMLGregorianCalendar po) {
        return po == null ? "" : new JDateEdu(po.getYear(), po.getMonth(), po.getDay()).msFormatear("dd/MM/yyyy");
    }
}
