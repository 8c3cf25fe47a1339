/*
 * Provides an edit dialog that renames the plate of one matrícula record, found by its code.
 * setDatos must come before mostrarDatos, which loads the record and fills the single text field.
 * aceptar saves the new plate only when it differs from the stored one, no other record already
 * holds it, and at most one inspection since the configured start year uses the old plate.
 */
package solnoTra.plugInVarios.inspecAcciones;

import ListDatos.IResultado;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMINSPECCIONES;
import solnoTra.tablasExtend.JTEEMATRICULAS;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import utiles.JDateEdu;

import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.edicion.JPanelEdicionAbstract;
import utilesGUIx.msgbox.JMsgBox;

public class JPanelCambioMatricula extends JPanelEdicionAbstract
{
  private static final long serialVersionUID = 1L;
  private String mscodMatr;
  private JTEEMATRICULAS moMatricula;
  private JTextFieldCZ txtMatricula;

  public JPanelCambioMatricula()
  {
    initComponents();
  }
  /**
   * The code comes from field 23 of the inspection list row.
   */
  public void setDatos(String psCodMatr) {
    mscodMatr = psCodMatr;
  }
  public void rellenarPantalla() throws Exception {
  }
  public void ponerTipoTextos() throws Exception {
    txtMatricula.setTipo(5);
  }
  public void habilitarSegunEdicion() throws Exception
  {
  }
  public void mostrarDatos() throws Exception {
    // An unknown code throws here, so the dialog cannot show empty data.
    moMatricula = JTEEMATRICULAS.getTabla(mscodMatr, JDatosGeneralesP.getDatosGenerales().moServer);
    if (moMatricula.moveFirst()) {
      txtMatricula.setText(moMatricula.getMATRICULA().getString());
    }
    else throw new Exception("No existe el código de matrícula " + mscodMatr);
  }

  public void establecerDatos() throws Exception {
  }
  public void aceptar() throws Exception {
    // The comparison ignores case, so a change in case alone saves nothing.
    if (!txtMatricula.getText().equalsIgnoreCase(moMatricula.getMATRICULA().getString())) {
      JTEEMATRICULAS loMatr = JTEEMATRICULAS.getTablaPorMatricula(txtMatricula.getText(), JDatosGeneralesP.getDatosGenerales().moServer);
      if (loMatr.moveFirst()) {
        // An existing plate only produces a message: nothing is saved and no exception is thrown.
        JMsgBox.mensajeInformacion(this, "Ya existe la matrícula " + txtMatricula.getText() + ", borrar la inspección y volverla hacer con la matrícula correcta");
      }
      else {
        JTFORMINSPECCIONES loinsp = new JTFORMINSPECCIONES(JDatosGeneralesP.getDatosGenerales().moServer, JDatosGeneralesP.getDatosGenerales().getItv());
        // The search runs from January 1 of ANOCOMIENZO up to today, using the old plate.
        JDateEdu loDate = new JDateEdu(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getANOCOMIENZO(), 1, 1);
        loinsp.crearSelect(loDate.toString(), new JDateEdu().toString(), moMatricula.getMATRICULA().getString(), null, null, null, null);
        loinsp.refrescar(false, false);
        // More than one inspection means the record is shared, so renaming it would change the
        // other inspections as well.
        if (loinsp.moList.size() > 1) {
          JMsgBox.mensajeInformacion(this, "La matrícula " + moMatricula.getMATRICULA().getString() + " ya esta asociada a otras inspecciones, borrar la inspección y volverla hacer con la matrícula correcta");
        }
        else {
          // The plate is stored in upper case, and a failed save is rethrown with the server's
          // message.
          moMatricula.getMATRICULA().setValue(txtMatricula.getText().toUpperCase());
          IResultado loResult = moMatricula.guardar();
          if (!loResult.getBien())
            throw new Exception(loResult.getMensaje());
        }
      }
    }   } 
  public void cancelar() throws Exception {
  }
  public Rectangulo getTanano() {
    return new Rectangulo(400, 400);
  }
  public String getTitulo() {
    return "Cambio de matrícula";
  }

  private void initComponents()
  {
    txtMatricula = new JTextFieldCZ();

    setLayout(new GridBagLayout());

    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    // A gridwidth of 0 (REMAINDER) and a fill of 1 (BOTH) let the field take the whole row and
    // stretch across it.
    gridBagConstraints.gridwidth = 0;
    gridBagConstraints.fill = 1;
    gridBagConstraints.weightx = 1.0D;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(txtMatricula, gridBagConstraints);
  }
}
