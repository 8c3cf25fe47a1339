/*
 * Builds a read-only report list that combines inspection rows from two yearly tables, the given
 * year and the one before it, into nine columns. crearSelect prepares one query per year over the
 * same joins. crearSelectEntreFechas then adds identical filter sets to both queries through
 * addFilaro's clone-and-rebind step. refrescar runs both queries and merges the results into one
 * list sorted on the last column, with the two date columns rewritten as dd/MM/yyyy text.
 * crearSelect (or crearSelectEntreFechas) must run before refrescar, since both queries start out
 * null.
 */
package solnoTra.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IListDatosFiltro;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;
import ListDatos.estructuraBD.JFieldDef;

import velmeZa.tablas.JTEXPEDIENTES;
import velmeZa.tablas.JTINSPECCIONES;
import velmeZa.tablas.JTMATRICULAS;
import velmeZa.tablas.JTTHOMOLOGACION;

import solnoTra.tablasExtend.JTEEEXPEDIENTES;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

public class JCTRIPTICOS extends JSTabla {
  private static final long serialVersionUID = 1L;

  /**
   * Query for the year passed to crearSelect; moSelect2 is the same query for the year before.
   * Both stay null until crearSelect runs.
   */
  public JSelect moSelect = null;
  public JSelect moSelect2 = null;

  /**
   * Column positions in moList. They must follow the order in which crearSelectInterna adds its
   * fields, because rows are read back by position.
   */
  public static int lPosiFINSP = 0;
  public static int lPosiMATRICULA = 1;
  public static int lPosiCLASICONTRUC = 2;
  public static int lPosiCLASIUTILI = 3;
  public static int lPosiBASTIDOR = 4;
  public static int lPosiMARCA = 5;
  public static int lPosiMODELO = 6;
  public static int lPosiCODIGOPROVINCIA = 7;
  public static int lPosiFRESUELTO = 8;

  public static String msCTabla = "CTRIPTICOS";
  public static int mclNumeroCampos = 9;

  public static String[] masNombres = { "F.Insp.", "Matrícula", "Clasif. Construc.", "Clasif. Util.",
      "Bastidor", "Marca", "Modelo", "Código Provincia", "F.Resuel." };

  /**
   * One type code per column, in lPosi order, given to JListDatos along with the names, the key
   * and the sizes.
   */
  public static int[] malTipos = { 2, 0, 1,
      1, 0, 0, 0, 1,
      2 };

  public static int[] malTamanos = { 0, 9, 0, 0, 25, 25, 40, 0, 0 };

  /**
   * The first column, F.Insp., is the only key column declared for the list.
   */
  public static int[] malCamposPrincipales = { 0 };

  /**
   * Defines the list from the static arrays and registers this object as its listener. The
   * no-argument constructor passes a null server.
   */
  public JCTRIPTICOS(IServerServidorDatos poServidorDatos) {
    super.moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos,
        malCamposPrincipales, malTamanos);
    super.moList.addListener(this);
  }

  public JCTRIPTICOS() {
    this(null);
  }

  public JFieldDef getFINSP() {
    return super.moList.getFields().get(lPosiFINSP);
  }

  public static String getNombreFINSP() {
    return masNombres[lPosiFINSP];
  }

  public JFieldDef getMATRICULA() {
    return super.moList.getFields().get(lPosiMATRICULA);
  }

  public static String getNombreMATRICULA() {
    return masNombres[lPosiMATRICULA];
  }

  public JFieldDef getCLASICONTRUC() {
    return super.moList.getFields().get(lPosiCLASICONTRUC);
  }

  public static String getNombreCLASICONTRUC() {
    return masNombres[lPosiCLASICONTRUC];
  }

  public JFieldDef getCLASIUTILI() {
    return super.moList.getFields().get(lPosiCLASIUTILI);
  }

  public static String getNombreCLASIUTILI() {
    return masNombres[lPosiCLASIUTILI];
  }

  public JFieldDef getBASTIDOR() {
    return super.moList.getFields().get(lPosiBASTIDOR);
  }

  public static String getNombreBASTIDOR() {
    return masNombres[lPosiBASTIDOR];
  }

  public JFieldDef getMARCA() {
    return super.moList.getFields().get(lPosiMARCA);
  }

  public static String getNombreMARCA() {
    return masNombres[lPosiMARCA];
  }

  public JFieldDef getMODELO() {
    return super.moList.getFields().get(lPosiMODELO);
  }

  public static String getNombreMODELO() {
    return masNombres[lPosiMODELO];
  }

  public JFieldDef getCODIGOPROVINCIA() {
    return super.moList.getFields().get(lPosiCODIGOPROVINCIA);
  }

  public static String getNombreCODIGOPROVINCIA() {
    return masNombres[lPosiCODIGOPROVINCIA];
  }

  public JFieldDef getFRESUELTO() {
    return super.moList.getFields().get(lPosiFRESUELTO);
  }

  public static String getNombreFRESUELTO() {
    return masNombres[lPosiFRESUELTO];
  }

  /**
   * Selects every display name in masNombres as a column of the CTRIPTICOS table, in array order.
   * It is independent of the yearly queries built by crearSelect.
   */
  public static JSelect getSelectStatico() {
    JSelect loSelect = new JSelect(msCTabla);
    for (int i = 0; i < masNombres.length; i++) {
      loSelect.addCampo(msCTabla, masNombres[i]);
    }
    return loSelect;
  }

  /**
   * Builds both yearly queries with the same pbEsNuevo choice. For example, plAno 2010 gives
   * moSelect over the 2010 tables and moSelect2 over the 2009 tables.
   */
  public void crearSelect(int plAno, boolean pbEsNuevo) {
    moSelect = crearSelectInterna(plAno, pbEsNuevo);
    moSelect2 = crearSelectInterna(plAno - 1, pbEsNuevo);
  }

  /**
   * Joins the year's inspection table to THOMOLOGACIÓN, to MATRÍCULAS and to the year's
   * expedientes table through their code columns. It then adds eight fields in the lPosi order.
   */
  private JSelect crearSelectInterna(int plAno, boolean pbEsNuevo) {
    JSelect loSelect = new JSelect(JTEEINSPECCIONES.getNombreTabla(plAno));

    loSelect.getFrom().addTabla(new JSelectUnionTablas(0,
        JTEEINSPECCIONES.getTablaNombre(plAno), "THOMOLOGACIÓN",
        new String[] { JTINSPECCIONES.getCODIGOHOMOLOGACIONNombre() },
        new String[] { JTTHOMOLOGACION.getCODIGOHOMOLOGACIONNombre() }));
    loSelect
        .getFrom()
        .addTabla(
            new JSelectUnionTablas(0,
                JTEEINSPECCIONES.getTablaNombre(plAno), "MATRÍCULAS",
                new String[] { JTINSPECCIONES.getCODIGOMATRICULANombre() },
                new String[] { JTMATRICULAS.getCODIGOMATRICULANombre() }));
    loSelect.getFrom().addTabla(
        new JSelectUnionTablas(0,
            JTEEINSPECCIONES.getTablaNombre(plAno), JTEEEXPEDIENTES.getTablaNombre(plAno),
            new String[] { JTINSPECCIONES.getCODIGOEXPEDIENTENombre() },
            new String[] { JTEXPEDIENTES.getCODIGOEXPEDIENTENombre() }));
    loSelect
        .addCampo(JTEEINSPECCIONES.getTablaNombre(plAno), JTINSPECCIONES.getFINSPNombre());
    loSelect.addCampo("MATRÍCULAS", JTMATRICULAS.getMATRICULANombre());
    loSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno),
        JTINSPECCIONES.getCLASICONTRUCNombre());
    loSelect
        .addCampo(JTEEINSPECCIONES.getTablaNombre(plAno), JTINSPECCIONES.getCLASIUTILINombre());
    loSelect.addCampo("MATRÍCULAS", JTMATRICULAS.getBASTIDORNombre());

    loSelect.addCampo("THOMOLOGACIÓN", JTTHOMOLOGACION.getMARCANombre());
    loSelect.addCampo("THOMOLOGACIÓN", JTTHOMOLOGACION.getMODELONombre());
    loSelect.addCampo("MATRÍCULAS", JTMATRICULAS.getCODIGOPROVINCIANombre());
    // Picks what the ninth column (lPosiFRESUELTO) holds and the order of the query. When
    // pbEsNuevo is true, it is the expedientes resolved date. Otherwise it is the inspection date
    // again, so F.Resuel. repeats F.Insp.
    if (pbEsNuevo) {
      loSelect.addCampo(JTEEEXPEDIENTES.getTablaNombre(plAno), JTEXPEDIENTES.getFECHARESUELTONombre());
      loSelect.addCampoOrder(JTEEEXPEDIENTES.getTablaNombre(plAno), JTEXPEDIENTES.getFECHARESUELTONombre());
    } else {
      loSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno),
          JTINSPECCIONES.getFINSPNombre());
      loSelect.addCampoOrder(JTEEINSPECCIONES.getTablaNombre(plAno),
          JTINSPECCIONES.getFINSPNombre());
    }

    return loSelect;
  }

  /**
   * Clones the filter for each query so that each copy can be bound to its own year's table.
   * Without the clone, both queries would share one filter initialized for the older year, and the
   * caller's filter would be changed too. Needs crearSelect to have run first.
   */
  private void addFiltro(int plUnion, IListDatosFiltro poFiltro, int plAno, boolean pbEsInspeccion) {
    poFiltro = (IListDatosFiltro) poFiltro.clone();
    iniFiltroInterno(plUnion, poFiltro, plAno, pbEsInspeccion);
    moSelect.getWhere().addCondicion(plUnion, poFiltro);
    // Clones the copy just bound to plAno and rebinds it to plAno - 1 for moSelect2.
    poFiltro = (IListDatosFiltro) poFiltro.clone();
    iniFiltroInterno(plUnion, poFiltro, plAno - 1, pbEsInspeccion);
    moSelect2.getWhere().addCondicion(plUnion, poFiltro);

  }

  /**
   * Binds the filter's column positions to the inspections or the expedientes definition of the
   * given year's table. Position numbers in the conditions therefore refer to that table's
   * columns.
   */
  private void iniFiltroInterno(int plUnion, IListDatosFiltro poFiltro, int plAno,
      boolean pbEsInspeccion) {
    if (pbEsInspeccion)
      poFiltro.inicializar(JTEEINSPECCIONES.getTablaNombre(plAno), JTINSPECCIONES.malTipos,
          JTINSPECCIONES.masNombres);
    else
      poFiltro.inicializar(JTEEEXPEDIENTES.getTablaNombre(plAno), JTEXPEDIENTES.malTipos,
          JTEXPEDIENTES.masNombres);
  }

  /**
   * Rebuilds both queries and adds three filter sets to each with union 0: a date range, a list of
   * values on column 1 and a list of values on column 6.
   */
  public void crearSelectEntreFechas(int plAno, String psFecha1, String psFecha2, boolean pbEsNuevo) {
    crearSelect(plAno, pbEsNuevo);
    
    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();

    // Both branches build the same two bounds on column position 12. Only the table the filter is
    // bound to differs: expedientes when pbEsNuevo is true, inspections otherwise.
    if (pbEsNuevo){
      loFiltro.addCondicion(0, 2, new int[] { 12 },
          new String[] { psFecha1 });
      loFiltro.addCondicion(0, -2, new int[] { 12 },
          new String[] { psFecha2 });
      addFiltro(0, loFiltro, plAno, false);
    }else{
      loFiltro.addCondicion(0, 2, new int[] { 12 },
          new String[] { psFecha1 });
      loFiltro.addCondicion(0, -2, new int[] { 12 },
          new String[] { psFecha2 });
      addFiltro(0, loFiltro, plAno, true);
    
    }
    // Seventeen values are compared against column position 1 of the inspections table, each added
    // with union code 1, unlike the 0 used for the date bounds.
    loFiltro = new JListDatosFiltroConj();
    loFiltro.addCondicion(1, 0, new int[] { 1 },
        new String[] { "7" });
    loFiltro.addCondicion(1, 0, new int[] { 1 },
        new String[] { "14" });
    loFiltro.addCondicion(1, 0, new int[] { 1 },
        new String[] { "15" });
    loFiltro.addCondicion(1, 0, new int[] { 1 },
        new String[] { "25" });
    loFiltro.addCondicion(1, 0, new int[] { 1 },
        new String[] { "30" });
    loFiltro.addCondicion(1, 0, new int[] { 1 },
        new String[] { "31" });
    loFiltro.addCondicion(1, 0, new int[] { 1 },
        new String[] { "32" });
    loFiltro.addCondicion(1, 0, new int[] { 1 },
        new String[] { "45" });
    loFiltro.addCondicion(1, 0, new int[] { 1 },
        new String[] { "53" });
    loFiltro.addCondicion(1, 0, new int[] { 1 },
        new String[] { "56" });
    loFiltro.addCondicion(1, 0, new int[] { 1 },
    new String[] { "71" });
    loFiltro.addCondicion(1, 0, new int[] { 1 },
      new String[] { "74" });
    loFiltro.addCondicion(1, 0, new int[] { 1 },
        new String[] { "75" });
    loFiltro.addCondicion(1, 0, new int[] { 1 },
        new String[] { "76" });
    loFiltro.addCondicion(1, 0, new int[] { 1 },
        new String[] { "77" });
    loFiltro.addCondicion(1, 0, new int[] { 1 },
    new String[] { "84" });
    loFiltro.addCondicion(1, 0, new int[] { 1 },
    new String[] { "85" });
    
    addFiltro(0, loFiltro, plAno, true);
    
    // Two values are compared against column position 6 of the inspections table, again with union
    // code 1.
    loFiltro = new JListDatosFiltroConj();
    loFiltro.addCondicion(1, 0, new int[] { 6 },
        new String[] { "F" });
    loFiltro.addCondicion(1, 0, new int[] { 6 },
        new String[] { "L" });
    
    addFiltro(0, loFiltro, plAno, true);
    
  }

  @Override
  public void addFilaPorClave(IFilaDatos poFila) throws Exception {
  }

  public JListDatos getList() {
    return super.moList;
  }

  /**
   * The current year's rows are read first and kept aside in loAux. A new list with the same
   * definition and server then receives the previous year's rows. Each row kept aside is appended
   * after them. pbPasarACache and pbLimpiarCache apply to both reads.
   */
  public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
    super.moList.recuperarDatos(moSelect, pbPasarACache, 0, pbLimpiarCache);
    JListDatos loAux = super.moList;
    super.moList = new JListDatos(super.moList.moServidor,msCTabla, masNombres,
        malTipos, malCamposPrincipales, malTamanos);
    super.moList.recuperarDatos(moSelect2, pbPasarACache, 0, pbLimpiarCache);

    if (loAux.moveFirst()){
      do{
        super.moList.addNew();
        super.moList.getFields().cargar(loAux.moFila());
        super.moList.update(false);
      }while(loAux.moveNext());
    }
    
    // Sorting happens before the dates are turned into text, so the order comes from the stored
    // date values of the ninth column.
    super.moList.ordenar(lPosiFRESUELTO);
    // Replaces each row's two date values with their dd/MM/yyyy text and saves the row without
    // further side effects (update(false)).
    if (super.moList.moveFirst()){
      do{
        getFINSP().setValue(getFINSP().getDateEdu().msFormatear("dd/MM/yyyy"));
        getFRESUELTO().setValue(getFRESUELTO().getDateEdu().msFormatear("dd/MM/yyyy"));
        super.moList.update(false);
      }while (super.moList.moveNext());
    }
    
    // Leaves the cursor on the first row. With no rows, moveFirst returns false and nothing else
    // happens.
    super.moList.moveFirst();
  }

}
