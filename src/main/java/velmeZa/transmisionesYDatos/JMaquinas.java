/*
 * Fetches the machine data for one inspection line from an HTTP endpoint and returns it as rows of
 * a JTCMaquinas.
 */
package velmeZa.transmisionesYDatos;

import ListDatos.JFilaDatosDefecto;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;


public class JMaquinas
{
  private final String msDireccionMaquinas;

  public JMaquinas(String lsDireccionMaquinas)
  {
    msDireccionMaquinas = lsDireccionMaquinas;
  }

  public JTCMaquinas getDatosObjetivos(String psLinea) throws Exception
  {
    JTCMaquinas loDefec = new JTCMaquinas(null);
    URLConnection connection = null;

    URL url = new URL(msDireccionMaquinas+"maquinas.ctrl"+"?linea="+psLinea);
    connection = url.openConnection();
    connection.setUseCaches(false);
    connection.setDoOutput(true);
    PrintWriter out = new PrintWriter(connection.getOutputStream());
    out.close();

    BufferedReader in = null;
    try
    {
      in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
      String inputLine = in.readLine();
      if (inputLine.compareTo("") != 0)
        throw new Exception(inputLine);

      while ((inputLine = in.readLine()) != null)
      {
        // los caracteres 7 y 8 codifican saltos de linea y retornos de carro
        if (inputLine.indexOf(7)>=0 || inputLine.indexOf(8)>=0)
          loDefec.moList.add(new JFilaDatosDefecto(inputLine.replace((char)7, '\n').replace((char)8,'\r')));
        else
          loDefec.moList.add(new JFilaDatosDefecto(inputLine));
      }
    }
    finally
    {
      if (in != null)
        in.close();
    }
    return loDefec;
  }

}
