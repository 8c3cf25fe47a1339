/*
 * Reads named settings from a table of attribute/value rows, and turns the raw strings into typed
 * or normalized values. getTabla loads the rows whose attribute column matches a given code. Each
 * getter passes one of the key constants, and often a default, to the inherited recuperarValor.
 * Flags and folder paths are then converted with fixed rules. The only thing held is the loaded
 * rows, so the getters read only what getTabla or another loader fetched beforehand.
 */
package solnoTra.tarjetas.tablasExtend;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;

import velmeZa.tablas2.JTDATOSGENERALES22;

import java.io.File;
import java.util.HashMap;

public class JTEEDATOSGENERALES2 extends JTDATOSGENERALES22{
	private static final long serialVersionUID = 1L;
	/**
	 * Each constant is the attribute text stored in the table, not a value. Lookups match on the
	 * string, so changing a string makes the code read a different row, while renaming a constant
	 * changes nothing stored.
	 */
	public final static String mcsRAZONSOCIALITV="RAZONSOCIALITV";
	public final static String mcsDIRECCIONITV="DIRECCIONITV";
	public final static String mcsALOCALIDAD="ALOCALIDAD";
	public final static String mcsAPROVINCIA="APROVINCIA";
	public final static String mcsACP="ACP";
	/**
	 * The stored key is "ZContrasena", which differs from the constant's name.
	 */
	public final static String mcsAContrasena="ZContrasena";
	public final static String mcsANOCOMIENZO="ANOCOMIENZO";
	public final static String mcsFORMATOMONEDA="FORMATOMONEDA";
	public final static String mcsAInspeccionAparte="InspeccionAparte";
	public final static String mcsANumFactAparte="ANumFactAparte";
	public final static String mcsAInspeccionesConRuidos="InspeccionesConRuidos";
	public final static String mcsALetraFactura="ALetraFactura";
	public final static String mcsATodosTiposDefectosEnInforme="TodosTiposDefectosEnInforme";
	public final static String mcsAInspOrden2SoloDefecAnt="InspOrden2SoloDefecAnt";
	public final static String mcsAUSATURNOS="USATURNOS";
	public final static String mcsACodigoEnLogin="CodigoEnLogin";
	public final static String mcsAForzarFechaSistema="ForzarFechaSistema";
	//para imprimir solo los tipos de defectos de la inspección.
	public final static String mcsAPonerTiposDefectosEnImpresion="PonerTiposDefectosEnImpresion";
	//para diferenciar los conectores de Questor
	public final static String mcsAConexQuestor="CONEX";
	public final static String mcsAConexQuestorPruebas="CONEXPRUEBAS";
	
	public final static String mcsAPresentarClienteCuandoNoDNI="PresentarClienteCuandoNoDNI";
	public final static String mcsANInspecIgualExpediente="NInspecIgualExpediente";
	
	public final static String mcsASuma75Homo = "ASuma75Homo";
	public final static String mcsAFrenosKn = "AFrenosKn";
	
	//multidetal de itv y asociados
	public final static String mcsAMesesRuido = "AMesesRuido";
	public final static String mcsAMultiITV = "AMultiITV";
	
	public final static String mcsAUsaTipoVehiculoAgricola = "AUsaTipoVehiculoAgricola";
	public final static String mcsAProvinciaObligatoria = "AProvinciaObligatoria";
		
	
	public final static String mcsACCCIvaGastos = "ACCCIvaGastos";
	public final static String mcsACCCIva = "ACCCIva";
	public final static String mcsACCCServicio = "ACCCServicio";
	public final static String mcsACCCTasa = "ACCCTasa";
	
	//si dar observaciones por cambiar el color/matricula
	public final static String mcsAObserMatrModifMecan = "AObserMatrModifMecan";
	
	// versione pocket para que ponga diferente si el defecto grave o leve
	public final static String mcsAPantallasDEGravesPocket =  "APantallasDEGravesPocket";
	
	// trazabiliada del ruido
	public final static String mcsATrazabilidadRuidos = "ATrazabilidadRuidos";
	public final static String mcsATextoRuidos = "ATextoRuidos";

	// limites auto turismo
	public final static String mcsAOpacidadGrave = "AOpacidadGrave";
	public final static String mcsAOpacidadLeve = "AOpacidadLeve";
	public final static String mcsAOpacidadTurboGrave = "AOpacidadTurboGrave";	
	public final static String mcsAOpacidadTurboLeve = "AOpacidadTurboLeve";
	
	
	public final static String mcsAFechaDieselMinimaParaGases = "AFechaDieselMinimaParaGases";
	
	//dar de alta con descripcioens y devolucionsde ver que hay pendientes para los dni
	public final static String mcsAAltasPresentarListaHomoYCP = "AltasPresentarListaHomoYCP";
	//avisar si no pone el motor
	public final static String mcsAAltasAvisoSiNoMotor = "AltasAvisoSiNoMotor";

	public final static String mcsACPRecordatorios="CPRecordatorios";
	
	//si poner las repeticiones de inspeccionm en observaciones
	public final static String mcsAPonerObservacionesAlRepeInsp="PonerObservacionesAlRepeInsp";
	
	// añadir 3 mensajes al final del informe de voluntarias
	public final static String mcsAMensajeEnVoluntarias="MensajeEnVoluntarias";
	//ver si son 1 ó 2 imrpesiones del informe
	public final static String mcsANumeroImpresionesInforme="NumeroImpresionesInforme";
	
	//a partir de cuantos días se quita la descripcion de la primera inspeccion al hacer la segunda
	public final static String mcsADiasSinSegundaInsp="DiasSinSegundaInsp";
	
	//textos para los informes
	public final static String mcsATexto1Alicante="Texto1Alicante";
	public final static String mcsATexto2Alicante="Texto2Alicante";
	public final static String mcsATexto3Alicante="Texto3Alicante";
	
	//precio por desplazamiento para facturar
	public final static String mcsAPrecioDesplazamiento="PrecioDesplazamiento";
	public final static String mcsAValorDefectoRuidos="ValorDefectoRuidos";
	
	public final static String mcsADiasLaborablesSemanales="DiasLaborablesSemanales";
	public final static String mcsAContrasenaMecanicoInspeccion="ContrasenaMecanicoInspeccion";
	
	public final static String mcsATextoInspFavorable="ATextoInspFavorable";
	public final static String mcsATextoInspDesFavorable="ATextoInspDesFavorable";
	public final static String mcsATextoInspNegativo="ATextoInspNegativo";
	public final static String mcsATextoDecelerometro="ATextoDecelerometro";
	public final static String mcsATextoLimVel="ATextoLimVel";

	public final static String mcsATiempoPorVehiculo="TiempoPorVehiculo";
	public final static String mcsATiempoInspeccionMaximo="TiempoInspeccionMaximo";
	public final static String mcsASeleccionarInspeccionPocket="SeleccionarInspeccionPocket";
	public final static String mcsADiasHabilesSinSegundaInsp="DiasHabilesSinSegundaInsp";
	
	public final static String mcsAGuardarImporteSegunda="GuardarImporteSegunda";
	public final static String mcsAGrupoCiclomotorEstadis="GrupoCiclomotorEstadis";
	public final static String mcsARutaBaseImg = "RutaBaseImg";
	//ENVIO DE MEMSAJES AUTOMATICOS
	public final static String mcsATelefonoCliente="TelefonoCliente";
	public final static String mcsACCCRappel="CCCRappel";
	
	public final static String mcsARutaBasePDF="RutaBasePDF";
	public final static String mcsARutaBasePDFBackup="RutaBasePDFBackup";
	
	public final static String mcsAInspConMedioAmbiente="InspConMedioAmbiente";
	public final static String mcsAImprimirInformeAntesDeBorrar="ImprimirInformeAntesDeBorrar";
	
	public final static String mcsmbImprimirInsAlDarAlta="mbImprimirInsAlDarAlta";
	
	public final static String mcsInformeXML="InformeXML";
	public final static String mcsInformeXMLRutaImagenes="InformeXMLRutaImagenes";	
	public final static String mcsVersion="version";
	
	public final static String msAservidorSolnoTraIP="servidorSolnoTraIP";
	public final static String msAservidorSolnoTraPuerto="servidorSolnoTraPuerto";
	
	public final static String mcsAListaClasifConstrucAvisos = "ListaClasifConstrucAvisos";
	
	public final static String mcsAMoneda="Moneda";
	public final static String mcsInformesRutaBase = "InformesRutaBase";

	public final static String mcsEtiqURL="EtiqURL";
	public final static String mcsEtiqNumeroMaximoCaracteres="EtiqNumeroMaximoCaracteres";
	public final static String mcsEtiqTipo="EtiqTipo";
	public final static String mcsEtiqBinario="EtiqBinario";
	public final static String mcsEtiqImprimirJuntoPDF="EtiqImprimirJuntoPDF";
	
	public final static String mcsAMONEDASIMB="MONEDASIMB";
	
	public final static String mcsADIASBORRAR="DIASBORRAR";
	
	//ver si usa 
	public final static String mcsAUsaDGT="UsaDGT";
	public final static String mcsADGTCuandoFirma="DGTCuandoFirma";
	
	//poner obligatorio por lo menos una foto por vehiculo en el informe xml
	public final static String mcsInformeFotoObligatoria="InformeFotoObligatoria";
	
	public final static String mcsCuentaCobroDefecto="CuentaCobroDefecto";
	public final static String mcsIVA100FACTURA="IVA100FACTURA";
	
	private HashMap moDiasTrabajados;
	
	
	/**
	 * Passes the server to the base table and loads nothing, so rows must be fetched before any
	 * getter is used.
	 */
	public JTEEDATOSGENERALES2(IServerServidorDatos poServer) {
		super(poServer);
  }
  /**
   * Filters on the lPosiATRIBUTO column against psCod. The table is returned even if no row
   * matches, so the getters then fall back to their defaults.
   */
  public static JTEEDATOSGENERALES2 getTabla(String psCod,IServerServidorDatos poServer) throws Exception {
    JTEEDATOSGENERALES2 loResult=new JTEEDATOSGENERALES2(poServer);
    loResult.recuperarFiltradosNormal(new JListDatosFiltroElem(0, lPosiATRIBUTO, psCod),false);
    return loResult; 
  }
  /**
   * Uses the one-argument recuperarValor with no default, so an absent key gives whatever that
   * overload returns, unlike the flag and path getters below.
   */
  public String getRAZONSOCIALITV() throws Exception {
    return recuperarValor(mcsRAZONSOCIALITV);
  }
  public String getDIRECCIONITV() throws Exception {
      String lsString;
      lsString = recuperarValor(mcsDIRECCIONITV);
      return lsString;
  }
  public String getALOCALIDAD() throws Exception {
      String lsString;
      lsString = recuperarValor(mcsALOCALIDAD);
      return lsString;
  }
  public String getAPROVINCIA() throws Exception {
      String lsString;
      lsString = recuperarValor(mcsAPROVINCIA);
      return lsString;
  }
  public String getACP() throws Exception {
      String lsString;
      lsString = recuperarValor(mcsACP);
      return lsString;
  }
  /**
   * An absent key counts as "0" and gives false. Only the exact strings "1" and "-1" give true;
   * "2", "S" or "true" all give false.
   */
  public boolean isInspeccionAparte() throws Exception{
  		String lsValor=recuperarValor(mcsAInspeccionAparte,"0");
  		return lsValor.equals("1")||lsValor.equals("-1");
  }
  /**
   * Same flag rule as isInspeccionAparte: only "1" or "-1" is true, and a missing key is false.
   */
  public boolean isNumFactAparte() throws Exception{
  		String lsValor=recuperarValor(mcsANumFactAparte,"0");
  		return lsValor.equals("1")||lsValor.equals("-1");
  }
  /**
   * Same "1"/"-1" flag rule, defaulting to false when the key is absent.
   */
  public boolean isNInspecIgualExpediente() throws Exception{
		String lsValor=recuperarValor(mcsANInspecIgualExpediente,"0");
		return lsValor.equals("1")||lsValor.equals("-1");
  }

  //rutas con separador '/' y terminadas en '/' salvo si estan vacias
  public String getRutaBasePDF() throws Exception {
      // Backslashes become '/', so Windows-style values are accepted. For example, "C:\pdf"
      // becomes "C:/pdf" and then "C:/pdf/".
      String lsPath  = recuperarValor(mcsARutaBasePDF,"").replace('\\','/');
      // With no slash at all, lastIndexOf gives -1, which differs from length-1, so "pdf" becomes
      // "pdf/". An empty value is left empty, so callers can test for "" to mean "not configured".
      // A value already ending in '/' is left unchanged.
      if (lsPath.lastIndexOf('/')!=lsPath.length()-1 && !lsPath.equals(""))
    	  lsPath=lsPath+'/';
      return lsPath;
  }
  /**
   * Same normalization as getRutaBasePDF, applied to the backup folder key.
   */
  public String getRutaBasePDFBackup() throws Exception {
      String lsPath  = recuperarValor(mcsARutaBasePDFBackup,"").replace('\\','/');
      if (lsPath.lastIndexOf('/')!=lsPath.length()-1 && !lsPath.equals(""))
    	  lsPath=lsPath+'/';
      return lsPath;
  }

  /**
   * Same normalization for the reports base folder. An empty result means no base folder was set.
   */
  public String getInformesRutaBase() throws Exception {
      String lsPath  = recuperarValor(mcsInformesRutaBase,"").replace('\\','/');
      if (lsPath.lastIndexOf('/')!=lsPath.length()-1 && !lsPath.equals(""))
    	  lsPath=lsPath+'/';
      return lsPath;  
  }
  
  /**
   * Same slash normalization for the image base folder.
   */
  public String getRutaBaseImg() throws Exception {
	  String lsPath  = recuperarValor(mcsARutaBaseImg,"").replace('\\','/');
      if (lsPath.lastIndexOf('/')!=lsPath.length()-1 && !lsPath.equals(""))
    	  lsPath=lsPath+'/';
      return lsPath;
  }
  public boolean isUsaTipoVehiculoAgricola() throws Exception{
	  // Unlike the "1"/"-1" flags above, any value other than "0" turns this on. For example, "2"
	  // or "S" give true, and an absent key gives false.
	  return !recuperarValor(mcsAUsaTipoVehiculoAgricola,"0").equals("0");
  }
  /**
   * Reads no setting and is fixed at true.
   */
  public boolean isFichaTecnicaCLDescrip() {
	  return true;
  }
  public String getInforme() throws Exception{
	  // Falls back to the relative name "informe.xml" when no file name is stored.
	  return recuperarValor(mcsInformeXML,"informe.xml");
  }
  public String getInformeRutaImagenes() throws Exception{
	  // getAbsoluteFile is needed because a bare relative name such as "informe.xml" has no parent
	  // of its own. Resolved against the working directory, for example /app, the default images
	  // folder becomes /app. This default is computed on every call, even when a folder is stored.
	  File loFile=new File(getInforme());
	  return recuperarValor(mcsInformeXMLRutaImagenes,loFile.getAbsoluteFile().getParentFile().getAbsolutePath());
  }
  public String getVersion() throws Exception {
		 // Returns "4.0" when no version row is present.
		 return recuperarValor(mcsVersion,"4.0");
  }


}
