/*
 * Turns a set of inspection defects into table rows for the DGT. Each description of each defect
 * becomes one row carrying the defect's group, group number and gravity, and, when the description
 * starts with a number, a subtype. The list has no server and its four columns are declared in the
 * constructor.
 */
package solnoTra.tablasExtend.dgt;

import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.estructuraBD.JFieldDef;

import velmeZa.transmisionesYDatos.JDefecto;
import velmeZa.transmisionesYDatos.JDefectos;

import utiles.JConversiones;

public class JDGTDefectos extends JSTabla {
    private static final long serialVersionUID = 1L;
    public static final String mcsTabla = "DGTDefectos";
    
    public static final String mcsGrupo = "Grupo";
    public static final String mcsGrupoNumero = "GrupoNumero";
    public static final String mcsGrupoNumeroSubTipo = "GrupoNumeroSubTipo";
    public static final String mcsCalificacion = "Calificacion";

    public JDGTDefectos() {
        super.moList = new JListDatos(null, mcsTabla, new String[]{ }, new int[]{ }, new int[]{  });
        super.getFields().addField(new JFieldDef(mcsGrupo));
        super.getFields().addField(new JFieldDef(mcsGrupoNumero));
        super.getFields().addField(new JFieldDef(mcsCalificacion));
        super.getFields().addField(new JFieldDef(mcsGrupoNumeroSubTipo));
    }

    /**
     * Rows are appended to what the list already holds. A defect with three descriptions yields
     * three rows that share the same group, number and gravity.
     */
    public void rellenar(JDefectos poDefectos)throws Exception{
        JDefecto loObj;
        for (int i = 0; i < poDefectos.size(); i++) {
            loObj=(JDefecto) poDefectos.get(i);
            for (int ii = 0; ii < loObj.getNumeroDescrio(); ii++) {
                moList.addNew();
                super.getField(mcsGrupo).setValue(loObj.getGrupo());
                super.getField(mcsGrupoNumero).setValue(loObj.getGrupoNumero());
                String lsDescrip=loObj.getDescripcion(ii);
                //el subtipo es la primera parte numérica de la descripción
                String[] lasDescrip=JFilaDatosDefecto.moArrayDatos(lsDescrip, '.');
                // The piece before the first '.' becomes the subtype only when it is numeric. For
                // example, "4.xxx" gives "4", while a description starting with a letter leaves
                // the subtype unset for that row.
                if (lasDescrip.length>0 && JConversiones.isNumeric(lasDescrip[0]))
                    super.getField(mcsGrupoNumeroSubTipo).setValue(lasDescrip[0]);
                super.getField(mcsCalificacion).setValue(loObj.getGravedad());
                // Closes the current row before the next addNew starts another.
                moList.update(false);
            }
        }
    }
}
