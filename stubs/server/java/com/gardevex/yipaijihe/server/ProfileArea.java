// Stand-in backend: the endpoints of profile, photos and verification (J20-J25).
package com.gardevex.yipaijihe.server;

final class ProfileArea {
    private ProfileArea() {
    }

    static Backend.Reply handle(String path, Backend.Request r, String userId) throws Exception {
        switch (path) {
            default:
                return null;
        }
    }
}
