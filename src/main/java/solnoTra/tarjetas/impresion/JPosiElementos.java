package solnoTra.tarjetas.impresion;

import ListDatos.JListDatos;

/**
 * Print settings of one pair of card type and paper type: printer, font size and the position
 * (millimetres from the top left corner of the paper) of every element printed on the card.
 */
public class JPosiElementos {
    public static final String msCTabla = "POSICIONES";
    public static final String[] masNombres = {"NOMBRE", "X", "Y"};
    public static final int lPosiNOMBRE = 0;
    public static final int lPosiX = 1;
    public static final int lPosiY = 2;

    public String msImpresora = "";
    public float mdTamanoFuente = 8;

    private JListDatos moList;

    public JPosiElementos() {
        moList = new JListDatos(null, msCTabla, masNombres, new int[]{0, 4, 4}, new int[]{lPosiNOMBRE});
    }

    public JListDatos getListDatos() {
        return moList;
    }

    public void setListDatos(JListDatos poList) {
        moList = poList;
    }

    /** Appends an element with its position. */
    public void addElemento(String psNombre, double pdX, double pdY) throws Exception {
        moList.addNew();
        moList.getFields(lPosiNOMBRE).setValue(psNombre);
        moList.getFields(lPosiX).setValue(pdX);
        moList.getFields(lPosiY).setValue(pdY);
        moList.update(false);
    }
}
