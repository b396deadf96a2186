/*
 * Part of the backend stand-in (see BackendServer): the food commands.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

class FoodCommands implements BackendServer.Area {

    private final BackendServer mServer;

    FoodCommands(BackendServer server) {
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
