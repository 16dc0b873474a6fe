// Stand-in backend: the endpoints of dynamics (J15-J19).
package com.gardevex.yipaijihe.server;

final class DynamicArea {
    private DynamicArea() {
    }

    static Backend.Reply handle(String path, Backend.Request r, String userId) throws Exception {
        switch (path) {
            default:
                return null;
        }
    }
}
