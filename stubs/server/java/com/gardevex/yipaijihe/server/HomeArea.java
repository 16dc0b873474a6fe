// Stand-in backend: the endpoints of the home shell and chat (J9, J14).
package com.gardevex.yipaijihe.server;

final class HomeArea {
    private HomeArea() {
    }

    static Backend.Reply handle(String path, Backend.Request r, String userId) throws Exception {
        switch (path) {
            default:
                return null;
        }
    }
}
