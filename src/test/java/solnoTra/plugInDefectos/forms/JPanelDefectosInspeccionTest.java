package solnoTra.plugInDefectos.forms;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.GregorianCalendar;
import javax.swing.JButton;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import dranoTro.JServidorPrueba;
import solnoTra.JDatosGeneralesP;
import solnoTra.plugInAltas.JAltasPruebas;
import solnoTra.tablasExtend.JTEEDATOSGENERALES2;
import utilesGUIx.JComboBoxCZ;
import velmeZa.tablas2.JTTIPOSINSPECCION2;
import velmeZa.transmisionesYDatos.JDatosRecepcionEnviar;

/**
 * Job: inspections list > "Defectos" (JAccionesINSPECDEFECTOS): line and objective data entered,
 * Aceptar sends the mechanic's data to the server, which stores the result and the line code.
 */
public class JPanelDefectosInspeccionTest {
    private static final String ANO = String.valueOf(new GregorianCalendar().get(GregorianCalendar.YEAR));
    private static JServidorPrueba moSrv;

    @BeforeClass
    public static void preparar() throws Exception {
        borrar();
        // before the server starts, so that its table caches see them
        JAltasPruebas.sql("insert into \"MATRÍCULAS\"(\"CODIGOMATRICULA\",\"MATRÍCULA\",\"MOTOR\",\"FECHA 1º MATRICU\") values (979901,'9799 ZZX','D','2015-01-01')",
                "insert into \"INSPECCIONES" + ANO + "\"(\"NINSPEC\",\"NUMEROINSPECCION\",\"CODIGOMATRICULA\",\"CODIGOTIPOINSPECCION\",\"ORDEN\",\"FINSP\",\"HORAENTRADA\",\"FINTRODUCMATRICULA\",\"CODIGOUSUARIO\") values (979901,979901,979901,97,1,now(),now(),now(),1)",
                "insert into \"TIPOS INSPECCIÓN\"(\"CODIGOTIPOINSPECCION\",\"DESCRIPCIÓN\") values (97,'PRUEBA DEFECTOS')",
                "insert into \"EQUIPOSLINEAS\"(\"CODIGOEQUIPOLINEA\",\"NOMBRELINEA\",\"ESBOXES\") values (979901,'L97',false)");
        // the inspection types are preloaded once per program run: load them again with type 97
        Field loPrecarga = JTTIPOSINSPECCION2.class.getDeclaredField("moPrecarga");
        loPrecarga.setAccessible(true);
        loPrecarga.set(null, null);
        moSrv = new JServidorPrueba();
        JDatosGeneralesP.getDatosGenerales().setCodUsuario("1");
        JDatosGeneralesP.getDatosGenerales().getServer().clearCache();
        JTEEDATOSGENERALES2 loGen = JDatosGeneralesP.getDatosGenerales().getDatosGenerales();
        loGen.recuperarTodosNormalSinCache();
        loGen.setPropiedad(JTEEDATOSGENERALES2.msAservidorSolnoTraIP, "localhost");
        loGen.setPropiedad(JTEEDATOSGENERALES2.msAservidorSolnoTraPuerto, moSrv.msURL.replaceAll(".*:(\\d+)/.*", "$1"));
    }

    @AfterClass
    public static void limpiar() throws Exception {
        borrar();
        moSrv.parar();
    }

    private static void borrar() throws Exception {
        JAltasPruebas.sql("delete from \"INSPECCIONES" + ANO + "\" where \"NINSPEC\"=979901",
                "delete from \"DEFECTOS" + ANO + "\" where \"NINSPEC\"=979901",
                "delete from \"MATRÍCULAS\" where \"CODIGOMATRICULA\"=979901",
                "delete from \"EQUIPOSLINEAS\" where \"CODIGOEQUIPOLINEA\"=979901",
                "delete from \"TIPOS INSPECCIÓN\" where \"CODIGOTIPOINSPECCION\"=97",
                "delete from \"DATOSGENERALES2\" where \"ATRIBUTO\" in ('servidorSolnoTraIP','servidorSolnoTraPuerto')");
    }

    private static Object campo(Object po, String ps) throws Exception {
        Field lo = JPanelDefectosInspeccion.class.getDeclaredField(ps);
        lo.setAccessible(true);
        return lo.get(po);
    }

    @Test
    public void aceptarEnviaElResultado() throws Exception {
        JPanelDefectosInspeccion loD = new JPanelDefectosInspeccion();
        JAltasPruebas.ejecutarCerrandoDialogos(null, new Runnable() {
            public void run() {
                try {
                    loD.inicializar(1, ANO, "979901", null, false, true);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        ((JComboBoxCZ) campo(loD, "cmbLinea")).mbSeleccionarClave("L97");
        // the decelerometer reading of "Datos objetivos"
        ((JDatosRecepcionEnviar) campo(loD, "moDefectosX")).moDatosObjetivos.mdnDecelerometro = 65;
        // the soft checks (emissions not entered) are answered "Yes"
        final JButton loAceptar = (JButton) campo(loD, "btnAceptar");
        JAltasPruebas.ejecutarCerrandoDialogos("Yes", new Runnable() {
            public void run() {
                loAceptar.doClick();
            }
        });
        assertEquals("F", JAltasPruebas.valor("select \"CODIGORESULTADO\" from \"INSPECCIONES" + ANO + "\" where \"NINSPEC\"=979901"));
        assertEquals("979901", JAltasPruebas.valor("select \"LINEA\" from \"INSPECCIONES" + ANO + "\" where \"NINSPEC\"=979901"));
    }
}
