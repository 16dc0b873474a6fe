// Stand-in backend: the endpoints of diamonds, VIP, wallet, invitation, task centre (J26-J30).
package com.gardevex.yipaijihe.server;

final class MoneyArea {
    private MoneyArea() {
    }

    static Backend.Reply handle(String path, Backend.Request r, String userId) throws Exception {
        switch (path) {
            default:
                return null;
        }
    }
}
