/*
 * Fills the "expediente.xml" report template with data about one file record and then prints it or
 * turns it into a PDF. The data comes from the record, its inspection, the vehicle plate,
 * homologation, owner, requesting client, reform types and documentation lists. Exactly one of
 * comprobarVariosSERVIDOR or comprobarVariosNOSERVIDOR must run before ImprimirExpediente, because
 * they set msInforme. The template is loaded from that path, and the client-mode call also sets
 * the printer and margins. ImprimirExpediente then adds one formula per report field and picks the
 * output from mlDestino, which setDestino changes.
 */
package solnoTra.impresion;

import ListDatos.JFilaDatosDefecto;

import dorteNia.impresion.pdf.JPDFImprimirInforme;
import dorteNia.impresion.xml.JxmlInforme;
import dorteNia.impresion.xml.JxmlTexto;

import velmeZa.tablas.JTCODIGOSPROVINCIAS;
import velmeZa.tablas2.JDirectoriosImagenesStatic;

import solnoTra.JDatosGenerales;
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

import utiles.IListaElementos;
import utiles.JFormat;

import utilesx.JEjecutar;

public class JImpExpediente {

  /**
   * Base name of the template: ".xml" is appended to build the template path, and the bare name is
   * the key for the printer and margin settings.
   */
  public static final String    mcsInforme = "expediente";
  /**
   * Destination codes: ImprimirExpediente prints only when mlDestino equals mclImprimir, and any
   * other value produces a PDF.
   */
  public static final int       mclImprimir = 0;
  public static final int       mclVistaPreliminar = 1;
  public int                    mlDestino = JImpExpediente.mclImprimir;
  /**
   * When false, the txtObservaciones field is never filled.
   */
  public boolean                mbInformeConObservaciones = true;

  /**
   * Stays empty unless comprobarVariosNOSERVIDOR runs, so server mode prints with an empty printer
   * name.
   */
  private String                msImpresora1 = "";
  /**
   * Both margins stay 0 in server mode and are applied to the template on every print.
   */
  private float                 mdMargenIzquierdo = 0;
  private float                 mdMargenSuperior = 0;
  /**
   * Template location passed to getInformeYLeer; it is null until one of the two comprobarVarios
   * methods has run.
   */
  private String                msInforme;
  private boolean               mbServidor = false;



  /**
   * Does no setup; the template, printer and margins come from the comprobarVarios methods.
   */
  public JImpExpediente() throws Exception {
  }

  public void setDestino(int plDest) {
    mlDestino = plDest;
  }

  /**
   * Server mode resolves the template as a local file. For example, a base path "/informes" gives
   * "/informes/expediente.xml" as an absolute path, and a null or empty base makes the file
   * relative to the working directory.
   */
  public void comprobarVariosSERVIDOR(JDatosGenerales poDatosGene) throws Exception {
    mbServidor = true;

    String msInformeRutaBase = poDatosGene.getInformesRutaBaseCALCULADO();
    File loFile;
    if (msInformeRutaBase != null && !msInformeRutaBase.equals(""))
      loFile = new File(msInformeRutaBase, mcsInforme + ".xml");
    else
      loFile = new File(mcsInforme + ".xml");
    msInforme = loFile.getAbsolutePath();
  }


  /**
   * Client mode asks for the template location using the internet server's base URL and session
   * id. It also reads the printer and the left and top margins stored under the "expediente" key.
   */
  public void comprobarVariosNOSERVIDOR() throws Exception {
    mbServidor = false;
    msInforme = JDirectoriosImagenesStatic.getInforme(
        JDatosGeneralesP.getDatosGenerales().getServidorInternet().getURLBase1(),
        JDatosGeneralesP.getDatosGenerales().getServidorInternet().getIDSession(),
        JImpExpediente.mcsInforme + ".xml");
    msImpresora1 = JDatosGeneralesP.getDatosGenerales().getImpresora(JImpExpediente.
        mcsInforme);
    mdMargenIzquierdo = JDatosGeneralesP.getDatosGenerales().getMargen(JImpExpediente.
        mcsInforme, "MargenIzquierdoImpreso");
    mdMargenSuperior = JDatosGeneralesP.getDatosGenerales().getMargen(JImpExpediente.
        mcsInforme, "MargenSuperiorImpreso");
    mbServidor = false;
  }



  /**
   * Reads msInforme, the margins, msImpresora1 and mlDestino from earlier calls. Fields whose
   * source row is missing are not added, so they keep whatever the template holds.
   */
  public void ImprimirExpediente(JTEEEXPEDIENTES poExp, JTEEINSPECCIONES poInsp, int plDestino) throws
      Exception {

    // Runs before the revision date is split into day, month and year, so the record can fill in
    // its dates first when the revision date is empty.
    if (poExp.getFECHAREVISION().isVacio()) {
      poExp.actualizarFechaEntradaSiProcede();
    }

    JxmlInforme loInf = JDatosGeneralesP.getDatosGenerales().getConjInformes().
        getInformeYLeer(msInforme);
    loInf.setMargenIzquierdo(mdMargenIzquierdo);
    loInf.setMargenSuperior(mdMargenSuperior);

    // In test mode the template gets predefined debug fields, which are saved again after all
    // formulas are added.
    if (JDatosGeneralesP.getDatosGenerales().isPruebas()) {
      loInf.getDiseno().crearCamposPredefinidosDebug();
    }

    JTEEMATRICULAS loMatr = poInsp.getMatricula();
    JTEETHOMOLOGACION loHomo = poInsp.getHomologaciones();
    JTEECLIENTES loTitular = poInsp.getClientes();
    // The requesting client is looked up by the record's own client code, separately from the
    // inspection's owner, which feeds the "Repre" fields.
    JTEECLIENTES loSolicitanteExp = JTEECLIENTES.getTabla(poExp.getCODIGOCLIENTE().
        getString(), poInsp.moList.moServidor);
    JTEETIPOSINSPECCION loTipoInsp = poInsp.getTIPOSINSPECCION();

    //formulas ------------------------------------------------------
    if (poInsp.getDatosGenerales().isITVAlicante()) {
        // Alicante numbering joins the current-year value, the station code and the code padded to
        // eight digits. For example, year value 5, station "03" and code 123 give "503" +
        // "00000123".
        JInfUTILS.addFormula(loInf,
            null,
            "txtNExpediente",
            String.valueOf(poExp.mlAnoActual) + poInsp.getDatosGenerales().getCODESTACION() +
            JFormat.msFormatearDouble(
                poExp.getCODIGOEXPEDIENTE().getDouble(), "00000000"));
    } else {
      JInfUTILS.addFormula(loInf, null, "txtNExpediente",
                           poExp.getCODIGOEXPEDIENTE().getString());
    }
    if (mbInformeConObservaciones)
       JInfUTILS.addFormula(loInf, null, "txtObservaciones",
                            poExp.getOBSERVACIONES().getString());
    JInfUTILS.addFormula(loInf, null, "txtOBSERCAJERO",
                         poExp.getOBSERCAJERO().getString());
    JInfUTILS.addFormula(loInf, null, "txtBastidor",
                         loMatr.getBASTIDOR().getString());
    JInfUTILS.addFormula(loInf, null, "txtMarcaModelo",
                         loHomo.getMARCA().getString() + " " + loHomo.getMODELO().getString());
    JInfUTILS.addFormula(loInf, null, "txtMarca", loHomo.getMARCA().getString());
    JInfUTILS.addFormula(loInf, null, "txtModelo", loHomo.getMODELO().getString());
    JInfUTILS.addFormula(loInf, null, "txtMatricula",
                         JTEEMATRICULAS.gsFormatearMatr(loMatr.getMATRICULA().
        getString()));

    JInfUTILS.addFormula(loInf, null, "txtClasif", poInsp.getClasificacion());
    JInfUTILS.addFormula(loInf, null, "txtHOMOLOGACION",
                         loHomo.getHOMOLOGACION().getString());
    JInfUTILS.addFormula(loInf, null, "txtF1MATRICULACION",
                         loMatr.getFECHA1MATRICU().getDateEdu().toString());
    JInfUTILS.addFormula(loInf, null, "txtTIPOVEHICULO",
                         loHomo.getTIPO().getString());
    JInfUTILS.addFormula(loInf, null, "txtESTACION",
                         poInsp.getDatosGenerales().getCODESTACION());
    JInfUTILS.addFormula(loInf, null, "txtESTACIONLOCALIDAD",
                         poInsp.getDatosGenerales().getLOCALIDAD());

    JTCODIGOSPROVINCIAS loProv = JTEECODIGOSPROVINCIAS.getTabla(loMatr.
        getCODIGOPROVINCIA().getString(), poInsp.moList.moServidor);
    // When the plate's province code has no row, the field is set to an empty string.
    if (loProv.moveFirst())
      JInfUTILS.addFormula(loInf, null, "txtMatriculaProvincia", loProv.getNOMBRE().
                           getString());
    else
      JInfUTILS.addFormula(loInf, null, "txtMatriculaProvincia", "");

    // Owner fields are filled only when an owner row exists. Postcode, town and province also need
    // a matching postcode row.
    if (loTitular.moveFirst()) {
      JTEECODIGOSPOSTALES loCPTitular = loTitular.
          getCodigosPostales();
      if (loCPTitular.moveFirst()) {
        JInfUTILS.addFormula(loInf, null, "txtCP", loCPTitular.getCP().getString());
        JInfUTILS.addFormula(loInf, null, "txtMunicipio", loCPTitular.getLOCALIDAD().
                             getString());
        JInfUTILS.addFormula(loInf, null, "txtProvincia", loCPTitular.getPROVINCIA().
                             getString());
      }
      JInfUTILS.addFormula(loInf, null, "txtDomicilio",
                           loTitular.getDOMICILIO().getString());
      JInfUTILS.addFormula(loInf, null, "txtDNI", loTitular.getDNICIF().getString());
      JInfUTILS.addFormula(loInf, null, "txtTitular", loTitular.getTITULAR().getString());
      // The mobile number is followed by the fixed number after two spaces, only when the fixed
      // one is non-empty. For example, "600" and "965" give "600  965".
      JInfUTILS.addFormula(loInf, null, "txtTelef",
                           loTitular.getTELF().getString() +
                           (loTitular.getTELFFIJO().isVacio() ? "" :
                            ("  " + loTitular.getTELFFIJO().getString())));
      JInfUTILS.addFormula(loInf, null, "txtEMail", loTitular.getEMAIL().getString());
    }

    // Same layout as the owner block, but for the requesting client and into the "Repre" fields.
    if (loSolicitanteExp.moveFirst()) {
      JTEECODIGOSPOSTALES loCPSoli = loSolicitanteExp.
          getCodigosPostales();
      if (loCPSoli.moveFirst()) {
        JInfUTILS.addFormula(loInf, null, "txtRepreCP", loCPSoli.getCP().getString());
        JInfUTILS.addFormula(loInf, null, "txtRepreMunicipio",
                             loCPSoli.getLOCALIDAD().getString());
        JInfUTILS.addFormula(loInf, null, "txtRepreProvincia",
                             loCPSoli.getPROVINCIA().getString());
      }
      JInfUTILS.addFormula(loInf, null, "txtRepreDomicilio",
                           loSolicitanteExp.getDOMICILIO().getString());
      JInfUTILS.addFormula(loInf, null, "txtRepreDNI", loSolicitanteExp.getDNICIF().getString());
      JInfUTILS.addFormula(loInf, null, "txtRepreTitular",
                           loSolicitanteExp.getTITULAR().getString());
      JInfUTILS.addFormula(loInf, null, "txtRepreTelef",
                           loSolicitanteExp.getTELF().getString() +
                           (loSolicitanteExp.getTELFFIJO().isVacio() ? "" :
                            ("  " + loSolicitanteExp.getTELFFIJO().getString())));
      JInfUTILS.addFormula(loInf, null, "txtRepreEMail",
                           loSolicitanteExp.getEMAIL().getString());
    }

    // Splits the revision date into the day number, the month formatted with "MMMMM", and the
    // year.
    JInfUTILS.addFormula(loInf, null, "txtDia",
                         String.valueOf(poExp.getFECHAREVISION().getDateEdu().getDia()));
    JInfUTILS.addFormula(loInf, null, "txtMes", String.valueOf(poExp.getFECHAREVISION().getDateEdu().
        msFormatear("MMMMM")));
    JInfUTILS.addFormula(loInf, null, "txtANO", String.valueOf(poExp.getFECHAREVISION().getDateEdu().
        getAno()));

    // The inspection type fills its description and puts an "X" in the field named "txtTipo" plus
    // its reform code. For example, code "7" marks "txtTipo7".
    if (loTipoInsp.moveFirst()) {
      JInfUTILS.addFormula(loInf, null, "txtREFORMA",
                           loTipoInsp.getDESCRIPCION().getString());
      JInfUTILS.addFormula(loInf, null,
                           "txtTipo" + loTipoInsp.getCODIGOREFORMA().getString(), "X");
    }
    // Each of the six reform slots whose code is non-empty and found fills txtTipoReforma1 to 6 by
    // slot and adds its description plus "  ;  " to txtREFORMAS. For example, slots 1 and 3 with A
    // and C give "A  ;  C  ;  ", with the separator kept at the end.
    String lsConsistenteEn = "";
    if (!poExp.getCODIGOTIPOREFORMA().isVacio()) {
      JTEETIPOSREFORMAS loTipo = JTEETIPOSREFORMAS.getTabla(poExp.getCODIGOTIPOREFORMA().getString(), poExp.moList.moServidor);
      if (loTipo.moveFirst()) {
        lsConsistenteEn += loTipo.getDESCRIPCION().getString() + "  ;  ";
        JInfUTILS.addFormula(loInf, null, "txtTipoReforma1",
                loTipo.getDESCRIPCION().getString());
      }
    }
    if (!poExp.getCODIGOTIPOREFORMA2().isVacio()) {
      JTEETIPOSREFORMAS loTipo = JTEETIPOSREFORMAS.getTabla(poExp.getCODIGOTIPOREFORMA2().getString(), poExp.moList.moServidor);
      if (loTipo.moveFirst()) {
        lsConsistenteEn += loTipo.getDESCRIPCION().getString() + "  ;  ";
        JInfUTILS.addFormula(loInf, null, "txtTipoReforma2",
                loTipo.getDESCRIPCION().getString());
      }
    }
    if (!poExp.getCODIGOTIPOREFORMA3().isVacio()) {
      JTEETIPOSREFORMAS loTipo = JTEETIPOSREFORMAS.getTabla(poExp.getCODIGOTIPOREFORMA3().getString(), poExp.moList.moServidor);
      if (loTipo.moveFirst()) {
        lsConsistenteEn += loTipo.getDESCRIPCION().getString() + "  ;  ";
        JInfUTILS.addFormula(loInf, null, "txtTipoReforma3",
                loTipo.getDESCRIPCION().getString());
      }
    }
    if (!poExp.getCODIGOTIPOREFORMA4().isVacio()) {
      JTEETIPOSREFORMAS loTipo = JTEETIPOSREFORMAS.getTabla(poExp.getCODIGOTIPOREFORMA4().getString(), poExp.moList.moServidor);
      if (loTipo.moveFirst()) {
        lsConsistenteEn += loTipo.getDESCRIPCION().getString() + "  ;  ";
        JInfUTILS.addFormula(loInf, null, "txtTipoReforma4",
                loTipo.getDESCRIPCION().getString());
      }
    }
    if (!poExp.getCODIGOTIPOREFORMA5().isVacio()) {
      JTEETIPOSREFORMAS loTipo = JTEETIPOSREFORMAS.getTabla(poExp.getCODIGOTIPOREFORMA5().getString(), poExp.moList.moServidor);
      if (loTipo.moveFirst()) {
        lsConsistenteEn += loTipo.getDESCRIPCION().getString() + "  ;  ";
        JInfUTILS.addFormula(loInf, null, "txtTipoReforma5",
                loTipo.getDESCRIPCION().getString());
      }
    }
    if (!poExp.getCODIGOTIPOREFORMA6().isVacio()) {
      JTEETIPOSREFORMAS loTipo = JTEETIPOSREFORMAS.getTabla(poExp.getCODIGOTIPOREFORMA6().getString(), poExp.moList.moServidor);
      if (loTipo.moveFirst()) {
        lsConsistenteEn += loTipo.getDESCRIPCION().getString() + "  ;  ";
        JInfUTILS.addFormula(loInf, null, "txtTipoReforma6",
                loTipo.getDESCRIPCION().getString());
      }
    }
    JInfUTILS.addFormula(loInf, null, "txtREFORMAS", lsConsistenteEn);

    // Loads every inspection-type documentation row and every documentation row, using each
    // class's own cache setting.
    JTEETIPOINSPECCIONDOCUMENTACION loTiposInspDoc = new
        JTEETIPOINSPECCIONDOCUMENTACION(poInsp.moList.moServidor);
    loTiposInspDoc.recuperarTodosNormal(JTEETIPOINSPECCIONDOCUMENTACION.getPasarACache());
    JTEEDOCUMENTACION loDoc = new JTEEDOCUMENTACION(poInsp.moList.moServidor);
    loDoc.recuperarTodosNormal(JTEEDOCUMENTACION.getPasarACache());
    // documentación del tipo de inspección y de cualquiera de los tipos de reforma del expediente
    loTiposInspDoc.moList.getFiltro().addCondicion(0, 0, 2,
                                                   poInsp.
                                                   getCODIGOTIPOINSPECCION().
                                                   getString());
    // Each non-empty reform code adds one more condition to the same filter, which is only applied
    // once all conditions are in place.
    if (!poExp.getCODIGOTIPOREFORMA().isVacio()) {
      loTiposInspDoc.moList.getFiltro().addCondicion(1, 0, 4,
          poExp.getCODIGOTIPOREFORMA().getString());
    }
    if (!poExp.getCODIGOTIPOREFORMA2().isVacio()) {
      loTiposInspDoc.moList.getFiltro().addCondicion(1, 0, 4,
          poExp.getCODIGOTIPOREFORMA2().getString());
    }
    if (!poExp.getCODIGOTIPOREFORMA3().isVacio()) {
      loTiposInspDoc.moList.getFiltro().addCondicion(1, 0, 4,
          poExp.getCODIGOTIPOREFORMA3().getString());
    }
    if (!poExp.getCODIGOTIPOREFORMA4().isVacio()) {
      loTiposInspDoc.moList.getFiltro().addCondicion(1, 0, 4,
          poExp.getCODIGOTIPOREFORMA4().getString());
    }
    if (!poExp.getCODIGOTIPOREFORMA5().isVacio()) {
      loTiposInspDoc.moList.getFiltro().addCondicion(1, 0, 4,
          poExp.getCODIGOTIPOREFORMA5().getString());
    }
    if (!poExp.getCODIGOTIPOREFORMA6().isVacio()) {
      loTiposInspDoc.moList.getFiltro().addCondicion(1, 0, 4,
          poExp.getCODIGOTIPOREFORMA6().getString());
    }
    // Must run before the buscar calls below, which search the filtered list.
    loTiposInspDoc.moList.filtrar();

    // Every documentation row gets a field "txtDOCUMENTACION" plus its code holding its
    // description. The field is set in bold only when that code is in the filtered list for this
    // inspection type and these reforms.
    if (loDoc.moList.moveFirst()) {
      do {
        JInfUTILS.addFormula(loInf,
                             null,
                             "txtDOCUMENTACION" +
                             loDoc.getCODIGODOCUMENTACION().getString(),
                             loDoc.getDESCRIPCION().getString());
        if (loTiposInspDoc.moList.buscar(0, 1,
                                         loDoc.getCODIGODOCUMENTACION().
                                         getString())) {
          PonerNegritaTexto(loInf,
                            "txtDOCUMENTACION" +
                            loDoc.getCODIGODOCUMENTACION().getString());
        }

      } while (loDoc.moList.moveNext());
    }
    // The delivered documentation codes are split on ';'. Each code gets an "X" in
    // "txtDOCUMENTACIONV" plus the code. Each code found also puts its description in a numbered
    // field by position, so "3;7" fills APORTADA1 and APORTADA2. A code that is not found leaves
    // its number empty.
    String[] lasFila = JFilaDatosDefecto.moArrayDatos(poExp.
        getCODIGOSDOCUMENTACIONESAPORTADA().getString(), ';');
    int i;
    for (i = 0; i < lasFila.length; i++) {
      JInfUTILS.addFormula(loInf, null, "txtDOCUMENTACIONV" + lasFila[i], "X");
    }
    for (i = 0; i < lasFila.length; i++) {
      JTEEDOCUMENTACION loDocA = JTEEDOCUMENTACION.getTabla(lasFila[i],
          poInsp.moList.moServidor);
      if (loDocA.moveFirst()) {
        JInfUTILS.addFormula(loInf, null,
                             "txtDOCUMENTACIONAPORTADA" + String.valueOf(i + 1),
                             loDocA.getDESCRIPCION().getString());
      }
    }


    if (JDatosGeneralesP.getDatosGenerales().isPruebas()) {
      loInf.getDiseno().guardarCamposPredefinidosDebug();
    }

    // Prints to msImpresora1 without changing the template. Otherwise it writes "expediente.pdf"
    // in the working directory and opens that file with the system viewer.
    if (mlDestino == JImpExpediente.mclImprimir) {
      loInf.imprimir(msImpresora1, false);
    } else {
      FileOutputStream loFileO = new FileOutputStream("expediente.pdf");
      JPDFImprimirInforme.imprimir(loInf, loFileO);
      JEjecutar.abrirDocumento("expediente.pdf");
    }
  }

  /**
   * Sets the font of every text element bound to the named formula to template font "4". Each
   * element in the list is cast to JxmlTexto.
   */
  private void PonerNegritaTexto(JxmlInforme poInforme, String psNombreFormula) {
    IListaElementos loLista = poInforme.getTexto(psNombreFormula);
    for (int i = 0; i < loLista.size(); i++) {
      JxmlTexto loText = (JxmlTexto) loLista.get(i);
      loText.setMsFuente("4");
    }
  }

}
