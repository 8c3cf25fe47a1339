/*
 * Finds inspections whose registered chassis number differs from the one returned by a DGT lookup,
 * for a date range that may cross several yearly inspection tables. crearSelect only stores the
 * dates and the station, so it must be called before refrescar, which reads them. For each year in
 * the range, refrescar rebuilds moSelect through crearSelectInterna and crearSelectSimple, loads
 * that year's rows into a temporary list and checks each one with JTEEINSPECCIONES.getDGTConsulta.
 * Rows that differ are copied into the shared moList with column 2 replaced by the looked-up
 * chassis number, so moList holds the matches of every year.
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

import solnoTra.tablasExtend.JTEECLIENTES;
import solnoTra.tablasExtend.JTEECODIGOSPOSTALES;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEEINSPECCIONESATRIB;
import solnoTra.tablasExtend.JTEEMATRICULAS;
import solnoTra.tablasExtend.dgt.JDGTConsulta;

import utiles.JDateEdu;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JCDGTBastidores
    extends JSTabla
    implements IConsulta {

    /**
     * Rebuilt for each year inside refrescar, so after a refresh it holds the select of the last
     * year in the range; it is null until refrescar has run.
     */
    private JSelect moSelect;
    /**
     * moDate1, moDate2 and msEstacion are set only by crearSelect; refrescar and
     * crearSelectInterna read them without a null check.
     */
    private JDateEdu moDate1;
    private JDateEdu moDate2;
    private String  msEstacion;

    //Posiciones de los campos en la tabla
    public static int lPosiTITULAR = 0;
   	public static int lPosiMATRICULA = 1;
   	public static int lPosiBASTIDORINCORRECTO = 2;
   	public static int lPosiBASTIDORCORRECTO = 3;
   	public static int lPosiDOMICILIO = 4;
   	public static int lPosiCP = 5;
   	public static int lPosiPROVINCIA = 6;
   	public static int lPosiLOCALIDAD = 7;

    public static String msCTabla = "INSPECCIONES";

    public static int mclNumeroCampos = 8;
    /**
     * Captions by column position; the order must match the lPosi constants and the order of the
     * addCampo calls in crearSelectSimple.
     */
    public static String[] masNombres = {"Titular",
                                       "Matr\u00edcula",
                                       "Bastidor incorrecto",
                                       "Bastidor correcto",
                                       "Domicilio",
                                       "CP",
                                       "Provincia",
                                       "Localidad"
    };
    public static int[] malTipos = {0, 0, 0, 0, 0,0,0,0};
    public static int[] malTamanos = {0, 0, 0, 0, 0,0,0,0};
    public static int[] malCamposPrincipales = {0};

    public JCDGTBastidores(IServerServidorDatos poServidorDatos) {
        moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
        moList.addListener(this);
    }
    public JCDGTBastidores() {
      this(null);
    }

    public static String getNombreTabla(int plAno) {
        return "INSPECCIONES" + String.valueOf(plAno);
    }

    public boolean getPasarCache() {
        return false;
    }

    /**
     * Returns null before the first refrescar, and afterwards the select of the last year
     * processed rather than a select covering the whole range.
     */
    public JSelect getSelect() {
        return moSelect;
    }

    /**
     * Type 2 calls addNew before loading the row's values, so they go into a new row. Type 1 loads
     * them without addNew, onto the list's current row. Type 3 deletes the current row, and any
     * other type is ignored.
     */
    public void addFilaPorClave(IFilaDatos poFila) throws Exception {
      switch (poFila.getTipoModif()) {
         case 1: {
            moList.getFields().cargar(poFila);
            moList.update(false);
            break;
         }
         case 2: {
            moList.addNew();
            moList.getFields().cargar(poFila);
            moList.update(false);
            break;
         }
         case 3: moList.borrar(false); break;
         default: break;
      }
    }

    public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
    	moList.clear();
    	// Both year bounds are inclusive, so a range within one year makes a single pass and a
    	// range spanning two years queries two tables.
    	for (int i=moDate1.getAno(); i<=moDate2.getAno(); i++){
            crearSelectInterna(i, moDate1, moDate2);
            // A fresh list is used for each year. Only rows that pass the check below are copied
            // into moList, which is emptied only once before the loop, so rows from every year of the range
            // accumulate there.
            JListDatos loList = new JListDatos(moList.moServidor, msCTabla, masNombres, malTipos, malCamposPrincipales, masNombres, malTamanos);
            loList.addListener(this);
            loList.recuperarDatos(moSelect, getPasarCache(), 0, pbLimpiarCache);

            if (loList.moveFirst())
                do {
                	// Position 2 holds the INSPECCIONESATRIB value column, by the field order of
                	// crearSelectSimple; that value is what is passed to the lookup.
                	JDGTConsulta loConsulta = JTEEINSPECCIONES.getDGTConsulta(loList.moFila().msCampo(lPosiBASTIDORINCORRECTO));
                	String lsBastidor = loList.moFila().msCampo(lPosiBASTIDORCORRECTO).toUpperCase();
                	// A row is kept only when the lookup returned a non-empty chassis number that
                	// differs, ignoring case, from the registration's chassis at position 3.
                	if(!loConsulta.getField("Bastidor").getString().toUpperCase().equalsIgnoreCase(lsBastidor)
                   	   &&!loConsulta.getField("Bastidor").isVacio()){
                  	   String[] las = loList.moFila().moArrayDatos();
                  	   // Column 2 is overwritten with the looked-up chassis number before the row
                  	   // is copied, so the report shows that value instead of the attribute value.
                  	   las[lPosiBASTIDORINCORRECTO] = loConsulta.getField("Bastidor").getString();
                  	   loList.moFila().setArray(las);
                       moList.add(loList.moFila());
                	}
            } while (loList.moveNext());
    	}
    }

    public JListDatos getList(){
    	return moList;
    }
    
    /**
     * A new JSelect is created on each call, so the joins and conditions of one year never carry
     * over into the next year's query.
     */
    private void crearSelectSimple(int plAno) {
    	moSelect = new JSelect(JTEEINSPECCIONES.getNombreTabla(plAno));
    	moSelect.getFrom().addTabla(new JSelectUnionTablas(0, JTEEINSPECCIONES.getNombreTabla(plAno),"CLIENTES",new String[]{JTEEINSPECCIONES.getCLIENTEQUESTORNombre()}, new String[]{JTEECLIENTES.getCODIGOCLIENTESNombre()}));
    	moSelect.getFrom().addTabla(new JSelectUnionTablas(0, "CLIENTES","CODIGOS POSTALES",new String[]{JTEECLIENTES.getCODIGOPOSTALNombre()}, new String[]{JTEECODIGOSPOSTALES.getCODIGOPOSTALNombre()}));
    	moSelect.getFrom().addTabla(new JSelectUnionTablas(1, JTEEINSPECCIONES.getNombreTabla(plAno),"INSPECCIONESATRIB",new String[]{JTEEINSPECCIONES.getNINSPECNombre()},new String[]{JTEEINSPECCIONESATRIB.getNINSPECNombre()} ));
        moSelect.getFrom().addTabla(new JSelectUnionTablas(1, JTEEINSPECCIONES.getNombreTabla(plAno),"MATR\u00cdCULAS",new String[]{JTEEINSPECCIONES.getCODIGOMATRICULANombre()},new String[]{JTEEMATRICULAS.getCODIGOMATRICULANombre()} ));
    	//Anadimos los campos
    	moSelect.addCampo("CLIENTES",JTEECLIENTES.getTITULARNombre());
        // The order of these calls sets the column positions: titular 0, registration 1, attribute
        // value 2, chassis 3, address 4, then postcode, province and locality 5 to 7.
        moSelect.addCampo("MATR\u00cdCULAS", JTEEMATRICULAS.getMATRICULANombre());
        moSelect.addCampo("INSPECCIONESATRIB", JTEEINSPECCIONESATRIB.getVALORNombre());
        moSelect.addCampo("MATR\u00cdCULAS", JTEEMATRICULAS.getBASTIDORNombre());
        moSelect.addCampo("CLIENTES", JTEECLIENTES.getDOMICILIONombre());
        moSelect.addCampo("CODIGOS POSTALES", JTEECODIGOSPOSTALES.getCPNombre());
        moSelect.addCampo("CODIGOS POSTALES", JTEECODIGOSPOSTALES.getPROVINCIANombre());
        moSelect.addCampo("CODIGOS POSTALES", JTEECODIGOSPOSTALES.getLOCALIDADNombre());
    }

   public void crearSelect(JDateEdu poDate1, JDateEdu poDate2, String psEstacion) {
   		moDate1 = poDate1;
   		moDate2 = poDate2;
   		msEstacion = psEstacion;
   	}
    /**
     * Adds three conjunction filters with code 0 to the fresh select. The first is a date range on
     * field 12 of the year's inspection table, the second matches station, year and attribute 58
     * in INSPECCIONESATRIB, and the third is a condition on that table's field 4.
     */
    private void crearSelectInterna(int plAno, JDateEdu poDate1, JDateEdu poDate2) throws CloneNotSupportedException {
        crearSelectSimple(plAno);
    	
    	JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
        loFiltro.addCondicion(0, 2, 12, poDate1.toString());
        //Se trabaja sobre una copia para no modificar la fecha recibida
        JDateEdu loD2 = (JDateEdu) poDate2.clone();
        // The upper bound passed to the filter is the day after the end date. For example, an end
        // date of 31 March becomes 1 April.
        loD2.add(Calendar.DAY_OF_MONTH, 1);
        loFiltro.addCondicion(0, -1, 12, loD2.toString());
        loFiltro.inicializar(JTEEINSPECCIONES.getNombreTabla(plAno), JTEEINSPECCIONES.malTipos, JTEEINSPECCIONES.masNombres);
        moSelect.getWhere().addCondicion(0, loFiltro);
        loFiltro = new JListDatosFiltroConj();
        // Condition on fields 0, 1 and 3: field 0 is the station stored by crearSelect, field 1 is
        // the year being processed, and field 3 is the fixed value 58.
        loFiltro.addCondicion(0, 0, 0, msEstacion);
        loFiltro.addCondicion(0, 0, 1,String.valueOf(plAno));
        loFiltro.addCondicion(0, 0, 3,String.valueOf(58));
        loFiltro.inicializar("INSPECCIONESATRIB", JTEEINSPECCIONESATRIB.malTipos, JTEEINSPECCIONESATRIB.masNombres);
        moSelect.getWhere().addCondicion(0,loFiltro);
        loFiltro = new JListDatosFiltroConj();
        loFiltro.addCondicion(0, -3, 4,"");
        loFiltro.inicializar("INSPECCIONESATRIB", JTEEINSPECCIONESATRIB.malTipos, JTEEINSPECCIONESATRIB.masNombres);
        moSelect.getWhere().addCondicion(0,loFiltro);
    }


}
