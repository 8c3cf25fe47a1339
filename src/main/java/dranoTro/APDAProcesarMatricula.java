/*
 * Processes a full inspection data packet and runs the follow-up steps for the resulting
 * inspection. The packet is decoded into JDatosRecepcionEnviar, the mechanic is taken from the
 * session user if missing, and JActInspeccion locates and processes the inspection. The inspection
 * is then reloaded from the database. After that the code checks for a required photo, prints the
 * PDF report (and optionally a label) when the inspection is dated today, queues it on the JMS
 * server, and sends it to the DGT when configured. The reply is "1" when more than one inspection
 * matched and empty otherwise.
 */
package dranoTro;

import ListDatos.IServerServidorDatos;
import ListDatos.JResultado;

import velmeZa.tablas2.JDirectoriosImagenesStatic;
import velmeZa.transmisionesYDatos.JDatosRecepcionEnviar;
import velmeZa.transmisionesYDatos.envios.JEnvioInternetDatos;

import solnoTra.JDatosGenerales;
import solnoTra.tablasExtend.JActInspeccion;
import solnoTra.tablasExtend.JTEEDATOSGENERALES2;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.dgt.JDGTActualizacion;

import java.io.File;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import dranoTro.jms.JmsServer;

import utiles.JDepuracion;
import utiles.config.JDatosGeneralesXML;

import utilesBD.dranoTro.AGuardarDatos;
import utilesBD.dranoTro.Usuario;

public class APDAProcesarMatricula extends AGuardarDatos {

	/**
	 * Dice la version de la clase
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * psDir is not used.
	 */
	public APDAProcesarMatricula(String psDir) {
	}

	/**
	 * Analizar una llamada al servlet
	 */
	@Override
	public String ejecutar(HttpServletRequest request,
			HttpServletResponse response, ServletContext poServletContext,
			IServerServidorDatos poServer) throws Exception {
		boolean lbComprimido = true;

		try {
			// The shared XML settings come from the servlet context and are passed on to the
			// report printers and the DGT step.
			JDatosGeneralesXML loDatosXML = (JDatosGeneralesXML) poServletContext
					.getAttribute(JDatosGeneralesXML.class.getName());

			JEnvioInternetDatos loEnvio = (JEnvioInternetDatos) getUpdateWeb(
					request, false);
			lbComprimido = loEnvio.getComprimido();

			JTEEDATOSGENERALES2 loGene = new JTEEDATOSGENERALES2(poServer);

			JDatosRecepcionEnviar loDatos = new JDatosRecepcionEnviar(poServer,
					poServer, loGene, null);
			loDatos.leerDatosRecibidosTOTAL(loEnvio.msMensaje, null,false, true,false);
			Usuario loUsu = (Usuario) request.getSession(true).getAttribute(
					"Usuario");

			if (loUsu != null && loUsu.mlCodigo > 0) {
				if (loDatos.getMecanico() == null
						|| loDatos.getMecanico().equals(""))
					loDatos.setCodigoUsuario(String.valueOf(loUsu.mlCodigo),
							loDatos.getMecanicoAdjunto());
			}

			// In this mode the inspection number from the packet is cleared, so the search runs
			// without it.
			if (loDatos.isModoPDA()) {
				loDatos.msNInspec = "";
			}

			JActInspeccion loActInsp = new JActInspeccion(loGene
					.getCODESTACION(), loDatos, poServer, loDatos.getMecanico());
			loActInsp.moInsp = loActInsp.mbBuscarInspeccion(loDatos);

			String lsResult = "";

			if (loActInsp.moInsp != null) {
				// The result code is captured before processing. After printing starts, a
				// difference from the reloaded code becomes the backup flag; for example, an empty
				// code before and a result after gives true.
				lsResult = loActInsp.moInsp.getCODIGORESULTADO().getString();

				loActInsp.mbProcesar();

				// Finalmente, recupero los datos de la inspeccion para
				// asegurarme que estan bien
				JTEEINSPECCIONES loInsp = JTEEINSPECCIONES.getTabla(poServer,
						loActInsp.moInsp.getCodEstacion(), loActInsp.moInsp
								.getAnyo(), loActInsp.moInsp.getNINSPEC()
								.getString());

				// Writes the keys of the processed inspection back into the received data object.
				loDatos.msCodigoEstacion = loActInsp.moInsp.getCodEstacion();
				loDatos.msAnyo = loActInsp.moInsp.getAnyo();
				loDatos.msNInspec = loActInsp.moInsp.getNINSPEC().getString();

				// When a photo is required and a base image path is configured, the first jpg
				// (indexes 0, 0) must exist. A missing file throws into the outer catch and the
				// client gets a failure, although processing above has already run.
				if (loGene.isInformeFotoObligatoria())// Controlo que hay una
				// foto
				{
					if (!loGene.getRutaBaseImg().equals("")) // Hay informacion
					// de la ruta
					// base de las
					// fotos
					{
						String lsIMG = JDirectoriosImagenesStatic
								.getRutaInnspeccion(loGene.getRutaBaseImg(),
										loInsp.getFINSP().getDateEdu(), loInsp
												.getNINSPEC().getString(), 0,
										0, "jpg");

						File loFile = new File(lsIMG);
						if (!loFile.exists())
							throw new Exception("Imagen no enviada");
					}
				}

				// Imprimo informe
				if (loInsp.getFINSP().getDateEdu().msFormatear("yyyyMMdd")
						.equals(
								JDatosGenerales.getNowBD(poServer).msFormatear(
										"yyyyMMdd"))) {
					AInformePDFStatic.imprimir(loInsp, loDatos.mlTipoImpresion,
							!lsResult.equalsIgnoreCase(loInsp
									.getCODIGORESULTADO().getString()),
							loDatosXML, null);

					// Imprimo tambien la etiqueta junto al PDF si esta
					// configurado
					if (loInsp.getDatosGenerales()
							.getEtiqImprimirJuntoPDF()
							&& loInsp.getDatosGenerales().isActivoEtiq()) {
						// A label failure is only logged so that queuing and the DGT step still
						// run.
						try {

							AInformeEtiqStatic.imprimir(loInsp, loDatosXML,
									loInsp.getCODIGOUSUARIO().getString());

						} catch (Throwable e) {
							JDepuracion.anadirTexto(getClass().getName(), e);

						}
						;
					}
				}

				// A missing or wrongly typed JMS server attribute ends up in one of these catches,
				// and processing continues.
				try {
					((JmsServer) poServletContext.getAttribute(JmsServer.class
							.getName())).addInspeccion(loInsp);
				} catch (ClassCastException ec) {
					JDepuracion.anadirTexto(getClass().getName(), ec);
				} catch (Throwable e) {
					JDepuracion.anadirTexto(getClass().getName(), e);
				}

				// Envio a la DGT

				if (loInsp.getDatosGenerales().isDGTUsa()
						&& loInsp.getDatosGenerales().isDGTReformasInmediato()) {
					if (JDGTActualizacion.isExpedienteParaDGT(loInsp)) {
						try {
							ADGTServer.anotar(poServletContext, loInsp,
									loDatosXML);
						} catch (ClassCastException ec) {
							JDepuracion.anadirTexto(getClass().getName(), ec);
						} catch (Throwable e) {
							JDepuracion.anadirTexto(getClass().getName(), e);
						}
					}
				}

			}

			// Also reached when no inspection was found, which is answered as a successful empty
			// result.
			devolverResultado(response, lbComprimido, new JResultado(
					loActInsp.mbMasDeUnaInspeccion ? "1" : "", true));

		} catch (Throwable e) {
			JDepuracion.anadirTexto(getClass().getName(), e);
			devolverResultado(response, lbComprimido, new JResultado(e
					.toString(), false));
		}

		return null;
	}

	public boolean getConexionEdicion() {
		return true;
	}
}
