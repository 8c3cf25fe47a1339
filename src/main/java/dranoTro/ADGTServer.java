package dranoTro;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;

import dorteNia.impresion.pdf.JPDFManejo;

import velmeZa.transmisionesYDatos.JFOTODOCUMENTO;
import velmeZa.transmisionesYDatos.JFOTOListaElementos;

import solnoTra.JDatosGeneralesInternet;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.dgt.JDGTAnotacion;
import solnoTra.tablasExtend.dgt.JDGTParam;
import solnoTra.tablasExtend.dgt.JDGTResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.Calendar;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import dranoTro.dgt.JDGT;
import dranoTro.jms.JmsServer;

import utiles.IListaElementos;
import utiles.JCadenas;
import utiles.JDateEdu;
import utiles.JDepuracion;
import utiles.JListaElementos;
import utiles.config.JDatosGeneralesXML;

import utilesBD.dranoTro.AGuardarDatos;

/**
 * Permite anotar la inspección de la DGT
 */
public class ADGTServer  extends AGuardarDatos {
	
	private static final long serialVersionUID = 1L;
	
	private static final int mclMinutosInsp=60;		//Minutos de margen respecto a la hora actual al buscar inspecciones pendientes
	
	private static final int mclInspDeGolpe=60;		//Procesaremos 60 inspecciones máximo cuando nos relaizamos la auditoria
	
	private ServletContext moServleContext;
	
	
	@Override
	public String ejecutar(
			HttpServletRequest request,
			HttpServletResponse response,
			ServletContext poServletContext,
			IServerServidorDatos poServer
		) throws Exception {
		// procesar reads this field to find the shared DGTServerAnotar, so it is set before
		// delegating.
		this.moServleContext=poServletContext;
		return super.ejecutar(request, response, poServletContext, poServer);
	}

	
	/**
	 * Proceso de una inspección.
	 * Hay dos tipos de peticiones:
	 * - Consulta por matricula y bastidor (se devuelven datos, no se guarda nada).
	 *   Necesario pasar en el parametro JDGTParam (poParam) campo matr y bast
	 * - Anotación por inspección.
	 *   Necesario pasar en el parametro JDGTParam (poParam) campo codEst, año y ninspec
	 * Se devuelve un JDGTResult; los errores se devuelven dentro del resultado
	 * @param loActu JDGTParam parametro de entrada
	 * @param poServer IServerServidorDatos servidor para acceder a BD
	 * @return IResultado JDGTResult
	 * @throws Throwable 
	 */
	protected IResultado procesar(Object loActu, IServerServidorDatos poServer) throws Throwable {
		JDGTResult loResult=new JDGTResult();
		
		try {
			JDGTParam loParam=(JDGTParam)loActu;
			
			// Any operation other than "DGTConsulta" is treated as an annotation by station, year
			// and inspection number.
			if (loParam.getOperacion().equalsIgnoreCase("DGTConsulta")) {
				loResult=consultar(loParam.getMatr(),loParam.getBast(), this.moDatosXML);
				
			} else {
				JTEEINSPECCIONES loinsp=JTEEINSPECCIONES.getTabla(poServer, loParam.getCodEst(), loParam.getAnyo(), loParam.getNinspec());
				loResult = anotar(this.moServleContext, loinsp, this.moDatosXML);
			}
						
		}catch(Throwable e) {
			loResult.setBien(false);
			loResult.setMensaje(e.toString());
		}
		
		return loResult;		
	}
	
	
	/**
	 * Anotar todas esa inspecciones que no se han anotado
	 * @param poContext contexto de servidor donde se almacena DGTServerAnotar
	 * @throws Exception 
	 */
	public static void anotarPendientesSiProcede(ServletContext poContext, IServerServidorDatos poServer, JDatosGeneralesXML poDatosXML) throws Exception {
		JDateEdu loDate=new JDateEdu();
		
		System.out.println(loDate.toString()+" anotarPendientesSiProcede entrada y proceso");
		
		try {			
			//Técnicamente solo deberían ser las de hoy y ayer, pero como alguna queda con paradas y problemas de internet no entrarán en este proceso
			//puede que haya de cualquier oja archivadas que que pasar por aqui (15 días)
			loDate.add(Calendar.DAY_OF_MONTH, -15);
			
			JDateEdu loDate2=new JDateEdu();
			// Inspections from the last 60 minutes are left out, which gives unfinished ones time
			// to close before a retry.
			loDate2.add(Calendar.MINUTE, -ADGTServer.mclMinutosInsp);
		
			//Lanzamos consulta de bloques con datos reducidos
			JTEEINSPECCIONES loInsp=new JTEEINSPECCIONES(poServer, String.valueOf(loDate.getAno()));
			
			// The whole sweep is skipped unless DGT use is enabled.
			if (loInsp.getDatosGenerales().isDGTUsa()) {
			
				JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();
				JListDatosFiltroConj loFiltro2=new JListDatosFiltroConj();
				JListDatosFiltroConj loFiltro3=new JListDatosFiltroConj();
				
				//Desde hoy hacia atrás ( se mira la fecha menos 15 días
				loFiltro.addCondicionAND(2, 12, loDate.msFormatear("dd/MM/yyyy"));
				//que no haya más de una hora (siempre que haya inspecciones a medio etc. sera necesario que haya una hora, que haya desaparecido la ventana de posibles errores
				loFiltro.addCondicionAND(-2, 12,  loDate2.toString() );
				
				//todas excepto las de código expedientes (que pertenecen a combinados.. o reformas
				loFiltro.addCondicionAND(-3, 6, "");
								
				//Estado de 4 o vacio (4 es indetereminado, a veces no se termina la operación y queda)
				loFiltro2.addCondicionAND(-1, 55, "4");
				loFiltro2.addCondicionOR(0, 55, "");
				
				// Each OR pair is added as a single AND term, so the alternatives are evaluated
				// together.
				loFiltro.addCondicionAND(loFiltro2);
			
				//OK de DGT que este en 0
				loFiltro3.addCondicionAND(0, 52, "0");
				loFiltro3.addCondicionOR(0, 52, "");	//COmo es nuevo se puede quedar a vacio
				
				loFiltro.addCondicionAND(loFiltro3);
				
				loInsp.recuperarFiltradosNormal(loFiltro, false);
							
				if (loInsp.moveFirst()) {
					do {
						JTEEINSPECCIONES loAux=JTEEINSPECCIONES.getTabla(loInsp.getList().moFila(), loInsp.getCodEstacion(), loInsp.getAnyo(), poServer);
						
						// The retry rule depends on DGTINTENTOS. Below 3 it retries while the
						// inspection is finished. At exactly 3 it waits at least 1 day after
						// FINSP, and at exactly 4 at least 7 days. At 5 or more it never retries.
						if (ADGTServer.isDGTReintentar(loAux)) {
							try {
								// A failure on one inspection is logged and the loop moves on to
								// the next.
								anotar(poContext, loAux, poDatosXML);
							}catch(Throwable e) {
								JDepuracion.anadirTexto(ADGTServer.class.getName(), e);									
							}
						}
					
					} while (loInsp.moveNext() && loInsp.getList().getIndex() <ADGTServer.mclInspDeGolpe);					
				}
			}
			
		}catch(Throwable e) {
			// Nothing propagates out of the sweep; every error is only logged.
			JDepuracion.anadirTexto(ADGTServer.class.getName(), e);
		}
		
		System.out.println((new JDateEdu().toString())+" anotarPendientesSiProcede fin");		
	}
	
	
	/**
	 * Devuelve si hay que reenviar si ha sido o no mandada, o que ha fallado CON UN MINIMO DE 1 DIA
	 * @param poInsp Insp
	 * @return boolean si hay que reenviar
	 * @throws Exception
	 */
	private static boolean isDGTReintentar(JTEEINSPECCIONES poInsp) throws Exception {
		//Esto no es lo ideal... si acaso quedara como auditoria y habria que afinar mas
		//BUSCA LAS QUE NUNCA SE VAN A PROGAR COSA QEU NO ESTABA ANTES. AHORA con terminar la inpspencion ya van quedando registradas.. aunque luego se pare el servidor
		boolean lbRein= (
			(!poInsp.getDGTSN().getBoolean() &&  poInsp.getDGTINTENTOS().getInteger()<3 && !poInsp.mbInspeccionAMedio())    //if
			
			|| (!poInsp.getDGTSN().getBoolean() &&  poInsp.getDGTINTENTOS().getInteger()==3 && (Math.abs(JDateEdu.diff(Calendar.DAY_OF_MONTH, poInsp.getFINSP().getDateEdu(), new JDateEdu()))  >= 1)))
			|| (!poInsp.getDGTSN().getBoolean() && poInsp.getDGTINTENTOS().getInteger()==4 && (Math.abs(JDateEdu.diff(Calendar.DAY_OF_MONTH, poInsp.getFINSP().getDateEdu(), new JDateEdu()))  >= 7)
			);
		
		// This runs on every sweep, so an unfinished inspection at least 7 days old triggers a
		// warning mail each time it is examined.
		if (poInsp.mbInspeccionAMedio() && (Math.abs(JDateEdu.diff(Calendar.DAY_OF_MONTH, poInsp.getFINSP().getDateEdu(), new JDateEdu()))  >= 7)) {
			JDatosGeneralesInternet.enviarCorreoAviso(poInsp.getDatosGenerales(), "Inspección sin terminar", "La inspección "+poInsp.msNumeroInspeccion()+ " de fecha " + poInsp.getFINSP().getString() + " esta sin resultado");				
		}
		
		//Reglas sppeciales de DGT
		//Existe algún caso de que se pida anoar cuando todavia no se ha firmado, se quedará la inspección al vacio
		//En las DGT solo se puede anotar una vez la definitiva. Las provisinales se pueden anotar varias veces. Igulamente luego se anulan
		//No se consultara si se va a intentar ,, o si falla y se ha firmado (es decir esta en disco y se va a firmar, se consulta su existencia)
		if (poInsp.getDatosGenerales().isITVMurcia())
			lbRein=lbRein && (!poInsp.getFIRMA().isVacio() || Math.abs(JDateEdu.diff(Calendar.DAY_OF_MONTH, poInsp.getFINSP().getDateEdu(), new JDateEdu()))  >= 1);
				
		return lbRein;
	}
	
	
	/* ANOTACIONES */
	
	
	/**
	 * Anota la inspección. Los errores los devolverá dentro del IResultado return.
	 * Hay ocasiones que no se contruye el IResultado con el mensaje(error) que produce la función por almacenarse con la inspección el error. 
	 * Habrá que mirar ahi
	 * @param poContext contexto de servidor donde se almacena DGTServerAnotar
	 * @param poInsp Insp a procesar
	 * @param poDatosXML JDatosGenerales
	 * @return IResultado
	 * @throws Exception
	 */
	public static JDGTResult anotar(ServletContext poContext, JTEEINSPECCIONES poInsp, JDatosGeneralesXML poDatosXML) throws Exception {
		// The shared DGTServerAnotar lives as a servlet context attribute under its class name, so
		// all requests share one in-progress list.
		DGTServerAnotar loAno = (DGTServerAnotar)poContext.getAttribute(DGTServerAnotar.class.getName());
		return ADGTServer.anotar(loAno, poInsp, poDatosXML, poContext);
	}


	
	/**
	 * Anota la inspección. Los errores los devolverá dentro del IResultado
	 * Se guardará dentro de la inspección todoo resultado. En el retorno se podrá devolver permiso circulación y errores
	 * @param loAno
	 * @param poInsp
	 * @param poDatosXML
	 * @return JDGTResult
	 * @throws Exception
	 */
	public static JDGTResult anotar(DGTServerAnotar loAno, JTEEINSPECCIONES poInsp, JDatosGeneralesXML poDatosXML) throws Exception {
		// Here the context is null, so the JMS step after saving files can only end in the logged
		// exception.
		return ADGTServer.anotar(loAno, poInsp, poDatosXML, null);
	}	
	

	/**
	 * Anotar la inspección. Entre otras cosas
	 * 		- Hace el envío
	 * 		- Anota el resultado de envío (en todos los casos)
	 * 		- Si va bien envia en PDF a printer
	 * 		- Guarda los documentos el el servidor, duciento de la estación
	 * @param loAno
	 * @param poInsp
	 * @param poDatosXML
	 * @param poContext contexto del servlet
	 * @return IResultado
	 * @throws Exception
	 */
	public static JDGTResult anotar(DGTServerAnotar loAno, JTEEINSPECCIONES poInsp, JDatosGeneralesXML poDatosXML, ServletContext poContext) throws Exception {
		JDGTAnotacion loDGTAno=new JDGTAnotacion(poInsp.getList().moServidor);
		loDGTAno.rellenar(poInsp);
		
		JDGTResult loResult=loAno.anotar(loDGTAno, poDatosXML);	
		
		// This branch and the one at 310 exclude each other by error code. When bien is false and
		// the code is empty, nothing is stored and DGTINTENTOS is not incremented.
		if (loResult.getBien() && JCadenas.isVacio(loResult.getCodigoError())) {
			poInsp.getDGTSN().setValue(loResult.getBien());
			poInsp.getDGTERRORCODIGO().setValue("");
			poInsp.getDGTERRORDESCRIPCION().setValue("");						
			// The attempt counter goes up on success too, so it counts every stored outcome.
			poInsp.getDGTINTENTOS().setValue(poInsp.getDGTINTENTOS().getInteger() +1 );
			//Grabamos
			IResultado loResultBD=poInsp.guardar();
			// A failed save is only logged; the caller still receives the service's success.
			if (!loResultBD.getBien())
				JDepuracion.anadirTexto(10, ADGTServer.class.getName(), loResultBD.getMensaje());
			
			//Guardar los ficheros, siempre
			if (loResult.getPermCirc()!=null && loResult.getPermCirc().length>0) {
				
				JDirectoriosImagenes loImg=new JDirectoriosImagenes("", poDatosXML, poInsp.moList.moServidor);
								
				JFOTOListaElementos loFotos= new JFOTOListaElementos(null, loDGTAno.getField("EstacionITV").getString());
				JFOTODOCUMENTO loDoc=new JFOTODOCUMENTO();
				// Document type 22 is the copy kept with the inspection; 294 adds a type 20 copy
				// for the expediente.
				loDoc.rellenarInsp(poInsp.getNINSPEC().getString(), poInsp.getAnyo(), "", 22, false);
				loDoc.moImage=loResult.getPermCirc();
				loFotos.add(loDoc);
				
				IResultado loResult1= loImg.ejecutar(poInsp.moList.moServidor, loFotos);
				if (loResult1.getBien()) {
					try {
						// Any failure to queue the PDF, including a missing or wrong context
						// attribute, is only logged and does not change the result.
						JmsServer loJms= (JmsServer)poContext.getAttribute(JmsServer.class.getName());
						loJms.addDGTPDF(poInsp, 22);
					}catch(ClassCastException ec) {
						JDepuracion.anadirTexto(ADGTServer.class.getName(), ec);
					}catch(Throwable e) {
						JDepuracion.anadirTexto(ADGTServer.class.getName(), e);
					}
				}else {
					JDepuracion.anadirTexto(10, ADGTServer.class.getName(), loResult1.getMensaje());
				}
				
				if (!poInsp.getCODIGOEXPEDIENTE().isVacio()) {
					//Se guarda también en el expediente
					loFotos= new JFOTOListaElementos(null, loDGTAno.getField("EstacionITV").getString());
					loDoc=new JFOTODOCUMENTO();
					loDoc.rellenar(poInsp.getCODIGOEXPEDIENTE().getString(), poInsp.getAnyo(), "", false);
					loDoc.setTipo(20);		//Sera el rigimal de verdad
					loDoc.moImage=loResult.getPermCirc();
					loFotos.add(loDoc);									
					loResult1= loImg.ejecutar(poInsp.moList.moServidor, loFotos);
					if(!loResult1.getBien())
						JDepuracion.anadirTexto(10, ADGTServer.class.getName(), loResult1.getMensaje());
				}
			
			}
		}
		
		// Any non-empty error code is stored and counts as an attempt, including "-1" with bien
		// true for skipped types. DGTSN then becomes true, so isDGTReintentar never selects that
		// inspection again.
		if (!JCadenas.isVacio(loResult.getCodigoError())) {
			poInsp.getDGTSN().setValue(loResult.getBien());
			poInsp.getDGTERRORCODIGO().setValue(loResult.getCodigoError());
			poInsp.getDGTERRORDESCRIPCION().setValue(loResult.getMensaje());						
			poInsp.getDGTINTENTOS().setValue(poInsp.getDGTINTENTOS().getInteger() +1 );
			
			//Grabamos
			IResultado loResultBD=poInsp.guardar();
			// Unlike the success branch, a failed save here turns the whole result into a failure.
			if (!loResultBD.getBien()) {
				loResult.setBien(false);
				loResult.setMensaje(loResultBD.getMensaje());
			}
		}
		
		return loResult;
	}
	
	
	/**
	 * Proceso de anotación. Al ser sincrono el servicio realmente mandamos dentro de un hilo de 1 en 1, si varios.. todas.
	 *
	 */
	public static class DGTServerAnotar implements Serializable {
		
		private static final long serialVersionUID = 1L;
		
		/**
		 * The list holds keys from getClave for annotations in progress. add is only called after
		 * isEjecutando returns false, so a key appears at most once.
		 */
		private IListaElementos moLista=new JListaElementos();

		
		public synchronized boolean isEjecutando(JDGTAnotacion loInsp) {
			boolean lbResult=false;
			
			String lsClaveAux=getClave(loInsp);
			
			for (int i=0; i<moLista.size() && !lbResult; i++) {
				String lsClave=(String)moLista.get(i);

				if (lsClaveAux.equals(lsClave)) {
					lbResult=true;
				}
			}
			
			return lbResult;
		}
		
		/**
		 * Borrar inspección de ejecución
		 * @param loInsp
		 */
		private synchronized void borrar(JDGTAnotacion loInsp) {
			boolean lbResult=false;
			
			String lsClaveAux=getClave(loInsp);
			
			for (int i=0; i<moLista.size() && !lbResult; i++) {
				String lsClave=(String)moLista.get(i);

				if (lsClaveAux.equals(lsClave)) {
					lbResult=true;
					// Only the first match is removed; the loop stops once lbResult is set.
					moLista.remove(i);
				}
			}
		}
		
		/**
		 * Añadir inspección a ejecución
		 * @param loInsp
		 */
		private synchronized void add(JDGTAnotacion loInsp) {
			moLista.add(getClave(loInsp));
		}
		
		/**
		 * Devuelve la clave como tipo-codExpediente-anyo-ninspec-estacion
		 * @param loInsp
		 * @return clave
		 */
		private String getClave(JDGTAnotacion loInsp) {
			// Fields T, E, A, N, S give the key "T-E-A-N-S". An inspection and its reform
			// expediente differ by TIPODGT and the expediente fields.
			return loInsp.getField("TIPODGT").getString()+"-"+loInsp.getField("REFORMACODIGOEXPEDIENTE").getString() + 
				"-"+loInsp.getField("REFORMAANYO").getString() +
			    "-" + loInsp.getField("NInspec").getString() + "-"+loInsp.getField("EstacionITV").getString();
		}
		
		/**
		 * Realiza la anotación. Los errores los devuelve en el return
		 * Si hay impresora configurada se envia el permiso a la impresora
		 * @param poDGTAnotacion JDGTAnotacion Datos de la inspección a anoatr
		 * @param poDatosXML
		 * @return JDGTResult
		 * @throws Exception
		 */
		public JDGTResult anotar(JDGTAnotacion poDGTAnotacion, JDatosGeneralesXML poDatosXML) throws Exception {		
			JDGTResult loResult=new JDGTResult();
			
			boolean lbContinuar=true;
			boolean lbAnadido=false;
								
				String lsTipoTrafico= poDGTAnotacion.getField("MotivoInsp").getString();
			
				// Only motives P, S, D, A, C, G and B go on, plus R when DGTReformas is true.
				// Anything else returns bien true with code "-1", which the caller stores as done.
				if (!(	
						lsTipoTrafico.equalsIgnoreCase("P") || 
						lsTipoTrafico.equalsIgnoreCase("S") || 
						lsTipoTrafico.equalsIgnoreCase("D") || 
						lsTipoTrafico.equalsIgnoreCase("A") ||
						lsTipoTrafico.equalsIgnoreCase("C") ||
						lsTipoTrafico.equalsIgnoreCase("G") ||
						lsTipoTrafico.equalsIgnoreCase("B")
					)  && 
					!(lsTipoTrafico.equalsIgnoreCase("R") && poDGTAnotacion.getField("DGTReformas").getBoolean())) {
					
					lbContinuar=false;
					loResult.setBien(true);
					loResult.setCodigoError("-1");
					loResult.setMensaje("Este tipo de inspección todavía no se procesa");				
				}
				
				// For R with result D or N the same "-1" skip applies, so only favourable reforms
				// are annotated.
				if (lbContinuar && loResult.getBien() && lsTipoTrafico.equalsIgnoreCase("R") && 
						(poDGTAnotacion.getField("Resultado").getString().equalsIgnoreCase("D") || 
								poDGTAnotacion.getField("Resultado").getString().equalsIgnoreCase("N") )) {
					
					lbContinuar=false;
					loResult.setBien(true);
					loResult.setCodigoError("-1");
					loResult.setMensaje("En tipo de inspección Reforma, solo se anota cuando la inspección es favorable");					
				}
				
				try {				
					if (lbContinuar && loResult.getBien()) {
						// The check and the add sit in one synchronized block, so two threads
						// cannot both pass for the same key.
						synchronized (this) {
							if (isEjecutando(poDGTAnotacion)) {
								loResult.setBien(false);
								loResult.setMensaje("La inspección " + poDGTAnotacion.getField("NInspec").getString()+" ya se esta procesando");
							}
							if (loResult.getBien()) {
								add(poDGTAnotacion);
								lbAnadido=true;
							}
						}
					}
					
					if (lbContinuar && loResult.getBien()) {
						try {
							
							try {
								JDGT loDGT=null;
								
								String lsImpresora=poDatosXML.getPropiedad(JAccionDevolver.mcsDGTImpresora);
																			
								loDGT=ADGTServer.getDGT(poDatosXML);
								
								loResult= loDGT.anotar(poDGTAnotacion);
								
								if (loResult.getBien()) {
																	
									try {								
										// Printing happens only when a printer property is
										// configured and the service returned a non-empty
										// document.
										if (loResult.getPermCirc()!=null && loResult.getPermCirc().length>0 && !JCadenas.isVacio(lsImpresora)) {
											File loFile=File.createTempFile("ITVdoc", ".pdf");
											try {												
												FileOutputStream loOut = new FileOutputStream(loFile);
												try {
													loOut.write(loResult.getPermCirc());
												}finally {
													loOut.close();
												}
												JPDFManejo loPDFM=new JPDFManejo(loFile.getAbsolutePath());
												loPDFM.print(lsImpresora);
											}finally {
												// The temporary PDF is deleted whether or not
												// printing succeeds.
												loFile.delete();
											}
										}
									}catch(Throwable e) {
										JDepuracion.anadirTexto(getClass().getName(), e);
										// The service has already accepted the annotation at this
										// point; only printing failed, so bien stays true.
										loResult.setBien(true);
										loResult.setMensaje("DGT: Se ha procesado bien pero no se ha podido imprimir el documento");										
									}
								}
								
								
							}catch(Throwable e) {
								JDepuracion.anadirTexto(getClass().getName(), e);
								loResult.setBien(false);
								loResult.setMensaje(e.toString());
							}			
						}catch(Throwable e) {
							throw e;
						}
					}
				}finally {
					// The finally runs even when the service call throws, so the key does not stay
					// in the list.
					synchronized (this) {
						if (lbAnadido)
							borrar(poDGTAnotacion);
					}
				}

					
			return loResult;			
			
		}
	}

	
	/**
	 * Devuelve un DGT con la url configurada por parametros
	 * @param poDatosXML
	 * @return JDGT
	 * @throws Exception
	 * @throws Throwable
	 */
	public static synchronized JDGT getDGT(JDatosGeneralesXML poDatosXML) throws Exception, Throwable {
		JDGT loDGT=null;
		
		String lsC = poDatosXML.getPropiedad (JAccionDevolver.mcsDGTURLConsulta);
		String lsA = poDatosXML.getPropiedad(JAccionDevolver.mcsDGTURLAnotacion);
		String lsR = poDatosXML.getPropiedad(JAccionDevolver.mcsDGTURLReformas);
		String lsFirma=poDatosXML.getPropiedad(JAccionDevolver.mcsDGTFIRMAFICHERO);
		String lsPassword=poDatosXML.getPropiedad(JAccionDevolver.mcsDGTFIRMAPASSWORD);
		
		loDGT=JDGT.getInstance(lsFirma, lsPassword, lsC, lsA, lsR);
		return loDGT;
	}
	

	/**
	 * Consulta un bastidor y devuelve los datos
	 * @param psMatr String matricula
	 * @param psBast String bastidor
	 * @param poDatosXML JDatosGenerales
	 * @return JDGTResult
	 * @throws Exception
	 * @throws Throwable
	 */
	public static JDGTResult consultar(String psMatr, String psBast, JDatosGeneralesXML poDatosXML) throws Exception, Throwable {
		// A query only reads from the service; nothing is stored for the inspection.
		JDGT loDGT=ADGTServer.getDGT(poDatosXML);
		return loDGT.consultar(psMatr, psBast);
	}

	
	
}
