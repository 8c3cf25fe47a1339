// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.configForm;

import utiles.config.JDatosGeneralesXML;

/** Reads and writes the connection profiles in the settings file, under "Conexiones". */
public class JConexionIO {
    private static final String mcsRaiz = "Conexiones/";
    private JDatosGeneralesXML moLector;

    public void setLector(JDatosGeneralesXML poLector) {
        moLector = poLector;
    }

    public JConexionLista leerListaConexiones() throws Exception {
        JConexionLista loLista = new JConexionLista();
        int lNumero = Integer.parseInt(moLector.getPropiedad(mcsRaiz + "Numero", "0"));
        for (int i = 0; i < lNumero; i++) {
            String ls = mcsRaiz + "Conexion" + i + "/";
            JConexion lo = new JConexion();
            lo.setNombre(moLector.getPropiedad(ls + "Nombre"));
            lo.getConexion().setClase(moLector.getPropiedad(ls + "Clase"));
            lo.getConexion().setURL(moLector.getPropiedad(ls + "URL"));
            lo.getConexion().setUSUARIO(moLector.getPropiedad(ls + "Usuario"));
            lo.getConexion().setPASSWORD(moLector.getPropiedad(ls + "Password"));
            lo.getConexion().setTipoBD(Integer.parseInt(moLector.getPropiedad(ls + "TipoBD", "0")));
            lo.getConexion().setTipoConexion(Integer.parseInt(moLector.getPropiedad(ls + "TipoConexion", "0")));
            lo.mlPantTipoConexion = Integer.parseInt(moLector.getPropiedad(ls + "PantTipoConexion", "0"));
            lo.msPantNombreBD = moLector.getPropiedad(ls + "PantNombreBD");
            lo.msPantRuta = moLector.getPropiedad(ls + "PantRuta");
            loLista.add(lo);
        }
        return loLista;
    }

    public void guardarListaConexiones(JConexionLista poLista) throws Exception {
        moLector.setPropiedad(mcsRaiz + "Numero", String.valueOf(poLista.size()));
        for (int i = 0; i < poLista.size(); i++) {
            String ls = mcsRaiz + "Conexion" + i + "/";
            JConexion lo = poLista.get(i);
            moLector.setPropiedad(ls + "Nombre", lo.getNombre());
            moLector.setPropiedad(ls + "Clase", lo.getConexion().getClase());
            moLector.setPropiedad(ls + "URL", lo.getConexion().getURL());
            moLector.setPropiedad(ls + "Usuario", lo.getConexion().getUSUARIO());
            moLector.setPropiedad(ls + "Password", lo.getConexion().getPASSWORD());
            moLector.setPropiedad(ls + "TipoBD", String.valueOf(lo.getConexion().getTipoBD()));
            moLector.setPropiedad(ls + "TipoConexion", String.valueOf(lo.getConexion().getTipoConexion()));
            moLector.setPropiedad(ls + "PantTipoConexion", String.valueOf(lo.mlPantTipoConexion));
            moLector.setPropiedad(ls + "PantNombreBD", lo.msPantNombreBD);
            moLector.setPropiedad(ls + "PantRuta", lo.msPantRuta);
        }
        moLector.guardarFichero();
    }
}
