/*
 * Server-side action that deletes one inspection and the data hanging off it. ejecutar first
 * throws for inspections that are too old, from a different year (unless setPruebas(true)), or
 * already passed to QUESTOR or DGT. It then writes history and removes defects, extra defects,
 * data of registered hooks, a file record no other inspection uses, attributes and images. Next it
 * logs freed numbers, returns the DGT fee and deletes the row. Each step after the checks runs
 * only while loResult is good; PDF and image clean-up on disk comes last, and its errors are only
 * logged.
 */
package solnoTra.tablasExtend;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JResultado;
import ListDatos.JSelect;
import ListDatos.JServerEjecutarAbstract;

import velmeZa.tablas.JTINSPECCIONES;
import velmeZa.tablas2.JDirectoriosImagenesStatic;

import solnoTra.JDatosGenerales;

import java.io.File;

import utiles.JArchivo;
import utiles.JDateEdu;
import utiles.JDepuracion;

public class JActBorrarINSPECCION extends JServerEjecutarAbstract
{
	private static final long serialVersionUID = 1L;
	private final String msCodEst;
	private final int mlAnyo;
	private final String msNINSPEC;
	private final String msCodUsu;
	/**
	 * When true, the current-year restriction below is lifted; it stays false unless setPruebas is
	 * called.
	 */
	private boolean mbPruebas;
	
	public JActBorrarINSPECCION(String psCodEst, int plAnyo, String psNINSPEC, String psCodUsu)
	{
		msCodEst = psCodEst;
		mlAnyo = plAnyo;
		msNINSPEC = psNINSPEC;
		msCodUsu = psCodUsu;
	}

	public void setPruebas(boolean pbPruebas)
	{
		mbPruebas = pbPruebas;
	}
	
	@Override
	public IResultado ejecutar(IServerServidorDatos poServer) throws Exception
	{
		JResultado loResult = new JResultado("",true);
		boolean lbBorrarExp = false;
		String lsNInspec;
		JDateEdu loDate;
		File loFileImgDir;
		JTEEDEFECTOS loDefectos;
		JTEEDEFECTOSX loDefectosX;
		JTEEINSPECCIONESATRIB loAtrib;
		JTEEINSPECCIONESIMG loImg;
		JTEEINSPECCIONES loInsp = JTEEINSPECCIONES.getTabla(poServer, msCodEst, String.valueOf(mlAnyo), msNINSPEC);
		loDefectos = loInsp.getDEFECTOS();
		loDefectosX = loInsp.getDefectosX();
		loAtrib = loInsp.getAtributosTabla();
		JTEEDATOSGENERALES2 loDatosG = loInsp.getDatosGenerales();
		int lDiasBorrar = loDatosG.getDIASBORRAR();
	  // Both dates are cut to dd/MM/yyyy before JDateEdu.diff, today first and the inspection date
	  // second. The result plus one is compared with DIASBORRAR; for example, a diff of 3 with
	  // DIASBORRAR 3 gives 4 > 3 and throws.
	  if(JDateEdu.diff(5, new JDateEdu(new JDateEdu().msFormatear("dd/MM/yyyy")), 
	    new JDateEdu(loInsp.getFINSP().getDateEdu().msFormatear("dd/MM/yyyy"))) + 1 > lDiasBorrar)
	    throw new Exception("No se puede borrar la inspección despues de " + String.valueOf(lDiasBorrar) + " días");
    if(mbPruebas == false && loInsp.getAnyoInteger() != (new JDateEdu().getAno()))
      throw new Exception("No se puede borrar la inspección de años anteriores");
    if(loInsp.getTASAPASADAQUESTOR().getBoolean() == true)
      throw new Exception("No se puede borrar la inspección pasada a QUESTOR");
    if(loInsp.getDGTSN().getBoolean() == true)
      throw new Exception("No se puede borrar la inspección pasada a DGT");
    if(loResult.getBien() == true)
    {
      JTEEHISTORICO loHist = new JTEEHISTORICO(poServer);
      // 3 = borrado
      loResult.addResultado(loHist.guardar(loInsp, 3, msCodUsu, "Borrar"));
    }
    if(loResult.getBien() == true)
      loResult.addResultado(loDefectos.borrarTodo());
    // borrar drops the current row, so the first row is re-read until the list is empty or a
    // delete fails.
    while(loDefectosX.moveFirst() == true && loResult.getBien() == true)
      loResult.addResultado(loDefectosX.moList.borrar(true));
		// Hooks run in list order, and the getBien test in the loop condition stops at the first
		// failing one.
		for(int i=0; i<JDatosGenerales.getActInspeccionElementos().size() && loResult.getBien() == true; i++)
		{
			IActInspeccion loAct = JDatosGenerales.getActInspeccionElementos().get(i);
			loResult.addResultado(loAct.borradoInspeccion(poServer, loInsp));
		}
		// The linked file is considered only when its year and code are both set and its year
		// equals the inspection's year.
		if(loInsp.getANOEXP().isVacio() == false && loInsp.getCODIGOEXPEDIENTE().isVacio() == false && loInsp.getANOEXP().getString().equals(loInsp.getAnyo()) == true && loResult.getBien() == true)
		{
			lbBorrarExp = true;
			// Queries the inspection table filtered by this file's code and reads the first field
			// of the first row as an integer.
			JSelect loSelect = new JSelect(loInsp.msCTabla);
			loSelect.addCampo(0, loInsp.msCTabla, JTEEINSPECCIONES.getNINSPECNombre());
			loSelect.getWhere().addCondicionAND(0, 28, loInsp.getCODIGOEXPEDIENTE().getString());
			loSelect.getWhere().inicializar(loInsp.msCTabla, JTINSPECCIONES.malTipos, JTINSPECCIONES.masNombres);
			JListDatos loFunci = new JListDatos(poServer, "", new String[]{""},  new int[]{0},  new int[]{0});
			loFunci.recuperarDatosNoCacheNormal(loSelect);

			// No row or a value of 0 or less throws. A value of 1 lets the file be deleted, and 2
			// or more keeps it.
			if(loFunci.moveFirst() == false)
			{
				lbBorrarExp = false;
				throw new Exception("(AntesEliminado)->No se puede borrar el expediente de la inspección " + loInsp.getNINSPEC().getString());
			}
			if(loFunci.getFields(0).getInteger() <= 0)
			{
				lbBorrarExp = false;
				throw new Exception("(AntesEliminado)->No se puede borrar el expediente de la inspección " + loInsp.getNINSPEC().getString());
			}
			// solo se borra el expediente si no lo usa otra inspeccion
			if(loFunci.getFields(0).getInteger() <= 1)
				lbBorrarExp = true;
			else
				lbBorrarExp = false;
			if(lbBorrarExp == true)
			{
				// The file is loaded with the inspection's file year, not mlAnyo.
				JTEEEXPEDIENTES loExp = JTEEEXPEDIENTES.getTabla(poServer, msCodEst, loInsp.getANOEXP().getString(), loInsp.getCODIGOEXPEDIENTE().getString());
				loResult.addResultado(loExp.borrar());
			}
		}
		if(loResult.getBien() == true)
		{
			// The inspection number is logged whenever the table exists. Inspection, invoice and
			// noise numbers are logged only when positive and the general data flags shown below
			// allow it.
			JTEEBORRADOS loBor = JTEEBORRADOS.getBorrados(poServer, msCodEst, mlAnyo, "INSPECCIONES");
			if(loBor != null)
			{
				loBor.InsertarCodigo(loInsp.getNINSPEC().getInteger());
				if(loInsp.getNUMEROINSPECCION().getInteger() > 0 && loDatosG.isInspeccionAparte() == true)
				{
					loBor = JTEEBORRADOS.getBorrados(poServer, msCodEst, mlAnyo, JTEEINSPECCIONES.getNUMEROINSPECCIONNombre());
					loBor.InsertarCodigo(loInsp.getNUMEROINSPECCION().getInteger());
				}
				if(loInsp.getNUMEROFACTURA().getInteger() > 0 && loDatosG.isNumFactAparte() == true)
				{
					loBor = JTEEBORRADOS.getBorrados(poServer, msCodEst, mlAnyo, JTEEINSPECCIONES.getNUMEROFACTURANombre());
					loBor.InsertarCodigo(loInsp.getNUMEROFACTURA().getInteger());
				}
				if(loInsp.getNUMERORUIDO().getInteger() > 0 && loInsp.mbTieneRuido() == true && loDatosG.isInspeccionesConRuidos() && loDatosG.isInspeccionAparte() == true)
				{
					loBor = JTEEBORRADOS.getBorrados(poServer, msCodEst, mlAnyo, JTEEINSPECCIONES.getNUMERORUIDONombre());
					loBor.InsertarCodigo(loInsp.getNUMERORUIDO().getInteger());
				}
			}
		}
		if(loResult.getBien() == true && loInsp.getTASADGT().isVacio() == false)
		{
			// A failure returning the DGT fee is only logged, so it never stops the deletion.
			try
			{
				JTEETASASDGT.devolver(poServer, loInsp.getTASADGT().getString());
			}
			catch(Exception ex)
			{
			  JDepuracion.anadirTexto(getClass().getName(), ex);
			}
		}
		while(loAtrib.moList.moveFirst() && loResult.getBien() == true)
			loResult.addResultado(loAtrib.moList.borrar(true));
		// Number, date and image base are held in locals because the disk paths below are built
		// from them after the row is deleted.
		lsNInspec = loInsp.getNINSPEC().getString();
		loDate = loInsp.getFINSP().getDateEdu();
		String lsRutaBaseImg = loDatosG.getRutaBaseImg();
		loImg = JTEEINSPECCIONESIMG.getTabla(msCodEst, String.valueOf(mlAnyo), msNINSPEC, poServer);
		// For each image row, the file on disk goes first, with File.delete's result ignored, and
		// then the row. The path is built from base, date, number, type, image code and format.
		while(loImg.moveFirst() && loResult.getBien() == true)
		{
			loFileImgDir = new File(JDirectoriosImagenesStatic.getRutaInnspeccion(lsRutaBaseImg, loDate, loImg.getNINSPEC().getString(), loImg.getTIPO().getInteger(), loImg.getCODIGOIMG().getInteger(), loImg.getFORMATO().getString()));
			loFileImgDir.delete();
			loResult.addResultado(loImg.moList.borrar(true));
		}
		if(loResult.getBien() == true)
			loResult.addResultado(loInsp.moList.borrar(true));
		// The backup must run before borrarPDF, otherwise the files are gone. Errors in either
		// step are only logged, because the rows are already deleted; if the backup fails, the
		// PDFs are kept.
		boolean lbBackupOk = false;
		try
		{
			if(loResult.getBien() == true)
			{
				copiarBackup(loDatosG, loDate, lsNInspec);
				lbBackupOk = true;
			}
		}
		catch(Throwable ex)
		{
			JDepuracion.anadirTexto(getClass().getName(), ex);
		}
		try
		{
			if(loResult.getBien() == true && lbBackupOk == true)
				borrarPDF(loDatosG, loDate, lsNInspec);
		}
		catch(Throwable ex)
		{
			JDepuracion.anadirTexto(getClass().getName(), ex);
		}
		// With an image base set, the date folder is created if missing, and the image with type
		// 0, code 0 and format jpg is deleted if present.
		if(lsRutaBaseImg.equals("") == false && loResult.getBien() == true)
		{
			loFileImgDir = new File(JDirectoriosImagenesStatic.getRutaBase(lsRutaBaseImg, loDate));
			loFileImgDir.mkdirs();
			File loFileImgOriginal = new File(JDirectoriosImagenesStatic.getRutaInnspeccion(lsRutaBaseImg, loDate, lsNInspec, 0, 0, "jpg"));
			if(loFileImgOriginal.exists() == true)
			{
				loFileImgOriginal.delete();
			}
		}
		
		return loResult;
	}
	/**
	 * Copies the inspection's PDFs into the backup tree, using the same folder layout. It does
	 * nothing unless both the PDF base and the backup base are non-empty.
	 */
	private void copiarBackup(JTEEDATOSGENERALES2 loDatosG, JDateEdu loDate, String lsNInspec) throws Exception
	{
		File loFilePDF;
		File loFilePDFOriginal;
		File loFilePDFB;
		File loFilePDFDir;
		File loFilePDFDirBackup;
		int i=2;
		String lsRutaBasePDFBackup = loDatosG.getRutaBasePDFBackup();
		if(loDatosG.getRutaBasePDF().equals("") == false && lsRutaBasePDFBackup != null && lsRutaBasePDFBackup.equals("") == false)
		{
			loFilePDFDirBackup = null;
			// Folder is base + year + separator + month + separator + day + separator, so each
			// base is expected to end in a separator.
			loFilePDFDirBackup = new File(lsRutaBasePDFBackup + String.valueOf(loDate.getAno()) + System.getProperty("file.separator") + String.valueOf(loDate.getMes()) + System.getProperty("file.separator") + String.valueOf(loDate.getDia()) + System.getProperty("file.separator") );
			loFilePDFDirBackup.mkdirs();

	  	loFilePDFDir = new File(loDatosG.getRutaBasePDF() + String.valueOf(loDate.getAno()) + System.getProperty("file.separator") + String.valueOf(loDate.getMes()) + System.getProperty("file.separator") + String.valueOf(loDate.getDia()) + System.getProperty("file.separator") );
				loFilePDFDir.mkdirs();
						
				loFilePDFOriginal = new File(loFilePDFDir, "Inspeccion" + lsNInspec +  ".pdf");
				if(loFilePDFOriginal.exists() == true)
				{
					loFilePDFB = new File(loFilePDFDirBackup, loFilePDFOriginal.getName());
					JArchivo.guardarArchivo(loFilePDFOriginal, loFilePDFB);
				}
				// Signed copies are named Firma.pdf, then Firma2.pdf, Firma3.pdf and so on. With
				// Firma.pdf and Firma2.pdf present, both are copied and the loop stops at
				// Firma3.pdf.
				loFilePDF = new File(loFilePDFDir, "Inspeccion" + lsNInspec +  "Firma.pdf");
				while(loFilePDF.exists() == true)
				{
					loFilePDFB = new File(loFilePDFDirBackup, loFilePDF.getName());
					JArchivo.guardarArchivo(loFilePDF, loFilePDFB);

					loFilePDF = new File(loFilePDFDir, "Inspeccion" + lsNInspec + "Firma" + String.valueOf(i) + ".pdf");
					i++;
				}
		}
	}
	/**
	 * Deletes the same PDF names copiarBackup copied, under the same path condition, so nothing is
	 * removed when no backup base is set.
	 */
	private void borrarPDF(JTEEDATOSGENERALES2 loDatosG, JDateEdu loDate, String lsNInspec) throws Exception
	{
		File loFilePDF;
		File loFilePDFOriginal;
		File loFilePDFDir;
		int i=2;
		String lsRutaBasePDFBackup = loDatosG.getRutaBasePDFBackup();
		if(loDatosG.getRutaBasePDF().equals("") == false && lsRutaBasePDFBackup != null && lsRutaBasePDFBackup.equals("") == false)
		{
	  	loFilePDFDir = new File(loDatosG.getRutaBasePDF() + String.valueOf(loDate.getAno()) + System.getProperty("file.separator") + String.valueOf(loDate.getMes()) + System.getProperty("file.separator") + String.valueOf(loDate.getDia()) + System.getProperty("file.separator") );
				loFilePDFDir.mkdirs();

				loFilePDFOriginal = new File(loFilePDFDir, "Inspeccion" + lsNInspec +  ".pdf");
				if(loFilePDFOriginal.exists() == true)
				{
					loFilePDFOriginal.delete();
				}
				loFilePDF = new File(loFilePDFDir, "Inspeccion" + lsNInspec +  "Firma.pdf");
				// Walks the same numbered sequence as the backup and stops at the first missing
				// number.
				while(loFilePDF.exists() == true)
				{
					loFilePDF.delete();

					loFilePDF = new File(loFilePDFDir, "Inspeccion" + lsNInspec + "Firma" + String.valueOf(i) + ".pdf");
					i++;
				}
		}
	}
}
