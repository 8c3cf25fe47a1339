/*
 * Keeps an inspection's defects of one category as a list, accepting only those that match the
 * category (or "X") and whose validity interval contains the inspection date, and dropping
 * repeats. Every defect built here gets the same server, date, category, inspection code and flag
 * given to the constructor. Defects come in through the addDefecto overloads, through add, or by
 * parsing a '$'-separated string in cargarCadena. They can then be sorted in place, checked for
 * descriptions, rendered as strings, or scanned for the highest gravity per kind.
 */
package velmeZa.transmisionesYDatos;

import ListDatos.IServerServidorDatos;
import ListDatos.JFilaDatosDefecto;

import java.util.AbstractList;
import java.util.Iterator;

import utiles.IListaElementos;
import utiles.JDateEdu;
import utiles.JDepuracion;
import utiles.JListaElementos;

/**
 *
 * <p>Description: Representa el conjunto de datos de los defectos obligatorios o voluntarios</p>
 *
 Si se añade un defecto de otra categoría o fuera de los límites de fecha
 (addDefecto) no se añade a la lista.

 Si se intenta añadir el mismo defecto dos veces (las descripciones no
 cuentan) solo se anota en la depuración y no se añade.
 */
public class JDefectos extends AbstractList implements IListaElementos, Cloneable{

  private static final long serialVersionUID = 1L;
  /**
   * Accepted defects in insertion order until ordenar or ordenarPorTipoDefecto swap in a sorted
   * list; get, size, iterator and remove all delegate here.
   */
  private IListaElementos moLista = new JListaElementos();
  /**
   * Inspection date: each new defect receives it, and addDefecto only keeps defects whose
   * isDateEnIntervalo holds for it.
   */
  private final JDateEdu moDate;
  private final String msCategoria;
  /**
   * Transient, so it is left out of the serialized form; it is passed to every JDefecto built by
   * this list.
   */
  private final transient IServerServidorDatos moServer;
  private final boolean mbSOLOTIPOSDEFECTOSPROPIOSN;
  private final String msCodInsp;

  public JDefectos(IServerServidorDatos poServer,JDateEdu poDate,String psCategoria,String psCodInsp,boolean pbSOLOTIPOSDEFECTOSPROPIOSN) {
    moDate = poDate;
    msCategoria = psCategoria;
    moServer = poServer;
    msCodInsp = psCodInsp;
    mbSOLOTIPOSDEFECTOSPROPIOSN = pbSOLOTIPOSDEFECTOSPROPIOSN;
  }
  /**
   * The result is returned even when addDefecto filtered it out or found it already present, so it
   * may not be in the list.
   */
  public JDefecto addDefecto(int plGrupo,int plGrupoNumero,String psGravedad)
      throws Exception {
    JDefecto loDefec = new JDefecto(moServer,
                                    moDate,
                                    msCategoria,
                                    plGrupo,
                                    plGrupoNumero,
                                    psGravedad,
                                    msCodInsp,
                                    mbSOLOTIPOSDEFECTOSPROPIOSN);
    addDefecto(loDefec);
    return loDefec;
  }
  /**
   *
   * @param plCodigoDefectoUnico int
   * @param psGravedad String
   * @return JDefecto
   * @throws Exception
   */
  public JDefecto addDefecto(int plCodigoDefectoUnico,String psGravedad) throws Exception
  {
    // Unlike the group-based overload, this constructor receives neither the inspection code nor
    // the boolean flag.
    JDefecto loDefec = new JDefecto(moServer,
                                    moDate,
                                    msCategoria,
                                    plCodigoDefectoUnico,
                                    psGravedad);
    addDefecto(loDefec);
    return loDefec;
  }
  /**
   *
   * @param psCheck String datos del JDEFECTO codigo unico, tipo defecto y
   *   normal, ruido, medio ambiente
   * @return JDefecto
   * @throws Exception
   */
  public JDefecto addDefecto(String psCheck)
      throws Exception {
    JDefecto loDefec = new JDefecto(moServer,
                                    moDate,
                                    msCategoria,
                                    psCheck);
    addDefecto(loDefec);
    return loDefec;
  }
  /**
   * Accepted only when both categories are non-null and equal ignoring case (or the defect's is
   * "X"), and the defect's interval holds moDate; otherwise nothing is added and no exception is
   * raised.
   */
  public void addDefecto(JDefecto poDefecto) throws Exception
  {
    if (poDefecto.getCategoria() != null && msCategoria != null &&
        (poDefecto.getCategoria().equalsIgnoreCase(msCategoria) ||
         poDefecto.getCategoria().equalsIgnoreCase("X")) &&
        poDefecto.isDateEnIntervalo(moDate))
    {
      // Repeats are found with isIgualSinDescrip, so two defects that differ only in descriptions
      // count as the same one; the repeat is logged at level 10 and dropped.
      if ( this.getDefecto(poDefecto) != null) {
        JDepuracion.anadirTexto(10,
                                this.getClass().getName(),
                                "Intento de anadir el mismo defecto 2 veces");
      } else {
        moLista.add(poDefecto);
      }
    }else {
      JDefecto loDefecto = (JDefecto)poDefecto.clone();
      loDefecto.setCodigoDefectoUnico(0);
      loDefecto.setGravedad(poDefecto.getGravedad());
      loDefecto.setGrupo(poDefecto.getGrupo());
      loDefecto.setGrupoNumero(poDefecto.getGrupoNumero());
    }
  }
  /**
   * Clears each contained defect before emptying the list.
   */
  public void clear()
  {
    for (int i = 0; i < moLista.size(); i++)
    {
      ( (JDefecto) moLista.get(i)).clear();
    }
    moLista.clear();
  }
  /**
   * Removes only the first defect equal to poDefecto ignoring descriptions; it does nothing when
   * none matches.
   */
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
   * Linear scan returning the first element equal ignoring descriptions, or null when there is
   * none; addDefecto relies on it to reject repeats.
   */
  public JDefecto getDefecto(JDefecto poDefecto) throws Exception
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
    return loResult;
  }
  public JDefecto getDefecto(int plGrupo,int plGrupoNumero,String psGrado)
      throws Exception {
    // The probe carries the values through the same setters a stored defect uses, so the
    // comparison below sees them after any processing those setters do.
    JDefecto loAux = new JDefecto(moServer, moDate, msCategoria,msCodInsp,mbSOLOTIPOSDEFECTOSPROPIOSN);
    loAux.setGrupo(plGrupo);
    loAux.setGrupoNumero(plGrupoNumero);
    loAux.setGravedad(psGrado);
    JDefecto loResult = null;
    int i = 0;
    boolean lbContinuar = true;
    for (; i < moLista.size() && lbContinuar; i++) {
      JDefecto loDefec = (JDefecto) moLista.get(i);
      // Group and number must be equal and gravity equal ignoring case; the first match wins.
      if (loDefec.getGrupo() == loAux.getGrupo() &&
          loDefec.getGrupoNumero() == loAux.getGrupoNumero() &&
          loDefec.getGravedad().equalsIgnoreCase(loAux.getGravedad())) {
        lbContinuar = false;
        loResult = loDefec;
      }
    }
    return loResult;
  }
  /**
   * Builds a defect bound to this list's context without adding it; cargarCadena uses the
   * no-argument form, fills it with setDatos, and only then calls addDefecto.
   */
  public JDefecto crearDefectoSinADD(String psCheck)
  {
    JDefecto loDefecto =  new JDefecto(moServer,moDate,msCategoria,psCheck);
    return loDefecto;
  }
  public JDefecto crearDefectoSinADD()
  {
    return new JDefecto(moServer,
                        moDate,
                        msCategoria,
                        msCodInsp,
                        mbSOLOTIPOSDEFECTOSPROPIOSN);
  }
  public int size()
  {
    return moLista.size();
  }
  /**
   * Returns true whenever addDefecto does not throw, including when the defect was filtered out or
   * was a repeat; a failed cast or an exception is logged and yields false.
   */
  public boolean add(Object poFilaDatos)
  {
    try
    {
      addDefecto( (JDefecto) poFilaDatos);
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
  public String toString()
  {
    StringBuffer loBuffer = new StringBuffer();
    for (int i = 0; i < size(); i++)
    {
      JDefecto loDefecto = (JDefecto)get(i);
      loBuffer.append(loDefecto.toString());
    }
    return loBuffer.toString();
  }
  /**
   * A defect with no descriptions adds msDefectoGrado plus "#"; otherwise it adds one entry per
   * description, each followed by "#". For defect A with none and defect B with two, the result is
   * A's grade, "#", B's first description, "#", its second, "#".
   */
  public String msDefectosYDescripCompletos() throws Exception
  {
    StringBuffer lsResult = new StringBuffer( moLista.size() * 10 );
    for ( int i = 0; i < moLista.size(); i++ )
    {
      JDefecto lotipo = (JDefecto)moLista.get( i );
      if ( lotipo.getNumeroDescrio() <= 0 )
      {
        lsResult.append( lotipo.msDefectoGrado() );
        lsResult.append( "#" );
      }
      else
      {
        for ( int ii = 0; ii < lotipo.getNumeroDescrio(); ii++ )
        {
          lsResult.append( lotipo.sDescripcionCompleta(ii) );
          lsResult.append( "#" );
        }
      }
    }
    return lsResult.toString();
  }
  /**
   * No pasar a la clase JDefectosTrazabilidad (usa esta)
   * @return String
   * @throws Exception
   */
  public String toStringTrazabilidad() throws Exception {
    this.ordenar();
    StringBuffer loBuffer = new StringBuffer();
    for (int i = 0; i < size(); i++) {
      JDefecto loDefecto = (JDefecto) get(i);
      loBuffer.append(loDefecto.toStringTrazabilidad());
      loBuffer.append(" - ");
    }
    String lsResult = loBuffer.toString();
    if (size() > 0) {
      // Drops the trailing " - ", so two defects give "a - b"; an empty list gives "".
      return lsResult.substring(0, lsResult.length() - 3);
    }
    else {
      return lsResult;
    }
  }
  /**
   * Selection sort: it repeatedly takes the smallest remaining defect by group, then number, moves
   * it to a new list, and finally replaces moLista.
   */
  public void ordenar() throws Exception
  {
    JListaElementos loCollec = new JListaElementos();
    while (moLista.size() > 0)
    {
      JDefecto loElemMin = (JDefecto)moLista.get(0);
      for (int i = 1; i < moLista.size(); i++)
      {
        JDefecto loElem = (JDefecto)moLista.get(i);
        // Strict comparisons keep the earlier element on ties, so equal keys stay in their
        // original relative order.
        if (loElem.getGrupo() < loElemMin.getGrupo() ||
            ( loElem.getGrupo()==loElemMin.getGrupo() && loElem.getGrupoNumero() < loElemMin.getGrupoNumero() ) )
        {
          loElemMin = loElem;
        }
      }
      moLista.remove(loElemMin);
      loCollec.add(loElemMin);
    }
    moLista = loCollec;
  }
  /**
   * Agraga ordenando por grado por bajo ,1.1 1.3 1.2 => 1.1 1.2 1.3
   * @throws Exception
   */
  public void ordenarPorTipoDefecto() throws Exception
  {
    JListaElementos loCollec = new JListaElementos();
    while (moLista.size() > 0)
    {
      JDefecto loElemMin = (JDefecto)moLista.get(0);
      for (int i = 1; i < moLista.size(); i++)
      {
        JDefecto loElem = (JDefecto)moLista.get(i);
        if (loElem.lGrado() > loElemMin.lGrado() ||
           (loElem.lGrado() == loElemMin.lGrado() && loElem.getGrupo() < loElemMin.getGrupo()) ||
           (loElem.lGrado() == loElemMin.lGrado() && loElem.getGrupo() == loElemMin.getGrupo() && loElem.getGrupoNumero() < loElemMin.getGrupoNumero())  )
            {
          loElemMin = loElem;
        }
      }
      moLista.remove(loElemMin);
      loCollec.add(loElemMin);
    }
    moLista = loCollec;
  }
  /**
   * Carga los datos de la cadena en esta lista de JDefectos
   * @param psDefectosT String
   */
  public void cargarCadena(String psDefectosT) throws Exception {
    int lMax = JFilaDatosDefecto.mlNumeroCampos(psDefectosT, '$');
    String[] lasDefectos = new String[lMax];
    String[] lasDefectosDescri = new String[lMax];
    int lIndice = 0;
    // Steps two fields at a time; with fields code0, desc0, code1, desc1, slots 0 and 2 receive
    // the codes and their following descriptions, while odd slots stay null.
    for (; lIndice < lMax; lIndice++, lIndice++) {
      String lsCadena = JFilaDatosDefecto.gfsExtraerCampo(psDefectosT,
          lIndice, '$');
      String lsDescri = JFilaDatosDefecto.gfsExtraerCampo(psDefectosT,
          lIndice+1, '$');
      if (!lsCadena.equals("")) {
        lasDefectos[lIndice] = lsCadena;
        lasDefectosDescri[lIndice] = lsDescri;
      }
    } //del for
    // Null and empty slots are skipped, and each parsed defect still goes through the category,
    // date and repeat filters of addDefecto.
    for (int i = 0; i < lasDefectos.length; i++) {
      if( lasDefectos[i]!=null && ! lasDefectos[i].equals("") )
      {
        JDefecto loObjeto = this.crearDefectoSinADD();
        loObjeto.setDatos(lasDefectos[i], lasDefectosDescri[i]);
        this.addDefecto(loObjeto);
      }
    } //del for
  }
  /**
   * Devuelve el número exacto de descripciones
   * Como un defecto puede tener una descrición o ninguna, este método devuelve las descripciones
   * que hay realmente.
   * (Al menos devolverá tantas descripciones como defectos haya)
   *
   * @return int
   */
  public int mlNumeroDescripciones()
  {
    int lResult = 0;
    for (int i = 0; i < moLista.size(); i++)
    {
      JDefecto lotipo = (JDefecto)moLista.get(i);
      if ( lotipo.getNumeroDescrio() <= 0 )
      {
        lResult += 1;
      }
      else
      {
        lResult += lotipo.getNumeroDescrio();
      }
    }
    return lResult;
  }
  /**
   * Comprueba que todas los defectos tienen descripción
   * @return boolean
   */
  public boolean comprobarDescrip()
  {
    boolean lbResult = true;
    for (int i = 0; i < moLista.size(); i++)
    {
      JDefecto lotipo = (JDefecto)moLista.get(i);
      if ( lotipo.getNumeroDescrio() <= 0 )
      {
        lbResult = false;
      }
    }
    return lbResult;
  }
  /**
   * psTipo = : Accidentalidad segun defecto malo
   *        = Normal: Normal&enfocada segun defecto malo
   *        = Ruido:  Solo ruido segun defecto malo
   * @param psTipo String
   * @return String  = N: NCP
   *                 = G:GRAVE
   *                 = L:LIVIANO
   *                 = "": nada
   * @throws Exception
   */
  private String msDefectoMasAlto(String psTipo) throws Exception {
    boolean esNegativo = false;
    String lsResult="";
    for (int i = 0; i < moLista.size() && !esNegativo; i++) {
      JDefecto loTD = (JDefecto) moLista.get(i);
      String lsGravedad = "";
      if (psTipo.equalsIgnoreCase("Normal")) {
        lsGravedad = loTD.getDefectoNormal();
      }
      if (psTipo.equalsIgnoreCase("Ruido")) {
        lsGravedad = loTD.getDefectoRuido();
      }
      if (psTipo.equalsIgnoreCase("MedioAmbiente")) {
        lsGravedad = loTD.getDefectoMedioAmbiente();
      }
      if (psTipo.equalsIgnoreCase("")) {
        lsGravedad = loTD.getGravedad();
      }
      // G cannot overwrite N and L cannot overwrite G or N, so the order of the defects does not
      // change the outcome.
      if (lsGravedad.equals("G") && !lsResult.equals("N")) {
        lsResult = "G";
      }
      if (lsGravedad.equals("L") && !lsResult.equals("G")&&!lsResult.equals("N")) {
        lsResult = "L";
      }
      // N is the top rank, so the loop ends at the first one.
      if (lsGravedad.equals("N")) {
        lsResult = "N";
        esNegativo = true;
      }
    }
    return lsResult;
  }
  public String msDefectoMasAltoRuido() throws Exception
  {
    return msDefectoMasAlto("Ruido");
  }
  public String msDefectoMasAltoNormal() throws Exception
  {
    return msDefectoMasAlto("Normal");
  }
  public String msDefectoMasAltoMedioAmbiente() throws Exception
  {
    return msDefectoMasAlto("MedioAmbiente");
  }
  public String msDefectoMasAlto() throws Exception
  {
    return msDefectoMasAlto("");
  }
  public Object clone() throws CloneNotSupportedException {
    // super.clone shares every field, so the list is then replaced so that the two objects do not
    // share it.
    JDefectos loDefectos = (JDefectos) super.clone();
    loDefectos.moLista = new JListaElementos();
    for (int i = 0; i < moLista.size(); i++) {
      JDefecto loDefecto = (JDefecto)get(i);
      try
      {
        // Re-added through addDefecto, so the same filters apply; the new list holds the same
        // JDefecto instances, and a failure is only logged.
        loDefectos.addDefecto(loDefecto);
      }
      catch (Exception ex)
      {
        JDepuracion.anadirTexto(this.getClass().getName(),ex);
      }
    }
    return loDefectos;
  }
  /**
   * Applies the flag to every defect currently held; defects added later are not affected.
   */
  public void setTrazabilidad(boolean b)
  {
    for (int i = 0; i < moLista.size(); i++) {
      JDefecto loDefecto = (JDefecto)get(i);
      loDefecto.setEsTrazabilidad(b);
    }
  }

}
