/*
 * Builds a report of inspection totals with IVA amounts over a date range that may span several
 * yearly tables. A static template query on the current year's inspections table defines nine
 * aggregated columns. Each instance copies that template once for each year in the range.
 * crearSelect stores the range. refrescar then goes through each year: it copies and retargets the
 * template to that year's table, adds the date filter, fetches the rows into a clone of the static
 * list, turns the stored IVA percentages into amounts and appends the rows to moList. The static
 * select, the static list and the lPosi positions are shared by every instance.
 */
package solnoTra.plugIn.impresion.consultas;

import java.util.Calendar;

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
import solnoTra.tablasExtend.JTEETIPOSINSPECCION;

import utiles.JConversiones;
import utiles.JDateEdu;
import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JCVehiculosConTasa extends JSTabla implements IConsulta {

    /**
     * Holds the query for the year being fetched. crearSelectSimple rebuilds it from
     * moSelectEstatica for each year, so after refrescar it holds the last year's query.
     */
    private JSelect moSelect;
    private static JSelect moSelectEstatica;
    /**
     * Shared by every instance. Its msTabla records the template year's table name, which
     * crearSelectSimple looks for when retargeting fields.
     */
    private static JListDatos moListDatosEstatico = new JListDatos();
    private JDateEdu moDate1;
    private JDateEdu moDate2;

    //Número de inspecciones
    public static final int lPosiNUMEROINSPECCIONES;
    //Campo cantidad
    public static final int lPosiCANTIDAD;
    //Cantidad gases
    public static final int lPosiCANTIDADMEDIO;
    //Cantidad ruidos
    public static final int lPosiCANTIDADRUIDOS;
    //IVA sobre seguridad
    public static final int lPosiIVA;
    //IVA sobre gases
    public static final int lPosiIVAMEDIO;
    //IVA sobre ruido
    public static final int lPosiIVARUIDO;
    //Tasa
    public static final int lPosiTASA;
    //Total
    public static final int lPosiTOTALEUR;

    /**
     * Read from lPosi after the last field is added, so it is 9.
     */
    public static final int mclNumeroCampos;

    static {
        // The template is built on the current year's table name. crearSelectSimple retargets only
        // the fields whose table matches that same template-year name.
        JDateEdu loDate = new JDateEdu();
        moSelectEstatica = new JSelect(JTEEINSPECCIONES.getNombreTabla(loDate.getAno()));
        JTEEINSPECCIONES loInsp = new JTEEINSPECCIONES(null, JDatosGeneralesP.getDatosGenerales().getItv(), loDate.getAno());
        // The reference is not kept; only what the constructor does matters here.
        new JTEETIPOSINSPECCION(null);

        moListDatosEstatico.msTabla = JTEEINSPECCIONES.getNombreTabla(loDate.getAno());

        // lPosi counts fields as they are added, so each constant equals that field's column
        // index. A new field must be added together with its lPosi++ at the spot where its column
        // should sit.
        int lPosi = 0;

        
        JUtilTabla.addCampoFuncion(moSelectEstatica, moListDatosEstatico, loInsp.msCTabla, loInsp.getNINSPEC(), 0);
        lPosiNUMEROINSPECCIONES = lPosi++;

        JUtilTabla.addCampoFuncion(moSelectEstatica, moListDatosEstatico, loInsp.msCTabla, loInsp.getCANTIDAD(), 4);
        lPosiCANTIDAD = lPosi++;

        JUtilTabla.addCampoFuncion(moSelectEstatica, moListDatosEstatico, loInsp.msCTabla, loInsp.getCANTIDADMEDIO(), 4);
        lPosiCANTIDADMEDIO = lPosi++;

        JUtilTabla.addCampoFuncion(moSelectEstatica, moListDatosEstatico, loInsp.msCTabla, loInsp.getCANTIDADRUIDO(), 4);
        lPosiCANTIDADRUIDOS = lPosi++;

        JUtilTabla.addCampoYGrupo(moSelectEstatica, moListDatosEstatico, loInsp.msCTabla, loInsp.getIVA100());
        lPosiIVA = lPosi++;

        // The same IVA100 column is added three times, as field and group field. This gives three
        // copies of the percentage, which refrescar overwrites with the security, gases and noise
        // IVA amounts.
        JUtilTabla.addCampoYGrupo(moSelectEstatica, moListDatosEstatico, loInsp.msCTabla, loInsp.getIVA100());
        lPosiIVAMEDIO = lPosi++;

        JUtilTabla.addCampoYGrupo(moSelectEstatica, moListDatosEstatico, loInsp.msCTabla, loInsp.getIVA100());
        lPosiIVARUIDO = lPosi++;
        
        JUtilTabla.addCampoFuncion(moSelectEstatica, moListDatosEstatico, loInsp.msCTabla, loInsp.getTASA(), 4);
        lPosiTASA = lPosi++;
        
        JUtilTabla.addCampoFuncion(moSelectEstatica, moListDatosEstatico, loInsp.msCTabla, loInsp.getTOTAL(), 4);
        lPosiTOTALEUR = lPosi++;
        
        moListDatosEstatico.getFields(lPosiTOTALEUR).setCaption("Total euros");
        moListDatosEstatico.getFields(lPosiIVA).setCaption("IVA Seguridad");
        moListDatosEstatico.getFields(lPosiIVAMEDIO).setCaption("IVA Gases");
        moListDatosEstatico.getFields(lPosiIVARUIDO).setCaption("IVA Ruído");
        moListDatosEstatico.getFields(lPosiNUMEROINSPECCIONES).setCaption("Núm.Inspec.");
        mclNumeroCampos = lPosi;
    } //fin del bloque static

    /**
     * Returns the shared template's field definition without needing an instance; for example,
     * getFieldEstatico(lPosiIVA) carries the caption IVA Seguridad.
     */
    public static JFieldDef getFieldEstatico(int plPosi) {
        return moListDatosEstatico.getFields(plPosi);
    }

    public JCVehiculosConTasa(IServerServidorDatos poServidorDatos) {
        try {
            // Each instance gets its own list built from the template's fields. A failure while
            // cloning is only logged.
            moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
        } catch (Exception ex) {
            JDepuracion.anadirTexto(getClass().getName(), ex);
        }
        moList.moServidor = poServidorDatos;

        moList.addListener(this);
    }

    /**
     * Always false, so refrescar never passes its pbPasarACache argument on to the fetch.
     */
    public boolean getPasarCache() {
        return false;
    }

    @Override
    public JFieldDef getField(int plPosi) {
        return moList.getFields(plPosi);
    }

    public JSelect getSelect() {
        return moSelect;
    }

    public void addFilaPorClave(IFilaDatos poFila) throws Exception {
        // Type 1 overwrites the current record with the row, 2 appends a new record holding it,
        // and 3 deletes the current record. Any other type throws.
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

    /**
     * crearSelect must be called first, because moDate1 and moDate2 are used here. Each calendar
     * year in the range has its own table and query. For example, 15/11/2019 to 01/02/2021 queries
     * 2019, 2020 and 2021. moList is emptied first and the rows of each year are appended to it.
     */
    public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
        JListDatos loList = null;
        moList.clear();
        //recorrer todos los anos
        for (int i = moDate1.getAno(); i <= moDate2.getAno(); i++) {
            crearSelectInterna(i);

            // A fresh clone of the static list for each year keeps the fetch apart from moList.
            // Rows reach moList only after the IVA step.
            loList = moListDatosEstatico.Clone();
            loList.moServidor = moList.moServidor;
            loList.addListener(this);
            // pbLimpiarCache is passed through, while the cache flag comes from getPasarCache().
            loList.recuperarDatos(moSelect, this.getPasarCache(), 0, pbLimpiarCache);
            //Calcular la partes del iva por su IVA
            if (loList.moveFirst()) {
                do {
                    //El IVA es numero sin decimal, hay que dividirlo por 100
                    loList.getFields(lPosiIVA).setValue(JConversiones.numeroDecimales((loList.getFields(lPosiIVA).getDouble() * loList.getFields(lPosiCANTIDAD).getDouble() / 100), 2));
                    loList.getFields(lPosiIVAMEDIO).setValue(JConversiones.numeroDecimales((loList.getFields(lPosiIVAMEDIO).getDouble() * loList.getFields(lPosiCANTIDADMEDIO).getDouble() / 100), 2));
                    loList.getFields(lPosiIVARUIDO).setValue(JConversiones.numeroDecimales((loList.getFields(lPosiIVARUIDO).getDouble() * loList.getFields(lPosiCANTIDADRUIDOS).getDouble() / 100), 2));
                    loList.update(false); //guardar cambio sin hacer cambio en bd.
                } while (loList.moveNext());
            }
            if (loList.moveFirst()) {
                do {
                    // Rows are appended as they are, with no merging across years. A group present
                    // in two years therefore appears twice.
                    moList.add(loList.moFila());
                } while (loList.moveNext());

            }
            moList.moveFirst();
        }//cada ano
    }

    public JListDatos getList() {
        return moList;
    }

    /**
     * Retargets the template to plAno: the select's own table becomes getTablaNombre(plAno), and
     * matching fields and group fields move to getNombreTabla(plAno). If cloning fails, the stack
     * trace is printed and moSelect keeps its previous value.
     */
    public void crearSelectSimple(int plAno) {
        try {
            moSelect = (JSelect) moSelectEstatica.clone();
            JSelectCampo loCampo = null;
            //el select estatico no esta hecho para ese ano, adaptamoslo
            moSelect.setTabla(JTEEINSPECCIONES.getTablaNombre(plAno));
            JDateEdu loDate = new JDateEdu();
            //Cambiar los campos que haya que cambiar
            for (int i = 0; i < moSelect.getCampos().size(); i++) {

                loCampo = (JSelectCampo) moSelect.getCampo(i);
                // Only fields still pointing at the template year's table are moved to plAno's
                // table.
                if (loCampo.getTabla().equals(moListDatosEstatico.msTabla)) {
                    loCampo.setTabla(JTEEINSPECCIONES.getNombreTabla(plAno));
                }
            }
            for (int i = 0; i < moSelect.getCamposGroup().size(); i++) {
                loCampo = (JSelectCampo) moSelect.getCamposGroup().get(i);
                if (loCampo.getTabla().equals(moListDatosEstatico.msTabla)) {
                    loCampo.setTabla(JTEEINSPECCIONES.getNombreTabla(plAno));
                }
            }
            //Unir con los tipos de inspección
            moSelect.getFrom().addTabla(new JSelectUnionTablas(0, JTEEINSPECCIONES.getNombreTabla(plAno)
                    , "TIPOS INSPECCIÓN", new String[]{JTEEINSPECCIONES.getCODIGOTIPOINSPECCIONNombre()}
                    , new String[]{JTEETIPOSINSPECCION.getCODIGOTIPOINSPECCIONNombre()}));
        } catch (CloneNotSupportedException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds plAno's select, then attaches one conjunction filter. It compares column 12 with
     * moDate1, column 12 with the day after moDate2, and column 17 with "0". Every year's table
     * gets the same whole-range dates. Any exception is printed, and the select is left as far as
     * it got.
     */
    private void crearSelectInterna(int plAno) {
        try {
            crearSelectSimple(plAno);
            JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
            loFiltro.addCondicion(0, 2, 12, moDate1.toString());
            // Cloning keeps the stored end date unchanged. If it were changed, refrescar's loop
            // bound moDate2.getAno() would shift; for example, an end of 31 December would move
            // into the next year.
            JDateEdu loDate2 = (JDateEdu) moDate2.clone();
            loDate2.add(Calendar.DATE, 1);
            //moDate2 se presupone que no tiene hora y, por tanto, es las 0 horas.
            loFiltro.addCondicion(0, -1, 12, loDate2.toString());
            loFiltro.addCondicion(0, 1, 17, "0");
            // The filter is initialised with plAno's table name and JTEEINSPECCIONES's types and
            // names before it is added to the where clause.
            loFiltro.inicializar(JTEEINSPECCIONES.getTablaNombre(plAno), JTEEINSPECCIONES.malTipos, JTEEINSPECCIONES.masNombres);
            moSelect.getWhere().addCondicion(0, loFiltro);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only stores the range by reference; no query is built until refrescar.
     */
    public void crearSelect(JDateEdu poDate1, JDateEdu poDate2) {
        moDate1 = poDate1;
        moDate2 = poDate2;
    }
}
