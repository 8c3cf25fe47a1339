/*
 * Tracks which defects of an inspection have been traced, taking category, date, server and
 * inspection type from a shared JDatosRecepcionEnviar. Defects that fail the category or date
 * check are rejected with an exception, while repeats are ignored. A second "check only" list,
 * when it is filled, decides which defects are visible and what comprobarDatos checks.
 * comprobarDatos can add missing defects through getDefecto. Otherwise comprobarDatos requires all
 * six phase flags to be set and every visible defect in the main list to be traced.
 */
package velmeZa.transmisionesYDatos;

import velmeZa.tablas2.JTTIPOSDEFECTOS2;

import java.util.AbstractList;
import java.util.Iterator;

import utiles.IListaElementos;
import utiles.JDepuracion;
import utiles.JListaElementos;

public class JDefectosTrazabilidad
    extends AbstractList implements IListaElementos {
  private static final long serialVersionUID = 1L;
  private JDatosRecepcionEnviar moDatos;
  /**
   * Defects registered through addDefectoSoloComprobar; when it is non-empty, it replaces the
   * type-table lookup in setVisibleDefecto and the phase-flag path in comprobarDatos.
   */
  private IListaElementos moListaComprobarSolo = new JListaElementos();
  private IListaElementos moLista = new JListaElementos();
  /**
   * The six phase flags mbF1 to mbF6 are set from outside and reset only by clear; comprobarDatos
   * requires all of them when the check-only list is empty.
   */
  public boolean mbF1;
  public boolean mbF2;
  public boolean mbF3;
  public boolean mbF4;
  public boolean mbF5;
  public boolean mbF6;


  public JDefectosTrazabilidad(JDatosRecepcionEnviar poDatos)
  {
    moDatos = poDatos;
  }
  /**
   * Gravity is "", and the inspection code is the inspection type converted to text.
   */
  public JDefecto addDefectoTrazabilidad(int plGrupo,int plGrupoNumero)
      throws Exception {
    JDefecto loDefec = new JDefecto(moDatos.getServerFile(),
                                    moDatos.moFechaInsp,
                                    moDatos.msCategoria,
                                    plGrupo,
                                    plGrupoNumero,
                                    "",
                                    String.valueOf(moDatos.mlTipoInspecion),
                                    moDatos.isSOLOTIPOSDEFECTOSPROPIOSN());
    addDefectoTrazabilidad(loDefec);
    return loDefec;
  }
  /**
   *
   * @param psCheck String datos del JDEFECTO codigo unico, tipo defecto y
   *   normal, ruido, medio ambiente
   * @return JDefecto
   * @throws Exception
   */
  public JDefecto addDefectoTrazabilidad(String psCheck)
      throws Exception {
    JDefecto loDefec = new JDefecto(moDatos.getServerFile(),
                                    moDatos.moFechaInsp,
                                    moDatos.msCategoria,
                                    psCheck);
    loDefec.setGravedad("");
    addDefectoTrazabilidad(loDefec);
    return loDefec;
  }
  /**
   * Unlike JDefectos, a mismatch throws; the category must equal the inspection's ignoring case,
   * or be exactly uppercase "X".
   */
  public void addDefectoTrazabilidad(JDefecto poDefecto) throws Exception
  {
    if ( (!poDefecto.getCategoria().equalsIgnoreCase(moDatos.msCategoria) &&
          !poDefecto.getCategoria().equals("X")) ||
        !poDefecto.isDateEnIntervalo(moDatos.moFechaInsp)) {
      throw new Exception(
          "Los datos internos del defecto son incompatibles (usar crearDefectoSinADD)");
    }
    // A repeat (equal ignoring descriptions) is silently ignored.
    if ( this.getDefecto(poDefecto,false) == null)
    {
      moLista.add(poDefecto);
    }
  }
  /**
   * Empties both lists, clearing each defect first, and resets all six phase flags.
   */
  public void clear()
  {
    for (int i = 0; i < moLista.size(); i++)
    {
      ( (JDefecto) moLista.get(i)).clear();
    }
    moLista.clear();

    for (int i = 0; i < moListaComprobarSolo.size(); i++) {
      ( (JDefecto) moListaComprobarSolo.get(i)).clear();
    }
    moListaComprobarSolo.clear();
    mbF1 = false;
    mbF2 = false;
    mbF3 = false;
    mbF4 = false;
    mbF5 = false;
    mbF6 = false;
  }
  public void borrar(JDefecto poDefecto) throws Exception
  {
    boolean lbContinuar = true;
    for (int i = 0; i < moLista.size() && lbContinuar; i++)
    {
      JDefecto loDefec = (JDefecto)moLista.get(i);
      if (loDefec.isIgualSinDescrip(poDefecto))
      {
        lbContinuar = false;
        moLista.remove(i);
      }
    }
  }
  /**
   * With a non-empty check-only list, a defect is visible only if an equal one (ignoring
   * descriptions) is in that list; otherwise visibility comes from
   * JTTIPOSDEFECTOS2.isDefectoBueno.
   */
  private void setVisibleDefecto(JDefecto poDefecto) throws Exception
  {
    if(moListaComprobarSolo!=null && moListaComprobarSolo.size()>0)
    {
    JDefecto loResult = null;
    int i = 0;
    boolean lbContinuar = true;
    for (; i < moListaComprobarSolo.size() && lbContinuar; i++)
    {
      JDefecto loDefec = (JDefecto)moListaComprobarSolo.get(i);
      if (loDefec.isIgualSinDescrip(poDefecto))
      {
        lbContinuar = false;
        loResult = loDefec;
      }
    }
    poDefecto.setVisible(loResult!=null);
    } else {
      poDefecto.setVisible(JTTIPOSDEFECTOS2.isDefectoBueno(moDatos.getServerFile(), poDefecto, moDatos,false,false));
    }
  }
  public JDefecto getDefecto(JDefecto poDefecto,boolean pbAddSiNoExiste) throws Exception
  {
    JDefecto loResult = null;
    int i = 0;
    boolean lbContinuar = true;
    for (; i < moLista.size() && lbContinuar; i++)
    {
      JDefecto loDefec = (JDefecto)moLista.get(i);
      if (loDefec.isIgualSinDescrip(poDefecto))
      {
        lbContinuar = false;
        loResult = loDefec;
      }
    }
    if(loResult==null && pbAddSiNoExiste)
    {
      // The added defect is a new object rebuilt from poDefecto.toStringProceso with gravity "",
      // not poDefecto itself, and its visibility is set right after.
      loResult = addDefectoTrazabilidad( poDefecto.toStringProceso() );
      this.setVisibleDefecto(loResult);
    }
    return loResult;
  }
  /**
   * Does nothing unless the general data ask for a traceability warning; a failure raises
   * ExceptionFaltanDatos naming the defect as group.number.
   */
  public void comprobarDatos() throws Exception
  {
    if (moDatos.getDatosGenerales().isTrazabilidadMensajeAviso() )
    {
      if(moListaComprobarSolo!=null && moListaComprobarSolo.size()>0)
      {
      for(int i=0;i<moListaComprobarSolo.size();i++)
      {
        JDefecto loDefecto = (JDefecto) moListaComprobarSolo.get(i);
        // Adds to the main list any check-only defect that is not yet there, so this check can
        // grow moLista; the traced state is read from the stored copy, while visibility comes from
        // the check-only entry.
        JDefecto loDefectoAux = this.getDefecto(loDefecto, true);
        if( loDefectoAux.isTrazado()==false && loDefecto.isVisible() )
          throw new ExceptionFaltanDatos("El defecto " +
                                         String.valueOf(loDefecto.getGrupo()) +
                                         "." +
                                         String.valueOf(loDefecto.getGrupoNumero()) +
                                         " no esta marcado como trazado");
      }
    } else {
        if ( (mbF1 && mbF2 && mbF3 && mbF4 && mbF5 && mbF6 ) == false)
         throw new ExceptionFaltanDatos("No has pasado por todas las fases");
        for (int i = 0; i < moLista.size(); i++)
        {
          JDefecto loDefecto = (JDefecto) moLista.get(i);
          if (loDefecto.isTrazado() == false && loDefecto.isVisible())
            throw new ExceptionFaltanDatos("El defecto " +
                                           String.valueOf(loDefecto.getGrupo()) +
                                           "." +
                                           String.valueOf(loDefecto.getGrupoNumero()) +
                                           " no esta marcado como trazado");
        }
      }
    }
  }
  public int size()
  {
    return moLista.size();
  }
  /**
   * Clears gravity and marks the defect for traceability after storing it; it always returns true.
   */
  public boolean addDefectoSoloComprobar(JDefecto poDefecto) {
    moListaComprobarSolo.add(poDefecto);
    poDefecto.setGravedad("");
    poDefecto.setEsTrazabilidad(true);
    return true;
  }
  /**
   * A failed cast or rejected defect is logged and gives false; a silently ignored repeat still
   * returns true.
   */
  public boolean add(Object poFilaDatos)
  {
    try
    {
      addDefectoTrazabilidad( (JDefecto) poFilaDatos);
      return true;
    } catch (Exception e)
    {
      JDepuracion.anadirTexto(this.getClass().getName(),e);
      return false;
    }
  }
  public Object get(int i)
  {
    return moLista.get(i);
  }
  public Iterator iterator()
  {
    return moLista.iterator();
  }
  public Object remove(int index)
  {
    return moLista.remove(index);
  }
  public boolean remove(Object poObject)
  {
    return moLista.remove(poObject);
  }


}
