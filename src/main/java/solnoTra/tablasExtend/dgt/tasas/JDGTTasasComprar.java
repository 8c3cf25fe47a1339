/*
 * Builds the request record sent to the server to buy DGT fees. It is a JSTabla over a JListDatos
 * that starts with no columns. The constructor then adds one field per constant. Six of those
 * names come from JTTASASDGTCOMPRAS, so they match that table's column names. rellenar copies one
 * purchase into a new row, and the controller serializes the whole object to the servlet named by
 * mcsComprar. The compression flag defaults to true and is exposed through
 * ISelectEjecutarComprimido.
 */
package solnoTra.tablasExtend.dgt.tasas;

import ListDatos.ISelectEjecutarComprimido;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.estructuraBD.JFieldDef;

import velmeZa.tablas.JTTASASDGTCOMPRAS;

import solnoTra.tablasExtend.JTEETASASDGT;
import solnoTra.tablasExtend.JTEETASASDGTCOMPRAS;

public class JDGTTasasComprar extends JSTabla implements ISelectEjecutarComprimido {

  private static final long serialVersionUID = 1L;
  /**
   * The controller appends ".ctrl" to this name to form the path it posts the request to.
   */
  public static final String mcsComprar = "DGTTasasComprarServlet";
  /**
   * Table name passed to the JListDatos. It is paired with empty name, type and key arrays,
   * because the fields are added one by one below.
   */
  public static final String mcsTabla = "DGTTasasComprar";
  public static final String mcsCODIGOTASACOMPRA = "CODIGOTASACOMPRA";
  public static final String mcsNumeroReformas = "NumeroReformas";
  public static final String mcsNumeroPeriodicas = "NumeroPeriodicas";
  public static final String mcsImporte = "Importe";
  /**
   * Taken from JTTASASDGTCOMPRAS rather than written out, so a renamed column there changes the
   * request field name too.
   */
  public static final String mcsJUSTIFICANTE = JTTASASDGTCOMPRAS.getJUSTIFICANTENombre();
  public static final String mcsNRC = JTTASASDGTCOMPRAS.getNRCNombre();
  public static final String mcsNUMEROAUTOLIQUIDACION = JTTASASDGTCOMPRAS.getNUMEROAUTOLIQUIDACIONNombre();
  public static final String mcsNIF = JTTASASDGTCOMPRAS.getNIFNombre();
  public static final String mcsAPLICACION = JTTASASDGTCOMPRAS.getAPLICACIONNombre();
  public static final String mcsCCC = JTTASASDGTCOMPRAS.getCCCNombre();
  
  /**
   * Defaults to true. It is only read and written through getComprimido and setComprimido.
   */
  private boolean mbComprimido = true;
  
  public JDGTTasasComprar(IServerServidorDatos poServer) {
    super();
    moList = new JListDatos(poServer,mcsTabla, new String[]{},new int[]{},new int[]{});
    getFields().addField(new JFieldDef(mcsCODIGOTASACOMPRA));
    getFields().addField(new JFieldDef(mcsNumeroReformas));
    getFields().addField(new JFieldDef(mcsNumeroPeriodicas));
    getFields().addField(new JFieldDef(mcsImporte));
    getFields().addField(new JFieldDef(mcsJUSTIFICANTE));
    getFields().addField(new JFieldDef(mcsNRC));
    getFields().addField(new JFieldDef(mcsNUMEROAUTOLIQUIDACION));
    getFields().addField(new JFieldDef(mcsNIF));
    getFields().addField(new JFieldDef(mcsAPLICACION));
    getFields().addField(new JFieldDef(mcsCCC));
  }
  /**
   * Rellena los datos para enviar al servidor
   * @param poCompras
   * @throws Exception
   */
  public void rellenar(JTEETASASDGTCOMPRAS poCompras) throws Exception {
    // The new row must exist before the setValue calls below, since they write into the current
    // record.
    addNew();
    getFields().get(mcsCODIGOTASACOMPRA).setValue(((JTTASASDGTCOMPRAS)poCompras).getCODIGOTASACOMPRA().getString());
    getFields().get(mcsImporte).setValue(((JTTASASDGTCOMPRAS)poCompras).getIMPORTE().getString());
    getFields().get(mcsJUSTIFICANTE).setValue(((JTTASASDGTCOMPRAS)poCompras).getJUSTIFICANTE().getString());
    getFields().get(mcsNRC).setValue(((JTTASASDGTCOMPRAS)poCompras).getNRC().getString());
    getFields().get(mcsNUMEROAUTOLIQUIDACION).setValue(((JTTASASDGTCOMPRAS)poCompras).getNUMEROAUTOLIQUIDACION().getString());
    getFields().get(mcsNIF).setValue(((JTTASASDGTCOMPRAS)poCompras).getNIF().getString());
    getFields().get(mcsAPLICACION).setValue(((JTTASASDGTCOMPRAS)poCompras).getAPLICACION().getString());
    getFields().get(mcsCCC).setValue(((JTTASASDGTCOMPRAS)poCompras).getCCC().getString());
    
    // The match ignores case. For example, a TIPO equal to mcsTIPOTASAPERIODICASCOMPLETO puts
    // NUMERO into NumeroPeriodicas and leaves NumeroReformas empty.
    if (((JTTASASDGTCOMPRAS)poCompras).getTIPO().getString().equalsIgnoreCase(JTEETASASDGT.mcsTIPOTASAPERIODICASCOMPLETO)) {
      getFields().get(mcsNumeroPeriodicas).setValue(((JTTASASDGTCOMPRAS)poCompras).getNUMERO().getString());
    }else if (((JTTASASDGTCOMPRAS)poCompras).getTIPO().getString().equalsIgnoreCase(JTEETASASDGT.mcsTIPOTASAREFORMASCOMPLETO)) {
      getFields().get(mcsNumeroReformas).setValue(((JTTASASDGTCOMPRAS)poCompras).getNUMERO().getString());
    }else {
      // Any other TIPO, including an empty one, throws after addNew but before update(false) is
      // reached.
      throw new Exception("No se ha seleccionado el tipo de tasa a comprar");
    }
    update(false);
  }

  public boolean getComprimido() {
    return mbComprimido;
  }

  public void setComprimido(boolean pbValor) {
    this.mbComprimido = pbValor;
  }
  
}
