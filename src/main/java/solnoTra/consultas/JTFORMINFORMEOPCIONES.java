/*
 * Exposes INFORMEOPCIONES as a table object that can run queries, built once per class and then
 * per instance. The static block creates the shared layout and base select. It then copies nine
 * field definitions from a JTEEINFORMEOPCIONES instance and stores their positions in public
 * constants. Before refrescar reads rows from the server, an instance needs crearSelectSimple, one
 * of the filtered crearSelect variants, or crearSelect by related table name. crearSelect maps a
 * related table's name to a filter on one column, taking the value from the related row's first
 * column. addFilaPorClave applies a change, reloading the keyed row when the change needs its
 * values.
 */
package solnoTra.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import velmeZa.tablas.JTINFORMEOPCIONES;

import solnoTra.tablasExtend.JTEEINFORMEOPCIONES;

import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JTFORMINFORMEOPCIONES extends JSTabla implements IConsulta
{
	
/**JTFORMINFORMEOPCIONES.java
	*
	* Clase que genera automaticamente 
	*/

private static final long serialVersionUID = 1L;
//**********************************
// Variables globales
//**********************************
	private JSelect moSelect;
	private static final JSelect moSelectEstatica;
	private static final JListDatos moListDatosEstatico;
	private static final String msTablaPrincipal;
	public static final int lPosiCODIGOESTACION;
	public static final int lPosiCODIGO;
	public static final int lPosiCLASIFCONSTRUC;
	public static final int lPosiCLASIFUTIL;
	public static final int lPosiCODIGOTIPOINSPECCION;
	public static final int lPosiCODIGOTIPOINSPECCIONHASTA;
	public static final int lPosiSINENACSN;
	public static final int lPosiFECHADESDE;
	public static final int lPosiFECHAHASTA;
	public static final int mclNumeroCampos; 

	static {
		// Set first because the two-argument addCampo compares each field's table with it; the
		// list and select must also exist before any addCampo call.
		msTablaPrincipal = "INFORMEOPCIONES";
		moListDatosEstatico = new JListDatos();
	  moListDatosEstatico.msTabla = msTablaPrincipal;
		moSelectEstatica = new JSelect(msTablaPrincipal);
		// Built with no server, only to borrow its field definitions.
		JTEEINFORMEOPCIONES loINFORMEOPCIONES = new JTEEINFORMEOPCIONES(null);
		int lPosi = 0;
		addCampo("INFORMEOPCIONES",loINFORMEOPCIONES.moList.getFields(0));
		lPosiCODIGOESTACION = lPosi;
		lPosi ++;
		addCampo("INFORMEOPCIONES",loINFORMEOPCIONES.moList.getFields(1));
		lPosiCODIGO = lPosi;
		lPosi ++;
		addCampo("INFORMEOPCIONES",loINFORMEOPCIONES.moList.getFields(2));
		lPosiCLASIFCONSTRUC = lPosi;
		lPosi ++;
		addCampo("INFORMEOPCIONES",loINFORMEOPCIONES.moList.getFields(3));
		lPosiCLASIFUTIL = lPosi;
		lPosi ++;
		addCampo("INFORMEOPCIONES",loINFORMEOPCIONES.moList.getFields(4));
		lPosiCODIGOTIPOINSPECCION = lPosi;
		lPosi ++;
		// From here the order departs from the source: source field 10 goes to position 5, 8 and 9
		// to positions 6 and 7, and 7 to position 8. Source fields 5 and 6 are left out.
		// lPosiSINENACSN is declared before the date fields but receives position 8.
		addCampo("INFORMEOPCIONES",loINFORMEOPCIONES.moList.getFields(10));
		lPosiCODIGOTIPOINSPECCIONHASTA = lPosi;
		lPosi ++;
		addCampo("INFORMEOPCIONES",loINFORMEOPCIONES.moList.getFields(8));
		lPosiFECHADESDE = lPosi;
		lPosi ++;
		addCampo("INFORMEOPCIONES",loINFORMEOPCIONES.moList.getFields(9));
		lPosiFECHAHASTA = lPosi;
		lPosi ++;
		addCampo("INFORMEOPCIONES",loINFORMEOPCIONES.moList.getFields(7));
		lPosiSINENACSN = lPosi;
		lPosi ++;
		// The nine fields added above make this 9.
		mclNumeroCampos = lPosi; 
	}
	/**
	 * Añadir campo a definicion de campos
	 */
	private static JFieldDef addCampo(String psNombreTabla,JFieldDef poCampo) {
	  // Only fields whose table is INFORMEOPCIONES keep their own principal flag; a field from any
	  // other table is never added as a key.
	  if ( poCampo.getTabla().equals(msTablaPrincipal))
		  return addCampo(psNombreTabla,poCampo,poCampo.getPrincipalSN());
	  else
        return addCampo(psNombreTabla,poCampo,false);
	}
	/**
	 * Añadir campo a definicion de campos
	 */
	private static JFieldDef addCampo(String psNombreTabla,JFieldDef poCampo,boolean pbEsPrincipal) {
 	  return addCampo(psNombreTabla, poCampo, pbEsPrincipal,-1,false );
	} 	  	
		/**
	 * Añadir campo a definicion de campos
	 */
 	private static JFieldDef addCampo(String psNombreTabla,JFieldDef poCampo,boolean pbEsPrincipal,int plFuncion,boolean pbAddAgrupado) {
 	  // Every addCampo overload ends here; the plain overloads pass -1 for plFuncion and false for
 	  // pbAddAgrupado.
 	  return JUtilTabla.addCampo(moSelectEstatica,moListDatosEstatico,psNombreTabla,poCampo,pbEsPrincipal,plFuncion,pbAddAgrupado);
 	} 	
  /**
	 *Añadir campo con funcion
	 */
 	private static JFieldDef addCampoFuncion(String psNombreTabla,JFieldDef poCampo,int plFuncion) {
 	  return addCampo(psNombreTabla,poCampo,false,plFuncion,false);
 	}
 	/**
 	 * Añadir cmapo como agrupable
 	 */
 	private static JFieldDef addCampoYGrupo(String psNombreTabla,JFieldDef poCampo) {
 	  return addCampo(psNombreTabla,poCampo,false,-1,true);
 	}
 		/**
	 * Añadir campo a definicion de campos, solo se usara como campo.
	 */
	private static JFieldDef addCampoLibre(String psNombreCampo,int pnTipoCampo) {
   	  // Adds the field only to the list layout, not to the select, and never as a key.
   	  JFieldDef loCampo = new JFieldDef(psNombreCampo);
      loCampo.setTipo(pnTipoCampo);
 	  loCampo.setPrincipalSN(false);
 	  moListDatosEstatico.getFields().addField(loCampo);
 	  return loCampo;
    }
 	
	// Devuelve un campo
 	public static JFieldDef getFieldEstatico(int plPosi) {
 	  return moListDatosEstatico.getFields(plPosi); 
 	} 
 	public static JFieldDefs getFieldsEstaticos() {
 	  return moListDatosEstatico.getFields(); 
 	} 
	// Devuelve el nombre de la tabla
 	public static String getNombreTabla() {
 	  return msTablaPrincipal; 
 	} 
	// Constructor normal
public JTFORMINFORMEOPCIONES(IServerServidorDatos poServidorDatos)
{
	// Crear la lista sin filas
	try {
		super.moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico,true);
	}
	catch (Exception ex)
	{
	  JDepuracion.anadirTexto(getClass().getName(),ex);
	}
	// Asignar la conexion a la lista
	super.moList.moServidor = poServidorDatos;
	// Registers this object as a listener of its own list.
	super.moList.addListener(this);
	
} // Constructor normal

  public boolean getPasarCache() {
	String lsSelect = moSelect.toString();
	// True when the server already holds a cache entry keyed by this select's text; refrescar uses
	// it as its cache flag, so moSelect must be set first.
	return (super.moList.moServidor.getEnCache(lsSelect) != null) ;
  }
	public JFieldDef getField(int plPosi)
	{
	  return super.moList.getFields(plPosi);
	} // getField


	public JSelect getSelect() {
		return moSelect;
	}
	
	private void cargar(IFilaDatos poFila) throws Exception
	{
		 
		// Collects the key values named by JTINFORMEOPCIONES.malCamposPrincipales from poFila,
		// then filters a new instance on the same server to them. The first row found is copied
		// into this list's current fields; with no row it throws without changing this list.
		String[] lasValores = new String[JTINFORMEOPCIONES.malCamposPrincipales.length];
		for (int i = 0;i < JTINFORMEOPCIONES.malCamposPrincipales.length;i++)
			lasValores[i] = poFila.msCampo(JTINFORMEOPCIONES.malCamposPrincipales[i]);
		JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0,JTINFORMEOPCIONES.malCamposPrincipales,lasValores);
		loFiltro.inicializar("INFORMEOPCIONES",JTINFORMEOPCIONES.malTipos,JTINFORMEOPCIONES.masNombres);
		JTFORMINFORMEOPCIONES loCons = new JTFORMINFORMEOPCIONES(super.moList.moServidor);
		loCons.crearSelectSimple();
		loCons.moSelect.getWhere().addCondicion(0,loFiltro);
		loCons.refrescar(false,false);
		if (loCons.moList.moveFirst())
			super.moList.getFields().cargar(loCons.moList.moFila());
		else
			throw new Exception(JTFORMINFORMEOPCIONES.class.getName() +
					   "->cargar = No existe el registro de la tabla " + "INFORMEOPCIONES");	
	}

	public void addFilaPorClave(IFilaDatos poFila) throws Exception {
		// Todo comprobar coincindencia
		switch ( poFila.getTipoModif()) {
			case 1:
				cargar(poFila);
				super.moList.update(false);
				break;
			case 2:
				super.moList.addNew();
			  cargar(poFila);
			  super.moList.update(false);
			  break;
			case 3:
			  super.moList.borrar(false);
			  break;
			default :
			  throw new Exception("Tipo modificaci\u00f3n incorrecto"); 
		}

	}
	public void refrescar(boolean pbPasarACache,boolean pbLimpiarCache) throws Exception {
	// pbPasarACache is ignored; getPasarCache decides whether cached data is used.
	super.moList.recuperarDatos(moSelect,getPasarCache(),0,pbLimpiarCache);
	}
	
	public void crearSelectSimple() {
		try { 
			// Replaces moSelect with a fresh copy of the template, discarding earlier filters; if
			// cloning fails the old moSelect stays.
			moSelect =(JSelect) moSelectEstatica.clone();
		} catch (CloneNotSupportedException ex)
		{
			ex.printStackTrace();
		}
		
	}


	public void crearSelectCLASIFICACIONPORCONSTRUCCION(String psCLASIFCONSTRUC) {
		// Starts from a fresh select, so calling several variants in turn keeps only the last
		// one's filter.
		crearSelectSimple();
		
		JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();
		// campo 2 = CLASIFCONSTRUC
		loFiltro.addCondicion(0,0,2,psCLASIFCONSTRUC);
		// Indexes 0 to 4, the ones used by these variants, are the same in JTINFORMEOPCIONES's
		// layout and in this class's layout.
		loFiltro.inicializar("INFORMEOPCIONES",JTINFORMEOPCIONES.malTipos,JTINFORMEOPCIONES.masNombres);
		moSelect.getWhere().addCondicion(0,loFiltro);
	}
			
	public void crearSelectCLASIFICACIONPORUTILIDAD(String psCLASIFUTIL) {
		crearSelectSimple();
		
		JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();
		// campo 3 = CLASIFUTIL
		loFiltro.addCondicion(0,0,3,psCLASIFUTIL);
		loFiltro.inicializar("INFORMEOPCIONES",JTINFORMEOPCIONES.malTipos,JTINFORMEOPCIONES.masNombres);
		moSelect.getWhere().addCondicion(0,loFiltro);
	}
			
	public void crearSelectESTACIONES(String psCODIGOESTACION) {
		crearSelectSimple();
		
		JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();
		// campo 0 = CODIGOESTACION
		loFiltro.addCondicion(0,0,0,psCODIGOESTACION);
		loFiltro.inicializar("INFORMEOPCIONES",JTINFORMEOPCIONES.malTipos,JTINFORMEOPCIONES.masNombres);
		moSelect.getWhere().addCondicion(0,loFiltro);
	}
			
	public void crearSelectTIPOSINSPECCION(String psCODIGOTIPOINSPECCION) {
		crearSelectSimple();
		
		JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();
		// campo 4 = CODIGOTIPOINSPECCION
		loFiltro.addCondicion(0,0,4,psCODIGOTIPOINSPECCION);
		loFiltro.inicializar("INFORMEOPCIONES",JTINFORMEOPCIONES.malTipos,JTINFORMEOPCIONES.masNombres);
		moSelect.getWhere().addCondicion(0,loFiltro);
	}
			
	
			
	
	
	
	public void crearSelect(String psTabla,IFilaDatos poFilaDatosRelac) {
		// The select is reset first, so a null or unrecognised psTabla leaves it unfiltered.
		crearSelectSimple();
		if ( psTabla != null ) {
			// Names match ignoring case, and at most one can match. On a match the value comes
			// from column 0 of poFilaDatosRelac, which must then be non-null; the helper resets
			// the select again before adding its single filter.
			if ( psTabla.equalsIgnoreCase("CLASIFICACI\u00d3N POR CONSTRUCCI\u00d3N"))  
			    crearSelectCLASIFICACIONPORCONSTRUCCION(poFilaDatosRelac.msCampo(0));
			if ( psTabla.equalsIgnoreCase("CLASIFICACI\u00d3N POR UTILIDAD"))  
			    crearSelectCLASIFICACIONPORUTILIDAD(poFilaDatosRelac.msCampo(0));
			if ( psTabla.equalsIgnoreCase("ESTACIONES"))  
			    crearSelectESTACIONES(poFilaDatosRelac.msCampo(0));
			if ( psTabla.equalsIgnoreCase("TIPOS INSPECCI\u00d3N"))  
			    crearSelectTIPOSINSPECCION(poFilaDatosRelac.msCampo(0));
		}
	}
}
