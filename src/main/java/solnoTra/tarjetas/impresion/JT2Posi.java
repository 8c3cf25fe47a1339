/*
 * Builds, caches and saves the print layout for one card type and paper pair. getPosiciones builds
 * the key prefix, reads printer and font size from the settings table loaded by leerDatos, then
 * adds the fixed elements and after them the card type's own fields in ORDEN, and keeps the result
 * in moElementos. Callers change the returned JPosiElementos in place, and guardarDatos writes
 * back only the pairs held in moElementos. Calling leerDatos between editing and saving empties
 * that cache and replaces the settings table, so the edits are not written.
 */
package solnoTra.tarjetas.impresion;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;

import velmeZa.tablas.JTRDEFTIPOYCAMPOS;

import solnoTra.tarjetas.JDatosGeneralesP;
import solnoTra.tarjetas.tablasExtend.JTEERCAMPOS;
import solnoTra.tarjetas.tablasExtend.JTEEDATOSGENERALES2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import utiles.JConversiones;

/**
 * Keeps the print positions of the old card printer, one JPosiElementos per card type and paper
 * type. They are stored as attributes of the general settings table (DATOSGENERALES2):
 * "POSI;tipo;papel;IMPRESORA", "POSI;tipo;papel;FUENTE" and "POSI;tipo;papel;;NOMBRE" = "x;y".
 * Elements without a stored position are placed one under another.
 */
public class JT2Posi {
    public static final String mcsPrefijo = "POSI;";
    public static final String mcsImpresora = "IMPRESORA";
    public static final String mcsFuente = "FUENTE";
    /** Fixed elements of every card; the card type's own fields (RDEFTIPOYCAMPOS) follow them. */
    public static final String[] masElementosFijos = {
        "MATRICULA", "BASTIDOR", "MARCA", "MODELO", "CLASIFICACION", "HOMOLOGACION",
        "EXPEDIENTE", "FECHA", "ESTACION", "OBSERVACIONES", "OBSERVACIONES2"};

    private final IServerServidorDatos moServer;
    private JTEEDATOSGENERALES2 moDatos;
    /**
     * Keyed by "POSI;tipo;papel;". Every caller asking for the same pair gets the same
     * JPosiElementos until leerDatos clears the map.
     */
    private final HashMap<String, JPosiElementos> moElementos = new HashMap<String, JPosiElementos>();

    public JT2Posi(IServerServidorDatos poServer) throws Exception {
        moServer = poServer;
        leerDatos();
    }

    /** Rereads the stored settings, discarding every unsaved change. */
    public void leerDatos() throws Exception {
        moDatos = new JTEEDATOSGENERALES2(moServer);
        // Read past the cache, so a reload sees values saved since the last read.
        moDatos.recuperarTodosNormalSinCache();
        moElementos.clear();
    }

    public JPosiElementos getPosiciones(String psTarjeta, String psPapel) throws Exception {
        // The trailing ";" is part of the prefix. IMPRESORA and FUENTE follow it directly, while
        // element keys add another ";" and the name, which gives the ";;" before element names.
        String lsClave = mcsPrefijo + psTarjeta + ";" + psPapel + ";";
        JPosiElementos loElem = moElementos.get(lsClave);
        if (loElem == null) {
            loElem = new JPosiElementos();
            loElem.msImpresora = moDatos.getPropiedad(lsClave + mcsImpresora, "");
            // With no stored value the program-wide font size is used. The stored text is parsed
            // with cdbl and narrowed to float.
            loElem.mdTamanoFuente = (float) JConversiones.cdbl(
                    moDatos.getPropiedad(lsClave + mcsFuente, String.valueOf(JDatosGeneralesP.getTamanoFuente())));
            int i = 0;
            for (String lsNombre : masElementosFijos) {
                addElemento(loElem, lsClave, lsNombre, i++);
            }
            JTRDEFTIPOYCAMPOS loDef = new JTRDEFTIPOYCAMPOS(moServer);
            loDef.recuperarFiltradosNormal(new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual, JTRDEFTIPOYCAMPOS.lPosiCODIGOTIPOTARJETA, psTarjeta), false);
            loDef.moList.ordenar(JTRDEFTIPOYCAMPOS.lPosiORDEN);
            JTEERCAMPOS loCampos = new JTEERCAMPOS(moServer);
            loCampos.recuperarTodosNormal(JTEERCAMPOS.getPasarACache());
            if (loDef.moveFirst()) {
                do {
                    // A definition whose field code is not in RCAMPOS is skipped without using up
                    // a line, so no gap is left.
                    if (loCampos.moList.buscar(JListDatosFiltroElem.mclTIgual, JTEERCAMPOS.lPosiCODIGORCAMPO, loDef.getCODIGORCAMPO().getString())) {
                        addElemento(loElem, lsClave, loCampos.getNOMBRE().getString(), i++);
                    }
                } while (loDef.moveNext());
            }
            moElementos.put(lsClave, loElem);
        }
        return loElem;
    }

    /** Stored position "x;y" of the element, or the next free line (10 mm left, 5 mm apart). */
    private void addElemento(JPosiElementos poElem, String psClave, String psNombre, int plLinea) throws Exception {
        String lsPosi = moDatos.getPropiedad(psClave + ";" + psNombre, "");
        int llSep = lsPosi.indexOf(';');
        if (llSep > 0) {
            poElem.addElemento(psNombre, JConversiones.cdbl(lsPosi.substring(0, llSep)), JConversiones.cdbl(lsPosi.substring(llSep + 1)));
        } else {
            poElem.addElemento(psNombre, 10, 10 + 5 * plLinea);
        }
    }

    /** Writes printer, font size and positions of every pair read so far. */
    public void guardarDatos() throws Exception {
        Iterator<Map.Entry<String, JPosiElementos>> loIt = moElementos.entrySet().iterator();
        while (loIt.hasNext()) {
            Map.Entry<String, JPosiElementos> loEntrada = loIt.next();
            String lsClave = loEntrada.getKey();
            JPosiElementos loElem = loEntrada.getValue();
            moDatos.setPropiedad(lsClave + mcsImpresora, loElem.msImpresora);
            moDatos.setPropiedad(lsClave + mcsFuente, String.valueOf(loElem.mdTamanoFuente));
            // Each element row gives one attribute whose value is the X and Y texts joined by ";",
            // the same form that addElemento parses.
            if (loElem.getListDatos().moveFirst()) {
                do {
                    moDatos.setPropiedad(lsClave + ";" + loElem.getListDatos().getFields(JPosiElementos.lPosiNOMBRE).getString(),
                            loElem.getListDatos().getFields(JPosiElementos.lPosiX).getString() + ";"
                            + loElem.getListDatos().getFields(JPosiElementos.lPosiY).getString());
                } while (loElem.getListDatos().moveNext());
            }
        }
    }
}
