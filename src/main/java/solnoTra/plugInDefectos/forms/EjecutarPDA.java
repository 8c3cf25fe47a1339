/*
 * Runs a loop of one-client socket sessions for the parent panel. Each pass opens a server socket
 * on a port chosen by the type, accepts one connection and reads one text message framed by
 * @INICIO@ and @FIN@. It handles that message, writes back a framed reply, then closes the socket
 * and streams and starts again until cancelled. Type 0 loads the received inspection data, matches
 * it to an inspection, sends it through an internet sender and on success prints the report. Type
 * 1 looks up an inspection from the text in the message and returns its transmission string. The
 * steps share the socket and stream fields, and all progress text goes to the parent panel.
 */
package solnoTra.plugInDefectos.forms;

import velmeZa.tablas2.JTDATOSGENERALES22;
import velmeZa.transmisionesYDatos.JDatosRecepcioEnviarParam;
import velmeZa.transmisionesYDatos.JDatosRecepcionEnviar;
import velmeZa.transmisionesYDatos.envios.IEnvio;
import velmeZa.transmisionesYDatos.envios.JEnvioInternetFactory;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JImpInforme;
import solnoTra.tablasExtend.JActInspeccion;
import solnoTra.tablasExtend.JActRellenarDatosRecepcionEnviar;
import solnoTra.tablasExtend.JTEEDATOSGENERALES2;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import utiles.JDepuracion;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.controlProcesos.JProcesoAccionAbstracX;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.JPlugInContexto;

class EjecutarPDA
    extends JProcesoAccionAbstracX
{

    /**
     * These streams and sockets are set by the steps of one pass (crearSocket, esperarConexion,
     * obtenerFlujos) and are closed together by cerrarConexion.
     */
    private OutputStream salida;
    private InputStream entrada;
    private ServerSocket servidor;
    private Socket conexion;
    /**
     * Number of the current pass. It starts at 1 and is raised after each pass, whether the pass
     * succeeded or failed. It is only used in progress text.
     */
    private int contador;
    /**
     * Selects the mode: 0 listens on port 3333 and 1 listens on port 3334. For other values
     * crearSocket opens no socket.
     */
    private int mlTipo;
    /**
     * Panel that receives every progress and error message through mostrar.
     */
    private final JPanelPDASockets moPadre;

    public EjecutarPDA(JPanelPDASockets poPAdre, int plTipo)
    {
        contador = 1;
        mlTipo = plTipo;
        moPadre = poPAdre;
    }

    public String getTitulo()
    {
        // Titles follow the same type codes as crearSocket; any other type gets the generic title.
        switch (mlTipo)
        {
            case 0:
                return "PDA Recibir";
            case 1:
                return "PDA Envio";
        }
        return "PDA";
    }

    public int getNumeroRegistros()
    {
        return -1;
    }

    public void setCancelado(boolean pbCancelado)
    {
        super.setCancelado(pbCancelado);
        try
        {
            // Closing the listening socket makes an accept blocked in esperarConexion throw, so
            // the pass ends instead of waiting for a client.
            if (servidor != null)
            {
                servidor.close();
            }
        } catch (IOException ex)
        {
            ex.printStackTrace();
        }
        cerrarConexion();
    }

    @Override
    public void procesar()
        throws Throwable
    {
        // Each pass stands alone: a failure in creating, accepting, reading or handling is shown
        // and logged. The finally block then closes everything, so the next pass starts with a
        // fresh server socket on the same port.
        while (!mbCancelado)
            try
            {
                crearSocket();
                esperarConexion(); /* Paso 1 esperar conexion */
                obtenerFlujos(); /* Paso 2 obtener flujos entrada salida */
                /* Paso 3 procesar conexion*/
                procesarConexion();
            } catch (Throwable excepcionES)
            {
                mostrar(
                    (new StringBuffer())
                    .append("\nError: ").append(excepcionES.toString())
                    .toString());
                JDepuracion.anadirTexto(this.getClass ().getName(), excepcionES);
            } finally
            {
                cerrarConexion(); /* Paso 4 */
                contador++;
            }
        ;
    }

    private void crearSocket()
        throws IOException
    {
        // A new ServerSocket with a backlog of 100 is made on every pass because cerrarConexion
        // closes the previous one. If binding fails, the IOException ends that pass and the loop
        // tries again.
        switch (mlTipo)
        {
            case 0:
                servidor = new ServerSocket(3333, 100);
                break;
            case 1:
                servidor = new ServerSocket(3334, 100);
                break;
        }
    }

    @Override
    public String getTituloRegistroActual()
    {
        return "";
    }

    public void mostrarMensaje(String psMensaje)
    {
        mostrar(psMensaje);
    }

    public void mostrar(String psMensaje)
    {
        moPadre.mostrarMensaje(psMensaje);
    }

    private void esperarConexion()
        throws IOException
    {
        mostrar("Esperando una conexi\u00F3n\n");
        // Blocks until a client connects or the server socket is closed.
        conexion = servidor.accept();
        mostrar((new StringBuffer()).append("Conexi\u00F3n ").append(contador).
                append(" recibida").toString());
    }

    private void obtenerFlujos()
        throws IOException
    {
        salida = conexion.getOutputStream();
        entrada = conexion.getInputStream();
        mostrar("\nSe recibieron los flujos de E/S\n");
    }

    private String getLeerMensaje()
        throws IOException
    {
        StringBuffer loResult = new StringBuffer();
        do {
            int lCaracter = entrada.read();
            if (lCaracter < 0)
            {
                throw new EOFException("Conexi\u00F3n cerrada antes de recibir el mensaje completo");
            }
            loResult.append((char) lCaracter);
        } while (loResult.indexOf(
            "@FIN@") < 0);

        return loResult.toString();
    }

    /**
     * Handles one received message according to mlTipo and tries to answer on the same connection.
     * Any Exception is logged, shown and answered with a MAL reply, while other Throwables go up
     * to procesar.
     */
    private synchronized void procesarConexion()
        throws IOException, ClassNotFoundException, Exception
    {

        try
        {
            String mensaje = "\nConexi\u00F3n exitosa";
            mostrar(mensaje);
            mensaje = getLeerMensaje();
            mostrar(mensaje);
            {
                JTEEDATOSGENERALES2 loGene = JDatosGeneralesP.
                                             getDatosGenerales().
                                             getDatosGenerales();
                switch (mlTipo)
                {
                    case 0:
                    {
                        final JDatosRecepcionEnviar loDatos =
                            new JDatosRecepcionEnviar(
                                ( (JPlugInContexto) JDatosGeneralesP.
                                 getDatosGenerales()).getServer(),
                                ( (JPlugInContexto) JDatosGeneralesP.
                                 getDatosGenerales()).getServer(),
                                loGene, null);
                        new JDatosRecepcioEnviarParam();
                        {
                            // quita el marcador de inicio con su # y el marcador de fin
                            String lsMensaje = mensaje.substring(
                                "@INICIO@".
                                length() + 1,
                                mensaje.length() -
                                "@FIN@".
                                length());

                            // lsMensaje drops 9 characters at the front and 5 at the end. For
                            // "@INICIO@#ABC@FIN@" (17 chars) the bounds are 8 + 1 = 9 and 17 - 5 =
                            // 12, giving "ABC". A message shorter than 14 characters makes
                            // substring throw.
                            loDatos.leerDatosRecibidosTOTAL(lsMensaje,
                                null, false, true, false);

                            // A record read in PDA mode has its inspection number cleared and the
                            // mode switched off; the number is then filled from the inspection
                            // search below.
                            if (loDatos.isModoPDA())
                            {
                                loDatos.msNInspec = "";
                                loDatos.setModoPDA(false);
                            };

                            // The summary is shown only when the highest defect code is G or N and
                            // the general settings flag isPantallasDEGravesPocket is on.
                            if ((loDatos.moDefectosActuales.msDefectoMasAlto().equals(
                                "G") ||
                                loDatos.moDefectosActuales.msDefectoMasAlto().equals(
                                    "N")) &&
                                JDatosGeneralesP.getDatosGenerales().
                                getDatosGenerales().
                                isPantallasDEGravesPocket())
                            {
                              JPanelDefectosInspeccion.mostrarDefectoResumen(loDatos);
                            }


                            JActInspeccion loActInsp = new JActInspeccion(
                                ( (JTDATOSGENERALES22) loGene).
                                getCODESTACION(),
                                loDatos,
                                ( (JPlugInContexto) JDatosGeneralesP.
                                 getDatosGenerales()).getServer(),
                                loDatos.getMecanico());
                            // The search result supplies the inspection number, year and station
                            // code that the success callback later uses to reload the inspection.
                            loActInsp.moInsp = loActInsp.
                                mbBuscarInspeccion(loDatos,
                                JDatosGeneralesP.getDatosGenerales().
                                getDatosGenerales().
                                isSeleccionarInspeccionPocket());
                            loDatos.msNInspec = loActInsp.moInsp.getNINSPEC().
                                getString();
                            loDatos.msAnyo = loActInsp.moInsp.getAnyo ();
                            loDatos.msCodigoEstacion = loActInsp.moInsp.getCodEstacion ();
                            loDatos.mlTipoImpresion = 2;
                        }

                        // The sender is built from the first base URL and the settings of the
                        // configured internet server.
                        IEnvio loEnvio = new JEnvioInternetFactory().
                            getEnvio(JDatosGeneralesP.getDatosGenerales().
                                     getServidorInternet().
                                     getURLBase1(),
                                     JDatosGeneralesP.getDatosGenerales().
                                     getServidorInternet());

                        // A one-element array lets the anonymous failure callback record the
                        // result, since locals it captures must be effectively final. It is read
                        // right after enviar returns, to choose the reply.
                        final boolean[] lbErrorEnvio = new boolean[] {false};
                        loDatos.setComprobarDatos(false);
                        loDatos.enviar(loEnvio, new Runnable() /* Con exito */ {
                            public void run()
                            {
                                try
                                {
                                    mostrar ("\nGuardado");
                                    // Reloads the saved inspection by station, year and number. If
                                    // the user code is blank, it only shows an error and prints
                                    // nothing. Otherwise it recalculates the defects from loDatos
                                    // and prints the report to destination 4.
                                    JTEEINSPECCIONES loInsp = JTEEINSPECCIONES.getTabla (
                                        ( (JPlugInContexto) JDatosGeneralesP.
                                         getDatosGenerales()).getServer(),
                                         loDatos.msCodigoEstacion,
                                         loDatos.msAnyo,
                                         loDatos.msNInspec);
                                    if (loInsp.getCODIGOUSUARIO ().isVacio())
                                    {
                                      mostrar ("\nERROR el codigo de usuario no ha sido asignado, terminar la inspección en el pc de sobremesa");
                                    }
                                    else
                                    {
                                      loInsp.setCalculoDefectosX(loDatos);
                                      JImpInforme loinf = new JImpInforme();
                                      loinf.setDestino(4);
                                      loinf.setTablas(loInsp);
                                      loinf.comprobarVariosNOSERVIDOR();
                                      loinf.ImprimirInformeNuevo();
                                    }
                                    // mbFin is set whether or not a report was printed. Any error
                                    // here is shown in a message box and logged, and does not
                                    // reach procesarConexion.
                                    mbFin = true;
                                } catch (Throwable e)
                                {
                                    JMsgBox.mensajeErrorYLog(null, e);
                                }

                            }
                        }, new Runnable() {
                            /* Sin exito */
                            public void run()
                            {
                                lbErrorEnvio[0] = true;
                                mostrar ("\nERROR al enviar los datos");
                            }
                        });
                        // On failure this sends "@INICIO@#MAL#Error al enviar los datos#@FIN@#",
                        // and on success it sends "@INICIO@#BIEN#@FIN@#".
                        if (lbErrorEnvio[0])
                        {
                            enviarDatos("@INICIO@" +
                                        "#MAL#" + "Error al enviar los datos" + "#" + "@FIN@" +
                                        "#");
                        }
                        else
                        {
                            enviarDatos("@INICIO@" + "#BIEN#" +
                                        "@FIN@" + "#");
                        }

                    }
                    break;
                    case 1: {
                        JDatosRecepcionEnviar loDatos =
                            new JDatosRecepcionEnviar(
                                ( (JPlugInContexto) JDatosGeneralesP.
                                 getDatosGenerales()).moServer,
                                ( (JPlugInContexto) JDatosGeneralesP.
                                 getDatosGenerales()).moServer,
                                loGene, null);
                        // Here one more character is cut before @FIN@. For "@INICIO@#ABC#@FIN@"
                        // (18 chars) the bounds are 9 and 18 - 5 - 1 = 12, giving "ABC".
                        loDatos.msMatricula =
                            mensaje.substring(
                                "@INICIO@".
                                length() + 1,
                                mensaje.length() -
                                "@FIN@".
                                length() - 1);
                        // Unlike type 0, the action is built with the user code from getCodUsuario
                        // rather than the mechanic from the message. The search is also called
                        // without the selection flag.
                        JActInspeccion loAct =
                            new JActInspeccion(
                                ( (JTDATOSGENERALES22) loGene).
                                getCODESTACION(),
                                loDatos,
                                ( (JPlugInContexto) JDatosGeneralesP.
                                 getDatosGenerales()).moServer,
                                ( (JDatosGeneralesAplicacionModelo)
                                 JDatosGeneralesP.getDatosGenerales()).
                                getCodUsuario());
                        JTEEINSPECCIONES loInsp =
                            loAct.mbBuscarInspeccion(loDatos);
                        JActRellenarDatosRecepcionEnviar loRell =
                            new JActRellenarDatosRecepcionEnviar(loInsp,
                            loDatos);
                        // The reply wraps the transmission string built from the found inspection
                        // as @INICIO@#...#@FIN@#.
                        enviarDatos( (new StringBuffer()).append(
                                                        "@INICIO@").append("#")
                                                    .append(loRell.
                            getCadenaTransmisionAPDA())
                                                    .append("#").append(
                            "@FIN@").append("#").
                                                    toString());
                    }
                }
            }
        } catch (Exception e)
        {
            // The MAL reply carries the exception message, which becomes the text "null" when
            // there is none. salida is already open here because obtenerFlujos ran before this
            // method.
            JDepuracion.anadirTexto(getClass ().getName (), e);
            mostrar("ERROR: " + e.getMessage ());
            enviarDatos("@INICIO@" +
                        "#MAL#" + e.getMessage () + "#" + "@FIN@" +
                        "#");

        }

        System.gc();
    }

    /**
     * Each stream and socket is closed in its own try, so a failure on one does not skip the rest.
     * The server socket is closed as well, which is why crearSocket makes a new one on every pass.
     */
    private void cerrarConexion()
    {
        mostrar("\nFinalizando la conexi\u00F3n\n");
        try
        {
            if (salida != null)
            {
                salida.close();
            }
        } catch (IOException excepcionES)
        {
            excepcionES.printStackTrace();
        }
        try
        {
            if (entrada != null)
            {
                entrada.close();
            }
        } catch (IOException excepcionES)
        {
            excepcionES.printStackTrace();
        }
        try
        {
            if (conexion != null)
            {
                conexion.close();
            }
        } catch (IOException excepcionES)
        {
            excepcionES.printStackTrace();
        }
        try
        {
            if (servidor != null)
            {
                servidor.close();
            }
        } catch (IOException excepcionES)
        {
            excepcionES.printStackTrace();
        }
    }

    private void enviarDatos(String mensaje)
    {
        try
        {
            mostrar("\nSERVIDOR>>> " + mensaje);
            // getBytes uses the platform default charset. A write failure is only printed, so the
            // pass still goes on to cerrarConexion.
            salida.write(mensaje.getBytes());
        }
        // procesa problemas al enviar el objeto
        catch (IOException excepcionES)
        {
            excepcionES.printStackTrace();
        }
    }

}
