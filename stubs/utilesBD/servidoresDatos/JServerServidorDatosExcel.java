// Replacement for the missing utilesBD framework library, written from its callers.
package utilesBD.servidoresDatos;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;
import ListDatos.IListDatosFiltro;
import ListDatos.IResultado;
import ListDatos.IServerEjecutar;
import ListDatos.IServerServidorDatos;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;
import ListDatos.JResultado;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;
import utiles.JDateEdu;

/** Data server over .xls workbooks (first sheet, one row per list row, optional header row) in a directory. */
public class JServerServidorDatosExcel implements IServerServidorDatos {
    private final String msDirectorio;
    private final boolean mbCabecera;

    public JServerServidorDatosExcel(String psDirectorio, boolean pbCabecera) {
        msDirectorio = psDirectorio;
        mbCabecera = pbCabecera;
    }

    public IResultado recuperarDatos(JListDatos poList, JSelect poSelect, String psTabla, boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
        InputStream loIn = new FileInputStream(new File(msDirectorio, psTabla));
        try {
            HSSFWorkbook loLibro = new HSSFWorkbook(loIn);
            recuperarDatosExcel(poList, loLibro.getSheetAt(0), poSelect == null ? null : poSelect.getWhere(), psTabla);
            loLibro.close();
        } finally {
            loIn.close();
        }
        return new JResultado("", true);
    }

    /** Loads the rows of poHoja (values normalised to each column type) that pass poFiltro (an IListDatosFiltro or null). */
    public void recuperarDatosExcel(JListDatos poList, HSSFSheet poHoja, Object poFiltro, String psTabla) throws Exception {
        JFieldDefs loCampos = poList.getFields();
        poList.clear();
        for (int lFila = poHoja.getFirstRowNum() + (mbCabecera ? 1 : 0); lFila <= poHoja.getLastRowNum(); lFila++) {
            HSSFRow loRow = poHoja.getRow(lFila);
            if (loRow == null) continue;
            String[] las = new String[loCampos.count()];
            for (int i = 0; i < las.length; i++) {
                JFieldDef loF = new JFieldDef(loCampos.get(i).getTipo(), "", loCampos.get(i).getNombre(), false);
                Cell loCell = loRow.getCell(i);
                if (loCell == null) loF.setValue("");
                else if (loCell.getCellType() == CellType.NUMERIC && DateUtil.isCellDateFormatted(loCell)) loF.setValue(new JDateEdu(loCell.getDateCellValue()));
                else if (loCell.getCellType() == CellType.NUMERIC) loF.setValue(loCell.getNumericCellValue());
                else if (loCell.getCellType() == CellType.BOOLEAN) loF.setValue(loCell.getBooleanCellValue());
                else loF.setValue(loCell.toString());
                las[i] = loF.getString();
            }
            JFilaDatosDefecto loFila = new JFilaDatosDefecto(las);
            if (poFiltro == null || ((IListDatosFiltro) poFiltro).mbCumpleFiltro(loFila)) poList.add(loFila);
        }
    }

    /** Writes poList to poFichero: a header row with the field names when configured, then one row per list row. */
    public void guardar(JListDatos poList, File poFichero) throws Exception {
        HSSFWorkbook loLibro = new HSSFWorkbook();
        HSSFSheet loHoja = loLibro.createSheet();
        JFieldDefs loCampos = poList.getFields();
        int lFila = 0;
        if (mbCabecera) {
            HSSFRow loRow = loHoja.createRow(lFila++);
            for (int i = 0; i < loCampos.count(); i++) loRow.createCell(i).setCellValue(loCampos.get(i).getNombre());
        }
        int lIndex = poList.getIndex();
        for (int j = 0; j < poList.size(); j++) {
            poList.setIndex(j);
            HSSFRow loRow = loHoja.createRow(lFila++);
            for (int i = 0; i < loCampos.count(); i++) {
                JFieldDef loF = loCampos.get(i);
                if (loF.isVacio()) continue;
                if (loF.getTipo() == JFieldDef.mclTipoNumero || loF.getTipo() == JFieldDef.mclTipoNumeroDoble) loRow.createCell(i).setCellValue(loF.getDouble());
                else loRow.createCell(i).setCellValue(loF.getString());
            }
        }
        if (lIndex >= 0 && lIndex < poList.size()) poList.setIndex(lIndex);
        FileOutputStream loOut = new FileOutputStream(poFichero);
        try {
            loLibro.write(loOut);
        } finally {
            loOut.close();
            loLibro.close();
        }
    }

    public IResultado actualizar(String psTabla, JFieldDefs poCampos, int plTipoModif) throws Exception {
        return new JResultado("El servidor Excel no modifica filas sueltas: use guardar(lista, fichero)", false);
    }
    public IResultado ejecutarServer(IServerEjecutar poAccion) throws Exception { return poAccion.ejecutar(this); }
    public Object getEnCache(String psClave) { return null; }
    public void clearCache() { }
    public void close() { }
}
