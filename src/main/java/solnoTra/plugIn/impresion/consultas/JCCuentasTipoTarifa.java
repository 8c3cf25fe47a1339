/*
 * Counts and totals inspections grouped by ORDEN, inspection type, vehicle type and motor over a
 * date range that may span several years. A static template select and template list are built
 * once at class load, and each instance works on its own clone of the list. crearSelect only
 * stores the range and the optional shift and type filters, so it must run before refrescar, which
 * reads the stored dates. refrescar then, for each year in the range, rebuilds the select on that
 * year's inspection table, loads it into a fresh list, derives the rounded columns, copies the
 * rows into moList and appends a SUMA TOTALES row.
 */
package solnoTra.plugIn.impresion.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectCampo;
import ListDatos.JSelectUnionTablas;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEEMATRICULAS;
import solnoTra.tablasExtend.JTEETIPOSINSPECCION;

import utiles.JCadenas;
import utiles.JConversiones;
import utiles.JDateEdu;
import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

/**
 *
 * <p>Descripción: Cuenta las inspecciones de un tipo de tarifa y
 * las organiza por tipo de tarifa.</p>
 * @todo No contemplo si la inspección está anulada
 */
public class JCCuentasTipoTarifa extends JSTabla implements IConsulta {

	/**
	 * Rebuilt from the template for each year; after refrescar it holds the select of the last
	 * year in the range.
	 */
	private JSelect moSelect;
	/**
	 * Shared by every instance; crearSelectSimple clones it before adapting it to a year.
	 */
	private static JSelect moSelectEstatica;
    /**
     * Template list whose column order fixes every lPosi constant; instances and per-year queries
     * work on clones of it. Its msTabla keeps the build year's table name, which crearSelectSimple
     * uses to find the fields to move.
     */
    private static JListDatos moListDatosEstatico = new JListDatos();

    private JDateEdu moDate1;
    private JDateEdu moDate2;
    /**
     * Stays null until crearSelect gets a non-empty shift.
     */
    private String msTurno;

    private String msCodTipoInsp;

	// posiciones campos.....
//se ordena la consulta por...
    public static final int lPosiORDEN;
    public static final int lPosiCODIGOTIPOINSPECCION;
    public static final int lPosiTIPOINSPECCIONDESCRIP;
    public static final int lPosiTIPOVEHICULO;
    public static final int lPosiTIPOMOTOR;


    // campos derivados de sentencias funciones
    public static final int lPosiNUMERO;
    public static final int lPosiTOTALEUR;
    public static final int lPosiTOTALEURUNIDAD;
    public static final int lPosiSEGURIDAD;
    public static final int lPosiGASES;
    public static final int lPosiSEGURIDADGASES;


    /**
     * Set from the position counter after the last field, 11 here, and used to size the per-column
     * sums in refrescar.
     */
    public static final int mclNumeroCampos;

    static {


    	  // Uses the year of the current date at class load, along with the getItv() value read at
    	  // that moment.
    	  JDateEdu loDate = new JDateEdu();

        moSelectEstatica = new JSelect(JTEEINSPECCIONES.getNombreTabla(loDate.getAno()));
        JTEEINSPECCIONES loInsp = new JTEEINSPECCIONES(null, JDatosGeneralesP.getDatosGenerales().getItv(), loDate.getAno());
        JTEETIPOSINSPECCION lotipoin = new JTEETIPOSINSPECCION(null);
        JTEEMATRICULAS loMatr = new JTEEMATRICULAS(null);

        moListDatosEstatico.msTabla = JTEEINSPECCIONES.getNombreTabla(loDate.getAno());
        // lPosi counts fields as they are added, so each constant matches the column the call just
        // before it appended; adding or reordering calls shifts every later position.
        int lPosi = 0;
        JUtilTabla.addCampoYGrupo(moSelectEstatica, moListDatosEstatico,
        													loInsp.msCTabla,
                                                            loInsp.getORDEN());

        lPosiORDEN = lPosi;
        lPosi++;
        JUtilTabla.addCampoYGrupo(moSelectEstatica, moListDatosEstatico,
                                                      "TIPOS INSPECCIÓN",
                                                      lotipoin.
                                                      getCODIGOTIPOINSPECCION());
        lPosiCODIGOTIPOINSPECCION = lPosi;
        lPosi++;
        JUtilTabla.addCampoYGrupo(moSelectEstatica, moListDatosEstatico,
                                                      "TIPOS INSPECCIÓN",
                                                      lotipoin.getDESCRIPCION());
        lPosiTIPOINSPECCIONDESCRIP = lPosi;
        lPosi++;
        JUtilTabla.addCampoYGrupo(moSelectEstatica, moListDatosEstatico,
                                                      "MATRÍCULAS",
                                                      loMatr.getTIPOVEHICULO());
        lPosiTIPOVEHICULO = lPosi;
        lPosi++;
        JUtilTabla.addCampoYGrupo(moSelectEstatica, moListDatosEstatico,
                                                      "MATRÍCULAS",
                                                      loMatr.getMOTOR());
        lPosiTIPOMOTOR = lPosi;
        lPosi++;
        // NINSPEC goes in through a function with code 0 instead of as a group field, and its
        // result fills the Número column.
        JUtilTabla.addCampoFuncion(moSelectEstatica, moListDatosEstatico,
							  loInsp.msCTabla,
                              loInsp.getNINSPEC(),
							  0
							  );
        lPosiNUMERO = lPosi;
        lPosi++;


        // TOTAL is added three times: here with function code 4 (Total), next as a group field
        // (Total por inspección), and last as the slot refrescar overwrites with the seguridad
        // plus gases sum.
        JUtilTabla.addCampoFuncion(moSelectEstatica, moListDatosEstatico,
                           loInsp.msCTabla,
                           loInsp.getTOTAL(),
                           4
                           );
        lPosiTOTALEUR = lPosi;
        lPosi++;
        JUtilTabla.addCampoYGrupo(moSelectEstatica, moListDatosEstatico,
        									loInsp.msCTabla,
                                            loInsp.getTOTAL());
        lPosiTOTALEURUNIDAD = lPosi;
        lPosi++;

        JUtilTabla.addCampoYGrupo(moSelectEstatica, moListDatosEstatico,
                                            	  loInsp.msCTabla,
                                                  loInsp.getCANTIDAD());
		// The Seguridad column holds CANTIDAD and the Gases column holds CANTIDADMEDIO, the fields
		// added just before each.
		lPosiSEGURIDAD = lPosi;
		lPosi++;
		JUtilTabla.addCampoYGrupo(moSelectEstatica, moListDatosEstatico,
										  loInsp.msCTabla,
										  loInsp.getCANTIDADMEDIO());
		lPosiGASES = lPosi;
		lPosi++;

		JUtilTabla.addCampoYGrupo(moSelectEstatica, moListDatosEstatico,
                                          loInsp.msCTabla,
                                          loInsp.getTOTAL());
          lPosiSEGURIDADGASES = lPosi;
          lPosi++;
          // Only the derived columns get captions here.
          getFieldEstatico(lPosiNUMERO).setCaption("Número");
          getFieldEstatico(lPosiTOTALEUR).setCaption("Total");
          getFieldEstatico(lPosiTOTALEURUNIDAD).setCaption("Total por inspección");
          getFieldEstatico(lPosiSEGURIDAD).setCaption("Seguridad");
          getFieldEstatico(lPosiGASES).setCaption("Gases");
          getFieldEstatico(lPosiSEGURIDADGASES).setCaption("Seguridad+gases");
          mclNumeroCampos = lPosi;



      }
    /**
     * Reads the shared template's field definitions, not an instance's list.
     */
    public static JFieldDef getFieldEstatico(int plPosi) {
		return moListDatosEstatico.getFields(plPosi);
	}

    public JCCuentasTipoTarifa(IServerServidorDatos poServidorDatos) {
		  try {
			// If cloning throws, the exception is only logged and the lines below still run.
			moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
		} catch (Exception ex) {
			JDepuracion.anadirTexto(this.getClass().getName(), ex);
		}

		  //se asignan el servidor y el listener a la lista clonada
			moList.moServidor = poServidorDatos;
			moList.addListener(this);
    }
	@Override
	public boolean getPasarCache() {
		// refrescar passes this value instead of its pbPasarACache argument, so recuperarDatos
		// always gets false for caching.
		return false;
	}

	/**
	 * @return JListDatos
	 */
	@Override
	public JListDatos getList() {
		return moList;
	}
	 public void crearSelectSimple(int plAno) {
		 try {
			// Working on a clone keeps the per-year table names, joins, order and filters out of
			// the shared template.
			moSelect = (JSelect)moSelectEstatica.clone();
			moSelect.setTabla(JTEEINSPECCIONES.getTablaNombre(plAno));
			// de la tabla genérica a la tabla correcta
			JDateEdu loDate = new JDateEdu();
			 // Fields and group fields are moved to the requested year's table by matching the
			 // template year's name. Names that do not match are left alone.
			 for (int i=0; i< moSelect.getCampos().size(); i++){
				 // Example: with the template built on year N's table and plAno N-2, each field
				 // whose table equals year N's name moves to year N-2's table, while MATRÍCULAS
				 // and TIPOS INSPECCIÓN fields keep their tables.
				 if (moSelect.getCampo(i).getTabla().equals(moListDatosEstatico.msTabla))
					 moSelect.getCampo(i).setTabla(JTEEINSPECCIONES.getNombreTabla(plAno));
			 }
			 for (int i=0; i< moSelect.getCamposGroup().size(); i++){
				 if (((JSelectCampo)moSelect.getCamposGroup().get(i)).getTabla().equals(moListDatosEstatico.msTabla))
						 ((JSelectCampo)moSelect.getCamposGroup().get(i)).setTabla(JTEEINSPECCIONES.getNombreTabla(plAno));
			 }

        // Joins inspections to TIPOS INSPECCIÓN by inspection type code and to MATRÍCULAS by
        // CODIGOMATRICULA, both with join type 0.
        moSelect.getFrom().addTabla(new JSelectUnionTablas(0,
																												  JTEEINSPECCIONES.getNombreTabla(plAno),
        																												 "TIPOS INSPECCIÓN",
                                                               new String[] {JTEEINSPECCIONES.getCODIGOTIPOINSPECCIONNombre()},
                                                               new String[] {JTEETIPOSINSPECCION.getCODIGOTIPOINSPECCIONNombre()}));
        moSelect.getFrom().addTabla(new JSelectUnionTablas(0,
        																							  JTEEINSPECCIONES.getNombreTabla(plAno),
                                                               "MATRÍCULAS",
                                                               new String[] {JTEEINSPECCIONES.getCODIGOMATRICULANombre()},
                                                               new String[] {JTEEMATRICULAS.getCODIGOMATRICULANombre()}));
        // Ordering follows the leading grouped columns: ORDEN, type code, vehicle type, motor.
        moSelect.addCampoOrder(JTEEINSPECCIONES.getNombreTabla(plAno),JTEEINSPECCIONES.getORDENNombre());
        moSelect.addCampoOrder("TIPOS INSPECCIÓN",JTEEINSPECCIONES.getCODIGOTIPOINSPECCIONNombre());
        moSelect.addCampoOrder("MATRÍCULAS",JTEEMATRICULAS.getTIPOVEHICULONombre());
        moSelect.addCampoOrder("MATRÍCULAS",JTEEMATRICULAS.getMOTORNombre());
        } catch (CloneNotSupportedException ex) {
			// A clone failure is only printed.
			ex.printStackTrace();
		}
	}

	 private void crearSelectInterna(int plAno) {
		 try {
			 // Rebuilding from the template on every call keeps one year's filter from piling onto
			 // the next year's select.
			 crearSelectSimple(plAno);
			 JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
			 // fecha de inspección (campo 12) mayor o igual que la fecha inicial
			 loFiltro.addCondicionAND(2,  12, moDate1.toString());
			 JDateEdu loDate2 = (JDateEdu)moDate2.clone();
			// se suma un día para que entre toda la fecha final en la comparación
			loDate2.add(5, 1);
			 loFiltro.addCondicionAND(-1,  12,  loDate2.toString());
			 // turno (campo 29)
			 if ((msTurno != null) && !msTurno.equals(""))
				 loFiltro.addCondicionAND(0,  29,  msTurno);
			 // tipo de inspección (campo 1)
			 if (!JCadenas.isVacio(this.msCodTipoInsp))
				 loFiltro.addCondicionAND(0,  1,  msCodTipoInsp);
			 
			// The field numbers 12, 29 and 1 are resolved against the JTEEINSPECCIONES names and
			// types on the table for plAno.
			loFiltro.inicializar(JTEEINSPECCIONES.getTablaNombre(plAno), JTEEINSPECCIONES.malTipos,
								 JTEEINSPECCIONES.masNombres); 
			moSelect.getWhere().addCondicion(0, loFiltro);

			 
		 } catch (Exception ex) {
			 // Errors are only printed and never reach refrescar.
			 ex.printStackTrace();
		 }

	 }
	    /**
	     * Stores only the range; shift and inspection type keep any values set by an earlier call.
	     */
	    public void crearSelect(JDateEdu poDate1, JDateEdu poDate2) {
			moDate1 = poDate1;
			moDate2 = poDate2;
	    }

	 /**
	  * Dates are always replaced, shift and type only when non-empty, so empty strings do not
	  * remove an earlier filter.
	  */
	 public void crearSelect(JDateEdu poDate1, JDateEdu poDate2, String psTurno, String psCodTipoInsp) {
		moDate1 = poDate1;
		moDate2 = poDate2;
		if (!JCadenas.isVacio(psTurno))
			msTurno = psTurno;
		 if (!JCadenas.isVacio(psCodTipoInsp))
			 msCodTipoInsp = psCodTipoInsp;
	 }
    /**
     * Permite rellenar la JList de datos con datos. Importante: primero se
     * rellena el select para después llamar a este método.
     * @param pbPasarACache boolean
     * @param pbLimpiarCache boolean muchas veces puede que se quiera limpiar
     * cache para que no se almacenen distintas consultas y realmente sólo
     * se pueda mirar la consulta más reciente
     */
    @Override
    public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
			// One running sum per column, indexed by field position; only some of them feed the
			// footer row.
			double[] ladDoubles = new double[mclNumeroCampos];
			double ldTotales = 0.0;
			// Earlier results are dropped so repeated refreshes do not stack rows.
			moList.clear();
			// una consulta por cada año, ya que cada año tiene su tabla de inspecciones
			for (int i= moDate1.getAno(); i<=moDate2.getAno(); i++) {
				// Each year queries its own table with the full date range; a range from mid year
				// N to early year N+1 runs two queries, one per table.
				this.crearSelectInterna(i);
				// Each year gets its own result list cloned from the template, given this
				// instance's server and listener.
				JListDatos loList = moListDatosEstatico.Clone();
				  loList.moServidor = moList.moServidor;
					loList.addListener(this);

				  loList.recuperarDatos(moSelect, getPasarCache(),0,pbLimpiarCache);

				if (loList.moveFirst() ) {
					do {
					     // Total is reduced to two decimals in the row itself, so ldTotales and
					     // the column sum both add the reduced value.
					     loList.getFields(this.lPosiTOTALEUR).setValue(JConversiones.numeroDecimales(loList.getFields(this.lPosiTOTALEUR).getDouble(), 2));
					     // The last column is rebuilt from the other two, e.g. Seguridad 10.5 and
					     // Gases 3.25 give 13.75, replacing the TOTAL the query put there.
					     loList.getFields(this.lPosiSEGURIDADGASES).setValue(JConversiones.numeroDecimales(loList.getFields(this.lPosiSEGURIDAD).getDouble(), 2) + JConversiones.numeroDecimales(loList.getFields(this.lPosiGASES).getDouble(), 2));
						ldTotales += loList.getFields(this.lPosiTOTALEUR).getDouble();
						// Sums every column by position after the rewrites above, so the
						// Seguridad+gases sum uses the derived values.
						for (int l=0; l<ladDoubles.length; l++)
							ladDoubles[l] += loList.getFields(l).getDouble();

						loList.update(false);
					} while (loList.moveNext());
				 }

				// Second pass copies the adjusted rows into the instance list.
				if (loList.moveFirst() ) {
					do {
						moList.add(loList.moFila());
					} while (loList.moveNext());
				}

				}
			moList.update(false);
			


			// The footer is appended even when no year returned rows or the range covers no year,
			// in which case its sums are 0.
			moList.addNew();
			// Only the description and the five numeric columns are set; ORDEN, codes, vehicle,
			// motor and Total por inspección are not.
			moList.getFields(lPosiTIPOINSPECCIONDESCRIP).setValue("SUMA TOTALES");
			moList.getFields(this.lPosiNUMERO).setValue(JConversiones.numeroDecimales(ladDoubles[this.lPosiNUMERO], 2));
			// Total comes from ldTotales, the sum of the two-decimal row totals; the other sums
			// come from ladDoubles.
			moList.getFields(this.lPosiTOTALEUR).setValue(JConversiones.numeroDecimales(ldTotales, 2));
			moList.getFields(this.lPosiSEGURIDAD).setValue(JConversiones.numeroDecimales(ladDoubles[this.lPosiSEGURIDAD], 2));
			moList.getFields(this.lPosiGASES).setValue(JConversiones.numeroDecimales(ladDoubles[this.lPosiGASES], 2));
			moList.getFields(this.lPosiSEGURIDADGASES).setValue(JConversiones.numeroDecimales(ladDoubles[this.lPosiSEGURIDADGASES], 2));
			moList.update(false);

		 }

		@Override
		public JFieldDef getField(int plPosi) {
			// Reads from the instance list, not from the template as getFieldEstatico does.
			return moList.getFields(plPosi);
		}
		public JSelect getSelect() {
			return moSelect;
		}
		public void addFilaPorClave(IFilaDatos poFila) throws Exception {
			// Cases 1 and 3 act on the list's current row, so that row must be positioned first;
			// any other type throws.
			switch (poFila.getTipoModif())
			{
				case 1:
					//Nos llegan todos los datos de una modificación
					moList.getFields().cargar(poFila);
					moList.update(false);
				break;
				case 2:
					//Nos llegan todos los datos de una inserción
					moList.addNew();
					moList.getFields().cargar(poFila);
					moList.update(false);
				break;
				case 3:
					//Borramos elemento seleccionado
					moList.borrar(false);
				break;
				default:
					throw new Exception("Tipo modificación incorrecto");
			}
		}


}
