/*
 * Totals inspection counts and amounts by inspection type and vehicle classification over a date
 * range that can span several yearly tables. crearSelect stores the range. refrescar then builds a
 * grouped query for each year with crearSelectInterna and fetches it into a temporary list. It
 * appends those rows to moList and finally sorts moList on the eight key columns. Rows for the
 * same key in different years are kept as separate rows.
 */
package solnoTra.plugIn.impresion.consultas;

import java.util.Calendar;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;

import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEEMATRICULAS;
import solnoTra.tablasExtend.JTEETIPOSINSPECCION;

import utiles.JDateEdu;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JTCTotalesImportes extends JSTabla implements IConsulta {

    /**
     * Holds the query of the year being processed. It is replaced for each year, and getPasarCache
     * reads it.
     */
    JSelect moSelect;
    JDateEdu moDate1;
    JDateEdu moDate2;

    public static final int lPosiTIPOINSPECCION = 0;
    public static final int lPosiTIPOINSPECCIONDESCRIPCION = 1;
    public static final int lPosiORDEN = 2;
    public static final int lPosiORDENRUIDO = 3;
    public static final int lPosiCLASIFCONSTRUC = 4;
    public static final int lPosiCLASIFUTIL = 5;
    public static final int lPosiTIPOVEHICULO = 6;
    public static final int lPosiTIPOMOTOR = 7;
    /**
     * Positions 8 to 11 hold aggregated values; positions 0 to 7 are the grouping columns.
     */
    public static final int lPosiNUMEROINSP = 8;
    public static final int lPosiTOTALCANTIDAD = 9;
    public static final int lPosiTOTALCANTIDADMEDIO = 10;
    public static final int lPosiTOTALRUIDOS = 11;

    public static String msCTabla = "INSPECCIONES";
    public static int mclNumeroCampos = lPosiTOTALRUIDOS + 1;

    public static String[] masNombres = new String[]{
        "Código Tipo Inspección",
        "Tipo inspección",
        "Orden",
        "Orden Ruído",
        "Clasif. Construc.",
        "Clasif. util.",
        "Tipo vehículo",
        "Tipo motor",
        "Número insp.",
        "Cantidad Seguridad",
        "Cantidad Humos",
        "Cantidad Ruidos"
    };
    public static int[] malTipos = new int[]{
        0, 0, 0, 0,
        0, 0, 0, 0,
        0, 0, 0, 0
    };
    public static int[] malTamanos = new int[]{
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };
    /**
     * The eight grouping columns act as the list's key and as the order used by refrescar's final
     * sort.
     */
    public static int[] malCamposPrincipales = new int[]{
        lPosiTIPOINSPECCION, lPosiTIPOINSPECCIONDESCRIPCION, lPosiORDEN, lPosiORDENRUIDO,
        lPosiCLASIFCONSTRUC, lPosiCLASIFUTIL, lPosiTIPOVEHICULO, lPosiTIPOMOTOR};

    public JTCTotalesImportes(IServerServidorDatos poServidorDatos) {
        moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos,
                malCamposPrincipales, malTamanos);
        moList.addListener(this);
    }

    /**
     * Builds the list with a null server.
     */
    public JTCTotalesImportes() {
        this(null);
    }

    /**
     * Appends the year to the base name, so 2021 gives "INSPECCIONES2021".
     */
    public static String getNombreTabla(int plAno) {
        return "INSPECCIONES" + String.valueOf(plAno);
    }

    public boolean getPasarCache() {
        // True when the server already holds a result cached under the current select's text.
        // Because it reads moSelect, its answer depends on which year's select was built last.
        return moList.moServidor.getEnCache(moSelect.toString()) != null;
    }

    public JSelect getSelect() {
        return moSelect;
    }

    public void addFilaPorClave(IFilaDatos poFila) throws Exception {
        // Type 1 overwrites the current record, 2 appends a new record and 3 deletes the current
        // one. Other types are ignored without error, unlike JCVehiculosConTasa.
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
        }
    }

    public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
        // moList is emptied once; each year's rows are then appended to it.
        moList.clear();
        //recorrer todos los anos
        for (int i = moDate1.getAno(); i <= moDate2.getAno(); i++) {
            crearSelectInterna(i, moDate1, moDate2);

            // A temporary list for each year, with the same column layout as moList.
            JListDatos loList = new JListDatos(moList.moServidor, msCTabla, masNombres, malTipos, malCamposPrincipales, masNombres, malTamanos);
            loList.addListener(this);
            // getPasarCache() is evaluated after this year's select is built, so it checks the
            // cache entry for this year's query.
            loList.recuperarDatos(moSelect, getPasarCache(), 0, pbLimpiarCache);
            if (loList.moveFirst()) {
                do {
                    moList.add(loList.moFila());
                } while (loList.moveNext());
            }
        }//cada ano
        // Sorting on the key columns places rows of the same group from different years next to
        // each other.
        moList.ordenar(malCamposPrincipales);
    }

    public JListDatos getList() {
        return moList;
    }

    private void crearSelectSimple(int plAno) {

        // Both joins start from plAno's inspections table: the type code joins TIPOS INSPECCIÓN,
        // and the registration code joins MATRÍCULAS.
        moSelect = new JSelect(JTEEINSPECCIONES.getNombreTabla(plAno));

        moSelect.getFrom().addTabla(new JSelectUnionTablas(0
                , JTEEINSPECCIONES.getNombreTabla(plAno)
                , "TIPOS INSPECCIÓN"
                , new String[]{JTEEINSPECCIONES.getCODIGOTIPOINSPECCIONNombre()}
                , new String[]{JTEETIPOSINSPECCION.getCODIGOTIPOINSPECCIONNombre()}));

        moSelect.getFrom().addTabla(new JSelectUnionTablas(0
                , JTEEINSPECCIONES.getTablaNombre(plAno)
                , "MATRÍCULAS"
                , new String[]{JTEEINSPECCIONES.getCODIGOMATRICULANombre()}
                , new String[]{JTEEMATRICULAS.getCODIGOMATRICULANombre()}));

        // Fields are added in lPosi order, 0 to 11, so the fetched columns line up with masNombres
        // and the position constants.
        moSelect.addCampo("TIPOS INSPECCIÓN", JTEETIPOSINSPECCION.getCODIGOTIPOINSPECCIONNombre());
        moSelect.addCampo("TIPOS INSPECCIÓN", JTEETIPOSINSPECCION.getDESCRIPCIONNombre());
        moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno), JTEEINSPECCIONES.getORDENNombre());
        moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno), JTEEINSPECCIONES.getORDENRUIDONombre());
        moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno), JTEEINSPECCIONES.getCLASICONTRUCNombre());
        moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno), JTEEINSPECCIONES.getCLASIUTILINombre());
        moSelect.addCampo("MATRÍCULAS", JTEEMATRICULAS.getTIPOVEHICULONombre());
        moSelect.addCampo("MATRÍCULAS", JTEEMATRICULAS.getMOTORNombre());
        // The last four fields are aggregates with function codes 0 and 4, matching positions 8 to
        // 11.
        moSelect.addCampo(0, JTEEINSPECCIONES.getTablaNombre(plAno), JTEEINSPECCIONES.getNINSPECNombre());
        moSelect.addCampo(4, JTEEINSPECCIONES.getTablaNombre(plAno), JTEEINSPECCIONES.getCANTIDADNombre());
        moSelect.addCampo(4, JTEEINSPECCIONES.getTablaNombre(plAno), JTEEINSPECCIONES.getCANTIDADMEDIONombre());
        moSelect.addCampo(4, JTEEINSPECCIONES.getTablaNombre(plAno), JTEEINSPECCIONES.getCANTIDADRUIDONombre());

        // Every plain field above is repeated as a group field, so each distinct key combination
        // gives one row per year.
        moSelect.addCampoGroup("TIPOS INSPECCIÓN", JTEETIPOSINSPECCION.getCODIGOTIPOINSPECCIONNombre());
        moSelect.addCampoGroup("TIPOS INSPECCIÓN", JTEETIPOSINSPECCION.getDESCRIPCIONNombre());
        moSelect.addCampoGroup(JTEEINSPECCIONES.getTablaNombre(plAno), JTEEINSPECCIONES.getORDENNombre());
        moSelect.addCampoGroup(JTEEINSPECCIONES.getTablaNombre(plAno), JTEEINSPECCIONES.getORDENRUIDONombre());
        moSelect.addCampoGroup(JTEEINSPECCIONES.getTablaNombre(plAno), JTEEINSPECCIONES.getCLASICONTRUCNombre());
        moSelect.addCampoGroup(JTEEINSPECCIONES.getTablaNombre(plAno), JTEEINSPECCIONES.getCLASIUTILINombre());
        moSelect.addCampoGroup("MATRÍCULAS", JTEEMATRICULAS.getTIPOVEHICULONombre());
        moSelect.addCampoGroup("MATRÍCULAS", JTEEMATRICULAS.getMOTORNombre());

    }

    public void crearSelect(JDateEdu poDate1, JDateEdu poDate2) {
        moDate1 = poDate1;
        moDate2 = poDate2;
    }

    private void crearSelectInterna(int plAno, JDateEdu poDate1, JDateEdu poDate2) {
        try {
            this.crearSelectSimple(plAno);
            // The date conditions on column 12 go straight on the where clause; the first is
            // against poDate1.
            moSelect.getWhere().addCondicion(0, 2, 12, poDate1.toString());
            // Reassigning the parameter to a clone leaves the caller's moDate2 unchanged.
            // refrescar still reads it for later years and for its loop bound.
            poDate2 = (JDateEdu) poDate2.clone();
            poDate2.add(Calendar.DATE, 1);
            moSelect.getWhere().addCondicion(0
                    , -1, 12
                    , poDate2.toString());
            // Resolves the column indices using plAno's table name with JTEEINSPECCIONES's types
            // and names.
            moSelect.getWhere().inicializar(JTEEINSPECCIONES.getNombreTabla(plAno)
                    , JTEEINSPECCIONES.malTipos, JTEEINSPECCIONES.masNombres);
        } catch (Exception ex) {
            // Errors are only printed; refrescar then fetches with whatever moSelect holds.
            ex.printStackTrace();
        }
    }
}
