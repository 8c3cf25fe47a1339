/*
 * Handles a request that carries a licence plate and answers with the reception data of that
 * plate's inspection. The whole packet message is taken as the plate. For one fixed plate value,
 * an inspection for today is created and registered through JActInspeccionAltas when none exists
 * yet. Next, the mechanic code is filled from the session user if the packet gave none, and the
 * inspection is located with JActInspeccion. Its plate-entry time and user are stamped on first
 * reception. Any error is answered as a failed result carrying the exception text.
 */
package dranoTro;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JResultado;

import velmeZa.transmisionesYDatos.JDatosRecepcionEnviar;
import velmeZa.transmisionesYDatos.envios.JEnvioInternetDatos;

import solnoTra.tablasExtend.JActInspeccion;
import solnoTra.tablasExtend.JActInspeccionAltas;
import solnoTra.tablasExtend.JActRellenarDatosRecepcionEnviar;
import solnoTra.tablasExtend.JTEEDATOSGENERALES2;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEEMATRICULAS;
import solnoTra.tablasExtend.JTEETURNOS;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import utiles.JDateEdu;
import utiles.JDepuracion;

import utilesBD.dranoTro.AGuardarDatos;
import utilesBD.dranoTro.Usuario;

public class APDADevolverMatricula extends AGuardarDatos {
	/**
	 * Dice la version de la clase
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Analizar una llamada al servlet
	 */
	@Override
	public String ejecutar(HttpServletRequest request,
			HttpServletResponse response, ServletContext poServletContext,
			IServerServidorDatos poServer) throws Exception {

		// Defaults to compressed so that an error raised before the packet is read is still
		// answered in that mode.
		boolean lbCom = true;
		try {

			JEnvioInternetDatos loEnvio = (JEnvioInternetDatos) getUpdateWeb(
					request, false);
			lbCom = loEnvio.getComprimido();

			JTEEDATOSGENERALES2 loGene = new JTEEDATOSGENERALES2(poServer);
			JDatosRecepcionEnviar loDatos = new JDatosRecepcionEnviar(poServer,
					poServer, loGene, null);

			loDatos.msMatricula = loEnvio.msMensaje;

			// Only this exact plate value, compared ignoring case, triggers automatic creation of
			// a today's inspection; every other plate goes straight to the search below.
			if (loDatos.msMatricula.equalsIgnoreCase("XXYYYYZZ")) {
				JTEEMATRICULAS loMatr = JTEEMATRICULAS
						.getTablaPorMatricula(loDatos.msMatricula, poServer);

				JTEEINSPECCIONES loIns = JTEEINSPECCIONES
						.getTablaPorCodMatricula(loMatr.getCODIGOMATRICULA()
								.getString(), loGene.getCODESTACION(), new JDateEdu(),
								poServer);

				// A new row is added only when no inspection exists for this plate, station and
				// the current date, so repeated calls on the same day do not create duplicates.
				if (!loIns.moveFirst()) {
					loIns.addNew();
					loIns.getFINSP().setValue(new JDateEdu());
					loIns.getCODIGOMATRICULA().setValue(
							loMatr.getCODIGOMATRICULA().getString());
					loIns.getCODIGOCLIENTES().setValue(
							loMatr.getCODIGOCLIENTES().getString());
					loIns.getCODIGOCUENTACOBRO().setValue("0");
					loIns.getCLASICONTRUC()
							.setValue("10");
					loIns.getCLASIUTILI().setValue("0");
					loIns.getCLIENTEQUESTOR().setValue(
							loMatr.getCODIGOCLIENTES().getString());
					loIns.getCODIGOTIPOINSPECCION().setValue(0);
					loIns.getCODIGOHOMOLOGACION().setValue(
							loMatr.getCODIGOHOMOLOGACION().getString());
					loIns.getCODIGOUSUARIO().setValue(loDatos.getMecanico());
					// The entry time copies the date just written to FINSP, so both hold the same
					// moment.
					loIns.getHORAENTRADA()
							.setValue(loIns.getFINSP().getString());

					loIns.getIVA100().setValue(21);
					loIns.getCANTIDAD().setValue(21);
					loIns.getCANTIDADMEDIO().setValue(21);
					loIns.getORDEN().setValue(1);
					loIns.getORDENRUIDO().setValue(1);

					// Turno actual de la inspección

					JTEETURNOS loTurnos = new JTEETURNOS(poServer);
					loTurnos.recuperarTodosNormalSinCache();
					loIns.getTURNO().setValue(
							JTEETURNOS.getTurnoActual(loTurnos));

					// The row is saved before the server-side registration action runs. A failed
					// registration is only logged, and the request still continues to the search
					// and reply.
					loIns.update(false);

					JActInspeccionAltas loAct = new JActInspeccionAltas();
					loAct.setDatos(loIns, loMatr, null,
							loMatr.getHOMOLOGACION(), true, loDatos
									.getMecanico());
					IResultado loResult = poServer.ejecutarServer(loAct);
					if (!loResult.getBien())
						JDepuracion.anadirTexto(getClass().getName(),
								loResult.getMensaje());
				}
			}

			Usuario loUsu = (Usuario) request.getSession(true).getAttribute(
					"Usuario");

			// The session user's code is used only when the packet carried no mechanic; the
			// adjunct mechanic from the packet is kept as it is.
			if (loUsu != null && loUsu.mlCodigo > 0) {
				if (loDatos.getMecanico() == null
						|| loDatos.getMecanico().equals(""))
					loDatos.setCodigoUsuario(String.valueOf(loUsu.mlCodigo),
							loDatos.getMecanicoAdjunto());
			}

			JActInspeccion loAct = new JActInspeccion(loGene.getCODESTACION(),
					loDatos, poServer, loDatos.getMecanico());

			JTEEINSPECCIONES loInsp = loAct.mbBuscarInspeccion(loDatos);
			// Stamps reception only once: it is skipped when a plate-entry date already exists or
			// the inspection already has a result, so later calls never overwrite the first
			// reception time or user. A failed save is logged and the reply is still sent.
			if (loInsp.getFINTRODUCMATRICULA().isVacio()
					&& loInsp.getCODIGORESULTADO().isVacio()) {
				loInsp.getFINTRODUCMATRICULA().setValue(new JDateEdu());
				loInsp.getCODIGOUSURECEPMATR().setValue(loDatos.getMecanico());

				IResultado loResult = loInsp.update(true);
				if (!loResult.getBien())
					JDepuracion.anadirTexto(getClass().getName(),
							loResult.getMensaje());
			}

			JActRellenarDatosRecepcionEnviar loRell = new JActRellenarDatosRecepcionEnviar(
					loInsp, loDatos);
			// The reply body is the transmission string built from the found inspection and the
			// received data, marked as successful.
			devolverResultado(response, lbCom, new JResultado(loRell
					.getCadenaTransmisionAPDA(), true));

		} catch (Throwable e) {

			JDepuracion.anadirTexto(getClass().getName(), e);
			devolverResultado(response, lbCom, new JResultado(e.toString(),
					false));
		}

		return null;
	}

}
