// Stand-in for ThirdGoddess TNT's com.thirdgoddess.tnt.encryption.SHA (SHA-256 of a string as lower-case hex).
package com.thirdgoddess.tnt.encryption;

public class SHA {

    public static String toSHA256(String text) {
        return Md5.hex("SHA-256", text);
    }
}
