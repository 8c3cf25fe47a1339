package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTTIPOSDEFECTOS;
import velmeZa.tablas2.JTTIPOSDEFECTOS2;
import velmeZa.transmisionesYDatos.JDatosRecepcionEnviar;
import velmeZa.transmisionesYDatos.JDefecto;
import velmeZa.transmisionesYDatos.JDefectos;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMTIPOSDEFECTOS;
import solnoTra.tablasControladoras.JT2TIPOSDEFECTOS;

import java.util.HashMap;

import utiles.JDateEdu;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

/**
 * Defect types (group.number per category and validity dates), with the lookups by date and the
 * default traceability list of an inspection.
 */
public class JTEETIPOSDEFECTOS extends JTTIPOSDEFECTOS2 {

    private static final long serialVersionUID = 1L;
    public static String[] masCaption = JDatosGeneralesP.getDatosGenerales().getTextosForms().getCaptions("TIPOS DEFECTOS", masNombres);

    protected transient HashMap moListaRelaciones = new HashMap();

    public JTEETIPOSDEFECTOS(IServerServidorDatos poServidorDatos) {
	super(poServidorDatos);
	moList.getFields().setCaptions(masCaption);
	moList.getFields().get(0).setActualizarValorSiNulo(0);
    }

    //Tabla grande: se consulta en el servidor
    public static boolean getPasarACache() {
	return false;
    }

    public static JTEETIPOSDEFECTOS getTabla(String psCODIGOTIPODEFECTOUNICO, IServerServidorDatos poServer) throws Exception {
	JTEETIPOSDEFECTOS loTabla = new JTEETIPOSDEFECTOS(poServer);
	loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, JTTIPOSDEFECTOS.malCamposPrincipales,
		new String[] { psCODIGOTIPODEFECTOUNICO }), false);
	return loTabla;
    }

    public static JTEETIPOSDEFECTOS getTabla(IFilaDatos poFila, IServerServidorDatos poServer) throws Exception {
	return getTabla(poFila.msCampo(0), poServer);
    }

    /**
     * Defect types valid on poFecha (FECHADESDE <= fecha <= FECHAHASTA), every category.
     */
    public static JTEETIPOSDEFECTOS getTabla(JDateEdu poFecha, IServerServidorDatos poServer) throws Exception {
	JTEETIPOSDEFECTOS loTabla = new JTEETIPOSDEFECTOS(poServer);
	loTabla.recuperarFiltradosNormal(getFiltroFecha(poFecha), false);
	return loTabla;
    }

    /**
     * The defect type group.number of category psCategoria valid on poFecha (none, one or, with
     * overlapping dates, several rows).
     */
    public static JTEETIPOSDEFECTOS getTabla(int plGrupo, int plGrupoNumero, String psCategoria, JDateEdu poFecha, IServerServidorDatos poServer) throws Exception {
	JTEETIPOSDEFECTOS loTabla = new JTEETIPOSDEFECTOS(poServer);
	JListDatosFiltroConj loFiltro = getFiltroFecha(poFecha);
	loFiltro.addCondicion(JListDatosFiltroConj.mclAND, JListDatosFiltroElem.mclTIgual, new int[] { lPosiGRUPO, lPosiGRUPONUMERO, lPosiCATEGORIA },
		new String[] { String.valueOf(plGrupo), String.valueOf(plGrupoNumero), psCategoria });
	loTabla.recuperarFiltradosNormal(loFiltro, false);
	return loTabla;
    }

    private static JListDatosFiltroConj getFiltroFecha(JDateEdu poFecha) {
	JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
	String lsFecha = poFecha.msFormatear("dd/MM/yyyy");
	loFiltro.addCondicion(JListDatosFiltroConj.mclAND, JListDatosFiltroElem.mclTMayorIgual, new int[] { lPosiFECHAHASTA }, new String[] { lsFecha });
	loFiltro.addCondicion(JListDatosFiltroConj.mclAND, JListDatosFiltroElem.mclTMenorIgual, new int[] { lPosiFECHADESDE }, new String[] { lsFecha });
	return loFiltro;
    }

    /**
     * Default traceability of an inspection: the defects the mechanic is expected to trace when
     * nothing else is said. It is compared with the traceability actually sent
     * (JActInspeccionMecanico), which is stored only when it differs, and rebuilt from here when
     * the stored one is empty (JTEEINSPECCIONES "Trazabilidad").
     * On a repetition (orden > 1) these are the defects of the previous inspection plus 1.1,
     * the ones JDatosRecepcionEnviar also asks to check and JTTIPOSDEFECTOS2.isDefectoBueno
     * admits from the second visit; then the fixed defects of the vehicle's equipment
     * (JTTIPOSDEFECTOS2.comprobarDefectosEspeciales). All are severity "L" with the
     * traceability flag, limited to the inspection's defect groups.
     */
    public static JDefectos getTrazabilidadDefecto(JTEEDATOSGENERALES2 poDatosGenerales, JDatosRecepcionEnviar poCalculo, JDefectos poDefectUltInsp, IServerServidorDatos poServer) throws Exception {
	JDefectos loLista = new JDefectos(poServer, poCalculo.moFechaInsp, poCalculo.msCategoria,
		String.valueOf(poCalculo.mlTipoInspecion), poCalculo.isSOLOTIPOSDEFECTOSPROPIOSN());
	if (poCalculo.mlOrden > 1) {
	    if (poDefectUltInsp != null) {
		for (int i = 0; i < poDefectUltInsp.size(); i++) {
		    JDefecto loDefecto = (JDefecto) poDefectUltInsp.get(i);
		    addDefectoTraza(loLista, loDefecto.getGrupo(), loDefecto.getGrupoNumero(), poCalculo.msGruposDefectos);
		}
	    }
	    addDefectoTraza(loLista, 1, 1, poCalculo.msGruposDefectos);
	}
	if (poCalculo.getTiposInspeccion() != null)
	    JTTIPOSDEFECTOS2.comprobarDefectosEspeciales(poCalculo.getTiposInspeccion(), loLista, poCalculo);
	loLista.setTrazabilidad(true);
	return loLista;
    }

    /**
     * Adds group.number with severity "L" unless it is already there or its group is not allowed.
     */
    private static void addDefectoTraza(JDefectos poLista, int plGrupo, int plGrupoNumero, String psGruposPermitidos) throws Exception {
	if (isEstaEnGrupo(psGruposPermitidos, plGrupo) && poLista.getDefecto(plGrupo, plGrupoNumero, "L") == null) {
	    JDefecto loDefecto = poLista.crearDefectoSinADD();
	    loDefecto.setGravedad("L");
	    loDefecto.setGrupo(plGrupo);
	    loDefecto.setGrupoNumero(plGrupoNumero);
	    loDefecto.setEsTrazabilidad(true);
	    poLista.addDefecto(loDefecto);
	}
    }

    public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar) throws Exception {
	JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
	loParam.mlCamposPrincipales = JTFORMTIPOSDEFECTOS.getFieldsEstaticos().malCamposPrincipales();
	loParam.mbConDatos = false;
	loParam.mbMensajeSiNoExiste = true;
	loParam.malDescripciones = new int[] { JTFORMTIPOSDEFECTOS.lPosiGRUPO, JTFORMTIPOSDEFECTOS.lPosiGRUPONUMERO,
		JTFORMTIPOSDEFECTOS.lPosiCATEGORIA, JTFORMTIPOSDEFECTOS.lPosiNOMBRE };
	loParam.masTextosDescripciones = null;
	loParam.moControlador = new JT2TIPOSDEFECTOS(poServer, poMostrar);
	JTFORMTIPOSDEFECTOS loConsulta = new JTFORMTIPOSDEFECTOS(poServer);
	loConsulta.crearSelectSimple();
	loParam.moTabla = loConsulta;
	return loParam;
    }

    public void valoresDefecto() throws Exception {
    }

    protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception {
	if (!pbEsMismaclave) {
	    moListaRelaciones = new HashMap();
	}
    }

    protected void cargarControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
	IPanelControlador loAux = JDatosGeneralesP.getDatosGenerales().getControlador(moList.moServidor, poMostrar, psTabla,
		moList.msTabla, moList.moFila());
	moListaRelaciones.put(psTabla, loAux);
    }

    protected void cargar(String psTabla, IMostrarPantalla poMostrar) throws Exception {
	comprobarClaveCargar(isMismaClave());
	if (!isMismaClave())
	    msCodigoRelacionado = getClave();
	cargarControlador(psTabla, poMostrar);
    }

    public IPanelControlador getControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
	cargar(psTabla, poMostrar);
	return (IPanelControlador) moListaRelaciones.get(psTabla);
    }

    public IResultado guardar() throws Exception {
	JResultado loResult = new JResultado("", true);
	loResult.addResultado(moList.update(true));
	return loResult;
    }
}
