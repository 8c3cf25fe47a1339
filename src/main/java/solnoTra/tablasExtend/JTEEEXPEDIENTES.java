/*
 * Handles the expedient records of one station for one year, whose physical table is "EXPEDIENTES"
 * followed by the year. Before saving, `validarCampos` enforces that the resolved and rejected
 * dates exclude each other, fills in missing times, and derives the relation and shift fields. It
 * also normalizes the defect group list. Per-date notes are stored inside OBSERVACIONES as
 * "name=value" lines that can be written and read back by name. Lookups reach related tables
 * through the same server: inspections, inspection types, reform types and their fields, and
 * inspection cards. Deletion is sent to the server as an action instead of a plain row delete.
 */
package solnoTra.tablasExtend;

import ListDatos.ECampoError;
import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;
import ListDatos.JSTabla;

import velmeZa.tablas.JTEXPEDIENTES;
import velmeZa.tablas.JTINSPECCIONES;

import solnoTra.JDatosGenerales;
import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMEXPEDIENTES;
import solnoTra.tarjetas.tablasExtend.JTEERTARJETAINSPECCION;

import java.util.HashMap;

import utiles.IListaElementos;
import utiles.JConversiones;
import utiles.JDateEdu;
import utiles.JListaElementos;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEEEXPEDIENTES extends JTEXPEDIENTES {
    private static final long serialVersionUID = 1L;
    /**
     * Base name; the year is appended as its decimal digits to form the per-year table name used
     * by `getNombreTabla`, `getTablaNombre` and `setAnyo`.
     */
    public static final String msCTablaSinAnyo = "EXPEDIENTES";
    /**
     * Year this instance works on; `setAnyo` changes it together with the table name so the two
     * stay in step.
     */
    public int mlAnoActual = 0;
    public static String[] masCaption = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getCaptions("EXPEDIENTES", JTEXPEDIENTES.masNombres);
    protected HashMap moListaRelaciones = new HashMap();
    
    public JTEEEXPEDIENTES(IServerServidorDatos poServidorDatos, String psCodEstacion, int plAno) {
        super(poServidorDatos, psCodEstacion, plAno);
        super.getList().getFields().setCaptions(masCaption);
        this.mlAnoActual = plAno;
    }
    
    public JTEEEXPEDIENTES(String psCodEstacion) {
        // Builds an instance with no server, for the year taken from `JDateEdu`, not from the
        // database clock.
        this(null, psCodEstacion, new JDateEdu().getAno());
    }
    
    public static String getNombreTabla(int plAno) {
        return msCTablaSinAnyo + String.valueOf(plAno);
    }
    
    public static String getTablaNombre(int plAno) {
        return msCTablaSinAnyo + String.valueOf(plAno);
    }
    public static boolean getPasarACache() { 
        // Expedients are never read through the cache.
        return false;
    }
    
    /**
     * Applies only when DGT reforms are enabled. An inspection type whose traffic type is "R",
     * compared case-insensitively, needs at least one of the six reform codes. Checking that type
     * costs a server lookup through `getTipoInspeccion`.
     */
    public void validarCamposPantalla() throws Exception {
        if (JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isDGTReformas()) {
            if (this.getTipoInspeccion().getTIPOTRAFICO().getString().equalsIgnoreCase("R") &&
                    this.getCODIGOTIPOREFORMA().isVacio() &&
                    this.getCODIGOTIPOREFORMA2().isVacio() &&
                    this.getCODIGOTIPOREFORMA3().isVacio() &&
                    this.getCODIGOTIPOREFORMA4().isVacio() &&
                    this.getCODIGOTIPOREFORMA5().isVacio() &&
                    this.getCODIGOTIPOREFORMA6().isVacio()) {
                throw new Exception("Es obligatorio poner un tipo de reforma");
            }
        }
    }
    public void validarCampos() throws Exception {
        // Both dates present is rejected outright; the later branches handle neither date, then
        // exactly one date.
        if (!this.getFECHARESUELTO().isVacio() && !this.getFECHARECHAZO().isVacio()) {
            throw new Exception("No se pueden poner fechas de resuelto y rechazo a la vez");
        } else if (this.getFECHARESUELTO().isVacio() && this.getFECHARECHAZO().isVacio()) {
            // A printed expedient must already be resolved or rejected.
            if (!this.getFECHAIMPRESION().isVacio()) {
                throw new Exception("No se pueden dejar fechas a vacio de resuelto o rechazo con fecha de impresión");
            }
            // sin resuelto ni rechazo se vacían la relación y el turno de solución
            this.getFECHARESUELTO().setValue("");
            this.getFECHARECHAZO().setValue("");
            this.getRELACION().setValue("");
            this.getTURNOSOLU().setValue("");
        } else {
            if (!this.getFECHARESUELTO().isVacio()) {
                // Only the hour is tested, so any time within the midnight hour is treated as
                // missing and replaced with the database server's current time of day.
                if (this.getFECHARESUELTO().getDateEdu().getHora() == 0) {
                    // le pongo la hora actual, pues si no se pone la hora se guarda con las 0:0:0 h
                    JDateEdu loFechaHoy = JDatosGenerales.getNowBD(this.getList().moServidor);
                    JDateEdu loFecha = this.getFECHARESUELTO().getDateEdu();
                    loFecha.setHora(loFechaHoy.getHora());
                    loFecha.setMinuto(loFechaHoy.getMinuto());
                    loFecha.setSegundo(loFechaHoy.getSegundo());
                    this.getFECHARESUELTO().setValue(loFecha);
                }
                //** Pongo la relación con la fecha de resolución
                this.getRELACION().setValue(this.getFECHARESUELTO().getDateEdu().msFormatear("yyyyMMdd"));
            } else {
                if (this.getFECHARECHAZO().getDateEdu().getHora() == 0) {
                    // le pongo la hora actual, pues si no se pone la hora se guarda con las 0:0:0 h
                    JDateEdu loFechaHoy = JDatosGenerales.getNowBD(this.getList().moServidor);
                    JDateEdu loFecha = this.getFECHARECHAZO().getDateEdu();
                    loFecha.setHora(loFechaHoy.getHora());
                    loFecha.setMinuto(loFechaHoy.getMinuto());
                    loFecha.setSegundo(loFechaHoy.getSegundo());
                    this.getFECHARECHAZO().setValue(loFecha);
                }
                //** Pongo la relación con la fecha de rechazo
                this.getRELACION().setValue(this.getFECHARECHAZO().getDateEdu().msFormatear("yyyyMMdd"));
            }
            // Either outcome stamps the shift in which the expedient was settled.
            this.getTURNOSOLU().setValue(JTEETURNOS.getTurnoActual());
        }
        // Runs on every validation path that does not throw, so GRUPOSDEFECTOS is always stored in
        // normalized form.
        this.getGRUPOSDEFECTOS().setValue(formatearGruposDefectos(this.getGRUPOSDEFECTOS().getString()));
    }

    /**
     * Normalizes a list of numeric defect groups. Semicolons count as commas, each item is parsed
     * with `Integer.valueOf` (which drops leading zeros), and items that fail to parse are left
     * out. For example, "01;013,x" becomes "01,013,x" and then "1,13". Leading zeros are dropped
     * so that "01" and "1" compare equal. The marker "--" is returned unchanged, and null or ""
     * yields "". Items containing spaces do not parse and are dropped.
     */
    public static String formatearGruposDefectos(String psGruposDefectos) throws ECampoError {
        String lsResult = "";
        if (psGruposDefectos != null && ! psGruposDefectos.equals("") && ! psGruposDefectos.equals("--")) {
            // hay que formatearlo
            psGruposDefectos = psGruposDefectos.replace(';',',');
            // paso el array
            String[] lasGrupos = JFilaDatosDefecto.moArrayDatos(psGruposDefectos + ',', ',');
            // Paso los grupos de texto a enteros, si no   01,013, = 01,13   y lo tomarán todos como diferentes
            for (int i = 0; i < lasGrupos.length; i++) {
                try {
                    lasGrupos[i] = Integer.valueOf(lasGrupos[i]).toString();
                } catch (Exception e) {
                    // si no es numérico no lo pongo
                    lasGrupos[i] = "";
                }
            }
            for (int i = 0; i < lasGrupos.length; i++) {
                // Joining skips blanks, so dropped items leave no empty slots or doubled commas.
                if (lasGrupos[i] != null && ! lasGrupos[i].equals("")) {
                    if (lsResult.equals("")) {
                        lsResult = lasGrupos[i];
                    } else {
                        lsResult = lsResult + ',' + lasGrupos[i];
                    }
                }
            }
        } else {
            if ("--".equals(psGruposDefectos)) {
                lsResult = psGruposDefectos;
            }
        }
        return lsResult;
    }
    
    /**
     * Replaces the note line for `psNombreFecha`. The text from the first occurrence of the name
     * up to and including the next newline is cut out, and "name=value\n" is appended at the end.
     * An empty value only removes the note. For example, "A=1\nB=2\n" set with ("A","3") gives
     * "B=2\nA=3\n". The name is matched as a plain substring anywhere, so a name contained inside
     * another note's text would match there.
     */
    public void setObservacionesFecha(String psNombreFecha, String psObservaciones) throws Exception {
        String lsObser = "";
        lsObser = this.getOBSERVACIONES().toString();
        int lPosiInicial = lsObser.indexOf(psNombreFecha);
        int lPosiFinal;
        if (lPosiInicial >= 0) // la busco y me cargo la anterior
        {
            //** Busco el fin de línea posterior a su posición.
            lPosiFinal = lsObser.indexOf('\n', lPosiInicial + 1);
            lsObser = lsObser.substring(0, lPosiInicial) + (lPosiFinal >= 0 ? lsObser.substring(lPosiFinal + 1) : "");
        }
        // si no está vacía la pongo
        if (psObservaciones.compareTo("") != 0) {
            lsObser += psNombreFecha + "=" + psObservaciones + '\n';
        }
        this.getOBSERVACIONES().setValue(lsObser);
    }
    
    /**
     * Reads back what `setObservacionesFecha` wrote. It returns the text after the name and the
     * one character following it (the "=") up to the next newline or the end of the text, so for
     * "B=2\nA=3\n" and "A" it returns "3". It returns "" when the name is absent.
     */
    public String getObservacionesDeFecha(String psNombreFecha) {
        String lsObser = "";
        lsObser = this.getOBSERVACIONES().getString();
        int lPosiInicial = lsObser.indexOf(psNombreFecha);
        if (lPosiInicial >= 0) {
            int lPosiFinal = lsObser.indexOf('\n', lPosiInicial + 1);
            if (lPosiFinal < 0) {
                lPosiFinal = lsObser.length();
            }
            //** dejo el texto de la variable hasta fin de linea
            lsObser = lsObser.substring(lPosiInicial + psNombreFecha.length() + 1, lPosiFinal);
        } else
            lsObser = "";
        
        return lsObser;
    }
    /**
     * Loads expedients filtered on field 0 equal to `psCod`. The station code is mandatory, and a
     * non-numeric year is replaced with the current year from the database server.
     */
    public static JTEEEXPEDIENTES getTabla(IServerServidorDatos poServer, String psCodEstacion, String psAnyo,String psCod) throws Exception {
        if (psCodEstacion == null || psCodEstacion.equals("")) {
            throw new Exception("Estación no puesta");
        }
        
        if (!JConversiones.isNumeric(psAnyo)) {
            // cojo el año de la fecha en base de datos
            psAnyo = String.valueOf(JDatosGenerales.getNowBD(poServer).getAno());
        }
        JTEEEXPEDIENTES loExp = new JTEEEXPEDIENTES(poServer, psCodEstacion, Integer.valueOf(psAnyo).intValue());
        loExp.recuperarFiltrados(new JListDatosFiltroElem(0, new int[] {0}, new String[] {psCod}), false,false);
        return loExp;
    }
    
    /**
     * Collects the non-empty reform codes in slot order one to six and maps each to its reform
     * type code with one server lookup per code. It then returns the fields linked to those codes.
     * Repeated codes are not merged.
     */
    public JListDatos getCamposDependientesFicha() throws Exception {
        IListaElementos loElem = new JListaElementos();
        if (! this.getCODIGOTIPOREFORMA().isVacio()) {
            loElem.add(getCODIGOTIPOREFORMA().getString());
        }
        if (! this.getCODIGOTIPOREFORMA2().isVacio()) {
            loElem.add(getCODIGOTIPOREFORMA2().getString());
        }
        if (! this.getCODIGOTIPOREFORMA3().isVacio()) {
            loElem.add(getCODIGOTIPOREFORMA3().getString());
        }
        if (! this.getCODIGOTIPOREFORMA4().isVacio()) {
            loElem.add(getCODIGOTIPOREFORMA4().getString());
        }
        if (! this.getCODIGOTIPOREFORMA5().isVacio()) {
            loElem.add(getCODIGOTIPOREFORMA5().getString());
        }
        if (! this.getCODIGOTIPOREFORMA6().isVacio()) {
            loElem.add(getCODIGOTIPOREFORMA6().getString());
        }
        // paso los códigos de tipo de reforma para quedarme con su código de ficha de vehículo
        IListaElementos loCodigos = new JListaElementos();
        for (int i = 0; i < loElem.size(); i++) {
            String lsTipo = (String) loElem.get(i);
            
            JTEETIPOSREFORMAS loRef = JTEETIPOSREFORMAS.getTabla(lsTipo, this.getList().moServidor);
            loCodigos.add(loRef.getCodigo());
        }
        return JTEETIPOSREFORMASCAMPOS.getCamposSolo(loCodigos, this.getList().moServidor);
    }
    public static JTEEEXPEDIENTES getTabla(IFilaDatos poFila, String psCodEstacion, String psAnyo, IServerServidorDatos poServer) throws Exception {
        return getTabla(poServer, psCodEstacion, psAnyo, poFila.msCampo(0));
    }
    public static JTEEEXPEDIENTES getTabla(IFilaDatos poFila, String psCodEstacion, int plAnyo, IServerServidorDatos poServer) throws Exception {
        return getTabla(poServer, psCodEstacion, String.valueOf(plAnyo), poFila.msCampo(0));
    }
    public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, String psCodEst,String psAnio, IMostrarPantalla poMostrar) {
        // The year text is parsed with `Integer.valueOf`, so a non-numeric value throws
        // `NumberFormatException`.
        return getParamPanelBusq( poServer,  psCodEst, Integer.valueOf(psAnio).intValue(),  poMostrar);
    }
    
    public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, String psCodEst,int plAnio, IMostrarPantalla poMostrar) {
        JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
        loParam.mlCamposPrincipales = JTFORMEXPEDIENTES.malCamposPrincipales;
        loParam.masTextosDescripciones = JTEEEXPEDIENTES.masCaption;
        // Unlike the station panel, the query is created but not loaded here.
        loParam.mbConDatos = false;
        loParam.mbMensajeSiNoExiste = true;
        // pongo como descripción el campo Bastidor
        loParam.malDescripciones = new int[]{JTFORMEXPEDIENTES.lPosiBASTIDOR};
        loParam.masTextosDescripciones = null;
        
        JTFORMEXPEDIENTES loConsulta = new JTFORMEXPEDIENTES(poServer,psCodEst,plAnio);
        loParam.moTabla = loConsulta;
        return loParam;
    }
    public void valoresDefecto() throws Exception {
        
    }
    
    protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception {
    }
    protected void cargarControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
    }
    
    protected void cargar(String psTabla, IMostrarPantalla poMostrar) throws Exception {
        this.comprobarClaveCargar(this.isMismaClave());
        
        if (!this.isMismaClave())
            this.msCodigoRelacionado = this.getClave();
        this.cargarControlador(psTabla, poMostrar);
    }
    
    public IResultado guardar() throws Exception {
        boolean lbIsMismaClave = this.isMismaClave();
        
        JResultado loResult = new JResultado("",true);
        loResult.addResultado(this.getList().update(true));
        
        if (loResult.getBien() && lbIsMismaClave) {
        }
        return loResult;
    }
    
    public IResultado borrar() throws Exception {
        //** Invocamos el acto de borrar el expediente
        JActBorrarEXPEDIENTE loAct = new JActBorrarEXPEDIENTE(super.msCodEstacion,this.mlAnoActual ,this.getCODIGOEXPEDIENTE().getString(), ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getCodUsuario());
        IResultado loResult = getList().moServidor.ejecutarServer(loAct);
        return loResult;
    }
    
    public JTEEINSPECCIONES getInspeccion() throws Exception {
        // busco la inspección asociada
        return JTEEINSPECCIONES.getTablaPorExp(this.getList().moServidor, super.msCodEstacion, this.getAnyo(), this.getCODIGOEXPEDIENTE().getString());
        
    }
    
    public JTEEINSPECCIONES getInspeccionUlt() throws Exception {
        return this.getInspeccion();
    }
    
    public String getAnyo() {
        return String.valueOf(this.mlAnoActual);
    }
    
    public JTEETIPOSINSPECCION getTipoInspeccion() throws Exception {
        // Queries the server for the type matching the current CODIGOTIPOINSPECCION on every call.
        JTEETIPOSINSPECCION lo = JTEETIPOSINSPECCION.getTabla(this.getCODIGOTIPOINSPECCION().getString(),this.getList().moServidor);
        return lo;
    }
    
    public void setAnyo(String text) {
        // A non-numeric value throws before anything changes. Otherwise the year, the base table
        // name and the list's table name are updated together, so later loads and saves target
        // that year's table.
        this.mlAnoActual = Integer.valueOf(text).intValue();
        
        super.msCTabla = this.msCTablaSinAnyo + String.valueOf(this.mlAnoActual);
        
        super.getList().msTabla = super.msCTabla;
    }
    
    public String getCodEstacion() {
        return super.msCodEstacion;
    }
    
    public void setCodEstacion(String psC) {
        super.msCodEstacion = psC;
    }
    
    public JTEERTARJETAINSPECCION getTarjeta() throws Exception {
        JTEERTARJETAINSPECCION loTarj = new JTEERTARJETAINSPECCION(this.getList().moServidor);
        // Filters the card table on its fields 1 and 2 by this instance's year and the current
        // expedient code.
        loTarj.recuperarFiltradosNormal(new JListDatosFiltroElem(0, new int[] {1,2}, new String[] {this.getAnyo(), this.getCODIGOEXPEDIENTE().getString(),}), false);
        return loTarj;
    }
    public void actualizarFechaEntradaSiProcede() throws Exception {
        // Si no tiene fecha de entrada en revisión, es que no se le había actualizado, luego la actualizo
        //** Fecha en la que entra a revision, pongo la fecha de la inspección de entrada
        if (this.getFECHAREVISION().isVacio()) {
          this.actualizarFechaEntrada();
        }
    }
    
    public void actualizarFechaEntrada() throws Exception {
        // Takes FINSP from the first inspection found and saves this row at once. With no
        // inspection nothing changes, and a failed update is raised as an exception carrying its
        // message.
        JTEEINSPECCIONES loInsp = this.getInspeccion();
        if (loInsp.moveFirst()) {
            // coloco la fecha de revisión
            this.getFECHAREVISION().setValue(((JTINSPECCIONES) loInsp).getFINSP().getString());
            IResultado loResult = this.update(true);
            if (! loResult.getBien()) {
                throw new Exception(loResult.getMensaje());
            }
        }
    }
    
    
}
