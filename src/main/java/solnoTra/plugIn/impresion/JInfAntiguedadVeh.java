/*
 * Computes the mean age in years, from first registration to inspection, of the vehicles in ten
 * fixed groups over a date range picked in a JT2IMP dialog, and renders it as an XSL-FO table.
 * getXML runs one JCAntiguedadVeh query for the range. getTabla splits its rows into groups using
 * list filters on the construction and utilisation classification columns, and antiguedadMedia
 * averages each filtered list. Group labels and loClasificaciones arrays are matched by row index,
 * and some branches are chosen by label text, so both must be kept in the same order.
 */
package solnoTra.plugIn.impresion;

import ListDatos.ECampoError;
import ListDatos.IListDatosFiltro;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;

import dorteNia.listDatos.JListDatosXML;
import dorteNia.listDatos.JListDatosXMLMaestro;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JImpBASE;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugIn.impresion.consultas.JCAntiguedadVeh;

import java.util.ArrayList;

import utiles.JConversiones;
import utiles.JDateEdu;

public class JInfAntiguedadVeh extends JImpBASE{
  
  public JInfAntiguedadVeh() { }
  
  public void mostrar() throws Exception {
    moControlador = new JT2IMP();
    moControlador.mostrar();
    if (!moControlador.mbCancelado) JDatosGeneralesP.getDatosGenerales().getProcesoGroup().addProcesoYEjecutar(this);
  }
  
 
  /**
   * Appends a row with only the group label set. Column 1 is filled later by getTabla.
   */
  private void addList(JListDatos poList,  String lsNombre) throws ECampoError {
    poList.addNew();
    poList.getFields(0).setValue(lsNombre);
    poList.update(false);
  }
  

  
  
 /**
  * Sums JDateEdu.diff with unit 1, the value of Calendar.YEAR, between each row's inspection date
  * and first-registration date. It divides by the row count and rounds to two decimals, so rows of
  * 2, 5 and 8 give 15 / 3 = 5.0. An empty list returns 0.0 instead of dividing by zero.
  */
 public double antiguedadMedia(JListDatos poLista) 
     throws Exception{
 
		 double ldAnyos = 0;
		 
		 if (poLista.moveFirst()) {
			 do {
				 ldAnyos += JDateEdu.diff(1,
						 poLista.getFields(JCAntiguedadVeh.lPosiFINSP).getDateEdu(),
						 poLista.getFields(JCAntiguedadVeh.lPosiF1MATR).getDateEdu()
				 	);
			 }while( poLista.moveNext() );			 
		 }
		 
		 if( poLista.size() > 0 ){
			 return JConversiones.numeroDecimales( ldAnyos / (double)poLista.size() , 2);
		}
		 
		 return 0.0;
	    
  }
 
  /**
   * Crea un filtro que excluye el transporte escolar
   * */
  public IListDatosFiltro getFiltroNOESCOLAR(){
	  // This filter is added for Otros, Resto de turismos and the generic groups, so vehicles with
	  // utilisation 3 or 4 are counted only in the Transporte escolar row.
	  JListDatosFiltroConj	loFiltroAux					= new JListDatosFiltroConj();
	  
	  /* El sistema entendera como NO escolar si no es del tipo 3 ni del tipo 4	 */
	  loFiltroAux.addCondicionAND(-3, 
			  JCAntiguedadVeh.lPosiCLASIUTILI, "3");
	  loFiltroAux.addCondicionAND(-3, 
			  JCAntiguedadVeh.lPosiCLASIUTILI, "4");
	  
	  return loFiltroAux;
  }
  /**
   * El sistema entendera como escolar si es del tipo 3 o del tipo 4	 
   * */
  public IListDatosFiltro getFiltroESCOLAR(){
	  JListDatosFiltroConj	loFiltroAux					= new JListDatosFiltroConj();
	  
	  // This filter is used only by the Transporte escolar row, which selects on utilisation
	  // alone, whatever the construction code.
	  loFiltroAux.addCondicionAND(0,JCAntiguedadVeh.lPosiCLASIUTILI, "3");
	  loFiltroAux.addCondicionOR(0,JCAntiguedadVeh.lPosiCLASIUTILI, "4");
	  
	  return loFiltroAux;
  }
  
  /**
   * Builds the ten group rows, then for each row filters the rows of loEq, averages them and
   * stores the result in column 1.
   */
  private JListDatos getTabla(JCAntiguedadVeh loEq) throws Exception  {
    JListDatos loListAux = new JListDatos(null, "", new String[] {"Grupo","Antiguedad(años)"}, 
                                                 new int[] {0, 4},
                                                 new int[]{0});	          
    
    // The order of these labels fixes each row's getIndex, which picks its entry in
    // loClasificaciones. Adding or moving a label means changing the array at the same position.
    addList(loListAux, "Motocicletas");
    addList(loListAux, "Turismos particulares");
    addList(loListAux, "Resto de turismos");
    addList(loListAux, "Transporte de mercancías <=3500Kg");
    addList(loListAux, "Transporte de mercancías > 3500Kg");
    addList(loListAux, "Autobuses");
    addList(loListAux, "Remolques y semirremolques");
    addList(loListAux, "Agrícolas");
    addList(loListAux, "Otros");
    addList(loListAux, "Transporte escolar");
    
    /**
     * [0] Motocicletas
     * [1] Turismos particulares
     * [2] Resto de turismos
     * [3] Transporte de mercancías <=3500Kg
     * [4] Transporte de mercancías > 3500Kg
     * [5] Autobuses
     * [6] Remolques y semirremolques
     * [7] Agrícolas
     * [8] Otros
     * [9] Transporte escolar
     * */
    ArrayList<int[]> loClasificaciones = new ArrayList<int[]>();
    // Entries are construction classification codes. Rows 1 and 2 share code 10 and differ only in
    // the utilisation condition.
    loClasificaciones.add(0, new int[] {4,5});
    loClasificaciones.add(1, new int[] {10});
    loClasificaciones.add(2, new int[] {10});
    loClasificaciones.add(3, new int[] {20, 24, 27, 30, 31});
    loClasificaciones.add(4, new int[] {21, 22, 23, 25, 26, 28, 29});
    loClasificaciones.add(5, new int[] {11, 12});
    loClasificaciones.add(6, new int[] {41, 43});
    loClasificaciones.add(7, new int[] {50, 51, 52, 53, 54, 55, 56});
    // Row 8 repeats every code of rows 0 to 7, so that Otros can be built by excluding them.
    loClasificaciones.add(8, new int[] {4,5,
		                                10,
		                                11,12,
		                                20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 
		                                41, 43,
		                                50, 51, 52, 53, 54, 55, 56
		                                });
    
    loClasificaciones.add(9, new int[] {3,4});
    
    if (loListAux.moveFirst()) {
      do {	    	  
    	  /*
    	   * Resto de turismos-> GMT=10 and Clasificación utilización distinta de 0 
    	   * */
    	  JCAntiguedadVeh	loFallosAux	= new JCAntiguedadVeh(JDatosGeneralesP.getDatosGenerales().getServer()  );
    	  
    	  // Each row starts from a new JCAntiguedadVeh whose list is a Clone of loEq.moList, and
    	  // from a new group filter. Conditions are added to that list's filter rather than to
    	  // loEq.moList.
    	  loFallosAux.moList				= loEq.moList.Clone();
    	  JListDatosFiltroConj	loFiltroGrupos				= new JListDatosFiltroConj();
    	  
    	  // Chosen by label text. Every code of row 8 is added with operator -3, the operator
    	  // getFiltroNOESCOLAR uses to reject a value. School transport is then removed as well.
    	  if( loListAux.getFields(0).getString().equalsIgnoreCase("Otros") ){
    		  /**
    		   * Hemos de excluir todos los demas tipos ya computados
    		   * */
    		
    		  for (int i = 0; i < loClasificaciones.get(loListAux.getIndex()).length; i++) {
			    	int liCC = loClasificaciones.get(loListAux.getIndex())[i];
			    	loFiltroGrupos.addCondicion(0, -3,JCAntiguedadVeh.lPosiCLASICONTRUC, String.valueOf(liCC) );
			   };
			   
			   loFallosAux.moList.getFiltro().addCondicion(loFiltroGrupos);
			   loFallosAux.moList.getFiltro().addCondicion( getFiltroNOESCOLAR()  );
			   loFallosAux.moList.filtrar();
		  
			   // update(false) stores the average in the current row before moveNext moves on. The
			   // other branches repeat this step.
			   loListAux.getFields().get(1).setValue( antiguedadMedia(loFallosAux.moList) );
		       loListAux.update(false);
		   }else if( loListAux.getFields(0).getString().equalsIgnoreCase("Transporte escolar") ){
			   // The classification array for this row is not read. getFiltroESCOLAR alone picks
			   // the rows.
			   loFallosAux.moList.getFiltro().addCondicion( getFiltroESCOLAR()  );
			   loFallosAux.moList.filtrar();
		  
			   loListAux.getFields().get(1).setValue( antiguedadMedia(loFallosAux.moList) );
		       loListAux.update(false);
    	  }else if( loClasificaciones.get(loListAux.getIndex())[0] == 10 ){
    		   /*
    		    * La parte de turismo en 10.
    		    * si es particular la clasificación de utilización es 0; el resto de turismos no debe tener el 0
    		    * */
			   
			   if( loListAux.getFields().get(0).getString().equalsIgnoreCase("Resto de turismos") ){
			    	// Resto de turismos keeps code 10 and adds operator -3 against utilisation
			    	// "0", which leaves out particular cars. School transport is removed too.
			    	for (int i = 0; i < loClasificaciones.get(loListAux.getIndex()).length; i++) {
				    	int liCC = loClasificaciones.get(loListAux.getIndex())[i];
				    	loFiltroGrupos.addCondicion(1, 0, JCAntiguedadVeh.lPosiCLASICONTRUC, String.valueOf(liCC) );
				   };
				   
				   loFallosAux.moList.getFiltro().addCondicion(loFiltroGrupos);
				   loFallosAux.moList.getFiltro().addCondicion(0, -3, JCAntiguedadVeh.lPosiCLASIUTILI, "0");
				   loFallosAux.moList.getFiltro().addCondicion( getFiltroNOESCOLAR()  );
				   
				   loFallosAux.moList.filtrar();
				   
			   }else{
				    // Turismos particulares puts code 10 and utilisation "0" into the same group
				    // filter. getFiltroNOESCOLAR is not added here.
				    for (int i = 0; i < loClasificaciones.get(loListAux.getIndex()).length; i++) {
				    	int liCC = loClasificaciones.get(loListAux.getIndex())[i];
				    	loFiltroGrupos.addCondicion(1, 0, JCAntiguedadVeh.lPosiCLASICONTRUC, String.valueOf(liCC) );
				   };
				   loFiltroGrupos.addCondicion(0, 0, JCAntiguedadVeh.lPosiCLASIUTILI, String.valueOf(0));
				   
				   loFallosAux.moList.getFiltro().addCondicion(loFiltroGrupos);
				   loFallosAux.moList.filtrar();
			   }
			  
			   loListAux.getFields().get(1).setValue( antiguedadMedia(loFallosAux.moList) );
		       loListAux.update(false);
		  }else{
			    // Rows 0 and 3 to 7 join each of their codes with (1, 0, ...), as the car branches
			    // do, then remove school transport. For example, Autobuses uses codes 11 and 12.
			    for (int i = 0; i < loClasificaciones.get(loListAux.getIndex()).length; i++) {
			    	int liCC = loClasificaciones.get(loListAux.getIndex())[i];
			    	loFiltroGrupos.addCondicion(1, 0, JCAntiguedadVeh.lPosiCLASICONTRUC, String.valueOf(liCC) );
			    };
			  
			   loFallosAux.moList.getFiltro().addCondicion(loFiltroGrupos);
			   loFallosAux.moList.getFiltro().addCondicion( getFiltroNOESCOLAR()  );
			   loFallosAux.moList.filtrar();
			   
			   loListAux.getFields().get(1).setValue( antiguedadMedia(loFallosAux.moList) );
		       loListAux.update(false);
    	  }
    	  
     }

	 while (loListAux.moveNext()); 
    }
    
    return loListAux;
  }
  
  /**
   * The base rows are fetched once, with the dialog range, "0" and three nulls. All ten groups are
   * averaged from this single result.
   */
  public String getXML() throws Exception {    
    JListDatosXMLMaestro loListXML = new JListDatosXMLMaestro();
    JCAntiguedadVeh loEq = new JCAntiguedadVeh(JDatosGeneralesP.getDatosGenerales().moServer);
    loEq.crearSelect(moControlador.msFecha1, moControlador.msFecha2, String.valueOf(0), null, null, null);
    loEq.refrescar(false, false);
    // addListado first applies its page, the "Periódicas" text and widths 6 and 3. The lines below
    // run afterwards, set column 1 to width 6 and pass "Antiguedad" to formatearListado.
    JListDatosXML loList = addListado(loListXML, getTabla(loEq), "Periódicas");
    loList.getFormato().setTitulo(" Estadística de antiguedades de vehículos por tipo, desde " + moControlador.msFecha1 + " hasta " + moControlador.msFecha2);
    loList.getFormato().setPagina(29.7, 21, 2, 2, 2, 2);
    JImpBASE.formatearListado(loList,18.5, "Antiguedad", true); 
    loList.getFormato().setLong(0, 6);
    loList.getFormato().setLong(1, 6);
    return loListXML.getXSLFOtoString(); 
  }
  
  /**
   * Registers the list in the XML master and applies the shared page and column settings.
   */
  private JListDatosXML addListado(JListDatosXMLMaestro loListXML, JListDatos loListAux, String psFiltro) throws Exception {
    JListDatosXML loList = loListXML.addListDatos(loListAux);
    loList.getFormato().setPagina(29.7, 21, 2, 2, 2, 2);
    JImpBASE.formatearListado(loList, 18.5, psFiltro, true); 
    loList.getFormato().setLong(0, 6); 
    loList.getFormato().setLong(1, 3); 
    return loList; 
  }
  
  public String getInforme() { return null; }

  
} // Clase
