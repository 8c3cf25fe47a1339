/*
 * Builds a report of inspections with the main mechanic, an assistant mechanic and a summary of
 * defects, spread over the yearly inspection tables. A static block fixes the column layout once,
 * with a template select against the current year's table, and records each column's position in
 * constants. crearSelect only stores the date range and vehicle code. refrescar then loops over
 * every year from the start date's year to the end date's year, rebuilds the year's select,
 * fetches its rows, fills in the derived columns and appends the rows to moList. crearSelect must
 * therefore run before refrescar, or moDate1 is null.
 */
package solnoTra.plugIn.impresion.consultas;

import java.util.Calendar;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;

import velmeZa.tablas.JTTIPOSDEFECTOS;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEDEFECTOS;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEEINSPECCIONESATRIB;
import solnoTra.tablasExtend.JTEEMATRICULAS;
import solnoTra.tablasExtend.JTEEUSUARIOS;

import utiles.JDateEdu;
import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JCMecanicosAdjunto extends JSTabla implements IConsulta {
   private JSelect moSelect;

   private static JSelect moSelectEstatica;
   /**
    * Keeps the field's own principal flag.
    */
   private static void addCampo(String psNombreTabla, JFieldDef poCampo) {
      addCampo(psNombreTabla, poCampo, poCampo.getPrincipalSN());
   }
   /**
    * Adds the field to both the template list and the template select in one call, so list column
    * i and select column i always match.
    */
   private static void addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal) {
      poCampo.setPrincipalSN(pbEsPrincipal);
      moListDatosEstatico.getFields().addField(poCampo);
      moSelectEstatica.addCampo(psNombreTabla, poCampo.getNombre());
   }

   /**
    * Declared before the static block, so Java initializes it first, as addCampo needs.
    */
   private static JListDatos moListDatosEstatico = new JListDatos();
   private JDateEdu moDate1;
   private JDateEdu moDate2;
   int mlCodigoMatricula;

   /**
    * Column positions, set in the order the static block adds fields. refrescar reads and writes
    * rows through these positions.
    */
   public static final int lPosiNUMEROINSPECCION;
   public static final int lPosiFINSP;
   public static final int lPosiMATRICULA;
   public static final int lPosiBASTIDOR;
   public static final int lPosiMECANICO;
   public static final int lPosiMECANICOADJUNTO;
   public static final int lPosiDEFECTOS;
   public static final int lPosiCODIGOMECANICOADJUNTO;
   public static final int lPosiNINSPEC;
   public static final int mclNumeroCampos;

   static {
      JDateEdu loDate = new JDateEdu();
      // The template uses the current year's table. crearSelectSimple later retargets it to the
      // year being queried.
      moSelectEstatica = new JSelect(JTEEINSPECCIONES.getNombreTabla(loDate.getAno()));

      JTEEINSPECCIONES  loInsp  = new JTEEINSPECCIONES (null, JDatosGeneralesP.getDatosGenerales().getItv(), loDate.getAno());
      JTEEMATRICULAS    loMatr  = new JTEEMATRICULAS   (null);
      JTEEUSUARIOS      loUsu   = new JTEEUSUARIOS     (null);
      JTEEINSPECCIONESATRIB loAtrib = new JTEEINSPECCIONESATRIB     (null);
      int     lPosi;

      lPosi = 0;
      moListDatosEstatico.msTabla = JTEEINSPECCIONES.getNombreTabla(loDate.getAno());

      addCampo(JTEEINSPECCIONES.getNombreTabla(loDate.getAno())   , loInsp.  getNUMEROINSPECCION());
        lPosiNUMEROINSPECCION  = lPosi; lPosi = lPosi + 1;
        addCampo(JTEEINSPECCIONES.getNombreTabla(loDate.getAno())   , loInsp.            getFINSP());
        lPosiFINSP  = lPosi; lPosi = lPosi + 1;
        addCampo("MATRÍCULAS"  , loMatr.      getMATRICULA());
        lPosiMATRICULA  = lPosi; lPosi = lPosi + 1;
        addCampo("MATRÍCULAS"  , loMatr.        getBASTIDOR());
        lPosiBASTIDOR  = lPosi; lPosi = lPosi + 1;
        addCampo("USUARIOS"    , loUsu.           getNOMBRE());
        lPosiMECANICO  = lPosi; lPosi = lPosi + 1;
        // second copy of the user name column, filled later with the assistant mechanic
        try {
           // The query fetches the same user name column a second time. refrescar overwrites it
           // when the assistant's code is found, so rows with no match keep the main mechanic's
           // name here.
           addCampo("USUARIOS"    , (JFieldDef) loUsu.getNOMBRE().clone());
        } catch (Exception ex) {}
        lPosiMECANICOADJUNTO  = lPosi; lPosi = lPosi + 1;
        // This column only reserves a slot in the query. refrescar replaces its value with the
        // defect summary.
        addCampo("MATRÍCULAS"    , new JFieldDef(0, JTEEMATRICULAS.getBASTIDORNombre(), "Defectos", false));
        lPosiDEFECTOS  = lPosi; lPosi = lPosi + 1;
        addCampo("INSPECCIONESATRIB", loAtrib.getVALOR());
        lPosiCODIGOMECANICOADJUNTO  = lPosi; lPosi = lPosi + 1;
        addCampo(JTEEINSPECCIONES.getTablaNombre(loDate.getAno())   , loInsp  . getNINSPEC());
        lPosiNINSPEC  = lPosi; lPosi = lPosi + 1;

        getFieldEstatico(lPosiNUMEROINSPECCION).setCaption("NºInsp.");
        getFieldEstatico(lPosiFINSP            ).setCaption("Fecha" );
        getFieldEstatico(lPosiMECANICO            ).setCaption("Mecánico" );
        getFieldEstatico(lPosiMECANICOADJUNTO            ).setCaption("Mecánico ADJ." );


      mclNumeroCampos = lPosi;
   }

   public static JFieldDef getFieldEstatico(int plPosi) {
      return (JFieldDef) moListDatosEstatico.getFields(plPosi);
   }

   public JCMecanicosAdjunto(IServerServidorDatos poServidorDatos) {
      try {
         // Gives this instance the template's column layout, so the lPosi constants apply to its
         // rows too.
         moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
      } catch (Exception ex) {
         JDepuracion.anadirTexto(getClass().getName(), ex);
      }
      moList.moServidor = poServidorDatos;
      moList.addListener(this);
   }

   /**
    * Needs moSelect built by crearSelectSimple, or it throws on null. It is true when the server
    * holds a cached result for this exact SQL text.
    */
   public boolean getPasarCache() {
      return (moList.moServidor.getEnCache(moSelect.toString()) != null);
   }

   @Override
   public JFieldDef getField(int plPosi) {
      return (JFieldDef) moList.getFields(plPosi);
   }

   public JSelect getSelect() {
      return moSelect;
   }

   /**
    * Applies a remote change by its type code: 1 loads the values into the row the list is on, 2
    * appends a new row, 3 deletes that row. Any other code throws.
    */
   public void addFilaPorClave(ListDatos.IFilaDatos poFila) throws Exception {
      switch (poFila.getTipoModif()) {
         case 1:
            moList.getFields().cargar(poFila);
            moList.update(false);
            break;
         case 2:
            moList.addNew();
            moList.getFields().cargar(poFila);
            moList.update(false);
            break;
         case 3:
            moList.borrar(false);
            break;
         default:
            throw new Exception("Tipo modificación incorrecto");
      }
   }

   private JSelect moSelectDefect;
   /**
    * Returns one entry per defect whose type is found, each formatted as group.number-grade
    * followed by three spaces. For example, group A, number 3 and grade L give "A.3-L   ". It
    * returns "" when the inspection has no defects.
    */
   private String getDefectos(JTEEDEFECTOS poDefectos, String psNInspec, JTTIPOSDEFECTOS poTiposDefectos) {
      String lsResult = "";
      // Clears the previous filter first, so each call matches only its own inspection number and
      // not conditions left from earlier rows.
      poDefectos.moList.getFiltro().Clear();
      poDefectos.moList.filtrarNulo();
      poDefectos.moList.getFiltro().addCondicion(0                                   , // plUnion
                         0                                   , // plTipoCondicion
                         1                                   , // plCampo
                         psNInspec                             // psValor
                         );
      poDefectos.moList.filtrar();
      if (poDefectos.moList.moveFirst()) {
         do {
            // A defect whose type code isn't found in the types list adds nothing to the summary.
            if (poTiposDefectos.moList.buscar(0, 0, poDefectos.getCODIGOTIPODEFECTOUNICO().getString())) {
               lsResult = lsResult + poTiposDefectos.getGRUPO().getString() + "." + poTiposDefectos.getGRUPONUMERO().getString() + "-" +
               poDefectos.getGRADO().getString() + "   ";
            }
         } while (poDefectos.moList.moveNext());
      }
      return lsResult;
   }

   public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
      // Each year has its own tables. For example, a range from year Y to Y+1 runs two queries,
      // each with the full date filter, and concatenates their rows.
      for (int i = moDate1.getAno(); i <= moDate2.getAno(); i++) {
         crearSelectInterna(i);
         // A fresh clone of the template per year, so rows from one year are edited apart from
         // moList until they are copied at the end.
         JListDatos loList = moListDatosEstatico.Clone();

         loList.moServidor = (IServerServidorDatos) moList.moServidor;
         loList.addListener(this);
         loList.recuperarDatos(moSelect, getPasarCache(), 0, pbLimpiarCache);
         JTEEUSUARIOS loUsu = new JTEEUSUARIOS(moList.moServidor);
         // Loads every user once per year, so that each row can look up the assistant by code
         // without another query.
         loUsu.recuperarTodosNormal(JTEEUSUARIOS.getPasarACache());

         JTEEDEFECTOS loDefectos  = new JTEEDEFECTOS(moList.moServidor, JDatosGeneralesP.getDatosGenerales().getItv(), i);
         // Fetches all defects for the range in one query. getDefectos then filters them in memory
         // per inspection.
         loDefectos.moList.recuperarDatosNoCacheNormal(moSelectDefect);

         JTTIPOSDEFECTOS         loTiposDefectos = new JTTIPOSDEFECTOS(moList.moServidor);
         loTiposDefectos.recuperarTodosNormalCache();

         if (loList.moveFirst()) {
            do {
               // The attribute's VALOR holds a user code. Only a match overwrites the duplicated
               // name column.
               if (loUsu.moList.buscar(0, 0, loList.getFields(lPosiCODIGOMECANICOADJUNTO).getString())) {
                  loList.getFields(lPosiMECANICOADJUNTO   ).setValue(loUsu.getNOMBRE().getString());
               }
               // Replaces the date with a dd/MM/yyyy string, so afterwards this column holds text,
               // not a date.
               loList.getFields(lPosiFINSP   ).setValue(loList.getFields(lPosiFINSP ).getDateEdu().msFormatear("dd/MM/yyyy"));
               loList.getFields(lPosiDEFECTOS).setValue(getDefectos(loDefectos, loList.getFields(lPosiNINSPEC).getString(), loTiposDefectos));
               // Commits the edited values to the row in the per-year list only, without sending
               // them to the server.
               loList.update(false);
            } while (loList.moveNext());
         }

         // A second pass, made after every row is edited, appends the rows of this year to moList.
         // moList keeps the rows of earlier years.
         if (loList.moveFirst()) {
            do {
               moList.add(loList.moFila());
            } while (loList.moveNext());
         }

      }
   }

   public JListDatos getList() {
      return moList;
   }


   public void crearSelectSimple(int plAno) {
      try {
         // Works on a clone, so the static template stays bound to the current year for later
         // calls.
         moSelect = (JSelect) moSelectEstatica.clone();
         // The loop below retargets fields bound to the template year's table, since the static
         // select was built with it.
         moSelect.setTabla(JTEEINSPECCIONES.getTablaNombre(plAno));
         JDateEdu loDate = new JDateEdu();
         for (int i = 0; i < moSelect.getCampos().size(); i++) {
            // Only fields still bound to the template year's table are moved. The joined tables
            // keep their names.
            if (moSelect.getCampo(i).getTabla().equals(moListDatosEstatico.msTabla)) {
               moSelect.getCampo(i).setTabla(JTEEINSPECCIONES.getNombreTabla(plAno));
            }
         }
         moSelect.getFrom().addTabla(new JSelectUnionTablas(0, JTEEINSPECCIONES.getNombreTabla(plAno), "MATRÍCULAS",
                                                         new String[] {JTEEINSPECCIONES.getCODIGOMATRICULANombre()},
                                                         new String[] {JTEEMATRICULAS.getCODIGOMATRICULANombre()}));
         moSelect.getFrom().addTabla(new JSelectUnionTablas(0, JTEEINSPECCIONES.getTablaNombre(plAno), "USUARIOS",
                                                         new String[] {JTEEINSPECCIONES.getCODIGOUSUARIONombre()},
                                                         new String[] {JTEEUSUARIOS.getCODIGOUSUARIONombre()}));
         moSelect.getFrom().addTabla(new JSelectUnionTablas(0, JTEEINSPECCIONES.getTablaNombre(plAno), "INSPECCIONESATRIB",
                                                         new String[] {JTEEINSPECCIONES.getNINSPECNombre()},
                                                         new String[] {JTEEINSPECCIONESATRIB.getNINSPECNombre()}));
         // Restricts the attribute join: column 1 must equal the year and column 3 must equal 3.
         JListDatosFiltroConj loFiltro  = new JListDatosFiltroConj();
         loFiltro.addCondicion(0   , // plUnion
                               0   , // plTipoCondicion
                               1   , // plCampo
                               String.valueOf(plAno)                     // psValor
         );
         loFiltro.addCondicion(0                                , // plUnion
                               0                                , // plTipoCondicion
                               3                                , // plCampo
                               String.valueOf(3)  // psValor
         );
         loFiltro.inicializar("INSPECCIONESATRIB", JTEEINSPECCIONESATRIB.malTipos, JTEEINSPECCIONESATRIB.masNombres);
         moSelect.getWhere().addCondicion(0, loFiltro);

         JTEEDEFECTOS loDe  = new JTEEDEFECTOS(null, JDatosGeneralesP.getDatosGenerales().getItv(), plAno);
         // Builds the defect query for the same year, joined to that year's inspections by
         // inspection number, so crearSelectInterna can filter defects by inspection columns.
         moSelectDefect = (JSelect) loDe.getSelectStatico();
         moSelectDefect.getFrom().addTabla(new JSelectUnionTablas(0, JTEEDEFECTOS.getTablaNombre(plAno), JTEEINSPECCIONES.getNombreTabla(plAno),
                                                         new String[] {JTEEDEFECTOS.getNINSPECNombre()},
                                                         new String[] {JTEEINSPECCIONES.getNINSPECNombre()}));

      } catch (CloneNotSupportedException ex) {
         // On a clone failure the stack trace is printed, and moSelect and moSelectDefect may keep
         // their values from an earlier call.
         ex.printStackTrace();
      }
   }

   /**
    * Extends the basic select with the date range and optional vehicle filter. It applies one
    * filter object to both the main and the defect queries, so both cover the same inspections.
    */
   private void crearSelectInterna(int plAno) {
      try {
         crearSelectSimple(plAno);
         JListDatosFiltroConj loFiltro  = new JListDatosFiltroConj();
            loFiltro.addCondicion(0   , // plUnion
                                  2   , // plTipoCondicion
                                  12  , // plCampo
                                  moDate1.toString()                        // psValor
            );
            // upper bound is exclusive: the day after the end date
            JDateEdu loDate2 = (JDateEdu)moDate2.clone();
            loDate2.add(Calendar.DAY_OF_MONTH, 1);
            loFiltro.addCondicion(0                                , // plUnion
                                  -1                                , // plTipoCondicion
                                  12                                , // plCampo
                                  loDate2.toString()  // psValor
            );
         // A code of 0 or less leaves out the vehicle filter, so every vehicle is listed.
         if (mlCodigoMatricula > 0) {
            loFiltro.addCondicion(0, // plUnion
                                  0, // plTipoCondicion
                                  3, // plCampo
                                  String.valueOf(mlCodigoMatricula) // psValor
                  );
         }
         // The indexes 12 and 3 refer to the inspection table's column list, given here by
         // malTipos and masNombres.
         loFiltro.inicializar(JTEEINSPECCIONES.getTablaNombre(plAno), JTEEINSPECCIONES.malTipos, JTEEINSPECCIONES.masNombres);
         moSelect.getWhere().addCondicion(0, loFiltro);
         moSelectDefect.getWhere().addCondicion(0, loFiltro);

      } catch (Exception ex) {
         // Errors are only printed. refrescar then goes on with whatever select crearSelectSimple
         // left.
         ex.printStackTrace();
      }
   }

   /**
    * Only stores the criteria. Nothing is queried until refrescar.
    */
   public void crearSelect(JDateEdu poDate1, JDateEdu poDate2, int plCodigoMatricula) {
      moDate1         = poDate1;
      moDate2         = poDate2;
      mlCodigoMatricula = plCodigoMatricula;
   }


   public void crearSelect(JDateEdu poDate1, JDateEdu poDate2, String psMatricula) throws Exception {
      int     lCodigoMatricula;

      lCodigoMatricula = 0;
      // Turns the plate into its vehicle code. A null or empty plate, or a plate with no match,
      // leaves the code at 0, which means no vehicle filter and all vehicles in the range.
      if (psMatricula != null && !psMatricula.equals("")) {
         JTEEMATRICULAS loMatr = JTEEMATRICULAS.getTablaPorMatricula(psMatricula, JDatosGeneralesP.getDatosGenerales().moServer);
         if (loMatr.moList.moveFirst()) {
            lCodigoMatricula = loMatr.getCODIGOMATRICULA().getInteger();
         }
      }
      crearSelect(poDate1, poDate2, lCodigoMatricula);
   }
}
