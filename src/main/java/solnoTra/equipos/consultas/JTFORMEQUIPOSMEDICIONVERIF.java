/*
 * Defines a read query for search forms that joins each EQUIPOSMEDICIONVERIF row with its
 * measuring equipment, line and mechanic, giving 15 columns. Static arrays take names, captions,
 * types and sizes from the source tables in the same order as the columns that crearSelectSimple
 * adds, and the constructor builds each instance's list from them. crearSelect chooses a select
 * filtered by line, measuring equipment or mechanic, taking the key from column 0 of the related
 * row. refrescar then loads the rows, so a select must exist first. addFilaPorClave reads one
 * changed verification again by its code, through a separate instance.
 */
package solnoTra.equipos.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;

import velmeZa.tablas.JTEQUIPOSLINEAS;
import velmeZa.tablas.JTEQUIPOSMEDICION;
import velmeZa.tablas.JTEQUIPOSMEDICIONVERIF;
import velmeZa.tablas.JTUSUARIOS;

import solnoTra.equipos.tablasExtend.JTEEEQUIPOSLINEAS;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOSMEDICION;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOSMEDICIONVERIF;
import solnoTra.tablasExtend.JTEEUSUARIOS;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public  class JTFORMEQUIPOSMEDICIONVERIF extends JSTabla implements IConsulta{
	/**
	 * Null until crearSelectSimple or one of the crearSelect methods runs.
	 */
	JSelect moSelect;	
	/**
	 * Positions in this query's rows, 0 to 14, counted from lPosiCODIGOVERIFICACION; they follow
	 * the order of the arrays below and of the columns added in crearSelectSimple.
	 */
	public static int lPosiCODIGOVERIFICACION=0;
	public static int lPosiCODIGOEQUIPOMEDICION=lPosiCODIGOVERIFICACION+1;
	public static int lPosiCODIGOEQUIPOTIPO=lPosiCODIGOVERIFICACION + 2;
	public static int lPosiMARCA=lPosiCODIGOVERIFICACION + 3;
	public static int lPosiCODIGOEQUIPOLINEA=lPosiCODIGOVERIFICACION + 4;
	public static int lPosiNOMBRELINEA=lPosiCODIGOVERIFICACION + 5;
	public static int lPosiTOLERANCIA=lPosiCODIGOVERIFICACION + 6;
	public static int lPosiPATRON=lPosiCODIGOVERIFICACION + 7;
	public static int lPosiMAQUINA=lPosiCODIGOVERIFICACION + 8;
	public static int lPosiMAQUINA2=lPosiCODIGOVERIFICACION + 9;
	public static int lPosiCODIGOMECANICO=lPosiCODIGOVERIFICACION + 10;
	public static int lPosiMECANICONOMBRE=lPosiCODIGOVERIFICACION + 11;
	public static int lPosiMANTENIMIENTOSN=lPosiCODIGOVERIFICACION + 12;
	public static int lPosiOBSERVACIONES=lPosiCODIGOVERIFICACION + 13;
	public static int lPosiERRORSN=lPosiCODIGOVERIFICACION + 14;
	
	
	
	public static String msCTabla = "EQUIPOSMEDICIONveriF";
	/**
	 * Matches the 15 entries of each array below.
	 */
	public static  int mclNumeroCampos=15;
	/**
	 * Entry i names the column at position i. Most come from EQUIPOSMEDICIONVERIF; positions 2 and
	 * 3 come from EQUIPOSMEDICION, 5 from EQUIPOSLINEAS and 11 from USUARIOS. Source indexes do
	 * not run in order: position 1 takes the table's column 2 and position 4 its column 1.
	 * Changing one entry therefore means changing the same entry in all four arrays and in
	 * crearSelectSimple.
	 */
	public static String[] masNombres={
			JTEQUIPOSMEDICIONVERIF.masNombres[0],
			JTEQUIPOSMEDICIONVERIF.masNombres[2],
			JTEQUIPOSMEDICION.masNombres[1],
			JTEQUIPOSMEDICION.masNombres[2],
			JTEQUIPOSMEDICIONVERIF.masNombres[1],
			JTEQUIPOSLINEAS.masNombres[1],
			JTEQUIPOSMEDICIONVERIF.masNombres[4],
			JTEQUIPOSMEDICIONVERIF.masNombres[5],
			JTEQUIPOSMEDICIONVERIF.masNombres[6],
			JTEQUIPOSMEDICIONVERIF.masNombres[7],
			JTEQUIPOSMEDICIONVERIF.masNombres[8],
			JTUSUARIOS.masNombres[1],
			JTEQUIPOSMEDICIONVERIF.masNombres[9],
			JTEQUIPOSMEDICIONVERIF.masNombres[10],
			JTEQUIPOSMEDICIONVERIF.masNombres[11]
	};
	/**
	 * Captions come from the extended table classes, entry for entry in the order of masNombres.
	 */
	public static String[] masCaption={
			JTEEEQUIPOSMEDICIONVERIF.masCaption[0],
			JTEEEQUIPOSMEDICIONVERIF.masCaption[2],
			JTEEEQUIPOSMEDICION.masCaption[1],
			JTEEEQUIPOSMEDICION.masCaption[2],
			JTEEEQUIPOSMEDICIONVERIF.masCaption[1],
			JTEEEQUIPOSLINEAS.masCaption[1],
			JTEEEQUIPOSMEDICIONVERIF.masCaption[4],
			JTEEEQUIPOSMEDICIONVERIF.masCaption[5],
			JTEEEQUIPOSMEDICIONVERIF.masCaption[6],
			JTEEEQUIPOSMEDICIONVERIF.masCaption[7],
			JTEEEQUIPOSMEDICIONVERIF.masCaption[8],
			JTEEUSUARIOS.masCaption[1],
			JTEEEQUIPOSMEDICIONVERIF.masCaption[9],
			JTEEEQUIPOSMEDICIONVERIF.masCaption[10],
			JTEEEQUIPOSMEDICIONVERIF.masCaption[11]
	};
	/**
	 * Types and, below, sizes follow the same entry order as masNombres.
	 */
	public static int[] malTipos=new int[]{
			JTEQUIPOSMEDICIONVERIF.malTipos[0],
			JTEQUIPOSMEDICIONVERIF.malTipos[2],
			JTEQUIPOSMEDICION.malTipos[1],
			JTEQUIPOSMEDICION.malTipos[2],
			JTEQUIPOSMEDICIONVERIF.malTipos[1],
			JTEQUIPOSLINEAS.malTipos[1],
			JTEQUIPOSMEDICIONVERIF.malTipos[4],
			JTEQUIPOSMEDICIONVERIF.malTipos[5],
			JTEQUIPOSMEDICIONVERIF.malTipos[6],
			JTEQUIPOSMEDICIONVERIF.malTipos[7],
			JTEQUIPOSMEDICIONVERIF.malTipos[8],
			JTUSUARIOS.malTipos[1],
			JTEQUIPOSMEDICIONVERIF.malTipos[9],
			JTEQUIPOSMEDICIONVERIF.malTipos[10],
			JTEQUIPOSMEDICIONVERIF.malTipos[11]
	};
	public static int[] malTamanos=new int[]{
			JTEQUIPOSMEDICIONVERIF.malTamanos[0],
			JTEQUIPOSMEDICIONVERIF.malTamanos[2],
			JTEQUIPOSMEDICION.malTamanos[1],
			JTEQUIPOSMEDICION.malTamanos[2],
			JTEQUIPOSMEDICIONVERIF.malTamanos[1],
			JTEQUIPOSLINEAS.malTamanos[1],
			JTEQUIPOSMEDICIONVERIF.malTamanos[4],
			JTEQUIPOSMEDICIONVERIF.malTamanos[5],
			JTEQUIPOSMEDICIONVERIF.malTamanos[6],
			JTEQUIPOSMEDICIONVERIF.malTamanos[7],
			JTEQUIPOSMEDICIONVERIF.malTamanos[8],
			JTUSUARIOS.malTamanos[1],
			JTEQUIPOSMEDICIONVERIF.malTamanos[9],
			JTEQUIPOSMEDICIONVERIF.malTamanos[10],
			JTEQUIPOSMEDICIONVERIF.malTamanos[11]
	};
	/**
	 * Only the verification code at position 0 keys this query's rows.
	 */
	public static int[] malCamposPrincipales=new int[]{
		lPosiCODIGOVERIFICACION };
	
	
	public	JTFORMEQUIPOSMEDICIONVERIF (IServerServidorDatos poServidorDatos) {
		// Built directly from the static arrays, so list positions are the lPosi constants above.
		super.moList=			
			new JListDatos(poServidorDatos,msCTabla,masNombres,malTipos,malCamposPrincipales,masCaption,malTamanos);								
		super.moList.addListener(this);
																					
	}

	public boolean getPasarCache() {		
		// True when the server already holds a cache entry under this select's text.
		return super.moList.moServidor.getEnCache(moSelect.toString())!=null?true:false;
	}	


	public JSelect getSelect () {		
		return	moSelect;
	}	


	private void cargar (IFilaDatos poFila) throws Exception {
		// Equality filter on the verification code, read from poFila by the table's own position
		// for that column.
		JListDatosFiltroElem loFiltro=new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual,JTEQUIPOSMEDICIONVERIF.lPosiCODIGOVERIFICACION,poFila.msCampo(JTEQUIPOSMEDICIONVERIF.lPosiCODIGOVERIFICACION));
		// Types and names come from the table class, which matches the table position used above.
		loFiltro.inicializar("EQUIPOSMEDICIONVERIF",JTEQUIPOSMEDICIONVERIF.malTipos,JTEQUIPOSMEDICIONVERIF.masNombres);
		// The lookup runs on a separate instance with the same server, so this list's select is
		// left as it is.
		JTFORMEQUIPOSMEDICIONVERIF loCons=new JTFORMEQUIPOSMEDICIONVERIF(super.moList.moServidor);
		loCons.crearSelectSimple();
		// AND-joined into the where clause of the new select.
		loCons.moSelect.getWhere().addCondicion(JListDatosFiltroConj.mclAND,loFiltro);
		loCons.refrescar(false, false);
		if (loCons.moList.moveFirst()) {
			// Copies the joined row that was found into the fields of this list's current row,
			// ready for update.
			super.moList.getFields().cargar(loCons.moList.moFila());
		} else {
			throw (new Exception(JTFORMEQUIPOSMEDICIONVERIF.class.getName()+"->cargar = No existe el registro de la tabla "+"EQUIPOSMEDICIONVERIF"));
		}
	}

	/**
	 * Types 1 and 2 read this query's row of poFila's key (cargar), as poFila holds the table's
	 * columns, not this query's. Type 3 deletes the current row. Types other than 1, 2 and 3 change
	 * nothing and raise no error.
	 */
	public void addFilaPorClave (IFilaDatos poFila) throws Exception {
		switch (poFila.getTipoModif()) {
		case 2:
			super.moList.addNew();
			cargar(poFila);
			super.moList.update(false);
			break;
		case	1:
			cargar(poFila);
			super.moList.update(false);
			break;
		case	3:
			super.moList.borrar(false);
			break;
		}
	}
	
	
	public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {		
		// The cache flag passed on is getPasarCache's result.
		super.moList.recuperarDatos(moSelect,getPasarCache(),0,pbLimpiarCache);
	}
	

	public JListDatos getList () {
		return	super.moList;
	}		
	
	// Joins verifications with lines, measuring equipment and users (mechanic)
	public void crearSelectSimple(){		
		// Each call starts a new select, which drops any filter set earlier.
		this.moSelect=new JSelect("EQUIPOSMEDICIONVERIF");				
		// Each link pairs a column of EQUIPOSMEDICIONVERIF with the key column of the joined
		// table: the line code, the measuring-equipment code, and the mechanic code against the
		// user code.
		this.moSelect.getFrom().addTabla(new JSelectUnionTablas(0,"EQUIPOSMEDICIONVERIF","EQUIPOSLINEAS"						,new String[]{JTEQUIPOSMEDICIONVERIF.getCODIGOEQUIPOLINEANombre()}, new String[]{JTEQUIPOSLINEAS.getCODIGOEQUIPOLINEANombre()}));		
		this.moSelect.getFrom().addTabla(new JSelectUnionTablas(0,"EQUIPOSMEDICIONVERIF","EQUIPOSMEDICION"						,new String[]{JTEQUIPOSMEDICIONVERIF.getCODIGOEQUIPOMEDICIONNombre()}, new String[]{JTEQUIPOSMEDICION.getCODIGOEQUIPOMEDICIONNombre()}));		
		this.moSelect.getFrom().addTabla(new JSelectUnionTablas(0,"EQUIPOSMEDICIONVERIF","USUARIOS"						,new String[]{JTEQUIPOSMEDICIONVERIF.getCODIGOMECANICONombre()}, new String[]{JTUSUARIOS.getCODIGOUSUARIONombre()}));		
		// Columns are added in position order 0 to 14. For example, the third one added,
		// EQUIPOSMEDICION's CODIGOEQUIPOTIPO, lands at position 2, which is lPosiCODIGOEQUIPOTIPO
		// and masNombres[2].
		this.moSelect.addCampo("EQUIPOSMEDICIONVERIF",JTEQUIPOSMEDICIONVERIF.getCODIGOVERIFICACIONNombre());
		this.moSelect.addCampo("EQUIPOSMEDICIONVERIF",JTEQUIPOSMEDICIONVERIF.getCODIGOEQUIPOMEDICIONNombre());
		this.moSelect.addCampo("EQUIPOSMEDICION",JTEQUIPOSMEDICION.getCODIGOEQUIPOTIPONombre());
		this.moSelect.addCampo("EQUIPOSMEDICION",JTEQUIPOSMEDICION.getMARCANombre());
		this.moSelect.addCampo("EQUIPOSMEDICIONVERIF",JTEQUIPOSMEDICIONVERIF.getCODIGOEQUIPOLINEANombre());
		this.moSelect.addCampo("EQUIPOSLINEAS",JTEQUIPOSLINEAS.getNOMBRELINEANombre());
		this.moSelect.addCampo("EQUIPOSMEDICIONVERIF",JTEQUIPOSMEDICIONVERIF.getTOLERANCIANombre());
		this.moSelect.addCampo("EQUIPOSMEDICIONVERIF",JTEQUIPOSMEDICIONVERIF.getPATRONNombre());
		this.moSelect.addCampo("EQUIPOSMEDICIONVERIF",JTEQUIPOSMEDICIONVERIF.getMAQUINANombre());
		this.moSelect.addCampo("EQUIPOSMEDICIONVERIF",JTEQUIPOSMEDICIONVERIF.getMAQUINA2Nombre());
		this.moSelect.addCampo("EQUIPOSMEDICIONVERIF",JTEQUIPOSMEDICIONVERIF.getCODIGOMECANICONombre());
		// The user's name fills position 11, lPosiMECANICONOMBRE.
		this.moSelect.addCampo("USUARIOS",JTUSUARIOS.getNOMBRENombre());
		this.moSelect.addCampo("EQUIPOSMEDICIONVERIF",JTEQUIPOSMEDICIONVERIF.getMANTENIMIENTOSNNombre());
		this.moSelect.addCampo("EQUIPOSMEDICIONVERIF",JTEQUIPOSMEDICIONVERIF.getOBSERVACIONESNombre());
		this.moSelect.addCampo("EQUIPOSMEDICIONVERIF",JTEQUIPOSMEDICIONVERIF.getERRORSNNombre());
	}
	
	public void crearSelectEQUIPOSLINEAS(String psCODIGOEQUIPOLINEA){
		crearSelectSimple();
		JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();
		// Compares the given line code with column 1 of the table's arrays, the column this query
		// shows at position 4 (lPosiCODIGOEQUIPOLINEA). The index counts in the table, not in this
		// query, because inicializar below uses the table's types and names.
		loFiltro.addCondicion(0,0,1,psCODIGOEQUIPOLINEA);
		loFiltro.inicializar("EQUIPOSMEDICIONVERIF",JTEQUIPOSMEDICIONVERIF.malTipos,JTEQUIPOSMEDICIONVERIF.masNombres);    		
		// Added to the new select from crearSelectSimple, so this is the only filter.
		this.moSelect.getWhere().addCondicion(0,loFiltro);
	}    	 
	public void crearSelectEQUIPOSMEDICION(String psCODIGOEQUIPOMEDICION){
		crearSelectSimple();
		JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();
		// Table column 2, which this query shows at position 1 (lPosiCODIGOEQUIPOMEDICION).
		loFiltro.addCondicion(0,0,2,psCODIGOEQUIPOMEDICION);
		loFiltro.inicializar("EQUIPOSMEDICIONVERIF",JTEQUIPOSMEDICIONVERIF.malTipos,JTEQUIPOSMEDICIONVERIF.masNombres);    		
		this.moSelect.getWhere().addCondicion(0,loFiltro);
	}    	 
	public void crearSelectUSUARIOS(String psCODIGOMECANICO){
		crearSelectSimple();
		JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();
		// Table column 8, which this query shows at position 10 (lPosiCODIGOMECANICO).
		loFiltro.addCondicion(0,0,8,psCODIGOMECANICO);
		loFiltro.inicializar("EQUIPOSMEDICIONVERIF",JTEQUIPOSMEDICIONVERIF.malTipos,JTEQUIPOSMEDICIONVERIF.masNombres);    		
		this.moSelect.getWhere().addCondicion(0,loFiltro);
	}    	 
	

	public void crearSelect(String psTabla,IFilaDatos poFilaDatosRelac){
		// A null or unmatched table name leaves the select unfiltered. Names match regardless of
		// case, and each branch builds the select again before adding its filter.
		crearSelectSimple();
		if (psTabla!=null) {
			if (psTabla.equalsIgnoreCase("EQUIPOSLINEAS")) {
				// Column 0 of the related row is taken as its key.
				this.crearSelectEQUIPOSLINEAS(poFilaDatosRelac.msCampo(0));				
			}
			if (psTabla.equalsIgnoreCase("EQUIPOSMEDICION")) {
				this.crearSelectEQUIPOSMEDICION(poFilaDatosRelac.msCampo(0));				
			}
			if (psTabla.equalsIgnoreCase("USUARIOS")) {
				this.crearSelectUSUARIOS(poFilaDatosRelac.msCampo(0));				
			}						

		}		
	}

}
