/*
 * Builds an inspection-card printout from a JTEERTARJETAINSPECCION record and sends it to a
 * printer, a PDF file, or nowhere. imprimirTodosDatos fills the report template with the card's
 * columns. It maps attribute values through a tab-separated association resource onto the report
 * slots for the card type, then adds observations, registration, engineer, expedient and
 * inspection numbers, date, station, logo and footers. imprimirObservaciones does the same for the
 * observations-only template. comprobarVariosNOSERVIDOR must run first, because it loads the two
 * template names both methods read. The setters for printer, margins, destination and copies
 * should also be called before printing.
 */
package solnoTra.tarjetas.impresion;

import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JServerServidorDatosFichero;
import ListDatos.JUtilTabla;

import dorteNia.impresion.pdf.JPDFImprimirInforme;
import dorteNia.impresion.xml.JxmlInforme;

import velmeZa.tablas.JTINSPECCIONES;
import velmeZa.tablas.JTUSUARIOS;

import solnoTra.tarjetas.JDatosGeneralesP;
import solnoTra.impresion.JInfUTILS;
import solnoTra.tablasExtend.JTEECLASIFICACIONPORCONSTRUCCION;
import solnoTra.tablasExtend.JTEECLASIFICACIONPORUTILIDAD;
import solnoTra.tarjetas.tablasExtend.JTEERCAMPOS;
import solnoTra.tarjetas.tablasExtend.JTEERCAMPOSVALOR;
import solnoTra.tarjetas.tablasExtend.JTEERTARJETAINSPECCION;

import java.io.FileOutputStream;

import utiles.JDepuracion;

import utilesx.JEjecutar;

/**
 * @descripcion Imprime las fichas de las tarjetas de inspección y sus observaciones.
 */

public class JimprimirTarjetasNuevas {
		
	public static final String mcsInforme = "ficha";
	
	/**
	 * Destination codes: mclImprimir prints on msImpresora1 and mclNOImprimir only builds the
	 * report. Any other value, not just mclVistaPreliminar, writes a PDF and opens it.
	 */
	public static final int mclImprimir=0, mclVistaPreliminar=1, mclNOImprimir=2;
	
	private int mlDestino = mclImprimir;
		
	// impresoras
	private String msImpresora1 = "";


	/**
	 * Applied to each report right after the template is loaded, before any formula is added.
	 */
	private float mdMargenIzquierdo = 0, 
				  mdMargenSuperior = 0;
	
	/**
	 * mlCount is the next temporary field code for attributes with no defined field; it starts at
	 * -1000000 and rises across calls. mlCopias counts print passes, but only the first three
	 * passes get their own footer.
	 */
	private int mlCount = -1000000, mlCopias = 3;
			
	
	/**
	 * Template names; they stay null until comprobarVariosNOSERVIDOR runs.
	 */
	private String msInformeObs,msInforme;
	
	
	
	public JimprimirTarjetasNuevas() {		
	}
	
	public void setImpresoras(String psImpresora1,float pdMargenIzquierdo, float pdMargenSuperior) {
		msImpresora1 =psImpresora1;
		mdMargenIzquierdo = pdMargenIzquierdo;
		mdMargenSuperior = pdMargenSuperior;		
	}
	public void setDestino(int plDest) {
		mlDestino=plDest;
	}
	public void setCopias(int plCopias) {
		mlCopias = plCopias;
	}
	public void comprobarVariosNOSERVIDOR()  throws Exception {
		mbServidor = false;
		msInformeObs = JDatosGeneralesP.getInterface().getInformeXML("fichaObs.xml");
		msInforme = JDatosGeneralesP.getInterface().getInformeXML("ficha.xml");
	}
	private boolean mbServidor = false; 

	
	public JxmlInforme imprimirDatos(JTEERTARJETAINSPECCION poTarjeta) throws Exception {
		return imprimirTodosDatos(poTarjeta);
	}
	
	/**
	 * pbReformas chooses which observation goes to the template: OBSERVACIONES3 into
	 * TXTOBSERVACIONES3, otherwise OBSERVACIONES into TXTOBSERVACIONES. An empty text prints as a
	 * dash line.
	 */
	public JxmlInforme imprimirObservaciones(JTEERTARJETAINSPECCION poTarjeta,boolean pbReformas) throws Exception {
		JxmlInforme loInf = JDatosGeneralesP.getConjInformes().getInformeYLeer(msInformeObs);
		loInf.setMargenIzquierdo(mdMargenIzquierdo);
		loInf.setMargenSuperior(mdMargenSuperior);
		if (pbReformas) {
			JInfUTILS.addFormula(loInf, null, "TXTOBSERVACIONES3", 
					getTextoObservacionesFormateado(poTarjeta.getOBSERVACIONES3().getString())); 
		} else {
			JInfUTILS.addFormula(loInf, null, "TXTOBSERVACIONES", 
					getTextoObservacionesFormateado(poTarjeta.getOBSERVACIONES().getString()));
		}
		
		if (mlDestino != mclNOImprimir) {						
			if (mlDestino == mclImprimir) {		
				loInf.imprimir(msImpresora1, false);
			}else {
				// Fixed name in the working directory, so each preview overwrites the previous
				// file.
				FileOutputStream loFileO = new FileOutputStream("fichaObs.pdf");
				JPDFImprimirInforme.imprimir(loInf, loFileO);
				JEjecutar.abrirDocumento("fichaObs.pdf");
			}
		}
		return loInf;
	}

	public JxmlInforme imprimirTodosDatos(JTEERTARJETAINSPECCION poTarjeta) throws Exception {

		JTINSPECCIONES loInsp=null;
		
		// The inspection is looked up only when the card has an expedient code; a null loInsp
		// later means txtninspeccion is left unset unless mbImpExpIgualInsp applies.
		if (!poTarjeta.getCODIGOEXPEDIENTE().isVacio()) {
			loInsp = JDatosGeneralesP.getInterface().getTablaPorExp(poTarjeta.moList.moServidor,JDatosGeneralesP.getDatosGeneralesBD().getCODESTACION(), 
					poTarjeta.getANOEXP().getString(),poTarjeta.getCODIGOEXPEDIENTE().getString());
		}
		
		
		//tipo de tarjeta -> columna de la asociacion
		//      -1 : A
		//      -2 : AT
		//      -3 : AR
		//      -4 : AL
		//      -5 : D
		int lColumn = 1;
		// Tab-separated, file-backed reader that loads the association resource below.
		JServerServidorDatosFichero loFicheroServer = new JServerServidorDatosFichero("",'\t',true);
		
		// Column 0 holds the field name and columns 1 to 5 hold, per card type, the report slot
		// suffix that field fills; an empty cell means that type does not print the field.
		JListDatos loAsociacion = new JListDatos(loFicheroServer,"fichasociacion",
				new String[] {"nombre","A","AT","AR","AL","D"},
				new int[] {0,1,1,1,1,1},new int[] {});
		
		// Card type code picks the association column, e.g. -3 gives column 3 (AR); any code
		// outside -1..-5 keeps column 1 (A).
		switch(poTarjeta.getCODIGOTIPOTARJETA().getInteger()) {
		case -1:lColumn = 1; break;//tipo a
		case -2:lColumn = 2; break;//tipo at
		case -3:lColumn = 3;break;// tipo ar
		case -4:lColumn = 4;break;//tipo al
		case -5:lColumn = 5;break;//tipo D
		}				
		loFicheroServer.recuperarDatosFichero(loAsociacion, getClass().getResourceAsStream("/solnoTra/tarjetas/impresion/fichasAsociacion.txt"),
				new JListDatosFiltroConj(),"fichasociacion");
		
        JxmlInforme loInf = JDatosGeneralesP.getConjInformes().getInformeYLeer(msInforme);
		
		loInf.setMargenIzquierdo(mdMargenIzquierdo);
		loInf.setMargenSuperior(mdMargenSuperior);
		
		//se añaden todos los campos de la tarjeta como formulas del informe
		for (int i=0;i<poTarjeta.getList().getFields().size();i++) {		
			JInfUTILS.addFormula(loInf, null, poTarjeta.getList().getFields(i).getNombre(),  poTarjeta.getList().getFields(i).getString());
		}
		
		JTEERCAMPOS loCampos = new JTEERCAMPOS(poTarjeta.getList().moServidor);
		
		//se recuperan los campos usando la cache
		loCampos.recuperarTodosNormal(JTEERCAMPOS.getPasarACache());
		
		// Later steps search and append rows on the list returned by clonarFilasListDatos rather
		// than on the one just filled from the cache.
		loCampos.moList = JUtilTabla.clonarFilasListDatos(loCampos.moList, true);

		JTEERCAMPOSVALOR loValores = new JTEERCAMPOSVALOR(null);
		loValores.moList = JUtilTabla.clonarFilasListDatos(poTarjeta.getValores().getList(),true);

		// CL combines the classification codes padded to four digits (e.g. "3" and "10" give
		// "0310"); when isFichaTecnicaCLDescrip is on, both descriptions follow, separated by
		// spaces.
		addCampoAtrib(loValores, loCampos, "CL", 
				getTextoAtributoFormateado(getClasificacion4DIGITOS(poTarjeta.getCLASIFCONSTRUC().getString(),
								poTarjeta.getCLASIFUTIL().getString())+
						(JDatosGeneralesP.getDatosGeneralesBD().isFichaTecnicaCLDescrip() ?
								" "+JTEECLASIFICACIONPORCONSTRUCCION.getTabla(poTarjeta.getCLASIFCONSTRUC().getString(), poTarjeta.getList().moServidor).getDESCRIPCION().getString()+
								" "+
								JTEECLASIFICACIONPORUTILIDAD.getTabla(poTarjeta.getCLASIFUTIL().getString(), poTarjeta.getList().moServidor).getDESCRIPCION().getString() :""),
						null));   			

		// These attributes are taken from card columns and stored under the field names E and
		// D.1., so the association loop can place them like any other attribute.
		addCampoAtrib(loValores,loCampos,"E"   ,getTextoAtributoFormateado(poTarjeta.getBASTIDOR().getString(),null));
		addCampoAtrib(loValores,loCampos,"D.1.",getTextoAtributoFormateado(poTarjeta.getMARCA().getString(),null));

		// For each association row with a slot for this type, the field is found by name (column 1
		// of loCampos) and its value by field code (column 2 of loValores). The result goes to
		// TXTVALOR plus the slot suffix, and to TXTNOMBRE plus the slot suffix when names are
		// printed.
		if (loAsociacion.moveFirst()) {
			do {
				if (!loAsociacion.getFields(lColumn).isVacio()) {
					if (loCampos.moList.buscar(0, 1, loAsociacion.getFields(0).getString())) { //buscar si el campo está en la tabla
						String lsValor="";
						//vamos a coger el valor de los valores
						if (loValores.moList.buscar(0,2,loCampos.getCODIGORCAMPO().getString()))
							lsValor = loValores.getVALOR().getString();

						// Uses the current loCampos row for the unit; a field with no value row
						// stays empty and becomes dashes only when names are printed.
						lsValor =getTextoAtributoFormateado(lsValor, loCampos);

						if (JDatosGeneralesP.getInterface().getParam().mbImpConNombres)
							JInfUTILS.addFormula(loInf, null, "TXTNOMBRE"+loAsociacion.getFields(lColumn).getString(), loCampos.getNOMBRE().getString());
						JInfUTILS.addFormula(loInf, null, "TXTVALOR" +loAsociacion.getFields(lColumn).getString(), lsValor);
					} else {
						JDepuracion.anadirTexto(10, getClass().getName(), "Situacion extraña, que la asociacion no este en tipo tarjeta "+ loAsociacion.getFields(0).getString());						
					}
				} 
			} while(loAsociacion.moveNext());
		}
		
		JInfUTILS.addFormula(loInf, null, "TXTOBSERVACIONES",getTextoObservacionesFormateado(poTarjeta.getOBSERVACIONES().getString()));
		JInfUTILS.addFormula(loInf, null, "TXTOBSERVACIONES2",getTextoObservacionesFormateado(poTarjeta.getOBSERVACIONES2().getString()));
		JInfUTILS.addFormula(loInf, null, "TXTOBSERVACIONES3",getTextoObservacionesFormateado(poTarjeta.getOBSERVACIONES3().getString()));
		
		// Registration text is formatted by JImprimirTarjetas.msFormatearMatr before it goes to
		// the report.
		JInfUTILS.addFormula(loInf, null, "txtmatricula",JImprimirTarjetas.msFormatearMatr(poTarjeta.getMATRICULA().getString()));
		
		
		JTUSUARIOS loUsu = new JTUSUARIOS(poTarjeta.getList().moServidor);
		
		// Filters users whose column 0 equals the card's user code; the engineer name is read from
		// the current row.
		loUsu.recuperarFiltradosNormal(new JListDatosFiltroElem(0,0,poTarjeta.getCODIGOUSUARIO().getString()),false);
		
		JInfUTILS.addFormula(loInf, null, "TXTINGENIERO",loUsu.getNOMBRE().getString());
	
		
		String lsExp = "";
				
		lsExp = JDatosGeneralesP.getInterface().msNumeroExpediente(poTarjeta.getANOEXP().getString(), poTarjeta.getCODIGOEXPEDIENTE().getString()
				, JDatosGeneralesP.getDatosGeneralesBD().getCODESTACION(),true);
		
		JInfUTILS.addFormula(loInf, null, "txtnExpediente",lsExp);
							
		// With mbImpExpIgualInsp the inspection number repeats the expedient number; otherwise it
		// needs the inspection found earlier.
		if (JDatosGeneralesP.getInterface().getParam().mbImpExpIgualInsp) {
			JInfUTILS.addFormula(loInf, null, "txtninspeccion",lsExp);
		} else{
			if (loInsp!= null)
				JInfUTILS.addFormula(loInf, null, "txtninspeccion",JDatosGeneralesP.getInterface().msNumeroInspeccion(loInsp));
		}

		// Signing date when present, else the card date, formatted as dd/MM/yyyy.
		String lsDate = (poTarjeta.getFECHAFIRMA().isVacio() ? poTarjeta.getFECHA() : poTarjeta.getFECHAFIRMA()).getDateEdu().msFormatear("dd/MM/yyyy");
		
		JInfUTILS.addFormula(loInf, null, "TXTFECHAEMISION",lsDate);

		// Station text is either "razón social, Estación: code", the razón social alone when the
		// code is empty, or "ITV" plus the code (e.g. "ITV 12").
		if (JDatosGeneralesP.getInterface().getParam().mbImpRazonSocialYCodEstacion) {
			JInfUTILS.addFormula(loInf, null, "TXTESTACION",JDatosGeneralesP.getDatosGeneralesBD().getRAZONSOCIALITV()+
					", Estación: "+
					JDatosGeneralesP.getDatosGeneralesBD().getCODESTACION());										
		} else {
			if (JDatosGeneralesP.getDatosGeneralesBD().getCODESTACION().equals("")) {
				JInfUTILS.addFormula(loInf, null, "TXTESTACION",JDatosGeneralesP.getDatosGeneralesBD().getRAZONSOCIALITV());
			}else {
				JInfUTILS.addFormula(loInf, null, "TXTESTACION","ITV "+JDatosGeneralesP.getDatosGeneralesBD().getCODESTACION());
			}
		}
		
							
		// Three lines joined with newline characters.
		JInfUTILS.addFormula(loInf, null, "TXTLOGOTEXTO",JDatosGeneralesP.getComunidad() +'\n'+
		JDatosGeneralesP.getConsejeria1()+'\n'+
		JDatosGeneralesP.getConsejeria2());

		
		
		if (!JDatosGeneralesP.getDesactivarLogoFichas())
			JInfUTILS.addFormulaImagen(loInf, null, "LOGO",	 JDatosGeneralesP.getInterface().getImagenInforme("logo.bmp"));

		
		String lsTipoTarj ="";
		// Same code-to-type mapping as above, but an unknown code leaves the type empty, giving
		// the footer "Mod. TITV/". Only type D adds the homologation.
		switch(poTarjeta.getCODIGOTIPOTARJETA().getInteger()) {
		case -1:lsTipoTarj="A"; break;//tipo a
		case -2:lsTipoTarj="AT"; break;//tipo at
		case -3:lsTipoTarj="AR";break;// tipo ar
		case -4:lsTipoTarj="AL";break;//tipo al
		case -5:lsTipoTarj="D";
			JInfUTILS.addFormula(loInf, null, "txthomologacion", poTarjeta.getHOMOLOGACION().getString());
			break;//tipo D
		}
		JInfUTILS.addFormula(loInf, null,"txttipoficha", lsTipoTarj);
		
		JInfUTILS.addFormula(loInf, null, "txtpie2", "Mod. TITV/"+lsTipoTarj);
				
		// Without printing, only the Industry copy footer is set, in Valencian (txtpiev) and
		// Spanish (txtpie).
		if (mlDestino == mclNOImprimir) {
			JInfUTILS.addFormula(loInf, null, "txtpiev", "Exemplar per als Servicis Territorials d'Indústria de la província en la qual es matricula el vehicle /"); 
			JInfUTILS.addFormula(loInf, null, "txtpie"  , "Ejemplar para los Servicios Territoriales de Industria de la provincia en la que se matricula el vehículo");
		}else {
			if (mlDestino == mclImprimir) {
				// Each pass sets the footer for that copy and then prints: user, traffic
				// authority, industry services. Passes with index above 2 match no case and set no
				// new footer.
				for (int i=0;i<mlCopias;i++) {
					switch(i) {
					case 0: JInfUTILS.addFormula(loInf, null, "txtpiev", "Exemplar per a l'usuari         /"); 
						 JInfUTILS.addFormula(loInf, null, "txtpie", "Ejemplar para el usuario"); break;
					case 1: JInfUTILS.addFormula(loInf, null, "txtpiev", "Exemplar per a la Prefectura provincial de Trànsit      /"); 
					   JInfUTILS.addFormula(loInf, null, "txtpie", "Ejemplar para la Jefatura provincial de Tráfico");break;
					case 2:JInfUTILS.addFormula(loInf, null, "txtpiev", "Exemplar per als Servicis Territorials d'Indústria de la província en la qual es matricula el vehicle /");  
					  JInfUTILS.addFormula(loInf, null, "txtpie", "Ejemplar para los Servicios Territoriales de Industria de la provincia en la que se matricula el vehículo"); break;
					}
					loInf.imprimir(msImpresora1,false);
				}
			}else {
				FileOutputStream loFileO = new FileOutputStream("ficha.pdf");
				JPDFImprimirInforme.imprimir(loInf, loFileO);
				JEjecutar.abrirDocumento("ficha.pdf");
			}
		}
		return loInf;
		
	}

	
	/**
	 * Null or empty observations become a line of 30 dashes, so the field is visibly blank on
	 * paper.
	 */
	private String getTextoObservacionesFormateado(String psValor) {
		String lsRes = psValor;
				
		if (psValor == null || psValor.equals(""))
			lsRes = "------------------------------";		
				
		return lsRes;
	}
		
	/**
	 * Removes every match of the separator, passed to replaceAll as a regular expression. Null or
	 * empty becomes "-------" only when names are printed, otherwise "". A non-empty value gets
	 * the field's unit appended, e.g. "1500" with unit "kg" gives "1500 kg".
	 */
	private String getTextoAtributoFormateado(String psValor, JTEERCAMPOS loCampos) { 
		String lsResult = psValor == null ? "" : psValor.replaceAll(JFilaDatosDefecto.mcsSeparacion1,""); //se quitan los separadores del valor
				
		if (psValor == null || psValor.equals("")) {
			if (JDatosGeneralesP.getInterface().getParam().mbImpConNombres)
				lsResult = "-------";
		} else {
			if(loCampos != null) {	
				if (!loCampos.getUNIDAD().isVacio()) lsResult+=" "+ loCampos.getUNIDAD().getString();							
			}
		}
		
		return lsResult;
	}
	
	/**
	 * Appends one value row. A known field name reuses that field's code. An unknown name takes
	 * the next mlCount code (first -1000000) and gets a new field row with that code and name, so
	 * the association loop can find it by name.
	 */
	private void addCampoAtrib(JTEERCAMPOSVALOR loValores,JTEERCAMPOS loCampos,String psNombre,String psValor) throws Exception{
		loValores.addNew();
		if (loCampos.moList.buscar(0,1,psNombre)) { //buscar si el campo está en la tabla
			loValores.getCODIGORCAMPO().setValue(loCampos.getCODIGORCAMPO().getString());
		} else {
			loValores.getCODIGORCAMPO().setValue(mlCount); mlCount++;			
			loCampos.addNew();
			loCampos.getCODIGORCAMPO().setValue(loValores.getCODIGORCAMPO().getString());
			loCampos.getNOMBRE().setValue(psNombre);				
			loCampos.update(false);
		}
		
		loValores.getVALOR().setValue(psValor);
		loValores.update(false);
	}
		
	/**
	 * Pads each code to two digits: one digit gets a leading zero and any other length than one or
	 * two becomes "00". For example, "5" and "12" give "0512", and "123" and "7" give "0007".
	 */
	public static String getClasificacion4DIGITOS(String psConstru,String psUtil) {
		String lsResult = ""; 
		
		if (psConstru.length()==2) {
			lsResult += psConstru; 
		}
		else if (psConstru.length()==1) {
			lsResult += "0"+psConstru; 
		}
		else {
			lsResult += "00";
		}
		if (psUtil.length()==2) {
			lsResult += psUtil; 
		}
		else if (psUtil.length()==1) {
			lsResult += "0"+psUtil; 
		}
		else {
			lsResult += "00";
		}
		
		return lsResult;
	}
	
	
}
