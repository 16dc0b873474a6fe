// Stand-in backend: the endpoints of settings (J31).
package com.gardevex.yipaijihe.server;

final class SettingsArea {
    private SettingsArea() {
    }

    static Backend.Reply handle(String path, Backend.Request r, String userId) throws Exception {
        switch (path) {
            default:
                return null;
        }
    }
}
