package solnoTra.plugInVarios.homologaciones;

import ListDatos.IResultado;
import ListDatos.JActualizarConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JServerServidorDatos;
import ListDatos.estructuraBD.JFieldDef;

import java.io.File;
import java.nio.file.Files;

import utilesGUIx.controlProcesos.JProcesoAccionAbstracX;
import utilesGUIx.msgbox.JMsgBox;

/**
 * Loads the aeca.dbf (dBase III) of one CD into AECA. The rows of the same disc are deleted
 * first; each record fills the AECA columns of the same name and IDVOL takes the disc number, the
 * volume whose SYSVOLS path holds the photos. Everything is sent to the server in one batch at the
 * end, and nothing is sent when the process is cancelled.
 */
public class JProcesoImportarHomo extends JProcesoAccionAbstracX {

  private final JServerServidorDatos moServer;
  private final String msFichero;
  private final String msDisco;
  private final JT2AECA moControlador;
  private int mlNumeroRegistros = -1;

  public JProcesoImportarHomo(JServerServidorDatos poServer, String psFichero, String psDisco, JT2AECA poControlador) {
    moServer = poServer;
    msFichero = psFichero;
    msDisco = psDisco;
    moControlador = poControlador;
  }

  public String getTitulo() {
    return "Importando homologaciones disco " + msDisco;
  }

  public int getNumeroRegistros() {
    return mlNumeroRegistros;
  }

  public void procesar() throws Throwable {
    byte[] lab = Files.readAllBytes(new File(msFichero).toPath());
    // Header: record count (4-7), header length (8-9) and record length (10-11), little endian;
    // byte 29 is the code page; field descriptors of 32 bytes from 32 up to the 0x0D end mark.
    mlNumeroRegistros = getEntero(lab, 4, 4);
    int llCabecera = getEntero(lab, 8, 2);
    int llLongRegistro = getEntero(lab, 10, 2);
    String lsCodificacion = lab[29] == 0x01 ? "Cp437" : lab[29] == 0x02 ? "Cp850" : "windows-1252";

    JTEEAECA loAECA = new JTEEAECA(moServer);
    // Start and length of each AECA column in the record (length 0: not in the file)
    int[] lalInicio = new int[JTAECA.mclNumeroCampos];
    int[] lalLong = new int[JTAECA.mclNumeroCampos];
    int llInicio = 1; // byte 0 of each record is the deletion mark
    for (int llPos = 32; lab[llPos] != 0x0D; llPos += 32) {
      String lsNombre = new String(lab, llPos, 11, "ISO-8859-1");
      if (lsNombre.indexOf(0) >= 0) lsNombre = lsNombre.substring(0, lsNombre.indexOf(0));
      lsNombre = lsNombre.trim();
      int llLong = lab[llPos + 16] & 0xFF;
      for (int i = 0; i < JTAECA.mclNumeroCampos; i++) {
        if (JTAECA.masNombres[i].equalsIgnoreCase(lsNombre)) {
          lalInicio[i] = llInicio;
          lalLong[i] = llLong;
        }
      }
      llInicio += llLong;
    }

    // Rows of the previous import of this disc
    loAECA.recuperarFiltradosNormal(new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual, JTAECA.lPosiIDVOL, msDisco), false);
    while (loAECA.moList.moveFirst()) {
      loAECA.moList.borrar(false);
    }

    for (mlRegistroActual = 0; mlRegistroActual < mlNumeroRegistros && !mbCancelado; mlRegistroActual++) {
      int llRegistro = llCabecera + mlRegistroActual * llLongRegistro;
      if (lab[llRegistro] == '*') continue;
      loAECA.moList.addNew();
      for (int i = 0; i < JTAECA.mclNumeroCampos; i++) {
        if (lalLong[i] > 0) {
          JFieldDef loCampo = loAECA.moList.getFields(i);
          String lsValor = new String(lab, llRegistro + lalInicio[i], lalLong[i], lsCodificacion).trim();
          if (lsValor.length() > loCampo.getTamano()) lsValor = lsValor.substring(0, loCampo.getTamano());
          loCampo.setValue(lsValor);
        }
      }
      loAECA.getIDVOL().setValue(msDisco);
      loAECA.moList.update(false);
    }
    if (mbCancelado) return;

    JActualizarConj loAcu = new JActualizarConj("", "", "");
    loAcu.add(loAECA.moList);
    IResultado loResult = moServer.ejecutarServer(loAcu);
    if (!loResult.getBien()) {
      throw new Exception(loResult.getMensaje());
    }
  }

  /** Little-endian unsigned integer of plBytes bytes from plPos. */
  private static int getEntero(byte[] pab, int plPos, int plBytes) {
    int ll = 0;
    for (int i = plBytes - 1; i >= 0; i--) ll = (ll << 8) | (pab[plPos + i] & 0xFF);
    return ll;
  }

  public void mostrarMensaje(String psMensaje) {
    if (mbCancelado) return;
    JMsgBox.mensajeInformacion(null, psMensaje + " (registros: " + mlNumeroRegistros + ")");
    try {
      moControlador.refrescar();
    } catch (Exception e) {
      JMsgBox.mensajeError(null, e);
    }
  }

}
