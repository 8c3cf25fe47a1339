/*
 * Adds Word merge buttons to a list panel whose controller implements IWordControlador.
 * "Plantillas" opens a per-list template folder, which is created if needed. "Combinar" lets the
 * user pick a docx or rtf template from that folder. combinar then walks the selected rows and
 * writes one merged copy per row into a new temporary folder. For docx, combinarDocx rewrites the
 * document, header and footer parts inside the zip. For rtf, the whole file is treated as Latin-1
 * text. reemplazar substitutes each «field» with the row's escaped value.
 */
package solnoTra.plugIn.impresion.word;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import ListDatos.JListDatos;

import solnoTra.util.IWordControlador;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.boton.IEjecutarExtend;
import utilesx.JEjecutar;

/**
 * Word buttons of a list that implements IWordControlador. "Plantillas" opens the folder of the
 * list's templates (.docx or .rtf). "Combinar" asks for a template and writes one document per
 * selected row, with every «FIELD» of the template replaced by that row's field of the same
 * name, into a new folder that is then opened.
 */
public class JAccionesWordCombinar implements IEjecutarExtend {
	/**
	 * This controller supplies the folder name and, once cast to IWordControlador, the rows and
	 * the identifying column. A controller that does not implement IWordControlador makes
	 * "Combinar" throw ClassCastException.
	 */
	private final IPanelControlador moControlador;

	public JAccionesWordCombinar(IPanelControlador poControlador) {
		moControlador = poControlador;
	}

	private File getCarpetaPlantillas() {
		// The folder is plantillasWord/<list name> under the working directory, so each list keeps
		// its own templates.
		File loDir = new File(new File(System.getProperty("user.dir"), "plantillasWord"), moControlador.getNombre());
		loDir.mkdirs();
		return loDir;
	}

	public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
		if (e.getActionCommand().equals("Plantillas")) {
			JEjecutar.abrirDocumento(getCarpetaPlantillas().getAbsolutePath());
		} else if (e.getActionCommand().equals("Combinar")) {
			JFileChooser loChooser = new JFileChooser(getCarpetaPlantillas());
			loChooser.setFileFilter(new FileNameExtensionFilter("Plantillas Word (docx, rtf)", "docx", "rtf"));
			// If the chooser is cancelled, nothing is merged.
			if (loChooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
				combinar(loChooser.getSelectedFile(), ((IWordControlador) moControlador).getListWord(plIndex),
						((IWordControlador) moControlador).getParam().lPosiIDENTIFICAR);
			}
		}
	}

	private void combinar(File poPlantilla, JListDatos poList, int plPosiIdentificar) throws Exception {
		String lsNombre = poPlantilla.getName();
		// The extension is taken from the last dot, including the dot, and is empty if the name
		// has no dot. It is reused for every output file.
		String lsExt = lsNombre.lastIndexOf('.') < 0 ? "" : lsNombre.substring(lsNombre.lastIndexOf('.'));
		// Any template that is not .docx, compared ignoring case, takes the text path below.
		boolean lbDocx = lsExt.equalsIgnoreCase(".docx");
		File loDir = Files.createTempDirectory("combinar").toFile();
		File loUltimo = null;
		int i = 0;
		if (poList.moveFirst()) {
			do {
				i++;
				// The counter prefix keeps names distinct when identifiers repeat, and every
				// character other than a letter, digit, underscore or hyphen becomes "_". For
				// example, row 2 with identifier "AB 12/3" and a .docx template gives
				// "2_AB_12_3.docx".
				loUltimo = new File(loDir, (i + "_" + poList.getFields(plPosiIdentificar).getString()).replaceAll("[^\\w\\-]", "_") + lsExt);
				if (lbDocx) {
					combinarDocx(poPlantilla, loUltimo, poList);
				} else {
					// ISO-8859-1 maps each byte to one char and back unchanged, so everything
					// outside the replaced fields is written back byte for byte.
					String lsTexto = new String(Files.readAllBytes(poPlantilla.toPath()), StandardCharsets.ISO_8859_1);
					Files.write(loUltimo.toPath(), reemplazar(lsTexto, poList, false).getBytes(StandardCharsets.ISO_8859_1));
				}
			} while (poList.moveNext());
		}
		// With exactly one row the merged file opens directly. Otherwise the folder opens, even
		// when no rows were found and it is empty.
		JEjecutar.abrirDocumento((i == 1 ? loUltimo : loDir).getAbsolutePath());
	}

	/** Copies the docx zip, merging the current row into its document, header and footer parts. */
	private void combinarDocx(File poPlantilla, File poDestino, JListDatos poList) throws Exception {
		try (ZipFile loZip = new ZipFile(poPlantilla);
				ZipOutputStream loOut = new ZipOutputStream(new FileOutputStream(poDestino))) {
			for (ZipEntry loEntry : java.util.Collections.list(loZip.entries())) {
				byte[] lab;
				try (InputStream loIn = loZip.getInputStream(loEntry)) {
					ByteArrayOutputStream loBytes = new ByteArrayOutputStream();
					loIn.transferTo(loBytes);
					lab = loBytes.toByteArray();
				}
				// Only word/document.xml and the numbered header and footer parts are rewritten;
				// every other entry is copied byte for byte.
				if (loEntry.getName().matches("word/(document|header\\d*|footer\\d*)\\.xml")) {
					lab = reemplazar(new String(lab, StandardCharsets.UTF_8), poList, true).getBytes(StandardCharsets.UTF_8);
				}
				// A fresh ZipEntry carrying only the name lets ZipOutputStream work out the size
				// and CRC of the rewritten bytes, instead of keeping the template's values.
				loOut.putNextEntry(new ZipEntry(loEntry.getName()));
				loOut.write(lab);
				loOut.closeEntry();
			}
		}
	}

	/** «FIELD» to the value of the current row (XML-escaped in docx, RTF-escaped otherwise). */
	private static String reemplazar(String psTexto, JListDatos poList, boolean pbXML) {
		for (int i = 0; i < poList.getFields().count(); i++) {
			String lsValor = poList.getFields(i).getString();
			// Ampersand is escaped first in XML, and backslash first in RTF, so the escapes added
			// by the later replacements are not escaped again.
			lsValor = pbXML ? lsValor.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
					: lsValor.replace("\\", "\\\\").replace("{", "\\{").replace("}", "\\}");
			String lsCampo = poList.getFields(i).getNombre();
			psTexto = psTexto.replace("«" + lsCampo + "»", lsValor);
			if (!pbXML) {
				// RTF may store the guillemets as the hex escapes \'ab and \'bb, so that spelling
				// of the placeholder is replaced as well.
				psTexto = psTexto.replace("\\'ab" + lsCampo + "\\'bb", lsValor);
			}
		}
		return psTexto;
	}
}
