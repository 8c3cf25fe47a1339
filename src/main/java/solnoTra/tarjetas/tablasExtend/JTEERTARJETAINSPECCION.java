package solnoTra.tarjetas.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JActualizarConj;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;

import velmeZa.tablas.JTRCAMPOSVALOR;
import velmeZa.tablas.JTRTARJETAINSPECCION;

import solnoTra.tarjetas.JDatosGeneralesP;
import solnoTra.tarjetas.consultas.JTFORMRTARJETAINSPECCION;
import solnoTra.tarjetas.impresion.JImprimirTarjetas;
import solnoTra.tarjetas.impresion.JimprimirTarjetasNuevas;
import solnoTra.tarjetas.tablasControladoras.JT2RTARJETAINSPECCION;

import java.awt.Frame;
import java.util.HashMap;

import javax.swing.JOptionPane;

import utiles.JConversiones;
import utiles.JDateEdu;
import utiles.JFormat;

import utilesBD.filasPorColumnas.JTEEATRIBUTOS;
import utilesBD.filasPorColumnas.JTEEATRIBUTOSParam;

import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEERTARJETAINSPECCION extends JTRTARJETAINSPECCION {
	//Constantes
	private static final long serialVersionUID = 1L;

	/**
	 * Captions are loaded once, when the class is first used.
	 */
	public static String[] masCaption = JDatosGeneralesP.getDatosGenerales().getTextosForms().getCaptions("RTARJETAINSPECCION",masNombres);

	protected HashMap moListaRelaciones = new HashMap();

	public JTEERTARJETAINSPECCION(IServerServidorDatos poServidorDatos) {
		super(poServidorDatos);
		moList.getFields().setCaptions(masCaption);
		moList.getFields().get(0).setActualizarValorSiNulo(0);
	}

	public void setClasificacion(String psClasif) throws Exception {
		// A non-empty psClasif must have at least 4 characters or substring throws; "0312" gives
		// 03 and 12.
		if (psClasif.compareTo("") != 0){
			getCLASIFCONSTRUC().setValue(psClasif.substring(0, 2));
			getCLASIFUTIL().setValue(psClasif.substring(2, 4));
		}
	}
	public String getClasificacion(){
		String lsConstruc = "";
		String lsUtil = "";
		// Both parts must be present, otherwise "" is returned; one-digit parts are padded, so 3
		// and 12 give "0312".
		if (!getCLASIFCONSTRUC().isVacio() && !getCLASIFUTIL().isVacio()){
			lsConstruc = getCLASIFCONSTRUC().getString();
			if(lsConstruc.length() < 2) lsConstruc = "0" + lsConstruc;
			lsUtil = getCLASIFUTIL().getString();
			if(lsUtil.length() < 2) lsUtil = "0" + lsUtil;
		}
		return lsConstruc + lsUtil; 
	}

	public void addValoresDefecto(String psTipo) throws Exception {
		JTEERCAMPOSVALOR loValores = getValores();
		// Only for type -5, and only when the card has no values yet, so existing values are never
		// duplicated.
		if (String.valueOf(-5).equals(psTipo) ){
			if (loValores!=null && !loValores.moveFirst()) {
				loValores.addNew();
				loValores.getCODIGORCAMPO().setValue(-994);
				loValores.getVALOR().setValue(JDatosGeneralesP.getDatosGeneralesBD().getRAZONSOCIALITV());
				loValores.update(false);
				loValores.addNew();
				loValores.getCODIGORCAMPO().setValue(-991);
				// The address is built as address.postcode.town(province).
				loValores.getVALOR().setValue(JDatosGeneralesP.getDatosGeneralesBD().getDIRECCIONITV()+"."+JDatosGeneralesP.getDatosGeneralesBD().getACP()+"."+JDatosGeneralesP.getDatosGeneralesBD().getALOCALIDAD()+"("+JDatosGeneralesP.getDatosGeneralesBD().getAPROVINCIA()+")");
				loValores.update(false);
			}
		}
		
	}

	public void refrescarValores() throws Exception {
		JTEERCAMPOSVALOR loValores = null;
		loValores = new JTEERCAMPOSVALOR(moList.moServidor);
		// In table mode 2 nothing is read and the values list stays empty.
		if (moList.getModoTabla()!=2){
			loValores.recuperarFiltradosNormal(new JListDatosFiltroElem(0,1,getCODIGOTARJETA().getString()),false);
		}
		moListaRelaciones.put("RCAMPOSVALOR",loValores);

	}

	/**
	 * para saber si la clave es la misma cuando recargo el control...
	 * si no es la misma borramos todas las relaciones cargadas
	 * @param pbEsMismaclave - boolean
	 * @throws Exception
	 */
	public void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception {
		if (!pbEsMismaclave) {
			//borro todos los datos ... no me interesan
			moListaRelaciones = null;
			moListaRelaciones = new HashMap();
		}
	}

	protected void cargar(String psTabla, IMostrarPantalla poMostrar) throws Exception {
		// Relations must be cleared before msCodigoRelacionado takes the new key, so cached data
		// never belongs to another card.
		comprobarClaveCargar(isMismaClave());
		if (!isMismaClave())
			msCodigoRelacionado = getClave();
		if (psTabla.equalsIgnoreCase("RCAMPOSVALOR")) {
			Object loObj = moListaRelaciones.get(psTabla);
			// Values are read once per key and then served from moListaRelaciones.
			if (loObj == null) {
				refrescarValores();
			}			
		} else {
			cargarControlador(psTabla, poMostrar);
		}
	}

	public JTEERCAMPOSVALOR getValores() throws Exception {
		cargar("RCAMPOSVALOR",null);
		return (JTEERCAMPOSVALOR)moListaRelaciones.get("RCAMPOSVALOR");
	}

	/**
	 * Returns null if the values were never loaded for the current key.
	 */
	public JTEERCAMPOSVALOR getValoresSinRecuperar() throws Exception {
		return (JTEERCAMPOSVALOR)moListaRelaciones.get("RCAMPOSVALOR");
	}

	public IResultado actualizarValores() throws Exception {
		JTEERCAMPOSVALOR loValores = null;
		//obtengo la tabla ya cargada
		loValores = getValoresSinRecuperar();
		if (loValores != null){
			//pongo que si la clave es nula, vuelva a poner el nuevo valor 
			loValores.getCODIGORCAMPOSVALOR().setActualizarValorSiNulo(0);
			//para que actualice en la tabla de valores el código en caso de que sea NUEVO...
			if (loValores.moList.moveFirst()) {
				do{
					// Every value row gets the card's current code, so rows added before the card
					// had one are saved under it.
					loValores.getCODIGOTARJETA().setValue(getCODIGOTARJETA().getString());
					loValores.moList.update(false);
				}while(loValores.moList.moveNext());
			}
			//pongo la lista a update
			JActualizarConj loAct = new JActualizarConj("", "", "");
			// The update is built from the pending changes of the list and sent to the server in
			// one call.
			loAct.crearUpdateAPartirList(loValores.moList);
			return loValores.moList.moServidor.ejecutarServer(loAct);
		}
		// With no values loaded there is nothing to save and the result is a success.
		return new JResultado("", true);
	}
	
	public JTEERTARJETAINSPECCION getDuplicado() throws Exception{
		JTEERTARJETAINSPECCION loTarjeta = new JTEERTARJETAINSPECCION(moList.moServidor);
		loTarjeta.moList.addNew();
		loTarjeta.moList.getFields().cargar(moList.getFields().moFilaDatos());
		
		// Identifying fields are cleared so the copy is saved as a new card with its own
		// expediente.
		loTarjeta.getCODIGOTARJETA().setValue("");
		loTarjeta.getANOEXP().setValue("");
		loTarjeta.getBASTIDOR().setValue("");
		loTarjeta.getCODIGOEXPEDIENTE().setValue("");
		loTarjeta.getMATRICULA().setValue("");
		loTarjeta.getFECHA().setValue("");
		loTarjeta.getFECHACADU().setValue("");
		loTarjeta.getBASTIDOR().setValue("");
		
		JTRCAMPOSVALOR loValores = getValores();
		
		if (loValores.moList.moveFirst()) {
			JTRCAMPOSVALOR loValores2 = loTarjeta.getValores();
			do{
				loValores2.moList.addNew();
				loValores2.getCODIGORCAMPO().setValue(loValores.getCODIGORCAMPO().getString());
				loValores2.getVALOR().setValue(loValores.getVALOR().getString());
				// The copied rows take the card code when actualizarValores runs on save.
				loValores2.moList.update(false);
			}while(loValores.moList.moveNext());
			
			//solo en este tipo de tarjeta hay que borrar la Z
			if (loTarjeta.getCODIGOTIPOTARJETA().getInteger() == -5){
				loTarjeta.setCampoValor("Z","");
			}
		}
		return loTarjeta;
	}

	//INDICA SI SE PREGUNTA SI SE QUIEREN IMPRIMIR OBSERVACIONES 
	//POR DELANTE DE LA FICHA
	public boolean getPreguntarObservaciones2SN() {return true; }
	
	public void imprimirTodo() throws Exception {
		
		// Types zero or below use the new card printer; the rest use the older printer with a
		// paper choice.
		if (getCODIGOTIPOTARJETA().getInteger() <= 0){
			JimprimirTarjetasNuevas loImp1 = new JimprimirTarjetasNuevas();
			//le paso los valores de las impresoras quiero que vaya
			loImp1.setImpresoras(JDatosGeneralesP.getInterface().getImpresora("ficha"),
					JDatosGeneralesP.getInterface().getMargen("ficha", "MargenIzquierdoImpreso"), 
					JDatosGeneralesP.getInterface().getMargen("ficha", "MargenSuperiorImpreso"));
			//para obtener las veces que quieres que te salgan las tarjetas
			int lCopias = JDatosGeneralesP.getInterface().getCopias(this);
			String lsCopias =  JOptionPane.showInputDialog(null, "Número copias", String.valueOf(lCopias));
			// Only a numeric answer prints; any other answer prints nothing. Decimals are cut, so
			// 2.7 gives 2 copies.
			if (JConversiones.isNumeric(lsCopias)){
				lCopias = (int)JConversiones.cdbl(lsCopias);
				loImp1.setCopias(lCopias);
				//me paro a mirar si están los varios
				//para esperar a que se imprima uno antes de que se imprima el otro
				loImp1.comprobarVariosNOSERVIDOR();
				loImp1.imprimirDatos(this);
			}
		} else {
			boolean lbObs2 = false;
			String lsPapel = "TARJETA";
			// The paper question appears only when getTarjetaDifTRIPTICO is 1; otherwise TARJETA
			// is used.
			if (JDatosGeneralesP.getTarjetaDifTRIPTICO() == 1) {
				if (JOptionPane.showOptionDialog(null, 
						"¿Es impresión en TARJETA INSPECCIÓN?", "", 
						JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, null, null) == JOptionPane.YES_OPTION) {
					lsPapel = "TARJETA";
				} else {
					lsPapel = "TRIPTICO";
				}
			}
			JImprimirTarjetas loImp1 = new JImprimirTarjetas();
			loImp1.imprimirDatos(this, false, lbObs2, lsPapel);
		}
	}
	
	public void imprimirObservaciones(boolean pbReformas) throws Exception {
		
		// The question is asked only for reformas on types zero or below; answering no falls
		// through to the older printer.
		if (getCODIGOTIPOTARJETA().getInteger() <= 0 
		&&  (!pbReformas || (pbReformas && 
				JOptionPane.showOptionDialog(null, 
						"¿Impresion de "+((pbReformas)?"reformas":"observaciones")+" en FICHAS NUEVAS?", 
						"opción", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null) == JOptionPane.YES_OPTION))){
			JimprimirTarjetasNuevas loImp1 = new JimprimirTarjetasNuevas();
			//le paso los valores de las impresoras quiero que vaya
			loImp1.setImpresoras(JDatosGeneralesP.getInterface().getImpresora("ficha"),
					JDatosGeneralesP.getInterface().getMargen("ficha", "MargenIzquierdoImpreso"), 
					JDatosGeneralesP.getInterface().getMargen("ficha", "MargenSuperiorImpreso"));
			//para obtener las veces que quieres que te salgan las tarjetas
			int lCopias = JDatosGeneralesP.getInterface().getCopias(this);
			String lsCopias =  JOptionPane.showInputDialog(null, "Número copias", String.valueOf(lCopias));
			if (JConversiones.isNumeric(lsCopias)){
				lCopias = (int)JConversiones.cdbl(lsCopias);
				loImp1.setCopias(lCopias);
				//me paro a mirar si están los varios
				//para esperar a que se imprima uno antes de que se imprima el otro
				loImp1.comprobarVariosNOSERVIDOR();
				loImp1.imprimirObservaciones(this, pbReformas);
			}
		}else{
			boolean lbObs2 = false;
			if (getPreguntarObservaciones2SN()){
				if (JOptionPane.showOptionDialog(null, 
						"¿(Antiguas)Deseas imprimir observaciones por delante de la ficha?", 
						"opción", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null) == JOptionPane.YES_OPTION) {
					// Answering yes leaves lbObs2 false; any other answer sets it true.
					lbObs2 = false;
				} else {
					lbObs2 = true;
				}
			}
			String lsPapel = "TARJETA";
			if (JDatosGeneralesP.getTarjetaDifTRIPTICO() == 1) {
				if (JOptionPane.showOptionDialog(null, 
						"¿(Antiguas)Es impresión en TARJETA INSPECCIÓN?", 
						"", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, null, null) == JOptionPane.YES_OPTION) {
					lsPapel = "TARJETA";
				} else {
					lsPapel = "TRIPTICO";
				}
			}
			JImprimirTarjetas loImp1 = new JImprimirTarjetas();
			loImp1.imprimirDatos(this, true, lbObs2, lsPapel);
		}

	}
	//////////////////////PARTE STATIC
	// poner a cierto para que lo deje en la cache de cliente toda ...
	public static boolean getPasarACache() { return false; }

	/**
	 * obtiene la tabla a partir del valor de la clave primaria, sin leerlo de base de datos, si ya lo tiene en la cache
	 * @param psCODIGOTARJETA - String
	 * @param poServer IServerServidorDatos
	 * @throws Exception
	 * @return JTEERTARJETAINSPECCION
	 */
	public static JTEERTARJETAINSPECCION getTabla(String psCODIGOTARJETA,IServerServidorDatos poServer) throws Exception{
		JTEERTARJETAINSPECCION loTabla = new JTEERTARJETAINSPECCION(poServer);
		// getPasarACache returns false, so the filtered read always runs.
		if(getPasarACache() ){
			loTabla.recuperarTodosNormalCache();
			loTabla.moList.getFiltro().addCondicion(0,0,malCamposPrincipales,new String[]{psCODIGOTARJETA});
			loTabla.moList.filtrar();
		}else{
			loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0,malCamposPrincipales,new String[]{psCODIGOTARJETA}),false);
		}
		return loTabla;
	}
	public static JTEERTARJETAINSPECCION getTabla(IFilaDatos poFila,IServerServidorDatos poServer) throws Exception{									 		
		// The first field of the row is taken as the card key.
		return getTabla(poFila.msCampo(0),poServer);
	}

	
	///PANEL DE BUSQUEADA DE DATOS :Con panel Inicial de la tabla
	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer,IMostrarPantalla poMostrar) throws Exception {
		JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
		//en tabla donde SI tenga la clave... para recargar la tabla completa cada vez ...
		loParam.mlCamposPrincipales = JTFORMRTARJETAINSPECCION.malCamposPrincipales;
		loParam.masTextosDescripciones = masCaption; //del mismo tipo que malCamposPrincipales
		//sin datos al ejecutar la consulta inicial ...
		loParam.mbConDatos = false;
		loParam.mbMensajeSiNoExiste = true;
		loParam.malDescripciones = new int[]{JTFORMRTARJETAINSPECCION.lPosiANOEXP,JTFORMRTARJETAINSPECCION.lPosiCODIGOEXPEDIENTE,JTFORMRTARJETAINSPECCION.lPosiMATRICULA,JTFORMRTARJETAINSPECCION.lPosiBASTIDOR,JTFORMRTARJETAINSPECCION.lPosiCLASIFCONSTRUC,JTFORMRTARJETAINSPECCION.lPosiCLASIFUTIL,JTFORMRTARJETAINSPECCION.lPosiFECHA,JTFORMRTARJETAINSPECCION.lPosiFECHACADU,JTFORMRTARJETAINSPECCION.lPosiOBSERVACIONES,JTFORMRTARJETAINSPECCION.lPosiMARCA,JTFORMRTARJETAINSPECCION.lPosiMODELO,JTFORMRTARJETAINSPECCION.lPosiHOMOLOGACION};
		loParam.masTextosDescripciones = null;
		loParam.moControlador = new JT2RTARJETAINSPECCION(poServer, poMostrar);
		JTFORMRTARJETAINSPECCION loConsulta = new JTFORMRTARJETAINSPECCION(poServer);
		loConsulta.crearSelectSimple();
		loParam.moTabla = loConsulta;
		
		return loParam;
	}
	public void valoresDefecto() throws Exception {
	}

	protected void cargarControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
		IPanelControlador loAux = JDatosGeneralesP.getDatosGenerales().getControlador(moList.moServidor, poMostrar, psTabla, moList.msTabla,moList.moFila());
		moListaRelaciones.put(psTabla,loAux);
	}
	
	public IPanelControlador getControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
		cargar(psTabla, poMostrar);
		return (IPanelControlador)moListaRelaciones.get(psTabla);	
	}

	//para validar los campos antes de guardar .. y calcular el expediente, el CV y la Z...
	@Override
	public void validarCampos() throws Exception {
		super.validarCampos();
		// The expediente, CV and Z are calculated only when mbCalcularExp is set.
		if (JDatosGeneralesP.getInterface().getParam().mbCalcularExp){
			// An empty year takes the current year before the expediente number is looked up for
			// it.
			if (getANOEXP().isVacio()){
				getANOEXP().setValue(new JDateEdu().getAno());
			}
			if (getCODIGOEXPEDIENTE().isVacio()){
				//coger el código de expediente como el número máximo del año más uno
				JSelect loSelect = new JSelect("RTARJETAINSPECCION");
				//campos
				loSelect.addCampo(getANOEXPNombre());
				loSelect.addCampoGroup(getANOEXPNombre());
				loSelect.addCampo(2, "RTARJETAINSPECCION", getCODIGOEXPEDIENTENombre());
				//condicion
				JListDatosFiltroConj loFiltro2 = new JListDatosFiltroConj();
				loFiltro2.addCondicionAND(0, 1, getANOEXP().getString());
				loFiltro2.inicializar("RTARJETAINSPECCION", JTRTARJETAINSPECCION.malTipos,JTRTARJETAINSPECCION.masNombres);
			    loSelect.getWhere().addCondicionAND(loFiltro2);
				
				JListDatos loList = new JListDatos(moList.moServidor, "RTARJETAINSPECCION",
						new String[]{"", ""}, new int[]{1, 1},
						new int[]{0});
				loList.recuperarDatosNoCacheNormal(loSelect);
				
				if (loList.moveFirst()) {
					// The new expediente number is the value read in the second column for this
					// year plus one, so 41 gives 42; a year with no rows starts at 1.
					getCODIGOEXPEDIENTE().setValue(loList.getFields(1).getInteger() + 1);
				} else {
					getCODIGOEXPEDIENTE().setValue(1);
				}
			}
			String lsVIN = getCampoValor("CV");
			// CV is derived from the bastidor only when no value is stored yet.
			if(lsVIN==null || lsVIN.equals("")){
				lsVIN = JCalculo.getVIM(getBASTIDOR().getString());
				this.setCampoValor("CV", lsVIN);
			}
			
			String lsZ = getCampoValor("Z"); 
			String lsHomo = getHOMOLOGACION().getString(); 
			// A Z is only calculated when it is still empty and the homologation, in upper case,
			// contains "E9*NKS".
			if (lsZ.equals("")
			&& !(lsHomo.toUpperCase().indexOf("E9*NKS") < 0)) {
				JSelect loSelect = new JSelect("RCAMPOSVALOR");
				//join del select
				loSelect.getFrom().addTabla(new JSelectUnionTablas(
						1,"RCAMPOSVALOR", "RTARJETAINSPECCION",
						new String[]{JTRCAMPOSVALOR.getCODIGOTARJETANombre()},
						new String[]{getCODIGOTARJETANombre()}));
				loSelect.addCampo("RCAMPOSVALOR", JTRCAMPOSVALOR.getCODIGOTARJETANombre());
				loSelect.addCampo("RCAMPOSVALOR", JTRCAMPOSVALOR.getCODIGORCAMPONombre());
				loSelect.addCampo("RCAMPOSVALOR", JTRCAMPOSVALOR.getVALORNombre());
				//condicion
				JListDatosFiltroConj loFiltro1 = new JListDatosFiltroConj();
				loFiltro1.addCondicionAND(0, 2,String.valueOf(-793));
				loFiltro1.inicializar("RCAMPOSVALOR", JTRCAMPOSVALOR.malTipos,JTRCAMPOSVALOR.masNombres);

				JListDatosFiltroConj loFiltro2 = new JListDatosFiltroConj();
				loFiltro2.addCondicionAND(0, 1, getANOEXP().getString());
				loFiltro2.addCondicionAND(0, 17, lsHomo);
				loFiltro2.addCondicionAND(-3, 0, getCODIGOTARJETA().getString());
				loFiltro2.inicializar("RTARJETAINSPECCION", JTRTARJETAINSPECCION.malTipos,JTRTARJETAINSPECCION.masNombres);
		
				loSelect.getWhere().addCondicionAND(loFiltro1);
				loSelect.getWhere().addCondicionAND(loFiltro2);
				
				JListDatos loList = new JListDatos(moList.moServidor, "RTARJETAINSPECCION",
						new String[]{"", "", ""}, new int[]{1, 1, 0},
						new int[]{0,1});
				loList.recuperarDatosNoCacheNormal(loSelect);
				
				JTEERCAMPOS loCamposD = new JTEERCAMPOS(moList.moServidor);
				loCamposD.recuperarTodosNormal(JTEERCAMPOS.getPasarACache());
				JTEEATRIBUTOSParam loParam = new JTEEATRIBUTOSParam(loCamposD.moList,0,3,0,5, loList, new int[] {0}, 1, 2);
				JTEEATRIBUTOS loAtrib = new JTEEATRIBUTOS(moList.moServidor, loParam);
				loAtrib.refrescar(false,false);
				//como no le digo ningún valor aparecerá que las columnas son campos ..
				int lIndice = loAtrib.getList().getFields().getIndiceDeCampo(String.valueOf(-793));
				// After sorting on the -793 column, the last row is the one taken as the highest Z
				// already issued.
				loAtrib.getList().ordenar(lIndice);
				if (loAtrib.getList().moveLast()){
					// A "/" is appended so the split always has a first part; "X/017" gives "017"
					// as the second part, and the new Z becomes ANOEXP + "/018". A value without a
					// slash has one part and restarts at "/001".
					String[] las = JFilaDatosDefecto.moArrayDatos(loAtrib.getList().getFields(lIndice).getString()+"/",'/');
					
					if (las.length>1){
						setCampoValor("Z", this.getANOEXP().getString()+"/"+JFormat.msFormatearDouble(JConversiones.cdbl(las[1]) + 1,"000"));
					}else{
						setCampoValor("Z", this.getANOEXP().getString()+"/001");
					}
				}else{
					setCampoValor("Z", this.getANOEXP().getString()+"/001");
				}
			}
		}
	}
	
	/**
	 * pone el valor 
	 * @param psAcronimo String
	 * @param psValor String
	 * @throws Exception
	 */
	public void setCampoValor(String psAcronimo,String psValor)throws Exception{
		JTEERCAMPOS loCampo = JTEERCAMPOS.getTablaPorAcronimo(psAcronimo,moList.moServidor);
		// The acronym must exist in RCAMPOS or an exception is thrown; an existing value row is
		// overwritten, otherwise one is added.
		if (loCampo.moveFirst()){
			JTRCAMPOSVALOR loValores = getValores();
			//buscarlo
			if (!loValores.moList.buscar(0, new int[]{2}, new String[]{loCampo.getCODIGORCAMPO().getString()})) 
				loValores.addNew();
			loValores.getCODIGORCAMPO().setValue(loCampo.getCODIGORCAMPO().getString());
			loValores.getCODIGOTARJETA().setValue(getCODIGOTARJETA().getString());
			loValores.getVALOR().setValue(psValor);
			loValores.update(false);
		}else{
			throw new Exception("Acronimo "+psAcronimo+" no encontrado en la tabla RCAMPOS");
		}
	}
	
	
	/**
	 * obtiene el valor
	 * @param psAcronimo String
	 * @return String
	 * @throws Exception
	 */
	public String getCampoValor(String psAcronimo)throws Exception{
		String lsResult = "";
		JTEERCAMPOS loCampo = JTEERCAMPOS.getTablaPorAcronimo(psAcronimo,moList.moServidor);
		// If the acronym is not found, the same acronym with a trailing "." is tried.
		if (!loCampo.moveFirst())
			loCampo = JTEERCAMPOS.getTablaPorAcronimo(psAcronimo + ".", moList.moServidor);
		
		if (loCampo.moveFirst()){
			JTRCAMPOSVALOR loValores = getValores();
			//buscarlo
			if (loValores.moList.buscar(0, new int[]{2}, new String[]{loCampo.getCODIGORCAMPO().getString()})) 
				lsResult = loValores.getVALOR().getString();
			// "" is returned when the field exists but the card has no value for it.
			return lsResult;
		}else{
			throw new Exception("Acronimo "+psAcronimo+" no encontrado en la tabla RCAMPOS");
		}
	}

	
	/**
	 * actualiza y salva los valores y guarda todos los campos... 
	 */
	public IResultado guardar() throws Exception {
		JResultado loResult = new JResultado("", true);
		
		//para que se calculen el expediente, el CV y la Z
		validarCampos();
		// Read after validating, which may load the values for the current key (CV and Z), and
		// before updating, so the later check uses the key those values were loaded for.
		boolean lbIsMismaClave = isMismaClave();
		loResult.addResultado(moList.update(true));
		// Value rows are saved only when the card update succeeded and the key had not changed.
		if (loResult.getBien() && (lbIsMismaClave)) {
			loResult.addResultado(actualizarValores());
		}
		return loResult;
	}

}
