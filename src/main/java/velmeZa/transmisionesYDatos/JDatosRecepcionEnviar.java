/*
 * Holds the state of one vehicle inspection and converts it to and from text lines whose fields
 * are separated by '#'. leerDatosRecibidosTOTAL splits its input on newlines. It hands the first
 * line (vehicle data) to leerDatosRecibidos1 and the second (mechanic results) to
 * leerDatosMecanico1; both write into this object's fields and into the shared JDatosObjetivos.
 * getCadenaTransmision rebuilds the same two lines through getDatosRecibidos and
 * getCadenaTransmisionMecanico, so each reader must consume fields in exactly the order its writer
 * emits them. enviar runs comprobarDatos, then passes the two lines to an IEnvio, and lets the
 * user continue when only the soft checks fail.
 */
package velmeZa.transmisionesYDatos;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JServerServidorDatos;
import ListDatos.JServerServidorDatosInternet;

import velmeZa.IDatosGeneralesForms;
import velmeZa.tablas2.JTDATOSGENERALES22;
import velmeZa.tablas2.JTTIPOSINSPECCION2;
import velmeZa.tablas2.JTTIPOSMOTOR2;
import velmeZa.transmisionesYDatos.envios.IEnvio;

import java.io.File;
import java.io.Serializable;

import utiles.JConversiones;
import utiles.JDateEdu;
import utiles.JDepuracion;

/**
 * Both servers and the general-data table are transient, so an instance restored by Java
 * deserialization has them null. moDatosGenerales can be restored with setDatosGenerales, but the
 * two final server fields cannot be reassigned. limpiar and both parsers call
 * moDatosGenerales.isITVAlicante(), so the general data must be present before any of them runs.
 */
public class JDatosRecepcionEnviar implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * '#' splits the fields of a whole line. '$' splits defect entries from their description
	 * lists and also splits the deviation block. '@' splits the parts of a defect header and the
	 * descriptions. Because the nested blocks use only '$' and '@', each block still fills a
	 * single '#' field of the outer line. This holds only while no free text inside them contains
	 * '#'.
	 */
	public static final char mcsSeparacion='#', mcsSeparacionDefectos='$', mcsSeparacionDefectosDescri='@',
			mcsSeparacionDesvios = '$';
	/**
	 * Prefix shared by getNombreFichero and the cleanup scan in borrarDatosFichero; the two must
	 * agree for old files to be recognised and deleted.
	 */
	private static String mcsDatosInspeccion ="datosInspeccion";

	/**
	 * Station code, year and inspection number arrive near the end of the mechanic line, after the
	 * reserved empty field, and getCadenaTransmisionMecanico writes them back at the same
	 * positions.
	 */
	public String msNInspec, msCodigoEstacion, msAnyo;

	// DATOS INICIALES (RECIBIDOS), ====================================
	public String msMatricula;
	public JDateEdu moFechaInsp;
	public String msClasifConst;
	public String msClasifUtil;
	public JDateEdu moFecha1Matr;
	public String msMotor;
	public String msTipoVehiculo;	// (M)oto, (P)esado
	public boolean mbEsRemolque;
	public String msCategoria;
	public String msCategoriaSub;
	public boolean mbEsAMedio;
	/**
	 * mbSemirremolque starts true, but leerDatosMecanico1 reads it with the one-argument cBool, so
	 * an empty field there makes it false. The other flags in this group get their defaults from
	 * the parse methods, mostly !isITVAlicante() when the field is empty.
	 */
	public boolean mbTieneSeguridad, mbTieneGases, mbTieneRuido,
			 mbABS, mbSemirremolque=true, mbRuedaRepExterior, mbSERVODIRECCION,
			mbFrenosNeumSN;
	public String msBastidor;
	public String msObservaciones, msObservacionesRepeticion, msObservacionesCoche="";		// Observaciones de la inspeccion actual
	/**
	 * mlOrden comes from the received line and falls back to 1 when that field is not numeric. A
	 * value above 1 makes leerDatosRecibidos1 seed trazability checks, and the brake and
	 * km-counter rules in comprobarDatos apply only at order 1 (or at most 1). mlOrdenRuido uses
	 * the same default of 1 and gates the mandatory noise rule in comprobarDatosRuidos.
	 */
	public int mlOrden, mlOrdenRuido;
	/**
	 * Three-state cache for isSOLOTIPOSDEFECTOSPROPIOSN: "" means not yet known, "1" true and "0"
	 * false. limpiar resets it to "".
	 */
	private String msSOLOTIPOSDEFECTOSPROPIOSN = "";

	/**
	 * Filled by procesarDefectosAnt with one entry per '@' field of the previous-defects text.
	 * When mlOrden is above 1, only the part of each entry before its first '-' is used, read as
	 * "group.number".
	 */
	public String masDefectosAntAnterior[];
	/**
	 * Copied verbatim from the received line and echoed back by getDatosRecibidos; this class does
	 * not interpret it.
	 */
	public String msGruposDefectos = "";

	/**
	 * Set to true only at the end of a leerDatosRecibidos1 that gets past the plate check, and set
	 * to false by limpiar. comprobarDatos refuses to send while it is false, so parsing only a
	 * mechanic line never marks the data as loaded.
	 */
	public boolean mbCargado = false;

	/**
	 * Rebuilt by every parse of either line and null right after limpiar. comprobarDatos
	 * dereferences it, so a parse must come first; getDefectosEnCadena writes an empty field when
	 * it is null.
	 */
	public JDefectos moDefectosActuales = null;
	/**
	 * Receives this object so its checks can read the inspection state. limpiar clears it, and
	 * leerDatosRecibidos1 adds check-only defects to it for repeat inspections.
	 */
	public JDefectosTrazabilidad moTrazabilidad = new JDefectosTrazabilidad(this);
	public JDatosObjetivos moDatosObjetivos;	// Datos que se rellenan sobre la marcha

	/**
	 * Built from the trazability field of the mechanic line, flagged with setTrazabilidad(true),
	 * and written back by getCadenaTransmisionMecanico at the same position.
	 */
	public JDefectos moDefectosTrazabilidadActual = null;
	public JDefectos moDefectosTrazabilidadDefecto = null;
	public String msLinea, msBox;
	public boolean mbENGANCHE, mbTRANSMERCPELIG, mbNOTIENECABINA;
	/**
	 * Starts as the construction time. Each parse of either line replaces it with the date field
	 * when that field is a valid date, or with the current time otherwise.
	 */
	public JDateEdu moFechaRecepcion = new JDateEdu();
	public String msFechaADR;
	/**
	 * -32000 marks "no inspection type": limpiar sets it, getTiposInspeccion returns null for it,
	 * and isSOLOTIPOSDEFECTOSPROPIOSN skips its lookup. Type 0 is the value that the brake,
	 * km-counter and noise rules test for.
	 */
	public int mlTipoInspecion;		// Se mete directamente el codigo que corresponde del Array 
	
	/**
	 * One sent flag per photo type, reallocated by limpiar. enviarFoto sets the slot of the type
	 * it sends, and comprobarDatos checks slot 0 only after setComprobarFotosAlEnviar(true).
	 */
	public boolean[] mbEsFotoEnviada;

	/**
	 * moServerFile supplies the preloaded inspection-type table and is passed to every new defect
	 * list. moServer serves the live inspection-type lookup and, in enviarFoto, the way to the
	 * internet server for photos.
	 */
	private final transient IServerServidorDatos moServerFile;
	private final transient IServerServidorDatos moServer;

	/**
	 * msMecanico must be non-empty for comprobarDatos to pass. leerDatosMecanico1 overwrites both
	 * codes from the line only when it is called with pbConMecanico.
	 */
	private String msMecanico, msMecanicoAdjunto;
	private transient JTDATOSGENERALES22 moDatosGenerales;

	public String msMasdeUno = "";
	/**
	 * When null, getNombreFichero returns a relative name and borrarDatosFichero scans the working
	 * directory.
	 */
	private String msRutaBase = null;

	/**
	 * Snapshot taken by guardarDatosOriginales. The deviation block that is transmitted is rebuilt
	 * from the current values each time, not read from this field.
	 */
	private String msDatosOriginales;	// Desvios

	/**
	 * Read from the mechanic line through mdValor0 and written back. equals leaves it out of the
	 * comparison by copying this object's value into the other one while comparing.
	 */
	public int mlTipoImpresion = 0;

	/**
	 * When false, enviar sends without calling comprobarDatos, so neither the hard nor the soft
	 * checks apply.
	 */
	private boolean mbComprobarDatos = true;

	public boolean mbEsHomoAntig;

	/**
	 * getDatosRecibidos writes this text back unchanged, while masDefectosAntAnterior holds it
	 * split on '@'.
	 */
	public String msDefectosAnt;	// Cadena con grupos.Numero

	private boolean mbComprobarFotosAlEnviar = false;
	/**
	 * Set by setModoPDA but also replaced by leerDatosMecanico1 and sent in the mechanic line, so
	 * the parsed value wins over an earlier setter call.
	 */
	private boolean mbPDA = false;

	/**
	 * Order matters here: the references and moDatosObjetivos must exist before limpiar runs,
	 * because limpiar calls moDatosObjetivos.limpiar() and moDatosGenerales.isITVAlicante(). A
	 * null poDatosGenerales therefore makes construction fail.
	 */
	public JDatosRecepcionEnviar(IServerServidorDatos poServerFile, IServerServidorDatos poServer,
			JTDATOSGENERALES22 poDatosGenerales,
			IDatosGeneralesForms poMostrarForm) throws Exception {
		this.moServerFile = poServerFile;
		this.moServer = poServer;
		this.moDatosGenerales = poDatosGenerales;
		// JDatosObjetivos gets this object and the form interface. enviar later reaches that form
		// through getMostrarForm to ask for confirmation and to show errors.
		this.moDatosObjetivos = new JDatosObjetivos(this, poMostrarForm);
		limpiar();
	}

	public void setComprobarDatos(boolean pb) {
		this.mbComprobarDatos = pb;
	}
	public void setComprobarFotosAlEnviar(boolean pb) {
		this.mbComprobarFotosAlEnviar = pb;
	}

	/**
	 * Delegates to the basic constructor first, so limpiar has already run when the base path and
	 * the two user codes are stored.
	 */
	public JDatosRecepcionEnviar(IServerServidorDatos poServerFile, IServerServidorDatos poServer,
			JTDATOSGENERALES22 poDatosGenerales,
			IDatosGeneralesForms poMostrarForm, String psCodUsuario, String psCodUsuarioAdjunto,
			String psDIRImagenes, String psRutaBase) throws Exception {
		this(poServerFile, poServer, poDatosGenerales, poMostrarForm);
		this.msRutaBase = psRutaBase;
		this.msMecanico = psCodUsuario;
		this.msMecanicoAdjunto = psCodUsuarioAdjunto;
	}

	/**
	 * leerDatosMecanico1 also assigns this flag from the mechanic line, so a value set here before
	 * a parse can be replaced.
	 */
	public void setModoPDA(boolean pbPDA) {
		this.mbPDA = pbPDA;
	}
	public boolean isModoPDA() {
		return this.mbPDA;
	}

	public void setCodigoUsuario(String psCodUsuario, String psCodUsuarioAdjunto) {
		msMecanico = psCodUsuario;
		msMecanicoAdjunto = psCodUsuarioAdjunto;
	}

	public String getMecanico() {
		return msMecanico;
	}

	public String getMecanicoAdjunto() {
		return this.msMecanicoAdjunto;
	}

	public IServerServidorDatos getServerFile() {
		return moServerFile;
	}

	public IServerServidorDatos getServer() {
		return moServer;
	}

	public void setDatosGenerales(JTDATOSGENERALES22 poDatos) {
		moDatosGenerales = poDatos;
	}

	/**
	 * Looks the flag up lazily through moServer for the current inspection type and caches the
	 * answer in msSOLOTIPOSDEFECTOSPROPIOSN. With type -32000 it returns false without a lookup.
	 * When the lookup finds no row, the cache stays "", so the next call queries again. Both
	 * parsers call this while building defect lists, so mlTipoInspecion is already assigned from
	 * the line by then.
	 */
	public boolean isSOLOTIPOSDEFECTOSPROPIOSN() throws Exception {
		if (this.msSOLOTIPOSDEFECTOSPROPIOSN.equals("") && this.mlTipoInspecion!=-32000) {
			JTTIPOSINSPECCION2 loTipo = JTTIPOSINSPECCION2.getTabla( String.valueOf(this.mlTipoInspecion), moServer);
			if (loTipo.moList.moveFirst())
				if (loTipo.getSOLOTIPOSDEFECTOSPROPIOSN().getBoolean()) {
					msSOLOTIPOSDEFECTOSPROPIOSN = "1";
				} else {
					msSOLOTIPOSDEFECTOSPROPIOSN = "0";
				}
			else {
				msSOLOTIPOSDEFECTOSPROPIOSN = "";
			}
		}
		// Only "1" yields true, so an unknown state ("") reads as false.
		return msSOLOTIPOSDEFECTOSPROPIOSN.equals("1");
	}

	/**
	 * Resets the per-inspection state so the object can be reused for another vehicle. It clears
	 * observations, line, box, bastidor, defects, trazability, objective data, type and loaded
	 * flag, but leaves plate, category and the dates untouched. moDatosGenerales must already be
	 * set.
	 */
	public void limpiar() throws Exception {
		this.msObservaciones = "";
		this.msObservacionesRepeticion = "";
		this.msObservacionesCoche = "";
		this.msLinea ="";
		this.msBox = "";
		this.moDefectosActuales = null;
		moTrazabilidad.clear();
		this.moDatosObjetivos.limpiar();
		// mbENGANCHE defaults to true unless the general data report isITVAlicante. The parsers
		// use the same rule for the default of the other equipment flags when their field arrives
		// empty.
		this.mbENGANCHE = !moDatosGenerales.isITVAlicante();
		this.mbTRANSMERCPELIG = false;
		this.mbNOTIENECABINA = false;
		this.msBastidor = "";
		this.msSOLOTIPOSDEFECTOSPROPIOSN = "";
		msGruposDefectos="";

		this.mlTipoInspecion = -32000;
		this.mbCargado = false;
		// A fresh array of 24 slots indexed by photo type; a type outside 0..23 cannot be
		// recorded.
		this.mbEsFotoEnviada = new boolean[24];
		for (int i=0; i<mbEsFotoEnviada.length; i++)
			mbEsFotoEnviada[i]=false;
	}

	/**
	 * Starts from the preloaded table. If its current row already has the wanted code, that table
	 * is returned as it is; otherwise a binary search on column 0 with the code as text is tried.
	 * The result is null for type -32000 or when the search fails, and on success it is the same
	 * shared table object, not a copy.
	 */
	public JTTIPOSINSPECCION2 getTiposInspeccion() throws Exception {
		JTTIPOSINSPECCION2 loResult = JTTIPOSINSPECCION2.getTablaPrecargada(moServerFile);
		if( this.mlTipoInspecion == -32000)
			loResult = null;
		else if (this.mlTipoInspecion != loResult.getCODIGOTIPOINSPECCION().getInteger())
			if(!loResult.moList.buscarBinomial( new int[]{0},new String[]{String.valueOf(this.mlTipoInspecion)}))
				loResult = null;
		return loResult;
	}

	/**
	 * First deletes this vehicle's own file, then scans the base directory for other files whose
	 * names start with the prefix and are longer than it. A file is deleted when it is more than 3
	 * units of JDateEdu.diff mode 10 old, or when its modification time reads 0. Each file is
	 * handled in its own try, so a failure is logged and the scan continues.
	 */
	public void borrarDatosFichero() {
		File loFile = new File(this.getNombreFichero() );
		if( loFile.exists())
			loFile.delete();

		File loF = new File(".");
		if (msRutaBase!=null) {
			loF = new File(msRutaBase);
		}
		// list() is only called on a directory, so a missing or plain-file base path skips the
		// scan.
		if(loF.isDirectory()) {
			String [] loFiles = loF.list();
			for (int i=0; i<loFiles.length; i++) {
				try {
					loFile = new File(loF, loFiles[i]);
					if (loFile.getName().length()>mcsDatosInspeccion.length() 
							&& loFile.getName().substring(0, mcsDatosInspeccion.length()).equals(mcsDatosInspeccion)
							&& ( Math.abs(JDateEdu.diff(10, JFOTOEnviar.getFechaFichero( loFile.lastModified()), new JDateEdu()))>3
									|| loFile.lastModified()==0)
							) // Borrar los ficheros antiguos
						loFile.delete();
				} catch(Exception ex) {
					JDepuracion.anadirTexto(JDatosRecepcionEnviar.class.getName(), ex);
				}
			}
		}
	}

	public void guardarDatosFichero() {
	}

	/**
	 * Reads plPosiciones consecutive '#' fields starting at plPosi into the array and returns the
	 * next field index. For example, plPosi 12 with 5 positions reads fields 12 to 16 and returns
	 * 17, which the caller keeps as its running index. Fields that are missing are converted by
	 * JInspCte.mdValor like any other text.
	 */
	private int leerArray(double[] padArray, String psCadena, int plPosi, int plPosiciones) {
		for( int i=0; i<plPosiciones; i++) {
			padArray[i] = JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i+plPosi, mcsSeparacion) );
		}
		return plPosi+plPosiciones;
	}

	private void addDefectosDeCadena(String psDefectos, JDefectos poDefectos) throws Exception {
		// Each defect takes two '$' fields, so the count is halved; when the count is odd, the
		// last field has no pair and is skipped.
		int lMax = JFilaDatosDefecto.mlNumeroCampos(psDefectos, mcsSeparacionDefectos)/2;
		for(int l=0; l<lMax; l++) {
			// The header starts with '@', so its '@' field 0 is empty and group, number and
			// gravity sit at positions 1, 2 and 3.
			String lsDefecto = JFilaDatosDefecto.gfsExtraerCampo(psDefectos, l*2, mcsSeparacionDefectos);
			// Grupo, numero, gravedad
			int lGrupo = (int) JConversiones.cdbl( JFilaDatosDefecto.gfsExtraerCampo(lsDefecto, 1, mcsSeparacionDefectosDescri));
			int lGrupoNumero = (int) JConversiones.cdbl( JFilaDatosDefecto.gfsExtraerCampo(lsDefecto, 2, mcsSeparacionDefectosDescri));
			String lsGravedad = JFilaDatosDefecto.gfsExtraerCampo(lsDefecto, 3, mcsSeparacionDefectosDescri);
			// addDefecto creates and stores the defect and returns it, so the descriptions read
			// next are attached to that same entry.
			JDefecto loDefecto = poDefectos.addDefecto(lGrupo, lGrupoNumero,  lsGravedad);
			String lsDefectoDescrips = JFilaDatosDefecto.gfsExtraerCampo(psDefectos, (l*2)+1, mcsSeparacionDefectos);
			// Every '@' field of the descriptions text becomes one description, in order.
			int lMax2 = JFilaDatosDefecto.mlNumeroCampos(lsDefectoDescrips, mcsSeparacionDefectosDescri);
			for(int ll=0; ll<lMax2; ll++) {
				String lsDefectoDescrip = JFilaDatosDefecto.gfsExtraerCampo(lsDefectoDescrips, ll, mcsSeparacionDefectosDescri);
				loDefecto.addDescripcion( lsDefectoDescrip );
			}
		}
	}

	/**
	 * Parses the mechanic line by position, advancing i one field at a time or through leerArray.
	 * The order must match getCadenaTransmisionMecanico field for field; inserting or dropping one
	 * read shifts every later value. Defect lists are built as soon as the category, type and
	 * inspection date they need are known. It ends by calling calculosDespuesLeer once every field
	 * is stored.
	 */
	private void leerDatosMecanico1(String psCadena, boolean pbConMecanico) throws Exception {
		int i = 0;
		if (pbConMecanico) {
			this.msMecanico = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		}
		// i advances even when the mechanic code is not taken, so later positions do not depend on
		// pbConMecanico.
		i++;
		this.msMatricula = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		i++;
		// The type is replaced here, before the defect lists below are built with it.
		this.mlTipoInspecion = (int) JConversiones.cdbl( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		msLinea = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		i++;
		msBox = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		i++;
		msCategoria = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		i++;
		this.msCategoriaSub = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		i++;
		this.moDatosObjetivos.mdNPeso =
				JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) );
		i++;
		this.moDatosObjetivos.mdNPeso1 =
				JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) );
		i++;
		this.moDatosObjetivos.mdNPeso2 =
				JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) );
		i++;
		this.moDatosObjetivos.mdNPeso3 =
				JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) );
		i++;
		this.moDatosObjetivos.mdNPeso4 =
				JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) );
		i++;
		// Frenos
		i = leerArray(this.moDatosObjetivos.getFrenoDArray(), psCadena, i, this.moDatosObjetivos.getFrenoDArray().length);
		i = leerArray(this.moDatosObjetivos.getFrenoIArray(), psCadena, i, this.moDatosObjetivos.getFrenoIArray().length);
		i = leerArray(this.moDatosObjetivos.mdnDesequilibrio, psCadena, i, this.moDatosObjetivos.mdnDesequilibrio.length);
		moDatosObjetivos.mdnEficacia = JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		// Only the first 3 slots of these three arrays are read here; slot 3 of each arrives later
		// in the line, after the temperature field.
		i = leerArray(moDatosObjetivos.mdnFrenoED, psCadena, i, 3);
		i = leerArray(moDatosObjetivos.mdnFrenoEI, psCadena, i, 3);
		i = leerArray(moDatosObjetivos.mdnDesequilibrioE, psCadena, i, 3);
		moDatosObjetivos.mdnEficaciaE = JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		// Servicio
		moDatosObjetivos.mdnEficaciaS = JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		i = leerArray(moDatosObjetivos.mdnFrenoSD, psCadena, i, moDatosObjetivos.mdnFrenoSD.length);
		i = leerArray(moDatosObjetivos.mdnFrenoSI, psCadena, i, moDatosObjetivos.mdnFrenoSI.length);
		i = leerArray(moDatosObjetivos.mdnDesequilibrioS, psCadena, i, moDatosObjetivos.mdnDesequilibrioS.length);
		i = leerArray(moDatosObjetivos.mdnAD, psCadena, i, moDatosObjetivos.mdnAD.length);
		i = leerArray(moDatosObjetivos.mdnA, psCadena, i, moDatosObjetivos.mdnA.length);
		moDatosObjetivos.mdnDecelerometro =  JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		moDatosObjetivos.mdnVelLim  = 	JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		moDatosObjetivos.mdnCuentaKM = JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		moDatosObjetivos.mdnRuidos   = JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		moDatosObjetivos.mdnECCO2500 = JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		moDatosObjetivos.mdnECCORalen= JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		moDatosObjetivos.mdnECOpacidad=JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		moDatosObjetivos.mdnECY =    JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		moDatosObjetivos.mbEsConjVehi = cBool(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));	// Si o no
		i++;
		moDatosObjetivos.mbEsTurbo = cBool(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));	// Si o no
		i++;
		i = leerArray(moDatosObjetivos.mdnAlineacion, psCadena, i, moDatosObjetivos.mdnAlineacion.length);
		this.msObservaciones = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		i++;
		String lsDefectos = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		i++;
		// Gives the defect lists a date when no received line has set one yet.
		if (moFechaInsp==null) {
			moFechaInsp = new JDateEdu(); 
		}
		// Replaces any list built from the received line, so on a two-line parse the mechanic's
		// defects are the ones kept.
		moDefectosActuales = new JDefectos(this.getServerFile(), moFechaInsp,
				this.msCategoria, JInspCte.msValor(mlTipoInspecion), isSOLOTIPOSDEFECTOSPROPIOSN());
		addDefectosDeCadena(lsDefectos, moDefectosActuales); 

		moDatosObjetivos.mdnRuidosDefDB   = JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		moDatosObjetivos.mdnRuidosDefRPM   = JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		moDatosObjetivos.mdnRuidosRPM   = JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		// With the two-argument cBool, an empty field gives true unless the general data report
		// isITVAlicante; a non-empty field is decoded normally.
		mbRuedaRepExterior = cBool(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion),
				!moDatosGenerales.isITVAlicante());
		i++;
		mbABS =    cBool( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion), !moDatosGenerales.isITVAlicante()); // Si o no
		i++;
		mbSERVODIRECCION = cBool(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion)
				, !moDatosGenerales.isITVAlicante());	// Si o no
		i++;
		this.mbENGANCHE = cBool( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion), !moDatosGenerales.isITVAlicante());
		i++;
		this.mbTRANSMERCPELIG =  cBool(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion), !moDatosGenerales.isITVAlicante());
		i++;
		this.moDatosObjetivos.mlRUIDOPUERTASSSV = (int) JConversiones.cdbl( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		moDatosObjetivos.mbTEXTOPLAZO10DIAS = cBool(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));	// Si o no
		i++;
		this.moDatosObjetivos.mdnVelLimRef  = 	JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;

		// An invalid or empty date field falls back to the current time instead of failing.
		String lsFecha = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		if (JDateEdu.isDate(lsFecha))
			moFechaRecepcion = new JDateEdu(lsFecha);
		else
			moFechaRecepcion = new JDateEdu();
		i++;

		this.moDatosObjetivos.mbNoEsMedibleLim  = cBool(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		// The field is always skipped, but it is only stored when pbConMecanico is set, as with
		// the mechanic code at position 0.
		if( pbConMecanico)
			msMecanicoAdjunto = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		i++;
		moDatosObjetivos.mbConDecelerometro = cBool(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mbNOALINEACION  = cBool(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		// The whole deviation block sits in this one '#' field. It is stored per line, so msLinea,
		// read near the start of this method, must already hold this line's value.
		setDatosOriginales(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mdMMASUMA  = 	JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mbUsaDinamometro  = cBool(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mbUsaVELACTVELLIM  = cBool(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mdnRuidosFondo  =  	JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.msObservacionesRepeticion = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		i++;
		this.msObservacionesCoche = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		i++;
		
		this.mbFrenosNeumSN = cBool( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion), !moDatosGenerales.isITVAlicante() );
		i++;
		this.moDatosObjetivos.mbAPAntiproyecEjeTandemSN = cBool(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mbAPAntiproyeccionSN = cBool(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mbCTAlumbradoTraseroSN = cBool(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mbCTAlumbradoyCatadioptricoTraseroSN = cBool(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mbGAlumbradoCatadioptricoLateralSN = cBool(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mbGGaliboSN = cBool(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mbMMatriculaTraseraSN = cBool(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mbPLProteccionLateralSN = cBool(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mbPTProteccionTraseraSN = cBool(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;

		this.moDatosObjetivos.mdAPAlturaLibre =  	JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mdPTSeparacionUltimaRueda = JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mdCTAlturaBordeInferior = JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mdCTAlturaBordeSuperior = JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mdCTDistanciaExtremos = JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mdCTSeparacionEntreEllos = JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mdGAlturaBordeSuperior = JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mdGDistanciaFrontal1luz = JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mdGDistanciaUltimaLuzFinal = JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mdGSeparacionEntreEllos = JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mdMAltura =  	JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mdMAlturaBordeInferior  =  	JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mdMAlturaBordeSuperior =  	JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mdMAnchura = JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mdMLCaja 	= 	JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mdMLTotal 	= 	JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mdMDistEjes 	= 	JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mdMVolTra = JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mdP1 = JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mdP2 = JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mdP3 = JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mdP4 = JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mdP5 = JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mdPLAlturaLibre =  	JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mdPLProfundidad =  	JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mdPLSeparacionRuedaDelantera = JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mdPLSeparacionRuedaTrasera = JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mdPTAlturaLibre =  	JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mdPTAnchoProteccion =  	JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mdPTProfundidad =  	JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mdAPSeparacionNeumatico = JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.msFechaADR = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		i++;
		String lsTraza = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		// A second defect list built from the trazability field with the same date, category and
		// type, then flagged so it is told apart from the current defects.
		moDefectosTrazabilidadActual = new JDefectos(this.getServerFile(), moFechaInsp, 
				this.msCategoria, JInspCte.msValor(mlTipoInspecion), isSOLOTIPOSDEFECTOSPROPIOSN());
		addDefectosDeCadena(lsTraza, moDefectosTrazabilidadActual);
		moDefectosTrazabilidadActual.setTrazabilidad(true);
		i++;
		i=leerArray(this.moDatosObjetivos.mdnOvalidad, psCadena, i, this.moDatosObjetivos.mdnOvalidad.length);
		this.moDatosObjetivos.mdnTempFunc = JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		// Slot 3 of the two brake arrays and of the imbalance array completes the 3-element blocks
		// read earlier.
		moDatosObjetivos.mdnFrenoED[3] = JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		moDatosObjetivos.mdnFrenoEI[3] = JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		moDatosObjetivos.mdnDesequilibrioE[3] = JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		moDatosObjetivos.mdnPresionNeu = JInspCte.mdValor(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		// Plain cBool here, so an empty field makes mbSemirremolque false whatever its starting
		// value.
		this.mbSemirremolque = cBool( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) );
		i++;
		this.moDatosObjetivos.mbConExtrapolacionSN[0] =  cBool( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) );
		i++;
		this.moDatosObjetivos.mdNPesoEstac = JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) );
		i++;
		this.moDatosObjetivos.mbConExtrapolacionSN[1] =  cBool( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) );
		i++;
		this.moDatosObjetivos.mbConExtrapolacionSN[2] =  cBool( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) );
		i++;
		this.moDatosObjetivos.mbConExtrapolacionSN[3] =  cBool( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) );
		i++;
		this.moDatosObjetivos.mbConExtrapolacionSN[4] =  cBool( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) );
		i++;
		i++;	// Posicion reservada
		// The reserved empty field was skipped by the extra increment just above, keeping these
		// three fields where the writer puts them.
		this.msCodigoEstacion = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		i++;
		this.msAnyo = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		i++;
		this.msNInspec = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		i++;
		// mdValor0 is used for the print type, and the double is truncated to int.
		this.mlTipoImpresion = (int) JInspCte.mdValor0( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;
		this.moDatosObjetivos.mdConExtrapolacionBaresDefecto = JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) );
		i++;
		this.moDatosObjetivos.mdConExtrapolacionBares[0] = JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) );
		i++;
		this.moDatosObjetivos.mdConExtrapolacionBares[1] = JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) );
		i++;
		this.moDatosObjetivos.mdConExtrapolacionBares[2] = JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) );
		i++;
		this.moDatosObjetivos.mdConExtrapolacionBares[3] = JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) );
		i++;
		this.moDatosObjetivos.mdConExtrapolacionBares[4] = JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) );
		i++;
		this.moDatosObjetivos.mdnFrenoFinalD[0] = JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) );
		i++;
		this.moDatosObjetivos.mdnFrenoFinalD[1] = JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) );
		i++;
		this.moDatosObjetivos.mdnFrenoFinalD[2] = JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) );
		i++;
		this.moDatosObjetivos.mdnFrenoFinalD[3] = JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) );
		i++;
		this.moDatosObjetivos.mdnFrenoFinalD[4] = JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) );
		i++;
		this.moDatosObjetivos.mdnFrenoFinalI[0] = JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) );
		i++;
		this.moDatosObjetivos.mdnFrenoFinalI[1] = JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) );
		i++;
		this.moDatosObjetivos.mdnFrenoFinalI[2] = JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) );
		i++;
		this.moDatosObjetivos.mdnFrenoFinalI[3] = JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) );
		i++;
		this.moDatosObjetivos.mdnFrenoFinalI[4] = JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) );
		i++;
		// The PDA mode travels in the line, so parsing replaces whatever setModoPDA set.
		mbPDA = cBool( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) );
		i++;
		moDatosObjetivos.mdnDinamometro = JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) ); 
		i++;
		moDatosObjetivos.mdnDinamometro2 = JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) ); 
		i++;
		moDatosObjetivos.mdnDinamometroP2_1 = JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) ); 
		i++;
		moDatosObjetivos.mdnDinamometroP2_2 = JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) ); 
		i++;
		moDatosObjetivos.mdnDinamometroP3_1 = JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) ); 
		i++;
		moDatosObjetivos.mdnDinamometroP3_2 = JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) );
		i++;
		// The sensor fields are copied as raw text, without numeric conversion.
		moDatosObjetivos.msSensorPesados1 = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion); i++;
		moDatosObjetivos.msSensorPesados2 = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion); i++;
		moDatosObjetivos.msSensorPesados3 = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion); i++;
		moDatosObjetivos.msSensorPesados4 = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion); i++;
		moDatosObjetivos.msSensorPesados5 = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		i++;
		// Derived values are computed only after every field has been stored, so this call must
		// stay last.
		moDatosObjetivos.calculosDespuesLeer();
	}

	/**
	 * Builds "datosInspeccion" + plate + ".txt"; plate "1234ABC" gives
	 * "datosInspeccion1234ABC.txt". When msRutaBase is set, the name becomes an absolute path
	 * inside it. A null plate would appear in the name as "null".
	 */
	private String getNombreFichero() {
		String lsFich = mcsDatosInspeccion + msMatricula + ".txt";
		if(msRutaBase!=null) {
			File loFile = new File( msRutaBase , lsFich);
			lsFich = loFile.getAbsolutePath();
		}
		return lsFich;
	}

	public boolean getDatosFicheroSN() {
		return false;
	}

	public void cargarDatosFichero() {
	}

	/**
	 * Clears msMasdeUno, runs comprobarDatos when enabled, then sends the favourable flag and the
	 * two-line string and runs poVuelta. An ExceptionFaltanDatos is rethrown with no prompt. An
	 * ExceptionComprobacion instead opens a yes/no question: yes resends without checking again,
	 * no runs poVueltaFalse. Any other exception propagates to the caller.
	 */
	public void enviar(final IEnvio loEnvio, final Runnable poVuelta, final Runnable poVueltaFalse) throws Exception {
		msMasdeUno = "";
		try {
			if (this.mbComprobarDatos) {
				comprobarDatos();
			}
			this.guardarDatosFichero();
			// The value returned by envio is kept in msMasdeUno for the caller to read.
			msMasdeUno = loEnvio.envio( this.getEsFavorable(), getCadenaTransmision( msMecanico));
			poVuelta.run();
		} catch (ExceptionFaltanDatos eF) {	// Si falta datos no marca las comprobaciones
			throw eF;
		} catch (ExceptionComprobacion eo) {
			// The question is shown and the method returns at once. The confirmation Runnable runs
			// later, outside this try, so its failures are logged and shown through mostrarError
			// rather than thrown to the caller.
			moDatosObjetivos.getMostrarForm().mostrarOpcion( eo.toString()+"Desea continuar?", new Runnable() {
				public void run() {
					try {
						guardarDatosFichero();
						msMasdeUno = loEnvio.envio( getEsFavorable(), getCadenaTransmision( msMecanico) );
						poVuelta.run();
					} catch(Throwable ex) {
						JDepuracion.anadirTexto(getClass().getName(), ex);
						moDatosObjetivos.getMostrarForm().mostrarError(ex.toString()); 
					}
				}
			}
			, new Runnable() { // Si se cancela
				public void run() {
					poVueltaFalse.run();	// Mostrar accion, pero no se ha enviado nada
				}
			}
			);
		}
	}

	public void leerDatosRecibidosTOTAL(String psCadena, String psMAtriculaPantalla, boolean pbRecibir, boolean pbConMecanico, boolean pbLeerDefectosActuales) throws Exception {
		String[] lasDatos = null;
		int lPosiN = psCadena.indexOf('\n');
		// The test is > 0, so input that begins with a newline is treated as one line.
		if (lPosiN>0) {
			lasDatos = JFilaDatosDefecto.moArrayDatos(psCadena+'\n', '\n' );
		} else {
			lasDatos = new String[] {psCadena};
		}

		if (lasDatos.length==1) {
			if(pbRecibir)
				leerDatosRecibidos1( lasDatos[0], psMAtriculaPantalla, pbLeerDefectosActuales );
			else
				leerDatosMecanico1( lasDatos[0], pbConMecanico);
		} else {
			leerDatosRecibidos1( lasDatos[0], psMAtriculaPantalla, pbLeerDefectosActuales );
		}
		// The mechanic line is parsed after the received line, so its category, type, line and
		// defects replace the received ones. The group-mandatory defect calculation then runs only
		// in this two-line case.
		if (lasDatos.length>1) {
			leerDatosMecanico1( lasDatos[1], pbConMecanico);
			moDatosObjetivos.defectosCalculadosObligatoriosDelGrupo(false, false, true, false, false);
		}
	}

	/**
	 * Parses the vehicle line written by getDatosRecibidos, in the same order. The three fuel
	 * flags and the empty field after the subcategory are skipped, because the fuel type is
	 * derived from the motor code. Optional numeric fields keep their previous value when the text
	 * is not numeric, and the equipment flags then fall back to !isITVAlicante(). The plate check
	 * is done only after every field is assigned.
	 */
	private void leerDatosRecibidos1( String psCadena, String psMAtriculaPantalla, boolean pbLeerDefectosActuales) throws Exception {
		
		String lsCadena;
		int i=0;
		msClasifConst = JFilaDatosDefecto.gfsExtraerCampo( psCadena,i, mcsSeparacion);
		i++;
		this.msClasifUtil = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		i++;
		String lsFecha = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		if (JDateEdu.isDate(lsFecha))
			this.moFecha1Matr = new JDateEdu(lsFecha);
		else
			this.moFecha1Matr = new JDateEdu();
		i++;

		msMotor = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		i++;
		this.msTipoVehiculo = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		i++;
		this.mbEsRemolque = cBool( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion) );
		i++;
		// Gasolina, diesel y gasolina catalizado no se leen, se obtienen del motor
		i++;
		i++;
		i++;

		this.msCategoria = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		i++;
		this.msCategoriaSub = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		i++;
		// Skips the empty field that getDatosRecibidos produces by writing two separators in a
		// row.
		i++;
		// Trimmed and upper-cased so the comparison with the plate typed on screen ignores case
		// and surrounding spaces.
		this.msMatricula = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion).trim().toUpperCase();
		i++;
		this.mbEsAMedio = cBool( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;

		this.procesarDefectosAnt(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion));
		i++;

		// Only a numeric field replaces the per-vehicle RPM limit; otherwise the value already
		// held is kept.
		lsCadena = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		if (JConversiones.isNumeric(lsCadena))
			this.moDatosObjetivos.mdnRuidosDefRPM =   JConversiones.cdbl(lsCadena); // Es el limite de cada coche
		i++;
		// The per-vehicle dB limit is used only when the general default is not numeric; a numeric
		// general default always wins. With field "90" and default "", the limit becomes 90; with
		// default "85", it becomes 85 whatever the field says.
		lsCadena = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		if (JConversiones.isNumeric(lsCadena)
				&&  !JConversiones.isNumeric(this.moDatosGenerales.getVALORDEFECTORUIDOS())
				)
			this.moDatosObjetivos.mdnRuidosDefDB =   JConversiones.cdbl(lsCadena); // Es el limite de cada coche
		else if (JConversiones.isNumeric(getDatosGenerales().getVALORDEFECTORUIDOS()))
			this.moDatosObjetivos.mdnRuidosDefDB =   JConversiones.cdbl(getDatosGenerales().getVALORDEFECTORUIDOS());
		i++;
		// Reset first so a non-numeric field means false. When the flag ends up true, mdNPeso4 is
		// forced to 75.
		this.mbEsHomoAntig = false;
		lsCadena = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		if (JConversiones.isNumeric(lsCadena))
			this.mbEsHomoAntig = cBool(lsCadena);
		if (this.mbEsHomoAntig)
			moDatosObjetivos.mdNPeso4 = 75;
		i++;
		lsCadena = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		if (JConversiones.isNumeric(lsCadena))
			this.mbTieneSeguridad = cBool(lsCadena);
		i++;
		lsCadena = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		if (JConversiones.isNumeric(lsCadena))
			this.mbTieneGases = cBool(lsCadena);
		i++;
		lsCadena = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		if (JConversiones.isNumeric(lsCadena))
			this.mbTieneRuido = cBool(lsCadena);
		i++;
		lsCadena = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		// A numeric field decides ABS; a non-numeric one gives true unless the general data report
		// isITVAlicante.
		if (JConversiones.isNumeric(lsCadena))
			mbABS = cBool(lsCadena);
		else
			mbABS = !moDatosGenerales.isITVAlicante();
		i++;
		lsCadena = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		if (JConversiones.isNumeric(lsCadena))
			this.mbRuedaRepExterior = cBool(lsCadena);
		else
			this.mbRuedaRepExterior = !moDatosGenerales.isITVAlicante();
		i++;
		lsCadena = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		if (JConversiones.isNumeric(lsCadena))
			this.mbSERVODIRECCION = cBool(lsCadena);
		else
			this.mbSERVODIRECCION = !moDatosGenerales.isITVAlicante();
		i++;
		this.msBastidor = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		i++;
		lsCadena = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		if (JConversiones.isNumeric(lsCadena))
			this.moDatosObjetivos.mdnVelLimRef =   JConversiones.cdbl(lsCadena);

		i++;
		lsFecha = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		if (JDateEdu.isDate(lsFecha))
			moFechaRecepcion = new JDateEdu(lsFecha);
		else
			moFechaRecepcion = new JDateEdu();
		
		i++;
		// A non-numeric order falls back to 1, which is the first-inspection case for the checks.
		lsCadena = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		if (JConversiones.isNumeric(lsCadena))
			this.mlOrden =  (Integer.valueOf(lsCadena).intValue());
		else
			this.mlOrden =  1;

		i++;
		lsCadena = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		if (JConversiones.isNumeric(lsCadena))
			this.mlOrdenRuido =  (Integer.valueOf(lsCadena).intValue());
		else
			this.mlOrdenRuido =  1;

		i++;
		// A non-numeric type gives -32000, the "no type" marker.
		lsCadena = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		if (JConversiones.isNumeric(lsCadena))
			this.mlTipoInspecion =  (Integer.valueOf(lsCadena).intValue());
		else
			this.mlTipoInspecion = -32000;

		i++;
		lsCadena = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		if (JConversiones.isNumeric(lsCadena))
			this.moDatosObjetivos.mbUsaDinamometro =  cBool(lsCadena);

		i++;
		lsCadena = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		if (JConversiones.isNumeric(lsCadena))
			this.moDatosObjetivos.mbUsaVELACTVELLIM =  cBool(lsCadena);
		i++;
		lsCadena = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		if (JConversiones.isNumeric(lsCadena))
			this.moDatosObjetivos.mdnRuidosFondo  =  	JConversiones.cdbl(lsCadena);
		i++;
		// The current defects are only captured here; parsing waits for the inspection date in the
		// next field, because the defect list needs it.
		String lsDefectosActuales = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		i++;

		lsCadena = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		if (JDateEdu.isDate(lsCadena))
			moFechaInsp = new JDateEdu(lsCadena); 
		else
			moFechaInsp = new JDateEdu(); 

		// The list is always recreated, but it is filled only when pbLeerDefectosActuales is set;
		// otherwise it stays empty.
		moDefectosActuales = new JDefectos(this.getServerFile(), moFechaInsp,
				this.msCategoria, JInspCte.msValor(mlTipoInspecion), isSOLOTIPOSDEFECTOSPROPIOSN());
		if (pbLeerDefectosActuales)
			addDefectosDeCadena(lsDefectosActuales, moDefectosActuales);
		i++;
		this.msObservacionesCoche = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		i++;
		this.msObservacionesRepeticion = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		i++;
		this.msObservaciones = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		i++;
		lsCadena = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		if (JConversiones.isNumeric(lsCadena))
			this.mbFrenosNeumSN =  cBool(lsCadena);
		else 
			mbFrenosNeumSN =  !moDatosGenerales.isITVAlicante();
		i++;
		this.msGruposDefectos = JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion);
		i++;
		// An empty field means the vehicle has no cabin. The writer emits Java "true"/"false"
		// here, which cBool reads back correctly.
		this.mbNOTIENECABINA = cBool(JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacion), true);
		i++;
		// On a plate mismatch every field above has already been overwritten, while mbCargado is
		// not touched by this throw.
		if(  psMAtriculaPantalla!=null && this.msMatricula.compareTo(psMAtriculaPantalla.toUpperCase().trim())!=0)
			throw new Exception("Matricula recibida "+ this.msMatricula + " y pedida " + psMAtriculaPantalla.trim().toUpperCase());

		// For repeat inspections, each previous defect "group.number" becomes a check-only
		// trazability entry. "7.3-abc" gives lsAux "7.3.", group "7" and number "3". Entries whose
		// parts are not both numeric are skipped, and the list itself does not receive them.
		if (this.mlOrden>1) {
			for( int li=0; li<masDefectosAntAnterior.length; li++) {
				String lsDefecto = masDefectosAntAnterior[li];
				if (lsDefecto!=null && !lsDefecto.equals("")) {
					// The trailing '.' keeps field 1 defined even when the entry has no number
					// part.
					String lsAux = JFilaDatosDefecto.gfsExtraerCampo(lsDefecto, 0, '-') + ".";
					String lsGrupo = JFilaDatosDefecto.gfsExtraerCampo(lsAux, 0, '.');
					String lsNumero = JFilaDatosDefecto.gfsExtraerCampo(lsAux, 1, '.');
					if( JConversiones.isNumeric(lsGrupo) && JConversiones.isNumeric(lsNumero)) {
						JDefecto loDefect = moDefectosActuales.crearDefectoSinADD();
						loDefect.setGrupo( Integer.valueOf(lsGrupo) );
						loDefect.setGrupoNumero( Integer.valueOf(lsNumero) );
						moTrazabilidad.addDefectoSoloComprobar( loDefect );
					}
				}
			}
			// Group 1, number 1 is added as a check-only entry for every repeat inspection,
			// whatever the previous defects were.
			JDefecto loDefect = moDefectosActuales.crearDefectoSinADD();
			loDefect.setGrupo( 1 );
			loDefect.setGrupoNumero( 1 );
			this.moTrazabilidad.addDefectoSoloComprobar( loDefect );
		}

		// Marked loaded only after the plate check passes, and before the objective data are
		// initialised from the parsed fields.
		this.mbCargado = true;
		this.moDatosObjetivos.inicializarConDatos();
		// Category "N" (any case) forces the dangerous-goods flag on; every other category forces
		// it off, whatever the line said.
		if (this.msCategoria.equalsIgnoreCase("N")) {
			this.mbTRANSMERCPELIG = true;
		} else {
			this.mbTRANSMERCPELIG = false;
		}
	}

	private boolean cBool( String psCadena) {
		return cBool(psCadena, false );
	}

	/**
	 * Null or empty gives pbValorDefecto; "-1", "1" and "true" give true; any other text gives
	 * false. So "0", "false" and even "TRUE" read as false, and only lower-case "true" is
	 * accepted.
	 */
	private boolean cBool( String psCadena, boolean pbValorDefecto) {
		if( psCadena==null || psCadena.equals(""))
			return pbValorDefecto;
		else if( psCadena.equals("-1") || psCadena.equals("1") || psCadena.equals("true") )
			return true;
		else
			return false;
	}

	/**
	 * Stores the raw text and splits it on '@' into masDefectosAntAnterior, replacing the previous
	 * array.
	 */
	public void procesarDefectosAnt(String psDefectos) {
		this.msDefectosAnt = psDefectos;
		int lMax = JFilaDatosDefecto.mlNumeroCampos( psDefectos, mcsSeparacionDefectosDescri);
		this.masDefectosAntAnterior = new String[lMax];
		for (int i=0; i<lMax; i++ ) 	this.masDefectosAntAnterior[i] = JFilaDatosDefecto.gfsExtraerCampo(psDefectos, i, mcsSeparacionDefectosDescri);
	}

	public static String getDefectosEnCadena(JDefectos poDefectos) throws Exception {
		StringBuffer lsCadena = new StringBuffer();
		for(int i=0; poDefectos!=null && i<poDefectos.size(); i++) {
			JDefecto loDefecto = (JDefecto) poDefectos.get(i);
			lsCadena.append("");
			lsCadena.append(mcsSeparacionDefectosDescri);
			lsCadena.append(loDefecto.getGrupo());
			lsCadena.append(mcsSeparacionDefectosDescri);
			lsCadena.append(loDefecto.getGrupoNumero());
			lsCadena.append(mcsSeparacionDefectosDescri);
			lsCadena.append(loDefecto.getGravedad());
			lsCadena.append(mcsSeparacionDefectosDescri);
			lsCadena.append(mcsSeparacionDefectos);
			for(int ii=0; ii<loDefecto.getNumeroDescrio(); ii++) {
				lsCadena.append(loDefecto.getDescripcion(ii));
				lsCadena.append(mcsSeparacionDefectosDescri);	
			}
			lsCadena.append(mcsSeparacionDefectos);

		}
		return lsCadena.toString();
	}

	/**
	 * Booleans are written as "-1" or "0"; cBool reads both back, -1 as true.
	 */
	private String CLng(boolean pb) {
		if (pb)	return "-1";
		else		return "0";
	}

	/**
	 * Writes the vehicle line in the order leerDatosRecibidos1 reads it. moFecha1Matr and
	 * moFechaInsp are dereferenced, so a received line must have been parsed first. Doubles are
	 * appended in Java's default form, such as 90.0, which the reader's numeric test and cdbl
	 * accept.
	 */
	public String getDatosRecibidos() throws Exception {
		StringBuffer lsResult = new StringBuffer(100);
		lsResult.append(msClasifConst);
		lsResult.append(mcsSeparacion);
		lsResult.append(msClasifUtil);
		lsResult.append(mcsSeparacion);
		lsResult.append(moFecha1Matr.toString());
		lsResult.append(mcsSeparacion);
		lsResult.append(msMotor);
		lsResult.append(mcsSeparacion);
		lsResult.append(this.msTipoVehiculo);
		lsResult.append(mcsSeparacion);
		lsResult.append(CLng(mbEsRemolque));
		lsResult.append(mcsSeparacion);
		// The three fuel flags are recomputed from msMotor, which is why the reader skips them.
		lsResult.append(CLng(this.isGasolina()));
		lsResult.append(mcsSeparacion);
		lsResult.append(CLng(this.isDiesel()));
		lsResult.append(mcsSeparacion);
		lsResult.append(CLng(this.isGasolinaCatalizado()));
		lsResult.append(mcsSeparacion);

		lsResult.append(msCategoria);
		lsResult.append(mcsSeparacion);
		lsResult.append(this.msCategoriaSub);
		lsResult.append(mcsSeparacion);
		// The second separator leaves the empty field the reader skips before the plate.
		lsResult.append(mcsSeparacion);
		lsResult.append(this.msMatricula);
		lsResult.append(mcsSeparacion);
		lsResult.append(CLng(this.mbEsAMedio));
		lsResult.append(mcsSeparacion);
		lsResult.append(this.msDefectosAnt);
		lsResult.append(mcsSeparacion);

		lsResult.append(this.moDatosObjetivos.mdnRuidosDefRPM); // Es el limite de cada coche
		lsResult.append(mcsSeparacion);
		lsResult.append(this.moDatosObjetivos.mdnRuidosDefDB);  // Es el limite de cada coche
		lsResult.append(mcsSeparacion);

		if (this.mbEsHomoAntig) {
			lsResult.append( "-1" );
		} else {
			lsResult.append( "0" );
		}
		
		lsResult.append(mcsSeparacion);
		lsResult.append(CLng(this.mbTieneSeguridad));
		lsResult.append(mcsSeparacion);
		lsResult.append(CLng(this.mbTieneGases));
		lsResult.append(mcsSeparacion);
		lsResult.append(CLng(this.mbTieneRuido));
		lsResult.append(mcsSeparacion);
		lsResult.append(CLng(this.mbABS));
		lsResult.append(mcsSeparacion);
		lsResult.append(CLng(this.mbRuedaRepExterior));
		lsResult.append(mcsSeparacion);
		lsResult.append(CLng(this.mbSERVODIRECCION));
		lsResult.append(mcsSeparacion);
		lsResult.append(this.msBastidor);
		lsResult.append(mcsSeparacion);
		lsResult.append(String.valueOf(this.moDatosObjetivos.mdnVelLimRef));
		lsResult.append(mcsSeparacion);
		// A null reception date becomes an empty field; the reader then falls back to the current
		// time.
		lsResult.append(this.moFechaRecepcion==null ? "" : this.moFechaRecepcion.toString() );
		lsResult.append(mcsSeparacion);

		
		lsResult.append(this.mlOrden);
		lsResult.append(mcsSeparacion);

		lsResult.append(this.mlOrdenRuido);
		lsResult.append(mcsSeparacion);

		lsResult.append(this.mlTipoInspecion);
		lsResult.append(mcsSeparacion);

		lsResult.append(CLng(this.moDatosObjetivos.mbUsaDinamometro));
		lsResult.append(mcsSeparacion);
		lsResult.append(CLng(this.moDatosObjetivos.mbUsaVELACTVELLIM));
		lsResult.append(mcsSeparacion);
		lsResult.append(String.valueOf(this.moDatosObjetivos.mdnRuidosFondo));
		lsResult.append(mcsSeparacion);
		// The whole defect list fills one '#' field. Because every reader splits on '#' first,
		// descriptions and observations must not contain '#'.
		lsResult.append(getDefectosEnCadena(this.moDefectosActuales));
		lsResult.append(mcsSeparacion);
		lsResult.append(this.moFechaInsp.toString());
		lsResult.append(mcsSeparacion);	
		lsResult.append(this.msObservacionesCoche==null ? "" : this.msObservacionesCoche);
		lsResult.append(mcsSeparacion);	

		lsResult.append(this.msObservacionesRepeticion == null ? "" : this.msObservacionesRepeticion);
		lsResult.append(mcsSeparacion);	
		lsResult.append(this.msObservaciones==null ? "" : this.msObservaciones);
		lsResult.append(mcsSeparacion);
		lsResult.append(CLng(this.mbFrenosNeumSN));
		lsResult.append(mcsSeparacion);
		lsResult.append(this.msGruposDefectos);
		lsResult.append(mcsSeparacion);	
		// Written with Java's boolean text rather than CLng; cBool reads "true" and "false" back
		// correctly.
		lsResult.append(this.mbNOTIENECABINA);
		lsResult.append(mcsSeparacion);
		return lsResult.toString();
	}
	
	/**
	 * Joins the vehicle line and the mechanic line, each ending in '\n'. A failure while building
	 * the vehicle line is only logged, and the newline is still appended, so the mechanic line
	 * stays second for leerDatosRecibidosTOTAL.
	 */
	public String getCadenaTransmision(String psMecanico) throws Exception {
		StringBuffer ls = new StringBuffer(1100);
		try {
			ls.append(this.getDatosRecibidos());
		} catch (Throwable e) {
			JDepuracion.anadirTexto(getClass().getName(), e);
		}
		ls.append('\n');
		ls.append(this.getCadenaTransmisionMecanico(psMecanico));
		ls.append('\n');
		return ls.toString();
	}
	
	/**
	 * Writes the mechanic line in the order leerDatosMecanico1 reads it. Booleans are appended as
	 * Java "true"/"false" text, which cBool reads correctly. Numbers mostly go through
	 * JInspCte.msValor, while the final brake, dynamometer and sensor values are appended as they
	 * are.
	 */
	private String getCadenaTransmisionMecanico( String psMecanico) throws Exception {
		StringBuffer lsCadena = new StringBuffer(1000);

		// The user code comes first; equals passes "" here so that the user does not take part in
		// the comparison.
		lsCadena.append(psMecanico);
		lsCadena.append(mcsSeparacion);
		lsCadena.append(this.msMatricula);
		lsCadena.append(mcsSeparacion);
		// The type goes through JInspCte.msValor here, and the reader turns it back into an int
		// with cdbl.
		lsCadena.append(JInspCte.msValor(mlTipoInspecion));
		lsCadena.append(mcsSeparacion);
		lsCadena.append(this.msLinea);
		lsCadena.append(mcsSeparacion);
		lsCadena.append(this.msBox);
		lsCadena.append(mcsSeparacion);
		lsCadena.append(this.msCategoria);
		lsCadena.append(mcsSeparacion);
		lsCadena.append(this.msCategoriaSub);
		lsCadena.append(mcsSeparacion);
		lsCadena.append(JInspCte.msValor( moDatosObjetivos.mdNPeso) );
		lsCadena.append(mcsSeparacion);
		lsCadena.append(JInspCte.msValor( moDatosObjetivos.mdNPeso1) );
		lsCadena.append(mcsSeparacion);
		lsCadena.append(JInspCte.msValor( moDatosObjetivos.mdNPeso2) );
		lsCadena.append(mcsSeparacion);
		lsCadena.append(JInspCte.msValor( moDatosObjetivos.mdNPeso3) );
		lsCadena.append(mcsSeparacion);
		lsCadena.append(JInspCte.msValor( moDatosObjetivos.mdNPeso4) );
		lsCadena.append(mcsSeparacion);
		
		// One concatenation builds the rest of the line. Each msMontarArray piece already ends
		// with its own '#', so no separator is added after the array blocks. Reordering any term
		// requires the same change in leerDatosMecanico1.
		lsCadena.append( msMontarArray(this.moDatosObjetivos.getFrenoDArray(), this.moDatosObjetivos.getFrenoDArray().length) +
				msMontarArray(this.moDatosObjetivos.getFrenoIArray(), this.moDatosObjetivos.getFrenoIArray().length) +
				msMontarArray(this.moDatosObjetivos.mdnDesequilibrio, this.moDatosObjetivos.mdnDesequilibrio.length) +
				JInspCte.msValor(moDatosObjetivos.mdnEficacia) +
				mcsSeparacion +
				msMontarArray(moDatosObjetivos.mdnFrenoED, 3) + 
				msMontarArray(moDatosObjetivos.mdnFrenoEI, 3)	+ 
				msMontarArray(moDatosObjetivos.mdnDesequilibrioE, 3)	+ 
				JInspCte.msValor(moDatosObjetivos.mdnEficaciaE) +	
				mcsSeparacion +
				JInspCte.msValor(moDatosObjetivos.mdnEficaciaS) +
				mcsSeparacion +
				// Servicio
				msMontarArray(this.moDatosObjetivos.mdnFrenoSD, this.moDatosObjetivos.mdnFrenoSD.length) +
				msMontarArray(this.moDatosObjetivos.mdnFrenoSI, this.moDatosObjetivos.mdnFrenoSI.length) +
				msMontarArray(this.moDatosObjetivos.mdnDesequilibrioS, this.moDatosObjetivos.mdnDesequilibrioS.length) +
				msMontarArray(this.moDatosObjetivos.mdnAD, this.moDatosObjetivos.mdnAD.length) +
				msMontarArray(this.moDatosObjetivos.mdnA, this.moDatosObjetivos.mdnA.length) +
				JInspCte.msValor(moDatosObjetivos.mdnDecelerometro)+
				mcsSeparacion +
				JInspCte.msValor(moDatosObjetivos.mdnVelLim)+
				mcsSeparacion +
				JInspCte.msValor(moDatosObjetivos.mdnCuentaKM)+
				
				mcsSeparacion +
				JInspCte.msValor(moDatosObjetivos.mdnRuidos)+
				mcsSeparacion +
				JInspCte.msValor(moDatosObjetivos.mdnECCO2500) +
				mcsSeparacion +
				JInspCte.msValor(moDatosObjetivos.mdnECCORalen)+
				mcsSeparacion +
				JInspCte.msValor(moDatosObjetivos.mdnECOpacidad) +
				mcsSeparacion +
				JInspCte.msValor(moDatosObjetivos.mdnECY) +
				mcsSeparacion +
				moDatosObjetivos.mbEsConjVehi +
				mcsSeparacion +
				moDatosObjetivos.mbEsTurbo +	// Si o no
				mcsSeparacion +
				msMontarArray(moDatosObjetivos.mdnAlineacion, moDatosObjetivos.mdnAlineacion.length)+
				msObservaciones+
				mcsSeparacion +
				getDefectosEnCadena( this.moDefectosActuales )+
				mcsSeparacion +

				JInspCte.msValor(moDatosObjetivos.mdnRuidosDefDB)+  // Es el limite de cada coche
				mcsSeparacion +
				JInspCte.msValor(moDatosObjetivos.mdnRuidosDefRPM)+ // Es el limite de cada coche
				mcsSeparacion +
				JInspCte.msValor(moDatosObjetivos.mdnRuidosRPM)+ 
				mcsSeparacion +
				mbRuedaRepExterior +
				mcsSeparacion +
				mbABS +
				mcsSeparacion +
				mbSERVODIRECCION +
				mcsSeparacion +
				mbENGANCHE +
				mcsSeparacion +
				mbTRANSMERCPELIG +
				mcsSeparacion +
				moDatosObjetivos.mlRUIDOPUERTASSSV +
				mcsSeparacion +
				moDatosObjetivos.mbTEXTOPLAZO10DIAS +	// Si o no
				mcsSeparacion +
				JInspCte.msValor(moDatosObjetivos.mdnVelLimRef)+
				mcsSeparacion +
				moFechaRecepcion.toString()+
				mcsSeparacion +
				moDatosObjetivos.mbNoEsMedibleLim +
				mcsSeparacion +
				msMecanicoAdjunto+
				mcsSeparacion +

				moDatosObjetivos.mbConDecelerometro	+	// Si o no
				mcsSeparacion +
				moDatosObjetivos.mbNOALINEACION	+	// Si o no
				mcsSeparacion +
				getDatosOriginalesInterno() + // Desvios
				mcsSeparacion +
				JInspCte.msValor(moDatosObjetivos.mdMMASUMA)+
				mcsSeparacion +

				moDatosObjetivos.mbUsaDinamometro +	// Si o no
				mcsSeparacion +
				moDatosObjetivos.mbUsaVELACTVELLIM +	// Si o no
				mcsSeparacion +
				JInspCte.msValor(moDatosObjetivos.mdnRuidosFondo )+
				mcsSeparacion +
				this.msObservacionesRepeticion +
				mcsSeparacion +
				this.msObservacionesCoche +
				mcsSeparacion +
				mbFrenosNeumSN + 
				mcsSeparacion +
				moDatosObjetivos.mbAPAntiproyecEjeTandemSN + 
				mcsSeparacion + 
				moDatosObjetivos.mbAPAntiproyeccionSN + 
				mcsSeparacion + 
				moDatosObjetivos.mbCTAlumbradoTraseroSN + 
				mcsSeparacion + 
				moDatosObjetivos.mbCTAlumbradoyCatadioptricoTraseroSN + 
				mcsSeparacion + 
				moDatosObjetivos.mbGAlumbradoCatadioptricoLateralSN + 
				mcsSeparacion + 
				moDatosObjetivos.mbGGaliboSN + 
				mcsSeparacion + 
				moDatosObjetivos.mbMMatriculaTraseraSN + 
				mcsSeparacion + 
				moDatosObjetivos.mbPLProteccionLateralSN + 
				mcsSeparacion + 
				moDatosObjetivos.mbPTProteccionTraseraSN + 
				mcsSeparacion + 
				JInspCte.msValor(this.moDatosObjetivos.mdAPAlturaLibre) + 	
				mcsSeparacion + 
				JInspCte.msValor(this.moDatosObjetivos.mdPTSeparacionUltimaRueda) +	
				mcsSeparacion+ 
				JInspCte.msValor(this.moDatosObjetivos.mdCTAlturaBordeInferior) + 
				mcsSeparacion + 
				JInspCte.msValor(this.moDatosObjetivos.mdCTAlturaBordeSuperior) + 
				mcsSeparacion + 
				JInspCte.msValor(this.moDatosObjetivos.mdCTDistanciaExtremos) + 
				mcsSeparacion + 
				JInspCte.msValor(this.moDatosObjetivos.mdCTSeparacionEntreEllos) + 
				mcsSeparacion + 
				JInspCte.msValor(this.moDatosObjetivos.mdGAlturaBordeSuperior) + 
				mcsSeparacion + 
				JInspCte.msValor(this.moDatosObjetivos.mdGDistanciaFrontal1luz) + 
				mcsSeparacion + 
				JInspCte.msValor(this.moDatosObjetivos.mdGDistanciaUltimaLuzFinal) + 
				mcsSeparacion + 
				JInspCte.msValor(this.moDatosObjetivos.mdGSeparacionEntreEllos) + 
				mcsSeparacion + 
				JInspCte.msValor(this.moDatosObjetivos.mdMAltura) + 
				mcsSeparacion + 
				JInspCte.msValor(this.moDatosObjetivos.mdMAlturaBordeInferior) + 
				mcsSeparacion + 
				JInspCte.msValor(this.moDatosObjetivos.mdMAlturaBordeSuperior) + 
				mcsSeparacion + 
				JInspCte.msValor(this.moDatosObjetivos.mdMAnchura) + 
				mcsSeparacion + 
				JInspCte.msValor(this.moDatosObjetivos.mdMLCaja) + 
				mcsSeparacion + 
				JInspCte.msValor(this.moDatosObjetivos.mdMLTotal) + 
				mcsSeparacion + 
				JInspCte.msValor(this.moDatosObjetivos.mdMDistEjes) + 
				mcsSeparacion + 
				JInspCte.msValor(this.moDatosObjetivos.mdMVolTra) + 
				mcsSeparacion + 
				JInspCte.msValor(this.moDatosObjetivos.mdP1) + 
				mcsSeparacion + 
				JInspCte.msValor(this.moDatosObjetivos.mdP2) + 
				mcsSeparacion + 
				JInspCte.msValor(this.moDatosObjetivos.mdP3) + 
				mcsSeparacion + 
				JInspCte.msValor(this.moDatosObjetivos.mdP4) + 
				mcsSeparacion + 
				JInspCte.msValor(this.moDatosObjetivos.mdP5) + 
				mcsSeparacion + 
				JInspCte.msValor(this.moDatosObjetivos.mdPLAlturaLibre) + 
				mcsSeparacion + 
				JInspCte.msValor(this.moDatosObjetivos.mdPLProfundidad) + 
				mcsSeparacion + 
				JInspCte.msValor(this.moDatosObjetivos.mdPLSeparacionRuedaDelantera) + 
				mcsSeparacion + 
				JInspCte.msValor(this.moDatosObjetivos.mdPLSeparacionRuedaTrasera) + 
				mcsSeparacion + 
				JInspCte.msValor(this.moDatosObjetivos.mdPTAlturaLibre) + 
				mcsSeparacion + 
				JInspCte.msValor(this.moDatosObjetivos.mdPTAnchoProteccion) + 
				mcsSeparacion + 
				JInspCte.msValor(this.moDatosObjetivos.mdPTProfundidad) + 
				mcsSeparacion + 
				JInspCte.msValor(this.moDatosObjetivos.mdAPSeparacionNeumatico) +
				mcsSeparacion + 
				(this.msFechaADR == null ? "" : this.msFechaADR) +
				mcsSeparacion + 
				getDefectosEnCadena( this.moDefectosTrazabilidadActual ) +
				mcsSeparacion +
				msMontarArray(moDatosObjetivos.mdnOvalidad, moDatosObjetivos.mdnOvalidad.length)+
				JInspCte.msValor(moDatosObjetivos.mdnTempFunc) +
				mcsSeparacion +
				JInspCte.msValor(moDatosObjetivos.mdnFrenoED[3]) +
				mcsSeparacion +
				JInspCte.msValor(moDatosObjetivos.mdnFrenoEI[3]) +
				mcsSeparacion +
				JInspCte.msValor(moDatosObjetivos.mdnDesequilibrioE[3]) +
				mcsSeparacion +
				JInspCte.msValor(moDatosObjetivos.mdnPresionNeu) +
				mcsSeparacion +
				mbSemirremolque + 
				mcsSeparacion + 
				moDatosObjetivos.mbConExtrapolacionSN[0] + 
				mcsSeparacion + 
				JInspCte.msValor( moDatosObjetivos.mdNPesoEstac ) +
				mcsSeparacion + 
				moDatosObjetivos.mbConExtrapolacionSN[1] + 
				mcsSeparacion + 
				moDatosObjetivos.mbConExtrapolacionSN[2] + 
				mcsSeparacion + 
				moDatosObjetivos.mbConExtrapolacionSN[3] + 
				mcsSeparacion + 
				moDatosObjetivos.mbConExtrapolacionSN[4] + 
				mcsSeparacion + 
				mcsSeparacion + // Hay un lugar con reserva
				this.msCodigoEstacion +
				mcsSeparacion + 
				this.msAnyo +
				mcsSeparacion + 
				this.msNInspec +
				mcsSeparacion + 
				this.mlTipoImpresion +
				mcsSeparacion + 
				JInspCte.msValor(moDatosObjetivos.mdConExtrapolacionBaresDefecto) +
				mcsSeparacion + 
				JInspCte.msValor(moDatosObjetivos.mdConExtrapolacionBares[0]) +
				mcsSeparacion + 
				JInspCte.msValor(moDatosObjetivos.mdConExtrapolacionBares[1]) +
				mcsSeparacion + 
				JInspCte.msValor(moDatosObjetivos.mdConExtrapolacionBares[2]) +
				mcsSeparacion + 
				JInspCte.msValor(moDatosObjetivos.mdConExtrapolacionBares[3]) +
				mcsSeparacion + 
				JInspCte.msValor(moDatosObjetivos.mdConExtrapolacionBares[4]) +
				mcsSeparacion + 
				moDatosObjetivos.mdnFrenoFinalD[0] +
				mcsSeparacion + 
				moDatosObjetivos.mdnFrenoFinalD[1] +
				mcsSeparacion + 
				moDatosObjetivos.mdnFrenoFinalD[2] +
				mcsSeparacion + 
				moDatosObjetivos.mdnFrenoFinalD[3] +
				mcsSeparacion + 
				moDatosObjetivos.mdnFrenoFinalD[4] +
				mcsSeparacion + 
				moDatosObjetivos.mdnFrenoFinalI[0] +
				mcsSeparacion + 
				moDatosObjetivos.mdnFrenoFinalI[1] +
				mcsSeparacion + 
				moDatosObjetivos.mdnFrenoFinalI[2] +
				mcsSeparacion + 
				moDatosObjetivos.mdnFrenoFinalI[3] +
				mcsSeparacion + 
				moDatosObjetivos.mdnFrenoFinalI[4] +
				mcsSeparacion + 
				mbPDA +
				mcsSeparacion + 
				moDatosObjetivos.mdnDinamometro +
				mcsSeparacion + 
				moDatosObjetivos.mdnDinamometro2 +
				mcsSeparacion + 
				moDatosObjetivos.mdnDinamometroP2_1 +
				mcsSeparacion + 
				moDatosObjetivos.mdnDinamometroP2_2 +
				mcsSeparacion + 
				moDatosObjetivos.mdnDinamometroP3_1 +
				mcsSeparacion + 
				moDatosObjetivos.mdnDinamometroP3_2 +
				mcsSeparacion + 
				moDatosObjetivos.msSensorPesados1 +
				mcsSeparacion + 
				moDatosObjetivos.msSensorPesados2 +
				mcsSeparacion + 
				moDatosObjetivos.msSensorPesados3 +
				mcsSeparacion + 
				moDatosObjetivos.msSensorPesados4 +
				mcsSeparacion + 
				moDatosObjetivos.msSensorPesados5 +
				mcsSeparacion 

				);
				
				
				return lsCadena.toString();
	}

	/**
	 * Reads the '$'-separated block written by getDatosOriginalesInterno and stores each value as
	 * the original for msLinea under a parameter name, through the objective data's line settings.
	 * The positions must follow the writer's order: five weights, the brake and warp arrays, the
	 * single measurements, the alignment array, then the final brake slots.
	 */
	public void setDatosOriginales(String psCadena) throws Exception {
		int i = 0;
		// Five weight values, one per weight field, all stored under the same PESO parameter.
		this.moDatosObjetivos.getLineas().setValorOriginal(this.msLinea, "PESO", JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacionDesvios) )); i++;
		this.moDatosObjetivos.getLineas().setValorOriginal(this.msLinea, "PESO", JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacionDesvios) )); i++;
		this.moDatosObjetivos.getLineas().setValorOriginal(this.msLinea, "PESO", JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacionDesvios) )); i++;
		this.moDatosObjetivos.getLineas().setValorOriginal(this.msLinea, "PESO", JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacionDesvios) )); i++;
		this.moDatosObjetivos.getLineas().setValorOriginal(this.msLinea, "PESO", JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacionDesvios) )); i++;
		// Same arrays and lengths as the writer: right and left brakes, the 3-slot right and left
		// blocks, the service arrays, and warp.
		i = leerArrayDesvios(this.moDatosObjetivos.getFrenoDArray().length, psCadena, i, "FRENOMETRODER");
		i = leerArrayDesvios(this.moDatosObjetivos.getFrenoIArray().length, psCadena, i, "FRENOMETROIZQ");
		i = leerArrayDesvios(3, psCadena, i, "FRENOMETRODER");
		i = leerArrayDesvios(3, psCadena, i, "FRENOMETROIZQ");
		i = leerArrayDesvios(moDatosObjetivos.mdnFrenoSD.length, psCadena, i, "FRENOMETRODER");
		i = leerArrayDesvios(moDatosObjetivos.mdnFrenoSI.length, psCadena, i, "FRENOMETROIZQ");
		i = leerArrayDesvios(moDatosObjetivos.mdnAD.length, psCadena, i, "ALABEO");
		
		this.moDatosObjetivos.getLineas().setValorOriginal(this.msLinea, "DECELEROMETRO", JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacionDesvios) )); i++;
		this.moDatosObjetivos.getLineas().setValorOriginal(this.msLinea, "VELLIM", JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacionDesvios) )); i++;
		// The noise value is stored through setValorOriginalRuido keyed by mlRUIDOPUERTASSSV.
		// leerDatosMecanico1 has already read that key, earlier in the same line, before it calls
		// this method.
		this.moDatosObjetivos.getLineas().setValorOriginalRuido(this.msLinea, this.moDatosObjetivos.mlRUIDOPUERTASSSV, JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacionDesvios) )); i++;

		this.moDatosObjetivos.getLineas().setValorOriginal(this.msLinea, "COACELERADO", JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacionDesvios) )); i++;
		this.moDatosObjetivos.getLineas().setValorOriginal(this.msLinea, "CORALENTI", JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacionDesvios) )); i++;
		this.moDatosObjetivos.getLineas().setValorOriginal(this.msLinea, "OPACIDAD", JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacionDesvios) )); i++;
		this.moDatosObjetivos.getLineas().setValorOriginal(this.msLinea, "LAMBDA", JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacionDesvios) )); i++;
		
		i = leerArrayDesvios(moDatosObjetivos.mdnAlineacion.length, psCadena, i, "ALINEACION");
		this.moDatosObjetivos.getLineas().setValorOriginal(this.msLinea, "RUIDORPM", JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacionDesvios) )); i++;

		// Tail of the block: slot 3 of the right and left arrays, then five right and five left
		// final brake values, in the writer's order.
		this.moDatosObjetivos.getLineas().setValorOriginal(this.msLinea, "FRENOMETRODER", JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacionDesvios) ));i++;
		this.moDatosObjetivos.getLineas().setValorOriginal(this.msLinea, "FRENOMETROIZQ", JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacionDesvios) ));i++;
		this.moDatosObjetivos.getLineas().setValorOriginal(this.msLinea, "FRENOMETRODER", JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacionDesvios) ));i++;
		this.moDatosObjetivos.getLineas().setValorOriginal(this.msLinea, "FRENOMETRODER", JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacionDesvios) ));i++;
		this.moDatosObjetivos.getLineas().setValorOriginal(this.msLinea, "FRENOMETRODER", JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacionDesvios) ));i++;
		this.moDatosObjetivos.getLineas().setValorOriginal(this.msLinea, "FRENOMETRODER", JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacionDesvios) ));i++;
		this.moDatosObjetivos.getLineas().setValorOriginal(this.msLinea, "FRENOMETRODER", JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacionDesvios) ));i++;

		this.moDatosObjetivos.getLineas().setValorOriginal(this.msLinea, "FRENOMETROIZQ", JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacionDesvios) ));i++;
		this.moDatosObjetivos.getLineas().setValorOriginal(this.msLinea, "FRENOMETROIZQ", JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacionDesvios) ));i++;
		this.moDatosObjetivos.getLineas().setValorOriginal(this.msLinea, "FRENOMETROIZQ", JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacionDesvios) ));i++;
		this.moDatosObjetivos.getLineas().setValorOriginal(this.msLinea, "FRENOMETROIZQ", JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacionDesvios) ));i++;
		this.moDatosObjetivos.getLineas().setValorOriginal(this.msLinea, "FRENOMETROIZQ", JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacionDesvios) ));i++;
	}

/**
 * Guardar los datos originales
 * @throws Exception
 */
	public void guardarDatosOriginales() throws Exception {
		// Captures the block as it stands now; later changes to the measurements do not alter this
		// snapshot.
		msDatosOriginales = getDatosOriginalesInterno();
	}

	public String getDatosOriginales() {
		return this.msDatosOriginales;
	}

	/**
	 * Builds the deviation block from the current measurements. Each value is passed back through
	 * the deviation of msLinea for its parameter, and every value, including the last, is followed
	 * by '$'.
	 */
	private String getDatosOriginalesInterno() throws Exception {
		StringBuffer lsCadena = new StringBuffer(90);	// Desvios
		lsCadena.append(msValorDesvios("PESO", this.moDatosObjetivos.mdNPeso)+mcsSeparacionDesvios);			// "Peso"
		lsCadena.append(msValorDesvios("PESO", this.moDatosObjetivos.mdNPeso1)+mcsSeparacionDesvios);			// "Peso"
		lsCadena.append(msValorDesvios("PESO", this.moDatosObjetivos.mdNPeso2)+mcsSeparacionDesvios);			// "Peso"
		lsCadena.append(msValorDesvios("PESO", this.moDatosObjetivos.mdNPeso3)+mcsSeparacionDesvios);			// "Peso"
		lsCadena.append(msValorDesvios("PESO", this.moDatosObjetivos.mdNPeso4)+mcsSeparacionDesvios);			// "Peso"
		lsCadena.append(msMontarArrayDesvios("FRENOMETRODER", this.moDatosObjetivos.getFrenoDArray(), this.moDatosObjetivos.getFrenoDArray().length));
		lsCadena.append(msMontarArrayDesvios("FRENOMETROIZQ", this.moDatosObjetivos.getFrenoIArray(), this.moDatosObjetivos.getFrenoIArray().length));
		lsCadena.append(msMontarArrayDesvios("FRENOMETRODER", this.moDatosObjetivos.mdnFrenoED, 3));
		lsCadena.append(msMontarArrayDesvios("FRENOMETROIZQ", this.moDatosObjetivos.mdnFrenoEI, 3));
		lsCadena.append(msMontarArrayDesvios("FRENOMETRODER", moDatosObjetivos.mdnFrenoSD, moDatosObjetivos.mdnFrenoSD.length));
		lsCadena.append(msMontarArrayDesvios("FRENOMETROIZQ", moDatosObjetivos.mdnFrenoSI, moDatosObjetivos.mdnFrenoSI.length));
		lsCadena.append(msMontarArrayDesvios("ALABEO", 			 moDatosObjetivos.mdnAD, moDatosObjetivos.mdnAD.length));
		lsCadena.append(msValorDesvios("DECELEROMETRO", this.moDatosObjetivos.mdnDecelerometro)+mcsSeparacionDesvios);
		lsCadena.append(msValorDesvios("VELLIM", this.moDatosObjetivos.mdnVelLim)+mcsSeparacionDesvios);
		lsCadena.append(msValorDesvios("RUIDO", this.moDatosObjetivos.mdnRuidos)+mcsSeparacionDesvios);
		lsCadena.append(msValorDesvios("COACELERADO", this.moDatosObjetivos.mdnECCO2500)+mcsSeparacionDesvios);
		lsCadena.append(msValorDesvios("CORALENTI", this.moDatosObjetivos.mdnECCORalen)+mcsSeparacionDesvios);
		lsCadena.append(msValorDesvios("OPACIDAD", this.moDatosObjetivos.mdnECOpacidad)+mcsSeparacionDesvios);
		lsCadena.append(msValorDesvios("LAMBDA", this.moDatosObjetivos.mdnECY)+mcsSeparacionDesvios);
		lsCadena.append(msMontarArrayDesvios("ALINEACION", this.moDatosObjetivos.mdnAlineacion, this.moDatosObjetivos.mdnAlineacion.length));
		lsCadena.append(msValorDesvios("RUIDORPM", moDatosObjetivos.mdnRuidosRPM)+mcsSeparacionDesvios);
		
		// The ten final brake values are written one by one rather than with msMontarArrayDesvios,
		// matching the single reads at the end of setDatosOriginales.
		lsCadena.append(msValorDesvios("FRENOMETRODER", this.moDatosObjetivos.mdnFrenoED[3])+mcsSeparacionDesvios);
		lsCadena.append(msValorDesvios("FRENOMETROIZQ", this.moDatosObjetivos.mdnFrenoEI[3])+mcsSeparacionDesvios);
		lsCadena.append(msValorDesvios("FRENOMETRODER", this.moDatosObjetivos.mdnFrenoFinalD[0])+mcsSeparacionDesvios);
		lsCadena.append(msValorDesvios("FRENOMETRODER", this.moDatosObjetivos.mdnFrenoFinalD[1])+mcsSeparacionDesvios);
		lsCadena.append(msValorDesvios("FRENOMETRODER", this.moDatosObjetivos.mdnFrenoFinalD[2])+mcsSeparacionDesvios);
		lsCadena.append(msValorDesvios("FRENOMETRODER", this.moDatosObjetivos.mdnFrenoFinalD[3])+mcsSeparacionDesvios);
		lsCadena.append(msValorDesvios("FRENOMETRODER", this.moDatosObjetivos.mdnFrenoFinalD[4])+mcsSeparacionDesvios);
		lsCadena.append(msValorDesvios("FRENOMETROIZQ", this.moDatosObjetivos.mdnFrenoFinalI[0])+mcsSeparacionDesvios);
		lsCadena.append(msValorDesvios("FRENOMETROIZQ", this.moDatosObjetivos.mdnFrenoFinalI[1])+mcsSeparacionDesvios);
		lsCadena.append(msValorDesvios("FRENOMETROIZQ", this.moDatosObjetivos.mdnFrenoFinalI[2])+mcsSeparacionDesvios);
		lsCadena.append(msValorDesvios("FRENOMETROIZQ", this.moDatosObjetivos.mdnFrenoFinalI[3])+mcsSeparacionDesvios);
		lsCadena.append(msValorDesvios("FRENOMETROIZQ", this.moDatosObjetivos.mdnFrenoFinalI[4])+mcsSeparacionDesvios);
		return lsCadena.toString();
	}

	/**
	 * Reads plLenArray consecutive '$' fields starting at i, stores each under psParam for
	 * msLinea, and returns the next index. i = 5 with length 5 reads fields 5 to 9 and returns 10.
	 */
	private int leerArrayDesvios(int plLenArray, String psCadena, int i, String psParam) throws Exception {
		int lIndexIni = i;
		for(; i<lIndexIni+plLenArray ; i++) {
			this.moDatosObjetivos.getLineas().setValorOriginal(this.msLinea, psParam, 
					JInspCte.mdValor( JFilaDatosDefecto.gfsExtraerCampo(psCadena, i, mcsSeparacionDesvios) ));
		}
		return i;
	}

	/**
	 * Converts one measurement with the line deviation removed and formats it with
	 * JInspCte.msValor.
	 */
	private String msValorDesvios(String psParam, double pdValor) throws Exception {
		return JInspCte.msValor( this.moDatosObjetivos.getLineas().getResulAlDESAplicarDesvio(this.msLinea, psParam, pdValor));
	}

	/**
	 * Formats the first plLen values, each followed by '$'; plLen must not exceed the array
	 * length.
	 */
	private String msMontarArrayDesvios(String psParam, double[] padArray, int plLen) throws Exception {
		StringBuffer lsMontarArray = new StringBuffer();
		for (int i=0; i<plLen; i++) {
			lsMontarArray.append(msValorDesvios(psParam, padArray[i])+mcsSeparacionDesvios);
		}
		return lsMontarArray.toString();
	}

	/**
	 * Formats the first plLen values, each followed by '#'. An array of two values gives "a#b#",
	 * so the caller appends the next field directly.
	 */
	private String msMontarArray(double[] pasArray, int plLen) {
		StringBuffer lsMontarArray = new StringBuffer();
		for (int i=0; i<plLen; i++) {
			lsMontarArray.append(JInspCte.msValor(pasArray[i])+mcsSeparacion);
		}
		return lsMontarArray.toString();
	}

	/**
	 * Runs the noise checks using only the environmental checks that apply to this vehicle.
	 */
	public void comprobarDatosRuidos() throws Exception {
		JMedioAmbienteComprobaciones loComp = this.moDatosObjetivos.getMedioAmbienteSoloNecesario();
		comprobarDatosRuidos(loComp);
	}

	/**
	 * Both rules apply only when the general data report isITVAlicante and noise is required. The
	 * first fails when background noise plus 10 reaches the maximum: background 75 with maximum 85
	 * gives 85 >= 85 and fails, while 74 gives 84 and passes. These are plain Exceptions, so
	 * enviar offers no continue prompt for them.
	 */
	public void comprobarDatosRuidos(JMedioAmbienteComprobaciones loComp) throws Exception {
		if((moDatosObjetivos.mdnRuidosFondo+10)>=moDatosObjetivos.getRuidoMaximo() 
				&& this.getDatosGenerales().isITVAlicante()
				&& loComp.mbRuido	
				)
			throw new Exception("Ruido fondo: Si no hay mas de 10 db de diferencia respecto a limite, no se puede realizar la prueba");
		// A first noise order of an inspection type 0 must carry a positive dB reading.
		if (		loComp.mbRuido
				&& 	this.getDatosGenerales().isITVAlicante() && mlOrdenRuido==1 
				&&  this.mlTipoInspecion == 0
				&&  this.moDatosObjetivos.mdnRuidos<=0)
			throw new Exception("Tiene que haber ruido (dB) obligatoriamente"+this.msMatricula);
	}

	private boolean comprobarFoto(int plTipo) throws Exception {
		boolean lbContinuar = true;		
		if (!this.mbEsFotoEnviada[plTipo]) {
		}
		return lbContinuar;
	}

	/**
	 * Hard failures throw ExceptionFaltanDatos at once, in the order written. Soft failures are
	 * collected in lasComprobacion and thrown together as one ExceptionComprobacion, which enviar
	 * turns into a continue question. The noise checks and the trazability checks run in between
	 * and can throw their own exceptions. For the gas measurements, -32000.0 is the "not entered"
	 * value.
	 */
	public void comprobarDatos() throws ExceptionFaltanDatos, ExceptionComprobacion, Exception {
		JMedioAmbienteComprobaciones loComp = this.moDatosObjetivos.getMedioAmbienteSoloNecesario();
		
		StringBuffer lasComprobacion = new StringBuffer();
		
		// Order: data loaded, plate, line, then defect descriptions. moDefectosActuales is built
		// by any successful parse, which the loaded check implies.
		if (!this.mbCargado)	throw new ExceptionFaltanDatos("DATOS NO RECIBIDOS");
		if (this.msMatricula.compareTo("") ==0)	throw new ExceptionFaltanDatos("Debes poner la matricula");
		if (this.msLinea.compareTo("") ==0)		throw new ExceptionFaltanDatos("Debes poner la linea "+this.msMatricula);
		if ( !this.moDefectosActuales.comprobarDescrip()) 
			throw new ExceptionFaltanDatos("existen defectos sin descripciones, revisar los defectos" );
		// Every check below requires a user code; an empty or null code fails with the final else.
		if( this.msMecanico!=null && this.msMecanico.compareTo("")!=0) {

			// The photo rule applies only when enabled, and only slot 0 is required.
			if( this.mbComprobarFotosAlEnviar && !this.mbEsFotoEnviada[0] )
				throw new ExceptionFaltanDatos("Foto no enviada");

			// For an inspection type 0 at order 1, outside the four listed construction classes,
			// at least one of the ten brake readings or the decelerometer must be positive.
			if (		  this.mlTipoInspecion==0
					&& this.mlOrden==1
					&&	!("40".equals(msClasifConst)||"41".equals(msClasifConst) || "54".equals(msClasifConst) || "56".equals(msClasifConst))
					&& this.moDatosObjetivos.getFrenoI(0)<=0
					&& this.moDatosObjetivos.getFrenoI(1)<=0
					&& this.moDatosObjetivos.getFrenoI(2)<=0
					&& this.moDatosObjetivos.getFrenoI(3)<=0					
					&& this.moDatosObjetivos.getFrenoI(4)<=0
					&& this.moDatosObjetivos.getFrenoD(0)<=0
					&& this.moDatosObjetivos.getFrenoD(1)<=0
					&& this.moDatosObjetivos.getFrenoD(2)<=0
					&& this.moDatosObjetivos.getFrenoD(3)<=0					
					&& this.moDatosObjetivos.getFrenoD(4)<=0
					&& this.moDatosObjetivos.mdnDecelerometro<=0
					) 
				throw new ExceptionFaltanDatos("No se han puesto datos de frenada o de decelerómetro");
			comprobarDatosRuidos(loComp);
			
			// Trazability checks run after the hard checks and before the soft ones are collected.
			moTrazabilidad.comprobarDatos();

			// Applies when noise is required under the isITVAlicante configuration and no
			// door-noise value has been set.
			if( loComp.mbRuido 
					&& this.getDatosGenerales().isITVAlicante()
					&& this.moDatosObjetivos.mlRUIDOPUERTASSSV<=0
					&& !this.moDatosObjetivos.mbPasadoPorRUIDOPUERTASSV
					) {
				lasComprobacion.append("Debes pasar por 'Ambiente' en ruidos "+this.msMatricula);
				lasComprobacion.append('\n');
			}
			if( loComp.mbRuido 
					&& this.getDatosGenerales().isITVAlicante()
					&& this.moDatosObjetivos.mlRUIDOPUERTASSSV<=0
					&& this.moDatosObjetivos.mdnRuidosFondo<0
					) {
				lasComprobacion.append("Tiene que haber ruido de fondo obligatoriamente "+this.msMatricula);
				lasComprobacion.append('\n');
			}
			if( loComp.mbNECOpacidad && this.moDatosObjetivos.mdnECOpacidad==-32000.0) {
				lasComprobacion.append("La opacidad no esta puesta "+this.msMatricula);
				lasComprobacion.append('\n');
			}
			// For lambda, zero also counts as not entered, unlike the other gas values.
			if( loComp.mbNECY && (this.moDatosObjetivos.mdnECY==-32000.0 || this.moDatosObjetivos.mdnECY==0 )) {
				lasComprobacion.append("El lambda debe ser distinto de cero "+this.msMatricula);
				lasComprobacion.append('\n');
			}
			if( loComp.mbNECCORalen && this.moDatosObjetivos.mdnECCORalen==-32000.0) {
				lasComprobacion.append("El CO Ralenti no esta puesto "+this.msMatricula);
				lasComprobacion.append('\n');
			}
			if( loComp.mbnECCO2500 && this.moDatosObjetivos.mdnECCO2500==-32000.0) {
				lasComprobacion.append("El CO 2500 no esta puesto "+this.msMatricula);
				lasComprobacion.append('\n');
			}
			
			// The km counter is required on a first inspection of type 0 with safety testing,
			// under either the Alicante or the Murcia configuration.
			if( this.mlOrden<=1
					&&	this.mbTieneSeguridad  && this.mlTipoInspecion == 0
					&& this.moDatosObjetivos.mdnCuentaKM<=0
					&& (	
							(getDatosGenerales().isITVAlicante())
							|| this.getDatosGenerales().isITVMurcia()
							)
					) {
				lasComprobacion.append("El Cuenta KM no esta puesto "+this.msMatricula);
				lasComprobacion.append('\n');
			}
			// Soft failures are reported only after every hard check has passed, all in one
			// message.
			if (lasComprobacion.length() > 0) {
				throw new ExceptionComprobacion(lasComprobacion.toString());
			}
		} else {
			throw new ExceptionFaltanDatos("El código de usuario no esta rellenado");
		}
	}

	/**
	 * A highest defect of "G" or "N", in any case, makes the result unfavourable. Any error,
	 * including a missing defect list, returns true.
	 */
	public boolean getEsFavorable() {
		try {
			String lsDefecto = this.moDefectosActuales.msDefectoMasAlto();
			return !(lsDefecto.equalsIgnoreCase("G") || lsDefecto.equalsIgnoreCase("N") );
		} catch (Throwable e) {
			return true;
		}
	}

	/**
	 * ¿Es Moto?
	 * @return verdadero cuando si
	 */
	public boolean isMoto() {
		return this.msTipoVehiculo.equalsIgnoreCase("M");
	}

	/**
	 * ¿Es Pesado?
	 * @return verdadero cuando si
	 */
	public boolean isPesado() {
		return this.msTipoVehiculo.equalsIgnoreCase("P");
	}

	public JTDATOSGENERALES22 getDatosGenerales() {
		return this.moDatosGenerales;
	}

	/**
	 * The motor code is classified by JTTIPOSMOTOR2; getDatosRecibidos writes these three results
	 * into the fuel fields.
	 */
	public boolean isDiesel() {
		return JTTIPOSMOTOR2.isDiesel(msMotor);
	}

	public boolean isGasolina() {
		return JTTIPOSMOTOR2.isGasolina(msMotor);
	}

	public boolean isGasolinaCatalizado() {
		return JTTIPOSMOTOR2.isGasolinaCatalizado(msMotor);
	}

	/**
	 * Picks the internet server: moServer itself when it is a JServerServidorDatosInternet, or the
	 * one it exposes when it is a JServerServidorDatos; otherwise null is passed on. One photo for
	 * this plate and type is sent for the station code. A failed result becomes an exception, the
	 * slot is set to false and the error is rethrown; on success the slot becomes true.
	 */
	public void enviarFoto( byte[] poDataUltFoto, int plTipo) throws Throwable {
		boolean lbEsFotoEnviada = false;
		try {
			
			JServerServidorDatosInternet loServer=null;
			if( moServer instanceof JServerServidorDatosInternet) {
				loServer = (JServerServidorDatosInternet)moServer;
			}
			if( moServer instanceof JServerServidorDatos) {
				loServer = ((JServerServidorDatos)moServer).getServerInternet();
			} 

			JFOTOListaElementos loFotos = new JFOTOListaElementos(loServer, getDatosGenerales().getCODESTACION() ) ;
			JFOTODOCUMENTO loFoto = new JFOTODOCUMENTO();
			loFoto.rellenar(this.msMatricula, poDataUltFoto);
			loFoto.setTipo( plTipo );
			loFotos.add(loFoto);
			IResultado loResultAux = loFotos.enviarFotos();
			// A failed send result is turned into an exception carrying the server message, so it
			// reaches the same catch as transport errors.
			if(!loResultAux.getBien())
				throw new Exception(loResultAux.getMensaje());
		} catch(Throwable e) {
			// The slot is cleared before rethrowing, so a photo that was sent before and then
			// fails to send again counts as not sent.
			this.mbEsFotoEnviada[plTipo] = lbEsFotoEnviada;
			throw e;
		}
		lbEsFotoEnviada = true;
		this.mbEsFotoEnviada[plTipo] = lbEsFotoEnviada;
	}

	/**
	 * Two instances are equal when their mechanic lines, built with an empty user code, match
	 * ignoring case. The print type is made equal during the comparison and restored in finally.
	 * Any exception while building a line gives false, and objects of other types are never equal.
	 */
	@Override
	public boolean equals(Object poObject) {
		boolean lbResult = false;
		if( poObject instanceof JDatosRecepcionEnviar ) {
			JDatosRecepcionEnviar loOrigen = (JDatosRecepcionEnviar)poObject;
			int lTipo = loOrigen.mlTipoImpresion;
			try {
				// The other object is changed temporarily so that its print type cannot make the
				// lines differ.
				loOrigen.mlTipoImpresion = this.mlTipoImpresion;
				if (getCadenaTransmisionMecanico( "").equalsIgnoreCase(loOrigen.getCadenaTransmisionMecanico("")))
					lbResult = true;
			} catch (Exception ex) {
				JDepuracion.anadirTexto(getClass().getName(), ex);
			} finally {
				// Restored in finally so the other object keeps its own print type even when
				// building a line throws.
				loOrigen.mlTipoImpresion = lTipo;
			}

		}
		return lbResult;
	}

}
