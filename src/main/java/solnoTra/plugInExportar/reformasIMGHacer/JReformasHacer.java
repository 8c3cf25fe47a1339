/*
 * Exports inspection-card records as TIFF images, running as a cancellable process that reports
 * progress. procesar loads the cards that match the optional date and plate filters and drops
 * those whose inspection type is not in the chosen list. It renders each remaining card's report,
 * with an overlay report, into a bitmap, enlarges it and writes it to the target folder. The
 * success count and the per-card log built there are shown afterwards by mostrarMensaje.
 */
package solnoTra.plugInExportar.reformasIMGHacer;

import ListDatos.JListDatosFiltroConj;

import mimeRix.msgbox.JFormMensajeImp;

import dorteNia.impresion.img.JIMGImprimirInforme;
import dorteNia.impresion.motorImpresion.JPagina;
import dorteNia.impresion.xml.JxmlInforme;

import velmeZa.tablas2.JDirectoriosImagenesStatic;

import solnoTra.JDatosGeneralesP;
import velmeZa.tablas.JTRTARJETAINSPECCION;
import solnoTra.impresion.JInfUTILS;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tarjetas.impresion.JimprimirTarjetasNuevas;
import solnoTra.tarjetas.tablasExtend.JTEERTARJETAINSPECCION;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;

import utiles.JCadenas;
import utiles.JDepuracion;

import utilesGUIx.controlProcesos.JProcesoAccionAbstracX;
import utilesGUIx.imgTrata.JIMGTrata;
import utilesGUIx.plugin.JPlugInContexto;

public class JReformasHacer extends JProcesoAccionAbstracX {
	private String msTituloRegistroActual;
	/**
	 * Reported as the total until the query in procesar replaces it with the loaded count. After
	 * that it is decreased for each card the type filter skips, so the summary's total excludes
	 * them.
	 */
	private int mlNumeroRegistros = 4;
	private int mlNumeroRegistrosBien = 0;
	private final String msFecha2;
	private final String msFecha1;
	private final String msMatricula;
	private final String msTiposInspeccion;
	/**
	 * Holds one line per card (CORRECTO or ERROR) plus any error text from mostrarError, and is
	 * shown in the summary dialog.
	 */
	private StringBuffer moBuffer = new StringBuffer();
	private String msRuta;

	public JReformasHacer(String psFecha1, String psFecha2, String psMatr, String psRuta, String psTipoInspeccio) {
		msFecha1 = psFecha1;
		msFecha2 = psFecha2;
		msMatricula = psMatr;
		msRuta = psRuta;
		// Wrapping the list in commas lets procesar match whole codes: input "A,B" becomes
		// ",A,B,", so indexOf(",A,") finds A while a code AB does not match. An empty list turns
		// the type filter off.
		msTiposInspeccion = JCadenas.isVacio(psTipoInspeccio) ? "" : "," + psTipoInspeccio + ",";
	}

	@Override
	public String getTitulo() {
		return "Exportando reformas";
	}

	@Override
	public int getNumeroRegistros() {
		return mlNumeroRegistros;
	}

	@Override
	public void procesar() throws Throwable {

		JTEERTARJETAINSPECCION loDato = null;
		mlRegistroActual = 0;

		// cargar
		if (!mbCancelado) {
			msTituloRegistroActual = "Leyendo reformas";
			loDato = new JTEERTARJETAINSPECCION(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).getServer());
			JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();

			// Each filter field adds an AND condition only when it is non-empty; with all three
			// empty no condition is added.
			if (!JCadenas.isVacio(msFecha1)) {
				loFiltro.addCondicionAND(2, 10, msFecha1);
			}

			if (!JCadenas.isVacio(msFecha2)) {
				loFiltro.addCondicionAND(-2, 10, msFecha2);
			}

			if (!JCadenas.isVacio(msMatricula)) {
				loFiltro.addCondicionAND(0, 4, msMatricula);
			}
			loDato.recuperarFiltradosNormal(loFiltro, false);
			mlNumeroRegistros = loDato.moList.size();
			mlRegistroActual = 0;
		}

		if (!mbCancelado) {
			// Cancellation is checked after moveNext, so a cancel stops the loop before the next
			// card starts; mbFin is still set at the end.
			if (loDato.moveFirst()) {
				do {
					boolean lbContinuar;
					lbContinuar = true;
					if (!JCadenas.isVacio(msTiposInspeccion)) {
						// a card with no expediente has no inspection, so none of the types chosen
						JTEEINSPECCIONES loInsp = loDato.getCODIGOEXPEDIENTE().isVacio() ? null : JTEEINSPECCIONES.getTablaPorExp(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).getServer(), JDatosGeneralesP.getDatosGenerales().getItv(), loDato.getANOEXP().getString(), loDato.getCODIGOEXPEDIENTE().getString());
						if (loInsp == null || msTiposInspeccion.indexOf("," + loInsp.getCODIGOTIPOINSPECCION().getString() + ",") < 0) {
							lbContinuar = false;
							mlNumeroRegistros--;
						}
					}

					if (lbContinuar) {
						msTituloRegistroActual = "exportando imagen " + loDato.getField(4).getString();

						JimprimirTarjetasNuevas loImp = new JimprimirTarjetasNuevas();
						loImp.comprobarVariosNOSERVIDOR();
						try {
							loImp.setCopias(1);
							loImp.setDestino(2);
							// Appends OBSERVACIONES3 to OBSERVACIONES, separated by a newline, in
							// the record before rendering, so the printed report carries both
							// texts.
							loDato.getOBSERVACIONES().setValue(loDato.getOBSERVACIONES().getString() + "\n" + loDato.getOBSERVACIONES3().getString());
							JxmlInforme loInf = loImp.imprimirTodosDatos(loDato);
							// The canvas is twice the report size after conversion, with the int
							// cast applied before doubling: a converted width of 800.6 gives 1600
							// pixels. It is filled white first because a binary image starts
							// black.
							BufferedImage loImg = new BufferedImage((int) JPagina.mdConvertir(loInf.getAnchoTotalReal()) * 2, (int) JPagina.mdConvertir(loInf.getAltoTotalReal()) * 2, BufferedImage.TYPE_BYTE_BINARY);
							Graphics2D loG = (Graphics2D) loImg.getGraphics();
							loG.setColor(Color.white);
							loG.fillRect(0, 0, loImg.getWidth(), loImg.getHeight());
							loG.setColor(Color.black);
				
							//Insertamos la imagen del sello mecanico y mecanico que es dinamica
							
								try
								{
									// The overlay report takes the main report's margins so that
									// the signature and stamp line up, and it is drawn first; the
									// main report is then drawn over it on the same canvas. If
									// loading or drawing the overlay fails, the error is logged
									// and the card is still rendered without it.
									JxmlInforme loInfExt = solnoTra.tarjetas.JDatosGeneralesP.getConjInformes().getInformeYLeer(JDirectoriosImagenesStatic.getInforme(
													JDatosGeneralesP.getDatosGenerales().getServidorInternet().getURLBase1(),
													JDatosGeneralesP.getDatosGenerales().getServidorInternet().getIDSession(),
													"fichaExtra.xml"));
									loInfExt.setMargenIzquierdo(loInf.getMargenIzquierdo());
									loInfExt.setMargenSuperior(loInf.getMargenSuperior());
									JInfUTILS.addFormulaImagen(loInfExt, "", "PICTUREFIRMAMECANICO",JDirectoriosImagenesStatic.getRutaMecanicosURL(JDatosGeneralesP.getDatosGenerales().getServidorInternet().getURLBase1(),
											JDatosGeneralesP.getDatosGenerales().getServidorInternet().getIDSession(),loDato.getCODIGOUSUARIO().getString()));
									JInfUTILS.addFormulaImagen(loInfExt, "", "sello",JDirectoriosImagenesStatic.getRutaInformeImagenURL(JDatosGeneralesP.getDatosGenerales().getServidorInternet().getURLBase1(),
											JDatosGeneralesP.getDatosGenerales().getServidorInternet().getIDSession(),"sello.jpg"));
									JIMGImprimirInforme.imprimir(loInfExt, loImg);
								}
								catch (Exception ex)
								{
									JDepuracion.anadirTexto(getClass().getName(), ex);
									moBuffer.append("ERROR no se ha podido leer fichaExtra.xml\n");
								}		
								JIMGImprimirInforme.imprimir(loInf, loImg);
							

							// Resamples with bilinear interpolation onto a canvas four times the
							// converted size, which is double the first canvas: 1600 pixels wide
							// becomes 3200.
							BufferedImage loImgAux = new BufferedImage((int) JPagina.mdConvertir(loInf.getAnchoTotalReal()) * 4, (int) JPagina.mdConvertir(loInf.getAltoTotalReal()) * 4, BufferedImage.TYPE_BYTE_BINARY);
							Graphics2D loGrafAux = loImgAux.createGraphics();

							loGrafAux.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
							loGrafAux.drawImage(loImg, 0, 0, loImgAux.getWidth(), loImgAux.getHeight(), null);
							loGrafAux.dispose();
							loImg = loImgAux;

							// The file is named by plate alone, so cards that share a plate write
							// to the same path.
							File loFile = new File(msRuta, loDato.getMATRICULA().getString() + ".TIF");
							// Saves as CCITT T.6 compressed TIFF at 300 dpi, a compression that
							// takes bilevel images such as this one.
							JIMGTrata.getIMGTrata().guardarImagenTIFF(loImg, loFile.getAbsolutePath(), "CCITT T.6", 300);
							moBuffer.append("CORRECTO: " + loDato.getCODIGOTARJETA().getString() + "-" + loDato.getMATRICULA().getString() + "\n");
							mlNumeroRegistrosBien++;

						} catch (Exception e) {
							JDepuracion.anadirTexto(getClass().getName(), e);
							// A failure anywhere in rendering or saving records the expediente
							// year, code and plate with the sanitised exception text, and the loop
							// moves on to the next card.
							moBuffer.append("ERROR " + loDato.getField(JTRTARJETAINSPECCION.lPosiANOEXP).getString() + "-" + loDato.getField(JTRTARJETAINSPECCION.lPosiCODIGOEXPEDIENTE).getString() + "-" + loDato.getField(JTRTARJETAINSPECCION.lPosiMATRICULA).getString() + "(" + getMensaje(e.toString()) + ")" + "\n");
						}
					}
					// Progress also advances for failed records; skipped ones are taken off the total instead.
					if (lbContinuar) {
						mlRegistroActual++;
					}
				} while (loDato.moveNext() && !mbCancelado);
			}
		}

		mbFin = true;
	}

	/**
	 * Keeps only ASCII letters, digits and . - : =, stopping once 255 characters are kept; for
	 * example "java.io.IOException: disk full" becomes "java.io.IOException:diskfull".
	 */
	private String getMensaje(String psMensaje) {
		StringBuffer loBuffer = new StringBuffer(psMensaje.length() > 255 ? 255 : psMensaje.length());
		for (int i = 0; i < psMensaje.length() && loBuffer.length() < 255; i++) {
			if (psMensaje.charAt(i) >= 'a' && psMensaje.charAt(i) <= 'z' || psMensaje.charAt(i) >= 'A' && psMensaje.charAt(i) <= 'Z' || psMensaje.charAt(i) >= '0' && psMensaje.charAt(i) <= '9' || psMensaje.charAt(i) == '.' || psMensaje.charAt(i) == '-' || psMensaje.charAt(i) == ':' || psMensaje.charAt(i) == '=') {
				loBuffer.append(psMensaje.charAt(i));
			}
		}
		return loBuffer.toString();
	}

	@Override
	public String getTituloRegistroActual() {
		return msTituloRegistroActual;
	}

	@Override
	public void mostrarMensaje(String psMensaje) {
		String lsEsta = "";
		// psMensaje is not used. The dialog shows successes against the total left after skipped
		// cards, e.g. "3 bien de 5", followed by the log.
		lsEsta = String.valueOf(mlNumeroRegistrosBien) + " bien de " + String.valueOf(mlNumeroRegistros);
		new JFormMensajeImp(new Frame(), false, lsEsta + " \n " + moBuffer.toString(), "Resumen").setVisible(true);
	}

	@Override
	public void mostrarError(Throwable e) {
		// The sanitised error is added to the log and the normal summary is shown, so the counts
		// up to the failure stay visible.
		moBuffer.append(getMensaje(e.toString()) + "\n");
		mostrarMensaje("");
	}
}
