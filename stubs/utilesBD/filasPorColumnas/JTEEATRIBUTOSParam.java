// Replacement for the missing utilesBD framework library, written from its callers.
package utilesBD.filasPorColumnas;

import ListDatos.JListDatos;

/**
 * Settings of a rows-as-columns table: the attribute definitions list (code and caption columns, type and size
 * columns) and the data list (key columns, attribute-code column, value column).
 */
public class JTEEATRIBUTOSParam {
    public JListDatos moDefiniciones;
    public int mlDefCodigo, mlDefCaption, mlDefTipo, mlDefTamano;
    public JListDatos moDatos;
    public int[] malCodigos;
    public int mlColCodigo, mlColValor;

    public JTEEATRIBUTOSParam(JListDatos poDefiniciones, int plDefCodigo, int plDefCaption, int plDefTipo, int plDefTamano,
                              JListDatos poDatos, int[] palCodigos, int plColCodigo, int plColValor) {
        moDefiniciones = poDefiniciones;
        mlDefCodigo = plDefCodigo;
        mlDefCaption = plDefCaption;
        mlDefTipo = plDefTipo;
        mlDefTamano = plDefTamano;
        moDatos = poDatos;
        malCodigos = palCodigos;
        mlColCodigo = plColCodigo;
        mlColValor = plColValor;
    }
}
