/*
 * Reads a space-separated text file line by line, skipping its first line, and looks up each
 * plate's latest inspection across six yearly inspection tables. When the expiry date in the file
 * is earlier than the stored one, it writes a fixed-width line with vehicle and inspection data to
 * the result file. procesar drives the loop. getInspeccion builds one sorted list from
 * getInspecciones on first use and reuses it for every later line, and isCaducidad makes the date
 * comparison. The current plate and the inherited record counter are what the process exposes
 * while it runs.
 */
package solnoTra.plugInExportar.dgt;

import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;
import ListDatos.JUtilTabla;

import velmeZa.tablas.JTINSPECCIONES;
import velmeZa.tablas.JTMATRICULAS;
import velmeZa.tablas.JTTIPOSINSPECCION;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

import utiles.FechaMalException;
import utiles.JCadenas;
import utiles.JDateEdu;
import utiles.JFormat;

import utilesGUIx.controlProcesos.JProcesoAccionAbstracX;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.JPlugInContexto;

public class JComprobarFechaCaduc extends JProcesoAccionAbstracX {
    /**
     * Input and output file paths; the reference date's year picks the tables, and the date itself
     * feeds the expiry condition in every query.
     */
    private final String msFicheroDGT, msFicheroResult;
    private String msTituloActual = "", msFechaReferencia;
    /**
     * Union of all years' inspections, built once on the first lookup and shared; getInspeccion
     * returns this same list positioned on a row.
     */
    private JListDatos moListResult;
    
    /** Creates a new instance of JComprobarFechaCaduc */
    public JComprobarFechaCaduc(
        String psFicheroDGT, 
        String psFicheroResult,
        String psFechaReferencia) {
        msFicheroDGT = psFicheroDGT;
        msFicheroResult = psFicheroResult;
        msFechaReferencia = psFechaReferencia;
    }
    
    public String getTitulo() {
        return "Fecha caducidad";
    }

    public int getNumeroRegistros() {
        return -1;
    }
    
    public void procesar() throws Throwable {
        FileInputStream liFStream = null;
        BufferedReader liDStream = null;
        PrintStream loOutStream = null;
        char lcCaracterSepacion = ' ';
        JFilaDatosDefecto loFila = new JFilaDatosDefecto("");
        String lsMatr, lsFechaCadu, lsResul, inputLine;
        JDateEdu loDateEntrada;
        boolean lbContinuar;
        JListDatos loList = null;
        StringBuffer lsLineaSalidaBuf;
        // Station number from the general data, formatted with the pattern 0000 and written as a
        // fixed part of every output line.
        String lsEstacion = JFormat.msFormatearDouble(new Double(JDatosGeneralesP.getDatosGenerales().getItv()), "0000");
        
        try {
            liFStream = new FileInputStream(msFicheroDGT);
            liDStream = new BufferedReader(new InputStreamReader(liFStream));
            loOutStream = new PrintStream(msFicheroResult);
            inputLine = liDStream.readLine();   //Saltar la cabecera
            inputLine = liDStream.readLine();   //Leer la primera línea
            
            while (inputLine != null) {
                // Makes every line, an empty one included, end with the separator before it is
                // split into fields.
                if (inputLine.length() > 0){
                    if (inputLine.charAt(inputLine.length()-1) != lcCaracterSepacion)
                        inputLine += lcCaracterSepacion;
                }else
                    inputLine += lcCaracterSepacion;
                loFila.setArray(JFilaDatosDefecto.moArrayDatos(inputLine, lcCaracterSepacion));
                // Field 0 is the plate, trimmed; it also becomes the title reported for the
                // current record.
                lsMatr = loFila.msCampo(0).trim();
                msTituloActual = lsMatr;

                lsFechaCadu = loFila.msCampo(2);
                loDateEntrada = null;
                lbContinuar = true;
                
                // 0-Matricula, 1-F Matriculacion, 2-Fecha Caducidad, 3-Plazo Inspeccion, 4-Estacion, 5-Deficiencicas leves, 6-Resultado TUV
                if (lsMatr == null || lsMatr.equals(""))
                    lbContinuar = false;
                else{
                    // A field 2 that is not a valid date is replaced by 1/1/1970, so the expiry
                    // check passes for any found inspection whose stored expiry is later than
                    // that.
                    if (!JDateEdu.isDate(lsFechaCadu))
                        loDateEntrada = new JDateEdu("1/1/1970");
                    else
                        loDateEntrada = new JDateEdu(lsFechaCadu);
                }
                // Lines whose plate has no inspection in the combined list write nothing.
                if (lbContinuar){
                    loList = getInspeccion(lsMatr);
                    lbContinuar = loList != null;
                }
                // Writes only when the file's expiry date is earlier than the stored expiry date
                // of the chosen inspection.
                if (lbContinuar)
                    lbContinuar = isCaducidad(loList.getFields(JTINSPECCIONES.getFCADUCIDADNombre()).getDateEdu(), loDateEntrada);
                if (lbContinuar){ 
                    // Output layout: plate padded to 9, then first registration date, station,
                    // inspection date and expiry date, each date as yyyyMMdd padded to 8, then one
                    // type character and one result character.
                    lsLineaSalidaBuf = new StringBuffer(44);
                    lsLineaSalidaBuf.append(JCadenas.msRellenarDer(lsMatr, " ", 9));
                    lsLineaSalidaBuf.append(JCadenas.msRellenarDer(loList.getFields(JTMATRICULAS.getFECHA1MATRICUNombre()).getDateEdu().
                        msFormatear("yyyyMMdd"), " ", 8));
                    lsLineaSalidaBuf.append(lsEstacion);
                    lsLineaSalidaBuf.append(JCadenas.msRellenarDer(loList.getFields(JTINSPECCIONES.getFINSPNombre()).getDateEdu().
                        msFormatear("yyyyMMdd"), " ", 8));
                    lsLineaSalidaBuf.append(JCadenas.msRellenarDer(loList.getFields(JTINSPECCIONES.getFCADUCIDADNombre()).getDateEdu().
                        msFormatear("yyyyMMdd"), " ", 8));
                    // Any ORDEN above 1 writes S in place of the type's own traffic code.
                    if (loList.getFields(JTINSPECCIONES.getORDENNombre()).getInteger() > 1)    //Es una 2a inspeccion
                        lsLineaSalidaBuf.append('S');
                    else
                        lsLineaSalidaBuf.append(loList.getFields(JTTIPOSINSPECCION.getTIPOTRAFICONombre()).getString());
                    // Result mapping, for example: L, F or empty become F; D and N stay; any code
                    // of two or more characters becomes F; any other single character is written
                    // unchanged.
                    lsResul = loList.getFields(JTINSPECCIONES.getCODIGORESULTADONombre()).getString();
                    if (lsResul.compareTo("L") == 0 || lsResul.compareTo("F") == 0 || lsResul.compareTo("") == 0)
                        lsResul = "F";
                    if (lsResul.compareTo("D") == 0)
                        lsResul = "D";
                    if (lsResul.compareTo("N") == 0)
                        lsResul = "N";
                    if (lsResul.length() > 1 || lsResul.length() == 0)
                        lsResul = "F";
                    lsLineaSalidaBuf.append(lsResul);
                    loOutStream.println(lsLineaSalidaBuf.toString());
                }
                inputLine = liDStream.readLine();
                // Requests a garbage collection whenever the inherited counter is a multiple of
                // 10000, checked before the counter advances.
                if (mlRegistroActual % 10000 == 0)
                    System.gc();
                mlRegistroActual++;
          }
        }finally{
            // Closes output first, then reader, then file stream, each only if it was opened, even
            // when the loop throws.
            if (loOutStream != null)
                loOutStream.close();
            if (liDStream != null)
                liDStream.close();
            if (liFStream != null)
                liFStream.close();
        }
    }
    
    /**
     * True only when compareTo of the input date against the stored expiry returns exactly -1.
     */
    private boolean isCaducidad(JDateEdu loDateFCADUC, JDateEdu loDateEntrada) throws FechaMalException{
        boolean lbContinuar;
        if (loDateEntrada.compareTo(loDateFCADUC) == -1)
            lbContinuar = true;
        else
            lbContinuar = false;
        return lbContinuar;
    }
    
    private JListDatos getInspeccion(String psMatricula) throws Exception{
        JListDatos loListResult;
        
        // The first call unions the tables of the reference year and the five before it; for
        // example, a reference date in 2020 reads 2020 down to 2015, six tables.
        if (moListResult == null){
            moListResult = null;
            for (int i = (new JDateEdu(msFechaReferencia)).getAno(); i >= (new JDateEdu(msFechaReferencia)).getAno()-5; i--) {
                JListDatos loList = getInspecciones(i);
                if (moListResult == null)
                    moListResult = loList;
                else
                    moListResult = JUtilTabla.moUnion(moListResult, loList);
            }
            // Each year's list comes sorted by plate, but their union is not, so the combined list
            // is sorted on column 0 to allow the binary search below.
            moListResult.ordenar(0);
        }

        loListResult = null;
        // On a match, the whole shared list comes back positioned on the row of that plate with
        // the latest inspection date, and callers read that row's fields. When there is no match,
        // the result is null.
        if (moListResult.buscarBinomial(new int[]{0}, new String[]{psMatricula})){
            // The binary search can land on any row of the plate, so this steps back to the
            // plate's first row.
            int lIndex = moListResult.getIndex();
            while (lIndex > 0 && esMatricula(lIndex - 1, psMatricula))
                lIndex--;
            int lMejor = lIndex;
            JDateEdu loMejor = null;
            // Scans all rows of the plate and keeps the latest inspection date; on equal dates the
            // earlier row stays. esMatricula moves the list's index, so the loop condition
            // positions the row that the body reads.
            for (; lIndex < moListResult.size() && esMatricula(lIndex, psMatricula); lIndex++){
                JDateEdu loFecha = moListResult.getFields(JTINSPECCIONES.getFINSPNombre()).getDateEdu();
                if (loMejor == null || loFecha.compareTo(loMejor) > 0){
                    loMejor = loFecha;
                    lMejor = lIndex;
                }
            }
            // Needed because the scan leaves the index past the plate's last row.
            moListResult.setIndex(lMejor);
            loListResult = moListResult;
        }
        return loListResult;
    }

    /**
     * Moves the shared list to plIndex as a side effect, then compares its trimmed column 0 with
     * the plate.
     */
    private boolean esMatricula(int plIndex, String psMatricula) throws Exception{
        moListResult.setIndex(plIndex);
        return moListResult.getFields(0).getString().trim().equals(psMatricula);
    }
    
    /**
     * Queries one year's inspection table, joined to MATRÍCULAS and TIPOS INSPECCIÓN. Three
     * condition groups are ANDed: an OR over F, L and empty on column 6, a condition on column 2
     * against the reference date, and a condition with P on column 5 of the types table.
     */
    private JListDatos getInspecciones(int plAno) throws Exception{
        JListDatos loList;
        
        String lsInsp = JTEEINSPECCIONES.getNombreTabla(plAno);
        JSelect loSelect = new JSelect(lsInsp);
        loSelect.getFrom().addTabla(new JSelectUnionTablas(1, 
            lsInsp,"MATRÍCULAS", new String[]{JTINSPECCIONES.getCODIGOMATRICULANombre()}, 
            new String[]{JTMATRICULAS.getCODIGOMATRICULANombre()}));
        loSelect.getFrom().addTabla(new JSelectUnionTablas(1, 
            lsInsp,"TIPOS INSPECCIÓN", new String[]{JTINSPECCIONES.getCODIGOTIPOINSPECCIONNombre()}, 
            new String[]{JTTIPOSINSPECCION.getCODIGOTIPOINSPECCIONNombre()}));
        JListDatosFiltroConj loFiltroResultado = new JListDatosFiltroConj();
        loFiltroResultado.addCondicionOR(0, 6, "F");
        loFiltroResultado.addCondicionOR(0, 6, "L");
        loFiltroResultado.addCondicionOR(0, 6, "");
        loFiltroResultado.inicializar(lsInsp, JTINSPECCIONES.malTipos, JTINSPECCIONES.masNombres);
        JListDatosFiltroConj loFiltroFechaCadu = new JListDatosFiltroConj();
        loFiltroFechaCadu.addCondicionAND(2, 10, msFechaReferencia);
        loFiltroFechaCadu.inicializar(lsInsp, JTINSPECCIONES.malTipos, JTINSPECCIONES.masNombres);
        JListDatosFiltroConj loFiltroTipoIns = new JListDatosFiltroConj();
        loFiltroTipoIns.addCondicionAND(0, 5, "P");
        loFiltroTipoIns.inicializar("TIPOS INSPECCIÓN", JTTIPOSINSPECCION.malTipos, JTTIPOSINSPECCION.masNombres);
        JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
        loFiltro.addCondicionAND(loFiltroResultado);
        loFiltro.addCondicionAND(loFiltroFechaCadu);
        loFiltro.addCondicionAND(loFiltroTipoIns);
        loSelect.getWhere().addCondicionAND(loFiltro);
        // The seven columns keep this order because it matches the names given to the list below;
        // column 0 is the one sorted and searched later.
        loSelect.addCampo("MATRÍCULAS", JTMATRICULAS.getMATRICULANombre()); // 0-Matricula
        loSelect.addCampo("MATRÍCULAS", JTMATRICULAS.getFECHA1MATRICUNombre()); // 1-F Matriculacion
        loSelect.addCampo(lsInsp, JTINSPECCIONES.getFCADUCIDADNombre()); // 2-Fecha Caducidad
        loSelect.addCampo(lsInsp, JTINSPECCIONES.getFINSPNombre());
        loSelect.addCampo(lsInsp, JTINSPECCIONES.getORDENNombre());
        loSelect.addCampo("TIPOS INSPECCIÓN", JTTIPOSINSPECCION.getTIPOTRAFICONombre());
        loSelect.addCampo(lsInsp, JTINSPECCIONES.getCODIGORESULTADONombre());
        
        loSelect.addCampoOrder("MATRÍCULAS", JTMATRICULAS.getMATRICULANombre());
        
        // Fields of this list are read by these names in procesar, so each name must match a
        // selected column.
        loList = new JListDatos(
            ((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).getServer(), "", 
            new String[] {JTMATRICULAS.getMATRICULANombre(), JTMATRICULAS.getFECHA1MATRICUNombre(), JTINSPECCIONES.getFCADUCIDADNombre(),
                JTINSPECCIONES.getFINSPNombre(), JTINSPECCIONES.getORDENNombre(), JTTIPOSINSPECCION.getTIPOTRAFICONombre(), JTINSPECCIONES.getCODIGORESULTADONombre()},
            new int[] {0, 0, 0, 0,
                0, 0, 0}, new int[]{0}
        );
        loList.recuperarDatosNoCacheNormal(loSelect);
        return loList;
    }
    
    /**
     * Plate of the line being processed.
     */
    public String getTituloRegistroActual() {
        return msTituloActual;
    }
    
    /**
     * Shows the message in an information box with no parent window.
     */
    public void mostrarMensaje(String psMensaje){
        JMsgBox.mensajeInformacion(null, psMensaje);
    }
}
