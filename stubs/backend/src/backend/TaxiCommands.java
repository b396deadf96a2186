/*
 * Part of the backend stand-in (see BackendServer): the taxi commands.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

class TaxiCommands implements BackendServer.Area {

    private final BackendServer mServer;

    TaxiCommands(BackendServer server) {
        mServer = server;
    }

    @Override
    public JsonObject answer(String command, JsonObject request, Headers headers) {
        switch (command) {
            default:
                return null;
        }
    }
}
