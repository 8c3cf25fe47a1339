/*
 * Exposes the HISTORICO table as a table object that can run queries. A static block runs once per
 * class. It copies field definitions from a JTEEHISTORICO instance into a shared field layout and
 * a base select, and stores each field's position in a public constant. Each instance builds its
 * own list from that layout and gets its own copy of the base select through crearSelectSimple or
 * crearSelect. One of these must run before refrescar or getPasarCache, which read moSelect.
 * addFilaPorClave applies an incoming change, re-reading the keyed row from the server through
 * cargar when the change needs its values.
 */
package solnoTra.consultas;

import java.util.Calendar;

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

import velmeZa.tablas.JTHISTORICO;

import solnoTra.tablasExtend.JTEEHISTORICO;

import utiles.FechaMalException;
import utiles.JDateEdu;
import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JTFORMHISTORICO extends JSTabla implements IConsulta
{
	
/**JTFORMHISTORICO.java
	*
	* Clase que genera automaticamente
	*/
	// VAriable de clase, se debe cambiar cuando se cambia de versión, ayuda a los serializables
private static final long serialVersionUID = 1L;
//**********************************
// Variables globales
//**********************************
	private JSelect moSelect;
	/**
	 * These initializers run before the static block because they come first in the text. The
	 * block then appends every field to this select and to the list below, and all instances share
	 * both as their template.
	 */
	private static JSelect moSelectEstatica = new JSelect("HISTORICO");
	private static JListDatos moListDatosEstatico = new JListDatos();
	public static final int lPosiCODIGOESTACION;
	public static final int lPosiTIPO;
	public static final int lPosiCODIGO;
	public static final int lPosiFECHA;
	public static final int lPosiIDENTIFICADOR;
	public static final int lPosiDOCUMENTO;
	public static final int lPosiTIPOMODIFICACION;
	public static final int lPosiCODIGOUSUARIO;
	public static final int mclNumeroCampos; 

	static {
			// Built with no server, only to borrow its field definitions.
			JTEEHISTORICO loHISTORICO = new JTEEHISTORICO(null);
			moListDatosEstatico.msTabla = "HISTORICO";
			int lPosi = 0;
			addCampo("HISTORICO",loHISTORICO.moList.getFields(0));
			lPosiCODIGOESTACION = lPosi;
			lPosi ++;
			addCampo("HISTORICO",loHISTORICO.moList.getFields(1));
			lPosiTIPO = lPosi;
			lPosi ++;
			addCampo("HISTORICO",loHISTORICO.moList.getFields(2));
			lPosiCODIGO = lPosi;
			lPosi ++;
			addCampo("HISTORICO",loHISTORICO.moList.getFields(3));
			lPosiFECHA = lPosi;
			lPosi ++;
			// Source field 7 is placed fifth, at position 4, so positions here differ from the
			// source order: source fields 4, 5 and 6 land at positions 5, 6 and 7. Read columns
			// through these lPosi constants, not through the source indexes.
			addCampo("HISTORICO",loHISTORICO.moList.getFields(7));
			lPosiIDENTIFICADOR = lPosi;
			lPosi ++;
			addCampo("HISTORICO",loHISTORICO.moList.getFields(4));
			lPosiDOCUMENTO = lPosi;
			lPosi ++;
			addCampo("HISTORICO",loHISTORICO.moList.getFields(5));
			lPosiTIPOMODIFICACION = lPosi;
			lPosi ++;
			addCampo("HISTORICO",loHISTORICO.moList.getFields(6));
			lPosiCODIGOUSUARIO = lPosi;
			lPosi ++;
			// The fields added above make this 8.
			mclNumeroCampos = lPosi; 
	}
	/**
	 * Añadir campo a definicion de campos
	 */
	private static JFieldDef addCampo(String psNombreTabla,JFieldDef poCampo) {
	  // Uses the field's own principal flag, so key fields of the source stay key fields in this
	  // layout.
	  return addCampo(psNombreTabla,poCampo,poCampo.getPrincipalSN());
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
   	  // Unlike the other helpers, this adds the field only to the list layout, not to the select,
   	  // and never as a key.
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
 	  return moListDatosEstatico.msTabla; 
 	} 
	// Constructor normal
public JTFORMHISTORICO(IServerServidorDatos poServidorDatos)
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
	// True when the server already holds a cache entry keyed by this select's text; refrescar
	// passes this value as its cache flag.
	return (super.moList.moServidor.getEnCache(lsSelect) != null) ;
  }
	public JFieldDef getField(int plPosi)
	{
	  return super.moList.getFields(plPosi);
	} // getField


	public JSelect getSelect() {
		return moSelect;
	}
	
	/**
	 * Reads the key columns listed in JTHISTORICO.malCamposPrincipales from poFila and queries a
	 * new instance on the same server, filtered to those values. It then copies the first row
	 * found into this list's current field values. With no match it throws before touching this
	 * list.
	 */
	private void cargar(IFilaDatos poFila) throws Exception
	{
		String[] lasValores = new String[JTHISTORICO.malCamposPrincipales.length];
		for (int i = 0;i < JTHISTORICO.malCamposPrincipales.length;i++)
			lasValores[i] = poFila.msCampo(JTHISTORICO.malCamposPrincipales[i]);
			
		JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0,JTHISTORICO.malCamposPrincipales,lasValores);
		loFiltro.inicializar("HISTORICO",JTHISTORICO.malTipos,JTHISTORICO.masNombres);
		
		JTFORMHISTORICO loCons = new JTFORMHISTORICO(super.moList.moServidor);
		loCons.crearSelectSimple();
		loCons.moSelect.getWhere().addCondicion(0,loFiltro);
		loCons.refrescar(false,false);
		if (loCons.moList.moveFirst())
			super.moList.getFields().cargar(loCons.moList.moFila());
		else
			throw new Exception(JTFORMHISTORICO.class.getName() +
					   "->cargar = No existe el registro de la tabla " + "HISTORICO");	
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
	// pbPasarACache is not read; the cache flag comes from getPasarCache instead.
	super.moList.recuperarDatos(moSelect,getPasarCache(),0,pbLimpiarCache);
	}
	
	public JListDatos getList()
	{
		return super.moList;
	}
	
	public void crearSelectSimple() {
		try { 
			// Each call replaces moSelect with a fresh copy of the static template, dropping any
			// filter added earlier; if cloning fails, moSelect keeps its previous value.
			moSelect =(JSelect) moSelectEstatica.clone();
		} catch (CloneNotSupportedException ex)
		{
			ex.printStackTrace();
		}
		
	}
	
	
				
	
	
	
	public void crearSelect(String psTabla,IFilaDatos poFilaDatosRelac) {
		// Both arguments are ignored, so the result is the unfiltered select.
		crearSelectSimple();
		
	}

	public void crearSelect(String psFecha1,String psFecha2) throws FechaMalException {
		crearSelectSimple();
		JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();
		JDateEdu loDate2 = new JDateEdu(psFecha2);
		// The upper bound is the day after psFecha2, so a psFecha2 on the 10th gives the 11th;
		// both conditions apply to field 3 within the same filter.
		loDate2.add(Calendar.DATE,+1);
		// campo 3 = FECHA
		loFiltro.addCondicion(0,2,new int[]{3},new String[]{psFecha1});
		loFiltro.addCondicion(0,-1,new int[]{3},new String[]{loDate2.toString()});
		// The field indexes in the conditions refer to JTHISTORICO's layout, passed here by its
		// types and names; index 3 is FECHA there and here.
		loFiltro.inicializar("HISTORICO",JTHISTORICO.malTipos,JTHISTORICO.masNombres);
		moSelect.getWhere().addCondicion(0,loFiltro);
	}
}
