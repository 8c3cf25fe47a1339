/*
 * Prints the label of one inspection. It takes the label object for the inspection and sets the
 * current user on it. It then builds a temporary JDatosGenerales from the XML configuration plus
 * the inspection's general data, and from that passes the report and image base paths, the
 * "Etiquetas" printer and its left and top margins before printing. The three-argument overload
 * prints without an image.
 */
package dranoTro;

import solnoTra.JDatosGenerales;
import solnoTra.plugInEtiq.JAccionesINSPECEtiq;
import solnoTra.plugInEtiq.JEtiqueta;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

import java.awt.image.BufferedImage;
import java.io.Serializable;

import utiles.config.JDatosGeneralesXML;

public class AInformeEtiqStatic implements Serializable{
	private static final long serialVersionUID = 1L;

	public static void imprimir(JTEEINSPECCIONES poInsp, JDatosGeneralesXML poXML, String psUsuarioActual) throws Throwable {
		imprimir(poInsp, poXML, psUsuarioActual, null);
	}

	public static void imprimir(JTEEINSPECCIONES poInsp, JDatosGeneralesXML poXML, String psUsuarioActual, BufferedImage poImage) throws Throwable {
		JEtiqueta loEtiq=JAccionesINSPECEtiq.getEtiqueta(poInsp);
		loEtiq.msUsuarioActual=psUsuarioActual;

		// Both setters must run before the calculated paths, the printer and the margins can be
		// read from this object.
		JDatosGenerales loGeneralesAux=new JDatosGenerales();
		loGeneralesAux.setDatosGeneralesXML(poXML);
		loGeneralesAux.setDatosGenerales(poInsp.getDatosGenerales());

		String lsRutaBase=loGeneralesAux.getInformesRutaBaseCALCULADO();
		String lsRutaIMG=loGeneralesAux.getRutaBaseImgCALCULADO();

		loEtiq.setDatosInformeServidor(lsRutaBase, lsRutaIMG, loGeneralesAux.getImpresora("Etiquetas"), loGeneralesAux.getMargen("Etiquetas", "MargenIzquierdoImpreso"), loGeneralesAux.getMargen("Etiquetas", "MargenSuperiorImpreso"));
		loEtiq.imprimir(poImage);	
	}

}
