/*
 * Controller for the MATRICULAS list screen: one JTFORMMATRICULAS query backs the main and search
 * forms, and each add, edit or delete works on a separately built JTEEMATRICULAS object. Add and
 * edit both pass through valoresDefecto, which can prefill a field from a related row when
 * setTablaRelacionada was called. Delete works through a key-only JTEEMATRICULAS row and then
 * reports the removed query row through datosactualizados. The query's current index, moved by
 * actionPerformed, editar and borrar, is the shared state that picks the row to act on.
 */
package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import velmeZa.tablas2.JTDATOSGENERALES22;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMMATRICULAS;
import solnoTra.forms.JPanelMATRICULAS;
import solnoTra.forms.JPanelMATRICULASPrincipal;
import solnoTra.tablasExtend.JTEEMATRICULAS;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;

public class JT2MATRICULAS extends JT2GENERALBASE2 
{

 	/**
 	 * Query shared by the forms, the edit panels and the action methods; its current index decides
 	 * which row editar and borrar use.
 	 */
 	private final JTFORMMATRICULAS moConsulta;
 	private final IServerServidorDatos moServer;
 	/**
 	 * Row of the table this screen was opened from; valoresDefecto reads only its first column. It
 	 * stays null, and msNomTabRelac stays empty, when no relation is set.
 	 */
 	private IFilaDatos moFilaDatosRelac = null;
 	private String msNomTabRelac = "";


  public JT2MATRICULAS(IServerServidorDatos poServidorDatos,
                       IMostrarPantalla poMostrarPantalla) throws Exception
  {
    moServer =poServidorDatos;
    moConsulta = new JTFORMMATRICULAS(poServidorDatos);
    // The query starts with its null select; the relation constructor then replaces it through
    // setTablaRelacionada.
    moConsulta.crearSelectNula();
    addBotones();

  	moParametros.setLongitudCampos(getLongitudCampos());
  	moParametros.setNombre(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("MATRÍCULAS"));
    getParametros().setMostrarPantalla(poMostrarPantalla);

    inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());

  }


  public JT2MATRICULAS(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psNomTabRelac,  IFilaDatos poDatosRelac) throws Exception
  {
    this(poServer, poMostrar);
    setTablaRelacionada(psNomTabRelac, poDatosRelac);
  }

  /**
   * Rebuilds the query for the related table and row, and keeps both for later prefill; a null or
   * empty name makes valoresDefecto skip the prefill.
   */
  public void setTablaRelacionada(String psNomTabRelac,  IFilaDatos poDatosRelac)
  {
    msNomTabRelac = psNomTabRelac;
    moFilaDatosRelac = poDatosRelac;
    moConsulta.crearSelect(msNomTabRelac,moFilaDatosRelac);
  }

  public utilesGUIx.formsGenericos.busqueda.IConsulta getConsulta()
  {
    return moConsulta;
  }



  public void mostrarBusq() throws Exception
  {
     // Switches the general buttons to search mode first, then shows the same main form as
     // mostrarFormPrinci with display argument 0 instead of 2.
     getParametros().getBotonesGenerales().setVisibleModoBusqueda();
     JPanelMATRICULASPrincipal loForm = new JPanelMATRICULASPrincipal();
     loForm.setDatos(this);
     getParametros().getMostrarPantalla().mostrarFormPrinci(loForm,530,300, 0);
  }



  public void mostrarFormPrinci() throws Exception
  {
     JPanelMATRICULASPrincipal loForm = new JPanelMATRICULASPrincipal();
     loForm.setDatos(this);
     getParametros().getMostrarPantalla().mostrarFormPrinci(loForm,530,300, 2);
  }


  public void anadir() throws Exception
  {
    // A separate table object is edited, not the query; the panel also receives this controller
    // and the query.
    JTEEMATRICULAS loMATRICULAS = new JTEEMATRICULAS(moServer);

    loMATRICULAS.moList.addNew();
    valoresDefecto(loMATRICULAS);
    //tenemos que hacer los valores automaticos ahora
    JPanelMATRICULAS loPanel = new JPanelMATRICULAS();
    loPanel.setDatos(loMATRICULAS,this,moConsulta);
    getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicion) loPanel, (Object) loPanel);
  }



  /**
   * Acts only when the list reports mode 2 and a related table name is set. Each known name copies
   * the related row's first column into one field; for example, CLIENTES puts msCampo(0) into
   * field index 6. The names are distinct, so at most one branch applies, and an unknown name
   * changes nothing.
   */
  public void valoresDefecto(JSTabla poTabla) throws Exception
  {
     if (poTabla.moList.getModoTabla()==2 && msNomTabRelac!=null && !msNomTabRelac.equals(""))
     {
       if (msNomTabRelac.equals("CLASIFICACIÓN POR CONSTRUCCIÓN"))
       {
         poTabla.moList.getFields(7).setValue(moFilaDatosRelac.msCampo(0));

       }
       if (msNomTabRelac.equals("CLASIFICACIÓN POR UTILIDAD"))
       {
         poTabla.moList.getFields(8).setValue(moFilaDatosRelac.msCampo(0));
       }
       if (msNomTabRelac.equals("CLIENTES"))
       {
         poTabla.moList.getFields(6).setValue(moFilaDatosRelac.msCampo(0));
       }
       if (msNomTabRelac.equals("CODIGOSPROVINCIAS"))
       {
         poTabla.moList.getFields(22).setValue(moFilaDatosRelac.msCampo(0));
       }
       if (msNomTabRelac.equals("THOMOLOGACIÓN"))
       {
         poTabla.moList.getFields(5).setValue(moFilaDatosRelac.msCampo(0));
       }
       if (msNomTabRelac.equals("TIPOSMOTOR"))
       {
         poTabla.moList.getFields(16).setValue(moFilaDatosRelac.msCampo(0));
       }
       if (msNomTabRelac.equals("TIPOSVEHICULOS"))
       {
         poTabla.moList.getFields(20).setValue(moFilaDatosRelac.msCampo(0));
       }

     }
    
  }


  
  public void borrar(int plIndex) throws Exception
  {
    // Moves the query to the chosen row so that its CODIGOMATRICULA supplies the key to delete.
    moConsulta.moList.setIndex(plIndex);

    JTEEMATRICULAS loMATRICULAS = new JTEEMATRICULAS(moServer);
    // A key-only row is built with addNew, the key and update(false), and its modification type is
    // set to 0 before borrar(true) is called on it.
    loMATRICULAS.moList.addNew();
    loMATRICULAS.getCODIGOMATRICULA().setValue(moConsulta.moList.getFields(JTFORMMATRICULAS.lPosiCODIGOMATRICULA).getValue());

    loMATRICULAS.moList.update(false);
    loMATRICULAS.moList.moFila().setTipoModif(0);

    // The query row is copied before the delete so that the list can be told afterwards which row
    // went away.
    IFilaDatos loFila = (IFilaDatos)moConsulta.moList.moFila().clone();

    IResultado loResult = loMATRICULAS.moList.borrar(true);
    // On failure the result message becomes the exception, and the list is not notified.
    if (loResult.getBien()==false)
    {
    	throw new Exception(loResult.getMensaje());
    }
    // The copy is marked with modification type 3 and handed to datosactualizados.
    loFila.setTipoModif(3);


    datosactualizados(loFila);




  }


  public void editar(int plIndex) throws Exception
  {
    moConsulta.moList.setIndex(plIndex);

    JTEEMATRICULAS loMATRICULAS = new JTEEMATRICULAS(moServer);
    //recuperando;
    
    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
    int liIndices[]= {0};
    String lsValores[] = {moConsulta.moList.getFields(JTFORMMATRICULAS.lPosiCODIGOMATRICULA).getString()};
    loFiltro.addCondicion(0,0,liIndices,lsValores);
    loMATRICULAS.recuperarFiltrados(loFiltro,false, false ) ;

    // Applies the same prefill as anadir, which changes fields only when the list is in mode 2.
    valoresDefecto(loMATRICULAS);
   JPanelMATRICULAS loPanel = new JPanelMATRICULAS();
   loPanel.setDatos(loMATRICULAS,this,moConsulta);
   getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicion) loPanel, (Object) loPanel);
  }

  public String getNombre()
  {
    return ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("MATRÍCULAS");
  }

  public int[] getLongitudCampos() throws Exception
  {
    // The array is sized to the query's column count; every listed column gets width 80, and any
    // unlisted one keeps Java's default of 0.
    int loInt[] = new int[JTFORMMATRICULAS.mclNumeroCampos];
    loInt[JTFORMMATRICULAS.lPosiCODIGOMATRICULA]=80;
    loInt[JTFORMMATRICULAS.lPosiMATRICULA]=80;
    loInt[JTFORMMATRICULAS.lPosiBASTIDOR]=80;
    loInt[JTFORMMATRICULAS.lPosiFMATRICU]=80;
    loInt[JTFORMMATRICULAS.lPosiFECHA1MATRICU]=80;
    loInt[JTFORMMATRICULAS.lPosiCODIGOCLIENTES]=80;
    loInt[JTFORMMATRICULAS.lPosiFCUI]=80;
    loInt[JTFORMMATRICULAS.lPosiCODIGOESTACION]=80;
    loInt[JTFORMMATRICULAS.lPosiOBSERVACIONESCOCHE]=80;
    loInt[JTFORMMATRICULAS.lPosiANOULTINSPECCION]=80;
    loInt[JTFORMMATRICULAS.lPosiULTINSPECCION]=80;
    loInt[JTFORMMATRICULAS.lPosiFPINS]=80;
    loInt[JTFORMMATRICULAS.lPosiMOTOR]=80;
    loInt[JTFORMMATRICULAS.lPosiMARCAMOTOR]=80;
    loInt[JTFORMMATRICULAS.lPosiTIPOVEHICULO]=80;
    loInt[JTFORMMATRICULAS.lPosiNORECORDARSN]=80;
    loInt[JTFORMMATRICULAS.lPosiCLASICONTRUC]=80;
    loInt[JTFORMMATRICULAS.lPosiCLASIUTILI]=80;
    loInt[JTFORMMATRICULAS.lPosiDOMICILIO]=80;
    loInt[JTFORMMATRICULAS.lPosiCP]=80;
    loInt[JTFORMMATRICULAS.lPosiProvincia]=80;
    loInt[JTFORMMATRICULAS.lPosiLocalidad]=80;
    // FECHAADR gets a width only when isITVAlicante is true; otherwise it stays 0.
    if (((JTDATOSGENERALES22)JDatosGeneralesP.getDatosGenerales().getDatosGenerales()).isITVAlicante())
    {
      loInt[JTFORMMATRICULAS.lPosiFECHAADR]=80;
    }
    return loInt;
  }


  public void actionPerformed(ActionEventCZ e,int[] plIndex) throws Exception
  {
    // Each selected index is applied in turn, so the last one in the array becomes the current
    // row. An empty array throws, and a null array fails with a NullPointerException.
    if (plIndex.length>0)
    {
      for (int i=0;i<plIndex.length;i++)
      {
        moConsulta.moList.setIndex(plIndex[i]); //Actualizamos el índice
      }
    }
    else
    {
      throw new Exception("No existe una fila actual");
    }
  }


  public void addBotones()
  {
	  getParametros().getBotonesGenerales();
  }



  public JTFORMMATRICULAS getConsulta0()
  {
    return moConsulta;
  }





}
