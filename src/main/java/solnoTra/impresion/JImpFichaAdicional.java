/*
 * Fills the "fichaAdicional.xml" report with an inspection's plate, chassis and certificate
 * number, then either prints it or saves it as a PDF and opens it. Before imprimir runs, the
 * report path and printer settings must be set in one of two ways. setDatosServidor takes the
 * report from a given base directory, and setImpresoras supplies the margins and printer.
 * comprobarVariosNOSERVIDOR reads the margins, the printer and the report location from the
 * general data. The report data also has to be set through setDatos first, because imprimir reads
 * its fields.
 */
package solnoTra.impresion;

import dorteNia.impresion.pdf.JPDFImprimirInforme;
import dorteNia.impresion.xml.JxmlInforme;

import velmeZa.tablas2.JDirectoriosImagenesStatic;
import velmeZa.tablas2.JInformeFichaAdicionalParam;

import solnoTra.JDatosGeneralesP;

import java.io.File;
import java.io.FileOutputStream;

import utilesx.JEjecutar;

public class JImpFichaAdicional {

	public static final int mclImprimir           = 0;
	public static final int mclVistaPreliminar    = 1;
	
	/**
	 * Any value other than mclImprimir leads imprimir to the PDF preview branch.
	 */
	public int              mlDestino             = mclImprimir;

    private String  msImpresora1                  = "";
    private float   mdMargenIzquierdo             = 0F;   
    private float   mdMargenSuperior              = 0F;   
	private JInformeFichaAdicionalParam moDatos;
	private String msInforme;
	private boolean mbServidor = false;

    public void setImpresoras(String psImpresora1, float pdMargenIzquierdo, float pdMargenSuperior)
    {
    	msImpresora1 = psImpresora1;
    	mdMargenIzquierdo = pdMargenIzquierdo;
    	mdMargenSuperior = pdMargenSuperior;
    }
    
    public void setDatos(JInformeFichaAdicionalParam poDatos)
    {
    	moDatos = poDatos;
    }
	
	public void setDestino(int plDest)
	{
		mlDestino = plDest;
	}
	
	public void setDatosServidor(String psInformeBase) throws Exception
	{
		mbServidor = true;
		// Only the report path is fixed here; the margins and printer keep whatever setImpresoras
		// or the field defaults gave them.
		msInforme = new File(psInformeBase, "fichaAdicional.xml").getAbsolutePath();
	}
	
	public void comprobarVariosNOSERVIDOR() throws Exception
	{
    	mbServidor = false;
    	
    	// Impresora
		mdMargenIzquierdo = JDatosGeneralesP.getDatosGenerales().getMargen("fichaAdicional", "MargenIzquierdoImpreso");   
    	mdMargenSuperior = JDatosGeneralesP.getDatosGenerales().getMargen("fichaAdicional", "MargenSuperiorImpreso");   
        msImpresora1 = JDatosGeneralesP.getDatosGenerales().getImpresora("fichaAdicional");
		// The report location is resolved through the internet server's base URL and session ID,
		// not a local folder.
		msInforme = JDirectoriosImagenesStatic.getInforme(JDatosGeneralesP.getDatosGenerales().getServidorInternet().getURLBase1(), 
				JDatosGeneralesP.getDatosGenerales().getServidorInternet().getIDSession(), "fichaAdicional.xml");
	}
	
    public void imprimir() throws Exception
    {
    	// The margins are applied to the loaded report before the fields are filled. Both steps
    	// use the fields set by an earlier setup call.
    	JxmlInforme loInf = JDatosGeneralesP.getDatosGenerales().getConjInformes().getInformeYLeer(msInforme);
		loInf.setMargenIzquierdo(mdMargenIzquierdo);
		loInf.setMargenSuperior(mdMargenSuperior);
    	
		// A null table is passed, so each name is matched with no "table." prefix.
		JInfUTILS.addFormula(loInf, null, "txtMATRICULA", moDatos.msMatricula);
		JInfUTILS.addFormula(loInf, null, "txtBASTIDOR", moDatos.msBastidor);
		JInfUTILS.addFormula(loInf, null, "txtCERTIFICADO", moDatos.msNumCertificado);
		
		if (mlDestino == mclImprimir)
		{
	        loInf.imprimir(msImpresora1, false);
		}
		else
		{
			// Writes to a fixed name relative to the working directory, so each preview replaces
			// the previous file before it is opened.
			FileOutputStream loFileO = new FileOutputStream("fichaAdicional.pdf");
			JPDFImprimirInforme.imprimir(loInf, loFileO);
			JEjecutar.abrirDocumento("fichaAdicional.pdf");
		}

	}

}
