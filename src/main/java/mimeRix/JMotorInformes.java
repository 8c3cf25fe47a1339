/*
 * Builds a report output with JasperReports from a template, data and parameters, then sends it to
 * a viewer, an HTML, PDF or Excel stream, or a printer. Callers first set state through setters:
 * output type, output stream, printer name, margins, page height, subreports and parameters. They
 * then call one lanzarInforme variant, which stores the report source and runs imprimir. imprimir
 * compiles the template if needed and turns the page size into print attributes, matching A4, A5
 * or A3 first. It then fills the report and dispatches on the output type. The compiled report and
 * both parameter maps stay in fields between launches, so a later launch reuses them unless they
 * are replaced.
 */
package mimeRix;

import ListDatos.JListDatos;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporter;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.export.JExcelApiExporter;
import net.sf.jasperreports.engine.export.JRHtmlExporter;
import net.sf.jasperreports.engine.export.JRHtmlExporterParameter;
import net.sf.jasperreports.engine.export.JRPrintServiceExporter;
import net.sf.jasperreports.engine.export.JRPrintServiceExporterParameter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;
import net.sf.jasperreports.engine.xml.JRXmlLoader;
import net.sf.jasperreports.view.JasperViewer;

import utiles.IListaElementos;
import utiles.JConversiones;
import utiles.JDepuracion;
import utiles.JListaElementos;

/**
 * Raw Map types are used for the fill and exporter parameter maps, which hold values of mixed
 * types, so unchecked warnings are silenced for the whole class.
 */
@SuppressWarnings("unchecked")
public class JMotorInformes {
    /**
     * Values for mlTipo. imprimir switches on them, and any value other than 0, 1, 2 or 4 falls
     * into the default branch that prints directly, including mclImpresionDirecta.
     */
    public static final int mclPrevisualizar = 0;
    public static final int mclHTML = 1;
    public static final int mclPDF = 2;
    public static final int mclImpresionDirecta = 3;
    public static final int mclEXCEL = 4;
    /**
     * Source rows, wrapped in a JListdatosJasper on each launch; when null the report is filled
     * from parameters alone.
     */
    private JListDatos moList = null;
    /**
     * Exporter parameters, read only by the HTML branch; created on first use and kept, so entries
     * from an earlier HTML export remain.
     */
    private Map moParametrosSalida = null;
    /**
     * Fill parameters; besides caller values imprimir adds subreport entries, print attributes and
     * offsets here, and nothing ever clears them.
     */
    private Map moParametros = null;
    /**
     * XML template stream, read only while moInformeCompilado is still null.
     */
    private InputStream moInforme = null;
    private JasperReport moInformeCompilado = null;
    private int mlTipo = mclPrevisualizar;
    private OutputStream moSalida = null;
    /**
     * Set only by the path constructor, marking a stream the engine opened and must close itself
     * at the end of imprimir.
     */
    private OutputStream moSalidaPropia = null;
    private IListaElementos moSubreports = new JListaElementos();
    /**
     * Printer name matched without case against installed services; empty or null means the
     * default service.
     */
    private String msImpresora = "";
    /**
     * Folder that receives the transparent pixel image for HTML output; empty means images are
     * addressed through a URI prefix instead.
     */
    private String msHtmlRutaImagenTrans = "";
    /**
     * Page height in centimetres applied to the filled report; 0 leaves the height set by the
     * template.
     */
    private double mdAltoPag = 0;
    /**
     * Margins in centimetres; imprimir reads only the left and top ones, as printer X and Y
     * offsets.
     */
    private double mdMargenIzq = 0;
    private double mdMargenSup = 0;
    private double mdMargenDer = 0;
    private double mdMargenAbajo = 0;
    /**
     * Caller-supplied print attributes; when set they replace the ones imprimir derives from the
     * page size.
     */
    private PrintRequestAttributeSet moPrintRequestAttributeSet;

    public JMotorInformes() {
    }

    /**
     * The type is stored without checking, and the stream stays owned by the caller, so imprimir
     * never closes it.
     */
    public JMotorInformes(int pnTipoListado, OutputStream poOut) {
        mlTipo = pnTipoListado;
        moSalida = poOut;
    }

    /**
     * Opening the stream creates or truncates the file at once, before any report is launched.
     * The class closes this stream itself once the report has been exported.
     */
    public JMotorInformes(int pnTipoListado, String psPath)
            throws java.io.FileNotFoundException {
        this(pnTipoListado, new FileOutputStream(psPath));
        // Marks the stream as owned, so imprimir closes it after exporting and one engine built
        // this way produces a single report file.
        moSalidaPropia = moSalida;
    }

    public void setSalida(OutputStream poSalida) {
        moSalida = poSalida;
    }

    public void setTipoListado(int plTipo) {
        mlTipo = plTipo;
    }

    public void setList(JListDatos poList) {
        moList = poList;
    }

    public void setImpresora(String psImpresora) {
        msImpresora = psImpresora;
    }

    public void setHtmlRutaImagenTransparente(String psRuta) {
        msHtmlRutaImagenTrans = psRuta;
    }

    /**
     * The file stream opened here is closed once the report has been launched.
     */
    public void lanzarInforme(String psPath)
            throws FileNotFoundException, JRException {
        FileInputStream loAIE = new FileInputStream(psPath);
        moInforme = loAIE;
        try {
            imprimir();
        } finally {
            try {
                loAIE.close();
            } catch (java.io.IOException e) {
                JDepuracion.anadirTexto(getClass().getName(), e);
            }
        }
    }

    /**
     * The caller keeps ownership of the stream; it is not closed here.
     */
    public void lanzarInforme(InputStream poListado)
            throws JRException {
        moInforme = poListado;
        imprimir();
    }

    /**
     * With a compiled report already given, imprimir skips loading and compiling the XML.
     */
    public void lanzarInformeCompilado(JasperReport poListadoComp)
            throws JRException {
        moInformeCompilado = poListadoComp;
        imprimir();
    }

    /**
     * Lazily created and then the same map on each call, so values put into the returned map reach
     * the fill.
     */
    public Map getParametros() {
        if (moParametros == null) {
            moParametros = new HashMap();
        }

        return moParametros;
    }

    public Map getParametrosSalida() {
        if (moParametrosSalida == null) {
            moParametrosSalida = new HashMap();
        }

        return moParametrosSalida;
    }

    public IListaElementos getListaSubReports() {
        return moSubreports;
    }

    /**
     * Accepts only String values; put other types straight into getParametros().
     */
    public void setParametro(String psNombre, String psValor) {
        this.getParametros().put(psNombre, psValor);
    }

    public void addSubreport(String psParametro, JasperReport poReport,
                             JRDataSource poDataSource) throws FileNotFoundException,
            Exception {
        // getListaSubReports returns this same field, so this assignment leaves the list
        // unchanged.
        moSubreports = getListaSubReports();
        moSubreports.add(new JSubReport(psParametro, poReport, poDataSource));
    }

    public void addSubreport(String psParametro, String psPath,
                             JRDataSource poDataSource) throws FileNotFoundException,
            Exception {
        // Only existence is checked here; the path itself is passed on to JSubReport.
        File loFile = new File(psPath);

        if (!loFile.exists()) {
            throw new Exception("El informe " + psPath + " no existe");
        }

        moSubreports = getListaSubReports();
        moSubreports.add(new JSubReport(psParametro, psPath, poDataSource));
    }

    /**
     * Unlike the other overloads this one checks nothing and throws no checked exception.
     */
    public void addSubreport(String psParametro, InputStream poListado,
                             JListdatosJasper poDataSource) {
        moSubreports = getListaSubReports();
        moSubreports.add(new JSubReport(psParametro, poListado, poDataSource));
    }

    /**
     * Index follows insertion order, starting at 0.
     */
    public JSubReport getSubReport(int plcod) {
        return (JSubReport) moSubreports.get(plcod);
    }

    /**
     * Turns the inch sizes into centimetres, puts each pair in portrait order with the smaller
     * side first, and accepts when both sides match within a tolerance of .15. Example: 595 x 842
     * points gives 8.264 x 11.694 in, then 20.99 x 29.70 cm, which matches A4; 842 x 595 matches
     * too after the swap.
     */
    private static boolean isValor(float pdPulgadasW, float pdPulgadasH,
                                   float pdCMW, float pdCMH) {
        boolean lbResul = false;
        pdPulgadasW = (float) (pdPulgadasW * 2.54);
        pdPulgadasH = (float) (pdPulgadasH * 2.54);

        if (pdCMW > pdCMH) {
            float ldAux = pdCMH;
            pdCMH = pdCMW;
            pdCMW = ldAux;
        }

        if (pdPulgadasW > pdPulgadasH) {
            float ldAux = pdPulgadasH;
            pdPulgadasH = pdPulgadasW;
            pdPulgadasW = ldAux;
        }

        lbResul = ((JConversiones.mlComparaDoubles(pdCMW, pdPulgadasW, .15) == 0) && (JConversiones
                .mlComparaDoubles(pdCMH, pdPulgadasH, .15) == 0));

        return lbResul;
    }

    public void setConfigurarImpresion(PrintRequestAttributeSet poValor) {
        moPrintRequestAttributeSet = poValor;
    }

    /**
     * Sizes and margins come in points, 1/72 inch, and are turned into inches. A4, A5 and A3 are
     * tested first; otherwise findMedia picks a standard size, and a null result just leaves out
     * the media attribute. Width below height gives portrait; equal or greater gives landscape.
     */
    public static PrintRequestAttributeSet getConfigurarImpresion(int plAncho,
                                                                  int plAlto, int plMargenIzq, int plMargenDer, int plMargenSup,
                                                                  int plMargenAbajo) {
        PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();
        float w = ((plAncho) / 72f);
        float h = ((plAlto) / 72f);
        MediaSizeName loMediaName = null;

        if (isValor(w, h, 21, 29.7f) == true) { //DIN A4
            loMediaName = MediaSizeName.ISO_A4;
        } else if (isValor(w, h, 14.8f, 21) == true) { //DIN A5
            loMediaName = MediaSizeName.ISO_A5;
        } else if (isValor(w, h, 29.7f, 42) == true) { //DIN A3
            loMediaName = MediaSizeName.ISO_A3;
        } else {
            loMediaName = MediaSize.findMedia(w, h, MediaSize.INCH);
        }

        if (loMediaName != null) {
            printRequestAttributeSet.add(loMediaName);
        }

        float leftMargin = ((plMargenIzq) / 72f);
        float rightMargin = ((plMargenDer) / 72f);
        float topMargin = ((plMargenSup) / 72f);
        float bottomMargin = ((plMargenAbajo) / 72f);
        float mediaWidth = w;
        float mediaHeight = h;

        // In landscape the margins rotate a quarter turn and width and height swap, so the
        // printable area stays in portrait media terms. Example: 842 x 595 with zero margins gives
        // an area of 8.264 x 11.694 in.
        if (plAncho < plAlto) {
            printRequestAttributeSet.add(OrientationRequested.PORTRAIT);
        } else { //Horizontal
            printRequestAttributeSet.add(OrientationRequested.LANDSCAPE);
            leftMargin = ((plMargenSup) / 72f);
            rightMargin = ((plMargenAbajo) / 72f);
            topMargin = ((plMargenDer) / 72f);
            bottomMargin = ((plMargenIzq) / 72f);
            mediaWidth = h;
            mediaHeight = w;
        }

        printRequestAttributeSet.add(new MediaPrintableArea(leftMargin,
                topMargin, mediaWidth - leftMargin - rightMargin,
                mediaHeight - topMargin - bottomMargin, MediaPrintableArea.INCH));

        return printRequestAttributeSet;
    }

    /**
     * Compares by reference against the shared LANDSCAPE instance; any match in the set returns
     * true.
     */
    private boolean isHorizontal(
            PrintRequestAttributeSet printRequestAttributeSet) {
        boolean lbHorizontal = false;
        Object[] loElem = printRequestAttributeSet.toArray();

        for (int i = 0; i < loElem.length; i++) {
            if (loElem[i] == OrientationRequested.LANDSCAPE) {
                lbHorizontal = true;
            }
        }

        return lbHorizontal;
    }

    /**
     * Orientation is decided by comparing width and height; the byte argument is not read, and all
     * margins are zero.
     */
    public static PrintRequestAttributeSet getConfigurarImpresion(int plAncho,
                                                                  int plAlto, byte plOrientacion) {
        return getConfigurarImpresion(plAncho, plAlto, 0, 0, 0, 0);
    }

    /**
     * Centimetres to points, truncated: 2.54 cm gives 72, 1 cm gives 28.35 and so 28.
     */
    public static int mlCMAPixel(double pdCM) {
        return (int) (((pdCM / 2.54) * 72f));
    }

    /**
     * Points to centimetres without rounding, so 72 gives 2.54 and 842 gives about 29.70.
     */
    public static double mdPixelACM(int plPixeles) {
        return (((plPixeles / 72.0) * 2.54));
    }

    /**
     * Copies a classpath resource to a file in 2048-byte chunks. If the resource is missing the
     * read fails, and the HTML branch catches and logs that.
     */
    private void guardarImagen(String psPathCompleto, String psDestino)
            throws Exception {
        InputStream in = null;
        in = this.getClass().getResourceAsStream(psPathCompleto);

        File loFile = new File(psDestino);
        FileOutputStream out = new FileOutputStream(loFile);

        try {
            int lLen = -1;
            byte[] b1 = new byte[2048];

            while ((lLen = in.read(b1)) != -1) {
                out.write(b1, 0, lLen);
            }

            out.close();
        } finally {
            in.close();
        }
    }

    private void imprimir()
            throws JRException {
        // Compiles only when no compiled report is held. It first parses the stream as an XML
        // design; if that throws, it logs and retries by compiling the stream directly.
        if (moInformeCompilado == null) {
            try {
                JasperDesign jd = JRXmlLoader.load(moInforme);
                moInformeCompilado = JasperCompileManager.compileReport(jd);
            } catch (Exception e) {
                JDepuracion.anadirTexto(getClass().getName(), e);
                moInformeCompilado = JasperCompileManager.compileReport(moInforme);
            }
        }

        JListdatosJasper loLst = null;

        if (moList != null) {
            loLst = new JListdatosJasper(moList);
        }

        // Each subreport adds two fill parameters from its name, for example "lineas" gives
        // DS_lineas for the data source and RPT_lineas for the report. The template must refer to
        // these names, and a repeated name keeps the later entry.
        for (int i = 0; i < moSubreports.size(); i++) {
            this.getParametros().put("DS_" +
                    getSubReport(i).getNombreParametro(),
                    getSubReport(i).getDataSource());
            this.getParametros().put("RPT_" +
                    getSubReport(i).getNombreParametro(),
                    getSubReport(i).getReport());
        }

        PrintRequestAttributeSet printRequestAttributeSet = null;

        // Without caller attributes, they are built from the compiled page size with zero margins;
        // a failure is only logged and leaves the set null.
        if (moPrintRequestAttributeSet == null) {
            try {
                printRequestAttributeSet = getConfigurarImpresion(moInformeCompilado.getPageWidth(),
                        moInformeCompilado.getPageHeight(), 0, 0, 0, 0);
            } catch (Exception e) {
                JDepuracion.anadirTexto(this.getClass().getName(), e);
            }
        } else {
            printRequestAttributeSet = moPrintRequestAttributeSet;
        }

        // Print attributes and margin offsets also go into the fill parameters under the exporter
        // keys. Example: a 1 cm left margin gives an X offset of 28 points.
        this.getParametros().put(JRPrintServiceExporterParameter.PRINT_REQUEST_ATTRIBUTE_SET,
                printRequestAttributeSet);
        this.getParametros().put(JRPrintServiceExporterParameter.OFFSET_X,
                new Integer(mlCMAPixel(this.getMargenIzq())));
        this.getParametros().put(JRPrintServiceExporterParameter.OFFSET_Y,
                new Integer(mlCMAPixel(this.getMargenSup())));

        //Para evitar errores con fuentes que no estén disponibles
        moInformeCompilado.setProperty("net.sf.jasperreports.awt.ignore.missing.font",
                "true");
        // Filled report shared by all output branches below.
        JasperPrint loJasperPrint;

        if (loLst != null) {
            loJasperPrint = JasperFillManager.fillReport(moInformeCompilado,
                    this.getParametros(), loLst);
        } else {
            loJasperPrint = JasperFillManager.fillReport(moInformeCompilado,
                    this.getParametros());
        }

        // Applied after the fill, so it changes the page height of the output and does not refill.
        // Example: 14.8 cm gives 419 points.
        if (mdAltoPag != 0) {
            loJasperPrint.setPageHeight(mlCMAPixel(mdAltoPag));
        }

        switch (mlTipo) {
            case mclPrevisualizar:
                // false keeps the JVM running when the viewer window closes.
                JasperViewer.viewReport(loJasperPrint, false);
                break;

            case mclHTML:
                JRHtmlExporter loExporterHtml = new JRHtmlExporter();
                getParametrosSalida().put(JRHtmlExporterParameter.JASPER_PRINT,
                        loJasperPrint);
                getParametrosSalida().put(JRHtmlExporterParameter.OUTPUT_STREAM,
                        moSalida);

                // With a folder set, the pixel image is copied there as nullpx and no image URI is
                // set. Otherwise images are addressed as "image?image=" plus a name. A failed copy
                // is logged and the export still runs.
                if ((msHtmlRutaImagenTrans != null) &&
                        !msHtmlRutaImagenTrans.equals("")) {
                    try {
                        guardarImagen("/mimeRix/images/nullpx",
                                new File(msHtmlRutaImagenTrans, "nullpx").getAbsolutePath());
                    } catch (Exception ex) {
                        JDepuracion.anadirTexto(10,
                                getClass().getName(),
                                "No se ha podido guardar la imagen transparente en " +
                                        (new File(msHtmlRutaImagenTrans, "nullpx").getAbsolutePath()) +
                                        " por (" + ex.toString() + ")");
                    }
                } else {
                    getParametrosSalida().put(JRHtmlExporterParameter.IMAGES_URI,
                            "image?image=");
                }

                loExporterHtml.setParameters(getParametrosSalida());
                loExporterHtml.exportReport();
                break;

            case mclPDF:
                JasperExportManager.exportReportToPdfStream(loJasperPrint,
                        moSalida);
                break;

            // The Excel export drops page footers, keeps only the first column header, puts all
            // pages on one sheet and removes empty rows between them.
            case mclEXCEL: {
                JExcelApiExporter xlsExporter = new JExcelApiExporter();
                loJasperPrint.setProperty("net.sf.jasperreports.export.xls.exclude.origin.band.2",
                        "pageFooter");
                loJasperPrint.setProperty("net.sf.jasperreports.export.xls.exclude.origin.keep.first.band.1",
                        "columnHeader");
                xlsExporter.setParameter(JRExporterParameter.JASPER_PRINT, loJasperPrint);
                xlsExporter.setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET,
                        Boolean.FALSE);
                xlsExporter.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS,
                        Boolean.TRUE);
                xlsExporter.setParameter(JRExporterParameter.OUTPUT_STREAM, moSalida);
                xlsExporter.exportReport();
            }
            break;

            default:
                PrintService service = PrintServiceLookup.lookupDefaultPrintService();

                // A named printer is looked up among all services; the last case-insensitive match
                // wins, and with no match the default service stays.
                if ((msImpresora != null) && !msImpresora.equals("")) {
                    PrintService[] loImpresoras = PrintServiceLookup.lookupPrintServices(null,
                            null);
                    PrintService loImpresora = null;

                    for (int i = 0; i < loImpresoras.length; i++) {
                        if (loImpresoras[i].getName().equalsIgnoreCase(msImpresora)) {
                            loImpresora = loImpresoras[i];
                        }
                    }

                    if (loImpresora != null) {
                        service = loImpresora;
                    }
                }

                JRExporter loExporterImpresionDirecta = new JRPrintServiceExporter();
                loExporterImpresionDirecta.setParameter(JRExporterParameter.JASPER_PRINT,
                        loJasperPrint);
                loExporterImpresionDirecta.setParameter(JRPrintServiceExporterParameter.PRINT_SERVICE,
                        service);

                // The attribute set is passed only when one was built or supplied.
                if (printRequestAttributeSet != null) {
                    loExporterImpresionDirecta.setParameter(JRPrintServiceExporterParameter.PRINT_REQUEST_ATTRIBUTE_SET,
                            printRequestAttributeSet);
                }

                loExporterImpresionDirecta.setParameter(JRPrintServiceExporterParameter.OFFSET_X,
                        new Integer(mlCMAPixel(this.getMargenIzq())));
                loExporterImpresionDirecta.setParameter(JRPrintServiceExporterParameter.OFFSET_Y,
                        new Integer(mlCMAPixel(this.getMargenSup())));
                loExporterImpresionDirecta.exportReport();
                break;
        }

        // Only a stream opened by the path constructor is closed; caller streams stay open.
        if (moSalidaPropia != null) {
            try {
                moSalidaPropia.close();
            } catch (java.io.IOException e) {
                JDepuracion.anadirTexto(getClass().getName(), e);
            }
        }
    }

    /**
     * Prints a JRXML field declaration for each column, mapping type codes 0 to 4 to String,
     * Integer, Date, Boolean and Double. Example: column IMPORTE of type 4 prints <field
     * name="IMPORTE" class="java.lang.Double"/>. Output goes to standard output, followed by a
     * blank line.
     */
    public static void mostrarOutPutCampos(JListDatos moList) {
        for (int i = 0; i < moList.getFields().count(); i++) {
            String cad = "";
            cad = "<field name=\"";
            cad = cad + moList.getFields(i).getNombre();
            cad = cad + "\"";

            switch (moList.getFields(i).getTipo()) {
                case 0:
                    cad = cad + " class=\"java.lang.String\"/>";
                    break;

                case 1:
                    cad = cad + " class=\"java.lang.Integer\"/>";
                    break;

                case 2:
                    cad = cad + " class=\"java.util.Date\"/>";
                    break;

                case 3:
                    cad = cad + " class=\"java.lang.Boolean\"/>";
                    break;

                case 4:
                    cad = cad + " class=\"java.lang.Double\"/>";
                    break;
            }

            System.out.println(cad);
        }

        System.out.println("");
    }

    /**
     * For each Integer (1) or Double (4) column it prints a JRXML variable that sums the field
     * over the whole report, with its expression $F{name}, ready to paste into a template.
     */
    public static void mostrarOutPutCamposSumatorio(JListDatos moList) {
        for (int i = 0; i < moList.getFields().count(); i++) {
            if ((moList.getFields(i).getTipo() == 1) ||
                    (moList.getFields(i).getTipo() == 4)) {
                String cad = "";
                cad = "<variable name=\"";
                cad = cad + moList.getFields(i).getNombre();
                cad = cad + "\"";

                switch (moList.getFields(i).getTipo()) {
                    case 1:
                        cad = cad +
                                " class=\"java.lang.Integer\" resetType=\"Report\" calculation=\"Sum\">";
                        break;

                    case 4:
                        cad = cad +
                                " class=\"java.lang.Double\" resetType=\"Report\" calculation=\"Sum\">";
                        break;
                }

                System.out.println(cad);
                cad = "         <variableExpression><![CDATA[$F{" +
                        moList.getFields(i).getNombre() + "}]]></variableExpression>";
                System.out.println(cad);
                cad = "</variable>";
                System.out.println(cad);
            }
        }

        System.out.println("");
    }
    
    /**
     * Takes points and stores centimetres: 842 gives about 29.70.
     */
    public void setAltoPag(int plAlto){
    	mdAltoPag = mdPixelACM(plAlto);
    }

    /**
     * Takes centimetres as they are; 0 turns the override off.
     */
    public void setAltoPag(double pdAlto){
    	mdAltoPag = pdAlto;
    }
        
    public double getAltoPag() {
    	return mdAltoPag;
    }

	/**
	 * Left margin in centimetres; imprimir turns it into the X offset, truncated to whole points.
	 */
	public double getMargenIzq() {
		return mdMargenIzq;
	}

	public void setMargenIzq(double mdMargenIzq) {
		this.mdMargenIzq = mdMargenIzq;
	}

	/**
	 * Top margin in centimetres, used the same way for the Y offset.
	 */
	public double getMargenSup() {
		return mdMargenSup;
	}

	public void setMargenSup(double mdMargenSup) {
		this.mdMargenSup = mdMargenSup;
	}

	public double getMargenDer() {
		return mdMargenDer;
	}

	public void setMargenDer(double mdMargenDer) {
		this.mdMargenDer = mdMargenDer;
	}

	public double getMargenAbajo() {
		return mdMargenAbajo;
	}

	public void setMargenAbajo(double mdMargenAbajo) {
		this.mdMargenAbajo = mdMargenAbajo;
	}
}
