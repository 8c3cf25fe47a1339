/*
 * Builds a fixed-layout text line for one inspection. It places, in order, the station code, year,
 * inspection number, result code, expiry date as yyyyMMdd, plate and client DNI/CIF.
 * rellenarVariables must run before getCrearCadena, which reads the stored inspection.
 */
package solnoTra.impresion;

import velmeZa.tablas.JTCLIENTES;
import velmeZa.tablas.JTINSPECCIONES;
import velmeZa.tablas.JTMATRICULAS;

import solnoTra.tablasExtend.JTEEINSPECCIONES;

import utiles.JFormat;

class JImpPDF {

	private JTEEINSPECCIONES moInsp;

	public JImpPDF() {
	}

	public void rellenarVariables(JTEEINSPECCIONES poInsp) {
		moInsp = poInsp;
	}

	public String getCrearCadena() throws Exception {
		StringBuffer loCadena = new StringBuffer();

		// The widths passed to msRellenarDer, with the eight-character date, are 4, 4, 6, 1, 8, 12
		// and 12.
		loCadena.append(JFormat.msRellenarDer(moInsp.getCodEstacion(), " ", 4));
		loCadena.append(JFormat.msRellenarDer(moInsp.getAnyo(), " ", 4));
		loCadena.append(JFormat.msRellenarDer(((JTINSPECCIONES) moInsp).getNUMEROINSPECCION().getString(), " ", 6));
		loCadena.append(JFormat.msRellenarDer(((JTINSPECCIONES) moInsp).getCODIGORESULTADO().getString(), " ", 1));
		loCadena.append(((JTINSPECCIONES) moInsp).getFCADUCIDAD().getDateEdu().msFormatear("yyyyMMdd"));
		loCadena.append(JFormat.msRellenarDer(((JTMATRICULAS) moInsp.getMatricula()).getMATRICULA().getString(), " ", 12));
		loCadena.append(JFormat.msRellenarDer(((JTCLIENTES) moInsp.getClientes()).getDNICIF().getString(), " ", 12));

		return loCadena.toString();
	}
}
