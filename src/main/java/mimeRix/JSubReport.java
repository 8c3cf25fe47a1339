/*
 * Holds one subreport for a report run: the parameter name it is bound to, its data source, and a
 * report source that getReport turns into a compiled JasperReport on first use and then keeps in
 * moReport. Each constructor fills one source; the path and stream constructors start with a null
 * report.
 */
package mimeRix;

import java.io.InputStream;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

/**
 * A subreport handed to JMotorInformes: parameter name, data source and the report, given
 * compiled, as a file (.jasper compiled, otherwise JRXML) or as a JRXML stream.
 */
public class JSubReport {
    private final String msNombreParametro;
    private final JRDataSource moDataSource;
    private JasperReport moReport;
    private String msPath;
    private InputStream moListado;

    public JSubReport(String psParametro, JasperReport poReport, JRDataSource poDataSource) {
        msNombreParametro = psParametro;
        moReport = poReport;
        moDataSource = poDataSource;
    }

    public JSubReport(String psParametro, String psPath, JRDataSource poDataSource) {
        this(psParametro, (JasperReport) null, poDataSource);
        msPath = psPath;
    }

    public JSubReport(String psParametro, InputStream poListado, JRDataSource poDataSource) {
        this(psParametro, (JasperReport) null, poDataSource);
        moListado = poListado;
    }

    public String getNombreParametro() {
        return msNombreParametro;
    }

    public JRDataSource getDataSource() {
        return moDataSource;
    }

    /** The compiled report, loaded or compiled on first call. */
    public JasperReport getReport() throws JRException {
        // Caching matters for the stream form, since a stream can be read only once, so later
        // calls must reuse the compiled report.
        if (moReport == null) {
            if (msPath != null) {
                // The suffix test ignores case: "Sub.JASPER" is loaded as an already compiled
                // object, while "sub.jrxml" or any other name is compiled from JRXML.
                moReport = msPath.toLowerCase().endsWith(".jasper")
                        ? (JasperReport) JRLoader.loadObjectFromFile(msPath)
                        : JasperCompileManager.compileReport(msPath);
            } else {
                moReport = JasperCompileManager.compileReport(moListado);
            }
        }
        return moReport;
    }
}
