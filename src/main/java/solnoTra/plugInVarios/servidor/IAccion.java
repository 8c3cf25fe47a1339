/*
 * Defines one server reply: ejecutar writes its result to the client's stream using the data
 * server.
 */
package solnoTra.plugInVarios.servidor;

import ListDatos.IServerServidorDatos;

import java.io.PrintStream;

public interface IAccion
{
    public void  ejecutar( PrintStream poSalida,IServerServidorDatos poDatos);
}
