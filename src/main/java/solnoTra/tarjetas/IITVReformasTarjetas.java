/*
 * Contract the host application fulfils so the card module can reach shared data and hooks. It
 * covers general application data, expedient and inspection lookups by type, number and year,
 * printer names and margins, report XML and images, station identity and logo, the DGT controller,
 * and per-card callbacks. JDatosGeneralesP keeps the implementation passed to its inicializar
 * method and reads general data through it.
 */
package solnoTra.tarjetas;

import java.awt.Image;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;

import velmeZa.tablas.JTEXPEDIENTES;
import velmeZa.tablas.JTINSPECCIONES;

import solnoTra.tablasExtend.dgt.JDGTControlador;
import solnoTra.tarjetas.tablasExtend.JTEERTARJETAINSPECCION;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacion;

public interface IITVReformasTarjetas {
    public JDatosGeneralesAplicacion getDatosGenerales();
    public JTEXPEDIENTES getExpedientes(IServerServidorDatos poServer, String psTipo, String psNumero, String psAnio) throws Exception;
    public JTINSPECCIONES getTablaPorExp(IServerServidorDatos poServer, String psTipo, String psNumero, String psAnio);
    public String getImpresora(String psPosicion);
    public float getMargen(String psNombre, String psPosicion);
    public String getImpresora();
    public String getInformeXML(String psNombre);
    public String msNumeroExpediente(String psTipoActuacion, String psNumero, String psAnio, boolean pbActivos) throws Exception;
    public String msNumeroInspeccion(JTINSPECCIONES poInspeccion);
    public String getImagenInforme(String psNombre);
    public JITVReformasTarjetasParam getParam();
    public String getCODESTACION();
    public Image getImageLogo();
    public String getRAZONSOCIALITV();
    public String getALOCALIDAD();
    public JDGTControlador getDGT() throws Exception;

    /**
     * Card hooks receive the inspection card being handled; each may throw, and validarDatos and
     * despuesGuardar report their outcome as a boolean.
     */
    public int getCopias(JTEERTARJETAINSPECCION poTarjeta) throws Exception;
    public boolean validarDatos(JTEERTARJETAINSPECCION poTarjeta) throws Exception;
    public boolean despuesGuardar(JTEERTARJETAINSPECCION poTarjeta) throws Exception;
    public JListDatos getCamposDependientesFicha(JTEERTARJETAINSPECCION poTarjeta) throws Exception;
}
