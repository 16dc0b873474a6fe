// Stand-in backend: the endpoints of sign-in and registration (J2-J8).
package com.gardevex.yipaijihe.server;

final class SignInArea {
    private SignInArea() {
    }

    static Backend.Reply handle(String path, Backend.Request r, String userId) throws Exception {
        switch (path) {
            default:
                return null;
        }
    }
}
