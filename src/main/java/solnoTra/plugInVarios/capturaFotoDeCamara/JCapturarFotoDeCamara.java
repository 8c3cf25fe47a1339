/*
 * Sets up and shows one camera's capture form on demand. The first time, it asks the user in input
 * dialogs for the VLC plugin directory, which all cameras share, and for this camera's stream
 * source, then saves both in the general settings XML. It then builds a single JVLCForm and hands
 * it the stored source. enviar passes an image and psMatr to JFOTOListaElementos, together with
 * the configured server and itv.
 */
package solnoTra.plugInVarios.capturaFotoDeCamara;

import solnoTra.JDatosGeneralesP;

public class JCapturarFotoDeCamara {
    /**
     * Settings key for the VLC plugin directory; it has no camera suffix, so every camera uses the
     * same answer, and JVLCCaptura.main reads it too.
     */
    public static final String mcsVLCPlugIng = "VCL/PlugIng";
    /**
     * Prefix for the source key of each camera; the camera number is appended, so camera "2" is
     * stored under "VCL/Ruta2".
     */
    private static final String mcsVLCRuta = "VCL/Ruta";
    JVLCForm moForm;
    private String msNumeroCamara="";
    /** Creates a new instance of JCapturarFotoDeCamara */
    public JCapturarFotoDeCamara(String psNumeroCamara) {
        msNumeroCamara=psNumeroCamara;
    }
    public void inicializar() throws Exception{
        // Prompts only while the stored value is empty, so a saved answer is reused on later
        // calls.
        if(JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().getPropiedad(mcsVLCPlugIng,"").equals("")){
            JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().setPropiedad(mcsVLCPlugIng
                    , javax.swing.JOptionPane.showInputDialog("Indicar el directorio de los plugin de VLC"
                    , "C:\\Archivos de programa\\VideoLAN\\VLC\\plugins"));
        }//if
        if(JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().getPropiedad(mcsVLCRuta + msNumeroCamara, "").equals("")){
            JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().setPropiedad(mcsVLCRuta + msNumeroCamara
                    , javax.swing.JOptionPane.showInputDialog("Indicar la fuente RTSP", "rtsp://172.16.0.232/play1.sdp"));
        }//if
        // Writes the settings file on every call, even when nothing was asked.
        JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().guardarFichero();
        // The form is built and started only once per instance, so a source changed later in the
        // settings is not picked up by an existing form.
        if(moForm==null){
            moForm=new JVLCForm(this
                    , JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().getPropiedad(mcsVLCPlugIng));
            moForm.mostrar(JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().getPropiedad(mcsVLCRuta + msNumeroCamara, ""));
        }
    }
    public void mostrarElForm() throws Exception{
        // Running inicializar first guarantees moForm is non-null before setVisible.
        inicializar();
        moForm.setVisible(true);
    }
    public void enviar(String psImagen, String psMatr) throws Exception{
        velmeZa.transmisionesYDatos.JFOTOListaElementos.enviar(JDatosGeneralesP.getDatosGenerales().
                getServidorInternet(), psImagen, psMatr, JDatosGeneralesP.getDatosGenerales().getItv());
    }//enviar
}//JCapturarFotoDeCamara
