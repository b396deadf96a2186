/*
 * Part of the backend stand-in (see BackendServer): the charity commands.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

class CharityCommands implements BackendServer.Area {

    private final BackendServer mServer;

    CharityCommands(BackendServer server) {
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
