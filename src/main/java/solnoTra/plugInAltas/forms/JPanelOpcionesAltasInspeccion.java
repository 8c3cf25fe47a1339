/*
 * Shows one checkbox bound to the ImprimirTicketsAlSalir flag of the global general data.
 * mostrarDatos loads the checkbox from that flag, and establecerDatos writes it back to the XML
 * properties. aceptar stores the value and then hands control to the JOpcionesActualizar given
 * through setAccion, and cancelar only hands control to it. setAccion must therefore be called
 * before either button action runs.
 */
package solnoTra.plugInAltas.forms;

import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.opciones.JOpcionesActualizar;
import solnoTra.tablasExtend.JTEEDATOSGENERALES2;

import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;

/**
 * Options tab of the inspection intake: whether the cash dialog prints the tickets when it is
 * closed (XML property ImprimirTicketsAlSalir, the same one JPanelEuro keeps).
 */
public class JPanelOpcionesAltasInspeccion extends JPanelGENERALBASE
{
  private JTEEDATOSGENERALES2 moDatos;

  private JOpcionesActualizar moAcciones;

  /** Creates new form JPanelOpcionesAltasInspeccion */
  public JPanelOpcionesAltasInspeccion()
  {
    initComponents();
  }

  public void setAccion(JOpcionesActualizar poAcciones)
  {
    moAcciones=poAcciones;
  }

  /**
   * The checkbox is refreshed from the global general data, not from poDatos.
   */
  public void setDatos(JTEEDATOSGENERALES2 poDatos) throws Exception
  {
    moDatos=poDatos;
    mostrarDatos();
  }

  public JSTabla getTabla()
  {
    return null;
  }

  public void rellenarPantalla() throws Exception
  {
  }

  public void habilitarSegunEdicion() throws Exception
  {
  }

  public void ponerTipoTextos() throws Exception
  {
  }

  @Override
  public void mostrarDatos() throws Exception
  {
    chkImprimirTicketsAlSalir.setSelected(JDatosGeneralesP.getDatosGenerales().isImprimirTicketsAlSalir());
  }

  @Override
  public void establecerDatos() throws Exception
  {
    // Writes only when the stored flag and the checkbox differ. For example, stored true and
    // checkbox true saves nothing and leaves the file untouched.
    if (JDatosGeneralesP.getDatosGenerales().isImprimirTicketsAlSalir() != chkImprimirTicketsAlSalir.isSelected())
    {
      // The property is kept as text: "1" when selected and "0" otherwise.
      JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().setPropiedad(
          "ImprimirTicketsAlSalir", chkImprimirTicketsAlSalir.isSelected() ? "1" : "0");
      JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().guardarFichero();
    }
  }

  @Override
  public void cancelar() throws Exception
  {
    moAcciones.cancelar();
  }

  @Override
  public void aceptar() throws Exception
  {
    // Stores the setting before the action's aceptar runs, so the change is already saved at that
    // point.
    establecerDatos();
    moAcciones.aceptar();
  }

  @Override
  public boolean validarDatos() throws Exception
  {
    return true;
  }

  public Rectangulo getTanano()
  {
    // The size is fixed at 300x60, placed at the origin.
    return new Rectangulo(0, 0, 300, 60);
  }

  public String getTitulo()
  {
    return mcsGrupoAltas;
  }

  /**
   * Title returned by getTitulo. Being static, it is shared by every instance of the panel.
   */
  public static String mcsGrupoAltas="Altas inspección";

  // <editor-fold defaultstate="collapsed">//GEN-BEGIN:initComponents
  private void initComponents()
  {
    java.awt.GridBagConstraints gridBagConstraints;

    chkImprimirTicketsAlSalir = new utilesGUIx.JCheckBoxCZ();

    setLayout(new java.awt.GridBagLayout());

    chkImprimirTicketsAlSalir.setText("Imprimir tickets al salir del cobro");
    gridBagConstraints = new java.awt.GridBagConstraints();
    // REMAINDER, horizontal fill and weightx 1.0 together make the checkbox span the whole row.
    gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    add(chkImprimirTicketsAlSalir, gridBagConstraints);
  }// </editor-fold>//GEN-END:initComponents

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private utilesGUIx.JCheckBoxCZ chkImprimirTicketsAlSalir;
  // End of variables declaration//GEN-END:variables
}
