/*
 * Lists the measuring equipment assigned to each inspection line during a period, joining lines,
 * assignment records, equipment and equipment types. crearSelect rebuilds the select through
 * crearSelectSimple and adds the date filters, so it must be called before refrescar. refrescar
 * loads the rows into moList, replaces the two boolean flag columns with "Sí" or "No" text and
 * sorts by line name. Column names come from the table classes, and masCaption supplies the labels
 * shown, by position.
 */
package solnoTra.plugIn.impresion.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;

import velmeZa.tablas.JTEQUIPOSLINEAS;
import velmeZa.tablas.JTEQUIPOSMEDICION;
import velmeZa.tablas.JTEQUIPOSMEDICIONLINEAS;
import velmeZa.tablas.JTEQUIPOSMEDICIONTIPO;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JCEquipos
    extends JSTabla
    implements IConsulta {

    JSelect moSelect;

    //Posiciones de los campos en la tabla
    public static int lPosiNOMBRELINEA = 0;
   	public static int lPosiESMOVILSN = 1;
   	public static int lPosiESRUIDOSN = 2;
   	public static int lPosiCODIGOEQUIPOTIPO = 3;
   	public static int lPosiMARCA = 4;
   	public static int lPosiNSERIE = 5;
   	public static int lPosiFECHADESDE = 6;
   	public static int lPosiFECHAHASTA = 7;


    public static String msCTabla = "EQUIPOSLINEAS";

    public static int mclNumeroCampos = 8;
    public static String[] masNombres = {JTEQUIPOSLINEAS.getNOMBRELINEANombre(), JTEQUIPOSLINEAS.getESMOVILSNNombre(),
    	 								JTEQUIPOSLINEAS.getESRUIDOSNNombre(),JTEQUIPOSMEDICION.getCODIGOEQUIPOTIPONombre(),
                                       JTEQUIPOSMEDICION.getMARCANombre(), JTEQUIPOSMEDICION.getNSERIENombre(),
                                       JTEQUIPOSMEDICIONLINEAS.getFECHADESDENombre(), JTEQUIPOSMEDICIONLINEAS.getFECHAHASTANombre()
    };
    /**
     * Instance field, not static; field initializers have already run when the one-argument
     * constructor's body passes it to JListDatos.
     */
    public String[] masCaption = {"Línea","Es Movil?","Es Ruido?","Tipo","Marca","Nº serie","Fecha desde", "Fecha hasta"};
    /**
     * The two flag columns have type 0 like the text columns, which is the type they hold once
     * refrescar has replaced them with "Sí" or "No".
     */
    public static int[] malTipos = {0,0,0,0,0,0,2,2};
    public static int[] malTamanos = {100,100,100,100,100,100,0,0};
    public static int[] malCamposPrincipales = {lPosiNOMBRELINEA};

    public JCEquipos() {
    	this(null);
    }
    public JCEquipos(IServerServidorDatos poServidorDatos) {
        moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, masCaption, malTamanos);
        moList.addListener(this);
    }


    /**
     * Each call creates a new JSelect, so calling crearSelect again does not stack the filters of
     * an earlier call. The field order sets the positions used by the lPosi constants.
     */
    public void crearSelectSimple() {

    	moSelect = new JSelect("EQUIPOSLINEAS");
    	// The first join names the assignment table through JTEQUIPOSMEDICIONLINEAS.msCTabla,
    	// while the joins and fields below use the literal "EQUIPOSMEDICION_LINEAS".
    	moSelect.getFrom().addTabla(new JSelectUnionTablas(0,"EQUIPOSLINEAS",JTEQUIPOSMEDICIONLINEAS.msCTabla, new String[]{JTEQUIPOSLINEAS.getCODIGOEQUIPOLINEANombre()}, new String[]{JTEQUIPOSMEDICIONLINEAS.getCODIGOEQUIPOLINEANombre()}));
    	moSelect.getFrom().addTabla(new JSelectUnionTablas(0,"EQUIPOSMEDICION_LINEAS","EQUIPOSMEDICION", new String[]{JTEQUIPOSMEDICIONLINEAS.getCODIGOEQUIPOMEDICIONNombre()},new String[]{JTEQUIPOSMEDICION.getCODIGOEQUIPOMEDICIONNombre()} ));
    	moSelect.getFrom().addTabla(new JSelectUnionTablas(0,"EQUIPOSMEDICION","EQUIPOSMEDICIONTIPO", new String[]{JTEQUIPOSMEDICION.getCODIGOEQUIPOTIPONombre()}, new String[]{JTEQUIPOSMEDICIONTIPO.getCODIGOEQUIPOTIPONombre()}));

    	moSelect.addCampo("EQUIPOSLINEAS", JTEQUIPOSLINEAS.getNOMBRELINEANombre());
    	moSelect.addCampo("EQUIPOSLINEAS", JTEQUIPOSLINEAS.getESMOVILSNNombre());
        moSelect.addCampo("EQUIPOSLINEAS", JTEQUIPOSLINEAS.getESRUIDOSNNombre());
        moSelect.addCampo("EQUIPOSMEDICION", JTEQUIPOSMEDICION.getCODIGOEQUIPOTIPONombre());
        moSelect.addCampo("EQUIPOSMEDICION", JTEQUIPOSMEDICION.getMARCANombre());
        moSelect.addCampo("EQUIPOSMEDICION", JTEQUIPOSMEDICION.getNSERIENombre());
        moSelect.addCampo("EQUIPOSMEDICION_LINEAS", JTEQUIPOSMEDICIONLINEAS.getFECHADESDENombre());
        moSelect.addCampo("EQUIPOSMEDICION_LINEAS", JTEQUIPOSMEDICIONLINEAS.getFECHAHASTANombre());
    }

    /**
     * The range ends are used as given; unlike the other queries, no day is added to psFechaHasta.
     * The three filters compare the assignment dates (fields 2 and 3 of EQUIPOSMEDICION_LINEAS) with the range ends. The first
     * is added with code 0 and the other two with code 1.
     */
    public void crearSelect(String psFechaDesde, String psFechaHasta) {

    	this.crearSelectSimple();

    	JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
        loFiltro.addCondicion(0, -2, new int[]{2}, new String[]{psFechaDesde});
        loFiltro.addCondicion(0, 2, new int[]{3}, new String[]{psFechaDesde});
        loFiltro.inicializar(JTEQUIPOSMEDICIONLINEAS.msCTabla,JTEQUIPOSMEDICIONLINEAS.malTipos,JTEQUIPOSMEDICIONLINEAS.masNombres);
        moSelect.getWhere().addCondicion(0, loFiltro);
        loFiltro = new JListDatosFiltroConj();
        loFiltro.addCondicion(0, -2, new int[]{2}, new String[]{psFechaHasta});
        loFiltro.addCondicion(0, 2, new int[]{3}, new String[]{psFechaHasta});
        loFiltro.inicializar(JTEQUIPOSMEDICIONLINEAS.msCTabla,JTEQUIPOSMEDICIONLINEAS.malTipos,JTEQUIPOSMEDICIONLINEAS.masNombres);
        moSelect.getWhere().addCondicion(1, loFiltro);
        loFiltro = new JListDatosFiltroConj();
        loFiltro.addCondicion(0, 1, new int[]{2}, new String[]{psFechaDesde});
        loFiltro.addCondicion(0, -1, new int[]{3}, new String[]{psFechaHasta});
        loFiltro.inicializar(JTEQUIPOSMEDICIONLINEAS.msCTabla,JTEQUIPOSMEDICIONLINEAS.malTipos,JTEQUIPOSMEDICIONLINEAS.masNombres);
        moSelect.getWhere().addCondicion(1, loFiltro);
    }
    public void addFilaPorClave(IFilaDatos poFila) throws Exception{}
    /**
     * refrescar passes its own pbPasarACache argument to recuperarDatos, not this value.
     */
    public boolean getPasarCache() {
        return true;
    }

    public JListDatos getList(){
    	return moList;
    }

    /**
     * Every row fetched is rewritten, so any code reading the flag columns of moList afterwards
     * sees text values rather than booleans.
     */
    public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
        moList.recuperarDatos(moSelect, pbPasarACache, 0, pbLimpiarCache);
        if (moList.moveFirst()) do {
        	// The text is derived from the column's boolean value: a true flag becomes "Sí" and a
        	// false flag becomes "No".
        	if (moList.getFields(lPosiESMOVILSN).getBoolean())
        		moList.getFields(lPosiESMOVILSN).setValue("Sí");
        	else 
        		moList.getFields(lPosiESMOVILSN).setValue("No");
        	if (moList.getFields(lPosiESRUIDOSN).getBoolean())
        		moList.getFields(lPosiESRUIDOSN).setValue("Sí");
        	else 
        		moList.getFields(lPosiESRUIDOSN).setValue("No");
        	// Each changed row is saved back into the list with update(false) before moving to the
        	// next row.
        	moList.update(false);
        }while(moList.moveNext());
        // Sorting runs after the conversion loop, so the order is by line name whatever order the
        // server returned.
        moList.ordenar(lPosiNOMBRELINEA);
    }

}
