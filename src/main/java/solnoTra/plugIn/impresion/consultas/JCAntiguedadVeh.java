package solnoTra.plugIn.impresion.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;

import velmeZa.tablas.JTINSPECCIONES;
import velmeZa.tablas.JTMATRICULAS;

import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEEMATRICULAS;

import utiles.FechaMalException;
import utiles.JCadenas;
import utiles.JDateEdu;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

/**
 *
 * <p>Descripción: Consulta la fecha de primera matriculación, la fecha de
 * inspección y las clasificaciones de los vehículos inspeccionados.</p>
 * @todo No contemplo si la inspección está anulada
 */
public class JCAntiguedadVeh extends JSTabla implements IConsulta {

	private String msFecha1;
	private String msFecha2;

	JSelect moSelect;
	// posiciones campos.....


	public static int lPosiF1MATR = 0;
    /**
     * These positions follow the order of the addCampo calls in crearSelect. Change both together.
     */
    public static int lPosiFINSP = 1;
    public static int lPosiCLASICONTRUC = 2;
    public static int lPosiCLASIUTILI = 3;


    public static String msCTabla = "ANTIGUEDAD";
    public static int mclNumeroCampos = 4;
    public static String masNombres[] = new String[] {
                                        //Tabla ANTIGUEDAD
                                        "F.1MATR." //campo 0
                                        ,"F.INSP."//campo 1
                                        ,"Clasificación construcción" //2
                                        ,"Clasificación utilidad" //3

    };
    public static int malTipos [] = new int [] {
        2, 2, 1, 1
    };
    public static int malTamanos [] = new int [] {
        0, 0, 0, 0
    };
    public static int malCamposPrincipales[] = {
         JCAntiguedadVeh.lPosiCLASICONTRUC
         ,JCAntiguedadVeh.lPosiCLASICONTRUC };

    public JCAntiguedadVeh(IServerServidorDatos poServidorDatos) {
        moList = new JListDatos(poServidorDatos, msCTabla,
                                masNombres, malTipos,
                                malCamposPrincipales, malTamanos);
        moList.addListener(this);
    }



    @Override
    public void addFilaPorClave(IFilaDatos poFila) throws Exception {

    }

    @Override
    public JListDatos getList() {
        return moList;

    }

    /**
     * Permite rellenar la JList de datos con datos. Importante: primero se
     * rellena el select para después llamar a este método.
     * @param pbPasarACache boolean
     * @param pbLimpiarCache boolean muchas veces puede que se quiera limpiar
     * cache para que no se almacenen distintas consultas y realmente sólo
     * se pueda mirar la consulta más reciente
     */
    @Override
    public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
        moList.recuperarDatos(moSelect, pbPasarACache, 0, pbLimpiarCache);


    }
    /**
     * Builds moSelect, which refrescar runs. Call this first, because moSelect is null until then.
     * Empty type codes and an empty user code add no condition.
     */
    public void crearSelect(String psFecha1, String psFecha2, String psCodTipoInsp,
										String psCodTipoInsp2, String psCodTipoInsp3,
										String psCodusuario) throws FechaMalException {
		String lsNombreIns;
		msFecha1 = psFecha1;
		msFecha2 = psFecha2;
		// The inspections table is picked by the year of the start date alone. psFecha1 must parse
		// as a date, or JDateEdu throws FechaMalException.
		lsNombreIns = JTEEINSPECCIONES.getNombreTabla(
									new JDateEdu(psFecha1).getAno());
		moSelect = new JSelect(lsNombreIns);
		// from.....incluir sólo las tablas al uso
		moSelect.getFrom().addTabla(new JSelectUnionTablas(0, lsNombreIns,"MATRÍCULAS",
				new String[] {
				JTEEINSPECCIONES.getCODIGOMATRICULANombre()},
				new String[] {
				JTEEMATRICULAS.getCODIGOMATRICULANombre()}));

		// campos
		moSelect.addCampo("MATRÍCULAS",JTMATRICULAS.getFECHA1MATRICUNombre());
		moSelect.addCampo(lsNombreIns, JTINSPECCIONES.getFINSPNombre());
		moSelect.addCampo(lsNombreIns, JTINSPECCIONES.getCLASICONTRUCNombre());
		moSelect.addCampo(lsNombreIns, JTINSPECCIONES.getCLASIUTILINombre());

		// loFiltro1 holds the date range and user, all joined with AND. loFiltro2 groups the type
		// codes with OR, so they act as one condition ANDed with loFiltro1.
		JListDatosFiltroConj loFiltro1 = new JListDatosFiltroConj();
		JListDatosFiltroConj loFiltro2 = new JListDatosFiltroConj();
		// fecha de inspección (campo 12) mayor o igual que la fecha inicial
		loFiltro1.addCondicionAND(2, new int[]{12},
								  new String[]{msFecha1});
		JDateEdu loDate2 = new JDateEdu(msFecha2);
		// se suma un día para que entre toda la fecha final en la comparación
		loDate2.add(5,1);
		// Strictly less than the day after the end date. For example, an end date of 31/01 becomes
		// "< 01/02", so inspections at any time on 31/01 are included.
		loFiltro1.addCondicionAND(-1, new int[]{12},
								  new String[]{loDate2.toString()});

		// tipos de inspección (campo 1), unidos con OR
		if (!JCadenas.isVacio(psCodTipoInsp))
			loFiltro2.addCondicionAND(0, 1,
								  psCodTipoInsp);
		if (!JCadenas.isVacio(psCodTipoInsp2))
			loFiltro2.addCondicionOR(0, 1,
								  psCodTipoInsp2);
		if (!JCadenas.isVacio(psCodTipoInsp3))
			loFiltro2.addCondicionOR(0, 1,
								  psCodTipoInsp3);
		// usuario (campo 5)
		if (!JCadenas.isVacio(psCodusuario))
			loFiltro1.addCondicionAND(0, 5,
								  psCodusuario);
		loFiltro1.inicializar(lsNombreIns,
							  JTINSPECCIONES.malTipos,
							  JTINSPECCIONES.masNombres);
		loFiltro2.inicializar(lsNombreIns,
							  JTINSPECCIONES.malTipos,
							  JTINSPECCIONES.masNombres);
		//Aquí mete los filtros al where
		moSelect.getWhere().addCondicion(0, loFiltro1);
		// loFiltro2 is added only when at least one type code was given, so no empty group reaches
		// the where clause.
		if(loFiltro2.mbAlgunaCond())
			moSelect.getWhere().addCondicion(0, loFiltro2);

    }

    public boolean getPasarCache() {
        return false;
    }


}
