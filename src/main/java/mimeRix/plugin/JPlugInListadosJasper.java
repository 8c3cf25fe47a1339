/*
 * Plug-in that acts only in procesarControlador; the other hooks do nothing. For each controller
 * it registers one button. On every click the button takes the controller's current list and
 * builds a fresh JasperDesign with getDiseno, using the list's fields, the controller name as
 * title and the controller's column lengths. It compiles that design and hands it, with the list,
 * to a JMotorInformes set to preview. The public fields msGrupoForm, msImageICON and mbEsPrincipal
 * are read when the button is registered, so they must be set before procesarControlador runs.
 */
package mimeRix.plugin;

import java.awt.Color;

import ListDatos.JListDatos;
import mimeRix.JListdatosJasper;
import mimeRix.JMotorInformes;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.design.JRDesignBand;
import net.sf.jasperreports.engine.design.JRDesignExpression;
import net.sf.jasperreports.engine.design.JRDesignField;
import net.sf.jasperreports.engine.design.JRDesignSection;
import net.sf.jasperreports.engine.design.JRDesignStaticText;
import net.sf.jasperreports.engine.design.JRDesignTextField;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.type.OrientationEnum;
import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.boton.IEjecutarExtend;
import utilesGUIx.formsGenericos.boton.JBotonRelacionado;
import utilesGUIx.plugin.IPlugIn;
import utilesGUIx.plugin.IPlugInConsulta;
import utilesGUIx.plugin.IPlugInContexto;
import utilesGUIx.plugin.IPlugInFrame;

/**
 * Adds to every list window a "Listado" button (group msGrupoForm) that prints the rows of the
 * list through a Jasper report built from its columns, shown in the Jasper preview.
 */
public class JPlugInListadosJasper implements IPlugIn {
    public static final String mcsListado = "Listado";
    public String msGrupoForm = "Informes";
    public String msImageICON = "";
    public boolean mbEsPrincipal = true;

    public void procesarInicial(IPlugInContexto poContexto) {
    }

    public void procesarConsulta(IPlugInContexto poContexto, IPlugInConsulta poConsulta) {
    }

    public void procesarEdicion(IPlugInContexto poContexto, IPlugInFrame poFrame) {
    }

    public void procesarControlador(IPlugInContexto poContexto, final IPanelControlador poControlador) {
        JBotonRelacionado loBoton = new JBotonRelacionado(mcsListado, mcsListado, msImageICON, new IEjecutarExtend() {
            public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
                JListDatos loList = poControlador.getConsulta().getList();
                JMotorInformes loInf = new JMotorInformes();
                loInf.setTipoListado(JMotorInformes.mclPrevisualizar);
                loInf.setList(loList);
                loInf.lanzarInformeCompilado(JasperCompileManager.compileReport(
                        getDiseno(poControlador.getNombre(), loList, poControlador.getLongitudCampos())));
            }
        }, msGrupoForm);
        // mbEsPrincipal picks where the button goes: among the principal buttons when true, among
        // the ordinary general buttons otherwise.
        if (mbEsPrincipal) {
            poControlador.getParametros().getBotonesGenerales().addBotonPrincipal(loBoton);
        } else {
            poControlador.getParametros().getBotonesGenerales().addBoton(loBoton);
        }
    }

    public void procesarFinal(IPlugInContexto poContexto) {
    }

    /** Landscape A4 listing: title, one header cell and one text cell per column, widths in proportion to palLong. */
    static JasperDesign getDiseno(String psTitulo, JListDatos poList, int[] palLong) throws JRException {
        // 802 is the 842-point landscape page width minus the two 20-point margins. 14 is the
        // height of both the header row and the detail row.
        final int llAncho = 802, llAlto = 14;
        JasperDesign loDis = new JasperDesign();
        loDis.setName("listado");
        loDis.setPageWidth(842);
        loDis.setPageHeight(595);
        loDis.setOrientation(OrientationEnum.LANDSCAPE);
        loDis.setColumnWidth(llAncho);
        loDis.setLeftMargin(20);
        loDis.setRightMargin(20);
        loDis.setTopMargin(20);
        loDis.setBottomMargin(20);
        int llTotal = 0;
        int lCampos = poList.getFields().count();
        // The lengths are summed with getLong defaults, so each width below is a share of this
        // total.
        for (int i = 0; i < lCampos; i++) {
            llTotal += getLong(palLong, i);
        }
        JRDesignBand loTitulo = new JRDesignBand();
        loTitulo.setHeight(24);
        JRDesignStaticText loTexto = new JRDesignStaticText();
        loTexto.setText(psTitulo == null ? "" : psTitulo);
        loTexto.setWidth(llAncho);
        loTexto.setHeight(20);
        loTexto.setFontSize(14f);
        loTexto.setBold(Boolean.TRUE);
        loTitulo.addElement(loTexto);
        loDis.setTitle(loTitulo);
        JRDesignBand loCabecera = new JRDesignBand();
        loCabecera.setHeight(llAlto);
        JRDesignBand loDetalle = new JRDesignBand();
        loDetalle.setHeight(llAlto);
        int llX = 0;
        for (int i = 0; i < lCampos; i++) {
            String lsNombre = poList.getFields(i).getNombre();
            // a query may repeat a column name (two TITULAR): the field is named and read by its position
            JRDesignField loCampo = new JRDesignField();
            loCampo.setName("CAMPO" + i);
            loCampo.getPropertiesMap().setProperty(JListdatosJasper.mcsPosicion, String.valueOf(i));
            // Every column is declared as String, whatever its type in the list.
            loCampo.setValueClass(String.class);
            loDis.addField(loCampo);
            // Worked example with lengths 100, 50 and 0 (read as 100): the total is 250, and
            // integer division gives widths 100*802/250 = 320 and 50*802/250 = 160. The last
            // column then takes 802-480 = 322. max(1, ...) keeps a column at least one point wide
            // when the division gives 0.
            int llW = Math.max(1, getLong(palLong, i) * llAncho / Math.max(1, llTotal));
            // The last column takes whatever is left, so truncation in the division never leaves a
            // gap at the right edge.
            if (i == lCampos - 1) {
                llW = Math.max(1, llAncho - llX);
            }
            JRDesignStaticText loCab = new JRDesignStaticText();
            loCab.setX(llX);
            loCab.setWidth(llW);
            loCab.setHeight(llAlto);
            loCab.setFontSize(8f);
            loCab.setBold(Boolean.TRUE);
            loCab.setBackcolor(Color.LIGHT_GRAY);
            // A null caption falls back to the field name.
            loCab.setText(poList.getFields(i).getCaption() == null ? lsNombre : poList.getFields(i).getCaption());
            loCabecera.addElement(loCab);
            JRDesignTextField loValor = new JRDesignTextField();
            loValor.setX(llX);
            loValor.setWidth(llW);
            loValor.setHeight(llAlto);
            loValor.setFontSize(8f);
            // A value longer than its cell makes the row grow instead of being cut off.
            loValor.setStretchWithOverflow(true);
            loValor.setExpression(new JRDesignExpression("$F{CAMPO" + i + "}"));
            loDetalle.addElement(loValor);
            llX += llW;
        }
        loDis.setColumnHeader(loCabecera);
        ((JRDesignSection) loDis.getDetailSection()).addBand(loDetalle);
        return loDis;
    }

    private static int getLong(int[] palLong, int plIndex) {
        // A missing array, an index beyond it, or a length of zero or less all count as 100. For
        // example, {120} with three fields gives 120, 100 and 100.
        return (palLong == null || plIndex >= palLong.length || palLong[plIndex] <= 0) ? 100 : palLong[plIndex];
    }
}
