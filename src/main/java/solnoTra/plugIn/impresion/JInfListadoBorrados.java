/*
 * Shows a search-style listing of HISTORICO entries (identifier and date) that match the "Borrar"
 * condition within a user-chosen date range. mostrar prefills both dates with today, asks for them
 * through the JT2IMP dialog and, on acceptance, titles and opens the form. The form then uses the
 * IConsulta from getConsulta, whose refrescar rebuilds the query from the controller's current
 * dates and refills the shared moList.
 */
package solnoTra.plugIn.impresion;

import ListDatos.IFilaDatos;
import ListDatos.JListDatos;
import ListDatos.JSelect;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JT2IMP;
import solnoTra.tablasExtend.JTEEHISTORICO;

import utiles.JDateEdu;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JInfListadoBorrados extends JT2GENERALBASE2 {
private JT2IMP moControlador; 
/**
 * Holds the two displayed columns. Every IConsulta returned by getConsulta refills and returns
 * this same instance, so a refresh replaces its contents rather than creating a new list.
 */
JListDatos  moList=new JListDatos(JDatosGeneralesP.getDatosGenerales().getServer(), 
                                  "", new String[]{"Identificador", "Fecha"}, 
                                  new int[]{0,0},
                                  new int[]{0});
  /**
   * Search-mode buttons are shown with Aceptar and Cancelar hidden, so the form is only for
   * browsing. A width of 150 is the only entry given in the column-length array.
   */
  public JInfListadoBorrados() throws Exception {
      moControlador = new JT2IMP();;
      getParametros().getBotonesGenerales().setVisibleModoBusqueda(); 
      getParametros().getBotonesGenerales().getAceptar().setVisible(false);
      getParametros().getBotonesGenerales().getCancelar().setVisible(false);
      
      inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
      getParametros().setLongitudCampos(new int[]{150});
      getParametros().setNombre("ListadoBorrados");
      getParametros().setTitulo("Listado Borrados"); 
  }
  /**
   * Chains to the no-argument constructor first, so moControlador exists before
   * msCodigoUsuarioAlta is set on it.
   */
  public JInfListadoBorrados( String psCodUsuario  ) throws Exception {
      this();
      moControlador.msCodigoUsuarioAlta=psCodUsuario;
  }
  public void mostrar() throws Exception{
      //Pedimos fecha al usuario
      moControlador.msFecha1  = new JDateEdu().msFormatear("dd/MM/yyyy" );
      moControlador.msFecha2  = new JDateEdu().msFormatear("dd/MM/yyyy" );
      moControlador.mbPresentarDestino  = false;
      moControlador.mostrar();
      
      if (!moControlador.mbCancelado ) {
          // The title is set only after acceptance, so it shows the dates the user confirmed;
          // mostrarFormPrinci later appends msTurno to it.
          getParametros().setTitulo("Listado borados desde " + moControlador.msFecha1 + " hasta " + moControlador.msFecha2);
          mostrarFormPrinci();
      }
      
  }  
  @Override
  public IConsulta getConsulta() {
      return new IConsulta() {
            @Override
            public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
              JSelect loSelect = new JSelect("HISTORICO");
        
              loSelect.addCampo(JTEEHISTORICO.getIDENTIFICADORNombre());
              loSelect.addCampo(JTEEHISTORICO.getFECHANombre());
        
              // msFecha2 is parsed into a new JDateEdu and shifted there with add(5,1), which
              // leaves the controller's string untouched for the title.
              JDateEdu loDate2= new JDateEdu(moControlador.msFecha2);
              loDate2.add(5,1);
        
              loSelect.getWhere().addCondicionAND(2,3,moControlador.msFecha1  );
              loSelect.getWhere().addCondicionAND(-1        ,3,loDate2.toString());
              loSelect.getWhere().addCondicionAND(0        ,5,"Borrar" );
       
          
              // The where conditions are initialised against the column layout of a JTEEHISTORICO
              // list before the select runs into moList.
              loSelect.getWhere().inicializar(new JTEEHISTORICO(null).getList());
              moList.recuperarDatosNoCacheNormal(loSelect);
            }

            @Override
            public JListDatos getList() {
                return moList;
            }

            @Override
            public void addFilaPorClave(IFilaDatos poFila) throws Exception {
                
            }

            @Override
            public boolean getPasarCache() {
                return false;
            }           
      };
  }
  /**
   * Adding, deleting and editing all throw UnsupportedOperationException, so the listing can only
   * be viewed.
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

  @Override
  public void mostrarFormPrinci() throws Exception {
      getParametros().setTitulo(getParametros().getTitulo() + " " + moControlador.msTurno );
      JDatosGeneralesP.getDatosGenerales().mostrarFormPrinci(this, 800,600);
  }

  public void actionPerformed(ActionEventCZ ace, int[] plIndex) throws Exception {
      
  }
  
}
