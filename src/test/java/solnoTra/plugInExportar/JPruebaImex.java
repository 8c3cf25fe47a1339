package solnoTra.plugInExportar;

import solnoTra.factMensual.JPruebaBD;


/** Test set-up of the import/export and card tests: the program's general data over the test
 *  database and one plate with one inspection of 2026-02-03 (keys 97..), the only rows on that day. */
public class JPruebaImex extends JPruebaBD {
    private static boolean mbIniciado;

    public static synchronized void iniciar() throws Exception {
        if (mbIniciado) return;
        mbIniciado = true;
        conectar();
        borrar();
        sql("INSERT INTO \"TIPOS INSPECCIÓN\" (\"CODIGOTIPOINSPECCION\",\"DESCRIPCIÓN\",\"TIPOTRAFICO\",\"CODVALENCIA\") VALUES (9701,'PERIODICA IMEX','P','1');"
          + "INSERT INTO \"TIPOS DEFECTOS\" (\"CODIGOTIPODEFECTOUNICO\",\"GRUPO\",\"GRUPONUMERO\",\"CATEGORIA\",\"FECHADESDE\",\"FECHAHASTA\") VALUES (9701,1,2,'a','2000-01-01','2099-01-01');"
          + "INSERT INTO \"MATRÍCULAS\" (\"CODIGOMATRICULA\",\"MATRÍCULA\",\"BASTIDOR\",\"FMATRICU\",\"FECHA 1º MATRICU\") VALUES (9701,'9701bcd','VF1IMEX0000009701','2015-03-04','2015-03-04');"
          + "INSERT INTO \"INSPECCIONES2026\" (\"NINSPEC\",\"CODIGOTIPOINSPECCION\",\"CODIGOMATRICULA\",\"CODIGORESULTADO\",\"ORDEN\",\"FCADUCIDAD\",\"FINSP\",\"DGTSN\",\"DGTERRORCODIGO\",\"NUMERORUIDO\") VALUES (9701,9701,9701,'D',1,NULL,'2026-02-03 10:00',false,'',9701);"
          + "INSERT INTO \"DEFECTOS2026\" (\"CODIGODEFECTO\",\"NINSPEC\",\"CODIGOTIPODEFECTOUNICO\",\"GRADO\",\"OPCIONES\") VALUES (9701,9701,9701,'L','');");
    }

    /** The card plug-in's interface as JPlugInTarjetas sets it, with the report templates read from
     *  the classpath instead of the station's report server. */
    public static void iniciarTarjetas() throws Exception {
        iniciar();
        solnoTra.tarjetas.JDatosGeneralesP.inicializar(new solnoTra.pluginTarjetas.JITVTarjetasIMPL() {
            @Override public String getInformeXML(String psNombre) { return "src/main/webapp/informes/" + psNombre; }
            @Override public String getImagenInforme(String psNombre) { return ""; }
        });
    }

    public static void borrar() throws Exception {
        sql("DELETE FROM \"DEFECTOS2026\" WHERE \"NINSPEC\"=9701;"
          + "DELETE FROM \"INSPECCIONES2026\" WHERE \"NINSPEC\"=9701;"
          + "DELETE FROM \"MATRÍCULAS\" WHERE \"CODIGOMATRICULA\"=9701;"
          + "DELETE FROM \"TIPOS DEFECTOS\" WHERE \"CODIGOTIPODEFECTOUNICO\"=9701;"
          + "DELETE FROM \"TIPOS INSPECCIÓN\" WHERE \"CODIGOTIPOINSPECCION\"=9701;");
    }
}
