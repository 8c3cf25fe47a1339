/*
 * Static helpers for XML reports. They fill named text and image elements, expand a field list
 * into report values, print copies and prepare report or image files on disk from classpath
 * resources. Element names are "table.field", or just "field" when no table is given. Each fill
 * call sets every element that matches that name, so a name repeated in the layout gets the same
 * value everywhere.
 */
package solnoTra.impresion;

import ListDatos.JListDatos;
import ListDatos.estructuraBD.JFieldDef;

import dorteNia.impresion.xml.JxmlImagen;
import dorteNia.impresion.xml.JxmlInforme;
import dorteNia.impresion.xml.JxmlTexto;

import java.awt.Image;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import utiles.IListaElementos;
import utiles.JArchivo;
import utiles.JFormat;

public class JInfUTILS {

	/**
	 * Filled on first use through cargarClase and then reused, for reading resources bundled
	 * beside this class.
	 */
	static Class moClaseInfUTILS = null;
	private static String[] masListaInformes = null;

	private JInfUTILS() {
	}

	public static void imprimir(String psImpresora, int plCopias, JxmlInforme poInforme) throws Exception {

		// The loop counts from 1, so zero or a negative plCopias prints nothing.
		for (int i = 1; i <= plCopias; i++)
			poInforme.imprimir(psImpresora, false);

	}

	public static void mandarEstruListaCampos(JxmlInforme poInforme, String psTabla, IListaElementos poListaCampos) throws Exception {
		for (int i = 0; i < poListaCampos.size(); i++) {
			JFieldDef loCampo = (JFieldDef) poListaCampos.get(i);
			// An empty field clears only its base name, so for dates the Dia, Mes, MesLetra, Ano
			// and Larga elements keep their earlier text.
			if (!loCampo.isVacio())
				switch (loCampo.getTipo()) {
				case 2: { // fecha
					// A date field named FECHA fills FECHADia, FECHAMes, FECHAMesLetra, FECHAAno,
					// FECHA as dd/MM/yyyy and FECHALarga.
					addFormula(poInforme, psTabla, loCampo.getNombre() + "Dia", String.valueOf(loCampo.getDateEdu().getDia()));
					addFormula(poInforme, psTabla, loCampo.getNombre() + "Mes", String.valueOf(loCampo.getDateEdu().getMes()));
					addFormula(poInforme, psTabla, loCampo.getNombre() + "MesLetra", loCampo.getDateEdu().msFormatear("MMMM"));
					addFormula(poInforme, psTabla, loCampo.getNombre() + "Ano", String.valueOf(loCampo.getDateEdu().getAno()));
					addFormula(poInforme, psTabla, loCampo.getNombre(), loCampo.getDateEdu().msFormatear("dd/MM/yyyy"));
					addFormula(poInforme, psTabla, loCampo.getNombre() + "Larga", loCampo.getDateEdu().msFormatear("dd 'de' MMMM 'de' yyyy"));
					break;
				}
				case 3: { // booleano
					// A boolean sets "X" on exactly one of the name and name_NOT, so a layout can
					// tick either box.
					addFormula(poInforme, psTabla, loCampo.getNombre(), (loCampo.getBoolean() ? "X" : ""));
					addFormula(poInforme, psTabla, loCampo.getNombre() + "_NOT", (loCampo.getBoolean() ? "" : "X"));
					break;
				}
				case 4: { // numero con decimales
					// Decimal numbers go out with two decimals, using comma formatting.
					addFormula(poInforme, psTabla, loCampo.getNombre(), JFormat.msFormatearNumeroComa(loCampo.getString(), 2, true));
					break;
				}
				default:
					addFormula(poInforme, psTabla, loCampo.getNombre(), loCampo.getString());
				}
			else
				addFormula(poInforme, psTabla, loCampo.getNombre(), "");
		}
	}

	public static void addFormulas(JListDatos poList, JxmlInforme poInforme, String psTabla) throws Exception {
		mandarEstruListaCampos(poInforme, psTabla, poList.getFields().getListaCampos());
	}

	public static void addFormula(JxmlInforme poInforme, String psTabla, String psCampo, String psValor) {
		// A null or empty psTabla adds no prefix. If no element matches, the loop does nothing.
		IListaElementos loLista = poInforme.getTexto((!(psTabla == null || psTabla.equals("")) ? psTabla + "." : "") + psCampo);
		for (int i = 0; i < loLista.size(); i++) {
			JxmlTexto loTexto = (JxmlTexto) loLista.get(i);
			loTexto.setTexto(psValor);
		}
	}

	public static void addFormula(JxmlInforme poInforme, String psTabla, String psCampo, Image poImage) {
		IListaElementos loLista = poInforme.getImagen((!(psTabla == null || psTabla.equals("")) ? psTabla + "." : "") + psCampo);
		for (int i = 0; i < loLista.size(); i++) {
			JxmlImagen loTexto = (JxmlImagen) loLista.get(i);
			loTexto.setImagen(poImage);
		}
	}

	public static void addFormulaImagen(JxmlInforme poInforme, String psTabla, String psCampo, String psImage) {
		IListaElementos loLista = poInforme.getImagen((!(psTabla == null || psTabla.equals("")) ? psTabla + "." : "") + psCampo);
		for (int i = 0; i < loLista.size(); i++) {
			JxmlImagen loTexto = (JxmlImagen) loLista.get(i);
			loTexto.setCamino(psImage);
		}
	}

	public static String[] getListaInformes() {
		// The one-entry array is built lazily, and every caller after that gets the same array
		// instance.
		if (masListaInformes == null) {
			masListaInformes = new String[1];
			masListaInformes[0] = "INFORMEINSPECCION";
		}
		return masListaInformes;
	}

	public static void guardarImagen(String psNombre, String psPathCompleto) throws Exception {
		// Copies a classpath resource into tmp/<psNombre> under the working directory in 2048-byte
		// chunks. The nested finally blocks close the output and input streams even when the copy
		// fails.
		InputStream in = ((moClaseInfUTILS == null) ? (moClaseInfUTILS = cargarClase("solnoTra.impresion.JInfUTILS")) : moClaseInfUTILS).getResourceAsStream(psPathCompleto);
		try {
		File loFile = new File("tmp");
		loFile.mkdirs();
		loFile = new File("tmp/" + psNombre);

		FileOutputStream out = new FileOutputStream(loFile);
		try {
		byte[] lbBuffer = new byte[2048];
		int lLen = -1;

		while ((lLen = in.read(lbBuffer)) != -1) {
			out.write(lbBuffer, 0, lLen);
		}

		} finally {
		// Finalizo
		out.close();
		}
		} finally {
			if (in != null)
				in.close();
		}
	}

	public static File getRutaInforme(String psRutaBase, String psNombreInforme, String psInformeInterno) throws Exception
	{
		return getRutaInforme(psRutaBase, psNombreInforme, psInformeInterno, false); 
	}
	
	public static File getRutaInforme(String psRutaBase, String psNombreInforme, String psInformeInterno, boolean pbSustituirSiempre) throws Exception {
		File loFile;
		// With a base path, the file is <base>/<name>.xml. Without one, it is <name>.xml in the
		// working directory.
		if (psRutaBase != null && !psRutaBase.equals("")) {
			loFile = new File(psRutaBase, psNombreInforme + ".xml");
		} else {
			loFile = new File(psNombreInforme + ".xml");
		}
		// The resource is copied when forced, when the file is missing or when there is no base
		// path. A file in the working directory is therefore rewritten on every call, while one in
		// a base directory is written only once unless forced. When psInformeInterno is empty
		// nothing is copied, and the returned file may not exist.
		if (pbSustituirSiempre || !loFile.exists() || psRutaBase == null || psRutaBase.equals("")) {
			// El archivo no existe o hay que sustituirlo, se copia del recurso interno
			if (psInformeInterno != null && !psInformeInterno.equals(""))
				JArchivo.guardarArchivo(
								((moClaseInfUTILS == null)	? (moClaseInfUTILS = cargarClase("solnoTra.impresion.JInfUTILS"))	: moClaseInfUTILS).getResourceAsStream(psInformeInterno), 
								new FileOutputStream(loFile));
		}
		return loFile;
	}

	static Class cargarClase(String psNombreClase) {
		try {
			return Class.forName(psNombreClase);
		} catch (ClassNotFoundException e) {
			// A missing class becomes an unchecked NoClassDefFoundError, so callers need not
			// declare it.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
