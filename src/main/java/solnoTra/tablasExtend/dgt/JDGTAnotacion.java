/*
 * Builds a single-row, in-memory DGT notice from an inspection and, for reforms, from its
 * expediente and tarjeta. The public rellenar(JTEEINSPECCIONES) is the entry point. It adds a row,
 * fills it from the inspection and its matricula and reads the XML DGT attributes. When reforms
 * apply, it goes on to rellenar(JTEEEXPEDIENTES), which fills reform codes and then the tarjeta
 * fields on that same row. The bastidor-change flag is set from the reform codes and must be set
 * before the tarjeta is checked, because the bastidor comparison reads it. Each stage ends with
 * update(false), and a mismatch between the inspection and tarjeta data throws.
 */
package solnoTra.tablasExtend.dgt;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.estructuraBD.JFieldDef;

import velmeZa.tablas.JTDEFECTOSX;
import velmeZa.tablas.JTEXPEDIENTES;
import velmeZa.tablas.JTINSPECCIONES;
import velmeZa.tablas.JTMATRICULAS;
import velmeZa.tablas.JTRCAMPOS;
import velmeZa.tablas.JTRCAMPOSVALOR;
import velmeZa.tablas.JTRTARJETAINSPECCION;
import velmeZa.tablas.JTTHOMOLOGACION;
import velmeZa.tablas.JTTIPOSINSPECCION;

import solnoTra.tablasExtend.JTEEEXPEDIENTES;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEEMATRICULAS;
import solnoTra.tablasExtend.JTEETASASDGT;
import solnoTra.tablasExtend.JTEETIPOSREFORMAS;
import solnoTra.tarjetas.tablasExtend.JTEERCAMPOS;
import solnoTra.tarjetas.tablasExtend.JTEERCAMPOSVALOR;
import solnoTra.tarjetas.tablasExtend.JTEERTARJETAINSPECCION;

import utiles.CadenaLarga;
import utiles.JCadenas;
import utiles.JDateEdu;
import utiles.JFormat;
import utiles.xml.dom.Document;
import utiles.xml.dom.Element;
import utiles.xml.dom.SAXBuilder;

public class JDGTAnotacion extends JSTabla {
    
    private static final long serialVersionUID = 1L; 

    /**
     * Column names of the row; reform field columns are added at runtime with the REFORMA prefix,
     * so lookups go through getField, which tries several spellings.
     */
    public static final String mcsTabla="DGTAnotacion";

    public static final String mcsMatricula = "Matricula";
    public static final String mcsBastidor = "Bastidor";
    public static final String mcsBastidorCONSULTA = "BastidorCONSULTA";
    public static final String mcsFecha1Matriculacion = "Fecha1Matriculacion";
    public static final String mcsEstacionITV="EstacionITV";
    public static final String mcsFechaInsp="FechaInsp";
    public static final String mcsFechaCaduc="FechaCadu";
    public static final String mcsNInspec="NInspec";
    public static final String mcsTASA="TASA";
    public static final String mcsClasif="Clasif";
    public static final String mcsHomolo="Homolo";
    public static final String mcsHoras="Horas";
    public static final String mcsKm="Km";
    public static final String mcsMotivoInsp="MotivoInsp";
    public static final String mcsResultado="Resultado";
    public static final String mcsOrden="Orden";
    public static final String mcsTIPODGT="TIPODGT";
    // only for reformas
    public static final String mcsREFORMA="REFORMA";

    public static final String mcsREFORMATIPOSREFORMAS = "REFORMATIPOSREFORMAS";
    public static final String mcsREFORMASOBSERVACIONES = "REFORMAOBSERVACIONES";
    public static final String mcsREFORMASOBSERVACIONES2 = "REFORMAOBSERVACIONES2";
    public static final String mcsREFORMASOBSERVACIONES3 = "REFORMAOBSERVACIONES3";
    public static final String mcsREFORMASANYO = "REFORMAANYO";
    public static final String mcsREFORMASCODIGOEXPEDIENTE ="REFORMACODIGOEXPEDIENTE";


    public static final String mcsMarca = "Marca";
    public static final String mcsModelo = "Modelo";

    public static final String mcsDGTReformas = "DGTReformas";

    /**
     * Filled from the inspection's defects at the start of each rellenar(JTEEINSPECCIONES) and
     * exposed through getDefectos.
     */
    private JDGTDefectos moDefectos = new JDGTDefectos();

    // set when the expediente includes a bastidor change reform (1.01 or 1.02);
    // the bastidor of the tarjeta may then differ from the inspection one
    private boolean mbCambioBastidor;

    public JDGTAnotacion(IServerServidorDatos poServer) throws Exception {
        mbCambioBastidor = false;
        // The list has no key columns and no server, so the row lives only in memory; each
        // update(false) commits it there.
        moList = new JListDatos(null, mcsTabla, new String[0], new int[0], new int[0]);
        getFields().addField(new JFieldDef(mcsMatricula));
        getFields().addField(new JFieldDef(mcsBastidor));
        getFields().addField(new JFieldDef(mcsFecha1Matriculacion));
        getFields().addField(new JFieldDef(mcsEstacionITV));
        getFields().addField(new JFieldDef(mcsFechaInsp));
        getFields().addField(new JFieldDef(mcsFechaCaduc));
        getFields().addField(new JFieldDef(mcsNInspec));
        getFields().addField(new JFieldDef(mcsClasif));
        getFields().addField(new JFieldDef(mcsHomolo));
        getFields().addField(new JFieldDef(mcsHoras));
        getFields().addField(new JFieldDef(mcsKm));
        getFields().addField(new JFieldDef(mcsMotivoInsp));
        getFields().addField(new JFieldDef(mcsResultado));
        getFields().addField(new JFieldDef(mcsOrden));
        
        getFields().addField(new JFieldDef(mcsREFORMATIPOSREFORMAS));
        getFields().addField(new JFieldDef(mcsREFORMASOBSERVACIONES));
        getFields().addField(new JFieldDef(mcsREFORMASOBSERVACIONES2));
        getFields().addField(new JFieldDef(mcsREFORMASOBSERVACIONES3));
        getFields().addField(new JFieldDef(mcsREFORMASANYO));
        getFields().addField(new JFieldDef(mcsREFORMASCODIGOEXPEDIENTE));
        
        getFields().addField(new JFieldDef(mcsMarca));
        getFields().addField(new JFieldDef(mcsModelo));
        
        getFields().addField(new JFieldDef(mcsTIPODGT));
        getFields().addField(new JFieldDef(mcsTASA));
        getFields().addField(new JFieldDef(mcsDGTReformas));
        getFields().addField(new JFieldDef(mcsBastidorCONSULTA));

        // Adds one column per JTEERCAMPOS row, named REFORMA plus the field name without its
        // trailing dot, with the row's TIPO as type and TITULO as caption. A field named "Peso."
        // becomes the column "REFORMAPeso", which lets getField match tarjeta values by their raw
        // names.
        JTEERCAMPOS loCampos = new JTEERCAMPOS(poServer);
        loCampos.recuperarTodosNormal(JTEERCAMPOS.getPasarACache());
        if (loCampos.moveFirst()) {
                do {
                        getFields().addField(new JFieldDef(loCampos.getTIPO().getInteger(), mcsREFORMA + getNombreSinPuntos(loCampos.getNOMBRE().getString()), loCampos.getTITULO().getString(), false));
                } while (loCampos.moveNext());
        }

     }


    /**
     * Removes only one trailing dot: "a.b." gives "a.b" and "a.b" is returned unchanged.
     */
    private String getNombreSinPuntos(String psnombre) {
        String lsN = psnombre;
        if (lsN.charAt(lsN.length() - 1) == '.') {
            lsN = lsN.substring(0, lsN.length() - 1);
        }
        return lsN;
    }

    /**
     * Looks up the name as given, then without its trailing dot, then with the REFORMA prefix and
     * no trailing dot. It returns null only when all three fail.
     */
    public JFieldDef getField(String psNombre) {
        JFieldDef loField = super.getField(psNombre);
        if (loField == null) {
            loField = super.getField(getNombreSinPuntos(psNombre));
        }
        if (loField == null) {
            loField = super.getField(mcsREFORMA + getNombreSinPuntos(psNombre));
        }
        return loField;
    }

    /**
     * Tries both names in turn; when neither exists it returns a new JFieldDef named psCampo that
     * is not one of this table's columns.
     */
    public JFieldDef getField(String psCampo, String psCampo2) {
        JFieldDef loDef = getField(psCampo);
        if (loDef==null) {
            loDef = getField(psCampo2);
        }
        if (loDef==null) {
            loDef = new JFieldDef(psCampo);
        }
        return loDef;
    }

    /**
     * Prefers the bastidor read from the DGT attribute XML, which rellenarAtrib stores in
     * BastidorCONSULTA, and falls back to the matricula's bastidor when that is empty.
     */
    public String getBastidorDGT() {
        String lsBasti = getField(mcsBastidorCONSULTA).getString();
        if (JCadenas.isVacio(lsBasti)) {
            lsBasti = getField(mcsBastidor).getString();
        }
        return lsBasti;
    }


    /**
     * Copies the matricula, bastidor and first registration date into the current row;
     * rellenar(JTEEINSPECCIONES) calls it right after addNew.
     */
    private void rellenar(JTEEMATRICULAS poMatr) throws Exception {
        getField(mcsMatricula).setValue(poMatr.getMATRICULA().getString());
        getField(mcsBastidor).setValue(poMatr.getBASTIDOR().getString());
        getField(mcsFecha1Matriculacion).setValue(poMatr.getFECHA1MATRICU().getString());
    }

    /**
     * Reads two optional nodes of the XML; an empty attribute string leaves the row unchanged.
     */
    private void rellenarAtrib(JTEEINSPECCIONES poINSPECCIONES) throws Exception {
        if (poINSPECCIONES.getAtribDGT().isVacio() == false) {
            SAXBuilder lS = new SAXBuilder();
            Document loDoc;
            // the DGT attributes are stored as an XML document
            loDoc = lS.build(new CadenaLarga(poINSPECCIONES.getAtribDGT().getString()));
            Element loElem;
            boolean lbOrdenSolo1 = false;
            loElem = Element.simpleXPath(loDoc.getRootElement(), "root/InspDesfavorablePrevia");
            if (loElem != null) {
                // Any value other than "1", including an empty one, turns on lbOrdenSolo1.
                lbOrdenSolo1 = loElem.getValue().equals("1") == false;
            }
            loElem = Element.simpleXPath(loDoc.getRootElement(), "root/Bastidor");
            if (loElem != null) {
                // A blank Bastidor node is ignored, so getBastidorDGT keeps using the matricula's
                // bastidor.
                if (loElem.getValue().trim().equals("") == false) {
                    getField(mcsBastidorCONSULTA).setValue(loElem.getValue());
                }
            }
            // This runs after mcsOrden has been set from the inspection's ORDEN, so it overrides
            // that value with "1".
            if (lbOrdenSolo1 == true) {
                getField(mcsOrden).setValue("1");
            }
        }
    }

    public void rellenar(JTEEINSPECCIONES poINSPECCIONES) throws Exception {
        // Defects are filled before addNew, so they are set even if the row filling below throws.
        moDefectos.rellenar(poINSPECCIONES.getDefectosDeInsp());
        addNew();
        rellenar(poINSPECCIONES.getMatricula());
        getField(mcsTIPODGT).setValue("INSPECCIONES");
        getField(mcsHomolo).setValue(poINSPECCIONES.getHomologaciones().getHOMOLOGACION().getString());
        getField(mcsMotivoInsp).setValue(poINSPECCIONES.getTIPOSINSPECCION().getTIPOTRAFICO().getString());
        getField(mcsEstacionITV).setValue(poINSPECCIONES.getCodEstacion());
        getField(mcsFechaInsp).setValue(poINSPECCIONES.getFINSP().getString());
        // Drops the first two characters of the year text and appends the inspection number. For
        // example, year text "AB12" and number 45 give "12_45".
        getField(mcsNInspec).setValue(poINSPECCIONES.getAnyo().substring(2) + "_" + poINSPECCIONES.getNUMEROINSPECCION().getString());
        // When DGT tasa is enabled, the inspection has a positive tasa and no DGT tasa code yet, a
        // code is fetched and the inspection is saved straight away. A failed save throws with the
        // server's message, before this row is committed.
        if (poINSPECCIONES.getDatosGenerales().isDGTTasa() && poINSPECCIONES.getTASA().getDouble() > 0 && poINSPECCIONES.getTASADGT().isVacio()) {
            poINSPECCIONES.getTASADGT().setValue(JTEETASASDGT.getDevolverCodigo(poINSPECCIONES.moList.moServidor, poINSPECCIONES));
            IResultado loResult = poINSPECCIONES.moList.update(true);
            if (loResult.getBien() == false) {
                throw new Exception(loResult.getMensaje());
            }
        }
        // Without a DGT tasa code, the NInspec value built above is used as the tasa.
        if ((poINSPECCIONES.getTASADGT().isVacio())) {
            getField(mcsTASA).setValue(getField(mcsNInspec).getString());
        } else {
            getField(mcsTASA).setValue(poINSPECCIONES.getTASADGT().getString());
        }
        if (poINSPECCIONES.getDatosGenerales().isDGTTasa() && poINSPECCIONES.getORDEN().getInteger() > 1) {
// the tasa is only sent on the first inspection
            getField(mcsTASA).setValue("");
        }
        getField(mcsResultado).setValue(poINSPECCIONES.getCODIGORESULTADO().getString());
        // the inspection's expiry date is used for a favourable periodic inspection,
        // or when the DGT expiry date is missing or earlier than the inspection date;
        // otherwise the DGT expiry date is kept
        if ((poINSPECCIONES.getCODIGORESULTADO().getString().equalsIgnoreCase("D") == false && poINSPECCIONES.getCODIGORESULTADO().getString().equalsIgnoreCase("N") == false && poINSPECCIONES.getTIPOSINSPECCION().isPeriodica())
                || JDateEdu.isDate(poINSPECCIONES.getDGTConsulta().getField("FechaCaducidad").getString()) == false
                || poINSPECCIONES.getDGTConsulta().getField("FechaCaducidad").getDateEdu().compareTo(poINSPECCIONES.getFINSP().getDateEdu()) < 0) {
            getField(mcsFechaCaduc).setValue(poINSPECCIONES.getFCADUCIDAD().getString());
        } else {
            getField(mcsFechaCaduc).setValue(poINSPECCIONES.getDGTConsulta().getField("FechaCaducidad").getString());
        }
        getField(mcsClasif).setValue(poINSPECCIONES.getClasificacion());
        getField(mcsKm).setValue(poINSPECCIONES.getDefectosX().getCUENTAKM().getString());
        getField(mcsOrden).setValue(poINSPECCIONES.getORDEN().getString());
        // Stores the reforms flag itself; the condition below also needs isExpedienteParaDGT to
        // pass before expediente data is added.
        getField(mcsDGTReformas).setValue(poINSPECCIONES.getDatosGenerales().isDGTReformas());
        // Must follow the mcsOrden assignment above, because it may override it with "1".
        rellenarAtrib(poINSPECCIONES);
        if (poINSPECCIONES.getDatosGenerales().isDGTReformas() && JDGTActualizacion.isExpedienteParaDGT(poINSPECCIONES)) {
            // Continues filling the same current row with the expediente's data; any exception
            // there leaves the update below unreached.
            rellenar(poINSPECCIONES.getExpediente());
        }
        update(false);
    }

    /**
     * Overwrites EstacionITV and TIPODGT with the expediente's values; TASA is replaced only when
     * the expediente has its own DGT tasa code.
     */
    public void rellenar(JTEEEXPEDIENTES loExp) throws Exception {
        boolean pbTarjeta = true;
        getField(mcsEstacionITV).setValue(loExp.getCodEstacion());
        getField(mcsREFORMASANYO).setValue(loExp.getAnyo());
        getField(mcsREFORMASCODIGOEXPEDIENTE).setValue(loExp.getCODIGOEXPEDIENTE().getString());

        getField(mcsTIPODGT).setValue("EXPEDIENTES");
        if (loExp.getTASADGT().isVacio() == false) {
            getField(mcsTASA).setValue(loExp.getTASADGT().getString());
        }
        // Collects the code of each non-empty reform type slot, one to six, each followed by a
        // comma. For example, slots 1 and 3 set give "c1,c3," and no slots set give an empty
        // string.
        StringBuffer lsCadena = new StringBuffer();
        {
            if (loExp.getCODIGOTIPOREFORMA().isVacio() == false) {
                lsCadena.append(JTEETIPOSREFORMAS.getTabla(loExp.getCODIGOTIPOREFORMA().getString(), loExp.moList.moServidor).getCodigo());
                lsCadena.append(',');
            }
            if (loExp.getCODIGOTIPOREFORMA2().isVacio() == false) {
                lsCadena.append(JTEETIPOSREFORMAS.getTabla(loExp.getCODIGOTIPOREFORMA2().getString(), loExp.moList.moServidor).getCodigo());
                lsCadena.append(',');
            }
            if (loExp.getCODIGOTIPOREFORMA3().isVacio() == false) {
                lsCadena.append(JTEETIPOSREFORMAS.getTabla(loExp.getCODIGOTIPOREFORMA3().getString(), loExp.moList.moServidor).getCodigo());
                lsCadena.append(',');
            }
            if (loExp.getCODIGOTIPOREFORMA4().isVacio() == false) {
                lsCadena.append(JTEETIPOSREFORMAS.getTabla(loExp.getCODIGOTIPOREFORMA4().getString(), loExp.moList.moServidor).getCodigo());
                lsCadena.append(',');
            }
            if (loExp.getCODIGOTIPOREFORMA5().isVacio() == false) {
                lsCadena.append(JTEETIPOSREFORMAS.getTabla(loExp.getCODIGOTIPOREFORMA5().getString(), loExp.moList.moServidor).getCodigo());
                lsCadena.append(',');
            }
            if (loExp.getCODIGOTIPOREFORMA6().isVacio() == false) {
                lsCadena.append(JTEETIPOSREFORMAS.getTabla(loExp.getCODIGOTIPOREFORMA6().getString(), loExp.moList.moServidor).getCodigo());
                lsCadena.append(',');
            }
        }
        getField(mcsREFORMATIPOSREFORMAS).setValue(lsCadena.toString());

        // Must run before the tarjeta is filled, because the bastidor check there reads
        // mbCambioBastidor.
        comprobarReformaCambioBastidor(getField(mcsREFORMATIPOSREFORMAS).getString());

        if (pbTarjeta) {
            JTEERTARJETAINSPECCION loTarj = loExp.getTarjeta();
            // An expediente without a tarjeta row aborts the notice.
            if (!loTarj.moveFirst()) {
                throw new Exception("No existe tarjeta para expediente " + loExp.getAnyo() + "/" + loExp.getCODIGOEXPEDIENTE().getString() + " no existe");
            }
            rellenar(loTarj);
        }
        update(false);
    }

    /**
     * Resets the flag and then sets it if any listed code normalises to a bastidor change reform.
     */
    private void comprobarReformaCambioBastidor(String psReformas) throws Exception {
        mbCambioBastidor = false;
        JFilaDatosDefecto loFila = new JFilaDatosDefecto(JFilaDatosDefecto.moArrayDatos(psReformas, ','));
        for (int i = 0; i < loFila.mlNumeroCampos(); i++) {
            // The trailing comma left by the code builder can give an empty entry, which is
            // skipped.
            if (loFila.msCampo(i).equals("") == false) {
                String[] las = JFilaDatosDefecto.moArrayDatos(loFila.msCampo(i), '.');
                // With three parts the first is dropped and the last two are padded to width 2
                // with '0'. For example, "9.1.2" gives "01.02", which matches "1.02".
                if (las.length == 3) {
                    las[0] = las[1];
                    las[1] = las[2];
                    las[0] = JFormat.msRellenarIzq(las[0], "0", 2);
                    las[1] = JFormat.msRellenarIzq(las[1], "0", 2);
                } else if (las.length == 1) {
                    las[0] = JFormat.msRellenarIzq(las[0], "0", 2);
                } else if (las.length == 2) {
                    las[0] = JFormat.msRellenarIzq(las[0], "0", 2);
                    las[1] = JFormat.msRellenarIzq(las[1], "0", 2);
                } else {
                    throw new Exception("Error en el tipo de reforma " + loFila.msCampo(i));
                }
                String lscodigo;
                if (las.length == 1) {
                    lscodigo = las[0];
                } else {
                    lscodigo = las[0] + "." + las[1];
                }

                // Matching tolerates one leading zero on either side. For example, "01.01" matches
                // "1.01" because "0" + "1.01" equals "01.01".
                if (isTipoReforma(lscodigo, "1.01") || isTipoReforma(lscodigo, "1.02")) {
                    mbCambioBastidor = true;
                }
            }
        }
    }

    /**
     * Adds at most one zero. For example, "001.01" does not match "1.01".
     */
    private boolean isTipoReforma(String psCodTabla, String psCod) {
        return (psCodTabla.equals(psCod) || ("0" + psCodTabla).equals(psCod) || psCodTabla.equals("0" + psCod));
    }

    /**
     * Homologación, matrícula and bastidor are each filled from the tarjeta when empty. Otherwise
     * they must equal the tarjeta's value, ignoring case, or an exception is thrown.
     */
    private void rellenar(JTEERTARJETAINSPECCION loTarj) throws Exception {
        getField(mcsREFORMASOBSERVACIONES).setValue(loTarj.getOBSERVACIONES().getString());
        getField(mcsREFORMASOBSERVACIONES2).setValue(loTarj.getOBSERVACIONES2().getString());
        getField(mcsREFORMASOBSERVACIONES3).setValue(loTarj.getOBSERVACIONES3().getString());
        if (getField(mcsHomolo).isVacio()) {
            getField(mcsHomolo).setValue(loTarj.getHOMOLOGACION().getString());
        } else if (getField(mcsHomolo).getString().equalsIgnoreCase(loTarj.getHOMOLOGACION().getString()) == false) {
            throw new Exception("La homologación de la tarjeta de código " + loTarj.getCODIGOTARJETA().getString() + " tiene la homologación " + loTarj.getHOMOLOGACION().getString() + " que es diferente a " + getField(mcsHomolo).getString() + " de la inspección " + getField(mcsNInspec).getString());
        }
        // Clasificación is always taken from the tarjeta, replacing the inspection's value.
        getField(mcsClasif).setValue(loTarj.getClasificacion());

        if (getField(mcsMatricula).isVacio()) {
            getField(mcsMatricula).setValue(loTarj.getMATRICULA().getString());
        } else if (getField(mcsMatricula).getString().equalsIgnoreCase(loTarj.getMATRICULA().getString()) == false) {
            throw new Exception("La matrícula de la tarjeta de código " + loTarj.getCODIGOTARJETA().getString() + " tiene la matrícula " + loTarj.getMATRICULA().getString() + " que es diferente a " + getField(mcsMatricula).getString() + " de la inspección " + getField(mcsNInspec).getString());
        }

        // with a bastidor change reform the bastidor check is skipped

        if (getField(mcsBastidor).isVacio()) {
            getField(mcsBastidor).setValue(loTarj.getBASTIDOR().getString());
        } else if (isCambioBastidor() == false && getField(mcsBastidor).getString().equalsIgnoreCase(loTarj.getBASTIDOR().getString()) == false) {
            throw new Exception("El bastidor de la tarjeta de código " + loTarj.getCODIGOTARJETA().getString() + " tiene el bastidor " + loTarj.getBASTIDOR().getString() + " que es diferente a " + getField(mcsBastidor).getString() + " de la inspección " + getField(mcsNInspec).getString());
        }
        getField(mcsMarca).setValue(loTarj.getMARCA().getString());
        getField(mcsModelo).setValue(loTarj.getMODELO().getString());
        // The inspection date is replaced by the tarjeta's signing date. An empty date throws
        // before any field values are copied or the row is committed.
        getField(mcsFechaInsp).setValue(loTarj.getFECHAFIRMA().getString());
        if (loTarj.getFECHAFIRMA().isVacio()) {
            throw new Exception("Fecha firma de la tarjeta obligatoria");
        }

        // the tarjeta field values are copied after the checks above

        JTEERCAMPOSVALOR loValores = loTarj.getValores();
        if (loValores.moveFirst()) {
            do {
                // Each stored value is matched to its JTEERCAMPOS definition by code. The
                // definition's name is resolved through getField, so a name with a trailing dot
                // still finds its REFORMA column.
                JTEERCAMPOS loCampo = JTEERCAMPOS.getTabla(loValores.getCODIGORCAMPO().getString(), loTarj.getList().moServidor);
                JFieldDef loCAux = getField(loCampo.getNOMBRE().getString());
                // Values whose field name resolves to no column are skipped.
                if (loCAux != null) {
                        loCAux.setValue(loValores.getVALOR().getString());
                }
            } while (loValores.moveNext());
        }
        update(false);
    }


    public JDGTDefectos getDefectos() {
        return moDefectos;
    }

    /**
     * Reflects the last expediente processed, since comprobarReformaCambioBastidor resets the flag
     * on each call.
     */
    public boolean isCambioBastidor() {
        return mbCambioBastidor;
    }

}
