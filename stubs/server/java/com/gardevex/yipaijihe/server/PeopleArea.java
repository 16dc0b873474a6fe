// Stand-in backend: the endpoints of nearby people, greeting, another user's page, WeChat ID (J10-J13).
package com.gardevex.yipaijihe.server;

final class PeopleArea {
    private PeopleArea() {
    }

    static Backend.Reply handle(String path, Backend.Request r, String userId) throws Exception {
        switch (path) {
            default:
                return null;
        }
    }
}
