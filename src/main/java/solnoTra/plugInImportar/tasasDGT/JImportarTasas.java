/*
 * Validates and imports a fixed-width fee file: one header line followed by 29-character detail
 * lines, read up to end of file or the first empty line. procesar first runs openTestFile over the
 * whole file, which checks every line and stores the header's self-assessment number, date and NIF
 * in instance fields. Only if that pass succeeds does it reopen the file, skip the header and
 * insert each detail whose fee number is not yet in the table, copying those header fields into
 * every new row. Errors and duplicate-fee warnings go to two lists, which mostrarMensaje shows as
 * one HTML message.
 */
package solnoTra.plugInImportar.tasasDGT;

import ListDatos.IResultado;
import ListDatos.JListDatosFiltroElem;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEETASASDGT;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import utiles.IListaElementos;
import utiles.JConversiones;
import utiles.JDateEdu;
import utiles.JDepuracion;
import utiles.JListaElementos;

import utilesGUIx.controlProcesos.JProcesoAccionAbstracX;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.msgbox.JMsgBox;

public class JImportarTasas extends JProcesoAccionAbstracX
{
  /**
   * Replaced with a new list at the start of each procesar run; getErrores exposes it to callers.
   */
  private IListaElementos moErrores = new JListaElementos();
  /**
   * Collects one entry per detail line skipped because its fee number already exists.
   */
  private IListaElementos moAvisos = new JListaElementos();

  private String msCamino;
  
  /**
   * Filled from the header by openTestFile and read by procesar, so procesar must run the
   * validation pass first.
   */
  public String msAutoliquidacion = "";
  public String msImporte = "";
  public String msNif = "";
  
  
  private String msFechaCreacion;
  /**
   * Stays -1 until a header with a numeric record count has been parsed.
   */
  private int mlNumeroRegistros = -1;

  private final IPanelControlador moPadre;

  public JImportarTasas(String psCamino, IPanelControlador poPadre)
  {
    msCamino = psCamino;
    moPadre = poPadre;
    msTituloRegistroActual = "";
  }

  /**
   * Clears only the self-assessment number and the amount; the NIF and date keep their last
   * values.
   */
  private void limpiar() {
  	msAutoliquidacion = "";
  	msImporte = "";
  }
  
  /**
   * Returns true only if the header and every detail line pass and the detail count matches the
   * header. A missing file yields false with an error, not an exception. An empty file, or one
   * whose first line is empty, skips the loop, leaving nReg at 0, so the final check compares 0
   * with -1 and fails.
   */
  public boolean openTestFile(String psFichero) throws Exception
  {
    int nr = 0;
    String buffer = "";
    String nf = "";
    boolean lbCorrecto = true;

    InputStream miFStream = null;
    BufferedReader miDStream = null;

    try {
      limpiar();
      File loFile = new File(psFichero);

      if (loFile.exists()) {
        miFStream = new FileInputStream(loFile);

      }
      else {
        moErrores.add("Fichero no existe");
        lbCorrecto = false;
      }

      // Convert our input stream to a BufferedReader
      if (lbCorrecto) {
        miDStream = new BufferedReader(new InputStreamReader(miFStream));
      }
      int nReg = 0;

      String inputLine = null;

      if (lbCorrecto) {
        inputLine = miDStream.readLine();
      }
      while ( (inputLine != null) && !inputLine.equals("") && lbCorrecto) {

        if (nReg == 0) {
          // A header is 42 or 43 characters; padded lines get one trim and a second check before
          // being rejected.
          if ( (inputLine.length() != 42) && (inputLine.length() != 43)) {
            inputLine = inputLine.trim();
          }
          if ( (inputLine.length() != 42) && (inputLine.length() != 43)) {
            limpiar();
            moErrores.add("ERROR: El archivo de importación \n '" + psFichero +
                          "' \n no se reconoce como tal.");
            lbCorrecto = false;
          }
          else {

            // Header layout: 0-12 self-assessment number, 12-20 date, 20-29 NIF, 29-39 amount, 39
            // to end record count.
            msAutoliquidacion = inputLine.substring(0, 12);

            buffer = inputLine.substring(12, 20);
            // Reorders the eight characters from year-month-day into day/month/year; characters
            // 6-8 give the day, 4-6 the month and 0-4 the year.
            buffer = buffer.substring(6, 8) + "/" + buffer.substring(4, 6) +
                "/" + buffer.substring(0, 4);

            if (JDateEdu.isDate(buffer)) {
              msFechaCreacion = buffer;
            }
            else {
              limpiar();
              moErrores.add("ERROR: La fecha de venta no tiene un formáto válido.");
              lbCorrecto = false;
            }

            if (lbCorrecto) {
              buffer = inputLine.substring(20, 29);
              msNif = buffer;
            }

            if (lbCorrecto) {
              buffer = inputLine.substring(29, 39);
              // A decimal comma is changed to a dot before the numeric check, so both separators
              // are accepted.
              buffer = buffer.replace(',', '.');
              if (JConversiones.isNumeric(buffer)) {
                msImporte = buffer;
              }
              else {
                limpiar();
                moErrores.add("ERROR: El importe de la autoliquidación no es válido.");
                lbCorrecto = false;
              }
            }

            if (lbCorrecto) {
              // With a 42- or 43-character header, this leaves the last three or four characters
              // as the record count.
              buffer = inputLine.substring(39);

              if (JConversiones.isNumeric(buffer)) {
                mlNumeroRegistros = (int) JConversiones.cdbl(buffer);
                nr = (int) JConversiones.cdbl(buffer);
              }
              else {
                limpiar();
                moErrores.add("ERROR: El nº de registros no tiene un formáto válido.");
                lbCorrecto = false;
              }
            }
          }
        }
        else {

          // Detail layout: 0-12 fee number, 12-14 main group, 14-15 type, 16-18 associated group,
          // 18-20 associated type, 20-29 amount. Detail lines get no trimming, so padded lines
          // fail here.
          if (inputLine.length() != 29) {
            limpiar();
            moErrores.add("ERROR: La linea de detalle nº" + String.valueOf(nReg) +
                          " no tiene un formato válido.");
            lbCorrecto = false;
          }
          else {
            buffer = inputLine.substring(0, 12);

            if (!JTEETASASDGT.validarTasa(buffer)) {
              limpiar();
              moErrores.add("ERROR: La linea de detalle nº" + String.valueOf(nReg) +
                            " contiene una tasa no válida.");
              lbCorrecto = false;
            }
            if (lbCorrecto) {
              buffer = inputLine.substring(12, 14);
              buffer = buffer.trim();

              // The two-character field is trimmed, so " 3" and "03" both pass; any value outside
              // 1 to 4 fails.
              if (! ( (buffer.equals("1")) || (buffer.equals("2")) ||
                     (buffer.equals("3")) || (buffer.equals("4")) ||
                     (buffer.equals("01")) || (buffer.equals("02")) ||
                     (buffer.equals("03")) || (buffer.equals("04")))) {
                limpiar();
                moErrores.add("ERROR: La linea de detalle nº" + String.valueOf(nReg) +
                              " contiene un grupo de tasa principal no válido.");
                lbCorrecto = false;
              }
            }

            if (lbCorrecto) {
              // This field is two characters, so 1 to 4, 01 to 04 or 6 can match here; blank is
              // a fee with no associated group.
              buffer = inputLine.substring(16, 18);
              buffer = buffer.trim();

              if (! ( (buffer.equals("")) || (buffer.equals("1")) || (buffer.equals("2")) ||
                     (buffer.equals("3")) || (buffer.equals("4")) ||
                     (buffer.equals("01")) || (buffer.equals("02")) ||
                     (buffer.equals("03")) || (buffer.equals("04")) ||
                     (buffer.equals("6")))) {
                limpiar();
                moErrores.add("ERROR: La linea de detalle nº" + String.valueOf(nReg) +
                              " contiene un grupo de tasa asociada no válido.");
                lbCorrecto = false;
              }
            }

            if (lbCorrecto) {
              buffer = inputLine.substring(20, 29);
              buffer = buffer.replace(',', '.');

              if (!JConversiones.isNumeric(buffer)) {
                limpiar();
                moErrores.add("ERROR: La linea de detalle nº" + String.valueOf(nReg) +
                              " contiene un importe no válido.");
                lbCorrecto = false;
              }
            }
          }
        }
        // nReg counts the header as well, which is why the final check compares against nReg - 1.
        nReg++;

        inputLine = miDStream.readLine();
      }

      // For example, a header count of 3 followed by three detail lines leaves nReg at 4, and 4 -
      // 1 = 3 passes.
      if (lbCorrecto && nr != (nReg - 1)) {
        limpiar();
        moErrores.add(
            "ERROR: El nº real de registros de detalle no coincide con el indicado en la cabecera.");
        lbCorrecto = false;
      }
    }
    finally { //es importante cerrar los inputsStrems
      if (miDStream != null) {
        miDStream.close();
      }
      if (miFStream != null) {
        miFStream.close();
      }
    }

    return lbCorrecto;
  }

  public IListaElementos getErrores() {
    return moErrores;
  }

  public String getTitulo() {
    return "Importando tasas";
  }

  public int getNumeroRegistros()
  {
    return mlNumeroRegistros;
  }

  /**
   * Any exception from the validation pass is recorded as an error and stops the import. The
   * parent panel is refreshed whether or not anything was imported.
   */
  public void procesar() throws Throwable {

    moErrores = new JListaElementos();

    boolean lbContinuar = false;

    try {
      lbContinuar = openTestFile(msCamino);
    }
    catch (Exception ex) {
      moErrores.add(ex.toString());
      lbContinuar = false;
    }

    if (lbContinuar) {
      InputStream miFStream = null;
      BufferedReader miDStream = null;
      try {


        // The file is opened a second time because the validation pass has already read and closed
        // its own stream.
        File loFile = new File(msCamino);

        if (loFile.exists()) {
          miFStream = new FileInputStream(loFile);

        }
        else {
          moErrores.add("Fichero no existe");
          lbContinuar = false;
        }

        if (lbContinuar) {
          miDStream = new BufferedReader(new InputStreamReader(miFStream));
        }

        String inputLine = null;

        // the first line is the header; the detail lines start at the second
        if (lbContinuar) {
          inputLine = miDStream.readLine();
          inputLine = miDStream.readLine();
        }

        JTEETASASDGT loTasas = new JTEETASASDGT(JDatosGeneralesP.
                                               getDatosGenerales().getServer());

        while ( (inputLine != null) && !inputLine.equals("") && lbContinuar) {

          // leer variables

          String nt = inputLine.substring(0, 12);

          // These inherited fields are updated before the lookup, so the shown title and count
          // reflect the line being handled.
          msTituloRegistroActual = nt;
          mlRegistroActual++;

          // Looks up rows matching the untrimmed 12-character fee number; a match means the fee
          // was already imported.
          loTasas.recuperarFiltradosNormal(new JListDatosFiltroElem(0,
              1, nt), false);

          if (!loTasas.moList.moveFirst()) {

            // A new row takes the header values from the validation pass plus this line's own
            // fields.
            loTasas.addNew();

            loTasas.getNUMEROAUTOLIQUIDACION().setValue(msAutoliquidacion);
            loTasas.getFECHAVENTA().setValue(msFechaCreacion);
            loTasas.getNIF().setValue(msNif);
            loTasas.getTASA().setValue(nt.trim());
            loTasas.getGRUPO().setValue(inputLine.substring(12, 14).trim());
            loTasas.getTIPO().setValue(inputLine.substring(14, 15).trim());
            // The associated group and type at 16-20 are stored as read. The validation pass checks
            // only the associated group.
            loTasas.getGRUPOA().setValue(inputLine.substring(16, 18).trim());
            loTasas.getTIPOA().setValue(inputLine.substring(18, 20).trim());
            // The amount is stored with a dot as decimal separator, the same form that the
            // validation pass checked.
            loTasas.getCUANTIA().setValue(inputLine.substring(20, 29).replace(
                ',', '.').trim());

            loTasas.getFECHAACT().setValue(new JDateEdu());

            IResultado loResult = loTasas.update(true);

            // A failed insert is recorded, but the loop goes on with the next line.
            if (!loResult.getBien()) {
              moErrores.add(loResult.getMensaje());
            }

          }
          else {
            moAvisos.add("El registro con nº de tasa: " + nt +
                         " ya existe en la Base de Datos.");
          }

          inputLine = miDStream.readLine();

        }
      }
      catch (Exception ex) {
        // An exception ends the whole loop; rows inserted before it stay in the database.
        JDepuracion.anadirTexto(getClass().getName(), ex);
        moErrores.add(ex.toString());
      }
      finally { //es importante cerrar los inputsStrems
        if (miDStream != null) {
          try
          {
            miDStream.close();
          }
          catch (IOException ex1)
          {
            JDepuracion.anadirTexto(getClass().getName(), ex1);
          }
        }
        if (miFStream != null) {
          try
          {
            miFStream.close();
          }
          catch (IOException ex)
          {
            JDepuracion.anadirTexto(getClass().getName(), ex);
          }
        }
      }
    }
    if (moPadre != null) {
      moPadre.refrescar();
    }

  }


  /**
   * Builds the message, then every error, then every warning, with each entry ending in a line
   * break.
   */
  private String getHtml(String psMensaje) {
    StringBuffer lsAvisos = new StringBuffer();

    lsAvisos.append("<html>");

    lsAvisos.append(psMensaje);
    lsAvisos.append("<br>");

    for (int i = 0; i < moErrores.size(); i++) {
      String loObj = (String) moErrores.get(i);
      lsAvisos.append(loObj);
      lsAvisos.append("<br>");
    }

    for (int i = 0; i < moAvisos.size(); i++) {
      String loObj = (String) moAvisos.get(i);
      lsAvisos.append(loObj);
      lsAvisos.append("<br>");
    }

    lsAvisos.append("</html>");

    return lsAvisos.toString();
  }

  /**
   * With no errors, the caller's message heads the text; otherwise it is replaced by "ERROR".
   * Warnings appear in both cases.
   */
  public void mostrarMensaje(String psMensaje) {
    if (moErrores.size() == 0) {
      JMsgBox.mensajeInformacion(null, getHtml(psMensaje), false);
    }
    else {
      JMsgBox.mensajeInformacion(null, this.getHtml("ERROR"), false);
    }
  }


}
