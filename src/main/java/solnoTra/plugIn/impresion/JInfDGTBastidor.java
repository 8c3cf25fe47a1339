/*
 * Read-only grid form that lists vehicles with a wrong chassis number on the circulation permit
 * for a date range. mostrar takes the dates from the JT2IMP controller, builds the JCDGTBastidores
 * select with the ITV from the general data and opens the grid at 800 by 600. The constructor sets
 * only column widths and the form name; the title is set later in mostrar.
 */
package solnoTra.plugIn.impresion;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugIn.impresion.consultas.JCDGTBastidores;
import solnoTra.tablasExtend.JTEETURNOS;

import utiles.JDateEdu;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JInfDGTBastidor extends JT2GENERALBASE2{

   private JT2IMP moControlador;
   private JCDGTBastidores moConsulta=new JCDGTBastidores(JDatosGeneralesP.getDatosGenerales().moServer);

  public JInfDGTBastidor() throws Exception {
    moControlador=new JT2IMP();
    this.getParametros().getBotonesGenerales().setVisibleModoBusqueda();
    this.getParametros().getBotonesGenerales().getAceptar().setVisible(false);
    this.getParametros().getBotonesGenerales().getCancelar().setVisible(false);
    inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
    int[] lal = new int[JCDGTBastidores.mclNumeroCampos];
    for (int i = 0; i < lal.length; i++) {
      lal[i] = 70;
    }
    // The correct and incorrect chassis numbers get the widest columns; the postcode column drops
    // below the default of 70.
    lal[JCDGTBastidores.lPosiBASTIDORCORRECTO] = 160;
    lal[JCDGTBastidores.lPosiBASTIDORINCORRECTO] = 160;
    lal[JCDGTBastidores.lPosiCP] = 65;
    lal[JCDGTBastidores.lPosiDOMICILIO] = 130;
    lal[JCDGTBastidores.lPosiLOCALIDAD] = 130;
    lal[JCDGTBastidores.lPosiMATRICULA] = 90;
    lal[JCDGTBastidores.lPosiPROVINCIA] = 80;
    lal[JCDGTBastidores.lPosiTITULAR] = 150;
    this.getParametros().setLongitudCampos(lal);
    this.getParametros().setNombre("DGTBastidor");
}

  /**
   * Runs the default constructor first, so the controller exists before msCodigoUsuarioAlta is
   * stored on it.
   */
  public JInfDGTBastidor(String psCodUsuario) throws Exception {
    this();
    moControlador.msCodigoUsuarioAlta=psCodUsuario;
  }


  public void mostrar() throws Exception {
    moControlador.msFecha1=new JDateEdu().msFormatear("dd/MM/yyyy");
    moControlador.msFecha2=new JDateEdu().msFormatear("dd/MM/yyyy");
    moControlador.mbPresentarDestino=false;
    moControlador.mbPresentarTurno=false;
    // The current shift is preset even though mbPresentarTurno is false, and the query below does
    // not receive a shift.
    moControlador.msTurno=JTEETURNOS.getTurnoActual();
    moControlador.mostrar();
    // A cancelled controller leaves the query unbuilt and the form closed.
    if (!moControlador.mbCancelado){
      getParametros().setTitulo("Relación de vehículos con nº bastidor erróneo en permiso circulación desde "+moControlador.msFecha1+" hasta "+moControlador.msFecha2);
      moConsulta.crearSelect(new JDateEdu(moControlador.msFecha1),new JDateEdu(moControlador.msFecha2),JDatosGeneralesP.getDatosGenerales().getItv());
      mostrarFormPrinci();
	}
  }


  public IConsulta getConsulta() {
    return moConsulta;
  }

  /**
   * Rows cannot be changed here: adding, deleting and editing all throw.
   */
  @Override
  public void anadir() throws Exception {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public void borrar(int plIndex) throws Exception {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public void editar(int plIndex) throws Exception {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  /**
   * The title is shown as set in mostrar, with no shift appended.
   */
  public void mostrarFormPrinci() throws Exception {
    JDatosGeneralesP.getDatosGenerales().mostrarFormPrinci(this,800,600);
  }
  @Override
  public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {

  }

}
