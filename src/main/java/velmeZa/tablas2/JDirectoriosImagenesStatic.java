/*
 * Builds absolute file paths and server URLs for inspection and case images, documents, reports
 * and signature files. Local paths start from a base directory. Inspection images go under
 * year/month/day subfolders from getRutaBase. Cases go under expedientes/<year>, and documents go
 * under documentos/<application>. File names get the format as extension, and an empty format
 * becomes jpg. The URL methods concatenate their arguments as given onto imagen.ctrl or
 * informe.ctrl, with the session id as a jsessionid path parameter.
 */
package velmeZa.tablas2;

import velmeZa.tablas.JTEXPEDIENTES;
import velmeZa.tablas.JTUSUARIOS;

import java.io.File;

import utiles.JCadenas;
import utiles.JDateEdu;

/**
 * Rutas de las imágenes: el directorio base tiene una subcarpeta por año
 * (aaaa), dentro de esta una subcarpeta por mes y dentro del mes una
 * subcarpeta para cada uno de los días.
 */
public class JDirectoriosImagenesStatic {

	public static String getRutaBase(String psDirBase, JDateEdu poDate) {
		// Each level is String.valueOf of the date component, nested year, then month, then day.
		final File loAno = new File(psDirBase, String.valueOf(poDate.getAno()));
		final File loMes = new File(loAno, String.valueOf(poDate.getMes()));
		final File loDia = new File(loMes, String.valueOf(poDate.getDia()));
		return loDia.getAbsolutePath();
	}

	public static String getRutaInnspeccion(String psDirBase, JDateEdu poDate, String psInspeccion, int plTipo, int plCodImg, String psFormato) {
		String lsRuta = new File(JDirectoriosImagenesStatic.getRutaBase(psDirBase, poDate), psInspeccion).getAbsolutePath();
		// Both null and empty formats count as missing when JCadenas.isVacio reports them so.
		if (JCadenas.isVacio(psFormato) == true) {
			psFormato = "jpg";
		}
		// Type 0 ignores plCodImg. For inspection "A1" with code 5 and no format, type 0 gives
		// A1.jpg and type 2 gives A1_5.jpg.
		if (plTipo != 0) {
			lsRuta += "_" + String.valueOf(plCodImg) + "." + psFormato;
		} else {
			lsRuta += "." + psFormato;
		}
		return lsRuta;
	}

	public static String getRutaMecanicos(String psDir, String psCodMeca) {
		// A mechanic code "M3" gives firmasMecanicos/M3Firma.jpg under psDir.
		return new File(new File(psDir, "firmasMecanicos"), psCodMeca + "Firma.jpg").getAbsolutePath();
	}

	public static String getRutaExpedienteBase(String psDirBase, String psAnyoExp) {
		return new File(new File(psDirBase, "expedientes"), psAnyoExp).getAbsolutePath();
	}

	public static String getRutaDocumentos(String psDirBase, String psAplicacion) {
		return new File(new File(psDirBase, "documentos"), psAplicacion).getAbsolutePath();
	}

	public static String getRutaDocumento(String psDirBase, String psAplicacion, String psGrupo, String psCodigo, String psFormato) {
		// Group and code are joined by a literal "Y". Group "G", code "7" and format "pdf" give
		// documentos/<app>/GY7.pdf.
		String lsRuta = new File(JDirectoriosImagenesStatic.getRutaDocumentos(psDirBase, psAplicacion), psGrupo + "Y" + psCodigo).getAbsolutePath();
		if (JCadenas.isVacio(psFormato) == true) {
			psFormato = "jpg";
		}
		lsRuta += "." + psFormato;
		return lsRuta;
	}

	public static String getRutaExpediente(String psDirBase, String psCodExp, String psAnyoExp, int plTipoImgExp, int plCodImg, String psFormato) {
		String lsRuta = new File(JDirectoriosImagenesStatic.getRutaExpedienteBase(psDirBase, psAnyoExp), psCodExp).getAbsolutePath();
		if (JCadenas.isVacio(psFormato) == true) {
			psFormato = "jpg";
		}
		// This is the opposite test from the inspection variant. Only type 1 omits the image-code
		// suffix, and every other type appends _<plCodImg>.
		if (plTipoImgExp == 1) {
			lsRuta += "." + psFormato;
		} else {
			lsRuta += "_" + String.valueOf(plCodImg) + "." + psFormato;
		}
		return lsRuta;
	}

	public static String getRutaInforme(String psDirBase, String psInforme) {
		String lsRuta = "";
		// Resolves against the base directory first. Otherwise it falls back to psInforme as
		// given, which is resolved against the working directory when relative. It returns "" when
		// neither file exists, so callers must check for an empty result.
		File loFile = new File(psDirBase, psInforme);
		if (loFile.exists() == true) {
			lsRuta = loFile.getAbsolutePath();
		} else {
			loFile = new File(psInforme);
			if (loFile.exists() == true) {
				lsRuta = loFile.getAbsolutePath();
			}
		}
		return lsRuta;
	}

	public static String getRutaInformeImagen(String psDirBase, String psImg) {
		// Does not check that the file exists, unlike getRutaInforme.
		return new File(psDirBase, psImg).getAbsolutePath();
	}

	public static String getRutaExpedienteURL(String psURLBase, String psIDSession, String psCodEst, String psAnoExp, String psCodExp, int plTipo, String psCodImg) throws Exception {
		// psURLBase is prefixed directly to imagen.ctrl, so it must already end with the path
		// separator.
		String lsURL = "" 
				+ psURLBase 
				+ "imagen.ctrl;jsessionid=" 
				+ psIDSession 
				+ "?TABLA=" + JTEXPEDIENTES.msCTablaSinAnyo 
				+ "&aao=" + psAnoExp
				+ "&codigoexpediente=" + psCodExp 
				+ "&codest=" + psCodEst 
				+ "&tipo=" + String.valueOf(plTipo) 
				+ "&codimg=" + psCodImg;
		return lsURL;
	}

	public static String getRutaInspeccionURL(String psURLBase, String psIDSession, String psCodEst, String psAno, String psCodInsp, int plTipo, String psCodImg) throws Exception {
		String lsURL = "" 
				+ psURLBase 
				+ "imagen.ctrl;jsessionid=" 
				+ psIDSession 
				+ "?TABLA=INSPECCIONES" 
				+ "&aao=" + psAno
				+ "&ninspec=" + psCodInsp 
				+ "&codest=" + psCodEst 
				+ "&tipo=" + String.valueOf(plTipo) 
				+ "&codimg=" + psCodImg;
		return lsURL;
	}

	public static String getRutaMecanicosURL(String psURLBase, String psIDSession, String psCodMeca) throws Exception {
		// The table parameter is the USUARIOS table name from JTUSUARIOS, and the mechanic code is
		// sent as codmeca.
		String lsURL = "" 
				+ psURLBase 
				+ "imagen.ctrl;jsessionid=" 
				+ psIDSession 
				+ "?TABLA=" + JTUSUARIOS.msCTabla 
				+ "&codmeca=" + psCodMeca;
		return lsURL;
	}

	public static String getRutaInformeImagenURL(String psURLBase, String psIDSession, String psImagen) throws Exception {
		String lsURL = "" 
				+ psURLBase 
				+ "imagen.ctrl;jsessionid=" 
				+ psIDSession 
				+ "?TABLA=InformesRutaBase" 
				+ "&imagen=" + psImagen;
		return lsURL;
	}

	public static String getInforme(String psURLBase, String psIDSession, String psInforme) throws Exception {
		// Uses informe.ctrl and a single INFORME parameter instead of the imagen.ctrl table
		// scheme.
		String lsURL = "" 
				+ psURLBase 
				+ "informe.ctrl;jsessionid=" 
				+ psIDSession 
				+ "?INFORME=" + psInforme;
		return lsURL;
	}

	public static String getRutaDocumentoURL(String psURLBase, String psIDSession, String psAplicacion, String psGrupo, String psCodImg) throws Exception {
		String lsURL = "" + psURLBase + "imagen.ctrl;jsessionid=" + psIDSession + "?TABLA=documentos" + "&aplicacion=" + psAplicacion + "&grupo=" + psGrupo + "&codimg=" + psCodImg;
		return lsURL;
	}

}
