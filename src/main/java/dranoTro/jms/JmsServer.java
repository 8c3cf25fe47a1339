package dranoTro.jms;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import velmeZa.transmisionesYDatos.jms.JJMSMensaje;

import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEETASASDGTCOMPRAS;

import utiles.JDepuracion;

/**
 *  Permite definir un método productor de mensajes.
*/

public class JmsServer {

	/** Indice actual. */
	private int mlIndice;
	/** Comunicador directo con la cola de mensajes */
	private Channel moChannel;
	/** Conexion. */
	private Connection conn;

	/** Ctr. */
	public JmsServer() throws Exception {

		// The broker connection opens here, so an unreachable broker makes the constructor throw
		// and no instance is created.
		createProducer();
	}

	/** Envia un mensaje con una inspeccion
	* @param poInsp Inspeccion a enviar*/
	public void addInspeccion(JTEEINSPECCIONES poInsp) throws Exception {

		// One counter serves every add method, so IDs are unique only within this instance, and
		// the first message sent gets ID 1.
		mlIndice++;

		JJMSMensaje loMensaje = new JJMSMensaje();
		loMensaje.getID().setValue(String.valueOf(mlIndice));

		loMensaje.getTipo().setValue("MECANICO");

		loMensaje.getCodEst().setValue(poInsp.getCodEstacion());
		loMensaje.getAnyo().setValue(poInsp.getAnyo());
		loMensaje.getNInspec().setValue(poInsp.getNINSPEC().getString());
		loMensaje.getFInsp().setValue(poInsp.getFINSP().getString());
		loMensaje.getCodResult().setValue(poInsp.getCODIGORESULTADO().getString());
		loMensaje.getMatr().setValue(poInsp.getMatricula().getMATRICULA().getString());

		// A fanout exchange ignores the routing key, so the empty key reaches every bound queue.
		// The bytes use the platform charset, and the receiver must decode with the same one.
		moChannel.basicPublish("ITV", "",null,loMensaje.toString().getBytes());
	}

	/** Envia un mensaje con un PDF DGT de esa inspeccion
	* @param poInsp Inspeccion a enviar*/
	public void addDGTPDF(JTEEINSPECCIONES poInsp, int plTipoIMG) throws Exception {

		mlIndice++;

		JJMSMensaje loMensaje = new JJMSMensaje();
		loMensaje.getID().setValue(String.valueOf(mlIndice));

		loMensaje.getTipo().setValue("DGTPDF");

		loMensaje.getCodEst().setValue(poInsp.getCodEstacion());
		loMensaje.getAnyo().setValue(poInsp.getAnyo());
		loMensaje.getNInspec().setValue(poInsp.getNINSPEC().getString());
		loMensaje.getFInsp().setValue(poInsp.getFINSP().getString());
		loMensaje.getCodResult().setValue(poInsp.getCODIGORESULTADO().getString());
		loMensaje.getMatr().setValue(poInsp.getMatricula().getMATRICULA().getString());
		loMensaje.getTipoImg().setValue(plTipoIMG);

		
		moChannel.basicPublish("ITV", "",null,loMensaje.toString().getBytes());
	}

	/** Envia un mensaje de texto
	* @param psTexto Texto a enviar*/
	public void addMensaje(String psTexto) throws Exception {

		mlIndice++;

		JJMSMensaje loMensaje = new JJMSMensaje();
		loMensaje.getID().setValue(String.valueOf(mlIndice));

		loMensaje.getTipo().setValue("MENSAJE");

		loMensaje.getDescripcion().setValue(psTexto);

		moChannel.basicPublish("ITV", "",null,loMensaje.toString().getBytes());
	}
	
    /** Envia un mensaje con un PDF DGT de esa tasa de compras
     * @param poInsp Tasa de compras a enviar*/
    public void addDGTCOMPRASPDF(JTEETASASDGTCOMPRAS poInsp, String plTipoIMG) throws Exception {
            mlIndice++;
            JJMSMensaje loMensaje = new JJMSMensaje();
            loMensaje.getID().setValue(String.valueOf(mlIndice));

            // This shares the DGTPDF type with addDGTPDF. The purchase tax code travels in
            // NInspec, and station, year, date, result and plate stay unset.
            loMensaje.getTipo().setValue("DGTPDF");
            loMensaje.getNInspec().setValue(poInsp.getCODIGOTASACOMPRA().getString());
            loMensaje.getTipoImg().setValue(plTipoIMG);


            moChannel.basicPublish("ITV", "",null,loMensaje.toString().getBytes());
    }
    
	/** Abre la conexion y declara el exchange ITV de tipo fanout. */
	private void createProducer() throws Exception {

		ConnectionFactory cfconn = new ConnectionFactory();
		cfconn.setUri("amqp://localhost");
		conn = cfconn.newConnection();
		moChannel = conn.createChannel();

		// The declaration must match any existing ITV exchange's type and durability, or the
		// broker refuses it with a channel error.
		moChannel.exchangeDeclare("ITV", "fanout",true);
	}

	public void close() {

		// The channel closes before its connection. Each close has its own try, so a failure on
		// the first still lets the second run.
		try {
			moChannel.close();
		} catch (Exception e) {
			JDepuracion.anadirTexto(getClass().getName(),e);
		}
		try {
			conn.close();
		} catch (Exception e) {
			JDepuracion.anadirTexto(getClass().getName(),e);
		}
	}
}
