/*
 * Streams the stored PDF of an inspection found by a key in the query string, with no user
 * validation. getInspeccion searches this station's inspection tables year by year and stops at
 * the first match. The PDF directory comes from the configured base path and the inspection date.
 * The unsigned file must exist, and the newest copy in the chain Firma, Firma2, Firma3 and so on
 * is the one sent.
 */
package dranoTro;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;

import velmeZa.tablas2.JDirectoriosImagenesStatic;

import solnoTra.tablasExtend.JTEEDATOSGENERALES2;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import utiles.JDateEdu;

import utilesBD.dranoTro.JAccionAbstract;
import utilesBD.dranoTro.Usuario;

public class AInformePDFExterno extends JAccionAbstract {
	private static final long serialVersionUID = 1L;
	
	public static final String mcsInformeExterno="informeExterno"; 
	
	/**
	 * Goes from the current year back to 2012 and keeps the first year holding the key, so an
	 * older duplicate is never reached. It throws if no year matches.
	 */
	public static JTEEINSPECCIONES getInspeccion(IServerServidorDatos poServer, String psCodEstacion, String lsClave) throws Exception{
		JTEEINSPECCIONES loInsp=null;
		// se busca la clave desde el año actual hacia atrás, hasta 2012
		for(int lAno=new JDateEdu().getAno();lAno>=2012 && loInsp==null;lAno--) {
			JTEEINSPECCIONES loAux=new JTEEINSPECCIONES(poServer, psCodEstacion, lAno);
			loAux.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 51, lsClave), false);
			if (loAux.moveFirst())
				loInsp=loAux;
		}
		if (loInsp==null)
			throw new Exception("Clave no encontrada en la base datos ("+lsClave+")");
		return loInsp;
	}
	
	@Override
	public String ejecutar(HttpServletRequest request, HttpServletResponse response,ServletContext poServletContext, IServerServidorDatos poServer) throws Exception {
		JTEEINSPECCIONES loInsp=null;
		JTEEDATOSGENERALES2 loGene=new JTEEDATOSGENERALES2(poServer);
		// When the marker appears, the key is the text after the marker and ".ctrl?". For example,
		// "informeExterno.ctrl?ABC" gives index 0 + 14 + 6 = 20, so the key is "ABC". Without the
		// marker, the whole query string is used as the key.
		String lsClave= request.getQueryString();
		if (lsClave.indexOf(mcsInformeExterno)>=0)
			lsClave=lsClave.substring(lsClave.indexOf(mcsInformeExterno)+mcsInformeExterno.length() + ".ctrl?".length());
		
 	    loInsp=getInspeccion(poServer, loGene.getCODESTACION(), lsClave);
		
		String lsRutaBasePDF = loInsp.getDatosGenerales().getRutaBasePDF();
		File loFilePDFDir=new File(JDirectoriosImagenesStatic.getRutaBase(lsRutaBasePDF, loInsp.getFINSP().getDateEdu()));
		File loFilePDFOriginal=new File(loFilePDFDir, "Inspeccion" + loInsp.getNINSPEC().getString() + ".pdf");
		
		// Missing the unsigned PDF is an error even when signed copies exist.
		if (!loFilePDFOriginal.exists()) 
			throw new Exception("No existe el PDF "+loFilePDFOriginal.getAbsolutePath());		
		
		// se devuelve la última versión firmada que exista
		File loFilePDF=new File(loFilePDFDir, "Inspeccion" + loInsp.getNINSPEC().getString() + "Firma.pdf");
		// The walk stops at the first missing name. With Firma and Firma2 present, Firma2 is sent;
		// with neither, the unsigned file is sent. A gap ends the search, so Firma3 is never
		// checked if Firma2 is missing.
		int i=2;
		while (loFilePDF.exists()) {
			loFilePDFOriginal=loFilePDF;
			loFilePDF=new File(loFilePDFDir, "Inspeccion" + loInsp.getNINSPEC().getString() + "Firma" + String.valueOf(i) + ".pdf");
			i++;
		}
		
        response.setContentType("application/pdf");
         
        OutputStream loOUT=response.getOutputStream();
        InputStream loIN=new FileInputStream(loFilePDFOriginal);
        // Copies in 1024-byte chunks, and the finally block closes the file even if a write fails.
        try {
            byte[] buffer = new byte[1024];
            int l;

            while ((l = loIN.read(buffer)) != -1) {
            	loOUT.write(buffer, 0, l);
            }	
        } finally {
        	loIN.close();
        }
			
		return null;
	}

	@Override
	public boolean getNecesitaValidar(Usuario poUsuario) {
		return false;
	}

	@Override
	public boolean getConexionEdicion() {
		return false;
	}
	@Override
	public boolean getNecesitaConexionBD() {
		return true;
	}	
	
}
