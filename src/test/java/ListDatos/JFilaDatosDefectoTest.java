package ListDatos;

import static org.junit.Assert.*;

import org.junit.Test;

/** Row String form, and the in-memory operations of JListDatos (no server). */
public class JFilaDatosDefectoTest {

    @Test
    public void codificarYDecodificarConCamposVacios() {
        JFilaDatosDefecto loFila = new JFilaDatosDefecto(new String[]{"", "a b,c;d", "", "ÑÁ/é", ""});
        String ls = loFila.toString();
        JFilaDatosDefecto loOtra = new JFilaDatosDefecto(ls);
        assertEquals(5, loOtra.mlNumeroCampos());
        assertArrayEquals(loFila.moArrayDatos(), loOtra.moArrayDatos());
        assertEquals("a b,c;d", JFilaDatosDefecto.gfsExtraerCampo(ls, 1));
        assertEquals("", JFilaDatosDefecto.gfsExtraerCampo(ls, 4));
        assertEquals("", JFilaDatosDefecto.gfsExtraerCampo(ls, 9));
        assertArrayEquals(new String[]{"3", "1"}, JFilaDatosDefecto.moArrayDatos("3.1", '.'));
        assertArrayEquals(new String[]{"a", "b", ""}, JFilaDatosDefecto.moArrayDatos("a/b//", '/'));
        assertEquals(0, new JFilaDatosDefecto("").mlNumeroCampos());
    }

    private static void fila(JListDatos poList, String psCod, int plNum, boolean pbMarca) throws ECampoError {
        poList.addNew();
        assertEquals(2, poList.getModoTabla());
        poList.getFields(0).setValue(psCod);
        poList.getFields(1).setValue(plNum);
        poList.getFields(2).setValue(pbMarca);
        assertTrue(poList.update(false).getBien());
    }

    @Test
    public void listaEnMemoria() throws Exception {
        JListDatos loList = new JListDatos(null, "T", new String[]{"COD", "NUM", "MARCA"}, new int[]{0, 1, 3}, new int[]{0});
        fila(loList, "b", 10, true);
        fila(loList, "a", 2, false);
        fila(loList, "c", 7, true);
        assertEquals(3, loList.size());
        assertEquals(0, loList.getModoTabla());
        assertEquals(2, loList.moFila().getTipoModif());
        assertTrue(loList.moveFirst());
        assertEquals("b", loList.getFields(0).getString());
        assertTrue(loList.moveNext());
        assertTrue(loList.moveNext());
        assertFalse(loList.moveNext());
        assertEquals(2, loList.getIndex());
        assertTrue(loList.movePrevious());
        assertEquals("a", loList.getFields(0).getString());

        assertTrue(loList.buscar(0, 1, "7"));
        assertEquals("c", loList.getFields(0).getString());
        assertTrue(loList.getFields(2).getBoolean());
        assertFalse(loList.buscar(0, 0, "z"));

        loList.ordenar(1);
        assertEquals(2, loList.getFields(1).getInteger());
        assertTrue(loList.buscarBinomial(new int[]{1}, new String[]{"10"}));
        assertEquals("b", loList.getFields(0).getString());

        loList.getFields(1).setValue(11);
        assertEquals(1, loList.getModoTabla());
        loList.cancel();
        assertEquals(10, loList.getFields(1).getInteger());

        loList.getFiltro().addCondicion(0, 0, 2, "true");
        loList.filtrar();
        assertEquals(2, loList.size());
        loList.filtrarNulo();
        assertEquals(3, loList.size());

        assertFalse(loList.update(true).getBien()); // no server to send to
        loList.moveFirst();
        loList.borrar(false);
        assertEquals(2, loList.size());
    }
}
