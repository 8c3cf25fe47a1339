/*
 * Turns inspection attribute rows, one per attribute code, into one row per inspection keyed by
 * station, year and inspection number, with a column per attribute. crearSelect extends a copy of
 * a caller's select: it joins the attributes table, takes only that table's fields and filters by
 * station and year. refrescar runs that select into a JTEEINSPECCIONESATRIB, folds consecutive
 * rows with the same key into one output row and sorts the result by the key, and buscar then
 * finds a row by that key. crearSelect must run before refrescar, and refrescar before buscar.
 */
package solnoTra.plugIn.impresion.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;
import ListDatos.estructuraBD.JFieldDef;

import velmeZa.tablas.JTINSPECCIONESATRIB;

import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEEINSPECCIONESATRIB;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JCInspeccionAtrib extends JSTabla implements IConsulta
{
 /**
  * The first three positions form the key; the remaining five each take one attribute code in
  * refrescar.
  */
 static public final int lPosiCODIGOESTACION = 0;
 static public final int lPosiANYO = 1;
 static public final int lPosiNINSPEC = 2;
 static public final int lPosiNoEsPosibleLimVelocidad = 3;
 static public final int lPosiMecanicoAdjunto = 4;
 static public final int lPosiEsTallerSN = 5;
 static public final int lPosiNoSeHaCobradoSegunda = 6;
 static public final int lPosiDefectosInspAnterior = 7;

 static public String msCTabla = "INSPECCIONESATRIB";
 static public int mclNumeroCampos = 8;
 static public String[] masNombres =
         {
             "CODIGOESTACION", "ANYO", "NINSPEC", "NoEsPosibleLimVelocidad",
             "MecanicoAdjunto", "EsTallerSN", "NoSeHaCobradoSegunda", "DefectosInspAnterior"
         };
 static public int[] malTipos =
         {1, 1, 1, 0, 0, 0, 0, 0};
 static public int[] malTamanos =
         {0,0,0,0,0,0,0,0};
 /**
  * ordenar in refrescar sorts by these columns, and buscarBinomial in buscar depends on that
  * order.
  */
 static public int[] malCamposPrincipales =
         {lPosiCODIGOESTACION, lPosiANYO, lPosiNINSPEC};
 private JSelect moSelect = null;

 public JCInspeccionAtrib(IServerServidorDatos poServidorDatos)
 {
  // Creacion de la lista de datos
  this.moList = new JListDatos(poServidorDatos, JCInspeccionAtrib.msCTabla, JCInspeccionAtrib.masNombres, JCInspeccionAtrib.malTipos, JCInspeccionAtrib.malCamposPrincipales, JCInspeccionAtrib.malTamanos);
  this.moList.addListener(this);
 }
 /**
  * These getters expose fields of the current row; refrescar writes through them after addNew.
  */
 public JFieldDef getCODIGOESTACION()
 {
  return this.moList.getFields(this.lPosiCODIGOESTACION);
 }
 public JFieldDef getANYO()
 {
  return this.moList.getFields(this.lPosiANYO);
 }
 public JFieldDef getNINSPEC()
 {
  return this.moList.getFields(this.lPosiNINSPEC);
 }
 public JFieldDef getNoEsPosibleLimVelocidad()
 {
  return this.moList.getFields(this.lPosiNoEsPosibleLimVelocidad);
 }
 public JFieldDef getMecanicoAdjunto()
 {
  return this.moList.getFields(this.lPosiMecanicoAdjunto);
 }
 public JFieldDef getEsTallerSN()
 {
  return this.moList.getFields(this.lPosiEsTallerSN);
 }
 public JFieldDef getNoSeHaCobradoSegunda()
 {
  return this.moList.getFields(this.lPosiNoSeHaCobradoSegunda);
 }
 public JFieldDef getDefectosInspAnterior()
 {
  return this.moList.getFields(this.lPosiDefectosInspAnterior);
 }
 @Override
 public void addFilaPorClave(IFilaDatos poFila) throws Exception
 {
   ;
 }
 public JListDatos getList()
 {
  return this.moList;
 }
 /**
  * Example: station 3, year 2021, inspection 150 gives "3-2021-150"; keys are compared as text.
  */
 private String getClave(JTEEINSPECCIONESATRIB loAtrib)
 {
  return  loAtrib.getCODIGOESTACION().getString() + "-" +
               loAtrib.getANYO().getString() + "-" +
               loAtrib.getNINSPEC().getString();
 }
 @Override
 public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception
 {
  JTEEINSPECCIONESATRIB loAtrib = new JTEEINSPECCIONESATRIB(this.moList.moServidor);
  loAtrib.moList.recuperarDatosNoCacheNormal(this.moSelect);
  // The list is cleared before filling, so each refresh replaces earlier rows rather than adding
  // to them.
  this.moList.clear();
  if (loAtrib.moList.moveFirst())
  {
   // Every key contains two hyphens, so it never equals this empty start value and the first
   // source row always opens an output row.
   String lsClave = "";
   do
   {
    // Grouping only merges rows that arrive next to each other; crearSelect adds no ordering of
    // its own, so rows for one inspection split apart yield more than one output row with the same
    // key.
    if (!lsClave.equals(this.getClave(loAtrib)))
    {
     lsClave = this.getClave(loAtrib);
     this.moList.addNew();
     this.getCODIGOESTACION().setValue(loAtrib.getCODIGOESTACION().getString());
     this.getANYO().setValue(loAtrib.getANYO().getString());
     this.getNINSPEC().setValue(loAtrib.getNINSPEC().getString());
    }
    // Cada atributo de la inspeccion pasa a su columna segun su codigo
    switch (loAtrib.getCODIGOINSPECDEF().getInteger())
    {
     case 2:
      this.getNoEsPosibleLimVelocidad().setValue(loAtrib.getVALOR().getString());
      break;
     case 3:         
      this.getMecanicoAdjunto().setValue(loAtrib.getVALOR().getString());
      break;
     case 4:
      this.getEsTallerSN().setValue(loAtrib.getVALOR().getString());
      break;
     case 5:
      this.getNoSeHaCobradoSegunda().setValue(loAtrib.getVALOR().getString());
      break;
     case 6:
      this.getDefectosInspAnterior().setValue(loAtrib.getVALOR().getString());
      break;
    }
    // Runs after every source row, even when the code matched no case, saving into the current
    // output row.
    this.moList.update(false);
   }
   while(loAtrib.moList.moveNext());
  }
  // With no source rows nothing is added, and the list stays empty.
  this.moList.ordenar(this.malCamposPrincipales);
 }

 public boolean getPasarCache()
 {
  return false;
 }
 /**
  * Checks the row after the current one first, so lookups made in key order hit without a search;
  * otherwise it falls back to a binary search over the key.
  */
 public boolean buscar(String psEstacion, String psAno, String psNInspec)
 {
  boolean lbResult = false;
  this.moList.moveNext();
  if (this.getCODIGOESTACION().getString().equals(psEstacion) && this.getANYO().getString().equals(psAno) && this.getNINSPEC().getString().equals(psNInspec))
   lbResult = true;
  if (!lbResult)
  {
   lbResult = this.moList.buscarBinomial(this.malCamposPrincipales, new String[] {psEstacion, psAno, psNInspec});
  }
  return lbResult;
 }
 public void crearSelect(JSelect poSelect, int plEstacion, int plAno) throws Exception
 {
  this.moSelect = (JSelect)poSelect.clone();
  // The join is on the inspection number only; station and year are restricted by the filter
  // below.
  this.moSelect.getFrom().addTabla(new JSelectUnionTablas(0, solnoTra.tablasExtend.JTEEINSPECCIONES.getNombreTabla(plAno), "INSPECCIONESATRIB", new String[] {solnoTra.tablasExtend.JTEEINSPECCIONES.getNINSPECNombre()}, new String[] {velmeZa.tablas.JTINSPECCIONESATRIB.getNINSPECNombre()}));
  // The fields are replaced so that the result matches the JTEEINSPECCIONESATRIB field list that
  // refrescar loads it into.
  this.moSelect.removeAllCampos();
  for (int lcont = 0; lcont < solnoTra.tablasExtend.JTEEINSPECCIONESATRIB.masNombres.length; lcont++)
   this.moSelect.addCampo("INSPECCIONESATRIB", solnoTra.tablasExtend.JTEEINSPECCIONESATRIB.masNombres[lcont]);
  JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
  // The year is compared against field 1 and the station against field 0, as inicializar resolves
  // them against JTINSPECCIONESATRIB's field list.
  loFiltro.addCondicionAND(0, 1, String.valueOf(plAno));  
  loFiltro.addCondicionAND(0, 0, String.valueOf(plEstacion));
  loFiltro.inicializar("INSPECCIONESATRIB", JTINSPECCIONESATRIB.malTipos, JTINSPECCIONESATRIB.masNombres);
  this.moSelect.getWhere().addCondicionAND(loFiltro);
 }

}
