/*
 * Fills in and outputs a printed expedient sheet from an expedient and its inspection.
 * ImprimirListado makes sure an XML report template exists under the base report path, copying a
 * bundled resource the first time. It then loads the template and sets named formulas from
 * vehicle, homologation, client, reform-type and documentation records, each looked up through the
 * inspection's server. Callers must run comprobarVariosNOSERVIDOR first so the base path is set.
 * They may also call setImpresoras and setDestino beforehand to choose the printer and margins,
 * and whether to print or write and open a PDF.
 */
package solnoTra.impresion;

import ListDatos.JFilaDatosDefecto;
import ListDatos.JSTabla;

import dorteNia.impresion.pdf.JPDFImprimirInforme;
import dorteNia.impresion.xml.JxmlInforme;
import dorteNia.impresion.xml.JxmlTexto;

import velmeZa.tablas.JTCLIENTES;
import velmeZa.tablas.JTCODIGOSPOSTALES;
import velmeZa.tablas.JTCODIGOSPROVINCIAS;
import velmeZa.tablas.JTDOCUMENTACION;
import velmeZa.tablas.JTEXPEDIENTES;
import velmeZa.tablas.JTINSPECCIONES;
import velmeZa.tablas.JTMATRICULAS;
import velmeZa.tablas.JTTHOMOLOGACION;
import velmeZa.tablas.JTTIPOSINSPECCION;
import velmeZa.tablas.JTTIPOSREFORMAS;
import velmeZa.tablas2.JTDATOSGENERALES22;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEECLIENTES;
import solnoTra.tablasExtend.JTEECODIGOSPOSTALES;
import solnoTra.tablasExtend.JTEECODIGOSPROVINCIAS;
import solnoTra.tablasExtend.JTEEDOCUMENTACION;
import solnoTra.tablasExtend.JTEEEXPEDIENTES;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEEMATRICULAS;
import solnoTra.tablasExtend.JTEETHOMOLOGACION;
import solnoTra.tablasExtend.JTEETIPOINSPECCIONDOCUMENTACION;
import solnoTra.tablasExtend.JTEETIPOSINSPECCION;
import solnoTra.tablasExtend.JTEETIPOSREFORMAS;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import utiles.IListaElementos;
import utiles.JArchivo;
import utiles.JFormat;

import utilesx.JEjecutar;

public class JImpExpedienteListado
{
  /**
   * Same base name that ImprimirListado uses for the template file on disk.
   */
  public static final String mcsInforme = "expedientelistado";
  public static final int enumExpCDiariaNinguno = -1;
  public static final int enumExpCDiariaTodos = 0;
  public static final int enumExpCDiariaTodosNoRechazados = 3;
  public static final int enumExpCDiariaResueltos = 1;
  public static final int enumExpCDiariaNoResueltos = 2;
  public static final int enumExpCDiariaImprimidos = 4;
  public static final int enumExpCDiariaNoImprimidosyresueltos = 5;
  public static final int enumExpCDiariaRevisados = 6;
  public static final int enumExpCDiariaNorevisados = 7;
  public static final int enumExpCDiariaRequer = 8;
  public static final int enumExpCDiariaNorequer = 9;
  public static final int enumExpCDiariaArchivados = 10;
  public static final int enumExpCDiariaNoarchivados = 11;
  public static final int enumExpCDiariaRechazados = 12;
  public static final int enumExpCDiariaNoImprimidosyrechazados = 13;
  public static final int mclNumeroLineasListado = 15;
  /**
   * Values for mlDestino: ImprimirListado prints only when the destination is 0 and treats any
   * other value, such as 1, as a PDF preview.
   */
  public static final int mclImprimir = 0;
  public static final int mclVistaPreliminar = 1;
  public int mlDestino = 0;
  public boolean mbInformeConObservaciones = true;
  /**
   * Printer name handed to the report's print call when mlDestino is 0.
   */
  private String msImpresora1 = "";
  /**
   * Margins are applied to the loaded template before any formula is filled, so they affect both
   * print and PDF output.
   */
  private float mdMargenIzquierdo = 0.0F;
  private float mdMargenSuperior = 0.0F;
  /**
   * Set only by comprobarVariosNOSERVIDOR; while it is null, the template path built in
   * ImprimirListado begins with the text null.
   */
  private String msInformeRutaBase;
  private String msInformeRutaImg;

  /**
   * Stores the printer and margins that later ImprimirListado calls use; nothing is validated
   * here.
   */
  public void setImpresoras(String psImpresora1, float pdMargenIzquierdo, float pdMargenSuperior)
  {
    this.msImpresora1 = psImpresora1;
    this.mdMargenIzquierdo = pdMargenIzquierdo;
    this.mdMargenSuperior = pdMargenSuperior;
  }

  public void setDestino(int plDest)
  {
    this.mlDestino = plDest;
  }

  /**
   * Copies the calculated report paths from the shared general data; this must happen before
   * ImprimirListado, which builds its template path from msInformeRutaBase.
   */
  public void comprobarVariosNOSERVIDOR()
    throws Exception
  {
    this.msInformeRutaImg = JDatosGeneralesP.getDatosGenerales().getInformeRutaImagenesCALCULADO();
    this.msInformeRutaBase = JDatosGeneralesP.getDatosGenerales().getInformesRutaBaseCALCULADO();
  }

  /**
   * The output choice comes from the mlDestino field, set through setDestino, rather than from
   * plDestino.
   */
  public void ImprimirListado(JTEEEXPEDIENTES poExp, JTEEINSPECCIONES poInsp, int plDestino)
    throws Exception
  {
    File loFile = new File(this.msInformeRutaBase + "expedientelistado" + ".xml");
    // The bundled template is written out only when no file exists, so a copy already on disk,
    // possibly edited, is kept and reused.
    if (!loFile.exists())
    {
      JArchivo.guardarArchivo(
        getClass().getResourceAsStream("/solnoTra/impresion/expedienteslistado.xml"), new FileOutputStream(loFile));
    }

    // The template is loaded through the shared report set, then the margins from setImpresoras
    // override whatever it holds.
    JxmlInforme loInf = JDatosGeneralesP.getDatosGenerales().getConjInformes().getInformeYLeer(this.msInformeRutaBase + "expedientelistado" + ".xml");
    loInf.setMargenIzquierdo(this.mdMargenIzquierdo);
    loInf.setMargenSuperior(this.mdMargenSuperior);
    JTEEMATRICULAS poMatr = poInsp.getMatricula();
    JTEETHOMOLOGACION poHomo = poInsp.getHomologaciones();
    JTEECLIENTES poCliente = poInsp.getClientes();
    // The expedient's client is fetched separately by its own code, so it can differ from the
    // inspection's client; it fills the representative fields below.
    JTEECLIENTES poClienteExp = JTEECLIENTES.getTabla(poExp.getCODIGOCLIENTE().getString(), poInsp.moList.moServidor);

    JTEETIPOSINSPECCION poTipoInsp = poInsp.getTIPOSINSPECCION();

    // For the Alicante setup the number is built as year, then station code, then the expedient
    // code padded with the eight-digit pattern; for example year 5, station AB and code 42 give
    // 5AB followed by the padded 42.
    if (((JTDATOSGENERALES22)poInsp.getDatosGenerales()).isITVAlicante()) {
      JInfUTILS.addFormula(loInf, null, "txtNExpediente", String.valueOf(poExp.mlAnoActual) + ((JTDATOSGENERALES22)poInsp.getDatosGenerales()).getCODESTACION() + JFormat.msFormatearDouble(poExp.getCODIGOEXPEDIENTE().getDouble(), "00000000"));
    } else {
      JInfUTILS.addFormula(loInf, null, "txtNExpediente", poExp.getCODIGOEXPEDIENTE().getString());
    }

    if (this.mbInformeConObservaciones) {
      JInfUTILS.addFormula(loInf, null, "txtObservaciones", poExp.getOBSERVACIONES().getString());
    }

    JInfUTILS.addFormula(loInf, null, "txtOBSERCAJERO", poExp.getOBSERCAJERO().getString());
    JInfUTILS.addFormula(loInf, null, "txtBastidor", poMatr.getBASTIDOR().getString());
    JInfUTILS.addFormula(loInf, null, "txtMarcaModelo", poHomo.getMARCA().getString() + " " + poHomo.getMODELO().getString());
    JInfUTILS.addFormula(loInf, null, "txtMarca", poHomo.getMARCA().getString());
    JInfUTILS.addFormula(loInf, null, "txtModelo", poHomo.getMODELO().getString());
    JInfUTILS.addFormula(loInf, null, "txtMatricula", JTEEMATRICULAS.gsFormatearMatr(poMatr.getMATRICULA().getString()));
    JInfUTILS.addFormula(loInf, null, "txtClasif", poInsp.getClasificacion());

    JInfUTILS.addFormula(loInf, null, "txtHOMOLOGACION", poHomo.getHOMOLOGACION().getString());
    JInfUTILS.addFormula(loInf, null, "txtF1MATRICULACION", poMatr.getFECHA1MATRICU().getDateEdu().toString());
    JInfUTILS.addFormula(loInf, null, "txtTIPOVEHICULO", poHomo.getTIPO().getString());

    JInfUTILS.addFormula(loInf, null, "txtESTACION", ((JTDATOSGENERALES22)poInsp.getDatosGenerales()).getCODESTACION());

    JInfUTILS.addFormula(loInf, null, "txtESTACIONLOCALIDAD", ((JTDATOSGENERALES22)poInsp.getDatosGenerales()).getLOCALIDAD());
    JTCODIGOSPROVINCIAS loProv = JTEECODIGOSPROVINCIAS.getTabla(poMatr.getCODIGOPROVINCIA().getString(), poInsp.moList.moServidor);

    // When no province row is found, an explicit empty value is written for the province formula.
    if (loProv.moveFirst())
      JInfUTILS.addFormula(loInf, null, "txtMatriculaProvincia", loProv.getNOMBRE().getString());
    else {
      JInfUTILS.addFormula(loInf, null, "txtMatriculaProvincia", "");
    }
    // Client fields are filled only when the inspection's client exists, and the postal fields
    // also need a matching postal-code row; otherwise those formulas are left untouched.
    if (poCliente.moveFirst()) {
      JTEECODIGOSPOSTALES poCP = poCliente.getCodigosPostales();
      if (poCP.moveFirst()) {
        JInfUTILS.addFormula(loInf, null, "txtCP", poCP.getCP().getString());
        JInfUTILS.addFormula(loInf, null, "txtMunicipio", poCP.getLOCALIDAD().getString());
        JInfUTILS.addFormula(loInf, null, "txtProvincia", poCP.getPROVINCIA().getString());
      }

      JInfUTILS.addFormula(loInf, null, "txtDomicilio", poCliente.getDOMICILIO().getString());
      JInfUTILS.addFormula(loInf, null, "txtDNI", poCliente.getDNICIF().getString());
      JInfUTILS.addFormula(loInf, null, "txtTitular", poCliente.getTITULAR().getString());
    }

    if (poClienteExp.moveFirst()) {
      JInfUTILS.addFormula(loInf, null, "txtRepreDNI", poClienteExp.getDNICIF().getString());
      JInfUTILS.addFormula(loInf, null, "txtRepreTitular", poClienteExp.getTITULAR().getString());
    }

    // Joins the descriptions of only the first three reform codes, each followed by a newline;
    // with codes A and C set and B empty the text is the description of A, a newline, the
    // description of C and a newline.
    String lsTiposReformas = "";
    if (!poExp.getCODIGOTIPOREFORMA().isVacio()) {
      JTEETIPOSREFORMAS loTR = JTEETIPOSREFORMAS.getTabla(poExp.getCODIGOTIPOREFORMA().getString(), poInsp.moList.moServidor);

      lsTiposReformas = lsTiposReformas + loTR.getDESCRIPCION().getString() + '\n';
    }

    if (!poExp.getCODIGOTIPOREFORMA2().isVacio()) {
      JTEETIPOSREFORMAS loTR = JTEETIPOSREFORMAS.getTabla(poExp.getCODIGOTIPOREFORMA2().getString(), poInsp.moList.moServidor);

      lsTiposReformas = lsTiposReformas + loTR.getDESCRIPCION().getString() + '\n';
    }

    if (!poExp.getCODIGOTIPOREFORMA3().isVacio()) {
      JTEETIPOSREFORMAS loTR = JTEETIPOSREFORMAS.getTabla(poExp.getCODIGOTIPOREFORMA3().getString(), poInsp.moList.moServidor);

      lsTiposReformas = lsTiposReformas + loTR.getDESCRIPCION().getString() + '\n';
    }

    JInfUTILS.addFormula(loInf, null, "txtREFORMAS", lsTiposReformas);

    // The inspection date is split into day number, month text from the MMMMM pattern, and year,
    // each as its own formula.
    JInfUTILS.addFormula(loInf, null, "txtDia", String.valueOf(poInsp.getFINSP().getDateEdu().getDia()));
    JInfUTILS.addFormula(loInf, null, "txtMes", String.valueOf(poInsp.getFINSP().getDateEdu().msFormatear("MMMMM")));
    JInfUTILS.addFormula(loInf, null, "txtANO", String.valueOf(poInsp.getFINSP().getDateEdu().getAno()));

    if (poTipoInsp.moveFirst()) {
      JInfUTILS.addFormula(loInf, null, "txtREFORMA", poTipoInsp.getDESCRIPCION().getString());
      // The formula name is built from the inspection type's reform code, so code 3 sets txtTipo3
      // to X, ticking that box in the template.
      JInfUTILS.addFormula(loInf, null, "txtTipo" + poTipoInsp.getCODIGOREFORMA().getString(), "X");
    }

    // Covers all six reform codes; each found description is added to the summary with a trailing
    // separator, which is kept after the last one, and also goes into its own numbered formula.
    String lsConsistenteEn = "";
    if (!poExp.getCODIGOTIPOREFORMA().isVacio()) {
      JTEETIPOSREFORMAS loTipo = JTEETIPOSREFORMAS.getTabla(poExp.getCODIGOTIPOREFORMA().getString(), poExp.moList.moServidor);
      if (loTipo.moveFirst()) {
        lsConsistenteEn = lsConsistenteEn + loTipo.getDESCRIPCION().getString() + "  ;  ";
        JInfUTILS.addFormula(loInf, null, "txtTipoReforma1", loTipo.getDESCRIPCION().getString());
      }
    }
    if (!poExp.getCODIGOTIPOREFORMA2().isVacio()) {
      JTEETIPOSREFORMAS loTipo = JTEETIPOSREFORMAS.getTabla(poExp.getCODIGOTIPOREFORMA2().getString(), poExp.moList.moServidor);
      if (loTipo.moveFirst()) {
        lsConsistenteEn = lsConsistenteEn + loTipo.getDESCRIPCION().getString() + "  ;  ";
        JInfUTILS.addFormula(loInf, null, "txtTipoReforma2", loTipo.getDESCRIPCION().getString());
      }
    }
    if (!poExp.getCODIGOTIPOREFORMA3().isVacio()) {
      JTEETIPOSREFORMAS loTipo = JTEETIPOSREFORMAS.getTabla(poExp.getCODIGOTIPOREFORMA3().getString(), poExp.moList.moServidor);
      if (loTipo.moveFirst()) {
        lsConsistenteEn = lsConsistenteEn + loTipo.getDESCRIPCION().getString() + "  ;  ";
        JInfUTILS.addFormula(loInf, null, "txtTipoReforma3", loTipo.getDESCRIPCION().getString());
      }
    }
    if (!poExp.getCODIGOTIPOREFORMA4().isVacio()) {
      JTEETIPOSREFORMAS loTipo = JTEETIPOSREFORMAS.getTabla(poExp.getCODIGOTIPOREFORMA4().getString(), poExp.moList.moServidor);
      if (loTipo.moveFirst()) {
        lsConsistenteEn = lsConsistenteEn + loTipo.getDESCRIPCION().getString() + "  ;  ";
        JInfUTILS.addFormula(loInf, null, "txtTipoReforma4", loTipo.getDESCRIPCION().getString());
      }
    }
    if (!poExp.getCODIGOTIPOREFORMA5().isVacio()) {
      JTEETIPOSREFORMAS loTipo = JTEETIPOSREFORMAS.getTabla(poExp.getCODIGOTIPOREFORMA5().getString(), poExp.moList.moServidor);
      if (loTipo.moveFirst()) {
        lsConsistenteEn = lsConsistenteEn + loTipo.getDESCRIPCION().getString() + "  ;  ";
        JInfUTILS.addFormula(loInf, null, "txtTipoReforma5", loTipo.getDESCRIPCION().getString());
      }
    }
    if (!poExp.getCODIGOTIPOREFORMA6().isVacio()) {
      JTEETIPOSREFORMAS loTipo = JTEETIPOSREFORMAS.getTabla(poExp.getCODIGOTIPOREFORMA6().getString(), poExp.moList.moServidor);
      if (loTipo.moveFirst()) {
        lsConsistenteEn = lsConsistenteEn + loTipo.getDESCRIPCION().getString() + "  ;  ";
        JInfUTILS.addFormula(loInf, null, "txtTipoReforma6", loTipo.getDESCRIPCION().getString());
      }
    }

    JInfUTILS.addFormula(loInf, null, "txtConsistente", lsConsistenteEn);

    // Both tables are loaded in full first; only the inspection-documentation links are narrowed
    // afterwards.
    JTEETIPOINSPECCIONDOCUMENTACION loTiposInspDoc = new JTEETIPOINSPECCIONDOCUMENTACION(poInsp.moList.moServidor);
    loTiposInspDoc.recuperarTodosNormal(JTEETIPOINSPECCIONDOCUMENTACION.getPasarACache());
    JTEEDOCUMENTACION loDoc = new JTEEDOCUMENTACION(poInsp.moList.moServidor);
    loDoc.recuperarTodosNormal(JTEEDOCUMENTACION.getPasarACache());

    // keep only the documentation linked to this inspection type and the expedient's reform types
    loTiposInspDoc.moList.getFiltro().addCondicion(0, 0, 2, poInsp.getCODIGOTIPOINSPECCION().getString());
    if (!poExp.getCODIGOTIPOREFORMA().isVacio()) {
      loTiposInspDoc.moList.getFiltro().addCondicion(1, 0, 4, poExp.getCODIGOTIPOREFORMA().getString());
    }
    if (!poExp.getCODIGOTIPOREFORMA2().isVacio()) {
      loTiposInspDoc.moList.getFiltro().addCondicion(1, 0, 4, poExp.getCODIGOTIPOREFORMA2().getString());
    }
    if (!poExp.getCODIGOTIPOREFORMA3().isVacio()) {
      loTiposInspDoc.moList.getFiltro().addCondicion(1, 0, 4, poExp.getCODIGOTIPOREFORMA3().getString());
    }
    if (!poExp.getCODIGOTIPOREFORMA4().isVacio()) {
      loTiposInspDoc.moList.getFiltro().addCondicion(1, 0, 4, poExp.getCODIGOTIPOREFORMA4().getString());
    }
    if (!poExp.getCODIGOTIPOREFORMA5().isVacio()) {
      loTiposInspDoc.moList.getFiltro().addCondicion(1, 0, 4, poExp.getCODIGOTIPOREFORMA5().getString());
    }
    if (!poExp.getCODIGOTIPOREFORMA6().isVacio()) {
      loTiposInspDoc.moList.getFiltro().addCondicion(1, 0, 4, poExp.getCODIGOTIPOREFORMA6().getString());
    }
    // Conditions take effect only once filtrar runs, so every condition must be added before this
    // call.
    loTiposInspDoc.moList.filtrar();

    // Every documentation row gets its description under a formula named from its code, for
    // example txtDOCUMENTACION7. Only the rows found in the filtered link list are then set in the
    // other font by PonerNegritaTexto.
    if (loDoc.moList.moveFirst()) {
      do {
        JInfUTILS.addFormula(loInf, null, "txtDOCUMENTACION" + loDoc.getCODIGODOCUMENTACION().getString(), loDoc.getDESCRIPCION().getString());
        if (loTiposInspDoc.moList.buscar(0, 1, loDoc.getCODIGODOCUMENTACION().getString())) {
          PonerNegritaTexto(loInf, "txtDOCUMENTACION" + loDoc.getCODIGODOCUMENTACION().getString());
        }
      }while (loDoc.moList.moveNext());
    }

    // The provided documentation codes are stored as one semicolon-separated string; for example
    // 4;7 gives two codes.
    String[] lasFila = JFilaDatosDefecto.moArrayDatos(poExp.getCODIGOSDOCUMENTACIONESAPORTADA().getString(), ';');

    int i;
    // Each provided code ticks its box; for example code 4 sets txtDOCUMENTACIONV4 to X.
    for (i = 0; i < lasFila.length; i++) {
      JInfUTILS.addFormula(loInf, null, "txtDOCUMENTACIONV" + lasFila[i], "X");
    }

    // Descriptions are placed by position, not by code, so with 4;7 the description of 4 goes to
    // txtDOCUMENTACIONAPORTADA1 and that of 7 to txtDOCUMENTACIONAPORTADA2. A code with no row
    // leaves its numbered slot empty.
    for (i = 0; i < lasFila.length; i++) {
      JTEEDOCUMENTACION loDocA = JTEEDOCUMENTACION.getTabla(lasFila[i], poInsp.moList.moServidor);

      if (loDocA.moveFirst()) {
        JInfUTILS.addFormula(loInf, null, "txtDOCUMENTACIONAPORTADA" + String.valueOf(i + 1), loDocA.getDESCRIPCION().getString());
      }

    }

    // A destination of 0 prints to msImpresora1. Any other value writes expediente.pdf in the
    // working directory, replacing an earlier copy, and then opens it.
    if (this.mlDestino == 0) {
      loInf.imprimir(this.msImpresora1, false);
    } else {
      FileOutputStream loFileO = new FileOutputStream("expediente.pdf");
      JPDFImprimirInforme.imprimir(loInf, loFileO);
      JEjecutar.abrirDocumento("expediente.pdf");
    }
  }

  /**
   * Looks up every text element the template links to the given formula name and sets each to the
   * font identified as 4; the result of getTexto is treated as a java.util.List, so any other list
   * type would fail the cast.
   */
  private void PonerNegritaTexto(JxmlInforme poInforme, String psNombreFormula) {
    IListaElementos loLista = poInforme.getTexto(psNombreFormula);

    for (int i = 0; i < ((List)loLista).size(); i++) {
      JxmlTexto loText = (JxmlTexto)((List)loLista).get(i);

      loText.setMsFuente("4");
    }
  }
}
