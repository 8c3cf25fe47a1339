/*
 * Opens a Swing window that both publishes to and displays messages from the ITV exchange.
 * Pressing Enter in the bottom field sends a MECANICO message built from both fields, and a
 * background thread appends each received message's inspection number and plate to the text area.
 * The constructor builds the window and registers the sender before connecting.
 */
package dranoTro.jms;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.Envelope;
import com.rabbitmq.client.QueueingConsumer;

import velmeZa.transmisionesYDatos.jms.JJMSMensaje;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class VisualMensajes {

	/** Comunicador directo con la cola de mensajes */
	private Channel moChannel;
	private String url = "amqp://localhost";
	private JTextField textField;
	private JTextField textFieldNombre;
	private JTextArea textArea;
	private Thread moThread;

	public static void main(String[] args) throws Exception {

		new VisualMensajes();
	}

	public VisualMensajes() throws Exception {

		JFrame frame = new JFrame("chat");
		textArea = new JTextArea(15, 30);
		JScrollPane scrollPane = new JScrollPane(textArea);
		frame.getContentPane().add(scrollPane, BorderLayout.CENTER);
		textField = new JTextField(30);
		frame.getContentPane().add(textField, BorderLayout.SOUTH);
		textFieldNombre = new JTextField(30);
		frame.getContentPane().add(textFieldNombre, BorderLayout.NORTH);
		frame.pack();
		frame.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
		// On Enter, the north field becomes the inspection number and the south field the plate;
		// the south field is cleared before publishing so it is ready for the next entry.
		textField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					JJMSMensaje loMensaje = new JJMSMensaje();
					loMensaje.getTipo().setValue("MECANICO");

					loMensaje.getNInspec().setValue(textFieldNombre.getText());
					loMensaje.getMatr().setValue(textField.getText());
					textField.setText("");			
					// ITV is fanout, so the "#" key does not affect delivery; every bound queue,
					// this window's own included, gets a copy.
					moChannel.basicPublish("ITV", "#", null, loMensaje.toString().getBytes());
				} catch (Exception e1) {
					e1.printStackTrace();
				}

			}
		});
		activeMQ();
	}

	/** Se suscribe al exchange ITV con una cola temporal y muestra los mensajes recibidos. */
	private void activeMQ() throws Exception {

		ConnectionFactory cfconn = new ConnectionFactory();
		cfconn.setUri("amqp://localhost");
		Connection conn = cfconn.newConnection();
		moChannel = conn.createChannel();

		moChannel.exchangeDeclare("ITV", "fanout",true);
		// The argument-less declare creates a server-named, exclusive, auto-delete queue, so each
		// window gets its own queue, which goes away with the connection.
		String lsQueve = moChannel.queueDeclare().getQueue();

		moChannel.queueBind(lsQueve, "ITV", "#");
		
		final QueueingConsumer loConsumer = new QueueingConsumer (moChannel);
		moChannel.basicConsume(lsQueve, true, loConsumer);

		moThread= new Thread(new Runnable() {
			public void run() {
				try {
					// Blocks on each delivery until an exception ends the thread; a body with
					// inspection number A1 and plate 1234 adds the line "A1: 1234".
					for(;;) {
						QueueingConsumer.Delivery delivery = loConsumer.nextDelivery();
						Envelope envelope = delivery.getEnvelope();
						System.out.println(envelope.getRoutingKey()+": " + new String (delivery.getBody()));

						JJMSMensaje loMensaje = new JJMSMensaje(new String (delivery.getBody()));
						String lsNInspec = loMensaje.getNInspec().getString();
						String lsMatr= loMensaje.getMatr().getString();
						textArea.append(lsNInspec + ": " + lsMatr + "\n");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		moThread.start();
		
	}
}
